/*
 * Fixed-size ring buffer over the array passed in. add writes at next and wraps around, count
 * stops growing at the array length, and the readers rebuild order from next and count. Every
 * method synchronizes on the instance.
 */
package cn.rensaza.common.component.array;

import java.lang.reflect.Array;

/**
 * 描述：循环数组，使用构造时给定的数组保存最近添加的对象，数组满时覆盖最早的对象
 */
public class LoopArray<E> {
	/**
	 * 保存对象的缓存数组
	 */
	private E[] cache;

	/**
	 * 下一个对象保存的位置
	 */
	private int next = 0;

	/**
	 * 缓存中对象的个数
	 */
	private int count = 0;

	public LoopArray(E[] cache) {
		this.cache = cache;
	}

	/**
	 * 添加对象，缓存已满时覆盖最早添加的对象
	 * @param e 对象
	 */
	public synchronized void add(E e) {
		cache[next] = e;
		next = (next + 1) % cache.length;
		if (count < cache.length) {
			count++;
		}
	}

	/**
	 * 取最后添加的对象
	 * @return 最后添加的对象，没有对象时返回null
	 */
	public synchronized E getLast() {
		if (count == 0) {
			return null;
		}
		// Adding cache.length keeps the index non-negative when next is 0; for example, with
		// length 4 and next 0, index 3 is read.
		return cache[(next - 1 + cache.length) % cache.length];
	}

	/**
	 * 按添加顺序(从早到晚)返回缓存中的对象
	 * @return 新数组
	 */
	@SuppressWarnings("unchecked")
	public synchronized E[] getArray() {
		E[] result = (E[]) Array.newInstance(cache.getClass().getComponentType(), count);
		// The oldest entry sits count slots before next; for example, with length 4, next 1 and
		// count 4, reading starts at index 1.
		int start = (next - count + cache.length) % cache.length;
		for (int ii = 0; ii < count; ii++) {
			result[ii] = cache[(start + ii) % cache.length];
		}
		return result;
	}
}
