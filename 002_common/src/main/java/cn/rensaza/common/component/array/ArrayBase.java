package cn.rensaza.common.component.array;

import java.io.Serializable;

/**
 * 描述：对象数组的基类，按添加顺序保存对象，容量不足时自动扩展
 */
public abstract class ArrayBase<E> implements Serializable {
	private static final long serialVersionUID = 200511110101002001L;

	/**
	 * 保存对象的数组，只有前size个元素有效
	 */
	protected E[] elements;

	/**
	 * 数组中有效对象的个数
	 */
	protected int size = 0;

	public ArrayBase() {
		elements = makeArray(10);
	}

	/**
	 * 生成指定长度的对象数组
	 * @param len 数组长度
	 * @return 对象数组
	 */
	protected abstract E[] makeArray(int len);

	/**
	 * 保证数组的容量不小于minCapacity，扩展时容量至少增加一半
	 * @param minCapacity 需要的最小容量
	 */
	protected void ensureCapacity(int minCapacity) {
		int oldCapacity = elements.length;
		if (minCapacity > oldCapacity) {
			int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
			if (newCapacity < minCapacity) {
				newCapacity = minCapacity;
			}
			E[] newElements = makeArray(newCapacity);
			System.arraycopy(elements, 0, newElements, 0, size);
			elements = newElements;
		}
	}

	/**
	 * 在数组最后添加一个对象
	 * @param e 对象
	 * @return 添加成功返回true
	 */
	public boolean add(E e) {
		ensureCapacity(size + 1);
		elements[size++] = e;
		return true;
	}

	/**
	 * 取指定位置的对象
	 * @param index 位置
	 * @return 对象
	 */
	public E get(int index) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException("index[" + index + "]size[" + size + "]");
		}
		return elements[index];
	}

	/**
	 * 取对象个数
	 * @return 对象个数
	 */
	public int size() {
		return size;
	}

	/**
	 * 数组中是否包含相等(equals)的对象
	 * @param e 对象
	 * @return 包含时返回true
	 */
	public boolean contains(E e) {
		for (int ii = 0; ii < size; ii++) {
			if (e == null ? elements[ii] == null : e.equals(elements[ii])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 按顺序返回所有对象的数组
	 * @return 长度为size的新数组
	 */
	public E[] toArray() {
		E[] result = makeArray(size);
		System.arraycopy(elements, 0, result, 0, size);
		return result;
	}
}
