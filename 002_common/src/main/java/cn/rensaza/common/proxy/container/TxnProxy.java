package cn.rensaza.common.proxy.container;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * <p>Title: TxnProxy</p>
 * <p>Description: 远程交易服务代理Session</p>
 */
public interface TxnProxy extends EJBObject {

	/**
	 * 执行交易
	 * @param txnContext 前台传给交易容器的上下文 TxnContext
	 * @return TxnContext 交易执行结束后返回的上下文
	 * @throws RemoteException
	 */
	public TxnContext callService(TxnContext txnContext)
			throws RemoteException;

	/**
	 * 写日志文件
	 * 
	 * @param txnContext
	 *            前台传给交易容器的上下文
	 * @throws TxnException
	 */
	public void writeLogger(TxnContext txnContext) throws TxnException;

}
