/*
 * Writes XML text to a file in the given charset, or the configured one when none is given. The
 * constructor opens the file, append writes into it and close flushes and closes. append never
 * throws, so after writing the caller must check getException to learn whether any write failed.
 */
package cn.rensaza.common.component.xml.write;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;

import java.io.File;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class XmlFileWriter implements XmlWriter {
	private static final LOG log = LogFactory.getLogger(XmlFileWriter.class.getName());
    
	private String fileName;
	private OutputStreamWriter wt;
	/**
	 * Holds the failure from the most recent failing append; a later failure replaces an earlier
	 * one and a successful append never clears it.
	 */
	private TxnException exception = null;

	public XmlFileWriter(String fileName,String encoding)
			throws TxnException {
		if (encoding == null || encoding.length() == 0)
			encoding = Config.getInstance().getCharsetName();
		this.fileName = fileName;
		OutputStream out = FileUtil.openWriteFile(new File(fileName));
		try {
			wt = new OutputStreamWriter(out, encoding);
		} catch (Throwable e) {
			try {
				out.close();
			} catch (Throwable ex) {
				log.error("关闭文件错误",ex);
			}
			throw new TxnDataException("FILE04:写文件错误", "打开文件["
					+ fileName + "]时误", e);
		}
	}

	public void close() {
		try {
			wt.flush();
		} catch (Throwable e) {
			log.error("关闭文件错误",e);
		}
		// Close runs in its own try so the stream is still closed when flushing fails.
		try {
			wt.close();
		} catch (Throwable e) {
			log.error("关闭文件错误",e);
		}
	}

	public XmlWriter append(String s) {
		try{
			wt.write(s);
		}catch(Throwable e){
			exception =new TxnErrorException("FILE04:写文件错误", "写XML文件["
				+ this.fileName + "]时错误", e);
		}
		return this;
	}
	
	public XmlWriter append(char c) {
		try{
			wt.append(c);
		}catch(Throwable e){
			exception =new TxnErrorException("FILE04:写文件错误", "写XML文件["
				+ this.fileName + "]时错误", e);
		}
		return this;
	}

	public String toString() {
		return fileName;
	}

	public TxnException getException(){
		return exception;
	}
}
