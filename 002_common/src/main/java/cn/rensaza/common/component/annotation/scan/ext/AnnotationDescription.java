/*
 * Describes one kind of class annotation. It pairs the annotation type with the config class that
 * holds its values and the scanner class that reads it, plus an exclusive flag. All four are plain
 * properties, null until set except the flag.
 */
package cn.rensaza.common.component.annotation.scan.ext;

import java.lang.annotation.Annotation;

/**
 * 描述类注释对象
 *
 */
public class AnnotationDescription {
	private Class<? extends Annotation> tagClass = null;
	/**
	 * Must extend ClassAnnotationConfig, whose setValue receives the element name and value pairs.
	 */
	private Class<? extends ClassAnnotationConfig> annotationConfigClass = null;
	/**
	 * Must extend ClassAnnotationScanner.
	 */
	private Class<? extends ClassAnnotationScanner> annotationScanner = null;
	/**
	 * Starts as true, so a description that never calls setExclusive counts as exclusive.
	 */
	private boolean isExclusive = true;
	
	
	public Class<? extends Annotation> getTagClass() {
		return tagClass;
	}
	public void setTagClass(Class<? extends Annotation> tagClass) {
		this.tagClass = tagClass;
	}
	public Class<? extends ClassAnnotationConfig> getAnnotationConfigClass() {
		return annotationConfigClass;
	}
	public void setAnnotationConfigClass(
			Class<? extends ClassAnnotationConfig> annotationConfigClass) {
		this.annotationConfigClass = annotationConfigClass;
	}
	public Class<? extends ClassAnnotationScanner> getAnnotationScanner() {
		return annotationScanner;
	}
	public void setAnnotationScanner(
			Class<? extends ClassAnnotationScanner> annotationScanner) {
		this.annotationScanner = annotationScanner;
	}
	public boolean isExclusive() {
		return isExclusive;
	}
	public void setExclusive(boolean isExclusive) {
		this.isExclusive = isExclusive;
	}
	
	

}
