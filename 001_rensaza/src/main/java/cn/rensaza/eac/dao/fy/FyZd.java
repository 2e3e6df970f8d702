/*
 * Maps the fy_zd bill table for the DAO framework and supplies its queries and writes. Methods
 * carrying @Insert, @Select, @Update, @Delete or @Rowset return a bare statement object; the
 * framework builds the SQL from the annotation's column list and fy_zd_id filters. Methods
 * carrying @SqlMethod return an anonymous SqlRowset whose getStatement reads values from the
 * DataBus input, passes each through sqlValue, and builds the where text itself. Each hand-built
 * statement carries a data query and a count query that reuses the same where text, so page counts
 * follow the same filters. Every builder passes the shared thisMethod field as its first
 * constructor argument.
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
import cn.rensaza.common.tag.dao.ForeignKey;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

import org.apache.commons.lang.StringUtils;

/**
 * Declares the fy_zd layout: fy_zd_id is the only primary-key column, money columns are
 * DECIMAL(14,3), and dates are 8-character VARCHARs. The one foreign key links fy_zdmx detail rows
 * to a bill through fy_zd_id as one-to-many and declares ON DELETE CASCADE, so deleting a bill is
 * declared to remove its detail rows.
 */
@Table(tableName = "fy_zd", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30, description = "帐单", primaryKey = @PrimaryKey(name = "fy_zd_pk", columns = { "fy_zd_id" }), columns = {
		@Column(name = "fy_zd_id", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true, description = "账单编号"),
		@Column(name = "hexiaorq", dataType = Column.DATATYPE.VARCHAR, length = 8, description = "核销日期"),
		@Column(name = "hexiaor", dataType = Column.DATATYPE.VARCHAR, length = 32, description = "核销人"),
		@Column(name = "zhizuorq", dataType = Column.DATATYPE.VARCHAR, length = 8, description = "制作日期"),
		@Column(name = "zhizuor", dataType = Column.DATATYPE.VARCHAR, length = 16, description = "制作人"),
		@Column(name = "fuherq", dataType = Column.DATATYPE.VARCHAR, length = 8, description = "复核日期"),
		@Column(name = "fuher", dataType = Column.DATATYPE.VARCHAR, length = 32, description = "复核人"),
		@Column(name = "zongjine", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3, description = "总金额"),
		@Column(name = "shishouzje", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3, description = "实收总金额"),
		@Column(name = "shidaoje", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3, description = "实到金额"),
		@Column(name = "qiankuan", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3, description = "欠款"),
		@Column(name = "hexiaobj", dataType = Column.DATATYPE.VARCHAR, length = 4, description = "核销标记"),
		@Column(name = "beizhu", dataType = Column.DATATYPE.VARCHAR, length = 512, description = "备注"),
		@Column(name = "zhangdandz", dataType = Column.DATATYPE.VARCHAR, length = 512, description = "账单地址"),
		@Column(name = "zhangdansjr", dataType = Column.DATATYPE.VARCHAR, length = 64, description = "账单收件人"),
		@Column(name = "jiesuanbz", dataType = Column.DATATYPE.VARCHAR, length = 4, description = "结算币种"),
		@Column(name = "jiesuanhl", dataType = Column.DATATYPE.VARCHAR, length = 16, description = "结算汇率"),
		@Column(name = "fasongrq", dataType = Column.DATATYPE.VARCHAR, length = 8, description = "发送日期"),
		@Column(name = "zhuangtai", dataType = Column.DATATYPE.VARCHAR, length = 4, description = "状态"),
		@Column(name = "wj_fwjbxx_id", dataType = Column.DATATYPE.VARCHAR, length = 32, description = "发文编号"),
		@Column(name = "youxiaobj", dataType = Column.DATATYPE.VARCHAR, length = 4, description = "有效标记"),
		@Column(name = "guanfeihj", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3, description = "官费合计"),
		@Column(name = "dailifhj", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3, description = "代理费合计"),
		@Column(name = "yaoqiufsrq", dataType = Column.DATATYPE.VARCHAR, length = 8, description = "要求发送日期"),
		@Column(name = "kh_jbxxb_id", dataType = Column.DATATYPE.VARCHAR, length = 16, description = "客户编号"),
		@Column(name = "xinhanlj", dataType = Column.DATATYPE.VARCHAR, length = 256, description = "信函路径"),
		@Column(name = "zhangdanmb", dataType = Column.DATATYPE.VARCHAR, length = 4, description = "账单模板") }, foreigns = {
		@ForeignKey(foreignTable = "fy_zdmx", type = ForeignKey.TYPE.One2Many, onDelete = ForeignKey.RESTRICT.CASCADE, onUpdate = ForeignKey.RESTRICT.NONE, columns = { "fy_zd_id" }, foreignColumns = { "fy_zd_id" }, description = "帐单明细") })
public class FyZd extends BaseTable {

	// Handed unchanged as the first constructor argument to every SqlRowset, SqlInsert, SqlSelect,
	// SqlUpdate and SqlDelete built here; no statement in this class assigns it.
	private DaoFunction thisMethod;

	// Private, so code outside this class cannot create instances with new.
	private FyZd() {
	}

	// Prepares a value for placement inside single quotes in hand-built SQL. It doubles each
	// backslash first and then each single quote; for example O'Ni\x becomes O''Ni\\x. Null comes
	// back as null, and the callers' StringUtils.isEmpty checks then skip that filter.
	private static String sqlValue(String value) {
		if (value == null) {
			return null;
		}
		return StringUtils.replace(StringUtils.replace(value, "\\", "\\\\"),
				"'", "''");
	}

	// Lists the detail lines of one fee sheet. Each row joins the sheet to its case for
	// application number and title, and to the fee item definition for item names, category,
	// standard amount, coefficient and actual amount.
	@SqlMethod(value = "查询记录")
	public SqlRowset selectFdmx(TxnContext txn) {
		return new SqlRowset(this.thisMethod, txn) {
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				// No emptiness check guards this value. When it is absent, string concatenation
				// writes the text null between the quotes, and the query compares against that
				// text.
				String fy_fd_id = sqlValue(input.getValue("fy_fd_id"));
				SqlStatement stmt = new SqlStatement();
				StringBuffer selectBuffer = new StringBuffer();
				StringBuffer whereBuffer = new StringBuffer();
				StringBuffer countBuffer = new StringBuffer();
				selectBuffer
						.append(" select a.aj_ajxxb_id as aj_ajxxb_id,c.shenqingh as shenqingh,c.zhuanlizwmc as zhuanlimc,b.fy_fxdy_id as fy_fxdy_id,d.feixiangmc as feixiangmc ,d.feixiangjc as feixiangjc,d.feixiangywmc as feixiangywmc,d.feixianglb as feixianglb,d.biaozhunje as biaozhufe,b.xishu as xishu,b.shijije as shijijermb");
				selectBuffer
						.append("  from fy_fd a, fy_fdmx b,aj_ajxxb c , fy_fxdy d ");
				whereBuffer
						.append(" where a.fy_fd_id = b.fy_fd_id  and b.fy_fxdy_id = d.fy_fxdy_id and a.aj_ajxxb_id = c.aj_ajxxb_id ");

				whereBuffer.append(" and b.fy_fd_id = '" + fy_fd_id + "' ");

				stmt.addSqlStmt(selectBuffer.toString()
						+ whereBuffer.toString());
				countBuffer
						.append(" select a.aj_ajxxb_id ");
				countBuffer
						.append(" from fy_fd a, fy_fdmx b,aj_ajxxb c , fy_fxdy d ");
				// The count wraps a slimmer select over the same tables and where text, so it
				// returns the number of detail rows the data query returns.
				stmt.setCountStmt("select count(*) from ("
						+ countBuffer.toString() + whereBuffer.toString()
						+ ") a");
				return stmt;
			}
		};
	}

	// Searches bills for the bill list. The inner join on a.xinhanlj = c.wj_wjxx_id keeps only
	// bills whose letter path matches a wj_wjxx row, and the file's id, format and encoding come
	// back with each bill.
	@SqlMethod(value = "查询记录")
	public SqlRowset selectZd(TxnContext txn) {
		return new SqlRowset(this.thisMethod, txn) {
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {

				String zhizuor = sqlValue(input.getValue("zhizuor"));
				String fromDate = sqlValue(input.getValue("fromDate"));
				String toDate = sqlValue(input.getValue("toDate"));
				String kh_jbxxb_id = sqlValue(input.getValue("kh_jbxxb_id"));
				String kehujc = sqlValue(input.getValue("kehujc"));
				String zhuangtai = sqlValue(input.getValue("zhuangtai"));
				String fy_zd_id = sqlValue(input.getValue("fy_zd_id"));
				String beizhu = sqlValue(input.getValue("beizhu"));
				String hexiaobj = sqlValue(input.getValue("hexiaobj"));

				SqlStatement stmt = new SqlStatement();
				StringBuffer selectBuffer = new StringBuffer();
				StringBuffer whereBuffer = new StringBuffer();
				StringBuffer countBuffer = new StringBuffer();
				// Carriage returns (CHAR(13)) and line feeds (CHAR(10)) are removed from beizhu in
				// the result, so a multi-line note comes back as one line.
				selectBuffer
						.append(" select a.fy_zd_id,c.wj_wjxx_id,c.geshilx,c.wenjianbm,a.zhizuorq,a.zhizuor,a.fuherq,a.fuher,a.zongjine,REPLACE(REPLACE(a.beizhu,CHAR(13),''),CHAR(10),'')as beizhu,a.zhangdandz,a.zhangdansjr,"
								+ "a.jiesuanbz,a.jiesuanhl,a.fasongrq,a.hexiaorq,a.zhuangtai,a.wj_fwjbxx_id,a.youxiaobj,a.guanfeihj,a.dailifhj,a.yaoqiufsrq,a.kh_jbxxb_id,a.xinhanlj,b.kehujc,a.hexiaobj ");
				selectBuffer.append(" from fy_zd a,kh_jbxxb b,wj_wjxx c ");
				whereBuffer
						.append(" where a.kh_jbxxb_id = b.kh_jbxxb_id and a.xinhanlj = c.wj_wjxx_id ");

				if (!StringUtils.isEmpty(zhizuor)) {
					whereBuffer.append("  and a.zhizuor ='" + zhizuor + "' ");
				}
				if (!StringUtils.isEmpty(fy_zd_id)) {
					// fy_zd_id and kehujc match anywhere in the value; for example an input of
					// 0012 matches ZD00123. The other filters require equality.
					whereBuffer
							.append("  and a.fy_zd_id like '%" + fy_zd_id + "%' ");
				}
				if (!StringUtils.isEmpty(kh_jbxxb_id)) {
					whereBuffer.append("  and a.kh_jbxxb_id ='" + kh_jbxxb_id
							+ "' ");
				}
				if (!StringUtils.isEmpty(zhuangtai)) {
					whereBuffer.append("  and a.zhuangtai ='" + zhuangtai + "' ");
				}
				if (!StringUtils.isEmpty(hexiaobj)) {
					whereBuffer.append("  and a.hexiaobj ='" + hexiaobj + "' ");
				}
				if (!StringUtils.isEmpty(kehujc)) {
					whereBuffer
							.append("  and b.kehujc like '%" + kehujc + "%' ");
				}
				// Dates are stored as 8-character strings and compared as text, so both bounds are
				// inclusive and ordering follows character order.
				if (!StringUtils.isEmpty(fromDate)) {
					whereBuffer.append("  and zhizuorq >= '" + fromDate + "' ");
				}
				if (!StringUtils.isEmpty(toDate)) {
					whereBuffer.append("  and zhizuorq <= '" + toDate + "' ");
				}
				// Unchecked bills sort before checked ones only if their hexiaobj code is lower in
				// text order; within each mark, the newest zhizuorq comes first.
				whereBuffer.append(" order by a.hexiaobj asc ,a.zhizuorq desc");
				stmt.addSqlStmt(selectBuffer.toString() + whereBuffer.toString());
				countBuffer
						.append(" select a.fy_zd_id from fy_zd a,kh_jbxxb b,wj_wjxx c ");
				// The where text, including its order by, goes into the count subquery unchanged;
				// the derived table needs the alias t.
				stmt.setCountStmt(" select count(*) from ("
						+ countBuffer.toString() + whereBuffer.toString()
						+ ") as t ");
				return stmt;
			}

		};
	}
	
	
	// Finds the bills that contain detail lines for one case. The path runs bill, then fy_zdmx
	// detail, then case, then customer. The customer is therefore the case's kh_jbxxb_id, not the
	// bill's own column.
	@SqlMethod(value = "查询记录")
	public SqlRowset selectFyZdFordzajj(TxnContext txn) {
		return new SqlRowset(this.thisMethod, txn) {	
			public SqlStatement getStatement(DataBus input, String methodName)
			throws TxnException {
				String aj_ajxxb_id = sqlValue(input.getValue("aj_ajxxb_id"));
				SqlStatement stmt = new SqlStatement();
				
				
				StringBuffer selectBuffer = new StringBuffer();
				StringBuffer whereBuffer = new StringBuffer();
				StringBuffer countBuffer = new StringBuffer();
				// A bill with three detail rows for the same case would join three times; distinct
				// folds these into one row per bill and case.
				selectBuffer
						.append(" select distinct a.fy_zd_id,c.kh_jbxxb_id,c.aj_ajxxb_id,a.zhizuorq,a.zhizuor,a.fuherq,  ");
				selectBuffer
						.append(" a.fuher,a.zongjine, a.beizhu,a.zhangdandz, a.zhangdansjr,a.jiesuanbz,a.jiesuanhl,  ");
				selectBuffer
						.append(" a.fasongrq, a.zhuangtai, a.wj_fwjbxx_id, a.youxiaobj,a.guanfeihj,a.dailifhj, ");
				selectBuffer
						.append(" a.yaoqiufsrq,a.xinhanlj,b.kehujc  ");
				selectBuffer.append(" from fy_zd a, kh_jbxxb b,aj_ajxxb c ,fy_zdmx d  ");
								
				whereBuffer
						.append(" where a.fy_zd_id = d.fy_zd_id ");
				whereBuffer.append("  and d.aj_ajxxb_id = c.aj_ajxxb_id ");
				whereBuffer
				.append(" and c.kh_jbxxb_id = b.kh_jbxxb_id ");
				// Without a case id the query returns every bill that has at least one detail row
				// linked to a case.
				if (!StringUtils.isEmpty(aj_ajxxb_id)) {
					whereBuffer.append(" and d.aj_ajxxb_id = '" + aj_ajxxb_id
							+ "' ");
				}
				
				stmt.addSqlStmt(selectBuffer.toString() + whereBuffer.toString());
				// The count subquery keeps distinct fy_zd_id, so a bill linked to two cases counts
				// once here even though the data query returns two rows for it.
				countBuffer
						.append(" select distinct a.fy_zd_id ");
				countBuffer.append(" from fy_zd a, kh_jbxxb b,aj_ajxxb c ,fy_zdmx d  ");
				stmt.setCountStmt("select count(*) from ("
						+ countBuffer.toString() + whereBuffer.toString()
						+ ") a");
				return stmt;
			}
		};
	}

	// Lists fee sheets that still hold unbilled detail lines. Only detail rows whose fy_zd_id is
	// null or empty are joined in, only sheets with shenhebj '02' qualify, and only cases with
	// youxiaobj 01 qualify. Pages hold 10 rows.
	@SqlMethod(value = "查询记录")
	public SqlRowset selectFd(TxnContext txn) {
		return new SqlRowset(this.thisMethod, txn) {
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wofangwh = sqlValue(input.getValue("wofangwh"));
				String kh_jbxxb_id = sqlValue(input.getValue("kh_jbxxb_id"));
				String kehujc = sqlValue(input.getValue("kehujc"));
				String fromDate = sqlValue(input.getValue("fromDate"));
				String toDate = sqlValue(input.getValue("toDate"));
				String feidanlx = sqlValue(input.getValue("feidanlx"));
				String shenqinghfx = sqlValue(input.getValue("shenqinghfx"));
				String zhangdanzq = sqlValue(input.getValue("zhangdanzq"));
				String shenqingh = sqlValue(input.getValue("shenqingh"));
				String fy_fd_id = sqlValue(input.getValue("fy_fd_id"));
				String up_fy_fd_id = sqlValue(input.getValue("up_fy_fd_id"));
				String end_fy_fd_id = sqlValue(input.getValue("end_fy_fd_id"));
				String up_shenqingr = sqlValue(input.getValue("up_shenqingr"));
				String end_shenqingr = sqlValue(input.getValue("end_shenqingr"));
				String up_guanfeiyjrq = sqlValue(input.getValue("up_guanfeiyjrq"));
				String end_guanfeiyjrq = sqlValue(input.getValue("end_guanfeiyjrq"));
				String dailifysrq_q = sqlValue(input.getValue("dailifysrq_q"));
				String dailifysrq_h = sqlValue(input.getValue("dailifysrq_h"));
				String zhuanlizwmc = sqlValue(input.getValue("zhuanlizwmc"));
				String state = sqlValue(input.getValue("state"));
				
				SqlStatement stmt = new SqlStatement();
				StringBuffer selectBuffer = new StringBuffer();
				StringBuffer whereBuffer = new StringBuffer();
				StringBuffer countBuffer = new StringBuffer();
				stmt.setPageRows(10);
				// weikaizdje sums shijije over the unbilled detail rows of each sheet. For
				// example, unbilled lines of 100 and 50 give 150, while a line already tied to a
				// bill adds nothing.
				selectBuffer
						.append("  select a.aj_ajxxb_id, c.wofangwh,c.shenqingh,c.shenqinghfx,c.shenqingr,c.zhuanlizwmc, sum(shijije)as weikaizdje, c.kh_jbxxb_id,  b.kehujc,a.fy_fd_id,a.feidanlx,a.guanfeihj,a.dailifhj,a.zongjine,a.zhizuorq,a.guanfeiyjrq,a.dailifysrq,a.state,a.beizhu,c.zhangdanzq ");
				selectBuffer
						.append(" from fy_fd a, kh_jbxxb b, aj_ajxxb c,fy_fdmx d");
				whereBuffer
						.append(" where a.aj_ajxxb_id = c.aj_ajxxb_id and a.fy_fd_id = d.fy_fd_id and b.kh_jbxxb_id = c.kh_jbxxb_id  and (d.fy_zd_id = '' or d.fy_zd_id is null) and a.shenhebj='02' and c.youxiaobj=01 ");

				if (!StringUtils.isEmpty(wofangwh)) {
					whereBuffer
							.append("  and c.wofangwh like '%" + wofangwh + "%' ");
				}
				if (!StringUtils.isEmpty(kh_jbxxb_id)) {
					whereBuffer
							.append("  and c.kh_jbxxb_id ='" + kh_jbxxb_id + "' ");
				}
				if (!StringUtils.isEmpty(zhangdanzq)) {
					whereBuffer
							.append("  and c.zhangdanzq = '" + zhangdanzq + "' ");
				}
				if (!StringUtils.isEmpty(kehujc)) {
					whereBuffer
							.append("  and b.kehujc like '%" + kehujc + "%' ");
				}
				if (!StringUtils.isEmpty(shenqingh)) {
					whereBuffer.append("  and c.shenqingh like '%" + shenqingh
							+ "%' ");
				}
				if (!StringUtils.isEmpty(fromDate)) {
					whereBuffer.append("  and a.zhizuorq >= '" + fromDate + "' ");
				}
				if (!StringUtils.isEmpty(toDate)) {
					whereBuffer.append("  and a.zhizuorq <= '" + toDate + "' ");
				}
				
				if (!StringUtils.isEmpty(fy_fd_id)) {
					whereBuffer.append(" and a.fy_fd_id like '%" + fy_fd_id + "%' ");
				}
				// up_ and end_ pairs set inclusive lower and upper bounds and may be given singly.
				// All of them compare text, including the fy_fd_id range.
				if (!StringUtils.isEmpty(up_fy_fd_id)) {
					whereBuffer.append(" and a.fy_fd_id >= '" + up_fy_fd_id + "' ");
				}
				if (!StringUtils.isEmpty(end_fy_fd_id)) {
					whereBuffer.append(" and a.fy_fd_id <= '" + end_fy_fd_id + "' ");
				}
				if (!StringUtils.isEmpty(feidanlx)) {
					whereBuffer
							.append("  and a.feidanlx = '" + feidanlx + "' ");
				}
				
				if (!StringUtils.isEmpty(state)) {
					whereBuffer
							.append("  and a.state = '" + state + "' ");
				}
				if(!StringUtils.isEmpty(shenqinghfx)){
					whereBuffer.append("  and c.shenqinghfx = '" + shenqinghfx + "' ");
				}
				if(!StringUtils.isEmpty(up_shenqingr)){
					whereBuffer.append("  and c.shenqingr >= '"+up_shenqingr+"' ");
				}
				if(!StringUtils.isEmpty(end_shenqingr)){
					whereBuffer.append("  and c.shenqingr <= '"+end_shenqingr+"' ");	
				}
				if(!StringUtils.isEmpty(up_guanfeiyjrq)){
					whereBuffer.append("  and a.guanfeiyjrq >= '"+up_guanfeiyjrq+"' ");
				}
				if(!StringUtils.isEmpty(end_guanfeiyjrq)){
					whereBuffer.append("  and a.guanfeiyjrq <= '"+end_guanfeiyjrq+"' ");	
				}
				if(!StringUtils.isEmpty(dailifysrq_q)){
					whereBuffer.append("  and a.dailifysrq >= '"+dailifysrq_q+"' ");
				}
				if(!StringUtils.isEmpty(dailifysrq_h)){
					whereBuffer.append("  and a.dailifysrq <= '"+dailifysrq_h+"' ");
				}
				
				if (!StringUtils.isEmpty(shenqinghfx)) {
					whereBuffer
							.append("  and c.shenqinghfx = '" + shenqinghfx + "' ");
				}
				if(!StringUtils.isEmpty(zhuanlizwmc)){
					whereBuffer.append("  and c.zhuanlizwmc like '%"+zhuanlizwmc+"%' ");
				}
				// Grouping by a.fy_fd_id gives one row per fee sheet. The descending id order
				// shows the highest sheet numbers first.
				whereBuffer.append("  group by a.fy_fd_id order by a.fy_fd_id desc ,a.zhizuorq desc");
				stmt.addSqlStmt(selectBuffer.toString() + whereBuffer.toString());
				countBuffer.append(" select a.fy_fd_id ");
				countBuffer
						.append(" from fy_fd a, kh_jbxxb b, aj_ajxxb c,fy_fdmx d");
				// Because the shared where text ends in the group by, the count subquery yields
				// one row per fee sheet. count(*) therefore counts sheets, not detail lines.
				stmt.setCountStmt("select count(*) from ("
						+ countBuffer.toString() + whereBuffer.toString()
						+ ") a");
				return stmt;
			}
		};
	}

	// zafeihj is derived as zongjine minus guanfeihj minus dailifhj. For example, 1000 - 300 - 500
	// gives 200. Results are capped at 10 records, and each listed filter is an equality test on
	// its column.
	@Rowset(columns = "fy_zd_id,zhizuorq,zhizuor,fuherq,fuher,zongjine,beizhu,zhangdandz,zhangdansjr,jiesuanbz,jiesuanhl,fasongrq,zhuangtai,wj_fwjbxx_id,youxiaobj,guanfeihj,dailifhj,yaoqiufsrq,kh_jbxxb_id,xinhanlj,(zongjine-guanfeihj-dailifhj) zafeihj", maxRecord = "10", description = "多记录查询", filter = {
			@Filter(columnName = "fy_zd_id", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "zhizuorq", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "fuherq", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "zhuangtai", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectFyZdList(TxnContext txn) throws TxnException {
		return new SqlRowset(thisMethod, txn);
	}

	// Writes only the listed columns. hexiaorq, hexiaor and zhangdanmb are not set by this insert.
	@Insert(columns = "fy_zd_id,zhizuorq,zhizuor,fuherq,fuher,zongjine,shishouzje,hexiaobj,qiankuan,shidaoje,beizhu,zhangdandz,zhangdansjr,jiesuanbz,jiesuanhl,fasongrq,zhuangtai,wj_fwjbxx_id,youxiaobj,guanfeihj,dailifhj,kh_jbxxb_id,yaoqiufsrq,xinhanlj", description = "插入记录")
	public SqlInsert insertOneFyZd(TxnContext txn) throws TxnException {
		return new SqlInsert(thisMethod, txn);
	}

	// Reads one bill by its primary key. The column list leaves out the write-off fields
	// (shishouzje, shidaoje, qiankuan, hexiaobj, hexiaorq, hexiaor).
	@Select(columns = "fy_zd_id,zhizuorq,zhizuor,fuherq,fuher,zongjine,beizhu,zhangdandz,zhangdansjr,jiesuanbz,jiesuanhl,fasongrq,zhuangtai,wj_fwjbxx_id,youxiaobj,guanfeihj,dailifhj,yaoqiufsrq,kh_jbxxb_id,xinhanlj", description = "单记录查询", filter = { @Filter(columnName = "fy_zd_id", operator = Filter.OPTYPE.EQ) })
	public SqlSelect selectOneFyZd(TxnContext txn) throws TxnException {
		return new SqlSelect(thisMethod, txn);
	}

	// Deletes one bill by fy_zd_id. Detail rows fall under the cascade declared on the fy_zdmx
	// foreign key.
	@Delete(description = "删除记录", filter = { @Filter(columnName = "fy_zd_id", operator = Filter.OPTYPE.EQ) })
	public SqlDelete deleteOneFyZd(TxnContext txn) throws TxnException {
		return new SqlDelete(thisMethod, txn);
	}

	// General bill update keyed on fy_zd_id. It leaves xinhanlj and every write-off column
	// untouched, and those have their own narrower updates below.
	@Update(columns = "zhizuorq,zhizuor,fuherq,fuher,zongjine,beizhu,zhangdandz,zhangdansjr,jiesuanbz,jiesuanhl,fasongrq,zhuangtai,wj_fwjbxx_id,youxiaobj,fy_zd_id,guanfeihj,dailifhj,yaoqiufsrq,kh_jbxxb_id", description = "修改记录", filter = @Filter(columnName = "fy_zd_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneFyZd(TxnContext txn) throws TxnException {
		return new SqlUpdate(thisMethod, txn);
	}
	
	
	// Changes only the actual received total of one bill.
	@Update(columns = "shishouzje", description = "修改记录", filter = @Filter(columnName = "fy_zd_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneFyZdsszje(TxnContext txn) throws TxnException {
		return new SqlUpdate(thisMethod, txn);
	}

	// Rewrites the editable bill content: currency, rate, note, the three amount columns, address,
	// recipient, requested send date and letter path.
	@Update(funcName = "updateOneFyZd for zd", columns = "jiesuanhl,jiesuanbz,beizhu,guanfeihj,dailifhj,zongjine,zhangdandz,zhangdansjr,yaoqiufsrq,xinhanlj", description = "修改记录", filter = @Filter(columnName = "fy_zd_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneFyZdForZd(TxnContext txn) throws TxnException {
		return new SqlUpdate(thisMethod, txn);
	}
	
	// Changes only status and send date, leaving amounts and content as they are.
	@Update(funcName = "updateOneFyZd for zdsh", columns = "zhuangtai,fasongrq", description = "修改记录", filter = @Filter(columnName = "fy_zd_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneFyZdForZdsh(TxnContext txn) throws TxnException {
		return new SqlUpdate(thisMethod, txn);
	}
	// Writes the three amounts together. Queries here derive zafeihj from them, so keep zongjine
	// consistent with the two sub-totals when calling this.
	@Update(funcName = "updateOneFyZd for zdls", columns = "guanfeihj,dailifhj,zongjine", description = "修改记录", filter = @Filter(columnName = "fy_zd_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneFyZdForJine(TxnContext txn) throws TxnException {
		return new SqlUpdate(thisMethod, txn);
	}
	
	// Same column set as updateOneFyZdForZd minus xinhanlj, so saving bill content through this
	// method keeps the existing letter path.
	@Update(funcName = "updateOneFyZdForZdSave", columns = "beizhu,zhangdandz,zongjine,dailifhj,guanfeihj,zhangdansjr,jiesuanbz,jiesuanhl,yaoqiufsrq", description = "修改记录", filter = @Filter(columnName = "fy_zd_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneFyZdForZdSave(TxnContext txn)throws TxnException {
		return new SqlUpdate(thisMethod, txn);
	}
	
	
	// Searches bills for write-off work. Unlike selectZd it joins only the customer, so bills
	// without a matching letter file are included, along with received, arrived and outstanding
	// amounts.
	@SqlMethod(value = "查询记录")
	public SqlRowset selectZdForhx(TxnContext txn) {
		return new SqlRowset(this.thisMethod, txn) {
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {

				String zhizuor = sqlValue(input.getValue("zhizuor"));
				String fromDate = sqlValue(input.getValue("fromDate"));
				String toDate = sqlValue(input.getValue("toDate"));
				String hexiaor = sqlValue(input.getValue("hexiaor"));
				String hxfromDate = sqlValue(input.getValue("hxfromDate"));
				String hxtoDate = sqlValue(input.getValue("hxtoDate"));
				String kh_jbxxb_id = sqlValue(input.getValue("kh_jbxxb_id"));
				String kehujc = sqlValue(input.getValue("kehujc"));
				String fy_zd_id = sqlValue(input.getValue("fy_zd_id"));
				String hexiaobj_sel = sqlValue(input.getValue("hexiaobj_sel"));
			

				SqlStatement stmt = new SqlStatement();
				StringBuffer selectBuffer = new StringBuffer();
				StringBuffer whereBuffer = new StringBuffer();
				StringBuffer countBuffer = new StringBuffer();
				selectBuffer
						.append(" select a.fy_zd_id,a.kh_jbxxb_id,b.kehujc,a.zhizuorq,a.zhizuor,a.zongjine,a.guanfeihj,a.dailifhj,REPLACE(REPLACE(a.beizhu,CHAR(13),''),CHAR(10),'')as beizhu,a.shidaoje,a.qiankuan,a.hexiaobj,a.hexiaorq,a.hexiaor,a.shishouzje "); 
				selectBuffer.append(" from fy_zd a,kh_jbxxb b");
				whereBuffer
						.append(" where a.kh_jbxxb_id = b.kh_jbxxb_id  ");

				if (!StringUtils.isEmpty(zhizuor)) {
					whereBuffer.append("  and a.zhizuor ='" + zhizuor + "' ");
				}
				if (!StringUtils.isEmpty(hexiaor)) {
					whereBuffer.append("  and a.hexiaor ='" + hexiaor + "' ");
				}
				if (!StringUtils.isEmpty(fy_zd_id)) {
					whereBuffer
							.append("  and a.fy_zd_id like '%" + fy_zd_id + "%' ");
				}
				if (!StringUtils.isEmpty(kh_jbxxb_id)) {
					whereBuffer.append("  and a.kh_jbxxb_id ='" + kh_jbxxb_id
							+ "' ");
				}
				if (!StringUtils.isEmpty(kehujc)) {
					whereBuffer
							.append("  and b.kehujc like '%" + kehujc + "%' ");
				}
				if (!StringUtils.isEmpty(fromDate)) {
					whereBuffer.append("  and zhizuorq >= '" + fromDate + "' ");
				}
				if (!StringUtils.isEmpty(toDate)) {
					whereBuffer.append("  and zhizuorq <= '" + toDate + "' ");
				}
				// hxfromDate and hxtoDate bound the write-off date inclusively as text. fromDate
				// and toDate bound the creation date.
				if (!StringUtils.isEmpty(hxfromDate)) {
					whereBuffer.append("  and hexiaorq >= '" + hxfromDate + "' ");
				}
				if (!StringUtils.isEmpty(hxtoDate)) {
					whereBuffer.append("  and hexiaorq <= '" + hxtoDate + "' ");
				}
				
				// The mark is read from hexiaobj_sel, not hexiaobj, so a value under the plain
				// column name in the input does not filter this query.
				if (!StringUtils.isEmpty(hexiaobj_sel)) {
					whereBuffer.append("  and hexiaobj = '" + hexiaobj_sel + "' ");
				}
				
				whereBuffer.append(" order by a.fy_zd_id desc, a.zhizuorq desc");
				stmt.addSqlStmt(selectBuffer.toString() + whereBuffer.toString());
				countBuffer
						.append(" select a.fy_zd_id from fy_zd a,kh_jbxxb b ");
				stmt.setCountStmt(" select count(*) from ("
						+ countBuffer.toString() + whereBuffer.toString()
						+ ") as t ");
				return stmt;
			}

		};
	}
	
	// Loads one bill for display. Amounts are cast to decimal(14,2), so stored three-place values
	// come back with two places; for example 12.340 becomes 12.34. zafeihj is computed before that
	// cast.
	@SqlMethod(value = "查询记录")
	public SqlRowset selectZdForCommonQuery(TxnContext txn) {
		return new SqlRowset(this.thisMethod, txn) {
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String fy_zd_id = sqlValue(input.getValue("fy_zd_id"));
				SqlStatement stmt = new SqlStatement();
				StringBuffer origSqlBuffer = new StringBuffer(
						"select fy_zd_id,zhizuorq,zhizuor,fuherq,fuher,convert(zongjine,decimal(14,2)) zongjine,beizhu,zhangdandz,zhangdansjr,"
								+ "jiesuanbz,jiesuanhl,fasongrq,zhuangtai,wj_fwjbxx_id,youxiaobj,convert(guanfeihj,decimal(14,2)) guanfeihj,convert(dailifhj,decimal(14,2)) dailifhj,yaoqiufsrq,kh_jbxxb_id,xinhanlj,convert((zongjine-guanfeihj-dailifhj),decimal(14,2)) zafeihj ");

				// The id is always added as an equality filter, even when absent, in which case
				// the compared text is null.
				origSqlBuffer.append(" from fy_zd where fy_zd_id='").append(fy_zd_id).append("'");
				stmt.addSqlStmt(origSqlBuffer.toString());

				// The count wraps the full data query after it is complete, so it is 1 when the id
				// exists and 0 when it does not.
				origSqlBuffer.append(" ");
				stmt.setCountStmt(" select count(*) from ("
						+ origSqlBuffer.toString() + ")  t ");// t 必须加上，不然报错
				return stmt;
			}

		};
	}
	
	@Update(funcName = "updateOneFyZd for zdhx", columns = "shidaoje,qiankuan,hexiaobj,hexiaorq,hexiaor", description = "修改记录", filter = @Filter(columnName = "fy_zd_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneFyZdForHX(TxnContext txn) throws TxnException {
		return new SqlUpdate(thisMethod, txn);
	}
	
	@Update(funcName = "updateOneFyZd for beizhu", columns = "beizhu", description = "修改记录", filter = @Filter(columnName = "fy_zd_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneFyZdForBeizhu(TxnContext txn) throws TxnException {
		return new SqlUpdate(thisMethod, txn);
	}
	
	// Customer-side lookup of billed cases. The inner query aj joins fee sheets to their bills
	// through a.fy_zd_id and keeps sheets with shenhebj '02' whose case has youxiaobj 01. One row
	// is produced per qualifying fee sheet.
	@SqlMethod(value = "查询记录")
	public SqlRowset selectKhck(TxnContext txn) {
		return new SqlRowset(this.thisMethod, txn) {
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wofangwh = sqlValue(input.getValue("wofangwh"));
				String kh_ayrxxb_id = sqlValue(input.getValue("kh_ayrxxb_id"));
				String kehujc = sqlValue(input.getValue("kehujc"));
				String shenqingh = sqlValue(input.getValue("shenqingh"));
				String hexiaobj = sqlValue(input.getValue("hexiaobj"));
				String fy_zd_id = sqlValue(input.getValue("fy_zd_id"));
				SqlStatement stmt = new SqlStatement();
				StringBuffer selectBuffer = new StringBuffer();
				StringBuffer whereBuffer = new StringBuffer();
				StringBuffer countBuffer = new StringBuffer();
				stmt.setPageRows(10);
				selectBuffer
						.append("  select aj.aj_ajxxb_id,aj.kehujc,aj.wofangwh,aj.shenqingh,aj.zhuanlizwmc,aj.fy_zd_id,aj.zongjine,aj.zhizuorq,aj.kh_ayrxxb_id,aj.hexiaobj,aj.zhekoul,aj.kh_jbxxb_id,REPLACE(REPLACE(k.beizhu,CHAR(13),''),CHAR(10),'')as beizhu from (select a.aj_ajxxb_id as aj_ajxxb_id, b.kehujc as kehujc, c.wofangwh,c.shenqingh,c.zhuanlizwmc,d.fy_zd_id as fy_zd_id,d.zongjine,d.zhizuorq,c.kh_ayrxxb_id,d.hexiaobj,c.zhekoul,d.kh_jbxxb_id  "); 
				selectBuffer
						.append(" from fy_fd a, kh_jbxxb b, aj_ajxxb c, fy_zd d");
				selectBuffer
						.append(" where a.aj_ajxxb_id = c.aj_ajxxb_id and a.fy_zd_id=d.fy_zd_id and b.kh_jbxxb_id = d.kh_jbxxb_id and a.shenhebj='02' and c.youxiaobj=01) aj ");
				// The left join keeps rows with no matching khck_beizhu entry, and their beizhu is
				// then null. It matches aj.wofangwh against k.aj_ajxxb_id together with the bill
				// id.
				selectBuffer.append(" left join khck_beizhu k on aj.wofangwh = k.aj_ajxxb_id and aj.fy_zd_id = k.fy_zd_id ");
				// 1=1 gives the later filters a fixed clause to follow, so each can start with and
				// whether or not earlier ones were added.
				whereBuffer.append(" where 1=1 ");
				if (!StringUtils.isEmpty(wofangwh)) {
					whereBuffer
							.append("  and aj.wofangwh like '%" + wofangwh + "%' ");
				}
				
				if (!StringUtils.isEmpty(kh_ayrxxb_id)) {
					whereBuffer
							.append("  and aj.kh_ayrxxb_id ='" + kh_ayrxxb_id + "' ");
				}
				if (!StringUtils.isEmpty(kehujc)) {
					whereBuffer
							.append("  and aj.kehujc like '%" + kehujc + "%' ");
				}
				if (!StringUtils.isEmpty(shenqingh)) {
					whereBuffer.append("  and aj.shenqingh like '%" + shenqingh
							+ "%' ");
				}
				if (!StringUtils.isEmpty(hexiaobj)) {
					whereBuffer.append("  and aj.hexiaobj = '" + hexiaobj
							+ "' ");
				}
				if (!StringUtils.isEmpty(fy_zd_id)) {
					whereBuffer.append("  and aj.fy_zd_id like '%" + fy_zd_id
							+ "%' ");
				}
			
				// Sorting by wofangwh descending groups rows for the same case number together,
				// with higher bill ids first within each group.
				whereBuffer.append(" order by aj.wofangwh desc ,aj.fy_zd_id desc");
				stmt.addSqlStmt(selectBuffer.toString() + whereBuffer.toString());
				countBuffer.append(" select c.wofangjh ");
				countBuffer
						.append(" from fy_fd a, kh_jbxxb b, aj_ajxxb c, fy_zd d, kh_khxgxxb e");
				// The count wraps the full select, inner query and left join included, plus the
				// same filters, so it matches the data query's row count.
				stmt.setCountStmt("select count(*) from ("
						+ selectBuffer.toString() + whereBuffer.toString()
						+ ") a");
				return stmt;
			}
		};
	}
	
}
