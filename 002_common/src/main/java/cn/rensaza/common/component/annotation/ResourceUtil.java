/*
 * Static entry points for annotation data. scanProject parses WEB-INF/classes and then only those
 * WEB-INF/lib JARs named by the caller. Lookups query three registries in a fixed order:
 * ProjectJAR, then ModuleResource, then ProjectClasses. The first non-null result is returned.
 * Table-name arguments may be a table name, a DAO class name, or such a name with a path and
 * ".xml" suffix; the suffix and path are stripped before lookup.
 */
package cn.rensaza.common.component.annotation;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.annotation.ioc.InjectClazz;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.context.DataBus;

import java.io.File;
import java.util.ArrayList;

public class ResourceUtil {
	/**
	 * 扫描项目中的JAR文件和Class文件<br/>
	 * 实现类的注解描述<br/>
	 * 
	 */
	public static void scanProject(String... projectJars) {
		parserWebappPath(projectJars);
	}

	/**
	 * 解析WebApp目录下的Class文件和指定的JAR文件
	 */
	private static void parserWebappPath(String[] projectJars) {
		//解析项目的Class文件
		File classes = new File(PathPool.getRootPath() + "/WEB-INF/classes");
		// The classes directory is always parsed, even when no JAR names are passed.
		ProjectClasses.getInstance().parserPath(classes);
		
		if(projectJars==null || projectJars.length==0){
			return;
		}
		ArrayList<String> jars = new ArrayList<String>();
		String libPath = PathPool.getRootPath() + "/WEB-INF/lib/";
		// A JAR is scanned only when one of projectJars equals a listed file name exactly. The
		// order of scanning follows the directory listing, not the argument order.
		String[] files = FileUtil.getFileList(libPath, "jar");
		if (files!=null) {
			for(String file:files){
				for(String name:projectJars){
					if(name.equals(file)){
						jars.add(libPath+file);
						break;
					}
				}
			}
		}
		
		//解析项目的JAR文件
		ProjectJAR j = ProjectJAR.getInstance();
		
		for(String jar:jars){
			j.parserJAR(new File(jar));
		}
	}
	
	/**
	 * 检测所有注册类的注入情况
	 */
	public static void checkAllInject(){
		ProjectJAR.getInstance().checkInject();
		ModuleResource.getInstance().checkInject();
		ProjectClasses.getInstance().checkInject();
	}
	
	/**
	 * 获取类的实例注入配置数据
	 */
	public static InjectClazz getInject(String clazzName){
		// Because of this order, a class registered in a project JAR hides an entry for the same
		// name in ModuleResource or ProjectClasses.
		InjectClazz inject = ProjectJAR.getInstance().getInject(clazzName);
		if(inject==null){
			inject = ModuleResource.getInstance().getInject(clazzName);
			if(inject==null){
				inject = ProjectClasses.getInstance().getInject(clazzName);
			}
		}
		return inject;
	}
	
	/**
	 * 根据交易码获得后端模块服务交易码的描述配置
	 */
	public static ServiceData getService(String txnCode){
		ServiceData service = ProjectJAR.getInstance().getService(txnCode);
		if(service==null){
			service = ModuleResource.getInstance().getService(txnCode);
			if(service==null){
				service = ProjectClasses.getInstance().getService(txnCode);
			}
		}
		return service;
	}
	
	/**
	 * 根据Dao类全名获得Dao对应的表名
	 */
	public static String getTableName(String clazzName){
		String tableName = ProjectJAR.getInstance().getTableName(clazzName);
		if(tableName==null){
			tableName = ModuleResource.getInstance().getTableName(clazzName);
			if(tableName==null){
				tableName = ProjectClasses.getInstance().getTableName(clazzName);
			}
		}
		return tableName;
	}

	/**
	 * 根据表名获得表的描述配置
	 */
	public static TableData getTable(String tableName){
		TableData table = ProjectJAR.getInstance().getTable(tableName);
		if(table==null){
			table = ModuleResource.getInstance().getTable(tableName);
			if(table==null){
				table = ProjectClasses.getInstance().getTable(tableName);
			}
		}
		return table;
	}
	
	/**
	 * 检测dao是否是建库脚本对应的dao
	 */
	public static boolean isSystemTable(String tableName){
		// Normalises the argument, e.g. "dao/UserDao.xml" becomes "UserDao". A path whose only
		// slash is at index 0 keeps it, because ptr must be greater than 0.
		if(tableName.endsWith(".xml")){
			tableName = tableName.substring(0,tableName.length()-4);
		}
		int ptr = tableName.lastIndexOf('/');
		if(ptr>0){
			tableName = tableName.substring(ptr+1);
		}
		
		// This first tries the argument as a table name.
		TableData table = getSystemTable(tableName);
		if(table!=null){
			return true;
		}
		
		//根据dao类获得系统表名
		String clazzName = tableName;
		// It then treats the argument as a DAO class name. ProjectClasses is never consulted here
		// or in getSystemTable, so data found only in WEB-INF/classes never counts as a system
		// table.
		String name = ProjectJAR.getInstance().getTableName(clazzName);
		if(name==null){
			name = ModuleResource.getInstance().getTableName(clazzName);
		}

		if(name==null){
			return false;
		}
		
		//重新读取建库脚本对应的表
		table = getSystemTable(name);
		if(table!=null){
			return true;
		}
		return false;
	}
	
	/**
	 * 根据Dao类全名或表名获得系统建库脚本中配置的表
	 * @param tableName 表名或Dao类全名
	 */
	private static TableData getSystemTable(String tableName){
		TableData table = ProjectJAR.getInstance().getTable(tableName);
		if(table==null){
			table = ModuleResource.getInstance().getTable(tableName);
		}
		return table;
	}

	/**
	 * 根据Dao类全名或表名获得Dao的描述配置
	 * @param tableName 表名或Dao类全名
	 */
	public static DataBus getDaoConfig(String tableName) throws TxnException {
		if(tableName.endsWith(".xml")){
			tableName = tableName.substring(0,tableName.length()-4);
		}
		int ptr = tableName.lastIndexOf('/');
		if(ptr>0){
			tableName = tableName.substring(ptr+1);
		}

		//直接根据表名获得Dao配置信息
		TableData table = getTable(tableName);
		if(table!=null){
			return table.getConfig();
		}
		
		//根据dao类获得表名
		String clazzName = tableName;
		String name = ProjectJAR.getInstance().getTableName(clazzName);
		if(name==null){
			name = ModuleResource.getInstance().getTableName(clazzName);
			if(name==null){
				name = ProjectClasses.getInstance().getTableName(clazzName);
			}
		}

		// Returns null when the name is neither a known table nor a known DAO class.
		if(name==null){
			return null;
		}
		
		//重新读取表名配置
		table = getTable(name);
		if(table!=null){
			return table.getConfig();
		}
		return null;
	}

}
