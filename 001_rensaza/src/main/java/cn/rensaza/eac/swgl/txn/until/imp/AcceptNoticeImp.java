/*
 * Imports acceptance notices from a batch listing. It follows the base class's per-record steps,
 * but finds the case from the listing's neibubh instead of from the notice's SHENQINGH. For each
 * record it unzips the notice, rejects repeats, resolves and checks the case, and writes the
 * swjbxx and wjxx records. A signed or submit-for-approval notice also gets collection items and a
 * task. Any failed step skips to the next record, and only notices that clear every step reach
 * successList.
 */
package cn.rensaza.eac.swgl.txn.until.imp;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.log;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.swgl.txn.until.NoticeImportTools;
import cn.rensaza.eac.swgl.txn.until.OperateNbbh;
import cn.rensaza.eac.wjgl.util.OperationTable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 
* <p>Title: cn.rensaza.eac.swgl.txn.until.imp.AcceptNoticeImp.java</p> 
* <p>Description:处理受理通知书的导入</p>
 */
public class AcceptNoticeImp extends BaseNoticeImp {
	/**
	 * Injected DAO whose query confirms that a case exists with both the resolved id and wofangwh.
	 */
	@InjectDAO
	AjAjxxb daoAjAjxxb;
	
	public AcceptNoticeImp(String batchDir ,String fileName ,String user ,String wenjiandm ,String transportState){
		super(batchDir ,fileName ,user ,wenjiandm ,transportState) ;
	}
	
	@Override
	public void parseNoticeInfo(Recordset tempRs ,Map<String, String> errorMap, List<String> successList) throws TxnException {
		// The loop never undoes what an earlier step wrote, so a notice skipped after recordSwxx
		// keeps the records already written for it.
		for(Iterator it = tempRs.iterator();it.hasNext();){
			DataBus tempBus = (DataBus)it.next() ;
			String noticeNo = tempBus.getValue("tongzhisbh") ;
			DataBus noticeInfo = NoticeImportTools.upzipNotice(tempBus ,noticeNo ,wenjiandm ,outputPath ,errorMap); 
			log.info("通知书属性信息："+noticeInfo);
			if (noticeInfo == null) {
				continue;
			}
			String fawenSerial = tempBus.getValue("fawenxlh") ;
			//重复导入（判断）
			if(NoticeImportTools.repeatImport(fawenSerial, noticeInfo.getValue("qianzhangbj") ,noticeNo ,errorMap)){
				continue ;
			}
			// neibubh is read from the listing record, not from the unzipped notice, and it alone
			// drives the case lookup in validCaseExists.
			String neibuNo = tempBus.getValue("neibubh");
			//验证内部编号确定案卷存在
			String caseId = validCaseExists(noticeInfo ,neibuNo ,noticeNo ,errorMap) ;
			log.info("案卷编号=="+caseId);
			if(StringUtils.isEmpty(caseId) ){
				continue ;
			}
			//验证案件状态
			if(NoticeImportTools.validCaseStatus(caseId ,noticeNo ,errorMap)){
				continue ;
			}
			//记录到swjbxx
			String swjbxxId = NoticeImportTools.recordSwxx(noticeInfo ,fawenSerial ,caseId ,user ,noticeNo ,errorMap ,wenjiandm) ;
			if(swjbxxId == null) {
				continue ;
			}
			log.info("swjbxxid=="+swjbxxId);
			//记录到wjxx
			String wjxxbId = NoticeImportTools.recordWjxx(noticeInfo ,new DataBus() ,wenjiandm ,caseId ,swjbxxId ,user ,transportState ,noticeNo ,errorMap) ;
			if(wjxxbId == null) {
				continue ;
			}
			log.info("wjxxbid=="+wjxxbId);
			log.debug("============>noticeInfo:"+noticeInfo);
			//存在签章或送审批件的情况
			if("02".equals(noticeInfo.getValue("qianzhangbj")) || "01".equals(noticeInfo.getValue("shifouscsx"))){
				//生成相应收费项
				if(!NoticeImportTools.creatCollectItems(caseId ,wjxxbId ,noticeInfo ,wjxxbId ,noticeNo ,errorMap)){
					continue ;
				}
				log.info("创建采集项成功！");
				//自动创建任务
				if(NoticeImportTools.creatTask(user ,caseId ,swjbxxId ,wenjiandm ,noticeInfo ,noticeNo ,errorMap)){
					log.info("创建任务成功！");
				}else{
					continue ;
				}
			}
			//成功导入的数据，作为下次比对重复导入的数据
			successList.add(noticeNo) ;
			log.info("导入成功：" + noticeNo) ;
		}
		
	}

	/**
	 * 功能描述：通过内部编号获取案卷id，更新申请号等字段后判断案卷是否存在
	 * @Return : 案卷id，不存在时返回null
	 */
	private String validCaseExists(DataBus xmlBus ,String neibuNo,String tongzhisbh ,Map<String, String> errorMap) throws TxnException{
		// Every failure below, including an empty internal number and a TxnException, stores the
		// same not-found message under the notice number and returns null.
		String caseId = "";
		String wofangwh = "";
		DataBus ajxxBus = new DataBus();
		log.info("内部编号：:::::::"+neibuNo);
		if(!StringUtils.isEmpty(neibuNo)){
			String ajxxbId = OperateNbbh.getAjxxbwithnbbh(neibuNo).getValue("aj_ajxxb_id");
			if(StringUtils.isNotEmpty(ajxxbId)){
					wofangwh = OperateNbbh.getAjxxbwithnbbh(neibuNo).getValue("wofangwh") ;
			}else{
				// When OperateNbbh finds no id, the id is split out of the internal number:
				// "A1_XSQ_W9" gives id "A1" (text before the first marker) and wofangwh "W9" (text
				// after the last marker, 5 being the marker's length), while "A_XSQ_B_XSQ_C" gives
				// "A" and "C".
				if(neibuNo.contains("_XSQ_")){
					//内部编号形如"案卷id_XSQ_我方文号"时拆分取值
					ajxxbId = neibuNo.substring(0, neibuNo.indexOf("_XSQ_"));
					wofangwh = neibuNo.substring(neibuNo.lastIndexOf("_XSQ_")+5);
				}
			}
			ajxxBus.setValue("aj_ajxxb_id",ajxxbId);
			ajxxBus.setValue("wofangwh",wofangwh);
			TxnContext tctx = new TxnContext();
			try{
				//更新申请号等自定义字段
				OperationTable optable = new OperationTable() ;
				// The case fields are written before the existence query, and both use tctx.
				optable.updateAjxxSQH(tctx, ajxxbId, xmlBus.getValue("SHENQINGH"),xmlBus.getValue("SHENQINGR"),
						xmlBus.getValue("WEINEIBH"),wofangwh) ;
				//确定案卷存在
				daoAjAjxxb.selectAjxxByIdAndWfwh(tctx).execute(ajxxBus, "ajxxResult");
				// A non-empty ajxxResult means a case matches both aj_ajxxb_id and wofangwh, so
				// the id is returned.
				if(!tctx.getRecord("ajxxResult").isEmpty()){
					return ajxxbId ;
				}
				errorMap.put(tongzhisbh ,"系统中不存在对应的案卷！");
				return null;
			}catch(TxnException e){
				errorMap.put(tongzhisbh ,"系统中不存在对应的案卷！");
				return null;
			}  
		}else{
			if(StringUtils.isEmpty(caseId)){
				errorMap.put(tongzhisbh ,"系统中不存在对应的案卷！") ;
				return null ;
			}
		}
		return caseId ;
	}
	
}
