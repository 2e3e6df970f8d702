/*
 * Holds one process-wide instruction queue, created eagerly as a singleton. addTask is the entry
 * point: for a StatelessInstruction it first scans the queue for an equal task, which by
 * StatelessInstruction.equals means one of the same class, and drops the new one if found. If the
 * dropped task is a GroupInstruction not yet grouped, it is sent again through the registered
 * Multicast. addTask is static synchronized, so the scan and the put happen as one step with
 * respect to other addTask callers.
 */
package cn.rensaza.common.component.inst;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.queue.LinkedNode;
import cn.rensaza.common.component.queue.LinkedQueue;

/**
 * Instruction队列类，实现所有Instruction队列功能，属于公共组件
 * 
 * 
 */
public class InstructionQueue {
	/**
	 * 日志
	 */
	protected static final LOG log = LogFactory.getLogger(InstructionQueue.class.getName());
	/**
	 * InstructionQueue单例类
	 */
	private static InstructionQueue instance = new InstructionQueue();

	/**
	 * 构造函数
	 */
	private InstructionQueue() {
	}

	/**
	 * 队列
	 */
	private InstQueue queue = new InstQueue();

	/**
	 * 获取InstructionQueue单例类
	 * 
	 * @return InstructionQueue InstructionQueue实例
	 */
	public static InstructionQueue getInstance() {
		return instance;
	}

	/**
	 * 获取队列的方法
	 * 
	 * @return LinkedQueue 队列
	 */
	public LinkedQueue getQueue() {
		// Consumers take tasks from this same queue that addTask puts into.
		return queue;
	}

	/**
	 * 增加一个指令，队列中已存在相同的无状态指令时不再增加
	 * 
	 * @param task
	 *            要增加的指令
	 * @throws TxnException
	 *             增加指令时被中断
	 */
	public static synchronized void addTask(Runnable task) throws TxnException {
		// The duplicate check covers only StatelessInstruction; every other Runnable is always
		// enqueued.
		if (StatelessInstruction.class.isInstance(task) && instance.queue.hasContained((StatelessInstruction) task)) {
			// 对于集群中的分组指令，如果已经存在则不能再增加到队列，但是如果任务属于集群多播，则再次进行多播
			if (GroupInstruction.class.isInstance(task)) {
				GroupInstruction g = (GroupInstruction) task;
				// 尚未分组的任务再次通知多播，已经分组的任务不再多播
				if (!g.isGroupedInstruction()) {
					Multicast is = Multicast.getInstance();
					// Multicast.getInstance stays null until a plugin registers, and the resend is
					// then skipped without error.
					if (is != null) {
						is.sendInstruction(g.getClass().getName(), g.getParameters());
					}
				}
			}
			// The duplicate is dropped whether or not it was multicast again.
			return;
		}

		try {
			instance.queue.put(task);
		} catch (InterruptedException e) {
			// 恢复中断标记后抛出异常
			Thread.currentThread().interrupt();
			throw new TxnDataException("TASK81:增加指令时错误", "增加新的指令时被中断", e);
		}
	}

	/**
	 * 重写LinkedQueue类，增加是否队列中包含了某个StatelessInstruction指令
	 * 
	 * 
	 */
	private class InstQueue extends LinkedQueue {
		/**
		 * 获取队列中是否包含相同的指令
		 * 
		 * @param inst
		 *            指令
		 * @return boolean true是 false否
		 */
		private boolean hasContained(StatelessInstruction inst) {
			Object x = null;
			// Linear in queue length; each node's value is tested with inst.equals, so any waiting
			// task of the same class counts as a match.
			for (LinkedNode next = head_.next; next != null; next = next.next) {
				if (next != null) {
					x = next.value;
					if (inst.equals(x)) {
						return true;
					}
				}
			}
			return false;
		}
	}
}
