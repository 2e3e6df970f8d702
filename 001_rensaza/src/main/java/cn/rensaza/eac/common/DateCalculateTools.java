package cn.rensaza.eac.common;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.dao.resource.date.HolidayCache;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期计算工具
 * 
 * 
 */
public class DateCalculateTools {

	/**
	 * 日期格式
	 */
	public static final String DATAFORMAT = "yyyyMMdd";

	/**
	 * 按自然日期计算（不包含工作日校验过程）,输入源日期为YYYYMMDD格式。 按日期加匹配,先加天，后加月
	 * 例如:输出格式为：2005年5月20日( 20050520 ),则： day+10：2005年5月30日 (20050530),
	 * month+1：2005年6月20日 (20050620) month+1 day+10：2005年6月30日 (20050630)
	 * 
	 * @param srcDate源日期
	 *            ，格式必须为：YYYYMMDD
	 * @param month月
	 *            ，若为空，则不在此项上加减
	 * @param day天
	 *            ，若为空，则不在此项上加减
	 * @return 返回计算后日期,格式为：YYYYMMDD
	 * @throws TxnException
	 */
	public static String naturalCalculate(String srcDate, String month,
			String day) throws TxnException {

		// Days are added before months, and the order matters: 20050130 plus 1 day then 1 month
		// gives 20050228, while month first would give 20050301.
		String calDate = srcDate;

		// 加减天
		if (!StringUtil.isEmpty(day)) {
			calDate = calculateByDay(calDate, day);
		}
		// 加减月
		if (!StringUtil.isEmpty(month)) {
			calDate = calculateByMonth(calDate, month);
		}

		return calDate;
	}

	/**
	 * 按工作日期计算，输入源日期为YYYYMMDD格式。 先按工作日加天，后加月,
	 * 加月后若为非工作日则取后一工作日
	 * 
	 * @param srcDate源日期
	 *            ，格式必须为：YYYYMMDD
	 * @param month月
	 *            ，若为空，则不在此项上加减
	 * @param day天
	 *            ，若为空，则不在此项上加减
	 * @return 返回计算后日期,格式为：YYYYMMDD
	 * @throws TxnException
	 */
	public static String workDayCalculate(String srcDate, String month,
			String day) throws TxnException {

		String calDate = srcDate;

		// 加减天
		if (!StringUtil.isEmpty(day)) {
			HolidayCache holidayCache = PublicResource.getHoliday();
			// Here the day count goes to the holiday cache rather than calculateByDay; a
			// non-numeric day throws NumberFormatException, not TxnErrorException.
			calDate = holidayCache
					.getWorkDate(calDate, Integer.parseInt(day));

		}

		// 加减月
		if (!StringUtil.isEmpty(month)) {
			calDate = calculateByMonth(calDate, month);
			// 加工作日判断
			calDate = checkWorkday(calDate);
		}
		return calDate;
	}

	/**
	 * 按自然日期计算后做工作日校验,输入源日期为YYYYMMDD格式。 按日期加匹配,先加天，后加月,
	 * 结果若为非工作日则取后一工作日
	 * 
	 * @param srcDate源日期
	 *            ，格式必须为：YYYYMMDD
	 * @param month月
	 *            ，若为空，则不在此项上加减
	 * @param day天
	 *            ，若为空，则不在此项上加减
	 * @return 返回计算后日期,格式为：YYYYMMDD
	 * @throws TxnException
	 */
	public static String officialCalculate(String srcDate, String month,
			String day) throws TxnException {

		String calDate = srcDate;
		calDate = naturalCalculate(calDate, month, day);
		// 加工作日判断
		calDate = checkWorkday(calDate);
		return calDate;
	}

	/**
	 * 按天匹配
	 * 
	 * @param srcDate源日期
	 *            ，格式必须为：YYYYMMDD
	 * @param day
	 * @return
	 */
	public static String calculateByDay(String srcDate, String day)
			throws TxnException {

		String dateStr = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(DATAFORMAT);
			Date date = sdf.parse(srcDate);
			// A negative day count moves backwards; the day count is parsed as long before
			// multiplying, so one day is 86,400,000 ms without int overflow.
			dateStr = sdf.format(new Date(date.getTime() + Long.parseLong(day)
					* 1000 * 3600 * 24));
		} catch (Exception e) {
			throw new TxnErrorException("TaskTimeRule",
					"输入参数日期格式错误，请使用类似“20100620”表示相应日期");
		}
		return dateStr;
	}

	/**
	 * 按月匹配
	 */
	public static String calculateByMonth(String srcDate, String month)
			throws TxnException {
		String dateStr = "";
		try {
			// Calendar.add clamps to the month's last day, e.g. 20100131 plus 1 month gives
			// 20100228.
			Calendar calendar = (Calendar) Calendar.getInstance().clone();
			SimpleDateFormat sdf = new SimpleDateFormat(DATAFORMAT);
			// SimpleDateFormat is lenient by default, so an out-of-range value such as month 13
			// rolls into the next year instead of failing.
			calendar.setTime(sdf.parse(srcDate));
			// 按月匹配
			calendar.add(Calendar.MONTH, Integer.parseInt(month));
			dateStr = sdf.format(calendar.getTime());
		} catch (Exception e) {
			throw new TxnErrorException("TaskTimeRule",
					"输入参数日期格式错误，请使用类似“20100620”表示相应日期", e);
		}
		return dateStr;
	}

	/**
	 * 校验日期是否是法定工作日
	 * 
	 * @throws TxnException
	 */
	private static String checkWorkday(String dateStr) throws TxnException {
		// 加工作日判断
		HolidayCache hc = PublicResource.getHoliday();
		// Dates that are not holidays come back unchanged.
		if (hc.isHoliday(dateStr)) {
			dateStr = hc.getWorkDate(dateStr, 0);
		}
		return dateStr;
	}
}
