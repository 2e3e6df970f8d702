/*
 * Form property of type "string" whose check substitutes a default for an empty input and rejects
 * empty input for required items. It limits the length only when size is positive.
 */
package cn.rensaza.common.container.struts.conf.property;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.container.struts.conf.FormProperty;
import cn.rensaza.common.context.DataBus;

/**
 * 检查字符串的数据项
 */

public class ItemString extends FormProperty {

    private static final long serialVersionUID = 200906300101008009L;

    public ItemString(String prefix, String name, long size, boolean cannull, String description) {
        super(prefix, name, size, cannull, description);
    }
    
    public ItemString(DataBus data) throws TxnException {
        super(data);
    }

    public String getType() {
        return "string";
    }

    public String checkValidRule(String value) throws TxnException {
        // 检查长度
        if (value == null || value.length() == 0) {
            // The default bypasses the length limit. A nullable item without a default returns
            // null or empty as given, without converting null to an empty string.
            if (initValue != null) {
                //如果有缺省值，直接使用缺省值
                value = initValue;
            } else {
                if (!cannull) {
                    //如果为非空且没有其他输入，直接抛出错误
                    String name = description == null ? getFieldName() : description;
                    // The hint uses description, or the field name when description is null.
                    String hintName = "输入项[" + name + "]不能为空";
                    throw new TxnDataException("100401:数据项为空", hintName);
                }                
            }
        } else {
            //检查数据长度是否合适
            if(size > 0 && value.length() > size) {
                // Length is counted with String.length(). With size 5, "abcdef" raises 100402; a
                // size of zero or below means no limit.
                String name = description == null ? getFieldName() : description;
                String hintName = "输入项[" + name + "]长度太大";
                throw new TxnDataException("100402:数据项太长", hintName);
            }
        }
        return value;
    }
}
