/*
 * Caches one Server per distinct configuration: getServer builds a candidate and returns any
 * listed server that equals it, so callers with the same settings share cookies and login state.
 * Server posts bytes over HttpURLConnection, stores Set-Cookie values in ssoTOKEN and sends them
 * back as a Cookie header. It logs in on demand through the login transaction, using the inherited
 * userName, md5PWD and loginTxnCode.
 */
package cn.rensaza.common.component.httpclient.server;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.httpclient.Constants;
import cn.rensaza.common.component.httpclient.request.HtmlRequest;
import cn.rensaza.common.component.httpclient.response.HtmlResponse;
import cn.rensaza.common.component.httpclient.response.HttpClientResponse;
import cn.rensaza.common.component.httpclient.response.XmlResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * HttpServerFactory的缺省实现：同一服务器URL和用户共用一个服务器对象(会话)，
 * 服务器对象用java.net的HTTP连接提交请求，用户名不为空时先调用登录交易取得会话.
 */
public class HttpServerFactoryImpl extends HttpServerFactory {

	private ArrayList<Server> servers = new ArrayList<Server>();

	public synchronized HttpServer getServer(String serverURL, String userName, String password,
			boolean pwdNeedMD5, String serverType, String charset, String loginTxnCode,
			int sessionTimeout, int connectionTimeout) throws TxnException {
		Server server = new Server(serverURL, userName, password, pwdNeedMD5, serverType, charset,
				loginTxnCode, sessionTimeout, connectionTimeout);
		// Matching uses Server's inherited equals. The candidate is discarded when an equal server
		// is already listed, and the list only grows.
		int ptr = servers.indexOf(server);
		if (ptr >= 0)
			return servers.get(ptr);
		servers.add(server);
		return server;
	}

	/**
	 * 远程服务器：保存会话的Cookie，提交请求并处理应答
	 */
	public static class Server extends HttpServer {

		protected Server(String serverURL, String userName, String password, boolean pwdNeedMD5,
				String serverType, String charset, String loginTxnCode, int sessionTimeout,
				int connectionTimeout) throws TxnException {
			super(serverURL, userName, password, pwdNeedMD5, serverType, charset, loginTxnCode,
					sessionTimeout, connectionTimeout);
		}

		/**
		 * 没有会话或会话超时时登录
		 */
		public synchronized void checkLogin() throws TxnException {
			// A null user name means no login is ever attempted; otherwise login runs when no
			// cookie is held or the session has timed out.
			if (userName != null && (ssoTOKEN == null || isSessionTimeout()))
				login();
		}

		/**
		 * 调用登录交易(username、password)，成功后保存会话
		 */
		public synchronized void login() throws TxnException {
			// Clearing the token first sends the login post without old cookies. Success then
			// requires both reply code 000000 and a cookie set by that reply.
			ssoTOKEN = null;
			HtmlRequest request = new HtmlRequest();
			request.setServer(this);
			request.addElement("username", userName);
			request.addElement("password", md5PWD == null ? "" : md5PWD);
			HttpClientResponse response = post(request.formatUrl(loginTxnCode),
					request.getContentType(), request.toString(), null);
			if (!"000000".equals(response.getErrCode()) || ssoTOKEN == null) {
				ssoTOKEN = null;
				throw new TxnDataException(Constants.HTTP_NO_LOGIN, "用户[" + userName + "]登录服务器["
						+ serverURL + "]失败:" + response.getErrCode() + " " + response.getErrDesc());
			}
		}

		/**
		 * 提交请求，response为空时按应答的类型(XML/HTML)生成应答对象
		 */
		public HttpClientResponse post(String path, String contentType, String body,
				HttpClientResponse response) throws TxnException {
			try {
				// An unsupported server charset surfaces as the charset error rather than a server
				// access error.
				return post(path, contentType, body.getBytes(charset), response);
			}
			catch (IOException e) {
				throw new TxnErrorException(Constants.HTTP_CHARSET_ERROR, "不支持编码集[" + charset + "]", e);
			}
		}

		public <RESPONSE extends HttpClientResponse> RESPONSE post(String path, String contentType,
				byte[] body, RESPONSE response) throws TxnException {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(serverURL
						+ (path.startsWith("/") ? path.substring(1) : path)).openConnection();
				// connectionTimeout is in seconds and bounds both the connect and each read.
				conn.setConnectTimeout(connectionTimeout * 1000);
				conn.setReadTimeout(connectionTimeout * 1000);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType + "; charset=" + charset);
				if (ssoTOKEN != null)
					conn.setRequestProperty("Cookie", ssoTOKEN);
				OutputStream os = conn.getOutputStream();
				try {
					os.write(body);
				}
				finally {
					os.close();
				}
				int status = conn.getResponseCode();
				// Cookies are saved before the body is read, even for error statuses, so a failed
				// reply can still replace the session cookie.
				for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
					if ("Set-Cookie".equalsIgnoreCase(e.getKey()))
						saveCookie(e.getValue());
				}
				// For status 400 and above, the error stream is read so the body can still be
				// parsed for error codes.
				InputStream is = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
				if (is == null)
					throw new TxnErrorException(Constants.HTTP_RESPONSE_ERROR, "服务器[" + serverURL
							+ "]应答错误:" + status);
				String type = conn.getContentType();
				if (response == null)
					response = (RESPONSE) (type != null && type.indexOf("xml") >= 0 ? new XmlResponse()
							: new HtmlResponse());
				response.setContentType(type);
				response.setContentLength(conn.getContentLength());
				int ptr = type == null ? -1 : type.indexOf("charset=");
				// For example, "text/html; charset=GBK" gives GBK; without a charset parameter,
				// the server charset is used.
				response.setCharset(ptr < 0 ? charset : type.substring(ptr + 8).trim());
				try {
					// In this branch the target response's own doProcess is never called, so no
					// file is written.
					if (type != null && type.startsWith("text/") && !(response instanceof HtmlResponse)
							&& !(response instanceof XmlResponse)) {
						// 下载没有返回文件时，应答是交易的结果页面：取出其中的错误代码和描述
						HttpClientResponse reply = type.indexOf("xml") >= 0 ? new XmlResponse() : new HtmlResponse();
						reply.setCharset(response.getCharset());
						reply.doProcess(is);
						response.setErrCode(reply.getErrCode());
						response.setErrDesc(reply.getErrDesc());
					}
					else
						response.doProcess(is);
				}
				finally {
					is.close();
				}
				setLastAccessTime(System.currentTimeMillis());
				return response;
			}
			catch (IOException e) {
				throw new TxnErrorException(Constants.ERROR_ACCESS_SERVER, "访问服务器[" + serverURL + path
						+ "]时错误", e);
			}
			finally {
				if (conn != null)
					conn.disconnect();
			}
		}

		private void saveCookie(List<String> cookies) {
			StringBuilder buf = new StringBuilder();
			for (String c : cookies) {
				int ptr = c.indexOf(';');
				// Only the name=value part before the first ';' is kept, so "SID=1; Path=/"
				// becomes "SID=1"; several headers are joined with "; ".
				buf.append(buf.length() == 0 ? "" : "; ").append(ptr < 0 ? c : c.substring(0, ptr));
			}
			if (buf.length() > 0)
				ssoTOKEN = mergeCookie(ssoTOKEN, buf.toString());
		}

		/**
		 * 合并Cookie：保留原有的其他Cookie，同名的由新值替换
		 */
		private static String mergeCookie(String old, String cookies) {
			if (old == null)
				return cookies;
			List<String> names = new ArrayList<String>();
			// Cookie names are matched after splitting on "; " and '='; for example, old "A=1;
			// B=2" merged with "B=3" gives "A=1; B=3".
			for (String c : cookies.split("; "))
				names.add(c.split("=", 2)[0].trim());
			StringBuilder buf = new StringBuilder();
			for (String c : old.split("; "))
				if (!names.contains(c.split("=", 2)[0].trim()))
					buf.append(c).append("; ");
			return buf.append(cookies).toString();
		}
	}
}
