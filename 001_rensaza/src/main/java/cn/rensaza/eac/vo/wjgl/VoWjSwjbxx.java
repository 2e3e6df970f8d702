/*
 * Holds one record's fields in the inherited VoBase as string values keyed by the ITEM_ constants.
 * Every getter calls getValue and every setter calls setValue on its one constant. Most keys
 * repeat those of VoWjShouwenjbxx. This class lacks fachurq, jieshourq and jieshouz, and instead
 * adds laiwenfcrq, laiwenjg and fenfazt. It also carries fromDate and toDate, which hold a start
 * date and an end date beside the record's own fields. The class has no state of its own, whether
 * it was built empty or on a DataBus.
 */
package cn.rensaza.eac.vo.wjgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoWjSwjbxx extends VoBase {
	/**
	 * Serialization version, identical to the one in every other class of this package.
	 */
	private static final long serialVersionUID = 200511110101002001L;
	// 主表主键
	public static final String ITEM_WJ_SWJBXX_ID = "wj_swjbxx_id";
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
	// 来文发出日期
	public static final String ITEM_LAIWENFCRQ = "laiwenfcrq";
	// 来文方式
	public static final String ITEM_LAIWENFS = "laiwenfs";
	/**
	 * Two keys with no description. laiwenjz also appears in VoWjShouwenjbxx, while laiwenjg is
	 * declared only here.
	 */
	public static final String ITEM_LAIWENJZ = "laiwenjz";
	public static final String ITEM_LAIWENJG = "laiwenjg";
	// 来文地址
	public static final String ITEM_LAIWENDZ = "laiwendz";
	// 来文邮编
	public static final String ITEM_LAIWENYB = "laiwenyb";
	/**
	 * Keys with no description, spelled exactly as in VoWjShouwenjbxx.
	 */
	public static final String ITEM_LAIWENZXM = "laiwenzxm";
	public static final String ITEM_LAIWENPJ = "laiwenpj";
	public static final String ITEM_XIANGGUANKHDM = "xiangguankhdm";
	// 来文总件数
	public static final String ITEM_LAIWENZJS = "laiwenzjs";
	// 案件信息表id
	public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id";
	// 登记人
	public static final String ITEM_DENGJIR = "dengjir";
	// 登记时间
	public static final String ITEM_DENGJISJ = "dengjisj";
	// 接收人
	public static final String ITEM_JIESHOUR = "jieshour";
	// 分发状态
	public static final String ITEM_FENFAZT = "fenfazt";
	// 起始日期
	public static final String ITEM_FROMDATE = "fromDate";
	// 结束日期
	public static final String ITEM_TODATE = "toDate";

	/**
	 * Hands the DataBus to VoBase without setting any field.
	 */
	public VoWjSwjbxx(DataBus db) {
		super(db);
	}

	public VoWjSwjbxx() {
		// 构造VoBase对象
		super();
	}

	public String getWj_swjbxx_id() {
		return getValue(ITEM_WJ_SWJBXX_ID);
	}

	public void setWj_swjbxx_id(String value) {
		setValue(ITEM_WJ_SWJBXX_ID, value);
	}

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

	/**
	 * Kept as a String like every date here; no format is checked.
	 */
	public String getLaiwenfcrq() {
		return getValue(ITEM_LAIWENFCRQ);
	}

	public void setLaiwenfcrq(String value) {
		setValue(ITEM_LAIWENFCRQ, value);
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

	public String getLaiwenjg() {
		return getValue(ITEM_LAIWENJG);
	}

	public void setLaiwenjg(String value) {
		setValue(ITEM_LAIWENJG, value);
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
	 * The total count is a String and must be parsed by the caller before use as a number.
	 */
	public String getLaiwenzjs() {
		return getValue(ITEM_LAIWENZJS);
	}

	public void setLaiwenzjs(String value) {
		setValue(ITEM_LAIWENZJS, value);
	}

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

	public String getJieshour() {
		return getValue(ITEM_JIESHOUR);
	}

	public void setJieshour(String value) {
		setValue(ITEM_JIESHOUR, value);
	}

	/**
	 * The status is a free String; this class defines no allowed values for it.
	 */
	public String getFenfazt() {
		return getValue(ITEM_FENFAZT);
	}

	public void setFenfazt(String value) {
		setValue(ITEM_FENFAZT, value);
	}

	/**
	 * Unlike every other key here, fromDate and toDate are in mixed case. The strings are passed
	 * to getValue and setValue exactly as written, so renaming them changes which entry these
	 * accessors address.
	 */
	public String getFromDate() {
		return getValue(ITEM_FROMDATE);
	}

	public void setFromDate(String value) {
		setValue(ITEM_FROMDATE, value);
	}

	public String getToDate() {
		return getValue(ITEM_TODATE);
	}

	/**
	 * No ordering against fromDate is enforced here; both are plain Strings stored as given.
	 */
	public void setToDate(String value) {
		setValue(ITEM_TODATE, value);
	}

}
