/*
 * Rewrites one class file as ASM streams it from a ClassReader to a ClassWriter; formatClazz
 * builds that chain and returns the rewritten bytes. visit runs first and records the class and
 * superclass names, the injection spec from ResourceUtil, and whether the class directly extends
 * BaseTable. That state then decides in visitMethod which constructors are dropped or made public
 * and which adapter wraps each method. visitEnd uses the same state to append the DAO init method,
 * static field injection and injection constructors before closing the writer, and for DAO classes
 * it saves the finished bytes. An instance carries per-class state, so each class needs a fresh
 * one.
 */
package cn.rensaza.common.component.asm;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.annotation.ResourceUtil;
import cn.rensaza.common.component.annotation.ioc.InjectClazz;
import cn.rensaza.common.component.annotation.ioc.InjectField;
import cn.rensaza.common.component.asm.dao.DaoClazz;
import cn.rensaza.common.component.asm.dao.DaoClazzAnnotation;
import cn.rensaza.common.component.asm.dao.FormatDaoInitMethod;
import cn.rensaza.common.component.asm.dao.FormatDaoMethod;
import cn.rensaza.common.component.asm.dao.FormatDaoMethodOLD;
import cn.rensaza.common.component.asm.dao.FormatNoAnnotationDaoMethod;
import cn.rensaza.common.component.asm.di.ConstructorInject;
import cn.rensaza.common.component.asm.di.FormatConstructorMethod;
import cn.rensaza.common.component.asm.di.StaticConstructorMethod;
import cn.rensaza.common.component.asm.di.StaticFieldInject;
import cn.rensaza.common.component.asm.other.FormatClinitMethod;
import cn.rensaza.common.component.asm.other.FormatCommonMethod;
import cn.rensaza.common.component.asm.other.FormatInitMethod;
import cn.rensaza.common.component.asm.util.AsmUtil;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.util.ArrayList;
import java.util.HashMap;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassAdapter;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.LocalVariablesSorter;

/**
 * 类格式化适配器
 */
public class FormatClazz extends ClassAdapter implements Opcodes {
	protected final static LOG log = LogFactory.getLogger(FormatClazz.class.getName());

	// 框架自身的Provider接口
	private final static String FREEZE_PROVIDER_INTERFACE = TxnConstants.COMMON_CLASS_DIRECTORY + "component/ioc/Provider";

	// Guice框架Provider接口
	private final static String GUICE_PROVIDER_INTERFACE = "com/google/inject/Provider";

	// 类名和超类名
	private String clazzName = null;
	/**
	 * Set to "" when the class has no superclass, so the string comparisons below need no null
	 * check.
	 */
	private String superClazzName = null;

	// DAO类的缓存目录
	protected final static String DAO_CACHE_PATH = PathPool.getResourcePath() + "asm/dao/";

	// 是否已存在静态初始化方法
	private boolean haveStaticConstructor = false;

	/** 注入的相关类型和属性 */
	private InjectClazz inject = null;
	/**
	 * Holds the constructor descriptors the injection spec asks for; visitMethod discards existing
	 * constructors with a matching descriptor, and ConstructorInject adds constructors in
	 * visitEnd.
	 */
	private String[] initDesc = null;
	/** 该类定义的字段 */
	private HashMap<String, String> fieldList = new HashMap<String, String>();

	/** DAO类相关标识 */
	private boolean isDaoClazz = false;
	/** DaoClazz对象 */
	public DaoClazz daoClazz = null;

	/**
	 * 构造函数
	 */
	public FormatClazz(ClassVisitor cv) {
		super(cv);
	}

	/**
	 * 获取字段的类型，不存在时返回null
	 */
	public String getFieldType(String fieldName) {
		// Only fields whose descriptor starts with "L" plus CLASS_DIRECTORY are recorded, so
		// primitive, array and other-package fields return null; the value is a descriptor such as
		// "Lpkg/Type;".
		return fieldList.get(fieldName);
	}

	/**
	 * 格式化的入口，可以在这个方法中格式化和检查类名、超类名等，以及根据需要添加接口等
	 */
	@Override
	public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
		clazzName = name;
		superClazzName = superName == null ? "" : superName;

		// 获取需要注入的类
		inject = ResourceUtil.getInject(clazzName.replace('/', '.'));
		// initDesc stays null without an injection spec, which turns off constructor filtering in
		// visitMethod.
		if (inject != null) {
			initDesc = inject.getNewConstructor();
		}

		// 判断是否是DAO类
		if (superClazzName.compareTo(TxnConstants.COMMON_CLASS_DIRECTORY + "dao/BaseTable") == 0) {
			// The superclass name must match exactly, so only direct subclasses of BaseTable are
			// treated as DAO classes.
			isDaoClazz = true;
			daoClazz = new DaoClazz();
		}

		// 检查是否需要增加接口
		if (interfaces != null) {
			boolean hasFreezeProvider = false, hasGuiceProvider = false;
			for (String n : interfaces) {
				if (n.compareTo(FREEZE_PROVIDER_INTERFACE) == 0) {
					hasFreezeProvider = true;
				} else if (n.compareTo(GUICE_PROVIDER_INTERFACE) == 0) {
					hasGuiceProvider = true;
				}
			}
			// The missing Provider is added only when exactly one is present; for example {X,
			// com/google/inject/Provider} becomes {X, com/google/inject/Provider, framework
			// Provider}, while a list with both or neither stays unchanged.
			if (hasFreezeProvider != hasGuiceProvider) {
				int len = interfaces.length;
				String[] old = interfaces;
				// A new array is built, so the caller's interfaces array is not modified.
				interfaces = new String[len + 1];
				System.arraycopy(old, 0, interfaces, 0, len);
				interfaces[len] = hasFreezeProvider ? GUICE_PROVIDER_INTERFACE : FREEZE_PROVIDER_INTERFACE;
			}
		}

		// 调用父类的visit方法设置类名、超类名以及接口
		cv.visit(version, access, name, signature, superName, interfaces);
	}

	/**
	 * 获取注解对象
	 */
	@Override
	public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
		// 获取DAO模型声明
		AnnotationVisitor v = cv.visitAnnotation(desc, visible);
		if (desc.compareTo("L" + TxnConstants.COMMON_CLASS_DIRECTORY + "tag/dao/Table;") == 0) {
			// The @Table values are recorded into daoClazz while the annotation is still passed on
			// to the writer.
			v = new DaoClazzAnnotation(daoClazz, v);
		}
		return v;
	}

	/**
	 * 处理字段定义
	 */
	@Override
	public FieldVisitor visitField(int access, String name, String desc, String signature, Object value) {
		// 记录字段以及其类型
		if (desc.startsWith("L" + TxnConstants.CLASS_DIRECTORY)) {
			fieldList.put(name, desc);
		}

		// 继续加入到类中
		return cv.visitField(access, name, desc, signature, value);
	}

	/**
	 * 方法格式化适配器
	 */
	@Override
	public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
		// 如果声明了注入而且构造函数和注入描述符一致，丢弃该构造函数
		if (initDesc != null && name.compareTo("<init>") == 0) {
			for (String s : initDesc) {
				if (s.compareTo(desc) == 0) {
					// Returning null means the writer never sees this constructor, so it is left
					// out of the output class.
					return null;
				}
			}
		}

		// DAO模型的构造函数设置为public
		if (isDaoClazz && name.compareTo("<init>") == 0) {
			// All other access flags are replaced, leaving only ACC_PUBLIC.
			access = ACC_PUBLIC;
		}
		// 其它类的prepare和cleanup方法，是前置和后置方法，设置为public
		else if (access == ACC_PROTECTED && (name.compareTo("prepare") == 0 || name.compareTo("cleanup") == 0)
				&& desc.compareTo("(L" + TxnConstants.COMMON_CLASS_DIRECTORY + "context/TxnContext;)V") == 0) {
			// access must equal ACC_PROTECTED exactly, so a protected method with extra flags such
			// as final keeps its access.
			access = ACC_PUBLIC;
		}

		MethodVisitor mv = cv.visitMethod(access, name, desc, signature, exceptions);
		// mv is null when the downstream visitor drops the method, and then no adapter is
		// attached.
		if (mv != null) {
			if (name.compareTo("<init>") == 0) {
				// 构造方法处理
				if (inject == null) {
					mv = new FormatInitMethod(this, clazzName, superClazzName, mv);
				} else {
					mv = new FormatConstructorMethod(this, clazzName, superClazzName, inject, mv);
				}
			} else if (name.compareTo("<clinit>") == 0) {
				// 初始化块方法处理
				boolean noScan = true;
				// Only the first <clinit> can receive StaticConstructorMethod; the flag also stops
				// visitEnd from adding a second static injection method.
				if (!haveStaticConstructor) {
					haveStaticConstructor = true;
					if (inject != null) {
						ArrayList<InjectField> fields = inject.getStaticFields();
						if (fields != null) {
							noScan = false;
							mv = new StaticConstructorMethod(clazzName, superClazzName, fields, mv);
						}
					}
				}
				if (noScan) {
					mv = new FormatClinitMethod(clazzName, superClazzName, mv);
				}
			} else if (isDaoClazz) {
				// DAO类的方法处理
				if (name.equals("init") && desc.compareTo("(L" + TxnConstants.COMMON_CLASS_DIRECTORY + "dao/iface/DaoTable;)V") == 0) {
					// DAO初始化方法
					daoClazz.setHaveInitMethod(true);
					// setHaveInitMethod above records on daoClazz that the class already has its
					// own init(DaoTable).
					mv = new FormatDaoInitMethod(clazzName, superClazzName, mv);
				} else if ((access & ACC_STATIC) == 0 && desc
						.compareTo("(L" + TxnConstants.COMMON_CLASS_DIRECTORY + "context/TxnContext;Ljava/lang/String;Ljava/lang/String;)I") == 0) {
					// 旧格式的DAO处理方法
					FormatDaoMethodOLD daoMethodOld = new FormatDaoMethodOLD(this, clazzName, superClazzName, name, mv);
					// The sorter sits in front of the adapter and is kept in its lvs field, so it
					// receives the method's calls first and can renumber locals.
					daoMethodOld.lvs = new LocalVariablesSorter(access, desc, daoMethodOld);
					mv = daoMethodOld.lvs;
				} else if ((access & ACC_STATIC) == 0 && desc.startsWith("(L" + TxnConstants.COMMON_CLASS_DIRECTORY + "context/TxnContext;)L" + TxnConstants.COMMON_CLASS_DIRECTORY + "dao/method/")) {
					// 返回dao/method下类型的DAO处理方法
					int ptr = desc.lastIndexOf('/');
					// After the last '/' the first three characters and the trailing ';' are cut;
					// for a return descriptor ending in ".../dao/method/AbcList;" retType is
					// "List".
					String retType = desc.substring(ptr + 4, desc.length() - 1);
					mv = new FormatDaoMethod(this, clazzName, superClazzName, name, mv, retType);
				} else {
					// 没有注解的处理
					mv = new FormatNoAnnotationDaoMethod(this, clazzName, superClazzName, name, mv);
				}
			} else {
				// 其它类的方法处理
				mv = new FormatCommonMethod(this, clazzName, superClazzName, name, mv);
			}
		}
		return mv;
	}

	/**
	 * 结束扫描，补充DAO初始化方法、静态变量注入和构造函数注入
	 */
	@Override
	public void visitEnd() {
		if (isDaoClazz) {
			// Methods are added before cv.visitEnd, because the writer accepts no members after
			// its visitEnd.
			daoClazz.addInitMethod(cv, clazzName);
		}
		// Static field injection gets its own method only when the class had no <clinit>;
		// otherwise StaticConstructorMethod already handled it.
		if (!haveStaticConstructor && inject != null) {
			// 添加静态变量注入方法
			ArrayList<InjectField> fields = inject.getStaticFields();
			if (fields != null) {
				StaticFieldInject.addInject(cv, clazzName, fields);
			}
		}
		if (inject != null) {
			// 添加构造函数注入
			ConstructorInject.addConstructor(cv, clazzName, inject);
		}
		cv.visitEnd();
		if (isDaoClazz) {
			// 缓存DAO类文件
			try {
				// The cast relies on cv being the ClassWriter created by formatClazz; a failed
				// save is only logged, and loading goes on.
				AsmUtil.saveClazz(DAO_CACHE_PATH + clazzName + ".class", ((ClassWriter) cv).toByteArray());
			} catch (TxnException e) {
				log.error("保存DAO类文件[" + clazzName + "]时出现错误", e);
			}
		}
	}

	/**
	 * 格式化Class数据
	 * 
	 * @throws TxnException
	 */
	public static byte[] formatClazz(byte[] data) throws TxnException {
		try {
			// 以ClassReader方式读取类文件数据
			ClassReader cr = new ClassReader(data);

			// 用于输出类文件数据的输出流
			ClassWriter cw = new ClassWriter(cr, ClassWriter.COMPUTE_FRAMES);

			// 格式化类适配器
			FormatClazz ca = new FormatClazz(cw);
			// Frames are skipped on read and recomputed by the writer, as version 50+ classes
			// need them.
			cr.accept(ca, ClassReader.SKIP_FRAMES);

			// 将格式化后的类文件数据返回
			return cw.toByteArray();
		} catch (Throwable e) {
			// Any Throwable, including errors raised by ASM or the adapters, reaches the caller as
			// a TxnErrorException.
			throw new TxnErrorException("103205:格式化类文件时错误", "格式化类文件时错误", e);
		}
	}
}
