/*
 * Collects page error messages in the order added, duplicates kept, and renders them as text with
 * one message per line.
 */
package cn.rensaza.common.web.resource;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 返回给页面的错误信息列表
 */
public class ErrorMessages implements Serializable {
	private static final long serialVersionUID = 200511110101007001L;

	private ArrayList<String> messages = new ArrayList<String>();

	/**
	 * 增加一条错误信息
	 * @param message 错误信息
	 */
	public void addMessage(String message) {
		messages.add(message);
	}

	/**
	 * 所有错误信息，每条一行
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder();
		for (String m : messages) {
			// Every message, the last included, ends with '\n'; an empty list yields "" and a null
			// message prints "null".
			buf.append(m).append('\n');
		}
		return buf.toString();
	}
}
