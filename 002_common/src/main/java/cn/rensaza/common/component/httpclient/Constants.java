/*
 * String constants for the HTTP client: request and response type tags, and error texts that each
 * pair a code prefix with a Chinese message.
 */
package cn.rensaza.common.component.httpclient;

/**
 * 常量定义
 *
 */
public class Constants {

    /** 请求 **/
    public static final String REQ_POST = "post";

    /**
     * HttpClient.processTxnCode appends this as the URL suffix for AjaxRequest calls, so txnCode
     * "query" becomes "/txnquery.ajax".
     */
    public static final String REQ_AJAX = "ajax";

    public static final String REQ_XML = "xml";

    /** 应答 **/
    public static final String RES_POST = "post";

    public static final String RES_XML = "xml";

    /** 错误代码 **/
    public static final String ERROR_INVALID_URL = "HTTP01:不符合规范的URL";

    public static final String ERROR_ACCESS_SERVER = "HTTP02:访问服务器时错误";

    /**
     * This shares the HTTP01 prefix with ERROR_INVALID_URL, and HTTP_CHARSET_ERROR shares HTTP02
     * with ERROR_ACCESS_SERVER, so match on the whole string, not the code alone.
     */
    public static final String HTTP_NO_CERTIFICATY = "HTTP01:服务器没有登入证书";

    public static final String HTTP_CHARSET_ERROR = "HTTP02:不支持编码集";

    public static final String HTTP_POST_ERROR = "HTTP03:提交请求时错误";

    public static final String HTTP_RESPONSE_ERROR = "HTTP04:获取返回数据时错误";

    public static final String HTTP_NOT_SUPPORT_METHOD = "HTTP05:不支持的请求类型";

    public static final String HTTP_FILE_NOTFOUND = "HTTP06:上传文件不存在";

    public static final String HTTP_URL_ERROR = "HTTP07:URL地址错误";

    public static final String HTTP_NO_LOGIN = "HTTP98:服务器没有签到";

    public static final String HTTP_SERVICE_ERROR = "HTTP99:服务器处理请求错误";

}
