/*
 * Converts a plain decimal amount string into Chinese uppercase digits, each followed by its place
 * unit, and ends with 整 or 零分 to mark the fraction.
 */
package cn.rensaza.common.component.util;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;

/**
 * <p><font color=red>关于人民币转换的描述</font></p>
 * 
 * <p>描述：此类用于处理货币的转换操作，包括中文大写等。</p>
 */
public class ChineseMoney {
	/**
	 * 构造函数
	 */
	public ChineseMoney() {
		
	}
	
	/**
	 * 中文大写数字
	 */
	private final static String[] digits = {"零", "壹", "贰", "叁", "肆", 
		"伍", "陆", "柒", "捌", "玖"};
	
	/**
	 * 货币的单位，从低位到高位排列
	 */
	private final static String units = "分角整元拾佰仟万拾佰仟亿拾佰仟";
	
	/**
	 * 将数字转换为中文字符表示法
	 * 
	 * @param src 数字串
	 * @return 中文字符串
	 * @throws TxnException 如果发生错误
	 */
	public static String convert(String src) throws TxnException {
		if (src == null) 
			return null;
		src = src.trim();
		if (src.length() == 0) 
			return "";
		
		// 先检查数字是否有效
		try {
			Float.parseFloat(src);
		} catch (Exception e) {
			throw new TxnDataException("100105:数据格式错误", 
					"金额的格式错误，只能精确到仟亿，小数点只能两位", e);
		}
		
		// 取出小数点的偏移
		int len = src.indexOf('.');
		// len becomes the count of integer digits, which the next check limits to 12, with at most
		// two decimals.
		if (len < 0) 
			len = src.length();
		
		// 看看是否在处理范围内
		if (len > units.length() - 3
				|| src.length() - len > 3)
			throw new TxnDataException("100105:数据格式错误", 
					"金额的格式错误，只能精确到仟亿，小数点只能两位");
		
		StringBuilder result = new StringBuilder(64);
		int n1 = 0;
		String num = "";
		String unit = "";
		
		for (int i = 0; i < src.length(); i++) {
			if (i == len) continue;
			n1 = src.charAt(i) - '0';
			// Any non-digit character is rejected here, such as a sign or an exponent that
			// parseFloat accepted.
			if (n1 < 0 || n1 > 9)
				throw new TxnDataException("100105:数据格式错误", 
						"金额的格式错误，只能精确到仟亿，小数点只能两位");
			num = digits[n1];
			result.append(num);
			// Example "12.5": len is 2, which gives units index 4 (拾) for '1' and 3 (元) for '2';
			// the point is skipped and index 1 (角) follows '5'. The 零分 suffix then yields
			// 壹拾贰元伍角零分.
			n1 = len - i + 2;
			unit = units.substring(n1, n1 + 1);
			result.append(unit);
		}
		
		if (len == src.length()
				|| len == src.length() - 1)
			result.append("整");
		if (len == src.length() - 2)
			result.append("零分");
		
		return result.toString();
	}
}
