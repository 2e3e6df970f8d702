/*
 * Scans the annotations of one field and adds an InjectField to the shared InjectClazz for @Inject
 * or @InjectDAO; any other annotation adds nothing.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.ioc.InjectClazz;
import cn.rensaza.common.component.annotation.ioc.InjectField;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.tag.ioc.Inject;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.Attribute;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

/**
 * <p>
 * Title : Field扫描
 * </p>
 */
public class FieldScanner implements FieldVisitor, Opcodes {

    protected static final LOG log = LogFactory.getLogger(FieldScanner.class);

    private InjectClazz inject = null;

    private String fieldName = null;

    private String fieldDesc = null;

    private boolean staticField = false;

    public FieldScanner(InjectClazz inject, String fieldName, String desc, int access) {
        super();
        this.inject = inject;
        this.fieldName = fieldName;
        this.fieldDesc = desc;
        this.staticField = (access & ACC_STATIC) != 0;
    }

    @Override
    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
        String name = desc.substring(1, desc.length() - 1).replace('/', '.');

        if (name.compareTo(Inject.class.getName()) == 0) {
            boolean isProvider = false;

            String genericType = null;

            // fieldDesc holds the generic signature when the field has one, so '<' marks a type
            // argument. For "Lp/List<Lp/B;>;" the text between the first '<' and the first '>' is
            // "Lp/B;", and the type before '<' is "Lp/List". If that prefix equals
            // ScannerType.providerClazz, the field becomes a provider and its type becomes the
            // type argument; otherwise the shortened prefix is kept.
            String type = this.fieldDesc;
            int ptr = type.indexOf('<');

            if (ptr > 0) {
                int endPtr = type.indexOf('>');
                genericType = type.substring(ptr + 1, endPtr);

                type = type.substring(0, ptr);
                if (type.compareTo(ScannerType.providerClazz) == 0) {
                    isProvider = true;
                    type = genericType;
                }
            }

            InjectField field = new InjectField(
                    this.staticField,
                    this.fieldName,
                    type,
                    isProvider);

            // The field is registered before its annotation values are visited, and the same
            // object is handed to InjectFieldScanner.
            this.inject.addField(field);
            return new InjectFieldScanner(field);
        } else if (name.compareTo(InjectDAO.class.getName()) == 0) {
            InjectField field = new InjectField(
                    this.staticField,
                    this.fieldName,
                    this.fieldDesc,
                    false);
            // @InjectDAO fields keep the descriptor as their type and get the "#dao" inject name.
            // Returning null skips the annotation's values.
            field.setInjectName("#dao");
            this.inject.addField(field);
        }

        return null;
    }

    @Override
    public void visitAttribute(Attribute attr) {
    }

    @Override
    public void visitEnd() {
    }
}
