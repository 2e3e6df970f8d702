/*
 * Maps the fy_fdmx table, which holds the line items of a fee bill, and supplies every query and
 * update the program runs against it. Simple single-table reads, inserts, updates and deletes are
 * declared with the @Rowset, @Select, @Insert, @Update and @Delete annotations and return
 * framework objects built from thisMethod and the caller's TxnContext. The remaining methods
 * return anonymous SqlRowset or SqlUpdate subclasses whose getStatement reads filter values from
 * the DataBus and builds the SQL text by hand. Each bus value spliced into that SQL first goes
 * through escapeSqlLiteral. Optional filters are added only when non-empty, and most list queries
 * also set a count(*) statement over the same joins and filters, so the count covers the same
 * rows.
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
 * Table metadata: fy_fdmx_id is the only primary-key column; it is not null and is filled from a
 * UUID. shijije and tiaozhengje are DECIMAL(14,3), with tiaozhengje defaulting to 0, and xishu is
 * DECIMAL(10,2); check and backup are both switched off.
 */
@Table(
        tableName = "fy_fdmx",
        sortName  = "EAC",
        database  = "rensaza",
        check       = false,
        backup      = false,
        checkTime   = 30,
        description = "费单明细",
        primaryKey = @PrimaryKey(
                name = "primary",
                columns = {"fy_fdmx_id"}
        ),
        columns = {
                @Column(name        = "fy_fdmx_id"    , description = "费单编号", dataType = Column.DATATYPE.VARCHAR, length = 32 ,notNull = true,valueFrom = Column.VALUEFROM.UUID),
                @Column(name        = "fy_fd_id"    , description = "费单编号", dataType = Column.DATATYPE.VARCHAR, length = 32),
                @Column(name        = "fy_fxdy_id"    , description = "费项编码", dataType = Column.DATATYPE.VARCHAR, length = 32),
                @Column(name        = "fy_gf_id"    , description = "官费编号", dataType = Column.DATATYPE.VARCHAR, length = 32),
                @Column(name        = "shijije"     , description = "实际金额", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3),
                @Column(name        = "tiaozhengje"     , description = "调整金额", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3,defaultValue="0"),
                @Column(name        = "xishu"     , description = "系数", dataType = Column.DATATYPE.DECIMAL, length = 10, fractionLength = 2),
                @Column(name      = "guanfeibj"     , description = "官费标记", dataType = Column.DATATYPE.VARCHAR, length = 4),
                @Column(name      = "fy_zd_id"     , description = "账单编号", dataType = Column.DATATYPE.VARCHAR, length = 32),
                @Column(name      = "guanfeihdr"     , description = "官费核对人", dataType = Column.DATATYPE.VARCHAR, length = 32),
                @Column(name      = "jiesuanhl"     , description = "结算汇率", dataType = Column.DATATYPE.VARCHAR, length = 16),
                @Column(name      = "wj_swjbxx_id"     , description = "官文id", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name      = "guanwenffbj"     , description = "官文分发标记", dataType = Column.DATATYPE.VARCHAR, length = 8),
                @Column(name      = "aj_ajxxb_id"     , description = "官文id", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name       = "guanfeihdsj"     , description = "官费核对时间", dataType = Column.DATATYPE.VARCHAR, length = 8)
        }
)

public class FyFdmx extends BaseTable {
	
	// Passed as the first constructor argument to every SqlRowset, SqlSelect, SqlInsert, SqlUpdate
	// and SqlDelete this class creates, together with the caller's context.
	private DaoFunction thisMethod;
	// The private no-argument constructor means instances can only be made from inside this class
	// or reflectively.
	private FyFdmx() {}

	// 转义拼接进SQL字符串字面量的值, null原样返回
	private static String escapeSqlLiteral(String value) {
		// Null passes straight through, so callers can still test the result with
		// StringUtils.isEmpty and leave that filter out.
		if (value == null) {
			return null;
		}
		// Doubles each backslash and each single quote so the value stays inside its surrounding
		// '...' literal; for example a\b'c becomes a\\b''c. The order of the two replacements does
		// not matter, because the quote replacement adds no backslashes.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	// Declarative list query filtered on wj_swjbxx_id equality, with maxRecord capping the result
	// at 10 rows. The column list is a single comma-separated string rather than separate array
	// entries.
	@Rowset(
	columns = {"wj_swjbxx_id,fy_fdmx_id,fy_fd_id,fy_fxdy_id,fy_gf_id,jiesuanhl,shijije,tiaozhengje,xishu,guanfeibj,fy_zd_id,fy_gf_id,guanfeihdr,guanfeihdsj"},
	filter = @Filter(columnName = "wj_swjbxx_id", operator = Filter.OPTYPE.EQ),   
	        maxRecord	 = "10",//最多只允许10条记录返回
	        description = "多记录查询"
	        ) 
	        public SqlRowset selectFyFdmxmyList(TxnContext context) throws TxnException{
	        // There is no getStatement override, so the query definition comes from the @Rowset
	        // annotation rather than from hand-built SQL.
	        return new SqlRowset(thisMethod, context);

	}
	// 按条件查询未登记官费的费单明细
		@SqlMethod("查询记录")
		public SqlRowset lodaFdInfoForGf(TxnContext context){
			// The anonymous subclass overrides getStatement, so the SQL is rebuilt from the
			// current bus values on each call.
			return new SqlRowset(thisMethod, context){
				public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{

		        SqlStatement statement = new SqlStatement();
		        // All filters are read and escaped up front; any that comes back null or empty is
		        // simply left out of the WHERE clause below.
		        String fyFdmxId = escapeSqlLiteral(bus.getValue("fy_fdmx_id"));
		        String shenhebj = escapeSqlLiteral(bus.getValue("shenhebj"));
		        String wofangwh = escapeSqlLiteral(bus.getValue("wofangwh"));
		        String anjuanlx = escapeSqlLiteral(bus.getValue("anjuanlx"));
		        String kehujc = escapeSqlLiteral(bus.getValue("kehujc"));
		        String zhizuor = escapeSqlLiteral(bus.getValue("zhizuor"));
		        String zhizuorq = escapeSqlLiteral(bus.getValue("zhizuorq"));
		        String zhizuorqz = escapeSqlLiteral(bus.getValue("zhizuorqz"));
		        String feidanlx = escapeSqlLiteral(bus.getValue("feidanlx"));
		        String guanfeifp = escapeSqlLiteral(bus.getValue("guanfeifp"));
		        String guanfeiyjrq = escapeSqlLiteral(bus.getValue("guanfeiyjrq"));
		        String guanfeiyjrqz = escapeSqlLiteral(bus.getValue("guanfeiyjrqz"));
		        String guanfeijffs = escapeSqlLiteral(bus.getValue("guanfeijffs"));
		        String daokuanbj = escapeSqlLiteral(bus.getValue("daokuanbj"));
		        String feixianglb = escapeSqlLiteral(bus.getValue("feixianglb"));

		        // The select and count texts share wherePart, so it may hold only ' and ...'
		        // fragments. These extend the 'where aj.aj_ajxxb_id = fd.aj_ajxxb_id' clause that
		        // both prefixes end with.
		        StringBuffer selectPart = new StringBuffer();
		        StringBuffer wherePart = new StringBuffer();
		       
		        // Five tables are joined in comma form. The case-to-bill join sits in the prefix;
		        // customer, detail and fee-item joins go into wherePart, so the count query gets
		        // them too.
		        selectPart.append("  select  fd.fy_fd_id, kh.kh_jbxxb_id, aj.aj_ajxxb_id, fd.zongjine, fd.guanfeihj, fd.dailifhj,  ");
		        selectPart.append(" fd.feidanlx, fd.zhizuorq ,fd.zhizuor ,fd.guanfeiyjrq, fd.daokuanbj,fd.shenhebj,  ");
		     
		        selectPart.append(" fdmx.fy_fdmx_id,fxdy.feixiangmc, fxdy.feixiangjc,fdmx.fy_fxdy_id,fdmx.shijije,tiaozhengje, fdmx.guanfeibj,  ");
		        selectPart.append("  kh.guanfeifp, kh.kehujc, kh.kehuqczw, kh.kehuqcww, ");
		        selectPart.append(" aj.guanfeijffs, aj.anjuanlx,aj.wofangwh  ");

		        selectPart.append("  from aj_ajxxb as aj , kh_jbxxb as kh,fy_fd as fd ,fy_fdmx as fdmx ,fy_fxdy as fxdy ");
		        selectPart.append("  where aj.aj_ajxxb_id = fd.aj_ajxxb_id  ");
		      
		        
		        wherePart.append("  and aj.kh_jbxxb_id = kh.kh_jbxxb_id  and  fd.fy_fd_id = fdmx.fy_fd_id  ");
		        wherePart.append("  and  fdmx.fy_fxdy_id = fxdy.fy_fxdy_id ");
		        // Keeps only details not yet linked to an official fee. The test is against the
		        // empty string, so a row whose fy_gf_id is NULL does not match.
		        wherePart.append("  and  fdmx.fy_gf_id = ''  ");
		      
		        // Each equality filter is added only for a non-empty value; with every filter
		        // empty, the query returns every unlinked detail that survives the joins.
		        if (!StringUtils.isEmpty(wofangwh)) {
		            wherePart.append(" and  aj.wofangwh = '"+wofangwh+"' ");
		        }
		        if (!StringUtils.isEmpty(anjuanlx)) {
		            wherePart.append(" and  aj.anjuanlx = '"+anjuanlx+"' ");
		        }
		        if (!StringUtils.isEmpty(kehujc)) {
		            wherePart.append(" and  kh.kehujc = '"+kehujc+"' ");
		        }
		        if (!StringUtils.isEmpty(guanfeifp)) {
		            wherePart.append(" and  kh.guanfeifp = '"+guanfeifp+"' ");
		        }
		        if (!StringUtils.isEmpty(zhizuor)) {
		            wherePart.append(" and  fd.zhizuor = '"+zhizuor+"' ");
		        }
		        if (!StringUtils.isEmpty(feidanlx)) {
		            wherePart.append(" and  fd.feidanlx = '"+feidanlx+"' ");
		        }
		        // zhizuorq and zhizuorqz are the inclusive lower and upper bounds of one range on
		        // fd.zhizuorq. Either may be supplied alone, which leaves that side of the range
		        // open.
		        if (!StringUtils.isEmpty(zhizuorq)) {
		            wherePart.append(" and  fd.zhizuorq >= '"+zhizuorq+"' ");
		        }
		        if (!StringUtils.isEmpty(zhizuorqz)) {
		            wherePart.append(" and  fd.zhizuorq <= '"+zhizuorqz+"' ");
		        }
		        // Same inclusive, independently optional range pattern, applied to fd.guanfeiyjrq.
		        if (!StringUtils.isEmpty(guanfeiyjrq)) {
		            wherePart.append(" and  fd.guanfeiyjrq >= '"+guanfeiyjrq+"' ");
		        }
		        if (!StringUtils.isEmpty(guanfeiyjrqz)) {
		            wherePart.append(" and  fd.guanfeiyjrq <= '"+guanfeiyjrqz+"' ");
		        }
		        if (!StringUtils.isEmpty(guanfeijffs)) {
		            wherePart.append(" and  fd.guanfeijffs = '"+guanfeijffs+"' ");
		        }
		        if (!StringUtils.isEmpty(daokuanbj)) {
		            wherePart.append(" and  fd.daokuanbj = '"+daokuanbj+"' ");
		        }
		        if (!StringUtils.isEmpty(shenhebj)) {
		            wherePart.append(" and  fd.shenhebj = '"+shenhebj+"' ");
		        }
		        if (!StringUtils.isEmpty(feixianglb)) {
		            wherePart.append(" and  fxdy.feixianglb = '"+feixianglb+"' ");
		        }
		        // Supplying fy_fdmx_id narrows the result to the joined rows of that single
		        // detail.
		        if (!StringUtils.isEmpty(fyFdmxId)) {
		            wherePart.append(" and  fdmx.fy_fdmx_id = '"+fyFdmxId+"' ");
		        }
		        statement.addSqlStmt(selectPart.toString() + wherePart.toString());

		        // The count text selects only fd.fy_fd_id but repeats the same FROM list and first
		        // join, then reuses wherePart, so it counts exactly the rows the main query
		        // returns. For example, with only wofangwh set, both texts end in the same ' and
		        // aj.wofangwh = ...' fragment.
		        StringBuffer countPart = new StringBuffer();
		       
		        countPart.append("  select fd.fy_fd_id ");
		        
		        countPart.append("  from aj_ajxxb as aj , kh_jbxxb as kh,fy_fd as fd ,fy_fdmx as fdmx ,fy_fxdy as fxdy ");
		        countPart.append("  where aj.aj_ajxxb_id = fd.aj_ajxxb_id  ");
				// Wrapping the query as the derived table a turns the row list into a single
				// count.
				statement.setCountStmt(" select count(*) from (" + countPart.toString()+wherePart.toString() + ") a");

		        return statement;
				}
			};
		}
		// 按照案件编号查询案件下的费单
		@SqlMethod("查询记录")
		public SqlRowset selectFyGymxFordzajj(TxnContext context){
			return new SqlRowset(thisMethod, context){
				// Only aj_ajxxb_id is read from the bus here; when it is empty, the query lists
				// every fee bill with shenhebj '02'.
				public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{

		        SqlStatement statement = new SqlStatement();
		      
		        String ajAjxxbId = escapeSqlLiteral(bus.getValue("aj_ajxxb_id"));

		        StringBuffer selectPart = new StringBuffer();
		        StringBuffer wherePart = new StringBuffer();
		       
		        StringBuffer countPart = new StringBuffer();

		        // distinct collapses repeated fee-bill rows, while the count subquery applies
		        // distinct to fy_fd_id alone.
		        selectPart.append(" select distinct a.fy_fd_id,a.aj_ajxxb_id,a.feidanlx,a.zongjine,a.guanfeihj,a.dailifhj,a.daokuanbj,a.shenhebj,a.zhizuorq,a.zhizuor ");

		        selectPart.append(" from fy_fd a ");
		        						
		        // 'where 1 = 1' lets the optional filter always begin with ' and'. shenhebj='02'
		        // is a fixed condition and is repeated in the count text so the two stay aligned.
		        selectPart.append(" where 1 = 1 and a.shenhebj='02'  ");
		    
		        if (!StringUtils.isEmpty(ajAjxxbId)) {
		            wherePart.append(" and  a.aj_ajxxb_id = '"+ajAjxxbId+"' ");
		        }
		                
		        statement.addSqlStmt(selectPart.toString() + wherePart.toString());
		          
		        countPart.append(" select distinct a.fy_fd_id ");
		       
		        countPart.append(" from fy_fd a ");
		       
		        countPart.append(" where 1 = 1 and a.shenhebj='02'  ");
		        
		        statement.setCountStmt(" select count(*) from (" + countPart.toString()+wherePart.toString()+") a");
		                   
		        return statement;
				}
			};
		}

		@SqlMethod("查询记录")
		public SqlRowset selectFyFdmx(TxnContext context){
			return new SqlRowset(thisMethod, context){
				public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{

		        SqlStatement statement = new SqlStatement();
		      
		        String shenhebj = escapeSqlLiteral(bus.getValue("shenhebj"));
		        String fyFdId = escapeSqlLiteral(bus.getValue("fy_fd_id"));
		        String feixianglb = escapeSqlLiteral(bus.getValue("feixianglb"));

		        // One buffer holds the whole query, filters included, so the count statement can
		        // wrap it verbatim.
		        StringBuffer sql = new StringBuffer();
		        
		        sql.append(" select a.fy_fd_id,b.fy_fdmx_id,c.kh_jbxxb_id  ");
		        sql.append(" FROM fy_fd AS a ,fy_fdmx AS b ,kh_jbxxb AS c ,aj_ajxxb as d ,fy_fxdy as e ");
		        // Joins bill, detail, case, customer and fee item, and keeps only details whose
		        // fy_gf_id is the empty string.
		        sql.append(" where a.fy_fd_id = b.fy_fd_id and a.aj_ajxxb_id = d.aj_ajxxb_id and d.kh_jbxxb_id = c.kh_jbxxb_id and b.fy_fxdy_id = e.fy_fxdy_id and b.fy_gf_id=''  ");
		        
		        // The fy_fd_id, shenhebj and feixianglb filters are independent, and each one is
		        // optional.
		        if (!StringUtils.isEmpty(fyFdId)) {
		            sql.append(" and  a.fy_fd_id = '"+fyFdId+"' ");
		        }
		        if (!StringUtils.isEmpty(shenhebj)) {
		            sql.append(" and  a.shenhebj = '"+shenhebj+"' ");
		        }
		        if (!StringUtils.isEmpty(feixianglb)) {
		            sql.append(" and  e.feixianglb = '"+feixianglb+"' ");
		        }
		        
				//执行查询
		        statement.addSqlStmt(sql.toString());
		        
		        //查询记录的总数
		        statement.setCountStmt("select count(*) from (" + sql.toString() + ") a");
		        return statement;
				}
			};
		}
			// 查询尚未生成账单的费单明细
			@SqlMethod("查询记录")
			public SqlRowset selectFyFdmxForzd(TxnContext context){
				return new SqlRowset(thisMethod, context){
					public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{

			        SqlStatement statement = new SqlStatement();
			        // Only fy_fd_id narrows the result; when it is empty, unbilled details of all
			        // bills are returned.
			        String fyFdId = escapeSqlLiteral(bus.getValue("fy_fd_id"));
			      
			        StringBuffer selectPart = new StringBuffer();
			    	StringBuffer wherePart = new StringBuffer();
			        StringBuffer countPart = new StringBuffer();
			        selectPart.append(" select b.jiesuanhl,b.xishu, b.fy_fdmx_id,b.shijije,tiaozhengje,d.yunxufjbj,a.jiesuanbz,a.fy_fd_id,a.state,c.kh_jbxxb_id,c.aj_ajxxb_id,c.wofangwh,c.shenqingh,c.zhuanlizwmc,d.fy_fxdy_id,d.feixiangmc,d.feixiangjc,d.feixiangywmc,d.feixianglb,d.biaozhunje,d.bizhong  ");
			        selectPart.append(" from fy_fd as a,fy_fdmx as b,aj_ajxxb as c,fy_fxdy as d");
					// A detail counts as not yet placed on a bill when fy_zd_id is NULL or empty,
					// so both forms are tested.
					selectPart.append(" where a.fy_fd_id = b.fy_fd_id and a.aj_ajxxb_id = c.aj_ajxxb_id and b.fy_fxdy_id = d.fy_fxdy_id and (b.fy_zd_id is null or b.fy_zd_id ='') ");
		        	if (!StringUtils.isEmpty(fyFdId)) {
		            wherePart.append(" and  a.fy_fd_id = '"+fyFdId+"' ");
		        }
		        //执行查询
		        statement.addSqlStmt(selectPart.toString()+wherePart.toString());
		        // The count repeats the same joins and unbilled test with a single selected
		        // column, then appends the same wherePart.
		        countPart.append(" select a.fy_fd_id ");
		        countPart.append(" from fy_fd as a,fy_fdmx as b,aj_ajxxb as c,fy_fxdy as d");
				countPart.append(" where a.fy_fd_id = b.fy_fd_id and a.aj_ajxxb_id = c.aj_ajxxb_id and b.fy_fxdy_id = d.fy_fxdy_id and (b.fy_zd_id is null or b.fy_zd_id ='') ");

		        //查询记录的总数
		        statement.setCountStmt("select count(*) from (" + countPart.toString()+wherePart.toString() + ") a");

		        return statement;
					}
				};
			}
			
			// 查询多个费单(逗号分隔的费单编号)下尚未生成账单的费单明细
			@SqlMethod("查询记录")
			public SqlRowset selectFyFdmxForzda(TxnContext context){
				return new SqlRowset(thisMethod, context){
					public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{

			        SqlStatement statement = new SqlStatement();
			        // The value may hold several fee-bill ids separated by commas. Escaping runs
			        // before the split, so any quote inside an id is already doubled.
			        String fyFdId = escapeSqlLiteral(bus.getValue("fy_fd_id"));
			       
			        // Turns the list into the body of an IN list: F1,F2 becomes F1','F2, which the
			        // quotes below wrap as ('F1','F2'). A lone id has no comma and yields ('F1').
			        // If the first comma is at index 0, the condition is false and the text is
			        // left unsplit.
			        if (fyFdId != null && fyFdId.indexOf(",")>0) {
			        	fyFdId = fyFdId.replaceAll(",", "','");
			        }
			        
			        StringBuffer selectPart = new StringBuffer();
			    	StringBuffer wherePart = new StringBuffer();
			        // Uses the same joins and the same NULL-or-empty fy_zd_id test as
			        // selectFyFdmxForzd.
			        selectPart.append(" select b.jiesuanhl,b.xishu, b.fy_fdmx_id,b.shijije,tiaozhengje,d.yunxufjbj,a.jiesuanbz,a.fy_fd_id,c.kh_jbxxb_id,c.aj_ajxxb_id,c.shenqingh,c.zhuanlizwmc,d.fy_fxdy_id,d.feixiangmc,d.feixiangjc,d.feixiangywmc,d.feixianglb,d.biaozhunje,d.bizhong  ");
			        selectPart.append(" from fy_fd as a,fy_fdmx as b,aj_ajxxb as c,fy_fxdy as d");
					selectPart.append(" where a.fy_fd_id = b.fy_fd_id and a.aj_ajxxb_id = c.aj_ajxxb_id and b.fy_fxdy_id = d.fy_fxdy_id and (b.fy_zd_id is null or b.fy_zd_id ='') ");
		        	if (!StringUtils.isEmpty(fyFdId)) {
		            wherePart.append(" and  a.fy_fd_id in ('"+fyFdId+"') ");
		        }
		        //执行查询
		        statement.addSqlStmt(selectPart.toString()+wherePart.toString());

		        return statement;
					}
				};
			}
			
			// 查询尚未登记官费的官费类费单明细
			@SqlMethod("查询记录")
			public SqlRowset selectFyFdmxForgf(TxnContext context){
				return new SqlRowset(thisMethod, context){
					public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{

			        SqlStatement statement = new SqlStatement();
			        String fyFdId = escapeSqlLiteral(bus.getValue("fy_fd_id"));
			      
			        StringBuffer selectPart = new StringBuffer();
			    	StringBuffer wherePart = new StringBuffer();
			        StringBuffer countPart = new StringBuffer();
			        selectPart.append(" select b.fy_fdmx_id,b.shijije,tiaozhengje,a.fy_fd_id,c.aj_ajxxb_id,d.feixiangmc,d.feixianglb,c.jiaofeir,c.tongyishxydm,c.kh_jbxxb_id,a.beizhu,c.wofangwh ");
		
			        selectPart.append(" from fy_fd as a,fy_fdmx as b,aj_ajxxb as c,fy_fxdy as d");
					// Fixed conditions: the detail is not yet linked to an official fee (fy_gf_id
					// NULL or empty), the fee item's feixianglb is '01', and the bill's shenhebj
					// is '02'. Only fy_fd_id is optional.
					selectPart.append(" where a.fy_fd_id = b.fy_fd_id and a.aj_ajxxb_id = c.aj_ajxxb_id and b.fy_fxdy_id = d.fy_fxdy_id and (b.fy_gf_id is null or b.fy_gf_id ='') and d.feixianglb='01' and a.shenhebj='02'");
					
		        	if (!StringUtils.isEmpty(fyFdId)) {
		            wherePart.append(" and  a.fy_fd_id = '"+fyFdId+"' ");
		        }
		        //执行查询
		        statement.addSqlStmt(selectPart.toString() + wherePart.toString());
		      //查询记录的总数
		        countPart.append(" select a.fy_fd_id ");
		        countPart.append(" from fy_fd as a,fy_fdmx as b,aj_ajxxb as c,fy_fxdy as d");
				// The count text must repeat these fixed conditions exactly, or the total would
				// not match the rows returned.
				countPart.append(" where a.fy_fd_id = b.fy_fd_id and a.aj_ajxxb_id = c.aj_ajxxb_id and b.fy_fxdy_id = d.fy_fxdy_id and (b.fy_gf_id is null or b.fy_gf_id ='') and d.feixianglb='01' and a.shenhebj='02'");

		        statement.setCountStmt("select count(*) from (" + countPart.toString()+wherePart.toString() + ") a");

		        return statement;
					}
				};
			}
			// 查询费单下各明细的费项信息
			@SqlMethod("查询记录")
			public SqlRowset selectFyFdmxFornf(TxnContext context){
				return new SqlRowset(thisMethod, context){
					public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{

			        SqlStatement statement = new SqlStatement();
			        String fyFdId = escapeSqlLiteral(bus.getValue("fy_fd_id"));
			      
			        StringBuffer sql = new StringBuffer();
			        // There is no distinct, so two details that share a fy_fxdy_id produce
			        // repeated fee-item rows.
			        sql.append("select b.feixiangmc,b.feixiangywmc,b.feixianglb,b.yunxufjbj,b.biaozhunje ");
			        sql.append("from fy_fdmx a,fy_fxdy b where a.fy_fxdy_id = b.fy_fxdy_id ");
		        	// Without fy_fd_id, the query spans every detail in the table.
		        	if (!StringUtils.isEmpty(fyFdId)) {
		        		sql.append(" and  a.fy_fd_id = '"+fyFdId+"' ");
		        }
			        statement.addSqlStmt(sql.toString());
			        
			        statement.setCountStmt("select count(*) from (" + sql.toString()+ ") a");
			       
			        return statement;
					}
				};
			}

			@SqlMethod("查询记录")
			public SqlRowset queryFdmxInfo(TxnContext context){
				return new SqlRowset(thisMethod, context){
					public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{

					SqlStatement statement = new SqlStatement();
					// Either id, both or neither may be supplied; each one present adds its own
					// equality filter.
					String fyFdmxId = escapeSqlLiteral(bus.getValue("fy_fdmx_id"));
					String fyFdId = escapeSqlLiteral(bus.getValue("fy_fd_id"));
					StringBuffer selectPart = new StringBuffer();
					StringBuffer wherePart = new StringBuffer();
					StringBuffer countPart = new StringBuffer();
					selectPart.append(" select distinct mx.fy_fdmx_id,mx.fy_fd_id, mx.shijije,tiaozhengje, mx.xishu, mx.guanfeibj, mx.fy_zd_id, mx.guanfeihdr, mx.guanfeihdsj, ");
					selectPart.append(" a.fy_fxdy_id, a.feixiangmc, a.feixiangjc, a.feixiangywmc,a.feixianglb, a.zuoyongjd,a.yunxufjbj ");
					selectPart.append(" from fy_fdmx mx , fy_fxdy a   where mx.fy_fxdy_id = a.fy_fxdy_id  ");
					if (!StringUtils.isEmpty(fyFdId)) {
						wherePart.append(" and mx.fy_fd_id = '" + fyFdId + "' ");
					}

					if (!StringUtils.isEmpty(fyFdmxId)) {
						wherePart.append(" and mx.fy_fdmx_id = '" + fyFdmxId + "' ");
					}

					statement.addSqlStmt(selectPart.toString() + wherePart.toString() );

					// Counting distinct fy_fdmx_id over the same join and wherePart gives the
					// number of matched details.
					countPart.append(" select distinct mx.fy_fdmx_id ");
					countPart.append(" from fy_fdmx mx , fy_fxdy a   where mx.fy_fxdy_id = a.fy_fxdy_id  ");
					statement.setCountStmt(" select count(*) from (" + countPart.toString() + wherePart.toString() + ") a");

					return statement;
				}
				};
			}
			
			// 按官费编号清空费单明细中的官费编号
			@SqlMethod("查询记录")
			public SqlUpdate updateGfbhByGfId(TxnContext context){
				return new SqlUpdate(thisMethod, context){
					public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{

			        SqlStatement statement = new SqlStatement();
			        // Detaches every detail linked to the given official-fee id by setting
			        // fy_gf_id to the empty string rather than NULL.
			        String fyGfId = escapeSqlLiteral(bus.getValue("fy_gf_id"));
			      
			        StringBuffer sql = new StringBuffer();
			        sql.append(" update fy_fdmx set fy_gf_id='' where fy_gf_id ='" +fyGfId+"' ");
			       
			        statement.addSqlStmt(sql.toString());
			        
			        statement.setCountStmt("select count(*) from (" + sql.toString()+ ") a");
			       
			        return statement;
					}
				};
			}
			
			// Declarative list query with four equality filters and a maxRecord cap of 10 rows.
			@Rowset(columns = "fy_fdmx_id,fy_fd_id,fy_fxdy_id,fy_gf_id,jiesuanhl,shijije,tiaozhengje,xishu,guanfeibj,fy_zd_id,fy_gf_id,guanfeihdr,guanfeihdsj",
			        filter = {
			                @Filter(columnName="fy_fdmx_id",operator = Filter.OPTYPE.EQ),
			                @Filter(columnName="fy_fd_id",operator = Filter.OPTYPE.EQ),
			                @Filter(columnName="fy_fedy_id",operator = Filter.OPTYPE.EQ),
			                @Filter(columnName="fy_fxdy_id",operator = Filter.OPTYPE.EQ)
			        },
			        maxRecord	 = "10",//最多只允许10条记录返回
			        description = "多记录查询"
			        )
			public SqlRowset selectFyFdmxList(TxnContext context) throws TxnException{
				return new SqlRowset(thisMethod, context);
			
			}
			
			
			@SqlMethod("查询记录")
			public SqlRowset selectFyFdmxListForfd(TxnContext context){
				return new SqlRowset(thisMethod, context){
					public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{

			        SqlStatement statement = new SqlStatement();
			        // Takes the same two optional filters as queryFdmxInfo, but the select has no
			        // distinct.
			        String fyFdmxId = escapeSqlLiteral(bus.getValue("fy_fdmx_id"));
			        String fyFdId = escapeSqlLiteral(bus.getValue("fy_fd_id"));
			       
			        StringBuffer selectPart = new StringBuffer();
			        StringBuffer wherePart = new StringBuffer();
			        StringBuffer countPart = new StringBuffer();
			        // feixianglb and yunxufjbj are each selected twice, the second time under the
			        // aliases fxlb and yxfjbj, so the rows carry both names.
			        selectPart.append(" select a.fy_fdmx_id,a.fy_fd_id,a.fy_fxdy_id,a.jiesuanhl,a.shijije,tiaozhengje,a.xishu,a.guanfeibj,b.feixiangmc,b.feixiangywmc,b.feixianglb,b.feixianglb as fxlb,b.biaozhunje,b.yunxufjbj,b.yunxufjbj as yxfjbj,b.bizhong ");
			        selectPart.append(" from fy_fdmx a ,fy_fxdy b where a.fy_fxdy_id = b.fy_fxdy_id  ");
			       
			        if (!StringUtils.isEmpty(fyFdId)) {
			        	wherePart.append(" and a.fy_fd_id = '"+fyFdId+"' ");
			        }
			    	
			        if (!StringUtils.isEmpty(fyFdmxId)) {
			        	wherePart.append(" and a.fy_fdmx_id = '"+fyFdmxId+"' ");
			        }
			    
		                   
		        statement.addSqlStmt(selectPart.toString() + wherePart.toString() );
		          
		        // The count selects only fy_fdmx_id from the same join and shares wherePart with
		        // the select.
		        countPart.append(" select a.fy_fdmx_id ");
		        countPart.append(" from fy_fdmx a ,fy_fxdy b where a.fy_fxdy_id = b.fy_fxdy_id  ");
		        
		        
		        statement.setCountStmt(" select count(*) from (" + countPart.toString()+wherePart.toString() + ") a");
		                   
		        return statement;
					}
				};
			}
				
			

			@SqlMethod("查询记录")
			public SqlRowset selectFyFdmxListForfid(TxnContext context){
				return new SqlRowset(thisMethod, context){
					public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{

			        SqlStatement statement = new SqlStatement();
			       
			        // fy_fd_id may be a comma-separated list of bill ids.
			        String fyFdId = escapeSqlLiteral(bus.getValue("fy_fd_id"));
			       
			        StringBuffer selectPart = new StringBuffer();
			        StringBuffer wherePart = new StringBuffer();
			        StringBuffer countPart = new StringBuffer();
			        selectPart.append(" select a.fy_fdmx_id,a.fy_fd_id,a.fy_fxdy_id,a.jiesuanhl,a.shijije,tiaozhengje,a.xishu,a.guanfeibj,b.feixiangmc,b.feixiangywmc,b.feixianglb,b.feixianglb as fxlb,b.biaozhunje,b.yunxufjbj,b.yunxufjbj as yxfjbj,b.bizhong ");
			        selectPart.append(" from fy_fdmx a ,fy_fxdy b where a.fy_fxdy_id = b.fy_fxdy_id  ");
			       
			      
			        if (!StringUtils.isEmpty(fyFdId)) {
			        	// Every comma is replaced without an index check, so F1,F2 yields in
			        	// ('F1','F2') and a single F1 yields in ('F1').
			        	wherePart.append(" and a.fy_fd_id in ('"+fyFdId.replace(",", "','")+"') ");
			        }
		                   
		        statement.addSqlStmt(selectPart.toString() + wherePart.toString() );
		          
		        countPart.append(" select a.fy_fdmx_id ");
		        countPart.append(" from fy_fdmx a ,fy_fxdy b where a.fy_fxdy_id = b.fy_fxdy_id  ");
		        
		        
		        statement.setCountStmt(" select count(*) from (" + countPart.toString()+wherePart.toString() + ") a");
		                   
		        return statement;
					}
				};
			}

			@SqlMethod("查询记录")
			public SqlRowset selectFyFdmxListForgrid(TxnContext context){
				return new SqlRowset(thisMethod, context){
					public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{

			        SqlStatement statement = new SqlStatement();
			        String fyFdmxId = escapeSqlLiteral(bus.getValue("fy_fdmx_id"));
			        String fyFdId = escapeSqlLiteral(bus.getValue("fy_fd_id"));
			       
			        StringBuffer selectPart = new StringBuffer();
			        StringBuffer wherePart = new StringBuffer();
			        StringBuffer countPart = new StringBuffer();
			        // Returns the same rows as selectFyFdmxListForfd, but also exposes bizhong as
			        // bizhongzw alongside the fxlb and yxfjbj aliases.
			        selectPart.append("  select a.fy_fdmx_id,a.fy_fd_id,a.fy_fxdy_id,a.jiesuanhl,a.shijije,tiaozhengje,a.xishu,a.guanfeibj,b.feixiangmc,b.feixiangywmc,b.feixianglb,b.biaozhunje,b.yunxufjbj,b.bizhong,");
			        selectPart.append(" b.feixianglb as fxlb ,b.yunxufjbj as yxfjbj,b.bizhong as bizhongzw");
			        selectPart.append(" from fy_fdmx a ,fy_fxdy b where a.fy_fxdy_id = b.fy_fxdy_id  ");
			       
			        if (!StringUtils.isEmpty(fyFdId)) {
			        	wherePart.append(" and a.fy_fd_id = '"+fyFdId+"' ");
			        }
			    	
			        if (!StringUtils.isEmpty(fyFdmxId)) {
			        	wherePart.append(" and a.fy_fdmx_id = '"+fyFdmxId+"' ");
			        }
			      
		                   
		        statement.addSqlStmt(selectPart.toString() + wherePart.toString() );
		          
		        countPart.append(" select a.fy_fdmx_id ");
		        countPart.append(" from fy_fdmx a ,fy_fxdy b where a.fy_fxdy_id = b.fy_fxdy_id  ");
		        
		        
		        statement.setCountStmt(" select count(*) from (" + countPart.toString()+wherePart.toString() + ") a");
		                   
		        return statement;
					}
				};
			}
			
			@SqlMethod("修改记录")
			public SqlUpdate updatefyfdforzd(TxnContext context) {
			
					return new SqlUpdate(thisMethod, context){
						public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{
					        
					        SqlStatement statement = new SqlStatement();
					        String fyFdmxId = escapeSqlLiteral(bus.getValue("fy_fdmx_id"));
					       
					        StringBuffer sql = new StringBuffer();
					        // Sets fy_zd_id to NULL, unlinking the detail from its bill.
					        sql.append(" update fy_fdmx set fy_zd_id = null ");
					        // With an empty fy_fdmx_id, the WHERE becomes 1 = 0, so the update
					        // touches no rows instead of every row in the table.
					        if (!StringUtils.isEmpty(fyFdmxId)) {
					            sql.append(" where fy_fdmx_id = '"+fyFdmxId+"' ");
					        } else {
					            sql.append(" where 1 = 0 ");
					        }

					        statement.addSqlStmt(sql.toString());
					        statement.setCountStmt(" select count(*) from (" + sql.toString() + ") a");

					        return statement;
						}
					};
					
				
			}
			@SqlMethod("修改记录")
			public SqlUpdate updatefyfdforgf(TxnContext context) {
			
					return new SqlUpdate(thisMethod, context){
						public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{
					        
					        SqlStatement statement = new SqlStatement();
					        String fyFdmxId = escapeSqlLiteral(bus.getValue("fy_fdmx_id"));
					       
					        StringBuffer sql = new StringBuffer();
					        // Clears fy_gf_id to NULL for one detail, whereas updateGfbhByGfId
					        // writes the empty string; an empty id again matches no rows through 1
					        // = 0.
					        sql.append(" update fy_fdmx set fy_gf_id = null ");
					        if (!StringUtils.isEmpty(fyFdmxId)) {
					            sql.append(" where fy_fdmx_id = '"+fyFdmxId+"' ");
					        } else {
					            sql.append(" where 1 = 0 ");
					        }

					        statement.addSqlStmt(sql.toString());
					        statement.setCountStmt(" select count(*) from (" + sql.toString() + ") a");

					        return statement;
						}
					};
					
				
			}
			// Single-row read by fy_fdmx_id. Unlike the updates below, it also returns
			// wj_swjbxx_id, guanwenffbj and aj_ajxxb_id.
			@Select(
					columns = {"fy_fdmx_id, fy_fd_id, fy_fxdy_id, jiesuanhl,fy_gf_id,shijije,tiaozhengje, xishu, guanfeibj, fy_zd_id, fy_gf_id, guanfeihdr, guanfeihdsj ,wj_swjbxx_id,guanwenffbj,aj_ajxxb_id"},
					description = "单记录查询",
					filter = @Filter(columnName = "fy_fdmx_id", operator = Filter.OPTYPE.EQ)
					)
					public SqlSelect selectOneFyFdmx(TxnContext context) throws TxnException{
					return new SqlSelect(thisMethod, context);
			}
			
			// The insert column list includes fy_fdmx_id, whose @Column entry above marks it as
			// valueFrom UUID.
			@Insert(columns = {"guanwenffbj,aj_ajxxb_id,wj_swjbxx_id,fy_fdmx_id,fy_fd_id,fy_fxdy_id,fy_gf_id,jiesuanhl,shijije,tiaozhengje,xishu,guanfeibj,fy_zd_id,guanfeihdr,guanfeihdsj"},
					description = "插入记录"
					)
					public SqlInsert insertOneFyFdmx(TxnContext context) throws TxnException{
					return new SqlInsert(thisMethod, context);

			}
			// Deletes one detail by its primary key, fy_fdmx_id.
			@Delete(
					description = "删除记录",
					filter = @Filter(columnName = "fy_fdmx_id", operator = Filter.OPTYPE.EQ))
					public SqlDelete deleteOneFyFdmx(TxnContext context) throws TxnException{
					return new SqlDelete(thisMethod, context);

			}
			
			// Deletes by wj_swjbxx_id equality, so every detail tied to that document id is
			// removed in one call.
			@Delete(
					description = "删除记录",
					filter = @Filter(columnName = "wj_swjbxx_id", operator = Filter.OPTYPE.EQ))
					public SqlDelete deleteOneFyFdmxBysw(TxnContext context) throws TxnException{
					return new SqlDelete(thisMethod, context);

			}
			// Updates the editable columns of one detail by fy_fdmx_id. wj_swjbxx_id, guanwenffbj
			// and aj_ajxxb_id are not in the list, so they keep their stored values.
			@Update(
					columns  = {"fy_fd_id,fy_fxdy_id,fy_gf_id,shijije,tiaozhengje,xishu,jiesuanhl,guanfeibj,fy_zd_id,guanfeihdr,guanfeihdsj"},
					description = "修改记录", 
					filter = @Filter(columnName = "fy_fdmx_id", operator = Filter.OPTYPE.EQ))
					public SqlUpdate updateOneFyFdmx(TxnContext context) throws TxnException{
					return new SqlUpdate(thisMethod, context);

			}
			// A narrower variant, registered under its own funcName, that writes only xishu and
			// shijije.
			@Update(
					funcName     = "updateOneFyFdmx for gfdj",
			        columns  = {"xishu,shijije"},
					description = "修改记录", 
					filter = @Filter(columnName = "fy_fdmx_id", operator = Filter.OPTYPE.EQ))
					public SqlUpdate updateOneFyFdmxForGfdj(TxnContext context) throws TxnException{
					return new SqlUpdate(thisMethod, context);

			}
			
			// Filters on fy_fd_id rather than the primary key, so one call writes fy_zd_id on
			// every detail of that fee bill.
			@Update(
					columns  = {"fy_zd_id"},
					description = "账单编号", 
					filter = @Filter(columnName = "fy_fd_id", operator = Filter.OPTYPE.EQ))
					public SqlUpdate updateFyFdmxForZdbh(TxnContext context) throws TxnException{
					return new SqlUpdate(thisMethod, context);

			}
			// Writes only fy_gf_id, for a single detail chosen by fy_fdmx_id.
			@Update(
					columns  = {"fy_gf_id"},
					description = "修改记录", 
					filter = @Filter(columnName = "fy_fdmx_id", operator = Filter.OPTYPE.EQ))
					public SqlUpdate updateGfbhByFdmxId(TxnContext context) throws TxnException{
					return new SqlUpdate(thisMethod, context);

			}
			// Writes the check flag, checker and check time together with xishu and shijije for
			// one detail.
			@Update(
					columns  = {"guanfeibj,guanfeihdr,guanfeihdsj,xishu,shijije"},
					description = "账单编号", 
					filter = @Filter(columnName = "fy_fdmx_id", operator = Filter.OPTYPE.EQ))
					public SqlUpdate updateFyFdmxForGfhd(TxnContext context) throws TxnException{
					return new SqlUpdate(thisMethod, context);

			}
			// Writes only the three check fields guanfeibj, guanfeihdr and guanfeihdsj, leaving
			// the amounts untouched.
			@Update(
					columns  = {"guanfeibj,guanfeihdr,guanfeihdsj"},
					description = "费单重新计算后修改金额", 
					filter = @Filter(columnName = "fy_fdmx_id", operator = Filter.OPTYPE.EQ))
					public SqlUpdate updateFyFdmxForCxjs(TxnContext context) throws TxnException{
					return new SqlUpdate(thisMethod, context);

			}
			
			// 查询费单下各明细的费项及金额信息
			@SqlMethod("查询记录")
			public SqlRowset selectFyFdmxFordzajj(TxnContext context){
				return new SqlRowset(thisMethod, context){
					public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{

			        SqlStatement statement = new SqlStatement();
			        String fyFdId = escapeSqlLiteral(bus.getValue("fy_fd_id"));
			      
			        StringBuffer selectPart = new StringBuffer();
			    	StringBuffer wherePart = new StringBuffer();
			        StringBuffer countPart = new StringBuffer();
			        // Returns the fee-item fields together with each detail's rate, coefficient,
			        // unit and actual amount.
			        selectPart.append(" select b.feixiangmc,b.feixiangywmc,b.feixianglb,b.yunxufjbj,b.biaozhunje,b.bizhong,a.jiesuanhl,a.xishu,b.danwei,a.shijije ");
			        selectPart.append(" from fy_fdmx a, fy_fxdy b  ");
					selectPart.append(" where a.fy_fxdy_id = b.fy_fxdy_id  ");
		        	if (!StringUtils.isEmpty(fyFdId)) {
		            wherePart.append(" and a.fy_fd_id = '"+fyFdId+"' ");
		        }
		        //执行查询
		        statement.addSqlStmt(selectPart.toString()+wherePart.toString());
		        // The count needs only one column because it is wrapped in count(*); its joins and
		        // wherePart match the select.
		        countPart.append(" select b.feixiangmc ");
		        countPart.append(" from fy_fdmx a, fy_fxdy b  ");
				countPart.append(" where a.fy_fxdy_id = b.fy_fxdy_id  ");
		        //查询记录的总数
		        statement.setCountStmt(" select count(*) from (" + countPart.toString()+wherePart.toString() + ") a");
		        return statement;
					}
				};
			}
			 // 按账单编号清空费单明细中的账单编号
			@SqlMethod("修改记录")
				public SqlUpdate updatefyfdmxforSCZD(TxnContext context) {
				
						return new SqlUpdate(thisMethod, context){
							public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{
						        SqlStatement statement = new SqlStatement();
						        String fyZdId = escapeSqlLiteral(bus.getValue("fy_zd_id"));
						        StringBuffer sql = new StringBuffer();
						        sql.append(" update fy_fdmx set fy_zd_id = null ");
						        // The WHERE is always added, so every detail whose fy_zd_id equals
						        // the given bill id has it set to NULL.
						        sql.append(" where fy_zd_id = '"+fyZdId+"' ");
						        statement.addSqlStmt(sql.toString());
						        statement.setCountStmt(" select count(*) from (" + sql.toString() + ") a");
						        return statement;
							}
						};
			}
			 // 按官文id设置费单编号并清空官文分发标记
			@SqlMethod("修改记录")
				public SqlUpdate updatefyfdforfdf(TxnContext context) {
				
						return new SqlUpdate(thisMethod, context){
							public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{
						        
						        SqlStatement statement = new SqlStatement();
						        String wjSwjbxxId = escapeSqlLiteral(bus.getValue("wj_swjbxx_id"));
						        String fyFdId = escapeSqlLiteral(bus.getValue("fy_fd_id"));
						        StringBuffer sql = new StringBuffer();
						        // One statement both moves every detail with this wj_swjbxx_id
						        // onto the given fy_fd_id and resets guanwenffbj to ''. No count
						        // statement is set.
						        sql.append(" update fy_fdmx set guanwenffbj = '',fy_fd_id = '"+fyFdId+"' where wj_swjbxx_id = '"+wjSwjbxxId+"'  ");
						  
						        statement.addSqlStmt(sql.toString());
						       
						        return statement;
							}
						};
			}
			 // 清空费单明细的费单编号
			@SqlMethod("修改记录")
				public SqlUpdate updatefyfdforddf(TxnContext context) {
				
						return new SqlUpdate(thisMethod, context){
							public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{
						        
						        SqlStatement statement = new SqlStatement();
						        String fyFdmxId = escapeSqlLiteral(bus.getValue("fy_fdmx_id"));
						      
						        StringBuffer sql = new StringBuffer();
						        // Writes the empty string into fy_fd_id; selectFyFdmxForGwByAjid
						        // treats both '' and NULL as "no bill" when it looks for
						        // unassigned details.
						        sql.append(" update fy_fdmx set fy_fd_id = '' where fy_fdmx_id = '"+fyFdmxId+"'  ");
						  
						        statement.addSqlStmt(sql.toString());
						       
						        return statement;
							}
						};
			}
			
			
			@SqlMethod("查询记录")
			public SqlRowset selectFyFdmxForGwByAjid(TxnContext context){
				return new SqlRowset(thisMethod, context){
					public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{
						SqlStatement statement = new SqlStatement();
						String ajAjxxbId = escapeSqlLiteral(bus.getValue("aj_ajxxb_id"));
						StringBuffer sql = new StringBuffer();
						// The LEFT JOIN keeps details with no matching fee item, leaving the b
						// columns NULL. A row passes only if guanwenffbj differs from '0' (a NULL
						// flag also fails that comparison in SQL) and fy_fd_id is empty or NULL.
						sql.append(" SELECT a.*,b.* FROM fy_fdmx a LEFT JOIN fy_fxdy b ON a.fy_fxdy_id = b.fy_fxdy_id  WHERE a.aj_ajxxb_id = '"+ajAjxxbId+"' AND a.guanwenffbj!='0' AND ( a.fy_fd_id = '' OR a.fy_fd_id is null ) ");

						statement.addSqlStmt(sql.toString());

						statement.setCountStmt("select count(*) from (" + sql.toString() + ") a");
						return statement;
					}
				};
			}
			

			@SqlMethod("查询记录")
			public SqlRowset selectFyFdmxForGwBrryAjid(TxnContext context){
				return new SqlRowset(thisMethod, context){
					public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException{
						SqlStatement statement = new SqlStatement();
						String  ajAjxxbId           = escapeSqlLiteral(bus.getValue("aj_ajxxb_id"));
						String  wjSwjbxxIds         = bus.getValue("wj_swjbxx_id");
						StringBuffer sql = new StringBuffer();

						// Takes every detail of every fee bill of the case and groups them by
						// fy_fxdy_id, with num counting the rows in each group. For example, three
						// details that share one fee item collapse into one row with num 3, so the
						// count wrapper counts groups, not details.
						sql.append(" SELECT *,COUNT(1) num FROM fy_fdmx WHERE fy_fd_id IN (SELECT fy_fd_id FROM fy_fd WHERE aj_ajxxb_id='"+ajAjxxbId+"') GROUP BY fy_fxdy_id ");

						statement.addSqlStmt(sql.toString());

						statement.setCountStmt("select count(*) from (" + sql.toString() + ") a");
						return statement;
					}
				};
			}
			
}
