/*
 * Resolves internal numbers (nbbh) through the AjAjxxb and WjFwjbxx DAOs. getNbbh returns a case's
 * stored xsq_nbbh, or creates a unique one and saves it. The two lookup methods each fall back to
 * a second key when the first search finds nothing.
 */
package cn.rensaza.eac.swgl.txn.until;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;

import org.apache.commons.lang.StringUtils;

/**
 * 通过申请号 获取内部编号
 */
public class OperateNbbh {

	protected static final LOG log = LogFactory.getLogger(OperateNbbh.class.getName());

	@InjectDAO
	private static AjAjxxb daoAjAjxxb = null;
	@InjectDAO
	private static WjFwjbxx daoWjFwjbxx = null;

	@SuppressWarnings("static-access")
	public static String getNbbh(String aj_ajxxb_id, String wofangwh) throws TxnException {
		// When xsq_nbbh is empty, the new number starts from wofangwh. If that value is in use,
		// "_" plus the current millis in hex is appended, and the check repeats on the longer
		// value. For example, "A1" becomes "A1_" followed by the hex clock.
		TxnContext txnContext = new TxnContext();
		String nbbh = null;
		DataBus bus = new DataBus();
		bus.setValue("aj_ajxxb_id", aj_ajxxb_id);
		daoAjAjxxb.queryAjjbxx(txnContext).execute(bus, "record");
		// 案件ID获取内部编号
		nbbh = txnContext.getRecord("record").getValue("xsq_nbbh");
		if (StringUtils.isEmpty(nbbh)) {// 内部编号为空，设置为申请号
			nbbh = wofangwh;
			// 判断唯一
			for (;;) {
				// bus also holds aj_ajxxb_id, so the update after the loop saves the last value
				// tried to this case.
				bus.setValue("xsq_nbbh", nbbh);
				Recordset xkRecordset = daoAjAjxxb.selectAjwithnbbh(txnContext).getRecordset(bus);
				if (null == xkRecordset || xkRecordset.size() == 0) {
					break;
				}
				// 若内部编号不是唯一，则在内部编号后添加当前时间戳以防重复
				nbbh = nbbh + "_" + Long.toHexString(System.currentTimeMillis());
			}
			// 内部编号唯一插入表中
			daoAjAjxxb.updateOneAjAjxxbnbbh(txnContext).execute(bus);
		}
		return nbbh;
	}

	@SuppressWarnings("static-access")
	public static DataBus getAjxxbwithnbbh(String nbbh) throws TxnException {
		// Returns the first case whose xsq_nbbh matches. Otherwise it returns the single case
		// whose wofangwh matches. Failing both, it returns the query bus itself, which is empty
		// when nbbh is empty, so the result is never null.
		Recordset recordset = new Recordset();
		DataBus bus = new DataBus();
		if (StringUtils.isNotEmpty(nbbh)) {
			bus.setValue("xsq_nbbh", nbbh);
			recordset = daoAjAjxxb.selectAjwithnbbh(null).getRecordset(bus);
			if (null != recordset && recordset.size() > 0) {
				bus = recordset.get(0);
				return bus;
			}
			// 若无此内部编号的记录查询 申请号的记录，找到一条记录则返回该记录，否则返回查询条件的databus
			bus.setValue("wofangwh", nbbh);
			// The bus still holds xsq_nbbh as well when the search by wofangwh runs.
			recordset = daoAjAjxxb.selectAjwithwfjh(null).getRecordset(bus);
			if (null != recordset && recordset.size() == 1) {
				bus = recordset.get(0);
				return bus;
			}

		}
		return bus;
	}
	@SuppressWarnings("static-access")
	public static Recordset getFwjbxxidWithNbbh(String wj_fwjbxx_id) throws TxnException {
		// The lookup tries the value as wj_fwjbxx_id first. If that finds nothing, it sets the
		// same value as neibubh as well and searches by that.
		DataBus dbs = new DataBus();
		Recordset rerecordset;
		dbs.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
		rerecordset = daoWjFwjbxx.selectWjFwjbxxb(null).getRecordset(dbs);
		if(rerecordset==null || rerecordset.size()==0){
			dbs.setValue("neibubh", wj_fwjbxx_id);
			rerecordset = daoWjFwjbxx.selectWjfwxxWithNbbh(null).getRecordset(dbs);
		}
			
		return rerecordset;
	}
}
