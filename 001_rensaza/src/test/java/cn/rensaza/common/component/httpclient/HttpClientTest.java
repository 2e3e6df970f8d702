package cn.rensaza.common.component.httpclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.httpclient.request.AjaxRequest;
import cn.rensaza.common.component.httpclient.request.HtmlRequest;
import cn.rensaza.common.component.httpclient.request.XmlRequest;
import cn.rensaza.common.component.httpclient.response.FileResponse;
import cn.rensaza.common.component.httpclient.response.XmlResponse;
import cn.rensaza.common.component.httpclient.response.ZipFileResponse;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The framework's client against the web application (web.xml: LoginCheckFilter, TxnServlet) in an
 * embedded Jetty, run from the web application folder on the database of scripts/db.sh.
 */
public class HttpClientTest {

	private static Server jetty;
	private static String url;
	private static HttpClient client;
	// a case of its own for each run (aj_ajxxb_id is 16 long)
	private static final String CASE = "HCA" + System.currentTimeMillis();

	@BeforeClass
	public static void start() throws Exception {
		jetty = new Server(0);
		jetty.setHandler(new WebAppContext(".", "/"));
		jetty.start();
		url = "http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/";
		client = HttpClient.getInstance(url, "admin", "admin", true);
	}

	@AfterClass
	public static void stop() throws Exception {
		jetty.stop();
	}

	@Test
	public void formAjaxAndXmlRequestsRunTransactions() throws Exception {
		HtmlRequest add = new HtmlRequest();
		add.addElement("record:aj_ajxxb_id", CASE);
		add.addElement("record:zaixiansqh", "CN1");
		assertEquals("000000", client.callService("020000503", add).getErrCode());

		DataBus data = new DataBus();
		data.getOrCreateRecord("record").setValue("aj_ajxxb_id", CASE);
		data.getOrCreateRecord("record").setValue("zaixiansqh", "US 2&<3>");
		data.getOrCreateRecord("record").setValue("zaixiansqgb", "美国 +%");
		XmlRequest xml = new XmlRequest();
		xml.addElements(data);
		assertEquals("000000", client.callService("020000503", xml).getErrCode());

		AjaxRequest list = new AjaxRequest();
		list.addElement("select-key:aj_ajxxb_id", CASE);
		XmlResponse reply = client.callService("020000501", list);
		assertEquals("000000", reply.getErrCode());
		assertEquals(2, reply.getResult().getRecordset("record").size());

		data = new DataBus();
		data.getOrCreateRecord("select-key").setValue("aj_ajxxb_id", CASE);
		data.getOrCreateRecord("select-key").setValue("zaixiansqh", "US 2&<3>");
		xml = new XmlRequest();
		xml.addElements(data);
		Recordset rows = client.callService("020000501", xml).getResult().getRecordset("record");
		assertEquals(1, rows.size());
		assertEquals("美国 +%", rows.get(0).getValue("zaixiansqgb"));
	}

	@Test
	public void downloadsAFileAndAZipOfFiles() throws Exception {
		String[] names = { CASE + "-申请书", CASE + "-说明书" };
		for (String name : names) {
			AjaxRequest add = new AjaxRequest();
			add.addElement("record:aj_ajxxb_id", CASE);
			add.addElement("record:fileName", name + ".txt");
			assertEquals("000000", client.callService("020000404new", add).getErrCode());
			// the file where an upload puts it
			FileUtil.saveFile(PathPool.getUserPath("admin", null, null, name + ".txt"), name, "UTF-8");
		}
		AjaxRequest list = new AjaxRequest();
		list.addElement("select-key:aj_ajxxb_id", CASE);
		Recordset files = client.callService("020000401", list).getResult().getRecordset("fileRecord");
		assertEquals(2, files.size());

		HtmlRequest one = new HtmlRequest();
		one.addElement("select-key:wj_wjxx_id", files.get(0).getValue("wj_wjxx_id"));
		FileResponse file = client.download("020000405", one);
		assertEquals(files.get(0).getValue("wenjianmc"), new String(file.getData(), "UTF-8"));

		HtmlRequest all = new HtmlRequest();
		all.addElement("select-key:wj_wjxx_id", files.get(0).getValue("wj_wjxx_id") + "," + files.get(1).getValue("wj_wjxx_id"));
		all.addElement("select-key:wofangwh", "A,B");
		all.addElement("select-key:qianzhangbj", "00,00");
		File dir = Files.createTempDirectory("zip").toFile();
		ZipFileResponse zip = client.downloadMultiFile("020000410", all, dir.getPath() + "/");
		assertEquals(2, zip.getFileList().size());
		String name = files.get(1).getValue("wenjianmc");
		assertEquals(name, FileUtil.readFile(new File(dir, "B-" + name + ".txt"), "UTF-8"));
	}

	@Test
	public void uploadsAFileThatDownloadsBackTheSame() throws Exception {
		String aj = "HCB" + CASE.substring(3);
		byte[] data = { 0, -1, '\r', '\n', '-', '-', (byte) 0xe4, 'x', 0 };
		AjaxRequest add = new AjaxRequest();
		add.addElement("record:aj_ajxxb_id", aj);
		add.addUploadFile("file", "/client/dir/" + aj + "-附件.bin", data, "UTF-8");
		assertEquals("000000", client.callService("020000404new", add).getErrCode());

		AjaxRequest list = new AjaxRequest();
		list.addElement("select-key:aj_ajxxb_id", aj);
		Recordset files = client.callService("020000401", list).getResult().getRecordset("fileRecord");
		assertEquals(aj + "-附件", files.get(0).getValue("wenjianmc"));
		HtmlRequest one = new HtmlRequest();
		one.addElement("select-key:wj_wjxx_id", files.get(0).getValue("wj_wjxx_id"));
		assertArrayEquals(data, client.download("020000405", one).getData());
	}

	@Test
	public void failingCallsBringBackTheServersError() throws Exception {
		AjaxRequest get = new AjaxRequest();
		get.addElement("primary-key:aj_yxq_id", "none");
		XmlResponse reply = client.callService("020000504", get);
		assertEquals("100713", reply.getErrCode());
		assertTrue(reply.getErrDesc(), reply.getErrDesc().contains("没有查到记录"));

		get = new AjaxRequest();
		get.addElement("primary-key:aj_yxq_id", "");
		assertEquals("100711", client.callService("020000504", get).getErrCode());

		// a download whose transaction fails answers with the reply page, not a file
		HtmlRequest one = new HtmlRequest();
		one.addElement("select-key:wj_wjxx_id", "none");
		assertEquals("100713", client.download("020000405", one).getErrCode());

		// a .do reply's error text holding quotes (a duplicate key) is read to its end
		HtmlRequest log = new HtmlRequest();
		log.addElement("record:txn_flow_id", CASE);
		log.addElement("record:txn_sn", "1");
		assertEquals("000000", client.callService("0600004003", log).getErrCode());
		String desc = client.callService("0600004003", log).getErrDesc();
		assertTrue(desc, desc.contains(CASE + "-1\\u0027 for key"));

		try {
			HttpClient.getInstance(url, "nobody", "x", true).callService("020000501", new AjaxRequest());
			fail();
		} catch (TxnException e) {
			assertEquals("HTTP98", e.getErrCode());
			assertTrue(e.getMessage(), e.getMessage().contains("TXN102"));
		}
	}
}
