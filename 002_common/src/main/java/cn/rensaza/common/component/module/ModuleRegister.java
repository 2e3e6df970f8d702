/*
 * Contract for registering plugin classes and for creating, initializing and destroying InitModule
 * objects, implemented here by ModuleRegisterImpl.
 */
package cn.rensaza.common.component.module;

import cn.rensaza.common.component.exception.TxnException;

public interface ModuleRegister {
  public void registerClass(Class<?> clazz);
  
  public void registerClass(String clazzName, Class<?> clazz);
  public void unregisterClass(String clazzName, Class<?> clazz);
  public InitModule getInitObject(String clazzName, Class<?> clazz) throws TxnException;
  
  public void initModule(InitModule obj);
  
  public void destroy(InitModule obj);
}
