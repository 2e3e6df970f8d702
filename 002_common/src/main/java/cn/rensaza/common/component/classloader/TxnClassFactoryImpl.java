/*
 * Loads business classes through AsmClassLoader and caches each Class by name, together with its
 * class file and that file's timestamp so callers can detect changed classes. Byte code queued by
 * addInnerClass or findInnerClass is consumed by the next findClass for that name. getObject
 * creates a new instance per call, while getSingleton creates one per key and keeps it in
 * objectList. init must run before any other method, because every map starts null.
 */
package cn.rensaza.common.component.classloader;

import cn.rensaza.common.component.asm.AsmClassLoader;
import cn.rensaza.common.component.asm.FormatClazz;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.FileUtil;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

/**
 * 业务类工厂的缺省实现.
 * <p>
 * 类都经AsmClassLoader装载：项目的业务类由它格式化(FormatClazz)后定义，它们引用的项目类也同样装载，
 * 框架和第三方的类由它的父装载器装载；指定了类文件或字节码的类直接在AsmClassLoader中定义.
 */
public class TxnClassFactoryImpl extends TxnClassFactory
{
	/** 已装载的类 */
	private HashMap<String, Class<?>> clazzList = null;

	/** 业务类的类文件及装载时的修改时间 */
	private HashMap<String, File> clazzFiles = null;
	private HashMap<String, Long> clazzTimes = null;

	/** 单实例的对象 */
	private HashMap<String, Object> objectList = null;

	/** 缓存的类字节码 */
	private HashMap<String, byte[]> innerClasses = null;

	public void init()
	{
		clazzList = new HashMap<String, Class<?>>();
		clazzFiles = new HashMap<String, File>();
		clazzTimes = new HashMap<String, Long>();
		objectList = new HashMap<String, Object>();
		innerClasses = new HashMap<String, byte[]>();
	}

	/**
	 * Only classes with a recorded file can count as modified. Any difference between the saved
	 * timestamp and the current lastModified counts, whether the file is older or newer.
	 */
	public boolean isClazzModify(Class<?> clazz)
	{
		File file = clazzFiles.get(clazz.getName());
		return file != null && file.lastModified() != clazzTimes.get(clazz.getName()).longValue();
	}

	/**
	 * Returns at the first modified class and logs only that one; nothing is reloaded here.
	 */
	public synchronized boolean checkFileModify()
	{
		for (Class<?> clazz : clazzList.values())
		{
			if (isClazzModify(clazz))
			{
				log.info("类文件[" + clazz.getName() + "]已被修改");
				return true;
			}
		}
		return false;
	}

	public Class<?> findClass(Object ctx, String className) throws TxnException
	{
		return findClass(ctx, className, null);
	}

	public synchronized Class<?> findClass(Object ctx, String className, String fileName)
			throws TxnException
	{
		Class<?> clazz = clazzList.get(className);
		if (clazz != null)
			return clazz;
		AsmClassLoader loader = AsmClassLoader.getInstance();
		try
		{
			File file = null;
			// remove consumes the queued byte code so it is defined only once; the resulting Class
			// is then cached in clazzList.
			byte[] byteCode = innerClasses.remove(className);
			if (byteCode != null)
				clazz = loader.loadClass(className, byteCode);
			else if (fileName != null)
			{
				file = new File(fileName);
				clazz = loader.loadClass(className, FormatClazz.formatClazz(FileUtil.readFile(file)));
			}
			else
			{
				clazz = loader.loadClass(className);
				// Only a class the AsmClassLoader defined itself is traced to a file, through the
				// parent loader's resource lookup. Only file: URLs give a File to watch, so
				// classes inside jars are never checked for changes.
				URL url = clazz.getClassLoader() == loader ? loader.getParent().getResource(
						className.replace('.', '/') + ".class") : null;
				if (url != null && "file".equals(url.getProtocol()))
					file = new File(url.toURI());
			}
			if (file != null)
			{
				clazzFiles.put(className, file);
				clazzTimes.put(className, Long.valueOf(file.lastModified()));
			}
		}
		catch (TxnException e)
		{
			// A TxnException passes through unchanged; anything else, including Errors, is wrapped
			// with code 103102.
			throw e;
		}
		catch (Throwable e)
		{
			throw new TxnErrorException("103102:类没有定义", "装载类[" + className + "]时错误", e);
		}
		clazzList.put(className, clazz);
		return clazz;
	}

	/**
	 * 由字节码定义类(如GenServiceClazz生成的类)，字节码不再格式化
	 */
	public synchronized Class<?> findInnerClass(Object ctx, String className, byte[] byteCode)
			throws TxnException
	{
		// For a name already loaded, the cached class is returned and the new byte code is
		// ignored.
		if (!clazzList.containsKey(className))
			innerClasses.put(className, byteCode);
		return findClass(ctx, className, null);
	}

	/**
	 * 缓存类的字节码，在findClass时定义
	 */
	public synchronized void addInnerClass(String className, byte[] byteCode) throws TxnException
	{
		innerClasses.put(className, byteCode);
	}

	public Object getObject(Object ctx, String typeName) throws TxnException
	{
		Class<?> clazz = findClass(ctx, typeName);
		try
		{
			return clazz.newInstance();
		}
		catch (Throwable e)
		{
			throw new TxnErrorException("103103:类不能被实例化", "实例化类[" + typeName + "]时错误", e);
		}
	}

	public Object getObjectEx(Object ctx, String typeName, String objectName) throws TxnException
	{
		// The key typeName#objectName lets one class have several named singletons, kept apart
		// from the plain singleton keyed by the class name alone.
		return getSingleton(ctx, typeName + '#' + objectName, typeName, null);
	}

	public Object getSingletonObject(Object ctx, String className) throws TxnException
	{
		return getSingleton(ctx, className, className, null);
	}

	public Object getSingletonObject(Object ctx, String className, String fileName)
			throws TxnException
	{
		return getSingleton(ctx, className, className, fileName);
	}

	private synchronized Object getSingleton(Object ctx, String key, String className, String fileName)
			throws TxnException
	{
		Object obj = objectList.get(key);
		if (obj == null)
		{
			Class<?> clazz = findClass(ctx, className, fileName);
			try
			{
				obj = clazz.newInstance();
			}
			catch (Throwable e)
			{
				throw new TxnErrorException("103103:类不能被实例化", "实例化类[" + className + "]时错误", e);
			}
			objectList.put(key, obj);
		}
		return obj;
	}
}
