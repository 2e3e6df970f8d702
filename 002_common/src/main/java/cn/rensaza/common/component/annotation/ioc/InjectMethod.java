/*
 * Describes one method-based injection: the method name, its type text, an optional inject name
 * and a provider flag. Instances come from the constructors here or from a DataBus entry.
 * toXmlConfig writes them as a method element whose attribute names are the keys the DataBus
 * constructor reads.
 */
package cn.rensaza.common.component.annotation.ioc;

import cn.rensaza.common.component.asm.Util;
import cn.rensaza.common.component.xml.XmlUtil;
import cn.rensaza.common.context.DataBus;

import java.io.Serializable;

/**
 * <p>
 * Title : 方法注入
 * </p>
 */
public class InjectMethod implements Serializable {

    private static final long serialVersionUID = 200811030101008003L;

    private String methodName = null;

    private String injectName = null;

    private String type = null;

    private boolean provider = false;

    /**
     * Keeps type as given and injectName null. The four-argument form instead maps an empty inject
     * name to null and formats type with Util.formatType.
     */
    public InjectMethod(String methodName, String type, boolean provider) {
        super();
        this.methodName = methodName;
        this.type = type;
        this.provider = provider;
    }

    public InjectMethod(String methodName, String injectName, String type, boolean provider) {
        super();
        this.injectName = (injectName == null || injectName.length() == 0) ? null : injectName;
        this.methodName = methodName;
        this.type = Util.formatType(type);
        this.provider = provider;
    }

    /**
     * provider is true only for the exact text "true". The type and inject name are taken as read,
     * so an empty inject name is not turned into null here as it is in the setter.
     */
    public InjectMethod(DataBus data) {
        this.methodName = data.getValue("method-name");
        this.injectName = data.getValue("inject-name");
        this.type = data.getValue("type");
        String v = data.getValue("provider");
        this.provider = (v != null && v.compareTo("true") == 0) ? true : false;
    }

    /**
     * @return the injectName
     */
    public String getInjectName() {
        return injectName;
    }

    /**
     * @param name the injectName to set
     */
    public void setInjectName(String name) {
        this.injectName = (name == null || name.length() == 0) ? null : name;
    }

    /**
     * @return the methodName
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * @param methodName the methodName to set
     */
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = Util.formatType(type);
    }

    /**
     * @return the provider
     */
    public boolean isProvider() {
        return provider;
    }

    /**
     * @param provider the provider to set
     */
    public void setProvider(boolean provider) {
        this.provider = provider;
    }

    /**
     * Attributes come in the order method-name, provider, inject-name (left out when null), then
     * type passed through XmlUtil.filter. For example, a method setDao with no inject name gives a
     * method element with method-name="setDao" provider="false" and its type.
     */
    public void toXmlConfig(StringBuilder rst) {
        rst.append("\t<method method-name=\"").append(this.methodName).append(
                "\" provider=\"").append(this.provider ? "true\"" : "false\"");
        if (this.injectName != null) {
            rst.append(" inject-name=\"").append(this.injectName).append("\"");
        }
        rst.append(" type=\"").append(XmlUtil.filter(this.type)).append("\"/>\n");
    }
}
