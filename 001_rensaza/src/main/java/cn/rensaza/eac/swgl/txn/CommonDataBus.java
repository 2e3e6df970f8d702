/*
 * Gathers into one new TxnContext every record a template needs for a case. commonQuery fills a
 * DataBus with the case id, the two file codes, the process id and a find flag from RwWj, then
 * runs a series of injected DAO queries that each store a named record or recordset in that
 * context. From those results it derives three things: a comma-joined zongweibh list, the names
 * and contact data of the two ids diyidlr and dierdlr, and nbbh. The DAO fields are static and
 * start as null, so commonQuery depends on @InjectDAO having filled them.
 */
package cn.rensaza.eac.swgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.ajgl.AjAjbgls;
import cn.rensaza.eac.dao.ajgl.AjAjxgryb;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjxxbPct;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUser;
import cn.rensaza.eac.dao.wjgl.WjSwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.swgl.txn.until.OperateNbbh;

import org.apache.commons.lang.StringUtils;

/** 
 * <p/ > 模板的数据源 
 */
public class CommonDataBus {
	protected static final LOG log = LogFactory.getLogger(TzsInitialization.class.getName());

	@InjectDAO
	private static AjAjxxb daoAjAjxxb = null;
	@InjectDAO
	private static AjAjxgryb daoAjAjxgryb = null;
	@InjectDAO
	private static WjSwjbxx daoWjSwjbxx = null;
	@InjectDAO
	private static AjAjbgls daoAjAjbgls = null;
	@InjectDAO
	private static WjWjxx daoWjWjxx = null;
	@InjectDAO
	private static AjAjxxbPct daoAjAjxxbPct = null;
	@InjectDAO
	private static BeaconSecUser daoBeaconSecUser = null;

	public static TxnContext commonQuery(String ajXxb_id, String sw_wenjianbm, String wenjianbm, String liuchengid)
			throws TxnException {

		/** 所有Daobus变量声明 */
		DataBus ajxxbDAO = new DataBus();
		// dydlrDaoBus and dedlrDaoBus are kept apart from ajxxbDAO so that each user lookup
		// carries only its own user_id key.
		DataBus dydlrDaoBus = new DataBus();
		DataBus dedlrDaoBus = new DataBus();
		TxnContext txn = new TxnContext();
		ajxxbDAO.setValue("aj_ajxxb_id", ajXxb_id);
		ajxxbDAO.setValue("sw_wenjianbm", sw_wenjianbm);
		ajxxbDAO.setValue("wenjianbm", wenjianbm);
		ajxxbDAO.setValue("liuchengid", liuchengid);
		// 判断流程中是否有这个文书，有为true，无为false
		String findFlag = RwWj.RwWj_findInfoTrueOrFalse(ajxxbDAO.getValue("liuchengid"));
		// The flag is stored as the string "true" or "false" because DataBus holds string values.
		ajxxbDAO.setValue("find", findFlag);// 用来判读一流程中是否有这个文书

		// Every query writes into the same txn under its own name, and the steps below read
		// "record" and "sqr", so they must run after these queries.
		daoAjAjxxb.queryAjjbxx(txn).execute(ajxxbDAO, "record"); // 案件基本信息数据
		daoAjAjxxb.querylxrxx(txn).execute(ajxxbDAO, "lianxirrecord");// 档案联系人信息记录
		daoAjAjxxb.querysqr(txn).execute(ajxxbDAO, "sqr");// 申请人数据
		daoAjAjxxb.queryyxq(txn).execute(ajxxbDAO, "yxq");// 有效期
		daoAjAjxxb.querywsw(txn).loadRows(-1).execute(ajxxbDAO, "wswbc");
		daoWjSwjbxx.querysw(txn).loadRows(-1).execute(ajxxbDAO, "swrecord");// 税务数据
		daoAjAjbgls.queryAjbgls(txn).execute(ajxxbDAO, "bglsrecord");
		daoAjAjxgryb.queryKeHuxx(txn).execute(ajxxbDAO, "kehuxx");// 客户信息
		daoWjWjxx.querywjxx(txn).execute(ajxxbDAO, "wjqd");// 文件清单
		// This is the same query as on the bglsrecord line, so the result is available under both
		// bglsrecord and bglsxx.
		daoAjAjbgls.queryAjbgls(txn).execute(ajxxbDAO, "bglsxx");// 变更历史信息
		daoAjAjxxbPct.selectAjAjxxbPctList(txn).execute(ajxxbDAO, "pctxx");// PCT
		


		// Non-empty values are joined with a leading comma, which is then cut off. For example,
		// ["A", "", "B"] builds ",A,B" and becomes "A,B". If no value is non-empty, sqr_zwbh stays
		// "".
		String[]  zwbhs=txn.getRecordset("sqr").getValue("zongweibh");
		String sqr_zwbh="";
		if(null != zwbhs && zwbhs.length>0){
			for(int n=0;n<zwbhs.length;n++){
				if(!StringUtils.isEmpty(zwbhs[n])){
					sqr_zwbh=sqr_zwbh+","+zwbhs[n];
				}
			}
			if(StringUtils.isNotEmpty(sqr_zwbh)){

				sqr_zwbh = sqr_zwbh.substring(1);
			}
			
		}



		//查询第一和第二的联系人信息
		String diyidlr=txn.getRecord("record").getValue("diyidlr");
		// A null or empty id is replaced with the literal "none", so the user lookup always runs
		// with some user_id.
		if(null==diyidlr || diyidlr.length()==0){
			dydlrDaoBus.setValue("user_id", "none");
		}else{
			dydlrDaoBus.setValue("user_id", diyidlr);
		}
		String dierdlr=txn.getRecord("record").getValue("dierdlr");
		if(null==dierdlr || dierdlr.length()==0){
			dedlrDaoBus.setValue("user_id", "none");
		}else{
			dedlrDaoBus.setValue("user_id", dierdlr);
		}
		daoBeaconSecUser.selectBeaconSecUserForUserid(txn).execute(dydlrDaoBus, "dydlrrecord");
		daoBeaconSecUser.selectBeaconSecUserForUserid(txn).execute(dedlrDaoBus, "dedlrrecord");

		// OperateNbbh may create and save a new nbbh for the case when it has none, so this call
		// can write to the case table.
		String nbbh=OperateNbbh.getNbbh(ajXxb_id,txn.getRecord("record").getValue("wofangwh"));
		txn.setValue("nbbh", nbbh);
		//将联系人赋值回去，用于模板
		txn.getRecord("record").setValue("diyidlrxm", txn.getRecord("dydlrrecord").getValue("user_name"));
		txn.getRecord("record").setValue("diyidlrzsh", txn.getRecord("dydlrrecord").getValue("zigezh"));
		txn.getRecord("record").setValue("diyidlrdh", txn.getRecord("dydlrrecord").getValue("contact_tel"));
		txn.getRecord("record").setValue("deyidlrxm", txn.getRecord("dedlrrecord").getValue("user_name"));
		txn.getRecord("record").setValue("deyidlrzsh", txn.getRecord("dedlrrecord").getValue("zigezh"));
		txn.getRecord("record").setValue("deyidlrdh", txn.getRecord("dedlrrecord").getValue("contact_tel"));
		// Stores the joined sqr list, which is empty when no zongweibh value was found.
		txn.getRecord("record").setValue("zongweibhAll", sqr_zwbh);
		
		return txn;
	}
}
