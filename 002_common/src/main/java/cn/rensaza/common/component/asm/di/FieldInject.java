/*
 * Emits bytecode that assigns injected values to instance fields of the class being built;
 * FormatConstructorMethod inserts it right after the constructor's first <init> call on this. Each
 * field gets this, a class constant and optionally an inject name pushed, then a static Injector
 * lookup, a cast where needed and a PUTFIELD. After each field the stack is back at its prior
 * depth.
 */
package cn.rensaza.common.component.asm.di;

import cn.rensaza.common.component.annotation.ioc.InjectField;

import java.util.ArrayList;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class FieldInject implements Opcodes, InjectorType {

	/**
	 * A null inject name means a lookup by class alone. The name "#dao" is checked before the
	 * provider flag, so such a field always takes the DAO path. Any other name is passed to the
	 * two-argument lookup.
	 */
	public static void addInject(MethodVisitor mv, String clazzName, ArrayList<InjectField> fields) {
		for (InjectField field : fields) {
			String injectName = field.getInjectName();
			if (injectName == null) {
				if (field.isProvider()) {
					addInjectProvider(mv, clazzName, field.getFieldName(), field.getType());
				} else {
					addInject(mv, clazzName, field.getFieldName(), field.getType());
				}
			} else {
				if (injectName.compareTo("#dao") == 0) {
					addInjectDao(mv, clazzName, field.getFieldName(), field.getType());
				} else {
					if (field.isProvider()) {
						addInjectProvider(mv, clazzName, field.getFieldName(), injectName, field.getType());
					} else {
						addInject(mv, clazzName, field.getFieldName(), injectName, field.getType());
					}
				}
			}
		}
	}

	/**
	 * The field's own type supplies a static getInstance that takes an Object, is called with
	 * this, and returns the field type, so no cast is needed. this is loaded twice, once as the
	 * PUTFIELD target and once as the argument.
	 */
	public static void addInjectDao(MethodVisitor mv, String clazzName, String fieldName, String type) {
		String owner = type.substring(1, type.length() - 1);
		mv.visitVarInsn(ALOAD, 0);
		mv.visitVarInsn(ALOAD, 0);
		mv.visitMethodInsn(INVOKESTATIC, owner, injectGetInstance, "(Ljava/lang/Object;)" + type);
		mv.visitFieldInsn(PUTFIELD, clazzName, fieldName, type);
	}

	public static void addInject(MethodVisitor mv, String clazzName, String fieldName, String injectName, String type) {
		Type classType = Type.getType(type + ".class");
		mv.visitVarInsn(ALOAD, 0);
		mv.visitLdcInsn(classType);
		mv.visitLdcInsn(injectName);
		// The stack here holds this, the class and the name: three slots, the most any of these
		// sequences needs.
		mv.visitMethodInsn(INVOKESTATIC, injectClazz, injectGetInstance, instanceParam2);
		mv.visitTypeInsn(CHECKCAST, type.substring(1, type.length() - 1));
		mv.visitFieldInsn(PUTFIELD, clazzName, fieldName, type);
	}

	public static void addInject(MethodVisitor mv, String clazzName, String fieldName, String type) {
		Type classType = Type.getType(type + ".class");
		mv.visitVarInsn(ALOAD, 0);
		mv.visitLdcInsn(classType);
		mv.visitMethodInsn(INVOKESTATIC, injectClazz, injectGetInstance, instanceParam1);
		mv.visitTypeInsn(CHECKCAST, type.substring(1, type.length() - 1));
		mv.visitFieldInsn(PUTFIELD, clazzName, fieldName, type);
	}

	public static void addInjectProvider(MethodVisitor mv, String clazzName, String fieldName, String injectName, String type) {
		Type classType = Type.getType(type + ".class");
		mv.visitVarInsn(ALOAD, 0);
		mv.visitLdcInsn(classType);
		mv.visitLdcInsn(injectName);
		mv.visitMethodInsn(INVOKESTATIC, injectClazz, injectGetProvider, providerParam2);
		// Provider fields are stored with the Provider descriptor regardless of the type used for
		// the lookup.
		mv.visitFieldInsn(PUTFIELD, clazzName, fieldName, providerClazz);
	}

	public static void addInjectProvider(MethodVisitor mv, String clazzName, String fieldName, String type) {
		Type classType = Type.getType(type + ".class");
		mv.visitVarInsn(ALOAD, 0);
		mv.visitLdcInsn(classType);
		mv.visitMethodInsn(INVOKESTATIC, injectClazz, injectGetProvider, providerParam1);
		mv.visitFieldInsn(PUTFIELD, clazzName, fieldName, providerClazz);
	}
}
