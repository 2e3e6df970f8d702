/*
 * Builds a UserServletConfig for one class from its servlet annotation and adds it to the
 * JarResource when ASM calls visitEnd. Element values become strings, with enum names lower-cased,
 * and setValue maps the recognised names onto the config. Nested annotations and arrays are
 * skipped.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.JarResource;
import cn.rensaza.common.component.annotation.UserServletConfig;

import org.objectweb.asm.AnnotationVisitor;

/**
 * Servlet构建描述类注释扫描
 * 
 * 
 */
public class ServletScanner implements AnnotationVisitor {
	private JarResource resource = null;
	private UserServletConfig servlet = null;

	/**
	 * 
	 * 扫描该类Servlet注释 构造器
	 * 
	 * @param clazzName
	 *            完整类名
	 * @param resource
	 *            jar文件中代码资源对象
	 */
	protected ServletScanner(String clazzName, JarResource resource) {
		this.resource = resource;
		servlet = new UserServletConfig();
		servlet.setClazzName(clazzName);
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
		setValue(name, value.toLowerCase());
	}

	public void visitEnd() {
		this.resource.addServlet(servlet);
	}

	private void setValue(String name, String value) {
		// Names match exactly and case-sensitively; an unmatched name is dropped.
		if (name.compareTo("action") == 0) {
			servlet.setAction(value);
		} else if (name.compareTo("usage") == 0) {
			servlet.setUsage(value);
		} else if (name.compareTo("isPublic") == 0) {
			// The test is for "false" rather than "true", so any other text gives true; "false" is
			// the only value that gives false.
			servlet.setPublic(!"false".equals(value));
		} else if (name.compareTo("database") == 0) {
			// Same rule as isPublic: only the string "false" turns it off.
			servlet.setDatabase(!"false".equals(value));
		}
	}
}
