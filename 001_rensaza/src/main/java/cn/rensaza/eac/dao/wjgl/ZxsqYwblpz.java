/*
 * Provides two lookups on zxsq_ywblpz that return yewulxdm and yewublmc joined by '--' as both
 * codevalue and codename, filtered by wenjiandm. Each takes a comma-separated list of codes and
 * drops the last three characters of every item. It then quotes and escapes each result with
 * toSqlLiteral and joins them into an IN list. The two differ only in the source of the list.
 * selectYewulxbm reads ywrecord from the context's input-data record, while changeYewulxbm reads
 * wenjianbms from the data bus passed in.
 */
package cn.rensaza.eac.dao.wjgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.func.SqlStatement;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlRowset;
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * @Description 业务办理配置表
 */
@Table(tableName = "zxsq_ywblpz", sortName = "业务办理配置", database = "rensaza", check = false, backup = false, checkTime = 30L, description = "业务办理配置表", primaryKey = @PrimaryKey(name = "primary", columns = {
        "zxsq_ywblpz_id"
}), columns = {
        @Column(name = "zxsq_ywblpz_id", description = "业务办理配置编号", dataType = Column.DATATYPE.VARCHAR, notNull = true, length = 20),
        @Column(name = "yewulxdm", description = "业务类型代码", dataType = Column.DATATYPE.VARCHAR, length = 255),
        @Column(name = "wenjiandm", description = "文件代码", dataType = Column.DATATYPE.VARCHAR, length = 255),
        @Column(name = "yewublmc", description = "业务办理名称", dataType = Column.DATATYPE.VARCHAR, length = 255)
})
public class ZxsqYwblpz extends BaseTable {
    // Given, together with the context, to each SqlRowset built here.
    private DaoFunction thisMethod;

    // Private, so other classes cannot create instances with new.
    private ZxsqYwblpz()
    {
    }

    // Doubles backslashes and single quotes, then wraps the result in single quotes, so O'K
    // becomes 'O''K'. The value must not be null, because replace is called on it directly.
    private static String toSqlLiteral(String value)
    {
        return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
    }


    /**
     * 查询记录
     *
     * @param context
     * @return
     */
    @SqlMethod("查询记录")
    public SqlRowset selectYewulxbm(TxnContext context)
    {
        return new SqlRowset(thisMethod, context) {
            @Override
            public SqlStatement getStatement(DataBus inputData, String sqlKey) throws TxnException {

                SqlStatement sqlState = new SqlStatement();
                //得到多记录的值
                //组装文件的代码以便进行查询
                List<String> ids = Arrays.asList(String.valueOf(context.getRecord("input-data").get("ywrecord")).split(","));
                //去掉每项末尾三位
                String strtemp = "";
                Iterator<String> it = ids.iterator();
                while (it.hasNext())
                {
                    String temp = it.next();
                    // An item of three characters or fewer becomes the empty literal ''. For the
                    // item ABC123 the literal is 'ABC'.
                    strtemp += toSqlLiteral(temp.substring(0, Math.max(0, temp.length()-3)));
                    // A comma goes only between items, so three codes give 'X','Y','Z' with no
                    // trailing comma.
                    if (it.hasNext())
                    {
                        strtemp += ",";
                    }
                }
                StringBuffer sb = new StringBuffer();
                sb.append(" SELECT concat( yewulxdm, '--', yewublmc ) AS codevalue,concat( yewulxdm, '--', yewublmc ) AS codename ");
                sb.append(" FROM ");
                sb.append(" zxsq_ywblpz ");
                sb.append(" WHERE ");
                sb.append(" wenjiandm IN (" + strtemp + " )");

                sqlState.addSqlStmt(sb.toString());
                return sqlState;
            }
        };
    }

    /**
     * 查询记录
     *
     * @param context
     * @return
     */
    @SqlMethod("查询记录")
    public SqlRowset changeYewulxbm(TxnContext context)
    {
        return new SqlRowset(thisMethod, context) {
            @Override
            public SqlStatement getStatement(DataBus bs, String sqlKey) throws TxnException {

                SqlStatement sqlState = new SqlStatement();
                // Parses the list the same way as selectYewulxbm, but reads it from wenjianbms in
                // the bus argument.
                String str = String.valueOf(bs.get("wenjianbms"));
                String[] wenjianbms = str.split(",");
                List<String> ids = new ArrayList<String>();
                //循环去除每项后面三位
                for (String element: wenjianbms)
                {
                    // For the element 1001002 this adds '1001'. An element of length 3 or less
                    // adds ''.
                    ids.add(toSqlLiteral(element.substring(0, Math.max(0, element.length()-3))));
                }
                String strtemp = "";
                Iterator<String> it = ids.iterator();
                while (it.hasNext())
                {
                    // The items are already quoted literals, so this loop only joins them with
                    // commas.
                    String temp = it.next().toString();
                    strtemp += temp;
                    if (it.hasNext())
                    {
                        strtemp += ",";
                    }
                }
                StringBuffer sb = new StringBuffer();
                sb.append(" SELECT concat( yewulxdm, '--', yewublmc ) AS codevalue,concat( yewulxdm, '--', yewublmc ) AS codename ");
                sb.append("  FROM ");
                sb.append(" zxsq_ywblpz ");
                sb.append(" WHERE ");
                sb.append(" wenjiandm IN (" + strtemp + " )");

                sqlState.addSqlStmt(sb.toString());
                return sqlState;
            }
        };
    }
}
