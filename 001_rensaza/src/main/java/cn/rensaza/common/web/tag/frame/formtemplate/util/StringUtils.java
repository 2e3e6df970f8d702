package cn.rensaza.common.web.tag.frame.formtemplate.util;

/**
 * 字符串判断
 */
public class StringUtils {

	/**
	 * null或空串
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 非null且非空串
	 */
	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
