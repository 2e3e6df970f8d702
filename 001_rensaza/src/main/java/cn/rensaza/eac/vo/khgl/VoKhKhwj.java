/*
 * Wraps one client-file record as named string fields on top of VoBase. Each setter and getter
 * forwards to the inherited setValue or getValue under its ITEM_ key constant, so the keys decide
 * where values are stored. Objects can be built either from a DataBus or empty.
 */
package cn.rensaza.eac.vo.khgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoKhKhwj extends VoBase {

	/**
	 * This serialVersionUID value is shared with the other VoBase subclasses in this package;
	 * changing it breaks deserialization of instances serialized earlier.
	 */
	private static final long serialVersionUID = 200511110101002001L;
	/**
	 * 客户文件id
	 */
	public static final String ITEM_KH_KHWJ_ID = "kh_khwj_id";
	/**
	 * 客户基本信息id
	 */
	public static final String ITEM_KH_JBXXB_ID = "kh_jbxxb_id";
	/**
	 * 备注
	 */
	public static final String ITEM_BEIZHU = "beizhu";
	/**
	 * 文件路径
	 */
	public static final String ITEM_WENJIANLJ = "wenjianlj";
	/**
	 * 文件名称
	 */
	public static final String ITEM_WENJIANMC = "wenjianmc";
    
	public VoKhKhwj(DataBus databus) {
		// The DataBus goes straight to the VoBase constructor; the accessors below depend on how
		// the base class uses it.
		super(databus);
	}

	public VoKhKhwj(){
		super();
	}
	
	 /**
     * 设置客户文件id
     * 
     * @param value 客户文件id
     */
    public void setKh_khwj_id(String value) {
        this.setValue(ITEM_KH_KHWJ_ID, value);
    }

    /**
     * 获取客户文件id
     * 
     * @return 客户文件id
     */
    public String getKh_khwj_id() {
        return this.getValue(ITEM_KH_KHWJ_ID);
    }
    
	 /**
     * 设置客户基本信息id
     * 
     * @param value 客户基本信息id
     */
    public void setKh_jbxxb_id(String value) {
        // This key string matches VoKhJbxxb.ITEM_KH_JBXXB_ID, so values under it line up between
        // the two objects.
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
     * 设置文件路径
     * 
     * @param value 文件路径
     */
    public void setWenjianlj(String value) {
        this.setValue(ITEM_WENJIANLJ, value);
    }

    /**
     * 获取文件路径
     * 
     * @return 文件路径
     */
    public String getWenjianlj() {
        return this.getValue(ITEM_WENJIANLJ);
    }
    
	 /**
     * 设置文件名称
     * 
     * @param value 文件名称
     */
    public void setWenjianmc(String value) {
        // The file name is stored apart from wenjianlj; nothing here joins the two or checks that
        // they agree.
        this.setValue(ITEM_WENJIANMC, value);
    }

    /**
     * 获取文件名称
     * 
     * @return 文件名称
     */
    public String getWenjianmc() {
        return this.getValue(ITEM_WENJIANMC);
    }
    
}
