/*
 * Registers each writer opened through its constructors, including the append forms, with
 * ThreadValue by passing an Exception that carries the path or descriptor text and the opening
 * call's stack trace. The id kept in fid is released when close runs.
 */
package cn.rensaza.common.component.util.io.unix;

import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.util.io.Util;

import java.io.FileDescriptor;
import java.io.IOException;

public class FileWriter extends java.io.FileWriter
{
	private long fid = -1;

	public FileWriter(java.io.File file) throws IOException
	{
		super(file);
		fid = ThreadValue.addOpenFile(new Exception(file.getAbsolutePath()));
	}
	public FileWriter(java.io.File file, boolean append) throws IOException
	{
		super(file, append);
		fid = ThreadValue.addOpenFile(new Exception(file.getAbsolutePath()));
	}
	public FileWriter(FileDescriptor fdObj)
	{
		super(fdObj);
		fid = ThreadValue.addOpenFile(new Exception(fdObj.toString()));
	}
	public FileWriter(String name) throws IOException
	{
		// Only the String constructors pass names through Util.getUnixFileName; the File
		// constructors open the given File directly.
		super(Util.getUnixFileName(name));
		fid = ThreadValue.addOpenFile(new Exception(name));
	}
	public FileWriter(String name, boolean append) throws IOException
	{
		// Drive-letter names open under the working folder (Util.getUnixFileName).
		super(Util.getUnixFileName(name), append);
		fid = ThreadValue.addOpenFile(new Exception(name));
	}

	public void close() throws IOException
	{
		try
		{
			super.close();
		}
		finally
		{
			// This is in finally, so the open-file record is dropped even if super.close throws.
			ThreadValue.removeCloseFile(fid);
		}
	}
}
