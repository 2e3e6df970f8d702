/*
 * Shared logic for page configuration read from directory files or modules. File lists and list
 * persistence go through the StrutsFilePool singleton. The four-argument reloadFile parses a
 * stream, registers its forms and actions through setFormDefine and setActionDefine (which
 * subclasses may override), drops actions the file no longer declares, and replaces the pool
 * entry. reloadModuleFile and the one-argument reloadFile are its two entry points.
 */
package cn.rensaza.common.container.struts;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.module.ModuleConfig;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.container.struts.conf.ActionDefine;
import cn.rensaza.common.container.struts.conf.FormDefine;
import cn.rensaza.common.container.struts.file.StrutsFileInfo;
import cn.rensaza.common.container.struts.file.StrutsFilePool;
import cn.rensaza.common.container.struts.file.StrutsParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * <pre>
 * 页面配置对象，用于处理目录中的页面配置文件
 * 
 * </pre>
 */

public abstract class PathStrutsConfig extends StrutsConfig
{

	private static final long	serialVersionUID		= 200901080101009019L;
	
	protected static final LOG log = LogFactory
			.getLogger(PathStrutsConfig.class.getName());
	
	
	public String[] getStrutsFileList()
	{
		return StrutsFilePool.getStrutsConfigFileList();
	}


	/**
	 * Errors are only logged, so callers such as deleteFile never fail here.
	 */
	public void saveListFile()
	{
		try
		{
			StrutsFilePool.getInstance().saveListFile();
		}
		catch (Exception e)
		{
			log.error("生成页面配置列表文件时错误",e);
		}
	}


	/**
	 * Removes the file from the pool and evicts each action it declared, then rewrites the list
	 * file.
	 */
	public void deleteFile(String fileName)
	{
		StrutsFileInfo file = 
			StrutsFilePool.getInstance().deleteFile(fileName);
		if(file == null)
			return;
		
		String txns = file.getTxnList();
		if(txns != null)
		{
			String[] txnList = StringUtil.split(txns);
			for(String txnCode:txnList)
			{
				actionDefines.remove(txnCode);
			}
		}
		
		saveListFile();
	}

	/**
	 * 重新加载文件中的内容
	 * @param fileName
	 * @param fileTime
	 * @param is
	 * @param resourceFrom
	 * @throws TxnException
	 */
	protected void reloadFile(String fileName,
			long fileTime,
			InputStream is,
			int resourceFrom) throws TxnException
	{
		// Forms and actions without a name or code are skipped. Actions go through
		// setActionDefine, so a subclass's duplicate checks apply here too.
		StrutsParser conf = 
			StrutsParser.parser(fileName, fileTime ,is,resourceFrom);
		
		FormDefine[] forms = conf.getFormDefines();
		if(forms != null)
		{
			for(FormDefine form: forms)
			{
				String name = form.getName();
				if(name != null)
					setFormDefine(name,form);
			}
		}
		
		ActionDefine[] actions = conf.getActionDefines();
		if(actions != null)
		{
			for(ActionDefine action: actions)
			{
				String txnCode = action.getTxnCode();
				if(txnCode != null)
					setActionDefine(txnCode,action);
			}
		}

		StrutsFileInfo file = conf.getFileInfo();
		
		// 删除文件中已经去掉的交易
		StrutsFileInfo old = StrutsFilePool.getInstance().getFile(fileName);
		if(old != null && old.getTxnList() != null)
		{
			// Wrapping both sides in commas makes the search match whole codes. For example, with
			// old list "A,B" and new list "A", the string ",A," does not contain ",B,", so B is
			// removed, while "A" is not mistaken for part of "AB".
			String txns = "," + file.getTxnList() + ",";
			for(String txnCode: StringUtil.split(old.getTxnList()))
				if(txns.indexOf("," + txnCode + ",") < 0)
					actionDefines.remove(txnCode);
		}
		
		// Module loads pass 1 here and file loads pass 3. The value is stored on the pool entry.
		file.setResourceFrom(resourceFrom);
		StrutsFilePool.getInstance().addFile(new StrutsFileInfo[]{file});
	}

	/**
	 * 加载java模块中的页面配置信息文件
	 */
	public void reloadModuleFile()
	{
		ArrayList<String> txnList = ModuleConfig.getInstance().getTxnList();
		
		for(String file : txnList)
		{
			StrutsFileInfo fileInfo = StrutsFilePool.getInstance().getFile(file);
			InputStream is = null;
			try
			{
				// The module load time stands in for each file's timestamp. A file already in the
				// pool is reparsed only when its stored time is older than this.
				long t = ModuleConfig.getInstance().getLoadTime();
				// Files not yet in the pool go through loadFile; known files go through
				// reloadFile, which also evicts dropped transactions.
				if(fileInfo == null)
				{
					is = ModuleConfig.getInstance().getResourceStream(file);
					loadFile(file,t,is,1);
				}
				else if(fileInfo.getFileTime()<t)
				{
					log.debug("====> 重新加载模块文件:" + file);
					is = ModuleConfig.getInstance().getResourceStream(file);
					reloadFile(file,t,is,1);
				}
			}
			catch (TxnException e)
			{
				// A failure is logged for that file only, and the stream is still closed in
				// finally.
				log.error("从模块加载交易配置信息时错误:" + file, e);
			}
			finally
			{
				FileUtil.closeInputStream(is);
			}
		}
	}

	/**
	 * 重新加载指定文件
	 * @param fileName 文件名
	 * @throws TxnException
	 */
	public void reloadFile(String fileName) throws TxnException
	{
		// A missing file is silently ignored and the list file is left untouched.
		String fullName = rootPath + fileName;
		File fp = new File(fullName);
		if(fp.exists())
		{
			InputStream is = null;
			try
			{
				is = new FileInputStream(fp);
			}
			catch (Exception e)
			{
				throw new TxnDataException(
						"FILE01:文件不存在",
						"打开文件[" + fileName + "]时错误",
						e);
			}
			
			try
			{
				log.debug("====> 重新加载文件:" + fileName);
				reloadFile(fileName, fp.lastModified(), is,
						3);
			}
			finally
			{
				FileUtil.closeInputStream(is);
			}
			
			saveListFile();
		}
	}





}
