/*
 * Exercises generated DAO methods through Ops, a class loaded by AsmClassLoader so that its
 * @InjectDAO methods find their DAO fields filled, against a real database. Each test gets a fresh
 * Ops and opens a transaction in begin, and rollback undoes every write afterwards. Data moves
 * through a TxnContext: DAO calls read input records from it by name and write result records and
 * paging attributes back into it.
 */
package cn.rensaza.eac.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.rensaza.common.component.asm.AsmClassLoader;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.ds.ConnectFactory;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.dzyj.WjSwsfwxxTag;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * DAO methods of each kind through DAO classes rewritten by AsmClassLoader, against the database of
 * scripts/db.sh. Each test runs in one transaction that is rolled back afterwards.
 */
public class DaoLayerTest {
	/**
	 * A new context per test, since JUnit creates a new instance for each test method.
	 */
	private TxnContext ctx = new TxnContext();
	// Ops as AsmClassLoader rewrites it: its DAO fields are filled by @InjectDAO
	private Object ops;

	@Before
	public void begin() throws Exception {
		// Loaded through AsmClassLoader rather than the normal class path, since only the
		// rewritten class gets its DAO fields.
		ops = AsmClassLoader.getInstance().loadClass(DaoLayerTest.class.getName() + "$Ops").newInstance();
		ConnectFactory.begin();
	}

	@After
	public void rollback() {
		ConnectFactory.closeConnWithRollback();
	}

	@Test
	public void insertSelectUpdateDeleteOneRecord() throws Exception {
		// Insert reads the record named "record" and writes the generated 32-character id back
		// into it.
		DataBus tag = ctx.getRecord("record");
		tag.setValue("tag_name", "red");
		tag.setValue("tag_desc", "first");
		assertEquals(1, call("insert", ctx));
		String id = tag.getValue("wj_swsfwxx_tag_id");
		assertEquals(32, id.length());

		DataBus key = new DataBus();
		key.setValue("wj_swsfwxx_tag_id", id);
		assertEquals(1, call("select", ctx, key));
		assertEquals("first", ctx.getRecord("one").getValue("tag_desc"));

		// columns missing from the input keep their values
		key.setValue("tag_desc", "second");
		assertEquals(1, call("update", ctx, key));
		call("select", ctx, key);
		assertEquals("second", ctx.getRecord("one").getValue("tag_desc"));
		assertEquals("red", ctx.getRecord("one").getValue("tag_name"));

		assertEquals(1, call("delete", ctx, key));
		try {
			call("select", ctx, key);
			fail("a select that finds no row throws");
		} catch (TxnException e) {
			assertEquals("100713", e.getErrCode());
		}
		// getRecord gives an empty record instead (callers check isEmpty)
		assertTrue(((DataBus) call("record", ctx, key)).isEmpty());
	}

	@Test
	public void rowsetLeavesAnEmptyFilterOutAndPages() throws Exception {
		String name = "t" + System.nanoTime();
		for (int ii = 0; ii < 3; ii++) {
			// The first row gets the exact name and the other two get name + "x", so a filter on
			// name that returns one row shows equality matching, not prefix matching.
			ctx.addRecord("record").setValue("tag_name", ii == 0 ? name : name + "x");
		}
		assertEquals(3, call("insert", ctx));

		DataBus filter = new DataBus();
		filter.setValue("tag_name", name);
		assertEquals(1, call("list", ctx, filter));
		assertEquals(name, ctx.getRecordset("list").get(0).getValue("tag_name"));

		ResultSet rs = ConnectFactory.getConnection().createStatement().executeQuery("select count(*) from wj_swsfwxx_tag");
		rs.next();
		int total = rs.getInt(1);
		// With 10 rows in the table, start-row 9 and page-row 5 leave rows 9 and 10, so two rows
		// come back while record-number still reports all 10; the empty tag_name is left out of
		// the filter.
		ctx.setAttribute("list", "start-row", String.valueOf(total - 1));
		ctx.setAttribute("list", "page-row", "5");
		filter.setValue("tag_name", "");
		assertEquals(2, call("list", ctx, filter));
		assertEquals(String.valueOf(total), ctx.getAttribute("list", "record-number"));
	}

	@Test
	public void deleteWithoutItsKeyIsRefused() throws Exception {
		try {
			// A key with no values is refused with 条件值全部为空.
			call("delete", ctx, new DataBus());
			fail();
		} catch (TxnException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("条件值全部为空"));
		}
	}

	@Test
	public void handWrittenStatements() throws Exception {
		DataBus code = new DataBus();
		code.setValue("codevalue", "T9");
		// A single quote in the value must round-trip through insert and list.
		code.setValue("codename", "O'Neil");
		assertEquals(1, call("insertCode", ctx, code));
		Recordset rs = (Recordset) call("listCode", ctx, code);
		assertEquals(1, rs.size());
		assertEquals("O'Neil", rs.get(0).getValue("codename"));
	}

	@Test
	public void serialNumbersFollowEachOther() throws Exception {
		PublicResource.getSerialFactory().addSerialCode("YWBH", "cn.rensaza.eac.common.GetSerialId");
		String first = PublicResource.getSerialFactory().getNextSerial("YWBH", "FD");
		String next = PublicResource.getSerialFactory().getNextSerial("YWBH", "FD");
		assertTrue(first, first.matches("FD\\d{6,}"));
		// substring(4) drops "FD" and the next two characters, and the rest of the two serials
		// must differ by one: FD260041 then FD260042 give 41 and 42.
		assertEquals(Long.parseLong(first.substring(4)) + 1, Long.parseLong(next.substring(4)));
	}

	@Test
	public void fieldsAreInjectedWhenTheSuperCallBuildsItsArgument() throws Exception {
		Object built = AsmClassLoader.getInstance().loadClass(DaoLayerTest.class.getName() + "$Built").newInstance();
		// injected returns true only when AsmClassLoader filled the field.
		assertEquals(Boolean.TRUE, built.getClass().getMethod("injected").invoke(built));
	}

	private Object call(String name, Object... args) throws Exception {
		// Takes the first public method with that name; the given arguments must fit its parameter
		// types.
		for (Method m : ops.getClass().getMethods()) {
			if (m.getName().equals(name)) {
				try {
					return m.invoke(ops, args);
				} catch (InvocationTargetException e) {
					// Unwraps the DAO's own exception so the tests can catch TxnException and read
					// its code.
					throw (Exception) e.getCause();
				}
			}
		}
		throw new NoSuchMethodException(name);
	}

	/**
	 * Its only constructor takes an argument, so a subclass has to build that argument inside its
	 * own super call.
	 */
	public static class Named {
		public Named(StringBuilder name) {
		}
	}

	/**
	 * Its constructor builds the argument of its super call; loaded through AsmClassLoader.
	 */
	public static class Built extends Named {
		@InjectDAO
		private WjSwsfwxxTag tag;

		public Built() {
			super(new StringBuilder("built"));
		}

		public boolean injected() {
			return tag != null;
		}
	}

	/**
	 * Calls of the DAO methods; loaded through AsmClassLoader.
	 */
	public static class Ops {
		private WjSwsfwxxTag tag;
		private BeaconSecUser user;

		@InjectDAO("tag")
		public int insert(TxnContext ctx) throws TxnException {
			// Inserts every record named "record" in ctx and returns how many were written: 1 or 3
			// in these tests.
			return tag.insertOneWjSwsfwxxTag(ctx).execute("record");
		}

		@InjectDAO("tag")
		public int select(TxnContext ctx, DataBus key) throws TxnException {
			return tag.selectOneWjSwsfwxxTag(ctx).execute(key, "one");
		}

		@InjectDAO("tag")
		public DataBus record(TxnContext ctx, DataBus key) throws TxnException {
			// Same query as select, but a missing row gives an empty DataBus instead of error
			// 100713.
			return tag.selectOneWjSwsfwxxTag(ctx).getRecord(key);
		}

		@InjectDAO("tag")
		public int update(TxnContext ctx, DataBus data) throws TxnException {
			return tag.updateOneWjSwsfwxxTag(ctx).execute(data);
		}

		@InjectDAO("tag")
		public int delete(TxnContext ctx, DataBus key) throws TxnException {
			return tag.deleteOneWjSwsfwxxTag(ctx).execute(new DataBus[] { key });
		}

		@InjectDAO("tag")
		public int list(TxnContext ctx, DataBus filter) throws TxnException {
			// Writes the page into the "list" recordset, takes start-row and page-row from that
			// entry's attributes and sets record-number there.
			return tag.selectWjSwsfwxxTagList(ctx).execute(filter, "list");
		}

		@InjectDAO("user")
		public int insertCode(TxnContext ctx, DataBus code) throws TxnException {
			return user.insertJgyhZwRecord(ctx).execute(code);
		}

		@InjectDAO("user")
		public Recordset listCode(TxnContext ctx, DataBus code) throws TxnException {
			return user.selectJgyhZwlist(ctx).getRecordset(code);
		}
	}
}
