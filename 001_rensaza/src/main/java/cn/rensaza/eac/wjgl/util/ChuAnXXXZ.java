/*
 * Builds one zipped outgoing package from comma-separated lists of case ids and cover ids. For
 * each cover, shengCDZAJB updates the cover's dispatch flags. daoChuSJDetial and getChuAnQQXX
 * write a per-case list file, and daochuSmj and unzip copy or extract every physical file into
 * that case's folder under batchPath. The case folder is then renamed with the cover id, the batch
 * folder is passed to Switch_xml.shipei, and the recursive zip methods pack it into batchPath plus
 * ".zip". batchPath must be set in shengCDZAJB before the helpers run, and the OperationFile
 * instance carries the current case folder from daoChuSJDetial to daochuSmj and the rename.
 */
package cn.rensaza.eac.wjgl.util;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.muban.util.UpdateXml;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjxxbPct;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.fy.util.AjfyTools;
import cn.rensaza.eac.swgl.txn.until.OperateNbbh;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 说明：出案文件信息打包
 */
public class ChuAnXXXZ extends TxnService {

	/**
	 * Shared by every instance; used for debug output while renaming folders and for errors while
	 * building the list file.
	 */
	protected static final LOG log = LogFactory.getLogger(ChuAnXXXZ.class.getName());
	/**
	 * Replaced with a fresh context for each cover in daoChuSJDetial, so the list file written
	 * there holds only that cover's request and file records.
	 */
	private TxnContext txnContext;
	// 本次出案的批次目录（每次调用新建实例，不与其他请求共用）
	private String batchPath;
	/**
	 * The DAO fields are filled by injection; none is created in this class, so each stays null
	 * until injection has run.
	 */
	@InjectDAO
	private WjFwjbxx daoWjFwjbxx = null;
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	@InjectDAO
	private AjZtls daoAjZtls = null;
	@InjectDAO
	private WjWjxx daoWjWjxx = null;
	@InjectDAO
	private AjAjxxbPct daoAjAjxxbPct = null;

	/**
	 * 生成出案包
	 * 
	 * @param context
	 * @throws TxnException
	 * @throws IOException
	 */
	@InjectDAO("daoWjFwjbxx,daoAjAjxxb")
	public void shengCDZAJB(TxnContext context) throws TxnException, IOException {
		// 文件的存储方式和路径
		String transport_state = WjwjUtils.getWjwjUtilsInstance().getTransportState(context);// 判断文件的存储方式
		// Used only when transport_state is "01": it is prefixed to the stored relative document
		// paths in daochuSmj.
		String transport_path = WjwjUtils.getWjwjUtilsInstance().getTransportPath(context);
		// Collects the per-cover problem messages from daochuSmj, but only when updbbj is "01";
		// each message ends with a comma.
		StringBuffer ids = new StringBuffer();
		DataBus in = context.getRecord("record");
		// The current date-time serves as the batch number, so it names both the batch folder and
		// the final zip file.
		String picih = DateUtil.currentDateTime();// 批次号
		OperationTable dt = new OperationTable();
		OperationFile of = new OperationFile();
		// The batch folder, named by the batch number, is held in batchPath on this instance, not in
		// the static path on OperationFile, which every request and every new OperationFile overwrite.
		batchPath = PathPool.getRootPath() + PublicResource.getBizPara().getBizPara("17.出案zip包存放地址")
				.getParaValue() + File.separator;
		batchPath = batchPath + picih;
		of.createFolder(batchPath);// 创建制定的文件夹

		// The four lists are matched by position: the i-th case id, cover id, leixing and fawenzt
		// describe the same cover.
		String[] aj_ajxxb_id = in.getValue("aj_ajxxb_id").split(",");// 获取案件id
		String[] wj_fwjbxx_id = in.getValue("wj_fwjbxx_id").split(",");// 获取封面文件id
		String[] leixing = in.getValue("leixing").split(",");
		String[] fawenzts = in.getValue("fawenzt").split(",");
		in.getValue("biaoji");
		if (!(aj_ajxxb_id.length > 0) || !(wj_fwjbxx_id.length > 0)) {
			return;// 案件id为空，不做操作
		}
		// When updbbj is "01" the cover flags are left unchanged and the collected messages are
		// returned instead.
		String updbbj = in.getValue("updbbj");// 是否更新报表标志
		/* 通过文件封面id 查找出案数据 */
		for (int i = 0; i < wj_fwjbxx_id.length; i++) {
			// A fresh DataBus per cover carries the ids into every query, update and helper call
			// for that cover.
			DataBus d = new DataBus();
			String ajxxbid = aj_ajxxb_id[i];
			String wjfwjbxx_id = wj_fwjbxx_id[i];
			String bz = leixing[i];// 判断是递归出案还是按案件出案
			if (null == ajxxbid || null == wjfwjbxx_id || null == bz) {
				continue;
			}
			d.setValue("aj_ajxxb_id", ajxxbid);
			d.setValue("wj_fwjbxx_id", wjfwjbxx_id);
			d.setValue("leixing", bz);
			// Loads the cover into temp_record; its shijifwr decides both which flag update runs
			// and whether a court record is added later.
			daoWjFwjbxx.selectOneWjFwjbxxb(context).execute(d, "temp_record");
			String temp_ajid = "";
			String shijifwr = context.getRecord("temp_record").getValue("shijifwr");
			// shijifwr is the actual dispatch date: if it is already set, only the dispatch flag
			// is updated; otherwise today's date is stored along with it.
			if (!"01".equals(updbbj)) {
				if (StringUtils.isNotEmpty(shijifwr)) {// 更新封面表的是否出案标志
					daoWjFwjbxx.updateOneWjFwjbxxbForCa(context).execute(new DataBus[] { d });// 更新封面表的是否出案标志
				} else {
					d.setValue("shijifwr", DateUtil.currentDate());
					daoWjFwjbxx.updateOneWjFwjbxxbForCaAndSjfwr(context).execute(new DataBus[] { d });// 更新封面表的是否出案标志 实际发往日期
				}
			}
			boolean flag = false;
			// The cover's file rows are scanned for table codes whose first six characters are
			// 100901 or 101001; either one sets flag, which later forces a list built as for
			// leixing "01" and a file type of "0". substring(0, 6) requires codes of at least six
			// characters.
			daoWjWjxx.selectWjxxByFWID(context).execute(d, "fswxwj");// 查询是否是异常终结报表
			Recordset rs = context.getRecordset("fswxwj");
			Iterator rsIterator = rs.iterator();
			while (rsIterator.hasNext()) {
				DataBus dd = (DataBus) rsIterator.next();
				String biaogedm = dd.getValue("biaogedm").substring(0, 6);
				if ("100901".equals(biaogedm)) {
					flag = true;
					break;
				}
			}
			Iterator rsIterator2 = rs.iterator();
			while (rsIterator2.hasNext()) {
				DataBus dd = (DataBus) rsIterator2.next();
				String biaogedm = dd.getValue("biaogedm").substring(0, 6);
				if ("101001".equals(biaogedm)) {
					flag = true;
					break;
				}
			}
			// 数据准备完成 调用方法 进行处理
			// 第一个参数为案件封面的案件基本信息，第二个参数为操作表方法对象，第三个为操作文件的方法对象
			//清单xml包括出案业务封面及文件xml
			Recordset temprs = this.daoChuSJDetial(context, dt, d, of, flag);
			try {
				// r[0] is "false" only when the cover has no physical file rows; r[1] holds the
				// comma-terminated problem messages.
				String[] r = daochuSmj(d, dt, of, picih, transport_state, transport_path, temprs);
				if ("01".equals(updbbj)) {
					ids.append(r[1]);
				}
				// A cover without physical files skips the status update, the list xml step and
				// the folder rename.
				if ("false".equals(r[0])) {
					continue;
				}
			} catch (Exception e) {
				// Any failure while copying or extracting aborts the whole request as a
				// TxnErrorException naming the cover id.
				e.printStackTrace();
				// 打包失败时报错，交易回滚，已更新的出案标志不保留
				throw new TxnErrorException("出案打包失败", "封面[" + wjfwjbxx_id + "]的文件打包失败：" + e.getMessage(), e);
			}

			/* 递归出案需要更新案件状态 */
			if (null != bz && bz.compareTo("01") == 0 && "01".equals(fawenzts[i])) {
				// Only covers of leixing "01" whose fawenzt is "01" move the case to state S0107
				// and get a matching state history row stamped with the current user and time.
				d.setValue("dangqianzt", "S0107");
				daoAjAjxxb.updateOneAjAjxxbForAjzt(context).execute(new DataBus[] { d });
				/* 添加状态履历表 */
				String userCode = UserService.getUserCode(context);
				d.setValue("aj_ajxxb_id", ajxxbid);
				d.setValue("zhuangtaibh", "S0107");
				d.setValue("shijian", DateUtil.currentDateTime());
				d.setValue("caozuor", userCode);
				daoAjZtls.insertOneAjZtls(context).execute(new DataBus[] { d });
				// The court record is added only on the first dispatch, when the cover had no
				// dispatch date before this call.
				if (StringUtils.isEmpty(shijifwr)) {
					// 添加法院记录
					AjfyTools.generateAjFyFd(context, ajxxbid, AjfyTools.AJFY_SCSJ_SA, "", "");// 02是立案的法院操作状态
				}
			}
			// 判断分包类型
			if (bz.equals("01") || flag) {
				// 递归出案
				List_xmlUtil lx1 = new List_xmlUtil();
				// Covers of leixing "01", or any cover with flag set, use the leixing-01 list
				// builder; leixing "02" uses the cover-based builder with the cover id; other
				// values build no list here.
				lx1.Listleixing01xmlSp(batchPath, ajxxbid, bz);
			} else if (bz.equals("02")) {
				// 封面出案处理
				List_xmlUtil lx1 = new List_xmlUtil();
				lx1.Listleixing02xmlSp(context,batchPath, ajxxbid, bz,wjfwjbxx_id);// 将标识传入 改变生成目录规则
			}
			// 目录名加上封面id后缀
			updateWjMl(of.getShqinghFielPath(), wjfwjbxx_id);
			
		}
		// Runs once after all covers, over the whole batch folder and both id lists.
		Switch_xml.shipei(batchPath, aj_ajxxb_id,wj_fwjbxx_id);
		if ("01".equals(updbbj) && !(ids == null)&&!"".equals(ids.toString())) {
			// Drops the trailing comma that every message carries; for "A=x,B=y," the result is
			// "A=x,B=y".
			String s = ids.toString().substring(0, String.valueOf(ids).lastIndexOf(","));
			context.getRecord("record_sa").setValue("result", s);
		}
		// 记录批次号
		context.getRecord("select-key").setValue("picih", picih);
		// 对生成的文件进行zip打包
		String filePath = batchPath;
		String Path = filePath + ".zip";
		try {
			// An IOException here is only printed, so zippath is not set while picih still is.
			zip(Path, batchPath);
			context.getRecord("select-key").setValue("zippath", Path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将目录重命名为 原名称_封面id
	 * 
	 * @param path
	 * @param wjwjxxId
	 * @return
	 */
	public String updateWjMl(String path, String wjwjxxId) {
		// Renames the folder to its own name plus "_" plus the id, in the same parent; for a
		// folder "abc" and id "9" the new name is "abc_9". The new path is returned only when the
		// rename succeeds; if the folder is missing or renameTo fails, the given path comes back
		// unchanged.
		File folder = new File(path);
		if (folder.exists()) {
			String parentFolderPath = folder.getParent();
			String oldName = folder.getName();
			String newName = oldName + "_" + wjwjxxId;
			File newFolder = new File(parentFolderPath + "/" + newName);
			if (folder.renameTo(newFolder)) {
				log.debug("成功将文件夹名称从 " + oldName + " 更改为 " + newName);
				path = newFolder.getPath();
			} else {
				log.debug("无法重命名文件夹");
			}
		} else {
			log.debug("指定的路径不存在");
		}
		return path;
	}

	/**
	 * Creates batchPath/caseId as the case folder, stores it in of, and writes a "list" file there
	 * built from this.txnContext. The file holds one QINGQIUXX record and a WENJIANBYSXX record
	 * that contains BAOTOUXX and BAONEIWJXX. It returns the cover's file rows, or null if the
	 * query fails; a TxnException is only logged.
	 */
	private Recordset daoChuSJDetial(TxnContext context, OperationTable dt, DataBus d, OperationFile of, Boolean flag) {
		this.txnContext = new TxnContext();
		DataBus wenjianbysxx = new DataBus();
		Recordset rs = null;

		String aj_ajxxb_id = d.getValue("aj_ajxxb_id");
		String leixing = d.getValue("leixing");
		try {
			of.setShqinghFielPath(of.createFolder(batchPath + File.separator + aj_ajxxb_id));
			// 查询请求书信息
			Recordset rs2 = dt.getQingQiuXX(context, d);
			/* 封面查询 */
			rs = dt.getQingQiuWjxx(context, d);
			// Stays 0 when no request record is found, and then no list file is written.
			int m = 0;
			/* 判断业务类型 */
			String yewulx = "";// 要传入的业务类型字段，若有值说明是专项，即05,或者06
			// A case type of "08" gives business type "6" to start with; the file-code scan below
			// can still override it.
			if (null != rs2 && rs2.size() > 0 && rs2.get(0).getValue("anjuanlx").compareTo("08") == 0) {
				yewulx = "6";// 特殊处理 专项审查
			}
			// 判断是否为专项
			daoWjWjxx.selectWjxxByFWID(context).execute(d, "fswx");// 查询封面信息
			Recordset rs1 = context.getRecordset("fswx");
			// The first file whose code starts with 100901 sets "5" and the first starting with
			// 101001 sets "6", whichever comes first.
			for (Iterator rsIterator = rs1.iterator(); rsIterator.hasNext();) {
				DataBus dd = (DataBus) rsIterator.next();
				String biaogedm = dd.getValue("biaogedm").substring(0, 6);
				if ("100901".equals(biaogedm)) {
					yewulx = "5";
					break;
				} else if ("101001".equals(biaogedm)) {
					yewulx = "6";
					break;
				}
			}
			// Only when no value has been set so far does any code from 100901 through 100907 give
			// "5".
			if (StringUtils.isEmpty(yewulx)) {
				for (Iterator rsIterator = rs1.iterator(); rsIterator.hasNext();) {
					DataBus dd = (DataBus) rsIterator.next();
					String biaogedm = dd.getValue("biaogedm").substring(0, 6);
					if ("100901".equals(biaogedm) || "100902".equals(biaogedm) || "100903".equals(biaogedm)
							|| "100904".equals(biaogedm) || "100905".equals(biaogedm) || "100906".equals(biaogedm)
							|| "100907".equals(biaogedm)) {
						yewulx = "5";
						break;
					}
				}
			}
			/* 业务类型判断结束 */
			DataBus baotouxx = new DataBus();// 用来存次打包的文件数量
			// WENJIANGS is the number of cover file rows, for example "3" for three rows, or "0"
			// when the query returned null.
			if (null != rs2 && rs2.size() > 0) {
				m = 1;
				DataBus t = getChuAnQQXX(rs2.get(0), d, yewulx, flag);
				txnContext.addRecord("QINGQIUXX", new DataBus[] { t });
				if (null != rs) {
					baotouxx.setValue("WENJIANGS", String.valueOf(rs.size()));
					baotouxx.put("WENJIANBBZ", "");
					wenjianbysxx.addRecord("BAONEIWJXX", rs);
				} else {
					baotouxx.setValue("WENJIANGS", "0");
					baotouxx.put("WENJIANBBZ", "");
				}
				wenjianbysxx.addRecord("BAOTOUXX", new DataBus[] { baotouxx });
				txnContext.addRecord("WENJIANBYSXX", new DataBus[] { wenjianbysxx });
			}
			if (m != 0) {
				// 创建文件
				of.createFile(of.getShqinghFielPath() + File.separator + "list", of.toString(txnContext));
			}
		} catch (TxnException e) {
			log.error(e);
		}
		return rs;
	}

	/*
	 * 该方法生成单个的qingqiu
	 */
	private DataBus getChuAnQQXX(DataBus rs, DataBus d, String yewulx, Boolean flag) throws TxnException {
		// Builds the QINGQIUXX record from the first request row. A non-empty yewulx from
		// daoChuSJDetial takes precedence over getYeWuLx, and flag forces WENJIANLX to "0".
		DataBus t = new DataBus();
		// 案件类型
		String anjuanlx = rs.getValue("anjuanlx");
		// 案件ID
		String aj_ajxxb_id = rs.getValue("aj_ajxxb_id");
		String neibubh = OperateNbbh.getNbbh(aj_ajxxb_id, rs.getValue("wofangwh"));
		// 获取案件类型
		String leixing1 = getLeixing(d);
		// 电子销案ID
		t.put("DIANZISQAJID", "b35459fb-135b-4152-8d61-b36fbc220d02");
		// 申请方式
		t.put("SHENQINGFS", "0");
		// 业务类型：开始阶段为K4 则 5
		if (!StringUtils.isEmpty(yewulx)) {
			t.put("YEWULX", yewulx);
		} else {
			t.put("YEWULX", getYeWuLx(anjuanlx, rs.getValue("zhuanlilx"), rs.getValue("kaishijd")));
		}
		// 文件类型
		if (flag) {// 异常终结报表
			t.put("WENJIANLX", "0");
		} else {
			t.put("WENJIANLX", getWenJianLx(leixing1));
		}
		// 发明名称
		t.put("FAMINGMC", rs.getValue("zhuanlizwmc"));
		// 申请号
		t.put("SHENQINGH", rs.getValue("shenqingh"));
		// 提交人代码
		t.put("TIJIAORDM", "");
		// 委内编号
		t.put("WEINEIBH", rs.getValue("weineibh"));
		// 国际申请号
		t.put("GUOJISQH", getGuoJiSQH(aj_ajxxb_id, anjuanlx));
		// For covers whose type is not "01" (WENJIANLX "1"), the internal number and package id
		// become the cover id instead of the value from OperateNbbh.
		if ("1".equals(getWenJianLx(leixing1))) {
			neibubh = d.getValue("wj_fwjbxx_id");
		}
		// 内部编号
		t.put("NEIBUBH", neibubh);
		// 包id
		t.put("BAOID", neibubh);
		// NEIBUBH and BAOID always carry the same value.
		return t;
	}

	/*
	 * 该方法获取根据wj_fwjbxx_id获取类型
	 */
	public String getLeixing(DataBus d) throws TxnException {
		// Runs the cover query in a throwaway context and returns the cover's leixing, or "" when
		// no row is found.
		TxnContext context = new TxnContext();
		String leixing = "";
		daoWjFwjbxx.selectOneWjFwjbxxb(context).execute(d, "daochupzbsj");
		if (context.getRecord("daochupzbsj") != null) {
			leixing = context.getRecord("daochupzbsj").getValue("leixing");
			context.remove("daochupzbsj");
		}
		return leixing;
	}

	/*
	 * 该方法得到业务类型
	 */
	private String getYeWuLx(String anjuanlx, String zhuanlilx, String kaishijd) {
		// Returns "" if anjuanlx or zhuanlilx is null. Case types 02 and 03 map patent type 01 to
		// "3" and 02 to "4"; type 08 maps to "6"; other case types map 01, 02 and 03 to "0", "1"
		// and "2". A start stage of K4 overrides everything with "5"; for example, case type 02
		// with patent type 02 gives "4", but "5" at stage K4.
		String YeWuLx = "";
		if (null != anjuanlx && null != zhuanlilx) {
			if (anjuanlx.compareTo("02") == 0 || anjuanlx.compareTo("03") == 0) {
				if (zhuanlilx.compareTo("01") == 0) {
					YeWuLx = "3";
				} else if (zhuanlilx.compareTo("02") == 0) {
					YeWuLx = "4";
				}
			} else if (anjuanlx.compareTo("08") == 0) {
				YeWuLx = "6";
			} else {
				if (zhuanlilx.compareTo("01") == 0) {
					YeWuLx = "0";
				} else if (zhuanlilx.compareTo("02") == 0) {
					YeWuLx = "1";
				} else if (zhuanlilx.compareTo("03") == 0) {
					YeWuLx = "2";
				}
			}
			if (kaishijd.compareTo("K4") == 0) {// 特殊处理
				YeWuLx = "5";
			}
			return YeWuLx;
		}

		return YeWuLx;
	}

	/*
	 * 该方法得到文件类型
	 */
	private String getWenJianLx(String leixing) {
		// A cover type of "01" gives "0"; any other value, including null, gives "1".
		String WenJianLx = "";
		if (leixing != null) {
			if (leixing.compareTo("01") == 0) {
				WenJianLx = "0";
			} else {
				WenJianLx = "1";
			}
		} else {
			WenJianLx = "1";
		}
		return WenJianLx;
	}

	/*
	 * 该方法得到国际申请号
	 */
	private String getGuoJiSQH(String aj_ajxxb_id, String anjuanlx) {
		// Looks up the international application number only for case types 02 and 03; any other
		// type, a missing row or a TxnException gives "".
		DataBus d2 = new DataBus();
		TxnContext context = new TxnContext();
		String guojisqh = "";
		if (null != anjuanlx && (anjuanlx.compareTo("02") == 0 || anjuanlx.compareTo("03") == 0)) {
			d2.setValue("aj_ajxxb_id", aj_ajxxb_id);
			try {
				daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(d2, "ajxxbpct");
				DataBus ajxxbpct = context.getRecord("ajxxbpct");
				if (ajxxbpct != null) {
					guojisqh = ajxxbpct.getValue("guojisqh");
					context.remove("daochupzbsj");
				}
			} catch (TxnException e) {
			}
		}
		return guojisqh;
	}

	/*
	 * 该方法是封面文件对应实体文件进行打包
	 */
	private String[] daochuSmj(DataBus d, OperationTable dt, OperationFile of, String picih, String transport_state, String transport_path,
			Recordset temprs) throws TxnException {
		// Copies every physical file of the cover into the case folder stored in of. Rows with
		// zhuanxiefs other than "03" are zipped code files, which are extracted. Rows with "03"
		// are copied as they are. Problems are collected as messages instead of being thrown,
		// except for exceptions from FileUtil.copy and UpdateXml.
		String wj_fwjbxx_id = d.getValue("wj_fwjbxx_id");
		boolean flag = true;
		StringBuffer msg = new StringBuffer();
		TxnContext context = new TxnContext();
		DataBus temp = new DataBus();
		temp.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
		Recordset rs3 = dt.getWjxx(context, temp, transport_state);
		if (rs3 == null || rs3.size() == 0) {
			msg.append(d.getValue("wofangwh") + "=" + "不存在实体文件!").append(",");
			flag = false;
		}
		String[] r = new String[2];
		// A 1-based position of the row, passed to unzip and from there to UpdateXml.updateXml for
		// pdf entries.
		int i = 0;
		for (Iterator rsIterator = rs3.iterator(); rsIterator.hasNext();) {
			DataBus data = (DataBus) rsIterator.next();
			i++;
			String wjwjxx_id = data.getValue("wj_wjxx_id");
			String zhuanxiefs = data.getValue("zhuanxiefs");
			String biaogedm = data.getValue("wenjianbm");
			// Codes longer than six characters are cut to their first six, and those six
			// characters name the target folder.
			if (null != biaogedm && biaogedm.length() > 6) {
				biaogedm = biaogedm.substring(0, 6);
			}
			if (zhuanxiefs == null || zhuanxiefs.compareTo("03") != 0) {
				String path = data.getValue("daimahwj");// 路径
				// With transport_state "01", the stored path is replaced by transport_path plus
				// the row's xmlpath.
				if (!StringUtils.isEmpty(transport_state) && "01".equals(transport_state)) {
					String docUrl = data.getValue("xmlpath");
					File temp_file = new File(transport_path + docUrl);
					path = temp_file.getAbsolutePath();
				}
				if (null != path && path.length() >= 1) {
					// The zip is first copied into a sibling folder named batchPath plus "_DMH"
					// and extracted from there. This folder is outside batchPath, so it is not
					// part of the final zip.
					String targetPath = of.createFolder(batchPath + "_DMH");
					String targetPathtemp = targetPath + File.separator + biaogedm + ".zip";
					FileUtil.copy(path, targetPathtemp);
					try {
						// An extraction failure is recorded in msg, and the loop goes on with the
						// next file.
						unzip(targetPathtemp, of.getShqinghFielPath() + File.separator + biaogedm, i);
					} catch (Exception e2) {
						e2.printStackTrace();
						msg.append(d.getValue("wofangwh") + "=" + biaogedm + "解压失败!").append(",");
					}

				} else {
					msg.append(d.getValue("wofangwh") + "=" + biaogedm + "中的为实体文件为空!").append(",");
				}

			} else {
				// 实现文件 文件路径
				String path = data.getValue("wenjianst");// 路径
				if (!StringUtils.isEmpty(transport_state) && "01".equals(transport_state)) {
					String docUrl = data.getValue("docpath");
					File temp_file = new File(transport_path + docUrl);
					path = temp_file.getAbsolutePath();
				}
				String geshi = data.getValue("geshilx");
				if (null != path && path.length() >= 1) {
					String targetPath = "";
					// 对201210目录下的文件进行特殊处理
					if ("201210".equals(biaogedm) && null != temprs) {
						String wenjianzsm = data.getValue("wenjiansm");
						Iterator rsIterator2 = temprs.iterator();
						while (rsIterator2.hasNext()) {
							DataBus data2 = (DataBus) rsIterator2.next();
							String value = data2.getValue("ZHENGMINGYT");
							if (wjwjxx_id.equals(value)) {
								// 将标志作为pdf目录
								targetPath = of.getShqinghFielPath() + File.separator + biaogedm + File.separator
										+ data2.getValue("WENJIANBZ");
								// 将xml文件进行修改名字
								String source3 = of.getShqinghFielPath() + File.separator + "list.xml";// 修改目录个名字
								UpdateXml.updateXml(source3);
							}
						}
					} else {
						// Any other file becomes caseFolder/code/code plus the format value
						// geshilx.
						targetPath = of.getShqinghFielPath() + File.separator + biaogedm + File.separator + biaogedm
								+ geshi;
					}
					FileUtil.copy(path, targetPath);// 直接将实现文件复制到目标路径
				} else {
					msg.append(d.getValue("wofangwh") + "=" + biaogedm + "中的实体文件为空!").append(",");
				}
			}

		}
		// flag is never changed inside the loop, so per-file problems show only in r[1].
		r[0] = String.valueOf(flag);
		r[1] = String.valueOf(msg);
		return r;
	}

	/**
	 * 说明: 对zip进行解压
	 */

	public void unzip(String zipFilename, String outputDirectory, int i) throws Exception {
		// list.xml is looked for in the folder one level above outputDirectory.
		String parentPath = outputDirectory.substring(0, outputDirectory.lastIndexOf(File.separator));
		// The archive is read twice. The first pass finds a numeric suffix: for each xml entry
		// whose base name is one of the listed codes, it tries name-1.xml, name-2.xml and so on in
		// the output folder until a name is free. For example, if 100111-1.xml and 100111-2.xml
		// exist, j reaches 3 and suffix becomes "3". Only one suffix is kept for the whole
		// archive, and it never drops below "1".
		String xmlpath = parentPath + File.separator + "list.xml";// xml的地址
		String suffix = "1";
		File outFile;// 解压文件返回结果
		File file = new File(outputDirectory);
		// 目录不存在则创建
		if (!file.exists()) {
			// 创建该文件的目录
			if (!file.mkdir()) {
				// The folder is created with mkdir, so its parent, the case folder, must already
				// exist.
				throw new FileNotFoundException("Unable to create f" + file);
			}
		}

		// 遍历在目录位置生成
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFilename));
		try {
		ZipEntry entry;
		int j = 1;
		while ((entry = in.getNextEntry()) != null) {
			if (!entry.isDirectory()) {// 这是一个文件再判断是否为目标文件 如果是目标文件则对其文件名称加-1递增对其名字进行区分
				// The counter restarts at 1 for every file entry, while suffix keeps the largest
				// value found so far.
				j = 1;
				String outFilename = entry.getName();// outFilename包含解压后的文件以及它的相对路径

				int index = outFilename.lastIndexOf(".");
				// Entry names are split at their last dot into base name and extension.
				String Zname = outFilename.substring(0, index);
				String Houzhui = outFilename.substring(index);
				if ("100111".equals(Zname) || "100120".equals(Zname) || "100114".equals(Zname)
						|| "100112".equals(Zname) || "100122".equals(Zname) || "100104".equals(Zname)
						|| "100049".equals(Zname) || "100054".equals(Zname)) {
					if (".xml".equals(Houzhui.toLowerCase())) {
						File f = new File(outputDirectory + File.separator + Zname + "-" + j + Houzhui);
						while (f.exists()) {
							f = new File(outputDirectory + File.separator + Zname + "-" + (++j) + Houzhui);
							if (j > Integer.parseInt(suffix)) {
								suffix = j + "";
							}
						}
					}

				}
			}
		}
		in.close();
		in = new ZipInputStream(new FileInputStream(zipFilename));
		file = new File(outputDirectory);
		// 目录不存在则创建
		if (!file.exists()) {
			// 创建该文件的目录
			if (!file.mkdir()) {
				throw new FileNotFoundException("Unable to create f" + file);
			}
		}
		// The second pass writes the entries. Listed codes with an xml or pdf extension are
		// written as name-suffix.ext, and all other entries keep their own relative names.
		while ((entry = in.getNextEntry()) != null) {
			// 判断压缩包是否为文件夹
			if (entry.isDirectory()) {
				// 去掉文件夹尾部的"/"
				String temp = entry.getName();
				// Drops the trailing "/" of a directory entry before creating the folder; mkdir
				// failing, for example because it already exists, aborts extraction.
				String dirName = temp.substring(0, temp.length() - 1);
				File createfile = new File(outputDirectory + File.separator + dirName);
				// Every target is checked before anything is created, so an entry resolving
				// outside outputDirectory stops the extraction with an IOException.
				checkEntryPath(outputDirectory, createfile);
				if (!createfile.mkdir()) {
					throw new FileNotFoundException("Unable to create f" + createfile);
				}
			} else {
				// 生成该Entry的文件
				String outFilename = entry.getName();// outFilename包含解压后的文件以及它的相对路径

				int index = outFilename.lastIndexOf(".");
				String Zname = outFilename.substring(0, index);
				String Houzhui = outFilename.substring(index);
				if ("100111".equals(Zname) || "100120".equals(Zname) || "100114".equals(Zname)
						|| "100112".equals(Zname) || "100122".equals(Zname) || "100104".equals(Zname)
						|| "100049".equals(Zname) || "100054".equals(Zname)) {
					if (".xml".equals(Houzhui.toLowerCase()) || ".pdf".equals(Houzhui.toLowerCase())) {
						outFile = new File(outputDirectory + File.separator + Zname + "-" + suffix + Houzhui);

					} else {
						outFile = new File(outputDirectory + File.separator + entry.getName());
					}
				} else {
					outFile = new File(outputDirectory + File.separator + entry.getName());
				}
				checkEntryPath(outputDirectory, outFile);
				// createNewFile fails when the file already exists, so an existing file is never
				// overwritten; the call throws instead.
				if (!outFile.createNewFile()) {
					throw new FileNotFoundException("Unable to create f" + outFile);
				}
				FileOutputStream out = new FileOutputStream(outFile);
				int len = 10 * 1024;
				byte[] by = new byte[len];
				int read;
				while ((read = in.read(by, 0, len)) != -1 && len > 0) {
					out.write(by, 0, read);
				}
				out.close();
				if ("100111".equals(Zname) || "100120".equals(Zname) || "100114".equals(Zname)
						|| "100112".equals(Zname) || "100122".equals(Zname) || "100104".equals(Zname)
						|| "100049".equals(Zname) || "100054".equals(Zname)) {
					try {
						if (".xml".equals(Houzhui)) {
							String s = "-" + suffix;
							// The renamed xml gets the same "-suffix" added to the pdf names
							// inside it, so for suffix "2", "a.pdf" becomes "a-2.pdf".
							xmlNbbh(outFile.getAbsolutePath(), s);
						} else if (".pdf".equals(Houzhui)) {
							// For a renamed pdf, the list.xml one level above outputDirectory is
							// updated with the row position i.
							UpdateXml.updateXml(xmlpath, i);
						}
					} catch (Exception e) {
						throw e;
					}
				}
			}
		}
		} finally {
			// Only the second stream is closed here; the first pass closes its own stream before
			// reopening the file.
			in.close();
		}

	}

	/**
	 * 确认解压目标位于输出目录之内
	 */
	private static void checkEntryPath(String outputDirectory, File target) throws IOException {
		// Compares canonical paths, so ".." parts and links are resolved first. The target may be
		// the folder itself or lie below it; anything else throws an IOException.
		String base = new File(outputDirectory).getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (!targetPath.equals(base) && !targetPath.startsWith(base + File.separator)) {
			throw new IOException("Zip entry is outside of the target directory: " + target);
		}
	}

	/**
	 * 对pdf进行xml系统处理
	 * 
	 * @param xmlFilePath
	 * @param suffix
	 */
	public static void xmlNbbh(String xmlFilePath, String suffix) {
		// Visits the children of every top-level child of the root element. In each 文件名称 element
		// whose text contains ".pdf", the suffix is inserted before the last dot. A 文件名称 without
		// ".pdf" ends the scan of that parent's children. The document is written back to the same
		// path.
		Document document = load(xmlFilePath);
		Node node = document.getDocumentElement();
		if (node.hasChildNodes()) {
			NodeList nodelist = node.getChildNodes();
			for (int i = 0; i < nodelist.getLength(); i++) {
				NodeList list = nodelist.item(i).getChildNodes();
				for (int j = 0; j < list.getLength(); j++) {
					Node item = list.item(j);
					if (item.getNodeType() == Node.ELEMENT_NODE) {
						if (item.getNodeName().equals("文件名称")) {
							String wjmc = item.getFirstChild().getNodeValue();
							// 将名字拼接上suffix
							if (wjmc.contains(".pdf")) {
								int index = wjmc.lastIndexOf(".");
								// 设置路径
								item.getFirstChild()
										.setNodeValue(wjmc.substring(0, index) + suffix + wjmc.substring(index));
							} else {
								break;
							}
						}
					}
				}
			}
		}
		doc2XmlFile(document, xmlFilePath);
	}

	/**
	 * Parses the file into a DOM with external general and parameter entities and external DTD
	 * loading turned off. Features that the parser does not support are skipped, and any parse or
	 * IO error is printed and gives null.
	 */
	public static Document load(String filename) {
		Document document = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 禁止加载外部实体
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException e) {
				// 解析器不支持时沿用默认设置
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(new File(filename));
			document.normalize();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return document;
	}

	/**
	 * Writes the document back with encoding "UTF8" and marks it standalone; it returns false
	 * instead of throwing when the transform fails.
	 */
	public static boolean doc2XmlFile(Document document, String filename) {
		boolean flag = true;
		try {
			TransformerFactory tFactory = TransformerFactory.newInstance();
			Transformer transformer = tFactory.newTransformer();
			transformer.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, "UTF8");
			DOMSource source = new DOMSource(document);
			document.setXmlStandalone(true);
			StreamResult result = new StreamResult(new File(filename));
			transformer.transform(source, result);
		} catch (Exception ex) {
			flag = false;
			ex.printStackTrace();
		}
		return flag;
	}

	/**
	 * 功能：[压缩方法] 详细：[将指定的文件夹压缩成目标zip文件 zipPath:压缩文件的路径 包括压缩的文件名称]
	 * 
	 * @param zipPath
	 * @param unZipDir
	 * @throws IOException
	 */
	public static void zip(String zipPath, String unZipDir) throws IOException {
		// Packs a whole folder into the zip file at zipPath.
		zip(zipPath, new File(unZipDir));
	}

	/**
	 * 功能：[压缩方法] 详细：[代码功能与上一个相似.parentDir: 路径目录]
	 * 
	 * @param zipPath
	 * @param parentDir
	 * @throws IOException
	 */
	public static void zip(String zipPath, File parentDir) throws IOException {

		// An empty base name means the folder itself gets no entry, so entries are relative to it,
		// for example "caseId_coverId/list.xml".
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
		zip(out, parentDir, "");
		out.close();

	}

	/**
	 * Recurses through the tree. Each sub-folder gets an entry ending in "/" before its children,
	 * and each file is streamed into an entry named by its relative path.
	 */
	public static void zip(ZipOutputStream out, File parentDir, String baseName) throws IOException {

		if (parentDir.isDirectory()) {
			File[] files = parentDir.listFiles();
			if (StringUtils.isNotEmpty(baseName)) {
				baseName += "/";
				out.putNextEntry(new ZipEntry(baseName));
			}
			for (int i = 0; i < files.length; i++) {
				zip(out, files[i], baseName + files[i].getName());
			}
		} else {
			out.putNextEntry(new ZipEntry(baseName));
			FileInputStream in = new FileInputStream(parentDir);

			int COPY_BUFFER_SIZE = 10 * 1024;// 缓冲区大小
			byte[] by = new byte[COPY_BUFFER_SIZE];
			int len = -1;

			// Copies in 10 KB blocks until read signals end of file.
			while ((len = in.read(by, 0, COPY_BUFFER_SIZE)) != -1) {
				if (len <= 0) {
					break;
				}
				out.write(by, 0, len);// 写
			}
			in.close();
		}

	}
}
