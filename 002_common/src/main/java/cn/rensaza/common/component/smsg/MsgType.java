/*
 * String keys naming the two message data kinds: task status and instant messages.
 */
package cn.rensaza.common.component.smsg;

public interface MsgType {
	
	/**
	 * 任务状态数据
	 */
	public static final String TASK_STATUS = "task-status";
	
	/**
	 * 即时消息数据
	 */
	public static final String IM_MESSAGE = "im-message";
	
}
