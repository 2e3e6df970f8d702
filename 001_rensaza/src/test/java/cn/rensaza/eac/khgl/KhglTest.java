/*
 * Checks customer, fee definition, overdue record, applicant, agent and customer file transactions
 * through the front controller. Every call goes through ajax, which posts name/value fields to
 * "/txn" plus a code plus ".ajax" and parses the XML reply into a DataBus. Most calls use the
 * admin session logged in once in start, and the role test adds a second session for its own user.
 * RUN suffixes keep ids and names distinct from rows left by earlier runs in the shared database.
 */
package cn.rensaza.eac.khgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.rensaza.app.login.LoginTest;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Customers through the front controller and its container on MariaDB
 */
public class KhglTest {

	/**
	 * Filled by the admin login in start and used by the one-argument ajax overload.
	 */
	private static Map<String, Object> session = new HashMap<String, Object>();
	private static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L, 36);

	@BeforeClass
	public static void start() throws Exception {
		LoginTest.start();
		assertTrue(LoginTest.call("/login.do", session, "username", "admin", "password", "admin").contains("'000000'"));
	}

	static DataBus ajax(String code, String... fields) throws Exception {
		return ajax(session, code, fields);
	}

	/**
	 * Takes an explicit session so a test can act as a user other than admin.
	 */
	static DataBus ajax(Map<String, Object> session, String code, String... fields) throws Exception {
		return new XmlParser().parser(LoginTest.call("/txn" + code + ".ajax", session, fields));
	}

	@Test
	public void aNewCustomerGetsASerialNumberAndTheAgencyAsPayer() throws Exception {
		// Given the placeholder text "系统自动生成或自定义" as the id, the server assigns one; the reply's
		// id must be "KH" followed by four or more digits, e.g. "KH0001".
		DataBus reply = ajax("01a000201", "khjbxx:kh_jbxxb_id", "系统自动生成或自定义", "khjbxx:kehuqczw", "甲" + RUN);
		String id = reply.getRecord("result").getValue("kh_jbxxb_id");
		assertTrue(id, id.matches("KH\\d{4,}"));
		DataBus kh = ajax("01a000203", "primary-key:kh_jbxxb_id", id).getRecord("khjbxx");
		assertEquals("甲" + RUN, kh.getValue("kehuqczw"));
		// Without a payer in the request, the saved customer carries the agency name as payer and
		// registration state "01".
		assertEquals("北京示例专利代理事务所", kh.getValue("jiaofeir"));
		assertEquals("01", kh.getValue("dengjizt"));
	}

	@Test
	public void customerNumbersAndNamesAreCheckedForDuplicates() throws Exception {
		assertEquals("000000", ajax("01a000201", "khjbxx:kh_jbxxb_id", "D" + RUN, "khjbxx:kehuqczw", "乙" + RUN,
				"khjbxx:jiaofeir", "自付").getValue("error-code"));
		// Reusing an existing customer id is refused with the transaction's own code plus "_001".
		assertEquals("01a000201_001", ajax("01a000201", "khjbxx:kh_jbxxb_id", "D" + RUN).getValue("error-code"));
		// The name check returns the existing name under "cxt", and gives no "cxt" at all for an
		// unused name.
		assertEquals("乙" + RUN, ajax("01a000207", "record:kehuqczw", "乙" + RUN).getRecord("cxt").getValue("kh"));
		assertNull(ajax("01a000207", "record:kehuqczw", "丙" + RUN).getValue("cxt"));
	}

	@Test
	public void feeDefinitionsComputeTheAmountAndCopyWithNewKeys() throws Exception {
		String from = "F" + RUN, to = "G" + RUN;
		ajax("01a000201", "khjbxx:kh_jbxxb_id", from);
		ajax("01a000201", "khjbxx:kh_jbxxb_id", to);
		// The remark's CR LF comes back as a single space: "新申请\r\n|代理" becomes "新申请 |代理".
		ajax("01khfydy001", "record:kh_jbxxb_id", from, "record:anjuanlx", "01", "record:beizhu", "新申请\r\n|代理",
				"fy_fdmx:fy_fxdy_id", "fmnf04", "fy_fdmx:xishu", "1.5", "fy_fdmx:tiaozhengje", "20");
		String def = ajax("01khfydy002", "select-key:kh_jbxxb_id", from).getRecord("record").getValue("kh_khfydy_id");
		DataBus reply = ajax("01khfydy003", "record:kh_khfydy_id", def);
		assertEquals("新申请 |代理", reply.getRecord("record").getValue("beizhu"));
		assertEquals("1,200.00", reply.getRecord("fy_fdmx").getValue("biaozhunje"));
		// The figures match the standard amount times the coefficient plus the adjustment:
		// 1,200.00 × 1.5 + 20 = 1,820.00.
		assertEquals("1,820.00", reply.getRecord("fy_fdmx").getValue("shijije"));

		DataBus copied = ajax("01khfydy006", "record:kh_jbxxb_id", to, "record:kh_jbxxb_id_copy", from);
		assertEquals(copied.getValue("error-desc"), "000000", copied.getValue("error-code"));
		ajax("01khfydy006", "record:kh_jbxxb_id", to, "record:kh_jbxxb_id_copy", to);
		Recordset copies = ajax("01khfydy002", "select-key:kh_jbxxb_id", to).getRecordset("record");
		assertEquals(1, copies.size());
		String copy = copies.get(0).getValue("kh_khfydy_id");
		// The copy gets a new key but keeps the detail lines, so its actual amount is again
		// 1,820.00.
		assertNotEquals(def, copy);
		assertEquals("1,820.00", ajax("01khfydy003", "record:kh_khfydy_id", copy).getRecord("fy_fdmx").getValue("shijije"));
	}

	@Test
	public void overdueRecordsFollowTheRulesAndTheCancelledOnesDrop() throws Exception {
		String sqr = "R" + RUN;
		// An unknown case id is refused before anything is saved.
		assertEquals("获取申请人信息错误", ajax("01d000105", "record:aj_ajxxb_id", "none" + RUN, "record:kehuyq", "x")
				.getValue("error-code"));
		for (String yq : new String[] { "新案确认", "答复提前" })
			ajax("01c000101", "select-key:kh_jbxxb_id", sqr, "record:kehuyq", yq, "record:youxiaobj", "01", "record:biaoji", "01");
		Recordset rows = ajax("01d000100", "select-key:kh_jbxxb_id", sqr).getRecordset("record");
		assertEquals(2, rows.size());
		assertEquals("01", rows.get(1).getValue("youxiaobj"));
		assertEquals("01", rows.get(1).getValue("biaoji"));
		// Deletes the first of the two records, leaving only row 1 for the listings below.
		ajax("01d000107", "primary-key:kh_khyq_id", rows.get(0).getValue("kh_khyq_id"));
		// only valid ones are listed, and those listed in kh_khyq_id are left out
		DataBus left = ajax("01d000104", "select-key:kh_jbxxb_id", sqr, "select-key:kh_khyq_id", "x");
		assertEquals(rows.get(1).getValue("kh_khyq_id"), left.getRecord("record").getValue("kh_khyq_id"));
		left = ajax("01d000104", "select-key:kh_jbxxb_id", sqr, "select-key:kh_khyq_id", rows.get(1).getValue("kh_khyq_id"));
		// Excluding the one remaining id leaves a record count of "0".
		assertEquals("0", left.getRecord("attribute-node").getValue("record_record-number"));
	}

	@Test
	public void applicantsAndTheirOverdueRecordsAreFoundByTheCustomer() throws Exception {
		String kh = "J" + RUN;
		ajax("01a000201", "khjbxx:kh_jbxxb_id", kh, "khjbxx:kehujc", "简" + RUN);
		String sqr = ajax("01f000101", "record:xingming", "丁" + RUN, "record:kh_jbxxb_id", kh, "record:kehuxglx", "01")
				.getRecord("record").getValue("kh_khxgxxb_id");
		// one row a page, so the count statement runs too
		DataBus found = ajax("01f000110", "select-key:kehuxglx", "01", "select-key:kehujc", "简" + RUN,
				"attribute-node:record_page-row", "1");
		assertEquals(found.getValue("error-desc"), "000000", found.getValue("error-code"));
		assertEquals(sqr, found.getRecord("record").getValue("kh_khxgxxb_id"));
		ajax("01c000101", "select-key:kh_jbxxb_id", sqr, "record:kehuyq", "新案确认", "record:youxiaobj", "01");
		found = ajax("01d0001001", "select-key:kh_jbxxb_id", kh, "attribute-node:record_page-row", "1");
		assertEquals(found.getValue("error-desc"), "000000", found.getValue("error-code"));
		assertEquals("新案确认", found.getRecord("record").getValue("kehuyq"));
	}

	@Test
	public void aChineseCustomerWithoutAProvinceCountsInTheAddressStatistics() throws Exception {
		// The count is read before and after, so other customers already in the database don't
		// affect the check.
		int before = Integer.parseInt(ajax("01a000125").getRecord("kh_count").getValue("kh_count"));
		// Only the city is set, with no province, and the customer must still be counted.
		ajax("01a000201", "khjbxx:kh_jbxxb_id", "P" + RUN, "khjbxx:guojia", "CN", "khjbxx:shiqx", "110100",
				"khjbxx:youxiaobj", "01");
		assertEquals(before + 1, Integer.parseInt(ajax("01a000125").getRecord("kh_count").getValue("kh_count")));
	}

	@Test
	public void anAgentIsLinkedToOneUserOnly() throws Exception {
		String user = "a" + RUN;
		assertEquals("000000", ajax("01b000101", "record:xingming", "甲" + RUN, "record:user_id", user).getValue("error-code"));
		// A second agent for the same user is refused with a description containing "该机构用户已被关联".
		DataBus again = ajax("01b000101", "record:xingming", "乙" + RUN, "record:user_id", user);
		assertTrue(again.getValue("error-desc"), again.getValue("error-desc").contains("该机构用户已被关联"));
		// The check then reports "true" for a user who is already linked.
		assertEquals("true", ajax("01bc00105", "record:user_id", user).getRecord("record").getValue("exist"));
	}

	@Test
	public void leavingOutOverdueRecordsKeepsTheLaterPagesInTheCount() throws Exception {
		String sqr = "Y" + RUN;
		for (String yq : new String[] { "新案确认", "答复提前", "其他" })
			ajax("01c000101", "select-key:kh_jbxxb_id", sqr, "record:kehuyq", yq, "record:youxiaobj", "01");
		DataBus page = ajax("01d000104", "select-key:kh_jbxxb_id", sqr, "select-key:kh_khyq_id", "x",
				"attribute-node:record_page-row", "2");
		// Two rows come back on the page, but the record number is 3, the total across all pages.
		assertEquals(2, page.getRecordset("record").size());
		assertEquals("3", page.getRecord("attribute-node").getValue("record_record-number"));
	}

	@Test
	public void theFeesOfACustomerAreShownOnlyToRolesGivenTheirWholeFunctionId() throws Exception {
		String kh = "Q" + RUN;
		ajax("01a000201", "khjbxx:kh_jbxxb_id", kh);
		Map<String, Object> own = new HashMap<String, Object>();
		String role = LoginTest.userWithRole(session, own, "w" + RUN, "02,020104,02010412");
		// the customer fees (0201041) are not held through 02010412
		assertNull(ajax(own, "01a000203", "primary-key:kh_jbxxb_id", kh).getRecord("khjbxx").getValue("fy"));
		// Granting "0201041" itself makes the customer's "fy" field appear for the same session.
		ajax("080000306", "record:role_id", role, "record:role_funtions", "02,020104,0201041");
		assertEquals("fy", ajax(own, "01a000203", "primary-key:kh_jbxxb_id", kh).getRecord("khjbxx").getValue("fy"));
	}

	@Test
	public void aNewUploadForACustomerFileIsStoredWithItsPathInTheUploadFolder() throws Exception {
		// Called with only a customer id, the reply's select-key carries a generated file id. The
		// second call gives that id and a file name.
		String id = ajax("01a000406", "select-key:kh_jbxxb_id", "W" + RUN).getRecord("select-key").getValue("kh_khwj_id");
		ajax("01a000406", "select-key:kh_khwj_id", id, "select-key:desc", "合同" + RUN + ".txt");
		// The stored path equals the admin user's upload path for that file name, as built by
		// PathPool.getUserPath.
		assertEquals(PathPool.getUserPath("admin", null, null, "合同" + RUN + ".txt"),
				ajax("01a000404", "primary-key:kh_khwj_id", id).getRecord("record").getValue("wenjianlj"));
	}
}
