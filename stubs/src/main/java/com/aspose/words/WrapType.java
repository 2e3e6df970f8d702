/*
 * Stand-in for Aspose.Words (com.aspose.words, not on Maven Central): only the members that
 * cn.rensaza.eac.common.util.Word2PdfUtil calls. Document work is handed to Apache POI (HWPF).
 */
package com.aspose.words;

/**
 * How text wraps around a shape.
 */
public final class WrapType {
	public static final int NONE = 3;
}
