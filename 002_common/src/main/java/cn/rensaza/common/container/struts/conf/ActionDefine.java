/*
 * Holds one transaction's runtime settings, built from a parsed configuration entry. init reads
 * the check type and the concurrency, re-entry and transaction-management flags, then registers
 * the entry with TxnDefinePool and keeps the returned TxnDefine, which later supplies the code,
 * type, steps and description. Forward entries are parsed into ForwardPage objects and grouped
 * into a default Navigation for unnamed pages plus one Navigation per name; getForwardPage
 * searches these at run time. The form is attached afterwards through setFormDefine, and the
 * public counters at the end collect call statistics for this transaction.
 */
package cn.rensaza.common.container.struts.conf;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.trace.StartupLogger;
import cn.rensaza.common.container.config.StepDefine;
import cn.rensaza.common.container.config.TxnDefine;
import cn.rensaza.common.container.config.TxnDefinePool;
import cn.rensaza.common.container.config.TxnTypes;
import cn.rensaza.common.container.struts.TxnContainer;
import cn.rensaza.common.container.struts.TxnContainers;
import cn.rensaza.common.container.struts.file.StrutsFileInfo;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 定义交易信息。交易配置中包括表单的定义，该表单信息作为该对象中的一个子对象出现。
 * 
 */
public class ActionDefine implements Serializable {
	private static final long serialVersionUID = 200511110101008001L;

	protected static final LOG log = LogFactory.getLogger(ActionDefine.class
			.getName());

	/** 服务类交易的结果页面 */
	private static final ForwardPage serviceForward = new ForwardPage("ajax",
			"all", "ajax.jsp");

	/************** 单据配置的5个常量 **********************/
	/** 绑定交易字典项 */
	public static final String TXN_LOAD_CODE = "FFFF01";
	/** 取交易流水ID */
	public static final String TXN_GET_SERIAL_CODE = "FFFF03";
	/** 系统用户登陆 */
	public static final String TXN_SYSUSER_LOGIN = "999997";
	/** 普通用户登陆 */
	public static final String TXN_LOGIN = "999999";
	/** 登出交易的交易ID */
	public static final String TXN_LOGOUT = "999998";

	/************** 单据配置Check类型 **********************/
	/** 不需要登录就可以执行的交易 */
	public static final String AUTH_PUBLIC = "public";
	/** 必须有合法的用户登录 */
	public static final String AUTH_LOGIN = "login";
	/** 必须有合法的“系统用户”登录 */
	public static final String AUTH_SYSTEM = "system";
	/** 原有的，必须校验的交易 */
	public static final String AUTH_CHECK = "check";
	/************** 单据配置完毕 **********************/

	private StrutsFileInfo fileInfo = null;

	/**
	 * Set in init when the transaction code equals either of the two login codes; the static
	 * isLoginTxn(String) applies the same test to any code.
	 */
	private boolean loginTxn = false;

	/**
	 * After init this is never null or empty, because a missing or empty check-type falls back to
	 * AUTH_CHECK; only AUTH_PUBLIC makes the definition public in TxnDefinePool.
	 */
	private String checkType = null;

	/**
	 * Turned off only when the concurrent value is exactly false, no or 0; a missing value or any
	 * other value leaves concurrency on.
	 */
	private boolean concurrent = true;

	/**
	 * Only the exact value true for re-entry enables it.
	 */
	private boolean reentry = false;

	/**
	 * Stays true unless the transaction value is exactly application.
	 */
	private boolean isContainerTransaction = true;

	/**
	 * Looked up by name in TxnContainers and may stay null; in that case init only records a
	 * startup log entry and carries on.
	 */
	private TxnContainer container = null;

	/**
	 * Receives every forward whose name is null, including empty names, because
	 * ForwardPage.setName turns an empty name into null; it is also the fallback for named
	 * lookups.
	 */
	private Navigation defaultNavigator = new Navigation();

	/**
	 * Keyed by forward name; the Navigation for a name is created when the first forward carrying
	 * that name is read.
	 */
	private HashMap<String, Navigation> navigations = new HashMap<String, Navigation>();

	private FormDefine formDefine = null;

	/** 交易定义指针 */
	private TxnDefine txnDefine = null;

	/**
	 * fileInfo and every derived setting are assigned only when data is non-null; with null data
	 * the object keeps its field defaults and txnDefine stays null.
	 */
	public ActionDefine(StrutsFileInfo fileInfo, DataBus data)
			throws TxnException {
		super();
		if (data != null) {
			this.fileInfo = fileInfo;
			init(data);
		}
	}

	/**
	 * 初始化
	 * 
	 * @param info
	 * @throws TxnException
	 */
	private void init(DataBus info) throws TxnException {
		checkType = info.getValue("check-type");
		if (checkType == null || checkType.length() == 0) {
			checkType = AUTH_CHECK;
		}
		String value = info.getValue("concurrent");
		if (value != null
				&& (value.compareTo("false") == 0 || value.compareTo("no") == 0 || value
						.compareTo("0") == 0)) {
			concurrent = false;
		} else {
			concurrent = true;
		}
		value = info.getValue("re-entry");
		reentry = (value != null && value.equals("true"));
		value = info.getValue("transaction");
		isContainerTransaction = (value == null || !value
				.equals("application"));

		boolean isPublic = (checkType.compareTo(AUTH_PUBLIC) == 0);
		// isPublic, the file name and the menu description go to the pool together with the raw
		// entry; the definition the pool returns backs all later delegating getters.
		txnDefine = TxnDefinePool.getInstance().addTxnDefine(
				fileInfo.getFileName(), fileInfo.getMenuDescription(),
				isPublic, info);
		// The code used for the login test, for container logging and for every forward page comes
		// from the TxnDefine returned by the pool.
		String txnCode = txnDefine.getTxnCode();

		loginTxn = txnCode.compareTo(TXN_LOGIN) == 0
				|| txnCode.compareTo(TXN_SYSUSER_LOGIN) == 0;
		String containerName = info.getValue("container");
		container = TxnContainers.getInstance().getContainer(containerName);
		if (container == null) {
			StartupLogger.addLogger("action", txnCode,
					txnDefine.getDescription(), "没有找到交易容器：" + containerName);
		}
		// A TxnException from reading the forward list becomes at most a warning. A forward entry
		// that fails to parse is logged and skipped, and the remaining entries are still loaded.
		try {
			// 加载navigation
			String menuPath = fileInfo.getMenuPath();
			Recordset list = info.getRecordset("forward");
			for (int i = 0; i < list.size(); i++) {
				ForwardPage forwardPage = null;
				try {
					// Inside ForwardPage, relative page paths in each forward are prefixed with
					// this file's menu path.
					forwardPage = new ForwardPage(txnCode, menuPath, list
							.get(i));
				} catch (TxnException e) {
					e.addMessage("解析forward配置信息时错误");
					log.warn("交易[" + fileInfo.getFileName() + ":" + txnCode
							+ "]解析forward配置信息时错误：" + e.getMessage());
					StartupLogger.addLogger("action", txnCode, txnDefine
							.getDescription(), "解析forward配置信息时错误：" + e.getMessage());
					continue;
				}
				String naviName = forwardPage.getName();
				if (naviName == null) {
					defaultNavigator.addPage(forwardPage);
				} else {
					Navigation navi = navigations.get(naviName);
					if (navi == null) {
						navi = new Navigation();
						navigations.put(naviName, navi);
					}
					navi.addPage(forwardPage);
				}
			}
		} catch (TxnException e) {
			int txnType = txnDefine.getTxnType();
			// 交易类型4、1、5不需要页面导航信息
			if (txnType != TxnTypes.TXN_SYSTEM && txnType != TxnTypes.TXN_BATCH && txnType != TxnTypes.TXN_SERVICE) {
				log.warn("交易[" + fileInfo.getFileName() + ":" + txnCode
						+ "]没有页面导航信息");
				StartupLogger.addLogger("action", txnCode, txnDefine
						.getDescription(), "交易[" + txnCode + "]没有页面导航信息");
			}
		}
	}

	/**
	 * 交易编码
	 */
	public String getTxnCode() {
		return txnDefine.getTxnCode();
	}

	/**
	 * 表单名称
	 */
	public String getFormName() {
		return (formDefine == null) ? null : formDefine.getName();
	}

	/**
	 * 交易是否支持并发
	 * 
	 * @return boolean
	 */
	public boolean getConcurrent() {
		return concurrent;
	}

	/**
	 * Check类型
	 * 
	 * @return String
	 */
	public String getCheckType() {
		return checkType;
	}

	/**
	 * 交易容器
	 * 
	 * @return TxnContainer
	 */
	public TxnContainer getContainer() {
		return container;
	}

	/**
	 * 是否允许重入
	 * 
	 * @return boolean
	 */
	public boolean getReentry() {
		return reentry;
	}

	/**
	 * 是否记录日志
	 * 
	 * @return boolean
	 */
	public boolean getLogFlag() {
		return txnDefine.isLogFlag();
	}

	/**
	 * 步骤列表
	 */
	public StepDefine[] getStepList() {
		return txnDefine.getStepList();
	}

	/**
	 * 交易类型
	 */
	public int getTxnType() {
		return txnDefine.getTxnType();
	}

	/**
	 * 获取流程代码
	 */
	public String getFlowId() {
		return txnDefine.getFlowId();
	}

	/**
	 * 是否由容器管理事务
	 */
	public boolean isContainerTransaction() {
		return isContainerTransaction;
	}

	/**
	 * 获取Config的Description属性
	 * 
	 * @return String
	 */
	public String getDescription() {
		return txnDefine.getDescription();
	}

	/**
	 * 获取该交易对应的表单
	 * 
	 * @return FormDefine
	 */
	public FormDefine getFormDefine() {
		return formDefine;
	}

	/**
	 * 设置表单
	 * 
	 * @param value
	 */
	public void setFormDefine(FormDefine value) {
		formDefine = value;
	}

	/**
	 * 获得配置文件的名称
	 */
	public String getFileName() {
		return fileInfo.getFileName();
	}

	/**
	 * 获得目录的名称
	 */
	public String getMenuName() {
		return fileInfo.getMenuName();
	}

	/**
	 * 获得目录的路径
	 */
	public String getMenuPath() {
		return fileInfo.getMenuPath();
	}

	/**
	 * 获得目录的描述信息
	 */
	public String getMenuDescription() {
		return fileInfo.getMenuDescription();
	}

	/**
	 * 获取JSP页面跳转规则.
	 * 
	 * @param name
	 *            String
	 * @param errCode
	 *            String
	 * @return ForwardPage
	 */
	public ForwardPage getForwardPage(String name, String errCode) {
		// 服务类交易单独处理
		if (txnDefine.getTxnType() == TxnTypes.TXN_SERVICE) {
			// Service transactions ignore both arguments and always get the shared ajax forward.
			// Because that forward is built with the default menu path, its page resolves to
			// /ajax.jsp.
			return serviceForward;
		}

		// Normalises the code the same way ForwardPage.setErrCode does, so a result that is null,
		// empty or 000000 is looked up as success.
		if (errCode == null || errCode.length() == 0
				|| errCode.compareTo("000000") == 0) {
			errCode = "success";
		}
		if (name == null || name.length() == 0) {
			return defaultNavigator.getForwardPage(errCode);
		}
		// Example: name query with code 100123 first searches the query navigation. If that
		// navigation is absent or has no page for the code, the default navigation is searched
		// with the same code.
		Navigation navi = navigations.get(name);
		if (navi != null) {
			ForwardPage nextPage = navi.getForwardPage(errCode);
			if (nextPage != null) {
				return nextPage;
			}
		}
		return defaultNavigator.getForwardPage(errCode);
	}

	/**
	 * 生成struts配置中的action描述
	 */
	public String toString() {
		// Only the default navigator's forwards are written into the body of the action element.
		StringBuilder sb = new StringBuilder("\t<action");
		String txnCode = txnDefine.getTxnCode();
		if (txnCode != null) {
			sb.append(" txnCode=\"");
			sb.append(txnCode);
			sb.append("\"");
		}
		String fileName = fileInfo.getFileName();
		if (fileName != null && fileName.length() != 0) {
			sb.append(" config-file=\"");
			sb.append(fileName);
			sb.append("\"");
		}
		if (formDefine != null) {
			sb.append(" name=\"").append(formDefine.getName()).append("\"");
		}
		String desc = txnDefine.getDescription();
		if (desc != null && desc.length() != 0) {
			sb.append(" description=\"");
			sb.append(desc);
			sb.append("\"");
		}
		sb.append(">\n");
		sb.append(defaultNavigator.toString());
		sb.append("\t</action>\n");
		return sb.toString();
	}

	/**
	 * 在交易日志中打印该交易的日志信息
	 */
	public void debug() {
		// The message is built only when tracing is enabled, even though it is written at info
		// level.
		if (log.traceEnable()) {
			StringBuilder sb = new StringBuilder();
			sb.append("开始处理");
			String fileName = fileInfo.getFileName();
			if (fileName != null && fileName.length() != 0) {
				sb.append("[");
				sb.append(fileName);
				sb.append("]的交易：");
			} else {
				sb.append("交易：");
			}
			sb.append(txnDefine.getTxnCode());
			log.info(sb.toString());
		}
	}

	/**
	 * 是否为登陆交易
	 * 
	 * @return boolean
	 */
	public boolean isLoginTxn() {
		return loginTxn;
	}

	/**
	 * 判断交易是否为登陆交易
	 * 
	 * @param txnCode
	 *            String
	 * @return boolean
	 */
	public static boolean isLoginTxn(String txnCode) {
		// Same test that init uses to set loginTxn; txnCode must be non-null.
		return (txnCode.compareTo(ActionDefine.TXN_LOGIN) == 0 || txnCode
				.compareTo(ActionDefine.TXN_SYSUSER_LOGIN) == 0);
	}

	/**
	 * 获取交易的属性（包括所有TABLE展开的属性）
	 * 
	 * @return Recordset
	 */
	public Recordset getFormProperties() throws TxnException {
		// Returns null when no form is attached; otherwise the expanded properties are read from
		// the same configuration file, looked up by form name.
		if (formDefine == null) {
			return null;
		} else {
			return fileInfo.getFormProperties(formDefine.getName());
		}
	}

	/************** 交易统计信息 ******************/
	public int successCount = 0;
	/**
	 * totalTime adds up the time of every recorded call whatever its outcome, so totalTime divided
	 * by successCount + bizErrCount + sysErrCount gives the mean time per call.
	 */
	public int bizErrCount = 0;
	public int sysErrCount = 0;
	/**
	 * uncloseCount counts calls of any outcome that were reported with haveOpenFile set.
	 */
	public int uncloseCount = 0;
	public long totalTime = 0;

	/**
	 * Each add method increments its own outcome counter and adds time to totalTime; when
	 * haveOpenFile is true it also increments uncloseCount.
	 */
	public void addSuccess(long time, boolean haveOpenFile) {
		successCount++;
		totalTime += time;
		if (haveOpenFile) {
			uncloseCount++;
		}
	}

	public void addBizError(long time, boolean haveOpenFile) {
		bizErrCount++;
		totalTime += time;
		if (haveOpenFile) {
			uncloseCount++;
		}
	}

	public void addSysError(long time, boolean haveOpenFile) {
		sysErrCount++;
		totalTime += time;
		if (haveOpenFile) {
			uncloseCount++;
		}
	}

}
