/*
 * Reads the whole reply into memory and parses it as XML in the response charset into a DataBus.
 * It then copies the error-code and error-desc values into the inherited error fields.
 */
package cn.rensaza.common.component.httpclient.response;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;

import java.io.InputStream;

/**
 * 以XML格式返回的响应对象.
 *     
 * <p>
 */
public class XmlResponse extends HttpClientResponse {

    DataBus result = null;

    /**
     * 获取从XML格式中的解析出来的数据对象
     * @return
     */
    public DataBus getResult() {
        return result;
    }

    public void setResult(DataBus result) {
		this.result = result;
	}

	/**
     * 将输入流按XML格式解析为DataBus对象.
     */
    @Override
	public void doProcess(InputStream is) throws TxnException {
        byte[] bytes = FileUtil.readFile(is);
        XmlParser parser = new XmlParser();
        parser.setEncoding(charset);

        parser.parser(bytes);

        result = parser.getDataBus();

        // A missing error-code leaves the default code. setErrDesc runs even when error-desc is
        // absent, so the description then becomes the fixed unknown-error text.
        String errorCode = result.getValue("error-code");
        if(errorCode != null) {
            setErrCode(errorCode);
        }
        
        setErrDesc(result.getValue("error-desc"));
    }
		
	@Override
	public String toString() {
		// result is null until doProcess or setResult supplies it.
		return result.toString();
	}
	
}
