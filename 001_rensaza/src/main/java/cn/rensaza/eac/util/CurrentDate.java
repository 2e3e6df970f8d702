/*
 * Date helpers built on Calendar and SimpleDateFormat. The string variants parse "yyyyMMdd"
 * through transferString, do Calendar arithmetic in the default time zone, and format back through
 * transferDate. Every method except the shared dateTimeFormatter creates a new SimpleDateFormat on
 * each call. Day counts are raw millisecond differences divided by DAY.
 */
package cn.rensaza.eac.util;

import cn.rensaza.common.component.logger.TxnLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public class CurrentDate {

	private static Logger log = TxnLogger.getLogger(CurrentDate.class.getName());

	/**
	 * 86,400,000 milliseconds: a fixed 24-hour day, used with integer division.
	 */
	static long DAY = 24L * 60 * 60 * 1000;

	/**
	 * 全局日期格式
	 */
	public static final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat(
			"yyyyMMddHHmmss");

	/**
	 * 
	 * @param pattern
	 * @return 根据指定模式返回当前时间
	 */
	public static String getCurrentDate(String pattern) {
		Calendar calendar = Calendar.getInstance();
		DateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(calendar.getTime());
	}

	/**
	 * 
	 * @param fromDate
	 * @param days
	 * @return 给指定时间添加相应天数
	 */
	public static Date addDays(Date fromDate, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fromDate);
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}

	public static String addDays(String dateStr, int days) {
		// transferString returns null for unparseable input, and Calendar.setTime then fails with
		// a NullPointerException.
		Date date = transferString("yyyyMMdd", dateStr);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, days);
		return transferDate("yyyyMMdd", calendar.getTime());
	}

	public static Date addMonth(Date fromDate, int months) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fromDate);
		// Calendar clamps the day of month: adding one month to the 31st gives the last day of a
		// shorter month.
		calendar.add(Calendar.MONTH, months);
		return calendar.getTime();
	}
	
	public static Date addMonths(String dateStr, int months) {
		Date date = transferString("yyyyMMdd", dateStr);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, months);
		// This returns a Date, while addDays(String, int) and addYears return a "yyyyMMdd" string.
		return calendar.getTime();
	}
	
	public static String addYears(String dateStr, int years) {
		Date date = transferString("yyyyMMdd", dateStr);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.YEAR, years);
		return transferDate("yyyyMMdd", calendar.getTime());
	}

	public static int getIntervalDays(Date beginDate, Date endDate) {
		int days = 0;
		// Swapping the dates makes the result non-negative whatever order the arguments come in.
		if (beginDate.after(endDate)) {
			Date temp = beginDate;
			beginDate = endDate;
			endDate = temp;
		}
		// Integer division truncates: 47 hours apart gives 1 day.
		days = (int) ((endDate.getTime() - beginDate.getTime()) / DAY);
		return days;
	}

	public static int getIntervalDaysNo(Date beginDate, Date endDate) {
		int days = 0;
		// With no swap, the sign follows argument order: an end 36 hours before the begin gives
		// -1, since the division truncates toward zero.
		days = (int) ((endDate.getTime() - beginDate.getTime()) / DAY);
		return days;
	}

	/**
	 * 
	 * @param pattern
	 * @param time
	 * @return 通过指定模式将时间格式化为字符串
	 */
	public static String transferDate(String pattern, Date time) {
		DateFormat dtf = new SimpleDateFormat(pattern);
		// DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds.
		return dtf.format(Long.valueOf(time.getTime()));
	}

	/**
	 * 
	 * @param pattern
	 * @param accDate
	 * @return 将字符按照给定的格式转换成时间
	 */
	public static Date transferString(String pattern, String accDate) {
		DateFormat dtf = null;
		Date dt = null;
		dtf = new SimpleDateFormat(pattern);
		try {
			// DateFormat.parse reads from the start of the text and may ignore trailing
			// characters. Any exception, including one from null input, yields null.
			dt = dtf.parse(accDate);
		} catch (Exception e) {
			return null;
		}
		return dt;
	}

	/**
	 * 
	 * @return 获得自1970年1月1日至当前的毫秒数
	 */
	public static long getTimeInMillis() {
		long time = 0L;
		Calendar calendar = Calendar.getInstance();
		time = calendar.getTimeInMillis();
		return time;
	}

	public static Date getTimeFromMillis(long millisTime) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millisTime);
		return calendar.getTime();
	}

	public static String getTimeFromMillis(long millisTime, String pattern) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millisTime);
		Date date = calendar.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		return dateFormat.format(date);
	}

	/**
	 * 
	 * @param currYear
	 * @return 判断闰年
	 */
	public static boolean isLeapYear(int currYear) {
		boolean flag = false;
		// The leap-year rule traced on three years: 1900 is divisible by 100 but not by 400, so
		// false; 2000 is divisible by 400, so true; 2024 is divisible by 4 but not by 100, so
		// true.
		if ((currYear % 100 != 0) && (currYear % 4 == 0) || (currYear % 400 == 0))
			flag = true;
		return flag;
	}

	/**
	 * 
	 * @param currMonth
	 * @param currYear
	 * @return 返回月份的总天数
	 */
	public static int dayOfMonths(int currMonth, int currYear) {
		int month_day = 0;
		// Months are 1-based here, while Calendar.MONTH is 0-based, so values read from a Calendar
		// need +1. Months outside 1 to 12 fall through and return 0.
		if ((currMonth == 1) || (currMonth == 3) || (currMonth == 5)
				|| (currMonth == 7) || (currMonth == 8) || (currMonth == 10)
				|| (currMonth == 12))
			month_day = 31;
		else if ((currMonth == 4) || (currMonth == 6) || (currMonth == 9)
				|| (currMonth == 11))
			month_day = 30;
		else if (currMonth == 2)
			if (isLeapYear(currYear))
				month_day = 29;
			else
				month_day = 28;
		return month_day;
	}

	/**
	 * 
	 * @return 获得指定日历的年
	 */
	public static int getYearForTime(Calendar cal) {
		return cal.get(Calendar.YEAR);
	}

	/**
	 * 
	 * @param date1
	 * @param date2
	 * @return 日期比较: 判断date1 是否在date2时间之后,反之亦然.直接转换为毫秒来比较
	 */
	public static boolean isDateAfter(Date date1, Date date2) {
		// Equal times make both isDateAfter and isDateBefore return false.
		return (date1.getTime() > date2.getTime());
	}

	public static boolean isDateBefore(Date date1, Date date2) {
		return (date1.getTime() < date2.getTime());
	}

	/**
	 * 根据模板格式化时间, date为空时格式化当前时间
	 * 
	 * @param date
	 * @param template
	 * @return
	 */
	public static String dateFormatterByPattern(Date date, String template){
		SimpleDateFormat sdf = new SimpleDateFormat(template);
		// A null date formats the current time.
		if(date != null){
			return sdf.format(date);
		}else{
			return sdf.format(new Date());
		}
		
	}
	
}
