/*
 * Holds one value, shenqingh, loaded from a DataBus in init, and renders it either as a
 * "申请号:value;" string or as a 信函 XML node with a single 申请号 element; validate always reports 通过.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class XH implements IMuBan {
	public String shenqingh = null;
	
	/**
	 * A null bus throws MuBanInitException; any exception inside the field loader is printed and
	 * swallowed, so init returns normally and shenqingh may stay null.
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
	public String getStringResult() {
		StringBuffer sb = new StringBuffer();
		// If shenqingh was never loaded, string concatenation writes the text "null" here before
		// the result goes to PubUtil.parseUnll.
		sb.append("申请号:"+shenqingh+";");
		return PubUtil.parseUnll(sb.toString());
	}

	public String getXmlResult() throws TxnException {
		// 输出xml
		XmlGenerator xmlGen = new XmlGenerator("UTF-8");		
		xmlGen.beginNode("信函");
		xmlGen.addElement("申请号",shenqingh);
		xmlGen.endNode("信函");
		
		return xmlGen.getXmlData();
	}
	public DataBus validate(String type) {
		DataBus dataBus = new DataBus();
		dataBus.setValue("msg", "通过");
		return dataBus;
	}

}
