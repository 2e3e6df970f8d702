package cn.rensaza.common.component.util.io.unix;

import cn.rensaza.common.component.util.io.Util;

import java.net.URI;

/**
 * <p>
 * Title: 不接受Windows格式路径的文件类
 * </p>
 */
public class File extends cn.rensaza.common.component.util.io.File
{
	private static final long serialVersionUID = 200812250101001001L;

	public File(java.io.File parent, String child)
	{
		super(parent, child);
	}
	public File(String pathname)
	{
		super(pathname);
		if(Util.isWindowFileName(pathname))
		{
			throw new java.lang.IllegalArgumentException("文件格式错误：" + pathname);
		}
	}
	public File(String parent, String child)
	{
		// Only parent is checked, after the path is built. The child, and the java.io.File and URI
		// constructors, are not checked.
		super(parent, child);
		if(Util.isWindowFileName(parent))
		{
			throw new java.lang.IllegalArgumentException("文件格式错误：" + parent);
		}
	}
	public File(URI uri)
	{
		super(uri);
	}
}
