/*
 * Serializable record of one transaction log entry: user, flow number, transaction code and name,
 * timing, error details and free memory. It is filled through setters, and getRecord turns it into
 * a DataBus whose keys name the record's columns.
 */
package cn.rensaza.common.component.trace;

import cn.rensaza.common.context.DataBus;

import java.io.Serializable;

public class LogMessage implements Serializable{

	private static final long serialVersionUID = 2009061801010102201L;
	/** 账号 */
	private String userName = null;

	/** 交易流水 */
	private String flowId = null;

	/** 用户操作流程 */
	private int logid = 0;

	/** 交易代码 */
	private String txnCode = null;

	/** 交易名 */
	private String txnName = null;

	/** 开始时间 */
	private long stime = 0;

	/** 总耗时 */
	private int ttime = 0;

	/** 异常代码 */
	private String errCode = null;

	/** 异常说明 */
	private String errDesc = null;

	/** 空闲内存（MB） */
	private int freeMemory = 0;

	/** 内容 */
	private String message = null;

	/**
	 * Captures free JVM heap in whole megabytes at construction; for example, 52,428,800 free
	 * bytes gives 50, and integer division drops any remainder.
	 */
	public LogMessage() {
		freeMemory = (int) (Runtime.getRuntime().freeMemory() / (1024 * 1024));
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public int getLogid() {
		return logid;
	}

	public void setLogid(int logid) {
		this.logid = logid;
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

	public long getStime() {
		return stime;
	}

	public void setStime(long stime) {
		this.stime = stime;
	}

	public int getTtime() {
		return ttime;
	}

	public void setTtime(int ttime) {
		this.ttime = ttime;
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

	public int getFreeMemory() {
		return freeMemory;
	}

	public void setFreeMemory(int freeMemory) {
		this.freeMemory = freeMemory;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Converts the numeric fields to strings, cuts text fields to length limits, and puts defaults
	 * in place of missing error fields; message is stored unchanged as contextdata.
	 */
	public DataBus getRecord() {
		DataBus data = new DataBus();

		data.setValue("username", userName);
		data.setValue("flowno", flowId);
		data.setValue("logid", String.valueOf(logid));
		data.setValue("stime", String.valueOf(stime));
		data.setValue("ttime", String.valueOf(ttime));
		data.setValue("trdcode", txnCode);
		// Names of 64 characters or more are cut to their first 64; a null name is passed through
		// as null.
		if (txnName == null || txnName.length() < 64) {
			data.setValue("trdname", txnName);
		} else {
			data.setValue("trdname", txnName.substring(0, 64));
		}
		// A missing error code becomes "N/A"; codes of 16 characters or more keep only their first
		// 16.
		if (errCode == null) {
			data.setValue("errcode", "N/A");
		} else if (errCode.length() < 16) {
			data.setValue("errcode", errCode);
		} else {
			data.setValue("errcode", errCode.substring(0, 16));
		}
		// A missing description becomes an empty string; longer ones keep their first 255
		// characters, so a 300-character text is stored as 255.
		if (errDesc == null) {
			data.setValue("errdesc", "");
		} else if (errDesc.length() < 255) {
			data.setValue("errdesc", errDesc);
		} else {
			data.setValue("errdesc", errDesc.substring(0, 255));
		}
		data.setValue("freememory", String.valueOf(freeMemory));

		data.setValue("contextdata", message);

		return data;
	}
}
