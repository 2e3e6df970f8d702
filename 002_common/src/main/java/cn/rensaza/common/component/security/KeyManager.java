/*
 * Singleton holding this server's RSA private key; getLocalKey returns the field as held, null
 * when no key is set.
 */
package cn.rensaza.common.component.security;

/**
 * 密钥管理.
 * <p>保存本服务器的私有密钥
 */
public class KeyManager {

	private static final KeyManager instance = new KeyManager();

	// 本服务器的私有密钥，没有安装密钥时为null
	private RSAPrivateKey localKey = null;

	private KeyManager() {
	}

	public static KeyManager getInstance() {
		return instance;
	}

	/**
	 * 取本服务器的私有密钥.
	 * 
	 * @return 私有密钥，没有安装密钥时返回null
	 */
	public RSAPrivateKey getLocalKey() {
		return localKey;
	}
}
