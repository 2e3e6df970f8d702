/*
 * Keeps a single registry of configuration read from compiled classes. A scan walks a class
 * directory and deletes class files whose source file is gone. It then reads each remaining class
 * file, if it changed since the last scan or appears in the saved scan list, with ASM and a
 * ClassScanner built on this registry. The add and remove methods update the inherited maps and
 * set one modify flag per category when content changes. After the scan, the class names held by
 * all maps are written with the scan time to sync/scan.list, which the next scan reads back to
 * decide what to parse again.
 */
package cn.rensaza.common.component.annotation;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.annotation.factory.FactoryClazz;
import cn.rensaza.common.component.annotation.ioc.InjectClazz;
import cn.rensaza.common.component.annotation.scan.ClassScanner;
import cn.rensaza.common.component.annotation.scan.ext.ClassAnnotationConfig;
import cn.rensaza.common.component.array.StringArray;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.ioc.ImplData;
import cn.rensaza.common.component.ioc.ImplsConfig;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.container.config.TxnDefinePool;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.tag.txn.Service;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.ClassReader;

/**
 * 存放项目中类的配置信息
 */
public class ProjectClasses extends JarResource {

  private static final long serialVersionUID = 200810220101008006L;

  /** 调试信息使用 */
  protected static final LOG log = LogFactory.getLogger(ProjectClasses.class.getName());

  /**
   * Encoding used both to write sync/scan.list and to read it back, so the two sides agree.
   */
  private static final String fileEncoding = Config.getInstance()
                                                   .getProgramFileEncoding();

  /** 注入信息是否有修改 */
  protected boolean injectModify = false;

  /** IOC注入配置是否有修改 */
  protected boolean iocModify = false;

  /** 交易服务绑定的类名是否有修改 */
  protected boolean serviceModify = false;

  /** 交易控制是否有修改 */
  protected boolean servletModify = false;

  /** 数据表绑定的数据类的类名是否有修改 */
  protected boolean tableModify = false;

  /** 外部序号分配器的配置信息是否有修改 */
  protected boolean serialModify = false;

  /** 资源类型配置信息是否有修改 */
  protected boolean resourceTypeModify = false;

  /** 其他标签配置信息是否有修改，key 为自定义标签类 */
  private Map<String, Boolean> extTagModifyFlag = new HashMap<String, Boolean>();

  /**
   * Time at which the current scan started; it becomes the first line of the saved scan list.
   */
  private long scanTime = 0;

  /** 实例对象 */
  private static ProjectClasses instance = new ProjectClasses();

  /**
   * Eager singleton: the instance is created when the class loads and is shared by every caller.
   */
  public static ProjectClasses getInstance(){
    return instance;
  }

  private ProjectClasses(){
  }

  /**
   * 解析需要扫描的路径，只处理 CLASS_DIRECTORY 之下的 class 文件
   * @param path 扫描路径
   */
  protected void parserPath(File path) {
    // Parsing comes before saving, so the saved list reflects the maps after this scan; save logs
    // its own errors instead of throwing.
    parserPath1(path);
    save();
  }

  private void parserPath1(File path) {
    // Taken before the walk, so a file modified during the scan has a lastModified at or after the
    // next run's lastScanTime and is parsed again then.
    scanTime = System.currentTimeMillis();
    log.info("scan path:" + path.getAbsolutePath());
    StringBuilder deleteClasses = new StringBuilder();
    long lastScanTime = 0;
    // Null when there is no resource path or the list cannot be read; lastScanTime then stays 0.
    HashMap<String, String> needScanFiles = loadScanFiles();
    if (needScanFiles != null) {
      String s = needScanFiles.get("scan-time");
      try {
        // A missing or non-numeric scan-time leaves 0, which makes every class count as modified.
        lastScanTime = Long.parseLong(s);
      } catch (Throwable e) {
      }
    }
    // Directories pass the filter so listAllClasses can recurse into them; only .class files end
    // up in the list.
    FileFilter filter = new FileFilter() {

      public boolean accept(File pathname) {
        return pathname.isDirectory() || pathname.getName().endsWith(".class");
      }
    };
    ArrayList<File> files = new ArrayList<File>();
    listAllClasses(files, path, filter);
    // The source path is joined directly with the class path, so it must end with a separator; if
    // it does not exist, no class file is deleted.
    String srcPath = PathPool.getSourcePath();
    if (srcPath != null) {
      if (!new File(srcPath).exists()) {
        srcPath = null;
      }
    }
    // Counts kept classes to print one progress dot per five.
    int scanID = 0;
    System.out.println("==> 开始检查文件:" + files.size() + ";最后一次扫描时间:" + lastScanTime);
    // Strips the scan root plus one separator, and the substring also drops the 6-char ".class" suffix.
    // Example: root "/app/classes" and file "/app/classes/a/b/C.class" give "a/b/C".
    int len = path.getPath().length() + 1;
    for (File f : files) {
      String fileName = f.getPath();
      // Backslashes become slashes so Windows paths compare with CLASS_DIRECTORY and the source
      // path the same way.
      String clazzName = fileName.substring(len, fileName.length() - 6)
          .replace('\\', '/');
      // Class files outside CLASS_DIRECTORY are neither deleted nor parsed.
      if (clazzName.startsWith(TxnConstants.CLASS_DIRECTORY)) {
        if (srcPath != null) {
          // An inner class maps to its outer source file: "a/b/C$1" gives "a/b/C" and so srcPath +
          // "a/b/C.java".
          int ptr = clazzName.indexOf('$');
          String name = ptr > 0 ? clazzName.substring(0, ptr) : clazzName;
          File s = new File(srcPath + name + ".java");
          if (!s.exists()) {
            deleteClasses.append("\n删除类文件 ==> ").append(clazzName);
            // If deletion fails the file is marked for deletion at JVM exit; either way it is not
            // parsed.
            boolean rc = f.delete();
            if (!rc) {
              f.deleteOnExit();
            }
            continue;
          }
        }
        // Dotted names match the keys read from scan.list.
        clazzName = clazzName.replace('/', '.');
        // When needScanFiles is null, lastScanTime is 0 and lastModified is never negative, so the
        // first test is true and the map is never read.
        if (f.lastModified() >= lastScanTime
            || needScanFiles.get(clazzName) != null) {
          parserClazz(clazzName, f);
        }
        if (++scanID == 5) {
          System.out.print('.');
          scanID = 0;
        }
      }
    }
    System.out.print('\n');
    if (deleteClasses.length() > 0) {
      log.info(deleteClasses.toString());
    }
  }

  private void listAllClasses(ArrayList<File> fileList, File dir,
      FileFilter filter) {
    File[] files = dir.listFiles(filter);
    for (File file : files) {
      if (file.isDirectory()) {
        listAllClasses(fileList, file, filter);
      } else {
        fileList.add(file);
      }
    }
  }

  /**
   * A file that cannot be opened is logged and skipped; the stream is closed in all cases once
   * opened.
   */
  private void parserClazz(String className, File file) {
    InputStream is = null;
    try {
      is = new FileInputStream(file);
    } catch (Throwable e) {
      log.error("打开类文件[" + className + "]时错误", e);
      return;
    }
    try {
      parserClazz(className, is);
    } finally {
      FileUtil.closeInputStream(is);
    }
  }

  /**
   * The whole class is read into memory and debug info is skipped; any parse error is only logged
   * so one bad class does not stop the scan.
   */
  private void parserClazz(String className, InputStream is) {
    try {
      byte[] raw = FileUtil.readFile(is);
      ClassReader classReader = new ClassReader(raw);
      classReader.accept(new ClassScanner(this), ClassReader.SKIP_DEBUG);
    } catch (Throwable ex) {
      log.warn("解析类[" + className + "]时错误", ex);
    }
  }

  /**
   * Once injectModify is true it stays true and entries are just stored; otherwise a new class or
   * a different toString text sets it.
   */
  @Override
  public void addInject(String clazzName, InjectClazz inject) {
    if (injectModify) {
      injects.put(clazzName, inject);
    } else {
      InjectClazz old = injects.get(clazzName);
      injects.put(clazzName, inject);
      if (old == null) {
        injectModify = true;
      } else {
        String s1 = old.toString();
        String s2 = inject.toString();
        injectModify = (s1.compareTo(s2) != 0);
      }
    }
  }

  /**
   * Only an actual removal sets the flag.
   */
  public InjectClazz removeInject(String clazzName) {
    InjectClazz c = injects.remove(clazzName);
    if (c != null) {
      injectModify = true;
    }
    return c;
  }

  /**
   * Factories share injectModify with injects, so a change to either marks the inject
   * configuration modified.
   */
  @Override
  public void addFactory(String clazzName, FactoryClazz factory) {
    if (injectModify) {
      factories.put(clazzName, factory);
    } else {
      FactoryClazz old = factories.get(clazzName);
      factories.put(clazzName, factory);
      if (old == null) {
        injectModify = true;
      } else {
        String s1 = old.toString();
        String s2 = factory.toString();
        injectModify = (s1.compareTo(s2) != 0);
      }
    }
  }

  public FactoryClazz removeFactory(String clazzName) {
    FactoryClazz c = factories.remove(clazzName);
    if (c != null) {
      injectModify = true;
    }
    return c;
  }

  /**
   * Removing the class from implementsBy first keeps a class in at most one of the two IOC maps;
   * moving it counts as a change.
   */
  @Override
  public void addImplements(String clazzName, ImplData... impl) {
    ImplsConfig c = implementsBy.remove(clazzName);
    if (c != null) {
      iocModify = true;
    }
    ImplsConfig config = new ImplsConfig(clazzName, impl);
    if (iocModify) {
      implement.put(clazzName, config);
    } else {
      ImplsConfig old = implement.get(clazzName);
      implement.put(clazzName, config);
      // A new entry or one whose compareTo differs marks the IOC configuration modified.
      iocModify = (old == null || old.compareTo(config) != 0);
    }
  }

  /**
   * Mirror of addImplements with the two maps swapped.
   */
  @Override
  public void addImplementsBy(String clazzName, ImplData... impl) {
    ImplsConfig c = implement.remove(clazzName);
    if (c != null) {
      iocModify = true;
    }
    ImplsConfig config = new ImplsConfig(clazzName, impl);
    if (iocModify) {
      implementsBy.put(clazzName, config);
    } else {
      ImplsConfig old = implementsBy.get(clazzName);
      implementsBy.put(clazzName, config);
      iocModify = (old == null || old.compareTo(config) != 0);
    }
  }

  /**
   * Looks in implementsBy first, then implement; the flag is set only if one of them held the
   * class.
   */
  public ImplsConfig removeIOC(String clazzName) {
    ImplsConfig c = implementsBy.remove(clazzName);
    if (c == null) {
      c = implement.remove(clazzName);
      if (c != null) {
        iocModify = true;
      }
    } else {
      iocModify = true;
    }
    return c;
  }

  /**
   * Always marks services modified and tags each entry with resource source 3; earlier codes of
   * the class are replaced in txnMap but left in services.
   */
  @Override
  public void addService(String clazzName, ServiceData... list) {
    serviceModify = true;
    StringArray txnList = new StringArray();
    for (ServiceData svc : list) {
      svc.setResourceFrom(3);
      txnList.add(svc.getTxnCode());
      svc.setClazzName(clazzName);
      services.put(svc.getTxnCode(), svc);
    }
    txnMap.put(clazzName, txnList.toArray());
  }

  /**
   * 放到资源配置池，但不持久化到Java源代码
   * @param clazzName 类名
   * @param methods 方法列表
   * @param serviceList 服务的配置信息列表
   */
  @SuppressWarnings("deprecation")
  public void addService(String clazzName, ArrayList<String> methods,
      ArrayList<Service> serviceList) {
    // The class's previous code list is removed so it can be compared with the new one; a
    // different count alone marks a change.
    String[] list = txnMap.remove(clazzName);
    if (list == null || list.length != serviceList.size()) {
      serviceModify = true;
    }
    StringArray txnList = new StringArray();
    // methods and serviceList are read by the same index, so serviceList needs at least as many
    // entries as methods.
    for (int ii = 0; ii < methods.size(); ii++) {
      String methodName = methods.get(ii);
      Service svc = serviceList.get(ii);
      ServiceData txn = getServiceData(clazzName, methodName, svc);
      String txnCode = txn.getTxnCode();
      txnList.add(txnCode);
      if (serviceModify) {
        services.put(txnCode, txn);
      } else {
        ServiceData old = services.get(txnCode);
        services.put(txnCode, txn);
        serviceModify = (old == null || old.compareTo(txn) != 0);
      }
      TxnDefinePool pool = TxnDefinePool.getInstance();
      // 仅在已有交易定义时合并服务信息
      if (pool.getTxnDefine(txnCode) != null) {
        pool.addTxnDefine(txn.getTxnDefine());
      }
    }
    String[] txns = txnList.toArray();
    // Codes the class had before but no longer declares are dropped from services and
    // TxnDefinePool: old [A,B] and new [A,C] drops B.
    if (list != null) {
      for (String txnCode : list) {
        if (!Arrays.asList(txns).contains(txnCode)) {
          serviceModify = true;
          services.remove(txnCode);
          TxnDefinePool.getInstance().remove(txnCode);
        }
      }
    }
    // txnMap now holds exactly the codes found in this pass.
    txnMap.put(clazzName, txns);
  }

  /**
   * Drops every code bound to the class from services and TxnDefinePool; returns null if the class
   * had none.
   */
  public String[] removeService(String clazzName) {
    String[] list = txnMap.remove(clazzName);
    if (list != null) {
      serviceModify = true;
      for (String txnCode : list) {
        services.remove(txnCode);
        TxnDefinePool.getInstance().remove(txnCode);
      }
    }
    return list;
  }

  /**
   * Copies the annotation values into a new ServiceData; empty strings are skipped so the
   * ServiceData keeps its own values for them.
   */
  @SuppressWarnings("deprecation")
  private ServiceData getServiceData(String clazzName, String methodName,
      Service conf) {
    ServiceData txn = new ServiceData();
    txn.setClazzName(clazzName);
    txn.setMethodName(methodName);
    String sortName = conf.sortName();
    if (sortName != null && sortName.length() != 0) {
      txn.setSortName(sortName);
    }
    String txnCode = conf.txnCode();
    txn.setTxnCode(txnCode);
    txn.setLogger(conf.isLogger());

    String s = conf.flowId();
    if (s != null && s.length() != 0) {
      txn.setFlowId(s);
    }
    s = conf.parameter();
    if (s != null && s.length() != 0) {
      txn.setParameter(s);
    }
    s = conf.description();
    if (s != null && s.length() != 0) {
      txn.setDescription(s);
    }
    s = conf.inputNode();
    if (s != null && s.length() != 0) {
      txn.setInputNode(s);
    }
    s = conf.outputNode();
    if (s != null && s.length() != 0) {
      txn.setOutputNode(s);
    }
    return txn;
  }

  /**
   * Unconditionally marks serials modified and keys the entry by its own name.
   */
  @Override
  public void addSerialCode(SerialConfig serial) {
    serialModify = true;
    serialCodes.put(serial.getName(), serial);
  }

  /**
   * Marks a change only for a new name or one whose compareTo differs; the entry is stored either
   * way.
   */
  public void addSerialCode(String name, SerialConfig serial) {
    SerialConfig c = serialCodes.remove(name);
    if (c == null || c.compareTo(serial) != 0) {
      serialModify = true;
    }
    serialCodes.put(name, serial);
  }

  /**
   * Unconditionally marks resource types modified and keys the entry by its own name.
   */
  @Override
  public void addResourceType(ResourceType resourceType) {
    resourceTypeModify = true;
    resourceTypes.put(resourceType.getName(), resourceType);
  }

  /**
   * Same compare-then-store rule as addSerialCode(String, SerialConfig).
   */
  public void addResourceType(String name, ResourceType resourceType) {
    ResourceType rt = resourceTypes.remove(name);
    if (rt == null || rt.compareTo(resourceType) != 0) {
      resourceTypeModify = true;
    }
    resourceTypes.put(name, resourceType);
  }

  /**
   * Unconditionally marks servlets modified and keys the entry by class name.
   */
  @Override
  public void addServlet(UserServletConfig servlet) {
    servletModify = true;
    servletMap.put(servlet.getClazzName(), servlet);
  }

  /**
   * Same compare-then-store rule as the other keyed add methods.
   */
  public void addServlet(String clazzName, UserServletConfig servlet) {
    UserServletConfig c = servletMap.remove(clazzName);
    if (c == null || c.compareTo(servlet) != 0) {
      servletModify = true;
    }
    servletMap.put(clazzName, servlet);
  }

  /**
   * Configs are grouped per tag class, then per annotated class; the tag's flag is always set.
   */
  @Override
  public void addExtTagConfig(String tagClassName, ClassAnnotationConfig config) {
    HashMap<String, ClassAnnotationConfig> annotationConfig = extTagConfig
        .get(tagClassName);
    if (annotationConfig == null) {
      annotationConfig = new HashMap<String, ClassAnnotationConfig>();
      extTagConfig.put(tagClassName, annotationConfig);
    }
    extTagModifyFlag.put(tagClassName, Boolean.TRUE);
    annotationConfig.put(config.getClazzName(), config);
  }

  public void addExtTagConfig(String tagClassName, String clazzName,
      ClassAnnotationConfig config) {
    HashMap<String, ClassAnnotationConfig> annotationConfig = extTagConfig
        .get(tagClassName);
    if (annotationConfig == null) {
      annotationConfig = new HashMap<String, ClassAnnotationConfig>();
      extTagConfig.put(tagClassName, annotationConfig);
    }
    ClassAnnotationConfig oldConfig = annotationConfig.get(clazzName);
    // The check compares references, so a new object with equal content still marks the tag
    // modified and replaces the old one.
    if (oldConfig == null || oldConfig != config) {
      extTagModifyFlag.put(tagClassName, Boolean.TRUE);
      annotationConfig.put(clazzName, config);
    }
  }

  /**
   * 增加不是通过注解方式配置的数据表信息
   * @param t 数据表信息
   */
  @Override
  @SuppressWarnings("deprecation")
  public void addTable(TableData t) {
    // Marks tables modified, tags the entry with resource source 3 and records both table-to-data
    // and class-to-table mappings.
    tableModify = true;
    t.setResourceFrom(3);
    String tableName = t.getTableName();
    tables.put(tableName, t);
    tableMap.put(t.getClazzName(), tableName);
  }

  @SuppressWarnings("deprecation")
  public void addTable(long loadTime, DataBus t) {
    try {
      TableData table = new TableData();
      table.init(t);
      table.setLoadTime(loadTime);
      String tableName = table.getTableName();
      String clazzName = table.getClazzName();
      TableData old = tables.get(tableName);
      if (old != null) {
        if (old.getLoadTime() > loadTime) {
          log.info("源文件已经更新，不需要修改DAO的配置信息");
          return;
        }
        String name1 = old.getClazzName();
        // The old class-to-table mapping is dropped when another class now owns the table.
        // The new mapping is added below.
        if (!name1.equals(clazzName)) {
          tableMap.remove(name1);
        }
        tableModify = true;
      } else {
        tableModify = true;
      }
      tables.put(tableName, table);
      tableMap.put(clazzName, tableName);
    } catch (Throwable e) {
      // Any failure while building or storing is logged and leaves the maps unchanged from that
      // point.
      log.error("解析数据表的配置信息时错误", e);
    }
  }

  /**
   * Removes the class mapping and its table; the flag is set only if a table was actually removed.
   */
  public void removeTable(String clazzName) {
    String tableName = tableMap.remove(clazzName);
    if (tableName != null) {
      TableData table = tables.remove(tableName);
      if (table != null) {
        tableModify = true;
      }
    }
  }

  /**
   * 保存扫描文件列表到资源配置目录
   */
  public void save() {
    try {
      saveScanFiles();
    } catch (Throwable e) {
      log.error("保存扫描文件时错误", e);
    }
  }

  /**
   * Without a resource path nothing is written.
   */
  private void saveScanFiles() throws TxnException {
    String path = PathPool.getResourcePath();
    if (path == null) {
      return;
    }
    // Keys are class names collected from every map; the values only tell categories apart and are
    // not written, and a class in several maps appears once.
    HashMap<String, String> list = new HashMap<String, String>();
    Set<String> set1 = injects.keySet();
    for (String e : set1) {
      list.put(e, "inject");
    }
    Set<String> set2 = factories.keySet();
    for (String e : set2) {
      list.put(e, "factory");
    }
    Set<String> set3 = implementsBy.keySet();
    for (String e : set3) {
      list.put(e, "implementBy");
    }
    Set<String> set4 = implement.keySet();
    for (String e : set4) {
      list.put(e, "implement");
    }

    Set<String> set5 = txnMap.keySet();
    for (String e : set5) {
      list.put(e, "service");
    }
    Set<Map.Entry<String, TableData>> set6 = tables.entrySet();
    for (Map.Entry<String, TableData> e : set6) {
      list.put(e.getValue().getClazzName(), "table");
    }
    Set<Map.Entry<String, SerialConfig>> set7 = serialCodes.entrySet();
    for (Map.Entry<String, SerialConfig> e : set7) {
      list.put(e.getValue().getClazzName(), "serial");
    }
    Set<Map.Entry<String, ResourceType>> set8 = resourceTypes.entrySet();
    for (Map.Entry<String, ResourceType> e : set8) {
      list.put(e.getValue().getClazzName(), "resource_type");
    }
    Set<Map.Entry<String, UserServletConfig>> set9 = servletMap.entrySet();
    for (Map.Entry<String, UserServletConfig> e : set9) {
      list.put(e.getValue().getClazzName(), "servlet");
    }
    Set<String> tagClazzNames = extTagConfig.keySet();
    for (String tagClazzName : tagClazzNames) {
      HashMap<String, ClassAnnotationConfig> configs = extTagConfig
          .get(tagClazzName);
      if (configs != null && !configs.isEmpty()) {
        Set<Map.Entry<String, ClassAnnotationConfig>> setx = configs.entrySet();
        for (Map.Entry<String, ClassAnnotationConfig> item : setx) {
          list.put(item.getValue().getClazzName(), tagClazzName);
        }
      }
    }
    // First line holds the scan time, then one class name per line in HashMap order.
    StringBuilder str = new StringBuilder(30000);
    str.append(DateUtil.longDateTime(scanTime)).append('\n');
    Set<String> set99 = list.keySet();
    for (String fileName : set99) {
      str.append(fileName).append('\n');
    }
    // The resource path is joined directly, so it must end with a separator.
    path += "sync/scan.list";
    FileUtil.saveFile(path, str.toString(), fileEncoding);
  }

  /**
   * Returns class names from the saved list, each mapped to "1", plus a "scan-time" entry, or null
   * if there is no path or the list cannot be read.
   */
  private HashMap<String, String> loadScanFiles() {
    String path = PathPool.getResourcePath();
    if (path == null) {
      return null;
    }
    InputStream is = null;
    BufferedReader in = null;
    try {
      is = FileUtil.getResourceAsStream(path + "sync/scan.list");
      in = new BufferedReader(new InputStreamReader(is, fileEncoding));
    } catch (Exception e) {
      FileUtil.closeInputStream(is);
      return null;
    }
    try {
      boolean firstLine = true;
      HashMap<String, String> files = new HashMap<String, String>();
      String name = in.readLine();
      while (name != null) {
        if (firstLine) {
          // The first line may be a formatted date and time, converted to milliseconds, or 13 to
          // 15 digits taken as milliseconds; anything else gives "0".
          String reg1 = "\\d{4}(/\\d{2}){2} \\d{2}(:\\d{2}){2}";
          String reg2 = "\\d{13,15}";
          if (name.matches(reg1)) {
            String format = "yyyy/MM/dd hh:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(name);
            log.debug(name + "==" + String.valueOf(date.getTime()));
            files.put("scan-time", String.valueOf(date.getTime()));
          } else if (name.matches(reg2)) {
            files.put("scan-time", name);
          } else {
            files.put("scan-time", "0");
          }
          firstLine = false;
        } else {
          files.put(name, "1");
        }

        name = in.readLine();
      }
      return files;
    } catch (Exception e) {
      log.warn("删除文件时错误", e);
      return null;
    } finally {
      // The reader is closed first, then the underlying stream, with close errors ignored.
      if (in != null) {
        try {
          in.close();
        } catch (Throwable e) {
        }
      }
      FileUtil.closeInputStream(is);
    }
  }

}
