/*
 * Builds the plain-text and XML forms of an amended description template from one title field,
 * zhuanlizwmc. init must run first with a non-null DataBus; it passes this object and the bus to
 * Reflection.sampleFieldVlaueLoad, and nothing else in the class assigns the field. getXmlResult
 * writes a cn-application-body document with a title and three placeholder sections, and validate
 * returns a new DataBus whatever type it is given.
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

/** 
 * @Description: 按照条约第28或41条修改的说明书
 */

public class PCT_XG_2841_SMS implements IMuBan {

	public String zhuanlizwmc  = null;//专利中文名称

	public PCT_XG_2841_SMS() {
		super();
	}

	@Override
	public String getStringResult() throws TxnException {
		// The title is joined by plain string concatenation, so a null title becomes the literal
		// text null. For example, null gives 发明名称:null; before PubUtil.parseUnll sees it, and X
		// gives 发明名称:X;.
		StringBuffer sbf = new StringBuffer();
		sbf.append("发明名称:"+zhuanlizwmc+";");
		return PubUtil.parseUnll(sbf.toString());
	}

	

	@Override
	public String getXmlResult() throws TxnException {
		 XmlGenerator xg=new XmlGenerator("UTF-8");
		 // The comment line and the DOCTYPE are added as header text before any node is opened,
		 // each ending in a newline. The DOCTYPE names cn-application-body, so the root opened
		 // next must keep that name.
		 xg.addXmlHead("<!-- 电子申请1.0 -->"+"\n");
		 xg.addXmlHead("<!DOCTYPE cn-application-body SYSTEM \"/dtdandxsl/cn-application-body-20080416.dtd\">"+"\n");
		 xg.beginNode("cn-application-body");
		 xg.addProperty("lang","zh");
		 xg.addProperty("country","CN");
		 //description
		 xg.beginNode("description");
		 //专利中文名称,为空时填入提示文字
		 xg.beginNode("invention-title");
		 // StringUtils.isEmpty is true for both null and an empty string, so either gets the
		 // prompt text. A title made only of spaces is not empty and is written as it is.
		 if(StringUtils.isEmpty(zhuanlizwmc)){
			 xg.addElement("b", "请在此键入说明书标题");
		 }else{
			 xg.addElement("b", zhuanlizwmc);
		 }
		 xg.endNode("invention-title");
		   
		 xg.beginNode("technical-field");
		 xg.addElement("heading", "技术领域");
		 xg.beginNode("p");
		 xg.addProperty("Italic", "0");
		 // Paragraph numbers are four-digit strings that count up across the sections: 0001 here,
		 // 0002 in background-art and 0003 in disclosure.
		 xg.addProperty("num", "0001");
		 xg.addElementString("在此处键入技术领域描述段落。");
		 xg.endNode("p");
		 xg.endNode("technical-field");
		 
		 //背景技术p
		 xg.beginNode("background-art");
		 xg.addElement("heading","背景技术");
		 xg.beginNode("p");
		 xg.addProperty("Italic", "0");
		 xg.addProperty("num", "0002");
		 xg.addElementString("在此处键入技术领域描述段落。");
		 xg.endNode("p");
		 xg.endNode("background-art");
		 
		 //发明内容disclosure
		 xg.beginNode("disclosure");
		 xg.addElement("heading","发明内容");
		 xg.beginNode("p");
		 xg.addProperty("Italic", "0");
		 xg.addProperty("num", "0003");
		 xg.addElementString("在此处键入技术领域描述段落。");
		 xg.endNode("p");
		 xg.endNode("disclosure");
		 
		 xg.endNode("description");
		 xg.endNode("cn-application-body");
		 return xg.getXmlData();
	}

	@Override
	public DataBus validate(String type) throws TxnException {
		//数据校验
		
		return new DataBus();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void init(DataBus busValue) throws MuBanInitException {
		// 模板对象数据项初始化
	    if(busValue==null){
	    	throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
	    }
	   Reflection ref=new Reflection();
		try {
			// A loading failure is printed and rethrown as MuBanInitException.
			ref.sampleFieldVlaueLoad(this, busValue);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());
		}
	}
}
