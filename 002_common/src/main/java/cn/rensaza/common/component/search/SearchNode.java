/*
 * Mutable index record holding a primary key and a permission scope string; both start null.
 */
package cn.rensaza.common.component.search;

/**
 * 索引记录：由查询引擎的newNode()生成，按主键建立、修改、删除和查找
 */
public class SearchNode {

	/**
	 * 索引的主键
	 */
	private String key = null;

	/**
	 * 权限范围
	 */
	private String scope = null;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}
}
