/*
 * Maps table aj_codeitem, whose rows hold case-number coding items: a code, its order (codeindex),
 * a start position, a length and a value. Each method only pairs the current DAO method with the
 * context in a Sql* object. Its annotation declares the columns, filter and sort used. Callers run
 * the returned object, as the transaction classes do with execute on their input and output nodes.
 * The id column is auto-incremented, and modname and regname are declared as generated through
 * operName. For that reason no insert or update column list here includes them.
 */
package cn.rensaza.eac.xtgl.zdybm.dao;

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

@Table(tableName = "aj_codeitem", database = "rensaza", sortName = "EAC", check = false, backup = false, checkTime = 30L, description = "案卷编号配置", primaryKey = @PrimaryKey(name = "aj_codeitem_pk", columns = { "id" }), columns = {
		@Column(name = "id", description = "主键", dataType = Column.DATATYPE.INTEGER, length = 10, notNull = true, valueFrom = Column.VALUEFROM.AUTOINCREMENT),
		@Column(name = "codeitem", description = "编码", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "codeindex", description = "编码顺序", dataType = Column.DATATYPE.INTEGER, length = 10),
		@Column(name = "modname", description = "修改人", dataType = Column.DATATYPE.VARCHAR, length = 64, valueFrom = Column.VALUEFROM.GENERATE, funcName = "operName"),
		@Column(name = "regname", description = "登记人", dataType = Column.DATATYPE.VARCHAR, length = 64, valueFrom = Column.VALUEFROM.GENERATE, funcName = "operName"),
		@Column(name = "codevalue", description = "值", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "codelength", description = "长度", dataType = Column.DATATYPE.INTEGER, length = 10),
		@Column(name = "codestart", description = "起始位置", dataType = Column.DATATYPE.INTEGER, length = 10)})
public class AjCodeitem extends BaseTable {

	// 当前执行的DAO方法
	private DaoFunction thisMethod;

	// The constructor is private, so instances cannot be created with new outside the class.
	// Callers in this document obtain DAOs through @InjectDAO fields.
	private AjCodeitem() {

	}

	//按从小到大顺序
	@Rowset(description = "多记录查询", columns = "id,codeitem,codeindex,codestart,codelength,codevalue", sortColumns = "codeindex", maxRecord = "10")
	public SqlRowset selectAjCodeitemList(TxnContext context)
			throws TxnException {
		// Rows are ordered ascending by codeindex, and maxRecord caps the list at 10.
		return new SqlRowset(thisMethod, context);
	}

	// Fetches a single row by exact match on id.
	@Select(description = "单记录查询", columns = "id,codeitem,codeindex,codestart,codelength,codevalue", filter = @Filter(columnName = "id", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectOneAjCodeitem(TxnContext context)
			throws TxnException {
		return new SqlSelect(thisMethod, context);
	}

	// The id, modname and regname columns are left out of the insert list, because the table
	// declares their values as auto-incremented or generated.
	@Insert(description = "插入记录", columns = "codeitem,codeindex,codestart,codelength,codevalue")
	public SqlInsert insertOneAjCodeitem(TxnContext context)
			throws TxnException {
		return new SqlInsert(thisMethod, context);
	}

	// Deletes by exact match on id.
	@Delete(description = "删除记录", filter = @Filter(columnName = "id", operator = Filter.OPTYPE.EQ))
	public SqlDelete deleteOneAjCodeitem(TxnContext context)
			throws TxnException {
		return new SqlDelete(thisMethod, context);
	}

	// No filter is declared here, unlike deleteOneAjCodeitem.
	@Delete(description = "删除全部记录")
	public SqlDelete deleteALLAjCodeitem(TxnContext context)
			throws TxnException {
		return new SqlDelete(thisMethod, context);
	}

	// Rewrites the five editable columns of the row whose id matches.
	@Update(description = "修改记录",columns = "codeitem,codeindex,codestart,codelength,codevalue", filter = @Filter(columnName = "id", operator = Filter.OPTYPE.EQ))
			public SqlUpdate updateOneAjCodeitem(TxnContext context)
					throws TxnException {	
		return new SqlUpdate(thisMethod, context);
	}
	
	@SqlMethod(value="删除所有记录")
	public SqlDelete deleteAllRecord(TxnContext context){
		// getStatement is overridden to return the fixed, unconditional text "delete from
		// aj_codeitem". Both pageData and methodName are ignored, so every row is deleted whatever
		// the input holds.
		return new SqlDelete(thisMethod,context){
			 public SqlStatement getStatement(DataBus pageData,String methodName) throws TxnException{
		    	SqlStatement sql = new SqlStatement();
		 	    StringBuffer sb = new StringBuffer();
		 	    sb.append("delete from aj_codeitem ");
		 	    sql.addSqlStmt(sb.toString());
		 	    return sql;
			 }
		};
	}
	
}
