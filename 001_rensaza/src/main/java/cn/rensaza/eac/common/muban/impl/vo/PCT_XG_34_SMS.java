/*
 * Builds the description template of a filing from a single title field. init loads the object
 * from a DataBus, getStringResult returns a one-line title entry, and getXmlResult writes a
 * cn-application-body document holding the title and three placeholder sections. Only zhuanlizwmc
 * is read, so it must be set before either output method for the real title to appear.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

public class PCT_XG_34_SMS implements IMuBan{
	
	//项目&对象说明
	public String zhuanlizwmc = null; //中文名称
	//项目&对象说明

	@Override
	public String getStringResult() throws TxnException {
		StringBuffer tranedPatentData = new StringBuffer();
		// String concatenation turns a null title into the text null, so calling this before init
		// gives the label, a colon, null and a semicolon rather than failing.
		tranedPatentData.append("发明名称" + ":" + zhuanlizwmc + ";"); //中文名称
		return PubUtil.parseUnll(tranedPatentData.toString());
	}
	@Override
	public String getXmlResult() throws TxnException {
		
		XmlGenerator xmlGenerator=new XmlGenerator("UTF-8"); 
		
		// Both header lines go in before the root node is opened, and each carries its own
		// trailing newline.
		xmlGenerator.addXmlHead("<!-- 电子申请1.0 -->\n");
		xmlGenerator.addXmlHead("<!DOCTYPE cn-application-body SYSTEM \"/dtdandxsl/cn-application-body-20080416.dtd\">\n");
		
		// Each beginNode is closed by an endNode of the same name in reverse order, and each
		// addProperty follows its beginNode before any child is added.
		xmlGenerator.beginNode("cn-application-body");
		xmlGenerator.addProperty("lang", "zh");
		xmlGenerator.addProperty("country", "CN");
		
		
		xmlGenerator.beginNode("description");
		
		xmlGenerator.beginNode("invention-title");
		//发明/实用新型的名称
		if(StringUtils.isEmpty(this.zhuanlizwmc)){
			xmlGenerator.addElement("b","请在此键入说明书标题");
		}else{
			xmlGenerator.addElement("b",zhuanlizwmc);
		}
		xmlGenerator.endNode("invention-title");
		
		xmlGenerator.beginNode("technical-field");
		xmlGenerator.addElement("heading","技术领域");
		xmlGenerator.beginNode("p");
		xmlGenerator.addProperty("Italic","0");
		xmlGenerator.addProperty("num","0001");
		xmlGenerator.addElementString("在此处键入技术领域描述段落。");
		xmlGenerator.endNode("p");
		xmlGenerator.endNode("technical-field");
		
		xmlGenerator.beginNode("background-art");
		xmlGenerator.addElement("heading","背景技术");
		xmlGenerator.beginNode("p");
		xmlGenerator.addProperty("Italic","0");
		xmlGenerator.addProperty("num","0002");
		xmlGenerator.addElementString("在此处键入技术领域描述段落。");
		xmlGenerator.endNode("p");
		xmlGenerator.endNode("background-art");
		
		xmlGenerator.beginNode("disclosure");
		xmlGenerator.addElement("heading","发明内容");
		xmlGenerator.beginNode("p");
		xmlGenerator.addProperty("Italic","0");
		xmlGenerator.addProperty("num","0003");
		xmlGenerator.addElementString("在此处键入技术领域描述段落。");
		xmlGenerator.endNode("p");
		xmlGenerator.endNode("disclosure");
		
		xmlGenerator.endNode("description");

		xmlGenerator.endNode("cn-application-body");
		
		
		return xmlGenerator.getXmlData();
	}

	
	@Override
	public void init(DataBus db) throws MuBanInitException {
		// A null bus throws MuBanInitException. Any loader exception is only printed, so init
		// returns normally and fields it did not reach keep their defaults.
		if(db==null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}else{
			Reflection r=new Reflection();
			try {
				r.sampleFieldVlaueLoad(this, db);
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
	}
	@Override
	public DataBus validate(String txnid) throws TxnException {
		DataBus db=new DataBus();
		
		return db;
	}

	
}
