/*
 * Records each stream opened through its constructors, including the append variants, with
 * ThreadValue. Each constructor registers an Exception whose message is the path or descriptor
 * text and whose stack trace is the opening call. The returned id in fid is released by close.
 */
package cn.rensaza.common.component.util.io.unix;

import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.util.io.Util;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileOutputStream extends java.io.FileOutputStream
{
	private long fid = -1;

	public FileOutputStream(java.io.File file) throws FileNotFoundException
	{
		super(file);
		// addOpenFile runs only after the superclass has opened the file, so a constructor that
		// throws FileNotFoundException leaves no record.
		fid = ThreadValue.addOpenFile(new Exception(file.getAbsolutePath()));
	}
	public FileOutputStream(java.io.File file, boolean append) throws FileNotFoundException
	{
		super(file, append);
		fid = ThreadValue.addOpenFile(new Exception(file.getAbsolutePath()));
	}
	public FileOutputStream(FileDescriptor fdObj)
	{
		super(fdObj);
		fid = ThreadValue.addOpenFile(new Exception(fdObj.toString()));
	}
	public FileOutputStream(String name) throws FileNotFoundException
	{
		// A drive-letter name opens under the working folder (Util.getUnixFileName).
		super(Util.getUnixFileName(name));
		// The name recorded is the one passed in, while the File constructors record
		// getAbsolutePath.
		fid = ThreadValue.addOpenFile(new Exception(name));
	}
	public FileOutputStream(String name, boolean append) throws FileNotFoundException
	{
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
			// This runs in finally, so the record is removed even when super.close throws.
			ThreadValue.removeCloseFile(fid);
		}
	}
}
