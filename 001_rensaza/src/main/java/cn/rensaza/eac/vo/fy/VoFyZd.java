/*
 * Keeps twenty-one record fields as Strings in the inherited VoBase state. Each field is reached
 * through a getter and setter pair that calls getValue or setValue with its ITEM_ key. The class
 * holds no logic of its own: it does no conversion, sets no defaults and keeps no field in step
 * with another. Its fy_zd_id key string is repeated in VoFyZdmx, VoFyNf and VoFyWfzd, and
 * kh_jbxxb_id is repeated in VoFyGfmx and VoFyNf.
 */
package cn.rensaza.eac.vo.fy;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoFyZd extends VoBase{	

	/**
	 * Identical to the siblings' serialVersionUID. Changing it breaks reading older serialized
	 * instances of this class.
	 */
	private static final long serialVersionUID=200511110101002001l;

	/**
	 * The same fy_zd_id string appears in VoFyZdmx, VoFyNf and VoFyWfzd.
	 */
	public static final String ITEM_FY_ZD_ID = "fy_zd_id";
	public static final String ITEM_ZHIZUORQ = "zhizuorq";
	public static final String ITEM_ZHIZUOR = "zhizuor";
	public static final String ITEM_FUHERQ = "fuherq";
	public static final String ITEM_FUHER = "fuher";
	/**
	 * zongjine, guanfeihj and dailifhj are each set independently. This class computes none of
	 * them from the others, so a caller that needs them to agree must set all three.
	 */
	public static final String ITEM_ZONGJINE = "zongjine";
	public static final String ITEM_BEIZHU = "beizhu";
	public static final String ITEM_ZHANGDANDZ = "zhangdandz";
	public static final String ITEM_ZHANGDANSJR = "zhangdansjr";
	/**
	 * jiesuanbz and jiesuanhl are stored as given. Setting one changes neither the other nor any
	 * other field.
	 */
	public static final String ITEM_JIESUANBZ = "jiesuanbz";
	public static final String ITEM_JIESUANHL = "jiesuanhl";
	public static final String ITEM_FASONGRQ = "fasongrq";
	/**
	 * zhuangtai and youxiaobj are plain text, and this class enforces no allowed values for
	 * either.
	 */
	public static final String ITEM_ZHUANGTAI = "zhuangtai";
	public static final String ITEM_WJ_FWJBXXB_ID = "wj_fwjbxxb_id";
	public static final String ITEM_YOUXIAOBJ = "youxiaobj";
	public static final String ITEM_GUANFEIHJ = "guanfeihj";
	public static final String ITEM_DAILIFHJ = "dailifhj";
	public static final String ITEM_YAOQIUFSRQ = "yaoqiufsrq";
	public static final String ITEM_KH_JBXXB_ID = "kh_jbxxb_id";
	public static final String ITEM_XINHANLJ = "xinhanlj";
	public static final String ITEM_ZHANGDANMB = "zhangdanmb";

	/**
	 * Passes the DataBus to VoBase unchanged.
	 */
	public VoFyZd(DataBus db){
		super(db);
	}

	/**
	 * Builds the object without a DataBus, relying on VoBase's default setup.
	 */
	public VoFyZd(){
		super();
	}

	/**
	 * Every getter returns getValue for its constant, and this class caches nothing between reads.
	 */
	public String getFy_zd_id() {
		return getValue(ITEM_FY_ZD_ID);
	}
	/**
	 * Every setter passes its argument, null or empty included, straight to setValue under the
	 * matching key.
	 */
	public void setFy_zd_id(String value) {
		setValue(ITEM_FY_ZD_ID,value);
	}

	public String getZhizuorq() {
		return getValue(ITEM_ZHIZUORQ);
	}
	public void setZhizuorq(String value) {
		setValue(ITEM_ZHIZUORQ,value);
	}

	public String getZhizuor() {
		return getValue(ITEM_ZHIZUOR);
	}
	public void setZhizuor(String value) {
		setValue(ITEM_ZHIZUOR,value);
	}

	public String getFuherq() {
		return getValue(ITEM_FUHERQ);
	}
	public void setFuherq(String value) {
		setValue(ITEM_FUHERQ,value);
	}

	public String getFuher() {
		return getValue(ITEM_FUHER);
	}
	public void setFuher(String value) {
		setValue(ITEM_FUHER,value);
	}

	/**
	 * Returns whatever text is stored under zongjine. It is not recomputed from the detail rows or
	 * the other totals.
	 */
	public String getZongjine() {
		return getValue(ITEM_ZONGJINE);
	}
	public void setZongjine(String value) {
		setValue(ITEM_ZONGJINE,value);
	}

	public String getBeizhu() {
		return getValue(ITEM_BEIZHU);
	}
	public void setBeizhu(String value) {
		setValue(ITEM_BEIZHU,value);
	}

	public String getZhangdandz() {
		return getValue(ITEM_ZHANGDANDZ);
	}
	public void setZhangdandz(String value) {
		setValue(ITEM_ZHANGDANDZ,value);
	}

	public String getZhangdansjr() {
		return getValue(ITEM_ZHANGDANSJR);
	}
	public void setZhangdansjr(String value) {
		setValue(ITEM_ZHANGDANSJR,value);
	}

	public String getJiesuanbz() {
		return getValue(ITEM_JIESUANBZ);
	}
	public void setJiesuanbz(String value) {
		setValue(ITEM_JIESUANBZ,value);
	}

	/**
	 * Returns jiesuanhl as text, so a caller using it in arithmetic must parse it first.
	 */
	public String getJiesuanhl() {
		return getValue(ITEM_JIESUANHL);
	}
	public void setJiesuanhl(String value) {
		setValue(ITEM_JIESUANHL,value);
	}

	public String getFasongrq() {
		return getValue(ITEM_FASONGRQ);
	}
	public void setFasongrq(String value) {
		setValue(ITEM_FASONGRQ,value);
	}

	public String getZhuangtai() {
		return getValue(ITEM_ZHUANGTAI);
	}
	public void setZhuangtai(String value) {
		setValue(ITEM_ZHUANGTAI,value);
	}

	public String getWj_fwjbxxb_id() {
		return getValue(ITEM_WJ_FWJBXXB_ID);
	}
	public void setWj_fwjbxxb_id(String value) {
		setValue(ITEM_WJ_FWJBXXB_ID,value);
	}

	public String getYouxiaobj() {
		return getValue(ITEM_YOUXIAOBJ);
	}
	public void setYouxiaobj(String value) {
		setValue(ITEM_YOUXIAOBJ,value);
	}

	public String getGuanfeihj() {
		return getValue(ITEM_GUANFEIHJ);
	}
	public void setGuanfeihj(String value) {
		setValue(ITEM_GUANFEIHJ,value);
	}

	public String getDailifhj() {
		return getValue(ITEM_DAILIFHJ);
	}
	public void setDailifhj(String value) {
		setValue(ITEM_DAILIFHJ,value);
	}

	public String getYaoqiufsrq() {
		return getValue(ITEM_YAOQIUFSRQ);
	}
	public void setYaoqiufsrq(String value) {
		setValue(ITEM_YAOQIUFSRQ,value);
	}

	public String getKh_jbxxb_id() {
		return getValue(ITEM_KH_JBXXB_ID);
	}
	public void setKh_jbxxb_id(String value) {
		setValue(ITEM_KH_JBXXB_ID,value);
	}

	public String getXinhanlj() {
		return getValue(ITEM_XINHANLJ);
	}
	public void setXinhanlj(String value) {
		setValue(ITEM_XINHANLJ,value);
	}

	/**
	 * Adding a field means declaring a new ITEM_ constant and a getter and setter pair like this
	 * one.
	 */
	public String getZhangdanmb() {
		return getValue(ITEM_ZHANGDANMB);
	}
	public void setZhangdanmb(String value) {
		setValue(ITEM_ZHANGDANMB,value);
	}
}
