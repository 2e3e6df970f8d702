/*
 * Appends HTML-formatted trace entries to one shared log file under $share/trace. The single
 * instance opens that file in append mode when the class loads. It writes the page head only when
 * the file is new, and writes a start-time line on every load. The static trace methods then write
 * through that one writer and flush after each entry. Write errors in trace are swallowed, so
 * tracing never interrupts the caller.
 */
package cn.rensaza.common.component.trace;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * <p><font color=red>监控输出类</font></p>
 * 
 * 描述：实现监控输出。<br>
 */
public class TraceLogger {
	/**
	 * 日志处理器
	 */
	protected final static LOG log = LogFactory.getLogger(TraceLogger.class.getName());
	
	/**
	 * 文件名称
	 */
	public static final String TRACE_LOGGER_FILENAME = "$share/trace/log.warn.html";
	
	/**
	 * 日志输出写出流
	 */
	private OutputStreamWriter logWriter = null;
    
	/**
	 * 单值实例
	 */
	private static TraceLogger instance = new TraceLogger();

	/**
	 * 获得本类的单值实例
	 *
	 * @return 本类的单值实例
	 */
	public static TraceLogger getInstance() {
		return instance;
	}
	
	/**
	 * 构造方法
	 *
	 */
	private TraceLogger() {
		OutputStream os = null;
		
		try {
			String fileName = FileUtil.getFullName(TRACE_LOGGER_FILENAME);
			File f = FileUtil.getFile(fileName);
			// Existence is checked before the stream is opened, because opening in append mode
			// creates the file and would hide whether the header is needed.
			boolean isExist = f.exists();
			
			os = new FileOutputStream(f, true);
			logWriter = new OutputStreamWriter(os, Config.getInstance().getCharsetName());
			
			// Only the head and the opening div are written, so later runs append below the same
			// header.
			if (!isExist) {
				StringBuilder s = new StringBuilder(256);
				
				s.append("<html>\n")
					.append("<head>\n")
					.append("<title>资源使用日志</title>\n")
					.append("<style type='text/css'>\n")
					.append("<!--\n")
					.append(".body-div {scrollbar-face-color : #88BBFF; scrollbar-highlight-color : #99CCFF; scrollbar-3dlight-color : #4477ff; scrollbar-darkshadow-color : #4477ff; scrollbar-track-color : #B0E0E6; scrollbar-arrow-color : #0000FF; scrollbar-shadow-color : #88BBFF; OVERFLOW-Y : auto; OVERFLOW-X : auto; width : 100%; height : 100%; }")
					.append("body, table {font-family: arial,sans-serif; font-size: x-small;}\n")
					.append("th {background: #336699; color: #FFFFFF; text-align: left;}\n")
					.append("-->\n")
					.append("</style>\n")
					.append("</head>\n")
					.append("<body bgcolor='#FFFFFF' topmargin='6' leftmargin='6'>\n")
					.append("<div class='body-div'>\n");
				logWriter.write(s.toString());
			}
			logWriter.write("<br>监控开始时间：" + DateUtil.longDateTime() + "\n");
		} catch (Throwable e) {
			// On failure the stream is closed and logWriter stays null or points at the closed
			// stream; after that each trace call fails inside its try and writes nothing.
			FileUtil.closeOutputStream(os);
			log.warn("打开资源日志文件时错误", e);
		}
	}
	
	/**
	 * 输出监控信息，在原有信息基础上加入自动信息
	 *
	 * @param tm 时间
	 * @param message 监控信息
	 */
	public static void trace(long tm, String message) {
		try {
			// The current thread must have been registered with ThreadMonitor.startMonitor;
			// otherwise r is null, the exception is caught below and no entry is written.
			RuntimeData r = ThreadMonitor.getData();
			StringBuilder s = new StringBuilder();
			s.append("<table cellspacing='0' cellpadding='4' border='1' bordercolor='#224466' width='100%'>\n");
			s.append("<tr>\n");
			s.append("<th>时间</th>\n");
			s.append("<th>线程</th>\n");
			s.append("<th>流水号</th>\n");
			s.append("<th>请求</th>\n");
			s.append("<th>动作</th>\n");
			s.append("</tr>\n");
			s.append("<tr>\n");
			s.append("<td>");
			s.append(DateUtil.longDateTime(tm));
			s.append("</td>\n");
			s.append("<td>");
			s.append(r.getThreadId());
			s.append("</td>\n");
			s.append("<td>");
			s.append(ThreadValue.getFlowNo());
			s.append("</td>\n");
			s.append("<td>");
			String action = r.getAction();
			if (action == null)
				s.append("N/A");
			else
				s.append(action);
			s.append("</td>\n");
			s.append("</tr>\n");
			s.append("<tr><td colspan='4'>\n");
			// The message is appended as is, so callers may pass HTML markup.
			s.append(message);
			s.append("</td></tr></table>\n");

			instance.logWriter.write(s.toString());
			// Flushing after each entry puts it in the file right away.
			instance.logWriter.flush();
		} catch (Throwable e) {
		}
	}
	
	/**
	 * 输出监控信息
	 *
	 * @param message 监控信息
	 */
	public static void trace(String message) {
		try {
			// Writes the text with no table and no thread data, so this overload also works for
			// threads that are not monitored.
			instance.logWriter.write(message);
			instance.logWriter.flush();
		} catch (Throwable e) {
		}
	}
}
