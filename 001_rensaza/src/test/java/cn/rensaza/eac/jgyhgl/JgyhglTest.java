/*
 * Drives organisation, user, role and duty transactions end to end. Each call posts alternating
 * name/value fields through LoginTest.call to "/txn" plus a code plus ".ajax", then parses the XML
 * reply into a DataBus whose error code or records are checked. The admin session made in start
 * performs the setup, and a test that acts as another user builds its own session map, so that
 * user's login is stored there. RUN, a clock-derived suffix, keeps names and ids from colliding
 * with rows left in the shared database by earlier runs.
 */
package cn.rensaza.eac.jgyhgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.rensaza.app.login.LoginTest;
import cn.rensaza.common.component.security.MD5;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.vo.VoUser;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Users, roles and organisations through the front controller and its container on MariaDB
 */
public class JgyhglTest {

	/**
	 * Static, so the admin login made once in start is shared by every test instance JUnit
	 * creates.
	 */
	private static Map<String, Object> admin = new HashMap<String, Object>();
	/**
	 * Milliseconds modulo 10^8 written in base 36, so at most six characters; for example 12345678
	 * gives "7clzi".
	 */
	private static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L, 36);

	@BeforeClass
	public static void start() throws Exception {
		// The container must be up before any call, and the admin login must answer 000000 or
		// every test in the class fails.
		LoginTest.start();
		assertTrue(LoginTest.call("/login.do", admin, "username", "admin", "password", "admin").contains("'000000'"));
	}

	/**
	 * The fields are name/value pairs, with names such as "record:org_id"; the reply text is
	 * parsed as XML.
	 */
	static DataBus ajax(Map<String, Object> session, String code, String... fields) throws Exception {
		return new XmlParser().parser(LoginTest.call("/txn" + code + ".ajax", session, fields));
	}

	/** A new organisation under org (org_id is generated), a user in it, returns the org_id */
	private static String addOrgWithUser(String parent, String name, String user, String type) throws Exception {
		// The new org_id is read back by querying on the name, which is why every name carries
		// RUN: the lookup must find this run's row only.
		assertEquals("000000", ajax(admin, "080000103", "record:org_name", name, "record:parent_org_id", parent,
				"record:org_type", "2").getValue("error-code"));
		String org = ajax(admin, "080000101", "select-key:org_name", name).getRecord("record").getValue("org_id");
		// The stored password is the MD5 digest of "pw"+user, while the login calls send the plain
		// "pw"+user.
		if (user != null)
			assertEquals("000000", ajax(admin, "080000203", "record:user_id", user, "record:org_id", org,
					"record:user_name", user, "record:user_password", MD5.getMessageDigest("pw" + user),
					"record:user_type", type, "record:flag", "1").getValue("error-code"));
		return org;
	}

	@Test
	public void aUserLogsInWithTheMenusOfTheRolesGivenAndChangesHisPassword() throws Exception {
		String user = "u" + RUN;
		addOrgWithUser("0001", "分所" + RUN, user, "01");
		assertEquals("000000", ajax(admin, "080000303", "record:role_name", "客户" + RUN, "record:description", "客户\n查看")
				.getValue("error-code"));
		// Stays null if the role list returned for the user holds no role with this run's name.
		String role = null;
		for (DataBus r : ajax(admin, "080000207", "select-key:user_id", user).getRecordset("record"))
			if (("客户" + RUN).equals(r.getValue("role_name")))
				role = r.getValue("role_id");
		// Functions are given as one comma-separated list of ids.
		ajax(admin, "080000306", "record:role_id", role, "record:role_funtions", "02,020104");
		Map<String, Object> session = new HashMap<String, Object>();
		// refused while the user has no role
		assertTrue(LoginTest.call("/login.do", session, "username", user, "password", "pw" + user).contains("'TXN107'"));
		ajax(admin, "080000208", "sqjsrecord:user_id", user, "sqjsrecord:role_id", role);
		assertTrue(LoginTest.call("/login.do", session, "username", user, "password", "pw" + user).contains("'000000'"));
		// The login stores the user's VoUser under "oper-data". Its resources come only from the
		// role's functions, so the admin function T080000101 is absent.
		VoUser vo = (VoUser) session.get("oper-data");
		assertEquals(role, vo.getRoleList());
		assertTrue(vo.getResourceList(), vo.getResourceList().contains("T01a000100;T01a000203"));
		assertFalse(vo.getResourceList().contains("T080000101"));

		// the password changes only when the current one is given
		DataBus jg = ajax(session, "080000213", "record:user_password", "x", "record:new_password", "y").getRecord("jg");
		assertEquals("当前密码输入不正确!", jg.getValue("pdjg"));
		// The current and new passwords are both sent as MD5 digests, yet the login on the next
		// line sends the plain "new".
		jg = ajax(session, "080000213", "record:user_password", MD5.getMessageDigest("pw" + user),
				"record:new_password", MD5.getMessageDigest("new")).getRecord("jg");
		assertEquals("密码修改成功!", jg.getValue("pdjg"));
		assertTrue(LoginTest.call("/login.do", session, "username", user, "password", "new").contains("'000000'"));
	}

	@Test
	public void aDutyIsUniqueAndKeptWhileAUserHoldsIt() throws Exception {
		String code = "Z" + RUN;
		// Saving the same code value a second time fails with "保存失败". Once a user holds the code
		// as user_type, deleting it fails with "删除失败".
		assertEquals("000000", ajax(admin, "080000107", "record:codevalue", code, "record:codename", "职务").getValue("error-code"));
		DataBus dup = ajax(admin, "080000107", "record:codevalue", code, "record:codename", "职务");
		assertEquals("保存失败", dup.getValue("error-code"));
		addOrgWithUser("0001", "职务" + RUN, "d" + RUN, code);
		assertEquals("删除失败", ajax(admin, "080000108", "record:codevalue_old", code).getValue("error-code"));
	}

	@Test
	public void anEditedOrganisationKeepsItsAddress() throws Exception {
		String org = addOrgWithUser("0001", "地址" + RUN, null, null);
		// Passing "flag_mod" with the existing org_id makes the same transaction update that
		// organisation instead of creating one.
		assertEquals("000000", ajax(admin, "080000103", "record:oper", "flag_mod", "record:org_id", org,
				"record:org_name", "地址" + RUN, "record:org_address", "北京", "record:org_post", "100000").getValue("error-code"));
		DataBus record = ajax(admin, "080000102", "primary-key:org_id", org).getRecord("record");
		assertEquals("北京", record.getValue("org_address"));
		assertEquals("100000", record.getValue("org_post"));
	}

	@Test
	public void deletingAnOrganisationIsCheckedForUsersDownTheTree() throws Exception {
		String top = addOrgWithUser("0001", "上级" + RUN, null, null);
		String sub = addOrgWithUser(top, "下级" + RUN, "s" + RUN, "01");
		// The user is in sub, yet querying top lists him, so the check covers the organisations
		// below top.
		Recordset users = ajax(admin, "080000211", "select-key:org_id", top).getRecordset("jg");
		assertEquals("s" + RUN, users.get(0).getValue("user_id"));
		// Moving the user to "0001" empties the tree, so the check answers "0" and sub can then be
		// deleted.
		ajax(admin, "080000199", "record:user_id", "s" + RUN, "record:org_id", "0001");
		assertEquals("0", ajax(admin, "080000211", "select-key:org_id", top).getRecord("jg").getValue("pdjg"));
		assertEquals("000000", ajax(admin, "080000105", "primary-key:org_id", sub).getValue("error-code"));
	}

	@Test
	public void aFunctionIsHeldOnlyByTheRolesGivenItsWholeId() throws Exception {
		Map<String, Object> session = new HashMap<String, Object>();
		String role = LoginTest.userWithRole(admin, session, "f" + RUN, "04,04121");
		// the mail records' function 0412 is not held through 04121
		assertNull(ajax(session, "04a000001").getRecord("record").getValue("funcid"));
		// Replacing the role's functions takes effect for the existing session, without a new
		// login.
		ajax(admin, "080000306", "record:role_id", role, "record:role_funtions", "04,0412");
		assertEquals("0412", ajax(session, "04a000001").getRecord("record").getValue("funcid"));
	}
}
