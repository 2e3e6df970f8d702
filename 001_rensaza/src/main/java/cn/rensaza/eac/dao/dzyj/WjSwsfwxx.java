/*
 * Maps the wj_swsfwxx email record table and exposes its SQL operations as methods that each
 * return a Sql* object built from the TxnContext and the shared thisMethod handle. The
 * single-record select, insert, update and delete are defined by their annotations alone. The list
 * query, the tag reset and the client short-name lookup override getStatement to build SQL text
 * from DataBus values, passing user-supplied values through escapeSql before splicing them into
 * quoted literals. Only updateOneWjSwsfwxxForTagID and updateTagIDToNull write wj_swsfwxx_tag_id,
 * and the list query joins wj_swsfwxx_tag to show each email's tag name.
 */
package cn.rensaza.eac.dao.dzyj;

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
import cn.rensaza.common.tag.dao.Column.DATATYPE;
import cn.rensaza.common.tag.dao.Column.VALUEFROM;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Filter.OPTYPE;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

 /**
 * 电子邮件
 * 
 */
@Table(tableName = "wj_swsfwxx", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30, description = "电子邮件", primaryKey = @PrimaryKey(name = "primary", columns = { "wj_swsfwxx_pk" }), columns = {
		@Column(name = "wj_swsfwxx_pk", description = "id", dataType = DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = VALUEFROM.UUID),
		@Column(name = "wofangwh", description = "我方卷号", dataType = DATATYPE.VARCHAR, length = 256),
		@Column(name = "anjuanjd", description = "案卷阶段", dataType = DATATYPE.VARCHAR, length = 32),
		@Column(name = "zhuti", description = "主题（电子）", dataType = DATATYPE.VARCHAR, length = 256),
		@Column(name = "shoujianr", description = "收件人（电子）", dataType = DATATYPE.VARCHAR, length = 512),
		@Column(name = "fajianr", description = "发件人（电子）", dataType = DATATYPE.VARCHAR, length = 512),
		@Column(name = "chaosongr", description = "抄送人（电子）", dataType = DATATYPE.VARCHAR, length = 512),
		@Column(name = "ansongr", description = "暗送人（电子）", dataType = DATATYPE.VARCHAR, length = 512),
		@Column(name = "lianxirxm", description = "联系人姓名（纸件）", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "dianhua", description = "电话（纸件）", dataType = DATATYPE.VARCHAR, length = 16),
		@Column(name = "lianxirdz", description = "联系人地址（纸件）", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "lianxiryb", description = "联系人邮编（纸件）", dataType = DATATYPE.VARCHAR, length = 16),
		@Column(name = "guahaotm", description = "挂号条码（纸件）", dataType = DATATYPE.VARCHAR, length = 32),
		@Column(name = "hexiaor", description = "核销人（纸件）", dataType = DATATYPE.VARCHAR, length = 32),
		@Column(name = "hexiaosj", description = "核销时间（纸件）", dataType = DATATYPE.VARCHAR, length = 14),
		@Column(name = "dianyoufsr", description = "电邮发送人（电子件）", dataType = DATATYPE.VARCHAR, length = 512),
		@Column(name = "dianyoufssj", description = "电邮发送时间（电子件）", dataType = DATATYPE.VARCHAR, length = 14),
		@Column(name = "fasongfs", description = "发送方式", dataType = DATATYPE.VARCHAR, length = 4),
		@Column(name = "zhuanxier", description = "撰写人", dataType = DATATYPE.VARCHAR, length = 32),
		@Column(name = "zhuanxierq", description = "撰写日期", dataType = DATATYPE.VARCHAR, length = 14),
		@Column(name = "wenjianid", description = "EML文件（文件ID）", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "fasongqx", description = "发送期限", dataType = DATATYPE.VARCHAR, length = 16),
		@Column(name = "dianzijmc", description = "电子件名称", dataType = DATATYPE.VARCHAR, length = 256),
		@Column(name = "shiwusdm", description = "事务所代码", dataType = DATATYPE.VARCHAR, length = 32),
		@Column(name = "mijiswsfw", description = "密级", dataType = DATATYPE.VARCHAR, length = 4),
		@Column(name = "wenjianzt", description = "文件状态", dataType = DATATYPE.VARCHAR, length = 4),
		@Column(name = "zhuanxiefs", description = "撰写方式", dataType = DATATYPE.VARCHAR, length = 8),
		@Column(name = "xuanzemb", description = "选择模版", dataType = DATATYPE.VARCHAR, length = 256),
		@Column(name = "mailserver", description = "邮件服务器", dataType = DATATYPE.VARCHAR, length = 32),
		@Column(name = "xuanzemb", description = "选择模版", dataType = DATATYPE.VARCHAR, length = 256),
		@Column(name = "wj_swsfwxx_tag_id", description = "邮件标签id", dataType = DATATYPE.VARCHAR, length = 32),
		})
public class WjSwsfwxx extends BaseTable {

	// Handle passed to every Sql* object that the methods below create.
	private DaoFunction thisMethod;

	private WjSwsfwxx() {
	}

	// 转义单引号和反斜杠，防止SQL注入
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled and then single quotes are doubled, so O'Brien becomes O''Brien
		// and a\b becomes a\\b before the value is placed between single quotes.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	@SqlMethod("查询记录")
	public SqlRowset selectWjSwsfwxxList(TxnContext context) {
		// The anonymous SqlRowset builds its SQL at statement time from the DataBus, adding each
		// condition only when the value that drives it is non-empty.
		return new SqlRowset(thisMethod, context) {

			@Override
			public SqlStatement getStatement(DataBus db, String name) throws TxnException {
				// 获取传输参数
				// 我方卷号
				String wofangwh = db.getValue("wofangwh");
				// 状态
				String wenjianzt = db.getValue("wenjianzt");
				// 撰写人
				String zhuanxier = db.getValue("zhuanxier");
				// 用户名
				String username = db.getValue("username");
				// 功能编号
				String funcid = db.getValue("funcid");
				// 主题
				String zhuti = db.getValue("zhuti");
				// 标签
				String tagId = db.getValue("wj_swsfwxx_tag_id");
				SqlStatement s = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				// 执行主体sql
				sb.append(" select wj_swsfwxx.*, ( CASE WHEN ISNULL(tag_name) THEN '未分类邮件' ELSE tag_name END ) AS tag_name from wj_swsfwxx ");
				// The left join keeps emails with no matching tag; their tag_name is null, and the
				// CASE above shows it as 未分类邮件. Both tag-id sides are converted to utf8 with
				// utf8_unicode_ci, so the equality is compared under one character set and
				// collation.
				sb.append(
						" LEFT JOIN wj_swsfwxx_tag  ON CONVERT(wj_swsfwxx.wj_swsfwxx_tag_id USING utf8) COLLATE utf8_unicode_ci = CONVERT(wj_swsfwxx_tag.wj_swsfwxx_tag_id USING utf8) COLLATE utf8_unicode_ci ");
				// The always-true 1=1 lets every optional condition below start with and.
				sb.append(" where 1=1 ");
				if (!StringUtil.isEmpty(wofangwh)) {
					sb.append(" and wofangwh like '%" + escapeSql(wofangwh) + "%' ");
				}
				if (!StringUtil.isEmpty(wenjianzt)) {
					sb.append(" and wenjianzt = '" + escapeSql(wenjianzt) + "' ");
				}
				// The author filter applies only when username is present. With a non-empty
				// funcid, zhuanxier is matched with like, and only if it was given. Without
				// funcid, the results are limited to rows whose zhuanxier equals username. An
				// empty username adds no author condition, even when zhuanxier is set.
				if (!StringUtil.isEmpty(username)) {
					// 有funcid时按撰写人模糊查询，否则只查询当前用户撰写的邮件
					if (funcid != null && funcid.length() != 0) {
						if (!StringUtil.isEmpty(zhuanxier)) {
							sb.append(" and zhuanxier like '%"+ escapeSql(zhuanxier) + "%'");
						}
					} else {
						sb.append(" and zhuanxier = '" + escapeSql(username) + "' ");
					}
				}
				if (!StringUtil.isEmpty(zhuti)) {
					sb.append(" and zhuti like '%" + escapeSql(zhuti) + "%' ");
				}
				if (!StringUtil.isEmpty(tagId)) {
					// The literal 00000000 also matches empty and NULL tag ids, so that value
					// selects rows that carry it or carry no tag at all. It is spliced directly
					// because it is the fixed literal just compared.
					if ("00000000".equals(tagId)) {
						sb.append(" and (wj_swsfwxx.wj_swsfwxx_tag_id = '" + tagId
								+ "' OR wj_swsfwxx.wj_swsfwxx_tag_id = '' OR ISNULL(wj_swsfwxx.wj_swsfwxx_tag_id) ) ");
					} else {
						sb.append(" and wj_swsfwxx.wj_swsfwxx_tag_id = '" + escapeSql(tagId) + "' ");
					}
				}
				// Newest sending time comes first, compared as text because dianyoufssj is a
				// VARCHAR column.
				sb.append(" order by dianyoufssj desc ");
				s.addSqlStmt(sb.toString());
				// The count wraps the whole built query, including its filters and ordering, as
				// derived table a, so the count matches the rows the list returns.
				s.setCountStmt("select count(*) from (" + sb.toString() + ") a");
				return s;
			}

		};
	}

	// Writes only wj_swsfwxx_tag_id on the row whose wj_swsfwxx_pk matches. The general update
	// below leaves this column out.
	@Update(columns = { "wj_swsfwxx_tag_id" }, description = "修改记录", filter = {
			@Filter(columnName = "wj_swsfwxx_pk", operator = OPTYPE.EQ) })
	public SqlUpdate updateOneWjSwsfwxxForTagID(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	@SqlMethod("更新参数配置启动状态")
	public SqlUpdate updateTagIDToNull(TxnContext context) {
		return new SqlUpdate(thisMethod, context) {
			@Override
			public SqlStatement getStatement(DataBus db, String name) throws TxnException {
				SqlStatement s = new SqlStatement();
				// 标签id
				String tagId = db.getValue("wj_swsfwxx_tag_id");
				// 执行主体sql
				StringBuffer sb = new StringBuffer();
				// With an empty tag id nothing is appended and an empty statement string is added.
				// Otherwise every email carrying that tag id has it set to NULL. The list query
				// then shows those emails as 未分类邮件, and the 00000000 filter includes them.
				if (!StringUtil.isEmpty(tagId) || !StringUtil.isEmpty(tagId)) {
					sb.append(" update wj_swsfwxx set wj_swsfwxx_tag_id=null where wj_swsfwxx_tag_id='" + escapeSql(tagId) + "'");
				}
				s.addSqlStmt(sb.toString());
				return s;
			}
		};
	}

	// Reads one email by primary key. wj_swsfwxx_tag_id is not in the column list, so a row's tag
	// is visible only through the list query.
	@Select(columns = "wj_swsfwxx_pk,wenjianzt,wofangwh,anjuanjd,zhuti,shoujianr,fajianr,chaosongr,ansongr,lianxirxm,dianhua,lianxirdz,lianxiryb,guahaotm,hexiaor,hexiaosj,dianyoufsr,dianyoufssj,fasongfs,zhuanxier,zhuanxierq,wenjianid,fasongqx,dianzijmc,shiwusdm,mijiswsfw,zhuanxiefs,xuanzemb,mailserver", description = "单记录查询", filter = @Filter(columnName = "wj_swsfwxx_pk", operator = OPTYPE.EQ))
	public SqlSelect selectOneWjSwsfwxx(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}

	// The column list omits wj_swsfwxx_tag_id, so this insert sets no tag. The key column carries
	// VALUEFROM.UUID in the table mapping above.
	@Insert(columns = "wj_swsfwxx_pk,wenjianzt,wofangwh,anjuanjd,zhuti,shoujianr,fajianr,chaosongr,ansongr,lianxirxm,dianhua,lianxirdz,lianxiryb,guahaotm,hexiaor,hexiaosj,dianyoufsr,dianyoufssj,fasongfs,zhuanxier,zhuanxierq,wenjianid,fasongqx,dianzijmc,shiwusdm,mijiswsfw,zhuanxiefs,xuanzemb,mailserver", description = "插入记录")
	public SqlInsert insertOneWjSwsfwxx(TxnContext context) throws TxnException {
		return new SqlInsert(thisMethod, context);
	}

	@Delete(description = "删除记录", filter = @Filter(columnName = "wj_swsfwxx_pk", operator = OPTYPE.EQ))
	public SqlDelete deleteOneWjSwsfwxx(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}

	// Updates the same business columns the insert writes, except the key, which serves only as
	// the filter.
	@Update(columns = "wofangwh,wenjianzt,anjuanjd,zhuti,shoujianr,fajianr,chaosongr,ansongr,lianxirxm,dianhua,lianxirdz,lianxiryb,guahaotm,hexiaor,hexiaosj,dianyoufsr,dianyoufssj,fasongfs,zhuanxier,zhuanxierq,wenjianid,fasongqx,dianzijmc,shiwusdm,mijiswsfw,zhuanxiefs,xuanzemb,mailserver", description = "修改记录", filter = {
					@Filter(columnName = "wj_swsfwxx_pk", operator = OPTYPE.EQ) })
	public SqlUpdate updateOneWjSwsfwxx(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	@SqlMethod("查询记录")
	public SqlRowset selectkhjc(TxnContext context) {
		return new SqlRowset(thisMethod, context) {

			@Override
			public SqlStatement getStatement(DataBus db, String name) throws TxnException {
				// 获取传输参数
				// 我方卷号
				String wofangwh = db.getValue("wofangwh");
				SqlStatement s = new SqlStatement();
				StringBuffer sb = new StringBuffer();
				// 执行主体sql
				sb.append(" SELECT a2.kehujc FROM aj_ajxxb a1,kh_jbxxb a2 WHERE wofangwh = '" + escapeSql(wofangwh.split(",")[0]) + "' AND a1.kh_jbxxb_id = a2.kh_jbxxb_id ");
				s.addSqlStmt(sb.toString());
				return s;
			}

		};
	}
}
