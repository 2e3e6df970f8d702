/*
 * Holds the values of a class-level ResourceType annotation. setValue receives each annotation
 * member by name and stores the five known ones, while the annotated class name comes from the
 * ClassAnnotationConfig base. compareTo serves only as an equality test over all six values.
 */
package cn.rensaza.common.component.annotation;

import cn.rensaza.common.component.annotation.scan.ext.ClassAnnotationConfig;

import java.io.Serializable;
import java.util.Objects;

/**
 * 资源类型信息(来自类上的@ResourceType标注)
 */
public class ResourceType extends ClassAnnotationConfig implements Serializable,Comparable<ResourceType> {
	private static final long serialVersionUID = 200901140101008002L;

	/** 资源大类别代码 */
	private String code = null;

	/** 资源类全名 */
	private String name = null;

	/** 别名，作为资源缺省名称前缀 */
	private String abbreviation = null;

	/** 资源配置页对应的URI */
	private String configPage = null;

	/** 说明 */
	private String description = null;

	/**
	 * 按标注的属性名保存属性值，未知的属性名忽略
	 */
	@Override
	public void setValue(String name, String value) {
		if(name.compareTo("code")==0){
			this.code = value;
		}
		else if(name.compareTo("name")==0){
			this.name = value;
		}
		else if(name.compareTo("abbreviation")==0){
			this.abbreviation = value;
		}
		else if(name.compareTo("config_page")==0){
			this.configPage = value;
		}
		else if(name.compareTo("description")==0){
			this.description = value;
		}
	}

	/**
	 * 取资源类全名
	 * @return 资源类全名
	 */
	public String getName() {
		return name;
	}

	/** 
	 * 比较两个资源类型是否相同，相同返回0；不同返回1
	 * @param o ResourceType类型对象
	 * @return 相同返回0，否则返回1
	 */
	public int compareTo(ResourceType o) {
		// Objects.equals treats two nulls as equal, so fields that were never set still match;
		// getClazzName comes from the base class.
		if(Objects.equals(this.name, o.name)
			&& Objects.equals(this.getClazzName(), o.getClazzName())
			&& Objects.equals(this.code, o.code)
			&& Objects.equals(this.abbreviation, o.abbreviation)
			&& Objects.equals(this.configPage, o.configPage)
			&& Objects.equals(this.description, o.description)
		){
			return 0;
		}
		return 1;
	}
}
