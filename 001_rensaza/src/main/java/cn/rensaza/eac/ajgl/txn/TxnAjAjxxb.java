package cn.rensaza.eac.ajgl.txn;

import cn.rensaza.app.para.dao.DaoBizpara;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class TxnAjAjxxb {
	// 定义日志
	protected static final LOG log = LogFactory.getLogger(TxnAjAjxxb.class
			.getName());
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
		
        // ajIds must be non-null; a comma-separated list such as "a,b" yields one update per id,
        // and trailing empty entries are dropped by split.
        String ajIds = context.getRecord(inputNode).getValue("aj_ajxxb_ids");	
        String roleName = context.getRecord(inputNode).getValue("role_name");
        String[] ids = ajIds.split(",");
            
        for(int n = 0;n<ids.length;n++){
			DataBus tempRecord = new DataBus();

			tempRecord.setValue("role_name",
					roleName);
			tempRecord.setValue("aj_ajxxb_id",
					ids[n]);

		// Each id runs its own execute with a one-element batch, so every case gets the same
		// role_name.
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
		
        // Same contract as txn020000bgzbxg: a comma-separated id list, one updateAyr call per id,
        // all receiving the same kh_ayrxxb_id.
        String ajIds = context.getRecord(inputNode).getValue("aj_ajxxb_ids");
        String ayrId = context.getRecord(inputNode).getValue("kh_ayrxxb_id");
        String[] ids = ajIds.split(",");
            
        for(int n = 0;n<ids.length;n++){
			DataBus  tempRecord    = new DataBus();

			tempRecord.setValue("kh_ayrxxb_id",ayrId);
			tempRecord.setValue("aj_ajxxb_id",ids[n]);

		daoAjAjxxb.updateAyr(context).execute(new DataBus[]{tempRecord});
        }
	}
	public void txn020000316(TxnContext context)  throws TxnException{
        String user = context.getRecord(inputNode).getValue("user");
		daoBeaconSecUser.selectFaJgyh(context).execute(inputNode, "yhrecord"); 
		// Only the exact value "all" lists every task; any other value, including null, filters by
		// the current user.
		if("all".equals(user)){
			daoRwRwsl.selectRenWuslForT05(context).execute(inputNode,"renwu");
		}else{
		String userCode = UserService.getUserCode(context);
			// The user code is written into the input record before the query runs, because
			// selectRenWuslForT05BYuser reads userName from it.
			context.getRecord(inputNode).setValue("userName", userCode);
			daoRwRwsl.selectRenWuslForT05BYuser(context).execute(inputNode,"renwu");
		}
	}
	public void txn020000316a(TxnContext context)  throws TxnException{
		daoBeaconSecUser.selectFaJgyh(context).execute(inputNode, "yhrecord");  
	}
	public void txn020000301(TxnContext context)  throws TxnException{
		DataBus db = context.getRecord(inputNode);
		String jigou = PublicResource.getBizPara().getBizPara("28.\u673a\u6784\u6027\u8d28").getParaValue();
		// The ALL flag widens the list query. When the parameter is "02", ALL is set only if the
		// permission query returned rows; any other parameter value always sets it.
		if("02".equals(jigou)){
			db.setValue("user", context.getOperData().getUserName());
			//判断该用户是否具备查询所有案件的权限，
			//否则按当前用户的条件进行查询
			daoAjAjxxb.selectajjqxForuser(context).execute(db,"temp");
			
			// This reads the "temp" recordset that selectajjqxForuser has just filled, so the two
			// calls must stay in this order.
			if(!context.getRecordset("temp").isEmpty()){
				db.setValue("ALL", "ALL");
			}
		}else{
			db.setValue("ALL", "ALL");
		}

		daoAjAjxxb.selectAjAjxxbListForkhjc(context).execute(db, outputNode);
	}
	
	public void txn020000301aaj(TxnContext context)  throws TxnException{
		DataBus db = context.getRecord(inputNode);
		PublicResource.getBizPara().getBizPara("28.\u673a\u6784\u6027\u8d28").getParaValue();
		db.setValue("user", context.getOperData().getUserName());
		//判断该用户是否具备查询所有案件的权限，
		//否则按当前用户的条件进行查询
		daoAjAjxxb.selectajjqxForuser(context).execute(db,"temp");
		
		// The flag is set only when the permission query finds rows; the parameter value read
		// above plays no part in this method.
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
		String anjuanlx =context.getRecord(inputNode).getValue("anjuanlx"); 
		DataBus db;
		// anjuanlx picks which detail tables are read and which extra records (sqgbrecord,
		// ssrecord, yqysmrecord, zlxgjrecord) are created. Codes outside the listed ones take the
		// last branch.
		if ("02".equals(anjuanlx)||"03".equals(anjuanlx)){
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(inputNode, outputNode);
			db = context.getRecord(outputNode);
			db.setValue("xingming", db.getValue("kh_ayrxxb_id"));
			db.setValue("kehujc", db.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", new DataBus[]{db});
			context.addRecord("feerecord", new DataBus[]{db});
			context.addRecord("zlxgjrecord", new DataBus[]{db});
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
		// The main record is read again under "youzhi" in every branch, so the contact lookups
		// below do not depend on which branch ran.
		daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, "youzhi");
		db = context.getRecord("youzhi");
		String kehhhId =db.getValue("kh_jbxxb_id");
		String wjlxr =db.getValue("kh_jbxxb_id");
		DataBus db1 = new DataBus();
		DataBus db2 = new DataBus();
		db1.setValue("kh_khxgxxb_id", kehhhId);		
		db2.setValue("kh_khxgxxb_id", wjlxr);
		daoKhKhxgxxb.selectOneKhKhxgxxbForDZ(context).execute(db1,"wenjianlxrOutPut");
		daoKhKhxgxxb.selectOneKhKhxgxxbForDZ(context).execute(db2,"zhangdanlxrOutPut");
		// zlxrecord is added in every branch above, so it always exists at this point.
		context.getRecord("zlxrecord").setValue("wenjianlxr", context.getRecord("wenjianlxrOutPut").getValue("dizhiz"));
		context.getRecord("zlxrecord").setValue("zhangdanlxr", context.getRecord("zhangdanlxrOutPut").getValue("dizhiz"));
		context.getRecord("record").setValue("zhangdanlxr", context.getRecord("youzhi").getValue("zhangdanlxr"));
		context.getRecord("record").setValue("wenjianlxr", context.getRecord("youzhi").getValue("wenjianlxr"));
		String quanliren=db.getValue("zhuanlilx");
		String tongrisq=db.getValue("tongrisq");
		// tongrisq is written to zlxrecord only when it equals "01". If zhuanlilx is neither "01"
		// nor "02", the raw code "01" is written unchanged.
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
		DataBus dataBus = context.getRecord(inputNode);
		String jigou = PublicResource.getBizPara().getBizPara("28.\u673a\u6784\u6027\u8d28").getParaValue();
		// When the parameter is "02", the query is narrowed to the current user through lianr.
		if("02".equals(jigou)){
			dataBus.setValue("lianr", context.getOperData().getUserName());
		}
		// The range covers the current calendar year in the default time zone, as yyyyMMdd
		// strings: the year followed by "0101" through the year followed by "1231".
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		String beginDate = String.valueOf(year) + "0101";
		String endDate = String.valueOf(year)+"1231";
		dataBus.setValue("beginDate", beginDate);
		dataBus.setValue("endDate", endDate);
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
	
	// StringUtils.equals is null-safe, so a missing zhuanlilx is left as is, and so are codes
	// other than "01" to "03". Each replacement text differs from the later codes, so at most one
	// branch applies.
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
        // With matches, the empty string counts as numeric. Only ASCII digits pass, so signs,
        // decimals and spaces fail, and a null str throws.
        Pattern pattern = Pattern.compile("[0-9]*"); 
       if(!pattern.matcher(str).matches()){
          return false; 
       }else{
    	   return true;
       } 
	}
	
	/**
	 * Adds one chart row for each key that starts with "o" and contains fm, xx or wg, tested in
	 * that order. Rows follow the key set's iteration order.
	 */
	private void machart(DataBus bibbb,Recordset dreoom){
		Set set = bibbb.keySet();
		for (Iterator its = set.iterator();its.hasNext();){
				String key=its.next().toString();
				if(key.startsWith("o")){
					if(key.contains("fm")){
						DataBus newDb = dreoom.addNewItem();
						newDb.setValue("zhuanlilx", "\u53d1\u660e");
						// The count always comes from the fixed key o_fm, whatever the matched
						// key's full name is.
						newDb.setValue("zl_count", bibbb.getValue("o_fm"));
						// The row name falls back to dqzt when kehujc is null or empty.
						if(!StringUtils.isEmpty(bibbb.getValue("kehujc"))){
							newDb.setValue("name", bibbb.getValue("kehujc"));
						}else{
							newDb.setValue("name", bibbb.getValue("dqzt"));
						}
					}else if(key.contains("xx")){
						DataBus newDb = dreoom.addNewItem();
						newDb.setValue("zhuanlilx", "\u65b0\u578b");
						newDb.setValue("zl_count", bibbb.getValue("o_xx"));
						if(!StringUtils.isEmpty(bibbb.getValue("kehujc"))){
							newDb.setValue("name", bibbb.getValue("kehujc"));
						}else{
							newDb.setValue("name", bibbb.getValue("dqzt"));
						}
						
					}else if(key.contains("wg")){
						DataBus newDb = dreoom.addNewItem();
						newDb.setValue("zhuanlilx", "\u5916\u89c2");
						newDb.setValue("zl_count", bibbb.getValue("o_wg"));
						if(!StringUtils.isEmpty(bibbb.getValue("kehujc"))){
							newDb.setValue("name", bibbb.getValue("kehujc"));
						}else{
							newDb.setValue("name", bibbb.getValue("dqzt"));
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
		// Builds a totals record (table_tj) and per-type chart rows (chart_result) from the rows
		// under outputNode.
		Recordset rs = new Recordset();
    	DataBus bib = new DataBus();
    	Recordset reoom = context.getRecordset(outputNode);
    	Recordset dreoom = new Recordset();
    	int o_fm_t=0;int o_xx_t=0;int o_wg_t=0;int zj_t = 0;
    	// An empty recordset yields totals of "0" and no chart rows.
    	for(Iterator bit = reoom.iterator();bit.hasNext();){
    		DataBus bibbb = (DataBus) bit.next();
    		// Every row must carry o_fm, o_xx, o_wg and zj as integer strings, because parseInt
    		// throws on null, empty or non-numeric values. Sums are plain int and wrap on
    		// overflow.
    		o_fm_t+=Integer.parseInt(bibbb.getValue("o_fm"));
    		o_xx_t+=Integer.parseInt(bibbb.getValue("o_xx"));
    		o_wg_t+=Integer.parseInt(bibbb.getValue("o_wg"));
    		zj_t+=Integer.parseInt(bibbb.getValue("zj"));
    		machart(bibbb, dreoom);
    	}
    	bib.setValue("fm_c", String.valueOf(o_fm_t));
    	bib.setValue("xx_c", String.valueOf(o_xx_t));
    	bib.setValue("wg_c", String.valueOf(o_wg_t));
    	bib.setValue("zj_c", String.valueOf(zj_t));
    	context.addRecord("table_tj", new DataBus[]{bib});
    	context.addRecord("chart_result", dreoom);
    }
}
