/*
 * Extracts every entry of a zip archive into a target directory through three public methods that
 * share one loop. Each method opens the archive, walks its entries, and rejects any entry whose
 * resolved path leaves the target directory. It then creates directories as needed and copies each
 * file's bytes through a 1 KB buffer. unzipSingle keeps entry names as the library reads them by
 * default, unzipSingleCpc decodes them as UTF-8, and unzipSingleLuanMa maps names containing
 * either of two fixed fragments to fixed PDF names. getInstance hands out one lazily created
 * shared instance, and the close helpers print close errors instead of throwing them.
 */
package cn.rensaza.eac.util;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.eac.wjgl.util.OperationTable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipException;

import org.apache.commons.lang.StringUtils;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class ZipHelper {
	/**
	 * Only unzipSingleCpc writes to this logger, at debug level.
	 */
	protected final static LOG log = LogFactory
			.getLogger(OperationTable.class.getName());
	/** 压缩解压缩时产生的临时文件保存在该目录 */
	private String tempPath;

	/**
	 * Holds the instance returned by getInstance; the public constructor still allows separate
	 * instances, each with its own tempPath.
	 */
	private static ZipHelper zipHelper;

	/**
	 * 获得实例
	 * 
	 * @return
	 */
	public static ZipHelper getInstance() {

		// The instance is created on the first call and reused afterwards, so a tempPath set on it
		// through setTempPath is seen by every later caller of getInstance.
		if (null == zipHelper) {
			zipHelper = new ZipHelper();
		}
		return zipHelper;
	}

	// 构造函数
	public ZipHelper() {
		// StringUtils.isEmpty is true for both null and "", so a missing or blank property stops
		// construction with a RuntimeException.
		tempPath = System.getProperty("java.io.tmpdir");
		if (StringUtils.isEmpty(tempPath)) {
			throw new RuntimeException(
					"ZipHelper获取临时路径失败：系统属性[java.io.tmpdir]为空");
		}
	}

	/**
	 * 设置当执行解压缩时所使用的临时目录
	 * 
	 * @param path
	 */
	public void setTempPath(String path) {
		// Replaces the constructor's value without the emptiness check the constructor applies.
		tempPath = path;
	}

	/**
	 * <p>
	 * 将压缩包内的条目解压到目标目录下，保留条目的相对路径
	 * </p>
	 * 
	 * @param zipFilePathName 压缩包文件全路径
	 * @param targetDir 解压目标目录
	 * @throws IOException
	 * @throws FileNotFoundException
	 * @throws ZipException
	 */
	@SuppressWarnings("unused")
	public void unzipSingle(String zipFilePathName, String targetDir)
			throws ZipException, FileNotFoundException, IOException {
		// A missing path or a directory is rejected with an unchecked RuntimeException before the
		// archive is opened.
		if (!new File(zipFilePathName).isFile()) {
			throw new RuntimeException("参数:zipFilePathName必须是压缩包文件全路径");
		}
		ZipFile zipFile = null;
		try {
			// zipFile stays null if this constructor throws, which is why the outer finally checks
			// for null before closing.
			zipFile = new ZipFile(zipFilePathName);
			InputStream zis = null;
			BufferedInputStream bis = null;
			OutputStream fos = null;
			BufferedOutputStream bos = null;

			Enumeration enume = zipFile.getEntries();

			while (enume.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) enume.nextElement();
				// The entry name is appended as is: "docs/a.txt" under "/out" becomes
				// "/out/docs/a.txt". A later entry with the same name overwrites the earlier file,
				// because FileOutputStream truncates it.
				String filepathName = targetDir + File.separator
						+ zipEntry.getName();
				File targetFile = new File(filepathName);
				// The check runs before anything is created for this entry, so an escaping entry
				// aborts the whole extraction with an IOException. Files already written by
				// earlier entries stay on disk.
				checkInsideDir(targetFile, targetDir);
				// 解压目录条目
				if (zipEntry.isDirectory() && !targetFile.exists()) {
					boolean isOK = targetFile.mkdirs();
					if (!isOK) {
						throw new FileNotFoundException("Unable to create directory!");
					}
					continue;
				}
				// 创建父目录
				if (!zipEntry.isDirectory()) {
					// Parents are created even when the archive has no directory entries for them,
					// so file entries may arrive in any order.
					File parent = targetFile.getParentFile();
					if (!parent.exists()) {
						boolean isOK = parent.mkdirs();
						if (!isOK) {
							throw new FileNotFoundException("Unable to create directory!");
						}
					}
				} else {
					continue;
				}

				try {
					zis = zipFile.getInputStream(zipEntry);
					bis = new BufferedInputStream(zis);

					fos = new FileOutputStream(targetFile);
					bos = new BufferedOutputStream(fos);

					// Only the bytes actually read are written, so a 2500-byte entry is copied as
					// writes of 1024, 1024 and 452 bytes.
					byte[] temp = new byte[1024];
					int read = 0;

					while ((read = bis.read(temp)) != -1) {
						bos.write(temp, 0, read);
					}
					// Closing inside the try flushes the buffer, so a write failure reaches the
					// caller as an IOException instead of being only printed by the closes in
					// finally.
					bos.close();
				} finally {
					// Closing inside the per-entry finally keeps a failing entry from leaving
					// handles open. Errors from these closes are only printed.
					closeInputStream(bis);
					closeInputStream(zis);
					closeOutputStream(bos);
					closeOutputStream(fos);
				}
			}
		} finally {
			// The archive is closed after the last entry, or after the first failure.
			if (null != zipFile) {
				zipFile.close();
			}
		}

	}
	
	// 乱码压缩包解压方法：按条目名中的乱码片段将文件重命名为固定的文件名
	public void unzipSingleLuanMa(String zipFilePathName, String targetDir)
			throws ZipException, FileNotFoundException, IOException {
		if (!new File(zipFilePathName).isFile()) {
			throw new RuntimeException("参数:zipFilePathName必须是压缩包文件全路径");
		}
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(zipFilePathName);
			InputStream zis = null;
			BufferedInputStream bis = null;
			OutputStream fos = null;
			BufferedOutputStream bos = null;

			Enumeration enume = zipFile.getEntries();

			while (enume.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) enume.nextElement();
				// The path starts from the entry name and is replaced whole when one of the two
				// fixed fragments appears anywhere in the name.
				String filepathName = targetDir + File.separator
						+ zipEntry.getName();
				// A match drops any folders in the entry name, so the file lands directly in
				// targetDir. If both fragments occur, the second check wins, and when several
				// entries match the same name, the last one written is kept.
				if(zipEntry.getName().indexOf("棣栨")>-1){
					filepathName = targetDir + File.separator
							+ "首次检索.pdf";
				}
				if(zipEntry.getName().indexOf("鎺堜")>-1){
					filepathName = targetDir + File.separator
							+ "授予专利权通知书.pdf";
				}
				File targetFile = new File(filepathName);
				// The check runs after renaming, so it is the fixed names that must stay inside
				// targetDir.
				checkInsideDir(targetFile, targetDir);
				// 解压目录条目
				if (zipEntry.isDirectory() && !targetFile.exists()) {
					boolean isOK = targetFile.mkdirs();
					if (!isOK) {
						throw new FileNotFoundException("Unable to create directory!");
					}
					continue;
				}
				// 创建父目录
				if (!zipEntry.isDirectory()) {
					File parent = targetFile.getParentFile();
					if (!parent.exists()) {
						boolean isOK = parent.mkdirs();
						if (!isOK) {
							throw new FileNotFoundException("Unable to create directory!");
						}
					}
				} else {
					continue;
				}

				try {
					zis = zipFile.getInputStream(zipEntry);
					bis = new BufferedInputStream(zis);

					fos = new FileOutputStream(targetFile);
					bos = new BufferedOutputStream(fos);

					byte[] temp = new byte[1024];
					int read = 0;

					while ((read = bis.read(temp)) != -1) {
						bos.write(temp, 0, read);
					}
					bos.close();
				} finally {
					closeInputStream(bis);
					closeInputStream(zis);
					closeOutputStream(bos);
					closeOutputStream(fos);
				}
			}
		} finally {
			if (null != zipFile) {
				zipFile.close();
			}
		}

	}

	/**
	 * 此方法，是为了解决中文文件名乱码的问题（按UTF-8读取条目名） <p>
	 * <p>
	 * 将压缩包内的条目解压到目标目录下，保留条目的相对路径
	 * </p>
	 * 
	 * @param zipFilePathName 压缩包文件全路径
	 * @param targetDir 解压目标目录
	 * @throws IOException
	 * @throws FileNotFoundException
	 * @throws ZipException
	 */
	@SuppressWarnings("unused")
	public void unzipSingleCpc(String zipFilePathName, String targetDir)
			throws ZipException, FileNotFoundException, IOException {
		if (!new File(zipFilePathName).isFile()) {
			throw new RuntimeException("参数:zipFilePathName必须是压缩包文件全路径");
		}
		ZipFile zipFile = null;
		try {
			// Entry names are decoded as UTF-8 here, whereas the other two methods open the
			// archive without naming an encoding.
			zipFile = new ZipFile(zipFilePathName, "UTF-8");
			InputStream zis = null;
			BufferedInputStream bis = null;
			OutputStream fos = null;
			BufferedOutputStream bos = null;

			Enumeration enume = zipFile.getEntries();

			while (enume.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) enume.nextElement();
				String filepathName = targetDir + File.separator
						+ zipEntry.getName();
				// Every resolved target path is logged at debug level before its containment
				// check.
				log.debug("tttttttttt==filepathName==>"+ filepathName);
				File targetFile = new File(filepathName);
				checkInsideDir(targetFile, targetDir);
				// 解压目录条目
				if (zipEntry.isDirectory() && !targetFile.exists()) {
					boolean isOK = targetFile.mkdirs();
					if (!isOK) {
						throw new FileNotFoundException("Unable to create directory!");
					}
					continue;
				}
				// 创建父目录
				if (!zipEntry.isDirectory()) {
					File parent = targetFile.getParentFile();
					if (!parent.exists()) {
						boolean isOK = parent.mkdirs();
						if (!isOK) {
							throw new FileNotFoundException("Unable to create directory!");
						}
					}
				} else {
					continue;
				}

				try {
					zis = zipFile.getInputStream(zipEntry);
					bis = new BufferedInputStream(zis);

					fos = new FileOutputStream(targetFile);
					bos = new BufferedOutputStream(fos);

					byte[] temp = new byte[1024];
					int read = 0;

					while ((read = bis.read(temp)) != -1) {
						bos.write(temp, 0, read);
					}
					bos.close();
				} finally {
					closeInputStream(bis);
					closeInputStream(zis);
					closeOutputStream(bos);
					closeOutputStream(fos);
				}
			}
		} finally {
			if (null != zipFile) {
				zipFile.close();
			}
		}

	}


	private static void checkInsideDir(File targetFile, String targetDir)
			throws IOException {
		// getCanonicalPath resolves ".." and symbolic links. With targetDir "/out", entry "../x"
		// resolves to "/x" and is rejected, while "a/../b" resolves to "/out/b" and passes.
		String base = new File(targetDir).getCanonicalPath();
		String path = targetFile.getCanonicalPath();
		// The trailing separator keeps a sibling such as "/outside" from passing as inside "/out".
		// A base that already ends in the separator, such as a filesystem root, is used unchanged.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		// A path equal to the base itself is allowed.
		if (!path.equals(base) && !path.startsWith(prefix)) {
			throw new IOException("压缩包条目路径超出解压目录: " + targetFile.getPath());
		}
	}

	/**
	 * Accepts null and swallows IOException after printing it, so cleanup in a finally block never
	 * replaces an exception that is already propagating.
	 */
	public static void closeInputStream(InputStream is) {
		if (null != is) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same contract as closeInputStream, applied to output streams.
	 */
	public static void closeOutputStream(OutputStream os) {
		if (null != os) {
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
