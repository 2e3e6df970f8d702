/*
 * Typed wrapper over a VoBase record with fourteen string fields, each read and written by a
 * getter/setter pair that hands the matching ITEM_ constant to the inherited getValue or setValue.
 * The class keeps no state of its own; the constant strings are the stored field names.
 * Quantities, fees and dates are all Strings, with parsing left to callers.
 */
package cn.rensaza.eac.vo.rwgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
* 任务分解表表对象
**/
public class VoRwRwfj extends VoBase {
    /**
     * Fixed serialization version; altering it stops standard deserialization of instances written
     * with the old value.
     */
    private static final long serialVersionUID = 200511110101002001L;
	
	/** RW_RWFJ_ID **/
	public static final String ITEM_RW_RWFJ_ID = "rw_rwfj_id";
	/** AJ_AJXXB_ID **/
	public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id";
	/** 类型 **/
	public static final String ITEM_LEIXING = "leixing";
	/** 工作要求 **/
	public static final String ITEM_GONGZUOYQ = "gongzuoyq";
	/** 计划完成日 **/
	public static final String ITEM_JIHUAWCR = "jihuawcr";
	/** 执行人 **/
	public static final String ITEM_ZHIXINGR = "zhixingr";
	/** 实际完成日 **/
	public static final String ITEM_SHIJIWCR = "shijiwcr";
	/** 工作量 **/
	public static final String ITEM_GONGZUOL = "gongzuol";
	/** 单位 **/
	public static final String ITEM_DANWEI = "danwei";
	/** 外包费用 **/
	public static final String ITEM_WAIBAOFY = "waibaofy";
	/** 工作总量 **/
	public static final String ITEM_GONGZUOZL = "gongzuozl";
	/** 备注 **/
	public static final String ITEM_BEIZHU = "beizhu";
	/** 主办人 **/
	public static final String ITEM_ZHUBANR = "zhubanr";
	/** 分配时间 **/
	public static final String ITEM_FENPEISJ = "fenpeisj";

    /**
     * Wraps an existing DataBus by passing it to VoBase.
     */
    public VoRwRwfj(DataBus value) {
        super(value);
    }
    /**
     * Uses only the implicit VoBase no-argument constructor; fields are filled through the
     * setters.
     */
    public VoRwRwfj(){
    }

	public String getRw_rwfj_id() {
		return getValue(ITEM_RW_RWFJ_ID);
	}
	public void setRw_rwfj_id(String value) {
		setValue(ITEM_RW_RWFJ_ID, value);
	}

	/**
	 * aj_ajxxb_id is the same key string as in VoRwRwsl, so both objects name this field
	 * identically.
	 */
	public String getAj_ajxxb_id() {
		return getValue(ITEM_AJ_AJXXB_ID);
	}
	public void setAj_ajxxb_id(String value) {
		setValue(ITEM_AJ_AJXXB_ID, value);
	}

	public String getLeixing() {
		return getValue(ITEM_LEIXING);
	}
	public void setLeixing(String value) {
		setValue(ITEM_LEIXING, value);
	}

	public String getGongzuoyq() {
		return getValue(ITEM_GONGZUOYQ);
	}
	public void setGongzuoyq(String value) {
		setValue(ITEM_GONGZUOYQ, value);
	}

	/**
	 * jihuawcr and shijiwcr are separate Strings with no ordering or format check between them.
	 */
	public String getJihuawcr() {
		return getValue(ITEM_JIHUAWCR);
	}
	public void setJihuawcr(String value) {
		setValue(ITEM_JIHUAWCR, value);
	}

	public String getZhixingr() {
		return getValue(ITEM_ZHIXINGR);
	}
	public void setZhixingr(String value) {
		setValue(ITEM_ZHIXINGR, value);
	}

	public String getShijiwcr() {
		return getValue(ITEM_SHIJIWCR);
	}
	public void setShijiwcr(String value) {
		setValue(ITEM_SHIJIWCR, value);
	}

	/**
	 * gongzuol, danwei and gongzuozl are independent Strings; nothing here derives gongzuozl from
	 * gongzuol or checks that they agree.
	 */
	public String getGongzuol() {
		return getValue(ITEM_GONGZUOL);
	}
	public void setGongzuol(String value) {
		setValue(ITEM_GONGZUOL, value);
	}

	public String getDanwei() {
		return getValue(ITEM_DANWEI);
	}
	public void setDanwei(String value) {
		setValue(ITEM_DANWEI, value);
	}

	/**
	 * waibaofy is a String, so a value such as "120.50" must be parsed by the caller before any
	 * sum.
	 */
	public String getWaibaofy() {
		return getValue(ITEM_WAIBAOFY);
	}
	public void setWaibaofy(String value) {
		setValue(ITEM_WAIBAOFY, value);
	}

	public String getGongzuozl() {
		return getValue(ITEM_GONGZUOZL);
	}
	public void setGongzuozl(String value) {
		setValue(ITEM_GONGZUOZL, value);
	}

	public String getBeizhu() {
		return getValue(ITEM_BEIZHU);
	}
	public void setBeizhu(String value) {
		setValue(ITEM_BEIZHU, value);
	}

	public String getZhubanr() {
		return getValue(ITEM_ZHUBANR);
	}
	public void setZhubanr(String value) {
		setValue(ITEM_ZHUBANR, value);
	}

	public String getFenpeisj() {
		return getValue(ITEM_FENPEISJ);
	}
	public void setFenpeisj(String value) {
		setValue(ITEM_FENPEISJ, value);
	}

}
