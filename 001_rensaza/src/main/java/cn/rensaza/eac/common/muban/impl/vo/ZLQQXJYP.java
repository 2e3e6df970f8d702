/*
 * Renders the patent term and drug patent term compensation request form as XML from fields that
 * init loads out of a DataBus. getXmlResult writes the number and Chinese name, hands applicant or
 * patentee output to MoBanInitTools, then signs with the agency name and the current date.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.ShouWenxx;
import cn.rensaza.eac.common.muban.util.MoBanInitTools;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * 专利权期限及药品专利期限补偿请求书
 */
public class ZLQQXJYP implements IMuBan{

//	申请号或专利号
	public String shenqingh = null;
//	专利名称(中文)
	public String zhuanlizwmc = null;
//	专利代理机构信息
	public DaiLijg dljg = null;
//	客户信息
	public KeHuxx[] kehuxx = null;
//	收文信息
	public ShouWenxx shouwenxx = null;

	@Override
	public void init(DataBus dataBus) throws MuBanInitException {
		if (dataBus == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}

		Reflection ref = new Reflection();
		try {
			ref.sampleFieldVlaueLoad(this, dataBus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getStringResult() throws TxnException {
		return null;
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xml = new XmlGenerator("UTF-8");
		//专利权期限及药品专利期限补偿请求书
		xml.beginNode("专利权期限及药品专利期限补偿请求书");
		// 专利申请
		xml.beginNode("专利申请");
		xml.addElement("申请号或专利号", this.shenqingh);
		xml.addElement("发明创造名称", this.zhuanlizwmc);
		//申请人或专利权人
		MoBanInitTools.initSqrOrZlqr(xml, this.kehuxx);
		// The applicant or patentee elements are written by MoBanInitTools.initSqrOrZlqr from the
		// whole kehuxx array, so they land inside 专利申请 before it closes.
		xml.endNode("专利申请");
		// 申请人或专利代理机构签章
		xml.beginNode("申请人或专利代理机构签章");
		// dljg must have been loaded by init, since its agency name is read here without a check.
		xml.addElement("签章", this.dljg.getAgencyName());
		xml.beginNode("签章日期");
		MoBanInitTools.initCurDate(xml);
		xml.endNode("签章日期");
		xml.endNode("申请人或专利代理机构签章");
		xml.endNode("专利权期限及药品专利期限补偿请求书");
		return xml.getXmlData();
	}

	/**
	 * valtype is ignored, and every call returns 通过.
	 */
	@Override
	public DataBus validate(String valtype){
		DataBus df = new DataBus();
		df.setValue("msg", "通过");
		return df;
	}
}
