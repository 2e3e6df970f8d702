/*
 * Turns table definitions from ResourceUtil into form property data for Struts forms through a
 * single shared instance. getFormProperties builds FormProperty arrays and caches them under a key
 * formed from the prefix and the lower-cased table name, throwing when the table is unknown. The
 * public loadTableFromJAR instead appends one record per column to a caller's Recordset, as used
 * by StrutsFileInfo when expanding table-type form properties, without using the cache.
 */
package cn.rensaza.common.container.struts.file;

import cn.rensaza.common.component.annotation.ColumnData;
import cn.rensaza.common.component.annotation.ResourceUtil;
import cn.rensaza.common.component.annotation.TableData;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.container.struts.conf.FormProperty;
import cn.rensaza.common.container.struts.conf.FormPropertyFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 数据表定义解析类
 */
public class TableParser implements Serializable {
	private static final long serialVersionUID = 200803100101008001L;
	protected static LOG log = LogFactory.getLogger(TableParser.class.getName());

	/**
	 * Cache of built property arrays, keyed as "prefix:table" or just "table" when there is no
	 * prefix.
	 */
	private HashMap<String, FormProperty[]> tableList = new HashMap<String, FormProperty[]>(513);
	private static TableParser instance = new TableParser();

	/**
	 * @return 单一实例
	 */
	public static TableParser getInstance() {
		return instance;
	}

	/**
	 * 构造函数
	 */
	private TableParser() {
	}
	
	/**
	 * 获取数据表的属性信息
	 * @param prefix 前缀
	 * @param tableName 数据表名称
	 * @return 数据表的属性信息
	 * @throws TxnException 
	 */
	public synchronized FormProperty[] getFormProperties(String prefix, String tableName) throws TxnException {
		// Key example: prefix "q" and table "USER" give "q:user"; a null or empty prefix gives
		// "user".
		tableName = tableName.toLowerCase();
		String name = (prefix!=null && prefix.length()!=0) ? prefix + ":" + tableName : tableName;
		FormProperty[] properties = tableList.get(name);
		if (properties==null) {
			properties = loadTableFromJAR(prefix, tableName);
			// Unknown tables are not cached, so every later request looks them up again and throws
			// again.
			if (properties==null) {
				throw new TxnErrorException("100057:数据表的配置信息不存在", "数据表["+tableName+"]的配置信息不存在");
			}
			tableList.put(name, properties);
		}
		return properties;
	}

	/**
	 * 装载一个数据表的定义
	 * @param prefix 前缀
	 * @param tableName 数据表名称
	 * @return 数据表的属性定义，没有找到数据表时为null
	 * @throws TxnException 
	 */
	private FormProperty[] loadTableFromJAR(String prefix, String tableName) throws TxnException {
		FormProperty[] properties = null;
		// Returns null when ResourceUtil has no such table, which the caller turns into an
		// exception.
		TableData table = ResourceUtil.getTable(tableName);
		if (table!=null) {
			ArrayList<ColumnData> columns = table.getColumns();
			properties = new FormProperty[columns.size()];
			for(int ii=0; ii<columns.size(); ii++) {
				ColumnData c = columns.get(ii);
				properties[ii] = FormPropertyFactory.createProperty(prefix, c.getName(), c.getType(), c.getSize(), c.isCannull(), c.getDescription());
			}
		}
		return properties;
	}

	/**
	 * 装载一个数据表的定义，把各字段加入到结果集中
	 * @param set 结果集
	 * @param prefix 前缀
	 * @param tableName 数据表名称
	 * @throws TxnException 
	 */
	public void loadTableFromJAR(Recordset set, String prefix, String tableName) throws TxnException {
		// Unlike getFormProperties, this variant is not synchronized and passes the table name on
		// as given, without lower-casing it; an unknown table adds nothing.
		TableData table = ResourceUtil.getTable(tableName);
		if (table!=null) {
			ArrayList<ColumnData> columns = table.getColumns();
			for(int ii=0; ii<columns.size(); ii++) {
				ColumnData c = columns.get(ii);
				DataBus data = set.addNewItem();
				data.setValue("prefix", prefix);
				data.setValue("name", c.getName());
				data.setValue("type", c.getType());
				// Values are stored as strings, e.g. size 20 becomes "20" and a nullable column
				// gives "true".
				data.setValue("size", String.valueOf(c.getSize()));
				data.setValue("cannull", String.valueOf(c.isCannull()));
				String description = c.getDescription();
				// A null description is left unset rather than stored.
				if (description!=null) {
					data.setValue("description", description);
				}
			}
		}
	}
}
