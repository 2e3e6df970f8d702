/*
 * Provides the default validator plus helpers for subclasses: getCodeFileData copies a stored zip
 * to a temp folder, unpacks it and parses the XML named after fileType, saveWjxx writes extracted
 * counts back to wj_wjxx, and UpdataFileState writes transcription mode, page count and current
 * user. The default doVaild returns null, so FileSaveVaildService goes on to UpdataFileState.
 * Database work goes through the daoWjWjxx field and the TxnContext given at construction.
 */
package cn.rensaza.eac.filevalid.imp;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.filevalid.VaildContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.lang.StringUtils;

public class BaseImp implements VaildContent {
	@InjectDAO
	WjWjxx daoWjWjxx;
	TxnContext context;
	public BaseImp(TxnContext c){
		this.context=c;
	}
	/**
	 * 基类文件类型验证
	 */
	@Override
	public Map<String,String> doVaild(DataBus dataBus) throws TxnException {
		return null;
	}
	/**
	 * 获得文件对应的xml文档数据
	 */
	protected DataBus getCodeFileData(DataBus dataBus) throws TxnException{
		String fileNo=dataBus.getValue("fileNo");

		DataBus searchData = new DataBus();
		searchData.setValue("wj_wjxx_id", fileNo);
		// Both queries store their row in the context under a name that getRecord reads back just
		// below; daimahwj comes from the first and xmlpath from the second.
		daoWjWjxx.selectOneWjWjxx_zxq(context).execute(searchData, "tmprecordzxq");
		daoWjWjxx.selectOneWjWjxx(context).execute(searchData, "tmprecord");
		// 外来文件存放相对路径
		String fileAddress=context.getRecord("tmprecordzxq").getValue("daimahwj");
		fileAddress=getXmlpath(fileAddress,context.getRecord("tmprecord").getValue("xmlpath"),context);
		// 临时文件存放路径
		String tempPath=PublicResource.getBizPara().getBizPara("18.临时文件存放路径").getParaValue();

		// Example: tempPath /tmp and fileNo F1 give /tmp/F1.zip as the copy and /tmp/F1 as the
		// unpack folder.
		String oldpath=tempPath+File.separator+fileNo+".zip";
		String newpath=tempPath+File.separator+fileNo;
		FileUtil.copy(fileAddress, oldpath);
		// 解压缩文件
		try{
			// The old folder is deleted first because unzip creates each file with createNewFile
			// and fails on any file left from an earlier run.
			FileUtil.deleteFile(newpath);
			unzip(oldpath,newpath);
		}catch(Exception e){
			e.printStackTrace();
			// Unzip failures surface as an unchecked RuntimeException, not a TxnException.
			throw new RuntimeException(e);
		}
		// 文件需要导入的完整路径
		String realAddress=newpath+File.separator+dataBus.getValue("fileType")+".xml";
		// 获得xml文件的完整信息
		XmlParser parser = new XmlParser();
		
		return parser.parserFile(realAddress);
	}
	//获得xml文件路径
	private String getXmlpath(String filePath,String filename,TxnContext context){
		String RealPath= filePath;
		String Tstate = WjwjUtils.getWjwjUtilsInstance().getTransportState(context);
		// Only transport state '01' switches to the transport path; null, empty or any other state
		// keeps filePath.
		if(!StringUtils.isEmpty(Tstate)){
			if("01".equals(Tstate)){
				String tranportPath=WjwjUtils.getWjwjUtilsInstance().getTransportPath(context);
			 // Plain concatenation: transport path /data/in/ and name a.zip give /data/in/a.zip,
			 // so the path needs its own trailing separator.
			 RealPath = new File(tranportPath+filename).getAbsolutePath();
			}else{
				RealPath=filePath;
			}
		}
		return RealPath;
	}

	protected void unzip(String zipFilePath, String destDir) throws Exception {
		 ZipInputStream zis = null;  
		 try {  
		 zis = new ZipInputStream(new FileInputStream(zipFilePath));  
		 File dest = new File(destDir);  
		 if (!dest.exists()) {  
		 // mkdir creates only the last level, so the parent temp folder must already exist.
		 if (!dest.mkdir()) {  
		 throw new FileNotFoundException("Unable to create directory "  
		 + dest);  
		 }  
		 }  
		   
		 ZipEntry entry;  
		   
		 while ((entry = zis.getNextEntry()) != null) {  
		 File destFile;  
		 if (entry.isDirectory()) {  
		 // Directory entries end in '/', which is cut off, so docs/ becomes docs; mkdir fails if
		 // that folder already exists or its parent was not created yet.
		 destFile = resolveEntryFile(destDir, entry.getName().substring(0, entry.getName().length()-1));  
		 if (!destFile.mkdir()) {  
		 throw new FileNotFoundException("Unable to create directory "  
		 + destFile);  
		 } else {  
		 continue;
		 }  
		 }  
		   
		 destFile = resolveEntryFile(destDir, entry.getName());  
		 if (!destFile.createNewFile()) {  
		 throw new IOException("Unable to create new file!" + destFile);  
		 }  
		   
		 FileOutputStream fos = null;  
		 try {  
		 fos = new FileOutputStream(destFile);  
		   
		 int b = 0;  
		 // read returns -1 at the end of the current entry, not of the whole archive, so each file
		 // gets only its own bytes.
		 while ((b = zis.read()) != -1) {  
		 fos.write(b);  
		 }  
		   
		 } catch (IOException e) {  
		 throw e;
		 } finally {  
		 if (fos != null)  
		 try {  
		 fos.close();  
		 } catch (IOException e) {  
		 // do nothing.  
		 }  
		 }  
		   
		 }  
		 } catch (IOException ex) {  
		 throw ex;
		 
		 } finally {  
		 if (zis != null) {  
		 try {  
		 zis.close();  
		 } catch (IOException e) {  
		 // do nothing.  
		 }  
		 }  
		 }
	}
	
	private static File resolveEntryFile(String destDir, String entryName) throws IOException {
		File base = new File(destDir).getCanonicalFile();
		File target = new File(destDir + File.separator + entryName).getCanonicalFile();
		String basePath = base.getPath();
		// The trailing separator stops a sibling such as /tmp/F10 matching base /tmp/F1; it also
		// means an entry resolving to the base folder itself is rejected.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!target.getPath().startsWith(basePath)) {
			throw new IOException("Zip entry is outside of the target directory: " + entryName);
		}
		return target;
	}
	
	/**
	 * 更新文件对应文件属性表字段值
	 * @param wjId 对应文件编号
	 * @param zhuanxiefs 转写方式
	 * @param wenjianys 页数
	 */
	protected void saveWjxx(String wjId,String wenjiands,String zhuanxiefs,String wenjianys) throws TxnException{
		DataBus wjxx = new DataBus();
		wjxx.setValue("wj_wjxx_id",wjId );
		wjxx.setValue("wenjiands",wenjiands);
		wjxx.setValue("wenjianys", wenjianys);
		wjxx.setValue("zhuanxiefs", zhuanxiefs);
		wjxx.setValue("zhizuor", UserService.getUserCode(context));
		// Runs the update as a one-row batch, with zhizuor set to the current user's code.
		daoWjWjxx.updateOneWjWjxxForQLXS(context).execute(new DataBus[]{wjxx});
	}
	/**
	 * 文件导入完成后更新对应原始文件属性表
	 */
	@Override
	public void UpdataFileState(DataBus dataBus){
		String fileNo=dataBus.getValue("fileNo");
		String zhuanxiefs = dataBus.getValue("zhuanxiefs");
		DataBus tmp = new DataBus();
		tmp.setValue("wj_wjxx_id", fileNo);
		tmp.setValue("zhuanxiefs", zhuanxiefs);
		try {
			tmp.setValue("zhizuor",UserService.getUserCode(context));
			tmp.setValue("wenjianys", dataBus.getValue("pagenumber"));
			// TxnException is printed and swallowed here, so a failed update never reaches the
			// caller.
			daoWjWjxx.updateOneWjWjxxForZXFS(context).execute(new DataBus[]{tmp});
		} catch (TxnException e) {
			e.printStackTrace();
		}
		
	}
}
