/*
 * Builds an XML request. The body comes from setXmlBody or addElements, and toString wraps it
 * between the XML head and end for the "request" root, followed by an attribute block built from
 * the inherited attribute entries. When the request carries upload files, getFileList adds that
 * same serialized text as one extra file, so the XML travels alongside the uploads.
 */
package cn.rensaza.common.component.httpclient.request;

import cn.rensaza.common.context.DataBus;

import java.util.Map;
import java.util.Set;

/**
 * XML格式的请求对象.
 *     
 * <p>
 */
public class XmlRequest extends HttpClientRequest {

    /**
     * Holds only the inner XML, without head or closing tag. It stays null until setXmlBody or
     * addElements is called.
     */
    private String xmlBody = null;

	/**
	 * 获取XML请求类型，"xml"
	 */
    @Override
	public String getRequestType() {
		return "xml";
	}
    
    /**
     * 获取请求参数类型: application/x-www-form-urlencoded. 
     */
    @Override
	public String getContentType() {
	    return "application/x-www-form-urlencoded";
	}

    /**
     * 获取XML请求数据主体
     * @return
     */
    public String getXmlBody() {
        return xmlBody;
    }
    
    /**
     * 设置XML请求主体.
     * @param xmlBody
     */
    public void setXmlBody(String xmlBody) {
        this.xmlBody = xmlBody;
    }

    /**
     * 将请求参数数据转换为XML格式的请求主体.
     */
    public void addElements(DataBus data) {
        // Replaces any earlier body rather than appending to it. The DataBus content is rendered
        // by RequestDataBus under the name "request".
        xmlBody = new RequestDataBus(data).prepareXmlData("request");
    }
    
    /**
     * 将请求对象转换为XML格式文本.
     */
    @Override
	public String toString() {
        // Output order is XML head, the body text, an optional attribute block, then the closing
        // tag. If xmlBody was never set, no body text is written.
        StringBuilder result = new StringBuilder();
        Util.prepareXmlHead(result, getCharset(), "request");
        if(xmlBody != null)
            result.append(xmlBody);
        
    	// 加入属性
        if(!attribute.isEmpty()) {
            result.append("<attribute>");
            Set<Map.Entry<String, String>> attrs = attribute.entrySet();
            for(Map.Entry<String, String> v : attrs) {
        	    Util.addElement(result, v.getKey(), v.getValue());
            }
            result.append("</attribute>");
        }

        Util.prepareXmlEnd(result, "request");
        
        return result.toString();
    }
    
    /**
     * 重载getFileList()方法, 将请求的XML内容转换为文件"xml-body",
     * 作为文件列表的最后一个文件加入到列表中.
     */
    @Override
    public UploadFile[] getFileList() {
    	// With no upload files there is nothing to extend, so null is returned and no "xml-body"
    	// file is created.
    	if(fileList == null) // 无上传文件
    		return null;
    	
    	byte[] xmlData = null;
    	try {
    	    // If encoding with the request charset throws for any reason, such as an unknown or
    	    // null charset name, the text is encoded again with the platform default.
    	    xmlData = toString().getBytes(getCharset());
    	}
    	catch(Throwable e) {
    	    xmlData = toString().getBytes();
    	}
    	
    	// Example: two upload files give a three-slot array; slots 0 and 1 hold the copied files
    	// and slot 2 holds the XML as "xml-body". The new file takes its charset from the server
    	// object, while the bytes above used getCharset().
    	int size = fileList.length;
    	UploadFile[] list = new UploadFile[size + 1];
    	
    	System.arraycopy(fileList, 0, list, 0, size);
    	list[size] = new UploadFile("xml-body", "xml-body", xmlData, getServer().getCharset());
    	
    	return list;
    }
	
}
