package cn.rensaza.common.proxy.container;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;

import javax.ejb.EJBLocalObject;

/**
 * <p>Title: TxnProxyLocal</p>
 * <p>Description: 本地交易服务代理Session</p>
 */
public interface TxnProxyLocal extends EJBLocalObject {

	/**
	 * 执行交易
	 * @param txnContext 前台传给交易容器的上下文TxnContext
	 * @return txnContext 交易执行结束后返回的上下文
	 */
	public TxnContext callService(TxnContext txnContext);

	/**
	 * 写日志文件
	 * @param txnContext 前台传给交易容器的上下文TxnContext
	 * @throws TxnException
	 */
	public void writeLogger(TxnContext txnContext) throws TxnException;

}
