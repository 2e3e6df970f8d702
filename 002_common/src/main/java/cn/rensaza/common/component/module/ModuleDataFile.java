/*
 * Pairs a file or class name with its content bytes; the array is stored and returned by
 * reference, not copied, and only the content can be replaced.
 */
package cn.rensaza.common.component.module;

/**
 * 模块中的数据文件(类文件或附加的sql、xml等文件)：文件名及文件内容
 */
public class ModuleDataFile {

	private String fileName = null; // 文件名(类文件为类名)

	private byte[] data = null; // 文件内容

	/**
	 * @param fileName 文件名
	 * @param data 文件内容
	 */
	public ModuleDataFile(String fileName, byte[] data) {
		this.fileName = fileName;
		this.data = data;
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
