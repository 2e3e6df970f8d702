/*
 * Method adapter for DAO methods that routes each annotation by its descriptor. InjectDAO goes to
 * InjectDAOAnnotation. Update, Select, Rowset, Insert, Delete and Query go to DaoMethodAnnotation
 * once the declared return type matches, while Function and SqlMethod go there unchecked.
 * setFuncName registers the function with DaoClazz, and from then on reads of the thisMethod field
 * are redirected to the generated per-function field.
 */
package cn.rensaza.common.component.asm.dao;

import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.asm.FormatClazz;
import cn.rensaza.common.component.asm.other.FormatCommonMethod;
import cn.rensaza.common.component.asm.other.InjectDAOAnnotation;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.MethodVisitor;

//=================================================================
// 
// 描述某一个方法
// 
//=================================================================
public class FormatDaoMethod extends FormatCommonMethod {
	// 存储函数的ID
	protected String funcName = null;
	// 方法的返回类型
	private String retType = null;
	
	public FormatDaoMethod(FormatClazz formatClazz, String clazzName, String superClazz, String methodName,MethodVisitor mv,String retType) {
		super(formatClazz, clazzName, superClazz, methodName, mv);
		this.retType = retType;
	}
	
	public void setFuncName(String funcName){
		// An empty or null name falls back to the method name, e.g. setFuncName("") on "list"
		// registers "list"; initFlag true makes __init__ call setDaoMethod for it.
		this.funcName = funcName!=null&&funcName.length()!=0 ? funcName : methodName;
		formatClazz.daoClazz.addFunction(this.funcName,methodName,true);
	}
	
	public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
		// The annotation is written to the output first, so it stays in the class even when
		// rejected below.
		AnnotationVisitor av = mv.visitAnnotation(desc, visible);
		if( desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/InjectDAO;") == 0 ){
			return new InjectDAOAnnotation(this, av);
		}
		if( desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Update;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Select;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Rowset;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Insert;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Delete;") == 0 ){
			// 校验返回类型
			if( retType != null && !desc.endsWith(retType+";") ){
				// Reached when retType is set and the descriptor does not end with retType plus
				// ";", e.g. retType "Select" against a Delete annotation; the plain visitor is
				// returned in place of DaoMethodAnnotation.
				String msg = "方法["+clazzName.replace('/', '.')+":"+methodName+"]的返回类型错误";
				System.out.println("===========>"+msg);
				log.error(msg);
				return av;
			}
			return new DaoMethodAnnotation(this, methodName, av);
		}
		if( desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Query;") == 0 ){
			// Query accepts only no declared return type or "Rowset".
			if( retType == null || "Rowset".equals(retType) ){
				return new DaoMethodAnnotation(this, methodName, av);
			}
			String msg = "方法["+clazzName.replace('/', '.')+":"+methodName+"]的返回类型错误";
			System.out.println("===========>"+msg);
			log.error(msg);
			return av;
		}
		// These two annotations skip any return-type check.
		if( desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Function;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/SqlMethod;") == 0 ){
			return new DaoMethodAnnotation(this, methodName, av);
		}
		return av;
	}
	
	/**
	 * 将方法中对 thisMethod 字段的读取替换为对应的函数字段
	 */
	public void visitFieldInsn(int opcode, String owner, String name, String desc) {
		addMethodHead();
		// Redirect applies only after setFuncName; the new name matches DaoClazz's "_func_" field,
		// with owner and descriptor unchanged.
		if( opcode == GETFIELD && name.equals("thisMethod") && this.funcName != null ){
			name = "_func_" + methodName;
		}
		this.prepareFieldInsn(opcode, owner, name, desc);
	}

	
}
