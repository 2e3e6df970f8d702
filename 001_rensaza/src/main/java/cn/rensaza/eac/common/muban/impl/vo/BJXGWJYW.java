/*
 * Holds the data for a filing that supplies translations of amended documents or the amended
 * documents themselves, and renders that data. init copies values from a DataBus into the public
 * fields through Reflection. init must therefore run first, because both render methods read
 * kehuxx and dljg without null checks. getStringResult builds a semicolon-separated summary of the
 * name, application number, applicants and agency. getXmlResult writes a fixed form in which only
 * a few elements take field data and the rest are constant "1" flags or empty values. validate
 * always returns a pass.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WeiShengWbc;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WenJian;
import cn.rensaza.eac.common.muban.impl.vo.basevo.YouXianq;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * 补交修改文件的译文或修改文件
 */
public class BJXGWJYW implements IMuBan
{

	public String nbbh = null;

	/**
	 * 专利名称
	 */
	public String zhuanlizwmc = null;

	/**
	 * 专利英文名称
	 */
	public String zhuanliywmc = null;

	public String xiangsisj = null;

	public String chengtaocp = null;

	public String zongweibh = null;

	/**
	 * 客户信息
	 */
	public KeHuxx[] kehuxx = null;

	/**
	 * 代理机构
	 */
	public DaiLijg dljg = null;

	public boolean fenanflag = false;

	public String muansqh = null;

	public String zhenduidfasqh = null;

	public String muansqr = null;

	/**
	 * 微生物保存
	 */
	public WeiShengWbc wswbc = null;

	/**
	 * 优先权要求
	 */
	public YouXianq[] yxq = null;

	public String hegansajsxlb = null;

	public String xinyinxsm = null;

	public String tiqiangb = null;

	public String yichuanzy = null;

	public String tongrisq = null;

	/**
	 * 文件清单
	 */
	public WenJian[] wjqd = null;

	/**
	 * 申请号
	 */
	public String shenqingh = null;

	/**
	 * Captured when the object is constructed, not when the XML is rendered, so the signature date
	 * is the creation date.
	 */
	String nowtime = DateUtil.currentDateTime();

	@Override
	public String getStringResult() throws TxnException
	{
		StringBuffer returnStr = new StringBuffer();

		// String concatenation turns a null field into the text "null" before parseUnll sees the
		// result.
		returnStr.append("发明名称:" + zhuanlizwmc + ";");
		returnStr.append("申请号:" + shenqingh + ";");

		returnStr.append("申请人:");
		// Lists only entries whose renyuanxglx is "01", each followed by a tab. Calling equals on
		// the literal avoids a NullPointerException when the type is null.
		for (int jj = 0; jj < kehuxx.length; jj++)
		{
			if ("01".equals(kehuxx[jj].getRenyuanxglx()))
			{
				returnStr.append(kehuxx[jj].getXingming() + "\t");
			}
		}
		returnStr.append(";");

		// dljg must be set by init; a null agency throws here.
		returnStr.append("专利代理机构签章:" + dljg.getAgencyName() + ";");

		return PubUtil.parseUnll(returnStr.toString());
	}

	@Override
	public String getXmlResult() throws TxnException
	{
		// In this method the buffer collects applicant names separated by commas instead of
		// building the output.
		StringBuffer returnStr = new StringBuffer();
		XmlGenerator xmlGenerator = new XmlGenerator("UTF-8");
		xmlGenerator.beginNode("补交修改文件的译文或修改文件");

		xmlGenerator.beginNode("专利申请");

		xmlGenerator.addElement("申请号", shenqingh);

		xmlGenerator.addElement("发明创造名称", zhuanlizwmc);

		for (int jj = 0; jj < kehuxx.length; jj++)
		{
			if ("01".equals(kehuxx[jj].getRenyuanxglx()))
			{
				returnStr.append(kehuxx[jj].getXingming() + ",");
			}
		}
		// Drops the trailing comma, so names A and B give "A,B". With no matching applicant the
		// buffer stays empty and the element is written empty.
		if (returnStr.length() > 0
				&& returnStr.charAt(returnStr.length() - 1) == ',')
		{
			returnStr.deleteCharAt(returnStr.length() - 1);
		}
		xmlGenerator.addElement("申请人或专利权人姓名或名称", returnStr.toString());

		xmlGenerator.endNode("专利申请");

		// Each amendment basis below is written as a fixed "1" flag, regardless of the field
		// values.
		xmlGenerator.beginNode("修改标准");

		xmlGenerator.beginNode("按照专利合作条约第19条修改的译文");
		xmlGenerator.addElement("附加", "1");
		xmlGenerator.endNode("按照专利合作条约第19条修改的译文");

		xmlGenerator.beginNode("按照专利性国际初步报告-PCT第二章-附件的译文");

		xmlGenerator.addElement("附加", "1");
		xmlGenerator.endNode("按照专利性国际初步报告-PCT第二章-附件的译文");

		xmlGenerator.beginNode("按照专利法实施细则第130条第1款的修改");
		xmlGenerator.addElement("附加", "1");
		xmlGenerator.endNode("按照专利法实施细则第130条第1款的修改");

		xmlGenerator.endNode("修改标准");

		xmlGenerator.beginNode("申请人声明");

		xmlGenerator.beginNode("附件清单中文件用于替换在先提交的相应文件并作为审查基础");
		xmlGenerator.addElement("附加", "1");

		xmlGenerator.beginNode("说明书");
		xmlGenerator.addElement("附加", "1");
		// Page-number elements are always written empty.
		xmlGenerator.addElement("原页码", "");
		xmlGenerator.addElement("替换页码", "");
		xmlGenerator.endNode("说明书");

		xmlGenerator.beginNode("权利要求");
		xmlGenerator.addElement("附加", "1");
		xmlGenerator.addElement("原页码", "");
		xmlGenerator.addElement("替换页码", "");
		xmlGenerator.endNode("权利要求");

		xmlGenerator.beginNode("附图");
		xmlGenerator.addElement("附加", "1");
		xmlGenerator.addElement("原页码", "");
		xmlGenerator.addElement("替换页码", "");
		xmlGenerator.endNode("附图");

		xmlGenerator.beginNode("其他文件");
		xmlGenerator.addElement("附加", "1");
		xmlGenerator.addElement("文件说明", "");
		xmlGenerator.endNode("其他文件");

		xmlGenerator.endNode("附件清单中文件用于替换在先提交的相应文件并作为审查基础");

		xmlGenerator.beginNode("所附修改文件仅供审查员参考");

		xmlGenerator.addElement("附加", "1");

		xmlGenerator.beginNode("说明书");
		xmlGenerator.addElement("附加", "1");
		xmlGenerator.addElement("页码", "");
		xmlGenerator.endNode("说明书");

		xmlGenerator.beginNode("权利要求");
		xmlGenerator.addElement("附加", "1");
		xmlGenerator.addElement("页码", "");
		xmlGenerator.endNode("权利要求");

		xmlGenerator.beginNode("附图");
		xmlGenerator.addElement("附加", "1");
		xmlGenerator.addElement("页码", "");
		xmlGenerator.endNode("附图");

		xmlGenerator.beginNode("其他文件");
		xmlGenerator.addElement("附加", "1");
		xmlGenerator.addElement("文件说明", "");
		xmlGenerator.endNode("其他文件");

		xmlGenerator.endNode("所附修改文件仅供审查员参考");

		xmlGenerator.endNode("申请人声明");

		// The attachment list element is always written empty.
		xmlGenerator.addElement("附件清单", "");

		xmlGenerator.beginNode("申请人或专利代理机构签章");
		// The signature carries the agency name, so a null dljg fails here as well.
		xmlGenerator.addElement("签章", dljg.getAgencyName());

		xmlGenerator.beginNode("签章日期");

		// Assumes nowtime begins with a four-digit year followed by a two-digit month and a
		// two-digit day: characters 0-3 give the year, 4-5 the month and 6-7 the day.
		String year = nowtime.substring(0, 4);
		String month = nowtime.substring(4, 6);
		String day = nowtime.substring(6, 8);

		xmlGenerator.addElement("年", year);
		xmlGenerator.addElement("月", month);
		xmlGenerator.addElement("日", day);
		xmlGenerator.endNode("签章日期");
		
		xmlGenerator.endNode("申请人或专利代理机构签章");
		
		// This section and its date are written with empty values only.
		xmlGenerator.beginNode("专利局处理意见");
		xmlGenerator.addElement("意见内容", "");
		xmlGenerator.beginNode("提出日期");
		xmlGenerator.addElement("年", "");
		xmlGenerator.addElement("月", "");
		xmlGenerator.addElement("日", "");
		xmlGenerator.endNode("提出日期");
		xmlGenerator.endNode("专利局处理意见");

		xmlGenerator.endNode("补交修改文件的译文或修改文件");

		return xmlGenerator.getXmlData();
	}

	@Override
	public DataBus validate(String contrType)
	{
		// contrType is ignored, and every call returns a new bus whose msg is the pass text.
		DataBus data = new DataBus();

		data.setValue("msg", "通过");

		return data;
	}

	@Override
	public void init(DataBus data) throws MuBanInitException
	{
		// A null bus is rejected before reflection is attempted.
		if (data == null)
		{
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}

		Reflection reflection = new Reflection();
		try
		{
			// Fills the public fields from the bus. A load failure is printed and reported
			// as an init failure.
			reflection.sampleFieldVlaueLoad(this, data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Only the message is carried over, and the original exception is not attached as the
			// cause.
			throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
		}
	}
}
