/*
 * Runs an external command synchronously and turns a non-zero exit code into a TxnDataException.
 * Each execCommand overload starts the process and drains its error stream on a helper thread
 * while reading standard output on the caller's thread. It logs the output, then waits for both
 * the process and the helper before checking the exit value. The second overload also sets the
 * working directory.
 */
package cn.rensaza.common.component.util;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p><font color=red>进程控制类</font></p>
 * 
 * 实现进程的控制功能。<br>
 * 进程控制通过执行一个命令来实现。<br>
 * 这样，本类方法通常会通过同步调用外部程序或脚本等来实现。<br>
 */
public class Command {
	/**
	 * 日志处理器
	 */
	protected final static LOG log = LogFactory.getLogger(Command.class.getName());
	
	/**
	 * 执行指定命令，并同步等待命令返回结果
	 * 
	 * @param cmd 命令行
	 * @throws TxnException 如果执行命令失败
	 */
	public static void execCommand(String cmd) throws TxnException {
		Process p;
		String cause = null;
		
		// 发起命令执行
		try {
			p = Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			throw new TxnDataException("100010:执行命令时错误", 
					"执行命令[" + cmd + "]时错误");
		}
		log.info("wait for exec command [" + cmd + "]");
		
		// 打印命令输出，以确认命令是否执行
		final String[] err = new String[1];
		// Standard error is read concurrently because a child that fills an unread pipe can block,
		// leaving both sides waiting.
		Thread errReader = drain(p.getErrorStream(), err);
		InputStream is = p.getInputStream();
		try {
			byte[] buf = FileUtil.readFile(is);
			// Output bytes are decoded with the platform default charset.
			cause = new String(buf);
		} catch (Exception e) {
			cause = "未知的错误";
		} finally {
			FileUtil.closeInputStream(is);
		}
		log.info("exec ==> " + cause);
		
		// 等待命令执行
		try {
			p.waitFor();
			// Joining the reader waits for stderr to end and makes its write to err[0] visible
			// here before it is read.
			errReader.join();
		} catch (InterruptedException e) {
			throw new TxnDataException("100010:执行命令时错误", 
					"执行命令[" + cmd + "]时错误", e);
		} 
		log.info("command executed");

		// 检查命令处理结果
		int ret = p.exitValue();
		if (ret != 0) {
			// The exception carries the captured standard error text, or "未知的错误" if reading it
			// failed.
			cause = err[0];
			throw new TxnDataException("100010:执行命令时错误", 
					"执行命令[" + cmd + "]时错误:" + cause);
		}
	}
	
	/**
	 * 执行指定命令，并同步等待命令返回结果
	 * 
	 * @param cmd 命令行
	 * @param path 路径
	 * @throws TxnException 如果执行命令失败
	 */
	public static void execCommand(String cmd, File path) throws TxnException {
		Process p;
		String cause = null;
		
		// 发起命令执行
		try {
			// A null environment means the child inherits this process's environment, and path
			// becomes its working directory.
			p = Runtime.getRuntime().exec(cmd, null, path);
		} catch (IOException e) {
			throw new TxnDataException("100010:执行命令时错误", 
					"执行命令[" + cmd + "]时错误");
		}
		log.info("wait for exec command [" + cmd + "]");
		
		// 打印命令输出，以确认命令是否执行
		final String[] err = new String[1];
		Thread errReader = drain(p.getErrorStream(), err);
		InputStream is = p.getInputStream();
		try {
			byte[] buf = FileUtil.readFile(is);
			cause = new String(buf);
		} catch (Exception e) {
			cause = "未知的错误";
		} finally {
			FileUtil.closeInputStream(is);
		}
		log.info("exec ==> " + cause);
		
		// 等待命令执行
		try {
			p.waitFor();
			errReader.join();
		} catch (InterruptedException e) {
			throw new TxnDataException("100010:执行命令时错误", 
					"执行命令[" + cmd + "]时错误", e);
		} 
		log.info("command executed");

		// 检查命令处理结果
		int ret = p.exitValue();
		if (ret != 0) {
			cause = err[0];
			throw new TxnDataException("100010:执行命令时错误", 
					"执行命令[" + cmd + "]时错误:" + cause);
		}
	}

	/**
	 * Starts a thread that reads the stream to its end, stores the text in out[0], and closes the
	 * stream whether or not reading succeeded.
	 */
	private static Thread drain(final InputStream in, final String[] out) {
		Thread t = new Thread() {
			public void run() {
				try {
					byte[] buf = FileUtil.readFile(in);
					out[0] = new String(buf);
				} catch (Exception e) {
					out[0] = "未知的错误";
				} finally {
					FileUtil.closeInputStream(in);
				}
			}
		};
		t.start();
		return t;
	}
}
