/*
 * Defines the data-access statements for the aj_ajxxb case table, and for reports that join it
 * with priority, party, PCT, customer, task, user and fee tables. Each public method takes a
 * TxnContext and returns a framework statement object (SqlSelect, SqlRowset, SqlInsert, SqlDelete
 * or SqlUpdate) built from the shared thisMethod field. Methods marked @Select, @Rowset, @Insert,
 * @Update or @Delete describe their statement only through the annotation's columns and filters.
 * @SqlMethod methods instead return an anonymous subclass whose getStatement reads named values
 * from the DataBus and concatenates the SQL text, often with a count statement that wraps the same
 * query so the total agrees with the listing. Apart from thisMethod, the only shared member is the
 * private helper shujuCL, which two bill queries use to build their leading column list.
 */
package cn.rensaza.eac.dao.ajgl;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.StringUtil;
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

import org.apache.commons.lang.StringUtils;

/**
 * Maps the class to table aj_ajxxb: every column with its type and length, the single-column
 * primary key aj_ajxxb_id, and the class named in cacheClass. Only aj_ajxxb_id is notNull, and
 * zhekoul is the only DECIMAL column, with two fraction digits. xiugair and xiugaisj are marked
 * GENERATE with the functions operName and currentDateTime.
 */
@Table(tableName = "aj_ajxxb", description = "案件信息表", check = false, backup = false, checkTime = 30L, sortName = "EAC", database = "rensaza", cacheClass = "cn.rensaza.eac.dao.ajgl.AjAjxxbListener", columns = { 
		@Column(name = "aj_ajxxb_id", description = "案卷编号", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true),
		@Column(name = "anjuanlx", description = "案卷类型", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "yuanshimawh", description = "原始母案卷号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "zhenduidfawh", description = "针对的分案卷号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "wj_swjbxx_id", description = "收文编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "kaishijd", description = "开始阶段", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "shenqinghfx", description = "申请方向", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "wofangwh", description = "我方卷号", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "kehuwh", description = "客户卷号", dataType = Column.DATATYPE.VARCHAR, length = 128),
		@Column(name = "shenqingrwh", description = "申请人卷号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "waifangwh", description = "外方卷号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "kh_ayrxxb_id", description = "案源人编号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "kh_jbxxb_id", description = "客户编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "wenjianlxr", description = "文件联系人", dataType = Column.DATATYPE.VARCHAR, length = 1024),
		@Column(name = "zhangdanlxr", description = "帐单联系人", dataType = Column.DATATYPE.VARCHAR, length = 1024),
		@Column(name = "jishulxr", description = "技术联系人", dataType = Column.DATATYPE.VARCHAR, length = 1024),
		@Column(name = "qingqiujrgj", description = "请求进入国家", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "yudingtjr", description = "预定提交日", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "youxiaobj", description = "有效标记", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "shenqingfs", description = "申请方式", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "zhuce", description = "注册", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "tijiaossfs", description = "提交实审方式", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "lianr", description = "立案人", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "liansj", description = "立案时间", dataType = Column.DATATYPE.VARCHAR, length = 14),
		@Column(name = "shenher", description = "审核人", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "shenhesj", description = "审核时间", dataType = Column.DATATYPE.VARCHAR, length = 14),
		@Column(name = "shoufeifs", description = "收费方式", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "zhekoul", description = "折扣率", dataType = Column.DATATYPE.DECIMAL, length = 4, fractionLength = 2),
		@Column(name = "feiyongbz", description = "费用备注", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "zhangdanzq", description = "帐单周期", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "jiesuanbz", description = "结算币种", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "guanfeifp", description = "官费发票", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "guanfeijffs", description = "官费缴费方式", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "nianfeijffs", description = "年费缴费方式", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "nianfeidjksnd", description = "年费开始年度", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "nianfeisnd", description = "年费首年度", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "zhubanr", description = "主办人", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "zhuanxier", description = "撰写人", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "fanyir", description = "翻译人", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "zhitur", description = "制图人", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "diyidlr", description = "第一代理人", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "dierdlr", description = "第二代理人", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "dangqianzt", description = "当前状态", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "muansqh", description = "母案申请号", dataType = Column.DATATYPE.VARCHAR, length = 128),
		@Column(name = "muansqr", description = "母案申请日", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "zhenduidfasqh", description = "针对的分案申请号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "yuanyuz", description = "原语种", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "yuanzongzs", description = "原总字数", dataType = Column.DATATYPE.INTEGER, length = 10),
		@Column(name = "yuanshuomsys", description = "原说明书页数", dataType = Column.DATATYPE.INTEGER, length = 10),
		@Column(name = "yuanquanxs", description = "原权项数", dataType = Column.DATATYPE.INTEGER, length = 10),
		@Column(name = "yuanfuts", description = "原附图数", dataType = Column.DATATYPE.INTEGER, length = 10),
		@Column(name = "quanxiangs", description = "权项数", dataType = Column.DATATYPE.INTEGER, length = 10),
		@Column(name = "zhuanlilx", description = "专利类型", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "shenqingh", description = "申请号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "zhuanlih", description = "专利号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "beizhu", description = "备注", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "zhuanlizwmc", description = "专利中文名称", dataType = Column.DATATYPE.VARCHAR, length = 256),
		@Column(name = "zhuanliywmc", description = "专利英文名称", dataType = Column.DATATYPE.VARCHAR, length = 256),
		 @Column(name = "zhuanlimcyw", description = "专利名称原文", dataType = Column.DATATYPE.VARCHAR, length= 256),
		@Column(name = "feijianbl", description = "费减比例", dataType = Column.DATATYPE.INTEGER, length = 4), 
		@Column(name = "baomiqqbj", description = "保密请求标记", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "hegansxlb", description = "核苷酸序列表", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "xuliebtjbj", description = "序列表提交标记", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "tiqiangb", description = "提前公布", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "xinyinxsm", description = "新颖性声明", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "yichuanzy", description = "遗传资源", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "xiangwaisq", description = "向外申请", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "tongrisq", description = "同日申请", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "xiangsisj", description = "相似设计", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "chengtaocp", description = "成套产品", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "gongbuh", description = "公布号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "gongbujqh", description = "公布卷期号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "gongbuflh", description = "公布分类号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "shouquanggh", description = "授权公告号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "shouquanggr", description = "授权公告日", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "zuizaoyxqr", description = "最早优先权日", dataType = Column.DATATYPE.VARCHAR, length = 14),
		@Column(name = "shouquanggjqh", description = "授权公告卷期号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "shouquanflh", description = "授权分类号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "shouquanzsh", description = "授权证书号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "zongweibh", description = "总委编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "wj_wjxx_id", description = "总委文件编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "shenqingr", description = "申请日", dataType = Column.DATATYPE.VARCHAR, length = 14),
		@Column(name = "gongbur", description = "发布日", dataType = Column.DATATYPE.VARCHAR, length = 14),
		@Column(name = "weineibh", description = "委内编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "wuxiaojg", description = "无效结果", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "fushenjg", description = "复审结果", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "bohuir", description = "驳回日", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "fushenjdsj", description = "复审决定时间", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "xiugair", description = "修改人", dataType = Column.DATATYPE.VARCHAR, length = 16, valueFrom = Column.VALUEFROM.GENERATE,funcName = "operName"),
		@Column(name = "xiugaisj", description = "修改时间", dataType = Column.DATATYPE.VARCHAR, length = 14, valueFrom = Column.VALUEFROM.GENERATE,funcName = "currentDateTime"),
		@Column(name = "dijiaojg", description = "外方代理机构", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "jiaofeir", description = "缴费人", dataType = Column.DATATYPE.VARCHAR, length = 128),
		@Column(name = "tongyishxydm", description = "统一社会信用代码", dataType = Column.DATATYPE.VARCHAR, length = 128),
		@Column(name = "shouquanfwr", description = "授权发文日", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "yuananajbh", description = "原始案卷编号", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "yuananwfwh", description = "原始案卷卷号", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "smsfuzynum", description = "说明书附图摘要编号", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "xsq_nbbh", description = "新申请内部编号", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "shenqingrids", description = "申请人编号", dataType = Column.DATATYPE.VARCHAR, length = 1024),
		@Column(name = "shenqingrxingmings", description = "申请人姓名", dataType = Column.DATATYPE.VARCHAR, length = 1024),
		@Column(name = "famingrxingmings", description = "发明人姓名", dataType = Column.DATATYPE.VARCHAR, length = 1024)},
		primaryKey = @PrimaryKey(name = "primary", columns = { "aj_ajxxb_id" }))
public class AjAjxxb extends BaseTable {


	// Method handle that every statement object in this class is built with; the class's own code
	// only reads it and never assigns it.
	private DaoFunction thisMethod;

	// The private constructor stops other classes from calling new on this type.
	private AjAjxxb() {
	}

	// Single-row select keyed by aj_ajxxb_id equality that returns almost every mapped column,
	// ending with the applicant id list and the applicant and inventor name lists. The body adds
	// no SQL, so what is read is fixed by this annotation.
	@Select(columns = "dijiaojg,zuizaoyxqr,nianfeisnd,beizhu,kaishijd,shenqinghfx,kh_ayrxxb_id,kh_jbxxb_id,weineibh,zhangdanlxr,qingqiujrgj,yudingtjr,shenqingfs,tijiaossfs,anjuanlx,zhuce,zhuanlilx,shenqingh,zhuanlizwmc,zhuanliywmc,zhuanlimcyw,baomiqqbj,hegansxlb,xuliebtjbj,tiqiangb,xinyinxsm,yichuanzy,xiangwaisq,tongrisq,xiangsisj,chengtaocp,gongbuh,gongbujqh,gongbuflh,shouquanggh,shouquanggjqh,shouquanflh,shouquanzsh,aj_ajxxb_id,zhubanr,dierdlr,diyidlr,wofangwh,feijianbl,zongweibh,wj_wjxx_id,xiugair,xiugaisj,dangqianzt,muansqh,muansqr,zhenduidfasqh,yuanyuz,yuanzongzs,yuanshuomsys,yuanquanxs,yuanfuts,zhuanlih,zhenduidfawh,wj_swjbxx_id,shenqingrwh,waifangwh,lianr,liansj,shenher,shenhesj,shoufeifs,zhekoul,feiyongbz,zhangdanzq,jiesuanbz,guanfeifp,guanfeijffs,nianfeijffs,nianfeidjksnd,yuanshimawh,quanxiangs,kehuwh,wenjianlxr,jishulxr,youxiaobj,shouquanggr,shenqingr,gongbur,jiaofeir,tongyishxydm,yuananajbh,yuananwfwh,zhuanxier,zhitur,fanyir,bohuir,fushenjg,fushenjdsj,wuxiaojg,smsfuzynum,xsq_nbbh,shenqingrids,shenqingrxingmings,famingrxingmings", description = "单记录查询", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectOneAjAjxxb(TxnContext bus) throws TxnException {
		return new SqlSelect(this.thisMethod, bus);
	}
	
	// Same wide select as the one keyed by id, but filtered by wofangwh equality and without
	// smsfuzynum, xsq_nbbh and the three applicant and inventor list columns. wofangwh is not the
	// primary key, so whether exactly one row matches depends on the stored data.
	@Select(columns = "dijiaojg,zuizaoyxqr,nianfeisnd,beizhu,kaishijd,shenqinghfx,kh_ayrxxb_id,kh_jbxxb_id,weineibh,zhangdanlxr,qingqiujrgj,yudingtjr,shenqingfs,tijiaossfs,anjuanlx,zhuce,zhuanlilx,shenqingh,zhuanlizwmc,zhuanliywmc,zhuanlimcyw,baomiqqbj,hegansxlb,xuliebtjbj,tiqiangb,xinyinxsm,yichuanzy,xiangwaisq,tongrisq,xiangsisj,chengtaocp,gongbuh,gongbujqh,gongbuflh,shouquanggh,shouquanggjqh,shouquanflh,shouquanzsh,aj_ajxxb_id,zhubanr,dierdlr,diyidlr,wofangwh,feijianbl,zongweibh,wj_wjxx_id,xiugair,xiugaisj,dangqianzt,muansqh,muansqr,zhenduidfasqh,yuanyuz,yuanzongzs,yuanshuomsys,yuanquanxs,yuanfuts,zhuanlih,zhenduidfawh,wj_swjbxx_id,shenqingrwh,waifangwh,lianr,liansj,shenher,shenhesj,shoufeifs,zhekoul,feiyongbz,zhangdanzq,jiesuanbz,guanfeifp,guanfeijffs,nianfeijffs,nianfeidjksnd,yuanshimawh,quanxiangs,kehuwh,wenjianlxr,jishulxr,youxiaobj,shouquanggr,shenqingr,gongbur,jiaofeir,tongyishxydm,yuananajbh,yuananwfwh,zhuanxier,zhitur,fanyir,bohuir,fushenjg,fushenjdsj,wuxiaojg", description = "单记录查询", filter = @Filter(columnName = "wofangwh", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectOneAjAjxxbByWofangwh(TxnContext bus) throws TxnException {
		return new SqlSelect(this.thisMethod, bus);
	}

	// Reads only shenqingfs for one case, keyed by aj_ajxxb_id equality.
	@Select(columns = "shenqingfs", description = "单记录查询", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectShenqingfsFromAjAjxxb(TxnContext bus) throws TxnException {
		return new SqlSelect(this.thisMethod, bus);
	}
	
	// Reads the ten fee-related columns from shoufeifs to nianfeidjksnd for one aj_ajxxb_id. They
	// are a superset of the five columns updateOneAjAjxxbForFY writes.
	@Select(columns = "shoufeifs,zhekoul,feijianbl,feiyongbz,zhangdanzq,jiesuanbz,guanfeifp,guanfeijffs,nianfeijffs,nianfeidjksnd", description = "单记录查询", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectOneAjAjxxbForFYXX(TxnContext bus) throws TxnException {
		return new SqlSelect(this.thisMethod, bus);
	}
	
	
	// Selects with the IN operator on wofangwh instead of EQ, so the filter is meant to take a set
	// of wofangwh values. Unlike the id-keyed select, it returns no dijiaojg, weineibh, gongbur or
	// applicant and inventor lists.
	@Select(columns = "aj_ajxxb_id,zuizaoyxqr,nianfeisnd,beizhu,kaishijd,shenqinghfx,kh_ayrxxb_id,kh_jbxxb_id,zhangdanlxr,qingqiujrgj,yudingtjr,shenqingfs,tijiaossfs,anjuanlx,zhuce,zhuanlilx,shenqingh,zhuanlizwmc,zhuanliywmc,zhuanlimcyw,baomiqqbj,hegansxlb,xuliebtjbj,tiqiangb,xinyinxsm,yichuanzy,xiangwaisq,tongrisq,xiangsisj,chengtaocp,gongbuh,gongbujqh,gongbuflh,shouquanggh,shouquanggjqh,shouquanflh,shouquanzsh,aj_ajxxb_id,zhubanr,dierdlr,diyidlr,wofangwh,feijianbl,zongweibh,wj_wjxx_id,xiugair,xiugaisj,dangqianzt,muansqh,muansqr,zhenduidfasqh,yuanyuz,yuanzongzs,yuanshuomsys,yuanquanxs,yuanfuts,zhuanlih,zhenduidfawh,wj_swjbxx_id,shenqingrwh,waifangwh,lianr,liansj,shenher,shenhesj,shoufeifs,zhekoul,feiyongbz,zhangdanzq,jiesuanbz,guanfeifp,guanfeijffs,nianfeijffs,nianfeidjksnd,zhuanxier,zhitur,fanyir,yuanshimawh,quanxiangs,kehuwh,wenjianlxr,jishulxr,youxiaobj,shenqingr", description = "单记录查询", filter = @Filter(columnName = "wofangwh", operator = Filter.OPTYPE.IN))
	public SqlSelect selectOneAjAjxxbForwfwh(TxnContext bus) throws TxnException {
		return new SqlSelect(this.thisMethod, bus);
	}
	
	/**
	 * 根据wofangwh查询aj_ajxxb_id
	 * 
	 * @param bus
	 */
	@SqlMethod("根据wofangwh查询aj_ajxxb_id")
	public SqlRowset selectAjidWithWfwh(TxnContext bus) {
		// Builds a one-row query that folds every aj_ajxxb_id whose wofangwh is in the given
		// comma-separated list into a single comma-joined string, aliased aj_ajxxb_id.
		// GROUP_CONCAT without GROUP BY always yields exactly one row, whose value is NULL when
		// nothing matches, so the count statement always reports 1.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String wfwh = bus.getValue("wofangwh");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();
				sb.append(" SELECT GROUP_CONCAT(aj_ajxxb_id SEPARATOR ',')AS aj_ajxxb_id FROM aj_ajxxb ");
				// Each comma in wofangwh becomes quote-comma-quote and the whole is wrapped in
				// quotes. For example, W1,W2 becomes IN ('W1','W2'), and a value with no comma
				// becomes a one-item list.
				sb_i.append(" WHERE wofangwh IN ('" + wfwh.replace(",", "','") + "') ");
				statement.addSqlStmt(sb.toString()+ sb_i.toString());
				// 计算总数的语句
				String scountsql = " select count(*) from (" + sb.toString()+ sb_i.toString() + ") a";
				// The count reuses the full query as a subquery, so its total comes from the same
				// WHERE text.
				statement.setCountStmt(scountsql);
				return statement;
			}
		};
	}
	
	@SqlMethod("查询当前案件的最小优先权日")
	public SqlRowset selectAjAjxxbs(TxnContext bus) {
		// Returns whole aj_yxq rows for every aj_ajxxb_id in the comma-separated value read from
		// the bus; no aggregate is applied here and no count statement is set.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String ajAjxxbId = bus.getValue("aj_ajxxb_id");
				String[] str = ajAjxxbId.split(",");
				
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();
				sb.append("select * from aj_yxq  yxq ");
				if(null != str){
					String strs = "";
					// Joins the split ids back with commas, quoting each one. For A,B the loop
					// yields 'A','B' and the clause becomes in ( 'A','B' ); the i>0 test keeps a
					// comma from leading the list.
					for (int i = 0; i < str.length; i++) {
						if(i>0){
							strs=strs+",";
						}
						strs = strs+"'"+str[i]+"'";
					}
					sb_i.append(" where aj_ajxxb_id in ( "+strs+" ) ");
				}
				statement.addSqlStmt(sb.toString() + sb_i.toString());
				return statement;
			}
		};
	}
	
	@SqlMethod("根据多个id查询案卷")
	public SqlRowset selectOneAjYxqYxqr(TxnContext bus) {
		// Returns the earliest zaixiansqd among the aj_yxq rows of one case. MIN without GROUP BY
		// always gives one row, NULL when the case has no priority rows, so the count is always 1.
		// A caller learns that no priorities exist from the NULL value, not from the count.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String ajAjxxbId = bus.getValue("aj_ajxxb_id");
				
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();
				sb.append("select min(yxq.zaixiansqd ) as zaixiansqd  from aj_yxq  yxq ");
				sb_i.append(" where aj_ajxxb_id= '"+ajAjxxbId+"' ");
				statement.addSqlStmt(sb.toString() + sb_i.toString());
				
				// 计算总数的语句
				String scountsql = " select count(*) from (" + sb.toString()+ sb_i.toString() + ") a";
				statement.setCountStmt(scountsql);
				return statement;
			}
		};
	}
	
	/**
	 * 查询申请号是否存在
	 * 
	 * @param bus
	 */
	@SqlMethod("查询申请号是否存在")
	public SqlRowset selectAjAjxxbForsqh(TxnContext bus) {
		// Looks up cases by exact shenqingh and returns their shenqingh, wofangwh and aj_ajxxb_id.
		// Any returned row, or a count above zero, shows the number is already on file; more than
		// one row means several cases share it.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String shenqingh = bus.getValue("shenqingh");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();
				sb.append("select shenqingh,wofangwh,aj_ajxxb_id  from aj_ajxxb ");
				sb_i.append(" where shenqingh= '" + shenqingh + "' ");
				statement.addSqlStmt(sb.toString() + sb_i.toString());
				// 计算总数的语句
				String scountsql = " select count(*) from (" + sb.toString() + sb_i.toString() + ") a";
				statement.setCountStmt(scountsql);
				return statement;
			}
		};
	}
	/**
	 * 根据申请人id编号查询是否存在
	 * 
	 * @param bus
	 */
	@SqlMethod("根据kh_khxgxxb_id查询shenqingrids包含kh_khxgxxb_id的数据")
	public SqlRowset selectAjAjxxbykhxgxxbid(TxnContext bus) {
		// Returns the applicant and inventor lists of one case only if shenqingrids contains
		// kh_khxgxxb_id as a substring. The LIKE '%id%' test is textual, so an id 12 also matches
		// a stored list 112,35. The result is empty when the id is absent or the case id does not
		// exist.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String kh_khxgxxb_id = bus.getValue("kh_khxgxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();
				sb.append("select aj_ajxxb_id,shenqingrids,shenqingrxingmings,famingrxingmings from aj_ajxxb ");
				sb_i.append(" where aj_ajxxb_id= '" + aj_ajxxb_id + "' ");
				sb_i.append(" AND shenqingrids like '%" + kh_khxgxxb_id + "%' ");
				statement.addSqlStmt(sb.toString() + sb_i.toString());
				// 计算总数的语句
				String scountsql = " select count(*) from (" + sb.toString() + sb_i.toString() + ") a";
				statement.setCountStmt(scountsql);
				return statement;
			}
		};
	}
	/**
	 * 查询
	 * 
	 * @param bus
	 */
	@SqlMethod("查询")
	public SqlRowset selectAjAjxxxmbykhxgxxbid(TxnContext bus) {
		// Lists the persons of one case from aj_ajxgryb whose renyuanxglx equals biaoji, ordered
		// by renyuanxh, returning each person's kh_khxgxxb_id and xingming. The left join to
		// kh_khxgxxb contributes no selected column; only aj_ajxgryb values are returned.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String biaoji = bus.getValue("biaoji");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();
				sb.append("select aj_ajxgryb.kh_khxgxxb_id,aj_ajxgryb.xingming from aj_ajxgryb left join kh_khxgxxb kh_khxgxxb on kh_khxgxxb.kh_khxgxxb_id=aj_ajxgryb.kh_khxgxxb_id ");
				sb_i.append(" where aj_ajxxb_id='" + aj_ajxxb_id + "' ");
				sb_i.append(" AND renyuanxglx='" + biaoji + "' ");
				sb_i.append(" order by aj_ajxgryb.renyuanxh ");
				statement.addSqlStmt(sb.toString() + sb_i.toString());
				// 计算总数的语句
				String scountsql = " select count(*) from (" + sb.toString() + sb_i.toString() + ") a";
				statement.setCountStmt(scountsql);
				return statement;
			}
		};
	}
	
	
	// Inserts a new case row with the listed columns. Columns not named here are not part of the
	// insert; among them are shenher, shenhesj, gongbur, weineibh, dijiaojg, smsfuzynum, xsq_nbbh
	// and the applicant and inventor lists, which the update methods below can write.
	@Insert(columns = "zhitur,zhuanxier,fanyir,zuizaoyxqr,jiaofeir,tongyishxydm,beizhu,kaishijd,shenqinghfx,kh_ayrxxb_id,kh_jbxxb_id,zhangdanlxr,qingqiujrgj,yudingtjr,shenqingfs,tijiaossfs,anjuanlx,zhuce,zhuanlilx,shenqingh,shenqingr,zhuanlizwmc,zhuanliywmc,zhuanlimcyw,baomiqqbj,hegansxlb,xuliebtjbj,tiqiangb,xinyinxsm,yichuanzy,xiangwaisq,tongrisq,xiangsisj,chengtaocp,gongbuh,gongbujqh,gongbuflh,shouquanggh,shouquanggjqh,shouquanflh,shouquanzsh,aj_ajxxb_id,zhubanr,diyidlr,dierdlr,wofangwh,feijianbl,zongweibh,wj_wjxx_id,xiugair,xiugaisj,dangqianzt,muansqh,muansqr,zhenduidfasqh,yuanyuz,yuanzongzs,yuanshuomsys,yuanquanxs,yuanfuts,zhuanlih,zhenduidfawh,wj_swjbxx_id,shenqingrwh,waifangwh,lianr,liansj,shoufeifs,zhekoul,feiyongbz,zhangdanzq,jiesuanbz,guanfeifp,guanfeijffs,nianfeijffs,nianfeidjksnd,nianfeisnd,yuanshimawh,quanxiangs,kehuwh,wenjianlxr,jishulxr,youxiaobj,shouquanggr,yuananajbh,yuananwfwh", description = "插入记录")
	public SqlInsert insertOneAjAjxxb(TxnContext bus) throws TxnException {
		return new SqlInsert(this.thisMethod, bus);
	}

	// Deletes the case row with the given aj_ajxxb_id. Rows in related tables such as aj_yxq,
	// aj_ajxgryb and aj_ajxxb_pct are not part of this statement.
	@Delete(filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "删除记录")
	public SqlDelete deleteOneAjAjxxb(TxnContext bus) throws TxnException {
		return new SqlDelete(this.thisMethod, bus);
	}

	// General edit of one case by aj_ajxxb_id. It leaves out lianr, liansj, youxiaobj and the fee
	// terms shoufeifs, zhekoul, zhangdanzq, jiesuanbz and guanfeifp, which narrower methods here
	// update. It includes the generated columns xiugair and xiugaisj.
	@Update(columns = "dijiaojg,gongbur,zuizaoyxqr,weineibh,beizhu,kaishijd,shenqinghfx,kh_ayrxxb_id,kh_jbxxb_id,zhangdanlxr,qingqiujrgj,yudingtjr,shenqingfs,tijiaossfs,anjuanlx,zhuce,zhuanlilx,shenqingh,shenqingr,zhuanlizwmc,zhuanliywmc,zhuanlimcyw,baomiqqbj,hegansxlb,xuliebtjbj,tiqiangb,xinyinxsm,yichuanzy,xiangwaisq,tongrisq,xiangsisj,chengtaocp,gongbuh,gongbujqh,gongbuflh,shouquanggh,shouquanggjqh,shouquanflh,shouquanzsh,zhubanr,diyidlr,dierdlr,wofangwh,feijianbl,zongweibh,wj_wjxx_id,xiugair,xiugaisj,dangqianzt,muansqh,muansqr,zhenduidfasqh,yuanyuz,yuanzongzs,yuanshuomsys,yuanquanxs,yuanfuts,zhuanlih,zhenduidfawh,wj_swjbxx_id,shenqingrwh,waifangwh,shenher,shenhesj,feiyongbz,guanfeijffs,nianfeijffs,nianfeidjksnd,nianfeisnd,yuanshimawh,quanxiangs,kehuwh,wenjianlxr,jishulxr,shouquanggr,zhuanxier,zhitur,fanyir,fushenjg,bohuir,fushenjdsj,wuxiaojg,wenjianlxr", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxb(TxnContext bus) throws TxnException {
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	// Rewrites the three list columns of one case together; the two narrower variants below update
	// the applicant pair or the inventor names alone.
	@Update(columns = "shenqingrids,shenqingrxingmings,famingrxingmings", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxbids(TxnContext bus) throws TxnException {
		return new SqlUpdate(this.thisMethod, bus);
	}
	// Updates only shenqingrids and shenqingrxingmings by id; updateOnesqr further down declares
	// the same columns and filter.
	@Update(columns = "shenqingrids,shenqingrxingmings", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxsqr(TxnContext bus) throws TxnException {
		return new SqlUpdate(this.thisMethod, bus);
	}
	// Updates only famingrxingmings by id; updateOnefmr declares the same statement.
	@Update(columns = "famingrxingmings", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxfmr(TxnContext bus) throws TxnException {
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	// Sets feijianbl for one case by id. updateOneAjAjxxbForFJBL has the same annotation, while
	// updateOneFeijian keys the same column by wofangwh.
	@Update(columns = "feijianbl", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxFjblbyid(TxnContext bus) throws TxnException {
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	// Sets shenqingh and shenqingr by id with no further condition. updateOneAjAjxxbdr adds a
	// wofangwh match, and updateOneAjAjxxbSqh builds a conditional version by hand.
	@Update(columns = "shenqingh,shenqingr", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxbSqh_old(TxnContext bus) throws TxnException {
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	@SqlMethod("查询记录")
	public SqlUpdate updateOneAjAjxxbSqh(TxnContext bus) {
		// Hand-built update of shenqingh and shenqingr, plus weineibh when given, keyed by
		// aj_ajxxb_id and optionally wofangwh. If aj_ajxxb_id, shenqingr or shenqingh is empty, sb
		// stays empty and an empty string is added as the statement.
		return new SqlUpdate(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {  
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				String applyid = bus.getValue("shenqingh");
				String applytime = bus.getValue("shenqingr");
				String wn = bus.getValue("weineibh");
				String ajid = bus.getValue("aj_ajxxb_id");
				String ajwfh = bus.getValue("wofangwh");
				if (StringUtils.isNotEmpty(ajid) 
						&& StringUtils.isNotEmpty(applytime) && StringUtils.isNotEmpty(applyid)) {
					sb.append("update aj_ajxxb set shenqingh='" + applyid + "', shenqingr='"
							+ applytime + "'");
					
					// weineibh is appended only when supplied, so an empty value never overwrites
					// the stored one.
					if (StringUtils.isNotEmpty(wn)) {
						sb.append(",weineibh='" + wn + "' ");
					}
					
					sb.append(" where aj_ajxxb_id='" + ajid + "'");
					
					// A non-empty wofangwh narrows the match, so the update reaches no row when
					// the id and wofangwh belong to different cases.
					if (StringUtils.isNotEmpty(ajwfh)) {
						sb.append(" and wofangwh='" + ajwfh + "'");
					}
				
				}
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	@SqlMethod("查询记录")
	public SqlUpdate updateOneAjAjxxbndbyid(TxnContext bus) {
		// Always writes both annuity year columns for the id with no emptiness check, so whatever
		// the bus holds for either key is written as given.
		return new SqlUpdate(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {  
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				String nianfeisnd = bus.getValue("nianfeisnd");
				String nianfeidjksnd = bus.getValue("nianfeidjksnd");
				String ajid = bus.getValue("aj_ajxxb_id");
				
				sb.append("update aj_ajxxb set nianfeisnd='" + nianfeisnd + "', nianfeidjksnd='"
							+ nianfeidjksnd + "'");
					
				sb.append(" where aj_ajxxb_id='" + ajid + "'");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	// Updates shenqingh and shenqingr only where both aj_ajxxb_id and wofangwh match, the same
	// guard the optional wofangwh test gives in updateOneAjAjxxbSqh.
	@Update(columns = "shenqingh,shenqingr", filter = {
			@Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "wofangwh", operator = Filter.OPTYPE.EQ) }, description = "修改记录")
	public SqlUpdate updateOneAjAjxxbdr(TxnContext bus) throws TxnException {
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	// Updates shenqingh alone by id, leaving shenqingr as stored.
	@Update(columns = "shenqingh", filter = {
			@Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ)}, description = "修改记录")
	public SqlUpdate updateOneAjAjxxbdrsqh(TxnContext bus) throws TxnException {
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	// Records shenher and shenhesj on one case by id.
	@Update(columns = "shenher,shenhesj", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxbShenhe(TxnContext bus) throws TxnException {
		return new SqlUpdate(this.thisMethod, bus);
	}

	// Paged list over the case table with eleven filters: wofangwh, kh_jbxxb_id and shenqingh use
	// LIKE, the rest use equality. kh_jbxxb_id and anjuanlx are also returned under the aliases
	// khbh and ajlx, and maxRecord is set to 15.
	@Rowset(columns = "zuizaoyxqr,jiaofeir,tongyishxydm,beizhu,kaishijd,shenqinghfx,kh_ayrxxb_id,kh_jbxxb_id,kh_jbxxb_id as khbh,anjuanlx as ajlx,zhangdanlxr,qingqiujrgj,yudingtjr,shenqingfs,tijiaossfs,anjuanlx,zhuce,zhuanlilx,shenqingh,shenqingr,zhuanlizwmc,zhuanliywmc,zhuanlimcyw,baomiqqbj,hegansxlb,xuliebtjbj,tiqiangb,xinyinxsm,yichuanzy,xiangwaisq,tongrisq,xiangsisj,chengtaocp,gongbuh,gongbujqh,gongbuflh,shouquanggh,shouquanggjqh,shouquanflh,shouquanzsh,aj_ajxxb_id,zhubanr,diyidlr,dierdlr,wofangwh,feijianbl,zongweibh,wj_wjxx_id,xiugair,xiugaisj,dangqianzt,muansqh,muansqr,zhenduidfasqh,yuanyuz,yuanzongzs,yuanshuomsys,yuanquanxs,yuanfuts,zhuanlih,zhenduidfawh,wj_swjbxx_id,shenqingrwh,waifangwh,lianr,liansj,shenher,shenhesj,shoufeifs,zhekoul,feiyongbz,zhangdanzq,jiesuanbz,guanfeifp,guanfeijffs,nianfeijffs,nianfeidjksnd,nianfeisnd,yuanshimawh,quanxiangs,kehuwh,wenjianlxr,jishulxr,youxiaobj,shouquanggr,yuananajbh,yuananwfwh,zhuanxier,fanyir,zhitur", filter = {
		@Filter(columnName = "wofangwh", operator = Filter.OPTYPE.LIKE) ,
		@Filter(columnName = "shenqinghfx", operator = Filter.OPTYPE.EQ) ,
		@Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ) ,
		@Filter(columnName = "anjuanlx", operator = Filter.OPTYPE.EQ) ,
		@Filter(columnName = "kaishijd", operator = Filter.OPTYPE.EQ),
		@Filter(columnName = "shenqingfs", operator = Filter.OPTYPE.EQ),
		@Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.LIKE) ,
		@Filter(columnName = "yudingtjr", operator = Filter.OPTYPE.EQ),
		@Filter(columnName = "shenqingh", operator = Filter.OPTYPE.LIKE) ,
		@Filter(columnName = "tijiaossfs", operator = Filter.OPTYPE.EQ) ,
		@Filter(columnName = "dangqianzt", operator=Filter.OPTYPE.EQ)}, maxRecord = "15", description = "多记录查询")
	public SqlRowset selectAjAjxxbList(TxnContext bus) throws TxnException {
		return new SqlRowset(this.thisMethod, bus);
	}
		
	// Lists one customer's cases by kh_jbxxb_id equality. Two filters are fixed in the annotation:
	// youxiaobj equal to 01 and dangqianzt not equal to S0901, both taken from defaultValue rather
	// than from the bus.
	@Rowset(columns = "zuizaoyxqr,jiaofeir,tongyishxydm,beizhu,kaishijd,shenqinghfx,kh_ayrxxb_id,kh_jbxxb_id,kh_jbxxb_id as khbh,anjuanlx as ajlx,zhangdanlxr,qingqiujrgj,yudingtjr,shenqingfs,tijiaossfs,anjuanlx,zhuce,zhuanlilx,shenqingh,shenqingr,zhuanlizwmc,zhuanliywmc,zhuanlimcyw,baomiqqbj,hegansxlb,xuliebtjbj,tiqiangb,xinyinxsm,yichuanzy,xiangwaisq,tongrisq,xiangsisj,chengtaocp,gongbuh,gongbujqh,gongbuflh,shouquanggh,shouquanggjqh,shouquanflh,shouquanzsh,aj_ajxxb_id,zhubanr,diyidlr,dierdlr,wofangwh,feijianbl,zongweibh,wj_wjxx_id,xiugair,xiugaisj,dangqianzt,muansqh,muansqr,zhenduidfasqh,yuanyuz,yuanzongzs,yuanshuomsys,yuanquanxs,yuanfuts,zhuanlih,zhenduidfawh,wj_swjbxx_id,shenqingrwh,waifangwh,lianr,liansj,shenher,shenhesj,shoufeifs,zhekoul,feiyongbz,zhangdanzq,jiesuanbz,guanfeifp,guanfeijffs,nianfeijffs,nianfeidjksnd,nianfeisnd,yuanshimawh,quanxiangs,kehuwh,wenjianlxr,jishulxr,youxiaobj,shouquanggr,yuananajbh,yuananwfwh,zhitur,zhuanxier,fanyir", filter = {
		@Filter(columnName = "youxiaobj", operator = Filter.OPTYPE.EQ,valueFrom = Filter.VALUEFROM.DEFAULT, defaultValue = "01") ,
		@Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ),
		@Filter(columnName = "dangqianzt", operator=Filter.OPTYPE.NE,valueFrom = Filter.VALUEFROM.DEFAULT, defaultValue = "S0901")}, maxRecord = "15", description = "多记录查询")
	public SqlRowset selectAjAjxxbList2(TxnContext bus) throws TxnException {
		return new SqlRowset(this.thisMethod, bus);
	}

	/**
	 * 查询案件信息列表
	 * 
	 * @param bus
	 * @return
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectAjAjxxbList_zxq(TxnContext bus) {
		// Hand-built counterpart of selectAjAjxxbList: each non-empty bus value adds one AND
		// clause after where 1=1, so with no values every row is returned. Every row also carries
		// the database's CURRENT_DATE and CURRENT_TIME as date_rq and date_sj. The count statement
		// wraps the whole query, ORDER BY included.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
			    String wofangwh = bus.getValue("wofangwh");
			    String shenqinghfx = bus.getValue("shenqinghfx");
			    String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
			    String anjuanlx = bus.getValue("anjuanlx");
			    String kaishijd = bus.getValue("kaishijd");
			    String shenqingfs = bus.getValue("shenqingfs");
			    bus.getValue("fy_zd_id");
			    String kh_jbxxb_id = bus.getValue("kh_jbxxb_id");
			    String yudingtjr = bus.getValue("yudingtjr");
			    String shenqingh = bus.getValue("shenqingh");
			    String tijiaossfs = bus.getValue("tijiaossfs");  
			    String dangqianzt = bus.getValue("dangqianzt");
			    String youxiaobj = bus.getValue("youxiaobj");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();
				sb.append(" select zuizaoyxqr,jiaofeir,tongyishxydm,beizhu,kaishijd,shenqinghfx,kh_ayrxxb_id,kh_jbxxb_id,kh_jbxxb_id as khbh,anjuanlx as ajlx,zhangdanlxr,qingqiujrgj,yudingtjr,shenqingfs,tijiaossfs,anjuanlx,zhuce,zhuanlilx,shenqingh,shenqingr,zhuanlizwmc,zhuanliywmc,zhuanlimcyw,baomiqqbj,hegansxlb,xuliebtjbj,tiqiangb,xinyinxsm,yichuanzy,xiangwaisq,tongrisq,xiangsisj,chengtaocp,gongbuh,gongbujqh,gongbuflh,shouquanggh,shouquanggjqh,shouquanflh,shouquanzsh,aj_ajxxb_id,zhubanr,diyidlr,dierdlr,wofangwh,feijianbl,zongweibh,wj_wjxx_id,xiugair,xiugaisj,dangqianzt,muansqh,muansqr,zhenduidfasqh,yuanyuz,yuanzongzs,yuanshuomsys,yuanquanxs,yuanfuts,zhuanlih,zhenduidfawh,wj_swjbxx_id,shenqingrwh,waifangwh,lianr,liansj,shenher,shenhesj,shoufeifs,zhekoul,feiyongbz,zhangdanzq,jiesuanbz,guanfeifp,guanfeijffs,nianfeijffs,nianfeidjksnd,nianfeisnd,yuanshimawh,quanxiangs,kehuwh,wenjianlxr,jishulxr,youxiaobj,shouquanggr,yuananajbh,yuananwfwh"
						+ ",CURRENT_DATE as date_rq,CURRENT_TIME as date_sj from aj_ajxxb where 1=1 ");
				if (!StringUtils.isEmpty(wofangwh)) {
					// wofangwh matches anywhere in the stored value; for example, 123 finds both
					// A123 and 1234B.
					sb_i.append(" and wofangwh like '%"+wofangwh+"%' ");
				}
				if (!StringUtils.isEmpty(shenqinghfx)) {
					sb_i.append(" and shenqinghfx = '"+shenqinghfx+"' ");
				}
				if (!StringUtils.isEmpty(aj_ajxxb_id)) {
					// aj_ajxxb_id may hold a comma-separated list; replaceAll turns A,B into
					// A','B, so the clause reads in ('A','B'). A comma has no special meaning in
					// the regular expression, so it is replaced literally.
					sb_i.append(" and aj_ajxxb_id in ('"+ aj_ajxxb_id.replaceAll(",", "','") +"') ");
				}
				if (!StringUtils.isEmpty(anjuanlx)) {
					sb_i.append(" and anjuanlx = '"+anjuanlx+"' ");
				}
				if (!StringUtils.isEmpty(kaishijd)) {
					sb_i.append(" and kaishijd = '"+kaishijd+"' ");
				}
				if (!StringUtils.isEmpty(shenqingfs)) {
					sb_i.append(" and shenqingfs = '"+shenqingfs+"' ");
				}
				if (!StringUtils.isEmpty(kh_jbxxb_id)) {
					sb_i.append(" and kh_jbxxb_id = '"+kh_jbxxb_id+"' ");
				}
				if (!StringUtils.isEmpty(yudingtjr)) {
					sb_i.append(" and yudingtjr = '"+yudingtjr+"' ");
				}
				if (!StringUtils.isEmpty(shenqingh)) {
					// One search value is tried against both shenqingh and zhuanlih. The
					// parentheses keep the OR from loosening the other AND conditions.
					sb_i.append(" and ( shenqingh = '"+shenqingh+"' ");
					sb_i.append(" OR zhuanlih = '"+shenqingh+"' ) ");
				}
				if (!StringUtils.isEmpty(tijiaossfs)) {
					sb_i.append(" and tijiaossfs = '"+tijiaossfs+"' ");
				}
				if (!StringUtils.isEmpty(dangqianzt)) {
					sb_i.append(" and dangqianzt = '"+dangqianzt+"' ");
				}
				if (!StringUtils.isEmpty(youxiaobj)) {
					sb_i.append(" and youxiaobj = '"+youxiaobj+"' ");
				}

				// A paixu of 01 sorts by anjuanlx ascending; any other or missing value sorts by
				// aj_ajxxb_id descending.
				if("01".equals(bus.getValue("paixu"))){
				    sb_i.append(" ORDER BY anjuanlx asc ");
				}else{
				    sb_i.append(" ORDER BY aj_ajxxb_id desc ");
				}
				statement.addSqlStmt(sb.toString() + sb_i.toString());
				// 查找总数
				String countSql = " select count(*) from (" + sb.toString() + sb_i.toString() + ") t";
				statement.setCountStmt(countSql);
				return statement;
			}
		};
	}
	// Same column set as selectAjAjxxbList, with only an exact wofangwh filter.
	@Rowset(columns = "zuizaoyxqr,jiaofeir,tongyishxydm,beizhu,kaishijd,shenqinghfx,kh_ayrxxb_id,kh_jbxxb_id,kh_jbxxb_id as khbh,anjuanlx as ajlx,zhangdanlxr,qingqiujrgj,yudingtjr,shenqingfs,tijiaossfs,anjuanlx,zhuce,zhuanlilx,shenqingh,shenqingr,zhuanlizwmc,zhuanliywmc,zhuanlimcyw,baomiqqbj,hegansxlb,xuliebtjbj,tiqiangb,xinyinxsm,yichuanzy,xiangwaisq,tongrisq,xiangsisj,chengtaocp,gongbuh,gongbujqh,gongbuflh,shouquanggh,shouquanggjqh,shouquanflh,shouquanzsh,aj_ajxxb_id,zhubanr,diyidlr,dierdlr,wofangwh,feijianbl,zongweibh,wj_wjxx_id,xiugair,xiugaisj,dangqianzt,muansqh,muansqr,zhenduidfasqh,yuanyuz,yuanzongzs,yuanshuomsys,yuanquanxs,yuanfuts,zhuanlih,zhenduidfawh,wj_swjbxx_id,shenqingrwh,waifangwh,lianr,liansj,shenher,shenhesj,shoufeifs,zhekoul,feiyongbz,zhangdanzq,jiesuanbz,guanfeifp,guanfeijffs,nianfeijffs,nianfeidjksnd,nianfeisnd,yuanshimawh,quanxiangs,kehuwh,wenjianlxr,jishulxr,youxiaobj,shouquanggr,yuananajbh,yuananwfwh,zhitur,zhuanxier,fanyir", filter = {
			@Filter(columnName = "wofangwh", operator = Filter.OPTYPE.EQ) }, maxRecord = "15", description = "多记录查询")
	public SqlRowset selectAjAjxxbListByWFJH(TxnContext bus)
			throws TxnException {
		return new SqlRowset(this.thisMethod, bus);
	}
	// Code-list query that returns every case as a codevalue/codename pair of aj_ajxxb_id and
	// wofangwh. The filter array is empty, so no row is excluded.
	@Rowset(columns = "aj_ajxxb_id as codevalue, wofangwh as codename", filter = {
		}, description = "多记录查询")
	public SqlRowset selectAjxxList(TxnContext bus)
			throws TxnException {
		return new SqlRowset(this.thisMethod, bus);
	}
	// Code-list pairs limited by two default filters from the annotation, shenqinghfx 03 and
	// youxiaobj 01, neither of them read from the bus.
	@Rowset(columns = "aj_ajxxb_id as codevalue, wofangwh as codename", filter = {
			@Filter(columnName = "shenqinghfx", operator = Filter.OPTYPE.EQ, valueFrom = Filter.VALUEFROM.DEFAULT, defaultValue = "03") ,
			@Filter(columnName = "youxiaobj", operator = Filter.OPTYPE.EQ, valueFrom = Filter.VALUEFROM.DEFAULT, defaultValue = "01") }, description = "多记录查询")
	public SqlRowset selectXWSQAjxxList(TxnContext bus)
			throws TxnException {
		return new SqlRowset(this.thisMethod, bus);
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectAjxxForfmtj(TxnContext bus) {
		// Counts cases with zhuanlilx 01 per customer, joined to kh_jbxxb for kehujc. The other
		// two count columns, xinxing and waiguan, are the constant '0', so rows from the matching
		// 02 and 03 queries below carry the same column names.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String nianfromDate = bus.getValue("nianfromDate");
				String niantoDate = bus.getValue("niantoDate");
				String jifromDate = bus.getValue("jifromDate");
				String jitoDate = bus.getValue("jitoDate");
				String yuefromDate = bus.getValue("yuefromDate");
				String yuetoDate = bus.getValue("yuetoDate");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();
				sb.append(" select count(a.aj_ajxxb_id) faming,'0' as xinxing,'0' as waiguan, a.zhuanlilx,a.kh_jbxxb_id,b.kehujc from aj_ajxxb a,kh_jbxxb b");
				sb.append(" where a.kh_jbxxb_id = b.kh_jbxxb_id and zhuanlilx='01'");
				// Three pairs of optional bounds (nian…, ji…, yue…) each limit liansj. All
				// supplied bounds apply together, so the effective window is their overlap. liansj
				// is compared as a string, so bounds only work when written in the same digit
				// order as the stored value.
				if (!StringUtils.isEmpty(nianfromDate)) {
					sb_i.append(" and liansj >= '"+nianfromDate+"' ");
				}
				if (!StringUtils.isEmpty(niantoDate)) {
					sb_i.append(" and liansj <= '"+niantoDate+"' ");
				}
				if (!StringUtils.isEmpty(jifromDate)) {
					sb_i.append(" and liansj >= '" + jifromDate + "' ");
				}
				if (!StringUtils.isEmpty(jitoDate)) {
					sb_i.append(" and liansj <= '"+jitoDate+"' ");
				}
				if (!StringUtils.isEmpty(yuefromDate)) {
					sb_i.append(" and liansj >= '" + yuefromDate + "' ");
				}
				if (!StringUtils.isEmpty(yuetoDate)) {
					sb_i.append(" and liansj <= '"+yuetoDate+"' ");
				}
				// Grouping by zhuanlilx and kh_jbxxb_id gives one row per customer, because the
				// where clause already fixes zhuanlilx.
				sb_i.append(" group by zhuanlilx,kh_jbxxb_id ");

				statement.addSqlStmt(sb.toString() + sb_i.toString());
				
				// 查找总数
				String countSql = " select count(*) from (" + sb.toString() + sb_i.toString() + ") t";
				statement.setCountStmt(countSql);
				return statement;
			}
		};
	}
	
	
	@SqlMethod("查询记录")
	public SqlRowset selectAjxxForxxtj(TxnContext bus) {
		// Same report as the 01 query above, for zhuanlilx 02: the real count is in xinxing, while
		// faming and waiguan are '0'.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String nianfromDate = bus.getValue("nianfromDate");
				String niantoDate = bus.getValue("niantoDate");
				String jifromDate = bus.getValue("jifromDate");
				String jitoDate = bus.getValue("jitoDate");
				String yuefromDate = bus.getValue("yuefromDate");
				String yuetoDate = bus.getValue("yuetoDate");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();
				sb.append(" select count(a.aj_ajxxb_id) xinxing,'0'as faming,'0'as waiguan ,a.zhuanlilx,a.kh_jbxxb_id,b.kehujc from aj_ajxxb a,kh_jbxxb b ");
				sb.append(" where a.kh_jbxxb_id = b.kh_jbxxb_id and zhuanlilx='02'");
				if (!StringUtils.isEmpty(nianfromDate)) {
					sb_i.append(" and liansj >= '"+nianfromDate+"' ");
				}
				if (!StringUtils.isEmpty(niantoDate)) {
					sb_i.append(" and liansj <= '"+niantoDate+"' ");
				}
				if (!StringUtils.isEmpty(jifromDate)) {
					sb_i.append(" and liansj >= '" + jifromDate + "' ");
				}
				if (!StringUtils.isEmpty(jitoDate)) {
					sb_i.append(" and liansj <= '"+jitoDate+"' ");
				}
				if (!StringUtils.isEmpty(yuefromDate)) {
					sb_i.append(" and liansj >= '" + yuefromDate + "' ");
				}
				if (!StringUtils.isEmpty(yuetoDate)) {
					sb_i.append(" and liansj <= '"+yuetoDate+"' ");
				}
				sb_i.append(" group by zhuanlilx,kh_jbxxb_id ");

				statement.addSqlStmt(sb.toString() + sb_i.toString());
				
				// 查找总数
				String countSql = " select count(*) from (" + sb.toString() + sb_i.toString() + ") t";
				statement.setCountStmt(countSql);
				return statement;
			}
		};
	}
	
	
	@SqlMethod("查询记录")
	public SqlRowset selectAjxxForwgtj(TxnContext bus) {
		// Same report for zhuanlilx 03: the count is in waiguan and the other two counts are fixed
		// at '0'.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String nianfromDate = bus.getValue("nianfromDate");
				String niantoDate = bus.getValue("niantoDate");
				String jifromDate = bus.getValue("jifromDate");
				String jitoDate = bus.getValue("jitoDate");
				String yuefromDate = bus.getValue("yuefromDate");
				String yuetoDate = bus.getValue("yuetoDate");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();
				sb.append(" select count(a.aj_ajxxb_id) waiguan,'0'as faming,'0'as xinxing, a.zhuanlilx,a.kh_jbxxb_id,b.kehujc from aj_ajxxb a,kh_jbxxb b ");
				sb.append(" where a.kh_jbxxb_id = b.kh_jbxxb_id and zhuanlilx='03'");
				if (!StringUtils.isEmpty(nianfromDate)) {
					sb_i.append(" and liansj >= '"+nianfromDate+"' ");
				}
				if (!StringUtils.isEmpty(niantoDate)) {
					sb_i.append(" and liansj <= '"+niantoDate+"' ");
				}
				if (!StringUtils.isEmpty(jifromDate)) {
					sb_i.append(" and liansj >= '" + jifromDate + "' ");
				}
				if (!StringUtils.isEmpty(jitoDate)) {
					sb_i.append(" and liansj <= '"+jitoDate+"' ");
				}
				if (!StringUtils.isEmpty(yuefromDate)) {
					sb_i.append(" and liansj >= '" + yuefromDate + "' ");
				}
				if (!StringUtils.isEmpty(yuetoDate)) {
					sb_i.append(" and liansj <= '"+yuetoDate+"' ");
				}
				sb_i.append(" group by zhuanlilx,kh_jbxxb_id ");

				statement.addSqlStmt(sb.toString() + sb_i.toString());
				
				// 查找总数
				String countSql = " select count(*) from (" + sb.toString() + sb_i.toString() + ") t";
				statement.setCountStmt(countSql);
				return statement;
			}
		};
	}
	@SqlMethod("查询记录")
	public SqlRowset selectAjxxForDlfhj(TxnContext bus) {
		// Sums fy_fd.dailifhj, aliased dailifzj, per customer and patent type over fee rows joined
		// to their case. It uses the same three optional liansj ranges as the count reports above,
		// applied to the case's liansj.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				String nianfromDate = bus.getValue("nianfromDate");
				String niantoDate = bus.getValue("niantoDate");
				String jifromDate = bus.getValue("jifromDate");
				String jitoDate = bus.getValue("jitoDate");
				String yuefromDate = bus.getValue("yuefromDate");
				String yuetoDate = bus.getValue("yuetoDate");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();
				sb.append("SELECT sum(dailifhj)dailifzj,kh_jbxxb_id,zhuanlilx FROM fy_fd a,aj_ajxxb b where a.aj_ajxxb_id=b.aj_ajxxb_id ");
				if (!StringUtils.isEmpty(nianfromDate)) {
					sb_i.append(" and b.liansj >= '"+nianfromDate+"' ");
				}
				if (!StringUtils.isEmpty(niantoDate)) {
					sb_i.append(" and b.liansj <= '"+niantoDate+"' ");
				}
				if (!StringUtils.isEmpty(jifromDate)) {
					sb_i.append(" and b.liansj >= '" + jifromDate + "' ");
				}
				if (!StringUtils.isEmpty(jitoDate)) {
					sb_i.append(" and b.liansj <= '"+jitoDate+"' ");
				}
				if (!StringUtils.isEmpty(yuefromDate)) {
					sb_i.append(" and b.liansj >= '" + yuefromDate + "' ");
				}
				if (!StringUtils.isEmpty(yuetoDate)) {
					sb_i.append(" and b.liansj <= '"+yuetoDate+"' ");
				}
				sb_i.append(" group by kh_jbxxb_id,zhuanlilx ");
				
				statement.addSqlStmt(sb.toString() + sb_i.toString());
				
				// 查找总数
				String countSql = " select count(*) from (" + sb.toString() + sb_i.toString() + ") t";
				statement.setCountStmt(countSql);
				return statement;
			}
		};
	}
	/**
	 * 查询有效案件action有效专利的记录
	 * @param bus
	 * @return
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectYouXiaoZlFromAjAjxxb(TxnContext bus) {
		// Lists cases joined to their customer, their first applicant (renyuanxglx 01 with
		// renyuanxh 1) and their PCT data, latest liansj first. youxiaobj and lianr filter by
		// equality. shenqingr is limited only when both beginDate and endDate are present, and
		// those two values are inserted without quotes. The comma join to kh_jbxxb drops cases
		// with no matching customer.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();
				String lianr = bus.getValue("lianr");
				String beginDate = bus.getValue("beginDate");
				String endDate = bus.getValue("endDate");
				String youxiaobj = bus.getValue("youxiaobj");
				sb.append(" select a.aj_ajxxb_id,a.wofangwh,a.shenqingh,a.zhuanlizwmc,a.anjuanlx,a.kaishijd,a.jiaofeir,a.tongyishxydm,a.shenqinghfx, ");
				sb.append(" a.feijianbl,a.kh_ayrxxb_id,a.zhuanlilx,a.kehuwh,a.dangqianjd,a.zhubanr,a.qingqiujrgj,a.yudingtjr,a.dangqianzt,");
				sb.append(" a.shenqingfs,a.tijiaossfs,a.shenqingr,a.youxiaobj,a.diyisqr,a.diyifmr,a.lianr,a.liansj,");
				sb.append(" b.kh_jbxxb_id,d.xingming,e.guojisqh " );
				sb.append(" from aj_ajxxb a ");
				sb.append(" left join (select c.aj_ajxxb_id,c.xingming from aj_ajxgryb c where c.renyuanxglx='01' and c.renyuanxh='1') d on d.aj_ajxxb_id=a.aj_ajxxb_id");
				sb.append(" left join aj_ajxxb_pct e on e.aj_ajxxb_id=a.aj_ajxxb_id ");
				sb.append(" ,kh_jbxxb b ");
				sb.append(" where a.kh_jbxxb_id =b.kh_jbxxb_id ");
				if(!StringUtils.isEmpty(youxiaobj)){
					sb_i.append(" and a.youxiaobj = '"+ youxiaobj +"'");
				}
				if(!StringUtils.isEmpty(beginDate) && !StringUtils.isEmpty(endDate)){
					sb_i.append(" and a.shenqingr between " + beginDate +" and " + endDate + "");
				}
				if(!StringUtils.isEmpty(lianr)){
					sb_i.append(" and a.lianr = '"+ lianr +"'");
				}
				sb_i.append("  order by liansj desc ");
				statement.addSqlStmt(sb.toString() + sb_i.toString());
				String countSql = "select count(*) from ("+sb.toString() + sb_i.toString() + ") t";
				statement.setCountStmt(countSql);
				return statement;
			}
		};
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectAllYouXiaoZl(TxnContext bus) {
		// Per-customer count of cases with youxiaobj 01, split into fm, xx and wg by zhuanlilx 01,
		// 02 and 03, with zj as their sum. Each count is a correlated subquery that also requires
		// the customer's own youxiaobj to be 01, and HAVING zj > 0 keeps only customers with at
		// least one counted case.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				String beg_shenqingr = "";
				String end_shenqingr = "";
				String niandu = bus.getValue("niandu");
				
				// When niandu is given it overrides beginDate and endDate with a whole-year
				// window: a four-digit year yyyy becomes yyyy0101 to yyyy1231.
				if (StringUtils.isNotEmpty(niandu)) {
					beg_shenqingr = niandu + "0101";
					end_shenqingr = niandu + "1231";
				} else { 
					beg_shenqingr = bus.getValue("beginDate");
					end_shenqingr = bus.getValue("endDate");
				}
				// Picks which date is tested by anjuanlx: shenqingr for 01, 06 and 07; pct.JINRURQ
				// for 08, 03, 04, 05 and 09; pct.GUOJISQR for 02. Any other anjuanlx leaves the
				// CASE with no ELSE, giving NULL, so such a case is never counted.
				String sqlweb_shenqingr="(case when a.anjuanlx = '01' or a.anjuanlx = '06' or a.anjuanlx='07'  then a.shenqingr BETWEEN '"+beg_shenqingr+"'"
						+ "and '"+end_shenqingr+"'"
						+" when a.anjuanlx='08' or a.anjuanlx='03' "
						+ "or a.anjuanlx = '04' or a.anjuanlx='05' or a.anjuanlx='09' then pct.JINRURQ BETWEEN '"+beg_shenqingr+"' and '"+end_shenqingr+"'"
						+" when a.anjuanlx = '02' then pct.GUOJISQR BETWEEN '"+beg_shenqingr+"' and '"+end_shenqingr+"'"
						+" end)";
				// Both GROUP BY clauses use kehujc, so customers that share a short name come out
				// as a single row.
				sb.append("SELECT z1.kh_jbxxb_id,z1.kehujc,z1.fm o_fm,z1.xx o_xx,z1.wg o_wg,(z1.fm + z1.xx + z1.wg)zj FROM "
						+ "(select kh.kh_jbxxb_id,kh.kehujc,"
						+"(select COUNT(a.aj_ajxxb_id)fm from aj_ajxxb a LEFT JOIN aj_ajxxb_pct pct on a.aj_ajxxb_id=pct.AJ_AJXXB_ID where a.kh_jbxxb_id = kh.kh_jbxxb_id and a.zhuanlilx = '01' and a.youxiaobj = '01' and kh.youxiaobj = '01' and "+sqlweb_shenqingr+")fm,"
						+"(select COUNT(a.aj_ajxxb_id)xx from aj_ajxxb a LEFT JOIN aj_ajxxb_pct pct on a.aj_ajxxb_id=pct.AJ_AJXXB_ID where a.kh_jbxxb_id = kh.kh_jbxxb_id and a.zhuanlilx = '02' and a.youxiaobj = '01' and kh.youxiaobj = '01' "
						+ "and "+sqlweb_shenqingr+")xx,"
						+ "(select COUNT(a.aj_ajxxb_id)wg from aj_ajxxb a LEFT JOIN aj_ajxxb_pct pct on a.aj_ajxxb_id=pct.AJ_AJXXB_ID where a.kh_jbxxb_id = kh.kh_jbxxb_id and a.zhuanlilx = '03' and a.youxiaobj = '01' and kh.youxiaobj = '01' "
						+ "and "+sqlweb_shenqingr+")wg"
						+ " from kh_jbxxb kh GROUP BY kh.kehujc)as z1 GROUP BY z1.kehujc HAVING zj > 0");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectAllYouXiaoZl_ByTime(TxnContext bus) {
		// Like selectAllYouXiaoZl, but timefs chooses the date basis and guojia, shengzhixs and
		// shiqx can narrow the customer set. The date window goes into each of the three counts
		// only when beg_time and end_time are both non-empty and timefs is 01 or 02; otherwise the
		// counts cover all cases with youxiaobj 01.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				String timefs = bus.getValue("timefs");
				String beg_time = bus.getValue("beg_time");
				String end_time = bus.getValue("end_time");
				String guojia = bus.getValue("guojia");
				String shengzhixs = bus.getValue("shengzhixs");
				String shiqx = bus.getValue("shiqx");
				
				if(!StringUtils.isEmpty(beg_time)){
					if(StringUtils.isEmpty(beg_time)){
						beg_time = "19000101";
					}
					// With a start but no end, the end becomes the last day of the current
					// calendar year from Calendar.getInstance(); for year yyyy that is yyyy1231.
					java.util.Calendar c = java.util.Calendar.getInstance();
					int year = c.get(java.util.Calendar.YEAR);
					if(StringUtils.isEmpty(end_time)){
						end_time = String.valueOf(year)+"1231";
					}
				}
				String sqlweb_shenqingr="(case when a.anjuanlx = '01' or a.anjuanlx = '06' or a.anjuanlx='07'  then a.shenqingr BETWEEN '"+beg_time+"'"
						+ "and '"+end_time+"'"
						+" when a.anjuanlx='08' or a.anjuanlx='03' "
						+ "or a.anjuanlx = '04' or a.anjuanlx='05' or a.anjuanlx='09' then pct.JINRURQ BETWEEN '"+beg_time+"' and '"+end_time+"'"
						+" when a.anjuanlx = '02' then pct.GUOJISQR BETWEEN '"+beg_time+"' and '"+end_time+"'"
						+" end)";
				String sqlweb_pct="";
				
				// timefs 01 uses the anjuanlx CASE and adds the PCT left join that the CASE reads.
				// timefs 02 compares liansj directly and needs no join. For any other timefs,
				// sqlweb_pct stays empty and the appends below add no date condition.
				if(StringUtils.equals(timefs,"01")){//按《国际处理日》
					sqlweb_shenqingr=" and "+sqlweb_shenqingr;
					sqlweb_pct=" LEFT JOIN aj_ajxxb_pct pct on a.aj_ajxxb_id=pct.AJ_AJXXB_ID ";
				}else if(StringUtils.equals(timefs,"02")){//按《立案日》
					sqlweb_shenqingr=" and a.liansj BETWEEN '"+beg_time+"' and '"+end_time+"' ";
					sqlweb_pct="";
				}
				
				sb.append(" SELECT z1.kh_jbxxb_id,z1.kehujc,z1.fm o_fm,z1.xx o_xx,z1.wg o_wg,(z1.fm + z1.xx + z1.wg)zj FROM"
				          +"(select kh.kh_jbxxb_id, kh.kehujc,(select COUNT( a.aj_ajxxb_id)fm from aj_ajxxb a "
					      +sqlweb_pct
						  +" where a.kh_jbxxb_id = kh.kh_jbxxb_id and a.zhuanlilx = '01' and a.youxiaobj = '01' and kh.youxiaobj = '01' ");
				// This block is repeated once for each count subquery so that all three counts
				// share the window; a change to one copy has to be made in the other two.
				if(!StringUtils.isEmpty(beg_time)&&!StringUtils.isEmpty(end_time)){
					if(StringUtils.equals(timefs,"01")){
						sb.append(sqlweb_shenqingr);
					}else if(StringUtils.equals(timefs,"02")){
						sb.append(" and a.liansj BETWEEN '"+beg_time+"' and '"+end_time+"' ");
					}
				} 
				sb.append(")fm,"
					 +"(select COUNT(a.aj_ajxxb_id)xx from aj_ajxxb a "
					 +sqlweb_pct
					 +" where a.kh_jbxxb_id = kh.kh_jbxxb_id and a.zhuanlilx = '02' and a.youxiaobj = '01' and kh.youxiaobj = '01' ");
				if(!StringUtils.isEmpty(beg_time)&&!StringUtils.isEmpty(end_time)){
					if(StringUtils.equals(timefs,"01")){
						sb.append(sqlweb_shenqingr);
					}else if(StringUtils.equals(timefs,"02")){
						sb.append(" and a.liansj BETWEEN '"+beg_time+"' and '"+end_time+"' ");
					}
				}
				sb.append(")xx,"
					+"(select COUNT(a.aj_ajxxb_id)wg from aj_ajxxb a "
					+sqlweb_pct
					+"where a.kh_jbxxb_id = kh.kh_jbxxb_id and a.zhuanlilx = '03' and a.youxiaobj = '01' and kh.youxiaobj = '01'");
				if(!StringUtils.isEmpty(beg_time)&&!StringUtils.isEmpty(end_time)){
					if(StringUtils.equals(timefs,"01")){
						sb.append(sqlweb_shenqingr);
					}else if(StringUtils.equals(timefs,"02")){
						sb.append(" and a.liansj BETWEEN '"+beg_time+"' and '"+end_time+"' ");
					}
				}
				sb.append(")wg from kh_jbxxb kh ");
				// guojia opens the where clause on kh_jbxxb; shengzhixs and shiqx are appended
				// after it as and conditions.
				if(!StringUtils.isEmpty(guojia)){
					sb.append(" where kh.guojia='"+guojia+"'");
				}
				if(!StringUtils.isEmpty(shengzhixs)){
					sb.append(" and kh.shengzhixs='"+shengzhixs+"'");
				}
				if(!StringUtils.isEmpty(shiqx)){
					sb.append(" and kh.shiqx='"+shiqx+"'");
				}
				// After grouping by kehujc, HAVING zj > 0 removes customers with no counted cases.
				sb.append(" GROUP BY kh.kehujc)as z1 GROUP BY z1.kehujc HAVING zj > 0 ");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectRenYuanGzl(TxnContext bus) {
		// Workload listing. For every case it returns the executor of its 新案办案 task (one per case,
		// because the task subquery groups by aj_ajxxb_id), that user's name, the roles the
		// executor holds on the case, and the sum of hexiaoje for bill lines whose fee item has
		// feixianglb 02.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				String beg_time = bus.getValue("beg_time");
				String end_time = bus.getValue("end_time");
				String zhixingr = bus.getValue("zhixingr");
				String renyuanjs = bus.getValue("renyuanjs");
				// renyuanjs joins the role labels with '、'. Each role label is empty unless the
				// executor equals zhubanr, diyidlr or dierdlr, and the executor label is set for
				// any non-empty zhixingr. renyuan uses CONCAT, which is NULL if any of its four
				// parts is NULL, so the outer renyuan is not null test drops cases with no matched
				// task or with a NULL role column.
				sb.append("SELECT renyuan,zhixingr,user_name,wofangwh,shenqingr,"
				+"CONCAT_WS('、',zhubanr_name,diyidlr_name,dierdlr_name,zhixingr_name)renyuanjs,feiyonghj from " +
				"(SELECT rwsl.zhixingr,rwsl.user_name,wofangwh,ajxx.shenqingr,ajxx.zhubanr,ajxx.diyidlr,ajxx.dierdlr,fyxx.feiyonghj,"
				+"case rwsl.zhixingr when ajxx.zhubanr then '主办人' else '' end as zhubanr_name,"
				+"case ajxx.diyidlr when rwsl.zhixingr then '第一代理人' else '' end as diyidlr_name, "
				+"case ajxx.dierdlr when rwsl.zhixingr then '第二代理人' else '' end as dierdlr_name,"
				+"case rwsl.zhixingr when '' then '' else '执行人' end as zhixingr_name,CONCAT( diyidlr,zhubanr,dierdlr,zhixingr)renyuan"
				+" from aj_ajxxb ajxx "
				+"LEFT JOIN (SELECT rw.zhixingr,rw.aj_ajxxb_id,`user`.user_name from(SELECT zhixingr,aj_ajxxb_id from rw_rwsl where renwumc='新案办案' group by aj_ajxxb_id)rw " 
				+"left join beacon_sec_user user on user.user_id=rw.zhixingr) rwsl "
				+"ON ajxx.aj_ajxxb_id=rwsl.aj_ajxxb_id ");
				// The date window is appended inside the ON clause of the task join. Cases outside
				// the window therefore still appear with NULL task data, and the renyuan is not
				// null test then removes them.
				if(!StringUtils.isEmpty(beg_time)&&!StringUtils.isEmpty(end_time)){
					sb.append(" AND ajxx.shenqingr BETWEEN '"+beg_time+"' and '"+end_time+"' ");
				}				
				// Fee totals are grouped per case, so this join adds at most one fee row per case
				// and does not multiply the task rows.
				sb.append("LEFT JOIN (SELECT c.fy_zd_id,d.aj_ajxxb_id, sum(d.hexiaoje)feiyonghj,e.feixianglb from "
				+" fy_zd c,fy_zdmx d,fy_fxdy e where c.fy_zd_id=d.fy_zd_id "
				+" and d.fy_fxdy_id=e.fy_fxdy_id and e.feixianglb='02' GROUP BY d.aj_ajxxb_id)fyxx "
				+"ON ajxx.aj_ajxxb_id=fyxx.aj_ajxxb_id");
				
				sb.append(" ORDER BY rwsl.zhixingr,ajxx.shenqingr desc)gzltj where renyuan is not null");
				if(!StringUtils.isEmpty(zhixingr)&&!StringUtils.isEmpty(renyuanjs)){
					// renyuanjs is used as a column name of gzltj, such as zhubanr or user_name,
					// and zhixingr as the value it must equal; the filter applies only when both
					// are present.
					sb.append(" and gzltj."+renyuanjs+"='"+zhixingr+"'");
				}
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectRenYuanGzltj(TxnContext bus) {
		// Counts, per executor, the cases where that executor holds the role named by jsname,
		// using task rows from rw_rwsl. jsname must be zhubanr, diyidlr or dierdlr; it sets both
		// the label returned as jsname and the derived column tested. For any other or empty
		// jsname no SQL is added and the statement is returned empty.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				SqlStatement statement = new SqlStatement();
				
				String beg_time = bus.getValue("beg_time");
				String end_time = bus.getValue("end_time");
				String jsname = bus.getValue("jsname");
				
				java.util.Calendar c = java.util.Calendar.getInstance();
				int year = c.get(java.util.Calendar.YEAR);
				// When both bounds are missing they default to the current calendar year, yyyy0101
				// to yyyy1231.
				if(StringUtils.isEmpty(beg_time)&&StringUtils.isEmpty(end_time)){
					beg_time = String.valueOf(year)+"0101";
					end_time = String.valueOf(year)+"1231";
				}
				if(!StringUtils.isEmpty(jsname)){
					StringBuffer sb = new StringBuffer();
					String namecont = "";
					if(jsname.equals("zhubanr")){
						namecont = "主办人";
					}
					if(jsname.equals("diyidlr")){
						namecont = "第一代理人";
					}
					if(jsname.equals("dierdlr")){
						namecont = "第二代理人";
					}
					
					if(!StringUtils.isEmpty(namecont)){
						// Inside gzltj, the columns zhubanr, diyidlr and dierdlr are role labels,
						// not user ids. Each holds its label when the task executor equals that
						// role's person and an empty string otherwise, so the jsname != '' test
						// keeps the cases where the executor has that role.
						sb.append("SELECT zhixingr,count(aj_ajxxb_id)zbrcnt,'"+namecont+"' as jsname from "
								+ "(SELECT ajxx.aj_ajxxb_id, "
								+ "rwsl.zhixingr,wofangwh,"
								+ "case rwsl.zhixingr when ajxx.zhubanr then '主办人' else '' end as zhubanr,"
								+ "case ajxx.diyidlr when rwsl.zhixingr then '第一代理人' else '' end as diyidlr ,"
								+ "case ajxx.dierdlr when rwsl.zhixingr then '第二代理人' else '' end as dierdlr "
								+ "from aj_ajxxb ajxx LEFT JOIN rw_rwsl rwsl ON ajxx.aj_ajxxb_id=rwsl.aj_ajxxb_id "
								+ "ORDER BY rwsl.zhixingr"
								+ ")gzltj where zhixingr !='' and "+jsname+"!='' "
										+ "GROUP BY zhixingr");
						statement.addSqlStmt(sb.toString());
						}
				}
				
				return statement;
			}
		};
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectAllZhongDianKhByKhCount(TxnContext bus) {
		// Per-customer fm, xx and wg counts using the same anjuanlx date CASE as
		// selectAllYouXiaoZl, but here the CASE is always applied. The HAVING threshold comes from
		// aj_count.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				java.util.Calendar c = java.util.Calendar.getInstance();
				int year = c.get(java.util.Calendar.YEAR);
				String niandu = bus.getValue("niandu");
				String aj_count = bus.getValue("aj_count");

				String beg_shenqingr="";
				String end_shenqingr="";
				int min_count = 0;
				// aj_count must be a whole number when present; otherwise Integer.parseInt throws
				// NumberFormatException before any SQL is built.
				if (StringUtils.isNotEmpty(aj_count)) {
					min_count = Integer.parseInt(aj_count);
				}
				
				// niandu yyyy gives the window yyyy0101 to yyyy1231; without niandu, the fixed
				// bounds written in the code are used.
				if (StringUtils.isNotEmpty(niandu)) {
					beg_shenqingr = niandu + "0101";
					end_shenqingr = niandu + "1231";
				} else { 
					beg_shenqingr = "11110101";
					end_shenqingr = "11111231";
				}
				String sqlweb_shenqingr=" and (case when a.anjuanlx = '01'  or a.anjuanlx = '06' or a.anjuanlx='07'  then a.shenqingr BETWEEN '"+beg_shenqingr+"'"
						+ "and '"+end_shenqingr+"'"
						+" when a.anjuanlx='08' or a.anjuanlx='03' "
						+ "or a.anjuanlx = '04' or a.anjuanlx='05' or a.anjuanlx='09' then pct.JINRURQ BETWEEN '"+beg_shenqingr+"' and '"+end_shenqingr+"'"
						+" when a.anjuanlx = '02' then pct.GUOJISQR BETWEEN '"+beg_shenqingr+"' and '"+end_shenqingr+"'"
						+" end)";
				
				sb.append("SELECT z1.kh_jbxxb_id,z1.kehujc,z1.fm o_fm,z1.xx o_xx,z1.wg o_wg,(z1.fm + z1.xx + z1.wg)zj FROM"
						+ "(select kh.kh_jbxxb_id,kh.kehujc,"
						+ "(select COUNT( a.aj_ajxxb_id)fm from aj_ajxxb a LEFT JOIN aj_ajxxb_pct pct on a.aj_ajxxb_id=pct.AJ_AJXXB_ID where kh.kh_jbxxb_id = a.kh_jbxxb_id "
						+ "and a.zhuanlilx = '01' and a.youxiaobj = '01' and kh.youxiaobj = '01'");
				if(!StringUtils.isEmpty(beg_shenqingr)&&!StringUtils.isEmpty(end_shenqingr)){
					sb.append(sqlweb_shenqingr);
				}
				sb.append(")fm,"
						+ "(select COUNT(a.aj_ajxxb_id)wg from aj_ajxxb a LEFT JOIN aj_ajxxb_pct pct on a.aj_ajxxb_id=pct.AJ_AJXXB_ID where kh.kh_jbxxb_id = a.kh_jbxxb_id "
						+ "and a.zhuanlilx = '02' and a.youxiaobj = '01' and kh.youxiaobj = '01' ");
				if(!StringUtils.isEmpty(beg_shenqingr)&&!StringUtils.isEmpty(end_shenqingr)){
					sb.append(sqlweb_shenqingr);
				}
				sb.append(")xx,"
						+ "(select COUNT(a.aj_ajxxb_id)wg from aj_ajxxb a LEFT JOIN aj_ajxxb_pct pct on a.aj_ajxxb_id=pct.AJ_AJXXB_ID where kh.kh_jbxxb_id = a.kh_jbxxb_id "
						+ "and a.zhuanlilx = '03' and a.youxiaobj = '01' and kh.youxiaobj = '01' ");
				if(!StringUtils.isEmpty(beg_shenqingr)&&!StringUtils.isEmpty(end_shenqingr)){
					sb.append(sqlweb_shenqingr);
				}
				sb.append(")wg from kh_jbxxb kh GROUP BY kh.kehujc)as z1 GROUP BY z1.kehujc ");
				// With aj_count, a customer needs at least that many counted cases; for example,
				// aj_count 5 keeps zj of 5 and above. Without it, any customer with one or more is
				// kept.
				if (StringUtils.isNotEmpty(aj_count)) {
					sb.append(" HAVING zj >= "+min_count+"");
				} else {
					sb.append(" HAVING zj > 0 ");
				}
				
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectAllYouKhzl(TxnContext bus) {
		// Counts cases per status code. For each row of b_app_codedata, three correlated
		// subqueries count cases with youxiaobj 01 and zhuanlilx 01, 02 or 03 whose dangqianzt
		// equals the row's codevalue, but only while the code row has codetype 当前状态[案卷信息] and
		// status 1. Code rows of other types get zero in all three counts and are removed by
		// HAVING zj > 0; codename is returned as dqzt.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				String beg_shenqingr = bus.getValue("beg_time");
				String end_shenqingr = bus.getValue("end_time");
				String kh_jbxxb_id = bus.getValue("kh_jbxxb_id");
				// addkh is appended to each count subquery only when kh_jbxxb_id is non-empty,
				// which restricts all three counts to one customer.
				String addkh = "and aj.kh_jbxxb_id='" + kh_jbxxb_id + "'";// 追加了客户编号的条件
				String sqlsj_shenqingr = "and a.shenqingr BETWEEN '"
						+ beg_shenqingr + "' and '" + end_shenqingr + "'";
				sb.append("SELECT z1.codevalue,z1.codename dqzt,z1.fm o_fm,z1.xx o_xx,z1.wg o_wg,(z1.fm + z1.xx + z1.wg)zj FROM"
						+ "(select cd.codevalue,cd.codename,"
						+ "(select COUNT(aj.aj_ajxxb_id)fm from aj_ajxxb aj where "
						+ "aj.zhuanlilx = '01' and aj.youxiaobj = '01' and cd.`status` = '1' and aj.dangqianzt = cd.codevalue and cd.codetype = '当前状态[案卷信息]'");
				
				if(StringUtils.isNotEmpty(kh_jbxxb_id)){
	sb.append(addkh);
				}
				 sb.append(")fm," + "(select COUNT(aj.aj_ajxxb_id)xx from aj_ajxxb aj where "
						+ "aj.zhuanlilx = '02' and aj.youxiaobj = '01' and cd.`status` = '1' and aj.dangqianzt = cd.codevalue and cd.codetype= '当前状态[案卷信息]' ");
				 if(StringUtils.isNotEmpty(kh_jbxxb_id)){
		sb.append(addkh);
					}
				 sb.append(")xx," + "(select COUNT(aj.aj_ajxxb_id)wg from aj_ajxxb aj where "
						+ "aj.zhuanlilx = '03' and aj.youxiaobj = '01' and cd.`status` = '1' and aj.dangqianzt = cd.codevalue and cd.codetype = '当前状态[案卷信息]' ");
				 if(StringUtils.isNotEmpty(kh_jbxxb_id)){
		sb.append(addkh);
					}
				 sb.append( ")wg from b_app_codedata cd)as z1 HAVING zj > 0");
				
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}

	@SqlMethod("查询记录")
	public SqlRowset selectJianSuoChaXun(TxnContext bus) {
		// Advanced search returning one row per case (GROUP BY aj_ajxxb_id). Each row carries the
		// customer, the first applicant's address fields, jieanshsj, PCT data, all applicant and
		// inventor names, the priority numbers and dates, and as dailifei the summed
		// zdmx.shijijermb of bill lines whose fee item has feixianglb 02. Each non-empty bus value
		// adds one condition, and most date ranges must be given with both ends or the method
		// throws TxnErrorException.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();

				String zhuanlilx = bus.getValue("zhuanlilx");
				String shenqinghfx = bus.getValue("shenqinghfx");
				String shoufeifs = bus.getValue("shoufeifs");
				String tiqiangb = bus.getValue("tiqiangb");
				String zhuce = bus.getValue("zhuce");

				String beg_wofangwh = bus.getValue("beg_wofangwh");
				String end_wofangwh = bus.getValue("end_wofangwh");

				String anjuanlx = bus.getValue("anjuanlx");
				String kehu_gj = bus.getValue("kehu_gj");
				String kehuwh = bus.getValue("kehuwh");
				String kehujc = bus.getValue("kehujc");
				String tijiaossfs = bus.getValue("tijiaossfs");

				String zhuanlizwmc = bus.getValue("zhuanlizwmc");

				String xingming_01 = bus.getValue("xingming_01");
				String xingmingjc_sqr = bus.getValue("xingmingjc_sqr");
				String shenqingrgj = bus.getValue("shenqingrgj");
				String sqr_dizhiz= bus.getValue("sqr_dizhiz");
				String xingming_02 = bus.getValue("xingming_02");
				String xingmingfmr = bus.getValue("xingmingfmr");
				String shenqingrwh = bus.getValue("shenqingrwh");
				String qingqiujrgj = bus.getValue("qingqiujrgj");

				String beg_shenqingr = bus.getValue("beg_shenqingr");
				String end_shenqingr = bus.getValue("end_shenqingr");
				String beg_lianr = bus.getValue("beg_lianr");
				String end_lianr = bus.getValue("end_lianr");
				String beg_daochur = bus.getValue("beg_daochur");
				String end_daochur= bus.getValue("end_daochur");

				String shenqingh = bus.getValue("shenqingh");
				String guojisqh = bus.getValue("guojisqh");
				String zaixiansqh = bus.getValue("zaixiansqh");

				String beg_shouquanggr = bus.getValue("beg_shouquanggr");
				String end_shouquanggr = bus.getValue("end_shouquanggr");
				String beg_gongbur = bus.getValue("beg_gongbur");
				String end_gongbur = bus.getValue("end_gongbur");

				String gongbuh = bus.getValue("gongbuh");
				String beg_laiwenfcrq = bus.getValue("beg_laiwenfcrq");
				String end_laiwenfcrq = bus.getValue("end_laiwenfcrq");
				String shouquanggh = bus.getValue("shouquanggh");
				String shouquanzsh = bus.getValue("shouquanzsh");
				String diyidlr = bus.getValue("diyidlr");
				String dierdlr = bus.getValue("dierdlr");
				String beg_zuizaoyxqr = bus.getValue("beg_zuizaoyxqr");
				String end_zuizaoyxqr = bus.getValue("end_zuizaoyxqr");
				String zhizuor = bus.getValue("zhizuor");
				String youxiaobj = bus.getValue("youxiaobj");
				String zhubanr = bus.getValue("zhubanr");
				String hegansxlb = bus.getValue("hegansxlb");
				String yichuanzy = bus.getValue("yichuanzy");
				String tongrisq = bus.getValue("tongrisq");
				String xiangwaisq = bus.getValue("xiangwaisq");
				String kh_ayrxxb_id = bus.getValue("kh_ayrxxb_id");
				String dangqianzt = bus.getValue("dangqianzt");
				String baohanyja = bus.getValue("baohanyja");
				
				String ajyouxiaobj = bus.getValue("ajyouxiaobj");
				
				String beg_guojisqr = bus.getValue("beg_guojisqr");
				String end_guojisqr = bus.getValue("end_guojisqr");
				
				String beg_jinrurq = bus.getValue("beg_jinrurq");
				String end_jinrurq = bus.getValue("end_jinrurq");
				
				String dysqr_shengzhixs= bus.getValue("dysqr_shengzhixs");
				String dysqr_shiqux= bus.getValue("dysqr_shiqux");
				String dysqr_xian= bus.getValue("dysqr_xian");
				String dysqr_dizhiz= bus.getValue("dysqr_dizhiz");
				
				// SQL_CALC_FOUND_ROWS lets the count statement's FOUND_ROWS() return the total
				// number of matching rows even when paging limits the rows returned. GROUP_CONCAT
				// with DISTINCT and ORDER BY renyuanxh folds the several applicant and inventor
				// rows of a case into comma lists, lowest renyuanxh first.
				sb.append("SELECT SQL_CALC_FOUND_ROWS aj.aj_ajxxb_id,kh.kh_jbxxb_id,xgry3.xian dysqr_xian,kh.kehujc,aj.wofangwh,aj.shenqingh,aj.zhuanlizwmc,aj.anjuanlx,aj.zhuanlilx,aj.shenqingfs,aj.shenqingr,aj.kehuwh,aj.kaishijd,aj.jiaofeir,aj."
								+ "tongyishxydm,aj.shouquanggh,aj.shouquanggr,aj.shouquanflh,aj.shouquanzsh,aj.shenqinghfx,aj.feijianbl,aj.dangqianjd,aj."
								+ "zhubanr,aj.qingqiujrgj,aj.yudingtjr,aj.dangqianzt,ajxx.jieanshsj,xgry3.dizhiz dysqr_dizhiz, xgry3.shengzhixs dysqr_shengzhixs, xgry3.shiqux dysqr_shiqux,aj.tijiaossfs,aj.gongbur,aj.gongbuh,aj.lianr,aj.wenjianlxr,aj.zhangdanlxr,aj.jishulxr,GROUP_CONCAT(DISTINCT xgry.xingming ORDER BY xgry.renyuanxh ASC SEPARATOR ',') as m_diyisqr,"
								+ "GROUP_CONCAT(DISTINCT xgry.shenfenzh ORDER BY xgry.renyuanxh ASC SEPARATOR ',') AS m_diyisqr_sfzh, "
								+ "GROUP_CONCAT(DISTINCT xgry2.xingming ORDER BY xgry2.renyuanxh ASC SEPARATOR ',') as m_diyifmr,"
								+ "pct.guojisqh,pct.guojisqr,pct.jinrurq,GROUP_CONCAT( DISTINCT ajyxq.zaixiansqh SEPARATOR '  ' ) AS zaixiansqh,GROUP_CONCAT( DISTINCT ajyxq.zaixiansqd SEPARATOR '  ' ) AS zaixiansqd");
				
				// beizhu has carriage returns and line feeds removed so each remark stays on one
				// line, and liansj is cut to its first eight characters.
				sb.append(",aj.shouquanfwr,SUBSTR(aj.liansj,1,8) as liansj,aj.diyidlr,aj.dierdlr,aj.zhuce,aj.kh_ayrxxb_id, sum(zdmx.shijijermb)dailifei,REPLACE(REPLACE(aj.beizhu,CHAR(13),''),CHAR(10),'')as beizhu from aj_ajxxb aj");

				// A non-empty xingming_01 turns on an inner join to the customer's contact rows.
				// Only cases whose customer has a contact with youxiaobj 01 and kehuxglx 01 and a
				// name containing the value remain.
				if (StringUtils.isNotEmpty(xingming_01)) {
					// 姓名
					sb.append(" inner join kh_khxgxxb khxg on aj.kh_jbxxb_id = khxg.kh_jbxxb_id and khxg.youxiaobj='01' and khxg.kehuxglx='01' and khxg.xingming like '%"
									+ xingming_01 + "%' ");
				}
			
					// 申请人简称
					sb.append(" left join aj_ajxgryb xgry on aj.aj_ajxxb_id=xgry.aj_ajxxb_id and xgry.renyuanxglx='01'  ");
					// 发明人姓名
					sb.append(" left join aj_ajxgryb xgry2 on aj.aj_ajxxb_id=xgry2.aj_ajxxb_id and xgry2.renyuanxglx='02' ");
					
					// 第一申请人
					sb.append(" LEFT JOIN aj_ajxgryb xgry3 ON aj.aj_ajxxb_id = xgry3.aj_ajxxb_id AND xgry3.renyuanxglx = '01' AND xgry3.renyuanxh = '1' ");
				

				// 添加结案信息
				sb.append("LEFT JOIN aj_jaxx ajxx ON aj.aj_ajxxb_id = ajxx.aj_ajxxb_id");

				// PCT data is left-joined, so a case without a PCT row keeps NULL guojisqh,
				// guojisqr and jinrurq and is dropped only when a PCT filter below is applied.
				sb.append(" left join aj_ajxxb_pct pct on aj.aj_ajxxb_id = pct.aj_ajxxb_id");
				// Bill lines are limited in the ON clause to fee items of feixianglb 02. Cases
				// without such lines still appear, with a NULL dailifei.
				sb.append(" left join fy_zdmx zdmx on aj.aj_ajxxb_id = zdmx.aj_ajxxb_id AND zdmx.fy_fxdy_id IN (SELECT fy_fxdy_id FROM fy_fxdy WHERE feixianglb='02')");

				// 添加优先权信息
				if (StringUtils.isNotEmpty(zaixiansqh) || StringUtils.isNotEmpty(zaixiansqh)) {
					// A priority number turns on an inner join, so only cases with an aj_yxq row
					// carrying exactly that zaixiansqh remain. The separate ajyxq join below still
					// lists all of the case's priorities.
					sb.append(" inner join aj_yxq yxq on aj.aj_ajxxb_id = yxq.aj_ajxxb_id and yxq.zaixiansqh='" + zaixiansqh + "'");
				}
				// where 1=1 lets every later condition start with and, whichever subset of filters
				// is present.
				sb.append(" left join kh_jbxxb kh on aj.kh_jbxxb_id=kh.kh_jbxxb_id  LEFT JOIN aj_yxq ajyxq ON aj.aj_ajxxb_id = ajyxq.aj_ajxxb_id where 1=1 ");

				
				if (StringUtils.isNotEmpty(ajyouxiaobj)) {
					sb_i.append(" and aj.youxiaobj='" + ajyouxiaobj + "' ");
				}

				// Each date range is checked before use. A bound given alone throws
				// TxnErrorException with a message naming the field, and only a complete pair adds
				// a BETWEEN.
				if (StringUtils.isEmpty(beg_laiwenfcrq) && StringUtils.isNotEmpty(end_laiwenfcrq)) {
					throw new TxnErrorException("", "请输入【授权发文日】开始时间!");
				}

				if (StringUtils.isNotEmpty(beg_laiwenfcrq) && StringUtils.isEmpty(end_laiwenfcrq)) {
					throw new TxnErrorException("", "请输入【授权发文日】结束时间!");
				}

				if (StringUtils.isNotEmpty(beg_laiwenfcrq) && StringUtils.isNotEmpty(end_laiwenfcrq)) {
					sb_i.append(" and aj.shouquanfwr between '" + beg_laiwenfcrq + "' and '" + end_laiwenfcrq + "'");
				}
				
				// 多个申请人的情况下
				if (StringUtils.isNotEmpty(xingmingjc_sqr) || StringUtils.isNotEmpty(shenqingrgj)) {
					if (StringUtils.isNotEmpty(xingmingjc_sqr)) {
						sb_i.append(" and aj.aj_ajxxb_id in (select aj_ajxxb_id from aj_ajxgryb where xingming like '%" + xingmingjc_sqr + "%' and renyuanxglx='01' ");
					}

					if (StringUtils.isNotEmpty(shenqingrgj)) {
						sb_i.append(" and guoji='" + shenqingrgj + "') ");
					} else {
						sb_i.append(" ) ");
					}
				}

				// Inventor search uses the same subquery pattern with renyuanxglx 02, so it
				// matches any inventor of the case, not only the first.
				if (StringUtils.isNotEmpty(xingmingfmr)) {
					sb_i.append(" and aj.aj_ajxxb_id in (select aj_ajxxb_id from aj_ajxgryb where xingming like '%"+xingmingfmr+"%' and renyuanxglx='02') ");
				}

				if (StringUtils.isNotEmpty(guojisqh)) {
					sb_i.append(" and pct.guojisqh like '%" + guojisqh + "%'");
				}
				
				// With only a start or only an end, that value is matched anywhere in wofangwh.
				// With both, the two form an inclusive string range; for example, A100 to A199
				// also admits A1000, because strings compare character by character.
				if (StringUtils.isNotEmpty(beg_wofangwh) && StringUtils.isEmpty(end_wofangwh)) {
					sb_i.append(" and aj.wofangwh like '%" + beg_wofangwh + "%'");
				}

				if (StringUtils.isEmpty(beg_wofangwh) && StringUtils.isNotEmpty(end_wofangwh)) {
					sb_i.append(" and aj.wofangwh like '%" + end_wofangwh + "%'");
				}

				if (StringUtils.isNotEmpty(beg_wofangwh) && StringUtils.isNotEmpty(end_wofangwh)) {
					sb_i.append(" and aj.wofangwh>='" + beg_wofangwh + "' and aj.wofangwh<='" + end_wofangwh + "'");
				}

				if (StringUtils.isNotEmpty(dierdlr)) {
					sb_i.append(" and aj.dierdlr = '" + dierdlr + "'");
				}

				// A zhuanlilx of 00 is treated as no filter, like an empty value; shenqinghfx
				// below follows the same rule.
				if (StringUtils.isNotEmpty(zhuanlilx)) {
					if (!"00".equals(zhuanlilx)) {
						sb_i.append(" and aj.zhuanlilx='" + zhuanlilx + "'");
					}
				}
				// These four filters test xgry3, the first applicant (renyuanxglx 01, renyuanxh
				// 1), so a case with no such row fails them.
				if(!StringUtil.isEmpty(dysqr_shengzhixs)){
					sb_i.append(" and xgry3.shengzhixs = '" + dysqr_shengzhixs+ "'");
				}
				if(!StringUtil.isEmpty(dysqr_shiqux)){
					sb_i.append(" and xgry3.shiqux = '" + dysqr_shiqux+ "'");
				}
				if(!StringUtil.isEmpty(dysqr_xian)){
					sb_i.append(" and xgry3.xian = '" + dysqr_xian+ "'");
				}
				if(!StringUtil.isEmpty(dysqr_dizhiz)){
					sb_i.append(" and xgry3.dizhiz like '%" + dysqr_dizhiz+ "%'");
				}
				if (StringUtils.isNotEmpty(shenqinghfx)) {
					if (!"00".equals(shenqinghfx)) {
						sb_i.append(" and aj.shenqinghfx='" + shenqinghfx + "'");
					}
				}

				if (StringUtils.isNotEmpty(shoufeifs)) {
					sb_i.append(" and aj.shoufeifs='" + shoufeifs + "'");
				}

				if (StringUtils.isNotEmpty(tiqiangb)) {
					sb_i.append(" and aj.tiqiangb='" + tiqiangb + "'");
				}

				if (StringUtils.isNotEmpty(hegansxlb)) {
					sb_i.append(" and aj.hegansxlb='" + hegansxlb + "'");
				}

				if (StringUtils.isNotEmpty(yichuanzy)) {
					sb_i.append(" and aj.yichuanzy='" + yichuanzy + "'");
				}

				if (StringUtils.isNotEmpty(tongrisq)) {
					sb_i.append(" and aj.tongrisq='" + tongrisq + "'");
				}

				if (StringUtils.isNotEmpty(xiangwaisq)) {
					sb_i.append(" and aj.xiangwaisq='" + xiangwaisq + "'");
				}

				// zhuce is matched as a substring, unlike the equality tests around it.
				if (StringUtils.isNotEmpty(zhuce)) {
					sb_i.append(" and aj.zhuce like '%" + zhuce + "%'");
				}

				if (StringUtils.isNotEmpty(anjuanlx)) {
					sb_i.append(" and aj.anjuanlx='" + anjuanlx + "'");
				}

				// kehu_gj and kehujc filter through the left-joined kh table, so any condition on
				// kh also removes cases with no customer row.
				if (StringUtils.isNotEmpty(kehu_gj)) {
					sb_i.append(" and kh.guojia='" + kehu_gj + "'");
				}

				if (StringUtils.isNotEmpty(kehuwh)) {
					sb_i.append(" and aj.kehuwh like '%" + kehuwh + "%'");
				}

				if (StringUtils.isNotEmpty(kehujc)) {
					sb_i.append(" and kh.kehujc like '%" + kehujc + "%'");
				}

				if (StringUtils.isNotEmpty(tijiaossfs)) {
					sb_i.append(" and aj.tijiaossfs='" + tijiaossfs + "'");
				}

				if (StringUtils.isNotEmpty(zhuanlizwmc)) {
					sb_i.append(" and aj.zhuanlizwmc like '%" + zhuanlizwmc + "%'");
				}

				if (StringUtils.isNotEmpty(shenqingrwh)) {
					sb_i.append(" and aj.shenqingrwh like '%" + shenqingrwh + "%'");
				}

				if (StringUtils.isNotEmpty(qingqiujrgj)) {
					sb_i.append(" and aj.qingqiujrgj='" + qingqiujrgj + "'");
				}

				if (StringUtils.isEmpty(beg_shenqingr) && StringUtils.isNotEmpty(end_shenqingr)) {
					throw new TxnErrorException("", "请输入【申请日】开始时间!");
				}

				if (StringUtils.isNotEmpty(beg_shenqingr) && StringUtils.isEmpty(end_shenqingr)) {
					throw new TxnErrorException("", "请输入【申请日】结束时间!");
				}

				if (StringUtils.isNotEmpty(beg_shenqingr) && StringUtils.isNotEmpty(end_shenqingr)) {
					sb_i.append(" and aj.shenqingr BETWEEN '" + beg_shenqingr + "' and '" + end_shenqingr + "'");
				}

				if (StringUtils.isEmpty(beg_lianr) && StringUtils.isNotEmpty(end_lianr)) {
					throw new TxnErrorException("", "请输入【立案日】开始时间!");
				}

				if (StringUtils.isNotEmpty(beg_lianr) && StringUtils.isEmpty(end_lianr)) {
					throw new TxnErrorException("", "请输入【立案日】结束时间!");
				}

				if (StringUtils.isNotEmpty(beg_lianr) && StringUtils.isNotEmpty(end_lianr)) {
					// liansj holds more characters than the date bounds, so only its first eight
					// characters are compared with beg_lianr and end_lianr.
					sb_i.append(" and SUBSTR(aj.liansj , 1 , 8) BETWEEN '" + beg_lianr + "' and '" + end_lianr + "'");
				}

				if (StringUtils.isEmpty(beg_gongbur) && StringUtils.isNotEmpty(end_gongbur)) {
					throw new TxnErrorException("", "请输入【公布日】开始时间!");
				}

				if (StringUtils.isNotEmpty(beg_gongbur) && StringUtils.isEmpty(end_gongbur)) {
					throw new TxnErrorException("", "请输入【公布日】结束时间!");
				}

				if (StringUtils.isNotEmpty(beg_gongbur) && StringUtils.isNotEmpty(end_gongbur)) {
					sb_i.append(" and aj.gongbur BETWEEN '" + beg_gongbur + "' and '" + end_gongbur + "'");
				}

				if (StringUtils.isEmpty(beg_shouquanggr) && StringUtils.isNotEmpty(end_shouquanggr)) {
					throw new TxnErrorException("", "请输入【公告日】开始时间!");
				}

				if (StringUtils.isNotEmpty(beg_shouquanggr) && StringUtils.isEmpty(end_shouquanggr)) {
					throw new TxnErrorException("", "请输入【公告日】结束时间!");
				}

				if (StringUtils.isNotEmpty(beg_shouquanggr) && StringUtils.isNotEmpty(end_shouquanggr)) {
					sb_i.append(" and aj.shouquanggr BETWEEN '" + beg_shouquanggr + "' and '" + end_shouquanggr + "'");
				}

				if (StringUtils.isNotEmpty(shenqingh)) {
					sb_i.append(" and aj.shenqingh like '%" + shenqingh + "%'");
				}

				if (StringUtils.isNotEmpty(gongbuh)) {
					sb_i.append(" and aj.gongbuh like '%" + gongbuh + "%'");
				}

				if (StringUtils.isNotEmpty(shouquanggh)) {
					sb_i.append(" and aj.shouquanggh like '%" + shouquanggh + "%'");
				}

				if (StringUtils.isNotEmpty(shouquanzsh)) {
					sb_i.append(" and aj.shouquanzsh like '%" + shouquanzsh + "%'");
				}

				if (StringUtils.isNotEmpty(diyidlr)) {
					sb_i.append(" and aj.diyidlr='" + diyidlr + "'");
				}

				if (StringUtils.isEmpty(beg_zuizaoyxqr) && StringUtils.isNotEmpty(end_zuizaoyxqr)) {
					throw new TxnErrorException("", "请输入【最早优先权日】开始时间!");
				}

				if (StringUtils.isNotEmpty(beg_zuizaoyxqr) && StringUtils.isEmpty(end_zuizaoyxqr)) {
					throw new TxnErrorException("", "请输入【最早优先权日】结束时间!");
				}

				if (StringUtils.isNotEmpty(beg_zuizaoyxqr) && StringUtils.isNotEmpty(end_zuizaoyxqr)) {
					sb_i.append(" and aj.zuizaoyxqr BETWEEN '" + beg_zuizaoyxqr + "' and '" + end_zuizaoyxqr + "'");
				}
				
				if (StringUtils.isEmpty(beg_guojisqr) && StringUtils.isNotEmpty(end_guojisqr)) {
					throw new TxnErrorException("", "请输入【国际申请日】开始时间!");
				}

				if (StringUtils.isNotEmpty(beg_guojisqr) && StringUtils.isEmpty(end_guojisqr)) {
					throw new TxnErrorException("", "请输入【国际申请日】结束时间!");
				}

				if (StringUtils.isNotEmpty(beg_guojisqr) && StringUtils.isNotEmpty(end_guojisqr)) {
					sb_i.append(" and pct.guojisqr BETWEEN '" + beg_guojisqr + "' and '" + end_guojisqr + "'");
				}

				// Both jinrurq bounds are parsed with Integer.parseInt to reject a reversed range,
				// so they must be plain digits. Unlike the other ranges, either jinrurq bound may
				// be given alone.
				if(StringUtils.isNotEmpty(beg_jinrurq) && StringUtils.isNotEmpty(end_jinrurq) && Integer.parseInt(beg_jinrurq)>Integer.parseInt(end_jinrurq)){
					throw new TxnErrorException("", "【国家进入日】开始时间大于结束时间!");
				}
				if (StringUtils.isNotEmpty(beg_jinrurq)) {
					sb_i.append(" and pct.jinrurq >= '" + beg_jinrurq + "' ");
				}
				if (StringUtils.isNotEmpty(end_jinrurq)) {
					sb_i.append(" and pct.jinrurq <= '" + end_jinrurq + "' ");
				}
				
				
				if (!StringUtils.isEmpty(zhubanr)) {
					sb_i.append(" and aj.zhubanr ='" + zhubanr + "'");
				}

				// youxiaobj here filters the customer's flag in kh, while ajyouxiaobj above
				// filters the case's own flag.
				if (StringUtils.isNotEmpty(youxiaobj)) {
					sb_i.append(" and kh.youxiaobj='" + youxiaobj + "'");
				}

				if (StringUtils.isNotEmpty(kh_ayrxxb_id)) {
					sb_i.append(" and aj.kh_ayrxxb_id='" + kh_ayrxxb_id + "'");
				}

				if (StringUtils.isNotEmpty(dangqianzt)) {
					sb_i.append(" and aj.dangqianzt='" + dangqianzt + "'");
				}

				// Unless baohanyja is set, cases with dangqianzt S0901 are left out of every
				// search.
				if (StringUtils.isEmpty(baohanyja)) {
					sb_i.append(" and aj.dangqianzt <> 'S0901'");
				}
				// Grouping by case collapses the rows added by the person, priority and bill-line
				// joins into one row per case; dailifei is summed over those joined rows.
				sb_i.append(" GROUP BY aj_ajxxb_id");
				statement.addSqlStmt(sb.toString() + sb_i.toString());
				// FOUND_ROWS() reports the total of the query run just before it on the same
				// connection, which depends on the SQL_CALC_FOUND_ROWS in the main select.
				statement.setCountStmt("SELECT FOUND_ROWS()");
				return statement;
			}
		};
	}
	
	
	/**
	 * 查询有效专利的信息(变形 --US--发明)
	 * @param bus
	 * @return
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectYouXiaoZlFromAjAjxxbTj_Fm(TxnContext bus) {
		// Counts cases with youxiaobj 01 of customers with youxiaobj 01, per customer, for
		// zhuanlilx 01 only, with shenqingr between beginDate and endDate inclusive. The CASE maps
		// 01, 02 and 03 to 发明, 新型 and 外观, so zllx is always 发明 here.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				String beginDate = bus.getValue("beginDate");
				String endDate = bus.getValue("endDate");
				sb.append("select b.kh_jbxxb_id,a.zhuanlilx,b.kehujc," +
						"case when a.zhuanlilx = '01' then '发明' when a.zhuanlilx = '02' then '新型' when a.zhuanlilx = '03' " +
						"then '外观' end as zllx,count(a.aj_ajxxb_id)as zlsl " +
						"from aj_ajxxb a,kh_jbxxb b " +
						"where a.kh_jbxxb_id = b.kh_jbxxb_id " +
						"and a.youxiaobj = '01' " +
						"and b.youxiaobj = '01' and a.zhuanlilx ='01' " +
						"and a.shenqingr BETWEEN '"+beginDate+"' and '"+endDate+"' " +
						"GROUP BY b.kh_jbxxb_id,a.zhuanlilx");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	/**
	 * 查询有效专利的信息(变形 --US--新型)
	 * @param bus
	 * @return
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectYouXiaoZlFromAjAjxxbTj_Xx(TxnContext bus) {
		// Same count for zhuanlilx 02, so zllx is always 新型. beginDate and endDate are inserted
		// into BETWEEN as given.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				String beginDate = bus.getValue("beginDate");
				String endDate = bus.getValue("endDate");
				sb.append("select b.kh_jbxxb_id,a.zhuanlilx,b.kehujc," +
						"case when a.zhuanlilx = '01' then '发明' " +
						"when a.zhuanlilx = '02' then '新型' " +
						"when a.zhuanlilx = '03' then '外观' " +
						"end as zllx,count(a.aj_ajxxb_id)as zlsl " +
						"from aj_ajxxb a,kh_jbxxb b " +
						"where a.kh_jbxxb_id = b.kh_jbxxb_id " +
						"and a.youxiaobj = '01' " +
						"and b.youxiaobj = '01' and a.zhuanlilx='02' " +
						"and a.shenqingr BETWEEN '"+beginDate+"' and '"+endDate+"' " +
						"GROUP BY b.kh_jbxxb_id,a.zhuanlilx");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	/**
	 * 查询有效专利的信息(变形 --US--外观)
	 * @param bus
	 * @return
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectYouXiaoZlFromAjAjxxbTj_Wg(TxnContext bus) {
		// Same count for zhuanlilx 03, so zllx is always 外观.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				String beginDate = bus.getValue("beginDate");
				String endDate = bus.getValue("endDate");
				sb.append("select b.kh_jbxxb_id,a.zhuanlilx,b.kehujc," +
						"case when a.zhuanlilx = '01' then '发明' " +
						"when a.zhuanlilx = '02' then '新型' " +
						"when a.zhuanlilx = '03' then '外观' " +
						"end as zllx,count(a.aj_ajxxb_id)as zlsl " +
						"from aj_ajxxb a,kh_jbxxb b " +
						"where a.kh_jbxxb_id = b.kh_jbxxb_id " +
						"and a.youxiaobj = '01' " +
						"and b.youxiaobj = '01' and a.zhuanlilx='03' " +
						"and a.shenqingr BETWEEN '"+beginDate+"' and '"+endDate+"' " +
						"GROUP BY b.kh_jbxxb_id,a.zhuanlilx");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	/**
	 * 查询有效专利的信息(变形--CC 外观-新型-发明)
	 * @param bus
	 * @return
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectYouXiaoZlFromAjAjxxbTj_Cc(TxnContext bus) {
		// Counts cases with youxiaobj 01 of customers with youxiaobj 01, per customer and
		// zhuanlilx, for 01, 02 and 03 together. The shenqingr window is written as fixed text in
		// the SQL rather than taken from the bus.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				new StringBuffer();
				bus.getValue("beginDate");
				bus.getValue("endDate");
				sb.append("select b.kh_jbxxb_id,b.kehujc,a.zhuanlilx," +
						"count(a.aj_ajxxb_id)as zlsl " +
						"from aj_ajxxb a,kh_jbxxb b " +
						"where a.kh_jbxxb_id = b.kh_jbxxb_id " +
						"and a.zhuanlilx in(01,02,03) " +
						"and a.shenqingr >= '" +
						"2012"+"0101" +
						"' and a.shenqingr <= '" +
						"2012"+"1231" +
						"' and a.youxiaobj = '01' and b.youxiaobj = '01' " +
						"GROUP BY b.kh_jbxxb_id,a.zhuanlilx");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	/**
	 * 查询有效专利的信息（变形）
	 * @param bus
	 * @return
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectTotalAjAjxxbByLimitTime(TxnContext bus) {
		// Same listing as selectYouXiaoZlFromAjAjxxb, but reads the date pair from begin_date and
		// end_date instead of beginDate and endDate; the dates are again inserted without quotes.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();
				String lianr = bus.getValue("lianr");
				String begin_date = bus.getValue("begin_date");
				String end_date = bus.getValue("end_date");
				String youxiaobj = bus.getValue("youxiaobj");
				sb.append(" select a.aj_ajxxb_id,a.wofangwh,a.shenqingh,a.zhuanlizwmc,a.anjuanlx,a.kaishijd,a.jiaofeir,a.tongyishxydm,a.shenqinghfx, ");
				sb.append(" a.feijianbl,a.kh_ayrxxb_id,a.zhuanlilx,a.kehuwh,a.dangqianjd,a.zhubanr,a.qingqiujrgj,a.yudingtjr,a.dangqianzt,");
				sb.append(" a.shenqingfs,a.tijiaossfs,a.shenqingr,a.youxiaobj,a.diyisqr,a.diyifmr,a.lianr,a.liansj,");
				sb.append(" b.kh_jbxxb_id,d.xingming,e.guojisqh " );
				sb.append(" from aj_ajxxb a ");
				sb.append(" left join (select c.aj_ajxxb_id,c.xingming from aj_ajxgryb c where c.renyuanxglx='01' and c.renyuanxh='1') d on d.aj_ajxxb_id=a.aj_ajxxb_id");
				sb.append(" left join aj_ajxxb_pct e on e.aj_ajxxb_id=a.aj_ajxxb_id ");
				sb.append(" ,kh_jbxxb b ");
				sb.append(" where a.kh_jbxxb_id =b.kh_jbxxb_id ");
				if(!StringUtils.isEmpty(youxiaobj)){
					sb_i.append(" and a.youxiaobj = '"+ youxiaobj +"'");
				}
				if(!StringUtils.isEmpty(begin_date) && !StringUtils.isEmpty(end_date)){
					sb_i.append(" and a.shenqingr between " + begin_date +" and " + end_date + "");
				}
				if(!StringUtils.isEmpty(lianr)){
					sb_i.append(" and a.lianr = '"+ lianr +"'");
				}
				sb_i.append("  order by liansj desc ");
				statement.addSqlStmt(sb.toString() + sb_i.toString());
				String countSql = "select count(*) from ("+sb.toString() + sb_i.toString() + ") t";
				statement.setCountStmt(countSql);
				return statement;
			}
		};
	}
	
	
	@SqlMethod("查询记录")
	public SqlRowset selectAjAjxxbListForkhjc2(TxnContext bus)
										        {
		// Paged case list, 10 rows per page via setPageRows, with the customer's columns b.*, the
		// first applicant's name and the PCT number. It excludes cases whose youxiaobj is 02 and
		// orders by liansj descending. Each non-empty value adds a condition to str1, which both
		// the list and the count statement reuse.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(
					DataBus bus, String methodName) throws TxnException {
				String kehujc = bus.getValue("kehujc");
				String wofangwh = bus.getValue("wofangwh");
				String shenqingh = bus.getValue("shenqingh");
				String diyisqr = bus.getValue("diyisqr");
				String zhuanlizwmc = bus.getValue("zhuanlizwmc");
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String dangqianzt = bus.getValue("dangqianzt");
				String guojisqh = bus.getValue("guojisqh");
				String kehuwh = bus.getValue("kehuwh");

				SqlStatement sqlst = new SqlStatement();
				
				StringBuffer str0 = new StringBuffer();
				StringBuffer str1 = new StringBuffer();
				
				str0.append(" select a.aj_ajxxb_id,a.anjuanlx,a.yuanshimawh,a.zhenduidfawh,a.wj_swjbxx_id,a.kaishijd,a.shenqinghfx,a.wofangwh,a.kehuwh,a.shenqingrwh,a.waifangwh,a.kh_ayrxxb_id,a.wenjianlxr,a.jishulxr, ");
				str0.append(" a.zhangdanlxr,a.qingqiujrgj,a.yudingtjr,a.youxiaobj,a.shenqingfs,a.zhuce,a.tijiaossfs,a.lianr,a.liansj,a.shenher,a.shenhesj,a.shoufeifs,a.zhekoul,a.feiyongbz,a.zhangdanzq,");
				str0.append(" a.jiesuanbz,a.guanfeifp,a.guanfeijffs,a.nianfeidjksnd,a.nianfeisnd,a.zhubanr,a.diyidlr,a.dierdlr,a.dangqianzt,a.muansqh,a.muansqr,a.zhenduidfasqh,a.yuanyuz,a.yuanzongzs,");
				str0.append(" a.yuanshuomsys,a.yuanquanxs,a.yuanfuts,a.quanxiangs,a.zhuanlilx,a.shenqingh,a.weineibh,a.shenqingr,a.zuizaoyxqr,a.zhuanlih,a.zhuanlizwmc,a.zhuanliywmc,a.feijianbl,");
				str0.append(" a.baomiqqbj,a.hegansxlb,a.xuliebtjbj,a.tiqiangb,a.xinyinxsm,a.yichuanzy,a.xiangwaisq,a.tongrisq,a.xiangsisj,a.chengtaocp,a.gongbuh,a.gongbur,a.gongbujqh,a.gongbuflh,");
				str0.append(" a.shouquanggh,a.shouquanggr,a.shouquanggjqh,a.shouquanflh,a.shouquanzsh,a.zongweibh,a.wj_wjxx_id,a.xiugair,a.xiugaisj,a.beizhu,a.dijiaojg,a.zhuanyely,a.jinjicd,a.bananbm,");
				str0.append(" a.dangqianczr,a.dangqianjd,a.diyisqr,a.diyifmr,a.zhuanlimcyw,b.*,d.xingming,e.guojisqh " );
				str0.append(" from aj_ajxxb a ");
				str0.append(" left join (select c.* from aj_ajxgryb c where c.renyuanxglx='01' and c.renyuanxh='1') d on d.aj_ajxxb_id=a.aj_ajxxb_id");
				str0.append(" left join aj_ajxxb_pct e on e.aj_ajxxb_id=a.aj_ajxxb_id ");
				str0.append(" ,kh_jbxxb b ");
				str0.append(" where a.kh_jbxxb_id =b.kh_jbxxb_id  and a.youxiaobj!=02   ");
				
				if(!StringUtils.isEmpty(aj_ajxxb_id)){
					str1.append(" and a.aj_ajxxb_id = '"+ aj_ajxxb_id +"' ");
				}
				if(!StringUtils.isEmpty(dangqianzt)){
					str1.append(" and a.dangqianzt = '"+ dangqianzt +"' ");
				}
				if(!StringUtils.isEmpty(kehujc)){
					str1.append(" and b.kehujc like '%"+ kehujc +"%' ");
				}
				if(!StringUtils.isEmpty(wofangwh)){
					str1.append(" and a.wofangwh like '%"+ wofangwh +"%' ");
				}
				if(!StringUtils.isEmpty(shenqingh)){
					str1.append(" and a.shenqingh  like'%"+ shenqingh +"%' ");
				}
				if(!StringUtils.isEmpty(diyisqr)){
					str1.append(" and d.xingming like '%"+ diyisqr +"%' ");
				}
				if(!StringUtils.isEmpty(zhuanlizwmc)){
					str1.append(" and a.zhuanlizwmc  like '%"+ zhuanlizwmc +"%' ");
				}
				if(!StringUtils.isEmpty(kehuwh)){
					str1.append(" and a.kehuwh  like '%"+ kehuwh +"%' ");
				}
				if(!StringUtils.isEmpty(guojisqh)){
					str1.append(" and e.guojisqh  like '%"+ guojisqh +"%' ");
				}
				
				str1.append("   order by liansj desc ");
				sqlst.addSqlStmt(str0.toString() + str1.toString());

				// 计算总数的语句
				StringBuffer countStr0 = new StringBuffer();
				countStr0.append(" select b.*,d.xingming from aj_ajxxb a left join (select c.* from aj_ajxgryb c where c.renyuanxglx='01' and c.renyuanxh='1') d on d.aj_ajxxb_id=a.aj_ajxxb_id,kh_jbxxb b where a.kh_jbxxb_id =b.kh_jbxxb_id ");
				
				sqlst.setCountStmt(" select count(*) from (" + countStr0.toString() + str1.toString() + ") t");
				
				sqlst.setPageRows(10);
				return sqlst;
			}
		};
	}
	
	
	@SqlMethod("查询记录")
	public SqlRowset selectAjAjxxbListForkhjc(TxnContext bus)
			                                               {
		// Main case list: case columns plus the customer's short name, PCT data, the wofangwh
		// values of linked cases, one aj_ajxxb_qt id and, unless jiasu is 1, the first applicant's
		// kh_khxgxxb_id as dy_xingming. The select list is in str0, the FROM and joins in str1 and
		// the conditions in tail, so the count can reuse str1 and tail without the correlated
		// subqueries. Results are ordered by regtime descending.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(
					DataBus bus, String methodName) throws TxnException {
				String kehujc = bus.getValue("kehujc");
				String wofangwh = bus.getValue("wofangwh");
				String zhuanlilx = bus.getValue("zhuanlilx");
				String shenqingh = bus.getValue("shenqingh");
				String diyisqr = bus.getValue("diyisqr");
				String shenqingr = bus.getValue("shenqingr");
				String anjuanlx = bus.getValue("anjuanlx");
				String zhuanlizwmc = bus.getValue("zhuanlizwmc");
				// 专利名称原文
				String zhuanlimcyw = bus.getValue("zhuanlimcyw");
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String dangqianzt = bus.getValue("dangqianzt");
				String guojisqh = bus.getValue("guojisqh");
				String youxiaobj = bus.getValue("youxiaobj");
				String lianr = bus.getValue("lianr");
				String kehuwh = bus.getValue("kehuwh");
				String zhubanr = bus.getValue("zhubanr");
				String kh_ayrxxb_id = bus.getValue("kh_ayrxxb_id");
				String user = bus.getValue("user");
				String all = bus.getValue("ALL");
				String biaoji = bus.getValue("biaoji");
				String jiasu = bus.getValue("jiasu");
				String up_shenqingr = bus.getValue("up_shenqingr");
				String end_shenqingr = bus.getValue("end_shenqingr");
				//发明人姓名
				String famingrxingmings = bus.getValue("famingrxingmings");
				
				SqlStatement sqlst = new SqlStatement();
				StringBuffer str0 = new StringBuffer();
				StringBuffer str1 = new StringBuffer();
				StringBuffer tail = new StringBuffer();

				str0.append(" SELECT REPLACE(REPLACE(a.beizhu,CHAR(13),''),CHAR(10),'')as beizhu,a.aj_ajxxb_id,a.wofangwh,a.shenqingh,a.zhuanlizwmc,a.anjuanlx,a.kaishijd,a.jiaofeir,a.tongyishxydm,a.shenqinghfx,  a.feijianbl,a.kh_ayrxxb_id,a.zhuanlilx,a.regtime,a.kehuwh,a.dangqianjd,a.zhubanr,a.qingqiujrgj,a.yudingtjr,a.dangqianzt, a.shenqingfs,a.tijiaossfs,a.shenqingr,a.youxiaobj,a.diyisqr,a.diyifmr,a.lianr,SUBSTR(a.liansj,1,8)liansj,a.kh_jbxxb_id,kh.kehujc,pct.guojisqh,pct.guojisqr,pct.jinrurq,a.shenqingrids,a.shenqingrxingmings,a.famingrxingmings");
				// guanlianjh folds the wofangwh of every case linked through aj_glxx into one
				// comma list, or NULL when no case is linked.
				str0.append(" ,(SELECT GROUP_CONCAT(wofangwh) FROM aj_glxx gl left JOIN aj_ajxxb aj on gl.guanlianajbh = aj.aj_ajxxb_id WHERE gl.aj_ajxxb_id = a.aj_ajxxb_id ) guanlianjh");
				// limit 1 keeps this scalar subquery to a single value when a case has several
				// aj_ajxxb_qt rows.
				str0.append(" ,(select aj_ajxxb_qt_id from aj_ajxxb_qt where aj_ajxxb_id = a.aj_ajxxb_id limit 1) aj_ajxxb_qt_id");
				// A jiasu of 1 skips this per-row subquery and, further down, the shenqingr and
				// diyisqr filters, which are then ignored.
				if(!"1".equals(jiasu)){
						str0.append(",(SELECT kh_khxgxxb_id FROM aj_ajxgryb xg WHERE a.aj_ajxxb_id = xg.aj_ajxxb_id AND renyuanxglx = '01' AND renyuanxh = '1' limit 1) dy_xingming");//第一申请人编号
				}
				str1.append(" FROM aj_ajxxb a ");
				str1.append(" LEFT JOIN kh_jbxxb kh ON kh.kh_jbxxb_id = a.kh_jbxxb_id ");
				str1.append(" LEFT JOIN aj_ajxxb_pct pct ON pct.aj_ajxxb_id = a.aj_ajxxb_id ");

				tail.append(" WHERE 1=1 ");	
				// When ALL is not ALL and user is set, a row must match one of three conditions:
				// user is zhubanr, diyidlr, dierdlr or lianr; the case's customer or the case
				// itself is tied to a kh_ayrxxb row with that user_id; or a rw_rwsl task of the
				// case names user as zhixingr. An empty user applies no restriction.
				if(!"ALL".equals(all) && !StringUtils.isEmpty(user)){
					tail.append(" AND ( a.zhubanr = '" + user +"' OR a.diyidlr= '"+ user + "' OR a.dierdlr = '" + user + "' OR a.lianr = '" + user + "' ");
						tail.append(" OR a.kh_jbxxb_id in (SELECT kh_jbxxb_id FROM kh_jbxxb kh_jb, kh_ayrxxb ayr WHERE kh_jb.kh_ayrxxb_id = ayr.kh_ayrxxb_id AND ayr.user_id = '"+ user + "' )");
						tail.append(" OR a.kh_ayrxxb_id IN ( SELECT kh_ayrxxb_id FROM kh_ayrxxb WHERE user_id = '"+user+"')");
						tail.append(" OR a.aj_ajxxb_id IN ( SELECT distinct aj_ajxxb_id FROM rw_rwsl WHERE zhixingr = '"+user+"')");
					tail.append(" )");
				}

				if(!"1".equals(jiasu)){
					// Here shenqingr carries an applicant's kh_khxgxxb_id, not a date: the case
					// must have an applicant row (renyuanxglx 01) with that id.
					if(StringUtils.isNotEmpty(shenqingr)){//查询申请人编号
						tail.append(" AND a.aj_ajxxb_id IN ( SELECT aj_ajxxb_id FROM aj_ajxgryb WHERE 1=1 AND renyuanxglx = '01' AND kh_khxgxxb_id = '").append(shenqingr).append("')");
					}
					// diyisqr matches when shenqingrids equals it or starts with it, that is, when
					// the id comes first in the list. For example, 7 matches 7 and 7,9 but, as a
					// prefix test, also 70,9.
					if(StringUtils.isNotEmpty(diyisqr)){
						tail.append(" AND ( a.shenqingrids = '" + diyisqr + "' or shenqingrids like '"+diyisqr+"%' ) ");
					}
				}


				if(!StringUtils.isEmpty(aj_ajxxb_id)){
					tail.append(" and a.aj_ajxxb_id = '"+ aj_ajxxb_id +"' ");
				}
				if(!StringUtils.isEmpty(dangqianzt)){
					tail.append(" and a.dangqianzt = '"+ dangqianzt +"' ");
				}
				if(!StringUtils.isEmpty(anjuanlx)){
					tail.append(" and a.anjuanlx = '"+ anjuanlx +"' ");
				}
				if(!StringUtils.isEmpty(zhuanlilx)){
					tail.append(" and a.zhuanlilx = '"+ zhuanlilx +"' ");
				}
				if(!StringUtils.isEmpty(kehujc)){
					tail.append(" and kh.kehujc like '%"+ kehujc +"%' ");
				}
				if(!StringUtils.isEmpty(wofangwh)){
					tail.append(" and a.wofangwh like '%"+ wofangwh +"%' ");
				}
				if(!StringUtils.isEmpty(shenqingh)){
					tail.append(" and a.shenqingh  like'%"+ shenqingh +"%' ");
				}
				// 申请日的开始日期
				if(!StringUtils.isEmpty(up_shenqingr)){
					// Either end of the shenqingr range may be given alone, since each end adds
					// its own comparison.
					tail.append(" and a.shenqingr  >='"+ up_shenqingr +"'");
				}
				if(!StringUtils.isEmpty(end_shenqingr)){
					tail.append(" and a.shenqingr  <='"+ end_shenqingr +"'");
				}
				//主办人
				if(!StringUtils.isEmpty(zhubanr)){
					tail.append(" and a.zhubanr = '"+ zhubanr +"' ");
				}
				if(!StringUtils.isEmpty(kh_ayrxxb_id)){
					tail.append(" and a.kh_ayrxxb_id = '"+ kh_ayrxxb_id +"' ");
				}
				
				if(!StringUtils.isEmpty(zhuanlizwmc)){
					tail.append(" and a.zhuanlizwmc  like '%"+ zhuanlizwmc +"%' ");
				}
				
				if(!StringUtils.isEmpty(zhuanlimcyw)){
					tail.append(" and a.zhuanlimcyw  like '%"+ zhuanlimcyw +"%' ");
				}
				if(!StringUtils.isEmpty(guojisqh)){
					tail.append(" and pct.guojisqh  like '%"+ guojisqh +"%' ");
				}
				if(!StringUtils.isEmpty(youxiaobj)){
					tail.append(" and a.youxiaobj = '"+ youxiaobj +"'");
				}
				if(!StringUtils.isEmpty(kehuwh)){
					tail.append(" and a.kehuwh  like '%"+ kehuwh +"%' ");
				}
				if(!StringUtils.isEmpty(famingrxingmings)){
					tail.append(" and a.famingrxingmings  like '%"+ famingrxingmings +"%' ");
				}
								
				
				sqlst.addSqlStmt(str0.toString() + str1.toString()+ tail.toString() +" order by a.regtime desc ");

				// 计算总数的语句		
				StringBuffer countStr0 = new StringBuffer();
			    // The count is select count(*) over the same FROM and WHERE, without the select
			    // list and ORDER BY, so it counts the same row set the list pages through.
			    countStr0.append(" select count(*) "+str1.toString());
				sqlst.setCountStmt(countStr0.toString() + tail.toString());
				return sqlst;
			}
		};
	}
	
	/**
	 * 功能：案件信息查询修改
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectAjAjxxbListForkhjc_ajj(TxnContext bus)
			                                               {
		// Variant of the main list that wraps an inner grouped query as aa and applies the search
		// filters to aa's columns. PCT number, PCT date and customer short name come from scalar
		// subqueries. GROUP BY a.aj_ajxxb_id folds the extra rows from the task and aj_ajxxb_qt
		// joins back to one per case.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(
					DataBus bus, String methodName) throws TxnException {
				String kehujc = bus.getValue("kehujc");
				String wofangwh = bus.getValue("wofangwh");
				String shenqingh = bus.getValue("shenqingh");
				String diyisqr = bus.getValue("diyisqr");
				String shenqingr = bus.getValue("shenqingr");
				String zhuanlizwmc = bus.getValue("zhuanlizwmc");
				String anjuanlx = bus.getValue("anjuanlx");
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String dangqianzt = bus.getValue("dangqianzt");
				String guojisqh = bus.getValue("guojisqh");
				String youxiaobj = bus.getValue("youxiaobj");
				String lianr = bus.getValue("lianr");
				String kehuwh = bus.getValue("kehuwh");
				String zhubanr = bus.getValue("zhubanr");
				String user = bus.getValue("user");
				String all = bus.getValue("ALL");
				String up_shenqingr = bus.getValue("up_shenqingr");
				String end_shenqingr = bus.getValue("end_shenqingr");
				
				SqlStatement sqlst = new SqlStatement();
				StringBuffer str0 = new StringBuffer();
				StringBuffer str1 = new StringBuffer();
				StringBuffer tail = new StringBuffer();
				
				str0.append("select * from (select REPLACE(REPLACE(a.beizhu,CHAR(13),''),CHAR(10),'')as beizhu,a.aj_ajxxb_id,a.wofangwh,a.shenqingh,a.zhuanlizwmc,a.anjuanlx,a.kaishijd,a.jiaofeir,a.tongyishxydm,a.shenqinghfx,  a.feijianbl,a.kh_ayrxxb_id,a.zhuanlilx,a.regtime,a.kehuwh,a.dangqianjd,a.zhubanr,a.qingqiujrgj,a.yudingtjr,a.dangqianzt, a.shenqingfs,a.tijiaossfs,a.shenqingr,a.youxiaobj,a.diyisqr,a.diyifmr,a.lianr,SUBSTR(a.liansj,1,8)liansj,a.kh_jbxxb_id,k.aj_ajxxb_qt_id,");
				str0.append("(select guojisqh  from aj_ajxxb_pct e  where e.aj_ajxxb_id = a.aj_ajxxb_id) as guojisqh,");
				str0.append("(SELECT guojisqr FROM aj_ajxxb_pct e WHERE e.aj_ajxxb_id = a.aj_ajxxb_id ) AS guojisqr, ");
				str0.append("(select kehujc from  kh_jbxxb c where  a.kh_jbxxb_id = c.kh_jbxxb_id) as kehujc ");
				str0.append("from aj_ajxxb a  ");
				// The task join is added only together with the user condition that reads
				// d.zhixingr, so both places must keep the same test.
				if(!"ALL".equals(all)&& ! StringUtils.isEmpty(user)){
				str0.append("LEFT JOIN rw_rwsl d ON d.aj_ajxxb_id = a.aj_ajxxb_id ");
				}
				str0.append(" LEFT JOIN aj_ajxxb_qt k ON k.aj_ajxxb_id = a.aj_ajxxb_id  ");
				
				if(!"ALL".equals(all) && !StringUtils.isEmpty(user)){
					str0.append(" WHERE ( a.zhubanr = '" + user +"' OR a.diyidlr= '"+ user + "' OR a.dierdlr = '"+ user + "' OR d.zhixingr = '"+ user + "' OR a.lianr = '" +user +"' ");
					str0.append(" OR a.kh_jbxxb_id in (SELECT kh_jbxxb_id FROM kh_jbxxb kh_jb, kh_ayrxxb ayr WHERE kh_jb.kh_ayrxxb_id = ayr.kh_ayrxxb_id AND ayr.user_id = '"+ user + "' )");
					str0.append("OR a.kh_ayrxxb_id IN ( SELECT kh_ayrxxb_id FROM kh_ayrxxb WHERE user_id = '"+user+"') )");
				}
				// Grouping inside the derived table lets the outer filters and ORDER BY aa.regtime
				// work on one row per case.
				str0.append("GROUP BY a.aj_ajxxb_id  )aa where 1=1 ");
				
				if(!StringUtils.isEmpty(aj_ajxxb_id)){
					tail.append(" and aa.aj_ajxxb_id = '"+ aj_ajxxb_id +"' ");
				}
				
				if(!StringUtils.isEmpty(dangqianzt)){
					tail.append(" and aa.dangqianzt = '"+ dangqianzt +"' ");
				}
				if(!StringUtils.isEmpty(kehujc)){
					tail.append(" and aa.kehujc like '%"+ kehujc +"%' ");
				}
				if(!StringUtils.isEmpty(wofangwh)){
					tail.append(" and aa.wofangwh like '%"+ wofangwh +"%' ");
				}
				if(!StringUtils.isEmpty(shenqingh)){
					tail.append(" and aa.shenqingh  like'%"+ shenqingh +"%' ");
				}
				if(!StringUtils.isEmpty(shenqingr)){
					tail.append(" and  aa.kh_khxgxxb_id like '%"+ shenqingr +"%' ");
				}
				if(!StringUtils.isEmpty(diyisqr)){
					tail.append(" and aa.dy_xingming = '"+ diyisqr +"' ");
				}
				if(!StringUtils.isEmpty(zhubanr)){
					tail.append(" and zhubanr = '"+ zhubanr +"' ");
				}

				
				if(!StringUtils.isEmpty(zhuanlizwmc)){
					tail.append(" and aa.zhuanlizwmc  like '%"+ zhuanlizwmc +"%' ");
				}
				
				if(!StringUtils.isEmpty(anjuanlx)){
					tail.append(" and aa.anjuanlx = '"+ anjuanlx +"' ");
				}

				if(!StringUtils.isEmpty(guojisqh)){
					tail.append(" and aa.guojisqh  like '%"+ guojisqh +"%' ");
				}
				if(!StringUtils.isEmpty(youxiaobj)){
					tail.append(" and aa.youxiaobj = '"+ youxiaobj +"'");
				}
				if(!StringUtils.isEmpty(kehuwh)){
					tail.append(" and aa.kehuwh  like '%"+ kehuwh +"%' ");
				}
				if(!StringUtils.isEmpty(up_shenqingr)){
					tail.append(" and aa.shenqingr  >='"+ up_shenqingr +"'");
				}
				if(!StringUtils.isEmpty(end_shenqingr)){
					tail.append(" and aa.shenqingr  <='"+ end_shenqingr +"'");
				}
				
				tail.append(" order by aa.regtime desc ");
				
				sqlst.addSqlStmt(str0.toString() + tail.toString());

				// 计算总数的语句
				StringBuffer countStr0 = new StringBuffer();
				// The count wraps the whole statement (str1 is empty here), so its total agrees
				// with the rows the list returns.
				countStr0.append(" select count(*) from (" + str0.toString() + str1.toString() + tail.toString() + ") t");
				sqlst.setCountStmt(countStr0.toString());
				return sqlst;
			}
		};
	}
	
	
	@SqlMethod("查询记录")
	public SqlRowset selectAjAjxxbListForCJXRW(TxnContext bus)
			                                               {
		// Paged list, 10 per page, of cases with youxiaobj 01, excluding dangqianzt S0901 and
		// ordered by liansj descending. Unless ALL is ALL, user limits the rows to cases where
		// they are zhubanr, diyidlr, dierdlr or a task executor, and lianr filters by exact lianr.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(
					DataBus bus, String methodName) throws TxnException {
				String wofangwh = bus.getValue("wofangwh");
				String dangqianzt = bus.getValue("dangqianzt");
				String shenqingh = bus.getValue("shenqingh");
				String lianr = bus.getValue("lianr");
				String user = bus.getValue("user");
				String all = bus.getValue("ALL");
				
				SqlStatement sqlst = new SqlStatement();
				StringBuffer str0 = new StringBuffer();
				StringBuffer str1 = new StringBuffer();
				
				str0.append(" select a.aj_ajxxb_id,a.kaishijd,a.shenqinghfx,a.wofangwh,a.kehuwh,a.kh_ayrxxb_id, ");
				str0.append(" a.yudingtjr,a.shenqingfs,a.tijiaossfs,a.zhubanr,");
				str0.append(" a.dangqianzt,a.shenqingh,a.shenqingr,");
				str0.append(" a.zhuanlizwmc,b.kh_jbxxb_id");
				str0.append(" from aj_ajxxb a left join kh_jbxxb b on a.kh_jbxxb_id =b.kh_jbxxb_id ");
				
				if(!"ALL".equals(all)&& ! StringUtils.isEmpty(user)){
					// rw_rwsl is joined only when the user condition below reads d.zhixingr. GROUP
					// BY aj_ajxxb_id then folds the extra rows from several tasks back to one per
					// case.
					str1.append("LEFT JOIN rw_rwsl d ON d.aj_ajxxb_id = a.aj_ajxxb_id ");
				}
				
				str1.append(" where 1 = 1   ");
				str1.append("AND a.youxiaobj = 01");
				// lianr is applied only inside this branch, so it is ignored when ALL is ALL.
				if(!"ALL".equals(all)){
					if(!StringUtils.isEmpty(user)){
					str1.append(" and ( a.zhubanr = '" + user +"' OR a.diyidlr= '"+ user + "' OR a.dierdlr = '" + user + "' OR d.zhixingr = '"+ user + "') ");
					}
					if(!StringUtils.isEmpty(lianr)){
						str1.append(" and a.lianr = '" + lianr +"'");
					}
				}
				if(!StringUtils.isEmpty(dangqianzt)){
					str1.append(" and a.dangqianzt = '"+ dangqianzt +"' ");
				}
				if(!StringUtils.isEmpty(wofangwh)){
					str1.append(" and a.wofangwh like '%"+ wofangwh +"%' ");
				}
				if(!StringUtils.isEmpty(shenqingh)){
					str1.append(" and a.shenqingh like '%"+ shenqingh +"%' "); 
				}
				str1.append(" and a.dangqianzt!='S0901' GROUP BY a.aj_ajxxb_id order by liansj desc ");
				
				sqlst.addSqlStmt(str0.toString() + str1.toString());

				// 计算总数的语句
				StringBuffer countStr0 = new StringBuffer();
				countStr0.append(" select a.aj_ajxxb_id");
				countStr0.append(" from aj_ajxxb a left join kh_jbxxb b on a.kh_jbxxb_id =b.kh_jbxxb_id  ");
				// The count builds its own select but appends str1, which holds the join, the
				// conditions and the GROUP BY, so it counts one row per case like the list.
				sqlst.setCountStmt(" select count(*) from (" + countStr0.toString() + str1.toString() + ") t");
				sqlst.setPageRows(10);
				return sqlst;
			}
		};
	}

	// Writes zhubanr, diyidlr and dierdlr of one case together; updateOneAjAjxxbForFa also writes
	// zhuanxier, zhitur and fanyir.
	@Update(columns = "zhubanr,diyidlr,dierdlr", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxbForJinrucl(TxnContext bus) throws TxnException{
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	// Writes the listed application and patent fields plus dangqianzt, xiugair and xiugaisj for
	// one case by id.
	@Update(columns = "zuizaoyxqr,shenqingh, zhuanlilx, zhuanlizwmc, baomiqqbj, zhuanliywmc,zhuanlimcyw, feijianbl, hegansxlb, xuliebtjbj, tiqiangb, xinyinxsm, yichuanzy, xiangwaisq, tongrisq, xiangsisj, chengtaocp, quanxiangs, dangqianzt, xiugair, xiugaisj", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "案件补录")
	public SqlUpdate updateAjxxForBl(TxnContext bus) throws TxnException {
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	// Sets only dangqianzt by id; updateJieAnforAjAjxxb and updateOneAjAjxxbForDqzt declare the
	// same statement.
	@Update(columns = "dangqianzt", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxbForAjzt(TxnContext bus) throws TxnException{
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	@Update(columns = "zhubanr,diyidlr,dierdlr,zhuanxier,zhitur,fanyir", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxbForFa(TxnContext bus) throws TxnException{
		return new SqlUpdate(this.thisMethod, bus);
	}

	// Short list filtered by wofangwh and shenqingh LIKE, dangqianzt NE and youxiaobj EQ.
	// selectAjAjxxbListForSwgw below is the same except that wofangwh must match exactly.
	@Rowset(columns = "aj_ajxxb_id,zhekoul,feijianbl,kh_jbxxb_id,wofangwh,shenqingh,shenqingr,zhuanlizwmc,dangqianzt,zhubanr,nianfeidjksnd,nianfeisnd,kaishijd", filter = {
			@Filter(columnName = "wofangwh", operator = Filter.OPTYPE.LIKE),
			@Filter(columnName = "shenqingh", operator = Filter.OPTYPE.LIKE) ,
			@Filter(columnName = "dangqianzt", operator = Filter.OPTYPE.NE),
			@Filter(columnName = "youxiaobj", operator = Filter.OPTYPE.EQ)}, maxRecord = "15", description = "多记录查询")
	public SqlRowset selectAjAjxxbListForSw(TxnContext bus) throws TxnException {
		return new SqlRowset(this.thisMethod, bus);
	}
	
	@Rowset(columns = "aj_ajxxb_id,zhekoul,feijianbl,kh_jbxxb_id,wofangwh,shenqingh,shenqingr,zhuanlizwmc,dangqianzt,zhubanr,nianfeidjksnd,nianfeisnd,kaishijd", filter = {
			@Filter(columnName = "wofangwh", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "shenqingh", operator = Filter.OPTYPE.LIKE) ,
			@Filter(columnName = "dangqianzt", operator = Filter.OPTYPE.NE),
			@Filter(columnName = "youxiaobj", operator = Filter.OPTYPE.EQ)}, maxRecord = "15", description = "多记录查询")
	public SqlRowset selectAjAjxxbListForSwgw(TxnContext bus) throws TxnException {
		return new SqlRowset(this.thisMethod, bus);
	}
	/**
	 * 多记录查询
	 * 
	 * @param bus
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectAjAjxxbListForCheck(TxnContext bus) {
		// Check list of cases with youxiaobj 01, excluding dangqianzt S0901, highest aj_ajxxb_id
		// first, with the customer's short name and the user name of zhubanr. wofangwhpl takes a
		// batch of wofangwh values separated by spaces, line breaks, commas or half- or full-width
		// semicolons, each matched exactly; wofangwh alone is a substring match.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String wofangwh = bus.getValue("wofangwh");
				String wofangwhpl = bus.getValue("wofangwhpl");
				if(!StringUtils.isEmpty(wofangwhpl)){
					// Every separator first becomes a comma, and each comma then becomes
					// quote-comma-quote. For example, A1 A2, a line break, then A3；A4 becomes
					// A1','A2','A3','A4, which the where clause wraps as in ('A1','A2','A3','A4').
					// The regex tries \r\n first, so a CR LF pair yields one comma, while two
					// separators in a row leave an empty item.
					wofangwhpl =wofangwhpl.replace(" ", ",").replaceAll("(\r\n|\r|\n|\n\r)", ",").replace(",", "','").replace(";", "','").replace("；", "','").replace("，", "','");
				}
				String shenqingh = bus.getValue("shenqingh");
				String shenqinghfx = bus.getValue("shenqinghfx");
				String kh_jbxxb_id = bus.getValue("kh_jbxxb_id");
				String kehujc = bus.getValue("kehujc");
				String flag = bus.getValue("flag");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer where = new StringBuffer();
				StringBuffer countSb = new StringBuffer(); // 计算总数的SQL
				// 拼接SQL
				sb.append(" select b.wofangwh,b.aj_ajxxb_id,b.shenqingh,b.kaishijd,b.zhuanlizwmc,b.dangqianzt, ");
				sb.append(" b.kh_jbxxb_id,c.kehujc,d.user_name ");
				sb.append(" from aj_ajxxb b LEFT JOIN  kh_jbxxb c ON c.kh_jbxxb_id = b.kh_jbxxb_id LEFT JOIN  beacon_sec_user d ON b.zhubanr = d.user_id  ");
				sb.append(" where b.youxiaobj=01 ");
				if (!StringUtils.isEmpty(shenqinghfx)) {
					where.append("  and b.shenqinghfx = '" + shenqinghfx+"' ");
				}
				if (!StringUtils.isEmpty(kh_jbxxb_id)) {
					where.append("  and b.kh_jbxxb_id = '" + kh_jbxxb_id+"' ");
				}
				if (!StringUtils.isEmpty(wofangwh)) {
					where.append("  and b.wofangwh like '%" + wofangwh+"%' ");
				}
				if (!StringUtils.isEmpty(wofangwhpl)) {
					where.append("  and b.wofangwh in ('" + wofangwhpl+"') ");
				}
				if (!StringUtils.isEmpty(shenqingh)) {
					where.append("  and b.shenqingh like '%" + shenqingh+"%' ");
				}
				if (!StringUtils.isEmpty(kehujc)) {
					where.append("  and c.kehujc like '%" + kehujc+"%' ");
				}
				if (!StringUtils.isEmpty(flag)&&flag.equals("01")) {
					where.append("  and b.shenqingh !='' ");
				}
				where.append("  and b.dangqianzt != 'S0901' order by b.aj_ajxxb_id desc");
				statement.addSqlStmt(sb.toString() + where.toString());
				// 计算总数
				countSb.append(" select b.aj_ajxxb_id ");
				countSb.append(" from aj_ajxxb b LEFT JOIN  kh_jbxxb c ON c.kh_jbxxb_id = b.kh_jbxxb_id LEFT JOIN  beacon_sec_user d ON b.zhubanr = d.user_id ");
				countSb.append(" where b.youxiaobj=01 ");
				// The count uses its own select but the same where text, order clause included, so
				// totals match the list.
				String struSqlCount = "select count(*) from (" + countSb.toString() + where.toString() + ") a";
				statement.setCountStmt(struSqlCount);
				return statement;
			}
		};
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectAjAjxxbListForFy(TxnContext bus) {
		// List of cases with youxiaobj 01 joined to the customer and to the user of zhubanr,
		// excluding dangqianzt S0901. It keeps only cases past a status threshold that depends on
		// kaishijd: dangqianzt greater than S0103 when kaishijd is K1, otherwise greater than
		// S0101. The comparison is on strings, so for example S0102 passes the second test but not
		// the first.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String wofangwh = bus.getValue("wofangwh");
				String shenqingh = bus.getValue("shenqingh");
				String shenqinghfx = bus.getValue("shenqinghfx");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer sb_i = new StringBuffer();
				// 计算总数的条件SQL
				StringBuffer countSql =new StringBuffer(); 
				// 拼接SQL
				sb.append(" select b.guanfeijffs,b.nianfeijffs,d.user_name ,c.kehujc,b.feijianbl,b.wofangwh,b.aj_ajxxb_id,anjuanlx,b.shenqingh,b.kaishijd,b.zhuanlizwmc,b.dangqianzt,b.jiesuanbz,b.zhekoul from aj_ajxxb b  "
						+ "left join beacon_sec_user d  on   b.zhubanr = d.user_id ,kh_jbxxb c where  "
						+ "c.kh_jbxxb_id= b.kh_jbxxb_id and b.youxiaobj='01' and b.dangqianzt!='S0901' and ((b. dangqianzt> 'S0103' and  "
						+ "b.kaishijd ='K1'  ) OR (b.kaishijd <>'K1'  and b. dangqianzt> 'S0101' ) " + " )");

				if (!StringUtils.isEmpty(shenqinghfx)) {
					sb_i.append("  and b.shenqinghfx = '" + shenqinghfx+"' ");
				}
				if (!StringUtils.isEmpty(wofangwh)) {
					sb_i.append("  and b.wofangwh like '%" + wofangwh+"%' ");
				}
				if (!StringUtils.isEmpty(shenqingh)) {
					sb_i.append("  and b.shenqingh like '%" + shenqingh+"%' ");
				}
				statement.addSqlStmt(sb.toString() + sb_i.toString());
				// 计算总数
				countSql.append(" select b.aj_ajxxb_id from aj_ajxxb b  "
						+ "left join beacon_sec_user d  on   b.zhubanr = d.user_id ,kh_jbxxb c where  "
						+ "c.kh_jbxxb_id= b.kh_jbxxb_id and b.youxiaobj=01 and b.dangqianzt!='S0901' and ((b. dangqianzt> 'S0103' and  "
						+ "b.kaishijd ='K1'  ) OR (b.kaishijd <>'K1'  and b. dangqianzt> 'S0101' ) " + " )");
				// The count repeats the fixed conditions in its own text and appends the same
				// optional filters, so both texts must be edited together.
				String struSqlCount = "select count(*) from (" + countSql.toString() + sb_i.toString() + ") a";
				statement.setCountStmt(struSqlCount);
				return statement;
			}
		};
	}
	/**
	 * 根据我方卷号查询案件
	 * @param bus
	 */
	@SqlMethod("自定义根据我方卷号查询案件")
	public SqlRowset selectOneAjAjxxbInfoByWofangwh(TxnContext bus) {
		  // Returns shenqingh, zhuanlizwmc, feijianbl, the ids, jiesuanbz and zhekoul of every
		  // case whose wofangwh equals the value exactly; no count statement is set.
		  return new SqlRowset(this.thisMethod, bus) {
		  public SqlStatement getStatement(DataBus bus, String methodName)
		                throws TxnException {
			String wf = bus.getValue("wofangwh");
		    SqlStatement statement = new SqlStatement();
		    StringBuffer str = new StringBuffer();
		    str.append("select shenqingh,zhuanlizwmc,feijianbl,aj_ajxxb_id,kh_jbxxb_id,jiesuanbz,zhekoul from aj_ajxxb where wofangwh='"+wf+"'");
		    statement.addSqlStmt(str.toString());
		    return statement;
		  }
		 };
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectAjAjxxbListForJieAn(TxnContext bus)
			throws TxnException {
		// Lists cases other than youxiaobj 02, left-joined to their aj_jaxx record and customer,
		// with dangqianzt, zhuangtai and jieanqzt each returned twice under a second alias.
		// Filters are an exact id, substrings of kehujc and wofangwh, an exact shenqingh and an
		// exact zhuangtai taken from shenhezht. The count reuses the FROM and WHERE text behind
		// select count(*).
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String kehujc = bus.getValue("kehujc");
				String wofangwh = bus.getValue("wofangwh");
				String shenqingh = bus.getValue("shenqingh");
				String shenhezht = bus.getValue("shenhezht");

				SqlStatement statement = new SqlStatement();
				StringBuffer str0 = new StringBuffer();
				StringBuffer str1 = new StringBuffer();
				StringBuffer tail = new StringBuffer();

				str0.append(" SELECT  a.aj_ajxxb_id,a.wofangwh, a.shenqingh ,a.zhuanlizwmc ,a.anjuanlx");
				str0.append(" ,a.kaishijd , a.kh_ayrxxb_id , a.kh_jbxxb_id  ,c.kehujc,b.aj_jaxx_id");
				str0.append(" ,a.dangqianzt,a.dangqianzt as dangqianzt_key,b.zhuangtai,b.zhuangtai as zhuangtaivalue,b.jieanqzt,b.jieanqzt as jieanqzt_key");

				str1.append(" FROM aj_ajxxb a ");
				str1.append(" LEFT JOIN aj_jaxx b ON a.aj_ajxxb_id = b.aj_ajxxb_id");
				str1.append(" LEFT JOIN kh_jbxxb as c on a.kh_jbxxb_id= c.kh_jbxxb_id");

				tail.append("  where 1=1 ");
				tail.append("  and a.youxiaobj<>'02' ");
				
				if (!StringUtils.isEmpty(aj_ajxxb_id)) {
					tail.append("  and a.aj_ajxxb_id ='" + aj_ajxxb_id + "' ");
				}
				if (!StringUtils.isEmpty(kehujc)) {
					tail.append("  and c.kehujc like '%" + kehujc + "%' ");
				}
				if (!StringUtils.isEmpty(wofangwh)) {
					tail.append("  and a.wofangwh like" + "'%" + wofangwh
							+ "%' ");
				}
				if (!StringUtils.isEmpty(shenqingh)) {
					tail.append("  and a.shenqingh ='" + shenqingh + "' ");
				}
				if (!StringUtils.isEmpty(shenhezht)) {
					tail.append("  and b.zhuangtai ='" + shenhezht + "' ");
				}

				statement.addSqlStmt(str0.toString() + str1.toString()
						+ tail.toString());

				// 计算总数的语句
				StringBuffer countStr0 = new StringBuffer();
				countStr0.append("select count(*) ");
				statement.setCountStmt(countStr0.toString() + str1.toString()
						+ tail.toString());
				return statement;
			}
		};
	}

	// Sets dangqianzt by id, the same statement as updateOneAjAjxxbForAjzt.
	@Update(columns = "dangqianzt", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateJieAnforAjAjxxb(TxnContext bus) throws TxnException {
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	/**
	 * 查询基本信息
	 * 
	 * @param bus
	 */
	@SqlMethod("查询记录")
	public SqlRowset queryAjjbxx(TxnContext bus) {
		// Full record of one case (a.*) with PCT numbers, dates and publication data, plus weituof
		// from aj_ajxxb_qt. aj_ajxxb_qt is joined on the PCT row's id, so weituof is NULL whenever
		// the case has no PCT row. The count leaves out that join.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				// 计算总数的条件SQL
				StringBuffer scountsql = new StringBuffer(); 
				// 拼接SQL
				sb.append("select a.*,b.guojisqh,b.guojiasqh,b.guojisqr,b.guojigbr,b.guojigbh,b.guojigbyz,c.weituof from aj_ajxxb a ");
				sb.append(" left join aj_ajxxb_pct b on b.aj_ajxxb_id=a.aj_ajxxb_id ");
				sb.append(" left join aj_ajxxb_qt c on c.aj_ajxxb_id=b.aj_ajxxb_id ");
				sb.append("  where a.aj_ajxxb_id = '" + aj_ajxxb_id + "' ");
				statement.addSqlStmt(sb.toString());
				// 计算总数
				scountsql.append("select a.aj_ajxxb_id from aj_ajxxb a ");
				scountsql.append(" left join aj_ajxxb_pct b on b.aj_ajxxb_id=a.aj_ajxxb_id ");
				scountsql.append(" where a.aj_ajxxb_id = '" + aj_ajxxb_id + "' ");
				statement.setCountStmt("select count(*) from ("+ scountsql.toString() + ") a");
				return statement;
			}
		};
	}
	
	// Returns the case's shenqingh as both codevalue and codename, filtered by aj_ajxxb_id
	// equality.
	@Rowset(columns = "shenqingh as codevalue, shenqingh as codename", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "多记录查询")
	public SqlRowset selectXingMingList(TxnContext bus) throws TxnException {
		return new SqlRowset(this.thisMethod, bus);
	}
	
	/**
	 * 查询案卷人员基本信息
	 * 
	 * @param bus
	 */
	@SqlMethod("查询记录")
	public SqlRowset queryAjryjbxx(TxnContext bus) {
		// Returns every aj_ajxgryb row of one case. Because of the left join, an existing case
		// with no person rows still gives one all-NULL row and a count of 1, while an unknown id
		// gives none.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				// 计算总数的条件SQL
				StringBuffer scountsql = new StringBuffer(); 
				// 拼接SQL
				sb.append("select b.* from aj_ajxxb a left join aj_ajxgryb b on a.aj_ajxxb_id=b.aj_ajxxb_id ");
				sb.append("  where a.aj_ajxxb_id = '" + aj_ajxxb_id + "' ");
				statement.addSqlStmt(sb.toString());
				// 计算总数
				scountsql.append("select b.* from aj_ajxxb a left join aj_ajxgryb b on a.aj_ajxxb_id=b.aj_ajxxb_id ");
				scountsql.append("  where a.aj_ajxxb_id = '" + aj_ajxxb_id + "' ");
				statement.setCountStmt("select count(*) from ("+ scountsql.toString() + ") a");
				return statement;
			}
		};
	}
	
	/**
	 * 查询来文方联系人信息
	 * 
	 * @param bus
	 */
	@SqlMethod("查询记录")
	public SqlRowset querylxrxx(TxnContext bus) {
		// Returns the kh_khxgxxb record whose id equals the case's wenjianlxr, for the case
		// selected by the literal in the where clause. The inner join drops the row when
		// wenjianlxr has no matching record.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				// 计算总数的条件SQL
				StringBuffer scountsql = new StringBuffer(); 
				// 拼接SQL
				sb.append("select b.* from aj_ajxxb a join kh_khxgxxb b on b.kh_khxgxxb_id = a.wenjianlxr ");
				sb.append("  where a.aj_ajxxb_id='0' ");
				statement.addSqlStmt(sb.toString());
				// 计算总数
				scountsql.append("select b.* from aj_ajxxb a join kh_khxgxxb b on b.kh_khxgxxb_id = a.wenjianlxr ");
				scountsql.append("  where a.aj_ajxxb_id='0' ");
				statement.setCountStmt("select count(*) from ("+ scountsql.toString() + ") c");
				return statement;
			}
		};
	}
		
	/**
	 * 查询第一申请人总委编号
	 * 
	 * @param bus
	 */
	@SqlMethod("查询记录")
	public SqlRowset querydysqr(TxnContext bus) {
		// Returns zongweibh of the first applicant (renyuanxglx 01, renyuanxh 1) of one case by
		// joining the party rows to kh_khxgxxb. Party rows with no kh_khxgxxb match are dropped by
		// the implicit inner join.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				// 计算总数的条件SQL
				StringBuffer scountsql = new StringBuffer(); 
				// 拼接SQL
				sb.append("SELECT zongweibh FROM kh_khxgxxb a ,aj_ajxgryb b  ");
				sb.append(" where b.kh_khxgxxb_id=a.kh_khxgxxb_id and renyuanxglx='01' and renyuanxh='1' ");
				sb.append("  and b.aj_ajxxb_id='" + aj_ajxxb_id + "' ");
				statement.addSqlStmt(sb.toString());
				// 计算总数
				scountsql.append("SELECT zongweibh FROM kh_khxgxxb a ,aj_ajxgryb b  ");
				scountsql.append(" where b.kh_khxgxxb_id=a.kh_khxgxxb_id and renyuanxglx='01' and renyuanxh='1' ");
				scountsql.append("  and b.aj_ajxxb_id='" + aj_ajxxb_id + "' ");
				statement.setCountStmt("select count(*) from ("+ scountsql.toString() + ") a");
				return statement;
			}
		};
	}
	
	/**
	 * 查询申请人总委编号 和 申请人序号
	 * 
	 * @param bus
	 */
	@SqlMethod("查询记录")
	public SqlRowset querysqr(TxnContext bus) {
		// Returns zongweibh, renyuanxh and feijianba_bj for every applicant of one case in
		// renyuanxh order; the count wraps the same text.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				// 计算总数的条件SQL
				StringBuffer scountsql = new StringBuffer(); 
				// 拼接SQL
				sb.append("SELECT zongweibh,renyuanxh,b.feijianba_bj FROM kh_khxgxxb a ,aj_ajxgryb b  ");
				sb.append(" where b.kh_khxgxxb_id=a.kh_khxgxxb_id and renyuanxglx='01' ");
				sb.append("  and b.aj_ajxxb_id='" + aj_ajxxb_id + "' order by renyuanxh asc");
				statement.addSqlStmt(sb.toString());
				// 计算总数
				scountsql.append("SELECT zongweibh,renyuanxh,b.feijianba_bj FROM kh_khxgxxb a ,aj_ajxgryb b  ");
				scountsql.append(" where b.kh_khxgxxb_id=a.kh_khxgxxb_id and renyuanxglx='01' ");
				scountsql.append("  and b.aj_ajxxb_id='" + aj_ajxxb_id + "' order by renyuanxh asc");
				statement.setCountStmt("select count(*) from ("+ scountsql.toString() + ") a");
				return statement;
			}
		};
	}
	
	/**
	 * 查询优先权信息
	 * 
	 * @param bus
	 */
	@SqlMethod("查询记录")
	public SqlRowset queryyxq(TxnContext bus) {
		// Priority rows of one case ordered by zaixiansqd ascending, earliest first. Because of
		// the left join, an existing case without priorities yields one all-NULL row.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				// 计算总数的条件SQL
				StringBuffer scountsql = new StringBuffer(); 
				// 拼接SQL
				sb.append("select b.* from aj_ajxxb a left join aj_yxq b on a.aj_ajxxb_id = b.aj_ajxxb_id ");
				sb.append(" where a.aj_ajxxb_id='" + aj_ajxxb_id + "' order by zaixiansqd ASC ");
				statement.addSqlStmt(sb.toString());
				// 计算总数
				scountsql.append("select b.aj_yxq_id from aj_ajxxb a left join aj_yxq b on a.aj_ajxxb_id = b.aj_ajxxb_id ");
				scountsql.append(" where a.aj_ajxxb_id='" + aj_ajxxb_id + "' ");
				statement.setCountStmt("select count(*) from ("+ scountsql.toString() + ") a");
				return statement;
			}
		};
	}
	
	/**
	 * 查询文书文表存
	 * 
	 * @param bus
	 */
	@SqlMethod("查询记录")
	public SqlRowset querywsw(TxnContext bus) {
		// Returns aj_wswbc rows of one case. wenjianbm 100111 sorts by TIJIAOCHZM and 100120 by
		// TIJIAOBCZM, each keeping only the first row through LIMIT 1; any other wenjianbm returns
		// all rows unsorted. The count ignores the LIMIT and reports every row of the case.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String wenjianbm = bus.getValue("wenjianbm");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				// 计算总数的条件SQL
				StringBuffer scountsql = new StringBuffer(); 
				// 拼接SQL
				sb.append("select * from aj_wswbc ");
				sb.append("  where aj_ajxxb_id='" + aj_ajxxb_id + "' ");
				//根据补正时一通还是二通来判断提交时间
				if("100111".equals(wenjianbm)){
	                sb.append("order by TIJIAOCHZM,AJ_WSWBC_ID ASC LIMIT 1");    //一通
	            }else if("100120".equals(wenjianbm)){
	                sb.append("order by TIJIAOBCZM,AJ_WSWBC_ID ASC LIMIT 1");    //二通
	            }
				statement.addSqlStmt(sb.toString());
				// 计算总数
				scountsql.append("select aj_wswbc_id from aj_wswbc ");
				scountsql.append("  where aj_ajxxb_id='" + aj_ajxxb_id + "' ");
				statement.setCountStmt("select count(*) from ("+ scountsql.toString() + ") a");
				return statement;
			}
		};
	}
	
	/**
	 * 根据案卷编号、申请号、我方卷号查询案卷
	 */
	@SqlMethod("查询记录")
	public SqlRowset getAjxxb(TxnContext bus) {
		// Finds cases by any combination of exact aj_ajxxb_id, shenqingh and wofangwh, always
		// excluding dangqianzt S0901 and youxiaobj 02. With no value given it returns every
		// remaining case.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String shenqingh = bus.getValue("shenqingh");
				String wofangwh = bus.getValue("wofangwh");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				sb.append("select aj_ajxxb_id,shenqingh,shenqingr ");
				sb.append("from aj_ajxxb where 1=1");
				if(!StringUtils.isEmpty(aj_ajxxb_id)){
					sb.append("  and aj_ajxxb_id='" + aj_ajxxb_id + "'");
				}
				if(!StringUtils.isEmpty(shenqingh)){
					sb.append("  and shenqingh='" + shenqingh + "'");
				}
				if(!StringUtils.isEmpty(wofangwh)){
					sb.append(" and wofangwh='" + wofangwh + "'");
				}
				sb.append("  and dangqianzt !='S0901' and youxiaobj!='02' ");
				statement.addSqlStmt(sb.toString());
				// 计算总数
				statement.setCountStmt("select count(*) from ("+ sb.toString() + ") a");
				return statement;
			}
		};
	}
	
	@Update(columns = "dangqianzt", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxbForDqzt(TxnContext bus) throws TxnException {
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	// Sets zhuanlizwmc on every row whose wofangwh equals the value, so all cases sharing that
	// wofangwh change together.
	@Update(columns = "zhuanlizwmc", filter = @Filter(columnName = "wofangwh", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxbZlmc(TxnContext bus)
			throws TxnException {
		return new SqlUpdate(this.thisMethod, bus);
	}

	// Reads kh_jbxxb_id and beizhu of one case.
	@Select(columns = "kh_jbxxb_id, beizhu", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "单记录查询")
	public SqlSelect selectOneAjAjxxbForKh(TxnContext bus) throws TxnException {
		return new SqlSelect(this.thisMethod, bus);
	}

	@SqlMethod("查询记录")
	public SqlRowset selectMuliFilterAjAjxxbList(TxnContext bus) {
		// Exact-match search. A derived table t selects cases by the equality and range filters in
		// tail and is then left-joined to aj_yxq, so a case with several priority rows appears
		// once per row. tail holds the inner filters, the closing parenthesis with the join, and
		// the outer conditions; the count wraps the same sb plus tail.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String shouquanzsh = bus.getValue("shouquanzsh");
				String shenqingh = bus.getValue("shenqingh");
				String waifangwh = bus.getValue("waifangwh");
				String shouquanggh = bus.getValue("shouquanggh");
				String gongbuh = bus.getValue("gongbuh");
				String zhuanlih = bus.getValue("zhuanlih");
				String kehuwh = bus.getValue("kehuwh");
				String wofangwh = bus.getValue("wofangwh");
				String zaixiansqh = bus.getValue("zaixiansqh");
				
				String zhubanr = bus.getValue("zhubanr");
				String diyidlr = bus.getValue("diyidlr");
				String dierdlr = bus.getValue("dierdlr");
				String zhangdanlxr = bus.getValue("zhangdanlxr");
				String wenjianlxr = bus.getValue("wenjianlxr");

				// 客户
				String kehujc = bus.getValue("kehujc");
				String shenqingr = bus.getValue("shenqingr");
				String famingr = bus.getValue("famingr");
				String waifangdl = bus.getValue("waifangdl");

				String tijiaossfs = bus.getValue("tijiaossfs");
				String zhuce = bus.getValue("zhuce");
				String dangqianzt = bus.getValue("dangqianzt");
				String tiqiangb = bus.getValue("tiqiangb");
				String gongbur = bus.getValue("gongbur");
				String zuizaoyxqr = bus.getValue("zuizaoyxqr");
				String shenqingrq = bus.getValue("shenqingrq");
				String shouquanggr = bus.getValue("shouquanggr");
				String yudingtjr = bus.getValue("yudingtjr");

				String gongbur2 = bus.getValue("gongbur2");
				String zuizaoyxqr2 = bus.getValue("zuizaoyxqr2");
				String shenqingrq2 = bus.getValue("shenqingrq2");
				String shouquanggr2 = bus.getValue("shouquanggr2");
				String yudingtjr2 = bus.getValue("yudingtjr2");
				// 立卷日期区间
				String lijuanr = bus.getValue("lijuanr");
				String lijuanr2 = bus.getValue("lijuanr2");

				String anjuanlx = bus.getValue("anjuanlx");
				String zhuanlilx = bus.getValue("zhuanlilx");
				String qingqiujrgj = bus.getValue("qingqiujrgj");

				String shenqinghfx = bus.getValue("shenqinghfx");
				String shenqingfs = bus.getValue("shenqingfs");

				String guojia = bus.getValue("guojia");
				// 申请人与发明人的国籍
				String shenqingrgj = bus.getValue("shenqingrgj");

				String zhuanlizwmc = bus.getValue("zhuanlizwmc");
				String zhuanliywmc = bus.getValue("zhuanliywmc");
				String zhuanlimcyw = bus.getValue("zhuanlimcyw");

				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				StringBuffer tail = new StringBuffer();

				sb.append("  select t.* from (select a.* from aj_ajxxb  a where  1=1");
				if (!StringUtils.isEmpty(shouquanzsh)) {
					tail.append("  and a.shouquanzsh ='" + shouquanzsh + "' ");
				}
				if (!StringUtils.isEmpty(shenqingh)) {
					tail.append("  and a.shenqingh ='" + shenqingh + "' ");
				}
				if (!StringUtils.isEmpty(waifangwh)) {
					tail.append("  and a.waifangwh ='" + waifangwh + "' ");
				}
				if (!StringUtils.isEmpty(gongbuh)) {
					tail.append("  and a.gongbuh ='" + gongbuh + "' ");
				}
				if (!StringUtils.isEmpty(shouquanggh)) {
					tail.append("  and a.shouquanggh ='" + shouquanggh + "' ");
				}
				if (!StringUtils.isEmpty(zhuanlih)) {
					tail.append("  and a.zhuanlih ='" + zhuanlih + "' ");
				}
				if (!StringUtils.isEmpty(kehuwh)) {
					tail.append("  and a.kehuwh ='" + kehuwh + "' ");
				}
				if (!StringUtils.isEmpty(wofangwh)) {
					tail.append("  and a.wofangwh ='" + wofangwh + "' ");
				}
				if (!StringUtils.isEmpty(zhubanr)) {
					tail.append("  and a.zhubanr ='" + zhubanr + "' ");
				}
				if (!StringUtils.isEmpty(diyidlr)) {
					tail.append("  and a.diyidlr ='" + diyidlr + "' ");
				}
				if (!StringUtils.isEmpty(dierdlr)) {
					tail.append("  and a.dierdlr ='" + dierdlr + "' ");
				}
				if (!StringUtils.isEmpty(zhangdanlxr)) {
					tail.append("  and a.zhangdanlxr ='" + zhangdanlxr + "' ");
				}
				if (!StringUtils.isEmpty(wenjianlxr)) {
					tail.append("  and a.wenjianlxr ='" + wenjianlxr + "' ");
				}
				if (!StringUtils.isEmpty(tijiaossfs)) {
					tail.append("  and a.tijiaossfs ='" + tijiaossfs + "' ");
				}
				if (!StringUtils.isEmpty(zhuce)) {
					tail.append("  and a.zhuce ='" + zhuce + "' ");
				}
				if (!StringUtils.isEmpty(dangqianzt)) {
					tail.append("  and a. dangqianzt ='" + dangqianzt + "' ");
				}
				if (!StringUtils.isEmpty(tiqiangb)) {
					tail.append("  and a.tiqiangb ='" + tiqiangb + "' ");
				}

				// Each range applies only when both ends are given, and a single bound is ignored;
				// selectJianSuoChaXun throws in that case instead.
				if (!StringUtils.isEmpty(lijuanr)
						&& !StringUtils.isEmpty(lijuanr2)) {
					tail.append("  and a.liansj between'" + lijuanr
							+ "' and '" + lijuanr2 + "' ");
				}
				if (!StringUtils.isEmpty(gongbur) && !StringUtils.isEmpty(gongbur2)) {
					tail.append("  and a.gongbur between'" + gongbur
							+ "' and '" + gongbur2 + "' ");
				}
				if (!StringUtils.isEmpty(zuizaoyxqr)
						&& !StringUtils.isEmpty(zuizaoyxqr2)) {
					tail.append("  and a.zuizaoyxqr between'" + zuizaoyxqr
							+ "' and '" + zuizaoyxqr2 + "' ");
				}
				if (!StringUtils.isEmpty(shenqingrq)
						&& !StringUtils.isEmpty(shenqingrq2)) {
					tail.append("  and a.shenqingr between'" + shenqingrq
							+ "' and '" + shenqingrq2 + "' ");
				}
				if (!StringUtils.isEmpty(shouquanggr)
						&& !StringUtils.isEmpty(shouquanggr2)) {
					tail.append("  and a.shouquanggr between'"
							+ shouquanggr + "' and '" + shouquanggr2 + "' ");
				}
				if (!StringUtils.isEmpty(yudingtjr)
						&& !StringUtils.isEmpty(yudingtjr2)) {
					tail.append("  and a.yudingtjr between'" + yudingtjr
							+ "' and '" + yudingtjr2 + "' ");
				}

				if (!StringUtils.isEmpty(anjuanlx)) {
					tail.append("  and a. anjuanlx ='" + anjuanlx + "' ");
				}
				if (!StringUtils.isEmpty(zhuanlilx)) {
					tail.append("  and a.zhuanlilx ='" + zhuanlilx + "' ");
				}
				if (!StringUtils.isEmpty(qingqiujrgj)) {
					tail.append("  and a.qingqiujrgj ='" + qingqiujrgj + "' ");
				}
				if (!StringUtils.isEmpty(shenqinghfx)) {
					tail.append("  and a. shenqinghfx ='" + shenqinghfx + "' ");
				}
				if (!StringUtils.isEmpty(shenqingfs)) {
					tail.append("  and a.shenqingfs ='" + shenqingfs + "' ");
				}
				if (!StringUtils.isEmpty(zhuanlizwmc)) {
					tail.append("  and a. zhuanlizwmc ='" + zhuanlizwmc + "' ");
				}
				if (!StringUtils.isEmpty(zhuanliywmc)) {
					tail.append("  and a.zhuanliywmc ='" + zhuanliywmc + "' ");
				}
				if (!StringUtils.isEmpty(zhuanlimcyw)) {
					tail.append("  and a.zhuanlimcyw ='" + zhuanlimcyw + "' ");
				}
				tail.append(") t left join aj_yxq b on t.aj_ajxxb_id=b.aj_ajxxb_id where 1=1 ");
				
				// A customer subquery is always added, so only cases whose kh_jbxxb_id exists in
				// kh_jbxxb are kept. kehujc must match exactly, and guojia uses LIKE without
				// wildcards, so it matches exactly unless the value contains % or _.
				if(!StringUtils.isEmpty(kehujc)){
					tail.append(" and t.kh_jbxxb_id in (select kh.kh_jbxxb_id from  kh_jbxxb kh where 1=1 ");
					tail.append(" and kh.kehujc='" +kehujc+"'");
					if(!StringUtils.isEmpty(guojia)){
						tail.append(" and kh.guojia like'" +guojia+"')");	
					}else{
						tail.append(")");
					}
				}else if(StringUtils.isEmpty(kehujc)){
					tail.append(" and t.kh_jbxxb_id in (select kh.kh_jbxxb_id from  kh_jbxxb kh where 1=1 ");
					if(!StringUtils.isEmpty(guojia)){
						tail.append(" and kh.guojia like'" +guojia+"')");
					}else{
						tail.append(")");
					}
				} 
				if (!StringUtils.isEmpty(waifangdl)) {
					tail.append(" and t.dijiaojg = (select khd.kh_wfdljg_id from  kh_wfdljg khd where khd.kh_wfdljg_id='" +waifangdl+"')");
				}
				// A party subquery is also always added. With neither shenqingr nor famingr, a
				// case needs at least one aj_ajxgryb row, of the shenqingrgj nationality when that
				// is given. Otherwise any party whose xingming equals either name qualifies; for
				// example, shenqingr X with an empty famingr gives in ('X','').
				if (StringUtils.isEmpty(shenqingr)
						&& StringUtils.isEmpty(famingr)) {
					if (StringUtils.isEmpty(shenqingr)
							&& StringUtils.isEmpty(famingr)) {
						tail.append(" and t.aj_ajxxb_id in (select c.aj_ajxxb_id from   aj_ajxgryb c where 1=1");
						if(!StringUtils.isEmpty(shenqingrgj)){	
							tail.append(" and c.guojia='"+shenqingrgj+"')");
						}else {
							tail.append(")");
						}
					}
				} else {
					tail.append(" and t.aj_ajxxb_id in (select c.aj_ajxxb_id from   aj_ajxgryb c where 1=1");
					if(!StringUtils.isEmpty(shenqingrgj)){	
						tail.append(" and c.xingming in ('" + shenqingr + "','" + famingr + "') and c.guojia='"+shenqingrgj+"')");
					} else{
						tail.append(" and c.xingming in ('" + shenqingr + "','" + famingr + "'))");
					}
		}	
				// zaixiansqh tests the joined aj_yxq row, so only cases with a priority of that
				// number remain, one row each.
				if(!StringUtils.isEmpty(zaixiansqh)){
					tail.append("   and b.zaixiansqh ='" + zaixiansqh +"'");
				}
				
				statement.addSqlStmt(sb.toString() + tail.toString());

				// 计算总数的语句
				StringBuffer countStr0 = new StringBuffer();
				countStr0.append("select count(*) from (" + sb.toString()
						+ tail.toString() + ") a");
				statement.setCountStmt(countStr0.toString());
				return statement;
			}
		};
	}
	
	
	// Short list filtered by two filters on the same shenqingh column that differ in operator and
	// emptyFlag; the second names valueItem xx.
	@Rowset(columns = "kh_ayrxxb_id,kh_jbxxb_id,kh_jbxxb_id as khbh,anjuanlx as ajlx,anjuanlx,shenqingh,aj_ajxxb_id,zhubanr,wofangwh,wj_wjxx_id,dangqianzt,wj_swjbxx_id", filter = {
			@Filter(columnName = "shenqingh", operator = Filter.OPTYPE.EQ, emptyFlag = Filter.EMPTYFLAG.SKIP),
			@Filter(columnName = "shenqingh", operator = Filter.OPTYPE.NE,valueItem="xx", emptyFlag = Filter.EMPTYFLAG.EMPTY)}, maxRecord = "15", description = "多记录查询")
	public SqlRowset selectAjAjxxbListshq(TxnContext bus) throws TxnException{
		return new SqlRowset(this.thisMethod, bus);
	}
	// Sets feijianbl on every case whose wofangwh equals the value.
	@Update(columns = "feijianbl", filter = @Filter(columnName = "wofangwh", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneFeijian(TxnContext bus) throws TxnException{
		return new SqlUpdate(this.thisMethod, bus);
	}
		
	// Writes jiaofeir and tongyishxydm of one case.
	@Update(columns = "jiaofeir,tongyishxydm", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxbForjfr(TxnContext bus) throws TxnException{
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectwofangjh(TxnContext bus) {
		// Code list of every wofangwh as both codevalue and codename, with no filter, order or
		// DISTINCT, so repeated values stay repeated.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				sb.append(" select wofangwh as codevalue ,wofangwh as codename from aj_ajxxb");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	// Writes the two annuity year columns and feijianbl together by id; updateOneAjAjxxbndbyid
	// writes the two years alone.
	@Update(columns = "nianfeisnd,nianfeidjksnd,feijianbl", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxbForNf(TxnContext bus) throws TxnException{
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	// Writes zongweibh by id.
	@Update(columns = "zongweibh", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxbForZWBH(TxnContext bus) throws TxnException{
		return new SqlUpdate(this.thisMethod, bus);
	}

	// Same short list as selectAjAjxxbListshq, but both filters are on wofangwh and the second
	// names valueItem yy.
	@Rowset(columns = "kh_ayrxxb_id,kh_jbxxb_id,kh_jbxxb_id as khbh,anjuanlx as ajlx,anjuanlx,shenqingh,aj_ajxxb_id,zhubanr,wofangwh,wj_wjxx_id,dangqianzt,wj_swjbxx_id", filter = {
			@Filter(columnName = "wofangwh", operator = Filter.OPTYPE.EQ, emptyFlag = Filter.EMPTYFLAG.SKIP),
			@Filter(columnName = "wofangwh", operator = Filter.OPTYPE.NE,valueItem="yy", emptyFlag = Filter.EMPTYFLAG.EMPTY)}, maxRecord = "15", description = "多记录查询")
	public SqlRowset selectAjAjxxbListwfwh(TxnContext bus) throws TxnException{
		return new SqlRowset(this.thisMethod, bus);
	}
	

	
	/**
	 * 查询案件母案信息
	 * 
	 * @param bus
	 */
	@SqlMethod("查询记录")
	public SqlRowset queryAjjbxxForSupperMuan(TxnContext bus) {
		// Finds the mother case by self-joining the case with the given wofangwh to the case whose
		// wofangwh equals its yuanshimawh, and returns that case's shenqingh and shenqingr. The
		// left join gives NULLs when no such case exists, and several rows when several cases
		// share the wofangwh.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String wofangwh = bus.getValue("wofangwh");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				// 计算总数的条件SQL
				StringBuffer scountsql = new StringBuffer(); 
				// 拼接SQL
				sb.append("select b.shenqingh,b.shenqingr from aj_ajxxb a ");
				sb.append(" left join aj_ajxxb b  on a.yuanshimawh = b.wofangwh ");
				sb.append(" where a.wofangwh = '" + wofangwh + "' ");
				statement.addSqlStmt(sb.toString());
				// 计算总数
				scountsql.append("select b.shenqingh,b.shenqingr from aj_ajxxb a ");
				scountsql.append(" left join aj_ajxxb b  on a.yuanshimawh = b.wofangwh ");
				scountsql.append(" where a.wofangwh = '" + wofangwh + "' ");
				statement.setCountStmt("select count(*) from ("+ scountsql.toString() + ") a");
				return statement;
			}
		};
	}
	
	
	// Writes youxiaobj and wofangwh together for one case by id.
	@Update(columns = "youxiaobj,wofangwh", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "更新案卷有效标记")
	public SqlUpdate updateAjYouxiaobj(TxnContext bus) throws TxnException{
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	// Reads anjuanlx of one case.
	@Select(columns = "anjuanlx", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "单记录查询")
	public SqlSelect selectAnjuanlx(TxnContext bus) throws TxnException {
		return new SqlSelect(this.thisMethod, bus);
	}
	
	// Reads shenqingr of one case.
	@Select(columns = "shenqingr", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "单记录查询")
	public SqlSelect selectShenqingr(TxnContext bus) throws TxnException {
		return new SqlSelect(this.thisMethod, bus);
	}

	/**
	 * 根据客户编号查询案卷
	 */
	@Rowset(columns = "aj_ajxxb_id", filter = @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ),maxRecord = "15", description = "多记录查询")
	public SqlRowset selectAjAjxxbListForKh(TxnContext bus) throws TxnException {
		// Returns only aj_ajxxb_id for each case of a customer, by kh_jbxxb_id equality, with
		// maxRecord 15.
		return new SqlRowset(this.thisMethod, bus);
	}
	
	// Writes five fee terms of one case. feijianbl, feiyongbz and the payment-mode columns are
	// written by other updates here.
	@Update(columns = "shoufeifs,zhekoul,zhangdanzq,jiesuanbz,guanfeifp"
			, filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "更新案卷费用信息")
	public SqlUpdate updateOneAjAjxxbForFY(TxnContext bus) throws TxnException{
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	// Reads zhubanr, diyidlr, dierdlr and kh_ayrxxb_id of one case; the hand-built variant below
	// resolves kh_ayrxxb_id into user ids.
	@Select(columns = "zhubanr,diyidlr,dierdlr,kh_ayrxxb_id", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "查询案卷的主办、一代、二代、案源人")
	public SqlSelect selectOneAjAjxxbForZYRYXX2(TxnContext bus) throws TxnException {
		return new SqlSelect(this.thisMethod, bus);
	}
	
	@SqlMethod("根据客户姓名查ID")
	public SqlSelect selectOneAjAjxxbForZYRYXX(TxnContext bus) {
		// Returns zhubanr, diyidlr, dierdlr and lianr of one case. Under the alias kh_ayrxxb_id it
		// also returns the comma-joined user_id values of every kh_ayrxxb row tied either to the
		// customer or to the case itself. The GROUP BY covers a single case, so it yields one row
		// while GROUP_CONCAT gathers the matches.
		return new SqlSelect(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				// 拼接SQL
				StringBuffer sb = new StringBuffer();
				sb.append("SELECT a.zhubanr,a.diyidlr,a.dierdlr,a.lianr,GROUP_CONCAT(c.user_id SEPARATOR ',') as kh_ayrxxb_id");
				sb.append(" from aj_ajxxb a left join kh_jbxxb b on a.kh_jbxxb_id = b.kh_jbxxb_id left join kh_ayrxxb c on (b.kh_ayrxxb_id = c.kh_ayrxxb_id OR a.kh_ayrxxb_id = c.kh_ayrxxb_id) ");
				sb.append(" where a.aj_ajxxb_id = '" + aj_ajxxb_id + "'");
				sb.append(" GROUP BY a.zhubanr ");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	@SqlMethod("根据客户姓名查ID")
	public SqlSelect selectIdbyName(TxnContext bus) {
		// Returns the user_id of every user whose user_name contains qingqiur; several users can
		// match.
		return new SqlSelect(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String qingqiur = bus.getValue("qingqiur");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				sb.append("SELECT user_id");
				sb.append(" from beacon_sec_user");
				sb.append(" WHERE user_name like "+" '%"+qingqiur+"%'");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectAjAjxxbListForJieAnzxq(TxnContext bus)
			throws TxnException {
		// Lists cases other than youxiaobj 02 with their aj_jaxx record, customer and the user
		// named in jieanshr, ordered by the record's regtime descending, with line breaks removed
		// from qingqiuyy. The count uses select count(*) over the same FROM and WHERE.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String kehujc = bus.getValue("kehujc");
				String wofangwh = bus.getValue("wofangwh");
				String shenqingh = bus.getValue("shenqingh");
				String shenhezht = bus.getValue("shenhezht");
				String def_zhuangtai = bus.getValue("def_zhuangtai");

				String jieanshr = bus.getValue("jieanshr");
				String _jieanshr =bus.getValue("_jieanshr");
				String huifushr = bus.getValue("huifushr");
				
				String qingqiur = bus.getValue("qingqiur");
				
				String huifuqqr = bus.getValue("huifuqqr");
				
				String up_tijiaohfsj = bus.getValue("up_tijiaohfsj");
				String end_tijiaohfsj = bus.getValue("end_tijiaohfsj");

				String fromDate = bus.getValue("fromDate");
				String toDate = bus.getValue("toDate");
				SqlStatement statement = new SqlStatement();
				StringBuffer str0 = new StringBuffer();
				StringBuffer str1 = new StringBuffer();
				StringBuffer tail = new StringBuffer();

				str0.append(" SELECT  a.aj_ajxxb_id,a.wofangwh, a.shenqingh ,a.zhuanlizwmc ,a.anjuanlx");
				str0.append(" ,a.kaishijd , a.kh_ayrxxb_id , a.kh_jbxxb_id ,a.kh_jbxxb_id as kh_jbxxb_id_khbh,c.kehujc,b.aj_jaxx_id");
				str0.append(" ,a.dangqianzt,b.zhuangtai,b.jieanqzt,b.jieanshr,b.jieanshsj,b.huifushr,b.huifushsj,b.qingqiur,b.huifuqqr,b.huifuyy,b.tijiaohfsj,b.shenhesj,b.shenher,b.qingqiusj,b.shenpiyj,REPLACE(REPLACE(b.qingqiuyy, CHAR(10), ''), CHAR(13),'' ) qingqiuyy");

				str1.append(" from aj_ajxxb a");
				str1.append(" LEFT JOIN aj_jaxx b ON a.aj_ajxxb_id = b.aj_ajxxb_id");
				str1.append(" LEFT JOIN kh_jbxxb as c on a.kh_jbxxb_id= c.kh_jbxxb_id");
				str1.append(" LEFT JOIN beacon_sec_user as d on b.jieanshr=d.user_id");

				tail.append("  where 1=1 ");
				tail.append("  and a.youxiaobj<>'02' ");
				
				if (!StringUtils.isEmpty(aj_ajxxb_id)) {
					tail.append("  and a.aj_ajxxb_id ='" + aj_ajxxb_id + "' ");
				}
				if (!StringUtils.isEmpty(kehujc)) {
					tail.append("  and c.kehujc like '%" + kehujc + "%' ");
				}
				if (!StringUtils.isEmpty(wofangwh)) {
					tail.append("  and a.wofangwh like" + "'%" + wofangwh
							+ "%' ");
				}
				if (!StringUtils.isEmpty(shenqingh)) {
					tail.append("  and a.shenqingh like" + "'%" + shenqingh
							+ "%' ");
				}
				// Without shenhezht, the list shows rows whose zhuangtai is in def_zhuangtai, or
				// is empty or NULL, which also keeps cases with no aj_jaxx record. With shenhezht,
				// it shows only rows whose zhuangtai is in that value.
				if(StringUtils.isEmpty(shenhezht)){
					   tail.append("  and (b.zhuangtai in('"+def_zhuangtai+"')"
							+" or b.zhuangtai=''"
					 		+" or b.zhuangtai is null)");
				}else if(!StringUtils.isEmpty(shenhezht)){
				  tail.append("  and b.zhuangtai in ('" + shenhezht + "') ");
				}
				if (!StringUtils.isEmpty(jieanshr)) {
					
					tail.append("  and b.jieanshr = '" + jieanshr + "' ");
				}
				if (!StringUtils.isEmpty(_jieanshr)) {
					
					tail.append("  and d.user_name like '%" + _jieanshr + "%' ");
				}
				// qingqiur and huifuqqr each match the given value or an empty or NULL field, so
				// records with no value in that field stay visible.
				if (!StringUtils.isEmpty(qingqiur)) {
				  tail.append("  and (b.qingqiur = ('" + qingqiur + "')"
						+" or b.qingqiur=''"
				 		+" or b.qingqiur is null"+") ");
				}

				if (!StringUtils.isEmpty(huifuqqr)) {
					tail.append("  And (b.huifuqqr =('" + huifuqqr + "')"
							+" or b.huifuqqr=''"
						 	+" or b.huifuqqr is null"+") ");
				}
				if (!StringUtils.isEmpty(huifushr)) {
					tail.append("  and b.huifushr ='" + huifushr + "' ");
				}
				
				// qingqiusj and tijiaohfsj are unqualified column names; each end of their ranges
				// may be given alone.
				if (!StringUtils.isEmpty(fromDate)) {
					tail.append("  and qingqiusj >='" + fromDate + "' ");
				}
				if (!StringUtils.isEmpty(toDate)) {
					tail.append("  and qingqiusj <='" + toDate + "' ");
				}
				
				if (!StringUtils.isEmpty(up_tijiaohfsj)) {
					tail.append(" and tijiaohfsj >='"+ up_tijiaohfsj+"' ");
				}
				if (!StringUtils.isEmpty(end_tijiaohfsj)) {
					tail.append(" and tijiaohfsj <='"+ end_tijiaohfsj+"' ");
				}

				statement.addSqlStmt(str0.toString() + str1.toString()
						+ tail.toString()+" order by b.regtime DESC ");

				// 计算总数的语句
				StringBuffer countStr0 = new StringBuffer();
				countStr0.append("select count(*) ");
				statement.setCountStmt(countStr0.toString() + str1.toString()
						+ tail.toString());
				return statement;
			}
		};
	}
	
	
	// Reads feijianbl of one case.
	@Select(columns = "feijianbl", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "单记录查询")
	public SqlSelect selectOneAjAjxxbForFJBL(TxnContext bus) throws TxnException {
		return new SqlSelect(this.thisMethod, bus);
	}
	
	/**
	 * 查询缺省人员信息
	 * 
	 * @param bus
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectAjAjxxbForMoren(TxnContext bus) {
		// Returns wenjianlxr of one case, or of every case when aj_ajxxb_id is empty, 10 rows per
		// page. The count applies the same optional where clause to its own select.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer str0 = new StringBuffer();
				StringBuffer str1 = new StringBuffer();
				StringBuffer tail = new StringBuffer();
				str0.append(" select wenjianlxr from aj_ajxxb");
				if (!StringUtils.isEmpty(aj_ajxxb_id)) {
					tail.append(" where aj_ajxxb_id = '" + aj_ajxxb_id + "' ");
				}
				statement.addSqlStmt(str0.toString() + tail.toString());
				str1.append(" select a.aj_ajxxb_id ");
				str1.append(" from aj_ajxxb a ");
				// 计算总数的语句
				StringBuffer countStr0 = new StringBuffer();
				countStr0.append(" select count(*) from (" + str1.toString() + tail.toString() + ") t");
				statement.setCountStmt(countStr0.toString());
				statement.setPageRows(10);
				return statement;
			}
		};
	}
	
	/**
	 * 查询缺省人员信息
	 * 
	 * @param bus
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectAjAjxxbForZDmoren(TxnContext bus) {
		// Same as the query above for zhangdanlxr, keeping only the text before its first space.
		// SUBSTRING_INDEX with count 1 turns A B C into A and returns a value with no space whole.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer str0 = new StringBuffer();
				StringBuffer str1 = new StringBuffer();
				StringBuffer tail = new StringBuffer();
				str0.append(" select aj_ajxxb_id, SUBSTRING_INDEX(zhangdanlxr,' ',1)zhangdanlxr from aj_ajxxb");
				if (!StringUtils.isEmpty(aj_ajxxb_id)) {
					tail.append(" where aj_ajxxb_id = '" + aj_ajxxb_id + "' ");
				}
				statement.addSqlStmt(str0.toString() + tail.toString());
				str1.append(" select a.aj_ajxxb_id ");
				str1.append(" from aj_ajxxb a ");
				// 计算总数的语句
				StringBuffer countStr0 = new StringBuffer();
				countStr0.append(" select count(*) from (" + str1.toString() + tail.toString() + ") t");
				statement.setCountStmt(countStr0.toString());
				statement.setPageRows(10);
				return statement;
			}
		};
	}
	
	// Sets feijianbl by id, the same as updateOneAjAjxxFjblbyid.
	@Update(columns = "feijianbl", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxbForFJBL(TxnContext bus) throws TxnException{
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	// Writes smsfuzynum by id.
	@Update(columns = "smsfuzynum", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxbsmstf(TxnContext bus) throws TxnException{
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	@SqlMethod("查询案卷的客户信息")
	public SqlRowset selectAjAjxxbForkhInfo(TxnContext bus) {
		// Returns wofangwh and kh_jbxxb_id of one case with a matching count.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				sb.append("SELECT wofangwh,kh_jbxxb_id");
				sb.append(" from aj_ajxxb");
				sb.append(" WHERE aj_ajxxb_id =  '"+aj_ajxxb_id+"'");
				statement.addSqlStmt(sb.toString());
				String countSql = "select count(*) from ("+sb.toString() +") t";
				statement.setCountStmt(countSql);
				return statement;
			}
			};
	}
	
	@SqlMethod("查询权限")
	public SqlRowset selectqxForuser(TxnContext bus) {
		// Returns role_funtions of every role assigned to the user_id given as userName, through
		// the user, user-role and role tables.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String userName = bus.getValue("userName");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				sb.append(" SELECT c.role_funtions FROM beacon_sec_user a,beacon_sec_users_roles b,beacon_sec_role c WHERE a.user_id = '"+userName+"' AND a.user_id = b.user_id AND c.role_id = b.role_id ");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	@SqlMethod("查询权限")
	public SqlRowset selectajqxForuser(TxnContext bus) {
		// Same role lookup, keeping only roles whose comma-separated role_funtions contains 030106
		// as a whole item. FIND_IN_SET returns its 1-based position, so > 0 means the item is
		// present, and an empty result means the user holds no such role.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String userName = bus.getValue("userName");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				sb.append(" SELECT c.role_funtions FROM beacon_sec_user a,beacon_sec_users_roles b,beacon_sec_role c WHERE a.user_id = '"+userName+"' AND a.user_id = b.user_id AND c.role_id = b.role_id  AND FIND_IN_SET('030106', c.role_funtions) > 0 ");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	

	@SqlMethod("查询权限")
	public SqlRowset selectajjqxForuser(TxnContext bus) {
		// Same check for the item 030701, reading the user id from the key user instead of
		// userName.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String user = bus.getValue("user");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				sb.append(" SELECT c.role_funtions FROM beacon_sec_user a,beacon_sec_users_roles b,beacon_sec_role c WHERE a.user_id = '"+user+"' AND a.user_id = b.user_id AND c.role_id = b.role_id  AND FIND_IN_SET('030701', c.role_funtions) > 0 ");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	

	/**
	 * 查询案卷第一申请人及客户信息
	 */
	@SqlMethod("查询")
	public SqlRowset selectscqdry(TxnContext bus) {
		// Returns xingming and shenfenzh of the first applicant (renyuanxglx 01, renyuanxh 1) of
		// one case, plus the customer's kehujc and shuiwubh from scalar subqueries. The left join
		// keeps the case row with NULL person fields when there is no first applicant.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				sb.append(" SELECT xingming,shenfenzh");
				sb.append(" , ( SELECT kehujc FROM kh_jbxxb c WHERE a.kh_jbxxb_id = c.kh_jbxxb_id ) AS kehujc");
				sb.append(" , ( SELECT shuiwubh FROM kh_jbxxb c WHERE a.kh_jbxxb_id = c.kh_jbxxb_id ) AS shuiwubh");
				sb.append(" FROM aj_ajxxb a LEFT JOIN aj_ajxgryb c ON c.aj_ajxxb_id = a.aj_ajxxb_id AND c.renyuanxglx = '01' AND c.renyuanxh = '1' WHERE a.aj_ajxxb_id = '"+ aj_ajxxb_id+ "' ");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	@SqlMethod("更新案卷最早优先权日")
	public SqlUpdate updateAjxxbForYXQR(TxnContext bus) {
		// Sets zuizaoyxqr of one case to the earliest zaixiansqd among its aj_yxq rows; with no
		// priority rows, MIN gives NULL and the column is set to NULL. An empty aj_ajxxb_id leaves
		// the statement text empty.
		return new SqlUpdate(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
				SqlStatement statement = new SqlStatement();
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				StringBuffer sb = new StringBuffer();
				if (!StringUtil.isEmpty(aj_ajxxb_id)) {
					sb.append(" update aj_ajxxb set aj_ajxxb.zuizaoyxqr = "
							+ "(select min(aj_yxq.zaixiansqd)from aj_yxq where aj_yxq.aj_ajxxb_id ='"+aj_ajxxb_id+"')"
							+ "WHERE aj_ajxxb.aj_ajxxb_id='"+aj_ajxxb_id+"'");
				}
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}	
	
	/**
	 * 查询案卷的最早优先权日
	 * 
	 * @param bus
	 */
	@SqlMethod("查询案卷的客户信息")
	public SqlRowset selectAjAjxxbForzuizaoyxqr(TxnContext bus) {
		// Reads aj_ajxxb_id and zuizaoyxqr of one case; no count statement is set.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				sb.append("SELECT aj_ajxxb_id,zuizaoyxqr");
				sb.append(" from aj_ajxxb");
				sb.append(" WHERE aj_ajxxb_id =  '"+aj_ajxxb_id+"'");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
			};
	}
	
	/**
	 * 根据外方代理机构查询案卷
	 * 
	 * @param bus
	 */
	@SqlMethod("查询案卷的客户信息")
	public SqlRowset selectAjAjxxbForAJidByjg(TxnContext bus) {
		// Lists every case whose dijiaojg equals the given value.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String dijiaojg = bus.getValue("dijiaojg");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				sb.append("SELECT aj_ajxxb_id,dijiaojg");
				sb.append(" from aj_ajxxb");
				sb.append(" WHERE dijiaojg =  '"+dijiaojg+"'");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
			};
	}
	
	@SqlMethod("更新案卷授权发文日")
	public SqlUpdate updateAjxxbForsqfwr(TxnContext bus) {
		// Sets shouquanfwr of one case. Only aj_ajxxb_id is checked for emptiness, so the
		// shouquanfwr value is written as given.
		return new SqlUpdate(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
				SqlStatement statement = new SqlStatement();
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String shouquanfwr = bus.getValue("shouquanfwr");
				StringBuffer sb = new StringBuffer();
				if (!StringUtil.isEmpty(aj_ajxxb_id)) {
					sb.append(" update aj_ajxxb set aj_ajxxb.shouquanfwr='"+shouquanfwr+"'"
							+ "WHERE aj_ajxxb.aj_ajxxb_id='"+aj_ajxxb_id+"'");
				}
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	@SqlMethod("更新案卷阶段")
	public SqlUpdate updateAjxxbAjjd(TxnContext bus) {
		// Sets kaishijd of one case. If either the id or kaishijd is empty, the statement text
		// stays empty.
		return new SqlUpdate(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
				SqlStatement statement = new SqlStatement();
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String kaishijd = bus.getValue("kaishijd");
				StringBuffer sb = new StringBuffer();
				if (!StringUtil.isEmpty(aj_ajxxb_id)&&!StringUtil.isEmpty(kaishijd)) {
					sb.append(" update aj_ajxxb set aj_ajxxb.kaishijd='"+kaishijd+"'"
							+ "WHERE aj_ajxxb.aj_ajxxb_id='"+aj_ajxxb_id+"'");
				}
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}

	@SqlMethod("更新主办人")
	public SqlUpdate updateZhubanr(TxnContext bus) {
		// Sets zhubanr of one case from the bus key role_name, not zhubanr, and builds SQL only
		// when both values are non-empty. updateAjxxbForZhuBanr does the same from the key zhubanr
		// and checks only the id.
		return new SqlUpdate(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
				SqlStatement statement = new SqlStatement();
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String role_name = bus.getValue("role_name");
				StringBuffer sb = new StringBuffer();
				if (!StringUtil.isEmpty(aj_ajxxb_id)&&!StringUtil.isEmpty(role_name)) {
					sb.append(" update aj_ajxxb set zhubanr ='"+role_name+"'"
							+ "WHERE aj_ajxxb_id='"+aj_ajxxb_id+"'");
				}
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	@SqlMethod("更新主办人")
	public SqlUpdate updateAyr(TxnContext bus) {
		// Sets the case's own kh_ayrxxb_id; SQL is built only when both the id and the new value
		// are non-empty.
		return new SqlUpdate(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
				SqlStatement statement = new SqlStatement();
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String kh_ayrxxb_id = bus.getValue("kh_ayrxxb_id");
				StringBuffer sb = new StringBuffer();
				if (!StringUtil.isEmpty(aj_ajxxb_id)&&!StringUtil.isEmpty(kh_ayrxxb_id)) {
					sb.append(" update aj_ajxxb set kh_ayrxxb_id ='"+kh_ayrxxb_id+"'"
							+ "WHERE aj_ajxxb_id='"+aj_ajxxb_id+"'");
				}
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	/**
	 * 多记录查询
	 * 
	 * @param bus
	 */
	@Rowset(columns = "aj_ajxxb_id,wofangwh", filter = @Filter(columnName = "wofangwh", operator = Filter.OPTYPE.EQ), maxRecord = "15",description = "多记录查询")
	public SqlRowset selectAjAjxxbListByWFJH2(TxnContext bus)
			throws TxnException {
		// Returns aj_ajxxb_id and wofangwh for exact wofangwh matches, with maxRecord 15.
		return new SqlRowset(this.thisMethod, bus);
	}
	
	// 根据案卷id查询
	@Rowset(columns = "aj_ajxxb_id", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "多记录查询")
	public SqlRowset selectAjAjxxbListByAjid(TxnContext bus)
			throws TxnException {
		return new SqlRowset(this.thisMethod, bus);
	}
	
	@SqlMethod("更新案卷主办人")
	public SqlUpdate updateAjxxbForZhuBanr(TxnContext bus) {
		// Unlike updateZhubanr, an empty zhubanr is written as given here, so this update can
		// blank the field.
		return new SqlUpdate(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
				SqlStatement statement = new SqlStatement();
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String zhubanr = bus.getValue("zhubanr");
				StringBuffer sb = new StringBuffer();
				if (!StringUtil.isEmpty(aj_ajxxb_id)) {
					sb.append(" update aj_ajxxb set aj_ajxxb.zhubanr ='"+zhubanr+"'"
							+ " WHERE aj_ajxxb.aj_ajxxb_id='"+aj_ajxxb_id+"'");
				}
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	// Reads zhuanlilx, anjuanlx and kaishijd together with the id of one case.
	@Select(columns = "zhuanlilx,anjuanlx,kaishijd,aj_ajxxb_id", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "单记录查询")
	public SqlSelect selectZhuanlilx(TxnContext bus) throws TxnException{
		return new SqlSelect(this.thisMethod, bus);
	}
	
	/**
	 * 根据案卷编号和我方卷号查询有效案卷
	 * 
	 * @param bus
	 */
	@SqlMethod("查询案卷的客户信息")
	public SqlRowset selectAjxxByIdAndWfwh(TxnContext bus) {
		// Returns the listed columns of the case matching both aj_ajxxb_id and wofangwh, but only
		// while its youxiaobj is 01 and its dangqianzt is not S0901. An empty result means the
		// pair does not match or the case is excluded.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				String wofangwh = bus.getValue("wofangwh");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				sb.append("SELECT dijiaojg,nianfeisnd,kaishijd,kh_ayrxxb_id,kh_jbxxb_id,zhangdanlxr,qingqiujrgj,yudingtjr,shenqingfs,tijiaossfs,anjuanlx,zhuanlilx,shenqingh,zhuanlizwmc,zhuanliywmc,zhuanlimcyw,baomiqqbj,hegansxlb,aj_ajxxb_id,zhubanr,dierdlr,diyidlr,wofangwh,feijianbl");
				sb.append(" from aj_ajxxb where dangqianzt!='S0901' and youxiaobj='01'");
				sb.append("  and aj_ajxxb_id =  '"+aj_ajxxb_id+"'");
				sb.append("  and wofangwh =  '"+wofangwh+"'");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	/**
	 * 查询案卷年费信息
	 * 
	 * @param bus
	 */
	@SqlMethod("查询案卷的客户信息")
	public SqlRowset selectAjfyxxById(TxnContext bus) {
		// Returns every fy_nf row of one case; only fy_nf is queried.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String aj_ajxxb_id = bus.getValue("aj_ajxxb_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				sb.append(" SELECT * FROM fy_nf WHERE  aj_ajxxb_id =  '"+aj_ajxxb_id+"'");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	// Reads wofangwh of one case.
	@Select(columns = "wofangwh", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "单记录查询")
	public SqlSelect selectOneAjAjxxbForWfjh(TxnContext bus) throws TxnException{
		return new SqlSelect(this.thisMethod, bus);
	}
	
	
	/**
	 * 根据申请号查询案卷信息
	 * 
	 * @param bus
	 */
	@SqlMethod("根据申请号查询案件信息")
	public SqlRowset selectAjfyxxByShenqingh(TxnContext bus) {
		// Returns all columns of every case whose shenqingh equals the value exactly.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String shenqingh = bus.getValue("shenqingh");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				sb.append(" SELECT * FROM aj_ajxxb WHERE  shenqingh =  '"+shenqingh+"'");
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	/**
	 * 查询账单明细费用
	 * 
	 * @param bus
	 */
	@SqlMethod("根据申请号查询案件信息")
	public SqlRowset commonQueryTest(TxnContext bus) {
		// Lists feixiangmc, fy_zd_id and hexiaoje for bill lines, resolving each line's fee item
		// through fy_fdmx to fy_fxdy. Without fy_zd_id it covers every bill.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
				String fy_zd_id = bus.getValue("fy_zd_id");
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				sb.append("SELECT fxdy.`feixiangmc`,zdmx.`fy_zd_id`,zdmx.`hexiaoje` FROM "
        	      + "fy_zdmx zdmx,fy_fxdy fxdy,fy_fdmx fdmx  " 
        	  	  +	"WHERE zdmx.`fy_fdmx_id`=fdmx.`fy_fdmx_id` AND fdmx.`fy_fxdy_id`=fxdy.`fy_fxdy_id`");
				if (StringUtils.isNotEmpty(fy_zd_id)) {
					sb.append(" and zdmx.fy_zd_id ='"+fy_zd_id+"'");
				}
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	/**
	 * 查询账单的明细、小计和案卷总计
	 * 
	 * @param bus
	 */
	@SqlMethod("账单明细信息-自带小计-总计信息")
	public SqlRowset commonQueryZDInfoHasCalc(TxnContext bus) {
		// Bill detail with subtotals. It builds a UNION of three row kinds per case, tagged by
		// sortcol: 1 for each fee item's sum, 2 for the sum per feixianglb, and 3 for the case
		// total. The rows are ordered by aj_ajxxb_id, feixianglb and sortcol, so each subtotal
		// follows its items, and the result is joined back to aj_ajxxb for the case columns.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
				String fy_zd_id = bus.getValue("fy_zd_id");
				String[] columns = {"wofangwh", "shenqingh", "zhuanlizwmc","shenqingr","waifangwh", "kehuwh"};
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				 // 1: 明细信息 ； 2：费项类别小计;  3: 案卷 总计
				String detailSql = " SELECT zdmx.`aj_ajxxb_id`,fxdy.`feixiangmc`,'1' sortcol,fxdy.`feixianglb`,convert(SUM(zdmx.`shijijejsbz`),decimal(14,2)) shijijermb" 
						+ " FROM fy_fxdy fxdy,  fy_zdmx zdmx,fy_fdmx fdmx"
						+ " WHERE fxdy.`fy_fxdy_id` = fdmx.`fy_fxdy_id`"
						+ " AND zdmx.`fy_fdmx_id` = fdmx.`fy_fdmx_id`"
						+ " AND zdmx.fy_zd_id='"+fy_zd_id+"'"
						+ " GROUP BY  zdmx.`aj_ajxxb_id`,fxdy.`feixiangmc`,fxdy.`feixianglb` "; 

				//小计：feixianglb=01 官费小计，02 代理费小计，03 杂项小计
				String feeTypeSql_z = "  SELECT zdmx.`aj_ajxxb_id`, "
						+ "(CASE feixianglb WHEN '01' THEN '官费小计 ：' WHEN '02' THEN '代理费小计：'  "
						+ " WHEN '03' THEN '杂项小计：' END )feixiangmc,'2' sortcol,fxdy.`feixianglb`,"
						+ "convert(SUM(zdmx.`shijijejsbz`),decimal(14,2)) shijijermb "
						+ " FROM fy_fxdy fxdy, fy_zdmx zdmx,fy_fdmx fdmx"
						+ " WHERE fxdy.`fy_fxdy_id`= fdmx.`fy_fxdy_id`"
						+ "AND zdmx.`fy_fdmx_id` = fdmx.`fy_fdmx_id` AND zdmx.fy_zd_id='"+fy_zd_id+"'"
						+ " GROUP BY zdmx.`aj_ajxxb_id`,fxdy.`feixianglb`"; 
				// The total row puts '99' in its fourth column. UNION takes column names from the
				// first select, so this value sits in feixianglb, and as text 99 sorts after 01,
				// 02 and 03, which places the total last for its case.
				String totalSql = " SELECT   zdmx.`aj_ajxxb_id`,'案卷总计：'   feixiangmc,  '3' sortcol,   '99' feileilb,"
						+ " convert(SUM(zdmx.`shijijejsbz`),decimal(14,2)) shijijermb "
						+ " FROM  fy_zdmx zdmx WHERE 1=1 "
						+ " AND zdmx.`fy_zd_id`='"+ fy_zd_id + "'" 
						+ " GROUP BY zdmx.`aj_ajxxb_id`  ";
				// shujuCL(columns, true) blanks the case columns on subtotal and total rows, so
				// case numbers appear only on item rows; for example, wofangwh becomes IF(sortcol
				// = 2 or sortcol=3, '', wofangwh)wofangwh.
				sb.append("SELECT  "+AjAjxxb.this.shujuCL(columns, true)+ ",feixianglb,  feixiangmc,convert(shijijermb,decimal(14,2)) shijijermb FROM( ");
				sb.append( " select * from (");
				// UNION removes duplicate rows, but each row kind is already grouped on its own
				// keys and carries its own sortcol, so no rows merge.
				sb.append(detailSql).append(" UNION ").append(feeTypeSql_z).append( " UNION ").append(totalSql).append(") lb  ORDER BY aj_ajxxb_id, feixianglb, sortcol");
				sb.append(  ") b ,aj_ajxxb aj where b.aj_ajxxb_id=aj. aj_ajxxb_id" );
				statement.addSqlStmt(sb.toString());
				return statement;
			}

		};
    }
	
	/**
	 * 查询账单中各案卷的官费、代理费、杂费合计
	 * 
	 * @param bus
	 * @return 
	 */
	@SqlMethod("账单-案卷信息")
	public SqlRowset commonQueryZDAjInfo(TxnContext bus) {
		// Per-case bill summary. It sums shijijejsbz per case and feixianglb, then pivots with
		// SUM(IF(...)) into guanfei (01), dailif (02) and zafei (03), plus zongji over all
		// classes, each converted to DECIMAL(14,2). A class other than 01 to 03 adds to zongji
		// only.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
				String fy_zd_id = bus.getValue("fy_zd_id");
				String[] columns = {"wofangwh", "shenqingh", "zhuanlizwmc","shenqingr","waifangwh", "kehuwh"};
				SqlStatement statement = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				
		         String sum_sql ="SELECT aj_ajxxb_id,convert(SUM(shijijermb),decimal(14,2)) zongji,"
		        		 + "convert(SUM(IF(feixianglb='01',shijijermb,0)),decimal(14,2)) AS 'guanfei',"
		        		 + "convert(SUM(IF(feixianglb='02',shijijermb,0)),decimal(14,2)) AS 'dailif',"
		        		 + "convert(SUM(IF(feixianglb='03',shijijermb,0)),decimal(14,2)) AS 'zafei'" 
		        		 + "FROM (" 
		        		 + "SELECT  zdmx.`aj_ajxxb_id`, fxdy.`feixianglb`,SUM(zdmx.`shijijejsbz`) shijijermb " 
		        		 + "FROM fy_fxdy fxdy, fy_zdmx zdmx,fy_fdmx fdmx " 
		        		 + "WHERE fxdy.`fy_fxdy_id` = fdmx.`fy_fxdy_id` AND zdmx.`fy_fdmx_id` = fdmx.`fy_fdmx_id`  " 
		        		 + " AND zdmx.fy_zd_id = '"+fy_zd_id+"'" 
		        		 + " GROUP BY zdmx.`aj_ajxxb_id`, fxdy.`feixianglb`  "
		        		 + ") dd GROUP BY aj_ajxxb_id";
		         // shujuCL with false lists the case columns plainly, since every summary row is a
		         // case row.
		         sb.append("SELECT  "+AjAjxxb.this.shujuCL(columns, false)+ ",guanfei,  dailif, zafei,zongji FROM( ");
			     sb.append(sum_sql);
				 sb.append(  ") b ,aj_ajxxb aj where b.aj_ajxxb_id=aj. aj_ajxxb_id" );
				statement.addSqlStmt(sb.toString());
				return statement;
			}
		};
	}
	
	// 拼接查询列，flag为true时小计与总计行的这些列置空
	private String shujuCL(String[] columns,boolean flag) {
		// Builds a comma-separated column list. With flag true, each column is wrapped so that
		// rows whose sortcol is 2 or 3 show an empty string; with false, {wofangwh, shenqingh}
		// gives wofangwh,shenqingh.
		StringBuffer sb = new StringBuffer();
		for (String str : columns) {
			if(flag)
				sb.append("IF(sortcol = 2 or sortcol=3, '', " + str + ")"+str).append(",");
			else
				sb.append(str).append(",");
		}
		// Drops the comma added after the last column. An empty array leaves the buffer empty, so
		// the empty string is returned.
		if(sb.toString().length()>0)
		{return sb.toString().substring(0, sb.toString().length() - 1);}
		return "";
	}
	

	// Returns up to 10 records whose xsq_nbbh equals the value, with the short-list case columns.
	@Rowset(columns = "aj_ajxxb_id,wofangwh,kh_ayrxxb_id,kh_jbxxb_id,kh_jbxxb_id as khbh,anjuanlx as ajlx,anjuanlx,shenqingh,aj_ajxxb_id,zhubanr,wofangwh,wj_wjxx_id,dangqianzt,wj_swjbxx_id", filter = {
			@Filter(columnName = "xsq_nbbh", operator = Filter.OPTYPE.EQ)}, maxRecord = "10", description = "多记录查询")
	public SqlRowset selectAjwithnbbh(TxnContext bus) throws TxnException{
		return new SqlRowset(this.thisMethod, bus);
	}
	
	// Same columns, keyed by exact wofangwh.
	@Rowset(columns = "aj_ajxxb_id,wofangwh,kh_ayrxxb_id,kh_jbxxb_id,kh_jbxxb_id as khbh,anjuanlx as ajlx,anjuanlx,shenqingh,aj_ajxxb_id,zhubanr,wofangwh,wj_wjxx_id,dangqianzt,wj_swjbxx_id", filter = {
			@Filter(columnName = "wofangwh", operator = Filter.OPTYPE.EQ),}, maxRecord = "10", description = "多记录查询")
	public SqlRowset selectAjwithwfjh(TxnContext bus) throws TxnException{
		return new SqlRowset(this.thisMethod, bus);
	}
	
	// Writes xsq_nbbh by id, the column selectAjwithnbbh searches.
	@Update(columns = "xsq_nbbh", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOneAjAjxxbnbbh(TxnContext bus) throws TxnException{
		return new SqlUpdate(this.thisMethod, bus);
	}
	
	// Writes shenqingrids and shenqingrxingmings by id, as updateOneAjAjxxsqr does.
	@Update(columns = "shenqingrids,shenqingrxingmings", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOnesqr(TxnContext bus) throws TxnException{
		return new SqlUpdate(this.thisMethod, bus);
	}

	// Writes famingrxingmings by id, as updateOneAjAjxxfmr does.
	@Update(columns = "famingrxingmings", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
	public SqlUpdate updateOnefmr(TxnContext bus) throws TxnException{
		return new SqlUpdate(this.thisMethod, bus);
	}
	@SqlMethod("查询记录")
	public SqlRowset selectAjxxForDlfhjlist(TxnContext bus) {
		// Lists, per case, the sum of fy_fd.dailifhj over rows with shenhebj 02, together with
		// feidanlx and the customer, grouped per case and ordered by customer. For anjuanlx 02 and
		// 03 the shenqingh column shows the PCT guojisqh instead, and the shenqingh filter matches
		// either number. FOUND_ROWS() supplies the count.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
					throws TxnException {
				String wofangwh = bus.getValue("wofangwh");
				String shenqingh = bus.getValue("shenqingh");
				String kh_jbxxb_id = bus.getValue("kh_jbxxb_id");
				String up_feidanrq = bus.getValue("up_feidanrq");
				String end_feidanrq = bus.getValue("end_feidanrq");
				String feidanlx = bus.getValue("feidanlx");
				String anyuanr = bus.getValue("anyuanr");
				String zhubanr = bus.getValue("zhubanr");
				String diyidlr = bus.getValue("diyidlr");
				SqlStatement statement = new SqlStatement();
				StringBuffer str0 = new StringBuffer();
				StringBuffer str1 = new StringBuffer();
				StringBuffer tail = new StringBuffer();
				str0.append(" SELECT SQL_CALC_FOUND_ROWS aj.aj_ajxxb_id, aj.wofangwh, aj.zhubanr, aj.diyidlr, kh.kehujc,kh.kh_jbxxb_id, aj.kh_ayrxxb_id as anyuanr, sum(fd.dailifhj) as dailifhj, fd.feidanlx ");
				str0.append(" ,CASE WHEN aj.anjuanlx = '02' OR aj.anjuanlx = '03' THEN ( SELECT guojisqh FROM aj_ajxxb_pct WHERE aj_ajxxb_id = aj.aj_ajxxb_id ) ELSE aj.shenqingh END shenqingh");
				str1.append(" FROM aj_ajxxb aj LEFT JOIN fy_fd fd ON aj.aj_ajxxb_id = fd.aj_ajxxb_id");
				str1.append(" LEFT JOIN kh_jbxxb kh ON aj.kh_jbxxb_id = kh.kh_jbxxb_id");
				// The fd conditions sit in the WHERE clause, where a NULL fd row fails them, so
				// cases with no fy_fd row drop out and the left join acts as an inner join.
				tail.append(" WHERE 1=1 and aj.youxiaobj='01' and fd.fy_fd_id <>'' AND fd.shenhebj = '02' ");
				if(!StringUtils.isEmpty(wofangwh)){
					tail.append(" and aj.wofangwh like ('%"+wofangwh+"%') ");
				}if(!StringUtils.isEmpty(kh_jbxxb_id)){
					tail.append(" and kh.kh_jbxxb_id = '"+kh_jbxxb_id+"' ");
				}if(!StringUtils.isEmpty(up_feidanrq)){
					tail.append(" and fd.zhizuorq >= '"+up_feidanrq+"' ");
				}if(!StringUtils.isEmpty(end_feidanrq)){
					tail.append(" and fd.zhizuorq <= '"+end_feidanrq+"' ");
				}if(!StringUtils.isEmpty(feidanlx)){
					tail.append(" and fd.feidanlx = '"+feidanlx+"' ");
				}if(!StringUtils.isEmpty(anyuanr)){
					tail.append(" and aj.kh_ayrxxb_id = '"+anyuanr+"' ");
				}if(!StringUtils.isEmpty(zhubanr)){
					tail.append(" and aj.zhubanr = '"+zhubanr+"' ");
				}if(!StringUtils.isEmpty(diyidlr)){
					tail.append(" and aj.diyidlr = '"+diyidlr+"' ");
				}
				if (StringUtils.isNotEmpty(shenqingh)) {
					// The shenqingh value is searched in both the case's shenqingh and its PCT
					// guojisqh, so either number finds the case.
					tail.append(" and (exists (SELECT guojisqh FROM aj_ajxxb_pct WHERE aj_ajxxb_id = aj.aj_ajxxb_id and guojisqh like '%" + shenqingh + "%') or aj.shenqingh like '%" + shenqingh + "%')");
				}
				tail.append(" GROUP BY \taj.aj_ajxxb_id ");
				statement.addSqlStmt(str0.toString() + str1.toString() + tail.toString()+" order by aj.kh_jbxxb_id ");
				statement.setCountStmt(" SELECT FOUND_ROWS() ");
				return statement;
			}
		};
    }

	@SqlMethod("查询记录")
	public SqlRowset selectAjxxForZDlfhj(TxnContext bus) {
		// Grand total of dailifhj over fy_fd rows with shenhebj 02, under the same filters as the
		// list, with kh_num and the three per-type counts returned as the constant '0'. anyuanr is
		// matched here against the customer's kh_ayrxxb_id through kh_ayrxxb, not the case's own
		// column as in selectAjxxForDlfhjlist, and there is no shenqingh filter.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				String wofangwh = bus.getValue("wofangwh");
				String kh_jbxxb_id = bus.getValue("kh_jbxxb_id");
				String up_feidanrq = bus.getValue("up_feidanrq");
				String end_feidanrq = bus.getValue("end_feidanrq");
				String feidanlx = bus.getValue("feidanlx");
				String anyuanr = bus.getValue("anyuanr");
				String zhubanr = bus.getValue("zhubanr");
				String diyidlr = bus.getValue("diyidlr");
				SqlStatement statement = new SqlStatement();
				StringBuffer str0 = new StringBuffer();
				StringBuffer str1 = new StringBuffer();
				str0.append("SELECT sum(fd.dailifhj) as zdailifhj,'0' as kh_num,'0' as aj_fm,'0' as aj_xx,'0' as aj_wg ");
				str0.append(" FROM aj_ajxxb aj LEFT JOIN fy_fd fd ON aj.aj_ajxxb_id = fd.aj_ajxxb_id LEFT JOIN kh_jbxxb kh ON aj.kh_jbxxb_id = kh.kh_jbxxb_id LEFT JOIN kh_ayrxxb ayr ON kh.kh_ayrxxb_id = ayr.kh_ayrxxb_id ");
				str1.append(" WHERE 1=1 and aj.youxiaobj='01' and fd.fy_fd_id !='' and fd.shenhebj = '02' ");
				if(!StringUtils.isEmpty(wofangwh)){
					str1.append(" and aj.wofangwh like '%"+wofangwh+"%' ");
				}if(!StringUtils.isEmpty(kh_jbxxb_id)){
					str1.append(" and kh.kh_jbxxb_id = '"+kh_jbxxb_id+"' ");
				}if(!StringUtils.isEmpty(up_feidanrq)){
					str1.append(" and fd.zhizuorq >= '"+up_feidanrq+"' ");
				}if(!StringUtils.isEmpty(end_feidanrq)){
					str1.append(" and fd.zhizuorq <= '"+end_feidanrq+"' ");
				}if(!StringUtils.isEmpty(feidanlx)){
					str1.append(" and fd.feidanlx = '"+feidanlx+"' ");
				}if(!StringUtils.isEmpty(anyuanr)){
					str1.append(" and ayr.kh_ayrxxb_id = '"+anyuanr+"' ");
				}if(!StringUtils.isEmpty(zhubanr)){
					str1.append(" and aj.zhubanr = '"+zhubanr+"' ");
				}if(!StringUtils.isEmpty(diyidlr)){
					str1.append(" and aj.diyidlr = '"+diyidlr+"' ");
				}
				statement.addSqlStmt(str0.toString() + str1.toString());
				return statement;
			}
		};
    }

	@SqlMethod("查询记录")
	public SqlRowset selectAjxxForZllx(TxnContext bus) {
		// Counts distinct cases per zhuanlilx under the same filters, but without the shenhebj 02
		// condition that the two fee queries above use.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				String wofangwh = bus.getValue("wofangwh");
				String kh_jbxxb_id = bus.getValue("kh_jbxxb_id");
				String up_feidanrq = bus.getValue("up_feidanrq");
				String end_feidanrq = bus.getValue("end_feidanrq");
				String feidanlx = bus.getValue("feidanlx");
				String anyuanr = bus.getValue("anyuanr");
				String zhubanr = bus.getValue("zhubanr");
				String diyidlr = bus.getValue("diyidlr");
				SqlStatement statement = new SqlStatement();
				StringBuffer str0 = new StringBuffer();
				StringBuffer str1 = new StringBuffer();
				str0.append("SELECT count(DISTINCT aj.aj_ajxxb_id) as num,aj.zhuanlilx");
				str0.append(" FROM aj_ajxxb aj LEFT JOIN fy_fd fd ON aj.aj_ajxxb_id = fd.aj_ajxxb_id LEFT JOIN kh_jbxxb kh ON aj.kh_jbxxb_id = kh.kh_jbxxb_id LEFT JOIN kh_ayrxxb ayr ON kh.kh_ayrxxb_id = ayr.kh_ayrxxb_id ");
				str1.append(" WHERE 1=1 and aj.youxiaobj='01' and fd.fy_fd_id !='' ");
				if(!StringUtils.isEmpty(wofangwh)){
					str1.append(" and aj.wofangwh like '%"+wofangwh+"%' ");
				}if(!StringUtils.isEmpty(kh_jbxxb_id)){
					str1.append(" and kh.kh_jbxxb_id = '"+kh_jbxxb_id+"' ");
				}if(!StringUtils.isEmpty(up_feidanrq)){
					str1.append(" and fd.zhizuorq >= '"+up_feidanrq+"' ");
				}if(!StringUtils.isEmpty(end_feidanrq)){
					str1.append(" and fd.zhizuorq <= '"+end_feidanrq+"' ");
				}if(!StringUtils.isEmpty(feidanlx)){
					str1.append(" and fd.feidanlx = '"+feidanlx+"' ");
				}if(!StringUtils.isEmpty(anyuanr)){
					str1.append(" and ayr.kh_ayrxxb_id = '"+anyuanr+"' ");
				}if(!StringUtils.isEmpty(zhubanr)){
					str1.append(" and aj.zhubanr = '"+zhubanr+"' ");
				}if(!StringUtils.isEmpty(diyidlr)){
					str1.append(" and aj.diyidlr = '"+diyidlr+"' ");
				}
				str1.append(" GROUP BY aj.zhuanlilx ");
				statement.addSqlStmt(str0.toString() + str1.toString());
				return statement;
			}
		};
    }

	@SqlMethod("查询记录")
	public SqlRowset selectAjxxForKh(TxnContext bus) {
		// Counts distinct customers among the matching cases, again without the shenhebj
		// condition.
		return new SqlRowset(this.thisMethod, bus) {
			public SqlStatement getStatement(DataBus bus, String methodName)
			throws TxnException {
				String wofangwh = bus.getValue("wofangwh");
				String kh_jbxxb_id = bus.getValue("kh_jbxxb_id");
				String up_feidanrq = bus.getValue("up_feidanrq");
				String end_feidanrq = bus.getValue("end_feidanrq");
				String feidanlx = bus.getValue("feidanlx");
				String anyuanr = bus.getValue("anyuanr");
				String zhubanr = bus.getValue("zhubanr");
				String diyidlr = bus.getValue("diyidlr");
				SqlStatement statement = new SqlStatement();
				StringBuffer str0 = new StringBuffer();
				StringBuffer str1 = new StringBuffer();
				str0.append("SELECT count(DISTINCT kh.kh_jbxxb_id) as kh_num");
				str0.append(" FROM aj_ajxxb aj LEFT JOIN fy_fd fd ON aj.aj_ajxxb_id = fd.aj_ajxxb_id LEFT JOIN kh_jbxxb kh ON aj.kh_jbxxb_id = kh.kh_jbxxb_id LEFT JOIN kh_ayrxxb ayr ON kh.kh_ayrxxb_id = ayr.kh_ayrxxb_id ");
				str1.append(" WHERE 1=1 and aj.youxiaobj='01' and fd.fy_fd_id !='' ");
				if(!StringUtils.isEmpty(wofangwh)){
					str1.append(" and aj.wofangwh like '%"+wofangwh+"%' ");
				}if(!StringUtils.isEmpty(kh_jbxxb_id)){
					str1.append(" and kh.kh_jbxxb_id = '"+kh_jbxxb_id+"' ");
				}if(!StringUtils.isEmpty(up_feidanrq)){
					str1.append(" and fd.zhizuorq >= '"+up_feidanrq+"' ");
				}if(!StringUtils.isEmpty(end_feidanrq)){
					str1.append(" and fd.zhizuorq <= '"+end_feidanrq+"' ");
				}if(!StringUtils.isEmpty(feidanlx)){
					str1.append(" and fd.feidanlx = '"+feidanlx+"' ");
				}if(!StringUtils.isEmpty(anyuanr)){
					str1.append(" and ayr.kh_ayrxxb_id = '"+anyuanr+"' ");
				}if(!StringUtils.isEmpty(zhubanr)){
					str1.append(" and aj.zhubanr = '"+zhubanr+"' ");
				}if(!StringUtils.isEmpty(diyidlr)){
					str1.append(" and aj.diyidlr = '"+diyidlr+"' ");
				}
				statement.addSqlStmt(str0.toString() + str1.toString());
				return statement;
			}
		};
    }
	
}
