/*
 * Rewrites Struts XML that is read as UTF-8 so that its XML declaration names the configured
 * program file encoding, not the charset used by the other module converters.
 */
package cn.rensaza.common.component.util.encoding.convert.module;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.util.encoding.convert.LineConverter;

public class StrutsXmlConverter extends LineConverter
{
	
	private final static String DEST_ENCODING = Config.getInstance().getProgramFileEncoding();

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
		// For example, "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>" becomes a
		// declaration with only version 1.0 and DEST_ENCODING, so standalone is dropped.
		if(data.startsWith("<?xml") && (data.indexOf("encoding") > 0))
		{
			return "<?xml version=\"1.0\" encoding=\"" + DEST_ENCODING + "\"?>";
		}
		return data;
	}

	public String getConvertType()
	{
		return "module$$$$StrutsXML";
	}
}
