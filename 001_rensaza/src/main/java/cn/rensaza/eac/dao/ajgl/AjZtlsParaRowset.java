/*
 * Runs an exact-match lookup on b_app_bizpara for the paraname value in the DataBus, escaping
 * backslashes and single quotes in place, and it sets no count statement.
 */
package cn.rensaza.eac.dao.ajgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.func.SqlStatement;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlRowset;

/**
 * 按参数名查询业务参数记录.
 */
class AjZtlsParaRowset extends SqlRowset {
    /**
     * Keeps the given AjZtls in self and hands the DAO handle and context to SqlRowset.
     */
    AjZtlsParaRowset(AjZtls self, DaoFunction dao, TxnContext tc) {
        super(dao, tc);
        this.self = self;
    }
    
	public SqlStatement getStatement(DataBus valueBus, String optId)
			throws TxnException {
	    // A null paraname is written as the literal 'null'.
	    String paraName = valueBus.getValue("paraname");
		SqlStatement stmt = new SqlStatement();
		StringBuffer buf = new StringBuffer();

		buf.append("select * from b_app_bizpara b ");
		// 单引号加倍, 使参数值留在字符串字面量内
		buf.append("where b.paraname = '").append(paraName == null ? null : paraName.replace("\\", "\\\\").replace("'", "''")).append("'");

		
		stmt.addSqlStmt(buf.toString());

		return stmt;
	}

	final AjZtls self;
}
