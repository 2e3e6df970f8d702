package cn.rensaza.eac.vo.jgyhgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
 * Value object for one organization record. Every setter and getter below passes its matching
 * ITEM_ constant, so renaming a key string changes what both of them read and write.
 */
public class VoBeaconSecOrganization extends VoBase {

	/**
	 * The same value is used by every value object in these packages. Changing it makes instances
	 * serialized earlier fail to deserialize into this class.
	 */
	private static final long serialVersionUID = 200511110101002001L;
	/**
	 * 机构ID
	 */
	public static final String ITEM_ORG_ID = "org_id";
	/**
	 * 机构名称
	 */
	public static final String ITEM_ORG_NAME = "org_name";
	/**
	 * 机构描述
	 */
	public static final String ITEM_ORG_DESC = "org_desc";
	/**
	 * 机构类型
	 */
	public static final String ITEM_ORG_TYPE = "org_type";
	/**
	 * 地址
	 */
	public static final String ITEM_ORG_ADDRESS = "org_address";
	/**
	 * 邮政编码
	 */
	public static final String ITEM_ORG_POST = "org_post";
	/**
	 * 联系电话
	 */
	public static final String ITEM_CONTACT_TEL = "contact_tel";
	/**
	 * 负责人
	 */
	public static final String ITEM_PRINCIPAL = "principal";
	/**
	 * 父机构
	 */
	public static final String ITEM_PARENT_ORG_ID = "parent_org_id";
	/**
	 * 有效标志
	 */
	public static final String ITEM_FLAG = "flag";
    
	/**
	 * Builds the object over an existing DataBus, which is handed straight to VoBase.
	 */
	public VoBeaconSecOrganization(DataBus databus) {
		super(databus);
	}

	/**
	 * No-argument form for callers that fill the fields through the setters.
	 */
	public VoBeaconSecOrganization(){
		super();
	}
	
	 /**
     * 设置机构ID
     * 
     * @param value 机构ID
     */
    public void setOrg_id(String value) {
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
     * 设置机构名称
     * 
     * @param value 机构名称
     */
    public void setOrg_name(String value) {
        this.setValue(ITEM_ORG_NAME, value);
    }

    /**
     * 获取机构名称
     * 
     * @return 机构名称
     */
    public String getOrg_name() {
        return this.getValue(ITEM_ORG_NAME);
    }
    
	 /**
     * 设置机构描述
     * 
     * @param value 机构描述
     */
    public void setOrg_desc(String value) {
        this.setValue(ITEM_ORG_DESC, value);
    }

    /**
     * 获取机构描述
     * 
     * @return 机构描述
     */
    public String getOrg_desc() {
        return this.getValue(ITEM_ORG_DESC);
    }
    
	 /**
     * 设置机构类型
     * 
     * @param value 机构类型
     */
    public void setOrg_type(String value) {
        this.setValue(ITEM_ORG_TYPE, value);
    }

    /**
     * 获取机构类型
     * 
     * @return 机构类型
     */
    public String getOrg_type() {
        return this.getValue(ITEM_ORG_TYPE);
    }
    
	 /**
     * 设置地址
     * 
     * @param value 地址
     */
    public void setOrg_address(String value) {
        this.setValue(ITEM_ORG_ADDRESS, value);
    }

    /**
     * 获取地址
     * 
     * @return 地址
     */
    public String getOrg_address() {
        return this.getValue(ITEM_ORG_ADDRESS);
    }
    
	 /**
     * 设置邮政编码
     * 
     * @param value 邮政编码
     */
    public void setOrg_post(String value) {
        this.setValue(ITEM_ORG_POST, value);
    }

    /**
     * 获取邮政编码
     * 
     * @return 邮政编码
     */
    public String getOrg_post() {
        return this.getValue(ITEM_ORG_POST);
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
     * 设置负责人
     * 
     * @param value 负责人
     */
    public void setPrincipal(String value) {
        this.setValue(ITEM_PRINCIPAL, value);
    }

    /**
     * 获取负责人
     * 
     * @return 负责人
     */
    public String getPrincipal() {
        return this.getValue(ITEM_PRINCIPAL);
    }
    
	 /**
     * 设置父机构
     * 
     * @param value 父机构
     */
    public void setParent_org_id(String value) {
        // Uses its own key "parent_org_id", distinct from "org_id", so a record can carry both its
        // own id and its parent's at once.
        this.setValue(ITEM_PARENT_ORG_ID, value);
    }

    /**
     * 获取父机构
     * 
     * @return 父机构
     */
    public String getParent_org_id() {
        return this.getValue(ITEM_PARENT_ORG_ID);
    }
    
	 /**
     * 设置有效标志
     * 
     * @param value 有效标志
     */
    public void setFlag(String value) {
        // The flag is a plain String, and nothing here checks its content.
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
