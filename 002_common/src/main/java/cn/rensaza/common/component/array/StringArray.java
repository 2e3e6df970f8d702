/*
 * String-typed ArrayBase that can also append a whole array in one call.
 */
package cn.rensaza.common.component.array;

/**
 * 描述：字符串数组
 */
public class StringArray extends ArrayBase<String> {
	private static final long serialVersionUID = 200511110101002002L;

	/**
	 * 生成字符串数组
	 */
	protected String[] makeArray(int len) {
		return new String[len];
	}

	/**
	 * 按顺序添加字符串数组中的所有字符串
	 * @param list 字符串数组
	 */
	public void add(String[] list) {
		// Capacity is grown once for the whole batch; a null list throws on list.length.
		ensureCapacity(size + list.length);
		System.arraycopy(list, 0, elements, size, list.length);
		size += list.length;
	}
}
