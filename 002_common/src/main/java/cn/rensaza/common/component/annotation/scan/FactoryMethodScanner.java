package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.factory.FactoryClazz;
import cn.rensaza.common.component.annotation.factory.FactoryMethod;
import cn.rensaza.common.tag.ioc.Binder;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.commons.EmptyVisitor;

/**
 * <p>
 * Title : 工厂类中抽象方法的扫描：记录方法名、参数、返回类型，Binder注释给出绑定名称
 * </p>
 */
public class FactoryMethodScanner extends EmptyVisitor {

    private FactoryMethod method = null;

    /**
     * The parameter is the part of the descriptor inside the brackets and the return type the part
     * after them; a Provider return type records its type argument with provider set.
     */
    public FactoryMethodScanner(FactoryClazz factory, String methodName, String desc) {
        super();
        String[] type = MethodScanner.providerType(MethodScanner.getReturnType(desc));
        this.method = new FactoryMethod(methodName, MethodScanner.getParameters(desc), type[0], type[1] != null);
        factory.addMethod(this.method);
    }

    @Override
    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
        String name = desc.substring(1, desc.length() - 1).replace('/', '.');
        if (name.compareTo(Binder.class.getName()) == 0) {
            return new FactoryMethodAnnotation(this.method);
        }
        return null;
    }

    @Override
    public AnnotationVisitor visitParameterAnnotation(int parameter, String desc, boolean visible) {
        return null;
    }
}
