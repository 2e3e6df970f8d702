/*
 * Expands file names that carry a $share, $resource or $HOME prefix or start with /WEB-INF into
 * full paths through getFullName. It then reads, writes, copies, renames, deletes and lists files,
 * reporting failures as TxnErrorException. Most String-name methods expand the name and delegate
 * to the File overloads, which share openFile, makeDirs and the stream copy loop. Methods taking a
 * caller's InputStream never close it; streams opened here are closed in finally blocks with the
 * error-swallowing close helpers.
 */
package cn.rensaza.common.component.util;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 描述：文件操作工具
 * <p>文件名可以使用前缀：$share/(共享目录)、$resource/(资源目录)、$HOME(应用根目录)，
 * 以/WEB-INF开始的文件名在应用根目录下
 */
public class FileUtil {

	/**
	 * 取文件的完整路径，替换文件名中的路径前缀
	 * @param fileName 文件名
	 * @return 完整的文件名
	 */
	public static String getFullName(String fileName) {
		if (fileName == null) {
			return null;
		}
		// Prefixes are tested in this order and only the first match applies; the prefix length is
		// cut off, e.g. "$share/a.txt" leaves "/a.txt" for joinPath. The test is a plain
		// startsWith, so "$sharex" also matches and leaves "x".
		if (fileName.startsWith("$share")) {
			return joinPath(PathPool.getSharePath(), fileName.substring(6));
		}
		if (fileName.startsWith("$resource")) {
			return joinPath(PathPool.getResourcePath(), fileName.substring(9));
		}
		// The root path is read before the $HOME test because the /WEB-INF branch needs it too;
		// when it is null, /WEB-INF names are returned unchanged.
		String rootPath = PathPool.getRootPath();
		if (fileName.startsWith("$HOME")) {
			return joinPath(rootPath, fileName.substring(5));
		}
		// Names under /WEB-INF are appended straight to the root path without joinPath, so no
		// separator is added or removed.
		if (rootPath != null && fileName.startsWith("/WEB-INF")) {
			return rootPath + fileName;
		}
		return fileName;
	}

	// 连接路径和文件名，两者之间只保留一个分隔符
	private static String joinPath(String path, String name) {
		// With no base path the remainder is returned as is, keeping any leading separator.
		if (path == null) {
			return name;
		}
		// One leading separator on the name and one trailing separator on the path are checked, so
		// "/data" with "/x.txt" and "/data/" with "x.txt" both give "/data/x.txt".
		if (name.startsWith("/") || name.startsWith("\\")) {
			name = name.substring(1);
		}
		if (path.endsWith("/") || path.endsWith("\\")) {
			return path + name;
		}
		return path + "/" + name;
	}

	/**
	 * 取文件对象，文件所在的目录不存在时创建目录
	 * @param fileName 文件名
	 * @return 文件对象
	 */
	public static File getFile(String fileName) {
		File f = new File(getFullName(fileName));
		// The mkdirs result is ignored here, so a failure only shows when the file is opened;
		// createPath raises an error instead.
		File parent = f.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		return f;
	}

	/**
	 * 创建文件所在的目录
	 * @param fileName 文件名
	 * @throws TxnException 创建目录失败
	 */
	public static void createPath(String fileName) throws TxnException {
		File parent = new File(getFullName(fileName)).getParentFile();
		makeDirs(parent);
	}

	private static void makeDirs(File path) throws TxnException {
		// mkdirs can return false when another thread or process created the directory at the same
		// moment, so only a path that is still not a directory counts as a failure; a null path,
		// from a name with no parent, is skipped.
		if (path != null && !path.exists() && !path.mkdirs() && !path.isDirectory()) {
			throw new TxnErrorException("FILE12:创建目录时错误", "创建目录[" + path.getPath() + "]时错误");
		}
	}

	/**
	 * 打开读文件的输入流，文件不存在时从类路径中查找
	 * @param fileName 文件名
	 * @return 输入流
	 * @throws TxnException 文件不存在
	 */
	public static InputStream getResourceAsStream(String fileName) throws TxnException {
		File f = new File(getFullName(fileName));
		// A real file on disk, after prefix expansion, is preferred over classpath resources.
		if (f.isFile()) {
			return getResourceAsStream(f);
		}
		// "/classes/..."(WEB-INF/classes下的文件，如插件配置)在类路径的根下
		InputStream is = FileUtil.class.getResourceAsStream(fileName.startsWith("/classes/") ? fileName.substring(8) : fileName);
		// The classpath lookups use the unexpanded name. Class.getResourceAsStream resolves a name
		// without a leading slash relative to this class's package, so the context class loader is
		// tried next with the leading slash stripped, since ClassLoader resource names are
		// relative to the classpath root.
		if (is == null) {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			if (loader != null) {
				is = loader.getResourceAsStream(fileName.startsWith("/") ? fileName.substring(1) : fileName);
			}
		}
		// Both lookups failing is reported as a missing file.
		if (is == null) {
			throw new TxnErrorException("FILE01:文件不存在", "文件[" + fileName + "]不存在");
		}
		return is;
	}

	/**
	 * 打开读文件的输入流
	 * @param file 文件
	 * @return 输入流
	 * @throws TxnException 文件不存在
	 */
	public static InputStream getResourceAsStream(File file) throws TxnException {
		// FileInputStream throws FileNotFoundException for a missing or unreadable path or a
		// directory; each case is reported as a missing file.
		try {
			return new FileInputStream(file);
		} catch (IOException e) {
			throw new TxnErrorException("FILE01:文件不存在", "文件[" + file.getPath() + "]不存在", e);
		}
	}

	/**
	 * 打开写文件的输出流(覆盖原文件)，目录不存在时创建
	 */
	public static FileOutputStream openWriteFile(String fileName) throws TxnException {
		return openFile(new File(getFullName(fileName)), false);
	}

	/**
	 * 打开写文件的输出流(覆盖原文件)，目录不存在时创建
	 */
	public static FileOutputStream openWriteFile(File file) throws TxnException {
		return openFile(file, false);
	}

	/**
	 * 打开追加写文件的输出流，目录不存在时创建
	 */
	public static FileOutputStream openAppendFile(File file) throws TxnException {
		return openFile(file, true);
	}

	private static FileOutputStream openFile(File file, boolean append) throws TxnException {
		// The absolute form is used because a relative name such as "a.txt" has no parent as
		// given, while its absolute form's parent is the working directory; the directories are
		// made before opening so a new subdirectory does not make the open fail.
		makeDirs(file.getAbsoluteFile().getParentFile());
		try {
			return new FileOutputStream(file, append);
		} catch (IOException e) {
			throw new TxnErrorException("FILE02:打开文件时错误", "打开文件[" + file.getPath() + "]时错误", e);
		}
	}

	/**
	 * 读出输入流中的全部数据，不关闭输入流
	 * @param is 输入流
	 * @return 数据
	 * @throws TxnException 读取错误
	 */
	public static byte[] readFile(InputStream is) throws TxnException {
		// The whole stream is buffered in memory before the array is returned.
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		copy(is, os);
		return os.toByteArray();
	}

	/**
	 * 读出文件的全部数据
	 */
	public static byte[] readFile(File file) throws TxnException {
		// The stream opened here is closed even when reading fails.
		InputStream is = getResourceAsStream(file);
		try {
			return readFile(is);
		} finally {
			closeInputStream(is);
		}
	}

	/**
	 * 按系统字符集读出文本文件的内容
	 */
	public static String readFile(String fileName) throws TxnException {
		// The name is prefix-expanded and the text decoded with the charset from Config.
		return readFile(new File(getFullName(fileName)), Config.getInstance().getCharsetName());
	}

	/**
	 * 按指定字符集读出文本文件的内容
	 */
	public static String readFile(File file, String encoding) throws TxnException {
		return toString(readFile(file), encoding);
	}

	/**
	 * 按指定字符集读出输入流中的全部文本，不关闭输入流
	 */
	public static String readFile(InputStream is, String encoding) throws TxnException {
		return toString(readFile(is), encoding);
	}

	/**
	 * An unknown encoding name is rethrown as TxnErrorException.
	 */
	private static String toString(byte[] data, String encoding) throws TxnException {
		try {
			return new String(data, encoding);
		} catch (UnsupportedEncodingException e) {
			throw new TxnErrorException("100201:不支持此编码类型", "不支持编码集[" + encoding + "]", e);
		}
	}

	/**
	 * 从输入流的start位置开始读出len个字节，数据不足时返回已读到的数据
	 * @param is 输入流
	 * @param start 开始位置
	 * @param len 长度
	 * @return 数据
	 * @throws TxnException 读取错误
	 */
	public static byte[] readByte(InputStream is, long start, long len) throws TxnException {
		try {
			// skip may return 0 before the end of the stream, so one byte is read to tell a stall
			// from end of input; hitting the end before start returns an empty array.
			while (start > 0) {
				long n = is.skip(start);
				if (n <= 0) {
					if (is.read() < 0) {
						return new byte[0];
					}
					n = 1;
				}
				start -= n;
			}
			// len is cast to int, so it must lie between 0 and Integer.MAX_VALUE; the array is
			// allocated at full size before reading.
			byte[] data = new byte[(int) len];
			int count = 0;
			// read may return fewer bytes than asked for, so it repeats until the array is full or
			// the stream ends.
			while (count < data.length) {
				int n = is.read(data, count, data.length - count);
				if (n < 0) {
					break;
				}
				count += n;
			}
			// A short stream yields a trimmed copy: a 10-byte stream with start 8 and len 5 skips
			// 8 bytes, reads 2 and returns a 2-byte array.
			if (count < data.length) {
				byte[] b = new byte[count];
				System.arraycopy(data, 0, b, 0, count);
				data = b;
			}
			return data;
		} catch (IOException e) {
			throw new TxnErrorException("FILE03:读取文件错误", "读取文件时错误", e);
		}
	}

	/**
	 * 按系统字符集保存文本文件
	 */
	public static void saveFile(String fileName, String content) throws TxnException {
		saveFile(fileName, content, Config.getInstance().getCharsetName());
	}

	/**
	 * 按指定字符集保存文本文件
	 */
	public static void saveFile(String fileName, String content, String encoding) throws TxnException {
		saveFile(new File(getFullName(fileName)), content, encoding);
	}

	/**
	 * 按指定字符集保存文本文件
	 */
	public static void saveFile(File file, String content, String encoding) throws TxnException {
		try {
			saveFile(file, content.getBytes(encoding));
		} catch (UnsupportedEncodingException e) {
			throw new TxnErrorException("100201:不支持此编码类型", "不支持编码集[" + encoding + "]", e);
		}
	}

	/**
	 * 保存数据到文件
	 */
	public static void saveFile(String fileName, byte[] data) throws TxnException {
		saveFile(new File(getFullName(fileName)), data);
	}

	/**
	 * 保存数据到文件
	 */
	public static void saveFile(File file, byte[] data) throws TxnException {
		// openWriteFile empties the target before any data is written, so a failed write leaves a
		// partial or empty file; the stream is closed either way.
		OutputStream os = openWriteFile(file);
		try {
			os.write(data);
		} catch (IOException e) {
			throw new TxnErrorException("FILE04:写文件错误", "写文件[" + file.getPath() + "]时错误", e);
		} finally {
			closeOutputStream(os);
		}
	}

	/**
	 * 把输入流中的全部数据保存到文件，不关闭输入流
	 */
	public static void saveFile(String fileName, InputStream is) throws TxnException {
		// The target is emptied and filled from the caller's stream, which stays open.
		OutputStream os = openWriteFile(fileName);
		try {
			copy(is, os);
		} finally {
			closeOutputStream(os);
		}
	}

	/**
	 * 复制文件，目标文件所在的目录不存在时创建
	 */
	public static void copy(String srcFile, String destFile) throws TxnException {
		copy(new File(getFullName(srcFile)), new File(getFullName(destFile)));
	}

	/**
	 * 复制文件，目标文件所在的目录不存在时创建；源为目录时复制整个目录(目标是已有的文件时先删除)
	 */
	public static void copy(File srcFile, File destFile) throws TxnException {
		// 源与目标是同一文件时不复制(否则打开目标时已清空源)
		if (srcFile.getAbsoluteFile().equals(destFile.getAbsoluteFile())) {
			return;
		}
		if (srcFile.isDirectory()) {
			// A plain file standing where the target directory should be is removed first, so the
			// directory can be created.
			if (destFile.isFile()) {
				deleteFile(destFile);
			}
			makeDirs(destFile);
			// Each entry is copied recursively under the same name, so subdirectories are
			// recreated at any depth.
			for (File f : srcFile.listFiles()) {
				copy(f, new File(destFile, f.getName()));
			}
			return;
		}
		// The source is opened before the target, so a missing source fails without creating or
		// emptying the destination.
		InputStream is = getResourceAsStream(srcFile);
		try {
			OutputStream os = openWriteFile(destFile);
			try {
				copy(is, os);
			} finally {
				closeOutputStream(os);
			}
		} finally {
			closeInputStream(is);
		}
	}

	/**
	 * 把输入流中的全部数据写到输出流，不关闭两个流
	 */
	public static void copy(InputStream is, OutputStream os) throws TxnException {
		byte[] buf = new byte[8192];
		int n;
		try {
			// Reads in 8 KB chunks until read returns -1, writing only the n bytes actually read
			// each time.
			while ((n = is.read(buf)) >= 0) {
				os.write(buf, 0, n);
			}
		} catch (IOException e) {
			throw new TxnErrorException("FILE04:写文件错误", "复制数据时错误", e);
		}
	}

	/**
	 * 文件改名，不能直接改名时(如跨文件系统)复制后删除原文件
	 */
	public static void rename(String srcFile, String destFile) throws TxnException {
		File src = new File(getFullName(srcFile));
		File dest = new File(getFullName(destFile));
		// A missing source is reported before any directory is made for the target.
		if (!src.exists()) {
			throw new TxnErrorException("FILE01:文件不存在", "文件[" + srcFile + "]不存在");
		}
		makeDirs(dest.getAbsoluteFile().getParentFile());
		// renameTo returns false rather than throwing, e.g. across file systems; the fallback
		// copies and then deletes, and if the copy throws the source stays in place.
		if (!src.renameTo(dest)) {
			copy(src, dest);
			deleteFile(src);
		}
	}

	/**
	 * 删除文件，目录连同其中的文件一起删除；文件不存在时不处理
	 */
	public static void deleteFile(String fileName) throws TxnException {
		deleteFile(new File(getFullName(fileName)));
	}

	/**
	 * 删除文件，目录连同其中的文件一起删除；文件不存在时不处理
	 */
	public static void deleteFile(File file) throws TxnException {
		// File.delete fails on a non-empty directory, so its contents are removed first.
		if (file.isDirectory()) {
			deleteFiles(file);
		}
		// A file that does not exist is no error; only a failed delete of an existing one throws.
		if (file.exists() && !file.delete()) {
			throw new TxnErrorException("FILE05:删除文件错误", "删除文件[" + file.getPath() + "]时错误");
		}
	}

	/**
	 * 删除目录中的所有文件和子目录，保留目录本身
	 */
	public static void deleteFiles(File path) throws TxnException {
		// listFiles returns null for a path that is not a readable directory, in which case
		// nothing is deleted.
		File[] list = path.listFiles();
		if (list != null) {
			for (File f : list) {
				deleteFile(f);
			}
		}
	}

	/**
	 * 列出目录中指定扩展名的文件名称(不含路径)
	 * @param path 目录
	 * @param ext 扩展名(不含"."，如"jar")，为null时列出所有文件和子目录
	 * @return 文件名称列表，目录不存在时返回null
	 */
	public static String[] getFileList(String path, final String ext) {
		File dir = new File(getFullName(path));
		// With no extension, dir.list() returns every entry, subdirectories included, or null when
		// the path is not a readable directory.
		if (ext == null) {
			return dir.list();
		}
		// The dot is added here, so ext "jar" matches "a.jar" but not "ajar"; only regular files
		// pass.
		File[] files = dir.listFiles(new FileFilter() {
			public boolean accept(File f) {
				return f.isFile() && f.getName().endsWith("." + ext);
			}
		});
		if (files == null) {
			return null;
		}
		String[] names = new String[files.length];
		for (int ii = 0; ii < files.length; ii++) {
			names[ii] = files[ii].getName();
		}
		return names;
	}

	/**
	 * 列出目录中以指定扩展名结尾的文件
	 * @param path 目录
	 * @param ext 扩展名(含"."，如".jar")
	 * @return 文件列表，目录不存在时返回空数组
	 */
	public static File[] listFiles(String path, String ext) {
		return listFiles(path, new String[] { ext });
	}

	/**
	 * 列出目录中以任一指定扩展名结尾的文件
	 * @param path 目录
	 * @param exts 扩展名列表(含"."，如".jar")
	 * @return 文件列表，目录不存在时返回空数组
	 */
	public static File[] listFiles(String path, final String[] exts) {
		File[] files = new File(getFullName(path)).listFiles(new FileFilter() {
			public boolean accept(File f) {
				if (!f.isFile()) {
					return false;
				}
				// Each extension is a plain suffix match, so the caller must include the dot:
				// ".jar" matches only "a.jar", while "jar" would also match "ajar".
				for (String ext : exts) {
					if (f.getName().endsWith(ext)) {
						return true;
					}
				}
				return false;
			}
		});
		// A missing or unreadable directory yields an empty array instead of null.
		return files == null ? new File[0] : files;
	}

	/**
	 * 关闭输入流，忽略错误
	 */
	public static void closeInputStream(InputStream is) {
		// Any Throwable from close is swallowed, so a call in a finally block cannot replace an
		// exception already being thrown.
		if (is != null) {
			try {
				is.close();
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * 关闭输出流，忽略错误
	 */
	public static void closeOutputStream(OutputStream os) {
		// Close errors are swallowed here as well, and a null stream is skipped.
		if (os != null) {
			try {
				os.close();
			} catch (Throwable e) {
			}
		}
	}
}
