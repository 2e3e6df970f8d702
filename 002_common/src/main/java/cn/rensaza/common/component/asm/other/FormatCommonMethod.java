/*
 * Method adapter that injects DAO fields into a method body before its first instruction. Each
 * code-visiting callback first calls addMethodHead, which emits the injection once and sets
 * headFlag. The callback then forwards the event either directly or through MethodFormat's prepare
 * helpers. visitAnnotation intercepts the InjectDAO annotation, and visitMaxs enlarges the frame
 * sizes whenever injection names are present.
 */
package cn.rensaza.common.component.asm.other;

import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.asm.FormatClazz;
import cn.rensaza.common.component.asm.MethodFormat;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;

public class FormatCommonMethod extends MethodFormat
{
  protected static final LOG log = LogFactory.getLogger(FormatCommonMethod.class.getName());
  protected FormatClazz formatClazz;
  /**
   * Names of the fields to fill; null means addInjectDao emits nothing and visitMaxs keeps the
   * minStack floor.
   */
  protected String[] injectDao = null;
  /**
   * Set once the head has been written, so later callbacks do not emit the injection again.
   */
  protected boolean headFlag = false;

  public FormatCommonMethod(FormatClazz formatClazz, String clazzName, String superClazz, String methodName, MethodVisitor mv) {
    super(clazzName, superClazz, methodName, mv);
    this.formatClazz = formatClazz;
  }

  /**
   * For each name, looks up the field descriptor in formatClazz and emits this.name =
   * Owner.getInstance(this). For example, "Lcom/a/UserDao;" gives owner "com/a/UserDao" and
   * descriptor "(Ljava/lang/Object;)Lcom/a/UserDao;". Returns false only when there are no names.
   */
  protected boolean addInjectDao() {
    if (this.injectDao == null) {
      return false;
    }
    for (String name : this.injectDao)
    {
      String typeName = this.formatClazz.getFieldType(name);
      // A name without a declared field is logged as an error and skipped, and the loop continues
      // with the remaining names.
      if (typeName == null) {
        log.error(new StringBuilder().append("处理类文件[").append(this.methodName).append("]时错误，注入项[").append(name).append("]没有找到声明信息").toString());
      }
      else
      {
        String owner = typeName.substring(1, typeName.length() - 1);

        // "this" is loaded twice, once as the PUTFIELD target and once as the getInstance
        // argument, so local 0 must hold "this".
        this.mv.visitVarInsn(ALOAD, 0);
        this.mv.visitVarInsn(ALOAD, 0);
        this.mv.visitMethodInsn(INVOKESTATIC, owner, "getInstance", new StringBuilder().append("(Ljava/lang/Object;)").append(typeName).toString());
        this.mv.visitFieldInsn(PUTFIELD, this.clazzName, name, typeName);
      }

    }

    return true;
  }

  /**
   * Each overridden instruction, label, frame, switch, try-catch and local-variable callback in
   * this class calls this first, so the injected code lands ahead of whichever event arrives
   * first.
   */
  protected void addMethodHead() {
    if (!this.headFlag) {
      addInjectDao();
      this.headFlag = true;
    }
  }

  public AnnotationVisitor visitAnnotation(String desc, boolean visible)
  {
    // Matches exactly the descriptor built from TxnConstants.COMMON_CLASS_DIRECTORY plus
    // "tag/dao/InjectDAO;" and wraps the downstream annotation visitor together with this adapter;
    // any other annotation passes straight through. It does not call addMethodHead, since
    // annotations are visited before code.
    if (desc.compareTo(new StringBuilder().append("L").append(TxnConstants.COMMON_CLASS_DIRECTORY).append("tag/dao/InjectDAO;").toString()) == 0) {
      return new InjectDAOAnnotation(this, this.mv.visitAnnotation(desc, visible));
    }

    return this.mv.visitAnnotation(desc, visible);
  }

  public void visitLocalVariable(String name, String desc, String signature, Label start, Label end, int index)
  {
    addMethodHead();
    this.mv.visitLocalVariable(name, desc, signature, start, end, index);
  }

  public void visitLookupSwitchInsn(Label dflt, int[] keys, Label[] labels)
  {
    addMethodHead();
    this.mv.visitLookupSwitchInsn(dflt, keys, labels);
  }

  public void visitMethodInsn(int opcode, String owner, String name, String desc) {
    addMethodHead();
    prepareMethodInsn(opcode, owner, name, desc);
  }

  public void visitMultiANewArrayInsn(String desc, int dims)
  {
    addMethodHead();
    this.mv.visitMultiANewArrayInsn(desc, dims);
  }

  public void visitTableSwitchInsn(int min, int max, Label dflt, Label[] labels)
  {
    addMethodHead();
    this.mv.visitTableSwitchInsn(min, max, dflt, labels);
  }

  public void visitIincInsn(int var, int increment)
  {
    addMethodHead();
    this.mv.visitIincInsn(var, increment);
  }

  public void visitIntInsn(int opcode, int operand)
  {
    addMethodHead();
    this.mv.visitIntInsn(opcode, operand);
  }

  public void visitJumpInsn(int opcode, Label label)
  {
    addMethodHead();
    this.mv.visitJumpInsn(opcode, label);
  }

  public void visitLdcInsn(Object cst)
  {
    addMethodHead();
    this.mv.visitLdcInsn(cst);
  }

  public void visitTypeInsn(int opcode, String type) {
    addMethodHead();
    prepareTypeInsn(opcode, type);
  }

  public void visitVarInsn(int opcode, int var)
  {
    addMethodHead();
    this.mv.visitVarInsn(opcode, var);
  }

  public void visitFieldInsn(int opcode, String owner, String name, String desc) {
    addMethodHead();
    prepareFieldInsn(opcode, owner, name, desc);
  }

  public void visitInsn(int opcode)
  {
    addMethodHead();
    this.mv.visitInsn(opcode);
  }

  public void visitFrame(int type, int nLocal, Object[] local, int nStack, Object[] stack)
  {
    addMethodHead();
    this.mv.visitFrame(type, nLocal, local, nStack, stack);
  }

  public void visitLabel(Label label)
  {
    addMethodHead();
    this.mv.visitLabel(label);
  }

  public void visitTryCatchBlock(Label start, Label end, Label handler, String type)
  {
    addMethodHead();
    this.mv.visitTryCatchBlock(start, end, handler, type);
  }

  public void visitMaxs(int maxStack, int maxLocals)
  {
    if (this.injectDao == null) {
      if (maxStack < minStack)
        maxStack = minStack;
      this.mv.visitMaxs(maxStack, maxLocals);
    }
    else {
      // With injection, both sizes grow by 2 for the two pushed references, e.g. 3 and 1 become 5
      // and 3; the minStack floor is not applied on this path.
      this.mv.visitMaxs(maxStack + 2, maxLocals + 2);
    }
  }
}
