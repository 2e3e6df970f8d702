/*
 * Handles transactions for the files attached to cases. Each txn method reads named records from a
 * TxnContext and calls injected DAO queries that read from and write into that same context. The
 * results are left in named records or recordsets for the page. Several handlers share one flow:
 * find the stored zip package (a local daimahwj path or an xmlpath under the transport upload
 * path, depending on the transport state), copy and unpack it into a folder under the 18.临时文件存放路径
 * parameter, parse or regenerate the XML, zip it again and record the new location. Editing
 * handlers finish by writing lockflag and lockuser on the file row. The static zip helpers and the
 * unzip and entryFile pair do the archive work, and entryFile keeps every extracted path inside
 * its target folder.
 */
package cn.rensaza.eac.swgl.txn;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.component.util.UUIDGenerator;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.ZipCompressorByAnt;
import cn.rensaza.eac.common.util.FileHelper;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.common.word.ExportWord;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjxxbQt;
import cn.rensaza.eac.dao.ajgl.AjWswbc;
import cn.rensaza.eac.dao.ajgl.Ajajbz;
import cn.rensaza.eac.dao.khgl.KhKhxgxxb;
import cn.rensaza.eac.dao.rwgl.RwRwdy;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.dao.rwgl.RwRwwj;
import cn.rensaza.eac.dao.wjgl.RwRwlcYwlx;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;
import cn.rensaza.eac.dao.wjgl.WjSwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjdy;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.dao.wjgl.ZxsqYwblpz;
import cn.rensaza.eac.swgl.txn.until.MbDbXmlSwitcher;
import cn.rensaza.eac.util.ZipHelper;
import cn.rensaza.eac.wjgl.util.OperationFile;
import cn.rensaza.eac.xtgl.wjgl.zdymb.dao.ITemplet;

import com.lowagie.text.DocumentException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang.StringUtils;
import org.jdom.Comment;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * 文件详细信息类
 * 
 */
public class TxnWjWjxx {

	/**
	 * Shared logger. It records errors while loading flow files, parsing XML and deleting local
	 * uploads, and writes debug dumps of the context.
	 */
	protected static final LOG log = LogFactory.getLogger(TxnWjWjxx.class
			.getName());

	/**
	 * Name of the context record that many handlers read their request from. It must be set before
	 * those handlers run. Handlers that use fixed names such as select-key, record or p12 do not
	 * read it.
	 */
	public String inputNode = null;
	/**
	 * Name of the record or recordset that single-table queries write into. Several handlers then
	 * read those rows back and change them in place.
	 */
	public String outputNode = null;
	public ParamValues param = null;

	@InjectDAO
	private WjWjxx daoWjWjxx = null;
	@InjectDAO
	private WjWjdy daoWjWjdy = null;
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	@InjectDAO
	private KhKhxgxxb daoKhKhxgxxb = null;
	@InjectDAO
	private WjFwjbxx daoWjFwjbxx = null;
	@InjectDAO
	private ZxsqYwblpz zxsqYwblpz = null;
	@InjectDAO
	private RwRwwj daoRwRwwj = null;
	@InjectDAO
	private RwRwdy daoRwRwdy = null;
	@InjectDAO
	private ITemplet i_templet = null;
	@InjectDAO
	private RwRwsl daoRwRwsl = null;

	@InjectDAO
	private AjAjxxbQt daoAjAjxxbQt = null;
	@InjectDAO
	private Ajajbz daoAjajbz = null;
	@InjectDAO
	private AjWswbc daoAjWswbc = null;

	/**
	 * Second field of the same WjFwjbxx type as daoWjFwjbxx. Only the sequence-list branch of
	 * txn040000412 uses it, to read and raise the dispatch total count.
	 */
	@InjectDAO
	private WjFwjbxx daowjFwjbxx = null;

	@InjectDAO
	private RwRwlcYwlx rwRwlcYwlx = null;

	@InjectDAO
	private WjSwjbxx daoWjSwjbxx = null;

	/**
	 * 上传文件的查询
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000201(TxnContext context) throws TxnException {
		// Fills outputNode with the file list, then marks each row in place for display.
		daoWjWjxx.selectWjWjxxList(context).execute(inputNode, outputNode);
		Recordset rs = context.getRecordset(outputNode);
		for (Iterator iter = rs.iterator(); iter.hasNext();) {
			DataBus element = (DataBus) iter.next();
			String wenjianlx = element.getValue("wenjianbm");
			String type = element.getValue("zhuanxiefs");
			// Rows with no geshilx, no zhuanxiefs, or zhuanxiefs 01 get the null.gif marker, and
			// all other rows get attach.png. The isEmpty check on zhuanxiefs runs first, so
			// compareTo is never reached with a null type.
			if (StringUtils.isEmpty(element.getValue("geshilx"))
					|| StringUtils.isEmpty(element.getValue("zhuanxiefs"))
					|| type.compareTo("01") == 0) {
				element.setValue("daorubj", "null.gif");
			} else {
				element.setValue("daorubj", "attach.png");
			}
			// Shortens the code to its first six characters for display, so 1000011.0 becomes
			// 100001. Codes of six characters or fewer are left as they are.
			if (!StringUtils.isEmpty(wenjianlx) && wenjianlx.length() > 6) {
				wenjianlx = wenjianlx.substring(0, 6);
				element.setValue("wenjianbm", wenjianlx);
			}
		}
	}

	/**
	 * 修改文件基本信息
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000202(TxnContext context) throws TxnException {
		daoWjWjxx.updateOneWjWjxx(context).execute(inputNode);
	}

	/**
	 * 新增文件
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000203(TxnContext context) throws TxnException {
		daoWjWjxx.insertOneWjWjxx(context).execute(inputNode);
	}

	/**
	 * 文件查看
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000204(TxnContext context) throws TxnException {
		daoWjWjxx.selectOneWjWjxx(context).execute(inputNode, outputNode);
	}

	/**
	 * 文件删除
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000205(TxnContext context) throws TxnException {
		// Without a wj_wjxx_id there is nothing to delete, so the handler returns before touching
		// any table.
		if (StringUtils.isEmpty(context.getRecord(inputNode).getValue(
				"wj_wjxx_id"))) {
			return;
		}
		// Reads the row into wjxx before it is deleted, so its wj_fwjbxx_id is still known when
		// the dispatch total is recounted at the end.
		daoWjWjxx.selectOneWjWjxx(context).execute(inputNode, "wjxx");

		String fwId = context.getRecord("wjxx").getValue("wj_fwjbxx_id");

		// 判断文件转携方式，如果为文件转携方式(01)，则删除对应的上传文件
		String transportType = WjwjUtils.getWjwjUtilsInstance()
				.getTransportState(context);
		// Stored files are removed only when the transport state is 01. With any other state, or
		// an empty one, only the database rows are deleted.
		if (!StringUtils.isEmpty(transportType)) {
			if ("01".equals(transportType)) {
				Recordset rs = context.getRecordset(inputNode);
				WjwjUtils.getWjwjUtilsInstance().deleteAllFiles(context, rs);
			}
		}
		// Deletes in this order: the path rows for the input recordset, then the file row, then
		// the task-link rows for the same input.
		Recordset rs = context.getRecordset(inputNode);
		daoWjWjxx.deleteWjPath(context).execute(rs);
		daoWjWjxx.deleteOneWjWjxx(context).execute(inputNode);
		daoRwRwwj.deleteOneRwRwbz(context).execute(inputNode);

		// When the request names a customer record, that row is also updated through
		// updateZongWbhKhKhxgxxb with the same input.
		if (StringUtils.isNotEmpty(context.getRecord(inputNode).getValue(
				"kh_khxgxxb_id"))) {
			daoKhKhxgxxb.updateZongWbhKhKhxgxxb(context).execute(inputNode);
		}

		// If the deleted file belonged to a dispatch record, queryFWZJS runs after the delete and
		// its zongjians is written back. The stored total then matches what the query returns
		// without the removed row.
		if (!StringUtils.isEmpty(fwId)) {
			DataBus zjDb = new DataBus();
			zjDb.setValue("wj_fwjbxx_id", fwId);

			daoWjWjxx.queryFWZJS(context).execute(zjDb, "zjs");

			zjDb.setValue("zongjians", context.getRecord("zjs").getValue(
					"zongjians"));
			daoWjFwjbxx.updateOneWjFwjbxxbZJS(context).execute(zjDb);
		}

	}

	/**
	 * 条件查询文件
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000206(TxnContext context) throws TxnException {
		daoWjWjxx.selectWjWjxxList(context).execute(inputNode, outputNode);
	}

	/**
	 * 无效通知查询
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000439(TxnContext context) throws TxnException {
		context.getRecord("select-key");
	}

	/* 查看流程文件与执行情示 */
	public void txn040000406(TxnContext context) throws TxnException {
		// Loads the case and task settings into select-key and picks a status filter and the next
		// task id from rw_rwdy_id and the business parameters. It may insert default files for the
		// first preparation steps, and it always ends by listing the files into record.
		DataBus select_key = context.getRecord("select-key");

		try {
			// Loads the incoming-file row into swrecord with no row limit and copies sw_wenjianbm
			// onto it. Any exception here is discarded, so a missing swrecord does not stop the
			// rest of the handler.
			daoWjSwjbxx.querysw(context).loadRows(-1)
					.execute(select_key, "swrecord");
			context.getRecord("swrecord").setValue("sw_wenjianbm",
					select_key.getValue("sw_wenjianbm"));
		} catch (Exception e) {

		}

		String rw_rwdy_id = null;
		String anjuanlx = null;
		String weituofs = null;

		daoAjAjxxb.selectAjAjxxbList_zxq(context).execute(select_key, "info");
		// Copies every field of the case record info onto select-key, overwriting same-named keys.
		// For any key both records hold, the case value wins, and the reads of rw_rwdy_id,
		// anjuanlx, zhuanlilx and kaishijd below see it.
		for (Iterator iter = context.getRecord("info").entrySet().iterator(); iter
				.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			select_key.setValue((String) entry.getKey(), entry.getValue()
					.toString());
		}
		// Limits every later file query in this handler to leixing 02 and 08.
		select_key.setValue("leixing", "02,08");
		rw_rwdy_id = select_key.getValue("rw_rwdy_id");
		anjuanlx = select_key.getValue("anjuanlx");
		// Reads the key weituof. For anjuanlx 08 this value is replaced below by the one found in
		// wtinfo.
		weituofs = select_key.getValue("weituof");

		try {
			// Reads six business parameters once. Each next-step decision below compares one of
			// them with 01.
			String bizCaseSheng = PublicResource.getBizPara().getBizPara(
					"23.新案文件制备").getParaValue();// 制备文件，01：生成
			String bizMidSheng = PublicResource.getBizPara().getBizPara(
					"24.中间文件制备").getParaValue();// 制备文件，01：生成
			String bizCaseJia = PublicResource.getBizPara().getBizPara(
					"26.新案实体复核").getParaValue();// 复核情况，01：复核
			String bizMidJia = PublicResource.getBizPara().getBizPara(
					"27.中间文件实体复核").getParaValue();// 复核情况，01：复核
			String bizCaseZhijian = PublicResource.getBizPara().getBizPara(
					"32.新案质检").getParaValue();// 质检情况，01：质检
			String bizMidZhijian = PublicResource.getBizPara().getBizPara(
					"33.中间文件质检").getParaValue();// 质检情况，01：质检
			// Each branch sets wenjianfczt, the status filter for the final list query, and
			// usually next_rwdy_id. Inside a branch the checks run in a fixed order (entity
			// review, then preparation, then quality check), so the first parameter equal to 01
			// decides. Example: task 05 with parameter 26 not 01 and parameter 23 equal to 01
			// gives next_rwdy_id 051. If rw_rwdy_id is null, the first equals throws, the catch
			// logs it, and the finally block still runs.
			if (rw_rwdy_id.equals("05") || "21".equals(rw_rwdy_id)
					|| rw_rwdy_id.equals("052")) {
				// 根据文件制备、复核及质检的参数状态判断当前环节的下一环节的任务id
				select_key.setValue("wenjianfczt", "01,04,06");
				select_key.setValue("paravalue_st", bizCaseJia);
				select_key.setValue("paravalue_zb", bizCaseSheng);
				select_key.setValue("paravalue_zj", bizCaseZhijian);

				if ("01".compareTo(bizCaseJia) == 0) {
					select_key.setValue("next_rwdy_id", "062"); // 下一步为新案实体复核
				} else if ("01".compareTo(bizCaseSheng) == 0) {
					select_key.setValue("next_rwdy_id", "051"); // 下一步为新案文件制备
				} else if ("01".compareTo(bizCaseZhijian) == 0) {
					select_key.setValue("next_rwdy_id", "06"); // 下一步为新案质检
				}

			} else if (rw_rwdy_id.equals("062")) {
				select_key.setValue("wenjianfczt", "01,05");
				select_key.setValue("paravalue_zb", bizCaseSheng);
				select_key.setValue("paravalue_zj", bizCaseZhijian);

				if ("01".compareTo(bizCaseSheng) == 0) {
					select_key.setValue("next_rwdy_id", "051"); // 下一步为新案文件制备
				} else if ("01".compareTo(bizCaseZhijian) == 0) {
					select_key.setValue("next_rwdy_id", "06"); // 下一步为新案质检
				}
			} else if (rw_rwdy_id.equals("051") || "091".equals(rw_rwdy_id)) {
				select_key.setValue("wenjianfczt", "01,02,04"); // 只显示已制备文书

				if ("091".equals(rw_rwdy_id)) {
					select_key.setValue("paravalue_zj", bizMidZhijian);
					if ("01".compareTo(bizMidZhijian) == 0) {
						select_key.setValue("next_rwdy_id", "08"); // 下一步为中间文件质检
					}
				} else if ("051".equals(rw_rwdy_id)) {
					select_key.setValue("paravalue_zj", bizCaseZhijian);
					if ("01".compareTo(bizCaseZhijian) == 0) {
						select_key.setValue("next_rwdy_id", "06"); // 下一步为新案质检
					}
				}
			} else if (rw_rwdy_id.equals("08") || rw_rwdy_id.equals("06")) {
				select_key.setValue("wenjianfczt", "02"); // 只显示证据清单

				if (rw_rwdy_id.equals("06")) {
					context.getRecord("next_record").setValue("leixing", "01");
				} else {
					context.getRecord("next_record").setValue("leixing", "02");
				}
			} else if (rw_rwdy_id.equals("082")) {
				select_key.setValue("wenjianfczt", "01,05");
				select_key.setValue("paravalue_zb", bizMidSheng);
				select_key.setValue("paravalue_zj", bizMidZhijian);

				if ("01".compareTo(bizMidSheng) == 0) {
					select_key.setValue("next_rwdy_id", "091"); // 下一步为中间文件制备
				} else if ("01".compareTo(bizMidZhijian) == 0) {
					select_key.setValue("next_rwdy_id", "08"); // 下一步为中间文件质检
				}
			} else if (rw_rwdy_id.equals("09")) { // 中间文件制备
				select_key.setValue("wenjianfczt", "01,04,06");
				select_key.setValue("paravalue_st", bizMidJia);
				select_key.setValue("paravalue_zb", bizMidSheng);
				select_key.setValue("paravalue_zj", bizMidZhijian);

				if ("01".compareTo(bizMidJia) == 0) {
					select_key.setValue("next_rwdy_id", "082"); // 下一步为中间文件
																	// 实体复核
				} else if ("01".compareTo(bizMidSheng) == 0) {
					select_key.setValue("next_rwdy_id", "091"); // 下一步为中间文件制备
				} else if ("01".compareTo(bizMidZhijian) == 0) {
					select_key.setValue("next_rwdy_id", "08"); // 下一步为中间文件质检
				}
			} else {
				select_key.setValue("wenjianfczt", "01,04"); // 只显示中间文件

				select_key.setValue("paravalue_st", bizMidJia);
				select_key.setValue("paravalue_zb", bizMidSheng);
				select_key.setValue("paravalue_zj", bizMidZhijian);

				if ("01".compareTo(bizMidJia) == 0) {
					select_key.setValue("next_rwdy_id", "082"); // 下一步为中间文件
																	// 实体复核
				} else if ("01".compareTo(bizMidSheng) == 0) {
					select_key.setValue("next_rwdy_id", "091"); // 下一步为中间文件制备
				} else if ("01".compareTo(bizMidZhijian) == 0) {
					select_key.setValue("next_rwdy_id", "08"); // 下一步为中间文件质检
				}
			}

			String zhuanlilx = select_key.getValue("zhuanlilx"); // 专利类型
			String kaishijd = select_key.getValue("kaishijd"); // 专利阶段
			String aj_ajxxb_id = select_key.getValue("aj_ajxxb_id");

			// An operate value of refresh marks a reload after a task change. Only that value
			// skips default-file creation.
			String operate = select_key.getValue("operate");

			// 如果是更换任务重新加载文件时，不自动新增进文件表
			if (!"refresh".equals(operate)) {

				// Default files are created only for tasks 05 and 052, or for task 21 when
				// kaishijd is K1 or K4.
				if (rw_rwdy_id.equals("05")
						|| rw_rwdy_id.equals("052")
						|| (("21".equals(rw_rwdy_id))
								&& (!StringUtil.isEmpty(kaishijd)) && (("K1"
								.equals(kaishijd)) || ("K4".equals(kaishijd))))) {
					int size = 0;
					// Fixed array of up to 16 codes. size counts how many leading entries the
					// insert loop uses, so slots at or beyond size are ignored.
					String wenjianbm[] = new String[16];
					String wenjianlb = "通用类";

					// The checks run in order: anjuanlx 08 comes before task 21, and task 21 comes
					// before zhuanlilx. For 08 the code depends on weituof from wtinfo (01 gives
					// 100902, 02 gives 101001), and the file category becomes 复审无效.
					if ("08".equals(anjuanlx)) {
						daoAjAjxxbQt.selectAjAjxxbQtList(context).execute(
								select_key, "wtinfo");
						weituofs = context.getRecord("wtinfo").getValue(
								"weituof");
						wenjianlb = "复审无效";
						if ("01".equals(weituofs)) {
							wenjianbm[0] = "100902";
						} else if ("02".equals(weituofs)) {
							wenjianbm[0] = "101001";
						}
						size = 1;
					} else if ("21".equals(rw_rwdy_id)) {
						wenjianlb = "复审";
						wenjianbm[0] = "100901";
						size = 1;
					} else if (!"K4".equals(kaishijd)) {
						if ("03".equals(zhuanlilx)) {
							wenjianbm[0] = "130001";
							wenjianbm[1] = "130002";
							size = 2;
						} else if ("02".equals(zhuanlilx)) {
							wenjianbm[0] = "100001"; // 权利要求书
							wenjianbm[1] = "100002"; // 说明书
							wenjianbm[2] = "100003"; // 说明书附图
							wenjianbm[3] = "100004";
							size = 4;
						} else if ("01".equals(zhuanlilx)) {
							wenjianbm[0] = "100001"; // 权利要求书
							wenjianbm[1] = "100002"; // 说明书
							wenjianbm[2] = "100003"; // 说明书附图
							wenjianbm[3] = "100004";
							size = 4;
						}
					}

					// Looks for files of this case with the same leixing and flow filter. Defaults
					// are inserted only when none exist, so repeated page loads do not add
					// duplicates.
					DataBus qk = new DataBus();
					qk.setValue("aj_ajxxb_id", aj_ajxxb_id);
					// find is the result of RwWj.RwWj_findInfoTrueOrFalse for liuchengid. It is
					// passed to the list query together with liuchengid.
					qk.setValue("find", RwWj.RwWj_findInfoTrueOrFalse(select_key
							.getValue("liuchengid")));
					qk.setValue("liuchengid", select_key.getValue("liuchengid"));
					qk.setValue("leixing", "02,08");
					daoWjWjxx.selectWjWjxxList(context).execute(qk, "output");
					if (context.getRecordset("output").size() == 0) {// 避免重复加载
						// single is one DataBus reused for every code. Each field is set again on
						// each pass.
						DataBus single = new DataBus();
						DataBus code = new DataBus();
						// Each code is looked up for its highest version. The stored wenjianbm is
						// the six-digit code with banbenh appended: 100001 with banbenh 1.0 gives
						// 1000011.0, the layout that txn040000407 splits apart again.
						for (int i = 0; i < size; i++) {
							code.setValue("wenjianbm", wenjianbm[i]);
							daoWjWjdy.selectMaxBanbenh(context).execute(code,
									"temprecord");
							single.setValue("wenjianlb", wenjianlb);
							single.setValue(
									"wenjianbm",
									wenjianbm[i]
											+ context.getRecord("temprecord")
													.getValue("banbenh"));
							single.setValue("wenjianmc", context.getRecord(
									"temprecord").getValue("wenjianmc"));
							single.setValue("wenjianys", "0");
							single.setValue("wenjianfs", "1");
							single.setValue("wenjiands", "0");
							single.setValue("futugs", "0");
							single.setValue("geshilx", ".doc");
							single.setValue("wenjianrq", DateUtil.currentDate());
							single.setValue("leixing", context.getRecord(
									"temprecord").getValue("leixing"));
							single.setValue("zhizuor",
									UserService.getUserCode(context)); // 制作人
							single.setValue("zhizuosj",
									DateUtil.currentDateTime()); // 制作时间
							single.setValue("wenjianfczt", "01"); // 文件状态
							single.setValue("aj_ajxxb_id", aj_ajxxb_id);
							single.setValue("wj_wjdy_id", context.getRecord(
									"temprecord").getValue("wj_wjdy_id"));
							single.setValue("zhuanxiefs", "01");
							// After the insert, wj_wjxx_id is read back from single and passed
							// with liuchengid to RwWj.RwWj_insertOrUpdate.
							daoWjWjxx.insertOneWjWjxx(context).execute(single);
							RwWj.RwWj_insertOrUpdate(
									single.getValue("wj_wjxx_id"),
									select_key.getValue("liuchengid"));
						}
					}
				}
			}
		} catch (Exception e) {
			log.error("加载流程文件时错误", e);
		} finally {
			// The finally block runs after success or failure. The page therefore always gets the
			// file list in record and, when a next task was chosen, info.nextstepzxr.
			select_key.setValue("find", RwWj.RwWj_findInfoTrueOrFalse(select_key
					.getValue("liuchengid")));
			daoWjWjxx.selectWjWjxxList(context).execute(select_key, "record");

			if (!StringUtil.isEmpty(select_key.getValue("next_rwdy_id"))) {
				DataBus record = new DataBus();
				record.setValue("rw_rwdy_id", select_key
						.getValue("next_rwdy_id"));
				// Looks up the executor of the next task. get(0) needs at least one rwdyzxr row;
				// its renwuzt value becomes nextstepzxr.
				daoRwRwdy.selectLcssrByRwid(context).execute(record, "rwdyzxr");
				context.getRecord("info").setValue(
						"nextstepzxr",
						context.getRecordset("rwdyzxr").get(0)
								.getValue("renwuzxr"));
			}
		}
	}

	/**
	 * 根据任务id查看流程文件与执行情示
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000428(TxnContext context) throws TxnException {
		// Lighter version of txn040000406. It picks the wenjianfczt filter from rw_rwdy_id only,
		// with no business parameters and no default-file creation.
		DataBus select_key = context.getRecord("select-key");

		// 找到案卷表的数据
		daoAjAjxxb.selectAjAjxxbList(context).execute(select_key, "info");

		select_key.setValue("leixing", "02,08");
		String rw_rwdy_id = select_key.getValue("rw_rwdy_id");
		try {
			// The mapping is 05 or 09 to 01,04; 06 or 08 to 02,04; 051 or 091 to 01,02,04;
			// anything else to 01,04,03. The equals calls are made on the literals, so a null id
			// takes the last branch.
			if ("05".equals(rw_rwdy_id) || "09".equals(rw_rwdy_id)) {// 制备文件所显示的文件夹
				select_key.setValue("wenjianfczt", "01,04");
			} else if ("06".equals(rw_rwdy_id) || "08".equals(rw_rwdy_id)) {// 制备证据
				select_key.setValue("wenjianfczt", "02,04");
			} else if ("051".equals(rw_rwdy_id) || "091".equals(rw_rwdy_id)) {
				select_key.setValue("wenjianfczt", "01,02,04");
			} else {
				select_key.setValue("wenjianfczt", "01,04,03");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			daoWjWjxx.selectWjWjxxList(context)
					.execute(select_key, "record");
		}

		// Rows without regname get no daorubj marker. Other rows get attach.png when geshilx is
		// set and null.JPG when it is not.
		Recordset recordset = context.getRecordset("record");
		for (Iterator iter = recordset.iterator(); iter.hasNext();) {
			DataBus element = (DataBus) iter.next();
			if (StringUtils.isEmpty(element.getValue("regname"))) {
				continue;
			}
			if (!StringUtils.isEmpty(element.getValue("geshilx"))) {
				element.setValue("daorubj", "attach.png");
			} else {
				element.setValue("daorubj", "null.JPG");
			}
		}
	}

	/**
	 * 查看信函文件
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000408(TxnContext context) throws TxnException {
		// With a case id, wofangwh comes from record wf when that record exists; otherwise the
		// request value is kept. If the result is still empty, the single case row aaa supplies
		// it. Without a case id the request value is used unchanged.
		DataBus select_key = context.getRecord("select-key");
		String akId = select_key.getValue("aj_ajxxb_id");
		String fujianwenhao = select_key.getValue("wofangwh");
		if (StringUtils.isNotEmpty(akId)) {
			daoAjAjxxb.selectAjAjxxbs(context).execute(select_key, "wf");
			if (context.getRecord("wf") != null) {
				fujianwenhao = context.getRecord("wf").getValue("wofangwh");
			}
			if (StringUtil.isEmpty(fujianwenhao)) {
				DataBus dd = new DataBus();
				dd.setValue("aj_ajxxb_id", akId);
				daoAjAjxxb.selectOneAjAjxxb(context).execute(dd, "aaa");
				fujianwenhao = context.getRecord("aaa").getValue("wofangwh");
			}
			select_key.setValue("wofangwh", fujianwenhao);
		}
		daoWjWjxx.selectWjForXhxx(context)
				.execute(select_key, "record");

		// Copies each row's wenjianlb under the extra key leibie.
		Recordset recordset = context.getRecordset("record");
		for (Iterator iter = recordset.iterator(); iter.hasNext();) {
			DataBus element = (DataBus) iter.next();
			element.put("leibie", element.getValue("wenjianlb"));
		}

	}

	/**
	 * 保存草稿
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000407(TxnContext context) throws TxnException {
		// Saves a draft file list. It updates the dispatch business type, inserts or updates the
		// flow-to-business-type link, links the files already in the flow, then inserts or updates
		// each row of record.
		DataBus select_key = context.getRecord("select-key");
		// 提取参数
		String aj_ajxxb_id = select_key.getValue("aj_ajxxb_id");// 案件ID
		String rw_rwdy_id = select_key.getValue("rw_rwdy_id");// 任务id
		String wj_fwjbxx_id = select_key.getValue("wj_fwjbxx_id");// 发文ID
		String liuchengid = select_key.getValue("liuchengid");// 流程ID

		String yewulxdm = select_key.getValue("yewulxdm");
		String leixing = select_key.getValue("leixing");
		// This test is != null, while the later tests in this method use isEmpty. A present but
		// empty wj_fwjbxx_id still runs this update.
		if (wj_fwjbxx_id != null) {
			DataBus djywje = new DataBus();
			djywje.setValue("yewulxdm", yewulxdm);
			djywje.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
			djywje.setValue("leixing", leixing);

			daoWjFwjbxx.updateywlxWjFwjbxxbYXBJ(context).execute(djywje);
		}

		// 保存 rw_rwlc_ywlx 节点ID和业务类型代码之间的对应关系
		DataBus ywlx = new DataBus();
		// If the ywlx result has an empty liuchengid, no link row exists yet, so one is inserted;
		// otherwise the row is updated. txn040010421 repeats the same steps.
		if (!StringUtil.isEmpty(liuchengid)) {
			ywlx.setValue("liuchengid", liuchengid);
			ywlx.setValue("yewulxdm", yewulxdm);
			rwRwlcYwlx.selectYewulxdmByid(context).execute(ywlx, "ywlx");
			if (StringUtil.isEmpty(context.getRecord("ywlx").getValue(
					"liuchengid"))) {
				rwRwlcYwlx.insertOneWjFwjbxxb(context).execute(ywlx);
			} else {
				rwRwlcYwlx.updateywlx(context).execute(ywlx);
			}
		}

		// Links every file already listed for this flow to liuchengid before the rows in record
		// are processed.
		if (!StringUtil.isEmpty(liuchengid)) {
			select_key.setValue("find", RwWj
					.RwWj_findInfoTrueOrFalse(liuchengid));
			daoWjWjxx.selectWjWjxxList(context).execute(select_key,
					"wjrecord");

			for (Iterator iter = context.getRecordset("wjrecord").iterator(); iter
					.hasNext();) {
				DataBus element = (DataBus) iter.next();
				RwWj.RwWj_insertOrUpdate(element.getValue("wj_wjxx_id"),
						liuchengid);
			}
		}

		Recordset recordset = context.getRecordset("record");
		for (Iterator iter = recordset.iterator(); iter.hasNext();) {
			DataBus element = (DataBus) iter.next();
			String datetime = DateUtil.currentDate();
			String users = UserService.getUserCode(context);
			String wenjianbm = element.getValue("wenjianbm");
			// Splits the stored code by its last three characters into version and base: 1000011.0
			// gives banbenh 1.0 and base 100001. A code shorter than three characters makes
			// substring throw.
			String banbenh = wenjianbm.substring(wenjianbm.length() - 3,
					wenjianbm.length());
			String wenjianbchem = wenjianbm.substring(0,
					wenjianbm.length() - 3);

			element.setValue("aj_ajxxb_id", aj_ajxxb_id); // 案件ID

			// 由文件编码找文件名称
			DataBus wj = new DataBus();
			wj.setValue("wenjianbm", wenjianbchem);
			wj.setValue("banbenh", banbenh);
			// The definition lookup by base and version supplies wenjianmc and wj_wjdy_id, which
			// only new rows use.
			daoWjWjdy.selectOneWjWjdyForzx(context).execute(wj, "tmprecord");
			String wenjianmc = context.getRecord("tmprecord").getValue(
					"wenjianmc");
			String wj_wjdy_id = context.getRecord("tmprecord").getValue(
					"wj_wjdy_id");

			// Rows without wj_wjxx_id are new and get full defaults. Existing rows only get their
			// date, maker and time refreshed.
			if (StringUtils.isEmpty(element.getValue("wj_wjxx_id"))) {
				// 没有文件，新增文件
				element.setValue("wenjianrq", datetime); // 文件日期
				element.setValue("zhizuor", users); // 制作人
				element.setValue("zhizuosj", DateUtil.currentDateTime()); // 制作时间
				element.setValue("wenjianfczt", "01"); // 文件状态
				// Tasks 091 and 051 store leixing 08. All other tasks, including an empty task id,
				// store 02.
				if (!StringUtils.isEmpty(rw_rwdy_id)
						&& (rw_rwdy_id.equals("091") || rw_rwdy_id.equals("051"))) {// 判断
																					// 任务标识，添加不同的文件类别
					element.setValue("leixing", "08");
				} else {
					element.setValue("leixing", "02");
				}
				element.setValue("zhuanxiefs", "01"); // 转携方式
				element.setValue("wenjianbm", wenjianbm); // 文件编码
				element.setValue("wenjianmc", wenjianmc); // 文件名称
				element.setValue("wj_wjdy_id", wj_wjdy_id); // 文件定义ID
				// A few specific codes start with 3 or 4 pages. Every other new file starts at 0
				// pages.
				if ("1501011.0".equals(wenjianbm)) {
					element.setValue("wenjianys", "3");
				} else if ("1301011.0".equals(wenjianbm)) {
					element.setValue("wenjianys", "3");
				} else if ("1101011.0".equals(wenjianbm)) {
					element.setValue("wenjianys", "4");
				} else if ("1201011.0".equals(wenjianbm)) {
					element.setValue("wenjianys", "3");
				} else if ("1501021.0".equals(wenjianbm)) {
					element.setValue("wenjianys", "3");
				} else {
					element.setValue("wenjianys", "0"); // 页数
				}
				element.setValue("wenjianfs", "1"); // 份数

				if (!StringUtils.isEmpty(wj_fwjbxx_id)) {
					element.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
				}
				daoWjWjxx.insertOneWjWjxx(context).execute(element);

				// After a file is added to a dispatch record, the dispatch total is recomputed and
				// saved, in the same way as in txn040000205.
				if (!StringUtils.isEmpty(wj_fwjbxx_id)) {
					DataBus zjDb = new DataBus();
					zjDb.setValue("wj_fwjbxx_id", wj_fwjbxx_id);

					daoWjWjxx.queryFWZJS(context).execute(zjDb, "zjs");

					zjDb.setValue("zongjians", context.getRecord("zjs")
							.getValue("zongjians"));
					daoWjFwjbxx.updateOneWjFwjbxxbZJS(context).execute(zjDb);// 更新总件数
				}

			} else {
				// 已存在文件，修改文件
				element.setValue("wenjianrq", datetime); // 文件日期
				element.setValue("zhizuor", users); // 制作人
				element.setValue("zhizuosj", DateUtil.currentDateTime()); // 制作时间
				daoWjWjxx.updateOneWjWjxxForDjgw(context).execute(element);
			}
			// Links every row, new or updated, to the flow. For new rows this relies on
			// insertOneWjWjxx having left wj_wjxx_id on element.
			if (!StringUtil.isEmpty(liuchengid)) {
				RwWj.RwWj_insertOrUpdate(element.getValue("wj_wjxx_id"),
						liuchengid);
			}
		}
	}

	/**
	 * 修改文件状态
	 * 
	 * @param context
	 * @throws TxnException
	 * @throws IOException
	 */
	public void txn040000410(TxnContext context) throws TxnException,
			IOException {
		// Loads the file definition into outputNode and republishes it as select-key. mobanlj
		// becomes the full template path: the parameter 21 prefix followed by the stored path.
		daoWjWjdy.selectOneWjWjdy(context).execute(inputNode, outputNode);
		DataBus db_In = context.getRecord(outputNode);
		String m_localPath = PublicResource.getBizPara().getBizPara(
				"21.官文模板路径").getParaValue();
		String m_Path = db_In.getValue("mobanlj"); // 路径1.
		String wsmbName = m_localPath + m_Path;
		db_In.setValue("mobanlj", wsmbName);

		context.addRecord("select-key", db_In);

		String aj_ajxxb_id = context.getRecord(inputNode).getValue("aj_ajxxb_id"); // 案件1
		String wj_wjxx_id = context.getRecord(inputNode).getValue("wj_wjxx_id"); // 文件2
		String wenjianbm = db_In.getValue("wenjianbm"); // 模板类型3
		String zhuanxiefs = context.getRecord(inputNode).getValue("zhuanxiefs"); // 转携方式4
		String shenqingfs = context.getRecord(inputNode).getValue("shenqingfs"); // 申请方式5
		String liuchengid = context.getRecord(inputNode).getValue("liuchengid"); // 流程ID6

		// Only zhuanxiefs 01 builds a new XML package. Other values go straight to locking.
		if ("01".equals(zhuanxiefs)) {
			// These codes return before the lock step, so no lock is written for them.
			if (wenjianbm.compareTo("100118") == 0) {
				return;
			} else if (wenjianbm.compareTo("100119") == 0) {
				return;
			} else if (wenjianbm.compareTo("100125") == 0) {
				return;
			} else if (wenjianbm.compareTo("150121") == 0) {
				return;
			} else if (wenjianbm.compareTo("150122") == 0) {
				return;
			} else if (wenjianbm.compareTo("201210") == 0) {
				return;
			} else if (wenjianbm.compareTo("100133") == 0) {
				return;
			} else if (wenjianbm.compareTo("150162") == 0) {
				return;
			}
			// 专利申请调用初始化
			TzsInitialization tzs = new TzsInitialization();
			String templateName = tzs
					.init(context, aj_ajxxb_id, wenjianbm, shenqingfs, liuchengid);

			String downState = WjwjUtils.getWjwjUtilsInstance()
					.getTransportState(context);
			// tempPath is the temp root, then the case id, then the file id. With root T, case A1
			// and file W1 it is T/A1/W1, and the archive becomes T/A1/W1.zip next to it.
			String tempPath = PublicResource.getBizPara()
					.getBizPara("18.临时文件存放路径").getParaValue()
					+ File.separator
					+ aj_ajxxb_id
					+ File.separator + wj_wjxx_id;
			String lj = tempPath + File.separator + wenjianbm + ".xml";
			// 创建每个文件夹
			OperationFile opf = new OperationFile();
			opf.createFolder(tempPath);

			FileOutputStream out = null;
			try {
				// 写入到xml文件 已获得xml的String串资源,写入本地，并在下面压缩
				out = new FileOutputStream(lj);
				if (templateName != null) {
					out.write(templateName.getBytes("UTF-8"));
					out.flush();
				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Zipping and storing run inside the finally block, so they also run when the XML
				// file could not be opened.
				String zipfile = tempPath + ".zip";
				try {
					zip(zipfile, tempPath);

				} catch (IOException e) {
					e.printStackTrace();
				}
				DataBus Db = new DataBus();
				Db.setValue("wj_wjxx_id", wj_wjxx_id);
				Db.setValue("geshilx", ".doc");

				// Transport state 00 leaves the zip where it was built and stores its path in
				// daimahwj. Any other state moves the zip under the transport upload path and
				// records a relative xmlpath.
				if ("00".equals(downState)) {
					Db.setValue("daimahwj", zipfile);
					daoWjWjxx.updateOneWjWjxxFortest(context).execute(Db);
				} else {
					String uploadPath = WjwjUtils.getWjwjUtilsInstance()
							.getTransportPath(context);
					// Builds the relative store path as case//file(code)//file.zip, for example
					// A1//W1(100001)//W1.zip, and appends it directly to uploadPath.
					String storeFile = aj_ajxxb_id
							+ "//"
							+ wj_wjxx_id
							+ "("
							+ wenjianbm
							+ ")"
							+ "//"
							+ wj_wjxx_id
							+ ".zip";
					File destFile = new File(uploadPath + storeFile);
					if (!StringUtils.isEmpty(zipfile)) {
						FileHelper.move(new File(zipfile), destFile);
						FileHelper.delAllFile(tempPath);
					}
					// Path rows are written only when the moved file exists. A pathcnt below 1
					// inserts, above 0 updates, and an empty count record skips both the path row
					// and the xmlpath update.
					if (destFile.exists()) {
						Db.setValue("xmlpath", storeFile);
						daoWjWjxx.selectOneWjPachCount(context).execute(Db,
								"wjpathcnt");
						DataBus pathDb = context.getRecord("wjpathcnt");
						if ((null == pathDb) || (pathDb.isEmpty())) {
							;
						} else {
							if (pathDb.getInt("pathcnt") < 1) {
								daoWjWjxx.InsertWjPath(context).execute(Db);
							} else if (pathDb.getInt("pathcnt") > 0) {
								daoWjWjxx.updateWjPath(context).execute(Db);
							}
							daoWjWjxx.updateOneWjWjxxForXmlpath(context)
									.execute(Db);
						}
					}
				}

			}
		}

		// Locks the file for the current user with the current time. This applies to every
		// zhuanxiefs value except the codes that returned earlier.
		DataBus lockDb = new DataBus();
		lockDb.setValue("lockflag", DateUtil.currentDateTime());
		lockDb.setValue("lockuser", UserService.getUserCode(context));
		lockDb.setValue("wj_wjxx_id", wj_wjxx_id);
		daoWjWjxx.updateOneWjWjxxForLock(context).execute(lockDb);

	}

	/**
	 * 增强版Office控件初始化
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000425(TxnContext context) throws TxnException {
		// Builds record p12 for the enhanced Office control from the file definition and the
		// request: template path, file, case and type ids, transport mode, flow id and readonly
		// flag. It then locks the file.
		DataBus select_key = context.getRecord("select-key");
		String wj_wjxx_id = select_key.getValue("wj_wjxx_id");

		daoWjWjdy.selectOneWjWjdy(context).execute(inputNode, outputNode);
		DataBus db_Out = context.getRecord(outputNode);
		// 取模板路径
		String m_localPath = PublicResource.getBizPara().getBizPara(
				"21.官文模板路径").getParaValue();
		String m_Path = db_Out.getValue("mobanlj"); // 路径1.
		String wsmbName = m_localPath + m_Path;
		db_Out.setValue("template", wsmbName);
		db_Out.setValue("fileNo", context.getRecord(inputNode).getValue(
				"wj_wjxx_id"));

		db_Out.setValue("caseNo", context.getRecord(inputNode).getValue(
				"aj_ajxxb_id"));
		db_Out.setValue("fileType", context.getRecord(outputNode).getValue(
				"wenjianbm"));
		db_Out.setValue("zhuanxiefs", context.getRecord(inputNode).getValue(
				"zhuanxiefs"));

		db_Out.setValue("sw_wenjianbm", context.getRecord(inputNode).getValue(
				"sw_wenjianbm"));
		db_Out.setValue("liuchengid", context.getRecord(inputNode).getValue(
				"liuchengid"));
		db_Out.setValue("readonly", context.getRecord("select-key").getValue(
				"readonly"));

		context.addRecord("p12", db_Out);

		DataBus lockDb = new DataBus();
		lockDb.setValue("lockflag", DateUtil.currentDateTime());
		lockDb.setValue("lockuser", UserService.getUserCode(context));
		lockDb.setValue("wj_wjxx_id", wj_wjxx_id);
		daoWjWjxx.updateOneWjWjxxForLock(context).execute(lockDb);

	}

	/**
	 * 增强版上传文件
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000411(TxnContext context) throws TxnException {
		// Reads the values the control sent back in p12, then updates counts per file type after
		// re-reading the stored package. fileNo holds the wj_wjxx_id.
		String fileNo = context.getRecord("p12").getValue("fileNo");
		String fileType = context.getRecord("p12").getValue("fileType");

		String pagenumber = context.getRecord("p12").getValue("pagenumber");
		String smsftnum = context.getRecord("p12").getValue("smsftnum");

		// For type 100001, the package is copied to <temp>/<fileNo>.zip. The folder
		// <temp>/<fileNo> is emptied and the zip unpacked into it, then 100001.xml is read.
		if ((null != fileType) && (fileType.equals("100001"))) {
			DataBus select_key = new DataBus();
			select_key.setValue("wj_wjxx_id", fileNo);
			daoWjWjxx.selectOneWjWjxx_zxq(context).execute(select_key,
					"tmprecordzxq");
			daoWjWjxx.selectOneWjWjxx(context).execute(select_key, "tmprecord");
			String daimahwj = context.getRecord("tmprecordzxq").getValue(
					"daimahwj");
			String xmlpath = context.getRecord("tmprecord").getValue("xmlpath");
			// getXmlpath picks the package location from the transport state. It needs both
			// daimahwj from the _zxq query and xmlpath from the plain query.
			daimahwj = getXmlpath(daimahwj, xmlpath, context);
			
			String bizPath = PublicResource.getBizPara().getBizPara(
					"18.临时文件存放路径").getParaValue();

			String fromFile = bizPath + File.separator + fileNo + ".zip";
			String toDir = bizPath + File.separator + fileNo;

			FileUtil.copy(daimahwj, fromFile);
			try {
				// 1.先删除文件夹里面的内容
				FileUtil.deleteFile(toDir);
				// 2.解压缩文件到当前文件夹
				unzip(fromFile, toDir);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 权利要求书 xml
			String fileName = toDir + File.separator + "100001.xml";
			try {
				Recordset rsClaims = new XmlParser().parserFile(fileName)
						.getRecordset("cn-claims");
				// For each cn-claims record, wenjiands is set from num of the last claim element,
				// so the value is the last claim's number, not a count of elements. An exception
				// is logged and leaves the counts unchanged.
				for (Iterator iter = rsClaims.iterator(); iter.hasNext();) {
					DataBus element = (DataBus) iter.next();

					Recordset rsClaim = element.getRecordset("claim");
					String num = rsClaim.get(rsClaim.size() - 1)
							.getValue("num");

					DataBus dimp1 = new DataBus();
					dimp1.setValue("wj_wjxx_id", fileNo);
					dimp1.setValue("wenjiands", num);
					dimp1.setValue("wenjianys", pagenumber);
					dimp1.setValue("zhuanxiefs", "02");
					dimp1.setValue("zhizuor", UserService.getUserCode(context));
					daoWjWjxx.updateOneWjWjxxForQLXS(context).execute(dimp1);
				}
			} catch (Exception e) {
				log.error("解析XML文件时错误", e);
			}
		} else if ((null != fileType) && (fileType.equals("130001"))) {

			DataBus select_key = new DataBus();
			select_key.setValue("wj_wjxx_id", fileNo);
			daoWjWjxx.selectOneWjWjxx(context).execute(select_key, "tmprecord");
			daoWjWjxx.selectOneWjWjxx_zxq(context).execute(select_key,
					"tmprecordzxq");
			String daimahwj = context.getRecord("tmprecordzxq").getValue(
					"daimahwj");
			String aj_ajxxb_id = context.getRecord("tmprecordzxq").getValue(
					"aj_ajxxb_id");
			String xmlpath = context.getRecord("tmprecord").getValue("xmlpath");
			daimahwj = getXmlpath(daimahwj, xmlpath, context);

			String bizPath = PublicResource.getBizPara().getBizPara(
					"18.临时文件存放路径").getParaValue();

			String fromFile = bizPath + File.separator + fileNo + ".zip";
			String toDir = bizPath + File.separator + fileNo;

			// Deletes an earlier 130001.xml before unpacking so that copy is not parsed. Unlike
			// the 100001 branch, this branch does not empty the folder first.
			File delFileXml = new File(toDir+File.separator+"130001.xml");
			delFileXml.delete();
			
			FileUtil.copy(daimahwj, fromFile);
			try {
				// 解压缩文件到当前文件夹
				unzip(fromFile, toDir);
			} catch (Exception e) {
				e.printStackTrace();
			}

			String fileName = toDir + File.separator
					+ "130001.xml";

			try {

				Recordset rsFigure = new XmlParser()
						.parserFile(fileName).getRecordset("图片或照片");
				// futugs is the 顺序 value of the last 图片或照片 record. Any failure, including having
				// no such record, writes futugs 0 with the same other fields.
				String size = rsFigure.get(rsFigure.size() - 1).getValue("顺序");
				DataBus dimp1 = new DataBus();
				dimp1.setValue("wj_wjxx_id", fileNo);
				dimp1.setValue("futugs", size);
				dimp1.setValue("wenjianys", pagenumber);
				dimp1.setValue("zhuanxiefs", "02");
				dimp1.setValue("zhizuor", UserService.getUserCode(context));
				daoWjWjxx.updateOneWjWjxxForFTS(context).execute(dimp1);

			} catch (Exception e) {
				DataBus dimp1 = new DataBus();
				dimp1.setValue("wj_wjxx_id", fileNo);
				dimp1.setValue("futugs", "0");
				dimp1.setValue("wenjianys", pagenumber);
				dimp1.setValue("zhuanxiefs", "02");
				dimp1.setValue("zhizuor", UserService.getUserCode(context));
				daoWjWjxx.updateOneWjWjxxForFTS(context).execute(dimp1);
			}

		} else if ((null != fileType) && (fileType.equals("100003"))) {

			// For type 100003, smsfts comes from num of the last figure under cn-drawings, or 0 on
			// any failure. Afterwards the case's smsfuzynum is set from p12's smsftnum.
			DataBus select_key = new DataBus();
			select_key.setValue("wj_wjxx_id", fileNo);
			daoWjWjxx.selectOneWjWjxx(context).execute(select_key, "tmprecord");
			daoWjWjxx.selectOneWjWjxx_zxq(context).execute(select_key,
					"tmprecordzxq");

			String daimahwj = context.getRecord("tmprecordzxq").getValue(
					"daimahwj");
			String xmlpath = context.getRecord("tmprecord").getValue("xmlpath");
			daimahwj = getXmlpath(daimahwj, xmlpath, context);

			String bizPath = PublicResource.getBizPara().getBizPara(
					"18.临时文件存放路径").getParaValue();

			String fromFile = bizPath + File.separator + fileNo + ".zip";
			String toDir = bizPath + File.separator + fileNo;

			FileUtil.copy(daimahwj, fromFile);
			try {
				unzip(fromFile, toDir);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 说明书附图 xml
			String fileName = toDir + File.separator
					+ "100003.xml";
			try {
				Recordset rsFigure = new XmlParser().parserFile(fileName)
						.getRecord("cn-drawings").getRecordset("figure");
				String num = rsFigure.get(rsFigure.size() - 1).getValue("num");
				DataBus dimp1 = new DataBus();
				dimp1.setValue("wj_wjxx_id", fileNo);
				dimp1.setValue("smsfts", num);
				dimp1.setValue("wenjianys", pagenumber);
				dimp1.setValue("zhuanxiefs", "02");
				dimp1.setValue("zhizuor", UserService.getUserCode(context));
				daoWjWjxx.updateOneWjWjxxForSMSFTS(context).execute(dimp1);
			} catch (Exception e) {
				DataBus dimp1 = new DataBus();
				dimp1.setValue("wj_wjxx_id", fileNo);
				dimp1.setValue("smsfts", "0");
				dimp1.setValue("wenjianys", pagenumber);
				dimp1.setValue("zhuanxiefs", "02");
				dimp1.setValue("zhizuor", UserService.getUserCode(context));
				daoWjWjxx.updateOneWjWjxxForSMSFTS(context).execute(dimp1);
			}
			
			DataBus dimp = new DataBus();
			dimp.setValue("aj_ajxxb_id", context.getRecord("p12").getValue("caseNo"));
			dimp.setValue("smsfuzynum", smsftnum);
			daoAjAjxxb.updateOneAjAjxxbsmstf(context).execute(dimp);

		} else {

			// Any other type only records zhuanxiefs 02, the page number and the maker.
			DataBus dbe = new DataBus();
			dbe.setValue("zhuanxiefs", "02");
			dbe.setValue("wj_wjxx_id", fileNo);
			dbe.setValue("wenjianys", pagenumber);
			dbe.setValue("zhizuor", UserService.getUserCode(context));

			daoWjWjxx.updateOneWjWjxxForZXFS(context).execute(dbe);
		}
		// 对说明书与译文 保存增强版后，同时修改是否已经输入标识
		if ("100111".equals(fileType) || "100120".equals(fileType)) {
			// Runs after the type branches. For 100111 and 100120 it also updates the AjWswbc row
			// for this case and code.
			DataBus db = new DataBus();
			db.setValue("aj_ajxxb_id", context.getRecord("p12").getValue("caseNo"));
			db.setValue("wenjianbm", fileType);
			daoAjWswbc.updateOneAjWswbc_bczm(context).execute(db);
		}
	}

	/**
	 * Chooses where a file package lives. Transport state 01 gives the absolute path of uploadPath
	 * plus the stored xmlpath, any other non-empty state returns daimahwj unchanged, and a null or
	 * empty state returns null. Callers pass the result straight to FileUtil.copy as the source.
	 */
	private String getXmlpath(String daimahwj, String xmlpath,
			TxnContext context) {
		String xmlPath = null;
		String downState = WjwjUtils.getWjwjUtilsInstance()
				.getTransportState(context);
		if (!StringUtils.isEmpty(downState)) {
			if ("01".equals(downState)) {
				String uploadPath = WjwjUtils.getWjwjUtilsInstance()
						.getTransportPath(context);
				xmlPath = (new File(uploadPath + xmlpath)).getAbsolutePath();
			} else {
				xmlPath = daimahwj;
			}
		}
		return xmlPath;
	}

	/**
	 * 增强版上传文件
	 * 
	 * @param context
	 * @throws TxnException
	 * @throws IOException
	 */
	public void txn040000412(TxnContext context) throws TxnException,
			IOException {
		// Takes only the first uploaded file, so getUploadFileList()[0] must exist.
		String upFileName = context.getConttrolData().getUploadFileList()[0]
				.getLocalFileName();
		String fileExt = "";
		int dotIndex = upFileName.lastIndexOf(".");
		// Takes the extension from the last dot, dot included: report.v2.doc gives .doc, and a
		// name with no dot gives an empty string.
		String postfix = dotIndex < 0 ? "" : upFileName.substring(dotIndex,
				upFileName.length());
		DataBus conditions = context.getRecord(inputNode);
		String wenjianid = conditions.getValue("wj_wjxx_id");
		String fwId = conditions.getValue("wj_fwjbxx_id");
		// wenjianbm must have at least six characters, or substring throws before anything is
		// written.
		String fileType = conditions.getValue("wenjianbm").substring(0, 6);

		// A new upload for 100003 resets smsfts to 0. When xuanzefs is 02, smsftnum is also copied
		// onto the case.
		if ((!StringUtils.isEmpty(fileType)) && (fileType.equals("100003"))) {
			DataBus jstdata = new DataBus();
			jstdata.setValue("wj_wjxx_id", wenjianid);
			jstdata.setValue("smsfts", "0");
			daoWjWjxx.updateOneWjWjxxForSmsfu(context).execute(jstdata);

			String xuanzefs = conditions.getValue("xuanzefs");
			String smsftnum = conditions.getValue("smsftnum");

			String ajId = conditions.getValue("aj_ajxxb_id");

			if ("02".equals(xuanzefs)) {
				DataBus dimp = new DataBus();
				dimp.setValue("aj_ajxxb_id", ajId);
				dimp.setValue("smsfuzynum", smsftnum);
				daoAjAjxxb.updateOneAjAjxxbsmstf(context).execute(dimp);
			}
		}
		
		// A new upload for 100001 resets wenjiands to 0.
		if ((!StringUtils.isEmpty(fileType)) && (fileType.equals("100001"))) {
			DataBus jstdata = new DataBus();
			jstdata.setValue("wj_wjxx_id", wenjianid);
			jstdata.setValue("wenjiands", "0");
			daoWjWjxx.updateOneWjWjxxForQlyqs(context).execute(jstdata);
		}
		// upfile carries the upload name and extension for updateDocPath. db separately sets
		// zhuanxiefs 03, zero pages and the maker.
		DataBus upfile = new DataBus();
		DataBus db = new DataBus();
		db.setValue("wj_wjxx_id", wenjianid);
		db.setValue("zhuanxiefs", "03");
		db.setValue("wenjianys", "0");
		db.setValue("zhizuor", UserService.getUserCode(context));
		upfile.setValue("wj_wjxx_id", wenjianid);
		upfile.setValue("wenjianst", upFileName);
		upfile.setValue("zhizuor", UserService.getUserCode(context));
		upfile.setValue("geshilx", postfix);
		// 上传到相应目录然后再更新
		WjwjUtils.getWjwjUtilsInstance().updateDocPath(context, upfile);
		// 更新文件状态
		daoWjWjxx.updateOneWjWjxxForZXFS(context).execute(db);
		// 加锁
		DataBus jsdata = new DataBus();
		jsdata.setValue("lockflag", DateUtil.currentDateTime());
		jsdata.setValue("lockuser", UserService.getUserCode(context));
		jsdata.setValue("wj_wjxx_id", wenjianid);
		daoWjWjxx.updateOneWjWjxxForLock(context).execute(jsdata);
		
		// For 201210 uploads, zmwjmc and zmwjlx are saved as business1 and business2, but only
		// when zmwjmc is given.
		if (!StringUtils.isEmpty(fileType) && fileType.equals("201210")) {
			String zmwjmc = conditions.getValue("zmwjmc");
			if (StringUtils.isNotEmpty(zmwjmc)) {
				DataBus temp = new DataBus();
				temp.setValue("wjid", wenjianid);
				temp.setValue("business1", conditions.getValue("zmwjmc"));
				temp.setValue("business2", conditions.getValue("zmwjlx"));

				daoRwRwwj.updateOneZmWjxx(context).execute(temp);
			}
		}
		
		// A 100117 upload adds a second file row with a new 32-character UUID, code 1501451.0 and
		// definition id 235. It also counts that row in the dispatch total and builds a 150145.xml
		// package from the uploaded text.
		if (!StringUtils.isEmpty(fileType) && fileType.equals("100117")) {
			String datetime = DateUtil.currentDate();
			String users = UserService.getUserCode(context);
			String currentDateTime = DateUtil.currentDateTime();

			DataBus des = new DataBus();
			des.setValue("wj_wjxx_id", UUIDGenerator.getUUID32());
			des.setValue("wj_fwjbxx_id", fwId);
			des.setValue("wenjianlb", "通用类");
			des.setValue("wenjianbm", "1501451.0");
			des.setValue("wenjianmc", "说明书核苷酸和氨基酸序列表");
			des.setValue("wenjianys", "0");
			des.setValue("wenjianfs", "1");
			des.setValue("wenjiands", "0");
			des.setValue("futugs", "0");
			des.setValue("wenjianrq", datetime);
			des.setValue("leixing", "02");
			des.setValue("geshilx", ".txt");
			des.setValue("zhizuor", users);
			des.setValue("zhizuosj", currentDateTime);
			des.setValue("wenjianfczt", "01");
			des.setValue("aj_ajxxb_id", context.getRecord("select-key").getValue("aj_ajxxb_id"));
			des.setValue("zhuanxiefs", "02");
			des.setValue("wj_wjdy_id", "235");
			des.setValue("modname", users);
			des.setValue("modtime", currentDateTime);

			daoWjWjxx.insertOneWjWjxx(context).execute(des);
			
			// Links the added row to the flow only when a liuchengid is given.
			String liuchengid = conditions.getValue("liuchengid");
			if(!StringUtil.isEmpty(liuchengid)){
				RwWj.RwWj_insertOrUpdate(des.getValue("wj_wjxx_id"),liuchengid);
			}

			// Raises zongjians by one, so 4 becomes 5. A missing or non-numeric value makes
			// parseInt throw, the exception is ignored, and the total stays as it was.
			try {
				DataBus wheredata = new DataBus();
				wheredata.setValue("wj_fwjbxx_id", fwId);
				daowjFwjbxx.selectWjFwjbxxb(context).execute(wheredata, "zjsxx");

				String zongjians = context.getRecord("zjsxx").getValue(
						"zongjians");

				wheredata.setValue("zongjians", Integer.parseInt(zongjians) + 1
						+ "");
				daowjFwjbxx.updateOneWjFwjbxxbZJS(context).execute(wheredata);
			} catch (Exception e) {

			}

			// Treats the upload's local name as a path and reads the whole file into one string.
			String s = readToString(new File(upfile.getValue("wenjianst")));

			String Str2 = " 电子申请1.0 ";

			String Str4 = "/dtdandxsl/cn-application-body-20080416.dtd";

			// Splits on \n only, so lines from a file with CRLF line ends keep a trailing \r in
			// their paragraph text.
			String[] lines = s.split("\n");

			// Builds a cn-application-body document with Str4 as its DTD system id, lang zh and
			// country CN, and a leading comment node. It holds one description/sequence-list-text
			// element with one p per line.
			DocType dt2 = new DocType(
					"cn-application-body", Str4);
			Element root2 = new Element("cn-application-body");

			root2.setAttribute("lang", "zh");
			root2.setAttribute("country", "CN");

			Document doc2 = new Document(root2, dt2);
			doc2.addContent(0, new Comment(Str2));

			Element des2 = new Element("description");
			root2.addContent(des2);

			Element slt2 = new Element("sequence-list-text");
			des2.addContent(slt2);
			for (int i = 0; i <= lines.length - 1; i++) {
				Element p = new Element("p");
				p.setAttribute("id", "p000".substring(0, 5
						- String.valueOf(i + 1).length())
						+ (i + 1));
				p.setAttribute("num", "XXXX");
				p.setAttribute("Italic", "0");
				p.setText(lines[i]);
				slt2.addContent(p);

			}

			Format format = Format.getPrettyFormat();
			XMLOutputter xmlOutputter = new XMLOutputter(format);

			FileOutputStream out = null;
			try {
				// Creates the temp folder under the root path and a fresh UUID folder inside it.
				// mkdir creates only one level, so the parent of temp must already exist.
				String tmpstr = PathPool.getRootPath();

				String tmpFile = UUIDGenerator.getUUID32();
				File tmpFilefile = new File(tmpstr
						+ "\\eac\\fileserver\\temp\\");
				if (!tmpFilefile.exists()) {
					tmpFilefile.mkdir();
				}

				String tmpDir = tmpstr + "\\eac\\fileserver\\temp\\"
						+ tmpFile;
				File file = new File(tmpDir);
				if (!file.exists()) {
					file.mkdir();
				}

				// Writes the XML as 150145.xml, zips the whole UUID folder into <folder>.zip, and
				// stores that zip path in daimahwj of the added row.
				String out2str = tmpDir + "/" + "150145.xml";
				out = new FileOutputStream(out2str);
				xmlOutputter.output(doc2, out);

				String zipStr = tmpDir + ".zip";
				new ZipHelper();
				ZipCompressorByAnt zca = new ZipCompressorByAnt(zipStr);
				zca.compress(tmpDir, "*");

				DataBus Db = new DataBus();
				Db.setValue("wj_wjxx_id", des.getValue("wj_wjxx_id"));
				Db.setValue("wenjianst", upFileName);
				Db.setValue("daimahwj", zipStr);

				daoWjWjxx.updateOneWjWjxxForAJSXLB(context).execute(Db);

			} catch (FileNotFoundException ex2) {

			} catch (IOException ex2) {

			} finally {

				if (out != null) {
					out.close();
				}

			}

		}

	}

	/**
	 * 读文件
	 * 
	 * @throws UnsupportedEncodingException
	 */
	public static String readToString(File file) throws UnsupportedEncodingException {
		// Allocates a buffer of the file's length and decodes it with the platform default
		// charset. If the file cannot be opened, the zero-filled buffer is still turned into a
		// string of that length.
		Long filelength = file.length();
		byte[] filecontent = new byte[filelength.intValue()];
		try {
			FileInputStream in = new FileInputStream(file);
			in.read(filecontent);
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(filecontent);
	}

	/**
	 * 增强版下载文件
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000414(TxnContext context) throws TxnException {
		// The download name is the definition's wenjianmc followed by the request's geshilx. The
		// file path comes from getDocPath, given wenjianst from the _zxq query and the record name
		// geshilx filled by the plain query.
		String wenjianid = context.getRecord(inputNode).getValue("wj_wjxx_id");// 文件ID

		// 根据文件id查出文件路径
		DataBus dimp = new DataBus();
		dimp.setValue("wj_wjxx_id", wenjianid);
		daoWjWjxx.selectOneWjWjxxFOrWenjianst(context).execute(dimp, "geshilx");
		daoWjWjxx.selectOneWjWjxxFOrWenjianst_zxq(context).execute(dimp,
				"geshilxzxq");

		String wenjianst = context.getRecord("geshilxzxq")
				.getValue("wenjianst");

		String wenjianmingcheng = "";
		String wj_wjdy_id = context.getRecord(inputNode).getValue("wj_wjdy_id");

		DataBus dimp1 = new DataBus();
		dimp1.setValue("wj_wjdy_id", wj_wjdy_id);
		daoWjWjdy.selectOneWjWjdy(context).execute(dimp1, "tmprecord");
		wenjianmingcheng = context.getRecord("tmprecord").getValue("wenjianmc");

		String geshi = context.getRecord(inputNode).getValue("geshilx");
		String docFilename = wenjianmingcheng + geshi;
		// 取上传文件
		String docPath = WjwjUtils.getWjwjUtilsInstance().getDocPath(context,
				wenjianst, "geshilx");
		// When getDocPath gives an empty path, no download is added to the response.
		if (!StringUtils.isEmpty(docPath)) {
			context.getConttrolData().addDownloadFile(docFilename, docPath);
		}
	}

	public void txn040000415(TxnContext context) throws TxnException {

	}

	/**
	 * 将一个文件夹打包压缩成zip文件
	 * 
	 * @param zipFilename
	 *            zip文件
	 * @param dirName
	 *            文件夹路径
	 * @throws IOException
	 */
	public static void zip(String zipFilename, String dirName)
			throws IOException {
		// Wraps the folder name in a File and uses the File overload.
		zip(zipFilename, new File(dirName));
	}

	/**
	 * 将一个文件/文件夹打包压缩成zip文件
	 * 
	 * @param zipFilename
	 *            zip文件
	 * @param file
	 *            文件或者文件夹
	 * @throws IOException
	 */
	public static void zip(String zipFilename, File file) throws IOException {
		// Opens one ZipOutputStream on zipFilename and starts the recursion with an empty entry
		// prefix. The top folder itself therefore gets no entry, and its contents sit at the
		// archive root.
		ZipOutputStream out = null;
		try {
			out = new ZipOutputStream(new FileOutputStream(zipFilename));
			zip(out, file, "");
		} catch (IOException e) {
			;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					;
				}
			}
		}
	}

	/**
	 * 将文件或文件夹放到压缩文件中
	 * 
	 * @param out
	 *            压缩文件输出流
	 * @param file
	 *            文件或文件夹
	 * @param dir
	 *            目录 是相对于ZipEntry的路径，而不是文件系统的路径。ZipEntry将原封不动地使用目录值，不做任何更改
	 * @throws IOException
	 */
	public static void zip(ZipOutputStream out, File file, String dir)
			throws IOException {
		// A directory adds a name/ entry (except the top one, whose prefix is empty) and recurses
		// with the prefix plus each child's name. A folder holding a.xml and sub/b.xml yields the
		// entries a.xml, sub/ and sub/b.xml.
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (StringUtils.isNotEmpty(dir)) {
				dir = dir + "/";
				out.putNextEntry(new ZipEntry(dir));
			}
			for (int i = 0; i < files.length; i++) {
				// 递归
				zip(out, files[i], dir + files[i].getName());
			}
		} else {
			// A file becomes one entry named by dir, which by now holds its full relative path.
			// Its content is copied in 1024-byte chunks.
			out.putNextEntry(new ZipEntry(dir));
			FileInputStream in = null;
			try {
				in = new FileInputStream(file);
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
			} catch (IOException e) {
				;
			} finally {
				if (in != null) {
					in.close();
				}
			}
		}
	}

	/**
	 * 条件查询
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000416(TxnContext context) throws TxnException {
		// Looks up the case, then the customer contact whose id is the case's wenjianlxr. It
		// exposes xingming and dizhiz as shoujianr and dizhi on record, and sets youbian to its
		// own value.
		daoAjAjxxb.selectAjAjxxbList(context).execute(inputNode, "kh_id");
		DataBus kh_db = context.getRecord("kh_id");
		kh_db.setValue("kh_khxgxxb_id", kh_db.getValue("wenjianlxr"));
		daoKhKhxgxxb.selectOneKhKhxgxxb(context)
				.execute(kh_db, "record");
		DataBus select_key = context.getRecord("record");
		select_key.setValue("shoujianr", select_key.getValue("xingming"));
		select_key.setValue("dizhi", select_key.getValue("dizhiz"));
		select_key.setValue("youbian", select_key.getValue("youbian"));

	}

	public void txn040000418(TxnContext context) throws TxnException {
	}

	/**
	 * 政务文件发文调用初始化
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000419(TxnContext context) throws TxnException {
		// Collects the data for merging a government-document template. The file definition gives
		// i_templet_id, the template row gives datasource and tmppath, and the result replaces
		// select-key.
		String wj_wjdy_id = context.getRecord("record").getValue(
				"wj_wjdy_id");
		String aj_ajxxb_id = context.getRecord("record").getValue(
				"aj_ajxxb_id");
		String wj_wjxx_id = context.getRecord("record")
				.getValue("wj_wjxx_id");
		String zhuanxiefs = context.getRecord("record").getValue("zhuanxiefs");
		String wenjianys = context.getRecord("record").getValue("wenjianys");

		DataBus selectKey = new DataBus();
		selectKey.put("wj_wjdy_id", wj_wjdy_id);
		daoWjWjdy.selectOneWjWjdy(context).execute(selectKey, "wjdy");

		String i_templet_id = context.getRecord("wjdy").getValue(
				"i_templet_id"); // 得到模版ID

		DataBus selectTmp = new DataBus();
		selectTmp.setValue("tmplno", i_templet_id);
		i_templet.selectOneITemplet(context).execute(selectTmp, "tmpl");
		String datasource = context.getRecord("tmpl").getValue("datasource");
		// 文件服务器模版路径
		String tmpfilename = context.getRecord("tmpl").getValue("tmppath");
		// The template name is the last /-separated segment of tmppath, so a/b/c.doc gives c.doc.
		// A tmppath with no slash is used whole.
		String[] tmpfilename_split = tmpfilename.split("/");
		// 模版名称
		String tmplName = tmpfilename_split[(tmpfilename_split.length - 1)];

		// 模版本地路径（增强版获取具体路径）
		String clientFile = "C:\\EACClient\\zdymb" + "\\" + tmplName;
		// 模版服务器路径（增强版转端口获取具体路径）
		String serverPath = PathPool.getRootPath();

		// 红头文件选择时，文书和模版合并点东西
		DataBus select_key = new DataBus();
		// For zhuanxiefs 02 the existing document is prepared too. With transport state 01 its
		// path comes from docpath under the upload path, and wjst receives wenjianst, a
		// client-side copy path and flag 1.
		if ("02".equals(zhuanxiefs)) {
			DataBus param = new DataBus();
			param.put("wj_wjxx_id", wj_wjxx_id);
			daoWjWjxx.selectOneWjWjxxFOrWenjianst(context).execute(param,
					"wjst");
			daoWjWjxx.selectOneWjWjxxFOrWenjianst_zxq(context).execute(param,
					"wjstzxq");
			String wenjianst = context.getRecord("wjstzxq").getValue("wenjianst");

			String downState = WjwjUtils.getWjwjUtilsInstance()
					.getTransportState(context);
			if (!StringUtils.isEmpty(downState)) {
				if ("01".equals(downState)) {
					String uploadPath = WjwjUtils.getWjwjUtilsInstance()
							.getTransportPath(context);
					// 存在文件转携路径字段中
					wenjianst = context.getRecord("wjst")
							.getValue("docpath");
					String absolutePath = (new File(uploadPath + wenjianst))
							.getAbsolutePath();
					context.getRecord("wjst").setValue("wenjianst",
							absolutePath);
				}
			}

			String fileName = FileHelper.getFullFileName(wenjianst);
			String path = new File("C:" + "\\EACClient" + "\\xhInstance" + "\\"
					+ fileName).getAbsolutePath();

			context.getRecord("wjst").put("wenjianst", wenjianst);
			context.getRecord("wjst").put("clientFile", path);
			context.getRecord("wjst").put("flag", "1");
		}

		select_key.setValue("wj_wjxx_id", wj_wjxx_id);
		select_key.setValue("datasource", datasource);
		select_key.setValue("clientFile", clientFile);
		select_key.setValue("serverPath", serverPath);
		select_key.setValue("tmplName", tmplName);
		select_key.setValue("aj_ajxxb_id", aj_ajxxb_id);
		select_key.setValue("wenjianys", wenjianys);

		// 查询客户ID
		DataBus selKhId = new DataBus();
		// Adds kh_jbxxb_id from the case's customer lookup to the merge data.
		selKhId.put("aj_ajxxb_id", aj_ajxxb_id);
		daoAjAjxxb.selectOneAjAjxxbForKh(context).execute(selKhId,
				"ajxx_khIdOutput");
		select_key.setValue("kh_jbxxb_id", context.getRecord("ajxx_khIdOutput")
				.getValue("kh_jbxxb_id"));

		// put replaces any earlier select-key record with this one.
		context.put("select-key", select_key);

	}

	/**
	 * 政府文件信息类型选择
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000421(TxnContext context) throws TxnException {

		// Saves the government-file rows in record. Rows without wj_wjxx_id are inserted, and
		// existing rows are updated only while their wenjianfczt is 01.
		String sysdate = DateUtil.currentDate();

		String cz_r = UserService.getUserCode(context);

		Recordset recordset = context.getRecordset("record");

		for (Iterator iter = recordset.iterator(); iter.hasNext();) {
			DataBus element = (DataBus) iter.next();

			String aj_ajxxb_id = element.getValue("aj_ajxxb_id");
			// A row without its own case id uses the case id in select-key.
			if (StringUtils.isEmpty(aj_ajxxb_id)) {
				aj_ajxxb_id = context.getRecord("select-key").getValue(
						"aj_ajxxb_id");
			}

			String leixing = element.getValue("leixing"); // 类型
			String leibie = element.getValue("leibie"); // 文件类别
			String wenjianbm = element.getValue("wenjianbm"); // 文件编码
			String wenjianmc = element.getValue("wenjianmc"); // 文件名称
			String wenjianys = element.getValue("wenjianys"); // 文件页数
			String wenjianfs = element.getValue("wenjianfs"); // 文件份数

			// 由文件编码找文件名称
			DataBus wj = new DataBus();
			wj.setValue("wenjianbm", wenjianbm);
			daoWjWjdy.selectWjWjdyList(context).execute(wj, "tmprecord");

			String wj_wjdy_id = context.getRecord("tmprecord").getValue(
					"wj_wjdy_id");

			// An empty name falls back to the wenjianmc of the first definition found for the
			// code.
			if (StringUtils.isEmpty(wenjianmc)) {
				wenjianmc = context.getRecord("tmprecord").getValue("wenjianmc");
			}

			DataBus param = new DataBus();
			param.setValue("leixing", leixing); // 类型
			param.setValue("wenjianlb", leibie); // 类别
			param.setValue("wenjianbm", wenjianbm); // 编码
			param.setValue("wenjianmc", wenjianmc); // 名称
			param.setValue("aj_ajxxb_id", aj_ajxxb_id); // 案件ID
			param.setValue("wenjianys", wenjianys);
			param.setValue("wenjianfs", wenjianfs);

			param.setValue("wj_wjdy_id", wj_wjdy_id);

			if (StringUtils.isEmpty(element.getValue("wj_wjxx_id"))) {

				// 没有文件，新增文件
				param.setValue("wenjianrq", sysdate); // 文件日期
				param.setValue("zhizuor", cz_r); // 制作人
				param.setValue("zhizuosj", DateUtil.currentDateTime()); // 制作时间
				param.setValue("wenjianfczt", "01"); // 文件状态
				param.setValue("zhuanxiefs", "01"); // 转携方式
				daoWjWjxx.insertOneWjWjxx(context).execute(param);

				// Rows marked wjxxdj_index also register the uploaded attachment for the new file.
				// The new id is put into select-key, and the extension of wjmc (from the last dot,
				// or empty) is stored with zhuanxiefs 03.
				if ("wjxxdj_index".equals(element.getValue("wjxxdj_index"))) {

					String wj_wjxx_id = param.getValue("wj_wjxx_id");
					context.getRecord("select-key").setValue("wj_wjxx_id",
							wj_wjxx_id);

					String oldname = element.getValue("wjmc");
					String geshilx = oldname.lastIndexOf(".") < 0 ? "" : oldname.substring(oldname.lastIndexOf("."));

					element.setValue("wj_wjxx_id", wj_wjxx_id);
					element.setValue("geshilx", geshilx);
					element.setValue("zhuanxiefs", "03");
					daoWjWjxx.uploadwjFile(context).execute(element);

				}

			} else {
				String WENJIANFCZT = element.getValue("wenjianfczt");

				// Files whose wenjianfczt is not 01 are left unchanged.
				if ("01".equals(WENJIANFCZT)) {
					// 已存在文件，修改文件
					param.setValue("wenjianrq", sysdate); // 文件日期
					param.setValue("zhizuor", cz_r); // 制作人
					param.setValue("zhizuosj", DateUtil.currentDateTime()); // 制作时间
					param.setValue("wj_wjxx_id",
							element.getValue("wj_wjxx_id"));
					daoWjWjxx.updateOneWjWjxxForXx(context).execute(param);
				}
			}
		}

	}

	/**
	 * 政务NET文件上传
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000422(TxnContext context) throws TxnException {
		// Registers the first uploaded file for the file in record. db carries the name and
		// extension for updateDocPath, and upfile sets zhuanxiefs 03 and the page count, which is
		// 0 when none was given.
		String upFileName = context.getConttrolData().getUploadFileList()[0]
				.getLocalFileName();
		String fileExt = "";
		String postfix = upFileName.lastIndexOf(".") < 0 ? "" : upFileName.substring(upFileName.lastIndexOf("."),
				upFileName.length());
		DataBus conditions = context.getRecord("record");
		String wenjianid = conditions.getValue("wj_wjxx_id");

		DataBus db = new DataBus();
		DataBus upfile = new DataBus();
		upfile.setValue("wj_wjxx_id", wenjianid);
		upfile.setValue("zhuanxiefs", "03");

		String wenjianys = conditions.getValue("wenjianys");
		if (StringUtils.isEmpty(wenjianys)) {
			upfile.setValue("wenjianys", "0");
		} else {
			upfile.setValue("wenjianys", wenjianys);
		}

		upfile.setValue("zhizuor", UserService.getUserCode(context));

		db.setValue("wj_wjxx_id", wenjianid);
		db.setValue("wenjianst", upFileName);
		db.setValue("geshilx", postfix);
		// 取上传到服务器的文件路径,并存到数据库
		WjwjUtils.getWjwjUtilsInstance().updateDocPath(context, db);
		// 更新文件状态
		daoWjWjxx.updateOneWjWjxxForZXFS(context).execute(upfile);

	}

	/**
	 * 政务文件水印
	 */
	public void txn040000423(TxnContext context) throws TxnException {
		// Creates dispatch records for the files in record and marks each file with wenjianfczt
		// 03. It then completes the task instance when one is named.
		DataBus select_key = context.getRecord("record");
		DataBus selectKey = new DataBus();
		String aj_ajxxb_id1 = select_key.getValue("aj_ajxxb_id");
		selectKey.setValue("aj_ajxxb_id", aj_ajxxb_id1);
		daoAjAjxxb.selectOneAjAjxxb(context).execute(selectKey, "ajxxOutput");
		String wenhao = context.getRecord("ajxxOutput").getValue("shenqingh");
		String SHOUJIANRDZ = select_key.getValue("dizhi");
		String FASONGDX = "03";
		String DIJIAOFS = select_key.getValue("pattern");
		String RIQI = select_key.getValue("yaoqiufsrq");
		String kh_khxgxxb_id = select_key.getValue("kh_khxgxxb_id");

		// Every value comes from the first row of record and from the case row. The loop reuses
		// this db for every file.
		DataBus db = new DataBus();

		db.setValue("aj_ajxxb_id", aj_ajxxb_id1);
		db.setValue("fasongdx", FASONGDX);
		db.setValue("dijiaofs", DIJIAOFS);
		db.setValue("tijiaosj", RIQI);
		db.setValue("juexianr", RIQI);
		db.setValue("shenqingh", wenhao);
		db.setValue("zongjians", "1");
		db.setValue("fawenzt", "01");
		db.setValue("shoujianrdz", SHOUJIANRDZ);
		db.setValue("shoujianr", kh_khxgxxb_id);
		db.setValue("wenjianmc", select_key.getValue("wenjianmc"));
		db.setValue("wenjianlb", select_key.getValue("wenjianlb"));

		Recordset recordset = context.getRecordset("record");
		for (Iterator iter = recordset.iterator(); iter.hasNext();) {
			DataBus element = (DataBus) iter.next();
			// 关联
			daoWjFwjbxx.insertOneWjFwjbxxb(context).execute(db);
			// A dispatch row is inserted for each file, and wj_fwjbxx_id is read back from db
			// after each insert to link that file to it.
			String wj_fwjbxx_id = db.getValue("wj_fwjbxx_id");

			DataBus where = new DataBus();
			where.setValue("wj_wjxx_id", element.getValue("wj_wjxx_id"));
			where.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
			where.setValue("wenjianfczt", "03");
			daoWjWjxx.updateOneWjWjxxForWenjianfczt(context).execute(where);

			// When mail_success is set, the dispatch row is also updated through
			// updatefawenxxbforemail with the same where record.
			if ("mail_success".equals(select_key.getValue("mail_success"))) {
				daoWjFwjbxx.updatefawenxxbforemail(context).execute(where);
			}
		}

		// The task instance gets renwuzt 03 and the current time as its completion date, but only
		// when rw_rwsl_id is given.
		String rw_rwsl_id = select_key.getValue("rw_rwsl_id");
		if (!StringUtils.isEmpty(rw_rwsl_id)) {
			DataBus rwslDb = new DataBus();
			rwslDb.setValue("rw_rwsl_id", rw_rwsl_id);
			rwslDb.setValue("renwuzt", "03");
			rwslDb.setValue("wanchengrq", DateUtil.currentDateTime());

			daoRwRwsl.updateOneRwRwsl_renwuzt_wanchengrq(context).execute(
					rwslDb);
		}
	}

	public void txn040000424(TxnContext context) throws TxnException {
		DataBus select_key = context.getRecord("record");
		String wenjianid = select_key.getValue("wj_wjxx_id");

		DataBus db = new DataBus();
		db.setValue("wj_wjxx_id", wenjianid);
		String filepath = PathPool.getRootPath();
		String uuid = UUIDGenerator.getUUID32();
		String path = filepath + "/eac/fileserver/xhInstance/" + wenjianid
				+ ".doc";
		db.setValue("wenjianst", path);
		db.setValue("geshilx", ".doc");

		db.setValue("zhuanxiefs", "02");
		db.setValue("xhtype", "00");

		WjwjUtils.getWjwjUtilsInstance().updateDocPath(context, db);

		db.setValue("zhizuor", UserService.getUserCode(context));

		daoWjWjxx.updateOneWjWjxxForZhizuor(context).execute(db);
	}

	/**
	 * 信函文件水印
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000426(TxnContext context) throws TxnException {
		// Fills select-key with the case id, wofangwh and file id from record and loads the
		// contact address into dizhi. It stops with a TxnDataException when no contact row is
		// found.
		DataBus select_key = context.getRecord("record");
		String aj_ajxxb_id = select_key.getValue("aj_ajxxb_id");
		String wenhao = select_key.getValue("wofangwh");
		String wenjianId = select_key.getValue("wj_wjxx_id");
		DataBus db = context.getRecord("select-key");
		db.put("aj_ajxxb_id", aj_ajxxb_id);
		db.put("wofangwh", wenhao);
		db.put("wj_wjxx_id", wenjianId);
		daoKhKhxgxxb.selectKhKhxgxxbForLxrDz(context)
				.execute(select_key, "dizhi");
		db.put("kehujc", context.getRecord("dizhi").getValue("kehujc"));
		if (context.getRecord("dizhi").isEmpty()) {
			throw new TxnDataException(null, "没有有效的联系人信息,请在客户管理中添加!");
		}
	}

	/**
	 * 份数选择文件是否存在
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000430(TxnContext context) throws TxnException {
		// Fails the transaction when the contact query for inputNode returns an empty dizhi
		// record.
		daoKhKhxgxxb.selectKhxxForzdfs(context)
				.execute(inputNode, "dizhi");
		if (context.getRecord("dizhi").isEmpty()) {
			throw new TxnDataException(null, "没有联系人信息,请在客户管理中添加!");
		}

	}

	/**
	 * 根据xml加载电子卷宗目录清单
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000427(TxnContext context) throws TxnException {
		String fileNo = context.getRecord("p12").getValue("fileNo");
		String caseNo = context.getRecord("p12").getValue("caseNo");
		String fileType = context.getRecord("p12").getValue("fileType");
		String filePath = "C:/EACClient/Cases/" + caseNo + "/" + fileNo + "/"
				+ fileType + ".xml";
	}

	public void txn040000450(TxnContext context) throws TxnException {
	}

	/**
	 * 增强控件上传文件并保存addTipInfo的标识提示
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn04000a411(TxnContext context) throws TxnException {
		// Handles an upload from the control with zhuanxiefs 04. It updates the mode, page count
		// and maker, stores uppath as the document path, then deletes the local copy.
		String wj_wjxx_id = context.getRecord("p12").getValue("fileNo");

		String fujianlj = context.getRecord("p12").getValue("uppath");
		String pageumber = context.getRecord("p12").getValue("pagenumber");
		DataBus dbe = new DataBus();
		dbe.setValue("zhuanxiefs", "04");// 强制二维码上传
		dbe.setValue("wj_wjxx_id", wj_wjxx_id);
		dbe.setValue("wenjianys", pageumber);
		dbe.setValue("zhizuor", UserService.getUserCode(context));

		daoWjWjxx.updateOneWjWjxxForZXFS(context).execute(dbe);

		dbe.setValue("wenjianst", fujianlj);
		dbe.setValue("geshilx", ".doc");

		WjwjUtils.getWjwjUtilsInstance().updateDocPath(context, dbe);
		// 删除上传目录内的本地文件
		try {
			// entryFile throws IOException when uppath resolves outside the upload folder. The
			// delete is then skipped and the error logged.
			entryFile(new File(PathPool.getUploadFilePath()), fujianlj);
			FileUtil.deleteFile(fujianlj);
		} catch (IOException e) {
			log.error("删除本地文件时错误", e);
		}
	}

	/**
	 * 行政确认初始化
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000433(TxnContext context) throws TxnException {
		// Prepares p12 for paper-template confirmation. It holds the template path (parameter 25
		// plus zhijianmblj), the generated data from TzsInitialization.init in inputString, the
		// ids, the transport mode, and the upload folder as temppath. Unlike txn040000434, it
		// writes no lock.
		daoWjWjdy.selectOneWjWjdy(context).execute(inputNode, outputNode);
		DataBus db_Out = context.getRecord(outputNode);
		String m_localPath = PublicResource.getBizPara().getBizPara(
				"25.纸件模板路径").getParaValue();
		String m_Path = context.getRecord(outputNode).getValue("zhijianmblj"); // 路径1.
		String wsmbName = m_localPath + m_Path;

		String aj_ajxxb_id = context.getRecord(inputNode).getValue("aj_ajxxb_id"); // 案件1
		String wj_wjxx_id = context.getRecord(inputNode).getValue("wj_wjxx_id"); // 文件2
		String wenjianbm = db_Out.getValue("wenjianbm"); // 模板类型3
		String shenqingfs = context.getRecord(inputNode).getValue("shenqingfs"); // 申请方式4
		String zhuanxiefs = context.getRecord(inputNode).getValue("zhuanxiefs"); // 转携方式5
		String wj_wjdy_id = context.getRecord(inputNode).getValue("wj_wjdy_id"); // 目录id 6

		// 专利申请调用初始化
		TzsInitialization tzs = new TzsInitialization();
		// Passes an empty flow id, whereas txn040000410 passes liuchengid.
		String templateName = tzs.init(context, aj_ajxxb_id, wenjianbm, shenqingfs, "");
		db_Out.setValue("inputString", templateName); // 存放调用数据 7
		db_Out.setValue("caseNo", aj_ajxxb_id);
		db_Out.setValue("fileNo", wj_wjxx_id);
		db_Out.setValue("fileType", wenjianbm);
		db_Out.setValue("zhuanxiefs", zhuanxiefs);
		db_Out.setValue("template", wsmbName); // 存放模板路径
		db_Out.setValue("wj_wjdy_id", wj_wjdy_id);
		db_Out.setValue("temppath", PathPool.getUploadFilePath());

		context.addRecord("p12", db_Out);

		log.debug("=========>context:" + context);
	}

	/**
	 * 补发初始化
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000434(TxnContext context) throws TxnException {
		// Sets up a reissue. It fills p12 like txn040000433 but without generated data, renames
		// the stored file, works out downpath, then locks the file.
		daoWjWjdy.selectOneWjWjdy(context).execute(inputNode, outputNode);
		DataBus db_Out = context.getRecord(outputNode);
		String m_localPath = PublicResource.getBizPara().getBizPara(
				"25.纸件模板路径").getParaValue();
		String m_Path = context.getRecord(outputNode).getValue("zhijianmblj"); // 路径1.
		String wsmbName = m_localPath + m_Path;

		String aj_ajxxb_id = context.getRecord(inputNode).getValue("aj_ajxxb_id"); // 案件1
		String wj_wjxx_id = context.getRecord(inputNode).getValue("wj_wjxx_id"); // 文件2
		String wenjianbm = db_Out.getValue("wenjianbm"); // 模板类型3
		String zhuanxiefs = context.getRecord(inputNode).getValue("zhuanxiefs"); // 转携方式5
		String wj_wjdy_id = context.getRecord(inputNode).getValue("wj_wjdy_id"); // 目录id 6

		db_Out.setValue("caseNo", aj_ajxxb_id);
		db_Out.setValue("fileNo", wj_wjxx_id);
		db_Out.setValue("fileType", wenjianbm);
		db_Out.setValue("zhuanxiefs", zhuanxiefs);
		db_Out.setValue("template", wsmbName); // 存放模板路径
		db_Out.setValue("wj_wjdy_id", wj_wjdy_id);
		db_Out.setValue("sw_wenjianbm", context.getRecord(inputNode)
				.getValue("sw_wenjianbm"));

		DataBus wjData = daoWjWjxx.selectOneWjWjxxFOrWenjianst(context)
				.getRecord(db_Out);

		DataBus wjpathData = daoWjWjxx.selectOneWjWjxxFOrWenjianst_zxq(context)
				.getRecord(db_Out);
		// FileUtil.rename receives the stored wenjianst and zhijianmblj without its first
		// character.
		FileUtil.rename(wjpathData.getValue("wenjianst"), m_Path.substring(1));

		String downPath = null;
		String downState = WjwjUtils.getWjwjUtilsInstance()
				.getTransportState(context);
		// Transport state 01 gives the absolute path of uploadPath//docpath. Any other non-empty
		// state gives zhijianmblj without its first character, and an empty state leaves downpath
		// null.
		if (!StringUtils.isEmpty(downState)) {
			if ("01".equals(downState)) {
				String uploadPath = WjwjUtils.getWjwjUtilsInstance()
						.getTransportPath(context);
				// 存在文件转携路径字段中
				downPath = (new File(uploadPath + "//"
						+ wjData.getValue("docpath")).getAbsolutePath());
			} else {
				downPath = m_Path.substring(1);
			}
		}
		db_Out.setValue("downpath", downPath);

		db_Out.setValue("temppath", PathPool.getUploadFilePath());

		context.addRecord("p12", db_Out);

		DataBus lockDb = new DataBus();
		lockDb.setValue("lockflag", DateUtil.currentDateTime());
		lockDb.setValue("lockuser", UserService.getUserCode(context));
		lockDb.setValue("wj_wjxx_id", wj_wjxx_id);
		daoWjWjxx.updateOneWjWjxxForLock(context).execute(lockDb);
	}

	/**
	 * 原大文件下载
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000432(TxnContext context) throws TxnException {
		// Works like txn040000414, with three differences: the extension is upper-cased (.pdf
		// becomes .PDF), and the download is added only when the path names an existing regular
		// file. The output record names also differ (the _zxq result is geshilx, the plain result
		// wjpath), but they play the same roles.
		String wjId = context.getRecord(inputNode).getValue("wj_wjxx_id");// 文件ID

		// 根据文件id查出文件路径
		DataBus dimp = new DataBus();
		dimp.setValue("wj_wjxx_id", wjId);
		daoWjWjxx.selectOneWjWjxxFOrWenjianst_zxq(context).execute(dimp,
				"geshilx");
		daoWjWjxx.selectOneWjWjxxFOrWenjianst(context).execute(dimp, "wjpath");

		String wenjianst = context.getRecord("geshilx").getValue("wenjianst");

		String wenjianmingcheng = "";
		String wj_wjdy_id = context.getRecord(inputNode).getValue("wj_wjdy_id");

		DataBus dimp1 = new DataBus();
		dimp1.setValue("wj_wjdy_id", wj_wjdy_id);
		daoWjWjdy.selectOneWjWjdy(context).execute(dimp1, "tmprecord");
		wenjianmingcheng = context.getRecord("tmprecord").getValue("wenjianmc");

		String geshi = context.getRecord(inputNode).getValue("geshilx")
				.toUpperCase();
		String docFilename = wenjianmingcheng + geshi;
		// 取上传文件
		String docPath = WjwjUtils.getWjwjUtilsInstance().getDocPath(context,
				wenjianst, "wjpath");
		if (!StringUtils.isEmpty(docPath)) {
			File file = new File(docPath);
			if (file.isFile()) {
				context.getConttrolData().addDownloadFile(docFilename, docPath);
			} else {
				return;
			}
		}
	}

	/**
	 * 解压zip文件到指定目录
	 * 
	 * @param zipFileName
	 * @param outputDirectory
	 * @throws Exception
	 */
	public void unzip(String zipFileName, String outputDirectory)
			throws Exception {
		// Extracts every entry of zipFileName under outputDirectory. When outputDirectory is
		// missing it is created with a single mkdir, so its parent must already exist.
		ZipInputStream in = null;
		try {
			in = new ZipInputStream(new FileInputStream(zipFileName));
			ZipEntry z;
			File file = new File(outputDirectory);
			if (!file.exists()) {
				if (!file.mkdir()) {
					throw new FileNotFoundException("Unable to create directory " + file);
				}
			}

			while ((z = in.getNextEntry()) != null) {
				if (z.isDirectory()) {
					// Directory entry names end in /, which is cut off before the folder is made,
					// so img/ becomes img. If mkdir returns false, a FileNotFoundException is
					// thrown.
					String name = z.getName();
					name = name.substring(0, name.length() - 1);
					// entryFile resolves each target and rejects any that would land outside
					// outputDirectory, such as a name containing ../.
					File fileFolder = entryFile(file, outputDirectory
							+ File.separator + name);
					if (!fileFolder.mkdir()) {
						throw new FileNotFoundException(
								"Unable to create directory " + fileFolder);
					}
				} else {
					File newFile = entryFile(file, outputDirectory + File.separator
							+ z.getName());
					// An existing file is overwritten. A file that cannot be created raises
					// IOException.
					if (!newFile.exists() && !newFile.createNewFile()) {
						throw new IOException("Unable to create new file!"
								+ newFile);
					}
					FileOutputStream fout = null;
					try {
						fout = new FileOutputStream(newFile);
						int by;
						// Copies the current entry byte by byte. read returns -1 at the end of the
						// entry, not the end of the archive, so the while loop moves on to the
						// next entry.
						while ((by = in.read()) != -1) {
							fout.write(by);
						}
					} catch (IOException e) {
						;
					} finally {
						if (fout != null) {
							try {
								fout.close();
							} catch (IOException e) {
								;
							}
						}
					}
				}
			}
		} catch (IOException e) {
			;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					;
				}
			}
		}
	}

	/**
	 * 取得压缩条目对应的文件，条目须位于解压目录之内
	 * 
	 * @param dir
	 * @param path
	 * @throws IOException
	 */
	private static File entryFile(File dir, String path) throws IOException {
		// Compares canonical paths, so .. segments and links are resolved first. The target is
		// accepted when it equals the base or starts with the base plus a separator. Adding the
		// separator rejects siblings that share a prefix: base /data/out accepts /data/out/a.xml
		// but rejects /data/outer/a.xml and /data/out/../x.
		File target = new File(path);
		String base = dir.getCanonicalPath();
		String resolved = target.getCanonicalPath();
		if (!resolved.equals(base)
				&& !resolved.startsWith(base.endsWith(File.separator) ? base
						: base + File.separator)) {
			throw new IOException("Zip entry is outside of the target directory: "
					+ path);
		}
		return target;
	}

	/**
	 * 
	 * 政务递交申请文件二维码扫描
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000435(TxnContext context) throws TxnException {
		// Loads the case info, the file list and the dispatch record for select-key, and marks
		// rows as txn040000428 does. It then sets liuchengid from the first task link of the first
		// file.
		DataBus select_key = context.getRecord("select-key");
		daoAjAjxxb.selectAjAjxxbList(context).execute(select_key, "info");
		daoWjWjxx.selectWjWjxxList(context).execute(select_key, "record");
		daoWjFwjbxx.selectOneWjFwjbxxb(context).execute(select_key, "recordxx");

		Recordset recordset = context.getRecordset("record");
		for (Iterator iter = recordset.iterator(); iter.hasNext();) {
			DataBus element = (DataBus) iter.next();
			if (StringUtils.isEmpty(element.getValue("regname"))) {
				continue;
			}
			if (!StringUtils.isEmpty(element.getValue("geshilx"))) {
				element.setValue("daorubj", "attach.png");
			} else {
				element.setValue("daorubj", "null.JPG");
			}
		}

		// Copies the first row's wj_wjxx_id to wjid for the task-link query. liuchengid stays
		// unchanged when no link is found or the list is empty.
		if (recordset != null && recordset.size() > 0) {

			DataBus firstRow = recordset.get(0);
			firstRow.setValue("wjid", firstRow.getValue("wj_wjxx_id"));

			Recordset rw = daoRwRwwj.selectRwRwwjList(context).getRecordset(firstRow);
			if (rw != null && rw.size() > 0) {
				select_key.setValue("liuchengid", rw.get(0)
						.getValue("liuchengid"));
			}
		}

	}

	/**
	 * 
	 * 未收的证据加载
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000460(TxnContext context) throws TxnException {
		// Looks up the type and category of the requested wenjianbm and writes them into
		// outputNode.
		DataBus request = context.getRecord(inputNode);
		String wenjianbm = request.getValue("wenjianbm");

		DataBus dataBus = new DataBus();
		dataBus.setValue("wenjianbm", wenjianbm);
		daoWjWjdy.getWenjianLXandLBbyBM(context).execute(dataBus, outputNode);
	}

	/**
	 * 证据清单页面需要的数据List
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000438(TxnContext context) throws TxnException {
		// Builds totalFileList for the evidence-list page. Each file gives one entry with its
		// fields joined by commas, entries are joined by semicolons, and the first group is listed
		// before the second.
		String caseNo = context.getRecord(inputNode).getValue("caseNo");
		String liuchengid = context.getRecord(inputNode).getValue("liuchengid");
		DataBus paramBus = new DataBus();
		paramBus.setValue("caseNo", caseNo);
		paramBus.setValue("leixing", "02,08");// 只查询02,08
		paramBus.setValue("find", RwWj.RwWj_findInfoTrueOrFalse(liuchengid));// 按流程id查询文件信息
		paramBus.setValue("liuchengid", liuchengid);// 节点id
		daoWjWjxx.selectWjInfoFromWjwjxxForWjQd(context).execute(paramBus, outputNode);
		Recordset rsData = context.getRecordset(outputNode);

		// Each group has its own serial counter, and both start at 1.
		int clpzzx = 1, clpzjy = 1;
		String clpzzxResult = "", clpzjyResult = "";
		String clpzzxlist = "";
		for (Iterator it = rsData.iterator(); it.hasNext();) {
			// The code loses every occurrence of 1.0, so 1300011.0 becomes 130001 before it is
			// classified.
			DataBus dbl = (DataBus) it.next();
			// 格式化wenjianbm
			String wenjianbm = dbl.getValue("wenjianbm").replace("1.0", "");
			String wenjianmc = dbl.getValue("wenjianmc");
			String wenjianys = dbl.getValue("wenjianys");
			String futugs = dbl.getValue("futugs");
			String wenjiands = dbl.getValue("wenjiands");

			// 130001 puts futugs in the last field. Codes found in the list string put wenjiands
			// there, with isReciv 0. All others go to the second group with isReciv 1. contains
			// tests substrings of the whole list string. Example: a 100001 row named N with 5
			// pages and 3 in wenjiands, plus a 201210 row named M with 2 pages and 0, gives
			// 0,1,100001,N,5,3;1,1,201210,M,2,0.
			if ("130001".equals(wenjianbm)) {
				clpzzxResult += "0,";// isReciv,
				clpzzxResult += (clpzzx) + ",";// serial
				clpzzxResult += wenjianbm + ",";// wenjianbm
				clpzzxResult += wenjianmc + ",";// wenjianmc
				clpzzxResult += wenjianys + ",";// pagenumber
				clpzzxResult += futugs + ";";// fileVolume
				clpzzx++;
			} else if ("110101,120101,130001,130101,150101,150102,100001,100002,100003,100004,100005,100006,150145,130002"
					.contains(wenjianbm)) {
				clpzzxResult += "0,";// isReciv,
				clpzzxResult += (clpzzx) + ",";// serial
				clpzzxResult += wenjianbm + ",";// wenjianbm
				clpzzxResult += wenjianmc + ",";// wenjianmc
				clpzzxResult += wenjianys + ",";// pagenumber
				clpzzxResult += wenjiands + ";";// fileVolume
				clpzzx++;
			} else {
				clpzjyResult += "1,";// isReciv,
				clpzjyResult += (clpzjy) + ",";// serial
				clpzjyResult += wenjianbm + ",";// wenjianbm
				clpzjyResult += wenjianmc + ",";// wenjianmc
				clpzjyResult += wenjianys + ",";// pagenumber
				clpzjyResult += wenjiands + ";";// fileVolume
				clpzjy++;
			}
		}
		clpzzxlist = clpzzxResult + clpzjyResult;
		// Drops the final semicolon. With no rows the list stays empty.
		if (clpzzxlist.length() > 0) {
			clpzzxlist = clpzzxlist.substring(0, clpzzxlist.length() - 1);
		}
		// Uses put on the outputNode record, so the query above must have created that record.
		context.getRecord(outputNode).put("totalFileList", clpzzxlist);
	}

	/**
	 * 根据发文基本信息ID查询质检记录
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040010413(TxnContext context) throws TxnException {
		// Copies wj_fwjbxx_id into id, the key the quality-record query reads. txn040010414 does
		// the same.
		context.getRecord(inputNode).setValue("id",
				context.getRecord(inputNode).getValue("wj_fwjbxx_id"));
		daoAjajbz.selectAjZhijianlsListByID(context).execute(inputNode, outputNode);
	}

	/**
	 * 根据发文基本信息ID查询质检记录
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040010414(TxnContext context) throws TxnException {
		context.getRecord(inputNode).setValue("id",
				context.getRecord(inputNode).getValue("wj_fwjbxx_id"));
		daoAjajbz.selectAjZhijianlsListByID(context).execute(inputNode, outputNode);
	}

	/**
	 * 取案件的说明书附图摘要页数
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040010415(TxnContext context) throws TxnException {
		// Copies the case's smsfuzynum into p12 as smsftnum, the value txn040000411 later writes
		// back to the case.
		DataBus ajxx = new DataBus();
		ajxx.setValue("aj_ajxxb_id", context.getRecord("p12").getValue("caseNo"));
		daoAjAjxxb.selectOneAjAjxxb(context).execute(ajxx, "bb");
		context.getRecord("p12").setValue("smsftnum",
				context.getRecord("bb").getValue("smsfuzynum"));
	}

	/**
	 * 130002 页面模板加载
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040010416(TxnContext context) throws TxnException {
		// Loads the 130002 page. zhuanxiefs 01 only fills chanpinmc from the case's zhuanlizwmc,
		// and 02 rebuilds the page data from the stored package. Every path ends by locking the
		// file.
		String downState = WjwjUtils.getWjwjUtilsInstance()
				.getTransportState(context);
		String uploadPath = WjwjUtils.getWjwjUtilsInstance()
				.getTransportPath(context);
		DataBus select_key = context.getRecord("select-key");
		String wj_wjxx_id = select_key.getValue("wj_wjxx_id");
		String aj_ajxxb_id = select_key.getValue("aj_ajxxb_id");
		String zhuanxiefs = select_key.getValue("zhuanxiefs");
		String wenjianbm = select_key.getValue("wenjianbm");
		// Keeps only the six-digit code, which names the XML inside the package: 1300021.0 gives
		// 130002.xml.
		if (null != wenjianbm && wenjianbm.length() > 6) {
			wenjianbm = wenjianbm.substring(0, 6);
		}
		if ("01".equals(zhuanxiefs)) {
			context.getRecord("record").setValue(
					"chanpinmc",
					daoAjAjxxb.selectOneAjAjxxb(null).getRecord(select_key)
							.getValue("zhuanlizwmc"));
		} else if ("02".equals(zhuanxiefs)) {
			String zipPath = "";
			DataBus wjDb = new DataBus();
			wjDb.setValue("wj_wjxx_id", select_key.getValue("wj_wjxx_id"));
			try {
				// State 00 reads the local zip path daimahwj. Other states read xmlpath and put
				// the upload path in front of it. Any failure, such as finding no row, leaves
				// zipPath empty and skips the rebuild.
				if ("00".equals(downState)) {
					zipPath = daoWjWjxx.selectWjWjxxList_zxq(context)
							.getRecordset(wjDb).get(0).getValue("daimahwj");
				} else {
					zipPath = daoWjWjxx.selectWjWjxxList(context)
							.getRecordset(wjDb).get(0).getValue("xmlpath");
					zipPath = new File(uploadPath + zipPath).getAbsolutePath();
				}
			} catch (Exception e) {
			}
			if (StringUtils.isNotEmpty(zipPath)) {
				String tempPath = PublicResource.getBizPara()
						.getBizPara("18.临时文件存放路径").getParaValue()
						+ File.separator + aj_ajxxb_id + File.separator + wj_wjxx_id;
				String tempZip = tempPath + ".zip";
				// Creates and empties the temp folder before the copy, so only freshly unpacked
				// files are read.
				FileHelper.mkdirs(tempPath);
				FileHelper.delFiles(tempPath);
				FileUtil.copy(zipPath, tempZip);
				try {
					ZipHelper.getInstance().unzipSingle(tempZip, tempPath);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// MbDbXmlSwitcher.getDbl130002 receives the context and the path of the unpacked
				// <code>.xml.
				MbDbXmlSwitcher.getDbl130002(context, tempPath + File.separator
						+ wenjianbm + ".xml");
			}
		}
		DataBus lockDb = new DataBus();
		lockDb.setValue("lockflag", DateUtil.currentDateTime());
		lockDb.setValue("lockuser", UserService.getUserCode(context));
		lockDb.setValue("wj_wjxx_id", wj_wjxx_id);
		daoWjWjxx.updateOneWjWjxxForLock(context).execute(lockDb);
	}

	/**
	 * 130002 页面模板保存
	 * 
	 * @param context
	 * @throws TxnException
	 * @throws IOException
	 */
	public void txn040010417(TxnContext context) throws TxnException,
			IOException {
		// Saves the 130002 page. The XML from MbDbXmlSwitcher.getXml130002 is written and zipped,
		// a .doc is exported, and the package is then stored as in txn040000410.
		DataBus select_key = context.getRecord("select-key");
		String wj_wjxx_id = select_key.getValue("wj_wjxx_id");
		String aj_ajxxb_id = select_key.getValue("aj_ajxxb_id");
		String wenjianbm = select_key.getValue("wenjianbm");
		if (null != wenjianbm && wenjianbm.length() > 6) {
			wenjianbm = wenjianbm.substring(0, 6);
		}
		String xmlContent = MbDbXmlSwitcher.getXml130002(context);
		String downState = WjwjUtils.getWjwjUtilsInstance()
				.getTransportState(context);
		String tempPath = PublicResource.getBizPara()
				.getBizPara("18.临时文件存放路径").getParaValue()
				+ File.separator + aj_ajxxb_id + File.separator + wj_wjxx_id;
		String xmlFile = tempPath + File.separator + wenjianbm + ".xml";
		new OperationFile().createFolder(tempPath);
		// Clears the temp folder first, so the zip holds only the new XML.
		FileHelper.delFiles(tempPath);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(xmlFile);
			if (xmlContent != null) {
				out.write(xmlContent.getBytes("UTF-8"));
				out.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String zipfile = tempPath + ".zip";
		// The zip is built before the .doc is exported, so the archive holds the XML but not the
		// document.
		new ZipCompressorByAnt(zipfile).compress(tempPath, "*");
		String docFile = tempPath + File.separator + wenjianbm + ".doc";
		try {
			ExportWord.exportDoc(docFile, MbDbXmlSwitcher.getStr130002(context));
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		DataBus Db = new DataBus();
		Db.setValue("wj_wjxx_id", wj_wjxx_id);
		Db.setValue("geshilx", ".doc");
		Db.setValue("zhuanxiefs", "02");
		Db.setValue("wenjianys", "1");
		// State 00 stores both the zip path and the .doc path and runs updateWjWjstClear. Other
		// states move the zip to case//file(code)//file.zip under the upload path and update the
		// path rows as in txn040000410.
		if ("00".equals(downState)) {
			Db.setValue("daimahwj", zipfile);
			Db.setValue("wenjianst", docFile);
			daoWjWjxx.updateOneWjWjxxForPageMb(context).execute(Db);
			daoWjWjxx.updateWjWjstClear(context).execute(Db);
		} else {
			String uploadPath = WjwjUtils.getWjwjUtilsInstance()
					.getTransportPath(context);
			String storeFile = aj_ajxxb_id + "//" + wj_wjxx_id + "("
					+ wenjianbm + ")" + "//" + wj_wjxx_id + ".zip";
			File destFile = new File(uploadPath + storeFile);
			if (!StringUtils.isEmpty(zipfile)) {
				FileHelper.move(new File(zipfile), destFile);
				FileHelper.delAllFile(tempPath);
			}
			if (destFile.exists()) {
				Db.setValue("xmlpath", storeFile);
				daoWjWjxx.selectOneWjPachCount(context).execute(Db, "wjpathcnt");
				DataBus pathDb = context.getRecord("wjpathcnt");
				if (pathDb != null && !pathDb.isEmpty()) {
					if (pathDb.getInt("pathcnt") < 1) {
						daoWjWjxx.InsertWjPath(context).execute(Db);
					} else if (pathDb.getInt("pathcnt") > 0) {
						daoWjWjxx.updateWjPath(context).execute(Db);
					}
					daoWjWjxx.updateOneWjWjxxForXmlpathPageMb(context).execute(Db);
				}
			}
		}
	}

	/**
	 * 从发文表查询业务类型代码
	 * 
	 * @param context
	 * @throws TxnException
	 * @throws IOException
	 */
	public void txn040010418(TxnContext context) throws TxnException,
			IOException {
		// Reads yewulxdm of the dispatch row and stores it on yewulxrecord, using a single space
		// when it is empty.
		DataBus select_key = context.getRecord("record");
		daoWjFwjbxx.selectYewulxdmByid(context).execute(select_key, "yewulxdm");
		String yewulxdm = String.valueOf(context.getRecord("yewulxdm").get(
				"yewulxdm"));
		if (StringUtil.isEmpty(yewulxdm)) {
			context.getRecord("yewulxrecord").setValue("yewulxdm", " ");
		} else {
			context.getRecord("yewulxrecord").setValue("yewulxdm", yewulxdm);
		}
	}

	/**
	 * 从流程业务类型表查询业务类型代码
	 * 
	 * @param context
	 * @throws TxnException
	 * @throws IOException
	 */
	public void txn040010419(TxnContext context) throws TxnException,
			IOException {
		// Same as txn040010418, but reads yewulxdm from the flow business-type table.
		DataBus select_key = context.getRecord("record");
		rwRwlcYwlx.selectYewulxdmByid(context).execute(select_key, "yewulxdm");
		String yewulxdm = String.valueOf(context.getRecord("yewulxdm").get(
				"yewulxdm"));
		if (StringUtil.isEmpty(yewulxdm)) {
			context.getRecord("yewulxrecord").setValue("yewulxdm", " ");
		} else {
			context.getRecord("yewulxrecord").setValue("yewulxdm", yewulxdm);
		}
	}

	/**
	 * 保存流程节点与业务类型代码的对应关系
	 * 
	 * @param context
	 * @throws TxnException
	 * @throws IOException
	 */
	public void txn040010421(TxnContext context) throws TxnException,
			IOException {
		// Standalone form of the link insert-or-update in txn040000407. It does nothing without a
		// liuchengid.
		DataBus select_key = context.getRecord("record");
		String liuchengid = select_key.getValue("liuchengid");
		String yewulxdm = select_key.getValue("yewulxdm");
		DataBus ywlx = new DataBus();
		if (!StringUtil.isEmpty(liuchengid)) {
			ywlx.setValue("liuchengid", liuchengid);
			ywlx.setValue("yewulxdm", yewulxdm);
			rwRwlcYwlx.selectYewulxdmByid(context).execute(ywlx, "ywlx");
			if (StringUtil.isEmpty(context.getRecord("ywlx").getValue(
					"liuchengid"))) {
				rwRwlcYwlx.insertOneWjFwjbxxb(context).execute(ywlx);
			} else {
				rwRwlcYwlx.updateywlx(context).execute(ywlx);
			}
		}
	}

	/**
	 * 更新发文的业务类型代码
	 * 
	 * @param context
	 * @throws TxnException
	 * @throws IOException
	 */
	public void txn040010422(TxnContext context) throws TxnException,
			IOException {
		// Standalone form of the dispatch business-type update in txn040000407, reading its values
		// from record.
		DataBus select_key = context.getRecord("record");
		String wj_fwjbxx_id = select_key.getValue("wj_fwjbxx_id");
		String yewulxdm = select_key.getValue("yewulxdm");
		String leixing = select_key.getValue("leixing");
		DataBus djywje = new DataBus();
		djywje.setValue("yewulxdm", yewulxdm);
		djywje.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
		djywje.setValue("leixing", leixing);
		daoWjFwjbxx.updateywlxWjFwjbxxbYXBJ(context).execute(djywje);
	}

	/**
	 * 100055 页面模板加载
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040010423(TxnContext context) throws TxnException {
		// Loads the 100055 page the same way txn040010416 loads 130002. After locking, it supplies
		// default record3 and record4 lists when the page sent none.
		String downState = WjwjUtils.getWjwjUtilsInstance()
				.getTransportState(context);
		String uploadPath = WjwjUtils.getWjwjUtilsInstance()
				.getTransportPath(context);
		log.debug("我是" + context);
		DataBus select_key = context.getRecord("select-key");
		String wj_wjxx_id = select_key.getValue("wj_wjxx_id");
		String aj_ajxxb_id = select_key.getValue("aj_ajxxb_id");
		String zhuanxiefs = select_key.getValue("zhuanxiefs");
		String wenjianbm = select_key.getValue("wenjianbm");
		if (null != wenjianbm && wenjianbm.length() > 6) {
			wenjianbm = wenjianbm.substring(0, 6);
		}
		if ("01".equals(zhuanxiefs)) {
			context.getRecord("record").setValue(
					"chanpinmc",
					daoAjAjxxb.selectOneAjAjxxb(null).getRecord(select_key)
							.getValue("zhuanlizwmc"));
		} else if ("02".equals(zhuanxiefs)) {
			String zipPath = "";
			DataBus wjDb = new DataBus();
			wjDb.setValue("wj_wjxx_id", select_key.getValue("wj_wjxx_id"));
			try {
				if ("00".equals(downState)) {
					zipPath = daoWjWjxx.selectWjWjxxList_zxq(context)
							.getRecordset(wjDb).get(0).getValue("daimahwj");
				} else {
					zipPath = daoWjWjxx.selectWjWjxxList(context)
							.getRecordset(wjDb).get(0).getValue("xmlpath");
					zipPath = new File(uploadPath + zipPath).getAbsolutePath();
				}
			} catch (Exception e) {
			}
			if (StringUtils.isNotEmpty(zipPath)) {
				String tempPath = PublicResource.getBizPara()
						.getBizPara("18.临时文件存放路径").getParaValue()
						+ File.separator + aj_ajxxb_id + File.separator + wj_wjxx_id;
				String tempZip = tempPath + ".zip";
				FileHelper.mkdirs(tempPath);
				FileHelper.delFiles(tempPath);
				FileUtil.copy(zipPath, tempZip);
				try {
					ZipHelper.getInstance().unzipSingle(tempZip, tempPath);
				} catch (Exception e) {
					e.printStackTrace();
				}
				MbDbXmlSwitcher.getDbl100055(context, tempPath + File.separator
						+ wenjianbm + ".xml");
			}
		}
		String wenjianbms = select_key.getValue("wenjianbms");
		DataBus lockDb = new DataBus();
		lockDb.setValue("lockflag", DateUtil.currentDateTime());
		lockDb.setValue("lockuser", UserService.getUserCode(context));
		lockDb.setValue("wj_wjxx_id", wj_wjxx_id);
		daoWjWjxx.updateOneWjWjxxForLock(context).execute(lockDb);
		// 没有 record3 时按文件编码生成申请文件列表
		try {
			// A throw from getRecordset is taken to mean record3 is absent. Only then is a list
			// built from the comma-separated wenjianbms.
			context.getRecordset("record3");
		} catch (Throwable e) {
			Recordset rs = new Recordset();
			if (StringUtils.isNotEmpty(wenjianbms)) {
				// Each code is matched by its first six characters. 100001, 100002 and 100003 add
				// rows named 权利要求书, 说明书 and 说明书附图 in the order the codes appear. A code shorter
				// than six characters makes substring throw.
				for (String bm : wenjianbms.split(",")) {
					if ("100001".equals(bm.substring(0, 6))) {
						DataBus row = new DataBus();
						row.setValue("sqwenjianmc", "权利要求书");
						rs.add(row);
					}
					if ("100002".equals(bm.substring(0, 6))) {
						DataBus row = new DataBus();
						row.setValue("sqwenjianmc", "说明书");
						rs.add(row);
					}
					if ("100003".equals(bm.substring(0, 6))) {
						DataBus row = new DataBus();
						row.setValue("sqwenjianmc", "说明书附图");
						rs.add(row);
					}
				}
			}
			// Numbers the rows 1 to n in @rowid. For example, wenjianbms 1000011.0,1000031.0 gives
			// 权利要求书 with 1 and 说明书附图 with 2.
			for (int i = 1; i <= rs.size(); i++) {
				rs.get(i - 1).setValue("@rowid", i + "");
			}
			context.setValue("record3", rs);
		}
		// 没有 record4 时按文件编码生成附件列表
		try {
			// record4 is built the same way from 100112, 100114, 100054 and 100133, storing each
			// code with 1.0 appended as fujianmc.
			context.getRecordset("record4");
		} catch (Throwable e) {
			Recordset rs = new Recordset();
			if (StringUtils.isNotEmpty(wenjianbms)) {
				for (String bm : wenjianbms.split(",")) {
					if ("100112".equals(bm.substring(0, 6))) {
						DataBus row = new DataBus();
						row.setValue("fujianmc", "1001121.0");
						rs.add(row);
					}
					if ("100114".equals(bm.substring(0, 6))) {
						DataBus row = new DataBus();
						row.setValue("fujianmc", "1001141.0");
						rs.add(row);
					}
					if ("100054".equals(bm.substring(0, 6))) {
						DataBus row = new DataBus();
						row.setValue("fujianmc", "1000541.0");
						rs.add(row);
					}
					if ("100133".equals(bm.substring(0, 6))) {
						DataBus row = new DataBus();
						row.setValue("fujianmc", "1001331.0");
						rs.add(row);
					}
				}
			}
			for (int i = 1; i <= rs.size(); i++) {
				rs.get(i - 1).setValue("@rowid", i + "");
			}
			context.setValue("record4", rs);
		}
	}

	/**
	 * 100055 页面模板保存
	 * 
	 * @param context
	 * @throws TxnException
	 * @throws IOException
	 */
	public void txn040010424(TxnContext context) throws TxnException,
			IOException {
		// Saves the 100055 page with the same steps as txn040010417. The XML comes from
		// getXml100055, and the exported .doc text is taken from MbDbXmlSwitcher.getStr130002.
		DataBus select_key = context.getRecord("select-key");
		String wj_wjxx_id = select_key.getValue("wj_wjxx_id");
		String aj_ajxxb_id = select_key.getValue("aj_ajxxb_id");
		String wenjianbm = select_key.getValue("wenjianbm");
		if (null != wenjianbm && wenjianbm.length() > 6) {
			wenjianbm = wenjianbm.substring(0, 6);
		}
		log.debug("测试数据" + context);
		String xmlContent = MbDbXmlSwitcher.getXml100055(context);
		String downState = WjwjUtils.getWjwjUtilsInstance()
				.getTransportState(context);
		String tempPath = PublicResource.getBizPara()
				.getBizPara("18.临时文件存放路径").getParaValue()
				+ File.separator + aj_ajxxb_id + File.separator + wj_wjxx_id;
		String xmlFile = tempPath + File.separator + wenjianbm + ".xml";
		new OperationFile().createFolder(tempPath);
		FileHelper.delFiles(tempPath);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(xmlFile);
			if (xmlContent != null) {
				out.write(xmlContent.getBytes("UTF-8"));
				out.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String zipfile = tempPath + ".zip";
		new ZipCompressorByAnt(zipfile).compress(tempPath, "*");
		String docFile = tempPath + File.separator + wenjianbm + ".doc";
		try {
			ExportWord.exportDoc(docFile, MbDbXmlSwitcher.getStr130002(context));
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		DataBus Db = new DataBus();
		Db.setValue("wj_wjxx_id", wj_wjxx_id);
		Db.setValue("geshilx", ".doc");
		Db.setValue("zhuanxiefs", "02");
		Db.setValue("wenjianys", "1");
		// Storage uses the same split as txn040010417: state 00 keeps local paths, and other
		// states move the zip under the upload path.
		if ("00".equals(downState)) {
			Db.setValue("daimahwj", zipfile);
			Db.setValue("wenjianst", docFile);
			daoWjWjxx.updateOneWjWjxxForPageMb(context).execute(Db);
			daoWjWjxx.updateWjWjstClear(context).execute(Db);
		} else {
			String uploadPath = WjwjUtils.getWjwjUtilsInstance()
					.getTransportPath(context);
			String storeFile = aj_ajxxb_id + "//" + wj_wjxx_id + "("
					+ wenjianbm + ")" + "//" + wj_wjxx_id + ".zip";
			File destFile = new File(uploadPath + storeFile);
			if (!StringUtils.isEmpty(zipfile)) {
				FileHelper.move(new File(zipfile), destFile);
				FileHelper.delAllFile(tempPath);
			}
			if (destFile.exists()) {
				Db.setValue("xmlpath", storeFile);
				daoWjWjxx.selectOneWjPachCount(context).execute(Db, "wjpathcnt");
				DataBus pathDb = context.getRecord("wjpathcnt");
				if (pathDb != null && !pathDb.isEmpty()) {
					if (pathDb.getInt("pathcnt") < 1) {
						daoWjWjxx.InsertWjPath(context).execute(Db);
					} else if (pathDb.getInt("pathcnt") > 0) {
						daoWjWjxx.updateWjPath(context).execute(Db);
					}
					daoWjWjxx.updateOneWjWjxxForXmlpathPageMb(context).execute(Db);
				}
			}
		}
	}
}
