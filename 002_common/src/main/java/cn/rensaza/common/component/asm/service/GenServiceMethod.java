/*
 * Generates with ASM the bytecode of a ServiceMethod subclass that calls one named method of a
 * given service class. The constructor captures the service class, the target method, optional
 * before and after hooks and three injection flags. prepareServiceMethodClazzData then emits a
 * constructor that forwards to ServiceMethod and a callService override, and returns the class
 * bytes; getClazzName gives the matching dotted name for loading. The generated callService casts
 * the service object and optionally sets its inputNode, outputNode and param fields. It then runs
 * the before hook, the target and the after hook inside a try, logging and rethrowing or wrapping
 * any error.
 */
package cn.rensaza.common.component.asm.service;

import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.asm.AsmConstants;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * <p>Title: 服务方法定义（生成ServiceMethod的子类）</p>
 */
public class GenServiceMethod 
		implements Opcodes{
	protected static final LOG log = LogFactory.getLogger(GenServiceMethod.class.getName());
	
	protected Class<?> clazz = null;
	private String methodName = null;
	/**
	 * Parameter type names of the target method; only the first element is read, and it decides
	 * how the call argument is built.
	 */
	private String[] contextType = null;
	/**
	 * Internal (slash-separated) name of the service class, used as the owner of every generated
	 * field write and call on the service.
	 */
	private String serviceClazzName = null;
	/**
	 * Internal name of the generated class: service name plus method name plus "Method", e.g.
	 * a.b.Foo and save give a/b/FoosaveMethod.
	 */
	private String clazzName = null;
	/**
	 * When false, no code that writes the matching service field is emitted; when true, the
	 * service class must declare that field with the exact name and type used below.
	 */
	private boolean haveInputNode = true;
	private boolean haveOutputNode = true;
	private boolean haveParam = true;
	
	/**
	 * Null means no hook call is emitted; otherwise the hook must take a single TxnContext and
	 * return void, and it runs just before the target.
	 */
	private String beforeMethodName = null;
	protected String[] beforeMethodParams = null;
	
	/**
	 * Same rule as the before hook, but the call runs after the target returns normally.
	 */
	private String afterMethodName = null;
	protected String[] afterMethodParams = null;
	
	/**
	 * 构造函数
	 * @param clazz
	 * @param methodName
	 * @param paramType
	 * @param beforeMethodName
	 * @param beforeMethodParams
	 * @param afterMethodName
	 * @param afterMethodParams
	 * @param haveInputNode
	 * @param haveOutputNode
	 * @param haveParam
	 */
	public GenServiceMethod(Class<?> clazz, String methodName, String[] paramType,
		String beforeMethodName, String[] beforeMethodParams,
		String afterMethodName, String[] afterMethodParams, 
		boolean haveInputNode, boolean haveOutputNode, boolean haveParam){
		init(clazz, methodName, paramType, beforeMethodName, beforeMethodParams,
			afterMethodName, afterMethodParams, 
		haveInputNode, haveOutputNode, haveParam);
	}
	
	/**
	 * 初始化
	 * @param clazz
	 * @param methodName
	 * @param paramType
	 * @param beforeMethodName
	 * @param beforeMethodParams
	 * @param afterMethodName
	 * @param afterMethodParams
	 * @param haveInputNode
	 * @param haveOutputNode
	 * @param haveParam
	 */
	private void init(Class<?> clazz, String methodName, String[] paramType,
		String beforeMethodName, String[] beforeMethodParams,
		String afterMethodName, String[] afterMethodParams, 
		boolean haveInputNode, boolean haveOutputNode, boolean haveParam){
		this.clazz = clazz;
		this.methodName = methodName;
		this.contextType = paramType;
		
		this.serviceClazzName = clazz.getName().replace('.', '/');
		this.clazzName = clazz.getName().replace('.', '/') + methodName + "Method";
		
		this.beforeMethodName = beforeMethodName;
		this.beforeMethodParams = beforeMethodParams;
		this.afterMethodName = afterMethodName;
		this.afterMethodParams = afterMethodParams;
		
		this.haveInputNode = haveInputNode;
		this.haveOutputNode = haveOutputNode;
		this.haveParam = haveParam;
	}
	
	/**
	 * 取得类名
	 * @return
	 */
	public String getClazzName(){
		// Turns the internal name back into a binary name, e.g. a/b/FoosaveMethod becomes
		// a.b.FoosaveMethod.
		return this.clazzName.replace('/', '.');
	}
	
	/**
	 * 返回类的数据
	 * @return
	 */
	public byte[] prepareServiceMethodClazzData(){
		// Flag 0 makes ASM compute neither max stack, max locals nor frames, so each visitMaxs
		// below is set by hand and must match the emitted code.
		ClassWriter cw = new ClassWriter(0);	
		
		// The generated class extends ServiceMethod and implements no interfaces.
		cw.visit(AsmConstants.ASM_JAVA_VERSION, ACC_PUBLIC, this.clazzName, null, 
			TxnConstants.COMMON_CLASS_DIRECTORY + "txn/iface/ServiceMethod", null);
		
		prepareInitMethod(cw);
		prepareCallServiceMethod(cw);
		
		cw.visitEnd();
		return cw.toByteArray();
	}
	
	/**
	 * 初始化函数
	 * @param cw
	 */
	private void prepareInitMethod(ClassWriter cw){		
		// The constructor only forwards its ActionClazz and String arguments to the superclass;
		// the stack holds this plus two arguments, hence visitMaxs(3, 3).
		MethodVisitor mv = cw.visitMethod(ACC_PUBLIC, "<init>", "(L" + TxnConstants.COMMON_CLASS_DIRECTORY +  "txn/iface/ActionClazz;Ljava/lang/String;)V", null, null);
      	mv.visitVarInsn(ALOAD, 0);
	    mv.visitVarInsn(ALOAD, 1);
	    mv.visitVarInsn(ALOAD, 2);
	    mv.visitMethodInsn(INVOKESPECIAL, TxnConstants.COMMON_CLASS_DIRECTORY + "txn/iface/ServiceMethod", "<init>", "(L" + TxnConstants.COMMON_CLASS_DIRECTORY + "txn/iface/ActionClazz;Ljava/lang/String;)V");
	    mv.visitInsn(RETURN);
	    mv.visitMaxs(3, 3);
	    mv.visitEnd();
	}
	
	/**
	 * 调用方法
	 * @param cw
	 */
	private void prepareCallServiceMethod(ClassWriter cw){
		String[] exceptions = new String[1];
		exceptions[0] = TxnConstants.COMMON_CLASS_DIRECTORY + "component/exception/TxnException";
		// Locals: slot 1 service object, 2 TxnContext, 3 input node, 4 output node, 5 ParamValues;
		// slot 6 holds the cast service, 7 the built argument or caught exception, 8 the error
		// message.
		MethodVisitor mv = cw.visitMethod(ACC_PROTECTED, "callService", 
			"(Ljava/lang/Object;L" + TxnConstants.COMMON_CLASS_DIRECTORY + "context/TxnContext;Ljava/lang/String;Ljava/lang/String;L" + TxnConstants.COMMON_CLASS_DIRECTORY + "proxy/config/ParamValues;)V", null, exceptions);
		Label l0 = new Label();
	    Label l1 = new Label();
	    Label l2 = new Label();
	    Label l3 = new Label();
		Label l4 = new Label();
		// The TxnException handler is registered first, so it is matched before the Throwable
		// catch-all that covers the same range.
		mv.visitTryCatchBlock(l0, l1, l2, TxnConstants.COMMON_CLASS_DIRECTORY + "component/exception/TxnException");
		mv.visitTryCatchBlock(l0, l1, l3, "java/lang/Throwable");
		
		// The cast and field writes come before l0, so an exception here is outside both handlers
		// and leaves callService unwrapped.
		mv.visitVarInsn(ALOAD, 1);
		mv.visitTypeInsn(CHECKCAST, this.serviceClazzName);         
		mv.visitVarInsn(ASTORE, 6);
		if(this.haveInputNode){
			mv.visitVarInsn(ALOAD, 6);
	        mv.visitVarInsn(ALOAD, 3);
	        mv.visitFieldInsn(PUTFIELD, this.serviceClazzName, "inputNode", "Ljava/lang/String;");	
		}
		if(this.haveOutputNode){
			mv.visitVarInsn(ALOAD, 6);
	        mv.visitVarInsn(ALOAD, 4);
	        mv.visitFieldInsn(PUTFIELD, this.serviceClazzName, "outputNode", "Ljava/lang/String;");	
		}
		if(this.haveParam){
			mv.visitVarInsn(ALOAD, 6);
	        mv.visitVarInsn(ALOAD,  5);
	        mv.visitFieldInsn(PUTFIELD, this.serviceClazzName, "param", "L" + TxnConstants.COMMON_CLASS_DIRECTORY +  "proxy/config/ParamValues;");
		}
		mv.visitLabel(l0);
		if(this.beforeMethodName != null){
			mv.visitVarInsn(ALOAD, 6);
	        mv.visitVarInsn(ALOAD, 2);
	        mv.visitMethodInsn(INVOKEVIRTUAL, this.serviceClazzName, this.beforeMethodName, "(L" + TxnConstants.COMMON_CLASS_DIRECTORY +  "context/TxnContext;)V");
		}
		// An exact name match means the target takes TxnContext itself; any other name is treated
		// as a class with a constructor taking TxnContext, built anew on every call and passed
		// instead. An empty array fails here.
		String paramType = this.contextType[0];
		if(paramType.compareTo("cn.rensaza.common.context.TxnContext") == 0){
			mv.visitVarInsn(ALOAD, 6);
	        mv.visitVarInsn(ALOAD, 2);
	        mv.visitMethodInsn(INVOKEVIRTUAL, this.serviceClazzName, this.methodName, "(L" + TxnConstants.COMMON_CLASS_DIRECTORY +  "context/TxnContext;)V");
		}else{
			paramType = paramType.replace('.', '/');
			mv.visitTypeInsn(NEW, paramType);
	        mv.visitInsn(DUP);
	        mv.visitVarInsn(ALOAD, 2);
	        mv.visitMethodInsn(INVOKESPECIAL, paramType, "<init>", "(L" + TxnConstants.COMMON_CLASS_DIRECTORY +  "context/TxnContext;)V");
	        mv.visitVarInsn(ASTORE, 7);
			mv.visitVarInsn(ALOAD, 6);
	        mv.visitVarInsn(ALOAD, 7);
	        mv.visitMethodInsn(INVOKEVIRTUAL, this.serviceClazzName, this.methodName, "(L" + paramType +  ";)V");
		}
		
		if(this.afterMethodName != null){
			mv.visitVarInsn(ALOAD, 6);
	        mv.visitVarInsn(ALOAD, 2);
	        mv.visitMethodInsn(INVOKEVIRTUAL, this.serviceClazzName, this.afterMethodName, "(L" + TxnConstants.COMMON_CLASS_DIRECTORY +  "context/TxnContext;)V");
		}
		
		// The normal path jumps past both handlers straight to the return.
		mv.visitLabel(l1);
		mv.visitJumpInsn(GOTO, l4);
		// TxnException handler: logs a message naming the service and method, then rethrows the
		// original exception unchanged.
		mv.visitLabel(l2);
		mv.visitVarInsn(ASTORE, 7);
		mv.visitFieldInsn(GETSTATIC, this.clazzName, "log", "L" + TxnConstants.COMMON_CLASS_DIRECTORY +  "component/logger/LOG;");
		mv.visitLdcInsn("调用服务[" + this.serviceClazzName + ":" + this.methodName + "]时错误");
		mv.visitMethodInsn(INVOKEINTERFACE, TxnConstants.COMMON_CLASS_DIRECTORY + "component/logger/LOG", "error", "(Ljava/lang/Object;)V");
		mv.visitVarInsn(ALOAD, 7);
		mv.visitInsn(ATHROW);
		// Throwable handler: the message kept in slot 8 is reused for writeExceptionLogger, the
		// log line and the new TxnErrorException, which also carries a fixed code and the cause.
		mv.visitLabel(l3);
		
		mv.visitVarInsn(ASTORE, 7);
		
		mv.visitLdcInsn("调用服务[" + this.serviceClazzName + ":" + this.methodName + "]时产生未知错误");
		mv.visitVarInsn(ASTORE, 8);
		
		mv.visitVarInsn(ALOAD, 0);
		mv.visitVarInsn(ALOAD, 8);
		mv.visitVarInsn(ALOAD, 2);
		mv.visitVarInsn(ALOAD, 7);
		mv.visitMethodInsn(INVOKEVIRTUAL, this.clazzName, "writeExceptionLogger", "(Ljava/lang/String;L" + TxnConstants.COMMON_CLASS_DIRECTORY +  "context/TxnContext;Ljava/lang/Throwable;)V");
		mv.visitFieldInsn(GETSTATIC, this.clazzName, "log", "L" + TxnConstants.COMMON_CLASS_DIRECTORY +  "component/logger/LOG;");
		mv.visitVarInsn(ALOAD, 8);
		mv.visitMethodInsn(INVOKEINTERFACE, TxnConstants.COMMON_CLASS_DIRECTORY + "component/logger/LOG", "error", "(Ljava/lang/Object;)V");
		mv.visitTypeInsn(NEW, TxnConstants.COMMON_CLASS_DIRECTORY + "component/exception/TxnErrorException");
		mv.visitInsn(DUP);
		mv.visitLdcInsn("999999:未知的错误");
		mv.visitVarInsn(ALOAD, 8);
		mv.visitVarInsn(ALOAD, 7);
		mv.visitMethodInsn(INVOKESPECIAL, TxnConstants.COMMON_CLASS_DIRECTORY + "component/exception/TxnErrorException", "<init>", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Throwable;)V");
		mv.visitInsn(ATHROW);
		mv.visitLabel(l4);

	    mv.visitInsn(RETURN);
		// The stack peaks at 5 while building TxnErrorException (new, dup, code, message, cause);
		// locals use slots 0 to 8, giving 9.
		mv.visitMaxs(5, 9);
		mv.visitEnd();
	}
}
