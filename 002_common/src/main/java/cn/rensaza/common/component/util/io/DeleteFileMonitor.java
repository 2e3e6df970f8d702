/*
 * An abstract plugin that takes delegated deletions from File. A subclass calls register, which
 * becomes the shared instance and then receives files through monitor. File checks the public
 * isReady flag before delegating, and nothing here sets that flag.
 */
package cn.rensaza.common.component.util.io;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;

/**
 * <p>
 * Title: 删除文件的相关记录
 * </p>
 */
public abstract class DeleteFileMonitor implements Plugin
{
	protected static LOG log = LogFactory.getLogger(DeleteFileMonitor.class.getName());

	public static boolean isReady = false;

	private static DeleteFileMonitor instance = null;

	public void register(String type, Class c)
	{
		try
		{
			PluginInfo info = new PluginInfo(type, "注册记录删除文件的接口", c.getName());
			PluginCollection.addInfo(info);
			init();
			// instance is set only after init returns. If addInfo or init throws, the error is
			// logged and getInstance keeps its earlier value, which is null before any
			// registration succeeds.
			instance = this;
		}
		catch(Exception exp)
		{
			log.error("注册Ant接口[" + type + "] ==> [" + c.getName() + "]时错误", exp);
		}
	}

	public abstract void init();

	public static DeleteFileMonitor getInstance()
	{
		return instance;
	}

	public abstract boolean monitor(File f);
}
