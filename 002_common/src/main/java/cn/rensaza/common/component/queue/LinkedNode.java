/*
 * Singly linked node holding one value; next is null at the tail.
 */
package cn.rensaza.common.component.queue;

/**
 * 描述：链表队列的节点
 */
public class LinkedNode {
	/**
	 * 节点保存的对象
	 */
	public Object value;

	/**
	 * 下一个节点
	 */
	public LinkedNode next;

	public LinkedNode(Object value) {
		this.value = value;
	}
}
