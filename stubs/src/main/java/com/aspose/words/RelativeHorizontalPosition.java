/*
 * Stand-in for Aspose.Words (com.aspose.words, not on Maven Central): only the members that
 * cn.rensaza.eac.common.util.Word2PdfUtil calls. Document work is handed to Apache POI (HWPF).
 */
package com.aspose.words;

/**
 * What a shape's horizontal position is measured from.
 */
public final class RelativeHorizontalPosition {
	public static final int PAGE = 1;
}
