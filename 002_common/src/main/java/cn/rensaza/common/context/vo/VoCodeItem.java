/*
 * Wraps a DataBus as one code-table entry: a code value, display name, icon file, sort value,
 * status flag and description, each stored under a fixed string key. The convenience constructors
 * fill these keys through the setters and fall back to the value when no name is given. The
 * getters for icon, sort value and description turn a missing (null) entry into an empty string,
 * while code value and name are returned as stored.
 */
package cn.rensaza.common.context.vo;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
 * 代码项值对象
 */
public class VoCodeItem extends VoBase {
    private static final long serialVersionUID = 200511110101002001L;

    //代码内容标识
    public final static String CODE_VALUE = "codevalue";    //代码值
    public final static String CODE_NAME = "codename";    //代码名称
    public final static String CODE_ICONFILE = "iconfile";   //代码相对应的icon文件
    public final static String CODE_SORT_VALUE = "sortvalue"; //排序值
    public final static String CODE_DATA_STATUS = "status";   //代码状态值
    public final static String CODE_DESCRIPTION = "description";   //代码关联信息

    public VoCodeItem(DataBus value) {
        super(value);
    }

    public VoCodeItem() {
        super();
    }

    /**
     * An empty or null name is replaced by the value, so new VoCodeItem("", "01", ...) gets
     * codename "01"; validFlag goes through setStatus and the other arguments are stored as given,
     * null included.
     */
    public VoCodeItem(String name, String value, String sortName, String iconfile, String description, boolean validFlag) {
        if (name == null || name.length() == 0) name = value;
        setCodevalue(value);
        setCodename(name);
        setSortvalue(sortName);
        setIconfile(iconfile);
        setDescription(description);
        setStatus(validFlag);
    }

    /**
     * Short form that stores only value, name (again defaulting to value) and a true status; icon,
     * sort value and description stay unset, so their getters return "".
     */
    public VoCodeItem(String name, String value) {
        if (name == null || name.length() == 0) name = value;
        setCodevalue(value);
        setCodename(name);
        setStatus(true);
    }

    /**
     * 返回代码值
     *
     * @return : java.lang.String
     */
    public String getCodevalue() {
        return getValue(CODE_VALUE);
    }

    /**
     * 设置代码值
     *
     * @param value : java.lang.String
     */
    public void setCodevalue(String value) {
        setValue(CODE_VALUE, value);
    }

    /**
     * 返回代码名称
     *
     * @return : java.lang.String
     */
    public String getCodename() {
        return getValue(CODE_NAME);
    }

    /**
     * 设置代码名称
     *
     * @param value : java.lang.String
     */
    public void setCodename(String value) {
        setValue(CODE_NAME, value);
    }

    /**
     * 返回代码对应的Icon文件
     *
     * @return : java.lang.String
     */
    public String getIconfile() {
        String field = getValue(CODE_ICONFILE);
        if (field == null) field = "";
        return field;
    }

    /**
     * 设置代码对应的Icon文件
     *
     * @param value : java.lang.String
     */
    public void setIconfile(String value) {
        setValue(CODE_ICONFILE, value);
    }

    /**
     * 返回排序值
     *
     * @return : java.lang.String
     */
    public String getSortvalue() {
        String field = getValue(CODE_SORT_VALUE);
        if (field == null)
            field = "";
        return field;
    }

    /**
     * 设置排序值
     *
     * @param value : java.lang.String
     */
    public void setSortvalue(String value) {
        setValue(CODE_SORT_VALUE, value);
    }

    /**
     * 返回状态标识
     *
     * @return : boolean
     */
    public boolean getStatus() {
        // Read through getBoolean on the same key that setStatus writes a boolean to.
        return getBoolean(CODE_DATA_STATUS);
    }

    /**
     * 设置状态值
     *
     * @param value : boolean
     */
    public void setStatus(boolean value) {
        setValue(CODE_DATA_STATUS, value);
    }

    /**
     * 返回描述信息
     *
     * @return : java.lang.String
     */
    public String getDescription() {
        String field = getValue(CODE_DESCRIPTION);
        if (field == null)
            field = "";
        return field;
    }

    /**
     * 设置描述信息
     *
     * @param value : java.lang.String
     */
    public void setDescription(String value) {
        setValue(CODE_DESCRIPTION, value);
    }

}
