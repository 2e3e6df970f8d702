/*
 * Converts whole files in one pass through FileUtil.copy with the two encodings instead of line by
 * line, so convert(String) is never applied. Overloads without a flag default to backing up the
 * destination before it is written.
 */
package cn.rensaza.common.component.util.encoding.convert;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;

import java.io.File;

/**
 * 字节流方式转换
 * 
 */
public abstract class StreamConverter extends FileConverter {
	public StreamConverter() {
	}

	/**
	 * 按照绝对文件路径进行转换，转换结果写入目标文件，进行备份
	 * 
	 * @param srcFileName
	 *            源文件绝对路径
	 * @throws TxnException
	 */
	public void convert(String srcFileName, String destFileName)
			throws TxnException {
		convert(srcFileName, destFileName, true);
	}

	/**
	 * 按照绝对文件路径进行转换，转换结果写入目标文件，根据参数决定是否备份
	 * 
	 * @param srcFileName
	 *            源文件绝对路径
	 * @throws TxnException
	 */
	public void convert(String srcFileName, String destFileName,
			boolean backupFlag) throws TxnException {
		File src = new File(srcFileName);
		File dest = new File(destFileName);
		convert(src, dest, backupFlag);
	}

	public void convert(File src, File dest) throws TxnException {
		convert(src, dest, true);
	}

	/**
	 * 转换文件，根据参数决定是否备份源文件
	 * 
	 * @param src
	 *            源文件
	 * @param dest
	 *            目标文件
	 * @throws TxnException
	 */
	public void convert(File src, File dest, boolean backupFlag)
			throws TxnException {
		if (getSrcEncoding().equals(getDestEncoding())) {
			if (backupFlag) {
				FileUtil.saveAndBackupFile(dest, src);
			} else {
				FileUtil.copy(src, dest);// 编码相同，原样拷贝
			}
			return;
		}

		if (backupFlag) {
			// The encodings are passed in reverse, so the old dest goes into the backup directory
			// converted from the destination encoding back to the source encoding.
			FileUtil.moveFileToBakDir(dest, getDestEncoding(),
					getSrcEncoding());
			if (dest.exists())
				throw new TxnErrorException("FILE04:写文件错误", "备份文件[" + dest.getName() + "]失败");
		}
		FileUtil.copy(src, getSrcEncoding(), dest, getDestEncoding());
		// The output takes the source's modification time instead of the time of writing.
		dest.setLastModified(src.lastModified());
	}
}
