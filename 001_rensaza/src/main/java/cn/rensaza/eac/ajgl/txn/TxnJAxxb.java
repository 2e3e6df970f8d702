/*
 * Runs the case-closing workflow as transaction handlers, each reading request values from the
 * context records named by inputNode, outputNode or "select-key" and writing its answers back into
 * records such as "b", "c", "xx" and "result". The detail handlers load closing-request or reply
 * data and then reset fields by status code, and the list handlers add the current user and
 * default status filters before one shared list query. The write handlers insert or update the
 * closing record and then call txn020000799 and insertForZTls in that order, because the
 * status-history row reads the dangqianzt value that txn020000799 stores on "select-key". All
 * handlers depend on the injected DAOs and on inputNode and outputNode being set before they run.
 */
package cn.rensaza.eac.ajgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.context.vo.VoUser;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjJaxx;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecRole;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.dao.wjgl.WjWjxx;

import org.apache.commons.lang.StringUtils;

/**
 * 结案申请模块
 */
public class TxnJAxxb {
	protected static final LOG log = LogFactory.getLogger(TxnJAxxb.class
			.getName());
	/**
	 * Names of the request and response records in the context; handlers read these fields at call
	 * time, so they must hold record names before any handler runs.
	 */
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;

	@InjectDAO
	private AjJaxx daoAjJaxx = null;
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	@InjectDAO
	private AjZtls daoAjZtls = null;
	@InjectDAO
	private RwRwsl daoRwRwsl = null;
	@InjectDAO
	private BeaconSecRole daoBeaconSecRole = null;
	@InjectDAO
	private WjWjxx daoWjWjxx = null;

	/**
	 * 案件查询至结案详情
	 * 
	 * @param context
	 * @throws TxnException
	 */
	
	public void txn020000399(TxnContext context) throws TxnException {
		DataBus data = context.getRecord(inputNode);
		String zhuangtai = data.getValue("zhuangtai");
		// The status code picks which closing data to load: 05, 01 and 02 load request data into
		// "b", 06, 03 and 04 load reply data into "c", and any other code loads neither.
		if ("05".equals(zhuangtai) || "01".equals(zhuangtai)
				|| "02".equals(zhuangtai)) {
			daoAjJaxx.selectOneAjJaxxForjiean(context).execute(inputNode, "b");// 结案申请信息

		} else if ("06".equals(zhuangtai) || "03".equals(zhuangtai)
				|| "04".equals(zhuangtai)) {
			daoAjJaxx.selectOneAjJaxxForhuifu(context).execute(inputNode, "c");// 结案回复信息

		}
		// Case details are loaded whatever the status, so outputNode is filled even when neither
		// "b" nor "c" was.
		daoAjAjxxb.selectAjAjxxbListForJieAn(context).execute(inputNode,
				outputNode);
		if("04".equals(zhuangtai)){//驳回，移除jieanqzt和结案信息id
			// For status 04 the response carries neither jieanqzt nor aj_jaxx_id, even though the
			// query above returned them.
			context.getRecord(outputNode).remove("jieanqzt");
			context.getRecord(outputNode).remove("aj_jaxx_id");
		}
		
	}

	/**
	 * 案件查询至结案详情(结案申请、撤销结案申请、评估成功、同步恢复) 
	 * 
	 * @param context
	 * @throws TxnException
	 */
	
	public void txn020000491(TxnContext context) throws TxnException {
		String  czyxm= UserService.getUserCode(context);
		DataBus data = context.getRecord(inputNode);
		String zhuangtai = data.getValue("zhuangtai");
		// Any exception from this lookup is caught and dropped, so the steps below still run and
		// read record "b".
		try {
			if (!"04".equals(zhuangtai)) {// 非驳回
				daoAjJaxx.selectOneAjJaxxForjiean(context).execute(inputNode,
						"b");
			}

		} catch (Exception e) {
		}
		// 申请人为空时取当前用户
		if (StringUtil.isEmpty(context.getRecord("b").getValue("qingqiur"))) {
			context.getRecord("b").setValue("qingqiur", czyxm);
		}
		// 状态07时重置申请信息，申请人设为当前用户
		if ("07".equals(zhuangtai)) {
			context.getRecord("b").setValue("qingqiur", czyxm);
			context.getRecord("b").setValue("jieanshr", "");
			context.getRecord("b").setValue("qingqiusj", "");
			context.getRecord("b").setValue("qingqiuyy", "");
		}

		// 状态01时清空审批意见和审核时间
		if ("01".equals(zhuangtai)) {
			context.getRecord("b").setValue("shenpiyj", "");
			context.getRecord("b").setValue("jieanshsj", "");
		}

		daoAjAjxxb.selectAjAjxxbListForJieAn(context).execute(inputNode,
				outputNode);
		// Copies status values from the freshly loaded case into "b", so this must follow the case
		// query; "b" ends up with the case's zhuangtai rather than the requested one.
		context.getRecord("b").setValue("dangqianzt",
				context.getRecord(outputNode).getValue("dangqianzt"));
		context.getRecord("b").setValue("zhuangtai",
				context.getRecord(outputNode).getValue("zhuangtai"));
		//驳回，移除jieanqzt
		if("04".equals(zhuangtai)){
			context.getRecord(outputNode).remove("jieanqzt");
		}
		//前台没有传，补充传回前台。
		context.getRecord(outputNode).setValue("kh_jbxxb_id_khbh",context.getRecord(inputNode).getValue("kh_jbxxb_id_khbh"));
		// 查询结案证明文件信息
		daoWjWjxx.selectJazmwjxx(context).execute(inputNode, "xx");
		context.getRecord("b").setValue("yuanshiwjlj",
				context.getRecord("xx").getValue("yuanshiwjlj"));
		context.getRecord("b").setValue("wj_wjxx_id",
				context.getRecord("xx").getValue("wj_wjxx_id"));
		
	}

	
	/**
	 * 案件查询至结案详情(结案回复、评估失败、同步失败、撤销回复)
	 * 
	 * @param context
	 * @throws TxnException
	 */
	
	public void txn020000492(TxnContext context) throws TxnException {
		String  czyxm= UserService.getUserCode(context);
		DataBus data = context.getRecord(inputNode);
		String zhuangtai = data.getValue("zhuangtai");
		// As in txn020000491, a failure of the reply lookup is ignored and record "c" is still
		// read below.
		try {
			daoAjJaxx.selectOneAjJaxxForhuifu(context).execute(inputNode, "c");

		} catch (Exception e) {
		}

		// 回复请求人为空时取当前用户
		if (StringUtil.isEmpty(context.getRecord("c").getValue("huifuqqr"))) {
			context.getRecord("c").setValue("huifuqqr", czyxm);
		}

		// 状态08或02时重置回复信息，回复请求人设为当前用户
		if ("08".equals(zhuangtai) || "02".equals(zhuangtai)) {
			context.getRecord("c").setValue("huifuqqr", czyxm);
			context.getRecord("c").setValue("tijiaohfsj", "");
			context.getRecord("c").setValue("huifuyy", "");
			context.getRecord("c").setValue("huifushr", "");
		}
		
		// 状态03时清空审批意见和回复审核时间
		if ("03".equals(zhuangtai)) {
			context.getRecord("c").setValue("shenpiyj", "");
			context.getRecord("c").setValue("huifushsj", "");
		}

		daoAjAjxxb.selectAjAjxxbListForJieAn(context).execute(inputNode,
				outputNode);
		//前台没有传，补充传回前台。
		context.getRecord(outputNode).setValue("kh_jbxxb_id_khbh",context.getRecord(inputNode).getValue("kh_jbxxb_id_khbh"));
	}

	
	/**
	 * 结案列表双击某一条数据，录入结案申请
	 * @param context
	 * @throws TxnException
	 */
	
	public void txn020000599(TxnContext context) throws TxnException {
		DataBus key = context.getRecord("select-key");//传入参数
		String ajjaxx_id = key.getValue("aj_jaxx_id");
		String sysDate = DateUtil.currentDate();//系统日期
		String username=UserService.getUserCode(context);
		
		// Tflag 1 makes txn020000799 set the case status to "S0901".
		key.setValue("Tflag", "1");// 为1表示是结案申请 为2表示结案回复
		key.setValue("jieanshr", username);
		key.setValue("jieanshsj", sysDate);
		if (StringUtil.isEmpty(key.getValue("qingqiusj"))) {
			key.setValue("qingqiusj", sysDate);
		}
		// flag为0时结案状态为02；flag非0或为空时结案状态为01
		if (key.getInt("flag") != 0 || "".equals(key.getString("flag"))) {
			key.setValue("zhuangtai", "01");// 结案状态
		} else if (key.getInt("flag") == 0)
			key.setValue("zhuangtai", "02");// 结案状态

		
		// 判断是否存在结案基础信息，若存在则直接修改，否则插入新数据
		if (StringUtils.isEmpty(ajjaxx_id)) {
			key.setValue("qingqiur", username);
			daoAjJaxx.insertOneAjJaxx(context).execute(key);
			// 查询表案件信息表，获得主键id
			daoAjAjxxb.selectAjAjxxbListForJieAn(context).execute(
					"select-key", outputNode);
			ajjaxx_id = key.getValue("aj_jaxx_id");
		} else { // 存在结案表aj_jaxx的id ，更新此id
			if (!StringUtils.isEmpty(ajjaxx_id)) {
				// The same flag test chooses the update: a non-zero or empty flag uses
				// updateForAjJaxx, and flag 0 uses updateForAjJaxxForSH.
				if (key.getInt("flag") != 0 || "".equals(key.getString("flag"))) {
					daoAjJaxx.updateForAjJaxx(context).execute(key);
				} else if (key.getInt("flag") == 0) {
					daoAjJaxx.updateForAjJaxxForSH(context).execute(key);
				}
			}
		}
		// 更新案件表状态
		txn020000799(context);
		// 增加状态流水表
		insertForZTls(context);
		// 同时更新任务表
		if(!StringUtils.isEmpty(key.getValue("aj_ajxxb_id"))){
			daoRwRwsl.updateRwZTForJieAn(context).execute(key);
		}
		// 返回给页面参数
		String year = sysDate.substring(0, 4);
		String month = sysDate.substring(4, 6);
		String day = sysDate.substring(6, 8);
		sysDate = year + "年" + month + "月" + day + "日";
		// Flag 0 also returns the formatted date as qingqiusj; both branches assume a "result"
		// record exists in the context.
		if (key.getInt("flag") != 0 || "".equals(key.getString("flag"))) {
			
			context.getRecord("result").setValue("zhuangtai", "01");
			context.getRecord("result").setValue("jieanshsj", sysDate);
		}else if(key.getInt("flag")==0){
			context.getRecord("result").setValue("jieanshsj", sysDate);
			context.getRecord("result").setValue("qingqiusj", sysDate);
			context.getRecord("result").setValue("zhuangtai", "02");
		}
			
			
		context.getRecord("result").setValue("aj_jaxx_id", ajjaxx_id);
	}

	
	/**
	 * 结案列表双击某一条数据，录入结案回复
	 * @param context
	 * @throws TxnException
	 */
	
	public void txn020000699(TxnContext context) throws TxnException {
		DataBus key = context.getRecord("select-key");
		String sysDate = DateUtil.currentDate();
		String username = UserService.getUserCode(context);
		String ajjaxx_id = key.getValue("aj_jaxx_id");

		// Every reply entry stores status 04 and Tflag 2, so txn020000799 takes the case status
		// from the request's jieanqzt.
		key.setValue("zhuangtai", "04");// 结案状态
		key.setValue("Tflag", "2");// 标记为结案回复

		// 判断是否存在结案信息，若存在则直接修改，否则插入新数据
		if (StringUtils.isEmpty(ajjaxx_id)) {
			key.setValue("huifushsj", sysDate);// 回复时间
			key.setValue("huifushr", username);// 回复人
			daoAjJaxx.insertOneAjJaxx(context).execute(key);
			daoAjAjxxb.selectAjAjxxbListForJieAn(context).execute(
					"select-key", outputNode);
			ajjaxx_id = key.getValue("aj_jaxx_id");
		} else {
			if (!StringUtils.isEmpty(ajjaxx_id)) {
				// On the update path the requester is blanked before updateAjJaxxForHf; the insert
				// path leaves it as sent.
				key.setValue("qingqiur", "");
				key.setValue("huifushsj", sysDate);
				key.setValue("huifushr", username);
				daoAjJaxx.updateAjJaxxForHf(context).execute(key);

			}
		}

		// 更新案件表状态
		txn020000799(context);

		// 增加状态流水表
		insertForZTls(context);

		// 同时更新任务表
		daoRwRwsl.updateRwZTForhuifu(context).execute(key);

		// 返回给页面参数

		context.getRecord("result").setValue("zhuangtai", "04");
		// 页面日期输出格式变换
		String year = sysDate.substring(0, 4);
		String month = sysDate.substring(4, 6);
		String day = sysDate.substring(6, 8);
		sysDate = year + "年" + month + "月" + day + "日";
		context.getRecord("result").setValue("huifushsj", sysDate);
		context.getRecord("result").setValue("aj_jaxx_id", ajjaxx_id);
	}
	/**
	 * 更新结案表案件状态
	 * 
	 * @param context
	 * @throws TxnException
	 */
	
	
	public void txn020000799(TxnContext context) throws TxnException {
		DataBus key = context.getRecord("select-key");
		String zhuangtai = null;

		// Tflag 1 gives "S0901", Tflag 2 gives the request's jieanqzt, and any other value leaves
		// the status null.
		if (key.getInt("Tflag") == 1) {// 结案申请
			zhuangtai = "S0901";
		} else if (key.getInt("Tflag") == 2) {// 结案回复，取jieanqzt
			zhuangtai = key.getValue("jieanqzt");
		}

		if(!StringUtils.isEmpty(key.getValue("aj_ajxxb_id"))){//防止id为空，修改整个表数据。
			// dangqianzt is stored on "select-key" only when a case id exists; otherwise
			// insertForZTls later logs whatever dangqianzt the request already held.
			key.setValue("dangqianzt", zhuangtai);
			daoAjAjxxb.updateJieAnforAjAjxxb(context).execute(key);
		}

		// 返回给页面参数
		context.getRecord("result").setValue("dangqianzt", zhuangtai);
	}

	/**
	 * 案件查询至结案详情界面，录入内容
	 * 
	 * @param context
	 * @throws TxnException
	 */
	
	public void txn020000899(TxnContext context) throws TxnException {
		DataBus key = context.getRecord("select-key");
		String ajzbid = key.getValue("aj_ajxxb_id");

		String ajjaxx_id = key.getValue("aj_jaxx_id");
		String zhuangtai = key.getValue("zhuangtai");// 录入界面传来的状态

		String czyxm = UserService.getUserCode(context);
		String sysdate = DateUtil.currentDate();// 当前日期
		String jizhunshij = DateUtil.currentDateTime();//时间戳
		// flag 1 updates request fields and flag 2 updates reply fields; any other flag value
		// updates nothing on an existing record.
		int flag = key.getInt("flag");// 标记1申请，2回复
		// 判断是否存在结案基础信息，若存在则直接修改，否则插入新数据
		if (StringUtils.isEmpty(ajjaxx_id)) {// 不存在则插入
			// A new closing record is only inserted here; since ajjaxx_id stays empty, the update
			// branch below is skipped on the same call.
			daoAjJaxx.insertOneAjJaxx(context).execute(key);
		}

		if (!StringUtils.isEmpty(ajjaxx_id)) {// 存在则更新
			if (flag == 1) {
				// zhuangtai must be non-null when flag is 1, because equals is called on it.
				if (zhuangtai.equals("01")) {
					key.setValue("qingqiusj", sysdate);// 申请时间
					key.setValue("qingqiur", czyxm);// 申请人
				}
				daoAjJaxx.updateForAjJaxxQq(context).execute(key);
			} else if (flag == 2) {
				if ("03".equals(zhuangtai)) {
					key.setValue("tijiaohfsj", sysdate);
					key.setValue("huifuqqr", czyxm);// 回复请求人
				}
				daoAjJaxx.updateAjJaxxForHf(context).execute(key);
			}
		}
		// 如果附带文件，则数据库插入材料路径

		String yuanshiwjlj = key.getValue("yuanshiwjlj");// 文件路径
		String wj_wjxx_id = key.getValue("wj_wjxx_id");// 文件id
		DataBus bus = new DataBus();

		bus.setValue("wenjianmc", "结案证明文件");
		bus.setValue("wenjianlb", "通用");
		bus.setValue("yuanshiwjlj", yuanshiwjlj);

		// With no existing file id, a file record is created only when a path was sent; an empty
		// path leaves file data untouched on both branches.
		if (StringUtil.isEmpty(wj_wjxx_id)) {// 说明以前没有上传材料，插入材料
			if (!StringUtils.isEmpty(yuanshiwjlj)) {
				bus.setValue("wj_swjbxx_id", "");
				bus.setValue("fenfazt", "01");
				bus.setValue("shouwenfl", "01");
				bus.setValue("wenjianys", "1");
				bus.setValue("wenjianfs", "1");
				bus.setValue("leixing", "01");
				bus.setValue("zhizuor", czyxm);// 制作人是当前操作人
				bus.setValue("zhizuosj", jizhunshij);
				bus.setValue("aj_ajxxb_id", ajzbid);
				bus.setValue("wenjianbm", "");

				daoWjWjxx.insertOneWjWjxxforgwdj(context).execute(bus);// 插入
				// The generated file id is copied back to "select-key", so the "result" record
				// built from that key below carries it.
				context.getRecord("select-key").setValue("wj_wjxx_id",
						bus.getValue("wj_wjxx_id"));
				
				// The extension is taken from the last dot, for example a path ending "x.pdf"
				// gives ".pdf", and a path with no dot gives "".
				bus.setValue("geshilx", yuanshiwjlj.lastIndexOf(".") < 0 ? "" : yuanshiwjlj.substring(yuanshiwjlj.lastIndexOf("."),yuanshiwjlj.length()));
				bus.setValue("wenjianst", yuanshiwjlj);
				WjwjUtils.getWjwjUtilsInstance().updateDocPath(context, bus);
			}
		} else {// 之前上传了文件材料

			if (!StringUtils.isEmpty(yuanshiwjlj)) {
				String hz="";
				try {
					 // With no dot, lastIndexOf returns -1 and substring throws; the catch leaves
					 // hz as "".
					 hz = yuanshiwjlj.substring(yuanshiwjlj.lastIndexOf("."),yuanshiwjlj.length());
				} catch (Exception e) {
				}
				
				bus.setValue("wj_wjxx_id", wj_wjxx_id);
				bus.setValue("geshilx",hz);
				bus.setValue("wenjianst", yuanshiwjlj);
				WjwjUtils.getWjwjUtilsInstance().updateDocPath(context, bus);
				// Unlike the insert branch, the existing file record is rewritten after
				// updateDocPath and receives the geshilx and wenjianst values set on bus.
				daoWjWjxx.updateOneWjWjxxForGwdj(context).execute(bus);
			}
		}

		// 返回给页面参数
		context.setValue("result", key);

		String year = sysdate.substring(0, 4);
		String month = sysdate.substring(4, 6);
		String day = sysdate.substring(6, 8);
		sysdate = year + "年" + month + "月" + day + "日";
		if (flag == 1) {
			context.getRecord("result").setValue("qingqiusj", sysdate);
			context.getRecord("result").setValue("zhuangtai", zhuangtai);
		} else if (flag == 2 && "03".equals(zhuangtai)) {
			context.getRecord("result").setValue("tijiaohfsj", sysdate);
		}
	}


	// ===============================================================================
	/**
	 * 案件审核列表初始化查询
	 * 
	 * @param context
	 *            上下文
	 * @throws TxnException
	 */
	
	public void txn020000391(TxnContext context) throws TxnException {
		DataBus key = context.getRecord(inputNode);
		String s = key.getValue("shenhezht");
		String username=UserService.getUserCode(context);
		 // An empty user code skips the query entirely, leaving outputNode unfilled.
		 if(!StringUtil.isEmpty(username)){
			 context.getRecord(inputNode).setValue("jieanshr",username);
			 if (StringUtil.isEmpty(s)) {
		 		// With no status filter sent, a default of three codes joined by quote-comma-quote
		 		// separators is passed to the query as a single value.
		 		key.setValue("shenhezht", "01','02','07");
		 	}
		 	daoAjAjxxb.selectAjAjxxbListForJieAnzxq(context).execute(inputNode, outputNode);
	 	 	// The default filter is blanked again after the query, so the input record does not
	 	 	// keep it.
	 	 	if (StringUtil.isEmpty(s)) {
		 		 context.getRecord(inputNode).setValue("shenhezht", "");
		 	}
		 }
	}
	

	/**
	 * 案件审核列表申请的查询
	 * 
	 * @param context
	 *            上下文
	 * @throws TxnException
	 */

	public void txn020000393(TxnContext context) throws TxnException {
		DataBus key = context.getRecord(inputNode);
		String s = key.getValue("shenhezht");
		String username=UserService.getUserCode(context);
	    if(!StringUtil.isEmpty(username)){
	    	 context.getRecord(inputNode).setValue("qingqiur",username);
	    	 if (StringUtil.isEmpty(s)) {
	 	     	// The default goes into def_zhuangtai rather than shenhezht and is not cleared
	 	     	// after the query.
	 	     	key.setValue("def_zhuangtai", "01','02','04','05','07");
	 	     }
	 	     // The reviewer filter is moved to _jieanshr and jieanshr is blanked, so the shared
	 	     // list query filters on requester rather than on reviewer.
	 	     context.getRecord(inputNode).setValue("_jieanshr",context.getRecord(inputNode).getValue("jieanshr"));
	 	     context.getRecord(inputNode).setValue("jieanshr","");
	 	     daoAjAjxxb.selectAjAjxxbListForJieAnzxq(context).execute(inputNode, outputNode);
	    }
	}

	/**
	 * 案件审核列表回复的查询
	 * 
	 * @param context
	 *            上下文
	 * @throws TxnException
	 */
	
	public void txn020000392(TxnContext context) throws TxnException {
		DataBus key = context.getRecord(inputNode);
		String s = key.getValue("shenhezht");
		String username=UserService.getUserCode(context);
		
		if(!StringUtil.isEmpty(username)){
			context.getRecord(inputNode).setValue("huifushr", username);
	     	if (StringUtil.isEmpty(s)) {
	     		key.setValue("shenhezht", "03','04','08");
	     	}
	     	daoAjAjxxb.selectAjAjxxbListForJieAnzxq(context).execute(inputNode, outputNode);
	     	if (StringUtil.isEmpty(s)) {
	     		 // When the default filter was used, the whole input record is removed from the
	     		 // context after the query, rather than only the filter field being blanked.
	     		 context.remove(inputNode);
	     	}
		}
	}

	/**
	 * 案件审核列表已撤销的查询
	 * 
	 * @param context
	 *            上下文
	 * @throws TxnException
	 */
	
	public void txn020000394(TxnContext context) throws TxnException {
		DataBus key = context.getRecord(inputNode);
		String s = key.getValue("shenhezht");
		String username=UserService.getUserCode(context);
		
		if(!StringUtil.isEmpty(username)){
			 context.getRecord(inputNode).setValue("huifuqqr", username);
	    	if (StringUtil.isEmpty(s)) {
	    		key.setValue("shenhezht", "02','03','04','06','08");
	    	}
	    	daoAjAjxxb.selectAjAjxxbListForJieAnzxq(context).execute(inputNode, outputNode);
	    	if (StringUtil.isEmpty(s)) {
	    		context.remove(inputNode);
	        }
		}
	}

	/**
	 * 结案列表双击某一条数据，进行审核同意（结案），不同意,（回复同意），不同意，已撤销
	 * 
	 * @param context
	 * @throws TxnException
	 */
	
	public void txn020000589(TxnContext context) throws TxnException {
		DataBus key = context.getRecord("select-key");
		String sysDate = DateUtil.currentDate();
		String username=UserService.getUserCode(context);
		
		// The approval opinion comes from the inputNode record, while the status and ids come from
		// "select-key".
		String shenpiyj=context.getRecord(inputNode).getValue("shenpiyj");
		String zhuangtai = key.getValue("zhuangtai");
		key.setValue("shenpiyj", shenpiyj);
		key.setValue("zhuangtai", zhuangtai);
		// Status 08 records the reply review time and reviewer through updateForAjJaxxForHFRefuse;
		// every other status records the closing review time and reviewer through
		// updateForAjJaxxForRefuse.
		if("08".equals(zhuangtai)){//回复  审核
			key.setValue("huifushsj", sysDate);
			key.setValue("huifushr", username);
			daoAjJaxx.updateForAjJaxxForHFRefuse(context).execute(key);
		}else{//结案   审核
			key.setValue("jieanshsj", sysDate);
			key.setValue("jieanshr", username);
			daoAjJaxx.updateForAjJaxxForRefuse(context).execute(key);
		}
		
		//返回
		String year = sysDate.substring(0, 4);
		String month = sysDate.substring(4, 6);
		String day = sysDate.substring(6, 8);
		sysDate = year + "年" + month + "月" + day + "日";
		// The formatted date is returned on "select-key" as timestring rather than on a "result"
		// record.
		key.setValue("timestring", sysDate);
	}

	private void updateForRwSl(TxnContext context) throws TxnException {
		daoRwRwsl.updateRwZTForJieAn(context);
	}

	/**
	 * Appends one status-history row for the case in "select-key", using the dangqianzt stored
	 * there, the current date-time and the current user code.
	 */
	private void insertForZTls(TxnContext context) throws TxnException {
		String username=UserService.getUserCode(context);
		String jizhunshij = DateUtil.currentDateTime();
		DataBus btl = context.getRecord("select-key");
		String zhuangtai = btl.getString("dangqianzt");// 当前状态
		String ajzbid = btl.getString("aj_ajxxb_id");

		DataBus bus = new DataBus();
		bus.setValue("aj_ajxxb_id", ajzbid);
		bus.setValue("zhuangtaibh", zhuangtai);
		bus.setValue("shijian", jizhunshij);
		bus.setValue("caozuor", username);

		daoAjZtls.insertOneAjZtls(context).execute(bus);

	}

	/**
	 * Returns the string "true" when any of the user's roles lists fetchcode among its functions,
	 * and otherwise "false"; on the first match it also fills field in record inputStr with the
	 * user's name if that field is empty.
	 */
	private String selectUserRole(TxnContext context, String fetchcode,
			String inputStr, String field) throws TxnException {
		String retstr = "false";
		String localcode = fetchcode;
		VoUser user = context.getOperData();
		// The role list is split on ';' and each role's functions are loaded into "roleInfo", so
		// every pass overwrites that record.
		String[] roleArray = user.getRoleList().split(";");
		for (String role_id : roleArray) {
			DataBus roletin = new DataBus();
			roletin.setValue("role_id", role_id);
			daoBeaconSecRole.selectBeaconSecRoleList(context).execute(
					roletin, "roleInfo");
			String rolecodes = context.getRecord("roleInfo").getValue(
					"role_funtions");
			// Wrapping both sides in commas matches whole codes only: functions "A1,B2" with code
			// "B2" give ",A1,B2," containing ",B2,", while code "B" finds no match.
			if (("," + rolecodes + ",").indexOf("," + localcode + ",") >= 0) {
				retstr = "true";
				if (StringUtil.isEmpty(context.getRecord(inputStr).getValue(
						field)))
					context.getRecord(inputStr).setValue(field,
							user.getUserName());
				break;
			}
		}
		return retstr;
	}

	
}
