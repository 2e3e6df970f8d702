/*
 * Builds one ResourceType for a class from the element values of its annotation and hands it to
 * the JarResource at visitEnd. Plain values are stored as their toString form and enum constants
 * in lower case. Nested annotations and arrays return null, so ASM skips them.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.JarResource;
import cn.rensaza.common.component.annotation.ResourceType;

import org.objectweb.asm.AnnotationVisitor;

public class ResourceTypeScanner implements AnnotationVisitor {
	private JarResource resource = null;
	private ResourceType resourceType = null;

	/**
	 * 
	 * 扫描该类资源类型注释 构造器
	 * 
	 * @param clazzName
	 *            完整类名
	 * @param resource
	 *            jar文件中代码资源对象
	 */
	protected ResourceTypeScanner(String clazzName, JarResource resource) {
		this.resource = resource;
		resourceType = new ResourceType();
		resourceType.setClazzName(clazzName);
	}

	public void visit(String name, Object value) {
		setValue(name, value.toString());

	}

	public AnnotationVisitor visitAnnotation(String name, String desc) {
		return null;
	}

	public AnnotationVisitor visitArray(String name) {
		return null;
	}

	public void visitEnum(String name, String desc, String value) {
		// The constant name is lower-cased, e.g. a constant FOO is stored as "foo".
		setValue(name, value.toLowerCase());
	}

	public void visitEnd() {
		// There is no null check, unlike the implements scanners, so resource must be set.
		this.resource.addResourceType(this.resourceType);
	}

	private void setValue(String name, String value) {
		resourceType.setValue(name, value);
	}
}
