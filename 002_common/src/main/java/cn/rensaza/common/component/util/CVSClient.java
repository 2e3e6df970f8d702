package cn.rensaza.common.component.util;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.context.Recordset;

/**
 * <p><font color=red>关于CVSClient接口的定义和描述</font></p>
 * 
 * 描述：该接口定义和各CVS库的连接通道定义和标准。
 * 调用本接口的方法需要首先调用open()方法。
 */
public abstract class CVSClient implements Plugin {
    /**
     * 日志处理器
     */
    protected static LOG log = LogFactory.getLogger(CVSClient.class.getName());
    
    /**
     * 本地CVS的目录
     */
    protected String localPath = null;
    
    /**
     * 获得本地目录
     * 
     * @return 本地目录
     */
    public String getLocalPath() {
    	return localPath;
    }
    
    /**
     * 设置本地目录
     * 
     * @param localPath 本地目录
     */
    public void setLocalPath(String localPath) {
    	this.localPath = localPath;
    }
    
    /**
     * 注册插件，以CVSClient的类名注册
     * 
     * @param name 类名(未使用)
     * @param clazz 注册到容器的类
     */
    public void register(String name, Class<?> clazz) {
    	// The name argument is ignored. Registering under CVSClient's own class name is what lets
    	// getInstance find the plugin through PluginCollection.getObject(CVSClient.class).
    	PluginCollection.getInstance().register(CVSClient.class.getName(), clazz);
    }
    
    /**
     * 获得实例并初始化
     * 
	 * @param connectionString 连接串
	 * @return CVS客户端
	 * @throws TxnException 如果创建客户端时发生错误
     */
    public static CVSClient getInstance(String connectionString) 
    		throws TxnException {
    	// Whichever class was last registered under that name is the one returned here.
    	CVSClient client = PluginCollection.getObject(CVSClient.class);
    	// init runs on every call with the given connection string. Callers still must call open()
    	// before any other operation and close() afterwards.
    	client.init(connectionString);
    	
    	return client;
    }
    
    /**
     * 初始化
     * 
	 * @param connectionString 连接串
     */
    protected abstract void init(String connectionString);
    
	/**
	 * 创建连接<br>
	 * 调用本方法后，后续的对CVSClient的操作就会在同一个连接中进行处理。
	 * 
	 * @throws TxnException 如果创建连接错误
	 */
	public abstract void open() throws TxnException;

	/**
	 * 关闭连接
	 * 
	 * @throws TxnException 关闭连接时错误
	 */
	public abstract void close() throws TxnException;
    	
	/**
	 * 列出指定文件（或目录）
	 * 
	 * @param path 文件名（或目录）
	 * @return 远程目录文件列表
	 * @throws TxnException 获取列表时错误
	 */
	public abstract Recordset list(String path) throws TxnException;
	
	/**
	 * 列出指定文件的变更历史
	 * 
	 * @param path 文件路径
	 * @return 远程文件的变更历史
	 * @throws TxnException 获取列表时错误
	 */
	public abstract Recordset history(String path) throws TxnException;
	
	/**
	 * 获得某个版本的文件
	 * 
	 * @param path 远程指定的文件
	 * @param overwrite 如果本地目录中有同名文件，是否覆盖
	 * @return 获得的本地路径
	 * @throws TxnException 获得版本时错误
	 */
	public abstract String checkout(String path, boolean overwrite) throws TxnException;
	
	/**
	 * 获得某个版本的文件
	 * 
	 * @param path 远程指定的文件
	 * @param rev 版本
	 * @param overwrite 如果本地目录中有同名文件，是否覆盖
	 * @return 获得的本地路径
	 * @throws TxnException 获得版本时错误
	 */
	public abstract String checkout(String path, String rev, boolean overwrite) throws TxnException;
	
	/**
	 * 获得两个版本的文件比较结果
	 * 
	 * @param path 远程指定的文件
	 * @param rev1 比较版本1
	 * @param rev2 比较版本2
	 * @return 两个版本的比较结果
	 * @throws TxnException 获得版本时错误
	 */
	public abstract String compare(String path, String rev1, String rev2) throws TxnException;
}
