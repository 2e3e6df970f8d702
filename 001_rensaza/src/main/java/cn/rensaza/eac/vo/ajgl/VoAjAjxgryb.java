/*
 * Typed view over one record: each getter and setter reads or writes a single value through the
 * inherited getValue and setValue, keyed by the matching ITEM_ constant. The constants hold the
 * field names used as keys, so code that reads the underlying data by name and code that uses this
 * class stay aligned. The class itself adds no checks or conversions, and values pass through as
 * strings.
 */
package cn.rensaza.eac.vo.ajgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
 * Fields that share a label, such as dizhiz and dizhiw or xingming and xingmingw, are separate
 * keys and hold separate values.
 */
public class VoAjAjxgryb extends VoBase{
	/**
	 * Fixed so that instances serialized earlier still deserialize; changing it makes such stored
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 200511110101002001L;

	/** 主键 */
	public static final String ITEM_AJ_AJXGRYB_ID = "aj_ajxgryb_id";

	/** 人员性质 */
	public static final String ITEM_RENYUANXGLX = "renyuanxglx";

	/** 地址 */
	public static final String ITEM_DIZHIZ = "dizhiz";

	/** 地址 */
	public static final String ITEM_DIZHIW = "dizhiw";

	/** 邮编 */
	public static final String ITEM_YOUBIAN = "youbian";

	/** 电话 */
	public static final String ITEM_DIANHUA = "dianhua";

	/** 传真 */
	public static final String ITEM_CHUANZHEN = "chuanzhen";

	/** E-MAIL */
	public static final String ITEM_EMAIL = "email";

	/** 联系人手机 */
	public static final String ITEM_LIANXIRSJ = "lianxirsj";

	/** 姓名 */
	public static final String ITEM_XINGMING = "xingming";

	/** 姓名 */
	public static final String ITEM_XINGMINGW = "xingmingw";

	/** 居民身份证号 */
	public static final String ITEM_JUMINGSFZH = "jumingsfzh";

	/** 国籍 */
	public static final String ITEM_GUOJI = "guoji";

	/** 居住所在地或营业地 */
	public static final String ITEM_JUSHUODHYYD = "jushuodhyyd";

	/** 案件信息ID */
	public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id";

	/** 公布姓名 */
	public static final String ITEM_GONGBUXM = "gongbuxm";

	public VoAjAjxgryb(DataBus db){
		// Builds the view from an existing DataBus through the superclass constructor; the
		// no-argument form below uses the superclass default instead.
		super(db);
	}

	public VoAjAjxgryb(){
		super();
	}

	/** 主键 */
	public String getAj_ajxgryb_id(){
		// Returns whatever the inherited getValue yields for this key; this class supplies no
		// default when the value is absent.
		return this.getValue(ITEM_AJ_AJXGRYB_ID);
	}
	
	/** 主键 */
	public void setAj_ajxgryb_id(String value){
		// Writes through setValue under the same key the getter reads, so a set followed by a get
		// of this field returns the value as the base class stored it.
		this.setValue(ITEM_AJ_AJXGRYB_ID, value);
	}

	/** 人员性质 */
	public String getRenyuanxglx(){
		return this.getValue(ITEM_RENYUANXGLX);
	}
	
	/** 人员性质 */
	public void setRenyuanxglx(String value){
		this.setValue(ITEM_RENYUANXGLX, value);
	}

	/** 地址 */
	public String getDizhiz(){
		return this.getValue(ITEM_DIZHIZ);
	}
	
	/** 地址 */
	public void setDizhiz(String value){
		this.setValue(ITEM_DIZHIZ, value);
	}

	/** 地址 */
	public String getDizhiw(){
		return this.getValue(ITEM_DIZHIW);
	}
	
	/** 地址 */
	public void setDizhiw(String value){
		this.setValue(ITEM_DIZHIW, value);
	}

	/** 邮编 */
	public String getYoubian(){
		return this.getValue(ITEM_YOUBIAN);
	}
	
	/** 邮编 */
	public void setYoubian(String value){
		this.setValue(ITEM_YOUBIAN, value);
	}

	/** 电话 */
	public String getDianhua(){
		return this.getValue(ITEM_DIANHUA);
	}
	
	/** 电话 */
	public void setDianhua(String value){
		this.setValue(ITEM_DIANHUA, value);
	}

	/** 传真 */
	public String getChuanzhen(){
		return this.getValue(ITEM_CHUANZHEN);
	}
	
	/** 传真 */
	public void setChuanzhen(String value){
		this.setValue(ITEM_CHUANZHEN, value);
	}

	/** E-MAIL */
	public String getEmail(){
		return this.getValue(ITEM_EMAIL);
	}
	
	/** E-MAIL */
	public void setEmail(String value){
		this.setValue(ITEM_EMAIL, value);
	}

	/** 联系人手机 */
	public String getLianxirsj(){
		return this.getValue(ITEM_LIANXIRSJ);
	}
	
	/** 联系人手机 */
	public void setLianxirsj(String value){
		this.setValue(ITEM_LIANXIRSJ, value);
	}

	/** 姓名 */
	public String getXingming(){
		return this.getValue(ITEM_XINGMING);
	}
	
	/** 姓名 */
	public void setXingming(String value){
		this.setValue(ITEM_XINGMING, value);
	}

	/** 姓名 */
	public String getXingmingw(){
		return this.getValue(ITEM_XINGMINGW);
	}
	
	/** 姓名 */
	public void setXingmingw(String value){
		this.setValue(ITEM_XINGMINGW, value);
	}

	/** 居民身份证号 */
	public String getJumingsfzh(){
		return this.getValue(ITEM_JUMINGSFZH);
	}
	
	/** 居民身份证号 */
	public void setJumingsfzh(String value){
		this.setValue(ITEM_JUMINGSFZH, value);
	}

	/** 国籍 */
	public String getGuoji(){
		return this.getValue(ITEM_GUOJI);
	}
	
	/** 国籍 */
	public void setGuoji(String value){
		this.setValue(ITEM_GUOJI, value);
	}

	/** 居住所在地或营业地 */
	public String getJushuodhyyd(){
		return this.getValue(ITEM_JUSHUODHYYD);
	}
	
	/** 居住所在地或营业地 */
	public void setJushuodhyyd(String value){
		this.setValue(ITEM_JUSHUODHYYD, value);
	}

	/** 案件信息ID */
	public String getAj_ajxxb_id(){
		return this.getValue(ITEM_AJ_AJXXB_ID);
	}
	
	/** 案件信息ID */
	public void setAj_ajxxb_id(String value){
		this.setValue(ITEM_AJ_AJXXB_ID, value);
	}

	/** 公布姓名 */
	public String getGongbuxm(){
		return this.getValue(ITEM_GONGBUXM);
	}
	
	/** 公布姓名 */
	public void setGongbuxm(String value){
		// This is the last field: adding another means a new ITEM_ constant plus a getter and
		// setter pair in this same pattern.
		this.setValue(ITEM_GONGBUXM, value);
	}

}
