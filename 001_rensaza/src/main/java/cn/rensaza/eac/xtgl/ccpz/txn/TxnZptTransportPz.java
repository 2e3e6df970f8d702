/*
 * Exports stored case and customer files to a configured disk directory, reads them back, and
 * switches between the two modes that govern this. txn9910a1206 changes the mode through
 * configuration updates on daoZptTransportPz. txn9910a1208 reads the directory from the out_path
 * record, copies customer files through move_khwj and kh_wjMove, then case files through wjMove,
 * and records each relative path with updateKhWjLj or updateClear, calling BatchUtil.commit after
 * every file. txn9910a1210 walks the recorded path rows, points file rows at copies that exist
 * under the directory, and deletes each handled path row. Both transfers stop with a message when
 * no directory value is found.
 */
package cn.rensaza.eac.xtgl.ccpz.txn;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.common.txn.batch.BatchUtil;
import cn.rensaza.common.web.tag.frame.formtemplate.util.StringUtils;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.khgl.KhKhwj;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.dao.zpt.ZptTransportPz;

import java.io.File;
import java.util.Iterator;

public class TxnZptTransportPz extends TxnService {
	/** 新增 修改 保存参数设置的Dao */
	@InjectDAO
	private ZptTransportPz daoZptTransportPz;
	/**
	 * Reads and writes file rows and their stored export paths, for both the export and the
	 * import.
	 */
	@InjectDAO
	private WjWjxx daoWjWjxx = null;
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	@InjectDAO
	private KhKhwj daoKhKhwj = null;

	/**
	 * 保存传输平台配置信息
	 */
	public void txn9910a1206(TxnContext tc) throws TxnException {
		// Only "00" and "01" are handled; an empty or any other t_type changes nothing.
		String type = tc.getRecord(inputNode).getValue("t_type");
		String yp = tc.getRecord(inputNode).getValue("t_value_text");
		if (StringUtils.isNotEmpty(type)) {
			if (type.equals("00")) {
				/* 切换到大模式 */
				daoZptTransportPz.updateDBToQiYong(tc).execute("");
				daoZptTransportPz.updateYPToJinYong(tc).execute("");
			} else if (type.equals("01")) {
				// The input record is rewritten before the update: t_value takes the directory
				// text from t_value_text, t_id is forced to "2" and t_state to "00".
				tc.getRecord(inputNode).setValue("t_value", yp);
				tc.getRecord(inputNode).setValue("t_id", "2");
				tc.getRecord(inputNode).setValue("t_state", "00");
				/* 切换到小模式，保存硬盘目录 */
				daoZptTransportPz.updateOneZptTransportPz(tc).execute(inputNode);
				daoZptTransportPz.updateDBToJinYong(tc).execute("");
			}
		}
	}

	/**
	 * Loads one configuration row chosen by t_state into the output node; any failure is
	 * swallowed, so the caller gets an empty output and no error.
	 */
	public void txn9910a1207(TxnContext tc) throws TxnException {
		try {
			daoZptTransportPz.selectOneDataByTstate(tc).execute(inputNode, outputNode);
		} catch (Exception e) {
		}
	}

	/**
	 * 小模式-------文件转出逻辑
	 */
	public void txn9910a1208(TxnContext tc) throws TxnException {
		// 获取硬盘目录
		String outpath = "";
		try {
			// A failed lookup leaves outpath empty, which the check below turns into a message
			// instead of an exception.
			daoZptTransportPz.selectOneDataByTType(tc).execute("", "out_path");
			outpath = tc.getRecord("out_path").getValue("t_value");
		} catch (Exception e1) {
		}

		if (StringUtil.isEmpty(outpath)) {
			tc.getRecord(outputNode).setValue("message", "请先指定硬盘目录!");
			return;
		}
		// Customer files go first; any failure there becomes a TxnErrorException, so no case file
		// is touched.
		try {
			// 移动客户文件
			move_khwj(tc, outpath);
		} catch (Exception e1) {
			throw new TxnErrorException("未知错误", "客户文件迁移失败");
		}
		// 遍历文件路径 接收值
		Recordset wjwjst = new Recordset();
		// 接收参数值
		DataBus ob = new DataBus();
		// 移动文件
		int j = 0;
		// Pages of 1000 rows are requested as page 0, 1, 2 and so on, and the loop stops at the
		// first null or empty page.
		ob.setValue("num", "1000");
		try {
			while (true) {
				ob.setValue("page", String.valueOf(j));
				wjwjst = daoWjWjxx.selectWjwjstxx(tc).loadRows(-1).getRecordset(ob);
				if (wjwjst == null || wjwjst.size() < 1) {
					break;
				}
				for (Iterator iter = wjwjst.iterator(); iter.hasNext();) {
					DataBus wjobj = (DataBus) iter.next();
					// Listed rows are reloaded in full by primary key, and the reloaded zhuanxiefs
					// decides how wjMove exports the file.
					wjobj = daoWjWjxx.selectOneWjWjxxByPk(tc).getRecord(wjobj);
					wjMove(tc, wjobj, outpath, wjobj.getValue("zhuanxiefs"));
					BatchUtil.commit(tc);
				}
				j++;
				log.debug("========>page:" + j);
			}
		} catch (Exception e) {
			// A failure on any single file ends the remaining pages and skips the clearing step
			// below.
			throw new TxnErrorException("未知错误", "文件信息迁移失败");
		}
		// This is reached only when every page succeeded, because a failure throws above.
		daoWjWjxx.updateClearAllWjst(tc).execute("");

	}

	/**
	 * 移动客户文件
	 * 
	 * @param tc
	 * @param obj
	 * @param outpath
	 * @throws TxnException
	 */
	private void kh_wjMove(TxnContext tc, DataBus obj, String outpath) throws TxnException {
		String kh_jbxxb_id = obj.getValue("kh_jbxxb_id");
		String kh_khwj_id = obj.getValue("kh_khwj_id");
		String geshilx = obj.getValue("geshilx");
		String wenjianmc = obj.getValue("wenjianmc");
		String wenjianlj = obj.getValue("wenjianlj");

		// All five values must be non-empty, or the file is skipped with no copy and no database
		// change.
		if (StringUtils.isNotEmpty(kh_jbxxb_id) && StringUtils.isNotEmpty(kh_khwj_id) && StringUtils.isNotEmpty(geshilx)
				&& StringUtils.isNotEmpty(wenjianmc) && StringUtils.isNotEmpty(wenjianlj)) {

			// geshilx is appended with no dot added, so kh_jbxxb_id "K1", kh_khwj_id "F9",
			// wenjianmc "contract" and geshilx ".pdf" give "K1/F9/contract.pdf" on a "/"
			// separator. The copy lands under outpath, but only this relative part is stored.
			String outPath = kh_jbxxb_id + File.separator + kh_khwj_id + File.separator + wenjianmc + geshilx;

			// 移动文件
			FileUtil.copy(wenjianlj, outpath + File.separator + outPath);
			// 将路径放入数据库
			updateKhWjLj(tc, kh_khwj_id, outPath);
		}
	}

	/**
	 * 移动文件
	 * 
	 * @param tc
	 * @param obj
	 * @param outpath
	 * @param zhuanxiefs
	 * @throws TxnException
	 */
	private void wjMove(TxnContext tc, DataBus obj, String outpath, String zhuanxiefs) throws TxnException {
		String aj_ajxxb_id = obj.getValue("aj_ajxxb_id");
		String wj_wjxx_id = obj.getValue("wj_wjxx_id");
		String wenjianbm = obj.getValue("wenjianbm");
		// wenjianbm is cut to its first six characters only when it has a dot after the first
		// position, so "ABC123.X" becomes "ABC123". A value with no dot is kept whole.
		if (wenjianbm.indexOf(".") > 0) {
			wenjianbm = wenjianbm.substring(0, 6);
		}
		String wenjianst = obj.getValue("wenjianst");
		String daimahwj = obj.getValue("daimahwj");
		String geshilx = obj.getValue("geshilx");

		// 代码化文件、附件不存在，即此卷宗没有代码化文件、附件,不做移动动作

		if (StringUtils.isEmpty(wenjianst) && StringUtils.isEmpty(daimahwj)) {
			return;
		}

		String outPath_code = "";// 代码化文件+附件路径
		String outPath_file = "";// 文件附件路径

		// With "01", nothing is copied or recorded, and the temp folder below is not cleared
		// either.
		if ("01".equals(zhuanxiefs)) {
			// 转写方式为01时不迁移

		} else {

			// Both targets share one folder. aj_ajxxb_id "A1", wj_wjxx_id "W7", wenjianbm "ABC123"
			// and geshilx ".doc" give "A1/W7(ABC123)/W7.zip" and "A1/W7(ABC123)/W7.doc".
			outPath_code = aj_ajxxb_id + File.separator + wj_wjxx_id + "(" + wenjianbm + ")" + File.separator
					+ wj_wjxx_id + ".zip";
			outPath_file = aj_ajxxb_id + File.separator + wj_wjxx_id + "(" + wenjianbm + ")" + File.separator
					+ wj_wjxx_id + geshilx;

			// The absolute targets are used for copying, while the relative forms are what gets
			// stored.
			String FileoutPath = outpath + File.separator + outPath_code;
			String FileoutPathst = outpath + File.separator + outPath_file;

			// 转写方式为03时只转出文件
			if (zhuanxiefs.equals("03") && StringUtils.isNotEmpty(wenjianst) && !StringUtil.isEmpty(geshilx)) {
				// 移动文件
				FileUtil.copy(wenjianst, FileoutPathst);
				// 将路径放入数据库
				updateClear(tc, wj_wjxx_id, outPath_file, "");
			}
			// 否则代码化文件与文件分别转出
			else {
				// 源代码化文件路径是否存在
				if (StringUtils.isNotEmpty(daimahwj)) {
					// This branch handles every zhuanxiefs other than "01" and "03", and also "03"
					// when the document or format is missing. Each part is copied only if its
					// source is set, and a missing part is stored as an empty path.
					FileUtil.copy(daimahwj, FileoutPath);
				} else {
					outPath_code = "";
				}
				// 源文件路径是否存在
				if (StringUtils.isNotEmpty(wenjianst) && StringUtils.isNotEmpty(geshilx)) {
					FileUtil.copy(wenjianst, FileoutPathst);
				} else {
					outPath_file = "";// 不存在置为空
				}
				// 插入数据库
				updateClear(tc, wj_wjxx_id, outPath_file, outPath_code);

			}
			// The freeze-temp-file folder under the resource path is passed to
			// FileUtil.deleteFiles after each exported file.
			FileUtil.deleteFiles(new File(
					PathPool.getResourcePath() + File.separator + "freeze-temp-file" + File.separator));
		}
	}

	/**
	 * 修改客户文件路径
	 * 
	 * @param tc
	 * @param kh_khwj_id
	 * @param wenjianpath
	 */
	private void updateKhWjLj(TxnContext tc, String kh_khwj_id, String wenjianpath) throws TxnException {
		DataBus db = new DataBus();
		db.setValue("kh_khwj_id", kh_khwj_id);
		db.setValue("wenjianpath", wenjianpath);
		// Stores the relative path only, and outpath is not part of it.
		daoKhKhwj.updateOneKhKhwjWenjianpath2(tc).execute(new DataBus[] { db });
	}

	/**
	 * 将文件转出路径添加到文件表
	 * 
	 * @param tc
	 * @param wj_wjxx_id
	 * @param docpath
	 * @throws TxnException
	 */
	private void updateClear(TxnContext tc, String wj_wjxx_id, String docpath) throws TxnException {
		DataBus _dt = new DataBus();
		_dt.setValue("wj_wjxx_id", wj_wjxx_id);
		_dt.setValue("docpath", docpath);
		try {
			// Marks the file row, then upserts the path row. A key lookup into out_p_data decides
			// between update and insert, and only its row count is needed, so the loaded record is
			// dropped.
			daoWjWjxx.updateClearWjst(tc).execute(new DataBus[] { _dt });
			int ii = daoWjWjxx.selectWjWjpathByPk(tc).loadRows(1).execute(_dt, "out_p_data");
			tc.remove("out_p_data");
			if (ii > 0) {
				daoWjWjxx.updateWjWjpathByPk(tc).execute(new DataBus[] { _dt });
			} else {
				daoWjWjxx.insertOneWjWjxxForWjMove(tc).execute(new DataBus[] { _dt });
			}
		} catch (Exception e) {
			// Failures are logged and swallowed, so the caller goes on as if the path were saved.
			log.info("==updateClear插入失败");
		}
	}

	/**
	 * 将文件转出路径与代码化文件路径一起添加到文件表
	 * 
	 * @param tc
	 * @param wjwjxxId
	 * @param docpath
	 * @param xmlpath
	 * @throws TxnException
	 */
	private void updateClear(TxnContext tc, String wjwjxxId, String docpath, String xmlpath) throws TxnException {
		DataBus _dt = new DataBus();
		_dt.setValue("wj_wjxx_id", wjwjxxId);
		_dt.setValue("docpath", docpath);
		_dt.setValue("xmlpath", xmlpath);
		// Unlike the three-argument version, a failure here propagates. Lookup and upsert
		// failures are logged and then raised as well.
		daoWjWjxx.updateClearWjst(tc).execute(new DataBus[] { _dt });
		try {
			int ii = daoWjWjxx.selectWjWjpathByPk(tc).loadRows(1).execute(_dt, "out_p_data");
			tc.remove("out_p_data");
			if (ii > 0) {
				daoWjWjxx.updateWjWjpathByPk(tc).execute(new DataBus[] { _dt });
			} else {
				daoWjWjxx.insertOneWjWjxxForWjMove(tc).execute(new DataBus[] { _dt });
			}
		} catch (Exception e) {
			log.info("==updateClear插入失败");
			throw new TxnErrorException("未知错误", "文件路径保存失败");
		}
	}

	private void updateClear(TxnContext tc, String wj_wjxx_id) throws TxnException {
		DataBus _dt = new DataBus();
		_dt.setValue("wj_wjxx_id", wj_wjxx_id);
		// Inserts a path row holding only the key, with no lookup first.
		daoWjWjxx.insertOneWjWjxxForWjMove(tc).execute(new DataBus[] { _dt });

	}

	/**
	 * 移动基本数 据文件的方法
	 * 
	 * @param tc
	 * @param obj
	 * @param outpath
	 * @throws TxnException
	 */
	private void wjMove(TxnContext tc, DataBus obj, String outpath) throws TxnException {
		String aj_ajxxb_id = obj.getValue("aj_ajxxb_id");
		String wenjianst = obj.getValue("wenjianst");
		// The value is always cut to six characters here, whereas the four-argument wjMove cuts
		// only when a dot is present.
		String wenjianbm = obj.getValue("wenjianbm").substring(0, 6);
		String wj_wjxx_id = obj.getValue("wj_wjxx_id");
		String geshilx = obj.getValue("geshilx");

		if (StringUtils.isNotEmpty(wenjianst) && StringUtils.isNotEmpty(wj_wjxx_id) && StringUtils.isNotEmpty(geshilx)
				&& StringUtils.isNotEmpty(aj_ajxxb_id)) {

			// Uses the same layout as the document target of the four-argument wjMove. Saving goes
			// through the three-argument updateClear, whose failures are swallowed.
			String outPath = aj_ajxxb_id + File.separator + wj_wjxx_id + "(" + wenjianbm + ")" + File.separator
					+ wj_wjxx_id + geshilx;
			// 移动文件
			FileUtil.copy(wenjianst, outpath + File.separator + outPath);
			// 将路径放入数据库
			updateClear(tc, wj_wjxx_id, outPath);
		}
	}

	/**
	 * 移动客户文件的方法
	 * 
	 * @param tc
	 * @param outpath
	 * @throws TxnException
	 */
	private void move_khwj(TxnContext tc, String outpath) throws TxnException {

		Recordset khwjstxx = new Recordset();
		while (true) {
			// No page parameter is passed, so each pass reads up to 50 rows, and the loop stops
			// only when selectKhwjstxx returns none.
			khwjstxx = daoKhKhwj.selectKhwjstxx(tc).loadRows(50).getRecordset();
			if (khwjstxx == null || khwjstxx.size() < 1) {
				break;
			}
			for (Iterator k = khwjstxx.iterator(); k.hasNext();) {
				DataBus kh_obj = (DataBus) k.next();
				// Only the first row of the reload is used.
				kh_obj = daoKhKhwj.selectAllKhKhwjList(tc).getRecordset(kh_obj).get(0);
				kh_wjMove(tc, kh_obj, outpath);
				BatchUtil.commit(tc);
			}
		}
	}

	/**
	 * 小模式-------文件迁入逻辑
	 * 
	 * @param tc
	 * @throws TxnException
	 */
	public void txn9910a1210(TxnContext tc) throws TxnException {

		// 获取硬盘目录
		String dir = "";
		try {
			daoZptTransportPz.selectOneDataByTType(tc).execute("", "out_path");
			dir = tc.getRecord("out_path").getValue("t_value");
		} catch (Exception e1) {
		}
		if (StringUtil.isEmpty(dir)) {
			tc.getRecord(outputNode).setValue("message", "请先指定硬盘目录!");
			return;
		}

		// 获取个数
		String _zj = "";
		try {
			// A failed count leaves _zj empty, so k1 stays 0 and the loop runs once.
			daoWjWjxx.selectCountWjwjpath(tc).execute("", "out_zj");
			_zj = tc.getRecord("out_zj").getValue("zj").trim();
		} catch (Exception e1) {
		}

		int k1 = 0;
		int kcount = 1000;
		if (!StringUtil.isEmpty(_zj)) {
			// A count that is not a whole number throws NumberFormatException here, outside any
			// catch.
			k1 = Integer.parseInt(_zj);
		}
		// 清空文件表中的代码化路劲和文件路径为空的数据
		daoWjWjxx.clearStAndWjWjWjxxnull(tc).execute("");
		// 清空无卷宗对应的数据
		daoWjWjxx.clearStAndWjWjWjxxnull1(tc).execute("");

		// 进行查询
		int kcount_;
		if (k1 <= 0) {
			kcount_ = 1;
		} else {
			kcount_ = k1 / kcount + 1;
		}
		// 错误变量
		int error = 1;
		try {
			// The loop always asks for rows 1 to 2000 again. The delete below removes each path row it
			// handles, so every pass sees the next batch. The pass count comes from the count read
			// above: 2500 rows give 2500 / 1000 + 1 = 3 passes, and a zero or missing count gives
			// one pass.
			for (int page = 0; page < kcount_; page++) {
				DataBus ob = new DataBus();
				ob.setValue("beg_num", "1");
				ob.setValue("end_num", "2000");
				Recordset wjwjst_k = daoWjWjxx.selectRowIdFromWjwjpath(tc).loadRows(-1).getRecordset(ob);
				if (wjwjst_k != null) {
					for (Iterator iter_k = wjwjst_k.iterator(); iter_k.hasNext();) {
						DataBus obb = (DataBus) iter_k.next();

						DataBus db = daoWjWjxx.selectOneWjWjpathByPk(tc).getRecord(obb);
						log.debug("db========================>" + db);
						if (db != null) {
							// 获取文档路径
							String docpath = db.getValue("docpath");

							// 获取XML文档路径
							String xmlpath = db.getValue("xmlpath");

							// A path with no dot counts as absent, so an empty value or a bare
							// folder name becomes "" while "A1/W7(ABC123)/W7.doc" is kept.
							if (docpath.indexOf(".") < 0) {
								docpath = "";
							}

							if (xmlpath.indexOf(".") < 0) {
								xmlpath = "";
							}

							// 获取文件表ID
							String wjwjxxId = db.getValue("wj_wjxx_id");
							log.debug("wj_wjxx_id========================>" + wjwjxxId);
							log.debug("xmlpath========================>" + dir + File.separator + xmlpath);
							log.debug("docpath========================>" + dir + File.separator + docpath);
							// The updates and the delete below read their fields from the aa
							// record in the context, keyed by this wj_wjxx_id.
							tc.getRecord("aa").setValue("wj_wjxx_id", wjwjxxId);
							// Three exclusive cases follow the paths that remain: both, only the
							// code file, or only the document. Each updates the file row with
							// absolute paths under dir, and only when the named files exist.
							if (!StringUtil.isEmpty(docpath) && !StringUtil.isEmpty(xmlpath)) {
								File w_doc = new File(dir + File.separator + docpath);
								File w_xml = new File(dir + File.separator + xmlpath);
								log.debug("ww1ww========================>" + w_doc.exists() + w_xml.exists());
								// If either file is missing, neither path is written.
								if (w_doc.exists() && w_xml.exists()) {
									// 修改文件表文书路径
									tc.getRecord("aa").setValue("wenjianst", dir + File.separator + docpath);
									tc.getRecord("aa").setValue("daimahwj", dir + File.separator + xmlpath);
									daoWjWjxx.updateOneWjWjxxForinit(tc).execute("aa");
								}
							}

							if (StringUtil.isEmpty(docpath) && !StringUtil.isEmpty(xmlpath)) {
								File w_xml = new File(dir + File.separator + xmlpath);
								log.debug("ww2ww========================>" + w_xml.exists());
								if (w_xml.exists()) {
									tc.getRecord("aa").setValue("daimahwj", dir + File.separator + xmlpath);
									daoWjWjxx.updateOneWjWjxxForDMH(tc).execute("aa");
								}

							}

							if (!StringUtil.isEmpty(docpath) && StringUtil.isEmpty(xmlpath)) {
								File w_doc = new File(dir + File.separator + docpath);
								log.debug("ww3ww========================>" + w_doc.exists());
								if (w_doc.exists()) {
									tc.getRecord("aa").setValue("wenjianst", dir + File.separator + docpath);
									daoWjWjxx.updateOneWjWjxxForST(tc).execute("aa");
								}
							}

							// The path row is deleted whether or not any file was found, so later
							// runs do not retry it.
							daoWjWjxx.deleteOneWjWjpathByPk(tc).execute("aa");
						}
					}
				}
			}
		} catch (Exception e1) {
			// Any exception from a query, file check or update ends all remaining passes and
			// leaves the mode unchanged.
			error = 0;
		}

		// 判断是否成功
		if (error != 0) {
			// Runs updateYPToJinYong, the same statement the "00" mode switch runs.
			daoZptTransportPz.updateYPToJinYong(tc).execute("");

		} else {
			tc.getRecord(outputNode).setValue("message", "文件迁回失败!");
		}

	}
}
