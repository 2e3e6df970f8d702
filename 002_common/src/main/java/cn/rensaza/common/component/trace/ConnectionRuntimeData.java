/*
 * Tracks one database connection's lifetime for tracing. It records the open time and database
 * name, keeps a history of started tasks, and reports each finished task's elapsed time to the
 * owning RuntimeData. startTask pushes a task and stopTask always closes the newest one, so start
 * and stop calls must pair in that order. Tasks of type "dao" also raise the SQL counter on start,
 * and on stop they add SQL text and timing to the RuntimeData logs. close marks the connection
 * closed once and logs it unless the current thread is a system thread.
 */
package cn.rensaza.common.component.trace;

import cn.rensaza.common.component.array.LoopArray;
import cn.rensaza.common.component.logger.RuntineLogger;
import cn.rensaza.common.component.thread.ThreadUtil;
import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.util.DateUtil;

public class ConnectionRuntimeData {
	/**
	 * Per-thread runtime record that receives task times, SQL counts and logs; it is set only in
	 * the constructor.
	 */
	private RuntimeData rData = null;

	/** 打开连接的时间 */
	protected long startTime = 0;

	protected String dbName = null;

	/** 连接是否已关闭 */
	protected boolean closed = false;

	/**
	 * traceInfo is accepted but not stored; the open time is taken when the object is built.
	 */
	protected ConnectionRuntimeData(String traceInfo, RuntimeData thread,
			String dbName) {
		startTime = System.currentTimeMillis();
		this.rData = thread;
		this.dbName = dbName;
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public boolean isClosed() {
		return closed;
	}

	// **********************************************************************
	// 任务的数据结构

	/** 当前任务 */
	protected RuntimeTaskData[] tackCache = new RuntimeTaskData[32];
	/**
	 * Task history kept in the tackCache array; getTasks returns the array exposed by LoopArray.
	 */
	protected LoopArray<RuntimeTaskData> tasks = new LoopArray<RuntimeTaskData>(
			tackCache);

	public RuntimeTaskData[] getTasks() {
		return tasks.getArray();
	}

	/**
	 * Returns the newest task only while it is still running (stopTaskTime still 0); a finished
	 * task or an empty history gives null.
	 */
	public RuntimeTaskData getLastTask() {
		RuntimeTaskData task = tasks.getLast();
		if (task != null && task.stopTaskTime == 0) {
			return task;
		} else {
			return null;
		}
	}

	// **********************************************************************
	// 任务的控制方法

	public RuntimeTaskData startTask(String taskType, String taskName,
			String taskInfo) {
		// 如果任务为SQL，则计算sql的数量
		if ("dao".equals(taskType)) {
			// The count is taken at start, so a statement later stopped through
			// stopTask(Throwable) is still counted.
			rData.incDaoSn();
		}
		RuntimeTaskData task = new RuntimeTaskData(taskType, taskName,taskInfo);
		tasks.add(task);
		return task;
	}

	/**
	 * Same as the other startTask, but it hands a varargs list of task details to RuntimeTaskData.
	 */
	public RuntimeTaskData startTask(String taskType, String taskName,
			String... taskList) {
		// 如果任务为SQL，则计算sql的数量
		if ("dao".equals(taskType)) {
			rData.incDaoSn();
		}
		RuntimeTaskData task = new RuntimeTaskData(taskType, taskName,taskList);
		tasks.add(task);
		return task;
	}
	
	/**
	 * Stops the newest task rather than one chosen by the caller, so nested tasks must be stopped
	 * innermost first; it requires a started task, because with an empty history taskData is null.
	 */
	public void stopTask() {
		RuntimeTaskData taskData = tasks.getLast();
		long tm = taskData.stopTask(ThreadUtil.getTraceInfo());

		rData.addTaskTime(tm);
		// For dao tasks the SQL text (name + info) goes to the SQL log only when info is
		// non-empty, and a "name:millis;\n" entry is always appended to the DAO summary; for
		// example, name "q1" taking 12 ms adds "q1:12;\n".
		if (taskData.getTaskType().equals("dao")) {
			String taskName=taskData.getTaskName();
			String taskInfo=taskData.getTaskInfo();
			if(taskInfo!=null&&!taskInfo.equals("")){
				// A null name would otherwise appear as "null" at the front of the logged SQL.
				if(taskName==null)
					taskName="";
				rData.addSqlLog(taskName+taskInfo);
			}
			rData.addDaoInfo(taskData.getTaskName());
			rData.addDaoInfo(":");
			rData.addDaoInfo(tm);
			rData.addDaoInfo(";\n");
		}
	}

	/**
	 * Same bookkeeping as stopTask(), but the message is attached to the stopped task.
	 */
	public void stopTask(String message) {
		RuntimeTaskData taskData = tasks.getLast();
		long tm = taskData.stopTask(ThreadUtil.getTraceInfo(), message);
		rData.addTaskTime(tm);
		if (taskData.getTaskType().equals("dao")) {
			String taskName=taskData.getTaskName();
			String taskInfo=taskData.getTaskInfo();
			if(taskInfo!=null&&!taskInfo.equals("")){
				if(taskName==null)
					taskName="";
				rData.addSqlLog(taskName+taskInfo);
			}
			rData.addDaoInfo(taskData.getTaskName());
			rData.addDaoInfo(":");
			rData.addDaoInfo(tm);
			rData.addDaoInfo(";\n");
		}
	}

	/**
	 * Same as stopTask(), recording the throwable on the task; the DAO summary is still written
	 * for statements that ended with an error.
	 */
	public void stopTask(Throwable e) {
		RuntimeTaskData taskData = tasks.getLast();
		long tm = taskData.stopTask(ThreadUtil.getTraceInfo(), e);
		rData.addTaskTime(tm);
		if (taskData.getTaskType().equals("dao")) {
			String taskName=taskData.getTaskName();
			String taskInfo=taskData.getTaskInfo();
			if(taskInfo!=null&&!taskInfo.equals("")){
				if(taskName==null)
					taskName="";
				rData.addSqlLog(taskName+taskInfo);
			}
			rData.addDaoInfo(taskData.getTaskName());
			rData.addDaoInfo(":");
			rData.addDaoInfo(tm);
			rData.addDaoInfo(";\n");
		}
	}

	/**
	 * These variants take an explicit trace string and only add elapsed time to RuntimeData; they
	 * write no SQL or DAO logs.
	 */
	protected void stopTask1(String traceInfo) {
		long tm = tasks.getLast().stopTask(traceInfo);
		rData.addTaskTime(tm);
	}

	protected void stopTask1(String traceInfo, String message) {
		long tm = tasks.getLast().stopTask(traceInfo, message);
		rData.addTaskTime(tm);
	}

	protected void stopTask1(String traceInfo, Throwable e) {
		long tm = tasks.getLast().stopTask(traceInfo, e);
		rData.addTaskTime(tm);
	}

	// **********************************************************************
	// 事务提交的处理

	/**
	 * 事务提交前的检查
	 */
	public void prepareCommit() {

	}

	/**
	 * 提交事务的处理
	 * 
	 * @param e
	 *            ：抛出的异常
	 */
	public void commit(Throwable e) {

	}

	/**
	 * 事务回滚前的检查
	 */
	public void prepareRollback() {

	}

	/**
	 * 事务回滚的处理
	 * 
	 * @param e
	 *            ：抛出的异常
	 */
	public void rollback(Throwable e) {

	}

	// **********************************************************************
	// 连接关闭的处理

	public void close() {
		// The closed flag makes closing idempotent: only the first call to any close or close1
		// variant logs anything.
		if (closed)
			return;
		closed = true;
		if (!ThreadValue.isSystemThread()) {// 系统线程不进行记录
			RuntineLogger.info("[" + dbName + "] 线程["
					+ ThreadValue.getThreadId() + "]关闭数据库连接" + "；连接时间:"
					+ DateUtil.longDateTime(startTime) + "；关闭时间:"
					+ DateUtil.longDateTime(), ThreadUtil.getTraceInfo());
		}
	}

	/**
	 * Like close(), but it logs a close-error message together with the throwable.
	 */
	public void close(Throwable e) {
		if (closed)
			return;
		closed = true;
		if (!ThreadValue.isSystemThread()) {// 系统线程不进行记录
			RuntineLogger.info("[" + dbName + "] 线程["
					+ ThreadValue.getThreadId() + "]关闭数据库连接时错误；连接时间:"
					+ DateUtil.longDateTime(startTime) + "；关闭时间:"
					+ DateUtil.longDateTime(), e, ThreadUtil.getTraceInfo());
		}
	}

	/**
	 * The close1 variants use the caller's trace string instead of ThreadUtil.getTraceInfo(), and
	 * they share the closed flag with close.
	 */
	protected void close1(String traceInfo) {
		if (closed)
			return;
		closed = true;
		if (!ThreadValue.isSystemThread()) {// 系统线程不进行记录
			RuntineLogger.info("[" + dbName + "] 线程["
					+ ThreadValue.getThreadId() + "]关闭数据库连接" + "；连接时间:"
					+ DateUtil.longDateTime(startTime) + "；关闭时间:"
					+ DateUtil.longDateTime(), traceInfo);
		}
	}

	protected void close1(String traceInfo, Throwable e) {
		if (closed)
			return;
		closed = true;
		if (!ThreadValue.isSystemThread()) {// 系统线程不进行记录
			RuntineLogger.info("[" + dbName + "] 线程["
					+ ThreadValue.getThreadId() + "]关闭数据库连接时错误；连接时间:"
					+ DateUtil.longDateTime(startTime) + "；关闭时间:"
					+ DateUtil.longDateTime(), e, traceInfo);
		}
	}

	// **********************************************************************
	// 其它方法

	public String toString() {
		// Summarises the database name, the thread id from ThreadValue at call time, and the open
		// time.
		StringBuilder st = new StringBuilder(64);
		st.append("[");
		st.append(this.dbName);
		st.append("] 线程[");
		st.append(ThreadValue.getThreadId());
		st.append("]");
		st.append("；连接时间:");
		st.append(DateUtil.longDateTime(startTime));
		return st.toString();
	}
}
