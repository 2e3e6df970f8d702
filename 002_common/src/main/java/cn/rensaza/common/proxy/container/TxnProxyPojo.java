package cn.rensaza.common.proxy.container;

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
	public void callService(TxnContext txnContext)  throws TxnException;
	
	/**
	 * 记录显示层登录日志
	 * @param txnContext 前台传给交易容器的上下文TxnContext
	 * @throws TxnException
	 */
	public void writeLogger(TxnContext txnContext) throws TxnException ;
	
	/**
	 * 开启Session事务，取得DBConnection
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void begin(TxnContext context) throws TxnException;
	
	/**
	 * 提交Session事务
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void commit(TxnContext context) throws TxnException;
	
	/**
	 * 回滚Session事务
	 * 
	 * @param context
	 */
	public void rollback(TxnContext context) ;
	
	/**
	 * release proxy POJO instance
	 */
	public void release();
	
}
