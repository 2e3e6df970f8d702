/*
 * Typed wrapper over a VoBase record with sixteen string fields. Every accessor passes its
 * matching ITEM_ constant to the inherited getValue or setValue, so the constant strings are the
 * real field names and the getters and setters hold no state of their own. Each value, the time
 * fields included, is a String, and any parsing is left to callers.
 */
package cn.rensaza.eac.vo.khgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
* 外方代理机构表表对象
**/
public class VoKhWfdljg extends VoBase {
    /**
     * Same literal as the other table objects shown here; it only has to stay fixed for this
     * class, since changing it breaks deserialization of instances serialized before the change.
     */
    private static final long serialVersionUID = 200511110101002001L;
	
	/** 机构标识 **/
	public static final String ITEM_KH_WFDLJG_ID = "kh_wfdljg_id";
	/** 机构名称 **/
	public static final String ITEM_JIGOUMC = "jigoumc";
	/** 联系人姓名 **/
	public static final String ITEM_LIANXIRXM = "lianxirxm";
	/** 联系人手机 **/
	public static final String ITEM_LIANXIRSJ = "lianxirsj";
	/** 国家 **/
	public static final String ITEM_GUOJIA = "guojia";
	/** 电子邮箱 **/
	public static final String ITEM_DIANZIYX = "dianziyx";
	/** 传真 **/
	public static final String ITEM_CHUANZHEN = "chuanzhen";
	/** 电话 **/
	public static final String ITEM_DIANHUA = "dianhua";
	/** 地址 **/
	public static final String ITEM_DIZHIZ = "dizhiz";
	/** 邮编 **/
	public static final String ITEM_YOUBIAN = "youbian";
	/** 首选联系方式 **/
	public static final String ITEM_SHOUXUANLXFS = "shouxuanlxfs";
	/** 备注 **/
	public static final String ITEM_BEIZHU = "beizhu";
	/** 修改时间 **/
	public static final String ITEM_XIUGAISJ = "xiugaisj";
	/** 修改人 **/
	public static final String ITEM_XIUGAIR = "xiugair";
	/** 登记时间 **/
	public static final String ITEM_DENGJISJ = "dengjisj";
	/** 登记人 **/
	public static final String ITEM_DENGJIR = "dengjir";

    /**
     * Wraps an existing DataBus by handing it to VoBase; the accessors then read and write through
     * whatever the base class holds.
     */
    public VoKhWfdljg(DataBus value) {
        super(value);
    }
    /**
     * Calls only the implicit no-argument VoBase constructor; fields are then filled through the
     * setters.
     */
    public VoKhWfdljg(){
    }

	/**
	 * The key strings act as the stored field names, so renaming a constant changes which value
	 * the accessors reach while the Java method names stay the same.
	 */
	public String getKh_wfdljg_id() {
		return getValue(ITEM_KH_WFDLJG_ID);
	}
	public void setKh_wfdljg_id(String value) {
		setValue(ITEM_KH_WFDLJG_ID, value);
	}

	public String getJigoumc() {
		return getValue(ITEM_JIGOUMC);
	}
	public void setJigoumc(String value) {
		setValue(ITEM_JIGOUMC, value);
	}

	public String getLianxirxm() {
		return getValue(ITEM_LIANXIRXM);
	}
	public void setLianxirxm(String value) {
		setValue(ITEM_LIANXIRXM, value);
	}

	public String getLianxirsj() {
		return getValue(ITEM_LIANXIRSJ);
	}
	public void setLianxirsj(String value) {
		setValue(ITEM_LIANXIRSJ, value);
	}

	public String getGuojia() {
		return getValue(ITEM_GUOJIA);
	}
	public void setGuojia(String value) {
		setValue(ITEM_GUOJIA, value);
	}

	public String getDianziyx() {
		return getValue(ITEM_DIANZIYX);
	}
	public void setDianziyx(String value) {
		setValue(ITEM_DIANZIYX, value);
	}

	public String getChuanzhen() {
		return getValue(ITEM_CHUANZHEN);
	}
	public void setChuanzhen(String value) {
		setValue(ITEM_CHUANZHEN, value);
	}

	public String getDianhua() {
		return getValue(ITEM_DIANHUA);
	}
	public void setDianhua(String value) {
		setValue(ITEM_DIANHUA, value);
	}

	public String getDizhiz() {
		return getValue(ITEM_DIZHIZ);
	}
	public void setDizhiz(String value) {
		setValue(ITEM_DIZHIZ, value);
	}

	public String getYoubian() {
		return getValue(ITEM_YOUBIAN);
	}
	public void setYoubian(String value) {
		setValue(ITEM_YOUBIAN, value);
	}

	public String getShouxuanlxfs() {
		return getValue(ITEM_SHOUXUANLXFS);
	}
	public void setShouxuanlxfs(String value) {
		setValue(ITEM_SHOUXUANLXFS, value);
	}

	public String getBeizhu() {
		return getValue(ITEM_BEIZHU);
	}
	public void setBeizhu(String value) {
		setValue(ITEM_BEIZHU, value);
	}

	/**
	 * xiugaisj and dengjisj are plain Strings here; this class enforces no date format on them.
	 */
	public String getXiugaisj() {
		return getValue(ITEM_XIUGAISJ);
	}
	public void setXiugaisj(String value) {
		setValue(ITEM_XIUGAISJ, value);
	}

	public String getXiugair() {
		return getValue(ITEM_XIUGAIR);
	}
	public void setXiugair(String value) {
		setValue(ITEM_XIUGAIR, value);
	}

	public String getDengjisj() {
		return getValue(ITEM_DENGJISJ);
	}
	public void setDengjisj(String value) {
		setValue(ITEM_DENGJISJ, value);
	}

	public String getDengjir() {
		return getValue(ITEM_DENGJIR);
	}
	public void setDengjir(String value) {
		setValue(ITEM_DENGJIR, value);
	}

}
