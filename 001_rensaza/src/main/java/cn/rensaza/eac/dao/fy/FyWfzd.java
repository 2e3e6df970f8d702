/*
 * Maps the fy_wfzd table through the @Table annotation, declaring fy_wfzd_id as a UUID key and a
 * one-to-many link to fy_wfzdmx on fy_wfzd_id with CASCADE on delete. Each method returns a
 * statement object built from thisMethod and the transaction context, its annotation fixing the
 * columns read or written and the filters. The updates split the columns into groups: general
 * edits, the fy_zd_id link, and the review fields shenhezt, shenher and shenhesj, so each change
 * touches only its own group.
 */
package cn.rensaza.eac.dao.fy;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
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
import cn.rensaza.common.tag.dao.ForeignKey;
import cn.rensaza.common.tag.dao.ForeignKey.RESTRICT;
import cn.rensaza.common.tag.dao.ForeignKey.TYPE;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

/**
 * 表名： fy_wfzd TABLENAME: 外方账单
 */

@Table(

		tableName = "fy_wfzd",
		sortName = "EAC",
		database = "rensaza",
		check = false,
		backup = false,
		checkTime = 30,
		description = "外方账单",
		primaryKey = @PrimaryKey(name = "primary", columns = { "fy_wfzd_id" }),
		columns = {
				@Column(
						name = "fy_wfzd_id",
						description = "主键",
						dataType = DATATYPE.VARCHAR,
						length = 32,
						notNull = true,
						valueFrom = VALUEFROM.UUID),
				@Column(
						name = "shoudaorq",
						description = "收到日期",
						dataType = DATATYPE.VARCHAR,
						length = 8),
				@Column(
						name = "waifangdljg",
						description = "外方代理机构",
						dataType = DATATYPE.VARCHAR,
						length = 32),
				@Column(
						name = "yingfukrq",
						description = "应付款日期",
						dataType = DATATYPE.VARCHAR,
						length = 8),
				@Column(
						name = "zhangdanbz",
						description = "账单币种",
						dataType = DATATYPE.VARCHAR,
						length = 4),
				
				@Column(
						name = "dengjir",
						description = "登记人",
						dataType = DATATYPE.VARCHAR,
						length = 16,
						valueFrom = VALUEFROM.GENERATE, funcName = "operName"),
				@Column(
						name = "dengjisj",
						description = "登记时间",
						dataType = DATATYPE.VARCHAR,
						length = 14,
						valueFrom = VALUEFROM.GENERATE, funcName = "currentDateTime"),
				@Column(
						name = "shenhezt",
						description = "审核状态",
						dataType = DATATYPE.VARCHAR,
						length = 4),
				@Column(
						name = "shenher",
						description = "审核人",
						dataType = DATATYPE.VARCHAR,
						length = 16,
						valueFrom = VALUEFROM.GENERATE, funcName = "operName"),
				@Column(
						name = "shenhesj",
						description = "审核时间",
						dataType = DATATYPE.VARCHAR,
						length = 14,
						valueFrom = VALUEFROM.GENERATE, funcName = "currentDateTime"),
				@Column(
						name = "beizhu",
						description = "备注",
						dataType = DATATYPE.VARCHAR,
						length = 512),
				@Column(
						name = "wj_swjbxx_id",
						description = "收文编号",
						dataType = DATATYPE.VARCHAR,
						length = 16),
				@Column(
						name = "fy_zd_id",
						description = "我方账单编号",
						dataType = DATATYPE.VARCHAR,
						length = 32)
				
		},
		foreigns = {
			@ForeignKey(
					foreignTable = "fy_wfzdmx",
					type = TYPE.One2Many,
					onDelete = RESTRICT.CASCADE,
					onUpdate = RESTRICT.NONE,
					columns = {"fy_wfzd_id"},
					foreignColumns = {"fy_wfzd_id"})
		})

public class FyWfzd extends BaseTable {

	// Passed as the first argument to every statement object below.
	private DaoFunction thisMethod;

	// Private, so other classes cannot create instances with new.
	private FyWfzd() {

	}

	// Lists all thirteen columns, newest dengjisj first, with maxRecord "10". The GE and LE
	// filters take their bounds from the items named in valueItem (fromFkr, toFkr, fromSdr,
	// toSdr), keeping them apart from the EQ filter on shoudaorq. Both date columns are
	// 8-character VARCHARs, so ranges compare strings; waifangdljg is matched with LIKE.
	@Rowset(
		columns = {"fy_wfzd_id, shoudaorq, waifangdljg, yingfukrq, zhangdanbz, dengjir, dengjisj, shenhezt, shenher, shenhesj, beizhu, wj_swjbxx_id, fy_zd_id"},
		description = "多记录查询",
		maxRecord = "10",
		sortColumns = {"dengjisj desc"},
		filter = {
				@Filter(columnName = "fy_wfzd_id", operator = Filter.OPTYPE.EQ),
				@Filter(columnName = "shoudaorq", operator = Filter.OPTYPE.EQ),
				@Filter(columnName = "wj_swjbxx_id", operator = Filter.OPTYPE.EQ),
				@Filter(columnName = "shenhezt", operator = Filter.OPTYPE.EQ),
				@Filter(columnName = "yingfukrq", operator = Filter.OPTYPE.GE,valueItem = "fromFkr"),
				@Filter(columnName = "yingfukrq", operator = Filter.OPTYPE.LE,valueItem="toFkr"),
				@Filter(columnName = "shoudaorq", operator = Filter.OPTYPE.GE,valueItem="fromSdr"),
				@Filter(columnName = "shoudaorq", operator = Filter.OPTYPE.LE,valueItem="toSdr"),
				@Filter(columnName = "waifangdljg", operator = Filter.OPTYPE.LIKE)
				
		})
	public SqlRowset selectFyWfzdList(TxnContext txn) throws TxnException {
	return new SqlRowset(thisMethod, txn);
	}
	
	
	// Fetches one row by primary key with the same thirteen columns as the list query.
	@Select(
	columns = {"fy_wfzd_id,shoudaorq,waifangdljg,yingfukrq,zhangdanbz,dengjir,dengjisj,shenhezt,shenher,shenhesj,beizhu,wj_swjbxx_id,fy_zd_id"},
	description = "单记录查询",
	filter = {
		@Filter(columnName = "fy_wfzd_id", operator = OPTYPE.EQ)
		})
	public SqlSelect selectOneFyWfzd(TxnContext txn)
	throws TxnException {
	return new SqlSelect(thisMethod, txn);
	}
	
	// Writes shenhezt with the other columns but leaves out shenher and shenhesj; dengjir and
	// dengjisj are declared VALUEFROM.GENERATE with funcName operName and currentDateTime.
	@Insert(
	columns = {"fy_wfzd_id, shoudaorq, waifangdljg, yingfukrq, zhangdanbz, dengjir, dengjisj, beizhu, wj_swjbxx_id, fy_zd_id, shenhezt"},
	description = "插入记录")
	public SqlInsert insertOneFyWfzd(TxnContext txn)
	throws TxnException {
	return new SqlInsert(thisMethod, txn);
	}
	
	// Deletes by fy_wfzd_id; the declared foreign key marks fy_wfzdmx rows for CASCADE on delete.
	@Delete(
	description = "删除记录",
	filter = {@Filter(columnName = "fy_wfzd_id", operator = OPTYPE.EQ)
			})
	public SqlDelete deleteOneFyWfzd(TxnContext txn)
	throws TxnException {
	return new SqlDelete(thisMethod, txn);
	}
	
	// Rewrites registration and content columns but none of shenhezt, shenher or shenhesj, so an
	// edit leaves the review state as stored.
	@Update(
	columns = {"shoudaorq, waifangdljg, yingfukrq, zhangdanbz, dengjir, dengjisj, beizhu, wj_swjbxx_id, fy_zd_id"},
	description = "修改记录",
	filter = {@Filter(columnName = "fy_wfzd_id", operator = OPTYPE.EQ)
			})
	public SqlUpdate updateOneFyWfzd(TxnContext txn)
	throws TxnException {
	return new SqlUpdate(thisMethod, txn);
	}
	
	// Writes only fy_zd_id, linking this bill to a fy_zd row without changing any other column.
	@Update(
	columns = {"fy_zd_id"},
	description = "修改记录",
	filter = {@Filter(columnName = "fy_wfzd_id", operator = OPTYPE.EQ)
			})
	public SqlUpdate updateOneFyWfzdForzd(TxnContext txn)
	throws TxnException {
	return new SqlUpdate(thisMethod, txn);
	}
	
	// Writes only the review fields; shenher and shenhesj are declared GENERATE with operName and
	// currentDateTime, while shenhezt carries no such declaration.
	@Update(
			columns = {"shenhezt, shenher, shenhesj"},
			description = "审核外方帐单",
			filter = {@Filter(columnName = "fy_wfzd_id", operator = OPTYPE.EQ)
					})
	public SqlUpdate updateFyWfzdSh(TxnContext tc) throws TxnException{
		return new SqlUpdate(thisMethod, tc);
	}
	
	// Reads only zhangdanbz for one fy_wfzd_id, for callers that need just that column.
	@Select(
	columns = {"zhangdanbz"},
	description = "单记录查询",
	filter = {
		@Filter(columnName = "fy_wfzd_id", operator = OPTYPE.EQ)
		})
	public SqlSelect selectOneFyWfzdForBZ(TxnContext txn)
	throws TxnException {
	return new SqlSelect(thisMethod, txn);
	}

}
