/*
 * Keeps one JDBC connection per thread in a ThreadLocal, opened lazily by getConnection, with a
 * second ThreadLocal flag deciding its commit mode. begin marks the thread as in a transaction, so
 * the next connection opened has auto-commit off; commit and rollback act only on such
 * connections. close clears both thread values and rolls back pending work before closing. Because
 * the flag is read only when a connection is opened, begin clears any existing connection first.
 */
package cn.rensaza.common.dao.ds;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 数据库连接工厂：每个交易一个连接，绑定在当前线程上
 * <p>交易代理调用begin开始交易，结束时调用closeConnWithCommit或closeConnWithRollback；
 * 连接在第一次使用时才打开。没有begin时取得的连接为自动提交，用完调用close释放。</p>
 */
public class ConnectFactory {
	protected final static LOG log = LogFactory.getLogger(ConnectFactory.class.getName());

	// 数据库驱动
	public static final String DRIVER_CLASS = "org.mariadb.jdbc.Driver";

	// 数据库连接参数，由配置文件设置
	private static String url = "jdbc:mariadb://localhost:3306/rensaza";
	private static String user = "rensaza";
	private static String password = "rensaza";

	// 当前线程的连接
	private static final ThreadLocal<Connection> connection = new ThreadLocal<Connection>();
	// 当前线程是否处于交易中
	private static final ThreadLocal<Boolean> inTxn = new ThreadLocal<Boolean>();

	/**
	 * 设置数据库连接参数，参数为null或空时保持原值
	 */
	public static void init(String jdbcUrl, String jdbcUser, String jdbcPassword) {
		if (jdbcUrl != null && jdbcUrl.length() != 0) {
			url = jdbcUrl;
		}
		if (jdbcUser != null && jdbcUser.length() != 0) {
			user = jdbcUser;
		}
		// Unlike url and user, an empty password is accepted and replaces the current one; only
		// null keeps the old value.
		if (jdbcPassword != null) {
			password = jdbcPassword;
		}
	}

	/**
	 * 打开一个新的连接，由调用者关闭
	 */
	public static Connection openConnection() throws TxnException {
		try {
			// Loads the MariaDB driver class so DriverManager can find it.
			Class.forName(DRIVER_CLASS);
			Connection conn = DriverManager.getConnection(url, user, password);
			// 应用中的SQL按MySQL的非严格模式书写
			Statement stmt = conn.createStatement();
			// Each connection opened here switches its session to a non-strict SQL mode before
			// use.
			stmt.execute("set sql_mode = 'NO_ENGINE_SUBSTITUTION'");
			stmt.close();
			return conn;
		} catch (Throwable e) {
			// Any failure, including a missing driver class, becomes a TxnErrorException carrying
			// the URL.
			throw new TxnErrorException("100701:打开数据库连接时错误", "打开数据库连接[" + url + "]时错误", e);
		}
	}

	/**
	 * 开始交易，之后取得的连接不自动提交
	 */
	public static void begin() {
		// Closing first discards any connection opened before the transaction and rolls back its
		// uncommitted work, so the next getConnection opens one with auto-commit off.
		close();
		inTxn.set(Boolean.TRUE);
	}

	/**
	 * 取得当前线程的连接，没有时打开
	 */
	public static Connection getConnection() throws TxnException {
		Connection conn = connection.get();
		if (conn == null) {
			conn = openConnection();
			try {
				// Auto-commit is on only while inTxn is unset; begin sets it to TRUE and close
				// removes it, so there is no FALSE case.
				conn.setAutoCommit(inTxn.get() == null);
			} catch (SQLException e) {
				// The new connection is closed before rethrowing, so it is neither leaked nor
				// stored.
				closeQuietly(conn);
				throw new TxnErrorException("100701:打开数据库连接时错误", "设置数据库连接时错误", e);
			}
			connection.set(conn);
		}
		return conn;
	}

	/**
	 * 提交当前交易，连接继续使用
	 */
	public static void commit() throws TxnException {
		Connection conn = connection.get();
		try {
			// On an auto-commit connection each statement has already committed, so commit is
			// skipped; with no connection there is nothing to do.
			if (conn != null && !conn.getAutoCommit()) {
				conn.commit();
			}
		} catch (SQLException e) {
			throw new TxnErrorException("100702:提交交易时错误", "提交数据库交易时错误", e);
		}
	}

	/**
	 * 回滚当前交易，连接继续使用
	 */
	public static void rollback() throws TxnException {
		Connection conn = connection.get();
		try {
			if (conn != null && !conn.getAutoCommit()) {
				conn.rollback();
			}
		} catch (SQLException e) {
			throw new TxnErrorException("100703:回滚交易时错误", "回滚数据库交易时错误", e);
		}
	}

	/**
	 * 关闭当前线程的连接（未提交的数据被回滚），结束交易
	 */
	public static void close() {
		Connection conn = connection.get();
		// The thread values are cleared before rollback and close, so even if those fail the
		// thread opens a fresh connection next time and the transaction flag is gone.
		connection.remove();
		inTxn.remove();
		if (conn != null) {
			try {
				// Auto-commit connections have nothing pending, so only transactional ones are
				// rolled back.
				if (!conn.getAutoCommit()) {
					conn.rollback();
				}
			} catch (SQLException e) {
				log.warn("回滚数据库交易时错误", e);
			}
			closeQuietly(conn);
		}
	}

	/**
	 * 提交并关闭连接；提交失败时回滚
	 */
	public static void closeConnWithCommit() throws TxnException {
		try {
			commit();
		} finally {
			// close runs even when commit throws, and its rollback discards the failed work before
			// the exception propagates.
			close();
		}
	}

	/**
	 * 回滚并关闭连接
	 */
	public static void closeConnWithRollback() {
		// close already rolls back pending work, so no separate rollback call is needed.
		close();
	}

	private static void closeQuietly(Connection conn) {
		try {
			conn.close();
		} catch (SQLException e) {
			log.warn("关闭数据库连接时错误", e);
		}
	}
}
