/*
 * Turns the annotations on a DAO class into a DataBus configuration tree. getXmlConfig reads the
 * class's @Table and fills table head values, a table-info node, and column, primary-key, index
 * and foreign-key entries. It then scans public methods taking one TxnContext argument and, for
 * each, writes one function or register record from the first matching method annotation. Enum
 * values become strings through DaoConstant lookups or lowercased enum names, and array values are
 * comma-joined. All methods are static and write only into the DataBus passed in, so no state is
 * kept between calls.
 */
package cn.rensaza.common.tag.dao;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.HashDataBus;
import cn.rensaza.common.context.TxnContext;

import java.lang.reflect.Method;

/**
 * <p>Title: Annotation2XML</p>
 * <p>Description: 标注转换</p>
 */
public class Annotation2XML {
	
	protected static final LOG log = LogFactory.getLogger(Annotation2XML.class
			.getName());

	/**
	 * 标注转换
	 * @param clazz
	 * @return
	 * @throws TxnException
	 */
	public static DataBus getXmlConfig(Class<?> clazz) throws TxnException {
		// The result is created before the @Table check, but a class without @Table yields null
		// rather than an empty tree, so callers must test for null.
		DataBus result = new HashDataBus();
		
		Table table = clazz.getAnnotation(Table.class);
		if (table == null)
			return null;
		
		prepareTableConfig(result, clazz.getName(), table);
		
		// getMethods returns only public methods, inherited ones included, so annotated private or
		// protected methods are never configured.
		Method [] list = clazz.getMethods();
		if (list != null) {
			for (Method m : list) {
				Class<?>[] type = m.getParameterTypes();
				// Only methods with exactly one parameter assignable to TxnContext qualify; e.g.
				// m(TxnContext) or a method taking a subclass passes, while m(TxnContext, String)
				// or m() is skipped even if annotated.
				if (type.length == 1 && TxnContext.class.isAssignableFrom(type[0]))
					prepareMethodConfig(result, m);
			}
		}
		
		return result;
	}
	
	/**
	 * 表配置检测
	 * @param data
	 * @param clazzName
	 * @param table
	 * @throws TxnException 
	 */
	public static void prepareTableConfig(DataBus data, String clazzName, Table table) throws TxnException {
		// 表头部分配置
		prepareTableHead(data, table);
		
		// 表基本配置
		DataBus tableInfo = data.initNode("table-info");
		// Table-level settings go into one child node, while the columns, indexes and foreign keys
		// below become repeated records, one per annotation in declaration order.
		prepareTableInfo(tableInfo, clazzName, table);
		
		// 列配置
		Column[] columns = table.columns();
		for (int ii = 0; ii < columns.length; ++ii) {
			// Each @Column adds its own column record; e.g. three @Column entries give three
			// column records in the same order.
			DataBus column = data.addRecord("column");
			prepareColumn(column, columns[ii]);
		}
		
		// 主键信息
		DataBus primaryKey = data.initNode("primary-key");
		// The primary key is read unconditionally, so the primary-key node is always created and
		// filled with whatever the @Table annotation supplies.
		preparePrimaryKey(primaryKey, table.primaryKey());
		
		// 索引配置
		Index[] indexes = table.indexes();
		for (int ii = 0; ii < indexes.length; ++ii) {
			DataBus index = data.addRecord("index");
			prepareIndex(index, indexes[ii]);
		}
		
		// 外键配置
		ForeignKey[] foreigns = table.foreigns();
		for (int ii = 0; ii < foreigns.length; ++ii) {
			DataBus foreignKey = data.addRecord("foreign-key");
			prepareForeignKey(foreignKey, foreigns[ii]);
		}
	}

	/**
	 * 表头配置
	 * @param data
	 * @param table
	 */
	private static void prepareTableHead(DataBus data, Table table) {
		// Head values are written straight into the root node, not into table-info.
		data.setValue("database", table.database());
		data.setValue("sort-name", table.sortName());
	}

	/**
	 * 表基本信息
	 * @param data
	 * @param table
	 */
	private static void prepareTableInfo(DataBus data, String clazzName, Table table) {
		data.setValue("name", table.tableName());
		data.setValue("class-name", clazzName);
		data.setValue("cache-class", table.cacheClass());
		// Booleans and numbers are stored as strings via String.valueOf, e.g. check() returning
		// true is stored as "true".
		data.setValue("check-flag", String.valueOf(table.check()));
		data.setValue("backup-flag", String.valueOf(table.backup()));
		data.setValue("check-time", String.valueOf(table.checkTime()));
		data.setValue("description", table.description());
	}

	/**
	 * 列信息
	 * @param data
	 * @param column
	 */
	private static void prepareColumn(DataBus data, Column column) {
		data.setValue("name", column.name());
		data.setValue("java-name", column.javaName());
		// Data type and value source are enum values mapped to strings by ordinal in DaoConstant,
		// e.g. DATATYPE.DECIMAL becomes "decimal".
		data.setValue("data-type", DaoConstant.getColumnDataType(column));
		// length and fraction-length are always written, as "0" when unset, since both default to
		// 0.
		data.setValue("length", String.valueOf(column.length()));
		data.setValue("fraction-length", String.valueOf(column.fractionLength()));
		data.setValue("not-null", String.valueOf(column.notNull()));
		data.setValue("empty-is-null", String.valueOf(column.emptyIsNull()));
		// The default value is written even when empty, unlike the optional function entries,
		// which are skipped when empty.
		data.setValue("default", column.defaultValue());
		data.setValue("unique", String.valueOf(column.unique()));
		data.setValue("value-from", DaoConstant.getColumnValueFrom(column));
		data.setValue("func-name", column.funcName());
		data.setValue("value-set", column.valueSet());
		data.setValue("validator", column.validator());
		data.setValue("description", column.description());
	}

	/**
	 * 主键信息
	 * @param data
	 * @param primaryKey
	 */
	private static void preparePrimaryKey(DataBus data, PrimaryKey primaryKey) {
		data.setValue("name", primaryKey.name());
		// The primary key's column array is flattened to one comma-separated string; e.g.
		// {"f_a","f_b"} becomes "f_a,f_b".
		data.setValue("column-list", join(primaryKey.columns()));
		data.setValue("description", primaryKey.description());
	}
	
	/**
	 * 索引信息
	 * @param data
	 * @param index
	 */
	private static void prepareIndex(DataBus data, Index index) {
		data.setValue("name", index.name());
		// Index type and cluster use the lowercased enum constant name rather than a DaoConstant
		// table, so TYPE.UNIQUE gives "unique" and CLUSTER.OTHER gives "other".
		data.setValue("index-type", index.type().name().toLowerCase());
		data.setValue("cluster", index.cluster().name().toLowerCase());
		data.setValue("column-list", join(index.columns()));
		data.setValue("description", index.description());
	}
	
	/**
	 * 外键信息
	 * @param data
	 * @param foreignKey
	 */
	private static void prepareForeignKey(DataBus data, ForeignKey foreignKey) {
		data.setValue("foreign-table", foreignKey.foreignTable());
		data.setValue("foreign-type", DaoConstant.getForeignType(foreignKey));
		data.setValue("on-delete", DaoConstant.getForeignOndelete(foreignKey));
		data.setValue("on-update", DaoConstant.getForeignOnupdate(foreignKey));
		// The two column arrays are joined separately, so columns {"a","b"} and foreignColumns
		// {"x","y"} give "a,b" and "x,y"; errorMessage is stored under delete-error.
		data.setValue("column-names", join(foreignKey.columns()));
		data.setValue("foreign-names", join(foreignKey.foreignColumns()));
		data.setValue("delete-error", foreignKey.errorMessage());
		data.setValue("description", foreignKey.description());
	}

	/**
	 * 函数配置
	 * @param data
	 * @param m
	 * @throws TxnException
	 */
	private static void prepareMethodConfig(DataBus data, Method m) throws TxnException {
		// Annotations are checked in a fixed order and the first one present wins, so a method
		// carrying both @Select and @Insert yields only a select record; a method with none of
		// them adds nothing.
		Function functionAnno = m.getAnnotation(Function.class);
		if (functionAnno != null) {
			prepareMethodConfig(data, m.getName(), functionAnno);
			return;
		}
		
		Select selectAnno = m.getAnnotation(Select.class);
		if (selectAnno != null) {
			prepareMethodConfig(data, m.getName(), selectAnno);
			return;
		}
		
		Rowset rowsetAnno = m.getAnnotation(Rowset.class);
		if (rowsetAnno != null) {
			prepareMethodConfig(data, m.getName(), rowsetAnno);
			return;
		}
		
		Insert insertAnno = m.getAnnotation(Insert.class);
		if (insertAnno != null) {
			prepareMethodConfig(data, m.getName(), insertAnno);
			return;
		}
		
		Update updateAnno = m.getAnnotation(Update.class);
		if (updateAnno != null) {
			prepareMethodConfig(data, m.getName(), updateAnno);
			return;
		}
		
		Delete deleteAnno = m.getAnnotation(Delete.class);
		if (deleteAnno != null) {
			prepareMethodConfig(data, m.getName(), deleteAnno);
			return;
		}
		
		Query queryAnno = m.getAnnotation(Query.class);
		if (queryAnno != null) {
			prepareMethodConfig(data, m.getName(), queryAnno);
			return;
		}
		
		// @SqlMethod uses a different overload: the return type's simple name supplies the type,
		// and the annotation value becomes the description.
		SqlMethod sqlMethodAnno = m.getAnnotation(SqlMethod.class);
		if (sqlMethodAnno != null) {
			prepareMethodConfig(data, m.getName(),
					m.getReturnType().getSimpleName(),
					sqlMethodAnno.value());
			return;
		}
	}
	
	/**
	 * 函数配置
	 * @param result
	 * @param function
	 * @throws TxnException
	 */
	public static void prepareMethodConfig(DataBus result, String methodName,
			Function function) throws TxnException {
		// Each call appends a new function record, so two methods that resolve to the same
		// func-name produce two records rather than one merged entry.
		DataBus func = result.addRecord("function");
		
		String name = function.funcName();
		// An empty funcName falls back to the Java method name; e.g. @Function on getDeptList
		// without funcName is registered as getDeptList.
		if (name == null || name.length() == 0)
			name = methodName;
		
		func.setValue("func-name", name);
		// func-type comes from DaoConstant by SQLTYPE ordinal, e.g. SYSTEM_INSERT becomes
		// "system-insert"; the other overloads write a fixed type instead.
		func.setValue("func-type", DaoConstant.getSqlType(function));
		
		String s = function.sqlQuery();
		// Optional strings are written only when non-empty, so an unset sqlQuery leaves no
		// sql-query key at all rather than an empty one.
		if (s != null && s.length() != 0)
			func.setValue("sql-query", s);
		
		s = function.sqlCount();
		if (s != null && s.length() != 0)
			func.setValue("sql-count", s);
		
		s = function.columns();
		if (s != null && s.length() != 0)
			func.setValue("column-list", s);
		
		s = function.whereDefine();
		if (s != null && s.length() != 0)
			func.setValue("where-define", s);
		
		s = function.sortColumns();
		if (s != null && s.length() != 0)
			func.setValue("sort-columns", s);
		
		s = function.groupColumns();
		if (s != null && s.length() != 0)
			func.setValue("group-columns", s);
		
		s = function.maxRecord();
		if (s != null && s.length() != 0)
			func.setValue("max-record", s);
		
		// The description is always written, even when empty.
		func.setValue("description", function.description());
		
		Filter[] filters = function.filter();
		// Each @Filter becomes a filter-column record nested under this function record, not under
		// the root.
		for (int ii = 0; ii < filters.length; ++ii) {
			DataBus filter = func.addRecord("filter-column");
			prepareFilter(filter, filters[ii]);
		}
	}
	
	/**
	 * 函数配置
	 * @param result
	 * @param function
	 * @throws TxnException
	 */
	public static void prepareMethodConfig(DataBus result, String methodName,
			Select function) throws TxnException {
		DataBus func = result.addRecord("function");
		
		func.setValue("func-type", "select");
		
		String name = function.funcName();
		if (name == null || name.length() == 0)
			name = methodName;
		
		func.setValue("func-name", name);
		
		// Select columns are an array joined with commas; an empty array joins to "" and the
		// column-list key is then left out.
		String s = join(function.columns());
		if (s != null && s.length() != 0)
			func.setValue("column-list", s);
		
		s = function.whereDefine();
		if (s != null && s.length() != 0)
			func.setValue("where-define", s);
		
		// Unlike Rowset, Select's sortColumns is a single string and is copied as is.
		s = function.sortColumns();
		if (s != null && s.length() != 0)
			func.setValue("sort-columns", s);
		
		func.setValue("description", function.description());
		
		Filter[] filters = function.filter();
		for (int ii = 0; ii < filters.length; ++ii) {
			DataBus filter = func.addRecord("filter-column");
			prepareFilter(filter, filters[ii]);
		}
	}
	
	/**
	 * 函数配置
	 * @param result
	 * @param function
	 * @throws TxnException
	 */
	public static void prepareMethodConfig(DataBus result, String methodName,
			Rowset function) throws TxnException {
		DataBus func = result.addRecord("function");
		
		func.setValue("func-type", "rowset");
		
		String name = function.funcName();
		if (name == null || name.length() == 0)
			name = methodName;
		
		func.setValue("func-name", name);
		
		String s = join(function.columns());
		if (s != null && s.length() != 0)
			func.setValue("column-list", s);
		
		s = function.whereDefine();
		if (s != null && s.length() != 0)
			func.setValue("where-define", s);
		
		// Rowset sort columns are an array and are comma-joined, e.g. {"f_a","f_b desc"} becomes
		// "f_a,f_b desc".
		s = join(function.sortColumns());
		if (s != null && s.length() != 0)
			func.setValue("sort-columns", s);
		
		s = function.groupColumns();
		if (s != null && s.length() != 0)
			func.setValue("group-columns", s);
		
		// out-joins and group-columns appear only in rowset output; select writes neither.
		s = function.outJoins();
		if (s != null && s.length() != 0)
			func.setValue("out-joins", s);
		
		s = function.maxRecord();
		if (s != null && s.length() != 0)
			func.setValue("max-record", s);
		
		func.setValue("description", function.description());
		
		Filter[] filters = function.filter();
		for (int ii = 0; ii < filters.length; ++ii) {
			DataBus filter = func.addRecord("filter-column");
			prepareFilter(filter, filters[ii]);
		}
	}
	
	/**
	 * 函数配置
	 * @param result
	 * @param function
	 * @throws TxnException
	 */
	public static void prepareMethodConfig(DataBus result, String methodName,
			Insert function) throws TxnException {
		DataBus func = result.addRecord("function");
		
		func.setValue("func-type", "insert");
		
		String name = function.funcName();
		if (name == null || name.length() == 0)
			name = methodName;
		
		func.setValue("func-name", name);
		
		// Insert records carry only name, column list and description, with no where-define or
		// filter records.
		String s = join(function.columns());
		if (s != null && s.length() != 0)
			func.setValue("column-list", s);
		
		func.setValue("description", function.description());
	}
	
	/**
	 * 函数配置
	 * @param result
	 * @param function
	 * @throws TxnException
	 */
	public static void prepareMethodConfig(DataBus result, String methodName,
			Delete function) throws TxnException {
		DataBus func = result.addRecord("function");
		
		func.setValue("func-type", "delete");
		
		String name = function.funcName();
		if (name == null || name.length() == 0)
			name = methodName;
		
		func.setValue("func-name", name);
		
		// Delete records carry no column-list; only where-define, description and filter records
		// follow.
		String s = function.whereDefine();
		if (s != null && s.length() != 0)
			func.setValue("where-define", s);
		
		func.setValue("description", function.description());
		
		Filter[] filters = function.filter();
		for (int ii = 0; ii < filters.length; ++ii) {
			DataBus filter = func.addRecord("filter-column");
			prepareFilter(filter, filters[ii]);
		}
	}
	
	/**
	 * 函数配置
	 * @param result
	 * @param function
	 * @throws TxnException
	 */
	public static void prepareMethodConfig(DataBus result, String methodName,
			Update function) throws TxnException {
		DataBus func = result.addRecord("function");
		
		func.setValue("func-type", "update");
		
		String name = function.funcName();
		if (name == null || name.length() == 0)
			name = methodName;
		
		func.setValue("func-name", name);
		
		String s = join(function.columns());
		if (s != null && s.length() != 0)
			func.setValue("column-list", s);
		
		s = function.whereDefine();
		if (s != null && s.length() != 0)
			func.setValue("where-define", s);
		
		func.setValue("description", function.description());
		
		Filter[] filters = function.filter();
		for (int ii = 0; ii < filters.length; ++ii) {
			DataBus filter = func.addRecord("filter-column");
			prepareFilter(filter, filters[ii]);
		}
	}
	
	/**
	 * 函数配置
	 * @param result
	 * @param function
	 * @throws TxnException
	 */
	public static void prepareMethodConfig(DataBus result, String methodName,
			Query function) throws TxnException {
		DataBus func = result.addRecord("function");
		
		func.setValue("func-type", "query");
		
		String name = function.funcName();
		if (name == null || name.length() == 0)
			name = methodName;
		
		func.setValue("func-name", name);
		
		// Query keeps raw SQL text in sql-query and sql-count and writes no filter records.
		String s = function.sqlQuery();
		if (s != null && s.length() != 0)
			func.setValue("sql-query", s);
		
		s = function.sqlCount();
		if (s != null && s.length() != 0)
			func.setValue("sql-count", s);
		
		s = function.sortColumns();
		if (s != null && s.length() != 0)
			func.setValue("sort-columns", s);
		
		s = function.maxRecord();
		if (s != null && s.length() != 0)
			func.setValue("max-record", s);
		
		func.setValue("description", function.description());
	}
	
	/**
	 * 函数配置
	 * @param result
	 * @param methodName
	 * @param type
	 * @param description
	 * @throws TxnException
	 */
	public static void prepareMethodConfig(DataBus result, String methodName,
			String type, String description) throws TxnException {
		// Methods marked with @SqlMethod go under register records, not function records, and
		// their func-name is always the Java method name.
		DataBus func = result.addRecord("register");
		
		func.setValue("func-name", methodName);
		func.setValue("description", description);
		
		// The type drops the first three characters of the simple name and lowercases the rest,
		// e.g. "DaoRowset" becomes "rowset"; a name shorter than three characters makes substring
		// throw StringIndexOutOfBoundsException.
		type = type.substring(3).toLowerCase();
		func.setValue("func-type", type);
	}

	/**
	 * 以逗号连接数组形式的注解值，如{"a,b","c"}为"a,b,c"
	 */
	private static String join(String[] list) {
		StringBuilder s = new StringBuilder();
		for (String item : list) {
			// Whether a comma is added depends on the builder's current length, so an empty
			// leading item suppresses the next comma, e.g. {"", "x"} gives "x", and an empty array
			// gives "".
			s.append(s.length() == 0 ? "" : ",").append(item);
		}
		return s.toString();
	}

	/**
	 * 过滤条件配置
	 * @param data
	 * @param filter
	 */
	private static void prepareFilter(DataBus data, Filter filter) {
		data.setValue("column-name", filter.columnName());
		// Operator, value source and empty flag are mapped through DaoConstant by enum ordinal,
		// e.g. OPTYPE.BETWEEN gives "between" and EMPTYFLAG.SKIP gives "skip".
		data.setValue("operator", DaoConstant.getFilterOpType(filter));
		data.setValue("value-from", DaoConstant.getFilterValueFrom(filter));
		data.setValue("func-name", filter.funcName());
		data.setValue("value-item", filter.valueItem());
		data.setValue("value-item2", filter.valueItem2());
		data.setValue("empty-flag", DaoConstant.getFilterEmptyFlag(filter));
		// Every filter key is written, even when its value is an empty string.
		data.setValue("default", filter.defaultValue());
	}
}
