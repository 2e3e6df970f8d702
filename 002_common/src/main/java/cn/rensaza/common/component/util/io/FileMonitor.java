/*
 * Tracks files opened through one monitor instance. addOpenFile stores an Exception created at
 * open time under a new running number, removeCloseFile drops that number when the file is closed,
 * and printOpenFiles logs each entry still present with its message and captured stack. The
 * insertion-ordered map makes the report list leftovers in opening order.
 */
package cn.rensaza.common.component.util.io;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>
 * Title: 线程打开的文件监控，记录打开文件时的调用栈，用于查找没有关闭的文件
 * </p>
 */
public class FileMonitor
{
	protected static LOG log = LogFactory.getLogger(FileMonitor.class.getName());

	/**
	 * 文件序号
	 */
	private long fileNo = 0;

	/**
	 * 打开的文件 KEY：文件序号，VALUE：打开文件时生成的异常(消息为文件名)
	 */
	private LinkedHashMap<Long, Exception> openFiles = new LinkedHashMap<Long, Exception>();

	/**
	 * 添加打开的文件
	 * @param fileInfo 打开文件时生成的异常
	 * @return 文件序号
	 */
	public long addOpenFile(Exception fileInfo)
	{
		fileNo++;
		// Numbers start at 1 and are not reused, so a stale remove cannot drop another file's
		// entry.
		openFiles.put(new Long(fileNo), fileInfo);
		return fileNo;
	}

	/**
	 * 关闭文件
	 * @param fid 文件序号
	 */
	public void removeCloseFile(long fid)
	{
		openFiles.remove(new Long(fid));
	}

	/**
	 * 打印没有关闭的文件
	 * @return 是否有没有关闭的文件
	 */
	public boolean printOpenFiles()
	{
		for (Map.Entry<Long, Exception> e : openFiles.entrySet())
			log.warn("没有关闭的文件[" + e.getKey() + "]：" + e.getValue().getMessage(), e.getValue());
		// Logging does not clear the map, so a second call reports the same entries again.
		return !openFiles.isEmpty();
	}

	/**
	 * 是否有打开的文件
	 */
	public boolean haveOpenFile()
	{
		return !openFiles.isEmpty();
	}
}
