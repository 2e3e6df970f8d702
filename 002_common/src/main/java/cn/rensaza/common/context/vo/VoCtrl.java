/*
 * Gives a typed view over a DataBus carrying one transaction's control data: server and client
 * transaction codes, name, flow id and command, serial number, remote IP, success count, next
 * page, code lookup settings and lists of uploaded and downloaded files. The file lists are
 * Recordsets under upload-file and download-file. The add methods create a list on first use and
 * append one DataBus entry per file, whose keys VoFileInfo reads back through getUploadFileList
 * and getDownloadFileList. deleteUploadFile walks the upload list and removes files under the two
 * upload temp directories. Most other accessors are single getValue or setValue calls on constant
 * keys.
 */
package cn.rensaza.common.context.vo;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.VoBase;
import cn.rensaza.common.context.unmodifiable.vo.UnmodifiableVoCtrl;

import java.io.File;

/**
 * 该类表达Ctrl字段，它提供文件上传、下载，交易码等基本交易信息的存取
 * <p>
 * 上传文件在服务器上的物理地址以列表的方式列于ctrl中，
 * 此处提供的API提供这些结构的存取
 */
public class VoCtrl extends VoBase {

    private static final long serialVersionUID =  200511110101002001L;

    /**
     * Both prefixes are read once from PathPool when the class loads; the second is the share path
     * with "uploadfile/" appended by plain concatenation. deleteUploadFile only touches files
     * whose names start with one of them.
     */
    private final static String uploadTempPath1 = PathPool.getUploadFilePath();
    private final static String uploadTempPath2 = PathPool.getSharePath() + "uploadfile/";

    public final static String ITEM_TXN_CODE = "txn-code";
    public final static String ITEM_COMMAND_CODE = "command-code";
    public final static String ITEM_TXN_NAME = "txn-name";
    public final static String ITEM_FLOWID = "flow-id";
    public final static String ITEM_TXNSN = "txn-sn";
    public final static String ITEM_IPADDR = "ip-addr";
    public final static String ITEM_SUCCESS_NUMBER = "success-number";
    public final static String ITEM_UPLOAD_NODE = "upload-file";
    public final static String ITEM_DOWNLOAD_NODE = "download-file";
    public final static String ITEM_DOWNLOAD_CLIENT_FILE = "download-client-file";
    /**
     * Keys used inside each file entry of the upload and download Recordsets; VoFileInfo reads the
     * same keys, so the two classes must stay in step.
     */
    public final static String ITEM_ORI_FILENAME = "ori-filename";
    public final static String ITEM_SVR_FILENAME = "svr-filename";
    public final static String ITEM_FILE_TYPE = "file-content-type";
    public final static String ITEM_PROPERTY_NAME = "file-property-name";
    /**
     * The next-page key is shared by setNextPage, setNavigateTxnCode and isPrintPage, so either
     * setter overwrites what the other stored.
     */
    public final static String NEXTPAGE_NODE = "freeze-next-page";
    public final static String TXN_CLASS_NAME = "class-name";
    public final static String TXN_METHOD_NAME = "method-name";
    public final static String CODE_TYPE = "codetype";
    public final static String SERIAL_CODE_TYPE = "serial-name";
    public final static String SERIAL_CODE_RESULT = "serial-code";
    public final static String FLOW_COMMAND ="flow-command";

    public VoCtrl() {
        super();
    }

    public VoCtrl(DataBus value) {
        super(value);
    }


    /**
     * 添加一个Upload的文件
     */
    public void addUploadFile(String oriFileName, String svrFileName, String propertyName) {
        Recordset list;
        // On TxnException from getRecordset, a new Recordset is created and stored under
        // upload-file before the entry is appended, so the first call sets up the list and later
        // calls add to it; duplicate names are not checked.
        try {
            list = getRecordset(ITEM_UPLOAD_NODE);
        } catch (TxnException e) {
            list = new Recordset();
            setValue(ITEM_UPLOAD_NODE, list);
        }
        DataBus file = list.addNewItem();
        file.setValue(ITEM_ORI_FILENAME, oriFileName);
        file.setValue(ITEM_SVR_FILENAME, svrFileName);
        file.setValue(ITEM_PROPERTY_NAME, propertyName);
    }

    /**
     * 获得upload File的集合
     */
    public Recordset getUploadFiles() {
        try {
            // Returns the raw Recordset, or null when getRecordset throws TxnException.
            return getRecordset(ITEM_UPLOAD_NODE);
        } catch (TxnException e) {
            return null;
        }
    }

    /**
     * 获得上传文件列表
     */
    public VoFileInfo[] getUploadFileList() {
        try {
            Recordset list = getRecordset(ITEM_UPLOAD_NODE);
            // An empty list and a TxnException both give null rather than an empty array, so
            // callers such as deleteUploadFile must check for null; otherwise each entry is
            // wrapped in a VoFileInfo in list order.
            if (list.size() == 0) return null;
            VoFileInfo[] fileList = new VoFileInfo[list.size()];
            for (int ii = 0; ii < list.size(); ii++) {
                fileList[ii] = new VoFileInfo(list.get(ii));
            }
            return fileList;
        } catch (TxnException e) {
            return null;
        }
    }

    /**
     * 添加一个下载文件到ctrl,客户端的文件名取服务器文件路径中的文件名部分
     */
    public void addDownloadFile(String fileName) {
        // Delegates with no client name and no file type, so the client name comes from the last
        // path segment of fileName.
        addDownloadFile(null, fileName, null);
    }

    /**
     * 添加一个下载文件到ctrl,指定客户端文件名与服务器文件名不同
     */
    public void addDownloadFile(String clientFileName, String svrFileName) {
        addDownloadFile(clientFileName, svrFileName, null);
    }

    /**
     * 添加一个下载文件到ctrl,指定客户端文件名与服务器文件名不同
     */
    public void addDownloadFile(String clientFileName, String svrFileName, String fileType) {
        // With no client name, the part after the last '/' is used. For example,
        // "/data/out/rep.xls" gives "rep.xls" and "/a.txt" gives "a.txt". A name with no '/' is
        // used whole. A null svrFileName fails here.
        if (clientFileName == null) {
            int ptr = svrFileName.lastIndexOf('/');
            if (ptr >= 0) clientFileName = svrFileName.substring(ptr + 1);
            else clientFileName = svrFileName;
        }
        Recordset list;
        try {
            // Same create-on-first-use handling as addUploadFile, but under download-file.
            list = getRecordset(ITEM_DOWNLOAD_NODE);
        } catch (TxnException e) {
            list = new Recordset();
            setValue(ITEM_DOWNLOAD_NODE, list);
        }
        DataBus file = list.addNewItem();
        file.setValue(ITEM_ORI_FILENAME, clientFileName);
        file.setValue(ITEM_SVR_FILENAME, svrFileName);
        // The content type is only written when non-empty, so entries added through the shorter
        // overloads have no file-content-type entry.
        if (fileType != null && fileType.length() != 0) file.setValue(ITEM_FILE_TYPE, fileType);
    }


    /**
     * 指定打包后的zip文件名
     *
     * @param clientFileName :客户端保存的文件文件，不包括路径
     */
    public void setDownloadClientFile(String clientFileName) {
        // Null or empty input is ignored and leaves any earlier name in place. A missing ".zip"
        // suffix is appended, so "report" is stored as "report.zip" while "a.zip" is kept. The
        // check is case-sensitive, so "a.ZIP" becomes "a.ZIP.zip".
        if (clientFileName == null || clientFileName.equals("")) return;
        if (!clientFileName.endsWith(".zip")) clientFileName += ".zip";
        setValue(ITEM_DOWNLOAD_CLIENT_FILE, clientFileName);
    }

    /**
     * 获取下载的压缩zip文件名，如果无压缩包，则返回null;
     *
     * @return : java.lang.String
     */
    public String getDownloadClientFile() {
        String clientFileName = getValue(ITEM_DOWNLOAD_CLIENT_FILE);
        // Repeats the suffix rule on read, so a name put under this key by other means still comes
        // back ending in ".zip"; null or empty yields null.
        if (clientFileName == null || clientFileName.equals("")) return null;
        if (!clientFileName.endsWith(".zip")) clientFileName += ".zip";
        return clientFileName;
    }


    /**
     * 获得下载文件列表
     */
    public Recordset getDownloadFiles() {
        try {
            return getRecordset(ITEM_DOWNLOAD_NODE);
        } catch (TxnException e) {
            return null;
        }
    }

    /**
     * 获得下载文件列表
     */
    public VoFileInfo[] getDownloadFileList() {
        try {
            Recordset list = getRecordset(ITEM_DOWNLOAD_NODE);
            // Null for an empty list or a TxnException, as in getUploadFileList.
            if (list.size() == 0) return null;
            VoFileInfo[] fileList = new VoFileInfo[list.size()];
            for (int ii = 0; ii < list.size(); ii++) {
                fileList[ii] = new VoFileInfo(list.get(ii));
            }
            return fileList;
        } catch (TxnException e) {
            return null;
        }
    }


    /**
     * 获得交易代码,该方法返回服务器定义的交易代码
     */
    public String getTxnCode() {
        return getValue(ITEM_TXN_CODE);
    }

    /**
     * 设置交易代码,该方法设置的是服务器定义的交易代码
     */
    public void setTxnCode(String txnCode) {
        setValue(ITEM_TXN_CODE, txnCode);
    }


    /*
     * 获得客户端交易代码
     */
    public String getCommandCode() {
        return getValue(ITEM_COMMAND_CODE);
    }

    /**
     * 设置客户端交易代码
     */
    public void setCommandCode(String commandCode) {
        setValue(ITEM_COMMAND_CODE, commandCode);
    }


    /**
     * 获得交易的名称
     */
    public String getTxnName() {
        return getValue(ITEM_TXN_NAME);
    }

    /**
     * 设置交易的名称
     */
    public void setTxnName(String txnName) {
        setValue(ITEM_TXN_NAME, txnName);
    }

    /**
     * get the flow id
     * @return
     */
    public String getFlowid()
    {
    	return getValue(ITEM_FLOWID);
    }
    
    /**
     * set the flow id
     * @param flowId
     */
    public void setFlowid(String flowId)
    {
    	setValue(ITEM_FLOWID,flowId);
    }
    
    /**
     * 获得交易流号
     */
    public String getTxnSn() {
        return getValue(ITEM_TXNSN);
    }

    /**
     * 设置交易流号，重复调用将覆盖原值
     */
    public void setTxnSn(String txnSn) {
        setValue(ITEM_TXNSN, txnSn);
    }


    /**
     * setSuccessNumber
     * 设置该交易成功的操作笔数
     *
     * @param successNumber 成功笔数
     */
    public void setSuccessNumber(int successNumber) {
        // Passed to setValue as an int; getSuccessNumber reads it back with getValue and parses
        // it.
        setValue(ITEM_SUCCESS_NUMBER, successNumber);
    }

    /**
     * 获得远程用户IP地址
     *
     * @return : java.lang.String
     */
    public String getRemoteIP() {
        return getValue(ITEM_IPADDR);
    }

    /**
     * 设置远程用户IP地址
     *
     * @param ipAddr :
     */
    public void setRemoteIP(String ipAddr) {
        setValue(ITEM_IPADDR, ipAddr);
    }


    /**
     * 获得该交易成功的操作笔数，无法解析时返回-1
     */
    public int getSuccessNumber() {
        int successNumber;
        try {
            // Any failure gives -1. That includes a missing value, since parseInt(null) throws,
            // and text such as "abc". So "12" yields 12, but a stored -1 cannot be told apart from
            // an unreadable one.
            String v = getValue(ITEM_SUCCESS_NUMBER);
            successNumber = Integer.parseInt(v);
        } catch (Throwable e) {
            successNumber = -1;
        }
        return successNumber;
    }

    /**
     * getCodeClassName
     * 客户端存储代码的类
     *
     * @return 代码映射的类名
     */
    public String getCodeClassName() {
        return getValue(TXN_CLASS_NAME);
    }

    /**
     * setCodeClassName
     * 设置客户端存储代码的类
     *
     * @param clazzName 代码映射的类名
     */
    public void setCodeClassName(String clazzName) {
        setValue(TXN_CLASS_NAME, clazzName);
    }


    /**
     * getCodeMethodName
     * 获得代码对应的属性名
     *
     * @return 代码对应的属性名
     */
    public String getCodeMethodName() {
        return getValue(TXN_METHOD_NAME);
    }

    /**
     * setCodeMethodName
     * 设置代码对应的属性名
     *
     * @param methodName 代码对应的属性名
     */
    public void setCodeMethodName(String methodName) {
        setValue(TXN_METHOD_NAME, methodName);
    }


    /**
     * 获得代码的类型
     */
    public String getCodeType() {
        return getValue(CODE_TYPE);
    }

    /**
     * 设置代码的类型
     */
    public void setCodeType(String codeType) {
        setValue(CODE_TYPE, codeType);
    }


    /**
     * 获得序列代码的类型
     */
    public String getSerialType() {
        return getValue(SERIAL_CODE_TYPE);
    }

    /**
     * 设置序列代码的类型
     */
    public void setSerialType(String serialName) {
        setValue(SERIAL_CODE_TYPE, serialName);
    }

    public String getSerialValue() {
        return getValue(SERIAL_CODE_RESULT);
    }

    public void setSerialValue(String serialValue) {
        setValue(SERIAL_CODE_RESULT, serialValue);
    }

    /**
     * 设置下一个页面,以#开头时表示转入另一个交易
     *
     * @param nextPage : java.lang.String
     */
    public void setNextPage(String nextPage) {
        setValue(NEXTPAGE_NODE, nextPage);
    }

    /**
     * 获得下一个页面,以#开头时表示转入另一个交易
     *
     * @return : java.lang.String
     */
    public String getNextPage() {
        return getValue(NEXTPAGE_NODE);
    }

    public boolean isPrintPage() {
        String nextPage = getValue(NEXTPAGE_NODE);
        // Exact, case-sensitive match against "print" or "npage"; a null or any other next page,
        // including a "#" transaction target, gives false.
        return nextPage != null && (nextPage.compareTo("print") == 0 || nextPage.compareTo("npage") == 0);
    }

    public void setNavigateTxnCode(String txnCode) {
        // Prefixes "#" to mark a jump to another transaction, so txnCode "T100" stores "#T100" and
        // replaces any next page set earlier.
        setValue(NEXTPAGE_NODE, "#" + txnCode);
    }

    /**
     * 设置流程命令
     * @param cmd
     */
    public void setFlowCommand(String cmd)
    {
    	setValue(FLOW_COMMAND,cmd);
    }
    
    /**
     * 获取流程命令
     * @return
     */
    public String getFlowCommand()
    {
    	return getValue(FLOW_COMMAND);
    }

    /**
     * 删除位于上传临时目录中的上传文件
     */
    public void deleteUploadFile() {
        // Null from getUploadFileList covers both no list and an empty list, so there is nothing
        // to do.
        VoFileInfo[] uploadFiles = getUploadFileList();
        if (uploadFiles == null) return;
        for (VoFileInfo file : uploadFiles) {
            // Each file is handled in its own try, so one failure is logged and the loop goes on
            // with the rest. For example, a null local name throws on startsWith.
            try {
                String fileName = file.getLocalFileName();
                // Only files under one of the two upload temp prefixes are removed; entries
                // pointing elsewhere are left on disk, and no list entry is removed in either
                // case.
                if (fileName.startsWith(uploadTempPath1) || fileName.startsWith(uploadTempPath2)) {
                    File f = new File(fileName);
                    if (f.exists()) {
                        // A false result from delete is only logged, not raised, and the entry
                        // stays in the list either way.
                        boolean rc = f.delete();
                        if (rc) log.info("删除上传文件:" + fileName);
                        else log.info("删除上传文件错误:" + fileName);
                    }
                }
            } catch (Throwable e) {
                log.error("删除文件时错误", e);
            }
        }
    }

    /**
     * 获得数据的防篡改引用
     *
     * @return 防篡改的引用对象
     */
    @Override
    public DataBus unmodifiableDataObject() {
        // Returns a new UnmodifiableVoCtrl built over this object on every call.
        return new UnmodifiableVoCtrl(this);
    }
}
