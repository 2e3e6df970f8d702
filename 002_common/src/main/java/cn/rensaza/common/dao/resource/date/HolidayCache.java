/*
 * Answers holiday questions against the holiday table. isHoliday runs one parameterized lookup per
 * call. getWorkDate loads every hday into a set once per call, then walks a Calendar day by day
 * and does not count dates found in that set. Nothing is kept between calls.
 */
package cn.rensaza.common.dao.resource.date;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.dao.resource.PublicResource;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;

/**
 * 节假日：表holiday中的日期(hday，格式YYYYMMDD)为非工作日
 */
public class HolidayCache {
	/**
	 * 日期是否为节假日
	 */
	public boolean isHoliday(String date) throws TxnException {
		return !PublicResource.query("select hday from holiday where hday = ?", date).isEmpty();
	}

	/**
	 * 从date起推算days个工作日后的日期，days为负时向前推算；days为0时，date为节假日则取其后的第一个工作日
	 */
	public String getWorkDate(String date, int days) throws TxnException {
		// Non-lenient parsing rejects impossible dates such as month 13 instead of rolling them
		// over. The same yyyyMMdd format turns each candidate day back into a string, so it can be
		// compared with the hday values.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(format.parse(date));
		} catch (ParseException e) {
			throw new TxnErrorException("100725:日期格式错误", "日期[" + date + "]格式错误，应为YYYYMMDD", e);
		}
		HashSet<String> holidays = new HashSet<String>();
		for (DataBus d : PublicResource.query("select hday from holiday")) {
			holidays.add(d.getValue("hday"));
		}
		int step = days < 0 ? -1 : 1;
		// Only days outside the holiday set decrement n, so holidays are stepped over without
		// being counted. Example: with days = 2 and a holiday right after date, three calendar
		// steps are taken.
		for (int n = Math.abs(days); n > 0;) {
			c.add(Calendar.DATE, step);
			if (!holidays.contains(format.format(c.getTime()))) {
				n--;
			}
		}
		// When days is non-zero, the loop above always stops on a non-holiday, so this only moves
		// the date for days = 0. In that case it moves forward even from a holiday.
		while (holidays.contains(format.format(c.getTime()))) {
			c.add(Calendar.DATE, 1);
		}
		return format.format(c.getTime());
	}
}
