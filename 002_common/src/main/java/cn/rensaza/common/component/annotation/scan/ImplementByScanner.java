/*
 * Reads the ImplementBy annotation on an interface, whose name ClassScanner passes in as
 * interfaceName, and turns it into an ImplData of implementation name, implementing class and
 * scope. When built with an interface name, it registers the result through
 * JarResource.addImplementsBy at visitEnd. When built with a list, it only appends to that list.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.JarResource;
import cn.rensaza.common.component.ioc.ImplData;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.util.ArrayList;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.Type;

public class ImplementByScanner implements AnnotationVisitor {

    protected static final LOG log = LogFactory.getLogger(ImplementByScanner.class);

    private JarResource resource = null;

    private String interfaceName = null;

    private String clazzName = null;

    private String implName = null;

    private String scope = null;

    private ArrayList<ImplData> impls = null;

    protected ImplementByScanner(String interfaceName, JarResource resource) {
        super();
        this.interfaceName = interfaceName;
        this.resource = resource;
    }

    protected ImplementByScanner(ArrayList<ImplData> impls) {
        super();
        this.impls = impls;
    }

    /**
     * Class values arrive as ASM Type objects and become dotted names; for example, descriptor
     * "Lcom/a/Impl;" gives "com.a.Impl". Any other value is taken by toString.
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
        // Enum constants are stored lower-cased; for example, ABC becomes abc.
        setValue(name, value.toLowerCase());
    }

    @Override
    public void visitEnd() {
        ImplData impl = new ImplData(this.implName, this.clazzName, this.scope);
        if (this.impls != null) {
            this.impls.add(impl);
        } else {
            this.resource.addImplementsBy(this.interfaceName, impl);
        }
    }

    /**
     * Only name, clazz and scope are kept and any other element name is ignored. Elements missing
     * from the annotation leave their value null in the ImplData.
     */
    private void setValue(String name, String value) {
        if (name.compareTo("name") == 0) {
            this.implName = value;
        } else if (name.compareTo("clazz") == 0) {
            this.clazzName = value;
        } else if (name.compareTo("scope") == 0) {
            this.scope = value;
        }
    }

}
