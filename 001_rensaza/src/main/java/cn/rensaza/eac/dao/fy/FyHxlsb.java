/*
 * Maps the fy_hxlsb table the same way: a Table annotation declares seven columns with id as an
 * auto-increment key. Four methods each wrap the shared thisMethod field and the caller's
 * TxnContext in a statement object, and their annotations define the filter and columns. The table
 * offers only insert, delete by id, and list queries by fy_zd_id or by laikuanbh.
 */
package cn.rensaza.eac.dao.fy;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlDelete;
import cn.rensaza.common.dao.method.SqlInsert;
import cn.rensaza.common.dao.method.SqlRowset;
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Table;

/**
 * hexiaoje is a DECIMAL of length 14 with 3 fraction digits, so values keep three decimal places.
 * Every column except id may be null.
 */
@Table(
		tableName = "fy_hxlsb", 
		sortName = "EAC", 
		database = "rensaza", 
		check = false, 
		backup = false, 
		checkTime = 30L, 
		description = "核销历史表", 
		primaryKey = @PrimaryKey(
				name = "fy_hxlsb_pk", 
				columns = "id"), 
		columns = {
				@Column(
						name = "id", 
						description = "主键", 
						dataType = Column.DATATYPE.INTEGER, 
						length = 10, 
						notNull = true, 
						valueFrom = Column.VALUEFROM.AUTOINCREMENT	),				@Column(
						name = "fy_zdmx_id", 
						description = "账单明细ID", 
						dataType = Column.DATATYPE.VARCHAR, 
						length = 32		),				@Column(
						name = "fy_zd_id", 
						description = "账单ID", 
						dataType = Column.DATATYPE.VARCHAR, 
						length = 32		),				@Column(
						name = "hexiaoje", 
						description = "核销金额", 
						dataType = Column.DATATYPE.DECIMAL, 
						length = 14, 
						fractionLength = 3		),				@Column(
						name = "hexiaolx", 
						description = "核销类型", 
						dataType = Column.DATATYPE.VARCHAR, 
						length = 2		),				@Column(
						name = "laikuanbh", 
						description = "来款编号", 
						dataType = Column.DATATYPE.VARCHAR, 
						length = 32		),				@Column(
						name = "hexiaor", 
						description = "核销人", 
						dataType = Column.DATATYPE.VARCHAR, 
						length = 16		),				}		
)
public class FyHxlsb extends BaseTable {
	// This field is shared by all four statement methods.
	private DaoFunction thisMethod;

	// The constructor is private, so code outside the class cannot create instances with new.
	private FyHxlsb() {

	}

	// The id filter matches at most one row because id is the primary key.
	@Delete(
			description = "删除记录",
			filter = @Filter(
						columnName = "id", 
						operator = Filter.OPTYPE.EQ)
	)
	public SqlDelete deleteOneFyHxlsb(TxnContext txn) throws TxnException {
		return new SqlDelete(thisMethod, txn);
	}
	// Lists six columns but not id, which is filled by auto-increment. The order differs from the
	// table declaration and places fy_zd_id last.
	@Insert(
			columns = "fy_zdmx_id,hexiaoje,hexiaolx,laikuanbh,hexiaor,fy_zd_id",
			description = "插入记录"
	)
	public SqlInsert insertOneFyHxlsb(TxnContext txn) throws TxnException {
		return new SqlInsert(thisMethod, txn);
	}
	// Returns up to 10 rows whose fy_zd_id equals the filter value.
	@Rowset(
			columns = "id,fy_zdmx_id,hexiaoje,hexiaolx,laikuanbh,hexiaor,fy_zd_id",
			maxRecord = "10",
			description = "多记录查询",
			filter = @Filter(
						columnName = "fy_zd_id", 
						operator = Filter.OPTYPE.EQ)
	)
	public SqlRowset selectFyHxlsbListByZdid(TxnContext txn) throws TxnException {
		return new SqlRowset(thisMethod, txn);
	}
	// laikuanbh is not a key, so several rows can match. Only the first 10 are read.
	@Rowset(
			columns = "id,fy_zdmx_id,hexiaoje,hexiaolx,laikuanbh,hexiaor,fy_zd_id",
			maxRecord = "10",
			description = "多记录查询",
			filter = @Filter(
						columnName = "laikuanbh", 
						operator = Filter.OPTYPE.EQ)
	)
	public SqlRowset selectFyHxlsbListBylaikuanbh(TxnContext txn) throws TxnException {
		return new SqlRowset(thisMethod, txn);
	}
}
