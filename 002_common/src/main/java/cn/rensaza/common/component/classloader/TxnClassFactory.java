package cn.rensaza.common.component.classloader;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;

/**
 * 动态加载业务处理类的工厂
 *
 *
 */
public abstract class TxnClassFactory implements Plugin
{
	protected static final LOG log = LogFactory.getLogger(TxnClassFactory.class.getName());
	/**
	 * Stays null until a subclass registers, so getInstance() may return null.
	 */
	private static TxnClassFactory instance = null;
	
	/**
	 * 注册具体实例
	 */
	public void register(String className, Class<?> clazz)
	{
		
		try
		{
			// The plugin info stores the alias together with the implementing class name.
			PluginInfo info = new PluginInfo(className, "注册类装载器工厂", clazz.getName());
			PluginCollection.addInfo(info);
			// The instance is published only after init() returns, so a partly initialised factory
			// is never exposed.
			init();
			instance = this;
		}
		catch (Exception e)
		{
			// If addInfo or init throws, the error is only logged, and the earlier instance, or
			// null, stays in place.
			log.error("注册类装载器工厂[" + className + "] ==> [" + clazz.getName() + "]时错误", e);
		}
	}
	
	/**
	 * 取实现类的实例
	 * 
	 * @return 返回实例
	 */
	public static TxnClassFactory getInstance()
	{
		// Returns the factory registered last, or null if none has registered.
		return instance;
	}
	
	/**
	 * 初始化属性
	 */
	public abstract void init();
	
	public abstract boolean isClazzModify(Class<?> clazz);
	
	/**
	 * 检测文件是否被修改过了，修改后根据需要去重新装载这些类
	 * 
	 * @return 是否有类被修改了
	 */
	public abstract boolean checkFileModify();
	
	/**
	 * 取得指定类名的Class，这里可以是业务类、dci类
	 * 
	 * @param ctx
	 *            当前事务上下文
	 * @param className
	 *            类名
	 * @return 返回编译的类
	 * @throws TxnException
	 *             异常错误
	 */
	public abstract Class<?> findClass(Object ctx, String className)
			throws TxnException;
	
	/**
	 * 取得指定类名的Class，这里可以是业务类、dci类
	 * 
	 * @param ctx
	 *            当前事务上下文
	 * @param className
	 *            类名
	 * @param fileName
	 *            类文件的路径
	 * @return 返回编译的类
	 * @throws TxnException
	 *             异常错误
	 */
	public abstract Class<?> findClass(Object ctx, String className, String fileName)
			throws TxnException;
	
	/**
	 * 取得指定类名的Class，这里可以是业务类、dci类
	 * 
	 * @param ctx
	 *            当前事务上下文
	 * @param className
	 *            类名
	 * @param byteCode
	 *            类的字节码
	 * @return 返回编译的类
	 * @throws TxnException
	 *             异常错误
	 */
	public abstract Class<?> findInnerClass(Object ctx, String className, byte[] byteCode)
			throws TxnException;
	
	/**
	 * 增加缓存的类
	 * 
	 * @param className
	 *            实际业务处理类名
	 * @param byteCode
	 *            类的字节码
	 * @throws TxnException
	 *             异常
	 */
	public abstract void addInnerClass(String className, byte[] byteCode)
			throws TxnException;
	
	/**
	 * 这里通过DCI引擎的机制获取当前系统中某个事务量
	 * 
	 * @param ctx
	 *            事务的当前上下文
	 * @param typeName
	 *            当前事务量的类型名
	 * @param objectName
	 *            事务量的名称
	 * @return 该事务量的映射
	 * @throws TxnException
	 *             类不存在
	 */
	public abstract Object getObjectEx(Object ctx, String typeName,
			String objectName) throws TxnException;
	
	/**
	 * 这里通过DCI引擎的机制获取当前系统中某个事务量
	 * 
	 * @param ctx
	 *            事务的当前上下文
	 * @param typeName
	 *            当前事务量的类型名
	 * @return 该事务量的映射
	 * @throws TxnException
	 *             类不存在
	 */
	public abstract Object getObject(Object ctx, String typeName)
			throws TxnException;
	
	/**
	 * 这里通过DCI引擎的机制获取当前系统中某个事务量
	 * 
	 * @param ctx
	 *            事务的当前上下文
	 * @param className
	 *            类名
	 * @return 该事务量的映射
	 * @throws TxnException
	 *             类不存在
	 */
	public abstract Object getSingletonObject(Object ctx, String className)
			throws TxnException;
	
	/**
	 * 这里通过DCI引擎的机制获取当前系统中某个事务量
	 *
	 * @param ctx
	 *            事务的当前上下文
	 * @param className
	 *            类名
	 * @param fileName 文件名
	 * @return 该事务量的映射
	 * @throws TxnException
	 *             类不存在
	 */
	public abstract Object getSingletonObject(Object ctx, String className,String fileName)
			throws TxnException;

}
