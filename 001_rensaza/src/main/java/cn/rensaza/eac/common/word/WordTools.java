/*
 * Converts a .doc file to simplified HTML. getDocumentWord gets the HTML from the WordBean created
 * in the constructor, then strips it with regular expressions, and closes the bean without saving
 * after every call.
 */
package cn.rensaza.eac.common.word;

import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.eac.common.util.FileTools;

public class WordTools {

	private WordBean word = null;
	
	public WordTools() {
		
		if(word == null)
		{
			word = new WordBean(false);
		}
	}

	public String getDocumentWord(String doc)
	{
		String docStr = "";
		try
		{	
			// Any other file type returns the empty string, but the finally block still closes the
			// bean.
			if("doc".equals(FileTools.getFileType(doc)))
			{
				docStr = word.getDcoumentHtml(doc);
				
				// If cleaning throws, docStr still holds the uncleaned HTML, and that is returned.
				docStr = cleanWordHtmlUsingRegular(docStr);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			word.closeWithNotSave();
		}
		return docStr;
	}

	// 使用正则表达式处理html
	private String cleanWordHtmlUsingRegular(String html) {
		// The tag regex removes only the tags and keeps their text, so <o:p>text</o:p> becomes
		// text.
		if (StringUtil.isEmpty(html))
			return "";
		// remove comments and unnecessary tags with their attributes
		String finalHtml = html.replaceAll("<p", "<div")
				.replaceAll("</p>", "</div>")
				.replaceAll("(?s)<\\!--(.*?)-->", "")
				.replaceAll("(?is)<style[^>]*>.*?</style>", "&nbsp;")
				.replaceAll(
						"<[/]?(font|FONT|span|SPAN|xml|XML|del|DEL|ins|INS|meta|META|style|STYLE|bstyle|link|LINK|[ovwxpOVWXP]:\\w+)[^>]*?>",
						"");
		// The first STYLE block (upper case tried first) is cut from its opening tag up to, but
		// not including, its closing tag.
		int s = finalHtml.indexOf("<STYLE"), e = finalHtml.indexOf("</STYLE>");
		if (s == -1) {
			s = finalHtml.indexOf("<style");
			e = finalHtml.indexOf("</style>");
		}
		if (s != -1)
			finalHtml = finalHtml.replace(finalHtml.substring(s, e), "&nbsp;");
		return finalHtml;
	}
	
}
