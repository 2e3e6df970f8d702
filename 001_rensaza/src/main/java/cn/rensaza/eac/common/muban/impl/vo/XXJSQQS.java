/*
 * Loads application, patent and date fields plus agency, client and contact records from a
 * DataBus, then renders them either as a semicolon-separated agency summary or as an XML document
 * rooted at 实用新型专利检索报告请求书. The XML writes the first applicant under both 专利权人 and 请求人, the first
 * contact, two agents, and splits three eight-character date strings into 年/月/日 elements. validate
 * checks the agents and the title only for type 初始化, and every other type passes. init must run
 * first, since the render and validate methods read the fields it loads.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.Lianxirrecord;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

public class XXJSQQS implements IMuBan {
	public String shenqingh = null;
	public String shenqingr = null;
	
	public String zhuanlih = null;
	public String zhuanlizwmc = null;
	public String shouquanggr = null;
	public String zuizaoyxqr = null;
	
	public DaiLijg dljg = null;
	public KeHuxx[] kehuxx = null;
	public Lianxirrecord[] lianxirrecord = null;

	/**
	 * A null bus throws MuBanInitException; a failure inside the field loader is printed and not
	 * rethrown, leaving unloaded fields at null.
	 */
	public void init(DataBus dataBus)throws MuBanInitException {
		if(dataBus == null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
    	Reflection reflection = new Reflection();
    	try {
			reflection.sampleFieldVlaueLoad(this, dataBus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public String getStringResult()  throws TxnException{
		StringBuffer sb = new StringBuffer();
		// The summary covers the agency and only its first agent; each entry ends with ";" and a
		// missing value appears as the text "null" before PubUtil.parseUnll runs.
		sb.append("专利代理机构名称:"+dljg.getAgencyName()+";");
		sb.append("专利代理机构代码:"+dljg.getAgencyId()+";");
		
		sb.append("代理人姓名:"+dljg.getDiyidlrxm()+";");
		sb.append("代理人工作证号:"+dljg.getDiyidlrzsh()+";");
		sb.append("专利代理机构电话:"+dljg.getDiyidlrdh()+";");
		
		sb.append("专利代理机构地址:"+dljg.getAgencyAddress()+";");
		sb.append("专利代理机构邮政编码:"+dljg.getAgencyPostcode()+";");
		return PubUtil.parseUnll(sb.toString());
	}

	public String getXmlResult() throws TxnException {
		XmlGenerator xmlGen = new XmlGenerator("UTF-8");
		xmlGen.beginNode("实用新型专利检索报告请求书");
		
		xmlGen.beginNode("专利权人");
		// 专利号 is filled from shenqingh, the application-number field, here and again under 请求内容.
		xmlGen.addElement("专利号", shenqingh);
		xmlGen.addElement("实用新型名称", zhuanlizwmc);
		// The same "01"/"1" filter feeds 专利权人 here and 请求人 below, so both nodes list the same
		// names.
		for(int i=0;i<kehuxx.length;i++){
			if("01".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh())){
				xmlGen.addElement("姓名或名称", kehuxx[i].getXingming());
			}
		}
		xmlGen.endNode("专利权人");
		
		xmlGen.beginNode("请求人");		
		for(int i=0;i<kehuxx.length;i++){
			if("01".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh())){
				xmlGen.addElement("姓名或名称", kehuxx[i].getXingming());
			}
		}
		xmlGen.endNode("请求人");
		
		xmlGen.beginNode("联系人");
		// Only the first contact is written; with no contacts the node stays empty.
		if (lianxirrecord != null && lianxirrecord.length > 0 && lianxirrecord[0] != null) {
			xmlGen.addElement("姓名", lianxirrecord[0].getXingming());
			xmlGen.addElement("电话", lianxirrecord[0].getDianhua());
			xmlGen.addElement("邮政编码", lianxirrecord[0].getYoubian());
			xmlGen.addElement("地址", lianxirrecord[0].getDizhiz());
		}
		xmlGen.endNode("联系人");
		
		xmlGen.beginNode("专利代理机构");
		xmlGen.addElement("名称", dljg.getAgencyName());
		xmlGen.addElement("代码", dljg.getAgencyId());
		
			xmlGen.beginNode("代理人");
			// Agent 1 takes the getDiyidlr* values and agent 2 the getDeyidlr* values; 执业证号
			// carries the number from the *zsh getters.
			xmlGen.addProperty("顺序", "1");
			xmlGen.addElement("电话", dljg.getDiyidlrdh());
			xmlGen.addElement("代理人姓名", dljg.getDiyidlrxm());
			xmlGen.addElement("执业证号", dljg.getDiyidlrzsh());
			xmlGen.endNode("代理人");
			
			xmlGen.beginNode("代理人");
			xmlGen.addProperty("顺序", "2");
			xmlGen.addElement("电话", dljg.getDeyidlrdh());
			xmlGen.addElement("代理人姓名", dljg.getDeyidlrxm());
			xmlGen.addElement("执业证号", dljg.getDeyidlrzsh());
			xmlGen.endNode("代理人");
			
		xmlGen.endNode("专利代理机构");
		
		xmlGen.beginNode("请求内容");
		xmlGen.addElement("专利号", shenqingh);
		xmlGen.beginNode("授权公告日");
		// A non-empty date needs at least eight characters: "20210315" splits into 2021, 03 and
		// 15, while a shorter string throws StringIndexOutOfBoundsException. A null or empty value
		// leaves the node with no children.
		if (!StringUtils.isEmpty(shouquanggr)) {
			String year = shouquanggr.substring(0, 4);
			String month = shouquanggr.substring(4, 6);
			String day = shouquanggr.substring(6, 8);

			xmlGen.addElement("年", year);
			xmlGen.addElement("月", month);
			xmlGen.addElement("日", day);
		}
		xmlGen.endNode("授权公告日");
		xmlGen.beginNode("申请日");
		// Same split, applied to the application date.
		if (!StringUtils.isEmpty(shenqingr)) {
			String year = shenqingr.substring(0, 4);
			String month = shenqingr.substring(4, 6);
			String day = shenqingr.substring(6, 8);

			xmlGen.addElement("年", year);
			xmlGen.addElement("月", month);
			xmlGen.addElement("日", day);
		}
		xmlGen.endNode("申请日");
		xmlGen.beginNode("优先权日");
		// Same split, applied to the earliest priority date.
		if (!StringUtils.isEmpty(zuizaoyxqr)) {
			String year = zuizaoyxqr.substring(0, 4);
			String month = zuizaoyxqr.substring(4, 6);
			String day = zuizaoyxqr.substring(6, 8);

			xmlGen.addElement("年", year);
			xmlGen.addElement("月", month);
			xmlGen.addElement("日", day);
		}
		xmlGen.endNode("优先权日");
		xmlGen.endNode("请求内容");

		xmlGen.beginNode("专利权人或专利代理机构签章");
		xmlGen.addElement("签章", dljg.getAgencyName());		
		xmlGen.endNode("专利权人或专利代理机构签章");				
		
		xmlGen.endNode("实用新型专利检索报告请求书");

		return xmlGen.getXmlData();
	}
	
	public DataBus validate(String type) throws TxnException {
		DataBus dataBus = new DataBus();
		
		// Checks run in order and the first failure returns its message alone; the agent checks
		// apply only when an agency name is present. For example, an agency name with an empty
		// first agent returns 【第一代理人】为空, and the title is never checked.
		if("初始化".equals(type)){
			String agencyName = dljg.getAgencyName();
			if (null != agencyName && agencyName.length() != 0) {
				if (null == dljg.getDiyidlrxm() || dljg.getDiyidlrxm().length() == 0){
					dataBus.setValue("msg","【第一代理人】为空");
					return dataBus;
				}
				if (null == dljg.getDeyidlrxm() || dljg.getDeyidlrxm().length() == 0) {
					dataBus.setValue("msg","【第二代理人】为空");
					return dataBus;
				}
			}
			if(null==zhuanlizwmc||zhuanlizwmc.length()==0){
				dataBus.setValue("msg","【专利名称】不能为空");
				return dataBus;
			}
		}
		
		
		// Reached for any type other than 初始化, or when every check above succeeds.
		dataBus.setValue("msg", "通过");
		return dataBus;
	}
}
