package cn.rensaza.eac.vo.jgyhgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
 * Value object for one user record. All fourteen fields are Strings stored under the ITEM_ keys,
 * including the date, the permission level and the flag.
 */
public class VoBeaconSecUser extends VoBase {

	/**
	 * Same value as the other value objects. Changing it breaks deserialization of instances
	 * written before the change.
	 */
	private static final long serialVersionUID = 200511110101002001L;
	/**
	 * 用户ID
	 */
	public static final String ITEM_USER_ID = "user_id";
	/**
	 * 机构ID
	 */
	public static final String ITEM_ORG_ID = "org_id";
	/**
	 * 用户姓名
	 */
	public static final String ITEM_USER_NAME = "user_name";
	/**
	 * 用户英文名
	 */
	public static final String ITEM_USER_EN_NAME = "user_en_name";
	/**
	 * 用户口令
	 */
	public static final String ITEM_USER_PASSWORD = "user_password";
	/**
	 * 用户类型
	 */
	public static final String ITEM_USER_TYPE = "user_type";
	/**
	 * 加入日期
	 */
	public static final String ITEM_JOB_DATE = "job_date";
	/**
	 * 联系电话
	 */
	public static final String ITEM_CONTACT_TEL = "contact_tel";
	/**
	 * 电子邮件地址
	 */
	public static final String ITEM_EMAIL = "email";
	/**
	 * 语种
	 */
	public static final String ITEM_LANGUAGE = "language";
	/**
	 * 权限级别
	 */
	public static final String ITEM_LEVEL = "level";
	/**
	 * 代理证书
	 */
	public static final String ITEM_AGENT_CERTIFICATE = "agent_certificate";
	/**
	 * 用户描述
	 */
	public static final String ITEM_DESCRIPTION = "description";
	/**
	 * 有效标志
	 */
	public static final String ITEM_FLAG = "flag";
    
	/**
	 * Builds the object over an existing DataBus, which is handed straight to VoBase.
	 */
	public VoBeaconSecUser(DataBus databus) {
		super(databus);
	}

	/**
	 * No-argument form for callers that fill the fields through the setters.
	 */
	public VoBeaconSecUser(){
		super();
	}
	
	 /**
     * 设置用户ID
     * 
     * @param value 用户ID
     */
    public void setUser_id(String value) {
        this.setValue(ITEM_USER_ID, value);
    }

    /**
     * 获取用户ID
     * 
     * @return 用户ID
     */
    public String getUser_id() {
        return this.getValue(ITEM_USER_ID);
    }
    
	 /**
     * 设置机构ID
     * 
     * @param value 机构ID
     */
    public void setOrg_id(String value) {
        // The key "org_id" is the same string as VoBeaconSecOrganization.ITEM_ORG_ID, so a user's
        // value can be matched against an organization's id.
        this.setValue(ITEM_ORG_ID, value);
    }

    /**
     * 获取机构ID
     * 
     * @return 机构ID
     */
    public String getOrg_id() {
        return this.getValue(ITEM_ORG_ID);
    }
    
	 /**
     * 设置用户姓名
     * 
     * @param value 用户姓名
     */
    public void setUser_name(String value) {
        this.setValue(ITEM_USER_NAME, value);
    }

    /**
     * 获取用户姓名
     * 
     * @return 用户姓名
     */
    public String getUser_name() {
        return this.getValue(ITEM_USER_NAME);
    }
    
	 /**
     * 设置用户英文名
     * 
     * @param value 用户英文名
     */
    public void setUser_en_name(String value) {
        this.setValue(ITEM_USER_EN_NAME, value);
    }

    /**
     * 获取用户英文名
     * 
     * @return 用户英文名
     */
    public String getUser_en_name() {
        return this.getValue(ITEM_USER_EN_NAME);
    }
    
	 /**
     * 设置用户口令
     * 
     * @param value 用户口令
     */
    public void setUser_password(String value) {
        this.setValue(ITEM_USER_PASSWORD, value);
    }

    /**
     * 获取用户口令
     * 
     * @return 用户口令
     */
    public String getUser_password() {
        return this.getValue(ITEM_USER_PASSWORD);
    }
    
	 /**
     * 设置用户类型
     * 
     * @param value 用户类型
     */
    public void setUser_type(String value) {
        this.setValue(ITEM_USER_TYPE, value);
    }

    /**
     * 获取用户类型
     * 
     * @return 用户类型
     */
    public String getUser_type() {
        return this.getValue(ITEM_USER_TYPE);
    }
    
	 /**
     * 设置加入日期
     * 
     * @param value 加入日期
     */
    public void setJob_date(String value) {
        // The join date is a plain String, and no format is enforced here.
        this.setValue(ITEM_JOB_DATE, value);
    }

    /**
     * 获取加入日期
     * 
     * @return 加入日期
     */
    public String getJob_date() {
        return this.getValue(ITEM_JOB_DATE);
    }
    
	 /**
     * 设置联系电话
     * 
     * @param value 联系电话
     */
    public void setContact_tel(String value) {
        this.setValue(ITEM_CONTACT_TEL, value);
    }

    /**
     * 获取联系电话
     * 
     * @return 联系电话
     */
    public String getContact_tel() {
        return this.getValue(ITEM_CONTACT_TEL);
    }
    
	 /**
     * 设置电子邮件地址
     * 
     * @param value 电子邮件地址
     */
    public void setEmail(String value) {
        this.setValue(ITEM_EMAIL, value);
    }

    /**
     * 获取电子邮件地址
     * 
     * @return 电子邮件地址
     */
    public String getEmail() {
        return this.getValue(ITEM_EMAIL);
    }
    
	 /**
     * 设置语种
     * 
     * @param value 语种
     */
    public void setLanguage(String value) {
        this.setValue(ITEM_LANGUAGE, value);
    }

    /**
     * 获取语种
     * 
     * @return 语种
     */
    public String getLanguage() {
        return this.getValue(ITEM_LANGUAGE);
    }
    
	 /**
     * 设置权限级别
     * 
     * @param value 权限级别
     */
    public void setLevel(String value) {
        // The level is a String, so ordering it as text differs from ordering it as a number: "10"
        // sorts before "9" unless it is parsed first.
        this.setValue(ITEM_LEVEL, value);
    }

    /**
     * 获取权限级别
     * 
     * @return 权限级别
     */
    public String getLevel() {
        return this.getValue(ITEM_LEVEL);
    }
    
	 /**
     * 设置代理证书
     * 
     * @param value 代理证书
     */
    public void setAgent_certificate(String value) {
        this.setValue(ITEM_AGENT_CERTIFICATE, value);
    }

    /**
     * 获取代理证书
     * 
     * @return 代理证书
     */
    public String getAgent_certificate() {
        return this.getValue(ITEM_AGENT_CERTIFICATE);
    }
    
	 /**
     * 设置用户描述
     * 
     * @param value 用户描述
     */
    public void setDescription(String value) {
        this.setValue(ITEM_DESCRIPTION, value);
    }

    /**
     * 获取用户描述
     * 
     * @return 用户描述
     */
    public String getDescription() {
        return this.getValue(ITEM_DESCRIPTION);
    }
    
	 /**
     * 设置有效标志
     * 
     * @param value 有效标志
     */
    public void setFlag(String value) {
        this.setValue(ITEM_FLAG, value);
    }

    /**
     * 获取有效标志
     * 
     * @return 有效标志
     */
    public String getFlag() {
        return this.getValue(ITEM_FLAG);
    }
    
}
