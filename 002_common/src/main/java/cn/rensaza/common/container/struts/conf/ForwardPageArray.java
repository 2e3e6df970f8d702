/*
 * Typed growable array of ForwardPage built on ArrayBase. It adds a bulk append and a lookup for
 * the first page whose error code is a prefix of a requested code.
 */
package cn.rensaza.common.container.struts.conf;

import cn.rensaza.common.component.array.ArrayBase;

/**
 * 处理ForwardPage对象的数组集合
 */
public class ForwardPageArray extends ArrayBase<ForwardPage> {
	private static final long serialVersionUID = 200511110101002003L;

	/**
	 * 创建ForwardPage的数组
	 * 
	 * @param len
	 * @return ForwardPage[]
	 */
	protected ForwardPage[] makeArray(int len) {
		return new ForwardPage[len];
	}

	/**
	 * 将原来的集合对象添加到目前集合对象后面
	 */
	public boolean add(ForwardPageArray set) {
		// Copies the used slots of the other array after this array's own; returns true only if at
		// least one page was added.
		int num = set.size;
		ensureCapacity(size + num);
		System.arraycopy(set.elements, 0, elements, size, num);
		size += num;
		return num != 0;
	}

	/**
	 * 根据错误代码获取ForwardPage
	 * 
	 * @param errCode
	 *            String
	 * @return ForwardPage
	 */
	public ForwardPage get(String errCode) {
		for (int i = 0; i < size; i++) {
			ForwardPage page = elements[i];
			String code = page.getErrCode();
			// Example: a page with code 1001 matches the request 100123; the first matching page
			// in insertion order wins.
			if (errCode.startsWith(code)) {
				return page;
			}
		}
		return null;
	}

}
