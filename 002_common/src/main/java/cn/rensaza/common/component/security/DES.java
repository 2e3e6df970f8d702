/*
 * Decrypts byte arrays with the JCE DES cipher, using a key built from caller-supplied bytes or
 * from a key file. The shared instance from getInstance holds no key, so decode on it always
 * throws; decryption needs an instance built with a key. When a seed is given, its UTF-8 bytes
 * seed the SecureRandom passed to the cipher. JCE failures are wrapped in TxnDataException.
 */
package cn.rensaza.common.component.security;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.FileUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密.
 * <p>密钥为8个字节以上的数据(使用前8个字节)，种子用于初始化加密的随机数
 */
public class DES {

	// 共享的对象，没有设置密钥
	private static final DES instance = new DES();

	// 密钥
	private SecretKey key = null;

	// 随机数种子
	private String seed = null;

	private DES() {
	}

	/**
	 * 用密钥文件中的数据作为密钥.
	 * 
	 * @param file 密钥文件
	 * @param seed 随机数种子
	 * @throws TxnException 读取文件错误或密钥错误
	 */
	public DES(File file, String seed) throws TxnException {
		// A read failure surfaces as the TxnException from FileUtil.readFile, before any key is
		// built.
		this(FileUtil.readFile(file), seed);
	}

	/**
	 * @param key 密钥数据
	 * @param seed 随机数种子
	 * @throws TxnException 密钥错误
	 */
	public DES(byte[] key, String seed) throws TxnException {
		try {
			// DESKeySpec takes the first 8 bytes and throws InvalidKeyException for shorter input;
			// that error and any factory failure are GeneralSecurityException and become
			// TxnDataException.
			this.key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key));
		} catch (GeneralSecurityException e) {
			throw new TxnDataException("100403:数据内容格式错误", "DES密钥错误", e);
		}
		this.seed = seed;
	}

	/**
	 * 取共享的DES对象.
	 */
	public static DES getInstance() {
		return instance;
	}

	/**
	 * 解密数据.
	 * 
	 * @param data 加密的数据
	 * @return 解密后的数据
	 * @throws TxnException 没有密钥或解密失败
	 */
	public byte[] decode(byte[] data) throws TxnException {
		if (key == null) {
			throw new TxnErrorException("100403:数据内容格式错误", "没有设置DES密钥，不能解密");
		}
		try {
			// A new Cipher is made on every call, so concurrent calls on one DES object share no
			// cipher state.
			Cipher cipher = Cipher.getInstance("DES");
			// With no seed the cipher is initialized with its default source of randomness.
			if (seed == null) {
				cipher.init(Cipher.DECRYPT_MODE, key);
			} else {
				cipher.init(Cipher.DECRYPT_MODE, key, new SecureRandom(seed.getBytes("UTF-8")));
			}
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new TxnDataException("100403:数据内容格式错误", "DES解密数据时错误", e);
		} catch (UnsupportedEncodingException e) {
			throw new TxnDataException("100201:不支持此编码类型", "不支持编码集[UTF-8]", e);
		}
	}
}
