/*
 * Handles the registration, listing, editing and checking of received documents and their attached
 * files, each public txn method working on one TxnContext. A method reads its input from named
 * context records ("record", "select-key", "wjrecord"), runs statements on the injected DAOs and
 * writes results or a message field ("jg", "flagInfo", "daorubj") back into the same context.
 * Several handlers pass the public inputNode and outputNode fields to DAO execute calls, so those
 * names have to be set before such handlers run. The handlers do not call one another; apart from
 * the node names and DAOs they share only the static helper isInsideFolder.
 */
package cn.rensaza.eac.wjgl.txn;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.RecordsetUtils;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.muban.util.PubValidate;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUser;
import cn.rensaza.eac.dao.khgl.Khjbxxb;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;
import cn.rensaza.eac.dao.wjgl.WjSwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjdy;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.swgl.txn.CommonDataBus;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class TxnWjWflw
{
    protected static final LOG log = LogFactory.getLogger(TxnWjWflw.class
            .getName());

    /**
     * Name of the context node that several handlers hand to DAO execute as the query input; it
     * starts as null, so it must be assigned before those handlers are invoked.
     */
    public String inputNode = null;

    /**
     * Name of the context node that txn04a000111 hands to DAO execute for its result; null until
     * assigned.
     */
    public String outputNode = null;

    public ParamValues param = null;

    @InjectDAO
    private WjSwjbxx daoWjSwjbxx = null;

    @InjectDAO
    private WjWjxx daoWjWjxx = null;

    @InjectDAO
    private WjWjdy daoWjWjdy = null;

    @InjectDAO
    private Khjbxxb daoKhJbxxb = null;

    @InjectDAO
    private WjFwjbxx daoWjFwjbxx = null;

    @InjectDAO
    private BeaconSecUser daoBeaconSecUser = null;

    @InjectDAO
    private AjAjxxb daoAjAjxxb = null;

    public void txn04a000111(TxnContext cIn) throws TxnException
    {
        // Runs selectWflwdj with inputNode as input and outputNode as output, with no further
        // processing.
        daoWjSwjbxx.selectWflwdj(cIn).execute(inputNode, outputNode);
    }

    public void txn04a000113(TxnContext cIn) throws TxnException
    { // 文件收问登记
        // Header values are read before any update so that each file row below can copy the case
        // id and the received date.
        DataBus tmp = cIn.getRecord("record");
        String waifangdljg = tmp.getValue("waifangdljg");
        String wofangwh = tmp.getValue("wofangwh");
        String aj_ajxxb_id = tmp.getValue("aj_ajxxb_id");
        String shouwenrq = tmp.getValue("shouwenrq");
        Recordset list = RecordsetUtils.deal(cIn, "wjrecord");
        String wj_swjbxx_id = tmp.getValue("wj_swjbxx_id");
        // An empty header id means a new registration: a serial from the "YWBH"/"SW" series
        // becomes the id, and the registering user and time are stamped; an existing header is
        // only updated, but in both branches the distribution status fenfazt is reset to "01".
        if (StringUtils.isEmpty(wj_swjbxx_id))
        { // wj_swjbxx_id为空，新增
            wj_swjbxx_id = PublicResource.getSerialFactory().getNextSerial(
                    "YWBH", "SW");
            tmp.setValue("wj_swjbxx_id", wj_swjbxx_id);
            tmp.setValue("fenfazt", "01");
            tmp.setValue("dengjir", UserService.getUserCode(cIn));
            tmp.setValue("dengjisj", DateUtil.currentDateTime());
            tmp.setValue("waifangdljg", waifangdljg);
            daoWjSwjbxx.insertOneWjSwjbxx(cIn).execute(new DataBus[] { tmp });
        }
        else
        {
            tmp.setValue("fenfazt", "01");
            daoWjSwjbxx.updateOneWjSwjbxx(cIn).execute(new DataBus[] { tmp });
        }
        // The current user is fetched once and then stamped as maker on every file row.
        String userCode = UserService.getUserCode(cIn);
        for (Iterator ite = list.iterator(); ite.hasNext();)
        {
            DataBus temp = (DataBus) ite.next();
            log.info("==========tmp_wj=======" + temp);
            String wj_wjxx_id = temp.getValue("wj_wjxx_id");
            // The header must be saved first, because each file row is pointed at its id here,
            // including a serial created just above in this call.
            temp.setValue("wj_swjbxx_id", wj_swjbxx_id);
            temp.setValue("leixing", "05");
            temp.setValue("zhizuor", userCode);
            temp.setValue("zhizuosj", DateUtil.currentDateTime());
            temp.setValue("wenjianrq", shouwenrq);
            temp.setValue("aj_ajxxb_id", aj_ajxxb_id);
            // Each row chooses insert or update by its own wj_wjxx_id, so new and existing files
            // can be mixed in one list.
            if (StringUtils.isEmpty(wj_wjxx_id))
            {
                daoWjWjxx.insertOneWjWjxx(cIn).execute(new DataBus[] { temp });
            }
            else
            {
                daoWjWjxx.updateOneWjWjxx(cIn).execute(new DataBus[] { temp });
            }
        }
        // The header id, new or existing, is returned in "result" so the caller can reload the
        // registration.
        DataBus tmp_wjxx = cIn.getRecord("result");
        tmp_wjxx.setValue("wj_swjbxx_id", wj_swjbxx_id);
    }

    public void txn04a000114(TxnContext cIn) throws TxnException
    {// 文件收问修改
        // Loads the header into "record" and its files into "wjrecord", both keyed from inputNode.
        daoWjSwjbxx.selectKglwxg(cIn).execute(inputNode, "record");
        daoWjWjxx.selectWjWjxxList(cIn).execute(inputNode, "wjrecord");
        Recordset rs = cIn.getRecordset("wjrecord");
        for (Iterator ite = rs.iterator(); ite.hasNext();)
        {
            DataBus temp = (DataBus) ite.next();
            String geshilx = temp.getValue("geshilx");
            // A non-empty format type geshilx is taken to mean the file has content, so the row
            // gets the attachment icon; otherwise it gets the blank icon.
            if (!StringUtils.isEmpty(geshilx))
            {
                temp.setValue("daorubj", "attach.png");
            }
            else
            {
                temp.setValue("daorubj", "null.gif");
            }
        }
    }

    public void txn04a000115(TxnContext cIn) throws TxnException
    {// 文件收问删除
        // Deletes the header selected by the keys in inputNode.
        daoWjSwjbxx.deleteOneWjSwjbxx(cIn).execute(inputNode);
    }

    public void txn04a000116(TxnContext cIn) throws TxnException
    { // 文件收问查看
        // Same loading and icon marking as txn04a000114, except the header comes from
        // selectWjSwjbxxList.
        daoWjWjxx.selectWjWjxxList(cIn).execute(inputNode, "wjrecord");
        daoWjSwjbxx.selectWjSwjbxxList(cIn).execute(inputNode, "record");
        Recordset rs = cIn.getRecordset("wjrecord");
        for (Iterator ite = rs.iterator(); ite.hasNext();)
        {
            DataBus temp = (DataBus) ite.next();
            String geshilx = temp.getValue("geshilx");
            if (!StringUtils.isEmpty(geshilx))
            {
                temp.setValue("daorubj", "attach.png");
            }
            else
            {
                temp.setValue("daorubj", "null.gif");
            }
        }
    }

    public void txn04a000119(TxnContext cIn) throws TxnException
    {// 查询文件列表
        daoWjWjxx.selectWjWjxxList(cIn).execute(inputNode, "wjrecord");
    }

    public void txn04a000120(TxnContext cIn) throws TxnException
    {// 文件修改
        // Copies a file the user uploaded into the configured storage folder and saves or updates
        // the file row pointing at the copy.
        String userCode = UserService.getUserCode(cIn);
        DataBus rec = cIn.getRecord("wjrecord");
        String wjWjxxId = rec.getValue("wj_wjxx_id");
        String mName = cIn.getConttrolData().getValue("m-file-name");
        String uploadDir = PathPool.getUploadFilePath() + userCode + "/";
        String sourcePath = uploadDir + mName;
        // The upload folder is per user; a name such as "../other/a.doc" resolves outside it and
        // aborts with IllegalArgumentException before any copy.
        if (!isInsideFolder(uploadDir, sourcePath))
        {
            throw new IllegalArgumentException("Invalid file name: " + mName);
        }

        // The copy is named from the current date-time plus ".txt" inside the folder given by
        // business parameter "16.文件保存路径".
        String targetPath = PublicResource.getBizPara()
                .getBizPara("16.文件保存路径").getParaValue()
                + DateUtil.currentDateTime() + ".txt";
        File source = new File(sourcePath);
        File destination = new File(targetPath);
        FileUtil.copy(source, destination);
        rec.setValue("yuanshiwjlj", targetPath);
        // Insert when the row has no id; otherwise the update uses updateOneWjWjxxForWjid with the
        // row that now carries the new yuanshiwjlj path.
        if (StringUtils.isEmpty(wjWjxxId))
        {
            daoWjWjxx.insertOneWjWjxx(cIn).execute(new DataBus[] { rec });
        }
        else
        {
            daoWjWjxx.updateOneWjWjxxForWjid(cIn).execute(new DataBus[] { rec });
        }
    }

    private static boolean isInsideFolder(String folder, String path)
    {
        // Both paths are made absolute and normalized so that "." and ".." segments are resolved
        // before comparing.
        Path base = Paths.get(folder).toAbsolutePath().normalize();
        Path target = Paths.get(path).toAbsolutePath().normalize();
        // Path.startsWith compares whole name elements, so "/up/u10/a" is not inside "/up/u1"; the
        // folder itself is rejected as well, which catches an empty file name.
        return target.startsWith(base) && !target.equals(base);
    }

    public void txn04a000124(TxnContext cIn) throws TxnException
    {// 校验文件模板
        // Checks that a template exists for the form and then validates the case data against that
        // form, writing any failure text to jg in "record".
        String shenqingfs = cIn.getRecord("select-key").getValue("shenqingfs");
        String wj_wjdy_id = cIn.getRecord("select-key").getValue("wj_wjdy_id");
        String wenjianbm = cIn.getRecord("select-key").getValue("wenjianbm");
        String liuchengid = cIn.getRecord("select-key").getValue("liuchengid");
        // The form code drops the last three characters of wenjianbm, e.g. "100102001" gives
        // "100102"; wenjianbm must therefore have at least three characters.
        String biaogedm = wenjianbm.substring(0, wenjianbm.length() - 3);
        String aj_ajxxb_id = cIn.getRecord("select-key").getValue(
                "aj_ajxxb_id");
        DataBus rs = new DataBus();
        rs.setValue("wj_wjdy_id", wj_wjdy_id);
        // Loads the template paths of the selected document definition into "temp" for the checks
        // below.
        daoWjWjdy.selectWjWjdyForMblj(cIn).execute(rs, "temp");
        // shenqingfs must be non-null; "01" means paper, and any other value takes the electronic
        // branch.
        if (shenqingfs.equals("01"))
        {// 纸件申请方式模板规则
            // Listed paper forms skip the paper template path check but still go on to the
            // validation below; any other form needs zhijianmblj.
            if (biaogedm.compareTo("100102") != 0 && biaogedm.compareTo("100113") != 0
                    && biaogedm.compareTo("100114") != 0
                    && biaogedm.compareTo("100115") != 0
                    && biaogedm.compareTo("100117") != 0
                    && biaogedm.compareTo("100118") != 0
                    && biaogedm.compareTo("100119") != 0
                    && biaogedm.compareTo("100125") != 0
                    && biaogedm.compareTo("100133") != 0
                    && biaogedm.compareTo("150162") != 0
                    && biaogedm.compareTo("150120") != 0
                    && biaogedm.compareTo("150121") != 0
                    && biaogedm.compareTo("150122") != 0
                    && biaogedm.compareTo("100120") != 0)
            {
                String zhijianmblj = cIn.getRecord("temp").getValue(
                        "zhijianmblj");
                if (zhijianmblj == null || zhijianmblj.equals(""))
                {
                    DataBus jfg = cIn.getRecord("record");
                    jfg.setValue("jg", "纸件申请无此模板!");
                    return;
                }
            }
        }
        else
        {// 电子申请方式模板规则
            // Any electronic form outside this list needs mobanlj; a listed form returns at once
            // and is not validated at all.
            if (biaogedm.compareTo("100118") != 0 && biaogedm.compareTo("100119") != 0
                    && biaogedm.compareTo("100125") != 0
                    && biaogedm.compareTo("150121") != 0
                    && biaogedm.compareTo("150122") != 0
                    && biaogedm.compareTo("201210") != 0
                    && biaogedm.compareTo("100133") != 0
                    && biaogedm.compareTo("150162") != 0)
            {
                String mobanlj = cIn.getRecord("temp").getValue("mobanlj");
                if (mobanlj == null || mobanlj.equals(""))
                {
                    DataBus jfg = cIn.getRecord("record");
                    jfg.setValue("jg", "电子申请无此模板!");
                    return;
                }
            }
            else
            {
                return;
            }
        }
        // When validation passes with "通过", jg is left untouched, so a blank jg means the check
        // succeeded.
        TxnContext tCtx = CommonDataBus.commonQuery(aj_ajxxb_id, "", "",
                liuchengid);
        DataBus resultDb = PubValidate.validate(tCtx, biaogedm, "01");
        String msg = resultDb.getValue("msg");
        if (!"通过".equals(msg))
        {
            DataBus jfg = cIn.getRecord("record");
            jfg.setValue("jg", msg);
        }
    }

    public void txn04a000125(TxnContext context) throws TxnException
    {// 验证当前案件流程是否允许作业
        DataBus keyRec = context.getRecord("select-key");
        String aj_ajxxb_id = keyRec.getValue("aj_ajxxb_id");
        String shenqingfs = keyRec.getValue("shenqingfs");
        String dangqianzt = keyRec.getValue("dangqianzt");
        String wj_fwjbxx_id = keyRec.getValue("wj_fwjbxx_id");
        String liuchengid = keyRec.getValue("liuchengid");
        String leixing = keyRec.getValue("leixing");
        // The feedback type is updated first, whether or not the validation below runs or fails.
        if (!StringUtils.isEmpty(leixing)
                && !StringUtils.isEmpty(wj_fwjbxx_id))
        {// 根据文件类型更新反馈主表的反馈类型
            DataBus uptRec = new DataBus();
            uptRec.setValue("leixing", leixing);
            uptRec.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
            daoWjFwjbxx.updateOneWjFwjbxxbFwlx(context).execute(
                    new DataBus[] { uptRec });
        }
        // Loads the case's patent type, case type and start stage into "zllx".
        daoAjAjxxb.selectZhuanlilx(context).execute(keyRec, "zllx");
        DataBus zllx = context.getRecord("zllx");
        String zhuanlilx = zllx.getValue("zhuanlilx");
        String anjuanlx = zllx.getValue("anjuanlx");
        String kaishijd = zllx.getValue("kaishijd");
        String msg = "";
        // Validation only applies to applications with shenqingfs "02" or "03", case type other
        // than "08", a non-empty state outside S060*, and a start stage that is empty or not "K4";
        // e.g. state "S0105" with kaishijd "K4" is skipped.
        if (("02".equals(shenqingfs) || "03".equals(shenqingfs))
                && !"08".equals(anjuanlx)
                && !StringUtils.isEmpty(dangqianzt)
                && !dangqianzt.startsWith("S060")
                && (!StringUtils.isNotEmpty(kaishijd) || !kaishijd
                        .equals("K4")))
        {
            // Without a feedback id the check runs only in state S0105, with one only in S0107.
            if (StringUtils.isEmpty(wj_fwjbxx_id))
            { // 反馈编号为空时，仅在S0105状态下验证
                if (!"S0105".equals(dangqianzt))
                {
                    return;
                }
            }
            else
            {
                // 反馈编号不为空时，仅在S0107状态下验证
                if (!"S0107".equals(dangqianzt))
                {
                    return;
                }
            }
            TxnContext tCtx = CommonDataBus.commonQuery(aj_ajxxb_id, "", "",
                    liuchengid);
            // Form code by patent type: "01" uses 150101 for case types "02" and "03", otherwise
            // 110101; "02" uses 150102 or 120101 the same way; "03" always uses 130101, all with
            // validation type "02".
            if ("01".equals(zhuanlilx))
            {
                DataBus zlzlmb = new DataBus();
                if ("03".equals(anjuanlx))
                {
                    zlzlmb = PubValidate.validate(tCtx, "150101", "02");
                }
                else if ("02".equals(anjuanlx))
                {
                    zlzlmb = PubValidate.validate(tCtx, "150101", "02");
                }
                else
                {
                    zlzlmb = PubValidate.validate(tCtx, "110101", "02");
                }
                msg = zlzlmb.getValue("msg");
            }
            if ("02".equals(zhuanlilx))
            {
                DataBus tmp = new DataBus();
                if ("03".equals(anjuanlx))
                {
                    tmp = PubValidate.validate(tCtx, "150102", "02");
                }
                else if ("02".equals(anjuanlx))
                {
                    tmp = PubValidate.validate(tCtx, "150102", "02");
                }
                else
                {
                    tmp = PubValidate.validate(tCtx, "120101", "02");
                }
                msg = tmp.getValue("msg");
            }
            if ("03".equals(zhuanlilx))
            {
                DataBus tmp = new DataBus();
                tmp = PubValidate.validate(tCtx, "130101", "02");
                msg = tmp.getValue("msg");
            }
            // If zhuanlilx is none of "01", "02" or "03", msg stays empty, which is not "通过", so jg
            // is set to an empty string.
            if (!"通过".equals(msg))
            {
                // A failure message is written to "record".jg, where the caller reads it.
                DataBus jfg = context.getRecord("record");
                jfg.setValue("jg", msg);
            }
        }
    }

    public void txn04a000128(TxnContext context) throws TxnException,
            ParseException
    {// 检查文件是否被其他用户锁定
        String flagInfo = "";
        // "record" is both the query input and the output, so the lock fields read next overwrite
        // the keys sent in.
        daoWjWjxx.selectWjWjxxList_zxq(context).execute("record", "record");
        String lockflag = context.getRecord("record").getValue("lockflag");
        String lockuser = context.getRecord("record").getValue("lockuser");
        String wenjianmc = context.getRecord("record").getValue("wenjianmc");
        // A warning is built only when the file carries a lock stamp and the locking user differs
        // from the current user; with a stamp present lockuser has to be non-null.
        if (!StringUtil.isEmpty(lockflag)
                && !lockuser.equals(UserService.getUserCode(context)))
        {
            // lockflag must be in yyyyMMddHHmmss form, otherwise parse throws ParseException to
            // the caller; it is reformatted to yyyy-MM-dd HH:mm:ss for the message.
            DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = df.parse(lockflag);
            DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String lockTime = df1.format(date);
            flagInfo = "文件【" + wenjianmc + "】在" + lockTime
                    + "被用户操作，继续操作可能会覆盖文件内容，是否继续操作？";
        }
        // flagInfo is always written, as an empty string when no other user holds the lock.
        context.getRecord("record").setValue("flagInfo", flagInfo);
    }
}
