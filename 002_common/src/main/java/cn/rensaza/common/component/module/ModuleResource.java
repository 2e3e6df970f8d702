/*
 * Process-wide singleton with one add method per kind of DataBus resource; each of these methods
 * has an empty body, so calling it has no effect.
 */
package cn.rensaza.common.component.module;

import cn.rensaza.common.context.DataBus;

public class ModuleResource {
  /**
   * Created eagerly when the class is initialized, so getInstance always returns this one object.
   */
  private static ModuleResource instance = new ModuleResource();
  
  public static ModuleResource getInstance() {
    return instance;
  }
  
  public void addBizPara(DataBus bizParam) {
    
  }
  
  public void addSystemTask(DataBus systemTask) {
    
  }
  
  public void addBizSeqDefine(DataBus bizSeqDefine) {
    
  }
  
  public void addCodeIndex(DataBus codeMap) {
    
  }
  
  public void addMailSort(DataBus mailSort) {
    
  }
  
  public void addOperRole(DataBus operRole) {
    
  }
  
  public void addFuncInfo(DataBus funcInfo) {
    
  }
  
  public void addOrgTable(DataBus orgTable) {
    
  }
  
  public void addUserTable(DataBus userTable) {
    
  }

}
