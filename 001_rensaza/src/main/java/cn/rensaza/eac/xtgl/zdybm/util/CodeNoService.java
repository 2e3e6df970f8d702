/*
 * Builds a case number by walking the configured code items in order and appending one segment for
 * each. A segment is a case field mapped through its custom-value table, a zero-padded serial, a
 * fixed string, or a slice of the current date. The serial is taken from the case id when it can
 * be parsed out of it; otherwise it is read from the ajlsh row, which is then advanced by one.
 * Each DAO query runs in a fresh TxnContext created inside the method, not in the caller's
 * context.
 */
package cn.rensaza.eac.xtgl.zdybm.util;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.log;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.xtgl.zdybm.dao.AjCodeitem;
import cn.rensaza.eac.xtgl.zdybm.dao.AjLsh;
import cn.rensaza.eac.xtgl.zdybm.dao.AjZdypzx;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class CodeNoService {

	@InjectDAO
	AjCodeitem ajcodeitem;
	@InjectDAO
	AjAjxxb ajajxxb;
	@InjectDAO
	AjLsh ajlsh;
	@InjectDAO
	AjZdypzx ajzdypzx;
	
	/**
	 * 生成案件自定义编码
	 * @param bus
	 * @return
	 * @throws TxnException
	 */
	public String getAjNo(DataBus bus) throws TxnException{
		String lsh = "";
		String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
		// The serial is extracted from the id as follows. With Excel, take characters from index 2
		// up to the first underscore. With no underscore and a length of 6 to 9, take everything
		// from index 4, so AB12345 gives 345. With exactly two underscore parts, take the second
		// part if it is numeric (X_17 gives 17), else index 4 up to the underscore. Any other id
		// gives an empty serial.
		if (StringUtils.isNotEmpty(aj_ajxxb_id)) {
			// 如果含有Excel，取第3位到_之间的部分作为流水号
			if (aj_ajxxb_id.contains("Excel")) {
				lsh = aj_ajxxb_id.substring(2, aj_ajxxb_id.indexOf("_"));
			} else if (!aj_ajxxb_id.contains("_")) {
				// 如果没有_，从第5位开始取到末尾
				int length = aj_ajxxb_id.length();
				if (length > 0 && 5 < length && length <= 9) {
					lsh = aj_ajxxb_id.substring(4);
				}
			} else {
				String[] splits = aj_ajxxb_id.split("_");
				if (splits.length == 2) {
					if (StringUtils.isNumeric(splits[1])) {
						lsh = splits[1];
					} else {
						lsh = aj_ajxxb_id.substring(4, aj_ajxxb_id.indexOf("_"));
					}
				} else {
					lsh = "";
				}
			}
		}
		StringBuffer noBuffer = new StringBuffer();
		Recordset codeItemList = this.getCodeItemInfo();
		// With no configuration, the number is just the serial, taken from the id or from the
		// ajlsh row.
		if (codeItemList == null) {
			//可以根据需要针对编码没有设置的情况做特殊处理 ，该处理直接处理案件编号应如何生成
			if (StringUtils.isNotEmpty(lsh)) {
				return lsh;
			} else {
				return this.getRealLsh();
			}
		}
		for (int i = 0; i < codeItemList.size(); i++) {
			//取出单条编码项信息
			DataBus aBus = codeItemList.get(i);
			//该记录的项目
			String codeItem = aBus.getValue("codeitem");
			//判断编码的内容是否来自于案件信息表
			if (isDataBaseField(codeItem)) { 
				// 如果案件信息为空，直接下一次循环
				if (null == bus || bus.isEmpty()) {
					continue;
				}
				String ajvalue = bus.getValue(codeItem);
				log.info("============ajvalue===================" + ajvalue);
				// 如果值为空，直接下一次循环
				if (StringUtils.isEmpty(ajvalue)) {
					continue;
				}
				noBuffer.append(getajzdypzx(codeItem, ajvalue));
			} else if (CodeConstants.CODE_LSH.equals(codeItem)) {
				// A serial fetched here is written back into the caller's bus under lsh. Later lsh
				// items in the same run reuse it instead of advancing the row again.
				if (StringUtils.isEmpty(lsh)) {
					lsh = this.getRealLsh();
					bus.setValue("lsh", lsh);
				}
				if (StringUtils.isNotEmpty(lsh)) {
					int length = 0;
					// Without a numeric codelength, the length stays 0 and getLsh applies no
					// padding.
					if (StringUtils.isNumeric(aBus.getValue("codelength"))) {
						length = Integer.parseInt(aBus.getValue("codelength"));
					}
					noBuffer.append(getLsh(lsh, length));
				}
			} else if (CodeConstants.CODE_VALUE.equals(codeItem)) {
				String codevalue = aBus.getValue("codevalue");
				if (StringUtils.isNotEmpty(codevalue)) {
					noBuffer.append(codevalue);
				}
			} else if (CodeConstants.CODE_DATE.equals(codeItem)) {
				// The date segment is cut by codestart and codelength in getResultValue.
				String date = DateUtil.currentDate();
				noBuffer.append(getResultValue(aBus, date));
			}
		}
		return noBuffer.toString();
	}

	/**
	 * 判断该项目信息是否为数据库字段
	 * 
	 * @param codeItem
	 * @return
	 */
	public boolean isDataBaseField(String codeItem) {
		// Any codeitem other than the three constants, including null, counts as a case field
		// name.
		if (CodeConstants.CODE_DATE.equals(codeItem) || CodeConstants.CODE_LSH.equals(codeItem) || CodeConstants.CODE_VALUE.equals(codeItem)) {
			return false;
		}
		return true;
	}

	/**
	 * 判断是否需要补0
	 * 
	 * @param lsh
	 * @param length
	 * @return
	 * @throws TxnException
	 */
	private String getLsh(String lsh, int length) throws TxnException {
		// Pads on the left with zeros up to length, so 42 with length 6 gives 000042. A serial
		// already longer than length, or a length of 0 or below, comes back unchanged.
		if (length > 0) {
			log.info("==========长度=============" + length);
			// 当length小于流水号位数时,直接返回原流水号
			if (length < lsh.length()) {
				return lsh;
			}
			lsh = dataZero(lsh, length);
		}
		return lsh;
	}

	/**
	 * 对当前时间取子串
	 * 
	 * @param aBus
	 * @param date
	 * @return
	 */
	private String getResultValue(DataBus aBus, String date) {
		int start = 0;
		int length = -1;

		if (StringUtils.isNumeric(aBus.getValue("codestart"))) {
			start = Integer.parseInt(aBus.getValue("codestart"));
		}

		if (StringUtils.isNumeric(aBus.getValue("codelength"))) {
			length = Integer.parseInt(aBus.getValue("codelength"));
		}

		// A codelength of 0 or a non-numeric one returns the whole date. Otherwise the slice runs
		// from start for length characters and is cut short at the end of the string. For example,
		// an 8-character date with start 2 and length 4 gives characters 3 to 6, and a start at or
		// past the end gives an empty string.
		if (length != -1 && length != 0) {
			if (date.length() > start) {
				if (date.length() > start + length) {
					date = date.substring(start, start + length);
					return date;
				} else {
					date = date.substring(start, date.length());
					return date;
				}

			} else {
				return "";
			}
		} else {
			return date;
		}
	}

	/**
	 * 取出自定义编码项内容
	 * @return
	 * @throws TxnException 
	 */
	public Recordset getCodeItemInfo() throws TxnException {
		TxnContext ctx = new TxnContext();
		ajcodeitem.selectAjCodeitemList(ctx).loadRows(-1).execute("", "record");
		return ctx.getRecordset("record");
	}

	/**
	 * 得到并设置流水号
	 * @return
	 * @throws TxnException 
	 */
	public String getRealLsh() throws TxnException {
		String type = "ajlsh";
		DataBus bus = new DataBus();
		bus.setValue("type", type);
		TxnContext ctx = new TxnContext();
		// Reads curdata of the ajlsh row, stores curdata plus one, and returns the value read
		// before the increment: if 41 is read, 41 is returned and 42 is stored.
		ajlsh.selectAjLshList(ctx).execute(bus, "lsh");
		String lsh = ctx.getRecord("lsh").getValue("curdata");
		int newlsh = Integer.parseInt(lsh) + 1;
		bus.setValue("curdata", String.valueOf(newlsh));
		ajlsh.updateOneAjLsh(ctx).execute(bus);
		return lsh;
	}
	
	/**
	 * 不足位数左补0
	 * 
	 * @param newlsh
	 *            传进来的流水号
	 * @param length
	 *            目标位数
	 * @return
	 */
	private String dataZero(String newlsh, int length) {
		int tempLength = newlsh.length();
		for (int i = 0; i < length - tempLength; i++) {
			newlsh = "0" + newlsh;
		}
		return newlsh;
	}

	/**
	 * 获取自定义字段值的配置信息
	 * 
	 * @param codeitem
	 * @param ajvalue
	 * @return
	 * @throws TxnException
	 */
	private String getajzdypzx(String codeitem, String ajvalue) throws TxnException {
		// Searches the custom-value rows for the code type named by codeitem for an entry whose
		// codevalue or codename equals the case value. A hit returns its zdyvalue, or its
		// codevalue when zdyvalue is empty. No rows or no match returns the case value unchanged.
		DataBus bus = new DataBus();
		bus.setValue("codetype", codeitem);
		TxnContext ctx = new TxnContext();
		ajzdypzx.selectAjZdypzxList(ctx).loadRows(-1).execute(bus, "record");
		Recordset rs = ctx.getRecordset("record");
		if (rs == null) {
			return ajvalue;
		}
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
			DataBus codezdybus = (DataBus) iterator.next();
			String codename = codezdybus.getValue("codename");
			String codevalue = codezdybus.getValue("codevalue");
			if (ajvalue.equals(codevalue) || ajvalue.equals(codename)) {
				String zdyvalue = codezdybus.getValue("zdyvalue");
				if (StringUtils.isNotEmpty(zdyvalue)) {
					return zdyvalue;
				} else {
					return codevalue;
				}
			}
		}
		return ajvalue;
	}
}
