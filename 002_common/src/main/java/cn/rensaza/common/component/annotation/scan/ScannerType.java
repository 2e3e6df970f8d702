/*
 * Keeps Provider's class descriptor prefix, which has no trailing ";", for shared use.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.ioc.Provider;

public interface ScannerType {
	public final static String providerClazz = "L"+ Provider.class.getName().replace('.', '/');
}
