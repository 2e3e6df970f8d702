/*
 * Declares the aj_ajfydy table and the statements over it. Its rows tie a kh_khfydy_id to an
 * aj_ajxxb_id, together with type, flag, date and note columns and four audit columns. The id is
 * declared with a UUID value source. modname and regname are declared as generated from the
 * operName function, and modtime and regtime from currentDateTime. Rows can be read by id or
 * through seven column filters, removed singly or by aj_ajxxb_id, updated by id, and inserted.
 * Each method hands thisMethod and the caller's TxnContext to the Sql object it returns.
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
import cn.rensaza.common.tag.dao.Index;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

/**
 * An index named aj_ajxxb_id is declared on the aj_ajxxb_id column, the column that
 * deleteOneAjAjfydyWithAjid and the first list filter use. modtime and regtime are typed LONG with
 * length 19, while the date column yingjiaorq is VARCHAR of length 8.
 */
@Table(tableName = "aj_ajfydy", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30, description = "案卷费用定义表", primaryKey = @PrimaryKey(name = "primary", columns = { "aj_ajfydy_id" }), columns = {
@Column(name = "aj_ajfydy_id", description = "案卷费用定义表id", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = Column.VALUEFROM.UUID),
		@Column(name = "kh_khfydy_id", description = "客户费用定义id", dataType = Column.DATATYPE.VARCHAR, length = 32) ,
		@Column(name = "aj_ajxxb_id", description = "案卷基本信息表id", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "anjuanlx", description = "案卷类型", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "feidanlx", description = "费单类型", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "shengchengsj", description = "生成十几", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "zhidingtzs", description = "制定通知书", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "shifouqz", description = "是否签章", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "yingjiaorq", description = "应交日期", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "shifouqd", description = "是否启动", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "beizhu", description = "备注", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "modname", description = "修改人", dataType = Column.DATATYPE.VARCHAR, length = 64, valueFrom = Column.VALUEFROM.GENERATE, funcName = "operName"),
		@Column(name = "modtime", description = "修改时间", dataType = Column.DATATYPE.LONG, length = 19, valueFrom = Column.VALUEFROM.GENERATE, funcName = "currentDateTime"),
		@Column(name = "regname", description = "登记人", dataType = Column.DATATYPE.VARCHAR, length = 64, valueFrom = Column.VALUEFROM.GENERATE, funcName = "operName"),
		@Column(name = "regtime", description = "登记时间", dataType = Column.DATATYPE.LONG, length = 19, valueFrom = Column.VALUEFROM.GENERATE, funcName = "currentDateTime") }, indexes = {
		@Index(name = "aj_ajxxb_id", cluster = Index.CLUSTER.OTHER, type = Index.TYPE.OTHER, columns = { "aj_ajxxb_id" }) })

public class AjAjfydy extends BaseTable {
	private DaoFunction thisMethod;

	// 无参构造
	private AjAjfydy() {

	}

	// The filter on aj_ajfydy_id uses the IN operator, while every other filter in this class uses
	// EQ.
	@Select(columns = { "aj_ajfydy_id,aj_ajxxb_id,kh_khfydy_id,anjuanlx,feidanlx,shengchengsj,zhidingtzs,shifouqz,yingjiaorq,shifouqd,beizhu,modname,modtime,regname,regtime" }, description = "单记录查询",filter = @Filter(columnName = "aj_ajfydy_id", operator = Filter.OPTYPE.IN))
	public SqlSelect selectOneAjAjfydy(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}

	// Seven equality filters are declared. feidanlx, yingjiaorq, beizhu and the four audit columns
	// are returned but have no filter in this method.
	@Rowset(columns = { "aj_ajfydy_id,aj_ajxxb_id,kh_khfydy_id,anjuanlx,feidanlx,shengchengsj,zhidingtzs,shifouqz,yingjiaorq,shifouqd,beizhu,modname,modtime,regname,regtime" }, description = "多记录查询", filter = {
			@Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ) ,@Filter(columnName = "kh_khfydy_id", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "anjuanlx", operator = Filter.OPTYPE.EQ), 
			@Filter(columnName = "shengchengsj", operator = Filter.OPTYPE.EQ),@Filter(columnName = "zhidingtzs", operator = Filter.OPTYPE.EQ),@Filter(columnName = "shifouqz", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "shifouqd", operator = Filter.OPTYPE.EQ)})
	public SqlRowset selectAjAjfydyList(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	@Delete(description = "删除记录", filter = { @Filter(columnName = "aj_ajfydy_id", operator = Filter.OPTYPE.EQ) })
	public SqlDelete deleteOneAjAjfydy(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}

	// This is the same kind of delete as deleteOneAjAjfydy, but it is keyed on aj_ajxxb_id, which
	// is not the primary key, so one call's filter can match several rows.
	@Delete(description = "删除记录", filter = { @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlDelete deleteOneAjAjfydyWithAjid(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}

	// The update sets modname and modtime but not regname or regtime. It leaves aj_ajfydy_id,
	// aj_ajxxb_id and kh_khfydy_id out of its columns, so this statement does not name them for
	// change.
	@Update(columns = { "anjuanlx,feidanlx,shengchengsj,zhidingtzs,shifouqz,yingjiaorq,shifouqd,beizhu,modname,modtime" }, description = "修改记录", filter = { @Filter(columnName = "aj_ajfydy_id", operator = Filter.OPTYPE.EQ) })
	public SqlUpdate updateOneAjAjfydy(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	// The list includes regname, regtime, modname and modtime.
	@Insert(columns = { "aj_ajfydy_id,aj_ajxxb_id,kh_khfydy_id,anjuanlx,feidanlx,shengchengsj,zhidingtzs,shifouqz,yingjiaorq,shifouqd,beizhu,modname,modtime,regname,regtime" }, description = "插入记录")
	public SqlInsert insertOneAjAjfydy(TxnContext context) throws TxnException {
		return new SqlInsert(thisMethod, context);
	}

	

}
