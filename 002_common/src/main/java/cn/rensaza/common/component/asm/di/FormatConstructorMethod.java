/*
 * Rewrites a constructor while it is copied: after the constructor's first <init> call on this it
 * inserts field injection, and before the first return it inserts setter injection. To keep
 * injected fields from being reset, it holds back an "aload 0" and a following "aconst_null" in a
 * small state machine. If the next instruction is a PUTFIELD of this class to an injected field,
 * all three are dropped; otherwise saveInsn writes the held instructions before whatever comes
 * next. Nearly every visit method calls addMethodHead and saveInsn first, so held instructions
 * keep their original order.
 */
package cn.rensaza.common.component.asm.di;

import cn.rensaza.common.component.annotation.ioc.InjectClazz;
import cn.rensaza.common.component.annotation.ioc.InjectField;
import cn.rensaza.common.component.annotation.ioc.InjectMethod;
import cn.rensaza.common.component.asm.FormatClazz;
import cn.rensaza.common.component.asm.other.FormatCommonMethod;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.util.ArrayList;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;

public class FormatConstructorMethod extends FormatCommonMethod {
	protected final static LOG log = LogFactory.getLogger(FormatConstructorMethod.class.getName());

	/**
	 * Set once setter injection has been emitted, so addMethodTail adds it at most once even
	 * though both return instructions and visitMaxs call it.
	 */
	protected boolean tailFlag = false;
	protected boolean firstInit = true;
	/**
	 * Counts NEW instructions whose <init> call has not yet been seen; each such <init> decrements
	 * it instead of counting as this object's initialization.
	 */
	private int pendingNew = 0;
	protected final static int STACK_NOTHING = 0;
	protected final static int STACK_ALOAD = 1;
	protected final static int STACK_ANULL = 2;

	/**
	 * STACK_ALOAD means "aload 0" is held back, STACK_ANULL means "aload 0, aconst_null" is held
	 * back, and STACK_NOTHING means nothing is pending.
	 */
	protected int state = STACK_NOTHING;
	protected InjectClazz inject = null;
	private ArrayList<InjectMethod> setMethods = null;
	private ArrayList<InjectField> injectFields = null;

	public FormatConstructorMethod(FormatClazz formatClazz, String clazzName, String superClazz, InjectClazz inject, MethodVisitor mv) {
		super(formatClazz, clazzName, superClazz, "<init>", mv);
		this.inject = inject;
		if (inject != null) {
			setMethods = inject.getMethods();
			// An empty setter list is made null so addMethodTail emits nothing for it;
			// injectFields is kept as returned.
			if (setMethods.size() == 0) {
				setMethods = null;
			}
			injectFields = inject.getNoStaticFields();
		}
	}

	protected void addMethodTail() {
		if (tailFlag == false) {
			tailFlag = true;
			if (setMethods != null) {
				SetInject.addInject(mv, clazzName, setMethods);
			}
		}
	}

	/**
	 * Writes out whatever the state machine is holding and resets it; it must run before any other
	 * instruction is forwarded, or the held loads would land after that instruction.
	 */
	private void saveInsn() {
		if (state == STACK_ALOAD) {
			state = STACK_NOTHING;
			mv.visitVarInsn(ALOAD, 0);
		} else if (state == STACK_ANULL) {
			state = STACK_NOTHING;
			mv.visitVarInsn(ALOAD, 0);
			mv.visitInsn(ACONST_NULL);
		}
	}

	@Override
	public void visitLocalVariable(String name, String desc, String signature, Label start, Label end, int index) {
		addMethodHead();
		saveInsn();
		mv.visitLocalVariable(name, desc, signature, start, end, index);
	}

	@Override
	public void visitLookupSwitchInsn(Label dflt, int[] keys, Label[] labels) {
		addMethodHead();
		saveInsn();
		mv.visitLookupSwitchInsn(dflt, keys, labels);
	}

	@Override
	public void visitMethodInsn(int opcode, String owner, String name, String desc) {
		addMethodHead();
		saveInsn();
		boolean handled = modifyLogger(opcode, owner, name, desc);
		if (!handled) {
			prepareMethodInsn(opcode, owner, name, desc);
		}
		// Injection must follow the <init> call, once this is initialized. Only the first <init>
		// call on this, not on an object created by NEW, triggers it.
		if (firstInit) {
			if (name.compareTo("<init>") == 0) {
				if (pendingNew > 0) {
					pendingNew--;
				} else {
					firstInit = false;
					if (injectFields != null) {
						FieldInject.addInject(mv, clazzName, injectFields);
					}
				}
			}
		}
	}

	@Override
	public void visitMultiANewArrayInsn(String desc, int dims) {
		addMethodHead();
		saveInsn();
		mv.visitMultiANewArrayInsn(desc, dims);
	}

	@Override
	public void visitTableSwitchInsn(int min, int max, Label dflt, Label[] labels) {
		addMethodHead();
		saveInsn();
		mv.visitTableSwitchInsn(min, max, dflt, labels);
	}

	@Override
	public void visitIincInsn(int var, int increment) {
		addMethodHead();
		saveInsn();
		mv.visitIincInsn(var, increment);
	}

	@Override
	public void visitIntInsn(int opcode, int operand) {
		addMethodHead();
		saveInsn();
		mv.visitIntInsn(opcode, operand);
	}

	@Override
	public void visitJumpInsn(int opcode, Label label) {
		addMethodHead();
		saveInsn();
		mv.visitJumpInsn(opcode, label);
	}

	@Override
	public void visitLdcInsn(Object cst) {
		addMethodHead();
		saveInsn();
		mv.visitLdcInsn(cst);
	}

	@Override
	public void visitTypeInsn(int opcode, String type) {
		addMethodHead();
		saveInsn();
		prepareTypeInsn(opcode, type);
		if (opcode == NEW) {
			pendingNew++;
		}

	}

	@Override
	public void visitVarInsn(int opcode, int var) {
		// Only an "aload 0" with nothing pending is held. A second one while one is pending goes
		// through saveInsn, which writes the first, and then this one is forwarded.
		if (opcode == ALOAD && var == 0 && state == STACK_NOTHING) {
			state = STACK_ALOAD;
		} else {
			addMethodHead();
			saveInsn();
			mv.visitVarInsn(opcode, var);
		}

	}

	@Override
	public void visitFieldInsn(int opcode, String owner, String name, String desc) {
		boolean skip = false;
		// Example: the source "this.dep = null;" for an injected field dep arrives as aload 0,
		// aconst_null, putfield. The first two are held, and here the putfield matches, so nothing
		// is written and the value injected after <init> survives.
		if (opcode == PUTFIELD && state == STACK_ANULL) {
			if (owner.compareTo(clazzName) == 0 && injectFields != null) {
				for (InjectField field : injectFields) {
					if (field.getFieldName().compareTo(name) == 0) {
						skip = true;
						break;
					}
				}
			}
		}
		if (skip) {
			state = STACK_NOTHING;
		} else {

			addMethodHead();
			saveInsn();
			prepareFieldInsn(opcode, owner, name, desc);
		}
	}

	@Override
	public void visitInsn(int opcode) {
		// aconst_null is held only directly after a held aload 0; any other null load is
		// forwarded.
		if (opcode == ACONST_NULL && state == STACK_ALOAD) {
			state = STACK_ANULL;
		} else {
			addMethodHead();
			saveInsn();
			// The range IRETURN..RETURN covers every return opcode; setter injection is written
			// just before the return instruction.
			if (opcode >= IRETURN && opcode <= RETURN) {
				addMethodTail();
			}
			mv.visitInsn(opcode);
		}

	}

	@Override
	public void visitFrame(int type, int nLocal, Object[] local, int nStack, Object[] stack) {
		addMethodHead();
		saveInsn();
		mv.visitFrame(type, nLocal, local, nStack, stack);
	}

	@Override
	public void visitLabel(Label label) {
		addMethodHead();
		saveInsn();
		mv.visitLabel(label);
	}

	@Override
	public void visitTryCatchBlock(Label start, Label end, Label handler, String type) {
		addMethodHead();
		saveInsn();
		mv.visitTryCatchBlock(start, end, handler, type);
	}

	@Override
	public void visitMaxs(int maxStack, int maxLocals) {
		saveInsn();
		addMethodTail();
		// Injected code pushes up to three values (this, a class and a name), so the stack bound
		// is raised by three and locals by two. Otherwise the reported stack is raised to at least
		// minStack.
		if (setMethods != null || injectFields != null || injectDao != null) {
			mv.visitMaxs(maxStack + 3, maxLocals + 2);
		} else {
			if (maxStack < this.minStack) {
				maxStack = this.minStack;
			}
			mv.visitMaxs(maxStack, maxLocals);
		}
	}

}
