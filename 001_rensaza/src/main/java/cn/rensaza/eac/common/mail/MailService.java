package cn.rensaza.eac.common.mail;

import cn.rensaza.common.component.exception.TxnErrorException;

import java.io.IOException;

import javax.mail.MessagingException;

import org.apache.commons.lang.StringUtils;

/**
 * 组装邮件数据并发送；未给出的发件人及邮件服务器信息在发送时取系统邮箱配置（MailConfig）
 */
public class MailService {

	/**
	 * 组装邮件数据
	 * @param from 发件人地址，为空时取系统邮箱地址
	 * @param displayName 发件人显示名称，为空时取系统邮箱显示名称
	 * @param to 收件人，多个以;分隔
	 * @param cc 抄送
	 * @param bcc 密送
	 * @param subject 主题
	 * @param content 正文
	 * @param files 附件文件路径
	 * @return
	 */
	public MailData setMailData(String from, String displayName, String to,
			String cc, String bcc, String subject, StringBuffer content,
			String... files) {
		MailConfig config = MailConfig.getInstance();
		MailData mailData = new MailData();
		mailData.setDefaultFrom(from);
		mailData.setDefaultDisplayName(displayName);
		mailData.setValue(MailData.TO, to);
		mailData.setValue(MailData.CC, cc);
		mailData.setValue(MailData.BCC, bcc);
		mailData.setValue(MailData.SUBJECT, subject);
		mailData.setContent(content == null ? new StringBuffer() : content);
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (!StringUtils.isEmpty(files[i])) {
					mailData.addFile(files[i], "");
				}
			}
		}
		if (!StringUtils.isEmpty(config.getPort())) {
			mailData.setPort(config.getPort());
		}
		if (!StringUtils.isEmpty(config.getIfAuth())) {
			mailData.setIfAuth(config.getIfAuth());
		}
		return mailData;
	}

	/**
	 * 发送邮件，发件人及邮件服务器信息为空的项取发送时的系统邮箱配置
	 */
	public boolean sendMail(MailData mailData) throws MessagingException,
			IOException, TxnErrorException {
		fillServer(mailData, MailConfig.getInstance());
		return MailTool.sendMail(mailData);
	}

	/**
	 * 发件人、显示名称、邮件服务器、用户名、密码为空时取系统邮箱配置
	 */
	private static void fillServer(MailData mailData, MailConfig config) {
		if (StringUtils.isEmpty(mailData.getValue(MailData.FROM))) {
			mailData.setDefaultFrom(config.getDefaultMailAddress());
		}
		if (StringUtils.isEmpty(mailData.getValue(MailData.DISPLAY_NAME))) {
			mailData.setDefaultDisplayName(config.getShowName());
		}
		if (StringUtils.isEmpty(mailData.getServerIp())) {
			mailData.setServerIp(config.getServerIp());
		}
		if (StringUtils.isEmpty(mailData.getUserName())) {
			mailData.setUserName(config.getUserName());
			mailData.setUserPwd(config.getUserPwd());
		}
	}
}
