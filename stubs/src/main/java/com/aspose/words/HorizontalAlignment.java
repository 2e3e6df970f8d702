/*
 * Stand-in for Aspose.Words (com.aspose.words, not on Maven Central): only the members that
 * cn.rensaza.eac.common.util.Word2PdfUtil calls. Document work is handed to Apache POI (HWPF).
 */
package com.aspose.words;

/**
 * Horizontal alignment of a shape.
 */
public final class HorizontalAlignment {
	public static final int CENTER = 2;
}
