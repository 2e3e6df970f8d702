/*
 * Reports JVM memory figures from Runtime as strings in kilobytes, plus the processor count.
 */
package cn.rensaza.common.component.util;

public class SystemData {
	
	/**
	 * 返回Runtime对象能够使用的最大内存量。
	 * 
	 * @return 可以使用的内存量，以K为单位
	 */
	public static String maxMemory() {
		// Integer division by 1024 drops the remainder, so 1535 bytes shows as "1K".
		return Runtime.getRuntime().maxMemory() / 1024 + "K";
	}

	/**
	 * 返回在Java虚拟机中的内存总量。
	 * 
	 * @return 可以使用的内存总量，以K为单位
	 */
	public static String totalMemory() {
		return Runtime.getRuntime().totalMemory() / 1024 + "K";
	}

	/**
	 * 返回在Java虚拟机中的空闲内存量。
	 * 
	 * @return 可以使用的空闲内存量，以K为单位
	 */
	public static String freeMemory() {
		return Runtime.getRuntime().freeMemory() / 1024 + "K";
	}

	/**
	 * 返回Java虚拟机可用的处理器数量。
	 * 
	 * @return 处理器数量
	 */
	public static int availableProcessors() {
		return Runtime.getRuntime().availableProcessors();
	}

}
