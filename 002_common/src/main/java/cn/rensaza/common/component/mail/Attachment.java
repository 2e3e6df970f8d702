package cn.rensaza.common.component.mail;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * <p>
 * Title:附件信息
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 */
public class Attachment {

	protected static final LOG log = LogFactory.getLogger(Attachment.class
			.getName());

	/**
	 * 本地文件名
	 */
	private String localFileName = null;

	/**
	 * 显示文件名
	 */
	private String showFileName = null;

	/**
	 * 附加的内容
	 */
	private byte[] data = null;

	/**
	 * 构造方法
	 * 
	 * @param fileName
	 *            String 文件名
	 */
	public Attachment(String fileName) {
		localFileName = fileName;
		showFileName = fileName;
	}

	/**
	 * 构造方法
	 * 
	 * @param localFileName
	 *            String 本地文件名
	 * @param showFileName
	 *            String 显示文件名
	 */
	public Attachment(String localFileName, String showFileName) {
		this.localFileName = localFileName;
		this.showFileName = showFileName;
	}

	/**
	 * 构造方法
	 * 
	 * @param data
	 *            byte[] 内容
	 * @param showFileName
	 *            String 显示文件名
	 */
	public Attachment(byte[] data, String showFileName) {
		// This form leaves localFileName null, so getInputStream reads from data instead of
		// opening a file.
		this.showFileName = showFileName;
		this.data = data;
	}

	/**
	 * 获取本地文件名
	 * 
	 * @return String 本地文件名
	 */
	public String getLocalFileName() {
		return localFileName;
	}

	/**
	 * 设置本地文件名
	 * 
	 * @param localFileName
	 *            String 本地文件名
	 */
	public void setLocalFileName(String localFileName) {
		this.localFileName = localFileName;
	}

	/**
	 * 获取显示文件名
	 * 
	 * @return String 显示文件名
	 */
	public String getShowFileName() {
		String name;
		// A null or empty display name falls back to the local file name; with neither set the
		// name is "untitle.bin".
		if (showFileName == null || showFileName.length() == 0)
			name = localFileName;
		else
			name = showFileName;
		if (name == null)
			return "untitle.bin";
		int iptr = name.lastIndexOf("/");
		// Only text after the last '/' is kept, so "dir/a.txt" gives "a.txt"; a slash at index 0
		// is kept, so "/a.txt" stays as is. Backslashes are not split here.
		if (iptr > 0)
			name = name.substring(iptr + 1);
		return name;
	}

	/**
	 * 设置显示文件名
	 * 
	 * @param showFileName
	 *            String 显示文件名
	 */
	public void setShowFileName(String showFileName) {
		this.showFileName = showFileName;
	}

	/**
	 * 获取内容
	 * 
	 * @return byte[] 内容
	 */
	public byte[] getData() {
		return data;
	}

	/**
	 * 设置内容
	 * 
	 * @param data
	 *            byte[] 内容
	 */
	public void setData(byte[] data) {
		this.data = data;
	}

	/**
	 * 获取输入流
	 * 
	 * @return InputStream 输入流
	 * @throws TxnException
	 */
	public InputStream getInputStream() throws TxnException {

		InputStream in;
		// With no local file name the bytes in data are used, and ByteArrayInputStream needs them
		// non-null.
		if (localFileName == null)
			return new ByteArrayInputStream(data);

		// This rewrites the field itself, so later getLocalFileName calls return the '/' form too.
		localFileName = localFileName.replace('\\', '/');
		try {
			in = FileUtil.getResourceAsStream(localFileName);
		} catch (Exception ex) {
			// Any failure while opening is wrapped with the path in the message.
			throw new TxnDataException("FILE06:下载文件错误", "打开文件["
					+ localFileName + "]时错误", ex);
		}
		return in;
	}

}
