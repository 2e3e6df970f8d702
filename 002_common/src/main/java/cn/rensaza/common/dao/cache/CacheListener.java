/*
 * Callback contract for reacting to table changes. Each method receives the table, the DAO
 * function name, the transaction context, the affected records and a dragTo string.
 */
package cn.rensaza.common.dao.cache;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.iface.DaoTable;

/**
 * 表数据修改的监听器，由Table注解的cacheClass指定。
 * 修改和删除在执行语句前通知，插入在执行后通知；action为DAO函数名，records为输入数据
 */
public abstract class CacheListener {
	public abstract void insert(DaoTable daoTable, String action, TxnContext context, DataBus[] news, String dragTo);

	public abstract void update(DaoTable daoTable, String action, TxnContext context, DataBus[] olds, String dragTo);

	public abstract void delete(DaoTable daoTable, String action, TxnContext context, DataBus[] olds, String dragTo);
}
