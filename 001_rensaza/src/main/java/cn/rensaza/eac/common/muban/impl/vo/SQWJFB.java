/*
 * Copies one application-number field out of a DataBus by reflection and renders it either as a
 * one-line summary or as a "其他文件" XML node tagged with form code 100102. init has to run before
 * the two render methods, since they read only the field it fills. validate ignores its argument
 * and always reports "通过".
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class SQWJFB implements IMuBan {
	public String shenqingh = null;

	@Override
	public void init(DataBus databus) throws MuBanInitException {
		if (databus == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		try {
			// Any exception from the reflective load is printed and init still returns normally,
			// so the field can stay null and render as the text null.
			reflection.sampleFieldVlaueLoad(this, databus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getStringResult() throws TxnException {
		StringBuffer sb = new StringBuffer();
		sb.append("申请号:" + this.shenqingh + ";");
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator generator = new XmlGenerator("UTF-8");
		generator.beginNode("其他文件");
		generator.addProperty("表格代码", "100102");
		generator.addElement("申请号", shenqingh);
		generator.endNode("其他文件");
		return generator.getXmlData();
	}

	@Override
	public DataBus validate(String data) {
		DataBus databus = new DataBus();
		databus.setValue("msg", "通过");
		return databus;
	}
}
