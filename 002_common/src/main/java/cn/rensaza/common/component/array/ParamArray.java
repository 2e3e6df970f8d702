/*
 * Ordered list of name/value pairs built on ArrayBase. setParamValue keeps names unique by
 * replacing a matching pair in place, so a replaced name keeps its original position.
 */
package cn.rensaza.common.component.array;

import java.io.Serializable;

/**
 * 描述：参数数组，保存名称和值对，同名参数只保存一个
 */
public class ParamArray extends ArrayBase<ParamArray.Param> {
	private static final long serialVersionUID = 200511110101002005L;

	protected Param[] makeArray(int len) {
		return new Param[len];
	}

	/**
	 * 设置参数值，已经存在同名参数时替换它的值
	 * @param name 参数名称
	 * @param value 参数值
	 */
	public void setParamValue(String name, String value) {
		for (int ii = 0; ii < size; ii++) {
			if (Param.same(name, elements[ii].name)) {
				// Param fields are final, so a new pair replaces the old one rather than its value
				// being changed.
				elements[ii] = new Param(name, value);
				return;
			}
		}
		add(new Param(name, value));
	}

	/**
	 * 参数的名称和值
	 */
	public static class Param implements Serializable {
		private static final long serialVersionUID = 200511110101002006L;

		protected final String name;

		protected final String value;

		public Param(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public boolean equals(Object o) {
			if (!(o instanceof Param)) {
				return false;
			}
			Param p = (Param) o;
			return same(name, p.name) && same(value, p.value);
		}

		/**
		 * Uses only name, which stays consistent with equals because equal pairs always have equal
		 * names.
		 */
		public int hashCode() {
			return name == null ? 0 : name.hashCode();
		}

		/**
		 * Null-safe comparison: two nulls match, so a null name is also stored only once.
		 */
		static boolean same(String s1, String s2) {
			return s1 == null ? s2 == null : s1.equals(s2);
		}
	}
}
