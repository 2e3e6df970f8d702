/*
 * Single in-memory scheduler holding the tasks that wait to run, guarded by lock_. Tasks enter
 * through addSystemTask, or through a periodic reload from the current PersistTaskService. Each
 * process call reloads when due, runs every ready task on the calling thread, and rebuilds the
 * list from the tasks still pending or retryable.
 */
package cn.rensaza.common.component.task;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.io.Serializable;
import java.util.ArrayList;

public class Schedule implements Serializable {

	public static final int LOADER_INTERVAL = 10 * 60 * 1000;

	private static final long serialVersionUID = 200811100108000001L;

	private static final LOG log = LogFactory.getLogger(Schedule.class);

	private final Object lock_ = new Object();

	/**
	 * This is static and set at class load, so the first reload comes no earlier than
	 * LOADER_INTERVAL (ten minutes) later; each reload then resets it.
	 */
	private static long startTime = System.currentTimeMillis();

	/**
	 * 待执行任务清单
	 */
	private ArrayList<ScheduleTask> waitingTasks = new ArrayList<ScheduleTask>();

	/**
	 * 单实例对象
	 */
	private static Schedule instance = new Schedule();

	public static Schedule getInstance() {
		return instance;
	}

	/**
	 * 构造函数，私有化，设置单件（Singleton）调用模式
	 */
	private Schedule() {
	}

	/**
	 * This returns the live list, and process replaces it with a new one, so a reference a caller
	 * holds can become stale.
	 */
	public ArrayList<ScheduleTask> getWaitingTasks() {
		return waitingTasks;
	}

	public static void addTask(ScheduleTask task) throws TxnException {
		instance.addSystemTask(task);
	}

	public void addSystemTask(ScheduleTask task) throws TxnException {
		synchronized (lock_) {
			// A task comparing equal to any queued task is dropped without being saved. Otherwise
			// it is saved even when its load condition keeps it out of the list.
			for (int ii = waitingTasks.size() - 1; ii >= 0; ii--) {
				ScheduleTask t = waitingTasks.get(ii);
				if (t.compareTo(task) == 0) {
					return;
				}
			}
			/* 保存任务记录 */
			task.saveNotCommit();
			/* 添加到待执行列表中 */
			if (task.fillLoadCondition()) {
				waitingTasks.add(task);
			}
		}
	}

	public void removeTask(ScheduleTask task) throws TxnException {
		removeWaitingTask(task.id());
		PersistTaskService.getInstance().deleteTaskNoCommit(task);
	}

	public void removeTask(String taskID, Class<? extends ScheduleTask> taskClazz)
			throws TxnException {
		removeWaitingTask(taskID);
		PersistTaskService.getInstance().deleteTaskNoCommit(taskID, taskClazz);
	}

	private void removeWaitingTask(String taskID) {
		synchronized (lock_) {
			for (int ii = waitingTasks.size() - 1; ii >= 0; ii--) {
				ScheduleTask t = waitingTasks.get(ii);
				if (t.id().compareTo(taskID) == 0) {
					waitingTasks.remove(t);
					return;
				}
			}
		}
	}

	private void preparedWaitTasks() {
		if (System.currentTimeMillis() - startTime < LOADER_INTERVAL)
			return;
		startTime = System.currentTimeMillis();
		ArrayList<ScheduleTask> loadTasks = null;
		try {
			loadTasks = PersistTaskService.getInstance().restoreAllTask();
		} catch (Throwable e) {
			log.error("装载待执行任务列表时错误！", e);
			return;
		}
		// A null or empty result leaves the list unchanged. A task whose load check throws is
		// logged and skipped, and the rest are still added.
		if (loadTasks == null || loadTasks.size() == 0) {
			return;
		}
		for (ScheduleTask task : loadTasks) {
			try {
				if (task.fillLoadCondition()) {
					addWaitTasks(task);
				}
			} catch (TxnException e) {
				log.info("将任务ID[" + task.id() + "]Info[" + task.toString()
						+ "]添加到待执行任务列表时错误", e);
			}
		}
	}

	private void addWaitTasks(ScheduleTask task) {
		synchronized (lock_) {
			for (int ii = waitingTasks.size() - 1; ii >= 0; ii--) {
				ScheduleTask t = waitingTasks.get(ii);
				if (t.compareTo(task) == 0) {
					return;
				}
			}
			waitingTasks.add(task);
		}
	}

	public void process() {
		if (Config.isError) {
			log.error("出现系统错误，具体原因请参看[" + Config.errorLogFile
					+ "]");
			return;
		}
		preparedWaitTasks();
		log.debug(waitingTasks);
		// Tasks run one after another while the lock is held, so adding or removing tasks from
		// another thread waits for the whole pass to end.
		synchronized (lock_) {
			if (waitingTasks.size() > 0) {
				ArrayList<ScheduleTask> sc = new ArrayList<ScheduleTask>();
				for (ScheduleTask task : waitingTasks) {
					if (task.fillExecuteCondition()) {
						log.info("执行任务ID[" + task.id() + "]Info[" + task.toString()
								+ "]");
						/* 运行当前任务 */
						task.run();

						// Kept and saved while retries remain, otherwise the stored copy is
						// deleted; errors from either are logged.
						if (task.retryFlag()) {
							sc.add(task);
							try {
								task.save();
							} catch (Throwable bt) {
								log.error("保存任务ID[" + task.id() + "]Info[" + task.toString()
										+ "]时错误", bt);
							}
						} else {
							try {
								task.delete();
							} catch (Throwable bt) {
								log.error("删除任务ID[" + task.id() + "]Info[" + task.toString()
										+ "]时错误", bt);
							}
						}
					} else {
						sc.add(task);
					}
				}
				// The tasks not yet ready and those with retries left form the new list; finished
				// tasks drop out.
				waitingTasks = sc;
			}
		}
	}

	/**
	 * 记录当前所有的任务清单
	 */
	public void debug() {
		synchronized (lock_) {
			for (ScheduleTask task : waitingTasks) {
				log.debug(task.toString());
			}
		}
	}

}
