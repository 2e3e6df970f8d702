/*
 * Gives typed String access to a keyed value record. Each getter passes one ITEM_ constant to the
 * inherited getValue, and each setter passes the same constant and its argument to setValue, so
 * the constant is the only link between a Java property and its key. The class keeps no fields of
 * its own: all values go through VoBase, and the DataBus constructor hands its argument to the
 * superclass. Nothing is parsed, checked or converted here, so every property is read and written
 * as a plain String, and callers do any validation or formatting themselves.
 */
package cn.rensaza.eac.vo.ajgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoAjWswbc extends VoBase{
	/**
	 * The same literal appears in every value class in these packages. Java serialization compares
	 * the UID only within a single class, so sharing the number causes no clash between classes.
	 */
	private static final long serialVersionUID = 200511110101002001L;

	/**
	 * The key strings are what getValue and setValue receive. Changing a constant's value changes
	 * the key that both its getter and its setter use, while renaming the constant alone leaves
	 * the key unchanged.
	 */
	public static final String ITEM_AJ_WSWBC_ID = "aj_wswbc_id";
	/**
	 * The same key string is declared in VoAjYxq and VoFyFd, so a value copied between those
	 * objects through these accessors keeps its key name.
	 */
	public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id";
	public static final String ITEM_SHENQINGH = "shenqingh";
	public static final String ITEM_WEISHENGWBCDWBH = "weishengwbcdwbh";
	public static final String ITEM_WEISHENGWBCDWMC = "weishengwbcdwmc";
	public static final String ITEM_WEISHENGWFLMM = "weishengwflmm";
	public static final String ITEM_WEISHENGWBCDZ = "weishengwbcdz";
	public static final String ITEM_WEISHENGWBCRQ = "weishengwbcrq";
	public static final String ITEM_WEISHENGWBCBH = "weishengwbcbh";
	public static final String ITEM_WEISHENGWBCSMWZ = "weishengwbcsmwz";
	public static final String ITEM_TIJIAOBCZM = "tijiaobczm";
	public static final String ITEM_TIJIAOCHZM = "tijiaochzm";
	public static final String ITEM_YOUXIAOBJ = "youxiaobj";
	
	/**
	 * Passes the DataBus straight to the VoBase constructor and keeps no reference of its own; the
	 * accessors below work only through the superclass.
	 */
	public VoAjWswbc(DataBus db){
		super(db);
	}
	
	/**
	 * Leaves all setup to VoBase's no-argument constructor.
	 */
	public VoAjWswbc(){
	}
	public String getAj_wswbc_id(){
		return getValue(ITEM_AJ_WSWBC_ID);
	}
	public void setAj_wswbc_id(String aj_wswbc_id){
		 setValue(ITEM_AJ_WSWBC_ID,aj_wswbc_id);
	}
	public String getAj_ajxxb_id(){
		return getValue(ITEM_AJ_AJXXB_ID);
	}
	public void setAj_ajxxb_id(String aj_ajxxb_id){
		 setValue(ITEM_AJ_AJXXB_ID,aj_ajxxb_id);
	}
	public String getShenqingh(){
		return getValue(ITEM_SHENQINGH);
	}
	public void setShenqingh(String shenqingh){
		 setValue(ITEM_SHENQINGH,shenqingh);
	}
	public String getWeishengwbcdwbh(){
		return getValue(ITEM_WEISHENGWBCDWBH);
	}
	public void setWeishengwbcdwbh(String weishengwbcdwbh){
		 setValue(ITEM_WEISHENGWBCDWBH,weishengwbcdwbh);
	}
	public String getWeishengwbcdwmc(){
		return getValue(ITEM_WEISHENGWBCDWMC);
	}
	public void setWeishengwbcdwmc(String weishengwbcdwmc){
		 setValue(ITEM_WEISHENGWBCDWMC,weishengwbcdwmc);
	}
	public String getWeishengwflmm(){
		return getValue(ITEM_WEISHENGWFLMM);
	}
	public void setWeishengwflmm(String weishengwflmm){
		 setValue(ITEM_WEISHENGWFLMM,weishengwflmm);
	}
	public String getWeishengwbcdz(){
		return getValue(ITEM_WEISHENGWBCDZ);
	}
	public void setWeishengwbcdz(String weishengwbcdz){
		 setValue(ITEM_WEISHENGWBCDZ,weishengwbcdz);
	}
	public String getWeishengwbcrq(){
		return getValue(ITEM_WEISHENGWBCRQ);
	}
	public void setWeishengwbcrq(String weishengwbcrq){
		 setValue(ITEM_WEISHENGWBCRQ,weishengwbcrq);
	}
	public String getWeishengwbcbh(){
		return getValue(ITEM_WEISHENGWBCBH);
	}
	public void setWeishengwbcbh(String weishengwbcbh){
		 setValue(ITEM_WEISHENGWBCBH,weishengwbcbh);
	}
	public String getWeishengwbcsmwz(){
		return getValue(ITEM_WEISHENGWBCSMWZ);
	}
	public void setWeishengwbcsmwz(String weishengwbcsmwz){
		 setValue(ITEM_WEISHENGWBCSMWZ,weishengwbcsmwz);
	}
	public String getTijiaobczm(){
		return getValue(ITEM_TIJIAOBCZM);
	}
	public void setTijiaobczm(String tijiaobczm){
		 setValue(ITEM_TIJIAOBCZM,tijiaobczm);
	}
	public String getTijiaochzm(){
		return getValue(ITEM_TIJIAOCHZM);
	}
	public void setTijiaochzm(String tijiaochzm){
		 setValue(ITEM_TIJIAOCHZM,tijiaochzm);
	}
	public String getYouxiaobj(){
		return getValue(ITEM_YOUXIAOBJ);
	}
	public void setYouxiaobj(String youxiaobj){
		 setValue(ITEM_YOUXIAOBJ,youxiaobj);
	}
}
