/*
 * Maps a sort-type name to its SortConstants index; the names are listed in index order, and a
 * null or unknown name yields 0, the total-count sort.
 */
package cn.rensaza.common.container.struts.stat;

import java.util.Arrays;
import java.util.List;

public class SortTypes {
	public final static String[] typeNames = { "totalCount", "bizErrCount",
			"sysErrCount", "uncloseCount", "avTime", "sysErrPercent",
			"bizErrPercent" };

	public final static List<String> typeList = Arrays.asList(typeNames);

	private SortTypes() {

	}

	public static int getSortTypeIndex(String sortType) {
		int index = typeList.indexOf(sortType);
		if (index < 0)
			return 0;
		else
			return index;
	}
}
