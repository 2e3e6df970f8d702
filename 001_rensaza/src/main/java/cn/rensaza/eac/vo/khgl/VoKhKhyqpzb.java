/*
 * Typed wrapper over a VoBase record: each ITEM_ constant is the string key of one field, and each
 * getter/setter pair reads or writes that key through the inherited getValue and setValue, so a
 * constant and its accessors must stay in step.
 */
package cn.rensaza.eac.vo.khgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
* 客户要求配置表表对象
**/
public class VoKhKhyqpzb extends VoBase {
    /**
     * Fixed serialization version; changing it stops standard Java deserialization of instances
     * written with the old value.
     */
    private static final long serialVersionUID = 200511110101002001L;
	
	/** 客户要求配置标识 **/
	public static final String ITEM_KH_KHYQPZB_ID = "kh_khyqpzb_id";
	/** 案卷进度 **/
	public static final String ITEM_ANJUANJD = "anjuanjd";
	/** 要求类型 **/
	public static final String ITEM_YAOQIULX = "yaoqiulx";
	/** 客户要求 **/
	public static final String ITEM_KEHUYQ = "kehuyq";

    public VoKhKhyqpzb(DataBus value) {
        super(value);
    }
    public VoKhKhyqpzb(){
    }

	public String getKh_khyqpzb_id() {
		return getValue(ITEM_KH_KHYQPZB_ID);
	}
	public void setKh_khyqpzb_id(String value) {
		setValue(ITEM_KH_KHYQPZB_ID, value);
	}

	public String getAnjuanjd() {
		return getValue(ITEM_ANJUANJD);
	}
	public void setAnjuanjd(String value) {
		setValue(ITEM_ANJUANJD, value);
	}

	public String getYaoqiulx() {
		return getValue(ITEM_YAOQIULX);
	}
	public void setYaoqiulx(String value) {
		setValue(ITEM_YAOQIULX, value);
	}

	public String getKehuyq() {
		return getValue(ITEM_KEHUYQ);
	}
	public void setKehuyq(String value) {
		setValue(ITEM_KEHUYQ, value);
	}

}
