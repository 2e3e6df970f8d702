/*
 * Holds a primary key and the three caijix fields as string values in the inherited VoBase. Each
 * accessor passes its ITEM_ constant to getValue or setValue, and the caijix keys match the ones
 * in VoWjWjcjx.
 */
package cn.rensaza.eac.vo.wjgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoWjWjcjxpz extends VoBase {
	private static final long serialVersionUID = 200511110101002001L;
	// 主表主键
	public static final String ITEM_WJ_WJCJXPZ_ID = "wj_wjcjxpz_id";
	// 采集项id
	public static final String ITEM_CAIJIXID = "caijixid";
	// 采集项名称
	public static final String ITEM_CAIJIXMC = "caijixmc";
	// 采集项类型
	public static final String ITEM_CAIJIXLX = "caijixlx";

	/**
	 * Hands the DataBus to VoBase without setting any field.
	 */
	public VoWjWjcjxpz(DataBus db) {
		super(db);
	}

	public VoWjWjcjxpz() {
		// 构造VoBase对象
		super();
	}

	public String getWj_wjcjxpz_id() {
		return getValue(ITEM_WJ_WJCJXPZ_ID);
	}

	public void setWj_wjcjxpz_id(String value) {
		setValue(ITEM_WJ_WJCJXPZ_ID, value);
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

}
