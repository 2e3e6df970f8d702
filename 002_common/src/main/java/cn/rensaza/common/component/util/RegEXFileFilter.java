/*
 * Filters directory listings by a regular expression that must match the whole file name; a null
 * or empty pattern accepts every name.
 */
package cn.rensaza.common.component.util;

import java.io.File;
import java.io.FilenameFilter;

public class RegEXFileFilter implements FilenameFilter {
	private String regExp = null;

	public RegEXFileFilter(String regExp) {
		this.regExp = regExp;
	}

	public boolean accept(File dir, String name) {
		if (regExp == null || regExp.equals("")) {
			return true;
		}
		return name.matches(regExp);//是否符合正则表达式
	}
}
