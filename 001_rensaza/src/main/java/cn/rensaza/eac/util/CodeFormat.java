/*
 * Converts between the names and values of a code table: each method fetches the rows for a code
 * type from PublicResource's code factory and scans them as DataBus records. Each record is
 * compared on its "codename" or "codevalue" field. getCodeValue and getCodeName throw
 * TxnDataException when nothing matches. The Noyc variants catch TxnException and return a
 * fallback instead. The scan is linear and returns on the first match, so duplicate names or
 * values resolve to the earliest row.
 */
package cn.rensaza.eac.util;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * @ClassName: CodeFormat
 * @Description: 代码转换工具
 *
 */
public class CodeFormat { 
	private static final LOG log  = LogFactory.getLogger(CodeFormat.class);
	/***
	 * 编码名称到编码值转换
	 * @param codeTypeStr 编码类型
	 * @param codename 编码名称
	 * @return 编码值
	 * @throws TxnException
	 */
	public static String getCodeValue(String codeTypeStr, String codename) throws TxnException {
		TxnContext tc = new TxnContext();
		// The lookup uses codename.equals, so a null codename throws NullPointerException as soon
		// as the table has a row.
		Iterator it = PublicResource.getCodeFactory().getCodeMapUtil().getCodeData(codeTypeStr).iterator();
		String itemName = "";
		String itemValue = "";
		DataBus d;
		while (it.hasNext()) {
			d = (DataBus) it.next();
			itemName = d.getValue("codename");
			itemValue = d.getValue("codevalue");
			if (codename.equals(itemName))
				return itemValue;
	    }
		// Reached when no row matched, including when the table is empty; the message carries both
		// the code type and the name that was looked up.
		throw new TxnDataException("14100101", "[" + codeTypeStr + "]中[" + codename + "]不存在！");
	}

	/***
	 * 编码值到编码名称转
	 * @param codeTypeStr 编码类型
	 * @param codeValue 编码值
	 * @return 编码名称
	 * @throws TxnException
	 */

	public static String getCodeName(String codeTypeStr, String codeValue) throws TxnException {
		TxnContext tc = new TxnContext();
		String result = "";
		// A null or empty value returns "" before the table is loaded, so blank input never raises
		// the not-found exception.
		if ((codeValue == null) || (StringUtils.isEmpty(codeValue)))
			return "";
		Iterator it = PublicResource.getCodeFactory().getCodeMapUtil().getCodeData(codeTypeStr).iterator();
		DataBus d;
		String itemName = "";
		String itemValue = "";
		while (it.hasNext()) {
			d = (DataBus) it.next();
			itemName = d.getValue("codename");
			itemValue = d.getValue("codevalue");
			if (codeValue.equals(itemValue)) {
				result = itemName;
				return result;
			}
		}
		// Same not-found rule as getCodeValue, but with its own error code, so callers can tell
		// the two directions apart.
		throw new TxnDataException("14100102", "[" + codeTypeStr + "]中[" + codeValue + "]不存在！");
	}
	/**
	 * 不抛异常出来 ,只返回
	 * 未找到时返回空串
	 * @param codeTypeStr
	 * @param codename
	 * @return
	 */
	public static String getCodeValueNoyc(String codeTypeStr, String codename) {
		TxnContext tc = new TxnContext();
		
		// On a miss, or if the table fails to load, this returns "".
		Iterator it = null;
		String itemName = "";
		String codevalue = "";
		try {
			it = PublicResource.getCodeFactory().getCodeMapUtil().getCodeData(codeTypeStr).iterator();
			DataBus d;
			while (it.hasNext()) {
				d = (DataBus) it.next();
				itemName = d.getValue("codename");
				codevalue = d.getValue("codevalue");
				// A null codename raises NullPointerException here, which is not a TxnException
				// and so passes through the catch below.
				if (codename.equals(itemName)){
					return codevalue;
				}
		    }
		} catch (TxnException e) {
			return "";
		}
		return "";
	}
	/**
	 * 不抛异常出来,只返回
	 * @param codeTypeStr
	 * @param codeValue
	 * @return
	 */
	public static String getCodeNameNoyc(String codeTypeStr, String codeValue){
		TxnContext tc = new TxnContext();
		Iterator it = null;
		String result = "";
		if ((codeValue == null) || (StringUtils.isEmpty(codeValue))) {
			return "";
		}
		try {
			it = PublicResource.getCodeFactory().getCodeMapUtil().getCodeData(codeTypeStr).iterator();
			String itemName = "";
			String itemValue = "";
			DataBus d;
			while (it.hasNext()) {
				d = (DataBus) it.next();
				itemName = d.getValue("codename");
				itemValue = d.getValue("codevalue");
				if (codeValue.equals(itemValue)) {
					result = itemName;
					return result;
				}
			}
			// On a miss the input value itself comes back: looking up "X9" in a table without it
			// returns "X9", unlike getCodeValueNoyc, which returns "".
			result = codeValue;
		}catch (TxnException e) {
			result = codeValue;
		}
		return result;
	}
}
