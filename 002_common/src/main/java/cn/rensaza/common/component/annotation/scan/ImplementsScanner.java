/*
 * Gathers the Implement entries nested in a class annotation during an ASM walk and passes them to
 * the JarResource once. The top-level instance, built with a class name and resource, owns a fresh
 * list. visitArray hands out a child that shares that list but has no resource. Implement elements
 * go to an ImplementScanner that receives the same list. Only the top-level visitEnd calls
 * addImplements.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.JarResource;
import cn.rensaza.common.component.ioc.ImplData;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.tag.ioc.Implement;

import java.util.ArrayList;

import org.objectweb.asm.AnnotationVisitor;

/**
 * 
 * 类所有实现接口或抽象类的扫描工具
 * 
 */
public class ImplementsScanner implements AnnotationVisitor {
	protected static final LOG log = LogFactory.getLogger(ImplementsScanner.class);
	/**
	 * Null in children built from a shared list, so their visitEnd does nothing.
	 */
	private JarResource resource = null;
	
	protected String clazzName = null;
	/**
	 * Shared by reference with every nested scanner created from this one.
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
	protected ImplementsScanner(String clazzName,JarResource resource) {
		this.clazzName = clazzName;
		this.resource = resource;
		this.impls = new ArrayList<ImplData>();
	}
	
	protected ImplementsScanner(ArrayList<ImplData> impls) {
		this.impls = impls;
	}	

	public void visit(String name, Object value) {
	}
	
	public AnnotationVisitor visitAnnotation(String name, String desc) {
		// Strips the "L" and ";" of the descriptor and swaps slashes for dots, e.g.
		// "Lcn/rensaza/common/tag/ioc/Implement;" becomes "cn.rensaza.common.tag.ioc.Implement".
		desc = desc.substring(1, desc.length() - 1).replace('/', '.');
		// Anything but an exact Implement match returns null, which makes ASM skip it.
		if (desc.compareTo(Implement.class.getName()) == 0) {
			return new ImplementScanner(impls);
		} else {
			return null;
		}

	}

	public AnnotationVisitor visitArray(String name) {
		return new ImplementsScanner(impls);
	}

	public void visitEnum(String name, String desc, String value) {
	   
	}


	public void visitEnd() {
		// Registers even when nothing was found, passing an empty array.
		if(resource != null)this.resource.addImplements(this.clazzName,impls.toArray(new ImplData[0]));
	}
	

}
