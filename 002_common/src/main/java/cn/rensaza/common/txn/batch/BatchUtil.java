/*
 * Helpers for batch transactions. commit makes the work done so far permanent on the current
 * connection. setTaskStatus records progress in the control data under task-message and
 * task-status and logs it with the transaction code.
 */
package cn.rensaza.common.txn.batch;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.context.vo.VoCtrl;
import cn.rensaza.common.dao.ds.ConnectFactory;

/**
 * 批量处理的辅助方法
 */
public class BatchUtil {
	protected static final LOG log = LogFactory.getLogger(BatchUtil.class.getName());

	/** 控制数据中的任务状态信息 */
	public static final String TASK_MESSAGE = "task-message";

	/** 控制数据中的任务进度 */
	public static final String TASK_STATUS = "task-status";

	/**
	 * 提交当前交易已处理的数据，交易继续使用当前连接
	 * @param context 交易上下文
	 */
	public static void commit(TxnContext context) throws TxnException {
		// The commit goes through ConnectFactory's current connection, so rows committed here stay
		// even if the transaction later rolls back.
		ConnectFactory.commit();
	}

	/**
	 * 设置批量任务的状态
	 * @param context 交易上下文
	 * @param message 状态信息
	 * @param status 状态值
	 */
	public static void setTaskStatus(TxnContext context, String message, int status) {
		VoCtrl ctrl = context.getConttrolData();
		ctrl.setValue(TASK_MESSAGE, message);
		// The status is stored as its decimal string; for example, 50 becomes "50".
		ctrl.setValue(TASK_STATUS, String.valueOf(status));
		log.info("任务[" + ctrl.getTxnCode() + "]状态[" + status + "]：" + message);
	}
}
