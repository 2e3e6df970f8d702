/*
 * Base for serial-number generators. A subclass sets its sequence name in init, then builds
 * numbers from getSequence values and pads them with right. SerialFactory calls init once at
 * registration and serializes calls on each generator.
 */
package cn.rensaza.common.dao.resource.serial;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.dao.resource.sequence.BizCode;

/**
 * 业务流水号生成器的基类，子类在init中设置序列名，按业务类型生成流水号
 */
public abstract class BizSerialCode {
	private String bizSequenceName = null;

	/**
	 * 初始化，设置序列名
	 */
	public abstract void init();

	public abstract String getNextSerialNo() throws TxnException;

	public abstract String getNextSerialNo(String businessType) throws TxnException;

	public void setBizSequenceName(String bizSequenceName) {
		this.bizSequenceName = bizSequenceName;
	}

	/**
	 * 取得本序列下业务代码的下一个值
	 */
	protected BizCode getSequence(String code) throws TxnException {
		// bizSequenceName stays null until setBizSequenceName runs, so init must set it before
		// numbers are drawn.
		return BizCode.getSequence(bizSequenceName, code);
	}

	/**
	 * 在左边补0到len位，已有len位以上时不变
	 */
	protected String right(String value, int len) {
		// Example: right("42", 5) gives "00042". A value already len long or longer is returned
		// unchanged, not cut.
		StringBuilder s = new StringBuilder(value);
		while (s.length() < len) {
			s.insert(0, '0');
		}
		return s.toString();
	}
}
