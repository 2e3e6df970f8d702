/*
 * Emits calls that pass injected values to setter methods of the class being built;
 * FormatConstructorMethod places them just before the constructor returns, after fields have been
 * injected. For each InjectMethod it loads this and pushes the class constant and optional inject
 * name. It then calls Injector.getInstance or getProvider and invokes the setter virtually with
 * the value as its single argument.
 */
package cn.rensaza.common.component.asm.di;

import cn.rensaza.common.component.annotation.ioc.InjectMethod;

import java.util.ArrayList;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class SetInject implements Opcodes, InjectorType {

	public static void addInject(MethodVisitor mv, String clazzName, ArrayList<InjectMethod> methods) {
		// The provider flag is tested first. Then a null name selects the one-argument lookup and
		// any other name the two-argument one.
		for (InjectMethod method : methods) {
			String injectName = method.getInjectName();
			if (method.isProvider()) {
				if (injectName == null) {
					addInjectProvider(mv, clazzName, method.getMethodName(), method.getType());
				} else {
					addInjectProvider(mv, clazzName, method.getMethodName(), injectName, method.getType());
				}
			} else {
				if(injectName == null){
					addInject(mv, clazzName, method.getMethodName(), method.getType());
				}else{
					addInject(mv, clazzName, method.getMethodName(), injectName, method.getType());
				}
			}
		}
	}

	private static void addInject(MethodVisitor mv, String clazzName, String methodName, String type) {
		Type classType = Type.getType(type + ".class");
		mv.visitVarInsn(ALOAD, 0);
		mv.visitLdcInsn(classType);
		mv.visitMethodInsn(INVOKESTATIC, injectClazz, injectGetInstance, instanceParam1);
		mv.visitTypeInsn(CHECKCAST, type.substring(1, type.length() - 1));
		// Dots in clazzName become slashes to form the internal name. The setter descriptor takes
		// the parameter type and returns void, for example "(Ljava/lang/String;)V", so the call
		// leaves the stack as it was before this sequence.
		mv.visitMethodInsn(INVOKEVIRTUAL, clazzName.replace('.', '/'), methodName, "(" + type + ")V");
	}

	private static void addInject(MethodVisitor mv, String clazzName, String methodName, String injectName, String type) {
		Type classType = Type.getType(type + ".class");
		mv.visitVarInsn(ALOAD, 0);
		mv.visitLdcInsn(classType);
		mv.visitLdcInsn(injectName);
		mv.visitMethodInsn(INVOKESTATIC, injectClazz, injectGetInstance, instanceParam2);
		mv.visitTypeInsn(CHECKCAST, type.substring(1, type.length() - 1));
		mv.visitMethodInsn(INVOKEVIRTUAL, clazzName.replace('.', '/'), methodName, "(" + type + ")V");
	}

	private static void addInjectProvider(MethodVisitor mv, String clazzName, String methodName, String type) {
		Type classType = Type.getType(type + ".class");
		mv.visitVarInsn(ALOAD, 0);
		mv.visitLdcInsn(classType);
		mv.visitMethodInsn(INVOKESTATIC, injectClazz, injectGetProvider, providerParam1);
		// Provider setters are invoked with a Provider parameter, and no cast is emitted since
		// getProvider already returns that type.
		mv.visitMethodInsn(INVOKEVIRTUAL, clazzName.replace('.', '/'), methodName, "(" + providerClazz + ")V");
	}

	private static void addInjectProvider(MethodVisitor mv, String clazzName, String methodName, String injectName, String type) {
		Type classType = Type.getType(type + ".class");
		mv.visitVarInsn(ALOAD, 0);
		mv.visitLdcInsn(classType);
		mv.visitLdcInsn(injectName);
		mv.visitMethodInsn(INVOKESTATIC, injectClazz, injectGetProvider, providerParam2);
		mv.visitMethodInsn(INVOKEVIRTUAL, clazzName.replace('.', '/'), methodName, "(" + providerClazz + ")V");
	}
}
