/*
 * Implements the template interface with no data fields. Exceptions from the Reflection loader are
 * printed, and init then returns normally. The summary is always the literal "StringSMS", and the
 * XML is whatever the generator returns without any node being opened. validate always reports
 * "通过".
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.Reflection;

public class HGSHAJSXLBJSJKDZT implements IMuBan {
	@Override
	public void init(DataBus mr) throws MuBanInitException {
		if (mr == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection re = new Reflection();
		try {
			re.sampleFieldVlaueLoad(this, mr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getStringResult() {
		return "StringSMS";
	}

	@Override
	public String getXmlResult() throws TxnException {
		// No beginNode or addElement call comes before getXmlData, so the generator's output for
		// an empty document is returned.
		XmlGenerator xg = new XmlGenerator("UTF-8");
		return xg.getXmlData();
	}

	@Override
	public DataBus validate(String SQH) {
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}
}
