/*
 * Transaction handlers for customer base records and the fee definitions attached to them. Each
 * public txn method reads named records from the TxnContext, runs DAO statements and writes
 * results back under named nodes. Adding, updating and deleting a customer each also insert an
 * operation history row holding XML snapshots from before and after the change. Fee definitions
 * (KhKhfydy) own detail rows (FydyFdmx), linked by a fydy_id equal to the parent's kh_khfydy_id.
 * Copying a definition to another customer or to a case re-inserts both levels and re-points the
 * details to the new parent id.
 */
package cn.rensaza.eac.khgl.txn;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.common.AgencyService;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.codeDefine.InsertRenWu;
import cn.rensaza.eac.common.util.DataBusTools;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.dao.ajgl.AjAjfydy;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecRole;
import cn.rensaza.eac.dao.khgl.FydyFdmx;
import cn.rensaza.eac.dao.khgl.KhKhfydy;
import cn.rensaza.eac.dao.khgl.KhKhxgxxb;
import cn.rensaza.eac.dao.khgl.Khjbxxb;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.dao.zpt.ZptSjwhGjxzqh;
import cn.rensaza.eac.history.dao.OperateHistory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TxnKhjbxxbgl extends TxnService {

	private static final String KH_JBXXB = "kh_jbxxb";

	/**
	 * Names of the context records that most handlers read from and write to. Both start null, so
	 * they must be assigned before any handler that uses them runs.
	 */
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;
	@InjectDAO
	private Khjbxxb daoKhjbxxb = null;
	@InjectDAO
	private KhKhxgxxb daoKhKhxgxxb = null;
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	@InjectDAO
	private KhKhfydy daoKhKhfydy = null;
	@InjectDAO
	private FydyFdmx daoFydyFdmx = null;
	@InjectDAO
	private RwRwsl daoRwRwsl = null;
	@InjectDAO
	private BeaconSecRole daoBeaconSecRole = null;
	/**
	 * Declared static, unlike the other DAO fields, so a single reference is shared by every
	 * instance of this class.
	 */
	@InjectDAO
	private static OperateHistory daoOperateHistory = null;
	@InjectDAO
	private ZptSjwhGjxzqh daoZptSjwhGjxzqh = null;
	@InjectDAO
	private AjAjfydy daoAjAjfydy = null;
	@Override
	protected void prepare(TxnContext context) throws TxnException {
	}

	/*综合查询*/
	public void txn01a000100(TxnContext context) throws TxnException {
		// When the business parameter read here equals "02", the operator's user name is written
		// into dengjir of the input record, so the list query receives it as part of its input.
		DataBus dbinput = context.getRecord(inputNode);
		String jigouxz = PublicResource.getBizPara().getBizPara("28.机构性质").getParaValue();
		if("02".equals(jigouxz)){
			dbinput.setValue("dengjir", context.getOperData().getUserName());
		}	
		daoKhjbxxb.selectKhJbxxbList_zxq(context).execute(dbinput, outputNode);
	}

	/**
	 * Applies the same dengjir rule as txn01a000100 to the address query, then sets the output to
	 * 16 rows per page.
	 */
	public void txn01a000122(TxnContext context) throws TxnException {
		DataBus dbinput = context.getRecord(inputNode);
		String jigouxz = PublicResource.getBizPara().getBizPara("28.机构性质").getParaValue();
		if("02".equals(jigouxz)){
			dbinput.setValue("dengjir", context.getOperData().getUserName());
		}			
		daoKhjbxxb.selectDataByAddress(context).execute(dbinput, outputNode);
		Attribute.setPageRow(context, outputNode, 16);
	}

	public void txn01a000125(TxnContext context) throws TxnException {
		DataBus dbinput = context.getRecord(inputNode);
		//此处查的是客户表 分页加载行数 -1
		daoKhjbxxb.selectDataByAddressTj(context).loadRows(-1).execute(dbinput,"result");
		// The two count queries write into records named "kh_count" and "leastaj", and their
		// single values are read back right after.
		daoKhjbxxb.selectCNCount(context).execute(dbinput,"kh_count");
		daoKhjbxxb.selectCNAJCount(context).execute(dbinput,"leastaj");
		String kh_count = context.getRecord("kh_count").getValue("kh_count");
		String aj_count =context.getRecord("leastaj").getValue("leastaj");
		
		Recordset rs = context.getRecordset("result");
		int i = 0;
		int j =0;
		// For each row where both region names are "未填写", the names are replaced by the shengzhixs
		// and shiqx values. Meanwhile totalnum and ajnum are summed into i and j, so rows with
		// totalnum 3 and 5 give heji "8". A null or non-integer count makes parseInt throw
		// NumberFormatException.
		if(rs.size()>0){
			for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
				DataBus db = (DataBus) iterator.next();
				String gjxzqhmc = db.getValue("gjxzqhmc");
				String gjxzqhmcf = db.getValue("gjxzqhmcf");
				if (StringUtils.equals(gjxzqhmc,"未填写") && StringUtils.equals(gjxzqhmcf, "未填写")){
					db.setValue("gjxzqhmc", db.getValue("shengzhixs"));
					db.setValue("gjxzqhmcf", db.getValue("shiqx"));
				}
				i = i + Integer.parseInt(db.getValue("totalnum"));
				j = j + Integer.parseInt(db.getValue("ajnum"));
			}			
		}		
		DataBus db = new DataBus();
		db.setValue("value", "");
		
		// With no rows, chart_result still gets one placeholder record whose value is "", so the
		// chart record exists either way.
		if(rs.size()>0){
			context.addRecord("chart_result", rs);
		}else{
			context.addRecord("chart_result", new DataBus[]{db});
		}
		context.getOrCreateRecord("result_hj").setValue("heji",String.valueOf(i));
		context.getOrCreateRecord("result_hj").setValue("hejiaj",String.valueOf(j));
		
		context.getOrCreateRecord("result_hj").setValue("kh_count",kh_count);
		context.getOrCreateRecord("result_hj").setValue("aj_count",aj_count);
	}

	/**
	 * Queries directly from the inputNode record to outputNode and pages the output at 15 rows.
	 */
	public void txn01a000101(TxnContext context) throws TxnException {
		daoKhjbxxb.selectKhJbxxbListForYiSh(context).execute(inputNode,outputNode);
		Attribute.setPageRow(context, outputNode,15);
	}

	public void txn01a000201(TxnContext context) throws TxnException {
		DataBus db = context.getRecord("khjbxx");

		String jiaofeir = db.getValue("jiaofeir");
		DataBus agency = AgencyService.getAgencyInfo(context);
		String OrgName = agency.getValue("jiaofeir");
		// An empty jiaofeir is filled with the agency's jiaofeir value.
		if(StringUtils.isEmpty(jiaofeir)){
            //保存数据到jiaofeir中
            db.setValue("jiaofeir",OrgName);
		}

		//这里判断取出来的客户编号是不是'系统自动生成或自定义'
		String kh_jbxxb_id =db.getValue("kh_jbxxb_id");
		// Only the exact placeholder text gets a generated serial from ("YWBH", "KH"). Any other
		// id is kept as typed, but only after a lookup shows it is not taken. A null id throws
		// NullPointerException here.
		if(kh_jbxxb_id.equals("系统自动生成或自定义")){
			kh_jbxxb_id = PublicResource.getSerialFactory().getNextSerial("YWBH", "KH");
		}else{
			//验证用户自定义的客户编号是不是在表中已经存储过
			try {
				// Any exception from the lookup is only printed, so the duplicate check below
				// depends on whatever "temp" holds afterwards.
				daoKhjbxxb.selectOneKhjbxxb(context).execute(db, "temp");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!context.getRecord("temp").isEmpty()){
				throw new TxnDataException("01a000201_001", "客户编号已经存在,请输入其他的客户编号！");
			}
		}
		db.setValue("kh_jbxxb_id", kh_jbxxb_id);

		// Every status and flag field of a new customer starts as "01".
		db.setValue("kehuzt", "01");
		db.setValue("dengjizt", "01");
		db.setValue("dengjisj", DateUtil.currentDate());
		db.setValue("dengjir", UserService.getUserCode(context));
		db.setValue("youxiaobj", "01");
		db.setValue("shoufeifs","01");
		db.setValue("zhangdanzq","01");
		db.setValue("guanfeidj","01");

		db.setValue("jiesuanbz","01");
		db.setValue("nianfeidj","01");
		db.setValue("guanfeifp","01");

		daoKhjbxxb.insertOneKhjbxxb(context).execute("khjbxx");
		// The id that was stored, generated or typed, is returned to the caller through the
		// "result" record.
		DataBus result = context.getRecord("result");
		result.setValue("kh_jbxxb_id", kh_jbxxb_id);
		DataBus khjbxx = context.getRecord("khjbxx");
		khjbxx.setValue("dengjisj", DateUtil.currentDate());// 登记时间
		khjbxx.setValue("dengjir", UserService.getUserCode(context));// 登记人
		
		// For an add, the before snapshot is empty and the after snapshot is the XML of the record
		// that was inserted.
		DataBus dboperatehistory = new DataBus();
		dboperatehistory.setValue("module_name", "khgl");
		dboperatehistory.setValue("info_id",db.getValue("kh_jbxxb_id"));
		dboperatehistory.setValue("kehubh",db.getValue("kh_jbxxb_id"));
		dboperatehistory.setValue("kehuxm",db.getValue("kehujc"));
		dboperatehistory.setValue("info_content_before", "");
		dboperatehistory.setValue("info_content_after", db.toXmlString());
		dboperatehistory.setValue("info_type", "add");
		dboperatehistory.setValue("modify_user", UserService.getUserCode(context));
		dboperatehistory.setValue("modify_time", DateUtil.currentDateTime());
		daoOperateHistory.insertOneOperateHistory(context).execute(dboperatehistory);
		

	}

	public void txn01a000202(TxnContext context) throws TxnException {

		// The stored row is read into "selectNode" before the update runs. That order is what lets
		// the history row keep the old values as its before snapshot.
		daoKhjbxxb.selectOneKhjbxxb(context).execute(inputNode, "selectNode");

		DataBus db = context.getRecord("khjbxx");
		daoKhjbxxb.updateOneKhjbxxbJBXX(context).execute(db);
		
		DataBus dboperatehistory = new DataBus();
		dboperatehistory.setValue("module_name", "khgl");
		dboperatehistory.setValue("info_id",db.getValue("kh_jbxxb_id"));
		dboperatehistory.setValue("kehubh",db.getValue("kh_jbxxb_id"));
		dboperatehistory.setValue("kehuxm",db.getValue("kehujc"));
		dboperatehistory.setValue("info_content_before", context.getRecord("selectNode").toXmlString());
		dboperatehistory.setValue("info_content_after", db.toXmlString());
		dboperatehistory.setValue("info_type", "update");
		dboperatehistory.setValue("modify_user", UserService.getUserCode(context));
		dboperatehistory.setValue("modify_time", DateUtil.currentDateTime());
		daoOperateHistory.insertOneOperateHistory(context).execute(dboperatehistory);
	}

	public void txn01a000203(TxnContext context) throws TxnException {
		// Only an empty string takes this branch; a null id goes to the else branch. The customer
		// is found through a chain of lookups: the task row goes into "ajid", its case row into
		// "khjbid", and that case's customer into "_tmp".
		if("".equals(context.getRecord(inputNode).getValue("kh_jbxxb_id"))){
			daoRwRwsl.selectOneRwRwsl(context).execute(inputNode,"ajid");
			daoAjAjxxb.selectOneAjAjxxb(context).execute("ajid","khjbid");
			daoKhjbxxb.selectOneKhjbxxb(context).execute("khjbid", "_tmp");
		}else{
			daoKhjbxxb.selectOneKhjbxxb(context).execute(inputNode, "_tmp");
		}
		String ymtz = context.getRecord("primary-key").getValue("ymtz");
        // 传入任务编号时更新该任务的状态
        String inputkey = context.getRecord("primary-key").getValue("rw_rwsl_id");
        // The task status update runs in a fresh TxnContext that holds only that task record, not
        // in the request context.
        if(inputkey!=null){
            DataBus dbrw = new DataBus();
            dbrw.setValue("rw_rwsl_id",inputkey);
            dbrw.setValue("renwuzt","02");
            TxnContext tmpContext = new TxnContext();
            tmpContext.addRecord("temp_record", new DataBus[]{dbrw});
            daoRwRwsl.updateOneRwRwsl_renwuzt(tmpContext).execute(dbrw);
        }

		DataBus db = context.getRecord("_tmp");
		db.setValue("xingming",db.getValue("kh_ayrxxb_id")); 
		db.setValue("ymtz",ymtz); 

		String fyPower = "";
		String authCode = "0201041";
		// Role ids are separated by ";". Each role is looked up on its own, and the first one
		// whose function list holds 0201041 sets fy to "fy" and ends the loop. An empty role list
		// still yields one lookup, with an empty role_id.
		String roles = context.getOperData().getRoleList();
		for(String s:roles.split(";")){
			DataBus roleInfo = new DataBus();
			roleInfo.setValue("role_id", s);
			daoBeaconSecRole.selectBeaconSecRoleList(context).execute(roleInfo, "roleInfo");
			String fun = context.getRecord("roleInfo").getValue("role_funtions");
			if(!StringUtils.isEmpty(fun)){
				// Only a whole entry of the comma separated function list counts, as in judgeQx.
				if(Arrays.asList(fun.split(",")).contains(authCode)){
					fyPower="fy";
					break;
				}
			}
		}
		db.setValue("fy",fyPower);

		// The same record is registered as "khjbxx" and, after dizhi_hidden is filled, as "fee".
		// The record named by outputNode gets xiugai only when the input asks for it.
		context.addRecord("khjbxx", new DataBus[]{db});
		
		getDizhiMcByid(context, db);
		
		context.addRecord("fee", new DataBus[]{db});
		String xiugai=context.getRecord(inputNode).getValue("xiugai");
		if("xiugai".equals(xiugai)){
			context.getRecord(outputNode).setValue("xiugai", "xiugai");
		}
		// This customer's fee definitions are listed into "record".
		daoKhKhfydy.selectKhKhfydyList(context).execute(db, "record");
	}
	
	
	/**
	 * Builds dizhi_hidden by joining the region names found for the shengzhixs, shiqx and xian
	 * codes, looked up in that order through the shared "dizhiRecord". If a lookup throws, the
	 * names gathered so far are kept; if the third throws, only two names remain. A null name is
	 * appended as the text "null" by string concatenation.
	 */
	private void getDizhiMcByid(TxnContext context,DataBus khinfo) throws TxnException{
		DataBus inbus = new DataBus();
		// 使用行政区划代码获取地址
		String allDizhi = "";
		try {
			inbus.setValue("gjxzqhdm", khinfo.getValue("shengzhixs"));
			daoZptSjwhGjxzqh.selectOneZptSjwhGjxzqhBydm(context).execute(inbus, "dizhiRecord");
			allDizhi += context.getRecord("dizhiRecord").getValue("gjxzqhmc");

			inbus.setValue("gjxzqhdm", khinfo.getValue("shiqx"));
			daoZptSjwhGjxzqh.selectOneZptSjwhGjxzqhBydm(context).execute(inbus, "dizhiRecord");
			allDizhi += context.getRecord("dizhiRecord").getValue("gjxzqhmc");

			inbus.setValue("gjxzqhdm", khinfo.getValue("xian"));
			daoZptSjwhGjxzqh.selectOneZptSjwhGjxzqhBydm(context).execute(inbus, "dizhiRecord");
			allDizhi += context.getRecord("dizhiRecord").getValue("gjxzqhmc");
		} catch (Exception e) {
		}
		khinfo.setValue("dizhi_hidden", allDizhi);
	}

	public void txn01a000204(TxnContext context) throws TxnException {
		// The row is snapshotted before the delete, because afterwards it can no longer be read
		// for the history entry.
		daoKhjbxxb.selectOneKhjbxxb(context).execute(inputNode, "selectNode");		
		daoKhjbxxb.deleteOneKhjbxxb(context).execute(inputNode);
		
		DataBus dboperatehistory = new DataBus();
		dboperatehistory.setValue("module_name", "khgl");
		dboperatehistory.setValue("info_id",context.getRecord("selectNode").getValue("kh_jbxxb_id"));
		dboperatehistory.setValue("kehubh",context.getRecord("selectNode").getValue("kh_jbxxb_id"));
		dboperatehistory.setValue("kehuxm",context.getRecord("selectNode").getValue("kehujc"));
		dboperatehistory.setValue("info_content_before", context.getRecord("selectNode").toXmlString());
		dboperatehistory.setValue("info_content_after", "");
		dboperatehistory.setValue("info_type", "delete");
		dboperatehistory.setValue("modify_user", UserService.getUserCode(context));
		dboperatehistory.setValue("modify_time", DateUtil.currentDateTime());
		daoOperateHistory.insertOneOperateHistory(context).execute(dboperatehistory);
	}
  //审核提交的时候增加新任务,把客户状态改成已提交
	public void txn01a000205(TxnContext context) throws TxnException {

		String kh_jbxxb_id = context.getRecord("record").getValue("kh_jbxxb_id");
		new InsertRenWu().insertRw(context, "01", "01", "");
		DataBus data =new DataBus();
		data.setValue("kh_jbxxb_id", kh_jbxxb_id);
		data.setValue("dengjizt", "02");// 已提交
		// Only the id and the new dengjizt are passed to the update.
		daoKhjbxxb.updateOneKhjbxxbFortjfh(context).execute(data);
	}
  
  //审核通过的时候，任务执行提交改成执行完毕，把客户状态改成审核通过，增加审核人和审核时间
	public void txn01a000206(TxnContext context) throws TxnException {

		// The same user code is stored as both executor and reviewer on the task row. The execute
		// and review dates use currentDate, while wanchengrq uses currentDateTime.
		String suser = UserService.getUserCode(context);
		String kh_jbxxb_id = context.getRecord("record").getValue("kh_jbxxb_id");
		DataBus dbuinput3=new DataBus();
		dbuinput3.setValue("kh_jbxxb_id", kh_jbxxb_id);
		dbuinput3.setValue("chengxutzfx","T01");
		dbuinput3.setValue("zhixingsj", DateUtil.currentDate());
		dbuinput3.setValue("zhixingr", suser);
		dbuinput3.setValue("renwuzt","03");
		dbuinput3.setValue("fuher",suser);
		dbuinput3.setValue("fuhesj",DateUtil.currentDate());
		dbuinput3.setValue("wanchengrq",DateUtil.currentDateTime());
		daoRwRwsl.updateOneRwRwslForKhfh(context).execute(dbuinput3);
		
		DataBus dbuinput=new DataBus();
		dbuinput.setValue("kh_jbxxb_id", kh_jbxxb_id);
		// The customer moves to dengjizt "03", and the review date and reviewer are recorded on
		// it.
		dbuinput.setValue("dengjizt", "03");
		dbuinput.setValue("fuhesj",DateUtil.currentDate());
		dbuinput.setValue("fuher",suser);
		daoKhjbxxb.updateOneKhjbxxbFortjfh(context).execute(dbuinput);
	}

	public void txn01a000207(TxnContext context) throws TxnException {
		String khflag = context.getRecord("record").getValue("kehuqczw");
		//查询重名的数据
		daoKhjbxxb.selectKhjbxxbListForCheck(context).execute(inputNode,"test");
		// When any matching row exists, "cxt" gets field kh holding the submitted full name. With
		// no match, no "cxt" record is added at all.
		if(context.getRecordset("test").size()>0){
			DataBus cxt = new DataBus(); 
			cxt.setValue("kh", khflag);
			context.addRecord("cxt", cxt);
		}
	}

	public void txn01a000208(TxnContext context) throws TxnException {
		String whflag = context.getRecord("record").getValue("kehuqcww");
		//查询重名的数据
		daoKhjbxxb.selectKhjbxxbListForCheckW(context).execute(inputNode,"test");
		// Same pattern as txn01a000207, but with its own check query and the field wh.
		if(context.getRecordset("test").size()>0){
			DataBus cxt = new DataBus(); 
			cxt.setValue("wh", whflag);
			context.addRecord("cxt", cxt);
		}
	}

	public void txn01a000209(TxnContext context) throws TxnException {
		String jhflag = context.getRecord("record").getValue("kehujc");
		//查询重名的数据
		daoKhjbxxb.selectKhjbxxbListForCheckJ(context).execute(inputNode,"test");
		// Same pattern again, here with the short name in the field jh.
		if(context.getRecordset("test").size()>0){
			DataBus cxt = new DataBus(); 
			cxt.setValue("jh", jhflag);
			context.addRecord("cxt", cxt);
		}
	}
	
	public void txn01a000210(TxnContext context) throws TxnException {
		Recordset rs =context.getRecordset(inputNode);
		// Each input row is set to youxiaobj "02" and updated one at a time. txn01a000211 does the
		// same with "01".
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
			DataBus db = (DataBus) iterator.next();
			db.setValue("youxiaobj", "02");
			daoKhjbxxb.updateOneKhjbxxbForYXBJ(context).execute(db);
		}
	}
	public void txn01a000211(TxnContext context) throws TxnException {
		Recordset rs =context.getRecordset(inputNode);
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
			DataBus db = (DataBus) iterator.next();
			db.setValue("youxiaobj", "01");
			daoKhjbxxb.updateOneKhjbxxbForYXBJ(context).execute(db);
		}
	}
	//删除判断是否可以删除
	public void txn01a000212(TxnContext context) throws TxnException {
		daoAjAjxxb.selectAjAjxxbListForKh(context).execute(inputNode,"temp_aj");
		Recordset rs = context.getRecordset("temp_aj");
		String flag = "false";
		// The case check runs first, so the related-info query runs only when no case refers to
		// the customer. flag ends as "true_aj", "true_khxg" or "false".
		if(!rs.isEmpty()){//案件关联检索到了，不可以删除
			flag="true_aj";
		}else{//检索案件关联客户信息
			daoKhKhxgxxb.selectKhKhxgxxb(context).execute(inputNode,"temp_khxg");
			Recordset rs1 = context.getRecordset("temp_khxg");
			if(!rs1.isEmpty()){
				flag="true_khxg";
			}
		}
		context.getRecord(outputNode).setValue("flag", flag);
	}
	//判断用户是否有查看权限
	public void txn01a000223(TxnContext context) throws TxnException {
		String flg;
		String username = UserService.getUserCode(context);
		// Checks the viewing permission code 020104 for the current user and returns the answer as
		// the text "true" or "false".
		String yhqx = "020104";
		flg = judgeQx(context, username, yhqx);
		context.getRecord(outputNode).setValue("flag", flg);
	}
	//判断是否有对应权限
	public String judgeQx(TxnContext context,String username,String yhqx) throws TxnException {
		// Writes userName into the inputNode record as a side effect, so that record changes for
		// later handlers too.
		context.getRecord(inputNode).setValue("userName", username);
		daoAjAjxxb.selectqxForuser(context).execute(inputNode,"temp");
		Recordset rs = context.getRecordset("temp");
		String flg = "false";
		Iterator<DataBus> iterator = rs.iterator();
		while(iterator.hasNext()){
			DataBus db = iterator.next();
			String rf = db.getValue("role_funtions");
			// Rows without a function list are skipped. Each list is split on commas and compared
			// entry by entry: "020104,0201041" matches 020104, while "0201041" alone does not.
			if (rf == null) {
				continue;
			}
			String[] codes = rf.split(",");
			List<String> list = Arrays.asList(codes);
			if(list.contains(yhqx)){// 权限码
				flg = "true";
				break;
			}
		}
		return flg;
	}
	public void txn01a000213(TxnContext context) throws TxnException {
		// The whole inputNode record is handed to the update.
		daoKhjbxxb.updateOneKhjbxxbFYXX(context).execute(inputNode);
	}
	public void txn01a000313(TxnContext context) throws TxnException {
		daoKhjbxxb.updateOneKhjbxxbCWXX(context).execute(inputNode);
	}
	public void txn01a000217(TxnContext context) throws TxnException {
		daoKhjbxxb.selectKhjbxxbForMCBykhbh(context).execute(inputNode,outputNode);		
		
	}
	
	public void txn01khfydy001(TxnContext context) throws TxnException {
		DataBus record = context.getRecord("record");
		Recordset fy_fdmx = context.getRecordset("fy_fdmx");
		String beizhu = record.getValue("beizhu");
		String kh_khfydy_id = record.getValue("kh_khfydy_id");
		// Line breaks in beizhu are collapsed before the record is saved.
		if (StringUtils.isNotEmpty(beizhu)) {
			// Runs of line breaks become a single space. Other characters are kept.
			// For example "a\r\n|b" becomes "a |b".
			record.setValue("beizhu", beizhu.replaceAll("[\r\n]+", " "));
		}
		// A definition with no id is inserted, and its id is read back from record afterwards so
		// new detail rows can be linked to it. A definition with an id is updated.
		if (StringUtils.isEmpty(kh_khfydy_id)) {
			daoKhKhfydy.insertOneKhKhfydy(context).execute(record);
			kh_khfydy_id = record.getValue("kh_khfydy_id");
		} else {
			daoKhKhfydy.updateOneKhKhfydy(context).execute(record);
		}

		Iterator<DataBus> bus = fy_fdmx.iterator();
		while (bus.hasNext()) {
			DataBus db = bus.next();
			String fydy_fdmx_id = db.getValue("fydy_fdmx_id");
			// Detail rows without an id are inserted under the current definition. Existing rows
			// are updated as they come, and their fydy_id is not touched.
			if (StringUtils.isEmpty(fydy_fdmx_id)) {
				db.setValue("fydy_id", kh_khfydy_id);
				daoFydyFdmx.insertOneFydyFdmx(context).execute(db);
			} else {
				daoFydyFdmx.updateOneFydyFdmx(context).execute(db);
			}
		}
	}

	public void txn01khfydy002(TxnContext context) throws TxnException {
		daoKhKhfydy.selectKhKhfydyList(context).execute("select-key", "record");
	}

	public void txn01khfydy003(TxnContext context) throws TxnException {
		DataBus record = context.getRecord("record");
		// Details are keyed by fydy_id, so it is copied from kh_khfydy_id before the detail query.
		record.setValue("fydy_id", record.getValue("kh_khfydy_id"));
		daoFydyFdmx.selectFydyFdmxList2(context).execute(record, "fy_fdmx");
		Recordset fy_fdmx = context.getRecordset("fy_fdmx");
		String[] fieldnames = new String[] { "biaozhunje", "shijije" };
		Iterator<DataBus> bus = fy_fdmx.iterator();
		while (bus.hasNext()) {
			DataBus db = bus.next();
			// Formats biaozhunje and shijije in each detail row with the pattern "###,###.00".
			FormatUtil.doubleFormat("###,###.00", db, fieldnames);
		}

		// Runs last and replaces "record" with the full definition row, after record has already
		// served as the key for the detail query.
		daoKhKhfydy.selectOneKhKhfydy(context).execute(record, "record");

	}

	public void txn01khfydy004(TxnContext context) throws TxnException {
		Recordset input = context.getRecordset("record");
		Iterator<DataBus> bus = input.iterator();
		while (bus.hasNext()) {
			DataBus db = bus.next();
			// Each definition is deleted together with all of its detail rows, found by fydy_id.
			daoKhKhfydy.deleteOneKhKhfydy(context).execute(db);
			db.setValue("fydy_id", db.getValue("kh_khfydy_id"));
			daoFydyFdmx.deleteOneFydyFdmxList(context).execute(db);
		}

	}

	public void txn01khfydy005(TxnContext context) throws TxnException {
		Recordset input = context.getRecordset("fy_fdmx");
		Iterator<DataBus> bus = input.iterator();
		while (bus.hasNext()) {
			DataBus db = bus.next();
			// Deletes each listed detail row individually.
			daoFydyFdmx.deleteOneFydyFdmx(context).execute(db);
		}
	}
	
	
	public void txn01khfydy006(TxnContext context) throws TxnException {
		DataBus record = context.getRecord("record");
		String kh_jbxxb_id = record.getValue("kh_jbxxb_id");
		String kh_jbxxb_id_copy = record.getValue("kh_jbxxb_id_copy");
		// Copies every fee definition of the customer named in kh_jbxxb_id_copy to the customer in
		// kh_jbxxb_id. It runs only when the target id is non-empty and differs from the source.
		// record keeps the source id afterwards.
		if (StringUtils.isNotEmpty(kh_jbxxb_id) && !kh_jbxxb_id.equals(kh_jbxxb_id_copy)) {
			record.setValue("kh_jbxxb_id", kh_jbxxb_id_copy);
			Recordset khKhfydyList = daoKhKhfydy.selectKhKhfydyList(context).getRecordset(record);
			if(khKhfydyList!=null && khKhfydyList.size()>0){
				Iterator<DataBus> iterator = khKhfydyList.iterator();
				while (iterator.hasNext()) {
					DataBus db = iterator.next();
					db.setValue("fydy_id", db.getValue("kh_khfydy_id"));
					// The details are fetched while fydy_id still names the source definition.
					// Only then is the row re-inserted under the target customer, and kh_khfydy_id
					// is read again as the new parent of the copied details.
					Recordset fydyFdmxList = daoFydyFdmx.selectFydyFdmxList(context).getRecordset(db);
					db.setValue("kh_jbxxb_id", kh_jbxxb_id);
					daoKhKhfydy.insertOneKhKhfydy(context).execute(db);
					String fydy_id = db.getValue("kh_khfydy_id");
					if(fydyFdmxList != null && fydyFdmxList.size()>0){
						Iterator<DataBus> iteratorfd = fydyFdmxList.iterator();
						while (iteratorfd.hasNext()) {
							DataBus db2 = iteratorfd.next();
							db2.setValue("fydy_id",   fydy_id);
							daoFydyFdmx.insertOneFydyFdmx(context).execute(db2);
						}
					}
				}
			}
		}
	}
	
	//客户编号改变时 对案件表进行操作
	public void txn01khfydy007(TxnContext context) throws TxnException {
		// Re-applies the customer's fee definitions to every case of the customer in select-key,
		// loading all rows.
		String old = context.getRecord("select-key").getValue("kh_jbxxb_id");
		//客户编号改之前的值
		Recordset old_rs = null;
		// old_rs stays null when the helper reports "record" as empty.
		boolean old_rs_empty = DataBusTools.isRecordsetEmpty(context, "record");
		if(!old_rs_empty){
			old_rs = context.getRecordset("record");
		}
		if (StringUtils.isNotEmpty(old)) {
			Recordset ajAjxxbList = daoAjAjxxb.selectAjAjxxbList2(context).loadRows(-1).getRecordset("select-key");
			if(ajAjxxbList != null && ajAjxxbList.size()>0){
				Iterator<DataBus> rsIterator = ajAjxxbList.iterator();
				while(rsIterator.hasNext()){
					DataBus record = rsIterator.next();
					// With no definitions given, each case just has its fee rows deleted by case
					// id.
					if(old_rs==null||old_rs.size()==0){
						daoAjAjfydy.deleteOneAjAjfydyWithAjid(context).execute(record);
						continue;
					}
					Iterator<DataBus> old_rsIte = old_rs.iterator();
					while(old_rsIte.hasNext()){
						
						DataBus old_re= old_rsIte.next();
						// For each definition, at most the first matching case fee row is deleted.
						// This happens before the type check, so a definition whose anjuanlx
						// differs from the case's zhuanlilx still removes that row, but is not
						// re-added.
						record.setValue("kh_khfydy_id", old_re.getValue("kh_khfydy_id"));
						Recordset aj_ajfydy = daoAjAjfydy.selectAjAjfydyList(context).getRecordset(record);
						if(aj_ajfydy!=null && aj_ajfydy.size()>0){
							//删除原来的
							daoAjAjfydy.deleteOneAjAjfydy(context).execute(aj_ajfydy.get(0));
						}
						DataBus khfydy = daoKhKhfydy.selectOneKhKhfydy(context).getRecord(old_re);
						//如果业务类型变化，则不新增案件费用
						if(!(record.getValue("zhuanlilx").equals(khfydy.getValue("anjuanlx")))){
							continue;
						}
						khfydy.setValue("aj_ajxxb_id", record.getValue("aj_ajxxb_id"));
						daoAjAjfydy.insertOneAjAjfydy(context).execute(khfydy);
						// Details are read through the definition's id and then re-pointed to the
						// new aj_ajfydy_id before being inserted, so the case fee gets its own
						// copies.
						khfydy.setValue("fydy_id",  khfydy.getValue("kh_khfydy_id"));
						Recordset fydyFdmxList = daoFydyFdmx.selectFydyFdmxList(context).getRecordset(khfydy);
						if(fydyFdmxList!=null&&fydyFdmxList.size()>0){
							Iterator<DataBus> fdmxs = fydyFdmxList.iterator();
							while(fdmxs.hasNext()){
								DataBus fd = fdmxs.next();
								fd.setValue("fydy_id", khfydy.getValue("aj_ajfydy_id"));
								daoFydyFdmx.insertOneFydyFdmx(context).execute(fd);
							}
						}
					}
				}
			}
		}
	}
}
