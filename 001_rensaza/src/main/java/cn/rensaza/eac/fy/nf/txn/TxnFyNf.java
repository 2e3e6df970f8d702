/*
 * Handles annual-fee (年费) transactions through public txn methods that each take a TxnContext,
 * read request data from inputNode or from named records such as "record", "primary-key" or
 * "select-key", and drive injected DAOs over annual fee rows, bills (费单), bill detail lines and
 * official-fee payments. Several methods accept comma-joined id lists and read the other
 * comma-split fields by the same index, so those lists must stay aligned. The main flow runs
 * txn030000502 to confirm rows and create bills, then txn030000507 to group bills into one
 * payment, with txn030000519 reversing payment details. Results go back by writing into named
 * context records, and callers read them by those names after the call.
 */
package cn.rensaza.eac.fy.nf.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.BigDecimalEAC;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.Xtbeizhuxx;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.fy.FyFd;
import cn.rensaza.eac.dao.fy.FyFdmx;
import cn.rensaza.eac.dao.fy.FyFxdy;
import cn.rensaza.eac.dao.fy.FyGf;
import cn.rensaza.eac.dao.fy.FyGfmx;
import cn.rensaza.eac.dao.fy.FyNf;
import cn.rensaza.eac.dao.khgl.Khjbxxb;
import cn.rensaza.eac.fy.nf.AnnualFee;
import cn.rensaza.eac.util.NianFeiZhiNaJin;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * @function 缴费年费的交易类
 */
public class TxnFyNf {
	/**
	 * Class-wide logger; it is used only for the debug line in the annual fee query.
	 */
	protected static final LOG log = LogFactory.getLogger(TxnFyNf.class
			.getName());

	/**
	 * Context node names for request input and result output; many methods hand them straight to
	 * DAO execute calls, so they must hold node names before such a method runs.
	 */
	public String inputNode = null;
	public String outputNode = null;
	// 将XML中的配置参数，由框架注入到当前对象
	public ParamValues param = null;

	@InjectDAO
	private FyNf daoFyNf = null;

	/**
	 * Bill headers: inserted when bills are generated and read back for audit flags.
	 */
	@InjectDAO
	private FyFd daoFyFd = null;

	/**
	 * Bill detail lines: one per fee kind (official fee, service fee, late fee) on a generated
	 * bill.
	 */
	@InjectDAO
	private FyFdmx daoFyFdmx = null;

	/**
	 * Case records, read for patent type and payer and updated with the next annual-fee fields.
	 */
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;

	/**
	 * Customer records, read only in geTiaoZhengje for the agency-fee adjustment.
	 */
	@InjectDAO
	private Khjbxxb daoKhjbxxb = null;

	/**
	 * Official-fee payment headers, whose jine holds the running paid total.
	 */
	@InjectDAO
	private FyGf daoFyGf = null;

	/**
	 * Payment detail rows, one for each annual fee row paid.
	 */
	@InjectDAO
	private FyGfmx daoFyGfmx = null;

	/**
	 * Fee item definitions, used only to check that a service-fee item exists before its detail
	 * line is inserted.
	 */
	@InjectDAO
	private FyFxdy daoFyFxdy = null;

	/**
	 * 查询年费
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000501(TxnContext context) throws TxnException {
		// Loads the annual fee list into outputNode, then rewrites each returned row in place for
		// display.
		daoFyNf.selectNf(context).execute(inputNode, outputNode);
		log.debug("zzzzzzzzzzzzzzzz");
		Recordset rs = context.getRecordset(outputNode);
		// 金额格式化
		String[] ff = new String[] { "guanfei", "zhinajin", "fuwuf" };
		for (Iterator i = rs.iterator(); i.hasNext();) {
			DataBus childDb = (DataBus) i.next();
			// The day count gets a 天 unit suffix so the page can show it as is.
			String year = childDb.getValue("jujxts");
			childDb.setValue("jujxts", year + "天"); // 添加天数单位
			// The three money fields take the pattern ###,###.00, which adds group separators and
			// two decimals; the update methods strip these commas again before parsing.
			FormatUtil.doubleFormat("###,###.00", childDb, ff);
		}
	}

	/**
	 * 客户确认
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000522(TxnContext context) throws TxnException {
		// Writes the customer confirmation code to one or several annual fee rows.
		String fy_nf_id = context.getRecord(inputNode).getValue("fy_nf_id");
		String kehuqr = context.getRecord(inputNode).getValue("kehuqr");
		// A comma in fy_nf_id means several rows were selected; the other fields are then comma
		// lists read at the same index i, so each must have at least as many entries as ids.
		if (-1 != fy_nf_id.indexOf(",")) { // 如果存在","则说明有多个年份,分割id,逐个更新。
			String[] ids = fy_nf_id.split(",");
			String[] ajids = context.getRecord(inputNode)
					.getValue("aj_ajxxb_id").split(",");

			String[] guanfees = context.getRecord(inputNode)
					.getValue("guanfei").split(",");
			String[] fuwufs = context.getRecord(inputNode).getValue("fuwuf")
					.split(",");
			String[] zhinajins = context.getRecord(inputNode)
					.getValue("zhinajin").split(",");
			String[] zhuanlilxs = context.getRecord(inputNode)
					.getValue("zhuanlilx").split(",");
			String[] zhuanlinds = context.getRecord(inputNode)
					.getValue("zhuanlind").split(",");
			String[] guanfeiyjrqs = context.getRecord(inputNode)
					.getValue("guanfeiyjrq").split(",");
			int length = ids.length;
			for (int i = 0; i < length; i++) {
				String id = ids[i];
				String ajid = ajids[i];
				String theguanfei = guanfees[i].replaceAll(",", "");
				String thefuwuf = fuwufs[i].replaceAll(",", "");
				String thezhinajin = zhinajins[i].replaceAll(",", "");
				// parseDouble throws NumberFormatException on an empty or non-numeric entry, which
				// stops the loop with earlier rows already updated.
				Double guanfei = Double.parseDouble(theguanfei);
				Double fuwuf = Double.parseDouble(thefuwuf);
				Double znj = Double.parseDouble(thezhinajin);
				Double zongjine = BigDecimalEAC.add(
						BigDecimalEAC.add(fuwuf, znj), guanfei);
				String zhuanlilx = zhuanlilxs[i];
				String zhuanlind = zhuanlinds[i];
				DataBus db = new DataBus();
				db.setValue("fy_nf_id", id);
				db.setValue("kehuqr", kehuqr);
				// Only fy_nf_id and kehuqr go into the update, so every selected row gets the same
				// confirmation code.
				daoFyNf.updateOneFyNfForKhqr(context).execute(db);
			}
		} else {
			// Single-id case: the same one-row update with the raw fy_nf_id.
			DataBus db = new DataBus();
			db.setValue("fy_nf_id", fy_nf_id);
			db.setValue("kehuqr", kehuqr);
			daoFyNf.updateOneFyNfForKhqr(context).execute(db);
		}
	}

	/**
	 * 检查所选年费是否已生成费单
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000523(TxnContext context) throws TxnException {
		// Builds a message naming bills already generated for the selected rows, so the caller can
		// stop a confirmation change until they are deleted.
		Recordset rs = context.getRecordset(inputNode);
		if (rs != null && rs.size() > 0) {
			String fyfdids = "";
			for (Iterator iter = rs.iterator(); iter.hasNext();) {
				DataBus db = (DataBus) iter.next();
				String kehuqr = db.getValue("kehuqr");
				if (StringUtils.isNotEmpty(kehuqr)) {
					// Only rows whose kehuqr contains 02 or 04 are checked; indexOf is a substring
					// test, so a longer code holding either also matches.
					if (kehuqr.indexOf("02") != -1 || kehuqr.indexOf("04") != -1) { 
						// Runs with a null context and the row itself as query parameters.
						Recordset rs1 = daoFyNf.selectFyNfList1(null).getRecordset(db);
						//查询已生成的所有费单
						for(Iterator iter1 = rs1.iterator(); iter1.hasNext();){
							DataBus db1 = (DataBus) iter1.next();
							String fyfdid = db1.getValue("fy_fd_id");
							if(!StringUtils.isEmpty(fyfdid)){
								// Each id is put in front, so the list comes out in reverse order
								// of discovery, separated by two spaces.
								fyfdids = fyfdid + "  " + fyfdids;
							}
						}
					}
				}
			}
			// With no bills found the text stays empty, so info is cleared rather than left over
			// from an earlier call.
			if(!StringUtils.isEmpty(fyfdids)){
				fyfdids = "所选年费已生成费单【" + fyfdids + "】，需删除后才能进行变更!";
			}
			// Written only when the input recordset is non-empty; otherwise info is left
			// untouched.
			context.getRecord("record").setValue("info", fyfdids);
		}
	}

	/**
	 * 费单
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000502(TxnContext context) throws TxnException {
		// Confirms one or several annual fee rows, stores an optional proof file and, for kehuqr
		// 02 with a payment mode other than 03, creates a bill with detail lines and links it back
		// to the row.
		String fy_nf_id = context.getRecord(inputNode).getValue("fy_nf_id");
		// scfxxx picks the detail lines: containing 01 adds the official-fee line and containing
		// 02 the service-fee line. When it is empty, no bill is created at all.
		String scfxxx = context.getRecord(inputNode).getValue("scfxxx"); // 费项信息
		String zhengmingwj = context.getRecord(inputNode).getValue(
				"zhengmingwj");
		// Multi-row path: a comma in fy_nf_id means parallel comma lists for case, customer,
		// patent type, year, due date and payment mode.
		if (-1 != fy_nf_id.indexOf(",")) { // 如果存在","则说明有多个年份.
			String[] ids = fy_nf_id.split(",");
			String[] ajids = context.getRecord(inputNode)
					.getValue("aj_ajxxb_id").split(","); // 多个案件id
			String[] khids = context.getRecord(inputNode)
					.getValue("kh_jbxxb_id").split(","); // 多个客户id
			String[] zhuanlilxs = context.getRecord(inputNode)
					.getValue("zhuanlilx").split(",");// 专利类型
			String[] zhuanlinds = context.getRecord(inputNode)
					.getValue("zhuanlind").split(",");// 专利年度
			String[] guanfeiyjrqs = context.getRecord(inputNode)
					.getValue("guanfeiyjrq").split(",");// 缴费日期
			String[] nianfeijffss = context.getRecord(inputNode)
					.getValue("nianfeijffs").split(",");// 缴费方式
			// One kehuqr value is applied to every selected row.
			String kehuqr = context.getRecord(inputNode).getValue("kehuqr");
			int length = ids.length;
			for (int i = 0; i < length; i++) {
				String id = ids[i];
				String ajid = ajids[i];
				String khid = khids[i];
				String nianfeijffs = nianfeijffss[i];//缴费方式
				
				DataBus tmp = new DataBus();
				tmp.setValue("fy_nf_id", id);
				// Amounts are reloaded from the stored row into the "fy" record, not taken from
				// the request, and each iteration overwrites "fy".
				daoFyNf.selectOneFyNf(context).execute(tmp, "fy");

				String theguanfei = context.getRecord("fy").getValue("guanfei");
				String thefuwuf = context.getRecord("fy").getValue("fuwuf");
				String thezhinajin = context.getRecord("fy").getValue(
						"zhinajin");
				Double guanfei = Double.parseDouble(theguanfei);
				// 调整代理费
				double tiaozhengjine = geTiaoZhengje(ajid, khid);
				// The customer's agency-fee adjustment is added to the service fee. For example, a
				// stored fuwuf of 700 plus an adjustment of 100 gives 800.
				Double fuwuf = Double.parseDouble(thefuwuf) + tiaozhengjine;
				Double znj = Double.parseDouble(thezhinajin);
				// Total = (service fee + late fee) + official fee; with service 800, late fee 50
				// and official fee 900 this gives 1750.
				Double zongjine = BigDecimalEAC.add(
						BigDecimalEAC.add(fuwuf, znj), guanfei);
				String zhuanlilx = zhuanlilxs[i];
				String zhuanlind = zhuanlinds[i];
				DataBus db = new DataBus();
				db.setValue("fy_nf_id", id);
				db.setValue("kehuqr", kehuqr);
				// The confirmation is written before any bill is built, so it stays in place even
				// if no bill is generated.
				daoFyNf.updateOneFyNfForKhqr(context).execute(db);
				if(!StringUtils.isEmpty(zhengmingwj)){
					db.setValue("wj",zhengmingwj);
					// wjmc is the text after the last backslash, for example C:\docs\proof.pdf
					// gives proof.pdf; with no backslash, lastIndexOf returns -1 and the whole
					// path is kept.
					db.setValue("wjmc",zhengmingwj.substring(zhengmingwj.lastIndexOf("\\")+1));
					daoFyNf.updateOneFyNfForZmWj(context).execute(db);
				}
				// 生成费单
				if ("02".equals(kehuqr)&&!"03".equals(nianfeijffss[i])) {
					//仅当客户确认为02且缴费方式不为03时生成费单
					if(!StringUtils.isEmpty(scfxxx)){
						// A fresh bill id from the YWBH/FD serial is drawn for each row, so each
						// annual fee row gets its own bill.
						String fy_fd_id = PublicResource.getSerialFactory()
						.getNextSerial("YWBH", "FD");
						String zhizuorq = DateUtil.currentDate();
						String zhizuor = UserService.getUserCode(context);
						DataBus fydb = new DataBus();
						fydb.setValue("fy_fd_id", fy_fd_id);
						fydb.setValue("zhizuorq", zhizuorq);
						fydb.setValue("zhizuor", zhizuor);
						// New bills start with shenhebj, daokuanbj and state all set to 01.
						fydb.setValue("shenhebj", "01");
						fydb.setValue("daokuanbj", "01");
						fydb.setValue("feidanlx", "年费");
						fydb.setValue("guanfeiyjrq", guanfeiyjrqs[i]);
						fydb.setValue("aj_ajxxb_id", ajid);
						fydb.setValue("zongjine", zongjine + "");
						// guanfeihj is official fee plus late fee by plain double addition, for
						// example 900 + 50 gives "950.0".
						fydb.setValue("guanfeihj",
								guanfei.doubleValue() + znj.doubleValue() + "");
						// dailifhj already includes the adjustment added above.
						fydb.setValue("dailifhj", fuwuf + "");
						fydb.setValue("feidanjffs", nianfeijffs);
						fydb.setValue("state", "01");
						daoFyFd.insertOneFyFd(context).execute(fydb);
						String guanfeiId = null;
						String fuwufId = null;
						// Without a patent year no detail lines are written, but the bill is still
						// inserted and linked to the row.
						if (!StringUtils.isEmpty(zhuanlind)) {
							// Years below 10 are zero-padded, e.g. 3 becomes 03, giving item ids
							// such as fmnf03 and dlf_fmnf03. A non-numeric year makes parseInt
							// throw.
							if (Integer.parseInt(zhuanlind) < 10) {
								zhuanlind = "0" + zhuanlind;
							}
							// Patent type 01, 02 or 03 picks the item id prefix; any other type
							// leaves both ids null.
							if (zhuanlilx.equals("01")) {
								guanfeiId = "fmnf" + zhuanlind;
								fuwufId = "dlf_fmnf" + zhuanlind;
							} else if (zhuanlilx.equals("02")) {
								guanfeiId = "xxnf" + zhuanlind;
								fuwufId = "dlf_xxnf" + zhuanlind;
							} else if (zhuanlilx.equals("03")) {
								guanfeiId = "wgnf" + zhuanlind;
								fuwufId = "dlf_wgnf" + zhuanlind;
							}
							// 官费明细
							DataBus db1 = new DataBus();
							db1.setValue("fy_fd_id", fy_fd_id);
							db1.setValue("xishu", "1");
							db1.setValue("guanfeibj", "01");
							db1.setValue("fy_fxdy_id", guanfeiId);
							db1.setValue("shijije", guanfei + "");
							db1.setValue("jiesuanhl", "1");
							// contains is a substring test on scfxxx, so a value holding both 01
							// and 02 yields both lines.
							if(scfxxx.contains("01")){
								daoFyFdmx.insertOneFyFdmx(context).execute(db1);
							}
							// 服务费明细
							DataBus db3 = new DataBus();
							db3.setValue("fy_fd_id", fy_fd_id);
							db3.setValue("xishu", "1");
							db3.setValue("guanfeibj", "02");
							db3.setValue("fy_fxdy_id", fuwufId);
							db3.setValue("jiesuanhl", "1");
							db3.setValue("shijije", fuwuf + "");
							// The service line keeps the adjustment in tiaozhengje, while shijije
							// already includes it.
							db3.setValue("tiaozhengje", "" + tiaozhengjine);
							if(scfxxx.contains("02")){
								daoFyFdmx.insertOneFyFdmx(context).execute(db3);
							}
							// 滞纳金明细
							if (null != znj
									&& 0 != znj.doubleValue()) {
								// The late-fee line is written whenever the late fee is non-zero,
								// whatever scfxxx holds, and uses the fixed item id 275.
								DataBus db2 = new DataBus();
								db2.setValue("fy_fd_id", fy_fd_id);
								db2.setValue("xishu", "1");
								db2.setValue("guanfeibj", "01");
								db2.setValue("fy_fxdy_id", "275");
								db2.setValue("shijije", znj + "");
								db2.setValue("jiesuanhl", "1");
								daoFyFdmx.insertOneFyFdmx(context)
										.execute(db2);
							}
						}
						// 更新年费中的FY_FD_ID
						DataBus db2 = new DataBus();
						// Stores the new bill id on the annual fee row, which is what txn030000523
						// later finds.
						db2.setValue("fy_fd_id", fy_fd_id);
						db2.setValue("fy_nf_id", id);
						daoFyNf.updateOneFyNfForFd(context).execute(db2);
					}
				}
			}
		} else {
			// Single-row path: the request record supplies the amounts, so the display commas are
			// stripped before parsing.
			DataBus db = context.getRecord(inputNode);
			String kehuqr = db.getValue("kehuqr");
			String ajid = db.getValue("aj_ajxxb_id");
			String khid = db.getValue("kh_jbxxb_id");
			String guanfeiyjrq = db.getValue("guanfeiyjrq");
			String nianfeijffs = db.getValue("nianfeijffs");
			String theguanfei = db.getValue("guanfei").replaceAll(",", "");
			String thefuwuf = db.getValue("fuwuf").replaceAll(",", "");
			String thezhinajin = db.getValue("zhinajin").replaceAll(",", "");
			Double guanfei = Double.parseDouble(theguanfei);
			// 调整代理费
			double tiaozhengjine = geTiaoZhengje(ajid, khid);
			// As in the multi-row path, the adjustment is added to the service fee before totals
			// are formed.
			Double fuwuf = Double.parseDouble(thefuwuf) + tiaozhengjine;
			Double znj = Double.parseDouble(thezhinajin);
			Double zongjine = BigDecimalEAC.add(
					BigDecimalEAC.add(fuwuf, znj), guanfei);
			// The whole request record is passed to the update, rather than a two-field DataBus.
			daoFyNf.updateOneFyNfForKhqr(context).execute(inputNode);
			if(!StringUtils.isEmpty(zhengmingwj)){
				db.setValue("wj",zhengmingwj);
				db.setValue("wjmc", zhengmingwj.substring(zhengmingwj.lastIndexOf("\\")+1));
				// This updates through the same request record, which now also carries wj and
				// wjmc.
				daoFyNf.updateOneFyNfForZmWj(context).execute(db);
			}
			// 生成费单
			if ("02".equals(kehuqr)&&!"03".equals(nianfeijffs)) {
				//仅当客户确认为02且缴费方式不为03时生成费单
				if(!StringUtils.isEmpty(scfxxx)){
					String fy_fd_id = PublicResource.getSerialFactory()
					.getNextSerial("YWBH", "FD");
					String zhizuorq = DateUtil.currentDate();
					String zhizuor = UserService.getUserCode(context);
					DataBus fydb = new DataBus();
					fydb.setValue("fy_fd_id", fy_fd_id);
					fydb.setValue("zhizuorq", zhizuorq);
					fydb.setValue("zhizuor", zhizuor);
					fydb.setValue("shenhebj", "01");
					fydb.setValue("daokuanbj", "01");
					fydb.setValue("feidanlx", "年费");
					fydb.setValue("guanfeiyjrq", guanfeiyjrq);
					fydb.setValue("aj_ajxxb_id", ajid);
					fydb.setValue("zongjine", zongjine + "");
					fydb.setValue("guanfeihj",
							guanfei.doubleValue() + znj.doubleValue() + "");
					fydb.setValue("dailifhj", fuwuf + "");
					fydb.setValue("feidanjffs", nianfeijffs);
					fydb.setValue("state", "01");
					daoFyFd.insertOneFyFd(context).execute(fydb);
					String guanfeiId = null;
					String fuwufId = null;
					// Patent type and year are read from the "record" node, not from inputNode.
					DataBus db1 = context.getRecord("record");
					String zhuanlilx = db1.getValue("zhuanlilx");
					String zhuanlind = db1.getValue("zhuanlind");
					// 生成官费、服务费和滞纳金的费单明细
					if (!StringUtils.isEmpty(zhuanlind)) {
						// Same zero-padding as the multi-row path, e.g. 7 becomes 07.
						if (Integer.parseInt(zhuanlind) < 10) {
							zhuanlind = "0" + zhuanlind;
						}
						if (zhuanlilx.equals("01")) {
							guanfeiId = "fmnf" + zhuanlind;
							fuwufId = "dlf_fmnf" + zhuanlind;
						} else if (zhuanlilx.equals("02")) {
							guanfeiId = "xxnf" + zhuanlind;
							fuwufId = "dlf_xxnf" + zhuanlind;
						} else if (zhuanlilx.equals("03")) {
							guanfeiId = "wgnf" + zhuanlind;
							fuwufId = "dlf_wgnf" + zhuanlind;
						}
						// 官费明细
						DataBus db2 = new DataBus();
						db2.setValue("fy_fd_id", fy_fd_id);
						db2.setValue("xishu", "1");
						db2.setValue("guanfeibj", "01");
						db2.setValue("fy_fxdy_id", guanfeiId);
						db2.setValue("shijije", guanfei + "");
						db2.setValue("jiesuanhl", "1");
						if(scfxxx.contains("01")){
							daoFyFdmx.insertOneFyFdmx(context).execute(db2);
						}
						//服务费明细，费项定义不存在时不生成
						DataBus db3 = new DataBus();
						// The service line is inserted only if the item definition lookup for
						// fuwufId succeeds. Any exception, including from the insert, skips just
						// this line, while the official-fee and late-fee lines are still written.
						db3.setValue("fy_fxdy_id", fuwufId);
						if(scfxxx.contains("02")){
							try{
								daoFyFxdy.selectOneFyFxdy(context).execute(db3,"fwf");
								DataBus db4 = new DataBus();
								db4.setValue("fy_fd_id", fy_fd_id);
								db4.setValue("xishu", "1");
								db4.setValue("guanfeibj", "02");
								db4.setValue("fy_fxdy_id", fuwufId);
								db4.setValue("jiesuanhl", "1");
								// Unlike the multi-row path, this service line also records the
								// customer id.
								db4.setValue("kh_jbxxb_id",khid);
								db4.setValue("tiaozhengje",""+tiaozhengjine);
								db4.setValue("shijije", fuwuf + "");
								daoFyFdmx.insertOneFyFdmx(context).execute(db4);
							}catch(Exception e){
							}
						}
						
						// 滞纳金明细
						if (null != znj
								&& 0 != znj.doubleValue()) {
							// Late-fee line, written only when the late fee is non-zero, with the
							// same fixed item id 275 as the multi-row path.
							DataBus db4 = new DataBus();
							db4.setValue("fy_fd_id", fy_fd_id);
							db4.setValue("xishu", "1");
							db4.setValue("guanfeibj", "01");
							db4
									.setValue("fy_fxdy_id",
											"275");
							db4.setValue("shijije", znj + "");
							db4.setValue("jiesuanhl", "1");
							daoFyFdmx.insertOneFyFdmx(context).execute(db4);
						}
					}
					// 更新年费中的FY_FD_ID
					DataBus db5 = new DataBus();
					// Links the bill to the annual fee row using the original single fy_nf_id.
					db5.setValue("fy_fd_id", fy_fd_id);
					db5.setValue("fy_nf_id", fy_nf_id);
					daoFyNf.updateOneFyNfForFd(context).execute(db5);
				}
			}
		}
	}

	/**
	 * 滞纳金确认
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000513(TxnContext context) throws TxnException {
		// The late-fee confirmation writes the request record directly through the DAO statement.
		daoFyNf.updateOneFyNfForZnj(context).execute(inputNode);
	}

	/**
	 * 调整金额,代理费
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000514(TxnContext context) throws TxnException {
		// Strips group separators, so "1,200.00" becomes "1200.00", and writes them back into the
		// request record before the update.
		DataBus db = context.getRecord(inputNode);
		String theguanfei = db.getValue("guanfei").replaceAll(",", "");
		String thefuwuf = db.getValue("fuwuf").replaceAll(",", "");
		db.setValue("guanfei", theguanfei);
		db.setValue("fuwuf", thefuwuf);
		daoFyNf.updateOneFyNf(context).execute(db);
	}

	/**
	 * 下次年费月份
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000503(TxnContext context) throws TxnException {
		// Stores the annual-fee start year, current year and reduction ratio on the case, then
		// recalculates the fees.
		DataBus record = context.getRecord(inputNode);
		String aj_ajxxb_id = record.getValue("aj_ajxxb_id");
		// The request field qishind is stored under the name nianfeidjksnd.
		String nianfeidjksnd = record.getValue("qishind");
		String nianfeisnd = record.getValue("nianfeisnd");
		String feijianbl = record.getValue("feijianbl");
		DataBus db = new DataBus();
		db.setValue("aj_ajxxb_id", aj_ajxxb_id);
		db.setValue("nianfeidjksnd", nianfeidjksnd);
		db.setValue("nianfeisnd", nianfeisnd);
		db.setValue("feijianbl", feijianbl);
		daoAjAjxxb.updateOneAjAjxxbForNf(context).execute(db);
		//重新计算年费后恢复原专利类型
		String zhuanlilx = record.getValue("zhuanlilx");//取得专利类型
		// Recalculation uses the same case id and years that were just written to the case.
		AnnualFee.calFee(context, aj_ajxxb_id, nianfeisnd, nianfeidjksnd);
		// Writes the patent type captured before the recalculation back into "record", so the
		// response carries the request's original value.
		context.getRecord("record").setValue("zhuanlilx",zhuanlilx);
	}

	public void txn030000504(TxnContext context) throws TxnException {
	}

	/**
	 * Lists the bills linked to annual fees from inputNode into outputNode.
	 */
	public void txn030000515(TxnContext context) throws TxnException {
		daoFyFd.selectFyFdFornf(context).execute(inputNode, outputNode);
	}
	/**
	 * Lists the bill detail lines linked to annual fees from inputNode into outputNode.
	 */
	public void txn030000516(TxnContext context) throws TxnException {
		daoFyFdmx.selectFyFdmxFornf(context).execute(inputNode, outputNode);
	}
	/**
	 * Collects the payment detail rows for every input row that has a payment id, trims their
	 * amounts and returns them together in outputNode.
	 */
	public void txn030000517(TxnContext context) throws TxnException {
		Recordset rs = context.getRecordset(inputNode);
		Recordset nickRs = new Recordset();
		for(Iterator iter = rs.iterator(); iter.hasNext();){
			DataBus db = (DataBus) iter.next();
			String fyGfId = db.getValue("fy_gf_id");
			if(!StringUtils.isEmpty(fyGfId)){
				DataBus db1 = new DataBus();
				db1.setValue("fy_gf_id",fyGfId);
				// Each query overwrites the "result" node, so its rows are copied into nickRs
				// before the next one.
				daoFyGfmx.selectNfmxfor(context).execute(db1,"result");
				Recordset childRs = context.getRecordset("result");
				for(Iterator iterchild = childRs.iterator(); iterchild.hasNext();){
					DataBus chd = (DataBus) iterchild.next();
					String shijije = chd.getValue("shijije");
					chd.setValue("fy_gfmx_id",chd.getValue("fy_gfmx_id"));
					if(!StringUtils.isEmpty(shijije)){	
						// Reached only for non-empty values, since isEmpty has already filtered
						// blanks.
						int lgth = shijije.length();
						if(0 == lgth){
							continue;
						}
						// 去掉实缴金额的最后一个字符
						String newShijije = shijije.substring(0, lgth-1);
						chd.setValue("shijije",newShijije);
						// Only rows with a non-empty amount are returned.
						nickRs.add(chd);
					}
				}
			}
		}
		// With no matching rows, outputNode receives an empty recordset.
		context.addRecord(outputNode,nickRs);
	}

	/**
	 * 放弃处理
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000505(TxnContext context) throws TxnException {
		// Deletes the annual fee row named in the request record.
		daoFyNf.deleteOneFyNf(context).execute(inputNode);
	}
	/**
	 * 通知客户-年费模块
	 */
	public void txn030000512(TxnContext context) throws TxnException{
		// Marks one or several annual fee rows as notified and logs one remark per year.
		String fy_nf_id = context.getRecord("primary-key").getValue("fy_nf_id");
		String tongzhisj = context.getRecord("primary-key").getValue("tongzhisj");
		String tongzhinr = context.getRecord("primary-key").getValue("tongzhinr");
		// The case ids, years and fee ids are parallel comma lists read by the same index in the
		// remark loop below.
		String[] aj_ajxxb_ids = context.getRecord("primary-key").getValue("aj_ajxxb_id").split(",");
		String[] zhuanlilnds = context.getRecord("primary-key").getValue("zhuanlind").split(",");
		String[] fy_nf_ids = context.getRecord("primary-key").getValue("fy_nf_id").split(",");
		// Every selected row gets tongzhikh 02 and the same notification time and content.
		if(-1 != fy_nf_id.indexOf(",")){
			String[] ids = fy_nf_id.split(",");
			for(int i=0;i<ids.length;i++){
				String id = ids[i];
				DataBus db = new DataBus();
				db.setValue("fy_nf_id",id);
				db.setValue("tongzhikh","02");
				db.setValue("tongzhisj",tongzhisj);
				db.setValue("tongzhinr",tongzhinr);
				daoFyNf.updateOneFyNfForTzkh(context).execute(db);
			}
		}else{
			DataBus db = new DataBus();
			db.setValue("fy_nf_id",fy_nf_id);
			db.setValue("tongzhikh","02");
			db.setValue("tongzhisj",tongzhisj);
			db.setValue("tongzhinr",tongzhinr);
			daoFyNf.updateOneFyNfForTzkh(context).execute(db);
		}
		//将操作信息保存到Xtbeizhuxx表中
		for(int i=0;i<zhuanlilnds.length;i++){
			// One remark per entry in the year list, with text like BZ_TZKH followed by 第5年. The
			// case and fee id lists must be at least as long as the year list.
			Xtbeizhuxx.insertBz(context,aj_ajxxb_ids[i],fy_nf_ids[i],Xtbeizhuxx.BZ_TZKH + "第"+zhuanlilnds[i]+"年",tongzhinr,tongzhisj,"");
		}
	}
	
	/**
	 * 查询年费
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000531(TxnContext context) throws TxnException {
		String fy_nf_id = context.getRecord("primary-key").getValue("fy_nf_id");
		// Loads the row only for a single id; with several ids, outputNode is left untouched.
		if (-1 == fy_nf_id.indexOf(",")){
			daoFyNf.selectOneFyNf(context).execute(inputNode,outputNode);
		}
	}
	
	/**
	 * 费单确认
	 * 
	 * @param context
	 * @throws TxnException
	 */
	@InjectDAO({"daoFyGf","daoFyGfmx"})
	public void txn030000507(TxnContext context) throws TxnException{
		// Groups the selected bills into one official-fee payment: one GF serial id for the batch,
		// one payment detail per row, and a header inserted last with the total.
		Recordset rs = context.getRecordset("record");
		String fyGfId = PublicResource.getSerialFactory().getNextSerial("YWBH", "GF");
		String zhizuorq = DateUtil.currentDate();
		String zhizuor = UserService.getUserCode(context);
		// Running total that becomes the header's jine; an empty selection still inserts a header
		// with 0.0.
		Double jiaofeiHeji = 0.00;
		for(Iterator iter = rs.iterator(); iter.hasNext();){
			DataBus db = (DataBus) iter.next();
			String ajidTemp = db.getValue("aj_ajxxb_id");//得到案件id
			DataBus dbajidTemp = new DataBus();
			dbajidTemp.setValue("aj_ajxxb_id",ajidTemp);
			// The payer comes from the case record, and "ajrecord" is overwritten on each
			// iteration.
			daoAjAjxxb.selectAjAjxxbList(context).execute(dbajidTemp,"ajrecord");
			String jiaofeiRen = context.getRecord("ajrecord").getValue("jiaofeir");//根据aj_ajxxb_id得到缴费人
			
			String fyFdId = db.getValue("fy_fd_id");
			String fyNfId = db.getValue("fy_nf_id");
			
			DataBus dbfyFdId = new DataBus();
			dbfyFdId.setValue("fy_fd_id",fyFdId);
			daoFyFdmx.selectFyFdmxList(context).execute(dbfyFdId,"fdrecord");
			// Only one detail id is taken from the bill's detail query result, and that line is
			// the one linked to the payment.
			String fyFdmxId = context.getRecord("fdrecord").getValue("fy_fdmx_id");
			
			String ajid = db.getValue("aj_ajxxb_id");
			String guanfei = db.getValue("guanfei").replaceAll(",","");
			String znj = db.getValue("zhinajin").replaceAll(",","");
			
			
			
			DataBus dbGfmx = new DataBus();
			dbGfmx.setValue("fy_gf_id",fyGfId);
			dbGfmx.setValue("aj_ajxxb_id", ajid);
			// Paid amount = official fee + late fee, e.g. 900 + 50 gives 950.
			Double jiaofeije = BigDecimalEAC.add(Double.parseDouble(guanfei),Double.parseDouble(znj));
			dbGfmx.setValue("shijije",jiaofeije+"");
			dbGfmx.setValue("fy_fdmx_id",fyFdmxId);
			dbGfmx.setValue("jiaofeir",jiaofeiRen);
			daoFyGfmx.insertOneFyGfmx(context).execute(dbGfmx);
			// Relies on the insert having set fy_gfmx_id on dbGfmx, because the annual fee row is
			// linked to it below.
			String gfmxid = dbGfmx.getValue("fy_gfmx_id");
			DataBus dbGfmxSync = new DataBus();
			dbGfmxSync.setValue("fy_gf_id",fyGfId);
			dbGfmxSync.setValue("fy_fdmx_id",fyFdmxId);
			// Marks the bill detail line with the payment id so both sides point to each other.
			daoFyFdmx.updateGfbhByFdmxId(context).execute(dbGfmxSync);
			
			DataBus dbo = new DataBus();
			dbo.setValue("fy_gf_id",fyGfId);		
			dbo.setValue("fy_nf_id",fyNfId);
			dbo.setValue("fy_gfmx_id",gfmxid);
			dbo.setValue("guanfeiqd","1"); // 标记是费单缴费(1)
			daoFyNf.updateOneFyNfForGf(context).execute(dbo);
			
			//累计缴费合计
			jiaofeiHeji = BigDecimalEAC.add(jiaofeiHeji, BigDecimalEAC.add(Double.parseDouble(guanfei),Double.parseDouble(znj)));
		}		
		// The header is inserted after all details; its jine is the sum of each row's official fee
		// and late fee.
		DataBus dbGf = new DataBus();
		dbGf.setValue("fy_gf_id",fyGfId);
		dbGf.setValue("zhizuorq",zhizuorq);
		dbGf.setValue("zhizuor",zhizuor);
		dbGf.setValue("shenhebj","01");
		dbGf.setValue("jine",jiaofeiHeji+"");
		dbGf.setValue("guanfeilx","02");
		dbGf.setValue("jiaofeizt","01");
		daoFyGf.insertOneFyGf(context).execute(dbGf);
	}
	
	/**
	 * 实缴日期逾期时计算官费和应缴滞纳金
	 * @param context
	 */
	public void txn030000518(TxnContext context) throws TxnException{
		// When the paid date is later than the due date, recalculates the official fee and the
		// late fee into "record".
		String fyNfId = context.getRecord("record").getValue("fy_nf_id");
		
		String zhuanlilx = context.getRecord("record").getValue("zhuanlilx");
		
		DataBus dbTemp = new DataBus();
		dbTemp.setValue("fy_nf_id",fyNfId);
		daoFyNf.selectOneFyNf(context).execute(dbTemp,"temp");
		
		// The patent year is read from the stored row, and parseInt throws if it is blank.
		int zhuanlind = Integer.parseInt(context.getRecord("temp").getValue("zhuanlind"));
		String yingjiaorq = context.getRecord("temp").getValue("yingjiaorq");
		context.getRecord("record").setValue("yingjiaorq",yingjiaorq);
		
		String dangqianrq = DateUtil.currentDate();
		context.getRecord("record").setValue("dangqianrq",dangqianrq);
		
		String shijiaorq = context.getRecord("record").getValue("shijiaorq");
		// A blank paid date falls back to today, which is also written back to "record".
		if(null == shijiaorq || 0 == shijiaorq.length()){
			shijiaorq = dangqianrq;//如果实缴日期为空则用当前日期代替
		}
		context.getRecord("record").setValue("shijiaorq",shijiaorq);
		
		NianFeiZhiNaJin nfzn = null;
		
		// String comparison, so the dates must share one fixed, sortable format for later to mean
		// greater. When not overdue, guanfei and the late-fee fields are left unchanged.
		if (shijiaorq.compareTo(yingjiaorq) > 0) {//实缴日期大于应缴日期说明已经逾期
			nfzn = new NianFeiZhiNaJin();
			
			// Fills the "fxdy" record that supplies the official fee read next.
			AnnualFee.conputFee(context, zhuanlilx, zhuanlind);
			
			String guanfei = context.getRecord("fxdy").getValue("guanfei");
			
			context.getRecord("record").setValue("guanfei",guanfei);
			
			Double yingJiaoZNJ = nfzn.getYingJiaoZNJ(guanfei, yingjiaorq, shijiaorq);
			
			context.getRecord("record").setValue("yingjiaoznj",yingJiaoZNJ.toString());
			
			// isValid is read after getYingJiaoZNJ has run on the same instance and is returned as
			// zhinajinFlag.
			String isValid = nfzn.isValid;
			
			context.getRecord("record").setValue("zhinajinFlag",isValid);
			
		}
		
	}
	
	public void txn030000519(TxnContext context) throws TxnException{
		// Refunds one or several payment details: subtracts each amount from the payment header,
		// deletes the detail and clears its link on the annual fee row.
		String fy_gf_id = context.getRecord("select-key").getValue("fy_gf_id");
		
		DataBus dbNfdy = new DataBus();
		dbNfdy.setValue("fy_gf_id",fy_gf_id);
		// The count of annual fee rows linked to this payment decides below whether the header is
		// also deleted.
		daoFyNf.selectFyNfList(context).execute(dbNfdy,"temp");
		Recordset temp = context.getRecordset("temp");
		int length = temp.size();
		// A comma in fy_gfmx_id means several details are refunded in one call.
		if(-1 != context.getRecord("select-key").getValue("fy_gfmx_id").indexOf(",")){
			//多个年费月份被退款
			String fy_gfmx_id = context.getRecord("select-key").getValue("fy_gfmx_id");
			String[] ids = fy_gfmx_id.split(",");
			int lgth = ids.length;
			DataBus dbGfmx,dbFeiDan;
			for(int i=0;i<lgth;i++){
				String Id = ids[i];
				dbGfmx = new DataBus();
				dbGfmx.setValue("fy_gfmx_id",Id);
				//取得所退年费月份对应的缴费金额
				daoFyGfmx.selectOneFyGfmx(context).execute(dbGfmx,"temp1");
				String shijije = context.getRecord("temp1").getValue("shijije");
				
				dbFeiDan = new DataBus();
				dbFeiDan.setValue("fy_gf_id",fy_gf_id);
				daoFyGf.selectOneFyGf(context).execute(dbFeiDan,"feiyong");//查出此费单的总缴费金额
				// The header total is reloaded on every pass, so subtractions add up: 1900 minus
				// 950 gives 950, and then another 950 gives 0.
				String feiyong = context.getRecord("feiyong").getValue("jine");
				//从总的缴费金额中减去退款的金额
				String jine = String.valueOf(BigDecimalEAC.add(Double.parseDouble(feiyong),-Double.parseDouble(shijije)));
				//更新费单表中的缴费金额
				dbFeiDan = new DataBus();
				dbFeiDan.setValue("fy_gf_id",fy_gf_id);
				dbFeiDan.setValue("jine",jine);
				daoFyGf.updateOneFyGfForJine(context).execute(dbFeiDan);
				
				// The detail delete and the link clearing both use dbGfmx, which carries only
				// fy_gfmx_id.
				daoFyGfmx.deleteOneFyGfmx(context).execute(dbGfmx);
				//删除缴费明细表中的对应记录
				
				daoFyNf.updateFyNfForDeleteNfmx(context).execute(dbGfmx);
				//删除缴费明细表中以缴费明细id为条件的年费表中的关费明细id
			}
			// The header is deleted only when the refunded count equals the number of linked rows;
			// dbNfdy carries the fy_gf_id.
			if(length == lgth){//如果数据库中总共的年费月份数等于退款年费的月份数，则直接把其对应的费单id也删除
				daoFyGf.deleteOneFyGf(context).execute(dbNfdy);//删除费单账户记录
			}
		}else{
			//只有一个年费月份被退款
			String fy_gfmx_id = context.getRecord("select-key").getValue("fy_gfmx_id");
			// Single refund: the same steps once, reading the amount into the "shijije" record.
			DataBus dbGfmx = new DataBus();
			dbGfmx.setValue("fy_gfmx_id",fy_gfmx_id);
			//取得所退年费月份对应的缴费金额
			daoFyGfmx.selectOneFyGfmx(context).execute(dbGfmx,"shijije");
			String shijije = context.getRecord("shijije").getValue("shijije");
			
			DataBus dbFeiDan = new DataBus();
			dbFeiDan.setValue("fy_gf_id",fy_gf_id);
			daoFyGf.selectOneFyGf(context).execute(dbFeiDan,"feiyong");//查出此费单的总缴费金额
			String feiyong = context.getRecord("feiyong").getValue("jine");
			//从总的缴费金额中减去退款的金额
			String jine = String.valueOf(BigDecimalEAC.add(Double.parseDouble(feiyong),-Double.parseDouble(shijije)));
			//更新费单表中的缴费金额
			dbFeiDan = new DataBus();
			dbFeiDan.setValue("fy_gf_id",fy_gf_id);
			dbFeiDan.setValue("jine",jine);
			daoFyGf.updateOneFyGfForJine(context).execute(dbFeiDan);
			
			daoFyGfmx.deleteOneFyGfmx(context).execute(dbGfmx);
			//删除缴费明细表中的对应记录
			
			daoFyNf.updateFyNfForDeleteNfmx(context).execute(dbGfmx);
			//删除缴费明细表中以缴费明细id为条件的年费表中的关费明细id		
			if(1 == length){
				// Deletes the header only when this payment had just one linked annual fee row.
				daoFyGf.deleteOneFyGf(context).execute(dbNfdy);//删除费单账户记录
			}
		}
	}
	
	/**
	 * 年费业务：延期应缴日期的同时修改年费申报表中的应缴日期
	 * @param context
	 */
	public void txn030000520(TxnContext context) throws TxnException{
		// Applies one new due date to every listed row, reusing dbNF and overwriting only fy_nf_id
		// on each pass.
		String[] fyNfIds = context.getRecord("select-key").getValue("fy_nf_id").split(",");
		String yingjiaorq = context.getRecord("select-key").getValue("yingjiaorq");
		DataBus dbNF = new DataBus();
		dbNF.setValue("yingjiaorq",yingjiaorq);
		for(String fyNfId : fyNfIds){
			dbNF.setValue("fy_nf_id",fyNfId);
			daoFyNf.updateOneFyNfForYjrq(context).execute(dbNF);
		}		
	}
	
	/**
	 * 年费业务：更新缴费方式时要以一种方式选择多条记录时更新所有记录
	 * @param context
	 */
	public void txn030000620(TxnContext context) throws TxnException{
		// Applies one payment mode to every listed row; the value is sent under the key
		// nf_nianfeijffs.
		String[] fyNfIds = context.getRecord("select-key").getValue("fy_nf_id").split(",");
		String nianfeijffs = context.getRecord("select-key").getValue("nianfeijffs");
		DataBus dbNF = new DataBus();
		dbNF.setValue("nf_nianfeijffs",nianfeijffs);
		for(String fyNfId : fyNfIds){
			dbNF.setValue("fy_nf_id",fyNfId);
			daoFyNf.updateOneFyNfForJffs(context).execute(dbNF);
		}		
	}
	
	/**
	 * 查询多条费单的审核标记
	 * @param context
	 */
	public void txn030000521(TxnContext context) throws TxnException{
		// Returns the audit flags of the listed bills in "record". Several ids give flags joined
		// in input order, e.g. two bills flagged 01 and 02 give "01,02".
		String shenhebj = "";
		if(-1 != context.getRecord("select-key").getValue("fy_fd_id").indexOf(",")){
			StringBuffer shBjBuffer = new StringBuffer();
			String fyFdIds = context.getRecord("select-key").getValue("fy_fd_id");
			String[] ids = fyFdIds.split(",");
			for(int i=0;i<ids.length;i++){
				String id = ids[i];
				DataBus db = new DataBus();
				db.setValue("fy_fd_id",id);
				daoFyFd.selectOneFyFd(context).execute(db,"temp");
				shenhebj = context.getRecord("temp").getValue("shenhebj");
				shBjBuffer.append(shenhebj);
				shBjBuffer.append(",");
			}
			// Removes the trailing comma left by the loop.
			if(shBjBuffer.length() > 0){
				shBjBuffer.deleteCharAt(shBjBuffer.length()-1);
			}
			shenhebj = shBjBuffer.toString();

			context.getRecord("record").setValue("shenhebj",shenhebj);
		}else{
			String fyFdId = context.getRecord("select-key").getValue("fy_fd_id");
			DataBus db = new DataBus();
			db.setValue("fy_fd_id",fyFdId);
			daoFyFd.selectOneFyFd(context).execute(db,"temp");
			shenhebj = context.getRecord("temp").getValue("shenhebj");
			context.getRecord("record").setValue("shenhebj",shenhebj);
		}		
	}
	
	/**
	 * 放弃客户
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000591(TxnContext context) throws TxnException{
		// Marks the request record as a given-up customer and updates it in place, with oldkehuqr
		// set to 01.
		DataBus record = context.getRecord(inputNode);
		record.setValue("kehuqr","05");//05为放弃客户
		record.setValue("oldkehuqr","01");
		// If either the file name or the file path is empty, the variant without file fields is
		// used.
		if ( StringUtils.isEmpty(record.getValue("wjmc")) ||
			 StringUtils.isEmpty(record.getValue("wj"))){
			daoFyNf.updateForGiveUp_nofile(context).execute(record);
		}else{
			daoFyNf.updateForGiveUp(context).execute(record);
		}
	}
	
	public void txn030000530(TxnContext context) throws TxnException{
		// Offers the stored give-up file for download when a path is recorded.
		DataBus record =  context.getRecord(inputNode);
		daoFyNf.selectOneNffqwj(context).execute(record,"info");
		String wj = context.getRecord("info").getValue("wj");
		String wjmc = context.getRecord("info").getValue("wjmc");
		if(!StringUtils.isEmpty(wj)){
			// Registers the download with wjmc and wj in that order; nothing is added when wj is
			// empty.
			context.getConttrolData().addDownloadFile(wjmc,wj);
		}
	}
	/**
	 * 获取年费代理费调整金额
	 * @param ajid
	 * @param khid
	 * @return
	 * @throws TxnException
	 */
	private  double geTiaoZhengje(String ajid,String khid) throws TxnException{
		// Reads the patent type from the case, then the customer's adjustment: nianfeidlftz for
		// type 01 and nianfeidlftz2 for any other type.
		double geTiaoZhengje = 0.0;
		DataBus dataBus = new DataBus();
		// If the case lookup throws TxnException, this default of 01 stays in place, so the
		// type-01 field is used.
		String zhuanlilx = "01";
		try {
			dataBus.setValue("aj_ajxxb_id", ajid);
			// Runs with a null context; only aj_ajxxb_id is set at this point.
			zhuanlilx = daoAjAjxxb.selectOneAjAjxxb(null).getRecord(dataBus).getValue("zhuanlilx");
		} catch (TxnException e) {
			e.printStackTrace();
		}
		try {
			// The same DataBus now carries both the case id and the customer id.
			dataBus.setValue("kh_jbxxb_id", khid);
			DataBus khRecord = daoKhjbxxb.selectOneKhjbxxb(null).getRecord(dataBus);
			//发明
			if("01".equals(zhuanlilx)){
				geTiaoZhengje = khRecord.getDouble("nianfeidlftz");
			}else{
	        //其他专利类型
				geTiaoZhengje = khRecord.getDouble("nianfeidlftz2");
			}
		} catch (TxnException e) {
			e.printStackTrace();
		}
		// If the customer lookup throws TxnException, the result stays 0.0, so no adjustment is
		// applied.
		return geTiaoZhengje;
	}
}
