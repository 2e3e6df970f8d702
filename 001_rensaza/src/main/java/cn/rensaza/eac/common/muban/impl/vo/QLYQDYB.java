/*
 * Holds an application number, title, agency and client list that init loads from a DataBus, but
 * neither output method reads them. Both output methods return null, and validate always reports
 * the same passing message.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.Reflection;

public class QLYQDYB implements IMuBan {
	public String shenqingh = null;
	public String zhuanlizwmc = null;
	public DaiLijg dljg = null;
	public KeHuxx[] kehuxx= null;//客户信息
	@Override
	public void init(DataBus db) throws MuBanInitException {
		if(db==null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}else{
			Reflection r=new Reflection();
			try {
				r.sampleFieldVlaueLoad(this, db);
			} catch (Exception e) {
				e.printStackTrace();
			}	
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
	public DataBus validate(String transId) {
		// transId is not read. Each call returns a fresh bus whose only value is msg, set to the
		// fixed pass text.
		DataBus errorMessage= new DataBus();
		errorMessage.setValue("msg","通过");
		return errorMessage;
	}
}
