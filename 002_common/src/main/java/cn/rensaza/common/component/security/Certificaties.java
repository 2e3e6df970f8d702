package cn.rensaza.common.component.security;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;

/**
 * 证书管理的顶层类.
 *
 */
public abstract class Certificaties implements Plugin {

	protected static LOG log = LogFactory.getLogger(Certificaties.class.getName());

	/**
	 * Each call returns a new instance of the registered implementation. It throws 103102 when
	 * none was registered through plugin.xml or register.
	 */
	public static Certificaties getInstance() throws TxnException {
		return PluginCollection.getObject(Certificaties.class);
	}

	/**
	 * The key is always Certificaties' class name, whatever name is passed, so getInstance finds
	 * the implementation; a later registration replaces an earlier one.
	 */
	public void register(String name, Class<?> clazz) {
		PluginCollection.getInstance().register(Certificaties.class.getName(), clazz);
	}
	
	/**
	 * 创建密钥对.
	 * <p>
	 * 密钥设置:
	 * <br>有别名、口令、路径、证书信息
	 * 
	 * @param name 证书的名字
	 * @param password 证书的口令
	 * @param path 证书的存储路径
	 * @param domain 证书包含的信息
	 * @throws TxnException 创建证书时错误
	 */
	public abstract void create(String name, String password, String path,
			CertDomainName domain) throws TxnException;

	/**
	 * 创建密钥对.
	 * <p>
	 * 密钥设置:
	 * <br>有别名、口令、路径、证书信息
	 * 
	 * @param name 密钥库的名称
	 * @param password 密钥库的口令
	 * @param path 密钥库的存储路径
	 * @param algorithm 签名使用的算法
	 * @param domain 证书包含的信息
	 * @throws TxnException 创建证书时错误
	 */
	public abstract void create(String name, String password, String path, 
		String algorithm, CertDomainName domain) throws TxnException;

	/**
	 * 删除密钥.
	 * <p>
	 * 密钥设置:<br>
	 * 有别名、口令、路径
	 * 
	 * @param name 证书的名字
	 * @param password 证书的口令
	 * @param path 证书的存储路径
	 * @throws TxnException 删除证书时错误
	 */
	public abstract void delete(String name, String password, String path)
		throws TxnException;

	/**
	 * 修改密钥的口令.
	 * 
	 * @param name 密钥库的名称
	 * @param path 密钥库的路径
	 * @param oldPassword 旧的口令
	 * @param newPassword 新的口令
	 * @throws TxnException 修改密码错误
	 */
	public abstract void changePassword(String name, String path,
			String oldPassword, String newPassword) throws TxnException;

	/**
	 * 获得密钥库中所有的证书信息列表.
	 * 
	 * @param name 密钥库的名称
	 * @param password 密钥库的口令
	 * @return 证书信息列表
	 * @throws TxnException 获得证书时错误
	 */
	public abstract CertDomainName[] loadCertificaties(String name, String password)
		throws TxnException;

	/**
	 * 获得默认证书.
	 * 
	 * @param name 密钥库的名称
	 * @param password 密钥库的口令
	 * @return 证书的信息
	 * @throws TxnException 获得证书时错误
	 */
	public abstract CertDomainName loadDomainName(String name, String password)
		throws TxnException;

}
