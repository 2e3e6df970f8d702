/*
 * Collects injection data for one constructor while ASM walks its annotations. The constructor
 * splits the descriptor into one InjectParameter per parameter, each first marked as not injected.
 * visitParameterAnnotation replaces the entry of any parameter carrying Inject. visitEnd then
 * hands the whole array to the InjectClazz. Slots are sized from the descriptor given at
 * construction, so it has to describe the same constructor whose parameter annotations follow.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.ioc.InjectClazz;
import cn.rensaza.common.component.annotation.ioc.InjectParameter;
import cn.rensaza.common.tag.ioc.Inject;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.commons.EmptyVisitor;

/**
 * <p>
 * Title : 构造函数扫描：参数上有Inject注释时，记录构造函数的参数注入
 * </p>
 */
public class ConstructorScanner extends EmptyVisitor {

    private InjectClazz inject = null;

    private InjectParameter[] parameters = null;

    private String[] types = null;

    /**
     * Set once any parameter carries Inject; a constructor without one is not recorded, since the
     * added constructor would have the same descriptor.
     */
    private boolean haveInject = false;

    public ConstructorScanner(String desc, InjectClazz inject) {
        super();
        this.inject = inject;
        // Takes a descriptor or generic signature; generic arguments kept here are later stripped
        // by erasure or providerType. For example, "(Ljava/lang/String;I)V" yields two slots.
        this.types = MethodScanner.splitTypes(MethodScanner.getParameters(desc));
        this.parameters = new InjectParameter[types.length];
        for (int ii = 0; ii < types.length; ii++) {
            this.parameters[ii] = new InjectParameter(erasure(types[ii]), false);
        }
    }

    /**
     * The type without generic arguments, e.g. "Ljava/util/List<Lq/Foo;>;" gives
     * "Ljava/util/List;"; a type variable is taken as Object.
     */
    private static String erasure(String type) {
        if (type.charAt(0) == 'T') {
            return "Ljava/lang/Object;";
        }
        int ptr = type.indexOf('<');
        return ptr > 0 ? type.substring(0, ptr) + ";" : type;
    }

    @Override
    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
        return null;
    }

    @Override
    public AnnotationVisitor visitParameterAnnotation(final int parameter, String desc, boolean visible) {
        String name = desc.substring(1, desc.length() - 1).replace('/', '.');
        // Parameter indices beyond the descriptor's count are ignored rather than indexing past
        // the array.
        if (name.compareTo(Inject.class.getName()) != 0 || parameter >= this.parameters.length) {
            return null;
        }
        String[] type = MethodScanner.providerType(this.types[parameter]);
        // The last argument is true only when the parameter type is a Provider, whose type
        // argument was taken as the injected type.
        final InjectParameter p = new InjectParameter(true, null, type[0], type[1] != null);
        this.parameters[parameter] = p;
        this.haveInject = true;
        return new EmptyVisitor() {
            @Override
            public void visit(String name, Object value) {
                // Only the value member names the resource; without it, injectName stays null as
                // constructed.
                if (name != null && name.compareTo("value") == 0) {
                    p.setInjectName(value.toString());
                }
            }
        };
    }

    @Override
    public void visitEnd() {
        if (this.haveInject) {
            this.inject.addConstructor(this.parameters);
        }
    }
}
