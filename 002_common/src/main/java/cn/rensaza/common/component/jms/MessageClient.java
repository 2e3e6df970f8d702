package cn.rensaza.common.component.jms;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;

/**
 * 消息的JMS客户端接口类。通过实现注册方法,把实现类注入PluginCollection;通过getInstance方法获取当前实现类。<p>
 */
public abstract class MessageClient implements Plugin {
	protected static final LOG log = LogFactory.getLogger(MessageClient.class.getName());

	/**
	 * Shared by every MessageClient subclass. The last register whose init succeeds wins.
	 */
	private static MessageClient instance = null;
    
    /**
     * 注册指定类作成控件内IOC容器的扩展控件类。
     * @param id 指定的id
     * @param clazz 指定的实现类。该类必须是已经实现Plugin接口。
     */
    public void register(String id, Class<?> clazz) {
        try {
            // The plugin info is added before init, so it stays even when init fails. getInstance
            // returns this, not an object of clazz.
            PluginInfo info = new PluginInfo(id, "注册异步JMS客户端", clazz.getName());
            PluginCollection.addInfo(info);
            this.init();
            // Published only after init returns normally. Failures are logged and swallowed,
            // leaving the previous instance, possibly null.
            instance = this;
        } catch (Exception e) {
            log.error("注册异步JMS客户端[" + id + "] ==> [" + clazz.getName()
                    + "]时错误", e);
        }
    }
    
    /**
     * 获取当前实现类的实例，如果没有注册实现类则返回null。
     */
    public static MessageClient getInstance() {
        return instance;
    }
	
    /**
     * Called by register before publication. Throwing here means this object is never returned by
     * getInstance.
     */
    protected abstract void init() throws TxnException;

    /**
     * 发送任务的状态
     * 
     * @param taskId 任务ID
     * @param taskType 任务类型
     * @param taskName 任务名称
     * @param taskStatus 任务状态
     * @param taskMessage 任务消息
     * @param percent 已完成百分比
     */
    public abstract void sendTaskStatus(String taskId, String taskType, String taskName, String taskStatus, String taskMessage, int percent);

    /**
     * 发送任务的状态
     * 
     * @param taskId 任务ID
     * @param taskType 任务类型
     * @param taskName 任务名称
     * @param taskStatus 任务状态
     * @param taskMessage 任务消息
     * @param percent 已完成百分比
     */
    public abstract void sendNonPersistentTaskStatus(String taskId, String taskType, String taskName, String taskStatus, String taskMessage, int percent);
    
    /**
     * 发送消息
     * 
     * @param messageType 消息类型
     * @param sender 发送者
     * @param receivers 接收者
     * @param message 消息
     * @throws TxnException 操作错误时数据异常
     */
    public abstract void sendMessage(String messageType, String sender, String receivers, String message) throws TxnException;
}
