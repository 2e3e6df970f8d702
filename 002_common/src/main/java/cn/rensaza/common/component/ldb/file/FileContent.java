/*
 * Serializable pair of a file name, fixed at construction, and byte content that stays null until
 * setData is called.
 */
package cn.rensaza.common.component.ldb.file;

import java.io.Serializable;

/**
 * 保存在内嵌数据库中的文件(文件名及文件内容)
 */
public class FileContent implements Serializable {

	/**
	 * long型序列号
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 文件名
	 */
	private String fileName = null;
	
	/**
	 * 文件内容
	 */
	private byte[] data = null;
	
	/**
	 * 构造器
	 * @param fileName 文件名
	 */
	public FileContent(String fileName) {
		this.fileName = fileName;
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public byte[] getData() {
		return data;
	}
	
	public void setData(byte[] data) {
		this.data = data;
	}
}
