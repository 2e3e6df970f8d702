/*
 * Sends instant messages through the shared MessageClient, reached through a single eagerly
 * created ImUtil. Each overload fetches the client on every call and does nothing when none is
 * available, so the message is dropped without an error.
 */
package cn.rensaza.common.component.smsg;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.jms.MessageClient;
import cn.rensaza.common.component.thread.ThreadValue;

/**
 * IM消息组件
 *
 */
public class ImUtil {
	
	private static final ImUtil instance = new ImUtil();
	
	public static ImUtil getInstance() {
		return instance;
	}
	
	private ImUtil() {

	}
	

	public void sendMsg(String from, String to, String msgBody, String msgAction) throws TxnException {
		MessageClient messageClient = MessageClient.getInstance();
		if (messageClient != null) {
			messageClient.sendMessage(from, to, msgBody, msgAction);
		}
	}
	
	public void sendMsg(String from, String to, String msgBody) throws TxnException {
		MessageClient messageClient = MessageClient.getInstance();
		if (messageClient != null) {
			messageClient.sendMessage(from, to, msgBody, null);
		}
	}
	
	/**
	 * The sender is taken from the user name ThreadValue holds for the calling thread.
	 */
	public void sendMsg(String to, String msgBody) throws TxnException {
		MessageClient messageClient = MessageClient.getInstance();
		if (messageClient != null) {
			messageClient.sendMessage(ThreadValue.getUserName(), to, msgBody, null);
		}
	}
	
	
}
