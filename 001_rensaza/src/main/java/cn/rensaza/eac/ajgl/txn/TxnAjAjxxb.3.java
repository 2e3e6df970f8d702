package cn.rensaza.eac.ajgl.txn;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.UUIDGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.codeDefine.InsertRenWu;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjGlxx;
import cn.rensaza.eac.dao.ajgl.AjWswbc;
import cn.rensaza.eac.dao.ajgl.AjYxq;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.hsqldb.lib.StringUtil;

/**
 * Case transaction handlers: link case records to related cases, move cases
 * through their workflow steps, and create tasks and documents for them.
 */
public class TxnAjAjxxb {

	protected static final LOG log = LogFactory
			.getLogger(TxnAjAjxxb.class.getName());

	public String inputNode = null;

	public String outputNode = null;

	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;

	@InjectDAO
	private AjWswbc daoAjWswbc = null;

	@InjectDAO
	private AjYxq daoAjYxq = null;
	
	@InjectDAO
	private AjGlxx daoAjGlxx = null;
	
	@InjectDAO
	private RwRwsl daoRwRwsl = null;
	
	@InjectDAO
	private WjWjxx daoWjWjxx = null;
	
	@InjectDAO
	private WjFwjbxx daoWjFwjbxx = null;
	
	@InjectDAO
	private AjZtls daoAjZtls = null;

	/**
	 * Maps the incoming relation reason to a different stored code. For example, "06" is stored as
	 * "01", both "04" and "05" become "06", and any other value, including null, becomes "02". The
	 * insert uses its own new TxnContext, not one handed in by a caller.
	 */
	private void insertGLAJ(String ajWjjbb, String glajbh, String glyy)
			throws TxnException {
		DataBus aj_glxx_dbus = new DataBus();
		aj_glxx_dbus.setValue("aj_ajxxb_id", ajWjjbb);
		aj_glxx_dbus.setValue("guanlianajbh", glajbh);
		// 关联原因 01-救济引发案件，02-合并，03-分立，04-执恢执行，05-案中非诉，06-重复作废，07-直接上报案件，09-超标认领 10-恢复执行

		if ("01".equals(glyy)) {// 救济引发案件
			aj_glxx_dbus.setValue("guanlianyy", "02");
		} else if ("02".equals(glyy)) {// 合并
			aj_glxx_dbus.setValue("guanlianyy", "03");
		} else if ("03".equals(glyy)) {// 分立
			aj_glxx_dbus.setValue("guanlianyy", "04");
		} else if ("04".equals(glyy)) {// 执恢执行
			aj_glxx_dbus.setValue("guanlianyy", "06");
		} else if ("05".equals(glyy)) {// 案中非诉
			aj_glxx_dbus.setValue("guanlianyy", "06");
		} else if ("06".equals(glyy)) {// 重复作废
			aj_glxx_dbus.setValue("guanlianyy", "01");
		} else if ("09".equals(glyy)) {// 超标认领
			aj_glxx_dbus.setValue("guanlianyy", "05");
		} else if ("10".equals(glyy)) {// 恢复执行
			aj_glxx_dbus.setValue("guanlianyy", "02");
		} else
			aj_glxx_dbus.setValue("guanlianyy", "02");

		TxnContext _txnContext = new TxnContext();

		daoAjGlxx.insertOneAjGlxx(_txnContext).execute(
				new DataBus[] { aj_glxx_dbus });

	}

	/**
	 * **************************************
	 * 
	 * 案件信息表删除一条
	 * 
	 * **************************************
	 * 
	 * @param pTxnContext
	 */
	public void txn020000305(TxnContext pTxnContext) throws TxnException {
		daoAjAjxxb.deleteOneAjAjxxb(pTxnContext).execute(inputNode);
	}

	/**
	 * **************************************
	 * 
	 * 查询所有案件信息表(分页)
	 * 
	 * **************************************
	 * 
	 * @param pTxnContext
	 */
	public void txn020000306(TxnContext pTxnContext) throws TxnException {

		// All three queries read the same input node. They fill outputNode, "yxqRecord" and
		// "wswbcRecord" in turn.
		daoAjAjxxb.selectAjAjxxbList(pTxnContext).execute(inputNode,
				outputNode);

		daoAjYxq.selectAjYxqList(pTxnContext).execute(inputNode, "yxqRecord");

		daoAjWswbc.selectAjWswbcList(pTxnContext).execute(inputNode,
				"wswbcRecord");
	}

	/**
	 * **************************************
	 * 
	 * 案件信息表 修改办理结果
	 * 
	 * **************************************
	 * 
	 * @param pTxnContext
	 */
	public void txn020000307(TxnContext pTxnContext) throws TxnException {
		DataBus input = pTxnContext.getRecord(inputNode);
		daoAjAjxxb.updateAjxxForBl(pTxnContext).execute(new DataBus[] { input });
	}

	
	/**
	 * **************************************
	 * 
	 * 提交到管理人员岗位(立案承办)
	 * 
	 * **************************************
	 * 
	 * @param pTxnContext
	 */
	public void txn020000308(TxnContext pTxnContext) throws TxnException {

		try {
			// The flow id comes from "select-key", not from "record".
			String rwRwslId = pTxnContext.getRecord("select-key").getValue("liuchengid");
			String userCode = UserService.getUserCode(pTxnContext);
			DataBus ajDataBus = pTxnContext.getRecord("record");

			String aj_ajxxb_id = ajDataBus.getValue("aj_ajxxb_id");

			DataBus rw_DataBus = new DataBus();
			rw_DataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);
			rw_DataBus.setValue("chengxutzfx", "T02");
			rw_DataBus.setValue("zhixingsj", DateUtil.currentDateTime());
			rw_DataBus.setValue("zhixingr", userCode);
			rw_DataBus.setValue("renwuzt", "03");

			// 更新任务
			daoRwRwsl.updateOneRwRwslForLacj(pTxnContext).execute(new DataBus[] { rw_DataBus });

			// 插入任务
			new InsertRenWu().insertRw(pTxnContext, "03", "01", rwRwslId);
			
			// 更改案件状态
			DataBus aj_ajxxb_ztDataBus = new DataBus();

			aj_ajxxb_ztDataBus.setValue("dangqianzt", "S0102");
			aj_ajxxb_ztDataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);			
			// 流程状态记录
			aj_ajxxb_ztDataBus.setValue("zhuangtaibh", "S0102");			
			aj_ajxxb_ztDataBus.setValue("shijian", DateUtil.currentDateTime());
			aj_ajxxb_ztDataBus.setValue("caozuor", userCode);
			
			// The same bus feeds both the case state update and the state history insert, so both
			// get the same state and operator.
			daoAjAjxxb.updateOneAjAjxxbForAjzt(pTxnContext).execute(new DataBus[] { aj_ajxxb_ztDataBus });

			daoAjZtls.insertOneAjZtls(pTxnContext).execute(new DataBus[] { aj_ajxxb_ztDataBus });
		} catch (TxnErrorException e) {
			// Only TxnErrorException is rewrapped with this message. Other TxnException subtypes
			// pass through unchanged.
			throw new TxnErrorException("提交失败!", "提交失败!", e);
		}
	}
	
	
	
	/**
	 * **************************************
	 * 
	 * 案件信息表提交到立案审批
	 * 
	 * **************************************
	 * 
	 * @param pTxnContext
	 */
	public void txn020000309(TxnContext pTxnContext) throws TxnException {

		String userCode = UserService.getUserCode(pTxnContext);
        DataBus ajDataBus = pTxnContext.getRecord("record");
		String aj_ajxxb_id = ajDataBus.getValue("aj_ajxxb_id");
		String anjuanlx = ajDataBus.getValue("anjuanlx");		
		String kaishijd = ajDataBus.getValue("kaishijd");
		String flag_rwtz =ajDataBus.getValue("flag_rwtz");
		// A blank flow id gets a fresh 32-character UUID. The same id goes to every task created
		// here and to the chained txn020000311.
		String liuchengId = ajDataBus.getValue("liuchengid");
		if(StringUtil.isEmpty(liuchengId))
			liuchengId = UUIDGenerator.getUUID32();

		DataBus rw_DataBus = new DataBus();
		rw_DataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);
		rw_DataBus.setValue("chengxutzfx", "T02");
		rw_DataBus.setValue("zhixingsj", DateUtil.currentDateTime());
		rw_DataBus.setValue("zhixingr", userCode);
		rw_DataBus.setValue("renwuzt", "03");
		rw_DataBus.setValue("wanchengsj", DateUtil.currentDateTime());

		// 更新任务
		daoRwRwsl.updateOneRwRwslForLacj(pTxnContext).execute(new DataBus[] { rw_DataBus });
		if("true".equals(flag_rwtz)){
			
		}
					
		// The task bus is reused, so its case id and status carry over. Only the direction changes
		// to T03, and the times are refreshed, before the second update.
		rw_DataBus.setValue("chengxutzfx", "T03");
		rw_DataBus.setValue("zhixingsj", DateUtil.currentDateTime());
		rw_DataBus.setValue("zhixingr", userCode);
		rw_DataBus.setValue("renwuzt", "03");
		rw_DataBus.setValue("wanchengsj", DateUtil.currentDateTime());

		// 更新任务
		daoRwRwsl.updateOneRwRwslForLacj(pTxnContext).execute(new DataBus[] { rw_DataBus });

		// 保持表单业务添加任务
		if ("01".equals(anjuanlx) || "02".equals(anjuanlx)
				|| "03".equals(anjuanlx)) {
			if ("K1".equals(kaishijd)){
				pTxnContext.getRecord("record").setValue("shouwenfl", "03"); // 一般
				pTxnContext.getRecord("record").setValue("flag", "lian");

				// 生成立案提交任务
				new InsertRenWu().insertRw(pTxnContext, "04", "01", liuchengId);
			}
		} else {
			if (!"K5".equals(kaishijd)) {
				pTxnContext.getRecord("record").setValue("shouwenfl", "03"); // 一般
				pTxnContext.getRecord("record").setValue("flag", "lian");

				// 生成立案提交任务
				new InsertRenWu().insertRw(pTxnContext, "04", "01", liuchengId);
			}
		}

		// 提交到立案审批
		DataBus aj_ajxxb_ztDataBus = new DataBus();
		aj_ajxxb_ztDataBus.setValue("dangqianjd", "S01");
		aj_ajxxb_ztDataBus.setValue("dangqianzt", "S0103");
		aj_ajxxb_ztDataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);
		daoAjAjxxb.updateOneAjAjxxbForAjzt(pTxnContext).execute(
				new DataBus[] { aj_ajxxb_ztDataBus });

		// 插入审核人和审核时间
		DataBus shenhe = new DataBus();
		shenhe.setValue("aj_ajxxb_id", aj_ajxxb_id);
		shenhe.setValue("shenher", UserService.getUserCode(pTxnContext));
		// Review time is stored as a date only, while the state history uses date and time.
		shenhe.setValue("shenhesj", DateUtil.currentDate());
		daoAjAjxxb.updateOneAjAjxxbShenhe(pTxnContext).execute(new DataBus[] { shenhe });		
		
		aj_ajxxb_ztDataBus.setValue("zhuangtaibh", "S0103");
		aj_ajxxb_ztDataBus.setValue("shijian",DateUtil.currentDateTime());
		aj_ajxxb_ztDataBus.setValue("caozuor", userCode);
		daoAjZtls.insertOneAjZtls(pTxnContext).execute(new DataBus[] { aj_ajxxb_ztDataBus });

		// The case row is reloaded into "record" so the chained step sees current data. liuchengid
		// is set after the reload so the chained step uses this method's flow id, which may have
		// just been generated.
		if("true".equals(flag_rwtz)){
			DataBus dbus = new  DataBus();
			dbus.setValue("aj_ajxxb_id", aj_ajxxb_id);
			daoAjAjxxb.selectOneAjAjxxb(pTxnContext).execute(dbus, "record");
			pTxnContext.getRecord("record").setValue("liuchengid", liuchengId);
			txn020000311(pTxnContext);
		}
	}

	/**
	 * 提交到分案(立案审批)
	 * @param pTxnContext
	 * @throws TxnException
	 */
	public void txn020000311(TxnContext pTxnContext) throws TxnException {

		String userCode = UserService.getUserCode(pTxnContext);
        DataBus ajDataBus = pTxnContext.getRecord("record");
		String aj_ajxxb_id = ajDataBus.getValue("aj_ajxxb_id");
		String liuchengId = ajDataBus.getValue("liuchengid");
		String zhubanr = ajDataBus.getValue("zhubanr");
		String zhuanxier = ajDataBus.getValue("zhuanxier");
		String zhitur = ajDataBus.getValue("zhitur");
		String fanyir = ajDataBus.getValue("fanyir");
		ajDataBus.getValue("zhuanxier_name");
		ajDataBus.getValue("zhitur_name");
		ajDataBus.getValue("fanyir_name");

		String diyidlr = ajDataBus.getValue("diyidlr");
		String dierdlr = ajDataBus.getValue("dierdlr");
		String kaishijd = ajDataBus.getValue("kaishijd");
		String rw_rwsl_id = ajDataBus.getValue("rw_rwsl_id");
		String anjuanlx = ajDataBus.getValue("anjuanlx");

		// For start node "K5" the current task is left as it is, and only the assignment and state
		// are written.
		if (!"K5".equals(kaishijd)) {
			DataBus rw_DataBus = new DataBus();
            log.debug("====0====="+aj_ajxxb_id);
			rw_DataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);
			rw_DataBus.setValue("chengxutzfx", "T04");
			rw_DataBus.setValue("zhixingsj", DateUtil.currentDateTime());
			rw_DataBus.setValue("zhixingr", userCode);
			rw_DataBus.setValue("renwuzt", "03");
			rw_DataBus.setValue("rw_rwsl_id", rw_rwsl_id);
			rw_DataBus.setValue("wanchengrq", DateUtil.currentDateTime());

			// 更新任务
			daoRwRwsl.updateOneRwRwslForLacj_zxq(pTxnContext).execute(new DataBus[] { rw_DataBus });
		}
		
		// ajDataBus is the "record" bus. Until it is overwritten below, zhixingr is the main
		// handler when the "05" task is inserted. Each co-handler then overwrites it before their
		// own sub-task, so the last non-empty one remains.
		ajDataBus.setValue("zhixingr", zhubanr);

		// 插入任务表以及任务分解表
		// 根据案件信息定义的流程，新案直接进行分案，即自动产生分案流程
		if (("01".equals(anjuanlx) && ("K1".equals(kaishijd) || "S07".equals(kaishijd)))
				|| ("02".equals(anjuanlx) && "K1".equals(kaishijd))
				|| ("03".equals(anjuanlx) && "K1".equals(kaishijd))
				|| "K4".equals(kaishijd)
				|| "08".equals(anjuanlx)
				|| ("06".equals(anjuanlx) && "K1".equals(kaishijd))) {

			// 插入分案任务
			new InsertRenWu().insertRw(pTxnContext, "05", "01", liuchengId);

			// This is read after insertRw, so it picks up whatever rw_rwsl_id "record" holds at
			// that point. It is used as the parent of the sub-tasks.
			String rw_rwsl_id_fa = pTxnContext.getRecord("record").getValue(
					"rw_rwsl_id");

			// A co-handler who is the same person as the main handler gets no separate sub-task.
			if (!StringUtil.isEmpty(zhuanxier) && !zhuanxier.equals(zhubanr)) {
				ajDataBus.setValue("zhixingr", zhuanxier);
				new InsertRenWu().renwuFenJie(pTxnContext, "052", "01",
						rw_rwsl_id_fa, "03", zhuanxier, liuchengId,
						"");
			}
			if (!StringUtil.isEmpty(fanyir) && !fanyir.equals(zhubanr)) {
				ajDataBus.setValue("zhixingr", fanyir);
				new InsertRenWu().renwuFenJie(pTxnContext, "054", "01",
						rw_rwsl_id_fa, "01", fanyir, liuchengId, "");
			}
			if (!StringUtil.isEmpty(zhitur) && !zhitur.equals(zhubanr)) {
				ajDataBus.setValue("zhixingr", zhitur);
				new InsertRenWu().renwuFenJie(pTxnContext, "053", "01",
						rw_rwsl_id_fa, "02", zhitur, liuchengId, "");
			}
		}

		DataBus fa = new DataBus();
		fa.setValue("zhubanr", zhubanr);
		fa.setValue("diyidlr", diyidlr);
		fa.setValue("dierdlr", dierdlr);
		fa.setValue("zhuanxier", zhuanxier);
		fa.setValue("fanyir", fanyir);
		fa.setValue("zhitur", zhitur);
		fa.setValue("aj_ajxxb_id", aj_ajxxb_id);
		daoAjAjxxb.updateOneAjAjxxbForFa(pTxnContext).execute(new DataBus[] { fa });

		DataBus ajzt = new DataBus();

		// 根据案件信息定义的流程，新案直接进行分案都进行分案申请
		if (null != kaishijd && kaishijd.compareTo("K2") == 0) {
			ajzt.setValue("dangqianjd", "S02");
			ajzt.setValue("dangqianzt", "S0202");
			fa.setValue("zhuangtaibh", "S0202");
		} else if (null != kaishijd && kaishijd.compareTo("K3") == 0) {
			ajzt.setValue("dangqianjd", "S05");
			ajzt.setValue("dangqianzt", "S0501");
			fa.setValue("zhuangtaibh", "S0501");
		} else if (null != kaishijd && kaishijd.compareTo("K4") == 0) {
			ajzt.setValue("dangqianjd", "S07");
			ajzt.setValue("dangqianzt", "S0601");
			fa.setValue("zhuangtaibh", "S0601");
		} else if (null != kaishijd && kaishijd.compareTo("K5") == 0) {
			ajzt.setValue("dangqianjd", "S08");
			ajzt.setValue("dangqianzt", "S1003");
			fa.setValue("zhuangtaibh", "S1003");
		} else {
			ajzt.setValue("dangqianjd", "S01");
			ajzt.setValue("dangqianzt", "S0104");
			fa.setValue("zhuangtaibh", "S0104");
		}
		ajzt.setValue("aj_ajxxb_id", aj_ajxxb_id);
		daoAjAjxxb.updateOneAjAjxxbForAjzt(pTxnContext).execute(new DataBus[] { ajzt });

		fa.setValue("shijian", DateUtil.currentDateTime());
		fa.setValue("caozuor", userCode);
		// The history row reuses the assignment bus, so it also carries the handler columns.
		daoAjZtls.insertOneAjZtls(pTxnContext).execute(new DataBus[] { fa });

	}

	/**
	 * 提交到执行(分案)
	 * @param pTxnContext
	 * @throws TxnException
	 */
	public void txn020000312(TxnContext pTxnContext) throws TxnException {

		String userCode = UserService.getUserCode(pTxnContext);

		DataBus dbus = pTxnContext.getRecord("record");
		String aj_ajxxb_id = dbus.getValue("aj_ajxxb_id");
		// This holds the record's liuchengid value. Every insertRw call below passes it as the
		// flow id.
		String zhuangtaibh = dbus.getValue("liuchengid");
		String leixing = dbus.getValue("rw_rwdy_id");
		String dangqianzt = dbus.getValue("dangqianzt");
		String rw_rwsl_id = dbus.getValue("rw_rwsl_id");

		DataBus rw_DataBus = new DataBus();
		rw_DataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);
		rw_DataBus.setValue("chengxutzfx", "T05");
		rw_DataBus.setValue("zhixingsj", DateUtil.currentDateTime());
		rw_DataBus.setValue("zhixingr", userCode);
		rw_DataBus.setValue("renwuzt", "03");
		rw_DataBus.setValue("rw_rwdy_id", leixing);
		rw_DataBus.setValue("rw_rwsl_id", rw_rwsl_id);
		rw_DataBus.setValue("wanchengrq", DateUtil.currentDateTime());
		daoRwRwsl.updateOneRwRwslForLacj2(pTxnContext).execute(new DataBus[] { rw_DataBus });

		String param1 = PublicResource.getBizPara().getBizPara(
				"23.新案文件制备").getParaValue();
		String param2 = PublicResource.getBizPara().getBizPara(
				"24.中间文件制备").getParaValue();
		String param3 = PublicResource.getBizPara().getBizPara(
				"26.新案实体复核").getParaValue();
		String param4 = PublicResource.getBizPara().getBizPara(
				"27.中间文件实体复核").getParaValue();
		String param5 = PublicResource.getBizPara().getBizPara("32.新案质检")
				.getParaValue();
		String param6 = PublicResource.getBizPara().getBizPara("33.中间文件质检")
				.getParaValue();

		InsertRenWu rwzt = new InsertRenWu();
		String zhuangtai = "";
		String wenjianfczt = "";
		// Precedence for leixing "05" or "21" is review (param3), then preparation (param1), then
		// QC (param5). Only the QC branches set zhuangtai, so only they change the case state.
		// Each parameter value must be non-null because compareTo is called on it.
		if ("05".equals(leixing) || "21".equals(leixing)) {
			if (param3.compareTo("01") == 0) { // 新案实体复核
				rwzt.insertRw(pTxnContext, "062", "01", zhuangtaibh); // 生成任务
				wenjianfczt = "05";
			} else {
				if (param1.compareTo("01") == 0) { // 新案文件制备
					rwzt.insertRw(pTxnContext, "051", "01", zhuangtaibh);
					wenjianfczt = "02";
				} else {
					if (param5.compareTo("01") == 0) { // 新案质检
						zhuangtai = "S0105";
						rwzt.insertRw(pTxnContext, "06", "01", zhuangtaibh);
						wenjianfczt = "02";
					} else {
						zhuangtai = "S0106";
						wenjianfczt = "03";
					}
				}
			}
		} else if ("051".equals(leixing)) {
			if (param5.compareTo("01") == 0) { // 新案质检
				zhuangtai = "S0105";
				rwzt.insertRw(pTxnContext, "06", "01", zhuangtaibh);
				wenjianfczt = "02";
			} else {
				zhuangtai = "S0106";
				wenjianfczt = "03";
			}
		} else if ("091".equals(leixing)) {
			if (param6.compareTo("01") == 0) { // 中间文件质检
				rwzt.insertRw(pTxnContext, "08", "01", zhuangtaibh);
				wenjianfczt = "02";
			} else {
				wenjianfczt = "03";
			}
		} else {

			if (param4.compareTo("01") == 0) { // 中间文件实体复核
				rwzt.insertRw(pTxnContext, "082", "01", zhuangtaibh); // 生成任务
				wenjianfczt = "05";
			} else {
				if (param2.compareTo("01") == 0) { // 中间文件制备
					rwzt.insertRw(pTxnContext, "091", "01", zhuangtaibh); // 生成任务
					wenjianfczt = "02";
				} else {
					if (param6.compareTo("01") == 0) { // 中间文件质检
						rwzt.insertRw(pTxnContext, "08", "01", zhuangtaibh);
						wenjianfczt = "02";
					} else {
						wenjianfczt = "03";
					}
				}
			}

		}

		// 没有质检的情况直接将流程状态推理送达阶段
		if (StringUtils.isNotEmpty(zhuangtai)) {
			DataBus ajzt = new DataBus();
			ajzt.setValue("dangqianjd", "S01");
			ajzt.setValue("dangqianzt", zhuangtai);
			ajzt.setValue("aj_ajxxb_id", aj_ajxxb_id);
			daoAjAjxxb.updateOneAjAjxxbForAjzt(pTxnContext).execute(new DataBus[] { ajzt });
			ajzt.setValue("zhuangtaibh", zhuangtai);
			ajzt.setValue("shijian", DateUtil.currentDateTime());
			ajzt.setValue("caozuor", userCode);
			daoAjZtls.insertOneAjZtls(pTxnContext).execute(new DataBus[] { ajzt });
		}

		Recordset wjRecords = pTxnContext.getRecordset("wjrecord");

		// 如果没有文件制备跳过的话，生成送达信息
		if (StringUtils.isNotEmpty(wenjianfczt)
				&& wenjianfczt.equals("03")) {

			// 查询案件信息以便送达
			DataBus ajxxDataBus = new DataBus();
			ajxxDataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);	
			daoAjAjxxb.selectOneAjAjxxb(pTxnContext).execute(ajxxDataBus, "ajxx");
			String shenqingfs = pTxnContext.getRecord("ajxx").getValue("shenqingfs");
			String shenqingr = pTxnContext.getRecord("ajxx").getValue("shenqingh");
			
			// 生成送达信息
			DataBus fawen = new DataBus();
			// When shenqingfs is not "01", "02" or "03", dijiaofs is left unset.
			if("01".equals(shenqingfs))
				fawen.setValue("dijiaofs", "04");
			else if("02".equals(shenqingfs)||"03".equals(shenqingfs))
				fawen.setValue("dijiaofs", "05");
			// The delivery type is "01" only when the incoming dangqianzt is non-null and a case
			// state was set above. Otherwise it is "02".
			if (null != dangqianzt
					&& StringUtils.isNotEmpty(zhuangtai))
				fawen.setValue("leixing", "01");
			else {
				fawen.setValue("leixing", "02");
			}
			
			fawen.setValue("fawenzt", "01");
			fawen.setValue("tijiaosj", DateUtil.currentDateTime());
			fawen.setValue("aj_ajxxb_id", aj_ajxxb_id);					
			fawen.setValue("shenqingh", shenqingr);
			
			// 送达文件数
			fawen.setValue("zongjians", wjRecords.size() + "");
			// 默认送达方式
			fawen.setValue("fasongdx", "01");
			// 默认有效
			fawen.setValue("youxiaobj", "01");
			daoWjFwjbxx.insertOneWjFwjbxxb(pTxnContext).execute(new DataBus[] { fawen });
			// 获取送达表ID,后面关联
			String wj_fwjbxx_id = fawen.getValue("wj_fwjbxx_id");

			// 更新文件状态
			for (Iterator  iterator = wjRecords.iterator(); iterator.hasNext();) {
				DataBus record = (DataBus) iterator.next();
				String wenid = record.getValue("wj_wjxx_id");
				String wenjianlb = record.getValue("wenjianlb");

				// 将文件送达中间表id更新，同时把送达方式和送达日期赋值
				DataBus dbusA = new DataBus();
				dbusA.setValue("tijiaosj", DateUtil.currentDateTime());
				dbusA.setValue("leixing", wenjianlb);
				dbusA.setValue("wenjianfczt", wenjianfczt);
				dbusA.setValue("aj_ajxxb_id", aj_ajxxb_id);
				dbusA.setValue("wj_wjxx_id", wenid);
				dbusA.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
				daoWjWjxx.updateOneWjWjxxForZjwc(pTxnContext).execute(new DataBus[] { dbusA });
			}
			//查询中止申请人情况
			daoAjYxq.queryZxsqr(pTxnContext).execute(dbus,"zxsqrRecord");
			Iterator it = pTxnContext.getRecordset("zxsqrRecord").iterator();
			
			// At most one "092" task is created, however many rows have zhuanrangzm "02".
			while(it.hasNext()){
				DataBus db = (DataBus)it.next();
				if("02".equals(db.getValue("zhuanrangzm"))){
					//产生文件送达
					rwzt.insertRw(pTxnContext, "092", "01", zhuangtaibh);
					break;
				}				
			}

		} else {
			for (Iterator  iterator = wjRecords.iterator(); iterator.hasNext();) {
				DataBus record = (DataBus) iterator.next();
				record.setValue("wenjianfczt", wenjianfczt);
				daoWjWjxx.updateOneWjWjxxForwjfszt(pTxnContext)
						.execute(new DataBus[] { record });
			}

		}

	}

}
