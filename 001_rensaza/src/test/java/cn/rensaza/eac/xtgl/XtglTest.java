/*
 * Runs the system-settings transactions over HTTP with one admin session: the import of history
 * workbooks, the numbering scheme, the agency parameters and the enabling and disabling of storage
 * units. Workbooks are built in memory with POI and written into the upload folder, and upload()
 * then registers the file through 9910a1410 before 9910a1402 checks the rows for repeats.
 * historyRow() lays out the sheet the import reads, and imported() runs the upload, check, list
 * and clean-up steps in order and returns the listed row. Some results are read straight from
 * MariaDB over JDBC to check what the import wrote.
 */
package cn.rensaza.eac.xtgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.rensaza.app.login.LoginTest;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * System settings through the front controller and its container on MariaDB
 */
public class XtglTest {

	/**
	 * Filled by the login in start() and passed to every call.
	 */
	private static Map<String, Object> session = new HashMap<String, Object>();

	@BeforeClass
	public static void start() throws Exception {
		// The server has to be started before the login request.
		LoginTest.start();
		assertTrue(LoginTest.call("/login.do", session, "username", "admin", "password", "admin").contains("'000000'"));
	}

	static DataBus ajax(String code, String... fields) throws Exception {
		return new XmlParser().parser(LoginTest.call("/txn" + code + ".ajax", session, fields));
	}

	/** writes the history workbook to a file and registers it as the upload of 9910a1410 */
	private static File upload(HSSFWorkbook wb) throws Exception {
		// The upload folder is created first, because createTempFile fails if its directory does
		// not exist.
		new File(PathPool.getUploadFilePath()).mkdirs();
		// createTempFile gives each workbook a unique name, lishi<number>.xls.
		File file = File.createTempFile("lishi", ".xls", new File(PathPool.getUploadFilePath()));
		FileOutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		// The fixed file id and code LSSJMB register the path as the history upload; the import
		// reads whatever file was registered last.
		ajax("9910a1410", "select-key:wj_wjxx_id", "0C6S1D17ZHLILSSJMB", "select-key:desc", file.getPath(),
				"select-key:wenjianbm", "LSSJMB");
		return file;
	}

	@Test
	public void historicalRowsFromExcelBecomeACaseWithReducedAnnualFees() throws Exception {
		// id keeps a test's rows apart, and aj is the case id the import is expected to give the
		// row.
		String id = "T" + System.currentTimeMillis() % 1000000, aj = "AJ" + id + "_Excel";
		// a utility model filed 20050110, fees due from year 2, 85% reduction: before 2010 only the first three years are reduced
		String[] row = { id, "LS" + id, "01", "2005100001", "2005/01/10", "02-实用新型", "历史实用新型" };
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet("zhuanli");
		sheet.createRow(0).createCell(0).setCellValue("历史案卷");
		sheet.createRow(1).createCell(0).setCellValue("zhuanli_id");
		HSSFRow r = sheet.createRow(2);
		for (int i = 0; i < row.length; i++)
			r.createCell(i).setCellValue(row[i]);
		// Columns 25 to 30 of the data row carry the fee values described above.
		String[] fees = { "85", "1", "2", "", "", "1" };
		for (int i = 0; i < fees.length; i++)
			r.createCell(25 + i).setCellValue(fees[i]);
		File file = upload(wb);
		// The same check answers false and then true, so the first check is what makes the rows
		// count as repeats on the second call.
		assertEquals("false", ajax("9910a1402").getRecord("result_set").getValue("isCf"));
		assertEquals("true", ajax("9910a1402").getRecord("result_set").getValue("isCf"));
		// Both steps must return 000000, and the description is shown as the message on failure.
		for (String code : new String[] { "9910a1403", "9910a1405" }) {
			DataBus reply = ajax(code);
			assertEquals(reply.getValue("error-desc"), "000000", reply.getValue("error-code"));
		}
		Connection conn = DriverManager.getConnection("jdbc:mariadb://localhost:3306/rensaza", "rensaza", "rensaza");
		// The slashed filing date must be stored as eight digits, and the type "02-实用新型" as its
		// code 02.
		ResultSet rs = conn.createStatement().executeQuery("select shenqingr, zhuanlilx from aj_ajxxb where aj_ajxxb_id = '" + aj + "'");
		assertTrue(rs.next());
		assertEquals("20050110", rs.getString(1));
		assertEquals("02", rs.getString(2));
		rs = conn.createStatement().executeQuery("select zhuanlind, guanfei, yingjiaorq from fy_nf where aj_ajxxb_id = '" + aj
				+ "' order by zhuanlind");
		// Years 2 and 3 carry the reduced amount and year 4 the full one, each due one year after
		// the last.
		String[] expect = { "2 90.000 20060110", "3 90.000 20070110", "4 900.000 20080110" };
		for (String e : expect) {
			assertTrue(rs.next());
			assertEquals(e, rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3));
		}

		// Removes the imported case, and the query below must then find no row for it.
		ajax("9910a1404", "record:aj_ajxxb_id", aj);
		assertFalse(conn.createStatement().executeQuery("select 1 from aj_ajxxb where aj_ajxxb_id = '" + aj + "'").next());
		conn.close();
		DataBus back = ajax("9910a1401", "select-key:wofangwh", "LS" + id).getRecord("record");
		// The listed row reports state "0" once its case has been removed.
		assertEquals("0", back.getValue("state"));
		// Deletes the workbook row by its three keys, so a later run does not see it as a repeat.
		ajax("9910a1415", "primary-key:zhuanli_id", id, "primary-key:wofangwh", "LS" + id, "primary-key:zhuanli_excel_id",
				back.getValue("zhuanli_excel_id"));
		file.delete();
	}

	@Test
	public void theSerialNumberSetHereNumbersTheNextCodesAndCases() throws Exception {
		// the numbering scheme: "ZL", the date's first four characters, the serial number in four digits
		assertEquals("000000", ajax("98000002", "record:codeitem", "value", "record:codeindex", "1", "record:codevalue", "ZL",
				"record:codelength", "0", "record:codestart", "0", "record:codeitem", "curdate", "record:codeindex", "2",
				"record:codevalue", "", "record:codelength", "4", "record:codestart", "0", "record:codeitem", "lsh",
				"record:codeindex", "3", "record:codevalue", "", "record:codelength", "4", "record:codestart", "0")
				.getValue("error-code"));
		String lshId = ajax("98000201").getRecord("record").getValue("id");
		// n falls between 5000 and 5999, so both n and n+1 stay four digits; for example, 5999
		// gives 6000.
		int n = 5000 + (int) (System.currentTimeMillis() % 1000);
		assertEquals("000000", ajax("98000202", "record:id", lshId, "record:curdata", String.valueOf(n)).getValue("error-code"));
		String code = ajax("98000099").getRecord("result").getValue("zdybmNo");
		// The code from 98000099 must end with n.
		assertTrue(code, code.endsWith(String.valueOf(n)));
		String wofangwh = ajax("020000303", "record:anjuanlx", "01").getRecord("record").getValue("wofangwh");
		// The case made next takes n+1.
		assertTrue(wofangwh, wofangwh.endsWith(String.valueOf(n + 1)));
	}

	@Test
	public void theAgencyNameAndCodeComeFromTheParameters() throws Exception {
		// The agency name and code are read from the parameters and come back in select-key.
		DataBus key = ajax("060000503").getRecord("select-key");
		assertEquals("北京示例专利代理事务所", key.getValue("zhengshumc"));
		assertEquals("11000", key.getValue("zhengshudm"));
	}

	@Test
	public void enablingAUnitGivesBackTheStatusItHadBeforeItWasDisabled() throws Exception {
		// The unit number falls between 900000 and 999999.
		String bh = String.valueOf(900000 + System.currentTimeMillis() % 100000);
		assertEquals("000000", ajax("99l0a0603", "record:baocangdwbh", bh, "record:baocangdwmc", "保藏单位" + bh,
				"record:zhuangtai", "01").getValue("error-code"));
		String id = ajax("99l0a0608", "select-key:baocangdwbh", bh).getRecord("bhrecord").getValue("wswbcdwid");
		// Disabling sets the state to "zhuxiao".
		assertEquals("000000", ajax("99l0a0606", "primary-key:wswbcdwid", id).getValue("error-code"));
		assertEquals("zhuxiao", ajax("99l0a0604", "primary-key:wswbcdwid", id).getRecord("record").getValue("zhuangtai"));
		assertEquals("000000", ajax("99l0a0607", "primary-key:wswbcdwid", id).getValue("error-code"));
		// Enabling must restore the state the unit had before, 01, and not a fixed value.
		assertEquals("01", ajax("99l0a0604", "primary-key:wswbcdwid", id).getRecord("record").getValue("zhuangtai"));
		// This final call on the same id is not checked.
		ajax("99l0a0605", "primary-key:wswbcdwid", id);
	}

	@Test
	public void aFormulaCellLeavesTheLaterValuesInTheirColumns() throws Exception {
		String id = "F" + System.currentTimeMillis() % 1000000;
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFRow r = historyRow(wb, id);
		// A formula cell in column 2 must not shift the values read from later columns.
		r.createCell(2).setCellFormula("0+1");
		r.createCell(3).setCellValue("2005100002");
		r.createCell(5).setCellValue("01-发明");
		DataBus back = imported(wb, id);
		assertEquals("2005100002", back.getValue("shenqingh"));
		assertEquals("01-发明", back.getValue("zhuanlilx"));
	}

	@Test
	public void onlyAFileInTheUploadFoldersIsTakenAsTheUpload() throws Exception {
		// The file is placed in ../runtime, outside the upload folder, so registering it must not
		// be accepted.
		File file = new File("../runtime/lishi" + System.currentTimeMillis() + ".xls");
		file.getParentFile().mkdirs();
		new FileOutputStream(file).close();
		DataBus reply = ajax("9910a1410", "select-key:wj_wjxx_id", "0C6S1D17ZHLILSSJMB", "select-key:desc", file.getPath(),
				"select-key:wenjianbm", "LSSJMB");
		// The rejected file must stay where it was.
		assertTrue(file.exists());
		file.delete();
		assertFalse("000000".equals(reply.getValue("error-code")));
	}

	@Test
	public void aCustomerGivenWithItsIdFindsItsApplicantAndEnglishTitlesKeepTheirSpaces() throws Exception {
		String id = "H" + System.currentTimeMillis() % 1000000;
		String kh = ajax("01a000201", "khjbxx:kh_jbxxb_id", "系统自动生成或自定义", "khjbxx:kehujc", "客户" + id).getRecord("result")
				.getValue("kh_jbxxb_id");
		// An applicant of type 02 under the new customer; its own id is read back below.
		ajax("01f000101", "record:xingming", "申请人" + id, "record:kh_jbxxb_id", kh, "record:kehuxglx", "02");
		String ry = ajax("01f000100", "select-key:kh_jbxxb_id", kh, "select-key:xingming", "申请人" + id).getRecord("record")
				.getValue("kh_khxgxxb_id");
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFRow r = historyRow(wb, id);
		r.createCell(7).setCellValue("Method for making tea");
		r.createCell(31).setCellValue("申请人" + id);
		// The customer column holds "<customer id>-<short name>", the same id-dash-name pattern
		// the applicant column comes back in.
		r.createCell(39).setCellValue(kh + "-客户" + id);
		// the list checks the rows first: the applicant is looked up among the customer's own people
		DataBus back = imported(wb, id);
		assertEquals("Method for making tea", back.getValue("zhuanliywmc"));
		// The applicant is found by name among the customer's people and returned as "<person
		// id>-<name>".
		assertEquals(ry + "-申请人" + id, back.getValue("diyisqr"));
	}

	/** The data row of a history workbook: sheet zhuanli, title and column rows, then zhuanli_id id and 我方文号 LSid */
	private static HSSFRow historyRow(HSSFWorkbook wb, String id) {
		HSSFSheet sheet = wb.createSheet("zhuanli");
		sheet.createRow(0).createCell(0).setCellValue("历史案卷");
		sheet.createRow(1).createCell(0).setCellValue("zhuanli_id");
		HSSFRow r = sheet.createRow(2);
		r.createCell(0).setCellValue(id);
		r.createCell(1).setCellValue("LS" + id);
		return r;
	}

	/** Uploads and imports workbook wb, reads its row id back through the list, then deletes the row and the file */
	private static DataBus imported(HSSFWorkbook wb, String id) throws Exception {
		File file = upload(wb);
		// A fresh id must not count as a repeat.
		assertEquals("false", ajax("9910a1402").getRecord("result_set").getValue("isCf"));
		// The row is read back through the list by its wofangwh, LS<id>.
		DataBus back = ajax("9910a1401", "select-key:wofangwh", "LS" + id).getRecord("record");
		// The row is deleted by its three keys before the caller checks the values, so a failed
		// assertion does not leave it behind.
		ajax("9910a1415", "primary-key:zhuanli_id", id, "primary-key:wofangwh", "LS" + id, "primary-key:zhuanli_excel_id",
				back.getValue("zhuanli_excel_id"));
		file.delete();
		return back;
	}
}
