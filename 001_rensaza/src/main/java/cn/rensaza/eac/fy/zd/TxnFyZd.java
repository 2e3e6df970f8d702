/*
 * Runs the account-statement transactions: listing statements and fee lists, creating a statement
 * from selected fee lines, editing its lines and totals, preparing and downloading the letter
 * file, recording the outgoing document, and saving or reversing payment verification. Each public
 * txn method is an entry point that reads named records from the TxnContext, calls the injected
 * DAOs, and writes results back into the context for the caller. The methods share only the
 * injected DAO fields and the inputNode, outputNode and param fields, none of which this class
 * assigns. Amounts travel as display strings built with the ###,###.00 pattern, so methods that
 * save amounts strip the commas before parsing them.
 */
package cn.rensaza.eac.fy.zd;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.BigDecimalEAC;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.fy.FyFd;
import cn.rensaza.eac.dao.fy.FyFdmx;
import cn.rensaza.eac.dao.fy.FyFxdy;
import cn.rensaza.eac.dao.fy.FyKhyfkye;
import cn.rensaza.eac.dao.fy.FyWfzd;
import cn.rensaza.eac.dao.fy.FyWfzdmx;
import cn.rensaza.eac.dao.fy.FyZd;
import cn.rensaza.eac.dao.fy.FyZdmx;
import cn.rensaza.eac.dao.khgl.Khjbxxb;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjdy;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.fy.util.FYZDHXTools;
import cn.rensaza.eac.xtgl.wjgl.zdymb.dao.ITemplet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * 对账单生成交易 
 * 
 */
public class TxnFyZd {

	/** 日志记录器 */
	protected static final LOG log = LogFactory.getLogger(TxnFyZd.class.getName());
	/** 输入、输出节点 */
	public String inputNode = null;
	/**
	 * Context node that the list queries fill and then format in place. Like inputNode, it starts
	 * null and is never assigned in this class.
	 */
	public String outputNode = null;
	/** 参数节点 */
	public ParamValues param = null;
	@InjectDAO
	private WjFwjbxx daoWjFwjbxx = null;
	@InjectDAO
	private FyFdmx daoFyFdmx = null;
	@InjectDAO
	private ITemplet i_templet = null;
	@InjectDAO
	private FyZd daoFyZd = null;
	@InjectDAO
	private FyFd daoFyFd = null;
	@InjectDAO
	private WjWjdy daoWjWjdy = null;
	@InjectDAO
	private WjWjxx daoWjWjxx = null;
	@InjectDAO
	private FyZdmx daoFyZdmx = null;
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	@InjectDAO
	private FyWfzd daoFyWfzd = null;
	@InjectDAO
	private FyFxdy daoFyFxdy = null;
	@InjectDAO
	private Khjbxxb daoKhjbxxb = null;
	@InjectDAO
	private FyWfzdmx daoFyWfzdmx = null;
	@InjectDAO
	private FyKhyfkye daoFyKhyfkye = null;

	/**
	 * 生成对账单交易
	 */
	public void txn030000701(TxnContext context) throws TxnException {
		/** 数据源定位  */
		DataBus db = context.getRecord("select-key");
		/** 数据库操作  */
		daoFyZd.selectZd(context).execute(db, outputNode);
		// The three header totals of each returned row become display strings with grouping commas
		// and two decimals, so 1234.5 is shown as 1,234.50.
		String[] num = {"guanfeihj","dailifhj","zongjine"};
		FormatUtil.doubleFormat("###,###.00", context.getRecordset(outputNode), num);
	}///:~
	
	/**
	 * 根据对账单id查对账单明细
	 */
	@InjectDAO(value={"daoFyZdmx"})
	public void txn030000702(TxnContext context) throws TxnException {
		// num holds the header totals and num2 the per-line amounts; both arrays are formatted
		// only after every line has been enriched.
		String[] num = {"guanfeihj","dailifhj","zongjine"};
		String[] num2 = {"biaozhunje","tiaozhengje","shijijermb","shijijejsbz"};
		/** 数据库操作  */
		daoFyZd.selectZd(context).loadRows(-1).execute(inputNode, "fy_zd");
		String kh_jbxxb_id = context.getRecord("fy_zd").getValue("kh_jbxxb_id");
		// Loads all line items for the same criteria into "fy_zdmx". The loop below edits these
		// row objects in place.
		daoFyZdmx.selectzdmxForzd(context).loadRows(-1).execute(inputNode,
				"fy_zdmx");
		Recordset rs = context.getRecordset("fy_zdmx");
		// Used as a set of distinct case ids, since key and value are the same. A case that
		// appears on several lines is collected only once.
		Map<String,String> ajidsmap = new HashMap<String,String>();
		String ajids = "";
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
			DataBus db1 = (DataBus) iterator.next();
			ajids = db1.getValue("aj_ajxxb_id");
			ajidsmap.put(ajids, ajids);
			db1.setValue("kh_jbxxb_id", kh_jbxxb_id);
			String feixianglb = db1.getValue("feixianglb");
			String fy_fdmx_id = db1.getValue("fy_fdmx_id");
			// Foreign-fee lines are marked by this exact literal. They get fixed fee-reduction and
			// discount values, and their currency is found by using fy_fdmx_id as a fy_wfzdmx_id.
			// All other lines are enriched from their case, their fee-list detail and their
			// fee-item definition.
			if("外方费用".equals(feixianglb)){
				db1.setValue("yunxufjbj", "02");
				db1.setValue("feijianbl", "0");
				db1.setValue("zhekoul", "1");
				/**币种*/
				DataBus temp	=	new DataBus();
				temp.setValue("fy_wfzdmx_id", fy_fdmx_id);
				// The "bizhong" record is overwritten on every foreign line, so each line reads
				// the currency its own query just returned.
				daoFyWfzdmx.selectBiZhongByWfzdmxid(context).execute(temp, "bizhong");
				db1.setValue("bizhong",context.getRecord("bizhong").getValue("zhangdanbz"));
			}else{
				// equals is called on fy_fxdy_id, so every non-foreign line must carry one. Lines
				// whose id is "275" have biaozhunje replaced by their shijijejsbz value.
				String fy_fxdy_id = db1.getValue("fy_fxdy_id");
				String feijianblzhekou	=	db1.getValue("shijijejsbz"); 
				if(fy_fxdy_id.equals("275")){
					db1.setValue("biaozhunje",feijianblzhekou);
				}
				String aj_ajxxb_id	=	db1.getValue("aj_ajxxb_id");
				/**查询案件是否有是否折扣*/
				DataBus ajDataBus = new DataBus();
				ajDataBus.setValue("aj_ajxxb_id",aj_ajxxb_id);
				// The case row lands in "feijianblzhekou". Its zhekoul is applied below only to
				// lines with feixianglb "02", and its feijianbl only when the fee item allows
				// reduction.
				daoAjAjxxb.selectOneAjAjxxb(context).execute(ajDataBus, "feijianblzhekou");
				context.getRecord("feijianblzhekou").getValue("feijianbl");
				String zhekou	=	context.getRecord("feijianblzhekou").getValue("zhekoul");
				DataBus temp	=	new DataBus();
				temp.setValue("fy_fdmx_id", fy_fdmx_id);
				// The fee-list id of each line comes from the fee-list detail that matches its
				// fy_fdmx_id, read back from the "temp" record.
				daoFyFdmx.selectOneFyFdmx(context).execute(temp, "temp");
				db1.setValue("fy_fd_id", context.getRecord("temp").getValue("fy_fd_id"));
				/**费项对应表的内容作为对应的数据*/
				DataBus temp2	=	new DataBus();
				temp2.setValue("fy_fxdy_id", fy_fxdy_id);
				// The fee-item definition supplies yunxufjbj and bizhong. yunxufjbj must be
				// present because equals is called on it, and "02" forces feijianbl to 0.
				daoFyFxdy.selectOneFyFxdy(context).execute(temp2, "fy_fxdy_id_temp");
				String yunxu	=	context.getRecord("fy_fxdy_id_temp").getValue("yunxufjbj");/**允许费减标记*/
				String biz		=	context.getRecord("fy_fxdy_id_temp").getValue("bizhong");/**币种*/
				db1.setValue("yunxufjbj",yunxu);
				db1.setValue("bizhong",biz);
				if(yunxu.equals("02")){
					db1.setValue("feijianbl","0");
				}else{
						db1.setValue("feijianbl",context.getRecord("feijianblzhekou").getValue("feijianbl"));
				}
				// feixianglb must be non-null here. Only "02" lines take the case discount; other
				// lines keep the zhekoul they were loaded with.
				if(feixianglb.equals("02")){
					db1.setValue("zhekoul",zhekou);
				}
			}
			FormatUtil.doubleFormat("###,###.00", db1, num2);
		}
		// Joins the distinct case ids into primary-key aj_ajxxb_id. With ids 5 and 9 the value is
		// "5,9" or "9,5", because HashMap order is not fixed, and the trailing comma is removed.
		// An empty statement leaves primary-key unchanged.
		if(ajidsmap.keySet()!=null&&!ajidsmap.keySet().isEmpty()){
			StringBuffer buffer = new StringBuffer();
			for (Map.Entry<String,String> entry : ajidsmap.entrySet()) {
				buffer.append(entry.getKey()+",");
			}
			if(buffer.toString().endsWith(",")){
				buffer.deleteCharAt(buffer.length()-1);
			}
			context.getRecord("primary-key").setValue("aj_ajxxb_id", buffer.toString());
		}
		// primary-key xinhanlj holds a wj_wjxx_id. The file record is queried only when that id is
		// non-empty.
		String wjxxqdid = context.getRecord("primary-key").getValue("xinhanlj");//信函路径
		if(StringUtils.isNotEmpty(wjxxqdid)){
			DataBus dg = new DataBus();
			dg.setValue("wj_wjxx_id", wjxxqdid);
			daoWjWjxx.selectOneWjWjxxForZd(context).execute(dg, "wjxxOutput");
		}
		// When the lookup above is skipped, wjxxOutput is still read here, so this path depends on
		// that record already being in the context.
		DataBus dg = context.getRecord("wjxxOutput");
		String wenjianst = dg.getValue("wenjianst");
		String wenjianfczt=dg.getValue("wenjianfczt");
		String wenjianbm=dg.getValue("wenjianbm");
		String geshilx = dg.getValue("geshilx");
		// The letter-file fields and the letter id are attached to the header for the page. The
		// header totals are formatted last.
		context.getRecord("fy_zd").put("wenjianst", wenjianst);
		context.getRecord("fy_zd").put("wenjianfczt", wenjianfczt);
		context.getRecord("fy_zd").put("wenjianbm", wenjianbm);
		context.getRecord("fy_zd").put("xinhanlj", wjxxqdid);
		context.getRecord("fy_zd").put("geshilx", geshilx);
		FormatUtil.doubleFormat("###,###.00", context.getRecord("fy_zd"), num);
	}//:~
	/**
	 * 更新案件交费人信息
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000716(TxnContext context) throws TxnException {
		/** 数据源定位  */
		DataBus db = context.getRecord("select-key");
		// The three comma lists line up by position, so entry i of each belongs to the same case.
		// The id list is split without a limit and drops trailing empty strings, while the other
		// two use -1 and keep them. For example, ids "1,2" with payers "A," give payers "A" and
		// "". Both lists need at least as many entries as there are ids.
		String[] aj_br = db.getValue("aj_ajxxb_id").split(",");
		String[] aj_jfr= db.getValue("jiaofeir").split(",",-1);
		String[] tongyishxydm= db.getValue("tongyishxydm").split(",",-1);
		for(int i=0;i<aj_br.length;i++){
			DataBus temp	=	new DataBus();
			temp.setValue("aj_ajxxb_id", aj_br[i]);
			temp.setValue("jiaofeir", aj_jfr[i]);
			temp.setValue("tongyishxydm", tongyishxydm[i]);
			// Each case is updated on its own, one call per position.
			daoAjAjxxb.updateOneAjAjxxbForjfr(context).execute(new DataBus[]{temp});
		}
	}
	
	/**
	 *修改对账单信息
	 */
	@InjectDAO(value={"daoFyZdmx","daoWjFwjbxx","daoWjWjxx"})
	public void txn030000703(TxnContext context) throws TxnException {
		// select-key carries the edited line items as a recordset, and "zd" carries the statement
		// header. The header object is updated in place and saved.
		Recordset delMXRec=context.getRecordset("select-key");
		DataBus zdbid=context.getRecord("zd");
		String fy_zd_id=zdbid.getValue("fy_zd_id");
		// Fields from the statement header are mapped onto the outgoing-document record, which is
		// saved after the statement.
		DataBus fwjbxx = new DataBus();
		fwjbxx.setValue("shoujianr", zdbid.getValue("zhangdansjr"));
		fwjbxx.setValue("shoujianrdz", zdbid.getValue("zhangdandz"));
		fwjbxx.setValue("fasongfs", zdbid.getValue("fasongfs"));
		fwjbxx.setValue("yaoqiufsr", zdbid.getValue("yaoqiufsrq"));
		fwjbxx.setValue("fawenzt", "02");
		fwjbxx.setValue("wj_fwjbxx_id", zdbid.getValue("wj_fwjbxx_id"));
		String riqi = DateUtil.currentDate();
		String shijian = DateUtil.currentTime();
		String currentname = UserService.getUserCode(context);
		fwjbxx.setValue("yuanshiwjlj", zdbid.getValue("xinhanlj"));//原始文件路径
		fwjbxx.setValue("wenjianrq",riqi);//最终文件日期
		fwjbxx.setValue("zhizuor",currentname);//制作人
		fwjbxx.setValue("zhizuosj",shijian);//制作时间
		fwjbxx.setValue("wenjianfczt", "03");
		fwjbxx.setValue("wj_fwjbxx_id", zdbid.getValue("wj_fwjbxx_id"));
		
		// jiesuanhl must parse as a number. It converts each line's RMB amount into the settlement
		// currency.
		double rate=Double.parseDouble(zdbid.getValue("jiesuanhl"));
		double editjine = 0.00;
		double editfjine = 0.00;
		double editzongjine = 0.00;
		// For each line, a = biaozhufe × xishu × feixiangzk + shuidian + tiaozhengje is stored as
		// shijijermb, and a × rate as shijijejsbz. For example, 100 × 1 × 0.9 + 10 + 0 = 100, and
		// at rate 0.5 this gives 50. Lines with both fy_zdmx_id and shenqingh are updated; any
		// line missing either is inserted.
		for(int i=0;i<delMXRec.size();i++){
			DataBus delMXDataBus=delMXRec.get(i);
				//更新
			if(!StringUtils.isEmpty(delMXDataBus.getValue("fy_zdmx_id"))&&StringUtils.isEmpty(delMXDataBus.getValue("shenqingh"))==false){
				double biaozhufei=delMXDataBus.getDouble("biaozhufe");
				double xishu = delMXDataBus.getDouble("xishu");
				double feixiangzhekou = delMXDataBus.getDouble("feixiangzk");
				double shuidian =delMXDataBus.getDouble("shuidian");
				double tiaozheng =delMXDataBus.getDouble("tiaozhengje");
				double a=BigDecimalEAC.mul(biaozhufei, xishu);
				a=BigDecimalEAC.mul(a, feixiangzhekou);
				a=BigDecimalEAC.add(a, shuidian);
				a=BigDecimalEAC.add(a, tiaozheng);
				delMXDataBus.setValue("shijijermb", (a+""));
				a=BigDecimalEAC.mul(a, rate);
				delMXDataBus.setValue("shijijejsbz", a+"");
				// feixianglb must be non-null. "01" lines add to guanfeihj and "02" lines to
				// dailifhj, while every line, whatever its category, adds to zongjine.
				if(delMXDataBus.getValue("feixianglb").equals("01")){
					editfjine=BigDecimalEAC.add(editfjine, a);
				}
				if(delMXDataBus.getValue("feixianglb").equals("02")){
					editjine=BigDecimalEAC.add(editjine, a);
				}
				editzongjine=BigDecimalEAC.add(editzongjine, a);
				daoFyZdmx.updateOneFyZdmxForFy_zdmx_id(context).execute(new DataBus[]{delMXDataBus});
			}else{
				double biaozhufei=delMXDataBus.getDouble("biaozhufe");
				double xishu = delMXDataBus.getDouble("xishu");
				double feixiangzhekou = delMXDataBus.getDouble("feixiangzk");
				double shuidian =delMXDataBus.getDouble("shuidian");
				double tiaozheng =delMXDataBus.getDouble("tiaozhengje");
				double a=BigDecimalEAC.mul(biaozhufei, xishu);
				a=BigDecimalEAC.mul(a, feixiangzhekou);
				a=BigDecimalEAC.add(a, shuidian);
				a=BigDecimalEAC.add(a, tiaozheng);
				delMXDataBus.setValue("shijijermb", (a+""));
				a=BigDecimalEAC.mul(a, rate);
				delMXDataBus.setValue("shijijejsbz", a+"");
				if(delMXDataBus.getValue("feixianglb").equals("01")){
					editfjine=BigDecimalEAC.add(editfjine, a);
				}
				if(delMXDataBus.getValue("feixianglb").equals("02")){
					editjine=BigDecimalEAC.add(editjine, a);
				}
				editzongjine=BigDecimalEAC.add(editzongjine, a);
				// An inserted line is tied to the statement by the header's fy_zd_id.
				delMXDataBus.setValue("fy_zd_id", fy_zd_id);
				daoFyZdmx.insertOneFyZdmx(context).execute(new DataBus[]{delMXDataBus});
			}
		}
		//修改父表
		zdbid.setValue("guanfeihj", editfjine+"");
		zdbid.setValue("dailifhj", editjine+"");
		zdbid.setValue("zongjine", editzongjine+"");
		// The header is saved before the outgoing-document record, and the context "zd" record
		// then carries the new totals back to the caller.
		daoFyZd.updateOneFyZdForZd(context).execute(new DataBus[]{zdbid});
		daoWjFwjbxx.updateOneWjFwjbxxbForZd(context).execute(new DataBus[]{fwjbxx});
		context.getRecord("zd").setValue("guanfeihj", editfjine+"");
		context.getRecord("zd").setValue("dailifhj", editjine+"");
		context.getRecord("zd").setValue("zongjine", editzongjine+"");
	}
	
	/**
	 * 待收费列表交易
	 */
	public void txn030000706(TxnContext context) throws TxnException {
		/** 数据源定位  */
		DataBus db = context.getRecord("select-key");
		/** 数据库操作  */
		daoFyZd.selectFd(context).execute(db, outputNode);
		// Four amount columns of each pending-charge row, including weikaizdje, are turned into
		// display strings.
		String[] num = {"zongjine","weikaizdje","guanfeihj","dailifhj"};
		FormatUtil.doubleFormat("###,###.00", context.getRecordset(outputNode), num);
	}
	
	/**
	 * 删除初始化费单
	 */
	public void txn030000707(TxnContext context) throws TxnException {
		/** 数据源定位  */
			daoFyFdmx.updatefyfdmxforSCZD(context).execute(inputNode);
			daoFyFd.updatefyfdforSCZD(context).execute(inputNode);
			daoFyZdmx.deleteFyZdmxforSCZD(context).execute(inputNode);
			daoFyZd.deleteOneFyZd(context).execute(inputNode);
			// The outgoing-document record is deleted only when the letter file found for the
			// input carries a wj_fwjbxx_id.
			DataBus wj=daoWjWjxx.selectOneWjWjxx_zxq(context).getRecord(inputNode);
			if(StringUtils.isNotEmpty(wj.getValue("wj_fwjbxx_id"))){
				daoWjFwjbxx.deleteOneWjFwjbxxb(context).execute(new DataBus[]{wj});
			}
	}
	
	/**
	 * 通过对账单修改对账单状态
	 */
	public void txn030000704(TxnContext context) throws TxnException {
		// Sets zhuangtai "02" on the context "zd" record itself and saves it.
		DataBus  databuszd=context.getRecord("zd");
		databuszd.setValue("zhuangtai", "02");
		daoFyZd.updateOneFyZdForZdsh(context).execute(new DataBus[]{databuszd});
	}
	
	/**
	 * 单个生成对账单
	 * 
	 */
	@InjectDAO(value={"daoFyZdmx","daoWjFwjbxx","daoWjWjxx","daoFyFd","daoFyFdmx"})
	public void txn030000708(TxnContext context) throws TxnException {
		// The current user code is stored as the statement maker (zhizuor).
		String jiaofeir=UserService.getUserCode(context);
		String riqi = DateUtil.currentDate();
		/** 数据源定位  */
		Recordset fy_zdmx=context.getRecordset("fy_zdmx");
		DataBus fy_zd = context.getRecord("fy_zd");
		DataBus wjxx = new DataBus();
		new StringBuffer();
		String fy_zd_id = fy_zd.getValue("fy_zd_id");
		/** 数据库操作  */
		Recordset temp_fy_zdmx=daoFyZd.selectFyZdList(context).getRecordset(fy_zd);
		if(temp_fy_zdmx!=null&&temp_fy_zdmx.size()>0){
			context.getRecord("temp").setValue("message", fy_zd_id+" 账单编号已经存在，请输入其他账单编号");
			return ;
		}
		//按客户创建附信信息
		Set<String> wenjiansqh = new HashSet<String>();
		for (Iterator iterator = fy_zdmx.iterator(); iterator.hasNext();) {
			DataBus db1 = (DataBus) iterator.next();
			wenjiansqh.add(db1.getValue("kh_jbxxb_id"));
		}
		
		for (String wjhstr : wenjiansqh) {
			String	zhuangtai	=	"01";
			String wenjianbm = fy_zd.getValue("wenjianbm");
			String wenjianlb = fy_zd.getValue("wenjianlb");
			DataBus t	=	new DataBus();
			t.setValue("wenjianbm", wenjianbm);
			// The letter name is looked up by the header's wenjianbm. Since wenjianbm is the same
			// on every pass, each pass gets the same name.
			daoWjWjdy.selectOneWjWjdyForgw(context).execute(t, "bmrecord");/**查询信函名称*/
			String wenjianmc = context.getRecord("bmrecord").getValue("wenjianmc");
			wjxx.setValue("aj_ajxxb_id", wjhstr);
			wjxx.put("wenjianmc", wenjianmc);
			wjxx.put("wenjianbm", wenjianbm);
			wjxx.put("wenjianlb", wenjianlb);
			wjxx.put("wenjianfczt", zhuangtai);
			// The same wjxx object is reinserted for each customer, and only aj_ajxxb_id changes
			// between inserts.
			daoWjWjxx.insertOneWjWjxxforZd(context).execute(new DataBus[]{wjxx});
		}
		// wjxx is reused for every customer in a HashSet, whose order is not fixed. So with
		// several customers, the wj_wjxx_id read here is the one left from whichever insert ran
		// last.
		String wj_wjxx_id = wjxx.getValue("wj_wjxx_id");
		String kh_jbxxb_id = fy_zd.getValue("kh_jbxxb_id");
		DataBus temp=new DataBus();
			// The new header starts fully unpaid. shishouzje and qiankuan both equal zongjine,
			// shidaoje is 0.0 and hexiaobj is "01", so a total of "1,234.50" is saved as "1234.50"
			// in all three amount fields.
			temp.setValue("fy_zd_id", fy_zd_id);
			temp.setValue("zhizuorq", riqi);
			temp.setValue("zhizuor", jiaofeir);
			// Commas from the ###,###.00 display format are stripped for zongjine, shishouzje,
			// guanfeihj, dailifhj and qiankuan.
			temp.setValue("zongjine", fy_zd.getValue("zongjine").replaceAll(",", ""));
			temp.setValue("shishouzje", fy_zd.getValue("zongjine").replaceAll(",", ""));
			temp.setValue("zhuangtai", "04");
			temp.setValue("youxiaobj", "01");
			// StringUtils.replace returns null for a null input, while the replaceAll calls above
			// need a non-null zongjine.
			temp.setValue("guanfeihj", StringUtils.replace(fy_zd.getValue("guanfeihj"), ",", ""));
			temp.setValue("dailifhj", StringUtils.replace(fy_zd.getValue("dailifhj"), ",", ""));
			temp.setValue("yaoqiufsrq", fy_zd.getValue("yaoqiufsrq"));
			temp.setValue("kh_jbxxb_id", kh_jbxxb_id);
			temp.setValue("jiesuanhl", fy_zd.getValue("jiesuanhl"));
			temp.setValue("jiesuanbz", fy_zd.getValue("jiesuanbz"));
			temp.setValue("beizhu", fy_zd.getValue("beizhu"));
			temp.setValue("xinhanlj", wj_wjxx_id);
			temp.setValue("hexiaobj", "01");/**核销*/
			temp.setValue("shidaoje", "0.0");
			temp.setValue("qiankuan", fy_zd.getValue("zongjine").replaceAll(",", ""));
			daoFyZd.insertOneFyZd(context).execute(new DataBus[]{temp});
			/**创建账单明细，并修改费单及费单明细*/
			
		DataBus zdmxdb=new DataBus();
		for (Iterator iterator = fy_zdmx.iterator(); iterator.hasNext();) {
			DataBus db = (DataBus) iterator.next();
			// Both amounts arrive display-formatted, so "1,000.00" is parsed as 1000.0 and then
			// stored as "1000.0".
			double js=Double.valueOf(db.getValue("shijijejsbz").replace(",", ""));
			double sj=Double.valueOf(db.getValue("shijije").replace(",", ""));
			String fy_fd_id = db.getValue("fy_fd_id");
			String fy_fdmx_id = db.getValue("fy_fdmx_id");
			String aj_ajxxb_id = db.getValue("aj_ajxxb_id");
			String xishu = db.getValue("xishu");
			String feixiangzhekou = db.getValue("feixiangzk");
			String tiaozheng = db.getValue("tiaozhengje").replaceAll(",", "");
			String zdbh = db.getValue("fy_wfzd_id");
			String jiesuanhl=db.getValue("jiesuanhl");
			String fy_fxdy_id=db.getValue("fy_fxdy_id");
			zdmxdb.setValue("fy_zd_id", fy_zd_id);
			zdmxdb.setValue("xishu", xishu);
			zdmxdb.setValue("feixiangzk", feixiangzhekou);
			zdmxdb.setValue("aj_ajxxb_id", aj_ajxxb_id);
			zdmxdb.setValue("fy_fdmx_id", fy_fdmx_id);
			zdmxdb.setValue("jiesuanhl", jiesuanhl);
			zdmxdb.setValue("tiaozhengje", tiaozheng);
			zdmxdb.setValue("shijijejsbz",js+"");
			zdmxdb.setValue("shishouje",js+"");
			zdmxdb.setValue("shijijermb",sj+"");
			zdmxdb.setValue("fy_fxdy_id",fy_fxdy_id);
			zdmxdb.setValue("hexiaoje","0.0");//核销金额为0
			zdmxdb.setValue("hexiaozt","01");//未核销
			daoFyZdmx.insertOneFyZdmx_addFxdyId(context).execute(new DataBus[]{zdmxdb});/**创建应收对账单明细*/
			DataBus fy_fd=new DataBus();
				fy_fd.setValue("fy_zd_id", fy_zd_id);
				fy_fd.setValue("fy_fd_id", fy_fd_id);
			// The same record, holding the statement id and the fee-list id, links both the fee
			// list and its details to the new statement.
			daoFyFd.updateFyFdForZdbh(context).execute(new DataBus[]{fy_fd});
			daoFyFdmx.updateFyFdmxForZdbh(context).execute(new DataBus[]{fy_fd});
			
			// A foreign bill is linked only when the line carries a fy_wfzd_id.
			if(!StringUtils.isEmpty(zdbh)){//更新外方账单的对账单编号
				DataBus fy_wfzd = new DataBus();
					fy_wfzd.setValue("fy_zd_id", fy_zd_id);
					fy_wfzd.setValue("fy_wfzd_id",zdbh);
				    daoFyWfzd.updateOneFyWfzdForzd(context).execute(new DataBus[]{fy_wfzd});
			}
		}
			// The new statement id and the last letter-file id are returned to the caller in
			// "temp".
			context.getRecord("temp").setValue("fy_zd_id", fy_zd_id);
			context.getRecord("temp").setValue("wj_wjxx_id", wj_wjxx_id);
	}//:~
	
	
	/**
	 * 编辑账单修改信函地址
	 */
	public void txn030000709(TxnContext context) throws TxnException {
		/** 数据源定位  */
		DataBus db = context.getRecord("select-key");
		/** 数据库操作  */
		daoFyZd.selectFyZdFordzajj(context).execute(db, outputNode);
	}

	
	/**
	 * 准备编辑对账单信函所需的模板及文件数据
	 */
	public void txn030000710(TxnContext context) throws TxnException {
		// The four ids come from select-key, which is replaced with a new record at the end of the
		// method.
		String wenjianbm = context.getRecord("select-key").getValue("wenjianbm");//文件编码
		String wj_wjxx_id = context.getRecord("select-key").getValue("wj_wjxx_id");//文件信息管理表ID
		String kh_jbxxb_id = context.getRecord("select-key").getValue("kh_jbxxb_id");//客户ID
		String aj_ajxxb_id = context.getRecord("select-key").getValue("aj_ajxxb_id");//案件ID
		/**根据文件编码查询模板id*/
		DataBus db = new DataBus();
		db.put("wenjianbm", wenjianbm);
		// Template lookup runs in two steps: wenjianbm gives the template definition and its
		// i_templet_id, and that id gives the template row with its datasource and tmppath.
		daoWjWjdy.selectOneWjWjdyForgw(context).execute(db, "wjdy");
		String i_templet_id = context.getRecord("wjdy").getValue("i_templet_id");//获取模板的ID
		/**根据模板ID查询模板源数据*/
		DataBus tmplQuery = new DataBus();
		tmplQuery.put("tmplno", i_templet_id);
		i_templet.selectOneITemplet(context).execute(tmplQuery, "tmpl");
		String	datasource	= context.getRecord("tmpl").getValue("datasource");//数据源
		String serverfilename = context.getRecord("tmpl").getValue("tmppath");//模板路径
		// The template name is the last "/"-separated part of tmppath, so "a/b/t.doc" gives
		// "t.doc", and a path with no slash is used whole. The name is then placed under a fixed
		// local client folder.
		String[] ss =serverfilename.split("/");
		String tmplname = ss[ss.length-1];//模板的名字
		String clientFile = "C:\\EACClient\\zdymb\\"+tmplname;
		/**服务器根路径*/
		String serverPath =PathPool.getRootPath();
		/**查询文件ST路径*/
		DataBus fpbz = new DataBus();
		// Any exception from either file query is printed and ignored, and the method continues to
		// read the "wjst" record.
		try {
			fpbz.setValue("wj_wjxx_id", wj_wjxx_id);
			daoWjWjxx.selectOneWjWjxxFOrWenjianst(context).execute(fpbz, "wjst");
			daoWjWjxx.selectOneWjWjxxFOrWenjianst_zxq(context).execute(fpbz, "wjstzxq");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String wenjianst = context.getRecord("wjst").getValue("wenjianst");
		// When the file has an ST path, its last path part names the client copy, and "wjst" is
		// marked with flag "1" and the client path.
		if(wenjianst!=null&&!"".equals(wenjianst)){
			int i = wenjianst.lastIndexOf("/");
			String ysdzwj = wenjianst.substring(i+1);
			String clientxhFile = "C:\\EACClient\\xhInstance\\"+ysdzwj;
			context.getRecord("wjst").put("clientFile",clientxhFile);	
			context.getRecord("wjst").put("flag", "1");//文件存在	
			context.getRecord("wjst").put("wenjianst",wenjianst);	
		}
		// Collects what the client needs to open and edit the document. context.put replaces
		// select-key, so later steps see this record instead of the request input.
		DataBus data = new DataBus();
		data.setValue("wj_wjxx_id", wj_wjxx_id);
		data.setValue("datasource", datasource);//数据源
		data.setValue("clientFile", clientFile);
		data.setValue("serverPath", serverPath);
		data.setValue("tmplName", tmplname);
		data.setValue("aj_ajxxb_id", aj_ajxxb_id);//案件信息管理表ID
		data.setValue("kh_jbxxb_id", kh_jbxxb_id);//企业信息管理表ID
		// The statement id comes from the "record" node, not from select-key.
		data.setValue("fy_zd_id", context.getRecord("record").getValue("fy_zd_id"));
		//以上数据用于，打开word文档，进行编辑
		context.put("select-key", data);
	}//:~
	
	
	/**
	 *修改对账单信息
	 */
	public void txn030000711(TxnContext context) throws TxnException {
		// Follows the same steps as txn030000703: each line is recalculated as biaozhufe × xishu ×
		// feixiangzk + shuidian + tiaozhengje, then multiplied by the header rate, and updated or
		// inserted.
		Recordset delMXRec=context.getRecordset("select-key");
		DataBus zdbid=context.getRecord("zd");
		String fy_zd_id=zdbid.getValue("fy_zd_id");
		DataBus fwjbxx = new DataBus();
		fwjbxx.setValue("shoujianr", zdbid.getValue("zhangdansjr"));
		fwjbxx.setValue("shoujianrdz", zdbid.getValue("zhangdandz"));
		fwjbxx.setValue("fasongfs", zdbid.getValue("fasongfs"));
		fwjbxx.setValue("yaoqiufsr", zdbid.getValue("yaoqiufsrq"));
		fwjbxx.setValue("fawenzt", "02");
		fwjbxx.setValue("wj_fwjbxx_id", zdbid.getValue("wj_fwjbxx_id"));
		String riqi = DateUtil.currentDate();
		String shijian = DateUtil.currentTime();
		String currentname = UserService.getUserCode(context);
		fwjbxx.setValue("yuanshiwjlj", zdbid.getValue("xinhanlj"));//原始文件路径
		fwjbxx.setValue("wenjianrq",riqi);//最终文件日期
		fwjbxx.setValue("zhizuor",currentname);//制作人
		fwjbxx.setValue("zhizuosj",shijian);//制作时间
		fwjbxx.setValue("wenjianfczt", "03");
		fwjbxx.setValue("wj_fwjbxx_id", zdbid.getValue("wj_fwjbxx_id"));
		
		// The header's jiesuanhl must parse as a number, otherwise parsing fails before any line
		// is written.
		double rate=Double.parseDouble(zdbid.getValue("jiesuanhl"));
		double editjine = 0.00;
		double editfjine = 0.00;
		double editzongjine = 0.00;		
		for(int i=0;i<delMXRec.size();i++){
			DataBus delMXDataBus=delMXRec.get(i);
			// A line is updated only when both fy_zdmx_id and shenqingh are non-empty; otherwise
			// it is inserted under the header's fy_zd_id.
			if(!StringUtils.isEmpty(delMXDataBus.getValue("fy_zdmx_id"))&&StringUtils.isEmpty(delMXDataBus.getValue("shenqingh"))==false){
				double biaozhufei=delMXDataBus.getDouble("biaozhufe");
				double xishu = delMXDataBus.getDouble("xishu");
				double feixiangzhekou = delMXDataBus.getDouble("feixiangzk");
				double shuidian =delMXDataBus.getDouble("shuidian");
				double tiaozheng =delMXDataBus.getDouble("tiaozhengje");
				double a=BigDecimalEAC.mul(biaozhufei, xishu);
				a=BigDecimalEAC.mul(a, feixiangzhekou);
				a=BigDecimalEAC.add(a, shuidian);
				a=BigDecimalEAC.add(a, tiaozheng);
				delMXDataBus.setValue("shijijermb", (a+""));
				a=BigDecimalEAC.mul(a, rate);
				delMXDataBus.setValue("shijijejsbz", a+"");
				// "01" lines go into guanfeihj and "02" lines into dailifhj, and every line goes
				// into zongjine.
				if(delMXDataBus.getValue("feixianglb").equals("01")){
					editfjine=BigDecimalEAC.add(editfjine, a);
				}
				if(delMXDataBus.getValue("feixianglb").equals("02")){
					editjine=BigDecimalEAC.add(editjine, a);
				}
				editzongjine=BigDecimalEAC.add(editzongjine, a);
				daoFyZdmx.updateOneFyZdmxForFy_zdmx_id(context).execute(new DataBus[]{delMXDataBus});
			}else{
				double biaozhufei=delMXDataBus.getDouble("biaozhufe");
				double xishu = delMXDataBus.getDouble("xishu");
				double feixiangzhekou = delMXDataBus.getDouble("feixiangzk");
				double shuidian =delMXDataBus.getDouble("shuidian");
				double tiaozheng =delMXDataBus.getDouble("tiaozhengje");
				double a=BigDecimalEAC.mul(biaozhufei, xishu);
				a=BigDecimalEAC.mul(a, feixiangzhekou);
				a=BigDecimalEAC.add(a, shuidian);
				a=BigDecimalEAC.add(a, tiaozheng);
				delMXDataBus.setValue("shijijermb", (a+""));
				a=BigDecimalEAC.mul(a, rate);
				delMXDataBus.setValue("shijijejsbz", a+"");
				if(delMXDataBus.getValue("feixianglb").equals("01")){
					editfjine=BigDecimalEAC.add(editfjine, a);
				}
				if(delMXDataBus.getValue("feixianglb").equals("02")){
					editjine=BigDecimalEAC.add(editjine, a);
				}
				editzongjine=BigDecimalEAC.add(editzongjine, a);
				delMXDataBus.setValue("fy_zd_id", fy_zd_id);
				daoFyZdmx.insertOneFyZdmx(context).execute(new DataBus[]{delMXDataBus});
			}
		}
		//修改父表
		zdbid.setValue("guanfeihj", editfjine+"");
		zdbid.setValue("dailifhj", editjine+"");
		zdbid.setValue("zongjine", editzongjine+"");
		daoFyZd.updateOneFyZdForZd(context).execute(new DataBus[]{zdbid});
		daoWjFwjbxx.updateOneWjFwjbxxbForZd(context).execute(new DataBus[]{fwjbxx});
		context.getRecord("zd").setValue("guanfeihj", editfjine+"");
		context.getRecord("zd").setValue("dailifhj", editjine+"");
		context.getRecord("zd").setValue("zongjine", editzongjine+"");
	}
	
	
	
	
	/**
	 * 下载信函
	 * 
	 */
	public void txn030000712(TxnContext context) throws TxnException {
		/** 数据源定位  */
		DataBus record = context.getRecord(inputNode);
		/** 数据库操作*/
		/**查询该记录下文件ST 的路径，及该填写人的信息*/
		String wj_wjxx_id = record.getValue("wj_wjxx_id");//文件信息管理表ID
		// Both queries use the same file id. "temp" supplies docpath and "tempzxq" supplies the ST
		// path used to build the download URL.
		DataBus fpbz = new DataBus();
		fpbz.setValue("wj_wjxx_id", wj_wjxx_id);
		daoWjWjxx.selectOneWjWjxxFOrWenjianst(context)
		.execute(fpbz, "temp");
		daoWjWjxx.selectOneWjWjxxFOrWenjianst_zxq(context)
		.execute(fpbz, "tempzxq");
		String wenjianst = context.getRecord("tempzxq").getValue("wenjianst");
		String	wenjianbm	= record.getValue("wenjianbm");
		// The download name is the template name plus "-" plus fy_zd_id, so "X" and "7" give
		// "X-7.doc". If the lookup throws TxnException, the input wenjianbm is used as the name
		// instead.
		try {
			DataBus db = daoWjWjdy.selectOneWjWjdyForgw(context).getRecord(inputNode);
			wenjianbm = db.getValue("wenjianmc")+"-"+record.getValue("fy_zd_id");
		} catch (TxnException e) {
			e.printStackTrace();
		}
		String	wjmc	= wenjianbm + ".doc";
		// Copies docpath into "geshilx", which must already be in the context.
		context.getRecord("geshilx").setValue("docpath",context.getRecord("temp").getValue("docpath"));
		String docURL  	=	WjwjUtils.getWjwjUtilsInstance().getDocPath(context,wenjianst,"temp");
		// A download is added only when a non-empty document URL comes back.
		if(!StringUtils.isEmpty(docURL)) context.getConttrolData().addDownloadFile(wjmc,docURL);
		
	}

	
	/**
	 * 添加发文信息，记录邮件发送状态，并修改对账单状态
	 */
	public void txn030000713(TxnContext context) throws TxnException {
		// Sending details, letter id, address and recipient are all read from the "record" node.
		String pattern = context.getRecord("record").getValue("pattern");
		String yaoqiufsrq	=	context.getRecord("record").getValue("yaoqiufsrq");
		String zhizuorq		=	context.getRecord("record").getValue("zhizuorq");
		
		String xinhanlj 		= context.getRecord("record").getValue("xinhanlj");//信函路径
		String dizhi 			= context.getRecord("record").getValue("dizhi");//收件人地址
		String kh_khxgxxb_id	= context.getRecord("record").getValue("kh_khxgxxb_id");//申请人ID
		// fasongdx is always "03" in this method.
		String fasongdx 		= "03";//申请人
		DataBus ajid = context.getRecord("record");
		// The whole "record" node is the criteria for the case query, and shenqingh is read from
		// the resulting "tmpRecord".
		daoAjAjxxb.selectAjAjxxbList(context).execute(ajid, "tmpRecord");
		DataBus	ss	=	context.getRecord("tmpRecord");
		String shenqingh	=	ss.getValue("shenqingh");
		String aj_ajxxb_id	=	ss.getValue("aj_ajxxb_id");
		String fy_zd_id = context.getRecord("record").getValue("fy_zd_id");
		/**
		 * 主要将信息存入WJ_FWJBXXB表中，同时更新主表WJ_WJXX中（最终文件路径、制作人、制作人时间、文件日期）。
		 */
		DataBus fwjbxx = new DataBus();
		fwjbxx.setValue("fasongdx", fasongdx);
		fwjbxx.setValue("dijiaofs", pattern);//递交方式
		fwjbxx.setValue("zongjians", "1");//总件数
		fwjbxx.setValue("fawenzt", "01");//发文状态
		fwjbxx.setValue("tijiaosj", zhizuorq);
		fwjbxx.setValue("juexianr", yaoqiufsrq);
		fwjbxx.setValue("shenqingh", shenqingh);
		fwjbxx.setValue("shoujianr", kh_khxgxxb_id);//收件人
		fwjbxx.setValue("shoujianrdz", dizhi);//收件人地址
		// File type and name come from the letter file. Any failure here is swallowed, and the
		// outgoing document is inserted without them.
		try {
			DataBus dataBus = new DataBus();
			dataBus.setValue("wj_wjxx_id",xinhanlj);
			dataBus = daoWjWjxx.selectOneWjWjxx_zxq(context).getRecord(dataBus);
			fwjbxx.setValue("wenjianlb", dataBus.getValue("wenjianlb"));
			fwjbxx.setValue("wenjianmc", dataBus.getValue("wenjianmc"));
		} catch (Exception e) {}
		daoWjFwjbxx.insertOneWjFwjbxxb(context).execute(new DataBus[]{fwjbxx});
		
		// The insert leaves the new outgoing-document id on fwjbxx, and that id is linked to the
		// letter file below.
		String wj_fwjbxx_id=fwjbxx.getValue("wj_fwjbxx_id");
		DataBus wjxx = new DataBus();
		wjxx.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
		String zhizuor = context.getRecord("record").getValue("zhizuor");
		String wjzhizuorq = context.getRecord("record").getValue("zhizuorq");
		wjxx.setValue("wj_wjxx_id", xinhanlj);
		// The letter file is updated with maker, dates and leixing "04" only when a maker was
		// supplied.
		if(!StringUtils.isEmpty(zhizuor)){
			wjxx.setValue("zhizuor", zhizuor);
			wjxx.setValue("zhizuorq", wjzhizuorq);
			wjxx.setValue("zhizuosj", DateUtil.currentDateTime());
			wjxx.setValue("wenjianrq", DateUtil.currentDate());
			wjxx.setValue("leixing", "04");//编辑后转正式为04
			daoWjWjxx.updateOneWjWjxxForZdfs(context).execute(new DataBus[]{wjxx});
		}
		/**邮件发送成功时更新发文信息*/
		if("mail_success".equals(context.getRecord("record").getValue("mail_success")))
			daoWjFwjbxx.updatefawenxxbforemail(context).execute(new DataBus[]{wjxx});
		
		/**修改对账单状态为已对账*/
		DataBus	fy_zd_temp	=	new DataBus();
				// The statement moves to zhuangtai "03" with today's date as the send date.
				fy_zd_temp.setValue("fy_zd_id", fy_zd_id);
				fy_zd_temp.setValue("zhuangtai", "03");
				fy_zd_temp.setValue("fasongrq", DateUtil.currentDate());//发送时间
		daoFyZd.updateOneFyZdForZdsh(context).execute(new DataBus[]{fy_zd_temp});
	}//:~
	
	/**
	 * 保存对账单修改
	 */
	public void txn030000714(TxnContext context) throws TxnException {
		/** 数据源定位  */
		DataBus db = context.getRecord("record");
		// zongjine must be present. Its commas are removed so that it can be parsed and saved.
		String zongjine = db.getValue("zongjine").replaceAll(",", "");
		// Commas from the display format are removed from zongjine before it is parsed and saved.
		db.setValue("zongjine", zongjine);
		double zje = Double.valueOf(zongjine).doubleValue();
		/** 数据库操作  */
		daoFyZd.selectZdForhx(context).execute(db, "zd");
		String str = context.getRecord("zd").getValue("zongjine");
		double zje1 = Double.valueOf(str).doubleValue();
		/**
		 * 更新对账单信息
		 */
		daoFyZd.updateOneFyZdForZdSave(context).execute(new DataBus[]{db});
		/**第二步更新WJWJXX表*/
		DataBus dbxx = context.getRecord("wjxx");
		// wj_wjxx_id may be a comma list. Each file id is updated with the same other fields of
		// "wjxx".
		String js=dbxx.getValue("wj_wjxx_id");
		String[] js1=js.split(",");
		for(int i=0;i<js1.length;i++){
			dbxx.setValue("wj_wjxx_id", js1[i]);
			daoWjWjxx.updateOneWjWjxxForZdUpdate(context).execute(new DataBus[]{dbxx});
		}
		/**第三步，对修改过得对账单明细的多币种处理*/
		Recordset fy_zdmx = context.getRecordset("fy_zdmx");
		
		String zdid = db.getValue("fy_zd_id");
		DataBus temp=new DataBus();
		// temp is reused for every line, and all its fields are set again on each pass. Amounts
		// lose their commas, so "2,500.00" is saved as "2500.0".
		for (Iterator iterator = fy_zdmx.iterator(); iterator.hasNext();) {
			DataBus db1 = (DataBus) iterator.next();
			double js1_1=Double.valueOf(db1.getValue("shijijejsbz").replace(",", ""));
			double sj1=Double.valueOf(db1.getValue("shijijermb").replace(",", ""));
			String fy_fdmx_id=db1.getValue("fy_fdmx_id");
			String fy_zdmx_id=db1.getValue("fy_zdmx_id");
			String jiesuanhl = db1.getValue("jiesuanhl");//结算汇率
			String aj_ajxxb_id = db1.getValue("aj_ajxxb_id");//流水号
			String xishu = db1.getValue("xishu");//系数
			String feixiangzhekou = db1.getValue("feixiangzk");//费项折扣
			String tiaozheng = db1.getValue("tiaozhengje").replaceAll(",", "");
			temp.setValue("fy_zd_id",zdid);
			temp.setValue("xishu", xishu);
			temp.setValue("feixiangzk", feixiangzhekou);
			temp.setValue("aj_ajxxb_id", aj_ajxxb_id);
			temp.setValue("fy_fdmx_id", fy_fdmx_id);
			temp.setValue("fy_zdmx_id", fy_zdmx_id);
			temp.setValue("jiesuanhl", jiesuanhl);
			temp.setValue("tiaozhengje", tiaozheng);
			temp.setValue("shijijejsbz",js1_1+"");
			temp.setValue("shijijermb",sj1+"");
			daoFyZdmx.updateOneFyZdmx(context).execute(new DataBus[]{temp});
		}
	}//:~
	/**
	 * 初始化对账单核销界面表头数据（包括表尾）
	 */
	public void txn030000717(TxnContext context) throws TxnException {
		/** 数据源定位  */
		DataBus db = context.getRecord("select-key");
		/** 数据库操作  */
		daoFyZd.selectZdForhx(context).execute(db, outputNode);
        // Five header amounts, including shidaoje and qiankuan, are formatted for the verification
        // screen.
        String[] num = {"guanfeihj","dailifhj","zongjine","shidaoje","qiankuan"};
		FormatUtil.doubleFormat("###,###.00", context.getRecordset(outputNode), num);
	}//:~
	/**
	 * 初始化对账单核销界面明细数据
	 */
	public void txn030000718(TxnContext context) throws TxnException {
		/** 数据库操作  */
       /*查客户预付款余额*/
		daoFyZd.selectZdForhx(context).loadRows(-1).execute(inputNode, "fy_zd");
		String[] numzd = {"yue"};
		String kh_kbxxb_id = context.getRecord("fy_zd").getValue("kh_jbxxb_id");
		DataBus khyufk = new DataBus();
		khyufk.setValue("kh_jbxxb_id", kh_kbxxb_id);
		daoFyKhyfkye.selectFyKhyfkyeList(context).loadRows(-1).execute(khyufk, "yue");
		String zdyue = context.getRecord("yue").getValue("yue");
		if(StringUtils.isEmpty(zdyue)){
			zdyue = "0.0";
		}
		context.getRecord("fy_zd").setValue("yue", zdyue);
		daoFyZdmx.selectzdmxForzd(context).loadRows(-1).execute(inputNode,"fy_zdmx");
		Recordset rs = context.getRecordset("fy_zdmx");
		String[] num = {"shijijejsbz","hexiaoje","needhexiaoje","shishouje"};
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
			DataBus db1 = (DataBus) iterator.next();
			// A line with a fee-item definition takes that item's currency. Any other line gets
			// currency "01".
			String fy_fxdy_id=db1.getValue("fy_fxdy_id");
			if(!StringUtils.isEmpty(fy_fxdy_id)){
				DataBus temp2	=	new DataBus();
				temp2.setValue("fy_fxdy_id", fy_fxdy_id);
				daoFyFxdy.selectOneFyFxdy(context).execute(temp2, "fy_fxdy_id_temp");
				String biz		=	context.getRecord("fy_fxdy_id_temp").getValue("bizhong");/**币种*/
				db1.setValue("bizhong",biz);
			}else{
				db1.setValue("bizhong","01");
			}
			db1.setValue("kh_jbxxb_id",kh_kbxxb_id);
			FormatUtil.doubleFormat("###,###.00", db1, num);
		};
		FormatUtil.doubleFormat("###,###.00", context.getRecord("fy_zd"), numzd);
		// Discount details are loaded from select-key into "zkxx" for the same screen.
		daoFyZdmx.selectFyZdmxZKxx(context).loadRows(-1).execute("select-key", "zkxx");
	}//:~
	
	/**
	 * 对账单核销保存
	 */
	public void txn030000719(TxnContext context) throws TxnException {
		// The statement id, customer id and remark come from inputNode, and the lines with this
		// round's amounts come from "fy_zdmx".
		DataBus inputdb = context.getRecord(inputNode);
		String fy_zd_id = inputdb.getValue("fy_zd_id");
		/**客户ID*/
		String kh_kbxxb_id = inputdb.getValue("kh_jbxxb_id");
		/**备注*/
		String beizhu = inputdb.getValue("beizhu");
		/**账单明细集合*/
		Recordset fy_zdmx=context.getRecordset("fy_zdmx");
		/**调方法核销，进行执行扣款操作*/
		String loginName = context.getOperData().getUserName();
		// ZDhx runs before the loop and receives the same recordset, so any change it makes to the
		// rows is what the loop reads.
		new FYZDHXTools().ZDhx(fy_zd_id,fy_zdmx,loginName,kh_kbxxb_id);
		/**核销账单明细
		 * 注意事项，
		 * 1.将明细的核销金额赋值好
		 * 2.已经核销完毕的账单明细不需要再次核销。
		 * 3.完成后将结果存入数据表中。
		 */
		String[] num = {"hexiaoje","needhexiaoje"};
		double allhxje = 0.0;
		for (Iterator iterator = fy_zdmx.iterator(); iterator.hasNext();) {
			DataBus db_zdmx = (DataBus) iterator.next();
			// Lines already at "02" are skipped entirely. They are not saved, and their
			// needhexiaoje is not added to allhxje.
			if("02".equals(db_zdmx.getValue("hexiaozt"))){
				continue;
			}
			// hexiaoje and needhexiaoje are read with Double.valueOf just below, so they must be
			// plain numbers after this call. Commas are removed from shishouje before parsing.
			FormatUtil.GetDouble("###,###.00", db_zdmx, num);
			double shishoujez = Double.valueOf(db_zdmx.getValue("shishouje").replaceAll(",", ""));//实收金额，应还金额
			double yshexiaohu = Double.valueOf(db_zdmx.getValue("hexiaoje"));//已核销金额
			double xhxje = Double.valueOf(db_zdmx.getValue("needhexiaoje"));//需核销金额
			// Equality with the decimal sum decides the status. With shishouje 100, hexiaoje 30 and
			// needhexiaoje 70 the row becomes "02"; with 0 + 0 it becomes "01"; any other sum,
			// including one above shishouje, gives "03".
			if(shishoujez == BigDecimalEAC.add(yshexiaohu, xhxje)){
				db_zdmx.setValue("hexiaozt", "02");//核销状态为01未核销，02全部核销、03部分核销
			}else if((yshexiaohu+xhxje) == 0.0){
				db_zdmx.setValue("hexiaozt", "01");//核销状态为01未核销，02全部核销、03部分核销
			}else{
				db_zdmx.setValue("hexiaozt", "03");//核销状态为01未核销，02全部核销、03部分核销
			}
			// The stored verified amount becomes the previous amount plus this round's amount,
			// summed as plain doubles.
			db_zdmx.setValue("hexiaoje", String.valueOf(yshexiaohu+xhxje));//已核销金额
			/**更新数据库中状态*/
			daoFyZdmx.updateOneFyZdmxForHxje(context).execute(new DataBus[]{db_zdmx});
			// allhxje collects only this round's amounts, which are added to the header's stored
			// shidaoje below.
			allhxje = BigDecimalEAC.add(allhxje, xhxje);
		}
		/**更新账单主表，实收金额，核销标记（根据账单明细的核销金额
		 *，与收费金额相比较），核销人，核销时间
		 */
		//查询账单信息
		daoFyZd.selectZdForhx(context).execute(inputNode, "fy_zd");
		DataBus db_zd = context.getRecord("fy_zd");
		/**应收金额*/
		double zongjine = Double.valueOf(db_zd.getValue("shishouzje").replaceAll(",", ""));
		/**已收金额*/
		double shidaoje = Double.valueOf(db_zd.getValue("shidaoje").replaceAll(",", ""))+allhxje;
		/**欠款金额*/
		double qiankuan = BigDecimalEAC.sub(zongjine, shidaoje);
		/**核销标记状态*/
		String	hexiaobj	=	"03";/**全部核销*/
		if(0.0==shidaoje){
			hexiaobj	=	"01";/**未核销*/
		}else if(shidaoje<zongjine){
			hexiaobj	=	"02";/**部分核销*/
		}
		/**核销日期*/
		String hexiaorq		=	DateUtil.currentDate();
		/**核销人*/
		String hexiaor		=	UserService.getUserCode(context);
		DataBus db_zdxx = new DataBus();
		db_zdxx.setValue("fy_zd_id", fy_zd_id);
		db_zdxx.setValue("hexiaobj", hexiaobj);
		db_zdxx.setValue("shidaoje", String.valueOf(shidaoje));
		db_zdxx.setValue("qiankuan", String.valueOf(qiankuan));
		db_zdxx.setValue("hexiaorq", hexiaorq);
		db_zdxx.setValue("hexiaor", hexiaor);
		// The verification fields are saved first. The remark is then saved by a second update on
		// the same record.
		daoFyZd.updateOneFyZdForHX(context).execute(new DataBus[]{db_zdxx});
		// The regex [\r\n]+ turns each run of CR and LF characters into one space, so
		// "a\r\nb" is stored as "a b". beizhu must not be null here.
		db_zdxx.setValue("beizhu", beizhu.replaceAll("[\r\n]+", " "));
		daoFyZd.updateOneFyZdForBeizhu(context).execute(new DataBus[]{db_zdxx});
	}//:~
	
	
	/**
	 * 对账单核销回退
	 */
	public void txn030000721(TxnContext context) throws TxnException {
		DataBus inputdb = context.getRecord(inputNode);
		String fy_zd_id = inputdb.getValue("fy_zd_id");
		/**客户ID*/
		String kh_kbxxb_id = inputdb.getValue("kh_jbxxb_id");
		/**收款登记回退到未使用*/
		new FYZDHXTools().qxZDHx(fy_zd_id,kh_kbxxb_id);
		//查询账单信息
		daoFyZd.selectZdForhx(context).execute(inputNode, "fy_zd");
		DataBus db_zd = context.getRecord("fy_zd");
		/**应收金额*/
		double zongjine = Double.valueOf(db_zd.getValue("shishouzje").replaceAll(",", ""));
		// The line reset uses only fy_zd_id as its key, so it covers all lines of the statement in
		// one call.
		DataBus db_zdxx = new DataBus();
		db_zdxx.setValue("fy_zd_id", fy_zd_id);
		db_zdxx.setValue("hexiaoje", "0");
		db_zdxx.setValue("hexiaozt", "01");
		daoFyZdmx.updateFyZdmxForQXHX(context).execute(new DataBus[]{db_zdxx});
		db_zdxx = new DataBus();
		db_zdxx.setValue("fy_zd_id", fy_zd_id);
		db_zdxx.setValue("hexiaobj", "01");
		db_zdxx.setValue("shidaoje", "0");
		// qiankuan is reset from shishouzje here, as txn030000719 computes it from shishouzje.
		// Commas are removed from shishouzje before it is parsed.
		db_zdxx.setValue("qiankuan", String.valueOf(zongjine));
		// The verification date and verifier are cleared to empty strings, and hexiaobj returns to
		// "01".
		db_zdxx.setValue("hexiaorq", "");
		db_zdxx.setValue("hexiaor", "");
		daoFyZd.updateOneFyZdForHX(context).execute(new DataBus[]{db_zdxx});
	}//:~
	
	/**
	 * 更新交费人信息，并查询费单明细
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000724(TxnContext context) throws TxnException {
		/** 数据源定位  */
		DataBus db = context.getRecord("select-key");
		// Duplicate case ids are collapsed by the HashSet. jiaofeir is a single code applied to
		// every case, not a per-case list.
		String[] aj_br = db.getValue("aj_ajxxb_id").split(",");
		String jfr= db.getValue("jiaofeir");
		Set<String> ajid = new HashSet<String>();
		for(int i=0;i<aj_br.length;i++){
			ajid.add(aj_br[i]);
		}
		String shxydms="";
		String jff="";
		for (String str : ajid) {
			jff="";
			shxydms="";
			DataBus temp	=	new DataBus();
			temp.setValue("aj_ajxxb_id", str);
			// Each case's payer candidates land in "ajrecord". Code "02" takes the person's name
			// and ID number, and "01" takes the company's short name and tax number.
			daoAjAjxxb.selectscqdry(context).execute(temp, "ajrecord");
			if("02".equals(jfr)){
				String jf_rxm = context.getRecord("ajrecord").getValue("xingming");
				String shxydm=context.getRecord("ajrecord").getValue("shenfenzh");
				// jff and shxydms live outside the loop but are cleared for each case. A case whose
				// lookup returns an empty name is not updated. When jfr is neither "01" nor "02",
				// no case is ever updated.
				if(!StringUtils.isEmpty(jf_rxm))			
					jff=jf_rxm;
				if(!StringUtils.isEmpty(shxydm))
					shxydms=shxydm;
			}else if("01".equals(jfr)){
				String jf_rgsmc = context.getRecord("ajrecord").getValue("kehujc");
				String shxydm=context.getRecord("ajrecord").getValue("shuiwubh");
				if(!StringUtils.isEmpty(jf_rgsmc))			
					jff=jf_rgsmc;
				if(!StringUtils.isEmpty(shxydm))
					shxydms=shxydm;
			}
			if(!StringUtils.isEmpty(jff)){
				temp.setValue("jiaofeir", jff);	
				temp.setValue("tongyishxydm", shxydms);	
				daoAjAjxxb.updateOneAjAjxxbForjfr(context).execute(new DataBus[]{temp});
			}
		}
		
		// fy_fd_ids is a comma list, and empty entries are skipped. The details of each fee list
		// are appended into one "fy_gfmx" recordset, whose shijije values are then formatted.
		String fy_fd_ids=context.getRecord(inputNode).getValue("fy_fd_ids");
		if(StringUtils.isNotEmpty(fy_fd_ids)){
			String[] split = fy_fd_ids.split(",");
			Recordset  fy_gfmx = new Recordset();
			for(String fd_id:split){
				if(StringUtils.isNotEmpty(fd_id)){
					DataBus fdmxQuery=new DataBus();
					fdmxQuery.setValue("fy_fd_id",fd_id);
					daoFyFdmx.selectFyFdmxForgf(context).execute(fdmxQuery, "fdmx");
					fy_gfmx.addAll(context.getRecordset("fdmx"));
				}
			}
			context.addRecord("fy_gfmx", fy_gfmx);
			String[] num = {"shijije"};
			for (Iterator iterator = context.getRecordset("fy_gfmx").iterator(); iterator.hasNext();) {
				DataBus db1 = (DataBus) iterator.next();
				FormatUtil.doubleFormat("###,###.00", db1, num);
			}
		}
		
		
	}
	
	/**
	 * 查询对账单明细折扣信息
	 */
	public void txn030000791(TxnContext context) throws TxnException {
		/** 数据库操作  */
		daoFyZdmx.selectFyZdmxZKxx(context).execute("select-key", "zkxx");
	}//:~
	//分页保存
	public void txn03savezdmx(TxnContext context) throws TxnException {
		// select-key is the header record that receives the new shishouzje total.
		DataBus db = context.getRecord("select-key");
		
		Recordset fy_zdmx = context.getRecordset("fy_zdmx");
		// Sums shishouje over every line that has one, after removing commas. Lines at hexiaozt
		// "02" still count toward the total, although their own row is not updated.
		Double ssj = 0.0;
		for (Iterator iterator = fy_zdmx.iterator(); iterator.hasNext();) {
			DataBus db1 = (DataBus) iterator.next();
			String ssje = db1.getValue("shishouje");
			if(StringUtils.isNotEmpty(ssje)){
				ssje=ssje.replace(",","");
				db1.setValue("shishouje", ssje);
				ssj	=	ssj+Double.parseDouble(ssje);
			}
			/**如果已经核销则不能改变实收金额
			 * */
			if("02".equals(db1.getValue("hexiaozt")));
			else
	    		daoFyZdmx.updateOneFyZdmxssje(context).execute(new DataBus[]{db1});	
		}
		// The total is stored via Double.toString, so 1500 is saved as "1500.0".
		db.setValue("shishouzje", ssj.toString());
		daoFyZd.updateOneFyZdsszje(context).execute(new DataBus[]{db});
	}
	
	/**
	 * 批量修改费单状态
	 */
	public void txn03fyzdchangestate(TxnContext context) throws TxnException {
		/** 数据源定位  */
		Recordset inputrs = context.getRecordset(inputNode);
		/** 数据库操作  */
		String state = context.getRecord("select-key").getValue("state");
		// Every input row is given the same state from select-key and is updated with its own
		// call.
		for (Iterator iterator = inputrs.iterator(); iterator.hasNext();) {
			DataBus db = (DataBus) iterator.next();
			db.setValue("state", state);
			daoFyFd.updateFyFdState(context).execute(new DataBus[]{db});
		}
				
	}//:~
}//:~
