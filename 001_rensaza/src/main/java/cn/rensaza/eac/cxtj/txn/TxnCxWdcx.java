/*
 * Serves the saved-query transactions of a case-search screen: it lists the current user's own and
 * shared saved queries as a two-folder tree, saves, loads, shares and deletes one saved query, and
 * builds a grouping tree with counts over case search results. Every transaction reads and writes
 * named records in the TxnContext, such as "wdcx-record" for the saved query and "select-key" for
 * its criteria. Saving stores the criteria record as text in wdcx_select_key, and loading turns
 * that text back into a record by parsing it as XML. Preparing the edit page reuses the load
 * transaction when a key is present.
 */
package cn.rensaza.eac.cxtj.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.param.ParamHelp;
import cn.rensaza.eac.common.util.CodeDataUtils;
import cn.rensaza.eac.common.util.DataBusTools;
import cn.rensaza.eac.common.util.XmlUtils;
import cn.rensaza.eac.cxtj.dao.CxWdcx;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUser;
import cn.rensaza.eac.dao.khgl.KhAyrxxb;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.hsqldb.lib.StringUtil;

public class TxnCxWdcx extends ParamHelp {
    // 日志对象
    protected final static LOG log = LogFactory.getLogger(TxnCxWdcx.class
            .getName());
    // 输入数据节点
    public String inputNode = null;
    // 输出数据节点
    public String outputNode = null;
    // 组件参数
    public ParamValues param = null;

    /**
     * Saved-query table access: tree listing, single-row select, insert, update, share-flag update
     * and delete.
     */
    @InjectDAO
    private CxWdcx daoCxtjWdcx = null;
    /**
     * Gives the case search used by the grouping tree.
     */
    @InjectDAO
    private AjAjxxb daoAjAjxxb = null;
    @InjectDAO
    private KhAyrxxb daoKhAyrxxb = null;
    /**
     * Supplies the user lists whose codename/codevalue pairs give display names for the zhubanr
     * and diyidlr groups.
     */
    @InjectDAO
    private BeaconSecUser daoBeaconSecUser = null;

    /**
     * 读取查询菜单
     * 
     * @param context
     * @throws TxnException
     */
    public void txn11e000000(TxnContext context) throws TxnException {
        // The module name filters the saved queries to those belonging to this search screen.
        Recordset menurecord = getWdcxSetByModule(context, "案卷查询");
        context.addRecord("menurecord", menurecord);
    }

    /**
     * Builds the saved-query menu for one module and user, with every row hung under one of two
     * folder nodes through its pid.
     */
    private Recordset getWdcxSetByModule(TxnContext context, String module)
            throws TxnException {
        DataBus paramRecord = new DataBus();
        paramRecord.setValue("wdcx_module", module);
        paramRecord.setValue("wdcx_userid", context.getOperData().getUserName());
        Recordset wdcxrecord = daoCxtjWdcx.selectCxtjWdcxForTree(context).getRecordset(paramRecord);
        // When the query returns null, an empty Recordset is returned with no folder nodes.
        if (wdcxrecord != null) {
            DataBus temp = null;
            for (Iterator iterator = wdcxrecord.iterator(); iterator.hasNext();) {
                temp = (DataBus) iterator.next();
                // A wdcx_fenxiang value of "1" puts the row under the shared folder and appends
                // the owner, so "report" saved by user u1 shows as "report(u1)"; any other value,
                // including null, puts it under "wdcx".
                if ("1".equals(temp.getValue("wdcx_fenxiang"))) {
                    temp.setValue("pid", "fxdcx");
                    temp.setValue("wdcx_name", temp.getValue("wdcx_name") + "(" + temp.getValue("wdcx_userid") + ")");
                } else {
                    temp.setValue("pid", "wdcx");
                }
            }

            // The two folder nodes go after their children and have no pid, which makes them
            // roots; their wdcx_pk values must match the pid strings set above.
            paramRecord = new DataBus();
            paramRecord.setValue("wdcx_pk", "wdcx");
            paramRecord.setValue("wdcx_name", "我的查询");
            wdcxrecord.add(paramRecord);

            paramRecord = new DataBus();
            paramRecord.setValue("wdcx_pk", "fxdcx");
            paramRecord.setValue("wdcx_name", "分享的查询");
            wdcxrecord.add(paramRecord);
        } else {
            wdcxrecord = new Recordset();
        }
        return wdcxrecord;
    }

    /**
     * Checks a semicolon-terminated list for a whole entry, e.g. list "A;B;" becomes ";A;B;",
     * which contains ";B;" but not ";A" followed by "B;" for list "AB;". An empty item counts as
     * listed, so blank values never get a tree node.
     */
    private static boolean isListed(String list, String item) {
        return item.length() == 0 || (";" + list).contains(";" + item + ";");
    }

    /**
     * 保存对象
     * 
     * @param context
     * @throws TxnException
     */
    public void txn11e000001(TxnContext context) throws TxnException {
        DataBus wdcxrecord = context.getRecord("wdcx-record");
        DataBus selectrecord = context.getRecord("select-key");
        // A non-empty wdcx_pk means an existing saved query is edited; an empty one means a new
        // row is inserted.
        String wdcxdm = wdcxrecord.getValue("wdcx_pk");
        // The whole criteria record is stored as its string form; txn11e000002 later parses this
        // text as XML.
        String selectkey = selectrecord.toString();
        if (!StringUtil.isEmpty(wdcxdm)) {
            // The stored row is read first and the submitted fields are combined into it with
            // annexDataBus, so stored columns the form did not send are written back by the
            // update.
            DataBus old = daoCxtjWdcx.selectOneCxtjWdcx(context).getRecord(
                    wdcxrecord);
            DataBusTools.annexDataBus(old, wdcxrecord);
            old.setValue("wdcx_select_key", selectkey);
            old.setValue("wdcx_modtime", DateUtil.currentDateTime());
            daoCxtjWdcx.updateOneCxtjWdcx(context).execute(new DataBus[] { old });
        } else {
            wdcxrecord.setValue("wdcx_select_key", selectkey);
            // Only a new row takes the current operator as owner; an update keeps the owner of the
            // stored row.
            wdcxrecord
                    .setValue("wdcx_userid", context.getOperData().getUserName());
            wdcxrecord.setValue("wdcx_modtime", DateUtil.currentDateTime());
            daoCxtjWdcx.insertOneCxtjWdcx(context).execute(new DataBus[] { wdcxrecord });
        }
        // The submitted record is put back into the context, not the merged row used for an
        // update.
        context.setValue("wdcx-record", wdcxrecord);
    }

    /**
     * 加载查询关键字
     * 
     * @param context
     * @throws TxnException
     */
    public void txn11e000002(TxnContext context) throws TxnException {
        // Input and output both use "wdcx-record", so the key record is replaced by the full
        // stored row.
        daoCxtjWdcx.selectOneCxtjWdcx(context).execute("wdcx-record",
                "wdcx-record");
        // The stored text may hold the escaped forms of <, " and >; these three are turned back
        // into characters before the XML parse.
        String selectkey = context.getRecord("wdcx-record").getValue(
                "wdcx_select_key").replaceAll("&lt;", "<").replaceAll("&quot;",
                "\"").replaceAll("&gt;", ">");
        DataBus selectrecord = XmlUtils.parserXmlString(selectkey);
        // The parsed criteria are exposed as "select-key", the same record name that txn11e000001
        // reads when saving.
        context.addRecord("select-key", new DataBus[] { selectrecord });
    }

    /**
     * 分享查询对象
     * 
     * @param context
     * @throws TxnException
     */
    public void txn11e000003(TxnContext context) throws TxnException {
        daoCxtjWdcx.updateOneCxtjWdcxFenXiang(context).execute("wdcx-record");
    }

    /**
     * 删除查询对象
     * 
     * @param context
     * @throws TxnException
     */
    public void txn11e000004(TxnContext context) throws TxnException {
        daoCxtjWdcx.deleteOneCxtjWdcx(context).execute("wdcx-record");
    }

    /**
     * 加载分组模型
     * 
     * @param context
     * @throws TxnException
     */
    public void txn11e000005(TxnContext context) throws TxnException {
        // Runs the case search with the current "select-key" criteria and leaves the matching rows
        // in "jsrecord".
        daoAjAjxxb.selectJianSuoChaXun(context).loadRows(-1).execute("select-key", "jsrecord");
        Recordset treeset = new Recordset();
        DataBus treedata = null;
        Recordset jsrecord = context.getRecordset("jsrecord");
        if (jsrecord != null) {
            Recordset codezlset = null;
            Recordset codeztset = null;
            Recordset codedlrset = null;
            Recordset codeayrset = null;
            Recordset codeaj = null;
            Map countmaps = null;

            String zhuanlilx = "";
            String kehujc = "";
            String dangqianzt = "";
            String zhubanr = "";
            String diyidlr = "";
            String ayrId = "";
            // Code tables turn stored codes into display names for the patent-type and status
            // groups.
            codezlset = CodeDataUtils.getCodeMap("专利类型[案件管理]");
            codeztset = CodeDataUtils.getCodeMap("当前状态[案卷信息]");

            // Each lookup query writes to "result", so each one must be converted by getParamList
            // before the next query overwrites it.
            daoBeaconSecUser.selectRongHuList(context).loadRows(-1).execute("", "result");
            codeaj = getParamList(context.getRecordset("result"), "codename", "codevalue");
            daoBeaconSecUser.selectdlr(context).loadRows(-1).execute("input-data", "result");
            codedlrset = getParamList(context.getRecordset("result"), "codename", "codevalue");
            daoKhAyrxxb.loadAyrmcById(context).loadRows(-1).execute("input-data", "result");
            codeayrset = getParamList(context.getRecordset("result"), "codename", "codevalue");

            countmaps = new HashMap();
            // One pass does two things for six grouping fields: the first time a value is seen it
            // adds a child node (pid = field name, id = value), and for every non-empty value it
            // increments a count keyed by field name plus value.
            for (Iterator iterator = jsrecord.iterator(); iterator.hasNext();) {
                treedata = (DataBus) iterator.next();
                String zhuanlxtemp = treedata.getValue("zhuanlilx");
                String kehujctemp = treedata.getValue("kehujc");
                String dangqianztemp = treedata.getValue("dangqianzt");
                String zhubanrtemp = treedata.getValue("zhubanr");
                String diyidlrtemp = treedata.getValue("diyidlr");
                String ayrIdtemp = treedata.getValue("kh_ayrxxb_id");
                if (!isListed(zhuanlilx, zhuanlxtemp)) {
                    treedata = new DataBus();
                    treedata.setValue("pid", "zhuanlilx");
                    treedata.setValue("id", zhuanlxtemp);
                    treedata.setValue("name", CodeDataUtils.getCodenameByCodevalue(codezlset, zhuanlxtemp));
                    treeset.add(treedata);
                    zhuanlilx += (zhuanlxtemp + ";");
                }
                if (!isListed(kehujc, kehujctemp)) {
                    treedata = new DataBus();
                    treedata.setValue("pid", "kehujc");
                    treedata.setValue("id", kehujctemp);
                    // The customer short name is shown as it is, with no code lookup.
                    treedata.setValue("name", kehujctemp);
                    treeset.add(treedata);
                    kehujc += (kehujctemp + ";");
                }
                if (!isListed(dangqianzt, dangqianztemp)) {
                    treedata = new DataBus();
                    treedata.setValue("pid", "dangqianzt");
                    treedata.setValue("id", dangqianztemp);
                    treedata.setValue("name", CodeDataUtils.getCodenameByCodevalue(codeztset, dangqianztemp));
                    treeset.add(treedata);
                    dangqianzt += (dangqianztemp + ";");
                }
                if (!isListed(zhubanr, zhubanrtemp)) {
                    treedata = new DataBus();
                    treedata.setValue("pid", "zhubanr");
                    treedata.setValue("id", zhubanrtemp);
                    treedata.setValue("name", CodeDataUtils.getCodenameByCodevalue(codeaj, zhubanrtemp));
                    treeset.add(treedata);
                    zhubanr += (zhubanrtemp + ";");
                }
                if (!isListed(diyidlr, diyidlrtemp)) {
                    treedata = new DataBus();
                    treedata.setValue("pid", "diyidlr");
                    treedata.setValue("id", diyidlrtemp);
                    treedata.setValue("name", CodeDataUtils.getCodenameByCodevalue(codedlrset, diyidlrtemp));
                    treeset.add(treedata);
                    diyidlr += (diyidlrtemp + ";");
                }
                if (!isListed(ayrId, ayrIdtemp)) {
                    treedata = new DataBus();
                    treedata.setValue("pid", "kh_ayrxxb_id");
                    treedata.setValue("id", ayrIdtemp);
                    treedata.setValue("name", CodeDataUtils.getCodenameByCodevalue(codeayrset, ayrIdtemp));
                    treeset.add(treedata);
                    ayrId += (ayrIdtemp + ";");
                }
                if (!StringUtil.isEmpty(zhuanlxtemp)) {
                    // Counts are keyed by field name followed by value, so three rows with
                    // dangqianzt "2", "2" and "5" give "dangqianzt2" = 2 and "dangqianzt5" = 1.
                    if (countmaps.containsKey("zhuanlilx" + zhuanlxtemp)) {
                        countmaps.put("zhuanlilx" + zhuanlxtemp, ((Integer) countmaps.get("zhuanlilx" + zhuanlxtemp)).intValue() + 1);
                    } else {
                        countmaps.put("zhuanlilx" + zhuanlxtemp, 1);
                    }
                }
                if (!StringUtil.isEmpty(kehujctemp)) {
                    if (countmaps.containsKey("kehujc" + kehujctemp)) {
                        countmaps.put("kehujc" + kehujctemp, ((Integer) countmaps.get("kehujc" + kehujctemp)).intValue() + 1);
                    } else {
                        countmaps.put("kehujc" + kehujctemp, 1);
                    }
                }
                if (!StringUtil.isEmpty(dangqianztemp)) {
                    if (countmaps.containsKey("dangqianzt" + dangqianztemp)) {
                        countmaps.put("dangqianzt" + dangqianztemp,
                                ((Integer) countmaps.get("dangqianzt" + dangqianztemp)).intValue() + 1);
                    } else {
                        countmaps.put("dangqianzt" + dangqianztemp, 1);
                    }
                }
                if (!StringUtil.isEmpty(zhubanrtemp)) {
                    if (countmaps.containsKey("zhubanr" + zhubanrtemp)) {
                        countmaps.put("zhubanr" + zhubanrtemp, ((Integer) countmaps.get("zhubanr" + zhubanrtemp)).intValue() + 1);
                    } else {
                        countmaps.put("zhubanr" + zhubanrtemp, 1);
                    }
                }
                if (!StringUtil.isEmpty(diyidlrtemp)) {
                    if (countmaps.containsKey("diyidlr" + diyidlrtemp)) {
                        countmaps.put("diyidlr" + diyidlrtemp, ((Integer) countmaps.get("diyidlr" + diyidlrtemp)).intValue() + 1);
                    } else {
                        countmaps.put("diyidlr" + diyidlrtemp, 1);
                    }
                }
                if (!StringUtil.isEmpty(ayrIdtemp)) {
                    if (countmaps.containsKey("kh_ayrxxb_id" + ayrIdtemp)) {
                        countmaps.put("kh_ayrxxb_id" + ayrIdtemp, ((Integer) countmaps.get("kh_ayrxxb_id" + ayrIdtemp)).intValue() + 1);
                    } else {
                        countmaps.put("kh_ayrxxb_id" + ayrIdtemp, 1);
                    }
                }
            }

            Object fzbj = null;
            // The second pass appends each node's count in parentheses, looked up with the same
            // pid-plus-id key, so a status node for "2" gets "(2)" after its name.
            for (Iterator iterator = treeset.iterator(); iterator.hasNext();) {
                treedata = (DataBus) iterator.next();
                fzbj = treedata.getValue("id");
                treedata.setValue("name", treedata.getValue("name") + "(" + countmaps.get(treedata.getValue("pid") + fzbj) + ")");
            }
        }

        // The six root nodes are added whether or not the search returned rows; each id equals the
        // pid given to its children above.
        treedata = new DataBus();
        treedata.setValue("id", "zhuanlilx");
        treedata.setValue("name", "专利类型");
        treeset.add(treedata);

        treedata = new DataBus();
        treedata.setValue("id", "kehujc");
        treedata.setValue("name", "客户简称");
        treeset.add(treedata);

        treedata = new DataBus();
        treedata.setValue("id", "dangqianzt");
        treedata.setValue("name", "当前状态");
        treeset.add(treedata);

        treedata = new DataBus();
        treedata.setValue("id", "zhubanr");
        treedata.setValue("name", "主办人");
        treeset.add(treedata);

        treedata = new DataBus();
        treedata.setValue("id", "diyidlr");
        treedata.setValue("name", "第一代理人");
        treeset.add(treedata);

        treedata = new DataBus();
        treedata.setValue("id", "kh_ayrxxb_id");
        treedata.setValue("name", "案源人");
        treeset.add(treedata);

        context.addRecord("fenzurecord", treeset);
    }

    /**
     * 准备查询页面，如果是编辑需要加载查询关键字
     * 
     * @param context
     * @throws TxnException
     */
    public void txn11e000006(TxnContext context) throws TxnException {
        // A non-empty wdcx_pk means an existing query is being edited, so its stored criteria are
        // loaded for the page.
        if (!StringUtil.isEmpty(context.getRecord("wdcx-record").getValue("wdcx_pk"))) {
            // Clears any select-key record already in the context before txn11e000002 adds the
            // stored criteria.
            context.remove("select-key");
            this.txn11e000002(context);
        }
        // 设置返回页面为空
        context.getConttrolData().setNextPage("");
    }

}
