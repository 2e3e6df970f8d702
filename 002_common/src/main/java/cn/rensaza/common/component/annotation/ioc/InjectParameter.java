/*
 * Describes one constructor parameter: its type and, when inject is true, that its value is
 * supplied by injection, optionally under an inject name and optionally as a provider. InjectClazz
 * keeps an array of these per constructor and leaves the injected ones out of the descriptors
 * built by getNewConstructor. Instances are built directly or from a DataBus entry, and
 * toXmlConfig writes them back as a param element.
 */
package cn.rensaza.common.component.annotation.ioc;

import cn.rensaza.common.component.asm.Util;
import cn.rensaza.common.component.xml.XmlUtil;
import cn.rensaza.common.context.DataBus;

import java.io.Serializable;

/**
 * <p>
 * Title : 参数注入
 * </p>
 */
public class InjectParameter implements Serializable {

    private static final long serialVersionUID = 200811030101008002L;

    private boolean inject = false;

    private String injectName = null;

    private String type = null;

    private boolean provider = false;

    /**
     * Creates a non-injected parameter; its type is stored without Util.formatType.
     */
    public InjectParameter(String type, boolean provider) {
        super();
        this.type = type;
        this.provider = provider;
    }

    public InjectParameter(boolean inject, String injectName, String type, boolean provider) {
        super();
        this.inject = inject;
        this.injectName = (injectName == null || injectName.length() == 0) ? null : injectName;
        this.type = Util.formatType(type);
        this.provider = provider;
    }

    /**
     * inject and provider become true only for the exact text "true"; any other value, or none,
     * gives false.
     */
    public InjectParameter(DataBus data) {
        this.injectName = data.getValue("inject-name");
        this.type = data.getValue("type");
        String v = data.getValue("inject");
        this.inject = (v != null && v.compareTo("true") == 0) ? true : false;
        v = data.getValue("provider");
        this.provider = (v != null && v.compareTo("true") == 0) ? true : false;
    }

    /**
     * @return the inject
     */
    public boolean isInject() {
        return inject;
    }

    /**
     * @param inject the inject to set
     */
    public void setInject(boolean inject) {
        this.inject = inject;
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
     * A non-injected parameter is written with its type attribute only, so its provider flag and
     * inject name do not appear. An injected one gets inject="true", provider, inject-name when
     * set, and type.
     */
    public void toXmlConfig(StringBuilder rst) {
        if (this.inject) {
            rst.append("\t\t<param inject=\"true\"").
                    append(" provider=\"").append(this.provider ? "true\"" : "false\"");
            if (this.injectName != null) {
                rst.append(" inject-name=\"").append(this.injectName).append("\"");
            }
            rst.append(" type=\"").append(XmlUtil.filter(this.type)).append("\"/>\n");
        } else {
            rst.append("\t\t<param type=\"").append(XmlUtil.filter(this.type)).append("\"/>\n");
        }
    }
}
