package cn.rensaza.eac.vo.khgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
 * Value object for one customer requirement. All eight fields are Strings, and kh_jbxxb_id ties
 * each requirement to a VoKhJbxxb record.
 */
public class VoKhKhyq extends VoBase {

	/**
	 * Same value as the other value objects. Changing it breaks deserialization of instances
	 * written before the change.
	 */
	private static final long serialVersionUID = 200511110101002001L;
	/**
	 * 客户要求id
	 */
	public static final String ITEM_KH_KHYQ_ID = "kh_khyq_id";
	/**
	 * 客户基本信息id
	 */
	public static final String ITEM_KH_JBXXB_ID = "kh_jbxxb_id";
	/**
	 * 案卷进度
	 */
	public static final String ITEM_ANJUANJD = "anjuanjd";
	/**
	 * 要求类型
	 */
	public static final String ITEM_YAOQIULX = "yaoqiulx";
	/**
	 * 客户要求
	 */
	public static final String ITEM_KEHUYQ = "kehuyq";
	/**
	 * 标记
	 */
	public static final String ITEM_BIAOJI = "biaoji";
	/**
	 * 详细说明
	 */
	public static final String ITEM_XIANGXISM = "xiangxism";
	/**
	 * 知识时间
	 */
	public static final String ITEM_ZHISHISJ = "zhishisj";
    
	/**
	 * Builds the object over an existing DataBus, which is handed straight to VoBase.
	 */
	public VoKhKhyq(DataBus databus) {
		super(databus);
	}

	/**
	 * No-argument form for callers that fill the fields through the setters.
	 */
	public VoKhKhyq(){
		super();
	}
	
	 /**
     * 设置客户要求id
     * 
     * @param value 客户要求id
     */
    public void setKh_khyq_id(String value) {
        this.setValue(ITEM_KH_KHYQ_ID, value);
    }

    /**
     * 获取客户要求id
     * 
     * @return 客户要求id
     */
    public String getKh_khyq_id() {
        return this.getValue(ITEM_KH_KHYQ_ID);
    }
    
	 /**
     * 设置客户基本信息id
     * 
     * @param value 客户基本信息id
     */
    public void setKh_jbxxb_id(String value) {
        // The same key string as VoKhJbxxb.ITEM_KH_JBXXB_ID. Both must change together.
        this.setValue(ITEM_KH_JBXXB_ID, value);
    }

    /**
     * 获取客户基本信息id
     * 
     * @return 客户基本信息id
     */
    public String getKh_jbxxb_id() {
        return this.getValue(ITEM_KH_JBXXB_ID);
    }
    
	 /**
     * 设置案卷进度
     * 
     * @param value 案卷进度
     */
    public void setAnjuanjd(String value) {
        this.setValue(ITEM_ANJUANJD, value);
    }

    /**
     * 获取案卷进度
     * 
     * @return 案卷进度
     */
    public String getAnjuanjd() {
        return this.getValue(ITEM_ANJUANJD);
    }
    
	 /**
     * 设置要求类型
     * 
     * @param value 要求类型
     */
    public void setYaoqiulx(String value) {
        this.setValue(ITEM_YAOQIULX, value);
    }

    /**
     * 获取要求类型
     * 
     * @return 要求类型
     */
    public String getYaoqiulx() {
        return this.getValue(ITEM_YAOQIULX);
    }
    
	 /**
     * 设置客户要求
     * 
     * @param value 客户要求
     */
    public void setKehuyq(String value) {
        this.setValue(ITEM_KEHUYQ, value);
    }

    /**
     * 获取客户要求
     * 
     * @return 客户要求
     */
    public String getKehuyq() {
        return this.getValue(ITEM_KEHUYQ);
    }
    
	 /**
     * 设置标记
     * 
     * @param value 标记
     */
    public void setBiaoji(String value) {
        // The mark is a free String, and its allowed values are not checked here.
        this.setValue(ITEM_BIAOJI, value);
    }

    /**
     * 获取标记
     * 
     * @return 标记
     */
    public String getBiaoji() {
        return this.getValue(ITEM_BIAOJI);
    }
    
	 /**
     * 设置详细说明
     * 
     * @param value 详细说明
     */
    public void setXiangxism(String value) {
        this.setValue(ITEM_XIANGXISM, value);
    }

    /**
     * 获取详细说明
     * 
     * @return 详细说明
     */
    public String getXiangxism() {
        return this.getValue(ITEM_XIANGXISM);
    }
    
	 /**
     * 设置知识时间
     * 
     * @param value 知识时间
     */
    public void setZhishisj(String value) {
        // This time is a String, so text comparison gives time order only when all values share
        // one fixed-width format.
        this.setValue(ITEM_ZHISHISJ, value);
    }

    /**
     * 获取知识时间
     * 
     * @return 知识时间
     */
    public String getZhishisj() {
        return this.getValue(ITEM_ZHISHISJ);
    }
    
}
