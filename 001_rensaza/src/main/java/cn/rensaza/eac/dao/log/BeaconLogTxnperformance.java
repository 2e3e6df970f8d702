/*
 * Describes the beacon_log_txnperformance table, which logs one row per transaction step: who ran
 * which transaction code on which server, the web and transaction start and end times, and a text
 * record of table operations. Each public method only constructs a Sql* operation object from the
 * shared thisMethod field and the caller's TxnContext. The columns, row limit and key filters of
 * each operation are declared only in the annotation on its method, not in code.
 */
package cn.rensaza.eac.dao.log;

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
 * The primary key is the pair txn_flow_id and txn_sn. Two rows may therefore share a flow id as
 * long as their six-character serial numbers differ. The four timing columns are VARCHAR(16)
 * strings, not date types. Only log_time is marked to take its value from TIMESTAMP.
 */
@Table(tableName = "beacon_log_txnperformance", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30L,
description = "系统操作日志",
primaryKey = @PrimaryKey(name = "primary", columns = "txn_flow_id,txn_sn"),
columns = {
	@Column(name = "txn_flow_id", description = "id联合主键", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true, emptyIsNull = true),
	@Column(name = "txn_sn", description = "联合主键", dataType = Column.DATATYPE.VARCHAR, length = 6, notNull = true),
	@Column(name = "server_name", description = "服务名称", dataType = Column.DATATYPE.VARCHAR, length = 30),
	@Column(name = "oper_user_id", description = "操作人Id", dataType = Column.DATATYPE.VARCHAR, length = 50),
	@Column(name = "oper_user_name", description = "操作人名称", dataType = Column.DATATYPE.VARCHAR, length = 30),
	@Column(name = "txncode", description = "交易代码", dataType = Column.DATATYPE.VARCHAR, length = 30),
	@Column(name = "web_begin_time", description = "请求开始时间", dataType = Column.DATATYPE.VARCHAR, length = 16),
	@Column(name = "web_end_time", description = "请求相应时间", dataType = Column.DATATYPE.VARCHAR, length = 16),
	@Column(name = "txn_begin_time", description = "交易请求开始时间", dataType = Column.DATATYPE.VARCHAR, length = 16),
	@Column(name = "txn_end_time", description = "交易请求结束时间", dataType = Column.DATATYPE.VARCHAR, length = 16),
	@Column(name = "dao_info", description = "dao对表操作记录", dataType = Column.DATATYPE.VARCHAR, length = 3072),
	@Column(name = "log_time", description = "记录操作时间", dataType = Column.DATATYPE.VARCHAR, length = 24, valueFrom = Column.VALUEFROM.TIMESTAMP)
}
)
public class BeaconLogTxnperformance extends BaseTable{

	// Shared by all five methods: each passes this same field, together with the caller's context,
	// to its Sql* constructor.
	private DaoFunction thisMethod;
	
	// Being private, this constructor lets no other class create an instance with new.
	private BeaconLogTxnperformance(){}

	/**
	 * 多记录查询
	 * @param context  输入参数
	 * @return 多记录搜索器
	 * @throws TxnException 
	 */
	@Rowset(columns = "txn_flow_id,txn_sn,oper_user_id,server_name,oper_user_name,txncode,web_begin_time,web_end_time,txn_begin_time,txn_end_time,dao_info,log_time", 
			maxRecord = "10",
			description = "多记录查询")
	public SqlRowset selectBeaconLogTxnperformanceList(TxnContext context) throws TxnException {
		// This Rowset declares no filter, so no column narrows the query by context values. The
		// result size is capped by maxRecord, given as the string "10".
		return new SqlRowset(thisMethod, context);
	}
	
	/**
	 * 单记录查询
	 * @param context 输入参数
	 * @return 单记录查询器
	 * @throws TxnException 
	 */
	@Select(columns = "txn_flow_id,txn_sn,server_name,oper_user_id,oper_user_name,txncode,web_begin_time,web_end_time,txn_begin_time,txn_end_time,dao_info,log_time", 
			description = "单记录查询", 
			filter = {
					@Filter(columnName = "txn_flow_id", operator = Filter.OPTYPE.EQ), 
					@Filter(columnName = "txn_sn", operator = Filter.OPTYPE.EQ)})
	public SqlSelect selectOneBeaconLogTxnperformance(TxnContext context) throws TxnException {
		// Both key columns are matched with EQ, so a given flow id and serial number pair
		// identifies at most one row.
		return new SqlSelect(thisMethod, context);
	}
	
	/**
	 * 插入记录
	 * @param context 输入参数
	 * @return 插入记录器
	 * @throws TxnException 
	 */
	@Insert(columns = "txn_flow_id,txn_sn,server_name,oper_user_id,oper_user_name,txncode,web_begin_time,web_end_time,txn_begin_time,txn_end_time,dao_info,log_time", 
			description = "插入记录")
	public SqlInsert insertOneBeaconLogTxnperformance(TxnContext context) throws TxnException {
		// The insert lists all twelve columns, including both key columns, so a caller can supply
		// every value.
		return new SqlInsert(thisMethod, context);
	}
	
	/**
	 * 删除记录
	 * @param context 输入参数
	 * @return 删除记录器
	 * @throws TxnException 
	 */
	@Delete(description = "删除记录",
			filter = {
					@Filter(columnName = "txn_flow_id", operator = Filter.OPTYPE.EQ), 
					@Filter(columnName = "txn_sn", operator = Filter.OPTYPE.EQ)})
	public SqlDelete deleteOneBeaconLogTxnperformance(TxnContext context) throws TxnException {
		// The filter covers both key columns, so removing the rows of one flow id requires one
		// call per txn_sn.
		return new SqlDelete(thisMethod, context);
	}
	
	/**
	 * 修改记录
	 * @param context 输入参数
	 * @return 修改记录器
	 * @throws TxnException 
	 */
	@Update(columns = "server_name,oper_user_id,oper_user_name,txncode,web_begin_time,web_end_time,txn_begin_time,txn_end_time,dao_info,log_time",
			description = "修改记录", 
			filter = {
					@Filter(columnName = "txn_flow_id", operator = Filter.OPTYPE.EQ), 
					@Filter(columnName = "txn_sn", operator = Filter.OPTYPE.EQ)})
	public SqlUpdate updateOneBeaconLogTxnperformance(TxnContext context) throws TxnException {
		// The update column list leaves out txn_flow_id and txn_sn. They serve only as the filter,
		// so this update cannot change a row's key.
		return new SqlUpdate(thisMethod, context);
	}
	
	
	
}
