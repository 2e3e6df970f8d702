/*
 * Describes one navigation target after a transaction: an optional name, an error-code key, a page
 * path and whether to redirect. The public constructor reads these from a forward configuration
 * entry, normalises the error code and resolves relative paths against the module's menu path.
 * toString renders a Struts forward element and, in develop mode, warns once about page files that
 * do not exist under the root path.
 */
package cn.rensaza.common.container.struts.conf;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

/**
 * 交易结束后显示的页面
 */
public class ForwardPage implements Serializable {
	private static final long serialVersionUID = 200511110101008004L;

	protected static final LOG log = LogFactory.getLogger(ForwardPage.class
			.getName());

	/**
	 * Shared by all instances; records the missing page paths already warned about, so each is
	 * logged only once.
	 */
	private static HashMap<String, String> missedPage = new HashMap<String, String>();

	/**
	 * 名称
	 */
	private String name = null;

	/**
	 * 所在模块，未指定时为根路径（同 StrutsFileInfo.setMenuPath）
	 */
	private String menuPath = "/";

	/**
	 * 错误代码范围
	 */
	private String errCode = null;

	/**
	 * 页面名称
	 */
	private String pageName = null;

	/**
	 * true:采用re_direct方式输出，而不是forward
	 */
	private boolean redirect = false;

	public ForwardPage(String txnCode, String menuPath, DataBus data)
			throws TxnException {
		super();
		// Must be assigned before setPageName is called, because setPageName prefixes relative
		// paths with it.
		this.menuPath = menuPath;
		setErrCode(data.getValue("error-code"));
		String path = data.getValue("path");
		if (path == null) {
			// A missing path is only warned about; pageName stays null, and toString then points
			// at /error.html.
			log.warn("STRUTS交易[" + txnCode + "]的forward属性没有配置页面路径");
		}
		setPageName(path);
		setName(data.getValue("name"));
		String val = data.getValue("redirect");
		if (val != null && (val.compareTo("true") == 0)) {
			redirect = true;
		} else {
			redirect = false;
		}

	}

	/**
	 * 构造一个页面导航项目
	 * 
	 * @param name
	 *            String
	 * @param errCode
	 *            String
	 * @param pageName
	 *            String
	 */
	protected ForwardPage(String name, String errCode, String pageName) {
		super();
		setName(name);
		setErrCode(errCode);
		setPageName(pageName);
	}

	/**
	 * 名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 名称
	 */
	public void setName(String name) {
		// An empty name becomes null, which ActionDefine files under its default navigation.
		if (name != null && name.length() == 0) {
			name = null;
		}
		this.name = name;
	}

	/**
	 * 错误代码范围
	 */
	public String getErrCode() {
		return errCode;
	}

	/**
	 * 错误代码范围
	 */
	public void setErrCode(String errCode) {
		// null, empty and 000000 become success, and * becomes failure; any other code is kept as
		// given.
		if (errCode == null || errCode.length() == 0
				|| errCode.compareTo("000000") == 0) {
			errCode = "success";
		} else if (errCode.compareTo("*") == 0) {
			errCode = "failure";
		}
		this.errCode = errCode;
	}

	/**
	 * 是否以REDIRECT方式输出
	 * 
	 * @return boolean
	 */
	public boolean getRedirect() {
		return redirect;
	}

	/**
	 * 设置以REDIRECT方式输出
	 * 
	 * @param redirect
	 *            boolean
	 */
	public void setRedirect(boolean redirect) {
		this.redirect = redirect;
	}

	/**
	 * 页面名称
	 */
	public String getPageName() {
		return pageName;
	}

	/**
	 * 设置页面名称，相对路径前加上所在模块的路径
	 */
	public void setPageName(String pageName) {
		if (pageName != null) {
			// Example: menuPath /sys/ with list.jsp gives /sys/list.jsp, while /common/a.jsp or a
			// value starting with cn. is kept unchanged.
			if (!pageName.startsWith("/") && !pageName.startsWith("cn.")) {
				this.pageName = menuPath + pageName;
			} else {
				this.pageName = pageName;
			}
		} else {
			this.pageName = null;
		}
	}

	private boolean checkJSPExists() {
		String tempFileName = PathPool.getRootPath() + pageName;
		File file = new File(tempFileName);
		boolean isExists = file.exists();
		// No warning is logged for a path already recorded in missedPage.
		if (!isExists && (missedPage.get(tempFileName) == null)) {
			log.warn(">>> JSP文件[" + tempFileName + "]不存在");
			missedPage.put(tempFileName, "1");
		}
		return isExists;
	}

	public String toString() {
		if (Config.getInstance().isDevelopMode() == true) { // 开发模式下，检查页面是否存在
			if (pageName != null
					&& (pageName.endsWith(".jsp") || pageName.endsWith(".vm") || pageName
							.endsWith(".fhtml"))) {
				// The existence result is ignored here; the check only produces the warning and
				// does not change the generated element.
				checkJSPExists();
			}
		}
		
		StringBuilder buf = new StringBuilder("\t\t<forward name=\"");
		// Example: name query, code success and page /sys/list.jsp give <forward
		// name="query:success" path="/sys/list.jsp"/>.
		if (name != null && name.length() != 0) {
			buf.append(name);
			buf.append(":");
		}
		buf.append(errCode);
		buf.append("\"");
		if (pageName != null) {
			buf.append(" path=\"").append(pageName).append("\"");
		} else {
			buf.append(" path=\"/error.html\"");
		}
		if (redirect == true) {
			buf.append(" redirect=\"true\"");
		}
		buf.append("/>\n");
		return buf.toString();
	}

}
