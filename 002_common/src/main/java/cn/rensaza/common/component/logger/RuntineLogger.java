/*
 * Logs a message with a caller-supplied prefix through one shared LOG, and also appends it with a
 * newline to the current thread's RuntimeData application log unless that data is absent or marked
 * released. Every level and Throwable overload goes through format first, so the thread log gets
 * the message even when the LOG has that level disabled.
 */
package cn.rensaza.common.component.logger;

import cn.rensaza.common.component.trace.RuntimeData;
import cn.rensaza.common.component.trace.ThreadMonitor;

/**
 * 运行日志：经ASM改写后的日志调用，带"类.方法  行号 - "前缀写入无名日志，并记入当前线程的程序日志
 */
public class RuntineLogger {
	private static final LOG log = LogFactory.getLogger();

	private static String format(Object message, String prefix) {
		String msg = prefix + message;

		RuntimeData rData = ThreadMonitor.getData();

		// Skipped when no RuntimeData is bound to the thread or isRelease is set; the Throwable
		// passed to the overloads is never copied into the thread log.
		if (rData != null && !rData.isRelease) {
			rData.addAppLog(msg + "\n");
		}

		return msg;
	}

	public static void debug(Object message, String prefix) {
		log.debug(format(message, prefix));
	}

	public static void debug(Object message, Throwable t, String prefix) {
		log.debug(format(message, prefix), t);
	}

	public static void info(Object message, String prefix) {
		log.info(format(message, prefix));
	}

	public static void info(Object message, Throwable t, String prefix) {
		log.info(format(message, prefix), t);
	}

	public static void warn(Object message, String prefix) {
		log.warn(format(message, prefix));
	}

	public static void warn(Object message, Throwable t, String prefix) {
		log.warn(format(message, prefix), t);
	}

	public static void error(Object message, String prefix) {
		log.error(format(message, prefix));
	}

	public static void error(Object message, Throwable t, String prefix) {
		log.error(format(message, prefix), t);
	}

	public static void fatal(Object message, String prefix) {
		log.fatal(format(message, prefix));
	}

	public static void fatal(Object message, Throwable t, String prefix) {
		log.fatal(format(message, prefix), t);
	}
}
