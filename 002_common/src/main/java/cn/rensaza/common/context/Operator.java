package cn.rensaza.common.context;

/**
 * 数据对象操作器接口
 */
public interface Operator
{

}
