package cn.rensaza.common.component.security;

import cn.rensaza.common.component.util.StringUtil;

/**
 * 证书的绑定主机的证书信息.
 * 主机的证书包括：
 * <li>C：国家信息
 * <li>L：省份信息
 * <li>O：组织名字
 * <li>OU：机构部门
 * <li>CN：发布人的名称
 *
 */
public class CertDomainName {

	//证书的别名(用于在密钥库中检索，相当于检索键)
	private String aliasName = null;
	
	//绑定主机的证书信息
	private String v_cn = null;
	private String v_ou = null;
	private String v_o = null;
	private String v_l = null;
	private String v_c = null;

	/**
	 * 创建一个域名对象.
	 * 
	 * @param aliasName
	 *            证书的另名
	 */
	public CertDomainName(String aliasName) {
		this.aliasName = aliasName;
	}

	/**
	 * 创建一个域名对象.
	 * 
	 * @param dn
	 *            用来初始化域名对象的证书信息
	 * @param aliasName
	 *            证书的另名
	 */
	public CertDomainName(String aliasName, String dn) {
		this.aliasName = aliasName;
		// Each piece from StringUtil.split is read as name=value, with both sides trimmed; for
		// example, " OU = R1 " sets v_ou to "R1".
		String[] info = StringUtil.split(dn);
		for (int ii = 0; ii < info.length; ii++) {
			int ptr = info[ii].indexOf('=');
			// ptr > 0 skips pieces with no '=' and pieces with an empty name. Names match
			// case-sensitively, unknown names are ignored, and a repeated name keeps its last
			// value.
			if (ptr > 0) {
				String name = info[ii].substring(0, ptr).trim();
				String value = info[ii].substring(ptr + 1).trim();
				if (name.compareTo("CN") == 0)
					v_cn = value;
				else if (name.compareTo("OU") == 0)
					v_ou = value;
				else if (name.compareTo("O") == 0)
					v_o = value;
				else if (name.compareTo("L") == 0)
					v_l = value;
				else if (name.compareTo("C") == 0)
					v_c = value;
			}
		}
	}
	/**
	 * 国家信息.
	 * @return 国家
	 */
	public String getC() {
		return v_c;
	}
	/**
	 * 国家信息.
	 * @param c 国家
	 */
	public void setC(String c) {
		v_c = c;
	}
	/**
	 * 省份信息.
	 * 
	 * @return 省份
	 */
	public String getL() {
		return v_l;
	}
	/**
	 * 省份信息.
	 * @param l 省份
	 */
	public void setL(String l) {
		v_l = l;
	}
	/**
	 * 公司的名称.
	 * 
	 * @return 公司(组织、单位)的名称
	 */
	public String getO() {
		return v_o;
	}
	/**
	 * 公司的名称.
	 * @param o 公司(组织、单位)的名称
	 */
	public void setO(String o) {
		v_o = o;
	}
	/**
	 * 使用机构.
	 * 该程序可能只部署到某一个部门去，所有获得使用机构
	 * @return 使用该程序的机构名称
	 */
	public String getOu() {
		return v_ou;
	}
	/**
	 * 使用机构.
	 * 该程序可能只部署到某一个部门去，所有获得使用机构
	 * @param ou 使用该程序的机构名称
	 */
	public void setOu(String ou) {
		v_ou = ou;
	}
	/**
	 * 获得发证人的名称.
	 * @return 发证人的名称
	 */
	public String getCn() {
		return v_cn;
	}
	/**
	 * 获得发证人的名称.
	 * @param cn1 发证人的名称
	 */
	public void setCn(String cn1) {
		v_cn = cn1;
	}
	/**
	 * 获得证书的另名.
	 * 
	 * @return 证书的另名
	 */
	public String getAliasName() {
		return aliasName;
	}
	/**
	 * 设置证书的另名.
	 * 
	 * @param aliasName 证书的另名称
	 */
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	/**
	 * 证书的X500格式.
	 * <p>如果信息不全的话，则使用系统的默认值
	 * @return 证书的X500格式.
	 */
	public String getX500Principal() {
		// The order is always CN, OU, O, L, C, and a null or empty field takes a fixed default.
		// With only CN "srv" set, the result is "CN=srv, OU=R&D, O=ExampleOrg, L=peking, C=cn".
		StringBuilder result = new StringBuilder();
		result.append("CN=");
		if (v_cn == null || v_cn.length() == 0)
			result.append("beacon");
		else
			result.append(v_cn);
		result.append(", OU=");
		if (v_ou == null || v_ou.length() == 0)
			result.append("R&D");
		else
			result.append(v_ou);
		result.append(", O=");
		if (v_o == null || v_o.length() == 0)
			result.append("ExampleOrg");
		else
			result.append(v_o);
		result.append(", L=");
		if (v_l == null || v_l.length() == 0)
			result.append("peking");
		else
			result.append(v_l);
		result.append(", C=");
		if (v_c == null || v_c.length() == 0)
			result.append("cn");
		else
			result.append(v_c);
		return result.toString();
	}

}
