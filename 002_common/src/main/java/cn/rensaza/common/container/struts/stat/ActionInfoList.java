/*
 * Collects ActionInfo entries and orders them descending by the counter that sortType selects,
 * using the SortConstants indices. sortType must be set before adding, because add filters entries
 * by it.
 */
package cn.rensaza.common.container.struts.stat;

import cn.rensaza.common.component.array.SortArrayBase;

/** 交易错误计数信息列表 */
public class ActionInfoList extends SortArrayBase<ActionInfo> implements
		SortConstants {
	private static final long serialVersionUID = 200906150101002002L;

	/** 排序方式 0-交易请求总数,1-业务错误,2-系统错误,3-未关闭,4-平均时间,5-系统错误百分比,6-业务错误百分比 */
	protected int sortType = TOTALCOUNT;

	/**
	 * 生成指定空间数组
	 */
	@Override
	protected ActionInfo[] makeArray(int len) {
		return new ActionInfo[len];
	}

	/**
	 * 按排序方式排除对应计数为0的记录
	 */
	@Override
	public boolean add(ActionInfo record) {
		// When the sort is by an error or unclosed measure, entries whose underlying count is 0
		// are rejected and false is returned, so only relevant transactions appear; the percent
		// sorts test the count, not the percent.
		if (sortType == BIZERRCOUNT || sortType == BIZERRPERCENT) {
			if (record.bizErrCount == 0)
				return false;
		} else if (sortType == SYSERRCOUNT || sortType == SYSERRPERCENT) {
			if (record.sysErrCount == 0)
				return false;
		} else if (sortType == UNCLOSECOUNT) {
			if (record.uncloseCount == 0)
				return false;
		}
		ensureCapacity(size + 1);
		elements[size++] = record;
		return true;
	}

	/**
	 * 降序排序
	 */
	@Override
	protected int compare(ActionInfo e1, ActionInfo e2) {
		// Subtracting e1 from e2 puts larger values first; any sortType outside 1 to 6 falls back
		// to total count.
		if (sortType == BIZERRCOUNT)
			return e2.bizErrCount - e1.bizErrCount;
		else if (sortType == SYSERRCOUNT)
			return e2.sysErrCount - e1.sysErrCount;
		else if (sortType == UNCLOSECOUNT)
			return e2.uncloseCount - e1.uncloseCount;
		else if (sortType == AVTIME)
			return e2.avTime - e1.avTime;
		else if (sortType == SYSERRPERCENT)
			return e2.sysErrPercent - e1.sysErrPercent;
		else if (sortType == BIZERRPERCENT)
			return e2.bizErrPercent - e1.bizErrPercent;
		else
			return e2.totalCount - e1.totalCount;
	}

	/**
	 * 不支持
	 */
	@Override
	protected int compare(ActionInfo e1, String key) {
		return 0;
	}
}
