/*
 * Produces a fixed claims template. getXmlResult writes a cn-application-body document holding two
 * numbered placeholder claims, getStringResult returns a constant, and validate always passes. The
 * class declares no fields, so no result depends on the bus given to init.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.Reflection;

public class QLYQS implements IMuBan{
	@Override
	public void init(DataBus db) throws MuBanInitException {
		if(db==null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}else{
			Reflection r=new Reflection();
			try {
				// Loader failures are printed, not rethrown, so init throws only for a null bus.
				r.sampleFieldVlaueLoad(this, db);
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		
	}

	@Override
	public String getStringResult() {
		return "StringQLYQS";
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xmlGenerator=new XmlGenerator("UTF-8"); 
		xmlGenerator.addXmlHead("<!-- 电子申请1.0 -->\n");
		xmlGenerator.addXmlHead("<!DOCTYPE cn-application-body SYSTEM \"/dtdandxsl/cn-application-body-20080416.dtd\">\n");
		
		xmlGenerator.beginNode("cn-application-body");
		xmlGenerator.addProperty("lang", "zh");
		xmlGenerator.addProperty("country", "CN");
		
		xmlGenerator.beginNode("cn-claims");
		
		// Claim numbers 1 and 2 are literal strings. Adding a claim means adding another begin,
		// property, element and end group with the next number inside cn-claims.
		xmlGenerator.beginNode("claim");
		xmlGenerator.addProperty("num", "1");
		xmlGenerator.addElement("claim-text", "在此处键入请求项1。");
		xmlGenerator.endNode("claim");
		
		xmlGenerator.beginNode("claim");
		xmlGenerator.addProperty("num", "2");
		xmlGenerator.addElement("claim-text", "在此处键入请求项2。");
		xmlGenerator.endNode("claim");
		
		xmlGenerator.endNode("cn-claims");
		
		xmlGenerator.endNode("cn-application-body");
		return xmlGenerator.getXmlData();
	}
	
	@Override
	public DataBus validate(String transId) {
		DataBus errorMessage= new DataBus();
		errorMessage.setValue("msg","通过");
		return errorMessage;
	}
}
