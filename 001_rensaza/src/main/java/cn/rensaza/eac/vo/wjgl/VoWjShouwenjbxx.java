/*
 * Holds one record's fields in the inherited VoBase as string values keyed by the ITEM_ constants.
 * Each key has one getter and one setter, which call getValue or setValue with that constant. Many
 * keys, such as shouwenrq, laiwenfs and aj_ajxxb_id, use the same strings as VoWjSwjbxx, so the
 * two classes address matching fields by identical keys. The class keeps nothing of its own beyond
 * the constants and the serialization version. It can start empty or wrap a DataBus passed to
 * VoBase.
 */
package cn.rensaza.eac.vo.wjgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoWjShouwenjbxx extends VoBase {
	/**
	 * Serialization version; the same number appears in every other class of this package.
	 */
	private static final long serialVersionUID = 200511110101002001L;
	// 主表主键
	public static final String ITEM_WJ_SHOUWENJBXX_ID = "wj_shouwenjbxx_id";
	// 收文日期
	public static final String ITEM_SHOUWENRQ = "shouwenrq";
	// 收文类型
	public static final String ITEM_SHOUWENLX = "shouwenlx";
	// 收文分类
	public static final String ITEM_SHOUWENFL = "shouwenfl";
	// 紧急程度
	public static final String ITEM_JINJICD = "jinjicd";
	// 收文摘要
	public static final String ITEM_SHOUWENZY = "shouwenzy";
	// 来文方式
	public static final String ITEM_LAIWENFS = "laiwenfs";
	/**
	 * Key without a description; VoWjSwjbxx declares the same laiwenjz string.
	 */
	public static final String ITEM_LAIWENJZ = "laiwenjz";
	// 来文地址
	public static final String ITEM_LAIWENDZ = "laiwendz";
	// 来文邮编
	public static final String ITEM_LAIWENYB = "laiwenyb";
	// 发出日期
	public static final String ITEM_FACHURQ = "fachurq";
	// 接收日期
	public static final String ITEM_JIESHOURQ = "jieshourq";
	/**
	 * These three keys carry no description. VoWjSwjbxx also declares laiwenzxm, laiwenpj and
	 * xiangguankhdm with identical strings.
	 */
	public static final String ITEM_LAIWENZXM = "laiwenzxm";
	public static final String ITEM_LAIWENPJ = "laiwenpj";
	public static final String ITEM_XIANGGUANKHDM = "xiangguankhdm";
	// 来文总件数
	public static final String ITEM_LAIWENZJS = "laiwenzjs";
	// 案件信息表ID
	public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id";
	// 登记人
	public static final String ITEM_DENGJIR = "dengjir";
	// 登记时间
	public static final String ITEM_DENGJISJ = "dengjisj";
	// 接收组
	public static final String ITEM_JIESHOUZ = "jieshouz";
	// 接收人
	public static final String ITEM_JIESHOUR = "jieshour";

	/**
	 * Passes the DataBus to VoBase unchanged; no field is set here.
	 */
	public VoWjShouwenjbxx(DataBus db) {
		super(db);
	}

	public VoWjShouwenjbxx() {
		// 构造VoBase对象
		super();
	}

	public String getWj_shouwenjbxx_id() {
		return getValue(ITEM_WJ_SHOUWENJBXX_ID);
	}

	public void setWj_shouwenjbxx_id(String value) {
		setValue(ITEM_WJ_SHOUWENJBXX_ID, value);
	}

	/**
	 * Dates are stored and returned as Strings with no parsing or checking, so their format is set
	 * by whoever calls setShouwenrq.
	 */
	public String getShouwenrq() {
		return getValue(ITEM_SHOUWENRQ);
	}

	public void setShouwenrq(String value) {
		setValue(ITEM_SHOUWENRQ, value);
	}

	public String getShouwenlx() {
		return getValue(ITEM_SHOUWENLX);
	}

	public void setShouwenlx(String value) {
		setValue(ITEM_SHOUWENLX, value);
	}

	public String getShouwenfl() {
		return getValue(ITEM_SHOUWENFL);
	}

	public void setShouwenfl(String value) {
		setValue(ITEM_SHOUWENFL, value);
	}

	public String getJinjicd() {
		return getValue(ITEM_JINJICD);
	}

	public void setJinjicd(String value) {
		setValue(ITEM_JINJICD, value);
	}

	public String getShouwenzy() {
		return getValue(ITEM_SHOUWENZY);
	}

	public void setShouwenzy(String value) {
		setValue(ITEM_SHOUWENZY, value);
	}

	public String getLaiwenfs() {
		return getValue(ITEM_LAIWENFS);
	}

	public void setLaiwenfs(String value) {
		setValue(ITEM_LAIWENFS, value);
	}

	public String getLaiwenjz() {
		return getValue(ITEM_LAIWENJZ);
	}

	public void setLaiwenjz(String value) {
		setValue(ITEM_LAIWENJZ, value);
	}

	public String getLaiwendz() {
		return getValue(ITEM_LAIWENDZ);
	}

	public void setLaiwendz(String value) {
		setValue(ITEM_LAIWENDZ, value);
	}

	public String getLaiwenyb() {
		return getValue(ITEM_LAIWENYB);
	}

	public void setLaiwenyb(String value) {
		setValue(ITEM_LAIWENYB, value);
	}

	public String getFachurq() {
		return getValue(ITEM_FACHURQ);
	}

	public void setFachurq(String value) {
		setValue(ITEM_FACHURQ, value);
	}

	public String getJieshourq() {
		return getValue(ITEM_JIESHOURQ);
	}

	public void setJieshourq(String value) {
		setValue(ITEM_JIESHOURQ, value);
	}

	public String getLaiwenzxm() {
		return getValue(ITEM_LAIWENZXM);
	}

	public void setLaiwenzxm(String value) {
		setValue(ITEM_LAIWENZXM, value);
	}

	public String getLaiwenpj() {
		return getValue(ITEM_LAIWENPJ);
	}

	public void setLaiwenpj(String value) {
		setValue(ITEM_LAIWENPJ, value);
	}

	public String getXiangguankhdm() {
		return getValue(ITEM_XIANGGUANKHDM);
	}

	public void setXiangguankhdm(String value) {
		setValue(ITEM_XIANGGUANKHDM, value);
	}

	/**
	 * The total count is a String; parse it before comparing or summing.
	 */
	public String getLaiwenzjs() {
		return getValue(ITEM_LAIWENZJS);
	}

	public void setLaiwenzjs(String value) {
		setValue(ITEM_LAIWENZJS, value);
	}

	/**
	 * The aj_ajxxb_id key string is shared with VoWjSwjbxx and VoWjWjcjx, so the same key reads
	 * this field in each of them.
	 */
	public String getAj_ajxxb_id() {
		return getValue(ITEM_AJ_AJXXB_ID);
	}

	public void setAj_ajxxb_id(String value) {
		setValue(ITEM_AJ_AJXXB_ID, value);
	}

	public String getDengjir() {
		return getValue(ITEM_DENGJIR);
	}

	public void setDengjir(String value) {
		setValue(ITEM_DENGJIR, value);
	}

	public String getDengjisj() {
		return getValue(ITEM_DENGJISJ);
	}

	public void setDengjisj(String value) {
		setValue(ITEM_DENGJISJ, value);
	}

	/**
	 * The key jieshouz is declared only in this class. VoWjSwjbxx has jieshour but no jieshouz.
	 */
	public String getJieshouz() {
		return getValue(ITEM_JIESHOUZ);
	}

	public void setJieshouz(String value) {
		setValue(ITEM_JIESHOUZ, value);
	}

	public String getJieshour() {
		return getValue(ITEM_JIESHOUR);
	}

	public void setJieshour(String value) {
		setValue(ITEM_JIESHOUR, value);
	}

}
