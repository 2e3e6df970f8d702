/*
 * Snapshots one transaction's request and error counters, either from a live ActionDefine or from
 * one '|'-separated line of a saved statistic file. From those counters it derives the average
 * time and per-mille error rates, and renders them as a DataBus record. A totalCount of 0 marks an
 * unusable entry that callers drop.
 */
package cn.rensaza.common.container.struts.stat;

import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.container.struts.conf.ActionDefine;
import cn.rensaza.common.context.DataBus;

/**
 * 服务交易的错误计数信息
 **/
public class ActionInfo {
	/** 服务交易代码 */
	protected String txnCode;

	/** 服务交易名称 */
	protected String txnName;

	/** 服务请求笔数 */
	protected int totalCount;

	/** 业务错误 */
	protected int bizErrCount;

	/** 系统错误 */
	protected int sysErrCount;

	/** 未关闭 */
	protected int uncloseCount;

	/** 平均时间 */
	protected int avTime;

	/** 系统错误百分比,精确至千分位 */
	protected int sysErrPercent;

	/** 业务错误百分比,精确至千分位 */
	protected int bizErrPercent;

	/** 从当前统计数据创建错误统计 */
	public ActionInfo(ActionDefine action) {
		txnCode = action.getTxnCode();
		txnName = action.getDescription();
		// Total requests are successes plus business and system errors; unclosed requests are not
		// added in.
		totalCount = action.successCount + action.bizErrCount
				+ action.sysErrCount;
		bizErrCount = action.bizErrCount;
		sysErrCount = action.sysErrCount;
		uncloseCount = action.uncloseCount;
		avTime = (int) (action.totalTime / totalCount);
		// Rates are per mille with integer truncation: 3 system errors out of 200 requests give
		// 3000/200 = 15, i.e. 1.5%.
		sysErrPercent = (1000 * sysErrCount) / totalCount;
		bizErrPercent = (1000 * bizErrCount) / totalCount;
	}

	/** 从文件中恢复错误统计 */
	public ActionInfo(String info) {
		String[] s = StringUtil.split(info, '|');
		// Fields are code|total|success|bizErr|sysErr|unclose|totalTime|description, as
		// ActionStatistic writes them; index 2 (success) is not read back.
		if (s == null || s.length < 8) {
			totalCount = 0;
			return;
		}

		txnCode = s[0];
		txnName = s[7];
		try {
			totalCount = Integer.parseInt(s[1]);
			bizErrCount = Integer.parseInt(s[3]);
			sysErrCount = Integer.parseInt(s[4]);
			uncloseCount = Integer.parseInt(s[5]);
			long totalTime = Long.parseLong(s[6]);
			avTime = (int) (totalTime / totalCount);
			sysErrPercent = (1000 * sysErrCount) / totalCount;
			bizErrPercent = (1000 * bizErrCount) / totalCount;
		} catch (Throwable e) {
			// Any parse failure, including an ArithmeticException from a zero total, leaves
			// totalCount 0 so the entry is discarded.
			totalCount = 0;
		}
	}

	public DataBus getRecotd() {
		DataBus result = new DataBus();
		result.setValue("txn-code", txnCode);
		result.setValue("txn-name", txnName);
		result.setValue("total",Integer.toString(totalCount));
		result.setValue("bizErr", Integer.toString(bizErrCount));
		result.setValue("sysErr", Integer.toString(sysErrCount));
		result.setValue("unclose", Integer.toString(uncloseCount));
		result.setValue("avTime", Integer.toString(avTime));
		result.setValue("sysPercent", Integer.toString(sysErrPercent));
		result.setValue("bizPercent", Integer.toString(bizErrPercent));
		return result;
	}

}
