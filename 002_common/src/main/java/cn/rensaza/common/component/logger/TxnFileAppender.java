/*
 * A log4j RollingFileAppender that records the name and FileOutputStream of the file it is
 * writing, and exposes its QuietWriter, so other code can find the log file and see how far it has
 * grown. Each setFile call refreshes both fields, and so does the reopen after a rollover.
 */
package cn.rensaza.common.component.logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.apache.log4j.Layout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.helpers.QuietWriter;

/**
 * 日志文件记录器，文件超过最大长度时滚动备份；保留文件名和输出流，以便取日志的当前位置
 */
public class TxnFileAppender extends RollingFileAppender {

	/**
	 * 当前日志文件名
	 */
	public String fileName;

	/**
	 * 当前日志文件的输出流
	 */
	public FileOutputStream outStream;

	public TxnFileAppender() {
	}

	public TxnFileAppender(Layout layout, String filename, boolean append) throws IOException {
		super(layout, filename, append);
	}

	public TxnFileAppender(Layout layout, String filename) throws IOException {
		super(layout, filename);
	}

	public TxnFileAppender(Layout layout, String filename, boolean append, boolean bufferedIO,
			int bufferSize) throws IOException {
		// The layout is set before setFile opens the file, so the header written during opening
		// can use it.
		this.layout = layout;
		this.setFile(filename, append, bufferedIO, bufferSize);
	}

	public synchronized void setFile(String fileName, boolean append, boolean bufferedIO,
			int bufferSize) throws IOException {
		super.setFile(fileName, append, bufferedIO, bufferSize);
		// The super constructors also call this override; since the fields have no initializers,
		// values set during that call are kept.
		this.fileName = fileName;
	}

	/**
	 * 记下FileAppender打开的文件输出流
	 */
	protected OutputStreamWriter createWriter(OutputStream os) {
		// FileAppender.setFile opens a FileOutputStream and passes it here, so this is where the
		// stream is captured; other stream types leave outStream unchanged.
		if (os instanceof FileOutputStream) {
			outStream = (FileOutputStream) os;
		}
		return super.createWriter(os);
	}

	public QuietWriter getQuietWriter() {
		return qw;
	}
}
