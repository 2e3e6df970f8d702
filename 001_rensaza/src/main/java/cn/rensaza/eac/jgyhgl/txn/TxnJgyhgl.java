/*
 * Handlers for organization and organization-user transactions, each reading request values from
 * the context record named by inputNode and passing them to one of two injected DAOs. List,
 * single-record and user queries write their results to outputNode or to the fixed record names
 * "record_yh" and "record". Saving an organization and adding or removing a user duty read a flag
 * or an old/new code pair to decide which DAO statements run and in what order. Assigning users to
 * an organization splits a comma-separated id list into one update per user.
 */
package cn.rensaza.eac.jgyhgl.txn;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.web.tag.frame.formtemplate.util.StringUtils;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecOrganization;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUser;

public class TxnJgyhgl 
{
	protected static final LOG log = LogFactory.getLogger(TxnJgyhgl.class.getName());

	/**
	 * Name of the context record the handlers read request values from; outputNode names where
	 * query results go, though some handlers write to fixed record names instead.
	 */
	public String inputNode = null;

	public String outputNode = null;
	
	public ParamValues param = null;
	
	@InjectDAO
	private BeaconSecOrganization daoBeaconSecOrganization = null;
	
	@InjectDAO
	private BeaconSecUser daoBeaconSecUser = null;
	

	/*
	 * 查询所有机构信息
	 */
	public void txn080000101(TxnContext context) throws TxnException 
	{
		daoBeaconSecOrganization.selectBeaconSecOrganizationList(context).loadRows(-1).execute(inputNode, outputNode);
	}
	
	/**
	 * 增加或修改机构信息
	 */
	public void txn080000103(TxnContext context) throws TxnException 
	{
		// Only the exact value "flag_mod" in the oper field selects an update; any other value,
		// including a missing one, inserts a new organization.
		if ("flag_mod".equals(context.getRecord(inputNode).getValue("oper")))
			daoBeaconSecOrganization.updateOneBeaconSecOrganization(context).execute(inputNode);
		else
			daoBeaconSecOrganization.insertOneBeaconSecOrganization(context).execute(inputNode);	
	}
	
	/**
	 * 查询选中机构信息
	 */
	public void txn080000102(TxnContext context) throws TxnException 
	{
		daoBeaconSecOrganization.selectOneBeaconSecOrganization(context).execute(inputNode, outputNode);
	}
	
	/**
	 * 根据机构查询用户信息
	 */
	public void txn080000104(TxnContext context) throws TxnException 
	{
		// Results land in the fixed record "record_yh" rather than outputNode.
		daoBeaconSecUser.selectBeaconSecUserListinJgmc(context).execute(inputNode, "record_yh");
	}
	
	/**
	 * 删除数据库中的记录
	 */
	public void txn080000105(TxnContext context) throws TxnException 
	{
		daoBeaconSecOrganization.deleteOneBeaconSecOrganization(context).execute(inputNode);
	}
	
	/**
	 * 查询用户指定机构职务
	 */
	public void txn080000106(TxnContext context) throws TxnException 
	{
		daoBeaconSecUser.selectJgyhZwlist(context).execute(inputNode, "record");
	}
	
	/**
	 * 添加机构用户职务
	 */
	public void txn080000107(TxnContext context) throws TxnException 
	{
		//选中机构用户
		DataBus db = context.getRecord("record");
		//要增加的职务编码
		String nowcode = db.getValue("codevalue");
		String oldcode = db.getValue("codevalue_old");
	
		log.debug("=======>db:"+db);
		// When the code is unchanged, the duplicate check is skipped and the method goes straight
		// to the insert. When it changed, any existing duty row matching the record aborts the
		// save. With a non-empty old code, the user type is updated and the old duty row deleted
		// before the new one is inserted, so the net effect is a rename; an empty old code makes
		// it a plain add.
		if(!nowcode.equals(oldcode)){
			daoBeaconSecUser.selectJgyhZwlist(context).execute(db, "zwxx");
			Recordset rs = context.getRecordset("zwxx");
			log.debug("========>rs:"+rs);
			if(rs!=null&&rs.size()>0){
				throw new TxnErrorException("保存失败","职务代码重复");
			}else{
				if(StringUtils.isNotEmpty(oldcode)){
					daoBeaconSecUser.updateOneBeaconSecUserType(context).execute(db);
					daoBeaconSecUser.deleteJgyhZwRecord(context).execute(db);
				}
			}
		}
		// Reached on every path that does not throw.
		daoBeaconSecUser.insertJgyhZwRecord(context).execute(db);
	}
	
	/**
	 * 删除用户指定机构职务
	 */
	public void txn080000108(TxnContext context) throws TxnException
	{
         DataBus db = context.getRecord("record");
         // The old code is copied into user_type so the user query finds users still holding this
         // duty; any match blocks the delete.
         db.setValue("user_type", db.getValue("codevalue_old"));
         daoBeaconSecUser.selectBeaconSecUserList(context).execute(db, "userlist");
         Recordset rs = context.getRecordset("userlist");
         log.debug("========>rs:"+rs);
			if(rs!=null&&rs.size()>0){
				throw new TxnErrorException("删除失败","该职务已在机构用户中使用");
			}
		daoBeaconSecUser.deleteJgyhZwRecord(context).execute(db);
	}
	
	/**
	 * 指定机构用户
	 */
	public void txn080000199(TxnContext context) throws TxnException
	{
		// user_id holds comma-separated ids, e.g. "u1,u2" gives two updates, each with a fresh
		// DataBus carrying only that user_id and the shared org_id; an empty string updates
		// nothing.
		String userIDs=context.getRecord("record").getValue("user_id");
		String OrgID=context.getRecord("record").getValue("org_id");
		
		if(userIDs.length()>0)
		{
			String[] user_ids=userIDs.split(",");
			for(String user_id:user_ids)
			{
				DataBus dbuser=new DataBus();
				dbuser.setValue("user_id", user_id);
				dbuser.setValue("org_id", OrgID);
				
				daoBeaconSecUser.updateOneBeaconSecUserForOrgID(context).execute(dbuser);
				
			}
		}
	}

}
