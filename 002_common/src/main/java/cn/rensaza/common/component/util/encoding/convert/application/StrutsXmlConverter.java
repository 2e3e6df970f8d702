/*
 * Supplies the encodings for Struts XML as a StreamConverter, with no text rewriting of its own.
 * The source and destination are both read from getProgramFileEncoding when the class loads.
 * getConvertType returns the key "application$$$$StrutsXML".
 */
package cn.rensaza.common.component.util.encoding.convert.application;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.util.encoding.convert.StreamConverter;

public class StrutsXmlConverter extends StreamConverter {
	private final static String SRC_ENCODING = Config.getInstance().getProgramFileEncoding();
	private final static String DEST_ENCODING = Config.getInstance().getProgramFileEncoding();

	@Override
	public String getConvertType() {
		return "application$$$$StrutsXML";
	}

	@Override
	public String getDestEncoding() {
		return DEST_ENCODING;
	}

	@Override
	public String getSrcEncoding() {
		return SRC_ENCODING;
	}

}
