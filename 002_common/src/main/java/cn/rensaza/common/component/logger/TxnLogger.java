/*
 * Creates TxnLogger instances from a private log4j Hierarchy, so log4j configuration done
 * elsewhere does not reach them. The static initializer configures the root once at class load:
 * its level from LoggerConfig, a size-rolled text appender for every enabled level, and a
 * size-rolled HTML appender for ERROR and above. Loggers from getLogger inherit these appenders
 * from the root.
 */
package cn.rensaza.common.component.logger;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.HTMLLayout;
import org.apache.log4j.Hierarchy;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.spi.LoggerFactory;
import org.apache.log4j.spi.RootLogger;

/**
 * 交易日志，log4j的Logger，按LoggerConfig的配置写入日志目录
 * 
 */
public class TxnLogger extends Logger implements LOG {

	private static final String PATTERN = "%d{yyyy-MM-dd HH:mm:ss,SSS} [%t] %-5p %c - %m%n";

	/**
	 * 独立的日志仓库，不受其它log4j配置的影响
	 */
	private static final Hierarchy repository = new Hierarchy(new RootLogger(Level.DEBUG));

	/**
	 * Makes the Hierarchy build TxnLogger objects instead of plain Loggers, so getLogger returns
	 * TxnLogger instances.
	 */
	private static final LoggerFactory factory = new LoggerFactory() {
		public Logger makeNewLoggerInstance(String name) {
			return new TxnLogger(name);
		}
	};

	static {
		configure();
	}

	protected TxnLogger(String name) {
		super(name);
	}

	/**
	 * 取指定名称的日志对象
	 * 
	 * @param name
	 *            日志名称，通常为类名
	 * @return TxnLogger的实例
	 */
	public static Logger getLogger(String name) {
		return repository.getLogger(name, factory);
	}

	/**
	 * 是否记录交易的跟踪日志
	 */
	public boolean traceEnable() {
		return isDebugEnabled();
	}

	/**
	 * 调试日志写入rensaza.debug.log，错误日志另写入rensaza.error.html
	 */
	private static void configure() {
		Logger root = repository.getRootLogger();

		// An unset or unrecognized level name falls back to DEBUG.
		root.setLevel(Level.toLevel(LoggerConfig.getLoggerLevel(), Level.DEBUG));

		String path = LoggerConfig.getLogPath();

		// The result is ignored; a directory that cannot be made shows up later as an IOException
		// when an appender opens its file.
		new File(path).mkdirs();

		try {
			// The path is joined to the file name with no separator added, so
			// LoggerConfig.getLogPath must already end with one.
			TxnFileAppender appender = new TxnFileAppender(new PatternLayout(PATTERN), path
					+ LoggerConfig.DEBUGLOGFILENAME);
			appender.setMaximumFileSize(LoggerConfig.getMaxFileSize());
			appender.setMaxBackupIndex(LoggerConfig.getLogMaxBackupIndex());
			root.addAppender(appender);
			// The appender is handed to LoggerData so its file name and stream can be read
			// elsewhere.
			LoggerData.setAppender(appender);

			RollingFileAppender error = new RollingFileAppender(new HTMLLayout(), path
					+ LoggerConfig.ERRLOGFILENAME);
			error.setMaximumFileSize(LoggerConfig.getMaxFileSize());
			error.setMaxBackupIndex(LoggerConfig.getLogMaxBackupIndex());
			error.setThreshold(Level.ERROR);
			root.addAppender(error);
		} catch (IOException e) {
			// 日志目录不能写入时输出到控制台
			System.out.println("打开日志文件[" + path + "]时错误，日志输出到控制台");
			// If the text appender opened but the HTML one failed, the text appender stays
			// attached alongside this console one.
			root.addAppender(new ConsoleAppender(new PatternLayout(PATTERN)));
		}
	}
}
