package cn.rensaza.common.component.asm;

/**
 * ASM相关常量
 */
public interface AsmConstants {
	// ASM使用的Java版本
	int ASM_JAVA_VERSION = Util.ASM_JAVA_VERSION;
	
	// 包装器配置文件路径
	public static final String WRAPPER_LIST_FILE = "$resource/sync/wrapper.list";
}
