/*
 * Collects the SQL statements to run in order, each paired by index with its list of parameters,
 * plus an optional count statement and a page size for the caller that executes them.
 */
package cn.rensaza.common.dao.func;

import java.util.ArrayList;
import java.util.List;

/**
 * SQL语句集合：依次执行的语句（各带JDBC参数）、计算总数的语句以及每页行数
 */
public class SqlStatement {
	// 语句及其参数
	private ArrayList<String> sqlList = new ArrayList<String>();
	private ArrayList<List<Object>> paramList = new ArrayList<List<Object>>();

	// 计算总数的语句，null时由主语句生成
	private String countStmt = null;

	// 每页行数，0表示未设置，-1表示查询所有行
	private int pageRows = 0;

	/**
	 * 增加一条没有参数的语句，空语句不执行
	 */
	public void addSqlStmt(String sql) {
		addSqlStmt(sql, null);
	}

	/**
	 * 增加一条语句，params依次对应语句中的?
	 */
	public void addSqlStmt(String sql, List<Object> params) {
		// Null or blank statements are dropped together with their parameters, keeping sqlList and
		// paramList the same length so that getParams(i) matches getSqlList().get(i).
		if (sql != null && sql.trim().length() != 0) {
			sqlList.add(sql);
			// A missing parameter list becomes an empty one, so getParams does not return null.
			paramList.add(params == null ? new ArrayList<Object>() : params);
		}
	}

	public void setCountStmt(String countStmt) {
		this.countStmt = countStmt;
	}

	public String getCountStmt() {
		return countStmt;
	}

	public void setPageRows(int pageRows) {
		this.pageRows = pageRows;
	}

	public int getPageRows() {
		return pageRows;
	}

	public List<String> getSqlList() {
		// The internal list itself is returned, so changes made through it affect this object.
		return sqlList;
	}

	public List<Object> getParams(int index) {
		return paramList.get(index);
	}
}
