/*
 * Wraps a Throwable in log4j's ThrowableInformation so its stack trace can be read back line by
 * line.
 */
package cn.rensaza.common.component.exception;

import org.apache.log4j.spi.ThrowableInformation;

/**
 * 异常的调用栈，getThrowableStrRep()按行返回
 */
public class ExceptionStack extends ThrowableInformation {
	private static final long serialVersionUID = 201111110101004001L;

	public ExceptionStack(Throwable t) {
		super(t);
	}
}
