/*
 * Gathers the ImplementBy entries nested in a class annotation as ASM walks it, then hands them to
 * the JarResource once. The top-level instance owns a fresh list and knows the class name and
 * resource. visitArray returns a child that shares that same list but has no resource. ImplementBy
 * elements go to an ImplementByScanner that is given the shared list. So only the top-level
 * visitEnd registers anything.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.JarResource;
import cn.rensaza.common.component.ioc.ImplData;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.tag.ioc.ImplementBy;

import java.util.ArrayList;

import org.objectweb.asm.AnnotationVisitor;

/**
 * 
 * 类所有实现接口或抽象类的扫描工具
 * 
 */
public class ImplementsByScanner implements AnnotationVisitor {
	protected static final LOG log = LogFactory.getLogger(ImplementsByScanner.class);
	/**
	 * Left null in instances built from a shared list, which keeps their visitEnd from registering
	 * a partial result.
	 */
	private JarResource resource = null;
	
	protected String clazzName = null;
	/**
	 * One list object is passed to every nested scanner, so whatever they collect lands here.
	 */
	ArrayList<ImplData> impls = null;

	

	/**
	 * 
	 * 扫描该类类别注释
	 * 
	 * @param clazzName
	 *            完整类名
	 * @param resource
	 *            jar文件中代码资源对象
	 */
	protected ImplementsByScanner(String clazzName,JarResource resource) {
		this.clazzName = clazzName;
		this.resource = resource;
		this.impls = new ArrayList<ImplData>();
	}
	
	/**
	 * Child for nested values: it reuses the parent's list and leaves clazzName and resource null.
	 */
	protected ImplementsByScanner(ArrayList<ImplData> impls) {
		this.impls = impls;
	}	

	public void visit(String name, Object value) {
	}
	
	public AnnotationVisitor visitAnnotation(String name, String desc) {
		// Turns a type descriptor into a class name by dropping the leading "L" and trailing ";"
		// and swapping slashes for dots, e.g. "Lcn/rensaza/common/tag/ioc/ImplementBy;" becomes
		// "cn.rensaza.common.tag.ioc.ImplementBy".
		desc = desc.substring(1, desc.length() - 1).replace('/', '.');
		// Only an exact full-name match is followed; returning null tells ASM to skip any other
		// nested annotation.
		if (desc.compareTo(ImplementBy.class.getName()) == 0) {
			return new ImplementByScanner(impls);
		} else {
			return null;
		}

	}

	public AnnotationVisitor visitArray(String name) {
		return new ImplementsByScanner(impls);
	}

	public void visitEnum(String name, String desc, String value) {
	   
	}


	public void visitEnd() {
		// An annotation with no entries still registers, as an empty array.
		if(resource != null)this.resource.addImplementsBy(this.clazzName,impls.toArray(new ImplData[0]));
	}
	

}
