/*
 * Drives the fee module end to end through ajax transactions of the logged-in container. Each test
 * creates its own customer and utility-model case, then builds fee sheets, annual fees, payments
 * and statements and checks the amounts and balances the server computes. customer and utilityCase
 * set up the parties, and unbilled saves a fee sheet and fetches what billing offers for it.
 * statement turns one or more offers into a statement, whose rows are then written off against the
 * customer's ordinary balance or a case's special fund. Amounts are compared as the strings the
 * replies carry, with their own decimals and grouping.
 */
package cn.rensaza.eac.fy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * Fees through the front controller and its container on MariaDB; each test makes its own customer and case
 */
public class FyTest {

	/**
	 * Filled by the login in start and reused by every call.
	 */
	private static Map<String, Object> session = new HashMap<String, Object>();

	@BeforeClass
	public static void start() throws Exception {
		LoginTest.start();
		assertTrue(LoginTest.call("/login.do", session, "username", "admin", "password", "admin").contains("'000000'"));
	}

	/**
	 * Posts name/value pairs to /txn<code>.ajax with the shared session and parses the XML reply
	 * into a DataBus.
	 */
	static DataBus ajax(String code, String... fields) throws Exception {
		return new XmlParser().parser(LoginTest.call("/txn" + code + ".ajax", session, fields));
	}

	/**
	 * The value sent as kh_jbxxb_id is a fixed text; the id actually used is read from the reply's
	 * result record. dlftz2 sets nianfeidlftz2, which appears as the customer's adjustment on
	 * annual fee sheets: "50" adds 50.
	 */
	private static String customer(String dlftz2) throws Exception {
		return ajax("01a000201", "khjbxx:kh_jbxxb_id", "系统自动生成或自定义", "khjbxx:kehujc", "费用测试", "khjbxx:nianfeidlftz2",
				dlftz2).getRecord("result").getValue("kh_jbxxb_id");
	}

	/** a case of the customer: utility model filed 20220315 with a fee reduction of 70 */
	private static String utilityCase(String kh) throws Exception {
		// Creates the case with 030000303, then saves it as patent type 02 with a filing date and
		// reduction 70, which the fee and annual fee calculations work from.
		String aj = ajax("020000303", "record:anjuanlx", "01", "record:kh_jbxxb_id", kh).getRecord("record").getValue("aj_ajxxb_id");
		ajax("020000302", "record:aj_ajxxb_id", aj, "record:kh_jbxxb_id", kh, "record:anjuanlx", "01", "record:zhuanlilx", "02",
				"record:shenqingr", "20220315", "record:feijianbl", "70", "record:dangqianzt", "S0101", "record:old_dangqianzt", "", "record:kaishijd", "K1");
		return aj;
	}

	@Test
	public void aFeeSheetIsComputedFromItsRowsAndSavedOnce() throws Exception {
		String aj = utilityCase(customer("0"));
		// Takes a new fee sheet id from 030000193.
		String fd = ajax("030000193").getRecord("record").getValue("fy_fd_id");
		// official fee with reduction 600*2*(100-70)/100; late fee item of a new sheet: none; service 3,000*0.8+200
		DataBus result = ajax("030000108", "record:feijianbl", "70",
				"fy_fdmx:fy_fxdy_id", "xxnf01", "fy_fdmx:feixianglb", "01", "fy_fdmx:biaozhunje", "600", "fy_fdmx:xishu", "2",
				"fy_fdmx:yunxufjbj", "01", "fy_fdmx:tiaozhengje", "0", "fy_fdmx:jiesuanhl", "", "fy_fdmx:zhekoul", "",
				"fy_fdmx:fy_fxdy_id", "275", "fy_fdmx:feixianglb", "01", "fy_fdmx:biaozhunje", "0", "fy_fdmx:xishu", "1",
				"fy_fdmx:yunxufjbj", "02", "fy_fdmx:tiaozhengje", "0", "fy_fdmx:jiesuanhl", "1", "fy_fdmx:zhekoul", "",
				"fy_fdmx:fy_fxdy_id", "dlf", "fy_fdmx:feixianglb", "02", "fy_fdmx:biaozhunje", "3,000.00", "fy_fdmx:xishu", "1",
				"fy_fdmx:yunxufjbj", "02", "fy_fdmx:tiaozhengje", "200", "fy_fdmx:jiesuanhl", "1", "fy_fdmx:zhekoul", "0.8")
				.getRecord("result");
		// feixianglb 01 rows count as official fee and 02 rows as service fee. The empty rate and
		// discount of the first row leave its 360 unchanged, and "3,000.00" is read with its
		// grouping comma.
		assertEquals("360.0", result.getValue("guanfeihj"));
		assertEquals("2600.0", result.getValue("dailifhj"));
		assertEquals("2960.0", result.getValue("zongjine"));

		// The saved row carries the computed 360.00 as shijije; the same array is sent twice
		// below.
		String[] save = { "operate", "ADD", "select-key:aj_ajxxb_id", aj, "record:fy_fd_id", fd, "record:aj_ajxxb_id", aj,
				"record:feidanlx", "通用", "record:zongjine", "360", "fy_fdmx:fy_fxdy_id", "xxnf01", "fy_fdmx:feixianglb", "01",
				"fy_fdmx:shijije", "360.00", "fy_fdmx:xishu", "2", "fy_fdmx:tiaozhengje", "0", "fy_fdmx:jiesuanhl", "1" };
		assertEquals("000000", ajax("030000103", save).getValue("error-code"));
		DataBus view = ajax("030000106", "primary-key:fy_fd_id", fd, "primary-key:aj_ajxxb_id", aj);
		// The header comes back with three decimals and the detail row with two.
		assertEquals("360.000", view.getRecord("record").getValue("zongjine"));
		assertEquals("360.00", view.getRecord("fy_fdmx").getValue("shijije"));
		// A second ADD for the same fee sheet id is refused.
		assertEquals("保存失败", ajax("030000103", save).getValue("error-code"));
	}

	@Test
	public void aSheetWithARowWithoutAmountIsNotSaved() throws Exception {
		String aj = utilityCase(customer("0"));
		String fd = ajax("030000193").getRecord("record").getValue("fy_fd_id");
		// The second detail row has no shijije, so the whole sheet is refused; the count below
		// shows that not even the first row is kept.
		assertEquals("保存失败", ajax("030000103", "operate", "ADD", "record:fy_fd_id", fd, "record:aj_ajxxb_id", aj,
				"record:feidanlx", "通用", "fy_fdmx:fy_fxdy_id", "xxnf01", "fy_fdmx:shijije", "180", "fy_fdmx:xishu", "1",
				"fy_fdmx:jiesuanhl", "1", "fy_fdmx:tiaozhengje", "0", "fy_fdmx:fy_fxdy_id", "275", "fy_fdmx:xishu", "1",
				"fy_fdmx:jiesuanhl", "1", "fy_fdmx:tiaozhengje", "0").getValue("error-code"));
		assertEquals("0", ajax("030000209", "select-key:fy_fd_id", fd).getRecord("attribute-node").getValue("fy_fdmx_record-number"));
	}

	@Test
	public void deletingASheetDeletesItsDetailRows() throws Exception {
		String aj = utilityCase(customer("0"));
		String fd = ajax("030000193").getRecord("record").getValue("fy_fd_id");
		ajax("030000103", "operate", "ADD", "record:fy_fd_id", fd, "record:aj_ajxxb_id", aj, "record:feidanlx", "通用",
				"fy_fdmx:fy_fxdy_id", "xxnf01", "fy_fdmx:shijije", "180", "fy_fdmx:xishu", "1", "fy_fdmx:jiesuanhl", "1",
				"fy_fdmx:tiaozhengje", "0", "fy_fdmx:fy_fxdy_id", "275", "fy_fdmx:shijije", "60", "fy_fdmx:xishu", "1",
				"fy_fdmx:jiesuanhl", "1", "fy_fdmx:tiaozhengje", "0");
		// Two detail rows exist before the delete and none after it.
		assertEquals("2", ajax("030000209", "select-key:fy_fd_id", fd).getRecord("attribute-node").getValue("fy_fdmx_record-number"));
		assertEquals("000000", ajax("030000105", "primary-key:fy_fd_id", fd).getValue("error-code"));
		assertEquals("0", ajax("030000209", "select-key:fy_fd_id", fd).getRecord("attribute-node").getValue("fy_fdmx_record-number"));
	}

	@Test
	public void annualFeesAreReducedChargedLateAndBilled() throws Exception {
		String kh = customer("50");
		String aj = utilityCase(kh);
		// error-desc is passed as the assertion message, so a failure shows the server's reason.
		DataBus made = ajax("030000503", "record:aj_ajxxb_id", aj, "record:qishind", "3", "record:nianfeisnd", "3",
				"record:feijianbl", "70", "record:zhuanlilx", "02");
		assertEquals(made.getValue("error-desc"), "000000", made.getValue("error-code"));
		Recordset years = ajax("030000501", "select-key:kh_jbxxb_id", kh).getRecordset("record");
		assertEquals(8, years.size());
		DataBus third = null;
		// Picks the third patent year from the customer's annual fee rows.
		for (DataBus y : years)
			if ("3".equals(y.getValue("zhuanlind")))
				third = y;
		// 600 × (100 − 70) / 100 = 180, and year three falls due two years after the filing date.
		assertEquals("180.00", third.getValue("guanfei"));
		assertEquals("20240315", third.getValue("yingjiaorq"));
		String nf = third.getValue("fy_nf_id");

		// paid 20240601, in the third month after the due date: 10% of the standard fee 600
		DataBus late = ajax("030000518", "record:fy_nf_id", nf, "record:zhuanlilx", "02", "record:shijiaorq", "20240601")
				.getRecord("record");
		assertEquals("60.0", late.getValue("yingjiaoznj"));
		assertEquals("true", late.getValue("zhinajinFlag"));

		// the customer confirms: a fee sheet of official 180 + late 60 and service 0 + the customer's adjustment 50
		assertEquals("000000", ajax("030000502", "record:fy_nf_id", nf, "record:kehuqr", "02", "record:aj_ajxxb_id", aj,
				"record:kh_jbxxb_id", kh, "record:guanfei", "180.00", "record:fuwuf", "0", "record:zhinajin", "60",
				"record:scfxxx", "01,02", "record:zhuanlilx", "02", "record:zhuanlind", "3").getValue("error-code"));
		String fd = ajax("030000531", "primary-key:fy_nf_id", nf).getRecord("record").getValue("fy_fd_id");
		DataBus sheet = ajax("030000106", "primary-key:fy_fd_id", fd, "primary-key:aj_ajxxb_id", aj).getRecord("record");
		// The total is 180 + 60 + 0 + 50 = 290, of which 180 + 60 = 240 are official fees.
		assertEquals("290.000", sheet.getValue("zongjine"));
		assertEquals("240.000", sheet.getValue("guanfeihj"));
		// The confirmation info for kehuqr 02 names the fee sheet just generated.
		assertTrue(ajax("030000523", "select-key:fy_nf_id", nf, "select-key:kehuqr", "02").getRecord("record")
				.getValue("info").contains(fd));
	}

	@Test
	public void paymentsClaimPrepaymentsAndKeepTheBalance() throws Exception {
		String kh = customer("0");
		String aj = utilityCase(kh);
		// The millisecond suffix keeps prepayment numbers distinct between runs.
		String yfk = "YFK" + System.currentTimeMillis();
		ajax("031000001", "record:yufukuanbh", yfk, "record:kh_jbxxb_id", kh, "record:laikuanje", "5,000.00",
				"record:zhehermb", "5,000.00");
		// a payment for the case first, so the customer's ordinary balance columns are still empty
		ajax("030000603", "record:laikuanbh", "", "record:kh_jbxxb_id", kh, "record:aj_ajxxb_id", aj, "record:laikuanlx", "02",
				"record:laikuanje", "1000", "record:zhehermb", "1000");
		// An ordinary payment (type 01) of 2,000 claimed against the 5,000 prepayment.
		DataBus lk = ajax("030000603", "record:laikuanbh", "", "record:kh_jbxxb_id", kh, "record:yufukuanbh", yfk,
				"record:laikuanlx", "01", "record:laikuanje", "2000", "record:zhehermb", "2000");
		assertEquals(lk.getValue("error-desc"), "000000", lk.getValue("error-code"));
		String bh = lk.getRecord("record").getValue("laikuanbh");
		DataBus claim = ajax("031000004", "primary-key:yufukuanbh", yfk).getRecord("record");
		// 2,000 of the 5,000 are now claimed, with claim state "2".
		assertEquals("2000.000", claim.getValue("yrenlingje"));
		assertEquals("2", claim.getValue("renlingzt"));
		DataBus balance = ajax("030000111", "select-key:kh_jbxxb_id", kh).getRecord("record");
		// yue holds only the ordinary 2,000, and zhuankuanye holds the 1,000 paid for the case.
		assertEquals("2,000.00", balance.getValue("yue"));
		assertEquals("1,000.00", balance.getValue("zhuankuanye"));

		// Changing this payment to 9,000 is refused with 余额不足, and adding a payment under an
		// existing number is refused with 增加来款失败.
		assertEquals("余额不足", ajax("030000692", "primary-key:laikuanbh", bh, "record:zhehermb", "9000",
				"record:laikuanlx", "01").getValue("error-code"));
		assertEquals("增加来款失败", ajax("030000603", "record:laikuanbh", bh, "record:kh_jbxxb_id", kh,
				"record:laikuanlx", "01", "record:laikuanje", "1", "record:zhehermb", "1").getValue("error-code"));
	}

	@Test
	public void aStatementIsWrittenOffFromTheBalanceAndRolledBack() throws Exception {
		String kh = customer("0");
		String aj = utilityCase(kh);
		// 3,000 of ordinary balance to write the statement off against.
		ajax("030000603", "record:laikuanbh", "", "record:kh_jbxxb_id", kh, "record:laikuanlx", "01", "record:laikuanje", "3000",
				"record:zhehermb", "3000");
		// Fee items of 180 and 60 on one sheet, billed on a statement of 240.
		String zd = statement(kh, "240", unbilled(kh, aj, "xxnf01", "180", "275", "60"));

		Recordset rows = ajax("030000718", "select-key:fy_zd_id", zd).getRecordset("fy_zdmx");
		assertEquals(2, rows.size());
		String[] off = { "record:fy_zd_id", zd, "record:kh_jbxxb_id", kh, "record:beizhu", "部分核销" };
		// Cloned before the loop; append returns new arrays, so off and over share only the header
		// fields.
		String[] over = off.clone();
		for (DataBus row : rows) {
			boolean fee = "xxnf01".equals(row.getValue("fy_fxdy_id"));
			String[] f = { "fy_zdmx:fy_zdmx_id", row.getValue("fy_zdmx_id"), "fy_zdmx:aj_ajxxb_id", aj, "fy_zdmx:feixiangmc", "x",
					"fy_zdmx:hexiaozt", "01", "fy_zdmx:shishouje", row.getValue("shishouje"), "fy_zdmx:hexiaoje", "0",
					"fy_zdmx:needhexiaoje" };
			// off pays 180.00 on the fee row and 20 of the other row's 60; over asks 181 against a
			// row of 180.
			off = append(append(off, f), fee ? "180.00" : "20");
			over = append(append(over, f), fee ? "181" : "0");
		}
		// The overpaying request is refused before the valid one is sent.
		assertEquals("核销失败", ajax("030000719", over).getValue("error-code"));
		assertEquals("000000", ajax("030000719", off).getValue("error-code"));
		DataBus head = ajax("030000717", "select-key:fy_zd_id", zd).getRecord("record");
		assertEquals("02", head.getValue("hexiaobj"));
		assertEquals("200.00", head.getValue("shidaoje"));
		// 180 + 20 = 200 received and 240 − 200 = 40 still owed move hexiaobj to 02; the balance
		// drops from 3,000 to 2,800.
		assertEquals("40.00", head.getValue("qiankuan"));
		assertEquals("2,800.00", ajax("030000111", "select-key:kh_jbxxb_id", kh).getRecord("record").getValue("yue"));

		// Rolling the write-off back sets hexiaobj to 01 and returns the 200 to the balance.
		ajax("030000721", "record:fy_zd_id", zd, "record:kh_jbxxb_id", kh);
		assertEquals("01", ajax("030000717", "select-key:fy_zd_id", zd).getRecord("record").getValue("hexiaobj"));
		assertEquals("3,000.00", ajax("030000111", "select-key:kh_jbxxb_id", kh).getRecord("record").getValue("yue"));
	}

	@Test
	public void deletingAStatementRowKeepsTheOtherRowsBilled() throws Exception {
		String kh = customer("0");
		String aj = utilityCase(kh);
		String fd = ajax("030000193").getRecord("record").getValue("fy_fd_id");
		ajax("030000103", "operate", "ADD", "record:fy_fd_id", fd, "record:aj_ajxxb_id", aj, "record:feidanlx", "通用",
				"fy_fdmx:fy_fxdy_id", "xxnf01", "fy_fdmx:shijije", "180", "fy_fdmx:xishu", "1", "fy_fdmx:jiesuanhl", "1",
				"fy_fdmx:tiaozhengje", "0", "fy_fdmx:fy_fxdy_id", "275", "fy_fdmx:shijije", "60", "fy_fdmx:xishu", "1",
				"fy_fdmx:jiesuanhl", "1", "fy_fdmx:tiaozhengje", "0");
		// The same select keys bill the sheet and, at the end, ask what is still offered.
		String[] bill = { "select-key:aj_ajxxb_id", aj, "select-key:fy_fd_id", fd, "select-key:kh_jbxxb_id", kh };
		DataBus unbilled = ajax("030000208", bill);
		String zd = unbilled.getRecord("fy_zd").getValue("fy_zd_id");
		String bm = "ZD" + System.currentTimeMillis();
		// Registers a letter template under a unique code, which the statement then refers to.
		ajax("060000303", "record:wenjianbm", bm, "record:wenjianmc", "对账单信函");
		String[] make = { "fy_zd:fy_zd_id", zd, "fy_zd:kh_jbxxb_id", kh, "fy_zd:wenjianbm", bm, "fy_zd:zongjine", "240" };
		// Copies seven fields of each offered row into the statement request.
		for (DataBus row : unbilled.getRecordset("fy_zdmx"))
			for (String f : new String[] { "kh_jbxxb_id", "fy_fd_id", "fy_fdmx_id", "aj_ajxxb_id", "tiaozhengje", "shijije", "shijijejsbz" })
				make = append(make, "fy_zdmx:" + f, row.getValue(f));
		assertEquals("000000", ajax("030000708", make).getValue("error-code"));

		// the primary key of a statement row is its own id
		Recordset rows = ajax("030000718", "select-key:fy_zd_id", zd).getRecordset("fy_zdmx");
		assertEquals("000000", ajax("030000705", "primary-key:fy_zdmx_id", rows.get(0).getValue("fy_zdmx_id")).getValue("error-code"));
		// the other row's fee detail stays on the statement, so it is not offered for billing again
		assertFalse(LoginTest.call("/txn030000208.ajax", session, bill).contains(rows.get(1).getValue("fy_fdmx_id")));
	}

	/**
	 * Returns a new array of a followed by b without changing a; lengths 2 and 3 give 5.
	 */
	private static String[] append(String[] a, String... b) {
		String[] r = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	/** Case aj's new fee sheet of these fee items and amounts, as billing (030000208) offers it for customer kh */
	private static DataBus unbilled(String kh, String aj, String... itemsAndAmounts) throws Exception {
		// Each item and amount pair becomes one detail row with coefficient 1, rate 1 and no
		// adjustment: "xxnf01", "180", "275", "60" gives rows of 180 and 60.
		String fd = ajax("030000193").getRecord("record").getValue("fy_fd_id");
		String[] sheet = { "operate", "ADD", "record:fy_fd_id", fd, "record:aj_ajxxb_id", aj, "record:feidanlx", "通用" };
		for (int i = 0; i < itemsAndAmounts.length; i += 2)
			sheet = append(sheet, "fy_fdmx:fy_fxdy_id", itemsAndAmounts[i], "fy_fdmx:shijije", itemsAndAmounts[i + 1],
					"fy_fdmx:xishu", "1", "fy_fdmx:jiesuanhl", "1", "fy_fdmx:tiaozhengje", "0");
		ajax("030000103", sheet);
		// The offer carries the statement header fy_zd and the fy_zdmx rows ready for billing.
		return ajax("030000208", "select-key:aj_ajxxb_id", aj, "select-key:fy_fd_id", fd, "select-key:kh_jbxxb_id", kh);
	}

	/** Bills the offered rows on the first offer's statement of customer kh (030000708); returns the statement's id */
	private static String statement(String kh, String total, DataBus... offers) throws Exception {
		// All offers go on the first offer's statement id, so with two cases the rows of both land
		// on one statement.
		String zd = offers[0].getRecord("fy_zd").getValue("fy_zd_id");
		String bm = "ZD" + System.currentTimeMillis();
		// A fresh letter template per statement, coded by the current milliseconds.
		ajax("060000303", "record:wenjianbm", bm, "record:wenjianmc", "对账单信函");
		String[] make = { "fy_zd:fy_zd_id", zd, "fy_zd:kh_jbxxb_id", kh, "fy_zd:wenjianbm", bm, "fy_zd:zongjine", total,
				"fy_zd:jiesuanhl", "1" };
		for (DataBus offer : offers)
			for (DataBus row : offer.getRecordset("fy_zdmx"))
				for (String f : new String[] { "kh_jbxxb_id", "fy_fd_id", "fy_fdmx_id", "aj_ajxxb_id", "xishu", "feixiangzk",
						"tiaozhengje", "jiesuanhl", "fy_fxdy_id", "shijije", "shijijejsbz" })
					make = append(make, "fy_zdmx:" + f, row.getValue(f));
		// Fails the calling test at once if the statement cannot be created.
		assertEquals("000000", ajax("030000708", make).getValue("error-code"));
		return zd;
	}

	@Test
	public void changingAPaymentsDateMovesTheCustomersLatestPaymentDate() throws Exception {
		String kh = customer("0");
		// The payment number is left empty and read back from the reply.
		String bh = ajax("030000603", "record:laikuanbh", "", "record:kh_jbxxb_id", kh, "record:laikuanlx", "01",
				"record:laikuanje", "1000", "record:zhehermb", "1000", "record:laikuanrq", "20260201").getRecord("record")
				.getValue("laikuanbh");
		// The edit moves the payment to an earlier date; zuijinlkr must follow it even though the
		// new date is earlier than before.
		assertEquals("000000", ajax("030000602", "record:laikuanbh", bh, "record:kh_jbxxb_id", kh, "record:laikuanlx", "01",
				"record:laikuanje", "1000", "record:zhehermb", "1000", "record:huakuanhye", "1000", "record:laikuanrq", "20260115")
				.getValue("error-code"));
		assertEquals("20260115", ajax("030000111", "select-key:kh_jbxxb_id", kh).getRecord("record").getValue("zuijinlkr"));
	}

	@Test
	public void aStatementOfTwoCasesIsRefusedWhenTheBalanceCoversOnlyOne() throws Exception {
		String kh = customer("0");
		ajax("030000603", "record:laikuanbh", "", "record:kh_jbxxb_id", kh, "record:laikuanlx", "01", "record:laikuanje", "300",
				"record:zhehermb", "300");
		// Two cases with one 180 row each, billed together on a statement of 360.
		String zd = statement(kh, "360", unbilled(kh, utilityCase(kh), "xxnf01", "180"),
				unbilled(kh, utilityCase(kh), "xxnf01", "180"));

		// each case's 180 fits the balance of 300, both together do not
		String[] off = { "record:fy_zd_id", zd, "record:kh_jbxxb_id", kh, "record:beizhu", "核销" };
		// Each row asks for a full 180.00 write-off against its own case.
		for (DataBus row : ajax("030000718", "select-key:fy_zd_id", zd).getRecordset("fy_zdmx"))
			off = append(off, "fy_zdmx:fy_zdmx_id", row.getValue("fy_zdmx_id"), "fy_zdmx:aj_ajxxb_id", row.getValue("aj_ajxxb_id"),
					"fy_zdmx:feixiangmc", "x", "fy_zdmx:hexiaozt", "01", "fy_zdmx:shishouje", "180.00", "fy_zdmx:hexiaoje", "0",
					"fy_zdmx:needhexiaoje", "180.00");
		DataBus refused = ajax("030000719", off);
		assertEquals("余额不足", refused.getValue("error-code"));
		// The refusal names the ordinary balance, and the 300 stay untouched.
		assertTrue(refused.getValue("error-desc"), refused.getValue("error-desc").contains("普通款余额不足"));
		assertEquals("300.00", ajax("030000111", "select-key:kh_jbxxb_id", kh).getRecord("record").getValue("yue"));
	}

	@Test
	public void aStatementIsWrittenOffFromTheCasesSpecialFundWhenTheCustomerHasNoOrdinaryPayment() throws Exception {
		String kh = customer("0");
		String aj = utilityCase(kh);
		// The only money is a 1,000 payment of type 02 tied to the case.
		ajax("030000603", "record:laikuanbh", "", "record:kh_jbxxb_id", kh, "record:aj_ajxxb_id", aj, "record:laikuanlx", "02",
				"record:laikuanje", "1000", "record:zhehermb", "1000");
		String zd = statement(kh, "180", unbilled(kh, aj, "xxnf01", "180"));

		String row = ajax("030000718", "select-key:fy_zd_id", zd).getRecord("fy_zdmx").getValue("fy_zdmx_id");
		DataBus done = ajax("030000719", "record:fy_zd_id", zd, "record:kh_jbxxb_id", kh, "record:beizhu", "核销",
				"fy_zdmx:fy_zdmx_id", row, "fy_zdmx:aj_ajxxb_id", aj, "fy_zdmx:feixiangmc", "x", "fy_zdmx:hexiaozt", "01",
				"fy_zdmx:shishouje", "180.00", "fy_zdmx:hexiaoje", "0", "fy_zdmx:needhexiaoje", "180.00");
		assertEquals(done.getValue("error-desc"), "000000", done.getValue("error-code"));
		// 1,000 − 180 = 820 left in the case's special fund.
		assertEquals("820.00", ajax("030000111", "select-key:kh_jbxxb_id", kh).getRecord("record").getValue("zhuankuanye"));
	}
}
