/*
 * Maps annotation enum constants to the string names used in the generated configuration. Each
 * lookup indexes a parallel string array by the constant's ordinal, so every array must list its
 * names in the same order as the enum it serves.
 */
package cn.rensaza.common.tag.dao;

/**
 * <p>Title: DaoConstant</p>
 * <p>Description: 常量定义</p>
 */
public class DaoConstant {
	/**
	 * For example, Function.SQLTYPE.ROWSET has ordinal 1 and maps to "rowset"; an enum constant
	 * added without a matching entry here throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] sqlTypes = {
		"select",		"rowset",	"insert", 			"delete",			"update",
		"query",		"procedure", "statistic", 		"system-insert",	"system-update"};
	private static final String[] dataTypes = {
		"integer",		"long",		"decimal",			"char",				"varchar",	
		"date",			"time",		"timestamp",		"binary",			"blob",	"file"};
	/**
	 * Some entries here keep mixed case: Column.VALUEFROM.UUID maps to "UUID" and TIMESTAMP maps
	 * to "timeStamp".
	 */
	private static final String[] valueFroms = {
		"input",		"generate",	"sequence",			"autoincrement",	"UUID",
		"timeStamp",	"UUID32"};
	public static final String[] indexTypes = {"unique",	"other"};
	public static final String[] clusterTypes = {"cluster",	"other"};
	private static final String[] linkTypes = {
		"one-to-one",	"one-to-many",	"many-to-one"};
	/**
	 * One table serves both onDelete and onUpdate, since both use ForeignKey.RESTRICT.
	 */
	private static final String[] restrictTypes = {
		"cascade",		"setnull",	 	"restrict",			"none"};
	private static final String[] opTypes = {
		"eq",			"ne",			"lt",				"le",				"gt",	
		"ge",			"between",		"like",				"start",			"end",	"in"};
	private static final String[] filterValueFroms = {
		"input",		"generate",		"default"};
	/**
	 * Filter.EMPTYFLAG.SKIP, the default, has ordinal 2 and maps to "skip".
	 */
	private static final String[] emptyFlags = {
		"null",			"empty",		"skip"};

	public static String getColumnDataType(Column column) {
		return dataTypes[column.dataType().ordinal()];
	}

	public static String getColumnValueFrom(Column column) {
		return valueFroms[column.valueFrom().ordinal()];
	}
	
	public static String getForeignType(ForeignKey foreignKey) {
		return linkTypes[foreignKey.type().ordinal()];
	}
	
	public static String getForeignOndelete(ForeignKey foreignKey) {
		return restrictTypes[foreignKey.onDelete().ordinal()];
	}
	
	public static String getForeignOnupdate(ForeignKey foreignKey) {
		return restrictTypes[foreignKey.onUpdate().ordinal()];
	}
	
	public static String getSqlType(Function function) {
		return sqlTypes[function.funcType().ordinal()];
	}
	
	public static String getFilterOpType(Filter filter) {
		return opTypes[filter.operator().ordinal()];
	}
	
	public static String getFilterValueFrom(Filter filter) {
		return filterValueFroms[filter.valueFrom().ordinal()];
	}
	
	public static String getFilterEmptyFlag(Filter filter) {
		return emptyFlags[filter.emptyFlag().ordinal()];
	}
}
