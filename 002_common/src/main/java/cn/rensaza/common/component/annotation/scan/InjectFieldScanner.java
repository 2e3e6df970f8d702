package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.ioc.InjectField;

import org.objectweb.asm.AnnotationVisitor;

/**
 * <p>
 * Title : Inject注释的扫描：value为注入的资源名称
 * </p>
 */
public class InjectFieldScanner implements AnnotationVisitor {

    private InjectField field = null;

    public InjectFieldScanner(InjectField field) {
        super();
        this.field = field;
    }

    @Override
    public void visit(String name, Object value) {
        // An empty value leaves the name null, so the field type is used as the resource name.
        if (name != null && name.compareTo("value") == 0) {
            this.field.setInjectName(value.toString());
        }
    }

    @Override
    public AnnotationVisitor visitAnnotation(String name, String desc) {
        return null;
    }

    @Override
    public AnnotationVisitor visitArray(String name) {
        return null;
    }

    @Override
    public void visitEnum(String name, String desc, String value) {
    }

    @Override
    public void visitEnd() {
    }
}
