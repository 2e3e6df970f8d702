/*
 * Holds the JNDI settings used to obtain a JTA UserTransaction, loaded once into an eagerly
 * created singleton when Config.isSupportJAT() is true. lookup builds an InitialContext from the
 * naming factory, provider URL and credentials on its first call and caches it. Each call then
 * looks up the server-specific JNDI name. When JTA support is off, the fields stay null and lookup
 * returns null.
 */
package cn.rensaza.common.container.transaction;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.transaction.UserTransaction;

/**
 * JTA处理类
 */
public class JtaFactory {
	protected static LOG log = LogFactory.getLogger(JtaFactory.class
			.getName());

	private String jtaProvider = null;

	private String jtaUsername = null;

	private String jtaPassword = null;

	private String namingFactory = null;

	private String jndiName = null;

	private Context jtaContext = null;

	private static JtaFactory instance = new JtaFactory();

	public static JtaFactory getInstance() {
		return instance;
	}
	
	private JtaFactory() {
		if(!Config.isSupportJAT())
			return;
		
		Config config = Config.getInstance();
		jtaProvider = config.getJtaProvider();
		jtaUsername = config.getJtaUsername();
		jtaPassword = config.getJtaPassword();
		namingFactory = Config.getNamingFactory();

		// The JNDI name depends on the application server type; for any other server it stays null
		// unless setJndiName is called.
		if(TxnConstants.APP_SERVER_TYPE==TxnConstants.BEA_WEBLOGIC)
			jndiName="javax.transaction.UserTransaction";
		else if(TxnConstants.APP_SERVER_TYPE==TxnConstants.IBM_WEBSPEHRE)
			jndiName="java:comp/UserTransaction";
		else if(TxnConstants.APP_SERVER_TYPE==TxnConstants.TONGLINK_WEB)
			jndiName="UserTransaction";
	}

	public String getJtaProvider() {
		return jtaProvider;
	}

	public void setJtaProvider(String jtaProvider) {
		this.jtaProvider = jtaProvider;
	}

	public String getJtaUsername() {
		return jtaUsername;
	}

	public void setJtaUsername(String jtaUsername) {
		this.jtaUsername = jtaUsername;
	}

	public String getJtaPassword() {
		return jtaPassword;
	}

	public void setJtaPassword(String jtaPassword) {
		this.jtaPassword = jtaPassword;
	}

	public String getNamingFactory() {
		return namingFactory;
	}

	public void setNamingFactory(String namingFactory) {
		this.namingFactory = namingFactory;
	}
	
	public String getJndiName() {
		return jndiName;
	}
	
	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public UserTransaction lookup() throws TxnException {
		if(!Config.isSupportJAT())
			return null;
		
		// The context is built only on the first lookup and then reused, so provider, username,
		// password or naming-factory setters called afterwards have no effect; jndiName changes do
		// apply to later lookups.
		if (jtaContext == null) {
			try {
				Properties jtaProperties = new Properties();
				jtaProperties.put(Context.INITIAL_CONTEXT_FACTORY,
						namingFactory);
				if (jtaProvider != null && jtaProvider.length() != 0)
					jtaProperties.put(Context.PROVIDER_URL, jtaProvider);

				if (jtaUsername != null && jtaUsername.length() != 0) {
					// Credentials are sent only with a non-empty username; a null password is
					// replaced by an empty string and stored back in the field.
					if (jtaPassword == null)
						jtaPassword = "";
					jtaProperties.put(Context.SECURITY_PRINCIPAL, jtaUsername);
					jtaProperties.put(Context.SECURITY_CREDENTIALS, jtaPassword);
				}

				jtaContext = new InitialContext(jtaProperties);
			} catch (Exception e) {
				throw new TxnErrorException("102111:生成JTA的上下文时错误", "生成JTA["
						+ jndiName + "]的上下文信息时错误", e);
			}
		}
		
		try {
			// The JNDI lookup runs again on every call; failures in context creation and in lookup
			// are wrapped as TxnErrorException with codes 102111 and 102112.
			return (UserTransaction) jtaContext.lookup(jndiName);
		} catch (Exception e) {
			throw new TxnErrorException("102112:取JTA事务时错误", "取JTA["
					+ jndiName + "]事务时错误", e);
		}
	}
}
