/*
 * Records each stream opened through its constructors with ThreadValue and removes the record on
 * close. Each constructor opens the file first, then registers an Exception carrying the path or
 * descriptor text, whose stack trace captures the opening call. The id returned is kept in fid and
 * given to removeCloseFile.
 */
package cn.rensaza.common.component.util.io.unix;

import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.util.io.Util;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileInputStream extends java.io.FileInputStream
{
	private long fid = -1;

	public FileInputStream(java.io.File file) throws FileNotFoundException
	{
		super(file);
		fid = ThreadValue.addOpenFile(new Exception(file.getAbsolutePath()));
	}
	public FileInputStream(FileDescriptor fdObj)
	{
		super(fdObj);
		fid = ThreadValue.addOpenFile(new Exception(fdObj.toString()));
	}
	public FileInputStream(String name) throws FileNotFoundException
	{
		// Windows-style names open under the working folder (Util.getUnixFileName).
		super(Util.getUnixFileName(name));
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
			// This runs in finally, so the open-file record is dropped even when closing fails.
			ThreadValue.removeCloseFile(fid);
		}
	}
}
