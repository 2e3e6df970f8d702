/*
 * Rewrites the project's own classes with ASM while loading them, and hands every other class to
 * the parent loader. loadClass(String, boolean) first checks the loadedClass cache. It then asks
 * readProjectClazz for bytes, which come back only for classes under CLASS_PACKAGE that live
 * outside this loader's own code location. Those bytes are scanned by ClassScanner into
 * ProjectClasses and rewritten by FormatClazz.formatClazz. loadClass(String, byte[]) then defines
 * the result, caches it and registers it with TableFactory. One shared instance is created at
 * class initialisation, and both loadClass overloads share its cache.
 */
package cn.rensaza.common.component.asm;

import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.annotation.ProjectClasses;
import cn.rensaza.common.component.annotation.scan.ClassScanner;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.dao.impl.TableFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import org.objectweb.asm.ClassReader;

/**
 * asm 类加载器
 */
public class AsmClassLoader extends ClassLoader {
	protected final static LOG log = LogFactory.getLogger(AsmClassLoader.class.getName());

	// 加载器ID，通过ID判断是否为同一个加载器
	private long LOADER_ID = -1;

	// 已经加载过的类
	private HashMap<String, Class<?>> loadedClass = new HashMap<String, Class<?>>();

	// 类加载器的父加载器
	private ClassLoader parent = null;

	// 唯一实例
	private static AsmClassLoader instance = new AsmClassLoader(AsmClassLoader.class.getClassLoader());

	/**
	 * 获取唯一的asm类加载器
	 */
	public static AsmClassLoader getInstance() {
		return instance;
	}

	/**
	 * 构造函数
	 */
	protected AsmClassLoader(ClassLoader parent) {
		super(parent);
		// The ID is the creation time in milliseconds, so loaders created in different
		// milliseconds report different IDs through getLoaderID.
		LOADER_ID = System.currentTimeMillis();
		// getParent() returns the loader passed to super; for the singleton this is the loader
		// that loaded AsmClassLoader itself.
		this.parent = this.getParent();
	}

	/**
	 * 加载类
	 */
	@Override
	public Class<?> loadClass(String className) throws ClassNotFoundException {
		return loadClass(className, false);
	}

	/**
	 * 加载类
	 */
	@Override
	public synchronized Class<?> loadClass(String clazzName, boolean resolve)
			throws LinkageError, ClassNotFoundException {
		// 首先判断该类是否已经加载过
		Class<?> clazz = loadedClass.get(clazzName);
		// Classes defined through loadClass(String, byte[]) are served from this cache.
		if (clazz != null) {
			return clazz;
		}
		// 项目的类(不在框架自身的类路径下)经格式化后由本加载器定义
		byte[] data = readProjectClazz(clazzName);
		if (data != null) {
			try {
				// 登记类的注入声明(@InjectDAO的字段等)，格式化时由构造函数注入
				new ClassReader(data).accept(new ClassScanner(ProjectClasses.getInstance()), ClassReader.SKIP_DEBUG);
				// The raw bytes are scanned first, then the formatted bytes are defined and cached
				// through the byte[] overload; the resolve flag is not applied on this path.
				return loadClass(clazzName, FormatClazz.formatClazz(data));
			} catch (TxnException e) {
				throw new ClassNotFoundException("格式化类[" + clazzName + "]时错误", e);
			}
		}
		// 找父类加载类
		try {
			// parent.loadClass signals a missing class by throwing; the exception is logged and
			// rethrown unchanged.
			clazz = parent.loadClass(clazzName);
			if (clazz != null) {
				if (resolve) {
					resolveClass(clazz);
				}
				return clazz;
			}
		} catch (ClassNotFoundException e) {
			log.error("加载类[" + clazzName + "]时错误");
			throw e;
		}
		// 加载失败抛异常
		throw new ClassNotFoundException("加载类[" + clazzName + "]时错误");
	}

	/**
	 * 加载类
	 */
	public Class<?> loadClass(String className, byte[] clazzData)
			throws LinkageError, ClassNotFoundException {
		try {
			// 判断该类是否已经加载
			Class<?> clazz = loadedClass.get(className);
			if (clazz == null) {
				// The cache lookup above keeps defineClass from being asked twice for the same
				// name, since defining an already defined name is a LinkageError.
				clazz = defineClass(className, clazzData, 0, clazzData.length);
				loadedClass.put(className, clazz);
				// DAO类按表名登记
				TableFactory.getInstance().addTable(clazz);
			}
			return clazz;
		} catch (ClassFormatError e) {
			log.error("类文件[" + className + "]格式错误");
			throw new ClassNotFoundException("类文件[" + className + "]格式错误", e);
		}
	}

	/**
	 * 读取项目的类文件：类名在CLASS_PACKAGE下，且父加载器找到的类文件不在本类所在的类路径中；其它类返回null
	 */
	private byte[] readProjectClazz(String clazzName) throws ClassNotFoundException {
		// A name such as a.b.C is looked up through the parent as the resource a/b/C.class; names
		// outside CLASS_PACKAGE get no URL and so return null.
		URL url = clazzName.startsWith(TxnConstants.CLASS_PACKAGE)
				? parent.getResource(clazzName.replace('.', '/') + ".class") : null;
		// home is the URL of the directory or jar holding the framework classes; matching either
		// plain or "jar:"-prefixed URLs leaves those classes to the parent unchanged.
		String home = AsmClassLoader.class.getProtectionDomain().getCodeSource().getLocation().toString();
		if (url == null || url.toString().startsWith(home) || url.toString().startsWith("jar:" + home)) {
			return null;
		}
		try {
			InputStream is = url.openStream();
			try {
				// The stream is closed in finally even when reading fails; any failure is reported
				// as ClassNotFoundException.
				return FileUtil.readFile(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			throw new ClassNotFoundException("读取类文件[" + clazzName + "]时错误", e);
		}
	}

	/**
	 * 获取asm类加载器的ID
	 */
	public long getLoaderID() {
		return LOADER_ID;
	}
}
