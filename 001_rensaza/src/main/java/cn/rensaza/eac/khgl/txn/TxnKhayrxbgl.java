/*
 * Agent records for clients are managed here: list and detail queries, batch save, validity
 * toggling, and checks for linked users, cases and clients. The batch save reads rows from the
 * "record" recordset, checks that a given user_id is not already linked to an agent, and then
 * inserts or updates each row. Each save also writes an operation-history row holding the record
 * as XML before and after the change. inputNode, outputNode and log are inherited from TxnService.
 */
package cn.rensaza.eac.khgl.txn;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.common.web.tag.frame.formtemplate.util.StringUtils;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.dao.khgl.KhAyrxxb;
import cn.rensaza.eac.dao.khgl.Khjbxxb;
import cn.rensaza.eac.history.dao.OperateHistory;

import java.util.Iterator;

public class TxnKhayrxbgl extends TxnService
{
	
	@InjectDAO
	private KhAyrxxb daoKhAyrxxb = null;
	
	@InjectDAO
	private Khjbxxb daoKhjbxxb = null;
	
	@InjectDAO
	private OperateHistory daoOperateHistory = null;
	
	/**
	 * Left empty, so no preparation is done here before the handlers.
	 */
	@Override
	protected void prepare(TxnContext context) throws TxnException
	{
		
	}
	
	
	/**
	 * 代理人信息管理根据条件查询
	 */
	public void txn090909(TxnContext context) throws TxnException{
		// The list goes to the fixed node "ccc"; the "anjuanhao" value from "select-key" is only
		// logged.
		daoKhAyrxxb.selectKhAyrxxbList(context).execute(inputNode, "ccc");	
		
		String mm = context.getRecord("select-key").getValue("anjuanhao");
		log.debug(mm);
	}
	
	/**
	 * 代理人信息管理根据条件查询
	 */
	public void txn01b000100(TxnContext context) throws TxnException 
	{
		daoKhAyrxxb.selectKhAyrxxbList(context).execute(inputNode, outputNode);		
	}
	
	
	/**
	 * 代理人信息管理新增/修改
	 */
	public void txn01b000101(TxnContext context) throws TxnException 
	{
		Recordset rs = context.getRecordset("record"); 
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) 
		{
			//验证机构用户是否被关联
			DataBus db=null;
			DataBus operate=null;
			db = (DataBus) iterator.next();
			String tabID = db.getValue("kh_ayrxxb_id");
			// When a user_id is supplied, any agent row already linked to that user aborts the
			// save by throwing.
			if (StringUtils.isNotEmpty(db.getValue("user_id")))
			{
				daoKhAyrxxb.selectAyrwithUser(context).execute(db, "ayrxx");
				if (StringUtils.isNotEmpty(context.getRecord("ayrxx").getValue("kh_ayrxxb_id")))
					throw new TxnErrorException("","该机构用户已被关联，请重新选择！");
			}
			// A null or empty id marks a new row. New agents start with youxiaobj "01", the value
			// the enable handler sets; the disable handler sets "02".
			if (null== tabID || tabID.equals("")) 
			{
				//增加有效标志
				db.setValue("youxiaobj", "01");
				daoKhAyrxxb.insertOneKhAyrxxb(context).execute(db);
				
				//产生修改历史
				operate=new DataBus();
				operate.setValue("module_name", "ayr");
				// The id is read from db after the insert call, so the history row gets whatever
				// id the record holds at that point.
				operate.setValue("info_id", db.getValue("kh_ayrxxb_id"));
				operate.setValue("kehubh", "");
				operate.setValue("kehuxm", db.getValue("xingming"));
				operate.setValue("info_content_before", "");
				operate.setValue("info_content_after", db.toXmlString());
				operate.setValue("info_type", "add");
				operate.setValue("modify_user", UserService.getUserCode(context));
				operate.setValue("modify_time", DateUtil.currentDateTime());
				daoOperateHistory.insertOneOperateHistory(context).execute(operate);
			
			}else{
				// The current row is loaded into "selectNode" before the update, so
				// info_content_before captures the stored state; running the update first would
				// record the new values as the old ones.
				daoKhAyrxxb.selectOneKhAyrxxb(context).execute(db, "selectNode");
				daoKhAyrxxb.updateOneKhAyrxxb(context).execute(db); 
				
				//产生修改历史
				operate=new DataBus();
				operate.setValue("module_name", "ayr");
				operate.setValue("info_id", db.getValue("kh_ayrxxb_id"));
				operate.setValue("kehubh", "");
				operate.setValue("kehuxm", db.getValue("xingming"));
				operate.setValue("info_content_before", context.getRecord("selectNode").toXmlString());
				operate.setValue("info_content_after", db.toXmlString());
				operate.setValue("info_type", "update");
				operate.setValue("modify_user", UserService.getUserCode(context));
				operate.setValue("modify_time", DateUtil.currentDateTime());
				daoOperateHistory.insertOneOperateHistory(context).execute(operate);
				
			}

		}
		//移除输出节点
		context.remove(outputNode);
		
	}
	
	/**
	 * 验证机构用户是否被关联
	 */
	public void txn01bc00105(TxnContext context) throws TxnException
	{
		// "exist" is set to "true" when an agent is already linked to this user and "false" when
		// none is. It is left untouched when user_id is empty.
		if (StringUtils.isNotEmpty(context.getRecord(inputNode).getValue("user_id")))//登陆名不为空时，对关联关系做检查
		{
			daoKhAyrxxb.selectAyrwithUser(context).execute(inputNode, "ayrxx");
			if (StringUtils.isEmpty(context.getRecord("ayrxx").getValue("kh_ayrxxb_id")))
				context.getRecord("record").setValue("exist", "false");
			else 
				context.getRecord("record").setValue("exist", "true");
		}
		
	}
	
	
	/**
	 * 查询选中代理人信息的详细信息
	 */
	public void txn01b000102(TxnContext context) throws TxnException 
	{
		daoKhAyrxxb.selectOneKhAyrxxb(context).execute(inputNode, outputNode);		
	}
	
	/**
	 * 在新增或修改客户信息窗口查询代理人信息的详细信息
	 */
	public void txn01b000107(TxnContext context) throws TxnException 
	{
		daoKhAyrxxb.selectOneKhAyrxxb(context).execute(inputNode, outputNode);		
	}

	
	/**
	 * 代理人信息管理删除
	 */
	public void txn01b000103(TxnContext context) throws TxnException 
	{
		daoKhAyrxxb.deleteOneKhAyrxxb(context).execute(inputNode);		
	}
	
	/**
	 * 查询选中代理人信息设置为无效
	 */
	public void txn01b000104(TxnContext context) throws TxnException 
	{
		// Each selected row is marked "02" and updated on its own.
		Recordset rs = context.getRecordset(inputNode); 
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) 
		{
			DataBus db = (DataBus) iterator.next();
			db.setValue("youxiaobj", "02");
			daoKhAyrxxb.updateOneKhAyrxxb(context).execute(db); 		
		}
	}
	
	/**
	 * 查询选中代理人信息设置为有效
	 */
	public void txn01b000105(TxnContext context) throws TxnException 
	{
		// Each selected row is marked "01" and updated on its own.
		Recordset rs = context.getRecordset(inputNode); 
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) 
		{
			DataBus db = (DataBus) iterator.next();
			db.setValue("youxiaobj", "01");
			daoKhAyrxxb.updateOneKhAyrxxb(context).execute(db); 		
		}
	}
	
	
	/**
	 * 根据案管ID查询案件集合
	 * @param context
	 * @throws TxnException
	 */
	public void txn01b000106(TxnContext context) throws TxnException
	{
		// Both lookups use the same inputNode. Each flag becomes the string "true" when its
		// recordset has at least one row and stays "false" otherwise.
		daoKhAyrxxb.queryAjForAYR(context).execute(inputNode, "ajnum");
		Recordset ajnumrs = context.getRecordset("ajnum");
		//案件数量判断
		String Ajflag = "false";
		if(!ajnumrs.isEmpty()){
			Ajflag = "true";
		}
		//客户数量判断
		daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "test");
		Recordset khrs = context.getRecordset("test");
		String Khflag = "false";
		if(!khrs.isEmpty()){
			Khflag = "true";
		}
		context.getRecord(outputNode).setValue("Ajflag", Ajflag);
		context.getRecord(outputNode).setValue("Khflag", Khflag);
	}
	
}
