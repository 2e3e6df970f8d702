/*
 * Reads an HTML reply as text in the response charset and pulls an error code and description out
 * of script assignments embedded in the page. The full text stays available through getResponse
 * and toString.
 */
package cn.rensaza.common.component.httpclient.response;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.FileUtil;

import java.io.InputStream;

/**
 * HTML格式的响应对象, 在响应数据为HTML返回方式的调用中使用.
 *     
 * <p>
 */
public class HtmlResponse extends HttpClientResponse {

    protected String response = null;

    /**
     * 获取调用返回的字符串内容
     * @return
     */
    public String getResponse() {
        return response;
    }

    /**
     * 将输入流中的HTML内容读入到内存, 
     * 然后从中解析出错信息
     */
    @Override
    public void doProcess(InputStream is) throws TxnException {
        response = FileUtil.readFile(is, charset);

        // 17 is the marker's length, so ptr lands on the first character after the opening quote.
        // For "var errorCode = 'E01';" the value taken is E01. Only the first match is used; with
        // no match the inherited default code stays.
        int ptr = response.indexOf("var errorCode = '");
        if(ptr > 0) {
            ptr += 17;
            int ptr1 = response.indexOf('\'', ptr);
            if(ptr1 > 0) {
                setErrCode(response.substring(ptr, ptr1));    
            }
        }

        // setErrDesc is called only when both the marker and a closing quote are found, so
        // otherwise errDesc keeps its earlier value.
        ptr = response.indexOf("var errorDesc = '");
        if(ptr > 0) {
            ptr += 17;
            int ptr1 = response.indexOf('\'', ptr);
            if(ptr1 > 0) {
                setErrDesc(response.substring(ptr, ptr1));    
            }
        }
        
    }
    
    @Override
    public String toString() {
    	return response;
    }
    
}
