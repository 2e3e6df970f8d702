/*
 * Fills a SerialConfig for one class from its annotation and adds it to the JarResource at
 * visitEnd. Plain values and lower-cased enum names both pass through setValue. setValue
 * recognises three element names and ignores all others. Nested annotations and arrays are
 * skipped.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.JarResource;
import cn.rensaza.common.component.annotation.SerialConfig;

import org.objectweb.asm.AnnotationVisitor;

public class SerialCodeScanner implements AnnotationVisitor {
	private JarResource resource = null;
	private SerialConfig serialCode = null;

	/**
	 * 
	 * 扫描该类序列号码注释
	 * 
	 * @param clazzName
	 *            完整类名
	 * @param resource
	 *            jar文件中代码资源对象
	 */
	protected SerialCodeScanner(String clazzName, JarResource resource) {
		this.resource = resource;
		serialCode = new SerialConfig();
		serialCode.setClazzName(clazzName);
	}

	public void visit(String name, Object value) {
		// A boolean element arrives boxed, so toString yields "true" or "false" for setValue.
		setValue(name, value.toString());
	}

	public AnnotationVisitor visitAnnotation(String name, String desc) {
		return null;
	}

	public AnnotationVisitor visitArray(String name) {
		return null;
	}

	public void visitEnum(String name, String desc, String value) {
		setValue(name, value.toLowerCase());
	}

	public void visitEnd() {
		this.resource.addSerialCode(serialCode);
	}

	private void setValue(String name, String value) {
		// Names are matched exactly and case-sensitively; an unknown name leaves the config
		// unchanged.
		if (name.compareTo("name") == 0) {
			serialCode.setName(value);
		} else if (name.compareTo("description") == 0) {
			serialCode.setDescription(value);
		} else if (name.compareTo("sync") == 0) {
			// Only the exact text "true" sets sync, so a missing element leaves the SerialConfig
			// default.
			serialCode.setSync("true".equals(value));
		}
	}
}
