package cn.rensaza.eac.vo.khgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
 * Value object for a customer's basic record. All thirty fields are Strings, including the times,
 * the discount rate and the billing marks. Its kh_jbxxb_id is the key that VoKhKhwj, VoKhKhxgxxb
 * and VoKhKhyq also declare to point back to a customer.
 */
public class VoKhJbxxb extends VoBase {

	/**
	 * Same value as the other value objects. Changing it breaks deserialization of instances
	 * written before the change.
	 */
	private static final long serialVersionUID = 200511110101002001L;
	/**
	 * 客户基本信息id
	 */
	public static final String ITEM_KH_JBXXB_ID = "kh_jbxxb_id";
	/**
	 * 客户类型
	 */
	public static final String ITEM_KEHULX = "kehulx";
	/**
	 * 客户全称(中文)
	 */
	public static final String ITEM_KEHUQCZW = "kehuqczw";
	/**
	 * 客户全称(外文）
	 */
	public static final String ITEM_KEHUQCWW = "kehuqcww";
	/**
	 * 客户简称
	 */
	public static final String ITEM_KEHUJC = "kehujc";
	/**
	 * 案源信息id
	 */
	public static final String ITEM_KH_AYRXXB_ID = "kh_ayrxxb_id";
	/**
	 * 备注
	 */
	public static final String ITEM_BEIZHU = "beizhu";
	/**
	 * 国籍
	 */
	public static final String ITEM_GUOJIA = "guojia";
	/**
	 * 语种
	 */
	public static final String ITEM_YUZHONG = "yuzhong";
	/**
	 * 主要业务往来
	 */
	public static final String ITEM_ZHUYEWZ = "zhuyewz";
	/**
	 * 信用评级
	 */
	public static final String ITEM_XINYONGJB = "xinyongjb";
	/**
	 * 客户性质
	 */
	public static final String ITEM_KEHUXZ = "kehuxz";
	/**
	 * 代理律所
	 */
	public static final String ITEM_DAILILY = "dailily";
	/**
	 * 管理者
	 */
	public static final String ITEM_GUANLIZ = "guanliz";
	/**
	 * 客户状态
	 */
	public static final String ITEM_KEHUZT = "kehuzt";
	/**
	 * 登记状态
	 */
	public static final String ITEM_DENGJIZT = "dengjizt";
	/**
	 * 登记人
	 */
	public static final String ITEM_DENGJIR = "dengjir";
	/**
	 * 登记时间
	 */
	public static final String ITEM_DENGJISJ = "dengjisj";
	/**
	 * 复核人
	 */
	public static final String ITEM_FUHER = "fuher";
	/**
	 * 复核时间
	 */
	public static final String ITEM_FUHESJ = "fuhesj";
	/**
	 * 修改人
	 */
	public static final String ITEM_XIUGAIR = "xiugair";
	/**
	 * 修改时间
	 */
	public static final String ITEM_XIUGAISJ = "xiugaisj";
	/**
	 * 收费方式
	 */
	public static final String ITEM_SHOUFEIFS = "shoufeifs";
	/**
	 * 折扣率
	 */
	public static final String ITEM_ZHEKOUL = "zhekoul";
	/**
	 * 官费单据
	 */
	public static final String ITEM_GUANFEIDJ = "guanfeidj";
	/**
	 * 年费单据
	 */
	public static final String ITEM_NIANFEIDJ = "nianfeidj";
	/**
	 * 结算币种
	 */
	public static final String ITEM_JIESUANBZ = "jiesuanbz";
	/**
	 * 官费分配标记
	 */
	public static final String ITEM_GUANFEIFP = "guanfeifp";
	/**
	 * 费用备注
	 */
	public static final String ITEM_FEIYONGBZ = "feiyongbz";
    
	/**
	 * Builds the object over an existing DataBus, which is handed straight to VoBase.
	 */
	public VoKhJbxxb(DataBus databus) {
		super(databus);
	}

	/**
	 * No-argument form for callers that fill the fields through the setters.
	 */
	public VoKhJbxxb(){
		super();
	}
	
	 /**
     * 设置客户基本信息id
     * 
     * @param value 客户基本信息id
     */
    public void setKh_jbxxb_id(String value) {
        // The key "kh_jbxxb_id" is repeated word for word in VoKhKhwj, VoKhKhxgxxb and VoKhKhyq.
        // Renaming it here alone would leave those classes on the old string.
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
     * 设置客户类型
     * 
     * @param value 客户类型
     */
    public void setKehulx(String value) {
        this.setValue(ITEM_KEHULX, value);
    }

    /**
     * 获取客户类型
     * 
     * @return 客户类型
     */
    public String getKehulx() {
        return this.getValue(ITEM_KEHULX);
    }
    
	 /**
     * 设置客户全称(中文)
     * 
     * @param value 客户全称(中文)
     */
    public void setKehuqczw(String value) {
        this.setValue(ITEM_KEHUQCZW, value);
    }

    /**
     * 获取客户全称(中文)
     * 
     * @return 客户全称(中文)
     */
    public String getKehuqczw() {
        return this.getValue(ITEM_KEHUQCZW);
    }
    
	 /**
     * 设置客户全称(外文）
     * 
     * @param value 客户全称(外文）
     */
    public void setKehuqcww(String value) {
        this.setValue(ITEM_KEHUQCWW, value);
    }

    /**
     * 获取客户全称(外文）
     * 
     * @return 客户全称(外文）
     */
    public String getKehuqcww() {
        return this.getValue(ITEM_KEHUQCWW);
    }
    
	 /**
     * 设置客户简称
     * 
     * @param value 客户简称
     */
    public void setKehujc(String value) {
        this.setValue(ITEM_KEHUJC, value);
    }

    /**
     * 获取客户简称
     * 
     * @return 客户简称
     */
    public String getKehujc() {
        return this.getValue(ITEM_KEHUJC);
    }
    
	 /**
     * 设置案源信息id
     * 
     * @param value 案源信息id
     */
    public void setKh_ayrxxb_id(String value) {
        // The same key string as VoKhAyrxxb.ITEM_KH_AYRXXB_ID, so a customer's value can be
        // matched against a case-source person's id.
        this.setValue(ITEM_KH_AYRXXB_ID, value);
    }

    /**
     * 获取案源信息id
     * 
     * @return 案源信息id
     */
    public String getKh_ayrxxb_id() {
        return this.getValue(ITEM_KH_AYRXXB_ID);
    }
    
	 /**
     * 设置备注
     * 
     * @param value 备注
     */
    public void setBeizhu(String value) {
        this.setValue(ITEM_BEIZHU, value);
    }

    /**
     * 获取备注
     * 
     * @return 备注
     */
    public String getBeizhu() {
        return this.getValue(ITEM_BEIZHU);
    }
    
	 /**
     * 设置国籍
     * 
     * @param value 国籍
     */
    public void setGuojia(String value) {
        // Nationality is keyed "guojia" here but "guoji" in VoKhKhxgxxb. Code copying between the
        // two classes has to map one key to the other.
        this.setValue(ITEM_GUOJIA, value);
    }

    /**
     * 获取国籍
     * 
     * @return 国籍
     */
    public String getGuojia() {
        return this.getValue(ITEM_GUOJIA);
    }
    
	 /**
     * 设置语种
     * 
     * @param value 语种
     */
    public void setYuzhong(String value) {
        // The language key here is "yuzhong", while VoBeaconSecUser uses "language" for its
        // language field. The two do not match.
        this.setValue(ITEM_YUZHONG, value);
    }

    /**
     * 获取语种
     * 
     * @return 语种
     */
    public String getYuzhong() {
        return this.getValue(ITEM_YUZHONG);
    }
    
	 /**
     * 设置主要业务往来
     * 
     * @param value 主要业务往来
     */
    public void setZhuyewz(String value) {
        this.setValue(ITEM_ZHUYEWZ, value);
    }

    /**
     * 获取主要业务往来
     * 
     * @return 主要业务往来
     */
    public String getZhuyewz() {
        return this.getValue(ITEM_ZHUYEWZ);
    }
    
	 /**
     * 设置信用评级
     * 
     * @param value 信用评级
     */
    public void setXinyongjb(String value) {
        this.setValue(ITEM_XINYONGJB, value);
    }

    /**
     * 获取信用评级
     * 
     * @return 信用评级
     */
    public String getXinyongjb() {
        return this.getValue(ITEM_XINYONGJB);
    }
    
	 /**
     * 设置客户性质
     * 
     * @param value 客户性质
     */
    public void setKehuxz(String value) {
        this.setValue(ITEM_KEHUXZ, value);
    }

    /**
     * 获取客户性质
     * 
     * @return 客户性质
     */
    public String getKehuxz() {
        return this.getValue(ITEM_KEHUXZ);
    }
    
	 /**
     * 设置代理律所
     * 
     * @param value 代理律所
     */
    public void setDailily(String value) {
        this.setValue(ITEM_DAILILY, value);
    }

    /**
     * 获取代理律所
     * 
     * @return 代理律所
     */
    public String getDailily() {
        return this.getValue(ITEM_DAILILY);
    }
    
	 /**
     * 设置管理者
     * 
     * @param value 管理者
     */
    public void setGuanliz(String value) {
        this.setValue(ITEM_GUANLIZ, value);
    }

    /**
     * 获取管理者
     * 
     * @return 管理者
     */
    public String getGuanliz() {
        return this.getValue(ITEM_GUANLIZ);
    }
    
	 /**
     * 设置客户状态
     * 
     * @param value 客户状态
     */
    public void setKehuzt(String value) {
        this.setValue(ITEM_KEHUZT, value);
    }

    /**
     * 获取客户状态
     * 
     * @return 客户状态
     */
    public String getKehuzt() {
        return this.getValue(ITEM_KEHUZT);
    }
    
	 /**
     * 设置登记状态
     * 
     * @param value 登记状态
     */
    public void setDengjizt(String value) {
        this.setValue(ITEM_DENGJIZT, value);
    }

    /**
     * 获取登记状态
     * 
     * @return 登记状态
     */
    public String getDengjizt() {
        return this.getValue(ITEM_DENGJIZT);
    }
    
	 /**
     * 设置登记人
     * 
     * @param value 登记人
     */
    public void setDengjir(String value) {
        this.setValue(ITEM_DENGJIR, value);
    }

    /**
     * 获取登记人
     * 
     * @return 登记人
     */
    public String getDengjir() {
        return this.getValue(ITEM_DENGJIR);
    }
    
	 /**
     * 设置登记时间
     * 
     * @param value 登记时间
     */
    public void setDengjisj(String value) {
        // Times are Strings, so comparing them as text gives time order only when every value has
        // the same fixed width. Otherwise "9" sorts after "10".
        this.setValue(ITEM_DENGJISJ, value);
    }

    /**
     * 获取登记时间
     * 
     * @return 登记时间
     */
    public String getDengjisj() {
        return this.getValue(ITEM_DENGJISJ);
    }
    
	 /**
     * 设置复核人
     * 
     * @param value 复核人
     */
    public void setFuher(String value) {
        this.setValue(ITEM_FUHER, value);
    }

    /**
     * 获取复核人
     * 
     * @return 复核人
     */
    public String getFuher() {
        return this.getValue(ITEM_FUHER);
    }
    
	 /**
     * 设置复核时间
     * 
     * @param value 复核时间
     */
    public void setFuhesj(String value) {
        // Same String form as the registration time, and the same care is needed when comparing
        // values.
        this.setValue(ITEM_FUHESJ, value);
    }

    /**
     * 获取复核时间
     * 
     * @return 复核时间
     */
    public String getFuhesj() {
        return this.getValue(ITEM_FUHESJ);
    }
    
	 /**
     * 设置修改人
     * 
     * @param value 修改人
     */
    public void setXiugair(String value) {
        this.setValue(ITEM_XIUGAIR, value);
    }

    /**
     * 获取修改人
     * 
     * @return 修改人
     */
    public String getXiugair() {
        return this.getValue(ITEM_XIUGAIR);
    }
    
	 /**
     * 设置修改时间
     * 
     * @param value 修改时间
     */
    public void setXiugaisj(String value) {
        // Same String form as the registration time, and the same care is needed when comparing
        // values.
        this.setValue(ITEM_XIUGAISJ, value);
    }

    /**
     * 获取修改时间
     * 
     * @return 修改时间
     */
    public String getXiugaisj() {
        return this.getValue(ITEM_XIUGAISJ);
    }
    
	 /**
     * 设置收费方式
     * 
     * @param value 收费方式
     */
    public void setShoufeifs(String value) {
        this.setValue(ITEM_SHOUFEIFS, value);
    }

    /**
     * 获取收费方式
     * 
     * @return 收费方式
     */
    public String getShoufeifs() {
        return this.getValue(ITEM_SHOUFEIFS);
    }
    
	 /**
     * 设置折扣率
     * 
     * @param value 折扣率
     */
    public void setZhekoul(String value) {
        // The discount rate is a String and must be parsed before any arithmetic. For example,
        // "0.85" applied to a fee of 1000 gives 850.
        this.setValue(ITEM_ZHEKOUL, value);
    }

    /**
     * 获取折扣率
     * 
     * @return 折扣率
     */
    public String getZhekoul() {
        return this.getValue(ITEM_ZHEKOUL);
    }
    
	 /**
     * 设置官费单据
     * 
     * @param value 官费单据
     */
    public void setGuanfeidj(String value) {
        this.setValue(ITEM_GUANFEIDJ, value);
    }

    /**
     * 获取官费单据
     * 
     * @return 官费单据
     */
    public String getGuanfeidj() {
        return this.getValue(ITEM_GUANFEIDJ);
    }
    
	 /**
     * 设置年费单据
     * 
     * @param value 年费单据
     */
    public void setNianfeidj(String value) {
        this.setValue(ITEM_NIANFEIDJ, value);
    }

    /**
     * 获取年费单据
     * 
     * @return 年费单据
     */
    public String getNianfeidj() {
        return this.getValue(ITEM_NIANFEIDJ);
    }
    
	 /**
     * 设置结算币种
     * 
     * @param value 结算币种
     */
    public void setJiesuanbz(String value) {
        // The currency is a free String, and no code list is checked here.
        this.setValue(ITEM_JIESUANBZ, value);
    }

    /**
     * 获取结算币种
     * 
     * @return 结算币种
     */
    public String getJiesuanbz() {
        return this.getValue(ITEM_JIESUANBZ);
    }
    
	 /**
     * 设置官费分配标记
     * 
     * @param value 官费分配标记
     */
    public void setGuanfeifp(String value) {
        // The allocation mark is a String, and its allowed values are not checked here.
        this.setValue(ITEM_GUANFEIFP, value);
    }

    /**
     * 获取官费分配标记
     * 
     * @return 官费分配标记
     */
    public String getGuanfeifp() {
        return this.getValue(ITEM_GUANFEIFP);
    }
    
	 /**
     * 设置费用备注
     * 
     * @param value 费用备注
     */
    public void setFeiyongbz(String value) {
        this.setValue(ITEM_FEIYONGBZ, value);
    }

    /**
     * 获取费用备注
     * 
     * @return 费用备注
     */
    public String getFeiyongbz() {
        return this.getValue(ITEM_FEIYONGBZ);
    }
    
}
