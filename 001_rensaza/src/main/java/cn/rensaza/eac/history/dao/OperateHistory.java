/*
 * Maps the operate_history table through annotations. The row-set, single-select, insert, delete
 * and update methods each return a Sql object bound to thisMethod, with columns and filters
 * declared on the method. selectAllOperateHistoryList overrides getStatement to build its own SQL.
 * From the input DataBus it adds one condition for each non-empty filter and returns both a row
 * query and a matching count query. escapeSql is applied to every value that is concatenated into
 * that SQL.
 */
package cn.rensaza.eac.history.dao;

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
 * 操作历史表
 */
@Table(tableName="operate_history",sortName="数据维护",database="rensaza",
			check=false,backup=false,checkTime=30,description="操作历史表",
				primaryKey=@PrimaryKey(name="operate_history_pk", columns="operate_history_id"),
				columns={
				@Column(name="operate_history_id",description="主键", dataType= Column.DATATYPE.VARCHAR,length=32,notNull=true,valueFrom= Column.VALUEFROM.UUID),
				@Column(name="module_name",description="模块名称", dataType= Column.DATATYPE.VARCHAR,length=64),
				@Column(name="info_id",description="信息id", dataType= Column.DATATYPE.VARCHAR,length=64),
				@Column(name="kehubh",description="客户编号", dataType= Column.DATATYPE.VARCHAR,length=64),
				@Column(name="kehuxm",description="客户姓名", dataType= Column.DATATYPE.VARCHAR,length=256),
				@Column(name="info_content_before",description="信息内容之前的", dataType= Column.DATATYPE.BINARY,length=2147483647),
				@Column(name="info_content_after",description="信息内容之后的", dataType= Column.DATATYPE.BINARY,length=2147483647),
				@Column(name="info_type",description="信息类型", dataType= Column.DATATYPE.VARCHAR,length=64),
				@Column(name="modify_user",description="修改人", dataType= Column.DATATYPE.VARCHAR,length=64),
				@Column(name="modify_time",description="修改时间", dataType= Column.DATATYPE.VARCHAR,length=64)
		})
public class OperateHistory extends BaseTable{
	// Handed to each Sql object this class creates.
	private DaoFunction thisMethod;
	// The private constructor keeps other classes from creating instances directly.
	private OperateHistory() {
	};
	
	/**
	* 转义SQL字符串字面量中的反斜杠和单引号
	*/
	private static String escapeSql(String value) {
		// Backslashes are doubled and single quotes are doubled, so O'Brien becomes O''Brien and
		// a\b becomes a\\b. A null value throws, but every caller here checks for empty first.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	* 多记录查询。
	*/
	@Rowset(columns="operate_history_id,module_name,info_id,kehubh,kehuxm,info_content_before,info_content_after,info_type,modify_user,modify_time", maxRecord = "10", description = "多记录查询", filter = { 
			@Filter(columnName = "module_name", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "info_id", operator = Filter.OPTYPE.EQ)
	})
	public SqlRowset selectOperateHistoryList(TxnContext txn) throws TxnException {
		// Returns at most 10 rows, matched by exact module_name and info_id.
		return new SqlRowset(thisMethod, txn);
	}
	@SqlMethod("查询多条记录")
	public SqlRowset selectAllOperateHistoryList(TxnContext txn)throws TxnException{
		return new SqlRowset(thisMethod , txn){
			@Override
			public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
				String operate_history_id = input.getValue("operate_history_id");
				String module_name = input.getValue("module_name");
				String info_id = input.getValue("info_id");
				String kehubh = input.getValue("kehubh");
				String kehuxm = input.getValue("kehuxm");
				String info_type = input.getValue("info_type");
				String modify_user = input.getValue("modify_user");
				// The lower time bound comes from the input key "up_modify_time", while the upper
				// bound uses "end_modify_time".
				String start_modify_time = input.getValue("up_modify_time");
				String end_modify_time = input.getValue("end_modify_time");
				SqlStatement st = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				StringBuffer s = new StringBuffer();
				StringBuffer countStmt = new StringBuffer();
				sql.append("select * from operate_history ");
				// "1=1" lets every optional condition start with " and" whichever ones are
				// present.
				s.append(" where 1=1 ");
				if(!StringUtils.isEmpty(operate_history_id)){
					s.append(" and operate_history_id = '"+escapeSql(operate_history_id)+"'") ;
				}
				if(!StringUtils.isEmpty(module_name)){
					s.append(" and module_name = '"+escapeSql(module_name)+"'") ;
				}
				if(!StringUtils.isEmpty(info_id)){
					// info_id, kehubh, kehuxm and modify_user match as substrings; the id,
					// module_name and info_type must match exactly.
					s.append(" and info_id like '%"+escapeSql(info_id)+"%'") ;
				}
				if(!StringUtils.isEmpty(kehubh)){
					s.append(" and kehubh like '%"+escapeSql(kehubh)+"%'") ;
				}
				if(!StringUtils.isEmpty(kehuxm)){
					s.append(" and kehuxm like '%"+escapeSql(kehuxm)+"%'") ;
				}
				if(!StringUtils.isEmpty(info_type)){
					s.append(" and info_type = '"+escapeSql(info_type)+"'") ;
				}
				if(!StringUtils.isEmpty(modify_user)){
					s.append(" and modify_user like '%"+escapeSql(modify_user)+"%'") ;
				}
				if(!StringUtils.isEmpty(start_modify_time)){
					// modify_time is a VARCHAR, so both inclusive bounds compare as strings.
					s.append(" and modify_time >='"+escapeSql(start_modify_time)+"'") ;
				}
				if(!StringUtils.isEmpty(end_modify_time)){
					s.append(" and modify_time <='"+escapeSql(end_modify_time)+"'") ;
				}
				s.append(" order by modify_time desc ");
				st.addSqlStmt(sql.toString()+s.toString());
				countStmt.append("select operate_history_id from operate_history ");
				// The count reuses the same where clause, order by included, inside a subquery
				// aliased t. With only module_name X it becomes select count(*) from (select
				// operate_history_id from operate_history  where 1=1  and module_name = 'X' order
				// by modify_time desc ) t.
				st.setCountStmt("select count(*) from (" + countStmt.toString()+s.toString() +")"+" t");		
				return st;
			}
		};
	}
	
	/**
	* 单记录查询

	*/
	@Select(columns="operate_history_id,module_name,info_id,kehubh,kehuxm,info_content_before,info_content_after,info_type,modify_user,modify_time", description = "单记录查询", filter = {
			@Filter(columnName="operate_history_id", operator = Filter.OPTYPE.EQ),
	})
	public SqlSelect selectOneOperateHistory(TxnContext txn) throws TxnException {
		return new SqlSelect(thisMethod, txn);
	}
	/**
	* 插入记录
	*/
	@Insert(columns = "operate_history_id,module_name,info_id,kehubh,kehuxm,info_content_before,info_content_after,info_type,modify_user,modify_time", description = "插入记录")
	public SqlInsert insertOneOperateHistory(TxnContext txn) throws TxnException {
		// The key column is declared with valueFrom UUID, and all ten columns are inserted.
		return new SqlInsert(thisMethod, txn);
	}
	/**
	* 删除记录
	*/
	@Delete(description = "删除记录", filter = {
			@Filter(columnName = "operate_history_id", operator = Filter.OPTYPE.EQ),
	})
	public SqlDelete deleteOneOperateHistory(TxnContext txn) throws TxnException {
		return new SqlDelete(thisMethod, txn);
	}
	/**
	* 修改记录
	*/
	@Update(columns = "module_name,info_id,kehubh,kehuxm,info_content_before,info_content_after,info_type,modify_user,modify_time", description = "修改记录",filter = @Filter(columnName = "operate_history_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneOperateHistory(TxnContext txn) throws TxnException {
		// Every column except the key is updated, on the row chosen by operate_history_id.
		return new SqlUpdate(thisMethod, txn);
	}
}
