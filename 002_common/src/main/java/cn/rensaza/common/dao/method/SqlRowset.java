/*
 * Runs a paged multi-row query from the first input record. The page size is chosen by precedence
 * and the start row comes from the output node. The rows and the total are written to the output
 * node when one is given. The last result is kept in a field, so getRecordset can return it after
 * execute.
 */
package cn.rensaza.common.dao.method;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.func.SqlStatement;
import cn.rensaza.common.dao.iface.DaoFunction;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 多记录查询：按第一条输入数据查询，结果以记录集写入输出节点，总记录数写入输出节点的record-number属性。
 * 每页行数依次取loadRows、语句的pageRows、输出节点的page-row属性、函数的maxRecord，-1为所有行。
 */
public class SqlRowset extends SqlBase {
	// 要取的行数，0表示未设置
	private int loadRows = 0;
	// 排序字段，null时按语句本身的顺序
	private String orderBy = null;
	// 最后一次查询的结果
	private Recordset result = null;

	public SqlRowset(DaoFunction func, TxnContext context) {
		super(func, context);
	}

	@Override
	protected String getType() {
		return "rowset";
	}

	/**
	 * 设置要取的行数，-1为所有行
	 */
	public SqlRowset loadRows(int rows) {
		this.loadRows = rows;
		return this;
	}

	/**
	 * 设置结果的排序字段
	 */
	public SqlRowset orderBY(String columns) {
		this.orderBy = columns;
		return this;
	}

	/**
	 * 以交易上下文为输入查询，返回记录集
	 */
	public Recordset getRecordset() throws TxnException {
		return getRecordset(context, null);
	}

	/**
	 * 以上下文的输入节点为输入查询，返回记录集
	 */
	public Recordset getRecordset(String inputNode) throws TxnException {
		return getRecordset(context.getInputData(inputNode)[0], null);
	}

	public Recordset getRecordset(DataBus data) throws TxnException {
		return getRecordset(data, null);
	}

	/**
	 * 以data为输入查询，结果同时写入输出节点(为null时不写)，返回记录集
	 */
	public Recordset getRecordset(DataBus data, String outputNode) throws TxnException {
		execute(data, outputNode);
		return result;
	}

	/**
	 * 以交易上下文为输入查询，返回可逐条读取的数据集
	 */
	public DataSet getDataSet() throws TxnException {
		return new DataSet(getRecordset());
	}

	@Override
	protected int execute(Connection conn, DataBus[] data, String outputNode) throws SQLException, TxnException {
		SqlStatement stmt = getStatement(data[0]);
		if (orderBy != null && stmt != null && !stmt.getSqlList().isEmpty()) {
			// Wrapping the statement as a subquery aliased t lets the sort apply to any select;
			// only the first SQL string is changed.
			stmt.getSqlList().set(0, "select * from (" + stmt.getSqlList().get(0) + ") t order by " + orderBy);
		}
		String attr = outputNode == null ? null : context.getAttribute(outputNode, Attribute.PAGEROW_NODE);
		// Example: loadRows 0, statement pageRows 0, attribute "20" give 20; an attribute of "0"
		// or "abc" fails the pattern and falls to maxRecord, and a maxRecord of 0 gives -1 for all
		// rows.
		int pageRows = loadRows != 0 ? loadRows : stmt != null && stmt.getPageRows() != 0 ? stmt.getPageRows()
				: attr != null && attr.matches("-?[1-9]\\d*") ? Integer.parseInt(attr)
						: func == null || func.getMaxRecord() == 0 ? -1 : func.getMaxRecord();
		// The start row is read only for a real page with an output node; otherwise reading starts
		// at row 1.
		int startRow = pageRows > 0 && outputNode != null ? Attribute.getStartRow(context, outputNode) : 1;
		result = query(conn, stmt, startRow, pageRows, true);
		if (outputNode != null) {
			context.setValue(outputNode, result);
			// The total is the full count when the page was filled, otherwise the number of rows
			// read.
			Attribute.setTotalRow(context, outputNode, recordNumber);
		}
		return result.size();
	}
}
