package cn.rensaza.common.proxy.application;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;

/**
 * TxnProxyPojo接口定义了交易容器提供给前台调用的共用接口<br>
 */

public interface TxnProxyPojo {
	/**
	 * 调用交易服务接口方法
	 * @param txnContext 前台传给交易容器的上下文TxnContext
	 * @throws TxnException
	 */
	public void callService(TxnContext txnContext) throws TxnException;

	/**
	 * release proxy POJO instance
	 */
	public void release();

	/**
	 * 	get value list from cache DB
	 * @param txnContext 前台传给交易容器的上下文TxnContext
	 * @throws TxnException
	 */
	public void getValueList(TxnContext txnContext)  throws TxnException;
	

	/**
	 * 获取交易流水号
	 * @param txnContext 前台传给交易容器的上下文TxnContext
	 * @throws TxnException
	 */
	public void getSerialCode(TxnContext txnContext)  throws TxnException;
	
}
