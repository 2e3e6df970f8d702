/*
 * Registers each reader opened through its constructors with ThreadValue, passing an Exception
 * whose message names the path or descriptor and whose stack trace marks the opening call. close
 * releases that record by the id kept in fid.
 */
package cn.rensaza.common.component.util.io.unix;

import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.util.io.Util;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileReader extends java.io.FileReader
{
	private long fid = -1;

	public FileReader(java.io.File file) throws FileNotFoundException
	{
		super(file);
		fid = ThreadValue.addOpenFile(new Exception(file.getAbsolutePath()));
	}
	public FileReader(FileDescriptor fdObj)
	{
		super(fdObj);
		fid = ThreadValue.addOpenFile(new Exception(fdObj.toString()));
	}
	public FileReader(String name) throws FileNotFoundException
	{
		// A drive-letter name opens under the working folder (Util.getUnixFileName).
		super(Util.getUnixFileName(name));
		// The name recorded is the caller's string, while the File constructor records the
		// absolute path.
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
			// This is in finally, so a failed close still removes the record.
			ThreadValue.removeCloseFile(fid);
		}
	}
}
