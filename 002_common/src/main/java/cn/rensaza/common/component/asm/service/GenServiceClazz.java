/*
 * Generates, with ASM, the bytecode of a subclass of a given class, named after it with the suffix
 * Service, that implements the ServiceClazz interface. init records the class, the ordered list of
 * service methods, optional before and after hook names and three flags. generateClazz then emits
 * two static fields and their initializer, a constructor, getters, a name-to-index lookup, the
 * public __doService entry and the private __callService dispatcher. A method's position in the
 * list is its transaction ID: __methods holds the names in that order, __getMethodID maps a name
 * back to it, and __callService runs the method at that index. init must run before generateClazz,
 * because every emitter reads the fields init sets.
 */
package cn.rensaza.common.component.asm.service;

import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.asm.AsmConstants;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Implements Opcodes only so that opcode and access-flag constants can be written unqualified.
 */
public class GenServiceClazz implements Opcodes
{
	/**
	 * Whether this logger has trace enabled is read once, in generateClazz, and decides which
	 * __doService variant is emitted; later level changes do not alter a class already generated.
	 */
	protected static final LOG log = LogFactory.getLogger( GenServiceClazz.class.getName() );

	/**
	 * Internal (slash-separated) name of the class being extended; used as the superclass and as
	 * the target of the super constructor call.
	 */
	private String serviceClazzName=null;
	private ArrayList<Method> methodList=null;

	/**
	 * Simple name of the extended class, embedded in the generated log and error messages.
	 */
	private String clazzLastName=null;
	private String newClazzName=null;
	/**
	 * When false, the matching getter returns null and callService does not store the incoming
	 * argument.
	 */
	private boolean haveInputNode=true;
	private boolean haveOutputNode=true;
	private boolean haveParam=true;

	/**
	 * A null hook name means no call is emitted; a non-null name must resolve to a void instance
	 * method taking TxnContext.
	 */
	private String beforeMethodName=null;
	protected String[] beforeMethodParams=null;
	private String afterMethodName=null;
	protected String[] afterMethodParams=null;

	public String getNewClazzName(){ return newClazzName; };

	/**
	 * Derives all names from the class; for a.b.Foo: serviceClazzName "a/b/Foo", newClazzName
	 * "a/b/FooService", clazzLastName "Foo".
	 */
	public void init(Class<?> clazz,ArrayList<Method> methodList,String beforeMethodName,String[] beforeMethodParams,String afterMethodName,String[] afterMethodParams,boolean haveInputNode,boolean haveOutputNode,boolean haveParam)
	{
		this.methodList=methodList;

		this.serviceClazzName = clazz.getName().replace('.','/');
		this.newClazzName = clazz.getName().replace('.','/') + "Service";
		int ptr = serviceClazzName.lastIndexOf('/');
		this.clazzLastName = ptr>=0?serviceClazzName.substring(ptr+1):serviceClazzName;
		
		this.beforeMethodName = beforeMethodName;
		this.beforeMethodParams = beforeMethodParams;
		this.afterMethodName = afterMethodName;
		this.afterMethodParams = afterMethodParams;

		this.haveInputNode = haveInputNode;
		this.haveOutputNode = haveOutputNode;
		this.haveParam = haveParam;
	}

	/**
	 * ClassWriter(0) computes neither max stack/locals nor stack map frames, so each visitMaxs
	 * call below is set by hand and must be updated whenever emitted code changes.
	 */
	public byte[] generateClazz()
	{
		ClassWriter cw = new ClassWriter(0);

		String[] iface=new String[1];
		iface[0] = TxnConstants.COMMON_CLASS_DIRECTORY + "txn/iface/ServiceClazz";

		// The generated class extends the original one, so the fields and methods reached through
		// newClazzName below resolve to members it inherits.
		cw.visit( AsmConstants.ASM_JAVA_VERSION, ACC_PUBLIC, newClazzName,null,this.serviceClazzName, iface);

		prepareStaticField(cw);
		prepareClinitMethod(cw);
		prepareInitMethod(cw);

		prepareGetInputNodeMethod(cw);
		prepareGetOutputNodeMethod(cw);
		prepareGetParamMethod(cw);
		prepareGetMethodIDMethod(cw);

		// Trace chooses the variants that log start and stop times; a non-null after hook chooses
		// the variants that run it on both normal and exceptional exit.
		if ( log.traceEnable() )
		{
			if ( afterMethodName!=null )
				prepareDoServiceMethod_log_after(cw);
			else
				prepareDoServiceMethod_log(cw);
		}
		else
		{
			if ( afterMethodName!=null )
				prepareDoServiceMethod_after(cw);
			else
				prepareDoServiceMethod(cw);
		}	         

		prepareCallServiceMethod(cw);

		cw.visitEnd();
		return cw.toByteArray();
	}

	/**
	 * Emits the shortest push for an int: ICONST_0..ICONST_5 for 0..5, else BIPUSH, whose operand
	 * is a signed byte and so only encodes -128..127; -1 from an empty list goes through BIPUSH.
	 */
	private void addConstInst(MethodVisitor mv,int i)
	{
		if ( i==0 )
			mv.visitInsn(ICONST_0);
		else if ( i==1 )
			mv.visitInsn(ICONST_1);
		else if ( i==2 )
			mv.visitInsn(ICONST_2);
		else if ( i==3 )
			mv.visitInsn(ICONST_3);
		else if ( i==4 )
			mv.visitInsn(ICONST_4);
		else if ( i==5 )
			mv.visitInsn(ICONST_5);
		else
			mv.visitIntInsn(BIPUSH,i);
	}

	private void prepareStaticField(ClassWriter cw)
	{
		// Static logger field, filled by the class initializer and read by the logging and
		// error-handling code.
		FieldVisitor fv = cw.visitField(ACC_PRIVATE + ACC_STATIC + ACC_FINAL, "log", "L"+TxnConstants.COMMON_CLASS_DIRECTORY + "component/logger/LOG;",null,null);
		if ( fv!=null )
			fv.visitEnd();

		// Static array of service method names, indexed by transaction ID.
		fv = cw.visitField(ACC_PRIVATE + ACC_STATIC + ACC_FINAL, "__methods", "[Ljava/lang/String;",null,null);
		if ( fv!=null )
			fv.visitEnd();
	}

	private void prepareClinitMethod(ClassWriter cw)
	{
		// Class initializer: creates the logger under the dotted generated name and fills
		// __methods in list order.
		MethodVisitor mv = cw.visitMethod( ACC_STATIC, "<clinit>", "()V", null,null);

		//初始化log
		mv.visitLdcInsn( newClazzName.replace('/', '.') );
		mv.visitMethodInsn(INVOKESTATIC, TxnConstants.COMMON_CLASS_DIRECTORY + "component/logger/LogFactory","getLogger","(Ljava/lang/String;)L"+ TxnConstants.COMMON_CLASS_DIRECTORY + "component/logger/LOG;");
		mv.visitFieldInsn(PUTSTATIC, newClazzName, "log", "L" + TxnConstants.COMMON_CLASS_DIRECTORY + "component/logger/LOG;");
		//初始化方法名数组
		int len = methodList.size();
		mv.visitIntInsn(BIPUSH,len);
		mv.visitTypeInsn(ANEWARRAY, "java/lang/String");
		for ( int i=0;i<len;i++ )
		{
			// DUP keeps the array reference on the stack after AASTORE consumes one copy, so the
			// final PUTSTATIC still has it.
			mv.visitInsn(DUP);
			addConstInst(mv,i);
			mv.visitLdcInsn(methodList.get(i).getName());
			mv.visitInsn(AASTORE);	//存入字符串数组
		}
		mv.visitFieldInsn(PUTSTATIC, newClazzName, "__methods", "[Ljava/lang/String;");
		mv.visitInsn(RETURN);
		// Peak stack is 4 (array, array copy, index, name); the static initializer has no locals.
		mv.visitMaxs(4, 0);
		mv.visitEnd();
	}

	private void prepareInitMethod(ClassWriter cw)
	{
		MethodVisitor mv = cw.visitMethod( ACC_PUBLIC, "<init>", "()V", null, null);

		mv.visitVarInsn(ALOAD,0);
		// Requires the extended class to have a no-argument constructor reachable from the
		// subclass.
		mv.visitMethodInsn(INVOKESPECIAL,serviceClazzName,"<init>","()V");
		mv.visitInsn(RETURN);

		mv.visitMaxs(1, 1);
		mv.visitEnd();
	}

	private void prepareGetMethodIDMethod(ClassWriter cw)
	{
		// Searches __methods from the last index down to 0 and returns the first index whose name
		// equals the argument, or -1; with names {query, update}, "update" returns 1 and "delete"
		// returns -1.
		MethodVisitor mv = cw.visitMethod( ACC_PUBLIC, "__getMethodID","(Ljava/lang/String;)I", null, null);

		Label L1 = new Label();	//判断条件
		Label L2 = new Label();	//循环
		Label L3 = new Label(); //不相等

		// Local 2 is the loop index; with an empty list it starts at -1, the IFGE test fails at
		// once and -1 is returned.
		addConstInst(mv,methodList.size()-1);
		mv.visitVarInsn(ISTORE, 2);
		mv.visitJumpInsn(GOTO, L1);

		mv.visitLabel(L2);
		mv.visitFieldInsn(GETSTATIC ,this.newClazzName, "__methods", "[Ljava/lang/String;");
		mv.visitVarInsn(ILOAD, 2);
		mv.visitInsn(AALOAD);
		mv.visitVarInsn(ALOAD, 1);
		// Calls equals on the stored name with the argument, so a null argument simply never
		// matches.
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/String", "equals", "(Ljava/lang/Object;)Z");
		mv.visitJumpInsn(IFEQ, L3);
		mv.visitVarInsn(ILOAD, 2);
		mv.visitInsn(IRETURN);
		mv.visitLabel(L3);
		mv.visitIincInsn(2, -1);

		mv.visitLabel(L1);
		mv.visitVarInsn(ILOAD, 2);
		mv.visitJumpInsn(IFGE, L2);
		mv.visitInsn(ICONST_M1);
		mv.visitInsn(IRETURN);
		// Stack holds at most the name and the argument; locals are this, the name argument and
		// the index.
		mv.visitMaxs(2, 3);
		mv.visitEnd();
	}

	private void prepareGetInputNodeMethod(ClassWriter cw)
	{
		MethodVisitor mv = cw.visitMethod( ACC_PUBLIC, "__getInputNode","()Ljava/lang/String;", null, null);

		if ( haveInputNode )
		{
			mv.visitVarInsn(ALOAD, 0);
			// GETFIELD is resolved through the generated class, so when the flag is set the
			// extended class hierarchy must declare a String field inputNode.
			mv.visitFieldInsn(GETFIELD, this.newClazzName, "inputNode", "Ljava/lang/String;");
		}
		else
		{
			mv.visitInsn(ACONST_NULL);
		}
		mv.visitInsn(ARETURN);
		mv.visitMaxs(1, 1);
		mv.visitEnd();
	}

	private void prepareGetOutputNodeMethod(ClassWriter cw)
	{
		MethodVisitor mv = cw.visitMethod( ACC_PUBLIC, "__getOutputNode","()Ljava/lang/String;", null, null);

		if ( haveOutputNode )
		{
			mv.visitVarInsn(ALOAD, 0);
			mv.visitFieldInsn(GETFIELD, this.newClazzName, "outputNode", "Ljava/lang/String;");
		}
		else
		{
			mv.visitInsn(ACONST_NULL);
		}
		mv.visitInsn(ARETURN);

		mv.visitMaxs(1, 1);
		mv.visitEnd();
	}

	private void prepareGetParamMethod(ClassWriter cw)
	{
		MethodVisitor mv = cw.visitMethod( ACC_PUBLIC, "__getParamValues","()L" + TxnConstants.COMMON_CLASS_DIRECTORY + "proxy/config/ParamValues;", null, null);

		if ( haveParam )
		{						
			mv.visitVarInsn(ALOAD, 0);
			mv.visitFieldInsn(GETFIELD, this.newClazzName, "param", "L" + TxnConstants.COMMON_CLASS_DIRECTORY + "proxy/config/ParamValues;");
		}
		else
		{
			mv.visitInsn(ACONST_NULL);
		}
		mv.visitInsn(ARETURN);

		mv.visitMaxs(1, 1);
		mv.visitEnd();
	}

	private void prepareDoServiceMethod_log_after(ClassWriter cw)
	{		
		String[] ex=new String[1];
		ex[0] = TxnConstants.COMMON_CLASS_DIRECTORY + "component/exception/TxnException";

		// Locals: 1 txnID, 2 TxnContext, 3 input node, 4 output node, 5 ParamValues; each variant
		// starts with the same range check on txnID.
		MethodVisitor mv = cw.visitMethod( ACC_PUBLIC, "__doService","(IL"+ TxnConstants.COMMON_CLASS_DIRECTORY + "context/TxnContext;Ljava/lang/String;Ljava/lang/String;L"+ TxnConstants.COMMON_CLASS_DIRECTORY + "proxy/config/ParamValues;)V", null, ex);

		Label L1_1 = new Label();
		Label L1_2 = new Label();
		Label L2_1 = new Label();
		Label L2_2 = new Label();
		Label L3_0 =   new Label();
		Label L3_1 =   new Label();
		Label L3 =   new Label();
		Label L5 =   new Label();

		Label L1 =   new Label();
		Label L2 =   new Label();

		// Three catch-all ranges: around the service call, around the after hook on the exception
		// path, and around the after hook on the normal path.
		mv.visitTryCatchBlock(L1_1, L1_2, L1_2, null);	//try
		mv.visitTryCatchBlock(L2_1, L2_2, L2_2, null);	//异常时的afterMethod
		mv.visitTryCatchBlock(L3_0, L3_1, L3_1, null);	//正常时的afterMethod

		//if ( txnID<0 || txnID>=methodCnt )
		mv.visitVarInsn(ILOAD, 1);
		// With three methods, txnID 3 fails IF_ICMPLT and falls through to L3, where the error is
		// thrown; 0..2 jump on to L5.
		mv.visitJumpInsn(IFLT, L3);
		mv.visitVarInsn(ILOAD, 1);
		addConstInst(mv,methodList.size());
		mv.visitJumpInsn(IF_ICMPLT, L5);
		mv.visitLabel(L3);
		txnNotExist(mv);

		mv.visitLabel(L5);
		// Start is logged before the try range, so the stop log covers only the call and hook.
		logStartTime(mv);
		//try
		mv.visitLabel(L1_1);
		// call method
		callService(mv);

		// On normal completion control leaves the try range and runs the after hook under its own
		// handler.
		mv.visitJumpInsn(GOTO, L3_0);	//直接运行L3_0部分
		mv.visitLabel(L1_2);

		//catch
		mv.visitVarInsn(ASTORE, 6);
		mv.visitLabel(L2_1);
		afterMethod(mv);
		mv.visitJumpInsn(GOTO, L1);

		mv.visitLabel(L2_2);
		// If the after hook itself throws here, its exception (slot 7) is rethrown after the stop
		// log and the original in slot 6 is dropped.
		mv.visitVarInsn(ASTORE, 7);
		logStopTime(mv);
		mv.visitVarInsn(ALOAD, 7);
		mv.visitInsn(ATHROW);	//抛处异常

		// Reached only when the after hook succeeded on the exception path: logs stop time and
		// rethrows the original exception.
		mv.visitLabel(L1);
		logStopTime(mv);
		mv.visitVarInsn(ALOAD, 6);
		mv.visitInsn(ATHROW);	//抛出处理异常

		mv.visitLabel(L3_0);
		afterMethod(mv);
		mv.visitJumpInsn(GOTO, L2);

		mv.visitLabel(L3_1);
		mv.visitVarInsn(ASTORE, 7);
		logStopTime(mv);
		mv.visitVarInsn(ALOAD, 7);
		mv.visitInsn(ATHROW);	//抛处异常

		mv.visitLabel(L2);
		logStopTime(mv);
		mv.visitInsn(RETURN);

		// Stack peak 6 comes from txnNotExist; locals add slot 6 and slot 7 to this plus the five
		// arguments.
		mv.visitMaxs(6, 8);
		mv.visitEnd();
	}

	private void prepareDoServiceMethod_after(ClassWriter cw)
	{		
		String[] ex=new String[1];
		ex[0] = TxnConstants.COMMON_CLASS_DIRECTORY + "component/exception/TxnException";

		MethodVisitor mv = cw.visitMethod( ACC_PUBLIC, "__doService","(IL"+ TxnConstants.COMMON_CLASS_DIRECTORY + "context/TxnContext;Ljava/lang/String;Ljava/lang/String;L"+ TxnConstants.COMMON_CLASS_DIRECTORY + "proxy/config/ParamValues;)V", null, ex);

		Label L1 = new Label();
		Label L3 = new Label();
		Label L4 = new Label();

		Label L5 = new Label();

		// Acts as try/finally: the after hook runs on both exits, and the original exception is
		// rethrown afterwards.
		mv.visitTryCatchBlock(L4, L5, L5, null);	//try

		//if ( txnID<0 || txnID>=methodCnt )
		mv.visitVarInsn(ILOAD, 1);
		mv.visitJumpInsn(IFLT, L3);
		mv.visitVarInsn(ILOAD, 1);
		addConstInst(mv,methodList.size());
		mv.visitJumpInsn(IF_ICMPLT, L4);
		mv.visitLabel(L3);
		txnNotExist(mv);

		mv.visitLabel(L4);
		//try
		// call method
		callService(mv);

		mv.visitJumpInsn(GOTO, L1);
		mv.visitLabel(L5);

		//finally
		mv.visitVarInsn(ASTORE, 6);
		// If the hook throws on this path, its exception propagates instead of the saved one.
		afterMethod(mv);

		mv.visitVarInsn(ALOAD, 6);
		mv.visitInsn(ATHROW);	//抛出处理异常

		mv.visitLabel(L1);
		afterMethod(mv);

		mv.visitInsn(RETURN);

		mv.visitMaxs(6, 7);
		mv.visitEnd();
	}

	private void prepareDoServiceMethod_log(ClassWriter cw)
	{		
		String[] ex=new String[1];
		ex[0] = TxnConstants.COMMON_CLASS_DIRECTORY + "component/exception/TxnException";

		MethodVisitor mv = cw.visitMethod( ACC_PUBLIC, "__doService","(IL"+ TxnConstants.COMMON_CLASS_DIRECTORY + "context/TxnContext;Ljava/lang/String;Ljava/lang/String;L"+ TxnConstants.COMMON_CLASS_DIRECTORY + "proxy/config/ParamValues;)V", null, ex);

		Label L1 = new Label();
		Label L2 = new Label();
		Label L3 = new Label();
		Label L4 = new Label();

		Label L5 = new Label();

		// One catch-all range so the stop time is logged before any exception from the call is
		// rethrown.
		mv.visitTryCatchBlock(L1, L2, L2, null);	//try

		//if ( txnID<0 || txnID>=methodCnt )
		mv.visitVarInsn(ILOAD, 1);
		mv.visitJumpInsn(IFLT, L3);
		mv.visitVarInsn(ILOAD, 1);
		addConstInst(mv,methodList.size());

		mv.visitJumpInsn(IF_ICMPLT, L4);
		mv.visitLabel(L3);
		txnNotExist(mv);

		mv.visitLabel(L4);
		logStartTime(mv);

		//try		
		mv.visitLabel(L1);
		// call method
		callService(mv);

		mv.visitJumpInsn(GOTO, L5);
		mv.visitLabel(L2);

		//catch
		mv.visitVarInsn(ASTORE, 6);

		logStopTime(mv);

		mv.visitVarInsn(ALOAD, 6);
		mv.visitInsn(ATHROW);	//抛处异常

		mv.visitLabel(L5);
		logStopTime(mv);

		mv.visitInsn(RETURN);

		mv.visitMaxs(6, 7);
		mv.visitEnd();
	}

	/**
	 * No handlers: exceptions from __callService reach the caller unchanged.
	 */
	private void prepareDoServiceMethod(ClassWriter cw)
	{		
		String[] ex=new String[1];
		ex[0] = TxnConstants.COMMON_CLASS_DIRECTORY + "component/exception/TxnException";

		MethodVisitor mv = cw.visitMethod( ACC_PUBLIC, "__doService","(IL"+ TxnConstants.COMMON_CLASS_DIRECTORY + "context/TxnContext;Ljava/lang/String;Ljava/lang/String;L"+ TxnConstants.COMMON_CLASS_DIRECTORY + "proxy/config/ParamValues;)V", null, ex);

		Label L3 = new Label();
		Label L4 = new Label();

		//if ( txnID<0 || txnID>=methodCnt )
		mv.visitVarInsn(ILOAD, 1);
		mv.visitJumpInsn(IFLT, L3);
		mv.visitVarInsn(ILOAD, 1);
		addConstInst(mv,methodList.size());

		mv.visitJumpInsn(IF_ICMPLT, L4);
		mv.visitLabel(L3);
		txnNotExist(mv);

		mv.visitLabel(L4);
		// call method
		callService(mv);

		mv.visitInsn(RETURN);

		// Stack peak 6 from txnNotExist; locals are this plus the five arguments.
		mv.visitMaxs(6, 6);
		mv.visitEnd();
	}

	/**
	 * Throws TxnErrorException with the TXN001 code string and a detail message ending in the
	 * rejected txnID; its six pushes (exception, copy, code, builder, copy, prefix) set every
	 * variant's max stack of 6.
	 */
	private void txnNotExist( MethodVisitor mv )
	{
		mv.visitTypeInsn(NEW, TxnConstants.COMMON_CLASS_DIRECTORY + "component/exception/TxnErrorException");
		mv.visitInsn(DUP);
		mv.visitLdcInsn("TXN001:找不到交易配置信息");
		mv.visitTypeInsn(NEW, "java/lang/StringBuilder");
		mv.visitInsn(DUP);
		mv.visitLdcInsn("没有找到处理函数:");
		mv.visitMethodInsn(INVOKESPECIAL, "java/lang/StringBuilder", "<init>", "(Ljava/lang/String;)V");
		mv.visitVarInsn(ILOAD, 1);
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "append", "(I)Ljava/lang/StringBuilder;");
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "toString", "()Ljava/lang/String;");
		mv.visitMethodInsn(INVOKESPECIAL, TxnConstants.COMMON_CLASS_DIRECTORY + "component/exception/TxnErrorException", "<init>", "(Ljava/lang/String;Ljava/lang/String;)V");
		mv.visitInsn(ATHROW);
	}

	/**
	 * Debug line of the form "start call service [Foo:query] time:" plus current millis; indexing
	 * __methods with txnID is valid only because it is emitted after the range check.
	 */
	private void logStartTime( MethodVisitor mv )
	{
		mv.visitFieldInsn(GETSTATIC, newClazzName, "log", "L"+TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/LOG;");
		mv.visitTypeInsn(NEW, "java/lang/StringBuilder");
		mv.visitInsn(DUP);
		mv.visitLdcInsn( "start call service [" + clazzLastName+":" );
		mv.visitMethodInsn(INVOKESPECIAL, "java/lang/StringBuilder", "<init>", "(Ljava/lang/String;)V");
		mv.visitFieldInsn(GETSTATIC, newClazzName, "__methods", "[Ljava/lang/String;");
		mv.visitVarInsn(ILOAD, 1);
		mv.visitInsn(AALOAD);
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "append", "(Ljava/lang/String;)Ljava/lang/StringBuilder;");
		mv.visitLdcInsn( "] time:" );

		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "append", "(Ljava/lang/String;)Ljava/lang/StringBuilder;");
		mv.visitMethodInsn(INVOKESTATIC, "java/lang/System", "currentTimeMillis", "()J");
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "append", "(J)Ljava/lang/StringBuilder;");
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "toString", "()Ljava/lang/String;");
		mv.visitMethodInsn(INVOKEINTERFACE, TxnConstants.COMMON_CLASS_DIRECTORY + "component/logger/LOG", "debug", "(Ljava/lang/Object;)V");
	}

	/**
	 * Stores the node and parameter arguments into the instance before the before hook and the
	 * service method run, so both see this call's values.
	 */
	private void callService( MethodVisitor mv )
	{
		//设置节点和参数字段，再调用before方法和服务
		if ( haveInputNode )
		{
			mv.visitVarInsn(ALOAD, 0);
			mv.visitVarInsn( ALOAD, 3);
			mv.visitFieldInsn(PUTFIELD, newClazzName, "inputNode", "Ljava/lang/String;");
		}		

		if ( haveOutputNode )
		{
			mv.visitVarInsn(ALOAD, 0);
			mv.visitVarInsn( ALOAD, 4);
			mv.visitFieldInsn(PUTFIELD, newClazzName, "outputNode", "Ljava/lang/String;");
		}

		if ( haveParam )
		{	
			mv.visitVarInsn(ALOAD, 0);
			mv.visitVarInsn( ALOAD, 5);
			mv.visitFieldInsn(PUTFIELD, newClazzName, "param", "L"+TxnConstants.COMMON_CLASS_DIRECTORY+"proxy/config/ParamValues;");
		}

		if ( beforeMethodName!=null )
		{
			mv.visitVarInsn(ALOAD, 0);
			mv.visitVarInsn(ALOAD, 2);	
			mv.visitMethodInsn(INVOKEVIRTUAL, newClazzName, beforeMethodName,"(L"+TxnConstants.COMMON_CLASS_DIRECTORY+"context/TxnContext;)V");
		}

		mv.visitVarInsn(ALOAD, 0);
		mv.visitVarInsn( ILOAD, 1);
		mv.visitVarInsn(ALOAD, 2);	//load context
		// INVOKESPECIAL because __callService is private to the generated class.
		mv.visitMethodInsn(INVOKESPECIAL, newClazzName, "__callService", "(IL"+TxnConstants.COMMON_CLASS_DIRECTORY+"context/TxnContext;)V");
	}

	private void afterMethod( MethodVisitor mv )
	{
		mv.visitVarInsn(ALOAD, 0);
		mv.visitVarInsn(ALOAD, 2);	//load context
		// Same hook descriptor as the before hook: one TxnContext argument, void return.
		mv.visitMethodInsn(INVOKEVIRTUAL, newClazzName, afterMethodName, "(L" +TxnConstants.COMMON_CLASS_DIRECTORY+ "context/TxnContext;)V");
	}

	private void logStopTime( MethodVisitor mv )
	{
		mv.visitFieldInsn(GETSTATIC, newClazzName, "log", "L"+TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/LOG;");
		mv.visitTypeInsn(NEW, "java/lang/StringBuilder");
		mv.visitInsn(DUP);
		// Debug line "stop call service time:" plus current millis, emitted on every exit of the
		// logging variants.
		mv.visitLdcInsn("stop call service time:");
		mv.visitMethodInsn(INVOKESPECIAL, "java/lang/StringBuilder", "<init>", "(Ljava/lang/String;)V");
		mv.visitMethodInsn(INVOKESTATIC, "java/lang/System", "currentTimeMillis", "()J");
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "append", "(J)Ljava/lang/StringBuilder;");
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "toString", "()Ljava/lang/String;");
		mv.visitMethodInsn(INVOKEINTERFACE, TxnConstants.COMMON_CLASS_DIRECTORY + "component/logger/LOG", "debug", "(Ljava/lang/Object;)V");
	}

	/**
	 * Builds a compare-and-jump chain over the list inside one try range, followed by a
	 * TxnException handler and a Throwable handler.
	 */
	private void prepareCallServiceMethod(ClassWriter cw)
	{		
		String[] ex=new String[1];
		ex[0] = TxnConstants.COMMON_CLASS_DIRECTORY + "component/exception/TxnException";

		MethodVisitor mv = cw.visitMethod( Opcodes.ACC_PRIVATE, "__callService","(IL" + TxnConstants.COMMON_CLASS_DIRECTORY + "context/TxnContext;)V", null, ex);
		Label L0 = new Label();
		Label L1 = new Label();
		Label L2 = new Label();
		Label L3 = new Label();
		Label L4 = new Label();

		mv.visitTryCatchBlock( L0, L1, L2, TxnConstants.COMMON_CLASS_DIRECTORY + "component/exception/TxnException");
		// Handlers are matched in order, so a TxnException reaches L2 and is rethrown as is, while
		// anything else is wrapped at L3.
		mv.visitTryCatchBlock( L0, L1, L3, "java/lang/Throwable");

		mv.visitLabel( L0 );

		int lastIndex = methodList.size()-1;

		if ( lastIndex>=0 )
		{
			// Every method but the last falls through to a fresh label on mismatch; the last one's
			// mismatch goes straight to the return at L4.
			for( int i=0;i<lastIndex;i++ )
			{
				Label t = new Label();
				Method m = methodList.get(i);
				callMethod( mv,i,m,t,L4 );
				mv.visitLabel( t );
			}

			Method m = methodList.get(lastIndex);
			callMethod( mv,lastIndex,m,L4,L4 );
		}

		mv.visitLabel( L1 );
		// Normal exit skips both handlers; with an empty list nothing lies between L0 and L1.
		mv.visitJumpInsn(GOTO,L4);

		//调用TxnException捕获的异常
		mv.visitLabel( L2 );
		callServiceTxnException( mv );

		//调用Throwable捕获的异常
		mv.visitLabel( L3 );
		callServiceThrowable( mv );

		mv.visitLabel( L4 );
		mv.visitInsn(RETURN);

		// Locals: this, txnID, context, slot 3 (parameter object or caught exception), slot 4
		// (error message); stack peak 5 is the TxnUnknowException constructor arguments.
		mv.visitMaxs(5, 5);
		mv.visitEnd();
	}

	/**
	 * Emits "if txnID == id call method, then jump to last, else jump to next"; for id 2, ICONST_2
	 * is compared and a mismatch skips to next.
	 */
	private void callMethod( MethodVisitor mv,int id,Method method,Label next,Label last )
	{
		//if ( txnID==id )
		mv.visitVarInsn(ILOAD, 1);
		addConstInst( mv,id );
		mv.visitJumpInsn(IF_ICMPNE, next);
		Class<?>[] types = method.getParameterTypes();

		// Only the first parameter is inspected and types[0] is read unconditionally, so every
		// listed method needs at least one parameter; the emitted descriptors assume exactly one
		// and a void return.
		String paramType = types[0].getName();

		if ( paramType.compareTo("cn.rensaza.common.context.TxnContext")==0 )
		{
			// A method taking exactly TxnContext receives the context directly.
			mv.visitVarInsn(ALOAD, 0);
			mv.visitVarInsn(ALOAD, 2);
			mv.visitMethodInsn( INVOKEVIRTUAL, newClazzName, method.getName(),"(L" +TxnConstants.COMMON_CLASS_DIRECTORY+ "context/TxnContext;)V");
		}
		else
		{
			// Any other parameter type is built as new T(context), so it needs a public-enough
			// constructor taking TxnContext.
			paramType = paramType.replace('.', '/');

			//用context构造参数对象，再调用方法
			mv.visitTypeInsn(NEW, paramType);
			mv.visitInsn(DUP);
			mv.visitVarInsn(ALOAD, 2);
			mv.visitMethodInsn(INVOKESPECIAL, paramType, "<init>", "(L" +TxnConstants.COMMON_CLASS_DIRECTORY+ "context/TxnContext;)V");
			// Slot 3 is free here because __callService has only three arguments; the handlers
			// reuse it for the caught exception.
			mv.visitVarInsn(ASTORE, 3);	//保存到局部变量3
			mv.visitVarInsn(ALOAD,0);
			mv.visitVarInsn(ALOAD, 3);
			mv.visitMethodInsn(INVOKEVIRTUAL, newClazzName, method.getName(), "(L"+ paramType + ";)V");
		}
		// After a successful call, jumps to the return without testing the remaining IDs.
		mv.visitJumpInsn(GOTO,last);
	}

	/**
	 * Logs an error naming the class and method for txnID, then rethrows the same TxnException;
	 * the handler code lies outside the try range, so the Throwable handler does not catch it
	 * again.
	 */
	private void callServiceTxnException( MethodVisitor mv )
	{
		mv.visitVarInsn(ASTORE, 3);
		mv.visitFieldInsn(GETSTATIC, newClazzName, "log", "L"+TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/LOG;");
		mv.visitTypeInsn(NEW, "java/lang/StringBuilder");
		mv.visitInsn(DUP);
		mv.visitLdcInsn("调用服务[" + clazzLastName + ":");
		mv.visitMethodInsn(INVOKESPECIAL, "java/lang/StringBuilder","<init>", "(Ljava/lang/String;)V");
		mv.visitFieldInsn(GETSTATIC, newClazzName, "__methods","[Ljava/lang/String;");
		mv.visitVarInsn(ILOAD, 1);
		mv.visitInsn(AALOAD);
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "append", "(Ljava/lang/String;)Ljava/lang/StringBuilder;");
		mv.visitLdcInsn("]时错误");
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "append", "(Ljava/lang/String;)Ljava/lang/StringBuilder;");
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "toString","()Ljava/lang/String;");
		mv.visitMethodInsn(INVOKEINTERFACE, TxnConstants.COMMON_CLASS_DIRECTORY + "component/logger/LOG", "error","(Ljava/lang/Object;)V");
		mv.visitVarInsn(ALOAD, 3);
		mv.visitInsn(ATHROW);	//把异常抛处
	}

	/**
	 * Builds the same class:method message with an unknown-error suffix, passes it with context
	 * and cause to ActionUtil.writeExceptionLogger, logs it, then throws TxnUnknowException
	 * carrying the 999999 code string, the message and the original cause.
	 */
	private void callServiceThrowable( MethodVisitor mv )
	{
		mv.visitVarInsn(ASTORE, 3);
		mv.visitTypeInsn(NEW, "java/lang/StringBuilder");
		mv.visitInsn(DUP);
		mv.visitLdcInsn("调用服务["+clazzLastName+":");
		mv.visitMethodInsn(INVOKESPECIAL, "java/lang/StringBuilder","<init>", "(Ljava/lang/String;)V");
		mv.visitFieldInsn(GETSTATIC, newClazzName, "__methods","[Ljava/lang/String;");
		mv.visitVarInsn(ILOAD, 1);
		mv.visitInsn(AALOAD);
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "append", "(Ljava/lang/String;)Ljava/lang/StringBuilder;");
		mv.visitLdcInsn("]时产生未知错误");
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "append", "(Ljava/lang/String;)Ljava/lang/StringBuilder;");
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/StringBuilder", "toString","()Ljava/lang/String;");
		// The message is kept in slot 4 because it is used three times: the exception logger, the
		// error log and the new exception.
		mv.visitVarInsn(ASTORE, 4);
		mv.visitVarInsn(ALOAD, 4);
		mv.visitVarInsn(ALOAD, 2);
		mv.visitVarInsn(ALOAD, 3);
		mv.visitMethodInsn(INVOKESTATIC, TxnConstants.COMMON_CLASS_DIRECTORY + "txn/iface/ActionUtil",
				"writeExceptionLogger","(Ljava/lang/String;L"+ TxnConstants.COMMON_CLASS_DIRECTORY + "context/TxnContext;Ljava/lang/Throwable;)V");
		mv.visitFieldInsn(GETSTATIC, newClazzName, "log", "L"+TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/LOG;");
		mv.visitVarInsn(ALOAD, 4);
		mv.visitMethodInsn(INVOKEINTERFACE, TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/LOG", "error", "(Ljava/lang/Object;)V");
		mv.visitTypeInsn(NEW, TxnConstants.COMMON_CLASS_DIRECTORY + "component/exception/TxnUnknowException");
		mv.visitInsn(DUP);
		mv.visitLdcInsn("999999:未知的错误");
		mv.visitVarInsn(ALOAD, 4);
		mv.visitVarInsn(ALOAD, 3);
		mv.visitMethodInsn(INVOKESPECIAL, TxnConstants.COMMON_CLASS_DIRECTORY + "component/exception/TxnUnknowException",
				"<init>", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Throwable;)V");
		mv.visitInsn(ATHROW);
	}
}
