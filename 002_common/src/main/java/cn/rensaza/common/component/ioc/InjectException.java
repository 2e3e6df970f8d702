package cn.rensaza.common.component.ioc;

/**
 * 注入异常
 * 
 * 
 */
public class InjectException extends RuntimeException {
	private static final long serialVersionUID = 200810300101004001L;

	/**
	 * 构造函数
	 * 
	 * @param msg
	 */
	public InjectException(String msg) {
		// Unchecked, so injection failures need not be declared by callers.
		super(msg);
	}

	/**
	 * 构造函数
	 * 
	 * @param msg
	 * @param e
	 */
	public InjectException(String msg, Throwable e) {
		super(msg, e);
	}
}
