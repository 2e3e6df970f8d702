/*
 * Wraps the constructor visitor of a DAO class so that, just before each return instruction in
 * <init>, it inserts a call to this.__init__ passing the constructor's first parameter. Field,
 * method and type instructions are routed through MethodFormat's prepare helpers. The stack size
 * is raised to cover the inserted call.
 */
package cn.rensaza.common.component.asm.dao;

import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.asm.MethodFormat;

import org.objectweb.asm.MethodVisitor;

//=================================================================
// 
// 描述某一个dao类的构造方法
// 
//=================================================================
public class FormatDaoInitMethod extends MethodFormat {
	public FormatDaoInitMethod(String clazzName, String superClazz,MethodVisitor mv) {
	    super(clazzName, superClazz, "<init>", mv);
	}    
	
	public void visitInsn(int opcode) {
	    // IRETURN through RETURN is the whole range of return opcodes, so every exit path gets the
	    // call.
	    if (opcode >= IRETURN && opcode <= RETURN) {
	    	// 添加类实例初始化时调用__init__
    		mv.visitVarInsn(ALOAD, 0);
    		// Local 1 is taken as the DaoTable, which needs the constructor's first parameter to
    		// be one.
    		mv.visitVarInsn(ALOAD, 1);
			mv.visitMethodInsn(INVOKESPECIAL, clazzName, "__init__", "(L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/iface/DaoTable;)V");
	    }
	    mv.visitInsn(opcode);
	}	
	
	public void visitMethodInsn(int opcode, String owner, String name, String desc) {
		this.prepareMethodInsn(opcode,owner,name,desc);
	}
	
	public void visitFieldInsn(int opcode, String owner, String name, String desc) {
		this.prepareFieldInsn(opcode,owner,name,desc);
	}
	
	public void visitTypeInsn(int opcode, String type) {
		this.prepareTypeInsn(opcode, type);
	}
	
	public void visitMaxs(int maxStack, int maxLocals){
		// Two extra slots for the this and table references pushed before the inserted call.
		mv.visitMaxs(maxStack+2, maxLocals);
	} 

	
}
