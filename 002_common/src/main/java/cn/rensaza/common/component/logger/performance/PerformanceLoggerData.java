/*
 * Collects the begin and end times of a web request and of a transaction, plus appended DAO timing
 * text, for one performance log record; the times stay 0 until set.
 */
package cn.rensaza.common.component.logger.performance;

/**
 * 性能日志记录的数据：WEB请求和交易的起止时间，以及数据库访问的耗时信息
 */
public class PerformanceLoggerData {
	private long webBeginTime = 0;

	private long webEndTime = 0;

	private long txnBeginTime = 0;

	private long txnEndTime = 0;

	private StringBuilder daoInfo = new StringBuilder();

	public long getWebBeginTime() {
		return webBeginTime;
	}

	public void setWebBeginTime(long webBeginTime) {
		this.webBeginTime = webBeginTime;
	}

	public long getWebEndTime() {
		return webEndTime;
	}

	public void setWebEndTime(long webEndTime) {
		this.webEndTime = webEndTime;
	}

	public long getTxnBeginTime() {
		return txnBeginTime;
	}

	public void setTxnBeginTime(long txnBeginTime) {
		this.txnBeginTime = txnBeginTime;
	}

	public long getTxnEndTime() {
		return txnEndTime;
	}

	public void setTxnEndTime(long txnEndTime) {
		this.txnEndTime = txnEndTime;
	}

	/**
	 * 追加数据库访问信息
	 * @param info
	 */
	public void addDaoInfo(String info) {
		daoInfo.append(info);
	}

	public String getDaoInfo() {
		return daoInfo.toString();
	}

	/**
	 * 结束交易,释放日志缓存
	 */
	public void release() {
		// After release the buffer is gone, so addDaoInfo and getDaoInfo belong before it;
		// toString still works and prints dao=null.
		daoInfo = null;
	}

	public String toString() {
		// E.g. web 100 to 250 and txn 120 to 240 with no DAO text gives
		// "web=100-250,txn=120-240,dao=".
		return "web=" + webBeginTime + "-" + webEndTime + ",txn=" + txnBeginTime + "-"
				+ txnEndTime + ",dao=" + daoInfo;
	}
}
