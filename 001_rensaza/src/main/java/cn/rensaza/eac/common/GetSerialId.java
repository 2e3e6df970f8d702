/*
 * Builds business numbers from three parts: the uppercased business code, then the two-digit year
 * (except for KH), then the next sequence value for that code. init sets YWBH as the sequence
 * name. An empty or null business type yields an empty string rather than a number.
 */
package cn.rensaza.eac.common;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.dao.resource.sequence.BizCode;
import cn.rensaza.common.dao.resource.serial.BizSerialCode;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 目的：编号生成方法 
 *    生成规则：业务类型+两位年份(KH除外)+流水号
 */

public class GetSerialId extends BizSerialCode {

	protected static final LOG log = LogFactory.getLogger(GetSerialId.class
			.getName());

	/**
	 * 补足长度，不够在前面填0
	 */
	private String strComplement(String strDate, int maxLen) {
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
		if ("KH;SW;FW;FD;GF;ZD;MB".indexOf(businessCode) == -1) {
		}
		StringBuilder sequenceName = new StringBuilder();
		// 两位年份
		String strYear = DateUtil.currentDate().substring(2, 4);
		sequenceName.append(businessCode);
		if(!"KH".equals(businessCode)){
			sequenceName.append(strYear);
		}
		BizCode bizCode = getSequence(businessCode);
		String seq = String.valueOf(bizCode.getCodeValue());
		int maxLen = 4;

		// Values over four digits are appended whole; for example, SW with sequence 12345 gives
		// SW, the year digits, then 12345. Shorter values go through right with width 4.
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
		this.setBizSequenceName("YWBH");
	}
}
