/*
 * Validates a 15- or 18-digit identity number and keeps it as an 18-digit string, from which the
 * getters cut the area code, birth date and gender digit. getInstance is the only way to build an
 * instance: it checks the digits, then the check character (computed for 15-digit input, compared
 * for 18-digit input), then the date through isValidDate, and throws TxnErrorException at the
 * first failure.
 */
package cn.rensaza.common.component.util;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;

import java.util.Calendar;

/**
 * <p>
 * Title:身份证验证，并获取所需信息。
 * </p>
 */

public class IdCard {
	private static final String ERR_LENGTH="card01:身份证长度错误";
	private static final String ERR_YEAR="card02:身份证年份错误";
	private static final String ERR_MONTH="card03:身份证月份错误";
	private static final String ERR_DAY  ="card04:身份证日错误";
	private static final String ERR_CHECK="card05:身份证校验码错误";
	private static final String ERR_NUMBER18="card06:身份证前17位必须是数字";
	private static final String ERR_NUMBER15="card07:身份证必须全是数字";
	
	
	/** 每月的天数。1-12月，下标0为非闰年2月。闰年2月超过了28 */
	private static final int mdays[] = { 28, 31, 29, 31, 30, 31, 30, 31, 31, 30,
			31, 30, 31 };
	/** 18位身份证加权因子 */
	private static final int wi18[] = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10,
			5, 8, 4,2 };
	/** 15位身份证加权因子 */
	private static final int wi15[] = { 7, 9, 10, 5, 8, 4, 6, 3, 7, 9, 10,
		5, 8, 4,2 };

	/** 18位身份证校验码对应随加值 */
	private static final char checkCode[] = { '1', '0', 'X', '9', '8', '7', '6',
			'5', '4', '3', '2' };
	/** 当前年 */
	private static final int maxYear;
	static {
		// Set once when the class loads, so the upper year bound does not advance while the JVM
		// keeps running.
		maxYear = Calendar.getInstance().get(Calendar.YEAR);
	}
	private String id18 = null;

	private IdCard(String id) {
		this.id18 = id;
	}
	/**
	 * 返回经校验过的身份证对象
	 * 15位的身份证，前六位，加上两位年，后9位，加校验码共18位。（用18位的作为底层值）其它的都不验证。
	 * @param code 15位或18位的身份证号
	 * @return 经校验过的身份证对象
	 * @throws TxnException 身份证验证有问题
	 */
	public static IdCard getInstance(String code) throws TxnException {
		int len = code.length();
		if (len == 15) {// 15位身份证
			
			// Starts at 11 because the 18-digit form inserts "19" at index 6, whose weights in
			// wi18 are 2 and 1: 2*1 + 1*9 = 11; wi15 is wi18 with those two weights removed.
			int checkValue=11;
			char []chars = code.toCharArray();
			char c;
			for (int i = 0; i < 15; i++) {
				c = chars[i];
				
				if (c < '0' || c > '9') {
					throw new TxnErrorException(ERR_NUMBER15, "身份证必须全是数字");
				}
				checkValue += wi15[i]*(c-'0');
			}
			char cc = checkCode[checkValue%11];
			
			// The 15-digit form holds a two-digit year at index 6 that is always read as 19xx,
			// e.g. "85" gives 1985; the digit loop above has already ruled out parse errors.
			int y = 1900 + Integer.parseInt(code.substring(6, 8));
			int m = Integer.parseInt(code.substring(8, 10));
			int d = Integer.parseInt(code.substring(10, 12));

			isValidDate(y, m, d);

			// Area code, then "19", then the nine remaining digits, then the computed check
			// character: 6 + 2 + 9 + 1 = 18 characters.
			code = code.substring(0, 6) + "19" + code.substring(6, 15)+cc;
			return new IdCard(code);
		} else if (len == 18) {// 18位身份证
			int checkValue = 0;
			char []chars = code.toCharArray();
			char c;
			for (int i = 0; i < 17; i++) {
				c = chars[i];
				if (c < '0' || c > '9') {
					throw new TxnErrorException(ERR_NUMBER18, "身份证前17位必须是数字");
				}
				checkValue += wi18[i]*(c-'0');
			}
			
			char cc = checkCode[checkValue%11];
			// The last character must equal the computed one exactly, so a remainder of 2 needs an
			// upper-case 'X'.
			if(code.charAt(17)!=cc){
				throw new TxnErrorException(ERR_CHECK, "身份证校验码错误");
			}
			
			// The date is checked only after the check character, so a checksum error is reported
			// before a date error.
			int y = Integer.parseInt(code.substring(6, 10));
			int m = Integer.parseInt(code.substring(10, 12));
			int d = Integer.parseInt(code.substring(12, 14));

			isValidDate(y, m, d);

			return new IdCard(code);
		} else {
			throw new TxnErrorException(ERR_LENGTH, "身份证长度错误");
		}
	}


	/**
	 * 判断年月日是否合法
	 * 
	 * @param y
	 * @param m
	 * @param d
	 */
	private static void isValidDate(int y, int m, int d) throws TxnException {
		// 最大的年份
		if ((y < 1860) || (y > maxYear)) {
			throw new TxnErrorException(ERR_YEAR,"身份证年错误");
		}

		if (m < 1 || m > 12) {
			throw new TxnErrorException(ERR_MONTH,"身份证月错误");
		}

		// A non-leap February switches to index 0 of mdays (28 days): 1900 is divisible by 100 but
		// not by 400, so it gets 28, while 2000 keeps index 2 and 29 days.
		if (m == 2 && ((y % 4 != 0) || (y % 100 == 0)) && (y % 400 != 0)) {
			m = 0; // 非闰年，2月只有28天
		}

		if (d < 1 || d > mdays[m]) {
			throw new TxnErrorException(ERR_DAY,"身份证日错误");
		}
	}


	/**
	 * 获取合法的18位身份证
	 * 
	 * @return
	 */
	public String get18() {
		return id18;
	}

	/**
	 * 获取合法的15位身份证
	 * 
	 * @return
	 */
	public String get15() {
		//没有用15位身份证的数法，返回原始15位的身份证形式
		return id18.substring(0, 6) + id18.substring(8, 17);
	}

	/**
	 * 获取出生日期，按格式：YYYYMMDD
	 * 
	 * @return
	 */
	public String getBirthday() {
		return id18.substring(6, 14);
	}
	
	/**
	 * 获取区划代码
	 * @return 区划代码
	 */
	public String getAreaCode(){
		return id18.substring(0, 6);
	}

	/**
	 * 获取性别
	 * 
	 * @return
	 */
	public int getGender() {
		return id18.charAt(16) - '0';// 第17位
	}
	/**
	 * 获取字符串形式的性别
	 */
	public String getGenderString(){
		// An even 17th digit maps to female and an odd one to male.
		return (id18.charAt(16) - '0') % 2 == 0?"女":"男";
	}
}
