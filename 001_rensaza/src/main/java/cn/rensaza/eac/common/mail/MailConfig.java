package cn.rensaza.eac.common.mail;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * 系统邮箱配置，读自 WEB-INF/mail-config.xml：
 * &lt;mail-config&gt;&lt;server-ip/&gt;&lt;port/&gt;&lt;if-auth/&gt;&lt;user-name/&gt;&lt;user-password/&gt;
 * &lt;mail-address/&gt;&lt;show-name/&gt;&lt;is-default/&gt;&lt;/mail-config&gt;
 * 文件不存在或未配置的项为空串
 */
public class MailConfig {
	protected static final LOG log = LogFactory.getLogger(MailConfig.class
			.getName());

	/** 配置文件（相对应用根目录） */
	public static final String CONFIG_FILE = "/WEB-INF/mail-config.xml";

	private static MailConfig instance = null;

	private String serverIp = "";

	private String port = "";

	private String ifAuth = "";

	private String userName = "";

	private String userPwd = "";

	private String defaultMailAddress = "";

	private String showName = "";

	/** 是否默认邮箱 */
	private String CONFIG_ISDEFAULE = "";

	private MailConfig() {
		updateConfig();
	}

	public static synchronized MailConfig getInstance() {
		if (instance == null) {
			instance = new MailConfig();
		}
		return instance;
	}

	/**
	 * 重新读取配置文件
	 */
	public synchronized void updateConfig() {
		File file = new File(PathPool.getRootPath() + CONFIG_FILE);
		Document doc = null;
		if (file.isFile()) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				doc = factory.newDocumentBuilder().parse(file);
			} catch (Exception e) {
				log.error("读取邮件配置失败：" + file.getPath() + "，" + e.getMessage());
			}
		}
		serverIp = getText(doc, "server-ip");
		port = getText(doc, "port");
		ifAuth = getText(doc, "if-auth");
		userName = getText(doc, "user-name");
		userPwd = getText(doc, "user-password");
		defaultMailAddress = getText(doc, "mail-address");
		showName = getText(doc, "show-name");
		CONFIG_ISDEFAULE = getText(doc, "is-default");
	}

	private static String getText(Document doc, String tagName) {
		if (doc == null) {
			return "";
		}
		NodeList list = doc.getElementsByTagName(tagName);
		if (list.getLength() == 0) {
			return "";
		}
		return list.item(0).getTextContent().trim();
	}

	public String getServerIp() {
		return serverIp;
	}

	public String getPort() {
		return port;
	}

	public String getIfAuth() {
		return ifAuth;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public String getDefaultMailAddress() {
		return defaultMailAddress;
	}

	public String getShowName() {
		return showName;
	}

	public String getCONFIG_ISDEFAULE() {
		return CONFIG_ISDEFAULE;
	}
}
