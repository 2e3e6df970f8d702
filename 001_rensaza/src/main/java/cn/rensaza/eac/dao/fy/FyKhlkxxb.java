/*
 * Defines the fy_khlkxxb table of customer incoming payments and the data-access methods the
 * framework runs against it. The class annotation describes the columns and the primary key
 * laikuanbh. The annotated select, delete, update and insert methods each return a framework
 * object built from thisMethod and the caller's TxnContext, so their SQL comes from the
 * annotation's column list and its laikuanbh equality filter. The SqlRowset methods instead build
 * their SQL by hand inside getStatement, reading filter values from the DataBus and escaping each
 * value with escapeLiteral before putting it between quotes.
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
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Filter.OPTYPE;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

import org.apache.commons.lang.StringUtils;

/**
 * The DECIMAL columns are declared with length 14 and fractionLength 3, so amounts such as
 * laikuanje and zhehermb keep three decimal places, while dates such as laikuanrq and dengjisj are
 * 8-character VARCHARs that are compared as strings in the queries below.
 */
@Table(//
tableName="fy_khlkxxb"//
,sortName = "EAC"// 分类号
, database = "rensaza"// 数据源
, check = false // 与数据库同步检测
, backup = false // 实时备份标志
, checkTime = 30 // 实时备份时间间隔
, description = "客户来款信息表"
// 设置主键
, primaryKey = @PrimaryKey(name = "primary", columns = {"laikuanbh"})
// 设置列
, columns = {//
	@Column(name = "laikuanbh"// 列名
	, description = "来款编号" // 描述
	, length = 32 // 长度
	, dataType = DATATYPE.VARCHAR // 类型
	, notNull = true),
	@Column(name = "kh_jbxxb_id"// 列名
	, description = "客户编号" // 描述
	, length = 16 // 长度
	, dataType = DATATYPE.VARCHAR // 类型
	),
	@Column(name = "laikuanpzh"// 列名
	, description = "来款凭证号" // 描述
	, length = 32 // 长度
	, dataType = DATATYPE.VARCHAR // 类型
	),  
	@Column(name = "laikuanrq"// 列名
	, description = "来款日期" // 描述
	, length = 8 // 长度
	, dataType = DATATYPE.VARCHAR // 类型
	),
	@Column(name = "laikuanje"// 列名
	, description = "来款金额" // 描述
	, length = 14// 长度
	, fractionLength=3
	, dataType = DATATYPE.DECIMAL // 类型
	),
	@Column(name = "laikuanfs"// 列名
	, description = "来款方式" // 描述
	, length = 2 // 长度
	, dataType = DATATYPE.VARCHAR // 类型
	),
	@Column(name = "shengchengfs"// 列名
	, description = "生成方式" // 描述
	, length = 2 // 长度
	, dataType = DATATYPE.VARCHAR // 类型
	), 
	@Column(name = "bizhong"// 列名
	, description = "币种" // 描述
	, length = 4 // 长度
	, dataType = DATATYPE.VARCHAR // 类型
	),  
	@Column(name = "laikuanlx"// 列名
		, description = "来款类型" // 描述
		, length = 2 // 长度
		, dataType = DATATYPE.VARCHAR // 类型
		),
	@Column(name = "laikuanye"// 列名
		, description = "划拨后余额" // 描述
		, length = 14 // 长度
		, fractionLength=3
		, dataType = DATATYPE.DECIMAL // 类型
	),
	@Column(name = "huakuanhye"// 列名
		, description = "核销后金额" // 描述
		, length = 14 // 长度
		, fractionLength=3
		, dataType = DATATYPE.DECIMAL // 类型
	),
	@Column(name = "huilv"// 列名
	, description = "汇率" // 描述
	, length = 16 // 长度
	, dataType = DATATYPE.VARCHAR // 类型
	),
	@Column(name = "laikuanr"// 列名
	, description = "laikuanr" // 描述
	, length = 64// 长度
	, dataType = DATATYPE.VARCHAR // 类型
	),
	@Column(name = "dengjir"// 列名
	, description = "登记人" // 描述
	, length = 16 // 长度
	, dataType = DATATYPE.VARCHAR // 类型
	),
	@Column(name = "dengjisj"// 列名
	, description = "登记时间" // 描述
	, length = 8 // 长度
	, dataType = DATATYPE.VARCHAR // 类型
	),
	@Column(name = "zhehermb"// 列名
	, description = "折合人民币" // 描述
	, length = 14 // 长度
	, fractionLength=3
	, dataType = DATATYPE.DECIMAL // 类型
	),
	@Column(name = "beizhu"// 列名
	, description = "备注" // 描述
	, length = 512// 长度
	, dataType = DATATYPE.VARCHAR // 类型
	),
	@Column(name = "yufukuanbh"// 列名
		, description = "预付款编号" // 描述
		, length = 32 // 长度
		, dataType = DATATYPE.VARCHAR // 类型
		)
	}
)
public class FyKhlkxxb extends BaseTable {
	// Handed unchanged as the first argument to every SqlSelect, SqlDelete, SqlUpdate, SqlInsert
	// and SqlRowset this class creates.
	private DaoFunction thisMethod;

	// Being private, the constructor allows instances to be created only inside this class or
	// through reflection.
	private FyKhlkxxb() {
	}

	// Returns null for null input; otherwise doubles each backslash and each single quote, so
	// O'Brien becomes O''Brien and a\b becomes a\\b before the value is placed inside a quoted SQL
	// literal.
	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first, so the backslashes being escaped are only those of the
		// input and never the quote escapes added afterwards.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectFyKhlkxxbList(final TxnContext context) {
		return new SqlRowset(thisMethod, context) {
			// All eight filters are read and escaped on each call, so a blank or missing DataBus
			// value adds no condition.
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName)
					throws TxnException {
				//查询查询参数
				String laikuanbh=escapeLiteral(dataBus.getValue("laikuanbh"));
		        String laikuanfs=escapeLiteral(dataBus.getValue("laikuanfs"));
		        String fromDate=escapeLiteral(dataBus.getValue("fromDate"));
		        String toDate=escapeLiteral(dataBus.getValue("toDate"));
		        String kh_jbxxb_id=escapeLiteral(dataBus.getValue("kh_jbxxb_id"));
		        String laikuanlx=escapeLiteral(dataBus.getValue("laikuanlx"));
		        String wofangwh=escapeLiteral(dataBus.getValue("wofangwh"));
		        String laikuanr=escapeLiteral(dataBus.getValue("laikuanr"));
				
		        String sqlKey ="";
				SqlStatement statement = new SqlStatement();
				StringBuffer selectSql = new StringBuffer();
				StringBuffer selectPtSql = new StringBuffer();
				StringBuffer strWhereSql = new StringBuffer();
				// Type '02' payments are inner-joined to a per-laikuanbh GROUP_CONCAT of wofangwh
				// taken from fy_zkaj and aj_ajxxb, so a type '02' row with no link in fy_zkaj is
				// dropped; beizhuvalue is beizhu with carriage returns and line feeds removed.
				selectSql
						.append(" SELECT LK.*,REPLACE(REPLACE(lk.beizhu,CHAR(13),''),CHAR(10),'')as beizhuvalue,ZKAJ.wofangwh FROM fy_khlkxxb lk ")
						.append("INNER JOIN (SELECT")
						.append(" LAIKUANBH, GROUP_CONCAT(aj.`wofangwh`) wofangwh FROM")
						.append(" fy_zkaj zk,aj_ajxxb aj WHERE zk.`aj_ajxxb_id`=aj.`aj_ajxxb_id` GROUP BY LAIKUANBH) ZKAJ ")
						.append(" ON lk.`laikuanbh` =ZKAJ.LAIKUANBH where lk.laikuanlx='02' ");
				// Type '01' payments get an empty wofangwh column so that both halves return the
				// same columns and can be joined with UNION; this half also aliases the table as
				// lk, so the shared lk. conditions apply to it as well.
				selectPtSql
						.append(" SELECT  LK.*,REPLACE(REPLACE(lk.beizhu,CHAR(13),''),CHAR(10),'')as beizhuvalue,'' wofangwh FROM fy_khlkxxb lk WHERE laikuanlx='01' ");
				
				// Every condition begins with " and", because both base queries already end in a
				// WHERE on laikuanlx.
				if(!StringUtils.isEmpty(laikuanbh)){
					strWhereSql.append(" and lk.laikuanbh like '%"+laikuanbh+"%' ");
				}
				if(!StringUtils.isEmpty(laikuanfs)){
					strWhereSql.append(" and lk.laikuanfs = '"+laikuanfs+"' ");
				}
				if(!StringUtils.isEmpty(fromDate)){
					strWhereSql.append(" and lk.laikuanrq >= '"+fromDate+"' ");
				}
				if(!StringUtils.isEmpty(toDate)){
					strWhereSql.append(" and lk.laikuanrq <= '"+toDate+"' ");
				}
				if(!StringUtils.isEmpty(kh_jbxxb_id)){
					strWhereSql.append(" and lk.kh_jbxxb_id = '"+kh_jbxxb_id+"' ");
				}
				if(!StringUtils.isEmpty(laikuanr)){
					strWhereSql.append(" and lk.laikuanr like '%"+laikuanr+"%' ");
				}
				String strSql="";
				// If laikuanfs is "03" and laikuanlx is empty, the result is the '02' query plus "
				// and lk.laikuanfs = '03'", then union, then the '01' query plus the same
				// condition; UNION also removes duplicate rows.
				if(StringUtils.isEmpty(laikuanlx)){
					strSql = selectSql.toString()+strWhereSql.toString()+" union "+selectPtSql.toString()+strWhereSql.toString(); 
				}else if("01".equals(laikuanlx)){
					strSql=selectPtSql.toString()+strWhereSql.toString();
				}else if("02".equals(laikuanlx)){
					// The wofangwh filter is added only in this branch, because only the joined
					// '02' query has a zkaj.wofangwh column.
					if(StringUtils.isNotEmpty(wofangwh)){
						strWhereSql.append(" and zkaj.wofangwh like '%"+wofangwh+"%'");
					}
					strSql=selectSql.toString()+strWhereSql.toString();
				}else{
					// Any laikuanlx other than '01' or '02' gives the same union of both types as
					// an empty value.
					strSql = selectSql.toString()+strWhereSql.toString()+" union "+selectPtSql.toString()+strWhereSql.toString();
				}
				// The paging count wraps the whole data query as a derived table named a, so it
				// counts the rows after the union.
				statement.setCountStmt("select count(*) from ("+strSql+") a");
				statement.addSqlStmt(strSql);
				return statement;
			}
		};
	}

	// Fetches one row by exact laikuanbh and returns the columns listed here.
	@Select(//
			columns = "laikuanbh,kh_jbxxb_id,laikuanpzh,laikuanrq,laikuanje,laikuanfs,bizhong,huilv,dengjir,dengjisj,zhehermb,beizhu,laikuanlx,laikuanye,shengchengfs,laikuanr,huakuanhye,yufukuanbh", description = "单记录查询", filter = {
					@Filter(columnName = "laikuanbh", operator = OPTYPE.EQ) })
	public SqlSelect selectOneFyKhlkxxb(TxnContext context)
			throws TxnException {
		return new SqlSelect(thisMethod, context);
	}

	// Deletes only the rows whose laikuanbh equals the given value.
	@Delete(description = "删除记录",//
			filter = {//
			@Filter(columnName = "laikuanbh", operator = OPTYPE.EQ)
			})
	public SqlDelete deleteOneFyKhlkxxb(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}

	// Laikuanbh is used only as the filter, and laikuanlx and shengchengfs are not in the column
	// list, so this update never changes a payment's key, type or creation method.
	@Update(//
			columns = "kh_jbxxb_id,laikuanpzh,laikuanrq,laikuanje,laikuanfs,bizhong,huilv,dengjir,dengjisj,zhehermb,beizhu,laikuanye,laikuanr,huakuanhye,yufukuanbh", description = "修改记录", //
			filter = { //
			@Filter(columnName = "laikuanbh", operator = OPTYPE.EQ) //
			}//
	)
	public SqlUpdate updateOneFyKhlkxxb(TxnContext context)
			throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	
	//修改来款余额
	@Update(//
			columns = "laikuanye", description = "修改记录", //
			filter = { //
			@Filter(columnName = "laikuanbh", operator = OPTYPE.EQ) //
			}//
	)
	public SqlUpdate updatelaikuanye(TxnContext context)
			throws TxnException {
		// Writes only laikuanye for the row matching laikuanbh and leaves every other column as it
		// is.
		return new SqlUpdate(thisMethod, context);
	}

	// Inserts every column of the table, including the primary key laikuanbh.
	@Insert(columns = "laikuanbh,kh_jbxxb_id,laikuanpzh,laikuanrq,laikuanje,laikuanfs,bizhong,huilv,dengjir,dengjisj,zhehermb,beizhu,laikuanlx,laikuanye,shengchengfs,laikuanr,huakuanhye,yufukuanbh", description = "插入记录")
	public SqlInsert insertOneFyKhlkxxb(TxnContext context) throws TxnException {
		return new SqlInsert(thisMethod, context);
	}
	
	

	// Produces one row, zuijinlkr, holding the latest laikuanrq of a customer; when no rows match,
	// MAX returns a single NULL row.
	@SqlMethod("查询客户的最近来款日")
	public SqlRowset queryZJLKR(final TxnContext context) {
		return new SqlRowset(thisMethod, context) {
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName)
					throws TxnException {
				//查询查询参数
				String kh_jbxxb_id=escapeLiteral(dataBus.getValue("kh_jbxxb_id"));
		        String laikuanbh=escapeLiteral(dataBus.getValue("laikuanbh"));
		        
				SqlStatement statement = new SqlStatement();
				StringBuffer selectSql = new StringBuffer();
				StringBuffer strWhereSql = new StringBuffer();
				selectSql
						.append("select max(laikuanrq) as zuijinlkr  from fy_khlkxxb  ");
				// The customer condition is always added, unlike the optional laikuanbh exclusion
				// below.
				strWhereSql.append(" where kh_jbxxb_id= '"+kh_jbxxb_id+"' ");
				// When laikuanbh is given, that payment is left out, so the result is the latest
				// date among the customer's other payments.
				if(StringUtils.isNotEmpty(laikuanbh)){
					strWhereSql.append(" AND laikuanbh!='").append(laikuanbh).append("'");
				}

				log.info(" ===最近来款日sql========= "+selectSql.toString()+strWhereSql.toString());
				statement.addSqlStmt(selectSql.toString()+strWhereSql.toString());
				statement.setCountStmt(" select count(*) from ("+selectSql.toString()+strWhereSql.toString()+") a");
				return statement;
			}
		};
	}

	// Groups payments by customer and returns the customer id, the sum of huakuanhye under the
	// name zhehermb, the latest laikuanrq, and separate totals for types '02' (zkze) and '01'
	// (ptze).
	@SqlMethod("查询客户来款汇总")
	public SqlRowset queryKhLkHz(final TxnContext context) {
		return new SqlRowset(thisMethod, context) {
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName)
					throws TxnException {
				//查询查询参数
				String laikuanbh=escapeLiteral(dataBus.getValue("laikuanbh"));
		        String laikuanfs=escapeLiteral(dataBus.getValue("laikuanfs"));
		        String fromDate=escapeLiteral(dataBus.getValue("fromDate"));
		        String toDate=escapeLiteral(dataBus.getValue("toDate"));
		        String kh_jbxxb_id=escapeLiteral(dataBus.getValue("kh_jbxxb_id"));
		        String laikuanlx=escapeLiteral(dataBus.getValue("laikuanlx"));
		        String wofangwh=escapeLiteral(dataBus.getValue("wofangwh"));
		        String laikuanr=escapeLiteral(dataBus.getValue("laikuanr"));
				SqlStatement statement = new SqlStatement();
				StringBuffer selectSql = new StringBuffer();
				StringBuffer strWhereSql = new StringBuffer();
				StringBuffer zkWhereSql = new StringBuffer();
				StringBuffer ptWhereSql = new StringBuffer();
				// Three copies of the same filter set are built, one per table alias (qk for the
				// outer query, zk and pt for the subqueries), so each subtotal covers the same
				// rows as the outer query.
				selectSql
						.append("SELECT  qk.KH_JBXXB_ID,SUM( qk.huakuanhye) zhehermb,MAX( qk.laikuanrq) laikuanrq,");
				if(!StringUtils.isEmpty(laikuanbh)){
					strWhereSql.append(" and qk.laikuanbh like '%"+laikuanbh+"%' ");
					zkWhereSql.append(" and zk.laikuanbh like '%"+laikuanbh+"%' ");
					ptWhereSql.append(" and pt.laikuanbh like '%"+laikuanbh+"%' ");
				}
				if(!StringUtils.isEmpty(laikuanfs)){
					strWhereSql.append(" and qk.laikuanfs = '"+laikuanfs+"' ");
					zkWhereSql.append(" and zk.laikuanfs = '"+laikuanfs+"' ");
					ptWhereSql.append(" and pt.laikuanfs = '"+laikuanfs+"' ");
				}
				if(!StringUtils.isEmpty(fromDate)){
					strWhereSql.append(" and qk.laikuanrq >= '"+fromDate+"' ");
					zkWhereSql.append(" and zk.laikuanrq >= '"+fromDate+"' ");
					ptWhereSql.append(" and pt.laikuanrq >= '"+fromDate+"' ");
				}
				if(!StringUtils.isEmpty(toDate)){
					strWhereSql.append(" and qk.laikuanrq <= '"+toDate+"' ");
					zkWhereSql.append(" and zk.laikuanrq <= '"+toDate+"' ");
					ptWhereSql.append(" and pt.laikuanrq <= '"+toDate+"' ");
				}
				if(!StringUtils.isEmpty(kh_jbxxb_id)){
					strWhereSql.append(" and qk.kh_jbxxb_id = '"+kh_jbxxb_id+"' ");
					zkWhereSql.append(" and zk.kh_jbxxb_id = '"+kh_jbxxb_id+"' ");
					ptWhereSql.append(" and pt.kh_jbxxb_id = '"+kh_jbxxb_id+"' ");
				}
				if(!StringUtils.isEmpty(laikuanr)){
					strWhereSql.append(" and qk.laikuanr like '%"+laikuanr+"%' ");
					zkWhereSql.append(" and zk.laikuanr like '%"+laikuanr+"%' ");
					ptWhereSql.append(" and pt.laikuanr like '%"+laikuanr+"%' ");
				}
				// If laikuanlx is '01', the zk subquery asks for both '02' and '01' and finds no
				// rows, so zkze becomes 0 through IFNULL.
				if(!StringUtils.isEmpty(laikuanlx)){
					strWhereSql.append(" and qk.laikuanlx = '"+laikuanlx+"' ");
					zkWhereSql.append(" and zk.laikuanlx = '"+laikuanlx+"' ");
					ptWhereSql.append(" and pt.laikuanlx = '"+laikuanlx+"' ");
				}
				// The wofangwh match goes through EXISTS so that a payment linked to several cases
				// is counted only once rather than once per joined row.
				if(!StringUtils.isEmpty(wofangwh)){
					strWhereSql.append(" and EXISTS (SELECT * FROM fy_zkaj zkaj,aj_ajxxb ajxx WHERE zkaj.`aj_ajxxb_id`=ajxx.`aj_ajxxb_id` AND zkaj.`laikuanbh`=qk.`laikuanbh` AND ajxx.`wofangwh` LIKE '%"+wofangwh+"%') ");
					zkWhereSql.append(" and EXISTS (SELECT * FROM fy_zkaj zkaj,aj_ajxxb ajxx WHERE zkaj.`aj_ajxxb_id`=ajxx.`aj_ajxxb_id` AND zkaj.`laikuanbh`=zk.`laikuanbh` AND ajxx.`wofangwh` LIKE '%"+wofangwh+"%') ");
					ptWhereSql.append(" and EXISTS (SELECT * FROM fy_zkaj zkaj,aj_ajxxb ajxx WHERE zkaj.`aj_ajxxb_id`=ajxx.`aj_ajxxb_id` AND zkaj.`laikuanbh`=pt.`laikuanbh` AND ajxx.`wofangwh` LIKE '%"+wofangwh+"%') ");
				}
				
				// This correlated subquery sums huakuanhye of the customer's type '02' rows;
				// IFNULL turns an empty sum into 0.
				selectSql.append("IFNULL((SELECT SUM(huakuanhye) zhehermb FROM fy_khlkxxb zk WHERE 1=1 AND zk.kh_jbxxb_id=qk.`kh_jbxxb_id` AND zk.laikuanlx='02' ").append(zkWhereSql.toString()).append("),0) zkze,");
				selectSql.append("IFNULL((SELECT SUM(huakuanhye) zhehermb FROM fy_khlkxxb pt WHERE 1=1 AND pt.kh_jbxxb_id=qk.`kh_jbxxb_id` AND pt.laikuanlx='01' ").append(ptWhereSql.toString()).append("),0) ptze ");

				// WHERE 1=1 lets each condition in strWhereSql start with " and" whether or not
				// any filter was given.
				selectSql.append(" FROM fy_khlkxxb  qk where 1=1 ");
				// The ORDER BY laikuanrq here is the per-customer MAX, so customers whose latest
				// payment is most recent come first.
				strWhereSql.append(" GROUP BY qk.KH_JBXXB_ID order by laikuanrq desc");
				statement.addSqlStmt(selectSql.toString()+strWhereSql.toString());
				// The count wraps the grouped query, so it counts customers, not payments.
				statement.setCountStmt(" select count(*) from ("+selectSql.toString()+strWhereSql.toString()+") a");
				return statement;
			}
		};
	}
	
	// Returns the customer's latest laikuanrq as zuijinlkr, the same query as queryZJLKR but
	// without the option to exclude one laikuanbh.
	@SqlMethod("查询客户来款信息")
	public SqlRowset queryLaikuanxx(final TxnContext context) {
		return new SqlRowset(thisMethod, context) {
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName)
					throws TxnException {
				//查询查询参数
				String kh_jbxxb_id=escapeLiteral(dataBus.getValue("kh_jbxxb_id"));
				SqlStatement statement = new SqlStatement();
				StringBuffer selectSql = new StringBuffer();
				StringBuffer strWhereSql = new StringBuffer();
				selectSql
						.append("select max(laikuanrq) as zuijinlkr  from fy_khlkxxb  ");
				// Only the customer condition is applied, so the maximum is taken over all of the
				// customer's payment records of both types.
				strWhereSql.append(" where kh_jbxxb_id= '"+kh_jbxxb_id+"' ");
				statement.addSqlStmt(selectSql.toString()+strWhereSql.toString());
				statement.setCountStmt(" select count(*) from ("+selectSql.toString()+strWhereSql.toString()+") a");
				return statement;
			}
		};
	}
}
