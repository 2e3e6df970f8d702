/*
 * Method adapter for a static initializer. It routes method, field and type instructions through
 * the rewriting helpers of MethodFormat and keeps the declared stack size at least minStack.
 */
package cn.rensaza.common.component.asm.other;

import cn.rensaza.common.component.asm.MethodFormat;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import org.objectweb.asm.MethodVisitor;

public class FormatClinitMethod extends MethodFormat
{
  protected static final LOG log = LogFactory.getLogger(FormatClinitMethod.class.getName());
  protected boolean headFlag = false;

  public FormatClinitMethod(String clazzName, String superClazz, MethodVisitor mv) {
    super(clazzName, superClazz, "<clinit>", mv);
  }

  /**
   * A call that modifyLogger reports as handled is not forwarded again; only otherwise does it
   * reach prepareMethodInsn.
   */
  public void visitMethodInsn(int opcode, String owner, String name, String desc) {
    boolean rc = modifyLogger(opcode, owner, name, desc);
    if (!rc)
      prepareMethodInsn(opcode, owner, name, desc);
  }

  public void visitFieldInsn(int opcode, String owner, String name, String desc) {
    prepareFieldInsn(opcode, owner, name, desc);
  }

  public void visitTypeInsn(int opcode, String type) {
    prepareTypeInsn(opcode, type);
  }

  public void visitMaxs(int maxStack, int maxLocals)
  {
    if (maxStack < minStack)
      maxStack = minStack;
    super.visitMaxs(maxStack, maxLocals);
  }
}
