/*
 * Computes MD5 digests of GBK-encoded text or of a file's bytes and renders them with
 * StringUtil.byte2hex. Each call gets its own MessageDigest from getDigest, so no digest state is
 * shared between threads. Missing MD5 or GBK support becomes IllegalStateException.
 */
package cn.rensaza.common.component.security;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.StringUtil;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要.
 * <p>摘要结果用32位大写16进制字符表示
 */
public class MD5 {

	protected static LOG log = LogFactory.getLogger(MD5.class.getName());

	/**
	 * 取字符串(GBK编码)的MD5摘要，用于口令的加密.
	 * 
	 * @param text 字符串
	 * @return 32位大写16进制字符的摘要
	 */
	public static String getMessageDigest(String text) {
		try {
			// text must not be null; the digest is taken over its GBK bytes, so the result does
			// not depend on the platform's default encoding.
			return StringUtil.byte2hex(getDigest().digest(text.getBytes("GBK")));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 取文件内容的MD5摘要.
	 * 
	 * @param fileName 文件名称
	 * @return 32位大写16进制字符的摘要，文件不能读取时返回null
	 */
	public static String getMD5Code(String fileName) {
		InputStream is = null;
		try {
			is = FileUtil.getResourceAsStream(fileName);
			MessageDigest md = getDigest();
			byte[] buf = new byte[8192];
			int n;
			// The file is hashed in 8 KB chunks, so a large file is never loaded whole.
			while ((n = is.read(buf)) >= 0) {
				md.update(buf, 0, n);
			}
			return StringUtil.byte2hex(md.digest());
		} catch (Exception e) {
			// Any failure, including a missing file reported by getResourceAsStream, is logged as
			// a warning and turned into a null result.
			log.warn("读取文件[" + fileName + "]的MD5码时错误", e);
			return null;
		} finally {
			FileUtil.closeInputStream(is);
		}
	}

	private static MessageDigest getDigest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
