/*
 * Makes HTML declare the configured charset. convert turns an opening html tag into a bare
 * "<html>" and turns a meta Content-Type tag into one naming DEST_ENCODING. It returns any other
 * string as given.
 */
package cn.rensaza.common.component.util.encoding.convert.application;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.util.encoding.convert.LineConverter;

public class HtmlConverter extends LineConverter {
	private final static String SRC_ENCODING = Config.getInstance().getProgramFileEncoding();
	/**
	 * Both encodings are read from the Config singleton once, when the class loads, so later
	 * config changes are not picked up.
	 */
	private final static String DEST_ENCODING = Config.getInstance().getCharsetName();

	public String getSrcEncoding() {
		return SRC_ENCODING;
	}

	public String getDestEncoding() {
		return DEST_ENCODING;
	}

	protected String convert(String data) {
		// The prefix tests are case-sensitive, so "<HTML", "<Meta" or a string with leading spaces
		// passes through unchanged.
		if (data.startsWith("<html")) {
			return "<html>";
		} else if ((data.startsWith("<meta")) || (data.startsWith("<META"))) {
			if (data.indexOf("Content-Type") > 0) {
				return "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=" + DEST_ENCODING + "\">";
			}
		}
		return data;
	}

	public String getConvertType() {
		return "application$$$$HTML";
	}
}
