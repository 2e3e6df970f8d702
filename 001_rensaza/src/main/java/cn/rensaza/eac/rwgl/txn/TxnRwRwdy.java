/*
 * Handles task-definition (RwRwdy) requests: paged listing, single-record select, insert, update,
 * delete and status changes. When a definition's qidongzt status changes, updateBizpara copies it
 * as paravalue into a business parameter chosen by the definition id, but only for six fixed ids.
 * Deletion first updates linked WjWjdy records by task id, then removes the definition.
 */
package cn.rensaza.eac.rwgl.txn;

import cn.rensaza.app.para.dao.DaoBizpara;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.rwgl.RwRwdy;
import cn.rensaza.eac.dao.wjgl.WjWjdy;

/**
 * <p>类功能描述： 任务定义流程交易类
 */
public class TxnRwRwdy {
	protected final static LOG log = LogFactory
			.getLogger(TxnRwRwdy.class.getName());
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;
	@InjectDAO
	private RwRwdy daoRwRwdy = null;
	@InjectDAO
	private WjWjdy daoWjWjdy = null;
	@InjectDAO
	private DaoBizpara daoBizPara = null; 

	public void txn050000101(TxnContext txnContext) throws TxnException {
		daoRwRwdy.selectRwRwdyList(txnContext).execute(inputNode, outputNode);
		// Stores 15 as the page-row setting for the output list; txn0500101qx below runs the same
		// query and sets the same value.
		Attribute.setPageRow(txnContext, outputNode, 15);
	}
	
	public void txn0500101qx(TxnContext txnContext) throws TxnException {
		daoRwRwdy.selectRwRwdyList(txnContext).execute(inputNode, outputNode);
		Attribute.setPageRow(txnContext, outputNode, 15);
	}

	public void txn050000102(TxnContext txnContext) throws TxnException {
		String id = txnContext.getRecord(inputNode).getValue("rw_rwdy_id");
		String status = txnContext.getRecord(inputNode).getValue("qidongzt");
		// With an empty id nothing is written at all, neither the definition nor the parameter.
		if(!StringUtil.isEmpty(id)){
			daoRwRwdy.updateOneRwRwdy(txnContext).execute(inputNode);
			//同步修改预警自动执行状态 
			DataBus record = new DataBus();
			record.setValue("paravalue", status);
			updateBizpara(txnContext,id,record);
		
		}
		
	}
	
	public void txn050000103(TxnContext txnContext) throws TxnException {
		 daoRwRwdy.insertOneRwRwdy(txnContext).execute(inputNode);
		 // Also keeps the inserted input record under the name "record".
		 txnContext.setValue("record", txnContext.getRecord(inputNode));
	}

	public void txn050000104(TxnContext txnContext) throws TxnException {
		daoRwRwdy.selectOneRwRwdy(txnContext).execute(inputNode, outputNode);
		// The same output record is added under two names, record2 and record3.
		txnContext.addRecord("record2", txnContext.getRecord(outputNode));
		txnContext.addRecord("record3", txnContext.getRecord(outputNode));
	}
	public void txn050011104(TxnContext txnContext) throws TxnException {
		daoRwRwdy.selectOneRwRwdy(txnContext).execute(inputNode, outputNode);
		txnContext.addRecord("record2", txnContext.getRecord(outputNode));
		txnContext.addRecord("record3", txnContext.getRecord(outputNode));
	}
	public void txn050001104(TxnContext txnContext) throws TxnException {
		
		// The check reads the input node, but the update executes with the record held under
		// "record".
		if(!StringUtil.isEmpty(txnContext.getRecord(inputNode).getValue("rw_rwdy_id")))
			daoRwRwdy.updateOneRwRwdy(txnContext).execute("record");
	}

	public void txn050000105(TxnContext txnContext) throws TxnException {
		
		 // Linked WjWjdy rows are updated by task id before the definition row is deleted.
		 daoWjWjdy.updateWjdyByRWID(txnContext).execute(inputNode);
		 daoRwRwdy.deleteOneRwRwdy(txnContext).execute(inputNode);

	}
	
	public void txn050000107(TxnContext txnContext) throws TxnException {

		String id = txnContext.getRecord(inputNode).getValue("rw_rwdy_id");
		String[] array = new String[0];
		String status = txnContext.getRecord(inputNode).getValue("qidongzt");
		//同步修改预警自动执行状态 
		DataBus record = new DataBus();
		record.setValue("paravalue", status);
		if(!StringUtil.isEmpty(id)){
			// Only a comma after the first character selects the list branch. For example,
			// "051,091" splits into ["051","091"] for the parameter updates. After backslashes and
			// single quotes are doubled, it becomes 051','091, a quoted list for the bulk update.
			if(id.indexOf(",")>0){
				array = id.split(",");
				id = id.replace("\\", "\\\\").replace("'", "''").replaceAll(",", "','");
				txnContext.getRecord(inputNode).setValue("rw_rwdy_id", id);
				for(String arr : array){
					
					// The same DataBus is reused for every id, so paraname is overwritten on each
					// match. The split ids are used as they are, before any doubling.
					updateBizpara(txnContext,arr,record);
				}
			}else{
				updateBizpara(txnContext,id,record);
				txnContext.getRecord(inputNode).setValue("rw_rwdy_id", id.replace("\\", "\\\\").replace("'", "''"));
			}
			// One bulk update covers both branches, using the rewritten id value.
			daoRwRwdy.updateRwdyByRWID(txnContext).execute(inputNode);
		}
	}
	
	/**
	 * 案件定义更新预警状态
	 * 
	 * */
	
	public void updateBizpara(TxnContext txnContext,String id,DataBus record)throws TxnException{

		// Mutates the caller's record by adding paraname. Any id outside these six leaves the
		// business parameters untouched. Ids must match exactly, so "06" and "062" are separate
		// cases.
		if("051".equals(id)){
			record.setValue("paraname", "23.新案文件制备");
			daoBizPara.updateOneBizpara(txnContext).execute(record);
		}else if("091".equals(id)){
			record.setValue("paraname", "24.中间文件制备");
			daoBizPara.updateOneBizpara(txnContext).execute(record);
		}else if("062".equals(id)){
			record.setValue("paraname", "26.新案实体复核");
			daoBizPara.updateOneBizpara(txnContext).execute(record);
		}else if("082".equals(id)){
			record.setValue("paraname", "27.中间文件实体复核");
			daoBizPara.updateOneBizpara(txnContext).execute(record);
		}else if("06".equals(id)){
			record.setValue("paraname", "32.新案质检");
			daoBizPara.updateOneBizpara(txnContext).execute(record);
		}else if("08".equals(id)){
			record.setValue("paraname", "33.中间文件质检");
			daoBizPara.updateOneBizpara(txnContext).execute(record);
		}			
	}
	
	
	public void txn050000108(TxnContext txnContext) throws TxnException {
		
	}
	
	public void txn050000109(TxnContext txnContext) throws TxnException{
		Recordset rs = new Recordset();
		// Builds five fixed rows with rw_rwdy_id and params "0" to "4" and renwumc "mc0" to "mc4",
		// all sharing the same parentid and type.
		for(int i=0;i<5;i++){
			DataBus record = rs.addNewItem();
			record.setValue("parentid", "新申请");
			record.setValue("type", "1");
			record.setValue("rw_rwdy_id", i+"");
			record.setValue("params", i+"");
			record.setValue("renwumc", "mc"+i);
		}
		txnContext.addRecord(outputNode, rs);
	}
}
