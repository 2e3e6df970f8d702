/*
 * Holds one earlier-application row for a priority claim: the earlier application number, filing
 * place, country and the applicant's proof document. All four are plain strings with accessors.
 */
package cn.rensaza.eac.common.muban.impl.vo.basevo;

/**
 * 在先申请明细表
 */
public class YouXianq extends BaseVo {
	
	public String zaixiansqh;//声明的在先申请号
	public String zaixiansqd;//在先申请地
	public String zaixiansqgb;//在先申请国别
	public String zhuanrangzm;//申请人证明文件
	public String getZaixiansqh() {
		return zaixiansqh;
	}
	public void setZaixiansqh(String zaixiansqh) {
		this.zaixiansqh = zaixiansqh;
	}
	public String getZaixiansqd() {
		return zaixiansqd;
	}
	public void setZaixiansqd(String zaixiansqd) {
		this.zaixiansqd = zaixiansqd;
	}
	public String getZaixiansqgb() {
		return zaixiansqgb;
	}
	public void setZaixiansqgb(String zaixiansqgb) {
		this.zaixiansqgb = zaixiansqgb;
	}
	public String getZhuanrangzm() {
		return zhuanrangzm;
	}
	public void setZhuanrangzm(String zhuanrangzm) {
		this.zhuanrangzm = zhuanrangzm;
	}
	/**
	 * Shows only the earlier application number, so rows that differ only in other fields print
	 * the same.
	 */
	@Override
	public String toString() {
		return "zaixiansqh="+zaixiansqh;
	}

}
