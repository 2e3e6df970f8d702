/*
 * Builds the table object for one DAO class from the configuration read off its annotations: table
 * name, a column map and comma list, foreign keys, named functions and an optional cache listener.
 * The constructor does all the parsing once, and the getters only read what it filled in.
 * getTableObject lazily creates a single instance of the DAO class for this table object.
 * fireListener passes insert, update and delete notices from the SQL objects on to the listener.
 */
package cn.rensaza.common.dao.impl;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.cache.CacheListener;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.iface.DaoTable;
import cn.rensaza.common.tag.dao.Annotation2XML;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * 一个DAO类对应的表对象：由类的注解生成字段和函数定义，并持有DAO类的实例
 */
public class DaoObject extends DaoTable {
	protected final static LOG log = LogFactory.getLogger(DaoObject.class.getName());

	private Class<?> clazz;
	private String tableName;
	private StringBuilder columnList = new StringBuilder();
	private HashMap<String, DataBus> columns = new HashMap<String, DataBus>();
	private HashMap<String, DaoFunction> functions = new HashMap<String, DaoFunction>();
	private Recordset foreignKeys;
	private CacheListener listener = null;
	// DAO类的实例
	private BaseTable tableObject = null;

	public DaoObject(Class<?> clazz) throws TxnException {
		this.clazz = clazz;
		DataBus config = Annotation2XML.getXmlConfig(clazz);
		// A class without the Table annotation gives no configuration, so it can never become a
		// table object.
		if (config == null) {
			throw new TxnErrorException("100713:DAO类定义错误", "类[" + clazz.getName() + "]没有Table注解");
		}
		DataBus info = config.getRecord("table-info");
		tableName = info.getValue("name");
		for (DataBus c : getRecords(config, "column")) {
			String name = c.getValue("name");
			columns.put(name, c);
			// The comma goes only before the second and later names, so columns a and b give
			// "a,b".
			columnList.append(columnList.length() == 0 ? "" : ",").append(name);
		}
		foreignKeys = getRecords(config, "foreign-key");
		for (DataBus f : getRecords(config, "function")) {
			functions.put(f.getValue("func-name"), new DaoFunction(this, f.getValue("func-name"), f));
		}
		// Register entries are added after function entries, so one with the same func-name
		// replaces the function entry.
		for (DataBus f : getRecords(config, "register")) {
			functions.put(f.getValue("func-name"), new DaoFunction(this, f.getValue("func-name"), f));
		}
		// 缓存监听器，类不存在时不通知
		String cacheClass = info.getValue("cache-class");
		// A listener that fails to load or instantiate is only logged; listener then stays null
		// and fireListener does nothing.
		if (cacheClass != null && cacheClass.length() != 0) {
			try {
				// The DAO class's own class loader is used, so a listener class loaded alongside
				// the DAO class can be found.
				listener = (CacheListener) Class.forName(cacheClass, true, clazz.getClassLoader()).newInstance();
			} catch (Throwable e) {
				log.warn("表[" + tableName + "]的缓存监听器[" + cacheClass + "]不能装载", e);
			}
		}
	}

	private static Recordset getRecords(DataBus config, String name) {
		// An absent property, or one that is not a Recordset, gives an empty Recordset, so the
		// constructor's loops simply run zero times.
		Object o = config.getProperty(name);
		return o instanceof Recordset ? (Recordset) o : new Recordset();
	}

	/**
	 * 取得DAO类的实例，第一次调用时创建并初始化
	 */
	public synchronized BaseTable getTableObject(Object caller) throws TxnException {
		// The field is set only after init succeeds, so a failed creation leaves it null and the
		// next call tries again; synchronized keeps two threads from each building an instance.
		if (tableObject == null) {
			try {
				Constructor<?> c = clazz.getDeclaredConstructor();
				// Lets a non-public no-argument constructor be used.
				c.setAccessible(true);
				BaseTable t = (BaseTable) c.newInstance();
				t.init(this);
				tableObject = t;
			} catch (TxnException e) {
				throw e;
			} catch (Exception e) {
				throw new TxnErrorException("100714:创建DAO对象时错误", "创建DAO对象[" + clazz.getName() + "]时错误", e);
			}
		}
		return tableObject;
	}

	@Override
	public String getTableName() {
		return tableName;
	}

	@Override
	public synchronized DaoFunction getFunction(String funcName) {
		DaoFunction f = functions.get(funcName);
		// Unknown names get a function with no configuration, cached so later lookups return the
		// same object; this method therefore never returns null.
		if (f == null) {
			f = new DaoFunction(this, funcName, null);
			functions.put(funcName, f);
		}
		return f;
	}

	@Override
	public DataBus getColumn(String columnName) {
		return columns.get(columnName);
	}

	@Override
	public String getColumnList() {
		return columnList.toString();
	}

	@Override
	public Recordset getForeignKeys() {
		return foreignKeys;
	}

	@Override
	public void fireListener(String type, String action, TxnContext context, DataBus[] records) {
		if (listener == null) {
			return;
		}
		// Any other type, such as select or rowset, notifies nothing.
		if ("insert".equals(type)) {
			listener.insert(this, action, context, records, null);
		} else if ("update".equals(type)) {
			listener.update(this, action, context, records, null);
		} else if ("delete".equals(type)) {
			listener.delete(this, action, context, records, null);
		}
	}
}
