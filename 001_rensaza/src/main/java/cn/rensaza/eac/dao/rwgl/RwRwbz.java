/*
 * Describes the rw_rwbz table of task remarks, each linking a remark id to a task id, an operation
 * type and up to 512 characters of content. As in the other table classes, each method builds a
 * Sql* object from thisMethod and the caller's context. Its columns and filters come from the
 * method's annotation.
 */
package cn.rensaza.eac.dao.rwgl;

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

/**
 * The single-column key rw_rwbz_id is marked to take its value from UUID. The task id rw_rwsl_id
 * is not declared notNull, so a remark row can exist without a task.
 */
@Table(tableName = "rw_rwbz", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30L,
	description = "任务备注",
	primaryKey = @PrimaryKey(name = "primary", columns = "rw_rwbz_id"),
	columns = {
		@Column(name = "rw_rwbz_id", description = "任务备注ID", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = Column.VALUEFROM.UUID),
		@Column(name = "rw_rwsl_id", description = "任务ID", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name="caozuolx",description="操作类型", dataType=Column.DATATYPE.VARCHAR, length=16),
		@Column(name = "neirong", description = "内容", dataType = Column.DATATYPE.VARCHAR, length = 512)
	}
)
public class RwRwbz extends BaseTable{
	// Passed unchanged into every operation object below, together with the context.
	private DaoFunction thisMethod;
	private RwRwbz(){}
	/**
	 * 多记录查询
	 * @param context  输入参数
	 * @return 多记录搜索器
	 * @throws TxnException 
	 */
	@Rowset(columns = "rw_rwbz_id, rw_rwsl_id, caozuolx, neirong", 
			maxRecord = "10",
			description = "多记录查询",
			filter = {
					@Filter(columnName = "rw_rwbz_id", operator = Filter.OPTYPE.EQ),
					@Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ),
					@Filter(columnName = "caozuolx", operator = Filter.OPTYPE.EQ), 
					@Filter(columnName = "neirong", operator = Filter.OPTYPE.LIKE)})
	public SqlRowset selectRwRwbzList(TxnContext context) throws TxnException {
		// Three filters use EQ and neirong uses LIKE, so content can be matched by pattern while
		// ids and operation type must match exactly.
		return new SqlRowset(thisMethod, context);
	}
	/**
	 * 单记录查询
	 * @param context 输入参数
	 * @return 单记录查询器
	 * @throws TxnException 
	 */
	@Select(columns = "rw_rwbz_id,rw_rwsl_id,caozuolx,neirong", 
			description = "单记录查询", 
			filter = {
					@Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ),
					})
	public SqlSelect selectOneRwRwbz(TxnContext context) throws TxnException {
		// This filter is on the task id rw_rwsl_id, not on the key. When one task has several
		// remarks, more than one row meets the condition.
		return new SqlSelect(thisMethod, context);
	}
	/**
	 * 插入记录
	 * @param context 输入参数
	 * @return 插入记录器
	 * @throws TxnException 
	 */
	@Insert(columns = "rw_rwbz_id,rw_rwsl_id,caozuolx,neirong", 
			description = "插入记录")
	public SqlInsert insertOneRwRwbz(TxnContext context) throws TxnException {
		// rw_rwbz_id is in the insert column list even though the column is declared with
		// valueFrom UUID.
		return new SqlInsert(thisMethod, context);
	}
	/**
	 * 删除记录
	 * @param context 输入参数
	 * @return 删除记录器
	 * @throws TxnException 
	 */
	@Delete(description = "删除记录",
			filter = @Filter(columnName = "rw_rwbz_id", operator = Filter.OPTYPE.EQ))
	public SqlDelete deleteOneRwRwbz(TxnContext context) throws TxnException {
		// It filters on the key rw_rwbz_id, so only the one remark is removed.
		return new SqlDelete(thisMethod, context);
	}
	/**
	 * 修改记录
	 * @param context 输入参数
	 * @return 修改记录器
	 * @throws TxnException 
	 */
	@Update(columns = "rw_rwsl_id,caozuolx,neirong",
			description = "修改记录", 
			filter = @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneRwRwbz(TxnContext context) throws TxnException {
		// The filter is on rw_rwsl_id, so it matches every remark of that task, and the new values
		// apply to all of them. rw_rwsl_id is also in the column list, so an update can move those
		// remarks to another task id.
		return new SqlUpdate(thisMethod, context);
	}
}
