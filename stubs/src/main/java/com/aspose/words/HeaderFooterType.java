/*
 * Stand-in for Aspose.Words (com.aspose.words, not on Maven Central): only the members that
 * cn.rensaza.eac.common.util.Word2PdfUtil calls. Document work is handed to Apache POI (HWPF).
 */
package com.aspose.words;

/**
 * Kinds of headers and footers of a section.
 */
public final class HeaderFooterType {
	public static final int HEADER_EVEN = 0;
	public static final int HEADER_PRIMARY = 1;
	public static final int HEADER_FIRST = 4;
}
