package cn.rensaza.common.component.asm.dao;

import org.objectweb.asm.AnnotationVisitor;

/**
 * Reads the funcName of a DAO method annotation (Select, Update, Insert, Delete, Rowset, Query,
 * Function, SqlMethod) and, when the annotation ends, gives it to the method, which registers the
 * function with its DaoClazz; setFuncName falls back to the method name when it is empty. Every event is
 * also passed to the next visitor, so the annotation stays in the class.
 */
public class DaoMethodAnnotation implements AnnotationVisitor {
	private FormatDaoMethod method;
	private AnnotationVisitor av;
	private String funcName = null;

	public DaoMethodAnnotation(FormatDaoMethod method, String methodName, AnnotationVisitor av) {
		this.method = method;
		this.av = av;
	}

	public void visit(String name, Object value) {
		if ("funcName".equals(name)) {
			funcName = value.toString();
		}
		if (av != null) {
			av.visit(name, value);
		}
	}

	public void visitEnum(String name, String desc, String value) {
		if (av != null) {
			av.visitEnum(name, desc, value);
		}
	}

	public AnnotationVisitor visitAnnotation(String name, String desc) {
		return av == null ? null : av.visitAnnotation(name, desc);
	}

	public AnnotationVisitor visitArray(String name) {
		return av == null ? null : av.visitArray(name);
	}

	public void visitEnd() {
		method.setFuncName(funcName);
		if (av != null) {
			av.visitEnd();
		}
	}
}
