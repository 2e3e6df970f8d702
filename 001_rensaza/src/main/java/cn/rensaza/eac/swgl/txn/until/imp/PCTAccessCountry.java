/*
 * Imports notices for PCT applications entering the national phase. The per-record steps match the
 * base class, with one addition before any swjbxx or wjxx record is written. Once the case is
 * found by SHENQINGH and accepted by validCaseStatus, modifyAjxx writes the notice's application
 * number, filing date and PCT application number onto the case. Any failed step skips to the next
 * record, and only notices that clear every step join successList.
 */
package cn.rensaza.eac.swgl.txn.until.imp;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.log;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.eac.swgl.txn.until.NoticeImportTools;
import cn.rensaza.eac.wjgl.util.OperationTable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 
* <p>Title: cn.rensaza.eac.swgl.txn.until.imp.PCTAccessCountry.java</p> 
* <p>Description:处理PCT进入国家阶段的数据导入</p>
 */
public class PCTAccessCountry extends BaseNoticeImp {
	
	public PCTAccessCountry(String batchDir ,String fileName ,String user ,String wenjiandm ,String transportState){
		super(batchDir ,fileName ,user ,wenjiandm ,transportState) ;
	}
	
	@Override
	public void parseNoticeInfo(Recordset tempRs ,Map<String, String> errorMap, List<String> successList) {
		for(Iterator it = tempRs.iterator();it.hasNext();){
			DataBus tempBus = (DataBus)it.next() ;
			String noticeNo = tempBus.getValue("tongzhisbh") ;
			DataBus noticeInfo = NoticeImportTools.upzipNotice(tempBus ,noticeNo ,wenjiandm ,outputPath ,errorMap); 
			log.info("通知书属性信息："+noticeInfo);
			if (noticeInfo == null) {
				continue;
			}
			// fawenSerial together with the notice's qianzhangbj drives the repeat-import check.
			String fawenSerial = tempBus.getValue("fawenxlh") ;
			//重复导入（判断）
			if(NoticeImportTools.repeatImport(fawenSerial, noticeInfo.getValue("qianzhangbj") ,noticeNo ,errorMap)){
				continue ;
			}
			//验证案件存在
			String caseId = NoticeImportTools.validCaseExists(noticeInfo.getValue("SHENQINGH") ,noticeNo ,errorMap) ;
			log.info("案卷编号=="+caseId);
			// modifyAjxx runs only when validCaseStatus accepts the case, so a notice rejected for
			// the case status leaves the case's application data unchanged.
			if(StringUtils.isEmpty(caseId) || NoticeImportTools.validCaseStatus(caseId ,noticeNo ,errorMap) || !modifyAjxx(caseId ,noticeInfo ,noticeNo ,errorMap)){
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
				if(!NoticeImportTools.creatCollectItems(caseId ,wjxxbId ,noticeInfo ,wenjiandm ,noticeNo ,errorMap)){
					continue ;
				}
				log.info("创建采集项成功！");
				//自动创建任务
				if(!NoticeImportTools.creatTask(user ,caseId ,swjbxxId ,wenjiandm ,noticeInfo ,noticeNo ,errorMap)){
					continue ;
				}
				log.info("创建任务成功！");
			}
			
			//成功导入的数据，作为下次比对重复导入的数据
			successList.add(noticeNo) ;
			log.info("导入成功：" + noticeNo) ;
		}
	}
	/**
	 * Uses its own TxnContext and passes an empty third field and PCTSHENQINGH as the fourth. A
	 * TxnException is stored as a PCT update error under the notice number and returns false,
	 * which makes the caller skip the notice.
	 */
	private boolean modifyAjxx(String caseId ,DataBus tempBus ,String noticeNo ,Map<String, String> errorMap) {
		try {
			OperationTable optable = new OperationTable() ;
			TxnContext tctx = new TxnContext() ;
			optable.updateAjxxSQHGJ(tctx ,caseId ,tempBus.getValue("SHENQINGH") ,tempBus.getValue("SHENQINGR") ,"",tempBus.getValue("PCTSHENQINGH")) ;
			return true ;
		} catch (TxnException e) {
			errorMap.put(noticeNo ,"更新pct信息系统异常") ;
		}
		return false ;
	}
}
