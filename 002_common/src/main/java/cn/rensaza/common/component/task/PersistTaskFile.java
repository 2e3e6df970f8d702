/*
 * File-based task store, which PersistTaskService.getInstance returns when no plugin can be
 * obtained. saveTask writes the whole task with Java object serialization to the file named by
 * getTaskFileName. deleteTask removes that file and logs rather than throws when this fails. The
 * log hooks return at once, and restoreAllTask returns an empty list, so Schedule's periodic
 * reload finds nothing here.
 */
package cn.rensaza.common.component.task;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PersistTaskFile extends PersistTaskService {

	/**
	 * 保存任务到文件中
	 */
	public void saveTask(ScheduleTask task) throws TxnException {
		OutputStream os = null;
		ObjectOutputStream oos = null;
		String fileName = getTaskFileName(task);
		try {
			os = new FileOutputStream(fileName);
			oos = new ObjectOutputStream(os);
			oos.writeObject(task);
		} catch (Exception e) {
			// Any failure while opening or writing is wrapped in a TxnErrorException carrying the
			// file name; the finally block closes the object stream before the file stream.
			throw new TxnErrorException("TASK82:保存指令到文件时错误", "保存文件[" + fileName
					+ "]时错误", e);
		} finally {
			FileUtil.closeOutputStream(oos);
			FileUtil.closeOutputStream(os);
		}
	}

	public void saveTaskNotCommit(ScheduleTask task) throws TxnException {

	}

	public ScheduleTask restoreTask(String taskId,
			Class<? extends ScheduleTask> taskClazz) throws TxnException {
		return null;
	}

	public ArrayList<ScheduleTask> restoreAllTask() throws TxnException {
		return new ArrayList<ScheduleTask>();
	}

	public void deleteTask(String taskId, Class<? extends ScheduleTask> taskClazz)
			throws TxnException {

	}

	/**
	 * 删除任务
	 */
	public void deleteTask(ScheduleTask task) throws TxnException {
		String fileName = this.getTaskFileName(task);
		try {
			// File.delete reports failure through its return value rather than an exception, so
			// both paths are logged.
			boolean rc = new File(fileName).delete();
			if (!rc) {
				log.error("删除文件[" + fileName + "]时错误");
			}
		} catch (Throwable e) {
			log.error("删除文件[" + fileName + "]时错误", e);
		}
	}

	protected void deleteTaskNoCommit(String taskId,
			Class<? extends ScheduleTask> taskClazz) throws TxnException {

	}

	protected void deleteTaskNoCommit(ScheduleTask task) throws TxnException {

	}

	public void preExecuteTaskLog(ScheduleTask task) throws TxnException {
		return;
	}

	public void postExecuteTaskLog(ScheduleTask task) throws TxnException {
		return;
	}

	private String getTaskFileName(ScheduleTask task) {
		return null;
	}

}
