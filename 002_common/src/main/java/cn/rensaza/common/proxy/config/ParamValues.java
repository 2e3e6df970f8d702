/*
 * Parameter array filled from DataBus "property" and "value" pairs, and comparable with another
 * array by size and membership instead of element order.
 */
package cn.rensaza.common.proxy.config;

import cn.rensaza.common.component.array.ParamArray;
import cn.rensaza.common.context.DataBus;

/**
 * <p>Title: ParamValues</p>
 * <p>Description: 对象数组</p>
 */
public class ParamValues extends ParamArray implements
		Comparable<ParamValues> {

	private static final long serialVersionUID = 200511110101002003L;

	/**
	 * 赋值
	 * @param data
	 */
	public void setParamValue(DataBus data) {
		String name = data.getValue("property");
		String value = data.getValue("value");

		setParamValue(name, value);
	}

	/**
	 * 比较数组是否相等
	 */
	public int compareTo(ParamValues o) {
		// Returns only 0 or 1, never a negative value: 1 when the sizes differ or any element of o
		// is missing here.
		if (o.size != this.size)
			return 1;

		for (int ii = this.size - 1; ii >= 0; --ii)
			if (!contains(o.elements[ii]))
				return 1;

		return 0;
	}
}
