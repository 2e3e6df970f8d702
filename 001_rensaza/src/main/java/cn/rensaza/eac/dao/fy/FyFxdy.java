/*
 * Maps the fy_fxdy table, keyed by fy_fxdy_id, through annotation-declared list, select, insert,
 * update and delete methods, plus hand-built queries. Each hand-built method returns an anonymous
 * SqlRowset or SqlSelect whose getStatement reads named values from the DataBus, builds SQL text
 * and returns it as a SqlStatement. Three of those rowsets also set a count statement that reuses
 * the same filters. The joins link fy_fxdy to fy_fedy, or to fy_fd through fy_fdmx. Each input
 * value first has its backslashes doubled and then goes through StringEscapeUtils.escapeSql before
 * it is placed inside single quotes.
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
import cn.rensaza.common.tag.dao.Column.DATATYPE;
import cn.rensaza.common.tag.dao.Column.VALUEFROM;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Filter.OPTYPE;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.hsqldb.lib.StringUtil;

/**  
 * @desc:费项定义
 *
 */
@Table(
		tableName="fy_fxdy",
		sortName="EAC",
		database="rensaza",
		check=false,
		backup=false,
		checkTime=30,
		description="费项定义",
		primaryKey=@PrimaryKey(
			name="primary",
			columns={"fy_fxdy_id"}
		),
		columns={
			@Column(name="fy_fxdy_id",description="费项编码", dataType=DATATYPE.VARCHAR, length=32, notNull=true, valueFrom = VALUEFROM.UUID),
			@Column(name="feixiangmc",description="费项名称", dataType=DATATYPE.VARCHAR, length=128),
			@Column(name="feixiangjc",description="费项简称", dataType=DATATYPE.VARCHAR, length=128),
			@Column(name="feixiangywmc",description="费项英文名称", dataType=DATATYPE.VARCHAR, length=128),
			@Column(name="feixiangmcwsjf",description="费项名称网上缴费", dataType=DATATYPE.VARCHAR, length=32),
			@Column(name="feixianglb",description="费项类别", dataType=DATATYPE.VARCHAR, length=32),
			@Column(name="zuoyongjd",description="作用阶段", dataType=DATATYPE.VARCHAR, length=32),
			@Column(name="biaozhunje",description="标准金额", dataType=DATATYPE.DECIMAL, length=12, fractionLength = 3),
			@Column(name="bizhong",description="币种", dataType=DATATYPE.VARCHAR, length=32),
			@Column(name="danwei",description="单位", dataType=DATATYPE.VARCHAR, length=32),
			@Column(name="guanfeihdbj",description="官费核对标记", dataType=DATATYPE.VARCHAR, length=32),
			@Column(name="yunxufjbj",description="允许费减标记", dataType=DATATYPE.VARCHAR, length=32),
			@Column(name="youxiaobj",description="有效标记",dataType=DATATYPE.VARCHAR, length = 32,defaultValue="1")
	}
)
public class FyFxdy extends BaseTable{
// Shared by every method; each statement object, the anonymous subclasses included, is built from
// it and the caller's context.
private DaoFunction thisMethod;
	
	private FyFxdy(){}
	
	/**
	 * 多记录查询
	 */
	@Rowset(maxRecord="10", description="多记录查询",  sortColumns = "feixianglb", columns="fy_fxdy_id,feixiangmc,feixiangjc,feixiangywmc,feixiangmcwsjf,feixianglb,zuoyongjd,yunxufjbj,biaozhunje,bizhong,danwei,guanfeihdbj,youxiaobj",
			filter={
			@Filter(columnName = "fy_fxdy_id", operator = OPTYPE.EQ),
			@Filter(columnName = "feixiangmc", operator = OPTYPE.LIKE),
			@Filter(columnName = "feixianglb", operator = OPTYPE.EQ),
			@Filter(columnName = "feixiangjc", operator = OPTYPE.EQ),
			@Filter(columnName = "zuoyongjd", operator = OPTYPE.EQ),
			@Filter(columnName = "youxiaobj", operator = OPTYPE.EQ)
		}
	)
	public SqlRowset selectFyFxdyList(TxnContext context) throws TxnException{
		// Results are sorted by feixianglb and capped at maxRecord 10; feixiangmc is matched with
		// LIKE, while the other five filters test equality.
		return new SqlRowset(thisMethod, context);
	}
	
	// Lists fy_fxdy rows reached from fy_fd through fy_fdmx, with optional equality filters on
	// aj_ajxxb_id, feixiangmc, zuoyongjd and feixianglb.
	@SqlMethod("费项查询")
	public SqlRowset selectFyFxdyListFortxfx(TxnContext context)
	{
		return new SqlRowset(thisMethod,context){
			@Override
			public SqlStatement getStatement(DataBus data, String methodName)
					throws TxnException {
				SqlStatement sqlStmt = new SqlStatement();
				String  aj_ajxxb_id			= data.getValue("aj_ajxxb_id");
				String  feixianglb			= data.getValue("feixianglb");
				String  feixiangmc          = data.getValue("feixiangmc");
				String  zuoyongjd			= data.getValue("zuoyongjd");
				StringBuffer sb = new StringBuffer();
				StringBuffer whereSb = new StringBuffer();
				StringBuffer countSb = new StringBuffer();
				// The join conditions already open the where clause, so each optional filter below
				// can simply start with and.
				sb.append(" SELECT c.fy_fxdy_id,c.feixiangmc,c.feixiangjc,c.feixiangywmc,c.feixianglb,c.zuoyongjd,c.yunxufjbj,c.biaozhunje,c.bizhong,c.danwei,c.guanfeihdbj "
						+ "FROM fy_fd a,fy_fdmx b,fy_fxdy c "
						+ "where a.fy_fd_id = b.fy_fd_id and b.fy_fxdy_id = c.fy_fxdy_id  ");
				// An empty or null value adds no condition; for example, feixianglb "A" alone adds
				// the text and c.feixianglb = 'A'.
				if (!StringUtils.isEmpty(aj_ajxxb_id)) {
			           // Backslashes are doubled first, and then escapeSql doubles single quotes,
			           // so a'b becomes a''b inside the literal.
			           whereSb.append(" and a.aj_ajxxb_id = '"+StringEscapeUtils.escapeSql(StringUtils.replace(aj_ajxxb_id, "\\", "\\\\"))+"' ");
		              }
				if (!StringUtils.isEmpty(feixiangmc)) {
			           whereSb.append(" and c.feixiangmc = '"+StringEscapeUtils.escapeSql(StringUtils.replace(feixiangmc, "\\", "\\\\"))+"' ");
		              }
				if (!StringUtils.isEmpty(zuoyongjd)) {
			           whereSb.append(" and c.zuoyongjd = '"+StringEscapeUtils.escapeSql(StringUtils.replace(zuoyongjd, "\\", "\\\\"))+"' ");
		              }
				if (!StringUtils.isEmpty(feixianglb)) {
			           whereSb.append(" and c.feixianglb = '"+StringEscapeUtils.escapeSql(StringUtils.replace(feixianglb, "\\", "\\\\"))+"' ");
		              }
				// The filters are kept in whereSb, apart from the select list, so the count query
				// can reuse the same text.
				sqlStmt.addSqlStmt(sb.toString()+whereSb.toString());
				countSb.append(" SELECT c.fy_fxdy_id FROM fy_fd a,fy_fdmx b,fy_fxdy c where a.fy_fd_id = b.fy_fd_id and b.fy_fxdy_id = c.fy_fxdy_id  ");
				// The count wraps a one-column copy of the same join plus the identical filters,
				// so the total equals the number of rows the main query returns, including repeats
				// when one fy_fxdy row links through several fy_fdmx rows.
				sqlStmt.setCountStmt(" select count(*) from (" + countSb.toString() + whereSb.toString() + ") a");
				return sqlStmt;
			}
			
		};
	}

	/**
	 * 单记录查询
	 */
	@Select(columns = "fy_fxdy_id,feixiangmc,feixiangjc,feixiangywmc,feixianglb,zuoyongjd,yunxufjbj,biaozhunje,bizhong,danwei,guanfeihdbj", description = "单记录查询",
		filter={
			@Filter(columnName = "fy_fxdy_id", operator = OPTYPE.EQ)
		}
	)
	public SqlSelect selectOneFyFxdy(TxnContext context) throws TxnException{
		return new SqlSelect(thisMethod, context);
	}
	
	/**
	 * 记录插入
	 */
	@Insert(columns = "fy_fxdy_id,feixiangmc,feixiangjc,feixiangywmc,feixianglb,zuoyongjd,yunxufjbj,biaozhunje,bizhong,danwei,guanfeihdbj,youxiaobj", description = "插入记录")
	public SqlInsert insertOneFyFxdy(TxnContext context) throws TxnException{
		return new SqlInsert(thisMethod, context);
	}
	
	
	
	/**
	 * 记录修改
	 */
	@Update(columns = "feixiangmc,feixiangjc,feixiangywmc,feixianglb,zuoyongjd,yunxufjbj,biaozhunje,bizhong,danwei,guanfeihdbj", description = "修改记录", 
	filter={
			@Filter(columnName = "fy_fxdy_id", operator = OPTYPE.EQ)
		}
	)
	public SqlUpdate updateOneFyFxdy(TxnContext context) throws TxnException{
		return new SqlUpdate(thisMethod, context);
	}
	
	/**
	 * 记录删除
	 */
	@Delete(description = "删除记录",
		filter={
			@Filter(columnName = "fy_fxdy_id", operator = OPTYPE.EQ)
		}
	)
	public SqlDelete deleteOneFyFxdy(TxnContext context) throws TxnException{
		return new SqlDelete(thisMethod, context);
	}
	
	
	// Joins each fy_fxdy row with its fy_fedy rows, giving one result row per fy_fedy match, and
	// filters on any non-empty value among seven inputs.
	@SqlMethod("查询记录")
	public SqlRowset queryFxInfo(TxnContext txnContext) {
	  SqlRowset dataset = new SqlRowset(thisMethod, txnContext) {
	    @Override
	    public SqlStatement getStatement(DataBus data, String methodName)
	        throws TxnException {
	      SqlStatement sqlStmt = new SqlStatement();
	      String anjuanlx = data.getValue("anjuanlx");// 案卷类型

	      String zhuanlilx = data.getValue("zhuanlilx"); // 专利类型

	      String shenqingfx = data.getValue("shenqingfx");// 申请方向

	      String zuoyongjd = data.getValue("zuoyongjd");// 作用阶段

	      String feixianglb = data.getValue("feixianglb"); // 费项类别
	      
	      String fy_fxdy_id = data.getValue("fy_fxdy_id"); // 费项id
	      
	      String fy_fedy_id = data.getValue("fy_fedy_id"); // 费额id
	      
	      StringBuffer sb = new StringBuffer();
	      StringBuffer whereSb = new StringBuffer();
	      StringBuffer countSb = new StringBuffer();
	      // ~ 主sql
	      sb.append(" select  a.fy_fxdy_id, a.feixiangmc, a.feixiangjc, a.feixiangywmc,a.feixianglb, a.zuoyongjd,a.yunxufjbj, ");
	      sb.append(" b.fy_fedy_id,b.anjuanlx, b.zhuanlilx, b.shenqingfx, b.biaozhunfe, b.huobilx, b.nianhao from fy_fxdy a inner join fy_fedy b  ");
	      sb.append(" on a.fy_fxdy_id = b.fy_fxdy_id ");
	      
	      // where 1=1 lets every optional filter begin with and; with only anjuanlx "1" given, the
	      // text ends in where 1=1 and b.anjuanlx = '1'.
	      sb.append(" where 1=1 ");
	      // ~ 条件过滤
	      if (!StringUtils.isEmpty(anjuanlx)) {
	        whereSb.append(" and b.anjuanlx = '" + StringEscapeUtils.escapeSql(StringUtils.replace(anjuanlx, "\\", "\\\\")) + "' ");
	      }
	      if (!StringUtils.isEmpty(zhuanlilx)) {
	        whereSb.append(" and b.zhuanlilx = '" + StringEscapeUtils.escapeSql(StringUtils.replace(zhuanlilx, "\\", "\\\\")) + "' ");
	      }
	      if (!StringUtils.isEmpty(shenqingfx)) {
	        whereSb.append(" and b.shenqingfx = '" + StringEscapeUtils.escapeSql(StringUtils.replace(shenqingfx, "\\", "\\\\")) + "' ");
	      }

	      // zuoyongjd and feixianglb filter the fy_fxdy side (alias a), while anjuanlx, zhuanlilx
	      // and shenqingfx above filter fy_fedy (alias b).
	      if (!StringUtils.isEmpty(zuoyongjd)) {
	        whereSb.append(" and a.zuoyongjd = '" + StringEscapeUtils.escapeSql(StringUtils.replace(zuoyongjd, "\\", "\\\\")) + "' ");
	      }
	      if (!StringUtils.isEmpty(feixianglb)) {
	        whereSb.append(" and a.feixianglb = '" + StringEscapeUtils.escapeSql(StringUtils.replace(feixianglb, "\\", "\\\\")) + "' ");
	      }
	      if (!StringUtils.isEmpty(fy_fxdy_id)) {
		        whereSb.append(" and a.fy_fxdy_id = '" + StringEscapeUtils.escapeSql(StringUtils.replace(fy_fxdy_id, "\\", "\\\\")) + "' ");
	      }
	      if (!StringUtils.isEmpty(fy_fedy_id)) {
		        whereSb.append(" and b.fy_fedy_id = '" + StringEscapeUtils.escapeSql(StringUtils.replace(fy_fedy_id, "\\", "\\\\")) + "' ");
		  }
	      sqlStmt.addSqlStmt(sb.toString() + whereSb.toString());
	      countSb.append(" select a.fy_fxdy_id ");// 总条数
	      countSb
	          .append(" from fy_fxdy a inner join fy_fedy b  ");
	      countSb.append(" on a.fy_fxdy_id = b.fy_fxdy_id ");
	      countSb.append(" where 1=1 ");
	      // The count repeats the inner join and where 1=1, so the shared whereSb text fits
	      // unchanged; the outer alias a is separate from the table alias a inside the subquery.
	      sqlStmt.setCountStmt(" select count(*) from (" + countSb.toString()
	          + whereSb.toString() + ") a");
	      return sqlStmt;
	    }
	  };
	  return dataset;
	}
	
	// Returns the fy_fxdy_id values already attached through fy_fdmx to fy_fd rows, narrowed by
	// aj_ajxxb_id and fy_fd_id; only fy_fd and fy_fdmx are read.
	@SqlMethod("挑选费项的查重过滤")
	public SqlRowset queryFxFortxfx(TxnContext txnContext)
	{
		return new SqlRowset(thisMethod,txnContext){
			@Override
			public SqlStatement getStatement(DataBus data, String methodName)
					throws TxnException {
				SqlStatement sqlStmt = new SqlStatement();
				String  aj_ajxxb_id			= data.getValue("aj_ajxxb_id");
				String  fy_fd_id			= data.getValue("fy_fd_id");
				StringBuffer sb = new StringBuffer();
			    sb.append(" SELECT b.fy_fxdy_id FROM fy_fd a,fy_fdmx b where a.fy_fd_id = b.fy_fd_id  ");
			    if (!StringUtils.isEmpty(aj_ajxxb_id)) {
			 		sb.append(" and a.aj_ajxxb_id = '"+StringEscapeUtils.escapeSql(StringUtils.replace(aj_ajxxb_id, "\\", "\\\\"))+"' ");
			    }
			    if (!StringUtils.isEmpty(fy_fd_id)) {
			 		sb.append(" and a.fy_fd_id = '"+StringEscapeUtils.escapeSql(StringUtils.replace(fy_fd_id, "\\", "\\\\"))+"' ");
			    }else{
			        // With no fy_fd_id, the condition is still added and compares against an empty
			        // literal, so fy_fd_id is always constrained rather than left out.
			        sb.append(" and a.fy_fd_id = '' ");
			 	}
			    sqlStmt.addSqlStmt(sb.toString());
			    // Here the count wraps the whole select, filters included, because no separate
			    // where buffer is kept.
			    sqlStmt.setCountStmt(" select count(*) from (" + sb.toString()+ ") a");
				return sqlStmt;
			}
		};
	}
	
	// Supplies zuoyongjd values as a code list, returning the same value as both codevalue and
	// codename.
	@SqlMethod("代码集：作用阶段[费用]")
	public SqlRowset selectZuoyongjd(TxnContext txnContext)
	{
		return new SqlRowset(this.thisMethod,txnContext){
			@Override
			public SqlStatement getStatement(DataBus data, String methodName)
					throws TxnException {
				SqlStatement sqlStmt = new SqlStatement();
				StringBuffer sb = new StringBuffer();
			    // Both output columns hold the same value, so distinct removes repeated zuoyongjd
			    // values. Rows matching the not like suffix pattern are excluded, and rows with a
			    // null zuoyongjd also drop out because not like on null is not true. No count
			    // statement is set.
			    sb.append("select distinct (zuoyongjd) as codevalue, zuoyongjd as codename from fy_fxdy where zuoyongjd not like '%（废）' ");
			    sqlStmt.addSqlStmt(sb.toString());
			    this.log.debug(sb.toString());
				return sqlStmt;
			}
		};
	}
	
	// Counts fy_fxdy rows with the given feixiangmc and feixianglb and returns the total in the
	// fxcount column.
	@SqlMethod("查询记录-是否存在")
	public SqlSelect selectFxmcIsRepeat(TxnContext txnContext)
	{
		return new SqlSelect(this.thisMethod,txnContext){
			@Override
			public SqlStatement getStatement(DataBus data, String methodName)
					throws TxnException {
				SqlStatement sqlStmt = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				String feixiangmc			= data.getValue("feixiangmc");
				String feixianglb			= data.getValue("feixianglb");
				String fy_fxdy_id			= data.getValue("fy_fxdy_id");
			    // Name and category are added without an emptiness check; a null value passes
			    // through replace and escapeSql as null and is joined into the text as null.
			    sb.append("select count(feixiangmc)fxcount from fy_fxdy where feixiangmc='"+StringEscapeUtils.escapeSql(StringUtils.replace(feixiangmc, "\\", "\\\\"))+"' ");
			    sb.append(" and feixianglb ='"+StringEscapeUtils.escapeSql(StringUtils.replace(feixianglb, "\\", "\\\\"))+"' ");
			    // When both feixiangmc and fy_fxdy_id are given, checked here with the hsqldb
			    // StringUtil helper, the row with that id is left out, so only other rows are
			    // counted. For name X, category Y and id 7, the text ends feixiangmc='X' and
			    // feixianglb ='Y' And fy_fxdy_id !='7'.
			    if(!StringUtil.isEmpty(feixiangmc)&&!StringUtil.isEmpty(fy_fxdy_id)){
			    	sb.append(" And fy_fxdy_id !='"+StringEscapeUtils.escapeSql(StringUtils.replace(fy_fxdy_id, "\\", "\\\\"))+"'");
			    }
			    sqlStmt.addSqlStmt(sb.toString());
				return sqlStmt;
			}
		};
	}
	
	
	
	// Returns every column of the fy_fxdy rows whose feixiangmcwsjf appears in the comma-separated
	// fee_name value.
	@SqlMethod("")
	public SqlRowset selectxxbyfeixiangmcwsjf(TxnContext txnContext)
	{
		return new SqlRowset(this.thisMethod,txnContext){
			@Override
			public SqlStatement getStatement(DataBus data, String methodName)
					throws TxnException {
				SqlStatement sqlStmt = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				// fee_name must be non-null, since String.replace is called on the escaped result.
				// Commas are turned into quote-comma-quote after escaping, so A,B gives in
				// ('A','B'), and a value with no comma gives a one-item list.
				String feeName			= data.getValue("fee_name");
			    // comma-separated names become a quoted IN list
			    sb.append("select * from fy_fxdy where feixiangmcwsjf in ('"+StringEscapeUtils.escapeSql(StringUtils.replace(feeName, "\\", "\\\\")).replace(",", "','")+"') ");
			    // No count statement is set, and the finished SQL is logged at debug level through
			    // the inherited log field.
			    sqlStmt.addSqlStmt(sb.toString());
			    this.log.debug(sb.toString());
				return sqlStmt;
			}
		};
	}
	
}
