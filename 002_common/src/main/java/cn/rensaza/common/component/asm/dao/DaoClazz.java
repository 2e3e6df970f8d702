/*
 * Collects, for one DAO class being rewritten, its table name, whether it already has an init
 * method, and one entry per DAO function, then writes the matching members into the class through
 * an ASM ClassVisitor. The setters and addFunction must all run before addInitMethod, which reads
 * them once. addInitMethod emits a static DaoObject cache field, one private DaoFunction field per
 * entry, and a private __init__(DaoTable) that fills those fields. It also emits a public init
 * only when none exists, and a synchronized static getInstance that builds the cache lazily.
 */
package cn.rensaza.common.component.asm.dao;

import cn.rensaza.common.component.TxnConstants;

import java.util.ArrayList;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class DaoClazz implements Opcodes {
	/**
	 * When true, addInitMethod leaves out the generated public init and emits only the other
	 * members.
	 */
	private boolean haveInitMethod = false;
	private String tableName = null;
	/**
	 * Kept in insertion order; field declarations and the assignments inside __init__ follow this
	 * order.
	 */
	private ArrayList<DaoMethodInfo> funcList = new ArrayList<DaoMethodInfo>();
	
	private static class DaoMethodInfo{
		String funcName;
		String methodName;
		String varName;
		boolean initFlag;
	}
	
	class DaoClazz$1 {}
	
	public void setHaveInitMethod(boolean haveInitMethod) {
		this.haveInitMethod = haveInitMethod;
	}
	
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
	public void addFunction(String funcName, String methodName, boolean initFlag){
		DaoMethodInfo info = new DaoMethodInfo();
		info.funcName = funcName;
		info.methodName = methodName;
		// The field name is "_func_" plus the method name, e.g. "list" gives "_func_list";
		// FormatDaoMethod rewrites thisMethod reads to this same name, so the two must stay in
		// step.
		info.varName = "_func_" + methodName;
		info.initFlag = initFlag;
		funcList.add(info);
	}
	
	/**
	 * 未定义的地方,自动补上getInstance的方法
	 * @param cv
	 */
	public void addInitMethod(ClassVisitor cv,String clazzName){
		// Without a table name nothing at all is emitted, neither fields nor methods.
		if( tableName == null ){
			return;
		}
		
		// 加入相关字段
		FieldVisitor fv = cv.visitField(ACC_STATIC|ACC_PRIVATE,"instance", "L"+TxnConstants.COMMON_CLASS_DIRECTORY+ "dao/impl/DaoObject;",null, null);
		if( fv != null ){
			fv.visitEnd();
		}
		// 每个函数对应一个私有的 DaoFunction 字段
		for( DaoMethodInfo f : funcList ){
			fv = cv.visitField(ACC_PRIVATE,f.varName, "L"+TxnConstants.COMMON_CLASS_DIRECTORY+ "dao/iface/DaoFunction;",null, null);
			if( fv != null ){
				fv.visitEnd();
			}
		}
		
		// 添加__init__方法
		String[] exceptions = new String[1];
		exceptions[0] = TxnConstants.COMMON_CLASS_DIRECTORY +"component/exception/TxnException";
		// In __init__ local 0 is this and local 1 is the DaoTable argument.
		MethodVisitor mvMain = cv.visitMethod(ACC_PRIVATE, "__init__", "(L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/iface/DaoTable;)V",null, exceptions);
		mvMain.visitCode();
		// All fields are assigned in this first pass, so every DaoFunction field is set before any
		// setDaoMethod call in the second pass reads one.
		for( DaoMethodInfo f : funcList ){
			// 从表对象中取得函数并赋给对应字段
			mvMain.visitVarInsn(ALOAD, 0);
			mvMain.visitVarInsn(ALOAD, 1);
			mvMain.visitLdcInsn(f.funcName);
			mvMain.visitMethodInsn(INVOKEVIRTUAL, TxnConstants.COMMON_CLASS_DIRECTORY+"dao/iface/DaoTable", "getFunction", "(Ljava/lang/String;)L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/iface/DaoFunction;");
			mvMain.visitFieldInsn(PUTFIELD, clazzName, f.varName, "L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/iface/DaoFunction;");
		}
		for( DaoMethodInfo f : funcList ){
			if( f.initFlag ){
				// 为函数设置所属的DAO方法
				mvMain.visitVarInsn(ALOAD, 0);
				mvMain.visitFieldInsn(GETFIELD, clazzName, f.varName, "L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/iface/DaoFunction;");
				mvMain.visitVarInsn(ALOAD, 0);
				mvMain.visitLdcInsn(f.methodName);
				// setDaoMethod receives this as a BaseTable plus the method name, only for entries
				// added with initFlag true.
				mvMain.visitMethodInsn(INVOKEVIRTUAL, TxnConstants.COMMON_CLASS_DIRECTORY+"dao/iface/DaoFunction", "setDaoMethod", "(L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/BaseTable;Ljava/lang/String;)V");
			}
		}
		mvMain.visitInsn(RETURN);
		// Stack peak is 3 (this, table, name string in the first loop; function, this, name in the
		// second); locals are this and the table.
		mvMain.visitMaxs(3,2);
		mvMain.visitEnd();

		// 添加public的init方法
		if( !this.haveInitMethod ){
			MethodVisitor mv = cv.visitMethod(ACC_PUBLIC, "init", "(L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/iface/DaoTable;)V",null, exceptions);
			mv.visitCode();
			// 调用父类的init
			mv.visitVarInsn(ALOAD, 0);
			mv.visitVarInsn(ALOAD, 1);
			// Superclass init runs first, so BaseTable is set up before __init__ pulls functions
			// from the table.
			mv.visitMethodInsn(INVOKESPECIAL, TxnConstants.COMMON_CLASS_DIRECTORY+"dao/BaseTable", "init", "(L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/iface/DaoTable;)V");
			// 调用__init__
			mv.visitVarInsn(ALOAD, 0);
			mv.visitVarInsn(ALOAD, 1);
			mv.visitMethodInsn(INVOKESPECIAL, clazzName, "__init__", "(L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/iface/DaoTable;)V");
			mv.visitInsn(RETURN);
			// Two stack slots hold this and the table for each call.
			mv.visitMaxs(2,2);
			mv.visitEnd();
		}
		
		// 添加getInstance方法
		mvMain = cv.visitMethod(ACC_PUBLIC | ACC_STATIC | ACC_SYNCHRONIZED, "getInstance", "(Ljava/lang/Object;)L"+clazzName+";",null, exceptions);
		mvMain.visitCode();
		Label label1 = new Label();
		// instance 为空时才创建
		mvMain.visitFieldInsn(GETSTATIC, clazzName, "instance", "L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/impl/DaoObject;");
		// When instance is already set, creation is skipped and control jumps straight to the
		// return path.
		mvMain.visitJumpInsn(IFNONNULL, label1);
		// 通过 TableFactory 取得表对应的 DaoObject
		mvMain.visitMethodInsn(INVOKESTATIC, TxnConstants.COMMON_CLASS_DIRECTORY+"dao/impl/TableFactory", "getInstance", "()L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/impl/TableFactory;");
		mvMain.visitVarInsn(ALOAD, 0);
		// The table name is baked into the bytecode as a string constant at generation time.
		mvMain.visitLdcInsn(tableName);
		mvMain.visitMethodInsn(INVOKEVIRTUAL, TxnConstants.COMMON_CLASS_DIRECTORY+"dao/impl/TableFactory", "getDaoObject1", "(Ljava/lang/Object;Ljava/lang/String;)L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/impl/DaoObject;");
		mvMain.visitFieldInsn(PUTSTATIC, clazzName, "instance", "L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/impl/DaoObject;");
		mvMain.visitLabel(label1);
		// 返回转换为本类的表对象
		mvMain.visitFieldInsn(GETSTATIC, clazzName, "instance", "L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/impl/DaoObject;");
		mvMain.visitVarInsn(ALOAD, 0);
		mvMain.visitMethodInsn(INVOKEVIRTUAL, TxnConstants.COMMON_CLASS_DIRECTORY+"dao/impl/DaoObject", "getTableObject", "(Ljava/lang/Object;)L"+TxnConstants.COMMON_CLASS_DIRECTORY+"dao/BaseTable;");
		// The BaseTable result is cast to the generated class; a table object of another type
		// fails here with ClassCastException.
		mvMain.visitTypeInsn(CHECKCAST, clazzName);
		mvMain.visitInsn(ARETURN);
		// Stack peak is 3 (factory, argument, table name); the only local is the argument.
		mvMain.visitMaxs(3,1);
		mvMain.visitEnd();
	}	
}
