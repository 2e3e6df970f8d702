/*
 * Drives the front controller and the login filter with servlet API objects made by dynamic
 * proxies, each answering a method by name from a map with either a fixed value or an Answer
 * computed from the arguments. request builds a request whose session reads and writes a HashMap
 * owned by the caller, so calls that share that map share a login. service adds the form
 * parameters and a writer, runs the servlet and returns what it wrote. start must run before call
 * or userWithRole, which other test classes use as well.
 */
package cn.rensaza.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.rensaza.common.component.security.MD5;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.vo.VoUser;
import cn.rensaza.common.web.TxnServlet;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Login through the front controller and the session check of LoginCheckFilter, against the seeded
 * database (scripts/db.sh), run from the web application folder as the server runs.
 */
public class LoginTest {

	/**
	 * One servlet instance serves every test here and every caller of call, and it is initialized
	 * once in start.
	 */
	private static TxnServlet servlet = new TxnServlet();

	@BeforeClass
	public static void start() throws Exception {
		// With an empty answer map every config method returns null.
		servlet.init(proxy(ServletConfig.class, new HashMap<String, Object>()));
	}

	@Test
	public void rightPasswordPutsTheUserInTheSession() throws Exception {
		Map<String, Object> session = new HashMap<String, Object>();
		String reply = call("/login.do", session, "username", "admin", "password", "admin");
		// A .do reply is a page whose script carries the error code, so the test searches the text
		// instead of parsing XML.
		assertTrue(reply, reply.contains("var errorCode = '000000'"));
		// The login stores the user under this key through the session proxy's setAttribute, which
		// puts it in the map.
		VoUser user = (VoUser) session.get("oper-data");
		assertEquals("admin", user.getUserName());
		assertEquals("0001", user.getOrgCode());
		assertEquals("admin", user.getRoleList());

		// the session then carries the user into a transaction that needs a login
		reply = call("/txn020000501.ajax", session, "select-key:aj_ajxxb_id", "none");
		assertTrue(reply, reply.contains("<error-code>000000</error-code>"));
	}

	@Test
	public void loginRenewsTheSessionId() throws Exception {
		final boolean[] renewed = new boolean[1];
		Map<String, Object> req = request("/login.do", new HashMap<String, Object>());
		// Replaces the session-id call of the request with one that records the call.
		req.put("changeSessionId", new Answer() {
			public Object answer(Object[] args) {
				renewed[0] = true;
				return "new-id";
			}
		});
		String reply = service(req, "username", "admin", "password", "admin");
		assertTrue(reply, reply.contains("var errorCode = '000000'"));
		assertTrue(renewed[0]);
	}

	@Test
	public void wrongPasswordAnswersTxn103() throws Exception {
		Map<String, Object> session = new HashMap<String, Object>();
		// The other login transaction code; a wrong password must leave the session map empty.
		String reply = call("/txn999997.do", session, "username", "admin", "password", "wrong");
		assertTrue(reply, reply.contains("var errorCode = 'TXN103'"));
		assertNull(session.get("oper-data"));
	}

	@Test
	public void ajaxWithoutSessionIsRefused() throws Exception {
		final String[] forward = new String[1];
		final boolean[] passed = new boolean[1];
		Map<String, Object> req = request("/txn020000501.ajax", new HashMap<String, Object>());
		// Records the forward target and returns a dispatcher whose methods do nothing.
		req.put("getRequestDispatcher", new Answer() {
			public Object answer(Object[] args) {
				forward[0] = (String) args[0];
				return proxy(RequestDispatcher.class, new HashMap<String, Object>());
			}
		});
		FilterChain chain = new FilterChain() {
			public void doFilter(javax.servlet.ServletRequest r, javax.servlet.ServletResponse s) {
				passed[0] = true;
			}
		};
		// Calls the filter directly with an empty session; the chain must not run and the request
		// must be forwarded to the start page.
		new LoginCheckFilter().doFilter(proxy(HttpServletRequest.class, req),
				proxy(HttpServletResponse.class, new HashMap<String, Object>()), chain);
		assertFalse(passed[0]);
		assertEquals("/index.jsp", forward[0]);
	}

	@Test
	public void pageWithoutSessionIsRefusedButTheLoginTransactionPasses() throws Exception {
		assertFalse(passesFilter("/txn020000501.do"));
		assertTrue(passesFilter("/txn999997.do"));
	}

	private static boolean passesFilter(String uri) throws Exception {
		final boolean[] passed = new boolean[1];
		Map<String, Object> req = request(uri, new HashMap<String, Object>());
		// A fixed dispatcher suffices here because the forward target is not checked.
		req.put("getRequestDispatcher", proxy(RequestDispatcher.class, new HashMap<String, Object>()));
		new LoginCheckFilter().doFilter(proxy(HttpServletRequest.class, req),
				proxy(HttpServletResponse.class, new HashMap<String, Object>()), new FilterChain() {
					public void doFilter(javax.servlet.ServletRequest r, javax.servlet.ServletResponse s) {
						passed[0] = true;
					}
				});
		return passed[0];
	}

	/** Posts the fields to the front controller, returns the reply (used by the jobs' tests) */
	public static String call(String uri, Map<String, Object> session, String... fields) throws Exception {
		return service(request(uri, session), fields);
	}

	/**
	 * Adds user (password "pw" + user) to organisation 0001 with one new role of these functions, as admin does
	 * (080000203, 080000303, 080000306, 080000208), and logs him in on own; returns the role's id
	 */
	public static String userWithRole(Map<String, Object> admin, Map<String, Object> own, String user, String functions)
			throws Exception {
		call("/txn080000203.ajax", admin, "record:user_id", user, "record:org_id", "0001", "record:user_name", user,
				"record:user_password", MD5.getMessageDigest("pw" + user), "record:user_type", "01", "record:flag", "1");
		call("/txn080000303.ajax", admin, "record:role_name", "角色" + user, "record:description", "角色");
		String role = null;
		for (DataBus r : new XmlParser().parser(call("/txn080000207.ajax", admin, "select-key:user_id", user)).getRecordset("record"))
			if (("角色" + user).equals(r.getValue("role_name")))
				role = r.getValue("role_id");
		call("/txn080000306.ajax", admin, "record:role_id", role, "record:role_funtions", functions);
		call("/txn080000208.ajax", admin, "sqjsrecord:user_id", user, "sqjsrecord:role_id", role);
		assertTrue(call("/login.do", own, "username", user, "password", "pw" + user).contains("'000000'"));
		return role;
	}

	/**
	 * fields are name and value pairs, so an odd count makes fields[i + 1] throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String service(Map<String, Object> req, String... fields) throws Exception {
		Map<String, String[]> params = new HashMap<String, String[]>();
		for (int i = 0; i < fields.length; i += 2) {
			// a field given again (one per row of a node) keeps all its values, as a form sends them
			String[] old = params.get(fields[i]);
			// For fields "a", "1", "a", "2" the first pair makes a one-element array and the
			// second copies it into a longer one, giving a = [1, 2].
			String[] v = old == null ? new String[1] : java.util.Arrays.copyOf(old, old.length + 1);
			v[v.length - 1] = fields[i + 1];
			params.put(fields[i], v);
		}
		req.put("getParameterMap", params);
		StringWriter out = new StringWriter();
		Map<String, Object> res = new HashMap<String, Object>();
		// The servlet writes to this writer, and the test reads the text from the StringWriter
		// after service returns.
		res.put("getWriter", new PrintWriter(out));
		servlet.service(proxy(HttpServletRequest.class, req), proxy(HttpServletResponse.class, res));
		return out.toString();
	}

	/**
	 * session is captured, not copied, so attributes the servlet sets appear in the caller's map.
	 */
	private static Map<String, Object> request(String uri, final Map<String, Object> session) {
		Map<String, Object> sess = new HashMap<String, Object>();
		sess.put("getAttribute", new Answer() {
			public Object answer(Object[] args) {
				return session.get(args[0]);
			}
		});
		sess.put("setAttribute", new Answer() {
			public Object answer(Object[] args) {
				return session.put((String) args[0], args[1]);
			}
		});
		// invalidate clears the caller's map, so a logout is seen by later calls that share it.
		sess.put("invalidate", new Answer() {
			public Object answer(Object[] args) {
				session.clear();
				return null;
			}
		});
		Map<String, Object> req = new HashMap<String, Object>();
		req.put("getRequestURI", uri);
		req.put("getRemoteAddr", "127.0.0.1");
		req.put("getSession", proxy(HttpSession.class, sess));
		req.put("getServletContext", proxy(ServletContext.class, new HashMap<String, Object>()));
		return req;
	}

	/**
	 * Lets a map entry compute its return value from the call's arguments instead of holding a
	 * fixed one.
	 */
	interface Answer {
		Object answer(Object[] args);
	}

	/** An object of the servlet API answering each method by name from the map */
	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, final Map<String, Object> answers) {
		// Every method, including those inherited from Object, goes through the map. An unmapped
		// name returns null, which the proxy turns into a NullPointerException for a method
		// returning a primitive.
		return (T) Proxy.newProxyInstance(LoginTest.class.getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] args) {
						Object a = answers.get(m.getName());
						return a instanceof Answer ? ((Answer) a).answer(args) : a;
					}
				});
	}
}
