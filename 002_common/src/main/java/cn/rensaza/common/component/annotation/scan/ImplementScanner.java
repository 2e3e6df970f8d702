/*
 * Reads an Implement annotation on an implementing class and turns it into an ImplData of
 * implementation name, the interface named by its clazz element, and scope. When built with a
 * class name, it registers the result under that class through JarResource.addImplements at
 * visitEnd. When built with a list, it only appends to that list.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.JarResource;
import cn.rensaza.common.component.ioc.ImplData;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.util.ArrayList;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.Type;

public class ImplementScanner implements AnnotationVisitor {

    protected static final LOG log = LogFactory.getLogger(ImplementScanner.class);

    private JarResource resource = null;

    private String interfaceName = null;

    private String clazzName = null;

    private String implName = null;

    private String scope = null;

    private ArrayList<ImplData> impls = null;

    protected ImplementScanner(String clazzName, JarResource resource) {
        super();
        this.clazzName = clazzName;
        this.resource = resource;
    }

    protected ImplementScanner(ArrayList<ImplData> impls) {
        super();
        this.impls = impls;
    }

    /**
     * Class values are ASM Type objects, reduced to dotted class names by getClassName, so
     * "Lcom/a/Api;" gives "com.a.Api"; any other value is taken by toString.
     */
    @Override
    public void visit(String name, Object value) {
        String v;
        if (value instanceof Type) {
            v = ((Type) value).getClassName();
        } else {
            v = value.toString();
        }

        setValue(name, v);
    }

    @Override
    public AnnotationVisitor visitAnnotation(String name, String desc) {
        // do nothing.
        return null;
    }

    @Override
    public AnnotationVisitor visitArray(String name) {
        // do nothing
        return null;
    }

    @Override
    public void visitEnum(String name, String desc, String value) {
        // Enum values are lower-cased before they are stored.
        setValue(name, value.toLowerCase());
    }

    @Override
    public void visitEnd() {
        ImplData impl = new ImplData(this.implName, this.interfaceName, this.scope);
        if (this.impls != null) {
            this.impls.add(impl);
        } else {
            this.resource.addImplements(this.clazzName, impl);
        }
    }

    /**
     * Here the clazz element names the interface, the reverse of ImplementByScanner, where it
     * names the implementing class. Other element names are ignored, and missing ones stay null.
     */
    private void setValue(String name, String value) {
        if (name.compareTo("name") == 0) {
            this.implName = value;
        } else if (name.compareTo("clazz") == 0) {
            this.interfaceName = value;
        } else if (name.compareTo("scope") == 0) {
            this.scope = value;
        }
    }

}
