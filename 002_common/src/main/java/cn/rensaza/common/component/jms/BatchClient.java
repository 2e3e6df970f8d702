package cn.rensaza.common.component.jms;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;
import cn.rensaza.common.context.DataBus;

/**
 * 批处理的JMS客户端接口类。通过实现注册方法,把实现类注入PluginCollection;通过getInstance方法获取当前实现类。<p>
 */
public abstract class BatchClient implements Plugin {
	protected static final LOG log = LogFactory.getLogger(BatchClient.class.getName());

	/**
	 * Shared by all BatchClient subclasses. The most recent register whose init succeeded is the
	 * one getInstance returns.
	 */
	private static BatchClient instance = null;
    
    /**
     * 注册指定类作成控件内IOC容器的扩展控件类。
     * @param id 指定的id
     * @param clazz 指定的实现类。该类必须是已经实现Plugin接口。
     */
    public void register(String id, Class<?> clazz) {
        try {
            // The plugin info is stored even when init fails below. The object registered is this,
            // and clazz only supplies a name for the info and the log.
            PluginInfo info = new PluginInfo(id, "注册批处理客户端", clazz.getName());
            PluginCollection.addInfo(info);
            this.init();
            // Publishing comes last, so getInstance never returns an object whose init threw. The
            // exception is logged and swallowed, and the old instance stays in place.
            instance = this;
        } catch (Exception e) {
            log.error("注册批处理客户端[" + id + "] ==> [" + clazz.getName()
                    + "]时错误", e);
        }
    }
    
    /**
     * 获取当前实现类的实例，如果没有注册实现类则返回null。
     */
    public static BatchClient getInstance() {
        return instance;
    }
	
    /**
     * Runs inside register before publication. An exception here keeps getInstance unchanged.
     */
    protected abstract void init() throws TxnException;

    /**
     * 发送消息
     * 此方法会等到队列确认收到消息才返回
     * @param QueueName 队列名称
     * @param msg 要发送的消息
     * @throws TxnException 操作错误时数据异常
     */
    public abstract String sendMsg(String QueueName, DataBus msg) throws TxnException;

    /**
     * 发送消息
     * 此方法不会等到队列确认收到消息就返回
     * @param QueueName 队列名称
     * @param msg 要发送的消息
     * @throws TxnException 操作错误时数据异常
     */
    public abstract String sendNonPersistentMsg(String QueueName, DataBus msg) throws TxnException;
    
    /**
     * 发送消息
     * 此方法会等到队列确认收到消息才返回
     * @param QueueName 队列名称
     * @param msg 要发送的消息
     * @throws TxnException 操作错误时数据异常
     */
    public abstract String sendMsg(String QueueName, String msg) throws TxnException;
    
    /**
     * 发送消息
     * 此方法不会等到队列确认收到消息就返回
     * @param QueueName 队列名称
     * @param msg 要发送的消息
     * @throws TxnException 操作错误时数据异常
     */
    public abstract String sendNonPersistentMsg(String QueueName, String msg) throws TxnException;
    
    /**
     * 发送消息
     * 此方法会等到队列确认收到消息才返回
     * @param QueueName 队列名称
     * @param priority 消息的优先级(0~9)
     * @param msg 要发送的消息
     * @throws TxnException 操作错误时数据异常
     */
    public abstract String sendMsg(String QueueName, int priority, DataBus msg) throws TxnException;

    /**
     * 发送消息
     * 此方法不会等到队列确认收到消息就返回
     * @param QueueName 队列名称
     * @param priority 消息的优先级(0~9)
     * @param msg 要发送的消息
     * @throws TxnException 操作错误时数据异常
     */
    public abstract String sendNonPersistentMsg(String QueueName, int priority, DataBus msg) throws TxnException;
}
