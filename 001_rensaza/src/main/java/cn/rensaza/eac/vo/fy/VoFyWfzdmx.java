/*
 * Holds seven text fields in VoBase state through getter and setter pairs over getValue and
 * setValue. Its fy_wfzd_id key is the same string that VoFyWfzd uses, and aj_ajxxb_id matches
 * several sibling classes. Values are passed through unchanged as Strings.
 */
package cn.rensaza.eac.vo.fy;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoFyWfzdmx extends VoBase{	

	private static final long serialVersionUID=200511110101002001l;

	public static final String ITEM_FY_WFZDMX_ID = "fy_wfzdmx_id";
	/**
	 * fy_wfzd_id is spelled identically to VoFyWfzd's key of the same name.
	 */
	public static final String ITEM_FY_WFZD_ID = "fy_wfzd_id";
	public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id";
	public static final String ITEM_FEIYONGMC = "feiyongmc";
	public static final String ITEM_GUANFEI = "guanfei";
	public static final String ITEM_FUWUF = "fuwuf";
	public static final String ITEM_ZAFEI = "zafei";

	/**
	 * Hands the DataBus to VoBase. The no-argument constructor below skips it.
	 */
	public VoFyWfzdmx(DataBus db){
		super(db);
	}

	public VoFyWfzdmx(){
		super();
	}

	/**
	 * Each getter returns getValue for its key, and each setter stores its argument unchanged,
	 * null included.
	 */
	public String getFy_wfzdmx_id() {
		return getValue(ITEM_FY_WFZDMX_ID);
	}
	public void setFy_wfzdmx_id(String value) {
		setValue(ITEM_FY_WFZDMX_ID,value);
	}

	public String getFy_wfzd_id() {
		return getValue(ITEM_FY_WFZD_ID);
	}
	public void setFy_wfzd_id(String value) {
		setValue(ITEM_FY_WFZD_ID,value);
	}

	public String getAj_ajxxb_id() {
		return getValue(ITEM_AJ_AJXXB_ID);
	}
	public void setAj_ajxxb_id(String value) {
		setValue(ITEM_AJ_AJXXB_ID,value);
	}

	public String getFeiyongmc() {
		return getValue(ITEM_FEIYONGMC);
	}
	public void setFeiyongmc(String value) {
		setValue(ITEM_FEIYONGMC,value);
	}

	public String getGuanfei() {
		return getValue(ITEM_GUANFEI);
	}
	public void setGuanfei(String value) {
		setValue(ITEM_GUANFEI,value);
	}

	public String getFuwuf() {
		return getValue(ITEM_FUWUF);
	}
	public void setFuwuf(String value) {
		setValue(ITEM_FUWUF,value);
	}

	/**
	 * guanfei, fuwuf and zafei are separate text fields. Nothing in this class adds them up or
	 * checks them.
	 */
	public String getZafei() {
		return getValue(ITEM_ZAFEI);
	}
	public void setZafei(String value) {
		setValue(ITEM_ZAFEI,value);
	}
}
