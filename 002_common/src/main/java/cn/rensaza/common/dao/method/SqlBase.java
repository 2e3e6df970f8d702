/*
 * Base of the SQL objects returned by DAO methods. Each execute overload reduces its input to an
 * array of DataBus records and reaches the abstract execute with a connection from ConnectFactory.
 * Subclasses build statements through getStatement and run them with query, updateEach or update.
 * query also leaves a row total in recordNumber for the subclass to publish. fireListener passes
 * the subclass's type and the function name to the table's cache listener.
 */
package cn.rensaza.common.dao.method;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.ds.ConnectFactory;
import cn.rensaza.common.dao.func.SqlStatement;
import cn.rensaza.common.dao.iface.DaoFunction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;

/**
 * DAO方法返回的SQL对象的基类：DAO方法用函数和交易上下文创建它，调用者用execute执行。
 * 语句由getStatement取得，默认按函数的注解生成，手写SQL的DAO方法覆盖getStatement。
 * 输入数据取自上下文的输入节点或给定的DataBus，查询结果写入上下文的输出节点。
 */
public abstract class SqlBase {
	protected final static LOG log = LogFactory.getLogger(SqlBase.class.getName());

	protected DaoFunction func;
	protected TxnContext context;
	// 最后一次查询的总记录数
	protected int recordNumber = 0;

	public SqlBase(DaoFunction func, TxnContext context) {
		this.func = func;
		this.context = context;
	}

	/**
	 * 函数类型：select、rowset、insert、update、delete
	 */
	protected abstract String getType();

	/**
	 * 用取得的连接执行，返回记录数或影响的行数
	 */
	protected abstract int execute(Connection conn, DataBus[] data, String outputNode) throws SQLException, TxnException;

	/**
	 * 取得一条输入数据对应的语句
	 */
	public SqlStatement getStatement(DataBus data, String methodName) throws TxnException {
		// The default builds the statement through the function from this subclass's type, one
		// data record and the context.
		return func.getStatement(getType(), data, context);
	}

	protected SqlStatement getStatement(DataBus data) throws TxnException {
		return getStatement(data, func == null ? null : func.getMethodName());
	}

	public int execute(String inputNode) throws TxnException {
		return execute(inputNode, null);
	}

	public int execute(String inputNode, String outputNode) throws TxnException {
		return execute(context.getInputData(inputNode), outputNode);
	}

	public int execute(DataBus data) throws TxnException {
		return execute(new DataBus[] { data }, null);
	}

	public int execute(DataBus data, String outputNode) throws TxnException {
		return execute(new DataBus[] { data }, outputNode);
	}

	public int execute(Recordset data) throws TxnException {
		return execute(data.toArray(), null);
	}

	public int execute(DataBus[] data) throws TxnException {
		return execute(data, null);
	}

	/**
	 * All public overloads end here; a missing input node is resolved by the context before this
	 * point.
	 */
	public int execute(DataBus[] data, String outputNode) throws TxnException {
		try {
			// An SQLException is wrapped with the table and function name (empty when there is no
			// function); a TxnException from the subclass passes through unchanged.
			return execute(ConnectFactory.getConnection(), data, outputNode);
		} catch (SQLException e) {
			String name = func == null ? "" : func.getTable().getTableName() + ":" + func.getFuncName();
			throw new TxnErrorException("100710:执行SQL语句时错误", "执行DAO函数[" + name + "]时错误：" + e.getMessage(), e);
		}
	}

	/**
	 * 执行查询语句，从startRow(从1开始)起最多取pageRows行(不大于0时取所有行)；
	 * count为true时总记录数存入recordNumber
	 */
	protected Recordset query(Connection conn, SqlStatement stmt, int startRow, int pageRows, boolean count)
			throws SQLException {
		Recordset result = new Recordset();
		recordNumber = 0;
		// With no statement or no SQL the result is empty and recordNumber stays 0.
		if (stmt == null || stmt.getSqlList().isEmpty()) {
			return result;
		}
		String sql = stmt.getSqlList().get(0);
		PreparedStatement ps = prepare(conn, sql, stmt.getParams(0));
		try {
			if (pageRows > 0) {
				// Example: startRow 21 and pageRows 10 cap the fetch at 30 rows; rows 1 to 20 are
				// only counted, rows 21 to 30 are kept.
				ps.setMaxRows(startRow - 1 + pageRows);
			}
			ResultSet rs = ps.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				if (++recordNumber >= startRow) {
					DataBus row = result.addNewItem();
					for (int ii = 1; ii <= md.getColumnCount(); ii++) {
						String value = rs.getString(ii);
						// 字段名按小写保存(别名大写的查询如WjWjxx.selectWjxxByFWID，调用者按小写读取)
						row.setValue(md.getColumnLabel(ii).toLowerCase(), value == null ? "" : value);
					}
				}
			}
		} finally {
			ps.close();
		}
		// 取满一页时另行计算总数(没有计数语句时数语句本身的行：语句可能两次列出同一字段，MariaDB不许其作子查询)
		if (count && pageRows > 0 && recordNumber >= startRow - 1 + pageRows) {
			String countStmt = stmt.getCountStmt();
			ps = countStmt == null ? prepare(conn, sql, stmt.getParams(0)) : prepare(conn, countStmt, null);
			try {
				ResultSet rs = ps.executeQuery();
				if (countStmt == null) {
					for (recordNumber = 0; rs.next();)
						recordNumber++;
				} else if (rs.next()) {
					recordNumber = rs.getInt(1);
				}
			} finally {
				ps.close();
			}
		}
		return result;
	}

	/**
	 * 每条输入数据生成语句并执行一次，返回影响的总行数
	 */
	protected int updateEach(Connection conn, DataBus[] data) throws SQLException, TxnException {
		int count = 0;
		// One statement is built and run per input record; an empty array gives 0.
		for (DataBus d : data) {
			count += update(conn, getStatement(d));
		}
		return count;
	}

	/**
	 * 依次执行语句集合中的修改语句，返回影响的总行数
	 */
	protected int update(Connection conn, SqlStatement stmt) throws SQLException {
		int count = 0;
		// A null statement runs nothing and returns 0; each SQL string is bound with the parameter
		// list at the same index.
		for (int ii = 0; stmt != null && ii < stmt.getSqlList().size(); ii++) {
			PreparedStatement ps = prepare(conn, stmt.getSqlList().get(ii), stmt.getParams(ii));
			try {
				count += ps.executeUpdate();
			} finally {
				ps.close();
			}
		}
		return count;
	}

	/**
	 * 通知表的缓存监听器
	 */
	protected void fireListener(DataBus[] data) {
		if (func != null) {
			// Without a function there is no table to notify.
			func.getTable().fireListener(getType(), func.getFuncName(), context, data);
		}
	}

	private static PreparedStatement prepare(Connection conn, String sql, List<Object> params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		// Parameters are bound from index 1 in list order; a null list binds none.
		for (int ii = 0; params != null && ii < params.size(); ii++) {
			ps.setObject(ii + 1, params.get(ii));
		}
		return ps;
	}
}
