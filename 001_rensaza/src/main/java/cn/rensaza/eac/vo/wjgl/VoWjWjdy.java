/*
 * Holds one record's fields as string values in the inherited VoBase, with a getter and a setter
 * per ITEM_ constant that call getValue or setValue on that key. VoWjFwjbxxb also uses the leixing
 * key. The keys leibie, wenjianbm, wenjianmc, yuzhong and mobanlj appear only here.
 */
package cn.rensaza.eac.vo.wjgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoWjWjdy extends VoBase {
	/**
	 * Serialization version, the same number as the other classes in this package.
	 */
	private static final long serialVersionUID = 200511110101002001L;
	// 主表主键
	public static final String ITEM_WJ_WJDY_ID = "wj_wjdy_id";
	// 类型
	public static final String ITEM_LEIXING = "leixing";
	// 类别
	public static final String ITEM_LEIBIE = "leibie";
	// 文件编码
	public static final String ITEM_WENJIANBM = "wenjianbm";
	// 文件名称
	public static final String ITEM_WENJIANMC = "wenjianmc";
	// 语种
	public static final String ITEM_YUZHONG = "yuzhong";
	// 模板路径
	public static final String ITEM_MOBANLJ = "mobanlj";

	/**
	 * Passes the DataBus to VoBase unchanged.
	 */
	public VoWjWjdy(DataBus db) {
		super(db);
	}

	public VoWjWjdy() {
		// 构造VoBase对象
		super();
	}

	public String getWj_wjdy_id() {
		return getValue(ITEM_WJ_WJDY_ID);
	}

	public void setWj_wjdy_id(String value) {
		setValue(ITEM_WJ_WJDY_ID, value);
	}

	public String getLeixing() {
		return getValue(ITEM_LEIXING);
	}

	public void setLeixing(String value) {
		setValue(ITEM_LEIXING, value);
	}

	public String getLeibie() {
		return getValue(ITEM_LEIBIE);
	}

	public void setLeibie(String value) {
		setValue(ITEM_LEIBIE, value);
	}

	public String getWenjianbm() {
		return getValue(ITEM_WENJIANBM);
	}

	public void setWenjianbm(String value) {
		setValue(ITEM_WENJIANBM, value);
	}

	public String getWenjianmc() {
		return getValue(ITEM_WENJIANMC);
	}

	public void setWenjianmc(String value) {
		setValue(ITEM_WENJIANMC, value);
	}

	public String getYuzhong() {
		return getValue(ITEM_YUZHONG);
	}

	public void setYuzhong(String value) {
		setValue(ITEM_YUZHONG, value);
	}

	/**
	 * The path is a plain String; this class neither resolves nor checks it.
	 */
	public String getMobanlj() {
		return getValue(ITEM_MOBANLJ);
	}

	public void setMobanlj(String value) {
		setValue(ITEM_MOBANLJ, value);
	}

}
