/*
 * Stand-in for Aspose.Words (com.aspose.words, not on Maven Central): only the members that
 * cn.rensaza.eac.common.util.Word2PdfUtil calls. Document work is handed to Apache POI (HWPF).
 */
package com.aspose.words;

import java.util.ArrayList;
import java.util.List;

/**
 * The headers and footers of one section.
 */
public class HeaderFooterCollection {

	private List<HeaderFooter> items = new ArrayList<HeaderFooter>();

	/**
	 * The header or footer of the given kind, or null when the section has none.
	 */
	public HeaderFooter getByHeaderFooterType(int headerFooterType) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).headerFooterType == headerFooterType) {
				return items.get(i);
			}
		}
		return null;
	}

	public void add(HeaderFooter headerFooter) {
		items.add(headerFooter);
	}
}
