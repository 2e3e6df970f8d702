/*
 * Runs a single-row query from the first input record and copies the found fields into the output
 * node's current record. execute treats a missing row as an error, while getRecord sets recordOnly
 * so the same path returns an empty record instead.
 */
package cn.rensaza.common.dao.method;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.iface.DaoFunction;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 单记录查询：按第一条输入数据查询，查到的字段写入输出节点的当前记录，返回查到的记录数；
 * execute没有查到时抛出异常(调用者以异常判断记录不存在，如LoginService、GetAjxx、AnnualFee)，
 * getRecord没有查到时返回空记录(调用者以isEmpty判断，如TxnWjSwjbxx.txn04a000802)
 */
public class SqlSelect extends SqlBase {
	// 最后一次查到的记录，没有时为空记录
	private DataBus result = null;
	// 由getRecord调用时没有查到不抛出异常
	private boolean recordOnly = false;

	public SqlSelect(DaoFunction func, TxnContext context) {
		super(func, context);
	}

	/**
	 * 以上下文的输入节点为输入查询，返回查到的记录(没有时为空记录)
	 */
	public DataBus getRecord(String inputNode) throws TxnException {
		return getRecord(context.getInputData(inputNode)[0]);
	}

	/**
	 * 以data为输入查询，返回查到的记录(没有时为空记录)
	 */
	public DataBus getRecord(DataBus data) throws TxnException {
		recordOnly = true;
		try {
			execute(data);
		} finally {
			// Resetting in finally makes later plain execute calls throw again even if this query
			// failed.
			recordOnly = false;
		}
		return result;
	}

	@Override
	protected String getType() {
		return "select";
	}

	@Override
	protected int execute(Connection conn, DataBus[] data, String outputNode) throws SQLException, TxnException {
		// A page of one row starting at row 1 fetches at most one row, and no count query runs.
		Recordset rs = query(conn, getStatement(data[0]), 1, 1, false);
		if (rs.isEmpty() && !recordOnly) {
			throw new TxnDataException("100713:记录不存在", "函数[" + (func == null ? "" : func.getTable().getTableName() + ":" + func.getFuncName()) + "]没有查到记录");
		}
		result = rs.isEmpty() ? new DataBus() : rs.get(0);
		if (outputNode != null) {
			// 查到的字段写入输出节点的当前记录，节点中原有的其它字段保留(几个查询可以填同一个记录)
			DataBus out = context.getRecord(outputNode);
			// Only keys present in the result are written, so an empty result leaves the output
			// record unchanged.
			for (String key : result.keySet()) {
				out.setValue(key, result.getValue(key));
			}
		}
		return rs.size();
	}
}
