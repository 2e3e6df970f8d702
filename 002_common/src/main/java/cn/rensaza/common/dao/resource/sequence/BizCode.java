/*
 * Draws the next value of a named sequence from b_app_sequence over a connection opened and closed
 * for each draw. This keeps the increment apart from the caller's transaction. getSequence is the
 * only way to obtain an instance.
 */
package cn.rensaza.common.dao.resource.sequence;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.dao.ds.ConnectFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 业务序列的一个取值。序列保存在表b_app_sequence中，用单独的连接递增，交易回滚时不退回
 */
public class BizCode {
	private long codeValue;

	private BizCode(long codeValue) {
		this.codeValue = codeValue;
	}

	public long getCodeValue() {
		return codeValue;
	}

	/**
	 * 取得序列(name, code)的下一个值，新序列从1开始
	 */
	public static BizCode getSequence(String name, String code) throws TxnException {
		Connection conn = ConnectFactory.openConnection();
		try {
			// MySQL's last_insert_id(expr) records expr as this connection's last insert id. A new
			// row starts at 1 and an existing row is bumped by one, so the select below reads the
			// value just written. Example: curvalue 41 becomes 42, and 42 is returned.
			PreparedStatement ps = conn.prepareStatement("insert into b_app_sequence (seqname, seqcode, curvalue) "
					+ "values (?, ?, last_insert_id(1)) on duplicate key update curvalue = last_insert_id(curvalue + 1)");
			ps.setString(1, name);
			// A null code is stored as an empty string, so null and "" draw from the same
			// sequence.
			ps.setString(2, code == null ? "" : code);
			ps.executeUpdate();
			ps.close();
			ResultSet rs = conn.createStatement().executeQuery("select last_insert_id()");
			rs.next();
			return new BizCode(rs.getLong(1));
		} catch (SQLException e) {
			throw new TxnErrorException("100722:取序列值时错误", "取序列[" + name + ":" + code + "]的值时错误", e);
		} finally {
			try {
				conn.close();
			} catch (SQLException e) {
			}
		}
	}
}
