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
 * 密钥管理.
 * <p>密钥包含公有密钥，以及密钥签名的算法
 *
 */
public abstract class RSAPublicKey implements Plugin {

	protected static LOG log = LogFactory.getLogger(RSAPublicKey.class.getName());
	//数据加密的密钥文件名称
	protected String fileName = null;
	//密钥的别名
	protected String aliasName = null;
	
	/**
	 * 获得证书的别名.
	 * @return 别名
	 */
	public String getAliasName() {
		return aliasName;
	}
	/**
	 * 设置证书的别名.
	 * @param aliasName 别名
	 */
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
	/**
	 * 证书的文件名.
	 * @return 证书文件名称.
	 */
	public String getFileName() { return fileName; }
	/**
	 * 设置文件名称.
	 * @param fileName 文件名称
	 */
	public void setFileName(String fileName) { this.fileName = fileName; }

	/**
	 * 创建证书对象.
	 * @param keyFileName 公钥文件名称
	 * @return 密钥对象
	 * @throws TxnException 创建对象失败
	 */
	public static RSAPublicKey getInstance(String keyFileName)
		throws TxnException {
		// A new key object is made per call and initialised from the named resource before return;
		// if init throws, no key is returned.
		RSAPublicKey key = PluginCollection.getObject(RSAPublicKey.class);
		key.init(keyFileName);
		return key;
	}

	/**
	 * 创建证书对象.
	 * @param keyFileName 公钥文件名称
	 * @param is 公钥的读输入流
	 * @return 密钥对象
	 * @throws TxnException 创建对象失败
	 */
	public static RSAPublicKey getInstance(String keyFileName, InputStream is)
		throws TxnException {
		// The caller owns the stream; this overload never closes it.
		RSAPublicKey key = PluginCollection.getObject(RSAPublicKey.class);
		key.init(keyFileName, is);
		return key;
	}

	/**
	 * 创建证书对象.
	 * @param keyFileName 公钥文件名称
	 * @param keyAliasName 密钥的别名
	 * @param password 密钥的密码
	 * @return 密钥对象
	 * @throws TxnException 创建对象失败
	 */
	public static RSAPublicKey getInstance(String keyFileName, String keyAliasName, String password)
			throws TxnException {
		RSAPublicKey key = PluginCollection.getObject(RSAPublicKey.class);
		key.init(keyFileName, keyAliasName, password);
		return key;
	}

	/**
	 * 创建证书对象.
	 * @param keyFileName 公钥文件名称
	 * @param is 密钥文件的读输入流
	 * @param keyAliasName 密钥的别名
	 * @param password 密钥的密码
	 * @return 密钥对象
	 * @throws TxnException 创建对象失败
	 */
	public static RSAPublicKey getInstance(String keyFileName, InputStream is, String keyAliasName, String password)
			throws TxnException {
		// The caller owns the stream; this overload never closes it.
		RSAPublicKey key = PluginCollection.getObject(RSAPublicKey.class);
		key.init(keyFileName, is, keyAliasName, password);
		return key;
	}

	public void register(String name, Class<?> clazz) {
		// The key is always RSAPublicKey's class name, whatever name is passed, so every
		// getInstance overload finds this implementation.
		PluginCollection.getInstance().register(RSAPublicKey.class.getName(), clazz);
	}

	/**
	 * 初始化密钥对象.
	 * @param keyFileName 证书的文件名称
	 * @throws TxnException 创建对象失败
	 */
	public void init(String keyFileName) throws TxnException {
		// The stream is closed in finally even when init fails, so the two-argument init must
		// finish reading before it returns.
		InputStream is = FileUtil.getResourceAsStream(keyFileName);
		try {
			init(keyFileName, is);
		}
		finally {
			FileUtil.closeInputStream(is);
		}
	}

	public abstract void init(String keyFileName, InputStream is) throws TxnException;
	
	/**
	 * 初始化密钥对象.
	 * @param keyFileName 证书文件名称
	 * @param keyAliasName 密钥的别名
	 * @param password 密钥的密码
	 * @throws TxnException 创建对象失败
	 */
	protected void init(String keyFileName, String keyAliasName, String password) throws TxnException {
		// The same rule applies for the alias and password form: the stream opened here is closed
		// after init, whatever its outcome.
		InputStream is = FileUtil.getResourceAsStream(keyFileName);
		try {
			init(keyFileName, is, keyAliasName, password);
		}
		finally {
			FileUtil.closeInputStream(is);
		}
	}

	protected abstract void init(String keyFileName, InputStream is, String keyAliasName, String password)
			throws TxnException;

	//----------密钥算法的相关操作----------------
	/**
	 * 用公钥对字节链(16进制字符表示)加密.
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
	 * 用公钥解密字节链(16进制字符表示).
	 * 
	 * @param data
	 *            解密信息的16进制字符表示
	 * @return 解密后的字符
	 * @throws TxnException 解密信息失败
	 */
	public String decodeHex(String data) throws TxnException {
		byte[] b = StringUtil.hex2byte(data);
		byte[] codeData = this.decode(b);
		// The bytes become text in GBK, the same charset that encodeHex uses.
		return new String(codeData, Charset.forName("GBK"));
	}
	/**
	 * 对摘要检验.
	 * @param text 文本的字符串
	 * @param signature 字符串的摘要信息(16进制字符表示)
	 * @return 相同返回true
	 * @throws TxnException 检验摘要失败
	 */
	public boolean verifyDigestString(String text, String signature) throws TxnException {
		// The signature arrives as hex, as produced by RSAPrivateKey.getDigestString, and is
		// turned back into bytes. The text itself goes to verifyDigest unchanged.
		byte[] data = StringUtil.hex2byte(signature);
		return verifyDigest(text, data);
	}
	
	/**
	 * 对摘要检验.
	 * @param text 文本的字符串
	 * @param signature 字符串的摘要信息
	 * @return 相同返回true
	 * @throws TxnException 检验摘要失败
	 */
	public abstract boolean verifyDigest(String text, byte[] signature) throws TxnException;

	/**
	 * 用公钥对字节链加密.
	 * 
	 * @param data 加密的信息
	 * @return 加密信息.
	 * @throws TxnException 加密信息失败
	 */
	public abstract byte[] encode(byte[] data) throws TxnException;
		
	/**
	 * 用公钥解密字节链.
	 * 
	 * @param data 解密的信息
	 * @return 解密后的字符
	 * @throws TxnException 解密信息失败
	 */
	public abstract byte[] decode(byte[] data) throws TxnException;

}
