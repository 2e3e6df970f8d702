/*
 * log4j file appender built on TxnFileAppender. It writes each formatted event, then the event's
 * throwable lines, to the file, and flushes when immediateFlush is set. For events from the logger
 * with an empty name, it also echoes part of the message to the console.
 */
package cn.rensaza.common.component.logger.old;

import cn.rensaza.common.component.logger.TxnFileAppender;

import java.io.IOException;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * 调试文件记录器,继承于日志文件记录器,
 * 同时把无名日志的消息输出到控制台
 */
public class DebugFileAppender extends TxnFileAppender {
	public DebugFileAppender() {
	}

	public DebugFileAppender(Layout layout, String filename, boolean append) throws IOException {
		super(layout, filename, append);
	}

	public DebugFileAppender(Layout layout, String filename) throws IOException {
		super(layout, filename);
	}

	public DebugFileAppender(
		Layout layout,
		String filename,
		boolean append,
		boolean bufferedIO,
		int bufferSize)
		throws IOException {
		super(layout, filename, append, bufferedIO, bufferSize);
	}

	protected void subAppend(LoggingEvent event) {
		String msg = layout.format(event);
		qw.write(msg);
		try{
			String name = event.getLoggerName();
			// Only the empty-named logger is echoed. The text after the first " $" is printed, so
			// "10:00 INFO $done" shows "==> done". Errors here are swallowed so the file output
			// still runs.
			if(name.length() == 0){
				int ptr = msg.indexOf(" $");
				if(ptr > 0){
					System.out.print("==> " + msg.substring(ptr+2));
				}
			}
		}catch(Throwable e){
		}
		
		// Throwable lines are written one per line after the message.
		String[] s = event.getThrowableStrRep();
		if (s != null) {
			int len = s.length;

			for (int i = 0; i < len; i++) {
				qw.write(s[i]);
				qw.write("\n");
			}
		}

		if (immediateFlush) {
			qw.flush();
		}
	}
}
