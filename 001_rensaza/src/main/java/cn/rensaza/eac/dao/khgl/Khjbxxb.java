/*
 * Declares the customer basic-information table kh_jbxxb through the @Table column list and
 * exposes reads, inserts, updates and deletes on it. Each operation is a method that returns a
 * SqlRowset, SqlSelect, SqlInsert, SqlUpdate or SqlDelete built from the shared thisMethod field
 * and the caller's TxnContext. Annotated methods declare their columns and filters. The @SqlMethod
 * methods instead override getStatement to build SQL text from DataBus values, passing each value
 * through escapeSql before placing it inside single quotes. Many of those queries also set a count
 * statement that wraps the same text in select count(*). The address statistics join kh_jbxxb with
 * the case table aj_ajxxb, and selectCNCount and selectCNAJCount cover the Chinese customers that
 * selectDataByAddressTj leaves out when its country is CN.
 */
package cn.rensaza.eac.dao.khgl;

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
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;
import cn.rensaza.common.web.tag.frame.formtemplate.util.StringUtils;

/**
 * 功能：客户系统-客户管理-客户基本信息表
 */
@Table(tableName = "kh_jbxxb", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30, description = "客户基本信息表", primaryKey = @PrimaryKey(name = "kh_jbxxb_pk", columns = "kh_jbxxb_id"), columns = {
		@Column(name = "kh_jbxxb_id", description = "客户编号", notNull = true, dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "kehulx", description = "客户类型", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "kehuqczw", description = "客户全称(中)", dataType = Column.DATATYPE.VARCHAR, length = 256),
		@Column(name = "kehuqcww", description = "客户全称(外)", dataType = Column.DATATYPE.VARCHAR, length = 256),
		@Column(name = "dizhiz", description = "地址(中)", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "dizhiw", description = "地址(外)", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "kehujc", description = "客户简称", dataType = Column.DATATYPE.VARCHAR, length = 256),
		@Column(name = "kh_ayrxxb_id", description = "案源人编号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "beizhu", description = "备注", dataType = Column.DATATYPE.VARCHAR, length = 256),
		@Column(name = "guojia", description = "国家", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "shengzhixs", description = "省直辖市", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "shiqx", description = "市区县", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "xian", description = "县", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "yuzhong", description = "语种", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "zhuyewz", description = "主页网址", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "xinyongjb", description = "信用级别", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "kehuxz", description = "客户性质", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "kehuzt", description = "客户状态", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "dengjizt", description = "登记状态", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "dengjir", description = "登记人", dataType = Column.DATATYPE.VARCHAR, length = 16, funcName = "operName"),
		@Column(name = "dengjisj", description = "登记时间", dataType = Column.DATATYPE.VARCHAR, length = 14, funcName = "currentDateTime"),
		@Column(name = "fuher", description = "复核人", dataType = Column.DATATYPE.VARCHAR, length = 16, funcName = "operName"),
		@Column(name = "fuhesj", description = "复核时间", dataType = Column.DATATYPE.VARCHAR, length = 14, funcName = "currentDateTime"),
		@Column(name = "xiugair", description = "修改人", dataType = Column.DATATYPE.VARCHAR, length = 16, funcName = "operName"),
		@Column(name = "xiugaisj", description = "修改时间", dataType = Column.DATATYPE.VARCHAR, length = 14, funcName = "currentDateTime"),
		// 收费信息
		@Column(name = "shoufeifs", description = "收费方式", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "zhekoul", description = "折扣率", defaultValue = "1.0", dataType = Column.DATATYPE.DECIMAL, length = 6, fractionLength = 2),
		@Column(name = "guanfeidj", description = "官费代缴", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "nianfeidj", description = "年费代缴", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "nianfeidlftz", description = "年费代理费调整金额", dataType = Column.DATATYPE.DECIMAL, length = 14),
		@Column(name = "nianfeidlftz2", description = "年费代理费调整金额(新型，外观)", dataType = Column.DATATYPE.DECIMAL, length = 14),
		@Column(name = "jiesuanbz", description = "结算币种", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "guanfeifp", description = "官费发票", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "feiyongbz", description = "费用备注", dataType = Column.DATATYPE.VARCHAR, length = 512),
		// 财务信息
		@Column(name = "shuiwubh", description = "税务编号", dataType = Column.DATATYPE.VARCHAR, length = 128),
		@Column(name = "danweimc", description = "单位名称", dataType = Column.DATATYPE.VARCHAR, length = 256),
		@Column(name = "caiwudianhua", description = "电话", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "caiwudizi", description = "地址", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "kaihuyinhang", description = "开户银行", dataType = Column.DATATYPE.VARCHAR, length = 128),
		@Column(name = "kaihuzhanghao", description = "开户账号", dataType = Column.DATATYPE.VARCHAR, length = 128),
		@Column(name = "youxiaobj", description = "有效标记", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "zhangdanzq", description = "账单周期", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "diyidlr", description = "第一代理人", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "dierdlr", description = "第二代理人", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "jiaofeir", description = "缴费人", dataType = Column.DATATYPE.VARCHAR, length = 128) })
public class Khjbxxb extends BaseTable {

	// Passed as the first constructor argument to every SqlRowset, SqlSelect, SqlInsert, SqlUpdate
	// and SqlDelete this class returns; nothing shown in this class assigns it.
	private DaoFunction thisMethod;

	/**
	 * 构造函数
	 */
	private Khjbxxb() {
	}

	/**
	 * 转义拼接进SQL字符串字面量的值
	 */
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Doubles each backslash and each single quote so they are read as literal characters
		// inside a quoted SQL string; for example O'Neil\x becomes O''Neil\\x. Percent and
		// underscore are left as they are, so inside a LIKE pattern they still act as wildcards.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 功能：获得客户基本信息表数据集
	 * 
	 * @param context
	 *            事务上下文
	 */
	@Rowset(
			columns = "jiaofeir,diyidlr,dierdlr,kh_jbxxb_id,kehulx,dizhiz,dizhiw,kehuqczw,kehuqcww,kehujc,kh_ayrxxb_id,beizhu,guojia,yuzhong,zhuyewz,xinyongjb,kehuxz,youxiaobj,zhangdanzq,kehuzt,dengjizt,shoufeifs,zhekoul,guanfeidj,nianfeidj,nianfeidlftz,nianfeidlftz2,jiesuanbz,dengjir,dengjisj,fuher,fuhesj,xiugair,xiugaisj,guanfeifp,feiyongbz,shuiwubh,danweimc,caiwudianhua,caiwudizi,kaihuyinhang,kaihuzhanghao,shengzhixs,shiqx,xian",
			maxRecord = "10",
			description = "多记录查询",
			sortColumns = "kh_jbxxb_id ",
			filter = { @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.LIKE),
					@Filter(columnName = "kehujc", operator = Filter.OPTYPE.LIKE),
					@Filter(columnName = "kehuqczw", operator = Filter.OPTYPE.LIKE),
					@Filter(columnName = "guojia", operator = Filter.OPTYPE.EQ),
					@Filter(columnName = "kh_ayrxxb_id", operator = Filter.OPTYPE.EQ),
					@Filter(columnName = "dengjizt", operator = Filter.OPTYPE.EQ),
					@Filter(columnName = "youxiaobj", operator = Filter.OPTYPE.EQ),
					@Filter(columnName = "dengjir", operator = Filter.OPTYPE.EQ)
			})
	public SqlRowset selectKhJbxxbList(TxnContext context) throws TxnException {
		// The @Rowset annotation above declares a limit of 10 records sorted by kh_jbxxb_id. It
		// declares LIKE filters on the id, the short name and the Chinese full name, and equality
		// filters on country, referrer id, registration status, valid flag and registrant.
		return new SqlRowset(thisMethod, context);
	}

	/**
	 * 功能：获得客户基本信息表数据集
	 * @param context 事务上下文
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectKhJbxxbList_zxq(TxnContext context){
		
		// An anonymous subclass overrides getStatement, so the SQL is assembled at run time from
		// whatever the DataBus holds rather than from an annotation.
		return new SqlRowset(thisMethod, context){
			@Override
			public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
				
				// Any of these may be null or empty; each such value skips its condition through
				// the isNotEmpty checks below, so an empty bus lists every customer.
				String khJbxxbId = bus.getValue("kh_jbxxb_id");
				String kehujc = bus.getValue("kehujc");
				String kehuqczw = bus.getValue("kehuqczw");
				String guojia = bus.getValue("guojia");
				String khAyrxxbId = bus.getValue("kh_ayrxxb_id");
				String dengjizt = bus.getValue("dengjizt");
				String youxiaobj =  bus.getValue("youxiaobj");
				String dengjir = bus.getValue("dengjir");
				String dizhiz =  bus.getValue("dizhiz");
				String dizhiw =  bus.getValue("dizhiw");
				String shengzhixs =  bus.getValue("shengzhixs");
				String shiqx =  bus.getValue("shiqx");
				String xian =  bus.getValue("xian");
				SqlStatement statement = new SqlStatement();
				StringBuffer sqlBuf = new StringBuffer();
				StringBuffer whereBuf = new StringBuffer();
				
				// The correlated scalar subquery adds column kh_anrxm, the xingming of the
				// kh_ayrxxb row whose kh_ayrxxb_id matches the customer's; it is null when no row
				// matches.
				sqlBuf.append("select *,(select xingming as kh_anrxm from kh_ayrxxb ayr where kh.kh_ayrxxb_id=ayr.kh_ayrxxb_id)kh_anrxm from kh_jbxxb kh ");
				// The always-true 1=1 lets every optional condition below begin with " and "
				// whatever subset of filters is present.
				whereBuf.append(" where 1=1 ");
				if (StringUtils.isNotEmpty(khJbxxbId)) {
					// Percent signs on both sides make this a substring match; for example
					// khJbxxbId 12 becomes kh_jbxxb_id like '%12%' and matches K0120.
					whereBuf.append(" and kh_jbxxb_id like '%"+escapeSql(khJbxxbId)+"%'");
				}
				if (StringUtils.isNotEmpty(kehujc)) {
					whereBuf.append(" and kehujc  like '%"+escapeSql(kehujc)+"%'");
				}
				if (StringUtils.isNotEmpty(kehuqczw)) {
					whereBuf.append(" and kehuqczw like '%"+escapeSql(kehuqczw)+"%'");
				}
				if (StringUtils.isNotEmpty(guojia)) {
					// Country, province, city, county, registrant, valid flag, referrer id and
					// registration status use exact equality, while the id, names and addresses
					// use substring LIKE.
					whereBuf.append(" and guojia='"+escapeSql(guojia)+"'");
				}
				if (StringUtils.isNotEmpty(shengzhixs)) {
					whereBuf.append(" and shengzhixs='"+escapeSql(shengzhixs)+"'");
				}
				if (StringUtils.isNotEmpty(shiqx)) {
					whereBuf.append(" and shiqx='"+escapeSql(shiqx)+"'");
				}
				if (StringUtils.isNotEmpty(xian)) {
					whereBuf.append(" and xian='"+escapeSql(xian)+"'");
				}
				if (StringUtils.isNotEmpty(dengjir)) {
					whereBuf.append(" and dengjir='"+escapeSql(dengjir)+"'");
				}
				if (StringUtils.isNotEmpty(youxiaobj)) {
					whereBuf.append(" and youxiaobj='"+escapeSql(youxiaobj)+"'");
				}
				if (StringUtils.isNotEmpty(khAyrxxbId)) {
					whereBuf.append(" and kh_ayrxxb_id='"+escapeSql(khAyrxxbId)+"'");
				}
				if (StringUtils.isNotEmpty(dengjizt)) {
					whereBuf.append(" and dengjizt='"+escapeSql(dengjizt)+"'");
				}
				if (StringUtils.isNotEmpty(dizhiz)) {
					whereBuf.append(" and dizhiz like '%"+escapeSql(dizhiz)+"%'");
				}
				if (StringUtils.isNotEmpty(dizhiw)) {
					whereBuf.append(" and dizhiw like '%"+escapeSql(dizhiw)+"%'");
				}
				whereBuf.append(" order by dengjisj,regtime desc ");
				
				statement.addSqlStmt(sqlBuf.toString() + whereBuf.toString());
				// The count wraps the full query text as derived table a, so the total always uses
				// the same conditions as the rows returned.
				statement.setCountStmt("select count(*) from (" + sqlBuf.toString() + whereBuf.toString() + ") a");
				
				return statement;
			}
		};
	}
	
	/**
	 * 功能：获得客户已审核基本信息表数据集
	 * @param context 事务上下文
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectKhJbxxbListForYiSh(TxnContext context) {
		
		// Same pattern as selectKhJbxxbList_zxq, but restricted to registration status 03 and with
		// fewer filters and no referrer-name column.
		return new SqlRowset(thisMethod, context){
			@Override
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String khJbxxbId = bus.getValue("kh_jbxxb_id");
				String kehujc = bus.getValue("kehujc");
				String kehuqczw = bus.getValue("kehuqczw");
				String guojia = bus.getValue("guojia");
				String khAyrxxbId = bus.getValue("kh_ayrxxb_id");
				String youxiaobj =  bus.getValue("youxiaobj");
				String dengjir = bus.getValue("dengjir");
				SqlStatement statement = new SqlStatement();
				StringBuffer sqlBuf = new StringBuffer();
				StringBuffer whereBuf = new StringBuffer();
				sqlBuf.append(" select * from kh_jbxxb  ");
				// Starting the clause with the fixed status condition plays the role of 1=1, so
				// each optional condition below can still begin with " and ".
				whereBuf.append(" where dengjizt='03' ");
				if (StringUtils.isNotEmpty(khJbxxbId)) {
					whereBuf.append(" and kh_jbxxb_id like '%"+escapeSql(khJbxxbId)+"%'");
				}
				if (StringUtils.isNotEmpty(kehujc)) {
					whereBuf.append(" and kehujc  like '%"+escapeSql(kehujc)+"%'");
				}
				if (StringUtils.isNotEmpty(kehuqczw)) {
					whereBuf.append(" and kehuqczw like '%"+escapeSql(kehuqczw)+"%'");
				}
				if (StringUtils.isNotEmpty(guojia)) {
					whereBuf.append(" and guojia='"+escapeSql(guojia)+"'");
				}
				if (StringUtils.isNotEmpty(dengjir)) {
					whereBuf.append(" and dengjir='"+escapeSql(dengjir)+"'");
				}
				if (StringUtils.isNotEmpty(youxiaobj)) {
					whereBuf.append(" and youxiaobj='"+escapeSql(youxiaobj)+"'");
				}
				if (StringUtils.isNotEmpty(khAyrxxbId)) {
					whereBuf.append(" and kh_ayrxxb_id='"+escapeSql(khAyrxxbId)+"'");
				}
				// Newest registration time first; the ordering also sits inside the count subquery
				// built two lines below.
				whereBuf.append(" order by dengjisj desc ");
				statement.addSqlStmt(sqlBuf.toString() + whereBuf.toString());
				statement.setCountStmt("select count(*) from (" + sqlBuf.toString() + whereBuf.toString() + ") a");
				return statement;
			}
		};
	}
	
	/**
	 * 功能：新增一条客户基本信息表记录
	 * 
	 * @param context
	 *            事务上下文
	 */
	@Insert(columns = "kh_jbxxb_id,kehulx,jiaofeir,diyidlr,dierdlr,dizhiz,dizhiw,kehuqczw,kehuqcww,kehujc,kh_ayrxxb_id,beizhu,guojia,yuzhong,zhuyewz,xinyongjb,kehuxz,youxiaobj,zhangdanzq,kehuzt,dengjizt,shoufeifs,zhekoul,guanfeidj,nianfeidj,nianfeidlftz,nianfeidlftz2,jiesuanbz,dengjir,dengjisj,guanfeifp,feiyongbz,shuiwubh,danweimc,caiwudianhua,caiwudizi,kaihuyinhang,kaihuzhanghao,shengzhixs,shiqx,xian", description = "插入记录")
	public SqlInsert insertOneKhjbxxb(TxnContext context) throws TxnException {
		// The insert column list leaves out fuher, fuhesj, xiugair and xiugaisj. The @Table
		// declares funcName operName and currentDateTime on dengjir and dengjisj, which are in
		// this list.
		return new SqlInsert(thisMethod, context);
	}

	/**
	 * 功能：获得客户基本信息表一条数据集
	 * 
	 * @param context
	 *            事务上下文
	 */
	@Select(
			columns = "jiaofeir,kh_jbxxb_id,diyidlr,dierdlr,dizhiz,dizhiw,kehulx,kehuqczw,kehuqcww,kehujc,kh_ayrxxb_id,beizhu," +
					"guojia,yuzhong,zhuyewz,xinyongjb,kehuxz,youxiaobj,zhangdanzq,kehuzt,dengjizt,shoufeifs,zhekoul," +
					"guanfeidj,nianfeidj,nianfeidlftz,nianfeidlftz2,jiesuanbz,dengjir,dengjisj,fuher,fuhesj,xiugair," +
					"xiugaisj,guanfeifp,feiyongbz,shuiwubh,danweimc,caiwudianhua,caiwudizi,kaihuyinhang,kaihuzhanghao,shengzhixs,shiqx,xian", 
					description = "单记录查询", 
					filter = @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectOneKhjbxxb(TxnContext context) throws TxnException {
		// Reads one customer by exact kh_jbxxb_id with every column except the contact columns not
		// listed, such as kehujc being included but none of the review fields missing.
		return new SqlSelect(thisMethod, context);
	}
	
		/**
		 * 功能：获得申请人客户基本信息表一条数据集
		 * 
		 * @param context
		 *            事务上下文
		 */
		@Select(
				columns = "kh_jbxxb_id,xian,dizhiz,dizhiw,kehulx,kehuqczw as xingming,kehuqcww as xingmingw,kehujc as xingmingjc,guojia,yuzhong,zhuyewz,xinyongjb,kehuxz,youxiaobj,zhangdanzq,kehuzt,dengjizt,shoufeifs,zhekoul," +
						"guanfeidj,nianfeidj,nianfeidlftz,nianfeidlftz2,jiesuanbz,dengjir,dengjisj,fuher,fuhesj,xiugair," +
						"xiugaisj,guanfeifp,feiyongbz,shuiwubh,danweimc,caiwudianhua,caiwudizi,kaihuyinhang,kaihuzhanghao,shengzhixs,shiqx", 
						description = "单记录查询", 
						filter = @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ))
		public SqlSelect selectOneKhSqrjbxxb(TxnContext context) throws TxnException {
			// Renames kehuqczw, kehuqcww and kehujc to xingming, xingmingw and xingmingjc, so
			// callers read customer names under applicant-style keys. It omits jiaofeir, diyidlr,
			// dierdlr, kh_ayrxxb_id and beizhu.
			return new SqlSelect(thisMethod, context);
		}

	/**
	 * 功能：获得客户基本信息表代码集
	 * 
	 * @param context
	 *            事务上下文
	 */
	@Rowset(
			columns = "kh_jbxxb_id as codevalue, CONCAT(kehujc, ' (', kh_jbxxb_id, ')') as codename", 
			description = "多记录查询", 
			filter = @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlRowset selectkehjcList(TxnContext context) throws TxnException {
		// Produces code/name pairs filtered by exact id. For short name ABC and id K001 the
		// codename is ABC (K001), and because CONCAT returns null when any argument is null, a
		// null kehujc gives a null codename.
		return new SqlRowset(thisMethod, context);
	}

	/**
	 * 功能：删除客户基本信息表一条记录
	 * 
	 * @param context
	 *            事务上下文
	 */
	@Delete(description = "删除记录", filter = @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlDelete deleteOneKhjbxxb(TxnContext context) throws TxnException {
		// Deletes by exact kh_jbxxb_id only.
		return new SqlDelete(thisMethod, context);
	}

	/**
	 * 功能：修改客户基本信息表
	 * 
	 * @param context
	 *            事务上下文
	 */
	@Update(
			columns = "diyidlr,dierdlr,jiaofeir,kehulx,dizhiz,dizhiw,kehuqczw,kehuqcww,kehujc,kh_ayrxxb_id,beizhu," +
					"guojia,yuzhong,zhuyewz,xinyongjb,kehuxz,youxiaobj,zhangdanzq,kehuzt,dengjizt,shoufeifs,zhekoul," +
					"guanfeidj,nianfeidj,nianfeidlftz,nianfeidlftz2,jiesuanbz,xiugair," +
					"xiugaisj,guanfeifp,feiyongbz,shuiwubh,danweimc,caiwudianhua,caiwudizi,kaihuyinhang,kaihuzhanghao", 
					description = "修改记录", 
					filter = @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneKhjbxxb(TxnContext context) throws TxnException {
		// The update list covers most columns but leaves out dengjir, dengjisj, fuher, fuhesj and
		// the region columns shengzhixs, shiqx and xian, so this method never changes them.
		return new SqlUpdate(thisMethod, context);
	}

	/**
	 * 功能：修改缴费人
	 * 
	 * @param context
	 *            事务上下文
	 */
	@Update(columns = "jiaofeir", description = "修改记录", filter = @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneKhjbxxbForjfr(TxnContext context) throws TxnException {
		// Changes only jiaofeir of the row with the given id and leaves every other column as
		// stored.
		return new SqlUpdate(thisMethod, context);
	}
	
	/**
	*代码集（根据客户ID获取客户名称）
	* @param context 事务上下文
	*/
	@Rowset(columns="kh_jbxxb_id as codevalue, CONCAT(kehujc,' [',kh_jbxxb_id,']') as codename", maxRecord = "10",description="代码集（根据客户ID获取客户名称）")
	public SqlRowset loadKhmcById(TxnContext context) throws TxnException {
		// No filter is declared, so up to 10 code/name pairs are returned in the form ABC [K001].
		return new SqlRowset(thisMethod, context);
	}
	
	/**
	*代码集（根据客户ID获取有效客户名称）
	* @param context 事务上下文
	*/
	@Rowset(columns="kh_jbxxb_id as codevalue, concat(kehujc,'[',kh_jbxxb_id,']') as codename", maxRecord = "10",description="代码集（根据客户ID获取有效客户名称）",
			filter={@Filter(columnName="youxiaobj",operator=Filter.OPTYPE.EQ,valueFrom=Filter.VALUEFROM.DEFAULT,defaultValue="01"),
					@Filter(columnName="dengjizt",operator=Filter.OPTYPE.EQ,valueFrom=Filter.VALUEFROM.DEFAULT,defaultValue="03")})
	public SqlRowset loadYXKhmcById(TxnContext context) throws TxnException {
		// Both filters take fixed default values, valid flag 01 and registration status 03, so
		// only valid, registered customers appear; codename has no space, as in ABC[K001].
		return new SqlRowset(thisMethod, context);
	}
	/**
	*代码集（根据客户ID获取有效客户名称）
	* @param context 事务上下文
	*/
	@Rowset(columns="kh_jbxxb_id as codevalue, concat(kehujc,'  [',kh_jbxxb_id,']') as codename", maxRecord = "10",description="代码集（根据客户ID获取有效客户名称）",
			filter={@Filter(columnName="youxiaobj",operator=Filter.OPTYPE.EQ,valueFrom=Filter.VALUEFROM.DEFAULT,defaultValue="01"),
					@Filter(columnName="dengjizt",operator=Filter.OPTYPE.EQ,valueFrom=Filter.VALUEFROM.DEFAULT,defaultValue="03")})
	public SqlRowset loadYXKhmcByIdWithoutId(TxnContext context) throws TxnException {
		// Same query and fixed filters as loadYXKhmcById; only the codename separator differs, two
		// spaces before the bracket as in ABC  [K001], so the id is still part of the name.
		return new SqlRowset(thisMethod, context);
	}
	
	/**
	 * 功能：修改客户基本信息表登记状态及复核人、复核时间
	 * 
	 * @param context
	 *            事务上下文
	 */
	@Update(columns = "dengjizt,fuher,fuhesj", description = "修改记录", filter = @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneKhjbxxbFortjfh(TxnContext context) throws TxnException {
		// Writes only registration status, reviewer and review time for the given id.
		return new SqlUpdate(thisMethod, context);
	}
	
	/**
	 * 功能：按客户全称(中)查询客户基本信息表
	 * 
	 * @param context
	 *            事务上下文
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectKhjbxxbListForCheck(TxnContext context) {

		// Looks up rows whose Chinese full name equals the bus value exactly, with no wildcards,
		// so the count shows how many customers already carry that exact name.
		return new SqlRowset(thisMethod, context){
			@Override
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String kehuqczw =bus.getValue("kehuqczw");
				SqlStatement statement = new SqlStatement();
				
				StringBuffer sqlBuf = new StringBuffer();
				StringBuffer whereBuf = new StringBuffer();
				StringBuffer countBuf = new StringBuffer();
				
				// The value is placed in the WHERE clause directly, so an empty string matches
				// rows whose kehuqczw is the empty string, not rows where it is null.
				sqlBuf.append(" select * from kh_jbxxb where kehuqczw = '" +escapeSql(kehuqczw) + "' ");
				statement.addSqlStmt(sqlBuf.toString() + whereBuf.toString());
				countBuf.append(" select kh_jbxxb_id from kh_jbxxb where kehuqczw = '" +escapeSql(kehuqczw) + "' ");
				// The count runs over a separate id-only query with the same condition, so it
				// gives the same total as the full select.
				statement.setCountStmt("select count(*) from (" + countBuf.toString() + ") a");

				return statement;
			}
		};
	}
	
	/**
	 * 功能：按客户全称(外)查询客户基本信息表
	 * 
	 * @param context
	 *            事务上下文
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectKhjbxxbListForCheckW(TxnContext context) {

		// Same exact-match lookup as selectKhjbxxbListForCheck, applied to the foreign full name
		// kehuqcww.
		return new SqlRowset(thisMethod, context){
			@Override
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String kehuqcww =bus.getValue("kehuqcww");
				SqlStatement statement = new SqlStatement();
				
				StringBuffer sqlBuf = new StringBuffer();
				StringBuffer whereBuf = new StringBuffer();
				StringBuffer countBuf = new StringBuffer();
				
				sqlBuf.append("select * from kh_jbxxb where kehuqcww = '" +escapeSql(kehuqcww) + "'");
				statement.addSqlStmt(sqlBuf.toString() + whereBuf.toString());
				countBuf.append(" select kh_jbxxb_id from kh_jbxxb where kehuqcww = '" +escapeSql(kehuqcww) + "' ");
				statement.setCountStmt("select count(*) from (" + countBuf.toString() + ") b");

				return statement;
			}
		};
	}
	
	/**
	 * 功能：按客户简称查询客户基本信息表
	 * 
	 * @param context
	 *            事务上下文
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectKhjbxxbListForCheckJ(TxnContext context) {

		// Same exact-match lookup, applied to the short name kehujc.
		return new SqlRowset(thisMethod, context){
			@Override
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String kehujc = bus.getValue("kehujc");
				SqlStatement statement = new SqlStatement();
				
				StringBuffer sqlBuf = new StringBuffer();
				StringBuffer whereBuf = new StringBuffer();
				StringBuffer countBuf = new StringBuffer();
				sqlBuf.append("select * from kh_jbxxb where kehujc = '"+escapeSql(kehujc)+"'");

				statement.addSqlStmt(sqlBuf.toString() + whereBuf.toString());
				countBuf.append("select kh_jbxxb_id from kh_jbxxb where kehujc = '"+escapeSql(kehujc)+"'");
				statement.setCountStmt("select count(*) from (" + countBuf.toString() + ") c");

				return statement;
			}
		};
	}
	
	/**
	*根据案件信息表查询出案件对应的客户名称
	* @param context事务上下文
	*/
	@SqlMethod("查询记录")
	public SqlRowset loadKhmcByAjxxbKhId(TxnContext context) {

		// Reads nothing from the bus. It lists each customer that has at least one row in
		// aj_ajxxb, since the inner join drops customers without cases and distinct keeps one
		// code/name pair per customer.
		return new SqlRowset(thisMethod, context){
			@Override
			public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
				
				SqlStatement statement = new SqlStatement();
				StringBuffer sqlBuf = new StringBuffer();
				
				sqlBuf.append(" select distinct a.kh_jbxxb_id as codevalue,b.kehujc as codename from aj_ajxxb a, kh_jbxxb b where a.kh_jbxxb_id=b.kh_jbxxb_id ");
				statement.addSqlStmt(sqlBuf.toString());
				statement.setCountStmt("select count(*) from (" + sqlBuf.toString() + ") t");
				return statement;
			}
		};
	}
	
	/**
	 * 功能：根据客户编号查询客户名称
	 * 
	 * @param context
	 *            事务上下文
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectKhjbxxbForMCBykhbh(TxnContext context) {

		// Returns only the Chinese full name for an exact id; no count statement is set here,
		// unlike most of the hand-built rowsets.
		return new SqlRowset(thisMethod, context){
			@Override
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String khJbxxbId = bus.getValue("kh_jbxxb_id");
				SqlStatement statement = new SqlStatement();
				
				StringBuffer sqlBuf = new StringBuffer();
				StringBuffer whereBuf = new StringBuffer();
				sqlBuf.append(" select kehuqczw from kh_jbxxb ");
				whereBuf.append("where kh_jbxxb_id ='" +escapeSql(khJbxxbId) +"'");

				statement.addSqlStmt(sqlBuf.toString() + whereBuf.toString());

				return statement;
			}
		};
	}
	
	/**独立修改有效标记的方法**/
	@Update(columns = "youxiaobj", description = "修改记录", 
	filter = @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneKhjbxxbForYXBJ(TxnContext context) throws TxnException {
		// Changes only the valid flag youxiaobj of the row with the given id.
		return new SqlUpdate(thisMethod, context);
	}
	
	 /**独立修改费用信息的方法*/
	@Update(columns = "shoufeifs,zhekoul,zhangdanzq,guanfeidj,nianfeidj,nianfeidlftz," +
			"nianfeidlftz2,jiesuanbz,guanfeifp,feiyongbz", description = "修改记录", 
	filter = @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneKhjbxxbFYXX(TxnContext context) throws TxnException {
		// Updates just the fee columns, leaving identity, address and financial columns untouched.
		return new SqlUpdate(thisMethod, context);
	}
	
	// Updates just the financial columns for the given id: tax number, unit name, phone, address,
	// bank and account number.
	@Update(columns = "shuiwubh,danweimc,caiwudianhua,caiwudizi,kaihuyinhang,kaihuzhanghao", description = "修改记录", 
	filter = @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneKhjbxxbCWXX(TxnContext context)throws TxnException
	{
		return new SqlUpdate(thisMethod, context);
	}
	
	// Reads the same fee column set that updateOneKhjbxxbFYXX writes, by exact id.
	@Select(columns = "shoufeifs,zhekoul,zhangdanzq,guanfeidj,nianfeidj,nianfeidlftz," +
			"nianfeidlftz2,jiesuanbz,guanfeifp,feiyongbz", description = "修改记录", 
	filter = @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectOneKhjbxxbFYXX(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}
	
	// Reads the same financial column set that updateOneKhjbxxbCWXX writes, by exact id.
	@Select(columns = "shuiwubh,danweimc,caiwudianhua,caiwudizi,kaihuyinhang,kaihuzhanghao", description = "查询记录", 
	filter = @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectOneKhjbxxbCWXX(TxnContext context)throws TxnException {
		return new SqlSelect(thisMethod, context);
	}
	/**独立修改基本信息的方法*/
	@Update(columns = "diyidlr,dierdlr,kehulx,dizhiz,dizhiw,kehuqczw,kehuqcww,kehujc,kh_ayrxxb_id,beizhu," +
			"guojia,yuzhong,zhuyewz,xinyongjb,kehuxz,kehuzt,dengjizt,xiugair," +
			"xiugaisj,shengzhixs,shiqx,xian", description = "修改记录", 
	filter = @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneKhjbxxbJBXX(TxnContext context)throws TxnException
	{
		// Unlike updateOneKhjbxxb, this list includes shengzhixs, shiqx and xian and excludes
		// jiaofeir, youxiaobj and all fee and financial columns.
		return new SqlUpdate(thisMethod, context);
	}
	
	/**
	 * 功能：按国家、省市等条件查询客户
	 * 
	 * @param context
	 *            事务上下文
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectDataByAddress(TxnContext context) {
		
		// Filters customers by country, province, city, registrant and valid flag; each filter is
		// skipped when its bus value is null or empty.
		return new SqlRowset(thisMethod, context){
			@Override
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				
				String guojia= bus.getValue("guojia");
				String shengzhixs= bus.getValue("shengzhixs");
				String shiqx= bus.getValue("shiqx");
				String dengjir = bus.getValue("dengjir");
				String youxiaobj =  bus.getValue("youxiaobj");
				SqlStatement statement = new SqlStatement();
				
				StringBuffer sqlBuf = new StringBuffer();
				StringBuffer whereBuf = new StringBuffer();
				// The column list is explicit and stops at shiqx, so xian is not returned, and the
				// 1=1 sits in sqlBuf so every appended condition can begin with " and ".
				sqlBuf.append("select jiaofeir,diyidlr,dierdlr,kh_jbxxb_id,kehulx,dizhiz,dizhiw,kehuqczw,kehuqcww,kehujc,kh_ayrxxb_id,beizhu,guojia,yuzhong,zhuyewz,xinyongjb,kehuxz,youxiaobj,zhangdanzq,kehuzt,dengjizt,shoufeifs,zhekoul,guanfeidj,nianfeidj,nianfeidlftz,nianfeidlftz2,jiesuanbz,dengjir,dengjisj,fuher,fuhesj,xiugair,xiugaisj,guanfeifp,feiyongbz,shuiwubh,danweimc,caiwudianhua,caiwudizi,kaihuyinhang,kaihuzhanghao,shengzhixs,shiqx from kh_jbxxb where 1=1");
				if (StringUtils.isNotEmpty(guojia)) {
					whereBuf.append(" and guojia='"+escapeSql(guojia)+"'");
				}
				if (StringUtils.isNotEmpty(shengzhixs)) {
					whereBuf.append(" and shengzhixs='"+escapeSql(shengzhixs)+"'");
				}
				if (StringUtils.isNotEmpty(shiqx)) {
					whereBuf.append(" and shiqx='"+escapeSql(shiqx)+"'");
				}
				if (StringUtils.isNotEmpty(dengjir)) {
					whereBuf.append(" and dengjir='"+escapeSql(dengjir)+"'");
				}
				if (StringUtils.isNotEmpty(youxiaobj)) {
					whereBuf.append(" and youxiaobj='"+escapeSql(youxiaobj)+"'");
				}
				statement.addSqlStmt(sqlBuf.toString() + whereBuf.toString());
				// The count wraps the same text as derived table t; there is no ordering here.
				statement.setCountStmt("select count(*) from (" + sqlBuf.toString() + whereBuf.toString() + ") t");
				return statement;
			}
		};
	}
	
	/**
	 * 功能：按地址统计客户数及案件数
	 * 
	 * @param context
	 *            事务上下文
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectDataByAddressTj(TxnContext context) {
		
		// Builds an aggregate report of customer and case counts grouped either by country or, for
		// CN, by province and city.
		return new SqlRowset(thisMethod, context){
			@Override
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				
				String guojia= bus.getValue("guojia");
				String shengzhixs= bus.getValue("shengzhixs");
				String shiqx= bus.getValue("shiqx");
				String xian= bus.getValue("xian");
				SqlStatement statement = new SqlStatement();
				
				StringBuffer sqlBuf = new StringBuffer();
				StringBuffer whereBuf = new StringBuffer();
				
				// Inner subquery ajkh counts case rows per customer among cases with youxiaobj 01,
				// and the inner join keeps only customers having such cases. The left joins add
				// country and region names, with IFNULL showing 未填写 when no region row matches.
				// COUNT(a.shiqx) skips rows with a null city, and sum(a.aj) adds up the
				// per-customer case counts.
				sqlBuf.append("select gj.guojiadqmc,IFNULL(xzqh.GJXZQHMC,'未填写') GJXZQHMC,IFNULL(xzqhf.GJXZQHMCF,'未填写') GJXZQHMCF,a.shengzhixs,a.shiqx,COUNT(a.shiqx)totalnum, sum(a.aj) ajnum from"
						+"(SELECT  ajkh.kh_jbxxb_id, kh.guojia, kh.shengzhixs, kh.shiqx, kh.xian, kh.youxiaobj, ajkh.aj FROM kh_jbxxb kh,"
						+"(SELECT kh_jbxxb_id , COUNT(kh_jbxxb_id) aj FROM aj_ajxxb WHERE youxiaobj = '01' GROUP BY kh_jbxxb_id) ajkh"
						+" WHERE kh.kh_jbxxb_id=ajkh.kh_jbxxb_id) a"
                            +" LEFT JOIN(select GUOJIADQDM,GUOJIADQMC from zpt_sjwh_gjdqpzb)gj on a.guojia = gj.GUOJIADQDM"
						+" LEFT JOIN(SELECT GJXZQHDM,GJXZQHMC from zpt_sjwh_gjxzqh)xzqh on a.shengzhixs = xzqh.GJXZQHDM"
                            +" LEFT JOIN(SELECT GJXZQHDM,GJXZQHMC GJXZQHMCF from zpt_sjwh_gjxzqh)xzqhf on a.shiqx = xzqhf.GJXZQHDM"
                            +" where a.guojia <> '' and a.youxiaobj='01'");

				// Only the exact uppercase string CN takes this branch; a null guojia compares
				// false and leaves the query unchanged.
				if("CN".equals(guojia))//当查询中国省市时
				{
					// This goes into sqlBuf before whereBuf is joined on, so it follows the fixed
					// conditions; these are the rows that selectCNCount and selectCNAJCount count
					// separately.
					sqlBuf.append("and a.shengzhixs <> '' and a.shiqx <> '' ");
					
				}
				
				
				// The unqualified column names refer to derived table a, the only joined source
				// with columns called guojia, shengzhixs, shiqx and xian.
				if (StringUtils.isNotEmpty(guojia)) {
					whereBuf.append(" and guojia='"+escapeSql(guojia)+"'");
				}
				if (StringUtils.isNotEmpty(shengzhixs)) {
					whereBuf.append(" and shengzhixs='"+escapeSql(shengzhixs)+"'");
				}
				if (StringUtils.isNotEmpty(shiqx)) {
					whereBuf.append(" and shiqx='"+escapeSql(shiqx)+"'");
				}
				if (StringUtils.isNotEmpty(xian)) {
					whereBuf.append(" and xian='"+escapeSql(xian)+"'");
				}
				// For guojia CN each result row is one province and city pair. For any other
				// country, or no country, rows are grouped per country, so with guojia US there is
				// one row whose totalnum is that country's customer count.
				if("CN".equals(guojia))
				{
					whereBuf.append(" GROUP BY a.shengzhixs,a.shiqx");//当查询中国省市的时候
				}
				else{
					whereBuf.append(" GROUP BY a.guojia");//当查询国家的时候
				}
				
				
				// No count statement is set, so this rowset carries only the grouped rows.
				statement.addSqlStmt(sqlBuf.toString() + whereBuf.toString());
				return statement;
			}
		};
	}
	
	/**
	 * 功能：查询未维护省市区县的中国有效客户数
	 * 
	 * @param context
	 *            事务上下文
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectCNCount(TxnContext context) {
		
		return new SqlRowset(thisMethod, context){
			@Override
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				
				SqlStatement statement = new SqlStatement();
				StringBuffer sqlBuf = new StringBuffer();
				
				// This counts valid customers in CN whose province is null or empty, or whose city
				// is null or empty. It is the remainder left out when selectDataByAddressTj adds its
				// CN-only non-empty conditions.
				sqlBuf.append("select COUNT(a.kh_jbxxb_id)kh_count from kh_jbxxb a where a.guojia = 'CN' and (a.shengzhixs='' or a.shengzhixs is NULL or a.shiqx is NULL or a.shiqx='') and a.youxiaobj = '01'");

				// The aggregate has no GROUP BY, so the result is always one row, with kh_count 0
				// when nothing matches.
				statement.addSqlStmt(sqlBuf.toString());

				return statement;
			}
		};
	}
	
	/**
	 * 功能：查询未维护省市区县的中国有效客户所对应的案件数
	 * 
	 * @param context
	 *            事务上下文
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectCNAJCount(TxnContext context) {
		
		return new SqlRowset(thisMethod, context){
			@Override
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				
				SqlStatement statement = new SqlStatement();
				StringBuffer sqlBuf = new StringBuffer();
				
				// The case subquery counts every aj_ajxxb row per customer without the youxiaobj
				// 01 condition that selectDataByAddressTj uses. Only customers with at least one
				// case join in, and sum returns null rather than 0 when no customer matches.
				sqlBuf.append("SELECT sum(a.aj) leastaj FROM"
						+" (SELECT khaj.kh_jbxxb_id, kh.guojia, kh.shengzhixs, kh.shiqx, kh.youxiaobj, khaj.aj FROM kh_jbxxb kh,"
						+"(SELECT kh_jbxxb_id , COUNT(kh_jbxxb_id) aj FROM aj_ajxxb GROUP BY kh_jbxxb_id) khaj "
						+" WHERE kh.kh_jbxxb_id=khaj.kh_jbxxb_id )a"
						+" WHERE a.guojia='CN' AND (a.shengzhixs='' or a.shengzhixs is NULL or a.shiqx is NULL or a.shiqx='') AND a.youxiaobj='01'");

				statement.addSqlStmt(sqlBuf.toString());

				return statement;
			}
		};
	}
}
