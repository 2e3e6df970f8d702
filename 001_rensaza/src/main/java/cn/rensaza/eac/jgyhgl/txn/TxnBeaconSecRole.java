/*
 * Carries out system role transactions: listing and fetching roles, saving edited and new roles,
 * deleting a role together with its user-role links, saving a role's function grant, and listing
 * the functions of a role. Each method passes the context and the configured input and output node
 * names to one of three injected DAOs. The two save methods flatten the description text first.
 */
package cn.rensaza.eac.jgyhgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecFunction;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecRole;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUsersRoles;

/**
 * 对系统角色信息管理功能的接口
 */
 public class TxnBeaconSecRole {
	protected static final LOG log = LogFactory.getLogger(TxnBeaconSecRole.class.getName());
	public String inputNode = null;
	
	public String outputNode = null;
	
	public ParamValues param = null;
	
	@InjectDAO
	private BeaconSecRole daoBeaconSecRole = null;
	
	@InjectDAO
	private BeaconSecFunction daoBeaconSecFunction = null;
	
	@InjectDAO
	private BeaconSecUsersRoles daoBeaconSecUsersRoles = null;
	/**
	 * @说明 系统角色列表。
	 * @Param inputNode ：TxnContext
	 * @Returns listView
	 * @Throws TxnException. 异常信息。
	 */
	public void txn080000301(TxnContext context) throws TxnException{
		this.daoBeaconSecRole.selectBeaconSecRoleList(context).execute(this.inputNode,this.outputNode);
		
	}
	
	/**
	 * @说明 编辑后的保存（按主键）
	 * @Param inputNode : 修改后的的系统角色信息。
	 * @throws TxnException
	 */
	public void txn080000302(TxnContext context) throws TxnException{
		// Before the update, each run of tabs, line feeds and carriage returns in the description
		// becomes one space. For example, a, CR, LF, b is stored as "a b". The record is changed
		// in place, so the DAO receives the flattened value.
		DataBus record = context.getRecord(this.inputNode);
		String description=record.getValue("description");
		description=description.replaceAll("[\\t\\n\\r]+", " ");
		record.setValue("description", description);		
		this.daoBeaconSecRole.updateOneBeaconSecRole(context).execute(record);
	}
	
	/**
	 * @说明 新建角色。
	 * @Param inputNode : 新建的系统角色信息。
	 * @throws TxnException
	 */
	public void txn080000303(TxnContext context) throws TxnException{
		// Applies the same description flattening as the edit save, before the insert.
		DataBus record = context.getRecord(this.inputNode);
		String description=record.getValue("description");
		description=description.replaceAll("[\\t\\n\\r]+", " ");
		record.setValue("description", description);
		this.daoBeaconSecRole.insertOneBeaconSecRole(context).execute(record);
	}
	/**
	 * @说明 查询某个系统角色信息。
	 * @Param inputNode ：TxnContext
	 * @Returns listView
	 * @Throws TxnException
	 */
	public void txn080000304(TxnContext context) throws TxnException{
		this.daoBeaconSecRole.selectOneBeaconSecRole(context).execute(this.inputNode,this.outputNode);
	}
	
	/**
	 * @说明 删除某个角色，同时对中间表（用户角色中间表）中的记录也要删除
	 * @Param inputNode : 角色信息
	 */
	public void txn080000305(TxnContext context) throws TxnException{
		// User-role links are deleted before the role itself, so no link rows remain that point at
		// the deleted role.
		this.daoBeaconSecUsersRoles.deleteOneBeaconSecUsersRolesForRoleid(context).execute(this.inputNode);//先删除中间表中的记录后再删除主载体的记录
		this.daoBeaconSecRole.deleteOneBeaconSecRole(context).execute(this.inputNode);
	}
	
	/**
	 * @说明 功能授权。
	 */
	public void txn080000306(TxnContext context) throws TxnException{
		// The function grant is saved by a role DAO update, keyed by the input node.
		this.daoBeaconSecRole.updateOneBeaconSecRoleForGn(context).execute(this.inputNode);
	}
	
	/**
	 * @说明 获取某角色下的功能，返回结果集。
	 * @Param inputNode : ROLE_ID 信息。
	 * @Params outputNode： 返回角色-功能的结果集。
	 */
	public void txn080000307(TxnContext context) throws TxnException{
		// The function list comes from the function DAO, not the role DAO, using the role key in
		// the input node.
		this.daoBeaconSecFunction.selectBeaconSecFunctionList(context).loadRows(-1).execute(this.inputNode,this.outputNode);
	}
}
