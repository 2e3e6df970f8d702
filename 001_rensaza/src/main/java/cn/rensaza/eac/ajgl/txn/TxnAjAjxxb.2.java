package cn.rensaza.eac.ajgl.txn;

import cn.rensaza.app.para.dao.DaoBizpara;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.dao.ajgl.AjAjxgryb;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjxxbPct;
import cn.rensaza.eac.dao.ajgl.AjAjxxbQt;
import cn.rensaza.eac.dao.ajgl.AjAjyq;
import cn.rensaza.eac.dao.ajgl.AjWswbc;
import cn.rensaza.eac.dao.ajgl.AjYxq;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.khgl.Khjbxxb;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.dao.wjgl.WjSwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.xtgl.zdybm.util.CodeNoService;
import java.util.Calendar;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class TxnAjAjxxb {
	public String inputNode = null;

	public String outputNode = null;
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	@InjectDAO
	private AjWswbc daoAjWswbc = null;
	@InjectDAO
	private AjYxq daoAjYxq = null;
	@InjectDAO
	private RwRwsl daoRwRwsl = null;
	@InjectDAO
	private WjSwjbxx daoWjSwjbxx = null;
	@InjectDAO
	private WjWjxx daoWjWjxx = null;
	@InjectDAO
	private AjAjxxbPct daoAjAjxxbPct = null;
	@InjectDAO
	private AjAjxgryb daoAjAjxgryb = null;
	@InjectDAO
	private AjAjyq daoAjAjyq = null;
	@InjectDAO
	private AjAjxxbQt daoAjAjxxbQt = null;
	@InjectDAO
	private AjZtls daoAjZtls = null;
	@InjectDAO
	private Khjbxxb daoKhjbxxb = null;
	@InjectDAO
	private DaoBizpara daoBizpara;

	/**
	 * The query range is always the current calendar year; niandu only changes the chart label
	 * below.
	 */
	public void txn01a000126(TxnContext context) throws TxnException {
		// 接收数据总线中的数据
		DataBus requestBus = (DataBus) context.getRecord(inputNode);
		Calendar calendar = Calendar.getInstance();
		// 获得年份
		int year = calendar.get(Calendar.YEAR);
		String niandu = requestBus.getValue("niandu");
		// A year Y gives beginDate "Y0101" and endDate "Y1231", both in yyyyMMdd form.
		String beginDate = String.valueOf(year) + "0101";
		String endDate = String.valueOf(year) + "1231";
		requestBus.setValue("beginDate", beginDate);
		requestBus.setValue("endDate", endDate);
		daoAjAjxxb.selectAllYouXiaoZl(context).loadRows(-1).execute(requestBus, outputNode);
		this.managerChart(context);

		DataBus dataBus = new DataBus();
		if (StringUtils.isEmpty(niandu)) {
			dataBus.setValue("curr_year", String.valueOf(year) + "年度专利数量");
		} else {
			dataBus.setValue("curr_year", String.valueOf(niandu) + "年度专利数量");
		}
		// The old curr_year record is removed first, so the context holds only one label record.
		context.remove("curr_year");
		context.addRecord("curr_year", new DataBus[] { dataBus });
	}

	public void txn01a000128(TxnContext context) throws TxnException {
		// 接收数据总线中的数据
		DataBus requestBus = context.getRecord(inputNode);
		String beg_time = requestBus.getValue("beg_time");
		String end_time = requestBus.getValue("end_time");
		// 获得年份
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		String beginDate = String.valueOf(year) + "0101";
		String endDate = String.valueOf(year) + "1231";
		requestBus.setValue("timefs", requestBus.getValue("shijianfs"));

		// When only one bound is given, the missing one becomes the current date. When both are
		// empty, they stay empty and the label falls back to the current year.
		if (StringUtils.isEmpty(beg_time) && !StringUtils.isEmpty(end_time)) {
			String time = cn.rensaza.common.component.util.DateUtil.currentDate();
			beg_time = time;
			requestBus.setValue("beg_time", time);
		}

		else if (!StringUtils.isEmpty(beg_time) && StringUtils.isEmpty(end_time)) {
			String time = cn.rensaza.common.component.util.DateUtil.currentDate();
			end_time = time;
			requestBus.setValue("end_time", time);
		}

		daoAjAjxxb.selectAllYouXiaoZl_ByTime(context).loadRows(-1).execute(requestBus, outputNode);
		this.managerChart(context);

		DataBus dataBus = new DataBus();
		if (StringUtils.isEmpty(beg_time) && StringUtils.isEmpty(end_time)) {
			dataBus.setValue("curr_year",
					new StringBuilder().append("(").append(formatDate(beginDate)).append("-").append(formatDate(endDate))
							.append(")").append("时间段申请量").toString());
		} else {
			dataBus.setValue("curr_year", new StringBuilder().append("(").append(formatDate(beg_time)).append("-")
					.append(formatDate(end_time)).append(")").append("时间段申请量").toString());
		}
		context.addRecord("curr_year", new DataBus[] { dataBus });
	}

	/**
	 * The input must be at least 8 characters in yyyyMMdd form: "YYYYMMDD" becomes "YYYY年MM月DD日".
	 * A shorter string throws StringIndexOutOfBoundsException.
	 */
	private String formatDate(String date) {
		return date.substring(0, 4) + "年" + date.substring(4, 6) + "月" + date.substring(6, 8) + "日";
	}

	public void txn01a000129(TxnContext context) throws TxnException {
		daoAjAjxxb.selectAllYouKhzl(context).loadRows(-1).execute(inputNode, outputNode);
		this.managerChart(context);

	}

	public void txn01a000130(TxnContext context) throws TxnException {
		daoAjAjxxb.selectAllZhongDianKhByKhCount(context).loadRows(-1).execute(inputNode, outputNode);
		managerChart(context);
	}

	public void txn01a000132(TxnContext context) throws TxnException {

	}
	/**
	 * @Function 案卷检索查询 
	 * @param context
	 * @throws TxnException
	 */
	public void txn01a000131(TxnContext context) throws TxnException {
		daoAjAjxxb.selectJianSuoChaXun(context).execute("select-key", outputNode); 
	}

	/**
	 * Creates a new case. If there is an original case number, the new case is seeded from it, and
	 * it can also copy the original case's child rows.
	 */
	public void txn020000303(TxnContext txnContext) throws TxnException {

		// 判断用户是否登录，如果没有，进行提示
		if ("public".equals(txnContext.getOperData().getUserName())) {
			throw new TxnErrorException("异常请求", "请重试！");
		}else{
		DataBus inputBus = txnContext.getRecord(inputNode);
		// 获取客户的id
		String kh_jbxxb_id = inputBus.getValue("kh_jbxxb_id");
		String wj_swjbxx_id = inputBus.getValue("wj_swjbxx_id");
		String rw_rwsl_id = inputBus.getValue("rw_rwsl_id");
		String anjuanlx = inputBus.getValue("anjuanlx");
		String guanlianaj = inputBus.getValue("guanlianaj");
		String yuanshimawh = inputBus.getValue("yuanshimawh");
		String zhuanlizwmc = inputBus.getValue("zhuanlizwmc");// 专利名称
		String zhenduidfawh = inputBus.getValue("zhenduidfawh");// 针对对方案号

		// 存在原始案号时，以原案件的数据为基础
		DataBus currentData = new DataBus();
		// The copied record has its id cleared so the new case gets its own key. youxianq becomes
		// "Y" only when an earliest priority date is present.
		if(StringUtils.isNotEmpty(yuanshimawh)){
			DataBus inputData = new DataBus();
			inputData.setValue("wofangwh", yuanshimawh);
			currentData = daoAjAjxxb.selectOneAjAjxxbByWofangwh(txnContext).getRecord(inputData);
			currentData.setValue("aj_ajxxb_id", "");
			currentData.setValue("kehu", kh_jbxxb_id);
			currentData.setValue("anjuanlx", anjuanlx);
			currentData.setValue("guanlianaj", guanlianaj);
			currentData.setValue("zhuanlizwmc", zhuanlizwmc);
			currentData.setValue("anyuanr", currentData.getValue("kh_ayrxxb_id"));
			currentData.setValue("dailir", currentData.getValue("diyidlr"));
			if(StringUtils.isNotEmpty(currentData.getValue("zuizaoyxqr"))){
				currentData.setValue("youxianq", "Y");
			}else{
				currentData.setValue("youxianq", "N");
			}
		}else{
			currentData = inputBus;	
		}
		
		// 生成流水号
		String ywbh_pk = PublicResource.getSerialFactory().getNextSerial("YWBH", "AJ");
		// 生成编号
		String wofangwh = new CodeNoService().getAjNo(currentData);
		// 生成实际的主键
		String aj_ajxxb_id = ywbh_pk + "_" + currentData.getValue("lsh");

		DataBus ajxxDataBus = new DataBus();
		DataBus ajxxbPctDataBus = new DataBus();
		Recordset records = new Recordset();
		DataBus ajxxbQtDataBus = new DataBus();
		
		// 查询客户的代理人及收费信息
		DataBus inputData = new DataBus();
		String ozaj_ajxxb_id = "";
		
		inputData.setValue("kh_jbxxb_id", kh_jbxxb_id);
		daoKhjbxxb.selectKhJbxxbList(txnContext).execute(inputData, "dlrlist");
		DataBus dlrData = txnContext.getRecord("dlrlist");
		String kh_ayrxxb_id = dlrData.getValue("kh_ayrxxb_id");
		// Copies the customer's agents and fee allocation onto the new case.
		if (null != dlrData) {
			// 复制客户的代理人信息
			ajxxDataBus.setValue("diyidlr", dlrData.getValue("diyidlr"));
			ajxxDataBus.setValue("dierdlr", dlrData.getValue("dierdlr"));
			ajxxDataBus.setValue("guanfeifp", dlrData.getValue("guanfeifp"));
			ajxxDataBus.setValue("jiaofeir", dlrData.getValue("jiaofeir"));
		}
		
		String paraName="案卷申请方式";
		inputData.setValue("paraname", paraName);
		// "02" is the default. The parameter is trimmed and its first two characters are kept.
		// Only "01", "02" or "03" replace the default, so " 03x" gives "03" and "1" keeps "02".
		String shenqingfs = "02";
		daoBizpara.selectOneBizpara(txnContext).execute(inputData, "shenqingfs");
		DataBus datatbus = (DataBus) txnContext.getRecord("shenqingfs");
		if(null!=datatbus){
			String paravalue = datatbus.getValue("paravalue");
			paravalue = paravalue.trim();
			if(paravalue.length()>=2){
				paravalue = paravalue.substring(0, 2);
			}else{
				paravalue = shenqingfs;
			}
			if(paravalue.compareTo("01") == 0 || paravalue.compareTo("02") == 0 || paravalue.compareTo("03") == 0){
				shenqingfs = paravalue;
			}
		}
		ajxxDataBus.setValue("shenqingfs", shenqingfs);
		DataBus ajxxDataBusasd = new DataBus();
		//获取已存在的案件信息。
		if(StringUtils.isNotEmpty(yuanshimawh)){
				DataBus queryData = new DataBus();
				queryData.setValue("wofangwh", yuanshimawh);
				daoAjAjxxb.selectAjAjxxbList_zxq(txnContext).execute(queryData, "ajxxbrecord");
		}
		// A non-empty applicant id on the existing case takes priority over the customer's.
		// shenqingfs1 is used only for case type "01".
		ajxxDataBusasd = (DataBus)txnContext.getRecord("ajxxbrecord");
		String aj_ajxxb_id_old = ajxxDataBusasd.getValue("aj_ajxxb_id");
		String shenqingfs1 = ajxxDataBusasd.getValue("shenqingfs");
		if (!StringUtils.isEmpty(ajxxDataBusasd.getValue("kh_ayrxxb_id"))) {
			kh_ayrxxb_id =ajxxDataBusasd.getValue("kh_ayrxxb_id");
		}

		// When linked, ajxxDataBus is replaced by the original case's row. The agent fields and
		// shenqingfs set above are then whatever that row holds.
		if("01".equals(guanlianaj)){
			if (!StringUtils.isEmpty(yuanshimawh)) {
				DataBus oldData = new DataBus();
				oldData.setValue("wofangwh", yuanshimawh);
				//查询原案件的数据
				daoAjAjxxb.selectAjAjxxbListByWFJH(txnContext).execute(oldData, "ajxxb_old");
				oldData.setValue("aj_ajxxb_id", aj_ajxxb_id_old);
				oldData.setValue("aj_ajxxb_qt_id", txnContext.getRecord("record").getValue("aj_ajxxb_qt_id"));
				//查询原案件的关联信息
				daoAjAjxxbPct.selectAjAjxxbPctList(txnContext).execute(oldData, "ajxxbpct_old");
				daoAjAjyq.selectAjAjyqList(txnContext).execute(oldData, "ajyq_old");
				daoAjYxq.selectAjYxqList(txnContext).execute(oldData, "yxq_old");
				daoAjWswbc.selectAjWswbcList(txnContext).execute(oldData, "wswbc_old");
				//选择案件相关个人的信息
				daoAjAjxgryb.selectAjAjxgrybList(txnContext).execute(oldData, "ajxgryb_old");
				//选择案件的其他信息
				daoAjAjxxbQt.selectAjAjxxbQtList(txnContext).execute(oldData, "ajxxbqt_old");
				//以原案件的信息作为新案件的数据
				ajxxDataBus = (DataBus) txnContext.getRecord("ajxxb_old");
				records = (Recordset) txnContext.getRecordset("ajxgryb_old");
				ajxxbPctDataBus = (DataBus) txnContext.getRecord("ajxxbpct_old");
				ajxxbQtDataBus = (DataBus) txnContext.getRecord("ajxxbqt_old");
				ozaj_ajxxb_id = ajxxDataBus.getValue("aj_ajxxb_id");
				String shenqingh = ajxxDataBus.getValue("shenqingh");

				DataBus dataBus = new DataBus();
				// Exposes the original case's application number to the caller as the glflag
				// record.
				dataBus.setValue("glflag", shenqingh);

				txnContext.addRecord("glflag", new DataBus[] { dataBus });

				// 添加关联案件
				insertGLAJ(ozaj_ajxxb_id, aj_ajxxb_id, anjuanlx);
			}
		}

		// Every copied row is re-keyed to the new case id, so no child row still points at the
		// original case.
		ajxxDataBus.setValue("youxiaobj", "01");
		ajxxDataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);
		ajxxDataBus.setValue("liansj", cn.rensaza.common.component.util.DateUtil.currentDateTime());
		ajxxDataBus.setValue("lianr", UserService.getUserCode(txnContext));
		ajxxbPctDataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);
		for (Iterator it = records.iterator(); it.hasNext();) {
			DataBus dbserverid = (DataBus) it.next();
			dbserverid.setValue("aj_ajxxb_id", aj_ajxxb_id);
		}
		ajxxbQtDataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);
		
		
		ajxxDataBus.setValue("wofangwh", wofangwh);
		ajxxDataBus.setValue("anjuanlx", anjuanlx);
		ajxxDataBus.setValue("kh_jbxxb_id", kh_jbxxb_id);
		ajxxDataBus.setValue("kh_ayrxxb_id", kh_ayrxxb_id);

		// 添加其他用于待查询的信息
		ajxxDataBus.setValue("kaishijd", "K1");
		ajxxDataBus.setValue("dangqianzt", "S0101");
		ajxxDataBus.setValue("shijian", cn.rensaza.common.component.util.DateUtil.currentDateTime());

		// 添加客户的收费信息

		// 收费方式
		ajxxDataBus.setValue("shoufeifs", dlrData.getValue("shoufeifs"));
		// 折扣率
		ajxxDataBus.setValue("zhekoul", dlrData.getValue("zhekoul"));
		// 账单周期
		ajxxDataBus.setValue("zhangdanzq", dlrData.getValue("zhangdanzq"));
		// 官费交付
		ajxxDataBus.setValue("guanfeijffs", dlrData.getValue("guanfeidj"));
		// 年费缴纳
		ajxxDataBus.setValue("nianfeijffs", dlrData.getValue("nianfeidj"));
		// 结算标准
		ajxxDataBus.setValue("jiesuanbz", dlrData.getValue("jiesuanbz"));
		// 官费分配
		ajxxDataBus.setValue("guanfeifp", dlrData.getValue("guanfeifp"));
		
		// Type "06" keeps the original case id, plus its own application number and date, as the
		// parent case's number and date. It also looks up the opposing case by zhenduidfawh.
		if (null != anjuanlx && "06".equals(anjuanlx)) {
			ajxxDataBus.setValue("yuanshimawh", ozaj_ajxxb_id);
			ajxxDataBus.setValue("muansqh",ajxxDataBus.getValue("shenqingh"));
			ajxxDataBus.setValue("muansqr",ajxxDataBus.getValue("shenqingr"));
			DataBus shenqingfDataBus=new DataBus();
			shenqingfDataBus.setValue("wofangwh", zhenduidfawh);
			try {
				daoAjAjxxb.selectOneAjAjxxbForwfwh(txnContext).execute(shenqingfDataBus, "temp");
			} catch (Exception e) {
			}
			String tempmm="";
			ajxxDataBus.setValue("zhenduidfasqh",txnContext.getRecord("temp").getValue("shenqingh"));
		}
		// 案件的状态，代表着案件操作的一系列流程
		ajxxDataBus.setValue("zhuangtaibh", "S0101");

		// 插入案件状态流水数据
		daoAjZtls.insertOneAjZtls(txnContext).execute(new DataBus[] { ajxxDataBus });

		if (!StringUtils.isEmpty(zhuanlizwmc)) {
			ajxxDataBus.setValue("zhuanlizwmc", zhuanlizwmc);
		}
		// The case type decides which child tables are written. The case row is always inserted
		// before its related-person rows.
		if ("02".equals(anjuanlx) || "03".equals(anjuanlx)) {

			daoAjAjxxb.insertOneAjAjxxb(txnContext).execute(new DataBus[] { ajxxDataBus });
			daoAjAjxxbPct.insertOneAjAjxxbPct(txnContext).execute(new DataBus[] { ajxxbPctDataBus });

			for (Iterator it = records.iterator(); it.hasNext();) {
				DataBus xxbDataBus = (DataBus) it.next();
				daoAjAjxgryb.insertOneAjAjxgryb(txnContext).execute(new DataBus[] { xxbDataBus });
			}
		} else if ("04".equals(anjuanlx) || "08".equals(anjuanlx)) {
			// Type "04" forces application mode "01". Type "08" keeps the mode chosen above.
			if ("04".equals(anjuanlx)) {
				ajxxDataBus.setValue("shenqingfs", "01");
			}
			daoAjAjxxb.insertOneAjAjxxb(txnContext).execute(new DataBus[] { ajxxDataBus });
			for (Iterator it = records.iterator(); it.hasNext();) {
				DataBus xxbDataBus = (DataBus) it.next();
				daoAjAjxgryb.insertOneAjAjxgryb(txnContext).execute(new DataBus[] { xxbDataBus });
			}
			daoAjAjxxbPct.insertOneAjAjxxbPct(txnContext).execute(new DataBus[] { ajxxbPctDataBus });
			daoAjAjxxbQt.insertOneAjAjxxbQt(txnContext).execute(new DataBus[] { ajxxbQtDataBus });
		} else if ("05".equals(anjuanlx)) {
			ajxxDataBus.setValue("shenqingfs", "01");
			daoAjAjxxb.insertOneAjAjxxb(txnContext).execute(new DataBus[] { ajxxDataBus });
			for (Iterator it = records.iterator(); it.hasNext();) {
				DataBus xxbDataBus = (DataBus) it.next();
				daoAjAjxgryb.insertOneAjAjxgryb(txnContext).execute(new DataBus[] { xxbDataBus });
			}
			daoAjAjxxbPct.insertOneAjAjxxbPct(txnContext).execute(new DataBus[] { ajxxbPctDataBus });
		} else if ("07".equals(anjuanlx)) {
			ajxxDataBus.setValue("shenqingfs", "01");
			daoAjAjxxb.insertOneAjAjxxb(txnContext).execute(new DataBus[] { ajxxDataBus });
			for (Iterator it = records.iterator(); it.hasNext();) {
				DataBus xxbDataBus = (DataBus) it.next();
				daoAjAjxgryb.insertOneAjAjxgryb(txnContext).execute(new DataBus[] { xxbDataBus });
			}
			daoAjAjxxbQt.insertOneAjAjxxbQt(txnContext).execute(new DataBus[] { ajxxbQtDataBus });
		} else if ("09".equals(anjuanlx)) {

			// Type "09" forces application mode "01".
			ajxxDataBus.remove("shenqingfs");
			ajxxDataBus.setValue("shenqingfs", "01");
			daoAjAjxxb.insertOneAjAjxxb(txnContext).execute(new DataBus[] { ajxxDataBus });

			daoAjAjxxbPct.insertOneAjAjxxbPct(txnContext).execute(new DataBus[] { ajxxbPctDataBus });
			for (Iterator it = records.iterator(); it.hasNext();) {
				DataBus xxbDataBus = (DataBus) it.next();
				daoAjAjxgryb.insertOneAjAjxgryb(txnContext).execute(new DataBus[] { xxbDataBus });
			}

			// 为诉讼阶段 01 至 04 各插入一条其他信息
			String susongjd;
			// i runs from 1 to 4, giving stages "01" to "04". That makes four other-info rows that
			// differ only in susongjd.
			for (int i = 1; i < 5; i++) {
				susongjd = "0" + i;
				ajxxbQtDataBus.remove("susongjd");
				ajxxbQtDataBus.setValue("susongjd", susongjd);
				daoAjAjxxbQt.insertOneAjAjxxbQt_susongjd(txnContext).execute(new DataBus[] { ajxxbQtDataBus });
			}
		} else if ("01".equals(anjuanlx)) {
			// Type "01" takes the application mode of the existing case looked up by the original
			// number.
			ajxxDataBus.setValue("shenqingfs", shenqingfs1);
			daoAjAjxxb.insertOneAjAjxxb(txnContext).execute(new DataBus[] { ajxxDataBus });
			for (Iterator it = records.iterator(); it.hasNext();) {
				DataBus xxbDataBus = (DataBus) it.next();
				daoAjAjxgryb.insertOneAjAjxgryb(txnContext).execute(new DataBus[] { xxbDataBus });
			}
		} else if ("10".equals(anjuanlx)) {

			// Drops the planned submission and reviewer fields so the derived case does not carry
			// them over.
			ajxxDataBus.remove("yudingtjr");
			ajxxDataBus.remove("shenher");
			ajxxDataBus.remove("shenher");

			// Records the original case's id and number, and starts the case at stage K4.
			ajxxDataBus.setValue("yuananajbh", aj_ajxxb_id_old); // 相关案卷编号
			ajxxDataBus.setValue("kaishijd", "K4");
			ajxxDataBus.setValue("dangqianzt", "S0101");
			ajxxDataBus.setValue("yuananwfwh", yuanshimawh);

			daoAjAjxxb.insertOneAjAjxxb(txnContext).execute(new DataBus[] { ajxxDataBus });

			for (Iterator it = records.iterator(); it.hasNext();) {
				DataBus xxbDataBus = (DataBus) it.next();
				daoAjAjxgryb.insertOneAjAjxgryb(txnContext).execute(new DataBus[] { xxbDataBus });
			}

			daoAjAjxxbPct.insertOneAjAjxxbPct(txnContext).execute(new DataBus[] { ajxxbPctDataBus });
			daoAjAjxxbQt.insertOneAjAjxxbQt(txnContext).execute(new DataBus[] { ajxxbQtDataBus });
		} else {
			daoAjAjxxb.insertOneAjAjxxb(txnContext).execute(new DataBus[] { ajxxDataBus });
			for (Iterator it = records.iterator(); it.hasNext();) {
				DataBus xxbDataBus = (DataBus) it.next();
				daoAjAjxgryb.insertOneAjAjxgryb(txnContext).execute(new DataBus[] { xxbDataBus });
			}
		}

		// Reloads the new case into the "record" result and adds the id of its other-info row.
		// This replaces any earlier "temp" record.
		DataBus select_inputDataBus = new DataBus();
		select_inputDataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);
		daoAjAjxxb.selectAjAjxxbList(txnContext).execute(select_inputDataBus, "record");

		daoAjAjxxbQt.selectAjAjxxbQtList(txnContext).execute(select_inputDataBus, "temp");
		DataBus temp = (DataBus) txnContext.getRecord("temp");
		String inervalue = temp.getValue("aj_ajxxb_qt_id");
		currentData = (DataBus) txnContext.getRecord("record");
		currentData.setValue("aj_ajxxb_qt_id", inervalue);

		// Links the task to the new case and sets its status to "02".
		if (!StringUtils.isEmpty(rw_rwsl_id)) {
			DataBus input = new DataBus();
			input.setValue("aj_ajxxb_id", aj_ajxxb_id);
			input.setValue("rw_rwsl_id", rw_rwsl_id);
			input.setValue("renwuzt", "02");
			daoRwRwsl.updateOneRwRwslForAjajxxbid(txnContext).execute(new DataBus[] { input });
		}
		// Links the received document to the new case in both document tables with the same input.
		if (!StringUtils.isEmpty(wj_swjbxx_id)) {
			DataBus input = new DataBus();
			input.setValue("aj_ajxxb_id", aj_ajxxb_id);
			input.setValue("wj_swjbxx_id", wj_swjbxx_id);
			input.setValue("wj_swjbxx_id", wj_swjbxx_id);
			daoWjSwjbxx.updateOneWjSwjbxxForajajxxbid(txnContext).execute(new DataBus[] { input });
			daoWjWjxx.updateOneWjWjxxForajajxxbid(txnContext).execute(new DataBus[] { input });
		}
	
	}
	
	}
}
