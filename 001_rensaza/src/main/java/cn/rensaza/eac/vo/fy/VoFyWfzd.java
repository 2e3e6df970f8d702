/*
 * Wraps thirteen record keys and four extra from/to keys in getter and setter pairs. Every pair
 * stores through VoBase's getValue and setValue under its ITEM_ constant. All values are Strings,
 * and nothing here converts, validates or relates one field to another. The key fy_wfzd_id is
 * repeated in VoFyWfzdmx, and fy_zd_id is repeated in VoFyZd, so values put under those keys carry
 * the same name in each class.
 */
package cn.rensaza.eac.vo.fy;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoFyWfzd extends VoBase{	

	/**
	 * This is the same serialVersionUID as the sibling classes. Changing it breaks reading
	 * instances of this class that were serialized before.
	 */
	private static final long serialVersionUID=200511110101002001l;

	/**
	 * VoFyWfzdmx declares an identical fy_wfzd_id key string, which is how the two classes line up
	 * by name.
	 */
	public static final String ITEM_FY_WFZD_ID = "fy_wfzd_id";
	public static final String ITEM_SHOUDAORQ = "shoudaorq";
	public static final String ITEM_WAIFANGDLJG = "waifangdljg";
	public static final String ITEM_YINGFUKRQ = "yingfukrq";
	public static final String ITEM_ZHANGDANBZ = "zhangdanbz";
	public static final String ITEM_DENGJIR = "dengjir";
	public static final String ITEM_DENGJISJ = "dengjisj";
	/**
	 * shenhezt is free text here. This class enforces no allowed values and no order of changes
	 * between shenhezt, shenher and shenhesj.
	 */
	public static final String ITEM_SHENHEZT = "shenhezt";
	public static final String ITEM_SHENHER = "shenher";
	public static final String ITEM_SHENHESJ = "shenhesj";
	public static final String ITEM_BEIZHU = "beizhu";
	public static final String ITEM_WJ_SWJBXX_ID = "wj_swjbxx_id";
	/**
	 * fy_zd_id matches the key string of the same name in VoFyZd, VoFyZdmx and VoFyNf.
	 */
	public static final String ITEM_FY_ZD_ID = "fy_zd_id";
	/**
	 * 应付款日期起始
	 */
	public static final String ITEM_FROMFKR = "fromFkr";
	/**
	 * 应付款日期截止
	 */
	public static final String ITEM_TOFKR = "toFkr";
	/**
	 * 实到日期起始
	 */
	public static final String ITEM_FROMSDR = "fromSdr";
	/**
	 * 实到日期截止
	 */
	public static final String ITEM_TOSDR = "toSdr";
	/**
	 * Passes the DataBus to VoBase unchanged.
	 */
	public VoFyWfzd(DataBus db){
		super(db);
	}

	/**
	 * Builds the object without a DataBus, relying on VoBase's default setup.
	 */
	public VoFyWfzd(){
		super();
	}

	/**
	 * Each getter below returns getValue for its own constant, and each setter passes its argument
	 * straight to setValue, null included.
	 */
	public String getFy_wfzd_id() {
		return getValue(ITEM_FY_WFZD_ID);
	}
	public void setFy_wfzd_id(String value) {
		setValue(ITEM_FY_WFZD_ID,value);
	}

	public String getShoudaorq() {
		return getValue(ITEM_SHOUDAORQ);
	}
	public void setShoudaorq(String value) {
		setValue(ITEM_SHOUDAORQ,value);
	}

	public String getWaifangdljg() {
		return getValue(ITEM_WAIFANGDLJG);
	}
	public void setWaifangdljg(String value) {
		setValue(ITEM_WAIFANGDLJG,value);
	}

	public String getYingfukrq() {
		return getValue(ITEM_YINGFUKRQ);
	}
	public void setYingfukrq(String value) {
		setValue(ITEM_YINGFUKRQ,value);
	}

	public String getZhangdanbz() {
		return getValue(ITEM_ZHANGDANBZ);
	}
	public void setZhangdanbz(String value) {
		setValue(ITEM_ZHANGDANBZ,value);
	}

	public String getDengjir() {
		return getValue(ITEM_DENGJIR);
	}
	public void setDengjir(String value) {
		setValue(ITEM_DENGJIR,value);
	}

	public String getDengjisj() {
		return getValue(ITEM_DENGJISJ);
	}
	public void setDengjisj(String value) {
		setValue(ITEM_DENGJISJ,value);
	}

	public String getShenhezt() {
		return getValue(ITEM_SHENHEZT);
	}
	public void setShenhezt(String value) {
		setValue(ITEM_SHENHEZT,value);
	}

	public String getShenher() {
		return getValue(ITEM_SHENHER);
	}
	public void setShenher(String value) {
		setValue(ITEM_SHENHER,value);
	}

	public String getShenhesj() {
		return getValue(ITEM_SHENHESJ);
	}
	public void setShenhesj(String value) {
		setValue(ITEM_SHENHESJ,value);
	}

	public String getBeizhu() {
		return getValue(ITEM_BEIZHU);
	}
	public void setBeizhu(String value) {
		setValue(ITEM_BEIZHU,value);
	}

	public String getWj_swjbxx_id() {
		return getValue(ITEM_WJ_SWJBXX_ID);
	}
	public void setWj_swjbxx_id(String value) {
		setValue(ITEM_WJ_SWJBXX_ID,value);
	}

	public String getFy_zd_id() {
		return getValue(ITEM_FY_ZD_ID);
	}
	public void setFy_zd_id(String value) {
		setValue(ITEM_FY_ZD_ID,value);
	}

	/**
	 * The four from/to accessors from here to the end of the class store and read their keys like
	 * any other field. No parsing happens, and no check that a from value precedes its to value.
	 */
	public String getFromFkr() {
		return getValue(ITEM_FROMFKR);
	}
	public void setFromFkr(String value) {
		setValue(ITEM_FROMFKR,value);
	}

	public String getToFkr() {
		return getValue(ITEM_TOFKR);
	}
	public void setToFkr(String value) {
		setValue(ITEM_TOFKR,value);
	}

	/**
	 * fromSdr and toSdr are independent of fromFkr and toFkr. Setting one pair leaves the other
	 * untouched.
	 */
	public String getFromSdr() {
		return getValue(ITEM_FROMSDR);
	}
	public void setFromSdr(String value) {
		setValue(ITEM_FROMSDR,value);
	}

	public String getToSdr() {
		return getValue(ITEM_TOSDR);
	}
	public void setToSdr(String value) {
		setValue(ITEM_TOSDR,value);
	}
	
}
