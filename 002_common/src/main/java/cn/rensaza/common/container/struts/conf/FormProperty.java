/*
 * Base for one form field. Subclasses supply getType and checkValidRule, while this class keeps
 * the prefix, name, size, nullability, initial value and description. Values come either from
 * explicit arguments or from a configuration DataBus, and getConfigurate writes them back under
 * the same keys that the DataBus constructor reads. getFieldName and toString join a non-empty
 * prefix and the name with NESTED_DELIM to form the nested field name.
 */
package cn.rensaza.common.container.struts.conf;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;

import java.io.Serializable;

/**
 * 定义一个表单中的元素
 */
public abstract class FormProperty implements Serializable {
	private static final long serialVersionUID = 200511110101008003L;
	/**
	 * Separator between prefix and name, as in emp:id.
	 */
	public final static String NESTED_DELIM = ":";

	/** 前缀 */
	protected String prefix = null;

	/** 字段名称 */
	protected String name = "";

	/** 字段大小 */
	protected long size = 0;

	/** 是否可以为空 */
	protected boolean cannull = true;

	/** 当取空值时使用的初值 */
	protected String initValue = null;

	/** 字段描述 */
	protected String description = null;

	/**
	 * 构造一个元素
	 * 
	 * @param prefix
	 * @param name
	 * @param size
	 * @param cannull
	 * @param description
	 */
	public FormProperty(String prefix, String name, long size, boolean cannull,
			String description) {
		super();
		this.prefix = prefix;
		this.name = name;
		this.size = size;
		this.cannull = cannull;
		// An empty description is stored as null; this constructor leaves initValue null.
		this.description = (description == null || description.length() == 0 ? null
				: description);
	}

	/**
	 * 构造方法
	 * 
	 * @param data
	 * @throws TxnException
	 */
	public FormProperty(DataBus data) throws TxnException {
		super();
		prefix = data.getValue("prefix");
		name = data.getValue("name");
		String value = data.getValue("init-value");
		// Empty init-value and description are normalised to null, so getConfigurate later omits
		// them.
		initValue = (value == null || value.length() == 0 ? null : value);
		value = data.getValue("description");
		description = (value == null || value.length() == 0 ? null : value);
		// In this constructor a missing name becomes the empty string, which getFieldName and
		// toString read through length.
		if (name == null) {
			name = "";
		}
		value = data.getValue("size");
		try {
			// A missing or non-numeric size gives 0, since parsing a null string also throws and
			// is caught here. Values outside int range fall back to 0 too, even though the field
			// is a long.
			size = Integer.parseInt(value);
		} catch (Throwable e) {
			size = 0;
		}
		value = data.getValue("cannull");
		// Only the exact value false makes the field mandatory.
		if (value != null && value.compareTo("false") == 0) {
			cannull = false;
		} else {
			cannull = true;
		}
	}

	/**
	 * 获取前缀
	 * 
	 * @return String 前缀
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * 获取名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 获取字段类型
	 */
	public abstract String getType();

	/**
	 * 获取字段类型的大小
	 * 
	 * @return long 字段大小
	 */
	public long getSize() {
		return size;
	}

	/**
	 * 获取该字段是否允许取空值
	 */
	public boolean getCannull() {
		return cannull;
	}

	/**
	 * 获取缺省值
	 * 
	 * @return String 缺省值
	 */
	public String getInitValue() {
		return initValue;
	}

	/**
	 * 获取描述信息
	 * 
	 * @return String 描述信息
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 获取字段名称
	 * 
	 * @return
	 */
	public String getFieldName() {
		// Examples: prefix emp with name id gives emp:id; a null or empty prefix gives id; an
		// empty name gives the prefix alone, or an empty string when the prefix is null.
		if (name.length() == 0) {
			if (prefix == null) {
				return "";
			} else {
				return prefix;
			}
		} else if (prefix == null || prefix.length() == 0) {
			return name;
		} else {
			return (prefix + NESTED_DELIM + name);
		}
	}

	/***************** 处理校验规则 ********************/
	/**
	 * 检查规则
	 * 
	 * @param value
	 * @throws TxnException
	 */
	public abstract String checkValidRule(String value) throws TxnException;

	/******************** 辅助方法 *************************/

	/**
	 * 获得该元素的配置属性
	 */
	public DataBus getConfigurate() {
		DataBus result = new DataBus();
		if (prefix != null) {
			result.setValue("prefix", prefix);
		}
		result.setValue("name", name);
		result.setValue("type", getType());
		result.setValue("cannull", String.valueOf(cannull));
		// A zero size is left out, and reading the entry back gives 0 again through the parse
		// fallback.
		if (size > 0) {
			result.setValue("size", String.valueOf(size));
		}
		if (initValue != null) {
			result.setValue("init-value", initValue);
		}
		if (description != null) {
			result.setValue("description", description);
		}
		return result;
	}

	/**
	 * 获得配置表单元素的字符串
	 * 
	 * @return
	 */
	public String toString() {
		// A property without a name produces no output at all.
		if (name.length() == 0)
			return "";

		StringBuilder buf = new StringBuilder("\t\t<form-property");
		if (prefix == null || prefix.length() == 0) {
			buf.append(" name=\"");
			buf.append(name);
			buf.append("\"");
		} else {
			buf.append(" name=\"");
			buf.append(prefix);
			buf.append(NESTED_DELIM);
			buf.append(name);
			buf.append("\"");
		}
		String type = getType();
		// Only the file and object types map to their own Java classes; every other type is
		// declared as java.lang.String.
		if (type.compareTo("file") == 0) {
			buf.append(" type=\"java.io.File\"");
		} else if (type.compareTo("object") == 0) {
			buf.append(" type=\"java.lang.Object\"");
		} else {
			buf.append(" type=\"java.lang.String\"");
		}
		if (initValue != null && initValue.length() != 0) {
			buf.append(" initial=\"");
			buf.append(initValue);
			buf.append("\"");
		}
		buf.append("/>\n");
		return buf.toString();
	}

}
