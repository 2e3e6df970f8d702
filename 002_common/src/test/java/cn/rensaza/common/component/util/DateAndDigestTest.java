/*
 * Checks DateUtil.afterMonth, which clamps to month end, and MD5.getMessageDigest's uppercase hex.
 */
package cn.rensaza.common.component.util;

import static org.junit.Assert.assertEquals;

import cn.rensaza.common.component.security.MD5;

import org.junit.Test;

public class DateAndDigestTest {

	/** 年费滞纳金按应缴日后的整月计算：目标月没有该日时取月末 */
	@Test
	public void afterMonthKeepsMonthEnd() {
		// February 2023 has no 31st, so the day becomes 28; in the next case 30 November plus
		// three months becomes 29 February of leap year 2024.
		assertEquals("20230228", DateUtil.afterMonth("20230131", 1));
		assertEquals("20240229", DateUtil.afterMonth("20231130", 3));
		assertEquals("20240115", DateUtil.afterMonth("20231115", 2));
	}

	/** 登录时口令按32位大写16进制的MD5与数据库中的值比较 */
	@Test
	public void passwordDigestIsUpperHex() {
		assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5.getMessageDigest("abc"));
	}
}
