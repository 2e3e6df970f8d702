/*
 * Keeps an append-only record of application startup on disk, in a startup folder under the shared
 * path with one subfolder per startup named by the time the class was loaded. Class initialization
 * purges old entries and creates the current subfolder only in runtime or SI test mode, and both
 * addLogger methods write nothing outside those modes. Each record is a '|'-separated line in
 * logger.index; error records also append a stack trace to logger.data and store its begin and end
 * byte offsets in their index line. The read side lists subfolders, parses an index into a
 * Recordset, and returns a byte range of logger.data, rejecting paths that resolve outside the
 * startup root.
 */
package cn.rensaza.common.component.trace;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.ExceptionStack;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.component.util.UUIDGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 应用启动和初始化的日志<p/>
 */
public class StartupLogger {

	/**
	 * 日志对象
	 */
	private static final LOG log = LogFactory.getLogger(StartupLogger.class
			.getName());

	/**
	 * 字段定义
	 */
	private static final String[] IndexContent = { "type", "id", "name",
			"message", "begin", "end" };

	/**
	 * 是否为工作模式
	 */
	private static final boolean isRuntimeMode = (Config.getInstance()
			.isRuntimeMode() || Config.getInstance().isSITestMode());

	/**
	 * 启动日志目录
	 */
	private static final File tracePath;

	/**
	 * 启动日志总目录
	 */
	private static final File rootTracePath;

	static {
		File path = new File(PathPool.getSharePath());
		rootTracePath = new File(path, "startup");
		// Seven days is 604,800,000 ms, which still fits in int arithmetic before being widened to
		// long.
		long maxAgeMillis = 7 * 86400000; // 7 days
		long time = System.currentTimeMillis();
		if (rootTracePath.exists()) {
			File[] list = rootTracePath.listFiles();
			if (list != null) {
				for (File f : list) {
					// Any entry in the startup root, file or folder, last modified more than seven
					// days ago is deleted. A failure is logged and the remaining entries are still
					// processed.
					if (time - f.lastModified() > maxAgeMillis) {
						try {
							FileUtil.deleteFile(f);
						} catch (Throwable e) {
							log.error("删除目录[" + f.getAbsolutePath() + "]时错误");
						}
					}
				}
			}
		} else {
			rootTracePath.mkdir();
		}
		
		String dateTime = UUIDGenerator.currentDateTime();
		tracePath = new File(rootTracePath, dateTime);
		
		// Outside runtime and SI test mode the subfolder is never created, which matches addLogger
		// skipping all writes in those modes.
		if (isRuntimeMode) {
			tracePath.mkdir();
		}
	}

	/**
	 * 增加一条启动过程的记录，用于非错误的跟踪<p/>
	 * @param type 记录字段1
	 * @param resourceID 记录字段2
	 * @param resourceName 记录字段3
	 * @param message 记录字段4
	 */
	public static void addLogger(String type, String resourceID,
			String resourceName, String message) {
		// Produces a four-field line: type|id|name|message. The begin and end columns stay empty
		// when the index is read back.
		if (isRuntimeMode) {
			StringBuilder record = new StringBuilder(64);
			record.append(type).append('|');
			record.append(resourceID).append('|');
			record.append(resourceName).append('|');
			addMessage(record, message);
			record.append('\n');

			File file = new File(tracePath, "logger.index");
			saveFile(file, record.toString());
		}

	}

	/**
	 * 增加一条启动过程的记录，用于错误日志的跟踪<p/>
	 * @param type 记录字段1
	 * @param resourceID 记录字段2
	 * @param resourceName 记录字段3
	 * @param message 记录字段4
	 * @param ex 异常记录的对象
	 */
	public static void addLogger(String type, String resourceID,
			String resourceName, String message, Throwable ex) {
		if (isRuntimeMode) {
			ExceptionStack t = new ExceptionStack(ex);
			String[] trace = t.getThrowableStrRep();
			StringBuilder msg = new StringBuilder(256);
			for (String s : trace) {
				msg.append(s).append("\n");
			}
			File file = new File(tracePath, "logger.data");
			// The data file's length before and after the append gives the byte range of this
			// stack trace; getLoggerData later reads exactly that range using the two stored
			// numbers.
			long len1 = file.length();
			saveFile(file, msg.toString());
			long len2 = file.length();

			// Error records carry six fields, type|id|name|message|begin|end, in the same order as
			// IndexContent.
			StringBuilder record = new StringBuilder(64);
			record.append(type).append('|');
			record.append(resourceID).append('|');
			record.append(resourceName).append('|');
			addMessage(record, message);
			record.append('|');
			record.append(len1).append('|');
			record.append(len2).append('\n');

			file = new File(tracePath, "logger.index");
			saveFile(file, record.toString());
		}
	}

	/**
	 * 处理消息，换行符和分隔符替换为'`'
	 * @param str 输出缓冲
	 * @param message 消息
	 */
	private static void addMessage(StringBuilder str, String message) {
		// Replaces line breaks and the field separator with a backtick so each record stays on one
		// line and splits into aligned fields; e.g. "a|b\nc" becomes "a`b`c". The message must not
		// be null.
		int len = message.length();
		char[] content = new char[len];
		message.getChars(0, len, content, 0);
		for (char c : content) {
			switch (c) {
			case '\n':
				str.append('`');
				break;
			case '\r':
				str.append("`");
				break;
			case '|':
				str.append('`');
				break;
			default:
				str.append(c);
			}
		}
	}

	/**
	 * 将文件保存
	 * @param file 文件
	 * @param data 信息
	 */
	private static void saveFile(File file, String data) {
		// Opens the file in append mode and encodes with the configured charset. Errors are
		// printed to standard output and swallowed, so a failed write never stops startup.
		OutputStream out = null;
		try {
			out = new FileOutputStream(file, true);
			out.write(data.getBytes(Config.getInstance().getCharsetName()));
		} catch (Throwable e) {
			System.out.println("写日志文件错误");
		} finally {
			FileUtil.closeOutputStream(out);
		}
	}

	/**
	 * 取文件列表<p/>
	 * @return  返回文件列表
	 */
	public static ArrayList<String> getFileList() {
		ArrayList<String> pathList = new ArrayList<String>();
		File[] files = rootTracePath.listFiles();
		if (files != null) {
			// Collects only subfolder names, in the reverse of the order listFiles returns; plain
			// files in the root are skipped.
			for (int i = files.length - 1; i >= 0; i--) {
				File file = files[i];
				if (file.isDirectory()) {
					pathList.add(file.getName());
				}
			}
		}
		return pathList;
	}

	/**
	 * 获取日志索引
	 * @param pathName 文件名
	 * @return 返回日志索引记录
	 * @throws TxnException 
	 */
	public static Recordset getLoggerIndex(String pathName) throws TxnException {
		Recordset list = new Recordset();
		File file = new File(rootTracePath, pathName + "/logger.index");
		// The canonical-path check means a pathName such as one containing ".." that resolves
		// outside the startup root returns an empty set, the same as a missing file.
		if (!isInsideRoot(file) || !file.exists()) {
			return list;
		}
		InputStream is = null;
		BufferedReader in = null;
		try {
			is = FileUtil.getResourceAsStream(file);
			in = new BufferedReader(new InputStreamReader(is, Config
					.getInstance().getCharsetName()));
		} catch (Exception e) {
			// A failure while opening gives an empty result, whereas a failure while reading lines
			// below is raised as TxnErrorException.
			FileUtil.closeInputStream(is);
			return list;
		}
		try {
			String data = in.readLine();
			while (data != null) {
				addLoggerIndex(list, data);
				data = in.readLine();
			}
		} catch (Exception e) {
			throw new TxnErrorException("FILE03:读取文件错误", "读取文件时错误", e);
		} finally {
			try {
				in.close();
			} catch (Throwable e) {
			}
		}
		return list;

	}

	/**
	 * 判断文件是否位于启动日志总目录之下
	 * @param file 文件
	 * @return 位于总目录之下时返回true
	 */
	private static boolean isInsideRoot(File file) {
		try {
			// Appending the separator makes a sibling folder whose name only starts with the
			// root's name fail the prefix test.
			String root = rootTracePath.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(root);
		} catch (IOException e) {
			return false;
		}
	}

	private static void addLoggerIndex(Recordset set, String data) {
		String[] list = StringUtil.split(data, '|');
		int len = list.length;
		// Extra fields are ignored and missing ones are not set; a four-field line fills type, id,
		// name and message only.
		if (len > 6) {
			len = 6;
		}
		DataBus result = set.addNewItem();
		for (int i = 0; i < len; i++) {
			result.setValue(IndexContent[i], list[i]);
		}
	}

	/**
	 * 读取日志文件
	 * @param pathName 路径名称
	 * @param start 开始
	 * @param end 结束
	 * @return 返回日志文件
	 * @throws TxnException
	 */
	public static String getLoggerData(String pathName, long start, long end)
			throws TxnException {
		// An empty or inverted range, or a negative start, returns null before any file access.
		if ((end <= start) || (start < 0)) {
			return null;
		}
		File file = new File(rootTracePath, pathName + "/logger.data");
		if (!isInsideRoot(file) || !file.exists()) {
			return null;
		}
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			// Reads end - start bytes beginning at offset start; e.g. begin 120 and end 480 read
			// 360 bytes, decoded with the same charset used when writing.
			byte[] data = FileUtil.readByte(is, start, end - start);
			return new String(data, Config.getInstance().getCharsetName());
		} catch (Throwable e) {
			throw new TxnErrorException("FILE03:读取文件错误", "读取日志文件时错误", e);
		} finally {
			FileUtil.closeInputStream(is);
		}
	}
}
