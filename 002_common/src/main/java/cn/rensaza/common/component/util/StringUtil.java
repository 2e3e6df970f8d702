package cn.rensaza.common.component.util;

/**
 * 描述：字符串处理工具
 */
public class StringUtil {

	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * 字符串是否为空(null或长度为0)
	 * @param str 字符串
	 * @return 为空返回true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 比较两个字符串是否相等，两个都为null时也相等
	 * @param s1 字符串1
	 * @param s2 字符串2
	 * @return 相等返回true
	 */
	public static boolean equals(String s1, String s2) {
		return s1 == null ? s2 == null : s1.equals(s2);
	}

	/**
	 * 按逗号分隔字符串
	 * @param str 字符串
	 * @return 分隔后的字符串数组
	 */
	public static String[] split(String str) {
		return split(str, ',');
	}

	/**
	 * 按分隔符分隔字符串，保留空的项目，如"a||b"分隔为"a"、""、"b"
	 * @param str 字符串，为null时返回null，为""时返回空数组
	 * @param delim 分隔符
	 * @return 分隔后的字符串数组
	 */
	public static String[] split(String str, char delim) {
		if (str == null) {
			return null;
		}
		if (str.length() == 0) {
			return new String[0];
		}
		int count = 1;
		for (int ii = 0; ii < str.length(); ii++) {
			if (str.charAt(ii) == delim) {
				count++;
			}
		}
		String[] result = new String[count];
		int start = 0;
		for (int ii = 0; ii < count - 1; ii++) {
			int ptr = str.indexOf(delim, start);
			result[ii] = str.substring(start, ptr);
			start = ptr + 1;
		}
		result[count - 1] = str.substring(start);
		return result;
	}

	/**
	 * 用分隔符连接字符串数组
	 * @param list 字符串数组，为null时返回null
	 * @param delim 分隔符
	 * @return 连接后的字符串
	 */
	public static String join(String[] list, char delim) {
		if (list == null) {
			return null;
		}
		StringBuilder buf = new StringBuilder();
		for (int ii = 0; ii < list.length; ii++) {
			if (ii > 0) {
				buf.append(delim);
			}
			buf.append(list[ii]);
		}
		return buf.toString();
	}

	/**
	 * 去掉字符串右边的空白字符
	 * @param str 字符串
	 * @return 处理后的字符串
	 */
	public static String rtrim(String str) {
		if (str == null) {
			return null;
		}
		int len = str.length();
		while (len > 0 && str.charAt(len - 1) <= ' ') {
			len--;
		}
		return str.substring(0, len);
	}

	/**
	 * 字节数组转换为16进制字符串(大写)，每个字节两个字符
	 * @param b 字节数组
	 * @return 16进制字符串
	 */
	public static String byte2hex(byte[] b) {
		char[] buf = new char[b.length * 2];
		for (int ii = 0; ii < b.length; ii++) {
			buf[ii * 2] = HEX_DIGITS[(b[ii] >> 4) & 0x0F];
			buf[ii * 2 + 1] = HEX_DIGITS[b[ii] & 0x0F];
		}
		return new String(buf);
	}

	/**
	 * 16进制字符串转换为字节数组，大小写都可以
	 * @param hex 16进制字符串，长度必须为偶数
	 * @return 字节数组
	 */
	public static byte[] hex2byte(String hex) {
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("16进制字符串长度不是偶数：" + hex);
		}
		byte[] b = new byte[hex.length() / 2];
		for (int ii = 0; ii < b.length; ii++) {
			int hi = Character.digit(hex.charAt(ii * 2), 16);
			int lo = Character.digit(hex.charAt(ii * 2 + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("不是16进制字符串：" + hex);
			}
			b[ii] = (byte) ((hi << 4) | lo);
		}
		return b;
	}
}
