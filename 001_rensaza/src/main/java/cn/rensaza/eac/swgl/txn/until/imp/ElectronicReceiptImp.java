/*
 * Imports electronic application receipts, which skip the case, fee and task steps of the other
 * importers. For each record it unzips the notice and copies its unpacked folder into the
 * electronic document store under the internal number. It then reads that copy's list.xml to find
 * and write off the outgoing-document record, and inserts a file record that points at the stored
 * folder. vaildCaseExists fills a shared ajxx bus with the case and outgoing-document ids, and
 * contentModify reads them, so the write-off must run first. A failure stores a message under the
 * notice number and keeps that notice out of successList.
 */
package cn.rensaza.eac.swgl.txn.until.imp;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.log;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.io.File;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjdy;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.swgl.txn.until.NoticeImportTools;
import cn.rensaza.eac.swgl.txn.until.OperateNbbh;
import cn.rensaza.eac.wjgl.util.OperationFile;
import cn.rensaza.eac.wjgl.util.OperationTable;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
* <p>Title: cn.rensaza.eac.swgl.txn.until.imp.ElectronicReceiptImp.java</p> 
* <p>Description:电子回执的导入</p>
 */
public class ElectronicReceiptImp extends BaseNoticeImp {
    /**
     * Injected DAOs: daoWjWjdy finds the receipt's file definition and daoWjWjxx inserts its file
     * record, both in contentModify.
     */
    @InjectDAO
	WjWjdy daoWjWjdy;
    @InjectDAO
    WjWjxx daoWjWjxx ;
    @InjectDAO
    WjFwjbxx daoWjFwjbxx ;
	public ElectronicReceiptImp(String batchDir ,String fileName ,String user ,String wenjiandm ,String transportState){
		super(batchDir ,fileName ,user ,wenjiandm ,transportState) ;
	}
	
	@Override
	public void parseNoticeInfo(Recordset tempRs ,Map<String, String> errorMap, List<String> successList) {
		// Unlike the base steps, there is no repeat-import or case-status check here; a notice
		// counts as imported once importElectronicReceipt returns true.
		for(Iterator it = tempRs.iterator();it.hasNext();){
			DataBus tempBus = (DataBus)it.next() ;
			log.info(tempBus);
			String noticeNo = tempBus.getValue("tongzhisbh") ;
			DataBus noticeInfo = NoticeImportTools.upzipNotice(tempBus ,noticeNo ,wenjiandm ,outputPath ,errorMap); 
			//电子官文文件夹拷贝、list.xml中通知书校验，文件信息登记
			if(null != noticeInfo){
				if(!importElectronicReceipt(noticeInfo ,tempBus ,noticeNo ,errorMap)){
					continue ;
				}
			}else{
				continue ;
			}
			
			//成功导入的数据，作为下次比对重复导入的数据
			successList.add(noticeNo) ;
		}
	}
	/**
	 * 功能描述：导入回执+对回执进行的其余操作
	 * @Return : 导入是否成功
	 */
	private boolean importElectronicReceipt(DataBus noticeinfo ,DataBus tempBus ,String noticeNo ,Map<String, String> errorMap){
		try {
			String tzszpath = "" ;
			String dzgwPath = "";
			OperationFile operationFile = new OperationFile() ;
			//获取服务器存储路径
			OperationFile.setDzhzPath(PathPool.getRootPath()+PublicResource.getBizPara().getBizPara("20.电子官文存放地址").getParaValue()+File.separator);
			dzgwPath = OperationFile.getDzgwPath();
			String neibuNo = tempBus.getValue("neibubh");
			// The source is the notice's folder under the batch's tzslist directory; the target is
			// dzgwPath\neibubh\noticeNo.
			String oldsrcpath = outputPath+"\\tzslist\\" + noticeNo;
			String pathdzgw = dzgwPath+"\\"+neibuNo+"\\"+noticeNo;
			log.info("path======="+pathdzgw);
			// neibuNo and noticeNo come from the listing, so a value such as ".." could take a
			// path outside its base; both paths must resolve strictly inside their base before
			// anything is copied.
			if(!isWithinDir(dzgwPath, pathdzgw) || !isWithinDir(outputPath, oldsrcpath)){
				errorMap.put(noticeNo, "文件夹复制出错，请检查！");
				return false;
			}
			try {
				operationFile.copyDirectiory(oldsrcpath, pathdzgw);
			} catch(Exception e) {
				log.info(e.getMessage());
				errorMap.put(noticeNo, "文件夹复制出错，请检查！");
				return false;
			}
			// tzszpath is the internal-number folder that holds the copied receipts for that case;
			// it is stored as the file record's original path.
			tzszpath = dzgwPath + neibuNo;
			String path = pathdzgw+File.separator+"list.xml";
			DataBus ajxx = new DataBus();
			//校验回执对应的发文信息并核销，获取案卷id和发文id
			if(vaildCaseExists(path ,noticeNo ,errorMap ,ajxx)){
				//登记回执文件信息
				if(contentModify(pathdzgw + File.separator +"200105.xml" ,tzszpath ,noticeinfo ,noticeNo ,errorMap ,ajxx)){
					return true ;
				}
			}
			return false;
		} catch (TxnException e) {
			log.info(e.getMessage());
			errorMap.put(noticeNo, "导入通知书异常");
			return false;
		}

	}
	
	//登记电子回执的文件信息
	private boolean contentModify(String path ,String tzszpath ,DataBus notice ,String noticeNo ,Map<String , String> errorMap ,DataBus ajxx){
		//获取案件id
		try{
			// Builds one wj_wjxx row for the receipt; the path argument is only logged on failure.
			TxnContext tctx = new TxnContext();
			String wenjianst = notice.getValue("wenjianst");
			String ajxxid = ajxx.getValue("aj_ajxxb_id") ;
			String wenjianid = ajxx.getValue("wj_fwjbxx_id") ;
			String xmlbh = "";
			DataBus dbWjxx = new DataBus();
			dbWjxx.setValue("wj_wjxx_id", "");
			dbWjxx.setValue("wenjianbm", "200105");
			dbWjxx.setValue("wenjianmc","电子申请回执");
			// The definition is looked up by code "200105" and its name; if found, leibie and
			// wj_wjdy_id are copied in, otherwise the row is inserted without them.
			daoWjWjdy.selectOneWjWjdyForgw(tctx).execute(dbWjxx,"output");
			DataBus output = tctx.getRecord("output");
			if(!output.isEmpty()){
				String wenjianlb = output.getValue("leibie");
				String wenjiandyid = output.getValue("wj_wjdy_id");
				dbWjxx.setValue("wenjianlb", wenjianlb);
				dbWjxx.setValue("wj_wjdy_id", wenjiandyid);
			}
			// After the lookup, wenjianbm is replaced by "2001051.0", so the stored code differs
			// from the one used in the query.
			dbWjxx.setValue("wenjianbm", "2001051.0");
			dbWjxx.setValue("wenjianst", wenjianst);
			dbWjxx.setValue("wenjianfs", "1");
			dbWjxx.setValue("wenjianys", "1");
			dbWjxx.setValue("geshilx", ".zip");

			dbWjxx.setValue("aj_ajxxb_id", ajxxid);
			dbWjxx.setValue("wj_fwjbxx_id", wenjianid);
			dbWjxx.setValue("wenjianrq", DateUtil.currentDate());
			dbWjxx.setValue("leixing", "01");
			dbWjxx.setValue("zhizuor",user);
			dbWjxx.setValue("zhizuosj", DateUtil.currentDateTime());
			dbWjxx.setValue("yuanshiwjlj", tzszpath);
			dbWjxx.setValue("zhuanxiefs", "02");
			//文件信息插入
			daoWjWjxx.insertOneWjWjxxfordzhz(tctx).execute(dbWjxx);
			return true;
		}catch (TxnException e) {
			log.info("path======="+path);
			errorMap.put(noticeNo, "回执内容更新系统异常！");
			return false ;
		} 
	}

	/**
	 * 功能描述：校验list.xml对应的发文信息是否存在，存在则保存aj_ajxxb_id和wj_fwjbxx_id并更新发文核销信息
	 * @Param  errorMap：系统异常（对回执提示信息）
	 * @Return : 校验是否通过
	 */
	private boolean vaildCaseExists(String path ,String noticeNo ,Map<String , String> errorMap ,DataBus ajxx){

		// list.xml is parsed as GBK; if it has no TONGZHISXJ element, nothing is updated and the
		// check still returns true.
		XmlParser xmlParser = new XmlParser();
		TxnContext tctx = new TxnContext();
		OperationTable optable = new OperationTable() ;
		DataBus dbDzhz = new DataBus();
		xmlParser.setEncoding("GBK") ;
		try {
			DataBus xml = xmlParser.parser(path);
			DataBus tzsxj = xml.getRecord("TONGZHISXJ");
			if(null != tzsxj){
				DataBus shuxingxx = tzsxj.getRecord("SHUXINGXX");
				String wenjianid = "";
				String zhongxinid = "";
				if(null != shuxingxx){
					// TONGZHISBM must be "200105", the same code contentModify uses to look up the
					// receipt's file definition.
					if(!shuxingxx.getValue("TONGZHISBM").equals("200105")){
						errorMap.put(noticeNo, "对不起，这个包不是电子申请回执！请确认！");
						return false ;
					}
					// The outgoing-document lookup uses NEIBUBH, and only the first row found
					// supplies aj_ajxxb_id and wj_fwjbxx_id.
					Recordset dbFwjbxx = OperateNbbh.getFwjbxxidWithNbbh(shuxingxx.getValue("NEIBUBH"));
					if(null == dbFwjbxx || 0 == dbFwjbxx.size()){
						errorMap.put(noticeNo, "对不起，未找到待核销的发文信息！请确认");
						return false ;
					}
					//获取内部编号
					String neibubh = shuxingxx.getValue("NEIBUBH");
					if(null == neibubh || neibubh.compareTo("") == 0){
						errorMap.put(noticeNo, "对不起，相关案卷内部标号为空！请确认！");
						return false ;
					}

					String ajxxbId = dbFwjbxx.get(0).getValue("aj_ajxxb_id");
					wenjianid = dbFwjbxx.get(0).getValue("wj_fwjbxx_id");

					ajxx.setValue("aj_ajxxb_id",ajxxbId);
					ajxx.setValue("wj_fwjbxx_id",wenjianid);
				}
				
				dbDzhz.setValue("wj_fwjbxx_id", wenjianid);
				dbDzhz.setValue("hexiaor",user);
				dbDzhz.setValue("hexiaosj",DateUtil.currentDate());
				// SHOUDAOSJ is reformatted by getFormatDate before it is saved as jushouwrq;
				// hexiaosj is the current date.
				String tongzhishdate = getFormatDate(tzsxj.getValue("SHOUDAOSJ"));
				dbDzhz.setValue("jushouwrq", tongzhishdate);
				//更新发文核销信息
				optable.updateFwjbxx(tctx,dbDzhz);
			}
			return true ;
		} catch (TxnException e) {
			errorMap.put(noticeNo ,"对不起，无此案卷！请确认！") ;
			return false ;
		}
	}

	/**
	 * Makes both paths absolute and normalized, then requires target to start with base without
	 * equalling it; with base "/data/store", "/data/store/x" passes, while "/data/store/../y"
	 * becomes "/data/y" and fails, as does the base itself. An invalid path string also returns
	 * false.
	 */
	private static boolean isWithinDir(String baseDir, String path){
		try {
			Path base = Paths.get(String.valueOf(baseDir)).toAbsolutePath().normalize();
			Path target = Paths.get(path).toAbsolutePath().normalize();
			return target.startsWith(base) && !target.equals(base);
		} catch (InvalidPathException e) {
			return false;
		}
	}

	/**
	 * Converts "yyyyMMddHHmmss" text to "yyyy-MM-dd", three spaces, then "HH:mm:ss"; null or empty
	 * input returns "", and text that fails to parse is logged and also yields "".
	 */
	private String getFormatDate(String date){
		if(null != date && date.compareTo("") != 0){
			String dateStr = "";
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			try {
				Date d = format.parse(date);
				System.out.println(d);
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");	
				dateStr = dateFormat.format(d);
			} catch (Exception e) {
				log.error(e) ;
			}
			return dateStr;
		}else{
			return "";
		}
	}
}
