/*
 * Handles case transactions on a shared TxnContext. Each public txn method reads its request from
 * the record named by inputNode, or from fixed nodes such as record, select-key or primary-key,
 * calls the injected DAOs, and writes its results to outputNode or to other named nodes. Workflow
 * steps follow one pattern: close the current task row, create the next task through InsertRenWu,
 * set the case's stage and status, and append a status-history row. Case creation, annual fee
 * rows, fee definitions, send records for files and zip export use the same read, query and write
 * flow. txn020000320 fills outputData, and txn020000325 then reads it as the stored values.
 */
package cn.rensaza.eac.ajgl.txn;

import cn.rensaza.app.para.dao.DaoBizpara;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.UUIDGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.context.vo.VoUser;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.AgencyService;
import cn.rensaza.eac.common.DateCalculateTools;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.Xtbeizhuxx;
import cn.rensaza.eac.common.codeDefine.InsertRenWu;
import cn.rensaza.eac.common.util.CodeDataUtils;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.dao.ajgl.AjAjbgls;
import cn.rensaza.eac.dao.ajgl.AjAjbglspz;
import cn.rensaza.eac.dao.ajgl.AjAjfydy;
import cn.rensaza.eac.dao.ajgl.AjAjxgryb;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjxxbPct;
import cn.rensaza.eac.dao.ajgl.AjAjxxbQt;
import cn.rensaza.eac.dao.ajgl.AjAjyq;
import cn.rensaza.eac.dao.ajgl.AjGlxx;
import cn.rensaza.eac.dao.ajgl.AjWswbc;
import cn.rensaza.eac.dao.ajgl.AjYxq;
import cn.rensaza.eac.dao.ajgl.AjZhijianls;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.ajgl.Ajajbz;
import cn.rensaza.eac.dao.fy.FyFd;
import cn.rensaza.eac.dao.fy.FyFdmx;
import cn.rensaza.eac.dao.fy.FyNf;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecRole;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUser;
import cn.rensaza.eac.dao.khgl.FydyFdmx;
import cn.rensaza.eac.dao.khgl.KhKhfydy;
import cn.rensaza.eac.dao.khgl.KhKhxgxxb;
import cn.rensaza.eac.dao.khgl.Khjbxxb;
import cn.rensaza.eac.dao.rwgl.RwRwdy;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.dao.wjgl.RwRwlcYwlx;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;
import cn.rensaza.eac.dao.wjgl.WjSwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjdy;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.fy.nf.AnnualFee;
import cn.rensaza.eac.fy.util.AjfyTools;
import cn.rensaza.eac.swgl.txn.until.OperateNbbh;
import cn.rensaza.eac.wjgl.util.OperationFile;
import cn.rensaza.eac.xtgl.zdybm.util.CodeNoService;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.hsqldb.lib.StringUtil;

/**
 * Case transaction handlers: link case records to related cases, move cases
 * through their workflow steps, and create tasks and documents for them.
 */
// Transaction handlers that update task, case status and document records.
/**
 * 
 * <p>
 * Title:案件信息维护模块
 * </p>
 * <p>
 * Description:用于案件的新建、修改以及查询
 * </p>
 */
/**
 * 案件信息表Txn
 */
public class TxnAjAjxxb {
	// 定义日志
	protected static final LOG log = LogFactory.getLogger(TxnAjAjxxb.class
			.getName());
	/**
	 * Holds field values of the current case, keyed by field name. computeType fills it, by way of
	 * txn020000320, and txn020000325 reads it as the before values of its change log. Nothing here
	 * clears it, so keys from an earlier call on the same instance stay until a later put replaces
	 * them.
	 */
	private final HashMap<String, String> outputData = new HashMap<String, String>();
	// 输入节点映射
	public String inputNode = null;
	// 输出节点映射
	public String outputNode = null;
	// 参数值映射
	public ParamValues param = null;

	@InjectDAO
	private AjAjbgls daoAjAjbgls = null;

	@InjectDAO
	private FyFd daoFyFd = null;

	@InjectDAO
	private FyFdmx daoFyFdmx = null;

	// 案件基本信息查询DAO
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;

	@InjectDAO
	private AjWswbc daoAjWswbc = null;

	// 有效期信息查询DAO
	@InjectDAO
	private AjYxq daoAjYxq = null;

	@InjectDAO
	private AjGlxx daoAjGlxx = null;

	@InjectDAO
	private RwRwsl daoRwRwsl = null;

	@InjectDAO
	private WjSwjbxx daoWjSwjbxx = null;

	// 文件信息查询DAO
	@InjectDAO
	private WjWjxx daoWjWjxx = null;

	@InjectDAO
	private WjFwjbxx daoWjFwjbxx = null;

	// 案件PCT信息查询DAO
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

	// 客户基本信息查询DAO
	@InjectDAO
	private Khjbxxb daoKhjbxxb = null;

	// 客户
	@InjectDAO
	private KhKhxgxxb daoKhKhxgxxb = null;
	@InjectDAO
	private DaoBizpara daoBizpara = null;
	@InjectDAO
	private FyNf daoFyNf = null;
	@InjectDAO
	private BeaconSecUser daoBeaconSecUser = null;

	// 质检流水查询DAO
	@InjectDAO
	private AjZhijianls daoAjZhijianls = null;
	
	@InjectDAO
	private AjAjbglspz daoAjAjbglspz = null;

	@InjectDAO
	private BeaconSecRole daoBeaconSecRole = null;

	@InjectDAO
	private RwRwdy daoRwRwdy = null;

	@InjectDAO
	private Ajajbz daoAjajbz = null;

	@InjectDAO
	private WjWjdy daoWjWjdy = null;

	@InjectDAO
	private KhKhfydy daoKhKhfydy = null;

	@InjectDAO
	private AjAjfydy daoAjAjfydy = null;

	@InjectDAO
	private FydyFdmx daoFydyFdmx = null;

	// 任务类型
	@InjectDAO
	private RwRwlcYwlx rwRwlcYwlx = null;

	/**
	 * 案件基本信息查询
	 * 
	 * @param context
	 *            交易上下文
	 */
	public void txn020000300(TxnContext context) throws TxnException {
		// Lists the cases that match the input record and writes them into the node named by
		// outputNode.
		daoAjAjxxb.selectAjAjxxbList(context).execute(inputNode, outputNode);
	}

	/**
	 * 案件基本信息查询（单个）
	 * 
	 * @param context
	 *            交易上下文
	 */
	public void txn020000315(TxnContext context) throws TxnException {
		// 1, 查询业务主表信息
		daoAjAjxxb.selectOneAjAjxxbForwfwh(context).execute(inputNode, outputNode);
		//客户信息
		daoKhjbxxb.selectOneKhjbxxb(context).execute(outputNode, outputNode);
		//费用
		daoFyNf.selectFyNfList(context).execute(context.getRecord(outputNode), "temp");
	}
	public void txn020000ajcl(TxnContext context) throws TxnException{
	}
	public void txn020000djajj(TxnContext context) throws TxnException{
	}
	public void txn020000bgzb(TxnContext context) throws TxnException{
	}
	/**
	 * 批量更新案件主办人
	 * 
	 * @param context
	 *            交易上下文
	 */
	public void txn020000bgzbxg(TxnContext context)  throws TxnException{
		
        // The case ids arrive as one comma separated string. An empty string splits into a single
        // empty id, so one update still runs, with aj_ajxxb_id empty.
        String ajIds = context.getRecord(inputNode).getValue("aj_ajxxb_ids");	
        String roleName = context.getRecord(inputNode).getValue("role_name");
        String[] ids = ajIds.split(",");
            
        for(int n = 0;n<ids.length;n++){
			// Each id gets a fresh bus that holds only role_name and that id. Each id also gets
			// its own update call rather than one batch.
			DataBus tempRecord = new DataBus();

			tempRecord.setValue("role_name",
					roleName);
			tempRecord.setValue("aj_ajxxb_id",
					ids[n]);

		// One updateZhubanr call runs per id, so a failure part way through leaves the earlier ids
		// already updated.
		daoAjAjxxb.updateZhubanr(context).execute(new DataBus[]{tempRecord});
        }
	}
	/**
	 * 批量更新案件的 kh_ayrxxb_id
	 * 
	 * @param context
	 *            交易上下文
	 */
	public void txn020000bgayxg(TxnContext context)  throws TxnException{
		
        // Follows the same per-id pattern as txn020000bgzbxg, but writes kh_ayrxxb_id to every
        // listed case.
        String ajIds = context.getRecord(inputNode).getValue("aj_ajxxb_ids");
        String ayrId = context.getRecord(inputNode).getValue("kh_ayrxxb_id");
        String[] ids = ajIds.split(",");
            
        for(int n = 0;n<ids.length;n++){
			// The bus is rebuilt for each id, so every update carries the same applicant and
			// exactly one case key.
			DataBus  tempRecord    = new DataBus();

			tempRecord.setValue("kh_ayrxxb_id",ayrId);
			tempRecord.setValue("aj_ajxxb_id",ids[n]);

		daoAjAjxxb.updateAyr(context).execute(new DataBus[]{tempRecord});
        }
	}
	public void txn020000316(TxnContext context)  throws TxnException{
        // The user list always goes to yhrecord. A user value of "all" lists tasks with no user
        // filter. Any other value, null included, writes the current user code into userName and
        // runs the per-user task query.
        String user = context.getRecord(inputNode).getValue("user");
		daoBeaconSecUser.selectFaJgyh(context).execute(inputNode, "yhrecord"); 
		if("all".equals(user)){
			daoRwRwsl.selectRenWuslForT05(context).execute(inputNode,"renwu");
		}else{
		String userCode = UserService.getUserCode(context);
			context.getRecord(inputNode).setValue("userName", userCode);
			daoRwRwsl.selectRenWuslForT05BYuser(context).execute(inputNode,"renwu");
		}
	}
	public void txn020000316a(TxnContext context)  throws TxnException{
		daoBeaconSecUser.selectFaJgyh(context).execute(inputNode, "yhrecord");  
	}
	public void txn020000301(TxnContext context)  throws TxnException{
		// When the organization parameter is "02", ALL is set only if the permission query for the
		// current user returns rows. Any other parameter value always sets ALL. The list query
		// then reads db with or without that flag.
		DataBus db = context.getRecord(inputNode);
		String jigou = PublicResource.getBizPara().getBizPara("28.\u673a\u6784\u6027\u8d28").getParaValue();
		if("02".equals(jigou)){
			db.setValue("user", context.getOperData().getUserName());
			//判断该用户是否具备查询所有案件的权限，
			//否则按当前用户的条件进行查询
			daoAjAjxxb.selectajjqxForuser(context).execute(db,"temp");
			
			if(!context.getRecordset("temp").isEmpty()){
				db.setValue("ALL", "ALL");
			}
		}else{
			db.setValue("ALL", "ALL");
		}

		// db is the inputNode record itself, so the user and ALL values written above stay on the
		// request after the query.
		daoAjAjxxb.selectAjAjxxbListForkhjc(context).execute(db, outputNode);
	}
	
	public void txn020000301aaj(TxnContext context)  throws TxnException{
		DataBus db = context.getRecord(inputNode);
		PublicResource.getBizPara().getBizPara("28.\u673a\u6784\u6027\u8d28").getParaValue();
		// Unlike txn020000301, this handler runs the permission check whatever the organization
		// parameter holds. ALL is set only when temp has rows.
		db.setValue("user", context.getOperData().getUserName());
		//判断该用户是否具备查询所有案件的权限，
		//否则按当前用户的条件进行查询
		daoAjAjxxb.selectajjqxForuser(context).execute(db,"temp");
		
		if(!context.getRecordset("temp").isEmpty()){
			db.setValue("ALL", "ALL");
		}

		daoAjAjxxb.selectAjAjxxbListForkhjc(context).execute(db, outputNode);
	}
	/**
	 * 案件制单
	 * 
	 * @param context
	 *            交易上下文
	 */
	public void txn020000314(TxnContext context)  throws TxnException{
		// anjuanlx picks which tables are merged into outputNode. Types 02 and 03 add PCT data;
		// types 04, 08 and 09 add PCT and other-info data; type 07 adds other-info data; any other
		// type uses the case row alone. Each branch copies kh_ayrxxb_id to xingming and
		// kh_jbxxb_id to kehujc, then adds the bus under the node names that type uses.
		String anjuanlx =context.getRecord(inputNode).getValue("anjuanlx"); 
		DataBus db;
		if ("02".equals(anjuanlx)||"03".equals(anjuanlx)){
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(inputNode, outputNode);
			db = context.getRecord(outputNode);
			db.setValue("xingming", db.getValue("kh_ayrxxb_id"));
			db.setValue("kehujc", db.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", new DataBus[]{db});
			context.addRecord("feerecord", new DataBus[]{db});
			context.addRecord("zlxgjrecord", new DataBus[]{db});
			// In every branch, the four fsrecord fields are copied from the merged case bus, so
			// fsrecord has to be present in the context before this handler runs.
			context.getRecord("fsrecord").setValue("weineibh", db.getValue("weineibh"));
			context.getRecord("fsrecord").setValue("bohuir", db.getValue("bohuir"));
			context.getRecord("fsrecord").setValue("fushenjg", db.getValue("fushenjg"));
			context.getRecord("fsrecord").setValue("fushenjdsj", db.getValue("fushenjdsj"));
		}
		else if ("04".equals(anjuanlx)||"08".equals(anjuanlx)||"09".equals(anjuanlx)){
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(inputNode, outputNode);
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			daoAjAjxxbQt.selectOneAjAjxxbQt(context).execute(inputNode, outputNode);
			db = context.getRecord(outputNode);
			db.setValue("xingming", db.getValue("kh_ayrxxb_id"));
			db.setValue("kehujc", db.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", new DataBus[]{db});
			context.addRecord("sqgbrecord", new DataBus[]{db});
			context.addRecord("feerecord", new DataBus[]{db});
			context.addRecord("ssrecord", new DataBus[]{db});
			context.getRecord("fsrecord").setValue("weineibh", db.getValue("weineibh"));
			context.getRecord("fsrecord").setValue("bohuir", db.getValue("bohuir"));
			context.getRecord("fsrecord").setValue("fushenjg", db.getValue("fushenjg"));
			context.getRecord("fsrecord").setValue("fushenjdsj", db.getValue("fushenjdsj"));
		}
		else if ("07".equals(anjuanlx)){
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			daoAjAjxxbQt.selectOneAjAjxxbQt(context).execute(inputNode, outputNode);
			db = context.getRecord(outputNode);
			db.setValue("xingming", db.getValue("kh_ayrxxb_id"));
			db.setValue("kehujc", db.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", new DataBus[]{db});
			context.addRecord("sqgbrecord", new DataBus[]{db});
			context.addRecord("feerecord", new DataBus[]{db});
			context.addRecord("yqysmrecord", new DataBus[]{db});
			context.getRecord("fsrecord").setValue("weineibh", db.getValue("weineibh"));
			context.getRecord("fsrecord").setValue("bohuir", db.getValue("bohuir"));
			context.getRecord("fsrecord").setValue("fushenjg", db.getValue("fushenjg"));
			context.getRecord("fsrecord").setValue("fushenjdsj", db.getValue("fushenjdsj"));
		}
		else {
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			db = context.getRecord(outputNode);
			db.setValue("xingming", db.getValue("kh_ayrxxb_id"));
			db.setValue("kehujc", db.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", new DataBus[]{db});
			context.addRecord("sqgbrecord", new DataBus[]{db});
			context.addRecord("feerecord", new DataBus[]{db});
			context.getRecord("fsrecord").setValue("weineibh", db.getValue("weineibh"));
			context.getRecord("fsrecord").setValue("bohuir", db.getValue("bohuir"));
			context.getRecord("fsrecord").setValue("fushenjg", db.getValue("fushenjg"));
			context.getRecord("fsrecord").setValue("fushenjdsj", db.getValue("fushenjdsj"));
		}
		// The case is read a second time, into youzhi, so that the contact ids come from the
		// stored case row and not from the merged output bus.
		daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, "youzhi");
		db = context.getRecord("youzhi");
		String wenjianlxr =db.getValue("wenjianlxr");
		String zhangdanlxr =db.getValue("zhangdanlxr");
		DataBus db1 = new DataBus();
		DataBus db2 = new DataBus();
		db1.setValue("kh_khxgxxb_id", wenjianlxr);		
		db2.setValue("kh_khxgxxb_id", zhangdanlxr);
		// A case without a contact looks nothing up: an empty id would list every contact.
		if (!StringUtils.isEmpty(wenjianlxr)) {
			daoKhKhxgxxb.selectOneKhKhxgxxbForDZ(context).execute(db1,"wenjianlxrOutPut");
		}
		if (!StringUtils.isEmpty(zhangdanlxr)) {
			daoKhKhxgxxb.selectOneKhKhxgxxbForDZ(context).execute(db2,"zhangdanlxrOutPut");
		}
		// zlxrecord shows each contact's dizhiz value from the lookup nodes. record keeps the raw
		// contact ids taken from youzhi.
		context.getRecord("zlxrecord").setValue("wenjianlxr", context.getRecord("wenjianlxrOutPut").getValue("dizhiz"));
		context.getRecord("zlxrecord").setValue("zhangdanlxr", context.getRecord("zhangdanlxrOutPut").getValue("dizhiz"));
		context.getRecord("record").setValue("zhangdanlxr", context.getRecord("youzhi").getValue("zhangdanlxr"));
		context.getRecord("record").setValue("wenjianlxr", context.getRecord("youzhi").getValue("wenjianlxr"));
		// Here quanliren holds zhuanlilx. When tongrisq is "01", a zhuanlilx of "01" or "02"
		// replaces it with a fixed display text, and any other zhuanlilx writes the raw "01" to
		// zlxrecord. A tongrisq other than "01" leaves zlxrecord untouched.
		String quanliren=db.getValue("zhuanlilx");
		String tongrisq=db.getValue("tongrisq");
		if ("01".equals(tongrisq)){
			if ("01".equals(quanliren)){
				tongrisq = "\u540c\u65e5\u7533\u8bf7\u5b9e\u7528\u65b0\u578b\u4e13\u5229";
			}else if ("02".equals(quanliren)){
				tongrisq = "\u540c\u65e5\u7533\u8bf7\u53d1\u660e\u4e13\u5229";
			}
			context.getRecord("zlxrecord").setValue("tongrisq", tongrisq);
		}
	}

	public void txn01a000123(TxnContext context) throws TxnException{
		// lianr limits the query to the current user only when the organization parameter is "02".
		// The range always covers the whole current year: for a year Y, beginDate is Y0101 and
		// endDate is Y1231.
		DataBus dataBus = context.getRecord(inputNode);
		String jigou = PublicResource.getBizPara().getBizPara("28.\u673a\u6784\u6027\u8d28").getParaValue();
		if("02".equals(jigou)){
			dataBus.setValue("lianr", context.getOperData().getUserName());
		}
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		String beginDate = String.valueOf(year) + "0101";
		String endDate = String.valueOf(year)+"1231";
		dataBus.setValue("beginDate", beginDate);
		dataBus.setValue("endDate", endDate);
		// The valid-case query reads the request bus with the year range added and writes its rows
		// to outputNode.
		daoAjAjxxb.selectYouXiaoZlFromAjAjxxb(context)
		.execute(dataBus,outputNode);
	}

	/**
	* 将专利类型代码转换为中文名称
	*
	* @param b
	*/
	public static void castChineseForZllx(DataBus b)
	{
	
	// The three ifs run in turn. Once a code has been replaced by text, the later comparisons no
	// longer match, so at most one replacement happens. Codes other than 01, 02 and 03, and null,
	// are left as they are.
	if(StringUtils.equals(b.getValue("zhuanlilx"), "01"))
	{
		b.setValue("zhuanlilx", "\u53d1\u660e");
	}
	if(StringUtils.equals(b.getValue("zhuanlilx"), "02"))
	{
		b.setValue("zhuanlilx", "\u65b0\u578b");
	}
	if(StringUtils.equals(b.getValue("zhuanlilx"), "03"))
	{
		b.setValue("zhuanlilx", "\u5916\u89c2");
	}
	}
	public boolean isNumeric(String str){ 
        // The pattern [0-9]* also matches the empty string, so "" returns true. A sign, space or
        // decimal point returns false, and null throws NullPointerException from matcher. The
        // pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("[0-9]*"); 
       if(!pattern.matcher(str).matches()){
          return false; 
       }else{
    	   return true;
       } 
	}
	
	private void machart(DataBus row,Recordset chartRs){
		// Each key that starts with o and contains fm, xx or wg adds one chart item for that type.
		// The count comes from the fixed key o_fm, o_xx or o_wg, not from the key that matched.
		// Items are labeled by kehujc, or by dqzt when kehujc is empty. Example: a row with keys
		// o_fm, o_xx and o_wg adds three items, in keySet order.
		Set set = row.keySet();
		for (Iterator its = set.iterator();its.hasNext();){
				String key=its.next().toString();
				// Keys that do not begin with o, such as zj or kehujc, add nothing. Two keys that
				// both contain fm would add two items with the same count.
				if(key.startsWith("o")){
					if(key.contains("fm")){
						DataBus newDb = chartRs.addNewItem();
						newDb.setValue("zhuanlilx", "\u53d1\u660e");
						newDb.setValue("zl_count", row.getValue("o_fm"));
						if(!StringUtils.isEmpty(row.getValue("kehujc"))){
							newDb.setValue("name", row.getValue("kehujc"));
						}else{
							newDb.setValue("name", row.getValue("dqzt"));
						}
					}else if(key.contains("xx")){
						DataBus newDb = chartRs.addNewItem();
						newDb.setValue("zhuanlilx", "\u65b0\u578b");
						newDb.setValue("zl_count", row.getValue("o_xx"));
						if(!StringUtils.isEmpty(row.getValue("kehujc"))){
							newDb.setValue("name", row.getValue("kehujc"));
						}else{
							newDb.setValue("name", row.getValue("dqzt"));
						}
						
					}else if(key.contains("wg")){
						DataBus newDb = chartRs.addNewItem();
						newDb.setValue("zhuanlilx", "\u5916\u89c2");
						newDb.setValue("zl_count", row.getValue("o_wg"));
						if(!StringUtils.isEmpty(row.getValue("kehujc"))){
							newDb.setValue("name", row.getValue("kehujc"));
						}else{
							newDb.setValue("name", row.getValue("dqzt"));
						}
						
					}
				}
		}
	}
	
	
	/**
	 * 加入动态统计信息
	 * @param context
	 * @throws TxnException
	 */
    private void managerChart(TxnContext context)throws TxnException{
		// Sums o_fm, o_xx, o_wg and zj over every row of outputNode into table_tj, and builds
		// chart_result through machart. Example: rows (2,1,0,3) and (1,0,4,5) give fm_c 3, xx_c 1,
		// wg_c 4 and zj_c 8. Each value goes through Integer.parseInt, so an empty or null count
		// in any row throws NumberFormatException.
		Recordset rs = new Recordset();
    	DataBus dbTj = new DataBus();
    	Recordset outRs = context.getRecordset(outputNode);
    	Recordset chartRs = new Recordset();
    	int o_fm_t=0;int o_xx_t=0;int o_wg_t=0;int zj_t = 0;
    	for(Iterator it = outRs.iterator();it.hasNext();){
    		DataBus row = (DataBus) it.next();
    		o_fm_t+=Integer.parseInt(row.getValue("o_fm"));
    		o_xx_t+=Integer.parseInt(row.getValue("o_xx"));
    		o_wg_t+=Integer.parseInt(row.getValue("o_wg"));
    		zj_t+=Integer.parseInt(row.getValue("zj"));
    		machart(row, chartRs);
    	}
    	dbTj.setValue("fm_c", String.valueOf(o_fm_t));
    	dbTj.setValue("xx_c", String.valueOf(o_xx_t));
    	dbTj.setValue("wg_c", String.valueOf(o_wg_t));
    	dbTj.setValue("zj_c", String.valueOf(zj_t));
    	// Both nodes are added after the loop, so each caller has to run its row query into
    	// outputNode before calling this method.
    	context.addRecord("table_tj", new DataBus[]{dbTj});
    	context.addRecord("chart_result", chartRs);
    }


	/**
	 * The query range is the chosen year niandu, or the current calendar year when niandu is
	 * empty.
	 */
	public void txn01a000126(TxnContext context) throws TxnException {
		// 接收数据总线中的数据
		DataBus requestBus = context.getRecord(inputNode);
		Calendar calendar = Calendar.getInstance();
		// 获得年份
		int year = calendar.get(Calendar.YEAR);
		String niandu = requestBus.getValue("niandu");
		String chaxunnd = StringUtils.isEmpty(niandu) ? String.valueOf(year) : niandu;
		// The range strings are built by appending 0101 and 1231 to the chosen year text, which is
		// not checked. A four-digit value N gives N0101 to N1231.
		String beginDate = chaxunnd + "0101";
		String endDate = chaxunnd + "1231";
		requestBus.setValue("beginDate", beginDate);
		requestBus.setValue("endDate", endDate);
		// The rows are written to outputNode, which managerChart reads next, so the query has to
		// run before the chart step.
		daoAjAjxxb.selectAllYouXiaoZl(context).loadRows(-1).execute(requestBus, outputNode);
		this.managerChart(context);

		DataBus dataBus = new DataBus();
		if (StringUtils.isEmpty(niandu)) {
			dataBus.setValue("curr_year", String.valueOf(year) + "年度专利数量");
		} else {
			dataBus.setValue("curr_year", String.valueOf(niandu) + "年度专利数量");
		}
		// Any earlier curr_year node is removed first, so exactly one label record remains.
		context.remove("curr_year");
		context.addRecord("curr_year", new DataBus[] { dataBus });
	}

	public void txn01a000128(TxnContext context) throws TxnException {
		// 接收数据总线中的数据
		DataBus requestBus = context.getRecord(inputNode);
		// shijianfs is copied to timefs for the DAO. When only one bound is given, the missing one
		// becomes DateUtil.currentDate(). When both are empty, they stay empty for the query, and
		// the label falls back to the current year's 0101 to 1231 range.
		String beg_time = requestBus.getValue("beg_time");
		String end_time = requestBus.getValue("end_time");
		// 获得年份
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		String beginDate = String.valueOf(year) + "0101";
		String endDate = String.valueOf(year) + "1231";
		requestBus.setValue("timefs", requestBus.getValue("shijianfs"));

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
		// The label puts the two formatted bounds in parentheses, followed by a fixed suffix. The
		// else branch covers every case where at least one bound was given or filled in above.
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
	 * Splits a yyyyMMdd string into year, month and day parts and puts a Chinese unit character
	 * after each part. A value shorter than eight characters throws
	 * StringIndexOutOfBoundsException, and characters after the eighth are ignored.
	 */
	private String formatDate(String date) {
		return date.substring(0, 4) + "年" + date.substring(4, 6) + "月" + date.substring(6, 8) + "日";
	}

	public void txn01a000129(TxnContext context) throws TxnException {
		// Follows the same chart flow as txn01a000126, but the query takes its filter straight
		// from inputNode and no label record is written.
		daoAjAjxxb.selectAllYouKhzl(context).loadRows(-1).execute(inputNode, outputNode);
		this.managerChart(context);

	}

	public void txn01a000130(TxnContext context) throws TxnException {
		// Customer totals use the same chart step, so every row of this query also needs numeric
		// o_fm, o_xx, o_wg and zj values.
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
		// The search reads its filter from the fixed select-key node, not from inputNode.
		daoAjAjxxb.selectJianSuoChaXun(context).execute("select-key", outputNode); 
	}

	public void txn020000303(TxnContext txnContext) throws TxnException {

		// 判断用户是否登录，如果没有，进行提示
		if ("public".equals(txnContext.getOperData().getUserName())) {
			// A request made under the built-in public user name is rejected before any serial
			// number is taken or any row is written.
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
		// With an original case number, the new case starts from that case's stored row. Its key
		// is cleared; the request sets customer, type, link flag and title; anyuanr and dailir
		// copy the stored kh_ayrxxb_id and diyidlr; youxianq becomes Y only when zuizaoyxqr is
		// non-empty. Without an original number, the request record itself is used.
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

		// aj_ajxxb_id, built above from the YWBH/AJ serial, an underscore, and the lsh that
		// currentData holds after getAjNo has run, is the key written into every row this method
		// inserts.
		DataBus ajxxDataBus = new DataBus();
		DataBus ajxxbPctDataBus = new DataBus();
		Recordset records = new Recordset();
		DataBus ajxxbQtDataBus = new DataBus();
		
		// 查询客户的代理人及收费信息
		DataBus inputData = new DataBus();
		String ozaj_ajxxb_id = "";
		
		// The customer's row supplies the agents and billing settings. dlrlist is read again
		// further down for the fee fields.
		inputData.setValue("kh_jbxxb_id", kh_jbxxb_id);
		daoKhjbxxb.selectKhJbxxbList(txnContext).execute(inputData, "dlrlist");
		DataBus dlrData = txnContext.getRecord("dlrlist");
		String kh_ayrxxb_id = dlrData.getValue("kh_ayrxxb_id");
		if (null != dlrData) {
			// 复制客户的代理人信息
			ajxxDataBus.setValue("diyidlr", dlrData.getValue("diyidlr"));
			ajxxDataBus.setValue("dierdlr", dlrData.getValue("dierdlr"));
			ajxxDataBus.setValue("guanfeifp", dlrData.getValue("guanfeifp"));
			ajxxDataBus.setValue("jiaofeir", dlrData.getValue("jiaofeir"));
		}
		
		// shenqingfs defaults to "02". The parameter value is trimmed and cut to its first two
		// characters, and it is used only when it is 01, 02 or 03. Example: " 03 x" becomes "03"
		// and is kept; "05x" becomes "05" and is ignored; a one-character value falls back to
		// "02".
		String paraName="案卷申请方式";
		inputData.setValue("paraname", paraName);
		String shenqingfs = "02";
		daoBizpara.selectOneBizpara(txnContext).execute(inputData, "shenqingfs");
		DataBus datatbus = txnContext.getRecord("shenqingfs");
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
		// ajxxbrecord is queried only when an original case number exists. Its key, its shenqingfs
		// and its kh_ayrxxb_id feed later steps, and a non-empty kh_ayrxxb_id there replaces the
		// customer's applicant.
		DataBus oldAjxxDataBus = new DataBus();
		//获取已存在的案件信息。
		if(StringUtils.isNotEmpty(yuanshimawh)){
				DataBus queryData = new DataBus();
				queryData.setValue("wofangwh", yuanshimawh);
				daoAjAjxxb.selectAjAjxxbList_zxq(txnContext).execute(queryData, "ajxxbrecord");
		}
		oldAjxxDataBus = txnContext.getRecord("ajxxbrecord");
		String aj_ajxxb_id_old = oldAjxxDataBus.getValue("aj_ajxxb_id");
		String shenqingfs1 = oldAjxxDataBus.getValue("shenqingfs");
		if (!StringUtils.isEmpty(oldAjxxDataBus.getValue("kh_ayrxxb_id"))) {
			kh_ayrxxb_id =oldAjxxDataBus.getValue("kh_ayrxxb_id");
		}

		// When guanlianaj is "01" and an original number is given, the new case copies the
		// original case and its PCT, priority, document, person and other-info rows. ajxxDataBus
		// is replaced at this point, so the agent and shenqingfs values set above give way to the
		// original case's values. glflag carries the original shenqingh.
		if("01".equals(guanlianaj)){
			if (!StringUtils.isEmpty(yuanshimawh)) {
				DataBus oldData = new DataBus();
				oldData.setValue("wofangwh", yuanshimawh);
				//查询原案件的数据
				daoAjAjxxb.selectAjAjxxbListByWFJH(txnContext).execute(oldData, "ajxxb_old");
				// aj_ajxxb_qt_id for the related-row queries comes from the request's record node,
				// not from the original case.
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
				ajxxDataBus = txnContext.getRecord("ajxxb_old");
				records = txnContext.getRecordset("ajxgryb_old");
				ajxxbPctDataBus = txnContext.getRecord("ajxxbpct_old");
				ajxxbQtDataBus = txnContext.getRecord("ajxxbqt_old");
				ozaj_ajxxb_id = ajxxDataBus.getValue("aj_ajxxb_id");
				String shenqingh = ajxxDataBus.getValue("shenqingh");

				DataBus dataBus = new DataBus();
				dataBus.setValue("glflag", shenqingh);

				txnContext.addRecord("glflag", new DataBus[] { dataBus });

				// 添加关联案件
				insertGLAJ(ozaj_ajxxb_id, aj_ajxxb_id, anjuanlx);
			}
		}

		// The copied or new bus gets the new key, valid flag 01, the creation time and the
		// creator. Every copied person row is re-pointed to the new key, so the inserted copies
		// belong to the new case.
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
		
		
		// Number, type, customer and applicant are set after any copying, so the new case keeps
		// its own values for these fields.
		ajxxDataBus.setValue("wofangwh", wofangwh);
		ajxxDataBus.setValue("anjuanlx", anjuanlx);
		ajxxDataBus.setValue("kh_jbxxb_id", kh_jbxxb_id);
		ajxxDataBus.setValue("kh_ayrxxb_id", kh_ayrxxb_id);

		// 添加其他用于待查询的信息
		ajxxDataBus.setValue("kaishijd", "K1");
		// Every new case starts at stage K1 with status S0101. Type 10 changes the stage to K4
		// further down, and the fee fields that follow come from the customer's row in dlrlist.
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
		
		// Type 06 stores the original case key as yuanshimawh and copies the case's own shenqingh
		// and shenqingr into muansqh and muansqr. The opposing case is looked up by zhenduidfawh.
		// If that lookup throws, temp is removed before zhenduidfasqh is read from it.
		if (null != anjuanlx && "06".equals(anjuanlx)) {
			ajxxDataBus.setValue("yuanshimawh", ozaj_ajxxb_id);
			ajxxDataBus.setValue("muansqh",ajxxDataBus.getValue("shenqingh"));
			ajxxDataBus.setValue("muansqr",ajxxDataBus.getValue("shenqingr"));
			DataBus shenqingfDataBus=new DataBus();
			shenqingfDataBus.setValue("wofangwh", zhenduidfawh);
			try {
				daoAjAjxxb.selectOneAjAjxxbForwfwh(txnContext).execute(shenqingfDataBus, "temp");
			} catch (Exception e) {
				// 没有查到对方案件时对方申请号为空
				txnContext.remove("temp");
			}
			String tempmm="";
			ajxxDataBus.setValue("zhenduidfasqh",txnContext.getRecord("temp").getValue("shenqingh"));
		}
		// 案件的状态，代表着案件操作的一系列流程
		ajxxDataBus.setValue("zhuangtaibh", "S0101");

		// 插入案件状态流水数据
		daoAjZtls.insertOneAjZtls(txnContext).execute(new DataBus[] { ajxxDataBus });

		// The history row was written before this title override and before the type-specific
		// changes to shenqingfs, so it carries the earlier values.
		if (!StringUtils.isEmpty(zhuanlizwmc)) {
			ajxxDataBus.setValue("zhuanlizwmc", zhuanlizwmc);
		}
		// Types 02 and 03 insert the case row and the PCT row, then the person rows. The branches
		// below differ in which side tables get a row and in the shenqingfs value each one forces.
		if ("02".equals(anjuanlx) || "03".equals(anjuanlx)) {

			daoAjAjxxb.insertOneAjAjxxb(txnContext).execute(new DataBus[] { ajxxDataBus });
			daoAjAjxxbPct.insertOneAjAjxxbPct(txnContext).execute(new DataBus[] { ajxxbPctDataBus });

			for (Iterator it = records.iterator(); it.hasNext();) {
				DataBus xxbDataBus = (DataBus) it.next();
				daoAjAjxgryb.insertOneAjAjxgryb(txnContext).execute(new DataBus[] { xxbDataBus });
			}
		} else if ("04".equals(anjuanlx) || "08".equals(anjuanlx)) {
			// Type 04 forces shenqingfs 01, while type 08 keeps the value built above. Both types
			// also insert person, PCT and other-info rows.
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

			// Type 09 inserts one other-info row for each litigation stage, 01 to 04. The same bus
			// is reused, with susongjd replaced before each insert.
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
			for (int i = 1; i < 5; i++) {
				susongjd = "0" + i;
				ajxxbQtDataBus.remove("susongjd");
				ajxxbQtDataBus.setValue("susongjd", susongjd);
				daoAjAjxxbQt.insertOneAjAjxxbQt_susongjd(txnContext).execute(new DataBus[] { ajxxbQtDataBus });
			}
		} else if ("01".equals(anjuanlx)) {
			// Type 01 takes shenqingfs from ajxxbrecord, the original case, instead of the value
			// chosen from the parameter.
			ajxxDataBus.setValue("shenqingfs", shenqingfs1);
			daoAjAjxxb.insertOneAjAjxxb(txnContext).execute(new DataBus[] { ajxxDataBus });
			for (Iterator it = records.iterator(); it.hasNext();) {
				DataBus xxbDataBus = (DataBus) it.next();
				daoAjAjxgryb.insertOneAjAjxgryb(txnContext).execute(new DataBus[] { xxbDataBus });
			}
		} else if ("10".equals(anjuanlx)) {

			// Type 10 drops yudingtjr and shenher, links to the original case by its key and
			// number, and starts at stage K4 instead of K1.
			ajxxDataBus.remove("yudingtjr");
			ajxxDataBus.remove("shenher");
			ajxxDataBus.remove("shenher");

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
			// Any other type inserts only the case row and its person rows.
			daoAjAjxxb.insertOneAjAjxxb(txnContext).execute(new DataBus[] { ajxxDataBus });
			for (Iterator it = records.iterator(); it.hasNext();) {
				DataBus xxbDataBus = (DataBus) it.next();
				daoAjAjxgryb.insertOneAjAjxgryb(txnContext).execute(new DataBus[] { xxbDataBus });
			}
		}

		// The new case is read back into record and its other-info key is added, so the caller
		// gets the stored row rather than the bus that was built.
		DataBus select_inputDataBus = new DataBus();
		select_inputDataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);
		daoAjAjxxb.selectAjAjxxbList(txnContext).execute(select_inputDataBus, "record");

		daoAjAjxxbQt.selectAjAjxxbQtList(txnContext).execute(select_inputDataBus, "temp");
		DataBus temp = txnContext.getRecord("temp");
		String inervalue = temp.getValue("aj_ajxxb_qt_id");
		currentData = txnContext.getRecord("record");
		currentData.setValue("aj_ajxxb_qt_id", inervalue);

		// A task id given in the request is bound to the new case and set to renwuzt 02.
		if (!StringUtils.isEmpty(rw_rwsl_id)) {
			DataBus input = new DataBus();
			input.setValue("aj_ajxxb_id", aj_ajxxb_id);
			input.setValue("rw_rwsl_id", rw_rwsl_id);
			input.setValue("renwuzt", "02");
			daoRwRwsl.updateOneRwRwslForAjajxxbid(txnContext).execute(new DataBus[] { input });
		}
		// A received-document id binds both the document row and its file rows to the new case.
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






	
	
	
	
	

	/**
	 * Maps the new case's type to a link-reason code: 01 and 10 give 02, 02 gives 03, 03 gives 04,
	 * 04 and 05 give 06, 06 gives 01, 09 gives 05, and anything else gives 02. The row links
	 * ajWjjbb, the original case key, to glajbh, the new key.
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

		// The insert runs on a fresh TxnContext rather than the caller's, so it sees none of the
		// caller's records.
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
		// Deletes the case named by the inputNode record.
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

		// The case list, its priority rows and its document rows are all read with the same input
		// record, into three separate nodes.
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
			// The id passed on to the next task comes from select-key liuchengid, and the case key
			// comes from the record node.
			String rwRwslId = pTxnContext.getRecord("select-key").getValue("liuchengid");
			String userCode = UserService.getUserCode(pTxnContext);
			DataBus ajDataBus = pTxnContext.getRecord("record");

			String aj_ajxxb_id = ajDataBus.getValue("aj_ajxxb_id");

			DataBus rw_DataBus = new DataBus();
			rw_DataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);
			rw_DataBus.setValue("chengxutzfx", "T02");
			rw_DataBus.setValue("zhixingsj", DateUtil.currentDateTime());
			rw_DataBus.setValue("zhixingr", userCode);
			// The current task for the case is marked done with direction T02 before the next
			// task, type 03, is created for the same process.
			rw_DataBus.setValue("renwuzt", "03");

			// 更新任务
			daoRwRwsl.updateOneRwRwslForLacj(pTxnContext).execute(new DataBus[] { rw_DataBus });

			// 插入任务
			new InsertRenWu().insertRw(pTxnContext, "03", "01", rwRwslId);
			
			// 更改案件状态
			DataBus aj_ajxxb_ztDataBus = new DataBus();

			// The case moves to status S0102. The same bus, with zhuangtaibh, time and operator
			// added, then becomes the history row.
			aj_ajxxb_ztDataBus.setValue("dangqianzt", "S0102");
			aj_ajxxb_ztDataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);			
			// 流程状态记录
			aj_ajxxb_ztDataBus.setValue("zhuangtaibh", "S0102");			
			aj_ajxxb_ztDataBus.setValue("shijian", DateUtil.currentDateTime());
			aj_ajxxb_ztDataBus.setValue("caozuor", userCode);
			
			daoAjAjxxb.updateOneAjAjxxbForAjzt(pTxnContext).execute(new DataBus[] { aj_ajxxb_ztDataBus });

			daoAjZtls.insertOneAjZtls(pTxnContext).execute(new DataBus[] { aj_ajxxb_ztDataBus });
		} catch (TxnErrorException e) {
			// Only TxnErrorException is wrapped in the generic failure message. Other TxnException
			// types pass through unchanged.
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
		// A missing liuchengid is replaced by a new id from UUIDGenerator.getUUID32(), so the
		// approval task still gets a process id.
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
					
		// The same bus is reused for a second update with direction T03, so two task updates run
		// for this case, each stamped with its own time.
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
			// Types 01 to 03 create approval task 04 only at stage K1. Other types create it at
			// every stage except K5. shouwenfl and flag are set on record before insertRw runs.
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
		// The case moves to stage S01 with status S0103. The reviewer and review date are stored
		// by a separate update before the history row is written.
		aj_ajxxb_ztDataBus.setValue("dangqianjd", "S01");
		aj_ajxxb_ztDataBus.setValue("dangqianzt", "S0103");
		aj_ajxxb_ztDataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);
		daoAjAjxxb.updateOneAjAjxxbForAjzt(pTxnContext).execute(
				new DataBus[] { aj_ajxxb_ztDataBus });

		// 插入审核人和审核时间
		DataBus shenhe = new DataBus();
		shenhe.setValue("aj_ajxxb_id", aj_ajxxb_id);
		shenhe.setValue("shenher", UserService.getUserCode(pTxnContext));
		shenhe.setValue("shenhesj", DateUtil.currentDate());
		daoAjAjxxb.updateOneAjAjxxbShenhe(pTxnContext).execute(new DataBus[] { shenhe });		
		
		aj_ajxxb_ztDataBus.setValue("zhuangtaibh", "S0103");
		aj_ajxxb_ztDataBus.setValue("shijian",DateUtil.currentDateTime());
		aj_ajxxb_ztDataBus.setValue("caozuor", userCode);
		daoAjZtls.insertOneAjZtls(pTxnContext).execute(new DataBus[] { aj_ajxxb_ztDataBus });

		// With flag_rwtz "true", the case is read back into record, liuchengid is put back, and
		// txn020000311 runs at once, so approval and assignment happen in a single call.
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

		// Stage K5 skips closing the T04 task. Any other stage marks rw_rwsl_id done with the
		// current time and user.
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
		
		// zhixingr on record starts as the lead handler. Each sub-task below overwrites it with
		// its own executor, so it ends as the last one created.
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

			// Split tasks are created only for type 01 at K1 or S07, types 02, 03 and 06 at K1,
			// stage K4 of any type, and type 08 at any stage. The split task id is read from
			// record after insertRw, and the sub-tasks hang off that id.
			String rw_rwsl_id_fa = pTxnContext.getRecord("record").getValue(
					"rw_rwsl_id");

			// A sub-task is created only for a helper who is set and differs from the lead
			// handler: 052 for zhuanxier, 054 for fanyir, 053 for zhitur. Example: if zhuanxier
			// equals zhubanr, no 052 task is created.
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

		// The six people are written to the case whether or not any tasks were created above.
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
			// Stage maps to stage and status as follows: K2 to S02/S0202, K3 to S05/S0501, K4 to
			// S07/S0601, K5 to S08/S1003, and anything else, null included, to S01/S0104. fa
			// carries the same status for the history row.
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
		// zhuangtaibh here holds the process id, and leixing holds the definition id of the
		// finished task. Both are passed on to the next task.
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

		// Six business parameters decide the next step. A value of 01 switches that step on, and
		// compareTo is called on each value, so none of them may be null.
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
		// After task 05 or 21: entity review 062 if param3 is on, else file preparation 051 if
		// param1 is on, else quality check 06 with status S0105 if param5 is on, else status S0106
		// with files done (03). After 051, only the check choice remains. After 091, the next step
		// is check 08 or done. Any other task runs the chain 082, 091, 08, done. Example: 05 with
		// param3 and param1 off and param5 on gives task 06, S0105 and wenjianfczt 02.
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
			// Only the new-case branches set zhuangtai, so intermediate file steps never change
			// the case status in this handler.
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

		// wjrecord lists the files of this step, and its size becomes the send record's file
		// count.
		Recordset wjRecords = pTxnContext.getRecordset("wjrecord");

		// 如果没有文件制备跳过的话，生成送达信息
		if (StringUtils.isNotEmpty(wenjianfczt)
				&& wenjianfczt.equals("03")) {

			// 查询案件信息以便送达
			DataBus ajxxDataBus = new DataBus();
			// Files marked done (03) get one send record. dijiaofs is 04 for shenqingfs 01, 05 for
			// 02 or 03, and unset otherwise. leixing is 01 when a new status was set and
			// dangqianzt is present, and 02 otherwise.
			ajxxDataBus.setValue("aj_ajxxb_id", aj_ajxxb_id);	
			daoAjAjxxb.selectOneAjAjxxb(pTxnContext).execute(ajxxDataBus, "ajxx");
			String shenqingfs = pTxnContext.getRecord("ajxx").getValue("shenqingfs");
			String shenqingr = pTxnContext.getRecord("ajxx").getValue("shenqingh");
			
			// 生成送达信息
			DataBus fawen = new DataBus();
			if("01".equals(shenqingfs))
				fawen.setValue("dijiaofs", "04");
			else if("02".equals(shenqingfs)||"03".equals(shenqingfs))
				fawen.setValue("dijiaofs", "05");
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
				// Each file is linked to the send record by wj_fwjbxx_id, read from fawen after
				// the insert, and gets wenjianfczt 03 with its own wenjianlb as leixing.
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
			// At most one task 092 is created: the loop stops at the first row whose zhuanrangzm
			// is 02.
			Iterator it = pTxnContext.getRecordset("zxsqrRecord").iterator();
			
			while(it.hasNext()){
				DataBus db = (DataBus)it.next();
				if("02".equals(db.getValue("zhuanrangzm"))){
					//产生文件送达
					rwzt.insertRw(pTxnContext, "092", "01", zhuangtaibh);
					break;
				}				
			}

		} else {
			// When the files are not done, each file row keeps its own fields, and only
			// wenjianfczt is updated to the value chosen above.
			for (Iterator  iterator = wjRecords.iterator(); iterator.hasNext();) {
				DataBus record = (DataBus) iterator.next();
				record.setValue("wenjianfczt", wenjianfczt);
				daoWjWjxx.updateOneWjWjxxForwjfszt(pTxnContext)
						.execute(new DataBus[] { record });
			}

		}

	}









	/**
	 * Closes a review task with direction T08, then picks the next step from four business
	 * parameters. After task 062: preparation 051, else check 06 with status S0105, else status
	 * S0106 with files done. After any other task: 091, else 08, else done.
	 */
	public void txn020000329(TxnContext tc) throws TxnException {
		String userCode = UserService.getUserCode(tc);
		DataBus record = tc.getRecord("record");
		String ajAjxxbId = record.getValue("aj_ajxxb_id");
		String rwRwdyId = record.getValue("rw_rwdy_id");
		String liuchengid = record.getValue("liuchengid");
		String rwRwslId = record.getValue("rw_rwsl_id");
		String dangqianzt = record.getValue("dangqianzt");
		DataBus newRecord = new DataBus();
		newRecord.setValue("aj_ajxxb_id", ajAjxxbId);
		newRecord.setValue("chengxutzfx", "T08");
		newRecord.setValue("zhixingsj", DateUtil.currentDateTime());
		newRecord.setValue("zhixingr", userCode);
		newRecord.setValue("renwuzt", "03");
		newRecord.setValue("rw_rwsl_id", rwRwslId);
		newRecord.setValue("rw_rwdy_id", rwRwdyId);
		newRecord.setValue("wanchengrq", DateUtil.currentDateTime());
		daoRwRwsl.updateOneRwRwslForLacj2(tc).execute(new DataBus[]{newRecord});

		// 根据业务配置表基本参数确定移送对象
		String biaozhunwjygsj = PublicResource.getBizPara().getBizPara("23.新案文件制备").getParaValue();	//标准文件移送数据
		String zhongjianwjygsj = PublicResource.getBizPara().getBizPara("24.中间文件制备").getParaValue();	//中间文件移送数据
		String biaozhunwjdysj = PublicResource.getBizPara().getBizPara("32.新案质检").getParaValue();		//标准文件待验收数据
		String zhongjianwjyssj = PublicResource.getBizPara().getBizPara("33.中间文件质检").getParaValue();  //中间文件验收数据

		InsertRenWu rw = new InsertRenWu();
		String wenjianfczt = "";
		String danshou = "";
		// Only the new-case review, task 062, runs the new-case chain. Every other definition id
		// is treated as an intermediate check.
		if ("062".equals(rwRwdyId)) {
			// 标准质检
			if (biaozhunwjygsj.compareTo("01") == 0) {
				rw.insertRw(tc, "051", "01", liuchengid);
				wenjianfczt = "02";//已移送安档
			} else if (biaozhunwjdysj.compareTo("01") == 0) {
				danshou = "S0105";
				rw.insertRw(tc, "06", "01", liuchengid);	// 待归档
				wenjianfczt = "02";//是否档案馆，已移送
			} else {
				danshou = "S0106";
				wenjianfczt = "03";//已移送完毕
			}
		} else {
			// 中间质检
			if (zhongjianwjygsj.compareTo("01") == 0) {
				rw.insertRw(tc, "091", "01", liuchengid);	//制备文件移送案档任务
				wenjianfczt = "02";//已制备，已提交
			} else if (zhongjianwjyssj.compareTo("01") == 0) {
				rw.insertRw(tc, "08", "01", liuchengid);	//中间档案验收任务
				wenjianfczt = "02";//已制备，已提交
			} else {
				wenjianfczt = "03";//已移送完毕
			}
		}

		// danshou is set only on the 062 path without preparation, so only that path changes the
		// case status and writes history.
		if (StringUtils.isNotEmpty(danshou)) {
			// 更新案件状态
			DataBus ajRecord = new DataBus();
			ajRecord.setValue("dangqianjd", "S01");
			ajRecord.setValue("dangqianzt", danshou);
			ajRecord.setValue("aj_ajxxb_id", ajAjxxbId);
			daoAjAjxxb.updateOneAjAjxxbForAjzt(tc).execute(new DataBus[]{ajRecord});
			//添加案件状态历史记录
			ajRecord.setValue("zhuangtaibh", danshou);
			ajRecord.setValue("shijian", DateUtil.currentDateTime());
			ajRecord.setValue("caozuor", userCode);
			daoAjZtls.insertOneAjZtls(tc).execute(new DataBus[]{ajRecord});
		}

		//查询所有文件信息
		Recordset rs = tc.getRecordset("wjrecord");
		// Files marked done get a send record and links in the same way as in txn020000312, with
		// dijiaofs chosen from the case's shenqingfs.
		if (StringUtils.isNotEmpty(wenjianfczt) && wenjianfczt.equals("03")) {
			DataBus ajRecord = new DataBus();
			ajRecord.setValue("aj_ajxxb_id", ajAjxxbId);
			daoAjAjxxb.selectOneAjAjxxb(tc).execute(ajRecord, "ajxx");
			String shenqingfs = tc.getRecord("ajxx").getValue("shenqingfs");
			String shenqingh = tc.getRecord("ajxx").getValue("shenqingh");
			//完成发文
			DataBus fwRecord = new DataBus();
			if ("01".equals(shenqingfs)) {
				fwRecord.setValue("dijiaofs", "04");
			} else if ("02".equals(shenqingfs) || "03".equals(shenqingfs)) {
				fwRecord.setValue("dijiaofs", "05");
			}
			// leixing is 01 only when the record carried a status and this call set a new one.
			if (null != dangqianzt && StringUtils.isNotEmpty(danshou)) {
				fwRecord.setValue("leixing", "01");	//档案归档方式
			} else {
				fwRecord.setValue("leixing", "02");	//冷备方式
			}
			fwRecord.setValue("fawenzt", "01");
			fwRecord.setValue("tijiaosj", DateUtil.currentDateTime());
			fwRecord.setValue("aj_ajxxb_id", ajAjxxbId);
			fwRecord.setValue("shenqingh", shenqingh);
			fwRecord.setValue("zongjians", rs.size() + "");
			fwRecord.setValue("fasongdx", "01");
			fwRecord.setValue("youxiaobj", "01");
			daoWjFwjbxx.insertOneWjFwjbxxb(tc).execute(new DataBus[]{fwRecord});
			String wj_fwjbxx_id = fwRecord.getValue("wj_fwjbxx_id");
			Iterator it = rs.iterator();
			while (it.hasNext()) {
				DataBus record1 = (DataBus) it.next();
				String wj_wjxx_id = record1.getValue("wj_wjxx_id");
				String wenjianlb = record1.getValue("wenjianlb");
				DataBus newRecord1 = new DataBus();
				//修改文件信息
				newRecord1.setValue("tijiaosj", DateUtil.currentDateTime());
				newRecord1.setValue("leixing", wenjianlb);
				newRecord1.setValue("wenjianfczt", wenjianfczt);
				newRecord1.setValue("aj_ajxxb_id", ajAjxxbId);
				newRecord1.setValue("wj_wjxx_id", wj_wjxx_id);
				newRecord1.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
				daoWjWjxx.updateOneWjWjxxForZjwc(tc).execute(new DataBus[]{newRecord1});
			}
			
			daoAjYxq.queryZxsqr(tc).execute(record,"zxsqrRecord");//执行点执行申请人
			Iterator iterator  = tc.getRecordset("zxsqrRecord").iterator();//当存在多个执行申请人中一个为申请执行人承受，则触发申请新的执行任务
			while(iterator .hasNext()){
				DataBus it2 = (DataBus) iterator.next();
				String zhuanrangzm = it2.getValue("zhuanrangzm");
				// return ends the method after the first 092 task. Nothing follows the loop, so it
				// has the same effect as a break.
				if("02".equals(zhuanrangzm)){
					rw.insertRw(tc,"092","01",liuchengid);
					return;
				}
			}

		} else {
			//更新档案状态发送方式
			Iterator it = rs.iterator();
			while (it.hasNext()) {
				DataBus wjRecord = (DataBus) it.next();
				wjRecord.setValue("wenjianfczt", wenjianfczt);
				daoWjWjxx.updateOneWjWjxxForwjfszt(tc).execute(new DataBus[]{wjRecord});
			}
		}
	}



	/**
	 * All inputs come from select-key. The stored case is read into tmpRecord for its shenqingh
	 * and its current status.
	 */
	public void txn020000313(TxnContext tc) throws TxnException {
		String userCode = UserService.getUserCode(tc);
		DataBus anjianhuigufuhe = tc.getRecord("select-key");
		String leixing = anjianhuigufuhe.getValue("leixing");
		String ajAjxxbId = anjianhuigufuhe.getValue("aj_ajxxb_id");
		String wofangwh = anjianhuigufuhe.getValue("wofangwh");
		String liuchengid = anjianhuigufuhe.getValue("liuchengid");
		String rwRwdyId = anjianhuigufuhe.getValue("rw_rwdy_id");
		String rwRwslId = anjianhuigufuhe.getValue("rw_rwsl_id");
		daoAjAjxxb.selectAjAjxxbList(tc).execute(anjianhuigufuhe,"tmpRecord");



		DataBus ajAjxxb = tc.getRecord("tmpRecord");
		String shenqingh = ajAjxxb.getValue("shenqingh");
		String dangqianzt = ajAjxxb.getValue("dangqianzt");

		DataBus anjianhuigufuheRenwuzhuangtai = new DataBus();
		anjianhuigufuheRenwuzhuangtai.setValue("aj_ajxxb_id", ajAjxxbId);
		anjianhuigufuheRenwuzhuangtai.setValue("chengxutzfx", "T06");
		anjianhuigufuheRenwuzhuangtai.setValue("zhixingsj", DateUtil.currentDateTime());
		anjianhuigufuheRenwuzhuangtai.setValue("zhixingr", userCode);
		anjianhuigufuheRenwuzhuangtai.setValue("renwuzt", "03");
		anjianhuigufuheRenwuzhuangtai.setValue("rw_rwsl_id", rwRwslId);
		anjianhuigufuheRenwuzhuangtai.setValue("rw_rwdy_id", rwRwdyId);
		anjianhuigufuheRenwuzhuangtai.setValue("wanchengrq", DateUtil.currentDateTime());
		// The task is closed with direction T06 regardless of the case status.
		daoRwRwsl.updateOneRwRwslForLacj2(tc).execute(new DataBus[]{anjianhuigufuheRenwuzhuangtai});



		// Only a case still at S0105 moves to S0106 with a history row. Cases at any other status
		// keep it.
		if (null != dangqianzt && dangqianzt.compareTo("S0105") == 0) {
			DataBus anjianhuigufuheAjazt = new DataBus();
			anjianhuigufuheAjazt.setValue("dangqianjd", "S01");
			anjianhuigufuheAjazt.setValue("dangqianzt", "S0106");
			anjianhuigufuheAjazt.setValue("aj_ajxxb_id", ajAjxxbId);
			daoAjAjxxb.updateOneAjAjxxbForAjzt(tc).execute(new DataBus[]{anjianhuigufuheAjazt});
			anjianhuigufuheAjazt.setValue("zhuangtaibh", "S0106");
			anjianhuigufuheAjazt.setValue("shijian", DateUtil.currentDateTime());
			anjianhuigufuheAjazt.setValue("caozuor", userCode);
			daoAjZtls.insertOneAjZtls(tc).execute(new DataBus[]{anjianhuigufuheAjazt});
		}
		
		
		DataBus ajxxKey = new DataBus();
		ajxxKey.setValue("aj_ajxxb_id", ajAjxxbId);
		daoAjAjxxb.selectOneAjAjxxb(tc).execute(ajxxKey, "ajxx");
		String shenqingfs = tc.getRecord("ajxx").getValue("shenqingfs");
		Recordset rs = tc.getRecordset("record");
		DataBus record = new DataBus();
		if ("01".equals(shenqingfs)) {
			record.setValue("dijiaofs", "04");
		} else if ("02".equals(shenqingfs) || "03".equals(shenqingfs)) {
			record.setValue("dijiaofs", "05");
		}
		
		// Without a status, or without leixing, leixing becomes 01 for status S0105 and 02
		// otherwise. When both are present, the request's leixing is used.
		if (StringUtils.isEmpty(dangqianzt) || StringUtils.isEmpty(leixing)) {
			if (null != dangqianzt && dangqianzt.compareTo("S0105") == 0) {
				record.setValue("leixing", "01");
			} else {
				record.setValue("leixing", "02");
			}
		} else {
			record.setValue("leixing", leixing);
		}

		record.setValue("fawenzt", "01");
		record.setValue("tijiaosj", DateUtil.currentDateTime());
		record.setValue("aj_ajxxb_id", ajAjxxbId);
		record.setValue("shenqingh", shenqingh);
		record.setValue("zongjians", rs.size() + "");
		record.setValue("fasongdx", "01");
		record.setValue("youxiaobj", "01");
		//查询业务类型用于添加至文件发文中
		DataBus liucheng = new DataBus();
		liucheng.setValue("liuchengid",liuchengid);
		// The process's business type is added to the send record only when the lookup returns
		// one.
		rwRwlcYwlx.selectYewulxdmByid(tc).execute(liucheng,"ywlx");
		String yewulxdm =  tc.getRecord("ywlx").getValue("yewulxdm");
		if(yewulxdm != null){
			record.setValue("yewulxdm",yewulxdm);
		}
		daoWjFwjbxx.insertOneWjFwjbxxb(tc).execute(new DataBus[]{record});
		String nbbh = OperateNbbh.getNbbh(ajAjxxbId, wofangwh);
		String wj_fwjbxx_id = record.getValue("wj_fwjbxx_id");
		String leixingsb = record.getValue("leixing");

		// Every branch sets fwlx to the new send record's id, so all files are linked to that
		// record.
		String fwlx = "";
		DataBus fwjtxx = new DataBus();
		fwjtxx.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
		fwjtxx.setValue("fwid", nbbh);
		if ("01".equals(leixingsb)) {
			if (null != dangqianzt && dangqianzt.compareTo("S0105") == 0) {
				fwlx = wj_fwjbxx_id;
			} else {
				fwlx = wj_fwjbxx_id;
			}
		} else {
			fwlx = wj_fwjbxx_id;
		}
		
		Iterator it = rs.iterator();
		
		while (it.hasNext()) {
			DataBus record1 = (DataBus) it.next();
			String wj_wjxx_id = record1.getValue("wj_wjxx_id");
			String wenjianlb = record1.getValue("wenjianlb");
			// This handler marks every file 03 unconditionally, with no parameter check.
			DataBus zjwcRecord = new DataBus();
			zjwcRecord.setValue("tijiaosj", DateUtil.currentDateTime());
			zjwcRecord.setValue("leixing", wenjianlb);
			// 更改文件发送状态
			zjwcRecord.setValue("wenjianfczt", "03");
			zjwcRecord.setValue("aj_ajxxb_id", ajAjxxbId);
			zjwcRecord.setValue("wj_wjxx_id", wj_wjxx_id);
			zjwcRecord.setValue("wj_fwjbxx_id", fwlx);
			daoWjWjxx.updateOneWjWjxxForZjwc(tc).execute(new DataBus[]{zjwcRecord});
		}
		// record is replaced by select-key only after the file loop, because rs was taken from the
		// old record node. queryZxsqr then reads select-key.
		tc.remove("record");
		tc.addRecord("record", new DataBus[]{anjianhuigufuhe});
		

		daoAjYxq.queryZxsqr(tc).execute(anjianhuigufuhe,"zxsqrRecord");//执行点执行申请人
		Iterator iterator = tc.getRecordset("zxsqrRecord").iterator();//当存在多个执行申请人中一个为申请执行人承受，则触发申请新的执行任务
		while(iterator.hasNext()){
			DataBus next = (DataBus) iterator.next();
			String zhuanrangzm = next.getValue("zhuanrangzm");
			if("02".equals(zhuanrangzm)){
				InsertRenWu insertRenWu = new InsertRenWu();
				insertRenWu.insertRw(tc,"092","01",liuchengid);
				break;
			}
		}
	}



	/*
	 * 
	 * 按案卷类型获取某一个案件的信息
	 * 
	 */
	public void txn020000304(TxnContext context) throws TxnException {
		// The case type comes from record while the queries read inputNode. xiugai is echoed to
		// outputNode only when it equals "xiugai".
		DataBus record = context.getRecord("record");
		String anjuanlx = record.getValue("anjuanlx");
		DataBus recordtemp=context.getRecord(inputNode);
		String xiugai=recordtemp.getValue("xiugai");
		if ("xiugai".equals(xiugai)){
			context.getRecord(outputNode).setValue("xiugai", xiugai);
		}

		/*判断当前用户的角色是否具有指定功能*/
		String roleList=context.getOperData().getRoleList();
		//拥有的角色
		String fy="";
		// roleList is split on semicolons. Each role's role_funtions value is fetched in turn
		// until one of them contains 0301061.
		String[] roleArr = roleList.split(";");
		//角色功能中含有该功能编号时，标记为fy
		String funtionId = "0301061";
		for (String s : roleArr) {
			DataBus tmpRole = new DataBus();
			tmpRole.setValue("role_id", s);
			daoBeaconSecRole.selectBeaconSecRoleList(context).execute(tmpRole,"roleInfo");
			//查询该角色的功能信息
			if(context.getRecord("roleInfo") != null && !context.getRecord("roleInfo").isEmpty()){
				DataBus tmp_record = context.getRecord("roleInfo");
				String funtions = tmp_record.getValue("role_funtions");
				// The id counts only as one whole entry of the comma separated role_funtions.
				// The first role that has it sets fy and ends the loop.
				int index_id = ("," + funtions + ",").indexOf("," + funtionId + ",");
				if(index_id>=0){
					fy="fy";
					break;
				}
			}
		}
		if ("02".equals(anjuanlx) || "03".equals(anjuanlx)) {
			
			//更新任务实例状态
			String rwslId=context.getRecord("primary-key").getValue("rw_rwsl_id");
			// In every branch, a non-null rw_rwsl_id in primary-key is set to renwuzt 02 before
			// the case is read. This runs through a separate TxnContext that holds only that bus.
			if(rwslId!=null){
				DataBus temp_record = new DataBus();
				temp_record.setValue("rw_rwsl_id",rwslId);
				temp_record.setValue("renwuzt", "02");
				TxnContext temp_context = new TxnContext();
				temp_context.addRecord("temp_record", new DataBus[] { temp_record });
				daoRwRwsl.updateOneRwRwsl_renwuzt(temp_context).execute(new DataBus[]{temp_record});
			  }
			// 公共字段获取
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(inputNode,
					outputNode);
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			// 申请人数据
			daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "khrecord");
			// 最早优先权日
			daoAjAjxxb.selectOneAjYxqYxqr(context).execute(inputNode,
					"zxyxqrecord");
			// 缴费日
			DataBus zxyxqrecord=context.getRecord("zxyxqrecord");
			DataBus outRec=context.getRecord(outputNode);
			outRec.setValue("xingming", outRec.getValue("kh_ayrxxb_id"));
			outRec.setValue("kehujc", outRec.getValue("kh_jbxxb_id"));
			// zuizaoyxqr is filled from zaixiansqd of the priority query, and fy carries the
			// result of the role check.
			outRec.setValue("zuizaoyxqr", zxyxqrecord.getValue("zaixiansqd"));
			outRec.setValue("fy", fy);
			context.addRecord("zlxrecord",new DataBus[]{outRec});
			context.addRecord("feerecord",new DataBus[]{outRec});
			// jiaofeir is set on feerecord again after the node is added.
			context.getRecord("feerecord").setValue("jiaofeir", outRec.getValue("jiaofeir"));
			context.addRecord("zlxgjrecord",new DataBus[]{outRec});
			context.addRecord("info",new DataBus[]{outRec});
		} else if ("04".equals(anjuanlx) || "08".equals(anjuanlx)) {
			//更新任务实例状态
			String rwslId=context.getRecord("primary-key").getValue("rw_rwsl_id");
			if(rwslId!=null){
				DataBus temp_record = new DataBus();
				temp_record.setValue("rw_rwsl_id",rwslId);
				temp_record.setValue("renwuzt", "02");
				TxnContext temp_context = new TxnContext();
				temp_context.addRecord("temp_record", new DataBus[] { temp_record });
				daoRwRwsl.updateOneRwRwsl_renwuzt(temp_context).execute(new DataBus[]{temp_record});
			  }
			// 公共字段获取，查询失败时忽略
			try{
				// For types 04 and 08, a failed PCT lookup is ignored and the case row still
				// loads.
				daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(inputNode, outputNode);
			}catch(Exception e){

			}
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			// 案件详细数据查询
			String ajQtId = context.getRecord("primary-key").getValue("aj_ajxxb_qt_id");
			context.getRecord(inputNode).setValue("aj_ajxxb_qt_id", ajQtId);
			// The other-info row is read only when primary-key supplies aj_ajxxb_qt_id.
			if (!StringUtils.isEmpty(ajQtId)) {
				daoAjAjxxbQt.selectOneAjAjxxbQt(context).execute(inputNode, outputNode);
			}
			// 申请人数据
			daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "khrecord");
			// 最早优先权日
			daoAjAjxxb.selectOneAjYxqYxqr(context).execute(inputNode,"zxyxqrecord");
			DataBus zxyxqrecord=context.getRecord("zxyxqrecord");
			DataBus outRec=context.getRecord(outputNode);
			outRec.setValue("xingming", outRec.getValue("kh_ayrxxb_id"));
			outRec.setValue("kehujc", outRec.getValue("kh_jbxxb_id"));
			outRec.setValue("zuizaoyxqr", zxyxqrecord.getValue("zaixiansqd"));
			outRec.setValue("fy", fy);

			//将申请日期的值赋给进入日期
			String shenqingr=outRec.getValue("shenqingr");
			// jinrurq takes shenqingr only when shenqingr is non-empty.
			if(!StringUtils.isEmpty(shenqingr)){
				outRec.setValue("jinrurq", shenqingr);
			}

			context.addRecord("zlxrecord",new DataBus[]{outRec});
			context.addRecord("sqgbrecord",new DataBus[]{outRec});
			context.addRecord("feerecord",new DataBus[]{outRec});
			context.getRecord("feerecord").setValue("jiaofeir", outRec.getValue("jiaofeir"));
			context.addRecord("ssrecord",new DataBus[]{outRec});
			context.addRecord("info",new DataBus[]{outRec});
		} else if ("07".equals(anjuanlx)) {
			//更新任务实例状态
			String rwslId=context.getRecord("primary-key").getValue("rw_rwsl_id");
			if(rwslId!=null){
				DataBus temp_record = new DataBus();
				temp_record.setValue("rw_rwsl_id",rwslId);
				temp_record.setValue("renwuzt", "02");
				TxnContext temp_context = new TxnContext();
				temp_context.addRecord("temp_record", new DataBus[] { temp_record });
				daoRwRwsl.updateOneRwRwsl_renwuzt(temp_context).execute(new DataBus[]{temp_record});
			  }
			// 公共字段获取
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			// 案件详细数据查询
			String ajQtId = context.getRecord("primary-key").getValue("aj_ajxxb_qt_id");
			context.getRecord(inputNode).setValue("aj_ajxxb_qt_id", ajQtId);
			if (!StringUtils.isEmpty(ajQtId)) {
				daoAjAjxxbQt.selectOneAjAjxxbQt(context).execute(inputNode, outputNode);
			}
			//申请人数据
			daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "khrecord");
			//最早优先权日
			daoAjAjxxb.selectOneAjYxqYxqr(context).execute(inputNode,"zxyxqrecord");
			DataBus zxyxqrecord=context.getRecord("zxyxqrecord");
			DataBus outRec=context.getRecord(outputNode);
			outRec.setValue("xingming", outRec.getValue("kh_ayrxxb_id"));
			outRec.setValue("kehujc", outRec.getValue("kh_jbxxb_id"));
			outRec.setValue("zuizaoyxqr", zxyxqrecord.getValue("zaixiansqd"));
			outRec.setValue("fy", fy);
			context.addRecord("zlxrecord",new DataBus[]{outRec});
			context.addRecord("sqgbrecord",new DataBus[]{outRec});
			//缴费日
			context.addRecord("feerecord",new DataBus[]{outRec});
			context.getRecord("feerecord").setValue("jiaofeir", outRec.getValue("jiaofeir"));

			context.addRecord("yqysmrecord",new DataBus[]{outRec});
			context.addRecord("info",new DataBus[]{outRec});
		} else if ("09".equals(anjuanlx)) {
			//更新任务实例状态
			String rwslId=context.getRecord("primary-key").getValue("rw_rwsl_id");
			if(rwslId!=null){
				DataBus temp_record = new DataBus();
				temp_record.setValue("rw_rwsl_id",rwslId);
				temp_record.setValue("renwuzt", "02");
				TxnContext temp_context = new TxnContext();
				temp_context.addRecord("temp_record", new DataBus[] { temp_record });
				daoRwRwsl.updateOneRwRwsl_renwuzt(temp_context).execute(new DataBus[]{temp_record});
			  }
			// 公共字段获取
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			// 案件详细数据查询
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(inputNode, outputNode);
			// 诉讼阶段为01
			context.getRecord(inputNode).setValue("susongjd", "01");
			// For type 09, susongjd on the input record is set to 01 through 04 before each read,
			// so each stage lands in its own node, and the input record ends with susongjd 04.
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"yishenxx");
			// 诉讼阶段为02
			context.getRecord(inputNode).setValue("susongjd", "02");
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"ershenxx");
			// 诉讼阶段为03
			context.getRecord(inputNode).setValue("susongjd", "03");
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"zaishenxx");
			// 诉讼阶段为04
			context.getRecord(inputNode).setValue("susongjd", "04");
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"zhixingxx");

			//申请人数据
			daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "khrecord");
			//最早优先权日
			daoAjAjxxb.selectOneAjYxqYxqr(context).execute(inputNode,"zxyxqrecord");
			//缴费日
			DataBus zxyxqrecord=context.getRecord("zxyxqrecord");
			DataBus outRec=context.getRecord(outputNode);
			outRec.setValue("xingming", outRec.getValue("kh_ayrxxb_id"));
			outRec.setValue("kehujc", outRec.getValue("kh_jbxxb_id"));
			outRec.setValue("zuizaoyxqr", zxyxqrecord.getValue("zaixiansqd"));
			outRec.setValue("fy", fy);
			context.addRecord("zlxrecord",new DataBus[]{outRec});
			context.addRecord("feerecord",new DataBus[]{outRec});
			context.getRecord("feerecord").setValue("jiaofeir", outRec.getValue("jiaofeir"));
			
			// anjuanlx_susong for the output is taken from the first-instance node.
			String anjuanlx_susong = context.getRecord("yishenxx").getValue("anjuanlx_susong");//取一审信息中的anjuanlx_susong
			context.getRecord(outputNode).setValue("anjuanlx_susong", anjuanlx_susong);
			
			context.addRecord("info",new DataBus[]{outRec});
		} else if ("05".equals(anjuanlx)) {
			//更新任务实例状态
			String rwslId=context.getRecord("primary-key").getValue("rw_rwsl_id");
			if(rwslId!=null){
				DataBus temp_record = new DataBus();
				temp_record.setValue("rw_rwsl_id",rwslId);
				temp_record.setValue("renwuzt", "02");
				TxnContext temp_context = new TxnContext();
				temp_context.addRecord("temp_record", new DataBus[] { temp_record });
				daoRwRwsl.updateOneRwRwsl_renwuzt(temp_context).execute(new DataBus[]{temp_record});
			  }
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(inputNode,
					outputNode);
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			// 申请人数据
			daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "khrecord");
			// 最早优先权日
			daoAjAjxxb.selectOneAjYxqYxqr(context).execute(inputNode,"zxyxqrecord");
			// 缴费日
			DataBus zxyxqrecord=context.getRecord("zxyxqrecord");
			DataBus outRec=context.getRecord(outputNode);
			outRec.setValue("xingming", outRec.getValue("kh_ayrxxb_id"));
			outRec.setValue("kehujc", outRec.getValue("kh_jbxxb_id"));
			outRec.setValue("zuizaoyxqr", zxyxqrecord.getValue("zaixiansqd"));
			outRec.setValue("fy", fy);

			//将申请日期的值赋给进入日期
			String shenqingr=outRec.getValue("shenqingr");
			if(!StringUtils.isEmpty(shenqingr)&&shenqingr!=null){
				outRec.setValue("jinrurq", shenqingr);
			}


			context.addRecord("zlxrecord",new DataBus[]{outRec});
			context.addRecord("sqgbrecord",new DataBus[]{outRec});
			context.addRecord("feerecord",new DataBus[]{outRec});
			context.getRecord("feerecord").setValue("jiaofeir", outRec.getValue("jiaofeir"));

			context.addRecord("info",new DataBus[]{outRec});
		} else if ("10".equals(anjuanlx)) {
			//更新任务实例状态
			String rwslId=context.getRecord("primary-key").getValue("rw_rwsl_id");
			if(rwslId!=null){
				DataBus temp_record = new DataBus();
				temp_record.setValue("rw_rwsl_id",rwslId);
				temp_record.setValue("renwuzt", "02");
				TxnContext temp_context = new TxnContext();
				temp_context.addRecord("temp_record", new DataBus[] { temp_record });
				daoRwRwsl.updateOneRwRwsl_renwuzt(temp_context).execute(new DataBus[]{temp_record});
			  }
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			// 申请人数据
			daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "khrecord");
			// 最早优先权日
			daoAjAjxxb.selectOneAjYxqYxqr(context).execute(inputNode,"zxyxqrecord");
			// 缴费日
			DataBus zxyxqrecord=context.getRecord("zxyxqrecord");
			DataBus outRec=context.getRecord(outputNode);
			outRec.setValue("xingming", outRec.getValue("kh_ayrxxb_id"));
			outRec.setValue("kehujc", outRec.getValue("kh_jbxxb_id"));
			outRec.setValue("zuizaoyxqr", zxyxqrecord.getValue("zaixiansqd"));
			outRec.setValue("fy", fy);

			context.addRecord("zlxrecord",new DataBus[]{outRec});
			context.addRecord("sqgbrecord",new DataBus[]{outRec});
			context.addRecord("feerecord",new DataBus[]{outRec});
			context.getRecord("feerecord").setValue("jiaofeir", outRec.getValue("jiaofeir"));

			context.addRecord("info",new DataBus[]{outRec});
			context.addRecord("zlxrecord",new DataBus[]{outRec});
		}else {
			//更新任务实例状态
			String rwslId=context.getRecord("primary-key").getValue("rw_rwsl_id");
			if(rwslId!=null){
				DataBus temp_record = new DataBus();
				temp_record.setValue("rw_rwsl_id",rwslId);
				temp_record.setValue("renwuzt", "02");
				TxnContext temp_context = new TxnContext();
				temp_context.addRecord("temp_record", new DataBus[] { temp_record });
				daoRwRwsl.updateOneRwRwsl_renwuzt(temp_context).execute(new DataBus[]{temp_record});
			  }
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			// 申请人数据
			daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "khrecord");
			// 最早优先权日
			daoAjAjxxb.selectOneAjYxqYxqr(context).execute(inputNode,"zxyxqrecord");
			// 缴费日
			DataBus zxyxqrecord=context.getRecord("zxyxqrecord");
			DataBus outRec=context.getRecord(outputNode);
			outRec.setValue("xingming", outRec.getValue("kh_ayrxxb_id"));
			outRec.setValue("kehujc", outRec.getValue("kh_jbxxb_id"));
			outRec.setValue("zuizaoyxqr", zxyxqrecord.getValue("zaixiansqd"));
			outRec.setValue("fy", fy);

			context.addRecord("zlxrecord",new DataBus[]{outRec});
			context.addRecord("sqgbrecord",new DataBus[]{outRec});
			context.addRecord("feerecord",new DataBus[]{outRec});
			context.getRecord("feerecord").setValue("jiaofeir", outRec.getValue("jiaofeir"));
			context.getRecord("fsrecord").setValue("weineibh", outRec.getValue("weineibh"));//委内编号
			context.getRecord("fsrecord").setValue("bohuir", outRec.getValue("bohuir"));//驳回日
			context.getRecord("fsrecord").setValue("fushenjg", outRec.getValue("fushenjg"));//复审结果
			context.getRecord("fsrecord").setValue("fushenjdsj", outRec.getValue("fushenjdsj"));//复审决定时间

			context.addRecord("info",new DataBus[]{outRec});
			context.addRecord("zlxrecord",new DataBus[]{outRec});
		}

		//联系人信息
		daoKhKhxgxxb.selectLxrList(context).execute(outputNode, "valueset");

		//获取流程任务03、04的执行人（复核、分案）
		DataBus temp=new DataBus();
		// rw_rwdy_id holds 03 and 04 joined by a quote, comma, quote sequence. The rows are told
		// apart by rw_rwdy_id: 03 fills fuhezxr and 04 fills fenanzxr, and a later row with the
		// same id overwrites an earlier one.
		temp.setValue("rw_rwdy_id","03','04");
		daoRwRwdy.selectLcssrByRwid(context).execute(temp, "lczxr");
		Recordset rs=context.getRecordset("lczxr");
		if(rs!=null && ! rs.isEmpty()){
			Iterator it=rs.iterator();
			while(it.hasNext()){
				DataBus shuju=(DataBus)it.next();
				if(shuju !=null && !StringUtil.isEmpty(shuju.getValue("renwuzxr"))){
					if("03".equals(shuju.getValue("rw_rwdy_id"))){
						context.getRecord(outputNode).setValue("fuhezxr",shuju.getValue("renwuzxr"));
					}else if("04".equals(shuju.getValue("rw_rwdy_id"))){
						context.getRecord(outputNode).setValue("fenanzxr",shuju.getValue("renwuzxr"));
					}
				}
			}
		}
		

	}

	
	/**
	 * 输入节点
	 */
	/**
	 * DAO组件
	 */
	//案件信息
	//任务实例
	//案件信息PCT
	//案件信息QT
	//案件状态流水
	//客户基本信息表
	//客户费用定义
	//案件费用定义
	//费用定义明细
	
	/**
	 * 案件信息修改
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000302(TxnContext context) throws TxnException {
		//获取页面传递过来的参数
		DataBus data_aj = context.getRecord("record"); 
		String dangqianzt = data_aj.getValue("dangqianzt");
    	// The stored status arrives as display text and is turned back into its code by
    	// CodeDataUtils, so that it can be compared with dangqianzt.
    	String old_dangqianzt = CodeDataUtils.getCodevalueByCodename("当前状态[案卷信息]",data_aj.getValue("old_dangqianzt"));// 案件原当前状态
    	String kaishijd = data_aj.getValue("kaishijd");
    	String anjuanlx = data_aj.getValue("anjuanlx");
    	String feijianbl = data_aj.getValue("feijianbl");
    	String isUpdateNf = data_aj.getValue("isUpdateNf");
		String zhuanlilx = data_aj.getValue("zhuanlilx");
		//查询客户信息，判断客户是否变化
    	daoAjAjxxb.selectOneAjAjxxbForKh(context).execute(data_aj,"khbh");
    	// kh_jbxxb_id is the customer stored before this edit. Comparing it with the submitted
    	// customer decides whether fees and tasks are refreshed.
    	String kh_jbxxb_id = context.getRecord("khbh").getValue("kh_jbxxb_id");//客户id
    	String zzbeizhu = "";
    	if(context.getRecord("khbh").getValue("beizhu")  != null){
    		zzbeizhu = context.getRecord("khbh").getValue("beizhu");
    	}
    	// Kept as the raw stored remark, possibly null; the change check compares the submitted
    	// remark with the normalized zzbeizhu instead.
    	String zzbzid = context.getRecord("khbh").getValue("beizhu");
    	String kehu_kh_jbxxb_id = data_aj.getValue("kh_jbxxb_id");//变更的客户
    	String am_ajxxb_qt_id = data_aj.getValue("aj_ajxxb_qt_id");//案件信息qt的id
    	String am_ajxxb_id = data_aj.getValue("aj_ajxxb_id");//案件id
    	context.getRecord(inputNode).setValue("aj_ajxxb_qt_id", am_ajxxb_qt_id);
		
		if("08".equals(anjuanlx)){//开始阶段未填写时默认为K1
			if(StringUtils.isEmpty(kaishijd)){
				kaishijd="K1";
			}
		}
    	// Types 04 and 05 take the application date from jinrurq and force shenqingfs 01. Type 03
    	// takes it from guojisqr. These values are written onto the inputNode record.
    	if("04".equals(anjuanlx) || "05".equals(anjuanlx)){
			String jinrurq = data_aj.getValue("jinrurq");
			context.getRecord(inputNode).setValue("shenqingr", jinrurq);	//申请日设置为进入日期
			context.getRecord(inputNode).setValue("shenqingfs", "01");
		}
		if("03".equals(anjuanlx)){
			String guojisqr = data_aj.getValue("guojisqr");
			context.getRecord(inputNode).setValue("shenqingr", guojisqr);	//申请日设置为国际申请日
		}
		//账单联系人1不为空时覆盖账单联系人
		if(!StringUtils.isEmpty(context.getRecord(inputNode).getValue("zhangdanlxr1")))
		{
			context.getRecord(inputNode).setValue("zhangdanlxr", context.getRecord(inputNode).getValue("zhangdanlxr1"));
		}
		// The case row is updated from record before the remark, PCT and status steps run.
		daoAjAjxxb.updateOneAjAjxxb(context).execute(data_aj);
		// Both remarks are turned from null into empty text, so a remark missing on both sides
		// does not count as a change.
		String tempbeizhu="";
		if(context.getRecord(inputNode).getValue("beizhu") != null){//前台传过来的备注
			tempbeizhu = context.getRecord(inputNode).getValue("beizhu");
		}
		//备注有变化时添加备注
		if(!tempbeizhu.equals(zzbeizhu)){
			Xtbeizhuxx.insertBz(context,am_ajxxb_id,kehu_kh_jbxxb_id,Xtbeizhuxx.BZ_AJXX,tempbeizhu,"【案卷信息：修改备注】","");	
		}
		//更新案件信息PCT
		daoAjAjxxbPct.updateOneAjAjxxbPct(context).execute(data_aj);
		//记录状态流水
		if(!dangqianzt.equals(old_dangqianzt)){
			// A history row with xiugaifs 02 is written only when the status code changed.
			DataBus zt_data = new DataBus();
			zt_data.setValue("aj_ajxxb_id", data_aj.getValue("aj_ajxxb_id"));
			zt_data.setValue("zhuangtaibh", dangqianzt);
			zt_data.setValue("caozuor", context.getOperData().getUserName());
			zt_data.setValue("xiugaifs", "02");//02表示修改
			zt_data.setValue("shijian", DateUtil.currentDateTime());
			daoAjZtls.insertOneAjZtls(context).execute(zt_data);
		}
		//更新案件信息QT
		if("04".equals(anjuanlx)||"07".equals(anjuanlx)||"08".equals(anjuanlx)||"09".equals(anjuanlx)){
			// Types 04, 07, 08 and 09 also update the other-info row from the inputNode record.
			DataBus sqrdata = context.getRecord(inputNode);
			daoAjAjxxbQt.updateOneAjAjxxbQt(context).execute(sqrdata);
		}
		//缴费人为空时取代理机构的缴费人
		String jiaofeir = AgencyService.getAgencyInfo(context).getValue("jiaofeir");
		DataBus rec = context.getRecord(inputNode);
		if(StringUtils.isEmpty(rec.getValue("jiaofeir"))){
			rec.setValue("jiaofeir", jiaofeir);
		}
		//更新缴费人
		daoAjAjxxb.updateOneAjAjxxbForjfr(context).execute(data_aj);
		//变更客户的之后，将费用更新一下
		if(!kehu_kh_jbxxb_id.equals(kh_jbxxb_id)){
			// When the customer changed, the new customer's fee settings are copied onto the case,
			// and the case's tasks get the new customer.
			DataBus ct = new DataBus();
			ct.setValue("kh_jbxxb_id", kehu_kh_jbxxb_id);
			daoKhjbxxb.selectOneKhjbxxbFYXX(context).execute(ct,"khfy");
			DataBus kh = context.getRecord("khfy");
			kh.setValue("aj_ajxxb_id", am_ajxxb_id);
			daoAjAjxxb.updateOneAjAjxxbForFY(context).execute(kh);//更新费用信息
			ct.setValue("aj_ajxxb_id", am_ajxxb_id);
			daoRwRwsl.updateRwRwslForKh(context).execute(ct);//更新任务中的申请客户
		}
		
		//修改当年年费
		if(StringUtils.isNotEmpty(feijianbl)&&"yes".equals(isUpdateNf)){
			// Annual fees are recalculated only when feijianbl is set and isUpdateNf is "yes".
			AnnualFee.updateNf(context,am_ajxxb_id);
		}
		
		//案卷类型为01且专利类型不为空时，按客户费用定义补充案件费用定义
		if(StringUtils.isNotEmpty(anjuanlx)&&anjuanlx.equals("01")&&StringUtils.isNotEmpty(zhuanlilx)){
			// Fee definitions are copied from the customer only for type 01 with a zhuanlilx, and
			// only when the case has none yet. zhuanlilx is passed as anjuanlx to both queries.
			DataBus acp_rcd = new DataBus();
			acp_rcd.setValue("kh_jbxxb_id", kehu_kh_jbxxb_id);
			acp_rcd.setValue("anjuanlx", zhuanlilx);
			acp_rcd.setValue("aj_ajxxb_id", am_ajxxb_id);
			Recordset rs = daoAjAjfydy.selectAjAjfydyList(context).getRecordset(acp_rcd);
			if(rs == null || rs.isEmpty()){//案件尚无费用定义时才新增
				rs = daoKhKhfydy.selectKhKhfydyList(context).getRecordset(acp_rcd);//根据客户id获取客户费用定义信息
				if(rs != null && rs.size() > 0){
					for(Iterator itor = rs.iterator();itor.hasNext();){//通过循环遍历客户费用定义关系，新增案件费用定义表和表体
						DataBus kh_fydy = (DataBus)itor.next();//客户费用定义
						// The detail rows are read under the customer definition id before the
						// header insert. The details then point to the header's new aj_ajfydy_id.
						kh_fydy.setValue("fydy_id", kh_fydy.getValue("kh_khfydy_id"));//以客户费用定义id查询表体
						Recordset zt = daoFydyFdmx.selectFydyFdmxList(context).getRecordset(kh_fydy);//获取费用定义表体信息
						kh_fydy.setValue("aj_ajxxb_id", am_ajxxb_id);
						daoAjAjfydy.insertOneAjAjfydy(context).execute(kh_fydy);//新增
						String fydy_id = kh_fydy.getValue("aj_ajfydy_id");
						if(zt != null && zt.size() > 0){//如果费用定义表体信息存在，则新增
							for(Iterator iterator = zt.iterator();iterator.hasNext();){
								DataBus fy = (DataBus)iterator.next();
								fy.setValue("fydy_id", fydy_id);
								daoFydyFdmx.insertOneFydyFdmx(context).execute(fy);
							}
						}
					}
				}
			}
		}
	}
	
	//按案卷类型查询案件信息并填充各输出节点
	private void txn020000319(String anjuanlx,String id,TxnContext context) throws TxnException{
    	// Builds the key bus, stores it under the literal node name outputNode, and merges each
    	// table's row into that node according to type. The inputNode field is used only for the
    	// type 09 stage reads. txn020000320 then copies the result into outputData.
    	String anjuanlx_susong = context.getRecord("record").getValue("anjuanlx_susong");
    	String am_ajxxb_qt_id = context.getRecord("record").getValue("aj_ajxxb_qt_id");
    	
    	DataBus ant = new DataBus();
    	ant.setValue("anjuanlx", anjuanlx);
    	ant.setValue("anjuanlx_susong", anjuanlx_susong);
    	ant.setValue("aj_ajxxb_id", id);
    	ant.setValue("aj_ajxxb_qt_id", am_ajxxb_qt_id);
    	context.addRecord("outputNode", ant);
    	
		if("02".equals(anjuanlx) || "03".equals(anjuanlx)){ 
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(ant,"outputNode");
			daoAjAjxxb.selectOneAjAjxxb(context).execute(ant,"outputNode");
			DataBus outputNode = context.getRecord("outputNode");
        	outputNode.setValue("xingming", outputNode.getValue("kh_ayrxxb_id"));
        	outputNode.setValue("kehujc", outputNode.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", outputNode);
			context.addRecord("feerecord", outputNode);
			context.addRecord("zlxgjrecord", outputNode);
			context.addRecord("info", outputNode);
		}else if("04".equals(anjuanlx) || "08".equals(anjuanlx)){
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(ant,"outputNode");
			daoAjAjxxb.selectOneAjAjxxb(context).execute(ant,"outputNode");
			daoAjAjxxbQt.selectOneAjAjxxbQt(context).execute(ant,"outputNode");
			DataBus outputNode = context.getRecord("outputNode");
        	outputNode.setValue("xingming", outputNode.getValue("kh_ayrxxb_id"));
        	outputNode.setValue("kehujc", outputNode.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", outputNode);
			context.addRecord("sqgbrecord", outputNode);
			context.addRecord("feerecord", outputNode);
			context.addRecord("ssrecord", outputNode);
			context.addRecord("info", outputNode);
		}else if("07".equals(anjuanlx)){
			daoAjAjxxb.selectOneAjAjxxb(context).execute(ant,"outputNode");
			daoAjAjxxbQt.selectOneAjAjxxbQt(context).execute(ant,"outputNode");
			DataBus outputNode = context.getRecord("outputNode");
        	outputNode.setValue("xingming", outputNode.getValue("kh_ayrxxb_id"));
        	outputNode.setValue("kehujc", outputNode.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", outputNode);
			context.addRecord("sqgbrecord", outputNode);
			context.addRecord("feerecord", outputNode);
			context.addRecord("yqysmrecord", outputNode);
			context.addRecord("info", outputNode);
		}else if("09".equals(anjuanlx)){
			daoAjAjxxb.selectOneAjAjxxb(context).execute(ant,"outputNode");
			
			// Type 09 reads its stages from the inputNode record with susongjd set to 01 through
			// 04 in turn, as txn020000304 does.
			context.getRecord(inputNode).setValue("susongjd", "01");
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"yishenxx");//一审
			
			context.getRecord(inputNode).setValue("susongjd", "02");
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"ershenxx");//二审
			
			context.getRecord(inputNode).setValue("susongjd", "03");
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"zaishenxx");//再审
			
			context.getRecord(inputNode).setValue("susongjd", "04");
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"zhixingxx");//执行
			DataBus outputNode = context.getRecord("outputNode");
        	outputNode.setValue("xingming", outputNode.getValue("kh_ayrxxb_id"));
        	outputNode.setValue("kehujc", outputNode.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", outputNode);
			context.addRecord("feerecord", outputNode);
			context.addRecord("yishenxx", context.getRecord("yishenxx"));
			context.addRecord("ershenxx", context.getRecord("ershenxx"));
			context.addRecord("zaishenxx", context.getRecord("zaishenxx"));
			context.addRecord("zhixingxx", context.getRecord("zhixingxx"));
			context.addRecord("info", outputNode);	
		}else{
			daoAjAjxxb.selectOneAjAjxxb(context).execute(ant,"outputNode");
			DataBus outputNode = context.getRecord("outputNode");
        	outputNode.setValue("xingming", outputNode.getValue("kh_ayrxxb_id"));
        	outputNode.setValue("kehujc", outputNode.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", outputNode);
			context.addRecord("sqgbrecord", outputNode);
			context.addRecord("feerecord", outputNode);
			context.addRecord("info", outputNode);
		}
		this.txn020000320(context);
	}
	/**
	 * 案件信息查询
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000320(TxnContext context) throws TxnException {
		// Picks the node list for the case type and merges the first row of each node into
		// outputData. A field present in several nodes keeps the value from the last node listed.
		String anjuanlx = context.getRecord("outputNode").getValue("anjuanlx");	
		if("02".equals(anjuanlx) || "03".equals(anjuanlx)){
			String[] outNodeArr = {"zlxrecord","feerecord","zlxgjrecord","info"};
			this.computeType(context,outputData,outNodeArr);
		}else if("04".equals(anjuanlx) || "08".equals(anjuanlx)){
			String[] outNodeArr = {"zlxrecord","feerecord","info","sqgbrecord"};
			this.computeType(context,outputData,outNodeArr);
		}else if("07".equals(anjuanlx)){
			String[] outNodeArr = {"zlxrecord","feerecord","info","sqgbrecord"};
			this.computeType(context,outputData,outNodeArr);
		}else if("09".equals(anjuanlx)){
			String[] outNodeArr = {"zlxrecord","feerecord","info","yishenxx","ershenxx","zaishenxx","zhixingxx"};
			this.computeType(context,outputData,outNodeArr);
		}else{
			String[] outNodeArr = {"zlxrecord","feerecord","info","sqgbrecord"};
			this.computeType(context,outputData,outNodeArr);
		}
	}
	
	// 定义输入结点
	// 定义输出结点
	
	
	/**
	 * 用于接收分案方式录案界面中保存的数据
	 * @throws TxnException
	 */
	public void txn020000325(TxnContext context)throws TxnException {
		//定义案件类型
		String anjuanlx = context.getRecord("info").getValue("anjuanlx");
		//从后台文件中拿到原来的状态码值
		String codevalue = CodeDataUtils.getCodevalueByCodename("当前状态[案卷信息]",context.getRecord("info").getValue("dangqianzt"));
		//定义输入结点，并取当前状态中的值
		String dangqianzt = context.getRecord("record").getValue("dangqianzt");
		//定义输入结点，并取案卷id中的值
		String ajAjxxbId = context.getRecord("record").getValue("aj_ajxxb_id");
		String anjuanlxSusong = context.getRecord("record").getValue("anjuanlx_susong");
		if(!StringUtils.isEmpty(context.getRecord(this.inputNode).getValue("zhangdanlxr1"))){
			context.getRecord(this.inputNode).setValue("zhangdanlxr", context.getRecord(this.inputNode).getValue("zhangdanlxr1"));
		}
		//修改审判信息表的值
		//一审
		DataBus yishen = context.getRecord("yishenxx");
		// anyou from the first instance is copied to the other three stages, and anjuanlx_susong
		// to all four, before each stage row is updated.
		String yishen_anyou = yishen.getValue("anyou");
		//二审
		DataBus ershen = context.getRecord("ershenxx");
		//再审
		DataBus zaishen = context.getRecord("zaishenxx");
		//直接执行
		DataBus zhixing = context.getRecord("zhixingxx");
		
		yishen.setValue("anjuanlx_susong", anjuanlxSusong );
		
		ershen.setValue("anjuanlx_susong", anjuanlxSusong );
		ershen.setValue("anyou", yishen_anyou );
		
		zaishen.setValue("anjuanlx_susong", anjuanlxSusong );
		zaishen.setValue("anyou", yishen_anyou );
		
		zhixing.setValue("anjuanlx_susong", anjuanlxSusong );
		zhixing.setValue("anyou", yishen_anyou );
		daoAjAjxxbQt.updateOneAjAjxxbQt_susongjd(context).execute(yishen);
		daoAjAjxxbQt.updateOneAjAjxxbQt_susongjd(context).execute(ershen);
		daoAjAjxxbQt.updateOneAjAjxxbQt_susongjd(context).execute(zaishen);
		daoAjAjxxbQt.updateOneAjAjxxbQt_susongjd(context).execute(zhixing);
		//查
		daoAjAjxxb.selectOneAjAjxxbForKh(context).execute(this.inputNode, "khbh");
		// beizhu2 is the stored remark from before this edit, turned from null into empty text.
		String beizhu2="";
		if(context.getRecord("khbh").getValue("beizhu")!=null){
			beizhu2 = context.getRecord("khbh").getValue("beizhu");
		}
		String userCode=UserService.getUserCode(context);
		//如果案件状态小于S0201那么直接执行更新，无需留下修改痕迹
		if (codevalue.compareTo("S0201")<0){
			// A stored status below S0201, compared as strings, is updated directly, with no
			// change log.
			daoAjAjxxb.updateOneAjAjxxb(context).execute(this.inputNode);
			daoAjAjxxbPct.updateOneAjAjxxbPct(context).execute(this.inputNode);
			daoKhjbxxb.updateOneKhjbxxbForjfr(context).execute(this.inputNode);
			String kaishijd = context.getRecord("record").getValue("kaishijd");
			// When nianfeidjksnd is set, annual fee rows and one fee slip are written and the
			// method returns. Otherwise control falls through to the logged update below, which
			// updates the same rows again.
			String nianfeidjksnd = context.getRecord("record").getValue("nianfeidjksnd");
			//未填年费登记开始年度时继续走后面的留痕更新
			if (null != nianfeidjksnd && !"".equals(nianfeidjksnd)) {
				String zhuanlilx = context.getRecord("record").getValue("zhuanlilx");
				double feijianbl =  context.getRecord("record").getDouble("feijianbl");
				String [] guanfeiArr = new String[]{"900","900","900","1200","1200","1200","2000","2000","2000","4000","4000","4000","6000","6000","6000","8000","8000","8000","8000","8000"};
				String [] fuwufArr = new String[]{"400","400","400","500","500","500","600","600","600","700","700","700","800","800","800","900","900","900","900","900"};
				String [] fuwufArr2 = new String[]{"300","300","300","400","400","600","600","600","700","700"};
				String [] guanfeiArr2 = new String[]{"600","600","600","900","900","1200","1200","1200","2000","2000"};
				DataBus data = new DataBus();

				data.setValue("aj_ajxxb_id", ajAjxxbId);
				if ("K5".equals(kaishijd)) {
					if ("01".equals(zhuanlilx)) {//发明
						// For zhuanlilx 01 at stage K5, years nianfeidjksnd+1 to 20 each get a
						// row, and each amount is scaled by (1 - feijianbl/100). Example:
						// nianfeidjksnd 3 with feijianbl 50 inserts years 4 to 20, and year 4 uses
						// guanfeiArr[3], 1200, which gives 600.0.
						for (int i = Integer.parseInt(nianfeidjksnd); i < 20; i++) {
							String zhuanlind = String.valueOf(i+1);
							data.setValue("guanfei", String.valueOf(Double.valueOf(Double.parseDouble(guanfeiArr[i])*(1-feijianbl/100))));
							data.setValue("fuwuf",fuwufArr[i]);
							data.setValue("zhuanlind", zhuanlind);
							data.setValue("tongzhikh", "01");
							data.setValue("kehuqr", "01");
							data.setValue("daokuanbj", "01");
							daoFyNf.insertOneFyNf(context).execute(data);
						}
					}else if ("02".equals(zhuanlilx)) {
						// zhuanlilx 02 and 03 always insert years 1 to 10 from the shorter arrays,
						// whatever nianfeidjksnd holds.
						for (int i = 0; i < 10; i++) {
							String zhuanlind = String.valueOf(i+1);
							data.setValue("guanfei", String.valueOf(Double.valueOf(Double.parseDouble(guanfeiArr2[i])*(1-feijianbl/100))));
							data.setValue("fuwuf",fuwufArr2[i]);
							data.setValue("zhuanlind", zhuanlind);
							data.setValue("tongzhikh", "01");
							data.setValue("kehuqr", "01");
							data.setValue("daokuanbj", "01");
							daoFyNf.insertOneFyNf(context).execute(data);
						}
					}else if ("03".equals(zhuanlilx)) {
						for (int i = 0; i < 10; i++) {
							String zhuanlind = String.valueOf(i+1);
							data.setValue("guanfei", String.valueOf(Double.valueOf(Double.parseDouble(guanfeiArr2[i])*(1-feijianbl/100))));
							data.setValue("fuwuf",fuwufArr2[i]);
							data.setValue("zhuanlind", zhuanlind);
							data.setValue("tongzhikh", "01");
							data.setValue("kehuqr", "01");
							data.setValue("daokuanbj", "01");
							daoFyNf.insertOneFyNf(context).execute(data);
						}
					}
				}
				// One fee slip is created for the case. Detail rows for years 1 to nianfeidjksnd-1
				// point to it, with ids made of fmnf, xxnf or wgnf plus the two-digit year.
				// Example: nianfeidjksnd 3 with zhuanlilx 01 gives fmnf01 and fmnf02.
				String fy_fd_id = PublicResource.getSerialFactory().getNextSerial("YWBH", "FD");
				String date1 = DateUtil.currentDate();
				String uuid = UserService.getUserCode(context);
				DataBus data1 = new DataBus();
				data1.setValue("fy_fd_id", fy_fd_id);
				data1.setValue("zhizuorq", date1);
				data1.setValue("zhizuor", uuid);
				data1.setValue("shenhebj", "01");
				data1.setValue("feidanlx", "年登印费");
				data1.setValue("aj_ajxxb_id", ajAjxxbId);
				data1.setValue("state", "01");
				daoFyFd.insertOneFyFd(context).execute(data1);

				String dyid = null;
				String nf = null;
				for (int i = 1; i < Integer.parseInt(nianfeidjksnd); i++) {
					nf = String.valueOf(i);
					if (!StringUtils.isEmpty(nf)) {
						if (Integer.parseInt(nf)<10) {
							nf = "0" + nf;
						}
						if ("01".equals(zhuanlilx)) {
							dyid = "fmnf"+nf;
						}else if ("02".equals(zhuanlilx)){
							dyid = "xxnf"+nf;
						}else if ("03".equals(zhuanlilx)){
							dyid = "wgnf"+nf;
						}
					}
					DataBus data2 = new DataBus();
					data2.setValue("fy_fdmx_id", "");
					data2.setValue("fy_fd_id", fy_fd_id);
					data2.setValue("xishu", "1");
					data2.setValue("guanfeibj", "01");
					data2.setValue("fy_fxdy_id", dyid);
					daoFyFdmx.insertOneFyFdmx(context).execute(data2);
				}
				return ;
			}
		}
		//保存案件对象到DataBus
		txn020000319(anjuanlx,ajAjxxbId,context);
		
		//保存修改痕迹
		DataBus inDataBus = context.getRecord("record");
		// Each field of record is compared with outputData, which txn020000319 has just filled
		// from the stored rows. Each difference writes a change-log row with the field name and
		// the before and after values. A field absent from outputData logs a null before value.
		Iterator<String> iter = inDataBus.keySet().iterator();
		while(iter.hasNext()) {
			String key = iter.next().toString();
			String newvalue = inDataBus.getValue(key);
			String oldvalue = this.outputData.get(key);
			
			if(!newvalue.equals(oldvalue)) {
				String caozuosj = DateUtil.currentDateTime();
				DataBus deltail = new DataBus();
				deltail.setValue("aj_ajxxb_id", ajAjxxbId);
				deltail.setValue("ziduanmc", key);
				deltail.setValue("biangengq", oldvalue);
				deltail.setValue("biangengh", newvalue);
				deltail.setValue("caozuor", userCode);
				deltail.setValue("caozuosj", caozuosj);
				
				daoAjAjbgls.insertOneAjAjbgls(context).execute(deltail);			
			}						
		}		
		// The case, remark, status history, PCT and party rows are then written from the inputNode
		// record.
		daoAjAjxxb.updateOneAjAjxxb(context).execute(this.inputNode);
		
  		String khJbxxbId = context.getRecord(this.inputNode).getValue("kh_jbxxb_id");  
  		
  		//获得修改后的备注
		String beizhu1 = "";
		if(context.getRecord(this.inputNode).getValue("beizhu")!=null){
			beizhu1 = context.getRecord(this.inputNode).getValue("beizhu");
		}
  		
  		// A remark entry is added only when the submitted remark differs from beizhu2.
  		if(!beizhu1.equals(beizhu2)){
	    	Xtbeizhuxx.insertBz(context, ajAjxxbId, khJbxxbId, 
	    			Xtbeizhuxx.BZ_AJXX, beizhu1, "【案卷信息：修改备注】" , "");	    	
	    }
		
		
		//状态一样的就不录入了
		if(!codevalue.equals(dangqianzt)){
			//往AjZtls中录入一条数据
			DataBus ztls = new DataBus();
			ztls.setValue("aj_ajxxb_id", ajAjxxbId);
			//状态
			ztls.setValue("zhuangtaibh", dangqianzt);
			//修改人
			ztls.setValue("caozuor",  context.getOperData().getUserName());
			//修改方式
			ztls.setValue("xiugaifs", "02");
			//修改时间
			ztls.setValue("shijian", DateUtil.currentDateTime());
			
			daoAjZtls.insertOneAjZtls(context).execute(ztls);
		}

		this.daoAjAjxxbPct.updateOneAjAjxxbPct(context).execute(this.inputNode);

		//更新当事人信息中的AJ_AJXXB_ID
		this.daoKhjbxxb.updateOneKhjbxxbForjfr(context).execute(this.inputNode);
		
	}
	
	 //将分案方式得到的取出放到hashmap
    public void computeType(TxnContext context, HashMap<String, String> map, String[] nodeNames) throws TxnException {
    	// Type 09 uses the stage-aware copy, so each stage node also sets susongjd. Every node
    	// writes into the one map, so the last stage node, zhixingxx, leaves susongjd at 04 and
    	// its own values under any shared field names.
    	String anjuanlx = context.getRecord("outputNode").getValue("anjuanlx");
		for (int i = 0; i < nodeNames.length; i++) {
			if("09".equals(anjuanlx)){
				addRecordSetToHashmap1(context, map, nodeNames[i]);
			}else{
				addRecordSetToHashmap(context, map, nodeNames[i]);
			}
		}
	}
    
    public void addRecordSetToHashmap1(TxnContext context, HashMap<String, String> map, String nodeName) throws TxnException {
    	//按审判信息结点写入对应的诉讼阶段码值
    	if(nodeName.equals("yishenxx")){
    		// Copies every field of the node's first row into map. The four stage nodes then set
    		// susongjd to 01, 02, 03 or 04, and any other node copies fields only.
    		Iterator it = null;
    		//取出记录集 start -------------------------
    		DataBus rst = context.getRecordset(nodeName).get(0);
    		//取出记录集 end ---------------------------
    		
   			String key;
   			for (it = rst.keySet().iterator(); it.hasNext();) {
   				key = it.next().toString();
   				map.put(key, rst.getValue(key));
   			}    		
   			map.put("susongjd", "01");
    	}else if(nodeName.equals("ershenxx")){
    		Iterator it = null;
    		//取出记录集 start -------------------------
    		DataBus rst = context.getRecordset(nodeName).get(0);
    		//取出记录集 end ---------------------------
    		
   			String key;
   			for (it = rst.keySet().iterator(); it.hasNext();) {
   				key = it.next().toString();
   				map.put(key, rst.getValue(key));
   			} 
   			map.put("susongjd", "02");
    	}else if(nodeName.equals("zaishenxx")){
    		Iterator it = null;
    		//取出记录集 start -------------------------
    		DataBus rst = context.getRecordset(nodeName).get(0);
    		//取出记录集 end ---------------------------
    		
   			String key;
   			for (it = rst.keySet().iterator(); it.hasNext();) {
   				key = it.next().toString();
   				map.put(key, rst.getValue(key));
   			}    
   			map.put("susongjd", "03");
    	}else if(nodeName.equals("zhixingxx")){
    		Iterator it = null;
    		//取出记录集 start -------------------------
    		DataBus rst = context.getRecordset(nodeName).get(0);
    		//取出记录集 end ---------------------------
    		
   			String key;
   			for (it = rst.keySet().iterator(); it.hasNext();) {
   				key = it.next().toString();
   				map.put(key, rst.getValue(key));
   			}    
   			map.put("susongjd", "04");
    	}else{	
    		Iterator it = null;
    		//取出记录集 start -------------------------
    		DataBus rst = context.getRecordset(nodeName).get(0);
    		//取出记录集 end ---------------------------
    		
   			String key;
   			for (it = rst.keySet().iterator(); it.hasNext();) {
   				key = it.next().toString();
   				map.put(key, rst.getValue(key));
   			}   			
    	}
	}
	
	public void addRecordSetToHashmap(TxnContext context, HashMap<String, String> map, String nodeName) throws TxnException {
		
		// Copies every field of the first row of nodeName into map, replacing any value already
		// held under the same key.
		Iterator it = null;
		//取出记录集 start -------------------------
		DataBus rst = context.getRecordset(nodeName).get(0);
		//取出记录集 end ---------------------------
		
		String key;
		for (it = rst.keySet().iterator(); it.hasNext();) {
			key = it.next().toString();
			map.put(key, rst.getValue(key));
		}
	}
	
	
	
	/*
	 * 复核刑事任务转送任务确
	 */
	public void txn020000322(TxnContext context) throws TxnException {
		//用户类型
		DataBus selectKey = context.getRecord("select-key");
		String userLx = selectKey.getValue("user_lx");
		//当前状态
		String dangqianzt=selectKey.getValue("dangqianzt");
		//用户ID
		String[] userIdArr = null;
		// user_id and leixing are comma lists read side by side by index, and the loops below stop
		// at the end of the shorter list.
		if(null==selectKey.getValue("user_id")||selectKey.getValue("user_id").indexOf(",")==-1){
			userIdArr = new String[]{selectKey.getValue("user_id")};
		}else{
			userIdArr = selectKey.getValue("user_id").split(",");
		}
		//用户分类
		String[] leixingArr = null;
		if(null!=selectKey.getValue("leixing")&&selectKey.getValue("leixing").indexOf(",")==-1){
			leixingArr = new String[]{selectKey.getValue("leixing")};
		}else{
			leixingArr = selectKey.getValue("leixing").split(",");
		}
		DataBus data1 = new DataBus();
		String userId = "";
		/*
		 * 给复核任务的接件人
		 */
		if(null!=userLx&&userLx.compareTo("01")==0){
			// user_lx 01 keeps users whose leixing is 02, and user_lx 02 keeps those whose leixing
			// is 08. Example: user_id u1,u2,u3 with leixing 02,08,02 and user_lx 01 gives u1,u3
			// once the trailing comma is cut.
			for (int i = 0; i < userIdArr.length&&i < leixingArr.length; i++) {
				if(null!=leixingArr[i]&&leixingArr[i].compareTo("02")==0){
					if(!StringUtils.isEmpty(userIdArr[i])){
						userId = userId + userIdArr[i] +",";
					}
					
				}
			}
			if(!StringUtils.isEmpty(userId)){
				data1.setValue("user_id", userId.substring(0, userId.length()-1));
				this.daoBeaconSecUser.selectBeaconSecUserByUserid(context).execute(data1, this.outputNode);
			}
		}
		/*
		 * 给执行任务的接件人
		 */
		if(null!=userLx&&userLx.compareTo("02")==0){
			for (int i = 0; i < userIdArr.length&&i < leixingArr.length; i++) {
				if(null!=leixingArr[i]&&leixingArr[i].compareTo("08")==0){
					if(!StringUtils.isEmpty(userIdArr[i])){
						userId = userId + userIdArr[i] +",";
					}
				}
			}
			if(!StringUtils.isEmpty(userId)){
				data1.setValue("user_id", userId.substring(0, userId.length()-1));
				this.daoBeaconSecUser.selectBeaconSecUserByUserid(context).execute(data1, this.outputNode);
			}
		}
		//新案文件制备地点
		String paravalue = PublicResource.getBizPara().getBizPara("23.新案文件制备").getParaValue();
		//中间文件制备地点
		String paravalue2 = PublicResource.getBizPara().getBizPara("24.中间文件制备").getParaValue();
		// paravalue on select-key is the new-case preparation parameter at status S0105, and the
		// intermediate preparation parameter at any other status.
		if(null!=dangqianzt&&dangqianzt.compareTo("S0105")==0){
			selectKey.setValue("paravalue", paravalue);
		}else{
			selectKey.setValue("paravalue", paravalue2);
		}
	}
	
	/*
	 * 执行任务的"通过","驳回"
	 */
	@InjectDAO(value="daoAjZhijianls")
	public void txn020000323(TxnContext context) throws TxnException {

		//取出输入部分
		DataBus selectkey=context.getRecord("select-key");
		//任务ID
		String rw_rwdy_id = selectkey.getValue("rw_rwdy_id");
		//文件ID
		String wj_wjxx_id = selectkey.getValue("wj_wjxx_id");
		//流程ID
		String liuchengId = selectkey.getValue("liuchengid");
		String ajxxbId = selectkey.getValue("aj_ajxxb_id");
		//返回用户ID
		String userId = selectkey.getValue("zhixingr");
		//用户类型
		String userLx = selectkey.getValue("user_lx");
		String zhijianyj=selectkey.getValue("zhijianyj");
		String dangqianzt=selectkey.getValue("dangqianzt");
		//用户规则，指当前操作
		String userCode = UserService.getUserCode(context);
		//状态
		selectkey.setValue("renwuzt", "03");
		//完成日期
		selectkey.setValue("wanchengrq", DateUtil.currentDateTime());
		// An exception from the task update is printed and ends the method.
		try {
			this.daoRwRwsl.updateOneRwRwslForAjajxxbid(context).execute(selectkey);
		} catch (Exception e) {
			e.printStackTrace();
			throw new TxnErrorException("提交失败!", "提交失败!");
		}
		DataBus wjWjxxDataBus = new DataBus();
		//按任务设置文件分层状态及对应回退状态
		String huitui="";
		// Tasks 06 and 08 set huitui to zj and wenjianfczt to 04. Tasks 062 and 082 set stfh and
		// 06. Other tasks leave both unset before the file update.
		if("06".compareTo(rw_rwdy_id) == 0 || "08".compareTo(rw_rwdy_id) == 0 ){
			huitui="zj";
			wjWjxxDataBus.setValue("wenjianfczt", "04");
		}else if("062".compareTo(rw_rwdy_id) == 0 || "082".compareTo(rw_rwdy_id) == 0 ){
			huitui="stfh";
			wjWjxxDataBus.setValue("wenjianfczt", "06");
			
		}
		wjWjxxDataBus.setValue("wj_wjxx_id", wj_wjxx_id);
		this.daoWjWjxx.updateWjWjxxWenjianfczt(context).execute(wjWjxxDataBus);
		selectkey.setValue("huitui", huitui);
		selectkey.setValue("zhubanr", userId);
		// record is replaced by select-key, which now carries huitui and zhubanr set to the
		// returning user, before the next task is inserted.
		context.setValue("record", selectkey);
		//JWF_inst的流程继续
		InsertRenWu insertRenWu = new InsertRenWu();
		//若用户为检务
		if(userLx.compareTo("01")==0){
			// For user_lx 01, tasks 06 and 062 lead to task 05 and every other task to 09. For any
			// other user_lx, 06 leads to 051 and everything else to 091.
			if("06".compareTo(rw_rwdy_id) == 0 || "062".compareTo(rw_rwdy_id) == 0 ){

				insertRenWu.insertRw(context, "05", "01", liuchengId);
			}else{
				insertRenWu.insertRw(context, "09", "01", liuchengId);
			}
		}else{
			if("06".compareTo(rw_rwdy_id) == 0){

				insertRenWu.insertRw(context, "051", "01", liuchengId);
			}else{

				insertRenWu.insertRw(context, "091", "01", liuchengId);
			}
		}
		//若当前状态为S0105，案件状态改为S0104
		if(dangqianzt.compareTo("S0105")==0){
			// A case at S0105 goes back to S0104 and gets a history row.
			DataBus data=new DataBus();
			data.setValue("dangqianjd", "S01");
			data.setValue("dangqianzt","S0104");
			data.setValue("aj_ajxxb_id", ajxxbId);
			this.daoAjAjxxb.updateOneAjAjxxbForAjzt(context).execute(data);
			//向AjZtls录入表中录入一条数据
			data.setValue("zhuangtaibh","S0104");
			data.setValue("shijian", DateUtil.currentDateTime());
			data.setValue("caozuor", userCode);

			daoAjZtls.insertOneAjZtls(context).execute(data);
		}
		//录入在Ajzhijianls
		DataBus ajzhijianls=new DataBus();
		// Every call logs the check opinion, the checker and huituir, the user the task returns
		// to.
		ajzhijianls.setValue("aj_ajxxb_id", ajxxbId);
		ajzhijianls.setValue("zhijianyj", zhijianyj);
		ajzhijianls.setValue("zhijianyuan", UserService.getUserCode(context));
		ajzhijianls.setValue("zhijiansj", DateUtil.currentDateTime());
		ajzhijianls.setValue("huituir", userId);
		this.daoAjZhijianls.insertOneAjZhijianls(context).execute(ajzhijianls);

	}

	/*串入退回原因
	 * 
	 */
	@InjectDAO(value="daoAjZhijianls")
	public void txn040000429(TxnContext context) throws TxnException {
		// The return reasons are read into record_ajzj and then stored as record.
		daoAjZhijianls.selectZjZjhuityy(context).execute(this.inputNode,"record_ajzj");
		context.setValue("record",context.getRecord("record_ajzj"));
	}



	/** 案件信息DAO接口的实例化 **/

	/** 任务实例DAO接口的实例化 **/

	/** 文件信息DAO接口的实例化 **/

	/** 客户关系信息表DAO接口的实例化 **/

	/** 年费信息 InjectDAO **/

	/** 案件收费信息 InjectDAO **/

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
			
			// The case is read into recordset, and validation throws before any write. Stage K5,
			// of any type, needs shenqinghfx and shenqingfs. Types 01 to 03 need kaishijd,
			// shenqinghfx and shenqingfs, plus yudingtjr at K1. Types 04 to 08 need yudingtjr at
			// K1.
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
						// KSJD_flag is set to true for types 01 to 03 at K1, and for types 04 to
						// 08 at every stage except K5.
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

			// Annual fees are calculated only for stage K5 when the fee count query returns num 0,
			// so a case that already has fee rows gets none added here.
			if ("K5".equals(kaishijd) && cntfynfnum == 0) {
				AnnualFee.calFee(context, aj_ajxxb_id, nianfeisnd,
						nianfeidjksnd);
			}
			
			String flag = "true";

			// flag is false while zhubanr or diyidlr is still empty, and true otherwise.
			if (StringUtils.isEmpty(zhubanr) || StringUtils.isEmpty(diyidlr)) {
				
				flag = "false";
				
			}
			context.getOrCreateRecord("select-key").setValue("flag", flag);

			context.getRecord(this.inputNode).setValue("username",
					operData.getUserName());

			/** 复核完成之后修改任务实例的状态为已完成 */
			DataBus itemRwRwsl = new DataBus();
			// The review task of this case, definition 03, is closed. Case fee slips are then
			// generated for the review step.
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
					.getValue("aj_ajxxb_id"), AjfyTools.AJFY_SCSJ_FH, "", "");

		} catch (TxnErrorException e) {
			// The validation errors above are TxnErrorException too, so they are also rethrown,
			// wrapped in the review-failed message.
			throw new TxnErrorException("复核失败!", "复核失败!", e);
		}

	}

	public void txn040000436(TxnContext context) throws TxnException {
		DataBus dataBus = context.getRecord(this.inputNode);
		String aj_ajxxb_id = dataBus.getValue("aj_ajxxb_id");
		String wj_wjxx_id = dataBus.getValue("wj_wjxx_id");
		OperationFile of = new OperationFile();
		String date = DateUtil.currentDateTime();
		// The batch id is the current datetime, then _PLDC_, then the case key. The folder and the
		// zip both use it, and it is returned in picih for txn040000437.
		String zipid = date + "_PLDC" + "_" + aj_ajxxb_id;
		String zipBasePath = PathPool.getRootPath()
				+ PublicResource.getBizPara().getBizPara("22.出案word文件的zip包路径").getParaValue()
				+ File.separator;
		String printfilePath = zipBasePath + zipid;
		try {
			// The batch folder and its case subfolder must both resolve inside the base folder. A
			// case key with segments such as .. would lead outside it, and the request is refused.
			if (!isInsideFolder(zipBasePath, printfilePath)
					|| !isInsideFolder(zipBasePath, printfilePath + File.separator + aj_ajxxb_id)) {
				throw new TxnErrorException("操作失败!", "操作失败!");
			}
		} catch (IOException e) {
			throw new TxnErrorException("操作失败!", "操作失败!");
		}
		OperationFile.setPrintfilePath(printfilePath);
		of.createFolder(printfilePath); // 在指定路径创建子文件夹
		Recordset recordset = new Recordset();
		try {
			String[] wjstids = wj_wjxx_id.split(",");
			DataBus tempdata = new DataBus();
			// Each id is loaded into wjxxlist and added to recordset, then the node is removed, so
			// the next query starts without it.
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
			// Files without a stored path are skipped. The copy is named by the first six
			// characters of wenjianbm plus geshilx, so a wenjianbm shorter than six characters
			// throws.
			if (wenjianst != null && wenjianst.length() >= 1) {
				String nm = printfilePath + File.separator + aj_ajxxb_id
						+ File.separator + wjwjbm.substring(0, 6) + geshilx;
				FileUtil.copy(wenjianst, nm);
			}
		}
		try {
			// The folder is zipped to a sibling file named after it with .zip appended.
			OperationFile.zip(printfilePath + ".zip",
					printfilePath); // 文件夹压缩成zip包
		} catch (IOException e) {
			e.printStackTrace();
			throw new TxnErrorException("操作失败!", "操作失败!");
		}
		context.getRecord("select-key").setValue("picih", zipid);
	}

	public void txn040000437(TxnContext context) throws TxnException {
		// picih must name a zip under the base folder, and the check refuses any name whose
		// canonical path leads outside it. The download shows only the file name after the last
		// separator.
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

	/**
	 * Compares canonical paths, so . and .. segments and links are resolved first. The trailing
	 * separator stops a sibling such as base2 from passing as inside base, and the base itself
	 * does not count as inside. Example: base /x/zip with path /x/zip2/a gives false, and
	 * /x/zip/a/b gives true.
	 */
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
		// A number found on the same case key is not a duplicate, which lets an edited case keep
		// its own number. A different key means the number is taken, and no row means it is free.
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
		// result is yes when the fee query finds a row, and a fixed no-data text otherwise.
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
		// The invalid marker is appended on each call, so marking a case twice adds it twice.
		// txn020000333 removes every occurrence.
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
		// ymtz is passed through to the output, and the case's fee definitions are listed from
		// select-key into record.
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

		// Access is granted in this order: the all-cases permission; being the lead, first or
		// second agent, or creator; being the first or any listed applicant in kh_ayrxxb_id; and
		// finally being executor of a task. Example: kh_ayrxxb_id u1,u2 admits u2 through the
		// comma-wrapped match.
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
					|| ("," + kh_khxx_id + ",").contains("," + userId + ",")) {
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
		// Each non-empty title, checked in order from 1 to 20, creates one case through
		// txn020000303. The same input record is used each time with only zhuanlizwmc changed, so
		// n titles give n cases, each with its own serial and number.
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

		// The billing contact id is written under kh_khxgxxb_id to both the local bus and the
		// input record. With no contact, the method stops after the case query.
		ajjbxx.setValue("kh_khxgxxb_id", kh_khxxid);
		context.getRecord(this.inputNode).put("kh_khxgxxb_id", kh_khxxid);
		if (StringUtils.isEmpty(kh_khxxid)) {

			return;
		}
		// The contact lookup replaces outputNode, so zhangdanlxr is put back afterwards.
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

		// The results are written back into the inputNode record, not into outputNode.
		daoAjAjxxb.selectAjAjxxbForAJidByjg(context).execute(this.inputNode,
				this.inputNode);
	}


	// 案件信息表dao

	// 任务表dao
	// 案件状态历史表dao
	// 费用年费表dao
	
	// 任务定义表dao
	
	// 归档准备dao
	// 文件定义表dao
	

	/**
	 * 案件管理--案件查询--案件查询
	 * @throws TxnException 
	 */
	public void txn020000354(TxnContext context) throws TxnException {
		context.getRecord(this.inputNode); // 获取主键节点数据
		// All matching rows are read, and then each row's text is cleaned for display.
		daoAjAjxxb.selectRenYuanGzl(context).loadRows(-1)
		.execute(this.inputNode, this.outputNode);
		if (context.getRecordset(this.outputNode)!=null&&!context.getRecordset(this.outputNode).isEmpty())
		for (Iterator iterator = context.getRecordset(this.outputNode).iterator(); iterator.hasNext();) {
			DataBus d = (DataBus) iterator.next();
			String renyuanjs=d.getValue("renyuanjs");
			String shenqingr=d.getValue("shenqingr");
			String feiyonghj=d.getValue("feiyonghj");
			if(!StringUtils.isEmpty(renyuanjs)){
				// Runs of two to four separators collapse into one, then one leading and one
				// trailing separator are cut. Example: 、A、、B、 becomes A、B.
				renyuanjs=renyuanjs.replaceAll("、、、", "、").replaceAll("、、", "、");
				if(renyuanjs.startsWith("、")){
					renyuanjs=renyuanjs.replaceFirst("、", "").trim();
				}
				if(renyuanjs.endsWith("、")){
					renyuanjs=renyuanjs.substring(0,renyuanjs.lastIndexOf("、"));
				}
			}
			// Empty text cells become &nbsp; and an empty fee total becomes 0.000, so every row
			// has a value to show.
			if(StringUtils.isEmpty(renyuanjs)){
				renyuanjs="&nbsp;";	
			}
			if(StringUtils.isEmpty(shenqingr)){
				d.setValue("shenqingr", "&nbsp;");
			}
			if(StringUtils.isEmpty(feiyonghj)){
				d.setValue("feiyonghj", "0.000");
			}
			d.setValue("renyuanjs", renyuanjs);
		}
	}
	
	

	/**
	 * 案件管理--案件操作--案件初始化/编辑--根据针对某人主键查询针对信息
	 * 
	 * @throws TxnException
	 */
	public void txn020000355(TxnContext context) throws TxnException {

		DataBus record = context.getRecord(this.inputNode);
		record.getValue("aj_ajxxb_id");
		
		daoAjAjxxb.selectAjAjxxbForZDmoren(context).execute(
				this.inputNode, this.outputNode);
		
	}

	/**
	 * 案件管理--案件操作--案件列表
	 * 
	 * @throws TxnException
	 */
	public void txn020000357(TxnContext context) throws TxnException {

		DataBus record = context.getRecord(this.inputNode);
		record.getValue("aj_ajxxb_id");
		daoAjAjxxb.selectAjAjxxbList_zxq(context).execute(
				this.inputNode, this.outputNode);
	}

	// 案件管理—案件操作—分案时判断是否有未完成的分解任务

	public void txn020000359(TxnContext context) throws TxnException {

		DataBus record = context.getRecord("select-key");
		// flag is set only when unfinished sub-tasks exist. Otherwise select-key is left without
		// it.
		daoRwRwsl.selectRwslForUnfinish(context).execute(record,
				"result");
		if (context.getRecordset("result").size() != 0) {

			context.getRecord("select-key").setValue("flag",
					"有未完成的分解任务，无法定稿提交！");
			
		}

	}
	
	
		/**
		 * 案件管理--案件操作--分案执行
		 * 
		 * @param context 上下文
		 * @throws TxnException
		 */
		public void txn020000317(TxnContext context) throws TxnException {
			
			// Each selected case is handled on its own: its T04 task is closed, split tasks are
			// created at stage K1 or S07 or for type 08, the people are written, and the status
			// follows the stage. Here K5 gives S08/S0702, where txn020000311 gives S1003.
			Recordset recordset = context.getRecordset("record");
			for (Iterator iterator = recordset.iterator(); iterator.hasNext();) {
				DataBus d = (DataBus) iterator.next();
				String CUR_USERCODE = UserService.getUserCode(context);
				String ajxxbId = d.getValue("aj_ajxxb_id");
				String liuchengId = d.getValue("liuchengid");
				/** 主办人 */
				String zhubanr = d.getValue("zhubanr");
				/** 专协 */
				String zhuanxier = d.getValue("zhuanxier");
				/** 制图人 */
				String zhitur = d.getValue("zhitur");
				/** 翻译人 */
				String fanyir = d.getValue("fanyir");
				/** 第一代理人 */
				String diyidlr = d.getValue("diyidlr");
				/** 第二代理人 */
				String dierdlr = d.getValue("dierdlr");
				/** 开始阶段 */
				String kaishijd = d.getValue("kaishijd");
				String rw_rwsl_id = d.getValue("rw_rwsl_id");
				String anjuanlx=d.getValue("anjuanlx");

				DataBus lacj_zxqrw = new DataBus();
				lacj_zxqrw.setValue("aj_ajxxb_id", ajxxbId);
				lacj_zxqrw.setValue("chengxutzfx", "T04");
				lacj_zxqrw.setValue("zhixingsj", DateUtil.currentDateTime());
				lacj_zxqrw.setValue("zhixingr", CUR_USERCODE);
				lacj_zxqrw.setValue("renwuzt", "03");
				lacj_zxqrw.setValue("rw_rwsl_id", rw_rwsl_id);
				lacj_zxqrw.setValue("wanchengrq", DateUtil.currentDateTime());
				daoRwRwsl.updateOneRwRwslForLacj_zxq(context).execute(lacj_zxqrw);

				d.setValue("zhixingr", zhubanr);
				// A missing liuchengid gets a new UUID for each case. A helper who is empty or
				// equal to the lead gets no sub-task, and zhixingr ends as the last helper who was
				// given one.
				if (kaishijd.compareTo("K1") == 0||"S07".equals(kaishijd)||"08".equals(anjuanlx)) {
				 if(StringUtil.isEmpty(liuchengId)){
					 liuchengId = UUIDGenerator.getUUID32();
				 }
				 String plfaId = new InsertRenWu().insertRwPlfa(context,d, "05", "01", liuchengId);
				 if(!StringUtil.isEmpty(zhuanxier)&&!zhuanxier.equals(zhubanr)){
				 d.setValue("zhixingr", zhuanxier);
				 new InsertRenWu().renwuFenJiePl(context, d, "052", "01", plfaId, "03", zhuanxier,liuchengId );
				 }
				 if(!StringUtil.isEmpty(fanyir)&&!fanyir.equals(zhubanr)){
				 d.setValue("zhixingr", fanyir);
				 new InsertRenWu().renwuFenJiePl(context, d, "054", "01", plfaId, "01",fanyir ,liuchengId );
				 }
				 if(!StringUtil.isEmpty(zhitur)&&!zhitur.equals(zhubanr)){
				 d.setValue("zhixingr", zhitur);
				 new InsertRenWu().renwuFenJiePl(context, d, "053", "01", plfaId, "02", zhitur,liuchengId );
				 }
				}

				DataBus ajxxb = new DataBus();
				ajxxb.setValue("zhubanr", zhubanr);
				ajxxb.setValue("diyidlr", diyidlr);
				ajxxb.setValue("dierdlr", dierdlr);
				ajxxb.setValue("zhuanxier", zhuanxier);
				ajxxb.setValue("fanyir", fanyir);
				ajxxb.setValue("zhitur", zhitur);
				ajxxb.setValue("aj_ajxxb_id",ajxxbId);
				daoAjAjxxb.updateOneAjAjxxbForFa(context).execute(ajxxb); // 案件信息表中写入主办人、代理人、专协、翻译人、制图人
				
				DataBus ajxxbAjzt = new DataBus();
					// 按开始阶段设置案件的当前阶段和状态
					if (null != kaishijd && kaishijd.compareTo("K2") == 0) {
						ajxxbAjzt.setValue("dangqianjd", "S02");
						ajxxbAjzt.setValue("dangqianzt", "S0202");
						ajxxb.setValue("zhuangtaibh", "S0202");
					} else if (null != kaishijd && kaishijd.compareTo("K3") == 0) {
						ajxxbAjzt.setValue("dangqianjd", "S05");
						ajxxbAjzt.setValue("dangqianzt", "S0501");
						ajxxb.setValue("zhuangtaibh", "S0501");
					}else if (null != kaishijd && kaishijd.compareTo("K4") == 0) {
						ajxxbAjzt.setValue("dangqianjd", "S07");
						ajxxbAjzt.setValue("dangqianzt", "S0601");
						ajxxb.setValue("zhuangtaibh", "S0601");
					}
					else if (null != kaishijd && kaishijd.compareTo("K5") == 0) {
						ajxxbAjzt.setValue("dangqianjd", "S08");
						ajxxbAjzt.setValue("dangqianzt", "S0702");
						ajxxb.setValue("zhuangtaibh", "S0702");
					}
					else {
						ajxxbAjzt.setValue("dangqianjd", "S01");
						ajxxbAjzt.setValue("dangqianzt", "S0104");
						ajxxb.setValue("zhuangtaibh", "S0104");
					}
				ajxxbAjzt.setValue("aj_ajxxb_id",ajxxbId);
				daoAjAjxxb.updateOneAjAjxxbForAjzt(context).execute(ajxxbAjzt); // 更新案件的阶段
				// 案件状态历史表
				ajxxb.setValue("shijian", DateUtil.currentDateTime());
				ajxxb.setValue("caozuor", CUR_USERCODE);
				daoAjZtls.insertOneAjZtls(context).execute(ajxxb);
			}
		
		}
	
	
	/**
	 * 案件管理—案件操作—定稿确认—查询案件信息（方便只读的时候查）
	 * 
	 * @throws TxnException
	 */
	public void txn020000361(TxnContext context) throws TxnException {

		daoAjajbz.selectAjZhijianlsList(context)
				.execute(this.inputNode, this.outputNode);
	}
	
	/**
	 * 案件管理-案件操作-财务管理-缴纳年费
	 * 
	 * @param context
	 */
	public void txn020000362(TxnContext context) throws TxnException {
		DataBus d = context.getRecord("record");
		//费减比例
		double feijianbl=d.getDouble("feijianbl");
		String shenqingr=d.getValue("shenqingr");
		//第几年费
		int nianfeisnd=d.getInt("nianfeisnd");
		//年费起算日所属时段
		int d_dateTime=0;
		double a=0.0;
		// kehuqr 01 is set on record before the fee query, so it takes part in the query's filter.
		d.setValue("kehuqr", "01");
		Recordset fynfList=daoFyNf.selectFyNfList(context).getRecordset(d);
		if(fynfList!=null&&fynfList.size()>0){
			// The fee-year start is shenqingr moved forward by (nianfeisnd-1)*12 months, read as a
			// yyyyMMdd number and sorted against fixed bounds into periods 1 to 8. Values past the
			// last bound, and any unmatched value, give period 8.
			String caijuqsjStart=DateCalculateTools.naturalCalculate(shenqingr, String.valueOf((nianfeisnd-1)*12), "0");
			int sqr=Integer.parseInt(caijuqsjStart);
			if(sqr<=20091231){
				d_dateTime=1;
			}else if(sqr>=20100101&&sqr<=20101231){
				d_dateTime=2;
			}else if(sqr==20110101){
				d_dateTime=3;
			}else if(sqr>20110101&&sqr<=20111231){
				d_dateTime=4;
			}else if(sqr==20120101){
				d_dateTime=5;
			}else if(sqr>20120101&&sqr<=20121231){
				d_dateTime=6;
			}else if(sqr==20130101){
				d_dateTime=7;
			}else if(sqr>20130101){
				d_dateTime=8;
			}else{
				d_dateTime=8;
			}
			for (Iterator iterator = fynfList.iterator(); iterator.hasNext();) {
				DataBus fynfTemp=(DataBus) iterator.next();
				// Each row's patent year na picks its base amount from six ranges. A year above 20
				// matches none of them and keeps the previous row's amount. The period then
				// decides, from nianfeis = na - nianfeisnd, which rows get the reduction
				// a*(1-feijianbl/100). Example: period 8, nianfeisnd 3, na 5 and feijianbl 50 give
				// nianfeis 2, base 1200, stored 600.0.
				int na=fynfTemp.getInt("zhuanlind");
				int nianfeis=na-nianfeisnd;
				if(na<=3){
					a=900.0;
				}else if(na>=4&&na<=6){
					a=1200.0;
				}else if(na>=7&&na<=9){
					a=2000.0;
				}else if(na>=10&&na<=12){
					a=4000.0;
				}else if(na>=13&&na<=15){
					a=6000.0;
				}else if(na>=16&&na<=20){
					a=8000.0;
				}
				//计算费减后的金额
				if (d_dateTime==1) {
					if (nianfeis<3) {
						a=a*(1-feijianbl/100);
					}
				}
				if (d_dateTime==2) {
					if (nianfeis<3||nianfeis==9) {
						a=a*(1-feijianbl/100);
					}
				}
				if (d_dateTime==3) {
					if (nianfeis<3||nianfeis==8||nianfeis==9) {
						a=a*(1-feijianbl/100);
					}
				}
				if (d_dateTime==4) {
					if (nianfeis<3||nianfeis==5||nianfeis==8||nianfeis==9) {
						a=a*(1-feijianbl/100);
					}
				}
				if (d_dateTime==5) {
					if (nianfeis<10&&nianfeis!=3&&nianfeis!=4&&nianfeis!=6) {
						a=a*(1-feijianbl/100);
					}
				}
				if (d_dateTime==6) {
					if (nianfeis<10&&nianfeis!=3&&nianfeis!=6) {
						a=a*(1-feijianbl/100);
					}
				}
				if (d_dateTime==7) {
					if (nianfeis<10&&nianfeis!=3) {
						a=a*(1-feijianbl/100);
					}
				}
				if (d_dateTime==8) {
					if (nianfeis<10) {
						a=a*(1-feijianbl/100);
					}
				}
				fynfTemp.setValue("guanfei", a+"");
				daoFyNf.updateForNfUpdate(context).execute(fynfTemp);
			}
		}
			
	}

	
	/**
	 * 录入准备—录入—案件采集—采集完成提交
	 * 
	 * @throws TxnException
	 */
	
	public void txn020001315(TxnContext context) throws TxnException {
		// houxurw is a comma list of follow-up task ids. Each id's jizhunrlx is placed in front
		// with a dash, so ids A,B with values x,y return y-x-, ending in a dash. An empty houxurw
		// returns an empty string.
		daoWjWjdy.selectOneWjWjdyForgw(context).execute(inputNode,"rw");
		String houxurw = context.getRecord("rw").getValue("houxurw");
		String jizhunrlx="";
		if(!StringUtils.isEmpty(houxurw)){
			String[] strarr = houxurw.split(",");
			for(int i=0;i<strarr.length;i++){
				DataBus rwrwdy = new DataBus();
				rwrwdy.setValue("rw_rwdy_id", strarr[i]);
			    daoRwRwdy.selectOneRwRwdy(context).execute(rwrwdy,"jizhunrlx");
			    String houxuzd = context.getRecord("jizhunrlx").getValue("jizhunrlx");
			    jizhunrlx=houxuzd + "-" + jizhunrlx;
			}
		}
		context.getRecord(outputNode).setValue("returns", jizhunrlx);
	}
	
	

	/**
	 * 案件管理--案件操作--收件确立--事务
	 * @throws TxnException
	 */
	public void txn02ajxx001(TxnContext context) throws TxnException {
		daoAjAjxxb.updateOneAjAjxxbZlmc(context).execute(this.inputNode);
	}

	public void txn02ajfydy001(TxnContext context) throws TxnException{
		DataBus record = context.getRecord("record");
		Recordset reds = context.getRecordset("fy_fdmx");
		String remark=record.getValue("beizhu");
		String ajajfydyId=record.getValue("aj_ajfydy_id");
		if(StringUtils.isNotEmpty(remark)){
			// Each run of line breaks becomes one space so the remark stays on one line.
			remark=remark.replaceAll("[\r\n]+", " ");
			record.setValue("beizhu", remark);
		}
		// An empty aj_ajfydy_id means a new header: it is inserted, and the generated id is read
		// back from record for the details. Otherwise the header is updated.
		if(StringUtils.isEmpty(ajajfydyId)){
			//主表入库
			daoAjAjfydy.insertOneAjAjfydy(context).execute(record);
			ajajfydyId=record.getValue("aj_ajfydy_id");
		}else{
			//主表更新
			daoAjAjfydy.updateOneAjAjfydy(context).execute(record);
		}
		
		//子表入库更新
		for (Iterator iterator = reds.iterator(); iterator.hasNext();) {
			DataBus d = (DataBus) iterator.next();
			// Detail rows without fydy_fdmx_id are inserted under the header id. Rows that have
			// one are updated as sent.
			String fydyFdmxId = d.getValue("fydy_fdmx_id");
			if(StringUtils.isEmpty(fydyFdmxId)){
				d.setValue("fydy_id", ajajfydyId);
				daoFydyFdmx.insertOneFydyFdmx(context).execute(d);
			}else{
				daoFydyFdmx.updateOneFydyFdmx(context).execute(d);
			}
		}
		
	}
	
	public void txn02ajfydy002(TxnContext context) throws TxnException{
		daoAjAjfydy.selectAjAjfydyList(context).execute("select-key","record");
	}
	public void txn02ajfydy003(TxnContext context) throws TxnException{
		DataBus record = context.getRecord("record");
		// The details are listed by header id, and their biaozhunje and shijije values are
		// formatted with ###,###.00. The header itself is then read back into record.
		record.setValue("fydy_id", record.getValue("aj_ajfydy_id"));
		daoFydyFdmx.selectFydyFdmxList2(context).execute(record,"fy_fdmx");
		//格式化列表中的文本框
		Recordset recordSet= context.getRecordset("fy_fdmx");
		String[] sims = { "biaozhunje", "shijije" };
		for (Iterator iterator = recordSet.iterator(); iterator.hasNext();) {
			DataBus dataBus = (DataBus) iterator.next();
			FormatUtil.doubleFormat("###,###.00",dataBus,sims);
		}
		daoAjAjfydy.selectOneAjAjfydy(context).execute(record,"record");
	}
	public void txn02ajfydy004(TxnContext context) throws TxnException{
		Recordset recordset = context.getRecordset("record");
		for (Iterator iterator = recordset.iterator(); iterator.hasNext();) {
			// Each header is deleted, and then its details are deleted by the same id passed as
			// fydy_id.
			DataBus d = (DataBus) iterator.next();
			daoAjAjfydy.deleteOneAjAjfydy(context).execute(d);
			d.setValue("fydy_id", d.getValue("aj_ajfydy_id"));
			daoFydyFdmx.deleteOneFydyFdmxList(context).execute(d);
		}
	}
	public void txn02ajfydy005(TxnContext context) throws TxnException{
		Recordset recordset = context.getRecordset("fy_fdmx");
		for (Iterator iterator = recordset.iterator(); iterator.hasNext();) {
			DataBus d = (DataBus) iterator.next();
			daoFydyFdmx.deleteOneFydyFdmx(context).execute(d);
		}
	}
	public void txn02ajfydy006(TxnContext context) throws TxnException{
		DataBus record=context.getRecord("record");
		String ajxxbId=record.getValue("aj_ajxxb_id");
		//案件信息源自id
		String ysajxxbId=record.getValue("aj_ajxxb_id_copy");
		//案件更新后的id为空时，不复制案件
		//案件更新后id不为空，且与更新前id不相等时，复制更新前id的案件费用
		if(StringUtils.isNotEmpty(ajxxbId)&&!ajxxbId.equals(ysajxxbId)){
			// Definitions are copied from aj_ajxxb_id_copy to aj_ajxxb_id only when the target is
			// set and differs. Each header's details are read under its old id before the insert,
			// which sets the new id that the copies point to.
			record.setValue("aj_ajxxb_id", ysajxxbId);
			Recordset ajFyRecord = daoAjAjfydy.selectAjAjfydyList(context).getRecordset(record);
			if(ajFyRecord!=null&&ajFyRecord.size()>0){
				for (Iterator iterator = ajFyRecord.iterator(); iterator.hasNext();) {
					DataBus ajTemp=(DataBus) iterator.next();
					ajTemp.setValue("fydy_id", ajTemp.getValue("aj_ajfydy_id"));
					Recordset fyFdmxrecord = daoFydyFdmx.selectFydyFdmxList(context).getRecordset(ajTemp);
					ajTemp.setValue("aj_ajxxb_id", ajxxbId);
					daoAjAjfydy.insertOneAjAjfydy(context).execute(ajTemp);
					String ysId=ajTemp.getValue("aj_ajfydy_id");
					if(fyFdmxrecord!=null&&fyFdmxrecord.size()>0){
						for (Iterator iterator2 = fyFdmxrecord.iterator(); iterator2.hasNext();) {
							DataBus fyFdmx=(DataBus) iterator2.next();
							fyFdmx.setValue("fydy_id", ysId);
							daoFydyFdmx.insertOneFydyFdmx(context).execute(fyFdmx);
						}
					}
				}
			}
		}
	}
	
	// 根据流水号生成案件打印编号
	private void copyInsertOneAjxx(String ajxxbId) throws TxnException{
		DataBus record2 = new DataBus();
		record2.setValue("aj_ajxxb_id", ajxxbId);
		String dydfid=PublicResource.getSerialFactory().getNextSerial("YWBH", "AJ");
		new CodeNoService().getAjNo(record2);
		dydfid=dydfid+"_"+record2.getValue("lsh");
	}

	

	
	
}
