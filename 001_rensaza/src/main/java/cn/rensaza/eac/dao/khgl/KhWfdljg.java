/*
 * Maps the kh_wfdljg table of foreign agency records for the DAO framework. The @Table annotation
 * lists the columns and how the key and audit values are produced. Each method returns a statement
 * object built from the shared thisMethod and the caller's TxnContext. The annotated methods take
 * their SQL from the annotations. The two @SqlMethod methods write their own SQL by overriding
 * getStatement: one lists agencies as code/name pairs, and one counts wj_wjxx rows for an id read
 * from the DataBus.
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
import cn.rensaza.common.tag.dao.Column.DATATYPE;
import cn.rensaza.common.tag.dao.Column.VALUEFROM;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Filter.OPTYPE;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

/**
 * The key gets a UUID. The audit columns take values from the named generate functions, not from
 * the caller, and the insert and update below split the dengjisj/dengjir and xiugaisj/xiugair
 * pairs between them.
 */
@Table(tableName="kh_wfdljg",sortName="EAC",database="rensaza",check=false,backup=false,checkTime=30,description="外方代理机构",
primaryKey=@PrimaryKey(name="primary",columns="kh_wfdljg_id"),
columns={
	@Column(length=32,description="主键",dataType=DATATYPE.VARCHAR,name="kh_wfdljg_id",valueFrom=VALUEFROM.UUID,notNull=true),
	@Column(length=128,description="机构名称",dataType=DATATYPE.VARCHAR,name="jigoumc"),
	@Column(length=32,description="联系人姓名",dataType=DATATYPE.VARCHAR,name="lianxirxm"),
	@Column(length=64,description="联系人手机",dataType=DATATYPE.VARCHAR,name="lianxirsj"),	
	@Column(length=16,description="国家",dataType=DATATYPE.VARCHAR,name="guojia"),	
	@Column(length=64,description="电子邮箱",dataType=DATATYPE.VARCHAR,name="dianziyx"),	
	@Column(length=64,description="传真",dataType=DATATYPE.VARCHAR,name="chuanzhen"),	
	@Column(length=64,description="电话",dataType=DATATYPE.VARCHAR,name="dianhua"),	
	@Column(length=512,description="地址",dataType=DATATYPE.VARCHAR,name="dizhiz"),	
	@Column(length=16,description="邮编",dataType=DATATYPE.VARCHAR,name="youbian"),	
	@Column(length=4,description="首选联系方式",dataType=DATATYPE.VARCHAR,name="shouxuanlxfs"),
	@Column(length=256,description="备注",dataType=DATATYPE.VARCHAR,name="beizhu"),
	@Column(length=14,description="修改时间",dataType=DATATYPE.VARCHAR,name="xiugaisj",valueFrom=VALUEFROM.GENERATE,funcName = "currentDateTime"),
	@Column(length=16,description="修改人",dataType=DATATYPE.VARCHAR,name="xiugair",valueFrom=VALUEFROM.GENERATE,funcName = "operName"),			
	@Column(length=14,description="登记时间",dataType=DATATYPE.VARCHAR,name="dengjisj",valueFrom=VALUEFROM.GENERATE,funcName = "currentDateTime"),
	@Column(length=16,description="登记人",dataType=DATATYPE.VARCHAR,name="dengjir",valueFrom=VALUEFROM.GENERATE,funcName = "operName")	
})

public class KhWfdljg extends BaseTable {
	// Passed, with the caller's TxnContext, into every statement object built below; nothing in
	// this class assigns it.
	private DaoFunction thisMethod;

	private KhWfdljg() {
	}
	
	// Lists agencies with maxRecord set to 10; jigoumc and lianxirxm match by LIKE, and guojia by
	// equality.
	@Rowset(description="多记录查询",columns="kh_wfdljg_id, jigoumc, lianxirxm, lianxirsj, guojia, dianziyx, chuanzhen, dianhua, dizhiz, youbian, shouxuanlxfs, beizhu, xiugaisj, xiugair, dengjisj, dengjir", maxRecord="10",
			filter = { @Filter(columnName = "jigoumc", operator = OPTYPE.LIKE),
					   		   @Filter(columnName = "guojia", operator = OPTYPE.EQ),
				               @Filter(columnName = "lianxirxm", operator = OPTYPE.LIKE)	})
	public SqlRowset selectKhWfdljgList(TxnContext txn) throws TxnException{
		return new SqlRowset(this.thisMethod, txn);
			
	}
	// Returns all sixteen columns of the row whose kh_wfdljg_id matches.
	@Select(description="单记录查询",columns="kh_wfdljg_id,jigoumc,lianxirxm,lianxirsj,guojia,dianziyx,chuanzhen,dianhua,dizhiz,youbian,shouxuanlxfs,beizhu,xiugaisj,xiugair,dengjisj,dengjir", filter = { @Filter(columnName = "kh_wfdljg_id", operator = OPTYPE.EQ) })
	public SqlSelect selectOneKhWfdljg(TxnContext txn) throws TxnException{	
		return new SqlSelect(this.thisMethod, txn);
	}

	// Writes the registration pair dengjisj/dengjir but not xiugaisj/xiugair, so this insert sets
	// no modification stamp.
	@Insert(description="插入记录",columns = "kh_wfdljg_id,jigoumc,lianxirxm,lianxirsj,guojia,dianziyx,chuanzhen,dianhua,dizhiz,youbian,shouxuanlxfs,beizhu,dengjisj,dengjir")
	public SqlInsert insertOneKhWfdljg(TxnContext txn) throws TxnException{
		return new SqlInsert(this.thisMethod, txn);
	}

	/** 删除记录 */
	@Delete(description = "删除记录",filter = { @Filter(columnName = "kh_wfdljg_id", operator = OPTYPE.EQ) })
	public SqlDelete deleteOneKhWfdljg(TxnContext txn) throws TxnException{
		return new SqlDelete(this.thisMethod, txn);
	}
	
	/** 修改记录 */
	@Update(description="修改记录",columns = "jigoumc,lianxirxm,lianxirsj,guojia,dianziyx,chuanzhen,dianhua,dizhiz,youbian,shouxuanlxfs,beizhu,xiugaisj,xiugair",filter = { @Filter(columnName = "kh_wfdljg_id", operator = OPTYPE.EQ) })
	public SqlUpdate updateOneKhWfdljg(TxnContext txn) throws TxnException{
		// Rewrites every column except the key and the registration pair, matching on
		// kh_wfdljg_id, so dengjisj/dengjir keep their insert values while xiugaisj/xiugair are
		// generated afresh.
		return new SqlUpdate(this.thisMethod, txn);
	}
	//代理机构代码列表（codevalue/codename）
		@SqlMethod("多记录查询")
		public SqlRowset selectWfdljgList(TxnContext txn){
			// dataBus and param are ignored and there is no WHERE clause or count statement, so
			// every kh_wfdljg row comes back as codevalue (the key) and codename (jigoumc).
			return new SqlRowset(thisMethod, txn) {
				public SqlStatement getStatement(DataBus dataBus,String param) throws TxnException {
					SqlStatement stmt = new SqlStatement();
					StringBuffer sb = new StringBuffer();
					sb.append("select kh_wfdljg_id as codevalue,jigoumc as codename from kh_wfdljg");
					stmt.addSqlStmt(sb.toString());
					return stmt;
				}
			};
		}
		//统计wj_wjxx中该wj_fwjbxx_id的记录数
		@SqlMethod("查询记录")
		public SqlRowset queryFWZJS(TxnContext txn){
			return new SqlRowset(thisMethod, txn) {
				public SqlStatement getStatement(DataBus dataBus,String param) throws TxnException {
					// The id from the DataBus goes into the quoted literal below with backslashes
					// doubled and then single quotes doubled, e.g. a\b becomes a\\b and ab'c
					// becomes ab''c; a null id stays null, and string concatenation turns it into
					// the text null.
					String wj_fwjbxx_id= dataBus.getValue("wj_fwjbxx_id");
					//转义单引号，防止SQL注入
					String safeId = wj_fwjbxx_id == null ? null : wj_fwjbxx_id.replace("\\", "\\\\").replace("'", "''");
					SqlStatement stmt = new SqlStatement();
					StringBuffer sb = new StringBuffer();
					StringBuffer where = new StringBuffer();
					sb.append("SELECT count(wj_wjxx_id) as zongjians FROM  wj_wjxx ");
					where.append("  where wj_fwjbxx_id='"+safeId+"'");
					// The main query returns a single column, zongjians, the number of wj_wjxx
					// rows with that wj_fwjbxx_id.
					stmt.addSqlStmt(sb.toString() + where.toString());
					// The count statement wraps the whole query as subquery t, and an aggregate
					// without GROUP BY always yields one row, so it returns 1; e.g. 3 matching
					// rows give zongjians=3 and a count of 1.
					stmt.setCountStmt("select count(*) from (" + sb.toString()+ where.toString() + ") t");
					return stmt;
				}
			};
		}
	}
