/*
 * Serial-number settings filled from annotation attributes through setValue. toString renders them
 * as a serial-code XML fragment, and compareTo reports only whether two configs match.
 */
package cn.rensaza.common.component.annotation;

import cn.rensaza.common.component.annotation.scan.ext.ClassAnnotationConfig;

import java.io.Serializable;
import java.util.Objects;

/**
 * 流水号信息
 */
public class SerialConfig extends ClassAnnotationConfig implements Serializable,Comparable<SerialConfig> {
	private static final long serialVersionUID = 200901140101008001L;
	
	/** 数据库中流水号名字 */
	private String name = null;
	
	/** 说明 */
	private String description = null;
	
	/** 是否采用同步 */
	private boolean sync = false;
	
	@Override
	public void setValue(String name, String value) {
		// Unknown attribute names are ignored. sync becomes true only for the exact string "true";
		// "TRUE" gives false.
		if(name.compareTo("name")==0){
			this.name = value;
		}
		else if(name.compareTo("sync")==0){
			this.sync = value.compareTo("true")==0;
		}
		else if(name.compareTo("description")==0){
			this.description = value;
		}
	}

	/**
	 * 取数据库中流水号名字
	 * @return 数据库中流水号名字
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置数据库中流水号名字
	 * @param name 数据库中流水号名字
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 取说明
	 * @return 说明
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 设置说明
	 * @param description 说明
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 取是否采用同步
	 * @return 是否采用同步
	 */
	public boolean isSync() {
		return sync;
	}

	/**
	 * 设置是否采用同步
	 * @param sync 是否采用同步
	 */
	public void setSync(boolean sync) {
		this.sync = sync;
	}

	@Override
	public String toString(){
		StringBuilder str = new StringBuilder(64);
		
		// Null fields are appended as the text "null".
		str.append("<serial-code description=\"").append(this.description).append("\">\n")
		.append("<name>").append(this.name).append("</name>\n")
		.append("<clazz>").append(this.getClazzName()).append("</clazz>\n")
		.append("<synchronize>").append(this.sync).append("</synchronize>\n")
		.append("</serial-code>\n\n");
		
		return str.toString();
	}

	/** 
	 * 比较两个参数是否相等，相等返回0；不等返回1
	 * @param o SerialConfig类型对象
	 * @return 相等返回0，否则返回1
	 */
	public int compareTo(SerialConfig o) {
		// Returns only 0 or 1, so it gives no ordering. Name and class name are compared with
		// equals on this side, while description uses Objects.equals so that two null descriptions
		// match.
		if(this.name.equals(o.name)
			&& this.getClazzName().equals(o.getClazzName())
			&& Objects.equals(this.description, o.description)
			&& this.sync == o.sync
		){
			return 0;
		}
		return 1;
	}

}
