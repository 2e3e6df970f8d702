/*
 * Abstract plugin base for converting HTML, given as a string, a file name or a File, into
 * template text. Subclasses share one static registry keyed by getType(). register records a
 * PluginInfo in PluginCollection and stores the registering instance, and getInstance looks it up
 * by type.
 */
package cn.rensaza.common.component.parser;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;

import java.io.File;
import java.util.HashMap;

public abstract class Html2Template implements Plugin {
  protected static LOG log = LogFactory.getLogger(Html2Template.class.getName());
  private static HashMap<String, Html2Template> instance = new HashMap<String, Html2Template>();

  public Html2Template() {
    
  }
  
  @Override
  public void register(String className, Class<?> clazz) {
    PluginInfo info = new PluginInfo(className, "注册插件", clazz.getName());
    PluginCollection.addInfo(info);
    // The map key comes from getType() on this instance, so a later registration with the same
    // type replaces the earlier one, and getInstance returns null for a type that was never
    // registered.
    instance.put(getType(), this);
  }
  
  public static Html2Template getInstance(String type) {
    return instance.get(type);
  }
  
  public abstract String getType();
  public abstract String getTemplate(String fileName) throws TxnException;
  
  public abstract String html2Template(String html) throws TxnException;
  
  public abstract String getTemplate(File file) throws TxnException;
  
  public abstract String html2Template(File file) throws TxnException;

  public abstract String html2Template(String html, byte[] content) throws TxnException;
}
