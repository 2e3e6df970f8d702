/*
 * Exports case documents into a batch folder named by the current date-time and packs that folder
 * into a zip. Each entry method reads comma-separated ID lists from the "record" bus and pairs
 * them by index. For each pair it asks OperationTable.getWjxxDy for the file rows, and a private
 * export helper copies them into per-case or per-file subfolders. After the loop the whole batch
 * folder is zipped recursively beside itself, and the batch number is written to "select-key" so
 * the caller can find the package. The unzip method and its entry check form a separate reverse
 * path that the export methods do not call.
 */
package cn.rensaza.eac.wjgl.util;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang.StringUtils;

public class ChuAnXXWORDXZ extends TxnService {
	protected static final LOG log = LogFactory
			.getLogger(ChuAnXXWORDXZ.class.getName());

	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;

	@InjectDAO
	private WjFwjbxx daoWjFwjbxx = null;

	/**
	 * 生成出案WORD文件
	 * 送交执行类：将案件当前状态更改为执行；导出各案件的文件并打包为zip
	 * @param context
	 * @throws TxnException
	 */
	public void shengCDZAJB(TxnContext context) throws TxnException {
		// Both transport values are fetched once per request and passed to every export call; a
		// state of "01" makes each copy read from transport_path plus the row's docpath instead of
		// its stored path.
		String transport_state = WjwjUtils.getWjwjUtilsInstance().getTransportState(context);
		String transport_path = WjwjUtils.getWjwjUtilsInstance().getTransportPath(context);
		
		DataBus record = context.getRecord("record");
		String zjflag = record.getValue("zjflag");
		
		// picih, the current date-time string, names both the batch folder and the zip, and is
		// handed back through select-key after zipping.
		String picih = DateUtil.currentDateTime();
		OperationTable operationTable = new OperationTable();

		OperationFile operationFile = new OperationFile();
		String path = PathPool.getRootPath()+PublicResource.getBizPara().
				getBizPara("22.出案word文件的zip包路径").getParaValue()+File.separator+picih;	//电子送达工作路径
		operationFile.setPrintfilePath(path);
		operationFile.createFolder(path);
	   	
		// IDs are paired by position, so ajids[i] belongs with fwjbxxbids[i]; the loop runs over
		// fwjbxxbids, so ajids must have at least as many entries or indexing throws
		// ArrayIndexOutOfBoundsException.
		String ajids[] = record.getValue("aj_ajxxb_id").split(",");//案件ID数组
		String fwjbxxbids[] = record.getValue("wj_fwjbxx_id").split(",");//服务基本信息ID数组
		if ((ajids.length>0)&&(fwjbxxbids.length>0)){
		for(int i = 0; i < fwjbxxbids.length; i++){
			DataBus aj_ajxxb = new DataBus();
			String sfcg = "1";
			String ajxxbid = ajids[i];
			String wjfwjbxxid = fwjbxxbids[i];
			if ((null!=ajxxbid)&&(null!=wjfwjbxxid)){
			aj_ajxxb.setValue("aj_ajxxb_id", ajxxbid);
			aj_ajxxb.setValue("wj_fwjbxx_id", wjfwjbxxid);
			
			//如果是送交执行类，进行出案处理则更改当前状态
			if((null!=zjflag )&& (zjflag.compareTo("02")==0)){
				aj_ajxxb.setValue("dangqianzt", "S0107");
		 		daoAjAjxxb.updateOneAjAjxxbForAjzt(context).execute(aj_ajxxb);
			}
			
			//执行导出送达文件
			try {
				// A false result (no file rows for this service ID) does not stop the loop or the
				// zip; only an exception aborts the batch.
				sfcg = daochuSmj(aj_ajxxb, operationTable, path, picih,transport_state,transport_path)?"1":"0"; 
			} catch (Exception e) {
				e.printStackTrace();
				// 导出失败时报错，交易回滚，已更改的案件状态不保留
				throw new TxnErrorException("出案文件导出失败", "案件[" + ajxxbid + "]的文件导出失败：" + e.getMessage(), e);
			}
		}
		}
		
		//写完之后再压缩路径和文件，形成zip
		String zippath = path + ".zip";
		// If zipping throws IOException it is only printed, so picih is not written to select-key
		// and the method still returns normally.
		try {
			ChuAnXXWORDXZ.zip(zippath, path);
			context.getRecord("select-key").setValue("picih", picih);
		} catch (IOException e) {
			e.printStackTrace();
		}
		}	
	}
	
	/**
	 * 生成出案WORD文件,直接执行类
	 * 对于直接执行类：导出文件并打包为zip
	 * @param context
	 * @throws TxnException
	 */
	public void shengCDZAJBForZD(TxnContext context) throws TxnException {
		String transport_state = WjwjUtils.getWjwjUtilsInstance().getTransportState(context);
		String transport_path = WjwjUtils.getWjwjUtilsInstance().getTransportPath(context);
		
		DataBus record = context.getRecord("record");
		String zjflag = record.getValue("zjflag");
		
		String picih = DateUtil.currentDateTime();
		OperationTable operationTable = new OperationTable();

		OperationFile operationFile = new OperationFile();
		String path = PathPool.getRootPath()+PublicResource.getBizPara().
				getBizPara("22.出案word文件的zip包路径").getParaValue()+File.separator+picih;	//电子送达工作路径
		operationFile.setPrintfilePath(path);
		operationFile.createFolder(path);
	   	
		String ajids[] = record.getValue("aj_ajxxb_id").split(",");//案件ID数组
		String wjwjidtongzhishu[] = record.getValue("wj_wjxx_id").split(",");//其它文件ID数组
		String fwjbxxbids[] = record.getValue("wj_fwjbxx_id").split(",");//服务基本信息ID数组
		if ((wjwjidtongzhishu.length>0)&&(fwjbxxbids.length>0)){
		// IDs are paired by position as above, here with the wj_wjxx_id list driving the per-pair
		// DataBus; no case status is changed on this path.
		for(int i = 0; i < fwjbxxbids.length; i++){
			DataBus aj_ajxxb = new DataBus();
			String sfcg = "1";
			String wjwjtongzhishuid = wjwjidtongzhishu[i];
			String wjfwjbxxid = fwjbxxbids[i];
			if ((null!=wjwjtongzhishuid)&&(null!=wjfwjbxxid)){
			aj_ajxxb.setValue("wj_wjxx_id", wjwjtongzhishuid);
			aj_ajxxb.setValue("wj_fwjbxx_id", wjfwjbxxid);
			
			if((null!=zjflag )&& (zjflag.compareTo("02")==0)){
			}
			
			//执行导出送达文件
			try {
				sfcg = daochuSmjForZD(aj_ajxxb, operationTable, path, picih,transport_state,transport_path)?"1":"0"; 
			} catch (Exception e) {
				e.printStackTrace();
				// 导出失败时报错，不打出缺文件的包
				throw new TxnErrorException("出案文件导出失败", "文件[" + wjwjtongzhishuid + "]导出失败：" + e.getMessage(), e);
			}
		}
		}
		
		//写完之后再压缩路径和文件，形成zip
		String zippath = path + ".zip";
		try {
			ChuAnXXWORDXZ.zip(zippath, path);
			context.getRecord("select-key").setValue("picih", picih);
		} catch (IOException e) {
			e.printStackTrace();
		}
		}	
			}
	
	/**
	 * Extracts every entry under destDir, which is created with a single mkdir, so its parent must
	 * already exist. Directory entries lose their trailing slash and are made with mkdir, which
	 * fails if the folder already exists. File entries get their parent folders created and must
	 * not exist yet, because createNewFile returning false raises IOException. Each name passes
	 * checkEntryPath before anything is written, and content is copied one byte at a time.
	 */
	public void unzip(String zipFilePath, String destDir)
			throws Exception {

		ZipInputStream zipinputstream = new ZipInputStream(
				new FileInputStream(zipFilePath));
		try {
		File file = new File(
				destDir);

		if (!file.exists() && !file.mkdir())
			throw new FileNotFoundException("Unable to create directory!");

		ZipEntry zipentry;
		while ((zipentry = zipinputstream.getNextEntry()) != null)

			if (zipentry.isDirectory()) {

				String dirName = zipentry.getName();
				dirName = dirName.substring(0, dirName.length() - 1);
				checkEntryPath(destDir, dirName);

				if (!new File(
						(destDir + File.separator
								+ dirName)).mkdir())

					throw new FileNotFoundException("Unable to create directory!");
			} else {

				checkEntryPath(destDir, zipentry.getName());
				file = new File((destDir + File.separator
						+ zipentry.getName()));
				file.getParentFile().mkdirs();

				if (!file.createNewFile())
					throw new IOException("Create new file failed!");
				FileOutputStream fileoutputstream = new FileOutputStream(file);
				try {

				int j;
				while ((j = zipinputstream.read()) != -1)
					fileoutputstream.write(j);

				} finally {
				fileoutputstream.close();
				}
			}

		} finally {
		zipinputstream.close();
		}
	}

	/**
	 * Resolves the base and base/name to canonical paths, which removes ".." and follows links,
	 * then throws unless the target is the base or lies below it; for example, name "a/../../x"
	 * under /work resolves to /x and is rejected.
	 */
	private static void checkEntryPath(String baseDir, String name) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String target = new File(baseDir + File.separator + name).getCanonicalPath();
		// The separator is appended before startsWith so that a sibling such as /work2 does not
		// match the base /work.
		if (!target.equals(base) && !target.startsWith(base + File.separator)) {
			throw new IOException("Entry is outside of the target directory: " + name);
		}
	}
	
	//生成压缩包
		 /**
	     * 压缩指定路径中的所有文件，压缩后zip文件名以及路径
	     * */  
	    public static void zip(String zipFileName, String inputFileName) throws IOException{   
	        zip(zipFileName, new File(inputFileName));   
	    }   
	    /** 
	     * 压缩指定路径中的所有文件 
	     * */  
	    public static void zip(String zipFileName, File targetFile) throws IOException{   
	        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileName));   
	        try {
	            zip(out, targetFile, "");
	        } finally {
	            out.close();
	        }
	    }   
	    /**
	     * Recursive worker where base is the entry name built so far, starting empty: the top
	     * folder gets no entry of its own and its children are named relative to it, so
	     * root/a/b.doc becomes a directory entry "a/" followed by the file entry "a/b.doc".
	     */
	    public static void zip(ZipOutputStream out, File f, String base) throws IOException{
	        // 方法重载   
	        if (f.isDirectory()) {
	            File[] fl = f.listFiles();

	            if (StringUtils.isNotEmpty(base)) {
	                base = base + "/"; // 创建zip压缩进入点base
	                out.putNextEntry(new ZipEntry(base));
	            }
	            for (int i = 0; i < fl.length; i++) {
	                zip(out, fl[i], base + fl[i].getName()); // 递归遍历子文件夹   
	            }

	        }else {
	            // Each file is streamed into its entry in 1024-byte chunks.
	            out.putNextEntry(new ZipEntry(base)); // 创建zip压缩进入点base   
	            FileInputStream in = new FileInputStream(f);
	            try {
	            int b; 
	            byte[]buff=new byte[1024];
	            while((b=in.read(buff))!=-1){
	                out.write(buff,0,b);
	            }
	            } finally {
	            in.close();
	            }
	        }
	    }

	    /**
	     * Fetches the file rows for one wj_fwjbxx_id using a fresh TxnContext and copies each
	     * row's source file to path/<wj_wjxx_id>/<first six chars of
	     * wenjianbm>_<wj_wjxx_id><geshilx>; wenjianbm "2001051.0", id 77 and ".pdf" give
	     * 77/200105_77.pdf. Returns true when any row came back, even if no row had a source path,
	     * and false for a null or empty result. Only wj_fwjbxx_id is read from the pojo argument
	     * before it is reused as the row variable.
	     */
	    private boolean daochuSmjForZD(DataBus pojo, OperationTable operationTable,
				String path, String picih, String transport_state,
				String transport_path) throws TxnException{		    	
	    	String fwjbxxid = pojo.getValue("wj_fwjbxx_id") ;
	    	TxnContext ctx = new TxnContext();
	    	DataBus outbus = new DataBus();
	    	outbus.setValue("wj_fwjbxx_id", fwjbxxid);
			Recordset rs =operationTable.getWjxxDy(ctx, outbus, transport_state);//调用service取数据
			if(null!=rs && rs.size()!=0){
				Iterator iterator = rs.iterator();
				while (iterator.hasNext()) {
					pojo = (DataBus) iterator.next();
					String wenjianbm = pojo.getValue("wenjianbm");
					String wenjianst = pojo.getValue("wenjianst");
					String geshilx = pojo.getValue("geshilx");
					String wj_wjxx_id = pojo.getValue("wj_wjxx_id");

					// With transport state "01" the stored wenjianst is replaced by the absolute
					// form of transport_path + docpath.
					if(!StringUtils.isEmpty(transport_state) && "01".equals(transport_state)){
						wenjianst = new File(transport_path + pojo.getValue("docpath")).getAbsolutePath();
					}

					// 按文件ID建目录存放
					if(wenjianst != null && wenjianst.length() >= 1){
						FileUtil.copy(wenjianst, path+File.separator+wj_wjxx_id+File.separator + wenjianbm.substring(0, 6) +"_"+wj_wjxx_id+geshilx);
					}
					
				}
				return true;
				}
			else{
				return false;
			}
		}
	    
	    /**
	     * Same flow as daochuSmjForZD, but files are grouped under the row's aj_ajxxb_id folder,
	     * so every file of one case lands in one subfolder.
	     */
	    private boolean daochuSmj(DataBus pojo, OperationTable operationTable,
				String path, String picih, String transport_state,
				String transport_path) throws TxnException{		    	
	    	String fwjbxxid = pojo.getValue("wj_fwjbxx_id") ;
	    	TxnContext ctx = new TxnContext();
	    	DataBus outbus = new DataBus();
	    	outbus.setValue("wj_fwjbxx_id", fwjbxxid);
			Recordset rs =operationTable.getWjxxDy(ctx, outbus, transport_state);//调用service取数据
			if(null!=rs && rs.size()!=0){
				Iterator iterator = rs.iterator();
				while (iterator.hasNext()) {
					pojo = (DataBus) iterator.next();
					String wenjianbm = pojo.getValue("wenjianbm");
					String aj_ajxxb_id = pojo.getValue("aj_ajxxb_id");
					String wenjianst = pojo.getValue("wenjianst");
					String geshilx = pojo.getValue("geshilx");
					String wj_wjxx_id = pojo.getValue("wj_wjxx_id");

					if(!StringUtils.isEmpty(transport_state) && "01".equals(transport_state)){
						wenjianst = new File(transport_path + pojo.getValue("docpath")).getAbsolutePath();
					}

					if(wenjianst != null && wenjianst.length() >= 1){
						// Target name follows the same pattern, e.g. case 12, wenjianbm "200105…",
						// file id 77, ".doc" gives 12/200105_77.doc.
						FileUtil.copy(wenjianst, path+File.separator+aj_ajxxb_id+File.separator + wenjianbm.substring(0, 6) +"_"+wj_wjxx_id+geshilx);
					}
				}
				return true;
				}
			else{
				return false;
			}
		}
}
