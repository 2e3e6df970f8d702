/*
 * Builds option lists of name/value pairs for selection fields. Each public method reads its
 * filter values from a context record, runs one query from an injected DAO into the context
 * recordset "result", and hands that recordset to the inherited getParamList with the field names
 * "codename" and "codevalue". getZxfs is the exception: it builds its rows in memory from fixed
 * codes. Every call that queries writes to the same "result" name in the TxnContext, so each such
 * call replaces what an earlier call in that context left there. Some methods catch TxnException,
 * log it and return null; the others let it propagate.
 */
package cn.rensaza.eac.common.codeDefine;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.param.ParamHelp;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecRole;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUser;
import cn.rensaza.eac.dao.khgl.KhAyrxxb;
import cn.rensaza.eac.dao.khgl.KhKhxgxxb;
import cn.rensaza.eac.dao.khgl.Khjbxxb;
import cn.rensaza.eac.dao.wjgl.HistoriExcel;
import cn.rensaza.eac.dao.wjgl.WjWjdy;
import cn.rensaza.eac.dao.wjgl.ZxsqYwblpz;
import cn.rensaza.eac.dao.zpt.ZptSjwhGjxzqh;

/**
 * Extends ParamHelp to get getParamList, which is the last step of every list method below.
 */
public class DljgTableCodeDefine extends ParamHelp {
	/**
	 * Shared logger for the methods that catch TxnException and return null instead of rethrowing.
	 */
	protected final static LOG log = LogFactory.getLogger(DljgTableCodeDefine.class.getName());

	@InjectDAO
	private ZptSjwhGjxzqh daoGjxzqh = null;
	
	@InjectDAO
	private WjWjdy daoWjWjdy = null;
	
	@InjectDAO
	private BeaconSecUser daoBeaconSecUser = null;
	
	@InjectDAO
	private BeaconSecRole daoBeaconSecRole = null;
	
	@InjectDAO
	private KhKhxgxxb daoKhKhxgxxb = null;
	
	@InjectDAO
	private Khjbxxb daoKhjbxxb = null;
	
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	
	@InjectDAO
	private ZxsqYwblpz zxsqYwblpz = null;
	
	@InjectDAO
	private KhAyrxxb daoKhAyrxxb = null;
	
	@InjectDAO
	private HistoriExcel daoHistoriExcel = null;
	
	/**
	 * 取数据库中表的所有省名称
	 */
	public Recordset getProvince(TxnContext ctx) throws TxnException {
		// The query writes into the context recordset "result", and the next line reads it back by
		// that same name; the two names must stay in step.
		daoGjxzqh.selectZptSjwhGjxzqhDmj(ctx).loadRows(-1).execute("","result");
		return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	}
	
	/**
	 * Picks one of four outcomes from input-data: null, an unfiltered status-"2" list, the
	 * getParamList result for a null recordset, or a list filtered by the province value.
	 */
	public Recordset getXzqValueList(TxnContext ctx) throws TxnException {
		String guoJia = ctx.getRecord("input-data").getValue("province");
		String shiQu = ctx.getRecord("input-data").getValue("city");
		DataBus db = new DataBus();
		// Tested before city, so a "guojia" field equal to "guojia" returns null even when city is
		// "all" or "city".
		if("guojia".equals(ctx.getRecord("input-data").getValue("guojia"))){
			return null;
		}else if("all".equals(shiQu)){
			// In the "all" case only the status filter is bound, so no parent region restricts the
			// rows.
			db.setValue("zhuangtai", "2");
			try {
				// Sets the page-row value of "result" to -1 before the query, as the
				// province-filtered branch also does.
				Attribute.setPageRow(ctx, "result", -1);
				daoGjxzqh.getXzqValueset(ctx).loadRows(-1).execute(db,"result");
				return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
			} catch (TxnException e) {
				// A query failure is logged and turned into null, so callers must handle a null
				// list as well as an empty one.
				log.error("取数据库表时错误", e);
				return null;
			}
		}else if("city".equals(shiQu)){
			// No query runs in this branch; the returned value is whatever getParamList produces
			// for a null recordset.
			return getParamList(null, "codename", "codevalue");
		}else{
			// Province "X" with city "Y" gives the filter {gjxzqhsj: "X", zhuangtai: "2"}.
			db.setValue("gjxzqhsj", guoJia);
			db.setValue("zhuangtai", "2");
			try {
				Attribute.setPageRow(ctx, "result", -1);
				daoGjxzqh.getXzqValueset(ctx).loadRows(-1).execute(db,"result");
			} catch (TxnException e) {
				log.error("取数据库表时错误", e);
				return null;
			}
			return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
		}
	}
	
	//根据专利类型筛选文件代码
	public Recordset getWjbhList(TxnContext ctx) throws TxnException {
		String leixing = ctx.getRecord("input-data").getValue("leixing");
		String leibie = ctx.getRecord("input-data").getValue("leibie");
		String zhuanlilx = ctx.getRecord("input-data").getValue("zhuanlilx");
		String yuanyin = ctx.getRecord("input-data").getValue("yuanyin");
		DataBus db = new DataBus();
			db.setValue("leixing", leixing);
			db.setValue("leibie", leibie);
			db.setValue("yuanyin", yuanyin);
		Attribute.setPageRow(ctx, "result", -1);
		daoWjWjdy.selectWjdmListFor2nd(ctx).loadRows(-1).execute(db,"result");
		Recordset rs = ctx.getRecordset("result");
		// "01", "02" and "03" each remove a different set of prefixes; any other zhuanlilx, null
		// included, keeps every row.
		if("01".equals(zhuanlilx)){
			for(int i=0; i<rs.size(); i++){
				DataBus row = rs.get(i);
				String codevalue = row.getValue("codevalue");
				// Drops the last three characters to get the prefix, e.g. "100701001" (9 chars)
				// gives "100701"; a null codevalue or one under three characters would throw here.
				String wenjianlx = codevalue.substring(0, codevalue.length()-3);
				if(wenjianlx.equals("100701")||wenjianlx.equals("120101")||
						wenjianlx.equals("120701")||wenjianlx.equals("130001")||
						wenjianlx.equals("130002")||wenjianlx.equals("150102")||
						wenjianlx.equals("130101")
						){
					// Removing the row shifts the next one into index i, so i-- makes the loop
					// check it instead of skipping it; with rows A,B,C and B removed at 1, i
					// returns to 1 and checks C.
					rs.remove(row);i--;
				}
			}
		}else if("02".equals(zhuanlilx)){
			for(int i=0; i<rs.size(); i++){
				DataBus row = rs.get(i);
				String codevalue = row.getValue("codevalue");
				String wenjianlx = codevalue.substring(0, codevalue.length()-3);
				if(wenjianlx.equals("110101")||wenjianlx.equals("110301")||
						wenjianlx.equals("130001")||wenjianlx.equals("130002")||
						wenjianlx.equals("150101")||wenjianlx.equals("130101")||
						wenjianlx.equals("100117")||wenjianlx.equals("150145")
						){
					rs.remove(row);i--;
				}
			}
		}else if("03".equals(zhuanlilx)){
			for(int i=0; i<rs.size(); i++){
				DataBus row = rs.get(i);
				String codevalue = row.getValue("codevalue");
				String wenjianlx = codevalue.substring(0, codevalue.length()-3);
				if(wenjianlx.equals("110101")||wenjianlx.equals("110301")||
						wenjianlx.equals("120101")||wenjianlx.equals("120701")||
						wenjianlx.equals("150101")||wenjianlx.equals("150102")||
						wenjianlx.equals("100117")||wenjianlx.equals("150145")
						){
					rs.remove(row);i--;
				}
			}
		}
		// The filtered recordset is passed on, so the removals above decide which options reach
		// the list.
		return getParamList(rs, "codename", "codevalue");
	}
	
	/**
	 * Runs with no bound filter and returns null if the query fails.
	 */
	public Recordset getWjbhmcListIndependent(TxnContext ctx) throws TxnException {
		try {
			daoWjWjdy.selectWjmcListIndependent(ctx).loadRows(-1).execute("","result");
		}catch (TxnException e) {
			log.error("取数据库表时错误", e);
			return null;
		}
		return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	}
	
	/**
	 * Same query as getWjbhListforgw, filtered by type and category, with a blank option added.
	 */
	public Recordset getWjbhListforxxwj(TxnContext ctx) throws TxnException {
		String leixing = ctx.getRecord("input-data").getValue("leixing");
		String leibie = ctx.getRecord("input-data").getValue("leibie");
		DataBus db = new DataBus();
			db.setValue("leixing", leixing);
			db.setValue("leibie", leibie);
		try {
			daoWjWjdy.selectWjdmList(ctx).loadRows(-1).execute(db,"result");
		}catch (TxnException e) {
			log.error("取数据库表时错误", e);
			return null;
		}
		Recordset rs = getParamList(ctx.getRecordset("result"), "codename", "codevalue");
		//添加一空行
				DataBus row = rs.addNewItem();
				row.setValue("codename", " ");
				row.setValue("codevalue", " ");
				//排序
				rs.sort("codename");
		return rs;
	}

	//公文下收文文件名称联动文件代码
	public Recordset getWjbhListforgw(TxnContext ctx) throws TxnException {
		String leixing = ctx.getRecord("input-data").getValue("leixing");
		String leibie = ctx.getRecord("input-data").getValue("leibie");
		DataBus db = new DataBus();
			db.setValue("leixing", leixing);
			db.setValue("leibie", leibie);
		try {
			daoWjWjdy.selectWjdmList(ctx).loadRows(-1).execute(db,"result");
		}catch (TxnException e) {
			log.error("取数据库表时错误", e);
			return null;
		}
		Recordset rs = getParamList(ctx.getRecordset("result"), "codename", "codevalue");
		//添加一空行
				DataBus row = rs.addNewItem();
				row.setValue("codename", " ");
				row.setValue("codevalue", " ");
				//排序
				rs.sort("codename");
		return rs;
	}
	//信息网下收文
	public Recordset getWjbhListforxx(TxnContext ctx) throws TxnException {
		String leixing = ctx.getRecord("input-data").getValue("leixing");
		String leibie = ctx.getRecord("input-data").getValue("leibie");
		DataBus db = new DataBus();
			db.setValue("leixing", leixing);
			db.setValue("leibie", leibie);
		try {
			daoWjWjdy.selectWjdmListForxhzz(ctx).loadRows(-1).execute(db,"result");
		}catch (TxnException e) {
			log.error("取数据库表时错误", e);
			return null;
		}
		// The blank item added below gets no codename or codevalue, unlike the single-space row in
		// the two methods above.
		Recordset rs = getParamList(ctx.getRecordset("result"), "codename", "codevalue");
		//添加一空行
				rs.addNewItem();
				//排序
				rs.sort("codename");
		return rs;
	}
	/**
	 * Binds a fixed leixing of "01" and, unlike most methods here, calls no loadRows before
	 * execute.
	 */
	public Recordset getWenJianlbgw(TxnContext ctx) throws TxnException {
		DataBus db = new DataBus();
			db.setValue("leixing", "01");
		daoWjWjdy.selectWjLbList(ctx).execute(db,"result");
		return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	}
	
	 public Recordset getRongHu(TxnContext ctx) throws TxnException {
			 // Passes the same input argument as getProvince, so no filter from input-data is
			 // bound.
			 daoBeaconSecUser.selectRongHuList(ctx).loadRows(-1).execute("","result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 
	 public Recordset getWenJianlbForParameter(TxnContext ctx) throws TxnException {
		 // Names "input-data" as the input record, so the query reads its filters straight from
		 // that record; no loadRows call is made.
		 daoWjWjdy.selectWjLbListForwjpz(ctx).execute("input-data","result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 
	 //信息汇总和发文多选框中显示文件类别
	 public Recordset getWenJianlb(TxnContext ctx) throws TxnException {
		 // Takes its filters from the "input-data" record, the same way getWenJianlbByWJbm below
		 // does.
		 daoWjWjdy.selectWjLbListForxhzz(ctx).loadRows(-1).execute("input-data","result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 public Recordset getWenJianlbByWJbm(TxnContext ctx) throws TxnException {
		 daoWjWjdy.selectWjLbListbyWJbm(ctx).loadRows(-1).execute("input-data","result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 
	 public Recordset getAnJuanxx(TxnContext ctx) throws TxnException {
		 // Case rows come back filtered by whatever fields the caller placed in "input-data".
		 daoAjAjxxb.selectAjxxList(ctx).loadRows(-1).execute("input-data","result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 
	 public Recordset getKehuDz(TxnContext ctx) throws TxnException {
		 ctx.getRecord("input-data").getValue("kh_jbxxb_id");
		 // The query takes its filters from the whole "input-data" record.
		 daoKhKhxgxxb.selectLxrList(ctx).loadRows(-1).execute("input-data","result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 
	 @InjectDAO("daoKhjbxxb,daoKhjbxxb")
	 public Recordset getKehu(TxnContext ctx) throws TxnException {
		 // kehuxglx "01" to "04" chooses the contact, applicant, inventor or short-name query;
		 // compareTo(...)==0 acts here as an equality test.
		 String kehuxglx = ctx.getRecord("input-data").getValue("kehuxglx");
		 if(null!=kehuxglx&&kehuxglx.compareTo("01")==0){
			 daoKhKhxgxxb.selectlxrXingMingList(ctx).loadRows(-1).execute("input-data","result");
		 }else if(null!=kehuxglx&&kehuxglx.compareTo("02")==0){
			 daoKhKhxgxxb.selectsqrXingMingList(ctx).loadRows(-1).execute("input-data","result");
		 }else if(null!=kehuxglx&&kehuxglx.compareTo("03")==0){
			 daoKhKhxgxxb.selectfmrXingMingList(ctx).loadRows(-1).execute("input-data","result");
		 }else if(null!=kehuxglx&&kehuxglx.compareTo("04")==0){
			 // For null or any other kehuxglx no query runs, and the method returns whatever
			 // "result" already holds in this context.
			 daoKhjbxxb.selectkehjcList(ctx).loadRows(-1).execute("input-data","result");;
		 }
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 
	 
	 public Recordset getdailir(TxnContext ctx) throws TxnException {
		 // Takes the operator's org-code from "oper-data" and binds it as org_id, so the list
		 // depends on the caller's organisation rather than on input-data.
		 String org_code=ctx.getRecord("oper-data").getValue("org-code");
		 DataBus db = new DataBus();
		 db.setValue("org_id", org_code);
		 daoBeaconSecUser.selectdiyidlr(ctx).loadRows(-1).execute(db,"result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 public Recordset getDlr(TxnContext ctx) throws TxnException {
		 // Filters come from "input-data" alone.
		 daoBeaconSecUser.selectdlr(ctx).loadRows(-1).execute("input-data","result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 
	 public Recordset getKhmc(TxnContext ctx) throws TxnException {
		 // Customer names are looked up through the values in "input-data".
		 daoKhjbxxb.loadKhmcByAjxxbKhId(ctx).loadRows(-1).execute("input-data","result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 public Recordset getrenyuan(TxnContext ctx) throws TxnException {
		 // role_type is read from "select-key" and must be present, because equals is called on it
		 // directly.
		 String role_types = ctx.getRecord("select-key").getValue("role_type");
		 DataBus db = new DataBus();
		 db.setValue("role_type", role_types);
		 // An empty role_type selects the unfiltered user query; any other value queries by role.
		 if(role_types.equals("")){
			 daoBeaconSecUser.selectRongHuList(ctx).execute("","result");
		 }else{
		 daoBeaconSecRole.selectOneBeaconSecRoleForCheck(ctx).execute(db,"result");
		 }
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
		 //根据申请方式和文件编码确定可选的制作方式
		 public Recordset getZxfs(TxnContext ctx) throws TxnException {
			 String shenqingfs = ctx.getRecord("select-key").getValue("shenqingfs");
			 String wenjianbm = ctx.getRecord("select-key").getValue("wenjianbm");
			 ctx.getRecord("select-key").getValue("wenjianlb");
			 // A fresh recordset not stored in the context, so this method neither reads nor
			 // changes "result".
			 Recordset rstrfs= new Recordset();
			 // Only shenqingfs is null-checked; wenjianbm must be non-null in every branch because
			 // compareTo is called on it.
			 if(null!=shenqingfs&&shenqingfs.equals("02")){
				 // With shenqingfs "02", code "100121" gives two options in the order "01" then
				 // "02", because rows are added in that order.
				 if(wenjianbm.compareTo("100121")==0||wenjianbm.compareTo("100103")==0||
						 wenjianbm.compareTo("100105")==0||wenjianbm.compareTo("100106")==0||
						 wenjianbm.compareTo("110405")==0||wenjianbm.compareTo("110406")==0||
						 wenjianbm.compareTo("110407")==0||wenjianbm.compareTo("110408")==0||
						 wenjianbm.compareTo("110409")==0||wenjianbm.compareTo("100042")==0||
						 wenjianbm.compareTo("150132")==0||wenjianbm.compareTo("150139")==0){	
					DataBus rows = new DataBus();
					rows.put("codevalue", "01");
					rows.put("codename","电子申请系统模板");
					DataBus row = new DataBus();
					row.put("codevalue", "02");
					row.put("codename","导入");
					rstrfs.add(rows);
					rstrfs.add(row);
				 }else if(wenjianbm.compareTo("100102")==0||wenjianbm.compareTo("100113")==0||
						  wenjianbm.compareTo("100115")==0||wenjianbm.compareTo("100117")==0||
						  wenjianbm.compareTo("100118")==0||wenjianbm.compareTo("100119")==0||
						  wenjianbm.compareTo("100125")==0||wenjianbm.compareTo("150120")==0||
						  wenjianbm.compareTo("150121")==0||wenjianbm.compareTo("150122")==0||
						  wenjianbm.compareTo("201210")==0||wenjianbm.compareTo("100133")==0||
						  wenjianbm.compareTo("150162")==0
						   ){
					DataBus rows = new DataBus();
					rows.put("codevalue", "02");
					rows.put("codename","导入");
					rstrfs.add(rows);
					}else{
						DataBus rows = new DataBus();
						rows.put("codevalue", "01");
						rows.put("codename","电子申请系统模板");
						rstrfs.add(rows);
					}
			}else if(null!=shenqingfs&&shenqingfs.equals("03")){
					 // With shenqingfs "03", this group and the next both yield "01" and "02";
					 // code "100117" falls through to the import-only group and gets only "02".
					 if(wenjianbm.compareTo("100121")==0||wenjianbm.compareTo("150123")==0||
							 wenjianbm.compareTo("150125")==0||wenjianbm.compareTo("150127")==0||
							 wenjianbm.compareTo("150128")==0||wenjianbm.compareTo("150129")==0||
							 wenjianbm.compareTo("150130")==0||wenjianbm.compareTo("150131")==0||
							 wenjianbm.compareTo("150133")==0||wenjianbm.compareTo("150134")==0||
							 wenjianbm.compareTo("150135")==0||wenjianbm.compareTo("150136")==0||
							 wenjianbm.compareTo("150137")==0||wenjianbm.compareTo("150138")==0||
							 wenjianbm.compareTo("150140")==0||wenjianbm.compareTo("150145")==0||
							 wenjianbm.compareTo("100108")==0
							){	
						DataBus rows = new DataBus();
						rows.put("codevalue", "01");
						rows.put("codename","电子申请系统模板");
						DataBus row = new DataBus();
						row.put("codevalue", "02");
						row.put("codename","导入");
						rstrfs.add(rows);
						rstrfs.add(row);
					 }else if(wenjianbm.compareTo("100001")==0||wenjianbm.compareTo("100002")==0||
							  wenjianbm.compareTo("100003")==0||wenjianbm.compareTo("100004")==0||
							  wenjianbm.compareTo("100102")==0||wenjianbm.compareTo("100113")==0||
							  wenjianbm.compareTo("100115")==0||wenjianbm.compareTo("100119")==0||
							  wenjianbm.compareTo("150120")==0||wenjianbm.compareTo("110405")==0||
							  wenjianbm.compareTo("110406")==0||wenjianbm.compareTo("110407")==0||
							  wenjianbm.compareTo("110408")==0||wenjianbm.compareTo("110409")==0||
							  wenjianbm.compareTo("100042")==0||wenjianbm.compareTo("100103")==0||
							  wenjianbm.compareTo("100105")==0||wenjianbm.compareTo("100106")==0||
							  wenjianbm.compareTo("150132")==0||wenjianbm.compareTo("150139")==0
							   ){
						DataBus rows = new DataBus();
						rows.put("codevalue", "01");
						rows.put("codename","电子申请系统模板");
						rstrfs.add(rows);
						DataBus row = new DataBus();
						row.put("codevalue", "02");
						row.put("codename","导入");
						rstrfs.add(row);
						}else if(wenjianbm.compareTo("201210")==0||wenjianbm.compareTo("100117")==0||
								 wenjianbm.compareTo("100005")==0||wenjianbm.compareTo("100125")==0||
								 wenjianbm.compareTo("100118")==0||wenjianbm.compareTo("150121")==0||  
								 wenjianbm.compareTo("150122")==0||wenjianbm.compareTo("100133")==0||
								 wenjianbm.compareTo("150162")==0
								 ){
						DataBus rows = new DataBus();
						rows.put("codevalue", "02");
						rows.put("codename","导入");
						rstrfs.add(rows);
					}else{
						DataBus rows = new DataBus();
						rows.put("codevalue", "01");
						rows.put("codename","电子申请系统模板");
						rstrfs.add(rows);
					} 
			}else{
					// Any shenqingfs other than "02" or "03", null included, lands here; "100114"
					// gives only "02", while "100121" gives "00" and "02".
					if(wenjianbm.compareTo("100102")==0||wenjianbm.compareTo("100113")==0||
						 wenjianbm.compareTo("100114")==0||wenjianbm.compareTo("100115")==0||
		                 wenjianbm.compareTo("100117")==0||wenjianbm.compareTo("100118")==0||
		                 wenjianbm.compareTo("100119")==0||wenjianbm.compareTo("100125")==0||
		                 wenjianbm.compareTo("100133")==0||wenjianbm.compareTo("150162")==0||
		                 wenjianbm.compareTo("150120")==0||wenjianbm.compareTo("150121")==0||
		                 wenjianbm.compareTo("150122")==0||wenjianbm.compareTo("201210")==0
		                 ){
				 	 DataBus rows = new DataBus();
					 rows.put("codevalue", "02");
					 rows.put("codename","导入");
					 rstrfs.add(rows);
				 }else{
					DataBus rows = new DataBus();
					rows.put("codevalue", "00");
					rows.put("codename","纸件系统模板");
					DataBus row = new DataBus();
					row.put("codevalue", "02");
					row.put("codename","导入");
					rstrfs.add(rows);
					 rstrfs.add(row);
					}
				}
			 // Whichever branch ran, the rows added to rstrfs pass through the same getParamList
			 // step.
			 return getParamList(rstrfs, "codename", "codevalue");
		 }

	 /**
	  * Runs the same query as loadKhmcById with the same input and output names.
	  */
	 public Recordset getKHJC(TxnContext ctx) throws TxnException {
		 daoKhjbxxb.loadKhmcById(ctx).loadRows(-1).execute("input-data","result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 
	 public Recordset loadKhmcById(TxnContext ctx)throws TxnException{
		daoKhjbxxb.loadKhmcById(ctx).loadRows(-1).execute("input-data","result");
		return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 /**
	  * Returns agent names with the filters given in "input-data".
	  */
	 public Recordset getAYR(TxnContext ctx) throws TxnException {
		 daoKhAyrxxb.loadAyrmcById(ctx).loadRows(-1).execute("input-data","result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 
	 public Recordset getAyrForNoJg(TxnContext ctx)throws TxnException{
		 // Same input and output names as getAYR, with the forNoJg variant of the query.
		 daoKhAyrxxb.loadAyrmcByIdforNoJg(ctx).loadRows(-1).execute("input-data","result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 
	 public Recordset getYouXiaoAyr(TxnContext ctx) throws TxnException {
		 // Writes youxiaobj "01" into the shared "input-data" record before running getAYR's
		 // query, so later steps that read input-data also see this value.
		 ctx.getRecord("input-data").setValue("youxiaobj", "01");
		 daoKhAyrxxb.loadAyrmcById(ctx).loadRows(-1).execute("input-data","result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 //原始单/数据校验界面给下拉框附值
	 public Recordset getHistoriShujux(TxnContext ctx) throws TxnException {
			 daoHistoriExcel.selectYuanshixRowset(ctx).loadRows(-1).execute("input-data","result");
		 // Unlike the other methods, passes "codevalue" before "codename" to getParamList.
		 return getParamList(ctx.getRecordset("result"), "codevalue", "codename");
	 }
	 
	 public Recordset getZlkwjmCode(TxnContext ctx) throws TxnException {
		 DataBus record = ctx.getRecord("input-data");
		 // Passes the input-data record object itself rather than its name as the query input.
		 daoWjWjdy.selectWjdymcList(ctx).execute(record, "result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	 
	 //接案审核人列表员工
	public Recordset getJieAnshr(TxnContext ctx) throws TxnException {
		 // Uses the same query and input as getHuifushr.
		 DataBus record = ctx.getRecord("input-data");
		 daoBeaconSecUser.selectjieanshr(ctx).execute(record, "result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	
	//回复审核人列表员工
	public Recordset getHuifushr(TxnContext ctx) throws TxnException {
		 // Same selectjieanshr query and arguments as getJieAnshr, so both lists come from one
		 // query.
		 DataBus record = ctx.getRecord("input-data");
		 daoBeaconSecUser.selectjieanshr(ctx).execute(record, "result");
		 return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	 }
	
	public Recordset getWofangjh(TxnContext ctx) throws TxnException {
		DataBus record = ctx.getRecord("input-data");
		// Case numbers are filtered by the input-data record, passed as an object.
		daoAjAjxxb.selectwofangjh(ctx).loadRows(-1).execute(record,"result");
		return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	}
	 
	public Recordset getYewulxbm(TxnContext ctx)throws TxnException {
		// Passes the whole context as the query input, not a single record.
		zxsqYwblpz.selectYewulxbm(ctx).loadRows(-1).execute(ctx,"result");
		return getParamList(ctx.getRecordset("result"), "codename", "codevalue");
	}
	 
}
