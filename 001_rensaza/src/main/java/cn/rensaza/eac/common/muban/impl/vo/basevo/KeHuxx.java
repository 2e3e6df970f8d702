/*
 * Carries one customer or applicant record for form templates as a flat set of public string
 * fields covering identity, certificate, region, address, contact, publication and validity. Each
 * field has a getter and setter. No accessor changes or checks its value, so reading the field
 * directly and calling its accessor give the same result, and either can be used to fill or read
 * the record. Every value, including codes and flags, stays a String, and an unset field is null.
 */
package cn.rensaza.eac.common.muban.impl.vo.basevo;

/**
 * 客户信息VO对象
 */
public class KeHuxx extends BaseVo {

	public String renyuanxglx;// 人员相关联系
	public String kehuxglx;// 客户相关联系 客户类型
	public String kehuqczw;// 客户签章/签字 客户名称
	public String renyuanxh;// 人员序号
	public String daibiaorbj;// 代表人标记
	public String xingming;// 名称（姓名）
	public String xingmingw;// 外文名称(外文名)
	/**
	 * Certificate type can be held in shenqinghrlx or zhengjianlx. The two are stored separately
	 * and nothing here copies one into the other.
	 */
	public String shenqinghrlx;// 申请人/权利人类型 申请人/经办人证件类型
	public String zhengjianlx;// 证件类型
	public String shenfenzh;// 身份证号 申请人/经办人证件号码
	public String guoji;// 国籍/地址（国籍或地区）
	/**
	 * The region is split over shengzhixs, shiqux and shiqx, plus xian below. Nothing here keeps
	 * these consistent with each other or with the address in dizhiz.
	 */
	public String shengzhixs;// 省、市、县 省市县(行政区划)
	public String shiqux;// 市区 市区（行政区划）
	public String shiqx;// 市区县

	public String getShiqx() {
		return shiqx;
	}
	public void setShiqx(String shiqx) {
		this.shiqx = shiqx;
	}
	/**
	 * The getter and setter for xian appear before its declaration further down. Java allows this,
	 * because the order of members does not affect access to them.
	 */
	public String getXian() {
		return xian;
	}
	public void setXian(String xian) {
		this.xian = xian;
	}
	public String xian ;// 县

	public String dizhiz;// 地址（中文）
	public String dizhiw;// 地址（外文）
	public String youbian;// 邮编
	public String jusuod;// (居所地)
	public String dianhua;// 电话
	public String chuanzhen;// 传真
	/**
	 * email and dianziyx are two independent fields that both hold an email address. Setting one
	 * leaves the other untouched, so a reader must know which one the filling code uses.
	 */
	public String email;// 电子信箱 客户电子邮箱
	public String dianziyx;// 电子邮箱

	public String gongbuxm;// 公布项目
	public String youxiaobj;// 有效标记
	/**
	 * The youxiaobj and feijianba_bj flags are free strings. This class defines and checks no
	 * allowed values for them.
	 */
	public String feijianba_bj;// 非监察标记

	public String getFeijianba_bj() {
		return feijianba_bj;
	}

	public void setFeijianba_bj(String feijianba_bj) {
		this.feijianba_bj = feijianba_bj;
	}

	public String getRenyuanxh() {
		return renyuanxh;
	}

	public void setRenyuanxh(String renyuanxh) {
		this.renyuanxh = renyuanxh;
	}

	public String getDaibiaorbj() {
		return daibiaorbj;
	}

	public void setDaibiaorbj(String daibiaorbj) {
		this.daibiaorbj = daibiaorbj;
	}

	public String getXingming() {
		return xingming;
	}

	public void setXingming(String xingming) {
		this.xingming = xingming;
	}

	public String getXingmingw() {
		return xingmingw;
	}

	public void setXingmingw(String xingmingw) {
		this.xingmingw = xingmingw;
	}

	public String getShenqinghrlx() {
		return shenqinghrlx;
	}

	public void setShenqinghrlx(String shenqinghrlx) {
		this.shenqinghrlx = shenqinghrlx;
	}

	public String getZhengjianlx() {
		return zhengjianlx;
	}

	public void setZhengjianlx(String zhengjianlx) {
		this.zhengjianlx = zhengjianlx;
	}



	public String getShengzhixs() {
		return shengzhixs;
	}

	public void setShengzhixs(String shengzhixs) {
		this.shengzhixs = shengzhixs;
	}

	public String getShiqux() {
		return shiqux;
	}

	public void setShiqux(String shiqux) {
		this.shiqux = shiqux;
	}

	public String getDizhiz() {
		return dizhiz;
	}

	public void setDizhiz(String dizhiz) {
		this.dizhiz = dizhiz;
	}

	public String getDizhiw() {
		return dizhiw;
	}

	public void setDizhiw(String dizhiw) {
		this.dizhiw = dizhiw;
	}

	public String getYoubian() {
		return youbian;
	}

	public void setYoubian(String youbian) {
		this.youbian = youbian;
	}

	public String getJusuod() {
		return jusuod;
	}

	public void setJusuod(String jusuod) {
		this.jusuod = jusuod;
	}

	public String getDianhua() {
		return dianhua;
	}

	public void setDianhua(String dianhua) {
		this.dianhua = dianhua;
	}

	public String getChuanzhen() {
		return chuanzhen;
	}

	public void setChuanzhen(String chuanzhen) {
		this.chuanzhen = chuanzhen;
	}

	public String getYouxiaobj() {
		return youxiaobj;
	}

	public void setYouxiaobj(String youxiaobj) {
		this.youxiaobj = youxiaobj;
	}
	public String getRenyuanxglx() {
		return renyuanxglx;
	}
	public void setRenyuanxglx(String renyuanxglx) {
		this.renyuanxglx = renyuanxglx;
	}
	public String getShenfenzh() {
		return shenfenzh;
	}
	public void setShenfenzh(String shenfenzh) {
		this.shenfenzh = shenfenzh;
	}
	public String getGuoji() {
		return guoji;
	}
	public void setGuoji(String guoji) {
		this.guoji = guoji;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getGongbuxm() {
		return gongbuxm;
	}
	public void setGongbuxm(String gongbuxm) {
		this.gongbuxm = gongbuxm;
	}
	public String getKehuxglx() {
		return kehuxglx;
	}
	public void setKehuxglx(String kehuxglx) {
		this.kehuxglx = kehuxglx;
	}
	public String getKehuqczw() {
		return kehuqczw;
	}
	public void setKehuqczw(String kehuqczw) {
		this.kehuqczw = kehuqczw;
	}

	public String getDianziyx() {
		return dianziyx;
	}
	public void setDianziyx(String dianziyx) {
		this.dianziyx = dianziyx;
	}

}
