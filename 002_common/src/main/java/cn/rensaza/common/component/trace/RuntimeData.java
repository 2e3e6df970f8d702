/*
 * Holds the runtime state that one transaction collects on its thread: its identity (thread id,
 * flow number, transaction code and name), transaction and DAO sequence counters, accumulated
 * database time, and the result code and description. Timing and request/SQL capture are delegated
 * to a PerformanceLoggerData and a DebugLoggerData held here. Construction snapshots the thread id
 * and flow number from ThreadValue, and release clears every field so the object starts empty
 * again, leaving both logger holders null. Database connections opened during the transaction are
 * kept in a growable array bounded by size and looked up newest first by database name.
 */
package cn.rensaza.common.component.trace;

import java.util.Arrays;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.logger.LoggerConfig;
import cn.rensaza.common.component.logger.LoggerUtil;
import cn.rensaza.common.component.logger.debug.DebugLoggerData;
import cn.rensaza.common.component.logger.performance.PerformanceLoggerData;
import cn.rensaza.common.component.thread.ThreadUtil;
import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.context.TxnContext;

/**
 * 运行时收集的信息
 */
public class RuntimeData {
	private static final LOG log = LogFactory.getLogger(RuntimeData.class);

	/**
	 * True only for objects built by the single-argument constructor, whose transaction code is
	 * "N/A"; release sets it back to false.
	 */
	private boolean isTempAction = false;
	private String traceInfo = null;

	/**
	 * 标识收集信息由哪个线程创建
	 */
	private String threadId = null;

	/**
	 * 标识是否已经被销毁
	 */
	public boolean isRelease = false;
	public String releaseStack = null;
	public String strInfo = null;

	/**
	 * 流水号
	 */
	private String flowNo = null;

	/**
	 * 调用交易的SN
	 */
	private int txnSn = 0;

	/**
	 * 调用DAO的SN
	 */
	private int daoSn = 1;

	/**
	 * 是否在交易中
	 */
	private boolean inTxn = false;

	/**
	 * 数据总线中的对象数量
	 */
	private int dataCount = 1;
	/**
	 * Guards dataCount in increaseDataBus and decreaseDataBus so that concurrent adjustments from
	 * other threads are not lost.
	 */
	private Object _lock = new Object();
	/**
	 * dataCount is checked against multiples of this step, so the diagnostic output fires once per
	 * 100,000 objects rather than on every change.
	 */
	private static final int MONITOR_COUNT_POINT = 100000;

	/**
	 * 数据库执行时间
	 */
	private long dbTime = 0;

	/**
	 * 交易码
	 */
	private String txnCode = null;

	/**
	 * 交易名称
	 */
	private String txnName = null;

	private String action = null;
	private String errCode = null;
	private String errDesc = null;

	/**
	 * Each logger holder is replaced by null in release and is not recreated there, so delegating
	 * methods depend on the object not having been released.
	 */
	private DebugLoggerData debugLogger = new DebugLoggerData();
	private PerformanceLoggerData performanceLogger = new PerformanceLoggerData();

	/**
	 * Builds a temporary action that is not tied to a real transaction code.
	 */
	protected RuntimeData(String traceInfo) {
		this.init(traceInfo, "N/A");
		this.isTempAction = true;
	}

	protected RuntimeData(String traceInfo, String txnCode) {
		this.init(traceInfo, txnCode);
	}

	/**
	 * Captures the current thread's id and flow number, so the object must be built on the thread
	 * that runs the transaction. It also sets dataCount to 0, while the field initializer and
	 * release use 1.
	 */
	private void init(String traceInfo, String txnCode) {
		this.traceInfo = traceInfo;
		this.txnCode = txnCode;
		this.threadId = ThreadValue.getThreadId();
		this.flowNo = ThreadValue.getFlowNo();
		this.txnSn = 0;
		this.dataCount = 0;
	}
	
	public String getTraceInfo() {
		return this.traceInfo;
	}

	public boolean isTempAction() {
		return isTempAction;
	}

	public void setTempAction(boolean isTempAction) {
		this.isTempAction = isTempAction;
	}

	/**
	 * Adds each reported task duration, so getDbTime returns the sum over the transaction rather
	 * than the last value.
	 */
	public void addTaskTime(long tm) {
		dbTime += tm;
	}

	public long getDbTime() {
		return dbTime;
	}

	/**
	 * Resets every field to its initial value and stores the given trace info, releasing and
	 * dropping both logger holders. The connection array is replaced by a fresh one of capacity 8,
	 * but size is left as it was.
	 */
	protected void release(String traceInfo) {
		this.isTempAction = false;
		this.traceInfo = traceInfo;
		this.threadId = null;
		this.flowNo = null;
		this.txnSn = 0;
		this.daoSn = 1;
		this.inTxn = false;
		this.dataCount = 1;
		this.dbTime = 0;
		this.txnCode = null;
		this.txnName = null;
		this.action = null;
		this.errCode = null;
		this.errDesc = null;
		if (this.debugLogger != null) {
			debugLogger.release();
			debugLogger = null;
		}
		if (this.performanceLogger != null) {
			performanceLogger.release();
			performanceLogger = null;
		}
		connections = new ConnectionRuntimeData[8];
	}

	public void setResult(String errCode, String errDesc) {
		this.errCode = errCode;
		this.errDesc = errDesc;
	}

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}

	public String getTxnCode() {
		return txnCode;
	}

	public void setTxnCode(String txnCode) {
		this.txnCode = txnCode;
	}

	public String getTxnName() {
		return txnName;
	}

	public void setTxnName(String txnName) {
		this.txnName = txnName;
	}

	public String getFlowNo() {
		return flowNo;
	}

	public void setFlowNo(String flowNo) {
		this.flowNo = flowNo;
	}

	/**
	 * Starting a new transaction call restarts DAO numbering, so after two calls the pair goes
	 * from (1, n) to (2, 1).
	 */
	public void incTxnSn() {
		this.txnSn++;
		this.daoSn = 1;
	}
	
	public int getTxnSn() {
		return this.txnSn;
	}
	
	/**
	 * Setting the transaction number also restarts DAO numbering at 1, as incTxnSn does.
	 */
	public void setTxnSn(int txnSn) {
		this.txnSn = txnSn;
		this.daoSn = 1;
	}

	public void incDaoSn() {
		this.daoSn++;
	}
	
	public int getDaoSn() {
		return this.daoSn;
	}

	/**
	 * Parses the number with Integer.parseInt, so non-numeric text throws NumberFormatException;
	 * unlike the int overload, it leaves daoSn unchanged.
	 */
	public void setTxnSn(String txnSn) {
		this.txnSn = Integer.parseInt(txnSn);
	}

	/**
	 * Reads the user from thread state on every call and falls back to "anonymous" when none is
	 * set.
	 */
	public String getUserName() {
		String currUserName = ThreadValue.getUserName();
		if (currUserName == null) {
			currUserName = "anonymous";
		}
		return currUserName;
	}

	/**
	 * 取交易开始时间，如果是WEB交易，先取WEB时间，没有时再取后台时间
	 */
	public long getStartTime() {
		// A web begin time of 0 counts as unset, so a back-end-only transaction reports its
		// transaction begin time instead.
		return getWebBeginTime() == 0 ? getTxnBeginTime() : getWebBeginTime();
	}

	/**
	 * The start time is stored as the web begin time, so after this call getStartTime returns it
	 * whenever it is non-zero.
	 */
	public void setStartTime(long startTime) {
		setWebBeginTime(startTime);
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrDesc() {
		return errDesc;
	}

	public void setErrDesc(String errDesc) {
		this.errDesc = errDesc;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public boolean isInTxn() {
		return inTxn;
	}

	public void setInTxn(boolean inTxn) {
		this.inTxn = inTxn;
	}

	public PerformanceLoggerData getPerformanceLoggerData() {
		return performanceLogger;
	}

	public long getWebBeginTime() {
		return performanceLogger.getWebBeginTime();
	}

	public void setWebBeginTime(long webBeginTime) {
		performanceLogger.setWebBeginTime(webBeginTime);
	}

	public long getWebEndTime() {
		return performanceLogger.getWebEndTime();
	}

	public void setWebEndTime(long webEndTime) {
		performanceLogger.setWebEndTime(webEndTime);
	}

	public long getTxnBeginTime() {
		return performanceLogger.getTxnBeginTime();
	}

	public void setTxnBeginTime(long txnBeginTime) {
		performanceLogger.setTxnBeginTime(txnBeginTime);
	}

	public long getTxnEndTime() {
		return performanceLogger.getTxnEndTime();
	}

	public void setTxnEndTime(long txnEndTime) {
		performanceLogger.setTxnEndTime(txnEndTime);
	}

	public void addDaoInfo(String daoInfo) {
		performanceLogger.addDaoInfo(daoInfo);
	}

	public void addDaoInfo(long daoInfo) {
		performanceLogger.addDaoInfo(String.valueOf(daoInfo));
	}

	public String getDaoInfo() {
		return performanceLogger.getDaoInfo();
	}

	public DebugLoggerData getDebugLoggerData() {
		return debugLogger;
	}

	/**
	 * Captures the request only when the logger configuration is ready and marks this transaction
	 * code for beacon logging; otherwise the call does nothing.
	 */
	public void setRequest(TxnContext context) {
		if (!LoggerConfig.isReady()){
			return;
		}else if ((LoggerConfig.getInstance().isBeaconLog(txnCode))){
			debugLogger.setRequest(context);
		}
	}

	public void setResponse(TxnContext context) {
		if (!LoggerConfig.isReady()){
			return;
		}else if ((LoggerConfig.getInstance().isBeaconLog(txnCode))){
			debugLogger.setResponse(context);
		}
	}

	public String getRequest() {
		return debugLogger.getRequest();
	}

	public String getResponse() {
		return debugLogger.getResponse();
	}

	/**
	 * Applies the same readiness and beacon-log gate as setRequest, so SQL text is kept only for
	 * flagged transaction codes.
	 */
	public void addSqlLog(String sql) {
		if (!LoggerConfig.isReady()){
			return;
		}else if ((LoggerConfig.getInstance().isBeaconLog(txnCode))){
			debugLogger.addSqlLog(sql);
		}else{
			return;
		}
	}

	public String getSqlLog() {
		return debugLogger.getSqlLog();
	}

	public String getAppLog() {
		return debugLogger.getAppLog();
	}

	/**
	 * Unlike the SQL and request capture, application log lines are passed on without the
	 * beacon-log gate.
	 */
	public void addAppLog(String log) {
		debugLogger.addAppLog(log);
	}

	/**
	 * 取数据总线中的对象数量
	 */
	public int getDataCount() {
		return this.dataCount;
	}

	/**
	 * 增加数据总线中的对象
	 */
	public int increaseDataBus(int count) {
		// Returns the new count. The check below only fires for positive exact multiples: going
		// from 99,999 to 100,000 logs the thread line and a stack trace, while 100,001 does not.
		synchronized (_lock) {
			dataCount += count;
			// 当Context中有大量计数器没有释放时，启动诊断工具
			if ((dataCount > 0) && (dataCount % MONITOR_COUNT_POINT == 0)) {
				debugThread();
				log.debug(LoggerUtil.getStack(3));
			}
			return dataCount;
		}
	}

	/**
	 * 减少数据总线中的对象
	 */
	public int decreaseDataBus(int count) {
		// The threshold test matches increaseDataBus, so a count falling back onto a multiple such
		// as 200,000 also produces the diagnostic output.
		synchronized (_lock) {
			dataCount -= count;
			if ((dataCount > 0) && (dataCount % MONITOR_COUNT_POINT == 0)) {
				debugThread();
				log.debug(LoggerUtil.getStack(3));
			}
			return dataCount;
		}
	}

	/**
	 * 输出线程信息
	 */
	private void debugThread() {
		// Writes one debug line naming the thread and, when they are set, the transaction code and
		// name, so the stack trace logged next can be tied to a transaction.
		StringBuilder buf = new StringBuilder();
		buf.append("ThreadID =[").append(threadId).append("]");
		if (this.txnCode != null) {
			buf.append("&&TxnCode=[").append(this.txnCode).append("]");
		}
		if (this.txnName != null) {
			buf.append("&&TxnName=[").append(txnName).append("]");
		}
		log.debug(buf.toString());
	}

	// ---------------------------- external task ----------------------------

	protected int size = 0;

	/**
	 * Only indexes 0 to size-1 hold tracked connections; slots beyond size may be null or stale.
	 */
	protected ConnectionRuntimeData[] connections = new ConnectionRuntimeData[8];

	public ConnectionRuntimeData[] getConnections() {
		return connections;
	}

	public int getSize() {
		return size;
	}

	/*
	 * <p>检测数据库连接的情况,如果上次的连接没有关闭，则继续使用，否则创建一个新的连接<p/>
	 * 
	 * @param dbName
	 * 
	 * @return
	 */
	public ConnectionRuntimeData dbConnect(String dbName) {
		// The trace is taken once so that the same trace is passed to whichever connection object
		// ends up being returned.
		String trace = ThreadUtil.getTraceInfo();
		try {
			// Scans from the newest entry backward and stops at the first connection with the same
			// name. An open one is reused, and a closed one is replaced in the same slot, so size
			// does not grow.
			for (int ii = size - 1; ii >= 0; ii--) {
				if (connections[ii].getDbName().compareTo(dbName) == 0) {
					ConnectionRuntimeData conn = connections[ii];
					if (!conn.isClosed()) {
						log.debug(conn.toString() + ";连接没有关闭;" + trace);
						return conn;
					} else {
						conn = new ConnectionRuntimeData(trace, this, dbName);
						connections[ii] = conn;
						return conn;
					}
				}
			}
			// With no match, a new connection is appended. When the array is full its capacity
			// doubles, for example 8 to 16 as the ninth distinct name arrives.
			ConnectionRuntimeData conn = new ConnectionRuntimeData(trace, this,
					dbName);
			if (size == connections.length) {
				connections = Arrays.copyOf(connections, size * 2);
			}
			connections[size++] = conn;
			return conn;
		} catch (Throwable ex) {
			log.error("输出调试信息时错误[" + size + "]", ex);
			return new ConnectionRuntimeData(trace, this, dbName);
		}
	}

	/*
	 * 关闭一个数据库连接,循环遍历本次交易打开的数据库连接，如果存在指定的数据库连接则将其关闭<p/>
	 * 
	 * @param dbName 数据库名称
	 */
	public void dbClose(String dbName) {
		// Every tracked entry whose name matches is closed with the current trace; other entries
		// are left open.
		try {
			for (int ii = size - 1; ii >= 0; ii--) {
				if (connections[ii].getDbName().compareTo(dbName) == 0) {
					connections[ii].close1(ThreadUtil.getTraceInfo());
				}
			}
		} catch (Throwable ex) {
			log.error("输出调试信息时错误[" + size + "]", ex);
		}
		// size is reset to zero whatever name was closed, so getConnection, getLastTask and later
		// dbConnect calls stop seeing any earlier entry.
		size = 0;
	}

	/*
	 * 发生异常时的数据库连接关闭<p/>
	 * 
	 * @param dbName 连接的名称<p/>
	 * 
	 * @param e 异常信息<p/>
	 */
	public void dbClose(String dbName, Throwable e) {
		// Same as dbClose(String), but passes the exception to each matching connection's close.
		try {
			for (int ii = size - 1; ii >= 0; ii--) {
				if (connections[ii].getDbName().compareTo(dbName) == 0) {
					connections[ii].close1(ThreadUtil.getTraceInfo(), e);
				}
			}
		} catch (Throwable ex) {
			log.error("输出调试信息时错误[" + size + "]", ex);
		}
		size = 0;
	}

	/**
	 * 获得指定名称的数据库连接<p/>
	 * @param dbName
	 *            连接的名称
	 * @return 返回数据库连接
	 */
	public ConnectionRuntimeData getConnection(String dbName) {
		try {
			// Returns the newest connection with the given name whether or not it is closed; null
			// means no match or a failed scan.
			for (int ii = size - 1; ii >= 0; ii--) {
				if (connections[ii].getDbName().compareTo(dbName) == 0) {
					return connections[ii];
				}
			}
		} catch (Throwable ex) {
			log.error("输出调试信息时错误[" + size + "]", ex);
		}
		return null;
	}

	/**
	 * 获取最后一个尚未结束的任务
	 */
	public RuntimeTaskData getLastTask() {
		RuntimeTaskData task = null;
		// For each connection, newest first, only the last task of its list is examined. A stop
		// time of 0 means that task is still running and is returned.
		for (int ii = size - 1; ii >= 0; ii--) {
			task = connections[ii].tasks.getLast();
			if (task != null && task.stopTaskTime == 0) {
				return task;
			}
		}
		return null;
	}

	/**
	 * 输出当前的数据，用于调试<p/>
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Fields that are null are left out, while the sequence numbers and data count are always
		// printed; carriage returns separate most entries.
		StringBuilder buf = new StringBuilder();
		buf.append("FlowNo=[");
		buf.append(this.flowNo);
		buf.append("]");
		if (this.txnCode != null) {
			buf.append("TxnCode=[");
			buf.append(this.txnCode);
			buf.append("]\r");
		}
		if (this.txnName != null) {
			buf.append("TxnName=[");
			buf.append(this.txnName);
			buf.append("]\r");
		}
		if (this.action != null) {
			buf.append("Action=[");
			buf.append(this.action);
			buf.append("]\r");
		}
		if (this.traceInfo != null) {
			buf.append("TraceInfo=[");
			buf.append(this.traceInfo);
			buf.append("]\r");			
		}
		if (this.errCode != null) {
			buf.append("ErrCode=[");
			buf.append(this.errCode);
			buf.append("]\r");
		}
		if (this.errDesc != null) {
			buf.append("errDesc=[");
			buf.append(this.errDesc);
			buf.append("]\r");
		}
		buf.append("TxnSn=[");
		buf.append(this.txnSn);
		buf.append("]");
		buf.append("DaoSn=[");
		buf.append(this.daoSn);
		buf.append("]");
		buf.append("DataCount=[");
		buf.append(this.dataCount);
		buf.append("]");
		if (this.debugLogger != null) {
			buf.append("\r");
			buf.append("DebugLogger=[");
			buf.append(debugLogger.toString());
			buf.append("]");
		}
		if (this.performanceLogger != null) {
			buf.append("\r");
			buf.append("PerformanceLogger=[");
			buf.append(this.performanceLogger.toString());
			buf.append("]");
		}
		return buf.toString();
	}

}
