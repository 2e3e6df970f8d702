/*
 * Typed wrapper over a VoBase record with twenty-eight string fields. Each getter and setter hands
 * its ITEM_ constant to the inherited getValue or setValue, so the constants are the real field
 * names and the class keeps no state itself. The NEIBUQX, DIYICTX, DIERCTX and DISANCTX keys form
 * four parallel groups, each with a DW, a JZ and a TQTS member. All values are Strings, so numbers
 * such as day counts or rates must be parsed by callers, and this class checks none of them.
 */
package cn.rensaza.eac.vo.rwgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
* 任务定义表表对象
**/
public class VoRwRwdy extends VoBase {
    /**
     * Fixed serialization version; changing it makes standard Java deserialization reject
     * instances written under the old value.
     */
    private static final long serialVersionUID = 200511110101002001L;
	
	/** 任务标识 **/
	public static final String ITEM_RW_RWDY_ID = "rw_rwdy_id";
	/** 任务代码 **/
	public static final String ITEM_RENWUDM = "renwudm";
	/** 任务类别 **/
	public static final String ITEM_RENWULB = "renwulb";
	/** 任务类型 **/
	public static final String ITEM_RENWULX = "renwulx";
	/** 任务名称 **/
	public static final String ITEM_RENWUMC = "renwumc";
	/** 任务描述 **/
	public static final String ITEM_RENWUMS = "renwums";
	/** 任务执行人 **/
	public static final String ITEM_RENWUZXR = "renwuzxr";
	/** 有效标记 **/
	public static final String ITEM_YOUXIAOBJ = "youxiaobj";
	/** 创建方式 **/
	public static final String ITEM_CHUANGJIANFS = "chuangjianfs";
	/** 任务长度 **/
	public static final String ITEM_RENWUCD = "renwucd";
	/** 长度单位 **/
	public static final String ITEM_CHANGDUDW = "changdudw";
	/** 基准日类型 **/
	public static final String ITEM_JIZHUNRLX = "jizhunrlx";
	/** 计算方式 **/
	public static final String ITEM_JISUANFS = "jisuanfs";
	/** 内部期限基准 **/
	public static final String ITEM_NEIBUQXJZ = "neibuqxjz";
	/** 内部期限单位 **/
	public static final String ITEM_NEIBUQXDW = "neibuqxdw";
	/** 内部期限提前天数 **/
	public static final String ITEM_NEIBUQXTQTS = "neibuqxtqts";
	/** 第一次提醒单位 **/
	public static final String ITEM_DIYICTXDW = "diyictxdw";
	/** 第一次提醒基准 **/
	public static final String ITEM_DIYICTXJZ = "diyictxjz";
	/** 第一次提醒提前天数 **/
	public static final String ITEM_DIYICTXTQTS = "diyictxtqts";
	/** 第二次提醒单位 **/
	public static final String ITEM_DIERCTXDW = "dierctxdw";
	/** 第二次提醒基准 **/
	public static final String ITEM_DIERCTXJZ = "dierctxjz";
	/** 第二次提醒提前天数 **/
	public static final String ITEM_DIERCTXTQTS = "dierctxtqts";
	/** 第三次提醒单位 **/
	public static final String ITEM_DISANCTXDW = "disanctxdw";
	/** 第三次提醒基准 **/
	public static final String ITEM_DISANCTXJZ = "disanctxjz";
	/** 第三次提醒提前天数 **/
	public static final String ITEM_DISANCTXTQTS = "disanctxtqts";
	/** 程序调整方向 **/
	public static final String ITEM_CHENGXUTZFX = "chengxutzfx";
	/** 预警处理率 **/
	public static final String ITEM_YUJINGCLL = "yujingcll";
	/** 终止处理率 **/
	public static final String ITEM_ZHONGZHICLL = "zhongzhicll";

    /**
     * Wraps an existing DataBus by passing it to VoBase; all accessors then go through the base
     * class.
     */
    public VoRwRwdy(DataBus value) {
        super(value);
    }
    /**
     * Runs only the implicit VoBase no-argument constructor; fields are set afterwards through the
     * setters.
     */
    public VoRwRwdy(){
    }

	public String getRw_rwdy_id() {
		return getValue(ITEM_RW_RWDY_ID);
	}
	public void setRw_rwdy_id(String value) {
		setValue(ITEM_RW_RWDY_ID, value);
	}

	/**
	 * renwudm, renwulb, renwulx, renwumc, renwums and chengxutzfx use key strings spelled the same
	 * as in VoRwRwsl.
	 */
	public String getRenwudm() {
		return getValue(ITEM_RENWUDM);
	}
	public void setRenwudm(String value) {
		setValue(ITEM_RENWUDM, value);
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

	public String getRenwuzxr() {
		return getValue(ITEM_RENWUZXR);
	}
	public void setRenwuzxr(String value) {
		setValue(ITEM_RENWUZXR, value);
	}

	/**
	 * youxiaobj is a free String; which values count as set or unset is not defined in this class.
	 */
	public String getYouxiaobj() {
		return getValue(ITEM_YOUXIAOBJ);
	}
	public void setYouxiaobj(String value) {
		setValue(ITEM_YOUXIAOBJ, value);
	}

	public String getChuangjianfs() {
		return getValue(ITEM_CHUANGJIANFS);
	}
	public void setChuangjianfs(String value) {
		setValue(ITEM_CHUANGJIANFS, value);
	}

	/**
	 * Any arithmetic with renwucd and changdudw needs the caller to parse them first, since both
	 * are stored as Strings.
	 */
	public String getRenwucd() {
		return getValue(ITEM_RENWUCD);
	}
	public void setRenwucd(String value) {
		setValue(ITEM_RENWUCD, value);
	}

	public String getChangdudw() {
		return getValue(ITEM_CHANGDUDW);
	}
	public void setChangdudw(String value) {
		setValue(ITEM_CHANGDUDW, value);
	}

	public String getJizhunrlx() {
		return getValue(ITEM_JIZHUNRLX);
	}
	public void setJizhunrlx(String value) {
		setValue(ITEM_JIZHUNRLX, value);
	}

	public String getJisuanfs() {
		return getValue(ITEM_JISUANFS);
	}
	public void setJisuanfs(String value) {
		setValue(ITEM_JISUANFS, value);
	}

	/**
	 * Start of the four parallel groups; when a field is added to one group, the other three keep
	 * the same DW, JZ and TQTS shape only if they get it too.
	 */
	public String getNeibuqxjz() {
		return getValue(ITEM_NEIBUQXJZ);
	}
	public void setNeibuqxjz(String value) {
		setValue(ITEM_NEIBUQXJZ, value);
	}

	public String getNeibuqxdw() {
		return getValue(ITEM_NEIBUQXDW);
	}
	public void setNeibuqxdw(String value) {
		setValue(ITEM_NEIBUQXDW, value);
	}

	/**
	 * The TQTS values are Strings; a caller holding "3" must parse it to the integer 3 itself.
	 */
	public String getNeibuqxtqts() {
		return getValue(ITEM_NEIBUQXTQTS);
	}
	public void setNeibuqxtqts(String value) {
		setValue(ITEM_NEIBUQXTQTS, value);
	}

	public String getDiyictxdw() {
		return getValue(ITEM_DIYICTXDW);
	}
	public void setDiyictxdw(String value) {
		setValue(ITEM_DIYICTXDW, value);
	}

	public String getDiyictxjz() {
		return getValue(ITEM_DIYICTXJZ);
	}
	public void setDiyictxjz(String value) {
		setValue(ITEM_DIYICTXJZ, value);
	}

	public String getDiyictxtqts() {
		return getValue(ITEM_DIYICTXTQTS);
	}
	public void setDiyictxtqts(String value) {
		setValue(ITEM_DIYICTXTQTS, value);
	}

	public String getDierctxdw() {
		return getValue(ITEM_DIERCTXDW);
	}
	public void setDierctxdw(String value) {
		setValue(ITEM_DIERCTXDW, value);
	}

	public String getDierctxjz() {
		return getValue(ITEM_DIERCTXJZ);
	}
	public void setDierctxjz(String value) {
		setValue(ITEM_DIERCTXJZ, value);
	}

	public String getDierctxtqts() {
		return getValue(ITEM_DIERCTXTQTS);
	}
	public void setDierctxtqts(String value) {
		setValue(ITEM_DIERCTXTQTS, value);
	}

	public String getDisanctxdw() {
		return getValue(ITEM_DISANCTXDW);
	}
	public void setDisanctxdw(String value) {
		setValue(ITEM_DISANCTXDW, value);
	}

	public String getDisanctxjz() {
		return getValue(ITEM_DISANCTXJZ);
	}
	public void setDisanctxjz(String value) {
		setValue(ITEM_DISANCTXJZ, value);
	}

	public String getDisanctxtqts() {
		return getValue(ITEM_DISANCTXTQTS);
	}
	public void setDisanctxtqts(String value) {
		setValue(ITEM_DISANCTXTQTS, value);
	}

	/**
	 * Same key string as VoRwRwsl.ITEM_CHENGXUTZFX.
	 */
	public String getChengxutzfx() {
		return getValue(ITEM_CHENGXUTZFX);
	}
	public void setChengxutzfx(String value) {
		setValue(ITEM_CHENGXUTZFX, value);
	}

	/**
	 * yujingcll and zhongzhicll are stored as Strings, so any rate comparison needs parsing first;
	 * this class does not check their range.
	 */
	public String getYujingcll() {
		return getValue(ITEM_YUJINGCLL);
	}
	public void setYujingcll(String value) {
		setValue(ITEM_YUJINGCLL, value);
	}

	public String getZhongzhicll() {
		return getValue(ITEM_ZHONGZHICLL);
	}
	public void setZhongzhicll(String value) {
		setValue(ITEM_ZHONGZHICLL, value);
	}

}
