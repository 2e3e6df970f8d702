package cn.rensaza.common.component.util.encoding.convert;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;

/**
 * 文件转换接口
 * 
 */

public abstract class FileConverter implements Plugin {
	protected static final LOG log = LogFactory.getLogger(FileConverter.class
			.getName());
	/**
	 * One instance per convert type, shared by all callers. A later registration with the same
	 * type replaces the earlier one.
	 */
	private static HashMap<String, FileConverter> cache = new HashMap<String, FileConverter>();

	public FileConverter() {

	}

	/**
	 * The arguments are ignored; the instance registers itself under its own getConvertType().
	 */
	public void register(String clazzName, Class<?> clazz) {
		cache.put(getConvertType(), this);
	}

	/**
	 * Synchronized so that concurrent first calls do not both run the factory registration.
	 * Returns null for an unknown type.
	 */
	public static synchronized FileConverter getInstance(String convertType) {
		if (cache.isEmpty())
			FileConverterFactory.regist();
		return cache.get(convertType);
	}

	/**
	 * 以字符为单位转换.获取源文件对应的编码
	 * 
	 * @return
	 */
	public abstract String getSrcEncoding();

	/**
	 * 以字符为单位转换.获取目标文件对应的编码
	 * 
	 * @return
	 */
	public abstract String getDestEncoding();

	/**
	 * 按照绝对文件路径进行转换，转换结果写入目标文件
	 * 
	 * @param srcFileName
	 *            源文件绝对路径
	 * @throws TxnException
	 */
	public void convert(String srcFileName, String destFileName)
			throws TxnException {
		// The path- and File-based conversions must be supplied by subclasses such as
		// LineConverter and StreamConverter.
		throw new TxnErrorException("103106:类中该方法没有实现", getClass().getName()
				+ "方法没有实现");
	}

	/**
	 * 按照绝对文件路径进行转换，转换结果写入目标文件。根据参数决定是否备份
	 * 
	 * @param srcFileName
	 *            源文件绝对路径
	 * @throws TxnException
	 */
	public void convert(String srcFileName, String destFileName,
			boolean backupFlag) throws TxnException {
		throw new TxnErrorException("103106:类中该方法没有实现", getClass().getName()
				+ "方法没有实现");
	}

	/**
	 * 转换文件
	 * 
	 * @param src
	 *            源文件
	 * @param dest
	 *            目标文件
	 * @throws TxnException
	 */
	public void convert(File src, File dest) throws TxnException {
		throw new TxnErrorException("103106:类中该方法没有实现", getClass().getName()
				+ "方法没有实现");
	}
	/**
	 * 转换文件。根据参数决定是否备份源文件
	 * @param src
	 * @param dest
	 * @param backupFlag
	 * @throws TxnException
	 */
	public void convert(File src, File dest, boolean backupFlag) throws TxnException {
		throw new TxnErrorException("103106:类中该方法没有实现", getClass().getName()
				+ "方法没有实现");
	}
	
	/**
	 * 实现输入流选择到输出文件的转换
	 * @param is 输入流
	 * @param dest 输出文件
	 * @throws TxnException
	 */
	public void convert(InputStream is, File dest) throws TxnException {
		convert(is, dest, false);
	}

	/**
	 * 实现输入流选择到输出文件的转换
	 * @param is 输入流
	 * @param dest 输出文件
	 * @param backupFlag 是否备份输出文件
	 * @throws TxnException
	 */
	public void convert(InputStream is, File dest, boolean backupFlag) throws TxnException {
		// Parent directories are created before the output stream is opened.
		createDestFile(dest);
		OutputStream os = null;

		try {
			if (backupFlag) {
				FileUtil.moveFileToBakDir(dest);
				if (dest.exists())
					throw new TxnErrorException("FILE04:写文件错误", "备份文件[" + dest.getName() + "]失败");
			}
			if (!dest.exists())
				dest.createNewFile();
			os = new FileOutputStream(dest);
			convert(is, os);
		} catch (TxnException e) {
			throw e;
		} catch (java.lang.Throwable ex) {
			throw new TxnErrorException("100201:不支持此编码类型", "从输入流编码["
					+ getSrcEncoding() + "]往文件[" + dest + "]编码["
					+ getDestEncoding() + "]转换时错误", ex);
		} finally {
			try {
				// os is still null when opening failed. The resulting exception is swallowed along
				// with any close error.
				os.close();
			} catch (java.lang.Throwable e) {
			}

		}
	}

	/**
	 * 实现输入流选择到输出流的转换
	 * @param is 输入流
	 * @param os 输出流
	 * @throws TxnException
	 */
	public void convert(InputStream is, OutputStream os) throws TxnException {
		InputStreamReader isr = null;
		BufferedReader br = null;
		OutputStreamWriter wt = null;
		try {
			// Nothing is closed here, so is and os stay owned by the caller. The writer is flushed
			// before returning.
			isr = new InputStreamReader(is, getSrcEncoding());
			br = new BufferedReader(isr);
			wt = new OutputStreamWriter(os, getDestEncoding());
			convert(br, wt);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new TxnErrorException("100201:不支持此编码类型", "流从["
					+ getSrcEncoding() + "]往[" + getDestEncoding() + "]时错误", e);
		}

	}

	/**
	 * 实现输入流in到输出流out的转换
	 * 
	 * @param in
	 *            输入流
	 * @param out
	 *            输出流
	 */
	protected void convert(BufferedReader in, OutputStreamWriter out) {
		String data;
		try {
			// Each line is written without its original terminator and followed by '\n' (10). CRLF
			// input becomes LF, and a final newline is always added.
			for (data = in.readLine(); data != null; data = in.readLine()) {
				data = convert(data);
				out.write(data);
				out.write(10);
			}

			out.flush();
		} catch (java.lang.Throwable e) {
			// Read or write errors are printed and rethrown unchecked, so the caller does not
			// return normally when only part of the data was written.
			System.out.println("拷贝文件时错误");
			e.printStackTrace();
			throw new RuntimeException("拷贝文件时错误", e);
		}
	}

	/**
	 * 转换一行数据，缺省原样返回
	 * @param data 待转换数据
	 * @return 转换后数据
	 */
	protected String convert(String data) {
		// Subclasses override this to transform one line, which arrives without its line
		// terminator.
		return data;
	}

	/**
	 * 获取文件转换的类型
	 * 
	 * @return
	 */
	public abstract String getConvertType();

	/**
	 * 创建目标文件所需要的目录级别
	 * 
	 * @param file
	 * @return
	 * @throws TxnException
	 */
	protected static File createDestFile(File file) throws TxnException {
		File fpath;
		boolean rc = true;
		fpath = file.getParentFile();
		if (fpath == null)
			return file;
		if (!fpath.exists())
			try {
				rc = fpath.mkdirs();
			} catch (java.lang.Exception e) {
				throw new TxnDataException("FILE12:创建目录时错误",
						"创建目录[" + fpath.getAbsolutePath() + "]时错误");
			}
		// mkdirs signals failure by returning false, not by throwing. rc stays true when the
		// directory already existed.
		if (!rc)
			throw new TxnDataException("FILE12:创建目录时错误",
					"创建目录[" + fpath.getAbsolutePath() + "]时错误");
		return file;
	}

}
