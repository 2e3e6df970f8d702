/*
 * Handles external file records and the e-mail files linked to them. Each txn method reads named
 * records from the TxnContext, runs one or more injected DAO operations on them, and writes the
 * results back into the context. The plain query, update, insert and delete methods pass the
 * inputNode and outputNode names straight to the WjFwjbxx DAO. The e-mail methods build a
 * MailData, write it as an .eml file under the file-server root, and save both a send record and a
 * file-location record. Sending can retry after a certificate install, then again on port 25.
 * Reading an .eml reverses this: it finds the stored file, parses it and puts the body and
 * attachments back into the context.
 */
package cn.rensaza.eac.wjgl.txn;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.UUIDGenerator;
import cn.rensaza.common.context.ContextUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.iface.ActionUtil;
import cn.rensaza.eac.common.mail.InstallCert;
import cn.rensaza.eac.common.mail.MailData;
import cn.rensaza.eac.common.mail.MailService;
import cn.rensaza.eac.common.mail.MailTool;
import cn.rensaza.eac.common.util.DataBusTools;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.common.word.WordTools;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.dzyj.WjSwsfwxx;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUser;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjdy;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.wjgl.util.DaoruDzhz;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.mail.MessagingException;

import org.apache.commons.lang.StringUtils;
import org.hsqldb.lib.StringUtil;

/**
*说明：外部文件保存表(外部电子文件) 
*/
public class TxnWjFwjbxx{

	/**
	 * Shared by every instance; used only for the warning when detail rows fail to load.
	 */
	protected static final LOG log = LogFactory.getLogger(TxnWjFwjbxx.class.getName());	//日志方法
	/**
	 * Context node names that the txn methods read from and write to; nothing in this class
	 * assigns them a value other than null.
	 */
	public String inputNode = null; 
	public String outputNode = null;
	public ParamValues param = null; 
	@InjectDAO
	private WjFwjbxx daoWjFwjbxx = null;  
	@InjectDAO
	private WjSwsfwxx daoWjSwsfwxx = null;
	@InjectDAO
	private WjWjxx daoWjWjxx = null;  
	@InjectDAO
	private WjWjdy daoWjWjdy = null;  
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;  
	@InjectDAO
	private BeaconSecUser daoBeaconSecUser = null;
	
	/**明细表及其加载交易*/ 
	private static final String[][] detailTables = {  
		{"wj_wenjianxx","040000401"},	//外部文件保存表	外部文件信息	 
		{null,null}		
	}; 
	
	/**
	 * 外部电子文件查询
	 * @throws TxnException
	 */
	public void txn040000301(TxnContext txnCtx) throws TxnException{ 
		
		// Runs the list query first, so the outputNode record set exists before a selected record
		// is taken from it.
		daoWjFwjbxx.selectWjFwjbxxbList(txnCtx).execute(inputNode, outputNode);
		// Detail rows are skipped for print-page requests. Any failure while loading them is
		// logged at warn level and swallowed, so the list result is still returned.
		if (!txnCtx.getConttrolData().isPrintPage()) { 
			try { 
				DataBus rec = ContextUtil.getSelectedRecord(txnCtx, outputNode);
				// detailTables pairs the detail table wj_wenjianxx with its load transaction
				// 040000401; the {null,null} row ends the list.
				ActionUtil.loadDetailTable(daoWjFwjbxx, detailTables, rec, txnCtx, inputNode); 
			}catch (Exception e) { 
				log.warn("加载明细数据时错误"); 
			} 
		} 
	} 
    /**
	 * 外部电子文件修改
	 * @throws TxnException
	 */
	public void txn040000302(TxnContext txnCtx) throws TxnException{  
		daoWjFwjbxx.updateOneWjFwjbxxb(txnCtx).execute(inputNode);	
	} 
	
	/**
	 * 外部电子文件增加
	 * @throws TxnException
	 */
	public void txn040000303(TxnContext txnCtx) throws TxnException{ 
		daoWjFwjbxx.insertOneWjFwjbxxb(txnCtx).execute(inputNode); 
	} 
	
	/**
	 * 外部电子文件单条查询
	 * @throws TxnException
	 */
	public void txn040000304(TxnContext txnCtx) throws TxnException{ 
		daoWjFwjbxx.selectOneWjFwjbxxb(txnCtx).execute(inputNode,outputNode); 
	} 
	
	/**
	 * 外部电子文件删除
	 * @throws TxnException
	 */
	public void txn040000305(TxnContext txnCtx) throws TxnException{
		daoWjFwjbxx.deleteOneWjFwjbxxb(txnCtx).execute(inputNode);
	} 
	
	/**
	 * 纸质签收回知查询
	 * @throws TxnException
	 */
	public void txn040000600(TxnContext txnCtx) throws TxnException{ 
		// Fills in default filters only when a key is absent (null), not when it is an empty
		// string: fawenzt becomes 02 and dijiaofs becomes 01.
		DataBus keyRecord = txnCtx.getRecord("select-key");
		if(keyRecord.getValue("fawenzt")==null){
			keyRecord.setValue("fawenzt", "02");
		}
		if(keyRecord.getValue("dijiaofs")==null){
			keyRecord.setValue("dijiaofs", "01");
		}
		daoWjFwjbxx.selectWjFwjbxxbList(txnCtx).execute(inputNode, outputNode); 
	}  
	
	/**
	 * 外部电子文件收回签字
	 * @throws TxnException
	 */
	public void txn040000601(TxnContext txnCtx) throws TxnException{ 
		// The refuser name and id come from the single jushouw record and are copied onto every
		// row of the record set.
		DataBus dd = txnCtx.getRecord("jushouw");
		String jushouwrxm = dd.getValue("jushouwrxm");
		String jushouwr = dd.getValue("jushouwr");
		for(int i=0;i<txnCtx.getRecordset("record").size();i++){

			txnCtx.getRecordset("record").get(i).setValue("jushouwrxm", jushouwrxm);
			txnCtx.getRecordset("record").get(i).setValue("jushouwr", jushouwr);
			// Each row also gets the same fixed registrar name and registration time before the
			// batch update at the end runs.
			txnCtx.getRecordset("record").get(i).setValue("huizhidjr", "admin");
			txnCtx.getRecordset("record").get(i).setValue("huizhidjsj", "20091128");
		}
		daoWjFwjbxx.updateOneWjFwjbxxbForJushoujianr(txnCtx).execute(inputNode);
		
	}  
	
	/**
	 * 外部电子文件修改备注
	 * @throws TxnException
	 */
	public void txn040000602(TxnContext txnCtx) throws TxnException{
		daoWjFwjbxx.updateOneWjFwjbxxbForBeizhu(txnCtx).execute(inputNode);
		
	}
	
	/**
	 * EXCEL纸质签收回知导入
	 * @throws TxnException
	 */
	public void txn040000605(TxnContext txnCtx) throws TxnException{
		
		// The Excel import is handed over entirely to DaoruDzhz, which works on the same context.
		DaoruDzhz dz=new DaoruDzhz();
		dz.daoruDzhz(txnCtx);
		
	}	
	
	/**
	 * 发文重做
	 * @param txnCtx
	 * @throws TxnException
	 */
	public void txn040000606(TxnContext txnCtx) throws TxnException{
		DataBus bus=txnCtx.getRecord(inputNode);
		String wj_fwjbxx_id=bus.getValue("wj_fwjbxx_id");
		// Redoing a dispatch resets its status fawenzt to 02 on the input record, then updates
		// only that one record.
		bus.setValue("fawenzt", "02");
		daoWjFwjbxx.updateOneWjFwjbxxb(txnCtx).execute(new DataBus[] { bus });
	}	
	
	/**
	 * 送达电子文件交付
	 * @throws TxnException
	 */
	public void txn09d00003(TxnContext txnCtx) throws TxnException{
		// Flag 01 saves the e-mail record with file status 00; nothing is sent.
		saveWjSwsfwxxAndImportEml(txnCtx, "01");
	}

	/**
	 * 电子邮件发送
	 * @throws TxnException
	 */
	public void txn09d00006(TxnContext txnCtx) throws TxnException{
		MailService mailService = new MailService();
		// Flag 02 saves the record as sent (status 01) before any send is attempted, so a later
		// send failure does not undo that save.
		MailData md = saveWjSwsfwxxAndImportEml(txnCtx, "02");
		try {
			// When mailserver is 02, the current operator's own mailbox settings are used; any
			// other value uses the system mailbox stored under email_id xitong. In both cases only
			// the first returned row is read.
			if("02".equals(txnCtx.getRecord("record").getValue("mailserver"))){//默认邮箱
				DataBus d_in=new DataBus();
				d_in.setValue("user_id",txnCtx.getOperData().getUserName());//传入当前操作员
				Recordset rds=daoBeaconSecUser.selectOneBeaconSecUserEmail(txnCtx).getRecordset(d_in);//查询默认邮箱
				DataBus db=rds.get(0);
				md.setDefaultFrom(db.getValue("user_name"));
				md.setServerIp(db.getValue("server_ip"));
				md.setUserName(db.getValue("user_name"));
				md.setUserPwd(db.getValue("user_password"));
				md.setDefaultDisplayName(db.getValue("show_name"));
			}else{//系统邮箱
				DataBus d_in=new DataBus();
				d_in.setValue("email_id","xitong");//传入xitong
				Recordset rds=daoBeaconSecUser.selectOneBeaconSecUserEmailByEmId(txnCtx).getRecordset(d_in);//查询系统邮箱
				DataBus db=rds.get(0);
				md.setDefaultFrom(db.getValue("user_name"));
				md.setServerIp(db.getValue("server_ip"));
				md.setUserName(db.getValue("user_name"));
				md.setUserPwd(db.getValue("user_password"));
				md.setDefaultDisplayName(db.getValue("show_name"));	
			}
			MailTool.sendMail(md);
		} catch (MessagingException e) {
			//发送失败时导入服务器证书后重试，仍失败则改用25端口发送
			try {
				// On a MessagingException, the server certificate for the host and port is
				// installed and the mail is sent again. Any failure in that retry switches the
				// port to 25 and tries a third time.
				InstallCert.generateCert(md.getServerIp(), md.getPort(), "");
				MailTool.sendMail(md);
			} catch (Exception e2) {
				md.setPort("25");
				try {
					MailTool.sendMail(md);
				} catch (MessagingException e3) {
					e3.printStackTrace();
					// Only a MessagingException on the third attempt becomes E09d00001. An
					// IOException on the first attempt becomes E09d00002.
					throw new TxnErrorException("E09d00001",e3.getMessage());
				} catch (IOException e3) {
					e3.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new TxnErrorException("E09d00002",e.getMessage());
		}
	}
	/**
	 * Shared by delivery (flag 01) and e-mail sending (flag 02). It builds the MailData, writes it
	 * as an .eml file, and inserts or updates the send record together with its file-location
	 * record.
	 */
	private MailData saveWjSwsfwxxAndImportEml(TxnContext txnCtx,String flag) throws TxnException{
		DataBus dd = txnCtx.getRecord("record");
		String wenjianid=dd.getValue("wenjianid");
		if (StringUtil.isEmpty(wenjianid)) {
			// A new 32-character UUID is used when the record has no wenjianid. That id then names
			// the storage folder and links the file record.
			wenjianid = UUIDGenerator.getUUID32();
		}
		
		MailService mailService = new MailService();
		String sjr=null;						//收件人邮箱
		String csr=null;						//抄送
		String from=null;           			//发件人邮箱
		String fromName=null;       			//发件人的昵称
		String replyTo=null;        			//接受回复的邮箱
		StringBuffer message = new StringBuffer();   //邮件正文内容
		String[] files = null;		    			//邮件附件列表

		String shoujianr=dd.getValue("fajianr");	//收件人	
		String chaosongr=dd.getValue("chaosongr");	//抄送人
		String zhuti=dd.getValue("zhuti");			//主题
		message.append(dd.getValue("content"));		//正文
		String wofangwh=dd.getValue("wofangwh");	//我方文号
		// Example: "a.pdf$x1,,b.doc$x2" gives files of length 3, holding a.pdf, null and b.doc. An
		// item without exactly one $ also leaves its slot null.
		String attachments=dd.getValue("attachments");	//附件，逗号分隔，每项为"名称$标识"
		if(!StringUtil.isEmpty(attachments)){
			String[] attachmentItems=attachments.split(",");
			files=new String[attachmentItems.length];
			
			for(int i=0;i<attachmentItems.length;i++){
				if(!StringUtil.isEmpty(attachmentItems[i])){
					String[] itemfj=attachmentItems[i].split("\\$");
					if(itemfj.length==2){
						files[i]=itemfj[0];
					}
				}
			}
		}
		// The recipient-address, copy-address and sender-name arguments are still null here; only
		// the names, subject, body and attachment names come from the record.
		MailData md = mailService.setMailData(sjr, csr, shoujianr, chaosongr, fromName, zhuti, message, files);
		
		String emlFileName=zhuti+".eml";
		// Example: wenjianid abc and subject Notice give root\eac\fileserver\dzyj\abc\Notice.eml.
		// The subject is used as the file name without changes.
		String path=PathPool.getRootPath()+"\\eac\\fileserver\\dzyj\\"+wenjianid+"\\"+emlFileName;		//eml文件保存路径
		
		try {
			// The file is written before anything is saved, so a write failure (E09d00003 or
			// E09d00004) leaves the database untouched.
			MailTool.importEmlFile(md, path);
		} catch (IOException e) {
			e.printStackTrace();
			throw new TxnErrorException("E09d00003",e.getMessage());
		} catch (MessagingException e) {
			e.printStackTrace();
			throw new TxnErrorException("E09d00004",e.getMessage());
		}
		
		
		
		dd.setValue("wofangwh", wofangwh);
		dd.setValue("zhuti",zhuti);
		dd.setValue("shoujianr",shoujianr);
		dd.setValue("chaosongr",chaosongr);
		
		
		// The transcriber and the transcription date are always the current operator and date,
		// whatever the form sent.
		dd.setValue("zhuanxier", txnCtx.getRecord("oper-data").getValue("oper-name"));//填写默认值，转写人为操作员
		dd.setValue("zhuanxierq", DateUtil.currentDate());//转写日期
		dd.setValue("dianzijmc", emlFileName);//电子文件名称
		dd.setValue("wenjianid", wenjianid);//文件ID
		dd.setValue("zhuanxiefs", dd.getValue("zhuanxiefs"));
		dd.setValue("xuanzemb", dd.getValue("xuanzemb"));
		dd.setValue("wenjianzt", "00");
		// This file-location record links the .eml to the send record through wj_fwjbxx_id, which
		// is set to wenjianid.
		DataBus textbus=new DataBus();
		textbus.setValue("wj_fwjbxx_id", wenjianid);
		textbus.setValue("wenjianmc",emlFileName);
		textbus.setValue("wenjianst",path);
		textbus.setValue("geshilx",".eml");
		textbus.setValue("aj_ajxxb_id",dd.getValue("aj_ajxxb_id"));
		//如果是电子邮件发送，则记录发送人、发送时间并更新文件状态
		if("02".equals(flag)){
			dd.setValue("dianyoufsr", txnCtx.getRecord("oper-data").getValue("oper-name"));
			dd.setValue("dianyoufssj", DateUtil.currentDateTime());
			dd.setValue("wenjianzt", "01");
		}
		//如果是修改一条信息则更新到数据库，否则插入一条信息 
		if(!StringUtil.isEmpty(dd.getValue("wj_swsfwxx_pk"))){
			daoWjSwsfwxx.updateOneWjSwsfwxx(txnCtx).execute(new DataBus[] { dd });
			daoWjWjxx.updateOneWjWjxxbyfw(txnCtx).execute(new DataBus[] { textbus });
		}else{
			daoWjSwsfwxx.insertOneWjSwsfwxx(txnCtx).execute(new DataBus[] { dd });
			daoWjWjxx.insertOneWjWjxxandwjst(txnCtx).execute(new DataBus[] { textbus });
		}
		return md;
	}
	/**
	 * 读取Eml文件
	 * @param txnCtx
	 * @throws TxnException
	 */
	public void txn09d00004(TxnContext txnCtx) throws TxnException{
		// Loads the send record into record by primary-key before record-jbxx and record-lxxx are
		// merged with it.
		daoWjSwsfwxx.selectOneWjSwsfwxx(txnCtx).execute("primary-key", "record");
		DataBus dataSwsfwxx= txnCtx.getRecord("record");
		DataBusTools.annexDataBus(txnCtx, "record-jbxx", "record");
		DataBusTools.annexDataBus(txnCtx, "record-lxxx", "record");
		
		String wofangwh=dataSwsfwxx.getValue("wofangwh");
		String wenjianid=dataSwsfwxx.getValue("wenjianid");
		String dianzijmc=dataSwsfwxx.getValue("dianzijmc");
		
		// The customer short name is looked up only when the record has our reference number
		// wofangwh.
		if(!StringUtils.isEmpty(wofangwh)){
			
			daoWjSwsfwxx.selectkhjc(txnCtx).execute(dataSwsfwxx, "xx");
			String khjc=txnCtx.getRecord("xx").getValue("kehujc");
			txnCtx.getRecord("record-jbxx").setValue("kehujc", khjc);
		}
		String path=PathPool.getRootPath()+"\\eac\\fileserver\\dzyj\\"+wenjianid+"\\"+dianzijmc;		//复制路径;
		txnCtx.getRecord("fw").setValue("wj_fwjbxx_id",txnCtx.getRecord("record").getValue("wenjianid"));
		// If no file record is found, the method returns early. The record then keeps its stored
		// fields but gets no body or attachments.
		try{
		daoWjWjxx.selectOneWjWjxxbyfw(txnCtx).execute("fw", "wjst");
		}catch(Exception e){
			//如果没查询到，直接跳出
			return;
		}
		String realPath=txnCtx.getRecord("wjst").getValue("wenjianst");
		//文件复制到解析路径
		FileUtil.copy(WjwjUtils.getWjwjUtilsInstance().getDocPath(txnCtx, realPath, this.outputNode), path);
		//调用解析控件
		try {
			// The stored file is first copied to the dzyj path built from wenjianid and dianzijmc.
			// That copy is the one parsed here.
			MailData mailData=MailTool.exportEmlFile(path,true);
			Vector<String[]> files=mailData.getFiles();
			int i=0;
			StringBuffer sb=new StringBuffer();
			for (String[] f : files) {
				// Attachments are joined in the same name$id form that saving splits. Example: two
				// files give "a.pdf$x1,b.doc$x2," with a trailing comma.
				sb.append(f[0]).append("$").append(f[1]).append(",");
				i++;
			}
			txnCtx.getRecord("record-lxxx").setValue("attachments", sb.toString());
			dataSwsfwxx.setValue("content", mailData.getContent().toString());
			// For a record already sent (status 01), the key and file id are cleared. Saving this
			// form again then takes the insert branch and gets a new UUID.
			if("01".equals(dataSwsfwxx.getValue("wenjianzt")))
			{
				dataSwsfwxx.setValue("wj_swsfwxx_pk","");
				dataSwsfwxx.setValue("wenjianid", "");
			}
		} catch (MessagingException e) {
			e.printStackTrace();
			throw new TxnErrorException("E09d00005",e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			throw new TxnErrorException("E09d00006",e.getMessage());
		}
		
	}
	
	/**
	 * 收发文件查询
	 * @param txnCtx
	 * @throws TxnException
	 */
	public void txn90b30001(TxnContext txnCtx) throws TxnException{
		DataBus wy = txnCtx.getRecord(inputNode);
		String aj_ajxxb_id="";
		// The case id filter is taken from the wofangwh field of the same input record before the
		// query runs.
		aj_ajxxb_id=txnCtx.getRecord(inputNode).getValue("wofangwh");
		txnCtx.getRecord(inputNode).setValue("aj_ajxxb_id", aj_ajxxb_id);

		daoWjWjxx.selectWjWjxxList(txnCtx).execute(wy,outputNode);	
		Recordset rds=txnCtx.getRecordset(outputNode);
			for (Iterator it = rds.iterator(); it.hasNext();) {
				// Codes 01 to 08 map to display names. Any other code leaves leixingName unset, so
				// the filter below ignores that row.
				DataBus wjdyxx = (DataBus) it.next();{
					String name=wjdyxx.getValue("leixing");
						if("01".equals(name))
						wjdyxx.setValue("leixingName", "官方来函");
						else if("02".equals(name))
						wjdyxx.setValue("leixingName", "递交官方");
						else if("03".equals(name))
						wjdyxx.setValue("leixingName", "客户来函");
						else if("04".equals(name))
						wjdyxx.setValue("leixingName", "致函客户");
						else if("05".equals(name))
						wjdyxx.setValue("leixingName", "外方来函");
						else if("06".equals(name))
						wjdyxx.setValue("leixingName", "致函外方");
						else if("07".equals(name))
						wjdyxx.setValue("leixingName", "过程文件");
						else if("08".equals(name))
						wjdyxx.setValue("leixingName", "文件制备");	
				}
			}
			//过滤转写交付给客户
			DataBus[] datas=rds.toArray();
			// Loops over a snapshot array, so removing rows from rds does not disturb the loop.
			// Rows of type 04 with transcription mode 01 are dropped.
			for (int i = 0; i < datas.length; i++) {
				String zhuanxiefs = datas[i].getValue("zhuanxiefs");
				String leixingName = datas[i].getValue("leixingName");
				if(!StringUtils.isEmpty(leixingName)&&!StringUtils.isEmpty(zhuanxiefs)){
					if(leixingName.equals("致函客户")&&zhuanxiefs.equals("01")){
						rds.remove(datas[i]);
					}
				}
				
			}
		}
	    
	
	/**
	 * 收发文件通知查询
	 * @param txnCtx
	 * @throws TxnException
	 */
	public void txn90b30001tz(TxnContext txnCtx) throws TxnException{
		// Uses the e-mail list query with the same code-to-name mapping, but it neither copies
		// wofangwh into a case filter nor filters any rows.
		DataBus wy = txnCtx.getRecord(inputNode);
		daoWjWjxx.selectWjWjxxListemail(txnCtx).execute(wy,outputNode);
		for (Iterator it = txnCtx.getRecordset(outputNode).iterator(); it.hasNext();) {
			DataBus wjdyxx = (DataBus) it.next();{
				String name=wjdyxx.getValue("leixing");
					if("01".equals(name))
					wjdyxx.setValue("leixingName", "官方来函");
					else if("02".equals(name))
					wjdyxx.setValue("leixingName", "递交官方");
					else if("03".equals(name))
					wjdyxx.setValue("leixingName", "客户来函");
					else if("04".equals(name))
					wjdyxx.setValue("leixingName", "致函客户");
					else if("05".equals(name))
					wjdyxx.setValue("leixingName", "外方来函");
					else if("06".equals(name))
					wjdyxx.setValue("leixingName", "致函外方");
					else if("07".equals(name))
					wjdyxx.setValue("leixingName", "过程文件");
					else if("08".equals(name))
					wjdyxx.setValue("leixingName", "文件制备");	
			}
		}
	}
	    
	/**根据选择的转写方式，读取对应的Word文件内容，输出到富文本框中
	 * @param txnCtx
	 * @throws TxnException
	 */
	public void txn09b30002(TxnContext txnCtx) throws TxnException{
		// In mode 01, xuanzemb is used as the document code with an empty version, and the
		// template id from the wj record names a .doc under moban\dljg. In any other mode,
		// xuanzemb is used directly as the file path.
		DataBus wy = txnCtx.getRecord("primary-key");
		String zhuanxiefs = wy.getValue("zhuanxiefs");//转写方式
		String xuanzemb = wy.getValue("xuanzemb");
		String path = null;
		if("01".equals(zhuanxiefs)){//解析模板文件
			wy.setValue("wenjianbm", xuanzemb);
			wy.setValue("banbenh", "");
			daoWjWjdy.selectOneWjWjdyForzx(txnCtx).execute(wy, "wj");
			String moban = txnCtx.getRecord("wj").getValue("i_templet_id");
			path = PathPool.getRootPath()+"\\eac\\fileserver\\moban\\dljg\\"+moban+".doc";//模板文件路径
		}else{
			path = xuanzemb;
		}
		File file = new File(path);
		String txt;
		// An empty or unreadable path raises E09d10001 instead of reading the file. Otherwise the
		// Word text becomes the content of the record.
		if(!StringUtil.isEmpty(path) && file.canRead()){
			WordTools wt = new WordTools();
			txt = wt.getDocumentWord(path);
		}else{
			throw new TxnErrorException("E09d10001","没有获取到Word路径！");
		}
		//将结果输出到富文本框中
		txnCtx.getRecord("record").setValue("content", txt);
	}	
}
