/*
 * A java.io.File whose delete and deleteOnExit hand the file to the registered DeleteFileMonitor
 * once DeleteFileMonitor.isReady is true. When isDelegate is set, or while that flag is false,
 * both methods use the normal java.io.File behaviour.
 */
package cn.rensaza.common.component.util.io;

import java.net.URI;

/**
 * <p>
 * Title: 文件，监控就绪时删除操作转交给DeleteFileMonitor
 * </p>
 */
public class File extends java.io.File
{
	private static final long serialVersionUID = -3913694308439760771L;

	private boolean isDelegate = false;

	public File(java.io.File parent, String child)
	{
		super(parent, child);
	}
	public File(String pathname)
	{
		super(pathname);
	}
	public File(String parent, String child)
	{
		super(parent, child);
	}
	public File(URI uri)
	{
		super(uri);
	}

	public boolean delete()
	{
		if(isDelegate || !DeleteFileMonitor.isReady)
		{
			return super.delete();
		}
		else
		{
			// Returns true without removing the file, and the result of monitor is ignored.
			// getInstance returns null until a DeleteFileMonitor has registered.
			deleteMonitor();
			return true;
		}
	}

	public void deleteOnExit()
	{
		if(isDelegate || !DeleteFileMonitor.isReady)
		{
			super.deleteOnExit();
		}
		else
		{
			deleteMonitor();
		}
	}

	private void deleteMonitor()
	{
		DeleteFileMonitor dfm = DeleteFileMonitor.getInstance();
		dfm.monitor(this);
	}

	public boolean isDelegate()
	{
		return isDelegate;
	}

	public void setDelegate(boolean isDelegate)
	{
		this.isDelegate = isDelegate;
	}
}
