package cn.rensaza.common.component.classloader;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;

/**
 * 编译接口
 *
 *
 */
public abstract class Compiler implements Plugin
{
	protected static LOG log = LogFactory.getLogger(Compiler.class.getName());
	
	/**
	 * 注册本类
	 * 
	 * @param name
	 *            类的别名
	 * @param clazz
	 *            业务处理类
	 */
	public void register(String name, Class<?> clazz)
	{
		// The alias is not used; the class is always registered under Compiler's class name.
		PluginCollection.getInstance().register(Compiler.class.getName(), clazz);
	}
	
	/**
	 * 获取已注册的编译器
	 * 
	 * @return 返回实现的编译器，获取失败时返回null
	 */
	public static Compiler getInstance()
	{
		try
		{
			// Lookup goes through the plugin registry on every call, not through a cached field.
			return PluginCollection.getObject(Compiler.class);
		}
		catch (TxnException e)
		{
			// A failed lookup returns null instead of throwing, so callers must check for null.
			return null;
		}
	}
	
	/**
	 * 取某个类的java文件的路径
	 * 
	 * @param className
	 *            类名
	 * @return 返回类对应的java文件名
	 */
	public abstract String getSourceFileName(String className);
	
	/**
	 * 编译DCI的逻辑层的代码文件
	 * 
	 * @param className
	 *            将要编译的java的类名
	 */
	public abstract void compileRuntimeClass(String className)
			throws ClassNotFoundException;
	
	/**
	 * 编译业务用的JavaBean
	 * 
	 * @param className
	 *            类名
	 * @throws TxnException
	 *             错误
	 */
	public abstract void compileJavaBean(String className) throws TxnException;
	
	/**
	 * 编译业务用的JavaBean
	 * 
	 * @param className
	 *            类名
	 * @throws TxnException
	 *             错误
	 */
	public abstract void compileJavaBean(String[] className)
			throws TxnException;
	
	/**
	 * 编译JavaBean，其中加入了runtime代码
	 * 
	 * @param sourcePath
	 *            源文件的路径
	 * @param outputPath
	 *            输出指定路径
	 * @param options
	 *            输入的参数，常用的是-classpath
	 * @throws TxnException
	 *             异常
	 */
	public abstract void compile(String sourcePath, String outputPath, String... options)
			throws TxnException;
	
	/**
	 * 从编译后的类文件中分析取得自己依赖的所有的类文件名
	 * 
	 * @param className
	 *            类文件名
	 * @return 父类文件名（目前可以不考虑接口，因为接口没有实现类，接口的变动一般引起接口的实现类的变动）
	 */
	public abstract String[] getDepandClassFile(String className);
}
