package cn.rensaza.common.component.annotation.scan.ext;

import cn.rensaza.common.component.annotation.JarResource;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.Type;

/**
 * 扩展类注释的扫描类.
 * ClassScanner通过public的(String, JarResource)构造函数创建，注释的每个成员以名称和文本值交给setValue，
 * 子类在visitEnd中把结果加入资源对象(例如JarResource.addExtTagConfig)。
 */
public abstract class ClassAnnotationScanner implements AnnotationVisitor {

	/**
	 * 被注释的类全名称
	 */
	protected String clazzName = null;

	/**
	 * jar文件中代码资源对象
	 */
	protected JarResource resource = null;

	public ClassAnnotationScanner(String clazzName, JarResource resource) {
		this.clazzName = clazzName;
		this.resource = resource;
	}

	public void visit(String name, Object value) {
		// Class-valued elements arrive as an ASM Type; getClassName gives the dotted name.
		if (value instanceof Type) {
			setValue(name, ((Type) value).getClassName());
		} else {
			setValue(name, value.toString());
		}
	}

	public AnnotationVisitor visitAnnotation(String name, String desc) {
		return null;
	}

	public AnnotationVisitor visitArray(String name) {
		return null;
	}

	public void visitEnum(String name, String desc, String value) {
		// Enum constants are stored in lower case, as the other scanners do.
		setValue(name, value.toLowerCase());
	}

	/**
	 * 设置注释成员的值
	 * @param name 成员名称
	 * @param value 成员的文本值
	 */
	protected abstract void setValue(String name, String value);
}
