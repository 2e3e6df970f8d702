/*
 * Writes a plain-text diagnostic report to freeze.diagnosis.log in the logger's log directory.
 * initFile truncates the file and writes the server type, start time and JVM memory and processor
 * figures; checkConfig then appends the run mode, encoding, paths and, when APP_SERVER_TYPE is 0,
 * Tomcat setup hints, so initFile must run first or old content stays. info and error append
 * prefixed lines, and each call reopens the file in append mode. When writing fails, messages go
 * to standard output instead.
 */
package cn.rensaza.common.component.logger;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.log;
import cn.rensaza.common.component.util.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 诊断日志
 * 
 */
public class DiagnosisLogger {

	/**
	 * Calling getLogPath forces LoggerConfig's static initializer to run first, so the path comes
	 * from the loaded configuration; it is read once here, and later changes to the log path do
	 * not move this file.
	 */
	private static final String FILE_NAME = LoggerConfig.getLogPath()
			+ "freeze.diagnosis.log";

	/**
	 * 初始化诊断文件
	 */
	public static void initFile() {
		OutputStream os = null;
		try {
			File f = new File(FILE_NAME);
			// Without the append flag the stream truncates the file, so each run of initFile
			// starts a fresh report; if opening fails nothing is written.
			os = new FileOutputStream(f);
		} catch (IOException e) {
			System.out.println("打开文件[" + FILE_NAME + "]时错误");
			return;
		}

		try {
			write(os, "应用服务器[" + TxnConstants.getServerType() + "]\n");
			// Memory figures are bytes divided by 1024, so a max memory of 536870912 bytes is
			// shown as 524288K.
			write(
					os,
					"启动时间:" + DateUtil.currentDateTime() + "\n"
							+ "maximum amount of memory ："
							+ Runtime.getRuntime().maxMemory() / 1024 + "K\n"
							+ "total amount of memory ："
							+ Runtime.getRuntime().totalMemory() / 1024 + "K\n"
							+ "amount of free memory ："
							+ Runtime.getRuntime().freeMemory() / 1024 + "K\n"
							+ "number of processors ："
							+ Runtime.getRuntime().availableProcessors() + "\n");
		} catch (IOException e) {
			System.out.println("打开文件[" + FILE_NAME + "]时错误");
		} finally {
			try {
				// os cannot be null here because a failed open already returned.
				os.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 检测系统环境配置
	 * 
	 */
	public static void checkConfig() {
		OutputStream os = null;
		try {
			File f = new File(FILE_NAME);
			// Append mode keeps the header written by initFile; if the file cannot be opened the
			// whole check is skipped without a message.
			os = new FileOutputStream(f, true);
		} catch (IOException e) {
			return;
		}
		try {
			write(os, "运行模式:"
					+ (Config.getInstance().isRuntimeMode() ? "runtime"
							: "debug"));

			String encoding = System.getProperty("file.encoding"); // 读取文件的编码集
			if (encoding != null) {
				write(os, "文件的编码集 ：" + encoding);
			}

			String rootPath = PathPool.getRootPath(); // 应用服务器运行路径
			write(os, "运行路径:" + rootPath);

			write(os, "资源文件路径:" + PathPool.getResourcePath());

			write(os, "共享文件路径:" + PathPool.getSharePath());
			String projPath = PathPool.getProjectPath();
			// The project path is reported only when it is non-empty and differs from the root
			// path, so the run path is not shown twice.
			if (projPath != null && projPath.length() != 0
					&& (!projPath.equals(rootPath))) {
				File f = new File(projPath);
				if (f.exists()) {
					write(os, "工程文件路径:" + projPath);
				} else {
					write(os, "工程文件路径:[" + projPath + "]不存在");
				}
			}
	         

			String srcPath = PathPool.getSourcePath();	///获取源文件路径
			if (srcPath != null && srcPath.length() != 0) {
				File f = new File(srcPath);
			
				if (f.exists()) {
					write(os, "源文件路径:" + srcPath);
				} else {
					write(os, "源文件路径:[" + srcPath + "]不存在");
				}
			}

			// 应用服务器类型 0 为 Tomcat
			if (TxnConstants.APP_SERVER_TYPE == 0) {
				// 检查Tomcat配置
				write(os, "\n\nTomcat用户需要注意以下事项");
				
				// 128 * 1024 * 1024 is 134217728 bytes; below that limit a JAVA_OPTS example is
				// written in the syntax of the current platform's shell.
				if (Runtime.getRuntime().maxMemory() < (128 * 1024 * 1024)) {
					if (TxnConstants.isWindows()) {
						write(os,"请设置内存大小,比如：set JAVA_OPTS=-Xms256m -Xmx512m");
					} else {
						write(os,"请设置内存大小,比如：export JAVA_OPTS=\"-Xms256m -Xmx512m\"");
					}
				}
				write(
						os,
						"修改系统的["
								+ "web.xml"
								+ "]文件,如下："
								+ "\n\t需要禁止Tomcat的JSP页面缓存:enablePooling=\"false\""
								+ "\n\t<servlet>" + "\n\t\t<servlet-name>jsp"
								+ "</servlet-name>"
								+ "\n\t\t<init-param>"
								+ "\n\t\t\t<param-name>enablePooling"
								+ "</param-name>"
								+ "\n\t\t\t<param-value>false"
								+ "</param-value>"
								+ "\n\t\t</init-param>"
								+ "\n\t\t... ... ..." + "\n\t</servlet>");
				write(
						os,
						"修改系统的["
								+ "server.xml"
								+ "]文件,如下："
								+ "\n\t需要禁止Tomcat的自动加载：reloadable=\"false\""
								+ "\n\t<Context path=\"/\" crossContext=\"true\" debug=\"5\" reloadable=\"false\">"
								+ "\n\t设置中文编码集"
								+ "\n\t<Connector port=\"8000\" ... ...  URIEncoding=\""
								+ Config.getInstance().getCharsetName()
								+ "\"/>"
								+ "\n");
				
				// File.list returns null when WEB-INF/lib is missing or not a directory, hence the
				// null check; jars whose names start with activemq, jcommon or jfreechart are
				// flagged one line each.
				if (rootPath != null) {
					File libPath = new File(rootPath + "/WEB-INF/lib");
					String files[] = libPath.list();
					if (files != null) {
						for (String file : files) {
							if (file.startsWith("activemq")
									|| file.startsWith("jcommon")
									|| file.startsWith("jfreechart")) {
								write(os, "文件[" + file
										+ "]应该部署到tomcat的lib目录下");
							}
						}
					}
				}
			}
		} catch (IOException e) {

		}finally {
			try {
				os.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 输出诊断消息
	 * 
	 * @param msg
	 *            诊断消息
	 */
	public static void info(String msg) {
		// Wraps the single message so the array version does the prefixing and writing.
		String msgs[] = { msg };
		info(msgs);
	}

	/**
	 * 输出诊断消息
	 * 
	 * @param msgs
	 *            诊断消息
	 */
	public static void info(String msgs[]) {
		// The caller's array is changed in place, each element gaining the INFO prefix, unlike
		// error, which builds a new array.
		for (int i = 0; i < msgs.length; i++) {
			msgs[i] = "INFO : " + msgs[i];
		}
		write(msgs);
	}

	/**
	 * 输出错误信息
	 * 
	 * @param msg
	 *            错误消息
	 */
	public static void error(String msg) {
		String msgs[] = { msg };
		error(msgs);
	}

	/**
	 * 输出错误信息
	 * 
	 * @param msgs
	 *            错误消息
	 */
	public static void error(String msgs[]) {
		String errMsgs[] = new String[msgs.length];
		int i = 0;
		for (String msg : msgs) {
			errMsgs[i++] = "ERROR : " + msg;
		}
		write(errMsgs);

		// Outside develop mode the caller's stack is also sent to the application log, and
		// Config.isError and Config.errorLogFile are set to point at this file.
		if (Config.getInstance().isDevelopMode() == false) {
			// 在非开发模式下，需要提示至Applcation控制台和DiagnosisLogger日志
			log.error(LoggerUtil.getStack(2));
			Config.isError = true;
			Config.errorLogFile = FILE_NAME;
		}
	}


	/**
	 * 将消息写入到文件
	 * 
	 * @param msgs
	 */
	private static void write(String[] msgs) {
		// Each call opens the file in append mode and closes it again; if opening fails, every
		// message is printed to standard output.
		OutputStream os = null;
		try {
			File f = new File(FILE_NAME);
			os = new FileOutputStream(f, true);
		} catch (IOException e) {
			for (String msg : msgs) {
				System.out.println(msg);
			}
			return;
		}
		try {
			for (String msg : msgs) {
				// getBytes uses the platform default charset, and each message is followed by a
				// newline; if a write fails partway, all messages are printed to standard output,
				// including ones already written.
				os.write(msg.getBytes());
				os.write("\n".getBytes());
			}
		} catch (IOException e) {
			for (String msg : msgs) {
				System.out.println(msg);
			}
		} finally {
			try {
				os.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 将消息写入到文件
	 * 
	 * @param os
	 * @param msg
	 * @throws IOException
	 */
	private static void write(OutputStream os, String msg) throws IOException {
		os.write(msg.getBytes());
		os.write("\n".getBytes());
	}

}
