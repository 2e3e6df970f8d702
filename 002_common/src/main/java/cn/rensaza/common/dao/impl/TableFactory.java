/*
 * Maps table names to registered DAO classes and caches the DaoObject built for each name, so a
 * table's DAO instance can be fetched by name. Registration through addTable is not synchronized
 * with lookups, so getDaoObject1 checks the registration again after building an object.
 */
package cn.rensaza.common.dao.impl;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.tag.dao.Table;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 表对象工厂：按表名取得DAO类对应的表对象。
 * DAO类由AsmClassLoader改写装载时登记(addTable)，改写后的getInstance调用getDaoObject1
 */
public class TableFactory {
	private static TableFactory instance = new TableFactory();

	// 表名对应的DAO类；登记在类装载时进行，不取本对象的锁
	private ConcurrentHashMap<String, Class<?>> tables = new ConcurrentHashMap<String, Class<?>>();
	// 表名对应的表对象
	private ConcurrentHashMap<String, DaoObject> daoObjects = new ConcurrentHashMap<String, DaoObject>();

	public static TableFactory getInstance() {
		return instance;
	}

	/**
	 * 登记DAO类，同一表名后登记的类替换先前的
	 */
	public void addTable(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		if (table != null && BaseTable.class.isAssignableFrom(clazz)) {
			tables.put(table.tableName(), clazz);
			// Dropping the cached object makes the next lookup rebuild from the newly registered
			// class.
			daoObjects.remove(table.tableName());
		}
	}

	/**
	 * 取得表对象
	 */
	public synchronized DaoObject getDaoObject1(Object caller, String tableName) throws TxnException {
		DaoObject obj = daoObjects.get(tableName);
		if (obj == null) {
			Class<?> clazz = tables.get(tableName);
			if (clazz == null) {
				throw new TxnErrorException("100715:表不存在", "没有找到表[" + tableName + "]对应的DAO类");
			}
			obj = new DaoObject(clazz);
			daoObjects.put(tableName, obj);
			// 构造期间该表已登记了新的DAO类时，不保留按旧类构造的表对象
			if (tables.get(tableName) != clazz) {
				daoObjects.remove(tableName, obj);
			}
		}
		return obj;
	}

	/**
	 * 取得表对应的DAO对象
	 */
	public BaseTable getTableObject(Object caller, String tableName) throws TxnException {
		return getDaoObject1(caller, tableName).getTableObject(caller);
	}
}
