/*
 * Client-view transactions: court lookup, the client's related legal persons, and a per-case note
 * that is read or saved. Each handler passes inputNode to a DAO and writes to outputNode or to
 * "record". The note save chooses insert or update by whether the record already carries its key
 * bz_pk.
 */
package cn.rensaza.eac.khgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.dao.fy.FyZd;
import cn.rensaza.eac.dao.khgl.KhKhxgxxb;
import cn.rensaza.eac.dao.khgl.KhckBeizhu;

import org.apache.commons.lang.StringUtils;

/**
 * 客户查看
 */
public class TxnKhck extends TxnService 
{
	protected static final LOG log = LogFactory.getLogger(TxnKhck.class
			.getName());

	public String inputNode = null;

	public String outputNode = null;

	public ParamValues param = null;

	@InjectDAO
	private FyZd daoFyZd = null;
	
	@InjectDAO
	private KhKhxgxxb daoKHxg = null;
	
	@InjectDAO
	private KhckBeizhu daoKhck = null;




	/**
	 * 查询法院信息
	 */
	public void txn070000701(TxnContext context) throws TxnException 
	{
		daoFyZd.selectKhck(context).execute(inputNode, outputNode);
	}

	/**
	 * 查询案管信息（客户相关法律人）
	 */
	public void txn070000702(TxnContext context) throws TxnException 
	{
		daoKHxg.selectKhKhxgxxblxrList(context).execute(inputNode, outputNode);
	}

	/**
	 * 客户查看获取备注，无记录时带入案件ID和法院ID
	 */
	public void txn070000703(TxnContext context) throws TxnException 
	{
		// If no note exists, the case id and court id are copied from the input into "record", so
		// a later save of that record carries both keys.
		daoKhck.selectOneKhckBeizhuById(context).execute(inputNode, "record");		
		if(context.getRecord("record")==null||context.getRecord("record").isEmpty()){
			context.getRecord("record").setValue("aj_ajxxb_id",context.getRecord(inputNode).getValue("aj_ajxxb_id"));
			context.getRecord("record").setValue("fy_zd_id",context.getRecord(inputNode).getValue("fy_zd_id"));
		}
	}

	/**
	 * 客户查看新增&编辑备注
	 */
	public void txn070000704(TxnContext context) throws TxnException 
	{
		DataBus record = context.getRecord(outputNode);
		//判断有无记录(bz_pk)
		if(StringUtils.isEmpty(record.getValue("bz_pk"))){
			daoKhck.insertOneKhckBeizhu(context).execute(record);
		}else{
			daoKhck.updateOneKhckBeizhu(context).execute(record);
		}
	}

}
