/*
 * Persists a TxnContext under a key through UserFileCache. saveContext stores the string from
 * getCacheString as bytes in the platform default charset. getContext wraps the stored DataBus in
 * a new TxnContext and copies the caller's control, customer and operator data into it.
 */
package cn.rensaza.common.context;

import cn.rensaza.common.component.cache.UserFileCache;
import cn.rensaza.common.component.exception.TxnException;

public class ContextCache extends UserFileCache<TxnContext>
{
	static public TxnContext getContext(TxnContext context, String key) throws TxnException
	{
		DataBus node = new ContextCache().getDataBus(context, key);

		TxnContext newContext = new TxnContext(node);

		newContext.setControlData(context.getConttrolData());
		newContext.setCustData(context.getCustData());
		newContext.setOperData(context.getOperData());

		return newContext;
	}

	static public void saveContext(TxnContext context, String key) throws TxnException
	{
		String data = context.getCacheString();
		new ContextCache().set(context, key, data.getBytes());
	}

}
