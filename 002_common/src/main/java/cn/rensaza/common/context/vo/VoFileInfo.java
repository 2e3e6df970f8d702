/*
 * Wraps one file entry from VoCtrl's upload or download lists, reading and writing the same keys
 * VoCtrl uses (svr-filename, ori-filename, file-content-type, file-property-name). An entry added
 * by addUploadFile or addDownloadFile can therefore be read back here. It describes a file's names
 * and type, not its content.
 */
package cn.rensaza.common.context.vo;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
 * 文件信息值对象
 * 放在上传，下载，Ctrl中，表达文件格式信息，不是为了存储文件内容
 */

public class VoFileInfo extends VoBase {
    private static final long serialVersionUID = 200511110101002001L;

    public VoFileInfo(DataBus value) {
        super(value);
    }

    public VoFileInfo() {
        super();
    }

    /**
     * 获得本地服务器文件位置，就是该文件存在的物理空间路径
     *
     * @return : java.lang.String
     */
    public String getLocalFileName() {
        // The server-side path; deleteUploadFile compares it against the upload temp prefixes.
        return getValue(VoCtrl.ITEM_SVR_FILENAME);
    }

    /**
     * 设置该文件所在的服务器物理的空间路径
     *
     * @param fileName : java.lang.String
     */
    public void setLocalFileName(String fileName) {
        setValue(VoCtrl.ITEM_SVR_FILENAME, fileName);
    }

    /**
     * 获得客户端文件位置
     *
     * @return : java.lang.String
     */
    public String getOriFileName() {
        return getValue(VoCtrl.ITEM_ORI_FILENAME);
    }

    /**
     * 设置客户端文件位置
     */
    public void setOriFileName(String fileName) {
        setValue(VoCtrl.ITEM_ORI_FILENAME, fileName);
    }

    /**
     * 获得文件类型
     *
     * @return : java.lang.String
     */
    public String getFileType() {
        // Set only on download entries that were given a non-empty type; upload entries never
        // write this key.
        return getValue(VoCtrl.ITEM_FILE_TYPE);
    }

    /**
     * 设置文件类型
     * @param fileType
     */
    public void setFileType(String fileType)
    {
    	setValue(VoCtrl.ITEM_FILE_TYPE,fileType);
    }

    /**
     * 获得上传文件中对应的字段名称，当上传文件时
     *
     * @return : java.lang.String
     */
    public String getPropertyName() {
        // Written by addUploadFile; download entries never set it.
        return getValue(VoCtrl.ITEM_PROPERTY_NAME);
    }

    /**
     * 设置上传文件中对应的字段名称，当上传文件时
     * @param name
     */
    public void setPropertyName(String name)
    {
    	setValue(VoCtrl.ITEM_PROPERTY_NAME,name);
    }
}
