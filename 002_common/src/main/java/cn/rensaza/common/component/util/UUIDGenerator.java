/*
 * Holds a process-wide clock offset and host number in static fields and derives times and IDs
 * from them. currentTimeMillis adds the offset to the system clock, and the two date formatters
 * and getUUID all read that corrected time. getUUID is synchronized because each call reads and
 * updates lastTime and sequence together. The setters take effect only for calls made after them.
 */
package cn.rensaza.common.component.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 描述：生成唯一编码，并提供按服务器时间差校正后的当前时间
 */
public class UUIDGenerator {
	/**
	 * 服务器编号(0-254)，不同服务器生成的编码不会重复
	 */
	private static int hostId = 1;

	/**
	 * 本机时间与服务器时间的差(毫秒)
	 */
	private static long timeInterval = 0L;

	/**
	 * 最后一次生成编码的时间
	 */
	private static long lastTime = 0L;

	/**
	 * 同一毫秒内生成编码的序号
	 */
	private static int sequence = 0;

	public static void setHostId(int hostId) {
		UUIDGenerator.hostId = hostId;
	}

	public static void setTimeInterval(long timeInterval) {
		UUIDGenerator.timeInterval = timeInterval;
	}

	/**
	 * 获取当前的时间毫秒数(已加上与服务器的时间差)
	 * @return 时间毫秒数
	 */
	public static long currentTimeMillis() {
		return System.currentTimeMillis() + timeInterval;
	}

	/**
	 * 获取当前日期
	 * @return 日期，格式yyyyMMdd
	 */
	public static String currentDate() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date(currentTimeMillis()));
	}

	/**
	 * 获取当前日期时间
	 * @return 日期时间，格式yyyyMMddHHmmss
	 */
	public static String currentDateTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(currentTimeMillis()));
	}

	/**
	 * 生成16位的唯一编码：11位时间(毫秒,16进制) + 2位服务器编号 + 3位序号。
	 * 同一毫秒内超过4096个编码时，借用下一毫秒的时间，保证编码不重复且递增
	 * @return 唯一编码
	 */
	public static synchronized String getUUID() {
		long time = currentTimeMillis();
		// A later millisecond resets the sequence. The same or an earlier reading (clock moved
		// back or offset reduced) keeps lastTime and increments the sequence, so IDs keep rising.
		// After 4096 IDs at one lastTime the sequence would reach 0x1000, so lastTime is advanced
		// by one and the sequence restarts at 0.
		if (time > lastTime) {
			lastTime = time;
			sequence = 0;
		} else if (++sequence > 0xFFF) {
			lastTime++;
			sequence = 0;
		}
		String t = Long.toHexString(lastTime);
		StringBuilder buf = new StringBuilder(16);
		// Pads the hex time to 11 digits, so a 10-digit value gets one leading zero; a time
		// needing more than 11 hex digits makes the ID longer than 16 characters.
		for (int ii = t.length(); ii < 11; ii++) {
			buf.append('0');
		}
		buf.append(t);
		// Only the low 8 bits are used, giving one or two hex digits padded to two: hostId 5 gives
		// "05" and 256 gives "00".
		String h = Integer.toHexString(hostId & 0xFF);
		if (h.length() < 2) {
			buf.append('0');
		}
		buf.append(h);
		String s = Integer.toHexString(sequence);
		// Sequence 0x1A gives "01A"; the sequence stays at or below 0xFFF here, so three digits
		// suffice.
		for (int ii = s.length(); ii < 3; ii++) {
			buf.append('0');
		}
		buf.append(s);
		return buf.toString().toUpperCase();
	}

	/**
	 * 生成32位的唯一编码(去掉连字符的随机UUID)
	 * @return 唯一编码
	 */
	public static String getUUID32() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}
}
