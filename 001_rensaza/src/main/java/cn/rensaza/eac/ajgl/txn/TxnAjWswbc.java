/*
 * Transaction handlers for case document supplement rows. Each one forwards the context to a
 * single DAO call that reads from inputNode and, for queries, writes its results to outputNode.
 * One extra handler runs a list query on a separate configuration DAO rather than on the
 * supplement DAO.
 */
package cn.rensaza.eac.ajgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.ajgl.AjWswbc;
import cn.rensaza.eac.dao.zpt.ZptSjwhWswbcdwpzb;

/**
 * 案件文书补齐交易处理类
 */
public class TxnAjWswbc {
	
	protected static final LOG log = LogFactory.getLogger(TxnAjWswbc.class.getName());
	
	/**
	 * Context node name passed as input to every DAO call in this class.
	 */
	public String inputNode = null;
	 
	/**
	 * Context node name that the query handlers have the DAO fill with results.
	 */
	public String outputNode = null;
	
	public ParamValues param = null;
	
	/**
	 * DAO behind the list, single-row query, insert, update and delete handlers.
	 */
	@InjectDAO
	private AjWswbc daoAjWswbc = null;
	
	/**
	 * DAO used only by txn020000999 for its list query.
	 */
	@InjectDAO
	private ZptSjwhWswbcdwpzb daoZptSjwhWswbcdwpzb = null;

	
	//文书补齐默认查询语句
	public void txn020000999(TxnContext context)throws TxnException{
		//====================SQL执行======================
		daoZptSjwhWswbcdwpzb.selectZpt_sjwh_wswbcdwpzbList(context).execute(inputNode, outputNode);
		//====================SQL处理结束=====================
	}

	
	
	/**
	 * 功能描述：查询案件文书补齐表列表详情
	 */
	public void txn020000601(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjWswbc.selectAjWswbcList(context).execute(inputNode, outputNode);
		//====================SQL处理结束=====================

	}

	/**
	 * 功能描述：修改案件文书补齐表
	 */
	public void txn020000602(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjWswbc.updateOneAjWswbc(context).execute(inputNode);
		//====================SQL处理结束=====================

	}

	/**
	 * 功能描述：增加案件文书补齐表
	 */
	public void txn020000603(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjWswbc.insertOneAjWswbc(context).execute(inputNode);
		//====================SQL处理结束=====================

	}

	/**
	 * 功能描述：查询案件文书补齐表详情
	 */
	public void txn020000604(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjWswbc.selectOneAjWswbc(context).execute(inputNode, outputNode);
		//====================SQL处理结束=====================

	}

	/**
	 * 功能描述：删除案件文书补齐表
	 */
	public void txn020000605(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjWswbc.deleteOneAjWswbc(context).execute(inputNode);
		//====================SQL处理结束=====================

	}

}
