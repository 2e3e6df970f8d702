/*
 * Validator whose doVaild does no checking and returns null, inheriting file access and state
 * updates from BaseImp.
 */
package cn.rensaza.eac.filevalid.imp;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;

import java.util.Map;

public class SMSImp extends BaseImp {
	public SMSImp(TxnContext c){
		super(c);
	}
	
	@Override
	public Map<String,String> doVaild(DataBus dataBus) throws TxnException {
		
		return null;
	}

}
