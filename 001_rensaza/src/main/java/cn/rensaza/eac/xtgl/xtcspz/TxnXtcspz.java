/*
 * Serves the system-parameter settings page. It lists business parameters, splitting switch rows
 * out of the main list into a separate record. It also updates parameters row by row, and saves
 * and test-sends the system mail account. The remaining handlers look up the agency name and code,
 * open a configured directory on the host desktop, and list file-path properties. Results are
 * exchanged through named context records such as record, jg_record, kg_record, yx_record and
 * select-key.
 */
package cn.rensaza.eac.xtgl.xtcspz;

import cn.rensaza.app.moniter.ClearFilepathProperties;
import cn.rensaza.app.para.dao.DaoBizpara;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.mail.InstallCert;
import cn.rensaza.eac.common.mail.MailConfig;
import cn.rensaza.eac.common.mail.MailData;
import cn.rensaza.eac.common.mail.MailService;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUser;
import cn.rensaza.eac.xtgl.fy.txn.TxnFyFedy;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import javax.mail.MessagingException;

import org.apache.commons.lang.StringUtils;

public class TxnXtcspz {
	
	protected static final LOG log = LogFactory.getLogger(TxnFyFedy.class.getName());

	// 输入数据Node
	public String inputNode = null;
	// 返回数据Node
	public String outputNode = null;
	// Action配置参数。全局共享对象。请勿修改！
	public ParamValues param = null;
	
	
	@InjectDAO
	private DaoBizpara daoBizpara =null;
	
	@InjectDAO(value = "daoAjZtls")	//AJ_ZTLS对象
	private AjZtls daoAjZtls;
	
	@InjectDAO
	private BeaconSecUser daoBeaconSecUser =null;
	/**
	 * 系统参数列表查询
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000501(TxnContext context) throws TxnException {
		// The five parameter names are packed into one string, separated by quote-comma-quote, and
		// handed to selectBizparaList as a single paraname value.
		DataBus gridData = new DataBus();
		gridData.setValue("paraname",
				"23.新案文件制备\' , \'24.中间文件制备\' , \'26.新案实体复核\' , \'29.CPC官文存储路径\' , \'27.中间文件实体复核"
				);
		daoAjZtls.selectBizparaList(context).execute(gridData, "record");
		DataBus gridData_jg = new DataBus();
		gridData_jg.setValue("paraname", "28.机构性质");
		daoAjZtls.selectWjZbBizparaList(context).execute(gridData_jg, "jg_record");
		Recordset rs = context.getRecordset("record");
		DataBus[] dbArr = rs.toArray();
		DataBus gridData_kg =new DataBus();
		// For each row whose paraname contains "16", every row from that index to the end is
		// removed from rs. Switch rows among them copy their paravalue into kg_record: 30 becomes
		// bmkg, 31 fdkg, 34 ajfy and 35 jjtx. Example: with rows [23, 16, 30, 31], the scan at i=1
		// drops the last three rows, leaving one row, and sets bmkg and fdkg.
		for (int i = 0; i < dbArr.length; i++) {
			if (dbArr[i].getValue("paraname").indexOf("16") != -1) {
				for (int j = i; j < dbArr.length; j++) {
					String name = dbArr[j].getValue("paraname");
					if (name.equals("30.自定义编码开关")) {
						String value = dbArr[j].getValue("paravalue");
						gridData_kg.setValue("bmkg", value);
					} else if(name.equals("31.自动生成费单")){
						String value = dbArr[j].getValue("paravalue");
						gridData_kg.setValue("fdkg", value);
					}else if (name.equals("34.案卷费用定义规则开关")) {
						String value = dbArr[j].getValue("paravalue");
						gridData_kg.setValue("ajfy", value);
					}else if(name.equals("35.生成交局完成提醒开关")){
						String value = dbArr[j].getValue("paravalue");
						gridData_kg.setValue("jjtx", value);
					}
					rs.remove(dbArr[j]);
				}
			}
		}
		Attribute.setPageRow(context, "jg_record", 1);
		// The total row count is taken after the removals, so it counts only the rows still shown.
		Attribute.setTotalRow(context, "record", rs.size());
		context.put("record", rs);
		context.put("kg_record", gridData_kg);
		log.debug("===============>context:" + context);
		
		// The mail account is the user whose email_id is "xitong". Its password field is
		// overwritten with asterisks before yx_record goes back to the page.
		DataBus gridData_yx =new DataBus();
		gridData_yx.setValue("email_id", "xitong");
		daoBeaconSecUser.selectOneBeaconSecUserEmailByEmId(context).execute(gridData_yx, "yx_record");
		context.getRecord("yx_record").setValue("user-password1", "*********");
		
	}
	
	/**
	 * 系统参数更新
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000502(TxnContext context) throws TxnException {
		// Each row of the inputNode recordset is sent to the DAO as its own single-record update.
		for (Iterator iter = context.getRecordset(this.inputNode).iterator(); iter.hasNext();) {
			DataBus gridData = (DataBus) iter.next();
			daoBizpara.updateOneBizpara(context).execute(gridData);
		}

	}
	
	/**
	 * 邮箱设置更新
	 * @param context
	 * @throws TxnException
	 */
	public void txn99b00002(TxnContext context) throws TxnException {
		DataBus  data = context.getRecord("record");
		this.daoBeaconSecUser.updateOneBeaconSecUserEmail(context).execute(data);
	}
	
	/**
	 * 邮件测试
	 * @param context
	 * @throws TxnException
	 */
	public void txn99b00003(TxnContext context) throws TxnException {
		// The settings are saved first, so the test message goes out with whatever was just
		// entered in record.
		this.txn99b00002(context);
		DataBus  data = context.getRecord("record");
		MailService mailService = new MailService();
		String recriverMail = data.getValue("mail-address");
		String recriverName = data.getValue("show-name");
		//邮件主题
		String subject = "EAC邮箱配置测试消息";
		// 生成邮件内容
		StringBuffer bf = new StringBuffer();  
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The message body is fixed text followed by the current time, formatted as yyyy-MM-dd
		// HH:mm:ss.
		bf.append("这是在测试您的帐户设置时，EAC自动发送的电子邮件。           " + sdf.format(new Date()));

		MailData mailData = mailService.setMailData(null, recriverName, recriverMail, null,
				null, subject, bf, null);
		log.debug("========>mailData:"+mailData);
		// 执行邮件发送
		MailConfig.getInstance().updateConfig();
		// Up to three attempts are made. An IOException on the first send fails at once with
		// E99b00001. A MessagingException triggers regenerating the certificate for the server IP
		// and port, then a resend. If that step fails in any way, the port is set to 25 and a
		// third send is tried. Its failures map to E99b00002 for messaging errors and E99b00001
		// for IO errors.
		try {
			mailService.sendMail(mailData);
		} catch (IOException e) {
			e.printStackTrace();
			throw new TxnErrorException("E99b00001",e.getMessage());
		}catch (MessagingException e) {
			try {
				InstallCert.generateCert(mailData.getServerIp(), mailData.getPort(), "");//重新对证书文件生成
				mailService.sendMail(mailData);
			}catch (Exception e1) {
				mailData.setPort("25");//发送失败时尝试25端口
				log.debug("========>mailData2:"+mailData);
				try {
					mailService.sendMail(mailData);
				}catch (MessagingException e2) {
					e2.printStackTrace();
					throw new TxnErrorException("E99b00002",e2.getMessage());
				}catch (IOException e2) {
					e2.printStackTrace();
					throw new TxnErrorException("E99b00001",e2.getMessage());
				}
			}
			
		}
	
	
	}
	
	/**
	 * 代理机构的名称和代码查询
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000503(TxnContext context) throws TxnException {
		DataBus gridData_jg = new DataBus();
		// Both names are packed into one string with quote-comma-quote separators. Matching rows
		// land in the record recordset.
		gridData_jg.setValue("paraname", "01.代理机构名称\' , \'02.机构代码");
		daoAjZtls.selectWjZbBizparaList(context).execute(gridData_jg, "record");
		Recordset rs = context.getRecordset("record");
		// Each matching row's paravalue is copied onto select-key: the code goes into zhengshudm
		// and the name into zhengshumc. A null recordset leaves select-key untouched.
		if(rs!=null){
			for (Iterator iter = rs.iterator(); iter.hasNext();) {
				DataBus gridData = (DataBus) iter.next();
				String paraname=gridData.getValue("paraname");
				if(paraname.equals("02.机构代码")){
					context.getRecord("select-key").setValue("zhengshudm",gridData.getValue("paravalue"));
				}
				if(paraname.equals("01.代理机构名称")){
					context.getRecord("select-key").setValue("zhengshumc",gridData.getValue("paravalue"));
				}
			}
		}
	}
	
	/**
	 * 打开实体文件路径
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000504(TxnContext context) throws TxnException {
		 // Despite its name, the paraname field of record carries the directory path. Nothing is
		 // opened when it is empty, names a file, or does not exist, because isDirectory is false
		 // in those cases. Nothing is opened either when the desktop is unsupported. An
		 // IOException is printed and swallowed.
		 String path=context.getRecord("record").getValue("paraname");
         if(!StringUtils.isEmpty(path)){
        	 File  file=new File(path);
        	 //只打开文件夹，不打开（运行）文件
        	 if(file.isDirectory()){
        		 try {
					if (Desktop.isDesktopSupported()) {
						Desktop.getDesktop().open(file);
					}
				}  catch (IOException e) {
					e.printStackTrace();
				}
        	 }
        	 	
         }
         // This call runs whether or not a directory was opened.
         ClearFilepathProperties.readProperties(); 
         
         
	}
	
	public void txn060000505(TxnContext context) throws TxnException{
		// The recordset returned by readPropertiesBySize is added to the context as record_file.
		Recordset recordSet=ClearFilepathProperties.readPropertiesBySize();
		context.addRecord("record_file", recordSet);
	}

}
