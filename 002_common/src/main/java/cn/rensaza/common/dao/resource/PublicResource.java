/*
 * Holds the single static instances of the business parameter, serial number, code table and
 * holiday helpers. It also offers a query helper that reads rows over its own connection. Each
 * call opens the connection and closes it before returning, separate from the one
 * ConnectFactory.getConnection gives SqlBase.
 */
package cn.rensaza.common.dao.resource;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.dao.ds.ConnectFactory;
import cn.rensaza.common.dao.resource.code.CodeFactory;
import cn.rensaza.common.dao.resource.date.HolidayCache;
import cn.rensaza.common.dao.resource.para.BizParaCache;
import cn.rensaza.common.dao.resource.serial.SerialFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * 公共资源：业务参数、流水号、代码表和节假日，数据保存在数据库中
 */
public class PublicResource {
	/**
	 * Created once when the class is initialized and shared by every caller through the getters.
	 */
	private static BizParaCache bizPara = new BizParaCache();
	private static SerialFactory serialFactory = new SerialFactory();
	private static CodeFactory codeFactory = new CodeFactory();
	private static HolidayCache holiday = new HolidayCache();

	public static BizParaCache getBizPara() {
		return bizPara;
	}

	public static SerialFactory getSerialFactory() {
		return serialFactory;
	}

	public static CodeFactory getCodeFactory() {
		return codeFactory;
	}

	public static HolidayCache getHoliday() {
		return holiday;
	}

	/**
	 * 用单独的连接执行查询，返回所有记录(值为NULL的字段为空串)
	 */
	public static Recordset query(String sql, String... params) throws TxnException {
		Recordset result = new Recordset();
		// openConnection is used instead of getConnection, and this connection is closed in the
		// finally block below.
		Connection conn = ConnectFactory.openConnection();
		try {
			PreparedStatement ps = conn.prepareStatement(sql);
			for (int ii = 0; ii < params.length; ii++) {
				// Every parameter is bound as a string from index 1; with no parameters nothing is
				// bound.
				ps.setString(ii + 1, params[ii]);
			}
			ResultSet rs = ps.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				DataBus row = result.addNewItem();
				for (int ii = 1; ii <= md.getColumnCount(); ii++) {
					String value = rs.getString(ii);
					// Column labels are kept as the driver returns them, unlike SqlBase.query,
					// which lowercases them.
					row.setValue(md.getColumnLabel(ii), value == null ? "" : value);
				}
			}
		} catch (SQLException e) {
			throw new TxnErrorException("100720:读取公共资源时错误", "读取公共资源时错误：" + e.getMessage(), e);
		} finally {
			// A failure while closing is ignored, so it cannot replace the result or the wrapped
			// query error.
			try {
				conn.close();
			} catch (SQLException e) {
			}
		}
		return result;
	}
}
