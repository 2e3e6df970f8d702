/*
 * Recalculates the amounts of fee bill detail rows and serves the bill detail transactions, each
 * method handing the node names in inputNode and outputNode to DAO calls that read and write the
 * shared TxnContext. txn030000715 walks the "record" recordset. It computes a pre-rate amount and
 * a rate-converted amount for each row and adds the converted amount to one of three totals by
 * feixianglb. It then writes the row results to "resultRs" and the totals to the "result" record.
 * txn030000723 loads a bill and its detail rows, then stamps each row with a currency and the
 * bill's customer id.
 */
package cn.rensaza.eac.fy.zd;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.BigDecimalEAC;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;

import java.math.BigDecimal;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings("all")
public class TxnFyZdmx {
	
	protected  static final LOG log = LogFactory.getLogger(TxnFyZdmx.class.getName());
	/**
	 * Names of the context nodes that the DAO calls read their input from and write their output
	 * to; they stay null until assigned.
	 */
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;
	
	@InjectDAO private cn.rensaza.eac.dao.fy.FyZdmx daoFyZdmx = null; 
	@InjectDAO private cn.rensaza.eac.dao.fy.FyFdmx daoFyFdmx = null; 
	@InjectDAO private cn.rensaza.eac.dao.fy.FyZd daoFyZd = null;

	@InjectDAO private cn.rensaza.eac.dao.fy.FyNf daoFyNf = null; 
	@InjectDAO private AjAjxxb daoAjAjxxb = null; 
	@InjectDAO private cn.rensaza.eac.dao.fy.FyFd daoFyFd = null; 
	@InjectDAO private cn.rensaza.eac.dao.fy.FyFxdy daoFyFxdy = null; 
	
	/**
	 * T1 to T4 each make one DAO call on the configured nodes: list, update, insert and
	 * single-record select.
	 */
	public void txn03000080T1(TxnContext context) throws TxnException {
		daoFyZdmx.selectFyZdmxList(context).execute(inputNode,outputNode);
	}
	public void txn03000080T2(TxnContext context) throws TxnException {
		daoFyZdmx.updateOneFyZdmx(context).execute(inputNode);
	}
	public void txn03000080T3(TxnContext context) throws TxnException {
		daoFyZdmx.insertOneFyZdmx(context).execute(inputNode);
		
	}

	public void txn03000080T4(TxnContext context) throws TxnException {
		daoFyZdmx.selectOneFyZdmx(context).execute(inputNode,outputNode);
	}

	
	/**
	 * Both calls read the same input node, the detail delete first and the fee-bill detail update
	 * second.
	 */
	public void txn030000705(TxnContext context) throws TxnException {
		daoFyZdmx.deleteOneFyZdmx(context).execute(inputNode);
		daoFyFdmx.updatefyfdforzd(context).execute(inputNode);
	}
	
	public void txn030000715(TxnContext context) throws TxnException {
		String rowid = null;//临时变量存放主键
		String feixiangmc = null;//费项名称
		String feidanhl = null;//费单汇率
		String tiaozhengje = null;//调整金额
		String feixiangzk = null;//费项折扣
		String xishu = null;//系数
		String jiesuanhl=null;//结算汇率
		String biaozhufe=null;//标准费额
		String feijianbl =null;//减免比例
		String jiesuanbz = null;		//币种金额
		String  defaultvalue = "1";
		String DEFAULT_feidanhl = "1";
		String DEFAULT_feixiangzk = "1";
		String DEFAULT_xishu = "1";
		String DEFAULT_tiaozhengje = "0";
		String DEFAULT_biaozhufe ="0";
		String DEFAULT_feijianbl = "0";
			//构造返回值结果集的轮廓
		double dailifhj = 0;//代理费合计 
		double guanfeihj = 0;//官费合计
		double zongjine = 0;//总和
		String feixianglb = null;
		String fD_id = "";		//主单汇率明细费单id
		
	Recordset rs = context.getRecordset("record");
		Recordset rs_temp = new Recordset();

		//循环计算金额
		DataBus db = null;
		for(Iterator it = rs.iterator(); it.hasNext();){
			db = (DataBus)it.next();
			feixiangmc = db.getValue("feixiangmc");
			feixianglb = db.getValue("feixianglb");
			xishu= db.getValue("xishu");
			tiaozhengje = db.getValue("tiaozhengje");
			feixiangzk = db.getValue("feixiangzk");
			rowid = db.getValue("rowid");
			biaozhufe = db.getValue("biaozhufe");
			jiesuanhl = db.getValue("jiesuanhl");
			feidanhl = db.getValue("feijianbl");
			
			// The rate applied below is the record's jiesuanhl, or 1 when that is null or empty.
			feidanhl = (null == jiesuanhl || 0 == jiesuanhl.length())?DEFAULT_feidanhl:jiesuanhl;
			xishu = (null == xishu || 0 == xishu.length())?DEFAULT_xishu:xishu;
			feixiangzk = (null == feixiangzk || 0 == feixiangzk.length())?DEFAULT_feixiangzk:feixiangzk;
			tiaozhengje = (null == tiaozhengje || 0 == tiaozhengje.length())?DEFAULT_tiaozhengje:tiaozhengje.replaceAll(",", "");
			biaozhufe = (null == biaozhufe || 0 == biaozhufe.length())?DEFAULT_biaozhufe:biaozhufe.replaceAll(",", "");
			// A yunxufjbj of "02" forces the reduction ratio to 0, so no reduction is applied to
			// that row.
			if(db.getValue("yunxufjbj").equals("02"))
			{
				 feijianbl ="0";
			}else{
				feijianbl = db.getValue("feijianbl");
			}
			feijianbl=(null == feijianbl || 0 == feijianbl.length())?DEFAULT_feijianbl:feijianbl;
			//年费的处理
			if(feixiangmc.indexOf("年费")!=-1&&"01".equals(feixianglb)){
				fD_id =  db.getValue("fy_fd_id");
				DataBus feidan_db = new DataBus();
				feidan_db.setValue("fy_fd_id", fD_id);
				daoFyFd.selectOneFyFd(context).execute(feidan_db, "feidan");
				// With biaozhufe 1000, feijianbl 20, xishu 1, feixiangzk 1 and tiaozhengje 50,
				// defaultvalue is 1000*80/100+50 = 850; at rate 6.5, jiesuanbz is 5525.0.
				if(context.getRecord("feidan").getValue("feidanlx").equals("年登印费")){
					//公式
//					转账金额=（费码*（100-费减比例）/100*系数*折扣）+调整金额
					//转账汇率=转账金额*结算汇率
					defaultvalue=BigDecimalEAC.add(Double.parseDouble(biaozhufe)*(100-Double.parseDouble(feijianbl))/100*Double.parseDouble(xishu)*Double.parseDouble(feixiangzk), Double.parseDouble(tiaozhengje))+"";
					double shijiejeRmb = Double.parseDouble(defaultvalue)*Double.parseDouble(feidanhl);
					jiesuanbz = shijiejeRmb+"";
				}
				else
				{
					String fy_fdmx_id_temp = db.getValue("fy_fdmx_id");
					DataBus db_fdmx = new DataBus();
					db_fdmx.setValue("fy_fdmx_id", fy_fdmx_id_temp);
					daoFyFdmx.selectOneFyFdmx(context).execute(db_fdmx, "temp");
//					取出实际金额币种和结算汇率相乘
					String shijijebz =context.getRecord("temp").getValue("shijije");
				
					//防止空指针出现
					shijijebz = (null == shijijebz || 0 == shijijebz.length())?DEFAULT_tiaozhengje:shijijebz;
					// The fee-bill detail's shijije, or 0 when blank, is scaled only by xishu;
					// reduction, discount and adjustment are not applied here.
					defaultvalue=Double.valueOf(xishu)*Double.valueOf(shijijebz)+"";
					//转账汇率=转账金额*结算汇率
					double shijiejeRmb = Double.parseDouble(defaultvalue)*Double.parseDouble(feidanhl);
					jiesuanbz = shijiejeRmb+"";
				}
			}
			else
			{
			// The rate is applied before the reduction, and the result is rounded half-up to 2
			// places: biaozhufe 1000, rate 6.5 and feijianbl 20 give 5200.0. Dividing back gives
			// defaultvalue 800.0.
			jiesuanbz=new BigDecimal(Double.parseDouble(biaozhufe)*Double.parseDouble(feidanhl)*(100-Double.parseDouble(feijianbl))/100*Double.parseDouble(xishu)*Double.parseDouble(feixiangzk)+Double.parseDouble(tiaozhengje)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()+"";
			defaultvalue=Double.parseDouble(jiesuanbz)/Double.parseDouble(feidanhl)+"";
			}
			// Category 01 adds to guanfeihj, 02 to dailifhj, and any other value, null included,
			// to zongjine.
			if("01".equals(feixianglb))
			{
				guanfeihj = BigDecimalEAC.add(guanfeihj, Double.parseDouble(jiesuanbz));
			}
			else if("02".equals(feixianglb))
			{
				dailifhj = BigDecimalEAC.add(dailifhj, Double.parseDouble(jiesuanbz));
			}
			else
			{
				zongjine = BigDecimalEAC.add(zongjine, Double.parseDouble(jiesuanbz));
			}
			
			DataBus db_result = new DataBus();
			
			// shijije and shijijermb both hold the pre-rate amount; shijijejsbz holds the
			// converted one.
			db_result.setValue("shijije",defaultvalue+"");
			db_result.setValue("shijijermb", defaultvalue+"");

			db_result.setValue("shijijejsbz",jiesuanbz+"");
			db_result.setValue("rowid", rowid);
			rs_temp.add(db_result);
		}
		//放置返回结果集
		zongjine=dailifhj+guanfeihj+zongjine;
		context.addRecord("resultRs", rs_temp);
		String reRModels[] = new  String[]{"shijije","shijijermb","shijijejsbz"};
		DataBus reAModelDataBus = context.getRecord("result");
		reAModelDataBus.setValue("dailifhj",dailifhj+"");
		reAModelDataBus.setValue("guanfeihj", guanfeihj+"");
		reAModelDataBus.setValue("zongjine",zongjine+"");
		// Only the three row fields in resultRs are formatted with thousands separators; the
		// totals set above stay as plain doubles.
		FormatUtil.doubleFormat("###,###.00", context.getRecordset("resultRs"), reRModels);
	}
	/**
	 * 查询账单及账单下的案件编号
	 */
	public void txn030000720(TxnContext context) throws TxnException{
		//得到账单
		daoFyZd.selectOneFyZd(context).execute(inputNode, "wj_zd");
		//得到账单下的案件编号
		daoFyZdmx.selectAjbhByZdbh(context).execute(inputNode, outputNode);
	}
	public void txn030000723(TxnContext txnContext) throws TxnException
	{
//		先取得主单
		daoFyZd.selectZdForhx(txnContext).execute(inputNode, "fy_zd");
		// kh_jbxxb_id is read once from the bill and copied onto every detail row below.
		DataBus rs_temp =  txnContext.getRecord("fy_zd");
		String kh_id=rs_temp.getValue("kh_jbxxb_id");
//		在取得明细单list
		daoFyZdmx.selectzdmxForzd(txnContext).loadRows(-1).execute(inputNode, "fy_zdmx");
		Recordset rs = txnContext.getRecordset("fy_zdmx");
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
			DataBus databus = (DataBus) iterator.next();
			String fy_fxdy_id = databus.getValue("fy_fxdy_id");
				// A row with a fee item definition takes its bizhong from that definition; a row
				// without one gets "01".
				if(!StringUtils.isEmpty(fy_fxdy_id))
				{
				DataBus temp = new DataBus();
				temp.setValue("fy_fxdy_id", fy_fxdy_id);
				daoFyFxdy.selectOneFyFxdy(txnContext).execute(temp, "fy_fxdy_id_temp");
				databus.setValue("bizhong", txnContext.getRecord("fy_fxdy_id_temp").getValue("bizhong"));
			}
			else 
			{
				databus.setValue("bizhong", "01");				
			}
			// Rows are changed in place, so the "fy_zdmx" recordset itself carries bizhong and
			// kh_jbxxb_id back.
			databus.setValue("kh_jbxxb_id", kh_id);
		}
	}
	
	
}
