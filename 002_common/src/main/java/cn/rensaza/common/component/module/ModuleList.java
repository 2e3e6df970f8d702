/*
 * Builds the in-memory list of module archive entries by merging the records in module.xml under
 * PathPool.MODULE_PATH with the .jar and .sar files found in that directory. The constructor reads
 * the XML records first and then scans the directory, so scanned files that match a record reuse
 * its entry instead of getting a second one. getModifiedModules rescans the directory and returns
 * entries that are new or whose checkModified reports a change, adding the new ones to the list as
 * it goes. saveModuleFile writes the whole list back to module.xml in GBK, but only when some
 * entry's modify flag is set.
 */
package cn.rensaza.common.component.module;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.component.xml.XmlUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.File;
import java.util.ArrayList;

public class ModuleList {
	protected static final LOG log = LogFactory.getLogger(ModuleList.class.getName());
  protected static final String MODULE_CONFIG_FILE = "module.xml";
  
  private ArrayList<ModuleFile> moduleList;

	/**
	 * The two steps must run in this order, because addFile can only match scanned names against
	 * entries that parserConfigFile has already loaded.
	 */
	protected ModuleList() {
  	moduleList = new ArrayList<ModuleFile>();
  	this.parserConfigFile();  	
  	this.getFileList();  	
  }
	
	public ArrayList<ModuleFile> getModuleList() {
		return moduleList;
	}
  
  /**
   * Any TxnException from parsing leaves the list empty and returns early; code FILE01 is passed
   * over silently and every other code is logged as a warning.
   */
  private void parserConfigFile() {
    String rootPath = PathPool.getRootPath();
    String fileName = PathPool.MODULE_PATH+MODULE_CONFIG_FILE;
    DataBus info = null;
    try {
      info = XmlParser.parserXmlFile(fileName, null, "GBK");
    }
    catch(TxnException e) {
      if(e.getErrCode().compareTo("FILE01") != 0) {
        log.warn("解析文件错误：" + fileName, e);
      }
      return;
    }
    // With no root path both flags stay true, so the md5 values recorded in the XML are kept as
    // they are.
    boolean isJspExist = true;
    if(rootPath != null) {
      File path = new File(rootPath + "/module");
      isJspExist = path.exists();
    }
    boolean isJsExist = true;
    if(rootPath != null) {
    	File path = new File(rootPath + "/script");
    	isJsExist = path.exists();
    }
    
    try {
      Recordset modules = info.getRecordset("module");
      for(int ii = 0; ii < modules.size(); ii++) {
        DataBus module = modules.get(ii);
        // When rootPath/module is missing, every entry gets an empty md5, and the
        // MODULE_JS_BEACON_SYS entry does too when rootPath/script is missing.
        String md5 = !isJspExist ? "" : module.getValue("md5");
        String moduleName = module.getValue("filename");
        if(ModuleConfig.MODULE_JS_BEACON_SYS.equals(moduleName)&& (!isJsExist)){
        	md5="";
        }
        // Records without a filename are skipped, and a leading slash is stripped, so "/a.jar" is
        // stored as "a.jar".
        if(moduleName == null || moduleName.length() == 0) continue;
        if(moduleName.startsWith("/")) moduleName = moduleName.substring(1);
        ModuleFile file = new ModuleFile(moduleName, md5);
        moduleList.add(file);
      }
    }
    catch(TxnException e) {
      log.error("解析组件文件列表时错误", e);
    }
  }

  /**
   * Does nothing without a root path and scans .jar files before .sar files. addFile keeps each
   * recorded name's entry, and any unrecorded file is appended with a null md5.
   */
  private void getFileList() {
    if(PathPool.getRootPath() == null) return;
    String dir = PathPool.MODULE_PATH;
    String[] fileName = FileUtil.getFileList(dir,"jar");
    if(fileName != null) {
      for(int ii = 0; ii < fileName.length; ii++) {
        addFile(fileName[ii]);
      }
    }
    fileName = FileUtil.getFileList(dir,"sar");
    if(fileName != null) {
      for(int ii = 0; ii < fileName.length; ii++) {
        addFile(fileName[ii]);
      }
    }
  }

  /**
   * Looks for an exact, case-sensitive name match with a linear search and returns the first
   * match. The setFileName call reassigns the same name, and only a name not found in the list
   * creates an entry.
   */
  private ModuleFile addFile(String fileName) {
    for(int i = 0; i < moduleList.size(); i++) {
      ModuleFile file = moduleList.get(i);
      if(file.getFileName().compareTo(fileName) == 0) {
        file.setFileName(fileName);
        return file;
      }
    }
    ModuleFile file = new ModuleFile(fileName, null);
    moduleList.add(file);
    return file;
  }
  
/**
 * Returns null when no entry has this exact name, which getModifiedModules treats as a new file.
 */
private ModuleFile getModuleFile(String fileName) {
    
    for(int i = 0; i < moduleList.size(); i++) {
      ModuleFile file = moduleList.get(i);
      if(file.getFileName().compareTo(fileName) == 0) {
        return file;
      }
      
    }
    return null;
  }
  
  /**
   * Returns null, not an empty list, when there is no root path or nothing qualifies. For example,
   * if the list holds a.jar with checkModified false and the directory holds a.jar and b.sar, the
   * result is [b.sar] and b.sar is added to the list.
   */
  public ArrayList<ModuleFile> getModifiedModules() {
    if(PathPool.getRootPath() == null) return null;
    ArrayList<ModuleFile> list = new ArrayList<ModuleFile>();
    String dir = PathPool.MODULE_PATH;
    String[] fileName = FileUtil.getFileList(dir,"jar");
    if(fileName != null) {
      for(int ii = 0; ii < fileName.length; ii++) {
        ModuleFile file = getModuleFile(fileName[ii]);
        if(file == null || file.checkModified()) {
          ModuleFile moduleFile = addFile(fileName[ii]);
          list.add(moduleFile);
        }
       
      }
    }
    fileName = FileUtil.getFileList(dir,"sar");
    if(fileName != null) {
      for(int ii = 0; ii < fileName.length; ii++) {
    	  ModuleFile file = getModuleFile(fileName[ii]);
          if(file == null || file.checkModified()) {
            ModuleFile moduleFile = addFile(fileName[ii]);
            list.add(moduleFile);
          }
      }
    }
    if(list.size() == 0) return null;
    return list;
  }

  /**
   * Checking the flags first means an unchanged list never touches the file. Once any flag is set,
   * every entry is rewritten, with desc taken from getModuleName.
   */
  protected void saveModuleFile() {
    boolean modifyFlag = false;
    for(ModuleFile file : moduleList) {
      if(file.isModifyFlag()) {
        modifyFlag = true;
        break;
      }
    }
    if(!modifyFlag) return;
    StringBuilder result = new StringBuilder();
    XmlUtil.prepareXmlHead(result, "GBK");
    result.append("<modules>\n");
    for(ModuleFile file : moduleList) {
      result.append("  <module");
      XmlUtil.addProperty(result, "filename", file.getFileName());
      XmlUtil.addProperty(result, "desc", file.getModuleName());
      XmlUtil.addProperty(result, "md5", file.getMd5Code());
      result.append("/>\n");
    }
    result.append("</modules>\n");
    String fileName = PathPool.MODULE_PATH+MODULE_CONFIG_FILE;
    try {
      // A failed save is only logged, so the caller cannot tell whether module.xml was written.
      FileUtil.saveFile(fileName, result.toString(), "GBK");
    }
    catch(TxnException e) {
      log.error("生成文件[" + fileName + "]时错误", e);
    }
  }
  

}
