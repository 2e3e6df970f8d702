/*
 * Maps the fy_hklsb table and exposes its statements as methods: the class-level Table annotation
 * declares the columns and the id primary key, and each method's annotation declares the columns,
 * filter and row limit of one statement. Each method does nothing but wrap the shared thisMethod
 * field and the caller's TxnContext in a SqlRowset, SqlDelete, SqlInsert or SqlSelect object. The
 * table has no other state, and no method depends on another being called first.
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
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.Table;

/**
 * The id column is an auto-increment, not-null INTEGER and the only primary key column, so rows
 * are told apart by id alone. huakuanje is stored as a LONG of length 12, not as a decimal.
 */
@Table(
		tableName = "fy_hklsb", 
		sortName = "EAC", 
		database = "rensaza", 
		check = false, 
		backup = false, 
		checkTime = 30L, 
		description = "划款历史表", 
		primaryKey = @PrimaryKey(
				name = "fy_hklsb_pk", 
				columns = "id"), 
		columns = {
				@Column(
						name = "id", 
						description = "主键", 
						dataType = Column.DATATYPE.INTEGER, 
						length = 10, 
						notNull = true, 
						valueFrom = Column.VALUEFROM.AUTOINCREMENT	),				@Column(
						name = "huakuanybh", 
						description = "划款源编号", 
						dataType = Column.DATATYPE.VARCHAR, 
						length = 32		),				@Column(
						name = "huakuanmbbh", 
						description = "划款目标编号", 
						dataType = Column.DATATYPE.VARCHAR, 
						length = 32		),				@Column(
						name = "huakuanje", 
						description = "划款金额", 
						dataType = Column.DATATYPE.LONG, 
						length = 12		),				@Column(
						name = "huakuanzt", 
						description = "划款状态", 
						dataType = Column.DATATYPE.VARCHAR, 
						length = 2		),				@Column(
						name = "huakuansj", 
						description = "划款时间", 
						dataType = Column.DATATYPE.VARCHAR, 
						length = 16		),				@Column(
						name = "huakuanr", 
						description = "划款人", 
						dataType = Column.DATATYPE.VARCHAR, 
						length = 16		),				}		
)
public class FyHklsb extends BaseTable {
	// Every statement method passes this same field, unchanged, to its statement constructor.
	private DaoFunction thisMethod;

	// With only a private constructor, no code outside the class can create an instance with new.
	private FyHklsb() {

	}

	// There is no filter here, so this query is capped only by maxRecord, which is given as the
	// string "10".
	@Rowset(
			columns = "id,huakuanybh,huakuanmbbh,huakuanje,huakuanzt,huakuansj,huakuanr",
			maxRecord = "10",
			description = "多记录查询"
	)
	public SqlRowset selectFyHklsbList(TxnContext txn) throws TxnException {
		return new SqlRowset(thisMethod, txn);
	}
	// Matches huakuanybh by equality and returns at most 10 rows.
	@Rowset(
			columns = "id,huakuanybh,huakuanmbbh,huakuanje,huakuanzt,huakuansj,huakuanr",
			maxRecord = "10",
			description = "多记录查询",
			filter = @Filter(
						columnName = "huakuanybh", 
						operator = Filter.OPTYPE.EQ)
	)
	public SqlRowset selectFyHklsbListByHuakuanybh(TxnContext txn) throws TxnException {
		return new SqlRowset(thisMethod, txn);
	}
	// Filters on the primary key, so at most one row matches.
	@Delete(
			description = "删除记录",
			filter = @Filter(
						columnName = "id", 
						operator = Filter.OPTYPE.EQ)
	)
	public SqlDelete deleteOneFyHklsb(TxnContext txn) throws TxnException {
		return new SqlDelete(thisMethod, txn);
	}
	// huakuanmbbh has no key or unique constraint in the table annotation, so one call can remove
	// several rows.
	@Delete(
			description = "删除记录",
			filter = @Filter(
						columnName = "huakuanmbbh", 
						operator = Filter.OPTYPE.EQ)
	)
	public SqlDelete deleteFyHklsbByhuakuanmbbh(TxnContext txn) throws TxnException {
		return new SqlDelete(thisMethod, txn);
	}
	// id is left out of the column list because its value comes from auto-increment.
	@Insert(
			columns = "huakuanybh,huakuanmbbh,huakuanje,huakuanzt,huakuansj,huakuanr",
			description = "插入记录"
	)
	public SqlInsert insertOneFyHklsb(TxnContext txn) throws TxnException {
		return new SqlInsert(thisMethod, txn);
	}
	@Select(
			columns = "id,huakuanybh,huakuanmbbh,huakuanje,huakuanzt,huakuansj,huakuanr",
			description = "单记录查询",
			filter = @Filter(
						columnName = "id", 
						operator = Filter.OPTYPE.EQ)
	)
	public SqlSelect selectOneFyHklsb(TxnContext txn) throws TxnException {
		return new SqlSelect(thisMethod, txn);
	}
	// Reads one record by huakuanmbbh, a column that the table annotation does not declare unique.
	@Select(
			columns = "id,huakuanybh,huakuanmbbh,huakuanje,huakuanzt,huakuansj,huakuanr",
			description = "单记录查询",
			filter = @Filter(
						columnName = "huakuanmbbh", 
						operator = Filter.OPTYPE.EQ)
	)
	public SqlSelect selectFyHklsbByhuakuanmbbh(TxnContext txn) throws TxnException {
		return new SqlSelect(thisMethod, txn);
	}
}
