package cn.rensaza.common.component.module;

import cn.rensaza.common.component.exception.TxnException;

/**
 * <p>
 * Title:可初始化模块
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 */
public interface InitModule {
	/**
	 * 系统启动(环境初始化)前期-1
	 */
	public static final int LEVEL_BEFORE_PLUGIN_FIRST = 1;

	/**
	 * 系统启动(环境初始化)前期-2
	 */
	public static final int LEVEL_BEFORE_PLUGIN_SECOND = 2;

	/**
	 * 系统启动(环境初始化)前期-3
	 */
	public static final int LEVEL_BEFORE_PLUGIN_THIRD = 3;

	/**
	 * 系统启动(环境初始化)前期Plugin会加载3次
	 */
	public static final int BEFORE_PLUGIN_LEVEL_NUMBER = 3;

	/**
	 * 系统启动(环境初始化)中期-1
	 */
	public static final int LEVEL_AFTER_PLUGIN_FIRST = 17;

	/**
	 * 系统启动(环境初始化)中期-2
	 */
	public static final int LEVEL_AFTER_PLUGIN_SECOND = 18;

	/**
	 * 系统启动(环境初始化)中期-3
	 */
	public static final int LEVEL_AFTER_PLUGIN_THIRD = 19;

	/**
	 * 系统启动(环境初始化)中期-4
	 */
	public static final int LEVEL_AFTER_PLUGIN_FOURTH = 20;

	/**
	 * 系统启动(环境初始化)中期-5
	 */
	public static final int LEVEL_AFTER_PLUGIN_FIFTH = 21;

	/**
	 * 系统启动(环境初始化)中期-6
	 */
	public static final int LEVEL_AFTER_PLUGIN_SIXTH = 22;

	/**
	 * 系统启动(环境初始化)中期-7
	 */
	public static final int LEVEL_AFTER_PLUGIN_SEVENTH = 23;

	/**
	 * 系统启动(环境初始化)中期-8
	 */
	public static final int LEVEL_AFTER_PLUGIN_EIGHTH = 24;

	/**
	 * 系统启动(环境初始化)中期-9
	 */
	public static final int LEVEL_AFTER_PLUGIN_NINTH = 25;

	/**
	 * 系统启动(环境初始化)中期-10
	 */
	public static final int LEVEL_AFTER_PLUGIN_TENTH = 26;

	/**
	 * 系统启动(环境初始化)中期Plugin会加载10次
	 */
	public static final int AFTER_PLUGIN_LEVEL_NUMBER = 10;

	/**
	 * 索引值
	 * 
	 * @return int 索引值
	 */
	public int level();

	/**
	 * 初始化模块
	 * @throws TxnException 执行失败时,抛出异常
	 */
	public void initModule() throws TxnException;

	/**
	 * 容器卸载时, 完成模块信息的迁移 (可以不实现该方法,不要做耗时的操作)
	 */
	public void destroy();
}
