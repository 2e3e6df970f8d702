/*
 * Scans one method's annotations for two purposes. A Service annotation produces a ServiceData
 * that is filled from the annotation members and appended to the shared serviceList. An Inject
 * annotation on a one-parameter method registers a setter injection with the InjectClazz. The
 * static helpers parse descriptors and signatures: getParameters, then splitTypes, then
 * providerType. The constructor and factory method scanners share these helpers.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.ServiceData;
import cn.rensaza.common.component.annotation.ioc.InjectClazz;
import cn.rensaza.common.component.annotation.ioc.InjectMethod;
import cn.rensaza.common.tag.ioc.Inject;
import cn.rensaza.common.tag.txn.Service;

import java.util.ArrayList;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.EmptyVisitor;

/**
 * <p>
 * Title : 方法扫描：Service注释生成交易码描述数据，Inject注释生成设值注入
 * </p>
 */
public class MethodScanner extends EmptyVisitor {

    private String clazzName = null;

    private String methodName = null;

    private String methodDesc = null;

    private InjectClazz inject = null;

    private ArrayList<ServiceData> serviceList = null;

    public MethodScanner(String clazzName, String methodName, String desc, InjectClazz inject,
            ArrayList<ServiceData> serviceList) {
        super();
        this.clazzName = clazzName;
        this.methodName = methodName;
        this.methodDesc = desc;
        this.inject = inject;
        this.serviceList = serviceList;
    }

    @Override
    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
        String name = desc.substring(1, desc.length() - 1).replace('/', '.');

        // The ServiceData is added to serviceList only in visitEnd, after all of its members have
        // been set.
        if (name.compareTo(Service.class.getName()) == 0) {
            final ServiceData service = new ServiceData();
            service.setClazzName(this.clazzName);
            service.setMethodName(this.methodName);
            return new EmptyVisitor() {
                @Override
                public void visit(String name, Object value) {
                    // Class-valued members arrive as an ASM Type and are stored by their dotted
                    // class name; all other values are stored via toString.
                    service.setValue(name, value instanceof Type ? ((Type) value).getClassName() : value.toString());
                }

                @Override
                public AnnotationVisitor visitArray(String name) {
                    // Array-valued members of Service are not read.
                    return null;
                }

                @Override
                public void visitEnd() {
                    serviceList.add(service);
                }
            };
        } else if (name.compareTo(Inject.class.getName()) == 0) {
            // A setter: its one parameter is the injected type, for example "(Lq/Foo;)V" gives
            // "Lq/Foo;", and "(Lp/Prov<Lq/Foo;>;)V" gives "Lq/Foo;" as a provider.
            String[] params = splitTypes(getParameters(this.methodDesc));
            // A method with zero or several parameters is not treated as a setter and gets no
            // injection.
            if (params.length != 1) {
                return null;
            }
            String[] type = providerType(params[0]);
            InjectMethod method = new InjectMethod(this.methodName, type[0], type[1] != null);
            this.inject.addMethod(method);
            return new InjectMethodScanner(method);
        }
        return null;
    }

    @Override
    public AnnotationVisitor visitParameterAnnotation(int parameter, String desc, boolean visible) {
        return null;
    }

    /**
     * 读取方法上Inject注释的value作为注入名称
     */
    private static class InjectMethodScanner extends EmptyVisitor {
        private InjectMethod method;

        InjectMethodScanner(InjectMethod method) {
            this.method = method;
        }

        @Override
        public void visit(String name, Object value) {
            if (name != null && name.compareTo("value") == 0) {
                this.method.setInjectName(value.toString());
            }
        }
    }

    /**
     * 取方法描述或签名中括号内的参数部分，例如"<T:..>(Ljava/lang/String;I)V"得到"Ljava/lang/String;I"
     */
    static String getParameters(String desc) {
        int start = desc.indexOf('(');
        int end = desc.lastIndexOf(')');
        return desc.substring(start + 1, end);
    }

    /**
     * 取方法描述或签名中的返回类型
     */
    static String getReturnType(String desc) {
        String type = desc.substring(desc.lastIndexOf(')') + 1);
        // In a signature, thrown types follow as "^...", so '^' cuts them off. For example,
        // "()Ljava/lang/String;^Lq/Err;" gives "Ljava/lang/String;".
        int ptr = type.indexOf('^');
        return ptr > 0 ? type.substring(0, ptr) : type;
    }

    /**
     * 把参数部分拆成各个类型，泛型参数保留在类型中，例如"Lp/Prov<Lq/Foo;>;I"得到"Lp/Prov<Lq/Foo;>;"和"I"
     */
    static String[] splitTypes(String params) {
        ArrayList<String> list = new ArrayList<String>();
        int start = 0;
        int ii = 0;
        while (ii < params.length()) {
            char c = params.charAt(ii);
            // Array brackets do not end the token because start is left unmoved, so "[I" stays one
            // type.
            if (c == '[') {
                ii++;
                continue;
            }
            // Object and type-variable types run to the ';' at generic depth 0, so a ';' inside
            // generic arguments does not end them; primitives are a single character.
            if (c == 'L' || c == 'T') {
                int depth = 0;
                for (; ii < params.length(); ii++) {
                    c = params.charAt(ii);
                    if (c == '<') {
                        depth++;
                    } else if (c == '>') {
                        depth--;
                    } else if (c == ';' && depth == 0) {
                        break;
                    }
                }
            }
            // Steps past the closing ';' or the primitive character so that the substring includes
            // it.
            ii++;
            list.add(params.substring(start, ii));
            start = ii;
        }
        return list.toArray(new String[0]);
    }

    /**
     * 判断类型是否是Provider：返回{类型, 是Provider时为"provider"否则为null}，
     * Provider取其泛型参数为类型，类型都去掉泛型参数，类型变量按Object处理
     */
    static String[] providerType(String type) {
        String[] result = new String[2];
        int ptr = type.indexOf('<');
        if (ptr > 0) {
            String base = type.substring(0, ptr);
            if (base.compareTo(ScannerType.providerClazz) == 0) {
                // lastIndexOf('>') takes the whole argument even when it is itself generic. For
                // example, a Provider of "Lq/List<Lq/Foo;>;" first gives "Lq/List<Lq/Foo;>;",
                // which is then cut to "Lq/List;".
                result[0] = type.substring(ptr + 1, type.lastIndexOf('>'));
                result[1] = "provider";
                ptr = result[0].indexOf('<');
                if (ptr > 0) {
                    result[0] = result[0].substring(0, ptr) + ";";
                }
            } else {
                result[0] = base + ";";
            }
        } else {
            result[0] = type;
        }
        // A type variable (T), or a wildcard argument (*, +, -), names no concrete class, so
        // Object is used instead.
        if (result[0].charAt(0) == 'T' || result[0].charAt(0) == '*' || result[0].charAt(0) == '+' || result[0].charAt(0) == '-') {
            result[0] = "Ljava/lang/Object;";
        }
        return result;
    }
}
