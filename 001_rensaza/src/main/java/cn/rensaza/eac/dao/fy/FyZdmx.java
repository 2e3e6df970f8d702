/*
 * Maps the fy_zdmx table of bill detail rows for the DAO framework, and returns a SQL method
 * object for each query or change on it. The @Table annotation declares the columns and the
 * primary key. Every public method returns a SqlRowset, SqlSelect, SqlInsert, SqlUpdate or
 * SqlDelete built from thisMethod and the caller's TxnContext. Annotated methods leave the SQL to
 * the framework, which builds it from their column lists and filters. The @SqlMethod methods
 * instead override getStatement in an anonymous SqlRowset: they read values from the DataBus, pass
 * them through escapeSqlValue and splice them into quoted literals, and each also sets a count
 * statement for the same rows.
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

import org.apache.commons.lang.StringUtils;

/**
 * fy_zdmx_id is the single-column primary key and is filled from a UUID. Amount columns are
 * DECIMAL with three fraction digits, while jiesuanhl is stored as VARCHAR(16), so it is compared
 * and returned as text.
 */
@Table(tableName = "fy_zdmx",
sortName = "EAC",//表的大分类
database = "rensaza",
check = false,
backup = false,
checkTime = 30L,
description = "帐单明细",
primaryKey = @PrimaryKey(
name = "primary",
columns = {"fy_zdmx_id"}),
columns = {
@Column(
name = "fy_zdmx_id",
description = "账单明细编号",
dataType = DATATYPE.VARCHAR,
length = 32,
notNull = true,
valueFrom = VALUEFROM.UUID),
@Column(
name = "fy_zd_id",
description = "帐单编号",
dataType = DATATYPE.VARCHAR,
length = 32),
@Column(
name = "aj_ajxxb_id",
description = "案卷编号",
dataType = DATATYPE.VARCHAR,
length = 16),
@Column(
name = "fy_fxdy_id",
description = "费项编码",
dataType = DATATYPE.VARCHAR,
length = 32),
@Column(
name = "fy_fdmx_id",
description = "费单明细ID",
dataType = DATATYPE.VARCHAR,
length = 32),
@Column(
name = "jiesuanhl",
description = "结算汇率",
dataType = DATATYPE.VARCHAR,
length = 16),
@Column(
name = "xishu",
description = "系数",
dataType = DATATYPE.DECIMAL,
length = 10,
fractionLength = 2),
@Column(
name = "feixiangzk",
description = "费项折扣",
dataType = DATATYPE.DECIMAL,
length = 4,
fractionLength = 2),
@Column(
name = "shuidian",
description = "税点",
dataType = DATATYPE.INTEGER,
length = 10),
@Column(
name = "tiaozhengje",
description = "调整金额",
dataType = DATATYPE.DECIMAL,
length = 14,
fractionLength = 3),
@Column(
name = "shijijermb",
description = "实际金额人民币",
dataType = DATATYPE.DECIMAL,
length = 14,
fractionLength = 3),
@Column(
name = "shijijejsbz",
description = "实际金额结算币种",
dataType = DATATYPE.DECIMAL,
length = 14,
fractionLength = 3),
@Column(
name = "shishouje",
description = "实收金额",
dataType = DATATYPE.DECIMAL,
length = 14,
fractionLength = 3),
@Column(
name = "hexiaoje",
description = "核销金额",
dataType = DATATYPE.DECIMAL,
length = 14,
fractionLength = 3),
@Column(
name = "daihxje",
description = "待核销金额",
dataType = DATATYPE.DECIMAL,
length = 14,
fractionLength = 3),
@Column(
name = "pingjuhm",
description = "凭据号码",
dataType = DATATYPE.VARCHAR,
length = 32),
@Column(
name = "hexiaozt",
description = "核销状态",
dataType = DATATYPE.VARCHAR,
length = 32),
@Column(
name = "beizhu",
description = "备注",
dataType = DATATYPE.VARCHAR,
length = 256),
})

public class FyZdmx extends BaseTable{
// Passed unchanged as the first constructor argument to every SQL method object this class
// returns; no line here assigns it.
private DaoFunction thisMethod;

// Private, so other classes cannot create instances with new FyZdmx().
private FyZdmx(){}


/**
 * 
 * 多记录查询
 * @param context  上下文
 * @return SqlRowset
 */
@Rowset(
columns = "fy_zdmx_id,jiesuanhl, fy_zd_id, aj_ajxxb_id, fy_fdmx_id,xishu, feixiangzk, shuidian, tiaozhengje, shijijermb, shijijejsbz",
maxRecord = "10", 
description = "多记录查询",
filter = {
@Filter(columnName = "fy_zd_id", operator = Filter.OPTYPE.EQ),
@Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ),
@Filter(columnName = "fy_zdmx_id", operator = Filter.OPTYPE.EQ)})
public SqlRowset selectFyZdmxList(TxnContext context) throws TxnException 
{return new SqlRowset(thisMethod , context);}

/**
 * 
 * 多记录查询
 * @param context  上下文
 * @return SqlRowset
 */
@Rowset(
columns = "fy_zdmx_id,jiesuanhl, fy_zd_id, aj_ajxxb_id, fy_fdmx_id,xishu,hexiaoje, feixiangzk, shuidian, tiaozhengje, shijijermb, shijijejsbz",
maxRecord = "10",
description = "多记录查询",
filter = {@Filter(columnName = "fy_zd_id", operator = Filter.OPTYPE.EQ),@Filter(columnName = "hexiaozt", operator = Filter.OPTYPE.EQ)})

public SqlRowset selectFyZdmxListByzdid(TxnContext context) throws TxnException
{return new SqlRowset(thisMethod , context);}

/**
 * 查询明细
 * @param context
 * @return SqlRowset
 */
@SqlMethod(value="查询记录")
public SqlRowset selectFyZdmxList_zxq(TxnContext context){
	// All three filters are optional: a null or empty value leaves its condition out, so with none
	// given every fy_zdmx row matches.
	return new SqlRowset(thisMethod, context){
		public SqlStatement getStatement(DataBus dataBus,String methodName)throws TxnException{
			String ajxxbId = escapeSqlValue(dataBus.getValue("aj_ajxxb_id"));//案件号
			String zdId = escapeSqlValue(dataBus.getValue("fy_zd_id"));//帐单id
			String zdmxId = escapeSqlValue(dataBus.getValue("fy_zdmx_id"));//帐单明细id
			SqlStatement sst=new SqlStatement();
			StringBuffer selectBuf=new StringBuffer();
			// The where 1=1 lets each optional condition be appended with a leading and. The
			// convert calls return tiaozhengje and shijijermb with two fraction digits instead of
			// the stored three.
			selectBuf.append(" select fy_zdmx_id,jiesuanhl, fy_zd_id, aj_ajxxb_id, fy_fdmx_id,xishu, feixiangzk, shuidian,convert(tiaozhengje,decimal(14,2)) tiaozhengje, convert(shijijermb,decimal(14,2)) as shijijermb, shijijejsbz from fy_zdmx where 1=1 ");
			if(StringUtils.isNotEmpty(ajxxbId)){
				// aj_ajxxb_id may hold a comma list. Escaping runs first, then each comma becomes
				// ',' so that, for example, A1,A2 yields in('A1','A2').
				selectBuf.append(" and aj_ajxxb_id in('" + ajxxbId.replaceAll(",", "','") + "')");
			}
			if(StringUtils.isNotEmpty(zdId)){
				// Unlike the case filter, fy_zd_id is not split, so Z1,Z2 is matched as the single
				// value 'Z1,Z2'.
				selectBuf.append(" and fy_zd_id in('" + zdId + "')");
			}
			if(StringUtils.isNotEmpty(zdmxId)){
				selectBuf.append(" and fy_zdmx_id ='" + zdmxId + "'");
			}
			sst.addSqlStmt(selectBuf.toString());
			// The count wraps the whole select as derived table a, so it counts exactly the rows
			// the select returns.
			sst.setCountStmt("select count(*) from ("+selectBuf.toString()+") a");
			return sst;
		}
	};
}



@SqlMethod(value="查询记录")
public SqlRowset selectFyZdmxZKxx(TxnContext context){
	// Returns one row per case on the bill, listing the receipt numbers linked to that case
	// through fy_zkaj and fy_khlkxxb.
	return new SqlRowset(thisMethod, context){
		public SqlStatement getStatement(DataBus dataBus,String methodName)throws TxnException{
			String zdId = escapeSqlValue(dataBus.getValue("fy_zd_id"));//帐单id
			SqlStatement sst=new SqlStatement();
			// The inner DISTINCT applies to the whole (case, laikuanye, laikuanbh) row, so a
			// receipt is kept once per case even when the bill has several detail rows for that
			// case. For example, two detail rows for case A and one receipt R1 of 100 give two
			// joined rows, which collapse to one, so the sum is 100, not 200. The outer query then
			// GROUP_CONCATs the receipt numbers, sums laikuanye, and fetches wofangwh by a
			// correlated subquery.
			StringBuffer selectBuf=new StringBuffer("SELECT a.aj_ajxxb_id,  GROUP_CONCAT(laikuanbh)laikuanbh,(select wofangwh from aj_ajxxb ajxx where ajxx.aj_ajxxb_id=a.aj_ajxxb_id ) wofangwh, SUM(laikuanye) laikuanye "
					+ "FROM(SELECT   DISTINCT(zkaj.`aj_ajxxb_id`),lk.`laikuanye`,lk.laikuanbh FROM fy_zdmx zdmx,fy_zkaj zkaj,  fy_khlkxxb lk "
					+ "WHERE zdmx.`aj_ajxxb_id` = zkaj.`aj_ajxxb_id`  AND zkaj.`laikuanbh` = lk.`laikuanbh`  AND zdmx.fy_zd_id='"+zdId+"'   ) a GROUP BY aj_ajxxb_id");
			sst.addSqlStmt(selectBuf.toString());
			// The count is the number of case groups.
			sst.setCountStmt("select count(*) from ("+selectBuf.toString()+") a");
			return sst;
		}
	};
}

/**
 * 查询帐单对应的账单明细
 * @param context
 * @return SqlRowset
 */
@SqlMethod(value="查询记录")
public SqlRowset selectzdmxForzd(TxnContext context){
	// Combines two kinds of detail rows with union all. The first branch takes rows whose
	// fy_fdmx_id names a fy_fdmx row with a fee definition. The second takes rows whose fy_fdmx_id
	// names a foreign bill detail (fy_wfzdmx), reached through fy_zd and fy_wfzd.
	return new SqlRowset(thisMethod, context){
		public SqlStatement getStatement(DataBus dataBus,String methodName)throws TxnException{
			String zdId = escapeSqlValue(dataBus.getValue("fy_zd_id"));//帐单id
			SqlStatement sst=new SqlStatement();
			StringBuffer selectBuf=new StringBuffer();
			StringBuffer unionBuf=new StringBuffer();
			StringBuffer whereBuf=new StringBuffer();
			StringBuffer countSelectBuf=new StringBuffer();
			StringBuffer countUnionBuf=new StringBuffer();
			// needhexiaoje is shishouje minus hexiaoje; for example, 500.000 received and 200.000
			// written off give 300.000, and a NULL in either gives NULL.
			selectBuf.append(" select a.fy_zdmx_id,a.fy_fdmx_id,a.jiesuanhl,a.fy_zd_id,a.aj_ajxxb_id,c.feixiangmc,c.feixianglb,c.fy_fxdy_id,c.biaozhunje,a.xishu,a.feixiangzk,a.tiaozhengje,a.shijijermb,a.shijijejsbz,a.hexiaoje,a.daihxje,a.pingjuhm,a.beizhu,b.fy_fd_id,d.wofangwh,a.hexiaozt,a.shishouje,(a.shishouje - a.hexiaoje) AS needhexiaoje ");
			selectBuf.append("from fy_zdmx a,fy_fdmx b,fy_fxdy c ,aj_ajxxb d ");
			// Kept in its own buffer because the count statement reuses it, so the where text must
			// only name the aliases a, b, c and d.
			whereBuf.append("where a.fy_fdmx_id = b.fy_fdmx_id and b.fy_fxdy_id = c.fy_fxdy_id AND d.aj_ajxxb_id = a.aj_ajxxb_id  ");
			if(!StringUtils.isEmpty(zdId)){
				whereBuf.append("  and a.fy_zd_id = '"+zdId +"' ");
			}
			// Union matches columns by position. Both branches list the same 23 columns in the
			// same order, so any column added to one branch must be added at the same place in the
			// other.
			unionBuf.append("union all ");
			// Foreign rows carry the fixed label '外方费用' as feixianglb, and their fy_wfzdmx id
			// appears under the name fy_fdmx_id.
			unionBuf.append("select a.fy_zdmx_id,b.fy_wfzdmx_id as fy_fdmx_id,a.jiesuanhl,a.fy_zd_id,a.aj_ajxxb_id,b.feiyongmc as feixiangmc,'外方费用' as feixianglb, ");
			// For foreign rows biaozhunje is guanfei+fuwuf+zafei; for example, 100+50+10 gives
			// 160. fy_fd_id is an empty string because these rows have no fy_fdmx match, and
			// fy_fxdy_id comes from the detail row itself.
			unionBuf.append("a.fy_fxdy_id,b.guanfei+b.fuwuf+b.zafei as biaozhunje,a.xishu,a.feixiangzk,a.tiaozhengje,a.shijijermb,a.shijijejsbz,a.hexiaoje,a.daihxje,a.pingjuhm,a.beizhu,''as fy_fd_id,f.wofangwh,a.hexiaozt,a.shishouje,(a.shishouje - a.hexiaoje) AS needhexiaoje ");
			unionBuf.append("from fy_zdmx a ,fy_wfzdmx b ,fy_zd c , fy_wfzd d ,aj_ajxxb f ");
			unionBuf.append("where a.fy_zd_id = c.fy_zd_id and c.fy_zd_id = d.fy_zd_id and b.fy_wfzd_id = d.fy_wfzd_id and a.fy_fdmx_id = b.fy_wfzdmx_id AND f.aj_ajxxb_id = a.aj_ajxxb_id");
			if(!StringUtils.isEmpty(zdId)){
				// The bill filter is applied again here because the union branch has its own where
				// clause; without it this branch would return foreign rows of every bill.
				unionBuf.append("  and a.fy_zd_id = '"+zdId +"' ");
			}
			// The order must stay select, then whereBuf, then unionBuf, because the union text
			// closes the first branch and carries its own where clause.
			sst.addSqlStmt(selectBuf.toString()+whereBuf.toString()+unionBuf.toString());
			// The count's first branch selects only fy_zdmx_id but uses the same four tables and
			// aliases, so the shared whereBuf resolves the same way.
			countSelectBuf.append("select a.fy_zdmx_id from fy_zdmx a,fy_fdmx b,fy_fxdy c ,aj_ajxxb d ");
			countUnionBuf.append(" union all ");
			countUnionBuf.append(" select a.fy_zdmx_id ");
			countUnionBuf.append(" from fy_zdmx a ,fy_wfzdmx b ,fy_zd c , fy_wfzd d ,aj_ajxxb f ");
			// The count's union branch joins aj_ajxxb, like the select branch.
			countUnionBuf.append(" where a.fy_zd_id = c.fy_zd_id and c.fy_zd_id = d.fy_zd_id and b.fy_wfzd_id = d.fy_wfzd_id and a.fy_fdmx_id = b.fy_wfzdmx_id AND f.aj_ajxxb_id = a.aj_ajxxb_id ");
			if(!StringUtils.isEmpty(zdId)){
				countUnionBuf.append("  and a.fy_zd_id = '"+zdId +"' ");
			}
			// Counts the rows of both branches together, matching the union all in the select.
			sst.setCountStmt("select count(*) from ("+countSelectBuf.toString() + whereBuf.toString() + countUnionBuf.toString() + ") a");
			return sst;
		}
	};
}



/**
 * 多记录查询
 * @param context  上下文
 * @return SqlRowset
 */
@SqlMethod(value="查询记录")
public SqlRowset selectzdmx(TxnContext context){
	// Joins detail rows to fee definitions directly by a.fy_fxdy_id, not through fy_fdmx. The
	// inner join drops details with no matching fy_fxdy row, and an empty bill id returns details
	// of all bills.
	return new SqlRowset(thisMethod, context){
		public SqlStatement getStatement(DataBus dataBus,String methodName)throws TxnException{
			String zdId = escapeSqlValue(dataBus.getValue("fy_zd_id"));//帐单id
			SqlStatement sst=new SqlStatement();
			StringBuffer selectBuf=new StringBuffer();
			StringBuffer whereBuf=new StringBuffer();
			StringBuffer countBuf=new StringBuffer();
			selectBuf.append(" select a.fy_zdmx_id,a.fy_zd_id,a.aj_ajxxb_id,c.feixiangmc,c.feixianglb,c.biaozhunje,a.xishu,a.feixiangzk,a.tiaozhengje,a.shijijermb,a.shijijejsbz   ");
			selectBuf.append("from fy_zdmx a,fy_fxdy c ");

			whereBuf.append(" where  a.fy_fxdy_id = c.fy_fxdy_id  ");

			if(!StringUtils.isEmpty(zdId)){
				whereBuf.append("  and a.fy_zd_id = '"+zdId +"' ");
			}
			sst.addSqlStmt(selectBuf.toString()+whereBuf.toString());
			countBuf.append(" select a.fy_zdmx_id ");
			countBuf.append(" from fy_zdmx a,fy_fxdy c ");
			// countBuf keeps the aliases a and c so the shared whereBuf applies unchanged to the
			// count.
			sst.setCountStmt("select count(*) from ("+countBuf.toString()+whereBuf.toString()+") a");
			return sst;
		}
	};
}



/**
 * 
 * 单记录查询
 * @param context  上下文
 * @return SqlSelect
 */
@Select(
columns = "fy_zdmx_id,jiesuanhl, fy_zd_id, aj_ajxxb_id, xishu,fy_fdmx_id, feixiangzk, shuidian, tiaozhengje, shijijermb, shijijejsbz,hexiaozt",
description = "单记录查询",
filter = @Filter(columnName = "fy_zdmx_id",operator = OPTYPE.EQ))
public SqlSelect selectOneFyZdmx(TxnContext context)  throws TxnException 
{ return new SqlSelect ( thisMethod ,context);}



/***
 *  根据明细编号删除明细
 * @param context
 * @return SqlDelete
 */
@Delete(
		description = "删除记录",
		filter = @Filter(columnName = "fy_zdmx_id",operator = OPTYPE.EQ))
		public SqlDelete deleteOneFyZdmx(TxnContext context)  throws TxnException 
		{ return new SqlDelete ( thisMethod ,context);}

/**
 * 记录修改
 * @param context
 * @return SqlUpdate
 * @throws TxnException
 */
@Update(
columns = "fy_zd_id,aj_ajxxb_id,jiesuanhl, xishu, feixiangzk,fy_fdmx_id, shuidian, tiaozhengje, shijijermb, shijijejsbz",
description = "修改记录",
filter = @Filter(columnName = "fy_zdmx_id",operator = OPTYPE.EQ))
public SqlUpdate updateOneFyZdmx(TxnContext context)  throws TxnException 
{ return new SqlUpdate(thisMethod, context);}

/**
 * 更新实收金额
 * @param context
 * @return SqlUpdate
 * @throws TxnException
 */
@Update(
columns = "shishouje",
description = "修改记录",
filter = @Filter(columnName = "fy_zdmx_id",operator = OPTYPE.EQ))
public SqlUpdate updateOneFyZdmxssje(TxnContext context)  throws TxnException 
{ return new SqlUpdate(thisMethod, context);}


/**
 * 
 * 记录插入
 * @param context  上下文
 * @return SqlInsert
 */
@Insert(
columns = "fy_zdmx_id,jiesuanhl, fy_zd_id, aj_ajxxb_id, xishu,fy_fdmx_id, feixiangzk, shuidian, tiaozhengje, shijijermb, shijijejsbz",
description = "插入记录")
public SqlInsert insertOneFyZdmx(TxnContext context)  throws TxnException 
{ return new SqlInsert(thisMethod , context);}


// Same as insertOneFyZdmx, but also writes fy_fxdy_id, shishouje, hexiaoje and hexiaozt.
@Insert(
columns = "fy_zdmx_id,jiesuanhl,fy_fxdy_id, fy_zd_id, aj_ajxxb_id, xishu,fy_fdmx_id, feixiangzk, shuidian, tiaozhengje, shijijermb, shijijejsbz,shishouje,hexiaoje,hexiaozt",
description = "插入记录")
public SqlInsert insertOneFyZdmx_addFxdyId(TxnContext context)  throws TxnException 
{ return new SqlInsert(thisMethod , context);}


/**
 * 
 * 记录修改
 * @param context  上下文
 * @return SqlUpdate
 */
@Update(
funcName = "updateOneFyZdmx for fy_zdmx_id",
columns = "xishu, feixiangzk, shuidian, tiaozhengje, shijijermb, shijijejsbz",
description = "修改记录",
filter = @Filter(columnName = "fy_zdmx_id",operator = OPTYPE.EQ))
public SqlUpdate updateOneFyZdmxForFy_zdmx_id(TxnContext context)  throws TxnException 
{ return new SqlUpdate(thisMethod, context);}

/**
 * 
 * 记录修改
 * @param context  上下文
 * @return SqlUpdate
 */
@Update(
funcName = "updateOneFyZdmx for jiesuanje",
columns = "shijijermb, shijijejsbz",
description = "修改记录",
filter = @Filter(columnName = "fy_zdmx_id",operator = OPTYPE.EQ))
public SqlUpdate updateOneFyZdmxForJiesuanje(TxnContext context)  throws TxnException 
{ return new SqlUpdate(thisMethod, context);}



@SqlMethod(value="查询记录")
public SqlRowset selectAjbhByZdbh(TxnContext context){
	// Lists the distinct cases on a bill, with their wofangwh, client id and client short name.
	return new SqlRowset(thisMethod, context){
		public SqlStatement getStatement(DataBus dataBus,String methodName)throws TxnException{
			String zdId = escapeSqlValue(dataBus.getValue("fy_zd_id"));//帐单id
			SqlStatement sst=new SqlStatement();
			StringBuffer selectBuf=new StringBuffer();
			StringBuffer whereBuf=new StringBuffer();
			StringBuffer countBuf=new StringBuffer();
			// The LEFT JOINs keep a case that has no aj_ajxxb or kh_jbxxb row; those columns then
			// come back as NULL.
			selectBuf.append(" select distinct fy_zdmx.aj_ajxxb_id,aj_ajxxb.wofangwh,aj_ajxxb.kh_jbxxb_id,kh_jbxxb.kehujc from fy_zdmx LEFT JOIN aj_ajxxb ON  fy_zdmx.aj_ajxxb_id=aj_ajxxb.aj_ajxxb_id LEFT JOIN kh_jbxxb ON kh_jbxxb.kh_jbxxb_id = aj_ajxxb.kh_jbxxb_id     ");

			// Unlike the other hand-built queries, the bill filter is always appended, with no
			// emptiness check.
			whereBuf.append(" where   fy_zdmx.fy_zd_id = '"+zdId+"'");
			sst.addSqlStmt(selectBuf.toString()+whereBuf.toString());
			// Counting distinct case ids from fy_zdmx alone matches the select's row count as long
			// as each case id joins at most one aj_ajxxb row and one kh_jbxxb row.
			countBuf.append(" select distinct fy_zdmx.aj_ajxxb_id ");
			countBuf.append(" from fy_zdmx ");
			sst.setCountStmt("select count(*) from ("+countBuf.toString()+whereBuf.toString()+") a");
			return sst;
		}
	};
}

/**
 * 
 * 记录修改
 * @param context  上下文
 * @return SqlUpdate
 */
@Update(
funcName = "updateOneFyZdmx for hexiaoje",
columns = "hexiaoje,pingjuhm,beizhu,hexiaozt",
description = "修改记录",
filter = @Filter(columnName = "fy_zdmx_id",operator = OPTYPE.EQ))
public SqlUpdate updateOneFyZdmxForHxje(TxnContext context)  throws TxnException 
{ return new SqlUpdate(thisMethod, context);}

/***
 *  根据帐单编号删除明细
 * @param context
 * @return SqlDelete
 */
@Delete(
		description = "删除记录",
		filter = @Filter(columnName = "fy_zd_id",operator = OPTYPE.EQ))
		public SqlDelete deleteFyZdmxforSCZD(TxnContext context)  throws TxnException 
		{ return new SqlDelete ( thisMethod ,context);}

/**
 * 
 * 记录修改
 * @param context  上下文
 * @return SqlUpdate
 */
@Update(
funcName = "updateFyZdmx for quxiao hexiaoje",
columns = "hexiaoje,hexiaozt",
description = "修改记录",
filter = @Filter(columnName = "fy_zd_id",operator = OPTYPE.EQ))
public SqlUpdate updateFyZdmxForQXHX(TxnContext context)  throws TxnException 
{ return new SqlUpdate(thisMethod, context);}

/**
 * 转义拼入SQL字符串常量的值(反斜杠与单引号),null原样返回
 */
private static String escapeSqlValue(String value){
	// Returning null instead of an empty string keeps the callers' isEmpty and isNotEmpty checks
	// skipping the filter.
	if(value == null){
		return null;
	}
	// Backslashes are doubled because MySQL string literals treat them as escapes by default, and
	// quotes are doubled for standard SQL. For example, O'Brien becomes O''Brien and a\b becomes
	// a\\b.
	return value.replace("\\", "\\\\").replace("'", "''");
}


}
