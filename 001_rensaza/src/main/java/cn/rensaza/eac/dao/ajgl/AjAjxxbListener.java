/*
 * Extends CacheListener so that, on an update event, the updated table's name and the context's
 * "record" DataBus are passed to BglsService.getUpdateData with the code "02". Delete and insert
 * events do nothing.
 */
package cn.rensaza.eac.dao.ajgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.cache.CacheListener;
import cn.rensaza.common.dao.iface.DaoTable;
import cn.rensaza.eac.common.BglsService;

public class AjAjxxbListener extends CacheListener{
	/**
	 * 输入链接
	 */
	public String inputNode = null;
	/**
	 * 输出链接
	 */
	public String outputNode = null;

	@Override
	public void update(DaoTable daoTable, String action, TxnContext context, DataBus[] olds, String dragTo) {
		String biaoming = daoTable.getTableName(); //表名
		DataBus db = context.getRecord("record");
		BglsService bs = new BglsService();
		// Any exception is printed and swallowed, so a failure in getUpdateData does not reach the
		// caller of update.
		try {
			bs.getUpdateData(context, biaoming, "02", db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void delete(DaoTable daoTable, String action, TxnContext context, DataBus[] olds, String dragTo) {

	}

	@Override
	public void insert(DaoTable daoTable, String action, TxnContext context, DataBus[] news, String dragTo) {

	}
}
