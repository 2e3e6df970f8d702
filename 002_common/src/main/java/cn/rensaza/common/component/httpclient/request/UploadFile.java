package cn.rensaza.common.component.httpclient.request;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.FileUtil;

import java.io.File;
import java.io.InputStream;

/**
 * 提交上传文件
 * 
 * 
 */
public class UploadFile {

    // 表单项目名称
    private String fieldName = null;

    // 上传文件名称
    private String fileName = null;

    // 传送的文件数据
    private byte[] fileData = null;

    // 文件编码集
    private String charset = null;

    /**
     * 上传文件
     * 
     * @param fieldName
     * @param fileName
     * @param charset
     */
    public UploadFile(String fieldName, String fileName, String charset) throws TxnException {
        this.fieldName = fieldName;
        this.fileName = fileName;

        // The file contents are read here, once, into fileData. Later changes to the file are not
        // picked up.
        File file = new File(fileName);
        this.fileData = FileUtil.readFile(file);
        this.charset = charset;
    }

    /**
     * 上传文件
     * 
     * @param fieldName
     * @param file
     * @param charset
     */
    public UploadFile(String fieldName, File file, String charset) throws TxnException {
        this.fieldName = fieldName;
        // This stores the absolute path as fileName, while the String constructor keeps the name
        // exactly as given.
        this.fileName = file.getAbsolutePath();
        this.fileData = FileUtil.readFile(file);
        this.charset = charset;
    }

    /**
     * 上传文件
     * 
     * @param fieldName
     * @param fileName
     * @param is
     * @param charset
     */
    public UploadFile(String fieldName, String fileName, InputStream is, String charset) throws TxnException {
        this.fieldName = fieldName;
        this.fileName = fileName;
        // The stream is consumed here, and its bytes become fileData.
        this.fileData = FileUtil.readFile(is);
        this.charset = charset;
    }

    /**
     * 上传文件
     * 
     * @param fieldName
     * @param fileName
     * @param fileData
     * @param charset
     */
    public UploadFile(String fieldName, String fileName, byte[] fileData, String charset) {
        this.fieldName = fieldName;
        this.fileName = fileName;
        // The array is kept by reference, not copied, so later changes by the caller appear in the
        // upload.
        this.fileData = fileData;
        this.charset = charset;
    }

    /**
     * 获取表单项目名称
     * 
     * @return
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * 设置表单项目名称
     * 
     * @param fieldName
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * 获取上传文件名称
     * 
     * @return
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 设置上传文件名称
     * 
     * @param fileName 文件名称
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 获取文件数据
     * 
     * @return
     */
    public byte[] getFileData() {
        // Returns the internal array itself, not a copy.
        return fileData;
    }

    /**
     * 设置文件数据
     * 
     * @param fileData
     */
    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }

    /**
     * 获取文件编码集
     * 
     * @return
     */
    public String getCharset() {
        return charset;
    }

    /**
     * 设置文件编码集
     * 
     * @param charset
     */
    public void setCharset(String charset) {
        this.charset = charset;
    }

}
