package cn.rensaza.common.container.struts;

import cn.rensaza.common.context.DataBus;

import java.io.Serializable;

/**
 * One container entry. The setters normalise missing or unknown values, so the getters never
 * return null for name, type or clazz.
 */
public class TxnContainer  implements Serializable {
	private static final long serialVersionUID = 200611110101001003L;
	public static final String POJO_CONTAINER="javabean";           /** pojo组件 **/
	public static final String LOCAL_EJB_CONTAINER="local-ejb";     /** 本地EJB **/
	public static final String REMOTE_EJB_CONTAINER="remote-ejb";   /** 远程EJB **/
	public static final String JMS_CONTAINER="jms";                 /** JMS消息 **/
	public static final String WEBSERVICE_CONTAINER="webservice";   /** webservice **/
	public static final String WEB_CONTAINER="servlet";				/** servlet **/
	
	private static final String DEFAULT_PROXY_CLASS="cn.rensaza.common.txn.service.TxnBroker";
	
	private String name=null;                            /** 名称 **/
	private String type=null;                            /** 类型 **/
	private String clazz=null;                           /** 类名称 **/
	private String appClazz=null;                           /** 类名称 **/
	private String url=null;                             /** 网络地址 **/
	private String username=null;                        /** 用户名 **/
	private String password=null;                        /** 密码 **/

	/**
	 * Values go through the setters so the defaults apply. appClazz has no key of its own and is
	 * always derived from clazz.
	 */
	public TxnContainer(DataBus data) {
	    setName(data.getValue("name"));
	    setType(data.getValue("type"));
	    setClazz(data.getValue("clazz"));
	    setUrl(data.getValue("url"));
	    setUsername(data.getValue("username"));
	    setPassword(data.getValue("password"));
	}
	
	/**
	 * appClazz is not written out because setClazz rebuilds it when the data is read back.
	 */
	public DataBus getContainer() {
	    DataBus data = new DataBus();
	    data.setValue("name", name);
	    data.setValue("type", type);
	    data.setValue("clazz", clazz);
	    data.setValue("url", url);
	    data.setValue("username", username);
	    data.setValue("password", password);
	    return data;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		// An empty name becomes "default", which TxnContainers treats as the default container.
		if (name==null||name.length()==0)
			name="default";
		this.name = name;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		if (type==null||type.length()==0)
			type=POJO_CONTAINER;
		else {
			// The match is case-sensitive. Any other value, e.g. "JMS", falls back to "javabean".
			if (type.compareTo(LOCAL_EJB_CONTAINER)!=0&&
			    type.compareTo(REMOTE_EJB_CONTAINER)!=0&&
			    type.compareTo(JMS_CONTAINER)!=0&&
			    type.compareTo(WEBSERVICE_CONTAINER)!=0&&
			    type.compareTo(WEB_CONTAINER)!=0)
				type=POJO_CONTAINER;
		}
		this.type = type;
	}

	/**
	 * @return the appClazz
	 */
	public String getAppClazz() {
		return appClazz;
	}

	/**
	 * @return the clazz
	 */
	public String getClazz() {
		return clazz;
	}

	/**
	 * @param clazz the clazz to set
	 */
	public void setClazz(String clazz) {
		// Empty clazz and the name cn.rensaza.common.txn.TxnBroker both become DEFAULT_PROXY_CLASS.
		// appClazz then becomes "cn.rensaza.common.txn.service.TxnBrokerApp".
		if (clazz==null||clazz.length()==0||clazz.compareTo("cn.rensaza.common.txn.TxnBroker")==0)
			clazz=DEFAULT_PROXY_CLASS;
		this.clazz = clazz;
		this.appClazz=clazz+"App";
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @param username the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}
}
