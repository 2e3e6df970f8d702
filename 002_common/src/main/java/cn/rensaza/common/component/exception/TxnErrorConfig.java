/*
 * Loads an error-code table from a text file into a map keyed by system name, held in one
 * singleton, and answers lookups of names written as "system.name". Each lookup first calls load,
 * which asks checkFileModify whether the table must be read again. When it must, openErrorFile
 * finds the file, getErrorItem returns one "name = value # note" entry per call, and addItem
 * groups the entries by system name. The fields items, fileTime and loadTime are shared by these
 * methods; lookup is synchronized on the class.
 */
package cn.rensaza.common.component.exception;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 错误代码表解析器
 */
public class TxnErrorConfig {
	private static final LOG log = LogFactory.getLogger(TxnErrorConfig.class.getName());

	public static final char ENAME_DELIM = '.';

	public static final char ECODE_DELIM = ':';

	private HashMap<String, ArrayList<TxnErrorItem>> items = null;

	private long fileTime = 0;

	private long loadTime = 0;

	private static TxnErrorConfig errorConfig = new TxnErrorConfig();

	private TxnErrorConfig() {
	}

	/**
	 * 取一个错误对象
	 * @param errName
	 *            错误名称
	 * @return 错误对象，没有找到时返回null
	 */
	public static synchronized TxnErrorItem lookup(String errName) {
		try {
			// Reloads only when checkFileModify asks for it. Any failure, or a table that was
			// never built, makes lookup return null, so callers fall back to their own defaults.
			errorConfig.load();

			if (errorConfig.items == null) {
				log.error("错误代码表是空文件");
				return null;
			}
		} catch (Exception e) {
			log.error("取错误代码表时错误", e);
			return null;
		}

		log.debug("lookup error code ==> " + errName);

		String sysName = "";

		// Only the first dot splits the name: "ACC.E001" gives system "ACC" and name "E001", and
		// "A.B.C" gives "A" and "B.C". A name with no dot is searched among the entries stored
		// under the empty system name.
		int ptr = errName.indexOf(ENAME_DELIM);

		if (ptr >= 0) {
			sysName = errName.substring(0, ptr);

			errName = errName.substring(ptr + 1);
		}

		ArrayList<TxnErrorItem> list = errorConfig.items.get(sysName);

		if (list == null) {
			return null;
		} else {
			// This is a linear scan. addItem appends entries in file order, so when a name appears
			// twice the earlier entry wins.
			for (int ii = 0; ii < list.size(); ii++) {
				TxnErrorItem item = list.get(ii);

				if (item.getErrName().compareTo(errName) == 0) {
					return item;
				}
			}

			return null;
		}
	}

	/**
	 * 添加一个配置项
	 * @param item
	 *            错误对象实例
	 */
	private void addItem(TxnErrorItem item) {
		String name = item.getSysName();

		ArrayList<TxnErrorItem> list = items.get(name);

		if (list == null) {
			list = new ArrayList<TxnErrorItem>();

			items.put(name, list);
		}

		list.add(item);
	}

	/**
	 * The project path is used before the root path. When the file is missing under a path that is
	 * set, this returns null, and load then leaves items unbuilt. When neither path is set, the
	 * bare name is passed to FileUtil as a resource name.
	 */
	public static BufferedReader openErrorFile(String fileName) throws Exception {
		log.info("开始加载配置信息[" + fileName + "]");

		File file = null;

		String projPath = PathPool.getProjectPath();

		if (projPath != null) {
			fileName = projPath + fileName;

			file = new File(fileName);

			if (!file.exists())
				return null;
		} else {
			String rootPath = PathPool.getRootPath();

			if (rootPath != null) {
				fileName = rootPath + fileName;

				file = new File(fileName);

				if (!file.exists())
					return null;
			}
		}

		InputStream is = (file != null) ? FileUtil.getResourceAsStream(file) : FileUtil
				.getResourceAsStream(fileName);

		return new BufferedReader(new InputStreamReader(is, Config.getInstance()
				.getProgramFileEncoding()));
	}

	/**
	 * 取一条配置项，配置项格式：名称 = 值 # 注释信息
	 * @param in
	 *            输入流
	 * @return 配置项，没有更多配置项时返回null
	 * @throws Exception
	 */
	public static TxnErrorItem getErrorItem(BufferedReader in) throws Exception {
		// Skips blank lines, lines starting with "#" or ";", and lines with no "=" or with "="
		// first. For example, "E001 = 100001:no account # note" gives name "E001" and value
		// "100001:no account". A "#" at the very start of the value is kept.
		String buffer = in.readLine();

		while (buffer != null) {
			buffer = buffer.trim();

			if ((buffer.length() == 0) || buffer.startsWith("#") || buffer.startsWith(";")) {
				buffer = in.readLine();

				continue;
			}

			int ptr = buffer.indexOf("=");

			if (ptr <= 0) {
				buffer = in.readLine();

				continue;
			}

			String name = buffer.substring(0, ptr).trim();

			String value = buffer.substring(ptr + 1).trim();

			ptr = value.indexOf("#");

			if (ptr > 0) {
				value = value.substring(0, ptr).trim();
			}

			return new TxnErrorItem(name, value);
		}

		return null;
	}

	/**
	 * 判断是否需要重新加载错误代码表
	 */
	private boolean checkFileModify() throws Exception {
		// The date check always uses the root path, even when openErrorFile reads the file from
		// the project path.
		String path = PathPool.getRootPath();

		// Without a root path the file date cannot be checked, so the table is loaded once and not
		// checked again while it is held.
		if (path == null || path.length() == 0) {
			if (items != null)
				return false;

			return true;
		}

		long curTime = System.currentTimeMillis();

		// After a successful load, the file date is checked at most once every 300000 ms (5
		// minutes). A loadTime of 0 forces an immediate check.
		if (curTime - loadTime < 5 * 60 * 1000)
			return false;

		String fileName = path + TxnConstants.ERRCODEFILENAME;

		try {
			File file = new File(fileName);

			// File.lastModified returns 0 for a missing file, so a missing file is reported
			// through the exception below.
			if ((file.lastModified() == fileTime) && (items != null))
				return false;

			items = null;

			fileTime = file.lastModified();

			if (fileTime == 0)
				throw new Exception("没有找到配置文件[" + fileName + "]");
		} catch (Exception e) {
			items = null;

			throw new Exception("没有找到配置文件[" + fileName + "]", e);
		}

		loadTime = 0;

		return true;
	}

	public void load() throws Exception {
		if (!checkFileModify())
			return;

		BufferedReader in = null;

		try {
			in = openErrorFile(TxnConstants.ERRCODEFILENAME);

			if (in == null) {
				return;
			}

			// A new map replaces the old one. If reading fails, items is set back to null, so
			// lookup logs the problem and returns null.
			items = new HashMap<String, ArrayList<TxnErrorItem>>();

			TxnErrorItem item = getErrorItem(in);

			while (item != null) {
				addItem(item);

				item = getErrorItem(in);
			}
		} catch (Exception e) {
			items = null;
			throw e;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Throwable e) {
				}
			}
		}

		// The time is recorded only after the whole file has been read. An early return for a
		// missing file leaves loadTime at 0, so the next lookup checks again.
		loadTime = System.currentTimeMillis();
	}
}
