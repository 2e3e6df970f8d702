/*
 * Runs the fee-payment (gf) transactions: listing, reviewing, creating, deleting and printing
 * payments and their detail rows, and assembling receipt data. Each txnXXX method reads named
 * records or recordsets from the TxnContext, runs operations on the injected DAOs, and writes
 * results back under named nodes, mostly inputNode and outputNode. Creating a payment inserts its
 * detail rows first, links each fee-bill detail and any annual-fee rows to a new serial number,
 * and inserts the payment header last. Receipt printing builds a quoted IN list from the selected
 * ids, passes it to a column-header query and a data query, then lishi adds history rows and the
 * server root path.
 */
package cn.rensaza.eac.fy.gf.txn;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.BigDecimalEAC;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.util.DataBusTools;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.fy.FyFd;
import cn.rensaza.eac.dao.fy.FyFdmx;
import cn.rensaza.eac.dao.fy.FyGf;
import cn.rensaza.eac.dao.fy.FyGfmx;
import cn.rensaza.eac.dao.fy.FyNf;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class TxnFyGf {
    protected static final LOG log= LogFactory.getLogger(TxnFyGf.class.getName());
    /**
     * Names of the context nodes that most txn methods read from and write to; they start as null,
     * so they must be set before any method that uses them is called.
     */
    public String inputNode =null;
    public String outputNode =null;
    public ParamValues param =null;
    @InjectDAO
    private FyFdmx daoFyFdmx = null;
    @InjectDAO
    private FyGfmx daoFyGfmx = null;
    @InjectDAO
    private FyFd daoFyFd = null;
    @InjectDAO
    private FyGf daoFyGf = null;
    @InjectDAO
    private AjAjxxb daoAjAjxxb = null;
    @InjectDAO
    private FyNf daoFyNf = null;

    public void txn030000301(TxnContext context) throws TxnException {
        daoFyGf.selectFyGfList(context).execute(this.inputNode,this.outputNode);
    }
    /**
     * Lists payments and reformats each row's jine with the pattern ###,###.00, which as a
     * DecimalFormat pattern turns 1234.5 into 1,234.50.
     */
    public void txn030000312(TxnContext context) throws TxnException {
        daoFyGf.selectFyGfForGFList(context).execute(this.inputNode,this.outputNode);
        Recordset rs = context.getRecordset(this.outputNode);
        String[] formatInfo = {"jine"};//定义需要格式化的域数组
        for (Iterator i = rs.iterator(); i.hasNext(); ) {
            DataBus db = (DataBus) i.next();
            FormatUtil.doubleFormat("###,###.00",db,formatInfo);
        }
    }


    /**
     * Marks payments as reviewed (shenhebj 02) and records the reviewer and the time. fy_gf_id
     * must not be null. A value containing a comma is split and each non-blank id gets its own
     * update built from a fresh bus, so "A,,B" updates A and B. A single id instead updates the
     * input record itself, so its other fields go into the update too.
     */
    public void txn030000302(TxnContext context) throws TxnException {
        String shanchu = context.getRecord(inputNode).getValue("fy_gf_id");
        if(-1!=shanchu.indexOf(",")){
            String[] shanchuqun = shanchu.split(",");
            for(int i =0; i< shanchuqun.length; i++){
                String shanchuqunstr =shanchuqun[i];
                if (!shanchuqunstr.trim().equals("")){
                    DataBus param  = new DataBus();
                    param.setValue("fy_gf_id",shanchuqunstr);
                    param.setValue("shenhebj","02");
                    param.setValue("shenher",UserService.getUserCode(context));
                    param.setValue("shenhesj", DateUtil.currentDateTime());

                    this.daoFyGf.updateOneFyGfForSh(context).execute(new DataBus[]{param});

                }
            }
        }else {
            DataBus db = context.getRecord(inputNode);
            db.setValue("shenhebj","02");
            db.setValue("shenher",UserService.getUserCode(context));
            db.setValue("shenhesj", DateUtil.currentDateTime());

            this.daoFyGf.updateOneFyGfForSh(context).execute(new DataBus[]{db});
        }

}
/**
 * Creates a payment. One serial from the YWBH/GF sequence serves as fy_gf_id for the header, every
 * detail row, every linked fee-bill detail and every linked annual-fee row, so all of them share
 * one key.
 */
public void txn030000303(TxnContext context) throws TxnException {
    DataBus fyGfdb = context.getRecord("fy_gf");
    Recordset fdmxRs = context.getRecordset("fy_gfmx");


    /* 得到业务编号 */
    String ywbh = PublicResource.getSerialFactory().getNextSerial(
            "YWBH", "GF");
    /* 得到当前的日期 */
    String today = DateUtil.currentDate();
    /* 得到当前的登录用户 */
    String login_user_code = UserService.getUserCode(context);
    /************* 添加费单明细信息 *****************/
    for (Iterator iter = fdmxRs.iterator(); iter.hasNext();) {
        DataBus fydb =(DataBus) iter.next();
        //新增一条缴费明细
        String fdmxId = fydb.getValue("fy_fdmx_id");
        String ajdbh=fydb.getValue("aj_ajxxb_id");
        // The submitted amount carries thousands separators from the display format, so they are
        // stripped before storing, e.g. "1,234.50" becomes "1234.50". A null shijije throws here.
        String shijfy=fydb.getValue("shijije").replaceAll(",","");
        String jiaofr = fydb.getValue("jiaofeir");
        String tongyishxydm = fydb.getValue("tongyishxydm");
        String fdId =fydb.getValue("fy_fd_id");

        DataBus element =new DataBus();
        DataBus fy_gfmx=new DataBus();
        fy_gfmx.setValue("kh_jbxxb_id",fydb.getValue("kh_jbxxb_id"));
        fy_gfmx.setValue("fy_gf_id", ywbh);
        fy_gfmx.setValue("fy_fdmx_id", fdmxId);
        fy_gfmx.setValue("shijije", shijfy);
        fy_gfmx.setValue("aj_ajxxb_id", ajdbh);
        fy_gfmx.setValue("jiaofeir", jiaofr);
        fy_gfmx.setValue("tongyishxydm", tongyishxydm);
        daoFyGfmx.insertOneFyGfmx(context).execute(new DataBus[]{fy_gfmx});
        //获取缴费明细ID
        fdmxId= fy_gfmx.getValue("fy_gfmx_id");

//新增费单明细对应的收费ID
        DataBus fdmxElement = new DataBus();
        // The fee-bill detail is stamped with the new payment number, using its own fy_fdmx_id
        // taken again from the input row.
        fdmxElement.setValue("fy_gf_id", ywbh);
        fdmxElement.setValue("fy_fdmx_id", fydb.getValue("fy_fdmx_id"));
        daoFyFdmx.updateGfbhByFdmxId(context).execute(new DataBus[]{fdmxElement});

        DataBus fdElement = new DataBus();
        fdElement.setValue("fy_fd_id", fdId);
        //添加年费买多项
        /** 查询费单缴费类型 */
         daoFyFd.selectFyFdForFdlx(context).execute(fdElement,"FdlxRes");
        //获取年费缴费
        String feidanlx=context.getRecord("FdlxRes").getValue("feidanlx");
        // Only bills of type 年费 get their annual-fee rows linked. StringUtils.equals returns false
        // for a null type, so a missing type skips the linking. Each such row receives the payment
        // id and the detail id, and guanfeiqd is set to 1.
        if(StringUtils.equals(feidanlx,"年费")){
            daoFyNf.selectOneFyNfByFdid(context).execute(fdElement,"NfIdResult");
            Recordset nfids=context.getRecordset("NfIdResult");
            for (Iterator iterator = nfids.iterator(); iterator.hasNext(); ) {
                DataBus dataBus = (DataBus) iterator.next();
                String nfId = dataBus.getValue("fy_nf_id");
                DataBus updateNf=new DataBus();
                updateNf.setValue("fy_gf_id",ywbh);
                updateNf.setValue("fy_nf_id",nfId);
                updateNf.setValue("fy_gfmx_id",fdmxId);
                updateNf.setValue("guanfeiqd", "1");
                daoFyNf.updateOneFyNfForGf(context).execute(new DataBus[]{updateNf});
            }
        }
    }


    // 添加费单
    DataBus gfdb =new DataBus();
    // The header's amount and remark come from the submitted fy_gf record as they are; they are
    // not recomputed from the detail rows inserted above. shenhebj starts at 01, and the review
    // transaction sets it to 02.
    String gfdbz =fyGfdb.getValue("beizhu");
    String jine =fyGfdb.getValue("jine");
    gfdb.setValue("fy_gf_id",ywbh);
    gfdb.setValue("zhizuorq",today);
    gfdb.setValue("zhizuor",login_user_code);
    gfdb.setValue("shenhebj","01");
    gfdb.setValue("jine",jine);

    gfdb.setValue("guanfeilx","02");
    gfdb.setValue("beizhu",gfdbz);
    gfdb.setValue("jiaofeizt","01");

    daoFyGf.insertOneFyGf(context).execute(new DataBus[]{gfdb});


}
/**
 * Looks up payer information for each case id in a comma-separated list. A HashSet removes
 * duplicates, so "A,B,A" triggers two lookups, and the output order follows the set's iteration
 * rather than the input order.
 */
public void txn030000322(TxnContext context) throws TxnException {
    DataBus jfrxx = context.getRecord("select");
    Recordset outRs=new Recordset();
    String ids = jfrxx.getValue("aj_ajxxb_id");
    String[] idsR = ids.split(",");
    Set set=new HashSet();
    for(int k=0;k<idsR.length;k++){
        set.add(idsR[k]);
    }
    Iterator iter = set.iterator();
    while(iter.hasNext()){
        String id=(String)iter.next();
        DataBus idbus=new DataBus();
        idbus.setValue("aj_ajxxb_id",id);
        daoAjAjxxb.selectOneAjAjxxb(context).execute(idbus,"jiaofeir");
        // The lookup record is copied into outRs before the context is cleared. That is why the
        // input record is read before the loop and the result is added only after it.
        outRs.add(context.getRecord("jiaofeir"));
        context.clear();
    }
    context.addRecord("record",outRs);

}


public void txn030000304(TxnContext context) throws TxnException {
    daoFyGf.selectOneFyGf(context).execute(this.inputNode,this.outputNode);
}

/**
 * Deletes a payment and its detail rows. fy_gf_id is still read from the input record after the
 * header delete, because that delete does not remove the record from the context.
 */
public void txn030000305(TxnContext context) throws TxnException {
    daoFyGf.deleteOneFyGf(context).execute(this.inputNode);
    //过费信息和年费信息联动
    DataBus db = new DataBus();
    db.setValue("fy_gf_id",context.getRecord(inputNode).getValue("fy_gf_id"));
    daoFyGfmx.selectFyGfmxListNf(context).execute(db,"fy_gf_id");

    // The detail ids come back under a node that is also named fy_gf_id. Each detail is deleted
    // with its own single-id bus.
    Recordset  nfsR=context.getRecordset("fy_gf_id");
    for (Iterator it5 = nfsR.iterator() ; it5.hasNext() ; ){
        DataBus fydbi= (DataBus )it5.next();
        String fygfmxid = fydbi.getValue("fy_gfmx_id");
        DataBus fdmxDbnf = new DataBus();
        fdmxDbnf.setValue("fy_gfmx_id",fygfmxid);
        daoFyGfmx.deleteOneFyGfmx(context).execute(new DataBus[]{fdmxDbnf});

    }
    // Runs last, with the payment id, so the annual-fee rows tied to this payment are updated
    // after their detail rows are gone.
    daoFyNf.updateGfnfGfId(context).execute(new DataBus[]{db});
}
/**
 * For each input row, the fee-bill details are updated by payment id before that payment header is
 * deleted, one row at a time.
 */
public void txn030000325(TxnContext context) throws TxnException {
    Recordset  shijqun = context.getRecordset(this.inputNode);
    for(Iterator it7 = shijqun.iterator() ; it7.hasNext() ;){
        DataBus fysj = (DataBus) it7.next();
        this.daoFyFdmx.updateGfbhByGfId(context).execute(new DataBus[]{fysj});
        this.daoFyGf.deleteOneFyGf(context).execute(new DataBus[]{fysj});
    }
}

    /**
     * Builds a SQL IN list from the selected payment ids. Single quotes are doubled, and a closing
     * 'XX' element is appended, so the ids A and O'B give ('A','O''B','XX'). The list never ends
     * in a comma, and with no rows selected it is ('XX').
     */
    public void txn030000306(TxnContext context) throws TxnException {
        Recordset rs = context.getRecordset("prim-key");
    	//传递参数，单引号转义后拼成 IN 条件
       	String tiaoj = "(";
       	for(int i=0;i<rs.size();i++){
       		tiaoj +="'"+StringUtils.replace(rs.get(i).getValue("fy_gf_id"), "'", "''")+"',";
       	}
       	tiaoj+="'XX')";
    	// 获取回单信息
    	Recordset  qurongRes = this.getFeixiangInfo(tiaoj);
    	context.addRecord("recordCol", qurongRes);
    	// 获取回单数据
    	Recordset  shujuRes = this.getFeixiangData(tiaoj, qurongRes);
    	context.addRecord("record1", shujuRes); 
    	// lishi overwrites outputNode with the history rows.
    	lishi(context);
    }
    
	/**    查询缴费费项表头信息    **/
    private Recordset getFeixiangInfo(String tiaoj) throws TxnException{
    	// A separate TxnContext keeps this query's results out of the caller's context; the
    	// recordset is returned directly.
    	TxnContext tc = new TxnContext();
    	DataBus db = new DataBus();
    	db.setValue("fy_gf_id", tiaoj);
		return this.daoFyGfmx.queryPrintTableTitle(tc).getRecordset(db);
    }
    /**
     * 获取缴费回单数据
     * @param tiaoj
     * @param rCol
     * @return
     * @throws TxnException
     */
    private Recordset getFeixiangData(String tiaoj, Recordset rCol) throws TxnException {
        // Groups detail rows by wofangwh and emits one row per group. Each row has a column per
        // fee-item id holding the group's sum for that item and yingjiaofy holding the group
        // total. A final total row is added and the result is sorted by fy_gf_id descending. A
        // null query result gives an empty recordset.
        TxnContext   context = new TxnContext();
        
        DataBus db = new DataBus();
        db.setValue("fy_gf_id", tiaoj);
		Recordset  rs = this.daoFyGfmx.selectGfmxin(context).loadRows(-1).getRecordset(db);
		Map  fyjfMap = new HashMap();
		if(rs==null){
			return new Recordset();
		}
		
		// 将数据行按照我方文号分组到Map中
        for(Iterator it = rs.iterator() ; it.hasNext() ;){
			DataBus fyjfdb = (DataBus)it.next();
			String jfhth = fyjfdb.getValue("wofangwh");
			Recordset value  = (Recordset) fyjfMap.get(jfhth);
			
			//map中未查询到合同号
			if(value == null){
				Recordset  grs = new Recordset(); 
				grs.add(fyjfdb);
				fyjfMap.put(jfhth, grs);
			} else {
				//map中查询到合同号，则在原Recordset的基础上进行添加
				value.add(fyjfdb);
			}
			
		}
        
      Recordset  outrs= new Recordset();
       // 按合同号遍历所有的合同号
       Set set = fyjfMap.keySet();
       double  totalMoney = 0;
       
       for(Iterator  it2 = set.iterator() ; it2.hasNext();){
    	   
    	   String  hth = (String)  it2.next();
    	   Recordset  allGf = (Recordset)  fyjfMap.get(hth);  //合同号对应的缴费数组
    	   DataBus   element = new DataBus();
    	    	   
    	   element.setValue("wofagnwh", hth);
    	   //初始化费项明细
    	   initFXData(element,rCol) ;
    	   
    	   // Per-group running sums keyed by fee-item id. It is created again for every group, so
    	   // sums never carry over between groups.
    	   Map  hthMap = new HashMap();
    	   double jfMoney = 0;
    	   // 遍历合同号对应的所有缴费
    	   for(Iterator ii = allGf.iterator() ; ii.hasNext(); ){
    		   DataBus  sgf  = (DataBus)  ii.next();
    		   String  jiaofr = sgf.getValue("jiaofeir");//缴费人
    		   String  shxydm = sgf.getValue("tongyishxydm");//缴费机构社会信用代码
    		   String  shenqingh = sgf.getValue("shenqingh");//申请号
    		   String  fdid = sgf.getValue("fy_gf_id");//费单ID
    		   String shenqr = sgf.getValue("shenqingr");//申请日
    		   String feidlx = sgf.getValue("feidanlx");//费单类型
    		   String fywcm = sgf.getValue("zhuanlizwmc");//标题
    		   
    		   // These descriptive fields are overwritten for every row in the group, so the
    		   // output row keeps the values of the group's last row.
    		   element.setValue("jiaofeir", jiaofr);
    		   element.setValue("tongyishxydm", shxydm);
    		   element.setValue("shenqingh",shenqingh );
    		   element.setValue("fy_gf_id",fdid );
    		   element.setValue("shenqingr", shenqr);
    		   element.setValue("feidanlx",feidlx );
    		   element.setValue("zhuanlizwmc", fywcm);
    		   
    		   // 收费人
    		   String  shoufr = sgf.getValue("xingming");
    		   element.setValue("xingming", shoufr);  
    		   
    		   // 金额
    		   double  xj=  FormatUtil.strToDouble(sgf.getValue("shijije"));
    		   jfMoney = BigDecimalEAC.add(jfMoney,  xj);//合同号总金额

    		   //费项定义对应的金额
    		   String  fxdyId = sgf.getValue("fy_fxdy_id") ;
    		   // A missing or zero sum is replaced by the row amount, otherwise the amount is
    		   // added. Two rows for item F1 with 10 and 5.5 give the column F1 the value "15.5".
    		   if(hthMap.get(fxdyId) == null || (Double) hthMap.get(fxdyId) == 0){
    			   hthMap.put(fxdyId, xj);
    		   } else {
    			   hthMap.put(fxdyId, BigDecimalEAC.add((Double)hthMap.get(fxdyId), xj));
    		   }
    		   // 设置recordset中各个列值
    		   element.setValue(sgf.getValue("fy_fxdy_id"), String.valueOf(hthMap.get(fxdyId)));
    	   }
    	   // The grand total adds up every group total. BigDecimalEAC.add is used for both levels
    	   // of summing.
    	   totalMoney = BigDecimalEAC.add(totalMoney, jfMoney);// 总金额
    		   
    	   element.setValue("yingjiaofy",FormatUtil.doubleDefaultFromamt(jfMoney));
    	   outrs.add(element);
       }
    	   
       // 合计
	   DataBus  dbCol = new DataBus();
	   // The total row puts the label 总计 under the column of the last header row's fee item, and
	   // puts the grand total in yingjiaofy.
	   dbCol.setValue(rCol.get(rCol.size()-1).getValue("fy_fxdy_id"),"总计");
	   dbCol.setValue("yingjiaofy",FormatUtil.doubleDefaultFromamt(totalMoney));
	   outrs.add(dbCol);
	   
       outrs.sort("fy_gf_id desc");
        return  outrs;
    }
    
    /**
     * Sets every fee-item column to "0" first, so items with no payment in a group show 0 rather
     * than no value.
     */
    private void initFXData(DataBus element, Recordset qurongRes) {
		for(Iterator it = qurongRes.iterator() ; it.hasNext() ;){
			DataBus db = (DataBus )it.next() ;
			element.setValue(db.getValue("fy_fxdy_id"), "0");
		}
	}
	/**
     * 获取缴费收据的历史记录源数据
     * @param context
     * @throws TxnException
     */
    private void lishi(TxnContext context) throws TxnException {
    	

        // Gathers history rows for each input row that has a non-empty fy_gf_id; rows with an
        // empty id are skipped. The two queries refill result and ndresu for each payment, and
        // their rows are copied into the result recordsets, so the output builds up across all
        // payments.
        final Recordset rsrc = context.getRecordset(inputNode);
        Recordset result = new Recordset();
        Recordset result2 = new Recordset();
        Recordset result3 = new Recordset();
        	//遍历recordset,对fy_gfmx中的金额进行处理
        	for(Iterator it = rsrc.iterator() ; it.hasNext() ;){
        		DataBus db = (DataBus)it.next();
        		String fybh=db.getValue("fy_gf_id");
        		if(StringUtils.isEmpty(fybh)){
        			continue;
        		}else{
        			DataBus temp= new DataBus();
        			temp.setValue("fy_gf_id",fybh);
        			daoFyGfmx.selectGfmxdaochu(context).loadRows(-1).execute(temp,"result");
        			daoFyGfmx.selectZlnd(context).loadRows(-1).execute(temp,"ndresu");
        		}
        		 for(Iterator it1 = context.getRecordset("result").iterator() ; it1.hasNext() ;){
        		    DataBus dbtemp = (DataBus)it1.next();
        		    String shijije = dbtemp.getValue("shijije");
        		    dbtemp.setValue("fy_gfmx_id", dbtemp.getValue("fy_gfmx_id"));
        		    // Rows with an empty shijije are left out of the output. Kept rows are tagged
        		    // with the payment id they were queried for.
        		    if(!StringUtils.isEmpty(shijije)){
        		    	
        		    	int len = shijije.length();
        		    	if(0==len) continue;
        		    	shijije = shijije.substring(0 , len-1);
        		    	dbtemp.setValue("shijije", shijije);
        		    	dbtemp.setValue("fy_gf_id",fybh);
        		    	result.add(dbtemp);
        		    }
        		    
        		 }
        		 
        		 for(Iterator it2 = context.getRecordset("ndresu").iterator() ; it2.hasNext() ;){
         		    DataBus dbtemp2 = (DataBus)it2.next();
         		    String zhuanlind = dbtemp2.getValue("zhuanlind");
         		    dbtemp2.setValue("fy_gfmx_id", dbtemp2.getValue("fy_gfmx_id"));
         		    dbtemp2.setValue("zhuanlind", zhuanlind);
         		    result2.add(dbtemp2);
         		 }
        		 

        	}
        	
        	
        	context.addRecord(outputNode, result);
        	context.addRecord("niandu", result2);
        	
        	// The server root path is sent as a one-row recordset under server-client.
        	String  rootPath = PathPool.getRootPath();
            DataBus d = new DataBus();
            d.setValue("serverPath", rootPath);
            result3.add(d);
            context.addRecord("server-client", result3);
        
        
    }
    
    
    


    /**
     * Lists the details of a payment with a page size of 20. Each row gets a running xh starting
     * at 1 and a copy of the input payment id.
     */
    public void txn030000326(TxnContext context) throws TxnException {
        String fy_gf_id =context.getRecord(inputNode).getValue("fy_gf_id");
        daoFyGfmx.selectGfmx(context).execute(inputNode,outputNode);
        Attribute.setPageRow(context,outputNode,20);
        int xh = 1;
        for (Iterator iter5 = context.getRecordset(outputNode).iterator(); iter5.hasNext();) {
            DataBus gfmxdb =(DataBus) iter5.next();
            gfmxdb.setValue("xh",String.valueOf(xh++));
            gfmxdb.setValue("fy_gf_id", fy_gf_id);
        }
    }
    /**
     * Numbers the annual-fee print rows 1, 2, 3 in query order.
     */
    public void txn030000327(TxnContext context) throws TxnException {
        daoFyGfmx.selectNfmxforPrint(context).execute(inputNode,outputNode);
        int xh = 1;
        for (Iterator iter5 = context.getRecordset(outputNode).iterator(); iter5.hasNext();) {
            DataBus gfmxdb =(DataBus) iter5.next();
            gfmxdb.setValue("xh",String.valueOf(xh++));
        }
    }

    /**
     * The two filter values are written into the input record before the query reads from
     * inputNode, so the query runs with them no matter what the caller sent.
     */
    public void txn030000307(TxnContext context) throws TxnException {
        DataBus db =context.getRecord(this.inputNode);
        db.setValue("shenhebj","02");
        db.setValue("feixianglb","01");
       this.daoFyFdmx.lodaFdInfoForGf(context).execute(this.inputNode,this.outputNode);
    }

    public void txn030000308(TxnContext context) throws TxnException {
        daoFyGf.selectFyGfForNf(context).execute(this.inputNode, this.outputNode);

    }
    public void txn030000309(TxnContext context) throws TxnException {

        // loadRows(-1) is passed to the first query; the second query's result goes to feerecord.
        daoFyGf.selectFyGfFordzajj(context).loadRows(-1).execute(this.inputNode, this.outputNode);
        this.daoAjAjxxb.selectOneAjAjxxbForFYXX(context).execute(this.inputNode,"feerecord");

    }
    public void txn030000310(TxnContext context) throws TxnException {
        this.daoFyFdmx.selectFyGymxFordzajj(context).execute(this.inputNode, this.outputNode);

    }

    /**
     * Prepares a new payment from the selected cases. It can reset each case's payer, collects the
     * fee-bill details, joins their remarks with commas and sums their amounts into the fy_gf
     * record, which must already be in the context.
     */
    public void txn030000311(TxnContext context) throws TxnException {
        Recordset inrs = context.getRecordset(this.inputNode);
        Recordset ajchuli =new Recordset();

        StringBuffer Nrbeizhu = new StringBuffer();

        Double totalje = 0d;
        for(Iterator it10 = inrs.iterator(); it10.hasNext() ;){
            DataBus dbdbus=(DataBus)it10.next();



            //配置了代理机构名称时，确定缴费人
            String daili_jg =PublicResource.getBizPara().getBizPara("01.代理机构名称").getParaValue();

            String jgxx="";


            if (!StringUtils.isEmpty(daili_jg)){
                daoFyGfmx.queryshifoucunz(context).loadRows(-1).execute(dbdbus,"mingxi");
                // An existing detail row supplies the payer and credit code. With none, the agency
                // name becomes the payer and the credit code is set to an empty string; either way
                // the case's payer is updated.
                if (!DataBusTools.isRecordsetEmpty(context,"mingxi")){
                    String jfr = context.getRecord("mingxi").getValue("jiaofeir");
                    String zzjg =context.getRecord("mingxi").getValue("tongyishxydm");
                    log.debug(jfr+"=========");
                    dbdbus.setValue("jiaofeir",jfr);
                    dbdbus.setValue("tongyishxydm",zzjg);
                }
                else{
                    dbdbus.setValue("jiaofeir",daili_jg);
                    dbdbus.setValue("tongyishxydm",jgxx);


                }
                //修改案件缴费人
                this.daoAjAjxxb.updateOneAjAjxxbForjfr(context).execute(new DataBus[]{dbdbus});

            }


            daoFyFdmx.selectFyFdmxForgf(context).loadRows(-1).execute(dbdbus,"fdmx");
            // Only one remark is taken per input row, from the record getRecord returns, while
            // addAll keeps every fdmx row.
            String beizhu =context.getRecord("fdmx").getValue("beizhu");

            if(!StringUtils.isEmpty(beizhu)){
                Nrbeizhu.append(beizhu);
                Nrbeizhu.append(",");
            }

            ajchuli.addAll(context.getRecordset("fdmx"));
        }


        context.addRecord("fy_gfmx",ajchuli);

        String[] formatInfo = {"shijije"};//定义需要格式化的域数组
        for(Iterator it11 = context.getRecordset("fy_gfmx").iterator(); it11.hasNext();){
            DataBus db11=(DataBus)it11.next();
            // The amount is added before the row is formatted, because formatting puts separators
            // into shijije. With 100 and 23.45, jine becomes "123.45".
            Double  shijije= db11.getDouble("shijije");
            totalje=BigDecimalEAC.add(totalje,shijije);

            FormatUtil.doubleFormat("###,###.00",db11,formatInfo);
        }

        if(Nrbeizhu.length()>0){
            // Removes the trailing comma left by the append loop, so the remarks "a", "" and "b"
            // become "a,b". The length check avoids calling lastIndexOf on an empty buffer.
            Nrbeizhu.deleteCharAt(Nrbeizhu.lastIndexOf(","));
        }
        DataBus fyGfdb=context.getRecord("fy_gf");
        fyGfdb.setValue("jine",totalje+"");
        fyGfdb.setValue("beizhu",Nrbeizhu.toString());



    }

    /**
     * Loads the fee-bill details for a comma-separated list of bill ids and skips empty entries,
     * so "F1,,F2" runs two queries. An empty fy_fd_ids leaves fy_gfmx unset.
     */
    public void txn030000314(TxnContext context) throws TxnException{
    	Recordset  resultRs = null;
    	DataBus indb = context.getRecord(inputNode);
    	String jfgf = indb.getValue("fy_fd_ids");
    	if(StringUtils.isNotEmpty(jfgf)){
    		resultRs = new Recordset();
    		String[] jfgfStrings = jfgf.split(",");
        	for(int i = 0; i < jfgfStrings.length; i++){
        		if(StringUtils.isNotEmpty(jfgfStrings[i])){
        			DataBus jfdb = new DataBus();
        			jfdb.setValue("fy_fd_id", jfgfStrings[i]);
        			daoFyFdmx.selectFyFdmxForgf(context).execute(jfdb,"fdmx");
        			resultRs.addAll(context.getRecordset("fdmx"));
        		}
        	}
        	context.addRecord("fy_gfmx", resultRs);
    		String[] formatInfo = {"shijije"};//定义需要格式化的域数组
    		for(Iterator it11 = context.getRecordset("fy_gfmx").iterator(); it11.hasNext();){
    			DataBus db11=(DataBus)it11.next();
    			FormatUtil.doubleFormat("###,###.00",db11,formatInfo);
    		}
    	}
    }
    
    /**
     * Stamps the selected payment details with today's receipt date and sets dayinbj to 1 on their
     * payment. The payment is found from the first listed detail only, so one header is flagged
     * per call.
     */
    public void txn030000313(TxnContext context) throws TxnException{
        DataBus db=context.getRecord("select-key");
        String shanchu = db.getValue("fy_gfmx_id");
        if(-1!=shanchu.indexOf(",")){
            String[] shanchuqun = shanchu.split(",");
            for(int i =0; i< shanchuqun.length; i++){
                String shanchuqunstr =shanchuqun[i];
                if (!shanchuqunstr.trim().equals("")){
                    DataBus param  = new DataBus();
                    param.setValue("fy_gfmx_id",shanchuqunstr);
                    param.setValue("shoujurq", DateUtil.currentDate());
                    this.daoFyGfmx.updateOneFyGfmxForDayin(context).execute(new DataBus[]{param});
                }
            }

            DataBus db1 = new DataBus();
            db1.setValue("fy_gfmx_id",shanchuqun[0]);
            daoFyGfmx.selectOneFyGfID(context).execute(db1,"temp");
            String fy_gf_id= context.getRecord("temp").getValue("fy_gf_id");

            DataBus jfdb = new DataBus();
            jfdb.setValue("fy_gf_id",fy_gf_id);
            jfdb.setValue("dayinbj","1");
            daoFyGf.updateOneFyGfDayin(context).execute(new DataBus[]{jfdb});
        }else{
            DataBus param  = new DataBus();
            param.setValue("fy_gfmx_id",shanchu);
            param.setValue("shoujurq", DateUtil.currentDate());
            this.daoFyGfmx.updateOneFyGfmxForDayin(context).execute(new DataBus[]{param});


            DataBus db1 = new DataBus();
            db1.setValue("fy_gfmx_id",shanchu);
            daoFyGfmx.selectOneFyGfID(context).execute(db1,"temp");
            String fy_gf_id= context.getRecord("temp").getValue("fy_gf_id");

            DataBus jfdb = new DataBus();
            jfdb.setValue("fy_gf_id",fy_gf_id);
            jfdb.setValue("dayinbj","1");
            daoFyGf.updateOneFyGfDayin(context).execute(new DataBus[]{jfdb});

        }




    }
    
    /**
     * Updates the payment status once per comma-separated id by rewriting fy_gf_id on the input
     * record before each update. Blank entries are not filtered out, and afterwards the record
     * holds the last id.
     */
    public void txn030000315(TxnContext context) throws  TxnException{
        String fyfy_id = context.getRecord(inputNode).getValue("fy_gf_id");
        String[] fyids = fyfy_id.split(",");
        for(int i = 0; i < fyids.length; i++){
            context.getRecord(inputNode).setValue("fy_gf_id", fyids[i]);
            daoFyGf.updateOneFyGfForJfzt(context).execute(this.inputNode);
        }
    }
    
}
