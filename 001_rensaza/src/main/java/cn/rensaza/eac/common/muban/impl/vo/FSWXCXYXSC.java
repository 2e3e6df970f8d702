/*
 * Represents a statement-of-opinion form as an IMuBan template, filled the same way as the other
 * templates by passing this object and a DataBus to Reflection.sampleFieldVlaueLoad in init.
 * validate never rejects. getStringResult lists the role "01" applicants, and getXmlResult builds
 * the XML form from the applicant list, the agency name and the notice details in shouwenxx, with
 * applicant and date nodes written by MoBanInitTools.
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
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

/**
 * 陈述书
 * 
 */
public class FSWXCXYXSC implements IMuBan {

	/* 基础数据 */
	/** 申请号 */
	public String shenqingh = null;
	/** 专利中文名称 */
	public String zhuanlizwmc = null;
	/** 代理机构 */
	public DaiLijg dljg = null;
	/** 客户信息 */
	public KeHuxx[] kehuxx = null;
	/** 收文信息 */
	public ShouWenxx shouwenxx = null;

	@Override
	public void init(DataBus databus) throws MuBanInitException {
		if (databus == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		// 基础、客户，代理人数据初始化
		try {
			reflection.sampleFieldVlaueLoad(FSWXCXYXSC.this, databus);

		} catch (Exception e) {

			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());
		}

	}

	@Override
	public DataBus validate(String type) {
		// The type argument is ignored, so every call returns "通过", including a null type.
		DataBus dataBus = new DataBus();

		dataBus.setValue("msg", "通过");
		return dataBus;
	}

	@Override
	public String getStringResult() throws TxnException {
		StringBuffer buffer = new StringBuffer();
		buffer.append("申请号:" + shenqingh + ";");
		buffer.append("发明名称:" + zhuanlizwmc + ";");
		buffer.append("申请人:");

		// Every role "01" entry is listed regardless of its sequence, each followed by a tab.
		// Applicants A and B give "申请人:A\tB\t;".
		for (int i = 0; i < kehuxx.length; i++)

		{
			if ("01".equals(kehuxx[i].getRenyuanxglx())) {
				buffer.append(kehuxx[i].getXingming() + "\t");

			}
		}
		buffer.append(";");
		return PubUtil.parseUnll(buffer.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xmlGenerator = new XmlGenerator("UTF-8");
		
		xmlGenerator.beginNode("意见陈述书关于缴纳专利费用");
		
		
	
		xmlGenerator.beginNode("专利申请或专利");
		xmlGenerator.addElement("申请号或专利号", shenqingh);
		xmlGenerator.addElement("发明创造名称", zhuanlizwmc);
		// The applicant nodes are written by initSqr inside the still-open 专利申请或专利 node, so they
		// become its children.
		MoBanInitTools.initSqr(xmlGenerator, kehuxx);
		xmlGenerator.endNode("专利申请或专利");
		xmlGenerator.beginNode("申请人或代理机构签章");
		xmlGenerator.addElement("签章", dljg.getAgencyName());
	
		xmlGenerator.endNode("申请人或代理机构签章");
		
		xmlGenerator.beginNode("陈述事项");
		
		xmlGenerator.beginNode("对专利局就上述专利申请发出通知的意见陈述");
		// StringUtils.isEmpty is true for both null and "", so 附加 "1" is written only when the
		// notice name has text. A null shouwenxx throws here.
		if(!StringUtils.isEmpty(shouwenxx.getSwwenjianmc())){
			xmlGenerator.addElement("附加", "1");
		}
		
		xmlGenerator.beginNode("专利局发出通知的日期");
		// The notice date from getLaiwenfcrq is written by initDate inside the open date node.
		MoBanInitTools.initDate(xmlGenerator,shouwenxx.getLaiwenfcrq());
		xmlGenerator.endNode("专利局发出通知的日期");
		xmlGenerator.addElement("专利局发出通知的名称", shouwenxx.getSwwenjianmc());
		xmlGenerator.addElement("发文序号", shouwenxx.getFawenxlh());
		xmlGenerator.endNode("对专利局就上述专利申请发出通知的意见陈述");
		xmlGenerator.endNode("陈述事项");
		
		
		
		// Unlike the earlier signature node, this one also carries a 签章日期 child filled with the
		// current date by initCurDate.
		xmlGenerator.beginNode("申请人或代理机构签章");
		xmlGenerator.addElement("签章", dljg.getAgencyName());
		
		xmlGenerator.beginNode("签章日期");
		MoBanInitTools.initCurDate(xmlGenerator);
		xmlGenerator.endNode("签章日期");
		xmlGenerator.endNode("申请人或代理机构签章");
		
		xmlGenerator.endNode("意见陈述书关于缴纳专利费用");
		return xmlGenerator.getXmlData();
	}

}
