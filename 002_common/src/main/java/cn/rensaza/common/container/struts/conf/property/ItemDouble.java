/*
 * Form property of type "double" that validates text input as a double-precision number but
 * returns it as text. An empty input becomes the inherited default, or "0.0" when the item may be
 * empty. A non-empty input is checked first for length and then by parsing.
 */
package cn.rensaza.common.container.struts.conf.property;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.container.struts.conf.FormProperty;
import cn.rensaza.common.context.DataBus;

/**
 * 检查双精度浮点数的数据项
 */

public class ItemDouble extends FormProperty {

    private static final long serialVersionUID = 200906300101008003L;

    public ItemDouble(String prefix, String name, long size, boolean cannull, String description) {
        super(prefix, name, size, cannull, description);
    }

    public ItemDouble(DataBus data) throws TxnException {
        super(data);
    }

    public String getType() {
        return "double";
    }

    public String checkValidRule(String value) throws TxnException {
        // 检查长度
        if (value == null || value.length() == 0) {
            // The default is returned without the length or parse checks.
            if (initValue != null) {
                //如果有缺省值，直接使用缺省值
                value = initValue;
            } else {
                if (cannull) {
                    //允许为空时返回0.0
                    value = "0.0";
                } else {
                    String name = description == null ? getFieldName() : description;
                    String hintName = "输入项[" + name + "]不能为空";
                    throw new TxnDataException("100401:数据项为空", hintName);
                }                
            }
        } else {
            //检查数据长度是否合适
            if(size > 0 && value.length() > size) {
                // A size of zero or less disables the limit. With size 5, "123.45" (six
                // characters) raises 100402 before any parsing.
                String name = description == null ? getFieldName() : description;
                String hintName = "输入项[" + name + "]长度太大";
                throw new TxnDataException("100402:数据项太长", hintName);
            }
            //检查格式是否合适
            try{
                // The parsed number is discarded, so the original string is returned, not a
                // normalised form. Double.parseDouble trims surrounding whitespace and accepts
                // forms such as "1e3", "NaN" or "2.5d".
                Double.parseDouble(value);
            } catch(NumberFormatException nfe) {
                String name = description == null ? getFieldName() : description;
                String hintName = "输入项[" + name + "]格式错误";
                // Malformed text such as "1,5" raises 100403, with the parse exception kept as the
                // cause.
                throw new TxnDataException("100403:数据内容格式错误", hintName, nfe);
            } catch(ClassCastException cce) {
                String name = description == null ? getFieldName() : description;
                String hintName = "输入项[" + name + "]类型错误";
                throw new TxnDataException("100403:数据内容格式错误", hintName, cce);
            }
        }
        return value;
    }
}
