package cn.rensaza.common.component;

/**
 * 定位类,用于获取当前类加载器及classpath下的资源路径
 */
public class XClass {
}
