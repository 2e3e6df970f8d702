/*
 * Describes one field to be injected: its name, whether it is static, its type text, an optional
 * inject name and whether a provider is wanted instead of the value. It is built by FieldScanner
 * from bytecode or from a DataBus entry. toXmlConfig writes it back as a field element, using the
 * same attribute names that the DataBus constructor reads.
 */
package cn.rensaza.common.component.annotation.ioc;

import cn.rensaza.common.component.asm.Util;
import cn.rensaza.common.component.xml.XmlUtil;
import cn.rensaza.common.context.DataBus;

import java.io.Serializable;

/**
 * <p>
 * Title : 字段注入
 * </p>
 */
public class InjectField implements Serializable {

    private static final long serialVersionUID = 200811030101008004L;

    private boolean staticField = false;

    private String fieldName = null;

    private String injectName = null;

    private String type = null;

    private boolean provider = false;

    /**
     * Stores type exactly as given and leaves injectName null. The five-argument form instead maps
     * an empty inject name to null and passes type through Util.formatType.
     */
    public InjectField(boolean staticField, String fieldName, String type, boolean provider) {
        this.staticField = staticField;
        this.fieldName = fieldName;
        this.type = type;
        this.provider = provider;
    }

    public InjectField(boolean staticField, String fieldName, String injectName, String type, boolean provider) {
        this.staticField = staticField;
        this.fieldName = fieldName;
        this.injectName = (injectName == null || injectName.length() == 0) ? null : injectName;
        this.type = Util.formatType(type);
        this.provider = provider;
    }

    /**
     * The static and provider flags become true only for the exact, case-sensitive text "true";
     * any other value, or none, gives false. The type and inject name are kept as read, without
     * Util.formatType or the empty-to-null step.
     */
    public InjectField(DataBus data) {
        this.fieldName = data.getValue("field-name");
        this.injectName = data.getValue("inject-name");
        this.type = data.getValue("type");
        String v = data.getValue("static");
        this.staticField = (v != null && v.compareTo("true") == 0) ? true : false;
        v = data.getValue("provider");
        this.provider = (v != null && v.compareTo("true") == 0) ? true : false;
    }

    /**
     * @return the staticField
     */
    public boolean isStaticField() {
        return staticField;
    }

    /**
     * @param staticField the staticField to set
     */
    public void setStaticField(boolean staticField) {
        this.staticField = staticField;
    }

    /**
     * @return the fieldName
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * @param fieldName the fieldName to set
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * @return the injectName
     */
    public String getInjectName() {
        return injectName;
    }

    /**
     * @param injectName the injectName to set
     */
    public void setInjectName(String injectName) {
        // An empty string is stored as null, so callers need only a null check, as
        // InjectClazz.checkInject does.
        this.injectName = (injectName == null || injectName.length() == 0) ? null : injectName;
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
     * Writes field-name, static and provider, then inject-name only when it is set, and last the
     * type, which is passed through XmlUtil.filter first.
     */
    public void toXmlConfig(StringBuilder rst) {
        rst.append("\t<field field-name=\"").append(this.fieldName).
                append("\" static=\"").append(this.staticField ? "true\"" : "false\"").
                append(" provider=\"").append(this.provider ? "true\"" : "false\"");
        if (this.injectName != null) {
            rst.append(" inject-name=\"").append(this.injectName).append("\"");
        }
        rst.append(" type=\"").append(XmlUtil.filter(this.type)).append("\"/>\n");
    }
}
