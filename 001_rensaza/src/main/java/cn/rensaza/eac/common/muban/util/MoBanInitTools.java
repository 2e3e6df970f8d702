/*
 * Fills template fields on an XmlGenerator from dates and customer records, and looks up one value
 * through the file DAO. The date methods split an eight-character yyyyMMdd string into year, month
 * and day elements. Each applicant method sorts the KeHuxx array in place with SqrComparator,
 * keeps only entries whose getRenyuanxglx() equals "01", and writes their names as a single
 * element. Because the sort is in place, the caller's array is reordered after any applicant
 * method. getWgflhao relies on the static daoWjWjxx having been filled by @InjectDAO before it is
 * called.
 */
package cn.rensaza.eac.common.muban.util;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.util.SqrComparator;
import cn.rensaza.eac.dao.wjgl.WjWjxx;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class MoBanInitTools {
	@InjectDAO
	private static WjWjxx daoWjWjxx = null;

	/**
	 * 初始化日期至模板
	 *
	 * @param xmlGenerator
	 * @param date
	 */
	public static void initDate(XmlGenerator xmlGenerator, String date) {
		// The substrings [0,4), [4,6) and [6,8) become "年", "月" and "日". A null or empty string,
		// or any other length, adds nothing, so those elements stay absent from the template.
		if (StringUtils.isNotEmpty(date) && date.length() == 8) {
			xmlGenerator.addElement("年", date.substring(0, 4));
			xmlGenerator.addElement("月", date.substring(4, 6));
			xmlGenerator.addElement("日", date.substring(6, 8));
		}
	}

	/**
	 * 初始化当前日期至模板
	 *
	 * @param xmlGenerator
	 */
	public static void initCurDate(XmlGenerator xmlGenerator) {
		// The current date is formatted with the same yyyyMMdd pattern, so the split below matches
		// initDate.
		String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
		if (StringUtils.isNotEmpty(date) && date.length() == 8) {
			xmlGenerator.addElement("年", date.substring(0, 4));
			xmlGenerator.addElement("月", date.substring(4, 6));
			xmlGenerator.addElement("日", date.substring(6, 8));
		}
	}

	/**
	 * 初始化申请人，只取第一个申请人
	 *
	 * @param xmlGenerator
	 * @param client
	 */
	public static void initSqr(XmlGenerator xmlGenerator, KeHuxx[] client) {
		StringBuffer sb = new StringBuffer();
		// The sort decides which "01" entry is met first, so the one name written follows
		// SqrComparator order, not input order. With no match, the element is still added with an
		// empty string.
		Arrays.sort(client, new SqrComparator());
		for (int i = 0; i < client.length; i++) {
			if ("01".equals(client[i].getRenyuanxglx())) {
				sb.append(client[i].getXingming());
				break;
			}
		}
		xmlGenerator.addElement("申请人或专利权人姓名或名称", sb.toString());
	}

	/**
	 * 初始化申请人或专利权人，此方法为多个申请人,或者是多个专利权人。
	 *
	 * @param xmlGenerator
	 * @param client
	 */
	public static void initSqrOrZlqr(XmlGenerator xmlGenerator,
									 KeHuxx[] client) {
		StringBuffer sb = new StringBuffer();
		Arrays.sort(client, new SqrComparator());
		for (int i = 0; i < client.length; i++) {
			if ("01".equals(client[i].getRenyuanxglx())) {
				sb.append(client[i].getXingming());
				sb.append(",");
			}
		}
		// Removes the comma appended after the last name, so names A and B give "A,B". When
		// nothing matched, the buffer is empty and nothing is deleted.
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		xmlGenerator.addElement("申请人或专利权人", sb.toString());
	}

	/**
	 * 初始化申请人，此方法为多个申请人。
	 *
	 * @param xmlGenerator
	 * @param client
	 */
	public static void initSqr1(XmlGenerator xmlGenerator, KeHuxx[] client) {
		StringBuffer sb = new StringBuffer();
		Arrays.sort(client, new SqrComparator());
		for (int i = 0; i < client.length; i++) {
			if ("01".equals(client[i].getRenyuanxglx())) {
				sb.append(client[i].getXingming());
				sb.append(",");
			}
		}
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		xmlGenerator.addElement("申请人", sb.toString());
	}

	/**
	 * 初始化申请人
	 */
	public static void initSqr(XmlGenerator xmlGenerator, KeHuxx[] client,
							   String elementName) {
		// Returns without adding any element when elementName is empty or client is null. The
		// other applicant methods add their element even when it is empty.
		if (StringUtils.isEmpty(xmlGenerator.toString())
				|| StringUtils.isEmpty(elementName) || client == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		Arrays.sort(client, new SqrComparator());
		for (int i = 0; i < client.length; i++) {
			if ("01".equals(client[i].getRenyuanxglx())) {
				sb.append(client[i].getXingming());
				sb.append(",");
			}
		}
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		xmlGenerator.addElement(elementName, sb.toString());
	}

	public static String getWgflhao(String chanpinmc) throws TxnException {
		DataBus databus = new DataBus();
		databus.setValue("chanpinmc", chanpinmc);
		// chanpinmc is passed in a DataBus to the selectWgflhWithMc query, and only the first
		// row's fenleih is used. A null or empty recordset yields "" rather than null.
		Recordset recordset = daoWjWjxx.selectWgflhWithMc(null).getRecordset(databus);
		if (recordset != null && recordset.size() > 0) {
			return recordset.get(0).getValue("fenleih");
		}
		return "";
	}
}
