package cn.rensaza.common.dao.iface;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;

/**
 * 数据表对象：表名、字段定义以及表上定义的DAO函数
 */
public abstract class DaoTable {
	/**
	 * 数据表名
	 */
	public abstract String getTableName();

	/**
	 * 按函数名取得DAO函数
	 */
	public abstract DaoFunction getFunction(String funcName) throws TxnException;

	/**
	 * 取得字段定义(name, data-type, value-from, func-name, value-set, empty-is-null等)，没有定义时返回null
	 */
	public abstract DataBus getColumn(String columnName);

	/**
	 * 表中所有字段名，以逗号分隔
	 */
	public abstract String getColumnList();

	/**
	 * 表上定义的外键(foreign-table, on-delete, column-names, foreign-names等)
	 */
	public abstract Recordset getForeignKeys();

	/**
	 * 通知表的缓存监听器：type为insert、update或delete，action为DAO函数名
	 */
	public abstract void fireListener(String type, String action, TxnContext context, DataBus[] records);
}
