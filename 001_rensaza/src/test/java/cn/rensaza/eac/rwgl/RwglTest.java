/*
 * Exercises task definitions, split tasks, deadline computation, write-off and restore, task
 * listings and task remarks through the front controller. One admin session, logged in once in
 * start, carries every call, which ajax posts as name/value fields and parses from XML into a
 * DataBus. Expected deadlines are worked out from the current date with Calendar, and names built
 * from the clock keep each run's rows apart. One test writes a holiday row straight into the
 * database over JDBC before asking for deadlines.
 */
package cn.rensaza.eac.rwgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.rensaza.app.login.LoginTest;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;

import java.sql.Connection;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tasks through the front controller and its container on MariaDB
 */
public class RwglTest {

	private static Map<String, Object> session = new HashMap<String, Object>();

	@BeforeClass
	public static void start() throws Exception {
		LoginTest.start();
		assertTrue(LoginTest.call("/login.do", session, "username", "admin", "password", "admin").contains("'000000'"));
	}

	static DataBus ajax(String code, String... fields) throws Exception {
		return new XmlParser().parser(LoginTest.call("/txn" + code + ".ajax", session, fields));
	}

	private static String day(Calendar c, int field, int n) {
		c.add(field, n);
		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	@Test
	public void aSplitTaskOfACaseGetsTheDeadlinesItsDefinitionComputes() throws Exception {
		// 054 (翻译, shipped in seed.sql): natural calendar, 1 month + 10 days from the creation day, internal and first reminder 5 days before
		String[] def = { "rw_rwdy_id", "054", "renwumc", "翻译", "renwulb", "02", "jisuanfs", "02", "renwucd", "1",
				"changdudw", "02", "renwucd1", "10", "changdudw1", "01", "jizhunrlx", "09", "neibuqxtqts", "5",
				"neibuqxdw", "01", "diyictxtqts", "5", "diyictxdw", "01" };
		// Even indices become "record:"-prefixed field names and odd ones stay as their values,
		// turning def into name/value pairs.
		String[] fields = new String[def.length];
		for (int i = 0; i < def.length; i++)
			fields[i] = i % 2 == 0 ? "record:" + def[i] : def[i];
		assertEquals("000000", ajax("050000102", fields).getValue("error-code"));
		// A new case comes first, then a task on it, whose id is the parent passed to the split
		// call.
		String aj = ajax("020000303", "record:anjuanlx", "01").getRecord("record").getValue("aj_ajxxb_id");
		String task = ajax("050000208", "record:aj_ajxxb_id", aj, "record:renwumc", "办案").getRecord("record").getValue("rw_rwsl_id");

		String flow = "LC" + System.currentTimeMillis();
		DataBus reply = ajax("050000307", "select-key:bananrwid", task, "select-key:aj_ajxxb_id", aj, "select-key:liuchengid",
				flow, "record_mx:leixing", "01", "record_mx:zhixingr", "admin", "record_mx:beizhu", "翻译");
		assertEquals(reply.getValue("error-desc"), "000000", reply.getValue("error-code"));
		DataBus sub = ajax("050000301", "select-key:liuchengid", flow).getRecord("record");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, 1);
		assertEquals(day(c, Calendar.DATE, 10), sub.getValue("juexianr"));
		assertEquals("01", sub.getValue("leixing"));
		// The split record's fenjierwid points to the task instance that holds the internal and
		// reminder dates.
		sub = ajax("050000204", "primary-key:rw_rwsl_id", sub.getValue("fenjierwid")).getRecord("record");
		assertEquals(day(c, Calendar.DATE, -5), sub.getValue("neibujxr"));
		assertEquals(day(c, Calendar.DATE, -5), sub.getValue("diyictxr"));
		assertEquals(aj, sub.getValue("aj_ajxxb_id"));
	}

	@Test
	public void deadlinesSkipHolidaysAndCheckTheirInput() throws Exception {
		Connection conn = DriverManager.getConnection("jdbc:mariadb://localhost:3306/rensaza", "rensaza", "rensaza");
		// "insert ignore" keeps a rerun from failing on the holiday already present.
		conn.createStatement().executeUpdate("insert ignore into holiday values ('20300105')");
		conn.close();
		// official: 20291226 + 10 days falls on the holiday, so the next workday; workday: the holiday is not counted
		assertEquals("20300106", date("computeDate", "01", "20291226", "10", "01"));
		assertEquals("20300107", date("computeDate", "03", "20300103", "3", "01"));
		// Adding one month to 20100131 ends on 20100228, the last day of February, under both mode
		// 02 and computeDate1.
		assertEquals("20100228", date("computeDate", "02", "20100131", "1", "02"));
		assertEquals("20100228", date("computeDate1", "01", "20100131", "1", "02"));
		// Unit "05" is refused with "计算单位错误", and a base date of "abc" with "日期格式".
		assertEquals("计算单位错误", ajax("computeDate", "record:jisuanfangshi", "03", "record:jizhunriqi", "20300103",
				"record:changdu", "3", "record:danwei", "05").getValue("error-code"));
		assertEquals("日期格式", ajax("computeDate", "record:jisuanfangshi", "01", "record:jizhunriqi", "abc",
				"record:changdu", "3", "record:danwei", "01").getValue("error-code"));
	}

	private static String date(String code, String mode, String base, String length, String unit) throws Exception {
		// Reads the result from the reply's "endDate".
		return ajax(code, "record:jisuanfangshi", mode, "record:jizhunriqi", base, "record:changdu", length,
				"record:danwei", unit).getRecord("record").getValue("endDate");
	}

	@Test
	public void aTaskNeedsACaseAndIsWrittenOffAndRestored() throws Exception {
		// Without a case, the creating call 050000208 fails, while 050000218 creates a task
		// without one and returns its id.
		assertEquals("创建错误", ajax("050000208", "record:renwumc", "无案件").getValue("error-code"));
		String id = ajax("050000218", "record:renwumc", "核销", "record:zhixingr", "admin", "record:juexianr", "20300101")
				.getRecord("record").getValue("rw_rwsl_id");
		// bj "04" sets the state to "04" and records admin as hexiaor; bj "01" puts the state back
		// to "01".
		ajax("050000216", "record:rw_rwsl_id", id, "record:bj", "04");
		DataBus task = ajax("050000204", "primary-key:rw_rwsl_id", id).getRecord("record");
		assertEquals("04", task.getValue("renwuzt"));
		assertEquals("admin", task.getValue("hexiaor"));
		ajax("050000216", "record:rw_rwsl_id", id, "record:bj", "01");
		assertEquals("01", ajax("050000204", "primary-key:rw_rwsl_id", id).getRecord("record").getValue("renwuzt"));
	}

	@Test
	public void myTasksMarkAnOverdueTaskWithoutRemindersAfterADatedOne() throws Exception {
		String name = "逾期" + System.currentTimeMillis();
		ajax("050000218", "record:renwumc", name, "record:zhixingr", "admin", "record:juexianr", "20200101");
		Thread.sleep(1000); // listed newest first by chuangjiansj (to the second): the dated task comes first
		ajax("050000218", "record:renwumc", name, "record:zhixingr", "admin", "record:juexianr", "20300101",
				"record:neibujxr", "20291201", "record:diyictxr", "20291101");
		// Row 1 is the task created first, past its 20200101 deadline and with no reminder dates.
		assertEquals("04", ajax("050000207", "select-key:renwumc", name).getRecordset("record").get(1).getValue("operator"));
	}

	@Test
	public void theTaskMonitorMarksATaskPastItsInternalDeadlineButNotItsFinalOne() throws Exception {
		String name = "内限" + System.currentTimeMillis();
		ajax("050000218", "record:renwumc", name, "record:zhixingr", "admin", "record:juexianr", "20991231",
				"record:neibujxr", "20000102", "record:diyictxr", "20000101");
		// The internal deadline of 20000102 has passed but the final one of 20991231 has not, so
		// the operator mark is "02".
		assertEquals("02", ajax("050000201", "select-key:renwumc", name).getRecord("record").getValue("operator"));
	}

	@Test
	public void deletingOneRemarkOfATaskKeepsItsOtherRemarks() throws Exception {
		// The task id is only a clock-derived key that the remarks refer to.
		String task = "BZ" + System.currentTimeMillis();
		String first = ajax("050001203", "record:rw_rwsl_id", task, "record:neirong", "一").getRecord("record").getValue("rw_rwbz_id");
		ajax("050001203", "record:rw_rwsl_id", task, "record:neirong", "二");
		// The delete names both the remark and its task, and only that one remark goes; the count
		// of "1" and the content "二" show the second remark is kept.
		ajax("050001205", "primary-key:rw_rwbz_id", first, "primary-key:rw_rwsl_id", task);
		DataBus left = ajax("050001201", "select-key:rw_rwsl_id", task);
		assertEquals("1", left.getRecord("attribute-node").getValue("record_record-number"));
		assertEquals("二", left.getRecord("record").getValue("neirong"));
	}
}
