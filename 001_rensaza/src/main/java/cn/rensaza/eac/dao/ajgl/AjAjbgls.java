/*
 * Declares, through one @Table annotation, the aj_ajbgls table and three statement factories over
 * it. The table has a UUID-valued string key, a case id, a field name, before and after values, a
 * change type, an operator, an operation type and a time. Each method builds a SqlInsert or
 * SqlRowset from the shared thisMethod handle and the caller's TxnContext. The statement's shape
 * comes from the method's annotation, not from its one-line body.
 */
package cn.rensaza.eac.dao.ajgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlInsert;
import cn.rensaza.common.dao.method.SqlRowset;
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Table;

@Table(tableName = "aj_ajbgls", sortName = "文件管理", database = "rensaza", check = false, backup = false, checkTime = 30, description = "变更历史数据表", primaryKey = @PrimaryKey(name = "aj_ajbgls_pk", columns = {"aj_ajbgls_id"}), columns = {
@Column(name = "aj_ajbgls_id", description = "主键", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = Column.VALUEFROM.UUID),
		@Column(name = "aj_ajxxb_id", description = "案件编号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "ziduanmc", description = "字段名称", dataType = Column.DATATYPE.VARCHAR, length = 128) ,
		@Column(name = "biangengq", description = "变更字段历史值", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "biangengh", description = "变更字段名称当前值", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "biangenglx", description = "变更历史类型", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "caozuor", description = "操作人", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "caozuolx", description = "操作类型", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "caozuosj", description = "操作时间", dataType = Column.DATATYPE.VARCHAR, length = 14) })
public class AjAjbgls extends BaseTable {
	// Passed unchanged, together with the transaction context, into every statement object this
	// class returns.
	private DaoFunction thisMethod;

	// 无参构造
	private AjAjbgls() {

	}

	// The insert column list puts caozuor and caozuosj before biangenglx, so its order does not
	// follow the declared column order. aj_ajbgls_id is declared with a UUID value source.
	@Insert(columns = { "aj_ajbgls_id,aj_ajxxb_id,ziduanmc,biangengq,biangengh,caozuor,caozuosj,biangenglx,caozuolx" }, description = "插入记录")
	public SqlInsert insertOneAjAjbgls(TxnContext txn) throws TxnException {
		return new SqlInsert(thisMethod, txn);
	}
	
	@Rowset(columns = { "aj_ajbgls_id,aj_ajxxb_id,ziduanmc,biangengq,biangengh,caozuor,caozuosj,biangenglx,caozuolx" }, description = "查询历史变更记录", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlRowset selectAjbglsList(TxnContext txn) {
		return new SqlRowset(thisMethod, txn);
	}

	// Unlike selectAjbglsList, which reads all nine columns, this query reads only the field name
	// and its two values, with the same equality filter on aj_ajxxb_id.
	@Rowset(columns = { "ziduanmc,biangengq,biangengh" }, description = "查询记录", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlRowset queryAjbgls(TxnContext txn) {
		return new SqlRowset(thisMethod, txn);
	}
	
}
