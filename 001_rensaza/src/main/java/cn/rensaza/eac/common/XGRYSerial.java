/*
 * Builds serial numbers by taking the next value of a named sequence through the inherited
 * getSequence and prefixing it with the upper-cased sequence name. init binds the instance to the
 * XGRY sequence.
 */
package cn.rensaza.eac.common;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.dao.resource.sequence.BizCode;
import cn.rensaza.common.dao.resource.serial.BizSerialCode;
import cn.rensaza.common.tag.serial.SerialCode;

import org.apache.commons.lang.StringUtils;

/**
 * @ClassName: XGRYSerial
 * @Description: XGRY 序列号生成类
 *
 */
@SerialCode(name="XGRY", description="账单", sync=true)
public class XGRYSerial extends BizSerialCode {
	
	protected static final LOG log = LogFactory
			.getLogger(XGRYSerial.class.getName());

	/**
	 * @Description：用0补齐位数
	 * @param param
	 * @param number
	 *            补齐长度
	 * @return
	 */
	private String strComplement(String param, int number) {

		// Each call prepends one zero and lowers the count, so strComplement("7", 2) yields "007";
		// a count of zero or less returns param unchanged.
		if (number > 0) {
			return strComplement("0" + param, number - 1);
		} else {
			return param;
		}
	}
	
	
	public String getNextSerialNo() throws TxnException {
		return null;
	}

	/**
	 * 获取编号：序列名（大写）+序号
	 */
	public String getNextSerialNo(String sequenceName) throws TxnException {
		// A null or empty name returns an empty string before any sequence is read.
		if (StringUtils.isEmpty(sequenceName)) {
			return "";
		} else {
			sequenceName = sequenceName.toUpperCase();
		}
		StringBuilder sb = new StringBuilder();
		sb.append(sequenceName);
		BizCode bizCode = this.getSequence(sequenceName);
		String value = String.valueOf(bizCode.getCodeValue());
		// Values longer than three digits are appended unchanged, e.g. name "xgry" with value
		// 12345 gives "XGRY12345"; shorter values go through the inherited right with width 6.
		if (value.length() > 3) {
			sb.append(value);
		} else {
			sb.append(right(String.valueOf(bizCode.getCodeValue()), 6));
		}

		return sb.toString();
	}

	@Override
	public void init() {
		this.setBizSequenceName("XGRY");
	}	

}
