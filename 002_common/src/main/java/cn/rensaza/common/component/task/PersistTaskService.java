package cn.rensaza.common.component.task;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;

import java.util.ArrayList;

/**
 * Pluggable task store; getInstance() looks the implementation up again on every call.
 */
public abstract class PersistTaskService implements Plugin {
	
	protected static LOG log = LogFactory.getLogger(PersistTaskService.class.getName());

	public void register(String name, Class<?> clazz) {
		// The name argument is ignored; the key is always the PersistTaskService class name.
		PluginCollection.getInstance().register(
				PersistTaskService.class.getName(), clazz);
	}

	public static PersistTaskService getInstance() {
		try {
			// Any lookup failure, including none being registered, yields a new PersistTaskFile on
			// each call.
			return PluginCollection.getObject(PersistTaskService.class);
		} catch (Throwable e) {
			return new PersistTaskFile();
		}
	}
	
	/**
	 * 保存任务
	 * 
	 * @param task
	 *            ScheduleTask
	 * @throws TxnException
	 */
	public abstract void saveTask(ScheduleTask task) throws TxnException;

	/**
	 * Called by Schedule.addSystemTask while it holds its lock.
	 */
	public abstract void saveTaskNotCommit(ScheduleTask task) throws TxnException;

	/**
	 * 根据任务ID和任务类型恢复任务
	 * 
	 * @param taskId
	 * @param taskClazz
	 * @return
	 * @throws TxnException
	 */
	public abstract ScheduleTask restoreTask(String taskId,
			Class<? extends ScheduleTask> taskClazz) throws TxnException;

	/**
	 * 获取所有待执行的任务，将数据从外部介质还原到内存中
	 * 
	 * @return
	 * @throws TxnException
	 */
	public abstract ArrayList<ScheduleTask> restoreAllTask() throws TxnException;

	/**
	 * 删除任务
	 * 
	 * @param task
	 * @throws TxnException
	 */
	public abstract void deleteTask(ScheduleTask task) throws TxnException;

	/**
	 * 删除任务
	 * 
	 * @param taskId
	 * @param taskClazz
	 * @throws TxnException
	 */
	public abstract void deleteTask(String taskId,
			Class<? extends ScheduleTask> taskClazz) throws TxnException;

	/**
	 * 删除任务
	 * 
	 * @param task
	 * @throws TxnException
	 */
	protected abstract void deleteTaskNoCommit(ScheduleTask task)
			throws TxnException;

	/**
	 * 删除任务
	 * 
	 * @param taskId
	 * @param taskClazz
	 * @throws TxnException
	 */
	protected abstract void deleteTaskNoCommit(String taskId,
			Class<? extends ScheduleTask> taskClazz) throws TxnException;

	/**
	 * 预记日志处理
	 * 
	 * @param task
	 * @throws TxnException
	 */
	public abstract void preExecuteTaskLog(ScheduleTask task)
			throws TxnException;

	/**
	 * 处理成功日志
	 * 
	 * @param task
	 * @throws TxnException
	 */
	public abstract void postExecuteTaskLog(ScheduleTask task)
			throws TxnException;

}
