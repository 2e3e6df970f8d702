/*
 * Holds the description of one database table and its columns. init builds it from a parsed XML
 * configuration, and toString renders it back to XML. init reads the table attributes, the
 * table-info record and each column record into ColumnData objects. It then writes the whole
 * configuration, under the class name, into a shared dao-config directory that a static block
 * empties or creates when the class loads. getConfig later reads that saved copy back when it is
 * recent enough; otherwise it loads the class and derives the XML from its annotations.
 */
package cn.rensaza.common.component.annotation;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.classloader.TxnClassFactory;
import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.tag.dao.Annotation2XML;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 数据库表、字段分析的结果对象<br>
 * 1、可以根据数据表的配置文件获取数据表中各个字段的描述信息<br>
 * 2、可以生成该数据表的配置文件的描述内容<br>
 *
 */
public class TableData implements Serializable {
	private static final long serialVersionUID = 200810220101008003L;
	protected static LOG log = LogFactory.getLogger(TableData.class.getName());
	/** 保存的配置文件路径 */
	private final static File PATH_CONFIG;
	static {
		// The directory sits under the resource path from PathPool. When it already exists it is
		// handed to FileUtil.deleteFiles so copies saved by an earlier run are not reused. A
		// TxnException there is only logged, so class loading still succeeds.
		String path = PathPool.getResourcePath() + "dao-config/";
		PATH_CONFIG = new File(path);
		if (PATH_CONFIG.exists()) {
			try {
				FileUtil.deleteFiles(PATH_CONFIG);
			} catch (TxnException e) {
				log.error("删除文件时错误", e);
			}
		} else {
			PATH_CONFIG.mkdir();
		}
	}
	/** 载入时的时间 */
	private long loadTime = 0;
	/** 资源加载的模式 */
	private int resourceFrom = 3;
	/** 对应的数据库标识符 */
	private String database;
	/** 表名 */
	private String tableName;
	/** 表对应的类名 */
	private String clazzName;
	/** 表排序使用的名称 */
	private String sortName;
	/** 对表的描述 */
	private String description;
	/** 表中字段信息列表 */
	private ArrayList<ColumnData> columns = new ArrayList<ColumnData>();

	public long getLoadTime() {
		return loadTime;
	}
	public void setLoadTime(long loadTime) {
		this.loadTime = loadTime;
	}
	public int getResourceFrom() {
		return resourceFrom;
	}
	public void setResourceFrom(int daoFrom) {
		this.resourceFrom = daoFrom;
	}
	public String getDatabase() {
		return database;
	}
	public void setDatabase(String database) {
		this.database = database;
	}
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getClazzName() {
		return clazzName;
	}
	public void setClazzName(String clazzName) {
		this.clazzName = clazzName;
	}
	public String getSortName() {
		return sortName;
	}
	public void setSortName(String sortName) {
		this.sortName = sortName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Stops at the first column whose type is exactly "binary". An empty column list gives false,
	 * and a column with a null type is skipped because equals is called on the literal.
	 */
	public boolean haveBinaryColumn() {
		for (ColumnData col : columns) {
			if ("binary".equals(col.getType())) {
				return true;
			}
		}
		return false;
	}
	public ArrayList<ColumnData> getColumns() {
		return columns;
	}
	public void setColumns(ArrayList<ColumnData> columns) {
		this.columns = columns;
	}
	public void addColumn(ColumnData column) {
		this.columns.add(column);
	}

	/**
	 * Attribute values are appended as they are, without escaping. database, sortName and
	 * description are left out when null, which init arranges for empty values. Each column goes
	 * on its own tab-indented line.
	 */
	public String toString() {
		StringBuilder str = new StringBuilder(256);
		str.append("<table");
		str.append(" tableName=\"");
		str.append(this.tableName);
		str.append("\" clazzName=\"");
		str.append(this.clazzName);
		str.append("\"");
		if (this.database != null) {
			str.append(" database=\"");
			str.append(this.database);
			str.append("\"");
		}
		if (this.sortName != null) {
			str.append(" sortName=\"");
			str.append(this.sortName);
			str.append("\"");
		}
		if (this.description != null) {
			str.append(" description=\"");
			str.append(this.description);
			str.append("\"");
		}
		str.append(">\n");
		for (ColumnData col : this.columns) {
			str.append("\t");
			str.append(col.toString());
			str.append("\n");
		}
		str.append("</table>");
		return str.toString();
	}

	/**
	 * 分析数据表的配置文件<br>
	 * 配置文件格式为：<br>
	 * <pre>
	 * <?xml version = "1.0" encoding = "GBK"?>
	 * <annotation-table sort-name="request-response" database="common">
	 * 	<table-info name="table-name" class-name="cn.rensaza.xx.xx" description="说明">
	 * 		<column name="字段名" type="类型名（int、short、long、date、binary)" description="字段说明"/>
	 * 		<column name="字段名" type="类型名（char、string)" size="字段长度（CHAR）" description="字段说明"/>
	 * 	</table-info>
	 * </annotation-table>
	 * </pre>
	 * @param conf 配置文件信息
	 * @throws TxnException 当解析配置文件时发生错误的时候
	 */
	public void init(DataBus conf) throws TxnException {
		// Empty strings become null here so that toString omits the attribute instead of writing
		// an empty one.
		this.sortName = conf.getValue("sort-name");
		if (this.sortName == null || this.sortName.length() == 0) {
			this.sortName = null;
		}
		this.database = conf.getValue("database");
		if (this.database == null || this.database.length() == 0) {
			this.database = null;
		}
		DataBus dinfo = null;
		try {
			// A failure here means there is no table-info record; the same exception is rethrown
			// with an added message.
			dinfo = conf.getRecord("table-info");
		} catch (TxnException e) {
			e.addMessage("数据表配置文件中没有配置表的描述信息");
			throw e;
		}
		this.tableName = dinfo.getValue("name");
		if (this.tableName == null || this.tableName.length() == 0) {
			throw new TxnDataException("100051:加载数据表配置文件时错误", "表名称为空");
		}
		this.clazzName = dinfo.getValue("class-name");
		this.description = dinfo.getValue("description");
		Recordset list = null;
		// If getRecordset throws, the exception is dropped and list stays null, so the table keeps
		// only the columns it already had.
		try {
			list = conf.getRecordset("column");
		} catch (TxnException e) {

		}
		try {
			if (list != null) {
				// Columns are appended in document order to the existing list, so calling init
				// twice on one object repeats them.
				for (DataBus data : list) {
					ColumnData c = new ColumnData();
					c.init(data);
					this.columns.add(c);
				}
			}
		} catch (TxnException e) {
			e.addMessage("解析数据表[" + this.tableName + "]的字段列表时错误");
			throw e;
		}
		// 将配置文件保存到DAO配置目录
		this.saveConfig(conf);
	}

	/**
	 * 将对象转化为配置文件保存
	 * @param conf
	 */
	private void saveConfig(DataBus conf) {
		// Any Throwable, such as an encoding or I/O failure, is logged and swallowed, so init
		// never fails because this copy could not be written. The file name is the class name plus
		// ".xml".
		try {
			File file = new File(TableData.PATH_CONFIG, this.clazzName + ".xml");
			FileUtil.saveFile(file, conf.toString(Config.getInstance().getProgramFileEncoding()), Config.getInstance().getProgramFileEncoding());
		} catch (Throwable e) {
			TableData.log.error("保存配置文件时错误", e);
		}
	}

	/**
	 * 获取XML格式的配置文件内容<br>
	 * 参见：TableData.init方法说明
	 * @return XML格式的配置文件内容
	 * @throws TxnException 当配置文件载入时出现错误的时候
	 */
	public DataBus getConfig() throws TxnException {
		// A saved file modified 3 s ago is loaded because 3000 < 10000. One modified 20 s ago is
		// loaded only if the compiled class file exists and is older than it. Without a classes
		// path, or when neither test passes, the configuration is rebuilt from the class
		// annotations.
		String clazzPath = PathPool.getClassesPath();
		// 检查DAO配置中是否有保存的文件
		if (clazzPath != null) {
			// 获取保存的配置文件对象，基本的思路是：
			// 对当前时间与保存的配置文件修改时间进行比较，如果没有超过一定阈值（10秒），则认为该文件是有效配置
			// 如果超过了该阈值，则在类文件存在且保存的配置文件比类文件新的情况下认为该文件是有效配置
			// 如果保存的配置文件为有效配置文件则直接载入
			File file = new File(TableData.PATH_CONFIG, this.clazzName + ".xml");
			if (file.exists()) {
				File clazzFile = new File(clazzPath, this.clazzName.replace('.', '/') + ".class");
				if ((System.currentTimeMillis() - file.lastModified()) < 10000 || (clazzFile.exists() && file.lastModified() > clazzFile.lastModified())) {
					return XmlParser.parserXmlFile(file, null, Config.getInstance().getProgramFileEncoding());
				}
			}
		}
		// 使用通常的方式从类对象中获取信息
		Class<?> clazz = TxnClassFactory.getInstance().findClass(this, this.clazzName);
		return Annotation2XML.getXmlConfig(clazz);
	}
}
