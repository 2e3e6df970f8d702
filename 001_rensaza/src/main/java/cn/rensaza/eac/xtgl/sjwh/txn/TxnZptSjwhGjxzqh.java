/*
 * Offers list, update, insert, single-record lookup and delete for the 国家行政区划表. Each method
 * forwards the context and the inherited inputNode/outputNode names to one method of the injected
 * ZptSjwhGjxzqh DAO.
 */
package cn.rensaza.eac.xtgl.sjwh.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.dao.zpt.ZptSjwhGjxzqh;

public class TxnZptSjwhGjxzqh extends TxnService {

	@InjectDAO
	private ZptSjwhGjxzqh daoZptSjwhGjxzqh;

	/**
	 * 信息管理>数据维护——国家行政区划表——查询
	 * @param context
	 * @throws TxnException
	 */
	public void txn9910a1201(TxnContext context) throws TxnException {
		daoZptSjwhGjxzqh.selectZptSjwhGjxzqhList(context).execute(this.inputNode, this.outputNode);
		// After the list query the fixed recordset record gets 20 rows per page, independent of
		// outputNode.
		Attribute.setPageRow(context,"record",20);
	}
	/**
	 * 信息管理>数据维护——国家行政区划表————修改
	 * @param context
	 * @throws TxnException
	 */
	public void txn9910a1202(TxnContext context) throws TxnException {
		daoZptSjwhGjxzqh.updateOneZptSjwhGjxzqh(context).execute(this.inputNode);
	}
	/**
	 * 信息管理>数据维护——国家行政区划表——新增
	 * @param context
	 * @throws TxnException
	 */
	public void txn9910a1203(TxnContext context) throws TxnException {
		daoZptSjwhGjxzqh.insertOneZptSjwhGjxzqh(context).execute(this.inputNode);
	}
	/**
	 * 信息管理>数据维护——国家行政区划表——单条详情
	 * @param context
	 * @throws TxnException
	 */
	public void txn9910a1204(TxnContext context) throws TxnException{
		daoZptSjwhGjxzqh.selectOneZptSjwhGjxzqh(context).execute(this.inputNode, this.outputNode);
	}
	/**
	 * 信息管理>数据维护——国家行政区划表——删除
	 * @param context
	 * @throws TxnException
	 */
	public void txn9910a1205(TxnContext context) throws TxnException{
		// Delete, like update and insert, passes only inputNode and names no output node.
		daoZptSjwhGjxzqh.deleteOneZptSjwhGjxzqh(context).execute(this.inputNode);
	}
}
