/*
 * Generates bill numbers from the uppercased business code, the full current date string and the
 * next sequence value for that code. The class is registered under ZD with sync enabled, and init
 * sets ZD as the sequence name. Empty input yields an empty string.
 */
package cn.rensaza.eac.common;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.dao.resource.sequence.BizCode;
import cn.rensaza.common.dao.resource.serial.BizSerialCode;
import cn.rensaza.common.tag.serial.SerialCode;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 目的：编号生成方法 
 *    生成规则：业务类型+当前日期+流水号
 */
@SerialCode(name = "ZD", description = "账单", sync = true)
public class GetZDSerialId extends BizSerialCode {

	protected static final LOG log = LogFactory.getLogger(GetZDSerialId.class
			.getName());

	/**
	 * 补足长度，不够在前面填0
	 */
	private String strComplement(String strDate, int maxLen) {
		// Recursively prepends maxLen zeros regardless of input length, so strComplement("12", 2)
		// returns "0012".
		if (maxLen > 0) {
			strDate = "0" + strDate;
			return strComplement(strDate, maxLen - 1);
		} else
			return strDate;
	}

	public String getNextSerialNo() throws TxnException {
		return null;
	}

	public String getNextSerialNo(String businessType) throws TxnException {
		if (StringUtils.isEmpty(businessType)) {
			return "";
		}
		String businessCode = businessType.toUpperCase();
		// 业务类型校验未启用
		if ("ZD".indexOf(businessCode) == -1) {
		}
		StringBuilder sequenceName = new StringBuilder();
		// 当前日期
		String strDate = DateUtil.currentDate();
		sequenceName.append(businessCode);
		sequenceName.append(strDate);
		
		BizCode bizCode = getSequence(businessCode);
		String seq = String.valueOf(bizCode.getCodeValue());
		// Three-digit width: a value of 1000 or more is appended whole, e.g. ZD, the date, then
		// 1000. Smaller values go through right with width 3.
		int maxLen = 3;

		if (seq.length() > maxLen) {
			sequenceName.append(seq);
		} else {
			sequenceName.append(right(
					String.valueOf(bizCode.getCodeValue()), maxLen));
		}
		return sequenceName.toString();
	}

	@Override
	public void init() {
		this.setBizSequenceName("ZD");
	}
}
