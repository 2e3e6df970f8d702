/*
 * Builds a form definition from configuration. prepareFormDefine creates an empty instance and,
 * when data is present, init reads the name and description and then loads the form-property
 * records. Table entries are expanded into their column properties, other entries become single
 * properties through FormPropertyFactory, and the combined array is sorted with PropertySort.
 * toString renders the result as a form-bean element that contains each property's own element.
 */
package cn.rensaza.common.container.struts.conf;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.trace.StartupLogger;
import cn.rensaza.common.container.struts.file.TableParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 定义表单信息
 */
public class FormDefine implements Serializable {
	private static final long serialVersionUID = 200511110101008002L;

	protected static final LOG log = LogFactory.getLogger(FormDefine.class
			.getName());

	/** 表单名称 */
	private String name = null;
	/** 描述信息 */
	private String description = null;

	/** 表单 */
	private FormProperty[] formProperties = null;

	/**
	 * 构造
	 * 
	 * @param data
	 * @throws TxnException
	 */
	public static FormDefine prepareFormDefine(DataBus data)
			throws TxnException {
		// With null data the form is returned with a null name, description and property array.
		FormDefine form = new FormDefine();
		if (data != null) {
			form.init(data);
		}
		return form;
	}

	/**
	 * 表单名称
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * 描述信息
	 * 
	 * @return
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 获取包含的所有属性
	 * 
	 * @return
	 */
	public FormProperty[] getFormProperties() {
		return formProperties;
	}

	/**
	 * 初始化
	 * 
	 * @param info
	 * @throws TxnException
	 */
	private void init(DataBus info) throws TxnException {
		name = info.getValue("name");
		description = info.getValue("description");
		// 加载form-property
		try {
			// A failure while reading the list or any entry is logged to StartupLogger and not
			// rethrown, so the form is still created but formProperties stays null.
			Recordset list = info.getRecordset("form-property");
			loadFormProperties(list);
		} catch (TxnException e) {
			StartupLogger.addLogger("form", name, description, "加载FORM时错误", e);
		}
	}

	/**
	 * 加载表单字段
	 * 
	 * @param list
	 * @throws TxnException
	 */
	private void loadFormProperties(Recordset list) throws TxnException {
		ArrayList<FormProperty> propList = new ArrayList<FormProperty>();

		for (DataBus data : list) {
			try {
				String dataType = data.getValue("type");
				// The prefix and name of a table entry are passed to TableParser, and every column
				// property it returns is added in order.
				if ("table".equals(dataType)) {
					String prefix = data.getValue("prefix");
					String tableName = data.getValue("name");
					FormProperty[] columns = TableParser.getInstance()
							.getFormProperties(prefix, tableName);
					for (FormProperty c : columns) {
						propList.add(c);
					}
				} else {
					propList.add(FormPropertyFactory.createProperty(data));
				}
			} catch (TxnException e) {
				// One bad entry aborts the whole list; the context message is added before the
				// exception is rethrown to init.
				e.addMessage("解析form-property配置信息时错误");
				throw e;
			}
		}

		// The array is assigned only after every entry has parsed, so a partial list is never
		// stored.
		formProperties = new FormProperty[propList.size()];
		propList.toArray(formProperties);

		// 对字段排序
		PropertySort<FormProperty> sort = new PropertySort<FormProperty>();
		Arrays.sort(formProperties, sort);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("\t<form-bean name=\"");
		sb.append(name);
		sb.append("\" description=\"");
		sb.append(description);
		sb.append("\">\n");
		if (formProperties != null) {
			for (FormProperty form : formProperties) {
				sb.append(form.toString());
			}
		}
		sb.append("\t</form-bean>\n");
		return sb.toString();
	}

}
