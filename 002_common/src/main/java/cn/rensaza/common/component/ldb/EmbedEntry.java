package cn.rensaza.common.component.ldb;

/**
 * 内嵌数据库中的一条记录数据(键值及对应的数据对象)
 */
public class EmbedEntry {
	/**
	 * 主键
	 */
	private String key = null;
	
	/**
	 * 数据对象
	 */
	private Object value = null;
	
	/**
	 * 构造器
	 * @param key 主键
	 * @param value 数据对象
	 */
	public EmbedEntry(String key, Object value) {
		this.key = key;
		this.value = value;
	}
	
	public String getKey() {
		return key;
	}
	
	public Object getValue() {
		return value;
	}
}
