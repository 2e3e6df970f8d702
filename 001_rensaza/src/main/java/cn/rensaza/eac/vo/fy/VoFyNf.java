/*
 * Carries fourteen record keys plus two extra keys, fromDate and toDate, all stored in the same
 * VoBase state. Each key is reached through its own getter and setter pair over getValue and
 * setValue. Values stay Strings throughout, with no parsing, defaults or checks. Three key strings
 * tie this class to its siblings: fy_gf_id is shared with VoFyGfmx, and fy_zd_id and aj_ajxxb_id
 * are shared with VoFyZd, VoFyZdmx and others.
 */
package cn.rensaza.eac.vo.fy;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoFyNf extends VoBase{	

	/**
	 * This number repeats the one in the sibling classes. Serialization checks it per class, so
	 * the repetition does not make instances of different classes interchangeable.
	 */
	private static final long serialVersionUID=200511110101002001l;

	/**
	 * Each constant is the exact string passed to getValue and setValue, so a single changed
	 * character means the getter and setter reach a different slot.
	 */
	public static final String ITEM_FY_NF_ID = "fy_nf_id";
	public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id";
	public static final String ITEM_KH_JBXXB_ID = "kh_jbxxb_id";
	public static final String ITEM_ZHUANLIND = "zhuanlind";
	public static final String ITEM_YINGJIAORQ = "yingjiaorq";
	public static final String ITEM_GUANFEI = "guanfei";
	public static final String ITEM_ZHINAJIN = "zhinajin";
	public static final String ITEM_FUWUF = "fuwuf";
	public static final String ITEM_BEIZHU = "beizhu";
	public static final String ITEM_TONGZHIKH = "tongzhikh";
	public static final String ITEM_KEHUQR = "kehuqr";
	/**
	 * fy_gf_id and fy_zd_id below use the same strings as the keys of the same name in VoFyGfmx,
	 * VoFyZd, VoFyWfzd and VoFyZdmx.
	 */
	public static final String ITEM_FY_GF_ID = "fy_gf_id";
	public static final String ITEM_FY_ZD_ID = "fy_zd_id";
	public static final String ITEM_DAOKUANBJ = "daokuanbj";

	/**
	 * These two keys use camelCase, unlike the lower-case underscore keys above. Any code reading
	 * them by string must match that spelling exactly.
	 */
	public static final String ITEM_FROMDATE = "fromDate";
	public static final String ITEM_TODATE = "toDate";
	
	/**
	 * Hands the DataBus straight to VoBase. This class does nothing further with it.
	 */
	public VoFyNf(DataBus db){
		super(db);
	}

	/**
	 * Builds the object without a DataBus, relying on VoBase's default setup.
	 */
	public VoFyNf(){
		super();
	}
	
	/**
	 * Each getter returns getValue for its constant, and each setter passes its argument
	 * unchanged, null included, to setValue.
	 */
	public String getFy_nf_id() {
		return getValue(ITEM_FY_NF_ID);
	}
	public void setFy_nf_id(String value) {
		setValue(ITEM_FY_NF_ID,value);
	}

	public String getAj_ajxxb_id() {
		return getValue(ITEM_AJ_AJXXB_ID);
	}
	public void setAj_ajxxb_id(String value) {
		setValue(ITEM_AJ_AJXXB_ID,value);
	}

	public String getKh_jbxxb_id() {
		return getValue(ITEM_KH_JBXXB_ID);
	}
	public void setKh_jbxxb_id(String value) {
		setValue(ITEM_KH_JBXXB_ID,value);
	}

	public String getZhuanlind() {
		return getValue(ITEM_ZHUANLIND);
	}
	public void setZhuanlind(String value) {
		setValue(ITEM_ZHUANLIND,value);
	}

	public String getYingjiaorq() {
		return getValue(ITEM_YINGJIAORQ);
	}
	public void setYingjiaorq(String value) {
		setValue(ITEM_YINGJIAORQ,value);
	}

	public String getGuanfei() {
		return getValue(ITEM_GUANFEI);
	}
	public void setGuanfei(String value) {
		setValue(ITEM_GUANFEI,value);
	}

	public String getZhinajin() {
		return getValue(ITEM_ZHINAJIN);
	}
	public void setZhinajin(String value) {
		setValue(ITEM_ZHINAJIN,value);
	}

	public String getFuwuf() {
		return getValue(ITEM_FUWUF);
	}
	public void setFuwuf(String value) {
		setValue(ITEM_FUWUF,value);
	}

	public String getBeizhu() {
		return getValue(ITEM_BEIZHU);
	}
	public void setBeizhu(String value) {
		setValue(ITEM_BEIZHU,value);
	}

	public String getTongzhikh() {
		return getValue(ITEM_TONGZHIKH);
	}
	public void setTongzhikh(String value) {
		setValue(ITEM_TONGZHIKH,value);
	}

	public String getKehuqr() {
		return getValue(ITEM_KEHUQR);
	}
	public void setKehuqr(String value) {
		setValue(ITEM_KEHUQR,value);
	}

	public String getFy_gf_id() {
		return getValue(ITEM_FY_GF_ID);
	}
	public void setFy_gf_id(String value) {
		setValue(ITEM_FY_GF_ID,value);
	}

	public String getFy_zd_id() {
		return getValue(ITEM_FY_ZD_ID);
	}
	public void setFy_zd_id(String value) {
		setValue(ITEM_FY_ZD_ID,value);
	}

	public String getDaokuanbj() {
		return getValue(ITEM_DAOKUANBJ);
	}
	public void setDaokuanbj(String value) {
		setValue(ITEM_DAOKUANBJ,value);
	}

	/**
	 * fromDate is stored and read like any other field. This class does not check that it parses
	 * or that it comes before toDate.
	 */
	public String getFromDate() {
		return getValue(ITEM_FROMDATE);
	}
	public void setFromDate(String value) {
		setValue(ITEM_FROMDATE,value);
	}

	/**
	 * toDate has the same handling as fromDate: no parsing and no ordering check against fromDate.
	 */
	public String getToDate() {
		return getValue(ITEM_TODATE);
	}
	public void setToDate(String value) {
		setValue(ITEM_TODATE,value);
	}
	
	
}
