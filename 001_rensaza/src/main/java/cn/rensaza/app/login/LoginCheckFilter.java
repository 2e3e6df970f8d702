/*
 * Servlet filter that decides for each request whether to pass it on, send it to the start page,
 * or go back to the root with a timeout message, based on the operator data stored in the session
 * under "oper-data". The public account, anonymous ajax calls not on the ajax allow-list and
 * anonymous .jdo calls go to /index.jsp, and so does the root path. Logged-in users and URIs
 * containing an allow-list entry go down the chain with UTF-8 request encoding.
 */
package cn.rensaza.app.login;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.web.resource.ErrorMessages;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 登陆过滤器
 *@description 本类主要完成 1.将request是否包含session,判断用户是否有权限上访问该网页 2.设置整体的编码方式为utf-8
 */
public class LoginCheckFilter extends HttpServlet implements Filter {

	/**
	 * Set in init so the catch blocks in doFilter can log through the servlet context; doFilter
	 * relies on init having run first.
	 */
	private FilterConfig filterConfig;
	private static final long serialVersionUID = 1L;

	// default Constructor
	public LoginCheckFilter() {
	}

	public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;
	}

	/**
	 * 定义允许请求的jsp列表
	 */
	private static String[] EXCLUDE_URI = { "index.jsp", "txn999999.do", "txn999997.do",
			"help.html", "hint.html", "module", "login.do" };
	
	/**
	 * 定义允许请求的ajax列表
	 */
	private static String[] EXCLUDE_AJAXURI = { "txnUserRwNum.ajax"};
	
	/**
	 * 过滤器实现类
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) {
		try {
			HttpServletRequest req = (HttpServletRequest) request;
			HttpServletResponse res = (HttpServletResponse) response;
			// getSession() creates a session when none exists, so session is never null here.
			HttpSession session = req.getSession();

			DataBus operData = (DataBus) session.getAttribute("oper-data");
			String uri = req.getRequestURI();

			// 公共账号不能使用系统
			if (operData != null) {
				// 截住公共用户访问方法采取跳转的方式对用户进行相关提示
				try {
					// A username lookup that throws lands in the catch and is treated like the
					// public account.
					if (operData.getValue("username").equals("public")) {
						request.setCharacterEncoding("UTF-8");
						request.getRequestDispatcher("/index.jsp").forward(
								request, response);
						return;
					}
				} catch (Exception e1) {
					request.setCharacterEncoding("UTF-8");
					request.getRequestDispatcher("/index.jsp").forward(request,
							response);
					return;
				}
			}
			// 以下是角色中心请求模块的过滤器
			String userName = null;
			if (operData == null) {
				userName = null;
			} else {
				userName = operData.getValue("username");
			}

			boolean isUserLogin = false;
			//判断是否为ajax请求且没登录的情况
			if (uri.indexOf(".ajax") > 0 && null == userName) {
				//允许某些info公告可以ajax请求过滤的判断
				boolean isAllowLogin = false;
				// Matching is by substring, so any URI that contains a listed name passes.
				for (int i = 0; i < EXCLUDE_AJAXURI.length; i++) {
					if (uri.indexOf(EXCLUDE_AJAXURI[i]) != -1) {
						isAllowLogin = true;
						break;
					}
				}
				
				if (!isAllowLogin) {
					request.setCharacterEncoding("UTF-8");
					request.getRequestDispatcher("/index.jsp").forward(request,
							response);
					return;
				}
			}
			
			//交易请求
			if (uri.indexOf(".jdo") > 0 && null == userName) {
				request.setCharacterEncoding("UTF-8");
				request.getRequestDispatcher("/index.jsp").forward(request,
						response);
				return;
			}
			
			//判断是否允许访问
			if (uri.equals("/")) {
				isUserLogin = true;
			} else if (userName != null) {
				isUserLogin = true;
			} else {
				// Also a substring match against every entry, so e.g. any URI containing "module"
				// passes without a login.
				for (int i = 0; i < EXCLUDE_URI.length; i++) {
					if (uri.indexOf(EXCLUDE_URI[i]) != -1) {
						isUserLogin = true;
					}
				}
			}

			// The root path is forwarded to the start page even for logged-in users; only other
			// allowed URIs reach the chain.
			if (uri.equals("/")) {
				request.getRequestDispatcher("/index.jsp").forward(req, res);
				return;
			} else if (isUserLogin) {

				// 在这里设置编码!!!!!!!!!!!!!!!!!!另外在htmlEscape的解析时不要忘记用utf-8的编码方式
				request.setCharacterEncoding("UTF-8");
				// Encoding is set just before handing on because it only takes effect if the
				// request body has not been read yet.
				chain.doFilter(request, response);
				return;
			} else {
				request.setCharacterEncoding("UTF-8");
				ErrorMessages msgs = new ErrorMessages();
				msgs.addMessage("登录超时, 请您重新登录");
				// The timeout message reaches the forwarded page only through this request
				// attribute.
				req.setAttribute(ErrorMessages.class.getName() + ".ERROR", msgs);
				request.getRequestDispatcher("/").forward(req, res);
				return;
			}

		} catch (ServletException e) {
			// Forward and chain failures are only logged and the response is left as it is;
			// runtime exceptions are not caught here.
			filterConfig.getServletContext().log(e.getMessage());
		} catch (IOException e) {

			filterConfig.getServletContext().log(e.getMessage());
		}
	}

	public void destroy() {
	}
}
