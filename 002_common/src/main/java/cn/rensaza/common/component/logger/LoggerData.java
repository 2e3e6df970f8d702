/*
 * Keeps one shared TxnFileAppender in a static field and reads the debug log's file name and write
 * position from it. setAppender must be called before getDebugLog or getOffset.
 */
package cn.rensaza.common.component.logger;

import java.io.File;

/**
 * 记录日志相关的信息
 * 
 */
public class LoggerData {

	private static TxnFileAppender appender = null;

	/**
	 * 返回配置的Appender对象
	 * 
	 * @return 配置的Appender
	 */
	public static TxnFileAppender getAppender() {
		return appender;
	}

	/**
	 * 设置Appender对象
	 * 
	 * @param appender
	 *            配置的Apppender
	 */
	public static void setAppender(TxnFileAppender appender) {
		LoggerData.appender = appender;
	}

	/**
	 * 应用日志文件名
	 * 
	 * @return
	 */
	public static String getDebugLog() {
		return appender.fileName;
	}

	/**
	 * debug日志的当前位置
	 * 
	 * @return
	 */
	public static long getOffset() {
		// Flushing the writer and then the stream makes the channel position include buffered
		// output; on any failure the file length is used, and -1 when that also fails, as when no
		// appender is set.
		try {
			appender.getQuietWriter().flush();
			appender.outStream.flush();
			return appender.outStream.getChannel().position();
		} catch (Throwable e) {
			String fileName = appender.fileName;
			try {
				return new File(fileName).length();
			} catch (Throwable e1) {
				return -1;
			}
		}
	}
}
