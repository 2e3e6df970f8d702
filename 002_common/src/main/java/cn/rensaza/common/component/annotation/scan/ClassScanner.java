/*
 * Reads one compiled class through the ASM visitor callbacks and records what its annotations ask
 * for into a JarResource. Class-level annotations go to dedicated annotation scanners, or to
 * extension scanners listed in AnnotationDescriptionCache. Fields go to FieldScanner, constructors
 * to ConstructorScanner and other methods to MethodScanner, and all of these share this scanner's
 * InjectClazz and service list. An @InjectFactory annotation switches the class to factory mode,
 * where only abstract methods are scanned. visitEnd then registers either the factory, or the
 * services and the injection data.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.JarResource;
import cn.rensaza.common.component.annotation.ServiceData;
import cn.rensaza.common.component.annotation.factory.FactoryClazz;
import cn.rensaza.common.component.annotation.ioc.InjectClazz;
import cn.rensaza.common.component.annotation.scan.ext.AnnotationDescription;
import cn.rensaza.common.component.annotation.scan.ext.AnnotationDescriptionCache;
import cn.rensaza.common.component.annotation.scan.ext.ClassAnnotationScanner;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.ioc.Implement;
import cn.rensaza.common.tag.ioc.ImplementBy;
import cn.rensaza.common.tag.ioc.Implements;
import cn.rensaza.common.tag.ioc.ImplementsBy;
import cn.rensaza.common.tag.ioc.InjectFactory;
import cn.rensaza.common.tag.resource.ResourceType;
import cn.rensaza.common.tag.serial.SerialCode;
import cn.rensaza.common.tag.web.Servlet;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.Attribute;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * <p>
 * Title : 类扫描器
 * </p>
 */
public class ClassScanner implements ClassVisitor {

    protected static final LOG log = LogFactory.getLogger(ClassScanner.class);

    protected JarResource resource = null;

    private String clazzName = null;

    private boolean isInterface = true;

    private FactoryClazz factory = null;

    /**
     * Created in visit, filled by the field, constructor and method scanners, and read in
     * visitEnd.
     */
    private InjectClazz inject = null;

    private ArrayList<ServiceData> serviceList = new ArrayList<ServiceData>();

    public ClassScanner(JarResource resource) {
        super();
        this.resource = resource;
    }

    /**
     * ASM calls visit before annotations, fields and methods, so the class name, interface flag
     * and InjectClazz set here are ready when the later callbacks use them. An internal name such
     * as "com/a/B" becomes "com.a.B".
     */
    @Override
    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
        // 转.
        this.clazzName = name.replace('/', '.');
        this.isInterface = (access & Opcodes.ACC_INTERFACE) != 0;
        // 创建注入类对象
        this.inject = new InjectClazz(this.clazzName);
    }

    @Override
    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
        // An annotation descriptor such as "Lcom/a/Table;" becomes "com.a.Table" by dropping its
        // first and last characters and changing '/' to '.'.
        String name = desc.substring(1, desc.length() - 1).replace('/', '.');

        if (name.equals(Table.class.getName())) {
            return new TableScanner(clazzName, resource);
        } else if (name.equals(Implement.class.getName())) {
            return new ImplementScanner(clazzName, resource);
        } else if (name.equals(Implements.class.getName())) {
            return new ImplementsScanner(clazzName, resource);
        } else if (name.equals(ImplementBy.class.getName())) {
            return new ImplementByScanner(clazzName, resource);
        } else if (name.equals(ImplementsBy.class.getName())) {
            return new ImplementsByScanner(clazzName, resource);
        } else if (name.equals(InjectFactory.class.getName())) {
            // 创建工厂类对象
            this.factory = new FactoryClazz(this.clazzName, this.isInterface);
            return null;
        } else if (name.equals(SerialCode.class.getName())) {
            return new SerialCodeScanner(clazzName, resource);
        }

        //系统标签
        else if (name.equals(ResourceType.class.getName())) {
            return new ResourceTypeScanner(clazzName, resource);
        } else if (name.equals(Servlet.class.getName())) {
            return new ServletScanner(clazzName, resource);
        }

        //根据扩展注解描述扫描
        ArrayList<AnnotationDescription> ads = AnnotationDescriptionCache.getAnnotationDescriptions();
        // Extension annotations are matched by the name of their annotation class. The scanner
        // class needs a public constructor taking (String, JarResource). If creating it throws,
        // the error is logged and the loop goes on with the remaining descriptions.
        for (AnnotationDescription ad : ads) {
            if (name.equals(ad.getTagClass().getName())) {
                Class<? extends ClassAnnotationScanner> clazz = ad.getAnnotationScanner();
                try {

                    Constructor<? extends ClassAnnotationScanner> constructor = clazz.getConstructor(String.class, JarResource.class);

                    return constructor.newInstance(clazzName, resource);
                } catch (Throwable e) {
                    log.error("创建[" + name + "]的扫描类时出现错误", e);
                }
            }
        }

        // An unrecognised annotation in the cn.rensaza. namespace is logged. Any other unrecognised
        // annotation is ignored.
        if (name.startsWith("cn.rensaza.")) {
            log.info("annotation = " + this.clazzName + ":" + desc);
        }

        return null;
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
        // In factory mode only abstract methods are scanned; concrete ones are skipped by
        // returning null. The generic signature is used when present, otherwise the plain
        // descriptor.
        if (factory != null) {
            if (((access & Opcodes.ACC_ABSTRACT) != 0)) {
                return new FactoryMethodScanner(factory, name, (signature == null ? desc : signature));
            } else {
                return null;
            }
        } else if (name.compareTo("<init>") == 0) {
            return new ConstructorScanner((signature == null ? desc : signature), inject);
        } else {
            return new MethodScanner(this.clazzName, name, (signature == null ? desc : signature), inject, serviceList);
        }
    }

    @Override
    public void visitAttribute(Attribute attr) {
    }

    @Override
    public FieldVisitor visitField(int access, String name, String desc, String signature, Object value) {
        // Fields are scanned even in factory mode, although visitEnd then does not register the
        // InjectClazz they fill.
        return new FieldScanner(inject, name, (signature == null ? desc : signature), access);
    }

    @Override
    public void visitInnerClass(String name, String outerName, String innerName, int access) {
    }

    @Override
    public void visitOuterClass(String owner, String name, String desc) {
    }

    @Override
    public void visitSource(String source, String debug) {
    }

    @Override
    public void visitEnd() {
        // A factory class registers only its FactoryClazz. Otherwise, services are added only if
        // the method scanners put any into the list, and the InjectClazz only if it recorded a
        // constructor, method or field.
        if (this.factory != null) {
            this.resource.addFactory(this.clazzName, this.factory);
        } else {
            if (serviceList.size() > 0) {
                resource.addService(clazzName, serviceList.toArray(new ServiceData[0]));
            }

            if (!this.inject.isEmpty()) {
                this.resource.addInject(this.clazzName, this.inject);
            }
        }
    }
}
