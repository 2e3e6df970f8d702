/*
 * Holds one record's fields as string values kept in the inherited VoBase, each addressed by a
 * lowercase key held in an ITEM_ constant. Every getter passes its constant to getValue, and every
 * setter passes its constant and the argument to setValue. The class therefore keeps no state of
 * its own beyond what VoBase keeps. A record can be built empty or around an existing DataBus, and
 * its keys can then be read or written in any order. Code that works through VoBase by key can use
 * the ITEM_ constants directly instead of the accessors.
 */
package cn.rensaza.eac.vo.wjgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoWjFwjbxxb extends VoBase {
	/**
	 * Fixed serialization version; changing it makes instances serialized under the old number
	 * fail to deserialize. The other value classes in this package use the same number.
	 */
	private static final long serialVersionUID = 200511110101002001L;
	// 主表主键
	public static final String ITEM_WJ_FWJBXXB_ID = "wj_fwjbxxb_id";
	// 案卷编号
	public static final String ITEM_ANJUANBH = "anjuanbh";
	// 申请号
	public static final String ITEM_SHENQINGH = "shenqingh";
	// 类型
	public static final String ITEM_LEIXING = "leixing";
	// 总件数
	public static final String ITEM_ZONGJIANS = "zongjians";
	// 递交对象
	public static final String ITEM_DIJIAODX = "dijiaodx";
	// 提交人
	public static final String ITEM_TIJIAOR = "tijiaor";
	/**
	 * Key with no description; it is read and written only through getJuexianr and setJuexianr.
	 */
	public static final String ITEM_JUEXIANR = "juexianr";
	// 递交方式
	public static final String ITEM_DIJIAOFS = "dijiaofs";
	// 包号
	public static final String ITEM_BAOHAO = "baohao";
	// 备注
	public static final String ITEM_BEIZHU = "beizhu";
	/**
	 * Keys jushouwrxm and jushouwr are distinct strings, each with its own getter and setter.
	 */
	public static final String ITEM_JUSHOUWRXM = "jushouwrxm";
	public static final String ITEM_JUSHOUWR = "jushouwr";
	public static final String ITEM_JICHUGHH = "jichughh";
	// 实际发文人
	public static final String ITEM_SHIJIFWR = "shijifwr";
	// 回执登记人
	public static final String ITEM_HUIZHIDJR = "huizhidjr";
	// 回执登记时间
	public static final String ITEM_HUIZHIDJSJ = "huizhidjsj";
	// 错误登记人
	public static final String ITEM_CUOWUDJR = "cuowudjr";
	// 错误登记时间
	public static final String ITEM_CUOWUDJSJ = "cuowudjsj";
	// 发文状态
	public static final String ITEM_FAWENZT = "fawenzt";

	/**
	 * Hands the given DataBus to VoBase unchanged and sets no field here, so which values are
	 * visible afterwards depends on VoBase.
	 */
	public VoWjFwjbxxb(DataBus db) {
		super(db);
	}

	public VoWjFwjbxxb() {
		// 构造VoBase对象
		super();
	}

	/**
	 * Returns what getValue gives for wj_fwjbxxb_id. Every accessor pair in this class follows
	 * this pattern, with the key spelled like the accessor's suffix in lowercase.
	 */
	public String getWj_fwjbxxb_id() {
		return getValue(ITEM_WJ_FWJBXXB_ID);
	}

	public void setWj_fwjbxxb_id(String value) {
		setValue(ITEM_WJ_FWJBXXB_ID, value);
	}

	public String getAnjuanbh() {
		return getValue(ITEM_ANJUANBH);
	}

	public void setAnjuanbh(String value) {
		setValue(ITEM_ANJUANBH, value);
	}

	public String getShenqingh() {
		return getValue(ITEM_SHENQINGH);
	}

	public void setShenqingh(String value) {
		setValue(ITEM_SHENQINGH, value);
	}

	public String getLeixing() {
		return getValue(ITEM_LEIXING);
	}

	public void setLeixing(String value) {
		setValue(ITEM_LEIXING, value);
	}

	/**
	 * The count is held as a String, so callers must parse it before doing any arithmetic or
	 * comparison.
	 */
	public String getZongjians() {
		return getValue(ITEM_ZONGJIANS);
	}

	public void setZongjians(String value) {
		setValue(ITEM_ZONGJIANS, value);
	}

	public String getDijiaodx() {
		return getValue(ITEM_DIJIAODX);
	}

	public void setDijiaodx(String value) {
		setValue(ITEM_DIJIAODX, value);
	}

	public String getTijiaor() {
		return getValue(ITEM_TIJIAOR);
	}

	public void setTijiaor(String value) {
		setValue(ITEM_TIJIAOR, value);
	}

	public String getJuexianr() {
		return getValue(ITEM_JUEXIANR);
	}

	public void setJuexianr(String value) {
		setValue(ITEM_JUEXIANR, value);
	}

	public String getDijiaofs() {
		return getValue(ITEM_DIJIAOFS);
	}

	public void setDijiaofs(String value) {
		setValue(ITEM_DIJIAOFS, value);
	}

	public String getBaohao() {
		return getValue(ITEM_BAOHAO);
	}

	public void setBaohao(String value) {
		setValue(ITEM_BAOHAO, value);
	}

	public String getBeizhu() {
		return getValue(ITEM_BEIZHU);
	}

	public void setBeizhu(String value) {
		setValue(ITEM_BEIZHU, value);
	}

	public String getJushouwrxm() {
		return getValue(ITEM_JUSHOUWRXM);
	}

	public void setJushouwrxm(String value) {
		setValue(ITEM_JUSHOUWRXM, value);
	}

	public String getJushouwr() {
		return getValue(ITEM_JUSHOUWR);
	}

	public void setJushouwr(String value) {
		setValue(ITEM_JUSHOUWR, value);
	}

	public String getJichughh() {
		return getValue(ITEM_JICHUGHH);
	}

	public void setJichughh(String value) {
		setValue(ITEM_JICHUGHH, value);
	}

	public String getShijifwr() {
		return getValue(ITEM_SHIJIFWR);
	}

	public void setShijifwr(String value) {
		setValue(ITEM_SHIJIFWR, value);
	}

	public String getHuizhidjr() {
		return getValue(ITEM_HUIZHIDJR);
	}

	public void setHuizhidjr(String value) {
		setValue(ITEM_HUIZHIDJR, value);
	}

	/**
	 * The registration time is also a plain String, and its format is whatever the caller stored
	 * through setHuizhidjsj.
	 */
	public String getHuizhidjsj() {
		return getValue(ITEM_HUIZHIDJSJ);
	}

	public void setHuizhidjsj(String value) {
		setValue(ITEM_HUIZHIDJSJ, value);
	}

	public String getCuowudjr() {
		return getValue(ITEM_CUOWUDJR);
	}

	public void setCuowudjr(String value) {
		setValue(ITEM_CUOWUDJR, value);
	}

	public String getCuowudjsj() {
		return getValue(ITEM_CUOWUDJSJ);
	}

	public void setCuowudjsj(String value) {
		setValue(ITEM_CUOWUDJSJ, value);
	}

	/**
	 * Adding a field means adding an ITEM_ constant, plus a getter and setter that pass that
	 * constant to getValue and setValue the same way.
	 */
	public String getFawenzt() {
		return getValue(ITEM_FAWENZT);
	}

	public void setFawenzt(String value) {
		setValue(ITEM_FAWENZT, value);
	}

}
