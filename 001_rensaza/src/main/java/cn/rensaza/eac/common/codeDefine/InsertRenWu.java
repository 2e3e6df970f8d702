/*
 * Creates task instance rows from a task definition and the caller's input data, computes the
 * task's deadline dates through EACCalendar, and adds a companion RwRwbz row keyed by the new task
 * ID. insertRw reads its input from the context's "record" node and writes the new rw_rwsl_id back
 * there, while insertRwPlfa reads a passed DataBus and returns the ID instead. renwuFenJie and
 * renwuFenJiePl build on those two: they create the task through a fresh instance and then insert
 * an RwRwfj row linking it to the task being split. selectRwxx and selectJzr run their lookups in
 * their own new TxnContext, so their result nodes never land in the caller's context. All database
 * access goes through the static DAO fields, which every instance shares.
 */
package cn.rensaza.eac.common.codeDefine;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.component.util.UUIDGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjxxbPct;
import cn.rensaza.eac.dao.rwgl.RwRwbz;
import cn.rensaza.eac.dao.rwgl.RwRwdy;
import cn.rensaza.eac.dao.rwgl.RwRwfj;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;
import cn.rensaza.eac.dao.wjgl.WjSwjbxx;
import cn.rensaza.eac.rwgl.txn.EACCalendar;
import cn.rensaza.eac.util.CurrentDate;

import org.apache.commons.lang.StringUtils;

public class InsertRenWu extends TxnService {
	/** 系统日志记录对象 */
	protected static final LOG log = LogFactory.getLogger(InsertRenWu.class.getName()); 
	
	/**
	 * 程序的输入节点的名称
	 */
	public String inputNode = null;
	
	/**
	 * 程序的输出节点的名称
	 */
	public String outputNode = null;
	
	/**
	 * 输入参数的值
	 */
	public ParamValues param = null;
	
	/**
	 * The DAOs are static so that the static helpers selectRwxx and selectJzr can use them, and so
	 * that the throwaway instances created in renwuFenJie and renwuFenJiePl reach the same
	 * objects.
	 */
	@InjectDAO
	private static RwRwsl daoRwRwsl = null;
	@InjectDAO
	private static AjAjxxbPct daoAjAjxxbPct = null;
	@InjectDAO
	private static RwRwdy daoRwRwdy = null;
	@InjectDAO
	private static  AjAjxxb daoAjAjxxb =null;
	@InjectDAO
	private static RwRwbz daoRwRwbz=null;
	@InjectDAO
	private static RwRwfj daoRwRwfj=null;
	@InjectDAO
	private static WjSwjbxx daoWjSwjbxx=null;
	@InjectDAO
	private static WjFwjbxx daoWjFwjbxx=null;
	/**
	 * 根据任务定义和上下文中的 record 节点创建任务实例.
	 * @param context 上下文
	 * @param rwdyId 任务定义ID
	 * @param renwuzt 任务状态
	 * @param liuchengId 流程ID，为空时自动生成
	 * @throws TxnException 
	 */
	public void insertRw(TxnContext context, String rwdyId,
			String renwuzt, String liuchengId) throws TxnException {
			// An empty definition ID returns before any read or insert, which leaves the "record"
			// node's rw_rwsl_id as it was.
			if(StringUtils.isEmpty(rwdyId)){
				return;
			}
			// Every input of this method comes from the context's "record" node; the same node
			// receives rw_rwsl_id once the insert has run.
			DataBus recordBus = context.getRecord("record");
			String xiangguankhdm = "";
			// xiangguankhdm is read only for definition ID "02"; for any other ID it stays "", so
			// a missing kh_jbxxb_id becomes "".
			if("02".equals(rwdyId)){//查档需回传区域编号
				xiangguankhdm = recordBus.getValue("xiangguankhdm");
			}
			//获取数据
			String khid = recordBus.getValue("kh_jbxxb_id");
			String zhixingr = recordBus.getValue("zhixingr");
			String ajid = recordBus.getValue("aj_ajxxb_id");
			String guanlianywdm = recordBus.getValue("guanlianywdm");
			String tongzhisfwr = recordBus.getValue("tongzhisfwr");
			String laiwenfcrq = recordBus.getValue("laiwenfcrq");
			String wenjianbm = recordBus.getValue("wenjianbm");
			String shouwenfl = recordBus.getValue("shouwenfl");
			// A null or empty case ID is turned into "". Both lookups below then take their
			// no-case paths: selectRwxx skips the executor lookup and selectJzr returns today's
			// date.
			if(StringUtils.isEmpty(ajid)){
				ajid="";//回写案件信息时使用的是输入的案件主键，外网数据置空
			}
			if(StringUtils.isEmpty(khid)){
				khid=xiangguankhdm;
			}
		    //查询任务限信息
			DataBus RecordRwxx = selectRwxx(rwdyId,ajid);
			String leixing = "";//类型为动作和接口时不保存任务
			String renwulb = "";
			String rwsd = "";
			String jisuanfs  = RecordRwxx.getValue("jisuanfs");//任务时间计算方式
			//添加任务
			String renwucd = RecordRwxx.getValue("renwucd");//任务超度
			String changdudw = RecordRwxx.getValue("changdudw");//任务单位
			String renwucd1 = RecordRwxx.getValue("renwucd1");//任务超度1
			String changdudw1 = RecordRwxx.getValue("changdudw1");//任务单位1
			//定义临时变量
			String juexianr = "";//任务最后期限 = 基准日＋时长＋时长单位
			String neibuqxr = "";//任务内部期限 = 任务最后期限－时长＋时长单位
			String neibujxr = "";//任务内部停止办理时限  = 任务最后期限－时长＋时长单位
			String diyictxr = "";//任务第一次催告时间 = 任务内部停止时限－时长＋时长单位
			//进行任务计算确定各任务中的内部期限和督办期限的设置和（设置相应的节点时限）
			//基准日类型查询
			//1：通知发文日；2：决定发文日3：文书到达日；4：立案日；5：申请日；9：任务创建日；10：预订提交日
			String jizhunrlx = RecordRwxx.getValue("jizhunrlx");
			String qishir = "";
			// For base type "01", tongzhisfwr is used when it is non-empty; otherwise laiwenfcrq
			// is used, even if that is empty too.
			if("01".equals(jizhunrlx)){//1：通知发文日
				qishir = StringUtils.isEmpty(tongzhisfwr)?laiwenfcrq:tongzhisfwr;
			}else{
				// selectJzr can throw TxnErrorException when the case lacks the date that the type
				// asks for, and that stops task creation.
				qishir = selectJzr(jizhunrlx,ajid,recordBus.getValue("wj_fwjbxx_id"));
			}
			// An empty base date falls back to today here. insertRwPlfa instead returns without
			// creating the task.
			if(StringUtils.isEmpty(qishir)){
				qishir = DateUtil.currentDate();
			}
			// Only the second length is defaulted to "0" before parsing; renwucd gets no such
			// default.
			if(renwucd1 == null || renwucd1.length() == 0 || renwucd1.equals("0")){
				renwucd1 = "0";
			}
			// The three dates form a chain. juexianr moves forward from qishir by both lengths.
			// neibujxr starts from juexianr, and diyictxr starts from neibujxr. Each of the last
			// two offsets is negated first: neibuqxtqts "5" is passed to computeDate as -5.
			juexianr = EACCalendar.computeDate(jisuanfs, qishir, Integer.parseInt(renwucd), changdudw, Integer.parseInt(renwucd1), changdudw1);
			String neibuqxdw = RecordRwxx.getValue("neibuqxdw");
			neibujxr = EACCalendar.computeDate(jisuanfs, juexianr, 0-Integer.parseInt(RecordRwxx.getValue("neibuqxtqts")), neibuqxdw);
			String diyictxdw = RecordRwxx.getValue("diyictxdw");
			diyictxr = EACCalendar.computeDate(jisuanfs, neibujxr, 0-Integer.parseInt(RecordRwxx.getValue("diyictxtqts")), diyictxdw);
			// Only "zj" and "stfh" add a suffix to the task name. Any other value, including null,
			// leaves renwumc as the definition's name, though a non-empty value still triggers the
			// flow update at the end.
			String huitui=context.getRecord("record").getValue("huitui");
			String huituibz="";
			if("zj".equals(huitui)){
				huituibz="(质检回退)";
			}else if("stfh".equals(huitui)){
				huituibz="（实体复核回退）";
			}
			String renwumc = RecordRwxx.getValue("renwumc")+huituibz;
			
			// BusRwsl is both the insert parameter and, through the queries below, the lookup key.
			// The code reads rw_rwsl_id back from it after insertOneRwRwsl, so that insert must
			// place the new key into this bus.
			DataBus BusRwsl = new DataBus();
			BusRwsl.setValue("kh_jbxxb_id", khid);//客户主键
			// A caller-supplied liuchengId is kept, so several tasks can share one flow ID.
			if(StringUtil.isEmpty(liuchengId)){
				liuchengId = UUIDGenerator.getUUID32();
			}
			BusRwsl.setValue("liuchengid", liuchengId);//流程ID
			BusRwsl.setValue("aj_ajxxb_id", ajid);//案件主键
			BusRwsl.setValue("renwumc", renwumc);//任务名称
			//任务初始化方向
			BusRwsl.setValue("chengxutzfx", RecordRwxx.getValue("chengxutzfx"));
			BusRwsl.setValue("chuangjianfs", RecordRwxx.getValue("chuangjianfs"));//任务创建方式
			BusRwsl.setValue("chuangjiansj", DateUtil.currentDateTime());//创建时间
			BusRwsl.setValue("chuangjianr",
					UserService.getUserCode(context));//创建人
			BusRwsl.setValue("qishir", qishir);//期始日
			//任务时限关联
			BusRwsl.setValue("juexianr", juexianr);//绝限日
			BusRwsl.setValue("neibujxr", neibujxr);//内部绝限日
			BusRwsl.setValue("diyictxr", diyictxr);//第一次催告日（或预警日）
			BusRwsl.setValue("rw_rwdy_id", rwdyId);//任务定义ID
			BusRwsl.setValue("sw_wenjianbm",wenjianbm);
			// qixianmc and qixianrq come from one of two sources. With a document code, a
			// "guanwenqx" pair list names a deadline definition to compute from. Without one, the
			// values are copied from the "rw" query result.
			if (!StringUtils.isEmpty(wenjianbm)){
				daoRwRwsl.selectRwslForlcid(context).loadRows(-1).execute(BusRwsl, "guanwenqx");
				String guanwenqx =	context.getRecord("guanwenqx").getValue("guanwenqx");
				if(!StringUtil.isEmpty(guanwenqx)){
					//配置格式为 任务定义ID;期限任务定义ID;... 成对出现
					String qixian = null;
					// The list is scanned at even positions. Example: "A;B;C;D" with rwdyId "C"
					// skips "A" at 0, matches "C" at 2 and takes "D". A final unpaired ID has no
					// partner, so qixian stays null and nothing is set.
					String[] info=guanwenqx.split(";");
					for(int q=0; q<info.length; q=q+2){
						if(rwdyId.equals(info[q])){
							if(info.length>q+1){
								qixian = info[q+1];
							}
						}
					}
					if(!StringUtil.isEmpty(qixian)){
						DataBus record = new DataBus();
						record.setValue("rw_rwdy_id", qixian);
						// The deadline definition lands in the "qx" node of the caller's context,
						// and the code below reads it from there.
						daoRwRwsl.selectRwslForlcid1(context).loadRows(-1).execute(record, "qx");
						String qixianrq = "";
						String jizhunrlx1 = context.getRecord("qx").getValue("jizhunrlx");//基准日类型
						String jzr1 = "";
						// This base date follows the same rules as the main one, except that an
						// empty result gets no fallback to today.
						if("01".equals(jizhunrlx1)){//1：通知发文日
							jzr1 = StringUtils.isEmpty(tongzhisfwr)?laiwenfcrq:tongzhisfwr;
						}else{
							jzr1 = selectJzr(jizhunrlx1,ajid,recordBus.getValue("wj_fwjbxx_id"));
						}
						String renwucd11 = context.getRecord("qx").getValue("renwucd");
						String renwucd12 = context.getRecord("qx").getValue("renwucd1");
						// Unlike the main renwucd, empty lengths here count as 0 rather than being
						// parsed.
						int renwucd1tmp1 = 0;
						int renwucd12tmp1 = 0;
						if(StringUtils.isEmpty(renwucd11)){
							renwucd1tmp1 = 0;
						}else{
							renwucd1tmp1 = Integer.parseInt(renwucd11);
						}
						if(StringUtils.isEmpty(renwucd12)){
							renwucd12tmp1 = 0;
						}else{
							renwucd12tmp1 = Integer.parseInt(renwucd12);
						}
						// Only a final date is computed for this deadline; it gets no internal or
						// reminder dates.
						String juexian1 = EACCalendar.computeDate(context.getRecord("qx").getValue("jisuanfs"), jzr1, renwucd1tmp1, context.getRecord("qx").getValue("changdudw"), renwucd12tmp1, context.getRecord("qx").getValue("changdudw1"));
						BusRwsl.setValue("qixianmc", context.getRecord("qx").getValue("renwumc"));
						BusRwsl.setValue("qixianrq", juexian1);
					}
				}
			}else{
				// No document code: the query runs with BusRwsl's values as parameters and fills
				// the "rw" node, and both deadline fields are copied from it as they are, even
				// when empty.
				daoRwRwsl.selectRwslForlcid2(context).loadRows(-1).execute(BusRwsl, "rw");
				String qixianrq = context.getRecord("rw").getValue("qixianrq");	
				String qixianmc = context.getRecord("rw").getValue("qixianmc");								
				BusRwsl.setValue("qixianmc", qixianmc);
				BusRwsl.setValue("qixianrq", qixianrq);
				String chengxutzfx = RecordRwxx.getValue("chengxutzfx");
				// The case's yudingtjr is used only when the definition's chengxutzfx is "T03" or
				// "T04" and both copied fields are empty. The case is looked up through BusRwsl's
				// aj_ajxxb_id.
				if(("T03".equals(chengxutzfx) || "T04".equals(chengxutzfx)) && (StringUtil.isEmpty(qixianrq) && StringUtil.isEmpty(qixianmc))){
					daoAjAjxxb.selectOneAjAjxxb(context).execute(BusRwsl, "ydr");
					BusRwsl.setValue("qixianmc", "预订提交日");
					BusRwsl.setValue("qixianrq",context.getRecord("ydr").getValue("yudingtjr"));
				}									
			}
			// flag only takes effect when shouwenfl is "03".
			String flag = context.getRecord("record").getValue("flag");
			//收文分类，关联程序流程方向--开始
			if(StringUtils.isEmpty(shouwenfl)){
				//程序流程方向，根据任务定义的结果赋值
				BusRwsl.setValue("chengxutzfx", RecordRwxx.getValue("chengxutzfx"));
			}else if("02".equals(shouwenfl)){
				//行政复议申请
				BusRwsl.setValue("chengxutzfx", "T07");
			}else if ("04".equals(shouwenfl) || "05".equals(shouwenfl)){
				//药监稽查
				BusRwsl.setValue("chengxutzfx", "");
			}else if("03".equals(shouwenfl)){
				//线索移送
				if("lian".equals(flag)){
					BusRwsl.setValue("chengxutzfx",	RecordRwxx.getValue("chengxutzfx"));
				}else if("chaosong".equals(flag)){
					BusRwsl.setValue("chengxutzfx","");
				}else{
					BusRwsl.setValue("chengxutzfx","");
				}
			}
			//收文分类，关联程序流程方向--结束
			//关联业务代码
			if(!StringUtils.isEmpty(guanlianywdm)){
				BusRwsl.setValue("guanlianywdm",guanlianywdm);//关联业务代码
			}
			BusRwsl.setValue("renwuzt", renwuzt);//任务状态
			
			renwulb=RecordRwxx.getValue("renwulb");// 任务类别
			String userCode=UserService.getUserCode(context);// 当前用户
			BusRwsl.setValue("renwulb", renwulb);
			
			// zhixingr is copied whenever renwulb is not null, which includes an empty string.
			if(null != renwulb){
							BusRwsl.setValue("zhixingr", zhixingr); // 查档另起流程需要付给用户
			}else{
							BusRwsl.setValue("zhixingr", ""); // 否则为空（后续流程，根据被分解任务执行人指定）
			}
		
			// The task row is inserted before the RwRwbz row, because that row needs the
			// rw_rwsl_id the insert produces.
			daoRwRwsl.insertOneRwRwsl(context).execute(BusRwsl);//插入
			DataBus RwRwbz = new DataBus();//任务补正 
			RwRwbz.setValue("rw_rwsl_id", BusRwsl.getValue("rw_rwsl_id"));
			daoRwRwbz.insertOneRwRwbz(context).execute(RwRwbz);
			// getOrCreateRecord makes sure the node exists; renwuFenJie reads rw_rwsl_id from here
			// right after this call.
			context.getOrCreateRecord("record").setValue("rw_rwsl_id", BusRwsl.getValue("rw_rwsl_id"));
			// Any non-empty huitui, not only "zj" or "stfh", updates the flow's RwRwfj rows so
			// that their bananrwid points at the new task. It needs both the new ID and the flow
			// ID.
			if(!StringUtil.isEmpty(BusRwsl.getValue("rw_rwsl_id")) && !StringUtil.isEmpty(BusRwsl.getValue("liuchengid"))&& !StringUtil.isEmpty(huitui) ){//实现回退重新生成任务
				DataBus  recFj= new DataBus();
				recFj.setValue("bananrwid",BusRwsl.getValue("rw_rwsl_id"));
				recFj.setValue("liuchengid",BusRwsl.getValue("liuchengid"));
				daoRwRwfj.updateOneRwRwbyLcID(context).execute(recFj);//更新
				return;
			}
			
		}
	
	/**
	 * 根据传入的数据总线创建任务实例（批量方式）.
	 * @param context 上下文
	 * @param recordBus 任务数据
	 * @param rwdyId 任务定义ID
	 * @param renwuzt 任务状态
	 * @param liuchengId 流程ID，为空时自动生成
	 * @return 新建任务实例ID，未创建时为空串
	 * @throws TxnException
	 */
	public String insertRwPlfa(TxnContext context, DataBus recordBus, String rwdyId,
			String renwuzt, String liuchengId) throws TxnException {
		
		// rid stays "" when no task is created: either the definition ID is empty or the base date
		// comes back as "".
		String rid = "";
			if(StringUtils.isEmpty(rwdyId)){
				return rid;
			}
			String xiangguankhdm = "";
			if("02".equals(rwdyId)){//查档需回传区域编号
				xiangguankhdm = recordBus.getValue("xiangguankhdm");
			}
			//获取数据
			String khid = recordBus.getValue("kh_jbxxb_id");
			String zhixingr = recordBus.getValue("zhixingr");
			String ajid = recordBus.getValue("aj_ajxxb_id");
			String guanlianywdm = recordBus.getValue("guanlianywdm");
			String tongzhisfwr = recordBus.getValue("tongzhisfwr");
			String laiwenfcrq = recordBus.getValue("laiwenfcrq");
			String wenjianbm = recordBus.getValue("wenjianbm");
			String shouwenfl = recordBus.getValue("shouwenfl");
			
			if(StringUtils.isEmpty(ajid)){
				ajid="";//回写案件信息时使用的是输入的案件主键，外网数据置空
			}
			if(StringUtils.isEmpty(khid)){
				khid=xiangguankhdm;
			}
			
		    //查询任务限信息
			DataBus RecordRwxx = selectRwxx(rwdyId,ajid);
			String leixing = "";//类型为动作和接口时不保存任务
			String rwsd = "";
			
			String jisuanfs  = "";//任务时间计算方式
			//添加任务
			
			
			jisuanfs = RecordRwxx.getValue("jisuanfs");
			String renwucd = RecordRwxx.getValue("renwucd");//任务超度
			String changdudw = RecordRwxx.getValue("changdudw");//任务单位
			String renwucd1 = RecordRwxx.getValue("renwucd1");//任务超度1
			String changdudw1 = RecordRwxx.getValue("changdudw1");//任务单位1
			//定义临时变量
			String juexianr = "";//任务最后期限 = 基准日＋时长＋时长单位
			String neibuqxr = "";//任务内部期限 = 任务最后期限－时长＋时长单位
			String neibujxr = "";//任务内部停止办理时限  = 任务最后期限－时长＋时长单位
			String diyictxr = "";//任务第一次催告时间 = 任务内部停止时限－时长＋时长单位
			
			//进行任务计算确定各任务中的内部期限和督办期限的设置和（设置相应的节点时限）
			//基准日类型查询
			//1：通知发文日；2：决定发文日3：文书到达日；4：立案日；5：申请日；9：任务创建日；10：预订提交日
			String jizhunrlx = RecordRwxx.getValue("jizhunrlx");
			String qishir = "";
			
			if("01".equals(jizhunrlx)){//1：通知发文日
				qishir = StringUtils.isEmpty(tongzhisfwr)?laiwenfcrq:tongzhisfwr;
			}else{
				qishir = selectJzr(jizhunrlx,ajid,recordBus.getValue("wj_fwjbxx_id"));
			}
			
			// Only the exact empty string stops creation here; insertRw would substitute today
			// instead. selectJzr returns "" for a base type it does not handle.
			if("".equals(qishir)){
				return rid;
			}
			
			if(renwucd1 == null || renwucd1.length() == 0 || renwucd1.equals("0")){
				renwucd1 = "0";
			}
			
			// This is the same forward-then-back chain as in insertRw: juexianr, then neibujxr
			// from juexianr, then diyictxr from neibujxr.
			juexianr = EACCalendar.computeDate(jisuanfs, qishir, Integer.parseInt(renwucd), changdudw, Integer.parseInt(renwucd1), changdudw1);
			String neibuqxdw = RecordRwxx.getValue("neibuqxdw");
			neibujxr = EACCalendar.computeDate(jisuanfs, juexianr, 0-Integer.parseInt(RecordRwxx.getValue("neibuqxtqts")), neibuqxdw);
			String diyictxdw = RecordRwxx.getValue("diyictxdw");
			diyictxr = EACCalendar.computeDate(jisuanfs, neibujxr, 0-Integer.parseInt(RecordRwxx.getValue("diyictxtqts")), diyictxdw);
			
			// huitui only changes the task name here. No RwRwfj flow update follows, unlike
			// insertRw.
			String huitui=recordBus.getValue("huitui");
				
			String huituibz="";
			if("zj".equals(huitui)){
				huituibz="(质检回退)";
			}else if("stfh".equals(huitui)){
				huituibz="（实体复核回退）";
			}
			String renwumc = RecordRwxx.getValue("renwumc")+huituibz;
			
			DataBus BusRwsl = new DataBus();
			BusRwsl.setValue("kh_jbxxb_id", khid);
			if(StringUtil.isEmpty(liuchengId)){
				liuchengId = UUIDGenerator.getUUID32();
			}
			
			BusRwsl.setValue("aj_ajxxb_id", ajid);//案件主键
			BusRwsl.setValue("liuchengid", liuchengId);//流程ID
			BusRwsl.setValue("renwumc", renwumc);//任务名称
			//任务初始化方向
			BusRwsl.setValue("chengxutzfx", RecordRwxx.getValue("chengxutzfx"));
			BusRwsl.setValue("chuangjianfs", RecordRwxx.getValue("chuangjianfs"));//任务创建方式
			BusRwsl.setValue("chuangjiansj", DateUtil.currentDateTime());//创建时间
			BusRwsl.setValue("chuangjianr",
					UserService.getUserCode(context));//创建人
			BusRwsl.setValue("qishir", qishir);//期始日
			//任务时限关联
			BusRwsl.setValue("juexianr", juexianr);//绝限日
			BusRwsl.setValue("neibujxr", neibujxr);//内部绝限日
			BusRwsl.setValue("diyictxr", diyictxr);//第一次催告日（或预警日）
			BusRwsl.setValue("rw_rwdy_id", rwdyId);//任务定义ID
			BusRwsl.setValue("sw_wenjianbm",wenjianbm);
			
			// The deadline lookup is the same as in insertRw and writes the "guanwenqx", "qx",
			// "rw" and "ydr" nodes into the caller's context.
			if (!StringUtils.isEmpty(wenjianbm)){
				daoRwRwsl.selectRwslForlcid(context).loadRows(-1).execute(BusRwsl, "guanwenqx");
				String guanwenqx =	context.getRecord("guanwenqx").getValue("guanwenqx");
				if(!StringUtil.isEmpty(guanwenqx)){
					//取出与任务定义ID相邻的期限任务定义ID
					String qixian = null;
					String[] info=guanwenqx.split(";");
					// Only even positions are compared here, and the item after the last match is
					// taken.
					for(int q=0; q<info.length; q=q+2){
						if(rwdyId.equals(info[q]) && info.length>q+1){
							qixian = info[q+1];
						}
					}
					if(!StringUtil.isEmpty(qixian)){
						DataBus record = new DataBus();
						record.setValue("rw_rwdy_id", qixian);
						daoRwRwsl.selectRwslForlcid1(context).loadRows(-1).execute(record, "qx");
						String qixianrq = "";
						
						// This base date gets no fallback to today, and an empty result is passed
						// to computeDate as it is.
						String jizhunrlx1 = context.getRecord("qx").getValue("jizhunrlx");//基准日类型
						String jzr1 = "";
						if("01".equals(jizhunrlx1)){//1：通知发文日
							jzr1 = StringUtils.isEmpty(tongzhisfwr)?laiwenfcrq:tongzhisfwr;
						}else{
							jzr1 = selectJzr(jizhunrlx1,ajid,recordBus.getValue("wj_fwjbxx_id"));
						}
					
						// The first length of the deadline definition is parsed directly, so it
						// must hold an integer. An empty second length counts as 0.
						String juexian1 = EACCalendar.computeDate(context.getRecord("qx").getValue("jisuanfs"), jzr1, Integer.parseInt(context.getRecord("qx").getValue("renwucd")), context.getRecord("qx").getValue("changdudw"), StringUtils.isEmpty(context.getRecord("qx").getValue("renwucd1")) ? 0 : Integer.parseInt(context.getRecord("qx").getValue("renwucd1")), context.getRecord("qx").getValue("changdudw1"));
						BusRwsl.setValue("qixianmc", context.getRecord("qx").getValue("renwumc"));
						BusRwsl.setValue("qixianrq", juexian1);
					}
				}
			}else{
				// No document code: deadline fields are copied from the "rw" result, and for
				// "T03"/"T04" with both empty the case's yudingtjr is used.
				daoRwRwsl.selectRwslForlcid2(context).loadRows(-1).execute(BusRwsl, "rw");
				String qixianrq = context.getRecord("rw").getValue("qixianrq");	
				String qixianmc = context.getRecord("rw").getValue("qixianmc");								
				BusRwsl.setValue("qixianmc", qixianmc);
				BusRwsl.setValue("qixianrq", qixianrq);
				String chengxutzfx = RecordRwxx.getValue("chengxutzfx");
				if(("T03".equals(chengxutzfx) || "T04".equals(chengxutzfx)) && (StringUtil.isEmpty(qixianrq) && StringUtil.isEmpty(qixianmc))){
					daoAjAjxxb.selectOneAjAjxxb(context).execute(BusRwsl, "ydr");
					BusRwsl.setValue("qixianmc", "预订提交日");
					BusRwsl.setValue("qixianrq",context.getRecord("ydr").getValue("yudingtjr"));
				}									
			}
			// flag is read from recordBus and, as in insertRw, only matters for shouwenfl "03".
			String flag = recordBus.getValue("flag");
			//收文分类，关联程序流程方向--开始
			if(StringUtils.isEmpty(shouwenfl)){
				//程序流程方向，根据任务定义的结果赋值
				BusRwsl.setValue("chengxutzfx", RecordRwxx.getValue("chengxutzfx"));
			}else if("02".equals(shouwenfl)){
				//行政复议申请
				BusRwsl.setValue("chengxutzfx", "T07");
			}else if ("04".equals(shouwenfl) || "05".equals(shouwenfl)){
				//药监稽查
				BusRwsl.setValue("chengxutzfx", "");
			}else if("03".equals(shouwenfl)){
				//线索移送
				if("lian".equals(flag)){
					BusRwsl.setValue("chengxutzfx",	RecordRwxx.getValue("chengxutzfx"));
				}else if("chaosong".equals(flag)){
					BusRwsl.setValue("chengxutzfx","");
				}else{
					BusRwsl.setValue("chengxutzfx","");
				}
			}
			//收文分类，关联程序流程方向--结束
			//关联业务代码
			if(!StringUtils.isEmpty(guanlianywdm)){
				BusRwsl.setValue("guanlianywdm",guanlianywdm);//关联业务代码
			}
			BusRwsl.setValue("renwuzt", renwuzt);//任务状态
			
			String renwulb = RecordRwxx.getValue("renwulb");
			
			String userCode=UserService.getUserCode(context);// 当前用户
			BusRwsl.setValue("renwulb", renwulb);
			if(null != renwulb){
							BusRwsl.setValue("zhixingr", zhixingr); // 查档另起流程需要付给用户
			}else{
							BusRwsl.setValue("zhixingr", ""); // 否则为空（后续流程，根据被分解任务执行人指定）
			}
			
			
			// The context's "record" node is not updated, so callers must use the returned ID.
			daoRwRwsl.insertOneRwRwsl(context).execute(BusRwsl);//插入
			
			DataBus RwRwbz = new DataBus();//任务补正 
			RwRwbz.setValue("rw_rwsl_id", BusRwsl.getValue("rw_rwsl_id"));
			daoRwRwbz.insertOneRwRwbz(context).execute(RwRwbz);
			// rid holds the key that insertOneRwRwsl wrote into BusRwsl.
			rid = BusRwsl.getValue("rw_rwsl_id");
		
			return rid;
	}
	
	/**
	 * 任务分解：创建新任务并记录分解关系.
	 * @param context 上下文
	 * @param rwdyId 任务定义ID
	 * @param renwuzt 任务状态
	 * @param bananrwid 被分解任务ID
	 * @param leixing 类型
	 * @param zhixingr 执行人
	 * @param liuchengId 流程ID，为空时自动生成
	 * @param juexianrDate 指定的绝限日，为空时不调整
	 * @return 任务分解记录ID
	 * @throws TxnException 
	 */
	public String renwuFenJie(TxnContext context,String rwdyId,String renwuzt,String bananrwid,String leixing,String zhixingr,String liuchengId,String juexianrDate) throws TxnException {
		// The flow ID is settled here, so the new task and the RwRwfj row below carry the same
		// value.
		if(StringUtil.isEmpty(liuchengId)){
			liuchengId = UUIDGenerator.getUUID32();
		}
		// A fresh instance is enough because insertRw uses only the static DAOs and its arguments,
		// not instance fields.
		InsertRenWu newInsertRenWu = new InsertRenWu();
		newInsertRenWu.insertRw(context, rwdyId, renwuzt, liuchengId);
		
	    // rw_rwsl_id is the value insertRw just wrote into "record". beizhu is taken from a
	    // separate "record_mx" node that the caller provides.
	    String rw_rwsl_id = context.getRecord("record").getValue("rw_rwsl_id");
	    String beizhu = context.getRecord("record_mx").getValue("beizhu");
	    
	    //实现新任务的绝限期，内部绝限期，第一次催告日修改为指定日期
		if(!StringUtil.isEmpty(juexianrDate)){
			//查询原任务信息
			DataBus rwBus = new DataBus();
			rwBus.setValue("rw_rwsl_id", rw_rwsl_id);
			// The dates are read back from the stored row, because the values insertRw computed
			// are local to it.
			daoRwRwsl.selectOneRwRwsl(context).execute(rwBus, "rwInfo");
			String neibujxr = context.getRecord("rwInfo").getValue("neibujxr");
			String diyictxr = context.getRecord("rwInfo").getValue("diyictxr");
			String juexianr = context.getRecord("rwInfo").getValue("juexianr");
			
			//计算天数差
			int day = 0;
			String neibujxrDate = "";
			String diyictxrDate = "";
			// Both strings are parsed with the same pattern string that later formats the shifted
			// results, so the stored dates and juexianrDate must share one format.
			day = CurrentDate.getIntervalDaysNo(CurrentDate.transferString("yyyymmdd", juexianr), CurrentDate.transferString("yyyymmdd", juexianrDate));
			
			// An empty neibujxr or diyictxr is not shifted, and the update writes it back as an
			// empty string.
			if(!StringUtil.isEmpty(neibujxr)){
				neibujxrDate = CurrentDate.transferDate("yyyymmdd", CurrentDate.addDays(CurrentDate.transferString("yyyymmdd", neibujxr), day));
			}
			
			if(!StringUtil.isEmpty(diyictxr)){
				diyictxrDate = CurrentDate.transferDate("yyyymmdd", CurrentDate.addDays(CurrentDate.transferString("yyyymmdd", diyictxr), day));
			}
			
			//更新新任务
			DataBus updateBus = new DataBus();
			updateBus.setValue("rw_rwsl_id", rw_rwsl_id);
			updateBus.setValue("juexianr", juexianrDate);
			updateBus.setValue("neibujxr", neibujxrDate);
			updateBus.setValue("diyictxr", diyictxrDate);
			// One update writes all three dates together, so juexianr cannot change without the
			// other two.
			daoRwRwsl.updateOneRwRwslForYanqiAll(context).execute(updateBus);
		}
		
	    String zhubanr = context.getRecord("record").getValue("zhubanr");
		DataBus RwRwfjIn = new DataBus();	
		RwRwfjIn.setValue("bananrwid",bananrwid);
		RwRwfjIn.setValue("fenjierwid",rw_rwsl_id);       //新建任务
		RwRwfjIn.setValue("zhixingr",zhixingr);           //执行人
		RwRwfjIn.setValue("fenpeisj",DateUtil.currentDate());
		RwRwfjIn.setValue("leixing",leixing);						//类型为动作和接口不需要保存任务
		RwRwfjIn.setValue("liuchengid",liuchengId);
		RwRwfjIn.setValue("zhubanr",zhubanr);
		RwRwfjIn.setValue("beizhu",beizhu);						//任务分解时添加备注
		// The bus is placed in the context under "fenjie" because insertOneRwRwfj executes against
		// that node name. The new rw_rwfj_id is then read from the same node.
		context.setValue("fenjie",RwRwfjIn);
		daoRwRwfj.insertOneRwRwfj(context).execute("fenjie");
		return context.getRecord("fenjie").getValue("rw_rwfj_id");
	}
	/**
	 * 任务分解（批量方式）：按传入的数据总线创建新任务并记录分解关系.
	 * @param context
	 * @param recordBus
	 * @param rwdyId
	 * @param renwuzt
	 * @param bananrwid
	 * @param leixing
	 * @param zhixingr
	 * @param liuchengId
	 * @return 任务分解记录ID
	 * @throws TxnException
	 */
	public String renwuFenJiePl(TxnContext context, DataBus recordBus, String rwdyId,
			String renwuzt, String bananrwid, String leixing, String zhixingr,
			String liuchengId) throws TxnException {
		if(StringUtil.isEmpty(liuchengId)){
			liuchengId = UUIDGenerator.getUUID32();
		}
		InsertRenWu newInsertRenWu = new InsertRenWu();
		
	    // rw_rwsl_id is "" when insertRwPlfa creates no task, and the RwRwfj row below is still
	    // inserted with that value as fenjierwid.
	    String rw_rwsl_id = newInsertRenWu.insertRwPlfa(context, recordBus, rwdyId, renwuzt, liuchengId);
	   
		// This row carries no zhubanr or beizhu, unlike the one in renwuFenJie.
		DataBus RwRwfjIn = new DataBus();	
		RwRwfjIn.setValue("bananrwid",bananrwid);
		RwRwfjIn.setValue("fenjierwid",rw_rwsl_id);       //新建任务
		RwRwfjIn.setValue("zhixingr",zhixingr);           //执行人
		RwRwfjIn.setValue("fenpeisj",DateUtil.currentDate());
		RwRwfjIn.setValue("leixing",leixing);						//类型为动作和接口不需要保存任务
		RwRwfjIn.setValue("liuchengid",liuchengId);
		context.setValue("fenjie",RwRwfjIn);
		daoRwRwfj.insertOneRwRwfj(context).execute("fenjie");
		return context.getRecord("fenjie").getValue("rw_rwfj_id");
	}
	
	/**
	 * 查询任务定义信息，并按任务执行角色补充任务执行人.
	 * @param rwdyId
	 * @param ajAjxxbId 
	 * @return
	 * @throws TxnException 
	 */
	public static DataBus selectRwxx(String rwdyId, String ajAjxxbId) throws TxnException {
		// The lookup runs in a new context, so the "rwxx" node never appears in the caller's
		// context.
		TxnContext  context  = new TxnContext();
		DataBus RwRwdy = new DataBus();
		RwRwdy.setValue("rw_rwdy_id", rwdyId);
		daoRwRwdy.selectOneRwRwdy(context).execute(RwRwdy, "rwxx");
		DataBus record = context.getRecord("rwxx");
		// The executor is filled in only when both the case ID and the definition's renwuzxjs are
		// non-empty. aj_ajxxb_id is also written into the returned definition record, which the
		// query then uses as its parameters.
		if(StringUtils.isNotEmpty(ajAjxxbId)){
			// 以下这段代码，确保作为公共方法，任务执行人也能够正确获取
			String renwuzxjs = record.getValue("renwuzxjs");
			if(StringUtils.isNotEmpty(renwuzxjs)){
				record.setValue("aj_ajxxb_id", ajAjxxbId);
				// The list query runs with a null context and the definition record as parameters,
				// and only its first row is used.
				Recordset rs = daoAjAjxxb.selectAjAjxxbList(null).getRecordset(record);
				// For "01" renwuzxr keeps the definition's value; "02" takes the case's zhubanr
				// and "03" its zhuanxier. Other values set nothing.
				if ("01".equals(renwuzxjs)) {	// 收件人
					// 在其他地方已获取，暂不处理
				} else if ("02".equals(renwuzxjs)) { // 负责人
					record.setValue("renwuzxr", rs.get(0).getValue("zhubanr"));
				} else if ("03".equals(renwuzxjs)) { // 专案人
					record.setValue("renwuzxr", rs.get(0).getValue("zhuanxier"));
				}
			}
		}
		
		return record;
	}
	
	/**
	 * 按基准日类型取基准日.
	 * @param jizhunrlx 基准日类型
	 * @param ajid 案件主键
	 * @param wj_fwjbxx_id 发文主键
	 * @return
	 * @throws TxnException 
	 */
	private static String selectJzr(String jizhunrlx,String ajid,String wj_fwjbxx_id) throws TxnException {
		// The file and case lookups write "wjoutpur", "outpur" and "pctInfo" only into this
		// private context.
		TxnContext context = new TxnContext();//创建新的上下文
		String jzr = "";//基准日
		DataBus BusA = new DataBus();
		BusA.setValue("aj_ajxxb_id", ajid);
		DataBus wjout=null;
		// The file record is loaded only when a file ID is given. Otherwise wjout stays null, and
		// only type "02" reads it.
		if(!StringUtils.isEmpty(wj_fwjbxx_id)){
			BusA.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
			daoWjFwjbxx.selectOneWjFwjbxxb(context).execute(BusA, "wjoutpur");//发文信息
			wjout=context.getRecord("wjoutpur");
		}
		String dateCdate = DateUtil.currentDate();//当前日
		//试算基准日
		if(StringUtils.isEmpty(ajid)) return dateCdate;
		// Both the case and PCT queries run for every type, although only type "11" reads pctInfo.
		daoAjAjxxb.selectOneAjAjxxb(context).execute(BusA, "outpur");//案件信息
		daoAjAjxxbPct.selectAjAjxxbPctList(context).execute(BusA, "pctInfo");
		DataBus ajxx = context.getRecord("outpur");
		//基准日计算方式
		//1：通知发文日；2：决定发文日3：文书到达日；4：立案日；5：申请日；6：最早优先权日；9：任务创建日；10：预订提交日
		if("04".equals(jizhunrlx)){//立案日
			// A liansj shorter than 8 characters counts as missing. Only the first 8 are kept as the date.
			String liansj = ajxx.getValue("liansj");
			jzr = (liansj != null && liansj.length() >= 8) ? liansj.substring(0, 8) : "";
			if(jzr.equals("")){
				throw new TxnErrorException("获取基准日出错","没有立案时间,请检查任务配置!"); 
			}
		}else if ("05".equals(jizhunrlx)) {//申请日
			// Types "05", "07", "08" and "10" each read one case date and throw TxnErrorException
			// when it is empty.
			jzr = ajxx.getValue("shenqingr");
			if(jzr.equals("")){
				throw new TxnErrorException("获取基准日出错","没有申请日,请及时到案卷管理里填写申请日!"); 
			}
		}
		else if ("07".equals(jizhunrlx)) {//公布日
			jzr = ajxx.getValue("gongbur");
			if(jzr.equals("")){
				throw new TxnErrorException("获取基准日出错","没有公布日,请及时到案卷管理里填写公布日!"); 
			}
		}else if ("08".equals(jizhunrlx)) {//授权公告日
			jzr = ajxx.getValue("shouquanggr");
			if(jzr.equals("")){
				throw new TxnErrorException("获取基准日出错","没有授权公告日,请及时到案卷管理里填写授权公告日!"); 
			}
		}
		else if ("06".equals(jizhunrlx)) {//最早优先权日
			// Type "06" falls back to shenqingr and throws only when both dates are empty.
			jzr = ajxx.getValue("zuizaoyxqr");
			if(jzr.equals("")){
				jzr = ajxx.getValue("shenqingr");
				if(jzr.equals("")){
					throw new TxnErrorException("获取基准日出错","没有最早优先权日和申请日,请及时到案卷管理里填写最早优先权日或申请日!"); 
				}
			}
		}
		else if ("09".equals(jizhunrlx)) {//任务创建日
			// Types "09" and "03" both use today's date taken above.
			jzr = dateCdate;
			if(jzr.equals("")){
				throw new TxnErrorException("获取基准日出错","没有任务创建日,请检查任务配置!"); 
			}
		}else if ("10".equals(jizhunrlx)) {//预定提交日
			jzr = ajxx.getValue("yudingtjr");
			if(jzr.equals("")){
				throw new TxnErrorException("获取基准日出错","没有预订提交日,请及时到案卷管理里填写预订提交日!"); 
			}
		}else if ("02".equals(jizhunrlx)) {//我方递交日
			// Type "02" uses the file's shijifwr when the file was loaded and the value is
			// non-empty; otherwise it falls back to today.
			if(wjout!=null){
				jzr =wjout.getValue("shijifwr");//实际发文日
			}
			if(StringUtils.isEmpty(jzr)){
				jzr=DateUtil.currentDate();
			}
			if(jzr.equals("")){
				throw new TxnErrorException("获取基准日出错","没有我方递交日,请检查任务配置!"); 
			}
		}else if ("03".equals(jizhunrlx)) {//我方接收日
			jzr = DateUtil.currentDate();
			if(jzr.equals("")){
				throw new TxnErrorException("获取基准日出错","没有我方接收日,请检查任务配置!"); 
			}
		}else if("11".equals(jizhunrlx)){//国际申请日
			// Type "11" is the only one that reads the PCT record.
			jzr = context.getRecord("pctInfo").getValue("guojisqr");
			if(jzr.equals("")){
				throw new TxnErrorException("获取基准日出错","没有国际申请日,请检查任务配置!"); 
			}
		}
		
		// A type with no branch here, including "01" that callers handle themselves, returns "".
		// insertRw then substitutes today, while insertRwPlfa creates no task.
		return jzr;
	}
	
}
