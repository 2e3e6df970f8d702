/*
 * Builds storage paths for document files from the upload and temporary roots supplied by
 * UpDownPathUtils, appending up to two optional sub-directories and passing the result through
 * FormatData.formatPath. getFileSize resolves a file under the upload path and formats its length
 * in B, K, M or G.
 */
package cn.rensaza.eac.common.util;

import cn.rensaza.common.component.exception.TxnException;

import java.io.File;
import java.text.DecimalFormat;

import org.hsqldb.lib.StringUtil;

public class FileLoadHelper {
	/**
	 * 获取文件存储路径
	 * @param prefixPath1
	 * @param prefixPath2
	 * @return
	 */
	public static String getFileLoadPath(String prefixPath1, String prefixPath2) throws TxnException {
		StringBuffer fileLoadPath = new StringBuffer(getEDocumentPath());
		// Each non-empty prefix is wrapped in backslashes, so prefixes "a" and "b" append \a\\b\
		// to the root, doubled separator included, before formatPath.
		if (!StringUtil.isEmpty(prefixPath1)) {
			fileLoadPath.append("\\").append(prefixPath1).append("\\");
		}
		if (!StringUtil.isEmpty(prefixPath2)) {
			fileLoadPath.append("\\").append(prefixPath2).append("\\");
		}
		return FormatData.formatPath(fileLoadPath.toString());
	}
	/**
	 * 获取文件临时存储路径
	 * @param prefixPath1
	 * @param prefixPath2
	 * @return
	 */
	public static String getFileTempPath(String prefixPath1, String prefixPath2) throws TxnException {
		// Same construction as getFileLoadPath, starting from the temporary root.
		StringBuffer fileLoadPath = new StringBuffer(getTempEDocumentPath());
		if (!StringUtil.isEmpty(prefixPath1)) {
			fileLoadPath.append("\\").append(prefixPath1).append("\\");
		}
		if (!StringUtil.isEmpty(prefixPath2)) {
			fileLoadPath.append("\\").append(prefixPath2).append("\\");
		}
		return FormatData.formatPath(fileLoadPath.toString());
	}
	/**
	 * 获取电子档案文件存储的根路径
	 */
	public static String getEDocumentPath() throws TxnException {
		return UpDownPathUtils.getUploadPath();
	}
	/**
	 * 获取电子档案文件临时存储的根路径
	 */
	public static String getTempEDocumentPath() throws TxnException {
		return UpDownPathUtils.getTemporaryPatn();
	}
	/**
	 * 
	 * 获取自定义模板的存储路径
	 */
	public static String getZdyTemplatePath(String prefixPath) throws TxnException {
		return 	UpDownPathUtils.getZdyTemplatePath(prefixPath);
	}
	/**
	 * 获取文件大小，文件不可读时返回0KB
	 */
	public static String getFileSize(String prefixPath1,String prefixPath2,String uuid) throws TxnException {
		String fileSize = "0KB";
		String path = getFileLoadPath(prefixPath1, prefixPath2)+"\\"+uuid;
		File file = new File(path);
	    // Anything other than a readable regular file keeps the "0KB" default, whose suffix
	    // differs from the B/K/M/G ones FormetFileSize produces.
	    if (file.isFile() && file.canRead()) {
	    	fileSize = FormetFileSize(file.length());
	    }
		return fileSize;
	}
	/**
	 * 格式化文件大小
	 */
	private static String FormetFileSize(long fileS) {
	    DecimalFormat df = new DecimalFormat("#.00"); 
	    String fileSizeString = ""; 
	    // Thresholds are powers of 1024 and "#.00" always prints two decimals: 512 gives
	    // "512.00B", 1536 gives "1.50K", and 0 gives ".00B", since the pattern has no required
	    // integer digit.
	    if (fileS < 1024) 
	     fileSizeString = df.format((double) fileS) + "B"; 
	    else if (fileS < 1048576) 
	     fileSizeString = df.format((double) fileS / 1024) + "K"; 
	    else if (fileS < 1073741824) 
	     fileSizeString = df.format((double) fileS / 1048576) + "M"; 
	    else 
	     fileSizeString = df.format((double) fileS / 1073741824) + "G"; 
	    return fileSizeString; 
	} 
}
