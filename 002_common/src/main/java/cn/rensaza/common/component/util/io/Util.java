package cn.rensaza.common.component.util.io;

/**
 * <p>
 * Title: 工具，判断文件名是否为Windows格式（含盘符）
 * </p>
 */
public class Util
{
	/**
	 * True for drive-letter forms such as "C:\a" or "/C:/a". Any ':' as second character counts,
	 * so "a:b" matches too. Empty or one-character names give false.
	 */
	public static boolean isWindowFileName(String name)
	{
		return (name.length() > 1 && name.charAt(1) == ':') || (name.length() > 2 && name.charAt(0) == '/' && name.charAt(2) == ':') ? true : false;
	}
	public static String getWindowFileName(String name)
	{
		if((name.length() > 1 && name.charAt(1) == ':') || (name.length() > 2 && name.charAt(0) == '/' && name.charAt(2) == ':'))
		{
			return name;
		}
		else
		{
			throw new IllegalArgumentException("文件格式错误：" + name);
		}
	}
	/**
	 * A drive-letter name such as "D:/EAC/a" is kept as it is: on a Unix host it is a relative
	 * path, so it resolves under the server's working folder.
	 */
	public static String getUnixFileName(String name)
	{
		return name;
	}
}
