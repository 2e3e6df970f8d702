/*
 * Transaction handlers for the FyFd table, each delegating to one injected DAO operation that
 * reads the record named by inputNode and, for queries, writes to outputNode. The list handler
 * also loads detail rows for the selected record through ActionUtil.loadDetailTable, using the
 * detailTables mapping. Insert forces a fixed state value before writing.
 */
package cn.rensaza.eac.test.fy.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.ContextUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.iface.ActionUtil;
import cn.rensaza.eac.dao.fy.FyFd;

public class TxnFyFd {
	protected static final LOG log=LogFactory.getLogger(TxnFyFd.class.getName());
	/**
	 * Context node names read by every handler; they are public and not set in this class, so they
	 * must be assigned before any handler runs, or the DAO calls receive null.
	 */
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;
	
	@InjectDAO
	private FyFd daoFyFd = null;

	/**
	 * Pairs the detail table "fy_fdmx" with "TestFd0201", which matches TxnFyFdmx.txnTestFd0201,
	 * and is followed by a pair of nulls.
	 */
	private static final String[][] detailTables ={{"fy_fdmx","TestFd0201"},{null,null}};	
	
	public void txnTestFd0101(TxnContext context) throws TxnException {
		daoFyFd.selectFyFdList(context).execute(this.inputNode, this.outputNode);
		// Detail rows are loaded only when the request is not a print page.
		if (!context.getConttrolData().isPrintPage()) {
			try {
				DataBus db = ContextUtil.getSelectedRecord(context,
						this.outputNode);
				ActionUtil.loadDetailTable(daoFyFd, detailTables, db, context,this.inputNode);
			} catch (Exception e) {
				log.warn("加载明细数据时错误");
			}
		}
	}

	public void txnTestFd0102(TxnContext context) throws TxnException {
		daoFyFd.updateOneFyFd(context).execute(this.inputNode);
	}

	public void txnTestFd0103(TxnContext context) throws TxnException {
		DataBus db = context.getRecord(this.inputNode);
		// Overwrites any incoming state with "01", so every inserted record starts in that state.
		db.setValue("state", "01");
		daoFyFd.insertOneFyFd(context).execute(this.inputNode);
	}

	public void txnTestFd0104(TxnContext context) throws TxnException {
		daoFyFd.selectOneFyFd(context).execute(this.inputNode, this.outputNode);
	}
	
	public void txnTestFd0105(TxnContext context) throws TxnException {
		daoFyFd.deleteOneFyFd(context).execute(this.inputNode);
	}	

}
