/*
 * Base state shared by every request kind: the target HttpServer, a multipart boundary, a
 * header-attribute map and a growing list of upload files. Subclasses supply the request and
 * content types and their own body encoding. The server must be set with setServer before
 * formatUrl or getCharset is called, because both read its charset. Once files are added,
 * isMultipartRequest turns true, and the boundary and multipart content type come into play.
 */
package cn.rensaza.common.component.httpclient.request;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.httpclient.server.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 请求定义
 * 
 *
 */
public abstract class HttpClientRequest {

    // 服务器
    private HttpServer server = null;

    // 分隔符
    protected String boundary = null;

    // 请求属性
    protected HashMap<String, String> attribute = new HashMap<String, String>();

    // 上传附件
    protected UploadFile[] fileList = null;

    /** 获取请求类型 **/
    public abstract String getRequestType();

    /** 获取内容类型 **/
    public abstract String getContentType();

    /**
     * 获取分隔符
     */
    public String getBoundary() {
        // The boundary is created lazily from the current time and then kept, so repeated calls
        // return the same string unless setBoundary replaces it.
        if (boundary == null) {
            boundary = "---------------------------" + System.currentTimeMillis();
        }
        return boundary;
    }

    /**
     * 设置分隔符
     * 
     * @param boundary
     */
    public void setBoundary(String boundary) {
        this.boundary = boundary;
    }

    /**
     * 获取内容类型
     */
    public String getMultipartContentType() {
        // This reads the field directly, not getBoundary, so getBoundary or setBoundary must run
        // first or the header will read "boundary=null".
        return "multipart/form-data; boundary=" + boundary;
    }

    /**
     * 提交请求
     * 
     * @param url
     * @return
     */
    public String formatUrl(String url) {
        // Only a '?' after position 0 counts as an existing query. "/txnq.do?a=1" gets
        // "&charset-encoding=<charset>", and "/txnq.do" gets "?charset-encoding=<charset>".
        int ptr1 = url.indexOf('?');
        if (ptr1 > 0) {
            url += "&charset-encoding=" + server.getCharset();
        } else {
            url += "?charset-encoding=" + server.getCharset();
        }

        return url;
    }

    /**
     * 获取请求属性
     * 
     * @return
     */
    public HashMap<String, String> getAttribute() {
        return attribute;
    }

    /**
     * 设置请求属性
     * 
     * @param attribute
     */
    public void setAttribute(HashMap<String, String> attribute) {
        this.attribute = attribute;
    }

    /**
     * 设置信息头的属性
     * 
     * @param nodeName 数据元素名称
     * @param attrName 属性名称
     * @param attrValue 属性值
     */
    public void setAttribute(String nodeName, String attrName, String attrValue) {
        // The key is nodeName and attrName joined by '_'; ("head","ver","1") stores "head_ver" →
        // "1", and a second call with the same pair overwrites it.
        attribute.put(nodeName + "_" + attrName, attrValue);
    }

    /**
     * 获取字符编码集
     * 
     * @return
     */
    public String getCharset() {
        return server.getCharset();
    }

    /**
     * 获取服务器
     * 
     * @return
     */
    public HttpServer getServer() {
        return server;
    }

    /**
     * 设置服务器
     * 
     * @param server
     */
    public void setServer(HttpServer server) {
        this.server = server;
    }

    /**
     * 获取上传文件列表
     * 
     * @return
     */
    public UploadFile[] getFileList() {
        return fileList;
    }

    /**
     * 设置上传文件列表
     * 
     * @param fileList
     */
    public void setFileList(UploadFile[] fileList) {
        this.fileList = fileList;
    }

    /**
     * 请求是否包含附件信息
     * 
     * @return
     */
    public boolean isMultipartRequest() {
        // A list that is null or has zero length both count as a request without attachments.
        return fileList != null && fileList.length != 0;
    }

    /**
     * 添加文件上传
     * 
     * @param fieldName
     * @param fileName
     * @param charsetName
     */
    public void addUploadFile(String fieldName, String fileName, String charsetName) throws TxnException {
        // UploadFile reads the file's bytes in its constructor, so the content is captured now and
        // later changes to the file are not sent.
        addUploadFile(new UploadFile(fieldName, fileName, charsetName));
    }

    /**
     * 添加文件上传
     * 
     * @param fieldName
     * @param file
     * @param charsetName
     */
    public void addUploadFile(String fieldName, File file, String charsetName) throws TxnException {
        addUploadFile(new UploadFile(fieldName, file, charsetName));
    }

    /**
     * 添加文件上传
     * 
     * @param fieldName
     * @param fileName
     * @param is
     * @param charsetName
     */
    public void addUploadFile(String fieldName, String fileName, InputStream is, String charsetName) throws TxnException {
        addUploadFile(new UploadFile(fieldName, fileName, is, charsetName));
    }

    /**
     * 添加上传文件
     * 
     * @param fieldName
     * @param fileName
     * @param fileData
     */
    public void addUploadFile(String fieldName, String fileName, byte[] fileData, String charsetName) {
        addUploadFile(new UploadFile(fieldName, fileName, fileData, charsetName));
    }

    /**
     * 添加上传文件
     * 
     * @param file
     */
    private void addUploadFile(UploadFile file) {
        // 增加集合
        if (fileList == null) {
            // The first file creates a one-element array.
            fileList = new UploadFile[1];
            fileList[0] = file;
        } else {
            // Each later add copies the old array into one that is one slot larger and puts the
            // new file last, which keeps insertion order.
            UploadFile[] r = fileList;
            int size = r.length;
            fileList = new UploadFile[size + 1];
            System.arraycopy(r, 0, fileList, 0, size);
            fileList[size] = file;
        }
    }

}
