/*
 * Maps the wj_fwjbxx table for the framework and offers one factory method per database operation
 * on it, each returning a SqlRowset, SqlSelect, SqlInsert, SqlUpdate or SqlDelete bound to the
 * caller's TxnContext. Methods that carry a @Rowset, @Select, @Insert, @Update or @Delete
 * annotation pass only thisMethod and the context to the statement class, with the annotation
 * naming the columns and the wj_fwjbxx_id or other filters. Methods marked @SqlMethod instead
 * return an anonymous subclass whose getStatement reads values from the DataBus, escapes them with
 * escapeSqlValue and concatenates the SQL text, adding a count statement for the row-set searches.
 * Several updates move fawenzt between '01', '02' and '03', some only when the row currently holds
 * '01'.
 */
package cn.rensaza.eac.dao.wjgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.func.SqlStatement;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlDelete;
import cn.rensaza.common.dao.method.SqlInsert;
import cn.rensaza.common.dao.method.SqlRowset;
import cn.rensaza.common.dao.method.SqlSelect;
import cn.rensaza.common.dao.method.SqlUpdate;
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.ForeignKey;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Table metadata for the framework: every column is VARCHAR, wj_fwjbxx_id is the primary key with
 * valueFrom UUID, and the One2Many foreign key declares that deleting a row here cascades to
 * wj_wjxx rows with the same wj_fwjbxx_id while onUpdate is NONE. Because time-like columns are
 * strings, the range filters below compare text; digit strings of equal length in year-month-day
 * order sort the same way as the dates they hold.
 */
@Table(tableName="wj_fwjbxx", sortName="EAC", database="rensaza", 
		check=false, backup=false, checkTime=30L, 
		description="发文基本信息", 
		primaryKey=@PrimaryKey(name = "wj_fwjbxx_pk", columns = "wj_fwjbxx_id"), 
		columns={
		@Column(name="wj_fwjbxx_id", description="发文基本信息id", dataType=Column.DATATYPE.VARCHAR, length=128, notNull=true, valueFrom=Column.VALUEFROM.UUID),
		@Column(name="aj_ajxxb_id", description="案卷编号", dataType=Column.DATATYPE.VARCHAR, length=16),
		@Column(name="leixing", description="类型", dataType=Column.DATATYPE.VARCHAR, length=4),
		@Column(name="zongjians", description="总件数", dataType=Column.DATATYPE.VARCHAR, length=32),
		@Column(name="dijiaodx", description="递交对象", dataType=Column.DATATYPE.VARCHAR, length=4),
		@Column(name="tijiaosj", description="提交时间", dataType=Column.DATATYPE.VARCHAR, length=14),
		@Column(name="juexianr", description="绝限日", dataType=Column.DATATYPE.VARCHAR, length=16),
		@Column(name="dijiaofs", description="递交方式", dataType=Column.DATATYPE.VARCHAR, length=4),
		@Column(name="beizhu", description="备注", dataType=Column.DATATYPE.VARCHAR, length=512),
		@Column(name="jushouwrxm", description="局收文人姓名", dataType=Column.DATATYPE.VARCHAR, length=32),
		@Column(name="jushouwr", description="局收文日", dataType=Column.DATATYPE.VARCHAR, length=8),
		@Column(name="jichughh", description="寄出挂号号", dataType=Column.DATATYPE.VARCHAR, length=32),
		@Column(name="shijifwr", description="实际发文日", dataType=Column.DATATYPE.VARCHAR, length=8),
		@Column(name="huizhidjr", description="回执登记人", dataType=Column.DATATYPE.VARCHAR, length=32),
		@Column(name="huizhidjsj", description="回执登记时间", dataType=Column.DATATYPE.VARCHAR, length=8),
		@Column(name="cuowudjr", description="错误登记人", dataType=Column.DATATYPE.VARCHAR, length=32),
		@Column(name="cuowudjsj", description="错误登记时间", dataType=Column.DATATYPE.VARCHAR, length=8),
		@Column(name="fawenzt", description="发文状态", dataType=Column.DATATYPE.VARCHAR, length=4),
		@Column(name="shijiwfwh",description="涉及我方卷号",dataType=Column.DATATYPE.VARCHAR, length=256),
		@Column(name="shoujianr",description="收件人",dataType=Column.DATATYPE.VARCHAR, length=64),
		@Column(name="shoujianrdz",description="收件人地址",dataType=Column.DATATYPE.VARCHAR, length=512),
		@Column(name="fasongfs",description="收件人地址",dataType=Column.DATATYPE.VARCHAR, length=4),
		@Column(name="yaoqiufsr",description="要求发送日",dataType=Column.DATATYPE.VARCHAR, length=8),
		@Column(name="hexiaor",description="核销人",dataType=Column.DATATYPE.VARCHAR, length=16),
		@Column(name="hexiaosj",description="核销时间",dataType=Column.DATATYPE.VARCHAR, length=14),
		@Column(name="jushouwrq",description="局收文日期",dataType=Column.DATATYPE.VARCHAR, length=8),
		@Column(name="fasongdx",description="发送对象",dataType=Column.DATATYPE.VARCHAR, length=64),
		@Column(name="youxiaobj",description="有效标记",dataType=Column.DATATYPE.VARCHAR, length=4),
		@Column(name="wenjianlb",description="文件类别",dataType=Column.DATATYPE.VARCHAR, length=64),
		@Column(name="wenjianmc",description="文件名称",dataType=Column.DATATYPE.VARCHAR, length=256),
		@Column(name="yewulxdm",description="业务类型代码",dataType=Column.DATATYPE.VARCHAR, length=255)
		},
		foreigns=@ForeignKey(type = ForeignKey.TYPE.One2Many, 
				foreignTable = "wj_wjxx",  
				 onDelete = ForeignKey.RESTRICT.CASCADE, onUpdate = ForeignKey.RESTRICT.NONE, 
				 columns = "wj_fwjbxx_id", foreignColumns = "wj_fwjbxx_id")
		)
public class WjFwjbxx extends BaseTable {

	// Handed to the constructor of every statement object this class returns; nothing in this
	// class assigns it.
	private DaoFunction thisMethod;
	// Private, so code outside the class cannot create instances with new.
	private WjFwjbxx() {
	}
	
	// Left empty, so calling it does nothing for this table.
	protected void register() {
		
	}
	
	// Prepares a value to sit between single quotes in the hand-built SQL below: every backslash
	// is doubled and every single quote is doubled, so a'b\c becomes a''b\\c.
	private static String escapeSqlValue(String value) {
		// Null comes back as null; Java string concatenation turns it into the four letters null,
		// which is why optional conditions below check for null or empty before appending.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * 根据wjfwjbxxId和发文状态修改记录
	 *
	 * @param context
	 * @return
	 */
	@SqlMethod(value = "查询记录")
	public SqlUpdate updateOneWjFwjbxxbForCa(TxnContext context) {
		// Moves one record from status '01' to '02'. The extra fawenzt='01' condition makes the
		// change conditional: a row already at '02', '03' or any other status is left alone and
		// the statement affects zero rows, so repeating the call changes nothing.
		return new SqlUpdate(thisMethod, context) {

			public SqlStatement getStatement(DataBus dataBus, String methodName)
					throws TxnException {
				String wjFwjbxxId = escapeSqlValue(dataBus.getValue("wj_fwjbxx_id"));
				StringBuffer updateSql = new StringBuffer();
				updateSql.append("update wj_fwjbxx set fawenzt='02'");
				updateSql.append(" where wj_fwjbxx_id='" + wjFwjbxxId
						+ "' and fawenzt='01'");
				SqlStatement sqlStatement = new SqlStatement();
				sqlStatement.addSqlStmt(updateSql.toString());
				return sqlStatement;
			}
		};
	}
	
	/**
	 * 根据wjfwjbxxId和发文状态修改记录
	 *
	 * @param context
	 * @return
	 */
	@SqlMethod(value = "查询记录")
	public SqlUpdate updateOneWjFwjbxxbForCaAndSjfwr(TxnContext context) {
		// Same guarded '01' to '02' transition as updateOneWjFwjbxxbForCa, but shijifwr is set in
		// the same statement, so the status and the actual send date change together or not at
		// all.
		return new SqlUpdate(thisMethod, context) {

			public SqlStatement getStatement(DataBus dataBus, String methodName)
					throws TxnException {
				String wjFwjbxxId = escapeSqlValue(dataBus.getValue("wj_fwjbxx_id"));
				// Unlike the optional columns in updateOneWjFwjbxxbForHxxx, shijifwr is not
				// checked for emptiness; whatever the DataBus holds is written.
				String shijifwr=escapeSqlValue(dataBus.getValue("shijifwr"));
				StringBuffer updateSql = new StringBuffer();
				updateSql.append("update wj_fwjbxx set fawenzt='02',shijifwr='"+shijifwr+"'");
				updateSql.append(" where wj_fwjbxx_id='" + wjFwjbxxId
						+ "' and fawenzt='01'");
				SqlStatement sqlStatement = new SqlStatement();
				sqlStatement.addSqlStmt(updateSql.toString());
				return sqlStatement;
			}
		};
	}
	

	/**
	 * 修改核销相关
	 *
	 * @param context
	 * @return
	 */
	@SqlMethod(value = "查询记录")
	public SqlUpdate updateOneWjFwjbxxbForHxxx(TxnContext context) {
		// Sets status '03' for the given id and copies hexiaor, hexiaosj and jushouwrq only when
		// each one is present.
		return new SqlUpdate(thisMethod, context) {

			public SqlStatement getStatement(DataBus dataBus, String methodName)
					throws TxnException {
				String wjFwjbxxId = escapeSqlValue(dataBus.getValue("wj_fwjbxx_id"));
				String hexiaor=escapeSqlValue(dataBus.getValue("hexiaor"));
				String hexiaosj=escapeSqlValue(dataBus.getValue("hexiaosj"));
				String jushouwrq=escapeSqlValue(dataBus.getValue("jushouwrq"));
				StringBuffer updateSql = new StringBuffer();
				// fawenzt='03' opens the SET list so each optional column below can be appended
				// with a leading comma; if all three are empty the statement updates only the
				// status.
				updateSql.append("update wj_fwjbxx set fawenzt='03'");
				// null!=x && x.compareTo("")!=0 is a non-null, non-empty test; an empty input
				// leaves the stored column as it was instead of clearing it.
				if(null!=hexiaor&&hexiaor.compareTo("")!=0){
					updateSql.append(",hexiaor = '"+hexiaor+"'");
				}
				if(null!=hexiaosj&&hexiaosj.compareTo("")!=0){
					updateSql.append(",hexiaosj ='"+hexiaosj+"'");
				}
				if(null!=jushouwrq&&jushouwrq.compareTo("")!=0){
					updateSql.append(",jushouwrq ='"+jushouwrq+"'");
				}
				// No fawenzt precondition here, so a row in any status, including one already at
				// '03', is overwritten.
				updateSql.append(" where wj_fwjbxx_id='" + wjFwjbxxId+"'");
				SqlStatement sqlStatement = new SqlStatement();
				sqlStatement.addSqlStmt(updateSql.toString());
				return sqlStatement;
			}
		};
	}
	
	// Paged search over records whose fasongdx is '03' or '04' and whose wenjianlb is anything but
	// '账单'; selectFwzd is the same query for the '账单' rows. Each input field is optional and is
	// ANDed in only when non-empty.
	@SqlMethod(value = "查询记录")
	public SqlRowset selectFwhx(TxnContext context1) {
		return new SqlRowset(thisMethod, context1) {

			public SqlStatement getStatement(DataBus db, String methodName)
					throws TxnException {				
				// Every input is escaped once, here, before any of the concatenation below.
				String shenqingh = escapeSqlValue(db.getValue("shenqingh"));// 申请号
				String fromDate = escapeSqlValue(db.getValue("fromDate"));// 起始日期
				String toDate = escapeSqlValue(db.getValue("toDate"));// 终止日期
				String dijiaofs = escapeSqlValue(db.getValue("dijiaofs"));// 递交方式
				String wofangwh = escapeSqlValue(db.getValue("wofangwh"));// 我方文号
				String fawenzt = escapeSqlValue(db.getValue("fawenzt"));// 发文状态
				String wenjianlb = escapeSqlValue(db.getValue("wenjianlb"));// 文件类别
				String wenjianmc = escapeSqlValue(db.getValue("wenjianmc"));// 文件名称
				
				// The query is kept in three buffers so the count statement can reuse the FROM and
				// WHERE parts without the column list or the ORDER BY.
				SqlStatement statement = new SqlStatement();
				StringBuffer selectBuffer = new StringBuffer();// SELECT语句
				StringBuffer fromBuffer = new StringBuffer();// FROM语句
				StringBuffer whereBuffer = new StringBuffer();// WHERE语句

				/** 拼装SELECT语句 **/
				selectBuffer
						.append(" SELECT a.aj_ajxxb_id, a.shenqingh, a.kehuwh, a.shenqingr, a.wofangwh, a.youxiaobj, b.wj_fwjbxx_id, b.leixing, b.zongjians, b.dijiaodx, b.tijiaosj, b.juexianr, b.dijiaofs, b.shoujianr, b.beizhu, b.jushouwrxm,");
				selectBuffer
						.append(" b.jushouwr, b.jichughh, b.shijifwr, b.huizhidjr, b.shoujianrdz, b.huizhidjsj, b.cuowudjr, b.cuowudjsj, b.fawenzt, b.wenjianlb, b.wenjianmc");
				/** 拼装FROM语句 **/
				fromBuffer.append(" FROM wj_fwjbxx b ");
				// The LEFT JOIN keeps records with no matching aj_ajxxb row, and the base WHERE
				// lets them through via a.youxiaobj is null; a shenqingh or wofangwh filter then
				// drops them, since the joined columns are null for them.
				fromBuffer.append(" LEFT JOIN aj_ajxxb a ON a.aj_ajxxb_id = b.aj_ajxxb_id");
				/** 拼装WHERE语句 **/
				whereBuffer.append("  where b.wenjianlb<>'账单' and (a.youxiaobj is null or a.youxiaobj=01) AND b.fasongdx IN ('03', '04') ");
				// Text fields use LIKE with % on both sides, a contains match: shenqingh 123
				// matches any application number with 123 anywhere in it. Code fields such as
				// dijiaofs, fawenzt and wenjianlb use exact equality.
				if (!StringUtils.isEmpty(shenqingh))
					whereBuffer.append("  and a.shenqingh like '%" + shenqingh
							+ "%' ");
				// Both ends of the tijiaosj range are inclusive string comparisons, and either end
				// may be given alone.
				if (!StringUtils.isEmpty(fromDate))
					whereBuffer.append("  and b.tijiaosj >='" + fromDate + "' ");
				if (!StringUtils.isEmpty(toDate))
					whereBuffer.append("  and b.tijiaosj <='" + toDate + "' ");
				if (!StringUtils.isEmpty(dijiaofs))
					whereBuffer.append("  and b.dijiaofs ='" + dijiaofs + "' ");
				if (!StringUtils.isEmpty(wofangwh))
					whereBuffer.append("  and a.wofangwh like '%" + wofangwh + "%' ");
				if (!StringUtils.isEmpty(fawenzt))
					whereBuffer.append("  and b.fawenzt ='" + fawenzt + "' ");
				if (!StringUtils.isEmpty(wenjianlb))
					whereBuffer.append("  and b.wenjianlb ='" + wenjianlb + "' ");		
				if (!StringUtils.isEmpty(wenjianmc))
					whereBuffer.append("  and b.wenjianmc like '%" + wenjianmc + "%' ");
				// Newest first by tijiaosj; each piece of WHERE text here ends with a space, so
				// ORDER BY can follow directly.
				statement.addSqlStmt(selectBuffer.toString()
						+ fromBuffer.toString() + whereBuffer.toString()
						+ "order by b.tijiaosj desc");
				// The count statement reuses the same FROM and WHERE text, so its total covers
				// exactly the rows the main query selects.
				statement.setCountStmt("select count(*) "
						+ fromBuffer.toString() + whereBuffer.toString());
				return statement;
			}
		};
	}
	
	/**
	 * 发文账单和普通文件分开显示
	 * @param context1
	 * @return
	 */
	@SqlMethod(value = "查询记录")
	public SqlRowset selectFwzd(TxnContext context1) {
		// Rows whose wenjianlb is null satisfy neither wenjianlb='账单' here nor wenjianlb<>'账单' in
		// selectFwhx, because SQL comparisons with null are never true, so they appear in neither
		// list.
		return new SqlRowset(thisMethod, context1) {

			public SqlStatement getStatement(DataBus db, String methodName)
					throws TxnException {				
				String shenqingh = escapeSqlValue(db.getValue("shenqingh"));// 申请号
				String fromDate = escapeSqlValue(db.getValue("fromDate"));// 起始日期
				String toDate = escapeSqlValue(db.getValue("toDate"));// 终止日期
				String dijiaofs = escapeSqlValue(db.getValue("dijiaofs"));// 递交方式
				String wofangwh = escapeSqlValue(db.getValue("wofangwh"));// 我方文号
				String fawenzt = escapeSqlValue(db.getValue("fawenzt"));// 发文状态
				String wenjianlb = escapeSqlValue(db.getValue("wenjianlb"));// 文件类别
				String wenjianmc = escapeSqlValue(db.getValue("wenjianmc"));// 文件名称
				
				SqlStatement statement = new SqlStatement();
				StringBuffer selectBuffer = new StringBuffer();// SELECT语句
				StringBuffer fromBuffer = new StringBuffer();// FROM语句
				StringBuffer whereBuffer = new StringBuffer();// WHERE语句

				/** 拼装SELECT语句 **/
				selectBuffer
						.append(" SELECT a.aj_ajxxb_id, a.shenqingh, a.kehuwh, a.shenqingr, a.wofangwh, a.youxiaobj, b.wj_fwjbxx_id, b.leixing, b.zongjians, b.dijiaodx, b.tijiaosj, b.juexianr, b.dijiaofs, b.shoujianr, b.beizhu, b.jushouwrxm,");
				selectBuffer
						.append(" b.jushouwr, b.jichughh, b.shijifwr, b.huizhidjr, b.shoujianrdz, b.huizhidjsj, b.cuowudjr, b.cuowudjsj, b.fawenzt, b.wenjianlb, b.wenjianmc");
				/** 拼装FROM语句 **/
				fromBuffer.append(" FROM wj_fwjbxx b ");
				fromBuffer.append(" LEFT JOIN aj_ajxxb a ON a.aj_ajxxb_id = b.aj_ajxxb_id");
				/** 拼装WHERE语句 **/
				whereBuffer.append("  where b.wenjianlb='账单' and (a.youxiaobj is null or a.youxiaobj=01) AND b.fasongdx IN ('03', '04')");
				// The optional filters match selectFwhx; a wenjianlb filter, when given, is ANDed
				// with the fixed '账单' condition, so any other value returns no rows.
				if (!StringUtils.isEmpty(shenqingh))
					whereBuffer.append("  and a.shenqingh like '%" + shenqingh
							+ "%' ");
				if (!StringUtils.isEmpty(fromDate))
					whereBuffer.append("  and b.tijiaosj >='" + fromDate + "' ");
				if (!StringUtils.isEmpty(toDate))
					whereBuffer.append("  and b.tijiaosj <='" + toDate + "' ");
				if (!StringUtils.isEmpty(dijiaofs))
					whereBuffer.append("  and b.dijiaofs ='" + dijiaofs + "' ");
				if (!StringUtils.isEmpty(wofangwh))
					whereBuffer.append("  and a.wofangwh like '%" + wofangwh + "%' ");
				if (!StringUtils.isEmpty(fawenzt))
					whereBuffer.append("  and b.fawenzt ='" + fawenzt + "' ");
				if (!StringUtils.isEmpty(wenjianlb))
					whereBuffer.append("  and b.wenjianlb ='" + wenjianlb + "' ");		
				if (!StringUtils.isEmpty(wenjianmc))
					whereBuffer.append("  and b.wenjianmc like '%" + wenjianmc + "%' ");
				// Leading space before order by, because the fixed WHERE text above ends without
				// one.
				statement.addSqlStmt(selectBuffer.toString()
						+ fromBuffer.toString() + whereBuffer.toString()
						+ " order by b.tijiaosj desc ");
				statement.setCountStmt("select count(*) "
						+ fromBuffer.toString() + whereBuffer.toString());
				return statement;
			}
		};
	}

	/**
	 * 发文综合查询方法
	 * @param context1
	 * @return
	 */
	@SqlMethod(value = "查询记录")
	public SqlRowset selectSa(TxnContext context1) {
		// Searches records with fasongdx '01' or '02' joined to their case rows, skipping cases
		// whose youxiaobj is 02 or whose dangqianzt is 'S0901'. The comma join with a.aj_ajxxb_id
		// = b.aj_ajxxb_id is an inner join, so records without a case row never appear.
		return new SqlRowset(thisMethod, context1) {
			public SqlStatement getStatement(DataBus db, String methodName)
					throws TxnException {
				// shenqingh is read as is and escaped only where it is appended, unlike the other
				// inputs, which are escaped on read.
				String shenqingh=db.getValue("shenqingh");			
				String zhuanlizwmc = escapeSqlValue(db.getValue("zhuanlizwmc"));// 专利名称
				String zhuanlilx = escapeSqlValue(db.getValue("zhuanlilx"));// 专利类型
				String anjuanlx = escapeSqlValue(db.getValue("anjuanlx"));// 案卷类型
				String fromDate = escapeSqlValue(db.getValue("fromDate"));// 递交时间起始日期
				String toDate = escapeSqlValue(db.getValue("toDate"));// 递交时间终止日期
				String leixing = escapeSqlValue(db.getValue("leixing"));// 发文类型
				String dijiaofs = escapeSqlValue(db.getValue("dijiaofs"));// 递交方式
				String wofangwh = escapeSqlValue(db.getValue("wofangwh"));// 我方文号
				String fawenzt = escapeSqlValue(db.getValue("fawenzt"));// 发文状态
				String shijifwrFromDate = escapeSqlValue(db.getValue("shijifwr_fromDate"));// 实际发文日起始日期
				String shijifwrToDate = escapeSqlValue(db.getValue("shijifwr_toDate"));// 实际发文日终止日期
				String jushouwrqFromDate = escapeSqlValue(db.getValue("jushouwrq_fromDate"));// 局收文日期起始日期
				String jushouwrqToDate = escapeSqlValue(db.getValue("jushouwrq_toDate"));// 局收文日期终止日期
				String jushouwrFromDate = escapeSqlValue(db.getValue("jushouwr_fromDate"));// 局收文日起始日期
				String jushouwrToDate = escapeSqlValue(db.getValue("jushouwr_toDate"));// 局收文日终止日期
				String khJbxxbId=escapeSqlValue(db.getValue("kh_jbxxb_id"));//客户基本信息id
				String youxiaobj = escapeSqlValue(db.getValue("youxiaobj"));//有效标记
				String zhubanr = escapeSqlValue(db.getValue("zhubanr"));// 主办人
				// There is no FROM buffer: the FROM clause goes into selectBuffer and is written
				// again into countBuffer, so the two copies must be kept identical when either
				// changes.
				SqlStatement statement = new SqlStatement();
				StringBuffer selectBuffer = new StringBuffer();// SELECT语句
				StringBuffer whereBuffer = new StringBuffer();// WHERE语句
				StringBuffer countBuffer = new StringBuffer();// count语句

				/** 拼装SELECT语句 **/
				selectBuffer.append(" select a.wj_fwjbxx_id,a.yaoqiufsr, a.aj_ajxxb_id, b.zhuanlizwmc,b.zhuanlilx,b.anjuanlx,b.shenqingh, a.leixing, a.zongjians,b.zhubanr, ");
				// left(a.tijiaosj,8) takes the first eight characters of tijiaosj and returns them
				// under the name tijiaosj, which the ORDER BY sorts on; the tijiaosj range filters
				// compare the same eight-character prefix.
				selectBuffer.append(" a.dijiaodx, left(a.tijiaosj,8) as tijiaosj, a.juexianr, a.dijiaofs, a.beizhu, a.jushouwrxm, a.jushouwr, a.jichughh,a.shijifwr,");
				selectBuffer.append(" a.jushouwrq, a.huizhidjr, a.huizhidjsj, a.cuowudjr, a.cuowudjsj, a.fawenzt,b.wofangwh ,b.yudingtjr,b.kh_jbxxb_id ,b.shenqingfs,b.dangqianzt,a.yewulxdm ");
				/** 拼装FROM语句 **/
				selectBuffer.append(" from wj_fwjbxx a, aj_ajxxb b ");
				/** 拼装WHERE语句 **/
				whereBuffer.append("  where a.aj_ajxxb_id = b.aj_ajxxb_id  and b.youxiaobj<>02 and b.dangqianzt<>'S0901' and a.fasongdx in ('01','02') ");
				if (!StringUtils.isEmpty(zhuanlizwmc))
					whereBuffer.append("  and b.zhuanlizwmc like '%" + zhuanlizwmc + "%' ");
				if (!StringUtils.isEmpty(zhuanlilx))
					whereBuffer.append("  and b.zhuanlilx ='" + zhuanlilx + "' ");
				if (!StringUtils.isEmpty(zhubanr))
					whereBuffer.append("  and b.zhubanr ='" + zhubanr + "' ");
				if (!StringUtils.isEmpty(anjuanlx))
					whereBuffer.append("  and b.anjuanlx ='" + anjuanlx + "' ");
				if (!StringUtils.isEmpty(shenqingh))
					whereBuffer.append("  and b.shenqingh like '%" + escapeSqlValue(shenqingh)
							+ "%' ");
				// Since both sides are eight-character prefixes, a toDate equal to a record's
				// prefix includes that record, whatever follows in its full tijiaosj.
				if (!StringUtils.isEmpty(fromDate))
					whereBuffer.append("  and left(a.tijiaosj,8) >='" + fromDate + "' ");
				if (!StringUtils.isEmpty(toDate))
					whereBuffer.append("  and left(a.tijiaosj,8) <='" + toDate + "' ");

				if (!StringUtils.isEmpty(leixing))
					whereBuffer.append("  and a.leixing ='" + leixing + "' ");
				// With no dijiaofs given, the search does not cover every delivery mode: it falls
				// back to dijiaofs '04' or '05', so records with other codes appear only when that
				// code is asked for.
				if (!StringUtils.isEmpty(dijiaofs))
					whereBuffer.append("  and a.dijiaofs = '" + dijiaofs + "'");
				else
					whereBuffer.append("  and a.dijiaofs in ('04','05') ");
				if (!StringUtils.isEmpty(wofangwh))
					whereBuffer.append("  and b.wofangwh like '%" + wofangwh
							+ "%' ");
				if (!StringUtils.isEmpty(fawenzt))
					whereBuffer.append("  and a.fawenzt ='" + fawenzt + "' ");

				// Each date pair bounds its own column inclusively, and either end may be given
				// alone; shijifwr, jushouwrq and jushouwr each have their own pair of inputs.
				if (!StringUtils.isEmpty(shijifwrFromDate))
					whereBuffer.append("  and a.shijifwr >='" + shijifwrFromDate
							+ "' ");
				if (!StringUtils.isEmpty(shijifwrToDate))
					whereBuffer.append("  and a.shijifwr <='" + shijifwrToDate
							+ "' ");
				if (!StringUtils.isEmpty(jushouwrqFromDate))
					whereBuffer.append("  and a.jushouwrq >='"
							+ jushouwrqFromDate + "' ");
				if (!StringUtils.isEmpty(jushouwrqToDate))
					whereBuffer.append("  and a.jushouwrq <='" + jushouwrqToDate
							+ "' ");
				if (!StringUtils.isEmpty(jushouwrFromDate))
					whereBuffer.append("  and a.jushouwr >='" + jushouwrFromDate + "' ");
				if (!StringUtils.isEmpty(jushouwrToDate))
					whereBuffer.append("  and a.jushouwr <='" + jushouwrToDate + "' ");	
				// khJbxxbId filters the case row's kh_jbxxb_id, while youxiaobj filters the
				// record's own a.youxiaobj, not b.youxiaobj, which the base WHERE already
				// restricts.
				if (!StringUtils.isEmpty(khJbxxbId))
					whereBuffer.append("  and b.kh_jbxxb_id = '"+khJbxxbId+"' ");
				if (!StringUtils.isEmpty(youxiaobj))
					whereBuffer.append("  and a.youxiaobj = '"+youxiaobj+"' ");
				// ORDER BY is appended to whereBuffer itself, so the count statement built from
				// the same buffer carries it as well.
				whereBuffer.append(" order by tijiaosj desc");
				statement
						.addSqlStmt(selectBuffer.toString() + whereBuffer.toString());
				// count(1) over the same comma join and conditions gives the total of matching
				// rows.
				countBuffer.append(" select count(1) ");

				countBuffer.append(" from wj_fwjbxx a, aj_ajxxb b ");
				statement.setCountStmt(countBuffer.toString()
						+ whereBuffer.toString());
				return statement;
			}
		};

	}

	// Annotation-driven list query capped by maxRecord at 10; fromDate and toDate are mapped by
	// valueItem onto GE and LE bounds on tijiaosj, the other filters are equality on their
	// columns.
	@Rowset(columns = "wj_fwjbxx_id, aj_ajxxb_id, fasongdx,leixing, zongjians, dijiaodx, tijiaosj, juexianr, dijiaofs, baohao, beizhu, jushouwrxm, jushouwr, jichughh, shijifwr, huizhidjr, huizhidjsj, cuowudjr, cuowudjsj, fawenzt", maxRecord = "10", description = "多记录查询", filter = {
			@Filter(columnName = "dijiaodx", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "tijiaosj", operator = Filter.OPTYPE.GE, valueItem = "fromDate"),
			@Filter(columnName = "tijiaosj", operator = Filter.OPTYPE.LE, valueItem = "toDate"),
			@Filter(columnName = "dijiaofs", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "fawenzt", operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectWjFwjbxxbList(TxnContext context)
			throws TxnException {

		return new SqlRowset(thisMethod, context);
	}

	/**
	 * 根据案卷id查询发文状态为01的发文信息
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Rowset(columns = "wj_fwjbxx_id,aj_ajxxb_id,leixing,zongjians,dijiaodx,tijiaosj,juexianr,dijiaofs,beizhu,jushouwrxm,jushouwr,jichughh,shijifwr,huizhidjr,huizhidjsj,cuowudjr,cuowudjsj,fawenzt", maxRecord = "10", description = "多记录查询", filter = {
			@Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "leixing", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "dijiaodx", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "fawenzt", operator = Filter.OPTYPE.EQ, valueFrom = Filter.VALUEFROM.DEFAULT, defaultValue = "01") })
	public SqlRowset selectWjFwjbxxbListYtj(TxnContext context)
			throws TxnException {

		// The fawenzt filter is declared with valueFrom DEFAULT and defaultValue '01', the status
		// that updateOneWjFwjbxxbForCa and updateOneWjFwjbxxbForCaAndSjfwr move to '02'.
		return new SqlRowset(thisMethod, context);
	}

	// Single-record lookup by primary key returned as a row set; selectOneWjFwjbxxb below filters
	// on the same key as a SqlSelect and also lists youxiaobj.
	@Rowset(columns = "wj_fwjbxx_id,aj_ajxxb_id,leixing,zongjians,dijiaodx,tijiaosj,juexianr,dijiaofs,beizhu,jushouwrxm,jushouwr,jichughh,shijifwr,huizhidjr,huizhidjsj,cuowudjr,cuowudjsj,fawenzt", description = "单记录查询", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlRowset selectWjFwjbxxb(TxnContext context) throws TxnException {

		return new SqlRowset(thisMethod, context);
	}

	@Select(columns = "wj_fwjbxx_id,aj_ajxxb_id,leixing,zongjians,dijiaodx,leixing,tijiaosj,juexianr,dijiaofs,beizhu,jushouwrxm,jushouwr,jichughh,shijifwr,huizhidjr,huizhidjsj,cuowudjr,cuowudjsj,fawenzt,youxiaobj", description = "单记录查询", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectOneWjFwjbxxb(TxnContext context) throws TxnException {

		return new SqlSelect(thisMethod, context);
	}

	// The insert columns leave out fasongfs, yaoqiufsr, hexiaor, hexiaosj and jushouwrq; in this
	// class only the update methods write them. The table declares wj_fwjbxx_id with valueFrom
	// UUID.
	@Insert(columns = "wj_fwjbxx_id,aj_ajxxb_id,fasongdx,leixing,zongjians,dijiaodx,tijiaosj,juexianr,dijiaofs,beizhu,jushouwrxm,jushouwr,jichughh,shijifwr,huizhidjr,huizhidjsj,cuowudjsj,cuowudjr,fawenzt,shijiwfwh,shoujianrdz,shoujianr,youxiaobj,wenjianlb,wenjianmc,yewulxdm", description = "插入记录")
	public SqlInsert insertOneWjFwjbxxb(TxnContext context) throws TxnException {

		return new SqlInsert(thisMethod, context);
	}

	// The annotated updates from here on all filter on wj_fwjbxx_id alone and differ only in the
	// columns each one declares.
	@Update(columns = "fawenzt,huizhidjr,huizhidjsj,jushouwr,jushouwrxm", description = "修改记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneWjFwjbxxb(TxnContext context)
			throws TxnException {

		return new SqlUpdate(thisMethod, context);
	}

	@Update(columns = "fawenzt", description = "修改记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneWjFwjbxxbYet(TxnContext context)
			throws TxnException {

		return new SqlUpdate(thisMethod, context);
	}

	@Update(columns = "leixing", description = "修改记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneWjFwjbxxbFwlx(TxnContext context)
			throws TxnException {

		return new SqlUpdate(thisMethod, context);
	}

	@Update(columns = "jushouwrq", description = "修改记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneWjFwjbxxbForJushouwenrq(TxnContext context)
			throws TxnException {

		return new SqlUpdate(thisMethod, context);
	}

	@Update(columns = "fawenzt,jichughh,shijifwr", description = "修改记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneWjFwjbxxbFWDJ(TxnContext context)
			throws TxnException {

		return new SqlUpdate(thisMethod, context);
	}

	// Batch form of updateOneWjFwjbxxbFWDJ: writes the same fawenzt, jichughh and shijifwr to
	// every id in a comma-separated list, with no status precondition.
	@SqlMethod(value = "修改记录")
	public SqlUpdate updateOneWjFwjbxxbFWDJ2(TxnContext context) {
		return new SqlUpdate(thisMethod, context) {
			public SqlStatement getStatement(DataBus db, String methodName)
					throws TxnException {
				String fawenzt = escapeSqlValue(db.getValue("fawenzt"));
				String jichughh = escapeSqlValue(db.getValue("jichughh"));
				String shijifwr = escapeSqlValue(db.getValue("shijifwr"));
				// 逗号分隔的多个ID转为IN列表
				String wjFwjbxxIds = escapeSqlValue(db.getValue("wj_fwjbxx_id"));
				// Turns the comma list into the body of an IN list: x1,x2 becomes x1','x2, and the
				// quotes added around it below give in('x1','x2'), while a single id gives
				// in('x1'). The value must not be null, since replaceAll is called on it, and
				// escaping runs before this step, so the quotes inserted here are not doubled.
				wjFwjbxxIds = wjFwjbxxIds.replaceAll(",", "','");
				SqlStatement statement = new SqlStatement();
				StringBuffer updateSql = new StringBuffer();
				// All three columns are written unconditionally, unlike the optional columns in
				// updateOneWjFwjbxxbForHxxx.
				updateSql.append("update wj_fwjbxx set fawenzt ='" + fawenzt
						+ "' , jichughh='" + jichughh + "' , shijifwr='"
						+ shijifwr + "' ");
				updateSql.append("  where wj_fwjbxx_id in('" + wjFwjbxxIds
						+ "') ");
				statement.addSqlStmt(updateSql.toString());
				return statement;
			}
		};
	}

	// Per the table's foreign key declaration, deleting a record cascades to the wj_wjxx rows with
	// the same wj_fwjbxx_id.
	@Delete(description = "删除记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlDelete deleteOneWjFwjbxxb(TxnContext context)
			throws TxnException {

		return new SqlDelete(thisMethod, context);
	}

	// Declares the same three columns as updateOneWjFwjbxxbFWDJ, listed in a different order.
	@Update(columns = "jichughh,shijifwr,fawenzt", description = "修改记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateWjFwjbxxbForFwhx(TxnContext context)
			throws TxnException {

		return new SqlUpdate(thisMethod, context);
	}

	@Update(columns = "fawenzt", description = "修改记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateWjFwjbxxbForFwhxzt(TxnContext context)
			throws TxnException {

		return new SqlUpdate(thisMethod, context);
	}
	
	// Writes jushouwr, jushouwrxm, huizhidjr and huizhidjsj without fawenzt, unlike
	// updateOneWjFwjbxxb, which writes fawenzt along with these columns.
	@Update(funcName = "updateOneWjFwjbxxb for jushoujianr", columns = "jushouwr, jushouwrxm, huizhidjr, huizhidjsj", description = "修改记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneWjFwjbxxbForJushoujianr(TxnContext context)
			throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	
	
	// Rewrites the primary key itself: the row whose wj_fwjbxx_id equals the DataBus item
	// wj_fwjbxx_id takes the value of fwid. Because wj_fwjbxx_id is the primary key, fwid must not
	// match an id already in the table.
	@SqlMethod(value = "修改记录")
	public SqlUpdate updatefawenxxbforxsq(TxnContext context) {
		return new SqlUpdate(thisMethod, context) {
			public SqlStatement getStatement(DataBus db, String methodName)
					throws TxnException {
				String fwid = escapeSqlValue(db.getValue("fwid"));
				String wjFwjbxxId = escapeSqlValue(db.getValue("wj_fwjbxx_id"));
				SqlStatement statement = new SqlStatement();
				StringBuffer updateSql = new StringBuffer();
				updateSql.append("update wj_fwjbxx set wj_fwjbxx_id ='" + fwid+ "' ");
				updateSql.append("  where wj_fwjbxx_id='" + wjFwjbxxId + "' ");
				statement.addSqlStmt(updateSql.toString());
				statement.setCountStmt("select count(*) from (" + updateSql.toString() + ") t");
				return statement;
			}
		};
	}
	@Update(funcName = "updateOneWjFwjbxxb for beizhu", columns = "beizhu", description = "修改记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneWjFwjbxxbForBeizhu(TxnContext context)
			throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	@Update(funcName = "updateOneWjFwjbxxb for zd", columns = "shoujianr,shoujianrdz,fasongfs,yaoqiufsr,fawenzt ", description = "修改记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneWjFwjbxxbForZd(TxnContext context)
			throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	
	// Annotated counterpart of updateOneWjFwjbxxbForHxxx with the same four columns, but without
	// the hand-written rules that skip empty values and fix fawenzt at '03'.
	@Update(funcName = "updateOneWjFwjbxxb for hx", columns = "hexiaor,hexiaosj,fawenzt,jushouwrq", description = "修改记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneWjFwjbxxbForHx(TxnContext context)
			throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	
	// Writes youxiaobj and fawenzt together; youxiaobj is the flag selectSa can filter on and
	// selectWjfwxxWithNbbh requires to be '01'.
	@Update(columns = "youxiaobj,fawenzt", description = "修改记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneWjFwjbxxbYXBJ(TxnContext context)
			throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	
	// Writes yewulxdm together with leixing; selectYewulxdmByid reads yewulxdm back by id.
	@Update(columns = "yewulxdm,leixing", description = "修改记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateywlxWjFwjbxxbYXBJ(TxnContext context)
			throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	
	// zongjians is a VARCHAR column, so this reads the count as text; updateOneWjFwjbxxbZJS writes
	// it back by the same id.
	@Select(columns = "zongjians", description = "单记录查询", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectOneWjFwjbxxbZJS(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}
	
	@Select(columns = "yewulxdm", description = "单记录查询", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectYewulxdmByid(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}
	
	
	@Update(columns = "zongjians", description = "修改记录", filter = @Filter(columnName = "wj_fwjbxx_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneWjFwjbxxbZJS(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	
	// Joins wj_fwjbxx to wj_wjxx in one multi-table UPDATE, so the record is found through the id
	// of one of its wj_wjxx rows rather than its own id. Unlike updateOneWjFwjbxxbForCa there is
	// no fawenzt='01' guard: the record moves to '02' and gets today's date in shijifwr whatever
	// its current status.
	@SqlMethod(value = "修改记录")
	public SqlUpdate updatefawenxxbforemail(TxnContext context) {
		return new SqlUpdate(thisMethod, context) {
			public SqlStatement getStatement(DataBus db, String methodName)throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer updateSql = new StringBuffer();
				String wjWjxxId = escapeSqlValue(db.getValue("wj_wjxx_id"));
				// The date comes from the server clock in the JVM's default time zone and is
				// formatted as eight characters, matching the length-8 shijifwr column.
				DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
				updateSql.append(" UPDATE wj_fwjbxx a,wj_wjxx b SET a.fawenzt = '02',shijifwr='"+dateFormat.format(new Date())+"'"
						+ " WHERE a.wj_fwjbxx_id = b.wj_fwjbxx_id AND b.wj_wjxx_id = '"+ wjWjxxId + "'  ");
				statement.addSqlStmt(updateSql.toString());//真正执行的sql
				statement.setCountStmt("select count(*) from (" + updateSql.toString() + ") t");// 统计总记录的sql
				return statement;
			}
		};
	}
	
	// Lists records with fasongdx '01', fawenzt '02' and youxiaobj '01', optionally narrowed by
	// the case's xsq_nbbh and by a tijiaosj prefix, oldest first.
	@SqlMethod(value = "修改记录")
	public SqlRowset selectWjfwxxWithNbbh(TxnContext context1) {
		return new SqlRowset(thisMethod, context1) {
			public SqlStatement getStatement(DataBus db, String methodName)
					throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer selectBuffer = new StringBuffer();// SELECT语句
				StringBuffer fromBuffer = new StringBuffer();// FROM语句
				StringBuffer whereBuffer = new StringBuffer();// WHERE语句
				String neibubh=escapeSqlValue(db.getValue("neibubh"));
				String tijiaosj=escapeSqlValue(db.getValue("tijiaosj"));
				/** 拼装SELECT语句 **/
				selectBuffer.append(" select fw.* ");
				/** 拼装FROM语句 **/
				fromBuffer.append(" from wj_fwjbxx fw");
				// LEFT JOIN, but when neibubh is given, records without a case row drop out, since
				// aj.xsq_nbbh is null for them.
				fromBuffer.append(" LEFT JOIN aj_ajxxb aj ON fw.aj_ajxxb_id = aj.aj_ajxxb_id");
				/** 拼装WHERE语句 **/
				whereBuffer.append(" where fw.fasongdx='01' and fw.fawenzt='02' and fw.youxiaobj = '01' ");
				if(StringUtils.isNotEmpty(neibubh))
					whereBuffer.append(" and aj.xsq_nbbh ='").append(neibubh).append("'") ;
				// A prefix match rather than equality: the value followed by % matches every
				// stored tijiaosj that begins with it, so passing the first eight characters
				// matches all times within that prefix.
				if(StringUtils.isNotEmpty(tijiaosj))
					whereBuffer.append(" and fw.tijiaosj like '").append(tijiaosj).append("%'");
				// Sorted ascending by tijiaosj; only fw.* is selected, so the joined case columns
				// act as filters and are not returned.
				statement.addSqlStmt(selectBuffer.toString()
						+ fromBuffer.toString() + whereBuffer.toString()
						+ " order by tijiaosj asc ");
				// The count statement reuses the same FROM and WHERE text, so its total matches
				// the rows listed.
				statement.setCountStmt("select count(*) "
						+ fromBuffer.toString() + whereBuffer.toString());
				return statement;
			}
		};
	}
}
