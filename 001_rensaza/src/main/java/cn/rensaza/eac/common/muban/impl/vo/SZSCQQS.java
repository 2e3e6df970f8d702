/*
 * Builds the "实质审查请求书" request as XML or as a semicolon-separated summary from fields that init
 * copies out of a DataBus by reflection. Both renderers join the names of type "01" customers into
 * an applicant list and end with the agency name. The XML version also stamps the signature date
 * through MoBanInitTools. Unlike the other loaders here, init fails when the load fails. validate
 * accepts any input.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.MoBanInitTools;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/** 
 * @see 本类用于处理[依申请实质审查请求书]
 * 
 */
public class SZSCQQS implements IMuBan {
	
	public String shenqingh = null;// 申请号
	public String zhuanlizwmc = null;// 专利中文名称
	public DaiLijg dljg = null;// 代理机构信息
	public KeHuxx kehuxx[] = null;// 客户信息
 
	@Override
	public void init(DataBus databus) throws MuBanInitException {
		if (databus == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		// A load failure is printed and rethrown as an init error.
		Reflection reflection = new Reflection();
		try {
			reflection.sampleFieldVlaueLoad(this, databus);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());
		}
	}

	@Override
	public String getStringResult() throws TxnException {
		StringBuffer sb = new StringBuffer("");
		sb.append("申请号:" + this.shenqingh + ";");
		sb.append("发明名称:" + this.zhuanlizwmc + ";");
		sb.append("申请人:");
		// Applicant names are appended right after "申请人:", each followed by a comma.
		for (int i = 0; i < kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())) {
				sb.append(kehuxx[i].getXingming() + ",");
			}
		}
		// The buffer already holds the number and name, so it is never empty. With no applicants
		// the last character is ':' and nothing is removed, giving "申请人:;". With A and B it
		// becomes "申请人:A,B;".
		if (sb.length() > 0) {
			if (sb.charAt(sb.length() - 1) == ',') {
				sb.deleteCharAt(sb.length() - 1);
			}
		}
		sb.append(";");
		// dljg must be set, because its name is read unconditionally here.
		sb.append("专利代理机构签章:" + this.dljg.getAgencyName() + ";");
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		StringBuffer sb = new StringBuffer();
		XmlGenerator generator = new XmlGenerator("UTF-8");
		generator.beginNode("实质审查请求书");
		// 专利申请
		generator.beginNode("专利申请");
		generator.addElement("申请号", this.shenqingh);
		generator.addElement("发明创造名称", this.zhuanlizwmc);
		for (int i = 0; i < kehuxx.length; i++) {
			// Unlike getStringResult, entries with a null name are skipped here, so the joined
			// text never contains the word null.
			if ("01".equals(kehuxx[i].getRenyuanxglx())&&kehuxx[i].getXingming()!=null) {
				sb.append(kehuxx[i].getXingming() + ",");
			}
		}
		if (sb.length() > 0) {
			if (sb.charAt(sb.length() - 1) == ',') {
				sb.deleteCharAt(sb.length() - 1);
			}
		}
		generator.addElement("申请人或专利权人姓名或名称", sb.toString());
		generator.endNode("专利申请");
		// 代理机构签章
		generator.beginNode("申请人代表人或专利代理机构签章");
		generator.addElement("签章", this.dljg.getAgencyName());
		generator.beginNode("签章日期");
		// The date children come from MoBanInitTools.initCurDate writing into the open "签章日期"
		// node, so the begin and end calls around it must stay paired.
		MoBanInitTools.initCurDate(generator);
		generator.endNode("签章日期");
		generator.endNode("申请人代表人或专利代理机构签章");
		generator.endNode("实质审查请求书");
		return generator.getXmlData();
	}

	@Override
	public DataBus validate(String data) {
		DataBus databus = new DataBus();
		databus.setValue("msg", "通过");
		return databus;
	}
}
