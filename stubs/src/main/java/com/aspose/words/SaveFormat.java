/*
 * Stand-in for Aspose.Words (com.aspose.words, not on Maven Central): only the members that
 * cn.rensaza.eac.common.util.Word2PdfUtil calls. Document work is handed to Apache POI (HWPF).
 */
package com.aspose.words;

/**
 * Output formats of Document.save.
 */
public final class SaveFormat {
	public static final int DOC = 10;
	public static final int PDF = 40;
}
