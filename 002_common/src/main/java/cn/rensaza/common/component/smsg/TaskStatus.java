/*
 * Immutable snapshot of a task's id, type, name, status, message and percent done. percent is
 * stored as given with no range check, so values outside 0 to 100 pass through unchanged, and any
 * of the string fields may be null.
 */
package cn.rensaza.common.component.smsg;

/**
 * 任务状态数据(MsgType.TASK_STATUS)：任务ID、类型、名称、状态、消息及已完成百分比
 */
public class TaskStatus {
	
	private String taskId = null;
	
	private String taskType = null;
	
	private String taskName = null;
	
	private String taskStatus = null;
	
	private String taskMessage = null;
	
	private int percent = 0;
	
	/**
	 * @param taskId 任务ID
	 * @param taskType 任务类型
	 * @param taskName 任务名称
	 * @param taskStatus 任务状态
	 * @param taskMessage 任务消息
	 * @param percent 已完成百分比
	 */
	public TaskStatus(String taskId, String taskType, String taskName, String taskStatus, String taskMessage, int percent) {
		this.taskId = taskId;
		this.taskType = taskType;
		this.taskName = taskName;
		this.taskStatus = taskStatus;
		this.taskMessage = taskMessage;
		this.percent = percent;
	}

	public String getTaskId() {
		return taskId;
	}

	public String getTaskType() {
		return taskType;
	}

	public String getTaskName() {
		return taskName;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public String getTaskMessage() {
		return taskMessage;
	}

	public int getPercent() {
		return percent;
	}
}
