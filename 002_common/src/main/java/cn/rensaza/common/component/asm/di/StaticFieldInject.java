/*
 * Emits ASM bytecode that fills static fields of a class being generated or rewritten. The list
 * entry point writes one assignment per InjectField, choosing by inject name and provider flag
 * among DAO lookup, plain lookup and provider lookup. The ClassVisitor entry point wraps that
 * sequence in a new static initializer. Each emitter leaves the operand stack empty after its
 * PUTSTATIC, so the assignments can run in any order.
 */
package cn.rensaza.common.component.asm.di;

import cn.rensaza.common.component.annotation.ioc.InjectField;

import java.util.ArrayList;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class StaticFieldInject implements Opcodes, InjectorType
{
  public static void addInject(ClassVisitor cv, String clazzName, ArrayList<InjectField> fields)
  {
    MethodVisitor mv = cv.visitMethod(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
    mv.visitCode();
    addInject(mv, clazzName, fields);
    mv.visitInsn(Opcodes.RETURN);
    // Max stack 2 covers the named variants, which push the Class constant and the name before the
    // call; a static initializer needs no locals.
    mv.visitMaxs(2, 0);
    mv.visitEnd();
  }

  public static void addInject(MethodVisitor mv, String clazzName, ArrayList<InjectField> fields)
  {
    for (InjectField field : fields)
    {
      String injectName = field.getInjectName();
      // A null name selects the type-only lookup, and an exact "#dao" match selects DAO injection
      // while ignoring the provider flag. Any other name is passed to the named lookup.
      if (injectName == null)
        if (field.isProvider())
          addInjectProvider(mv, clazzName, field.getFieldName(), field.getType());
        else
          addInject(mv, clazzName, field.getFieldName(), field.getType());
      else if (injectName.compareTo("#dao") == 0)
        addInjectDao(mv, clazzName, field.getFieldName(), field.getType());
      else if (field.isProvider())
        addInjectProvider(mv, clazzName, field.getFieldName(), injectName, field.getType());
      else
        addInject(mv, clazzName, field.getFieldName(), injectName, field.getType());
    }
  }

  public static void addInjectDao(MethodVisitor mv, String clazzName, String fieldName, String type)
  {
    // Strips the leading L and trailing semicolon from the field descriptor, e.g.
    // "Lcom/a/UserDao;" becomes "com/a/UserDao", the class whose static getInstance(Object) is
    // called.
    String owner = type.substring(1, type.length() - 1);

    mv.visitLdcInsn("X");
    // The call's declared return type equals the field descriptor, so no CHECKCAST is emitted
    // before PUTSTATIC.
    mv.visitMethodInsn(Opcodes.INVOKESTATIC, owner, "getInstance", "(Ljava/lang/Object;)" + type);
    mv.visitFieldInsn(Opcodes.PUTSTATIC, clazzName, fieldName, type);
  }

  public static void addInject(MethodVisitor mv, String clazzName, String fieldName, String injectName, String type)
  {
    Type classType = Type.getType(type + ".class");
    mv.visitLdcInsn(classType);
    mv.visitLdcInsn(injectName);
    mv.visitMethodInsn(Opcodes.INVOKESTATIC, injectClazz, injectGetInstance, instanceParam2);
    // The result is cast to the field's internal name, derived the same way as in addInjectDao,
    // before it is stored.
    mv.visitTypeInsn(Opcodes.CHECKCAST, type.substring(1, type.length() - 1));
    mv.visitFieldInsn(Opcodes.PUTSTATIC, clazzName, fieldName, type);
  }

  public static void addInject(MethodVisitor mv, String clazzName, String fieldName, String type)
  {
    Type classType = Type.getType(type + ".class");
    mv.visitLdcInsn(classType);
    mv.visitMethodInsn(Opcodes.INVOKESTATIC, injectClazz, injectGetInstance, instanceParam1);
    mv.visitTypeInsn(Opcodes.CHECKCAST, type.substring(1, type.length() - 1));
    mv.visitFieldInsn(Opcodes.PUTSTATIC, clazzName, fieldName, type);
  }

  public static void addInjectProvider(MethodVisitor mv, String clazzName, String fieldName, String injectName, String type)
  {
    Type classType = Type.getType(type + ".class");
    mv.visitLdcInsn(classType);
    mv.visitLdcInsn(injectName);
    mv.visitMethodInsn(Opcodes.INVOKESTATIC, injectClazz, injectGetProvider, providerParam2);
    // Provider results are stored without a cast, and the field descriptor is providerClazz rather
    // than type, so the target field must be declared with that provider type.
    mv.visitFieldInsn(Opcodes.PUTSTATIC, clazzName, fieldName, providerClazz);
  }

  public static void addInjectProvider(MethodVisitor mv, String clazzName, String fieldName, String type)
  {
    Type classType = Type.getType(type + ".class");
    mv.visitLdcInsn(classType);
    mv.visitMethodInsn(Opcodes.INVOKESTATIC, injectClazz, injectGetProvider, providerParam1);
    mv.visitFieldInsn(Opcodes.PUTSTATIC, clazzName, fieldName, providerClazz);
  }
}
