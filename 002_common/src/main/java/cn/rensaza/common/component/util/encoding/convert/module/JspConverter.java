/*
 * Makes JSP that is read as UTF-8 name DEST_ENCODING in its contentType page directive and its
 * meta Content-Type tag, and returns every other string unchanged.
 */
package cn.rensaza.common.component.util.encoding.convert.module;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.util.encoding.convert.LineConverter;

public class JspConverter extends LineConverter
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
		// The whole directive is rebuilt, which drops attributes such as pageEncoding or import. A
		// "<%@" string without contentType is returned as is and is never checked as a meta tag.
		if(data.startsWith("<%@"))
		{
			if(data.indexOf("contentType") > 0)
			{
				return "<%@ page contentType=\"text/html; charset=" + DEST_ENCODING + "\"%>";
			}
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
		return "module$$$$JSP";
	}
}
