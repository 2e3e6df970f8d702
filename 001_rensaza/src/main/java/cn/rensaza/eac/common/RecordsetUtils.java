/*
 * Returns the named recordset from the context, or a new empty one when the lookup throws
 * TxnException, so callers can iterate without checking for a missing node.
 */
package cn.rensaza.eac.common;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;

/**
 * 集合工具类
 * 
 */
public class RecordsetUtils {

	public static Recordset deal(TxnContext context, String name)
			throws TxnException {
		
		Recordset rs = null;
		
		try {
			rs = context.getRecordset(name);
		}catch(TxnException e) {
			rs = new Recordset(); 
		}

		return rs;
	}
}
