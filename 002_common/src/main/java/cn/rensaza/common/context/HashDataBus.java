/*
 * Subclass of DataBus that adds nothing but its own serialization id.
 */
package cn.rensaza.common.context;

/**
 * 哈希表数据总线对象
 */
public class HashDataBus extends DataBus
{
    private static final long serialVersionUID = 200511110101002001L;

}
