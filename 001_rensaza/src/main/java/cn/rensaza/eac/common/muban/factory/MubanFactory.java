/*
 * Maps a file code to a concrete factory class and creates it by reflection. On the first lookup,
 * initFactory scans the public fields of MuBanConstant. Each field whose name ends in _BM adds an
 * entry whose key is the field's String value and whose value is a class name built from the field
 * name. getInstance resolves the code through that map, loads the class by name and creates it
 * with its no-argument constructor. A missing code or a reflection failure is wrapped in
 * MuBanInitException. Subclasses supply getMuBan to return their template object.
 */
package cn.rensaza.eac.common.muban.factory;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.util.MuBanConstant;

import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class MubanFactory implements MuBanConstant
{
	/**
	 * The logger is registered under java.lang.Object's name, not this class's name.
	 */
	protected static final LOG log = LogFactory.getLogger(Object.class.getName());

	/**
	 * Lazy cache from file code to fully qualified factory class name. It is written only by
	 * initFactory, which runs inside the synchronized getFactoryClass.
	 */
	private static HashMap<String, String> mbFactory = new HashMap<String, String>();

	/**
	 * 根据文件编码，来初始化相应工厂
	 * 
	 * @param wjbm 文件编码
	 */
	public static MubanFactory getInstance(String wjbm)
			throws MuBanInitException
	{
		String factoryClass = getFactoryClass(wjbm);
		if (factoryClass == null)
		{
			throw new MuBanInitException("请检查文件编码[" + wjbm
					+ "] 对应的常量定义在MuBanConstant中是否定义");
		}
		MubanFactory factory = null;
		try
		{
			Class<?> cls = Class.forName(factoryClass);
			// Needs an accessible no-argument constructor. If the loaded class is not a
			// MubanFactory, the cast throws ClassCastException, which none of the catch blocks
			// below handles.
			factory = (MubanFactory) cls.newInstance();
		}
		catch (InstantiationException e)
		{
			throw new MuBanInitException("请检查定义的模板对象工厂变量[" + factoryClass
					+ "]是否继承[MubanFactory]", e);
		}
		catch (IllegalAccessException e)
		{
			throw new MuBanInitException("初始化模板工厂对象异常,请检查定义的模板对象工厂变量[" + factoryClass
					+ "]是否继承[MubanFactory]", e);
		}
		catch (ClassNotFoundException e)
		{
			throw new MuBanInitException("初始化模板工厂对象异常,请检查定义的模板对象工厂变量[" + factoryClass
					+ "]是否继承[MubanFactory]", e);
		}
		return factory;
	}

	/**
	 * 初始化文件编码（文件工厂编码map 字典）
	 */
	private static void initFactory()
	{
		String preStr = "cn.rensaza.eac.common.muban.impl.vofactory.";
		String tail = "Factory";
		Field[] field = MuBanConstant.class.getFields();
		for (Field field2 : field)
		{
			try
			{
				String name = field2.getName();
				// For a static field the receiver argument is ignored, so passing the Class object
				// still reads the constant.
				String value = (String) field2.get(MuBanConstant.class);
				if (name.endsWith("_BM"))
				{
					// Strips the "_BM" suffix, so a field XYZ_BM maps to
					// cn.rensaza.eac.common.muban.impl.vofactory.XYZFactory.
					String factoryClass = preStr
							+ name.substring(0, name.length() - 3) + tail;
					mbFactory.put(value, factoryClass);
				}
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据文件编码，获得类名称
	 * 
	 * @param wjbm 文件编码
	 */
	private static synchronized String getFactoryClass(String wjbm)
	{
		// An empty map triggers the scan. If the scan finds no _BM fields, the map stays empty and
		// every later call scans again.
		if (mbFactory.size() == 0)
		{
			initFactory();
		}
		// Returns null for an unknown code, and getInstance turns that null into
		// MuBanInitException.
		return mbFactory.get(wjbm);
	}

	abstract public IMuBan getMuBan();

}
