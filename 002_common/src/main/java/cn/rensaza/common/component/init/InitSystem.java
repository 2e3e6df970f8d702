package cn.rensaza.common.component.init;

import cn.rensaza.common.component.exception.TxnException;

/**
 * 系统初始化接口类 该类用于系统初始化
 * 系统框架加载实现类后按level的值在加载模块前或加载模块后执行initSystem
 * 实现该接口的类必须提供无参构造函数 所有初始化必须在initSystem方法中进行，构造函数中只能进行变量赋值
 * 提供destroy方法用于处理类被销毁时的处理
 */
public interface InitSystem {
	/**
	 * 初始化位置 加载模块前
	 */
	int BEFORE_LOAD_MODULE = 0;
	/**
	 * 加载位置 加载模块后
	 */
	int AFTER_LOAD_MODULE = 1;

	/**
	 * 初始化位置 值只能为0：在加载模块前 1：在加载模块之后
	 * 
	 * @return
	 */
	int level();

	/**
	 * 初始化操作
	 * 
	 * @throws TxnException
	 */
	void initSystem() throws TxnException;

	/**
	 * 销毁操作
	 */
	void destroy();
}
