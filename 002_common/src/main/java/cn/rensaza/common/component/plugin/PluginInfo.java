/*
 * Immutable record of one plugin registration, holding the plugin name, description and
 * implementing class name.
 */
package cn.rensaza.common.component.plugin;

/**
 * 注册插件的记录信息(名称、说明及实现类)，由PluginCollection.debug()输出注册插件列表
 */
public class PluginInfo {
	/**
	 * 插件名称(通常是实现的接口名称)
	 */
	private String className;
	/**
	 * 注册说明
	 */
	private String description;
	/**
	 * 实现类名称
	 */
	private String clazzName;

	public PluginInfo(String className, String description, String clazzName) {
		this.className = className;
		this.description = description;
		this.clazzName = clazzName;
	}

	public String getClassName() {
		return className;
	}

	public String getDescription() {
		return description;
	}

	public String getClazzName() {
		return clazzName;
	}

	/**
	 * E.g. description "cache", className "a.Cache", clazzName "a.CacheImpl" gives "cache[a.Cache]
	 * ==> [a.CacheImpl]".
	 */
	public String toString() {
		return description + "[" + className + "] ==> [" + clazzName + "]";
	}
}
