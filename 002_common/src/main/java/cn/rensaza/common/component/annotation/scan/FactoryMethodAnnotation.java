/*
 * Reads the annotation on a factory method and, at visitEnd, stores the binder name on the given
 * FactoryMethod.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.factory.FactoryMethod;

import org.objectweb.asm.AnnotationVisitor;

public class FactoryMethodAnnotation implements AnnotationVisitor {

    private FactoryMethod method = null;

    private String binderName = null;

    public FactoryMethodAnnotation(FactoryMethod method) {
        super();
        this.method = method;
    }

    /**
     * Only the element named value is kept, as the binder name; other elements are ignored.
     */
    @Override
    public void visit(String name, Object value) {
        if ((name != null && name.compareTo("value") == 0)) {
            this.binderName = value.toString();
        }
    }

    @Override
    public AnnotationVisitor visitAnnotation(String name, String desc) {
        // do nothing
        return null;
    }

    @Override
    public AnnotationVisitor visitArray(String name) {
        // do nothing
        return null;
    }

    @Override
    public void visitEnum(String name, String desc, String value) {
        // do nothing
    }

    @Override
    public void visitEnd() {

        // With no value, or an empty one, the binder name becomes "#". The parameter text then
        // loses everything up to and including its first ';', provided that ';' is past index 0;
        // for "Lx/A;I" this leaves "I".
        if (this.binderName == null || this.binderName.length() == 0) {
            this.method.setBinderName("#");
            String desc = this.method.getParameter();
            int ptr = desc.indexOf(';');

            if (ptr > 0) {
                desc = desc.substring(ptr + 1);
                this.method.setParameter(desc);
            }
        } else {
            this.method.setBinderName(binderName);
        }
    }
}
