/*
 * Stand-in for Aspose.Words (com.aspose.words, not on Maven Central): only the members that
 * cn.rensaza.eac.common.util.Word2PdfUtil calls. Document work is handed to Apache POI (HWPF).
 */
package com.aspose.words;

/**
 * A header or footer of a section.
 */
public class HeaderFooter extends Node {

	int headerFooterType;

	public HeaderFooter(Document doc, int headerFooterType) {
		super(doc);
		this.headerFooterType = headerFooterType;
	}

}
