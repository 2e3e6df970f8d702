package cn.rensaza.eac.common;

import java.math.BigDecimal;

/**
 * 金额运算：按十进制计算两个double，避免二进制浮点误差（如0.1+0.2得0.3）
 */
public class BigDecimalEAC {

	/**
	 * 加法
	 */
	public static double add(double v1, double v2) {
		return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
	}

	/**
	 * 减法
	 */
	public static double sub(double v1, double v2) {
		return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
	}

	/**
	 * 乘法
	 */
	public static double mul(double v1, double v2) {
		return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
	}
}
