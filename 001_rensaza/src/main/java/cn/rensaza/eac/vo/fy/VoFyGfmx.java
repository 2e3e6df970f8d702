/*
 * Holds one record's fifteen text fields in the state inherited from VoBase. Each field is reached
 * by a getter and setter pair that calls getValue or setValue with one of the ITEM_ key constants.
 * The class adds no state, validation or conversion of its own, so ids and every other value go in
 * and come out as Strings. Several key strings, including aj_ajxxb_id, shenqingh, zhuanlimc,
 * fy_fxdy_id and the three feixiang keys, are repeated letter for letter in VoFyZdmx.
 */
package cn.rensaza.eac.vo.fy;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoFyGfmx extends VoBase{	

	/**
	 * Java serialization uses this value to check that a serialized form matches the class.
	 * Changing it makes instances written earlier unreadable. The five sibling value classes use
	 * the same number, which causes no clash because each class is checked under its own name.
	 */
	private static final long serialVersionUID=200511110101002001l;

	/**
	 * The keys are public, so other code can name the same slot without going through the
	 * accessors. Editing a string here moves both the accessors and every outside user onto a
	 * different slot.
	 */
	public static final String ITEM_FY_GFMX_ID = "fy_gfmx_id";
	public static final String ITEM_KH_JBXXB_ID = "kh_jbxxb_id";
	/**
	 * fy_gf_id is the same key string that VoFyNf uses for its own fy_gf_id accessors.
	 */
	public static final String ITEM_FY_GF_ID = "fy_gf_id";
	public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id";
	public static final String ITEM_SHENQINGH = "shenqingh";
	public static final String ITEM_ZHUANLIMC = "zhuanlimc";
	public static final String ITEM_FY_FXDY_ID = "fy_fxdy_id";
	public static final String ITEM_FEIXIANGMC = "feixiangmc";
	public static final String ITEM_FEIXIANGJC = "feixiangjc";
	public static final String ITEM_FEIXIANGYWMC = "feixiangywmc";
	public static final String ITEM_SHIJIJE = "shijije";
	public static final String ITEM_SHOUJUH = "shoujuh";
	public static final String ITEM_SHOUJURQ = "shoujurq";
	public static final String ITEM_SHOUJUDJR = "shoujudjr";
	public static final String ITEM_SHOUJUDJSJ = "shoujudjsj";

	/**
	 * Passes the DataBus to VoBase unchanged. Whatever the object starts out holding is decided
	 * there, not here.
	 */
	public VoFyGfmx(DataBus db){
		super(db);
	}

	/**
	 * Builds the object without a DataBus, leaving VoBase's default setup in place.
	 */
	public VoFyGfmx(){
		super();
	}

	/**
	 * Every getter in this class returns getValue for its own constant, and this class caches
	 * nothing. A value written through a setter or directly through setValue is therefore what the
	 * next read goes to.
	 */
	public String getFy_gfmx_id() {
		return getValue(ITEM_FY_GFMX_ID);
	}
	/**
	 * The setters hand the value to setValue under the matching key as given, null or empty
	 * included. No check or trimming happens in this class.
	 */
	public void setFy_gfmx_id(String value) {
		setValue(ITEM_FY_GFMX_ID,value);
	}

	public String getKh_jbxxb_id() {
		return getValue(ITEM_KH_JBXXB_ID);
	}
	public void setKh_jbxxb_id(String value) {
		setValue(ITEM_KH_JBXXB_ID,value);
	}

	public String getFy_gf_id() {
		return getValue(ITEM_FY_GF_ID);
	}
	public void setFy_gf_id(String value) {
		setValue(ITEM_FY_GF_ID,value);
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

	/**
	 * shijije is kept as text like every other field here, so a caller doing arithmetic on it must
	 * parse it first.
	 */
	public String getShijije() {
		return getValue(ITEM_SHIJIJE);
	}
	public void setShijije(String value) {
		setValue(ITEM_SHIJIJE,value);
	}

	public String getShoujuh() {
		return getValue(ITEM_SHOUJUH);
	}
	public void setShoujuh(String value) {
		setValue(ITEM_SHOUJUH,value);
	}

	public String getShoujurq() {
		return getValue(ITEM_SHOUJURQ);
	}
	public void setShoujurq(String value) {
		setValue(ITEM_SHOUJURQ,value);
	}

	public String getShoujudjr() {
		return getValue(ITEM_SHOUJUDJR);
	}
	public void setShoujudjr(String value) {
		setValue(ITEM_SHOUJUDJR,value);
	}

	/**
	 * Adding a field means declaring a new ITEM_ constant and a getter and setter pair that follow
	 * this same pattern.
	 */
	public String getShoujudjsj() {
		return getValue(ITEM_SHOUJUDJSJ);
	}
	public void setShoujudjsj(String value) {
		setValue(ITEM_SHOUJUDJSJ,value);
	}
}
