package cn.rensaza.common.component.ldb;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

/**
 * 内嵌式KEY/VALUE库操作接口，封装对内嵌式KEY/VALUE数据库的操作，如BerkeleyDB等。
 */
public abstract class EmbedDB {
	/**
	 * Not final and shared by all subclasses, so reassigning it changes the logger for every
	 * EmbedDB implementation at once.
	 */
	protected static LOG log = LogFactory.getLogger(EmbedDB.class.getName());
	
	/**
	 * 关闭数据库
	 */
	public abstract void close() throws TxnException;
	
	/**
	 * 向数据库中添加一条新数据
	 * @param key 主键
	 * @param value 值
	 */
	public abstract void insert(String key, Object value) throws TxnException;

	/**
	 * 修改数据库中的一条记录数据
	 * @param key 主键
	 * @param value 原对象
	 */
	public abstract void update(String key, Object value) throws TxnException;

	/**
	 * 获取数据库中的键值同key相等的第一条记录数据
	 * @param key 主键
	 * @return 数据项
	 */
	public abstract EmbedEntry get(String key) throws TxnException;
	
	/**
	 * 删除数据库中的一组数据(键值相同的数据项)
	 * @param key 主键
	 * @return 被删除的记录数
	 */
	public abstract int remove(String key) throws TxnException;
	
	/**
	 * 获取数据库中键值为key的第一条记录
	 * @param key 主键
	 * @return 查询结果
	 */
	public abstract EmbedEntry search(String key) throws TxnException;
	
	/**
	 * 获取数据库中键值为key的下一条记录
	 * @param key 主键
	 * @return 查询结果
	 */
	public abstract EmbedEntry next(String key) throws TxnException;
}
