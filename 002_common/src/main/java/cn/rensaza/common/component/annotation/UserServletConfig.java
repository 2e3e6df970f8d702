/*
 * Holds the settings of one user service class: its action, usage text and two flags, on top of
 * the class name kept by ClassAnnotationConfig. Values arrive as name/value strings through
 * setValue and are written back as a servlet XML fragment by toString.
 */
package cn.rensaza.common.component.annotation;

import cn.rensaza.common.component.annotation.scan.ext.ClassAnnotationConfig;

import java.io.Serializable;

/**
 * 用户服务类配置
 * <pre>
 * Config
 * - action   String   功能请求号
 * - usage    String   功能请求号的用途说明
 * - clazzName    String     类名
 * </pre>
 *
 */
public class UserServletConfig  extends ClassAnnotationConfig implements Serializable, Comparable<UserServletConfig> {
	private static final long serialVersionUID = 200901140101008001L;
	/** 功能请求号 */
	private String action = null;
	/** 功能请求号用途说明 */
	private String usage  = null;
	/** 是否是外部功能请求 */
	private boolean isPublic = true;
	/** 是否使用数据库连接 */
	private boolean database = true;

	@Override
	public void setValue(String name, String value) {
		// Unknown names are ignored. The two flags become false only for the exact string "false",
		// so null, "FALSE" or any other value leaves them true.
		if (name.compareTo("action") == 0) {
			this.action = value;
		} else if (name.compareTo("usage") == 0) {
			this.usage = value;
		} else if (name.compareTo("isPublic") == 0) {
			this.isPublic = !"false".equals(value);
		} else if (name.compareTo("database") == 0) {
			this.database = !"false".equals(value);
		}
	}

	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getUsage() {
		return usage;
	}
	public void setUsage(String usage) {
		this.usage = usage;
	}
	public boolean isPublic() {
		return isPublic;
	}
	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}
	public boolean isDatabase() {
		return database;
	}
	public void setDatabase(boolean database) {
		this.database = database;
	}
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder(64);
		// Values are appended without escaping, and the class name comes from the inherited
		// getClazzName.
		str.append("<servlet action=\"").append(this.action)
		   .append("\" usage=\"").append(this.usage)
		   .append("\" isPublic=\"").append(this.isPublic)
		   .append("\" database=\"").append(this.database)
		   .append("\">\n")
		   .append("<clazz>").append(this.getClazzName()).append("</clazz>\n")
		   .append("</servlet>\n\n");
		return str.toString();
	}

	@Override
	public int compareTo(UserServletConfig o) {
		if (this.action.equals(o.action)
				&& this.getClazzName().equals(o.getClazzName())
				&& this.usage.equals(o.usage)
				&& this.isPublic == o.isPublic
				&& this.database == o.database) {
			return 0;
		}
		return 1;
	}
}
