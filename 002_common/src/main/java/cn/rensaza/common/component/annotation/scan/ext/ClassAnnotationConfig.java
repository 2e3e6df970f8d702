/*
 * Base holder for the values read from one class's annotation. It keeps the class's full name, and
 * subclasses store each element through setValue.
 */
package cn.rensaza.common.component.annotation.scan.ext;

import java.lang.annotation.Annotation;

/**
 * 类注释描述对象
 *
 */
public abstract class ClassAnnotationConfig {
	private String clazzName = null;
	
    /**
     * The default does nothing; subclasses may override it to read values straight from an
     * annotation instance.
     */
    public void init(Annotation configTag) {
	}
	
	/**
	 * 获得类全名称
	 * @return 类全名称
	 */
	public String getClazzName() {
		return clazzName;
	}

	/**
	 * 设置类全名称
	 * @param clazzName 类全名称
	 */
	public void setClazzName(String clazzName) {
		this.clazzName = clazzName;
	}
	
	public abstract void setValue(String name, String value);
}
