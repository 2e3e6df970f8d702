package cn.rensaza.eac.util;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;

/***
 * 
 * @ClassName: NianFeiZhiNaJin
 * @Description: 年费知纳金计算
 * 
 */

public class NianFeiZhiNaJin {
	private static final LOG log  = LogFactory.getLogger(NianFeiZhiNaJin.class);
	/**
	 * Set to "true" when payment falls within six months of baseDate, and to "false" when it
	 * falls later.
	 */
	public java.lang.String isValid = "false";

	/**
	 * 
	 * @Title: getYingJiaoZNJ
	 * @Description: 按基准日后逾期的月数计算应缴知纳金, 缴费日不晚于基准日时返回-1
	 * @param amount 年费金额
	 *            ,baseDate 基准日，currentDate缴费日
	 * @return Double 返回知纳金
	 */
	public Double getYingJiaoZNJ(String amount, String baseDate, String currentDate) {
		Double ZhiNaJin;
		// Dates compare as strings, so both must use the same fixed-width format. A payment on or
		// before baseDate returns -1.0.
		if (currentDate.compareTo(baseDate) <= 0)
			return -1.0;
		ZhiNaJin = 0.0;
		// 基准日时间差
		String date1 = DateUtil.afterMonth(baseDate, 1);
		String date2 = DateUtil.afterMonth(baseDate, 2);
		String date3 = DateUtil.afterMonth(baseDate, 3);
		String date4 = DateUtil.afterMonth(baseDate, 4);
		String date5 = DateUtil.afterMonth(baseDate, 5);
		String date6 = DateUtil.afterMonth(baseDate, 6);
		if (currentDate.compareTo(date1) < 0) {
			ZhiNaJin = Double.valueOf(0);

			isValid = "true";

		} else if (currentDate.compareTo(date2) < 0) {
			// 5% for each full month past baseDate: amount 1000 paid in the second month gives
			// 50.0, rising to 250.0 in the sixth.
			ZhiNaJin = Double.valueOf(amount) * 5 / 100;
			isValid = "true";

		} else if (currentDate.compareTo(date3) < 0) {
			ZhiNaJin = Double.valueOf(amount) * 10 / 100;
			isValid = "true";

		} else if (currentDate.compareTo(date4) < 0) {
			ZhiNaJin = Double.valueOf(amount) * 15 / 100;
			isValid = "true";

		} else if (currentDate.compareTo(date5) < 0) {
			ZhiNaJin = Double.valueOf(amount) * 20 / 100;
			isValid = "true";

		} else if (currentDate.compareTo(date6) < 0) {
			ZhiNaJin = Double.valueOf(amount) * 25 / 100;
			isValid = "true";

		} else {
			// Past six months the charge stays at 25%, and isValid is set to "false".
			ZhiNaJin = Double.valueOf(amount) * 25 / 100;
			isValid = "false";

		}
		return ZhiNaJin;
	}
}
