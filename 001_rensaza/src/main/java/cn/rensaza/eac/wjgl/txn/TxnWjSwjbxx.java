/*
 * Registers incoming official documents and the file rows attached to them, distributes them, and
 * imports zipped notice packages from disk. Each public txn method is a transaction step: it reads
 * named records from the TxnContext, calls injected DAOs, and writes results into named records
 * for the caller. Distribution writes case status history, writes collected item values back to
 * case tables, releases tasks and builds fee slips. Other methods copy, unzip or render stored
 * files for preview and download. Methods share only the DAO fields and the node-name fields, and
 * many expect records such as "record" or "select-key" to exist already.
 */
package cn.rensaza.eac.wjgl.txn;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.BglsService;
import cn.rensaza.eac.common.GetSerialId;
import cn.rensaza.eac.common.RecordsetUtils;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.ZipCompressorByAnt;
import cn.rensaza.eac.common.codeDefine.InsertRenWu;
import cn.rensaza.eac.common.codeDefine.InsertRenWuForGwdj;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.dao.ajgl.AjAjxgryb;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjJaxx;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.dzsq.DzsqMedTzs;
import cn.rensaza.eac.dao.fy.FyFd;
import cn.rensaza.eac.dao.fy.FyFdmx;
import cn.rensaza.eac.dao.rwgl.RwRwdy;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.dao.wjgl.WjSwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjcjx;
import cn.rensaza.eac.dao.wjgl.WjWjcjxpz;
import cn.rensaza.eac.dao.wjgl.WjWjdy;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.fy.nf.AnnualFee;
import cn.rensaza.eac.fy.util.AjfyTools;
import cn.rensaza.eac.swgl.txn.until.NoticeImportTools;
import cn.rensaza.eac.swgl.txn.until.OperateNbbh;
import cn.rensaza.eac.util.ZipHelper;
import cn.rensaza.eac.wjgl.util.OperationFile;
import cn.rensaza.eac.wjgl.util.OperationTable;
import cn.rensaza.eac.wjgl.util.WjCommonTools;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.lang.StringUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * 收文登记事务类
 */
public class TxnWjSwjbxx	{
	protected static final LOG log =  LogFactory.getLogger(TxnWjSwjbxx.class.getName());
	private FyFdmx fyfdmx;
	private AjAjxxb ajajxx;
	//输入节点
	public String inputNode = null;
	
	//输出节点
	public String outputNode = null;
	
	//config.xml文件中的param节点
	public ParamValues param = null;
	
	@InjectDAO
	private WjSwjbxx daoWjSwjbxx = null;
	
	@InjectDAO
	private RwRwsl	 daoRwRwsl	 = null;
	
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	
	@InjectDAO
	private AjZtls	daoAjZtls  = null;

	@InjectDAO
	private WjWjxx daoWjWjxx =null;
	@InjectDAO
	private WjWjdy daoWjWjdy =null;
	@InjectDAO
	private WjWjcjx daoWjWjcjx =null;
	@InjectDAO
	private WjWjcjxpz daoWjWjcjxpz =null;
	@InjectDAO
	private AjJaxx daoAjJaxx=null;
	@InjectDAO
	private FyFdmx daoFyFdmx=null;
	@InjectDAO
	private RwRwdy daoRwRwdy = null;
	@InjectDAO
	private FyFd daoFyFd = null;
	@InjectDAO
	private DzsqMedTzs daoDzsqMedTzs = null;
	
	/**
	 * Runs the selectKhlwdj query with the conditions in inputNode and puts the rows into
	 * outputNode.
	 */
	public void txn04a000101(TxnContext context) throws TxnException{
		daoWjSwjbxx.selectKhlwdj(context).execute(inputNode,outputNode);
	}
	
	/**
	 * Updates one header row from the values posted under inputNode.
	 */
	public void txn04a000102(TxnContext context) throws TxnException{
		daoWjSwjbxx.updateOneWjSwjbxx(context).execute(inputNode);
	}
	/**
	 * 收文登记用   有新增和修改的功能
	 * @param context
	 * @throws TxnException
	 */
	public void txn04a000103(TxnContext context) throws TxnException{
		String leixing = "03";//文件类型
		//取得公文登记主表记录
		DataBus databus = context.getRecord("record");
		//取得公文登记主键id
		String swjbxx_id = databus.getValue("wj_swjbxx_id");
		// A new header id comes from the "YWBH"/"SW" serial when none is posted. It is not put
		// into the record until the insert branch, so the existence lookup below still sees the
		// posted (empty) id.
		if(StringUtils.isEmpty(swjbxx_id)){
			swjbxx_id = PublicResource.getSerialFactory().getNextSerial("YWBH","SW");
		}

		//取得案件主键id
		String aj_ajxxb_id = databus.getValue("aj_ajxxb_id");
		
		//分为新增和修改
		int flag = 0;//无记录
		// Any exception from the lookup is swallowed and flag stays 0, so a failed lookup is
		// handled as "no row" and leads to an insert.
		try{
		    flag = daoWjSwjbxx.selectOneWjSwjbxx(context).execute("record","temp");}catch(Exception e ){}

		// A result below 1 means selectOneWjSwjbxx found no matching header. Only then are the
		// registrar, the registration time and the generated id stamped on the record.
		if(flag<1){//无记录 新增公文登记记录
			databus.setValue("wj_swjbxx_id", swjbxx_id);

			databus.setValue("fenfazt", "01");//未分发
			databus.setValue("dengjir", context.getOperData().getUserName());
			databus.setValue("dengjisj", DateUtil.currentDateTime());
			//新增公文登记
			daoWjSwjbxx.insertOneWjSwjbxx(context).execute(new DataBus[]{databus});	

		}else{
			//修改公文登记记录
			databus.setValue("fenfazt", "01");//未分发
			// An existing header is updated in place, and its distribution state is reset to
			// not-distributed on every save.
			daoWjSwjbxx.updateOneWjSwjbxx(context).execute(new DataBus[]{databus});
		}
		
		//得到文件登记表记录
		Recordset rs = RecordsetUtils.deal(context,"wjrecord");
		// The date is taken once before the loop, so every file row that has no date of its own
		// gets the same value.
		String time  = DateUtil.currentDate();
			//循环插入/更新公文登记附属文件表信息
			for (Iterator localIterator = rs.iterator(); localIterator.hasNext(); ) { 	
				DataBus record = (DataBus) localIterator.next();
				
				//主键
				String wj_wjxx_id = record.getValue("wj_wjxx_id");//主键
				//文件类别
				String wjlb = record.getValue("wenjianlb");
				
				//文件编码
				String wjbm = record.getValue("wenjianbm");
				//文件名称
				String wjmc = record.getValue("wenjianmc");
				//文件语言
				String wjys = record.getValue("wenjianys");
				//文件份数
				String wjfs = record.getValue("wenjianfs");
				//文件说明
				String wjsm = record.getValue("wenjiansm");
				
				//附图张数
				String futugs = record.getValue("futugs");	
				
				//抄送信息
				String chaosong = record.getValue("chaosongxgry");
				//日期
				String wjrq = record.getValue("wenjianrq");
				
				// A fresh DataBus is built per row, so only the listed columns reach the DAO.
				// Every row is also tied to this header's id and case id, whatever the posted row
				// carried.
				DataBus wjxx = new DataBus();

				wjxx.setValue("wj_wjxx_id", wj_wjxx_id);
				wjxx.setValue("wj_swjbxx_id", swjbxx_id);
				wjxx.setValue("aj_ajxxb_id", aj_ajxxb_id);
				wjxx.setValue("wenjianlb", wjlb);
				wjxx.setValue("wenjianbm", wjbm);
				wjxx.setValue("wenjianmc", wjmc);
				wjxx.setValue("wenjianys", wjys);
				wjxx.setValue("wenjianfs", wjfs);
				wjxx.setValue("wenjiansm", wjsm);
				wjxx.setValue("leixing", leixing);
				wjxx.setValue("futugs", futugs);
				wjxx.setValue("chaosongxgry",chaosong );
				wjxx.setValue("zhizuor", context.getOperData().getUserName());
				wjxx.setValue("zhizuosj", DateUtil.currentDateTime());
				// A blank or missing date falls back to today: wenjianrq "" becomes the date
				// computed before the loop.
				if(wjrq!=null&&!StringUtils.isEmpty(wjrq)){
					wjxx.setValue("wenjianrq", wjrq);

				}else{
					wjxx.setValue("wenjianrq", time);
				}
				// A row with no wj_wjxx_id is inserted as a new file record, and a row with an id
				// updates the existing one. A single save can therefore mix inserts and updates.
				if(StringUtils.isEmpty(wj_wjxx_id)){
				daoWjWjxx.insertOneWjWjxx(context).execute(new DataBus[]{wjxx});
				}else{
					daoWjWjxx.updateOneWjWjxx(context).execute(new DataBus[]{wjxx});	
				}
			}
			//输出列表关键字
		context.getRecord("select-key").setValue("wj_swjbxx_id", swjbxx_id);
			//输出数据
		context.getRecord("result").setValue("reslut",swjbxx_id);	
	}
	
	/**
	 * Loads the header into "record" and its file rows into "wjrecord", then marks each file row
	 * with an icon name for the list.
	 */
	public void txn04a000104(TxnContext context) throws TxnException{

		daoWjSwjbxx.selectGwdjxg(context).execute(inputNode,"record");
		daoWjWjxx.selectWjWjxxList(context).execute(inputNode,"wjrecord");
		
		Recordset list = context.getRecordset("wjrecord");
			for (Iterator localIterator = list.iterator(); localIterator.hasNext(); ) {
			        DataBus wjdata = (DataBus)localIterator.next();
			        
			         // A row with an empty geshilx has no stored file format, so it gets
			         // "null.gif". Any non-empty value gets "attach.png".
			         if (StringUtils.isEmpty(wjdata.getValue("geshilx")))
			         {
			        	 wjdata.setValue("daorubj", "null.gif");
			         }
			         else {
			        	 wjdata.setValue("daorubj", "attach.png");
			         }
	        }
	}
	
	/**
	 * Deletes a received document together with its file rows and its linked task instances.
	 */
	public void txn04a000105(TxnContext context) throws TxnException{
		String shouwenid = context.getRecord(inputNode).getValue("wj_swjbxx_id");

		// Stops before any delete when no header id is posted, so the DAO deletes never run with
		// an empty key.
		if(StringUtils.isEmpty(shouwenid)){
			throw new TxnDataException("提示","请先选择要删除的文件主键");
		}
		
		//删除公文登记表中的记录
		daoWjSwjbxx.deleteOneWjSwjbxx(context).execute(inputNode);
		
		//删除文件登记附表
		daoWjWjxx.deleteOneWjWjxxswjbxx(context).execute(inputNode);
		
		//删除关联的任务实例
		DataBus databus = new DataBus();
		 databus.setValue("guanlianywdm", shouwenid);
		// Tasks are matched on guanlianywdm, which holds the header id the tasks were generated
		// for.
		daoRwRwsl.deleteOneRwRwslForGwdj(context).execute(new DataBus[]{databus});
	}
	
	/**
	 * Same loading and icon marking as txn04a000104, but the header query is the list query
	 * selectWjSwjbxxList.
	 */
	public void txn04a000106(TxnContext context) throws TxnException{
	//	查询公文登记列表页面	
		daoWjSwjbxx.selectWjSwjbxxList(context).execute(inputNode,"record");
		daoWjWjxx.selectWjWjxxList(context).execute(inputNode,"wjrecord");
		
	     Recordset list = context.getRecordset("wjrecord");
	      for (Iterator localIterator = list.iterator(); localIterator.hasNext();){
		        DataBus wjdata = (DataBus)localIterator.next();
		        if(StringUtils.isEmpty(wjdata.getValue("geshilx"))){
		        	wjdata.setValue("daorubj", "null.gif");
		        }else{
		        	wjdata.setValue("daorubj", "attach.png");
		        }
		      }
	}
	
	/**
	 * Distributes each selected row in "record": marks its header as distributed, then creates
	 * follow-up tasks chosen by the receipt category shouwenfl.
	 */
	public void txn04a000107(TxnContext context) throws TxnException{
				Recordset rs = context.getRecordset("record");
				for (Iterator localIterator = rs.iterator(); localIterator.hasNext(); ) { 
					
					DataBus record = (DataBus) localIterator.next();
					// A separate context holding the same operator and only the current row as
					// "record" is built per row, so each insertRw call works on one document at a
					// time.
					TxnContext context2 = new TxnContext(); 
					context2.setOperData(context.getOperData());
					context2.addRecord("record", new DataBus[]{record});
				String shouwenfl = record.getValue("shouwenfl");
				String xiangguankhdm = record.getValue("xiangguankhdm");//关联案件/客户代码
				String guanlianywdm = record.getValue("guanlianywdm");//关联业务代码
				String aj_ajxxb_id = record.getValue("aj_ajxxb_id");
				String chaosongxgry = record.getValue("chaosongxgry");//抄送人
				DataBus db_swjbxx = new DataBus();
				db_swjbxx.setValue("wj_swjbxx_id", guanlianywdm);
				db_swjbxx.setValue("fenfazt", "02");
				// The header is found through guanlianywdm and its fenfazt is set to "02".
				// txn04a000111 uses the same value for distributed documents.
				daoWjSwjbxx.updateOneWjSwjbxxForswbh(context).execute(new DataBus[]{db_swjbxx});
				//按收文分类生成后续任务
				InsertRenWu insertrenwu = new InsertRenWu();
				record.setValue("kh_jbxxb_id", xiangguankhdm);
				// Category to task code: "02" gives "17", "03" gives "02" with flag "lian", "04"
				// gives "18", "05" gives "19". Any other category creates no category task, only
				// the copy tasks below.
				if("02".equals(shouwenfl)){
					insertrenwu.insertRw(context2,"17","01","");
				}
				if("03".equals(shouwenfl)){
					record.setValue("flag", "lian");
					insertrenwu.insertRw(context2,"02","01","");
					// flag switches to "chaosong" only after the category "03" task has been
					// inserted, so the change affects just the copy tasks that follow.
					if(!StringUtils.isEmpty(chaosongxgry)){
						record.setValue("flag", "chaosong");
					}
				}
				if("04".equals(shouwenfl)){
					insertrenwu.insertRw(context2,"18","01","");
				}
				if("05".equals(shouwenfl)){
					insertrenwu.insertRw(context2,"19","01","");
				}
				// chaosongxgry is a comma-separated list of people. Each entry gets its own task
				// with code "020" and that entry as executor; "u1,u2" yields two tasks.
				if(!StringUtils.isEmpty(chaosongxgry)){
					  String[] ss = chaosongxgry.split(",");
					  for(String s : ss){						
							record.setValue("zhixingr", s);
							record.setValue("aj_ajxxb_id", aj_ajxxb_id);
							insertrenwu.insertRw(context2,"020","01","");
						}
					}
			}
	}

	//任务导入单独分发程序
	public void txn04a000123(TxnContext context) throws TxnException{
		// Same distribution as txn04a000107 with two differences: category "03" creates no task
		// here, and the copy tasks use task code "17" instead of "020".
		Recordset rs = context.getRecordset("record");
		for (Iterator localIterator = rs.iterator(); localIterator.hasNext(); ) { 
			
			DataBus record = (DataBus) localIterator.next();
			TxnContext context2 = new TxnContext(); 
			context2.setOperData(context.getOperData());
			context2.addRecord("record", new DataBus[]{record});
			String shouwenfl = record.getValue("shouwenfl");
			String xiangguankhdm = record.getValue("xiangguankhdm");//关联案件/客户代码
			String guanlianywdm = record.getValue("guanlianywdm");//关联业务代码
			String aj_ajxxb_id = record.getValue("aj_ajxxb_id");
			String chaosongxgry = record.getValue("chaosongxgry");//抄送人
			DataBus db_swjbxx = new DataBus();
			db_swjbxx.setValue("wj_swjbxx_id", guanlianywdm);
			db_swjbxx.setValue("fenfazt", "02");
			daoWjSwjbxx.updateOneWjSwjbxxForswbh(context).execute(new DataBus[]{db_swjbxx});
			//按收文分类生成后续任务
			InsertRenWu insertrenwu = new InsertRenWu();
			record.setValue("kh_jbxxb_id", xiangguankhdm);
			
			if("02".equals(shouwenfl)){
				insertrenwu.insertRw(context2,"17","01","");
			}
			if("04".equals(shouwenfl)){
				insertrenwu.insertRw(context2,"18","01","");
			}
			if("05".equals(shouwenfl)){
				insertrenwu.insertRw(context2,"19","01","");
			}
			if(!StringUtils.isEmpty(chaosongxgry)){
				 String[] ss = chaosongxgry.split(",");
				 for(String s : ss){						
					   record.setValue("zhixingr", s);
					   record.setValue("aj_ajxxb_id", aj_ajxxb_id);
					   insertrenwu.insertRw(context2,"17","01","");
					}
				}
	  } 
	}
	
	/**
	 * Lists received documents into outputNode and adds to each row its file id and the names of
	 * the first applicant and the first inventor.
	 */
	public void txn04a000801(TxnContext context) throws TxnException {
		//查询已接收公文信息
		daoWjSwjbxx.selectGwdj(context).execute(inputNode, outputNode);

		Recordset list = context.getRecordset(outputNode);
		for (Iterator it = list.iterator(); it.hasNext();) {
			DataBus data = (DataBus) it.next();
			//将公文代码对应wj_wjxx_id
			try{
			// A failed file id lookup is ignored, and that row simply keeps no wj_wjxx_id.
			String wj_wjxx_id = daoWjWjxx.selectOneWjidWithSwid(context).getRecord(data).getValue("wj_wjxx_id");
			data.setValue("wj_wjxx_id", wj_wjxx_id);
			}catch(Exception en){
			}
		 // daoAjAjxgryb is the DAO field declared further down in the class.
		 Recordset rsAj_ajxgryb = daoAjAjxgryb.selectDYsqrandfmr(context).getRecordset(data);
		 if(rsAj_ajxgryb!=null&&rsAj_ajxgryb.size()>0){
			 for (Iterator localIterator = rsAj_ajxgryb.iterator(); localIterator.hasNext(); ) {
				DataBus ajxgry = (DataBus)localIterator.next();
				// Persons of type "01" fill diyisqr and type "02" fill diyifmr. When several
				// persons share a type, the last one returned wins.
				if("01".equals(ajxgry.getValue("renyuanxglx"))){
					data.setValue("diyisqr", ajxgry.getValue("xingming"));
				}else{
					if("02".equals(ajxgry.getValue("renyuanxglx"))){	
						data.setValue("diyifmr", ajxgry.getValue("xingming"));
					}
				}
			}
	      }	
		}
	}
	
	//公文登记：新增或修改收文及文件信息
	public void txn04a000802(TxnContext context) throws TxnException{
		DataBus record = context.getRecord("record");
		String gwbh = record.getValue("wj_swjbxx_id");
		String yuanshiwjlj = record.getValue("yuanshiwjlj");
		String wj_wjxx_id = record.getValue("wj_wjxx_id");
		String wenjianbm = record.getValue("wenjianbm");
		String shenqingh = record.getValue("shenqingh");
		String ajId = record.getValue("aj_ajxxb_id");
		DataBus condition = new DataBus();
		condition.setValue("aj_ajxxb_id", ajId);
		// The case must exist and must not be in status "S0901", which this check rejects as a
		// closed case. Both failures throw before anything is written.
		DataBus ajxx = daoAjAjxxb.selectOneAjAjxxb(context).getRecord(condition);
		if(ajxx.isEmpty()){
			throw new TxnDataException("登记失败","案卷信息不存在！");
		}else if("S0901".equals(ajxx.getValue("dangqianzt"))){
			throw new TxnDataException("登记失败","系统不允许结案案卷登记官文 申请号=["+ajxx.getValue("shenqingh") +"]");
		}

		// The case's application date is read here so it can prefill the "shenqingr" collected
		// item below.
		daoAjAjxxb.selectShenqingr(context).execute(condition,"aj");
		String shenqingr = context.getRecord("aj").getValue("shenqingr");
		//根据编码查询文件名称
		DataBus wj = new DataBus();
		wj.setValue("wenjianbm", wenjianbm);
	    // The file definition is looked up by its code. Its name and definition id come from the
	    // first row of "tmprecord".
	    daoWjWjdy.selectWjWjdyList(context).execute(wj,"tmprecord");
	    String wenjianmc = context.getRecord("tmprecord").getValue("wenjianmc");
	    String wj_wjdy_id = context.getRecord("tmprecord").getValue("wj_wjdy_id");
	    String kehujc = context.getRecord("record").getValue("kehujc");
	    
	    String geshilx="";
	
	  String caozuor = UserService.getUserCode(context);	  
		//数据日期
	  String riqi =DateUtil.currentDateTime();
	    record.setValue("dengjir",caozuor);
	    record.setValue("dengjisj",riqi);  
	    // The task executor is taken from the receiver chosen on the form.
	    record.setValue("zhixingr", record.getValue("jieshour"));
	    record.setValue("wenjianbm", wenjianbm);
	    record.setValue("wenjianmc",wenjianmc);
		record.setValue("wj_wjdy_id",wj_wjdy_id);	
		record.setValue("kehujc",kehujc);	
	    
	    DataBus rwdy = new DataBus();
	    rwdy.setValue("wj_wjdy_id", wj_wjdy_id);
	    // Loads the definition's task and collected-item settings into "wjdy". Its caijixm value
	    // selects the collected-item configuration used when the document is new.
	    daoWjWjdy.getWjdyForrwxm(context).execute(rwdy,"wjdy");
	    DataBus wjdy = context.getRecord("wjdy");
	    
		//公文编号为空时新增
		if(StringUtil.isEmpty(gwbh)){
			gwbh = PublicResource.getSerialFactory().getNextSerial("YWBH","SW");//生成公文编号
			// The new id is also written into the inputNode record as guanlianywdm.
			// InsertRenWuForGwdj.updateAjzt reads it there when it generates tasks.
			context.getRecord(inputNode).setValue("guanlianywdm",  gwbh);//放入关联代码（任务生成时调用）
			record.setValue("wj_swjbxx_id", gwbh);	
			record.setValue("fenfazt", "01");//未分发
			record.setValue("shouwenfl", "01");//收件箱
			record.setValue("wenjianys", "1");//文件语言
			record.setValue("wenjianfs", "1");//文件份数默认1
			record.setValue("leixing", "01");//类型默认为收文
			record.setValue("zhizuor", caozuor);
			record.setValue("zhizuosj", riqi);
			record.setValue("wenjianbm", wenjianbm);
			daoWjSwjbxx.insertOneWjSwjbxx(context).execute(new DataBus[]{record});		
			// The file id is read back from the record right after the insert, so this code relies
			// on insertOneWjWjxxforgwdj writing the generated id into the record.
			daoWjWjxx.insertOneWjWjxxforgwdj(context).execute(new DataBus[]{record});
			String wjid = record.getValue("wj_wjxx_id");	
			context.getRecord("select-key").setValue("wj_swjbxx_id", gwbh);
			context.getRecord("select-key").setValue("wj_wjxx_id", wjid);
				if(!StringUtils.isEmpty(yuanshiwjlj)){
					// The format is the text from the last dot on: "scan.TIF" gives ".TIF". A path
					// with no dot gives an empty format.
					record.setValue("geshilx", yuanshiwjlj.lastIndexOf(".") < 0 ? "" : yuanshiwjlj.substring(yuanshiwjlj.lastIndexOf("."), yuanshiwjlj.length()));
					record.setValue("wenjianst", yuanshiwjlj);
					//增加传输判断
					WjwjUtils.getWjwjUtilsInstance().updateDocPath(context,record);

				}
					// When the definition names a collected-item configuration, one collected item
					// is inserted per configured entry, linked to the new file and marked valid
					// "01".
					String caijixm = wjdy.getValue("caijixm");
					if(!StringUtils.isEmpty(caijixm)){
				rwdy.setValue("wj_wjcjxpz_id", caijixm);
				//按文件采集项配置插入采集项
				daoWjWjcjxpz.selectWjWjcjxpzList(context).execute(rwdy,"wjcjxpz");
				for (Iterator localIterator = context.getRecordset("wjcjxpz").iterator(); localIterator.hasNext(); ) { 
					 DataBus wjcjxpzs = (DataBus) localIterator.next();
						wjcjxpzs.setValue("wj_wjxx_id",wjid);
						wjcjxpzs.setValue("shengxiaobj", "01");//有效
						String caijixid = wjcjxpzs.getValue("caijixid");
					
						// Two item ids are prefilled from the case: "shenqingh" with the
						// application number from the form and "shenqingr" with the case's
						// application date. All other items keep their configured values.
						if(null != caijixid && caijixid.compareTo("shenqingh")==0){
							wjcjxpzs.setValue("caijixz", shenqingh);
						}
						if(null != caijixid && caijixid.compareTo("shenqingr")==0){
							wjcjxpzs.setValue("caijixz", shenqingr);
						}
					daoWjWjcjx.insertOneWjWjcjx(context).execute(new DataBus[]{wjcjxpzs});
					}
				}
		// Task generation and the case status update run only for a newly registered document, not
		// when an existing one is edited.
		InsertRenWuForGwdj rw = new InsertRenWuForGwdj();	
		rw.updateAjzt(context);
		
		}else{		
			if(!StringUtils.isEmpty(yuanshiwjlj)){
				try{
				// With no dot in the path, lastIndexOf gives -1 and substring throws. The catch
				// leaves geshilx as "", so "abc" yields an empty format.
				geshilx = yuanshiwjlj.substring(yuanshiwjlj.lastIndexOf("."), yuanshiwjlj.length());
				}catch(Exception e){
					
				}
				record.setValue("geshilx", geshilx);
				record.setValue("wenjianst", yuanshiwjlj);
				//增加传输判断
				WjwjUtils.getWjwjUtilsInstance().updateDocPath(context,record);

			}
			// In the edit branch the existing id is also exposed as guanlianywdm, but no tasks are
			// generated.
			context.getRecord(inputNode).setValue("guanlianywdm",  gwbh);
			daoWjSwjbxx.updateOneWjSwjbxxForGwdj(context).execute(new DataBus[]{record});
			daoWjWjxx.updateOneWjWjxxForGwdj(context).execute(new DataBus[]{record});
			context.getRecord("select-key").setValue("wj_swjbxx_id", gwbh);
			context.getRecord("select-key").setValue("wj_wjxx_id", wj_wjxx_id);
		}
	}
	
	//采集项列表
	public void txn04a000809(TxnContext context) throws TxnException{
		// Lists the collected items that match the conditions in inputNode.
		daoWjWjcjx.selectWjWjcjxList(context).execute(inputNode,outputNode);
	}
	//采集项配置列表
	public void txn04a000810(TxnContext context) throws TxnException{
		// Lists collected-item configuration entries for the conditions in inputNode.
		daoWjWjcjxpz.selectWjWjcjxpzList(context).execute(inputNode,outputNode);
	}
	//保存文件下的采集项
	public void txn04a000811(TxnContext context) throws TxnException{
	
		DataBus select =	context.getRecord("select-key");
		
		String aj_ajxxb_id = select.getValue("aj_ajxxb_id");
		
		String wj_wjxx_id = select.getValue("wj_wjxx_id");		
	
		   // Every posted item is attached to the file id from select-key and marked valid "01".
		   // Items that already have an id are updated, and the rest are inserted with leixing
		   // "01".
		   Recordset rs = context.getRecordset("record");//采集项列表
		   for (Iterator localIterator = rs.iterator(); localIterator.hasNext(); ) { 		
			   DataBus record = (DataBus) localIterator.next();
			  //采集项主键
			  String wj_wjcjx_id = record.getValue("wj_wjcjx_id");
			  
			  if(!StringUtils.isEmpty(wj_wjcjx_id)){
				  record.setValue("wj_wjxx_id", wj_wjxx_id);
				record.setValue("shengxiaobj","01");
				
			  daoWjWjcjx.updateOneWjWjcjx(context).execute(new DataBus[]{record}); 
	          
			  }else{
				  record.setValue("wj_wjxx_id", wj_wjxx_id);
					record.setValue("shengxiaobj","01");
				  record.setValue("leixing","01");//采集类型,默认是收文

				  daoWjWjcjx.insertOneWjWjcjx(context).execute(new DataBus[]{record}); 	 
			  }
		   }
	}  
	
	//查询案件分费明细表
	public void txn04a000803(TxnContext context) throws TxnException{
		
		// A view flag of "1" is passed through to the output so the page can open read-only.
		if("1".equals(context.getRecord(inputNode).getValue("view"))){
			context.getRecord(outputNode).setValue("view","1" );
			}
		daoWjSwjbxx.selectFdmx(context).execute(inputNode,outputNode);
		
		//默认的费减比例
		daoAjAjxxb.selectOneAjAjxxbForwfwh(context).execute(inputNode,"fj");
		// The case's current fee reduction ratio is offered as the default in a new "jfrecord"
		// node.
		String oldfj = context.getRecord("fj").getValue("feijianbl");
		DataBus db_fj = new DataBus();
		db_fj.setValue("feijianbl", oldfj);
		context.addRecord("jfrecord",new DataBus[]{db_fj});
	}
	
	//修改费减比例
	public void txn04a000804(TxnContext context) throws TxnException{
		// Updates the case's fee reduction ratio and its wofangwh from the posted record through
		// updateOneFeijian.
		DataBus dataBus=context.getRecord(inputNode);
		String feijianbl = dataBus.getValue("feijianbl");//费减比例
		String wofangwhao = dataBus.getValue("wofangwh");//我方文号
		dataBus.setValue("feijianbl", feijianbl);
		dataBus.setValue("wofangwh", wofangwhao);
		daoAjAjxxb.updateOneFeijian(context).execute(new DataBus[]{dataBus});
	}
	
	//修改费用系数及实缴金额
	public void txn04a0008041(TxnContext context) throws TxnException{
		// The loop only re-sets each row's id, coefficient and paid amount. Afterwards one DAO
		// call receives the whole recordset.
		Recordset fdlist = context.getRecordset(inputNode);
		for(Iterator fdbn = fdlist.iterator(); fdbn.hasNext();){
			DataBus fdmx = (DataBus)fdbn.next();
			String xishu =fdmx.getValue("xishu");//费用系数
			String shijije=fdmx.getValue("shijije");
			String snfdmxid = fdmx.getValue("fy_fdmx_id");
      // A row with an empty coefficient is skipped by the loop.
      if(StringUtils.isEmpty(xishu)){
    	  continue;
		}
	  fdmx.setValue("fy_fdmx_id", snfdmxid);
	  fdmx.setValue("xishu", xishu);
   	  fdmx.setValue("shijije", shijije);	
		}
      daoFyFdmx.updateOneFyFdmxForGfdj(context).execute(fdlist);
	}
	//查询未结案的案卷
	@InjectDAO("ajajxx")
	public void txn04a000805(TxnContext context) throws TxnException{
		DataBus ajjaxx = context.getRecord(inputNode);
		// These two values are written into the inputNode record as query conditions before
		// selectAjAjxxbListForCheck runs.
		ajjaxx.setValue("youxiaobj", "01");
		ajjaxx.setValue("dangqianzt","S0901");
		ajajxx.selectAjAjxxbListForCheck(context).execute(inputNode,outputNode);
	}
	//管费核对
	@InjectDAO("fyfdmx")
	public void txn04a000806(TxnContext context) throws TxnException{
		// Marks each fee detail row in "record" as checked ("03") with the current user and date,
		// one update per row.
		String userName  = UserService.getUserCode(context);	 
		String date = DateUtil.currentDate();
		Recordset rs = context.getRecordset("record");
			for (Iterator localIterator = rs.iterator(); localIterator.hasNext(); ) { 
      	DataBus wjs = (DataBus) localIterator.next();
		wjs.setValue("guanfeibj", "03");
		wjs.setValue("guanfeihdr",userName);
		wjs.setValue("guanfeihdsj", date);
		fyfdmx.updateFyFdmxForGfhd(context).execute(new DataBus[]{wjs});	
	  }
	}
	
	@InjectDAO("ajajxx")
	public void txn04a000807(TxnContext context) throws TxnException{
		// Prepares a document preview: the case into "record", the header into "gwdj", the
		// collected items into "flxxrecord" and the file into "xx". Stored TIF or ZIP files are
		// then copied to temporary paths.
		ajajxx.selectAjAjxxbListForSwgw(context).execute("select-key", "record");
		String ajid =  context.getRecord("record").getValue("aj_ajxxb_id");
		String wjid = context.getRecord("select-key").getValue("wj_wjxx_id");
		daoWjSwjbxx.selectGwdjxg(context).execute("select-key", "gwdj");
		String gongbh = context.getRecord("gwdj").getValue("fawenxlh");//公文编号
		String xingzhuang ="";
		String jyFilePath = context.getRecord("gwdj").getValue("yuanshiwjlj");
		context.getRecord("record").setValue("fawenxlh", gongbh);
		DataBus db = new DataBus();
		db.setValue("aj_ajxxb_id", ajid);
		db.setValue("wj_wjxx_id", wjid);
		//查询文件的采集项信息
		daoWjWjcjx.selectWjWjcjxList(context).execute(db,"flxxrecord");
		// The page row count is set to the number of collected items loaded.
		Attribute.setPageRow(context,"flxxrecord",context.getRecordset("flxxrecord").size());
		//查询本次文件信息
		daoWjWjxx.selectOneWjWjxx_zxq(context).execute(db,"xx");
		String wenjianmc = context.getRecord("xx").getValue("wenjianmc");
		String geshi = context.getRecord("xx").getValue("geshilx");
		String path = context.getRecord("xx").getValue("wenjianst");
		//TIF文件
		if(!StringUtil.isEmpty(path) && ".tif".equalsIgnoreCase(geshi)){
				if(StringUtil.isEmpty(jyFilePath)){
					jyFilePath = "D:\\EAC\\Tomcat5.5\\resource\\uploadfile"+"\\" +ajid +"\\" +wjid +"\\"+wenjianmc+geshi;
					context.getRecord("gwdj").setValue("yuanshiwjlj", jyFilePath);
				} 
				String tmpPath = "D:\\EAC\\Tomcat5.5\\resource\\xml-temp\\"+ajid+File.separator+wjid+geshi;//临时存放扫描文件路径
				FileUtil.copy(path, tmpPath);//复制文件到临时路径下
				FileUtil.copy(path,jyFilePath);//复制文件到原文件路径下
				context.getRecord("record").setValue("path", tmpPath);//临时文件路径
		}
        //zip解压文件
        if(!StringUtil.isEmpty(path) && ".zip".equalsIgnoreCase(geshi)){
				if(StringUtil.isEmpty(jyFilePath)){
					jyFilePath = "D:\\EAC\\Tomcat5.5\\resource\\uploadfile"+"\\" +ajid +"\\" +wjid +"\\"+wenjianmc+geshi;
					context.getRecord("gwdj").setValue("yuanshiwjlj", jyFilePath);
				} 
				String tmpPath = "D:\\EAC\\Tomcat5.5\\resource\\xml-temp\\";
				String tmp_zip = tmpPath+ajid+File.separator+wjid+geshi;
				String jiehou = tmpPath+ajid+File.separator+wjid;//文件解压完成后的路径
				FileUtil.copy(path, tmp_zip);//复制文件到临时路径下
				FileUtil.copy(path,jyFilePath);//复制文件到原文件路径下
				try {
					new ZipHelper().unzipSingle(tmp_zip, jiehou);
				} catch (Exception e) {
					e.printStackTrace();
				}
				File ftt  = new File(jiehou);
				String[] list = ftt.list();
				// The top-level entries of the unpacked folder are scanned. Any name containing
				// "GA" and not ".zip" is taken as tongzhisbm, and when several match the last
				// listed wins.
				for(int ii=0;ii<list.length;ii++){
					if(list[ii].contains("GA") && !list[ii].contains(".zip")){
						context.getRecord("record").setValue("tongzhisbm", list[ii]);
					}					
				}
		}
	}
	
	/**
	 * Same preview preparation as txn04a000807, but keyed only by the file id from select-key. It
	 * always rebuilds the original path and uses temporary paths without the case folder.
	 */
	public void txn04a000837(TxnContext context) throws TxnException{
		
		DataBus db1 =	context.getRecord("select-key");
		
		String wjid = db1.getValue("wj_wjxx_id");
		
		context.getRecord("record").setValue("wj_wjxx_id", wjid);
		
		DataBus db = new DataBus();
		db.setValue("wj_wjxx_id", wjid);	
		
		daoWjWjxx.selectOneWjWjxx_zxq(context).execute(db,"xx");
		
		String mcstring = context.getRecord("xx").getValue("wenjianmc");
		String geshi = context.getRecord("xx").getValue("geshilx");
		String path = context.getRecord("xx").getValue("wenjianst");
		String ajid = context.getRecord("xx").getValue("aj_ajxxb_id");
		context.getRecord("record").setValue("aj_ajxxb_id", ajid);
        
		//TIF文件
		if(!StringUtil.isEmpty(path) && ".tif".equalsIgnoreCase(geshi)){
			String filestringPath = "D:\\EAC\\Tomcat5.5\\resource\\uploadfile"+"\\" +ajid +"\\" +wjid +"\\"+mcstring+geshi;
			context.getRecord("record").setValue("yuanshiwjlj", filestringPath);
			
			String tmpPath = "D:\\EAC\\Tomcat5.5\\resource\\xml-temp\\"+File.separator+wjid+geshi;//临时存放扫描文件路径
			FileUtil.copy(path, tmpPath);//复制文件到临时路径下
			FileUtil.copy(path,filestringPath);//复制文件到原文件路径下
			context.getRecord("record").setValue("path", tmpPath);//临时文件路径
		}
      //zip解压文件
      if(!StringUtil.isEmpty(path)&& ".zip".equalsIgnoreCase(geshi)){
		String filestringPath = "D:\\EAC\\Tomcat5.5\\resource\\uploadfile"+"\\" +ajid +"\\" +wjid +"\\"+mcstring+geshi;
		context.getRecord("record").setValue("yuanshiwjlj", filestringPath);
			
		String tmpPath = "D:\\EAC\\Tomcat5.5\\resource\\xml-temp\\";
		String tmp_zip = tmpPath+File.separator+wjid+geshi;
		String jiehou = tmpPath+File.separator+wjid;//文件解压完成后的路径
		FileUtil.copy(path, tmp_zip);//复制文件到临时路径下
		FileUtil.copy(path,filestringPath);//复制压缩文件到原文件路径下
        // For zips the page receives the temporary archive path rather than the unpacked folder.
        context.getRecord("record").setValue("path", tmp_zip);//临时文件路径
		try {
			new ZipHelper().unzipSingle(tmp_zip, jiehou);				
		} catch (Exception e) {
			e.printStackTrace();
		}
		File ftt  = new File(jiehou);
		String[] list = ftt.list();
		for(int ii=0;ii<list.length;ii++){
			if(list[ii].contains("GA") && !list[ii].contains(".zip")){
				context.getRecord("record").setValue("tongzhisbm", list[ii]);
				}
		}
      }
	}
	
	//查询公文文件分发管理页面后续任务
	public void txn04a000808(TxnContext context) throws TxnException{
		//清空执行人文本框
		context.getRecord(inputNode).setValue("zhixingr", "");
		// The executor filter is cleared before the query, so tasks of every executor are listed.
		daoRwRwsl.selectWdrwForGwdj(context).execute(inputNode,outputNode);
		//当前日期与任务表中日期比大小
		String date = DateUtil.currentDate();
		// Dates are compared as integers, so DateUtil.currentDate and the three task dates must be
		// all digits in the same layout. Integer.parseInt throws otherwise.
		int time = Integer.parseInt(date);
		Recordset rslist = RecordsetUtils.deal(context, outputNode);
		int dj=0;
		int cj=0;
		int pr=0;
		for(Iterator localIterator = rslist.iterator(); localIterator.hasNext();){
			DataBus rw = (DataBus)  localIterator.next();
			// The three dates reset to 0 for every task, so a missing date counts as 0 in the
			// comparisons below.
			dj=0;
			cj=0;
			pr=0;
			String renwulb = rw.getValue("renwulb");
			//更改任务类别
			if("01".equals(renwulb)){
				rw.setValue("renwulbName", "内部任务");
			}else if("02".equals(renwulb)){
				rw.setValue("renwulbName", "外部监控");
			}
			String juexianr = rw.getValue("juexianr");//绝限日
			String neibujxr = rw.getValue("neibujxr");//内部绝限日
			String diyictxr = rw.getValue("diyictxr");//第一次催提日
			String state =  rw.getValue("renwuzt");
			
			// juexianr fills dj, neibujxr fills cj and diyictxr fills pr.
			if(!StringUtils.isEmpty(juexianr)){
				dj=Integer.parseInt(juexianr);
			}
			if(!StringUtils.isEmpty(neibujxr)){
				cj=Integer.parseInt(neibujxr);
			}
			if(!StringUtils.isEmpty(diyictxr)){
				pr=Integer.parseInt(diyictxr);
			}
			// Tasks in state "03", "04" or "05" always get operator "00". For the rest, with
			// pr=10, cj=20, dj=30: today 5 gives "00", 15 gives "01", 25 gives "02", 30 gives
			// "03", 31 gives "04".
			if("03".equals(state)||"04".equals(state)||"05".equals(state)){
				rw.setValue("operator", "00");
			}else if(pr>time){
				rw.setValue("operator", "00");
			}else if(time>=pr && time<cj){
				rw.setValue("operator", "01");
			}else if(time>=cj && time<dj){
				rw.setValue("operator", "02");
			}else if(time==dj){
				// A task with no dates has dj=cj=pr=0, so any positive date falls through to the
				// last branch and the task gets "04".
				rw.setValue("operator", "03");
			}else if(time>dj){
				rw.setValue("operator", "04");
			}
		}
	}
	
	//查询文件采集项
	public void txn04a000813(TxnContext context) throws TxnException{
		daoWjWjcjx.selectWjWjcjxList(context).execute(inputNode,"flxxrecord");
	}
	
	public void txn04a000110(TxnContext context) throws TxnException
	{
		// Same as txn04a000104 except that the header is loaded with selectKglwxg.
		daoWjSwjbxx.selectKglwxg(context).execute(this.inputNode,"record");

		daoWjWjxx.selectWjWjxxList(context).execute(this.inputNode, "wjrecord");

		Recordset list = context.getRecordset("wjrecord");
		for (Iterator localIterator = list.iterator(); localIterator.hasNext(); ) {
		        DataBus wjdata = (DataBus)localIterator.next();

		        if (StringUtils.isEmpty(wjdata.getValue("geshilx")))
		        {
		        	wjdata.setValue("daorubj", "null.gif");
		        }
		         else {
		        	 wjdata.setValue("daorubj", "attach.png");
		       }
	        }
	}
	
	public void txn04a00zjsw(TxnContext context) throws TxnException
	{
	}
	
	public void txn04a000122(TxnContext context) throws TxnException
	{
		// Identical to txn04a000110: loads the header with selectKglwxg and the file rows, then
		// sets the icon per row.
		daoWjSwjbxx.selectKglwxg(context).execute(this.inputNode,"record");

		daoWjWjxx.selectWjWjxxList(context).execute(this.inputNode, "wjrecord");

		Recordset list = context.getRecordset("wjrecord");
		for (Iterator localIterator = list.iterator(); localIterator.hasNext(); ) {
		        DataBus wjdata = (DataBus)localIterator.next();

		        if (StringUtils.isEmpty(wjdata.getValue("geshilx")))
		        {
		        	wjdata.setValue("daorubj", "null.gif");
		        }
		         else {
		        	 wjdata.setValue("daorubj", "attach.png");
		       }
	        }
	}
	
	//公文分发：更新案卷状态、采集项、后续任务并生成费单
	public void txn04a000111(TxnContext context) throws TxnException{
		// Distributes each row in "record". Per row it writes status history and the case status,
		// writes collected items back to case tables, checks annual fee data and calculates the
		// fee, releases tasks, and builds one fee slip from the linked fee details.
		Recordset records = context.getRecordset("record");
		DataBus msg = new DataBus();
		// Collects the generated fee slip ids as ",id1,id2", and the leading comma is dropped at
		// the end.
		String  fdIds="";//费单ID
		for (Iterator localIterator = records.iterator(); localIterator.hasNext();){
			 DataBus ajdb = (DataBus)localIterator.next();
			 
			 String ajId = ajdb.getValue("aj_ajxxb_id");
			 String wj_wjxx_id = ajdb.getValue("wj_wjxx_id");	
	 		 String wenjianbm = ajdb.getValue("wenjianbm");//文件编码
	 		 String qianzhangbj = ajdb.getValue("qianzhangbj");
	 		 String laiwenfcrq = ajdb.getValue("laiwenfcrq");
	 		 //查询文件定义的后续状态
	 		 DataBus wjdy = new DataBus();
	 		 wjdy.setValue("wenjianbm", wenjianbm);
	 		 // The next case status comes from the first file definition row that matches the file
	 		 // code. A missing value becomes "" so the string calls below never see null.
	 		 daoWjWjdy.selectWjWjdyList(context).execute(wjdy, "wjxx");
	 		 String houxuzt = context.getRecord("wjxx").getValue("houxuzt");
	 		 if(StringUtils.isEmpty(houxuzt)){
	 			 houxuzt = "";
	 		 }
	 		 String userName = UserService.getUserCode(context);
	 		 ajdb.setValue("zhuangtaibh", houxuzt);
	 		 ajdb.setValue("shijian", DateUtil.currentDateTime());
	 		 ajdb.setValue("caozuor", userName);
	 		 // A status history row is inserted only when the definition names a next status.
	 		 if(null != houxuzt && houxuzt.compareTo("") != 0){
	 			 daoAjZtls.insertOneAjZtls(context).execute(new DataBus[]{ajdb});
	 		 }
	 		 // For these three file codes the case's shouquanfwr is set from the document's
	 		 // laiwenfcrq.
	 		 if("230601".equals(wenjianbm) || "210413".equals(wenjianbm) || "220601".equals(wenjianbm)){
	 			 DataBus sqfwr = new DataBus();
	 			 sqfwr.setValue("aj_ajxxb_id", ajId);
	 			 sqfwr.setValue("shouquanfwr", laiwenfcrq);
	 			 daoAjAjxxb.updateAjxxbForsqfwr(context).execute(new DataBus[]{sqfwr});
	 		 }
			DataBus condition =  new DataBus();
			if(!StringUtil.isEmpty(houxuzt)){
				// Next status "S0901" closes the case. Close info is queried first: an empty
				// dangqianzt means no close row exists, so one is inserted using the case's
				// current status as the pre-close status. Otherwise the existing row is updated.
				if(houxuzt.equals("S0901")){
					//结案：新增或更新结案信息
					String jieanrq = DateUtil.currentDate();
					DataBus jaxx = new DataBus();
					jaxx.setValue("aj_ajxxb_id", ajId);
					daoAjJaxx.queryjaxxwithAjxx(context).loadRows(-1).execute(jaxx, "jaxxs");
					String jieanqzt = context.getRecord("jaxxs").getValue("dangqianzt");
					jaxx.setValue("jieanqzt", jieanqzt);
					jaxx.setValue("zhuangtai", "02");
					jaxx.setValue("qingqiur", userName);
					jaxx.setValue("qingqiusj", jieanrq);
					jaxx.setValue("jieanshr", userName);
					jaxx.setValue("jieanshsj", jieanrq);
					jaxx.setValue("qingqiuyy", "通知书结案");
					if(StringUtils.isEmpty(jieanqzt)){
						condition.setValue("aj_ajxxb_id", ajId);
						daoAjAjxxb.selectOneAjAjxxb(context).execute(condition, "ajxxs");
						jaxx.setValue("jieanqzt", context.getRecord("ajxxs").getValue("dangqianzt"));
						daoAjJaxx.insertOneAjJaxx(context).execute(new DataBus[]{jaxx});
					}else{
						daoAjJaxx.updateForAjJaxxwithgw(context).execute(new DataBus[]{jaxx});
					}
				}
				condition.setValue("aj_ajxxb_id", ajId);
				condition.setValue("dangqianzt", houxuzt);
				// The case status is overwritten with the next status only when one is defined.
				daoAjAjxxb.updateOneAjAjxxbForDqzt(context).execute(new DataBus[]{condition});
			}
			// houxuzt cannot be null here because it was replaced with "" above. A status starting
			// with "S060" also sets the case stage kaishijd to "K4".
			if(houxuzt.startsWith("S060")){
				condition.setValue("kaishijd", "K4");
				daoAjAjxxb.updateAjxxbAjjd(context).execute(new DataBus[]{condition});
			}
			//把采集项的值回写到对应表
			condition.setValue("wj_wjxx_id", wj_wjxx_id);
			daoWjWjcjx.selectWjWjcjxList(context).execute(condition, "wjcjx");
			for (Iterator cjxIterator = context.getRecordset("wjcjx").iterator(); cjxIterator.hasNext();) {
				DataBus cjx = (DataBus) cjxIterator.next();
				String caijixlx = cjx.getValue("caijixlx");
				String caijixid = cjx.getValue("caijixid");
				String caijixz = cjx.getValue("caijixz");
				// Only items with a table name, a column name and a value are written back. Each
				// change is first logged through BglsService with "02", then applied as an update
				// statement.
				if(!StringUtils.isEmpty(caijixlx) && !StringUtils.isEmpty(caijixid) && !StringUtils.isEmpty(caijixz)){
					new BglsService().saveAjAjbglsForOneColumn(context, caijixlx, caijixid, caijixz, ajId, "02");
					DataBus cjxm = new DataBus();
					// The statement is built as text: caijixlx is the table, caijixid the column,
					// and the value is quoted with backslashes doubled and single quotes doubled,
					// so O'Neil becomes 'O''Neil'.
					cjxm.setValue("guizesql", "update " + caijixlx + " set " + caijixid + " = '" + caijixz.replace("\\", "\\\\").replace("'", "''")
							+ "' where aj_ajxxb_id = '" + ajId.replace("\\", "\\\\").replace("'", "''") + "'");
					daoWjWjcjx.executeCjxm(context).execute(new DataBus[]{cjxm});
				}
			}
			// After write-back every collected item of this file is marked "02", the opposite of
			// the valid mark "01" used when items are created.
			condition.setValue("shengxiaobj", "02");
			daoWjWjcjx.updateWjWjcjx(context).execute(new DataBus[]{condition});
			log.info("=============>wenjianbm:" + wenjianbm);
			// File code "200602" needs the first annual fee year and the start year, and for case
			// type "01" also the application date. Each missing value throws at once, which stops
			// distribution for every remaining row.
			if("200602".equals(wenjianbm)){
				int errorCount = 0;
				daoAjAjxxb.selectAjAjxxbList(context).execute(ajdb, "tmpNf");
				daoAjAjxxb.selectOneAjAjxxb(context).execute(ajdb, "ajrecord1");
				String nianfeisnd = context.getRecord("tmpNf").getValue("nianfeisnd");
				String nianfeidjksnd = context.getRecord("tmpNf").getValue("nianfeidjksnd");
				String shenqingr = context.getRecord("ajrecord1").getValue("shenqingr");
				log.info("=============>nianfeisnd:" + nianfeisnd + " nianfeidjksnd:" + nianfeidjksnd + " anjuanlx:"
						+ context.getRecord("ajrecord1").getValue("anjuanlx"));
				if(StringUtils.isEmpty(nianfeisnd)){
					errorCount++;
					throw new TxnDataException("", "年费首年度为空。请在预览修改填写采集项后，再分发");
				}
				if(StringUtils.isEmpty(nianfeidjksnd)){
					errorCount++;
					throw new TxnDataException("", "年费起始年为空。请在预览修改填写采集项后，再分发");
				}
				if("01".equals(context.getRecord("ajrecord1").getValue("anjuanlx")) && StringUtils.isEmpty(shenqingr)){
					errorCount++;
					throw new TxnDataException("", "申请日为空。请在预览修改填写采集项后，再分发");
				}
				if(errorCount > 0){
					break;
				}
				// Annual fees are calculated for case type "01", and for type "03" only when
				// qingqiujrgj is "CN".
				if("01".equals(context.getRecord("ajrecord1").getValue("anjuanlx"))){
					AnnualFee.calFee(context, ajId, nianfeisnd, nianfeidjksnd);
				}
				if("03".equals(context.getRecord("ajrecord1").getValue("anjuanlx"))
						&& "CN".equals(context.getRecord("ajrecord1").getValue("qingqiujrgj"))){
					AnnualFee.calFee(context, ajId, nianfeisnd, nianfeidjksnd);
				}
			}
			msg.setValue("sqrmsg", "正确");
			msg.setValue("ajmsg", "正确");
			msg.setValue("ndmsg", "正确");
			// A "msg" record with all three check messages set to correct is added for every row.
			// It is the record that receives the fee slip ids after the loop.
			context.addRecord("msg", new DataBus[]{msg});
			
			//公文状态改为已分发
			ajdb.setValue("fenfazt", "02");
			ajdb.setValue("renwuzt", "00");
			daoWjSwjbxx.updateOneWjSwjbxxForswbh(context).execute(new DataBus[]{ajdb});
			// Case fees are generated for the notice. A missing signature flag is passed as "02".
			AjfyTools.generateAjFyFd(context,ajId,AjfyTools.AJFY_SCSJ_TZS,wenjianbm,StringUtils.isEmpty(qianzhangbj)?"02":qianzhangbj);
			
			String swjbxx_id = ajdb.getValue("wj_swjbxx_id");
			ajdb.setValue("guanlianywdm", swjbxx_id);
			// Loads the tasks generated for this document, matched by guanlianywdm equal to the
			// header id.
			daoRwRwsl.selectRwRwslList(context).execute(ajdb, "rwlist");
			Recordset rwfiles= context.getRecordset("rwlist");//任务集合
			for (Iterator rw = rwfiles.iterator(); rw.hasNext();) {
				DataBus rwfile = (DataBus) rw.next();
				// An external task of category "02" without an executor stops distribution with an
				// error. Every other task is switched to state "01" one by one.
				if("02".equals(rwfile.getValue("renwulb")) && StringUtils.isEmpty(rwfile.getValue("zhixingr"))){
					throw new TxnDataException("友情提示:","此文件后续任务执行人为空，文件分发失败!");
				}
				rwfile.setValue("renwuzt", "01");
				daoRwRwsl.updateOneRwRwsl(context).execute(new DataBus[]{rwfile});
			}
				DataBus condition_fd =  new DataBus();				
				condition_fd.setValue("wj_swjbxx_id", swjbxx_id);			
				// Fee details linked to this header go into "fdmx", and the header itself into
				// "swjbxx" for its payment base date.
				daoFyFdmx.selectFyFdmxmyList(context).execute(condition_fd,"fdmx");
				daoWjSwjbxx.selectOneWjSwjbxx(context).execute(condition_fd,"swjbxx");				
				 
				Recordset list = context.getRecordset("fdmx");
				// A fee slip is created only when linked fee details exist. A new "FD" serial is
				// assigned and the details are linked to it first.
				if(!list.isEmpty()){
				    String  svValue_fd = PublicResource.getSerialFactory().getNextSerial("YWBH","FD");
					condition_fd.setValue("fy_fd_id", svValue_fd);
					daoFyFdmx.updatefyfdforfdf(context).execute(new DataBus[]{condition_fd});
					//汇总费用明细表
		 		    double shijhj = 0;            
				  
					for (Iterator localIterator_fd = list.iterator(); localIterator_fd.hasNext();){
		 			   DataBus fyfdmx = (DataBus)localIterator_fd.next();
		 			   // The paid amounts are summed as doubles, and an empty amount makes
		 			   // parseDouble throw. For example 100.5 and 200 sum to 300.5.
		 			   shijhj += Double.parseDouble(fyfdmx.getValue("shijije"));		 			   
		 		      }			  
					   
					    String zhizuosj = DateUtil.currentDate();
						String userCode  = UserService.getUserCode(context);
						
						DataBus gfdd =  new DataBus();//费单
						gfdd.setValue("guanfeiyjrq", context.getRecord("swjbxx").getValue("jiaofeijzrq"));//缴费基准日期
						gfdd.setValue("fy_fd_id", svValue_fd);
						gfdd.setValue("aj_ajxxb_id", ajId);
						gfdd.setValue("zhizuorq", zhizuosj);//制作日期
						gfdd.setValue("zhizuor", userCode);
						gfdd.setValue("shenhebj", "01");//审核标记 未审核
						gfdd.setValue("daokuanbj", "01");//到账标记 未到账 
						gfdd.setValue("jiesuanbz", "01");//结算状态 未结算
						// The total is written with the default double format, so a sum of 300 is
						// stored as "300.0".
						gfdd.setValue("zongjine", shijhj+"");
						gfdd.setValue("guanfeihj", shijhj+"");
						gfdd.setValue("dailifhj", "0");//代理费汇总
						gfdd.setValue("feidanjffs", "");//费单交费方式
						gfdd.setValue("state", "01");
						// The slip type follows the file code: "200602" gives 年登印费, while "200103"
						// and "200021" give 申请费. Other codes leave feidanlx unset.
						if("200602".equals(wenjianbm)){
							gfdd.setValue("feidanlx", "年登印费");
						}else if("200103".equals(wenjianbm)){
							gfdd.setValue("feidanlx", "申请费");
						}else if("200022不包括这个这么写就屏蔽了".equals(wenjianbm)){
							gfdd.setValue("feidanlx", "");
						}else if("200021".equals(wenjianbm)){
							gfdd.setValue("feidanlx", "申请费");
						}
						daoFyFd.insertOneFyFd(context).execute(new DataBus[]{gfdd});
						// With slips FD1 then FD2 this becomes ",FD1,FD2". The substring after the
						// loop yields "FD1,FD2".
						fdIds +=","+svValue_fd;
			    }
		}
		// The "msg" record exists here only if the loop ran, and that is always the case whenever
		// fdIds is non-empty.
		if(!StringUtils.isEmpty(fdIds)){
			context.getRecord("msg").setValue("fdxx", fdIds.substring(1, fdIds.length()));
		}	
	}

	//递归解压目录下的.zip压缩包
	public void unZip(String filePath,String outpath){
		
		// Unpacks every ".zip" (any letter case) found directly in filePath into outpath, then
		// recurses into each unpacked folder. For example a.zip becomes out/a, and a/b.zip inside
		// it becomes out/a/b.
		ZipHelper zip = new ZipHelper();
		
		File file = new File(filePath);
		
		// A missing path or a plain file is ignored, which also ends the recursion.
		if(file.exists() && file.isDirectory()){
			String[] files = file.list();
			for(int i= 0;i<files.length;i++){
			   if(files[i].toLowerCase().endsWith(".zip")){
				   String rootpath  = filePath+File.separator+files[i];//压缩包所在路径
				   // The output folder is the archive name with its last four characters (".zip")
				   // removed.
				   String outpath1   = outpath+File.separator+files[i].substring(0, files[i].length()-4);//解压包所在路径
				   
					try
					{
					  zip.unzipSingleCpc(rootpath, outpath1);
					  // The recursion reads and writes the same folder, so nested archives are
					  // unpacked next to themselves.
					  unZip(outpath1,outpath1);//递归
					}
					catch (IOException e)
					{
					  // A failed archive is only printed, and the loop goes on with the next
					  // entry.
					  e.printStackTrace();
					}
			  }
			}
		}
	}
	
	//导入官文包并匹配关联案件
	public void txn04a000815(TxnContext context) throws TxnException{
		
		//取得电子公文信息传输表操作ID
		DataBus dataBus = context.getRecord(inputNode);
		//取得路径
		String rootpath = dataBus.getValue("filepath");
		//取得压缩包名称
		String filename = dataBus.getValue("filename");
		//01 从官文存储路径复制文件夹，其他为解压上传的zip包
		String flag = dataBus.getValue("flag");
		// Imports notice packages: stages them in a folder, treats each sub-package that holds
		// list.xml as one notice, matches it to a case, and stores the header, file, collected
		// items and tasks. Afterwards it fails unless at least one list.xml was parsed.
		String deal_id = dataBus.getValue("id");

        GetSerialId id = new GetSerialId();
        // The staging root is the application root plus the configured electronic-document folder.
        // It is set on OperationFile before the getDzgwPath calls below read it back.
        String d_path = PathPool.getRootPath()+
        PublicResource.getBizPara().getBizPara("20.电子官文存放地址").getParaValue()+
        File.separator;
        OperationFile.setDzgwPath(d_path);
        // This serial makes the staging folder name unique. Each notice still draws its own header
        // id later.
        String serialId = PublicResource.getSerialFactory().getNextSerial("YWBH","SW");
        
        OperationTable table = new OperationTable();        
        OperationFile file = new OperationFile();
        ZipHelper zipHelper = new ZipHelper();
		
		String rootfile;//解压缩完毕后该文件集存放的地方
		// Flag "01" copies a folder from the configured storage path, using the neibubh sub-folder
		// when set, into <staging>/<code><serial>/<code>. A copy failure becomes an import error.
		if("01".equals(flag)){		
			daoDzsqMedTzs.selectOneDzsqMedTzs(context).execute(dataBus,"tzsxx");
			String wenjianmc = context.getRecord("tzsxx").getValue("tongzhismc");
			String guanlianyw = context.getRecord("tzsxx").getValue("fawenxlh");
			String wenjianbm = context.getRecord("tzsxx").getValue("tongzhisbh");
			String neibuqhbh = context.getRecord("tzsxx").getValue("neibubh");
			String mcstring = wenjianmc+guanlianyw;
			//文件夹路径
			String parentPath = PublicResource.getBizPara().getBizPara("29.CPC官文存储路径").getParaValue();			   
			String tifpath;
			if(!StringUtil.isEmpty(neibuqhbh)){
				tifpath = parentPath+File.separator+neibuqhbh+File.separator+mcstring;	
			}else{
				tifpath = parentPath+File.separator+mcstring;
			}
			rootfile = OperationFile.getDzgwPath()+File.separator+wenjianbm+serialId;//存储的文件夹
			String filetem = rootfile+File.separator+wenjianbm;
			try{
				file.copyDirectiory(tifpath, filetem);
			}catch(Exception e){
				throw new TxnErrorException("导入格式错误","文件夹复制出错，请检查！");
			}
		}else{		
		try {
			// The posted name arrives URL-encoded: "A%20B.zip" decodes to "A B.zip". A decode
			// failure is only printed and keeps the raw name.
			filename = URLDecoder.decode(filename, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The name must have at least four characters and end in exactly ".zip", which is
		// case-sensitive here. ".ZIP" is rejected.
		if(null==filename || filename.length()<4){
			throw new TxnErrorException("导入格式错误","文件名称是空，请检查！");
		}
		String suffix = filename.lastIndexOf(".") < 0 ? "" : filename.substring(filename.lastIndexOf("."));
		if(null==suffix || suffix.compareTo(".zip")!=0){
			throw new TxnErrorException("导入格式错误","文件格式不符合要求，请上传官方zip包！");
		}
		// The archive is unpacked into a folder named after the file without ".zip" plus the
		// serial, for example "A B"+serial.
		rootfile = OperationFile.getDzgwPath()+File.separator+filename.substring(0,filename.length()-4)+serialId;
		//解压
		try {			
			// unZip then unpacks any archives nested in the package. An unpack failure only sets a
			// message in select-key and the import goes on.
			zipHelper.unzipSingleCpc(rootpath, rootfile);
			log.debug("======rootpath====="+rootfile);
			//压缩包中可能还有压缩包，递归解压
			unZip(rootfile, rootfile);
		} catch (Exception e) {
			context.getRecord("select-key").setValue("msg", "解压出错，请检查！");
			e.printStackTrace();
		}		
	}
		
		// file_one is the folder whose entries are treated as sub-packages below.
		File file_one = new File(rootfile);
		
		//如果该文件夹下存在list.xml，则复制到名称为one的文件夹里面，以后统一在one下面操作
		if(OperationFile.isContainFile(rootfile, "list.xml")){
			try{			
				// A package with list.xml at its top is copied into rootfile+"one/GA". This gives
				// it the same one-level-deeper layout as a multi-notice package. No separator is
				// added, so root "X" becomes "Xone".
				file.copyDirectiory(rootfile, rootfile + "one/" + "GA");
				file_one = new File(rootfile+"one/");
				rootfile = rootfile+"one";
				log.debug("======rootpath=new===="+rootfile);
			}catch(Exception e){
				throw new TxnErrorException("导入格式错误","文件夹复制出错，请检查！");
			}
		}
	// Stays 0 unless some list.xml is parsed. The check at the end then rejects the whole import.
	int mtj = 0;//是否找到并处理了list.xml
	// The header record is created once and reused for every sub-package, so a field not set for a
	// later notice keeps the earlier notice's value.
	DataBus SWJBXX = new DataBus();
	String[] files = file_one.list();
	for(int i=0;i<files.length;i++){
		
		String rootfiletem = rootfile+File.separator+files[i];//文件路径名称
		log.debug("=======nextpath======="+rootfiletem);
		// Only entries for which OperationFile.isContainFile reports list.xml, and not 200105.xml,
		// are handled as notices.
		if(OperationFile.isContainFile(rootfiletem, "list.xml") && !OperationFile.isContainFile(rootfiletem, "200105.xml")){
			log.debug("======nextpath====="+rootfiletem);
			//如果当前是包，则再解压一次下沉到下一级目录
			if(files[i].endsWith(".zip")){
				// A zipped sub-package is unpacked into a sibling folder without ".zip", and
				// processing moves into that folder.
				String nextpaking = files[i].substring(0, files[i].lastIndexOf("."));
				try			{
				  zipHelper.unzipSingle(rootfiletem, rootfile+File.separator+nextpaking);
				  rootfiletem = rootfile+File.separator+nextpaking;
				}
				catch (Exception e)
				{
				  context.getRecord("select-key").setValue("msg", "解压出错，请检查！");
				  e.printStackTrace();
				}				
			}		
			 String aj_ajxxb_id = "";
			 String wenjianbm = "";
			 String swjbxxid = "";
			 String tongzhisfwr = "";
			 String changdu = "";
			 String shenqingh = "";
			 String shenqingr = "";
			 String wj_wjxx_id = "";
			 String gongbur = "";
			 String gongbuh = "";
			 String tongzhisbm = "";
			 String zhuanxiefs = "";
			 String[] subFiles = new File(rootfiletem).list();
			 DataBus wenjian = new DataBus();
			 String wenjianst = "";
			 String tongzhiLson = "";
			 String daimahwj = "";//附件文件路径
			 // Counts the inner scan archives, and the count is stored as the file's copy count.
			 int gftscount =0;//扫描件压缩包个数
			 String feeXmlPath = "";//费用明细xml路径
			 log.debug("======zzzzzzzz=========>" + rootfiletem);
			for(int ii=0;ii<subFiles.length;ii++){
				log.debug("======zzzzzttttttttz11zk=========>" + files[i]);
				log.debug("======zzzzzttttttttz11zj=========>" + subFiles[ii]);
				log.debug("======sssssssssssssssss=========>" + rootfiletem + File.separator + subFiles[ii] + ".zip");
				// An entry is treated as the document folder when its name is part of the package
				// name, when a same-named .zip sits beside it, or when it starts with "GA" and is
				// not a zip.
				if(files[i].contains(subFiles[ii])  || (new File(rootfiletem+File.separator+subFiles[ii]+".zip").exists()) || (subFiles[ii].startsWith("GA") && !(subFiles[ii].endsWith(".zip")))){
					log.debug("======zzzzzttttttttzzz=========>" + subFiles[ii]);
					// A zipped document folder is unpacked in place and the entry name is switched
					// to the folder name.
					if(subFiles[ii].endsWith(".zip")){
						String docName = subFiles[ii].substring(0, subFiles[ii].lastIndexOf("."));
						try{
							zipHelper.unzipSingle(rootfiletem + File.separator + subFiles[ii], rootfiletem + File.separator + docName);
							subFiles[ii] = docName;
						}catch(Exception e){
							context.getRecord("select-key").setValue("msg", "解压出错，请检查！");
							e.printStackTrace();
						}
					}
					String docFolder = rootfiletem + File.separator + subFiles[ii];
					// Inner archives are unpacked into <doc>/<doc>_DZGW/<name>, and that folder is
					// zipped into <doc>_DZGW.zip, which becomes the stored file.
					String dzgwFolder = docFolder + File.separator + subFiles[ii] + "_DZGW";
					file.createFolder(dzgwFolder);
					String[] docFiles = new File(docFolder).list();
					for(int jj=0;jj<docFiles.length;jj++){
						if(docFiles[jj].indexOf(".zip") > 0){
							String zipFile = docFolder + File.separator + docFiles[jj];
							gftscount++;
							try{
								String unzipFolder = dzgwFolder + File.separator + docFiles[jj].substring(0, docFiles[jj].length() - 4);
								file.createFolder(unzipFolder);
								zipHelper.unzipSingle(zipFile, unzipFolder);
							}catch(Exception e){
								e.printStackTrace();
							}
							FileUtil.copy(dzgwFolder, zipFile);
						}
					}
					wenjianst = dzgwFolder + ".zip";
					log.debug("=============>wenjianst:" + wenjianst);
					try{
						OperationFile.zip(wenjianst, dzgwFolder);
					}catch(IOException e){
						e.printStackTrace();
					}
					wenjian.setValue("wenjianst", wenjianst);
				}
				// A PDF entry is copied into tzsST and zipped into tzsST.zip, which replaces the
				// stored file. Among several matching entries the one processed last sets
				// wenjianst.
				if(subFiles[ii].contains(".pdf")){
					String tzsFolder = rootfiletem + File.separator + "tzsST";
					if(!new File(tzsFolder).exists()){
						file.createFolder(tzsFolder);
					}
					FileUtil.copy(rootfiletem + File.separator + subFiles[ii], tzsFolder + File.separator + subFiles[ii]);
					try{
						OperationFile.zip(tzsFolder + ".zip", tzsFolder);
					}catch(IOException e){
						e.printStackTrace();
					}
					wenjianst = tzsFolder + ".zip";
					wenjian.setValue("wenjianst", tzsFolder + ".zip");
				}
				//解析list.xml
				if(subFiles[ii].compareToIgnoreCase("list.xml") == 0){
					// Marks that a notice description was found. Only this makes the final check
					// pass.
					mtj = 1;
					String xmlPath = rootfiletem+File.separator+"list.xml";
					XmlParser parser = new XmlParser();	
					DataBus files_fj = null;
					Recordset fjlist = null;
					XMLStreamReader xmlStreamReader = null;
					FileReader xmlReader = null;
					try
					{
					  // A StAX reader with DTD and external entity support off is opened only to
					  // read the declared encoding. It is closed again before XmlParser does the
					  // real parse.
					  XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
					  xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
					  xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
					  xmlReader = new FileReader(xmlPath);
					  xmlStreamReader = xmlInputFactory.createXMLStreamReader(xmlReader);
					}
					catch (XMLStreamException e)
					{
					  e.printStackTrace();
					}
					catch (FileNotFoundException e)
					{
					  e.printStackTrace();
					}
					String formatType = xmlStreamReader.getCharacterEncodingScheme();
					try{
						xmlStreamReader.close();
						xmlReader.close();
					}catch(Exception e){
						e.printStackTrace();
					}
					// A declared "GBK" or "UTF-8" encoding is passed to XmlParser. Any other
					// declaration leaves the parser's own default in place.
					if("GBK".equals(formatType)){
						parser.setEncoding("GBK");
					}else if("UTF-8".equals(formatType)){
						parser.setEncoding("UTF-8");
					}
					
					DataBus dXml = parser.parser(xmlPath);	
					try{
						// The ADDITIONAL node is optional. When it exists, gongbuh is read and
						// dashes are dropped from gongbur, so "12-34" becomes "1234". When it does
						// not, both stay "".
						DataBus additional = dXml.getRecord("TONGZHISXJ").getRecord("ADDITIONAL");
						gongbuh = additional.getValue("GONGBUH");
						gongbur = additional.getValue("GONGBUR").replace("-", "");
					}catch(Exception e){
						log.debug("ADDITIONAL=="+"不存在此节点。。");
					}
					// The sequence number identifies the package. It is checked with queryswjbxx,
					// and a count sl of 1 or more means the package was imported before.
					String fawenxlh = dXml.getValue("FAWENXLH");//发文序列号
					String qianzhangbj = dXml.getValue("QIANZHANGBJ");//签章标记
					SWJBXX.setValue("fawenxlh", fawenxlh);
					// A signature flag of "1" is stored as "01", and any other value, empty
					// included, as "02".
					SWJBXX.setValue("qianzhangbj", "1".equals(qianzhangbj) ? "01" : "02");
					daoWjSwjbxx.queryswjbxx(context).execute(SWJBXX,"output");
					//已经导入的包不能重复操作
					if(Integer.parseInt(context.getRecord("output").getValue("sl")) >=1){
						// A repeated package aborts the import before any row of this notice is
						// written.
						throw new TxnErrorException("对不起，此包已经导入，不能重复操作","导入错误！");						
					}
					String tzsid = dXml.getValue("TONGZHISID");//通知书ID
					DataBus TONGZHISXJ = dXml.getRecord("TONGZHISXJ");
					DataBus SHUXINGXX = TONGZHISXJ.getRecord("SHUXINGXX");
					try{
						files_fj = TONGZHISXJ.getRecord("FUJIANLB");
					}catch(Exception e){}
					if(files_fj != null && !files_fj.isEmpty()){
						fjlist = files_fj.getRecordset("FUJIAN");
					}
					// Without SHUXINGXX no header is written and the case id stays "", yet the
					// file row and the steps below still run with empty keys.
					if(!SHUXINGXX.isEmpty()){
						swjbxxid = PublicResource.getSerialFactory().getNextSerial("YWBH","SW");
						shenqingh = SHUXINGXX.getValue("SHENQINGH");//申请号
						shenqingr = SHUXINGXX.getValue("SHENQINGR");
						tongzhisbm = SHUXINGXX.getValue("TONGZHISBM");
						String weineibh = SHUXINGXX.getValue("WEINEIBH");
						String PCTSHENQINGH = SHUXINGXX.getValue("PCTSHENQINGH");
						//按申请号查找案卷，找不到再按内部编号查找
						aj_ajxxb_id = table.getAjxxID(context,shenqingh,"");
						// The case is matched by application number first. If none is found,
						// NEIBUBH is tried through OperateNbbh. Failing that, a value containing
						// "_XSQ" is split: "123_XSQ_W9" gives case id "123" and wofangwh "W9".
						if(StringUtil.isEmpty(aj_ajxxb_id)){
							String neibubh = SHUXINGXX.getValue("NEIBUBH");
							String xsqFlag = "_XSQ";
							String wofangwh = null;
							aj_ajxxb_id = OperateNbbh.getAjxxbwithnbbh(neibubh).getValue("aj_ajxxb_id");
							if(StringUtils.isNotEmpty(aj_ajxxb_id)){
								wofangwh = OperateNbbh.getAjxxbwithnbbh(neibubh).getValue("wofangwh");
							}else if(!StringUtil.isEmpty(neibubh) && neibubh.indexOf(xsqFlag) >= 0){
								aj_ajxxb_id = neibubh.substring(0, neibubh.lastIndexOf("_XSQ"));
								wofangwh = neibubh.substring(neibubh.lastIndexOf("_XSQ_") + 5);
							}
							// Both a case id and a wofangwh are needed, and getAjxxIdByNbbh must
							// confirm the pair. Either failure aborts the import.
							if(!StringUtils.isNotEmpty(aj_ajxxb_id) || !StringUtils.isNotEmpty(wofangwh)){
								throw new TxnErrorException("对不起，找不到" + shenqingh + "相关案卷！请确认！","导入错误！");
							}
							if(!table.getAjxxIdByNbbh(context,aj_ajxxb_id,wofangwh)){
								throw new TxnErrorException("对不起，由通知书内部编号匹配相关案卷失败或者案卷已经结案！请确认！","导入错误！");	
							}
							// For notice code "200101" the matched case gets its application
							// number and date written. For "250302" the variant that also takes
							// the PCT number is used.
							if("200101".equals(tongzhisbm)){
								table.updateAjxxSQH(context, aj_ajxxb_id, shenqingh, shenqingr, weineibh, wofangwh);
							}else if("250302".equals(tongzhisbm)){
								table.updateAjxxSQHGJ(context, aj_ajxxb_id, shenqingh, shenqingr, wofangwh, PCTSHENQINGH);
							}
						}else if(!new WjCommonTools().ajDangqianztValidByAjID(aj_ajxxb_id)){
							throw new TxnErrorException("申请号：" + shenqingh + "案件已经结案不能登记官文！","导入错误！");
						}
						// A case found by application number is checked instead by
						// ajDangqianztValidByAjID, and it is rejected when that check fails.
						SWJBXX.setValue("wj_swjbxx_id", swjbxxid);
						SWJBXX.setValue("shouwenrq", DateUtil.currentDate());
						SWJBXX.setValue("shouwenlx", "01");
						SWJBXX.setValue("shouwenfl", "01");
						SWJBXX.setValue("laiwenfcrq", SHUXINGXX.getValue("FAWENR"));
						SWJBXX.setValue("laiwenjz", "01");
						// The attachment count is set only when FUJIANLB lists attachments.
						if(null != fjlist){					
						SWJBXX.setValue("laiwenzjs", String.valueOf(fjlist.size()));
						}
						SWJBXX.setValue("aj_ajxxb_id", aj_ajxxb_id);
						SWJBXX.setValue("jieshour", context.getOperData().getUserName());
						SWJBXX.setValue("dengjir", context.getOperData().getUserName());
						SWJBXX.setValue("dengjisj", DateUtil.currentDateTime());
						SWJBXX.setValue("fenfazt", "01");
						SWJBXX.setValue("wenjianbm", SHUXINGXX.getValue("TONGZHISBM"));
						//公文登记相关信息输入表
						table.insertSWxx(context,SWJBXX);
						tongzhisfwr = SHUXINGXX.getValue("FAWENR");
						changdu = SHUXINGXX.getValue("QIXIAN");
						wenjianbm = SHUXINGXX.getValue("TONGZHISBM");
						wenjian.setValue("wj_wjxx_id", "");
						wenjian.setValue("wenjianbm", SHUXINGXX.getValue("TONGZHISBM"));
						// A signed notice, qianzhangbj "01", gets "(签章)" appended to its file
						// name.
						wenjian.setValue("wenjianmc", SHUXINGXX.getValue("TONGZHISMC")
								+ ("01".equals(SWJBXX.getValue("qianzhangbj")) ? "(签章)" : ""));
						// The file definition found for this notice sets the category and the
						// definition id. Its shifouscsx value is normalised to "01" or "02".
						daoWjWjdy.selectOneWjWjdyForgw(context).execute(wenjian, "output");
						DataBus wjdy = context.getRecord("output");
						if(!wjdy.isEmpty()){
							String leibie = wjdy.getValue("leibie");
							String wj_wjdy_id = wjdy.getValue("wj_wjdy_id");
							wenjian.setValue("wenjianlb", leibie);
							wenjian.setValue("wj_wjdy_id", wj_wjdy_id);
							wenjian.setValue("shifouscsx", "01".equals(wjdy.getValue("shifouscsx")) ? "01" : "02");
						}
						// The copy count is the number of inner scan archives counted above, which
						// can be 0.
						wenjian.setValue("wenjianfs", String.valueOf(gftscount));
						wenjian.setValue("wenjianys", "1");
						wenjian.setValue("geshilx", ".zip");
						wenjian.setValue("aj_ajxxb_id", aj_ajxxb_id);
						wenjian.setValue("wj_swjbxx_id", swjbxxid);
						wenjian.setValue("wenjianrq", DateUtil.currentDate());
						wenjian.setValue("leixing", "01");
						wenjian.setValue("zhizuor", context.getOperData().getUserName());
						wenjian.setValue("zhizuosj", DateUtil.currentDate());
						Calendar calendar = Calendar.getInstance();
						int day = calendar.get(Calendar.DAY_OF_MONTH);
						int month = calendar.get(Calendar.MONTH) + 1;
						int year = calendar.get(Calendar.YEAR);
						// The original-file path is grouped by year, month and day of the import
						// and the operator's user name.
						String uploadPath = "D:\\EAC\\Tomcat5.5\\resource\\uploadfile\\" + year + "\\" + month + "\\" + day
								+ "\\" + context.getRecord("oper-data").getValue("username") + "/";
						wenjian.setValue("yuanshiwjlj", uploadPath + SHUXINGXX.getValue("TONGZHISMC") + "_" + tongzhisbm + ".zip");
					}
					//查找附件
					if(files_fj != null && !files_fj.isEmpty()){
						// An attachment with YEWULX "5" sets daimahwj to <doc>/<package>/<name>,
						// stores its WENJIANLX in saomiaowjlj and marks zhuanxiefs "02". The last
						// such attachment wins.
						try{
							for(Iterator localIterator_file = files_fj.getRecordset("FUJIAN").iterator(); localIterator_file.hasNext();){
								DataBus fujian = (DataBus) localIterator_file.next();
								String applyType = fujian.getValue("YEWULX");
								if(null != applyType && applyType.compareTo("5") == 0){
									String fileType = fujian.getValue("WENJIANLX");
									String fjName = fujian.getValue("WENJIANMC");
									daimahwj = rootfiletem + File.separator + files[i] + File.separator + fjName;
									wenjian.setValue("saomiaowjlj", fileType);
									wenjian.setValue("zhuanxiefs", "02");
								}
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					//费用明细xml路径
					String tzsbm = tongzhisbm;
					String xmlDir = rootfiletem + File.separator + "\\";
					if("200602".equals(tzsbm)){
						feeXmlPath = xmlDir + tzsid + "\\" + tzsid + "_2006022.xml";
					}
					if("200103".equals(tzsbm)){
						feeXmlPath = xmlDir + tzsid + "\\" + tzsid + "_2001031.xml";
					}
					if("200022不包括这个这么写就屏蔽了".equals(tzsbm)){
						feeXmlPath = xmlDir + tzsid + "\\" + tzsid + "_200022011.xml";
					}
					// For "200021" the first candidate is tried, then the second. If neither
					// exists the path is cleared and no fee XML is read.
					if("200021".equals(tzsbm)){
						feeXmlPath = xmlDir + tzsid + "\\" + tzsid + "_2000211.xml";
						if(!new File(feeXmlPath).exists()){
							feeXmlPath = xmlDir + tzsid + "\\" + tzsid + "_2000212.xml";
							if(!new File(feeXmlPath).exists()){
								feeXmlPath = "";
							}
						}
					}
				}
			}
			//插入文件信息
			String wjxxId = null;
			// Transport state "01" stores the file through the transport insert plus a path row
			// whose docpath comes from movefilepath. Any other non-empty state uses the plain
			// insert. An empty state inserts no file row.
			String transportState = WjwjUtils.getWjwjUtilsInstance().getTransportState(context);
			if(!StringUtils.isEmpty(transportState)){
				if("01".equals(transportState)){
					daoWjWjxx.insertOneWjWjxxforgwdrAndTransport(context).execute(new DataBus[]{wenjian});
					wjxxId = wenjian.getValue("wj_wjxx_id");
					DataBus wjPath = new DataBus();
					wjPath.setValue("wj_wjxx_id", wjxxId);
					if(!StringUtils.isEmpty(daimahwj)){
						wjPath.setValue("xmlpath", daimahwj);
					}
					// movefilepath receives the zipped document folder or the tzsST zip chosen
					// above.
					wjPath.setValue("docpath",
							WjwjUtils.getWjwjUtilsInstance().movefilepath(wenjianst, wjxxId, ".zip", aj_ajxxb_id, wenjianbm, context));
					daoWjWjxx.InsertWjPath(context).execute(new DataBus[]{wjPath});
				}else{
					log.info(wenjian);
					daoWjWjxx.insertOneWjWjxxforgwdr(context).execute(new DataBus[]{wenjian});
					wjxxId = wenjian.getValue("wj_wjxx_id");
					if(!StringUtils.isEmpty(daimahwj)){
						DataBus dmh = new DataBus();
						dmh.setValue("wj_wjxx_id", wjxxId);
						dmh.setValue("daimahwj", daimahwj);
						daoWjWjxx.updateOneWjWjxxForDMH(context).execute(new DataBus[]{dmh});
					}
				}
			}
			log.debug("============>selk:" + SWJBXX);
			log.debug("============>wj_temp:" + wenjian);
			// Collected items and tasks are created only for an unsigned notice (qianzhangbj "02")
			// or when the definition's shifouscsx is "01".
			if("02".equals(SWJBXX.getValue("qianzhangbj")) || "01".equals(wenjian.getValue("shifouscsx"))){
				DataBus wjdyCond = new DataBus();
				wjdyCond.setValue("wenjianbm", wenjianbm);
				daoWjWjdy.getWjdyForrwxm(context).execute(wjdyCond, "wjdy");
				String caijixm = context.getRecord("wjdy").getValue("caijixm");
				DataBus ajCond = new DataBus();
				ajCond.setValue("aj_ajxxb_id", aj_ajxxb_id);
				daoAjAjxxb.selectAjAjxxbList(context).execute(ajCond, "test");
				String kh_jbxxb_id = context.getRecord("test").getValue("kh_jbxxb_id");
				String nianfeisnd = "";
				String feijianbl = "";
				//读取费用项
				if(!StringUtils.isEmpty(feeXmlPath) && new File(feeXmlPath).exists()){
					// The fee XML, when present, provides the fee reduction ratio and, for
					// "200602", the first annual fee year.
					DataBus fee = new DataBus();
					fee.setValue("listXmlPath_ts", feeXmlPath);
					NoticeImportTools.autoReadFeeItem(aj_ajxxb_id, swjbxxid, fee, tongzhisbm, null);
					feijianbl = fee.getValue("feijianbl");
					if("200602".equals(tongzhisbm)){
						nianfeisnd = NoticeImportTools.autoReadNfsnItem(fee);
					}
				}
				// A 200021 or 200103 PDF in the package overrides the fee reduction ratio, and a
				// 200602 PDF overrides the first year. Errors while reading a PDF are ignored and
				// the earlier values stay.
				String pdf200021 = rootfiletem + File.separator + "200021.pdf";
				if(new File(pdf200021).exists()){
					DataBus fee = new DataBus();
					try{
						NoticeImportTools.autoReadFeeItemNew(pdf200021, "200021", aj_ajxxb_id, swjbxxid, fee);
						feijianbl = fee.getValue("feijianbl");
					}catch(Exception e){}
				}
				String pdf200103 = rootfiletem + File.separator + "200103.pdf";
				if(new File(pdf200103).exists()){
					try{
						DataBus fee = new DataBus();
						NoticeImportTools.autoReadFeeItemNew(pdf200103, "200103", aj_ajxxb_id, swjbxxid, fee);
						feijianbl = fee.getValue("feijianbl");
					}catch(Exception e){}
				}
				String pdf200602 = rootfiletem + File.separator + "200602.pdf";
				if(new File(pdf200602).exists()){
					try{
						DataBus fee = new DataBus();
						NoticeImportTools.autoReadFeeItemNew(pdf200602, "200602", aj_ajxxb_id, swjbxxid, fee);
						nianfeisnd = fee.getValue("nianfeisnd");
					}catch(Exception e){}
				}
				//按文件采集项配置插入采集项
				if(!StringUtils.isEmpty(caijixm)){
					// Configured items are prefilled from this notice. When a first year is known
					// the registration year is one more, so "3" gives "4". caijixid must not be
					// null here.
					wjdyCond.setValue("wj_wjcjxpz_id", caijixm);
					daoWjWjcjxpz.selectWjWjcjxpzList(context).execute(wjdyCond, "wjcjxpz");
					for(Iterator cjxIterator = context.getRecordset("wjcjxpz").iterator(); cjxIterator.hasNext();){
						DataBus cjx = (DataBus) cjxIterator.next();
						cjx.setValue("wj_wjxx_id", wjxxId);
						cjx.setValue("aj_ajxxb_id", aj_ajxxb_id);
						cjx.setValue("shengxiaobj", "01");
						String caijixid = cjx.getValue("caijixid");
						if(caijixid.compareTo("shenqingh") == 0){
							cjx.setValue("caijixz", shenqingh);
						}
						if(caijixid.compareTo("shenqingr") == 0){
							cjx.setValue("caijixz", shenqingr);
						}
						if(!StringUtils.isEmpty(nianfeisnd)){
							if(caijixid.compareTo("nianfeidjksnd") == 0){
								cjx.setValue("caijixz", Integer.parseInt(nianfeisnd) + 1 + "");
							}
							if(caijixid.compareTo("nianfeisnd") == 0){
								cjx.setValue("caijixz", nianfeisnd);
							}
						}
						if(caijixid.compareTo("gongbuh") == 0){
							cjx.setValue("caijixz", gongbuh);
						}
						if(caijixid.compareTo("gongbur") == 0){
							cjx.setValue("caijixz", gongbur);
						}
						if(caijixid.compareTo("feijianbl") == 0){
							cjx.setValue("caijixz", feijianbl);
						}
						daoWjWjcjx.insertOneWjWjcjx(context).execute(new DataBus[]{cjx});
					}
				}
				//生成后续任务并更新案卷状态
				String userCode = UserService.getUserCode(context);
				// The task seed carries the client, the case, the header id as guanlianywdm, and
				// the notice's send date and time limit for the generated tasks.
				DataBus renwu = new DataBus();
				renwu.setValue("kh_jbxxb_id", kh_jbxxb_id);
				renwu.setValue("aj_ajxxb_id", aj_ajxxb_id);
				renwu.setValue("guanlianywdm", swjbxxid);
				renwu.setValue("wenjianbm", wenjian.getValue("wenjianbm"));
				renwu.setValue("tongzhisfwr", tongzhisfwr);
				renwu.setValue("changdu", changdu);
				renwu.setValue("chengxutzfx", "T04");
				renwu.setValue("zhixingsj", DateUtil.currentDateTime());
				renwu.setValue("zhixingr", userCode);
				// The seed is exposed as "record" only for updateAjzt and removed right after, so
				// the next notice starts without it.
				context.setValue("record", renwu);
				new InsertRenWuForGwdj().updateAjzt(context);
				context.remove("record");
			}
			// For flag "01" the source notice row is marked imported with laiwenzt "03".
			if("01".equals(flag)){
				DataBus lwzt = new DataBus();
				lwzt.setValue("id", deal_id);
				lwzt.setValue("laiwenzt", "03");//导入完成
				daoDzsqMedTzs.updateLWZTById(context).execute(new DataBus[]{lwzt});
			}
		}
	}
		// No parsed list.xml in any sub-package means no notice was matched, and the import is
		// rejected.
		if(mtj != 1){
			throw new TxnErrorException("对不起，匹配相关案卷失败！请确认！","导入错误！");			
		}
	}
	
	@InjectDAO("ajajxx")
	public void txn04a000817(TxnContext context) throws TxnException{
	
		// Uses the same two conditions as txn04a000805 but passes the DataBus itself to
		// selectAjAjxxbListForSw.
		DataBus ajjaxx = context.getRecord(inputNode);
		ajjaxx.setValue("youxiaobj", "01");
		ajjaxx.setValue("dangqianzt","S0901");
		ajajxx.selectAjAjxxbListForSw(context).execute(ajjaxx,outputNode);
	}
	
	public void txn04a000820(TxnContext context) throws TxnException{
		// Loads the file into outputNode and its stored-path row into "wjst". getDocPath then
		// resolves the real path, which is offered for download as name plus format.
		daoWjWjxx.selectOneWjWjxx(context).execute(inputNode,outputNode);
		daoWjWjxx.selectOneWjWjxx_zxq(context).execute(inputNode,"wjst");		
		String filepath = context.getRecord("wjst").getValue("wenjianst");
		String filename = context.getRecord(outputNode).getValue("wenjianmc");
		String geshi = context.getRecord(outputNode).getValue("geshilx");
		String wjxxid_mc=filename+geshi;
		String  savePath=    WjwjUtils.getWjwjUtilsInstance().getDocPath(context,filepath,outputNode);
		context.getConttrolData().addDownloadFile(wjxxid_mc, savePath);
	}
	
	public void txn04a000820a(TxnContext context) throws TxnException{
		// Identical to txn04a000820.
		daoWjWjxx.selectOneWjWjxx(context).execute(inputNode,outputNode);
		daoWjWjxx.selectOneWjWjxx_zxq(context).execute(inputNode,"wjst");		
		String filepath = context.getRecord("wjst").getValue("wenjianst");
		String filename = context.getRecord(outputNode).getValue("wenjianmc");
		String geshi = context.getRecord(outputNode).getValue("geshilx");
		String wjxxid_mc=filename+geshi;
		String  savePath=    WjwjUtils.getWjwjUtilsInstance().getDocPath(context,filepath,outputNode);
		context.getConttrolData().addDownloadFile(wjxxid_mc, savePath);
	}
	
	public void txn04a000833(TxnContext context) throws TxnException,java.io.IOException{
		// Offers the TIF images of a stored zip for download: a single image as one file, several
		// images as a new zip.
		DataBus db1 =	context.getRecord("select-key");
		
		String wjid = db1.getValue("wj_wjxx_id");

		DataBus db = new DataBus();
		db.setValue("wj_wjxx_id", wjid);	
		
		daoWjWjxx.selectOneWjWjxx_zxq(context).execute(db,"xx");
		daoWjWjxx.selectOneWjWjxx_aj(context).execute(db,"ajxx");

		String mcstring = context.getRecord("xx").getValue("wenjianmc");
		String geshi = context.getRecord("xx").getValue("geshilx");
		String path = context.getRecord("xx").getValue("wenjianst");
		String ajid = context.getRecord("xx").getValue("aj_ajxxb_id");
		String filename = context.getRecord("ajxx").getValue("kehujc");
		String wofangh = context.getRecord("ajxx").getValue("wofangwh");
        if(!StringUtil.isEmpty(path)&& ".zip".equalsIgnoreCase(geshi)){
		String filestringPath = "D:\\EAC\\Tomcat5.5\\resource\\uploadfile"+"\\" +ajid +"\\" +wjid +"\\"+mcstring+geshi;
			
		String tmpPath = "D:\\EAC\\Tomcat5.5\\resource\\xml-temp\\";
		String tmp_zip = tmpPath+File.separator+wjid+geshi;
		String jiehou = tmpPath+File.separator+wjid;//文件解压完成后的路径
		FileUtil.copy(path, tmp_zip);//复制文件到临时路径下
		FileUtil.copy(path,filestringPath);//复制压缩文件到原文件路径下
		try {
			ZipHelper helper = new ZipHelper();
			// The previous unpack folder is deleted first so images from an earlier run do not mix
			// in.
			FileUtil.deleteFile(jiehou);
			helper.unzipSingle(tmp_zip, jiehou);				
		} catch (Exception e) {
			e.printStackTrace();
		}
		File ftt  = new File(jiehou);
		String[] list = ftt.list();
		String filename02 = "";
		// The last top-level entry containing "GA" and not ".zip" names the image folder. If none
		// matches, the folder is the unpack root itself.
		for(int ii=0;ii<list.length;ii++){
			if(list[ii].contains("GA") && !list[ii].contains(".zip")){
				filename02 = list[ii];
				}
		}
		String tmplj2 = jiehou+"\\"+filename02;//压缩包中图像所在路径
		String zipDir = jiehou;
		// Descends at most two more levels when a folder of the same name sits inside, so
		// jiehou\GA1\GA1\GA1 ends at the deepest GA1.
		if(new File(tmplj2+"\\"+filename02).exists()){
			tmplj2 = jiehou+"\\"+filename02+"\\"+filename02;
		}
		if(new File(tmplj2+"\\"+filename02).exists()){
			tmplj2 = jiehou+"\\"+filename02+"\\"+filename02+"\\"+filename02;
		}
		
			   // Becomes true if any file's upper-cased name contains ".TIF". Without such a file
			   // nothing is offered.
			   boolean flag_tif = false;
				  File[] ftfs = new File(tmplj2).listFiles();
				  for (int jj = 0; jj < ftfs.length; jj++) {
					  if (ftfs[jj].isFile() && ftfs[jj].getName().toUpperCase().contains(".TIF")){
						 flag_tif= true;
					  }
				  }
				 if(flag_tif){
						// fileCount counts every entry in the folder, not only TIFs. The
						// single-file branch needs exactly one entry, and that entry must be
						// 000001.tif.
						int fileCount = new File(tmplj2).list().length;
						if("1".equals(fileCount+"")){
							//单个tif直接下载
							File f = new File (tmplj2+File.separator+"000001"+".tif");
							if(f.exists()){
							   String fileNameTif = wofangh + "_" + filename +"_" + mcstring+".tif";
							   f.renameTo(new File (tmplj2+File.separator+fileNameTif));
							   context.getConttrolData().addDownloadFile(fileNameTif, tmplj2+File.separator+fileNameTif);
							}
						}else{
							//多个tif打成压缩包下载
							  new ZipCompressorByAnt(zipDir+"\\"+wofangh+"_"+filename+"_"+mcstring+".zip").compress(tmplj2, "*.tif");
							  context.getConttrolData().addDownloadFile(wofangh+"_"+filename+"_"+mcstring+".zip",
									  zipDir+"\\"+wofangh+"_"+filename+"_"+mcstring+".zip");
						}
		}
	}
}
	
	public void txn04a000834(TxnContext context) throws TxnException{
		// Prepares a notice for on-screen preview: it unpacks its zip into a per-document folder
		// and returns the image paths as one ";"-separated string.
		DataBus db = context.getRecord("select-key");
		daoWjWjxx.selectWjWjxxList_zxq(context).execute(db,"wj");
    	String wjpath = context.getRecord("wj").getValue("yuanshiwjlj");
		// With no original file path recorded the method returns at once and no "path" is set.
		if(StringUtils.isEmpty(wjpath))
			return;
		log.debug("===========>" + wjpath);
		String swjbxx_id = db.getValue("wj_swjbxx_id");
		// The preview folder is <root>\eac\fileserver\temp\guanwen\ plus a separator and the
		// header id. pdf2png writes its PNGs into the same folder.
		String partPath = PathPool.getRootPath();
		String zipPath = partPath + "\\eac\\fileserver\\temp\\guanwen\\" +
				File.separator + swjbxx_id +File.separator;
				
		// With transport state "01" the zip path is instead resolved by getDocPath1 from the rows
		// loaded into "geshilx".
		if("01".equals(WjwjUtils.getWjwjUtilsInstance().getTransportState(context))){
			daoWjWjxx.selectWjWjxxList(context).execute(db,"geshilx");
			wjpath = WjwjUtils.getWjwjUtilsInstance().getDocPath1(context, null, "geshilx");
		}
		
		File file = new File(zipPath);
		
		if(file.exists()){
			// The old preview folder is removed first so stale images from an earlier preview are
			// not listed.
			deleteDirectory(file);
		}
		ZipHelper helper = new ZipHelper();
		try
		{
		  helper.unzipSingleLuanMa(wjpath, zipPath);
		}
		catch (IOException e)
		{
		  e.printStackTrace();
		}
		 	
		// Backslashes become "/" so the returned paths use forward slashes only.
		String modefilepath = findFile(new File(zipPath),swjbxx_id);
		
		context.getRecord("record").setValue("path", modefilepath.replace("\\", "/"));
	}
	 /**
	  * Walks the tree depth-first and concatenates results. TIF paths are added directly and PDFs
	  * are expanded into one PNG per page, every entry followed by ";".
	  */
	 private static String findFile(File root, String swjbxx_id)
	  {
	    String filePath = "";
	    File[] fs = root.listFiles();
	    if ((fs != null) && (fs.length > 0)) {
	      for (File f : fs) {
	        if (f.isDirectory()) {
	          filePath = filePath + findFile(f, swjbxx_id);
	        }
	        else if (f.isFile()) {
	          String fileFullName = f.getName();
	          // The extension is the text after the last dot, lower-cased. A name without a dot is
	          // compared whole, so a file named "TIF" also counts.
	          if ("tif".equals(fileFullName.substring(fileFullName.lastIndexOf(".") + 1).toLowerCase())) {
	            String s = f.toString();
	            filePath = filePath + s.substring(29) + ";";
	          }
	          if ("pdf".equals(fileFullName.substring(fileFullName.lastIndexOf(".") + 1).toLowerCase())) {
	            String s = f.toString();
	            // pdf2png is handed a shortened path and adds PathPool.getRootPath() in front of
	            // it before loading.
	            filePath = filePath + pdf2png(s.substring(29), f.getName(), "png",swjbxx_id);
	          }
	        }
	      }
	    }

	    return filePath;
	  }

	  /**
	   * Renders every page of the PDF at 144 DPI and writes <name>_<page>.png into the header's
	   * guanwen folder, for example a.pdf with two pages giving a_1.png and a_2.png. It returns
	   * the ";"-separated list of written images.
	   */
	  public static String pdf2png(String filename, String savename, String imgType,String swjbxx_id)
	  {
	    String filePath = "";
	    String partPath = PathPool.getRootPath();
	    String pdfPath = partPath + filename;
	    File pdffile = new File(pdfPath);
	    try {
	      PDDocument doc = PDDocument.load(pdffile);
	      try {
	      PDFRenderer renderer = new PDFRenderer(doc);
	      int pageCount = doc.getNumberOfPages();
	      for (int i = 0; i < pageCount; i++) {
	        BufferedImage image = renderer.renderImageWithDPI(i, 144.0F);

	        String saevPNGPath = partPath + "/eac/fileserver/temp/guanwen" + File.separator + swjbxx_id + File.separator + savename.substring(0, savename.lastIndexOf(".")) + "_" + (i + 1) + ".png";
	        ImageIO.write(image, imgType, new File(saevPNGPath));
	        filePath = filePath + saevPNGPath.substring(29) + ";";
	      }
	      } finally {
	        // The document is closed in finally, so it is released even when a page fails to
	        // render.
	        doc.close();
	      }
	    } catch (IOException e) {
	      // An IOException is only printed. Pages written before it stay in the returned list.
	      e.printStackTrace();
	    }
	    return filePath;
	  }
	  /**
	   * Deletes a file, or empties a folder recursively and then deletes it. When listFiles
	   * returns null, as for a missing path, nothing is deleted.
	   */
	  private static void deleteDirectory(File file)
	  {
	    if (file.isFile()) {
	      file.delete();
	    } else {
	      File[] files = file.listFiles();
	      if (files != null) {
	        for (File file2 : files) {
	          deleteDirectory(file2);
	        }
	        file.delete();
	      }
	    }
	  }
	/**
	 * Also used by txn04a000801 to find the first applicant and the first inventor.
	 */
	@InjectDAO
	private AjAjxgryb daoAjAjxgryb = null;
	  public void txn04a000819(TxnContext context)
			    throws TxnException
			  {
			    daoAjAjxgryb.queryLxr(context).loadRows(-1).execute(this.inputNode, this.outputNode);
			  }
	  public void txn04a001819(TxnContext context)
			    throws TxnException
			  {
				// Merges the contacts' e-mail addresses into one distinct list, each address
				// followed by ";": "a@x" and "b@y" give "a@x;b@y;".
				daoAjAjxgryb.queryLxryx(context).loadRows(-1).execute(this.inputNode, "xx");
				Recordset rs = context.getRecordset("xx");
				String emailString = "";
				for(Iterator it=rs.iterator();it.hasNext();){
					DataBus db1 = (DataBus)it.next();
					String email = db1.getValue("dianziyx");
					// The check wraps both sides in ";" so only whole addresses match. With "a@x;"
					// collected, "a@x" is skipped, while "x" is not taken for part of it.
					if(StringUtil.isEmpty(email) || (";" + emailString).contains(";" + email + ";")){
						continue;
					}
					emailString+=email+";";
				}
				context.getRecord(this.outputNode).setValue("dianziyx", emailString);
			  }
	
	  public void txn04a000821(TxnContext context)
			    throws TxnException
			  {
				// Returns the current user's code as dangqianczr in a new "record" node.
				String czr = UserService.getUserCode(context);
				DataBus data = new DataBus();
				data.setValue("dangqianczr", czr);
				context.addRecord("record", new DataBus[] { data });
			  }
	  public void txn04a000822(TxnContext context)
			    throws TxnException
			  {
				// Applies the check update to the task given in inputNode.
				daoRwRwsl.updateOneRwRwslForCheck(context).execute(this.inputNode);
			  }
	  public void txn04a100823(TxnContext context)
			    throws TxnException
			  {
				daoWjSwjbxx.sfChongming(context).execute(this.inputNode, this.outputNode);
				Recordset rs = context.getRecordset(this.outputNode);
				// The duplicate warning is set whenever sfChongming does not return an empty
				// recordset, including when it returns null.
				if((null!=rs && rs.size()==0))
				{
				}else{
					context.getRecord("record").setValue("msg", "发文序列号重复，是否确定继续添加？");
				}
			  }
	  @InjectDAO("ajajxx")
	  public void txn04a000824(TxnContext context) throws TxnException {
	    // Runs selectAjAjxxbListForFy with the inputNode conditions into outputNode.
	    ajajxx.selectAjAjxxbListForFy(context).execute(this.inputNode, this.outputNode);
	  }
	 public void txn04a000126(TxnContext context) throws TxnException{
			
			DataBus record = new DataBus();
			// The receiver is filled with the executor configured for task definition "02", both
			// the code and the display name.
			record.setValue("rw_rwdy_id", "02");
			this.daoRwRwdy.selectLcssrByRwid(context).execute(record, "lacjzxr");
			context.getRecord(this.outputNode).setValue("jieshour", context.getRecord("lacjzxr").getValue("renwuzxr"));
			context.getRecord(this.outputNode).setValue("jieshourxm", context.getRecord("lacjzxr").getValue("user_name"));
	  }
  
  public void txn04a000825(TxnContext context)
    throws TxnException
  {
	  // Copies a stored file to a download folder under a name built from wofangwh, file code and
	  // file id, and returns the server path and the name.
	  this.daoWjWjxx.selectOneWjWjxx(context).execute(this.inputNode, this.outputNode);
	  this.daoWjWjxx.selectOneWjWjxx_zxq(context).execute(this.inputNode, "wjst");

	  String transport_state = WjwjUtils.getWjwjUtilsInstance().getTransportState(context);
	  String transport_path = WjwjUtils.getWjwjUtilsInstance().getTransportPath(context);
	  String filepath = context.getRecord("wjst").getValue("wenjianst");
	  String filename = context.getRecord(this.outputNode).getValue("wenjianmc");
	  String geshi = context.getRecord(this.outputNode).getValue("geshilx");
	  String wjxxid_mc = filename + geshi;

	  String wofangh = context.getRecord(this.inputNode).getValue("wofangwh");
	  String wenjianbm = context.getRecord(this.outputNode).getValue("wenjianbm");
	  String wj_wjxx_id = context.getRecord(this.outputNode).getValue("wj_wjxx_id");
	  // With transport state "01" the source is the transport root joined with the stored docpath,
	  // made absolute.
	  if ((!StringUtils.isEmpty(transport_state)) && 
	    ("01".equals(transport_state)))
	  {
	    String storePath = context.getRecord(this.outputNode).getValue("docpath");
	    filepath = new File(transport_path + storePath).getAbsolutePath();
	  }
	  // The name uses the first six characters of the file code, so a code shorter than six
	  // throws. wofangwh "W1", code "2006021", id "9" and ".zip" give "W1_200602_9.zip".
	  filename = wofangh + "" + "_" + wenjianbm.substring(0, 6) + 
	    "_" + wj_wjxx_id + geshi;
	  String partPath = PathPool.getRootPath();
	  String saveServerPath = partPath + "\\eac\\fileserver\\download" + File.separator + wj_wjxx_id + File.separator;
	  saveServerPath = saveServerPath + filename;
	  
	  FileUtil.copy(filepath, saveServerPath);
	  context.getRecord(this.outputNode).setValue("serverPath", saveServerPath);
	  context.getRecord(this.outputNode).setValue("fileName", filename);
  }
  @InjectDAO("ajajxx")
  public void txn04a000829(TxnContext context) throws TxnException{
	  // Looks up the case by wofangwh from inputNode into outputNode.
	  ajajxx.selectOneAjAjxxbInfoByWofangwh(context).execute(this.inputNode, this.outputNode);
  }
  
public void txn04a000828(TxnContext context)
throws TxnException
{
	// Identical to txn04a000825.
	this.daoWjWjxx.selectOneWjWjxx(context).execute(this.inputNode, this.outputNode);
	this.daoWjWjxx.selectOneWjWjxx_zxq(context).execute(this.inputNode, "wjst");

	String transport_state = WjwjUtils.getWjwjUtilsInstance().getTransportState(context);
	String transport_path = WjwjUtils.getWjwjUtilsInstance().getTransportPath(context);
	String filepath = context.getRecord("wjst").getValue("wenjianst");
	String filename = context.getRecord(this.outputNode).getValue("wenjianmc");
	String geshi = context.getRecord(this.outputNode).getValue("geshilx");
	String wjxxid_mc = filename + geshi;

	String wofangh = context.getRecord(this.inputNode).getValue("wofangwh");
	String wenjianbm = context.getRecord(this.outputNode).getValue("wenjianbm");
	String wj_wjxx_id = context.getRecord(this.outputNode).getValue("wj_wjxx_id");
	if ((!StringUtils.isEmpty(transport_state)) && 
		("01".equals(transport_state)))
		{
		String storePath = context.getRecord(this.outputNode).getValue("docpath");
		filepath = new File(transport_path + storePath).getAbsolutePath();
		}
	filename = wofangh + "" + "_" + wenjianbm.substring(0, 6) + 
		"_" + wj_wjxx_id + geshi;
	String partPath = PathPool.getRootPath();
	String saveServerPath = partPath + "\\eac\\fileserver\\download" + File.separator + wj_wjxx_id + File.separator;
	saveServerPath = saveServerPath + filename;
	
	FileUtil.copy(filepath, saveServerPath);
	context.getRecord(this.outputNode).setValue("serverPath", saveServerPath);
	context.getRecord(this.outputNode).setValue("fileName", filename);
}
	  /**
	   * An older import path for notice packages. It always parses list.xml as GBK and treats only
	   * top-level entries whose name contains "GA" as notices. It handles no signature flag, fee
	   * XML or PDFs, and it creates collected items and tasks for every such entry.
	   */
	  public void shouquetzs(TxnContext context) throws TxnException{
			//取得电子公文信息传输表操作ID
			DataBus dataBus = context.getRecord(inputNode);
			//取得路径
			String rootpath = dataBus.getValue("filepath");
			//取得压缩包名称
			String filename = dataBus.getValue("filename");
			//01 从官文存储路径复制文件夹，其他为解压上传的zip包
			String flag = dataBus.getValue("flag");
			String deal_id = dataBus.getValue("id");

	        GetSerialId id = new GetSerialId();
	        String d_path = PathPool.getRootPath()+
	        PublicResource.getBizPara().getBizPara("20.电子官文存放地址").getParaValue()+
	        File.separator;
	        OperationFile.setDzgwPath(d_path);
	        String serialId = PublicResource.getSerialFactory().getNextSerial("YWBH","SW");
	        OperationTable table = new OperationTable();        
	        OperationFile file = new OperationFile();
	        ZipHelper zipHelper = new ZipHelper();
			
			String rootfile;//解压缩完毕后该文件集存放的地方
			// Staging follows txn04a000815: flag "01" copies the stored folder, and otherwise the
			// posted zip must decode to a name ending in ".zip".
			if("01".equals(flag)){		
				daoDzsqMedTzs.selectOneDzsqMedTzs(context).execute(dataBus,"tzsxx");
				String wenjianmc = context.getRecord("tzsxx").getValue("tongzhismc");
				String guanlianyw = context.getRecord("tzsxx").getValue("fawenxlh");
				String wenjianbm = context.getRecord("tzsxx").getValue("tongzhisbh");
				String neibuqhbh = context.getRecord("tzsxx").getValue("neibubh");
				String mcstring = wenjianmc+guanlianyw;
				//文件夹路径
				String parentPath = PublicResource.getBizPara().getBizPara("29.CPC官文存储路径").getParaValue();			   
				String tifpath;
				if(!StringUtil.isEmpty(neibuqhbh)){
					tifpath = parentPath+File.separator+neibuqhbh+File.separator+mcstring;	
				}else{
					tifpath = parentPath+File.separator+mcstring;
				}
				rootfile = OperationFile.getDzgwPath()+File.separator+wenjianbm+serialId;//存储的文件夹
				String filetem = rootfile+File.separator+wenjianbm;
				try{
					file.copyDirectiory(tifpath, filetem);
				}catch(Exception e){
					throw new TxnErrorException("导入格式错误","文件夹复制出错，请检查！");
				}
			}else{		
			try {
				filename = URLDecoder.decode(filename, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(null==filename || filename.length()<4){
				throw new TxnErrorException("导入格式错误","文件名称是空，请检查！");
			}
			String suffix = filename.lastIndexOf(".") < 0 ? "" : filename.substring(filename.lastIndexOf("."), filename.length());
			if(null==suffix || suffix.compareTo(".zip")!=0){
				throw new TxnErrorException("导入格式错误","文件格式不符合要求，请上传官方zip包！");
			}
			rootfile = OperationFile.getDzgwPath()+File.separator+filename.substring(0,filename.length()-4)+serialId;
			//解压
			try {			
				// Only the outer archive is unpacked here. Nested archives are not unpacked
				// recursively as in txn04a000815.
				zipHelper.unzipSingle(rootpath, rootfile);
			} catch (Exception e) {
				context.getRecord("select-key").setValue("msg", "解压出错，请检查！");
				e.printStackTrace();
			}		
		}
			
		// The header record is shared by every notice, as in txn04a000815.
		DataBus SWJBXX = new DataBus();
		String[] files = new File(rootfile).list();
		for(int i=0;i<files.length;i++){
			if(files[i].contains("GA")){
				String rootfiletem = rootfile+File.separator+files[i];
				String aj_ajxxb_id = "";
				String wenjianbm = "";
				String swjbxxid = "";
				String tongzhisfwr = "";
				String changdu = "";
				String shenqingh = "";
				String shenqingr = "";
				String wj_wjxx_id = "";
				String zhuanxiefs = "";
				String[] subFiles = new File(rootfiletem).list();
				DataBus wenjian = new DataBus();
				String wenjianst = "";
				String tongzhiLson = "";
				String daimahwj = "";//附件文件路径
				int gftscount = 0;//扫描件压缩包个数
				for(int ii=0;ii<subFiles.length;ii++){
					// The document folder must have exactly the package's name, which is stricter
					// than the matching in txn04a000815.
					if(subFiles[ii].compareTo(files[i]) == 0){
						String docFolder = rootfiletem + File.separator + files[i];
						String dzgwFolder = docFolder + File.separator + files[i] + "_DZGW";
						file.createFolder(dzgwFolder);
						String[] docFiles = new File(docFolder).list();
						for(int jj=0;jj<docFiles.length;jj++){
							if(docFiles[jj].indexOf(".zip") > 0){
								String zipFile = docFolder + File.separator + docFiles[jj];
								gftscount++;
								try{
									String unzipFolder = dzgwFolder + File.separator + docFiles[jj].substring(0, docFiles[jj].length() - 4);
									file.createFolder(unzipFolder);
									zipHelper.unzipSingle(zipFile, unzipFolder);
								}catch(Exception e){
									e.printStackTrace();
								}
								FileUtil.copy(dzgwFolder, zipFile);
							}
						}
						wenjianst = dzgwFolder + ".zip";
						try{
							OperationFile.zip(wenjianst, dzgwFolder);
						}catch(IOException e){
							e.printStackTrace();
						}
						wenjian.setValue("wenjianst", wenjianst);
					}
					//解析list.xml
					if(subFiles[ii].compareToIgnoreCase("list.xml") == 0){
						String xmlPath = rootfiletem + File.separator + "list.xml";
						XmlParser parser = new XmlParser();
						Recordset fjlist = null;
						// The encoding is fixed to GBK whatever list.xml declares.
						parser.setEncoding("GBK");
						DataBus dXml = parser.parser(xmlPath);
						SWJBXX.setValue("fawenxlh", dXml.getValue("FAWENXLH"));
						daoWjSwjbxx.queryswjbxx(context).execute(SWJBXX, "output");
						//已经导入的包不能重复操作
						if(Integer.parseInt(context.getRecord("output").getValue("sl")) >= 1){
							// A package whose sequence number is already stored aborts the import,
							// as in txn04a000815.
							throw new TxnErrorException("对不起，此包已经导入，不能重复操作","导入错误！");
						}
						DataBus TONGZHISXJ = dXml.getRecord("TONGZHISXJ");
						DataBus SHUXINGXX = TONGZHISXJ.getRecord("SHUXINGXX");
						DataBus FUJIANLB = TONGZHISXJ.getRecord("FUJIANLB");
						// Unlike txn04a000815, FUJIANLB is read without a guard, so the notice XML
						// must contain it.
						if(!FUJIANLB.isEmpty()){
							fjlist = FUJIANLB.getRecordset("FUJIAN");
						}
						if(!SHUXINGXX.isEmpty()){
							swjbxxid = PublicResource.getSerialFactory().getNextSerial("YWBH","SW");
							shenqingh = SHUXINGXX.getValue("SHENQINGH");
							shenqingr = SHUXINGXX.getValue("SHENQINGR");
							String tongzhisbm = SHUXINGXX.getValue("TONGZHISBM");
							String weineibh = SHUXINGXX.getValue("WEINEIBH");
							//按申请号查找案卷，找不到再按内部编号查找
							aj_ajxxb_id = table.getAjxxID(context, shenqingh, "");
							// Case matching mirrors txn04a000815. Only "200101" updates the
							// application data, and a case found by application number is not
							// checked for a closed status.
							if(StringUtil.isEmpty(aj_ajxxb_id)){
								String neibubh = SHUXINGXX.getValue("NEIBUBH");
								String xsqFlag = "_XSQ";
								String wofangwh = null;
								aj_ajxxb_id = OperateNbbh.getAjxxbwithnbbh(neibubh).getValue("aj_ajxxb_id");
								if(StringUtils.isNotEmpty(aj_ajxxb_id)){
									wofangwh = OperateNbbh.getAjxxbwithnbbh(neibubh).getValue("wofangwh");
								}else if(!StringUtil.isEmpty(neibubh) && neibubh.indexOf(xsqFlag) >= 0){
									aj_ajxxb_id = neibubh.substring(0, neibubh.lastIndexOf("_XSQ"));
									wofangwh = neibubh.substring(neibubh.lastIndexOf("_XSQ_") + 5);
								}
								if(!StringUtils.isNotEmpty(aj_ajxxb_id) || !StringUtils.isNotEmpty(wofangwh)){
									throw new TxnErrorException("对不起，找不到" + shenqingh + "相关案卷！请确认！","导入错误！");
								}
								if(!table.getAjxxIdByNbbh(context, aj_ajxxb_id, wofangwh)){
									throw new TxnErrorException("对不起，由通知书内部编号匹配相关案卷失败或者案卷已经结案！请确认！","导入错误！");
								}
								if("200101".equals(tongzhisbm)){
									table.updateAjxxSQH(context, aj_ajxxb_id, shenqingh, shenqingr, weineibh, wofangwh);
								}
							}
							// The header written here carries no signature flag because this path
							// never reads one.
							SWJBXX.setValue("wj_swjbxx_id", swjbxxid);
							SWJBXX.setValue("shouwenrq", DateUtil.currentDate());
							SWJBXX.setValue("shouwenlx", "01");
							SWJBXX.setValue("shouwenfl", "01");
							SWJBXX.setValue("laiwenfcrq", SHUXINGXX.getValue("FAWENR"));
							SWJBXX.setValue("laiwenjz", "01");
							if(null != fjlist){
								SWJBXX.setValue("laiwenzjs", String.valueOf(fjlist.size()));
							}
							SWJBXX.setValue("aj_ajxxb_id", aj_ajxxb_id);
							SWJBXX.setValue("jieshour", context.getOperData().getUserName());
							SWJBXX.setValue("dengjir", context.getOperData().getUserName());
							SWJBXX.setValue("dengjisj", DateUtil.currentDateTime());
							SWJBXX.setValue("fenfazt", "01");
							SWJBXX.setValue("wenjianbm", SHUXINGXX.getValue("TONGZHISBM"));
							table.insertSWxx(context, SWJBXX);
							tongzhisfwr = SHUXINGXX.getValue("FAWENR");
							changdu = SHUXINGXX.getValue("QIXIAN");
							wenjianbm = SHUXINGXX.getValue("TONGZHISBM");
							wenjian.setValue("wj_wjxx_id", "");
							wenjian.setValue("wenjianbm", SHUXINGXX.getValue("TONGZHISBM"));
							wenjian.setValue("wenjianmc", SHUXINGXX.getValue("TONGZHISMC"));
							daoWjWjdy.selectOneWjWjdyForgw(context).execute(wenjian, "output");
							DataBus wjdy = context.getRecord("output");
							if(!wjdy.isEmpty()){
								String leibie = wjdy.getValue("leibie");
								String wj_wjdy_id = wjdy.getValue("wj_wjdy_id");
								wenjian.setValue("wenjianlb", leibie);
								wenjian.setValue("wj_wjdy_id", wj_wjdy_id);
							}
							wenjian.setValue("wenjianfs", String.valueOf(gftscount));
							wenjian.setValue("wenjianys", "1");
							wenjian.setValue("geshilx", ".zip");
							wenjian.setValue("aj_ajxxb_id", aj_ajxxb_id);
							wenjian.setValue("wj_swjbxx_id", swjbxxid);
							wenjian.setValue("wenjianrq", DateUtil.currentDate());
							wenjian.setValue("leixing", "01");
							wenjian.setValue("zhizuor", context.getOperData().getUserName());
							wenjian.setValue("zhizuosj", DateUtil.currentDate());
						}
						//查找附件
						if(!FUJIANLB.isEmpty()){
							try{
								for(Iterator localIterator_file = FUJIANLB.getRecordset("FUJIAN").iterator(); localIterator_file.hasNext();){
									DataBus fujian = (DataBus) localIterator_file.next();
									String applyType = fujian.getValue("YEWULX");
									if(null != applyType && applyType.compareTo("5") == 0){
										String fileType = fujian.getValue("WENJIANLX");
										String fjName = fujian.getValue("WENJIANMC");
										daimahwj = rootfiletem + File.separator + files[i] + File.separator + fjName;
										wenjian.setValue("saomiaowjlj", fileType);
										wenjian.setValue("zhuanxiefs", "02");
									}
								}
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					}
				}
				//插入文件信息
				String wjxxId = null;
				// The file row is stored the same way as in txn04a000815, depending on the
				// transport state.
				String transportState = WjwjUtils.getWjwjUtilsInstance().getTransportState(context);
				if(!StringUtils.isEmpty(transportState)){
					if("01".equals(transportState)){
						daoWjWjxx.insertOneWjWjxxforgwdrAndTransport(context).execute(new DataBus[]{wenjian});
						wjxxId = wenjian.getValue("wj_wjxx_id");
						DataBus wjPath = new DataBus();
						wjPath.setValue("wj_wjxx_id", wjxxId);
						if(!StringUtils.isEmpty(daimahwj)){
							wjPath.setValue("xmlpath", daimahwj);
						}
						wjPath.setValue("docpath",
								WjwjUtils.getWjwjUtilsInstance().movefilepath(wenjianst, wjxxId, ".zip", aj_ajxxb_id, wenjianbm, context));
						daoWjWjxx.InsertWjPath(context).execute(new DataBus[]{wjPath});
					}else{
						daoWjWjxx.insertOneWjWjxxforgwdr(context).execute(new DataBus[]{wenjian});
						wjxxId = wenjian.getValue("wj_wjxx_id");
						if(!StringUtils.isEmpty(daimahwj)){
							DataBus dmh = new DataBus();
							dmh.setValue("wj_wjxx_id", wjxxId);
							dmh.setValue("daimahwj", daimahwj);
							daoWjWjxx.updateOneWjWjxxForDMH(context).execute(new DataBus[]{dmh});
						}
					}
				}
				// Collected items are created whenever the definition names a configuration. Only
				// the application number and date are prefilled here.
				DataBus wjdyCond = new DataBus();
				wjdyCond.setValue("wenjianbm", wenjianbm);
				daoWjWjdy.getWjdyForrwxm(context).execute(wjdyCond, "wjdy");
				String caijixm = context.getRecord("wjdy").getValue("caijixm");
				DataBus ajCond = new DataBus();
				ajCond.setValue("aj_ajxxb_id", aj_ajxxb_id);
				daoAjAjxxb.selectAjAjxxbList(context).execute(ajCond, "test");
				String kh_jbxxb_id = context.getRecord("test").getValue("kh_jbxxb_id");
				//按文件采集项配置插入采集项
				if(!StringUtils.isEmpty(caijixm)){
					wjdyCond.setValue("wj_wjcjxpz_id", caijixm);
					daoWjWjcjxpz.selectWjWjcjxpzList(context).execute(wjdyCond, "wjcjxpz");
					for(Iterator cjxIterator = context.getRecordset("wjcjxpz").iterator(); cjxIterator.hasNext();){
						DataBus cjx = (DataBus) cjxIterator.next();
						cjx.setValue("wj_wjxx_id", wjxxId);
						cjx.setValue("aj_ajxxb_id", aj_ajxxb_id);
						cjx.setValue("shengxiaobj", "01");
						String caijixid = cjx.getValue("caijixid");
						if(caijixid.compareTo("shenqingh") == 0){
							cjx.setValue("caijixz", shenqingh);
						}
						if(caijixid.compareTo("shenqingr") == 0){
							cjx.setValue("caijixz", shenqingr);
						}
						daoWjWjcjx.insertOneWjWjcjx(context).execute(new DataBus[]{cjx});
					}
				}
				//生成后续任务并更新案卷状态
				String userCode = UserService.getUserCode(context);
				DataBus renwu = new DataBus();
				renwu.setValue("kh_jbxxb_id", kh_jbxxb_id);
				renwu.setValue("aj_ajxxb_id", aj_ajxxb_id);
				renwu.setValue("guanlianywdm", swjbxxid);
				renwu.setValue("wenjianbm", wenjian.getValue("wenjianbm"));
				renwu.setValue("tongzhisfwr", tongzhisfwr);
				renwu.setValue("changdu", changdu);
				renwu.setValue("chengxutzfx", "T04");
				renwu.setValue("zhixingsj", DateUtil.currentDateTime());
				renwu.setValue("zhixingr", userCode);
				context.setValue("record", renwu);
				new InsertRenWuForGwdj().updateAjzt(context);
				context.remove("record");
				if("01".equals(flag)){
					DataBus lwzt = new DataBus();
					lwzt.setValue("id", deal_id);
					lwzt.setValue("laiwenzt", "03");//导入完成
					daoDzsqMedTzs.updateLWZTById(context).execute(new DataBus[]{lwzt});
				}
			}
		}
	  }

	public void txn09e00012(TxnContext context) throws TxnException{
		String caijixm = context.getRecord("wjxx").getValue("caijixm");
		if(!StringUtil.isEmpty(caijixm)){
			new DataBus().setValue("zlk_wjcjxpz_id", caijixm);
		}
	}
}
