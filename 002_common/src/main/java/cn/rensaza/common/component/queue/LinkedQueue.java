/*
 * Unbounded FIFO queue whose put and take synchronize on the queue itself; take blocks until put
 * adds a node and calls notifyAll.
 */
package cn.rensaza.common.component.queue;

/**
 * 描述：先进先出的链表队列，取数据时队列为空则等待
 * <p>head_为不保存数据的头节点，head_.next开始是队列中的数据
 */
public class LinkedQueue {
	/**
	 * 头节点
	 */
	protected LinkedNode head_;

	/**
	 * 最后的节点
	 */
	protected LinkedNode last_;

	public LinkedQueue() {
		head_ = new LinkedNode(null);
		last_ = head_;
	}

	/**
	 * 在队列最后添加对象
	 * @param x 对象，不能为空
	 * @throws InterruptedException 线程被中断
	 */
	public synchronized void put(Object x) throws InterruptedException {
		// Null is refused, so take never returns null.
		if (x == null) {
			throw new IllegalArgumentException();
		}
		// Thread.interrupted clears the interrupt flag when it reports true.
		if (Thread.interrupted()) {
			throw new InterruptedException();
		}
		LinkedNode p = new LinkedNode(x);
		last_.next = p;
		last_ = p;
		notifyAll();
	}

	/**
	 * 取出队列最前面的对象，队列为空时等待
	 * @return 对象
	 * @throws InterruptedException 等待时线程被中断
	 */
	public synchronized Object take() throws InterruptedException {
		if (Thread.interrupted()) {
			throw new InterruptedException();
		}
		while (head_.next == null) {
			wait();
		}
		LinkedNode first = head_.next;
		Object x = first.value;
		// The old first node becomes the new empty head; its value is cleared so the queue does
		// not keep the taken object reachable.
		first.value = null;
		head_ = first;
		return x;
	}
}
