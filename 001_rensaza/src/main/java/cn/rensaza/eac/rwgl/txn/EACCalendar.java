/*
 * Computes due dates on yyyyMMdd strings by adding days or months to a start date under one of
 * three modes. Natural mode is plain calendar arithmetic; workday mode counts through the holiday
 * cache; official mode does natural arithmetic, then moves a holiday result through checkWorkday.
 * computeDate dispatches on the mode code, and its six-argument form chains two lengths, feeding
 * the first result into the second calculation. Unknown modes yield an empty string, and
 * unparseable dates raise TxnErrorException.
 */
package cn.rensaza.eac.rwgl.txn;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.dao.resource.date.HolidayCache;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 日期推算类
 * 
 */
public class EACCalendar {
	
	/**
	 * Mode codes compared against calMode in computeDate; any other value makes computeDate return
	 * an empty string.
	 */
	public static final String CALMODE_OFFI = "01";
	public static final String CALMODE_NATURE = "02";
	public static final String CALMODE_WORKDAY = "03";

	/**
	 * Unit codes; an empty unit passed to computeDate is treated as days.
	 */
	public static final String CALUNIT_DAY = "01";
	public static final String CALUNIT_MONTH = "02";


	public static final String DATAFORMAT = "yyyyMMdd";

	protected static final LOG log = LogFactory.getLogger(EACCalendar.class.getName());

	/**
	 * 判断计算方式返回不同的结果
	 * 
	 * @param calMode
	 *            计算方式
	 * @param startDate
	 *            开始日期
	 * @param changdu
	 *            长度
	 * @param danwei
	 *            单位
	 * @return
	 * @throws TxnException
	 */
	public static String computeDate(String calMode, String startDate, int changdu, String danwei) throws TxnException{
		String result = "";
		log.debug("==================>calMode|" + calMode + "|startDate" + startDate + "|changdu" + changdu + "|danwei" + danwei);
		if(StringUtils.isEmpty(danwei)) danwei = CALUNIT_DAY;
		if(CALMODE_OFFI.equals(calMode)){
			result = officialCalculate(startDate,changdu,danwei);
		}else if(CALMODE_WORKDAY.equals(calMode)){
			result = workDayCalculate(startDate,changdu,danwei);			
		}else if(CALMODE_NATURE.equals(calMode)){
			result = naturalCalculate(startDate,changdu,danwei);
		}
		return result;
	}
 
	/**
	 * 按两段长度依次推算日期
	 * @param startDate 开始时间
	 * @param changdu 长度
	 * @param danwei 单位
	 * @return
	 */
	public static String computeDate(String calMode, String startDate, int changdu, String danwei, int changdu1, String danwei1) throws TxnException{
		String result = "";
		log.debug("============>calMode:" + calMode + " startDate:" + startDate + " changdu:" + changdu + " danwei:" + danwei + " changdu1:" + changdu1 + " danwei1:" + danwei1);
		// Only the first unit falls back to days; danwei1 is passed on as given. In official mode
		// both segments use natural arithmetic, and the holiday check runs once, on the final
		// date.
		if(StringUtils.isEmpty(danwei)) danwei = CALUNIT_DAY;		
		if(CALMODE_OFFI.equals(calMode)){
			String retrunDate = naturalCalculate(startDate,changdu,danwei);
			log.info("=========>retrunDate:" + retrunDate);
			result = naturalCalculate(retrunDate,changdu1,danwei1);
			result = checkWorkday(result);
		}else if(CALMODE_WORKDAY.equals(calMode)){
			String retrunDate = workDayCalculate(startDate,changdu,danwei);
			result = workDayCalculate(retrunDate,changdu1,danwei1);			
		}else if(CALMODE_NATURE.equals(calMode)){
			String retrunDate = naturalCalculate(startDate,changdu,danwei);
			result = naturalCalculate(retrunDate,changdu1,danwei1);
		}		
		return result;
	}
	
	
	/**
	 * 自然日历计算
	 * @param startDate
	 *            开始时间
	 * @param changdu
	 *            长度
	 * @param danwei
	 *            单位
	 * @return
	 * @throws TxnException
	 */
	public static String naturalCalculate(String startDate,int changdu,String danwei) throws TxnException{
		// An unknown unit leaves the result empty here, whereas workDayCalculate throws for it.
		String result = "";
		//按天来计算
		if(CALUNIT_DAY.equals(danwei)){
			result = calculateByDay(startDate,changdu);
		}else if(CALUNIT_MONTH.equals(danwei)){
			result = calculateByMonth(startDate,changdu);
		}
		return result;			
	}
	/**
	 * 工作日历计算
	 * @param startDate 开始时间
	 * @param changdu 长度
	 * @param danwei 单位 
	 * @return
	 */
	public static String workDayCalculate(String startDate,int changdu,String danwei) throws TxnException{
		String result = "";
	//	按天来计算
		if(CALUNIT_DAY.equals(danwei)){
			// Day counts are handed whole to the holiday cache's getWorkDate; month steps use
			// calendar arithmetic, and only the end date then goes through checkWorkday.
			result = PublicResource.getHoliday().getWorkDate(startDate,changdu);
		}else if(CALUNIT_MONTH.equals(danwei)){			
			String retrunDate = calculateByMonth(startDate,changdu);
			System.out.println("1:"+retrunDate);
			result = checkWorkday(retrunDate);
			System.out.println("2:"+result);
		}else{
			throw new TxnErrorException("计算单位错误","请输入正确的单位，01-日；02-月");
		}
		return result;
	}
	/**
	 * 官方日历计算
	 * @param startDate 开始时间
	 * @param changdu 长度
	 * @param danwei 单位
	 * @return
	 */
	public static String officialCalculate(String startDate, int changdu, String danwei) throws TxnException {		
		String result = "";
		result = naturalCalculate(startDate,changdu,danwei);
		result = checkWorkday(result);
		return result;
	}
	/**
	 * 根据天数计算日期
	 * @param date
	 * @param changdu
	 * @return
	 */
	public static String calculateByDay(String date, int changdu) throws TxnException{
		//新的日期
		String result = "";
		try {
			//创建day天后的日期
			SimpleDateFormat formatter = new SimpleDateFormat(DATAFORMAT);			
			Date newDate = formatter.parse(date);
			// The offset is built in milliseconds with long arithmetic, so large day counts do not
			// overflow int. Example: 20100620 plus 10 gives 20100630, and negative lengths go
			// backwards.
			Date mydate = new Date(newDate.getTime() + (changdu * 3600L * 1000 * 24));
			result = formatter.format(mydate);			
		} catch (Exception e) {
			throw new TxnErrorException("日期格式","输入参数日期格式错误"+date+"，请使用类似“20100620”表示相应日期");
		}
		return result;		
	}
	
	/**
	 * 根据月份计算日期
	 * @param date
	 * @param month
	 * @return
	 */
	public static String calculateByMonth(String date, int month) throws TxnException{
		String result = "";
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(DATAFORMAT);			
			Date newDate = formatter.parse(date);
			Date myDate = (Date) newDate.clone();
			// Example: 20100131 plus one month sets the month to February 31, which Date rolls to
			// March 3 in 2010. Since 3 differs from 31, setDate(0) moves back to the last day of
			// February, giving 20100228.
			myDate.setMonth(myDate.getMonth() + month);
				//计算出的结果非同月同日，说明上个月不存在此日期，则把计算结果置为0(即上个月的最后一天)
			if (myDate.getDate() != newDate.getDate()){
				myDate.setDate(0);
			}
			result = formatter.format(myDate);			
		} catch (Exception e) {
			throw new TxnErrorException("日期格式","输入参数日期格式错误"+date+"，请使用类似“20100620”表示相应日期");
		}
		return result;		
	}

	/**
	 * 校验是否为工作日，如果不是就往上提
	 * @param day
	 * @return
	 */
	public static String checkWorkday(String day) throws TxnException{
		// A day that is not a holiday comes back unchanged; a holiday is replaced by what
		// getWorkDate returns for an offset of zero, and if the cache lookup throws, the input day
		// is returned.
		String result = day;
		HolidayCache holiday = PublicResource.getHoliday();
		try {
			if(holiday.isHoliday(day)){
				result = holiday.getWorkDate(day,0);
			}
		} catch (Exception e) {
		}
		return result;
	}

}
