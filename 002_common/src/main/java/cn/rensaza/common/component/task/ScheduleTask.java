/*
 * Contract for a task that Schedule can queue, run, persist and deduplicate. compareTo returning 0
 * marks two tasks as duplicates, and fillLoadCondition decides queuing. fillExecuteCondition
 * decides when run is called, and retryFlag after run decides whether the task is saved again or
 * deleted.
 */
package cn.rensaza.common.component.task;

import cn.rensaza.common.component.exception.TxnException;

import java.io.Serializable;

public interface ScheduleTask extends Serializable, Runnable,
		Comparable<ScheduleTask> {
	/**
	 * 任务ID
	 * 
	 * @return
	 */
	public String id();

	public void setID(String taskID);

	public void setPriority(TaskPriority priority);

	public TaskPriority getPriority();

	/**
	 * 
	 * 判断执行条件，满足时执行
	 * 
	 * @return
	 */
	public boolean fillExecuteCondition();

	/**
	 * 判断失败后是否需要重试
	 * 
	 * @return
	 */
	public boolean retryFlag();

	/**
	 * 保存进度
	 * 
	 * @throws TxnException
	 */
	public void save() throws TxnException;

	public void saveNotCommit() throws TxnException;

	/**
	 * 判断装载数据的条件
	 * 
	 * @return
	 */
	public boolean fillLoadCondition() throws TxnException;

	/**
	 * 删除存档信息
	 * 
	 * @throws TxnException
	 */
	public void delete() throws TxnException;

	/**
	 * 从存档中恢复信息
	 * 
	 * @throws TxnException
	 */
	public void restore() throws TxnException;
}
