/*
 * Maps the beacon_sec_role table for a table-driven DAO framework. The annotated methods return
 * framework SQL objects whose statements come from their annotations. Each @SqlMethod method
 * instead returns an anonymous SqlRowset whose getStatement builds SQL text from DataBus values
 * and sets a matching count statement. Those hand-built queries join roles to
 * beacon_sec_users_roles and, for user checks, to beacon_sec_user. Every returned object gets the
 * thisMethod field together with the caller's TxnContext.
 */
package cn.rensaza.eac.dao.jgyhgl;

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
import cn.rensaza.common.tag.dao.Column.DATATYPE;
import cn.rensaza.common.tag.dao.Column.VALUEFROM;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Filter.OPTYPE;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * role_id is filled with a UUID on insert. role_funtions holds a role's function list as one
 * string of up to 3072 characters (func_id separated by commas), and selectFunById matches one
 * whole func_id of it.
 */
@Table(tableName = "beacon_sec_role", sortName = "机构用户管理", database = "rensaza", check = false, 
	backup = false, checkTime = 30, description = "角色表",
primaryKey = @PrimaryKey(name = "beacon_sec_role_pk", columns = { "role_id" }), 
columns = {
	@Column(name = "role_id", description = "角色代码", dataType = DATATYPE.VARCHAR, length = 50, notNull = true, valueFrom = VALUEFROM.UUID),
	@Column(name = "role_name", description = "角色名称", dataType = DATATYPE.VARCHAR, length = 30, notNull = false),
	@Column(name = "role_type", description = "角色类型", dataType = DATATYPE.VARCHAR, length = 1, notNull = false),
	@Column(name = "role_funtions", description = "角色功能类表", dataType = DATATYPE.VARCHAR, length = 3072, notNull = false),
	@Column(name = "description", description = "描述", dataType = DATATYPE.VARCHAR, length = 255, notNull = false),
	@Column(name = "flag", description = "有效标志", dataType = DATATYPE.VARCHAR, length = 1, notNull = false),
})

public class BeaconSecRole extends BaseTable {
	private BeaconSecRole () {
		
	}
	// Handed unchanged to every SqlRowset, SqlSelect, SqlInsert, SqlDelete and SqlUpdate this
	// class returns.
	private DaoFunction thisMethod;
	
	// 转义字符串字面量中的反斜杠和单引号，null 原样返回
	private static String escapeSql(String value) {
		return StringUtils.replace(StringUtils.replace(value, "\\", "\\\\"), "'", "''");
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectJslb(TxnContext context){
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName)throws TxnException {
				String user_id = databus.getValue("user_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer buffer = new StringBuffer();
				StringBuffer buff = new StringBuffer();
				StringBuffer cntBuffer = new StringBuffer();
				buffer.append(" SELECT a.role_id,a.role_name,a.role_type,a.role_funtions,a.description,a.flag,b.user_id from beacon_sec_role a ");
				buff.append(" left join ( select role_id,user_id from beacon_sec_users_roles where user_id='"+escapeSql(user_id)+"') b on a.role_id = b.role_id ");

				
				stmt.addSqlStmt(buffer.toString()
					+ buff.toString());

				// The count query selects only role_id but reuses the same left join in buff, so
				// it counts the same rows as the main query.
				cntBuffer.append(" SELECT a.role_id from beacon_sec_role a ");
				// 计算记个数的附加操作语句
				String countSql = "select count(*) from (" + cntBuffer.toString() + buff.toString() + ") a";
				stmt.setCountStmt(countSql);

				return stmt;
			}
		};
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectGnlb(TxnContext context){
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName)throws TxnException {
				String user_id = databus.getValue("user_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer buffer = new StringBuffer();
				StringBuffer joinbuffer = new StringBuffer();
				
				buffer.append("select b.role_funtions from  beacon_sec_role b, ");
				joinbuffer.append("(select user_id,role_id from beacon_sec_users_roles a where a.user_id='"+escapeSql(user_id)+"')c where  b.role_id=c.role_id");
				
				stmt.addSqlStmt(buffer.toString()
					+ joinbuffer.toString());

				// 计算记个数的附加操作语句
				String countSql = "select count(*) from (" + buffer.toString() + joinbuffer.toString() + ") a";
				stmt.setCountStmt(countSql);

				return stmt;
			}
		};
	}
		
	// The role_id filter compares for equality with the primary key, so a given role_id matches at
	// most one row.
	@Rowset(columns = { "role_id", "role_name", "role_type", "role_funtions", "description", "flag" }, maxRecord = "10", description="多记录查询", 
			filter = { @Filter(columnName = "role_id", operator = OPTYPE.EQ) })
	public SqlRowset selectBeaconSecRoleList(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	@Select(columns = { "role_id", "role_name", "role_type", "role_funtions", "description", "flag" }, description="单记录查询", 
			filter = { @Filter(columnName = "role_id", operator = OPTYPE.EQ) })
	public SqlSelect selectOneBeaconSecRole(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}

	@Insert(columns = {"role_id", "role_name", "role_type", "role_funtions", "description", "flag" },
		description = "插入记录")
	public SqlInsert insertOneBeaconSecRole(TxnContext context) throws TxnException {
		return new SqlInsert(thisMethod, context);
	}
	
	@Delete(description = "删除记录", 
			filter = { @Filter(columnName = "role_id", operator = OPTYPE.EQ) })
	public SqlDelete deleteOneBeaconSecRole(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}
	
	// Rewrites every column except role_id, which stays the row key used by the filter.
	@Update(columns = {"role_name","role_type","role_funtions","description","flag"}, description = "修改记录", 
			filter = { @Filter(columnName = "role_id", operator = OPTYPE.EQ) })
	public SqlUpdate updateOneBeaconSecRole(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	
	// Writes only role_funtions, so a role's function list can be replaced without touching name,
	// type, description or flag; funcName gives this second @Update its own name.
	@Update(funcName = "updateOneBeaconSecRole for gn", columns = {"role_funtions" }, description = "修改功能", 
			filter = { @Filter(columnName = "role_id", operator = OPTYPE.EQ) })
	public SqlUpdate updateOneBeaconSecRoleForGn(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectOneBeaconSecRoleForCheck(TxnContext context){
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName)throws TxnException {
				SqlStatement stmt = new SqlStatement();				
				String roleType=databus.getValue("role_type");	
				StringBuffer buffer = new StringBuffer();
				buffer.append("select b.user_id as codevalue, b.user_name as codename FROM beacon_sec_role a,beacon_sec_user b,beacon_sec_users_roles c");
				buffer.append(" where b.flag='1' and a.role_id = c.role_id and b.user_id = c.user_id and a.role_type ='"+ escapeSql(roleType)+"'");

				
				stmt.addSqlStmt(buffer.toString());
				
				String countSql="select count(*) from ("+buffer.toString()+") a";
				stmt.setCountStmt(countSql);
				return stmt;
			}
		};
	}
	
	@SqlMethod("查询权限")
	public SqlRowset selectFunById(TxnContext context){
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName)throws TxnException {
				String userId = databus.getValue("userid");
				String funcId = databus.getValue("funcid");
				SqlStatement stmt = new SqlStatement();
				StringBuffer buffer = new StringBuffer();
				buffer.append(" SELECT c.role_funtions FROM beacon_sec_user a,beacon_sec_users_roles b,beacon_sec_role c WHERE a.user_id = '" + escapeSql(userId) + "' AND a.user_id = b.user_id AND c.role_id = b.role_id ");
				List<Object> params = new ArrayList<Object>();
				if(!StringUtils.isEmpty(funcId)) {
					// role_funtions is a comma separated list of func_id; only a whole entry equal
					// to funcid matches, so funcid 12 does not match a list that contains 123.
					buffer.append(" AND FIND_IN_SET(?, c.role_funtions) > 0");
					params.add(funcId);
				}				
				stmt.addSqlStmt(buffer.toString(), params);
				return stmt;
			}
		};
	}
}
