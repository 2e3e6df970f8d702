/*
 * Maps the table described as the microbial depositary configuration table, zpt_sjwh_wswbcdwpzb,
 * and provides annotated select, delete, update, list and insert methods. Each method wraps the
 * shared thisMethod handle and the caller's TxnContext in a framework Sql* object, so the column
 * list, filters and ordering come from the annotation on that method. Rows are addressed by
 * wswbcdwid. baocangdwbh, a required integer, drives the sort order and the by-number lookup.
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
 * wswbcdwid is the primary key and the only column of the unique clustered index. It is filled
 * from the sequence named in valueSet rather than from a UUID as in the other two tables.
 * baocangdwbh is required but has no uniqueness rule.
 */
@Table(
    tableName = "zpt_sjwh_wswbcdwpzb",
    sortName = "数据维护",
    database = "rensaza",
    check = false,
    backup = false,
    checkTime = 30,
    description = "微生物保藏单位配置表",
    primaryKey = @PrimaryKey(
        name = "zpt_sjwh_wswbcdwpzb_pk",
        columns = "wswbcdwid"
    ),
    columns = {
        @Column(
            name = "baocangdwbh",
            description = "保藏单位编号",
            dataType = Column.DATATYPE.INTEGER,
            length = 4,
            notNull = true
        ),
        @Column(
            name = "baocangdwmc",
            description = "保藏单位名称",
            dataType = Column.DATATYPE.VARCHAR,
            length = 256
        ),
        @Column(
            name = "baocdwywmc",
            description = "保藏单位英文名称",
            dataType = Column.DATATYPE.VARCHAR,
            length = 256
        ),
        @Column(
            name = "baocdwdjdz",
            description = "保藏单位登记地址",
            dataType = Column.DATATYPE.VARCHAR,
            length = 256
        ),
        @Column(
            name = "baocdwdjrq",
            description = "保藏单位登记日期",
            dataType = Column.DATATYPE.VARCHAR,
            length = 16
        ),
        @Column(
            name = "wswbcdwid",
            description = "序号",
            dataType = Column.DATATYPE.VARCHAR,
            length = 32,
            notNull = true,
            valueFrom = Column.VALUEFROM.SEQUENCE,
            valueSet = "zpt_sjwh_dlrpzb_dailirid"
        ),
        @Column(
            name = "zhuangtai",
            description = "状态",
            dataType = Column.DATATYPE.VARCHAR,
            length = 16
        )
    },
    indexes = @Index(
        name = "pk_zpt_sjwh_wswbcdwpzb",
        type = Index.TYPE.UNIQUE,
        cluster = Index.CLUSTER.CLUSTER,
        columns = "wswbcdwid"
    )
)
public class ZptSjwhWswbcdwpzb extends BaseTable {
    // Handle passed unchanged into every Sql* object this class builds. No code in this class
    // assigns it.
    private DaoFunction thisMethod;
    // Fetches one row by exact match on the primary key wswbcdwid.
    @Select(columns="baocangdwbh,baocangdwmc,baocdwywmc,baocdwdjdz,baocdwdjrq,wswbcdwid,zhuangtai", description="单记录查询",
		        filter={@Filter(columnName="wswbcdwid", operator=Filter.OPTYPE.EQ)})
	public SqlSelect selectOneZpt_sjwh_wswbcdwpzb(TxnContext tcx) throws TxnException {
		return new SqlSelect(this.thisMethod,tcx);
	}

	// Deletes by exact wswbcdwid. Because that column is the primary key, at most one row matches.
	@Delete(description="删除记录",filter={@Filter(columnName="wswbcdwid", operator=Filter.OPTYPE.EQ)})
	public SqlDelete deleteOneZpt_sjwh_wswbcdwpzb(TxnContext tcx) throws TxnException {
		return new SqlDelete(this.thisMethod,tcx);
	}

	// The column list includes wswbcdwid as well as the EQ filter on it. The key value in the
	// context is therefore both the match and a written value.
	@Update(columns="baocangdwbh,baocangdwmc,baocdwywmc,baocdwdjdz,baocdwdjrq,wswbcdwid,zhuangtai", description="修改记录",
		filter={@Filter(columnName="wswbcdwid", operator=Filter.OPTYPE.EQ)})
	public SqlUpdate updateOneZpt_sjwh_wswbcdwpzb(TxnContext tcx)throws TxnException {
		return new SqlUpdate(this.thisMethod,tcx);
	}
	
	// Returns up to the maxRecord of 20, ordered by baocangdwbh. It matches number and both names
	// by LIKE and status exactly.
	@Rowset(columns="baocangdwbh, baocangdwmc, baocdwywmc, baocdwdjdz, baocdwdjrq, wswbcdwid, zhuangtai", sortColumns="baocangdwbh",maxRecord="20",description="多记录查询",
			filter={@Filter(columnName="baocangdwbh",operator=Filter.OPTYPE.LIKE),
					@Filter(columnName="zhuangtai",operator=Filter.OPTYPE.EQ),
					@Filter(columnName="baocdwywmc",operator=Filter.OPTYPE.LIKE),
					@Filter(columnName="baocangdwmc",operator=Filter.OPTYPE.LIKE)})
	public SqlRowset selectZpt_sjwh_wswbcdwpzbList(TxnContext tcx)throws TxnException {
		return new SqlRowset(this.thisMethod,tcx);
	}
	
	// Uses an exact match on baocangdwbh but returns a rowset rather than a single select. The
	// number is not declared unique, so several rows may match; results are sorted by it and
	// limited by a maxRecord of 10.
	@Rowset(columns="baocangdwbh,baocangdwmc,baocdwywmc,baocdwdjdz,baocdwdjrq,wswbcdwid,zhuangtai", sortColumns="baocangdwbh",maxRecord="10",description="多记录查询",
			filter={@Filter(columnName="baocangdwbh",operator=Filter.OPTYPE.EQ)})
	public SqlRowset selectZpt_sjwh_wswbcdwpzbBycode(TxnContext tcx)throws TxnException {
		return new SqlRowset(this.thisMethod,tcx);
	}
	
	// Inserts all seven columns. wswbcdwid is declared as sequence-filled in the @Table block, and
	// baocangdwbh is declared notNull.
	@Insert(columns="baocangdwbh,baocangdwmc,baocdwywmc,baocdwdjdz,baocdwdjrq,wswbcdwid,zhuangtai", description="插入记录")
	public SqlInsert insertOneZpt_sjwh_wswbcdwpzb(TxnContext tcx)throws TxnException {
		return new SqlInsert(this.thisMethod,tcx);
	}
}
