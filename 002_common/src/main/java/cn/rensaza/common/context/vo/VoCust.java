/*
 * Wraps a DataBus for a customer's own data and adds no typed accessors; its only addition is
 * unmodifiableDataObject, which returns a new UnmodifiableVoCust over this object on each call.
 */
package cn.rensaza.common.context.vo;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;
import cn.rensaza.common.context.unmodifiable.vo.UnmodifiableVoCust;

/**
 * VO客户的实现类，用以和VO用户的功能区分，其功能在管理客户自己的数据。
 */
public class VoCust extends VoBase {
    private static final long serialVersionUID = 200511110101002001L;

    public VoCust() {
        super();
    }

    public VoCust(DataBus value) {
        super(value);
    }

    /**
     * 获得数据的防篡改引用
     *
     * @return 防篡改的引用对象
     */
    @Override
    public DataBus unmodifiableDataObject() {
        return new UnmodifiableVoCust(this);
    }
}
