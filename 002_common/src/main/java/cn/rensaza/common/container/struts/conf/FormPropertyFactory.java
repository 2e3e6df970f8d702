/*
 * Maps a configuration type string to the matching FormProperty subclass, taking the settings
 * either from a DataBus or from explicit values. The comparison is exact and case-sensitive. A
 * null, unknown or differently cased type falls through to ItemString instead of failing.
 */
package cn.rensaza.common.container.struts.conf;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.container.struts.conf.property.ItemAuto;
import cn.rensaza.common.container.struts.conf.property.ItemDate;
import cn.rensaza.common.container.struts.conf.property.ItemDateTime;
import cn.rensaza.common.container.struts.conf.property.ItemDouble;
import cn.rensaza.common.container.struts.conf.property.ItemFile;
import cn.rensaza.common.container.struts.conf.property.ItemFloat;
import cn.rensaza.common.container.struts.conf.property.ItemInteger;
import cn.rensaza.common.container.struts.conf.property.ItemLong;
import cn.rensaza.common.container.struts.conf.property.ItemObject;
import cn.rensaza.common.container.struts.conf.property.ItemString;
import cn.rensaza.common.container.struts.conf.property.ItemTime;
import cn.rensaza.common.context.DataBus;

public class FormPropertyFactory {
	/**
	 * 创建属性
	 * 
	 * @param data
	 * @return FormProperty
	 * @throws TxnException
	 */
	public static FormProperty createProperty(DataBus data) throws TxnException {
		// The DataBus is passed unchanged to the chosen subclass constructor.
		String type = data.getValue("type");
		// Because equals is called on the literal, a null type raises no exception and reaches the
		// default at the end.
		if ("string".equals(type)) {
			return new ItemString(data);
		}
		if ("long".equals(type)) {
			return new ItemLong(data);
		}
		if ("int".equals(type)) {
			return new ItemInteger(data);
		}
		if ("double".equals(type)) {
			return new ItemDouble(data);
		}
		if ("float".equals(type)) {
			return new ItemFloat(data);
		}
		if ("date".equals(type)) {
			return new ItemDate(data);
		}
		if ("time".equals(type)) {
			return new ItemTime(data);
		}
		if ("datetime".equals(type)) {
			return new ItemDateTime(data);
		}
		if ("object".equals(type)) {
			return new ItemObject(data);
		}
		// auto is recognised only in this overload.
		if ("auto".equals(type)) {
			return new ItemAuto(data);
		}
		if ("file".equals(type)) {
			return new ItemFile(data);
		}

		// 缺省为类型字符串类型的数据
		return new ItemString(data);
	}

	/**
	 * 创建属性
	 * 
	 * @param prefix
	 * @param name
	 * @param type
	 * @param size
	 * @param cannull
	 * @param description
	 * @return FormProperty
	 */
	public static FormProperty createProperty(String prefix, String name,
			String type, long size, boolean cannull, String description) {
		// Same mapping as the DataBus overload except that there is no auto branch, so auto yields
		// ItemString here. All five values are passed straight to the subclass constructor.
		if ("string".equals(type)) {
			return new ItemString(prefix, name, size, cannull, description);
		}
		if ("long".equals(type)) {
			return new ItemLong(prefix, name, size, cannull, description);
		}
		if ("int".equals(type)) {
			return new ItemInteger(prefix, name, size, cannull, description);
		}
		if ("double".equals(type)) {
			return new ItemDouble(prefix, name, size, cannull, description);
		}
		if ("float".equals(type)) {
			return new ItemFloat(prefix, name, size, cannull, description);
		}
		if ("date".equals(type)) {
			return new ItemDate(prefix, name, size, cannull, description);
		}
		if ("time".equals(type)) {
			return new ItemTime(prefix, name, size, cannull, description);
		}
		if ("datetime".equals(type)) {
			return new ItemDateTime(prefix, name, size, cannull, description);
		}
		if ("object".equals(type)) {
			return new ItemObject(prefix, name, size, cannull, description);
		}
		if ("file".equals(type)) {
			return new ItemFile(prefix, name, size, cannull, description);
		}

		// 缺省为类型字符串类型的数据
		return new ItemString(prefix, name, size, cannull, description);
	}
}
