/*
 * Checks that BigDecimalEAC's add, sub and mul on doubles give exact decimal results, following
 * one fee amount through coefficient, discount and adjustments.
 */
package cn.rensaza.eac.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BigDecimalEACTest {

	/** 费项金额：标准费×系数×折扣+水电+调整，再乘结算汇率（TxnFyZd的算法），结果无二进制误差 */
	@Test
	public void feeAmountIsExactDecimal() {
		double a = BigDecimalEAC.mul(100, 1);
		a = BigDecimalEAC.mul(a, 0.9);
		a = BigDecimalEAC.add(a, 6);
		a = BigDecimalEAC.add(a, -1);
		assertEquals("95.0", String.valueOf(a));
		assertEquals("47.5", String.valueOf(BigDecimalEAC.mul(a, 0.5)));
		// Plain double addition of these two values gives 0.30000000000000004.
		assertEquals("0.3", String.valueOf(BigDecimalEAC.add(0.1, 0.2)));
		assertEquals("0.2", String.valueOf(BigDecimalEAC.sub(0.3, 0.1)));
		assertEquals("3.3", String.valueOf(BigDecimalEAC.mul(1.1, 3)));
	}
}
