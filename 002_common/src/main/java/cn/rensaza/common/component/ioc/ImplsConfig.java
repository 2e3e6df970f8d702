/*
 * Groups all implementation entries configured for one interface class, built from ImplData
 * arguments or from a DataBus whose dependance records each become an ImplConfig. compareTo treats
 * two groups as equal when they hold the same number of entries and every entry of the other is
 * found here by ImplConfig.compareTo, in any order.
 */
package cn.rensaza.common.component.ioc;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;

import java.io.Serializable;

/**
 * 一个Service接口的集合
 * 
 * 
 */
public class ImplsConfig implements Serializable, Comparable<ImplsConfig> {
	private static final long serialVersionUID = 200810150101008002L;

	/**
	 * 接口类
	 */
	private String clazzName = null;

	/**
	 * 服务实现实例
	 */
	private ImplConfig[] impls = null;

	/**
	 * 构造函数
	 * 
	 * @param clazzName
	 * @param impl
	 */
	public ImplsConfig(String clazzName, ImplData... impl) {
		this.clazzName = clazzName;
		impls = new ImplConfig[impl.length];
		// Array positions match the input indexes.
		for (int ii = impl.length - 1; ii >= 0; ii--) {
			impls[ii] = new ImplConfig(impl[ii]);
		}
	}

	/**
	 * 构造函数
	 * 
	 * @param impl
	 */
	public ImplsConfig(DataBus impl) throws TxnException {
		clazzName = impl.getValue(IocConstants.attr_clazz);
		// Each dependance child record becomes one ImplConfig.
		DataBus[] list = impl.getRecordset(IocConstants.node_impl).toArray();
		impls = new ImplConfig[list.length];
		for (int ii = list.length - 1; ii >= 0; ii--) {
			impls[ii] = new ImplConfig(list[ii]);
		}
	}

	/**
	 * 获得类的名字
	 * 
	 * @return 类名字
	 */
	public String getClazzName() {
		return clazzName;
	}

	/**
	 * 获得实现类的集合
	 * 
	 * @return 实现类集合
	 */
	public ImplConfig[] getImpls() {
		return impls;
	}

	/**
	 * 字符串显示
	 */
	@Override
	public String toString() {
		StringBuilder r = new StringBuilder(64);
		// For class "a.B" the text begins with ` clazz="a.B">`, followed by one tab-indented line
		// per implementation.
		r.append(" ");
		r.append(IocConstants.attr_clazz);
		r.append("=\"");
		r.append(clazzName);
		r.append("\">\n");
		for (ImplConfig impl : impls) {
			r.append("\t");
			r.append(impl.toString());
			r.append("\n");
		}
		return r.toString();
	}

	/**
	 * 判断实现是否已经包含
	 * 
	 * @return true包含，否则不包含
	 */
	private boolean contains(ImplConfig impl) {
		for (ImplConfig o : impls) {
			if (o.compareTo(impl) == 0)
				return true;
		}
		return false;
	}

	/**
	 * 与另外一个接口集合比较，实现个数相同且全部包含时返回0，否则返回1
	 */
	public int compareTo(ImplsConfig o) {
		// Duplicates can make this one-sided: this [A, B] against other [A, A] gives 0, while this
		// [A, A] against other [A, B] gives 1.
		if (impls.length != o.impls.length)
			return 1;
		for (ImplConfig impl : o.impls) {
			if (!contains(impl))
				return 1;
		}
		return 0;
	}
}
