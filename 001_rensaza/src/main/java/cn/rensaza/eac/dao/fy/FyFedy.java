/*
 * Maps the fy_fedy table, keyed by fy_fedy_id, and offers a list query, a single-row select, and
 * insert, delete and update by key. The table's shape is declared in the class annotation, and
 * each method's SQL shape is declared in its own annotation. Every method only wraps the shared
 * thisMethod field and the caller's TxnContext in the matching statement object (SqlRowset,
 * SqlSelect, SqlInsert, SqlDelete or SqlUpdate), which it returns for the caller to run.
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
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

/**
 * @desc:费额定义
 *
 */
@Table(
		tableName="fy_fedy",
		sortName="EAC",
		database="rensaza",
		check=false,
		backup=false,
		checkTime=30,
		description="费额定义",
		primaryKey=@PrimaryKey(
			name="primary",
			columns={"fy_fedy_id"}
		),
		columns={
			@Column(name="fy_fedy_id",description="费额定义id", dataType=DATATYPE.VARCHAR, length=32, notNull=true, valueFrom = VALUEFROM.UUID),
			@Column(name="fy_fxdy_id",description="费项编码", dataType=DATATYPE.VARCHAR, length=32),
			@Column(name="anjuanlx",description="案卷类型", dataType=DATATYPE.VARCHAR, length=4),
			@Column(name="zhuanlilx",description="专利类型", dataType=DATATYPE.VARCHAR, length=4),
			@Column(name="shenqingfx",description="申请方向", dataType=DATATYPE.VARCHAR, length=4),
			@Column(name="biaozhunfe",description="标准费额", dataType=DATATYPE.DECIMAL, length=14, fractionLength = 3),
			@Column(name="huobilx",description="货币类型", dataType=DATATYPE.VARCHAR, length=4),
			@Column(name="nianhao",description="年号", dataType=DATATYPE.VARCHAR, length=10)
	}
)
public class FyFedy extends BaseTable{
// Shared by every method below; each one passes it unchanged, with the caller's context, to the
// statement object it builds.
private DaoFunction thisMethod;
	
	// Private, so the class cannot be created with new from outside itself.
	private FyFedy(){}
	
	/**
	 * 多记录查询
	 */
	@Rowset(maxRecord="10", description="多记录查询", columns="fy_fedy_id,fy_fxdy_id,anjuanlx,zhuanlilx,shenqingfx,biaozhunfe,huobilx,nianhao",
			filter={
			@Filter(columnName = "fy_fedy_id", operator = OPTYPE.EQ),
			@Filter(columnName = "fy_fxdy_id", operator = OPTYPE.EQ),
			@Filter(columnName = "anjuanlx", operator = OPTYPE.EQ),
			@Filter(columnName = "zhuanlilx", operator = OPTYPE.EQ),
			@Filter(columnName = "shenqingfx", operator = OPTYPE.EQ),
			@Filter(columnName = "nianhao", operator = OPTYPE.EQ)
		}
	)
	public SqlRowset selectFyFedyList(TxnContext context) throws TxnException{
		// All six declared filters are equality tests, and the annotation caps the rowset at
		// maxRecord 10; biaozhunfe and huobilx are returned but cannot be filtered on.
		return new SqlRowset(thisMethod, context);
	}

	/**
	 * 单记录查询
	 */
	@Select(columns = "fy_fedy_id,fy_fxdy_id,anjuanlx,zhuanlilx,shenqingfx,biaozhunfe,huobilx,nianhao", description = "单记录查询",
		filter={
			@Filter(columnName = "fy_fedy_id", operator = OPTYPE.EQ)
		}
	)
	public SqlSelect selectOneFyFedy(TxnContext context) throws TxnException{
		// Filters on the primary key alone, so at most one row can match.
		return new SqlSelect(thisMethod, context);
	}
	
	/**
	 * 记录插入
	 */
	@Insert(columns = "fy_fedy_id,fy_fxdy_id,anjuanlx,zhuanlilx,shenqingfx,biaozhunfe,huobilx,nianhao", description = "插入记录")
	public SqlInsert insertOneFyFedy(TxnContext context) throws TxnException{
		// The insert list includes fy_fedy_id, whose column definition names VALUEFROM.UUID as its
		// value source.
		return new SqlInsert(thisMethod, context);
	}
	
	/**
	 * 记录删除
	 */
	@Delete(description = "删除记录",
		filter={
			@Filter(columnName = "fy_fedy_id", operator = OPTYPE.EQ)
		}
	)
	public SqlDelete deleteOneFyFedy(TxnContext context) throws TxnException{
		// Deletes by key equality only.
		return new SqlDelete(thisMethod, context);
	}
	
	/**
	 * 记录修改
	 */
	@Update(columns = "fy_fxdy_id,anjuanlx,zhuanlilx,shenqingfx,biaozhunfe,huobilx,nianhao", description = "修改记录", 
	filter={
			@Filter(columnName = "fy_fedy_id", operator = OPTYPE.EQ)
		}
	)
	public SqlUpdate updateOneFyFedy(TxnContext context) throws TxnException{
		// The column list leaves out fy_fedy_id, so the key is only matched through the filter and
		// is never rewritten.
		return new SqlUpdate(thisMethod, context);
	}
	
	
}
