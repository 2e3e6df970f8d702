/*
 * Maps the fy_yfk advance-payment table, keyed by yufukuanbh. It records who paid, when, how, in
 * which currency and at what rate, the RMB equivalent, and how much of that has been claimed. Most
 * methods are annotation-driven: their tags, the shared thisMethod field and the caller's
 * TxnContext define a single-row select, two lists, a delete, two updates and an insert.
 * selectFyYfkList instead builds a search query by hand, adding a condition for each non-empty
 * input and inlining values through escapeSql. The two updates split the columns: one edits
 * payment details, the other only the claim status, linked payment numbers and claimed amount.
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
 * 功能描述：预付款信息表
 */
@Table(tableName = "fy_yfk", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30, description = "预付款信息表", primaryKey = @PrimaryKey(name = "primary", columns = { "yufukuanbh" }), columns = {
		@Column(name = "yufukuanbh", description = "来款编号", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true),
		@Column(name = "kh_jbxxb_id", description = "客户编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "laikuanpzh", description = "来款凭证号", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "laikuanrq", description = "来款日期", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "laikuanr", description = "来款人", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "laikuanje", description = "来款金额", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3),
		@Column(name = "laikuanfs", description = "来款方式", dataType = Column.DATATYPE.VARCHAR, length = 2),
		@Column(name = "bizhong", description = "币种", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "laikuanlx", description = "来款类型", dataType = Column.DATATYPE.VARCHAR, length = 2),
		@Column(name = "huilv", description = "汇率", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "dengjir", description = "登记人", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "dengjisj", description = "登记时间", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "laikuanpzh", description = "来款凭证号", dataType = Column.DATATYPE.VARCHAR, length = 128),
		@Column(name = "zhehermb", description = "折合人民币", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3),
		@Column(name = "yrenlingje", description = "已认领金额", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3),
		@Column(name = "beizhu", description = "备注", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "renlingzt", description = "认领状态", dataType = Column.DATATYPE.VARCHAR, length = 2),
		@Column(name = "laikuanbh", description = "关联来款编号", dataType = Column.DATATYPE.VARCHAR, length = 512) })
public class FyYfk extends BaseTable {
	// 方法私有属性（一般情况下，此处不需要修改）----------------
	private DaoFunction thisMethod;

	// Private, so instances cannot be created with new from outside this class.
	private FyYfk() {
	}

	// Doubles each backslash and each single quote, so ab'c becomes ab''c; a null value comes back
	// as null from StringUtils.replace.
	private static String escapeSql(String value) {
		return StringUtils.replace(StringUtils.replace(value, "\\", "\\\\"), "'", "''");
	}

	@SqlMethod(value = "查询记录")
	public SqlRowset selectFyYfkList(TxnContext context) {
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus db, String methodName)
					throws TxnException {

				// Any input may be null or empty; StringUtils.isEmpty is true for both, and the
				// matching condition is then left out, so with no inputs the query lists the whole
				// table.
				String yufukuanbh = db.getValue("yufukuanbh");
				String laikuanfs = db.getValue("laikuanfs");
				String fromDate=db.getValue("fromDate");
				String toDate=db.getValue("toDate");
				String kh_jbxxb_id =db.getValue("kh_jbxxb_id");
				String laikuanr = db.getValue("laikuanr");
				String laikuanlx = db.getValue("laikuanlx");
				String renlingzt = db.getValue("renlingzt");

				String customer = "";

				SqlStatement statement = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				StringBuffer where = new StringBuffer();

				// WHERE 1=1 lets every optional condition begin with and. The extra beizhuvalue
				// column is beizhu with carriage returns CHAR(13) and line feeds CHAR(10) removed,
				// giving a single-line remark.
				sql.append(" SELECT ykf.*,REPLACE(REPLACE(beizhu,CHAR(13),''),CHAR(10),'')as beizhuvalue FROM fy_yfk ykf WHERE 1=1 ");

				// 条件值中的单引号转义，防止SQL注入
				if (!StringUtils.isEmpty(yufukuanbh)) {
					where.append(" and yufukuanbh like '%" + escapeSql(yufukuanbh)
							+ "%' ");
				}
				// Equality conditions like this one match the whole stored value; only yufukuanbh
				// and laikuanr use like.
				if (!StringUtils.isEmpty(laikuanfs)) {
					where.append(" and laikuanfs = '" + escapeSql(laikuanfs) + "' ");
				}
				// Both bounds are inclusive and compare laikuanrq, a VARCHAR of length 8, as text.
				// The range is therefore lexical and only orders dates correctly when the inputs
				// use the same fixed-width form as the stored values.
				if (!StringUtils.isEmpty(fromDate)) {
					where.append(" and laikuanrq >= '" + escapeSql(fromDate) + "' ");
				}
				if (!StringUtils.isEmpty(toDate)) {
					where.append(" and laikuanrq <= '" + escapeSql(toDate) + "' ");
				}
				if (!StringUtils.isEmpty(laikuanlx)) {
					where.append(" and laikuanlx = '" + escapeSql(laikuanlx) + "' ");
				}
				if (!StringUtils.isEmpty(renlingzt)) {
					where.append(" and renlingzt = '" + escapeSql(renlingzt) + "' ");
				}
				
				if (!StringUtils.isEmpty(kh_jbxxb_id)) {
					where.append(" and kh_jbxxb_id = '" + escapeSql(kh_jbxxb_id) + "' ");
				}
				// The % on both sides matches anywhere in the value, so laikuanr li selects every
				// payer name containing li, as yufukuanbh does above.
				if (!StringUtils.isEmpty(laikuanr)) {
					where.append(" and laikuanr like '%" + escapeSql(laikuanr) + "%' ");
				}
				
				where.append(" order by dengjisj desc ");

				// The count query wraps the same select and conditions, including the order by, as
				// derived table a, so its total agrees with the rows the main statement returns.
				statement.setCountStmt("select count(*) from ("
						+ sql.toString() + where.toString() + ") a");
				statement.addSqlStmt(sql.toString() + where.toString());
				return statement;
			}

		};
	}

	// wrenlingje is computed per row, not stored: with zhehermb 1000.000 and yrenlingje 250.000 it
	// reads 750.000.
	@Select(columns = "yufukuanbh,kh_jbxxb_id,laikuanpzh,laikuanrq,laikuanr,laikuanje,laikuanfs,bizhong,laikuanlx,huilv,dengjir,dengjisj,zhehermb,yrenlingje,(zhehermb-yrenlingje) as wrenlingje,beizhu,renlingzt,laikuanbh", filter = { @Filter(columnName = "yufukuanbh", operator = Filter.OPTYPE.EQ) }, description = "单记录查询")
	public SqlSelect selectOneFyYfk(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}

	// Same columns as the single select, but renlingzt uses an IN filter, so one call can match
	// several claim states while yufukuanbh still filters by equality.
	@Rowset(columns = "yufukuanbh,kh_jbxxb_id,laikuanpzh,laikuanrq,laikuanr,laikuanje,laikuanfs,bizhong,laikuanlx,huilv,dengjir,dengjisj,zhehermb,yrenlingje,(zhehermb-yrenlingje) as wrenlingje,beizhu,renlingzt,laikuanbh", filter = {
			@Filter(columnName = "yufukuanbh", operator = Filter.OPTYPE.EQ),@Filter(columnName = "renlingzt", operator = Filter.OPTYPE.IN) }, description = "单记录查询")
	public SqlRowset selectFyYfkList2(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	@Delete(filter = { @Filter(columnName = "yufukuanbh", operator = Filter.OPTYPE.EQ) }, description = "删除记录")
	public SqlDelete deleteOneFyYfk(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}

	// Leaves out renlingzt, laikuanbh, dengjir and dengjisj, so editing payment details never
	// touches the claim state or the registration fields.
	@Update(columns = "kh_jbxxb_id,laikuanpzh,laikuanrq,laikuanr,laikuanje,laikuanfs,bizhong,laikuanlx,huilv,zhehermb,yrenlingje,beizhu", filter = { @Filter(columnName = "yufukuanbh", operator = Filter.OPTYPE.EQ) }, description = "修改记录")
	public SqlUpdate updateOneFyYfk(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	
	// Touches only the claim columns. The value written to yrenlingje replaces the stored one, so
	// it must be the full claimed amount, not the increment.
	@Update(columns = "renlingzt,laikuanbh,yrenlingje", filter = { @Filter(columnName = "yufukuanbh", operator = Filter.OPTYPE.EQ) }, description = "修改记录")
	public SqlUpdate updateOneFyYfkZt(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	// laikuanbh is absent here and stays unset until updateOneFyYfkZt writes it; yufukuanbh,
	// unlike the fy_wfzdmx key, declares no valueFrom in the column list.
	@Insert(columns = "yufukuanbh,kh_jbxxb_id,laikuanpzh,laikuanrq,laikuanr,laikuanje,laikuanfs,bizhong,laikuanlx,huilv,dengjir,dengjisj,zhehermb,yrenlingje,beizhu,renlingzt", description = "插入记录")
	public SqlInsert insertOneFyYfk(TxnContext context) throws TxnException {
		return new SqlInsert(thisMethod, context);
	}

}
