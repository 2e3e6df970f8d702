/*
 * Adds sorting to ArrayBase; the order comes from the compare methods that subclasses supply.
 */
package cn.rensaza.common.component.array;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 描述：可排序的对象数组，排序规则由子类的compare方法决定
 */
public abstract class SortArrayBase<E> extends ArrayBase<E> {
	private static final long serialVersionUID = 200511110101002004L;

	/**
	 * 比较两个对象，返回负数、0、正数分别表示e1排在e2之前、相同、之后
	 */
	protected abstract int compare(E e1, E e2);

	/**
	 * 比较对象与关键字
	 */
	protected abstract int compare(E e1, String key);

	/**
	 * 按compare(E, E)对有效对象排序
	 */
	public void sort() {
		// Only the first size slots are sorted, so unused slots past size never reach compare.
		Arrays.sort(elements, 0, size, new Comparator<E>() {
			public int compare(E e1, E e2) {
				return SortArrayBase.this.compare(e1, e2);
			}
		});
	}
}
