/*
 * Loads version data once, at class initialization. It reads the current version number from a
 * properties file under the application root and lists HTML change-history pages from a folder
 * under the same root. Both results live in static fields and are exposed through one eagerly
 * created instance.
 */
package cn.rensaza.eac.version;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 版本配置相关
 */
public class VersionConfig{
	private VersionConfig(){
	}
	
	protected final static LOG log = LogFactory.getLogger(VersionConfig.class.getName());
	private static VersionConfig _instance = new VersionConfig();

	private static Properties versionProp = new Properties();

	private static String currentVersion = null;

	//版本号properties文件的key名称
	private static final String VERSION_KEY = "currentversion"; 
	
	//版本文件路径
	private static final String VERSION_FILE_PATH = "/version/version.properties";
	
	//版本历史文件路径
	private static final String HISTORY_FILE_PATH = "/version/history/";
	
	//历史记录集合
	private static Recordset historyList = new Recordset();

	
	static {
		// The static block runs after the field initializers above it, because static initializers
		// execute in textual order. A missing or unreadable file only prints the error, leaving
		// currentVersion null while the history list is still built.
		FileInputStream fis;
		try {
			fis = new FileInputStream(PathPool.getRootPath() + VERSION_FILE_PATH);
			InputStream is = new BufferedInputStream(fis);
			versionProp.load(is);
			currentVersion = versionProp.getProperty(VERSION_KEY);
			fis.close();
			is.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// listFiles returns null when the folder is missing, in which case the list stays empty.
		File[] files = new File(PathPool.getRootPath() + HISTORY_FILE_PATH).listFiles();
		if(files != null){
			for(File file : files){
				// Keeps names where ".html" first appears after position 0. "1.2.html" gives id
				// and text "1.2" and href "/version/history/1.2.html", while a file named only
				// ".html" is skipped.
				if(file.getName().indexOf(".html") > 0){
					DataBus db = new DataBus();
					db.put("href", HISTORY_FILE_PATH + file.getName()); 
					db.put("id",  file.getName().substring(0, file.getName().indexOf(".html")));
					db.put("text", file.getName().substring(0, file.getName().indexOf(".html")));
					historyList.add(db);
				}
			}
		}
		historyList.sort("text desc");
	}
	
	public static VersionConfig getInstance() {
        
        return _instance;
    }
	
	
	/**
	 * 获得版本历史记录
	 * @return 历史记录集合
	 */
	public Recordset getHistory(){
		// Returns the shared list itself, so changes made by one caller are seen by all later
		// callers. Pages added to the folder after class load do not appear.
		return historyList;
	}
	
	
	/**
	 * 当前版本
	 * @return 版本号
	 */
	public String currentVersion(){
		return currentVersion;
	}
	
}
