/*
 * Design-image template that declares no fields of its own. init still runs the reflective load,
 * validate always reports "通过", and the XML is an empty root node.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * @Description 外观设计图片
 */
public class WGSJTP implements IMuBan {

	@Override
	public void init(DataBus db) throws MuBanInitException {
		if (db == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}

		Reflection ref = new Reflection();
		try {
			// A load failure is printed and swallowed, so init returns normally.
			ref.sampleFieldVlaueLoad(this, db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public DataBus validate(String muban_bzxx_id) {
		DataBus db_result = new DataBus();
		db_result.setValue("msg", "通过");
		return db_result;
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xmldoc = new XmlGenerator("UTF-8");
		xmldoc.beginNode("外观设计图或照片");
		xmldoc.endNode("外观设计图或照片");
		return xmldoc.getXmlData();
	}

	@Override
	public String getStringResult() throws TxnException {
		// Returns null, not the empty string that the brief-description template returns.
		return null;
	}
	
}
