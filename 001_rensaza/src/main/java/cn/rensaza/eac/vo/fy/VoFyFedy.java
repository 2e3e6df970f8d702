/*
 * Gives String access to a keyed record linked by fy_fedy_id and fy_fxdy_id, the same key strings
 * VoFyFdmx carries. Each getter and setter passes one ITEM_ constant to the inherited getValue or
 * setValue. Every property, biaozhunfe and nianhao included, is held as a String with no
 * conversion, so callers must compare or sum the values themselves.
 */
package cn.rensaza.eac.vo.fy;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoFyFedy extends VoBase{
	private static final long serialVersionUID = 200511110101002001L;

	public static final String ITEM_FY_FEDY_ID = "fy_fedy_id";
	public static final String ITEM_FY_FXDY_ID = "fy_fxdy_id";
	public static final String ITEM_ANJUANLX = "anjuanlx";
	public static final String ITEM_ZHUANLILX = "zhuanlilx";
	public static final String ITEM_SHENQINGFX = "shenqingfx";
	/**
	 * This is the key biaozhunfe. The accessor of the same name in VoFyFdmx uses biaozhunje
	 * instead, so copying between the two classes by method name moves the value to a different
	 * key.
	 */
	public static final String ITEM_BIAOZHUNFE = "biaozhunfe";
	public static final String ITEM_HUOBILX = "huobilx";
	public static final String ITEM_NIANHAO = "nianhao";
	
	/**
	 * Hands the DataBus to VoBase; the accessors then work through the superclass.
	 */
	public VoFyFedy(DataBus db){
		super(db);
	}
	
	/**
	 * Leaves all setup to VoBase's no-argument constructor.
	 */
	public VoFyFedy(){
	}
	public String getFy_fedy_id(){
		return getValue(ITEM_FY_FEDY_ID);
	}
	public void setFy_fedy_id(String fy_fedy_id){
		 setValue(ITEM_FY_FEDY_ID,fy_fedy_id);
	}
	public String getFy_fxdy_id(){
		return getValue(ITEM_FY_FXDY_ID);
	}
	public void setFy_fxdy_id(String fy_fxdy_id){
		 setValue(ITEM_FY_FXDY_ID,fy_fxdy_id);
	}
	public String getAnjuanlx(){
		return getValue(ITEM_ANJUANLX);
	}
	public void setAnjuanlx(String anjuanlx){
		 setValue(ITEM_ANJUANLX,anjuanlx);
	}
	public String getZhuanlilx(){
		return getValue(ITEM_ZHUANLILX);
	}
	public void setZhuanlilx(String zhuanlilx){
		 setValue(ITEM_ZHUANLILX,zhuanlilx);
	}
	public String getShenqingfx(){
		return getValue(ITEM_SHENQINGFX);
	}
	public void setShenqingfx(String shenqingfx){
		 setValue(ITEM_SHENQINGFX,shenqingfx);
	}
	public String getBiaozhunfe(){
		return getValue(ITEM_BIAOZHUNFE);
	}
	public void setBiaozhunfe(String biaozhunfe){
		 setValue(ITEM_BIAOZHUNFE,biaozhunfe);
	}
	public String getHuobilx(){
		return getValue(ITEM_HUOBILX);
	}
	public void setHuobilx(String huobilx){
		 setValue(ITEM_HUOBILX,huobilx);
	}
	public String getNianhao(){
		return getValue(ITEM_NIANHAO);
	}
	public void setNianhao(String nianhao){
		 setValue(ITEM_NIANHAO,nianhao);
	}
}
