/*
 * Declares the aj_ajbglspz table and the statements that read and write it. Each row pairs a table
 * name (biaoming) and a field name (ziduanmc) with a ziduanms text and a daimaji code set. The
 * three rowset queries differ only in filtering: no filter with a cap of ten records, biaoming
 * alone, or ziduanmc and biaoming together. The single-row select, delete and update share one
 * four-column equality filter on the key, biaoming, ziduanmc and daimaji. Every method wraps
 * thisMethod and the passed TxnContext in the matching Sql object.
 */
package cn.rensaza.eac.dao.ajgl;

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
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

@Table(tableName = "aj_ajbglspz", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30, description = "案件变更历史配置表", primaryKey = @PrimaryKey(name = "aj_ajbglspz_pk", columns = { "aj_ajbglspz_id" }), columns = {
@Column(name = "aj_ajbglspz_id", description = "主键", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true),
		@Column(name = "biaoming", description = "表名", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "ziduanmc", description = "字段名称", dataType = Column.DATATYPE.VARCHAR, length = 128),
		@Column(name = "ziduanms", description = "字段名称", dataType = Column.DATATYPE.VARCHAR, length = 128),
		@Column(name = "daimaji", description = "代码集", dataType = Column.DATATYPE.VARCHAR, length = 256),

})

public class AjAjbglspz extends BaseTable {
	private DaoFunction thisMethod;

	// 无参构造
	private AjAjbglspz() {

	}

	// maxRecord is the string "10" and no filter is declared, so this is the only query in this
	// class bounded by a record count rather than by column values.
	@Rowset(columns = { "aj_ajbglspz_id,biaoming,ziduanmc,daimaji,ziduanms" }, maxRecord = "10", description = "多记录查询")
	public SqlRowset selectAjAjbglspzList(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}
	@Rowset(columns = { "aj_ajbglspz_id,biaoming,ziduanmc,daimaji,ziduanms" }, description = "多记录查询", filter = @Filter(columnName = "biaoming", operator = Filter.OPTYPE.EQ))
	public SqlRowset selectAjAjbglspzListByBm(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}
	// Narrows selectAjAjbglspzListByBm by also requiring ziduanmc to match, and it returns the
	// same five columns.
	@Rowset(columns = { "aj_ajbglspz_id,biaoming,ziduanmc,daimaji,ziduanms" }, description = "多记录查询", filter = { @Filter(columnName = "ziduanmc", operator = Filter.OPTYPE.EQ),@Filter(columnName = "biaoming", operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectAjAjbglspzListForbg(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}


	@Select(columns = { "aj_ajbglspz_id,biaoming,ziduanmc,daimaji,ziduanms" }, description = "单记录查询", filter = { @Filter(columnName = "aj_ajbglspz_id", operator = Filter.OPTYPE.EQ),@Filter(columnName = "biaoming", operator = Filter.OPTYPE.EQ),@Filter(columnName = "ziduanmc", operator = Filter.OPTYPE.EQ),@Filter(columnName = "daimaji", operator = Filter.OPTYPE.EQ) })
	public SqlSelect selectOneAjAjbglspz(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}

	@Insert(columns = { "aj_ajbglspz_id,biaoming,ziduanmc,daimaji,ziduanms" }, description = "插入记录")
	public SqlInsert insertOneAjAjbglspz(TxnContext context) throws TxnException {
		return new SqlInsert(thisMethod, context);
	}

	@Delete(description = "删除记录", filter = { @Filter(columnName = "aj_ajbglspz_id", operator = Filter.OPTYPE.EQ),@Filter(columnName = "biaoming", operator = Filter.OPTYPE.EQ),@Filter(columnName = "ziduanmc", operator = Filter.OPTYPE.EQ),@Filter(columnName = "daimaji", operator = Filter.OPTYPE.EQ) })
	public SqlDelete deleteOneAjAjbglspz(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}

	// The update's column list leaves out aj_ajbglspz_id, so the key acts only as a filter here.
	// biaoming, ziduanmc and daimaji appear both as columns to set and as filters.
	@Update(columns = { "biaoming,ziduanmc,daimaji,ziduanms" }, description = "修改记录", filter = { @Filter(columnName = "aj_ajbglspz_id", operator = Filter.OPTYPE.EQ),@Filter(columnName = "biaoming", operator = Filter.OPTYPE.EQ),@Filter(columnName = "ziduanmc", operator = Filter.OPTYPE.EQ),@Filter(columnName = "daimaji", operator = Filter.OPTYPE.EQ) })
	public SqlUpdate updateOneAjAjbglspz(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

}
