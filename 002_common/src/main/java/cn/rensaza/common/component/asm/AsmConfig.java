package cn.rensaza.common.component.asm;

/**
 * 配置类
 */
public class AsmConfig implements AsmConstants {
	// DAO模块修改标识
	public static boolean daoModuleModifyFlag = false;
}
