/*
 * Makes JSP declare the configured charset: its contentType page directive and its meta
 * Content-Type tag are rebuilt around DEST_ENCODING, and other strings are returned unchanged.
 */
package cn.rensaza.common.component.util.encoding.convert.application;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.util.encoding.convert.LineConverter;

public class JspConverter extends LineConverter {
	private final static String SRC_ENCODING = Config.getInstance().getProgramFileEncoding();
	private final static String DEST_ENCODING = Config.getInstance().getCharsetName();

	public String getSrcEncoding() {
		return SRC_ENCODING;
	}

	public String getDestEncoding() {
		return DEST_ENCODING;
	}

	protected String convert(String data) {
		// The whole directive is replaced, so other attributes are lost. For example, "<%@ page
		// language=\"java\" contentType=\"text/html; charset=UTF-8\"%>" keeps only contentType. A
		// "<%@" string without contentType passes through and never reaches the meta test.
		if (data.startsWith("<%@")) {
			if (data.indexOf("contentType") > 0) {
				return "<%@ page contentType=\"text/html; charset=" + DEST_ENCODING + "\"%>";
			}
		} else if ((data.startsWith("<meta")) || (data.startsWith("<META"))) {
			if (data.indexOf("Content-Type") > 0) {
				return "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=" + DEST_ENCODING + "\">";
			}
		}
		return data;
	}

	public String getConvertType() {
		return "application$$$$JSP";
	}
}
