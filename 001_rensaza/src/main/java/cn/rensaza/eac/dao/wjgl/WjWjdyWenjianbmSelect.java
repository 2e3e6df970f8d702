/*
 * A SqlSelect whose getStatement adds its built SQL text, which stays empty, to the statement and
 * logs it only when the DataBus has a non-empty wenjianbm; otherwise the statement has no SQL.
 */
package cn.rensaza.eac.dao.wjgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.func.SqlStatement;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlSelect;

import org.apache.commons.lang.StringUtils;

class WjWjdyWenjianbmSelect extends SqlSelect
{
	/**
	 * The owning Dao, stored at construction.
	 */
	final WjWjdy wjWjdy;

	WjWjdyWenjianbmSelect(WjWjdy wjWjdy, DaoFunction thisMethod, TxnContext ctx)
	{
		super(thisMethod, ctx);
		this.wjWjdy = wjWjdy;
	}

	@Override
	public SqlStatement getStatement(DataBus db, String param) throws TxnException
	{
		SqlStatement ss = new SqlStatement();
		String wenjianbm = db.getValue("wenjianbm");
		StringBuffer sql = new StringBuffer();
		// 有文件编码时添加的语句为空
		if (StringUtils.isNotEmpty(wenjianbm))

		{
			ss.addSqlStmt(sql.toString());
			log.info(sql.toString());
		}
		return ss;
	}
}
