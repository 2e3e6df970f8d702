/*
 * Gives String access to a keyed record identified by fy_gf_id, with each get/set pair passing one
 * ITEM_ constant to the inherited getValue or setValue. The six keys zhizuorq, zhizuor, beizhu,
 * shenhebj, shenher and shenhesj are spelled as in VoFyFd, so the same property names reach the
 * same key strings in both classes. No value is parsed or checked, and the class holds no state
 * beyond what VoBase keeps.
 */
package cn.rensaza.eac.vo.fy;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoFyGf extends VoBase{
	private static final long serialVersionUID = 200511110101002001L;

	public static final String ITEM_FY_GF_ID = "fy_gf_id";
	public static final String ITEM_ZHIZUORQ = "zhizuorq";
	public static final String ITEM_ZHIZUOR = "zhizuor";
	public static final String ITEM_BEIZHU = "beizhu";
	public static final String ITEM_SHENHEBJ = "shenhebj";
	/**
	 * Held as text like every other key here; this class converts nothing before calling setValue
	 * and after calling getValue.
	 */
	public static final String ITEM_JINE = "jine";
	public static final String ITEM_JIAOFEIR = "jiaofeir";
	public static final String ITEM_SHENHER = "shenher";
	public static final String ITEM_SHENHESJ = "shenhesj";
	public static final String ITEM_GUANFEILX = "guanfeilx";
	
	/**
	 * Hands the DataBus to VoBase; the accessors then work through the superclass.
	 */
	public VoFyGf(DataBus db){
		super(db);
	}
	
	/**
	 * Leaves all setup to VoBase's no-argument constructor.
	 */
	public VoFyGf(){
	}
	public String getFy_gf_id(){
		return getValue(ITEM_FY_GF_ID);
	}
	public void setFy_gf_id(String fy_gf_id){
		 setValue(ITEM_FY_GF_ID,fy_gf_id);
	}
	public String getZhizuorq(){
		return getValue(ITEM_ZHIZUORQ);
	}
	public void setZhizuorq(String zhizuorq){
		 setValue(ITEM_ZHIZUORQ,zhizuorq);
	}
	public String getZhizuor(){
		return getValue(ITEM_ZHIZUOR);
	}
	public void setZhizuor(String zhizuor){
		 setValue(ITEM_ZHIZUOR,zhizuor);
	}
	public String getBeizhu(){
		return getValue(ITEM_BEIZHU);
	}
	public void setBeizhu(String beizhu){
		 setValue(ITEM_BEIZHU,beizhu);
	}
	public String getShenhebj(){
		return getValue(ITEM_SHENHEBJ);
	}
	public void setShenhebj(String shenhebj){
		 setValue(ITEM_SHENHEBJ,shenhebj);
	}
	public String getJine(){
		return getValue(ITEM_JINE);
	}
	public void setJine(String jine){
		 setValue(ITEM_JINE,jine);
	}
	public String getJiaofeir(){
		return getValue(ITEM_JIAOFEIR);
	}
	public void setJiaofeir(String jiaofeir){
		 setValue(ITEM_JIAOFEIR,jiaofeir);
	}
	public String getShenher(){
		return getValue(ITEM_SHENHER);
	}
	public void setShenher(String shenher){
		 setValue(ITEM_SHENHER,shenher);
	}
	public String getShenhesj(){
		return getValue(ITEM_SHENHESJ);
	}
	public void setShenhesj(String shenhesj){
		 setValue(ITEM_SHENHESJ,shenhesj);
	}
	public String getGuanfeilx(){
		return getValue(ITEM_GUANFEILX);
	}
	public void setGuanfeilx(String guanfeilx){
		 setValue(ITEM_GUANFEILX,guanfeilx);
	}
}
