/*
 * Runs the document-handling transactions end to end over HTTP as a logged-in admin, parsing each
 * XML reply into a DataBus and checking reply codes, files on disk and database rows. start() logs
 * in once and builds a shared fixture: a customer, a case whose id goes into aj, its application
 * number SQH, and two document definitions, one with a template path (its id kept in wtsDy) and
 * one without. draft() adds a fresh cover and a filled file to that case for tests that need their
 * own. RUN is appended to names so that rows from one run can be told apart from earlier ones. All
 * tests share the case and the session, and several of them change the case or cover state, so no
 * test may assume that another has or has not run.
 */
package cn.rensaza.eac.wjgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.rensaza.app.login.LoginTest;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.dao.resource.PublicResource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Documents through the front controller and its container on MariaDB: incoming documents, notice import,
 * templates through MubanFactory, case-out packages, service rollback
 */
public class WjglTest {

	/**
	 * Passed to every call, so whatever LoginTest.call keeps between requests carries over; the
	 * login in start() must fill it before any transaction runs.
	 */
	private static Map<String, Object> session = new HashMap<String, Object>();
	/**
	 * Current millis mod 10^8 written in base 36, for example 12345678 gives "7clzi", a short tag
	 * appended to the names this run creates.
	 */
	private static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L, 36);
	/**
	 * For example, millis mod 10^8 = 12345678 gives "202412345678"; a smaller remainder yields
	 * fewer digits.
	 */
	private static final String SQH = "2024" + (System.currentTimeMillis() % 100000000L);
	private static String aj, wtsDy;

	/**
	 * Order matters: the login has to succeed before the fixture calls, and each later call reads
	 * an id from an earlier reply.
	 */
	@BeforeClass
	public static void start() throws Exception {
		LoginTest.start();
		// A successful login reply contains the quoted code '000000'; any other reply stops the
		// whole class here.
		assertTrue(LoginTest.call("/login.do", session, "username", "admin", "password", "admin").contains("'000000'"));
		String kh = ajax("01a000201", "khjbxx:kh_jbxxb_id", "系统自动生成或自定义").getRecord("result").getValue("kh_jbxxb_id");
		// The case id is read from the reply's "record"; draft() and most tests attach their data
		// to this one case.
		aj = ajax("020000303", "record:kh_jbxxb_id", kh, "record:anjuanlx", "01", "record:zhuanlizwmc", "折叠椅" + RUN)
				.getRecord("record").getValue("aj_ajxxb_id");
		// Stores SQH, state S0101 and type 01 on the case; filled templates and the notice import
		// later look for SQH.
		ajax("020000302", "record:aj_ajxxb_id", aj, "record:shenqingh", SQH, "record:dangqianzt", "S0101",
				"record:old_dangqianzt", "", "record:anjuanlx", "01", "record:zhuanlilx", "01", "record:kh_jbxxb_id", kh);
		// Code 100007 at version 1.0 with a template path; files that use it pass the code
		// "1000071.0", which is code and version joined.
		ajax("060000303", "record:leixing", "01", "record:wenjianbm", "100007", "record:wenjianmc", "委托书" + RUN,
				"record:mobanlj", "/wts.doc", "record:banbenh", "1.0");
		// No template path, and a follow-on state of S0103; the notice import matches its code
		// 200021, and filling a file with it is expected to fail template initialisation.
		ajax("060000303", "record:leixing", "01", "record:wenjianbm", "200021", "record:wenjianmc", "受理" + RUN,
				"record:houxuzt", "S0103");
		// The name carries RUN, so the lookup finds this run's definition rather than one from an
		// earlier run.
		wtsDy = ajax("060000301", "select-key:wenjianmc", "委托书" + RUN).getRecord("record").getValue("wj_wjdy_id");
	}

	/**
	 * Fields alternate name and value, and the transaction code becomes the path /txn<code>.ajax.
	 */
	static DataBus ajax(String code, String... fields) throws Exception {
		return new XmlParser().parser(LoginTest.call("/txn" + code + ".ajax", session, fields));
	}

	/** A draft file of the case under a new cover (040000407), with the template of 100007 (040000410) */
	private static String[] draft() throws Exception {
		// The nanoTime suffix keeps two drafts made in the same run apart, because this marker is
		// the only thing the next lookup has to go on.
		String t = "T" + RUN + System.nanoTime() % 1000;
		// The marker is stored as the submission time, so the range query below, with the marker
		// as both bounds, returns this cover.
		ajax("040000303", "record:aj_ajxxb_id", aj, "record:leixing", "01", "record:fawenzt", "01", "record:tijiaosj", t);
		String fw = ajax("040000301", "select-key:fromDate", t, "select-key:toDate", t).getRecord("record").getValue("wj_fwjbxx_id");
		// Creates the file of definition 100007, version 1.0, under the new cover and reads back
		// its id.
		String wj = ajax("040000407", "select-key:aj_ajxxb_id", aj, "select-key:wj_fwjbxx_id", fw, "record:wenjianbm",
				"1000071.0").getRecord("record").getValue("wj_wjxx_id");
		// Fills the file from wtsDy's template with shenqingfs 02, which writes the XML form into
		// the file's zip under ../runtime/temp/<case>/.
		assertEquals("000000", ajax("040000410", "select-key:wj_wjdy_id", wtsDy, "select-key:aj_ajxxb_id", aj,
				"select-key:wj_wjxx_id", wj, "select-key:zhuanxiefs", "01", "select-key:shenqingfs", "02").getValue("error-code"));
		// Index 0 is the cover id and index 1 is the file id; the callers rely on this order.
		return new String[] { fw, wj };
	}

	/**
	 * Returns the first entry whose name ends with suffix, decoded with charset, or null when no
	 * entry matches. A suffix of "100007.xml" also matches "100007/100007.xml".
	 */
	private static String read(ZipFile zip, String suffix, String charset) throws Exception {
		for (ZipEntry e : java.util.Collections.list(zip.entries())) {
			if (e.getName().endsWith(suffix)) {
				InputStream in = zip.getInputStream(e);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// Copies the entry byte by byte until read() returns -1, then decodes the whole
				// array at once.
				for (int b; (b = in.read()) >= 0;)
					out.write(b);
				return new String(out.toByteArray(), charset);
			}
		}
		return null;
	}

	@Test
	public void incomingLettersAreRegisteredListedAndDeleted() throws Exception {
		// The new id comes from the reply field "reslut", spelled as the transaction returns it.
		String a = ajax("04a000103", "record:shouwenlx", "01", "record:shouwenfl", "02", "record:laiwenzxm", "甲" + RUN,
				"wjrecord:wenjianmc", "委托书").getRecord("result").getValue("reslut");
		String b = ajax("04a000103", "record:shouwenlx", "01", "record:shouwenfl", "03", "record:laiwenzxm", "乙" + RUN)
				.getRecord("result").getValue("reslut");
		// Two registrations must get distinct ids.
		assertNotEquals(a, b);
		String list = LoginTest.call("/txn04a000101.ajax", session, "select-key:wj_swjbxx_id", b);
		// Listing by b's id must show only b, so the filter is by id and not by type.
		assertTrue(list, list.contains("乙" + RUN) && !list.contains("甲" + RUN));
		// Deleting with an empty id is answered with the "提示" code rather than success.
		assertEquals("提示", ajax("04a000105", "select-key:wj_swjbxx_id", "").getValue("error-code"));
		ajax("04a000105", "select-key:wj_swjbxx_id", b);
		// After the delete, a list by that id reports a record count of "0".
		assertEquals("0", ajax("04a000101", "select-key:wj_swjbxx_id", b).getRecord("attribute-node")
				.getValue("record_record-number"));
	}

	@Test
	public void aCaseOutPackageWhoseFileIsGoneFailsAndLeavesTheCoverUnsent() throws Exception {
		String[] d = draft();
		ajax("040000411", "p12:fileNo", d[1], "p12:fileType", "100007", "p12:pagenumber", "1");
		// delete() must return true, so the file's zip already exists under
		// ../runtime/temp/<case>/ at this point; removing it is what makes the packaging below
		// fail.
		assertTrue(new File("../runtime/temp/" + aj + "/" + d[1] + ".zip").delete());
		// Packaging the cover must report the packaging-failure code instead of building a partial
		// package.
		assertEquals("出案打包失败", ajax("040000704", "record:aj_ajxxb_id", aj, "record:wj_fwjbxx_id", d[0], "record:leixing", "01",
				"record:fawenzt", "01").getValue("error-code"));
		// The cover stays at fawenzt 01; a successful package sets it to 02, as the package test
		// shows.
		assertEquals("01", ajax("040000304", "primary-key:wj_fwjbxx_id", d[0]).getRecord("record").getValue("fawenzt"));
	}

	@Test
	public void aWordCaseOutWhoseFileIsGoneFailsAndLeavesTheCaseState() throws Exception {
		String[] d = draft();
		String sql = "select dangqianzt from aj_ajxxb where aj_ajxxb_id = ?";
		// The state is read first instead of being assumed, because other tests, such as the
		// preview-printing one, move the shared case on.
		String state = PublicResource.query(sql, aj).get(0).getValue("dangqianzt");
		// Points the file at a Word document that does not exist and sets its writing mode to 04,
		// neither of which any transaction here sets.
		updateFile(d[1], "zhuanxiefs = ?, wenjianst = ?", "04", "../runtime/temp/gone.doc");
		// The export, with zjflag 02, must fail with the file-export error code.
		assertEquals("出案文件导出失败", ajax("040000709", "record:aj_ajxxb_id", aj, "record:wj_fwjbxx_id", d[0], "record:zjflag", "02")
				.getValue("error-code"));
		// The failure must leave the case state exactly as it was read above.
		assertEquals(state, PublicResource.query(sql, aj).get(0).getValue("dangqianzt"));
	}

	@Test
	public void filedFormsCarryThePatentNumberTheirOwnFormCodeAndOneTotalPowerOfAttorneyNumber() throws Exception {
		// A separate customer and case, so the patent number, type 02, the total power-of-attorney
		// number and yichuanzy 1 do not disturb the shared case.
		String kh = ajax("01a000201", "khjbxx:kh_jbxxb_id", "系统自动生成或自定义").getRecord("result").getValue("kh_jbxxb_id");
		String c = ajax("020000303", "record:kh_jbxxb_id", kh, "record:anjuanlx", "01", "record:zhuanlizwmc", "椅" + RUN)
				.getRecord("record").getValue("aj_ajxxb_id");
		ajax("020000302", "record:aj_ajxxb_id", c, "record:shenqingh", SQH, "record:zhuanlih", "ZL" + SQH, "record:zongweibh",
				"WT" + RUN, "record:dangqianzt", "S0101", "record:old_dangqianzt", "", "record:anjuanlx", "01",
				"record:zhuanlilx", "02", "record:kh_jbxxb_id", kh, "record:yichuanzy", "1");
		// The applicant has its own total power-of-attorney number ZW…, distinct from the case's
		// WT…; this is what the single-tag count below tells apart.
		String sqr = ajax("01f000101", "record:xingming", "申" + RUN, "record:kh_jbxxb_id", kh, "record:kehuxglx", "01",
				"record:zongweibh", "ZW" + RUN).getRecord("record").getValue("kh_khxgxxb_id");
		// Links the applicant to case c as person type 01.
		ajax("020000103", "select-key:aj_ajxxb_id", c, "select-key:renyuanxglx", "01", "record:kh_khxgxxb_id", sqr,
				"record:xingming", "申" + RUN);
		// A fixed marker is enough here, because this cover is made only once per run.
		String t = "F" + RUN;
		ajax("040000303", "record:aj_ajxxb_id", c, "record:leixing", "01", "record:fawenzt", "01", "record:tijiaosj", t);
		String fw = ajax("040000301", "select-key:fromDate", t, "select-key:toDate", t).getRecord("record").getValue("wj_fwjbxx_id");
		// Two files of 100007 under the cover, so the forms below must not repeat the
		// power-of-attorney tag once per file.
		for (int i = 0; i < 2; i++)
			ajax("040000407", "select-key:aj_ajxxb_id", c, "select-key:wj_fwjbxx_id", fw, "record:wenjianbm", "1000071.0");
		// Each form() call registers a new definition of that code and fills it from case c as
		// XML.
		String evaluation = form(c, "100701"), deposit = form(c, "100120"), entry = form(c, "150102");
		assertTrue(evaluation, evaluation.contains("<专利号>ZL" + SQH + "</专利号>"));
		assertTrue(deposit, deposit.contains("<生物材料保藏证明 表格代码=\"100120\">"));
		// Splitting on the tag and subtracting one counts its occurrences: "a<总委托书编号>b" splits
		// into 2 parts, giving 1.
		assertEquals(entry, 1, entry.split("<总委托书编号>").length - 1);
		String request = form(c, "120101"), waiver = form(c, "100601"), transfer = form(c, "100122");
		assertEquals(request, 1, request.split("<总委托书编号>").length - 1);
		assertTrue(waiver, waiver.contains("<专利号>ZL" + SQH + "</专利号>"));
		assertTrue(transfer, transfer.contains("<申请权转让证明 表格代码=\"100122\">"));
		String reexamination = form(c, "100907"), pct = form(c, "150101");
		assertTrue(reexamination, reexamination.contains("<复审程序授权委托书>"));
		// genetic resources declared, no deposit of biological material
		assertTrue(pct, pct.replaceAll("\\s", "").contains("<以下列形式做出记载><附加>0</附加>"));
	}

	/** Sets the given columns of file wj straight in the database, where no transaction sets them */
	private static void updateFile(String wj, String set, String... values) throws Exception {
		// Connects straight to the local MariaDB with fixed credentials, outside the transactions
		// and the session.
		Connection conn = DriverManager.getConnection("jdbc:mariadb://localhost:3306/rensaza", "rensaza", "rensaza");
		// set is an SQL fragment with ? placeholders. For example, "lockflag = ?, lockuser = ?"
		// with two values binds parameters 1 and 2, and the file id binds parameter 3.
		PreparedStatement ps = conn.prepareStatement("update wj_wjxx set " + set + " where wj_wjxx_id = ?");
		for (int i = 0; i < values.length; i++) {
			ps.setString(i + 1, values[i]);
		}
		// The id always takes the parameter after the last value, so set must end before the where
		// clause.
		ps.setString(values.length + 1, wj);
		ps.executeUpdate();
		conn.close();
	}

	/** The XML that 040000433 fills from case c with a new template of code bm */
	private static String form(String c, String bm) throws Exception {
		// shenqingfs 02 gives the XML form.
		return form(c, bm, "02");
	}

	/** What 040000433 fills from case c with a new template of code bm, as XML (fs 02) or as the string form (01) */
	private static String form(String c, String bm, String fs) throws Exception {
		// Each call registers a new definition named 表<bm><RUN>. Both form tests use some of the
		// same codes in one run, so a name can match more than one definition; each has the same
		// type, code, template path and version.
		ajax("060000303", "record:leixing", "01", "record:wenjianbm", bm, "record:wenjianmc", "表" + bm + RUN,
				"record:mobanlj", "/x.doc", "record:banbenh", "1.0");
		String dy = ajax("060000301", "select-key:wenjianmc", "表" + bm + RUN).getRecord("record").getValue("wj_wjdy_id");
		// The filled text comes back in the reply's p12 record as inputString rather than being
		// written into a file.
		return ajax("040000433", "select-key:wj_wjdy_id", dy, "select-key:aj_ajxxb_id", c, "select-key:shenqingfs", fs)
				.getRecord("p12").getValue("inputString");
	}

	@Test
	public void formsAreFilledFromACaseWithoutFiles() throws Exception {
		String kh = ajax("01a000201", "khjbxx:kh_jbxxb_id", "系统自动生成或自定义").getRecord("result").getValue("kh_jbxxb_id");
		String c = ajax("020000303", "record:kh_jbxxb_id", kh, "record:anjuanlx", "01", "record:zhuanlizwmc", "凳" + RUN)
				.getRecord("record").getValue("aj_ajxxb_id");
		// The case has no files, yet every one of these forms must still be produced with its list
		// of attached files.
		assertTrue(form(c, "150102").contains("<附加文件清单"));
		assertTrue(form(c, "120101").contains("<附加文件清单"));
		assertTrue(form(c, "150101").contains("<附加文件清单"));
		assertTrue(form(c, "110101").contains("<附加文件清单"));
		assertTrue(form(c, "130101").contains("<附加文件清单"));
		// shenqingfs 01 gives the string form, made of "name:value" text instead of XML tags.
		assertTrue(form(c, "100027", "01").contains("专利代理机构名称:"));
		// Called only to register the 130002 definition; its output is not checked.
		form(c, "130002");
		// Looks the definition up again by the name form() gave it, to get its id for the next
		// transaction.
		String dy = ajax("060000301", "select-key:wenjianmc", "表130002" + RUN).getRecord("record").getValue("wj_wjdy_id");
		// 1300021.0 is code 130002 and version 1.0 joined, matching the definition form()
		// registered.
		assertEquals("000000", ajax("04a000124", "select-key:wj_wjdy_id", dy, "select-key:aj_ajxxb_id", c,
				"select-key:wenjianbm", "1300021.0", "select-key:shenqingfs", "02").getValue("error-code"));
	}

	@Test
	public void aTemplateIsFilledFromTheCaseThroughMubanFactory() throws Exception {
		String wj = draft()[1];
		// draft() has already filled this zip with shenqingfs 02, so it holds the XML form.
		ZipFile zip = new ZipFile("../runtime/temp/" + aj + "/" + wj + ".zip");
		String xml = read(zip, "100007.xml", "UTF-8");
		zip.close();
		// The title and SQH both come from the case built in start().
		assertTrue(xml, xml.contains("<委托代办发明名称>折叠椅" + RUN + "<") && xml.contains("<委托代办发明专利申请号>" + SQH + "<"));
		// paper filing (01) gives the string form; a notice code has no template class
		ajax("040000410", "select-key:wj_wjdy_id", wtsDy, "select-key:aj_ajxxb_id", aj, "select-key:wj_wjxx_id", wj,
				"select-key:zhuanxiefs", "01", "select-key:shenqingfs", "01");
		// The file is opened again because the second fill rewrote the zip.
		zip = new ZipFile("../runtime/temp/" + aj + "/" + wj + ".zip");
		// The string form begins with the invention-name field and ends each value with ";".
		assertTrue(read(zip, "100007.xml", "UTF-8").startsWith("发明名称:折叠椅" + RUN + ";"));
		zip.close();
		String slDy = ajax("060000301", "select-key:wenjianmc", "受理" + RUN).getRecord("record").getValue("wj_wjdy_id");
		// Filling from the 200021 definition must be answered with the template-initialisation
		// error code.
		assertEquals("初始化模板异常", ajax("040000410", "select-key:wj_wjdy_id", slDy, "select-key:aj_ajxxb_id", aj,
				"select-key:wj_wjxx_id", wj, "select-key:zhuanxiefs", "01", "select-key:shenqingfs", "02").getValue("error-code"));
	}

	@Test
	public void anInvalidationRequestNamesItsRequesterNotThePatentHolder() throws Exception {
		String wj = draft()[1];
		// The template path is set through zhijianmblj instead of mobanlj.
		ajax("060000303", "record:leixing", "01", "record:wenjianbm", "101001", "record:wenjianmc", "无效" + RUN,
				"record:zhijianmblj", "/wx.doc", "record:banbenh", "1.0");
		String wxDy = ajax("060000301", "select-key:wenjianmc", "无效" + RUN).getRecord("record").getValue("wj_wjdy_id");
		// Adds a person of type 04 to the shared case. This person stays on the case for the rest
		// of the run.
		ajax("020000107", "select-key:aj_ajxxb_id", aj, "select-key:renyuanxglx", "04", "record:xingming", "请" + RUN);
		ajax("040000410", "select-key:wj_wjdy_id", wxDy, "select-key:aj_ajxxb_id", aj, "select-key:wj_wjxx_id", wj,
				"select-key:zhuanxiefs", "01", "select-key:shenqingfs", "01");
		ZipFile zip = new ZipFile("../runtime/temp/" + aj + "/" + wj + ".zip");
		String text = read(zip, "101001.xml", "UTF-8");
		zip.close();
		// The requester field must hold the type 04 person added above; the assertion checks only
		// for that person's name.
		assertTrue(text, text.contains("请求人姓名:请" + RUN + ";"));
	}

	@Test
	public void aCaseOutPackageHoldsTheFilesAndAGbkList() throws Exception {
		String[] d = draft();
		ajax("040000411", "p12:fileNo", d[1], "p12:fileType", "100007", "p12:pagenumber", "1");
		// On success the path of the built package comes back as zippath in the reply's select-key
		// record.
		String path = ajax("040000704", "record:aj_ajxxb_id", aj, "record:wj_fwjbxx_id", d[0], "record:leixing", "01",
				"record:fawenzt", "01").getRecord("select-key").getValue("zippath");
		ZipFile zip = new ZipFile(path);
		String list = read(zip, "list.xml", "GBK");
		// list.xml is decoded as GBK and must declare that encoding itself, besides naming the
		// case title and the file's XML.
		assertTrue(list, list.contains("encoding=\"GBK\"") && list.contains("<FAMINGMC>折叠椅" + RUN + "</FAMINGMC>")
				&& list.contains("<WENJIANBZ>100007.xml</WENJIANBZ>"));
		// Each file's XML sits in a folder named after its code.
		assertNotNull(read(zip, "100007/100007.xml", "UTF-8"));
		zip.close();
		// A packaged cover moves from fawenzt 01 to 02.
		assertEquals("02", ajax("040000304", "primary-key:wj_fwjbxx_id", d[0]).getRecord("record").getValue("fawenzt"));
	}

	@Test
	public void aNoticePackageIsImportedOnlyOnce() throws Exception {
		String name = "tz" + RUN + ".zip";
		new File("../runtime/upload").mkdirs();
		// The package links to the shared case through SQH and to the definition made in start()
		// through notice code 200021.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream("../runtime/upload/" + name));
		out.putNextEntry(new ZipEntry("list.xml"));
		out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><TZ><FAWENXLH>" + RUN + "</FAWENXLH><TONGZHISXJ><SHUXINGXX>"
				+ "<SHENQINGH>" + SQH + "</SHENQINGH><TONGZHISBM>200021</TONGZHISBM><TONGZHISMC>受理通知书</TONGZHISMC>"
				+ "<FAWENR>20240120</FAWENR></SHUXINGXX></TONGZHISXJ></TZ>").getBytes("UTF-8"));
		// A scan folder holding one image whose content is just the four-byte little-endian TIFF
		// header.
		out.putNextEntry(new ZipEntry("GA" + RUN + "/000001.tif"));
		out.write(new byte[] { 'I', 'I', '*', 0 });
		out.close();
		String[] req = { "record:filepath", "../runtime/upload/" + name, "record:filename", name, "record:flag", "02" };
		// The first import has to succeed before either check below means anything.
		assertEquals("000000", ajax("04a000815", req).getValue("error-code"));
		// The serial-number check now finds RUN from the imported package and answers with the
		// duplicate-serial message.
		assertEquals("发文序列号重复，是否确定继续添加？", ajax("04a100823", "select-key:fawenxlh", RUN).getRecord("record").getValue("msg"));
		// The same request again is refused as an already-imported package.
		assertEquals("对不起，此包已经导入，不能重复操作", ajax("04a000815", req).getValue("error-code"));
		// A non-zip name is rejected with the format-error code before any file is read.
		assertEquals("导入格式错误", ajax("04a000815", "record:filepath", "x", "record:filename", "x.txt").getValue("error-code"));
	}

	@Test
	public void serviceRollbackAndCancelSetTheStateOfEveryListedDocument() throws Exception {
		String[] id = new String[2];
		// Each cover starts at fawenzt 02 and is given its own wenjianlb marker, which the
		// 040000501 lookup uses to find its id.
		for (int i = 0; i < 2; i++) {
			ajax("040000303", "record:aj_ajxxb_id", aj, "record:fasongdx", "03", "record:fawenzt", "02",
					"record:wenjianlb", "回退" + RUN + i, "record:tijiaosj", "20240401");
			id[i] = ajax("040000501", "select-key:wenjianlb", "回退" + RUN + i).getRecord("record").getValue("wj_fwjbxx_id");
		}
		// Both ids are passed as one comma-joined value, and both covers must move to 03.
		ajax("040000502", "record:wj_fwjbxxb_id", id[0] + "," + id[1], "record:jichughh", "EMS" + RUN);
		for (String f : id)
			assertEquals("03", ajax("040000304", "primary-key:wj_fwjbxx_id", f).getRecord("record").getValue("fawenzt"));
		// Sets only the first cover back to 01; the second keeps 03.
		ajax("040000505", "record:wj_fwjbxx_id", id[0], "record:fawenzt", "01");
		assertEquals("01", ajax("040000304", "primary-key:wj_fwjbxx_id", id[0]).getRecord("record").getValue("fawenzt"));
	}

	@Test
	public void printingThePreviewOfANewFilingMovesTheCaseOn() throws Exception {
		// Runs on a brand-new draft cover, and afterwards the shared case must be at S0107.
		ajax("040000708", "zjrecord:wj_fwjbxx_id", draft()[0]);
		assertEquals("S0107", PublicResource.query("select dangqianzt from aj_ajxxb where aj_ajxxb_id = ?", aj).get(0)
				.getValue("dangqianzt"));
	}

	@Test
	public void aSaved100055FormLoadsBackWithItsIncorporatedDocuments() throws Exception {
		// No template path is set, so the form is loaded and saved through 040010424 and 040010423
		// only.
		ajax("060000303", "record:leixing", "01", "record:wenjianbm", "100055", "record:wenjianmc", "并入" + RUN, "record:banbenh", "1.0");
		String wj = ajax("040000407", "select-key:aj_ajxxb_id", aj, "select-key:wj_fwjbxx_id", draft()[0], "record:wenjianbm",
				"1000551.0").getRecord("record").getValue("wj_wjxx_id");
		// one incorporated document (code 1, 权利要求书), no application files, no attachments
		ajax("040010424", "select-key:wj_wjxx_id", wj, "select-key:aj_ajxxb_id", aj, "select-key:wenjianbm", "1000551.0",
				"record:querennr1", "1", "record:querennr2", "0", "record:querennr3", "0", "record2:wenjianmc", "1");
		// Loads the saved form back with zhuanxiefs 02.
		DataBus back = ajax("040010423", "select-key:wj_wjxx_id", wj, "select-key:aj_ajxxb_id", aj,
				"select-key:wenjianbm", "1000551.0", "select-key:zhuanxiefs", "02");
		// Shows the error description as the assertion message when the code is not success.
		assertEquals(back.getValue("error-desc"), "000000", back.getValue("error-code"));
		assertEquals("1", back.getRecord("record2").getValue("wenjianmc"));
	}

	@Test
	public void aLockTakenInTheAfternoonIsShownWithItsHour() throws Exception {
		String wj = draft()[1];
		// The lock flag is 14 digits running from year to seconds, with the hour digits 15.
		updateFile(wj, "lockflag = ?, lockuser = ?", "20240315150405", "bob");
		String info = ajax("04a000128", "record:wj_wjxx_id", wj).getRecord("record").getValue("flagInfo");
		// The shown time must keep hour 15 rather than the 12-hour 03, with dashes and colons
		// added.
		assertTrue(info, info.contains("在2024-03-15 15:04:05被用户操作"));
	}

	@Test
	public void aReceiptPackageWhoseNameHasASecondDotIsImported() throws Exception {
		// The name has a second dot before .zip; the import must still succeed.
		String name = "hz" + RUN + ".v2.zip";
		new File("../runtime/upload").mkdirs();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream("../runtime/upload/" + name));
		// The package keeps its files in a folder, HZ<RUN>; the notice code 200105 has an empty
		// internal number.
		out.putNextEntry(new ZipEntry("HZ" + RUN + "/list.xml"));
		out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><TZ><TONGZHISXJ><SHUXINGXX><TONGZHISBM>200105</TONGZHISBM>"
				+ "<NEIBUBH></NEIBUBH></SHUXINGXX></TONGZHISXJ></TZ>").getBytes("UTF-8"));
		out.putNextEntry(new ZipEntry("HZ" + RUN + "/200105.xml"));
		out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><HZ></HZ>".getBytes("UTF-8"));
		out.close();
		DataBus back = ajax("040000605", "record:filename", name, "record:filepath", "../runtime/upload/" + name, "record:flag", "02");
		assertEquals(back.getValue("error-desc"), "000000", back.getValue("error-code"));
		// The import succeeds, but the empty internal number matches no outgoing cover, so the
		// reply carries the not-found message.
		assertEquals("对不起，未找到待核销的发文信息！请确认", back.getRecord("record").getValue("msg"));
	}

	@Test
	public void aCaseOutBatchGoesOnPastACoverWhoseCaseIsNotFound() throws Exception {
		// Two drafts on the same case, so the batch has two covers whose files are both filled.
		String[] d = draft(), e = draft();
		ajax("040000411", "p12:fileNo", d[1], "p12:fileType", "100007", "p12:pagenumber", "1");
		ajax("040000411", "p12:fileNo", e[1], "p12:fileType", "100007", "p12:pagenumber", "1");
		// The lists are paired by position: cover d[0] goes with the missing case "gone"+RUN, and
		// e[0] with the real case.
		DataBus back = ajax("040000704", "record:aj_ajxxb_id", "gone" + RUN + "," + aj, "record:wj_fwjbxx_id", d[0] + "," + e[0],
				"record:leixing", "01,01", "record:fawenzt", "01,01");
		// The missing case must not fail the batch as a whole.
		assertEquals(back.getValue("error-desc"), "000000", back.getValue("error-code"));
		ZipFile zip = new ZipFile(back.getRecord("select-key").getValue("zippath"));
		// The list still carries the title of the real case through e[0].
		assertTrue(read(zip, "list.xml", "GBK").contains("<FAMINGMC>折叠椅" + RUN + "</FAMINGMC>"));
		zip.close();
	}

	@Test
	public void aBatchReceiptFolderIsCopiedOnlyFromTheCpcStore() throws Exception {
		// The same receipt folder is written under both roots; only the root differs between the
		// two calls.
		String[] dirs = { "../runtime/cpc/P" + RUN, "../runtime/upload/P" + RUN };
		for (String d : dirs) {
			new File(d).mkdirs();
			FileOutputStream out = new FileOutputStream(d + "/list.xml");
			out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><TZ><TONGZHISXJ><SHUXINGXX><TONGZHISBM>200105</TONGZHISBM>"
					+ "<NEIBUBH></NEIBUBH></SHUXINGXX></TONGZHISXJ></TZ>").getBytes("UTF-8"));
			out.close();
			out = new FileOutputStream(d + "/200105.xml");
			out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><HZ></HZ>".getBytes("UTF-8"));
			out.close();
		}
		// The folder under ../runtime/cpc is read and reaches the not-found message.
		DataBus back = ajax("040000605", "record:flag", "01", "record:neibubh", "NB" + RUN, "record:tongzhisbh", "T1",
				"record:myfilepath", dirs[0]);
		assertEquals("对不起，未找到待核销的发文信息！请确认", back.getRecord("record").getValue("msg"));
		// The same contents under ../runtime/upload are answered with the code "error".
		assertEquals("error", ajax("040000605", "record:flag", "01", "record:neibubh", "NC" + RUN, "record:tongzhisbh", "T1",
				"record:myfilepath", dirs[1]).getValue("error-code"));
	}

	@Test
	public void aPdfFormThatCannotBeMarkedInTheListIsReportedWithItsPackage() throws Exception {
		String[] d = draft();
		ajax("040000411", "p12:fileNo", d[1], "p12:fileType", "100007", "p12:pagenumber", "1");
		// the file's package holds a PDF form; a cover whose case is not found gets no list.xml to mark it in
		String pkg = "../runtime/upload/pdf" + RUN + ".zip";
		new File("../runtime/upload").mkdirs();
		// The zip holds one empty entry, 100111.pdf.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(pkg));
		out.putNextEntry(new ZipEntry("100111.pdf"));
		out.close();
		// Points the file at this PDF package through daimahwj, which no transaction here sets.
		updateFile(d[1], "daimahwj = ?", pkg);
		// The raw reply string is checked, since the message sits inside a result element; updbbj
		// 01 is passed along with the single cover.
		String back = LoginTest.call("/txn040000704.ajax", session, "record:aj_ajxxb_id", "gone" + RUN, "record:wj_fwjbxx_id", d[0],
				"record:leixing", "01", "record:fawenzt", "01", "record:updbbj", "01");
		// The reply must name the file code 100007 together with the unpack-failure text.
		assertTrue(back, back.contains("=100007解压失败!</result>"));
	}
}
