/*
 * Gives String access to a record that refers to other records by shared key strings. fy_fd_id
 * matches VoFyFd, fy_fedy_id matches VoFyFedy, and fy_fxdy_id matches both VoFyFxdy and VoFyFedy;
 * the feixiang keys and yunxufjbj repeat VoFyFxdy's spelling. Values copied across those objects
 * therefore land under the same key names. Each getter hands one ITEM_ constant to the inherited
 * getValue, and each setter hands the constant and its argument to setValue. Every value, xishu
 * and the je keys included, is kept as a String with no parsing, so any arithmetic between them
 * happens outside this class.
 */
package cn.rensaza.eac.vo.fy;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoFyFdmx extends VoBase{
	private static final long serialVersionUID = 200511110101002001L;

	public static final String ITEM_FY_FDMX_ID = "fy_fdmx_id";
	public static final String ITEM_FY_FD_ID = "fy_fd_id";
	public static final String ITEM_FY_FEDY_ID = "fy_fedy_id";
	public static final String ITEM_FY_FXDY_ID = "fy_fxdy_id";
	public static final String ITEM_FEIXIANGJC = "feixiangjc";
	public static final String ITEM_FEIXIANGMC = "feixiangmc";
	public static final String ITEM_FEIXIANGYWMC = "feixiangywmc";
	public static final String ITEM_FEIXIANGLB = "feixianglb";
	public static final String ITEM_BIAOZHUNJE = "biaozhunje";
	public static final String ITEM_YUNXUFJBJ = "yunxufjbj";
	public static final String ITEM_SHIJIJE = "shijije";
	public static final String ITEM_XISHU = "xishu";
	public static final String ITEM_TIAOZHENGJE = "tiaozhengje";
	public static final String ITEM_GUANFEIBJ = "guanfeibj";
	public static final String ITEM_FY_ZD_ID = "fy_zd_id";
	public static final String ITEM_GUANFEIHDR = "guanfeihdr";
	public static final String ITEM_GUANFEIHDSJ = "guanfeihdsj";
	public static final String ITEM_JIESUANHL = "jiesuanhl";
	
	/**
	 * Passes the DataBus to VoBase; the accessors then read and write through the superclass.
	 */
	public VoFyFdmx(DataBus db){
		super(db);
	}
	
	/**
	 * Leaves all setup to VoBase's no-argument constructor.
	 */
	public VoFyFdmx(){
	}
	public String getFy_fdmx_id(){
		return getValue(ITEM_FY_FDMX_ID);
	}
	public void setFy_fdmx_id(String fy_fdmx_id){
		 setValue(ITEM_FY_FDMX_ID,fy_fdmx_id);
	}
	public String getFy_fd_id(){
		return getValue(ITEM_FY_FD_ID);
	}
	public void setFy_fd_id(String fy_fd_id){
		 setValue(ITEM_FY_FD_ID,fy_fd_id);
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
	public String getFeixiangjc(){
		return getValue(ITEM_FEIXIANGJC);
	}
	public void setFeixiangjc(String feixiangjc){
		 setValue(ITEM_FEIXIANGJC,feixiangjc);
	}
	public String getFeixiangmc(){
		return getValue(ITEM_FEIXIANGMC);
	}
	public void setFeixiangmc(String feixiangmc){
		 setValue(ITEM_FEIXIANGMC,feixiangmc);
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
	/**
	 * This pair uses ITEM_BIAOZHUNJE, the key biaozhunje, although the method names end in fe. The
	 * getBiaozhunfe and setBiaozhunfe methods in VoFyFedy use the key biaozhunfe instead, so the
	 * same method name reaches different keys in the two classes.
	 */
	public String getBiaozhunfe(){
		return getValue(ITEM_BIAOZHUNJE);
	}
	public void setBiaozhunfe(String biaozhunje){
		 setValue(ITEM_BIAOZHUNJE,biaozhunje);
	}
	public String getYunxufjbj(){
		return getValue(ITEM_YUNXUFJBJ);
	}
	public void setYunxufjbj(String yunxufjbj){
		 setValue(ITEM_YUNXUFJBJ,yunxufjbj);
	}
	public String getShijije(){
		return getValue(ITEM_SHIJIJE);
	}
	public void setShijije(String shijije){
		 setValue(ITEM_SHIJIJE,shijije);
	}
	
	/**
	 * Stored as text like the values around it; nothing in this class combines it with shijije or
	 * biaozhunje.
	 */
	public String getXishu(){
		return getValue(ITEM_XISHU);
	}
	public void setXishu(String xishu){
		 setValue(ITEM_XISHU,xishu);
	}
	public String getGuanfeibj(){
		return getValue(ITEM_GUANFEIBJ);
	}
	public void setGuanfeibj(String guanfeibj){
		 setValue(ITEM_GUANFEIBJ,guanfeibj);
	}
	/**
	 * fy_zd_id is the one id key here that no other class in this document declares.
	 */
	public String getFy_zd_id(){
		return getValue(ITEM_FY_ZD_ID);
	}
	public void setFy_zd_id(String fy_zd_id){
		 setValue(ITEM_FY_ZD_ID,fy_zd_id);
	}
	public String getGuanfeihdr(){
		return getValue(ITEM_GUANFEIHDR);
	}
	public void setGuanfeihdr(String guanfeihdr){
		 setValue(ITEM_GUANFEIHDR,guanfeihdr);
	}
	public String getGuanfeihdsj(){
		return getValue(ITEM_GUANFEIHDSJ);
	}
	public void setGuanfeihdsj(String guanfeihdsj){
		 setValue(ITEM_GUANFEIHDSJ,guanfeihdsj);
	}
	
}
