/*
 * Rewrites an existing class through the FormatClazz adapter, writes the result under a fixed temp
 * directory and returns that file's path. formatClazz accepts either a .class file path or a class
 * name and derives a slash-separated relative path for the output. saveClazz creates parent
 * directories and writes the bytes, wrapping every failure in TxnErrorException with
 * ASM_WRITE_ERROR.
 */
package cn.rensaza.common.component.asm.util;

import cn.rensaza.common.component.asm.FormatClazz;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;

/**
 * <p>Title: 针对ASM的相关操作</p>
 */

public class AsmUtil {
	//asm从类文件生成时，读取类文件错误
	public static final String ASM_CLASSREAD_ERROR = "ASM_001:读取类文件时错误";
	//asm将生成的类文件保存时，出现错误
	public static final String ASM_WRITE_ERROR = "ASM_002:保存创建的类文件时错误";
	
	/**
	 * 重新格式化类文件
	 * @param clazzName
	 * @return
	 * @throws TxnException
	 */
	public static String formatClazz(String clazzName) throws TxnException{
		ClassReader cr = null;
		if(clazzName.endsWith(".class")){
			// Backslashes become slashes so that Windows paths match "/classes/" and the
			// drive-letter strip below.
			clazzName = clazzName.replace('\\', '/');
			
			byte[] data = FileUtil.readFile(new File(clazzName));
			cr = new ClassReader(data);
			
			int ptr = clazzName.indexOf("/classes/");
			// ptr + 9 skips the nine characters of "/classes/", e.g. x/classes/a/B.class gives
			// a/B.class.
			if(ptr > 0){
				clazzName = clazzName.substring(ptr + 9);
			}else{
				// 去掉盘符及其后的"/"
				ptr = clazzName.indexOf((int)':');
				// Drops the drive letter, the colon and the slash after it, e.g. C:/t/B.class
				// gives t/B.class.
				if(ptr > 0)
					clazzName = clazzName.substring(ptr + 2);
			}
		}else{
			try{
				// This constructor loads the class bytes as a resource by class name and throws
				// IOException when none is found.
				cr = new ClassReader(clazzName);	
				clazzName = clazzName.replace('.', '/') + ".class";
			}catch(IOException e){
				throw new TxnErrorException(AsmUtil.ASM_CLASSREAD_ERROR,
					"读取类文件[" + clazzName + "]时错误", e);					
			}
		}
		// Passing the reader lets ASM copy methods the adapter leaves unchanged straight into the
		// output.
		ClassWriter cw = new ClassWriter(cr, 0);
		FormatClazz adapter = new FormatClazz(cw);
		cr.accept(adapter, 0);
		byte[] data = cw.toByteArray();
		String fileName = "d:/temp/asm/" + clazzName;
		AsmUtil.saveClazz(fileName, data);
		
		return fileName;
	}
	
	/**
	 * 保存生成的类文件
	 * @param fileName
	 * @param data
	 * @throws TxnException
	 */
	public static void saveClazz(String fileName, byte[] data)
			throws TxnException{
		FileOutputStream out;
		try {
			int ptr = fileName.lastIndexOf('/');
			// With ptr > 0, a name without a slash, or with only a leading one, creates no
			// directory.
			if(ptr > 0){
				String dirName = fileName.substring(0, ptr);
				new File(dirName).mkdirs();
			}
			File fp = new File(fileName);				
			out = new FileOutputStream(fp);
		} catch (Throwable e) {
			throw new TxnErrorException(AsmUtil.ASM_WRITE_ERROR,
				"保存类文件[" + fileName + "]时错误", e);		
		}
		try {
			out.write(data);
		} catch (IOException e) {
			throw new TxnErrorException(AsmUtil.ASM_WRITE_ERROR,
				"保存类文件[" + fileName + "]时错误", e);		
		}finally{
			// Close runs even after a failed write; a failing close throws and replaces any write
			// exception.
			try {
				out.close();
			} catch (Throwable e) {
				throw new TxnErrorException(AsmUtil.ASM_WRITE_ERROR,
					"保存类文件[" + fileName + "]时错误", e);		
			}
		}
	}
}
