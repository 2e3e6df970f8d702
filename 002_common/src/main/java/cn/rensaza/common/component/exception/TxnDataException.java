package cn.rensaza.common.component.exception;

/**
 * 交易处理过程中，处理用户输入数据错误所引发的异常
 */
public class TxnDataException extends TxnException {
	/**
	 * Fixed serial id; changing it makes instances serialized under this value unreadable.
	 */
	private static final long serialVersionUID = 200511110101004001L;

	/**
	 * 发生异常的构造函数
	 * @param errName
	 *            发生异常的错误码
	 * @param message
	 *            发生异常的错误信息
	 * @param cause
	 *            原始的异常原因
	 */
	public TxnDataException(String errName, String message, Throwable cause) {
		super(errName, message, cause);
		// Assigned after super(...) returns, so the level is 5 whatever the superclass constructor
		// set.
		level = 5;
	}

	/**
	 * 发生异常的构造函数
	 * @param errName
	 *            发生异常的错误码
	 * @param cause
	 *            原始的异常原因
	 */
	protected TxnDataException(String errName, Throwable cause) {
		super(errName, cause);
		level = 5;
	}

	/**
	 * 发生异常的构造函数
	 * @param errName
	 *            发生异常的错误码
	 * @param message
	 *            发生异常的错误信息
	 */
	public TxnDataException(String errName, String message) {
		super(errName, message);
		level = 5;
	}

	/**
	 * 发生异常的构造函数
	 * @param errName
	 *            发生异常的错误码
	 */
	protected TxnDataException(String errName) {
		super(errName);
		level = 5;
	}
}
