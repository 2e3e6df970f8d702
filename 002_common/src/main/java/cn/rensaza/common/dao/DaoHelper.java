/*
 * Builds a DaoFunction definition on the fly and runs it as a row query against the table that
 * BaseTable passes in.
 */
package cn.rensaza.common.dao;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.iface.DaoTable;
import cn.rensaza.common.dao.method.SqlRowset;

/**
 * DAO对象的辅助查询，由BaseTable.getHelper()取得，作用于该DAO类的表
 */
public class DaoHelper {
	private DaoTable table;

	public DaoHelper(DaoTable table) {
		this.table = table;
	}

	/**
	 * 日志查询：输入节点中不为空的字段作为等值条件，按记录时间(log_time)倒序，
	 * 结果以记录集写入输出节点并返回
	 */
	public Recordset getHistoryLog(TxnContext context, String inputNode, String outputNode) throws TxnException {
		DataBus define = new DataBus();
		// Every table column becomes an equality filter read from the input with empty-flag skip,
		// so only the columns filled in the input record restrict the query.
		for (String col : table.getColumnList().split(",")) {
			DataBus filter = define.addRecord("filter-column");
			filter.setValue("column-name", col);
			filter.setValue("operator", "eq");
			filter.setValue("value-from", "input");
			filter.setValue("empty-flag", "skip");
		}
		if (table.getColumn("log_time") != null) {
			// "log_time:0" becomes "log_time desc" in DaoFunction.getSortColumns, since any flag
			// other than 1 means descending.
			define.setValue("sort-columns", "log_time:0");
		}
		SqlRowset rowset = new SqlRowset(new DaoFunction(table, "getHistoryLog", define), context);
		// Only the first record of the input node supplies the filter values.
		return rowset.getRecordset(context.getInputData(inputNode)[0], outputNode);
	}
}
