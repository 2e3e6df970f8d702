/*
 * Base class for step handler classes. For each step, the container fills the public inputNode,
 * outputNode and param fields and calls prepare first. TxnBroker checks for fields with exactly
 * these names and types when it generates a handler's service subclass.
 */
package cn.rensaza.common.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;

/**
 * 交易处理类的基类<br>
 * 交易容器在调用交易方法前设置本步骤的输入节点、输出节点和参数，并先调用prepare方法
 */
public class TxnService {
	protected static final LOG log = LogFactory.getLogger(TxnService.class.getName());

	/** 输入数据节点 */
	public String inputNode = null;

	/** 输出数据节点 */
	public String outputNode = null;

	/** 组件参数 */
	public ParamValues param = null;

	/**
	 * 交易方法执行前的准备，子类需要时重载
	 * @param context 交易上下文
	 * @throws TxnException
	 */
	protected void prepare(TxnContext context) throws TxnException {
	}
}
