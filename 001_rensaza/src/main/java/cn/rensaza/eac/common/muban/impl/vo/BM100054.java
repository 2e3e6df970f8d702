/*
 * Template with no data fields: getStringResult passes an empty buffer to PubUtil.parseUnll, and
 * getXmlResult returns the generator's data with no node begun. validate always answers "通过".
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class BM100054 implements IMuBan {

	@Override
	public String getStringResult() throws TxnException {
		StringBuffer sb = new StringBuffer();			
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		StringBuffer sb = new StringBuffer();			
		XmlGenerator xg = new XmlGenerator("UTF-8");
		
		return xg.getXmlData();
	}

	@Override
	public DataBus validate(String yewuno) {
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}

	@Override
	public void init(DataBus databus) throws MuBanInitException {
		if(databus == null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection r = new Reflection();
		try {
			r.sampleFieldVlaueLoad(this, databus);
		} catch (Exception e) {
			// Loading failures are only printed here, so init returns normally even when
			// reflection fails.
			e.printStackTrace();
		}
		
	}

}
