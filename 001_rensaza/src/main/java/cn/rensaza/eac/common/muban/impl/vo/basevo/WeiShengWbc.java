/*
 * Holds one row of a microorganism deposit table: depository name, address and its own number,
 * deposit date and number, classification name, the place where the deposit is described, and two
 * submitted-proof entries. All nine fields are public strings with direct getters and setters.
 * Dates and numbers keep whatever text was supplied, and nothing is parsed or checked.
 */
package cn.rensaza.eac.common.muban.impl.vo.basevo;

/**
 * 微生物菌种保藏明细表
 */
public class WeiShengWbc extends BaseVo{
	public String  weishengwbcdwmc  ;//保藏单位名称  
	public String  weishengwbcdz    ;//保藏单位地址  
	public String  weishengwbcrq    ;//保藏日期      
	public String  weishengwbcbh    ;//保藏编号      
	public String  weishengwflmm     ;//分类名称      
	public String  weishengwbcsmwz  ;//保藏说明位置  
	/**
	 * The two proof entries are plain strings like the other fields. This class sets no allowed
	 * values for them, so any marker or text passes through unchanged.
	 */
	public String  tijiaobczm    ;//提交保藏证明  
	public String  tijiaochzm    ;//提交存活证明  
	public String  weishengwbcdwbh ;//保藏单位编号  
	public String getWeishengwbcdwbh() {
		return weishengwbcdwbh;
	}
	public void setWeishengwbcdwbh(String weishengwbcdwbh) {
		this.weishengwbcdwbh = weishengwbcdwbh;
	}
	public String getTijiaobczm() {
		return tijiaobczm;
	}
	public void setTijiaobczm(String tijiaobczm) {
		this.tijiaobczm = tijiaobczm;
	}
	public String getTijiaochzm() {
		return tijiaochzm;
	}
	public void setTijiaochzm(String tijiaochzm) {
		this.tijiaochzm = tijiaochzm;
	}
	public String getWeishengwbcbh() {
		return weishengwbcbh;
	}
	public void setWeishengwbcbh(String weishengwbcbh) {
		this.weishengwbcbh = weishengwbcbh;
	}
	public String getWeishengwbcdwmc() {
		return weishengwbcdwmc;
	}
	public void setWeishengwbcdwmc(String weishengwbcdwmc) {
		this.weishengwbcdwmc = weishengwbcdwmc;
	}
	public String getWeishengwbcdz() {
		return weishengwbcdz;
	}
	public void setWeishengwbcdz(String weishengwbcdz) {
		this.weishengwbcdz = weishengwbcdz;
	}
	public String getWeishengwbcrq() {
		return weishengwbcrq;
	}
	public void setWeishengwbcrq(String weishengwbcrq) {
		this.weishengwbcrq = weishengwbcrq;
	}
	public String getWeishengwbcsmwz() {
		return weishengwbcsmwz;
	}
	public void setWeishengwbcsmwz(String weishengwbcsmwz) {
		this.weishengwbcsmwz = weishengwbcsmwz;
	}
	public String getWeishengwflmm() {
		return weishengwflmm;
	}
	public void setWeishengwflmm(String weishengwflmm) {
		this.weishengwflmm = weishengwflmm;
	}
	

	

}
