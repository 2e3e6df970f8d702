/*
 * Method adapter for methods that must not carry DAO annotations: if one of the eight DAO
 * annotation descriptors appears, it prints and logs an error with the class and method name.
 * Either way the annotation is then passed to FormatCommonMethod's handling.
 */
package cn.rensaza.common.component.asm.dao;

import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.asm.FormatClazz;
import cn.rensaza.common.component.asm.other.FormatCommonMethod;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.MethodVisitor;

//=================================================================
// 
// 描述某一个方法
// 
//=================================================================
public class FormatNoAnnotationDaoMethod extends FormatCommonMethod {
	/**
	 * One static logger shared by every instance of this adapter.
	 */
	protected final static LOG log = LogFactory.getLogger(FormatNoAnnotationDaoMethod.class.getName());
	public FormatNoAnnotationDaoMethod(FormatClazz formatClazz, String clazzName, String superClazz, String methodName,MethodVisitor mv) {
		super(formatClazz, clazzName, superClazz, methodName, mv);
	}

	public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
		if( desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Update;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Select;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Rowset;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Insert;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Delete;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Query;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/Function;") == 0 ||
				desc.compareTo("L"+TxnConstants.COMMON_CLASS_DIRECTORY+"tag/dao/SqlMethod;") == 0 ){
			// Internal class names use slashes, so they are turned into dots for the message, e.g.
			// "a/b/C" becomes "a.b.C".
			String msg = "方法["+clazzName.replace('/', '.')+":"+methodName+"]的参数格式错误";
			System.out.println("===========>"+msg);
			log.error(msg);
		}
		// Reached whether or not a DAO annotation matched; the error does not stop the annotation
		// from going to the superclass.
		return super.visitAnnotation(desc, visible);
	}
}
