package cn.rensaza.common.component.module;

import cn.rensaza.common.component.exception.TxnException;

/**
 * <p>
 * Title:容器初始化接口
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 */
public interface ContainerInit {

	/**
	 * 容器初始化
	 * @throws TxnException 提供trace追踪
	 */
	public void init() throws TxnException;
	
	/**
	 * 关闭容器事件
	 * @throws TxnException 提供trace追踪
	 */
	public void release() throws TxnException;
}
