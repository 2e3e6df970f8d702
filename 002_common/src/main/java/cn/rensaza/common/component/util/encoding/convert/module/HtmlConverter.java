/*
 * Makes HTML that is read as UTF-8 declare the configured charset. An opening html tag becomes a
 * bare "<html>", a meta Content-Type tag is rebuilt around DEST_ENCODING, and other strings pass
 * through unchanged.
 */
package cn.rensaza.common.component.util.encoding.convert.module;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.util.encoding.convert.LineConverter;

public class HtmlConverter extends LineConverter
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

	protected String convert(String data)
	{
		// For example, "<html lang=\"en\">" returns "<html>". An upper-case "<HTML" does not match
		// and is kept.
		if(data.startsWith("<html"))
		{
			return "<html>";
		}
		else if((data.startsWith("<meta")) || (data.startsWith("<META")))
		{
			if(data.indexOf("Content-Type") > 0)
			{
				return "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=" + DEST_ENCODING + "\">";
			}
		}
		return data;
	}

	public String getConvertType()
	{
		return "module$$$$HTML";
	}
}
