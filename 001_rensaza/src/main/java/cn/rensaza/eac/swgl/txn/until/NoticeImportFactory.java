/*
 * Maps a notice type code to the importer object that parses it, passing the same five arguments
 * to each. Any code not listed falls back to BaseNoticeImp, so getInstance never returns null.
 */
package cn.rensaza.eac.swgl.txn.until;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.eac.swgl.txn.until.imp.AcceptNoticeImp;
import cn.rensaza.eac.swgl.txn.until.imp.BaseNoticeImp;
import cn.rensaza.eac.swgl.txn.until.imp.CheckInNoticeImp;
import cn.rensaza.eac.swgl.txn.until.imp.ElectronicReceiptImp;
import cn.rensaza.eac.swgl.txn.until.imp.PCTAccessCountry;

/**
 * notice import to data commonality 
 * 
 * <p>
 * 获取不同类型Notice导入类
 */
public class NoticeImportFactory {
	
	protected static final LOG log = LogFactory.getLogger(NoticeImportFactory.class.getName());
	
	/**
	 * A private constructor means the class is used only through its static method.
	 */
	private NoticeImportFactory(){
		
	}
	
	/**
	 * The codes 200602, 200103 and 200021 all get CheckInNoticeImp. The type code passed to each
	 * constructor is the only argument that differs between them.
	 */
	public static NoticeImprotInterface getInstance(String type,String guid,String fileName,String user,String transportState){
		
		if("200101".equals(type)){//受理通知书
			log.info("开始处理 受理通知书");
			return new AcceptNoticeImp(guid,fileName,user,type,transportState);
		}else if("200105".equals(type)){//通知书回执
			log.info("开始处理通知书回执");
			return new ElectronicReceiptImp(guid,fileName,user,type,transportState);
		}else if ("200602".equals(type)){//办理登记手续
			log.info("开始处理办理登记手续");
			return new CheckInNoticeImp(guid,fileName,user,type,transportState);
		}else if ("200103".equals(type)){//缴纳申请费
			log.info("开始处理缴纳申请费");
			return new CheckInNoticeImp(guid,fileName,user,type,transportState);
		}else if ("250302".equals(type)){
			log.info("pct");
			return new PCTAccessCountry(guid, fileName, user, type, transportState);
		}else if ("200021".equals(type)){
			log.info("费用减缓通知书");
			return new CheckInNoticeImp(guid,fileName,user,type,transportState);
		}else{
			// The fallback branch writes no log line, unlike the named codes.
			return new BaseNoticeImp(guid,fileName,user,type,transportState);
		}
		
	}

}
