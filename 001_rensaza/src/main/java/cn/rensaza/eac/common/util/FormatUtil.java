/*
 * Formats amounts held as strings, often with thousands commas, either one value at a time or in
 * place across named fields of DataBus records. Each path strips commas, parses with
 * Double.parseDouble, renders through DecimalFormat with its own half-even rounding and writes the
 * text back; no separate rounding step runs first. GetDouble only strips commas, and timeFormat
 * cuts dates to eight digits. Unparseable text throws NumberFormatException out of every
 * formatting path.
 */
package cn.rensaza.eac.common.util;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class FormatUtil {
	/**
	 * Commas are removed, so "1,234.5" parses to 1234.5; other non-numeric text throws.
	 */
	public static double strToDouble(String str){
		return Double.parseDouble(str.replace(",", ""));
	}
	public static String doubleDefaultFromamt(double value) {
		// "###,###.00" groups thousands and forces two decimals: 1234.5 becomes "1,234.50", and 0
		// becomes ".00", which doubleFormat turns into "0.00".
		return doubleFormat("###,###.00", value);
	}
	public static String doubleDefaultFromamt(String value) {
		return doubleFormat("###,###.00", Double.parseDouble(value.replace(",", "")));
	}
	public static String doubleFormat(String pattern, double value) {
		DecimalFormat df = new DecimalFormat(pattern);
		String valueStrs = df.format(value);
		// Adds a leading zero when the text is a suffix of ".00" or ".0", so ".00" becomes "0.00".
		if (".00".endsWith(valueStrs) || ".0".endsWith(valueStrs)) {
			valueStrs = "0" + valueStrs;
		}
		return valueStrs;
	}
	
	/**
	 * format到set中所有的字段
	 * 
	 * @param pattern
	 * @param dataBusArray
	 * @param fields
	 */
	public static void doubleFormat(String pattern,Recordset dataBusArray,Set<String> fields){
		// One DecimalFormat serves every record. A null record, or a null field set, is skipped,
		// and empty field values are left as they are.
		DecimalFormat df = new DecimalFormat(pattern);
		Iterator<DataBus> it=dataBusArray.iterator();
		while(it.hasNext()){
			DataBus dataBus = it.next();
			if(fields==null||dataBus==null){
				continue;
			}
			for(String str:fields){
				String old=dataBus.getValue(str);
				if(!StringUtils.isEmpty(old)){
					String valueStrs = df.format(Double.parseDouble(old.replaceAll(",", "")));
					if (".00".endsWith(valueStrs) || ".0".endsWith(valueStrs)) {
						valueStrs = "0" + valueStrs;
					}
					dataBus.setValue(str, valueStrs);
				}
			}
		}
	}
	/**
	 * format到数组中所有的字段
	 * 
	 * @param pattern
	 * @param dataBusArray
	 * @param fields
	 */
	public static void doubleFormat(String pattern,Recordset dataBusArray,String[] fields){
		DecimalFormat df = new DecimalFormat(pattern);
		Iterator<DataBus> it=dataBusArray.iterator();
		while(it.hasNext()){
			DataBus dataBus = it.next();
			if(fields==null||dataBus==null){
				continue;
			}
			for(String str:fields){
				String old=dataBus.getValue(str);
				if(!StringUtils.isEmpty(old)){
					String valueStrs = df.format(Double.parseDouble(old.replaceAll(",", "")));
					if (".00".endsWith(valueStrs) || ".0".endsWith(valueStrs)) {
						valueStrs = "0" + valueStrs;
					}
					dataBus.setValue(str, valueStrs);
				}else{
					// Unlike the Set overload, empty or missing values are written as "0.00"
					// whatever the pattern.
					dataBus.setValue(str, "0.00");
				}
			}
		}
	}
	
	/**
	 * format到数组中所有的字段
	 * 
	 * @param pattern
	 * @param dataBus
	 * @param fields
	 */
	public static void doubleFormat(String pattern,DataBus dataBus,String[] fields){
		DecimalFormat df = new DecimalFormat(pattern);
		// Single-record variant; empty values stay untouched.
		if(fields==null||dataBus==null){
			return;
		}
		for(String str:fields){
			String old=dataBus.getValue(str);
			if(!StringUtils.isEmpty(old)){
				String valueStrs = df.format(Double.parseDouble(old.replaceAll(",", "")));
				if (".00".endsWith(valueStrs) || ".0".endsWith(valueStrs)) {
					valueStrs = "0" + valueStrs;
				}
				dataBus.setValue(str, valueStrs);
			}
		}
	}
	/**
	 * 去掉DataBus中指定字段的千分位逗号
	 * @param pattern
	 * @param dataBus
	 * @param fields
	 */
	public static void GetDouble(String pattern,DataBus dataBus,String[] fields){
		// The pattern is not applied to any value, but an invalid one still makes this constructor
		// throw IllegalArgumentException before any field changes.
		new DecimalFormat(pattern);
		if(fields==null||dataBus==null){
			return;
		}
		for(String str:fields){
			String old=dataBus.getValue(str);
			if(!StringUtils.isEmpty(old)){
				// Only commas go, so "1,234.50" becomes "1234.50" with its decimals kept.
				dataBus.setValue(str,old.replaceAll(",", ""));
			}
		}
	}
	
	/**
	 * 将数组中所有的日期字段格式化为yyyyMMdd
	 * 
	 * @param dataBusArray
	 * @param fields
	 */
	public static void timeFormat(Recordset dataBusArray,String[] fields){
		Iterator<DataBus> it=dataBusArray.iterator();
		while(it.hasNext()){
			DataBus dataBus = it.next();
			if(fields==null||dataBus==null){
				continue;
			}
			for(String str:fields){
				String old=dataBus.getValue(str);
				if(!StringUtils.isEmpty(old)){
					// "2015-07-24 10:00" becomes "20150724 10:00", then "20150724"; a value
					// shorter than eight characters after removal throws
					// StringIndexOutOfBoundsException.
					old=old.replaceAll("-", "");
					old=old.substring(0,8);
					dataBus.setValue(str, old);
				}
			}
		}
	}
	
}
