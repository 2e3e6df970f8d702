/*
 * Supplies the encodings for JavaScript as a StreamConverter. The source is the configured program
 * file encoding and the destination is the configured charset, both read from Config once at class
 * load. No text rewriting is defined here.
 */
package cn.rensaza.common.component.util.encoding.convert.application;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.util.encoding.convert.StreamConverter;

public class JSConverter extends StreamConverter {
	private final static String SRC_ENCODING = Config.getInstance().getProgramFileEncoding();
	private final static String DEST_ENCODING = Config.getInstance().getCharsetName();

	public String getSrcEncoding() {
		return SRC_ENCODING;
	}

	public String getDestEncoding() {
		return DEST_ENCODING;
	}

	public String getConvertType() {
		return "application$$$$JavaScript";
	}
}
