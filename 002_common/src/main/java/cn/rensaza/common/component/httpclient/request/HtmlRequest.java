/*
 * Builds a URL-encoded form body for a plain POST call. It matches AjaxRequest in storage and
 * encoding and differs only in the request type it reports. Fields gather per name in elements,
 * either one at a time or from a DataBus through RequestDataBus. toString writes them, followed by
 * the prefixed attributes.
 */
package cn.rensaza.common.component.httpclient.request;

import cn.rensaza.common.context.DataBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 提交请求
 * 
 *
 */
public class HtmlRequest extends HttpClientRequest {

    private HashMap<String, ItemString> elements = new HashMap<String, ItemString>();

    /** 获取请求类型 **/
    public String getRequestType() {
        // This equals Constants.REQ_POST; HttpClient sends HtmlRequest calls to a ".do" URL.
        return "post";
    }

    /** 获取内容类型 **/
    public String getContentType() {
        return "application/x-www-form-urlencoded";
    }

    /**
     * 添加请求数据
     * 
     * @param name
     */
    public void addElement(String name, String... value) {
        // Adding a name that already exists appends values to its ItemString instead of
        // overwriting them.
        ItemString i = elements.get(name);
        if (i == null) {
            i = new ItemString(name, value);
            elements.put(name, i);
        } else {
            i.addValue(value);
        }
    }

    /**
     * 添加请求参数列表
     * 
     * @param data
     */
    public void addElements(DataBus data) {
         RequestDataBus d = new RequestDataBus(data);
         d.loadElement(elements);
         d.loadAttribute(attribute);
    }

    /**
     * 获取请求项目
     */
    public HashMap<String, ItemString> getElements() {
        return elements;
    }

    @Override
    public String toString() {
        // 提交数据
        StringBuilder result = new StringBuilder();

        // Pairs come out in HashMap order, which may differ from insertion order.
        Set<Map.Entry<String, ItemString>> values = elements.entrySet();
        for (Map.Entry<String, ItemString> v : values) {
            ItemString value = v.getValue();
            String[] vs = value.getValue();
            if (vs != null) {
                // 保持请求项目
                String name = value.getName();
                for (String itemValue : vs) {
                    Util.addUrlValue(result, name, itemValue);
                }
            }
        }
        
        Set<Map.Entry<String, String>> attrs = attribute.entrySet();
        for (Map.Entry<String, String> v : attrs) {
            // The "attribute:" prefix marks header attributes; a value set with
            // setAttribute("head","ver","1") is written as "attribute:head_ver=1&".
            result.append("attribute:");
            Util.addUrlValue(result, v.getKey(), v.getValue());
        }

        if (result.length() == 0) {
            return "";
        }
        // Removes the trailing '&' left by the last addUrlValue call. Without the empty check
        // above, this would be called on an empty buffer.
        result.setLength(result.length() - 1);

        // 返回请求数据
        return result.toString();
    }

}
