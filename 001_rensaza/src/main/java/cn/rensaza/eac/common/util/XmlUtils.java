package cn.rensaza.eac.common.util;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.web.tag.frame.formtemplate.util.StringUtils;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * @目    的：xml文件解析工具类
 * @功能概要：根据编码格式读取XML
 */
public class XmlUtils {
	protected static final LOG log = LogFactory.getLogger(XmlUtils.class
			.getName());

	/**
	 * 解析XML文件
	 * 
	 * @param xmlPath
	 * @param charSet
	 * @return
	 * @throws TxnException
	 */
	public static DataBus parserXmlFile(String xmlPath, String charSet)
			throws TxnException {
		DataBus bus = null;

		File file = new File(xmlPath);
		bus = parserXmlFile(file, charSet);
		return bus;
	}

	/**
	 * 解析XML文件
	 * @param xmlPath
	 * @return
	 * @throws TxnException
	 */
	public static DataBus parserXmlFile(String xmlPath) throws TxnException {
		DataBus bus = null;

		bus = parserXmlFile(xmlPath, null);
		return bus;
	}
	
	/**
	 * 解析XML文件
	 * @param xmlStr
	 * @return
	 * @throws TxnException
	 */
	public static DataBus parserXmlString(String xmlStr) throws TxnException {
		DataBus bus = null;
		InputStream in = null;
		try {
			in = new ByteArrayInputStream(xmlStr.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		bus = parserXmlFile(in);
		return bus;
	}

	/**
	 * 解析XML文件
	 * 
	 * @param xmlFile
	 * @param charSet
	 * @return
	 * @throws TxnException
	 */
	public static DataBus parserXmlFile(File xmlFile, String charSet)
			throws TxnException {
		DataBus bus = null;
		// 默认按照utf-8编码读取
		try {
			// Tries "UTF-8" first. A TxnException or a null result falls through to a "GBK"
			// attempt, and only a failure of that second attempt is propagated.
			bus = XmlParser.parserXmlFile(xmlFile, charSet, "UTF-8");
		} catch (TxnException e1) {
			bus = null;
		}

		if (bus == null) {
			// 按照GBK编码读取
			try {
				bus = XmlParser.parserXmlFile(xmlFile, charSet, "GBK");
			} catch (TxnException e1) {
				bus = null;
				throw e1;
			}
		}
		// Reached when the GBK attempt returns null without throwing.
		if (bus == null) {
			throw new TxnErrorException("解析XML文件出错", "解析XML文件出错");
		}
		return bus;
	}

	/**
	 * 解析XML文件
	 * @param xmlFile
	 * @return
	 * @throws TxnException
	 */
	public static DataBus parserXmlFile(File xmlFile) throws TxnException {
		DataBus bus = null;
		bus = parserXmlFile(xmlFile, null);
		return bus;
	}
	
	/**
	 * 解析XML文件
	 * @param in
	 * @return
	 * @throws TxnException
	 */
	public static DataBus parserXmlFile(InputStream in) throws TxnException {
		DataBus bus = null;
		bus = parserXmlFile(in, null);
		return bus;
	}
	
	/**
	 * 解析XML文件
	 * @param in
	 * @param charSet
	 * @return
	 * @throws TxnException
	 */
	public static DataBus parserXmlFile(InputStream in, String charSet)
			throws TxnException {
		DataBus bus = null;
		byte[] data = null;
		// 默认按照utf-8编码读取
		try {
			data = FileUtil.readFile(in);
			bus = XmlParser.parserXmlFile(new ByteArrayInputStream(data), charSet, "UTF-8");
		} catch (TxnException e1) {
			if (data == null) {
				throw new TxnErrorException("解析XML文件出错", e1.getMessage(), e1);
			}
			bus = null;
		}finally{
			// The stream is closed after the first attempt whether it succeeds or not. A null
			// stream ends in NullPointerException from close.
			try {
				in.close();
			} catch (IOException e2) {
			}
		}

		if (bus == null) {
			// 按照GBK编码读取
			try {
				bus = XmlParser.parserXmlFile(new ByteArrayInputStream(data), charSet, "GBK");
			} catch (TxnException e1) {
				bus = null;
				throw e1;
			}finally{
				try {
					in.close();
				} catch (IOException e2) {
				}
			}
		}
		if (bus == null) {
			throw new TxnErrorException("解析XML文件出错", "解析XML文件出错");
		}
		return bus;
	}
	/**
	 * 解析XML文件
	 * @param xmlPath
	 * @return
	 * @throws TxnException
	 */
	public static DataBus parserXml1File(String xmlPath,String charSet) throws TxnException {
		DataBus bus = null;
		File xmlFile = new File(xmlPath);
		// 默认按照gb2312编码读取
		try {
			// Tries gb2312, then UTF-8, then GBK. The first non-null result wins, and only the GBK
			// exception reaches the caller.
			bus = XmlParser.parserXmlFile(xmlFile,charSet, "gb2312");
		} catch (TxnException e1) {
			bus = null;
		}
		if(bus==null){
		// 按照UTF-8编码读取
			try {
				bus = XmlParser.parserXmlFile(xmlFile,charSet, "UTF-8");
			} catch (TxnException e1) {
				bus = null;
			}
		}
		if (bus == null) {
			// 按照GBK编码读取
			try {
				bus = XmlParser.parserXmlFile(xmlFile,charSet, "GBK");
			} catch (TxnException e1) {
				bus = null;
				throw e1;
			}
		} 
		if (bus == null) {
			throw new TxnErrorException("解析XML文件出错", "解析XML文件出错");
		}
		return bus;
	}

	/**
	 * 写XML文件
	 * 
	 * @param bus
	 * @param xmlPath
	 * @throws TxnException
	 */
	public static void writeXmlFile(DataBus bus, String xmlPath)
			throws TxnException {
		writeXmlFile(bus, xmlPath, null);
	}

	/**
	 * 写XML文件
	 * 
	 * @param bus
	 * @param xmlPath
	 * @param charSet
	 * @throws TxnException
	 */
	public static void writeXmlFile(DataBus bus, String xmlPath, String charSet)
			throws TxnException {
		File xmlFile = new File(xmlPath);
		writeXmlFile(bus, xmlFile, charSet);
	}

	/**
	 * 写XML文件
	 * 
	 * @param bus
	 * @param xmlFile
	 * @throws TxnException
	 */
	public static void writeXmlFile(DataBus bus, File xmlFile)
			throws TxnException {
		writeXmlFile(bus, xmlFile, null);
	}

	/**
	 * 写XML文件
	 * 
	 * @param bus
	 * @param xmlFile
	 * @param charSet
	 * @throws TxnException
	 */
	public static void writeXmlFile(DataBus bus, File xmlFile, String charSet)
			throws TxnException {
		try {
			// A missing file is created; an existing unwritable file is skipped without an error.
			if (!xmlFile.exists() || xmlFile.canWrite()) {
				OutputStream out = new FileOutputStream(xmlFile);
				// The stream passes to the writer method, which closes it.
				writeXmlFile(bus, out, charSet);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new TxnErrorException("写xml文件错误", e.getMessage(), e);
		} 
	}

	/**
	 * 写XML文件
	 * 
	 * @param bus
	 * @param out
	 * @throws TxnException
	 */
	public static void writeXmlFile(DataBus bus, OutputStream out)
			throws TxnException {
		writeXmlFile(bus, out, null);
	}
	
	/**
	 * 写XML文件
	 * 
	 * @param bus
	 * @param out
	 * @param charSet
	 * @throws TxnException
	 */
	public static void writeXmlFile(DataBus bus, OutputStream out, String charSet)
			throws TxnException {
		Writer write = null;
		try {
			// Overloads without a charset pass null here and depend on this fallback to UTF-8.
			if (StringUtils.isEmpty(charSet)) {
				charSet = "UTF-8";
			}
			write = new BufferedWriter(new OutputStreamWriter(out, charSet));
			// &#92; is the XML character reference for a backslash; it is written out as a literal
			// backslash instead.
			write.write(bus.toString().replace("&#92;", "\\"));
			out.flush();
			write.flush();
		} catch (IOException e) {
			e.printStackTrace();
			throw new TxnErrorException("写xml文件错误", e.getMessage(), e);
		} finally {
			try {
				// The caller's stream is always closed here, so it cannot be reused after this
				// call.
				out.close();
				if (write != null) {
					write.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw new TxnErrorException("写xml文件错误", e.getMessage(), e);
			}
		}
	}
}
