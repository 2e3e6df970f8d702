package cn.rensaza.common.txn.iface;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;

/**
 * 服务类接口，由GenServiceClazz生成的服务类子类实现
 */
public interface ServiceClazz {
	/**
	 * 取当前的输入节点
	 */
	public String __getInputNode();

	/**
	 * 取当前的输出节点
	 */
	public String __getOutputNode();

	/**
	 * 取当前的参数
	 */
	public ParamValues __getParamValues();

	/**
	 * 取服务方法的编号，不存在时返回-1
	 * @param methodName 方法名称
	 */
	public int __getMethodID(String methodName);

	/**
	 * 设置输入节点、输出节点和参数后调用编号为txnID的服务方法
	 */
	public void __doService(int txnID, TxnContext context, String inputNode, String outputNode, ParamValues param) throws TxnException;
}
