/*
 * Typed wrapper over a VoBase record with twenty-seven string fields; every getter/setter pair
 * passes its ITEM_ constant to the inherited getValue or setValue, so the constants are the stored
 * field names and the class holds no state of its own. Several keys (renwulb, renwulx, renwumc,
 * renwums, renwudm, chengxutzfx) are spelled the same as in VoRwRwdy, and aj_ajxxb_id matches
 * VoRwRwfj. All date and status values are plain Strings.
 */
package cn.rensaza.eac.vo.rwgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
* 任务实例表表对象
**/
public class VoRwRwsl extends VoBase {
    /**
     * Fixed serialization version; changing it makes standard Java deserialization reject
     * instances written under the old value.
     */
    private static final long serialVersionUID = 200511110101002001L;
	
	/** 任务实例标识 **/
	public static final String ITEM_RW_RWSL_ID = "rw_rwsl_id";
	/** 案件序号 **/
	public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id";
	/** 申请号 **/
	public static final String ITEM_SHENQINGH = "shenqingh";
	/** 任务类别 **/
	public static final String ITEM_RENWULB = "renwulb";
	/** 任务类型 **/
	public static final String ITEM_RENWULX = "renwulx";
	/** 任务名称 **/
	public static final String ITEM_RENWUMC = "renwumc";
	/** 任务描述 **/
	public static final String ITEM_RENWUMS = "renwums";
	/** 任务代码 **/
	public static final String ITEM_RENWUDM = "renwudm";
	/** 决限基准日类型 **/
	public static final String ITEM_JUEXIANJZRLX = "juexianjzrlx";
	/** 起始日 **/
	public static final String ITEM_QISHIR = "qishir";
	/** 决限日 **/
	public static final String ITEM_JUEXIANR = "juexianr";
	/** 内部决限日 **/
	public static final String ITEM_NEIBUJXR = "neibujxr";
	/** 第一次提醒日 **/
	public static final String ITEM_DIYICTXR = "diyictxr";
	/** 第二次提醒日 **/
	public static final String ITEM_DIERCTXR = "dierctxr";
	/** 第三次提醒日 **/
	public static final String ITEM_DISANCTXR = "disanctxr";
	/** 任务状态 **/
	public static final String ITEM_RENWUZT = "renwuzt";
	/** 紧急程度 **/
	public static final String ITEM_JINJICD = "jinjicd";
	/** 关联任务号 **/
	public static final String ITEM_GUANLIANRWH = "guanlianrwh";
	/** 关联业务代码 **/
	public static final String ITEM_GUANLIANYWDM = "guanlianywdm";
	/** 备注 **/
	public static final String ITEM_BEIZHU = "beizhu";
	/** 创建人 **/
	public static final String ITEM_CHUANGJIANR = "chuangjianr";
	/** 创建时间 **/
	public static final String ITEM_CHUANGJIANSJ = "chuangjiansj";
	/** 执行人 **/
	public static final String ITEM_ZHIXINGR = "zhixingr";
	/** 执行时间 **/
	public static final String ITEM_ZHIXINGSJ = "zhixingsj";
	/** 核销人 **/
	public static final String ITEM_HEXIAOR = "hexiaor";
	/** 核销时间 **/
	public static final String ITEM_HEXIAOSJ = "hexiaosj";
	/** 程序调整方向 **/
	public static final String ITEM_CHENGXUTZFX = "chengxutzfx";

    /**
     * Wraps an existing DataBus by passing it to VoBase, after which every accessor reads and
     * writes through the base class.
     */
    public VoRwRwsl(DataBus value) {
        super(value);
    }
    /**
     * Runs only the implicit VoBase no-argument constructor; fields are filled afterwards with the
     * setters.
     */
    public VoRwRwsl(){
    }

	public String getRw_rwsl_id() {
		return getValue(ITEM_RW_RWSL_ID);
	}
	public void setRw_rwsl_id(String value) {
		setValue(ITEM_RW_RWSL_ID, value);
	}

	public String getAj_ajxxb_id() {
		return getValue(ITEM_AJ_AJXXB_ID);
	}
	public void setAj_ajxxb_id(String value) {
		setValue(ITEM_AJ_AJXXB_ID, value);
	}

	public String getShenqingh() {
		return getValue(ITEM_SHENQINGH);
	}
	public void setShenqingh(String value) {
		setValue(ITEM_SHENQINGH, value);
	}

	public String getRenwulb() {
		return getValue(ITEM_RENWULB);
	}
	public void setRenwulb(String value) {
		setValue(ITEM_RENWULB, value);
	}

	public String getRenwulx() {
		return getValue(ITEM_RENWULX);
	}
	public void setRenwulx(String value) {
		setValue(ITEM_RENWULX, value);
	}

	public String getRenwumc() {
		return getValue(ITEM_RENWUMC);
	}
	public void setRenwumc(String value) {
		setValue(ITEM_RENWUMC, value);
	}

	public String getRenwums() {
		return getValue(ITEM_RENWUMS);
	}
	public void setRenwums(String value) {
		setValue(ITEM_RENWUMS, value);
	}

	/**
	 * renwudm sits after renwums here, but its key is identical to VoRwRwdy.ITEM_RENWUDM; the
	 * order of the accessors has no effect on storage.
	 */
	public String getRenwudm() {
		return getValue(ITEM_RENWUDM);
	}
	public void setRenwudm(String value) {
		setValue(ITEM_RENWUDM, value);
	}

	public String getJuexianjzrlx() {
		return getValue(ITEM_JUEXIANJZRLX);
	}
	public void setJuexianjzrlx(String value) {
		setValue(ITEM_JUEXIANJZRLX, value);
	}

	/**
	 * qishir, juexianr and neibujxr are independent Strings; this class neither computes one from
	 * another nor checks their order.
	 */
	public String getQishir() {
		return getValue(ITEM_QISHIR);
	}
	public void setQishir(String value) {
		setValue(ITEM_QISHIR, value);
	}

	public String getJuexianr() {
		return getValue(ITEM_JUEXIANR);
	}
	public void setJuexianr(String value) {
		setValue(ITEM_JUEXIANR, value);
	}

	public String getNeibujxr() {
		return getValue(ITEM_NEIBUJXR);
	}
	public void setNeibujxr(String value) {
		setValue(ITEM_NEIBUJXR, value);
	}

	/**
	 * diyictxr, dierctxr and disanctxr are set separately; nothing here requires all three to be
	 * present or in any order.
	 */
	public String getDiyictxr() {
		return getValue(ITEM_DIYICTXR);
	}
	public void setDiyictxr(String value) {
		setValue(ITEM_DIYICTXR, value);
	}

	public String getDierctxr() {
		return getValue(ITEM_DIERCTXR);
	}
	public void setDierctxr(String value) {
		setValue(ITEM_DIERCTXR, value);
	}

	public String getDisanctxr() {
		return getValue(ITEM_DISANCTXR);
	}
	public void setDisanctxr(String value) {
		setValue(ITEM_DISANCTXR, value);
	}

	/**
	 * renwuzt is a free String; the set of status values and any moves between them are not
	 * enforced by this class.
	 */
	public String getRenwuzt() {
		return getValue(ITEM_RENWUZT);
	}
	public void setRenwuzt(String value) {
		setValue(ITEM_RENWUZT, value);
	}

	public String getJinjicd() {
		return getValue(ITEM_JINJICD);
	}
	public void setJinjicd(String value) {
		setValue(ITEM_JINJICD, value);
	}

	/**
	 * guanlianrwh and guanlianywdm are stored as given; no lookup confirms that they point at an
	 * existing record.
	 */
	public String getGuanlianrwh() {
		return getValue(ITEM_GUANLIANRWH);
	}
	public void setGuanlianrwh(String value) {
		setValue(ITEM_GUANLIANRWH, value);
	}

	public String getGuanlianywdm() {
		return getValue(ITEM_GUANLIANYWDM);
	}
	public void setGuanlianywdm(String value) {
		setValue(ITEM_GUANLIANYWDM, value);
	}

	public String getBeizhu() {
		return getValue(ITEM_BEIZHU);
	}
	public void setBeizhu(String value) {
		setValue(ITEM_BEIZHU, value);
	}

	/**
	 * chuangjianr/chuangjiansj, zhixingr/zhixingsj and hexiaor/hexiaosj are separate String pairs;
	 * setting one member does not set its partner.
	 */
	public String getChuangjianr() {
		return getValue(ITEM_CHUANGJIANR);
	}
	public void setChuangjianr(String value) {
		setValue(ITEM_CHUANGJIANR, value);
	}

	public String getChuangjiansj() {
		return getValue(ITEM_CHUANGJIANSJ);
	}
	public void setChuangjiansj(String value) {
		setValue(ITEM_CHUANGJIANSJ, value);
	}

	public String getZhixingr() {
		return getValue(ITEM_ZHIXINGR);
	}
	public void setZhixingr(String value) {
		setValue(ITEM_ZHIXINGR, value);
	}

	public String getZhixingsj() {
		return getValue(ITEM_ZHIXINGSJ);
	}
	public void setZhixingsj(String value) {
		setValue(ITEM_ZHIXINGSJ, value);
	}

	public String getHexiaor() {
		return getValue(ITEM_HEXIAOR);
	}
	public void setHexiaor(String value) {
		setValue(ITEM_HEXIAOR, value);
	}

	public String getHexiaosj() {
		return getValue(ITEM_HEXIAOSJ);
	}
	public void setHexiaosj(String value) {
		setValue(ITEM_HEXIAOSJ, value);
	}

	/**
	 * Same key as VoRwRwdy.ITEM_CHENGXUTZFX, so the two objects name this field identically.
	 */
	public String getChengxutzfx() {
		return getValue(ITEM_CHENGXUTZFX);
	}
	public void setChengxutzfx(String value) {
		setValue(ITEM_CHENGXUTZFX, value);
	}

}
