/*
 * Rewrites a static initializer while it is copied: as soon as its code starts, it inserts static
 * field injection from StaticFieldInject, then forwards the original instructions. An
 * "aconst_null" is held back in a one-step state machine. If the next instruction is a PUTSTATIC
 * to one of this class's injected fields, both are dropped, so a source initializer such as
 * "static Dep dep = null;" cannot overwrite the value injected just before it. Any other next
 * instruction first passes through saveInsn, which writes the held null.
 */
package cn.rensaza.common.component.asm.di;

import cn.rensaza.common.component.annotation.ioc.InjectField;
import cn.rensaza.common.component.asm.MethodFormat;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.util.ArrayList;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;

public class StaticConstructorMethod extends MethodFormat {
	protected final static LOG log = LogFactory.getLogger(StaticConstructorMethod.class.getName());

	protected final static int STACK_NOTHING = 0;
	protected final static int STACK_ANULL = 1;

	private ArrayList<InjectField> injectFields = null;
	protected int state = STACK_NOTHING;

	public StaticConstructorMethod(String clazzName, String superClazz, ArrayList<InjectField> injectFields, MethodVisitor mv) {
		super(clazzName, superClazz, "<clinit>", mv);
		this.injectFields = injectFields;
	}

	/**
	 * Writes the held aconst_null and resets the state; each visit method calls it before
	 * forwarding so the null stays in its original position.
	 */
	private void saveInsn() {
		if (state == STACK_ANULL) {
			state = STACK_NOTHING;
			mv.visitInsn(ACONST_NULL);
		}
	}

	@Override
	public void visitCode() {
		// Injection is written right after visitCode, ahead of every original instruction, so it
		// runs before any other code of the static initializer.
		mv.visitCode();
		StaticFieldInject.addInject(mv, clazzName, injectFields);
	}

	@Override
	public void visitLocalVariable(String name, String desc, String signature, Label start, Label end, int index) {
		saveInsn();
		mv.visitLocalVariable(name, desc, signature, start, end, index);
	}

	@Override
	public void visitLookupSwitchInsn(Label dflt, int[] keys, Label[] labels) {
		saveInsn();
		mv.visitLookupSwitchInsn(dflt, keys, labels);
	}

	@Override
	public void visitMethodInsn(int opcode, String owner, String name, String desc) {
		saveInsn();
		// When modifyLogger reports the call as handled, prepareMethodInsn is not reached.
		boolean handled = modifyLogger(opcode, owner, name, desc);
		if (handled) {
			return;
		}
		prepareMethodInsn(opcode, owner, name, desc);
	}

	@Override
	public void visitMultiANewArrayInsn(String desc, int dims) {
		saveInsn();
		mv.visitMultiANewArrayInsn(desc, dims);
	}

	@Override
	public void visitTableSwitchInsn(int min, int max, Label dflt, Label[] labels) {
		saveInsn();
		mv.visitTableSwitchInsn(min, max, dflt, labels);
	}

	@Override
	public void visitIincInsn(int var, int increment) {
		saveInsn();
		mv.visitIincInsn(var, increment);
	}

	@Override
	public void visitIntInsn(int opcode, int operand) {
		saveInsn();
		mv.visitIntInsn(opcode, operand);
	}

	@Override
	public void visitJumpInsn(int opcode, Label label) {
		saveInsn();
		mv.visitJumpInsn(opcode, label);
	}

	@Override
	public void visitLdcInsn(Object cst) {
		saveInsn();
		mv.visitLdcInsn(cst);
	}

	@Override
	public void visitTypeInsn(int opcode, String type) {
		saveInsn();
		prepareTypeInsn(opcode, type);
	}

	@Override
	public void visitVarInsn(int opcode, int var) {
		saveInsn();
		mv.visitVarInsn(opcode, var);
	}

	@Override
	public void visitFieldInsn(int opcode, String owner, String name, String desc) {
		boolean skip = false;
		// The pair is dropped only for a PUTSTATIC right after a held null, with this class as
		// owner and a name matching an injected field. The name comparison is exact and case
		// sensitive.
		if (opcode == PUTSTATIC && state == STACK_ANULL) {
			if (owner.compareTo(clazzName) == 0) {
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
			saveInsn();
			prepareFieldInsn(opcode, owner, name, desc);
		}
	}

	@Override
	public void visitInsn(int opcode) {
		// A second aconst_null while one is held goes through saveInsn, which writes the first,
		// and then this one is forwarded.
		if (opcode == ACONST_NULL && state == STACK_NOTHING) {
			state = STACK_ANULL;
		} else {
			saveInsn();
			mv.visitInsn(opcode);
		}
	}

	@Override
	public void visitFrame(int type, int nLocal, Object[] local, int nStack, Object[] stack) {
		saveInsn();
		mv.visitFrame(type, nLocal, local, nStack, stack);
	}

	@Override
	public void visitLabel(Label label) {
		saveInsn();
		mv.visitLabel(label);
	}

	@Override
	public void visitTryCatchBlock(Label start, Label end, Label handler, String type) {
		saveInsn();
		mv.visitTryCatchBlock(start, end, handler, type);
	}

	@Override
	public void visitMaxs(int maxStack, int maxLocals) {
		saveInsn();
		// saveInsn runs first so no null is left pending at the end. The stack bound is raised by
		// two, and maxLocals is passed through unchanged.
		mv.visitMaxs(maxStack + 2, maxLocals);
	}
}
