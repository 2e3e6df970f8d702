package cn.rensaza.common.web;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.exception.TxnUnknowException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.component.xml.XmlUtil;
import cn.rensaza.common.container.StartUp;
import cn.rensaza.common.container.struts.StrutsConfig;
import cn.rensaza.common.container.struts.TxnContainer;
import cn.rensaza.common.container.struts.conf.ActionDefine;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.context.vo.VoCtrl;
import cn.rensaza.common.context.vo.VoFileInfo;
import cn.rensaza.common.context.vo.VoUser;
import cn.rensaza.common.proxy.container.TxnProxyPojo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.Part;

/**
 * 交易请求的前端控制器：/txnCODE.do、/txnCODE.ajax、/txnCODE.xdo 以及登录页面的 /login.do<br>
 * 请求数据(表单域"节点:字段"或XML报文)放入TxnContext，multipart/form-data请求中的文件保存为上传文件，
 * 会话中的用户(oper-data)随交易传入传出，
 * 交易由交易配置的容器执行，返回error-code、error-desc和各步骤的输出节点
 */
public class TxnServlet extends HttpServlet {
	private static final long serialVersionUID = 200511110101007002L;

	protected static final LOG log = LogFactory.getLogger(TxnServlet.class.getName());

	/** 登录页面提交的地址 */
	public static final String LOGIN_URI = "login.do";

	/** 交易成功时的错误代码 */
	public static final String SUCCESS_CODE = "000000";

	/** 交易框架的启动类 */
	private StartUp startUp = null;

	/**
	 * 启动交易框架
	 */
	public void init() throws ServletException {
		try {
			startUp = (StartUp) Class.forName(TxnConstants.CONTAINER_STARTUP_CLAZZ).newInstance();
			startUp.init();
		} catch (Throwable e) {
			log.error("启动交易框架时错误", e);
			throw new ServletException("启动交易框架时错误", e);
		}
	}

	/**
	 * 释放交易框架
	 */
	public void destroy() {
		try {
			if (startUp != null)
				startUp.release();
		} catch (TxnException e) {
			log.error("释放交易框架时错误", e);
		}
	}

	/**
	 * 处理交易请求
	 */
	protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		String uri = req.getRequestURI();
		String name = uri.substring(uri.lastIndexOf('/') + 1);
		int ptr = name.lastIndexOf('.');
		String type = ptr < 0 ? "" : name.substring(ptr + 1);
		String txnCode = ptr < 0 ? name : name.substring(0, ptr);
		if (name.equals(LOGIN_URI))
			txnCode = ActionDefine.TXN_SYSUSER_LOGIN;
		else if (txnCode.startsWith("txn"))
			txnCode = txnCode.substring(3);

		HttpSession session = req.getSession();
		TxnContext context = new TxnContext();
		ActionDefine action = null;
		TxnException error = null;
		try {
			action = StrutsConfig.getInstance().getActionDefine(txnCode);
			if (action == null)
				throw new TxnErrorException("TXN001:找不到交易配置信息", "交易[" + txnCode + "]没有配置");
			prepareContext(req, type, context);
			context.getConttrolData().setTxnCode(txnCode);
			context.getConttrolData().setRemoteIP(req.getRemoteAddr());

			// 会话中的用户
			VoUser user = (VoUser) session.getAttribute(TxnContext.OPER_DATA_NODE);
			if (user != null) {
				context.setOperData(user);
				ThreadValue.setUserName(user.getUserName());
			} else if (!action.isLoginTxn() && !ActionDefine.AUTH_PUBLIC.equals(action.getCheckType())) {
				throw new TxnErrorException("HTTP98:服务器没有签到", "用户没有登录或登录已超时");
			}
			if (String.valueOf(req.getContentType()).startsWith("multipart/form-data"))
				saveUploadFiles(req, context.getConttrolData());

			callService(action, context);

			if (action.isLoginTxn()) {
				req.changeSessionId();
				session.setAttribute(TxnContext.OPER_DATA_NODE, context.getOperData());
			} else if (ActionDefine.TXN_LOGOUT.equals(txnCode))
				session.invalidate();
		} catch (TxnException e) {
			error = e;
		} catch (Throwable e) {
			log.error("处理交易[" + txnCode + "]时错误", e);
			error = new TxnUnknowException("999999:未知的错误", "处理交易[" + txnCode + "]时错误", e);
		} finally {
			ThreadValue.clearUserName();
		}

		VoFileInfo[] files = error == null ? context.getConttrolData().getDownloadFileList() : null;
		if (files != null) {
			try {
				writeFile(res, files[0]);
				return;
			} catch (TxnException e) {
				error = e;
			}
		}
		DataBus reply = prepareReply(context, error);
		if ("do".equals(type))
			writeHtml(res, reply);
		else
			writeXml(res, reply);
	}

	/**
	 * 把请求数据放入交易上下文：XML请求为报文内容，其它请求为表单域，"节点:字段"写入节点的记录
	 */
	private void prepareContext(HttpServletRequest req, String type, TxnContext context) throws TxnException, IOException, ServletException {
		if ("xdo".equals(type)) {
			// 有上传文件时报文在表单项目xml-body中(HttpClient的XmlRequest)
			Part xml = String.valueOf(req.getContentType()).startsWith("multipart/form-data") ? req.getPart("xml-body") : null;
			byte[] body = FileUtil.readFile(xml == null ? req.getInputStream() : xml.getInputStream());
			if (body.length == 0)
				return;
			XmlParser parser = new XmlParser();
			parser.setEncoding(TxnConstants.AJAX_RESPONSE_CHARSET_NAME);
			DataBus data = parser.parser(body);
			for (Map.Entry<String, Object> e : data.entrySet())
				context.setProperty(e.getKey(), decode(e.getValue()));
			return;
		}
		Map<String, String[]> params = req.getParameterMap();
		for (Map.Entry<String, String[]> e : params.entrySet()) {
			String key = e.getKey();
			String[] values = e.getValue();
			if (values.length == 1 || key.indexOf(DataBus.NESTED_DELIM) <= 0)
				context.put(key, values[0]);
			else
				context.put(key, values);
		}
	}

	/**
	 * 上传的文件保存到当前用户的上传目录(PathPool.getUserPath)，登记到ctrl的上传文件列表，
	 * 文件名(不含客户端的路径)放在ctrl的m-file-name中；表单域已经由prepareContext放入上下文
	 */
	private void saveUploadFiles(HttpServletRequest req, VoCtrl ctrl) throws TxnException, IOException, ServletException {
		for (Part part : req.getParts()) {
			String name = part.getSubmittedFileName();
			name = name == null ? "" : name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
			if (name.length() == 0 || "xml-body".equals(part.getName()))
				continue;
			String fileName = PathPool.getUserPath(null, null, name);
			InputStream in = part.getInputStream();
			try {
				FileUtil.saveFile(fileName, in);
			} finally {
				FileUtil.closeInputStream(in);
			}
			ctrl.addUploadFile(name, fileName, part.getName());
			ctrl.setValue("m-file-name", name);
		}
	}

	/**
	 * XML请求(HttpClient的XmlRequest)中元素的值是URL编码的
	 */
	private static Object decode(Object value) throws IOException {
		if (value instanceof String)
			return URLDecoder.decode((String) value, "UTF-8");
		if (value instanceof Recordset) {
			for (DataBus record : (Recordset) value) {
				for (Map.Entry<String, Object> e : record.entrySet())
					e.setValue(decode(e.getValue()));
			}
		}
		return value;
	}

	/**
	 * 用交易配置的容器执行交易
	 */
	private void callService(ActionDefine action, TxnContext context) throws Exception {
		TxnContainer container = action.getContainer();
		if (container == null || !TxnContainer.POJO_CONTAINER.equals(container.getType()))
			throw new TxnErrorException("TXN004:交易容器不存在", "交易[" + action.getTxnCode() + "]没有可用的交易容器");
		TxnProxyPojo proxy = (TxnProxyPojo) Class.forName(container.getClazz()).newInstance();
		try {
			proxy.callService(context);
		} finally {
			proxy.release();
		}
	}

	/**
	 * 返回数据：错误代码、错误描述、会话用户、属性节点和交易写入的各节点
	 */
	private DataBus prepareReply(TxnContext context, TxnException error) {
		DataBus reply = new DataBus();
		if (error == null) {
			reply.setValue("error-code", SUCCESS_CODE);
			reply.setValue("error-desc", "交易成功");
		} else {
			reply.setValue("error-code", error.getErrCode());
			String desc = error.getErrDesc();
			String msg = error.getMessage();
			if (msg != null && msg.length() != 0 && !msg.equals(desc))
				desc = desc + " ==> " + msg;
			reply.setValue("error-desc", desc);
		}
		// 交易写入的所有节点(步骤的输出节点和程序直接写入的节点)，控制和日志数据除外
		for (String node : context.keySet()) {
			if (!node.equals(TxnContext.CONTROL_DATA_NODE) && !node.equals(TxnContext.LOGGER_DATA_NODE)
					&& reply.getProperty(node) == null)
				copyNode(context, reply, node);
		}
		return reply;
	}

	private void copyNode(TxnContext context, DataBus reply, String node) {
		if (node == null || node.length() == 0)
			return;
		Object value = context.getProperty(node);
		if (value != null)
			reply.setProperty(node, value);
	}

	/**
	 * 交易在ctrl中登记了下载文件时返回该文件(下载多个文件的交易自己把它们打包为一个ZIP文件)
	 */
	private void writeFile(HttpServletResponse res, VoFileInfo file) throws TxnException, IOException {
		InputStream in = FileUtil.getResourceAsStream(new File(file.getLocalFileName()));
		try {
			res.setContentType("application/octet-stream");
			res.setHeader("Content-Disposition", "attachment; filename=\""
					+ URLEncoder.encode(file.getOriFileName(), "UTF-8").replace("+", "%20") + "\"");
			FileUtil.copy(in, res.getOutputStream());
		} finally {
			FileUtil.closeInputStream(in);
		}
	}

	/**
	 * AJAX和XML请求返回XML报文
	 */
	private void writeXml(HttpServletResponse res, DataBus reply) throws IOException {
		res.setContentType(TxnConstants.XML_CONTENT_TYPE);
		PrintWriter out = res.getWriter();
		out.write(reply.toString(TxnConstants.AJAX_RESPONSE_CHARSET_NAME));
		out.flush();
	}

	/**
	 * 页面请求返回HTML页面，页面中的errorCode、errorDesc变量为交易结果
	 */
	private void writeHtml(HttpServletResponse res, DataBus reply) throws IOException {
		res.setContentType("text/html; charset=" + TxnConstants.AJAX_RESPONSE_CHARSET_NAME);
		PrintWriter out = res.getWriter();
		out.write("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n<script>\nvar errorCode = '");
		out.write(jsValue(reply.getValue("error-code")));
		out.write("';\nvar errorDesc = '");
		out.write(jsValue(reply.getValue("error-desc")));
		out.write("';\n</script></head>\n<body><pre>");
		out.write(XmlUtil.filter(reply.toXmlString()));
		out.write("</pre></body></html>\n");
		out.flush();
	}

	private static String jsValue(String value) {
		return value == null ? "" : value.replace("\\", "\\\\").replace("'", "\\u0027").replace("\r", " ").replace("\n", " ");
	}
}
