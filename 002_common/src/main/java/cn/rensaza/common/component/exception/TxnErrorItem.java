/*
 * Parses one error-table entry into a system name, error name, code and description, splitting at
 * the delimiters defined in TxnErrorConfig.
 */
package cn.rensaza.common.component.exception;

/**
 * 错误代码表中的一项，配置格式：[系统名称.]错误名称 = 错误代码:错误描述
 */
public class TxnErrorItem {
	private String sysName = "";

	private String errName;

	private String errCode;

	private String errDesc = "";

	/**
	 * @param name
	 *            错误名称，可带系统名称前缀，如 "ABC.E001"
	 * @param value
	 *            错误代码和描述，如 "100:bad"；没有':'时整个值为错误代码
	 */
	public TxnErrorItem(String name, String value) {
		int ptr = name.indexOf(TxnErrorConfig.ENAME_DELIM);

		if (ptr >= 0) {
			sysName = name.substring(0, ptr).trim();

			name = name.substring(ptr + 1).trim();
		}

		errName = name;

		ptr = value.indexOf(TxnErrorConfig.ECODE_DELIM);

		if (ptr >= 0) {
			errCode = value.substring(0, ptr).trim();

			errDesc = value.substring(ptr + 1).trim();
		} else {
			// Without the code delimiter, the whole value becomes the code without trimming and
			// the description stays empty. Likewise, a name with no prefix leaves sysName empty.
			errCode = value;
		}
	}

	public String getSysName() {
		return sysName;
	}

	public String getErrName() {
		return errName;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrDesc() {
		return errDesc;
	}
}
