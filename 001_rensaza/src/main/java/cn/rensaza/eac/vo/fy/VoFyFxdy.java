/*
 * Gives String access to a keyed record identified by fy_fxdy_id: each getter passes one ITEM_
 * constant to the inherited getValue, and each setter passes the constant and its argument to
 * setValue. Six of its seven keys (fy_fxdy_id, feixiangmc, feixiangjc, feixiangywmc, feixianglb
 * and yunxufjbj) are spelled identically in VoFyFdmx, so values carried between the two classes
 * keep their key names. Only zuoyongjd has no counterpart there.
 */
package cn.rensaza.eac.vo.fy;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoFyFxdy extends VoBase{
	private static final long serialVersionUID = 200511110101002001L;

	public static final String ITEM_FY_FXDY_ID = "fy_fxdy_id";
	public static final String ITEM_FEIXIANGMC = "feixiangmc";
	public static final String ITEM_FEIXIANGJC = "feixiangjc";
	public static final String ITEM_FEIXIANGYWMC = "feixiangywmc";
	public static final String ITEM_FEIXIANGLB = "feixianglb";
	public static final String ITEM_ZUOYONGJD = "zuoyongjd";
	public static final String ITEM_YUNXUFJBJ = "yunxufjbj";
	
	/**
	 * Passes the DataBus to VoBase; the accessors then read and write through the superclass.
	 */
	public VoFyFxdy(DataBus db){
		super(db);
	}
	
	/**
	 * Leaves all setup to VoBase's no-argument constructor.
	 */
	public VoFyFxdy(){
	}
	public String getFy_fxdy_id(){
		return getValue(ITEM_FY_FXDY_ID);
	}
	public void setFy_fxdy_id(String fy_fxdy_id){
		 setValue(ITEM_FY_FXDY_ID,fy_fxdy_id);
	}
	public String getFeixiangmc(){
		return getValue(ITEM_FEIXIANGMC);
	}
	public void setFeixiangmc(String feixiangmc){
		 setValue(ITEM_FEIXIANGMC,feixiangmc);
	}
	public String getFeixiangjc(){
		return getValue(ITEM_FEIXIANGJC);
	}
	public void setFeixiangjc(String feixiangjc){
		 setValue(ITEM_FEIXIANGJC,feixiangjc);
	}
	public String getFeixiangywmc(){
		return getValue(ITEM_FEIXIANGYWMC);
	}
	public void setFeixiangywmc(String feixiangywmc){
		 setValue(ITEM_FEIXIANGYWMC,feixiangywmc);
	}
	public String getFeixianglb(){
		return getValue(ITEM_FEIXIANGLB);
	}
	public void setFeixianglb(String feixianglb){
		 setValue(ITEM_FEIXIANGLB,feixianglb);
	}
	public String getZuoyongjd(){
		return getValue(ITEM_ZUOYONGJD);
	}
	public void setZuoyongjd(String zuoyongjd){
		 setValue(ITEM_ZUOYONGJD,zuoyongjd);
	}
	public String getYunxufjbj(){
		return getValue(ITEM_YUNXUFJBJ);
	}
	public void setYunxufjbj(String yunxufjbj){
		 setValue(ITEM_YUNXUFJBJ,yunxufjbj);
	}
}
