/*
 * Base exception for transaction errors. It resolves a name into an error code and description,
 * either by splitting a "code:desc" string or by looking the name up in TxnErrorConfig. Extra
 * detail lines can be appended after construction and are joined into getMessage and toString.
 * level is 5 and nothing here changes it.
 */
package cn.rensaza.common.component.exception;

import cn.rensaza.common.component.array.StringArray;

/**
 * 交易处理过程中所引发的异常的基类，携带错误名称、错误代码、错误描述及级别
 */
public class TxnException extends Exception {
	private static final long serialVersionUID = 200511110101004000L;

	private static final String CRLT_DELIM = "\n";

	protected String errName;

	protected int level = 5;

	protected String errCode;

	protected String errDesc;

	protected StringArray detailMessage = null;

	/**
	 * 发生异常的构造函数
	 * @param errName
	 *            发生异常的错误码
	 * @param message
	 *            发生异常的错误信息
	 * @param cause
	 *            原始的异常原因
	 */
	public TxnException(String errName, String message, Throwable cause) {
		super(message, cause);

		// 没有错误名称时，沿用原因异常中的错误名称、代码和描述
		if ((errName == null || errName.length() == 0) && cause instanceof TxnException) {
			this.errName = ((TxnException) cause).getErrName();

			this.errCode = ((TxnException) cause).getErrCode();

			this.errDesc = ((TxnException) cause).getErrDesc();
		} else {
			setErrName(errName);
		}
	}

	/**
	 * 发生异常的构造函数
	 * @param errName
	 *            发生异常的错误码
	 * @param cause
	 *            原始的异常原因
	 */
	protected TxnException(String errName, Throwable cause) {
		// The cause's message becomes this exception's message; a null cause gives a null message.
		this(errName, (cause == null) ? null : cause.getMessage(), cause);
	}

	/**
	 * 发生异常的构造函数
	 * @param errName
	 *            发生异常的错误码
	 * @param message
	 *            发生异常的错误信息
	 */
	public TxnException(String errName, String message) {
		super(message);

		setErrName(errName);
	}

	/**
	 * 发生异常的构造函数
	 * @param errName
	 *            发生异常的错误码
	 */
	protected TxnException(String errName) {
		this(errName, (String) null);
	}

	/**
	 * 设置错误名称，同时取错误代码和错误描述
	 * @param errName
	 *            错误名称，或形如 "错误代码:错误描述"
	 */
	public void setErrName(String errName) {
		if (errName == null || errName.length() == 0) {
			this.errName = "NA";
			this.errCode = "999999";
			this.errDesc = "";
			return;
		}

		// 形如 "错误代码:错误描述" 时直接拆分，不查错误代码表
		int ptr = errName.indexOf(':');

		// ptr > 0 requires a non-empty code: "100:bad" gives code 100 and description bad, but
		// ":bad" falls through to the table lookup with the whole string as the name.
		if (ptr > 0) {
			this.errName = "NA";
			this.errCode = errName.substring(0, ptr);
			this.errDesc = errName.substring(ptr + 1);
			return;
		}

		TxnErrorItem item = TxnErrorConfig.lookup(errName);

		this.errName = errName;

		// An unknown name serves as its own code, so a name E001 that is missing from the table
		// yields errCode E001 and an empty description.
		if (item == null) {
			this.errCode = errName;

			this.errDesc = "";
		} else {
			this.errCode = item.getErrCode();

			this.errDesc = item.getErrDesc();
		}
	}

	public String getErrName() {
		return errName;
	}

	public int getLevel() {
		return level;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrDesc() {
		return errDesc;
	}

	/**
	 * 在异常中追加一个错误信息
	 * @param message
	 *            错误信息
	 */
	public void addMessage(String message) {
		if (detailMessage == null) {
			detailMessage = new StringArray();
		}

		detailMessage.add(message);
	}

	/**
	 * 在异常中追加一个错误信息
	 * @param className
	 *            错误来源类
	 * @param message
	 *            错误信息
	 */
	public void addMessage(String className, String message) {
		addMessage(className + " : " + message);
	}

	/**
	 * 取异常信息，包括追加的错误信息
	 * @return 异常信息
	 */
	@Override
	public String getMessage() {
		StringBuilder str = new StringBuilder(64);

		String s = super.getMessage();

		if (s != null) {
			str.append(s);
		}

		// Each appended line follows after a newline; with a null base message and some additions,
		// the result starts with a newline.
		if (detailMessage != null) {
			for (int ii = 0; ii < detailMessage.size(); ii++) {
				str.append(CRLT_DELIM).append(detailMessage.get(ii));
			}
		}

		return str.toString();
	}

	@Override
	public String toString() {
		StringBuilder errLog = new StringBuilder();

		errLog.append("错误代码：").append(this.errCode).append(CRLT_DELIM);

		errLog.append("错误描述：").append(this.errDesc).append(CRLT_DELIM);

		errLog.append("错误信息：").append(getMessage()).append(CRLT_DELIM);

		Throwable c = getCause();

		// The cause is appended through its own toString, so a nested TxnException prints its own
		// code, description and message.
		if (c != null) {
			errLog.append("错误原因:").append(CRLT_DELIM).append(c.toString());
		}

		return errLog.toString();
	}
}
