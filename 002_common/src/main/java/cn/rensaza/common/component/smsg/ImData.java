/*
 * Immutable instant-message record holding a message type, sender, receivers and text as strings;
 * receivers is a single string, not a list, and all four values are stored exactly as passed,
 * nulls included.
 */
package cn.rensaza.common.component.smsg;

/**
 * 即时消息数据(MsgType.IM_MESSAGE)：消息类型、发送者、接收者及消息内容
 */
public class ImData {
	
	private String messageType = null;
	
	private String sender = null;
	
	private String receivers = null;
	
	private String message = null;
	
	/**
	 * @param messageType 消息类型
	 * @param sender 发送者
	 * @param receivers 接收者
	 * @param message 消息
	 */
	public ImData(String messageType, String sender, String receivers, String message) {
		this.messageType = messageType;
		this.sender = sender;
		this.receivers = receivers;
		this.message = message;
	}

	public String getMessageType() {
		return messageType;
	}

	public String getSender() {
		return sender;
	}

	public String getReceivers() {
		return receivers;
	}

	public String getMessage() {
		return message;
	}
}
