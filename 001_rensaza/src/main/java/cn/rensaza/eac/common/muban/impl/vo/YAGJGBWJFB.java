/*
 * Carries one loaded field, shenqingh, and renders it as a "申请号:value;" string or as an XML node
 * 其他文件 tagged with 表格代码 100102, the code named in the class comment; validate always reports 通过.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * [其他文件 100102]
 */
public class YAGJGBWJFB implements IMuBan {
	// 申请号
	public String shenqingh = null;
	
	/**
	 * A null bus throws MuBanInitException; loader exceptions are printed and ignored, so
	 * shenqingh may remain null.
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
		StringBuffer sb = new StringBuffer();
		sb.append("申请号:"+this.shenqingh+";");
		
        return PubUtil.parseUnll(sb.toString());
	}

	public String getXmlResult() throws TxnException {
		// 输出xml
		XmlGenerator xmlGen = new XmlGenerator("UTF-8");
		
		xmlGen.beginNode("其他文件");
		// 表格代码 is fixed at 100102, whatever data was loaded.
		xmlGen.addProperty("表格代码", "100102");
		xmlGen.addElement("申请号", this.shenqingh);
		
		xmlGen.endNode("其他文件");
		return xmlGen.getXmlData();
	}
	
	public DataBus validate(String type) {
		DataBus dataBus = new DataBus();
		
		dataBus.setValue("msg", "通过");
		return dataBus;
	}
}
