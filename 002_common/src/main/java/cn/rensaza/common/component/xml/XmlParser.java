package cn.rensaza.common.component.xml;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.HashDataBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * 类名：XmlParser XML解析器 功能：提供多种解析XML文件的方法
 */
public class XmlParser implements XmlFileType {
	protected static final LOG log = LogFactory.getLogger(XmlParser.class
			.getName()); // Log对象
	private DataBus dataBus = null; // XML数据的DataBus
	private String dtdFile = null; // XML解析的DTD文件
	private XmlSource driver = null; // XML的解析引擎
	/**
	 * parserFile switches this to "html" for .html, .htm and .jsp names for that parse only,
	 * and then restores the earlier value.
	 */
	private String fileType = TYPE_XML; // 文件类型:XML文件或HTML文件
	private String encoding = Config.getInstance().getCharsetName(); // 编码
	private boolean isValidate = false; // 是否进行DTD校验
	/**
	 * 5 * 1024 * 1024 = 5,242,880 bytes. It is checked for files and byte arrays but not for
	 * streams passed to parser(InputStream).
	 */
	public static final long MAX_XML_FILE_LENGTH = 5 * 1024 * 1024;

	/**
	 * 类方法：构造方法
	 */
	public XmlParser() {
		this(null);
	}

	/**
	 * 类方法：构造方法
	 * 
	 * @param dtdFile
	 *            String DTD文件名
	 */
	public XmlParser(String dtdFile) {
		setDtdFile(dtdFile);
	}

	/**
	 * 方法名:setDtdFile 设置DTD文件路径
	 * 
	 * @param dtdFile
	 *            String DTD文件名
	 */
	// 如果DtdFile为null或者""，或者找不到该文件，DTD文件路径置为null
	public void setDtdFile(String dtdFile) {
		if (dtdFile == null || dtdFile.length() == 0) {
			this.dtdFile = null;
		} else {
			// The classpath is tried first, then the file system. A classpath hit is stored as a
			// URL string.
			URL url = getClass().getResource(dtdFile);
			if (url != null) {
				this.dtdFile = url.toString();
				if (this.dtdFile.startsWith("bundleresource://"))	// 此类路径保留原文件名
					this.dtdFile = dtdFile;
			} else {
				File file = new File(dtdFile);
				if (file.exists()) {
					this.dtdFile = file.getAbsolutePath();
				} else {
					// A missing DTD only logs a warning. The static parserXmlFile helpers then
					// turn validation off instead of failing.
					this.dtdFile = null;
					log.warn("没有找到DTD文件：" + dtdFile);
				}
			}
		}
	}

	/**
	 * 方法名:getDtdFile 得到DTD文件名
	 * 
	 * @return String DTD文件名
	 */
	public String getDtdFile() {
		return dtdFile;
	}

	/**
	 * 方法名:setFileType 文件的类型
	 * 
	 * @param fileType
	 *            String 文件类型
	 */
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	/**
	 * 方法名:setEncoding 文件的编码
	 * 
	 * @param encoding
	 *            String 编码
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * 方法名:isValidate 是否被进行格式验证
	 * 
	 * @return boolean 是否被进行格式验证
	 */
	public boolean isValidate() {
		return isValidate;
	}

	/**
	 * 方法名:setValidate 是否进行格式验证
	 * 
	 * @param isValidate
	 *            boolean 是否进行格式验证
	 */
	public void setValidate(boolean isValidate) {
		this.isValidate = isValidate;
	}

	/**
	 * 方法名:getDataBus 返回解析的XML文件的数据
	 * 
	 * @return DataBus
	 */
	public DataBus getDataBus() {
		return dataBus;
	}

	/**
	 * 方法名:getXmlSource 返回XML解析引擎
	 * 
	 * @return XmlSource XML解析引擎
	 */
	public XmlSource getXmlSource() {
		return driver;
	}

	/**
	 * 方法名:parserFile 解析文件名为fileName的XML文档数据
	 * 
	 * @param fileName
	 *            String 文件名称
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public DataBus parserFile(String fileName) throws TxnException {
		// The size limit only applies when the resolved full name exists as a file. The stream
		// itself is opened from fileName through FileUtil.
		String xFileName = FileUtil.getFullName(fileName);
		File xFile = new File(xFileName);

		// 如果文件太大，拒绝读取
		if (xFile.exists()) {
			if (xFile.length() > MAX_XML_FILE_LENGTH) {
				throw new TxnDataException("105001:解析XML文档时错误",
						"解析文件[" + fileName + "]时错误，文件太大，为了系统稳定行，"
								+ "请另行处理");
			}
		}
		// 根据文件扩展名设置文件类型
		String oldType = fileType;
		if (fileName.endsWith(".html") || fileName.endsWith(".htm")
				|| fileName.endsWith(".jsp")) {
			fileType = TYPE_HTML;
		}
		InputStream is = null;
		try {
			is = FileUtil.getResourceAsStream(fileName);
			if (is == null) {
				throw new TxnDataException("FILE01:文件不存在", "文件[" + fileName
						+ "]不存在");
			}
		} catch (TxnException e) {
			fileType = oldType;
			e.addMessage("解析文件[" + fileName + "]时错误");
			throw e;
		}
		// A failure while closing throws from finally, and that replaces any exception thrown by
		// parser.
		try {
			parser(is);
		} catch (TxnException e) {
			e.addMessage("解析文件[" + fileName + "]时错误");
			throw e;
		} finally {
			fileType = oldType;
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				throw new TxnDataException("FILE10:读取文件错误", "解析文件["
						+ fileName + "]时错误:关闭文件错误", e);
			}
		}
		return dataBus;
	}

	/**
	 * 方法名:parserFile 解析URL的XML文件中的数据 该方法与普通的JAR/EAR包不兼容，尽量不要用
	 * 
	 * @param fileName
	 *            URL 文件名
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public DataBus parserFile(URL fileName) throws TxnException {
		try {
			// new File(URI) accepts only file: URIs. Other URLs, such as jar entries, throw
			// IllegalArgumentException, which is not caught here.
			URI fileUri = new URI(fileName.toString());
			File file = new File(fileUri);
			parser(file);
		} catch (URISyntaxException e) {
			throw new TxnDataException("105001:解析XML文档时错误", "没有找到文件["
					+ fileName.toString() + "]");
		} catch (TxnException e) {
			e.addMessage("解析文件[" + fileName.toString() + "]时错误");
			throw e;
		}
		return dataBus;
	}

	/**
	 * 方法名:parserUrlFile 解析类路径下文件名为fileName的XML文件的数据
	 * 
	 * @param fileName
	 *            String 文件名
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public DataBus parserUrlFile(String fileName) throws TxnException {
		// Class.getResource resolves names without a leading "/" relative to this class's package.
		URL fileUrl = getClass().getResource(fileName);
		if (fileUrl == null) {
			fileUrl = getClass().getResource("/");
			throw new TxnDataException("105001:解析XML文档时错误", "没有找到文件["
					+ (fileUrl == null ? "" : fileUrl.getFile()) + fileName + "]");
		}
		try {
			URI fileUri = new URI(fileUrl.toString());
			File file = new File(fileUri);
			parser(file);
		} catch (URISyntaxException e) {
			throw new TxnDataException("105001:解析XML文档时错误", "没有找到配置文件["
					+ fileUrl.toString() + "]");
		} catch (TxnException e) {
			e.addMessage("解析文件[" + fileName + "]时错误");
			throw e;
		}
		return dataBus;
	}

	/**
	 * 方法名:parser 解析XML数据的文档字符串
	 * 
	 * @param doc
	 *            String XML数据的文档字符串
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public DataBus parser(String doc) throws TxnException {
		// 待解析的XML文档
		if (doc != null) {
			// Leading whitespace and a BOM are skipped before the first character is looked at, and
			// the XML text is parsed without them. Text whose first other character is not '<' is
			// taken as a file name; empty text is parsed as XML and reported as such. A null doc
			// returns the DataBus left by any earlier parse.
			String text = doc.replaceFirst("^[\\uFEFF\\s]+", "");
			if (text.length() > 0 && text.charAt(0) != '<') {
				// 不是XML文本时按文件名解析
				parserFile(doc);
			} else {
				try {
					// The bytes use this.encoding, which is also handed to the driver.
					byte[] val = text.getBytes(encoding);
					parser(val);
				} catch (UnsupportedEncodingException e) {
					throw new TxnDataException("100201:不支持此编码类型", "不支持编码类型["
							+ encoding + "]", e);
				}
			}
		}
		return dataBus;
	}

	/**
	 * 方法名:parser 解析XML数据文件
	 * 
	 * @param doc
	 *            File XML数据文件
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public DataBus parser(File doc) throws TxnException {
		// 如果文件太大，拒绝读取
		if (doc.length() > MAX_XML_FILE_LENGTH) {
			throw new TxnDataException("105001:解析XML文档时错误", "解析文件["
					+ doc.getName() + "]时错误，文件太大，为了系统稳定行，"
					+ "请另行处理");
		}
		// 读取文件内容
		FileInputStream is = null;
		// A missing file reports length 0, so it passes the size check and is reported here as not
		// found.
		try {
			is = new FileInputStream(doc);
		} catch (FileNotFoundException e) {
			throw new TxnDataException("105001:解析XML文档时错误", "文件["
					+ doc.getName() + "]不存在", e);
		}
		try {
			// The result is computed before finally closes the stream.
			return parser(is);
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				throw new TxnDataException("105001:解析XML文档时错误", "关闭文件["
						+ doc.getName() + "]时误", e);
			}
		}
	}

	/**
	 * 方法名:parser 解析XML数据流
	 * 
	 * @param is
	 *            InputStream XML数据流
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public DataBus parser(InputStream is) throws TxnException {
		// This throws for a null stream, while the static parserXmlFile(InputStream, ...) returns
		// null instead.
		if (is == null) {
			throw new TxnDataException("105001:解析XML文档时错误", "输入的内容为空");
		}
		// Each parse replaces dataBus with a new one, and getDataBus returns only the latest. The
		// settings are pushed to a freshly obtained driver on every call.
		dataBus = new HashDataBus();
		driver = XmlSource.getInstnace();
		driver.setFileType(fileType);
		driver.setEncoding(encoding);
		driver.setValidate(isValidate);
		// 解析输入流
		driver.parser(dataBus, is, dtdFile);
		return dataBus;
	}

	/**
	 * 方法名:parser 解析XML字节数据文档
	 * 
	 * @param doc
	 *            byte[] XML字节数据
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public DataBus parser(byte[] doc) throws TxnException {
		// The limit counts encoded bytes, not characters.
		if (doc.length > MAX_XML_FILE_LENGTH) {
			throw new TxnDataException("105001:解析XML文档时错误",
					"XML解析时错误，内容太大，为了系统稳定行，请另行处理");
		}
		dataBus = new HashDataBus();
		driver = XmlSource.getInstnace();
		driver.setFileType(fileType);
		driver.setEncoding(encoding);
		driver.setValidate(isValidate);
		driver.parser(dataBus, doc, dtdFile);
		return dataBus;
	}

	/**
	 * 方法名:parserXmlFile 解析未进行DTD校验、文件名为fileName的XML文档数据
	 * 
	 * @param fileName
	 *            String 文件名
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public static DataBus parserXmlFile(String fileName) throws TxnException {
		// A null or empty name returns null instead of throwing.
		if (fileName != null && fileName.length() != 0) {
			XmlParser xp = new XmlParser();
			return xp.parserFile(fileName);
		}
		return null;
	}

	/**
	 * 方法名:parserXmlFile 解析未进行DTD校验、文件名为file的XML内容数据
	 * 
	 * @param file
	 *            File XML文件名
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public static DataBus parserXmlFile(File file) throws TxnException {
		XmlParser xp = new XmlParser();
		return xp.parser(file);
	}

	/**
	 * 方法名:parserXmlFile 解析未进行DTD校验、内容为is的XML内容数据
	 * 
	 * @param is
	 *            InputStream XML文件流
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public static DataBus parserXmlFile(InputStream is) throws TxnException {
		// With a null DTD, validation stays off.
		return parserXmlFile(is, null, Config.getInstance().getCharsetName());
	}

	/**
	 * 方法名:parserXmlFile 解析进行DTD校验、文件名为fileName的XML文档数据
	 * 
	 * @param fileName
	 *            String 文件名
	 * @param dtdFileName
	 *            String DTD文件名
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public static DataBus parserXmlFile(String fileName, String dtdFileName)
			throws TxnException {
		return parserXmlFile(fileName, dtdFileName, Config.getInstance()
				.getCharsetName());
	}

	/**
	 * 方法名:parserXmlFile 解析进行DTD校验、文件名为file的XML内容数据
	 * 
	 * @param file
	 *            File XML文件名
	 * @param dtdFileName
	 *            String DTD文件名
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public static DataBus parserXmlFile(File file, String dtdFileName)
			throws TxnException {
		return parserXmlFile(file, dtdFileName, Config.getInstance()
				.getCharsetName());
	}

	/**
	 * 方法名:parserXmlFile 解析进行DTD校验、内容为is的XML内容数据
	 * 
	 * @param is
	 *            InputStream XML文件流
	 * @param dtdFileName
	 *            String DTD文件名
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public static DataBus parserXmlFile(InputStream is, String dtdFileName)
			throws TxnException {
		return parserXmlFile(is, dtdFileName, Config.getInstance()
				.getCharsetName());
	}

	/**
	 * 方法名:parserXmlFile 解析进行DTD校验、文件名为fileName的XML文档数据
	 * 
	 * @param fileName
	 *            String 文件名
	 * @param dtdFileName
	 *            String DTD文件名
	 * @param encoding
	 *            String 编码
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public static DataBus parserXmlFile(String fileName, String dtdFileName,
			String encoding) throws TxnException {
		if (fileName != null && fileName.length() != 0) {
			// Validation is on only if the DTD name resolved to a resource or file.
			XmlParser xp = new XmlParser(dtdFileName);
			String dtdFile = xp.getDtdFile();
			if (dtdFile == null) {
				xp.setValidate(false);
			} else {
				xp.setValidate(true);
			}
			xp.setEncoding(encoding);
			return xp.parserFile(fileName);
		}
		return null;
	}

	/**
	 * 方法名:parserXmlFile 解析进行DTD校验、文件名为file的XML内容数据
	 * 
	 * @param file
	 *            File XML文件名
	 * @param dtdFileName
	 *            String DTD文件名
	 * @param encoding
	 *            String 编码
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public static DataBus parserXmlFile(File file, String dtdFileName,
			String encoding) throws TxnException {
		XmlParser xp = new XmlParser(dtdFileName);
		xp.setEncoding(encoding);
		String dtdFile = xp.getDtdFile();
		if (dtdFile == null) {
			xp.setValidate(false);
		} else {
			xp.setValidate(true);
		}
		return xp.parser(file);
	}

	/**
	 * 方法名:parserXmlFile 解析进行DTD校验、内容为is的XML内容数据
	 * 
	 * @param is
	 *            InputStream XML文件流
	 * @param dtdFileName
	 *            String DTD文件名
	 * @param encoding
	 *            String 编码
	 * @return DataBus XML数据的DataBus
	 * @throws TxnException
	 *             异常对象
	 */
	public static DataBus parserXmlFile(InputStream is, String dtdFileName,
			String encoding) throws TxnException {
		// A null stream returns null rather than the exception parser(InputStream) would throw.
		if (is == null) {
			return null;
		}
		XmlParser xp = new XmlParser(dtdFileName);
		String dtdFile = xp.getDtdFile();
		if (dtdFile == null) {
			xp.setValidate(false);
		} else {
			xp.setValidate(true);
		}
		xp.setEncoding(encoding);
		return xp.parser(is);
	}
}
