/*
 * Base class for notice importers. The constructor fixes where a batch's upload and unpacked files
 * live, and parseNoticeInfo runs the default import steps over each listing record. Subclasses
 * reuse the paths, user, file code and transport state through the protected fields. They override
 * parseNoticeInfo to add, reorder or swap steps.
 */
package cn.rensaza.eac.swgl.txn.until.imp;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.log;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.eac.swgl.txn.until.NoticeImportTools;
import cn.rensaza.eac.swgl.txn.until.NoticeImprotInterface;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 
* <p>Title: cn.rensaza.eac.swgl.txn.until.imp.BaseNoticeImp.java</p> 
* <p>Description:导入通知书处理类的基类，处理过程相同的将在此处理</p>
 */
public class BaseNoticeImp implements NoticeImprotInterface {
	protected String user ;
	protected String filePath ;
	protected String outputPath ;
	protected String wenjiandm ;
	protected String transportState ;
	
	/**
	 * Both paths are built under PathPool's root with backslash separators; outputPath is the
	 * batch directory passed to upzipNotice, and filePath is that directory plus the uploaded file
	 * name.
	 */
	public BaseNoticeImp(String batchDir ,String fileName ,String user ,String wenjiandm ,String transportState){
		//上传文件的存放路径
		filePath = PathPool.getRootPath()+"\\eac\\fileserver\\download\\"+batchDir+"\\"+fileName;
		//解压文件存放路径，解压后处理的数据存放路径
		outputPath = PathPool.getRootPath()+"\\eac\\fileserver\\download\\"+batchDir;
		this.user = user ;
		this.wenjiandm = wenjiandm  ;
		this.transportState = transportState ;
	}
	
	@Override
	public void parseNoticeInfo(Recordset tempRs ,Map<String, String> errorMap, List<String> successList) throws TxnException {
		// Each record goes through the steps in order and leaves with continue at the first that
		// fails; every helper gets noticeNo and errorMap, and this loop never rolls back what an
		// earlier step wrote.
		for(Iterator it = tempRs.iterator();it.hasNext();){
			DataBus tempBus = (DataBus)it.next() ;
			String noticeNo = tempBus.getValue("tongzhisbh") ;
			DataBus noticeInfo = NoticeImportTools.upzipNotice(tempBus ,noticeNo ,wenjiandm ,outputPath ,errorMap); 
			if (noticeInfo == null) {
				continue;
			}
			String fawenSerial = tempBus.getValue("fawenxlh") ;
			//重复导入（判断）
			if(NoticeImportTools.repeatImport(fawenSerial, noticeInfo.getValue("qianzhangbj") ,noticeNo ,errorMap)){
				continue ;
			}
			//验证案件存在
			String caseId = NoticeImportTools.validCaseExists(noticeInfo.getValue("SHENQINGH") ,noticeNo ,errorMap) ;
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
			//记录到wjxx
			String wjxxbId = NoticeImportTools.recordWjxx(noticeInfo ,new DataBus() ,wenjiandm ,caseId ,swjbxxId ,user ,transportState ,noticeNo ,errorMap) ;
			if(wjxxbId == null) {
				continue ;
			}
			log.debug("============>noticeInfo:"+noticeInfo);
			//存在签章或送审批件的情况
			if("02".equals(noticeInfo.getValue("qianzhangbj")) || "01".equals(noticeInfo.getValue("shifouscsx"))){
				//生成相应收费项
				if(!NoticeImportTools.creatCollectItems(caseId ,wjxxbId ,noticeInfo ,wenjiandm ,noticeNo ,errorMap)){
					continue ;
				}
				//自动创建任务
				if(!NoticeImportTools.creatTask(user ,caseId ,swjbxxId ,wenjiandm ,noticeInfo ,noticeNo ,errorMap)){
					continue ;
				}
			}
			
			//成功导入的数据，作为下次比对重复导入的数据
			successList.add(noticeNo) ;
		}
	}
	
}
