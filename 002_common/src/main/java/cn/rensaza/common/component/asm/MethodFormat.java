/*
 * Rewrites selected call and type instructions of a visited method before handing them to the
 * wrapped visitor mv; instructions not matched are forwarded unchanged. Logging calls are
 * redirected to static RuntineLogger methods, with an extra string argument naming the class,
 * method and current source line. Constructions of the java.io File classes are redirected to
 * platform-specific replacement classes. Calls that open, close, commit or roll back database
 * connections get an exception throw emitted outside the exempted classes. visitLineNumber must
 * run before a line's instructions so that sourceLineno is current, and minStack records the
 * largest operand stack depth any injected sequence needs.
 */
package cn.rensaza.common.component.asm;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodAdapter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * 方法格式化
 * </p>集中处理对方法的修改
 * 
 */
public abstract class MethodFormat extends MethodAdapter implements Opcodes{
	protected static final LOG log = LogFactory.getLogger(MethodFormat.class.getName());
	
	protected static final boolean isRuntime = Config.getInstance().isRuntimeMode()||Config.getInstance().isSITestMode();
	/**
	 * Names the "windows" or "unix" subpackage used in every replacement class path built below.
	 */
	protected static final String classPath = TxnConstants.isWindows()?"windows":"unix";
	
	/**
	 * A dotted package prefix that the constructor strips from logName.
	 */
	protected static final String projJavaPath = Config.getInstance().getProjJavaPath();
	
	protected String clazzName;
	
	protected String superClazz;
	
	protected String methodName;
	
	/**
	 * Stays 0 until the first line-number entry is visited.
	 */
	protected int sourceLineno = 0;
	
	/**
	 * Only ever raised, through setMinStack.
	 */
	protected int minStack = 0;
	
	protected String logName;
	
	/**
	 * 构造函数
	 * 
	 * @param clazzName
	 * @param superClazz
	 * @param methodName
	 * @param mv
	 */
	public MethodFormat(String clazzName,String superClazz,String methodName,MethodVisitor mv) {
		super(mv);
		this.methodName	= methodName;
		this.clazzName	= clazzName;
		this.superClazz	= superClazz;
		
		logName = clazzName.replace('/', '.');
		if(logName.startsWith(projJavaPath)){
			logName = "$"+logName.substring(projJavaPath.length());
		}
		logName = logName+'.'+methodName+"  ";
	}
	
	/**
	 * Recording the line before forwarding it lets every later instruction of that source line
	 * carry the number in its message.
	 */
	public void visitLineNumber(int lineno, Label label){
		this.sourceLineno = lineno;
		
		mv.visitLineNumber(lineno, label);
	}
	
	/** 处理域相关指令 */
	protected void prepareFieldInsn(final int opcode,final String owner,final String name,final String desc) {
		mv.visitFieldInsn(opcode, owner, name, desc);
	}
	
	/** 处理函数相关指令 */
	protected void prepareMethodInsn(int opcode, String owner, String name, String desc) {
		if(opcode==INVOKESTATIC){
			// The original arguments stay on the stack, and the prefix string is pushed as one
			// more. Dropping the last two characters assumes the descriptor ends in ")V":
			// "(Ljava/lang/Object;)V" becomes "(Ljava/lang/Object;Ljava/lang/String;)V".
			if(owner.equals(TxnConstants.COMMON_CLASS_DIRECTORY+"component/log")){// 日志切换
				mv.visitLdcInsn(this.logName+this.sourceLineno+" - ");
				desc = desc.substring(0,desc.length()-2)+"Ljava/lang/String;)V";
				mv.visitMethodInsn(opcode, TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/RuntineLogger", name, desc);
				setMinStack(3);
				return;
			}
		}
		// The stack holds the LOG receiver and the message. The static call consumes the message
		// and the pushed prefix, and POP then discards the receiver that the original interface
		// call would have used. Other descriptors fall through to the later checks.
		if(opcode==INVOKEINTERFACE&&owner.equals(TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/LOG")){// 系统日志输出
			if(desc.equals("(Ljava/lang/Object;)V")){
				mv.visitLdcInsn(this.logName+this.sourceLineno+" - ");
				mv.visitMethodInsn(INVOKESTATIC, TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/RuntineLogger", name, "(Ljava/lang/Object;Ljava/lang/String;)V");
				mv.visitInsn(POP);
				setMinStack(3);
				return;
			}else if(desc.equals("(Ljava/lang/Object;Ljava/lang/Throwable;)V")){
				mv.visitLdcInsn(this.logName+this.sourceLineno+" - ");
				mv.visitMethodInsn(INVOKESTATIC, TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/RuntineLogger", name, "(Ljava/lang/Object;Ljava/lang/Throwable;Ljava/lang/String;)V");
				mv.visitInsn(POP);
				setMinStack(4);
				return;
			}
		}
		
		// Same rewrite as for LOG, applied to virtual calls on the log4j Logger, so business
		// logging also goes through RuntineLogger.
		if(opcode==INVOKEVIRTUAL&&owner.equals("org/apache/log4j/Logger")){// 业务日志输出
			if(desc.equals("(Ljava/lang/Object;)V")){
				mv.visitLdcInsn(this.logName+this.sourceLineno+" - ");
				mv.visitMethodInsn(INVOKESTATIC, TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/RuntineLogger", name, "(Ljava/lang/Object;Ljava/lang/String;)V");
				mv.visitInsn(POP);
				setMinStack(3);
				return;
			}else if(desc.equals("(Ljava/lang/Object;Ljava/lang/Throwable;)V")){
				mv.visitLdcInsn(this.logName+this.sourceLineno+" - ");
				mv.visitMethodInsn(INVOKESTATIC, TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/RuntineLogger", name, "(Ljava/lang/Object;Ljava/lang/Throwable;Ljava/lang/String;)V");
				mv.visitInsn(POP);
				setMinStack(4);
				return;
			}
		}
		
		// This must stay paired with the NEW rewrite in prepareTypeInsn, because the object
		// created by the replacement NEW has to be initialised by a constructor of that same
		// class. The original descriptor is kept, so the replacement needs a matching constructor.
		if(opcode==INVOKESPECIAL&&name.equals("<init>")){
			String cName = null;
			
			if(owner.equals("java/io/File")){
				cName = TxnConstants.COMMON_CLASS_DIRECTORY+"component/util/io/"+classPath+"/File";
			}else if(owner.equals("java/io/FileInputStream")){
				cName = TxnConstants.COMMON_CLASS_DIRECTORY+"component/util/io/"+classPath+"/FileInputStream";
			}else if(owner.equals("java/io/FileOutputStream")){
				cName = TxnConstants.COMMON_CLASS_DIRECTORY+"component/util/io/"+classPath+"/FileOutputStream";
			}else if(owner.equals("java/io/FileReader")){
				cName = TxnConstants.COMMON_CLASS_DIRECTORY+"component/util/io/"+classPath+"/FileReader";
			}else if(owner.equals("java/io/FileWriter")){
				cName = TxnConstants.COMMON_CLASS_DIRECTORY+"component/util/io/"+classPath+"/FileWriter";
			}
			
			if(cName!=null){
				mv.visitMethodInsn(INVOKESPECIAL, cName, name, desc);
				return;
			}
		}
		
		// 节点是否允许使用数据库连接
		boolean isDaoPlugin = clazzName.startsWith(TxnConstants.CLASS_DIRECTORY+"plugin/dao/");
		// The prefix has no trailing slash, so any class path that begins with "train" is exempt.
		boolean isTrainModule = clazzName.startsWith(TxnConstants.CLASS_DIRECTORY+"train");
		
		// 数据库连接使用检查，不允许使用数据库连接的
		if(name.equals("getConnection")&&!isDaoPlugin && !isTrainModule){
			if(owner.equals("java/sql/DriverManager")){
				if(desc.equals("(Ljava/lang/String;)Ljava/sql/Connection;")){
					mv.visitInsn(POP);
					throwConnectionException("使用烽火台的数据库连接");
					
					mv.visitInsn(ACONST_NULL);
				}else if(desc.equals("(Ljava/lang/String;Ljava/util/Properties;)Ljava/sql/Connection;")){
					mv.visitInsn(POP);
					mv.visitInsn(POP);
					throwConnectionException("使用烽火台的数据库连接");
					
					mv.visitInsn(ACONST_NULL);
				}else if(desc.equals("(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/sql/Connection;")){
					mv.visitInsn(POP);
					mv.visitInsn(POP);
					mv.visitInsn(POP);
					throwConnectionException("使用烽火台的数据库连接");
					
					mv.visitInsn(ACONST_NULL);
				}
			}else if(owner.equals("javax/sql/DataSource")){
				if(desc.equals("()Ljava/sql/Connection;")){
					mv.visitInsn(POP);
					throwConnectionException("使用烽火台的数据库连接");
					
					mv.visitInsn(ACONST_NULL);
				}else if(desc.equals("(Ljava/lang/String;Ljava/lang/String;)Ljava/sql/Connection;")){
					mv.visitInsn(POP);
					mv.visitInsn(POP);
					mv.visitInsn(POP);
					throwConnectionException("使用烽火台的数据库连接");
					
					mv.visitInsn(ACONST_NULL);
				}
			}
		}
		
		// Reached by every call that no earlier branch returned from, including the blocked
		// getConnection calls.
		mv.visitMethodInsn(opcode, owner, name, desc);
		
		// The throw is emitted after the call, so the forbidden close, commit or rollback runs
		// first and then the injected exception is raised.
		if(!isDaoPlugin && owner.equals("java/sql/Connection")){
			if(name.equals("close")){
				throwConnectionException("请不要关闭数据库连接");
			}else if(name.equals("rollback")){
				throwConnectionException("请使用[BatchUtil.rollback]回滚事务");
			}else if(name.equals("commit")){
				throwConnectionException("请使用[BatchUtil.commit]提交事务");
			}
		}
		
		// The exemption tests only the direct superclass, so a class that extends a subclass of
		// DaoResource or ConnectSource is still checked.
		if(!superClazz.equals(TxnConstants.COMMON_CLASS_DIRECTORY+"txn/transaction/DaoResource")
				&&!superClazz.equals(TxnConstants.COMMON_CLASS_DIRECTORY+"dao/ds/source/ConnectSource")){
			if(owner.equals(TxnConstants.COMMON_CLASS_DIRECTORY+"dao/ds/source/DBController")){
				if(name.equals("close")){
					throwConnectionException("请不要关闭数据库连接");
				}else if(name.equals("commit")){
					throwConnectionException("请使用[BatchUtil.commit]提交事务");
				}else if(name.equals("rollback")){
					throwConnectionException("请使用[BatchUtil.rollback]回滚事务");
				}
			}else if(owner.equals(TxnConstants.COMMON_CLASS_DIRECTORY+"dao/ds/ConnectFactory")){
				if(name.equals("close")){
					throwConnectionException("请不要关闭数据库连接");
				}else if(name.equals("closeConnWithCommit")){
					throwConnectionException("请不要关闭数据库连接，使用[BatchUtil.commit]提交事务");
				}else if(name.equals("closeConnWithRollback")){
					throwConnectionException("请不要关闭数据库连接，使用[BatchUtil.rollback]回滚事务");
				}else if(name.equals("begin")){
					throwConnectionException("请使用[BatchUtil.begin]回滚事务");
				}else if(name.equals("commit")){
					throwConnectionException("请使用[BatchUtil.commit]提交事务");
				}else if(name.equals("rollback")){
					throwConnectionException("请使用[BatchUtil.rollback]回滚事务");
				}
			}
		}
	}
	
	/** 功能：处理类型指令 */
	protected void prepareTypeInsn(int opcode, String type) {
		// compareTo(...)==0 here is plain string equality on the internal name.
		if(opcode==NEW){
			String cName = null;
			
			if(type.compareTo("java/io/File")==0){
				cName = TxnConstants.COMMON_CLASS_DIRECTORY+"component/util/io/"+classPath+"/File";
			}else if(type.compareTo("java/io/FileInputStream")==0){
				cName = TxnConstants.COMMON_CLASS_DIRECTORY+"component/util/io/"+classPath+"/FileInputStream";
			}else if(type.compareTo("java/io/FileOutputStream")==0){
				cName = TxnConstants.COMMON_CLASS_DIRECTORY+"component/util/io/"+classPath+"/FileOutputStream";
			}else if(type.compareTo("java/io/FileReader")==0){
				cName = TxnConstants.COMMON_CLASS_DIRECTORY+"component/util/io/"+classPath+"/FileReader";
			}else if(type.compareTo("java/io/FileWriter")==0){
				cName = TxnConstants.COMMON_CLASS_DIRECTORY+"component/util/io/"+classPath+"/FileWriter";
			}
			
			if(cName!=null){
				mv.visitTypeInsn(NEW, cName);
				return;
			}
		}
		mv.visitTypeInsn(opcode, type);
	}
	
	/**
	 * 功能:修改日志处理的函数
	 * 
	 * @param opcode
	 * @param owner
	 * @param name
	 * @param desc
	 * @return
	 */
	protected boolean modifyLogger(int opcode, String owner, String name, String desc) {
		
		// Returns true only when it has emitted a replacement, in which case the caller must not
		// also emit the original call. With false nothing is written to mv. The no-argument
		// getLogger() becomes getLogger(String), with the dotted class name pushed as the
		// argument.
		if(opcode == INVOKESTATIC){
			if(owner.compareTo(TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/LogFactory")==0
			 &&name.compareTo("getLogger")==0
			 &&desc.compareTo("()L"+TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/LOG;")==0){
				
				mv.visitLdcInsn(clazzName.replace('/', '.'));
				mv.visitMethodInsn(opcode, owner, name,	"(Ljava/lang/String;)L"+
						TxnConstants.COMMON_CLASS_DIRECTORY+"component/logger/LOG;");
				
				setMinStack(2);
				
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * The message is printed to stdout while the class is being transformed, and the emitted code
	 * constructs TxnErrorException("999900", location + " -- " + msg) and throws it when the
	 * method runs. NEW, DUP and two strings need a stack depth of 4.
	 */
	private void throwConnectionException(String msg){
		System.out.println("=================> "+this.logName+this.sourceLineno+" -- "+msg);
		
		mv.visitTypeInsn(NEW, TxnConstants.COMMON_CLASS_DIRECTORY+"component/exception/TxnErrorException");
		mv.visitInsn(DUP);
		mv.visitLdcInsn("999900");
		mv.visitLdcInsn(this.logName+this.sourceLineno+" -- "+msg);
		mv.visitMethodInsn(INVOKESPECIAL, 
				TxnConstants.COMMON_CLASS_DIRECTORY+"component/exception/TxnErrorException", 
				"<init>", "(Ljava/lang/String;Ljava/lang/String;)V");
		mv.visitInsn(ATHROW);
		
		setMinStack(4);
	}
	
	/**
	 * Keeps the maximum, so a smaller requirement never lowers a larger one already recorded.
	 */
	private void setMinStack(int num){
		if(num>this.minStack){
			this.minStack = num;
		}
	}
}
