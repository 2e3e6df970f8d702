/*
 * Constants shared by the generated injection code: the internal name of the Injector class, the
 * Provider descriptor, and the getInstance and getProvider method names. Their descriptors come in
 * two forms, for a lookup by class alone (Param1) or by class and inject name (Param2).
 */
package cn.rensaza.common.component.asm.di;

import cn.rensaza.common.component.TxnConstants;

public interface InjectorType {
	public final static String injectClazz = TxnConstants.COMMON_CLASS_DIRECTORY + "component/ioc/Injector";
	public final static String providerClazz = "L" + TxnConstants.COMMON_CLASS_DIRECTORY + "component/ioc/Provider;";

	public final static String injectGetInstance = "getInstance";
	public final static String instanceParam1 = "(Ljava/lang/Class;)Ljava/lang/Object;";
	public final static String instanceParam2 = "(Ljava/lang/Class;Ljava/lang/String;)Ljava/lang/Object;";

	public final static String injectGetProvider = "getProvider";
	public final static String providerParam1 = "(Ljava/lang/Class;)L" + TxnConstants.COMMON_CLASS_DIRECTORY + "component/ioc/Provider;";
	public final static String providerParam2 = "(Ljava/lang/Class;Ljava/lang/String;)L" + TxnConstants.COMMON_CLASS_DIRECTORY
			+ "component/ioc/Provider;";

}
