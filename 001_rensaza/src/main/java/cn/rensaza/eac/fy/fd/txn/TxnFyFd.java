/*
 * Handles the fee bill (fy_fd) transactions and their detail rows (fy_fdmx). Each public txn
 * method takes a TxnContext, reads request values from named nodes such as inputNode, "record",
 * "select-key" and "fy_fdmx", runs DAO statements that load into or save from those nodes, and
 * leaves its results in nodes for the page. txn030000108 and txn030000208 recompute detail amounts
 * from the standard amount, coefficient, settlement rate, discount and reduction percentage, and
 * the results are shown with the ###,###.00 pattern, which is why the saving paths strip commas
 * first. Several methods share field names: txn030000128 copies the chosen id list into the "id"
 * field of inputNode, which txn030000127 splits, and txn030000193 to txn030000195 draw a new
 * fy_fd_id from the serial factory.
 */
package cn.rensaza.eac.fy.fd.txn;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.ContextUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.iface.ActionUtil;
import cn.rensaza.eac.common.BigDecimalEAC;
import cn.rensaza.eac.common.DateCalculateTools;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.Xtbeizhuxx;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.fy.FyFd;
import cn.rensaza.eac.dao.fy.FyFdmx;
import cn.rensaza.eac.dao.fy.FyFxdy;
import cn.rensaza.eac.dao.fy.FyNf;
import cn.rensaza.eac.dao.khgl.Khjbxxb;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class TxnFyFd
{
	/**
	 * Shared logger; in this class it is used only to warn when detail tables fail to load.
	 */
	protected static final LOG log = LogFactory.getLogger(TxnFyFd.class
			.getName());
	// 作业明细
	public String inputNode = null;
	/**
	 * inputNode and outputNode hold the names of the context nodes that most methods read from and
	 * write to; this class reads them but never assigns them, so their values come from outside
	 * it.
	 */
	public String outputNode = null;
	// 参数
	public ParamValues param = null;

	@InjectDAO
	private FyFd daoFyFd = null;
	@InjectDAO
	private FyNf daoFyNf = null;
	@InjectDAO
	private FyFdmx daoFyFdmx = null;
	@InjectDAO
	private FyFxdy daoFyFxdy = null;
	
	@InjectDAO
	private AjAjxxb daoAjAjxxb;
	
	@InjectDAO
	private Khjbxxb daoKhjbxxb;
	
	// 定义关联结构
		private static final String[][] detailTables = {
			{	"fy_fdmx", // 表名
				"030000201" // 交易号
			},
			{	null, // 表名
				null // 交易号
			}
	};

	/** 费单的录入查询页面 */
	public void txn030000101(TxnContext context) throws TxnException
	{
		// FyFd from record to rs
		daoFyFd.selectFyFdListForfd1(context).execute(inputNode, outputNode);
		// The feijianbl sent with the query is copied onto every result row, so each row shows the
		// same ratio as the query input.
		String feijianbl = context.getRecord(inputNode).getValue("feijianbl");
		Recordset rs = context.getRecordset(outputNode);
		for (Iterator iter = rs.iterator(); iter.hasNext();)
		{
			DataBus db = (DataBus) iter.next();
			db.setValue("feijianbl", feijianbl);
		}
		// 是否导航到下级页面
		boolean isPrintPage = context.getConttrolData().isPrintPage();
		// On a plain query, not a print page, the selected row's detail table is loaded as well;
		// any failure there is only logged, so the list still returns.
		if (false == isPrintPage)// 执行操作后引起查询
		{
			try
			{
				// 得到选中记录
				DataBus record = ContextUtil.getSelectedRecord(context,
						outputNode);
				// detailTables pairs the fy_fdmx table with transaction code 030000201 and ends
				// with a null row; it is handed to ActionUtil.loadDetailTable together with the
				// selected record.
				ActionUtil.loadDetailTable(daoFyFd, detailTables, record,
						context, inputNode);
			}
			catch (Exception e)
			{
				log.warn("加载明细数据时错误");
			}
		}
		// After the list is loaded, the case named by aj_ajxxb_id is loaded into the "zhekouls"
		// node, and its zhekoul is copied back onto the input record.
		String aj_ajxxb_id=context.getRecord(inputNode).getValue("aj_ajxxb_id");
		DataBus dbAjAjxxb = new DataBus();
		dbAjAjxxb.setValue("aj_ajxxb_id", aj_ajxxb_id);
		daoAjAjxxb.selectOneAjAjxxb(context).execute(dbAjAjxxb,"zhekouls");
		String zhekoul = context.getRecord("zhekouls").getValue("zhekoul");
		context.getRecord(inputNode).setValue("zhekoul",zhekoul);
	}
	
	/** 查询冠费清单 */
	public void txn030000109(TxnContext context) throws TxnException
	{
		// FyFd from record to rs
		daoFyFd.queryfdforgf(context).execute(inputNode, outputNode);
		String feijianbl = context.getRecord(inputNode).getValue("feijianbl");
		Recordset rs = context.getRecordset(outputNode);
		// Each row gets the request's feijianbl, and its guanfeihj and weijiaogf are reformatted
		// with thousands separators and two decimals, so 12345.6 becomes 12,345.60.
		String[] nodes = {"guanfeihj","weijiaogf"};

		for (Iterator iter = rs.iterator(); iter.hasNext();)
		{
			DataBus db = (DataBus) iter.next();
			db.setValue("feijianbl", feijianbl);
			FormatUtil.doubleFormat("###,###.00",db,nodes);
		}
		
	}

	/** 费单打款到账 */
	public void txn030000102(TxnContext context) throws TxnException
	{
		// Expects the bill header in "record" and its detail rows in "fy_fdmx"; the header update
		// itself goes through inputNode.
		DataBus db = context.getRecord("record");
		Recordset rs = context.getRecordset("fy_fdmx");

		String fy_fd_id = db.getValue("fy_fd_id");
		String username = context.getRecord("oper-data").getValue("username");
		// 修改费单表
		context.getRecord(inputNode).setValue("zhizuor", username);
		// Marks the bill with daokuanbj "01" and records the operator from "oper-data" as zhizuor
		// before the details are touched.
		context.getRecord(inputNode).setValue("daokuanbj", "01");
		daoFyFd.updateOneFyFd(context).execute(inputNode);
	
		for (Iterator iter = rs.iterator(); iter.hasNext();)
		{
			DataBus dbFdmx = (DataBus) iter.next();			
			// 修改费单明细表
			//新增费单明细表
			String fy_fdmx_id=dbFdmx.getValue("fy_fdmx_id");
			DataBus dbTmp = new DataBus();
			// The fee item definition for this row is looked up by fy_fedy_id into the "tmp" node,
			// which each pass overwrites; most fields of the saved detail come from that
			// definition, while shijije and xishu come from the submitted row.
			dbTmp.setValue("fy_fedy_id", dbFdmx.getValue("fy_fedy_id"));
			daoFyFxdy.queryFxInfo(context).execute(dbTmp,"tmp");
			DataBus dbFxinfo = context.getRecord("tmp");
			
			DataBus fyFdmx = new DataBus();
			fyFdmx.setValue("fy_fxdy_id", dbFxinfo.getValue("fy_fxdy_id"));
			fyFdmx.setValue("fy_fedy_id", dbFxinfo.getValue("fy_fedy_id"));
			fyFdmx.setValue("fy_fd_id", fy_fd_id);
			fyFdmx.setValue("fy_fdmx_id", fy_fdmx_id);
		
			fyFdmx.setValue("guanfeibj","01");
			// 实际金额
			fyFdmx.setValue("shijije", dbFdmx.getValue("shijije"));
			// 系数
			fyFdmx.setValue("xishu", dbFdmx.getValue("xishu"));
			// 标准金额
			fyFdmx.setValue("biaozhunje", dbFxinfo.getValue("biaozhunje"));
			fyFdmx.setValue("feixiangjc", dbFxinfo.getValue("feixiangjc"));
			fyFdmx.setValue("feixianglb", dbFxinfo.getValue("feixianglb"));
			fyFdmx.setValue("feixiangmc", dbFxinfo.getValue("feixiangmc"));
			fyFdmx.setValue("feixiangywmc", dbFxinfo.getValue("feixiangywmc"));
			fyFdmx.setValue("yunxufjbj", dbFxinfo.getValue("yunxufjbj"));

			// A row without fy_fdmx_id is new and is inserted; otherwise the existing detail is
			// updated with the rebuilt values.
			if(StringUtils.isEmpty(fy_fdmx_id)){
				daoFyFdmx.insertOneFyFdmx(context).execute(new DataBus[]{fyFdmx});
			}else{
				daoFyFdmx.updateOneFyFdmx(context).execute(new DataBus[]{fyFdmx});
			}
		}
	}
	
	/** 修改费单备注 */
	public void txn030000102a(TxnContext context) throws TxnException
	{
		// The remark is saved on the bill first, then a note tied to the case and the bill is
		// added with the 修改备注 label.
		daoFyFd.updateOneFyFdbz(context).execute(inputNode);
		// 增加备注信息
		String aj_ajxxb_id = context.getRecord(inputNode).getValue("aj_ajxxb_id");
		String beizhuinfo = context.getRecord(inputNode).getValue("beizhu");
		Xtbeizhuxx.insertBz(context, aj_ajxxb_id, context.getRecord(inputNode)
				.getValue("fy_fd_id"), Xtbeizhuxx.BZ_FD, beizhuinfo,"【费单：修改备注】", "");
	}
	
	/** 费单新增验证 */
	public void txn0300001031(TxnContext context) throws TxnException {
		String fyfdids = context.getRecord(inputNode).getValue("fy_fd_id");
		// fy_fd_id may hold several ids separated by commas; String.split drops trailing empty
		// parts, so "F1,F2," checks two ids, while "F1,,F2" reaches the empty-id check below and
		// throws.
		String[] fy_fdIDS = fyfdids.split(",");
		StringBuilder sb = new StringBuilder();
		for(String id:fy_fdIDS){
			DataBus fdJudge = new DataBus();
			fdJudge.setValue("fy_fd_id", id);
			if(StringUtils.isEmpty(fdJudge.getValue("fy_fd_id"))){
				throw new TxnDataException("保存失败","费单编号不能为空");
			}
			daoFyFdmx.selectFyFdmxListForgrid(context).execute(fdJudge, "temp");
			// A non-empty "temp" node means details already exist for that id, so the id is
			// collected for the message; if no id has details, the message stays empty.
			if(!context.getRecord("temp").isEmpty()){
				sb.append(fdJudge.getValue("fy_fd_id")).append(" ");
			}
		}
		if(sb.length()>0){
			sb.append("费单编号已经存在，请输入其他的费单编号");
		}
		context.getRecord(outputNode).setValue("message", sb.toString());
	}

	/** 处理新增的费单 */
	public void txn030000103(TxnContext context) throws TxnException
	{
		// Saves a new or edited fee bill: "record" holds the header, "fy_fdmx" the edited detail
		// rows and "select-key" the case id, while operate tells an add from a modify.
		DataBus db = context.getRecord("record");
		String fy_fd_id = db.getValue("fy_fd_id");
		// 修改案件编号
		String aj_id = context.getRecord("select-key").getValue("aj_ajxxb_id");
		String loginCode = UserService.getUserCode(context);
		String operate = context.getValue("operate");
		Recordset rs = new Recordset();
		/*
		 * 计算服务费的钱并更新对应年份的费单服务费金额
		 */
		try
		{
			// Detail rows are saved before the header, and any exception in this block is turned
			// into a single TxnDataException with a generic detail-save message.
			if(null != context.getRecordset("fy_fdmx"))
			{
				Recordset subRs = context.getRecordset("fy_fdmx"); 
				int i = 0;
				for (Iterator iter = subRs.iterator(); iter.hasNext();)
				{
					DataBus db1 = (DataBus) iter.next();
					String xishu = db1.getValue("xishu");
					// Amounts arrive formatted with thousands separators, so commas are removed
					// before storing; "1,234.50" is saved as "1234.50".
					String tiaozhengje = db1.getValue("tiaozhengje").replaceAll(",", "");
					String jine = db1.getValue("shijije").replaceAll(",", "");
					String fymxid = db1.getValue("fy_fdmx_id");
					String jiesuanhl = db1.getValue("jiesuanhl");
					db1.setValue("shijije", jine);
					// An empty coefficient defaults to 1, so a saved row never has a blank xishu.
					if(null == xishu || 0 == xishu.length())
					{
						xishu = "1";
					}
					DataBus fydb = new DataBus();
					fydb.setValue("fy_fxdy_id", db1.getValue("fy_fxdy_id"));
					fydb.setValue("fy_fd_id", fy_fd_id);
					fydb.setValue("fy_fdmx_id", fymxid);
					fydb.setValue("guanfeibj","01");
					fydb.setValue("shijije",jine);
					fydb.setValue("xishu", xishu);
					fydb.setValue("tiaozhengje",tiaozhengje);
					fydb.setValue("jiesuanhl",jiesuanhl);
					// Rows without fy_fdmx_id are inserted and the others updated; each saved row
					// is marked guanfeibj "01".
					if(StringUtils.isEmpty(fymxid)){
						daoFyFdmx.insertOneFyFdmx(context).execute(new DataBus[]{fydb});
					}else{
						daoFyFdmx.updateOneFyFdmx(context).execute(new DataBus[]{fydb});
					}
					// 更新费单服务费
					String fy_fxdy_id = db1.getValue("fy_fxdy_id");
					String feixianglb = db1.getValue("feixianglb");
					DataBus sub = new DataBus();
					String shijije = db1.getValue("shijije").replaceAll(",", "");
					
					// Each row also updates the annual fee record of this bill. Category "01" goes
					// to guanfei unless the fee item id contains "275", in which case it goes to
					// zhinajin; every other category goes to fuwuf. Because indexOf tests for a
					// substring, an id such as "1275" also takes the zhinajin path.
					if("01".equals(feixianglb) && -1 == fy_fxdy_id.indexOf("275"))
					{//官费
						sub.setValue("guanfei", shijije);
						sub.setValue("fy_fd_id", fy_fd_id);
						daoFyNf.updateOneFyNfForguanfei(context).execute(new DataBus[]{sub});
					}else if("01".equals(feixianglb))
					{//滞纳金
						sub.setValue("zhinajin", shijije);
						sub.setValue("fy_fd_id", fy_fd_id);
						daoFyNf.updateOneFyNfForzhinajin(context).execute(new DataBus[]{sub});
					}else
					{//服务费
						sub.setValue("fuwuf", shijije);
						sub.setValue("fy_fd_id", fy_fd_id);
						daoFyNf.updateOneFyNfForfuwuf(context).execute(new DataBus[]{sub});
					}
				}
			}
		}catch(Exception e)
		{
			throw new TxnDataException("保存失败", "费单明细保存错误。");
			
		}
		// On ADD the header gets the login user, and shenhebj, daokuanbj and state are all set to
		// "01"; a remark note is written only when beizhu is non-empty.
		if ("ADD".equals(operate))
		{
			db.setValue("zhizuor", loginCode);
			db.setValue("shenhebj", "01");
			db.setValue("daokuanbj", "01");
			db.setValue("fy_fd_id", fy_fd_id);
			try
			{
				db.setValue("state", "01");
				daoFyFd.insertOneFyFd(context).execute(new DataBus[]
				{db});
				// 增加备注信息
				if (!StringUtil.isEmpty(db.getValue("beizhu")))
				{
					Xtbeizhuxx.insertBz(context, db.getValue("aj_ajxxb_id"),
							fy_fd_id, Xtbeizhuxx.BZ_FD, db.getValue("beizhu"),"【费单：增加备注】","");
				}
			}
			catch (TxnException e)
			{
				// Any TxnException from the insert or the note is reported as a duplicate bill
				// number.
				throw new TxnDataException("保存失败", "费单编号已存在 。");
			}
		}
		else
		{// mod
			db.setValue("shenhebj", "01");
			db.setValue("zhizuor", loginCode);
			db.setValue("daokuanbj", "01");		
			// On modify, the stored bill is read into "oldFy" before the update so that a remark
			// change can be detected; a note is written only when the stored beizhu differs from
			// the submitted one.
			daoFyFd.selectOneFyFd(context).execute(db, "oldFy");
			String oldBz = "";
			if (!context.getRecord("oldFy").getValue("beizhu").equals(db.getValue("beizhu")))
			{
				Xtbeizhuxx.insertBz(context, db.getValue("aj_ajxxb_id"),
						fy_fd_id, Xtbeizhuxx.BZ_FD, db.getValue("beizhu"),"【费单：修改备注】","");
			}		
			daoFyFd.updateOneFyFd(context).execute(new DataBus[]
			{db});
		}
		// The final id is written back to "record", so later steps that read "record" see it.
		context.getRecord("record").setValue("fy_fd_id",fy_fd_id);
	
		// 更新案件中的费减比例
		if (!StringUtils.isEmpty(aj_id))
		{
			// When "select-key" has a case id, it replaces the one in the header.
			db.setValue("aj_ajxxb_id", aj_id);
		}
		if (!StringUtils.isEmpty(db.getValue("aj_ajxxb_id")))
		{
			daoAjAjxxb.selectOneAjAjxxbForFJBL(context).execute(db, "fj");
			String feijianbl = context.getRecord("fj").getValue("feijianbl");
			String feijianbl2 = db.getValue("feijianbl");
			// The case's feijianbl is updated only when the submitted value is non-empty and
			// differs, so an empty ratio never clears the case value.
			if (!StringUtils.isEmpty(feijianbl2)
					&& !feijianbl2.equals(feijianbl))
			{
				daoAjAjxxb.updateOneAjAjxxbForFJBL(context).execute(
						new DataBus[]
						{db});
			}
		}
	}

	/** 保存后到修改页面 */
	public void txn030000104(TxnContext context) throws TxnException
	{
		// feijianbl and zhekoul are taken from the request before the bill is loaded into
		// outputNode; they are then copied onto the bill and onto every detail row, whose
		// biaozhunje is formatted for display.
		String feijianbl = context.getRecord(inputNode).getValue("feijianbl");
		String zhekoul = context.getRecord(inputNode).getValue("zhekoul");
		daoFyFd.selectOneFyFd(context).execute(inputNode, outputNode);
		context.getRecord(outputNode).setValue("feijianbl", feijianbl);
		context.getRecord(outputNode).setValue("zhekoul", zhekoul);
		daoFyFdmx.selectFyFdmxListForfd(context).execute(inputNode, "fy_fdmx");
		// 格式化
		Recordset rs2 = context.getRecordset("fy_fdmx");
		String[] nodes = { "biaozhunje" };
		for (Iterator iter = rs2.iterator(); iter.hasNext();)
		{
			DataBus db2 = (DataBus) iter.next();
			db2.setValue("zhekoul", zhekoul);
			FormatUtil.doubleFormat("###,###.00", db2, nodes);
		}
	}
	
	/** 费单打印 */
	public void txn030000207(TxnContext context) throws TxnException
	{
		DataBus db = context.getRecord(inputNode);
		// 取得案件基本信息
		daoAjAjxxb.selectAjAjxxbList(context).execute(db, "ajrecord");
		daoKhjbxxb.selectOneKhjbxxb(context).execute("ajrecord", "khxx");
		DataBus dbAj = context.getRecord("ajrecord");
		// 取得费单信息
		daoFyFd.selectOneFyFd(context).execute(db, outputNode);
		context.getRecord(outputNode).put("wofangwh", dbAj.getValue("wofangwh"));
		String zhekoul = dbAj.getValue("zhekoul");
		context.getRecord(outputNode).put("feijianbl", dbAj.getValue("feijianbl"));
		context.getRecord(outputNode).put("shenqingh", dbAj.getValue("shenqingh"));
		context.getRecord(outputNode).put("zhuanlizwmc", dbAj.getValue("zhuanlizwmc"));
		context.getRecord(outputNode).put("guanfeijffs", context.getRecord("ajrecord").getValue("guanfeijffs"));
		context.getRecord(outputNode).put("nianfeijffs", context.getRecord("ajrecord").getValue("nianfeijffs"));
		daoFyFdmx.selectFyFdmxListForfd(context).execute(db, "fy_fdmx");
		Recordset rs = context.getRecordset("fy_fdmx");
		String[] nodes = { "biaozhunje","shijije" };
		for (Iterator iter = rs.iterator(); iter.hasNext();)
		{
			DataBus dbFy = (DataBus) iter.next();
			dbFy.setValue("zhekoul", zhekoul);
			// For fee item "275", the standard amount shown is replaced by the actual amount; this
			// runs before formatting, so the raw value is the one copied.
			if("275".equals(dbFy.getValue("fy_fxdy_id")))
			{
				dbFy.setValue("biaozhunje", dbFy.getValue("shijije"));
			}
		}
		FormatUtil.doubleFormat("###,###.00", rs, nodes);
		// 完善案件中的折扣率
		context.getRecord(outputNode).put("zhekoul", dbAj.getValue("zhekoul"));
		// 费单打印、收费清单打印识别标记
		String flag = db.getValue("flag");
		// The request flag is passed through so that one output serves both the fee bill print and
		// the fee list print.
		context.getRecord(outputNode).put("flag", flag);
	}

	
	/** 费单明细信息（案件查询页面） */
	public void txn030000209(TxnContext context) throws TxnException
	{
		DataBus db = context.getRecord(inputNode);
		// 费单明细列表
		daoFyFdmx.selectFyFdmxListForfid(context).execute(db, "fy_fdmx");
	}

	/** 根据点击收费清单查询出费单，跳转到收费清单查询页面*/
	public void txn030001208(TxnContext context) throws TxnException
	{
		// Loads the clicked bill and passes the request flag through unchanged.
		DataBus db = context.getRecord(inputNode);
		daoFyFd.selectOneFyFd(context).execute(db, outputNode);
		String flag = db.getValue("flag");
		context.getRecord(outputNode).put("flag", flag);
	}

	/** 删除费单 */
	public void txn030000105(TxnContext context) throws TxnException
	{
		// 判断费单是年费更新年费信息
		daoFyFd.selectFyFdList(context).execute(inputNode, "feidan");
		// When the bill's feidanlx is "年费", the annual fee records are updated through
		// updateNfbyFDId first, and only then is the bill deleted.
		if (context.getRecord("feidan").getValue("feidanlx").equals("年费"))
		{
			daoFyNf.updateNfbyFDId(context).execute(inputNode);
		}
		daoFyFd.deleteOneFyFd(context).execute(inputNode);
	}

	/** 查看费单信息 */
	public void txn030000106(TxnContext context) throws TxnException
	{

		// 获取案件的费减比例
		daoAjAjxxb.selectAjAjxxbList(context).execute(inputNode, "ajrecord");
		// The case ratio is read first and placed on "record" at the end, after the bill and its
		// details have been loaded.
		String feijianbl = context.getRecord("ajrecord").getValue("feijianbl");
		// 查询费单
		daoFyFd.selectOneFyFd(context).execute(inputNode, outputNode);

		// 格式化金额
		String[] nodes =
		{ "biaozhunje", "shijije" };
		daoFyFdmx.selectFyFdmxListForfd(context).execute(inputNode, "fy_fdmx");
		Recordset rs2 = context.getRecordset("fy_fdmx");
		for (Iterator iter = rs2.iterator(); iter.hasNext();)
		{
			DataBus db2 = (DataBus) iter.next();
			// 对于官费清单标准金额等于实际金额
			if("275".equals(db2.getValue("fy_fxdy_id")))
			{
				// As in printing, fee item "275" shows its actual amount as the standard amount
				// before both amounts are formatted.
				db2.setValue("biaozhunje", db2.getValue("shijije"));
			}
		}
		FormatUtil.doubleFormat("###,###.00", rs2, nodes);
		context.getRecord("record").setValue("feijianbl", feijianbl);
	}

	/** 查询收费清单表 */
	public void txn030000126(TxnContext context) throws TxnException
	{
		String[] nodes = { "shijizje", "zongjine" };
		// Loads the fee list and formats shijizje and zongjine for display; txn030000206 does the
		// same for the front index.
		daoFyFd.queryfeidanForqr(context).execute(inputNode, outputNode);
		FormatUtil.doubleFormat("###,###.00", context.getRecordset(outputNode),
				nodes);
	}

	/** 修改费单详细信息中的实际交费日期 */
	public void txn030000127(TxnContext context) throws TxnException
	{
		// 修改费单表的实际交费日期
		DataBus db = context.getRecord(inputNode);
		// id holds a comma-separated list of bill ids. The same input record is reused with
		// fy_fd_id overwritten for each id, so every bill gets the same values in the other
		// fields.
		String[] ids = db.getValue("id").split(",");
		for (String id : ids)
		{
			db.setValue("fy_fd_id", id);
			daoFyFd.updateOneFyFd2(context).execute(new DataBus[]
			{db});
		}
	}

	/** 收费清单取得实际费用日期 */
	public void txn030000128(TxnContext context) throws TxnException
	{
		DataBus db = context.getRecord(inputNode);
		DataBus db2 = new DataBus();
		// The full list is kept in "id" for the later update, while only the first id is loaded to
		// show its current values; "F1,F2" keeps "F1,F2" and loads F1.
		db.setValue("id", db.getValue("fy_fd_id"));
		db2.setValue("fy_fd_id", db.getValue("fy_fd_id").split(",")[0]);
		daoFyFd.selectOneFyFd(context).execute(db2, outputNode);
	}

	/** 费单的审核 */
	public void txn030000107(TxnContext context) throws TxnException
	{
		String strids = context.getRecord(inputNode).getValue("fy_fd_id");
		DataBus db = new DataBus();
		String[] ids = strids.split(",");
		// Each listed bill gets shenhebj "02", the current user and date, and state "01"; one
		// DataBus is reused, but every field is reset on each pass.
		for (int i = 0; i < ids.length; i++)
		{
			db.setValue("fy_fd_id", ids[i]);
			db.setValue("shenhebj", "02");
			db.setValue("shenher", context.getOperData().getUserName());
			db.setValue("shenhesj", DateUtil.currentDate());
			db.setValue("state", "01");
			daoFyFd.updateFyFdShbj(context).execute(new DataBus[]
			{db});
		}
	}

	/** 费单的反审核 */
	public void txn030000133(TxnContext context) throws TxnException
	{
		String strids = context.getRecord(inputNode).getValue("fy_fd_id");
		String[] ids = strids.split(",");
		String sczd ="";
		String scgfqd ="";
		for (int i = 0; i < ids.length; i++)
		{
			// Each bill is checked in order. If "results1" is non-empty its id goes to sczd;
			// otherwise, if "results2" is non-empty, it goes to scgfqd; otherwise it is reverted
			// to shenhebj "01".
			DataBus db = new DataBus();
			db.setValue("fy_fd_id", ids[i]);
			//判断案件是否已经导出了账单
			daoFyFd.judgeFyZd(context).execute(db,"results1");
		    if(!context.getRecord("results1").isEmpty()){
		    	sczd=sczd+" "+ids[i];
		    }else{
		    	//判断费单是否已经与国外发审清单匹配
		    	daoFyFd.judgeFyGfqd(context).execute(db,"results2");
		    	if(!context.getRecord("results2").isEmpty()){
		    		scgfqd=scgfqd+" "+ids[i];
		    	}else{
		    		db.setValue("shenhebj", "01");
					db.setValue("shenher",context.getOperData().getUserName());
					db.setValue("shenhesj", DateUtil.currentDate());
					db.setValue("state", "01");
					daoFyFd.updateFyFdShbj(context).execute(new DataBus[] { db });
		    	}
		    }
		}
		// Blocked ids are returned as space-prefixed lists. For ids A,B,C with a bill found for A
		// and a list match for C, sczd is " A" and scgfqd is " C", and only B is reverted.
		context.getRecord(outputNode).setValue("sczd", sczd);
		context.getRecord(outputNode).setValue("scgfqd", scgfqd);
	}

	/** 费单的作废 */
	public void txn030000110(TxnContext context) throws TxnException
	{
		String strids = context.getRecord(inputNode).getValue("fy_fd_id");
		DataBus db = new DataBus();
		// Unlike the audit, the id string is passed as one value without splitting, together with
		// shenhebj "03".
		db.setValue("fy_fd_id", strids);
		db.setValue("shenhebj", "03");
		daoFyFd.updateFyFdShbjByShbj(context).execute(new DataBus[]
		{db});
	}
	
	/** 查询收费清单表(前台索引) */
	public void txn030000206(TxnContext context) throws TxnException
	{
		String[] nodes = { "shijizje", "zongjine" };
		daoFyFd.queryfeidanForqr(context).execute(inputNode, outputNode);
		FormatUtil.doubleFormat("###,###.00", context.getRecordset(outputNode),
				nodes);
	}
	
	/** 在制定索引菜单导出账单 */
	public void txn030000208(TxnContext context) throws TxnException {
		Recordset feidans = context.getRecordset(inputNode);
		Recordset fy_zdmx = new Recordset();
		// 因为是导出制定案件费单，所以没有案件的费减比例和折扣率
		// 先按第一个选中案件获取费减比例和折扣率
		String aj_ajxxb_ids[] = feidans.getValue("aj_ajxxb_id");
		// The ratio and discount of the first selected row's case are loaded first; the loop then
		// reloads "feijianblzk" for the case of each row.
		String ajid = aj_ajxxb_ids[0];
		DataBus ajdb = new DataBus();
		ajdb.setValue("aj_ajxxb_id", ajid);
		daoAjAjxxb.selectOneAjAjxxb(context).execute(ajdb, "feijianblzk");

		// 将所有该批次的案件id存入map中，方便回填到费单中的aj_ajxxb_ids字段
		Map<String, String> map = new HashMap<String, String>();
		// 循环查询费单信息
		for (Iterator it = feidans.iterator(); it.hasNext();) {
			// For each selected bill, its case values are loaded, and its detail rows are fetched
			// with loadRows(-1) into "record", which each pass replaces.
			DataBus feidan = (DataBus) it.next();
			// 查询选中案件的案件费减比例和折扣率
			daoAjAjxxb.selectOneAjAjxxb(context).execute(feidan,
					"feijianblzk");
			String feijianbl = context.getRecord("feijianblzk").getValue(
					"feijianbl");
			String zhekoul = context.getRecord("feijianblzk")
					.getValue("zhekoul");

			// 根据fy_fd_id查询费单明细信息
			daoFyFdmx.selectFyFdmxForzd(context).loadRows(-1).execute(
					feidan, "record");
			Recordset fy_feidan = context.getRecordset("record");
			String[] fys = {"biaozhunje","shijijejsbz"};
			// 封装数据对费单明细信息中的费减比例、折扣率等信息进行修改
			for (Iterator itfy = fy_feidan.iterator(); itfy.hasNext();) {
				DataBus fy = (DataBus) itfy.next();
				// Case ids are gathered as map keys, so each case appears once in the joined list
				// however many rows it has.
				map.put(fy.getValue("aj_ajxxb_id"), fy.getValue("aj_ajxxb_id"));
				// 计算改动后金额
				// 获取系数、标准金额、汇率、调整金额、费项类别、费项名称
				String xishu1 = fy.getValue("xishu");
				String biaozhunje = fy.getValue("biaozhunje");
				String jiesuanhl = fy.getValue("jiesuanhl");
				String tiaoyongje = fy.getValue("tiaozhengje");
				// A blank adjustment counts as 0 in the amount formula.
				if(StringUtils.isBlank(tiaoyongje))
				{
					tiaoyongje = "0";
				}
				String feixianglb = fy.getValue("feixianglb");
				String fxdyMC = fy.getValue("feixiangmc");
				String zhekoul1 = "";
				// 赋值
				if (!feixianglb.equals("02")) {
					// Only category "02" rows take the case discount; all others use 1.0. Rows
					// with yunxufjbj "02" get a reduction of 0, and all others get the case
					// feijianbl.
					zhekoul1 = "1.0";
					fy.setValue("feixiangzk", zhekoul1);
				} else {
					zhekoul1 = context.getRecord("feijianblzk").getValue(
							"zhekoul");
					fy.setValue("feixiangzk", zhekoul1);
				}
				String feijianbl1 = null;
				if(fy.getValue("yunxufjbj").equals("02")){//非减免
					feijianbl1 = "0";
				}else{
					feijianbl1 = context.getRecord("feijianblzk").getValue("feijianbl");
				}
				fy.setValue("feijianbl", feijianbl1);
				String shijije = fy.getValue("shijije");
				String fxid = fy.getValue("fy_fxdy_id");
				Double jine = 0.00;
				// Ordinary items are priced as xishu × biaozhunje × discount × (100 − ratio) / 100
				// + adjustment; for example 2 × 500 × 1.0 × (100 − 0) / 100 + 10 = 1010. Item
				// "275", and any item whose name contains "年费", use xishu × shijije instead.
				if (!(fxid.equals("275")) && fxdyMC.indexOf("年费")<=-1) {
					jine = (Double.valueOf(xishu1)
							* Double.valueOf(biaozhunje)
							* Double.valueOf(zhekoul1) * (100 - Double
							.parseDouble(feijianbl1)))
							/ 100 + Double.parseDouble(tiaoyongje);
				} else {
					jine = Double.valueOf(xishu1) * Double.valueOf(shijije);
				}
				fy.setValue("shijije", String.valueOf(jine));
				// The settlement amount multiplies the result by jiesuanhl, so 1010 × 6.5 = 6565.
				// For item "275" it also becomes the standard amount, and then both display fields
				// are formatted.
				Double jsjine = jine*Double.valueOf(jiesuanhl);
				if(fxid.equals("275"))
				{
					fy.setValue("biaozhunje", String.valueOf(jsjine));
				}
				fy.setValue("shijijejsbz",jsjine.toString());
				FormatUtil.doubleFormat("###,###.00", fy, fys);
			}
			// The recomputed rows of this bill are appended to the combined detail set.
			fy_zdmx.addAll(context.getRecordset("record"));
		}

		// 将所有案件id放入map中之后，
		if (!(null == map.keySet() || map.keySet().isEmpty())) {
			// The distinct case ids are joined with commas in HashMap iteration order and the
			// trailing comma is dropped, so keys A and B give "A,B" or "B,A".
			StringBuffer sb = new StringBuffer();
			Iterator it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = (Map.Entry<String, String>) it
						.next();
				sb.append(entry.getKey() + ",");
			}
			if (sb.toString().endsWith(",")) {
				sb.deleteCharAt(sb.length() - 1);
			}
			context.getRecord("primary-key").setValue("aj_ajxxb_id",
					sb.toString());
		}

		DataBus fy_zd = new DataBus();// 账单id，主键
		fy_zd.setValue("kh_jbxxb_id", context.getRecord(inputNode).getValue(
				"kh_jbxxb_id"));
		fy_zd.setValue("kehujc", context.getRecord(inputNode).getValue(
				"kehujc"));
		fy_zd.setValue("shenqinghfx",feidans.get(0).getValue("shenqinghfx"));
		// The bill header takes its customer fields from the input, shenqinghfx from the first
		// selected row, jiesuanbz from the "record" node left by the last loop pass, and a new id
		// from the ZD serial.
		fy_zd.setValue("jiesuanbz", context.getRecord("record").getValue(
				"jiesuanbz"));
		fy_zd.setValue("fy_zd_id", PublicResource.getSerialFactory().getNextSerial("ZD", "ZD"));
		// The combined rows and the single header are placed in the context as "fy_zdmx" and
		// "fy_zd".
		context.addRecord("fy_zdmx", fy_zdmx);
		context.addRecord("fy_zd", new DataBus[] { fy_zd });
	}

	/** 点击添加明细 */
	public void txn030000108(TxnContext context) throws TxnException
	{

		// Recomputes every submitted row of "fy_fdmx" and the totals, without saving anything.
		Recordset rs = context.getRecordset("fy_fdmx");
		String fy_fd_id = context.getRecord("record").getValue("fy_fd_id");
		String feidanlx=context.getRecord("record").getValue("feidanlx");
		float zhinajin = 0.00f;
		int zhuanlind=0;
		DataBus db = new DataBus();
		//专利的年实数之后的第几年
		int nianfeisnd=0;
		// 费减规则的时间段标识，0 表示未确定
		int feijianblstrid=0;
		// With no bill id, the annual fee lookup below runs with id "0"; only an existing bill of
		// type "年费" gets the year-based reduction rules.
		if (((null == fy_fd_id) || 0 == fy_fd_id.length()) || StringUtils.isEmpty(fy_fd_id))// 添加费单方式
		{
		   db.setValue("fy_fd_id", "0");
		}
		else
		{// 修改费单方式
			db.setValue("fy_fd_id", fy_fd_id);
			if("年费".equals(feidanlx))
			{
				try
				{
					// For an annual fee bill, zhuanlind comes from the bill's annual record, and
					// nianfeisnd, the application date and the case type come from the case; case
					// type "06" uses muansqr instead of shenqingr.
					daoFyNf.selectOneFyNfForFdId(context).execute(db,"fdnd");
					zhuanlind=context.getRecord("fdnd").getInt("zhuanlind");
					String ajIdnf=context.getRecord("fdnd").getValue("aj_ajxxb_id");
					DataBus dajid=new DataBus();
					dajid.setValue("aj_ajxxb_id",ajIdnf);
					daoAjAjxxb.selectOneAjAjxxb(context).execute(dajid, "ajnfsnd");
					DataBus dbAj = context.getRecord("ajnfsnd");
					int ajNianfeisnd = dbAj.getInt("nianfeisnd");
					String shenqingr = dbAj.getValue("shenqingr");
					if("06".equals(dbAj.getValue("anjuanlx"))){
						shenqingr = dbAj.getValue("muansqr");
					}
					// js1 is the value naturalCalculate returns for the application date and
					// (ajNianfeisnd − 1) × 12, parsed as an integer, and the thresholds below
					// place it in one of four periods. If any step throws, the exception is
					// ignored and feijianblstrid stays 0.
					int js1=Integer.parseInt(DateCalculateTools.naturalCalculate(shenqingr,
							String.valueOf((ajNianfeisnd-1)*12),"0"));
					if(js1<=20110101){
						feijianblstrid=1;
					}else if(js1>20110101&&js1<=20120101){
						feijianblstrid=2;
					}else if(js1>20120101&&js1<=20130101){
						feijianblstrid=3;
					}else if(js1>20130101){
						feijianblstrid=4;
					}
					// For example, zhuanlind 7 with a case nianfeisnd of 4 gives 3.
					nianfeisnd = zhuanlind - ajNianfeisnd;//计算出是年实数之后的第几年
				}
				catch (Exception e)
				{
				}
			}
		}
		// The late fee comes from the annual fee list for this id. It stays 0 when "znj" is empty,
		// and it is used only for item "275" rows that do not allow reduction.
		daoFyNf.selectFyNfList(context).execute(db,"znj");
		if(!context.getRecord("znj").isEmpty()){
			zhinajin = Float.parseFloat(context.getRecord("znj").getString("zhinajin"));
		}
		
	
		Recordset rs2 = new Recordset();
		double dailifhj = 0, guanfeihj = 0, zongjine = 0, weijiaogf = 0;
		for (Iterator iter = rs.iterator(); iter.hasNext();)
		{
			DataBus db2 = (DataBus) iter.next();
			// 获取系数、标准金额、汇率、调整金额、是否允许给予费减、期望服务质量
			String xishu = db2.getValue("xishu");
			String feixianglb = db2.getValue("feixianglb");
			// Commas are stripped because the page sends formatted amounts, and a row's empty
			// feijianbl falls back to the header value.
			String biaozhunje = db2.getValue("biaozhunje").replaceAll(",", "");
			String tiaozhengje = db2.getValue("tiaozhengje").replaceAll(",", "");
			String feijianbl = db2.getValue("feijianbl");
			if (StringUtils.isEmpty(feijianbl))
			{
				feijianbl = context.getRecord("record").getValue("feijianbl");
			}
			String yunxufjbj = db2.getValue("yunxufjbj");
			String jiesuanhl = db2.getValue("jiesuanhl");
			String zhekou = db2.getValue("zhekoul");
			String fxid = db2.getValue("fy_fxdy_id");
			
			db2.setValue("biaozhunje", biaozhunje);
			// 计算
			float shijije = 0.00f;
			// A blank coefficient, settlement rate or discount each defaults to 1.
			if (null == xishu || 0 == xishu.length())
			{
				xishu = "1";
			}
			if (null == jiesuanhl || 0 == jiesuanhl.length())
			{
				jiesuanhl = "1";
			}
			if (null == zhekou || 0 == zhekou.length())
			{
				zhekou = "1";
			}
			if ("01".equals(yunxufjbj))// 允许减免
			{
				boolean flag = false;
				// Category "01" rows are reduced only in each period's allowed years: period 1
				// below 3, period 2 below 3 or at 5, period 3 below 3 or at 4 or 5, period 4 below
				// 6. So period 2 with nianfeisnd 5 is reduced, and with 3 it is not. When the
				// period is 0 or the category differs, the reduction always applies.
				if ((0 != feijianblstrid) && "01".equals(feixianglb))// 有年实数的官费仅在减免年限内给予费减
				{
					if (feijianblstrid == 1 && nianfeisnd < 3) // 是减免表中的ID
					{
						flag = true;
					}
					if (feijianblstrid == 2 && ((nianfeisnd < 3) || nianfeisnd == 5))// 是减免表中的ID
					{
						flag = true;
					}
					if (feijianblstrid == 3 && ((nianfeisnd < 3) || nianfeisnd == 4||nianfeisnd == 5))// 是减免表中的ID
					{
						flag = true;
					}
					if (feijianblstrid == 4 && nianfeisnd < 6)//是减免表中的ID
					{
						flag = true;
					}
				}
				else
				{
					flag = true;
				}
				if (true==flag)
				{
					// Reduced price: biaozhunje × xishu × jiesuanhl × zhekou × (100 − feijianbl) /
					// 100 + tiaozhengje; with feijianbl 70, 1000 × 1 × 1 × 1 × 30 / 100 + 0 = 300.
					// The unreduced branch leaves out the percentage term. All of this arithmetic
					// is in float.
					shijije = Float.parseFloat(biaozhunje)
							* Float.parseFloat(xishu)
							* Float.parseFloat(jiesuanhl)
							* Float.parseFloat(zhekou)
							* (100 - Float.parseFloat(feijianbl)) / 100
							+ Float.parseFloat(tiaozhengje);
				}
				else
				{
					shijije = Float.parseFloat(biaozhunje)
							* Float.parseFloat(xishu)
							* Float.parseFloat(jiesuanhl)
							* Float.parseFloat(zhekou)
							+ Float.parseFloat(tiaozhengje);
				}
			}
			else
			{
				// Rows that do not allow reduction are priced without the ratio, except item
				// "275", which is the late fee times the settlement rate.
				if (fxid.equals("275"))// 官费核算
				{
					shijije = zhinajin * Float.parseFloat(jiesuanhl);
				}
				else
				{
					shijije = Float.parseFloat(biaozhunje)
							* Float.parseFloat(jiesuanhl)
							* Float.parseFloat(zhekou)
							* Float.parseFloat(xishu)
							+ Float.parseFloat(tiaozhengje);
				}
			}

			db2.setValue("shijije", String.valueOf(shijije));
			rs2.add(db2);
			// Category "01" adds to guanfeihj, "02" to dailifhj, and anything else to weijiaogf;
			// zongjine is the sum of all three, but weijiaogf itself is not written to "result".
			if("01".equals(feixianglb)){
				guanfeihj = BigDecimalEAC.add(guanfeihj,shijije);
			}else if("02".equals(feixianglb)){
				dailifhj = BigDecimalEAC.add(dailifhj,shijije);
			}else{
				weijiaogf = BigDecimalEAC.add(weijiaogf, shijije);
			}
		}
		
		zongjine = BigDecimalEAC.add(BigDecimalEAC.add(dailifhj, guanfeihj), weijiaogf);
		String[] nodes =
		{ "shijije", "biaozhunje" };
		// The rows are formatted only after the totals are taken, so the sums use unformatted
		// values.
		context.addRecord("resultRs", rs2);
		DataBus result = context.getRecord("result");
		result.setValue("dailifhj", String.valueOf(dailifhj));
		result.setValue("guanfeihj", String.valueOf(guanfeihj));
		result.setValue("zongjine", String.valueOf(zongjine));
		FormatUtil.doubleFormat("###,###.00", context.getRecordset("resultRs"),
				nodes);
	}
	
	/** 设置全部折扣率 */
	public void txn030000119(TxnContext context) throws TxnException{
		
		//查询出费单明细信息
		daoFyFdmx.selectFyFdmxListForgrid(context).execute(inputNode, "fy_fdmx");
		// Applies the requested discount to category "02" rows only; other rows get 1.0, and then
		// both amount fields are formatted.
		String zhekou  = context.getRecord(inputNode).getValue("zhekoul");
		Recordset rs2 = context.getRecordset("fy_fdmx");
		String[] nodes = {"biaozhunje","shijije"};
		
		for(Iterator iter = rs2.iterator();iter.hasNext();){
			DataBus db = (DataBus) iter.next();
			String feixianglb = db.getValue("feixianglb");
			if(feixianglb.equals("02"))
			{
				db.setValue("zhekoul", zhekou);
			}
			else
			{
				db.setValue("zhekoul", "1.0");
			}
			FormatUtil.doubleFormat("###,###.00", db, nodes);
		}
	}
	
	public void txn030000120(TxnContext context) throws TxnException{
		
	}

	/** 添加费项时,打款到账日期和缴费日期一样 */
	public void txn030000121(TxnContext context) throws TxnException{
		daoFyFd.updateOneFyFdYingJiaorq(context).execute(inputNode);
	}
	
	/** 查询费单明细中官费费项(官费清单) */
	public void txn030000122(TxnContext context) throws TxnException{
		daoFyFd.selectFyFdmxForFyfdid_GF(context).execute(inputNode, outputNode);
	}
	
	/** 查询费单明细中费项(账单选择) */
	public void txn030000122a(TxnContext context) throws TxnException{
		daoFyFdmx.selectFyFdmxForzda(context).loadRows(-1).execute(inputNode, outputNode);
	}
	
	/** 为通用费单准备费单ID */
	public void txn030000193(TxnContext context)throws TxnException{
		// Draws the next YWBH/FD serial as the new bill id; txn030000194 and txn030000195 do the
		// same.
		String fyid = PublicResource.getSerialFactory().getNextSerial("YWBH", "FD");
		context.getRecord("record").setValue("fy_fd_id", fyid);
	}
	
	/** 为邮件费单准备费单ID */
	public void txn030000194(TxnContext context)throws TxnException{
		String fyid = PublicResource.getSerialFactory().getNextSerial("YWBH", "FD");
		context.getRecord("record").setValue("fy_fd_id", fyid);
	}
	
	/** 为办案费单准备费单ID */
	public void txn030000195(TxnContext context)throws TxnException{
		String fyid = PublicResource.getSerialFactory().getNextSerial("YWBH", "FD");
		context.getRecord("record").setValue("fy_fd_id", fyid);
	}
	
	/** 为费单保存后的跳转有的修改有的添加，所以不准备费单ID*/
	public void txn030000196(TxnContext context)throws TxnException{
		
	}
	
	/** 已知费单ID获取案件和明细信息 */
	public void txn030000123(TxnContext context) throws TxnException{
		daoFyFdmx.selectFyFdmxForGwByAjid(context).execute(inputNode, outputNode);
	}

	/** 费单添加明细时验证是否重复添加 */
	public void txn030000124(TxnContext context) throws TxnException {
		
		// Both fields are comma lists; every case is checked against every fee item, with one
		// query per pair.
		String feichengbianhaos[] = context.getRecord(inputNode).getValue(
				"fy_fxdy_id").split(",");

		String aj_ajxxb_ids[] = context.getRecord(inputNode).getValue(
				"aj_ajxxb_id").split(",");

		String message = "";
		for (int i = 0; i < aj_ajxxb_ids.length; i++) {
			// j counts the duplicate items found for the current case. The first one starts a line
			// with the case's wofangwh in 【】, and later ones are appended after two spaces.
			int j = 0;
			for (int k = 0; k < feichengbianhaos.length; k++) {
				DataBus db = new DataBus();
				db.setValue("aj_ajxxb_id", aj_ajxxb_ids[i]);
				db.setValue("fy_fxdy_id", feichengbianhaos[k]);

				daoFyFd.selectFyFdmxForAjidAndFdId(context).execute(db, "xx");

				if (context.getRecordset("xx").size() > 0) {
					j = j + 1;
					daoFyFxdy.selectFyFxdyList(context).execute(db, "fxdy");
					if (j == 1) {
						DataBus db1 = new DataBus();
						db1.setValue("aj_ajxxb_id", aj_ajxxb_ids[i]);
						daoAjAjxxb.selectAjAjxxbList(context).execute(db1, "aj");

						message = message + "【"
								+ context.getRecord("aj").getValue("wofangwh")
								+ "】：" + context.getRecord("fxdy").getValue("feixiangmc");
					} else {
						message = message + "  "
								+ context.getRecord("fxdy").getValue("feixiangmc");
					}
				}
				// After the last fee item, a newline ends the case's line, but only if that case
				// had a match; case X with items P and Q both present gives "【X】：P  Q" and a
				// newline.
				if (k + 1 == feichengbianhaos.length && j != 0) {
					message = message + "\n" ;
				}
			}
		}
		
		
		// The confirmation prompt is put in front of any non-empty result; when there are no
		// duplicates, info stays empty.
		if(!StringUtils.isEmpty(message))
		{		
			message = "当前案卷已经生成过相同的费项的费单，确认全部添加？\n " + message;
		}


		context.getRecord(outputNode).setValue("info", message);
	}
	
	public void txn030000243(TxnContext context)throws TxnException{
		
	}
}
