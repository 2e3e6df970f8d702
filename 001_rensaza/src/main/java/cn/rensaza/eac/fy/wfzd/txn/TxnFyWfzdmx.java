/*
 * Exposes single-call transactions over fy_wfzdmx detail rows: list, update, insert, load and
 * delete. Each method hands the node names straight to one FyWfzdmx DAO call with no checks or
 * defaults, so ids and the header link must already be in the input node.
 */
package cn.rensaza.eac.fy.wfzd.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.fy.FyWfzdmx;

public class TxnFyWfzdmx {
	protected static final LOG log = LogFactory.getLogger(TxnFyWfzdmx.class.getName());
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;

	@InjectDAO
	private FyWfzdmx daoFyWfzdmx = null;

	/**
	 * 方法名称：txn030000811 查询对帐明细表列表
	 */
	public void txn030000811(TxnContext context) throws TxnException {
		daoFyWfzdmx.selectFyWfzdmxList(context).execute(inputNode, outputNode);
	}

	/**
	 * 方法名称：txn030000812 修改一笔对帐表明细
	 */
	public void txn030000812(TxnContext context) throws TxnException {
		daoFyWfzdmx.updateOneFyWfzdmx(context).execute(inputNode);
	}

	/**
	 * 方法名称：txn030000813 新增一笔对帐表明细
	 */
	public void txn030000813(TxnContext context) throws TxnException {
		daoFyWfzdmx.insertOneFyWfzdmx(context).execute(inputNode);
	}

	/**
	 * 方法名称：txn030000814 获取对帐表明细
	 */
	public void txn030000814(TxnContext context) throws TxnException {
		daoFyWfzdmx.selectOneFyWfzdmx(context).execute(inputNode, outputNode);
	}

	/**
	 * 方法名称：txn030000815 删除一笔对帐表明细
	 */
	public void txn030000815(TxnContext context) throws TxnException {
		daoFyWfzdmx.deleteOneFyWfzdmx(context).execute(inputNode);
	}
}
