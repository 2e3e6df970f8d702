/*
 * Produces an expedited-examination request for an invalidation case. init loads the public fields
 * from a DataBus; getStringResult then gives only the invention title, and getXmlResult lays out
 * the full form. Most XML elements are written with empty values, so the output keeps the form's
 * fixed structure. Only the case number, application number, title and agency name come from
 * fields. validate always reports "通过".
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * @Description 无效宣告案件加快审查请求书
 */
public class WXXGAJJKSCQQSBGK implements IMuBan {

	public String aj_ajxxb_id = null;
	public String zhuanlizwmc = null;
	public String shenqingh = null;
	public DaiLijg dljg = null;
	public String weineibh = null;

	@Override
	public void init(DataBus db) throws MuBanInitException {
		if (db == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection ref = new Reflection();
		try {
			// A load failure is printed and rethrown as MuBanInitException with the cause's
			// message.
			ref.sampleFieldVlaueLoad(this, db);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
		}
	}

	@Override
	public String getStringResult() {
		StringBuffer sb = new StringBuffer();
		sb.append("发明创造名称:" + zhuanlizwmc + ";");
		// The text passes through PubUtil.parseUnll before it is returned.
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xmldoc = new XmlGenerator("UTF-8");
		xmldoc.beginNode("无效宣告案件加快审查请求书");
		xmldoc.addElement("案件编号", weineibh);

		xmldoc.beginNode("专利申请或专利");
		xmldoc.addElement("申请号或专利号", shenqingh);
		xmldoc.addElement("发明创造名称 ", zhuanlizwmc);
		xmldoc.endNode("专利申请或专利");

		// The requester and recipient nodes below get empty strings for every element; no field of
		// this object feeds them.
		xmldoc.beginNode("加快审查请求人");
		xmldoc.addElement("单位名称", "");
		xmldoc.addElement("电话", "");
		xmldoc.addElement("组织机构代码", "");
		xmldoc.addElement("电子邮箱", "");
		xmldoc.addElement("邮政编码", "");
		xmldoc.addElement("详细地址", "");
		xmldoc.endNode("加快审查请求人");

		xmldoc.beginNode("收件人");
		xmldoc.addElement("姓名", "");
		xmldoc.addElement("电话", "");
		xmldoc.addElement("电子邮箱", "");
		xmldoc.addElement("邮政编码", "");
		xmldoc.addElement("详细地址", "");
		xmldoc.endNode("收件人");

		xmldoc.addElement("民事诉讼或者行政调处受理通知书编号", "");
		xmldoc.addElement("加快审查请求理由", "");

		xmldoc.beginNode("附件清单");
		xmldoc.addElement("附件", "");
		xmldoc.endNode("附件清单");

		xmldoc.beginNode("加快审查请求人盖章");
		// The seal reads dljg, so the agency must have been loaded by init before this call.
		xmldoc.addElement("签章", dljg.getAgencyName());
		xmldoc.endNode("加快审查请求人盖章");

		xmldoc.endNode("无效宣告案件加快审查请求书");

		return xmldoc.getXmlData();
	}

	@Override
	public DataBus validate(String muban_bzxx_id) {
		DataBus db_result = new DataBus();
		db_result.setValue("msg", "通过");
		return db_result;
	}

}
