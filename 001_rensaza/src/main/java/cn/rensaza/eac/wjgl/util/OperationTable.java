/*
 * Builds export lists from file and case records, and reads received XML notices to update the
 * matching outgoing-document rows. Most query methods run a DAO statement that stores its rows in
 * the context under the key "daochupzbsj", copy them out, then remove that key so the next query
 * starts empty. getQingQiuWjxx turns file rows into export rows, with numbered file names and a
 * flag chosen from the form code. The readXmlFile methods read only the XML declaration with StAX
 * to learn the encoding, close that reader, and then parse the whole file with XmlParser.
 */
package cn.rensaza.eac.wjgl.util;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjxxbPct;
import cn.rensaza.eac.dao.rwgl.RwRwwj;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;
import cn.rensaza.eac.dao.wjgl.WjSwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.rwgl.txn.TxnRwRwsl;
import cn.rensaza.eac.swgl.txn.until.OperateNbbh;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.lang.StringUtils;

public class OperationTable extends TxnService{
	protected static final LOG log = LogFactory.getLogger(OperationTable.class.getName());
	@InjectDAO  
	private WjFwjbxx daoWjFwjbxx = null;  
	@InjectDAO  
	private WjSwjbxx daoWjSwjbxx = null;  
	@InjectDAO
	private AjAjxxb daoAjAjxxb  = null;  
	@InjectDAO  
	private AjAjxxbPct daoAjAjxxbPct = null;  
	@InjectDAO  
	private WjWjxx daoWjWjxx = null;  
	@InjectDAO
	private RwRwwj daoRwRwwj = null;
	
	/**
	 * Returns the stored case rows, or an empty Recordset when the statement stored nothing.
	 */
	public Recordset getQingQiuXX(TxnContext context,DataBus param) throws TxnException
	{
		Recordset rs = new Recordset();
		try {
			daoAjAjxxb.selectOneAjAjxxb(context).execute(param, "daochupzbsj");
			if(context.getRecordset("daochupzbsj")!=null){
				rs=context.getRecordset("daochupzbsj");
				context.remove("daochupzbsj");
			} 
		} catch (TxnException e) {
			// An SQL000 error is swallowed, so the caller gets the empty Recordset created above;
			// any other error code propagates.
			if(e.getErrCode().equals("SQL000")){
				
			}
			else{
				throw e;
			}
		}
		
		return rs;
	}
	/**
	 * 按发文查询文件信息并整理为导出列表
	 */
	public Recordset getQingQiuWjxx(TxnContext context,DataBus param) throws TxnException
	{
		Recordset rs = new Recordset();
		Recordset rs1 = new Recordset();
		// 各文件标识的序号计数，z 为 201210 表格的计数
		int i=0, j=0,p=0,m=0,n=0,u=0,v=0,w=0,z=0;
		DataBus outWjxx = null;//接收返回
		// The query rows stay in the context until the key is removed after the loop.
		daoWjWjxx.selectWjxxByFWID(context).execute(param, "daochupzbsj");
		// leixing decides SHIFOUBZ for the first group of form codes only.
		String leixing = param.getValue("leixing");

		if(context.getRecordset("daochupzbsj")!=null){
			rs1=context.getRecordset("daochupzbsj");
			for (Iterator it = rs1.iterator(); it.hasNext();) {
				outWjxx = (DataBus) it.next();
				DataBus dbParam=new DataBus();
				String Biaogedm=outWjxx.getValue("biaogedm");
				String ZhuanXieFS=outWjxx.getValue("zhuanxiefs");
				String GeShiLX=outWjxx.getValue("geshilx");
				String wenjianbz = outWjxx.getValue("wenjianbz");
				// Only the first six characters are kept: "ABCDEFGH" becomes "ABCDEF", and shorter
				// values are left as they are.
				if(null!=wenjianbz && wenjianbz.length()>6){
					wenjianbz = wenjianbz.substring(0, 6);
				}
				// In mode "02" each listed identifier has its own running counter, so rows that
				// share an identifier are numbered 1, 2, 3 in row order. For example, the second
				// "100112" row gets k=2, which gives "100112-2.xml". An identifier not in the list
				// gets k=0 and keeps the plain name.
				if(null!=ZhuanXieFS&&ZhuanXieFS.compareTo("02")==0){
					int k;
					if("100111".equals(wenjianbz)) {
						m++;
						k=m;
					}else if("100120".equals(wenjianbz)) {
						n++;
						k=n;
					}else if("100114".equals(wenjianbz)) {
						p++;
						k=p;
					}else if("100112".equals(wenjianbz)) {
						i++;
						k=i;
					}else if("100122".equals(wenjianbz)) {
						j++;
						k=j;
					}else if("100104".equals(wenjianbz)) {
						u++;
						k=u;
					}else if("100049".equals(wenjianbz)) {
						v++;
						k=v;
					}else if("100054".equals(wenjianbz)) {
						w++;
						k=w;
					}else {
						k=0;
					}
					
					
					//当k=0时,【文件标识】列取 wenjianbz.xml,【相对路径】列取 wenjianbz+"/"+wenjianbz+.xml
					//当k>0时,取 wenjianbz-k.xml,wenjianbz+"/"+wenjianbz-k+.xml
					if (k==0) {
						dbParam.setValue("WENJIANBZ", wenjianbz+".xml");
						dbParam.setValue("XIANGDUILJ", wenjianbz
								+ File.separator+wenjianbz+".xml");
					}else {
						dbParam.setValue("WENJIANBZ", wenjianbz + "-" + k + ".xml");
						dbParam.setValue("XIANGDUILJ", wenjianbz + File.separator + wenjianbz + "-" + k + ".xml");
					}
					// The format is forced to ".XML" here, whatever the geshilx column holds.
					dbParam.setValue("GESHILX", ".XML");
				}
				else
				{
					// Other modes build the name from wenjianbz plus geshilx exactly as stored;
					// geshilx must be non-null because toUpperCase is called on it.
					dbParam.setValue("WENJIANBZ", wenjianbz+GeShiLX);
					dbParam.setValue("GESHILX", GeShiLX.toUpperCase());
					dbParam.setValue("XIANGDUILJ", wenjianbz+ File.separator+wenjianbz+GeShiLX);
				}
				
				// COUNTS defaults to "0" and is overwritten only for three form codes below, each
				// taking a different column.
				dbParam.setValue("COUNTS", "0");
				// BIAOGEDM is filled from the truncated wenjianbz, not from the biaogedm column
				// that the checks below test.
				dbParam.setValue("BIAOGEDM", wenjianbz);
				
				dbParam.setValue("DTDVersion", outWjxx.getValue("dtdversion"));
				
				String pages = outWjxx.getValue("pages");//页数
				if(StringUtils.isEmpty(pages)){
					pages = "0";
				}
				dbParam.setValue("PAGES", pages);
				dbParam.setValue("WENJIANMC", outWjxx.getValue("wenjianmc"));
				// The length check comes before substring so that codes shorter than six
				// characters are skipped and do not throw.
				if(Biaogedm!=null&& Biaogedm.length()>=6&&Biaogedm.substring(0, 6).equals("130001"))
				{
					dbParam.setValue("COUNTS", outWjxx.getValue("counts"));
				}
				if(Biaogedm!=null&& Biaogedm.length()>=6&&Biaogedm.substring(0, 6).equals("100003"))
				{
					dbParam.setValue("COUNTS", outWjxx.getValue("fushu"));
				}
				if(Biaogedm!=null&& Biaogedm.length()>=6&&Biaogedm.substring(0, 6).equals("100001"))
				{
					dbParam.setValue("COUNTS", outWjxx.getValue("xingshu"));
				}
				// Rows with this code use their own counter z and replace any name and path set
				// above, even the k-based name from mode "02", using geshilx unchanged. The third
				// such row becomes wenjianbz + "-3" + geshilx. Only these rows carry wj_wjxx_id in
				// ZHENGMINGYT; all other rows get an empty string.
				if(Biaogedm!=null&& Biaogedm.length()>=6&&Biaogedm.substring(0, 6).equals("201210"))
				{
					z++;
					dbParam.setValue("ZHENGMINGYT", outWjxx.getValue("wj_wjxx_id"));
					dbParam.setValue("XIANGDUILJ", wenjianbz+ File.separator+wenjianbz+"-"+z+GeShiLX);
					dbParam.setValue("WENJIANBZ", wenjianbz+"-"+z+GeShiLX);
				}
				else
				{
					dbParam.setValue("ZHENGMINGYT", "");
				}
				// SHIFOUBZ is "0" or "5" for the first code group, depending on leixing, "3" for
				// the second group, and "1" otherwise, including for null or short codes.
				if(Biaogedm!=null&& Biaogedm.length()>=6)
				{
					if(Biaogedm.substring(0, 6).equals("100001")
							||Biaogedm.substring(0, 6).equals("100002")
							||Biaogedm.substring(0, 6).equals("100003")
							||Biaogedm.substring(0, 6).equals("100004")
							||Biaogedm.substring(0, 6).equals("100005")
							||Biaogedm.substring(0, 6).equals("150145")
							||Biaogedm.substring(0, 6).equals("110101")
							||Biaogedm.substring(0, 6).equals("120101")
							||Biaogedm.substring(0, 6).equals("130001")
							||Biaogedm.substring(0, 6).equals("130002")
							||Biaogedm.substring(0, 6).equals("130101")
							||Biaogedm.substring(0, 6).equals("150101")
							||Biaogedm.substring(0, 6).equals("150102")
							||Biaogedm.substring(0, 6).equals("101001")
							){
						// When leixing is neither "01" nor "02", SHIFOUBZ is not set at all for
						// these rows.
						if("01".equals(leixing)){
							dbParam.setValue("SHIFOUBZ", "0");
						}
						else if("02".equals(leixing)){
							dbParam.setValue("SHIFOUBZ", "5");
						}
					}
					else if(Biaogedm.substring(0, 6).equals("150123")
							||Biaogedm.substring(0, 6).equals("150127")
							||Biaogedm.substring(0, 6).equals("150128")
							||Biaogedm.substring(0, 6).equals("150129")
							||Biaogedm.substring(0, 6).equals("150130")
							||Biaogedm.substring(0, 6).equals("150131")
							||Biaogedm.substring(0, 6).equals("150132")
							||Biaogedm.substring(0, 6).equals("150133")
							||Biaogedm.substring(0, 6).equals("150135")
							||Biaogedm.substring(0, 6).equals("150136")
							||Biaogedm.substring(0, 6).equals("150137")
							||Biaogedm.substring(0, 6).equals("150138")
							||Biaogedm.substring(0, 6).equals("150139")
							||Biaogedm.substring(0, 6).equals("150140")
							){
						dbParam.setValue("SHIFOUBZ", "3");
					}
					else{
						dbParam.setValue("SHIFOUBZ", "1");
					}
				}
				else{
					dbParam.setValue("SHIFOUBZ", "1");
				}
				
				rs.add(dbParam);
			}
			// The key is removed only when the query stored a recordset.
			context.remove("daochupzbsj");
		}
		return rs;
	}

	/**
	 * 取得文件信息列表
	 */
	public Recordset getWjxx(TxnContext context,DataBus param,String isChaizhuang) throws TxnException
	{
		param.setValue("zhuanxiefs", "02,03");
		Recordset rs = new Recordset();
		if("00".equals(isChaizhuang)){
			daoWjWjxx.selectWjWjxxList_zxq(context).execute(param, "daochupzbsj");
		}
		else{
			daoWjWjxx.selectWjWjxxList(context).execute(param, "daochupzbsj");
		}

		if(context.getRecordset("daochupzbsj")!=null){
			rs=context.getRecordset("daochupzbsj");
			context.remove("daochupzbsj");
		}
		return rs;
	}
	
	
	/**
	 * 取得文件信息列表（撰写方式含 04）
	 */
	public Recordset getWjxxDy(TxnContext context, DataBus param, String isChaizhuang) throws TxnException {
		param.setValue("zhuanxiefs", "02,03,04");
		Recordset rs = new Recordset();
		if ("00".equals(isChaizhuang)) {
			daoWjWjxx.selectWjWjxxList_zxq(context).execute(param, "daochupzbsj");
		} else {
			daoWjWjxx.selectWjWjxxList(context).execute(param, "daochupzbsj");
		}

		if (context.getRecordset("daochupzbsj") != null) {
			rs = context.getRecordset("daochupzbsj");
			context.remove("daochupzbsj");
		}
		return rs;
	}

	
	public void updateFwjbxx(TxnContext sessionCtx, DataBus param) throws TxnException {
		daoWjFwjbxx.updateOneWjFwjbxxbForHxxx(sessionCtx).execute(param);
	}
	/**
	 * Returns true when the file has no TONGZHISXJ record. It returns false without a message when
	 * SHUXINGXX is missing. It returns false and sets "msg" on the context's "record" when the
	 * notice code is not accepted, when NEIBUBH is empty, or when no outgoing document matches.
	 * The context must hold "record" and "fwxx" records.
	 */
	public boolean readXmlFile(String file,TxnContext context,OperationTable oT) throws TxnException
	{
		   boolean result = true;
	       XmlParser xmlParser = new XmlParser();
	       DataBus param =new DataBus();
	       // The StAX reader is used only to read the encoding declaration, and it is closed
	       // before XmlParser reads the file again by name.
	       XMLInputFactory f = XMLInputFactory.newInstance();
	       XMLStreamReader reader = null;
	       FileReader fileReader = null;
	        try{
	        	fileReader = new FileReader(file);
	        	reader= f.createXMLStreamReader(fileReader);
			} catch (XMLStreamException e) {
				e.printStackTrace();
				closeXmlReaders(null, fileReader);
				throw new IllegalStateException("Cannot read XML header: " + file, e);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				throw new IllegalStateException("XML file not found: " + file, e);
			}
			// The declared encoding is only compared with "GBK" and "UTF-8"; any other value, or
			// none, leaves XmlParser at its own setting.
			String encode = reader.getCharacterEncodingScheme();
			closeXmlReaders(reader, fileReader);
			if("GBK".equals(encode)){
				xmlParser.setEncoding("GBK");
			}else if("UTF-8".equals(encode)){
				xmlParser.setEncoding("UTF-8");
			}
			DataBus Xmldbs = xmlParser.parser(file);
		 
		   DataBus outPut = Xmldbs.getRecord("TONGZHISXJ");
		   if(null!= outPut)
		   {
			   DataBus tongzixx=outPut.getRecord("SHUXINGXX");
			   if(null!=tongzixx)
			   {
				   String tongzhibh=tongzixx.getValue("TONGZHISBM");
				   // TONGZHISBM must be present, because equals is called on it directly.
				   if(tongzhibh.equals("200105") || tongzhibh.equals("200109")){
					   tongzixx.getValue("NEIBUBH");
						if(StringUtils.isEmpty(tongzixx.getValue("NEIBUBH"))){
							context.getRecord("record").setValue("msg", "对不起，未找到待核销的发文信息！请确认");
							result=false;
						}else{
							// Only the first row of the NEIBUBH lookup is used for the case and
							// document ids.
							Recordset rs=OperateNbbh.getFwjbxxidWithNbbh(tongzixx.getValue("NEIBUBH"));
							log.debug("kkkkkkkkkkkkkkk====>"+rs);
							if(null == rs || rs.size()==0){
								context.getRecord("record").setValue("msg", "对不起，未找到待核销的发文信息！请确认");
								result=false;
							}else{
								String aj_ajxxb_id=rs.get(0).getValue("aj_ajxxb_id");
								String wj_fwjbxx_id=rs.get(0).getValue("wj_fwjbxx_id");
								// The ids are written into the "fwxx" record so that the caller,
								// and readXmlFile_2, can use them.
								context.getRecord("fwxx").setValue("aj_ajxxb_id", aj_ajxxb_id);
								context.getRecord("fwxx").setValue("wj_fwjbxx_id",wj_fwjbxx_id);
								param.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
								param.setValue("hexiaor", context.getOperData().getUserName());
								param.setValue("hexiaosj", DateUtil.currentDate());
								// SHOUDAOSJ is converted by getFormatDate, which gives "" when the
								// value is missing or cannot be parsed.
								param.setValue("jushouwrq", getFormatDate(outPut.getValue("SHOUDAOSJ")));
								//更新发文核销信息
								oT.updateFwjbxx(context,param);
								// When this business parameter equals the literal 开, a reminder
								// task is created through TxnRwRwsl in a separate TxnContext. That
								// context carries the built record and the caller's "oper-data".
								String bizPara = PublicResource.getBizPara().getBizPara("35.生成交局完成提醒开关").getParaValue();
								if("开".equals(bizPara)) {
									TxnContext txnContext = new TxnContext();
									DataBus rwRwwj = new DataBus();
									rwRwwj.setValue("aj_ajxxb_id", aj_ajxxb_id);
									if(aj_ajxxb_id!=null&&!"".equals(aj_ajxxb_id)){
										// The case lookup fills the executor and owner fields only
										// when aj_ajxxb_id is non-empty.
										DataBus outData = daoAjAjxxb.selectOneAjAjxxb(null).getRecord(rwRwwj);
										rwRwwj.setValue("zhixingr", outData.getValue("zhubanr"));
										rwRwwj.setValue("kh_jbxxb_id", outData.getValue("kh_jbxxb_id"));
									}
									rwRwwj.setValue("renwulb", "01");
									rwRwwj.setValue("renwumc", "递交案件完成提醒");
									rwRwwj.setValue("diyictxr", DateUtil.currentDate());
									rwRwwj.setValue("chuangjianfs", "01");
									txnContext.addRecord("record", rwRwwj);
									txnContext.addRecord("oper-data", context.getRecord("oper-data"));
									TxnRwRwsl txnRwRwsl = new TxnRwRwsl();
									txnRwRwsl.txn050000203(txnContext);
								}
							}
						}
				    }
				   else{
					   context.getRecord("record").setValue("msg", "对不起，这个包不是电子申请回执！请确认！");
					   return false;
				   }
				 }
			   else{
				   return false;
			   }

		   }
		return result;
	}
	/**
	 * Takes a root-level SHOUDAOSJ and keeps characters 0–4, 5–7 and 8–10, so a value shaped
	 * "YYYY-MM-DD hh:mm" becomes "YYYYMMDD". A shorter value throws. The update runs only when
	 * "fwxx" holds a non-empty wj_fwjbxx_id, and the method returns true whenever it finishes.
	 */
	public boolean readXmlFile_2(String file,TxnContext context,OperationTable oT) throws TxnException
	{
		   boolean result = true;
	       XmlParser xmlParser = new XmlParser();
	       XMLInputFactory f = XMLInputFactory.newInstance();
	       XMLStreamReader reader = null;
	       FileReader fileReader = null;
	        try{
	        	fileReader = new FileReader(file);
	        	reader= f.createXMLStreamReader(fileReader);
			} catch (XMLStreamException e) {
				e.printStackTrace();
				closeXmlReaders(null, fileReader);
				throw new IllegalStateException("Cannot read XML header: " + file, e);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				throw new IllegalStateException("XML file not found: " + file, e);
			}
			String encode = reader.getCharacterEncodingScheme();
			closeXmlReaders(reader, fileReader);
			if("GBK".equals(encode)){
				xmlParser.setEncoding("GBK");
			}else if("UTF-8".equals(encode)){
				xmlParser.setEncoding("UTF-8");
			}
			DataBus Xmldbs = xmlParser.parser(file);
			
			String shoudaosj = Xmldbs.getValue("SHOUDAOSJ");//签收时间
			// The context must already hold a "fwxx" record, such as the one readXmlFile fills.
			String wj_fwjbxx_id = context.getRecord("fwxx").getValue("wj_fwjbxx_id");
			String jushouwrq = "";
			if(shoudaosj!=null){
				jushouwrq = shoudaosj.substring(0, 4)+shoudaosj.substring(5, 7)+shoudaosj.substring(8, 10);
				DataBus outPut = new DataBus();
				outPut.setValue("jushouwrq", jushouwrq);
				outPut.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
				if(wj_fwjbxx_id!=null&&!"".equals(wj_fwjbxx_id)){
					daoWjFwjbxx.updateOneWjFwjbxxbForJushouwenrq(context).execute(outPut);
				}
			}
			return result;
	}
	/**
	 * Uses the same encoding detection as readXmlFile, then returns the whole parsed tree instead
	 * of acting on it.
	 */
	public DataBus readXmlFile_Data(String file,TxnContext context,OperationTable oT) throws TxnException
	{	    
	       XmlParser xmlParser = new XmlParser();
	       XMLInputFactory f = XMLInputFactory.newInstance();
	       XMLStreamReader reader = null;
	       FileReader fileReader = null;
	        try{
	        	fileReader = new FileReader(file);
	        	reader= f.createXMLStreamReader(fileReader);
			} catch (XMLStreamException e) {
				e.printStackTrace();
				closeXmlReaders(null, fileReader);
			} catch (FileNotFoundException  e) {
				e.printStackTrace();
			}
			String encode = reader.getCharacterEncodingScheme();
			closeXmlReaders(reader, fileReader);
			if("GBK".equals(encode)){
				xmlParser.setEncoding("GBK");
			}else if("UTF-8".equals(encode)){
				xmlParser.setEncoding("UTF-8");
			}
			return xmlParser.parser(file);
	}
	
	/**
	 * Each close has its own try, so a failure closing the StAX reader still lets the file reader
	 * be closed. Null arguments are skipped and errors are only logged.
	 */
	private static void closeXmlReaders(XMLStreamReader reader, FileReader fileReader) {
		try {
			if (reader != null) {
				reader.close();
			}
		} catch (XMLStreamException e) {
			log.error(e);
		}
		try {
			if (fileReader != null) {
				fileReader.close();
			}
		} catch (IOException e) {
			log.error(e);
		}
	}

	/**
	 * Converts a yyyyMMddHHmmss string to "yyyy-MM-dd   HH:mm:ss", with three spaces between date
	 * and time. A null or empty input returns "", and a parse error is logged and also returns "".
	 */
	public String getFormatDate(String jushouwrq){
		if(jushouwrq==null||jushouwrq.compareTo("")==0)
		  return "";
		String newDate = "";
		try {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = sdf.parse(jushouwrq);
		System.out.println(date);
		SimpleDateFormat sdfNew= new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
		newDate = sdfNew.format(date);
		}catch(Exception e){
			log.error(e);
		}

		return newDate;
	}
	
	//根据 申请号获取案件信息ID（AJ_AJXXB_ID）
	public String getAjxxID(TxnContext context,String shenqinghao,String mlzhh) throws TxnException{
		
		String ajxxId="";
		if (shenqinghao==null||shenqinghao.compareTo("")==0) {
			return ajxxId;
		}
		DataBus dbParam = new DataBus();
		dbParam.setValue("shenqingh", shenqinghao);
		dbParam.setValue("youxiaobj", "01");//有效数据
		dbParam.setValue("paixu", "01");
		daoAjAjxxb.selectAjAjxxbList_zxq(context).execute(dbParam, "daochupzbsj");
		Recordset rsOut = new Recordset();
		rsOut = context.getRecordset("daochupzbsj");
		if (rsOut != null && rsOut.size() > 0) {
			DataBus dataBus = context.getRecordset("daochupzbsj").get(0);
			if (dataBus == null
					|| StringUtils.isEmpty(dataBus.getValue("aj_ajxxb_id"))) {
				ajxxId="";
			} else {
				ajxxId = dataBus.getValue("aj_ajxxb_id");
				context.remove("daochupzbsj");
			}
		}
			
		
		return ajxxId;
	}
	
		//根据案件信息ID和我方文号判断是否恰好查到一条案件信息
		public boolean getAjxxIdByNbbh(TxnContext context,String ajxxID,String mlzhh) throws TxnException{
			boolean flag=false;
			if (ajxxID==null||ajxxID.compareTo("")==0) {
				return flag;
			}
			DataBus dbParam = new DataBus();
			dbParam.setValue("aj_ajxxb_id", ajxxID);
			dbParam.setValue("wofangwh", mlzhh);
			daoAjAjxxb.getAjxxb(context).execute(dbParam, "daochupzbsj");
			Recordset rsOut = new Recordset();
			rsOut = context.getRecordset("daochupzbsj");
			if (rsOut != null && rsOut.size()==1 ) {
				if (rsOut!=null) {
					DataBus outputData = rsOut.get(0);
					if(!StringUtils.isNotEmpty(outputData.getValue("shenqingh")) && StringUtils.isNotEmpty(outputData.getValue("shenqingr"))){
					}
				}
				flag=true;
			}
			context.remove("daochupzbsj");
			return flag;
		}

	/**
	 * Does nothing unless both ajxxID and shenqingh are non-empty. Otherwise it sets the status to
	 * "S0903" and places the same values under "record" in the context as well as passing them to
	 * execute.
	 */
	public void updateAjxxSQH(TxnContext context,String ajxxID,String shenqingh,String shenqingr,String weineibh,String mlzhh) throws TxnException{
		if (ajxxID==null||ajxxID.compareTo("")==0||shenqingh==null||shenqingh.compareTo("")==0) {
			return;
		}
		DataBus dbParam = new DataBus();
		dbParam.setValue("aj_ajxxb_id", ajxxID);
		dbParam.setValue("shenqingh", shenqingh);
		dbParam.setValue("shenqingr", shenqingr);
		dbParam.setValue("dangqianzt", "S0903");
		dbParam.setValue("wofangwh", mlzhh);
		dbParam.setValue("weineibh", weineibh);
		context.setValue("record", dbParam);
		daoAjAjxxb.updateOneAjAjxxbSqh(context).execute(dbParam);
		return ;
	}
	/**
	 * Runs two updates in order: the case row with status "S0903" and shenqingh, then the PCT row
	 * with the international number and date. "record" is replaced before each update.
	 */
	public void updateAjxxSQHGJ(TxnContext context,String ajxxID,String shenqingh,String guojisqr,String getguojiquanzhong,String guojisqh) throws TxnException{
		if (ajxxID==null||ajxxID.compareTo("")==0||shenqingh==null||shenqingh.compareTo("")==0) {
			return;
		}
		
		DataBus dbParam = new DataBus();
		dbParam.setValue("aj_ajxxb_id", ajxxID);
		dbParam.setValue("dangqianzt", "S0903");
		dbParam.setValue("shenqingh", shenqingh);
		context.setValue("record", dbParam);
		daoAjAjxxb.updateOneAjAjxxbdrsqh(context).execute(dbParam);
		
		DataBus guojisq = new DataBus();
		guojisq.setValue("aj_ajxxb_id", ajxxID);
		guojisq.setValue("guojisqh", guojisqh);
		guojisq.setValue("guojisqr", guojisqr);
		context.setValue("record", guojisq);
		daoAjAjxxbPct.updateOneAjAjxxbPctAJ(context).execute(guojisq);
		return ;
	}
	public void insertSWxx(TxnContext context,DataBus param) throws TxnException
	{
		
		daoWjSwjbxx.insertOneWjSwjbxx(context).execute(param);
	}
	public void insertWJXX(TxnContext context,DataBus param) throws TxnException
	{
		
		daoWjWjxx.insertOneWjWjxxforgwdj(context).execute(param);
	}
	/**
	 * True when the query returns at least one row; the stored key is removed in every case.
	 */
	public boolean isExistRecord(TxnContext context,DataBus param) throws TxnException{

		boolean flag=false;
		daoWjFwjbxx.selectWjFwjbxxb(context).execute(param, "daochupzbsj");
		Recordset rsOut = new Recordset();
		rsOut = context.getRecordset("daochupzbsj");
		if (rsOut != null && rsOut.size() > 0) {
			flag=true;
		}
		context.remove("daochupzbsj");
		
		return flag;
	}
	/**
	 * Returns whole days from starttime to endtime, using yyyyMMdd values. Dates ten days apart
	 * give 864,000,000 ms, and /1000/60/60/24 turns that into 10. If endtime is earlier the result
	 * is negative, and a parse error leaves 0.
	 */
	public long getQuot(String starttime,String endtime){
	       long quot = 0;
	       SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	       try {
	        Date date1 = sdf.parse(starttime);
	        Date date2 = sdf.parse(endtime);
	        quot = date2.getTime() - date1.getTime();
	        quot = quot/1000/60/60/24;
	       } catch (ParseException e) {
	        e.printStackTrace();
	       }
	       return quot;
	}
}
