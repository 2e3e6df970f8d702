/*
 * Archives the live per-transaction counters from StrutsConfig into timestamped files under the
 * resource path's statistic directory. It also answers ranked queries over either the live
 * counters or one archived file. Saving writes one '|'-separated line per active transaction;
 * reading parses those lines back into ActionInfo, filters and sorts them in an ActionInfoList,
 * and returns a clamped number of DataBus records.
 */
package cn.rensaza.common.container.struts.stat;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.container.struts.StrutsConfig;
import cn.rensaza.common.container.struts.conf.ActionDefine;
import cn.rensaza.common.context.Recordset;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Map;
import java.util.Set;

public class ActionStatistic {
	private static final LOG log = LogFactory
			.getLogger(ActionStatistic.class);

	/**
	 * 交易统计信息进行文件存档
	 */
	public static void saveActionStatistic() {
		String path = PathPool.getResourcePath();
		if (path == null)
			return;

		path += "statistic";
		File path1 = new File(path);
		if (path1.exists()) {//删除过期(超过15天)文件
			// Files last modified more than 15 days ago (15×24×3600×1000 = 1,296,000,000 ms) are
			// deleted before each new archive is written.
			long time = System.currentTimeMillis() - 15 * 24 * 3600 * 1000L;
			File[] files = path1.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.lastModified() < time)
						file.delete();
				}
			}
		} else {//创建目录
			boolean rc = path1.mkdir();
			if (!rc) {
				log.info("创建目录[" + path + "]错误");
				return;
			}
		}

		OutputStream os = null;
		OutputStreamWriter wt = null;
		String fileName = "p" + System.currentTimeMillis();
		try {
			File f = new File(path1, fileName);
			os = FileUtil.openWriteFile(f);
			wt = new OutputStreamWriter(os, Config.getInstance()
					.getCharsetName());
			saveActionStatistic1(wt);
			log.info("生成交易统计文件：" + f.getAbsolutePath());
		} catch (Throwable e) {
			log.error("生成统计文件[" + fileName + "]时错误");
		} finally {
			// Closing the writer also closes the stream it wraps; the stream is closed directly
			// only when the writer was never created.
			if (wt != null) {
				try {
					wt.close();
				} catch (Throwable e2) {
				}
			} else {
				FileUtil.closeOutputStream(os);
			}
		}
	}

	private static final void saveActionStatistic1(OutputStreamWriter wt) {
		Set<Map.Entry<String, ActionDefine>> actions = StrutsConfig
				.getInstance().getActionDefines();
		for (Map.Entry<String, ActionDefine> item : actions) {
			ActionDefine action = item.getValue();
			int total = action.successCount + action.bizErrCount
					+ action.sysErrCount;
			// Transactions with no completed requests are skipped, so every archived line carries
			// a positive total and parses back without a zero divisor.
			if (total > 0) {
				String msg = action.getTxnCode() + '|'
						+ Integer.toString(total) + '|'
						+ Integer.toString(action.successCount) + '|'
						+ Integer.toString(action.bizErrCount) + '|'
						+ Integer.toString(action.sysErrCount) + '|'
						+ Integer.toString(action.uncloseCount) + '|'
						+ Long.toString(action.totalTime) + '|'
						+ action.getDescription() + '\n';
				try {
					// The first write failure is logged and ends the loop, leaving only the lines
					// written so far.
					wt.write(msg);
				} catch (Throwable e) {
					log.error("写文件时错误");
					return;
				}
			}
		}
	}

	public static Recordset getAtcionStatistic(String fileName, String sortType,
			int count) throws TxnException {
		Recordset result = new Recordset();
		ActionInfoList list = new ActionInfoList();
		// The sort type must be set before the list is filled, since ActionInfoList.add rejects
		// entries by it; an unknown name maps to total count.
		list.sortType = SortTypes.getSortTypeIndex(sortType);

		// A null, empty or "current" name reads the in-memory counters instead of an archive file.
		if (fileName == null || fileName.length() == 0
				|| "current".equals(fileName))
			getCurrentActionList(list);
		else
			getFileActionList(fileName, list);

		int len = list.size();
		if (len == 0)
			return result;

		list.sort();
		//只返回指定数量记录
		if (count > 500)
			count = 500;
		else if (count < 20)
			count = 20;
		// count has been clamped into 20..500, so a request for 5 returns up to 20 rows and one
		// for 1000 at most 500.
		for (int i = 0; i < len && i < count; i++) {
			result.add(list.get(i).getRecotd());
		}
		return result;
	}

	/** 取当前的统计数据信息 */
	private static void getCurrentActionList(ActionInfoList list) {
		Set<Map.Entry<String, ActionDefine>> actions = StrutsConfig
				.getInstance().getActionDefines();
		for (Map.Entry<String, ActionDefine> item : actions) {
			ActionDefine action = item.getValue();
			int total = action.successCount + action.bizErrCount
					+ action.sysErrCount;
			if (total > 0)
				list.add(new ActionInfo(action));
		}
	}

	/** 取保存文件中的统计数据信息 */
	private static void getFileActionList(String fileName, ActionInfoList list)
			throws TxnException {
		String path = PathPool.getResourcePath();
		if (path == null) {
			// A missing resource path, a name containing a separator and a missing file all raise
			// the same FILE01 error.
			throw new TxnErrorException("FILE01:文件不存在", "文件不存在");
		}
		//只允许读取统计目录下的文件
		if (fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0) {
			throw new TxnErrorException("FILE01:文件不存在", "文件不存在");
		}
		path += "statistic/" + fileName;
		File file = new File(path);
		if (!file.exists()) {
			throw new TxnErrorException("FILE01:文件不存在", "文件不存在");
		}

		InputStream is = null;
		BufferedReader in = null;
		try {
			is = FileUtil.getResourceAsStream(file);
			in = new BufferedReader(new InputStreamReader(is, Config
					.getInstance().getCharsetName()));
		} catch (Exception e) {
			FileUtil.closeInputStream(is);
			throw new TxnErrorException("FILE02:打开文件时错误", "打开文件时错误", e);
		}

		//逐行读入统计数据项到列表中
		try {
			String line = in.readLine();
			while (line != null) {
				ActionInfo info = new ActionInfo(line);
				// Malformed or unparsable lines come back with totalCount 0 and are skipped; add
				// may still reject a line through the sort filter.
				if (info.totalCount > 0) {
					list.add(info);
				}
				line = in.readLine();
			}
		} catch (Exception e) {
			throw new TxnErrorException("FILE03:读取文件错误", "读取文件时错误", e);
		} finally {
			try {
				// Closing the reader also releases the input stream beneath it.
				in.close();
			} catch (Throwable e3) {
			}
		}
	}

	/** 取统计文件列表 */
	public static File[] getStatisticFile() {
		// Returns null when there is no resource path or the statistic directory has not been
		// created yet.
		String path = PathPool.getResourcePath();
		if (path == null)
			return null;

		path += "statistic";
		File path1 = new File(path);
		if (!path1.exists())
			return null;

		return path1.listFiles();
	}

}
