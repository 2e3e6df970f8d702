/*
 * Static file helpers: splitting a path into name and extension, copying a file byte for byte,
 * writing a DataBus's string form to a file, and reading the upload root from WEB-INF/updown.xml.
 * getFileName and getFileType both work on the last path segment that getFullFileName returns.
 */
package cn.rensaza.eac.common.util;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 功能：
 *  提供文件工具方法
 */
public class FileTools {
	protected static final LOG log = LogFactory.getLogger(FileTools.class
			.getName());
	/**
	 * 获取文件名称
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getFileName(String filePath) throws TxnException {

		String fullFileName = getFullFileName(filePath);
		// The name is cut at the last dot, so "dir/b.tar.gz" gives "b.tar"; a name without a dot
		// is returned whole.
		int idx = fullFileName.lastIndexOf(".");
		try {
			if (idx == -1)
				return fullFileName;
			else
				return fullFileName.substring(0, idx);
		} catch (Exception e) {
			throw new TxnErrorException("999999", "上传文件格式不正确！");
		}

	}

	/**
	 * 获取文件类型
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getFileType(String filePath) {
		String fullFileName = getFullFileName(filePath);
		// With no dot, lastIndexOf gives -1 and the whole name is returned, e.g. "readme" yields
		// "readme".
		return fullFileName.substring(fullFileName.lastIndexOf(".") + 1);
	}


	/**
	 * 获取文件名，扩展名
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getFullFileName(String filePath) {
		// 统一路径分隔符为斜杠
		filePath = filePath.replaceAll("\\\\", "/");
		// 取最后一个分隔符之后的部分
		int idx = filePath.lastIndexOf("/");
		if (idx != -1) {
			return filePath.substring(idx + 1);
		} else {
			return filePath;
		}
	}
	
	/**
	 * 复制文件
	 * @param sourcePath
	 * @param targetPath
	 */
	public static void copyFile(String sourcePath,String targetPath)
			throws IOException {
		File sourceFile = new File(sourcePath);

		FileInputStream fileInS = new FileInputStream(sourceFile);
		File target = new File(targetPath);

		FileOutputStream fileoutput = null;
		BufferedOutputStream buffOut = null;
		BufferedInputStream buffIn = null;
		try {

		// canWrite is false for a target that doesn't exist yet, so the parent directories are
		// created before the output stream opens.
		if (!target.canWrite()) {
			new File(target.getParent()).mkdirs();
		}
		fileoutput = new FileOutputStream(target);
		buffOut = new BufferedOutputStream(fileoutput);
		buffIn = new BufferedInputStream(fileInS);

		byte[] buffer = new byte[4816];
		int read = 0;
		int offset = 0;
		// Each chunk is written and flushed as soon as it is read; offset stays 0, so every read
		// fills the buffer from its start.
		while ((read = buffIn.read(buffer, offset, buffer.length)) != -1) {
			buffOut.write(buffer, offset, read);
			buffOut.flush();
		}
		} finally {
			try {
				// The output is closed first; the input is closed through its buffered wrapper
				// when one was made, otherwise the raw stream is closed directly.
				if (buffOut != null) {
					buffOut.close();
				}
			} finally {
				if (buffIn != null) {
					buffIn.close();
				} else {
					fileInS.close();
				}
			}
		}
	}

	/**
	 * 把databus打印到指定的xml文件中
	 * @param path 打印文件路径
	 * @param dataBus 存放数据的databus
	 * @throws TxnErrorException
	 */
	public static void setDataBustoXml(String path, DataBus dataBus)
			throws TxnException {
		File xmlfile = new File(path);
		Writer writer = null;
		try {
			// The file is only written when it already exists and is writable; otherwise the call
			// returns without writing anything.
			if (xmlfile.canWrite()) {
				writer = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(xmlfile), "utf-8"));
				// Turns the "&#92;" character reference back into a literal backslash in the
				// DataBus's string form.
				String xmlStr = dataBus.toString().replace("&#92;", "\\");
				writer.write(xmlStr);
				writer.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new TxnErrorException("写xml文件错误", e.getMessage(), e);
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw new TxnErrorException("写xml文件错误", e.getMessage(), e);
			}
		}

	}

	/**
	 * 获取上传文件保存路径的根路径
	 * @return
	 */
	public static String getUpLoadPath() throws TxnException{
		// Parses updown.xml under the web root's WEB-INF directory and returns the "path" value of
		// its "upload-node" record.
		String basePath =PathPool.getRootPath();		
		String updownPath = new StringBuilder(basePath).append("//WEB-INF//")
				.append("updown.xml").toString();
		XmlParser xmlParser = new XmlParser();
		DataBus db = xmlParser.parserFile(updownPath);
		db = db.getRecord("upload-node");
		return db.getValue("path");
	}
	
	

}
