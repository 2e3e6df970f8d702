/*
 * Stand-in for Aspose.Words (com.aspose.words, not on Maven Central): only the members that
 * cn.rensaza.eac.common.util.Word2PdfUtil calls. Document work is handed to Apache POI (HWPF).
 */
package com.aspose.words;

import java.io.InputStream;

/**
 * Licence check. This stand-in holds no licence and accepts none: setLicense always fails,
 * so the caller's licence check stays in force.
 */
public class License {

	public void setLicense(InputStream stream) throws Exception {
		if (stream == null) {
			throw new IllegalStateException("No licence file found");
		}
		stream.close();
		throw new IllegalStateException("Licence not accepted by this stand-in");
	}
}
