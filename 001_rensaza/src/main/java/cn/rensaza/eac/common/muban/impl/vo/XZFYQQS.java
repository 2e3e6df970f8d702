/*
 * Loads the application number, the title and the agency record from a DataBus, and writes them
 * into an XML document rooted at 行政复议请求书. The document holds the application block, the agency
 * name and code, and two agents, followed by two signature blocks. Each signature block takes its
 * date from MoBanInitTools.initCurDate, not from loaded data. getStringResult returns null and
 * validate always reports 通过.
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

/** 行政复议请求书 */
public class XZFYQQS implements IMuBan {
	/** 申请号 */
	public String shenqingh = null;
	/** 专利名称 */
	public String zhuanlizwmc = null;
	/** 代理机构信息 */
	public DaiLijg dljg = null;
	/** 客户信息*/
	public KeHuxx[] kehuxx = null;
	/** 受文信息*/
	public ShouWenxx shouwenxx = null;
	public String weineibh = null;
	
	/**
	 * A null bus throws MuBanInitException; exceptions from the field loader are only printed, so
	 * a partial load still returns normally.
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
	public String getStringResult() throws TxnException {
		// 为空
		return null;
	}

	public String getXmlResult() throws TxnException {
		XmlGenerator xmlGen = new XmlGenerator("UTF-8");
		xmlGen.beginNode("行政复议请求书");
		
		xmlGen.beginNode("专利申请");
		xmlGen.addElement("申请号或专利号", shenqingh);
		xmlGen.addElement("发明创造名称", zhuanlizwmc);
		xmlGen.endNode("专利申请");
		
		xmlGen.beginNode("专利代理机构");
		xmlGen.addElement("名称", dljg.getAgencyName());
		xmlGen.addElement("代码", dljg.getAgencyId());
		xmlGen.endNode("专利代理机构");
		
		xmlGen.beginNode("代理师");
		
			// First-agent values come from the getDiyidlr* getters and second-agent values from
			// getDeyidlr*.
			xmlGen.beginNode("第一代理师");
			xmlGen.addElement("电话", dljg.getDiyidlrdh());
			xmlGen.addElement("姓名", dljg.getDiyidlrxm());
			xmlGen.addElement("资格证号", dljg.getDiyidlrzsh());
			xmlGen.endNode("第一代理师");
			
			xmlGen.beginNode("第二代理师");
			xmlGen.addElement("电话", dljg.getDeyidlrdh());
			xmlGen.addElement("姓名", dljg.getDeyidlrxm());
			xmlGen.addElement("资格证号", dljg.getDeyidlrzsh());
			xmlGen.endNode("第二代理师");
		
		xmlGen.endNode("代理师");
		
		xmlGen.beginNode("复议申请人");
			
			xmlGen.beginNode("签章日期");
			// initCurDate writes into the currently open 签章日期 node, so the call has to sit between
			// its beginNode and endNode.
			MoBanInitTools.initCurDate(xmlGen);
			xmlGen.endNode("签章日期");
			
		xmlGen.endNode("复议申请人");
		
		xmlGen.beginNode("代理人");			
		
			// The agency name serves as the agent's signature.
			xmlGen.addElement("签章", dljg.getAgencyName());
			
			xmlGen.beginNode("签章日期");
			MoBanInitTools.initCurDate(xmlGen);
			xmlGen.endNode("签章日期");			
		
		xmlGen.endNode("代理人");		
		
		xmlGen.endNode("行政复议请求书");
		return xmlGen.getXmlData();
	}

	public DataBus validate(String type) {
		DataBus dataBus = new DataBus();
		dataBus.setValue("msg", "通过");
		return dataBus;
	}

}
