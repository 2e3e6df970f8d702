package cn.rensaza.common.component.asm.other;

import java.util.ArrayList;

import org.objectweb.asm.AnnotationVisitor;

/**
 * Reads an InjectDAO annotation on a method: the field names in its value become the method's
 * injectDao, so FormatCommonMethod assigns those fields before the first instruction. Every event
 * is also passed to the next visitor, so the annotation stays in the class.
 */
public class InjectDAOAnnotation implements AnnotationVisitor
{
  private FormatCommonMethod method;
  private AnnotationVisitor av;
  private ArrayList<String> names = new ArrayList<String>();

  public InjectDAOAnnotation(FormatCommonMethod method, AnnotationVisitor av) {
    this.method = method;
    this.av = av;
  }

  public void visit(String name, Object value)
  {
    if (this.av != null) {
      this.av.visit(name, value);
    }
  }

  public void visitEnum(String name, String desc, String value)
  {
    if (this.av != null) {
      this.av.visitEnum(name, desc, value);
    }
  }

  public AnnotationVisitor visitAnnotation(String name, String desc)
  {
    return this.av == null ? null : this.av.visitAnnotation(name, desc);
  }

  public AnnotationVisitor visitArray(String name)
  {
    final AnnotationVisitor next = this.av == null ? null : this.av.visitArray(name);
    if (!"value".equals(name)) {
      return next;
    }
    // Each element of value is one field name, e.g. @InjectDAO({"daoA", "daoB"}).
    return new AnnotationVisitor() {
      public void visit(String n, Object value) {
        names.add(value.toString());
        if (next != null) {
          next.visit(n, value);
        }
      }

      public void visitEnum(String n, String desc, String value) {
        if (next != null) {
          next.visitEnum(n, desc, value);
        }
      }

      public AnnotationVisitor visitAnnotation(String n, String desc) {
        return next == null ? null : next.visitAnnotation(n, desc);
      }

      public AnnotationVisitor visitArray(String n) {
        return next == null ? null : next.visitArray(n);
      }

      public void visitEnd() {
        if (next != null) {
          next.visitEnd();
        }
      }
    };
  }

  public void visitEnd()
  {
    this.method.injectDao = this.names.toArray(new String[0]);
    if (this.av != null) {
      this.av.visitEnd();
    }
  }
}
