/*
 * Generates LK serial numbers as the uppercased business code followed by the next value of the
 * sequence for that code. The annotation registers the generator under LK with sync enabled, and
 * init sets LK as the sequence name. Empty or null input yields an empty string.
 */
package cn.rensaza.eac.common;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.dao.resource.sequence.BizCode;
import cn.rensaza.common.dao.resource.serial.BizSerialCode;
import cn.rensaza.common.tag.serial.SerialCode;

import org.apache.commons.lang.StringUtils;

@SerialCode(name = "LK", description = "来款", sync = true)
public class GetLKSerialId extends BizSerialCode {

	protected static final LOG log = LogFactory.getLogger(GetLKSerialId.class
			.getName());

	/**
	 * 补足长度，不够在前面填0
	 */
	private String strComplement(String strDate, int maxLen) {
		// Prepends one zero per unit of maxLen, whatever the input length: strComplement("7", 3)
		// gives "0007".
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
		if ("LK".indexOf(businessCode) == -1) {
		}
		StringBuilder sequenceName = new StringBuilder();
		sequenceName.append(businessCode);
		BizCode bizCode = getSequence(businessCode);
		String seq = String.valueOf(bizCode.getCodeValue());
		int maxLen = 6;

		// Values longer than six digits are appended unchanged, e.g. 1234567 gives LK1234567;
		// shorter ones go through right with width 6.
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
		this.setBizSequenceName("LK");
	}
}
