/*
 * Holds one field-change record as three public strings, the field name and its value before and
 * after the change, each with a plain getter and setter that pass the value through unchanged.
 */
package cn.rensaza.eac.common.muban.impl.vo.basevo;

/**
 * 变更历史信息 VO对象
 */
public class Bglsxx extends BaseVo {
	public String ziduanmc;//字段名称
	public String biangengq;//变更前
	public String biangengh;//变更后
	public String getZiduanmc() {
		return ziduanmc;
	}
	public void setZiduanmc(String ziduanmc) {
		this.ziduanmc = ziduanmc;
	}
	public String getBiangengq() {
		return biangengq;
	}
	public void setBiangengq(String biangengq) {
		this.biangengq = biangengq;
	}
	public String getBiangengh() {
		return biangengh;
	}
	public void setBiangengh(String biangengh) {
		this.biangengh = biangengh;
	}

}
