/*
 * Produces an XML document holding only an empty 摘要附图 element, plus an empty summary string, for
 * every instance.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.Reflection;

public class ZWTS  implements IMuBan {
	
	public ZWTS(){
	}

	@Override
	public String getStringResult() {
		return "";
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator gen;
	    gen = new XmlGenerator("UTF-8");
	    gen.beginNode("摘要附图");
	    gen.endNode("摘要附图"); 
		return gen.getXmlData();
	}

	@Override
	public DataBus validate(String jsonData) {
		// jsonData is never read, so every input, null included, gets msg 通过.
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}

	@Override
	public void init(DataBus databus) throws MuBanInitException {
		if(databus == null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection ref = new Reflection();
		try {
			// A null bus throws above, but an exception from this load is printed and init then
			// returns normally.
			ref.sampleFieldVlaueLoad(this, databus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
