package cn.rensaza.common.component.httpclient;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.httpclient.request.AjaxRequest;
import cn.rensaza.common.component.httpclient.request.HtmlRequest;
import cn.rensaza.common.component.httpclient.request.HttpClientRequest;
import cn.rensaza.common.component.httpclient.request.XmlRequest;
import cn.rensaza.common.component.httpclient.response.FileResponse;
import cn.rensaza.common.component.httpclient.response.HtmlResponse;
import cn.rensaza.common.component.httpclient.response.HttpClientResponse;
import cn.rensaza.common.component.httpclient.response.XmlResponse;
import cn.rensaza.common.component.httpclient.response.ZipFileResponse;
import cn.rensaza.common.component.httpclient.server.HttpServer;
import cn.rensaza.common.component.httpclient.server.HttpServerFactory;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;

/**
 * HTTP客户端请求调用
 *
 */
public abstract class HttpClient implements Plugin {

    // 日志管理
    protected static LOG log = LogFactory.getLogger(HttpClient.class.getName());

    protected HttpServer server = null;

    /**
     * 注册类
     *
     * @param name
     * @param clazz
     */
    public void register(String name, Class<?> clazz) {
        // The class is registered under the HttpClient class name, not under the name argument.
        PluginCollection.getInstance().register(HttpClient.class.getName(), clazz);
    }

    /**
     * 获取HttpClient实例
     *
     * @param serverURL 服务器地址
     * @param userName  用户名
     * @param password  密码
     * @param pwdNeedMD5
     * @return
     */
    public static HttpClient getInstance(String serverURL, String userName, String password, boolean pwdNeedMD5)
            throws TxnException {
        // Defaults are no server type, charset or login transaction code, a session timeout of
        // 1800 and a connection timeout of 600.
        return getInstance(serverURL, userName, password, pwdNeedMD5, null, null, null, HttpServer.DEFAULT_SESSION_TIMEOUT,
                HttpServer.DEFAULT_CONNECTION_TIMEOUT);
    }

    /**
     * 获取HttpClient实例
     *
     * @param serverURL      服务器地址
     * @param userName       用户名
     * @param password       密码
     * @param pwdNeedMD5
     * @param sessionTimeout 会话超时时间
     * @return
     */
    public static HttpClient getInstance(String serverURL, String userName, String password, boolean pwdNeedMD5,
                                         int sessionTimeout) throws TxnException {
        return getInstance(serverURL, userName, password, pwdNeedMD5, null, null, null, sessionTimeout,
                HttpServer.DEFAULT_CONNECTION_TIMEOUT);
    }

    /**
     * 获取HttpClient实例
     *
     * @param serverURL    服务器地址
     * @param userName     用户名
     * @param password     密码
     * @param pwdNeedMD5
     * @param serverType   服务器类型
     * @param charset      编码集
     * @param loginTxnCode 登入交易码
     * @return
     */
    public static HttpClient getInstance(String serverURL, String userName, String password, boolean pwdNeedMD5,
                                         String serverType, String charset, String loginTxnCode) throws TxnException {
        return getInstance(serverURL, userName, password, pwdNeedMD5, serverType, charset, loginTxnCode,
                HttpServer.DEFAULT_SESSION_TIMEOUT, HttpServer.DEFAULT_CONNECTION_TIMEOUT);
    }

    /**
     * 获取HttpClient实例
     *
     * @param serverURL      服务器地址
     * @param userName       用户名
     * @param password       密码
     * @param pwdNeedMD5
     * @param serverType     服务器类型
     * @param charset        编码集
     * @param loginTxnCode   登入交易码
     * @param sessionTimeout 会话超时时间
     * @return
     */
    public static HttpClient getInstance(String serverURL, String userName, String password, boolean pwdNeedMD5,
                                         String serverType, String charset, String loginTxnCode, int sessionTimeout) throws TxnException {
        return getInstance(serverURL, userName, password, pwdNeedMD5, serverType, charset, loginTxnCode, sessionTimeout,
                HttpServer.DEFAULT_CONNECTION_TIMEOUT);
    }

    /**
     * 获取HttpClient实例
     *
     * @param serverURL         服务器地址
     * @param userName          用户名
     * @param password          密码
     * @param pwdNeedMD5
     * @param serverType        服务器类型
     * @param charset           编码集
     * @param loginTxnCode      登入交易码
     * @param sessionTimeout    会话超时时间
     * @param connectionTimeout 连接超时时间
     * @return
     */
    public static HttpClient getInstance(String serverURL, String userName, String password, boolean pwdNeedMD5,
                                         String serverType, String charset, String loginTxnCode, int sessionTimeout, int connectionTimeout)
            throws TxnException {
        // The server is assigned before init, so a subclass init can already use it.
        HttpClient instance = PluginCollection.getObject(HttpClient.class);
        instance.server = HttpServerFactory.getInstance().getServer(serverURL, userName, password, pwdNeedMD5,
                serverType, charset, loginTxnCode, sessionTimeout, connectionTimeout);
        instance.init();
        return instance;
    }

    /**
     * 初始化函数
     */
    protected void init() {
    }

    /**
     * 执行POST方法
     *
     * @param <REQUEST>
     * @param <RESPONSE>
     * @param txnCode    交易码
     * @param queryString
     * @param request    请求数据
     * @param response   响应数据接口
     * @return
     */
    protected abstract <REQUEST extends HttpClientRequest, RESPONSE extends HttpClientResponse> RESPONSE doPost(
            String txnCode, String queryString, REQUEST request, RESPONSE response) throws TxnException;

    /**
     * 执行POST方法
     *
     * @param <REQUEST>
     * @param <RESPONSE>
     * @param txnCode    交易码
     * @param request    请求数据
     * @param response   响应数据接口
     * @return
     */
    protected abstract <REQUEST extends HttpClientRequest, RESPONSE extends HttpClientResponse> RESPONSE doPost(
            String txnCode, REQUEST request, RESPONSE response) throws TxnException;

    /**
     * 交易码为下载请求
     *
     * @param <REQUEST>
     * @param txnCode    交易码
     * @param request    请求数据
     * @param path       下载文件保存路径
     * @return
     */
    public abstract <REQUEST extends HttpClientRequest> FileResponse download(String txnCode, REQUEST request,
                                                                              String path) throws TxnException;

    /**
     * 交易码为下载请求
     *
     * @param <REQUEST>
     * @param txnCode    交易码
     * @param request    请求数据
     * @return
     */
    public abstract <REQUEST extends HttpClientRequest> FileResponse download(String txnCode, REQUEST request)
            throws TxnException;

    /**
     * 交易码为下载多个文件的请求
     *
     * @param <REQUEST>
     * @param txnCode    交易码
     * @param request    请求数据
     * @param path       下载文件保存路径（文件夹）
     * @return
     */
    public abstract <REQUEST extends HttpClientRequest> ZipFileResponse downloadMultiFile(String txnCode,
                                                                                          REQUEST request,
                                                                                          String path) throws TxnException;

    /**
     * 调用交易
     *
     * @param txnCode 交易码
     * @param request 请求数据
     * @return 返回数据
     */
    public HtmlResponse callService(String txnCode, HtmlRequest request) throws TxnException {
        // HTML requests go to a .do URL, Ajax requests to .ajax and XML requests to .xdo.
        // processTxnCode adds the dot.
        String url = processTxnCode(txnCode, "do");
        // The first doPost argument is the built URL path, not the raw transaction code.
        return doPost(url, request, new HtmlResponse());
    }

    /**
     * 调用交易
     *
     * @param txnCode 交易码
     * @param queryString 请求URL后的参数
     * @param request 请求数据
     * @return 返回数据
     */
    public HtmlResponse callService(String txnCode, String queryString, HtmlRequest request) throws TxnException {
        // queryString is passed through to doPost separately and is not part of the URL built
        // here.
        String url = processTxnCode(txnCode, "do");
        return doPost(url, queryString, request, new HtmlResponse());
    }

    /**
     * 调用交易
     *
     * @param txnCode 交易码
     * @param request 请求数据
     * @return 返回数据
     */
    public XmlResponse callService(String txnCode, AjaxRequest request) throws TxnException {
        String url = processTxnCode(txnCode, Constants.REQ_AJAX);
        return doPost(url, request, new XmlResponse());
    }

    /**
     * 调用交易
     *
     * @param txnCode 交易码
     * @param queryString 请求URL后的参数
     * @param request 请求数据
     * @return 返回数据
     */
    public XmlResponse callService(String txnCode, String queryString, AjaxRequest request) throws TxnException {
        String url = processTxnCode(txnCode, Constants.REQ_AJAX);
        return doPost(url, queryString, request, new XmlResponse());
    }

    /**
     * 调用交易
     *
     * @param txnCode 交易码
     * @param request 请求数据
     * @return 返回数据
     */
    public XmlResponse callService(String txnCode, XmlRequest request) throws TxnException {
        String url = processTxnCode(txnCode, "xdo");
        return doPost(url, request, new XmlResponse());
    }

    /**
     * 调用交易
     *
     * @param txnCode 交易码
     * @param queryString 请求URL后的参数
     * @param request 请求数据
     * @return 返回数据
     */
    public XmlResponse callService(String txnCode, String queryString, XmlRequest request) throws TxnException {
        String url = processTxnCode(txnCode, "xdo");
        return doPost(url, queryString, request, new XmlResponse());
    }

    /**
     * 处理交易码内容
     *
     * @param txnCode
     * @param type
     * @return
     */
    private String processTxnCode(String txnCode, String type) {
        // Normalises any accepted spelling of a code to "/txn" + code + "." + type. For example,
        // "/txnUser.do", "txnUser" or "User" with type "xdo" all give "/txnUser.xdo".
        StringBuilder buf = new StringBuilder();
        // txnCode must not be null.
        if (txnCode.startsWith("/")) {
            txnCode = txnCode.substring(1);
        }
        // The prefix is removed only once, so a code starting with "txntxn" keeps one "txn".
        if (txnCode.startsWith("txn")) {
            txnCode = txnCode.substring(3);
        }
        // The suffix checks run in order and each strips at most once. Any of the three known
        // extensions is replaced by the requested type.
        if (txnCode.endsWith(".do")) {
            txnCode = txnCode.substring(0, txnCode.length() - 3);
        }
        if (txnCode.endsWith(".xdo")) {
            txnCode = txnCode.substring(0, txnCode.length() - 4);
        }
        if (txnCode.endsWith(".ajax")) {
            txnCode = txnCode.substring(0, txnCode.length() - 5);
        }

        buf.append("/txn");
        buf.append(txnCode);
        // A type that already starts with a dot is used as given. An empty type throws
        // StringIndexOutOfBoundsException from charAt.
        if (type.charAt(0) != '.') {
            buf.append('.');
        }
        buf.append(type);

        return buf.toString();
    }

}
