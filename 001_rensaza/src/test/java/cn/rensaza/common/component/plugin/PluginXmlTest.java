package cn.rensaza.common.component.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.rensaza.common.component.classloader.TxnClassFactory;
import cn.rensaza.common.component.classloader.TxnClassFactoryImpl;
import cn.rensaza.common.component.httpclient.HttpClient;
import cn.rensaza.common.component.httpclient.HttpClientImpl;
import cn.rensaza.common.component.httpclient.server.HttpServerFactory;
import cn.rensaza.common.component.xml.XmlSource;
import cn.rensaza.common.component.xml.plugin.XmlPlugin;

import org.junit.Test;

/**
 * The start's plugin step: plugin.xml (WEB-INF/classes/config/txn) is found and every plugin in it
 * is registered under its base, so the bases' lookups answer instead of 103102.
 */
public class PluginXmlTest {

	@Test
	public void startRegistersThePluginsOfPluginXml() throws Exception {
		// as InitContainer does before loading plugin.xml
		if (TxnClassFactory.getInstance() == null)
			new TxnClassFactoryImpl().register(TxnClassFactory.class.getName(), TxnClassFactoryImpl.class);
		PluginCollection.getInstance().loadPluginXml();

		assertEquals(XmlPlugin.class, PluginCollection.findClass(XmlSource.class.getName()));
		assertEquals(HttpClientImpl.class, PluginCollection.findClass(HttpClient.class.getName()));
		assertNotNull(HttpServerFactory.getInstance());
	}
}
