/*
 * Abstract registry for the configuration gathered from annotated classes in one JAR or WAR. It
 * keeps injection and factory classes, single- and multi-implementation interface mappings,
 * transaction services, tables with a class-to-table-name map, serial codes, resource types,
 * servlets and custom annotation configs, each in its own map. Subclasses decide how entries are
 * registered by implementing the abstract add methods. This class supplies keyed lookups, an
 * injection check over every inject entry, and debug, which logs the registered entries as text.
 * The getters return the live field maps, so callers read and can change the registry directly.
 */
package cn.rensaza.common.component.annotation;

import cn.rensaza.common.component.annotation.factory.FactoryClazz;
import cn.rensaza.common.component.annotation.ioc.InjectClazz;
import cn.rensaza.common.component.annotation.scan.ext.ClassAnnotationConfig;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.ioc.ImplData;
import cn.rensaza.common.component.ioc.ImplsConfig;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 包含有@classes.CAE标注的JAR包/WAR包对象配置</br>
 */
public abstract class JarResource implements Serializable {
  private static final long serialVersionUID = 200901080101009005L;
  protected static final LOG log = LogFactory.getLogger(
    JarResource.class.getName());
  /**
   * Keyed by class name, as getInject looks entries up.
   */
  protected ConcurrentHashMap<String, InjectClazz> injects = new ConcurrentHashMap<String, InjectClazz> (); //type=inject
  /**
   * Keyed by class name, as getFactory looks entries up.
   */
  protected ConcurrentHashMap<String, FactoryClazz> factories = new ConcurrentHashMap<String, FactoryClazz> (); //type=factory

  //接口多个实现类
  protected ConcurrentHashMap<String, ImplsConfig> implementsBy = new ConcurrentHashMap<String, ImplsConfig> ();
  //接口一个实现类
  protected ConcurrentHashMap<String, ImplsConfig> implement = new ConcurrentHashMap<String, ImplsConfig> ();

  //class=交易服务名
  protected ConcurrentHashMap<String, String[]> txnMap = new ConcurrentHashMap<String, String[]> ();
  protected HashMap<String, ServiceData> services =  new HashMap<String, ServiceData> (); //交易代码=ServiceData
  protected HashMap<String, TableData> tables =  new HashMap<String, TableData> ();//数据库表名=TableData
  protected HashMap<String, String> tableMap =  new HashMap<String, String> ();//数据库表类=数据库表名
  //主码名称=主码配置
  protected HashMap<String, SerialConfig> serialCodes = new HashMap<String, SerialConfig> ();
  protected HashMap<String, ResourceType> resourceTypes =  new HashMap<String, ResourceType> ();
  protected HashMap<String, UserServletConfig> servletMap = new HashMap<String, UserServletConfig> ();
  /**
   * Two-level map: the outer key is the annotation class name and the inner map holds that
   * annotation's configs. ModuleResource keys the inner map by the annotated class name.
   */
  protected HashMap<String, HashMap<String, ClassAnnotationConfig>> extTagConfig = new HashMap<String, HashMap<String, ClassAnnotationConfig>> ();

  public Map<String, InjectClazz> getInjects() {
    return injects;
  }
  public Map<String, FactoryClazz> getFactories() {
    return factories;
  }
  public Map<String, ImplsConfig> getImplementsBy() {
    return implementsBy;
  }
  public Map<String, ImplsConfig> getImplements(){
	  return implement;
  }
  public Map<String, ServiceData> getServices() {
    return services;
  }
  public Map<String, TableData> getTables() {
    return tables;
  }

  //取被注入对象配置
  public InjectClazz getInject(String clazzName) {
    return injects.get(clazzName);
  }
  //取对象工厂配置
  public FactoryClazz getFactory(String clazzName) {
    return factories.get(clazzName);
  }
  //取交易服务配置
  public ServiceData getService(String txnCode) {
    return services.get(txnCode);
  }
  //取特定服务的表配置
  public TableData getTable(String tableName) {
    return tables.get(tableName);
  }
  /**
   * Resolves a table class name to its table name through tableMap; returns null if the class was
   * never registered.
   */
  public String getTableName(String clazzName){
	  return tableMap.get(clazzName);
  }
  
  
  
  
  //取数据库连接配置
  public DataBus getDaoConfig(String tableName) throws
    TxnException {
    // An unknown table name yields null rather than an exception; otherwise the table's own config
    // is returned.
    TableData table = getTable(tableName);
    if (table == null)
      return null;
    return table.getConfig();
  }

  /**
   * @classes.CAE Inject对象注入检查
   */
  protected void checkInject(){
	  // Delegates to each registered entry's own checkInject. No checked exception is declared, so
	  // any failure there propagates unchecked and stops the loop.
	  Set<Map.Entry<String, InjectClazz>> set = injects.entrySet();
	    for (Map.Entry<String, InjectClazz> e : set) {
	      e.getValue().checkInject();
	    }
  }

  public Map<String, SerialConfig> getSerialCodes() {
    return serialCodes;
  }
  /**
   * Returns null for an annotation class that was never registered, and the live inner map
   * otherwise.
   */
  public Map<String, ClassAnnotationConfig> getExtTagConfigs(String tagClazzName){
	  return extTagConfig.get(tagClazzName);
  }
  public Map<String, ResourceType> getResourceTypes() {
    return resourceTypes;
  }
  public HashMap<String, UserServletConfig> getServletMap() {
    return servletMap;
  }

  /**
   * Registration hooks. Each implementation decides the keys and whether a later entry replaces an
   * earlier one.
   */
  public abstract void addInject(String clazzName, InjectClazz inject);
  public abstract void addFactory(String clazzName, FactoryClazz factory);
  public abstract void addImplements(String clazzName, ImplData... impl);
  public abstract void addImplementsBy(String clazzName, ImplData... impl);
  public abstract void addService(String clazzName, ServiceData... list);
  public abstract void addTable(TableData table);
  public abstract void addSerialCode(SerialConfig serial);
  public abstract void addResourceType(ResourceType resourceType);
  public abstract void addServlet(UserServletConfig servlet);
  public abstract void addExtTagConfig(String tagClassName, ClassAnnotationConfig config);

  /**
   * Builds one text dump in this order: injects, multi- and single-implementation mappings,
   * services, tables, serial codes, servlets, then custom annotation configs. It logs the dump
   * once at info level.
   */
  public void debug() {
    StringBuilder str = new StringBuilder();

    //输出inject
    Set<Map.Entry<String, InjectClazz>> injectEntries = injects.entrySet();
    for (Map.Entry<String, InjectClazz> e : injectEntries) {
      str.append("\n");
      // InjectClazz writes its own XML straight into the shared builder instead of returning a
      // string.
      e.getValue().toXmlString(str);
    }
    
    // The implementation sections add nothing while their maps are empty. Iteration order within
    // each map follows the map, not the order of registration.
    if (!implementsBy.isEmpty()) {
      //输出implementsBy
      Set<Map.Entry<String, ImplsConfig>> implementsByEntries = implementsBy.entrySet();
      for (Map.Entry<String, ImplsConfig> e : implementsByEntries) {
        // Wraps each entry's own text between an "implement-by" start-tag prefix and the matching
        // closing tag.
        str.append("\n<");
        str.append("implement-by");
        str.append(e.getValue().toString());
        str.append("</");
        str.append("implement-by");
        str.append(">");
      }
    }
    
    if (!implement.isEmpty()) {
        //输出implement
        Set<Map.Entry<String, ImplsConfig>> implementEntries = implement.entrySet();
        for (Map.Entry<String, ImplsConfig> e : implementEntries) {
          str.append("\n<");
          str.append("implement");
          str.append(e.getValue().toString());
          str.append("</");
          str.append("implement");
          str.append(">");
        }
      }

    //输出service
    Set<Map.Entry<String, ServiceData>> serviceEntries = services.entrySet();
    for (Map.Entry<String, ServiceData> e : serviceEntries) {
      str.append("\n");
      str.append(e.getValue().toString());
    }
    
    //输出TableData
    Set<Map.Entry<String, TableData>> tableEntries = tables.entrySet();
    for (Map.Entry<String, TableData> e : tableEntries) {
      str.append("\n");
      str.append(e.getValue().toString());
    }
    
    //输出serial
    Set<Map.Entry<String, SerialConfig>> serialEntries = serialCodes.entrySet();
    // Serial codes and servlets are appended with no leading newline, so consecutive entries run
    // together on one line.
    for (Map.Entry<String, SerialConfig> e : serialEntries) {
      str.append(e.getValue().toString());
    }
    
    //输出servlet
    Set<Map.Entry<String, UserServletConfig>> servletEntries = servletMap.entrySet();
    for (Map.Entry<String, UserServletConfig> e : servletEntries) {
      str.append(e.getValue().toString());
    }
    
    //输出自定义Annotation
    Set<Map.Entry<String, HashMap<String, ClassAnnotationConfig>>> extConfigs= extTagConfig.entrySet();
    for(Map.Entry<String, HashMap<String, ClassAnnotationConfig>> item:extConfigs){
    	// Inner maps or configs stored as null are skipped instead of being printed.
    	if(item!=null && item.getValue()!=null){
    		HashMap<String, ClassAnnotationConfig> extConfig = item.getValue();
    		Set<Map.Entry<String, ClassAnnotationConfig>> configSet = extConfig.entrySet();
    		for(Map.Entry<String, ClassAnnotationConfig> config:configSet){
    			if(config!=null && config.getValue()!=null){
    				str.append(config.getValue().toString());
    			}
    		}
    	}
    }
    
    // The whole dump goes out as a single log record, so a large registry produces one long
    // message.
    log.info(str.toString());
  }

}
