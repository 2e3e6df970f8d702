/*
 * Gives typed String access to a keyed record: each get/set pair passes one ITEM_ constant to the
 * inherited getValue or setValue, so the constant alone decides which key a property touches.
 * Values are neither checked nor converted, and the class keeps no state beyond what VoBase holds.
 */
package cn.rensaza.eac.vo.ajgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoAjYxq extends VoBase{
	private static final long serialVersionUID = 200511110101002001L;

	public static final String ITEM_AJ_YXQ_ID = "aj_yxq_id";
	/**
	 * Spelled the same as in VoAjWswbc and VoFyFd, so this id moves between those objects under
	 * one key name.
	 */
	public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id";
	public static final String ITEM_ZAIXIANSQH = "zaixiansqh";
	public static final String ITEM_ZAIXIANSQD = "zaixiansqd";
	public static final String ITEM_ZAIXIANSQR = "zaixiansqr";
	public static final String ITEM_ZAIXIANSQGB = "zaixiansqgb";
	
	/**
	 * Hands the DataBus to VoBase; the accessors then work through the superclass's getValue and
	 * setValue.
	 */
	public VoAjYxq(DataBus db){
		super(db);
	}
	
	public VoAjYxq(){
	}
	public String getAj_yxq_id(){
		return getValue(ITEM_AJ_YXQ_ID);
	}
	public void setAj_yxq_id(String aj_yxq_id){
		 setValue(ITEM_AJ_YXQ_ID,aj_yxq_id);
	}
	public String getAj_ajxxb_id(){
		return getValue(ITEM_AJ_AJXXB_ID);
	}
	public void setAj_ajxxb_id(String aj_ajxxb_id){
		 setValue(ITEM_AJ_AJXXB_ID,aj_ajxxb_id);
	}
	public String getZaixiansqh(){
		return getValue(ITEM_ZAIXIANSQH);
	}
	public void setZaixiansqh(String zaixiansqh){
		 setValue(ITEM_ZAIXIANSQH,zaixiansqh);
	}
	public String getZaixiansqd(){
		return getValue(ITEM_ZAIXIANSQD);
	}
	public void setZaixiansqd(String zaixiansqd){
		 setValue(ITEM_ZAIXIANSQD,zaixiansqd);
	}
	public String getZaixiansqr(){
		return getValue(ITEM_ZAIXIANSQR);
	}
	public void setZaixiansqr(String zaixiansqr){
		 setValue(ITEM_ZAIXIANSQR,zaixiansqr);
	}
	public String getZaixiansqgb(){
		return getValue(ITEM_ZAIXIANSQGB);
	}
	public void setZaixiansqgb(String zaixiansqgb){
		 setValue(ITEM_ZAIXIANSQGB,zaixiansqgb);
	}
}
