/*
 * Transaction handlers for case validity rows. Queries go to the validity DAO, or, for
 * txn020000506, to the case-info DAO. Each insert, update and delete of a validity row is followed
 * by updateAjxxbForYXQR on the case-info DAO with the same inputNode, so the case row is refreshed
 * after every change to its validity rows.
 */
package cn.rensaza.eac.ajgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjYxq;

/**
 * 案件有效期交易处理类
 */
public class TxnAjYxq {
	
	protected static final LOG log = LogFactory.getLogger(TxnAjYxq.class.getName());
	
	/**
	 * Context node name passed as input to every DAO call, including the case-info refresh that
	 * follows each write.
	 */
	public String inputNode = null;
	 
	/**
	 * Context node name that the query handlers have the DAO fill with results.
	 */
	public String outputNode = null;
	
	public ParamValues param = null;
	
	@InjectDAO
	private AjYxq daoAjYxq = null;
	
	/**
	 * Case-info DAO, used for the refresh after each validity write and for the earliest-date
	 * query.
	 */
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;

	/**
	 * 功能描述：查询案件有效期表列表详情
	 */
	public void txn020000501(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjYxq.selectAjYxqList(context).execute(inputNode, outputNode);
		//====================SQL处理结束=====================

	}

	/**
	 * 功能描述：修改案件有效期表
	 */
	public void txn020000502(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjYxq.updateOneAjYxq(context).execute(inputNode);
		// The same follow-up runs after the validity write in insert, update and delete alike. Any
		// new handler that changes validity rows needs it too, or the case row falls out of step.
		daoAjAjxxb.updateAjxxbForYXQR(context).execute(inputNode);
		//====================SQL处理结束=====================

	}

	/**
	 * 功能描述：增加案件有效期表
	 */
	public void txn020000503(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjYxq.insertOneAjYxq(context).execute(inputNode);
		daoAjAjxxb.updateAjxxbForYXQR(context).execute(inputNode);
		//====================SQL处理结束=====================

	}

	/**
	 * 功能描述：查询案件有效期表详情
	 */
	public void txn020000504(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjYxq.selectOneAjYxq(context).execute(inputNode, outputNode);
		//====================SQL处理结束=====================

	}

	/**
	 * 功能描述：删除案件有效期表
	 */
	public void txn020000505(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjYxq.deleteOneAjYxq(context).execute(inputNode);
		daoAjAjxxb.updateAjxxbForYXQR(context).execute(inputNode);
		//====================SQL处理结束=====================

	}
	/**
	 * 功能描述：查询有效期承诺时间
	 */
	public void txn020000506(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjAjxxb.selectAjAjxxbForzuizaoyxqr(context).execute(inputNode, outputNode);
		//====================SQL处理结束=====================

	}
}
