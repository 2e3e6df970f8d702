/*
 * Abstract plugin base for parsers that turn a file, a string with a code, or encrypted data with
 * keys into a DataBus. Subclasses register into one static map keyed by getType(), where a
 * repeated type replaces the earlier instance and an unknown type yields null from getInstance.
 */
package cn.rensaza.common.component.parser;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;
import cn.rensaza.common.context.DataBus;

import java.util.HashMap;

public abstract class TagParser implements Plugin {
  protected static LOG log = LogFactory.getLogger(TagParser.class.getName());
  private static HashMap<String, TagParser> instance = new HashMap<String, TagParser>();

  @Override
  public void register(String className, Class<?> clazz) {
    PluginInfo info = new PluginInfo(className, "注册插件", clazz.getName());
    PluginCollection.addInfo(info);
    instance.put(getType(), this);
  }
  
  public static TagParser getInstance(String type) {
    return instance.get(type);
  }

  public abstract String getType();
  
  public abstract DataBus parseFile(String fileName) throws TxnException;

  /**
   * The two-argument parseFile overloads differ only in the type of the second parameter, so a
   * call that passes a plain null as the second argument is ambiguous and will not compile unless
   * the null is cast.
   */
  public abstract DataBus parseFile(String data, String code) throws TxnException;
  
  public abstract DataBus parseFile(String encryptData, byte[] keys) throws TxnException;
  
  public abstract String checkFile(String... key) throws TxnException;
}
