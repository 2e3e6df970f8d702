/*
 * Offers list, update, insert, single-record lookup and delete for the 国家地区配置表 through the
 * injected ZptSjwhGjdqpzb DAO. Each method passes the context and the inputNode/outputNode names
 * inherited from TxnService to one DAO call.
 */
package cn.rensaza.eac.xtgl.sjwh.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.dao.zpt.ZptSjwhGjdqpzb;

public class TxnZptSjwhGjdqpzb extends TxnService {

	@InjectDAO
	private ZptSjwhGjdqpzb daoZptSjwhGjdqpzb;

	/**
	 * Overridden with an empty body, so this class adds no step of its own in prepare.
	 */
	@Override
	protected void prepare(TxnContext context) throws TxnException {

	}
	/**
	 * 信息管理>数据维护——国家地区配置表——查询
	 * @param context
	 * @throws TxnException
	 */
	public void txn99l0a0501(TxnContext context) throws TxnException {
		daoZptSjwhGjdqpzb.selectZptSjwhGjdqpzbList(context).execute(this.inputNode, this.outputNode);
		// Page size 20 is set on the fixed recordset record, whatever name outputNode holds.
		Attribute.setPageRow(context,"record",20);
	}
	/**
	 * 信息管理>数据维护——国家地区配置表————修改
	 * @param context
	 * @throws Exception
	 */
	public void txn99l0a0502(TxnContext context) throws Exception {
		// Update, insert and delete declare Exception rather than TxnException, unlike the two
		// query methods.
		daoZptSjwhGjdqpzb.updateOneZptSjwhGjdqpzb(context).execute(this.inputNode);
	}
	/**
	 * 信息管理>数据维护——国家地区配置表——新增
	 * @param context
	 * @throws Exception
	 */
	public void txn99l0a0503(TxnContext context) throws Exception {
		daoZptSjwhGjdqpzb.insertOneZptSjwhGjdqpzb(context).execute(this.inputNode);
	}
	/**
	 * 信息管理>数据维护——国家地区配置表——单条详情
	 * @param context
	 * @throws TxnException
	 */
	public void txn99l0a0504(TxnContext context) throws TxnException{
		daoZptSjwhGjdqpzb.selectOneZptSjwhGjdqpzb(context).execute(this.inputNode, this.outputNode);
	}
	/**
	 * 信息管理>数据维护——国家地区配置表——删除
	 * @param context
	 * @throws Exception
	 */
	public void txn99l0a0505(TxnContext context) throws Exception {
		daoZptSjwhGjdqpzb.deleteOneZptSjwhGjdqpzb(context).execute(this.inputNode);
	}
}
