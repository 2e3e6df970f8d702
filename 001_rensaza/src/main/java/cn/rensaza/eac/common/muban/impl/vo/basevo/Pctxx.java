/*
 * Holds the PCT international application data shown on a form: application number and date,
 * publication number and date, and publication language. Dates are kept as strings with no format
 * enforced, and every field has a plain getter and setter.
 */
package cn.rensaza.eac.common.muban.impl.vo.basevo;

/**
 *<p>PCT国际申请信息</p>
 */
public class Pctxx extends BaseVo {
	
	public String guojisqh;//国际申请号
	public String guojisqr;//国际申请日
	public String guojigbh;//国际公布号
	public String guojigbr;//国际公布日
	public String guojigbyz;//国际公布语言
	public String getGuojisqh() {
		return guojisqh;
	}
	public void setGuojisqh(String guojisqh) {
		this.guojisqh = guojisqh;
	}
	public String getGuojisqr() {
		return guojisqr;
	}
	public void setGuojisqr(String guojisqr) {
		this.guojisqr = guojisqr;
	}
	public String getGuojigbh() {
		return guojigbh;
	}
	public void setGuojigbh(String guojigbh) {
		this.guojigbh = guojigbh;
	}
	public String getGuojigbr() {
		return guojigbr;
	}
	public void setGuojigbr(String guojigbr) {
		this.guojigbr = guojigbr;
	}
	public String getGuojigbyz() {
		return guojigbyz;
	}
	public void setGuojigbyz(String guojigbyz) {
		this.guojigbyz = guojigbyz;
	}
	
	

}
