/*
 * Handles transactions on outgoing-document records and their files. It lists records with their
 * file names joined, writes off or changes send status, and gathers file ids for zip packaging. It
 * also points downloads at prebuilt zip packages, builds print-preview lists, flips validity flags
 * and splits case numbers into rows. Data moves through TxnContext nodes: the ones named by
 * inputNode and outputNode, plus fixed names such as "select-key", "zjrecord" and "record". The
 * three injected DAOs run the queries and updates against those nodes.
 */
package cn.rensaza.eac.wjgl.txn;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.io.File;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.wjgl.util.ChuAnXXWORDXZ;
import cn.rensaza.eac.wjgl.util.ChuAnXXXZ;
import cn.rensaza.eac.wjgl.util.OperationFile;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class TxnWjFwjbxxbSongan {

  protected static final LOG log = LogFactory.getLogger(TxnWjFwjbxxbSongan.class
      .getName());

  /**
   * Name of the context node that several DAO calls and update loops read their input from.
   */
  public String inputNode = null;

  /**
   * Name of the context node the list query in txn040000701 fills and then enriches row by row.
   */
  public String outputNode = null;

  public ParamValues param = null;

  @InjectDAO
  private WjFwjbxx daoWjFwjbxx = null;

  @InjectDAO
  private WjWjxx daoWjWjxx = null;

  @InjectDAO
  private AjAjxxb daoAjAjxxb = null;

  /**
   * 文件管理 税案实察信息列表查询
   * @param context
   *
   * @throws TxnException
   */
  public void txn040000701(TxnContext context) throws TxnException {
    // 文件管理 税案实察信息列表查
    this.daoWjFwjbxx.selectSa(context).execute(this.inputNode, this.outputNode);
    // For each listed record, a second query fetches its files, and their names are joined onto
    // the row.
    for (Iterator it = context.getRecordset(this.outputNode).iterator(); it.hasNext();) {
      DataBus row = (DataBus) it.next();
      String wj_fwjbxx_id = row.getValue("wj_fwjbxx_id");

      // A new bus per row makes the current record id the only key of the file query.
      DataBus bus = new DataBus();
      bus.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
      // The query writes into the "wj" node, which is read straight after, so each pass reads its
      // own result.
      this.daoWjWjxx.selectAllWenjianmc(context).execute(bus, "wj");

      StringBuffer buffer = new StringBuffer();
      Recordset rs = context.getRecordset("wj");
      // Names are joined with commas and no trailing comma: three files a, b, c give "a,b,c"; no
      // files give "".
      if(rs.size() > 0){
        buffer.append(rs.get(0).getValue("wenjianmc"));
        for(int i = 1; i < rs.size(); i++){
          String wenjianmc = rs.get(i).getValue("wenjianmc");
          buffer.append("," + wenjianmc);
        }
      }
      // 将文件名称循环组合
      row.setValue("wenjiancs", buffer.toString());

    }
  }


  /**
   * Splits the comma list of ids and runs one write-off update per id. Each update carries the
   * current user, the current date and the shoudaosj value from the input, so "3,4" yields two
   * updates with identical stamps.
   */
  public void txn040000722(TxnContext context) throws TxnException {
    DataBus record = context.getRecord(this.inputNode);
    String wj_fwjbxx_ids = record.getValue("wj_fwjbxx_ids");
    String date = record.getValue("shoudaosj");
    String[] wj_fwjbxx_idss = wj_fwjbxx_ids.split(",");

    for (int i = 0; i < wj_fwjbxx_idss.length; i++) {
      DataBus bus = new DataBus();
      bus.setValue("wj_fwjbxx_id", wj_fwjbxx_idss[i]);
      bus.setValue("hexiaor", context.getOperData().getUserName());
      bus.setValue("hexiaosj", DateUtil.currentDate());
      bus.setValue("jushouwrq", date);
      this.daoWjFwjbxx.updateOneWjFwjbxxbForHxxx(context).execute(new DataBus[] { bus });

    }

  }

  public void txn040000702(TxnContext context) throws TxnException {
    // Registers a fixed file path with the control data as the download.
    context.getConttrolData().addDownloadFile("c:/test.zip");

  }

  /**
   *
   * description : 生成电子案件节点
   * @param context
   * @throws TxnException
   * @throws IOException
   */
  public void txn040000704(TxnContext context) throws TxnException, IOException {
    // Delegates building of the electronic case package to ChuAnXXXZ.
    ChuAnXXXZ chuAnXXXZ = new ChuAnXXXZ();
    chuAnXXXZ.shengCDZAJB(context);
  }

  /**
   * 下载zip包
   *
   * @param context
   * @throws TxnException
   */
  @InjectDAO("daoWjWjxx")
  public void txn040000716(TxnContext context) throws TxnException {
    //获取公共record对象
    DataBus record = context.getRecord("record");
    // One bus is reused for every id; only wj_fwjbxx_id is set, and each pass overwrites it.
    DataBus bus = new DataBus();
    //若只有一个wj_fwjbxx_id
    String[] wj_fwjbxx_idss = null;
    // A value with no comma becomes a one-element array, and otherwise it is split, so "7,8" gives
    // {"7","8"}.
    if(null != record.getValue("wj_fwjbxx_id") && record.getValue("wj_fwjbxx_id").indexOf(",") == -1){
      wj_fwjbxx_idss = new String[] { record.getValue("wj_fwjbxx_id") };
    }else{
      wj_fwjbxx_idss = record.getValue("wj_fwjbxx_id").split(",");
    }
    StringBuffer fids = new StringBuffer();
    StringBuffer wenjianbms = new StringBuffer();
    StringBuffer geshilxs = new StringBuffer();
    StringBuffer ajajxxbids=new StringBuffer();
    for (int i = 0; i < wj_fwjbxx_idss.length; i++) {
      String wj_fwjbxx_id = wj_fwjbxx_idss[i];
      // Skips null and empty ids, such as the middle element of "7,,8".
      if ( null == wj_fwjbxx_id || !(wj_fwjbxx_id.compareTo( "") != 0)){
        continue;
      }
      bus.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
      this.daoWjWjxx.selectWjWjxxList(context).execute(bus,
          "daochupzbsj");
      Recordset rs = context.getRecordset("daochupzbsj");
      if (rs != null && rs.size() > 0) {
        // rs still holds the rows after the node is dropped from the context, so the loop below
        // reads them normally.
        context.remove("daochupzbsj");
        for (Iterator it = rs.iterator(); it.hasNext();) {
          DataBus db = (DataBus) it.next();
          String fid = db.getValue("wj_wjxx_id");
          String ajajxxbid=db.getValue("aj_ajxxb_id");
          String bm = db.getValue("wenjianbm");
          String geshilx =db.getValue("geshilx");
          // Rows lacking a code, a format or a case id are skipped entirely. The four lists
          // therefore grow together, and their i-th entries always come from the same row.
          if (StringUtils.isEmpty(bm)||StringUtils.isEmpty(geshilx)||StringUtils.isEmpty(ajajxxbid)){
            continue;
          }
          fids.append(fid + ",");
          ajajxxbids.append(ajajxxbid+",");
          wenjianbms.append(bm + ",");
          geshilxs.append(geshilx + ",");
        }
      }
    }
    // Each list ends with a comma, which is cut off here, so "11,12," is stored as "11,12". An
    // empty list is stored as "".
    if (fids.length() > 0) {
      context.getRecord("select-key").setValue("fid",
          fids.substring(0, fids.length() - 1));
    } else {
      context.getRecord("select-key").setValue("fid", "");
    }
    if (wenjianbms.length() > 0) {
      context
          .getRecord("select-key")
          .setValue("wenjianbms",
              wenjianbms.substring(0, wenjianbms.length() - 1));
    } else {
      context.getRecord("select-key").setValue("wenjianbms", "");
    }
    if (geshilxs.length() > 0) {
      context.getRecord("select-key").setValue("geshilxs",
          geshilxs.substring(0, geshilxs.length() - 1));
    } else {
      context.getRecord("select-key").setValue("geshilxs", "");
    }
    if (ajajxxbids.length() > 0) {
      context.getRecord("select-key").setValue("ajajxxbids",
          ajajxxbids.substring(0, ajajxxbids.length() - 1));
    } else {
      context.getRecord("select-key").setValue("ajajxxbids", "");
    }
  }

  /**
   * 下载正文zip包
   *
   * @param context
   * @throws TxnException
   */
  public void txn040000703(TxnContext context) throws TxnException {
    // Delegates to download, which reads the batch key from "select-key".
    download(context);
  }

  /**
   * 根据形式剔除电子文字信息 更新送达状态为已送达 送达方式为电子送达
   *
   * @param context
   * @throws TxnException
   */
  public void txn040000705(TxnContext context) throws TxnException {
    // fawenzt and wj_fwjbxx_id are parallel comma lists, with the i-th status belonging to the
    // i-th id. For "01,02" with "5,6", id 5 moves to "02" through one update and id 6 moves to
    // "03" through another. Other statuses cause no update.
    String fawenzt = context.getRecord("zjrecord").getValue("fawenzt");
    String wj_fwjbxx_id = context.getRecord("zjrecord").getValue(
        "wj_fwjbxx_id");
    String[] fawenzts = fawenzt.split(",");
    String[] ids = wj_fwjbxx_id.split(",");
    for (int i = 0; i < fawenzts.length; i++) {
      if (fawenzts[i].equals("01")) {
        // zjrecord is overwritten in place before each update, so the update sees only the current
        // id and status.
        context.getRecord("zjrecord").setValue("fawenzt", "02");
        context.getRecord("zjrecord").setValue("wj_fwjbxx_id", ids[i]);
        daoWjFwjbxx.updateOneWjFwjbxxbYet(context).execute(this.inputNode);
      } else if (fawenzts[i].equals("02")) {
        context.getRecord("zjrecord").setValue("fawenzt", "03");
        context.getRecord("zjrecord").setValue("wj_fwjbxx_id", ids[i]);
        daoWjFwjbxx.updateOneWjFwjbxxb(context).execute(this.inputNode);
      }
    }
  }

  /**
   * 根据选中的正文附件 更新发文状态为同步法文电交换平台 (待发)
   *
   * @param context
   * @throws TxnException
   */
  public void txn040000711(TxnContext context) throws TxnException {
    String fawenzt = context.getRecord("zjrecord").getValue("fawenzt");
    // An empty status means no update happens.
    if (StringUtils.isEmpty(fawenzt)) {
      return;
    }
    String[] fawenzts = fawenzt.split(",");
    // With several statuses, every one must be "01", or the method returns without updating.
    // "01,01" proceeds and "01,02" stops. A single status must equal "01".
    if (fawenzts.length > 1) {
      for (int i = 0; i < fawenzts.length; i++) {
        if (!fawenzts[i].equals("01")) {
          return;
        }
      }
    } else if (!fawenzt.equals("01")) {
      return;
    }
    // 改变发文状态
    context.getRecord("zjrecord").setValue("fawenzt", "02");
    this.daoWjFwjbxx.updateOneWjFwjbxxbFWDJ2(context).execute(inputNode);
  }

  /**
   * 下载全部zip包
   *
   * @param context
   * @throws TxnException
   */
  private void download(TxnContext context) throws TxnException {
    // picih names the zip file, wofangwh prefixes the download name, and leixing chooses the name
    // pattern.
    String picih = context.getRecord("select-key").getValue("picih");
    String wofangwh = context.getRecord("select-key").getValue("wofangwh");
    String leixing = context.getRecord("select-key").getValue("leixing");

    String zipfilepath = PublicResource.getBizPara().getBizPara(
        "17.出案zip包存放地址").getParaValue();
    // The folder is the application root plus the configured business parameter. It is stored in
    // OperationFile and read back just below.
    OperationFile.setFilePath(PathPool.getRootPath() + zipfilepath
        + File.separator);
    String path = "";
    // The folder already ends in a separator and another is appended, giving e.g.
    // ".../zip//B1.zip". Canonicalization in isInsideFolder collapses the doubled separator, and
    // zname is then "B1.zip".
    String zpath = OperationFile.getFilePath() + File.separator + picih
        + ".zip";
    String zname = zpath.substring(zpath.lastIndexOf(File.separator) + 1,
        zpath.length());
    // If picih makes the path resolve outside the zip folder (for example by containing ".."), the
    // method returns without registering any download.
    if (!isInsideFolder(OperationFile.getFilePath(), zpath)) {
      return;
    }
    String downloadName = "";
    // With wofangwh "W9" and zname "B1.zip", leixing "01" gives "W9_XSQ_B1.zip". Any other value
    // gives "W9__B1.zip".
    if ("01".equals(leixing)) {
      downloadName = wofangwh + "_XSQ_" + zname;
    } else {
      downloadName = wofangwh + "__" + zname;
    }
    context.getConttrolData().addDownloadFile(downloadName, zpath, "zip");
  }

  /**
   * 立案后操作 下载送达表zip包
   *
   * @param context
   * @throws TxnException
   *
   */
  private void downloadSonganb(TxnContext context) throws TxnException {
    // Same steps as download, but with no leixing choice; the name always uses a double
    // underscore.
    String picih = context.getRecord("select-key").getValue("picih");
    String wofangwh = context.getRecord("select-key").getValue("wofangwh");

    String zipfilepath = PublicResource.getBizPara().getBizPara(
        "17.出案zip包存放地址").getParaValue();
    OperationFile.setFilePath(PathPool.getRootPath() + zipfilepath
        + File.separator);
    String zpath = OperationFile.getFilePath() + File.separator + picih
        + ".zip";
    String zname = zpath.substring(zpath.lastIndexOf(File.separator) + 1,
        zpath.length());
    if (!isInsideFolder(OperationFile.getFilePath(), zpath)) {
      return;
    }
    String downloadName = wofangwh + "__" + zname;
    context.getConttrolData().addDownloadFile(downloadName, zpath, "zip");
  }

  /**
   * Same pattern for the word package. It uses a separate parameter and the print path held in
   * OperationFile, and the name is joined with a single underscore.
   */
  private void downloaddoc(TxnContext context) throws TxnException {
    String picih = context.getRecord("select-key").getValue("picih");
    String wofangwh = context.getRecord("select-key").getValue("wofangwh");
    String zipfilepath = PublicResource.getBizPara().getBizPara(
        "22.出案word文件的zip包路径").getParaValue();
    OperationFile.setPrintfilePath(PathPool.getRootPath() + zipfilepath
        + File.separator);
    String zpath = OperationFile.getPrintfilePath() + File.separator
        + picih + ".zip";
    String zname = zpath.substring(zpath.lastIndexOf(File.separator) + 1,
        zpath.length());
    if (!isInsideFolder(OperationFile.getPrintfilePath(), zpath)) {
      return;
    }
    String downloadName = wofangwh + "_" + zname;
    context.getConttrolData().addDownloadFile(downloadName, zpath, "zip");
  }

  /**
   * Compares canonical paths, which resolve ".." and symbolic links. The base gets a trailing
   * separator so that "/a/zip" does not accept "/a/zipper/x". Any IOException during resolution
   * counts as outside.
   */
  private static boolean isInsideFolder(String folder, String filePath) {
    try {
      String base = new java.io.File(folder).getCanonicalPath();
      String target = new java.io.File(filePath).getCanonicalPath();
      if (!base.endsWith(java.io.File.separator)) {
        base = base + java.io.File.separator;
      }
      return target.startsWith(base);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   *
   * description : 打印预览PDF文件
   *
   * @param context
   * @throws TxnException
   */
  @InjectDAO("daoWjFwjbxx,daoAjAjxxb")
  public void txn040000708(TxnContext context) throws TxnException {
    // Builds the print-preview list from every file of every selected record, then adds summary
    // values under "select-key".
    DataBus record = context.getRecord("zjrecord");
    DataBus bus = new DataBus();
    // 若只有一个wj_fwjbxx_id
    String[] wj_fwjbxx_idss = null;
    if(null != record.getValue("wj_fwjbxx_id") && record.getValue("wj_fwjbxx_id").indexOf(",") == -1){
      wj_fwjbxx_idss = new String[] { record.getValue("wj_fwjbxx_id") };
    }else{
      wj_fwjbxx_idss = record.getValue("wj_fwjbxx_id").split(",");
    }

    // xuhao is shared across all ids, so the numbering continues. If two files come from the first
    // id and one from the second, they get 0, 1 and 2.
    int xuhao = 0;// 序号
    for (int i = 0; i < wj_fwjbxx_idss.length; i++) {
      bus = new DataBus();
      bus.setValue("wj_fwjbxx_id", wj_fwjbxx_idss[i]);
      this.daoWjWjxx.queryDyWjxx(context).execute(bus, "wj_wjxx_list");
      Recordset rs = context.getRecordset("wj_wjxx_list");
      // bus1 is read as a single record from the node the file query just filled, and it supplies
      // the status check below.
      DataBus bus1 = context.getRecord("wj_wjxx_list");

      for (Iterator it = rs.iterator(); it.hasNext();) {
        DataBus db = (DataBus) it.next();
        db.setValue("xuhao", String.valueOf((xuhao++)));
        // Each file row is appended to the "record" recordset that the preview reads.
        context.addRecord("record", new DataBus[] { db });
      }
      // 发文状态与类型均为01时更新案件状态
      try {
        String leixing = bus1.getValue("leixing");
        String fawenzt = bus1.getValue("fawenzt");
        if (null != fawenzt
            && fawenzt.compareTo("01") == 0
            && leixing != null
            && leixing.compareTo("01") == 0) {
          // Only when both fawenzt and leixing are "01" does the case status become "S0107".
          bus1.setValue("dangqianzt", "S0107");
          this.daoAjAjxxb.updateOneAjAjxxbForAjzt(context).execute(new DataBus[] { bus1 });

        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    DataBus db = new DataBus();
    // count_num is the number of rows in "record" after the loop.
    db.setValue("count_num", String.valueOf(context.getRecordset("record").size()));
    // 取系统当前时间
    java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyyMMdd");
    String date = formatter.format(new Date());
    db.setValue("jjrq", date);
    // The sending department name and code come from the operator's "oper-data" record.
    db.setValue("tuixinbmmc", context.getRecord("oper-data").getValue("org-name"));
    db.setValue("tuixinbmdm", context.getRecord("oper-data").getValue("org-code"));
    context.addRecord("select-key", new DataBus[] { db });
  }

  /**
   *
   * description : 打印预览word
   */
  public void txn040000709(TxnContext context) throws TxnException {
    // Delegates word preview generation to ChuAnXXWORDXZ.
    ChuAnXXWORDXZ chuAnXXWORDXZ = new ChuAnXXWORDXZ();
    chuAnXXWORDXZ.shengCDZAJB(context);

  }

  /**
   * Delegates to the ForZD variant of the same word generator.
   */
  public void txn040000713(TxnContext context) throws TxnException {
    ChuAnXXWORDXZ chuAnXXWORDXZ = new ChuAnXXWORDXZ();
    chuAnXXWORDXZ.shengCDZAJBForZD(context);
  }

  /**
   *
   * description : 下载word文档包
   */
  public void txn040000710(TxnContext context) throws TxnException {

    // Points the download at the word zip named by "select-key".
    downloaddoc(context);
  }

  /**
   *
   * description : 批量将有效变为无效，直接将状态改为打印，不进行查询打印
   */
  public void txn040000717(TxnContext txnContext) throws TxnException {
    // 循环更新所有的有效文件
    for (Iterator it = txnContext.getRecordset(inputNode).iterator(); it.hasNext();) {
      // Each row is marked invalid ("02") with fawenzt "01" and wenjianfczt "03", and updated on
      // its own.
      DataBus row = (DataBus) it.next();
      row.setValue("youxiaobj", "02");
      row.setValue("fawenzt", "01");
      row.setValue("wenjianfczt", "03");
      daoWjFwjbxx.updateOneWjFwjbxxbYXBJ(txnContext).execute(new DataBus[] { row });
    }
  }

  /**
   * Marks a single record valid ("01") with the same fawenzt and wenjianfczt values, then updates
   * the file table from the same record.
   */
  public void txn040000720(TxnContext txnContext) throws TxnException {
    DataBus record = txnContext.getRecord(inputNode);
    record.setValue("youxiaobj", "01");
    record.setValue("fawenzt", "01");
    record.setValue("wenjianfczt", "03");
    daoWjFwjbxx.updateOneWjFwjbxxbYXBJ(txnContext).execute(new DataBus[] { record });
    daoWjWjxx.updateWjWjxxWenjianfcztByFaWen(txnContext).execute(new DataBus[] { record });
  }

  public void txn040000719(TxnContext context) throws TxnException {

    // result holds case numbers joined as ",AJ...". Splitting on ",AJ" strips the prefix from all
    // but the first item, and it is added back. "AJ1,AJ2" becomes rows "AJ1" and "AJ2".
    DataBus sadata = context.getRecord("record_sa");
    String songanbh = sadata.getValue("result");
    String wofangwh = sadata.getValue("wofangwh");
    String songanbhs[] = {};
    String songanbh1 = "";
    int x = 0;
    Recordset rs = new Recordset();
    // An empty result adds nothing to "select-key".
    if (!StringUtils.isEmpty(songanbh)) {
      songanbhs = songanbh.split(",AJ");
      for (String item : songanbhs) {
        if (!StringUtils.isEmpty(item)) {
          DataBus db = rs.addNewItem();
          if (item.startsWith("AJ")) {
            songanbh1 = item;
          } else {
            songanbh1 = "AJ" + item;
          }
          db.setValue("songanxx", songanbh1);
        }
      }
      context.addRecord("select-key", rs);
      // The rows are paged 15 per page.
      Attribute.setPageRow(context, "select-key", 15);
    }
  }

}
