/*
 * Stand-in for Aspose.Words (com.aspose.words, not on Maven Central): only the members that
 * cn.rensaza.eac.common.util.Word2PdfUtil calls. Document work is handed to Apache POI (HWPF).
 */
package com.aspose.words;

/**
 * Shape kinds.
 */
public final class ShapeType {
	public static final int TEXT_PLAIN_TEXT = 136;
}
