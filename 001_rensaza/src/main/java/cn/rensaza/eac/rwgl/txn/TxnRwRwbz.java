/*
 * Request handlers over RwRwbz records: list, update, insert, select-or-insert and delete. Each
 * reads the record at inputNode and writes any result to outputNode; both node names and the
 * injected DAO are set on the instance before a handler runs.
 */
package cn.rensaza.eac.rwgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.Xtbeizhuxx;
import cn.rensaza.eac.dao.rwgl.RwRwbz;

public class TxnRwRwbz {
	protected final static LOG log = LogFactory.getLogger(TxnRwRwbz.class.getName());
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;
	@InjectDAO
private RwRwbz daoRwRwbz = null;

public void txn050001201(TxnContext txnContext) throws TxnException{ 
	daoRwRwbz.selectRwRwbzList(txnContext).execute(inputNode, outputNode);
	
}

public void txn050001202(TxnContext txnContext) throws TxnException{ 
	// The update runs first. The values passed to Xtbeizhuxx.insertBz are then read from the same
	// input record, with the task name wrapped in a 【任务名称：…】 label.
	daoRwRwbz.updateOneRwRwbz(txnContext).execute(inputNode);
	String id = txnContext.getRecord(inputNode).getValue("aj_ajxxb_id");
	String neirong = txnContext.getRecord(inputNode).getValue("neirong");
	String renwumc = txnContext.getRecord(inputNode).getValue("renwumc");
	Xtbeizhuxx.insertBz(txnContext, id,txnContext.getRecord(inputNode).getValue("rw_rwsl_id") ,Xtbeizhuxx.BZ_RWJK ,neirong,"【任务名称："+renwumc+"】" ,"");
}
public void txn050001203(TxnContext txnContext) throws TxnException{ 
	daoRwRwbz.insertOneRwRwbz(txnContext).execute(inputNode);
	
}
public void txn050001204(TxnContext txnContext) throws TxnException{
	try{
		// Any exception from the select, including TxnException, is caught and dropped, and the
		// input record is inserted instead, so only an insert failure reaches the caller.
		daoRwRwbz.selectOneRwRwbz(txnContext).execute(inputNode, outputNode);
	}catch(Exception e){
		daoRwRwbz.insertOneRwRwbz(txnContext).execute(inputNode);
	}
	
}
public void txn050001205(TxnContext txnContext) throws TxnException{
	daoRwRwbz.deleteOneRwRwbz(txnContext).execute(inputNode);
}
}
