/*
 * Keeps the singleton pool of StrutsFileInfo entries, one per Struts configuration file, and
 * persists it as an XML list file. saveListFile writes each location-3 entry with its name
 * relative to "/WEB-INF/struts/" and its time and menu fields. getXmlFileList reads that file back
 * and restores only entries whose file still exists and is not newer than the recorded time,
 * marking them as not loaded. The other static helpers list the XML files under "/WEB-INF/struts/"
 * or read file names from a list stream.
 */
package cn.rensaza.common.container.struts.file;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.exception.TxnRuntimeException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.version.FilePool;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.component.xml.XmlUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Struts配置文件列表
 */
public class StrutsFilePool extends FilePool<StrutsFileInfo> {
	protected static final LOG log = LogFactory.getLogger(StrutsFilePool.class.getName());

	private static final long serialVersionUID = 200810100101008101L;
	/**
	 * Eagerly created single instance; the private constructor prevents others.
	 */
	private static StrutsFilePool instance = new StrutsFilePool();

	public static StrutsFilePool getInstance() {
		return instance;
	}

	private StrutsFilePool() {
	}

	/**
	 * 获取配置文件列表信息
	 * @return 配置文件列表信息
	 */
	@Override
	public StrutsFileInfo[] getFileList() {
		// Copies the map values into a fresh array, in the iteration order of the map's entry set.
		Set<Map.Entry<String,StrutsFileInfo>> list = fileList.entrySet();
		StrutsFileInfo[] fileList = new StrutsFileInfo[list.size()];
		int id=0;
		for(Map.Entry<String,StrutsFileInfo> i : list) {
			fileList[id++] = i.getValue();
		}
		return fileList;
	}


	/**
	 * 保存文件列表
	 * @throws TxnException 
	 */
	public void saveListFile() throws TxnException {
		String fileName = PathPool.getStrutsFileName();
		// Without a configured list file name nothing is written and no error is raised.
		if (fileName==null) {
			return;
		}
		
		StringBuilder str = new StringBuilder();
		XmlUtil.prepareXmlHead(str, Config.getInstance().getProgramFileEncoding());
		str.append("<file-list>\n");
		Set<Map.Entry<String,StrutsFileInfo>> set = fileList.entrySet();
		for(Map.Entry<String,StrutsFileInfo> e : set) {
			StrutsFileInfo file = e.getValue();
			// Entries loaded from other locations are left out, so the list file only describes
			// files under the web application's struts directory.
			if (file.getResourceFrom()!=3) {	//只保存资源位置为3的文件
				continue;
			}
			str.append("\t<file");
			// Strips the directory prefix, e.g. "/WEB-INF/struts/user.xml" is stored as
			// "user.xml"; getXmlFileList adds the prefix back on reading.
			XmlUtil.addProperty(str, "name", file.getFileName().substring("/WEB-INF/struts/".length()));
			XmlUtil.addProperty(str, "time", String.valueOf(file.getFileTime()));
			XmlUtil.addProperty(str, "txn-list", file.getTxnList());
			XmlUtil.addProperty(str, "menu-name", file.getMenuName());
			XmlUtil.addProperty(str, "menu-path", file.getMenuPath());
			XmlUtil.addProperty(str, "description", file.getMenuDescription());
			str.append("/>\n");
		}
		str.append("</file-list>\n");
		FileUtil.saveFile(fileName, str.toString(), Config.getInstance().getProgramFileEncoding());
	}

	/**
	 * 读取Struts定义文件列表
	 * @param listFileName 列表文件名
	 * @param is
	 * @return Struts定义文件列表
	 */
	public static String[] getStrutsFileList(String listFileName, InputStream is) {
		String[] fileNames = null;
		// A missing stream is logged and the method returns null rather than an empty array.
		if (is==null) {
			log.error("取Struts配置文件列表时错误，没有找到文件:"+listFileName);
		}
		else {
			try {
				XmlParser xp = new XmlParser();
				DataBus data = xp.parser(is);
				Recordset fileList = data.getRecordset("file");
				fileNames = new String[fileList.size()];
				for(int i=0; i<fileNames.length; i++) {
					// Each listed name is made into a web-application path, e.g. "a.xml" becomes
					// "/WEB-INF/struts/a.xml".
					fileNames[i] = "/WEB-INF/struts/" + fileList.get(i).getValue("name");
				}
			}
			catch (Exception e) {
				// A parse failure discards any partly filled array and returns null.
				log.error("取Struts配置文件列表时错误，解析文件错误", e);
				fileNames = null;
			}
		}
		return fileNames;
	}

	/**
	 * 获取Struts配置文件列表
	 * @return 文件列表
	 */
	public static String[] getStrutsConfigFileList() {
		// Delegates to the inherited listing helper for names of ".xml" files in the struts
		// directory; getConfigFileList below returns File objects for the same directory and
		// suffix.
		return listFileName("/WEB-INF/struts/", ".xml");
	}

	/**
	 * 得到指定目录下的文件列表
	 * @return  文件列表
	 */
	public static File[] getConfigFileList() {
		return listFile("/WEB-INF/struts/", ".xml");
	}

	/**
	 * 将配置文件列表读入到内存中
	 */
	public static StrutsFileInfo[] getXmlFileList() {
		String fileName = PathPool.getStrutsFileName();
		File file = new File(fileName);
		// A missing list file is logged at info level only and gives null.
		if (!file.exists()) {
			log.info("取Struts配置文件列表时错误，没有找到文件:"+fileName);
			return null;
		}
		InputStream is = null;
		try {
			is = new FileInputStream(fileName);
		}
		catch (Throwable e) {
			log.info("打开文件["+fileName+"]时错误", e);
			return null;
		}
		
		try {
			// The stream is closed in the finally block whether parsing succeeds or not.
			return getXmlFileList(is);
		}
		finally {
			FileUtil.closeInputStream(is);
		}
	}

	/**
	 * 将配置文件列表读入到内存中
	 * @param is 数据输入流
	 */
	private static StrutsFileInfo[] getXmlFileList(InputStream is) {
		try {
			DataBus data = XmlParser.parserXmlFile(is, null, Config.getInstance().getProgramFileEncoding());
			Recordset fileList = null;
			try {
				fileList = data.getRecordset("file");
			} 
			catch (TxnException e) {
				// An error code that is a prefix of the "item not found" code means the list has
				// no file entries and gives null; any other error is wrapped, then caught by the
				// outer catch, logged, and also gives null.
				if ("100103:数据项不存在".startsWith(e.getErrCode())) {
					return null;
				}
				throw new TxnRuntimeException("100105:数据格式错误",
						"数据格式错误",
						e);
			}
			String rootPath = PathPool.getRootPath();
			ArrayList<StrutsFileInfo> result = new ArrayList<StrutsFileInfo>();
			for(DataBus fileInfo : fileList) {
				String fileName = "/WEB-INF/struts/" + fileInfo.getValue("name");
				String t = fileInfo.getValue("time");
				// An unparsable time leaves 0, so any existing file with a positive modification
				// time is treated as changed and skipped.
				long fileTime = 0l;
				try {
					fileTime = Long.parseLong(t);
				}
				catch(Throwable e) {
				}
				File file = new File(rootPath + fileName);
				// Stale entries are dropped: with time 1000 and a file modified at 1200 the entry
				// is skipped, while a file modified at 1000 or earlier is kept.
				if (!file.exists() || file.lastModified()>fileTime) {
					continue;
				}
				StrutsFileInfo info = new StrutsFileInfo(fileName, fileTime);
				// Restored entries are marked not loaded, and location 3 matches what saveListFile
				// writes.
				info.setLoaded(false);
				info.setResourceFrom(3);
				info.setTxnList(fileInfo.getValue("txn-list"));
				info.setMenuName(fileInfo.getValue("menu-name"));
				info.setMenuPath(fileInfo.getValue("menu-path"));
				info.setMenuDescription(fileInfo.getValue("description"));
				result.add(info);
			}
			return result.toArray(new StrutsFileInfo[0]);
		}
		catch (Throwable e) {
			log.error("取Struts配置文件列表时错误，解析文件错误", e);
			return null;
		}
	}

}
