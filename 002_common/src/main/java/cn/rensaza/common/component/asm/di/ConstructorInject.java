/*
 * Generates extra public constructors for a class: for each parameter list in the InjectClazz, the
 * new constructor takes only the parameters that are not injected. It fetches the injected ones
 * from the Injector class named in InjectorType and delegates to the class's existing constructor
 * with the full argument list. Injected values come through Injector.getInstance, cast to the
 * parameter type, or through Injector.getProvider for provider parameters, with an optional inject
 * name passed as a second argument.
 */
package cn.rensaza.common.component.asm.di;

import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.annotation.ioc.InjectClazz;
import cn.rensaza.common.component.annotation.ioc.InjectParameter;
import cn.rensaza.common.component.asm.Util;

import java.util.ArrayList;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class ConstructorInject implements Opcodes, InjectorType {
	
	/**
	 * Emits one constructor per parameter array returned by getConstructor; an empty list adds
	 * none.
	 */
	public static void addConstructor(ClassVisitor cv, String clazzName, InjectClazz inject) {
		ArrayList<InjectParameter[]> list = inject.getConstructor();
		for (InjectParameter[] parameters : list) {
			addConstructor(cv, clazzName, parameters);
		}
	}

	private static void addConstructor(ClassVisitor cv, String clazzName, InjectParameter[] parameters) {
		StringBuilder newDesc = new StringBuilder();
		newDesc.append("(");
		StringBuilder oldDesc = new StringBuilder();
		oldDesc.append("(");

		// Two descriptors are built in one pass: oldDesc matches the existing constructor being
		// called, newDesc the generated one. For parameters (String injected, int not injected),
		// newDesc is "(I)V" and oldDesc is "(Ljava/lang/String;I)V".
		for (InjectParameter p : parameters) {
			if (p.isProvider()) {
				// A provider parameter is declared as Provider in the called constructor, whatever
				// its own type.
				oldDesc.append("L" + TxnConstants.COMMON_CLASS_DIRECTORY + "component/ioc/Provider;");
			} else {
				oldDesc.append(p.getType());
			}
			if (p.isInject() == false) {
				newDesc.append(p.getType());
			}
		}
		newDesc.append(")V");

		MethodVisitor mv = cv.visitMethod(ACC_PUBLIC, "<init>", newDesc.toString(), null, null);
		mv.visitCode();
		// this goes on the stack first, then each argument in declaration order, as INVOKESPECIAL
		// on <init> expects.
		mv.visitVarInsn(ALOAD, 0);
		// localIndex walks the argument slots of the new constructor, starting after this in slot
		// 0; the value Util.addParameter returns becomes the slot for the next argument.
		int localIndex = 1;
		// injectCount starts at 1 and grows by one per injected parameter; visitMaxs adds it to
		// localIndex to get the stack bound.
		int injectCount = 1;
		for (InjectParameter p : parameters) {
			if (p.isInject()) {
				injectCount++;
				String injectName = p.getInjectName();
				if (injectName == null) {
					if (p.isProvider()) {
						addParameterProvider(mv, p.getType());
					} else {
						addParameter(mv, p.getType());
					}
				} else {
					if (p.isProvider()) {
						addParameterProvider(mv, p.getType(), injectName);
					} else {
						addParameter(mv, p.getType(), injectName);
					}
				}

			} else {
				localIndex = Util.addParameter(mv, localIndex, p.getType());
			}
		}

		oldDesc.append(")V");

		mv.visitMethodInsn(INVOKESPECIAL, clazzName, "<init>", oldDesc.toString());
		mv.visitInsn(RETURN);
		mv.visitMaxs(localIndex + injectCount, localIndex);
		mv.visitEnd();
	}

	public static void addParameter(MethodVisitor mv, String type) {
		Type classType = Type.getType(type + ".class");
		mv.visitLdcInsn(classType);
		mv.visitMethodInsn(INVOKESTATIC, injectClazz, injectGetInstance, instanceParam1);
		// The descriptor "Lpkg/Name;" loses its leading L and trailing semicolon to give the
		// internal name CHECKCAST needs, for example "java/lang/String".
		mv.visitTypeInsn(CHECKCAST, type.substring(1, type.length() - 1));
	}

	public static void addParameter(MethodVisitor mv, String type, String injectName) {
		Type classType = Type.getType(type + ".class");
		mv.visitLdcInsn(classType);
		mv.visitLdcInsn(injectName);
		mv.visitMethodInsn(INVOKESTATIC, injectClazz, injectGetInstance, instanceParam2);
		mv.visitTypeInsn(CHECKCAST, type.substring(1, type.length() - 1));
	}

	public static void addParameterProvider(MethodVisitor mv, String type) {
		Type classType = Type.getType(type + ".class");
		mv.visitLdcInsn(classType);
		// No cast follows, since getProvider already returns Provider, the declared type of
		// provider parameters.
		mv.visitMethodInsn(INVOKESTATIC, injectClazz, injectGetProvider, providerParam1);
	}

	public static void addParameterProvider(MethodVisitor mv, String type, String injectName) {
		Type classType = Type.getType(type + ".class");
		mv.visitLdcInsn(classType);
		mv.visitLdcInsn(injectName);
		mv.visitMethodInsn(INVOKESTATIC, injectClazz, injectGetProvider, providerParam2);
	}
}
