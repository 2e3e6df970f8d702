/*
 * Inserts one TestData row into table test over a JDBC connection built from system properties.
 * getConnection must run before each insetRecord, because insetRecord uses the stored connection
 * and closes it in finally, so a second insert needs a new connection.
 */
package cn.rensaza.eac.tool;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * 把TestData写入数据库表 test；连接取系统属性 jdbc.url、jdbc.user、jdbc.password
 */
public class JDBCTest {
	private Connection conn = null;

	public Connection getConnection() throws SQLException {
		conn = DriverManager.getConnection(System.getProperty("jdbc.url"),
				System.getProperty("jdbc.user"), System.getProperty("jdbc.password"));
		return conn;
	}

	/**
	 * 插入一行，完成后关闭连接
	 */
	public void insetRecord(TestData data) throws SQLException {
		try {
			// Parameters are bound by position 1 to 6 in the column order written here, all as
			// strings.
			PreparedStatement ps = conn.prepareStatement("insert into test (test_id, jiaofeir, shenqingh, guanfeiqdh, feixiangmc, jine) values (?, ?, ?, ?, ?, ?)");
			ps.setString(1, data.getTest_id());
			ps.setString(2, data.getJiaofeir());
			ps.setString(3, data.getShenqingh());
			ps.setString(4, data.getGuanfeiqdh());
			ps.setString(5, data.getFeixiangmc());
			ps.setString(6, data.getJine());
			ps.executeUpdate();
			ps.close();
		} finally {
			conn.close();
		}
	}
}
