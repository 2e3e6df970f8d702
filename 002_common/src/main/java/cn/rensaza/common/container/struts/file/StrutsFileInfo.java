/*
 * Holds the metadata of one Struts configuration file: its menu name, path and description, its
 * comma-separated transaction list, whether it is loaded, and a resourceFrom code that picks the
 * parser encoding. StrutsParser fills these fields from a parsed file, and StrutsFilePool saves
 * them to the list file and rebuilds them from it. getFormProperties re-reads the file and returns
 * the properties of one named form, with table-type properties expanded into one record per column
 * through TableParser.
 */
package cn.rensaza.common.container.struts.file;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.module.ModuleConfig;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.version.FileInfo;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.File;
import java.io.InputStream;

/**
 * 文件信息
 */
public class StrutsFileInfo extends FileInfo {
	protected static LOG log = LogFactory.getLogger(StrutsFileInfo.class.getName());

	private static final long serialVersionUID = 200511110101008013L;
	/**
	 * Starts as true; StrutsFilePool sets it to false for entries it rebuilds from the saved list
	 * file.
	 */
	private boolean loaded = true;
	/**
	 * Location code: 1 makes StrutsParser read the file as GBK, any other value uses the program
	 * file encoding, and only entries with 3 are written by saveListFile.
	 */
	private int resourceFrom = 3;
	private String menuName = null;
	private String menuPath = null;
	private String menuDescription = null;
	private String txnList = null;

	/**
	 * 构造方法
	 * @param fileName
	 * @param fileTime
	 */
	public StrutsFileInfo(String fileName, long fileTime) {
		super(fileName, fileTime);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	/**
	 * @return menuDescription
	 */
	public String getMenuDescription() {
		return menuDescription;
	}

	/**
	 * @param menuDescription
	 */
	public void setMenuDescription(String menuDescription) {
		this.menuDescription = menuDescription;
	}

	/**
	 * @return menuName
	 */
	public String getMenuName() {
		return menuName;
	}

	/**
	 * @param menuName
	 */
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	/**
	 * @return menuPath
	 */
	public String getMenuPath() {
		return menuPath;
	}

	/**
	 * @param menuPath
	 */
	public void setMenuPath(String menuPath) {
		// Normalises to a path with a leading and a trailing slash, e.g. "sys/user" becomes
		// "/sys/user/", while null or "" becomes "/".
		if (menuPath==null || menuPath.length()==0) {
			menuPath = "/";
		}
		else if (!menuPath.startsWith("/")) {
			menuPath = "/" + menuPath;
		}
		if (!menuPath.endsWith("/")) {
			menuPath = menuPath + "/";
		}
		this.menuPath = menuPath;
	}

	/**
	 * @return txnList
	 */
	public String getTxnList() {
		return txnList;
	}

	/**
	 * @param txnList
	 */
	public void setTxnList(String txnList) {
		this.txnList = txnList;
	}

	public int getResourceFrom() {
		return resourceFrom;
	}

	public void setResourceFrom(int resourceFrom) {
		this.resourceFrom = resourceFrom;
	}

	/**
	 * 获取表单的属性信息
	 * @param formName 表单名称
	 * @return 表单的属性信息
	 * @throws TxnException 
	 */
	public Recordset getFormProperties(String formName) throws TxnException {
		// An absolute path is used when one is set; otherwise the file name is resolved as a
		// resource.
		String fileName = this.getFullPath();
		InputStream is;
		if (fileName!=null) {
			is = FileUtil.getResourceAsStream(new File(fileName));
		}
		else {
			fileName = this.getFileName();
			// Names starting with "txn-config" are opened through the module configuration, and
			// any other name is opened as a classpath resource relative to this class.
			if (fileName.startsWith("txn-config")) {
				is = ModuleConfig.getInstance().getResourceStream(fileName);
			}
			else {
				is = this.getClass().getResourceAsStream(fileName);
			}
		}
		DataBus conf = null;
		try {
			// Parsed with location code 3, i.e. the program file encoding; the finally block
			// closes the stream even when parsing throws.
			conf = StrutsParser.parserStrutsFile(is, 3);
		}
		finally {
			FileUtil.closeInputStream(is);
		}
		// formName must not be null, because equals is called on it; the first form-bean with a
		// matching name wins.
		Recordset list = conf.getRecord("form-beans").getRecordset("form-bean");
		for(DataBus form : list) {
			String name = form.getValue("name");
			if (formName.equals(name)) {
				return getFormProperties(form);
			}
		}
		// Reached only when no form-bean in the file has the requested name.
		throw new TxnErrorException("100053:没有找到FORM的定义信息", "没有找到表单["+formName+"]的配置信息");
	}

	/**
	 * 获取表单的属性信息
	 * @param form 表单的配置信息
	 * @return 表单的属性信息
	 * @throws TxnException 
	 */
	private Recordset getFormProperties(DataBus form) throws TxnException {
		Recordset result = new Recordset();
		Recordset list = form.getRecordset("form-property");
		for(DataBus data : list) {
			String dataType = data.getValue("type");
			// A "table" property is replaced by one record per column of the named table, so the
			// result can be longer than the form-property list.
			if ("table".equals(dataType)) {
				String prefix = data.getValue("prefix");
				String tableName = data.getValue("name");
				TableParser.getInstance().loadTableFromJAR(result, prefix, tableName);
			}
			else {
				result.add(data);
			}
		}
		return result;
	}
}
