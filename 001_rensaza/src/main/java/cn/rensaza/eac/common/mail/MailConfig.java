package cn.rensaza.eac.common.mail;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUser;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * 系统邮箱配置：系统邮箱记录（beacon_sec_user_emails 中 email_id 为 xitong，txn99b00002 保存）存在时，
 * 服务器、用户名、密码、邮箱地址、显示名称、状态取该记录；端口、是否验证及记录不存在时的各项读自 WEB-INF/mail-config.xml
 * （登录时 LoginService 将其转入记录）：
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

	@InjectDAO
	private BeaconSecUser daoBeaconSecUser = null;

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
	 * 重新读取配置文件及系统邮箱记录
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
		try {
			TxnContext context = new TxnContext();
			DataBus db_mail = new DataBus();
			db_mail.setValue("email_id", "xitong");
			daoBeaconSecUser.selectOneBeaconSecUserEmailByEmId(context).execute(db_mail, "yxxx");
			DataBus yx = context.getRecord("yxxx");
			if (!yx.isEmpty()) {
				serverIp = yx.getValue("server_ip");
				userName = yx.getValue("user_name");
				userPwd = yx.getValue("user_password");
				defaultMailAddress = yx.getValue("mail_address");
				showName = yx.getValue("show_name");
				CONFIG_ISDEFAULE = yx.getValue("state");
			}
		} catch (Exception e) {
			// 读取失败或不经框架加载（DAO未注入）时保留配置文件的值
			log.error("读取系统邮箱记录失败：" + e.getMessage());
		}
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
