/*
 * Reads and writes String properties through the inherited VoBase getValue and setValue, with each
 * setter storing its argument under one ITEM_ constant and the matching getter reading it back
 * under that same constant. Alongside the all-lower-case keys, the set includes the camel-case
 * keys fromDate and toDate, which are reached the same way. Nothing here parses amounts, dates or
 * flags, so zongjine, guanfeihj and dailifhj are stored exactly as given, and this class does
 * nothing to keep them consistent with each other.
 */
package cn.rensaza.eac.vo.fy;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoFyFd extends VoBase{
	private static final long serialVersionUID = 200511110101002001L;

	public static final String ITEM_FY_FD_ID = "fy_fd_id";
	/**
	 * kh_jbxxb_id and aj_ajxxb_id are key strings this class shares with other value classes:
	 * aj_ajxxb_id is also declared in both ajgl classes, and fy_fd_id below recurs in VoFyFdmx.
	 */
	public static final String ITEM_KH_JBXXB_ID = "kh_jbxxb_id";
	public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id";
	public static final String ITEM_FEIDANLX = "feidanlx";
	/**
	 * The six keys zhizuorq, zhizuor, shenhebj, beizhu, shenher and shenhesj are spelled
	 * identically in VoFyGf, so both classes use the same key names for them.
	 */
	public static final String ITEM_ZHIZUORQ = "zhizuorq";
	public static final String ITEM_ZHIZUOR = "zhizuor";
	public static final String ITEM_SHENHEBJ = "shenhebj";
	public static final String ITEM_BEIZHU = "beizhu";
	public static final String ITEM_SHENHER = "shenher";
	public static final String ITEM_SHENHESJ = "shenhesj";
	public static final String ITEM_GUANFEIYJRQ = "guanfeiyjrq";
	/**
	 * The constant and its accessors, getzongjine and setzongjine, keep the lower-case spelling,
	 * so any code that looks them up by name must match it exactly.
	 */
	public static final String ITEM_zongjine = "zongjine";
	public static final String ITEM_GUANFEIHJ = "guanfeihj";
	public static final String ITEM_DAILIFHJ = "dailifhj";
	public static final String ITEM_DAOKUANBJ = "daokuanbj";
	/**
	 * These two key strings are camel-case, unlike the all-lower-case keys above; going through
	 * the constants avoids mismatching their spelling.
	 */
	public static final String ITEM_FROMDATE = "fromDate";
	public static final String ITEM_TODATE = "toDate";
	
	/**
	 * Passes the DataBus to VoBase; every accessor below goes through the superclass rather than
	 * through state kept here.
	 */
	public VoFyFd(DataBus db){
		super(db);
	}
	
	/**
	 * Leaves all setup to VoBase's no-argument constructor.
	 */
	public VoFyFd(){
	}
	public String getFy_fd_id(){
		return getValue(ITEM_FY_FD_ID);
	}
	public void setFy_fd_id(String fy_fd_id){
		 setValue(ITEM_FY_FD_ID,fy_fd_id);
	}
	public String getKh_jbxxb_id(){
		return getValue(ITEM_KH_JBXXB_ID);
	}
	public void setKh_jbxxb_id(String kh_jbxxb_id){
		 setValue(ITEM_KH_JBXXB_ID,kh_jbxxb_id);
	}
	public String getAj_ajxxb_id(){
		return getValue(ITEM_AJ_AJXXB_ID);
	}
	public void setAj_ajxxb_id(String aj_ajxxb_id){
		 setValue(ITEM_AJ_AJXXB_ID,aj_ajxxb_id);
	}
	public String getFeidanlx(){
		return getValue(ITEM_FEIDANLX);
	}
	public void setFeidanlx(String feidanlx){
		 setValue(ITEM_FEIDANLX,feidanlx);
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
	public String getShenhebj(){
		return getValue(ITEM_SHENHEBJ);
	}
	public void setShenhebj(String shenhebj){
		 setValue(ITEM_SHENHEBJ,shenhebj);
	}
	public String getBeizhu(){
		return getValue(ITEM_BEIZHU);
	}
	public void setBeizhu(String beizhu){
		 setValue(ITEM_BEIZHU,beizhu);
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
	public String getGuanfeiyjrq(){
		return getValue(ITEM_GUANFEIYJRQ);
	}
	public void setGuanfeiyjrq(String guanfeiyjrq){
		 setValue(ITEM_GUANFEIYJRQ,guanfeiyjrq);
	}
	public String getzongjine(){
		return getValue(ITEM_zongjine);
	}
	public void setzongjine(String zongjine){
		 setValue(ITEM_zongjine,zongjine);
	}
	public String getGuanfeihj(){
		return getValue(ITEM_GUANFEIHJ);
	}
	public void setGuanfeihj(String guanfeihj){
		 setValue(ITEM_GUANFEIHJ,guanfeihj);
	}
	public String getDailifhj(){
		return getValue(ITEM_DAILIFHJ);
	}
	public void setDailifhj(String dailifhj){
		 setValue(ITEM_DAILIFHJ,dailifhj);
	}
	public String getDaokuanbj(){
		return getValue(ITEM_DAOKUANBJ);
	}
	public void setDaokuanbj(String daokuanbj){
		 setValue(ITEM_DAOKUANBJ,daokuanbj);
	}
	public String getFromDate(){
		return getValue(ITEM_FROMDATE);
	}
	public void setFromDate(String fromDate){
		 setValue(ITEM_FROMDATE,fromDate);
	}
	public String getToDate(){
		return getValue(ITEM_TODATE);
	}
	public void setToDate(String toDate){
		 setValue(ITEM_TODATE,toDate);
	}
}
