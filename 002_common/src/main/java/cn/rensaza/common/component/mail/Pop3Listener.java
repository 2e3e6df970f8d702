package cn.rensaza.common.component.mail;

import cn.rensaza.common.component.exception.TxnException;

/**
 * <p>
 * Title:邮件接收监听接口
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 */
public interface Pop3Listener {

	/**
	 * 处理收到的邮件
	 * 
	 * @param mail
	 *            MailMessage 邮件
	 * @throws TxnException
	 *             执行失败时,抛出异常
	 */
	public void processMail(MailMessage mail) throws TxnException;
}
