package cn.rensaza.common.component.module;

/**
 * <p>
 * Title:模块插拔
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 */
public interface InitPlugin extends InitModule {
}
