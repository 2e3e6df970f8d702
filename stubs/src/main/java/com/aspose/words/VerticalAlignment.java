/*
 * Stand-in for Aspose.Words (com.aspose.words, not on Maven Central): only the members that
 * cn.rensaza.eac.common.util.Word2PdfUtil calls. Document work is handed to Apache POI (HWPF).
 */
package com.aspose.words;

/**
 * Vertical alignment of a shape.
 */
public final class VerticalAlignment {
	public static final int CENTER = 1;
}
