/*
 * Describes one factory method by name, optional binder name, parameter type, return type and a
 * provider flag. It is read from a DataBus method element and written back by toXmlConfig using
 * the same attribute names.
 */
package cn.rensaza.common.component.annotation.factory;

import cn.rensaza.common.context.DataBus;

import java.io.Serializable;

/**
 * 工厂类中方法的名称、参数类型和返回类型
 *
 */
public class FactoryMethod implements Serializable {
	private static final long serialVersionUID = 200811050101008002L;
	// 方法名称
	private String methodName = null;
	// 绑定名称
	private String binderName = null;
	// 参数类型
	private String parameter = null;
	// 返回类型
	private String returnType = null;
	// 是否是提供者
	private boolean provider = false;
	
	/**
	 * Leaves binderName null, so toXmlConfig omits the binder attribute for objects built this
	 * way.
	 */
	public FactoryMethod(String methodName, String parameter, String returnType, boolean provider) {
		this.methodName = methodName;
		this.parameter = parameter;
		this.returnType = returnType;
		this.provider = provider;
	}
	
	public FactoryMethod(DataBus data) {
		this.methodName = data.getValue("method-name");
		this.binderName = data.getValue("binder");
		// The keys mix camelCase "returnType" with hyphenated "method-name", matching the
		// attribute names toXmlConfig writes.
		this.returnType = data.getValue("returnType");
		this.parameter = data.getValue("parameter");
		String v = data.getValue("provider");
		// Only the exact string "true" yields true; an absent or differently cased value gives
		// false.
		this.provider = (v != null && v.compareTo("true") == 0);
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getBinderName() {
		return binderName;
	}

	public void setBinderName(String binderName) {
		this.binderName = binderName;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}
	
	public boolean isProvider() {
		return provider;
	}

	public void setProvider(boolean provider) {
		this.provider = provider;
	}
	/**
	 * Appends one tab-indented, self-closing element. Only binder is checked for null, so a null
	 * returnType or parameter is appended as the text null.
	 */
	public void toXmlConfig(StringBuilder rst) {
		rst.append("\t<method method-name=\"").append(this.methodName).append("\"");
		if (this.binderName != null) {
			rst.append(" binder=\"").append(this.binderName).append("\"");
		}
		rst.append(" returnType=\"").append(this.returnType).append("\"");
		rst.append(" parameter=\"").append(this.parameter).append("\"");
		rst.append(" provider=\"").append((this.provider ? "true" : "false")).append("\"/>\n");
	}
}
