/*
 * Implements ModuleRegister through reflection. registerClass creates the class as a Plugin and
 * lets it register itself, getInitObject creates an InitModule, and initModule and destroy call
 * through to the object. Apart from getInitObject, all of them log failures instead of throwing
 * them.
 */
package cn.rensaza.common.component.module;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;

public class ModuleRegisterImpl implements ModuleRegister {
  protected static final LOG log = LogFactory.getLogger(ModuleRegisterImpl.class.getName());
  @Override
  public void registerClass(Class<?> clazz) {
    // registered under the name of its direct superclass
    String clazzName = clazz.getSuperclass().getName();
    registerClass(clazzName, clazz);
  }

  /**
   * clazz needs an accessible no-argument constructor and must implement Plugin. A failed cast
   * lands in the Throwable branch, so it is only logged and the class stays unregistered.
   */
  @Override
  public void registerClass(String clazzName, Class<?> clazz) {
    try {
      Plugin plugin = (Plugin)clazz.newInstance();
      plugin.register(clazzName, clazz);
    }
    catch(InstantiationException e) {
      log.warn("不能实例化类["+clazzName+"]");
    }
    catch(Throwable e) {
      log.error("实例化类["+clazzName+"]时错误", e);
    }
  }
  
  @Override
  public void unregisterClass(String clazzName, Class<?> clazz) {
  }
  
  @Override
  public InitModule getInitObject(String clazzName, Class<?> clazz)
      throws TxnException {
    try {
      return (InitModule)clazz.newInstance();
    }
    catch(InstantiationException e) {
      log.warn("不能实例化类["+clazzName+"]");
      throw new TxnDataException("103103:类不能被实例化",
          "实例化类["+clazzName+"]时错误", e);
    }
    catch(Throwable e) {
      log.error("实例化类["+clazzName+"]时错误", e);
      throw new TxnDataException("103103:类不能被实例化",
          "实例化类["+clazzName+"]时错误", e);
    }
  }
  
  @Override
  public void initModule(InitModule obj) {
    try {
      obj.initModule();
    }
    catch(Throwable e) {
      log.error("执行初始化类["+obj.getClass().getName()+"]时错误", e);
    }
  }
  
  @Override
  public void destroy(InitModule obj) {
    try {
      obj.destroy();
    }
    catch(Throwable e) {
      log.error("执行初始化类["+obj.getClass().getName()+"]时错误", e);
    }
  }

}
