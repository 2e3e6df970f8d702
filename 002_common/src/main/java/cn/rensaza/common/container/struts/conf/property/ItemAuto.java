/*
 * Form property of type "auto" whose check passes every input through, null and empty included,
 * without applying the inherited default, size or nullability settings.
 */
package cn.rensaza.common.container.struts.conf.property;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.container.struts.conf.FormProperty;
import cn.rensaza.common.context.DataBus;

/**
 * 自定义类型
 */

public class ItemAuto extends FormProperty {

    private static final long serialVersionUID = 6716849600717512652L;

    public ItemAuto(String prefix, String name, long size, boolean cannull, String description) {
        super(prefix, name, size, cannull, description);
    }
    
    public ItemAuto(DataBus data) throws TxnException {
        super(data);
    }

    public String getType() {
        return "auto";
    }

    /**
     * No TxnException is raised for any input, and initValue is never substituted.
     */
    public String checkValidRule(String value) throws TxnException {
        //自定义项直接返回输入值，不作检查
        return value;
    }
    
}
