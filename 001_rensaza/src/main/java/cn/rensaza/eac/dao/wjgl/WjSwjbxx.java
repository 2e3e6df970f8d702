/*
 * Maps the received-document table wj_swjbxx and supplies the queries and writes that other code
 * runs against it, each returned as a statement object built from the shared thisMethod and the
 * caller's TxnContext. Two kinds of method coexist. Annotation-driven ones keep their column and
 * filter lists in @Rowset, @Select, @Insert, @Update or @Delete, and their bodies only construct
 * the object. @SqlMethod ones return an anonymous SqlRowset whose getStatement assembles SQL text
 * from DataBus values. Every caller value spliced into that text goes through escapeSql or
 * toInList first, and each such method also sets a count statement, usually by reusing the same
 * FROM and WHERE text.
 */
package cn.rensaza.eac.dao.wjgl;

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
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

import org.apache.commons.lang.StringUtils;

/**
 * <p>Description:收文信息 Dao</p>
 */
@Table(tableName = "wj_swjbxx", sortName = "文件", database = "rensaza", check = false, 
	backup = false, checkTime = 30, description = "收文信息表", primaryKey = @PrimaryKey(name = "primary",		//主键 
	columns = "wj_swjbxx_id"), columns = {
	@Column(name = "wj_swjbxx_id", description = "收文编号", dataType = DATATYPE.VARCHAR, length = 16, notNull = true), 
	@Column(name = "shouwenrq", description = "收文日期", dataType = DATATYPE.VARCHAR, length = 8), 
	@Column(name = "shouwenlx", description = "收文类型", dataType = DATATYPE.VARCHAR, length = 4), 
	@Column(name = "shouwenfl", description = "收文分类", dataType = DATATYPE.VARCHAR, length = 4),
	@Column(name = "jinjicd", description = "紧急程度", dataType = DATATYPE.VARCHAR, length = 4),
	@Column(name = "shouwenzy", description = "收文摘要", dataType = DATATYPE.VARCHAR, length = 256),
	@Column(name = "laiwenfcrq", description = "来文发出日期", dataType = DATATYPE.VARCHAR, length = 8),
	@Column(name = "laiwenfs", description = "来文方式", dataType = DATATYPE.VARCHAR, length = 4),
	@Column(name = "laiwenjz", description = "来文介质", dataType = DATATYPE.VARCHAR, length = 4),
	@Column(name = "laiwendz", description = "来文地址", dataType = DATATYPE.VARCHAR, length = 512),
	@Column(name = "laiwenyb", description = "来文邮编", dataType = DATATYPE.VARCHAR, length = 16),
	@Column(name = "laiwenzxm", description = "来文者姓名", dataType = DATATYPE.VARCHAR, length = 64),
	@Column(name = "laiwenpj", description = "来文凭据", dataType = DATATYPE.VARCHAR, length = 16),
	@Column(name = "xiangguankhdm", description = "相关客户代码", dataType = DATATYPE.VARCHAR, length = 16),
	@Column(name = "laiwenzjs", description = "来文总件数", dataType = DATATYPE.VARCHAR, length = 32),
	@Column(name = "aj_ajxxb_id", description = "案卷编号", dataType = DATATYPE.VARCHAR, length = 16),
	@Column(name = "dengjir", description = "登记人", dataType = DATATYPE.VARCHAR, length = 16),
	@Column(name = "dengjisj", description = "登记时间", dataType = DATATYPE.VARCHAR, length = 14),
	@Column(name = "jieshour", description = "接收人", dataType = DATATYPE.VARCHAR, length = 16),
	@Column(name = "fenfazt", description = "分发状态", dataType = DATATYPE.VARCHAR, length = 4),
	@Column(name = "fawenxlh", description = "发文序列号", dataType = DATATYPE.VARCHAR, length = 16),
	@Column(name = "chaosongxgry", description = "抄送相关人员", dataType = DATATYPE.VARCHAR, length = 64),
	@Column(name = "waifangdljg", description = "外方代理机构", dataType = DATATYPE.VARCHAR, length = 32),
	@Column(name = "jiaofeijzrq", description = "缴费截至日期", dataType = DATATYPE.VARCHAR, length = 16),
	@Column(name = "wenjianbm", description = "文件编码", dataType = DATATYPE.VARCHAR, length = 16),
	@Column(name = "qianzhangbj", description = "签章标记", dataType = DATATYPE.VARCHAR, length = 4)
	})

public class WjSwjbxx extends BaseTable {

	// Handed unchanged to every SqlRowset, SqlSelect, SqlInsert, SqlUpdate and SqlDelete built
	// below; nothing else in this class reads it.
	private DaoFunction thisMethod;
	
	// Private, so code outside this class cannot create instances with new.
	private WjSwjbxx() {}
	
	/**
	 * 转义SQL字符串常量中的特殊字符
	 * @param value 原始值
	 * @return 转义后的值
	 */
	private static String escapeSql(String value) {
		// A null value comes back unchanged, and string concatenation in the callers then writes
		// it as the letters null between the surrounding quotes.
		if (value == null) {
			return null;
		}
		// Doubles each backslash and each single quote, so ab'c\d becomes ab''c\\d; in MySQL's
		// default mode a doubled quote or doubled backslash inside a quoted literal reads back as
		// one character.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * 将逗号分隔的取值拼接为IN列表
	 * @param values 逗号分隔的取值
	 * @return IN列表
	 */
	private static String toInList(String values) {
		// A null list becomes the text null, so the caller's IN (null) matches no row, because a
		// comparison with NULL is never true.
		if (values == null) {
			return "null";
		}
		StringBuffer sb = new StringBuffer();
		// split drops trailing empty pieces but keeps inner ones: "A1,,B2," gives A1, an empty
		// item and B2, and the empty item becomes ''. An empty input gives one empty item, so the
		// list is just ''.
		String[] items = values.split(",");
		for (int i = 0; i < items.length; i++) {
			String item = items[i].trim();
			// Strips one surrounding pair of single quotes before escaping, so callers may send
			// either A1 or 'A1'. A lone quote is only one character long, so it is kept and
			// escaped instead.
			if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
				item = item.substring(1, item.length() - 1);
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			// Each item is trimmed, escaped and re-quoted, with commas only between items, so " A1
			// , 'B2'" becomes 'A1','B2'.
			sb.append("'").append(escapeSql(item)).append("'");
		}
		return sb.toString();
	}
	
	/**
	 * 通过收文类型查询记录
	 * @param context 数据总线
	 * @return 返回SqlRowset
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectKhlwdj(TxnContext context) {
		// Lists receipts left-joined to their case b for b.wofangwh. The fixed clauses keep
		// shouwenlx '01' and shouwenfl other than '01'. Each optional filter is added only when
		// its DataBus value is non-null and non-empty.
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName) 
				throws TxnException {
				
				String wj_swjbxx_id=databus.getValue("wj_swjbxx_id");
				
				String fromDate=databus.getValue("fromDate");
				
				String toDate=databus.getValue("toDate");
				
				String shouwenfl=databus.getValue("shouwenfl");
				
				String fenfazt=databus.getValue("fenfazt");
				
				String wofangwh=databus.getValue("wofangwh");
				
				String shouwenlx=databus.getValue("shouwenlx");
				
				SqlStatement sta = new SqlStatement();
				
				//查询结果的SELECT部分
				StringBuffer sbSQL = new StringBuffer();			
				//查询结果的WHERE部分
				StringBuffer sbSQLWhere = new StringBuffer();							
				StringBuffer countSQL = new StringBuffer();
			
				sbSQL.append(
					" select a.wj_swjbxx_id,a.chaosongxgry, a.shouwenrq, a.shouwenlx, a.shouwenfl," +
					" a.jinjicd, a.shouwenzy, a.laiwenfcrq, a.laiwenfs, a.laiwenjz, a.laiwendz," +
					" a.laiwenyb, a.laiwenzxm, a.laiwenpj, a.xiangguankhdm, a.laiwenzjs, a.aj_ajxxb_id," +
					" a.dengjir, a.dengjisj, a.jieshour,a.fenfazt,b.wofangwh "
				);	
					
				sbSQL.append(
					" from wj_swjbxx a left join aj_ajxxb b "
				);	
				// The join's ON clause lives in the WHERE buffer rather than the FROM text. The
				// count query's FROM text stops at "left join aj_ajxxb b", so it gets the same
				// join condition when this buffer is appended to it.
				sbSQLWhere.append(
					"  on a.aj_ajxxb_id = b.aj_ajxxb_id "
					);	
				// 1=1 lets every optional filter below begin with and, whichever of them are
				// present.
				sbSQLWhere.append(
					"  where 1=1 "
				);
				sbSQLWhere.append(
					"  and shouwenfl!='01' and shouwenlx='01'"
				);
				
				//收文编号
				if(!"".equals(wj_swjbxx_id)&&wj_swjbxx_id!=null){
					// "".equals(null) is false, so it is the null test after it that excludes a
					// missing value. The id is matched as a substring: 123 finds any id containing
					// 123.
					sbSQLWhere.append(
					"  and a.wj_swjbxx_id like '%"+escapeSql(wj_swjbxx_id)+"%' ");	
				}
				//收文日期
				if(!"".equals(fromDate)&&fromDate!=null){
					// shouwenrq is a VARCHAR(8) column, so both bounds are string comparisons, and
					// each bound is inclusive.
					sbSQLWhere.append(
					"  and a.shouwenrq >='"+escapeSql(fromDate)+"' ");	
				}
				if(!"".equals(toDate)&&toDate!=null){
					sbSQLWhere.append(
					"  and a.shouwenrq <='"+escapeSql(toDate)+"' ");	
				}
				//收文分类
				if(!"".equals(shouwenfl)&&shouwenfl!=null){
					sbSQLWhere.append(
					"  and a.shouwenfl ='"+escapeSql(shouwenfl)+"' ");	
				}
				//分发状态
				if(!"".equals(fenfazt)&&fenfazt!=null){
					sbSQLWhere.append(
					"  and a.fenfazt ='"+escapeSql(fenfazt)+"' ");	
				}
				//收文类型
				if(!"".equals(shouwenlx)&&shouwenlx!=null){
					sbSQLWhere.append(
					"  and a.shouwenlx ='"+escapeSql(shouwenlx)+"' ");	
				}
				//我方文号
				if(!"".equals(wofangwh)&&wofangwh!=null){
					sbSQLWhere.append(
					"  and b.wofangwh like '%"+escapeSql(wofangwh)+"%' ");	
				}
				
				// Newest receipt date first, with the id breaking ties within a day. Because this
				// clause is in the WHERE buffer, it also ends up inside the count's derived table.
				sbSQLWhere.append(
				" ORDER BY  a.shouwenrq desc ,  a.wj_swjbxx_id desc"
				);
		
				sta.addSqlStmt(sbSQL.toString() + sbSQLWhere.toString());	
				//count statement
				countSQL.append(
					" select a.wj_swjbxx_id  "
				);
				countSQL.append(
					" from wj_swjbxx a left join aj_ajxxb b "
				);
				// Wraps the id-only select, with the same join, filters and ordering, in a derived
				// table t, so the count equals the number of rows the main query returns.
				sta.setCountStmt("select count(*) from ("
					+ countSQL.toString() + sbSQLWhere.toString() + ") t");

				return sta;
			}
		};
	}
	
	
	/**
	 * 按案卷查询费单明细
	 * @param context 数据总线
	 * @return 返回SqlRowset
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectFdmx(TxnContext context) {
		// Lists rows of fy_fdmx b with columns of fy_fxdy d, joined through fy_fd a by comma
		// joins, for rows whose d.feixianglb is '01'.
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName) 
				throws TxnException {
				
				String wofangwh=databus.getValue("wofangwh");
				
				SqlStatement sta = new SqlStatement();
				
				//查询结果的SELECT部分
				StringBuffer sbSQL = new StringBuffer();			
				//查询结果的WHERE部分
				StringBuffer sbSQLWhere = new StringBuffer();							
				StringBuffer countSQL = new StringBuffer();
			
				sbSQL.append(
					"  select b.fy_fdmx_id,b.xishu,b.shijije ,d.feixiangmc,d.feixiangjc,d.biaozhunje,d.yunxufjbj "
				);	
					
				sbSQL.append(
					"  from fy_fd a, fy_fdmx b ,fy_fxdy d "
				);	
				
				// The FROM text only lists the three tables, so these equalities are the join;
				// without them the query would be a cross product. The count query reuses them
				// verbatim.
				sbSQLWhere.append(
					"  where b.fy_fd_id = a.fy_fd_id and b.fy_fxdy_id = d.fy_fxdy_id and d.feixianglb='01'  "
				);
			
				//案卷编号
				if(null != wofangwh && wofangwh.length() != 0){
					// The value read as wofangwh is compared with a.aj_ajxxb_id. When it is null
					// or empty, no case restriction is added and matching rows of every case are
					// returned.
					sbSQLWhere.append(
					"  and a.aj_ajxxb_id ='"+escapeSql(wofangwh)+"' ");	
				}
				
				sta.addSqlStmt(sbSQL.toString() + sbSQLWhere.toString());	
				//count statement
				countSQL.append(
					" select b.fy_fdmx_id "
				);
				countSQL.append(
					" from fy_fd a, fy_fdmx b ,fy_fxdy d "
				);
				sta.setCountStmt("select count(*) from ("
					+ countSQL.toString() + sbSQLWhere.toString() + ") t");

				return sta;
			}
		};
	}
	
	/**
	 * 根据收文类型查看国外登记名细查询
	 * @param context 数据总线
	 * @return 返回SqlRowset
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectGwdj(TxnContext context) {
		// Joins each receipt to its case c and that case's customer kh, then narrows the rows by
		// optional DataBus filters, each applied only when its value is non-null and non-empty.
		// The count statement reuses the same FROM and WHERE text without the ORDER BY and without
		// a derived table.
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName) 
				throws TxnException {
				//我方文号
				String wofangwh=databus.getValue("wofangwh");
				//申请号
				String shenqingh=databus.getValue("shenqingh");
				//分发状态
				String fenfazt=databus.getValue("fenfazt");
				//开始日期
				String fromDate=databus.getValue("fromDate");
				//结束日期
				String toDate=databus.getValue("toDate");
				//文件编码
				String wenjianbm=databus.getValue("wenjianbm");
				
				//文件名称
				String wenjianmc=databus.getValue("wenjianmc");
				//登记人
				String dengjir=databus.getValue("dengjir");
				//客户
				String kehujc=databus.getValue("kehujc");
				String khAyrxxbId=databus.getValue("kh_ayrxxb_id");
				//主办人
				String zhubanr=databus.getValue("zhubanr");
				//第一代理人
				String diyidlr=databus.getValue("diyidlr");
				//发明名称
				String famingmc=databus.getValue("famingmc");
				//申请人
				String shenqingrall=databus.getValue("shenqingrall");
				//客户文号
				String kehuwh=databus.getValue("kehuwh");
				
				//参数
				SqlStatement sta = new SqlStatement();
				//查询结果的SELECT部分
				StringBuffer sbSQL = new StringBuffer();			
				//查询结果的FROM部分
				StringBuffer sbSQLFrom = new StringBuffer();
				//查询结果的WHERE部分
				StringBuffer sbSQLWhere = new StringBuffer();							
				
				sbSQL.append(
			" SELECT a.wj_swjbxx_id, a.shouwenrq, a.laiwenfcrq AS fachurq, a.dengjir, a.dengjisj, a.fenfazt," +
			"c.kehuwh, a.aj_ajxxb_id,a.wenjianbm,a.qianzhangbj,c.zhuanlizwmc as famingmc,c.shenqingrxingmings," +
			" c.shenqingh, c.shenqingr, c.zhuanlizwmc, c.diyidlr, c.zhubanr, c.anjuanlx, c.dangqianzt, c.wofangwh, c.nianfeisnd, c.nianfeidjksnd,kh.kehujc,c.kh_ayrxxb_id,c.zhubanr,c.diyidlr,"
				);
				
				sbSQL.append(
			" a.dengjisj,a.fenfazt,c.wofangwh,c.nianfeisnd,c.nianfeidjksnd,a.aj_ajxxb_id, kh.kehujc ,"
				);
				
				// Each correlated subquery reads aj_ajxxb_pct for the receipt's case and must find
				// at most one row per case; if there are more, MySQL rejects the statement, and if
				// there are none, the column is NULL.
				sbSQL.append(
			" ( SELECT guojisqh  from aj_ajxxb_pct e  where e.aj_ajxxb_id = a.aj_ajxxb_id) as guojisqh," +
			" ( SELECT guojisqr FROM aj_ajxxb_pct e WHERE e.aj_ajxxb_id = a.aj_ajxxb_id ) AS guojisqr," +
			" ( SELECT guojisqh FROM aj_ajxxb_pct e WHERE e.aj_ajxxb_id = a.aj_ajxxb_id ) AS guojisqh," +
			" ( SELECT guojisqr FROM aj_ajxxb_pct e WHERE e.aj_ajxxb_id = a.aj_ajxxb_id ) AS guojisqr"
				);	
				
				// force index is a MySQL hint that makes the optimizer use the index named
				// dengjisj, the column the result is sorted by.
				sbSQLFrom.append(
			" FROM wj_swjbxx a force index(dengjisj)"
				);	
				
				sbSQLFrom.append(
			" LEFT JOIN aj_ajxxb c ON a.aj_ajxxb_id = c.aj_ajxxb_id"
				);	
				sbSQLFrom.append(
			" LEFT JOIN kh_jbxxb kh ON c.kh_jbxxb_id = kh.kh_jbxxb_id"
				);	
				
				// Testing c.youxiaobj in WHERE drops receipts without a matching case, because the
				// left join leaves c's columns NULL and the comparison is then not true.
				// a.wenjianbm <> '' likewise drops both empty and NULL codes.
				sbSQLWhere.append(
					" where c.youxiaobj=01 AND a.wenjianbm <> '' "
				);
				
				//收文日期
				if(null != fromDate && fromDate.length() != 0){
					sbSQLWhere.append(
					"  and a.shouwenrq >='"+escapeSql(fromDate)+"' ");	
				}
				if(null != toDate && toDate.length() != 0){
					sbSQLWhere.append(
					"  and a.shouwenrq <='"+escapeSql(toDate)+"' ");	
				}
				//分发状态
				if(null != fenfazt && fenfazt.length() != 0){
					sbSQLWhere.append(
					"  and a.fenfazt='"+escapeSql(fenfazt)+"' ");	
				}
				//登记人
				if(null != dengjir && dengjir.length() != 0){
					sbSQLWhere.append(
					"  and a.dengjir='"+escapeSql(dengjir)+"' ");	
				}
				//文件编码
				if(null != wenjianbm && wenjianbm.length() != 0){
					// When wenjianbm is given, a row matches if a.wenjianbm equals either
					// wenjianbm or wenjianmc. The parentheses stop the OR from overriding the and
					// conditions before it.
					sbSQLWhere.append(
					"  and( a.wenjianbm='"+escapeSql(wenjianbm)+"' ");	
					
					sbSQLWhere.append(
					"  or a.wenjianbm='"+escapeSql(wenjianmc)+"') ");	
				}
				//我方文号
				if(null != wofangwh && wofangwh.length() != 0){
					// wofangwh and shenqingh are prefix matches (value%); kehuwh, famingmc and
					// shenqingrall below are substring matches (%value%).
					sbSQLWhere.append(
					"  and c.wofangwh like '"+escapeSql(wofangwh)+"%' ");	
				}
				//申请号
				if(null != shenqingh && shenqingh.length() != 0){
					sbSQLWhere.append(
					"  and c.shenqingh like '"+escapeSql(shenqingh)+"%' ");	
				}
				//客户
				if(null != kehujc && kehujc.length() != 0){
					// The kehujc value is compared with kh.kh_jbxxb_id, not with kh.kehujc;
					// kh_ayrxxb_id below filters on the case's own c.kh_ayrxxb_id.
					sbSQLWhere.append(
					"  and kh.kh_jbxxb_id ='"+escapeSql(kehujc)+"' ");	
				}
				if(null != khAyrxxbId && khAyrxxbId.length() != 0){
					sbSQLWhere.append(
					"  and c.kh_ayrxxb_id ='"+escapeSql(khAyrxxbId)+"' ");	
				}
				//主办人
				if(null != zhubanr && zhubanr.length() != 0){
					sbSQLWhere.append(
					"  and c.zhubanr ='"+escapeSql(zhubanr)+"' ");	
				}
				//第一代理人
				if(null != diyidlr && diyidlr.length() != 0){
					sbSQLWhere.append(
					"  and c.diyidlr ='"+escapeSql(diyidlr)+"' ");	
				}
				//客户文号
				if(null != kehuwh && kehuwh.length() != 0){
					sbSQLWhere.append(
					"  and c.kehuwh like '%"+escapeSql(kehuwh)+"%' ");	
				}
				//发明名称
				if(null != famingmc && famingmc.length() != 0){
					sbSQLWhere.append(
					"  and c.zhuanlizwmc like '%"+escapeSql(famingmc)+"%' ");	
				}
				//申请人
				if(null != shenqingrall && shenqingrall.length() != 0){
					sbSQLWhere.append(
					"  and c.shenqingrxingmings like '%"+escapeSql(shenqingrall)+"%' ");	
				}
				// 拼接 SQL
				sta.addSqlStmt(sbSQL.toString()+sbSQLFrom.toString()+sbSQLWhere.toString() + " order by a.dengjisj desc");	
				// count statement
				sta.setCountStmt("select count(1) "+sbSQLFrom.toString()+sbSQLWhere.toString());

				return sta;
			}
		};
	}
	
	
	/**
	 * 根据收文类型查看国外登记名细查询
	 * @param context 数据总线
	 * @return 返回SqlRowset
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectGwdj1(TxnContext context) {
		// Lists the files of wj_wjxx b attached to each receipt, one row per file, with case and
		// customer columns, newest registration time first. The total comes from MySQL's
		// FOUND_ROWS() rather than from a second scan.
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName) 
				throws TxnException {
				//我方文号
				String wofangwh=databus.getValue("wofangwh");
				//申请号
				String shenqingh=databus.getValue("shenqingh");
				//分发状态
				String fenfazt=databus.getValue("fenfazt");
				//开始日期
				String fromDate=databus.getValue("fromDate");
				//结束日期
				String toDate=databus.getValue("toDate");
				//文件编码
				String wenjianbm=databus.getValue("wenjianbm");
				//登记人
				String dengjir=databus.getValue("dengjir");
				//客户
				String kehujc=databus.getValue("kehujc");
				
				//参数
				SqlStatement sta = new SqlStatement();
				
				//查询结果的SELECT部分
				StringBuffer sbSQL = new StringBuffer();			
			
				//查询结果的FROM部分
				StringBuffer sbSQLFrom = new StringBuffer();
				
				//查询结果的WHERE部分
				StringBuffer sbSQLWhere = new StringBuffer();							
				
				StringBuffer sbOrderBy = new StringBuffer();							
				
				// SQL_CALC_FOUND_ROWS makes MySQL record how many rows this select would return
				// without a LIMIT. SELECT FOUND_ROWS() reports that number only when it runs on
				// the same connection directly after this statement.
				sbSQL.append(
					" select SQL_CALC_FOUND_ROWS a.wj_swjbxx_id,c.shenqingh ,c.shenqingr,c.diyidlr, c.zhubanr,b.wj_wjxx_id,b.wenjianmc,b.wenjianbm,a.shouwenrq,a.laiwenfcrq  as fachurq," +
					" a.dengjir,c.anjuanlx,c.dangqianzt,"
				);
				
				sbSQL.append(
					" a.dengjisj,a.fenfazt,c.wofangwh,c.nianfeisnd,c.nianfeidjksnd,c.zhuanlizwmc,a.aj_ajxxb_id, kh.kehujc ,"
				);
				
				sbSQL.append(
					"(select guojisqh  from aj_ajxxb_pct e  where e.aj_ajxxb_id = a.aj_ajxxb_id) as guojisqh,"
				);
				
				sbSQL.append(
					"(SELECT guojisqr FROM aj_ajxxb_pct e WHERE e.aj_ajxxb_id = a.aj_ajxxb_id ) AS guojisqr"
				);	
				
				//FROM部分
				sbSQLFrom.append(
					" FROM wj_swjbxx a "
				);
				//文件信息表
				sbSQLFrom.append(
					" LEFT JOIN wj_wjxx b ON a.wj_swjbxx_id = b.wj_swjbxx_id "	
				);
				//案件表
				sbSQLFrom.append(
					" LEFT JOIN aj_ajxxb c ON a.aj_ajxxb_id = c.aj_ajxxb_id "		
				);
				//客户表
				sbSQLFrom.append(
					" LEFT JOIN kh_jbxxb kh ON c.kh_jbxxb_id = kh.kh_jbxxb_id "		
				);
				
				// Requiring a non-empty, non-null b.wj_wjdy_id drops receipts with no file row,
				// and c.youxiaobj=01 drops those with no case, so both left joins filter like
				// inner joins here.
				sbSQLWhere.append(
					" where  b.wj_wjdy_id!='' and b.wj_wjdy_id is not null and  c.youxiaobj=01 "
				);
				//我方文号
				if(null != wofangwh && wofangwh.length() != 0){
					// Unlike selectGwdj, wofangwh and shenqingh are substring matches here.
					sbSQLWhere.append(
					"  and c.wofangwh like '%"+escapeSql(wofangwh)+"%' ");	
				}
				//申请号
				if(null != shenqingh && shenqingh.length() != 0){
					sbSQLWhere.append(
					"  and c.shenqingh like '%"+escapeSql(shenqingh)+"%' ");	
				}
				//收文日期
				if(null != fromDate && fromDate.length() != 0){
					sbSQLWhere.append(
					"  and a.shouwenrq >='"+escapeSql(fromDate)+"' ");	
				}
				if(null != toDate && toDate.length() != 0){
					sbSQLWhere.append(
					"  and a.shouwenrq <='"+escapeSql(toDate)+"' ");	
				}
				//分发状态
				if(null != fenfazt && fenfazt.length() != 0){
					sbSQLWhere.append(
					"  and a.fenfazt='"+escapeSql(fenfazt)+"' ");	
				}
				//文件编码
				if(null != wenjianbm && wenjianbm.length() != 0){
					// Filters on the file row's b.wenjianbm rather than on the receipt's
					// a.wenjianbm.
					sbSQLWhere.append(
					"  and b.wenjianbm='"+escapeSql(wenjianbm)+"' ");	
				}
				//登记人
				if(null != dengjir && dengjir.length() != 0){
					sbSQLWhere.append(
					"  and a.dengjir='"+escapeSql(dengjir)+"' ");	
				}
				// As in selectGwdj, the kehujc value is compared with kh.kh_jbxxb_id.
				if(null != kehujc && kehujc.length() != 0){
					sbSQLWhere.append(
					"  and kh.kh_jbxxb_id ='"+escapeSql(kehujc)+"' ");	
				}
				
				//排序
				sbOrderBy.append(
					" order by a.dengjisj desc"
				);
				
				// 拼接 SQL
				sta.addSqlStmt(sbSQL.toString()+sbSQLFrom.toString()+sbSQLWhere.toString() + sbOrderBy.toString());	
				//count
				sta.setCountStmt("SELECT FOUND_ROWS()");
				return sta;
			}
		};
	}
	
	/**
	 * 根据收文类型查看国外登记名细修改
	 * @param context 数据总线
	 * @return 返回SqlRowset
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectGwdjxg(TxnContext context) {
		// Fetches one file of one receipt for editing, keyed by both wj_swjbxx_id and wj_wjxx_id.
		// It also returns the receiving user's id and name, read from beacon_sec_user through
		// a.jieshour.
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName) 
				throws TxnException {
				//收文编号
				String wjSwjbxxId=databus.getValue("wj_swjbxx_id");
				//文件编号
				String wjWjxxId=databus.getValue("wj_wjxx_id");
				
				//参数
				SqlStatement sta = new SqlStatement();
				//查询结果的SELECT部分
				StringBuffer sbSQL = new StringBuffer();			
				//查询结果的WHERE部分
				StringBuffer sbSQLWhere = new StringBuffer();							
				StringBuffer countSQL = new StringBuffer();
			
				sbSQL.append(
					" select a.wj_swjbxx_id,a.shouwenlx,b.wenjianlb,a.fawenxlh,a.qianzhangbj,a.laiwenfcrq,a.shouwenrq,b.wenjianbm ,b.wenjianmc,b.geshilx, " +
						" b.wenjiansm,a.jieshour,b.yuanshiwjlj, b.wj_wjxx_id  ,a.xiangguankhdm, a.shouwenfl,a.jinjicd,a.laiwenfcrq, "+
						" a.laiwenfs,a.laiwenjz,a.laiwendz,a.laiwenyb,a.laiwenzxm,a.laiwenpj,a.laiwenzjs ,c.user_id as jieshour,c.user_name as jieshourxm "
				);	
					
				// The inner JOIN returns nothing when the receipt has no matching file row. The
				// left join to beacon_sec_user keeps the row when jieshour names no user, leaving
				// jieshourxm NULL.
				sbSQL.append(
					" from wj_swjbxx a JOIN  wj_wjxx b  on a.wj_swjbxx_id = b.wj_swjbxx_id left join  beacon_sec_user c on a.jieshour = c.user_id "
				);		
				// Both keys are spliced in with no emptiness check, so an absent value reaches the
				// SQL as the text 'null'.
				sbSQLWhere.append(
					" where a.wj_swjbxx_id = '"+escapeSql(wjSwjbxxId)+"'  and wj_wjxx_id = '"+escapeSql(wjWjxxId)+"'"
				);
				sta.addSqlStmt(sbSQL.toString() + sbSQLWhere.toString());	
				//count statement
				countSQL.append(
					" select a.wj_swjbxx_id "
				);
				countSQL.append(
					" from wj_swjbxx a JOIN  wj_wjxx b  on a.wj_swjbxx_id = b.wj_swjbxx_id left join  beacon_sec_user c on a.jieshour = c.user_id "
				);
				// The count repeats the same joins and key filter inside a derived table.
				sta.setCountStmt("select count(*) from ("
					+ countSQL.toString() + sbSQLWhere.toString() + ") t");

				return sta;
			}
		};
	}
	
	/**
	 * 通过收文编号查询记录
	 * @param context 数据总线
	 * @return 返回SqlRowset
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectKglwxg(TxnContext context) {
		// Loads a single receipt by id for editing, with d.wofangwh from the case, b.kehujc from
		// the customer matched on a.xiangguankhdm, and the receiver's name. All three joins are
		// left joins, so the receipt is returned even when none of the related rows exist.
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName) 
				throws TxnException {
				
				String wjSwjbxxId=databus.getValue("wj_swjbxx_id");
				
				SqlStatement sta = new SqlStatement();
				
				//查询结果的SELECT部分
				StringBuffer sbSQL = new StringBuffer();			
				//查询结果的WHERE部分
				StringBuffer sbSQLWhere = new StringBuffer();							
				StringBuffer countSQL = new StringBuffer();
			
				sbSQL.append(
					" select a.wj_swjbxx_id,a.shouwenlx,a.laiwenfcrq,a.shouwenrq,a.shouwenzy,a.chaosongxgry,"+
					" a.jieshour,a.xiangguankhdm, a.shouwenfl,a.jinjicd,a.laiwenfcrq,a.aj_ajxxb_id,d.wofangwh,b.kehujc as kehujc,b.kh_jbxxb_id as xiangguankhdm, a.fenfazt,"+
					" a.laiwenfs,a.laiwenjz,a.laiwendz,a.laiwenyb,a.laiwenzxm,a.laiwenpj,a.laiwenzjs ,a.waifangdljg,c.user_id as jieshour,c.user_name as jieshourxm "
				);	
					
				sbSQL.append(
					" from wj_swjbxx a  left join  beacon_sec_user c on a.jieshour = c.user_id left join aj_ajxxb d on a.aj_ajxxb_id = d.aj_ajxxb_id left join kh_jbxxb b on a.xiangguankhdm = b.kh_jbxxb_id "
				);		
				sbSQLWhere.append(
					" where a.wj_swjbxx_id = '"+escapeSql(wjSwjbxxId)+"'   "
				);
				sta.addSqlStmt(sbSQL.toString() + sbSQLWhere.toString());	
				//count statement
				countSQL.append(
					" select a.wj_swjbxx_id "
				);
				countSQL.append(
					" from wj_swjbxx a  left join  beacon_sec_user c on a.jieshour = c.user_id left join aj_ajxxb d on a.aj_ajxxb_id = d.aj_ajxxb_id left join kh_jbxxb b on a.xiangguankhdm = b.kh_jbxxb_id "
				);
				// Counts over the same joins and key filter that the main query uses.
				sta.setCountStmt("select count(*) from ("
					+ countSQL.toString() + sbSQLWhere.toString() + ") t");

				return sta;
			}
		};
	}
	
	/**
	 * 按条件查询收文
	 * @param context 数据总线
	 * @return 返回SqlRowset
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectWflwdj(TxnContext context) {
		// Lists receipts of any type, with no fixed shouwenlx or shouwenfl clauses, left-joined to
		// case b and customer c, newest registration time first. The count statement reuses FROM
		// and WHERE directly, without the ordering.
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName) 
				throws TxnException {
				//收文编号
				String wjSwjbxxId=databus.getValue("wj_swjbxx_id");
				// 开始日期
				String fromDate=databus.getValue("fromDate");
				// 结束日期
				String toDate=databus.getValue("toDate");
				// 紧急程度
				String jinjicd=databus.getValue("jinjicd");
				//收文类型
				String shouwenlx=databus.getValue("shouwenlx");
				//分发状态
				String fenfazt=databus.getValue("fenfazt");
				//我方文号
				String wofangwh=databus.getValue("wofangwh");
				//参数
				SqlStatement sta = new SqlStatement();
				
				//查询结果的SELECT部分
				StringBuffer sbSQL = new StringBuffer();			
			
				//查询结果的FROM部分
				StringBuffer sbSQLFrom = new StringBuffer();
				
				//查询结果的WHERE部分
				StringBuffer sbSQLWhere = new StringBuffer();							
				
				sbSQL.append(
					" SELECT a.wj_swjbxx_id,a.chaosongxgry,a.shouwenrq,a.shouwenlx,a.shouwenfl,a.jinjicd,a.shouwenzy,a.laiwenfcrq,a.laiwenfs,a.laiwenjz,a.laiwendz,a.laiwenyb,a.laiwenzxm,a.laiwenpj,a.xiangguankhdm,a.laiwenzjs,"+
					"a.aj_ajxxb_id,a.dengjir,a.dengjisj,a.jieshour,a.fenfazt,a.waifangdljg,b.wofangwh,c.kehujc  "
				);
				
				//FROM部分
				sbSQLFrom.append(
					" FROM wj_swjbxx a "
				);
				//案件表
				sbSQLFrom.append(
					" LEFT JOIN aj_ajxxb b  ON a.aj_ajxxb_id = b.aj_ajxxb_id "		
				);
				//客户表
				sbSQLFrom.append(
				" LEFT JOIN kh_jbxxb c on a.xiangguankhdm=c.kh_jbxxb_id "		
			    );				
				
				
				
				// Every clause appended to this buffer ends with a space, which is what allows
				// "order by" to be appended later with no leading space.
				sbSQLWhere.append(
					" where 1=1 "
				);
				//收文编号
				if(!"".equals(wjSwjbxxId)&&wjSwjbxxId!=null){
					// The id is a substring match here, as in selectKhlwdj.
					sbSQLWhere.append(
					"  and a.wj_swjbxx_id like '%"+escapeSql(wjSwjbxxId)+"%' ");	
				}
				//收文日期
				if(!"".equals(fromDate)&&fromDate!=null){
					sbSQLWhere.append(
					"  and a.shouwenrq >='"+escapeSql(fromDate)+"' ");	
				}
				if(!"".equals(toDate)&&toDate!=null){
					sbSQLWhere.append(
					"  and a.shouwenrq <='"+escapeSql(toDate)+"' ");	
				}
				//收文类型
				if(!"".equals(shouwenlx)&&shouwenlx!=null){
					sbSQLWhere.append(
					"  and a.shouwenlx ='"+escapeSql(shouwenlx)+"' ");	
				}
				//紧急程度
				if(!"".equals(jinjicd)&&jinjicd!=null){
					sbSQLWhere.append(
					"  and a.jinjicd ='"+escapeSql(jinjicd)+"' ");	
				}
				//分发状态
				if(!"".equals(fenfazt)&&fenfazt!=null){
					sbSQLWhere.append(
					"  and a.fenfazt ='"+escapeSql(fenfazt)+"' ");	
				}
				//我方文号
				if(!"".equals(wofangwh)&&wofangwh!=null){
					// wofangwh filters the joined case, so receipts without a case are excluded
					// whenever this filter is set.
					sbSQLWhere.append(
					"  and b.wofangwh like '%"+escapeSql(wofangwh)+"%' ");	
				}
				
				// 拼接 SQL
				sta.addSqlStmt(sbSQL.toString()+sbSQLFrom.toString()+sbSQLWhere.toString()+"order by a.dengjisj desc");	
				// count statement
				sta.setCountStmt("select count(*) "+sbSQLFrom.toString()+sbSQLWhere.toString());
				return sta;
			}
		};
	}
	
	/**
	 * 多记录查询
	 * @param context 事务上下文
	 * @return rowset
	 * @throws TxnException
	 */
	@Rowset(columns = "wj_swjbxx_id, shouwenrq,chaosongxgry, shouwenlx, shouwenfl, " +
			"jinjicd, shouwenzy, laiwenfcrq, laiwenfs, laiwenjz, laiwendz, laiwenyb, " +
			"laiwenzxm, laiwenpj, xiangguankhdm, laiwenzjs, aj_ajxxb_id, dengjir, " +
			"dengjisj, jieshour, fenfazt,waifangdljg", maxRecord = "10", 
		description = "多记录查询", filter = { 
		@Filter(columnName = "wj_swjbxx_id", operator = OPTYPE.EQ),
		@Filter(columnName = "jinjicd", operator = OPTYPE.EQ),
		@Filter(columnName = "shouwenlx", operator = OPTYPE.EQ),
		@Filter(columnName = "shouwenrq", operator = OPTYPE.GE, valueItem = "fromDate"),
		@Filter(columnName = "shouwenrq", operator = OPTYPE.LE, valueItem = "toDate"),
		@Filter(columnName = "shouwenfl", operator = OPTYPE.EQ),
		})
	public SqlRowset selectWjSwjbxxList(TxnContext context) throws TxnException {
		// Equality filters on id, jinjicd, shouwenlx and shouwenfl, plus a shouwenrq range whose
		// bounds are read from the fromDate and toDate items. maxRecord is set to 10.
		return new SqlRowset(thisMethod, context);
	}

	/**
	 * 通过主键查询单记录
	 * 
	 * @param context 事务上下文
	 * @return SqlSelect
	 * @throws TxnException
	 */
	@Select(columns = "wj_swjbxx_id,shouwenrq,shouwenlx,shouwenfl,jinjicd,shouwenzy," +
			"laiwenfcrq,laiwenfs,laiwenjz,laiwendz,laiwenyb,laiwenzxm,laiwenpj," +
			"xiangguankhdm,laiwenzjs,aj_ajxxb_id,dengjir,dengjisj,jieshour," +
			"chaosongxgry,fenfazt,waifangdljg,jiaofeijzrq", 
		description = "单记录查询", filter = { 
				@Filter(columnName = "wj_swjbxx_id", operator = Filter.OPTYPE.EQ),
	})
	public SqlSelect selectOneWjSwjbxx(TxnContext context) throws TxnException {
		// Reads one receipt by primary key; its column list includes jiaofeijzrq, which the list
		// query does not return.
		return new SqlSelect(thisMethod, context);
	}
	
	/**
	 * 主键插入记录
	 * 
	 * @param context 事务上下文
	 * @return SqlInsert
	 * @throws TxnException
	 */
	@Insert(columns = { "wj_swjbxx_id,fawenxlh,qianzhangbj,shouwenlx,chaosongxgry,shouwenfl,jinjicd," +
			"shouwenzy,shouwenrq,laiwenfcrq,laiwenfs,laiwenjz,laiwendz,laiwenyb," +
			"laiwenzxm,laiwenpj,xiangguankhdm,laiwenzjs,aj_ajxxb_id,dengjir," +
			"dengjisj,jieshour,fenfazt,waifangdljg,wenjianbm" }, 
			description = "插入记录")
	public SqlInsert insertOneWjSwjbxx(TxnContext context) throws TxnException {
		// The insert covers fawenxlh, qianzhangbj and wenjianbm but not jiaofeijzrq, which only
		// updateOneWjSwjbxxJiaofeijzrqForswbh writes in this class.
		return new SqlInsert(thisMethod, context);
	}
	     
	/**
	 * 通过主键删除记录
	 * 
	 * @param context 事务上下文
	 * @return SqlDelete
	 * @throws TxnException
	 */
	@Delete(description = "删除记录", filter = { @Filter(columnName = "wj_swjbxx_id", operator = Filter.OPTYPE.EQ)
			   })
	public SqlDelete deleteOneWjSwjbxx(TxnContext context) throws TxnException {
		// Deletes by primary key only.
		return new SqlDelete(thisMethod, context);
	}

	/**
	 * 主键修改记录
	 * 
	 * @param context 事务上下文
	 * @return SqlUpdate
	 * @throws TxnException
	 */
	@Update(columns = { "shouwenrq,shouwenlx,shouwenfl,chaosongxgry,jinjicd,shouwenzy," +
			"laiwenfcrq,laiwenfs,laiwenjz,laiwendz,laiwenyb,laiwenzxm,laiwenpj," +
			"xiangguankhdm,laiwenzjs,aj_ajxxb_id,jieshour,fenfazt,waifangdljg" 
	}, description = "修改记录", filter = { @Filter(columnName = "wj_swjbxx_id", operator = Filter.OPTYPE.EQ)
			   })
	public SqlUpdate updateOneWjSwjbxx(TxnContext context) throws TxnException {
		// This general update leaves dengjir, dengjisj, fawenxlh, qianzhangbj, wenjianbm and
		// jiaofeijzrq untouched; the single-column updates below cover aj_ajxxb_id, fenfazt and
		// jiaofeijzrq separately.
		return new SqlUpdate(thisMethod, context);
	}
	
	
	/**
	 * 通过主键修改案卷编号
	 * @param context 事务上下文
	 * @return SqlUpdate
	 * @throws TxnException
	 */
	@Update(columns = "aj_ajxxb_id", description = "通过主键修改案卷编号", filter = { 
		@Filter(columnName = "wj_swjbxx_id", operator = Filter.OPTYPE.EQ)
	})
	public SqlUpdate updateOneWjSwjbxxForajajxxbid(TxnContext context) throws TxnException {
		// Writes only aj_ajxxb_id for the given id, moving the receipt to another case without
		// touching its other columns.
		return new SqlUpdate(thisMethod, context);
	}
	
	/**
	 * 通过主键修改分发状态
	 * @param context 事务上下文
	 * @return SqlUpdate
	 * @throws TxnException
	 */
	@Update(columns = "fenfazt", description = "通过主键修改分发状态", filter = { 
		@Filter(columnName = "wj_swjbxx_id", operator = Filter.OPTYPE.EQ)
	})
	public SqlUpdate updateOneWjSwjbxxForswbh(TxnContext context) throws TxnException {
		// Writes only fenfazt for the given wj_swjbxx_id.
		return new SqlUpdate(thisMethod, context);
	}
	
	/**
	 * 通过主键修改缴费截止日期
	 * @param context 事务上下文
	 * @return SqlUpdate
	 * @throws TxnException
	 */
	@Update(columns = "jiaofeijzrq", description = "通过主键修改分发状态", filter = { 
		@Filter(columnName = "wj_swjbxx_id", operator = Filter.OPTYPE.EQ)
	})
	public SqlUpdate updateOneWjSwjbxxJiaofeijzrqForswbh(TxnContext context) throws TxnException {
		// Writes only jiaofeijzrq for the given wj_swjbxx_id.
		return new SqlUpdate(thisMethod, context);
	}
	
	/**
	 * 主键修改记录
	 * 
	 * @param context 事务上下文
	 * @return SqlUpdate
	 * @throws TxnException
	 */
	@Update(columns = { "aj_ajxxb_id,shouwenlx,laiwenfcrq,shouwenrq,jieshour" 
	}, description = "修改记录", filter = { @Filter(columnName = "wj_swjbxx_id", operator = Filter.OPTYPE.EQ)
			   })
	public SqlUpdate updateOneWjSwjbxxForGwdj(TxnContext context) throws TxnException {
		// Writes only aj_ajxxb_id, shouwenlx, laiwenfcrq, shouwenrq and jieshour, keyed by
		// wj_swjbxx_id.
		return new SqlUpdate(thisMethod, context);
	}


	
	
	/**
	 * 查询收文信息
	 * @param context
	 * @return SqlRowset
	 */
	@SqlMethod("查询记录")
	public SqlRowset querysw(TxnContext context) {
		// Lists receipts whose file rows in wj_wjxx belong to the given case, taking the name from
		// wj_wjdy c matched on wenjianbm. A code with several wj_wjdy rows therefore yields one
		// row per match.
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName) 
				throws TxnException {
				String ajajxxbid=databus.getValue("aj_ajxxb_id");
				String swwenjianbm=databus.getValue("sw_wenjianbm");
				String liuchengid = databus.getValue("liuchengid");
				//参数
				SqlStatement sta = new SqlStatement();
				StringBuffer sqls=new StringBuffer();
				sqls.append(" select a.shouwenrq,a.fawenxlh,a.qianzhangbj,c.wenjianmc swwenjianmc,c.wenjianmc,a.laiwenfcrq from" +
						" wj_swjbxx a,wj_wjxx b ,wj_wjdy c ");
				sqls.append(" where a.wj_swjbxx_id=b.wj_swjbxx_id ");
				sqls.append(" and c.wenjianbm=b.wenjianbm ");
				// The case filter is always applied; it is the only caller value used when
				// liuchengid is empty.
				sqls.append(" and b.aj_ajxxb_id='"+escapeSql(ajajxxbid)+"'");
				//根据流程id查询
				if(!StringUtils.isEmpty(liuchengid)) {
					// With a liuchengid, the receipt id must equal guanlianywdm from rw_rwsl for
					// that value. limit 1 keeps the subquery to a single value so that = can
					// compare it, and this branch adds no outer ordering.
					sqls.append(" and a.wj_swjbxx_id=(select guanlianywdm from rw_rwsl where liuchengid = '" + escapeSql(liuchengid) + "' and guanlianywdm!='' order by a.laiwenfcrq desc limit 1)");
				}else {
					// Without liuchengid, results are ordered by laiwenfcrq, newest first.
					sqls.append(" order by a.laiwenfcrq desc ");
				}
				
			    sta.addSqlStmt(sqls.toString());
				// The count wraps the whole text, ordering included, in a derived table.
				sta.setCountStmt("select count(*) from (" + sqls.toString() + ") t");
				return sta;
			}
		};
	}
	
	@SqlMethod("查询记录")
	public SqlRowset queryswjbxx(TxnContext context) {
		// Counts the receipts carrying a given fawenxlh and returns a single row whose column sl
		// holds that number; qianzhangbj chooses which marking is counted.
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName) 
				throws TxnException {
				String fawenxlh=databus.getValue("fawenxlh");
				String qianzhangbj=databus.getValue("qianzhangbj");
				SqlStatement sta = new SqlStatement();
				StringBuffer sqls=new StringBuffer();
				sqls.append("select count(*) as sl " + 
						" from wj_swjbxx a ");
				sqls.append(" where  a.fawenxlh='"+escapeSql(fawenxlh)+"' ");
				// '01' counts only receipts marked 01. Any other value, null included, counts
				// those marked 02, NULL or empty.
				if("01".equals(qianzhangbj)) {
					sqls.append(" and  a.qianzhangbj='01' ");
				}else {
					sqls.append(" and ( a.qianzhangbj='02' or a.qianzhangbj is null or a.qianzhangbj = '')");
				}
		    	sta.addSqlStmt(sqls.toString());
				// The inner query is an aggregate without GROUP BY, so it always yields one row
				// and this count is always 1.
				sta.setCountStmt("select count(*) from (" + sqls.toString() + ") t");
				return sta;
			}
		};
		
	}
	@SqlMethod("查询记录")
	public SqlRowset valifwxlhsfzc(TxnContext context) {
		// Reports which values in a comma-separated fawenxlh list are already stored. GROUP_CONCAT
		// folds every matching row into one comma-joined string: input A1,B2 with only A1 stored
		// gives A1, no match gives NULL, and a value stored twice appears twice.
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName) 
				throws TxnException {
				String fawenxlh=databus.getValue("fawenxlh");
				SqlStatement sta = new SqlStatement();
				StringBuffer sqls=new StringBuffer();
				sqls.append("SELECT GROUP_CONCAT(fawenxlh) fawenxlh FROM wj_swjbxx a ");
				// toInList re-quotes and escapes each list item, and a null list becomes IN
				// (null).
				sqls.append(" where  a.fawenxlh in ("+toInList(fawenxlh)+") ");
		    	sta.addSqlStmt(sqls.toString());
				// As in queryswjbxx, the aggregate yields a single row, so this count is always 1.
				sta.setCountStmt("select count(*) from (" + sqls.toString() + ") t");
				return sta;
			}
		};
		
	}
	
	/**
	 * 通过发文序列号查询记录
	 * @param context 数据总线
	 * @return 返回SqlRowset
	 */
	@Rowset(columns = "wj_swjbxx_id, shouwenrq,chaosongxgry, shouwenlx, shouwenfl, " +
			"jinjicd, shouwenzy, laiwenfcrq, laiwenfs, laiwenjz, laiwendz, laiwenyb, " +
			"laiwenzxm, laiwenpj, xiangguankhdm, laiwenzjs, aj_ajxxb_id, dengjir, " +
			"dengjisj, jieshour, fenfazt,fawenxlh,qianzhangbj,waifangdljg", 
		description = "多记录查询", filter = { 
				@Filter(columnName = "fawenxlh", operator = OPTYPE.EQ)
	})
	public SqlRowset sfChongming(TxnContext context) throws TxnException {
		// Filters receipts by exact fawenxlh and adds fawenxlh and qianzhangbj to the usual list
		// columns, so a caller can see which records share a sequence number and how each is
		// marked.
		return new SqlRowset(thisMethod, context);
	}

	
}
