package cn.rensaza.common.component.asm.dao;

import org.objectweb.asm.AnnotationVisitor;

/**
 * Reads the tableName of a class's Table annotation into its DaoClazz, so addInitMethod emits the
 * DAO members for that table. Every event is also passed to the next visitor, so the annotation
 * stays in the class. With no DaoClazz (the class does not extend BaseTable) nothing is recorded.
 */
public class DaoClazzAnnotation implements AnnotationVisitor {
	private DaoClazz daoClazz;
	private AnnotationVisitor av;

	public DaoClazzAnnotation(DaoClazz daoClazz, AnnotationVisitor av) {
		this.daoClazz = daoClazz;
		this.av = av;
	}

	public void visit(String name, Object value) {
		if (daoClazz != null && "tableName".equals(name)) {
			daoClazz.setTableName(value.toString());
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
		if (av != null) {
			av.visitEnd();
		}
	}
}
