/*
 * Singleton registry for the module's own annotated classes. parserClazz reads raw class bytes
 * with ASM, skipping method bodies, and passes this registry to a ClassScanner visitor. The add
 * methods fill the inherited maps, and a later entry with the same key replaces the earlier one.
 * clear swaps in empty maps before a fresh scan. Services and tables are stamped with resource
 * origin 1.
 */
package cn.rensaza.common.component.annotation;

import cn.rensaza.common.component.annotation.factory.FactoryClazz;
import cn.rensaza.common.component.annotation.ioc.InjectClazz;
import cn.rensaza.common.component.annotation.scan.ClassScanner;
import cn.rensaza.common.component.annotation.scan.ext.ClassAnnotationConfig;
import cn.rensaza.common.component.array.StringArray;
import cn.rensaza.common.component.ioc.ImplData;
import cn.rensaza.common.component.ioc.ImplsConfig;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;

public class ModuleResource extends JarResource {
  private static final long serialVersionUID = 200810270101008001L;
  protected static final LOG log = LogFactory.getLogger(
    ModuleResource.class.getName());
  /**
   * Created eagerly. The constructor is private, so getInstance is the only way to reach it.
   */
  private static ModuleResource instance = new ModuleResource();

  public static ModuleResource getInstance() {
    return instance;
  }

  private ModuleResource() {
  }

  public void addInject(String clazzName, InjectClazz inject) {
    injects.put(clazzName, inject);
  }

  public void addFactory(String clazzName, FactoryClazz factory) {
    factories.put(clazzName, factory);
  }

  /**
   * Removing the name from the multi-implementation map keeps an interface in at most one of the
   * two maps; addImplementsBy does the reverse.
   */
  public void addImplements(String clazzName, ImplData... impl) {
	implementsBy.remove(clazzName);
    ImplsConfig config = new ImplsConfig(clazzName, impl);
    implement.put(clazzName, config);
  }
  
  public void addImplementsBy(String clazzName, ImplData... impl) {
	implement.remove(clazzName);  
	ImplsConfig config = new ImplsConfig(clazzName, impl);
    implementsBy.put(clazzName, config);
  }
  

  /**
   * Each service is stamped with origin 1 and its owning class, then keyed by transaction code. A
   * duplicate code from another class therefore replaces the earlier service. txnMap records the
   * class's codes in argument order.
   */
  public void addService(String clazzName, ServiceData... list) {
    StringArray txnList = new StringArray();
    for (ServiceData svc : list) {
      svc.setResourceFrom(1);
      txnList.add(svc.getTxnCode());
      svc.setClazzName(clazzName);
      services.put(svc.getTxnCode(), svc);
    }
    txnMap.put(clazzName, txnList.toArray());
  }

  /**
   * Registers the table under its table name and records class name → table name, which
   * getTableName relies on.
   */
  public void addTable(TableData t) {
    t.setResourceFrom(1);
    String tableName = t.getTableName();
    tables.put(tableName, t);
    tableMap.put(t.getClazzName(), tableName);
  }

  public void addSerialCode(SerialConfig serial) {
    serialCodes.put(serial.getName(), serial);
  }

  public void addResourceType(ResourceType resourceType) {
    resourceTypes.put(resourceType.getName(), resourceType);
  }

  public void addServlet(UserServletConfig servlet) {
    servletMap.put(servlet.getClazzName(), servlet);
  }
  
  /**
   * Creates the inner map for an annotation on its first config.
   */
  public void addExtTagConfig(String tagClassName, ClassAnnotationConfig config){
	  HashMap<String, ClassAnnotationConfig> annotationConfig = extTagConfig.get(tagClassName);
	  if(annotationConfig==null){
		  annotationConfig = new HashMap<String, ClassAnnotationConfig>();
		  extTagConfig.put(tagClassName, annotationConfig);
	  }
	  annotationConfig.put(config.getClazzName(), config);
  }

  public void clear() {
    // Assigns new maps instead of emptying the old ones, so maps handed out earlier through the
    // getters keep their old entries.
    injects = new ConcurrentHashMap<String, InjectClazz> ();
    implementsBy = new ConcurrentHashMap<String, ImplsConfig> ();
    implement = new ConcurrentHashMap<String, ImplsConfig> ();
    services = new HashMap<String, ServiceData> ();
    tables = new HashMap<String, TableData> ();
    tableMap = new HashMap<String, String> ();
    serialCodes = new HashMap<String, SerialConfig> ();
    // Keeps every known annotation key with an empty inner map, so getExtTagConfigs returns an
    // empty map rather than null for annotations seen before.
    Set<String> keys = extTagConfig.keySet();
    for(String key:keys){
    	extTagConfig.put(key, new HashMap<String, ClassAnnotationConfig>());
    }
    resourceTypes = new HashMap<String, ResourceType> ();
    servletMap = new HashMap<String, UserServletConfig> ();
  }

  public void parserClazz(String clazzName, byte[] raw){
	try{
	    // Method bodies are skipped, since only class-level structure is read. Any failure,
	    // including malformed bytes, is logged as a warning naming the class, and that class is
	    // skipped.
	    ClassReader classReader = new ClassReader(raw);
	    classReader.accept(new ClassScanner(this), ClassReader.SKIP_CODE);
	} catch(Throwable ex){
		log.warn("解析类["+clazzName+"]时错误", ex);
	}   	
  }

}
