/*
 * Holds one received-document record as public strings with plain accessors: receipt date,
 * dispatch serial number, received document name and a further date.
 */
package cn.rensaza.eac.common.muban.impl.vo.basevo;

/**
 * 收文信息基类
 */
public class ShouWenxx extends BaseVo {
	public String shouwenrq;//收文日期
	public String fawenxlh;//发文序号
	public String swwenjianmc;//收文文件名称
	public String laiwenfcrq;//来文纸副出日期
	
	
	/**
	 * Lists all four fields in a fixed bracketed form, so any unset field prints as null.
	 */
	@Override
	public String toString() {
		return "ShouWenxx [shouwenrq=" + shouwenrq + ", fawenxlh=" + fawenxlh + ", swwenjianmc=" + swwenjianmc
				+ ", laiwenfcrq=" + laiwenfcrq + "]";
	}
	public String getShouwenrq() {
		return shouwenrq;
	}
	public void setShouwenrq(String shouwenrq) {
		this.shouwenrq = shouwenrq;
	}
	public String getFawenxlh() {
		return fawenxlh;
	}
	public void setFawenxlh(String fawenxlh) {
		this.fawenxlh = fawenxlh;
	}
	public String getSwwenjianmc() {
		return swwenjianmc;
	}
	public void setSwwenjianmc(String swwenjianmc) {
		this.swwenjianmc = swwenjianmc;
	}
	public String getLaiwenfcrq() {
		return laiwenfcrq;
	}
	public void setLaiwenfcrq(String laiwenfcrq) {
		this.laiwenfcrq = laiwenfcrq;
	}

}
