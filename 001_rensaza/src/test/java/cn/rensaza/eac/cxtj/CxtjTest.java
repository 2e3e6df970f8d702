/*
 * Exercises saved queries and the operation history through ajax transactions of the logged-in
 * container. Every reply is parsed from XML into a DataBus, and names built from RUN keep the rows
 * of different runs apart.
 */
package cn.rensaza.eac.cxtj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.rensaza.app.login.LoginTest;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Queries, saved queries and the operation history through the front controller and its container on MariaDB
 */
public class CxtjTest {

	private static Map<String, Object> session = new HashMap<String, Object>();
	/**
	 * Milliseconds modulo 100,000,000 written in base 36: a remainder of 35 gives "z" and 36 gives
	 * "10". The value repeats about every 28 hours.
	 */
	private static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L, 36);

	@BeforeClass
	public static void start() throws Exception {
		LoginTest.start();
		assertTrue(LoginTest.call("/login.do", session, "username", "admin", "password", "admin").contains("'000000'"));
	}

	/**
	 * Fields are name/value pairs posted to /txn<code>.ajax with the shared session.
	 */
	static DataBus ajax(String code, String... fields) throws Exception {
		return new XmlParser().parser(LoginTest.call("/txn" + code + ".ajax", session, fields));
	}

	/** pid of the menu entry with this name, null when it is not in the menu */
	private static String menu(String name) throws Exception {
		Recordset menu = ajax("11e000000").getRecordset("menurecord");
		// Matches by prefix, so a shared query listed as name(admin) is also found by its name
		// alone.
		for (DataBus d : menu)
			if (d.getValue("wdcx_name").startsWith(name))
				return d.getValue("pid");
		return null;
	}

	@Test
	public void aSavedQueryIsListedSharedReloadedAndDeleted() throws Exception {
		String name = "查询" + RUN;
		String pk = ajax("11e000001", "wdcx-record:wdcx_name", name, "wdcx-record:wdcx_module", "案卷查询",
				"select-key:wofangwh", "ZL" + RUN).getRecord("wdcx-record").getValue("wdcx_pk");
		assertEquals("wdcx", menu(name));
		// Sharing moves the query from the wdcx entries to fxdcx, where it is shown as
		// name(admin).
		ajax("11e000003", "wdcx-record:wdcx_pk", pk, "wdcx-record:wdcx_fenxiang", "1");
		assertEquals("fxdcx", menu(name + "(admin)"));
		// Reloading returns the select-key values stored with the query.
		assertEquals("ZL" + RUN, ajax("11e000002", "wdcx-record:wdcx_pk", pk).getRecord("select-key").getValue("wofangwh"));
		ajax("11e000004", "wdcx-record:wdcx_pk", pk);
		assertEquals(null, menu(name));
	}

	@Test
	public void theHistoryKeepsACustomerBeforeAndAfterItsChange() throws Exception {
		String kh = "H" + RUN;
		ajax("01a000201", "khjbxx:kh_jbxxb_id", kh, "khjbxx:kehuqczw", "旧名" + RUN);
		ajax("01a000202", "khjbxx:kh_jbxxb_id", kh, "khjbxx:kehuqczw", "新名" + RUN);
		Recordset rows = ajax("02h000001", "select-key:info_id", kh).getRecordset("record");
		assertEquals(2, rows.size());
		// The two history rows come back in no fixed order, so the update row is picked by its
		// info_type.
		String id = rows.get(0).getValue("info_type").equals("update") ? rows.get(0).getValue("operate_history_id")
				: rows.get(1).getValue("operate_history_id");
		assertEquals("旧名" + RUN, ajax("02h000002", "primary-key:operate_history_id", id, "primary-key:view_type", "before")
				.getRecord("record").getValue("kehuqczw"));
		assertEquals("新名" + RUN, ajax("02h000002", "primary-key:operate_history_id", id, "primary-key:view_type", "after")
				.getRecord("record").getValue("kehuqczw"));
		// An unknown history id answers with error code 100713.
		assertEquals("100713", ajax("02h000002", "primary-key:operate_history_id", "none" + RUN).getValue("error-code"));
	}
}
