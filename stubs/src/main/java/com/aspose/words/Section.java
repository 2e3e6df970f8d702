/*
 * Stand-in for Aspose.Words (com.aspose.words, not on Maven Central): only the members that
 * cn.rensaza.eac.common.util.Word2PdfUtil calls. Document work is handed to Apache POI (HWPF).
 */
package com.aspose.words;

/**
 * A section of the document, one for each section POI finds.
 */
public class Section extends Node {

	private HeaderFooterCollection headersFooters = new HeaderFooterCollection();

	public Section(Document doc) {
		super(doc);
	}

	public HeaderFooterCollection getHeadersFooters() {
		return headersFooters;
	}
}
