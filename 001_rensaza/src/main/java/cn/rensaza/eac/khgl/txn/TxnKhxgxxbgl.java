/*
 * Transaction handlers that read records or recordsets from named nodes of a shared TxnContext,
 * pass them to injected DAOs and leave results in other nodes. Most handlers use the inputNode and
 * outputNode fields as node names, but several read or write fixed nodes such as "record",
 * "select-key", "primary-key", "test" or "output", so the caller must fill those first. Adding or
 * editing a related-person row also writes an OperateHistory row holding before and after XML
 * snapshots. Several handlers take comma-separated id lists and repeat one DAO call per id.
 */
package cn.rensaza.eac.khgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.util.DataBusTools;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.dao.ajgl.AjAjxgryb;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjyq;
import cn.rensaza.eac.dao.khgl.KhKhxgxxb;
import cn.rensaza.eac.dao.khgl.KhKhyq;
import cn.rensaza.eac.dao.khgl.Khjbxxb;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.history.dao.OperateHistory;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * 客户信息管理
 *
 */
@SuppressWarnings("rawtypes")
public class TxnKhxgxxbgl extends TxnService {
	/**
	 * Only txn01f000129 writes to this logger, at debug level.
	 */
	protected static final LOG log = LogFactory.getLogger(TxnKhxgxxbgl.class.getName());
	
	/**
	 * Node name that most handlers read their input from; it starts as null and must be set from
	 * outside before any handler that uses it runs.
	 */
	public String inputNode = null;
	/**
	 * Node name that query handlers write results into; it is also null until set from outside.
	 */
	public String outputNode = null;
	
	public ParamValues param = null;

	/**
	 * The DAO fields below get their values through the InjectDAO annotation; nothing in this
	 * class assigns them.
	 */
	@InjectDAO
	private KhKhxgxxb daoKhKhxgxxb = null;
	@InjectDAO
	private AjAjyq daoAjAjy = null;
	@InjectDAO 
	private KhKhyq daoKhKhyq = null;
	@InjectDAO 
	private Khjbxxb daoKhjbxxb = null;
	@InjectDAO
	private AjAjxxb daoAjAjxxb;
	@InjectDAO
	private WjWjxx daoWjWjxx = null;
	@InjectDAO
	private AjAjxgryb daoAjAjxgryb = null;
	@InjectDAO
	private static OperateHistory daoOperateHistory = null;
	/**
	 * No per-call setup is needed before a handler runs, so this hook does nothing.
	 */
	protected void prepare(TxnContext context) throws TxnException {
	}

	/**
	 * 根据客户性质,查询出客户相关人信息
	 */
	public void txn01f000100(TxnContext context) throws TxnException {
		// kehulx is saved before the list query fills outputNode and is then copied onto the
		// output record, so the caller gets it back next to the list.
		String kehulx = context.getRecord(inputNode).getValue("kehulx");
		daoKhKhxgxxb.selectkhxgxxbList(context).execute(inputNode,
				outputNode);
		context.getRecord(outputNode).setValue("kehulx",kehulx);
	}
	
	/**
	 * 新增在限共人员信息
	 */
	public void txn01f000101(TxnContext context) throws TxnException {

		// A new row always starts with youxiaobj "01"; txn01f000107, txn01f000111 and txn01f000125
		// later change this flag rather than removing the row.
		context.getRecord(inputNode).setValue("youxiaobj", "01");
		//得到新增共享人员ID
		context.getRecord(inputNode).setValue("kh_khxgxxb_id",PublicResource.getSerialFactory().getNextSerial("XGRY", "RY") );

		// The insert runs after the serial id is set, so the id stored in the table is the same
		// one logged as info_id below.
		daoKhKhxgxxb.insertOneKhKhxgxxb(context).execute(inputNode);
		// 记录操作历史
		DataBus db = new DataBus();
		// The history row for an add has an empty before snapshot and uses the id and customer
		// fields taken from the input record.
		db.setValue("module_name", context.getRecord(inputNode).getValue("module_name"));
		db.setValue("info_id", context.getRecord(inputNode).getValue("kh_khxgxxb_id"));
		db.setValue("kehubh", context.getRecord(inputNode).getValue("kh_jbxxb_id"));
		db.setValue("kehuxm", context.getRecord(inputNode).getValue("xingming"));
		db.setValue("info_content_before", "");
		// The after snapshot is the XML of the "record" node, not of inputNode.
		db.setValue("info_content_after", context.getRecord("record").toXmlString());
		db.setValue("info_type", "add");
		db.setValue("modify_user", UserService.getUserCode(context));
		db.setValue("modify_time", DateUtil.currentDateTime());
		daoOperateHistory.insertOneOperateHistory(context).execute(new DataBus[] { db });
	}
	
	/**
	 * 修改在限共人员信息
	 */
	public void txn01f000102(TxnContext context) throws TxnException {
		// The stored row is read into selectNode before the update so that it can serve as the
		// before snapshot. If the two calls were swapped, the history would show the new values as
		// both before and after.
		daoKhKhxgxxb.selectOneKhKhxgxxbForShengShi(context).execute(inputNode, "selectNode");
		DataBus db= context.getRecord(inputNode);
		daoKhKhxgxxb.updateOneKhKhxgxxb(context).execute(new DataBus[] { context.getRecord(inputNode) });

		// 记录操作历史
		DataBus dbs = new DataBus();
		dbs.setValue("module_name", context.getRecord(inputNode).getValue("module_name"));
		dbs.setValue("info_id", context.getRecord(inputNode).getValue("kh_khxgxxb_id"));
		dbs.setValue("kehubh", context.getRecord(inputNode).getValue("kh_jbxxb_id"));
		dbs.setValue("kehuxm", context.getRecord(inputNode).getValue("xingming"));
		dbs.setValue("info_content_before", context.getRecord("selectNode").toXmlString());
		dbs.setValue("info_content_after", db.toXmlString());
		dbs.setValue("info_type", "update");
		dbs.setValue("modify_user", UserService.getUserCode(context));
		dbs.setValue("modify_time", DateUtil.currentDateTime());
		daoOperateHistory.insertOneOperateHistory(context).execute(new DataBus[] { dbs });
	}
	
	
	/**
	 * 删除多条在线共人员信息
	 */
	public void txn01f000107(TxnContext context) throws TxnException {
		// Each entry only has to carry the key fields. The full row is reloaded into the "test"
		// node, which every iteration overwrites, and is then written back with only youxiaobj
		// changed.
		Recordset rs = context.getRecordset(inputNode);
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
			DataBus db = (DataBus) iterator.next();
			daoKhKhxgxxb.selectOneKhKhxgxxb(context).execute(db,"test");
			DataBus db1=context.getRecord("test");
			// youxiaobj is removed and then set to "02"; every other reloaded column is written
			// back unchanged.
			db1.remove("youxiaobj");
			db1.setValue("youxiaobj", "02");
			daoKhKhxgxxb.updateOneKhKhxgxxb(context).execute(new DataBus[] { db1 });
		}
	}

	
	
	/**
	 * 查询出省市县和详细地址
	 * @param context
	 * @throws TxnException
	 */
	public void txn01f000108(TxnContext context) throws TxnException {
		 // Picks one of three sources. If kehuxglx is "04" and kh_jbxxb_id is non-empty, the
		 // customer base table is read. Otherwise, if kh_khxgxxb_id is non-empty, the
		 // related-person row is read. Otherwise nothing is written. Example: kehuxglx "04" with
		 // an empty kh_jbxxb_id falls through to the second case.
		 DataBus db=context.getRecord(inputNode);
		 String kehuxglx= db.getValue("kehuxglx");
		 String kh_jbxxb_id=db.getValue("kh_jbxxb_id");
		 String kh_khxgxxb_id=db.getValue("kh_khxgxxb_id");
			 if (!StringUtils.isEmpty(kehuxglx)&& !StringUtils.isEmpty(kh_jbxxb_id)&& kehuxglx.compareTo("04")==0) {
				daoKhjbxxb.selectOneKhSqrjbxxb(context).execute(inputNode,outputNode);
			 }
			 else if (!StringUtils.isEmpty(kh_khxgxxb_id)){
			daoKhKhxgxxb.selectOneKhKhxgxxbForShengShi(context).execute(inputNode,outputNode);
			}
	}

	/**
	 *根据" kh_jbxxb_id"查询出客户信息
	 */
	public void txn01f000109(TxnContext context) throws TxnException {
		// The list query runs only when kh_jbxxb_id is non-empty; with an empty id, outputNode is
		// left as it was.
		if (!StringUtils.isEmpty(context.getRecord(inputNode).getValue("kh_jbxxb_id"))) {
		daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode,outputNode);
		}
		 context.getRecord(outputNode);
	}
	
	
	
	/**
	 * 查询出肯定性的关联人员
	 * 
	 * @throws TxnException 
	 */
	public void txn01f000110(TxnContext context) throws TxnException {

		daoKhKhxgxxb.selectKhKhxgxxbListForsqr(context).execute(inputNode,outputNode);

		
	}
	
	/**
	 * 恢复多条在线共人员信息为有效
	 */
	public void txn01f000111(TxnContext context) throws TxnException {
		// Mirror of txn01f000107: each row is reloaded into "test" and its youxiaobj is set back
		// to "01".
		Recordset rs = context.getRecordset(inputNode);
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
			DataBus db = (DataBus) iterator.next();
			daoKhKhxgxxb.selectOneKhKhxgxxb(context).execute(db,"test");
			DataBus db1=context.getRecord("test");
			db1.remove("youxiaobj");
			db1.setValue("youxiaobj", "01");
			daoKhKhxgxxb.updateOneKhKhxgxxb(context).execute(new DataBus[] { db1 });
		}
	}
	
	
	/**
	 * 修改电子文件的地址
	 */
	@InjectDAO({"daoWjWjxx"})
	public void txn01f000112(TxnContext context) throws TxnException {
		// All three values come from the "select-key" node, not from inputNode.
		String cadpath = context.getRecord("select-key").getValue("filename");
		String path = context.getRecord("select-key").getValue("filepath");
		String wj_wjxx_id = context.getRecord("select-key").getValue("wj_wjxx_id");
		String docPath = "";
		// A file name without a '.' has no format. The dot is kept: "plan.v2.dwg" gives ".dwg".
		String format = cadpath.lastIndexOf(".") < 0 ? "" : cadpath.substring(cadpath.lastIndexOf("."), cadpath.length());
		// Only the file id, the path and the derived format are passed on; the file name itself is
		// not stored here.
		DataBus db = new DataBus();
		db.setValue("wj_wjxx_id", wj_wjxx_id);
		db.setValue("wenjianst", path);
		db.setValue("geshilx", format);

		// The shared WjwjUtils instance does the actual update, using the record built above.
		WjwjUtils.getWjwjUtilsInstance().updateDocPath(context, db);
	}
	
	
	
	/**
	 * 新增文件
	 * @throws TxnException 
	 * 
	 */
	
	public void txn01f000113(TxnContext context)throws TxnException{
		// The insert runs first. The copy below then reads wj_wjxx_id from the same record, so
		// whatever id the record holds after the insert is the one that links the file to the
		// related-person row.
		DataBus record = context.getRecord(inputNode);
		//新增文件基本信息
		daoWjWjxx.insertOneWjWjxx(context).execute(new DataBus[] { record });
		
		//记录文件序号wj_wjxx_id
		record.setValue("wj_wenjianxx_id", record.getValue("wj_wjxx_id"));
		//将文件序号跟主文件关联wj_wenjianxx_id
		daoKhKhxgxxb.updateZongWbhKhKhxgxxb(context).execute(new DataBus[] { record });
	}
	
	
	/**
	 * 根据客户表ID查询看肯定性相关人
	 * @throws TxnException
	 */
	
	public void txn01f000130(TxnContext context)throws TxnException{
		daoKhKhxgxxb.selectKhKhxgxxbListForajcj(context).execute(inputNode,outputNode);
		
	}
	
	/**
	 * 查询出申请人名称及所要修改的申请人信息
	 * @throws TxnException
	 */
	@InjectDAO({"daoAjAjxgryb"})
	public void txn01f000119(TxnContext context)throws TxnException{
		// The query reads its keys from "select-key". The untouched input record is then re-added
		// under "record", so the caller sees its own input next to the query result.
		DataBus record = context.getRecord(inputNode);
		daoAjAjxgryb.querysqrxx(context).execute("select-key",outputNode);
		context.addRecord("record", new DataBus[] { record });
	}
	
	/**
	 * 根据客户引起原因新增或修改案件引起原因
	 * @throws TxnException
	 */
	
	@InjectDAO(value={"daoAjAjy","daoKhKhyq"})
	public void txn01f000120(TxnContext context)throws TxnException
	{
		// Runs only when kh_khyq_id and aj_ajxxb_id are both non-empty. It loads every customer
		// cause row for kh_khyq_id into "output" and returns at once if there are none. Otherwise
		// it visits each case id with each cause row, giving ids × rows upserts. Example: "A1,A2"
		// with three cause rows gives six upserts.
		DataBus record = context.getRecord("record");
		String[] aj_ajgryb_ids=null;
		String kh_khyq_id = record.getValue("kh_khyq_id");
		String aj_ajxxb_ids = record.getValue("aj_ajxxb_id");
		if(null!=kh_khyq_id&&kh_khyq_id.compareTo("")!=0&&(null!=aj_ajxxb_ids&&aj_ajxxb_ids.compareTo("")!=0))
		{
			//查出客户引发案件
			DataBus db=new DataBus();
			db.setValue("kh_khyq_id",kh_khyq_id);
			daoKhKhyq.selectKhKhyqListByID(context).execute(db,"output");
			Recordset rs_khyq=context.getRecordset("output");
			if(rs_khyq==null||rs_khyq.size()==0)
			{
				return;
			}
			else{
				//获取aj_ajxxb_ids
				if(null!=aj_ajxxb_ids&&aj_ajxxb_ids.length()>0&&aj_ajxxb_ids.indexOf(",")==-1)
				{
					aj_ajgryb_ids=new String[1];
					aj_ajgryb_ids[0]=aj_ajxxb_ids;
				}
				else{
					aj_ajgryb_ids=aj_ajxxb_ids.split(",");
				}
				//将客户引发案件插入到案件引起原因表中
				for (int i = 0; i < aj_ajgryb_ids.length; i++)
				{
					for (Iterator iterator = rs_khyq.iterator(); iterator.hasNext();)
					{
						// db1 is the cause row itself, so its aj_ajxxb_id is overwritten with each
						// case id in turn before it is looked up and written.
						DataBus db1=(DataBus)iterator.next();
						//取出案件表实体
						db1.setValue("aj_ajxxb_id", aj_ajgryb_ids[i]);
						//根据khyqid和ajid查出所有记录
						daoAjAjy.selectOne(context).execute(db1,"output");	
						//如果没有查询到记录，新增记录。如果查询到记录，修改记录。
						if(context.getRecordset("output")==null||context.getRecordset("output").size()==0)
						{
							daoAjAjy.insertOneAjAjyq(context).execute(new DataBus[] { db1 });
						}
						else{
							daoAjAjy.updateOneAjAjyqByKhyq(context).execute(new DataBus[] { db1 });
						}	
					}
				}
			}
		}
	}
	
	
	/**
	 * 改变客户有效否
	 * @throws TxnException 
	 */
	@InjectDAO(value={"daoAjAjy"})
	public void txn01f000121(TxnContext context) throws TxnException{
		// The "record" node's own aj_ajxxb_id is overwritten with each id from the comma list,
		// with one update per id, so after the loop it holds the last id. Example: "A1,A2" gives
		// two updates and leaves "A2".
		DataBus db=context.getRecord("record");
		String[] aj_ajgryb_ids=null;
		if(null!=db.getValue("aj_ajxxb_id")&&db.getValue("aj_ajxxb_id").indexOf(",")==-1)
		{
			aj_ajgryb_ids=new String[1];
			aj_ajgryb_ids[0]=db.getValue("aj_ajxxb_id");
		}
		else{
			aj_ajgryb_ids=db.getValue("aj_ajxxb_id").split(",");
			
		}
		for (int i = 0; i < aj_ajgryb_ids.length; i++)
		{
			db.setValue("aj_ajxxb_id", aj_ajgryb_ids[i]);
			daoAjAjy.updateAjYouxibjKhyq(context).execute(new DataBus[] { db });
		}
	}
	
	/**
	 * 根据名称查询是否重名
	 * @throws TxnException 
	 */
	public void txn01f000124(TxnContext context)throws TxnException{
		//查询是否含有重名的
		  daoKhKhxgxxb.sfChongming(context).execute(inputNode, outputNode);
		  // Any returned row counts as a duplicate name. The message is only placed on "record"
		  // and nothing is blocked here, so the caller decides whether to go on adding.
		  Recordset rs=context.getRecordset(outputNode);
		  //如果有重名的返回msg
		  if(null==rs||rs.size()!=0)
		  {
			  context.getRecord("record").setValue("msg", "有重名的申请人,是否确定添加重名申请人？");
		  }
	}
	
	/**
	 * 将单条在线共人员信息置为有效
	 * @throws TxnException 
	 */
	public void txn01f000125(TxnContext context)throws TxnException{
		  // Single-row form of txn01f000111: the row is reloaded into outputNode and written back
		  // with youxiaobj "01".
		  daoKhKhxgxxb.selectOneKhKhxgxxb(context).execute(inputNode, outputNode);
		  DataBus db=context.getRecord(outputNode);
		  db.remove("youxiaobj");
		  db.setValue("youxiaobj", "01");
		  daoKhKhxgxxb.updateOneKhKhxgxxb(context).execute(new DataBus[] { db });
	}
	
	
	/**
	 * 查询所有档案文件信息
	 * @param context
	 * @throws TxnException
	 */
	public void txn01f000126(TxnContext context) throws TxnException {
		String temp=context.getRecord(inputNode).getValue("temp");
		// A temp value of "01" is copied onto outputNode before the query runs.
		if ("01".equals(temp)) {
			context.getRecord(outputNode).setValue("temp", "01");
		}
		//查询档案文件
		daoKhKhxgxxb.selectKhKhxgxxbForZwwj(context).execute(inputNode,outputNode);
		//有文件格式的记录显示附件图标
		Recordset rs_wjwj=context.getRecordset(outputNode);
		// Each returned row gets a daorubj icon name: "attach.png" when geshilx is non-empty,
		// "null.gif" otherwise. For example, a geshilx of ".dwg", as set by txn01f000112, gives
		// "attach.png".
		for (Iterator iterator = rs_wjwj.iterator(); iterator.hasNext();) {
			DataBus db = (DataBus) iterator.next();
			if (!StringUtils.isEmpty(db.getValue("geshilx"))) {
				db.setValue("daorubj","attach.png");
			}else {
				db.setValue("daorubj","null.gif");
			}
		}
	}
	
	
	/**
	 * 修改电子文件的主文件号编号
	 */
	public void txn01f000127(TxnContext context) throws TxnException {
		//得到主文件号码
		DataBus record = context.getRecord(inputNode);
		//修改附属文件的主文件号码
		daoWjWjxx.updateOneWjWjxxZwwj(context).execute(new DataBus[] { record });
		// Same linking step as txn01f000113: wj_wjxx_id is copied to wj_wenjianxx_id so that the
		// related-person row update can use it.
		record.setValue("wj_wenjianxx_id", record.getValue("wj_wjxx_id"));
		//将文件序号跟主文件关联
		daoKhKhxgxxb.updateZongWbhKhKhxgxxb(context).execute(new DataBus[] { record });

	}
	
	public void txn01f000128(TxnContext context) throws TxnException {
		daoAjAjxgryb.queryAjForModify(context).execute(inputNode, outputNode);
	}
	
	/**
	 * 用共享人员信息更新案件相关人表和案件信息表
	 */
	public void txn01f000129(TxnContext context) throws TxnException {
		// primary-key supplies two comma lists. Each aj_ajxgryb_id gets the related person's
		// current fields copied onto it. Each wofangwh id has its name summary rebuilt.
		String[] ajgry=context.getRecord("primary-key").getValue("aj_ajxgryb_id").split(",");
		String wofangwh= context.getRecord("primary-key").getValue("wofangwh");
		String module_name=context.getRecord("primary-key").getValue("module_name");
		log.debug(wofangwh+"====================");
		//得到共享人员id
		String kh_khxgxxb_id =context.getRecord(inputNode).getValue("kh_khxgxxb_id");
		DataBus db1=new DataBus();
		db1.setValue("kh_khxgxxb_id", kh_khxgxxb_id);
		// The related-person row is reloaded by id into "khrecord", and its fields are read once
		// before the loop.
		daoKhKhxgxxb.selectOneKhKhxgxxb(context).execute(db1, "khrecord");
		String guojia=context.getRecord("khrecord").getValue("guojia");
		String shengzhixs=context.getRecord("khrecord").getValue("shengzhixs");
		String shiqx=context.getRecord("khrecord").getValue("shiqx");
		String dizhiz=context.getRecord("khrecord").getValue("dizhiz");
		String youbian=context.getRecord("khrecord").getValue("youbian");
		String dianhua=context.getRecord("khrecord").getValue("dianhua");
		String chuanzhen=context.getRecord("khrecord").getValue("chuanzhen");
		String dianziyx=context.getRecord("khrecord").getValue("dianziyx");
		String dizhiw=context.getRecord("khrecord").getValue("dizhiw");
		String xingming=context.getRecord("khrecord").getValue("xingming");
		String xingmingw=context.getRecord("khrecord").getValue("xingmingw");
		String jusuod=context.getRecord("khrecord").getValue("jusuod");
		String shenfenzh=context.getRecord("khrecord").getValue("shenfenzh");
		String shenqingrlx=context.getRecord("khrecord").getValue("shenqingrlx");
		String xian=context.getRecord("khrecord").getValue("xian");
		String feijianba_bj=context.getRecord("khrecord").getValue("feijianba_bj");
		for (int i = 0; i < ajgry.length; i++) {
			DataBus db = new DataBus();
			db.setValue("xingming", xingming);
			db.setValue("xingmingw", xingmingw);
			db.setValue("shengzhixs", shengzhixs);
			// Several target field names differ from the source ones: shiqx becomes shiqux,
			// shenqingrlx becomes shenqinghrlx, dianziyx becomes email and guojia becomes guoji.
			db.setValue("shiqux", shiqx);
			db.setValue("dizhiz", dizhiz);
			db.setValue("dizhiw", dizhiw);
			db.setValue("youbian", youbian);
			db.setValue("jusuod", jusuod);
			db.setValue("dianhua", dianhua);
			db.setValue("chuanzhen", chuanzhen);
			db.setValue("shenqinghrlx", shenqingrlx);
			db.setValue("email", dianziyx);
			db.setValue("guoji", guojia);
			db.setValue("shenfenzh", shenfenzh);
			db.setValue("aj_ajxgryb_id", ajgry[i]);
			db.setValue("xian", xian);
			db.setValue("feijianba_bj", feijianba_bj);
			daoAjAjxgryb.updateOneAjAjxgrybFormodify(context).execute(new DataBus[] { db });
		}
		
		// One update record is reused for every case id. Each pass sets aj_ajxxb_id and the name
		// field again, so the values from the previous pass are replaced.
		DataBus ajxxbUpdate=new DataBus();
		//修改案件信息表中的申请人、发明人名字。
		if(!"".equals(wofangwh)){
			log.debug("aaaaa");
			String ajidz[]=wofangwh.split(",");
			for(int i=0;i<ajidz.length;i++){
				log.debug("bbbbb");
				DataBus ajxxbQuery=new DataBus();
				ajxxbQuery.setValue("aj_ajxxb_id", ajidz[i]);
				// module_name "sqr" queries with biaoji "01" and fills shenqingrxingmings; "fmr"
				// uses "02" and fills famingrxingmings. For any other value neither is set.
				if("sqr".equals(module_name))
					ajxxbQuery.setValue("biaoji", "01");
				if("fmr".equals(module_name))
					ajxxbQuery.setValue("biaoji", "02");
				daoAjAjxxb.selectAjAjxxxmbykhxgxxbid(context).execute(ajxxbQuery, "xingmings");
				String xingmings="";
				if(!DataBusTools.isRecordsetEmpty(context, "xingmings")){
					Recordset rsxingmings=context.getRecordset("xingmings");
					for (Iterator iterator = rsxingmings.iterator(); iterator
							.hasNext();) {
						DataBus data = (DataBus) iterator.next();
						String name=data.getValue("xingming");
						// Names are joined with a trailing comma that is then cut off. For
						// example, "Li" and "Wang" build "Li,Wang," and then "Li,Wang". With no
						// rows the result is an empty string.
						xingmings=xingmings+name+",";
					}
				}
				String xingmingzf="";
				if(xingmings.length()>0)
				{
					xingmingzf=(String) xingmings.subSequence(0, xingmings.length()-1);
				}				if("sqr".equals(module_name))
					ajxxbUpdate.setValue("shenqingrxingmings", xingmingzf);
				if("fmr".equals(module_name))
					ajxxbUpdate.setValue("famingrxingmings", xingmingzf);
				ajxxbUpdate.setValue("aj_ajxxb_id", ajidz[i]);
				daoAjAjxxb.updateOneAjAjxxbids(context).execute(new DataBus[] { ajxxbUpdate });
				}
		}
	
	}

	public void txn01f000131(TxnContext context) throws TxnException {
		// flag is "true" when the query returns at least one row and "false" otherwise, and it is
		// written to outputNode.
		daoAjAjxgryb.queryAjForSB(context).execute(inputNode, "ajnum");
		Recordset rs=context.getRecordset("ajnum");
		String flag="false";//不存在成功消息
		if(!rs.isEmpty())
		{
			flag="true";//存在成功消息
		}
		context.getRecord(outputNode).setValue("flag", flag);
	}
	
	public void txn01f000132(TxnContext context) throws TxnException {
		// Unlike txn01f000107, which only sets youxiaobj to "02", this removes the row through the
		// delete DAO call.
		daoKhKhxgxxb.deleteOneKhKhxgxxb(context).execute(inputNode);
	}
	
	public void txn01f000135(TxnContext context) throws TxnException {
		daoKhKhxgxxb.selectKhKhxgxxbForMoRenlxr(context).execute(inputNode,outputNode);
	}
	
	public void txn01f000136(TxnContext context) throws TxnException {

		daoKhKhxgxxb.selectKhKhxgxxblxrList(context).execute(inputNode,outputNode);

		
	}
	
	public void txn0700002002(TxnContext context) throws TxnException {
		// Copies the input record's data into the output record without any DAO call.
		context.getRecord(outputNode).setData(context.getRecord(inputNode));
	}
	
	public void txn07000020021(TxnContext context) throws TxnException {
		context.getRecord(outputNode).setData(context.getRecord(inputNode));
	}
	
	/**
	 * Same three-way choice as txn01f000108: kehuxglx "04" with a non-empty kh_jbxxb_id reads the
	 * customer base table, and otherwise a non-empty kh_khxgxxb_id reads the related-person row.
	 */
	public void txn01f000140(TxnContext context) throws TxnException {
		DataBus db=context.getRecord(inputNode);
		String kehuxglx=db.getValue("kehuxglx");
		String kh_jbxxb_id=db.getValue("kh_jbxxb_id");
		String kh_khxgxxb_id=db.getValue("kh_khxgxxb_id");
			 if (!StringUtils.isEmpty(kehuxglx)&& !StringUtils.isEmpty(kh_jbxxb_id)&& kehuxglx.compareTo("04")==0) {
				daoKhjbxxb.selectOneKhSqrjbxxb(context).execute(inputNode,outputNode);
			 }
			 else if (!StringUtils.isEmpty(kh_khxgxxb_id)){
			daoKhKhxgxxb.selectOneKhKhxgxxbForShengShi(context).execute(inputNode,outputNode);
			}
		
	}
	
}
