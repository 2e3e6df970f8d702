package cn.rensaza.common.component.logger.sql;

/**
 * 数据库操作日志数据
 * 
 */
public class SqlLoggerData {
	
	/**
	 * 开始时间
	 */
	private long daoBeginTime = 0;
	
	/**
	 * 结束时间
	 */
	private long daoEndTime = 0;
	
	/**
	 * SQL语句
	 */
	private String daoSql = null;

	/**
	 * 获取开始时间
	 * @return long 开始时间
	 */
	public long getDaoBeginTime(){
		return daoBeginTime;
	}
	
	/**
	 * 设置开始时间
	 * @param v long 开始时间
	 */
	public void setDaoBeginTime(long v){
		// The value is stored as given, with no unit or order check against the end time; both
		// times stay 0 until set.
		daoBeginTime = v;
	}
	
	/**
	 * 获取结束时间
	 * @return long 结束时间
	 */
	public long getDaoEndTime(){
		return daoEndTime;
	}
	
	/**
	 * 设置结束时间
	 * @param v long 结束时间
	 */
	public void setDaoEndTime(long v){
		daoEndTime = v;
	}
	
	/**
	 * 获取SQL语句
	 * @return String SQL语句
	 */
	public String getDaoSql() {
		return daoSql;
	}
	
	/**
	 * 设置SQL语句
	 * @param daoSql String SQL语句
	 */
	public void setDaoSql(String daoSql) {
		// Null until set.
		this.daoSql = daoSql;
	}	
	
}
