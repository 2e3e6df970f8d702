/*
 * Transaction handlers serve one configuration table through a single DAO: list, save, read one
 * and delete one. inputNode and outputNode must be set before a handler runs, because each handler
 * hands them to a DAO call that reads its input from and writes its results to those named nodes
 * of the context. Saving walks the input records and chooses insert or update for each one.
 */
package cn.rensaza.eac.zlk.khyqpz.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.khgl.KhKhyqpzb;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class TxnKhKhyqpzb {
    protected static final LOG log = LogFactory.getLogger(TxnKhKhyqpzb.class.getName());

    public String inputNode = null;
    public String outputNode = null;
    public ParamValues param = null;

    @InjectDAO
    private KhKhyqpzb daoKhKhyqpzb = null;

    /**
     * 查询配置列表
     *
     * @param c 事务上下文
     * @throws TxnException 代理层异常
     */
    public void txn0700001001(TxnContext c) throws TxnException {
        daoKhKhyqpzb.selectKhKhyqpzbList(c).execute(inputNode, outputNode);
    }

    /**
     * 保存配置列表：无主键的记录新增，其余更新
     *
     * @param c 事务上下文
     * @throws TxnException 代理层异常
     */
    public void txn0700001002(TxnContext c) throws TxnException {
        // Records are handled in recordset order; an empty recordset makes no DAO calls.
        for (Iterator it = c.getRecordset(inputNode).iterator(); it.hasNext(); ) {
            DataBus db = (DataBus) it.next();
            // isEmpty is true for null and "", so those insert, while "12" or even " " updates.
            if (StringUtils.isEmpty(db.getValue("kh_khyqpzb_id"))) {
                // Each record runs in its own one-element array, one DAO call per row.
                daoKhKhyqpzb.insertOneKhKhyqpzb(c).execute(new DataBus[]{db});
            } else {
                daoKhKhyqpzb.updateOneKhKhyqpzb(c).execute(new DataBus[]{db});
            }
        }
    }

    /**
     * 空实现
     *
     * @param c 事务上下文
     * @throws TxnException 代理层异常
     */
    public void txn0700001003(TxnContext c) throws TxnException {
    }

    /**
     * 查询单条配置
     *
     * @param c 事务上下文
     * @throws TxnException 代理层异常
     */
    public void txn0700001004(TxnContext c) throws TxnException {
        daoKhKhyqpzb.selectOneKhKhyqpzb(c).execute(inputNode, outputNode);
    }

    /**
     * 删除单条配置
     *
     * @param c 事务上下文
     * @throws TxnException 代理层异常
     */
    public void txn0700001005(TxnContext c) throws TxnException {
        // Delete uses the input node only and writes no output.
        daoKhKhyqpzb.deleteOneKhKhyqpzb(c).execute(inputNode);
    }
}
