package cn.rensaza.eac.vo.khgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
 * Value object for a customer's related contact or applicant details. There are twenty String
 * fields, and kh_jbxxb_id ties each one to a VoKhJbxxb record.
 */
public class VoKhKhxgxxb extends VoBase {

	/**
	 * Same value as the other value objects. Changing it breaks deserialization of instances
	 * written before the change.
	 */
	private static final long serialVersionUID = 200511110101002001L;
	/**
	 * 客户相关信息id
	 */
	public static final String ITEM_KH_KHXGXXB_ID = "kh_khxgxxb_id";
	/**
	 * 客户基本信息id
	 */
	public static final String ITEM_KH_JBXXB_ID = "kh_jbxxb_id";
	/**
	 * 首选联系方式
	 */
	public static final String ITEM_SHOUXUANLXFS = "shouxuanlxfs";
	/**
	 * 客户相关类型
	 */
	public static final String ITEM_KEHUXGLX = "kehuxglx";
	/**
	 * 地址(中)
	 */
	public static final String ITEM_DIZHIZ = "dizhiz";
	/**
	 * 地址(外)
	 */
	public static final String ITEM_DIZHIW = "dizhiw";
	/**
	 * 邮编
	 */
	public static final String ITEM_YOUBIAN = "youbian";
	/**
	 * 电话
	 */
	public static final String ITEM_DIANHUA = "dianhua";
	/**
	 * 传真
	 */
	public static final String ITEM_CHUANZHEN = "chuanzhen";
	/**
	 * 电子邮箱
	 */
	public static final String ITEM_DIANZIYX = "dianziyx";
	/**
	 * 联系人手机
	 */
	public static final String ITEM_LIANXIRSJ = "lianxirsj";
	/**
	 * 姓名(中)
	 */
	public static final String ITEM_XINGMING = "xingming";
	/**
	 * 姓名(外)
	 */
	public static final String ITEM_XINGMINGW = "xingmingw";
	/**
	 * 身份证号
	 */
	public static final String ITEM_SHENFENZH = "shenfenzh";
	/**
	 * 国籍
	 */
	public static final String ITEM_GUOJI = "guoji";
	/**
	 * 居所地
	 */
	public static final String ITEM_JUSUOD = "jusuod";
	/**
	 * 电子申请注册号
	 */
	public static final String ITEM_DIANZISQZCH = "dianzisqzch";
	/**
	 * 省/直辖市
	 */
	public static final String ITEM_SHENGZHIXS = "shengzhixs";
	/**
	 * 市/区县
	 */
	public static final String ITEM_SHIQX = "shiqx";
	/**
	 * 申请人类型
	 */
	public static final String ITEM_SHENQINGRLX = "shenqingrlx";
    
	/**
	 * Builds the object over an existing DataBus, which is handed straight to VoBase.
	 */
	public VoKhKhxgxxb(DataBus databus) {
		super(databus);
	}

	/**
	 * No-argument form for callers that fill the fields through the setters.
	 */
	public VoKhKhxgxxb(){
		super();
	}
	
	 /**
     * 设置客户相关信息id
     * 
     * @param value 客户相关信息id
     */
    public void setKh_khxgxxb_id(String value) {
        this.setValue(ITEM_KH_KHXGXXB_ID, value);
    }

    /**
     * 获取客户相关信息id
     * 
     * @return 客户相关信息id
     */
    public String getKh_khxgxxb_id() {
        return this.getValue(ITEM_KH_KHXGXXB_ID);
    }
    
	 /**
     * 设置客户基本信息id
     * 
     * @param value 客户基本信息id
     */
    public void setKh_jbxxb_id(String value) {
        // The same key string as VoKhJbxxb.ITEM_KH_JBXXB_ID. Both must change together.
        this.setValue(ITEM_KH_JBXXB_ID, value);
    }

    /**
     * 获取客户基本信息id
     * 
     * @return 客户基本信息id
     */
    public String getKh_jbxxb_id() {
        return this.getValue(ITEM_KH_JBXXB_ID);
    }
    
	 /**
     * 设置首选联系方式
     * 
     * @param value 首选联系方式
     */
    public void setShouxuanlxfs(String value) {
        this.setValue(ITEM_SHOUXUANLXFS, value);
    }

    /**
     * 获取首选联系方式
     * 
     * @return 首选联系方式
     */
    public String getShouxuanlxfs() {
        return this.getValue(ITEM_SHOUXUANLXFS);
    }
    
	 /**
     * 设置客户相关类型
     * 
     * @param value 客户相关类型
     */
    public void setKehuxglx(String value) {
        this.setValue(ITEM_KEHUXGLX, value);
    }

    /**
     * 获取客户相关类型
     * 
     * @return 客户相关类型
     */
    public String getKehuxglx() {
        return this.getValue(ITEM_KEHUXGLX);
    }
    
	 /**
     * 设置地址(中)
     * 
     * @param value 地址(中)
     */
    public void setDizhiz(String value) {
        // Addresses come in a pair: "dizhiz" for the Chinese form and "dizhiw" for the foreign
        // form. Each is set and read on its own.
        this.setValue(ITEM_DIZHIZ, value);
    }

    /**
     * 获取地址(中)
     * 
     * @return 地址(中)
     */
    public String getDizhiz() {
        return this.getValue(ITEM_DIZHIZ);
    }
    
	 /**
     * 设置地址(外)
     * 
     * @param value 地址(外)
     */
    public void setDizhiw(String value) {
        this.setValue(ITEM_DIZHIW, value);
    }

    /**
     * 获取地址(外)
     * 
     * @return 地址(外)
     */
    public String getDizhiw() {
        return this.getValue(ITEM_DIZHIW);
    }
    
	 /**
     * 设置邮编
     * 
     * @param value 邮编
     */
    public void setYoubian(String value) {
        this.setValue(ITEM_YOUBIAN, value);
    }

    /**
     * 获取邮编
     * 
     * @return 邮编
     */
    public String getYoubian() {
        return this.getValue(ITEM_YOUBIAN);
    }
    
	 /**
     * 设置电话
     * 
     * @param value 电话
     */
    public void setDianhua(String value) {
        this.setValue(ITEM_DIANHUA, value);
    }

    /**
     * 获取电话
     * 
     * @return 电话
     */
    public String getDianhua() {
        return this.getValue(ITEM_DIANHUA);
    }
    
	 /**
     * 设置传真
     * 
     * @param value 传真
     */
    public void setChuanzhen(String value) {
        this.setValue(ITEM_CHUANZHEN, value);
    }

    /**
     * 获取传真
     * 
     * @return 传真
     */
    public String getChuanzhen() {
        return this.getValue(ITEM_CHUANZHEN);
    }
    
	 /**
     * 设置电子邮箱
     * 
     * @param value 电子邮箱
     */
    public void setDianziyx(String value) {
        this.setValue(ITEM_DIANZIYX, value);
    }

    /**
     * 获取电子邮箱
     * 
     * @return 电子邮箱
     */
    public String getDianziyx() {
        return this.getValue(ITEM_DIANZIYX);
    }
    
	 /**
     * 设置联系人手机
     * 
     * @param value 联系人手机
     */
    public void setLianxirsj(String value) {
        this.setValue(ITEM_LIANXIRSJ, value);
    }

    /**
     * 获取联系人手机
     * 
     * @return 联系人手机
     */
    public String getLianxirsj() {
        return this.getValue(ITEM_LIANXIRSJ);
    }
    
	 /**
     * 设置姓名(中)
     * 
     * @param value 姓名(中)
     */
    public void setXingming(String value) {
        // Names follow the same pairing: "xingming" for the Chinese form and "xingmingw" for the
        // foreign form.
        this.setValue(ITEM_XINGMING, value);
    }

    /**
     * 获取姓名(中)
     * 
     * @return 姓名(中)
     */
    public String getXingming() {
        return this.getValue(ITEM_XINGMING);
    }
    
	 /**
     * 设置姓名(外)
     * 
     * @param value 姓名(外)
     */
    public void setXingmingw(String value) {
        this.setValue(ITEM_XINGMINGW, value);
    }

    /**
     * 获取姓名(外)
     * 
     * @return 姓名(外)
     */
    public String getXingmingw() {
        return this.getValue(ITEM_XINGMINGW);
    }
    
	 /**
     * 设置身份证号
     * 
     * @param value 身份证号
     */
    public void setShenfenzh(String value) {
        // The ID number is held as a String, so leading zeros and letters are kept as given.
        this.setValue(ITEM_SHENFENZH, value);
    }

    /**
     * 获取身份证号
     * 
     * @return 身份证号
     */
    public String getShenfenzh() {
        return this.getValue(ITEM_SHENFENZH);
    }
    
	 /**
     * 设置国籍
     * 
     * @param value 国籍
     */
    public void setGuoji(String value) {
        // The key "guoji" differs from VoKhJbxxb's "guojia" for nationality, so the two are not
        // interchangeable.
        this.setValue(ITEM_GUOJI, value);
    }

    /**
     * 获取国籍
     * 
     * @return 国籍
     */
    public String getGuoji() {
        return this.getValue(ITEM_GUOJI);
    }
    
	 /**
     * 设置居所地
     * 
     * @param value 居所地
     */
    public void setJusuod(String value) {
        this.setValue(ITEM_JUSUOD, value);
    }

    /**
     * 获取居所地
     * 
     * @return 居所地
     */
    public String getJusuod() {
        return this.getValue(ITEM_JUSUOD);
    }
    
	 /**
     * 设置电子申请注册号
     * 
     * @param value 电子申请注册号
     */
    public void setDianzisqzch(String value) {
        this.setValue(ITEM_DIANZISQZCH, value);
    }

    /**
     * 获取电子申请注册号
     * 
     * @return 电子申请注册号
     */
    public String getDianzisqzch() {
        return this.getValue(ITEM_DIANZISQZCH);
    }
    
	 /**
     * 设置省/直辖市
     * 
     * @param value 省/直辖市
     */
    public void setShengzhixs(String value) {
        // Province and city are separate fields, and no check here ties one to the other.
        this.setValue(ITEM_SHENGZHIXS, value);
    }

    /**
     * 获取省/直辖市
     * 
     * @return 省/直辖市
     */
    public String getShengzhixs() {
        return this.getValue(ITEM_SHENGZHIXS);
    }
    
	 /**
     * 设置市/区县
     * 
     * @param value 市/区县
     */
    public void setShiqx(String value) {
        this.setValue(ITEM_SHIQX, value);
    }

    /**
     * 获取市/区县
     * 
     * @return 市/区县
     */
    public String getShiqx() {
        return this.getValue(ITEM_SHIQX);
    }
    
	 /**
     * 设置申请人类型
     * 
     * @param value 申请人类型
     */
    public void setShenqingrlx(String value) {
        this.setValue(ITEM_SHENQINGRLX, value);
    }

    /**
     * 获取申请人类型
     * 
     * @return 申请人类型
     */
    public String getShenqingrlx() {
        return this.getValue(ITEM_SHENQINGRLX);
    }
    
}
