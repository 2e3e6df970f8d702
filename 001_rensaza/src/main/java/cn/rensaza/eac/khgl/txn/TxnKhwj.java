/*
 * Client file records are handled here: listing with an icon marker, batch save, upload
 * registration, and download. Upload handlers take a URL-decoded file name, split off the
 * extension at the last dot, and call updatewenjianljxx. That method, depending on the configured
 * transport state, either records the upload path or moves the file under the transport root and
 * stores a relative path. getwenjianpath reverses this for downloads, turning the stored fields
 * back into a real file path.
 */
package cn.rensaza.eac.khgl.txn;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.common.util.FileHelper;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.dao.khgl.KhKhwj;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class TxnKhwj extends TxnService{

	
	@InjectDAO
	private KhKhwj daoKhKhwj = null;
	/**
	 * 查询客户文件
	 * @param context
	 * @throws TxnException
	 */
	public void txn01a000401(TxnContext context) throws TxnException
	{
		// Each row gets an icon name in daorubj: "attach.png" when geshilx is non-empty,
		// "null.gif" otherwise.
		daoKhKhwj.selectKhKhwjList(context).execute(inputNode, "record");
		for (Iterator iterator = context.getRecordset("record").iterator(); iterator.hasNext();) {
			DataBus db = (DataBus) iterator.next();
			if(!StringUtils.isEmpty(db.getValue("geshilx"))){
				db.setValue("daorubj", "attach.png");
			}else{
				db.setValue("daorubj", "null.gif");
			}
		}
	}
	
	/**
	 * 更新客户文件
	 */
	public void txn01a000402(TxnContext context) throws TxnException
	{
		// Every row is tied to the client id from "select-key". Rows with a null or empty
		// kh_khwj_id are inserted with that id set to "", and the rest are updated.
		DataBus  khjbxxbid = 	context.getRecord("select-key");
		String khjbxxbidstr = khjbxxbid.getValue("kh_jbxxb_id");
		Recordset rs =  context.getRecordset("record");
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
			DataBus db = (DataBus) iterator.next();
			String tab_id = db.getValue("kh_khwj_id");
			db.setValue("kh_jbxxb_id", khjbxxbidstr);
			if(null== tab_id ||"".compareTo(tab_id) ==0){
				db.setValue("kh_khwj_id", "");
				daoKhKhwj.insertOneKhKhwj(context).execute(db);
			}else{
				daoKhKhwj.updateOneKhKhwj(context).execute(db);
				
			}
		}
	}
	
	/**
	 * 客户文件修改
	 * @param context
	 * @throws TxnException
	 */
	public void txn01a000403(TxnContext context) throws TxnException
	{
		daoKhKhwj.updateOneKhKhwj(context).execute(inputNode);
	}
	
	/**
	 * 客户文件查看
	 */
	public void txn01a000404(TxnContext context) throws TxnException
	{
		daoKhKhwj.selectOneKhKhwj(context).execute(inputNode,outputNode);
	}
	/**
	 * 客户文件删除
	 */
	public void txn01a000405(TxnContext context) throws TxnException
	{
		daoKhKhwj.deleteOneKhKhwj(context).execute(inputNode);
	}
	
	/**
	 * 根据页面上传的信息插入或者更新数据库
	 */
	public void txn01a000406(TxnContext context) throws TxnException
	{
		DataBus record = context.getRecord("select-key");
		String tab_id = record.getValue("kh_khwj_id");
		String desc = "";
		// With an existing id, the name comes from "desc". Decoding failures are printed and the
		// raw value kept, and an empty name ends the handler. "report.pdf" gives ".pdf"; a name
		// without a dot makes substring fail, which is reported as an invalid file name.
		if(!StringUtils.isEmpty(tab_id)){//kh_khwj_id存在，更新操作
			desc=record.getValue("desc");
			try {
				desc =  URLDecoder.decode(desc,"UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			} 
			if(desc == null || desc.length() == 0){
				return;
			}
			String geshi = "";
			try {
				geshi = desc.substring(desc.lastIndexOf("."),desc.length());
			} catch (Exception e) {
				throw new TxnErrorException("TXN001:找不到交易配置信息","文件名称含有特殊字符'&'或'#'或文件无内容。");
			}
			String wenJianPath = PathPool.getUserPath(null,null,desc);//系统存储文件路径
			updatewenjianljxx(record,context,geshi,wenJianPath);
		}else{//进入新增处理
			// The new row is inserted before the upload name is read, so it exists even if the
			// name is empty and the method returns early.
			daoKhKhwj.insertOneKhKhwj(context).execute(record);
			String desc_1 = context.getConttrolData().getValue("m-file-name");
			try {
				desc_1 =  URLDecoder.decode(desc_1,"UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(desc_1 == null || desc_1.length() == 0){
				return;
			}
			int dot_1 = desc_1.lastIndexOf(".");
			String geshi_1 = dot_1 < 0 ? "" : desc_1.substring(dot_1,desc_1.length());
			String wenJianPath = PathPool.getUserPath(null,null,desc_1);//系统存储文件路径
			updatewenjianljxx(record,context,geshi_1,wenJianPath);
		}
	}
	/*根据页面上传的文件信息插入数据库*/
	public void txn01a000406new(TxnContext context) throws TxnException
	{
		// m-file-name from control data is used first, with fileName from "select-key" as the
		// fallback.
		DataBus record = context.getRecord("select-key");
		String desc = "";
		desc = context.getConttrolData().getValue("m-file-name");
		if(StringUtils.isEmpty(desc)){
			desc =  context.getRecord("select-key").getValue("fileName");
		}
		try {
			desc =  URLDecoder.decode(desc,"UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} 
		if(desc == null || desc.length() == 0){
			return;
		}
		int dot = desc.lastIndexOf(".");
		String geshi_1 = dot < 0 ? "" : desc.substring(dot,desc.length());
		String wenJianPath = PathPool.getUserPath(null,null,desc);//系统存储文件路径
		// Split at the last dot: "a.b.txt" gives wenjianmc "a.b" and geshilx ".txt"; "readme"
		// gives "readme" and "".
		record.setValue("wenjianmc", dot < 0 ? desc : desc.substring(0,dot));
		record.setValue("geshilx", geshi_1);
		record.setValue("wenjianlj", wenJianPath);
		daoKhKhwj.insertOneKhKhwj_wjcl(context).execute(record);
		try {
			// After the insert, the handler pauses two seconds; an interruption is printed and
			// otherwise ignored.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	private void updatewenjianljxx(DataBus record,TxnContext context,String geshilx,String wenJianPath)throws TxnException{
		String wenjianpath;
		//将文件类型写入数据库
		record.setValue("geshilx", geshilx);
		//查看文件传递方式
		String  transportState  = WjwjUtils.getWjwjUtilsInstance().getTransportState(context);
		// An empty transport state returns after setting only geshilx on the record, without any
		// database update.
		if(StringUtils.isEmpty(transportState)){
			return ;
		}
		// In any state other than "01", the upload path is stored as wenjianlj. In state "01", the
		// file is moved under the transport root instead.
		if(!"01".equals(transportState)){//文件传输方式不是nfs，直接保存文件路径
			record.setValue("wenjianlj", wenJianPath);
			daoKhKhwj.updateOneKhKhwjForKhwjid(context).execute(record);
		}else{//文件传输方式为nfs
			String  transportPath  = WjwjUtils.getWjwjUtilsInstance().getTransportPath(context);
		    String jbxxb_id = record.getValue("kh_jbxxb_id");
		    String subtab_id = record.getValue("kh_khwj_id");
		    String wenjianmc = record.getValue("wenjianmc");
			String targetName;
			if(!StringUtils.isEmpty(wenjianmc)){
				// The file takes its stored name plus extension, falling back to its id plus
				// extension.
				targetName = wenjianmc+geshilx;
			}else{
				targetName = subtab_id+geshilx;
			}
			// Every segment must pass isPathSegment, so none can be ".." or contain a separator
			// that would place the target outside jbxxb_id//subtab_id under transportPath.
			if(!isPathSegment(jbxxb_id) || !isPathSegment(subtab_id) || !isPathSegment(targetName)){
				throw new TxnErrorException("保存失败","文件名称不合法。");
			}
			// With client id 12, file id 34, name "a" and ".pdf", the relative path is
			// "12//34//a.pdf". That relative form is what gets stored in wenjianpath.
			wenjianpath =  jbxxb_id+"//"+subtab_id+"//"+targetName;
			File newFile = new File(transportPath+wenjianpath);
			try {
				FileHelper.move(new File(wenJianPath), newFile);
			} catch (IOException e) {
				throw new TxnErrorException("保存失败","文件移动失败。");
			}
			record.setValue("wenjianpath", wenjianpath);
			daoKhKhwj.updateOneKhKhwjpathForKhwjid(context).execute(record);
		}
		
	}
	
	/**
	 * A null name passes. Otherwise a name fails if it is ".." or contains '/', '\\' or the
	 * platform separator.
	 */
	private static boolean isPathSegment(String name){
		return name == null || (!"..".equals(name) && name.indexOf('/') < 0
				&& name.indexOf('\\') < 0 && name.indexOf(File.separatorChar) < 0);
	}
	/*
	 * 返回文件存放路径，有两个，一个存放在数据库中，一个真实路径,在传递方式不同的情况获取路径也不同
	 */
	private String getwenjianpath(String wenjianpath,String wenjianlj,TxnContext context){
		//查看文件传递方式
		String wj_path = wenjianlj;//文件真实路径
		// An empty state or any state other than "01" returns wenjianlj as is. State "01" rebuilds
		// an absolute path from the transport root plus the stored relative path.
		String  transportState  = WjwjUtils.getWjwjUtilsInstance().getTransportState(context);
		if(StringUtils.isEmpty(transportState)){
			return wenjianlj;
		}
		if("01".equals(transportState)){//文件传输方式为nfs
			String  transportPath  = WjwjUtils.getWjwjUtilsInstance().getTransportPath(context);
			wj_path =new File(transportPath+wenjianpath).getAbsolutePath();

		}
		return wj_path;
	}
	/*
	 * 文件下载
	 * 根据传过来的文件id查询路径，然后下载,确保文件下载的绝对路径
	 */
	public void txn01a000407(TxnContext context) throws TxnException
	{
		DataBus record = context.getRecord(this.inputNode);
		// The file row is loaded into a node named "geshilx". The download name is wenjianmc plus
		// geshilx, and the file is registered only when a path was resolved.
		daoKhKhwj.selectOneKhKhwj(context).execute(record,"geshilx");
		String wjpath =getwenjianpath(context.getRecord("geshilx").getValue("wenjianpath"), context.getRecord("geshilx").getValue("wenjianlj"),context);
		String exname = context.getRecord("geshilx").getValue("geshilx");
		String wjname = context.getRecord("geshilx").getValue("wenjianmc");
		wjname = wjname+exname;
		if(!StringUtils.isEmpty(wjpath)){
			context.getConttrolData().addDownloadFile(wjname, wjpath);
		}
	}
}
