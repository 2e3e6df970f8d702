package cn.rensaza.eac.ajgl.txn;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.context.vo.VoUser;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.dao.ajgl.AjAjfydy;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.fy.FyNf;
import cn.rensaza.eac.dao.khgl.KhKhxgxxb;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.fy.nf.AnnualFee;
import cn.rensaza.eac.fy.util.AjfyTools;
import cn.rensaza.eac.wjgl.util.OperationFile;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * <p>
 * Title:案件信息维护模块
 * </p>
 * <p>
 * Description:用于案件的新建、修改以及查询
 * </p>
 */
public class TxnAjAjxxb {

	public String inputNode = null;

	public String outputNode = null;

	/** 案件信息DAO接口的实例化 **/
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;

	/** 任务实例DAO接口的实例化 **/
	@InjectDAO
	private RwRwsl daoRwRwsl = null;

	/** 文件信息DAO接口的实例化 **/
	@InjectDAO
	private WjWjxx daoWjWjxx = null;

	/** 客户关系信息表DAO接口的实例化 **/
	@InjectDAO
	private KhKhxgxxb daoKhKhxgxxb = null;

	/** 年费信息 InjectDAO **/
	@InjectDAO
	private FyNf daoFyNf = null;

	/** 案件收费信息 InjectDAO **/
	@InjectDAO
	private AjAjfydy daoAjAjfydy = null;

	/**
	 * 复核完成
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000330(TxnContext context) throws TxnException {

		try {
			VoUser operData = context.getOperData();
			String zhubanr = "";
			String diyidlr = "";
			String dierdlr = "";
			String ajid="";
			
			daoAjAjxxb.selectAjAjxxbList(context).execute(this.inputNode,
					"recordset");
			DataBus record = context.getRecord("recordset");
			
			if (null != record) {
				String anjuanlx = record.getValue("anjuanlx");// 案件类型
				String kaishijd = record.getValue("kaishijd");// 开始阶段
				String shenqinghfx = record.getValue("shenqinghfx");
				String yudingtjr = record.getValue("yudingtjr");// 预定提交日
				String shenqingfs = record.getValue("shenqingfs");// 申请方式
				zhubanr = record.getValue("zhubanr");
				diyidlr = record.getValue("diyidlr");
				dierdlr = record.getValue("dierdlr");
				String kh_ayrxxb_id = record.getValue("kh_ayrxxb_id");
				if ("K5".equals(kaishijd)) {
					if (null == shenqinghfx || shenqinghfx.compareTo("") == 0
							|| null == shenqingfs
							|| shenqingfs.compareTo("") == 0) {
						throw new TxnErrorException("无法复核完成", "请先点击【保存】按钮，保存案件信息");
					}
				} else if ("01".equals(anjuanlx) || "02".equals(anjuanlx)
						|| "03".equals(anjuanlx)) {
					if (null == kaishijd || kaishijd.compareTo("") == 0
							|| null == shenqinghfx
							|| shenqinghfx.compareTo("") == 0
							|| null == shenqingfs
							|| shenqingfs.compareTo("") == 0) {
						throw new TxnErrorException("无法复核完成", "请先点击【保存】按钮，保存案件信息");
					}
					if ("K1".equals(kaishijd)) {// 开始阶段为新申请案卷时
						if (null == yudingtjr || yudingtjr.compareTo("") == 0) {
							throw new TxnErrorException("无法复核完成", "新申请案卷，缺少预定提交日");
						}
						context.getOrCreateRecord("select-key").setValue(
								"KSJD_flag", "true");
					}
				} else {
					if ("08".equals(anjuanlx) || "07".equals(anjuanlx)
							|| "06".equals(anjuanlx) || "05".equals(anjuanlx)
							|| "04".equals(anjuanlx)) {
						if ("K1".equals(kaishijd)) {// 开始阶段为新申请案卷时
							if (StringUtils.isEmpty(yudingtjr)) {
								throw new TxnErrorException("无法复核完成", "新申请案卷，缺少预定提交日");
							}
						}
						context.getOrCreateRecord("select-key").setValue(
								"KSJD_flag", "true");
					}
				}
			}

			String kaishijd = record.getValue("kaishijd");// 开始阶段
			String nianfeisnd = record.getValue("nianfeisnd");
			String nianfeidjksnd = record.getValue("nianfeidjksnd");
			String aj_ajxxb_id = record.getValue("aj_ajxxb_id");
			String tongrisq = record.getValue("tongrisq");
			int cntnum = 0;
			/** 查询案卷是否有年费信息 **/
			int cntfynfnum = Integer.parseInt(daoFyNf
					.selectOneFyNfByAjxxbid(context)
					.getRecord(this.inputNode).getValue("num"));

			if ("K5".equals(kaishijd) && cntfynfnum == 0) {
				AnnualFee.calFee(context, aj_ajxxb_id, nianfeisnd,
						nianfeidjksnd);
			}
			
			String flag = "true";

			if (StringUtils.isEmpty(zhubanr) || StringUtils.isEmpty(diyidlr)) {
				
				flag = "false";
				
			}
			context.getOrCreateRecord("select-key").setValue("flag", flag);

			context.getRecord(this.inputNode).setValue("username",
					operData.getUserName());

			/** 复核完成之后修改任务实例的状态为已完成 */
			DataBus itemRwRwsl = new DataBus();
			itemRwRwsl.setValue("renwuzt", "03"); // 完成
			itemRwRwsl.setValue("wanchengrq", DateUtil.currentDateTime());
			itemRwRwsl.setValue("zhixingr", UserService.getUserCode(context));
			itemRwRwsl.setValue("zhixingsj", DateUtil.currentDateTime());
			itemRwRwsl.setValue("aj_ajxxb_id", aj_ajxxb_id);
			// 任务定义id
			itemRwRwsl.setValue("rw_rwdy_id", "03");
			daoRwRwsl.updateOneRwRwslByAj(context).execute(
					new DataBus[] { itemRwRwsl });
			/** 复核完成之后修改任务实例的状态为已完成结束 */
			AjfyTools.generateAjFyFd(context, context.getRecord(this.inputNode)
					.getValue("aj_ajxxb_id"), "01", "", "");

		} catch (TxnErrorException e) {
			throw new TxnErrorException("复核失败!", "复核失败!", e);
		}

	}

	public void txn040000436(TxnContext context) throws TxnException {
		DataBus dataBus = context.getRecord(this.inputNode);
		String aj_ajxxb_id = dataBus.getValue("aj_ajxxb_id");
		String wj_wjxx_id = dataBus.getValue("wj_wjxx_id");
		OperationFile of = new OperationFile();
		String date = DateUtil.currentDateTime();
		String zipid = date + "_PLDC" + "_" + aj_ajxxb_id;
		OperationFile.setPrintfilePath(PathPool.getRootPath()
				+ PublicResource.getBizPara().getBizPara("22.出案word文件的zip包路径").getParaValue()
				+ File.separator);
		OperationFile.setPrintfilePath(OperationFile.getPrintfilePath() + zipid);
		of.createFolder(OperationFile.getPrintfilePath()); // 在指定路径创建子文件夹
		String printfilePath = OperationFile.getPrintfilePath();
		Recordset recordset = new Recordset();
		try {
			String[] wjstids = wj_wjxx_id.split(",");
			DataBus tempdata = new DataBus();
			for (int i = 0; i < wjstids.length; i++) {
				tempdata.setValue("wj_wjxx_id", wjstids[i]);
				daoWjWjxx.selectWjWjxxPldcList(context).execute(tempdata,
						"wjxxlist");
				recordset.add(context.getRecord("wjxxlist"));
				context.remove("wjxxlist");
			}
		} catch (TxnErrorException e) {
			throw new TxnErrorException("操作失败!", "操作失败!", e);
		}

		Iterator iterator = recordset.iterator();
		while (iterator.hasNext()) {
			DataBus ite = (DataBus) iterator.next();
			String wjwjbm = ite.getValue("wenjianbm");
			String wenjianst = ite.getValue("wenjianst");
			String geshilx = ite.getValue("geshilx");
			if (wenjianst != null && wenjianst.length() >= 1) {
				String nm = printfilePath + File.separator + aj_ajxxb_id
						+ File.separator + wjwjbm.substring(0, 6) + geshilx;
				FileUtil.copy(wenjianst, nm);
			}
		}
		try {
			OperationFile.zip(OperationFile.getPrintfilePath() + ".zip",
					OperationFile.getPrintfilePath()); // 文件夹压缩成zip包
		} catch (IOException e) {
			e.printStackTrace();
		}
		context.getRecord("select-key").setValue("picih", zipid);
	}

	public void txn040000437(TxnContext context) throws TxnException {
		String zipname = context.getRecord("select-key").getValue("picih");
		OperationFile.setFilePath(PathPool.getRootPath()
				+ PublicResource.getBizPara().getBizPara("22.出案word文件的zip包路径").getParaValue()
				+ File.separator);
		String zippath = OperationFile.getFilePath() + File.separator + zipname
				+ ".zip";
		try {
			if (!isInsideFolder(OperationFile.getFilePath(), zippath)) {
				throw new TxnErrorException("操作失败!", "操作失败!");
			}
		} catch (IOException e) {
			throw new TxnErrorException("操作失败!", "操作失败!");
		}
		String showname = zippath.substring(zippath
				.lastIndexOf(File.separator) + 1, zippath.length());
		context.getConttrolData()
				.addDownloadFile(showname, zippath, "zip");
	}

	private static boolean isInsideFolder(String base, String path)
			throws IOException {
		String basePath = new File(base).getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		String target = new File(path).getCanonicalPath();
		return target.startsWith(basePath);
	}

	public void txn020000331(TxnContext context) throws TxnException {
		String wofangwh = context.getRecord(this.inputNode).getValue(
				"wofangwh");
		String aj_ajxxb_id = context.getRecord(this.inputNode).getValue(
				"aj_ajxxb_id");
		DataBus db = new DataBus();
		db.setValue("wofangwh", wofangwh);
		daoAjAjxxb.selectAjAjxxbListByWFJH(context).execute(db, "temp");
		DataBus temp = context.getRecord("temp");
		if ((null != temp) && (!temp.isEmpty())) {
			if (temp.getValue("aj_ajxxb_id").equals(aj_ajxxb_id))
				context.getRecord(this.outputNode).setValue("result", "我方卷号不重复");
			else
				context.getRecord(this.outputNode).setValue("result", "我方卷号重复");
		} else {
			context.getRecord(this.outputNode).setValue("result", "我方卷号不重复");
		}
	}

	/**
	 * 判断案卷是否有费用信息
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000360(TxnContext context) throws TxnException {
		String aj_ajxxb_id = context.getRecord(this.inputNode).getValue(
				"aj_ajxxb_id");

		DataBus db = new DataBus();
		db.setValue("aj_ajxxb_id", aj_ajxxb_id);
		daoAjAjxxb.selectAjfyxxById(context).execute(db, "temp");

		DataBus temp = context.getRecord("temp");
		if ((null != temp) && (!temp.isEmpty())) {
			context.getRecord(outputNode).setValue("result", "yes");
		} else {
			context.getRecord(outputNode).setValue("result", "无");
		}

	}

	/**
	 * 将案卷标记为无效
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000332(TxnContext context) throws TxnException {

		/** 修改有效标记为02 */
		DataBus ajxx = context.getRecord(inputNode);

		/** 我方文号添加(无效) */
		String wofangwh = ajxx.getValue("wofangwh") + "(无效)";
		ajxx.setValue("wofangwh", wofangwh);
		ajxx.setValue("youxiaobj", "02");
		daoAjAjxxb.updateAjYouxiaobj(context).execute(new DataBus[] { ajxx });

	}

	/**
	 * 将案卷恢复为有效
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000333(TxnContext context) throws TxnException {
		/** 修改有效标记为01 */
		DataBus ajxx = context.getRecord(inputNode);

		/** 我方文号去掉(无效) */
		String wofangwh = ajxx.getValue("wofangwh").replace("(无效)", "");
		ajxx.setValue("wofangwh", wofangwh);
		ajxx.setValue("youxiaobj", "01");
		daoAjAjxxb.updateAjYouxiaobj(context).execute(new DataBus[] { ajxx });

	}

	/**
	 * 年费信息修改
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000335(TxnContext context) throws TxnException {
		String aj_ajxxb_id = context.getRecord(this.inputNode).getValue(
				"aj_ajxxb_id");
		String ymtz = context.getRecord(this.inputNode).getValue("ymtz");

		daoAjAjxxb.selectOneAjAjxxbForFYXX(context).execute(this.inputNode,
				this.outputNode);

		DataBus ajxx = context.getRecord(this.outputNode);
		ajxx.setValue("aj_ajxxb_id", aj_ajxxb_id);
		ajxx.setValue("ymtz",ymtz);
		
		daoAjAjfydy.selectAjAjfydyList(context).execute("select-key","record");
	}

	/**
	 * 保存年费相关信息修改
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000336(TxnContext context) throws TxnException {

		daoAjAjxxb.updateOneAjAjxxbForFY(context).execute(this.inputNode);

	}

	/**
	 * 判断是否可以修改案卷基本情况
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000338(TxnContext context) throws TxnException {
		DataBus result = new DataBus();
		VoUser tmp = context.getOperData();
		String userId = tmp.getUserName();
		String flag = "false";
		result.setValue("user", userId);
		daoAjAjxxb.selectajjqxForuser(context).execute(result, "temp");
		Recordset recordset = context.getRecordset("temp");

		if (!recordset.isEmpty() && (recordset.size() != 0)) {
			flag = "true";
		} else {
			/** 取案件的相关人员 */
			daoAjAjxxb.selectOneAjAjxxbForZYRYXX(context).execute(
					this.inputNode, "ajry");

			DataBus ajry = context.getRecord("ajry");
			String zhubanr = ajry.getValue("zhubanr");
			String diyidlr = ajry.getValue("diyidlr");
			String dierdlr = ajry.getValue("dierdlr");
			String lianr = ajry.getValue("lianr");
			String kh_khxx_id = ajry.getValue("kh_ayrxxb_id");
			if (userId.equals(zhubanr) || userId.equals(diyidlr)
					|| userId.equals(dierdlr) || userId.equals(lianr)
					||userId.equals(kh_khxx_id.split(",")[0])
					|| kh_khxx_id.contains(","+userId)) {
				flag = "true";
			}
            if(flag.equals("false")){
            	context.getRecord(this.inputNode).setValue("zhixingr", userId);
            	daoRwRwsl.selectRwRwslListByZXR(context).execute(this.inputNode, "rwzxr");
                if(context.getRecordset("rwzxr").size()>0){
                	flag = "true";
                }
            }

		}

		context.getRecord(outputNode).setValue("flag", flag);
	}

	/**
	 * 客户关系查询
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000340(TxnContext context) throws TxnException {
		DataBus khxx = context.getRecord(this.inputNode);
		daoAjAjxxb.selectAjAjxxbListForkhjc(context).execute(khxx,
				this.outputNode);
	}

	/**
	 * 0403专利维护的客户获取专利权/申请人名称
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000341(TxnContext context) throws TxnException {
		DataBus zlwh = context.getRecord(this.inputNode);
		String zhuanlizwmc1 = zlwh.getValue("zhuanlizwmc1");
		String zhuanlizwmc2 = zlwh.getValue("zhuanlizwmc2");
		String zhuanlizwmc3 = zlwh.getValue("zhuanlizwmc3");
		String zhuanlizwmc4 = zlwh.getValue("zhuanlizwmc4");
		String zhuanlizwmc5 = zlwh.getValue("zhuanlizwmc5");
		String zhuanlizwmc6 = zlwh.getValue("zhuanlizwmc6");
		String zhuanlizwmc7 = zlwh.getValue("zhuanlizwmc7");
		String zhuanlizwmc8 = zlwh.getValue("zhuanlizwmc8");
		String zhuanlizwmc9 = zlwh.getValue("zhuanlizwmc9");
		String zhuanlizwmc10 = zlwh.getValue("zhuanlizwmc10");
		String zhuanlizwmc11 = zlwh.getValue("zhuanlizwmc11");
		String zhuanlizwmc12 = zlwh.getValue("zhuanlizwmc12");
		String zhuanlizwmc13 = zlwh.getValue("zhuanlizwmc13");
		String zhuanlizwmc14 = zlwh.getValue("zhuanlizwmc14");
		String zhuanlizwmc15 = zlwh.getValue("zhuanlizwmc15");
		String zhuanlizwmc16 = zlwh.getValue("zhuanlizwmc16");
		String zhuanlizwmc17 = zlwh.getValue("zhuanlizwmc17");
		String zhuanlizwmc18 = zlwh.getValue("zhuanlizwmc18");
		String zhuanlizwmc19 = zlwh.getValue("zhuanlizwmc19");
		String zhuanlizwmc20 = zlwh.getValue("zhuanlizwmc20");
		if (!StringUtils.isEmpty(zhuanlizwmc1)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc1);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc2)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc2);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc3)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc3);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc4)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc4);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc5)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc5);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc6)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc6);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc7)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc7);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc8)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc8);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc9)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc9);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc10)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc10);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc11)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc11);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc12)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc12);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc13)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc13);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc14)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc14);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc15)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc15);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc16)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc16);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc17)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc17);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc18)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc18);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc19)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc19);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}
		if (!StringUtils.isEmpty(zhuanlizwmc20)) {
			zlwh.setValue("zhuanlizwmc", zhuanlizwmc20);
			context.setValue(this.inputNode, zlwh);
			txn020000303(context);
		}

	}

	/**
	 * 客户关系查询
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000350(TxnContext context) throws TxnException {
		DataBus khxx = context.getRecord(this.inputNode);
		String kh_ayrxxb_id = khxx.getValue("aj_ajxxb_id");
		daoAjAjxxb.selectAjAjxxbForMoren(context).execute(this.inputNode,
				this.outputNode);
		khxx = context.getRecord(this.outputNode);
		kh_ayrxxb_id = khxx.getValue("aj_ajxxb_id");
		String wenjianlxr = khxx.getValue("wenjianlxr");
	}

	/**
	 * 客户关系查询
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000351(TxnContext context) throws TxnException {
		daoAjAjxxb.selectAjAjxxbForkhInfo(context).execute(this.inputNode,
				this.outputNode);
	}

	/**
	 * 客户关系查询
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000352(TxnContext context) throws TxnException {

		DataBus ajjbxx = context.getRecord(this.inputNode);
		String aj_ajxxb_id = ajjbxx.getValue("aj_ajxxb_id");

		daoAjAjxxb.selectAjAjxxbForZDmoren(context).execute(this.inputNode,
				this.outputNode);
		DataBus ltAjjb = context.getRecord(this.outputNode);
		String aj_ajxxb_table = ltAjjb.getValue("aj_ajxxb_id");
		String kh_khxxid = ltAjjb.getValue("zhangdanlxr");

		ajjbxx.setValue("kh_khxgxxb_id", kh_khxxid);
		context.getRecord(this.inputNode).put("kh_khxgxxb_id", kh_khxxid);
		if (StringUtils.isEmpty(kh_khxxid)) {

			return;
		}
		daoKhKhxgxxb.selectKhKhxgxxbForMoRenlxr(context).execute(
				this.inputNode, this.outputNode);

		context.getRecord(this.outputNode).setValue("zhangdanlxr", kh_khxxid);

	}

	/**
	 * 获取案件ID
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000353(TxnContext context) throws TxnException {
		DataBus khxx = context.getRecord(this.inputNode);

		daoAjAjxxb.selectAjAjxxbForAJidByjg(context).execute(this.inputNode,
				this.inputNode);
	}

}
