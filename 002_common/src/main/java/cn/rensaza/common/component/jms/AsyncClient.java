package cn.rensaza.common.component.jms;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;
import cn.rensaza.common.context.DataBus;

/**
 * 异步的JMS客户端接口类。通过实现注册方法,把实现类注入PluginCollection;通过getInstance方法获取当前实现类。<p>
 */
public abstract class AsyncClient implements Plugin {
	/**
	 * One logger is shared by every AsyncClient subclass, so their entries all appear under the
	 * AsyncClient name.
	 */
	protected static final LOG log = LogFactory.getLogger(AsyncClient.class.getName());

	/**
	 * Static, so all subclasses share one slot. The last register call whose init succeeds
	 * replaces whatever was there before.
	 */
	private static AsyncClient instance = null;
    
    /**
     * 注册指定类作成控件内IOC容器的扩展控件类。
     * @param id 指定的id
     * @param clazz 指定的实现类。该类必须是已经实现Plugin接口。
     */
    public void register(String id, Class<?> clazz) {
        // The info is added to PluginCollection before init runs, so it stays registered even when
        // init then fails. clazz is used only for its name: getInstance returns this, not an
        // instance of clazz.
        try {
            PluginInfo info = new PluginInfo(id, "注册异步JMS客户端", clazz.getName());
            PluginCollection.addInfo(info);
            this.init();
            // Set only after init returns normally. On any exception the error is logged and
            // swallowed, so instance keeps its previous value, possibly null.
            instance = this;
        } catch (Exception e) {
            log.error("注册异步JMS客户端[" + id + "] ==> [" + clazz.getName()
                    + "]时错误", e);
        }
    }
    
    /**
     * 获取当前实现类的实例，如果没有注册实现类则返回null。
     */
    public static AsyncClient getInstance() {
        return instance;
    }
	
    /**
     * Called by register before the object is published. Throwing here keeps this object out of
     * getInstance.
     */
    protected abstract void init() throws TxnException;

    /**
     * 发送消息
     * 此方法会等到队列确认收到消息才返回
     * @param ip 队列的IP地址
     * @param msg 要发送的消息
     * @throws TxnException 操作错误时数据异常
     */
    public abstract String sendMsg(String ip, DataBus msg) throws TxnException;

    /**
     * 发送消息
     * 此方法不会等到队列确认收到消息就返回
     * @param ip 队列的IP地址
     * @param msg 要发送的消息
     * @throws TxnException 操作错误时数据异常
     */
    public abstract String sendNonPersistentMsg(String ip, DataBus msg) throws TxnException;
    
    /**
     * 发送消息
     * 此方法会等到队列确认收到消息才返回
     * @param ip 队列的IP地址
     * @param msg 要发送的消息
     * @throws TxnException 操作错误时数据异常
     */
    public abstract String sendMsg(String ip, String msg) throws TxnException;
    
    /**
     * 发送消息
     * 此方法不会等到队列确认收到消息就返回
     * @param ip 队列的IP地址
     * @param msg 要发送的消息
     * @throws TxnException 操作错误时数据异常
     */
    public abstract String sendNonPersistentMsg(String ip, String msg) throws TxnException;
    
    /**
     * 发送消息
     * 此方法会等到队列确认收到消息才返回
     * @param ip 队列的IP地址
     * @param priority 消息的优先级(0~9)
     * @param msg 要发送的消息
     * @throws TxnException 操作错误时数据异常
     */
    public abstract String sendMsg(String ip, int priority, DataBus msg) throws TxnException;

    /**
     * 发送消息
     * 此方法不会等到队列确认收到消息就返回
     * @param ip 队列的IP地址
     * @param priority 消息的优先级(0~9)
     * @param msg 要发送的消息
     * @throws TxnException 操作错误时数据异常
     */
    public abstract String sendNonPersistentMsg(String ip, int priority, DataBus msg) throws TxnException;
}
