/*
 * Maps the beacon_sec_users_roles link table, whose declared key (role_id, user_id) lets each user
 * hold a given role once. Rows are read by user_id, inserted one pair at a time, and deleted in
 * bulk either for one user or for one role.
 */
package cn.rensaza.eac.dao.jgyhgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlDelete;
import cn.rensaza.common.dao.method.SqlInsert;
import cn.rensaza.common.dao.method.SqlRowset;
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Column.DATATYPE;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Filter.OPTYPE;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Table;

@Table(tableName = "beacon_sec_users_roles", sortName = "机构用户管理", database = "rensaza", check = false, 
	backup = false, checkTime = 30, description = "用户授权",
primaryKey = @PrimaryKey(name = "primary", columns = { "role_id", "user_id" }), 
columns = {
	@Column(name = "role_id", description = "角色代码", dataType = DATATYPE.VARCHAR, length = 50, notNull = true),
	@Column(name = "user_id", description = "用户代码", dataType = DATATYPE.VARCHAR, length = 1024, notNull = true),
})
public class BeaconSecUsersRoles extends BaseTable {
	private BeaconSecUsersRoles () {
		
	}
	private DaoFunction thisMethod;
		
	// Returns only role_id for every row of the given user_id, which gives the roles that user
	// holds.
	@Rowset(columns = { "role_id" }, maxRecord = "10", description="多记录查询", 
			filter = { @Filter(columnName = "user_id", operator = OPTYPE.EQ) })
	public SqlRowset selectBeaconSecUsersRolesList(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	// Both key columns are written, so inserting a pair that already exists collides with the
	// declared primary key.
	@Insert(columns = {"role_id","user_id" },
		description = "插入记录")
	public SqlInsert insertOneBeaconSecUsersRoles(TxnContext context) throws TxnException {
		return new SqlInsert(thisMethod, context);
	}
	
	// Despite the name, removes every role link of the given user_id, not a single row.
	@Delete(description = "删除记录", 
			filter = { @Filter(columnName = "user_id", operator = OPTYPE.EQ) })
	public SqlDelete deleteOneBeaconSecUsersRoles(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}
	
	// Removes every user's link to the given role_id, so no link row is left pointing at that
	// role.
	@Delete(description = "删除记录", 
			filter = { @Filter(columnName = "role_id", operator = OPTYPE.EQ) })
	public SqlDelete deleteOneBeaconSecUsersRolesForRoleid(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}
}
