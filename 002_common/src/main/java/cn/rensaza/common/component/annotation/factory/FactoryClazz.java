/*
 * Records a factory class name, whether it is an interface, an optional real class name and its
 * list of FactoryMethod entries. It is built either directly or from a DataBus factory element.
 * toXmlString writes the same element shape back, delegating each method to
 * FactoryMethod.toXmlConfig.
 */
package cn.rensaza.common.component.annotation.factory;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用于保存当名称与实际类名称不一致情况下的实际类名称
 *
 */
public class FactoryClazz implements Serializable {
	private static final long serialVersionUID = 200811050101008001L;
	private String clazzName = null;
	/**
	 * Starts true, but the DataBus constructor sets it to false unless the "interface" value is
	 * exactly "true".
	 */
	private boolean isInterface = true;
	/**
	 * Set only through setRealClazzName; neither constructor reads it and toXmlString does not
	 * write it.
	 */
	private String realClazzName = null;
	private ArrayList<FactoryMethod> methods = new ArrayList<FactoryMethod>();
	
	public FactoryClazz(String clazzName, boolean isInterface) {
		this.clazzName = clazzName;
		this.isInterface = isInterface;
	}
	
	public FactoryClazz(DataBus data) {
		this.clazzName = data.getValue("clazz-name");
		String v = data.getValue("interface");
		this.isInterface = (v != null && v.compareTo("true") == 0);
		// Any Throwable while reading the method records, including a failing getRecordset, is
		// swallowed. Methods parsed before the failure stay in the list, and the object is still
		// built.
		try {
			Recordset ms = data.getRecordset("method");
			for (DataBus m : ms) {
				FactoryMethod method = new FactoryMethod(m);
				this.methods.add(method);
			}
		} catch (Throwable e) {
			
		}
	}

	public String getClazzName() {
		return clazzName;
	}
	public void setClazzName(String clazzName) {
		this.clazzName = clazzName;
	}
	public ArrayList<FactoryMethod> getMethods() {
		return methods;
	}
	public boolean isInterface() {
		return isInterface;
	}
	public void setInterface(boolean isInterface) {
		this.isInterface = isInterface;
	}
	public void setMethods(ArrayList<FactoryMethod> methods) {
		this.methods = methods;
	}
	/**
	 * Appends without checking for duplicates.
	 */
	public void addMethod(FactoryMethod method) {
		this.methods.add(method);
	}
	public String getRealClazzName() {
		return realClazzName;
	}
	public void setRealClazzName(String realClazzName) {
		this.realClazzName = realClazzName;
	}
	public String toString() {
		StringBuilder rst = new StringBuilder(256);
		this.toXmlString(rst);
		return rst.toString();
	}
	
	public void toXmlString(StringBuilder rst) {
		// clazz-name, interface and the methods are written, so reading this output back through
		// the DataBus constructor keeps the interface flag.
		rst.append("<factory clazz-name=\"").append(this.clazzName).append("\" interface=\"").append(this.isInterface).append("\">\n");
		for (FactoryMethod method : this.methods) {
			method.toXmlConfig(rst);
		}
		rst.append("</factory>\n");
	}
}
