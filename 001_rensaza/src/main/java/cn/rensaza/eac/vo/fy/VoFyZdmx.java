/*
 * Stores seventeen text fields in VoBase state, each through a getter and setter pair over
 * getValue and setValue. Its fy_zd_id key is the same string that VoFyZd uses. Its aj_ajxxb_id,
 * shenqingh, zhuanlimc, fy_fxdy_id and feixiang keys match those in VoFyGfmx. No field is derived
 * from another here; every value is stored and returned as a String.
 */
package cn.rensaza.eac.vo.fy;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoFyZdmx extends VoBase{	

	/**
	 * Shares its serialVersionUID value with the sibling classes. Each class is still checked on
	 * its own during deserialization.
	 */
	private static final long serialVersionUID=200511110101002001l;

	public static final String ITEM_FY_ZDMX_ID = "fy_zdmx_id";
	/**
	 * fy_zd_id uses the identical string found in VoFyZd.
	 */
	public static final String ITEM_FY_ZD_ID = "fy_zd_id";
	public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id";
	public static final String ITEM_SHENQINGH = "shenqingh";
	public static final String ITEM_ZHUANLIMC = "zhuanlimc";
	public static final String ITEM_FY_FXDY_ID = "fy_fxdy_id";
	public static final String ITEM_FEIXIANGMC = "feixiangmc";
	public static final String ITEM_FEIXIANGJC = "feixiangjc";
	public static final String ITEM_FEIXIANGYWMC = "feixiangywmc";
	public static final String ITEM_FEIXIANGLB = "feixianglb";
	/**
	 * biaozhufe, xishu, feixiangzk, shuidian, tiaozhengje, shijijermb and shijijejsbz are
	 * independent fields. Nothing in this class combines them, so a caller that needs shijijermb
	 * or shijijejsbz to follow from the others must compute and set them itself.
	 */
	public static final String ITEM_BIAOZHUFE = "biaozhufe";
	public static final String ITEM_XISHU = "xishu";
	public static final String ITEM_FEIXIANGZK = "feixiangzk";
	public static final String ITEM_SHUIDIAN = "shuidian";
	public static final String ITEM_TIAOZHENGJE = "tiaozhengje";
	public static final String ITEM_SHIJIJERMB = "shijijermb";
	public static final String ITEM_SHIJIJEJSBZ = "shijijejsbz";

	/**
	 * Hands the DataBus to VoBase unchanged.
	 */
	public VoFyZdmx(DataBus db){
		super(db);
	}

	/**
	 * Builds the object without a DataBus, relying on VoBase's default setup.
	 */
	public VoFyZdmx(){
		super();
	}

	/**
	 * Each getter returns getValue for its key, and each setter stores its argument unchanged,
	 * null included.
	 */
	public String getFy_zdmx_id() {
		return getValue(ITEM_FY_ZDMX_ID);
	}
	public void setFy_zdmx_id(String value) {
		setValue(ITEM_FY_ZDMX_ID,value);
	}

	public String getFy_zd_id() {
		return getValue(ITEM_FY_ZD_ID);
	}
	public void setFy_zd_id(String value) {
		setValue(ITEM_FY_ZD_ID,value);
	}

	public String getAj_ajxxb_id() {
		return getValue(ITEM_AJ_AJXXB_ID);
	}
	public void setAj_ajxxb_id(String value) {
		setValue(ITEM_AJ_AJXXB_ID,value);
	}

	public String getShenqingh() {
		return getValue(ITEM_SHENQINGH);
	}
	public void setShenqingh(String value) {
		setValue(ITEM_SHENQINGH,value);
	}

	public String getZhuanlimc() {
		return getValue(ITEM_ZHUANLIMC);
	}
	public void setZhuanlimc(String value) {
		setValue(ITEM_ZHUANLIMC,value);
	}

	public String getFy_fxdy_id() {
		return getValue(ITEM_FY_FXDY_ID);
	}
	public void setFy_fxdy_id(String value) {
		setValue(ITEM_FY_FXDY_ID,value);
	}

	public String getFeixiangmc() {
		return getValue(ITEM_FEIXIANGMC);
	}
	public void setFeixiangmc(String value) {
		setValue(ITEM_FEIXIANGMC,value);
	}

	public String getFeixiangjc() {
		return getValue(ITEM_FEIXIANGJC);
	}
	public void setFeixiangjc(String value) {
		setValue(ITEM_FEIXIANGJC,value);
	}

	public String getFeixiangywmc() {
		return getValue(ITEM_FEIXIANGYWMC);
	}
	public void setFeixiangywmc(String value) {
		setValue(ITEM_FEIXIANGYWMC,value);
	}

	public String getFeixianglb() {
		return getValue(ITEM_FEIXIANGLB);
	}
	public void setFeixianglb(String value) {
		setValue(ITEM_FEIXIANGLB,value);
	}

	public String getBiaozhufe() {
		return getValue(ITEM_BIAOZHUFE);
	}
	public void setBiaozhufe(String value) {
		setValue(ITEM_BIAOZHUFE,value);
	}

	/**
	 * xishu comes back as text. A caller multiplying with it must parse it first.
	 */
	public String getXishu() {
		return getValue(ITEM_XISHU);
	}
	public void setXishu(String value) {
		setValue(ITEM_XISHU,value);
	}

	public String getFeixiangzk() {
		return getValue(ITEM_FEIXIANGZK);
	}
	public void setFeixiangzk(String value) {
		setValue(ITEM_FEIXIANGZK,value);
	}

	public String getShuidian() {
		return getValue(ITEM_SHUIDIAN);
	}
	public void setShuidian(String value) {
		setValue(ITEM_SHUIDIAN,value);
	}

	public String getTiaozhengje() {
		return getValue(ITEM_TIAOZHENGJE);
	}
	public void setTiaozhengje(String value) {
		setValue(ITEM_TIAOZHENGJE,value);
	}

	/**
	 * Returns the stored shijijermb text as set. It is not recomputed from xishu, biaozhufe or the
	 * other fields.
	 */
	public String getShijijermb() {
		return getValue(ITEM_SHIJIJERMB);
	}
	public void setShijijermb(String value) {
		setValue(ITEM_SHIJIJERMB,value);
	}

	/**
	 * shijijejsbz is stored separately from shijijermb. Updating one leaves the other as it was.
	 */
	public String getShijijejsbz() {
		return getValue(ITEM_SHIJIJEJSBZ);
	}
	public void setShijijejsbz(String value) {
		setValue(ITEM_SHIJIJEJSBZ,value);
	}
}
