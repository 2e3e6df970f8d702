/*
 * Records one timed task, such as a DAO call or a transaction step, with its type, name, short
 * info text, resource and message. The start time is taken at construction. Each stopTask variant
 * sets the stop time, returns the elapsed milliseconds and passes them to taskWarn, which hands
 * slow DAO tasks to SqlLoggerClient. A stop time of zero marks a task still running, which
 * RuntimeData.getLastTask relies on.
 */
package cn.rensaza.common.component.trace;

import cn.rensaza.common.component.logger.LoggerConfig;
import cn.rensaza.common.component.logger.sql.SqlLoggerClient;

/**
 * 任务信息存储,主要记录交易的SQL执行<p/>
 */
public class RuntimeTaskData {
	public final static String DAO_TASK = "dao";
	public final static String TRANSACTION_TASK = "transaction";
	public final static String OTHER_TASK = "other";

	/**
	 * Both times are milliseconds from System.currentTimeMillis; stopTaskTime stays 0 until a
	 * stopTask call.
	 */
	protected long startTaskTime = 0;
	protected long stopTaskTime = 0;
	private String taskType = null;
	private String taskName = null;
	private String taskInfo = null;
	private String resourceName = null;
	private String message = null;

	/**
	 * 构造函数
	 */
	public RuntimeTaskData(String taskType, String taskName, String taskInfo) {
		startTaskTime = System.currentTimeMillis();
		this.taskName = taskName;
		this.taskType = taskType;
		this.taskInfo = taskInfo;
	}

	/**
	 * 构造函数
	 * @param taskType 类型
	 * @param taskName 名称
	 * @param taskList 其他
	 */
	public RuntimeTaskData(String taskType, String taskName, String... taskList) {
		// With one info argument Java picks the three-String constructor instead, so this body
		// runs for zero or several infos. With none, taskInfo stays null; with several, only the
		// first is kept, followed by a marker, e.g. ("a", "b") gives "a ... ...".
		this.startTaskTime = System.currentTimeMillis();
		this.taskName = taskName;
		this.taskType = taskType;
		int len = taskList.length;
		if (len > 0) {
			if (len == 1)
				this.taskInfo = taskList[0];
			else
				this.taskInfo = taskList[0] + " ... ...";
		}
	}

	public long getStartTaskTime() {
		return startTaskTime;
	}

	public void setStartTaskTime(long startTaskTime) {
		this.startTaskTime = startTaskTime;
	}

	public long getStopTaskTime() {
		return stopTaskTime;
	}

	public void setStopTaskTime(long stopTaskTime) {
		this.stopTaskTime = stopTaskTime;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskInfo() {
		return taskInfo;
	}

	public void setTaskInfo(String taskInfo) {
		this.taskInfo = taskInfo;
	}

	/**
	 * Null or an empty array yields an empty string rather than null. Otherwise only the first
	 * element is kept, with no marker added.
	 */
	public void setTaskInfo(String[] taskList) {
		if (taskList == null || taskList.length == 0) {
			this.taskInfo = "";
			return;
		}
		this.taskInfo = taskList[0];
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Elapsed time is stop minus start, e.g. started at 1000 and stopped at 1350 gives 350, which
	 * is returned to the caller.
	 */
	protected long stopTask(String traceInfo) {
		this.stopTaskTime = System.currentTimeMillis();
		long tm = (this.stopTaskTime - this.startTaskTime);
		this.taskWarn(tm);
		return tm;
	}

	protected long stopTask(String traceInfo, String msg) {
		this.message = msg;
		this.stopTaskTime = System.currentTimeMillis();
		long tm = (this.stopTaskTime - this.startTaskTime);
		this.taskWarn(tm);
		return tm;
	}

	/**
	 * The exception's message replaces any earlier message before the warning check, so a slow
	 * failing DAO task is logged with its error text.
	 */
	protected long stopTask(String traceInfo, Throwable e) {
		this.stopTaskTime = System.currentTimeMillis();
		long tm = (this.stopTaskTime - this.startTaskTime);
		this.message = e.getMessage();
		this.taskWarn(tm);
		return tm;
	}

	/**
	 * 执行时间超过告警阈值的DAO任务写入SQL日志，日志自身的DAO除外
	 */
	protected void taskWarn(long tm) {
		if (this.taskName == null) {
			return;
		} else {
			if (this.taskName.startsWith("cn.rensaza.app.log.dao.BeaconLogDaoperformance")) {
				return;
			}
			// Both conditions must hold: with a threshold of 1000 ms, a DAO task taking 1500 ms is
			// written, while a transaction task of the same length is not.
			if ((tm > LoggerConfig.getTaskWarnTime())
					&& (DAO_TASK.equals(this.taskType))) {
				SqlLoggerClient.getInstance().writeLog(this);
			}

		}
	}

}
