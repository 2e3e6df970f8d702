/*
 * Transaction handlers for the FyFdmx detail table, one per list, update, insert, single select
 * and delete. Each passes the context to an injected DAO operation and executes it against
 * inputNode, plus outputNode for queries.
 */
package cn.rensaza.eac.test.fy.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.fy.FyFdmx;

public class TxnFyFdmx {
	protected static final LOG log=LogFactory.getLogger(TxnFyFdmx.class.getName());
	/**
	 * Both node names must be set externally before a handler runs.
	 */
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;
	
	@InjectDAO
	private FyFdmx daoFyFdmx = null;

	/**
	 * Detail list query; its code TestFd0201 is the one TxnFyFd.detailTables names, so the master
	 * list handler can reach it when loading detail rows.
	 */
	public void txnTestFd0201(TxnContext context) throws TxnException {
		daoFyFdmx.selectFyFdmxList(context).execute(this.inputNode, this.outputNode);
	}

	public void txnTestFd0202(TxnContext context) throws TxnException {
		daoFyFdmx.updateOneFyFdmx(context).execute(this.inputNode);
	}

	public void txnTestFd0203(TxnContext context) throws TxnException {
		daoFyFdmx.insertOneFyFdmx(context).execute(this.inputNode);
	}

	public void txnTestFd0204(TxnContext context) throws TxnException {
		daoFyFdmx.selectOneFyFdmx(context).execute(this.inputNode, this.outputNode);
	}
	
	public void txnTestFd0205(TxnContext context) throws TxnException {
		daoFyFdmx.deleteOneFyFdmx(context).execute(this.inputNode);
	}	

}
