/*
 * Holds the data for a request for copies of filed documents and renders that data. init fills the
 * public fields from a DataBus through Reflection. The render methods then select kehuxx entries
 * by code: renyuanxglx "01" together with renyuanxh "1" marks the requester, and kehuxglx "01"
 * marks the mail recipient. getStringResult emits a semicolon-separated summary, getXmlResult
 * emits a fixed XML form, and validate always passes. kehuxx and dljg must be non-null before
 * either render method runs.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * 办理文件副本请求书
 */
public class BLWJFBQQS implements IMuBan
{

	/**
	 * 申请号
	 */
	public String shenqingh = null;

	public String shenqingr = null;

	public String zhuanlizwmc = null;

	public DaiLijg dljg = null;

	public KeHuxx[] kehuxx = null;

	@Override
	public void init(DataBus data) throws MuBanInitException
	{
		if (data == null)
		{
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		try
		{
			reflection.sampleFieldVlaueLoad(this, data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
		}
	}

	@Override
	public String getStringResult() throws TxnException
	{
		StringBuffer returnStr = new StringBuffer();

		returnStr.append("发明名称:" + zhuanlizwmc + ";");
		returnStr.append("申请号:" + shenqingh + ";");

		returnStr.append("申请人:");
		// Lists every entry with renyuanxglx "01", not only the entry numbered "1", each followed
		// by a tab.
		for (int jj = 0; jj < kehuxx.length; jj++)
		{
			if ("01".equals(kehuxx[jj].getRenyuanxglx()))
			{
				returnStr.append(kehuxx[jj].getXingming() + "\t");
			}
		}
		returnStr.append(";");

		// Only entries matching both codes count. If several match, each one appends its own name
		// and phone.
		for (int jj = 0; jj < kehuxx.length; jj++)
		{
			if ("01".equals(kehuxx[jj].getRenyuanxglx())
					&& "1".equals(kehuxx[jj].getRenyuanxh()))
			{
				returnStr.append("请求人姓名:" + kehuxx[jj].getXingming() + ";");
				returnStr.append("请求人电话:" + kehuxx[jj].getDianhua() + ";");
			}
		}

		// Tests kehuxglx, a different field from the one the applicant loops test, so the
		// recipients can differ from the applicants.
		for (int jj = 0; jj < kehuxx.length; jj++)
		{
			if ("01".equals(kehuxx[jj].getKehuxglx()))
			{
				returnStr.append("收件人姓名:" + kehuxx[jj].getXingming() + ";");
				returnStr.append("收件人地址:" + kehuxx[jj].getDizhiz() + ";");
				returnStr.append("收件人邮政编码:" + kehuxx[jj].getYoubian() + ";");
				returnStr.append("收件人电话:" + kehuxx[jj].getDianhua() + ";");
			}
		}
		returnStr.append("专利代理机构签章:" + dljg.getAgencyName() + ";");

		return PubUtil.parseUnll(returnStr.toString());
	}

	@Override
	public String getXmlResult() throws TxnException
	{
		XmlGenerator xmlGenerator = new XmlGenerator("UTF-8");
		xmlGenerator.beginNode("办理文件副本请求书");
		xmlGenerator.beginNode("专利申请");
		xmlGenerator.addElement("申请号", shenqingh);
		xmlGenerator.addElement("发明创造名称", zhuanlizwmc);
		xmlGenerator.addElement("申请日", shenqingr);
		// Unlike the summary, the XML writes one applicant element per entry matching both codes.
		// With no match, no applicant element is written.
		for (int jj = 0; jj < kehuxx.length; jj++)
		{
			if ("01".equals(kehuxx[jj].getRenyuanxglx())
					&& "1".equals(kehuxx[jj].getRenyuanxh()))
			{
				xmlGenerator.addElement("申请人或专利权人姓名或名称", kehuxx[jj]
						.getXingming());
			}
		}
		xmlGenerator.endNode("专利申请");

		xmlGenerator.beginNode("请求人");
		// The 请求人 node is opened and closed even when no entry matches, which leaves it empty.
		for (int jj = 0; jj < kehuxx.length; jj++)
		{
			if ("01".equals(kehuxx[jj].getRenyuanxglx())
					&& "1".equals(kehuxx[jj].getRenyuanxh()))
			{
				xmlGenerator.addElement("姓名或名称", kehuxx[jj].getXingming());
				xmlGenerator.addElement("联系电话", kehuxx[jj].getDianhua());
			}
		}

		xmlGenerator.endNode("请求人");

		// Writes one 邮寄送达收件人 block for each matching entry; the contact name repeats the
		// recipient's own name.
		for (int jj = 0; jj < kehuxx.length; jj++)
		{
			if ("01".equals(kehuxx[jj].getKehuxglx()))
			{
				xmlGenerator.beginNode("邮寄送达收件人");
				xmlGenerator.addElement("姓名或名称", kehuxx[jj].getXingming());
				xmlGenerator.addElement("地址", kehuxx[jj].getDizhiz());
				xmlGenerator.addElement("邮政编码", kehuxx[jj].getYoubian());
				xmlGenerator.addElement("联系人姓名", kehuxx[jj].getXingming());
				xmlGenerator.addElement("联系人电话", kehuxx[jj].getDianhua());
				xmlGenerator.endNode("邮寄送达收件人");
			}
		}
		xmlGenerator.beginNode("请求人或专利代理机构签章");

		// The signature is the agency name, so dljg must have been set by init.
		xmlGenerator.addElement("签字", dljg.getAgencyName());
		xmlGenerator.endNode("请求人或专利代理机构签章");

		xmlGenerator.endNode("办理文件副本请求书");

		return xmlGenerator.getXmlData();
	}

	@Override
	public DataBus validate(String contrType)
	{
		// contrType is ignored, and the result is always a new bus with the pass message.
		DataBus data = new DataBus();

		data.setValue("msg", "通过");

		return data;
	}
}
