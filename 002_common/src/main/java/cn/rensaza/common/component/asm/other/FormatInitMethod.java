/*
 * Constructor variant of the DAO-injecting adapter that also lets modifyLogger rewrite method
 * calls, as the static-initializer adapter does.
 */
package cn.rensaza.common.component.asm.other;

import cn.rensaza.common.component.asm.FormatClazz;

import org.objectweb.asm.MethodVisitor;

public class FormatInitMethod extends FormatCommonMethod
{
  public FormatInitMethod(FormatClazz formatClazz, String clazzName, String superClazz, MethodVisitor mv)
  {
    super(formatClazz, clazzName, superClazz, "<init>", mv);
  }

  public void visitMethodInsn(int opcode, String owner, String name, String desc)
  {
    // The head is emitted before the logger check, so injected code comes before even a call that
    // modifyLogger replaces.
    addMethodHead();

    boolean rc = modifyLogger(opcode, owner, name, desc);
    if (!rc)
      prepareMethodInsn(opcode, owner, name, desc);
  }

  public void visitMaxs(int maxStack, int maxLocals) {
    if (this.injectDao == null) {
      if (maxStack < minStack)
        maxStack = minStack;
      this.mv.visitMaxs(maxStack, maxLocals);
    }
    else {
      this.mv.visitMaxs(maxStack + 2, maxLocals + 2);
    }
  }
}
