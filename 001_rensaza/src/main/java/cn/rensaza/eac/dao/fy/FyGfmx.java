/*
 * Describes the fy_gfmx table through its @Table annotation and supplies the statements that read
 * and change its rows. Most query methods return an anonymous SqlRowset whose getStatement reads
 * filter values from the DataBus and appends them as quoted literals to a WHERE buffer. It then
 * returns a SqlStatement holding a row query plus a count query that wraps the same WHERE in
 * select count(*) from (...) a. Every bus value reaches the SQL through escapeSql or toInList. The
 * remaining methods carry their columns and filter in @Rowset, @Select, @Insert, @Update or
 * @Delete annotations, and their bodies only pass thisMethod and the context to the matching
 * statement class.
 */
package cn.rensaza.eac.dao.fy;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.func.SqlStatement;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlDelete;
import cn.rensaza.common.dao.method.SqlInsert;
import cn.rensaza.common.dao.method.SqlRowset;
import cn.rensaza.common.dao.method.SqlSelect;
import cn.rensaza.common.dao.method.SqlUpdate;
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

import org.apache.commons.lang.StringUtils;

/**
 * Declares the column layout used by the annotation-driven methods below. fy_gfmx_id is the
 * 32-character primary key, marked as filled from a UUID. shijije is a decimal of length 14 with 3
 * fraction digits. The receipt dates shoujurq and shoujudjsj are 8-character text, and wj holds
 * file content whose name is kept separately in wjmc.
 */
@Table(tableName = "fy_gfmx", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30, description = "官费明细", primaryKey = @PrimaryKey(name = "primary", columns = { "fy_gfmx_id" }), columns = {
		@Column(name = "fy_gfmx_id", description = "官费明细id", dataType = Column.DATATYPE.VARCHAR, length = 32, valueFrom = Column.VALUEFROM.UUID, notNull = true),
		@Column(name = "fy_gf_id", description = "官费编号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "aj_ajxxb_id", description = "案卷编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "fy_fdmx_id", description = "费单明细ID", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "shijije", description = "实际金额", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3),
		@Column(name = "shoujuh", description = "收据号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "shoujurq", description = "收据日期", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "shoujudjr", description = "收据登记人", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "shoujudjsj", description = "收据登记时间", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "jiaofeir", description = "缴费人", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "tongyishxydm", description = "统一社会信用代码", dataType = Column.DATATYPE.VARCHAR, length = 128),
		@Column(name = "guanfangjbr", description = "官方经办人", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "wjmc", description = "文件名称", dataType = Column.DATATYPE.VARCHAR, length = 128),
		@Column(name = "wj", description = "文件", dataType = Column.DATATYPE.FILE) })
public class FyGfmx extends BaseTable {
	// Handed unchanged to every statement object built in this class; the shown code only reads
	// it.
	private DaoFunction thisMethod;

	private FyGfmx() {
	}

	/**
	 * 转义拼接进单引号字符串字面量中的值
	 */
	private static String escapeSql(String value) {
		// Backslashes are doubled before single quotes, so each original character is rewritten
		// exactly once; for example O'Neil becomes O''Neil and a single backslash becomes two. A
		// null value comes back as null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 将逗号分隔（可带括号和单引号）的编号列表组装为 IN 子句的值列表
	 */
	private static String toInList(String value) {
		// A null list is returned as null without building any clause.
		if (value == null) {
			return null;
		}
		String list = value.trim();
		// Only one pair of enclosing parentheses is removed, and only when both ends are present,
		// so (a,b) and a,b yield the same list.
		if (list.startsWith("(") && list.endsWith(")")) {
			list = list.substring(1, list.length() - 1);
		}
		// String.split drops trailing empty pieces but keeps leading and inner ones: a,b, gives
		// two items, while ,a gives an empty first item that becomes ''. An empty input gives one
		// empty item, so the result is ('').
		String[] items = list.split(",");
		StringBuffer sb = new StringBuffer("(");
		for (int i = 0; i < items.length; i++) {
			String item = items[i].trim();
			// Surrounding quotes are stripped so already-quoted ids are not quoted twice; the
			// length check keeps a lone quote character from counting as a pair. Example: ('A', B)
			// becomes ('A','B').
			if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
				item = item.substring(1, item.length() - 1);
			}
			if (i > 0) {
				sb.append(",");
			}
			// Each item is escaped after its own outer quotes are removed, so the inner quote in
			// O'Neil is doubled to O''Neil instead of closing the literal.
			sb.append("'").append(escapeSql(item)).append("'");
		}
		return sb.append(")").toString();
	}

	// Lists fee-sheet detail lines joined to their case, customer and fee-item definition. The
	// lines are limited by fixed feixianglb and guanfeibj codes and by up to four optional
	// equality filters taken from the bus.
	@SqlMethod("查询记录")
	public SqlRowset selectFdmx(TxnContext context) {
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				// Each of these four values adds its condition only when it is non-null and
				// non-empty; with none supplied the query returns every line that meets the fixed
				// conditions.
				String wofangwh = bus.getValue("wofangwh");
				String zhizuorq = bus.getValue("zhizuorq");
				String feidanlx = bus.getValue("feidanlx");
				String anjuanlx = bus.getValue("anjuanlx");
				SqlStatement statement = new SqlStatement();
				StringBuffer where = new StringBuffer();
				StringBuffer select = new StringBuffer();
				StringBuffer countSelect = new StringBuffer();

				select
						.append("  select a.fy_fd_id,c.kh_jbxxb_id,a.aj_ajxxb_id,c.shenqingh,"
								+ "     c.zhuanlizwmc,b.fy_fxdy_id,e.feixiangmc,e.feixiangjc,"
								+ "     e.feixiangywmc,c.wofangwh,b.shijije  ");
				// The tables are comma-joined, so the join conditions sit at the start of the
				// WHERE buffer and each optional filter is appended after them as an AND clause.
				select.append(" from  fy_fd a,fy_fdmx b ,aj_ajxxb  c ,kh_jbxxb d,fy_fxdy e ");
				where.append("  where a.fy_fd_id = b.fy_fd_id and c.kh_jbxxb_id=d.kh_jbxxb_id and b.fy_fxdy_id = e.fy_fxdy_id and a.aj_ajxxb_id = c.aj_ajxxb_id and  e.feixianglb = '01' and  B.guanfeibj='02'  ");

				if (null != wofangwh && wofangwh.length() != 0){
					where.append("  and c.wofangwh ='" + escapeSql(wofangwh) + "' ");
				}
				if (null != zhizuorq && zhizuorq.length() != 0){
					where.append("  and a.zhizuorq ='" + escapeSql(zhizuorq) + "' ");
				}
				if (null != feidanlx && feidanlx.length() != 0){
					where.append("  and a.feidanlx ='" + escapeSql(feidanlx) + "' ");
				}
				if (null != anjuanlx && anjuanlx.length() != 0){
					where.append("  and c.anjuanlx ='" + escapeSql(anjuanlx) + "' ");
				}
				// The row query is select plus where; the same where buffer is reused below, so
				// both queries apply identical filters.
				statement.addSqlStmt(select.toString()
						+ where.toString());

				// The count query selects only fy_fd_id from the same FROM list, so it yields one
				// row per row of the main query and the total is computed without the wide column
				// list.
				countSelect.append(" select a.fy_fd_id ");
				countSelect
						.append(" from  fy_fd a,fy_fdmx b ,aj_ajxxb  c ,kh_jbxxb d,fy_fxdy e ");
				// Wrapping the inner query in a derived table aliased a lets count(*) run over
				// whatever it returns, including an ORDER BY when the WHERE buffer carries one.
				statement.setCountStmt("select count(*) from ("
						+ countSelect.toString() + where.toString() + ") a");
				return statement;
			}
		};
	}

	// Lists the detail rows of one fee record, or of all records when fy_gf_id is empty, together
	// with case fields. The display name falls back to a fixed late-fee label chosen by zhuanlilx
	// 01, 02 or 03 when feixiangmcwsjf is null and feixiangmc equals the label in the CASE. Any
	// other zhuanlilx leaves it null.
	@SqlMethod("查询记录")
	public SqlRowset selectGfmx(TxnContext context) {
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				String fyGfId = bus.getValue("fy_gf_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer where = new StringBuffer();
				StringBuffer select = new StringBuffer();
				StringBuffer countSelect = new StringBuffer();
				select.append("  select c.fy_fxdy_id,a.fy_gfmx_id, b.wofangwh,b.jiaofeir,b.tongyishxydm, "
						+ "b.shenqingh,b.anjuanlx,b.zhuanlilx,a.fy_fdmx_id,c.feixiangmc, a.shijije, "
						+ "a.shoujurq, a.shoujuh,a.shoujudjr ,a.guanfangjbr,IFNULL(c.feixiangmcwsjf,CASE WHEN c.feixiangmc = '年费滞纳金' AND zhuanlilx = '01' THEN '发明专利年费滞纳金' WHEN c.feixiangmc = '年费滞纳金' AND zhuanlilx = '02' THEN '实用新型专利年费滞纳金' WHEN c.feixiangmc = '年费滞纳金' AND zhuanlilx = '03' THEN '外观设计专利年费滞纳金' END) AS feixiangmcwsjf ");
				select.append("  from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d  ");
				where.append("  where a.aj_ajxxb_id = b.aj_ajxxb_id and a.fy_fdmx_id = d.fy_fdmx_id and d.fy_fxdy_id = c.fy_fxdy_id ");
				// StringUtils.isEmpty is true for both null and the empty string, so either one
				// drops the filter and rows for every fee record are returned.
				if (!StringUtils.isEmpty(fyGfId)){
					where.append("  and a.fy_gf_id='" + escapeSql(fyGfId) + "' ");
				}
				where.append(" order by a.shoujudjsj  desc");
				// The ORDER BY was appended to where, so it also ends up inside the count
				// subquery; any further filter has to be appended before that ORDER BY to stay
				// valid SQL.
				statement.addSqlStmt(select.toString()
						+ where.toString());
				countSelect.append(" select a.fy_gfmx_id ");
				countSelect
						.append(" from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d  ");
				statement.setCountStmt("select count(*) from ("
						+ countSelect.toString() + where.toString() + ") a");
				return statement;
			}
		};
	}

	// Variant of selectGfmx that adds guojisqh from aj_ajxxb_pct and replaces an empty or null
	// shenqingh with that table's guojisqh. It leaves out the fee items whose fy_fxdy_id is in the
	// fixed exclusion list.
	@SqlMethod("查询记录")
	public SqlRowset selectGfmxdaochu(TxnContext context) {
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				String fyGfId = bus.getValue("fy_gf_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer where = new StringBuffer();
				StringBuffer select = new StringBuffer();
				StringBuffer countSelect = new StringBuffer();
				select.append("  select c.fy_fxdy_id,a.fy_gfmx_id, b.wofangwh,b.jiaofeir,b.tongyishxydm,aj_ajxxb_pct.guojisqh,"
						+ "b.anjuanlx,b.zhuanlilx,a.fy_fdmx_id,c.feixiangmc, a.shijije, "
						+ "a.shoujurq, a.shoujuh,a.shoujudjr ,a.guanfangjbr,IFNULL(c.feixiangmcwsjf,CASE WHEN c.feixiangmc = '年费滞纳金' AND zhuanlilx = '01' THEN '发明专利年费滞纳金' WHEN c.feixiangmc = '年费滞纳金' AND zhuanlilx = '02' THEN '实用新型专利年费滞纳金' WHEN c.feixiangmc = '年费滞纳金' AND zhuanlilx = '03' THEN '外观设计专利年费滞纳金' END) AS feixiangmcwsjf ");
				// The scalar subquery must return at most one aj_ajxxb_pct row per case; a second
				// matching row makes the database reject the statement.
				select.append(" ,case when b.shenqingh ='' or b.shenqingh is null then (select guojisqh from aj_ajxxb_pct where aj_ajxxb_id = b.aj_ajxxb_id) else b.shenqingh end shenqingh");
				// Under MySQL precedence the LEFT JOIN binds only to aj_ajxxb b, and its ON uses
				// only b. A case with no PCT row therefore still appears, with guojisqh null.
				select.append("  from fy_gfmx a ,fy_fxdy c ,fy_fdmx d, aj_ajxxb b left join aj_ajxxb_pct on  aj_ajxxb_pct.aj_ajxxb_id = b.aj_ajxxb_id ");
				where.append("  where a.aj_ajxxb_id = b.aj_ajxxb_id and a.fy_fdmx_id = d.fy_fdmx_id and d.fy_fxdy_id = c.fy_fxdy_id and c.fy_fxdy_id not in ('126','1261','1262','127','1271','1272','128','1281','1282','114') ");

				if (!StringUtils.isEmpty(fyGfId)){
					where.append("  and a.fy_gf_id='" + escapeSql(fyGfId) + "' ");
				}
				where.append(" order by a.shoujudjsj  desc");
				statement.addSqlStmt(select.toString()
						+ where.toString());
				// The count FROM list has no LEFT JOIN; its total equals the row count while each
				// case has at most one aj_ajxxb_pct row.
				countSelect.append(" select a.fy_gfmx_id ");
				countSelect
						.append(" from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d  ");
				statement.setCountStmt("select count(*) from ("
						+ countSelect.toString() + where.toString() + ") a");
				return statement;
			}
		};
	}
	
	// Reads several fee records at once: fy_gf_id may be a comma list, and fy_fd supplies
	// feidanlx. shenqingh and shenqingr fall back to the PCT values, and the same fee-item
	// exclusion list as selectGfmxdaochu applies.
	@SqlMethod("查询记录")
	public SqlRowset selectGfmxin(TxnContext context) {
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				String fyGfId = bus.getValue("fy_gf_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer where = new StringBuffer();
				StringBuffer select = new StringBuffer();
				StringBuffer countSelect = new StringBuffer();
				// The xingming subquery uses GROUP_CONCAT to join the names of the case's people
				// with renyuanxglx 01, in renyuanxh order, into one string per row; it is null
				// when there are none. tongyishxydm is selected twice.
				select.append("  select c.fy_fxdy_id,a.fy_gf_id,a.fy_gfmx_id, b.wofangwh, b.jiaofeir,b.tongyishxydm, "
						+ "b.tongyishxydm,  case when b.shenqingh ='' or b.shenqingh is null then (select guojisqh from aj_ajxxb_pct where aj_ajxxb_id = b.aj_ajxxb_id) else b.shenqingh end shenqingh, "
						+ "case when b.shenqingr ='' or b.shenqingr is null then (select guojisqr from aj_ajxxb_pct where aj_ajxxb_id = b.aj_ajxxb_id) else b.shenqingr end shenqingr, "
						+ "b.anjuanlx,b.zhuanlilx,a.fy_fdmx_id,c.feixiangmc,e.feidanlx,b.zhuanlizwmc,d.fy_fxdy_id , a.shijije, a.shoujurq, "
						+ "(SELECT GROUP_CONCAT(xingming ORDER BY renyuanxh asc )  FROM aj_ajxgryb  f WHERE f.aj_ajxxb_id = b.aj_ajxxb_id AND renyuanxglx = '01') xingming, "
						+ " a.shoujuh,a.shoujudjr ,a.guanfangjbr,IFNULL(c.feixiangmcwsjf,CASE WHEN c.feixiangmc = '年费滞纳金' AND zhuanlilx = '01' THEN '发明专利年费滞纳金' WHEN c.feixiangmc = '年费滞纳金' AND zhuanlilx = '02' THEN '实用新型专利年费滞纳金' WHEN c.feixiangmc = '年费滞纳金' AND zhuanlilx = '03' THEN '外观设计专利年费滞纳金' END) AS feixiangmcwsjf ");
				select.append("  from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d ,fy_fd e ");
				where.append("  where  e.fy_fd_id = d.fy_fd_id and b.aj_ajxxb_id = e.aj_ajxxb_id and a.aj_ajxxb_id = b.aj_ajxxb_id and a.fy_fdmx_id = d.fy_fdmx_id and d.fy_fxdy_id = c.fy_fxdy_id and c.fy_fxdy_id not in ('126','1261','1262','127','1271','1272','128','1281','1282','114') ");
				// toInList turns a value such as a,b or ('a','b') into ('a','b'), so one or many
				// fee records can be passed in the same field.
				if (!StringUtils.isEmpty(fyGfId)){
					where.append("  and a.fy_gf_id in " + toInList(fyGfId) + "  ");
				}
				where.append(" order by a.shoujudjsj  desc");
				statement.addSqlStmt(select.toString()
						+ where.toString());
				countSelect.append(" select a.fy_gfmx_id ");
				countSelect
						.append(" from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d ,fy_fd e ");
				statement.setCountStmt("select count(*) from ("
						+ countSelect.toString() + where.toString() + ") a");
				return statement;
			}
		};
	}
	
	// Returns the distinct fee-item names and ids across the given fee records, using the same
	// exclusion list as selectGfmxdaochu and selectGfmxin; no count statement is set.
	@SqlMethod("查询官费缴纳清单表头")
	public SqlRowset queryPrintTableTitle(TxnContext context) {
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				String fyGfId = bus.getValue("fy_gf_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer select = new StringBuffer();
				select.append("  SELECT   DISTINCT fxdy.`feixiangmc`, fdmx.`fy_fxdy_id` FROM  fy_gfmx gfmx,fy_fdmx fdmx , fy_fxdy fxdy WHERE gfmx.`fy_fdmx_id` = fdmx.`fy_fdmx_id` AND fdmx.`fy_fxdy_id`=fxdy.`fy_fxdy_id` ");
				// Unlike the listing queries, the IN clause is added without an emptiness check;
				// an empty fy_gf_id becomes ('') through toInList and so matches only rows whose
				// fy_gf_id is empty.
				select.append(" and gfmx.fy_gf_id in " + toInList(fyGfId) + " and fxdy.fy_fxdy_id not in ('126','1261','1262','127','1271','1272','128','1281','1282','114') ");
				statement.addSqlStmt(select.toString());
				return statement;
			}
		};
	}

	

	// Fetches jiaofeir and tongyishxydm from the case's latest detail row by regtime, so the
	// result has zero or one row; no count statement is set.
	@SqlMethod("查询明细")
	public SqlRowset queryshifoucunz(TxnContext context) {
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				String ajId = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer select = new StringBuffer();
				select.append("  select jiaofeir,tongyishxydm from fy_gfmx where aj_ajxxb_id='" + escapeSql(ajId)
						+ "' order by regtime desc limit 1");
				statement.addSqlStmt(select.toString());

				return statement;
			}
		};
	}

	// Accepts fy_gf_id and aj_ajxxb_id as single values or comma lists and ANDs the two filters
	// when both are present. Besides the shared fields it returns wjmc, d.fy_fd_id and d.fy_zd_id,
	// with shenqingh and shenqingr falling back to the PCT values.
	@SqlMethod("查询记录")
	public SqlRowset selectGfmxs(TxnContext context) {
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				String fyGfId = bus.getValue("fy_gf_id");
				String ajId = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer where = new StringBuffer();
				StringBuffer select = new StringBuffer();
				StringBuffer countSelect = new StringBuffer();
				
				select.append("  select a.fy_gf_id,a.fy_gfmx_id, b.wofangwh,b.jiaofeir,b.tongyishxydm,b.anjuanlx,b.zhuanlilx,a.fy_fdmx_id,c.feixiangmc, a.shijije, a.shoujurq, a.shoujuh,a.shoujudjr,a.wjmc "
						+ ",a.guanfangjbr,c.feixiangmcwsjf,d.fy_fd_id ,d.fy_zd_id ");
				select.append(" ,case when b.shenqingh ='' or b.shenqingh is null then (select guojisqh from aj_ajxxb_pct where aj_ajxxb_id = b.aj_ajxxb_id) "
						+ "else b.shenqingh end shenqingh");
				select.append(" ,case when b.shenqingr ='' or b.shenqingr is null then (select guojisqr from aj_ajxxb_pct where aj_ajxxb_id = b.aj_ajxxb_id) "
						+ "else b.shenqingr end shenqingr");
				select.append("  from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d  ");
				where.append("  where a.aj_ajxxb_id = b.aj_ajxxb_id and a.fy_fdmx_id = d.fy_fdmx_id and d.fy_fxdy_id = c.fy_fxdy_id ");
				
				if (!StringUtils.isEmpty(fyGfId)) {
					// Escaping runs before the split, so quotes inside a value are doubled while
					// commas stay as separators.
					fyGfId = escapeSql(fyGfId);
					// indexOf > 0 skips a comma at position 0, so ,a stays one value. Example: a,b
					// becomes a','b, which the in('...') wrapper turns into in('a','b'). A space
					// after a comma stays part of the next value.
					if (fyGfId.indexOf(",") > 0) {
						fyGfId = fyGfId.replaceAll(",", "','");
					}
					where.append("  and a.fy_gf_id in('" + fyGfId + "') ");
				}
				
				// Same list handling as fy_gf_id, applied to case ids.
				if (!StringUtils.isEmpty(ajId)) {
					ajId = escapeSql(ajId);
					if (ajId.indexOf(",") > 0) {
						ajId = ajId.replaceAll(",", "','");
					}
					where.append("  and a.aj_ajxxb_id in('" + ajId + "') ");
				}
				where.append(" order by a.shoujudjsj  desc");
				statement.addSqlStmt(select.toString()+ where.toString());
				countSelect.append(" select a.fy_gfmx_id ");
				countSelect
						.append(" from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d  ");
				statement.setCountStmt("select count(*) from ("
						+ countSelect.toString() + where.toString() + ") a");
				return statement;
			}
		};
	}

	// Pairs each detail row with its fy_nf rows through fy_gfmx_id to return zhuanlind. The inner
	// join leaves out details without a fy_nf row, and a detail with several fy_nf rows appears
	// once per row.
	@SqlMethod("查询记录")
	public SqlRowset selectZlnd(TxnContext context) {
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				String fyGfId = bus.getValue("fy_gf_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer where = new StringBuffer();
				StringBuffer select = new StringBuffer();
				StringBuffer countSelect = new StringBuffer();
				select.append("  select a.fy_gfmx_id, a.shoujudjsj, b.zhuanlind");
				select.append("  from fy_gfmx a,  fy_nf b ");
				where.append("  where a.fy_gfmx_id=b.fy_gfmx_id  ");
				if (!StringUtils.isEmpty(fyGfId)){
					where.append("  and a.fy_gf_id='" + escapeSql(fyGfId) + "' ");
				}
				where.append(" order by a.shoujudjsj  desc");
				statement.addSqlStmt(select.toString()
						+ where.toString());
				countSelect.append(" select a.fy_gfmx_id ");
				countSelect
						.append(" from fy_gfmx a, fy_nf b  ");
				statement.setCountStmt("select count(*) from ("
						+ countSelect.toString() + where.toString() + ") a");
				return statement;
			}
		};
	}

	// Detail rows with case, fee-item and fee-sheet fields such as biaozhunje, xishu, feijianbl
	// and feidanlx; no ORDER BY is applied.
	@SqlMethod("查询记录")
	public SqlRowset selectGfmx2(TxnContext context) {
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				String fyGfId = bus.getValue("fy_gf_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer where = new StringBuffer();
				StringBuffer select = new StringBuffer();
				StringBuffer countSelect = new StringBuffer();
				select.append(" select a.fy_gfmx_id, a.fy_fdmx_id,a.shijije,");
				select.append(" b.wofangwh,b.zhuanlilx,b.nianfeidjksnd,b.jiaofeir,b.tongyishxydm, b.shenqingh,b.shenqingr,b.feijianbl, ");
				// a.shijije and d.shijije both come back labelled shijije; which value a caller
				// reads under that name depends on how the row set maps repeated labels.
				select.append(" c.fy_fxdy_id,c.feixiangmc,c.biaozhunje,d.shijije,d.xishu,e.feidanlx");
				select.append("  from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d ,fy_fd e ");
				where.append("  where a.aj_ajxxb_id = b.aj_ajxxb_id and a.fy_fdmx_id = d.fy_fdmx_id and d.fy_fxdy_id = c.fy_fxdy_id and d.fy_fd_id =e.fy_fd_id");
				if (!StringUtils.isEmpty(fyGfId)){
					where.append("  and a.fy_gf_id='" + escapeSql(fyGfId) + "' ");
				}
				statement.addSqlStmt(select.toString()
						+ where.toString());
				countSelect.append(" select a.fy_gfmx_id ");
				countSelect
						.append(" from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d ,fy_fd e ");
				statement.setCountStmt("select count(*) from ("
						+ countSelect.toString() + where.toString() + ") a");
				return statement;
			}
		};
	}

	// Lists the cases that have detail rows under one fee record, each with its wofangwh.
	@SqlMethod("查询记录")
	public SqlRowset selectGfAJBH(TxnContext context) {
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				String fyGfId = bus.getValue("fy_gf_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer where = new StringBuffer();
				StringBuffer select = new StringBuffer();
				// DISTINCT applies to the whole select list; the parentheses around a.aj_ajxxb_id
				// only group the expression, so rows are unique by the pair of id and wofangwh.
				select.append(" select distinct(a.aj_ajxxb_id),b.wofangwh");
				select.append(" from fy_gfmx a , aj_ajxxb b ");
				where.append("  where a.aj_ajxxb_id=b.aj_ajxxb_id ");
				if (!StringUtils.isEmpty(fyGfId)){
					where.append("  and a.fy_gf_id='" + escapeSql(fyGfId) + "' ");
				}
				statement.addSqlStmt(select.toString()
						+ where.toString());
				// The count wraps the full DISTINCT select instead of a narrower column list, so
				// it counts unique cases rather than detail rows.
				statement.setCountStmt("select count(*) from ("
						+ select.toString() + where.toString() + ") a");
				return statement;
			}
		};
	}

	/**
	 * 描述：读取年费明细
	 * 
	 * @param context
	 * @return
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectNfmxfor(TxnContext context) {
		// Inner-joins fy_nf through fy_gfmx_id, so only details that have fy_nf rows appear, once
		// per fy_nf row, each with its zhuanlind.
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				String fyGfId = bus.getValue("fy_gf_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer where = new StringBuffer();
				StringBuffer select = new StringBuffer();
				StringBuffer countSelect = new StringBuffer();
				select.append("   select a.fy_gfmx_id,e.zhuanlind, b.wofangwh,b.jiaofeir,b.tongyishxydm, b.shenqingh,a.fy_fdmx_id  ,c.feixiangmc, a.shijije ");
				select.append("  from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d ,fy_nf e ");
				where.append("  where a.aj_ajxxb_id = b.aj_ajxxb_id and a.fy_fdmx_id = d.fy_fdmx_id and d.fy_fxdy_id = c.fy_fxdy_id"
						+ "\tand a.fy_gfmx_id=e.fy_gfmx_id ");
				// The tab joining the two strings above is the only whitespace between
				// c.fy_fxdy_id and and; dropping it would fuse the tokens.
				if (!StringUtils.isEmpty(fyGfId)){
					where.append("  and a.fy_gf_id='" + escapeSql(fyGfId) + "' ");
				}
				statement.addSqlStmt(select.toString()
						+ where.toString());
				countSelect.append(" select a.fy_gfmx_id ");
				countSelect
						.append(" from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d ,fy_nf e ");
				statement.setCountStmt("select count(*) from ("
						+ countSelect.toString() + where.toString() + ") a");
				return statement;
			}
		};
	}

	// Same join and filter as selectNfmxfor, adding shoujurq, shoujuh, shoujudjr and guanfangjbr.
	@SqlMethod("查询记录")
	public SqlRowset selectNfmxforPrint(TxnContext context) {
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				String fyGfId = bus.getValue("fy_gf_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer where = new StringBuffer();
				StringBuffer select = new StringBuffer();
				StringBuffer countSelect = new StringBuffer();
				select.append("   select e.zhuanlind,a.fy_gfmx_id, b.wofangwh,b.jiaofeir, b.tongyishxydm,b.shenqingh,a.fy_fdmx_id  ,c.feixiangmc, a.shijije, a.shoujurq, a.shoujuh,a.shoujudjr ,a.guanfangjbr ");
				select.append("  from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d ,fy_nf e");
				where.append("  where a.aj_ajxxb_id = b.aj_ajxxb_id and a.fy_fdmx_id = d.fy_fdmx_id and d.fy_fxdy_id = c.fy_fxdy_id"
						+ "\tand e.fy_gfmx_id = a.fy_gfmx_id ");
				if (!StringUtils.isEmpty(fyGfId)){
					where.append("  and a.fy_gf_id='" + escapeSql(fyGfId) + "' ");
				}
				statement.addSqlStmt(select.toString()
						+ where.toString());
				countSelect.append(" select a.fy_gfmx_id ");
				countSelect
						.append(" from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d ,fy_nf e");
				statement.setCountStmt("select count(*) from ("
						+ countSelect.toString() + where.toString() + ") a");
				return statement;
			}
		};
	}

	/**
	 * 描述：读取年费明细
	 * 
	 * @param context
	 * @return
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectNfmx(TxnContext context) {
		// zhuanlind is selected twice, and fy_nf_id is included so each fy_nf row can be told
		// apart. No ORDER BY is applied, so row order is left to the database.
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				String fyGfId = bus.getValue("fy_gf_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer select = new StringBuffer();
				StringBuffer countSelect = new StringBuffer();
				StringBuffer where = new StringBuffer();
				select.append(" select  a.fy_gfmx_id, b.wofangwh, b.shenqingh,a.fy_fdmx_id  ,e.zhuanlind,e.fy_nf_id,c.feixiangmc, a.shijije, a.shoujurq, a.shoujuh,a.shoujudjr ,a.guanfangjbr,e.zhuanlind ");
				select.append(" from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d ,fy_nf e ");
				where.append(" where a.aj_ajxxb_id = b.aj_ajxxb_id and a.fy_fdmx_id = d.fy_fdmx_id and d.fy_fxdy_id = c.fy_fxdy_id"
						+ "\tand e.fy_gfmx_id = a.fy_gfmx_id");
				if (!StringUtils.isEmpty(fyGfId)){
					where.append(" and a.fy_gf_id='" + escapeSql(fyGfId) + "' ");
				}
				// Building the count text first changes nothing, since both strings are assembled
				// from the already finished where buffer.
				countSelect.append(" select a.fy_gfmx_id "+ " from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d ,fy_nf e ");
				statement.addSqlStmt(select.toString()
						+ where.toString());
				statement.setCountStmt("select count(*) from ("
						+ countSelect.toString() + where.toString() + ") a");

				return statement;
			}
		};
	}

	/**
	 * 描述：读取登记收费金额
	 * 
	 * @param context
	 * @return
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectDGfmx(TxnContext context) {
		// Looks up a detail row by fy_gfmx_id with jiaofeir, tongyishxydm, shenqingh, feixiangmc
		// and shijije. An empty id removes the filter and lists every row.
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				String fyGfmxId = bus.getValue("fy_gfmx_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer where = new StringBuffer();
				StringBuffer select = new StringBuffer();
				StringBuffer countSelect = new StringBuffer();
				select.append("   select a.fy_gfmx_id,b.jiaofeir, b.tongyishxydm,b.shenqingh,c.feixiangmc, a.shijije");
				select.append("  from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d ");
				where.append("  where a.aj_ajxxb_id = b.aj_ajxxb_id and a.fy_fdmx_id = d.fy_fdmx_id and d.fy_fxdy_id = c.fy_fxdy_id  ");
				if (!StringUtils.isEmpty(fyGfmxId)){
					where.append("  and a.fy_gfmx_id='" + escapeSql(fyGfmxId) + "' ");
				}
				statement.addSqlStmt(select.toString()
						+ where.toString());
				countSelect.append(" select a.fy_gfmx_id ");
				countSelect
						.append(" from fy_gfmx a, aj_ajxxb b ,fy_fxdy c ,fy_fdmx d");
				statement.setCountStmt("select count(*) from ("
						+ countSelect.toString() + where.toString() + ") a");
				return statement;
			}
		};
	}

	/**
	 * 读取所有官费记录
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Rowset(columns = "fy_gfmx_id,fy_gf_id,aj_ajxxb_id,fy_fdmx_id,shijije,shoujuh,shoujurq,shoujudjr,shoujudjsj", maxRecord = "10", description = "多记录查询")
	public SqlRowset selectFyGfmxList(TxnContext context) throws TxnException {
		// The columns and maxRecord in the annotation define what this row set reads; no filter is
		// declared.
		return new SqlRowset(thisMethod, context);
	}

	// Like selectFyGfmxList, but it adds wjmc and the file column wj and filters by equality on
	// fy_gfmx_id.
	@Rowset(columns = "fy_gfmx_id,fy_gf_id,aj_ajxxb_id,fy_fdmx_id,shijije,shoujuh,shoujurq,shoujudjr,shoujudjsj,wjmc,wj", maxRecord = "10", description = "多记录查询", filter = @Filter(columnName = "fy_gfmx_id", operator = Filter.OPTYPE.EQ))
	public SqlRowset selectOneFyGfmx(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	/**
	 * 插入官费明细记录
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Insert(columns = "fy_gfmx_id,fy_gf_id,jiaofeir,tongyishxydm,aj_ajxxb_id,fy_fdmx_id,"
			+ "shijije,shoujuh,shoujurq,shoujudjr,shoujudjsj", description = "插入记录")
	public SqlInsert insertOneFyGfmx(TxnContext context) throws TxnException {
		// Only the listed columns are written; wjmc, wj and guanfangjbr are left out, and
		// fy_gfmx_id is declared in @Table as coming from a UUID.
		return new SqlInsert(thisMethod, context);
	}

	/**
	 * 删除官费明细记录
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Delete(description = "删除记录", filter = @Filter(columnName = "fy_gfmx_id", operator = Filter.OPTYPE.EQ))
	public SqlDelete deleteOneFyGfmx(TxnContext context) throws TxnException {
		// The filter is on the primary key, so each call removes at most one row.
		return new SqlDelete(thisMethod, context);
	}

	/**
	 * 更新费用明细
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Update(columns = "fy_gf_id,aj_ajxxb_id,"
			+ "fy_fdmx_id,shijije,shoujuh,shoujurq,shoujudjr,shoujudjsj", description = "修改记录", filter = @Filter(columnName = "fy_gfmx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneFyGfmx(TxnContext context) throws TxnException {
		// jiaofeir, tongyishxydm, guanfangjbr and the file columns are not in the column list, so
		// this update leaves them unchanged.
		return new SqlUpdate(thisMethod, context);
	}

	// Writes the receipt fields together with wjmc and the file content wj, under an explicit
	// funcName.
	@Update(funcName = "updateOneFyGfmx for sj", columns = "shoujuh, shoujurq, guanfangjbr,shoujudjr, shoujudjsj,wjmc ,wj", description = "修改记录", filter = @Filter(columnName = "fy_gfmx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneFyGfmxForSjwj(TxnContext context)
			throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	// Same receipt fields as updateOneFyGfmxForSjwj but without wjmc and wj, so stored files are
	// kept.
	@Update(columns = "shoujuh, shoujurq, guanfangjbr,shoujudjr, shoujudjsj ", description = "修改记录", filter = @Filter(columnName = "fy_gfmx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneFyGfmxForSj(TxnContext context)
			throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	/**
	 * 
	 * 描述：打印收据时，更新收据日期
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Update(columns = "shoujurq", description = "修改记录", filter = @Filter(columnName = "fy_gfmx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneFyGfmxForDayin(TxnContext context)
			throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	/**
	 * 
	 * 描述：批量打印收据时，更新官费表日期
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Update(columns = "shoujurq", description = "修改记录", filter = @Filter(columnName = "fy_gf_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateFyGfmxForDayin(TxnContext context)
			throws TxnException {
		// Filtering on fy_gf_id instead of the key changes shoujurq on every detail row of that
		// fee record in one statement.
		return new SqlUpdate(thisMethod, context);
	}

	/**
	 * 根据官费ID读取官费明细记录
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Rowset(columns = "fy_gfmx_id,fy_gf_id,aj_ajxxb_id,fy_fdmx_id,shijije,shoujuh,shoujurq,shoujudjr,shoujudjsj", maxRecord = "10", description = "多记录查询", filter = @Filter(columnName = "fy_gf_id", operator = Filter.OPTYPE.EQ))
	public SqlRowset selectFyGfmxListNf(TxnContext context) throws TxnException {
		// Same columns as selectFyGfmxList, restricted by equality on fy_gf_id, so one fee record
		// can return many rows.
		return new SqlRowset(thisMethod, context);
	}

	// Returns only fy_gf_id for the detail row whose key is given, mapping a detail back to its
	// fee record.
	@Select(columns = "fy_gf_id", description = "单记录查询", filter = @Filter(columnName = "fy_gfmx_id", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectOneFyGfID(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}

	/**
	 * 读取所有官费明细记录，根据官费ID
	 * 
	 * @param context
	 * @return
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectOneFyGfmxForGf(TxnContext context) {
		// Unlike the other listing methods, the fy_gf_id filter is applied without an emptiness
		// check and only fy_gfmx is read, with no joins. An empty id therefore compares against
		// ''.
		return new SqlRowset(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus bus,
					String methodName) throws TxnException {
				String fyGfId = bus.getValue("fy_gf_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer select = new StringBuffer();
				StringBuffer where = new StringBuffer();
				StringBuffer countSelect = new StringBuffer();
				select.append(" select a.fy_gfmx_id,a.fy_fdmx_id , a.shijije, a.shoujurq, a.shoujuh,a.shoujudjr ,a.guanfangjbr ");
				select.append(" from fy_gfmx a ");
				where.append("  where  a.fy_gf_id='" + escapeSql(fyGfId) + "' ");
				statement.addSqlStmt(select.toString()
						+ where.toString());
				countSelect.append(" select a.fy_gfmx_id from fy_gfmx a ");
				statement.setCountStmt("select count(*) from ("
						+ countSelect.toString() + where.toString() + ") a");
				return statement;
			}
		};
	}

	// Reads the stored file wj and its name wjmc for the detail row matched by fy_gfmx_id.
	@Select(columns = "wj,wjmc", description = "单记录查询", filter = @Filter(columnName = "fy_gfmx_id", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectOneWjWjxx(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}
}
