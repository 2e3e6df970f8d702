/*
 * Declares the encodings for module JavaScript: the source is fixed as UTF-8 and the destination
 * is the configured charset, read from Config once when the class loads.
 */
package cn.rensaza.common.component.util.encoding.convert.module;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.util.encoding.convert.StreamConverter;

public class JSConverter extends StreamConverter
{
	private final static String DEST_ENCODING = Config.getInstance().getCharsetName();

	public String getSrcEncoding()
	{
		return "UTF-8";
	}

	public String getDestEncoding()
	{
		return DEST_ENCODING;
	}

	public String getConvertType()
	{
		return "module$$$$JavaScript";
	}
}
