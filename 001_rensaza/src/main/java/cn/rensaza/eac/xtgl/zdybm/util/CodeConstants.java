/*
 * Values of the codeitem field for serial, fixed-string and current-date items; any other value
 * names a case field.
 */
package cn.rensaza.eac.xtgl.zdybm.util;

public class CodeConstants {
	public static final String CODE_LSH = "lsh"; //流水号标示
	public static final String CODE_VALUE = "value"; //固定字符串
	public static final String CODE_DATE = "curdate"; //当前日期
}
