/*
 * Task that deletes one file once a deadline has passed; the deadline is an absolute time in
 * milliseconds fixed at construction. Its load condition is always false, and after a failed run a
 * deadline of -1 keeps it from executing again.
 */
package cn.rensaza.common.component.task;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;

public class DeleteTempFile extends AbstractTask {

	private static final long serialVersionUID = 200811100108000002L;

	private static final LOG log = LogFactory.getLogger(DeleteTempFile.class.getName());

	/**
	 * 默认超时时间间隔10分钟
	 */
	private static final long TIMEOUT = 10 * 60 * 1000;

	/**
	 * 超时时间，单位（毫秒）
	 */
	private long taskTimeout = 0;

	/**
	 * 文件名
	 */
	private String fileName = null;

	public DeleteTempFile(String fileName) {
		this.fileName = fileName;
		this.taskTimeout = TIMEOUT + System.currentTimeMillis();
	}

	/**
	 * A timeout of zero or less falls back to ten minutes; for example, timeout 0 gives a deadline
	 * of now plus 600000 ms.
	 */
	public DeleteTempFile(String fileName, long timeout) {
		if (timeout <= 0) {
			timeout = TIMEOUT;
		}
		this.fileName = fileName;
		this.taskTimeout = timeout + System.currentTimeMillis();
	}

	/**
	 * 任务比较函数
	 * 
	 * @param task
	 * @return
	 */
	public int compareTo(ScheduleTask task) {
		if (!(task instanceof DeleteTempFile))
			return -1;
		DeleteTempFile t = (DeleteTempFile) task;
		// Two tasks for the same file compare as 0, which Schedule treats as a duplicate, and
		// names otherwise sort in descending order. Any other task type gives -1.
		return t.fileName.compareTo(this.fileName);
	}

	/**
	 * 判断是否满足装载条件
	 * 
	 * @return
	 */
	public boolean fillLoadCondition() throws TxnException {
		return false;
	}

	public boolean fillExecuteCondition() {
		return taskTimeout >= 0 && System.currentTimeMillis() > taskTimeout;
	}

	/**
	 * 在失败重试时初始化，不再重试
	 */
	protected void initRetryCondition() {
		taskTimeout = -1;
	}

	/**
	 * 执行具体的删除文件处理
	 * 
	 * @throws TxnException
	 */
	protected void execute() throws TxnException {
		try {
			FileUtil.deleteFile(fileName);
		} catch (Exception e) {
			// A failed delete is only logged, so run treats the task as having succeeded.
			log.warn("删除文件[" + fileName + "]时错误");
		}
	}

	public String toString() {

		StringBuilder buf = new StringBuilder(super.toString());
		buf.append(";fileName=[").append(fileName).append("]").append(
				";taskTimeout=[").append(taskTimeout).append("]");
		return buf.toString();
	}

}
