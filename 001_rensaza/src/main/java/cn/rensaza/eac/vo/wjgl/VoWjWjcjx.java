/*
 * Holds one record's fields in the inherited VoBase as strings keyed by the ITEM_ constants. Each
 * getter and setter calls getValue or setValue with its own key. It carries caijixid, caijixmc and
 * caijixlx, the same three keys as VoWjWjcjxpz. It also has keys that tie the value caijixz to
 * wj_wjxx_id and aj_ajxxb_id.
 */
package cn.rensaza.eac.vo.wjgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoWjWjcjx extends VoBase {
	/**
	 * Serialization version shared with the other classes in this package.
	 */
	private static final long serialVersionUID = 200511110101002001L;
	// 主表主键
	public static final String ITEM_WJ_WJCJX_ID = "wj_wjcjx_id";
	// 采集项id
	public static final String ITEM_CAIJIXID = "caijixid";
	// 采集项名称
	public static final String ITEM_CAIJIXMC = "caijixmc";
	// 采集项类型
	public static final String ITEM_CAIJIXLX = "caijixlx";
	// 文件信息表id
	public static final String ITEM_WJ_WJXX_ID = "wj_wjxx_id";
	// 案件信息表id
	public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id";
	// 采集项值
	public static final String ITEM_CAIJIXZ = "caijixz";

	/**
	 * Passes the DataBus to VoBase; nothing else is set.
	 */
	public VoWjWjcjx(DataBus db) {
		super(db);
	}

	public VoWjWjcjx() {
		// 构造VoBase对象
		super();
	}

	public String getWj_wjcjx_id() {
		return getValue(ITEM_WJ_WJCJX_ID);
	}

	public void setWj_wjcjx_id(String value) {
		setValue(ITEM_WJ_WJCJX_ID, value);
	}

	public String getCaijixid() {
		return getValue(ITEM_CAIJIXID);
	}

	public void setCaijixid(String value) {
		setValue(ITEM_CAIJIXID, value);
	}

	public String getCaijixmc() {
		return getValue(ITEM_CAIJIXMC);
	}

	public void setCaijixmc(String value) {
		setValue(ITEM_CAIJIXMC, value);
	}

	public String getCaijixlx() {
		return getValue(ITEM_CAIJIXLX);
	}

	public void setCaijixlx(String value) {
		setValue(ITEM_CAIJIXLX, value);
	}

	public String getWj_wjxx_id() {
		return getValue(ITEM_WJ_WJXX_ID);
	}

	public void setWj_wjxx_id(String value) {
		setValue(ITEM_WJ_WJXX_ID, value);
	}

	public String getAj_ajxxb_id() {
		return getValue(ITEM_AJ_AJXXB_ID);
	}

	public void setAj_ajxxb_id(String value) {
		setValue(ITEM_AJ_AJXXB_ID, value);
	}

	/**
	 * The value is stored as a String whatever caijixlx holds, so any type-specific conversion is
	 * left to the caller.
	 */
	public String getCaijixz() {
		return getValue(ITEM_CAIJIXZ);
	}

	public void setCaijixz(String value) {
		setValue(ITEM_CAIJIXZ, value);
	}

}
