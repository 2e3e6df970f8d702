/*
 * Exercises the plugin implementations through the entry points the framework uses. Business
 * classes come from TxnClassFactory and must be loaded by AsmClassLoader. XML text goes through
 * XmlParser into DataBus and Recordset, with optional DTD validation. HttpClient logs in and calls
 * an ajax transaction against a local JDK HttpServer that imitates the login and session checks.
 * The factory() helper and the register calls set up what getInstance returns before any lookup.
 */
package cn.rensaza.common.component.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.rensaza.common.component.asm.AsmClassLoader;
import cn.rensaza.common.component.classloader.TxnClassFactory;
import cn.rensaza.common.component.classloader.TxnClassFactoryImpl;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.httpclient.HttpClient;
import cn.rensaza.common.component.httpclient.HttpClientImpl;
import cn.rensaza.common.component.httpclient.request.AjaxRequest;
import cn.rensaza.common.component.httpclient.response.XmlResponse;
import cn.rensaza.common.component.httpclient.server.HttpServerFactory;
import cn.rensaza.common.component.httpclient.server.HttpServerFactoryImpl;
import cn.rensaza.common.component.security.MD5;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.util.Scanner;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * The plugin implementations, each reached the way the framework reaches it: TxnClassFactory
 * through getInstance() (TxnBroker, TableData, PluginCollection), XmlSource through XmlParser,
 * HttpClient/HttpServerFactory through HttpClient.getInstance and callService.
 */
public class PluginsTest {

	/**
	 * Registers the implementation only while getInstance() is null, so a test works whether it
	 * runs alone or after another test has registered it.
	 */
	private static TxnClassFactory factory() {
		// as InitContainer registers it before plugin.xml is loaded
		if (TxnClassFactory.getInstance() == null)
			new TxnClassFactoryImpl().register(TxnClassFactory.class.getName(), TxnClassFactoryImpl.class);
		return TxnClassFactory.getInstance();
	}

	@Test
	public void businessClassIsRewrittenAndItsReferencesFollow() throws Exception {
		Class<?> c = factory().findClass(null, "cn.rensaza.test.TxnSample");
		// The business class must come from the AsmClassLoader singleton, not from the loader that
		// loaded this test.
		assertSame(AsmClassLoader.getInstance(), c.getClassLoader());
		// FormatClazz makes the protected prepare(TxnContext) public
		assertTrue(Modifier.isPublic(c.getDeclaredMethod("prepare", TxnContext.class).getModifiers()));
		// newInstance needs the public no-argument constructor; getValue builds the nested Value,
		// so that class must resolve as well.
		assertEquals("sample", c.getMethod("getValue").invoke(c.newInstance()));
		// The nested class is loaded through the same AsmClassLoader, so the rewritten class and
		// the classes it references share one loader.
		assertSame(AsmClassLoader.getInstance(),
				AsmClassLoader.getInstance().loadClass("cn.rensaza.test.TxnSample$Value").getClassLoader());
		// framework classes stay those of the web application
		assertSame(XmlParser.class, factory().findClass(null, XmlParser.class.getName()));
		try {
			factory().findClass(null, "cn.rensaza.test.Missing");
			fail();
		} catch (TxnException e) {
			// An unknown class surfaces as a TxnException carrying code "103102" rather than
			// ClassNotFoundException.
			assertEquals("103102", e.getErrCode());
		}
	}

	@Test
	public void xmlParserReadsAttributesRecordsAndLeaves() throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plugins version=\"1\"><name> 插件 </name>"
				+ "<plugin clazz=\"a.B\"/><plugin><clazz>c.D</clazz><step index=\"1\"/></plugin><none/></plugins>";
		// Root attributes and leaf elements become values, with text trimmed (" 插件 " gives "插件").
		// Repeated elements become a Recordset, whether clazz is an attribute or a child. A nested
		// element becomes a record.
		DataBus data = XmlParser.parserXmlFile(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		assertEquals("1", data.getValue("version"));
		assertEquals("插件", data.getValue("name"));
		Recordset list = data.getRecordset("plugin");
		assertEquals(2, list.size());
		assertEquals("a.B", list.get(0).getValue("clazz"));
		assertEquals("c.D", list.get(1).getValue("clazz"));
		assertEquals("1", list.get(1).getRecord("step").getValue("index"));
		// An empty element present in the document still yields an empty, non-null Recordset.
		assertEquals(0, data.getRecordset("none").size());
		// without a declared encoding the parser's encoding (GBK by default) is used
		data = XmlParser.parserXmlFile(new ByteArrayInputStream("<a><b>中文</b></a>".getBytes("GBK")));
		assertEquals("中文", data.getValue("b"));
	}

	@Test
	public void documentIsCheckedAgainstItsDtd() throws Exception {
		// The temp file is not named plugin.dtd, so validation succeeds only if the parser uses
		// the path passed in and not the DOCTYPE system id.
		File dtd = File.createTempFile("plugin", ".dtd");
		dtd.deleteOnExit();
		FileOutputStream os = new FileOutputStream(dtd);
		os.write("<!ELEMENT plugins (plugin*)>\n<!ELEMENT plugin EMPTY>\n<!ATTLIST plugin clazz CDATA #REQUIRED>\n"
				.getBytes("UTF-8"));
		os.close();
		String head = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE plugins SYSTEM \"plugin.dtd\">";
		DataBus data = XmlParser.parserXmlFile(
				new ByteArrayInputStream((head + "<plugins><plugin clazz=\"x\"/></plugins>").getBytes("UTF-8")),
				dtd.getPath());
		assertEquals("x", data.getRecord("plugin").getValue("clazz"));
		try {
			XmlParser.parserXmlFile(new ByteArrayInputStream((head + "<plugins><plugin/></plugins>").getBytes("UTF-8")),
					dtd.getPath());
			fail();
		} catch (TxnException e) {
			// The plugin element lacks the required clazz attribute, so validation fails with code
			// "105001".
			assertEquals("105001", e.getErrCode());
		}
	}

	@Test
	public void clientLogsInThenCallsAjaxTransaction() throws Exception {
		// Port 0 lets the system pick a free loopback port; the URL later reads it back from
		// getAddress().
		com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
				new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String body = read(ex.getRequestBody());
				String path = ex.getRequestURI().getPath();
				// Default reply for any path, or for an ajax call without the session cookie.
				String reply = "<context><error-code>HTTP98</error-code><error-desc>no session</error-desc></context>";
				if (path.equals("/txn999997.do")) {
					// Login succeeds only when the body carries the MD5 digest of "pw", not the
					// plain password.
					if (body.indexOf("password=" + MD5.getMessageDigest("pw")) >= 0) {
						ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=s1; Path=/");
						reply = "<context><error-code>000000</error-code></context>";
					} else
						reply = "<context><error-code>TXN103</error-code><error-desc>密码错误</error-desc></context>";
				} else if (path.equals("/txn020000501.ajax") && "JSESSIONID=s1".equals(ex.getRequestHeaders().getFirst("Cookie"))) {
					// The 17 characters of "select-key:aj_id=" are skipped; everything after them
					// to the body's end is echoed as the id.
					String id = body.substring(body.indexOf("select-key:aj_id=") + 17);
					reply = "<context><error-code>000000</error-code><record><aj_id>" + id + "</aj_id></record></context>";
				}
				byte[] b = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + reply).getBytes("UTF-8");
				ex.getResponseHeaders().add("Content-Type", "text/xml; charset=UTF-8");
				// The length must be the byte count of the UTF-8 body, not the string length.
				ex.sendResponseHeaders(200, b.length);
				ex.getResponseBody().write(b);
				ex.close();
			}
		});
		server.start();
		try {
			new HttpServerFactoryImpl().register(HttpServerFactory.class.getName(), HttpServerFactoryImpl.class);
			// Both implementations are registered before HttpClient.getInstance is called.
			new HttpClientImpl().register(HttpClient.class.getName(), HttpClientImpl.class);
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

			HttpClient client = HttpClient.getInstance(url, "u", "pw", true);
			AjaxRequest request = new AjaxRequest();
			request.addElement("select-key:aj_id", "A1");
			// "020000501" is sent to /txn020000501.ajax, which answers only with the JSESSIONID
			// cookie set by the login.
			XmlResponse response = client.callService("020000501", request);
			assertEquals("000000", response.getErrCode());
			assertEquals("A1", response.getResult().getRecord("record").getValue("aj_id"));

			try {
				HttpClient.getInstance(url, "v", "wrong", true).callService("020000501", new AjaxRequest());
				fail();
			} catch (TxnException e) {
				// A failed login sets no cookie, so the ajax call gets HTTP98, and the login's
				// TXN103 must still appear in the message.
				assertEquals("HTTP98", e.getErrCode());
				assertTrue(e.getMessage().indexOf("TXN103") >= 0);
			}
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	private static String read(InputStream is) {
		// With "\\A" as delimiter the whole stream is one token; an empty body has no token and
		// gives "".
		Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}
}
