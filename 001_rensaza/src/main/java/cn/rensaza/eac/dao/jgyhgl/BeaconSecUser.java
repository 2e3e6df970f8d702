/*
 * Builds the SQL for the user table and for the related email, code-data, role, organization and
 * task tables, as framework statement objects. Each method returns a SqlRowset, SqlSelect,
 * SqlInsert, SqlUpdate or SqlDelete bound to the shared thisMethod field and the caller's
 * TxnContext. In one style, the annotation on the method describes the filter and columns, and the
 * framework builds the SQL. In the other, an anonymous subclass overrides getStatement: it reads
 * request values from the DataBus, mostly passes them through escapeSqlValue, and concatenates
 * them into the SQL text. For row sets it also registers a count statement that wraps the same
 * filtered query as a derived table.
 */
package cn.rensaza.eac.dao.jgyhgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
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

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Maps the class to beacon_sec_user with user_id as the primary key. The annotation-only methods
 * below take their column names from these definitions, so a column added here must also be listed
 * in their columns strings before it is read or written.
 */
@Table(
	 tableName="beacon_sec_user",
	 sortName="机构用户管理",
	 database="rensaza",
	 check=false,
	 backup=false,
	 checkTime=30,
	 description="用户表",
	 primaryKey=@PrimaryKey(name="beacon_sec_user_pk",columns="user_id"),
	 columns={@Column(name="user_id",description="用户代码",dataType=Column.DATATYPE.VARCHAR,length=50,notNull=true)
	,@Column(name="org_id",description="机构代码",dataType=Column.DATATYPE.VARCHAR,length=50,notNull=true)
	,@Column(name="user_name",description="用户名称(中文)",dataType=Column.DATATYPE.VARCHAR,length=30)
	,@Column(name="user_en_name",description="用户名称(英文)",dataType=Column.DATATYPE.VARCHAR,length=30)
	,@Column(name="user_password",description="用户密码",dataType=Column.DATATYPE.VARCHAR,length=256)
	,@Column(name="user_type",description="用户类型",dataType=Column.DATATYPE.VARCHAR,length=10)
	,@Column(name="job_date",description="入职日期",dataType=Column.DATATYPE.VARCHAR,length=14)
	,@Column(name="contact_tel",description="联系电话",dataType=Column.DATATYPE.VARCHAR,length=64)
	,@Column(name="mobilephone",description="联系电话",dataType=Column.DATATYPE.VARCHAR,length=32)
	,@Column(name="email",description="电子邮件",dataType=Column.DATATYPE.VARCHAR,length=30)
	,@Column(name="language",description="语种",dataType=Column.DATATYPE.VARCHAR,length=10)
	,@Column(name="level",description="业务级别",dataType=Column.DATATYPE.VARCHAR,length=1)
	,@Column(name="agent_certificate",description="代理证书号",dataType=Column.DATATYPE.VARCHAR,length=30)
	,@Column(name="zigezh",description="资格证号",dataType=Column.DATATYPE.VARCHAR,length=30)
	,@Column(name="description",description="描述",dataType=Column.DATATYPE.VARCHAR,length=255)
	,@Column(name="flag",description="有效标志",dataType=Column.DATATYPE.VARCHAR,length=1)
	,@Column(name="rwselecttime",description="最后任务查询时间",dataType=Column.DATATYPE.VARCHAR,length=32)
    }
)
public class BeaconSecUser extends BaseTable{
	
	// Passed unchanged as the first constructor argument of every statement object created in this
	// class, together with the per-call TxnContext.
	private DaoFunction thisMethod;
	
	// Private, so code outside the class cannot instantiate it with new; it only runs the
	// BaseTable constructor.
	private BeaconSecUser(){
		super();
	}
	
	// Doubles each backslash first, then lets StringEscapeUtils.escapeSql double each single
	// quote, so a value can sit inside a quoted literal on a server that treats backslash as an
	// escape, as MySQL does by default. Example: a'b\c becomes a''b\\c. A null value stays null,
	// which is why callers test for null or empty afterwards. The LIKE wildcards % and _ are not
	// escaped, so in the like filters below they still match any text.
	private static String escapeSqlValue(String value) {
		return StringEscapeUtils.escapeSql(StringUtils.replace(value, "\\", "\\\\"));
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectYhsq(TxnContext ctx) {
		// User search across roles and organizations. The two left joins keep users that have no
		// role, giving them a null role_name. A user with several roles yields one row per role.
		// The inner join drops users whose org_id has no organization row.
		return new SqlRowset(thisMethod,ctx) {
			@Override
			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
				// All four filters are optional: a missing or empty value leaves its condition
				// out.
				String user_name = escapeSqlValue(d.getValue("user_name"));
				String user_id = escapeSqlValue(d.getValue("user_id"));
				String org_name = escapeSqlValue(d.getValue("org_name"));
				String role_name = escapeSqlValue(d.getValue("role_name"));
	
				SqlStatement stmt = new SqlStatement();
				StringBuffer sbSelect = new StringBuffer();
				StringBuffer whereSql = new StringBuffer();
	    	StringBuffer countSelect = new StringBuffer();
				sbSelect.append(" select a.user_id,a.user_name,a.job_date,a.contact_tel,a.mobilephone, a.user_en_name,a.user_type,a.email,a.language,a.level,a.agent_certificate,a.zigezh,a.description,d.role_name,b.org_name");
				sbSelect.append(" from beacon_sec_user a ");
				sbSelect.append("left join beacon_sec_users_roles c\ton a.user_id=c.user_id ");
				sbSelect.append("left join  beacon_sec_role d  on  c.role_id=d.role_id ");
				sbSelect.append("inner join beacon_sec_organization b\ton a.org_id=b.org_id ");
				//用户名称作为查询条件
				if (user_name != null && user_name.length() != 0) {
					whereSql.append("  and a.user_name like " + "'%" + user_name + "%' ");
				}
				if (user_id != null && user_id.length() != 0) {
					whereSql.append("  and a.user_id like " + "'%" + user_id + "%' ");
				}
				//机构名称
				if (org_name != null && org_name.length() != 0) {
					whereSql.append("   and b.org_name like '%" + org_name + "%'  ");
				}
				//职位名称
				if (role_name != null && role_name.length() != 0) {
					whereSql.append("   and d.role_name like '%" + role_name + "%'  ");
				}
				// The list query and the count query share whereSql, so the total matches the rows
				// the list returns.
				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
				countSelect.append(" select a.user_id ");
				countSelect.append(" from beacon_sec_user a ");
				countSelect.append(" left join beacon_sec_users_roles c on a.user_id=c.user_id ");
				countSelect.append(" left join beacon_sec_role d on c.role_id=d.role_id ");
				countSelect.append(" inner join beacon_sec_organization b on a.org_id=b.org_id ");
	    	// The count query selects only a.user_id over the same joins and filter and counts the
	    	// rows of that derived table, so a user with two roles is counted twice, the same as
	    	// in the list.
	    	stmt.setCountStmt("select count(*) from (" + countSelect.toString() + whereSql.toString() + ") t");
				return stmt;
			}
		};
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectJgyh(TxnContext ctx) {
		// Lists active users, those with flag '1', together with their organization name. The left
		// join keeps users whose organization row is missing. The result includes the
		// user_password column.
		return new SqlRowset(thisMethod,ctx) {
			@Override
			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
				String org_id = escapeSqlValue(d.getValue("org_id"));
				SqlStatement stmt = new SqlStatement();
				StringBuffer sbSelect = new StringBuffer();
				StringBuffer whereSql = new StringBuffer(" where a.flag='1' ");
	    	StringBuffer countSelect = new StringBuffer();
				sbSelect.append(" select a.user_id,a.org_id,a.user_name,a.user_en_name,a.user_password,a.user_type,a.job_date,a.contact_tel,a.mobilephone,a.email,a.language,a.level,a.agent_certificate,a.zigezh,a.description,a.flag,b.org_name  ");
				sbSelect.append(" from beacon_sec_user a left join beacon_sec_organization b on b.org_id=a.org_id ");
				//机构代码要区分登录的用户机构代码+其所属的
				if (!StringUtils.isEmpty(org_id)) {
					whereSql.append(" and a.org_id in ");
					whereSql.append(" (select org_id from beacon_sec_organization where ");
					whereSql.append(" parent_org_id='" + org_id + "' or org_id = '" + org_id + "' )  ");
				}
				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
				countSelect.append(" select a.user_id ");
				countSelect.append(" from beacon_sec_user a left join beacon_sec_organization b on b.org_id=a.org_id ");
	    	// Count over the same where clause, so paging totals follow the flag and organization
	    	// filters.
	    	stmt.setCountStmt("select count(*) from (" + countSelect.toString() + whereSql.toString() + ") t");
				return stmt;
			}
		};
	}
	@SqlMethod("查询记录")
	public SqlRowset selectFaJgyh(TxnContext ctx) {
		// Per-user task workload. The derived table a counts open tasks in rw_rwsl per executor
		// and per code, limited to the four listed codes and the two listed states. It is then
		// unioned with one zero-count row per user, so users without tasks still appear. The
		// column names of the union come from its first SELECT. Each sum(IF(...)) turns the rows
		// of one code into its own column.
		return new SqlRowset(thisMethod,ctx) {
			@Override
			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
				
				String org_id = escapeSqlValue(d.getValue("org_id"));
				SqlStatement stmt = new SqlStatement();
				StringBuffer sbSelect = new StringBuffer();
				StringBuffer whereSql = new StringBuffer();
				sbSelect.append(" SELECT b.user_id,b.user_name,b.contact_tel,b.mobilephone,b.org_id,b. LANGUAGE,b.agent_certificate,b.zigezh,sum(IF (a.chengxutzfx = 'T05',a.num,0)) AS banan,sum(IF (a.chengxutzfx = 'T052',a.num,0)) AS zhuanxie,sum(IF (a.chengxutzfx = 'T053',a.num,0)) AS zhitu,sum(IF (a.chengxutzfx = 'T054',a.num,0)) AS fanyi FROM  ");
				// Worked example: user u1 with three open tasks of code T05 and two of code T053
				// gives the rows (u1,3,T05), (u1,2,T053) and (u1,0,T05). These sum to banan 3,
				// zhitu 2, and zhuanxie 0 and fanyi 0.
				sbSelect.append(" (SELECT zhixingr,count(*) num,chengxutzfx FROM rw_rwsl WHERE chengxutzfx IN ('T05', 'T052','T053','T054') and renwuzt IN ('01', '02') GROUP BY zhixingr,chengxutzfx union distinct SELECT user_id zhixinr,0 num,'T05' chengxutzfx FROM beacon_sec_user) a   ");
				// b.flag=1 in WHERE drops union rows that match no user, and inactive users, even
				// though the join is a left join.
				sbSelect.append(" LEFT JOIN  beacon_sec_user b ON a.zhixingr = b.user_id WHERE 1=1 and b.flag=1 ");
				//机构代码要区分登录的用户机构代码+其所属的
				if (!StringUtils.isEmpty(org_id)) {
					sbSelect.append(" and b.org_id in  ");
					sbSelect.append(" (select org_id from beacon_sec_organization where ");
					sbSelect.append("  parent_org_id='" + org_id + "' or org_id = '" + org_id + "' )  ");
				}
				// GROUP BY b.user_id collapses each user's rows into one. user_id is the table's
				// primary key, so the other b columns are fixed per group. Users are ordered by
				// their banan total, highest first.
				sbSelect.append(" AND user_id!='' AND user_id is NOT NULL GROUP BY b.user_id ORDER BY banan DESC ");
				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
	    	// whereSql is never filled here, so both statements use the complete grouped query.
	    	// The count therefore equals the number of users listed.
	    	stmt.setCountStmt("select count(*) from (" + sbSelect.toString() + whereSql.toString() + ") t");
				return stmt;
			}
		};
	}
	
	
	@SqlMethod("查询记录")
	public SqlRowset selectdiyidlr(TxnContext ctx) {
		// Returns users as codevalue/codename pairs. The case-count and task-count subqueries b
		// and c are left joined, so users without cases or tasks still appear, once each.
		return new SqlRowset(thisMethod,ctx) {
			@Override
			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
				
				String org_id = escapeSqlValue(d.getValue("org_id"));
				SqlStatement stmt = new SqlStatement();
				StringBuffer sbSelect = new StringBuffer();
				StringBuffer whereSql = new StringBuffer();
				sbSelect.append(" select a.user_id as codevalue ,a.user_name as codename ");
				sbSelect.append("  from beacon_sec_user a left join   ");
				sbSelect.append(" (select count(*) as aj_count,zhubanr  from aj_ajxxb where dangqianjd <> 'S09'  group by zhubanr) b  ");
				sbSelect.append(" on a.user_id = b.zhubanr left join  ");
				sbSelect.append(" (select count(*) as rw_count,zhixingr from rw_rwsl where renwuzt<>'03' group by zhixingr) c ");
				sbSelect.append(" on a.user_id = c.zhixingr ");
				// where 1=1 lets the optional organization condition always begin with and.
				whereSql.append("  where 1=1 ");
				if (!StringUtils.isEmpty(org_id)) {
					// org_id is unqualified here. Neither subquery exposes an org_id column, so it
					// resolves to a.org_id. The same one-level parent/child rule as selectJgyh
					// applies, and without an org_id all users are returned whatever their flag.
					whereSql.append(" and  org_id in  ");
					whereSql.append(" (select org_id from beacon_sec_organization where ");
					whereSql.append("  parent_org_id='" + org_id + "' or org_id = '" + org_id + "' )  ");
				}
				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
	    	stmt.setCountStmt("select count(*) from (" + sbSelect.toString() + whereSql.toString() + ") t");
				return stmt;
			}
		};
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectdlr(TxnContext ctx) {
		// Reads no request values: it returns every active user whose agent_certificate is
		// non-empty, as codevalue/codename pairs.
		return new SqlRowset(thisMethod,ctx) {
			@Override
			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
				
				SqlStatement stmt = new SqlStatement();
				StringBuffer sbSelect = new StringBuffer();
				StringBuffer whereSql = new StringBuffer();
				sbSelect.append(" select a.user_id as codevalue ,a.user_name as codename ");
				sbSelect.append("  from beacon_sec_user a left join   ");
				sbSelect.append(" (select count(*) as aj_count,zhubanr  from aj_ajxxb where dangqianjd <> 'S09'   group by zhubanr) b  ");
				sbSelect.append(" on a.user_id = b.zhubanr ");
				// A NULL agent_certificate fails != '' as well, because a comparison with NULL is
				// never true. Only users with an actual certificate text are kept.
				whereSql.append("  where  a.flag='1' and a.agent_certificate !='' ");
				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
	    	stmt.setCountStmt("select count(*) from (" + sbSelect.toString() + whereSql.toString() + ") t");
				return stmt;
			}
		};
	}
	
	
	
    // The framework builds this query from the annotation: equality filters on org_id and
    // user_type over the listed columns, with maxRecord set to 10.
    @Rowset(maxRecord="10",filter={@Filter(columnName="org_id",operator=Filter.OPTYPE.EQ)
    		,@Filter(columnName="user_type",operator=Filter.OPTYPE.EQ)
    		}
    ,columns="user_id,org_id,user_name,user_en_name,user_password,user_type,job_date,contact_tel,mobilephone,email,language,level,agent_certificate,zigezh,description,flag"
    ,description="多记录查询")
    public SqlRowset selectBeaconSecUserList(TxnContext ctx) throws TxnException {
        return new SqlRowset(thisMethod, ctx);
    }
	
    @SqlMethod("查询记录")
 	public SqlRowset selectBeaconSecUserListinJgmc(TxnContext ctx) {
 		// Lists the users of one organization, with the organization name and any linked
 		// kh_ayrxxb_id. The left join to kh_ayrxxb gives a null id where no row matches, and more
 		// than one row for a user with several matches.
 		return new SqlRowset(thisMethod,ctx) {
 			@Override
 			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
 				
 				String org_id = escapeSqlValue(d.getValue("org_id"));
 				String user_name=escapeSqlValue(d.getValue("user_name"));
 				String user_id=escapeSqlValue(d.getValue("user_id"));
 				SqlStatement stmt = new SqlStatement();
 				StringBuffer sbSelect = new StringBuffer();
 				StringBuffer whereSql = new StringBuffer();
 				
 				sbSelect.append(" SELECT a.user_id,a.org_id,user_name,user_en_name,user_password,user_type,job_date," +
 						"a.contact_tel,mobilephone,email,language,level,agent_certificate,zigezh,description,a.flag,org_name,kh_ayrxxb_id");
 				sbSelect.append("  from  beacon_sec_user a JOIN beacon_sec_organization b ON a.org_id = b.org_id LEFT JOIN kh_ayrxxb ayr ON a.user_id = ayr.user_id ");							
 				// The organization filter is always applied. An empty org_id matches only a.org_id
 				// equal to the empty string. A missing one concatenates as the text null, so it
 				// compares against 'null'.
 				whereSql.append("  where a.org_id=b.org_id and a.org_id='"+org_id+"'");
 				// Optional partial matches on name and id, each appended only when a value is
 				// present.
 				if(StringUtils.isNotEmpty(user_name))
 				{
 					whereSql.append("and a.user_name like "+ "'%" + user_name + "%' ");
 				}
 				if(StringUtils.isNotEmpty(user_id))
 				{
 					whereSql.append("and a.user_id like "+ "'%" + user_id + "%' ");
 				}
 				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
 		    	stmt.setCountStmt("select count(*) from (" + sbSelect.toString() + whereSql.toString() + ") t");
 				return stmt;
 			}
 		};
 	}
    
    @SqlMethod("查询记录")
   	public SqlRowset selectOneBeaconSecUser(TxnContext ctx) {
   		// Loads a user's columns plus any linked kh_ayrxxb_id.
   		return new SqlRowset(thisMethod,ctx) {
   			@Override
   			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
   				
   				String user_id=escapeSqlValue(d.getValue("user_id"));
   				SqlStatement stmt = new SqlStatement();
   				StringBuffer sbSelect = new StringBuffer();
   				StringBuffer whereSql = new StringBuffer();
   				
   				sbSelect.append(" SELECT u.user_id,org_id,user_name,user_en_name,user_password,user_type,job_date,contact_tel,mobilephone,email,language,level,agent_certificate,zigezh,description,flag,kh_ayrxxb_id");
   				sbSelect.append("  from  beacon_sec_user u LEFT JOIN kh_ayrxxb a ON u.user_id = a.user_id ");							
   				// Without a user_id, no where clause is added and the query returns every user.
   				if(StringUtils.isNotEmpty(user_id))
   				{
   					whereSql.append("  where u.user_id='"+user_id +"'");
   				}
   				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
   				stmt.setCountStmt("select count(*) from (" + sbSelect.toString() + whereSql.toString() + ") t");
   				return stmt;
   			}
   		};
   }
    
    
    @SqlMethod("查询记录")
   	public SqlUpdate updateOneBeaconSecUserType(TxnContext ctx) {
   		// Renames a user type in bulk: every user whose user_type equals codevalue_old is set to
   		// codevalue. selectJgyhZwlist returns codevalue a second time as codevalue_old, so an
   		// edited code row carries both the old and the new value that this update needs.
   		return new SqlUpdate(thisMethod,ctx) {
   			@Override
   			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
   				
   				SqlStatement stmt = new SqlStatement();
   				StringBuffer sbUpdate = new StringBuffer();
   				StringBuffer whereSql = new StringBuffer();
   				String codevalue = escapeSqlValue(d.getValue("codevalue"));
   				String codevalue_old = escapeSqlValue(d.getValue("codevalue_old"));
                sbUpdate.append("UPDATE beacon_sec_user ");
                sbUpdate.append(" SET user_type ='" + codevalue + "' ");
                // where 1=1 is followed unconditionally by the old-value test. With an empty
                // codevalue_old, only users whose type is the empty string change.
                whereSql.append(" where 1=1 ");
                whereSql.append(" and user_type = '").append(codevalue_old).append("' ");
                
   				stmt.addSqlStmt(sbUpdate.toString() + whereSql.toString());
   				return stmt;
   			}
   		};
   }
    
    @SqlMethod("查询记录")
   	public SqlRowset selectOneBeaconSecUserEmail(TxnContext ctx) {
   		// Returns every email-settings row of one user. A missing user_id concatenates as the text
   		// null and compares user_id with 'null'.
   		return new SqlRowset(thisMethod,ctx) {
   			@Override
   			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
   				
   				String user_id=escapeSqlValue(d.getValue("user_id"));
   				SqlStatement stmt = new SqlStatement();
   				StringBuffer sbSelect = new StringBuffer();
   				StringBuffer whereSql = new StringBuffer();
   				
   				sbSelect.append(" SELECT * from beacon_sec_user_emails");							
   	     		whereSql.append(" where 1=1 ");
   				whereSql.append("  and user_id='"+user_id +"'");
   				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
   				stmt.setCountStmt("select count(*) from (" + sbSelect.toString() + whereSql.toString() + ") t");
   				return stmt;
   			}
   		};
   }
    
    @SqlMethod("查询记录")
   	public SqlRowset selectOneBeaconSecUserEmailByEmId(TxnContext ctx) {
   		// Same table as selectOneBeaconSecUserEmail, but selects one email setting by email_id
   		// instead of by owner.
   		return new SqlRowset(thisMethod,ctx) {
   			@Override
   			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
   				
   				String email_id =escapeSqlValue(d.getValue("email_id"));
   				SqlStatement stmt = new SqlStatement();
   				StringBuffer sbSelect = new StringBuffer();
   				StringBuffer whereSql = new StringBuffer();
   				
   				sbSelect.append(" SELECT * from beacon_sec_user_emails");							
   				whereSql.append(" where 1=1 ");
   				whereSql.append("  and email_id ='"+email_id +"'");
   				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
   				stmt.setCountStmt("select count(*) from (" + sbSelect.toString() + whereSql.toString() + ") t");
   				return stmt;
   			}
   		};
   }
    
    @SqlMethod("查询记录")
	public SqlInsert insertOneBeaconSecUserEmail(TxnContext ctx) {
    	// Inserts one email-settings row from eight request values, each escaped and quoted. A
    	// missing value becomes the literal text null rather than SQL NULL, because Java
    	// concatenates a null String as null.
    	return new SqlInsert(thisMethod,ctx) {
			@Override
			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sbInsert = new StringBuffer();
				String email_id = escapeSqlValue(d.getValue("email_id"));
				String user_id = escapeSqlValue(d.getValue("user_id"));
				String serverip = escapeSqlValue(d.getValue("server_ip"));
				String userName = escapeSqlValue(d.getValue("user_name"));
				String userPassword = escapeSqlValue(d.getValue("user_password"));
				String mailAddress = escapeSqlValue(d.getValue("mail_address"));
				String showName = escapeSqlValue(d.getValue("show_name"));
				String state = escapeSqlValue(d.getValue("state"));
				sbInsert.append("INSERT INTO beacon_sec_user_emails ( email_id, user_id, server_ip, user_name, user_password, mail_address, show_name, state )");

				sbInsert.append(" values('"+email_id+"','"+user_id+"','"+serverip+"','"+
						userName+"','"
						+userPassword+"','"
						+mailAddress+"','"
						+showName+"','"
						+state+"') ");
				stmt.addSqlStmt(sbInsert.toString());
				return stmt;
			}
		};
	}
    @SqlMethod("查询记录")
   	public SqlUpdate updateOneBeaconSecUserEmail(TxnContext ctx) {
   		// Overwrites all columns of the email row that matches both email_id and user_id. The same
   		// values are written back into those two key columns, so the row keeps its identity.
   		return new SqlUpdate(thisMethod,ctx) {
   			@Override
   			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
   				
   				SqlStatement stmt = new SqlStatement();
   				StringBuffer sbUpdate = new StringBuffer();
   			 
   				StringBuffer whereSql = new StringBuffer();
   				String email_id = escapeSqlValue(d.getValue("email_id"));
   				String user_id = escapeSqlValue(d.getValue("user_id"));
				String serverip = escapeSqlValue(d.getValue("server_ip"));
				String userName = escapeSqlValue(d.getValue("user_name"));
				String userPassword = escapeSqlValue(d.getValue("user_password"));
				String mailAddress = escapeSqlValue(d.getValue("mail_address"));
				String showName = escapeSqlValue(d.getValue("show_name"));
				String state = escapeSqlValue(d.getValue("state"));
                sbUpdate.append("UPDATE beacon_sec_user_emails ");
                sbUpdate.append(" SET server_ip ='" + serverip + "', email_id ='" + email_id + "', user_id ='" + user_id + "', server_ip ='" + serverip + "', user_name ='" + userName + "', user_password ='" + userPassword + "', mail_address ='" + mailAddress + "', show_name ='" + showName + "', state ='" + state + "' ");
                whereSql.append(" where 1=1 ");
                whereSql.append(" and email_id = '").append(email_id).append("' ");
                whereSql.append(" and user_id = '").append(user_id).append("' ");

   				stmt.addSqlStmt(sbUpdate.toString() + whereSql.toString());
   				return stmt;
   			}
   		};
    }
    
    @SqlMethod("查询记录")
   	public SqlUpdate updateOneBeaconSecUserEmailByUserid(TxnContext ctx) {
   		return new SqlUpdate(thisMethod,ctx) {
   			@Override
   			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
   				
   				SqlStatement stmt = new SqlStatement();
   				StringBuffer sbUpdate = new StringBuffer();
   			 
   				StringBuffer whereSql = new StringBuffer();
   				String email_id = escapeSqlValue(d.getValue("email_id"));
   				String user_id = escapeSqlValue(d.getValue("user_id"));
				String serverip = escapeSqlValue(d.getValue("server_ip"));
				String userName = escapeSqlValue(d.getValue("user_name"));
				String userPassword = escapeSqlValue(d.getValue("user_password"));
				String mailAddress = escapeSqlValue(d.getValue("mail_address"));
				String showName = escapeSqlValue(d.getValue("show_name"));
				String state = escapeSqlValue(d.getValue("state"));
                sbUpdate.append("UPDATE beacon_sec_user_emails ");
                sbUpdate.append(" SET server_ip ='" + serverip + "', email_id ='" + email_id + "', user_id ='" + user_id + "', server_ip ='" + serverip + "', user_name ='" + userName + "', user_password ='" + userPassword + "', mail_address ='" + mailAddress + "', show_name ='" + showName + "', state ='" + state + "' ");
                whereSql.append(" where 1=1 ");
                whereSql.append(" and user_id = '").append(user_id).append("' ");

   				stmt.addSqlStmt(sbUpdate.toString() + whereSql.toString());
   				return stmt;
   			}
   		};
    }
    
    @SqlMethod("查询记录")
 	public SqlRowset selectJgyhZwlist(TxnContext ctx) {
 		// Lists the code-data rows of the user-type code type. codevalue is repeated as
 		// codevalue_old so the caller can send both the edited and the original value to
 		// updateOneBeaconSecUserType or deleteJgyhZwRecord.
 		return new SqlRowset(thisMethod,ctx) {
 			@Override
 			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
 				
 				SqlStatement stmt = new SqlStatement();
 				StringBuffer sbSelect = new StringBuffer();
 				StringBuffer whereSql = new StringBuffer();
 				
 				String codevalue = escapeSqlValue(d.getValue("codevalue"));
 				
 				sbSelect.append(" SELECT codevalue,codevalue as codevalue_old,codename,status ");
 				sbSelect.append("  from  b_app_codedata ");							
 				whereSql.append(" where 1=1 and codetype = '用户类型[机构用户管理]' ");
 				// An optional exact codevalue narrows the list to a single code.
 				if(StringUtils.isNotEmpty(codevalue))
 				{
 					whereSql.append(" and codevalue = '").append(codevalue).append("' ");
 				}
 				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
 		    	stmt.setCountStmt("select count(*) from (" + sbSelect.toString() + whereSql.toString() + ") t");
 				return stmt;
 			}
 		};
 	}
    
    @SqlMethod("查询记录")
 	public SqlInsert insertJgyhZwRecord(TxnContext ctx) {
    	// The INSERT has no column list, so the ten values are matched by position and must follow
    	// b_app_codedata's column order. The first three are the fixed user-type codetype,
    	// codevalue and codename. The remaining seven are constants plus the current date from
    	// DateUtil.currentDate().
    	return new SqlInsert(thisMethod,ctx) {
 			@Override
 			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
 				
 				SqlStatement stmt = new SqlStatement();
 				StringBuffer sbInsert = new StringBuffer();
 				String codevalue = escapeSqlValue(d.getValue("codevalue"));
 				String codename = escapeSqlValue(d.getValue("codename"));
 				sbInsert.append("INSERT INTO `b_app_codedata` VALUES ('用户类型[机构用户管理]', '"+ codevalue + "', '" + codename + "', '', '', '1', '" + DateUtil.currentDate() + "', '', '', '') ");
 				stmt.addSqlStmt(sbInsert.toString());
 				return stmt;
 			}
 		};
 	}
    
    @SqlMethod("查询记录")
 	public SqlDelete deleteJgyhZwRecord(TxnContext ctx) {
    	// Removes one user-type code by its original value. Users still holding that user_type are
    	// not changed by this statement.
    	return new SqlDelete(thisMethod,ctx) {
 			@Override
 			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
 				
 				SqlStatement stmt = new SqlStatement();
 				StringBuffer sbDelete = new StringBuffer();
 				String codevalue_old = escapeSqlValue(d.getValue("codevalue_old"));
 				sbDelete.append("Delete from `b_app_codedata` where codetype = '用户类型[机构用户管理]' and codevalue = '" + codevalue_old + "' ");
 				stmt.addSqlStmt(sbDelete.toString());
 				return stmt;
 			}
 		};
 	}
    
    @SqlMethod("查询记录")
 	public SqlRowset codedataJgyhZw(TxnContext ctx) {
 		return new SqlRowset(thisMethod,ctx) {
 			@Override
 			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
 				
 				SqlStatement stmt = new SqlStatement();
 				StringBuffer sbSelect = new StringBuffer();
 				StringBuffer whereSql = new StringBuffer();
 				
 				sbSelect.append(" SELECT codevalue,codename");
 				sbSelect.append("  from  b_app_codedata ");							
 				whereSql.append(" where 1=1 and codetype = '用户类型[机构用户管理]' ");

 				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
 		    	stmt.setCountStmt("select count(*) from (" + sbSelect.toString() + whereSql.toString() + ") t");
 				return stmt;
 			}
 		};
 	}
    
    // The six single-record selects from here on all match user_id exactly and read user_name.
    // They differ only in the alias that name is returned under, such as diyidlr_name here.
    @Select(filter=@Filter(columnName="user_id",operator=Filter.OPTYPE.EQ),
    		columns="user_name as diyidlr_name",
            description="单记录查询")
    public SqlSelect selectOneBeaconSecUserName(TxnContext ctx) throws TxnException {
        return new SqlSelect(thisMethod, ctx);
    }
    
    // Same lookup as selectOneBeaconSecUserName, returning the name as zhubanr_name.
    @Select(filter=@Filter(columnName="user_id",operator=Filter.OPTYPE.EQ),
    		columns="user_name as zhubanr_name",
            description="单记录查询")
    public SqlSelect selectOneBeaconSecUserZhubanrName(TxnContext ctx) throws TxnException {
        return new SqlSelect(thisMethod, ctx);
    }
    
    
    // Same lookup, returning the name as zhuanxier_name.
    @Select(filter=@Filter(columnName="user_id",operator=Filter.OPTYPE.EQ),
    		columns="user_name as zhuanxier_name",
            description="单记录查询")
    public SqlSelect selectOneBeaconSecUserZhuanxierName(TxnContext ctx) throws TxnException {
        return new SqlSelect(thisMethod, ctx);
    }
    
    
    // Same lookup, returning the name as fanyir_name.
    @Select(filter=@Filter(columnName="user_id",operator=Filter.OPTYPE.EQ),
    		columns="user_name as fanyir_name",
            description="单记录查询")
    public SqlSelect selectOneBeaconSecUserFanyirName(TxnContext ctx) throws TxnException {
        return new SqlSelect(thisMethod, ctx);
    }
    
    
    // Same lookup, returning the name as zhitur_name.
    @Select(filter=@Filter(columnName="user_id",operator=Filter.OPTYPE.EQ),
    		columns="user_name as zhitur_name",
            description="单记录查询")
    public SqlSelect selectOneBeaconSecUserZhiturName(TxnContext ctx) throws TxnException {
        return new SqlSelect(thisMethod, ctx);
    }
    
    
    // Same lookup, returning the name as dierdlr_name.
    @Select(filter=@Filter(columnName="user_id",operator=Filter.OPTYPE.EQ),
    		columns="user_name as dierdlr_name",
            description="单记录查询")
    public SqlSelect selectOneBeaconSecUserDrdlrName(TxnContext ctx) throws TxnException {
        return new SqlSelect(thisMethod, ctx);
    }
    
	
	// The framework writes the sixteen listed columns. rwselecttime is not among them, so a new
	// user starts without it until updateRwselecttimeBeaconSecUser sets it.
	@Insert(columns="user_id,org_id,user_name,user_en_name,user_password,user_type,"
			+"job_date,contact_tel,mobilephone,email,language,level,agent_certificate,zigezh,"
			+"description,flag"
	,description="插入记录")
	public SqlInsert insertOneBeaconSecUser(TxnContext ctx) throws TxnException {
		return  new SqlInsert(thisMethod, ctx);
	}
	

   // Deletes the user row with the given user_id. Rows in the role-link and email tables are not
   // touched by this statement.
   @Delete(
		 filter=@Filter(columnName="user_id",operator=Filter.OPTYPE.EQ)
		 ,description="删除记录"
   )
	public SqlDelete deleteOneBeaconSecUser(TxnContext ctx) throws TxnException {
		return  new SqlDelete(thisMethod, ctx);
	}
	

   // General profile update keyed by user_id. user_password and user_id are not in the column
   // list, so passwords change only through updateOneBeaconSecUserForpassword.
   @Update(
		  filter=@Filter(columnName="user_id",operator=Filter.OPTYPE.EQ)
		,columns="org_id,user_name,user_en_name,user_type,job_date,contact_tel,mobilephone,email,language,level,agent_certificate,zigezh,description,flag,zigezh"
		,description="修改记录" 
   )
	public SqlUpdate updateOneBeaconSecUser(TxnContext ctx) throws TxnException {
		return  new SqlUpdate(thisMethod, ctx);
	}
   
   // Writes only rwselecttime for one user, leaving every other column as it is.
   @Update(
			  filter=@Filter(columnName="user_id",operator=Filter.OPTYPE.EQ)
			,columns="rwselecttime"
			,description="修改记录" 
	   )
	public SqlUpdate updateRwselecttimeBeaconSecUser(TxnContext ctx) throws TxnException {
			return  new SqlUpdate(thisMethod, ctx);
		}
   
   // Equality lookup by user_id that includes user_password but not rwselecttime.
   @Rowset(maxRecord="10",filter=@Filter(columnName="user_id",operator=Filter.OPTYPE.EQ)
   ,columns="user_id,org_id,user_name,user_en_name,user_password,user_type,job_date,contact_tel,mobilephone,email,language,level,agent_certificate,zigezh,description,flag"
   ,description="多记录查询")
   public SqlRowset selectBeaconSecUserForUserid(TxnContext ctx) throws TxnException {
       return new SqlRowset(thisMethod, ctx);
   }
   
   // Uses the IN operator on user_id, so several ids can be matched at once. rwselecttime is
   // included in the returned columns.
   @Rowset(maxRecord="10",filter=@Filter(columnName="user_id",operator=Filter.OPTYPE.IN)
   ,columns="user_id,org_id,user_name,user_en_name,user_password,user_type,job_date,contact_tel,mobilephone,email,language,level,agent_certificate,zigezh,description,flag,rwselecttime"
   ,description="多记录查询")
   public SqlRowset selectBeaconSecUserByUserid(TxnContext ctx) throws TxnException {
       return new SqlRowset(thisMethod, ctx);
   }
   
   // The only annotated update here that writes user_password, for the given user_id.
   @Update(
			  filter=@Filter(columnName="user_id",operator=Filter.OPTYPE.EQ)
				,columns="user_password"
				,description="修改记录" 
	)
	public SqlUpdate updateOneBeaconSecUserForpassword(TxnContext ctx) throws TxnException {
			return  new SqlUpdate(thisMethod, ctx);
	}
   
   
 // Moves one user to another organization by writing org_id alone.
 @Update(
			  filter=@Filter(columnName="user_id",operator=Filter.OPTYPE.EQ)
				,columns="org_id"
				,description="修改记录" 
   )
	public SqlUpdate updateOneBeaconSecUserForOrgID(TxnContext ctx) throws TxnException {
			return  new SqlUpdate(thisMethod, ctx);
 }
 
 // The flag filter takes its value from the annotation's default rather than the request, so only
 // users with flag 1 are returned, as codevalue/codename pairs. maxRecord is -1 here, unlike the
 // value 10 on the other row sets.
 @Rowset(maxRecord="-1"
      ,filter=@Filter(columnName="flag",operator=Filter.OPTYPE.EQ,valueFrom=Filter.VALUEFROM.DEFAULT,defaultValue="1")
      ,columns="user_id as codevalue, user_name as codename"
      ,description="多记录查询")
  public SqlRowset selectRongHuList(TxnContext ctx) throws TxnException {
      return new SqlRowset(thisMethod, ctx);
  }
 
 @SqlMethod("查询记录")
	public SqlRowset selectjieanshr(TxnContext ctx) {
		// Lists users whose role grants a fixed function code. FIND_IN_SET returns the 1-based
		// position of that code in the comma-separated d.role_funtions, or 0 when it is absent.
		// Example: a role_funtions of 0101,030302 gives 2 and matches. A user holding two such
		// roles appears twice.
		return new SqlRowset(thisMethod,ctx) {
			@Override
			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
				String org_id = d.getValue("org_id");
				String role_funtions="030302";
				SqlStatement stmt = new SqlStatement();
				StringBuffer sbSelect = new StringBuffer();
				StringBuffer whereSql = new StringBuffer();
				sbSelect.append(" select a.user_id as codevalue ,a.user_name as codename ");
				sbSelect.append(" from beacon_sec_user a ");
				sbSelect.append(" left join beacon_sec_users_roles c\ton a.user_id=c.user_id ");
				sbSelect.append(" left join  beacon_sec_role d  on  c.role_id=d.role_id ");
				sbSelect.append(" inner join beacon_sec_organization b\ton a.org_id=b.org_id ");
				if (role_funtions != null && role_funtions.length() != 0) {
					// As in selectYhsq, this and-prefixed condition joins the ON clause of the
					// final inner join, which removes users with no matching role.
					whereSql.append("   and FIND_IN_SET('" + role_funtions + "', d.role_funtions) > 0  ");
				}
				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
	    	stmt.setCountStmt("select count(*) from (" + sbSelect.toString() + whereSql.toString() + ") t");
				return stmt;
			
			}
			
		};
	}
 
 @SqlMethod("查询记录")
	public SqlRowset selecthuifushr(TxnContext ctx) {
		// Same query shape as selectjieanshr, testing a different function code in
		// d.role_funtions.
		return new SqlRowset(thisMethod,ctx) {
			@Override
			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
				String org_id = d.getValue("org_id");
				String role_funtions="030402";
				SqlStatement stmt = new SqlStatement();
				StringBuffer sbSelect = new StringBuffer();
				StringBuffer whereSql = new StringBuffer();
				sbSelect.append(" select a.user_id as codevalue ,a.user_name as codename ");
				sbSelect.append(" from beacon_sec_user a ");
				sbSelect.append(" left join beacon_sec_users_roles c\ton a.user_id=c.user_id ");
				sbSelect.append(" left join  beacon_sec_role d  on  c.role_id=d.role_id ");
				sbSelect.append(" inner join beacon_sec_organization b\ton a.org_id=b.org_id ");
				if (role_funtions != null && role_funtions.length() != 0) {
					// Users whose roles do not list the code, and users with no role at all, are
					// excluded by this condition.
					whereSql.append("   and FIND_IN_SET('" + role_funtions + "', d.role_funtions) > 0  ");
				}
				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
				stmt.addSqlStmt(sbSelect.toString() + whereSql.toString());
	    	stmt.setCountStmt("select count(*) from (" + sbSelect.toString() + whereSql.toString() + ") t");
				return stmt;
			
			}
			
		};
	}
 
 @SqlMethod("用户置为无效")
	public SqlUpdate nullityUser(TxnContext ctx) {
		return new SqlUpdate(thisMethod,ctx) {
			@Override
			public SqlStatement getStatement(DataBus d, String methodName) throws TxnException {
				String user_id = escapeSqlValue(d.getValue("user_id"));
                String flag = escapeSqlValue(d.getValue("flag"));
				SqlStatement stmt = new SqlStatement();
				StringBuffer sbUpdate = new StringBuffer();
				sbUpdate.append(" update beacon_sec_user set flag='"+flag+"' where user_id='"+user_id+"'");
				stmt.addSqlStmt(sbUpdate.toString());
				return stmt;
			}
		};
	}
}
