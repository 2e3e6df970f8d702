/*
 * Abstract base for an asynchronous JMS receiving plugin, kept as one process-wide instance. A
 * subclass object calls register, which records a PluginInfo, runs the subclass init and only then
 * publishes itself for getInstance. Subclasses supply blocking, non-waiting and timed receives
 * that yield TxnContext objects, plus close.
 */
package cn.rensaza.common.component.jms;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;
import cn.rensaza.common.context.TxnContext;

/**
 * 异步的JMS服务端接口类。通过实现注册方法,把实现类注入PluginCollection;通过getInstance方法获取当前实现类。<p>
 */
public abstract class AsyncServer implements Plugin {
	protected static final LOG log = LogFactory.getLogger(AsyncServer.class.getName());

	/**
	 * Shared by every caller of getInstance. It stays null until a register call finishes init
	 * without an exception, and each later successful register replaces it.
	 */
	private static AsyncServer instance = null;
    
    /**
     * 注册指定类作成控件内IOC容器的扩展控件类。
     * @param id 指定的id
     * @param clazz 指定的实现类。该类必须是已经实现Plugin接口。
     */
    public void register(String id, Class<?> clazz) {
        try {
            PluginInfo info = new PluginInfo(id, "注册异步JMS服务端", clazz.getName());
            // The plugin info is added before init runs, so it stays recorded even when init then
            // fails and instance is left unchanged.
            PluginCollection.addInfo(info);
            this.init();
            instance = this;
        } catch (Exception e) {
            log.error("注册异步JMS服务端[" + id + "] ==> [" + clazz.getName()
                    + "]时错误", e);
        }
    }
    
    /**
     * 获取当前实现类的实例，如果没有注册实现类则返回null。
     */
    public static AsyncServer getInstance() {
        return instance;
    }
	
    protected abstract void init() throws TxnException;
    
    /**
     * 关闭队列连接池,并关闭队列处理任务
     *
     */
    public abstract void close();
    
    /**
     * 接收消息
     * 
     * @return TxnContext对象
     * @throws TxnException 操作错误时数据异常
     */
    public abstract TxnContext recvMsg() throws TxnException;
    
    /**
     * 不等待的接收消息,如果队列中没有消息则返回null
     * 
     * @return TxnContext对象
     * @throws TxnException 操作错误时数据异常
     */
    public abstract TxnContext receiveNoWait() throws TxnException;
    
    /**
     * 按时接收消息,在指定的毫秒数内没有接收到消息时返回null
     * 
     * @return TxnContext对象
     * @throws TxnException 操作错误时数据异常
     */
    public abstract TxnContext recvMsg(long timeout) throws TxnException;
}
