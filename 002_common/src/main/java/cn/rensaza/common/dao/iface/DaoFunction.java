/*
 * Turns a function definition plus one input record into a SqlStatement whose ? placeholders line
 * up with a parameter list. The definition is a DataBus of settings such as sql-query,
 * column-list, filter-column and sort-columns. getStatement chooses the path: a literal sql-query
 * wins; otherwise the type selects insert, update, delete or a select, built from getColumns,
 * getColumnValue, toParam and getWhere. getColumnValue may write generated keys back into the
 * input record. getWhere fails when filters are defined but every one is skipped and the caller
 * requires a condition.
 */
package cn.rensaza.common.dao.iface;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.func.SqlStatement;
import cn.rensaza.common.dao.resource.sequence.BizCode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * DAO函数：由方法的注解(Select、Rowset、Insert、Update、Delete、Query、Function)定义，
 * 按输入数据生成带JDBC参数的SQL语句
 */
public class DaoFunction {
	// 所属的表
	private DaoTable table;
	// 函数名
	private String funcName;
	// 函数定义(Annotation2XML生成的function或register记录)，没有定义时为null
	private DataBus define;
	// 对应的DAO方法
	private BaseTable daoObject = null;
	private String methodName = null;

	public DaoFunction(DaoTable table, String funcName, DataBus define) {
		this.table = table;
		this.funcName = funcName;
		this.define = define;
	}

	/**
	 * 设置函数所属的DAO对象和方法
	 */
	public void setDaoMethod(BaseTable daoObject, String methodName) {
		this.daoObject = daoObject;
		this.methodName = methodName;
	}

	public DaoTable getTable() {
		return table;
	}

	public String getFuncName() {
		return funcName;
	}

	public String getMethodName() {
		// Falls back to the function name until setDaoMethod supplies a method name.
		return methodName == null ? funcName : methodName;
	}

	/**
	 * 函数定义中的一项，没有时返回null
	 */
	private String getDefine(String name) {
		return define == null ? null : define.getValue(name);
	}

	/**
	 * 最大记录数，没有定义时返回0
	 */
	public int getMaxRecord() {
		String s = getDefine("max-record");
		try {
			// " 50 " yields 50; a missing or non-numeric value such as "abc" yields 0.
			return s == null ? 0 : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 按函数定义和输入数据生成语句；type是调用方法的类型(select、rowset、insert、update、delete)
	 */
	public SqlStatement getStatement(String type, DataBus data, TxnContext context) throws TxnException {
		SqlStatement stmt = new SqlStatement();
		List<Object> params = new ArrayList<Object>();
		String tableName = table.getTableName();
		String s = getDefine("sql-query");
		// A literal sql-query is used as it stands, with no parameters and no use of the input
		// data; sql-count, possibly null, becomes the count statement.
		if (s != null) {
			stmt.addSqlStmt(s);
			stmt.setCountStmt(getDefine("sql-count"));
		} else if ("insert".equals(type)) {
			StringBuilder cols = new StringBuilder();
			StringBuilder values = new StringBuilder();
			// Columns a, b and c with no value for b give "insert into T (a,c) values (?,?)", with
			// parameters for a and c in that order.
			for (String col : getColumns()) {
				String value = getColumnValue(col, data, context, true);
				// 没有值的字段取数据库的缺省值
				if (value != null) {
					cols.append(cols.length() == 0 ? "" : ",").append(col);
					values.append(values.length() == 0 ? "?" : ",?");
					params.add(toParam(col, value));
				}
			}
			// The cols and values texts grow in step with params, so placeholders and parameters
			// always line up.
			stmt.addSqlStmt("insert into " + tableName + " (" + cols + ") values (" + values + ")", params);
		} else if ("update".equals(type)) {
			StringBuilder sets = new StringBuilder();
			for (String col : getColumns()) {
				// Update generates no keys because insert is false; only input values and
				// system-generated values are set.
				String value = getColumnValue(col, data, context, false);
				// 输入数据中没有的字段保持原值
				if (value != null) {
					sets.append(sets.length() == 0 ? "" : ",").append(col).append("=?");
					params.add(toParam(col, value));
				}
			}
			// With no column value at all no update statement is added, and getWhere is not
			// called, so its condition check is skipped too.
			if (sets.length() != 0) {
				stmt.addSqlStmt("update " + tableName + " set " + sets + getWhere(data, context, params, true), params);
			}
		} else if ("delete".equals(type)) {
			// The where text and its parameters are built once, and the same params list is
			// attached to every statement. With where " where id = ?" and params [5], a cascading
			// key gives "delete from C where (pid) in (select id from T where id = ?)" bound to
			// [5], followed by the main delete.
			String where = getWhere(data, context, params, true);
			// 外键定义为级联删除(onDelete = CASCADE)时，先删除关联表中对应要删除记录的记录
			for (DataBus fk : table.getForeignKeys()) {
				if ("cascade".equals(fk.getValue("on-delete"))) {
					stmt.addSqlStmt("delete from " + fk.getValue("foreign-table") + " where (" + fk.getValue("foreign-names")
							+ ") in (select " + fk.getValue("column-names") + " from " + tableName + where + ")", params);
				}
			}
			// Added after the cascade statements, so it runs after them when the list is executed
			// in order.
			stmt.addSqlStmt("delete from " + tableName + where, params);
		} else {
			s = getDefine("column-list");
			StringBuilder sql = new StringBuilder("select ").append(s == null ? table.getColumnList() : s);
			// Only the type "select" demands a condition; any other type, such as rowset, may
			// build a query without a where clause.
			sql.append(" from ").append(tableName).append(getWhere(data, context, params, "select".equals(type)));
			s = getDefine("group-columns");
			if (s != null) {
				sql.append(" group by ").append(s);
			}
			s = getDefine("sort-columns");
			if (s != null) {
				// Sort items are rewritten by getSortColumns before use.
				sql.append(" order by ").append(getSortColumns(s));
			}
			stmt.addSqlStmt(sql.toString(), params);
		}
		return stmt;
	}

	/**
	 * 函数操作的字段(重复的只取一次)，没有定义时为表的所有字段
	 */
	private Set<String> getColumns() {
		String s = getDefine("column-list");
		Set<String> list = new LinkedHashSet<String>();
		// Order is kept and duplicates after trimming are dropped: "a, b,a" gives a, b.
		for (String col : (s == null ? table.getColumnList() : s).split(",")) {
			list.add(col.trim());
		}
		return list;
	}

	/**
	 * 字段的值：系统生成的字段取生成值，插入时主键等为空的字段按定义生成，并写回输入数据
	 */
	private String getColumnValue(String col, DataBus data, TxnContext context, boolean insert) throws TxnException {
		String value = data.getValue(col);
		DataBus column = table.getColumn(col);
		// Columns unknown to the table are treated as plain input.
		String from = column == null ? "input" : column.getValue("value-from");
		// value-from "generate" takes the function name from func-name; any other value-from is
		// itself tried as a function name, so "currentDate" as value-from also generates a value.
		String generated = "generate".equals(from) ? generate(column.getValue("func-name"), context)
				: generate(from, context);
		// A generated value replaces any input value, on insert and update alike, but it is not
		// written back to data.
		if (generated != null) {
			value = generated;
		} else if (insert && (value == null || value.length() == 0 || "UUID".equals(from) || "UUID32".equals(from))) {
			// UUID主键每次插入都生成新值(复制的记录、重复插入的同一数据各得新主键，如TxnKhjbxxbgl的复制、txn020000303的四个阶段)
			if ("UUID".equals(from) || "UUID32".equals(from)) {
				// UUID and UUID32 both produce 32 hex characters without hyphens.
				value = UUID.randomUUID().toString().replace("-", "");
			} else if ("sequence".equals(from)) {
				// Sequence columns draw their value from BizCode using the name in value-set.
				value = String.valueOf(BizCode.getSequence(column.getValue("value-set"), "").getCodeValue());
			} else {
				// Other sources return the null or empty value unchanged without writing it back:
				// null leaves the column out, and an empty string goes on to toParam.
				return value;
			}
			// Writing the value back lets the caller see the key that was inserted.
			data.setValue(col, value);
		}
		return value;
	}

	/**
	 * 系统生成的值
	 */
	private static String generate(String func, TxnContext context) {
		if ("operName".equals(func)) {
			// Without a context, operName yields null, so the column falls back to its input
			// value.
			return context == null ? null : context.getOperData().getOperName();
		} else if ("currentDate".equals(func)) {
			return new SimpleDateFormat("yyyyMMdd").format(new Date());
		} else if ("currentDateTime".equals(func)) {
			return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		} else if ("timeStamp".equals(func)) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
		}
		// Unknown names return null, which callers treat as not generated.
		return null;
	}

	/**
	 * 字段值转为JDBC参数：非字符型字段和empty-is-null字段的空串为NULL
	 */
	private Object toParam(String col, String value) {
		DataBus column = table.getColumn(col);
		// Only empty strings are changed: "" for an int column becomes SQL NULL, while "" for a
		// varchar or char column stays "" unless empty-is-null is "true". Columns unknown to the
		// table keep "".
		if (column != null && value.length() == 0) {
			String type = column.getValue("data-type");
			if ("true".equals(column.getValue("empty-is-null")) || !("varchar".equals(type) || "char".equals(type))) {
				return null;
			}
		}
		return value;
	}

	/**
	 * 按过滤条件生成where子句；值为空的条件按empty-flag处理(skip时不加入)
	 */
	private String getWhere(DataBus data, TxnContext context, List<Object> params, boolean needFilter)
			throws TxnException {
		Object list = define == null ? null : define.getProperty("filter-column");
		// With no filter-column records the where clause is empty and the needFilter check is
		// skipped.
		if (!(list instanceof Recordset) || ((Recordset) list).isEmpty()) {
			return "";
		}
		StringBuilder where = new StringBuilder();
		for (DataBus f : (Recordset) list) {
			String col = f.getValue("column-name");
			String op = f.getValue("operator");
			String from = f.getValue("value-from");
			String item = f.getValue("value-item");
			if (item == null || item.length() == 0) {
				// Without value-item, the input name is the column name after its last dot:
				// "t.user_id" reads user_id.
				item = col.substring(col.lastIndexOf('.') + 1);
			}
			// v1 comes from the filter's default, from a generated value or from the input record;
			// value-item2 supplies an optional second value v2.
			String v1 = "default".equals(from) ? f.getValue("default")
					: "generate".equals(from) ? generate(f.getValue("func-name"), context) : data.getValue(item);
			item = f.getValue("value-item2");
			String v2 = item == null || item.length() == 0 ? null : data.getValue(item);
			String cond;
			// When both values are empty, empty-flag "null" adds "is null" ("is not null" for ne),
			// "empty" compares against an empty string, and any other flag, including skip or
			// none, drops the condition.
			if ((v1 == null || v1.length() == 0) && (v2 == null || v2.length() == 0)) {
				String flag = f.getValue("empty-flag");
				if ("null".equals(flag)) {
					cond = col + ("ne".equals(op) ? " is not null" : " is null");
					where.append(where.length() == 0 ? " where " : " and ").append(cond);
					continue;
				} else if (!"empty".equals(flag)) {
					continue;
				}
				v1 = "";
			}
			// Both ends give between; only v1 gives ">= ?"; otherwise "<= ?" binds v2. With v1
			// "10" and v2 "" the condition is "col >= ?" bound to 10.
			if ("between".equals(op)) {
				if (v1 != null && v1.length() != 0 && v2 != null && v2.length() != 0) {
					cond = col + " between ? and ?";
					params.add(v1);
					params.add(v2);
				} else if (v1 != null && v1.length() != 0) {
					cond = col + " >= ?";
					params.add(v1);
				} else {
					cond = col + " <= ?";
					params.add(v2);
				}
			} else if ("in".equals(op)) {
				StringBuilder in = new StringBuilder();
				// "a, b" becomes "in (?,?)" with the parameters a and b, each trimmed.
				for (String v : v1.split(",")) {
					in.append(in.length() == 0 ? "?" : ",?");
					params.add(v.trim());
				}
				cond = col + " in (" + in + ")";
			} else if ("like".equals(op) || "start".equals(op) || "end".equals(op)) {
				cond = col + " like ?";
				// like wraps the value as %v%, start as v% and end as %v.
				params.add(("start".equals(op) ? "" : "%") + v1 + ("end".equals(op) ? "" : "%"));
			} else {
				// Pairs of operator name and SQL operator; an unknown or missing operator compares
				// with "=".
				String[] ops = { "ne", "<>", "lt", "<", "le", "<=", "gt", ">", "ge", ">=" };
				cond = col + " = ?";
				for (int ii = 0; ii < ops.length; ii += 2) {
					if (ops[ii].equals(op)) {
						cond = col + " " + ops[ii + 1] + " ?";
					}
				}
				params.add(v1);
			}
			where.append(where.length() == 0 ? " where " : " and ").append(cond);
		}
		// 修改和删除时不能因条件全部为空而作用于整个表，单记录查询时不能取到任意一条记录
		if (needFilter && where.length() == 0) {
			throw new TxnErrorException("100711:没有修改条件", "函数[" + table.getTableName() + ":" + funcName
					+ "]的条件值全部为空");
		}
		return where.toString();
	}

	/**
	 * 排序字段：sort_key:flag，flag为1时升序，为空时降序；没有flag的原样使用
	 */
	private static String getSortColumns(String s) {
		StringBuilder sort = new StringBuilder();
		for (String item : s.split(",")) {
			int ptr = item.indexOf(':');
			if (ptr > 0) {
				// "a:1,b:0,c" gives "a asc,b desc,c"; any flag other than 1, including an empty
				// one, means descending, and a leading colon (ptr 0) leaves the item unchanged.
				item = item.substring(0, ptr).trim() + ("1".equals(item.substring(ptr + 1).trim()) ? " asc" : " desc");
			}
			sort.append(sort.length() == 0 ? "" : ",").append(item.trim());
		}
		return sort.toString();
	}
}
