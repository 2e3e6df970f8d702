/*
 * Maps the fy_khyfkye table, one prepayment balance row per kh_jbxxb_id, through the @Table
 * annotation and offers one statement factory per operation. Most methods only return a statement
 * object built from thisMethod and the transaction context, with columns and filters fixed by
 * their annotations. selectFyKhyfkyeList instead writes its own SQL, joining each balance row to
 * bills, bill details, write-off records and fy_zkaj and summing per customer.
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
 * 表名： fy_khyfkye TABLENAME:
 */

@Table(

tableName = "fy_khyfkye",
sortName = "EAC",
database = "rensaza",
check = false,
backup = false,
checkTime = 30,
description = "客户预付款余额",
primaryKey = @PrimaryKey(
name = "primary",
columns = {"fy_khyfkye_id"}),
columns = {
	@Column(
	name = "fy_khyfkye_id",
	description = "预付款余额ID",
	dataType = DATATYPE.VARCHAR,
	length = 32,
	notNull = true,
	valueFrom = VALUEFROM.UUID)
	,
	@Column(
	name = "kh_jbxxb_id",
	description = "客户编号",
	dataType = DATATYPE.VARCHAR,
	length = 16)
	,
	@Column(
	name = "zuijinlkr",
	description = "最近来款日",
	dataType = DATATYPE.VARCHAR,
	length = 8)
	,
	@Column(
	name = "zongjine",
	description = "总金额",
	dataType = DATATYPE.DECIMAL,
	length = 14,fractionLength=3)
	,
	@Column(
	name = "yue",
	description = "余额",
	dataType = DATATYPE.DECIMAL,
	length = 14,fractionLength=3)
	,
	@Column(
	name = "zhuankuanze",
	description = "专款总额",
	dataType = DATATYPE.DECIMAL,
	length = 14,
	fractionLength=3)
	,
	@Column(
	name = "zhuankuanye",
	description = "专款余额",
	dataType = DATATYPE.DECIMAL,
	length = 14,
	fractionLength=3)
		
})

public class FyKhyfkye extends BaseTable {

	// Passed as the first argument to every statement object below.
	private DaoFunction thisMethod;

	// Private, so other classes cannot create instances with new.
	private FyKhyfkye() {

	}

	// Escapes a value for use inside a single-quoted SQL literal.
	private static String escapeSql(String value) {
		// Backslashes are doubled and each single quote becomes two, so a\b'c becomes a\\b''c;
		// callers pass only non-empty values, so value is never null here.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	// Builds a paged per-customer summary from optional request items; a missing or empty item
	// adds no condition.
	@SqlMethod(value = "查询记录")
	public SqlRowset selectFyKhyfkyeList(TxnContext txn)
			throws TxnException {
		return new SqlRowset(thisMethod, txn){
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName)
					throws TxnException {
				String khid = dataBus.getValue("kh_jbxxb_id");
				String kehujc = dataBus.getValue("kehujc");
				String fromDate = dataBus.getValue("fromDate");
				String toDate = dataBus.getValue("toDate");
				String fromYE = dataBus.getValue("fromYE");
				String toYE = dataBus.getValue("toYE");

				SqlStatement ss = new SqlStatement();
				StringBuffer select = new StringBuffer();
				StringBuffer from = new StringBuffer();
				StringBuffer where = new StringBuffer();

				// One row per customer: the stored balance columns plus sums over all joined bill
				// detail rows.
				select.append(" SELECT yfk.fy_khyfkye_id, yfk.kh_jbxxb_id, yfk.zuijinlkr, yfk.zongjine, yfk.yue, yfk.zhuankuanye, yfk.zhuankuanze ");
				// yhxzdzje adds hexiaoje only when it equals shijijejsbz: a detail with 80 and 80
				// adds 80, one with 50 of 80 adds 0.
				select.append(" ,sum(case when zdmx.hexiaoje = zdmx.shijijejsbz then zdmx.hexiaoje else 0 end) yhxzdzje");
				// zkhxje adds hexiaoje for details whose fy_hxlsb row has a non-empty laikuanbh.
				select.append(" ,sum(case when lsb.laikuanbh <> '' and lsb.laikuanbh is not null then zdmx.hexiaoje else 0 end) zkhxje");
				// whxzdzje adds shijijejsbz when hexiaoje differs from both shijijermb and
				// shijijejsbz; the next two columns split this same total by whether a fy_zkaj row
				// matched.
				select.append(" ,sum(case when (zdmx.shijijermb - zdmx.hexiaoje) <> 0 AND (zdmx.shijijejsbz - zdmx.hexiaoje) <> 0 then zdmx.shijijejsbz else 0 end) whxzdzje");
				select.append(" ,sum(case when (zdmx.shijijermb - zdmx.hexiaoje) <> 0 AND (zdmx.shijijejsbz - zdmx.hexiaoje) <> 0 and zk.aj_ajxxb_id is null then zdmx.shijijejsbz else 0 end) ptwhxze");
				select.append(" ,sum(case when (zdmx.shijijermb - zdmx.hexiaoje) <> 0 AND (zdmx.shijijejsbz - zdmx.hexiaoje) <> 0 and zk.aj_ajxxb_id is not null then zdmx.shijijejsbz else 0 end) zkwhxze");
				// A null zhuankuanye counts as 0: yue 100 gives zongyue 100, or 150 with
				// zhuankuanye 50.
				select.append(" ,(yfk.yue + ifnull(yfk.zhuankuanye, 0)) zongyue");
				select.append(" ,(yfk.zongjine + ifnull(yfk.zhuankuanze, 0)) laikuanze");
				// qiank is whxzdzje minus yue and zhuankuanye: 500 outstanding, yue 200,
				// zhuankuanye null gives 300.
				select.append(" ,(sum(case when (zdmx.shijijermb - zdmx.hexiaoje) <> 0 AND (zdmx.shijijejsbz - zdmx.hexiaoje) <> 0 then zdmx.shijijejsbz else 0 end) - yfk.yue - ifnull(zhuankuanye, 0)) qiank");
				// pthxje is yhxzdzje minus zkhxje, e.g. 300 minus 120 gives 180.
				select.append(" ,(sum(case when zdmx.hexiaoje = zdmx.shijijejsbz then zdmx.hexiaoje else 0 end) - sum(case when lsb.laikuanbh <> '' and lsb.laikuanbh is not null then zdmx.hexiaoje else 0 end)) pthxje");

				// LEFT JOINs keep customers without bills; their detail columns are null, every
				// CASE yields 0 and the sums are 0. A detail matching several fy_hxlsb or fy_zkaj
				// rows enters the sums once per match.
				from.append(" FROM fy_khyfkye yfk ");
				from.append(" LEFT JOIN fy_zd zd  ON zd.kh_jbxxb_id = yfk.kh_jbxxb_id ");
				from.append(" LEFT JOIN fy_zdmx zdmx ON zdmx.fy_zd_id = zd.fy_zd_id ");
				from.append(" LEFT JOIN fy_hxlsb lsb ON zdmx.fy_zdmx_id = lsb.fy_zdmx_id");
				from.append(" LEFT JOIN fy_zkaj zk ON zk.aj_ajxxb_id = zdmx.aj_ajxxb_id");
				
				where.append(" GROUP BY yfk.kh_jbxxb_id HAVING 1=1 ");

				// The GROUP BY ... HAVING 1=1 prefix lets each optional filter begin with "and";
				// filters apply after grouping, and each fragment ends with a space so ORDER BY
				// can follow directly.
				if(!StringUtils.isEmpty(khid)){
					where.append(" and yfk.kh_jbxxb_id = '"+escapeSql(khid)+"' ");
				}
				
				if(!StringUtils.isEmpty(fromYE)){
					where.append(" and yfk.yue >= '"+escapeSql(fromYE)+"' ");
				}
				if(!StringUtils.isEmpty(toYE)){
					where.append(" and yfk.yue <= '"+escapeSql(toYE)+"' ");
				}
				// zuijinlkr is an 8-character VARCHAR, so the date range compares strings.
				if(!StringUtils.isEmpty(fromDate)){
					where.append(" and yfk.zuijinlkr >= '"+escapeSql(fromDate)+"' ");
				}
				if(!StringUtils.isEmpty(toDate)){
					where.append(" and yfk.zuijinlkr <= '"+escapeSql(toDate)+"' ");
				}
				
				ss.addSqlStmt(select.toString()+from.toString()+where.toString()+"ORDER BY yfk.zuijinlkr DESC");
				// Reuses the same GROUP BY/HAVING text over fy_khyfkye alone, counting one row per
				// customer that passes the filters; the subquery selects exactly the columns those
				// filters test.
				ss.setCountStmt("select count(1) from ( select yfk.kh_jbxxb_id, yfk.yue, yfk.zuijinlkr from fy_khyfkye yfk "
						+ where.toString() + ")t");
				
				return ss;
			}
		};
	}
	
	@Insert(
	columns = {"fy_khyfkye_id, kh_jbxxb_id, zuijinlkr, zongjine, yue,zhuankuanze,zhuankuanye"},
	description = "插入记录")
	public SqlInsert insertOneFyKhyfkye(TxnContext txn) throws TxnException {
		return new SqlInsert(thisMethod, txn);
	}


	@Delete(
	description = "删除记录",
	filter = {
		@Filter(columnName = "fy_khyfkye_id", operator = OPTYPE.EQ)
})
	public SqlDelete deleteOneFyKhyfkye(TxnContext txn) throws TxnException {
	return new SqlDelete(thisMethod, txn);
	}

	// Also writes zhuankuanze and zhuankuanye; the next update leaves those two columns as stored.
	@Update(
	columns = {"kh_jbxxb_id,zuijinlkr,zongjine,yue,zhuankuanze,zhuankuanye"},
	description = "修改记录",
	filter = {
		@Filter(columnName = "fy_khyfkye_id", operator = OPTYPE.EQ)
})
	public SqlUpdate updateOneFyKhyfkyeForZk(TxnContext txn) throws TxnException {
	return new SqlUpdate(thisMethod, txn);
	}
	
	@Update(
	columns = {"kh_jbxxb_id,zuijinlkr,zongjine,yue"},
	description = "修改记录",
	filter = {
		@Filter(columnName = "fy_khyfkye_id", operator = OPTYPE.EQ)
})
	public SqlUpdate updateOneFyKhyfkye(TxnContext txn) throws TxnException {
	return new SqlUpdate(thisMethod, txn);
	}
	
	
	@Select(
	columns = {"fy_khyfkye_id, kh_jbxxb_id, zuijinlkr, zongjine, yue,zhuankuanze,zhuankuanye"},
	description = "单记录查询",
	filter = {
		@Filter(columnName = "fy_khyfkye_id", operator = OPTYPE.EQ)
})
	public SqlSelect selectOneFyKhyfkye(TxnContext txn) throws TxnException {
	return new SqlSelect(thisMethod, txn);
	}
	
	// Lists rows for one kh_jbxxb_id, with maxRecord set to "10".
	@Rowset(
	columns = {"fy_khyfkye_id, kh_jbxxb_id, zuijinlkr, zongjine, yue,zhuankuanze,zhuankuanye"},
	description = "",
	maxRecord = "10",
	filter = {
		@Filter(columnName = "kh_jbxxb_id", operator = OPTYPE.EQ)
})
	public SqlRowset selectFyKhyfkyeByKhid(TxnContext txn) throws TxnException {
	return new SqlRowset(thisMethod, txn);
	}

}
