/*
 * Resolves upload, temporary, error, template and help directories from updown.xml and the
 * application root. Each getter reparses the file through getConfigData, takes the url-config
 * record and reads a child record's path or errorType value. It passes the joined result through
 * FormatData.formatPath, so the returned paths use doubled backslashes. Upload and temporary paths
 * sit under the configured root directory, while template and help paths sit under PathPool's root
 * path.
 */
package cn.rensaza.eac.common.util;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;

import java.io.File;

public class UpDownPathUtils {
	
	/**
	 * 获取updown.xml文件内容
	 * @return
	 * @throws TxnException 
	 */
	public static DataBus getConfigData() throws TxnException{
		DataBus dbout = null;
		XmlParser xml = new XmlParser();
		// The file is parsed on every call and nothing is cached, so an edit to updown.xml shows
		// up on the next lookup.
		dbout = xml.parserFile(UpDownConstant.UP_DOWN_XML).getRecord(UpDownConstant.XML_URL_CONFIG_NODE);
		return dbout;
	}
	
	/**
	 * 获取根目录
	 * @return
	 * @throws TxnException 
	 */
	public static String getRootdir() throws TxnException{
		DataBus rootdir = getConfigData().getRecord(UpDownConstant.XML_ROOTDIR_NODE);
		String rootdirPath = rootdir.getValue(UpDownConstant.XML_PATH_NODE);
		// A configured "d:/files" comes back as d:\\files.
		return FormatData.formatPath(rootdirPath);
	}
	
	/**
	 * 获取upload路径
	 * @return
	 * @throws TxnException 
	 */
	public static String getUploadPath() throws TxnException{
		DataBus uploadnode = getConfigData().getRecord(UpDownConstant.XML_UPLOAD_NODE);
		String uploadPath = uploadnode.getValue(UpDownConstant.XML_PATH_NODE);
		return FormatData.formatPath(getRootdir()+File.separator+uploadPath);
	}
	
	/**
	 * 获取错误信息保存文件夹
	 * @return
	 * @throws TxnException 
	 */
	public static String getErrorType() throws TxnException{
		DataBus uploadnode = getConfigData().getRecord(UpDownConstant.XML_UPLOAD_NODE);
		String errorTypePath = uploadnode.getValue(UpDownConstant.XML_ERRORTYPE_NODE);
		// errorType is read from the upload node and gets no root prefix, only normalization.
		return FormatData.formatPath(errorTypePath);
	}
	
	/**
	 * 获取临时目录路径
	 * @return
	 * @throws TxnException 
	 */
	public static String getTemporaryPatn() throws TxnException{
		DataBus temporarynode = getConfigData().getRecord(UpDownConstant.XML_TEMPORARY_NODE);
		String temporaryPath = temporarynode.getValue(UpDownConstant.XML_PATH_NODE);
		return FormatData.formatPath(getRootdir()+File.separator+temporaryPath);
	}
	
	/**
	 * 模版地址
	 * @return
	 * @throws TxnException 
	 */
	public static String getTemplateRootPath() throws TxnException{
		DataBus templatenode = getConfigData().getRecord(UpDownConstant.XML_TEMPLATE_NODE);
		String templatePath = templatenode.getValue(UpDownConstant.XML_PATH_NODE);
		// Anchored at PathPool's root path rather than the configured rootdir.
		return FormatData.formatPath(PathPool.getRootPath()+File.separator+templatePath);
	}
	
	/**
	 * 获取zlj模板路径
	 * @param WenjianbmId
	 * @return
	 * @throws TxnException 
	 */
	public static String getDzTemplatePath(String WenjianbmId) throws TxnException{
		// With id "A01" this yields the template root followed by zlj, A01 and 1.0, ending in a
		// separator so a file name can be appended directly.
		return FormatData.formatPath(getTemplateRootPath()+File.separator+UpDownConstant.WENJIANLX_DZ+File.separator+WenjianbmId+File.separator+"1.0"+File.separator);
	}

	/**
	 * 获取zlj模板根路径
	 * @param WenjianbmId
	 * @return
	 * @throws TxnException 
	 */
	public static String getDzZipTemplatePath(String WenjianbmId) throws TxnException{
		return FormatData.formatPath(getTemplateRootPath()+File.separator+UpDownConstant.WENJIANLX_DZ+File.separator);
	}
	
	/**
	 * 获取zhijian模板路径
	 * @return
	 * @throws TxnException 
	 */
	public static String getZjTemplatePath() throws TxnException{
		return FormatData.formatPath(getTemplateRootPath()+File.separator+UpDownConstant.WENJIANLX_ZJ+File.separator);
	}
	/**
	 * 获取dljg模板路径
	 * @return
	 * @throws TxnException 
	 */
	public static String getZdyTemplatePath() throws TxnException{
		return FormatData.formatPath(getTemplateRootPath()+File.separator+UpDownConstant.WENJIANLX_ZDY+File.separator);
	}
	/**
	 * 获取dljg模板路径
	 * @param WenjianbmId
	 * @return
	 * @throws TxnException 
	 */
	public static String getZdyTemplatePath(String WenjianbmId) throws TxnException{
		// Unlike the no-argument overload, the result ends at the id folder with no trailing
		// separator.
		return FormatData.formatPath(getTemplateRootPath()+File.separator+UpDownConstant.WENJIANLX_ZDY+File.separator+WenjianbmId);
	}
	
	/**
	 * 获取help文件路径
	 * @return
	 * @throws TxnException
	 */
	public static String getHelpFilePath() throws TxnException{
		// Help files sit in a help folder under the application root and do not depend on
		// updown.xml.
		return FormatData.formatPath(PathPool.getRootPath()+File.separator+"help"+File.separator);
	}
}
