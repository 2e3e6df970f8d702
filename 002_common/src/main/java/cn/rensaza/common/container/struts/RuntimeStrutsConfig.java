/*
 * Page configuration for a runtime setup. loadPathFile loads every file named in the pool's
 * configuration list in one pass, and loadAction does nothing, so this class never loads a single
 * transaction's file on demand.
 */
package cn.rensaza.common.container.struts;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * <pre>
 * 页面配置对象, 用于处理运行环境的页面配置文件
 * 
 * </pre>
 */

public class RuntimeStrutsConfig extends PathStrutsConfig
{
	
	private static final long	serialVersionUID		= 200810290101008001L;
	
	protected static final LOG log = LogFactory
			.getLogger(RuntimeStrutsConfig.class.getName());
	

	/**
	 * 处理根目录的页面配置文件
	 */
	public void loadPathFile()
	{
		String[] list = getStrutsFileList();
		if(list == null)
			return;
		
		// Each file is loaded independently; a failure is logged and the loop moves on.
		for(String fileName : list)
		{
			try
			{
				loadFile(fileName);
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
	public void loadAction(String txnCode) throws TxnException{}

	/**
	 * 加载单个页面配置文件
	 * @param fileName 文件名
	 */
	protected void loadFile(String fileName) throws TxnException
	{
		// A file that does not exist under rootPath is skipped without error. Its disk
		// modification time is passed on as the file time.
		File fp = new File(rootPath + fileName);
		if(!fp.exists())
			return;
		
		InputStream is = null;
		try
		{
			is = new FileInputStream(fp);
		}
		catch (Exception e)
		{
			throw new TxnDataException("FILE01:文件不存在","打开文件["+fileName+"]时错误",e);
		}
		
		loadFile(fileName,fp.lastModified(),is,3);
	}

}
