package cn.rensaza.eac.vo.khgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
 * Value object for one case-source person record. All eight fields are Strings held under the
 * ITEM_ keys above.
 */
public class VoKhAyrxxb extends VoBase {

	/**
	 * Same value as the other value objects. Changing it breaks deserialization of instances
	 * written before the change.
	 */
	private static final long serialVersionUID = 200511110101002001L;
	/**
	 * 案源人信息id
	 */
	public static final String ITEM_KH_AYRXXB_ID = "kh_ayrxxb_id";
	/**
	 * 姓名
	 */
	public static final String ITEM_XINGMING = "xingming";
	/**
	 * 地址
	 */
	public static final String ITEM_DIZHI = "dizhi";
	/**
	 * 邮编
	 */
	public static final String ITEM_YOUBIAN = "youbian";
	/**
	 * 电话
	 */
	public static final String ITEM_DIANHUA = "dianhua";
	/**
	 * 传真
	 */
	public static final String ITEM_CHUANZHEN = "chuanzhen";
	/**
	 * 电子邮箱
	 */
	public static final String ITEM_DIANZIYX = "dianziyx";
	/**
	 * 案源人类型
	 */
	public static final String ITEM_ANYUANRLX = "anyuanrlx";
    
	/**
	 * Builds the object over an existing DataBus, which is handed straight to VoBase.
	 */
	public VoKhAyrxxb(DataBus databus) {
		super(databus);
	}

	/**
	 * No-argument form for callers that fill the fields through the setters.
	 */
	public VoKhAyrxxb(){
		super();
	}
	
	 /**
     * 设置案源人信息id
     * 
     * @param value 案源人信息id
     */
    public void setKh_ayrxxb_id(String value) {
        // VoKhJbxxb declares the identical key "kh_ayrxxb_id" to refer to this record, so the two
        // strings must stay equal.
        this.setValue(ITEM_KH_AYRXXB_ID, value);
    }

    /**
     * 获取案源人信息id
     * 
     * @return 案源人信息id
     */
    public String getKh_ayrxxb_id() {
        return this.getValue(ITEM_KH_AYRXXB_ID);
    }
    
	 /**
     * 设置姓名
     * 
     * @param value 姓名
     */
    public void setXingming(String value) {
        this.setValue(ITEM_XINGMING, value);
    }

    /**
     * 获取姓名
     * 
     * @return 姓名
     */
    public String getXingming() {
        return this.getValue(ITEM_XINGMING);
    }
    
	 /**
     * 设置地址
     * 
     * @param value 地址
     */
    public void setDizhi(String value) {
        this.setValue(ITEM_DIZHI, value);
    }

    /**
     * 获取地址
     * 
     * @return 地址
     */
    public String getDizhi() {
        return this.getValue(ITEM_DIZHI);
    }
    
	 /**
     * 设置邮编
     * 
     * @param value 邮编
     */
    public void setYoubian(String value) {
        this.setValue(ITEM_YOUBIAN, value);
    }

    /**
     * 获取邮编
     * 
     * @return 邮编
     */
    public String getYoubian() {
        return this.getValue(ITEM_YOUBIAN);
    }
    
	 /**
     * 设置电话
     * 
     * @param value 电话
     */
    public void setDianhua(String value) {
        this.setValue(ITEM_DIANHUA, value);
    }

    /**
     * 获取电话
     * 
     * @return 电话
     */
    public String getDianhua() {
        return this.getValue(ITEM_DIANHUA);
    }
    
	 /**
     * 设置传真
     * 
     * @param value 传真
     */
    public void setChuanzhen(String value) {
        this.setValue(ITEM_CHUANZHEN, value);
    }

    /**
     * 获取传真
     * 
     * @return 传真
     */
    public String getChuanzhen() {
        return this.getValue(ITEM_CHUANZHEN);
    }
    
	 /**
     * 设置电子邮箱
     * 
     * @param value 电子邮箱
     */
    public void setDianziyx(String value) {
        this.setValue(ITEM_DIANZIYX, value);
    }

    /**
     * 获取电子邮箱
     * 
     * @return 电子邮箱
     */
    public String getDianziyx() {
        return this.getValue(ITEM_DIANZIYX);
    }
    
	 /**
     * 设置案源人类型
     * 
     * @param value 案源人类型
     */
    public void setAnyuanrlx(String value) {
        // The type is a free String, and no allowed values are checked here.
        this.setValue(ITEM_ANYUANRLX, value);
    }

    /**
     * 获取案源人类型
     * 
     * @return 案源人类型
     */
    public String getAnyuanrlx() {
        return this.getValue(ITEM_ANYUANRLX);
    }
    
}
