/*
 * Converts whole files line by line through FileConverter's stream conversion. The path-based and
 * two-argument overloads funnel into convert(File, File, boolean), with backup on by default. That
 * method creates the parent directories and copies the file unchanged when both encodings are
 * equal. Otherwise it backs up dest, opens both streams and lets the inherited
 * convert(InputStream, OutputStream) decode each line, pass it through convert(String) and
 * re-encode it.
 */
package cn.rensaza.common.component.util.encoding.convert;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 逐行转换方式
 * 
 */
public abstract class LineConverter extends FileConverter {

	public LineConverter() {
	}

	/**
	 * 按照绝对文件路径进行转换，转换结果写入目标文件。缺省进行备份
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
	 * 按照绝对文件路径进行转换，转换结果写入目标文件。根据参数决定是否备份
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
	 * 转换文件
	 * 
	 * @param src
	 *            源文件
	 * @param dest
	 *            目标文件
	 * @throws TxnException
	 */
	public void convert(File src, File dest, boolean backupFlag)
			throws TxnException {
		createDestFile(dest);
		// With equal encodings the per-line convert(String) hook is skipped, so a subclass that
		// rewrites lines has no effect on this path.
		if (getSrcEncoding().equals(getDestEncoding())) {
			if (backupFlag)
				FileUtil.saveAndBackupFile(dest, src);
			else
				FileUtil.copy(src, dest);
			return;
		}
		InputStream is = null;
		OutputStream os = null;
		try {
			if (backupFlag) {
				FileUtil.moveFileToBakDir(dest);
				// An existing dest here means moveFileToBakDir failed quietly, and writing would
				// destroy the unbacked-up file.
				if (dest.exists())
					throw new TxnErrorException("FILE04:写文件错误", "备份文件[" + dest.getName() + "]失败");
			}
			if (!dest.exists())
				dest.createNewFile();
			is = new FileInputStream(src);
			os = new FileOutputStream(dest);
			// Each line is written followed by char 10, a '\n', whatever line ending the source
			// used.
			convert(is, os);
		} catch (TxnException e) {
			throw e;
		} catch (java.lang.Throwable ex) {
			throw new TxnErrorException("100201:不支持此编码类型", "文件[" + src
					+ "]编码[" + getSrcEncoding() + "]往文件[" + dest + "]编码["
					+ getDestEncoding() + "]转换时错误", ex);
		} finally {
			try {
				os.close();
			} catch (java.lang.Throwable e) {
			}

			try {
				is.close();
			} catch (java.lang.Throwable e) {
			}

		}
	}
}
