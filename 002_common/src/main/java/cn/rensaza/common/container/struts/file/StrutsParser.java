/*
 * Parses one Struts configuration file into form definitions, action definitions and a
 * StrutsFileInfo; a new instance is built for every parse through the static parser methods.
 * parser reads the XML into a DataBus and then runs loadConfig. loadConfig builds the forms first,
 * links each action to its form by name, and records the comma-separated transaction codes in the
 * file info. The parserStrutsFile overloads read XML against the Struts DTD from a name, File,
 * stream or byte array, choosing GBK or the program encoding.
 */
package cn.rensaza.common.container.struts.file;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.OpenResource;
import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.trace.StartupLogger;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.container.struts.conf.ActionDefine;
import cn.rensaza.common.container.struts.conf.FormDefine;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.File;
import java.io.InputStream;

/**
 * 一个i-Struts配置文件解析器实例，每次使用时都需要初始化
 */
public class StrutsParser {
	protected static final LOG log = LogFactory.getLogger(StrutsParser.class.getName());

	/**
	 * Filled only by loadConfig; the two arrays stay null when the file has no form-beans or no
	 * action-mappings section.
	 */
	private StrutsFileInfo fileInfo = null;
	private FormDefine[] formDefines = null;
	private ActionDefine[] actionDefines = null;

	/**
	 * 构造方法
	 */
	private StrutsParser() {
	}

	/**
	 * 解析配置信息
	 * @param fileName 文件名称
	 * @param fileTime 文件日期
	 * @param is 配置信息, 为文件内容
	 * @return 解析之后的信息
	 * @throws TxnException
	 */
	public static StrutsParser parser(String fileName, long fileTime, InputStream is) throws TxnException {
		// Location 3 means the program file encoding is used.
		return parser(fileName, fileTime, is, 3);
	}

	/**
	 * 解析配置信息
	 * @param fileName 文件名称
	 * @param fileTime 文件日期
	 * @param is 配置信息, 为文件内容
	 * @param resourceFrom 配置文件的位置
	 * @return 解析之后的信息
	 * @throws TxnException
	 */
	public static StrutsParser parser(String fileName, long fileTime, InputStream is, int resourceFrom) throws TxnException {
		try {
			StrutsParser sp = new StrutsParser();
			// The file info is created only after parsing succeeds.
			DataBus info = parserStrutsFile(is, resourceFrom);
			sp.fileInfo = new StrutsFileInfo(fileName, fileTime);
			sp.loadConfig(info);
			return sp;
		}
		catch (TxnException e) {
			// Failures are recorded in the startup log before being rethrown to the caller.
			StartupLogger.addLogger("struts", fileName, "交易配置文件", "加载配置文件时错误", e);
			throw e;
		}
	}

	/**
	 * 初始化配置文件
	 * @param info 配置文件
	 * @throws TxnException
	 */
	private void loadConfig(DataBus info) throws TxnException {
		// Menu values come from the root element; setMenuPath normalises the path, so a missing
		// path becomes "/".
		fileInfo.setMenuName(info.getValue("menu-name"));
		fileInfo.setMenuPath(info.getValue("menu-path"));
		fileInfo.setMenuDescription(info.getValue("description"));

		Recordset list;
		try {
			// A missing form-beans section is not an error; it leaves formDefines null.
			list = info.getRecord("form-beans").getRecordset("form-bean");
		}
		catch (TxnException e) {
			list = null;
		}
		if (list!=null) {
			formDefines = new FormDefine[list.size()];
			for(int ii=0; ii<list.size(); ii++) {
				DataBus form = list.get(ii);
				try {
					formDefines[ii] = FormDefine.prepareFormDefine(form);
				} 
				catch (TxnException e) {
					// One bad form aborts the whole file, with the form name added to the
					// exception message.
					e.addMessage("解析FORM["+form.getValue("name")+"]配置信息时错误");
					throw e;
				}
			}
		}
		try {
			list = info.getRecord("action-mappings").getRecordset("action");
		}
		catch (TxnException e) {
			list = null;
		}
		if (list!=null) {
			actionDefines = new ActionDefine[list.size()];
			for(int ii=0; ii<list.size(); ii++) {
				DataBus action = list.get(ii);
				ActionDefine txn;
				try {
					txn = new ActionDefine(fileInfo, action);
				} 
				catch (TxnException e) {
					e.addMessage("解析ACTION配置信息时错误");
					throw e;
				}
				actionDefines[ii] = txn;
				// This linking relies on formDefines already being built above, since
				// getFormDefine searches only that array.
				String formName = action.getValue("name");
				if (formName==null || formName.length()==0) {
					// An action without a form name or with an unknown form is only logged; it
					// keeps no form and parsing continues.
					StartupLogger.addLogger("action", txn.getTxnCode(), txn.getDescription(), "没有配置表单名称");
					continue;
				}
				FormDefine form = getFormDefine(formName);
				if (form==null) {
					StartupLogger.addLogger("action", txn.getTxnCode(), txn.getDescription(), "没有找到表单["+formName+"]");
				}
				else {
					txn.setFormDefine(form);
				}
			}

			// Joins the transaction codes in file order, e.g. actions A, B, C give "A,B,C"; it is
			// set only when an action-mappings section exists.
			boolean flag = false;
			StringBuilder txnList = new StringBuilder();
			for(ActionDefine action : actionDefines) {
				if (flag) {
					txnList.append(',');
				}
				else {
					flag = true;
				}
				txnList.append(action.getTxnCode());
			}
			fileInfo.setTxnList(txnList.toString());
		}
	}

	/**
	 * 得到指定的FORM
	 * @param formName 需要查找FORM的名字
	 * @return 找到的配置文件信息
	 */
	private FormDefine getFormDefine(String formName) {
		if (this.formDefines!=null) {
			for(FormDefine form: formDefines) {
				// compareTo returning 0 means an exact, case-sensitive match; the first matching
				// form is returned.
				if (form.getName().compareTo(formName)==0)
					return form;
			}
		}
		return null;
	}

	/**
	 * @return formDefine
	 */
	public FormDefine[] getFormDefines() {
		return formDefines;
	}

	/**
	 * @return actionDefine
	 */
	public ActionDefine[] getActionDefines() {
		return actionDefines;
	}

	/**
	 * @return fileInfo
	 */
	public StrutsFileInfo getFileInfo() {
		return fileInfo;
	}

	/**
	 * 获取指定名字文件的内容
	 * @param fileName 文件名字
	 * @return 解析好的文件内容
	 * @exception TxnException 解析数据是发生的错误
	 */
	public static DataBus parserStrutsFile(String fileName) throws TxnException {
		return XmlParser.parserXmlFile(fileName, TxnConstants.DTD_RENSAZA_STRUTS, Config.getInstance().getProgramFileEncoding());
	}

	/**
	 * 获取指定文件的内容
	 * @param file 文件
	 * @return 解析好的文件内容
	 * @exception TxnException 解析数据是发生的错误
	 */
	public static DataBus parserStrutsFile(File file) throws TxnException {
		return XmlParser.parserXmlFile(file, TxnConstants.DTD_RENSAZA_STRUTS, Config.getInstance().getProgramFileEncoding());
	}

	/**
	 * 解析文件内容
	 * @param is 文件流
	 * @return 解析好的文件内容
	 * @exception TxnException 解析数据是发生的错误
	 */
	public static DataBus parserStrutsFile(InputStream is) throws TxnException {
		return parserStrutsFile(is, 3);
	}

	/**
	 * 解析文件内容
	 * @param is 文件流
	 * @param resourceFrom 配置文件的位置，为1时使用GBK编码
	 * @return 解析好的文件内容
	 * @exception TxnException 解析数据是发生的错误
	 */
	public static DataBus parserStrutsFile(InputStream is, int resourceFrom) throws TxnException {
		XmlParser xp = OpenResource.getXmlParser();
		xp.setDtdFile(TxnConstants.DTD_RENSAZA_STRUTS);
		// Location 1 forces GBK; every other value uses the configured program file encoding.
		if (1==resourceFrom) {
			xp.setEncoding("GBK");
		}
		else {
			xp.setEncoding(Config.getInstance().getProgramFileEncoding());
		}
		return xp.parser(is);
	}

	/**
	 * 解析文件内容
	 * @param data 数据内容
	 * @return 解析好的文件内容
	 * @exception TxnException 解析数据是发生的错误
	 */
	public static DataBus parserStrutsFile(byte[] data) throws TxnException {
		// Same as the stream variant but always uses the program file encoding.
		XmlParser xp = OpenResource.getXmlParser();
		xp.setDtdFile(TxnConstants.DTD_RENSAZA_STRUTS);
		xp.setEncoding(Config.getInstance().getProgramFileEncoding());
		return xp.parser(data);
	}
}
