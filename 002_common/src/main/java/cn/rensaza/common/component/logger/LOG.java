/*
 * Logging interface with five severity levels, each taking a message with or without a Throwable,
 * plus checks for debug, info and transaction tracing.
 */
package cn.rensaza.common.component.logger;

/**
 * 日志接口，由LogFactory取得
 */
public interface LOG {
	public void debug(Object message);

	public void debug(Object message, Throwable t);

	public void info(Object message);

	public void info(Object message, Throwable t);

	public void warn(Object message);

	public void warn(Object message, Throwable t);

	public void error(Object message);

	public void error(Object message, Throwable t);

	public void fatal(Object message);

	public void fatal(Object message, Throwable t);

	public boolean isDebugEnabled();

	public boolean isInfoEnabled();

	/**
	 * 是否记录交易的跟踪日志
	 */
	public boolean traceEnable();
}
