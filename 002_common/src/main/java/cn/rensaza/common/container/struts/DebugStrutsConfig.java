/*
 * Page configuration for a development setup, where files are loaded lazily rather than all at
 * start. The constructor registers the given files in the shared StrutsFilePool and builds txnMap
 * from transaction code to owning file. Codes declared in two files are recorded in duplicateTxn.
 * getActionDefine loads only the file that owns a missing code. The collection getters and
 * getFormDefine first load every file still listed in unloadFileList, then null that list so later
 * calls skip the work. deleteFile and setActionDefine keep txnMap and duplicateTxn in step as
 * files are removed or re-parsed.
 */
package cn.rensaza.common.container.struts;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.container.struts.conf.ActionDefine;
import cn.rensaza.common.container.struts.conf.FormDefine;
import cn.rensaza.common.container.struts.file.StrutsFileInfo;
import cn.rensaza.common.container.struts.file.StrutsFilePool;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <pre>
 * 页面配置对象，用于处理开发环境的页面配置文件
 * 
 * </pre>
 */

public class DebugStrutsConfig extends PathStrutsConfig
{

	private static final long	serialVersionUID		= 200810290101008001L;
	
	protected static final LOG log = LogFactory
			.getLogger(DebugStrutsConfig.class.getName());
	
	/**
	 * Transaction code to the file that declares it; when two files declare a code, the first file
	 * keeps the entry.
	 */
	private ConcurrentHashMap<String, String> txnMap = 
		new ConcurrentHashMap<String, String>(513);		//交易配置文件映射
	
	/**
	 * Transaction code to "firstFile:secondFile". deleteFile splits this value at the first ':'.
	 */
	private ConcurrentHashMap<String, String> duplicateTxn =
		new ConcurrentHashMap<String, String>(37);	//重复的交易列表
	
	/**
	 * Files not yet parsed. loadAllFile sets this to null, so every reader first copies it to a
	 * local and checks for null.
	 */
	private ConcurrentHashMap<String, String> unloadFileList =
		new ConcurrentHashMap<String, String>(131);	//未加载的文件列表
	

	public DebugStrutsConfig(StrutsFileInfo[] fileList)
	{
		super();
		
		StrutsFilePool.getInstance().addFile(fileList);
		
		/*
		 * 生成交易与文件映射表
		 */
		for(StrutsFileInfo file : fileList)
		{
			// Each non-null file starts out unloaded, even if it declares no transactions.
			if(file == null)
				continue;
			String fileName = file.getFileName();
			unloadFileList.put(fileName, "1");
			
			String txnList = file.getTxnList();
			if(txnList == null)
				continue;
			
			String[] txnCodes = StringUtil.split(txnList);
			for(String txnCode:txnCodes)
			{
				// If an earlier file already owns the code, the pair is recorded as a duplicate
				// and txnMap keeps the first file. For example, a.xml then b.xml both declaring T1
				// gives duplicateTxn T1 = "a.xml:b.xml".
				String fileName1 = txnMap.get(txnCode);
				if(fileName1 != null)
					duplicateTxn.put(txnCode,fileName1 + ":" + fileName);
				else
					txnMap.put(txnCode, fileName);
			}
		}
	}

	
	/**
	 * 获取表单定义集合
	 * @return
	 */
	public Set<Map.Entry<String, FormDefine>> getFormDefines()
	{
		// Forms are not indexed by file, so any form lookup has to load every pending file first.
		loadAllFile();	//加载全部文件
		return formDefines.entrySet();
	}
	
	/**
	 * 获取动作定义集合
	 * @return
	 */
	public Set<Map.Entry<String, ActionDefine>> getActionDefines()
	{
		loadAllFile();	//加载全部文件
		return actionDefines.entrySet();
	}
	
	/**
	 * 获取表单定义对象
	 * @param name 表单名
	 * @return 指定的表单定义对象
	 */
	public FormDefine getFormDefine(String name)
	{
		loadAllFile();	//加载全部文件
		return formDefines.get(name);
	}

	/**
	 * 获取动作定义对象
	 * @param txnCode 交易码
	 * @return 指定的动作定义对象
	 */
	public ActionDefine getActionDefine(String txnCode) throws TxnException
	{
		// A duplicated code is rejected before any lookup or load, naming both files in the
		// message.
		String fileName = duplicateTxn.get(txnCode);
		if(fileName != null)
			throw new TxnErrorException("100055:交易码重复","交易码["+txnCode+"]重复["+fileName+"]");
		
		ActionDefine action = actionDefines.get(txnCode);
		if(action == null)
		{
			// On a miss, only the file that txnMap gives for this code is loaded, then the lookup
			// is retried. If no file is known, the result stays null.
			loadAction(txnCode);
			action = actionDefines.get(txnCode);
		}
		
		return action;
	}

	/**
	 * 处理根目录的页面配置文件
	 */
	public void loadPathFile()
	{
		File[] list = StrutsFilePool.getConfigFileList();
		if(list == null)
			return;
		
		for(File file : list)
		{
			// Absolute paths are normalised to forward slashes and cut back to the
			// "/WEB-INF/struts/" part, so they match the names kept in the pool. For example,
			// "C:\app\WEB-INF\struts\a.xml" becomes "/WEB-INF/struts/a.xml". When the marker is
			// absent or at index 0, the path is left as is.
			String fileName = file.getAbsolutePath();
			fileName = fileName.replace('\\', '/');
			int ptr = fileName.indexOf("/WEB-INF/struts/");
			if(ptr>0)
				fileName = fileName.substring(ptr);
			
			StrutsFileInfo conf = StrutsFilePool.getInstance().getFile(fileName);
			// A file is skipped when its pool entry is at least as new as the file on disk.
			if(conf != null && conf.getFileTime()>= file.lastModified())
				continue;		//配置文件无变化,跳过该配置文件
			
			try
			{
				loadFile(fileName,file);
				
				// Local copy, because loadAllFile may null the field at any time.
				ConcurrentHashMap<String, String> unload = unloadFileList;
				if(unload != null)
					unload.remove(fileName);
			}
			catch (Exception e)
			{
				log.error("加载页面配置文件["+fileName+"]时错误",e);
			}
		}
	}

	/**
	 * 加载动作定义对象
	 * @param txnCode 交易码
	 */
	public void loadAction(String txnCode) throws TxnException
	{
		String fileName = txnMap.get(txnCode);
		if(fileName == null)
			return;
		
		loadFile(fileName);
		
		ConcurrentHashMap<String, String> list = unloadFileList;
		if(list != null)
			list.remove(fileName);
	}

	/**
	 * 加载单个页面配置文件
	 * @param fileName 文件名
	 */
	protected void loadFile(String fileName) throws TxnException
	{
		// Resolved against rootPath. A file that does not exist is silently ignored.
		File file = new File(rootPath + fileName);
		if(!file.exists())
			return;
		
		InputStream is = null;
		try
		{
			is = new FileInputStream(file);
		}
		catch (Exception e)
		{
			throw new TxnDataException("FILE01:文件不存在","打开文件["+fileName+"]时错误",e);
		}
		
		// The file time stored is the disk modification time, which loadPathFile later compares
		// with.
		loadFile(fileName,file.lastModified(),is,3);
	}

	/**
	 * 加载单个页面配置文件
	 * @param fileName 文件名
	 */
	private void loadFile(String fileName,File file) throws TxnException
	{
		if(!file.exists())
			return;
		
		InputStream is = null;
		try
		{
			is = new FileInputStream(file);
		}
		catch (Exception e)
		{
			throw new TxnDataException("FILE01:文件不存在","打开文件["+fileName+"]时错误",e);
		}
		
		loadFile(fileName,file.lastModified(),is,3);
	}

	/**
	 * 重新加载指定文件
	 * @param fileName 文件名
	 * @throws TxnException
	 */
	public void reloadFile(String fileName) throws TxnException
	{
		// The file is no longer pending, since the parent reload parses it now.
		ConcurrentHashMap<String, String> list = unloadFileList;
		if(list != null)
			list.remove(fileName);
		
		super.reloadFile(fileName);
	}

	/**
	 * 加载目录中的配置文件
	 */
	private void loadAllFile()
	{
		// Runs only once; after the first full load the field is null and this returns at once.
		ConcurrentHashMap<String, String> list = unloadFileList;
		if(list == null)
			return;
		
		Set<String> files = list.keySet();
		for(String fileName:files)
		{
			try
			{
				// loadFile does not remove entries from the pending list, so the loop is not
				// disturbed while it iterates over the key set. Errors are logged per file.
				loadFile(fileName);
			}
			catch (Throwable e)
			{
				log.error("加载文件[" + fileName + "]时错误", e);
			}
		}
		
		unloadFileList = null;
	}

	/**
	 * 删除指定的文件
	 * @param fileName
	 */
	public void deleteFile(String fileName)
	{
		ConcurrentHashMap<String, String> list = unloadFileList;
		if(list != null)
			list.remove(fileName);
		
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
				// A code without a duplicate simply loses its mapping. A duplicated code is handed
				// to the other file: for "a.xml:b.xml", deleting a.xml maps it to b.xml, and
				// deleting b.xml maps it to a.xml.
				String name = duplicateTxn.get(txnCode);
				if(name == null)
					txnMap.remove(txnCode);
				else
				{
					int ptr = name.indexOf(':');
					String name1 = name.substring(0,ptr);
					String name2 = name.substring(ptr+1);
					if(fileName.equals(name1))
						name1 = name2;
					duplicateTxn.remove(txnCode);
					txnMap.put(txnCode,name1);
				}
				
				// The cached definition is dropped either way, so the next getActionDefine loads
				// it again from whichever file now owns it.
				actionDefines.remove(txnCode);
			}
		}
		
		// The pool list file is rewritten after every deletion.
		saveListFile();
	}

	
	/**
	 * 添加或替换Action定义信息
	 * @param txnCode 交易代码
	 * @param value 动作定义信息
	 */
	protected void setActionDefine(
			String txnCode,
			ActionDefine value )
	{
		//检查是否重复
		if(!duplicateTxn.containsKey(txnCode))
		{
			// A code counts as duplicated only when it comes from a different file. Re-parsing the
			// same file replaces the definition without raising an error.
			String fileName = txnMap.get(txnCode);
			if(fileName != null)
			{
				String fileName1 = value.getFileName();
				if(!fileName.equals(fileName1))
					duplicateTxn.put(txnCode, 
							fileName + ":" + fileName1);
			}
			else
			{
				// When txnMap has no owner, for example because the file was found by loadPathFile
				// instead of the constructor, the already loaded definition supplies the file name
				// to compare.
				ActionDefine action = actionDefines.get(txnCode);
				if(action != null)
				{
					fileName = action.getFileName();
					String fileName1 = value.getFileName();
					if(!fileName.equals(fileName1))
						duplicateTxn.put(txnCode, 
								fileName + ":" + fileName1);
				}
			}
		}
		
		// The definition is stored even when a duplicate is recorded; getActionDefine then refuses
		// it while the duplicate stands.
		actionDefines.put(txnCode,value);
	}

}
