package cn.rensaza.common.component.asm;

import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.util.StringUtil;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * 输出数据，用于声明代码
 * 
 */
public class Util implements Opcodes {
	// 当前JAVA版本
	public static final String[] JAVA_VERSION_STR = {"^1\\.5\\..+","^1\\.6\\..+","^1\\.7\\..+"};
	public static final int[] JAVA_VERSION_INT = {49,50,51};
	/**
	 * 50 when JAVA_VERSION matches none of the patterns: the newest class version that still loads
	 * without stack map frames. 49, 50 and 51 are the class file major versions of Java 5, 6 and 7.
	 */
	static int ASM_JAVA_VERSION = 50;
	
    static {
    	for(int i=0;i<JAVA_VERSION_STR.length;i++){
    		if(TxnConstants.JAVA_VERSION.matches(JAVA_VERSION_STR[i])){
    			ASM_JAVA_VERSION = JAVA_VERSION_INT[i];
    			
    			break;
    		}
    	}
    }

	/**
	 * 格式化函数名
	 * 
	 * @param name
	 * @return
	 */
	public static String formatName(String name) {
		StringBuilder result = new StringBuilder("_func_");
		// Hyphens and underscores both split words. For example, "get-user_name" gives
		// "_func_GetUserName".
		name = name.replace('-', ' ').replace('_', ' ');
		String[] list = StringUtil.split(name, ' ');
		for (String s : list) {
			result.append(s.substring(0, 1).toUpperCase()).append(s.substring(1));
		}
		return result.toString();
	}
	
	/**
	 * 格式化变量类型
	 * 
	 * @param type
	 * @return
	 */
	public static String formatType(String type){
		// A single letter is taken as a primitive descriptor already, as is anything starting with
		// '[' or 'L'.
		if(type.length()==1){
			return type;
		}
		char	c	= type.charAt(0);
		if(c=='['||c=='L'){
			return type;
		}
		
		boolean isArray = false;
		// Only one array level is added, however many "[]" follow. "int[]" gives "[I" and
		// "java.lang.String[]" gives "[Ljava/lang/String;".
		int ptr = type.indexOf('[');
		if(ptr>0){
			isArray = true;
			type = type.substring(0,ptr);
		}
		
		String	desc	= null;
		if(type.compareTo("int")==0){
			desc = "I";
		}else if(type.compareTo("long")==0){
			desc = "J";
		}else if(type.compareTo("short")==0){
			desc = "S";
		}else if(type.compareTo("boolean")==0){
			desc = "Z";
		}else if(type.compareTo("char")==0){
			desc = "C";
		}else if(type.compareTo("byte")==0){
			desc = "B";
		}else if(type.compareTo("float")==0){
			desc = "F";
		}else if(type.compareTo("double")==0){
			desc = "D";
		}else{
			desc = 'L'+type.replace('.', '/')+';';
		}
		
		if(isArray){
			desc = "["+desc;
		}
		
		return desc;
	}
	
	/**
	 * 初始化方法的参数
	 * 
	 * @param visitor
	 * @param index
	 * @param type
	 * @return
	 */
	public static int addParameter(MethodVisitor visitor,int index,String type){
		// Returns the next local variable slot. long and double take two slots, so starting at 1
		// with (I, J, String) loads slots 1, 2 and 4 and returns 5.
		int	len	= 1;
		
		char	c	= type.charAt(0);
		switch(c){
			case 'B':// byte
			case 'C':// char
			case 'I':// int
			case 'S':// short
			case 'Z': // boolean
				visitor.visitVarInsn(ILOAD, index);
				break;
			case 'D':// double
				len = 2;
				visitor.visitVarInsn(DLOAD, index);
				break;
			case 'F':// float
				visitor.visitVarInsn(FLOAD, index);
				break;
			case 'J':// long
				len = 2;
				visitor.visitVarInsn(LLOAD, index);
				break;
			default:// reference, array
				visitor.visitVarInsn(ALOAD, index);
				break;
		}
		
		return index+len;
	}
	
}
