package cn.rensaza.eac.rwgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.dao.rwgl.RwRwdy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * All arithmetic runs on the shared ca and sdf fields, and the parameters are instance fields. One
 * instance therefore handles one computation at a time, and each step starts where the previous
 * one left ca.
 */
public class  EACCalendar1 extends TxnService {
	/**
	 * 日期推算类
	 * 
	 */
		@InjectDAO
		private RwRwdy dao = null;
		private SimpleDateFormat  sdf = new SimpleDateFormat("yyyyMMdd");
		private Calendar  ca=Calendar.getInstance();
		/**
		 * Order matters: index 0 is official, 1 is workday and 2 is natural, as compared in
		 * computeDate.
		 */
		private static String[] computeWays={"01","03","02"};
		private String computeWay;   //计算方式：01-官方日历；03-工作日历；02-自然日历
		private String baseDate;    //基准时间
		private int  length;         //时间长度
		private String unit;        //计算单位：01-日；02-月
		private String nullString="异常";
		public  String computeDate(String computeWay,String baseDate,int length, String unit) throws TxnException{
			   String result="";
				this.computeWay=computeWay;
				setBaseDate(baseDate);
				setLength(length);
				setUnit(unit);
				// A fresh context carries jizhunriqi under record, which computeHoliday reads back
				// to test the base date.
				TxnContext context=new TxnContext();
				DataBus db = new DataBus();
				db.setValue("jizhunriqi", baseDate);
				context.addRecord("record", db);
			if(this.computeWay.equals(computeWays[0])){
					     result=officialComputeWay(context,db); 
			      }else if(this.computeWay.equals(computeWays[1])){
				      result=workDayComputeWay(context, db);
			       }else if(this.computeWay.equals(computeWays[2])){
				      result=naturalComputeWay(context,db);
			       }else{
                   	  result=nullString;
			       }
		    return result;
	   }
		public void computeDate1(TxnContext context) throws TxnException{
			DataBus record = context.getRecord("record");
			computeWay=record.getValue("jisuanfangshi");
			setBaseDate(record.getValue("jizhunriqi"));
			// changdu must be an integer string; otherwise parseInt throws NumberFormatException.
			setLength(Integer.parseInt(record.getValue("changdu")));
			setUnit(record.getValue("danwei"));
			record.setValue("endDate", computeDate(computeWay, getBaseDate(), getLength(), getUnit()));
		}

		/* 
		 * 按照自然日历计算时间
		 */
		private  String naturalComputeWay(TxnContext context,DataBus db) throws TxnException {
			if(detemineUnit() ){
				 return dateAdd(context,db,getBaseDate(), getLength(), true);
				}
		    else if(!detemineUnit()){
				 return dateAdd(context,db, getBaseDate(),getLength(), false);
				}
			return nullString;		
		}
		/*
		 * 按照自然日历加上 时间长度
		 */
		public String dateAdd(TxnContext context,DataBus db,String date, int addLength, boolean CalendarField) throws TxnException {
			Date dd=null;
			try {
				dd = sdf.parse(date);
				ca.setTime(dd);
				int startDate=(ca.get(Calendar.DATE));
				if(CalendarField){   //单位：日
				        //在基准日期上加上日期长度
					ca.add(Calendar.DATE, addLength);
					  //返回结果
					 return returnDate();			   			 
				 }else if(!CalendarField){      //单位：月
					 // Calendar clamps the day to the month end, so a smaller day means a shorter
					 // month. For example, 20100131 plus 1 month gives 20100228, which is returned
					 // without a weekend shift and also written to endDate. Otherwise a Saturday
					 // (7) moves 2 days to Monday and a Sunday (1) moves 1 day.
					 ca.add(Calendar.MONTH, addLength);
					 int endDate=ca.get(Calendar.DATE);
					 if(startDate>endDate){
						 String month = String.valueOf(ca.get(Calendar.MONTH)+1);
						 if(month.length() == 1){
						    			month = "0" + month;
						 }
						 String day = String.valueOf(ca.getActualMaximum(Calendar.DAY_OF_MONTH));
						 if(day.length() == 1){
						    			day = "0" + day;
						 }
						 				 						 					
					    String newDate = String.valueOf(ca.get(Calendar.YEAR))+ month + day;
					    db.setValue("endDate", newDate);
						return newDate;
					 }else{				
					 //判断是否是周六或周日
							 if(ca.get(Calendar.DAY_OF_WEEK)==7){
								 ca.add(Calendar.DAY_OF_MONTH, 2);
							 }else if(ca.get(Calendar.DAY_OF_WEEK)==1){
						  		 ca.add(Calendar.DAY_OF_MONTH, 1);
						      }
							return returnDate(); 
					 } 
				}
			} catch (ParseException e) {
				// For an unparsable date the stack trace is printed and the result is whatever
				// date ca already held.
				e.printStackTrace();
			}
		 return returnDate(); 
	   }
		private String workDayComputeWay(TxnContext context,DataBus db)  throws TxnException{
         	if(detemineUnit()){
				 return  workDayCompute(context,db,getBaseDate(), getLength(), true);
				}
			else if(!detemineUnit()){
				 return  dateAdd(context,db, getBaseDate(), getLength(), false);
				} 	
			return nullString;
		}
		private  String workDayCompute(TxnContext context, DataBus db,String date, int addLength, boolean CalendarField) throws TxnException{
			
		  String dateString=workDayAdd(context,db,getBaseDate(), addLength,CalendarField);
          computeHoliday(context,db,dateString);
          
         return returnDate();
		}
		private String workDayAdd(TxnContext context,DataBus db,String date, int addLength, boolean CalendarField) throws TxnException {
			String dateString=null;
			Date dd=null;
			try {
				dd = sdf.parse(date);
				ca.setTime(dd);
				if(addLength<0){
					removeSunAndSut(Math.abs(addLength),-1);   //周日还是周六，去除之后判断日期是否为节假日
				}else if(addLength>0){
					removeSunAndSut(Math.abs(addLength),1);   //周日和周六
				}
				dateString=returnDate();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		  return dateString;
	     }
	/***去除所有周六与周日***/
		public void  removeSunAndSut(int changdu,int  computeType){
			if(computeType<0){
				changdu=changdu+1;
			    ca.add(Calendar.DAY_OF_MONTH, -1);    //设置开始日期是减日期
			}
			// Steps one day at a time and skips a weekend landing. Forward from Friday 20100618
			// with length 1: Saturday the 19th, plus 2, gives Monday 20100621.
			for(int i=0;i<changdu;i++){
				  ca.add(Calendar.DAY_OF_MONTH, computeType);
		         //判断是否是周六或周日并且增长一天
				  if(ca.get(Calendar.DAY_OF_WEEK)==7){
					  if(computeType>=0){
					      ca.add(Calendar.DAY_OF_MONTH, computeType+1);
					  }else{
						  ca.add(Calendar.DAY_OF_MONTH, computeType-1);
					  }
					}else if(ca.get(Calendar.DAY_OF_WEEK)==1){
						  ca.add(Calendar.DAY_OF_MONTH, computeType);
					 }
		 }
			
	}
/**********去除节假日*********/
	private void  computeHoliday(TxnContext context,DataBus db,String dateString) throws TxnException {
		
		// endDate is set first because the holiday count query reads it from db.
		db.setValue("endDate", dateString);
		// Advances ca past consecutive holidays starting at dateString; only its effect on ca is
		// used here.
		ditermineNextDayIsHoliday(context, db,dateString);
	  // 将相应的日期传给查询数据库方法
		dao.selectJieJiaRi(context).execute(db, "holidayCount");
	   //得到数据库返回的相同条目数赋值给count
			int jiejiaCount=context.getRecord("holidayCount").getInt("countday");
        //将count添加到日期中去
		 if(jiejiaCount>0){	
			// Adds the counted holidays as further work days from ca's current date.
			workDayAdd(context, db, returnDate(), jiejiaCount,detemineUnit());
			// When the base date is not a holiday, this check itself moves ca forward one day.
			if(ditemineDayIsjiari(context, db, context.getRecord("record").getValue("jizhunriqi"))){
				  ca.add(Calendar.DAY_OF_MONTH, -1);
			      db.setValue("endDate",returnDate());
			  }
			// A final Saturday or Sunday landing moves to Monday.
			if(ca.get(Calendar.DAY_OF_WEEK)==7){
						 ca.add(Calendar.DAY_OF_MONTH, 2);
			 }else if(ca.get(Calendar.DAY_OF_WEEK)==1){
				         ca.add(Calendar.DAY_OF_MONTH, 1);
			 }
			db.setValue("endDate",returnDate());
		}else if(jiejiaCount==0){
			 if(ca.get(Calendar.DAY_OF_WEEK)==7){
			    ca.add(Calendar.DAY_OF_MONTH, 2);
			 }else if(ca.get(Calendar.DAY_OF_WEEK)==1){
			    ca.add(Calendar.DAY_OF_MONTH, 1);
			 }
	
			db.setValue("endDate",returnDate());
			
		}
		
 }
/**********去除节假日后判断第二天是否是节假日***********/
	private boolean  ditemineDayIsjiari(TxnContext context,DataBus db,String dateString) throws TxnException {
		db.setValue("nextDay", dateString);
		dao.selectIsJieJiaRi(context).execute(db, "holidayCount");
		   //得到数据库返回的相同条目数赋值给count
	    int jiejiaCount=context.getRecord("holidayCount").getInt("nextday");
		if(jiejiaCount>0){
		    	return true;
		 }else if(jiejiaCount==0){
			 ca.add(Calendar.DAY_OF_MONTH, 1);
		     return false;
		 }
		return false;
	}
/*****判断后一天是否为节假日******/	
	int count=0;
	/**
	 * Each hit advances ca by the reported count and re-queries the new date. A run of holidays is
	 * thus crossed by recursion until the query returns 0.
	 */
	private int ditermineNextDayIsHoliday(TxnContext context, DataBus db, String dateString) throws TxnException {		
		db.setValue("nextDay", dateString);// 将相应的日期传给查询数据库方法
		dao.selectIsJieJiaRi(context).execute(db, "holidayCount");
		// 得到数据库返回的相同条目数赋值给count
		int jiejiaCount = context.getRecord("holidayCount").getInt("nextday");
		if (jiejiaCount > 0) {
			ca.add(Calendar.DAY_OF_MONTH, jiejiaCount);
			ditermineNextDayIsHoliday(context, db, returnDate());
			count++;
		}
		return count;
	}
	
	
	/*********按照官方日历计算*********/
	private String officialComputeWay(TxnContext context,DataBus db) throws TxnException {
	  	   // Official day mode is a plain calendar-day add through dateAdd; no weekend or holiday
	  	   // shift is applied.
	  	   if(detemineUnit()){
				       officialComputeStep(context,db);
				     return db.getValue("endDate");
			   }else if(!detemineUnit()){
				     return dateAdd(context,db,getBaseDate(), getLength(),false);
				}
			return null;	
	}
	    
	/*
	 * 按官方日历推算并写入结束日期
	 */
	private  void officialComputeStep(TxnContext context, DataBus db) throws TxnException  {  
		dateAdd(context,db,getBaseDate(), getLength(),detemineUnit());
    	 db.setValue("endDate",returnDate());
		db.setValue("endDate",returnDate());			     
	  }
	/**********按照日期加之后返回的日期判断是否是周日或者周六******/
	public void  officialDayAdd(TxnContext context,DataBus db,String date, int addLength, boolean CalendarField){
		
		Date dd=null;
		try {
			dd = sdf.parse(date);
			ca.setTime(dd);
			for(int i=0;i<addLength;i++){
				ca.add(Calendar.DAY_OF_MONTH, 1);
				 if((ca.get(Calendar.DAY_OF_WEEK)==7)||(ca.get(Calendar.DAY_OF_WEEK)==1)){
					  ca.add(Calendar.DAY_OF_MONTH, 1);
					}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}
/*
 * 判断时间单位传进来的是日还是月
 */
	private  boolean detemineUnit() {  //如果计算并按单位是日返回true，否则返回false
          // Any unit other than 01 or 02 is treated as day.
          if(this.getUnit().equals("01")){
        	  return true;
          }else if(this.getUnit().equals("02")){
        	  return false;
          }
		return true;
	}
	/*
	 * 返回拼装好的日期字符串
	 */
	private String returnDate() {
		// Calendar.MONTH is zero-based, hence the +1. Month and day are zero-padded to match
		// yyyyMMdd.
		String month = String.valueOf(ca.get(Calendar.MONTH)+1);
		 if(month.length() == 1){
				 month = "0" + month;
			 }							
	    String day = String.valueOf(ca.get(Calendar.DATE));
		 if(day.length() == 1){
			day = "0" + day;
		 }
		 				 						 					
		String newDate = String.valueOf(ca.get(Calendar.YEAR))+ month + day;
		System.out.print(newDate);
			return  newDate;
		}
	
	public String getBaseDate() {
		return baseDate;
	}
	public void setBaseDate(String baseDate) {
		this.baseDate = baseDate;
	}
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	/**
	 * The hash covers baseDate, length and unit; computeWay is not included.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((baseDate == null) ? 0 : baseDate.hashCode());
		result = prime * result + length;
		result = prime * result + ((unit == null) ? 0 : unit.hashCode());
		return result;
	}
}
