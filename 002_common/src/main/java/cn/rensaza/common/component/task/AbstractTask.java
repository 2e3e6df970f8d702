/*
 * Base for scheduled tasks that runs one unit of work in a fixed sequence: begin, preOperate,
 * execute, commit and postOperate, then close, with rollback on failure. Each task carries a
 * random id, a priority and a count of retries left. A failure spends one retry and calls
 * initRetryCondition so the subclass can reset its own state, and success clears the count.
 * Persistence goes through whichever PersistTaskService getInstance returns at the time.
 */
package cn.rensaza.common.component.task;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.trace.ThreadMonitor;
import cn.rensaza.common.component.util.UUIDGenerator;

public abstract class AbstractTask implements ScheduleTask {
	private static final long serialVersionUID = -3115011798866576889L;

	protected static final LOG log = LogFactory.getLogger(AbstractTask.class);

	/**
	 * 任务ID
	 */
	private String taskID = UUIDGenerator.getUUID();

	/**
	 * 重试次数
	 */
	private int retryTimes = 0;

	private TaskPriority priority = TaskPriority.NORM_PRIORITY;

	protected AbstractTask() {

	}

	protected AbstractTask(int retryTimes) {
		this.retryTimes = retryTimes;
	}

	public String id() {
		return taskID;
	}

	public void setID(String taskID) {
		this.taskID = taskID;
	}

	public void setPriority(TaskPriority priority) {
		this.priority = priority;
	}
	public TaskPriority getPriority() {
		return priority;
	}

	protected abstract void initRetryCondition();

	/**
	 * True while retries remain; after run, Schedule uses this to keep and save the task or to
	 * delete it.
	 */
	public boolean retryFlag() {
		return retryTimes > 0;
	}

	public int getRetryTimes() {
		return retryTimes;
	}

	/**
	 * 完成单个任务处理流程
	 */
	public void run() {
		try {
			begin();
		} catch (TxnException e) {
			log.error("启动事务时错误", e);
			// A retry is spent and initRetryCondition called while any remains; at 0 the count is
			// left unchanged.
			if (retryTimes > 0) {
				--retryTimes;
				initRetryCondition();
			}
			// close is called here because the finally block below covers only the second try.
			close();
			return;
		}
		try {
			/* 前处理过程 */
			preOperate();
			/* 主要处理逻辑实现 */
			execute();
			commit();
			/* 任务执行成功，设置重试次数为0 */
			retryTimes = 0;
			postOperate();
		} catch (Throwable e) {
			log.error("处理任务时产生未知的异常错误", e);
			// Example: a task built with retryTimes 2 that fails drops to 1 and stays retryable; a
			// second failure drops it to 0 and retryFlag turns false. Throwable is caught, so
			// Errors are handled the same way.
			if (retryTimes > 0) {
				--retryTimes;
				initRetryCondition();
			}
			log.debug(this);
			rollback();
		} finally {
			close();
		}
	}

	protected void begin() throws TxnException {
		ThreadMonitor.startMonitor(this.getClass().getName());

	}

	protected void commit() throws TxnException {

	}

	protected void rollback() {

	}

	protected void close() {
		ThreadMonitor.stopMonitor();
	}

	/**
	 * 执行前进行的操作
	 * 
	 * @throws TxnException
	 */
	protected void preOperate() throws TxnException {
		PersistTaskService.getInstance().preExecuteTaskLog(this);
	}

	/**
	 * 执行后进行的操作
	 * 
	 * @throws TxnException
	 */
	protected void postOperate() throws TxnException {
		PersistTaskService.getInstance().postExecuteTaskLog(this);
	}

	/**
	 * 抽象方法，由实际实现类提供具体执行逻辑
	 * 
	 * @throws TxnException
	 * 
	 */
	protected abstract void execute() throws TxnException;

	public void save() throws TxnException {
		PersistTaskService.getInstance().saveTask(this);
	}

	public void saveNotCommit() throws TxnException {
		PersistTaskService.getInstance().saveTaskNotCommit(this);
	}

	public void delete() throws TxnException {
		PersistTaskService.getInstance().deleteTask(this);
	}

	public void restore() throws TxnException {
		PersistTaskService.getInstance().restoreTask(taskID, this.getClass());
	}

	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("clazzName=[").append(getClass().getName()).append("]");
		buf.append(";taskID=[").append(taskID).append("]").append(";retryTimes=[")
				.append(retryTimes).append("]").append(";priority=[").append(priority.getPriority()).append("]");
		return buf.toString();
	}
}
