/*
 * Eagerly created singleton that supplies the daily start time used to schedule the timer task.
 */
package cn.rensaza.app.moniter;

import java.util.Calendar;
import java.util.Date;

public class MoiniterUtils {
	
	private static MoiniterUtils instance;
	
	static {
		instance = new MoiniterUtils();
	}
	private MoiniterUtils() {
	}
	
	public static MoiniterUtils getMoiniterInstance() {
		return instance;
	}
	/**
	 * 启动时间=当天23:00:00
	 * @return Date
	 */
	public Date getStartTime(){
	
		Calendar cal = Calendar.getInstance();
		int day=cal.get(Calendar.DATE);
		int month=cal.get(Calendar.MONTH);
		int year=cal.get(Calendar.YEAR);
		 
		// set leaves milliseconds unchanged, and after 23:00 the returned time is already past.
		cal.set(year, month, day, 23, 0, 0);
		Date date=cal.getTime();
		
		System.out.println("getStartTime" + "========" + date);
		return date;
	}
}
