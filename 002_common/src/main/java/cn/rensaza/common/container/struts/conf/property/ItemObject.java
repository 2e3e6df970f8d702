/*
 * Form property of type "object" whose check accepts every input unchanged, including null and
 * empty, so the default, size and nullability settings are not applied here.
 */
package cn.rensaza.common.container.struts.conf.property;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.container.struts.conf.FormProperty;
import cn.rensaza.common.context.DataBus;

/**
 * 对象类型的数据项
 */

public class ItemObject extends FormProperty {

    private static final long serialVersionUID = 200906300101008008L;

    public ItemObject(String prefix, String name, long size, boolean cannull, String description) {
        super(prefix, name, size, cannull, description);
    }
    
    public ItemObject(DataBus data) throws TxnException {
        super(data);
    }

    public String getType() {
        return "object";
    }

    /**
     * No TxnException is raised for any input.
     */
    public String checkValidRule(String value) throws TxnException {
        //Object 类型不检查，直接返回
        return value;
    }
}
