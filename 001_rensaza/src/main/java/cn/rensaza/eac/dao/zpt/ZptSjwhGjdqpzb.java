/*
 * Maps the country/region configuration table zpt_sjwh_gjdqpzb through annotations. The @Table
 * block declares its twelve columns, primary key and unique index, and each method carries an
 * annotation that describes one SQL operation. Every method body only wraps the shared thisMethod
 * handle and the caller's TxnContext in a SqlRowset, SqlSelect, SqlInsert, SqlDelete or SqlUpdate,
 * so the column list, filters and limits come from the annotation on that method rather than from
 * Java code. Rows are looked up by the UUID key guojiadqid or by the code guojiadqdm, and two
 * extra rowsets return code/name pairs aliased as codevalue and codename.
 */
package cn.rensaza.eac.dao.zpt;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlDelete;
import cn.rensaza.common.dao.method.SqlInsert;
import cn.rensaza.common.dao.method.SqlRowset;
import cn.rensaza.common.dao.method.SqlSelect;
import cn.rensaza.common.dao.method.SqlUpdate;
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Index;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

/**
 * The primary key and the single unique index both cover only guojiadqid, which the column
 * declaration fills from a UUID. guojiadqdm has no uniqueness rule here, so two rows may share a
 * code. The three membership flags are VARCHAR(4), while the three matching join-time columns are
 * CHAR(8).
 */
@Table(
    tableName = "zpt_sjwh_gjdqpzb",
    sortName = "数据维护",
    database = "rensaza",
    check = false,
    backup = false,
    checkTime = 30,
    description = "国家地区配置表",
    primaryKey = @PrimaryKey(
        name = "primary",
        columns = "guojiadqid"
    ),
    columns = {
        @Column(
            name = "guojiadqid",
            description = "序号",
            dataType = Column.DATATYPE.VARCHAR,
            length = 32,
            notNull = true,
            valueFrom = Column.VALUEFROM.UUID
        ),
        @Column(
            name = "guojiadqdm",
            description = "国家地区代码",
            dataType = Column.DATATYPE.VARCHAR,
            length = 16
        ),
        @Column(
            name = "guojiadqlx",
            description = "国家地区类型",
            dataType = Column.DATATYPE.VARCHAR,
            length = 24
        ),
        @Column(
            name = "guojiadqmc",
            description = "国家地区名称",
            dataType = Column.DATATYPE.VARCHAR,
            length = 256
        ),
        @Column(
            name = "zhuangtai",
            description = "状态",
            dataType = Column.DATATYPE.VARCHAR,
            length = 16
        ),
        @Column(
            name = "guojiadqywmc",
            description = "国家地区英文名称",
            dataType = Column.DATATYPE.VARCHAR,
            length = 256
        ),
        @Column(
            name = "guojiadqsfblgycyg",
            description = "是否巴黎公约成员国",
            dataType = Column.DATATYPE.VARCHAR,
            length = 4
        ),
        @Column(
            name = "guojiadqblgycygjrsj",
            description = "巴黎公约成员国加入时间",
            dataType = Column.DATATYPE.CHAR,
            length = 8
        ),
        @Column(
            name = "guojiadqsfpctcy",
            description = "是否PCT成员",
            dataType = Column.DATATYPE.VARCHAR,
            length = 4
        ),
        @Column(
            name = "guojiadqpctcyjrsj",
            description = "PCT成员加入时间",
            dataType = Column.DATATYPE.CHAR,
            length = 8
        ),
        @Column(
            name = "guojiadqsfwtocy",
            description = "是否WTO成员",
            dataType = Column.DATATYPE.VARCHAR,
            length = 4
        ),
        @Column(
            name = "guojiadqwtocyjrsj",
            description = "WTO成员加入时间",
            dataType = Column.DATATYPE.CHAR,
            length = 8
        )
    },
    indexes = @Index(
        name = "primary",
        type = Index.TYPE.UNIQUE,
        cluster = Index.CLUSTER.OTHER,
        columns = "guojiadqid"
    )
)
public class ZptSjwhGjdqpzb extends BaseTable {
    // Handle passed unchanged into every Sql* object this class builds. No code in this class
    // assigns it.
    private DaoFunction thisMethod;

    // Searches by partial match on code and on name through the two LIKE filters. It returns the
    // full row, so callers get the same fields as from the single-record selects.
    @Rowset(columns = "guojiadqid, guojiadqdm, guojiadqlx, guojiadqmc, zhuangtai, guojiadqywmc, guojiadqsfblgycyg, guojiadqblgycygjrsj, guojiadqsfpctcy, guojiadqpctcyjrsj, guojiadqsfwtocy, guojiadqwtocyjrsj", maxRecord = "10", description = "多记录查询", filter = {
    @Filter(columnName = "guojiadqdm", operator = Filter.OPTYPE.LIKE), 
    @Filter(columnName = "guojiadqmc", operator = Filter.OPTYPE.LIKE)})
    public SqlRowset selectZptSjwhGjdqpzbList(TxnContext doc) throws TxnException {
        return new SqlRowset(thisMethod, doc);
    }

    // Fetches one row by exact match on the primary key guojiadqid.
    @Select(columns="guojiadqid,guojiadqdm,guojiadqlx,guojiadqmc,zhuangtai,guojiadqywmc,guojiadqsfblgycyg,guojiadqblgycygjrsj,guojiadqsfpctcy,guojiadqpctcyjrsj,guojiadqsfwtocy,guojiadqwtocyjrsj", description="单记录查询",
		        filter={@Filter(columnName="guojiadqid", operator=Filter.OPTYPE.EQ)})
    public SqlSelect selectOneZptSjwhGjdqpzb(TxnContext doc) throws TxnException {
        return new SqlSelect(thisMethod, doc);
    }
    
    // Returns the same columns as the key lookup but matches on guojiadqdm. The code is not
    // declared unique, so more than one row can satisfy this filter.
    @Select(columns="guojiadqid,guojiadqdm,guojiadqlx,guojiadqmc,zhuangtai,guojiadqywmc,guojiadqsfblgycyg,guojiadqblgycygjrsj,guojiadqsfpctcy,guojiadqpctcyjrsj,guojiadqsfwtocy,guojiadqwtocyjrsj", description="单记录查询",
		        filter={@Filter(columnName="guojiadqdm", operator=Filter.OPTYPE.EQ)})
	public SqlSelect selectOneZptSjwhGjdqpzbBYdm(TxnContext tcx) throws TxnException {
		return new SqlSelect(this.thisMethod,tcx);
	}

    // Inserts all twelve columns, including guojiadqid, which the @Table declaration marks as
    // UUID-valued.
    @Insert(columns = "guojiadqid,guojiadqdm,guojiadqlx,guojiadqmc,zhuangtai,guojiadqywmc,guojiadqsfblgycyg,guojiadqblgycygjrsj,guojiadqsfpctcy,guojiadqpctcyjrsj,guojiadqsfwtocy,guojiadqwtocyjrsj", description = "插入记录")
    public SqlInsert insertOneZptSjwhGjdqpzb(TxnContext doc) throws TxnException {
        return new SqlInsert(thisMethod, doc);
    }

    // Deletes by exact guojiadqid. Because that column is the primary key, at most one row
    // matches.
    @Delete(description = "删除记录", filter = @Filter(columnName = "guojiadqid", operator = Filter.OPTYPE.EQ))
    public SqlDelete deleteOneZptSjwhGjdqpzb(TxnContext doc) throws TxnException {
        return new SqlDelete(thisMethod, doc);
    }

    // Writes every column except guojiadqid, which serves only as the EQ filter, so the key cannot
    // be changed through this method.
    @Update(columns = "guojiadqdm,guojiadqlx,guojiadqmc,zhuangtai,guojiadqywmc,guojiadqsfblgycyg,guojiadqblgycygjrsj,guojiadqsfpctcy,guojiadqpctcyjrsj,guojiadqsfwtocy,guojiadqwtocyjrsj", 
    description = "修改记录", filter = @Filter(columnName = "guojiadqid", operator = Filter.OPTYPE.EQ))
    public SqlUpdate updateOneZptSjwhGjdqpzb(TxnContext doc) throws TxnException {
        return new SqlUpdate(thisMethod, doc);
    }
    
 // 国家地区代码表值域
    @Rowset(columns="guojiadqdm as codevalue,guojiadqmc as codename",maxRecord="10",description="多记录查询")
    public SqlRowset selectGjdmList(TxnContext doc) throws TxnException{
        return new SqlRowset(this.thisMethod,doc);
    }
    
 // 国家地区代码表值域 (按是否巴黎公约成员国过滤)
    @Rowset(columns="guojiadqdm as codevalue,guojiadqmc as codename",maxRecord="10",description="多记录查询", 
            filter={@Filter(columnName="guojiadqsfblgycyg",defaultValue="0",operator=Filter.OPTYPE.EQ)}
    )
    public SqlRowset selectGjdmListForPCC(TxnContext doc) throws TxnException{
        return new SqlRowset(this.thisMethod,doc);
    }
}
