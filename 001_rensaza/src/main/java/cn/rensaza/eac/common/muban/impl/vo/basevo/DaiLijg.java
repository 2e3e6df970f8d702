/*
 * Holds agency details for template output. The five agency values (name, code, address, postcode
 * and phone) are read from the business parameter store on every getter call. The first and second
 * agent's name, certificate number and phone are plain public strings that callers set. Each
 * lookup getter writes the fetched value into its private field before returning it, so a value
 * given to the matching setter is replaced at the next get.
 */
package cn.rensaza.eac.common.muban.impl.vo.basevo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.dao.resource.PublicResource;

/**
 * 代理机构VO对象
 */
public class DaiLijg extends BaseVo {
	private String AgencyName;
	private String AgencyId;
	private String AgencyAddress;
	private String AgencyPostcode;
	private String AgencyTel;
	/**
	 * The diyi fields describe the first agent and the deyi fields the second. The two groups are
	 * independent of each other and are never read from the parameter store.
	 */
	public String diyidlrxm;// 代理机构的首席代表/第一代理人信息
	public String diyidlrzsh;// 代理机构的首席代表/第一代理人信息
	public String diyidlrdh;// 代理机构的首席代表/第一代理人信息
	public String deyidlrxm;// 代理机构的第二代理人信息
	public String deyidlrzsh;// 代理机构的第二代理人信息
	public String deyidlrdh;// 代理机构的第二代理人信息

	/**
	 * Looks up the fixed parameter key on each call and lets any TxnException from the lookup
	 * reach the caller. The returned string is whatever getParaValue yields, with no trimming or
	 * default applied.
	 */
	public String getAgencyName() throws TxnException {
		AgencyName= PublicResource.getBizPara().getBizPara("01.代理机构名称").getParaValue();
		return AgencyName;
	}

	public void setAgencyName(String agencyName) {
		AgencyName = agencyName;
	}

	public String getAgencyId() throws TxnException {
		AgencyId= PublicResource.getBizPara().getBizPara("02.机构代码").getParaValue();
		return AgencyId;
	}

	public void setAgencyId(String agencyId) {
		AgencyId = agencyId;
	}

	public String getDiyidlrxm() {
		return diyidlrxm;
	}

	public void setDiyidlrxm(String diyidlrxm) {
		this.diyidlrxm = diyidlrxm;
	}

	public String getDiyidlrzsh() {
		return diyidlrzsh;
	}

	public void setDiyidlrzsh(String diyidlrzsh) {
		this.diyidlrzsh = diyidlrzsh;
	}

	public String getDiyidlrdh() {
		return diyidlrdh;
	}

	public void setDiyidlrdh(String diyidlrdh) {
		this.diyidlrdh = diyidlrdh;
	}

	public String getDeyidlrxm() {
		return deyidlrxm;
	}

	public void setDeyidlrxm(String deyidlrxm) {
		this.deyidlrxm = deyidlrxm;
	}

	public String getDeyidlrzsh() {
		return deyidlrzsh;
	}

	public void setDeyidlrzsh(String deyidlrzsh) {
		this.deyidlrzsh = deyidlrzsh;
	}

	public String getDeyidlrdh() {
		return deyidlrdh;
	}

	public void setDeyidlrdh(String deyidlrdh) {
		this.deyidlrdh = deyidlrdh;
	}

	public String getAgencyAddress() throws TxnException {
		AgencyAddress= PublicResource.getBizPara().getBizPara("04.详细地址").getParaValue();
		return AgencyAddress;
	}

	public void setAgencyAddress(String agencyAddress) {
		AgencyAddress = agencyAddress;
	}

	public String getAgencyPostcode() throws TxnException {
		AgencyPostcode= PublicResource.getBizPara().getBizPara("05.邮政编码").getParaValue();
		return AgencyPostcode;
	}

	public void setAgencyPostcode(String agencyPostcode) {
		AgencyPostcode = agencyPostcode;
	}

	public String getAgencyTel() throws TxnException {
		AgencyTel= PublicResource.getBizPara().getBizPara("06.联系电话").getParaValue();
		return AgencyTel;
	}

	public void setAgencyTel(String agencyTel) {
		AgencyTel = agencyTel;
	}

}
