/*
 * Only the String path and parent constructors pass names through Util.getUnixFileName, which
 * returns them unchanged. The File-parent and URI constructors pass straight to the superclass,
 * and delete behaviour is inherited.
 */
package cn.rensaza.common.component.util.io.unix;

import cn.rensaza.common.component.util.io.Util;

import java.net.URI;

/**
 * <p>
 * Title: Unix上的文件类，Windows格式(含盘符)的路径为工作目录下的相对路径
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
		super(Util.getUnixFileName(pathname));
	}
	public File(String parent, String child)
	{
		super(Util.getUnixFileName(parent), child);
	}
	public File(URI uri)
	{
		super(uri);
	}
}
