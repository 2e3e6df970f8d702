/*
 * Static helpers that the request classes use to build bodies. One writes URL-encoded name=value
 * pairs, two write an XML declaration with its root start tag and the matching end tag, and one
 * writes a single XML element.
 */
package cn.rensaza.common.component.httpclient.request;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 扩展函数
 * 
 *
 */
public class Util {

    protected static LOG log = LogFactory.getLogger(Util.class.getName());

    protected static void addUrlValue(StringBuilder result, String name, String value) {
        result.append(name);
        result.append('=');

        try {
            // The value is always encoded as UTF-8, whatever charset formatUrl advertises; the
            // name is appended without encoding.
            result.append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the pair is still closed with '&', leaving "name=" with an empty
            // value.
            log.error("处理编码时错误", e);
        }
        result.append('&');
    }

    protected static void prepareXmlHead(StringBuilder result, String charsetName, String nodeName) {
        result.append("<?xml version=\"1.0\" encoding=\"");
        result.append(charsetName);
        result.append("\"?>\n");

        result.append("<");
        result.append(nodeName);
        result.append(">");
    }

    protected static void prepareXmlEnd(StringBuilder result, String nodeName) {
        result.append("</");
        result.append(nodeName);
        result.append(">");
    }

    protected static void addElement(StringBuilder buffer, String name, String value) {
        // An empty value produces a self-closing tag, for example <code/>.
        if (value.length() == 0) {
            buffer.append("<");
            buffer.append(name);
            buffer.append("/>");
        } else {
            buffer.append("<");
            buffer.append(name);
            buffer.append(">");
            try {
                // Element text is URL-encoded rather than XML-escaped, so "a b&c" is written as
                // "a+b%26c" and the receiver must URL-decode it.
                buffer.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                log.error("处理编码时错误", e);
            }
            buffer.append("</");
            buffer.append(name);
            buffer.append(">");
        }
    }
}
