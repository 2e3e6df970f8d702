/*
 * Wraps a Recordset with a cursor that starts on the first record, so the first record is read
 * before next is called.
 */
package cn.rensaza.common.dao.method;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

/**
 * 查询结果的数据集，从第一条记录开始逐条读取
 */
public class DataSet {
	private Recordset records;
	private int position = 0;

	public DataSet(Recordset records) {
		this.records = records;
	}

	/**
	 * 当前记录，没有记录时为空记录
	 */
	public DataBus getRecord() {
		return position < records.size() ? records.get(position) : new DataBus();
	}

	/**
	 * 移到下一条记录，没有下一条时返回false
	 */
	public boolean next() {
		// The position stops at size: with two records, next returns true once and false on every
		// later call.
		if (position < records.size()) {
			position++;
		}
		return position < records.size();
	}

	/**
	 * 释放数据集
	 */
	public void close() {
		records = new Recordset();
		position = 0;
	}
}
