/*
 * Manages embedded key/value database environments in a static pool keyed by resolved data-file
 * path. getEnvironment turns a relative name into one under dbPath and reuses or creates the
 * EmbedEnvironment for it. When that entry has no open space, it obtains an EmbedDBSpace
 * implementation from PluginCollection and initialises it with the file's open parameters.
 * closeAll closes every pooled space but keeps the entries, so they can be reopened later.
 */
package cn.rensaza.common.component.ldb;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.util.FileUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 封装对内嵌KEY/VALUE库的连接管理，如BerkeleyDB等。
 * 注册方法是用于Plugin接口的实现。
 */
public abstract class EmbedDBSpace implements Plugin {
	protected static final LOG log = LogFactory.getLogger(EmbedDBSpace.class.getName());
	
	private static String dbPath = PathPool.getEmbedDBPath();
	
	public void register(String name, Class<?> clazz) {
        // The name argument is ignored; the class is registered under EmbedDBSpace's own class
        // name.
        PluginCollection.getInstance().register(EmbedDBSpace.class.getName(), clazz);
    }

	/**
	 * One entry per resolved file name; nothing here removes entries.
	 */
	protected final static HashMap<String, EmbedEnvironment> pools = new HashMap<String, EmbedEnvironment>();

	public static String getDbPath() {
		return dbPath;
	}

	public static void setDbPath(String dbPath) {
		EmbedDBSpace.dbPath = dbPath;
	}

	/**
	 * 获取内嵌数据库空间，如果不存在此物理文件就创建之
	 * @param fileName 数据文件名
	 * @param dataClazz 保存的数据对象的类型
	 * @param readOnly 是否只读方式打开
	 * @param deferredWrite 是否延迟写数据库
	 * @return 内嵌数据库空间
	 */
	public static EmbedEnvironment getEnvironment(String fileName,
			Class<?> dataClazz, boolean readOnly, boolean deferredWrite) throws TxnException {
		
		// A name counts as relative unless it starts with '/' or has a drive colon second. With
		// dbPath "/data/", "a/b" becomes "/data/a/b", while "/x" and "C:/x" are kept.
		if (fileName.charAt(0) != '/' && fileName.charAt(1) != ':') {
			fileName = dbPath + fileName;
		}
		EmbedEnvironment de = pools.get(fileName);
		if (de == null) {
			FileUtil.createPath(fileName);
			de = new EmbedEnvironment(fileName, dataClazz, readOnly, deferredWrite);
			pools.put(fileName, de);
		} else {
			// An entry first opened read-only is closed and cleared when a writable open is
			// requested, so the block below reopens it. A read-only request on an already open
			// writable entry reuses it as is.
			if (!readOnly && de.isReadOnly()) {
				de.getDbSpace().close();
				de.setDbSpace(null);
			}
		}
		// Reached for a newly created entry or one just cleared above; init receives the caller's
		// flags.
		if (de.dbSpace == null) {
			EmbedDBSpace ds = PluginCollection
					.getObject(EmbedDBSpace.class);
			ds.init(fileName, dataClazz, readOnly, deferredWrite);
			de.dbSpace = ds;
		}
		return de;
	}
	
	/**
	 * 关闭内嵌数据库空间
	 */
	public static void closeAll() {
		Set<Map.Entry<String, EmbedEnvironment>> set = pools.entrySet();
		// A failure closing one space is logged and the loop moves on to the remaining entries.
		for (Map.Entry<String, EmbedEnvironment> conn:set) {
			try {
				conn.getValue().close();
			} catch (TxnException e) {
				log.error("关闭数据库["+conn.getKey()+"]时错误", e);
			}
		}
	}

	/**
	 * 初始化内嵌数据库空间，如果不存在此物理文件就创建之
	 * @param fileName 数据文件名
	 * @param dataClazz 保存的数据对象的类型
	 * @param readOnly 是否只读方式打开
	 * @param deferredWrite 是否延迟写数据库
	 */
	public abstract void init(String fileName, Class<?> dataClazz, boolean readOnly, boolean deferredWrite) throws TxnException;

	/**
	 * 关闭内嵌环境
	 */
	public abstract void close() throws TxnException;

	/**
	 * 打开内嵌数据库
	 * @param dbName 数据库名称
	 */
	public abstract EmbedDB openDatabase(String dbName) throws TxnException;
	
	/**
	 * 创建内嵌数据库
	 * @param dbName 数据库名称
	 */
	public abstract EmbedDB createDatabase(String dbName) throws TxnException;
	
	/**
	 * 删除内嵌数据库
	 * @param dbName 数据库名称
	 */
	public abstract void removeDatabase(String dbName) throws TxnException;
	
	/**
	 * 获取内嵌数据库列表
	 */
	public abstract String[] getDatabaseList() throws TxnException;
}
