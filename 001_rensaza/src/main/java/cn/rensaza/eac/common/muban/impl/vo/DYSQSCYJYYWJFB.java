/*
 * Holds no fields and returns null from both renderers, so text and XML output are absent for this
 * form. init throws MuBanInitException only when the bus is null, and validate always answers with
 * a new bus whose "msg" is "通过".
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.Reflection;

public class DYSQSCYJYYWJFB implements IMuBan {

	@Override
	public void init(DataBus errormsg) throws MuBanInitException {
		if(errormsg==null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection ref= new Reflection();
		try{
			// Exceptions from the load are printed only, so the caller sees init return normally.
			ref.sampleFieldVlaueLoad(this, errormsg);
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public String getStringResult() throws TxnException {
		return null;
	}

	@Override
	public String getXmlResult() throws TxnException {
		return null;
	}

	@Override
	public DataBus validate(String data) {
		DataBus db = new DataBus();
		db.setValue("msg","通过");
		return db;
	}

}
