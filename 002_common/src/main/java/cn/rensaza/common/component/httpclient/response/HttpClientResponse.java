/*
 * Base type for decoded HTTP replies. Setters hold content length, type and charset, and each
 * subclass reads the body stream in doProcess and may record an error code and description.
 * Subclasses read charset inside doProcess, so it must be set before that call to take effect.
 */
package cn.rensaza.common.component.httpclient.response;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.io.InputStream;

/**
 * 调用返回对象,描述返回数据流的基本信息.
 * 
 */
public abstract class HttpClientResponse {

    protected static final LOG log = LogFactory.getLogger(HttpClientResponse.class.getName());

    protected long contentLength = 0;
    protected String contentType = null;
    protected String charset = null;
    
    /**
     * Starts as "000000" and keeps that value unless setErrCode is called.
     */
    private String errCode = "000000";  // 错误码
    private String errDesc = null; // 错误描述
    

    /**
     * 获取返回数据的长度
     */
    public long getContentLength() {
        return contentLength;
    }

    /**
     * 获取返回数据的类型
     */
    public String getContentType() {
        return contentType;
    }
    
    /**
     * 获取返回字符编码
     * @return
     */
    public String getCharset() {
    	return charset;
    }

    /**
     * 设置返回数据的长度
     */
    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    /**
     * 设置返回数据的类型
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * 设置返回数据的字符编码
     */
    public void setCharset(String charset) {
        this.charset = charset;
    }
    
    /**
     * 获取调用返回的错误编码
     * @return
     */
    public String getErrCode() {
		return errCode;
	}

    /**
     * 设置调用返回的错误编码
     * @param errorCode
     */
	public void setErrCode(String errorCode) {
		this.errCode = errorCode;
	}

	/**
	 * 获取调用返回的错误描述
	 * @return
	 */
	public String getErrDesc() {
		return errDesc;
	}

	/**
	 * 设置调用返回的错误描述
	 * @param errorDesc
	 */
	public void setErrDesc(String errorDesc) {
		// A null description is replaced by a fixed message, so errDesc is never null after this
		// method runs.
		if(errorDesc == null)
			this.errDesc = "调用服务时产生未知错误";
		else {
		    // Only the text after the first " ==> " is kept, so "E1 ==> bad input" becomes "bad
		    // input". A separator at index 0 is not stripped because the check needs ptr > 0.
		    int ptr = errorDesc.indexOf(" ==> ");
		    if(ptr > 0) {
		    	this.errDesc = errorDesc.substring(ptr + 5);
		    }
		    else    
		        this.errDesc = errorDesc;
		}
	}

	/**
     * 进行调用返回得输入流处理.<br>
     * 如果返回格式不能被HttpClient识别，则由子类负责处理流数据，
     * 如将流数据读入到内存，或者保存为文件等
     * 
     * @param is 返回数据的流对象
     * @throws TxnException
     */
	public abstract void doProcess(InputStream is) throws TxnException;

}
