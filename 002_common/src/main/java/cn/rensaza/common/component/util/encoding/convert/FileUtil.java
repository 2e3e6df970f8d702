/*
 * Adds backup helpers to the general FileUtil: a file is moved into PathPool's backup directory
 * under its own name plus DateUtil.currentTime(), optionally re-encoded on the way.
 * saveAndBackupFile combines such a move with a plain copy. Most failures are only logged, so
 * callers check afterwards whether the original still exists.
 */
package cn.rensaza.common.component.util.encoding.convert;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;

import java.io.File;

/**
 * 文件使用工具类
 *
 */
public class FileUtil extends cn.rensaza.common.component.util.FileUtil {
	protected static final LOG log = LogFactory.getLogger(FileUtil.class
			.getName());

	/**
	 * 将文件移动到备份目录，备份文件名为原文件名加当前时间
	 * 
	 * @param fileName
	 *            文件路径
	 * @exception TxnException
	 */
	public static void moveFileToBakDir(String fileName)
			throws TxnException {
		File file = new File(fileName);
		moveFileToBakDir(file);
	}

	/**
	 * 将文件按指定编码转换后移动到备份目录，备份文件名为原文件名加当前时间
	 * 
	 * @param fileName
	 *            文件路径
	 * @exception TxnException
	 */
	public static void moveFileToBakDir(String fileName, String srcEncoding,
			String destEncoding) throws TxnException {
		File file = new File(fileName);
		moveFileToBakDir(file, srcEncoding, destEncoding);
	}

	public static void moveFileToBakDir(File file) throws TxnException {
		if (!file.exists())
			return;
		String fileName = file.getName();
		String backupPath = PathPool.getBackupPath();
		int ptr = fileName.lastIndexOf('/');
		String name = ptr < 0 ? fileName : fileName.substring(ptr + 1);
		// The backup path is joined by plain concatenation, so it has to end with a separator;
		// "/bak/" and "a.txt" give "/bak/a.txt." followed by the time.
		String newName = backupPath + name + "." + DateUtil.currentTime();
		try {
			boolean rc = false;
			File newFile = new File(newName);
			// An older file with the same backup name is replaced; if it cannot be deleted, the
			// backup is abandoned and the original stays in place.
			if (newFile.exists()) {
				rc = newFile.delete();
				if (!rc) {
					log.info("删除文件[" + newName + "]时错误:" + rc);
					return;
				}
			}
			// renameTo can fail, for example across file systems; the fallback copies the file and
			// then deletes the original.
			rc = file.renameTo(newFile);
			if (!rc) {
				copy(file, newFile);
				rc = file.delete();
				if (!rc) {
					log.info("删除文件[" + fileName + "]时错误:" + rc);
					return;
				}
			}
			log.info("备份文件[" + fileName + "] ==> [" + newName + "]");
		} catch (java.lang.Exception e) {
			// Exceptions are logged, not rethrown, so the caller can detect a failed backup only
			// by the original still being there.
			log.info("备份文件[" + fileName + "] ==> [" + newName + "]错误", e);
		}
	}

	public static void moveFileToBakDir(File file, String srcEncoding,
			String destEncoding) throws TxnException {
		if (!file.exists())
			return;

		// With both encodings null, or both equal, a plain move is done; exactly one null encoding
		// is rejected as a parameter error.
		if (srcEncoding == null && destEncoding == null) {
			moveFileToBakDir(file);
			return;
		}
		if (srcEncoding == null || destEncoding == null) {
			throw new TxnErrorException("103204:生成参数时错误", "编码集指定错误源为["
					+ (srcEncoding == null ? "null" : srcEncoding) + "]目标为["
							+ (destEncoding == null ? "null" : destEncoding) + "]");
		}
		if (srcEncoding.equals(destEncoding)) {
			moveFileToBakDir(file);
			return;
		}
		String fileName = file.getName();
		String backupPath = PathPool.getBackupPath();
		int ptr = fileName.lastIndexOf('/');
		String name = ptr < 0 ? fileName : fileName.substring(ptr + 1);
		String newName = backupPath + name + "." + DateUtil.currentTime();
		try {
			boolean rc = false;
			File destFile = new File(newName);
			if (destFile.exists()) {
				rc = destFile.delete();
				if (!rc) {
					log.info("删除文件[" + newName + "]时错误:" + rc);
					return;
				}
			}
			// Unlike the plain move, this path never tries a rename: it always writes a converted
			// copy and then deletes the original.
			copy(file, srcEncoding, destFile, destEncoding);
			rc = file.delete();
			if (!rc) {
				log.info("删除文件[" + fileName + "]时错误:" + rc);
				return;
			}
		} catch (java.lang.Exception e) {
			log.info("备份文件[" + fileName + "] ==> [" + newName + "]错误", e);
		}
	}


	/**
	 * 将目标文件移动到备份目录后，把源文件原样拷贝为目标文件
	 */
	public static void saveAndBackupFile(File dest, File src) throws TxnException {
		moveFileToBakDir(dest);
		// moveFileToBakDir only logs its failures, so a dest that still exists means the backup
		// failed and it must not be overwritten.
		if (dest.exists()) {
			throw new TxnErrorException("FILE04:写文件错误", "备份文件[" + dest.getName() + "]失败");
		}
		copy(src, dest);
	}
	
	public static void copy(File src, String srcEncoding, File dest,
			String destEncoding) throws TxnException {
		try {
			// Any failure of readFile or saveFile, whatever its type, is wrapped into one
			// TxnErrorException that names the file and both encodings.
			String data = readFile(src, srcEncoding);
			saveFile(dest, data, destEncoding);
		} catch (java.lang.Throwable e) {
			throw new TxnErrorException("100201:不支持此编码类型", "拷贝文件["
					+ src.getName() + "]从编码[" + srcEncoding + "]往编码["
					+ destEncoding + "]转换时错误", e);
		}
	}


}
