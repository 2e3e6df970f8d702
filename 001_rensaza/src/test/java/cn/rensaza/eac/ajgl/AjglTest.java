/*
 * Runs the case-management transactions through LoginTest's front controller as admin, parses each
 * XML reply with XmlParser and checks database rows directly with PublicResource. start logs in
 * once and creates one customer that every case here uses, and RUN is added to names so rows from
 * earlier runs do not collide. All tests share the static session, so start must have run first.
 */
package cn.rensaza.eac.ajgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.rensaza.app.login.LoginTest;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.dao.resource.PublicResource;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Cases through the front controller and its container on MariaDB
 */
public class AjglTest {

	/**
	 * Filled by the login in start and reused by every ajax call without its own session.
	 */
	private static Map<String, Object> session = new HashMap<String, Object>();
	/**
	 * Milliseconds mod 100000000 in base 36; for example 12345678 gives "7clzi", at most six
	 * characters.
	 */
	private static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L, 36);
	private static String kh;

	@BeforeClass
	public static void start() throws Exception {
		LoginTest.start();
		assertTrue(LoginTest.call("/login.do", session, "username", "admin", "password", "admin").contains("'000000'"));
		// Creates the customer and reads its generated id from the reply's result record.
		kh = ajax("01a000201", "khjbxx:kh_jbxxb_id", "系统自动生成或自定义").getRecord("result").getValue("kh_jbxxb_id");
	}

	static DataBus ajax(String code, String... fields) throws Exception {
		return ajax(session, code, fields);
	}

	/**
	 * Lets a test act as a second logged-in user by passing that user's session map.
	 */
	static DataBus ajax(Map<String, Object> session, String code, String... fields) throws Exception {
		return new XmlParser().parser(LoginTest.call("/txn" + code + ".ajax", session, fields));
	}

	/**
	 * Registers a case of the given type for the shared customer and fails the test with the
	 * server's error text unless the code is 000000.
	 */
	private static DataBus newCase(String type) throws Exception {
		DataBus reply = ajax("020000303", "record:anjuanlx", type, "record:kh_jbxxb_id", kh, "record:zhuanlizwmc", "案" + RUN);
		assertEquals(reply.getValue("error-desc"), "000000", reply.getValue("error-code"));
		return reply.getRecord("record");
	}

	/**
	 * The SQL must take one parameter and name its single result column n.
	 */
	private static int count(String sql, String id) throws Exception {
		return Integer.parseInt(PublicResource.query(sql, id).get(0).getValue("n"));
	}

	@Test
	public void aCaseIsRegisteredViewedAndAskedToBeClosed() throws Exception {
		// A newly registered case starts in S0101 with shenqingfs 01.
		DataBus aj = newCase("04");
		String id = aj.getValue("aj_ajxxb_id");
		assertEquals("S0101", aj.getValue("dangqianzt"));
		assertEquals("01", aj.getValue("shenqingfs"));
		DataBus view = ajax("020000304", "primary-key:aj_ajxxb_id", id, "primary-key:aj_ajxxb_qt_id",
				aj.getValue("aj_ajxxb_qt_id"), "record:anjuanlx", "04").getRecord("record");
		assertEquals("案" + RUN, view.getValue("zhuanlizwmc"));
		assertEquals(kh, view.getValue("kehujc"));
		// With flag 0 the request moves the case to S0901 and the closing row to zhuangtai 02.
		DataBus result = ajax("020000599", "select-key:aj_ajxxb_id", id, "select-key:aj_jaxx_id", "", "select-key:flag", "0")
				.getRecord("result");
		assertEquals("S0901", result.getValue("dangqianzt"));
		assertEquals("02", result.getValue("zhuangtai"));
		// without the flag the code's own read fails and nothing is written
		assertEquals("100103", ajax("020000599", "select-key:aj_ajxxb_id", newCase("01").getValue("aj_ajxxb_id"),
				"select-key:aj_jaxx_id", "").getValue("error-code"));
	}

	@Test
	public void eachWorkflowStepClosesTheTaskOfTheStepBefore() throws Exception {
		// Three successive workflow transactions on the same case, each creating the next task.
		String id = newCase("01").getValue("aj_ajxxb_id");
		ajax("020000308", "select-key:liuchengid", "", "record:aj_ajxxb_id", id);
		ajax("020000309", "record:aj_ajxxb_id", id, "record:anjuanlx", "01", "record:kaishijd", "K1");
		ajax("020000311", "record:aj_ajxxb_id", id, "record:anjuanlx", "01", "record:kaishijd", "K1", "record:zhubanr", "admin");
		// The concatenation lists id:status pairs sorted by task id, pinning the status of all
		// three tasks at once.
		assertEquals("03:03,04:03,05:01", PublicResource.query("select group_concat(rw_rwdy_id, ':', renwuzt order by rw_rwdy_id) n"
				+ " from rw_rwsl where aj_ajxxb_id = ?", id).get(0).getValue("n"));
	}

	@Test
	public void eachLitigationStageGetsItsOwnRow() throws Exception {
		String id = newCase("09").getValue("aj_ajxxb_id");
		// A case of type 09 gets four rows with distinct aj_ajxxb_qt_id.
		assertEquals(4, count("select count(distinct aj_ajxxb_qt_id) n from aj_ajxxb_qt where aj_ajxxb_id = ?", id));
	}

	@Test
	public void peopleAreNumberedNamedOnTheCaseAndCopiedToALinkedCase() throws Exception {
		String id = newCase("02").getValue("aj_ajxxb_id");
		String[] ry = new String[2];
		for (int i = 0; i < 2; i++) {
			// Each person is created for the shared customer and then found again by its unique
			// name to get its id.
			ajax("01f000101", "record:xingming", "人" + i + RUN, "record:kh_jbxxb_id", kh, "record:kehuxglx", "01");
			ry[i] = ajax("01f000100", "select-key:kh_jbxxb_id", kh, "select-key:xingming", "人" + i + RUN).getRecord("record").getValue("kh_khxgxxb_id");
		}
		// Repeated field names become multi-value parameters, so both people are added in one
		// call, paired by position with their names.
		ajax("020000103", "select-key:aj_ajxxb_id", id, "select-key:renyuanxglx", "01", "record:kh_khxgxxb_id", ry[0],
				"record:kh_khxgxxb_id", ry[1], "record:xingming", "人0" + RUN, "record:xingming", "人1" + RUN);
		// The case keeps the applicants' names joined by commas in the order they were added.
		assertEquals("人0" + RUN + ",人1" + RUN, ajax("020000301", "select-key:aj_ajxxb_id", id).getRecord("record")
				.getValue("shenqingrxingmings"));
		// Adding a person already on the case is refused with this message.
		DataBus again = ajax("020000103", "select-key:aj_ajxxb_id", id, "select-key:renyuanxglx", "01",
				"record:kh_khxgxxb_id", ry[0], "record:xingming", "人0" + RUN);
		assertTrue(again.getValue("error-desc"), again.getValue("error-desc").contains("你不能选择相同的申请人或者发明人"));

		// a linked case (guanlianaj 01) starts from the original's rows under keys of its own
		ajax("020000302", "record:aj_ajxxb_id", id, "record:wofangwh", "YS" + RUN, "record:kh_jbxxb_id", kh,
				"record:anjuanlx", "02", "record:dangqianzt", "S0101", "record:old_dangqianzt", "S0101");
		// the single view reads the case and then its customer into one record
		DataBus one = ajax("020000315", "primary-key:wofangwh", "YS" + RUN).getRecord("record");
		assertEquals(id, one.getValue("aj_ajxxb_id"));
		assertEquals("01", one.getValue("dengjizt"));
		// The new case points at the first case through the file number set a few steps above.
		DataBus copy = ajax("020000303", "record:anjuanlx", "02", "record:kh_jbxxb_id", kh, "record:guanlianaj", "01",
				"record:yuanshimawh", "YS" + RUN);
		assertEquals(copy.getValue("error-desc"), "000000", copy.getValue("error-code"));
		Recordset people = ajax("020000101", "select-key:aj_ajxxb_id", copy.getRecord("record").getValue("aj_ajxxb_id"))
				.getRecordset("sqrrecord");
		// Both applicants are copied to the linked case.
		assertEquals(2, people.size());

		// deleting the first applicant renumbers the rest and rebuilds the case's names
		DataBus first = ajax("020000101", "select-key:aj_ajxxb_id", id).getRecord("sqrrecord");
		// The original's row id differs from the copy's, so the copy has its own keys.
		assertFalse(first.getValue("aj_ajxgryb_id").equals(people.get(0).getValue("aj_ajxgryb_id")));
		ajax("020000105", "primary-key:aj_ajxgryb_id", first.getValue("aj_ajxgryb_id"));
		DataBus left = ajax("020000101", "select-key:aj_ajxxb_id", id).getRecord("sqrrecord");
		// The remaining applicant moves up to number 1.
		assertEquals("1", left.getValue("renyuanxh"));
		assertEquals("人1" + RUN, ajax("020000301", "select-key:aj_ajxxb_id", id).getRecord("record")
				.getValue("shenqingrxingmings"));
	}

	@Test
	public void peopleAppendedTogetherTakeTheNextNumbersInTurn() throws Exception {
		String id = newCase("01").getValue("aj_ajxxb_id");
		// Two names in one call must get numbers 1 and 2, not the same number twice.
		ajax("020000107", "select-key:aj_ajxxb_id", id, "select-key:renyuanxglx", "02", "record:xingming", "甲" + RUN,
				"record:xingming", "乙" + RUN);
		assertEquals("1,2", PublicResource.query("select group_concat(renyuanxh order by renyuanxh) n from aj_ajxgryb"
				+ " where aj_ajxxb_id = ? and renyuanxglx = '02'", id).get(0).getValue("n"));
	}

	@Test
	public void theCaseFormShowsTheAddressesOfTheFileAndBillContacts() throws Exception {
		String[] lxr = new String[2];
		for (int i = 0; i < 2; i++) {
			// Two contacts of type 02, each with its own address, found again by name below.
			ajax("01f000101", "record:xingming", "联" + i + RUN, "record:kh_jbxxb_id", kh, "record:kehuxglx", "02",
					"record:dizhiz", "地址" + i + RUN);
			lxr[i] = ajax("01f000100", "select-key:kh_jbxxb_id", kh, "select-key:xingming", "联" + i + RUN).getRecord("record")
					.getValue("kh_khxgxxb_id");
		}
		String id = newCase("01").getValue("aj_ajxxb_id");
		// Sets the first contact as the file contact and the second as the bill contact on the
		// case.
		ajax("020000302", "record:aj_ajxxb_id", id, "record:kh_jbxxb_id", kh, "record:anjuanlx", "01",
				"record:dangqianzt", "S0101", "record:old_dangqianzt", "S0101", "record:wenjianlxr", lxr[0],
				"record:zhangdanlxr", lxr[1]);
		// The form reply carries each contact's record under its own name.
		DataBus form = ajax("020000314", "primary-key:aj_ajxxb_id", id, "primary-key:anjuanlx", "01");
		assertEquals("地址0" + RUN, form.getRecord("wenjianlxrOutPut").getValue("dizhiz"));
		assertEquals("地址1" + RUN, form.getRecord("zhangdanlxrOutPut").getValue("dizhiz"));
	}

	@Test
	public void theEarliestPriorityDateFollowsAddEditAndDelete() throws Exception {
		String id = newCase("01").getValue("aj_ajxxb_id");
		ajax("020000503", "record:aj_ajxxb_id", id, "record:zaixiansqh", "CN1", "record:zaixiansqd", "20190315");
		ajax("020000503", "record:aj_ajxxb_id", id, "record:zaixiansqh", "US2", "record:zaixiansqd", "20190102");
		// With 20190315 and 20190102 the earliest date is 20190102.
		assertEquals("20190102", ajax("020000506", "select-key:aj_ajxxb_id", id).getRecord("record").getValue("zuizaoyxqr"));
		String us = ajax("020000501", "select-key:aj_ajxxb_id", id, "select-key:zaixiansqh", "US2").getRecord("record")
				.getValue("aj_yxq_id");
		ajax("020000502", "record:aj_yxq_id", us, "record:aj_ajxxb_id", id, "record:zaixiansqd", "20190401");
		// Moving US2 to 20190401 leaves CN1's 20190315 as the earliest.
		assertEquals("20190315", ajax("020000506", "select-key:aj_ajxxb_id", id).getRecord("record").getValue("zuizaoyxqr"));
		String cn = ajax("020000501", "select-key:aj_ajxxb_id", id, "select-key:zaixiansqh", "CN1").getRecord("record")
				.getValue("aj_yxq_id");
		ajax("020000505", "primary-key:aj_yxq_id", cn, "primary-key:aj_ajxxb_id", id);
		// Deleting CN1 leaves only US2, so the earliest becomes 20190401.
		assertEquals("20190401", ajax("020000506", "select-key:aj_ajxxb_id", id).getRecord("record").getValue("zuizaoyxqr"));
	}

	@Test
	public void annualFeesOfACaseEnteredAtGrantAreReducedByItsRate() throws Exception {
		String id = newCase("01").getValue("aj_ajxxb_id");
		ajax("020000325", "info:anjuanlx", "01", "info:dangqianzt", "S0101", "record:aj_ajxxb_id", id, "record:dangqianzt",
				"S0101", "record:kaishijd", "K5", "record:nianfeidjksnd", "3", "record:zhuanlilx", "02", "record:feijianbl", "85",
				"record:kh_jbxxb_id", kh);
		// zhuanlind + 0 sorts numerically, so year 10 comes after year 9 rather than after year 1.
		Recordset nf = PublicResource.query("select zhuanlind, guanfei from fy_nf where aj_ajxxb_id = ? order by zhuanlind + 0", id);
		// Ten annual-fee rows are expected, the first at 90 and the last at 300 after this entry.
		assertEquals(10, nf.size());
		assertEquals(90.0, Double.parseDouble(nf.get(0).getValue("guanfei")), 0.001);
		assertEquals(300.0, Double.parseDouble(nf.get(9).getValue("guanfei")), 0.001);
		// paying from year 3 of a 2020 filing: every remaining year is reduced by 70 percent
		ajax("020000362", "record:aj_ajxxb_id", id, "record:feijianbl", "70", "record:shenqingr", "20200315",
				"record:nianfeisnd", "3");
		// Year 7 must then hold 600.
		assertEquals(600.0, Double.parseDouble(PublicResource.query("select guanfei from fy_nf where aj_ajxxb_id = ? and zhuanlind = '7'",
				id).get(0).getValue("guanfei")), 0.001);
	}

	@Test
	public void aRoleHoldingOnlyLongerFunctionIdsHasNotTheCaseRightsTheyContain() throws Exception {
		DataBus aj = newCase("01");
		String id = aj.getValue("aj_ajxxb_id");
		Map<String, Object> own = new HashMap<String, Object>();
		// The new user's role holds only the ids 03, 0307011 and 03010612.
		String role = LoginTest.userWithRole(session, own, "q" + RUN, "03,0307011,03010612");
		String[] view = { "primary-key:aj_ajxxb_id", id, "primary-key:aj_ajxxb_qt_id", aj.getValue("aj_ajxxb_qt_id"),
				"record:anjuanlx", "01" };
		// every case (030701), the case rights (030106) and the fees (0301061) are not held through 0307011 and 03010612
		assertEquals("false", ajax(own, "020000338", "select-key:aj_ajxxb_id", id).getRecord("record").getValue("flag"));
		assertEquals("false", ajax(own, "020100305").getRecord("record").getValue("flag"));
		assertNull(ajax(own, "020000304", view).getRecord("record").getValue("fy"));
		// Changed through the admin session; the user's next calls see the new rights without
		// logging in again.
		ajax("080000306", "record:role_id", role, "record:role_funtions", "03,030701,030106,0301061");
		assertEquals("true", ajax(own, "020000338", "select-key:aj_ajxxb_id", id).getRecord("record").getValue("flag"));
		assertEquals("true", ajax(own, "020100305").getRecord("record").getValue("flag"));
		assertEquals("fy", ajax(own, "020000304", view).getRecord("record").getValue("fy"));
	}
}
