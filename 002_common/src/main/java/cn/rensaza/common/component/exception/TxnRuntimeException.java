/*
 * An unchecked exception that carries an error name, code and description resolved through
 * TxnErrorConfig, plus optional added messages and name/value context. setErrName resolves a name
 * in one of three ways. An empty name gives "NA" and "999999". A name like "code:desc" is split
 * directly. Any other name is looked up in the table, and if it is not found the name itself
 * becomes the code. toString lays out the code, description, message, detail lines, context and
 * cause as one multi-line report.
 */
package cn.rensaza.common.component.exception;

import cn.rensaza.common.component.array.StringArray;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 交易处理过程中所引发的运行期异常，携带错误名称、错误代码、错误描述及上下文信息
 */
public class TxnRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 3306580583131915484L;

	private static final String CRLT_DELIM = "\n";

	protected String errName;

	protected int level = 5;

	protected String errCode;

	protected String errDesc;

	protected HashMap<String, String> context = null;

	protected StringArray detailMessage = null;

	protected boolean printFlag = true;

	/**
	 * 发生异常的构造函数
	 * @param errName
	 *            发生异常的错误码
	 * @param message
	 *            发生异常的错误信息
	 */
	public TxnRuntimeException(String errName, String message) {
		super(message);

		setErrName(errName);
	}

	/**
	 * 发生异常的构造函数
	 * @param errName
	 *            发生异常的错误码
	 * @param message
	 *            发生异常的错误信息
	 * @param cause
	 *            原始的异常原因
	 */
	public TxnRuntimeException(String errName, String message, Throwable cause) {
		super(message, cause);

		// With no name given and a TxnException as the cause, the name, code and description are
		// copied from that cause instead of being looked up.
		if (errName == null || errName.length() == 0) {
			if (cause instanceof TxnException) {
				this.errName = ((TxnException) cause).getErrName();

				this.errCode = ((TxnException) cause).getErrCode();

				this.errDesc = ((TxnException) cause).getErrDesc();
			} else {
				setErrName(null);
			}
		} else {
			setErrName(errName);
		}

		// A cause that is a VirtualMachineError is reported at once through SystemError.
		if (cause instanceof VirtualMachineError) {
			SystemError.printSystemError(this);
		}
	}

	public void setErrName(String errName) {
		if (errName == null || errName.length() == 0) {
			this.errName = "NA";
			this.errCode = "999999";
			this.errDesc = "";
			return;
		}
		
		// 形如 "错误代码:错误描述" 时直接拆分，不查错误代码表
		int ptr = errName.indexOf(':');
		
		// The test is ptr > 0, so a leading ':' goes to the table lookup instead. For example,
		// "100001:余额不足" gives code "100001", description "余额不足" and name "NA".
		if (ptr > 0){
			this.errName = "NA";
			this.errCode = errName.substring(0, ptr);
			this.errDesc = errName.substring(ptr + 1);
			
			return;
		}

		// lookup returns null on any table failure, so the fallback below also covers an
		// unreadable table.
		TxnErrorItem item = TxnErrorConfig.lookup(errName);

		if (item == null) {
			this.errName = errName;

			this.errCode = errName;

			this.errDesc = "";
		} else {
			this.errName = errName;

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

	public void setErrDesc(String errDesc) {
		this.errDesc = errDesc;
	}

	public String getErrDesc() {
		return errDesc;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrCode() {
		return errCode;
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
		if (detailMessage == null) {
			detailMessage = new StringArray();
		}

		detailMessage.add(className + " : " + message);
	}

	/**
	 * 取异常信息，所有信息
	 * @return 异常信息
	 */
	@Override
	public String getMessage() {
		// Appends each detail line after a newline. For example, message "fail" followed by
		// addMessage("A", "x") gives "fail\nA : x".
		StringBuilder str = new StringBuilder(64);

		String s = super.getMessage();

		if (s != null) {
			str.append(s);
		}

		if (detailMessage != null) {
			for (int ii = 0; ii < detailMessage.size(); ii++) {
				str.append(CRLT_DELIM).append(detailMessage.get(ii));
			}
		}

		return str.toString();
	}

	/**
	 * 取原始的异常信息
	 * @return 原始的异常信息
	 */
	public String getExceptionMessage() {
		// Returns the constructor message alone, without the added detail lines.
		return super.getMessage();
	}

	public StringArray getDetailMessage() {
		return detailMessage;
	}

	public void putValue(String name, String value) {
		if (context == null) {
			context = new HashMap<String, String>();
		}

		context.put(name, value);
	}

	public HashMap<String, String> getContext() {
		return context;
	}

	@Override
	public String toString() {
		StringBuilder errLog = new StringBuilder();

		errLog.append("错误代码：").append(this.errCode).append(CRLT_DELIM);

		errLog.append("错误描述：").append(this.errDesc).append(CRLT_DELIM);

		errLog.append("错误信息：").append(super.getMessage()).append(CRLT_DELIM);

		if (detailMessage != null) {
			for (int ii = 0; ii < detailMessage.size(); ii++) {
				errLog.append("  >>：").append(detailMessage.get(ii)).append(CRLT_DELIM);
			}
		}

		if (context != null) {
			errLog.append("错误时上下文信息:").append(CRLT_DELIM);

			Set<Map.Entry<String, String>> set = context.entrySet();

			// Entries with null values are skipped. The order follows HashMap iteration, not the
			// order of putValue calls.
			for (Map.Entry<String, String> e : set) {
				String value = e.getValue();

				if (value != null) {
					errLog.append("  >>:").append(e.getKey()).append(" = ").append(value).append(
							CRLT_DELIM);
				}
			}
		}

		Throwable c = getCause();

		if (c != null) {
			errLog.append("错误原因:").append(CRLT_DELIM);
			
			errLog.append(c.toString());
		}

		return errLog.toString();
	}

	@Override
	public void printStackTrace(PrintWriter s) {
		// Prints only on the first call for this instance, so a second printStackTrace to a
		// PrintWriter writes nothing. The VectorWriter overload does not check this flag.
		if (printFlag) {
			printFlag = false;
			
			super.printStackTrace(s);
		}
	}

	public void printStackTrace(VectorWriter s) {
		super.printStackTrace(s);
	}
}
