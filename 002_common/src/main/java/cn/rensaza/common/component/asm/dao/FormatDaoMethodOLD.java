/*
 * Variant of the DAO method adapter that times each call. visitCode stores the negated start time
 * in a new long local, and the first instruction opens a try region over Throwable. Each return
 * logs the elapsed time through the class's log field. visitMaxs then emits the handler, which
 * logs the failure with its time and rethrows. Functions are registered with initFlag false, and
 * every annotation kind except SqlMethod goes to DaoMethodAnnotation without a return-type check.
 * lvs must be assigned before visitCode, since it allocates the timing local.
 */
package cn.rensaza.common.component.asm.dao;

import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.asm.FormatClazz;
import cn.rensaza.common.component.asm.other.InjectDAOAnnotation;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.LocalVariablesSorter;

//=================================================================
// 
// 描述某一个方法
// 
//=================================================================
public class FormatDaoMethodOLD extends FormatDaoMethod {
	// 临时变量,执行方法的耗费时间
    public LocalVariablesSorter lvs;
	/**
	 * Local index of the long start time, taken from lvs.
	 */
	private int time;
	// 方法的起始与结束标签
    private Label label1 = null;
    /**
     * Stays null until the try region is opened, and later code uses that as the sign that timing
     * and handler code are wanted.
     */
    private Label label2 = null;
	
	public FormatDaoMethodOLD(FormatClazz formatClazz, String clazzName, String superClazz, String methodName,MethodVisitor mv) {
		super(formatClazz, clazzName, superClazz, methodName, mv, null);
	}
	
	public void setFuncName(String funcName){
		this.funcName = funcName!=null&&funcName.length()!=0 ? funcName : methodName;
		// initFlag false, so the generated __init__ does not call setDaoMethod for this function.
		formatClazz.daoClazz.addFunction(this.funcName,methodName,false);
	}
	
    // 将方法中的注解进行注入
	protected void addMethodHead(){
		// headFlag keeps the try region and DAO injection to a single opening at the first
		// instruction seen.
		if( !headFlag ){
			label1 = new Label();
			label2 = new Label();
			// The end label is also the handler label; the handler itself is only written in
			// visitMaxs, after all body code.
			mv.visitTryCatchBlock(label1, label2, label2, "java/lang/Throwable");
			mv.visitLabel(label1);
			this.addInjectDao();
			headFlag = true;
		}
	}
	  
	public void visitCode() {
		mv.visitCode();
		
		// 记录方法运行时间(保存开始时间的负值)
        mv.visitMethodInsn(INVOKESTATIC, "java/lang/System", "currentTimeMillis",
                "()J");
        time = lvs.newLocal(Type.LONG_TYPE);
        // Storing minus the start lets the return path get elapsed time with one LADD, e.g. start
        // 1000 and end 1250 give -1000 + 1250 = 250.
        mv.visitInsn(LNEG);
        mv.visitVarInsn(LSTORE, time);
	}

	public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
		AnnotationVisitor av = mv.visitAnnotation(desc, visible);
		if( desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/InjectDAO;") == 0 ){
			return new InjectDAOAnnotation(this, av);
		}
		if( desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Update;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Select;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Rowset;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Insert;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Delete;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Query;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Function;") == 0 ){
			return new DaoMethodAnnotation(this, methodName, av);
		}
		// SqlMethod is only logged as an error; the annotation is still kept and no
		// DaoMethodAnnotation is made.
		if( desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/SqlMethod;") == 0 ){
			log.error("方法["+clazzName+":"+methodName+"]的参数格式错误");
		}
		return av;
	}
	  
	public void visitInsn(int opcode) {
		this.addMethodHead();
		
	    if (opcode >= IRETURN && opcode <= RETURN) {
	    	// Timing is logged only when the try region was opened.
	    	if( label2 != null ){
		        mv.visitVarInsn(ALOAD, 0);
		        mv.visitFieldInsn(GETFIELD, clazzName, "log",
		                "L"+TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/LOG;");
		        mv.visitTypeInsn(NEW, "java/lang/StringBuilder");
		        mv.visitInsn(DUP);
		        mv.visitLdcInsn("调用DAO方法["+methodName+"]耗时：");
		        mv.visitMethodInsn(INVOKESPECIAL, "java/lang/StringBuilder", "<init>",
		                "(Ljava/lang/String;)V");
		        mv.visitMethodInsn(INVOKESTATIC, "java/lang/System", "currentTimeMillis",
		                "()J");
		        mv.visitVarInsn(LLOAD, time);
		        mv.visitInsn(LADD);
		        mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "append",
		                "(J)Ljava/lang/StringBuilder;");
		        mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "toString",
		                "()Ljava/lang/String;");
		        mv.visitMethodInsn(INVOKEINTERFACE, TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/LOG", "info",
		                "(Ljava/lang/Object;)V");
	    	}
	    }
	    mv.visitInsn(opcode);
	}	
	  
	public void visitMaxs(int maxStack, int maxLocals){
		// Without a try region, the stack is raised to minStack when nothing is injected, or
		// raised by 2 in both stack and locals when DAO injection happened.
		if( label2 == null ){
			if( this.injectDao == null ){
				if( maxStack < this.minStack ){
					maxStack = this.minStack;
				}
				mv.visitMaxs(maxStack,maxLocals);
			}else{
				mv.visitMaxs(maxStack+2,maxLocals+2);
			}
		}else{
			// Handler entry: the thrown Throwable is on the stack here.
			mv.visitLabel(label2);
	        // A long takes two slots, so time + 2 is the first free slot after it and holds the
	        // caught Throwable.
	        mv.visitVarInsn(ASTORE, time + 2);
	        mv.visitVarInsn(ALOAD, 0);
	        mv.visitFieldInsn(GETFIELD, clazzName, "log",
	                "L"+TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/LOG;");
	        mv.visitTypeInsn(NEW, "java/lang/StringBuilder");
	        mv.visitInsn(DUP);
	        mv.visitLdcInsn("调用DAO方法["+methodName+"]错误，耗时：");
	        mv.visitMethodInsn(INVOKESPECIAL, "java/lang/StringBuilder", "<init>",
	                "(Ljava/lang/String;)V");
	        mv.visitMethodInsn(INVOKESTATIC, "java/lang/System", "currentTimeMillis",
	                "()J");
	        mv.visitVarInsn(LLOAD, time);
	        mv.visitInsn(LADD);
	        mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "append",
	                "(J)Ljava/lang/StringBuilder;");
	        mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "toString",
	                "()Ljava/lang/String;");
	        mv.visitMethodInsn(INVOKEINTERFACE, TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/LOG", "info",
	                "(Ljava/lang/Object;)V");
	        mv.visitVarInsn(ALOAD, time + 2);
	        // The original Throwable is rethrown after logging, so callers still see the failure.
	        mv.visitInsn(ATHROW);
	        // Six extra stack slots cover the logging sequence's longs and references; three extra
	        // locals cover the long and the Throwable.
	        mv.visitMaxs(maxStack + 6, maxLocals + 3);
		}
	}
	  
}
