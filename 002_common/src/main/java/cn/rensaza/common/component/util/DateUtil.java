/*
 * Formats the current time, taken from UUIDGenerator.currentTimeMillis, or a given millisecond
 * value into fixed patterns, and shifts a yyyyMMdd date by whole months. Every call builds a new
 * SimpleDateFormat, so no formatter is shared between threads; all results use the JVM's default
 * time zone.
 */
package cn.rensaza.common.component.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 描述：日期处理工具，日期格式为yyyyMMdd，时间格式为HHmmss
 */
public class DateUtil {

	/**
	 * 取当前日期
	 * @return 当前日期，格式yyyyMMdd
	 */
	public static String currentDate() {
		return format("yyyyMMdd", UUIDGenerator.currentTimeMillis());
	}

	/**
	 * 取当前日期时间
	 * @return 当前日期时间，格式yyyyMMddHHmmss
	 */
	public static String currentDateTime() {
		return format("yyyyMMddHHmmss", UUIDGenerator.currentTimeMillis());
	}

	/**
	 * 取当前时间
	 * @return 当前时间，格式HHmmss
	 */
	public static String currentTime() {
		return format("HHmmss", UUIDGenerator.currentTimeMillis());
	}

	/**
	 * 取当前日期时间的长格式
	 * @return 日期时间，格式yyyy/MM/dd HH:mm:ss
	 */
	public static String longDateTime() {
		return longDateTime(UUIDGenerator.currentTimeMillis());
	}

	/**
	 * 毫秒数转换为日期时间的长格式
	 * @param time 毫秒数
	 * @return 日期时间，格式yyyy/MM/dd HH:mm:ss
	 */
	public static String longDateTime(long time) {
		return format("yyyy/MM/dd HH:mm:ss", time);
	}

	/**
	 * 计算指定日期若干个月后的日期，目标月份没有该日时取该月最后一天，如20230131的1个月后为20230228
	 * @param date 日期，格式yyyyMMdd
	 * @param months 月数，可以为负数
	 * @return 日期，格式yyyyMMdd
	 */
	public static String afterMonth(String date, int months) {
		// Only the first 8 characters are used; extra characters are ignored, and non-digits make
		// parseInt throw NumberFormatException.
		if (date == null || date.length() < 8) {
			throw new IllegalArgumentException("日期格式错误：" + date);
		}
		Calendar c = Calendar.getInstance();
		// clear() drops the current time of day, so it cannot leak into the result; the calendar
		// stays lenient, so a month of 13 rolls into January of the next year.
		c.clear();
		c.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
				Integer.parseInt(date.substring(6, 8)));
		// Calendar.add clamps the day to the target month's length: 20240331 minus 1 month gives
		// 20240229.
		c.add(Calendar.MONTH, months);
		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	private static String format(String pattern, long time) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}
}
