/*
 * Works out fee amounts for a payment request. calSum reads the reduction percentage from "record"
 * and each fee line from "fy_fdmx", then computes each line's paid amount. It sums official fees
 * and agency fees separately. It writes the line rows to "resultRs" and the three totals to
 * "result".
 */
package cn.rensaza.eac.fy.fd;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.eac.common.BigDecimalEAC;

import java.util.Iterator;

/**
 * 缴费申请金额试算的service层
 */
public class FdSerivece {
	protected static final LOG log = LogFactory.getLogger(FdSerivece.class.getName());
	
	public void calSum(TxnContext context) throws TxnException{
		DataBus record=context.getRecord("record");
		Recordset rset=context.getRecordset("fy_fdmx");
		String feijian=record.getValue("feijianbl");
		// A missing or empty rate means no reduction.
		if(null==feijian || 0==feijian.length()){
			feijian="0";
		}
		Recordset returnrs= new Recordset();
		double dailifhj = 0;//代理费合计
		double guanfeihj = 0;//官费合计
		double zongjine = 0;//总金额
		//遍历费项明细表的集合;
		for(Iterator it=rset.iterator();it.hasNext();){
			DataBus fdmxRecord=(DataBus)it.next();
			String yunxufjbj= fdmxRecord.getValue("yunxufjbj");//是否允许返减标记
			String xishu=fdmxRecord.getValue("xishu");//系数
			String biaozhunfe=fdmxRecord.getValue("biaozhunfe");//标准费额
			String feixiangle=fdmxRecord.getValue("feixianglb");//费项类别
			// A missing coefficient defaults to 1 and a missing standard fee to 0, so a blank line
			// yields 0 instead of failing in parseDouble. Any other non-numeric text still throws
			// NumberFormatException.
			if(null==xishu || 0==xishu.length()){
				xishu="1";
			}
			if(null==biaozhunfe || 0==biaozhunfe.length()){
				biaozhunfe="0";
			}
			double shijije=0 ; //实缴金额
			if("官费".equals(feixiangle)){
				if("允许".equals(yunxufjbj)){
				    // Reduced amount = fee × coefficient × (100 − rate) / 100. For example, fee
				    // 1000, coefficient 2 and rate 10 give 1800, while a line not marked "允许"
				    // gives 2000.
				    shijije = (Double.parseDouble(biaozhunfe)*Double.parseDouble(xishu))*(100-Double.parseDouble(feijian))/100; 
				}else{
					shijije = Double.parseDouble(biaozhunfe)*Double.parseDouble(xishu);
				}
				guanfeihj = BigDecimalEAC.add(guanfeihj, shijije);
			}else if("代理费".equals(feixiangle)){
				if("允许".equals(yunxufjbj)){
				    shijije = (Double.parseDouble(biaozhunfe)*Double.parseDouble(xishu))*(100-Double.parseDouble(feijian))/100;
				}else{
					shijije = Double.parseDouble(biaozhunfe)*Double.parseDouble(xishu);
				}
				dailifhj = BigDecimalEAC.add(shijije, dailifhj);
			}
			
			// Lines of any other category keep 0 and count toward neither total. The detail record
			// itself is changed and then reused in the returned set.
			fdmxRecord.setValue("shijije", String.valueOf(shijije));
			returnrs.add(fdmxRecord);
		}
		
		zongjine=BigDecimalEAC.add(dailifhj, guanfeihj);
		
		//将计算的结果放入context
		context.addRecord("resultRs", returnrs);
		DataBus rs=context.getRecord("result");
		rs.setValue("dailifhj", String.valueOf(dailifhj));
		rs.setValue("guanfeihj", String.valueOf(guanfeihj));
		rs.setValue("zongjine", String.valueOf(zongjine));
		
	}
	
}
