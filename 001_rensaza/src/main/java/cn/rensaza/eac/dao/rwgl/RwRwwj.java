/*
 * Maps the rw_rwfj table's companion rw_rwwj, which links files (wjid) to flows (liuchengid), onto
 * the annotation-driven DAO layer. Annotated methods cover listing, insertion and updates.
 * deleteOneRwRwbz and selectRwRwwjList1 override getStatement to build SQL text from DataBus
 * values, passing each through escapeSql first.
 */
package cn.rensaza.eac.dao.rwgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.func.SqlStatement;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlDelete;
import cn.rensaza.common.dao.method.SqlInsert;
import cn.rensaza.common.dao.method.SqlRowset;
import cn.rensaza.common.dao.method.SqlUpdate;
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Column.DATATYPE;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Filter.OPTYPE;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

/**
 * <p>@description:任务文件表</p>
 *
 */
@Table(
		tableName= "rw_rwwj", 
		sortName= "EAC", 
		database="rensaza",
		check = false, 
		backup = false, 
		checkTime = 30,
		description = "任务备注",
		primaryKey = @PrimaryKey(name = "primary", columns = {"wjid"}),
		columns = {
				@Column(name = "liuchengid", description = "流程ID", dataType = DATATYPE.VARCHAR, length = 32, notNull = true),
				@Column(name = "wjid", description = "文件ID", dataType = DATATYPE.VARCHAR, length = 64),
				@Column(name = "business0", description = "业务0", dataType = DATATYPE.VARCHAR, length = 32),
				@Column(name = "business1", description = "名称", dataType = DATATYPE.VARCHAR, length = 255),
				@Column(name = "business2", description = "类型", dataType = DATATYPE.VARCHAR, length = 255),
				@Column(name = "business3", description = "业务3", dataType = DATATYPE.VARCHAR, length = 64),
				@Column(name = "business4", description = "业务4", dataType = DATATYPE.VARCHAR, length = 64),
				@Column(name = "business5", description = "业务5", dataType = DATATYPE.VARCHAR, length = 32),
		}
)

public class RwRwwj extends BaseTable{

	
	private RwRwwj(){
		super();
	}

	// Passed as the first argument of every Sql* object the methods return.
	private DaoFunction thisMethod;

	// 转义拼入SQL字符串常量的值
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Doubles backslashes and single quotes so a value stays inside a quoted literal; a null
		// input stays null.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	@Rowset(
			columns = "liuchengid,wjid,business1,business2", 
			maxRecord = "10",
			description = "多记录查询",
			filter = {
				@Filter(columnName = "liuchengid", operator = OPTYPE.EQ),
				@Filter(columnName = "wjid", operator = OPTYPE.EQ)
			}
	)
	public SqlRowset selectRwRwwjList(TxnContext context) throws TxnException {
		// Both filters are equality tests on liuchengid and wjid.
		return new SqlRowset(thisMethod, context);
	}
	/**
	 * 
	 * @description 单条插入
	 *
	 * @param context
	 * @return
	 */
	@Insert(columns = "liuchengid,wjid", description = "插入记录")
	public SqlInsert insertOneRwRwwj(TxnContext context)
			throws TxnException {
		// Only liuchengid and wjid are written here; business1 and business2 are set through
		// updateOneZmWjxx, which matches on wjid.
		return new SqlInsert(thisMethod, context);
	}
	
	@SqlMethod(value = "删除文件路径记录")
	public SqlDelete deleteOneRwRwbz(TxnContext context) {
		return new SqlDelete(thisMethod, context) {
			public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
				// The id is read from the DataBus key wj_wjxx_id, not wjid. If that key is absent,
				// the concatenation writes the text null between the quotes, so only a wjid equal
				// to that text matches.
				String wjid= escapeSql(dataBus.getValue("wj_wjxx_id"));
				// 声明执行sql语句对象
				SqlStatement statement = new SqlStatement();
				// 声明sql缓冲区对象
				StringBuffer buffer = new StringBuffer();
				buffer.append(" delete from rw_rwwj where wjid= '"+wjid+"'");
				
				statement.addSqlStmt(buffer.toString());
				return statement;
			}
		};
	}
	
	@Update(columns = "business1,business2", description = "插入记录", filter = {
			@Filter(columnName = "wjid", operator = OPTYPE.EQ) })
	public SqlUpdate updateOneZmWjxx(TxnContext context)
			throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	
	@SqlMethod(value = "查询记录")
	public SqlRowset selectRwRwwjList1(TxnContext context) {
		return new SqlRowset(thisMethod, context) {
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
				// 声明执行sql语句对象
				SqlStatement statement = new SqlStatement();
				// 声明sql缓冲区对象
				StringBuffer buffer = new StringBuffer();
				String liuchengid = escapeSql(dataBus.getValue("liuchengid"));

				// rw2 selects the tasks with the given liuchengid, rw1 the tasks on the same
				// aj_ajxxb_id, and wj their files. If flows L1 and L2 share a case, asking for L1
				// returns the files of both. DISTINCT removes the repeats caused by several rw2
				// matches.
				buffer.append(" select DISTINCT wj.* from rw_rwwj wj ");
				buffer.append(" LEFT JOIN rw_rwsl rw1 ON wj.liuchengid = rw1. liuchengid");
				buffer.append(" LEFT JOIN rw_rwsl rw2 ON rw1.aj_ajxxb_id = rw2.aj_ajxxb_id");
				buffer.append(" where rw2.liuchengid = '"+liuchengid+"'");
				statement.addSqlStmt(buffer.toString());
				// The count wraps the DISTINCT query as t, so it counts distinct file rows rather
				// than joined rows.
				statement.setCountStmt(" select count(*) from (" + buffer.toString() + ") t");
				return statement;
			}
		};
	}
}
