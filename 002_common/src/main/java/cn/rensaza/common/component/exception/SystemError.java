/*
 * Logs virtual-machine errors at fatal level. It sets the shared Config.isError flag first, so the
 * flag is set even if logging throws.
 */
package cn.rensaza.common.component.exception;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

/**
 * 记录虚拟机错误（如内存溢出）
 */
public class SystemError {
	private static final LOG log = LogFactory.getLogger(SystemError.class.getName());

	/**
	 * 把系统错误写入日志，并标记系统出现错误
	 * @param e
	 *            包含虚拟机错误的异常
	 */
	public static void printSystemError(Throwable e) {
		Config.isError = true;

		log.fatal("出现系统错误", e);
	}
}
