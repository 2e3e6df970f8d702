package cn.rensaza.common.component.search;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.context.TxnContext;

/**
 * 查询引擎的顶层类
 *
 */
public abstract class SearchEngine implements Plugin {
	
	protected static final LOG log = LogFactory.getLogger(SearchEngine.class.getName());

	private String path = null;
	
	/**
	 * The key is always SearchEngine's class name, whatever name is passed, so getInstance can
	 * find it through getObject. The last implementation registered wins.
	 */
	public void register(String name, Class<?> clazz) {
		//以SearchEngine的类名注册实现类
		PluginCollection.getInstance().register(SearchEngine.class.getName(), clazz);
	}
	
	public static SearchEngine getInstance(String filePath) throws TxnException {
		// A new engine is made on every call and throws 103102 if none is registered. The path is
		// set before the engine is handed out.
		SearchEngine index = PluginCollection.getObject(SearchEngine.class);
		index.setPath(filePath);
		return index;
	}
	/**
	 * 索引的源文件目录.
	 * @return 目录名称
	 */
	public String getPath() {
		return path;
	}
	/**
	 * 设置索引的源文件目录.
	 * @param path 设置索引的源文件目录
	 * @throws TxnException 输入的目录不存在
	 */
	public void setPath(String path) throws TxnException {
		// A null result means the directory could not be resolved. The field is left null and
		// FILE13 is thrown, so the engine from getInstance is never returned.
		this.path = FileUtil.getFullName(path);
		if (this.path == null) {
			log.error("应用作为WAR包发布，需要配置索引存放的目录");
			throw new TxnDataException("FILE13:目录不存在", "保存索引的目录[" + path + "]不存在");
		}
		log.debug("索引目录：" + this.path);
	}
	/**
	 * 生成新的索引记录
	 * @return 新的索引
	 */
	public abstract SearchNode newNode();
	/**
	 * 删除索引
	 * @param node 要删除的索引
	 * @throws TxnException 执行索引时错误
	 */
	public abstract void deleteIndex(final SearchNode node) throws TxnException;
	/**
	 * 删除索引
	 * @param key 要删除索引的主键
	 * @throws TxnException 执行索引时错误
	 */
	public abstract void deleteIndex(String key) throws TxnException;
	/**
	 * 添加索引
	 * @param node 要添加的索引
	 * @throws TxnException 执行索引时错误
	 */
	public abstract void insertIndex(final SearchNode node) throws TxnException;
	/**
	 * 修改索引
	 * @param node 要修改的索引
	 * @throws TxnException 执行索引时错误
	 */
	public abstract void updateIndex(final SearchNode node) throws TxnException;
	/**
	 * 查找索引
	 * @param key 索引的主键
	 * @return 不存在返回空
	 * @throws TxnException 执行索引时错误
	 */
	public abstract SearchNode lookupIndex(String key) throws TxnException;
	/**
	 * 修改索引的权限范围
	 * @param key 要修改索引的主键
	 * @param scope 权限范围
	 * @throws TxnException 执行索引时错误
	 */
	public abstract void updateScope(String key, String scope) throws TxnException; 
	/**
	 * 执行查询.
	 * @param pages 查询结果存放的对象
	 * @param query 查询的关键字
	 * @param tradeCode 交易代码
	 * @throws TxnException 执行索引时错误
	 */
	public abstract void search(TxnContext pages, String query, String tradeCode) throws TxnException;
}
