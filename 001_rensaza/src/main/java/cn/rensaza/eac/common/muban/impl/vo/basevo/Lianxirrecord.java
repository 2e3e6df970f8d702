/*
 * Holds one contact-person entry of an application form as public string fields: contact type,
 * addresses, phone, fax, mobile, email, names, ID number, region and flags. Each field has a
 * getter and setter that pass values through unchanged, so null means unset and any string is
 * accepted. Several fields share names with KeHuxx, such as dizhiz, youbian, xingming and xian.
 * The nationality field here is guojia rather than guoji, and the applicant type is shenqingrlx
 * rather than shenqinghrlx, so code that maps between the two classes by name must allow for this.
 */
package cn.rensaza.eac.common.muban.impl.vo.basevo;

/**
 * 联系人申请表VO对象
 */
public class Lianxirrecord extends BaseVo {

	public String kehuxglx;// 客户相关联系(客户类型)
	public String lianxirenlx;// 联系人类型
	public String dizhiz;// 联系人联系地址（中文）
	public String dizhiw;// 联系人联系地址（外文）
	public String youbian;// 联系人联系地址上的邮编
	public String dianhua;// 联系人电话
	public String chuanzhen;// 联系人传真
	/**
	 * The mobile number has its own field, kept apart from the landline number in dianhua.
	 */
	public String lianxirsj;// 联系人手机
	public String dianziyx;// 联系人电子邮箱（电子信箱）
	public String xingming;// 联系人姓名
	/**
	 * Three forms of the name are stored independently: the full name, the short form in
	 * xingmingjc and the foreign-language name. None is derived from another.
	 */
	public String xingmingjc;// 联系人姓名（简称）
	public String xingmingw;// 联系人外文名称（外文）
	public String shenfenzh;// 联系人身份证号码
	public String guojia;// 国籍/地区
	public String jusuod;// 联系人居所地址
	public String dianzisqzch;// 联系人电子申请账号
	/**
	 * The address region is split over shengzhixs, shiqx and xian. These are set separately and
	 * are not checked against dizhiz.
	 */
	public String shengzhixs;// 联系人联系地址上的省市县
	public String shiqx;// 联系人联系地址上的市区
	public String xian;// 联系人联系地址上的县
	public String shenqingrlx;// 申请人类型
	public String zongweibh;

	/**
	 * Holds the identifier of the electronic copy of the form as a string. This class neither
	 * loads nor checks the file it refers to.
	 */
	public String wj_wenjianxx_id;// 申请表电子版
	/**
	 * Both flags are free strings, and this class defines no valid values for them.
	 */
	public String youxiaobj;// 有效标记
	public String feijianba_bj;// 非监察标记

	public String getKehuxglx() {
		return kehuxglx;
	}

	public void setKehuxglx(String kehuxglx) {
		this.kehuxglx = kehuxglx;
	}

	public String getLianxirenlx() {
		return lianxirenlx;
	}

	public void setLianxirenlx(String lianxirenlx) {
		this.lianxirenlx = lianxirenlx;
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

	public String getLianxirsj() {
		return lianxirsj;
	}

	public void setLianxirsj(String lianxirsj) {
		this.lianxirsj = lianxirsj;
	}

	public String getDianziyx() {
		return dianziyx;
	}

	public void setDianziyx(String dianziyx) {
		this.dianziyx = dianziyx;
	}

	public String getXingming() {
		return xingming;
	}

	public void setXingming(String xingming) {
		this.xingming = xingming;
	}

	public String getXingmingjc() {
		return xingmingjc;
	}

	public void setXingmingjc(String xingmingjc) {
		this.xingmingjc = xingmingjc;
	}

	public String getXingmingw() {
		return xingmingw;
	}

	public void setXingmingw(String xingmingw) {
		this.xingmingw = xingmingw;
	}

	public String getShenfenzh() {
		return shenfenzh;
	}

	public void setShenfenzh(String shenfenzh) {
		this.shenfenzh = shenfenzh;
	}

	public String getGuojia() {
		return guojia;
	}

	public void setGuojia(String guojia) {
		this.guojia = guojia;
	}

	public String getJusuod() {
		return jusuod;
	}

	public void setJusuod(String jusuod) {
		this.jusuod = jusuod;
	}

	public String getDianzisqzch() {
		return dianzisqzch;
	}

	public void setDianzisqzch(String dianzisqzch) {
		this.dianzisqzch = dianzisqzch;
	}

	public String getShengzhixs() {
		return shengzhixs;
	}

	public void setShengzhixs(String shengzhixs) {
		this.shengzhixs = shengzhixs;
	}

	public String getShiqx() {
		return shiqx;
	}

	public void setShiqx(String shiqx) {
		this.shiqx = shiqx;
	}

	public String getXian() {
		return xian;
	}

	public void setXian(String xian) {
		this.xian = xian;
	}

	public String getShenqingrlx() {
		return shenqingrlx;
	}

	public void setShenqingrlx(String shenqingrlx) {
		this.shenqingrlx = shenqingrlx;
	}

	public String getZongweibh() {
		return zongweibh;
	}

	public void setZongweibh(String zongweibh) {
		this.zongweibh = zongweibh;
	}

	public String getWj_wenjianxx_id() {
		return wj_wenjianxx_id;
	}

	public void setWj_wenjianxx_id(String wj_wenjianxx_id) {
		this.wj_wenjianxx_id = wj_wenjianxx_id;
	}

	public String getYouxiaobj() {
		return youxiaobj;
	}

	public void setYouxiaobj(String youxiaobj) {
		this.youxiaobj = youxiaobj;
	}

	public String getFeijianba_bj() {
		return feijianba_bj;
	}

	public void setFeijianba_bj(String feijianba_bj) {
		this.feijianba_bj = feijianba_bj;
	}

}
