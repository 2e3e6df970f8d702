package cn.rensaza.common.component.security;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.StringUtil;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * 文件密钥.
 * <p>密钥包含私有密钥，以及密钥签名的算法
 * 
 */
public abstract class RSAPrivateKey implements Plugin {

	protected static LOG log = LogFactory
			.getLogger(RSAPrivateKey.class.getName());

	// 数据加密的密钥文件名称
	protected String fileName = null;
	// 密钥的别名
	protected String aliasName = null;

	/**
	 * 获得证书的别名.
	 * 
	 * @return 别名
	 */
	public String getAliasName() {
		return aliasName;
	}

	/**
	 * 设置证书的别名.
	 * 
	 * @param aliasName
	 *            别名
	 */
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	/**
	 * 证书的文件名.
	 * 
	 * @return 证书文件名称.
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * 设置文件名称.
	 * 
	 * @param fileName
	 *            文件名称
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * 创建证书对象.
	 * 
	 * @param keyFileName
	 *            密钥文件名称
	 * @param keyAliasName 
	 *           密钥的别名
	 * @param password 密钥的密码
	 * @return 签名对象
	 * @throws TxnException 创建对象失败
	 */
	public static RSAPrivateKey getInstance(String keyFileName, String keyAliasName, String password)
			throws TxnException {
		// A new key object is made per call and initialised before return. If init throws, the
		// caller gets the exception and no key.
		RSAPrivateKey key = PluginCollection.getObject(RSAPrivateKey.class);
		key.init(keyFileName, keyAliasName, password);
		return key;
	}

	/**
	 * 创建证书对象.
	 * 
	 * @param keyFileName
	 *            密钥文件名称
	 * @param is 密钥文件的读输入流
	 * @param keyAliasName 
	 *           密钥的别名
	 * @param password 密钥的密码
	 * @return 签名对象
	 * @throws TxnException 创建对象失败
	 */
	public static RSAPrivateKey getInstance(String keyFileName, InputStream is, String keyAliasName, String password)
			throws TxnException {
		// The caller owns the stream; this overload never closes it.
		RSAPrivateKey key = PluginCollection.getObject(RSAPrivateKey.class);
		key.init(keyFileName, is, keyAliasName, password);
		return key;
	}
	
	public void register(String name, Class<?> clazz) {
		// The key is always RSAPrivateKey's class name, whatever name is passed, which is what
		// getInstance looks up.
		PluginCollection.getInstance().register(RSAPrivateKey.class.getName(), clazz);
	}
	
	/**
	 * 初始化.
	 * 
	 * @param keyFileName
	 *            密钥文件名称
	 * @param keyAliasName
	 *            密钥的别名
	 * @param keyPassword
	 *            密钥的密码
	 * @throws TxnException 初始化签名失败
	 */
	protected void init(String keyFileName, String keyAliasName, String keyPassword) throws TxnException {
		// The stream is closed in finally even when init fails, so the subclass init must read
		// everything it needs before it returns.
		InputStream is = FileUtil.getResourceAsStream(keyFileName);
		try {
			init(keyFileName, is, keyAliasName, keyPassword);
		}
		finally {
			FileUtil.closeInputStream(is);
		}
	}

	/**
	 * 初始化密钥信息.
	 * 
	 * @param keyFileName 密钥的文件名称
	 * @param is
	 *            密钥文件流
	 * @param keyAliasName
	 *            密钥的别名
	 * @param keyPassword
	 *            密钥的密码
	 * @throws TxnException 初始化密钥失败
	 */
	protected abstract void init(String keyFileName, InputStream is, String keyAliasName,
			String keyPassword) throws TxnException;
	
	
	//----------密钥算法的相关操作----------------
	/**
	 * 用私钥对字节链(16进制字符表示)加密.
	 * 
	 * @param data
	 *            加密的信息
	 * @return 加密信息的16进制字符表示.
	 * @throws TxnException 加密信息失败
	 */
	public String encodeHex(String data) throws TxnException {
		byte[] encodeData = null;
		try {
			// The text is turned into GBK bytes before encryption. Any Throwable here, including a
			// TxnException from the subclass encode, is rethrown as 100201.
			encodeData = this.encode(data.getBytes("GBK"));
		}
		catch (Throwable e) {
			throw new TxnDataException("100201:不支持此编码类型", "不支持编码集[" + "GBK" + "]", e);
		}
		return StringUtil.byte2hex(encodeData);
	}
	/**
	 * 用私有密钥解密字节链(16进制字符表示).
	 * 
	 * @param data
	 *            解密信息的16进制字符表示
	 * @return 解密后的字符
	 * @throws TxnException 解密信息失败
	 */
	public String decodeHex(String data) throws TxnException {
		byte[] b = StringUtil.hex2byte(data);
		byte[] codeData = this.decode(b);
		// The bytes become text in GBK, the same charset encodeHex uses, so a round trip through
		// encodeHex gives back the original text.
		return new String(codeData, Charset.forName("GBK"));
	}
	/**
	 * 对字符串的摘要.
	 * 
	 * @param text 要摘要的字符串
	 * @return 用十六进制字符串表示摘要
	 * @throws TxnException 摘要失败
	 */
	public String getDigestString(String text) throws TxnException {
		// Only the hex form is added here; how the digest is made is left to getDigest.
		byte[] data = this.getDigest(text);
		return StringUtil.byte2hex(data);
	}
	
	/**
	 * 对字符串的摘要.
	 * 
	 * @param text 摘要的字符串
	 * @return 字符串摘要信息
	 * @throws TxnException 摘要失败
	 */
	public abstract byte[] getDigest(String text) throws TxnException;
	
	/**
	 * 用私钥对字节链加密.
	 * 
	 * @param data 加密的信息
	 * @return 加密信息.
	 * @throws TxnException 加密信息失败
	 */
	public abstract byte[] encode(byte[] data) throws TxnException;
	/**
	 * 用私有密钥解密字节链.
	 * 
	 * @param data 解密的信息
	 * @return 解密后的字符
	 * @throws TxnException 解密信息失败
	 */
	public abstract byte[] decode(byte[] data) throws TxnException;

}
