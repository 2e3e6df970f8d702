/*
 * Static helpers that turn loose strings and doubles into display values. Numbers are parsed with
 * a zero fallback and rounded half up to the pattern's decimals before DecimalFormat renders them,
 * eight-character date strings are rearranged, and path separators are normalized.
 */
package cn.rensaza.eac.common.util;

import cn.rensaza.common.component.util.StringUtil;

import java.text.DecimalFormat;

public class FormatData {
	
	/**
	 * 将String类型转换为double类型
	 * @param value
	 * @return
	 */
	public static double formatToDoubleByStr(String value){
		// Empty input becomes "0", and any parse failure such as "abc" returns 0.0, so no
		// exception escapes.
		try {
			return Double.valueOf(StringUtil.isEmpty(value)?"0":value).doubleValue();
		} catch (Exception e) {
			return 0.0d;
		}
	}
	
	
	/**
	 * 格式化保留小数点位数
	 * @param pattern 格式
	 * @param value
	 * @return
	 */
	public static String doubleFormat(String pattern, double value) {
		// For "#.00", len is 2 and tmp is 100, so 1.125 becomes floor(112.5 + 0.5) / 100 = 1.13;
		// patterns without exactly one dot skip this rounding.
		String[] tmpArr = pattern.split("\\.");
		if (tmpArr.length == 2) {
			int len = tmpArr[1].length();
			int tmp = 1;
			for (int i = 0; i < len; i++) {
				tmp *= 10;
			}
			value = Math.floor(value * tmp + 0.5) / tmp;
		}
		DecimalFormat df = new DecimalFormat(pattern);
		String valueStrs = df.format(value);
		// Prefixes "0" when the text is a suffix of ".00", so a zero shown as ".00" becomes
		// "0.00".
		if (".00".endsWith(valueStrs)) {
			valueStrs = "0" + valueStrs;
		}
		return valueStrs;
	}
	
	/**
	 * 格式化保留小数点位数
	 * @param pattern 格式
	 * @param valueStr
	 * @return
	 */
	public static double doubleFormat(String pattern, String valueStr) {
		// The formatted text is parsed back, so a grouping pattern such as "###,###.00" turns
		// 1234.5 into "1,234.50", which fails to parse and gives 0.0.
		double value=formatToDoubleByStr(valueStr);
		String[] tmpArr = pattern.split("\\.");
		if (tmpArr.length == 2) {
			int len = tmpArr[1].length();
			int tmp = 1;
			for (int i = 0; i < len; i++) {
				tmp *= 10;
			}
			value = Math.floor(value * tmp + 0.5) / tmp;
		}
		DecimalFormat df = new DecimalFormat(pattern);
		String valueStrs = df.format(value);
		if (".00".endsWith(valueStrs)) {
			valueStrs = "0" + valueStrs;
		}
		return formatToDoubleByStr(valueStrs);
	}
	
	public static String dateFormatToDate(String time){
		if(time != null){
			// Null or shorter strings return unchanged; longer ones keep only eight characters, so
			// "20150724" becomes "2015年07月24日".
			if(time.length() >= 8){
				  String year = time.substring(0, 4);
				  String month = time.substring(4, 6);
				  String day = time.substring(6, 8);
				return year + "年" + month + "月" + day + "日";
			}
		}
		return time;
	}
	
	public static String dateFormatToDate2(String time){
		if(time != null){
			if(time.length() >= 8){
				  String year = time.substring(0, 4);
				  String month = time.substring(4, 6);
				  String day = time.substring(6, 8);
				return year + "-" + month + "-" + day;
			}
		}
		return time;
	}

	
	
	/**
	 * 验证String字符串是否为空
	 * @param str
	 * @return 如果为空 返回"" 不为空返回原值
	 */
	public static String formatStringToNotNull(String str){
		if(StringUtil.isEmpty(str)){
			return "";
		}
		return str;
	}
	
	/**
	 * 将文件路径中的\和/统一换成\\
	 * @param path
	 * @return
	 */
	public static String formatPath(String path){
		if(StringUtil.isEmpty(path)){
			return path;
		}
		// Each run of backslashes, then each run of slashes, becomes two backslash characters, so
		// "d:/a//b" becomes d:\\a\\b; running it again on the result changes nothing.
		String temp=path.replaceAll("\\\\+", "\\\\\\\\");
		return temp.replaceAll("/+", "\\\\\\\\");
	}
}
