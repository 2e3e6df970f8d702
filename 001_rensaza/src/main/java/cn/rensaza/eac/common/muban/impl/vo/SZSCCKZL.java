/*
 * Copies one application-number field out of a DataBus by reflection. It renders that field as a
 * one-line summary or as a bare "实质审查参考资料" XML node with no form-code attribute. init has to run
 * first. validate ignores its argument and always reports "通过".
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
 * @see 本类用于处理[实质审查参考资料]
 * 
 */
public class SZSCCKZL implements IMuBan {

	public String shenqingh = null;

	@Override
	public DataBus validate(String data) {
		DataBus databus = new DataBus();
		databus.setValue("msg", "通过");
		return databus;
	}

	@Override
	public void init(DataBus databus) throws MuBanInitException {
		if (databus == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		try {
			// A load failure is printed and init still returns, leaving the field null.
			reflection.sampleFieldVlaueLoad(this, databus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getStringResult() {
		StringBuffer sb = new StringBuffer();
		sb.append("申请号:" + this.shenqingh + ";");
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator generator = new XmlGenerator("UTF-8");
		generator.beginNode("实质审查参考资料");
		generator.addElement("申请号", this.shenqingh);
		generator.endNode("实质审查参考资料");
		return generator.getXmlData();
	}
}
