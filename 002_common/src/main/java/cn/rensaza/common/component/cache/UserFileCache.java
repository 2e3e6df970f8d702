/*
 * Stores and reads cache entries as files named by a key, inside the directory that
 * PathPool.getCachePath returns for the transaction context. Strings use the charset from Config,
 * byte arrays are written raw, objects of type T go through Java serialization, and an XML file
 * can be parsed into a DataBus. The getters first check that the file exists and throw CACH01 if
 * it does not. Write failures become CACH02 and read failures CACH03. A value should be read with
 * the getter that matches how it was saved, since getString on a serialized object would return
 * its stream bytes as text.
 */
package cn.rensaza.common.component.cache;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.log;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
* 
* 缓存数据只支持 String byte[] Object Map
* @ClassName: UserFileCache 
* @Description: 用户缓存文件类，采用Java文件存储
*
 */
public class UserFileCache<T extends Serializable>
{
	/**
	 * Writes with the same Config charset that getString reads with, so text round-trips only
	 * while that setting stays the same.
	 */
	public void set(TxnContext ctx, String key, String obj) throws TxnException
	{
		// Catching Throwable means any failure, from the path lookup or from saving, is logged and
		// rethrown as CACH02.
		try
		{
			File path = PathPool.getCachePath(ctx);
			File file = new File(path, key);
			FileUtil.saveFile(file, obj, Config.getInstance().getCharsetName());
		}
		catch (Throwable e)
		{
			log.error("保存缓存信息错误");
			throw new TxnErrorException("CACH02:保存缓存数据错误", "保存缓存信息错误", e);
		}
	}
	
	public void set(TxnContext ctx, String key, byte[] obj) throws TxnException
	{
		try
		{
			File path = PathPool.getCachePath(ctx);
			File file = new File(path, key);
			FileUtil.saveFile(file, obj);
		}
		catch (Throwable e)
		{
			log.error("保存缓存信息错误");
			throw new TxnErrorException("CACH02:保存缓存数据错误", "保存缓存信息错误", e);
		}
	}
	
	/**
	 * Unlike the other setters, the path lookup sits outside the try, so an exception from it
	 * propagates as is rather than as CACH02; FileOutputStream truncates any existing file for the
	 * key.
	 */
	public void set(TxnContext ctx, String key, T obj) throws TxnException
	{
		File path = PathPool.getCachePath(ctx);
		File file = new File(path, key);
		FileOutputStream os = null;
		ObjectOutputStream oos = null;
		try
		{
			os = new FileOutputStream(file);
			oos = new ObjectOutputStream(os);
			oos.writeObject(obj);
		}
		catch (Exception e)
		{
			log.debug("保存对象时错误", e);
			throw new TxnErrorException("CACH02:保存缓存数据错误", "保存缓存信息错误", e);
		}
		finally
		{
			// Closing the object stream first flushes its buffered data into os; closing os after
			// it is then harmless.
			FileUtil.closeOutputStream(oos);
			FileUtil.closeOutputStream(os);
		}
	}
	
	public String getString(TxnContext ctx, String key) throws TxnException
	{
		File path = PathPool.getCachePath(ctx);
		File file = new File(path, key);
		// A missing file is CACH01, kept apart from CACH03, which covers failures while reading a
		// file that exists.
		if (!file.exists())
		{
			throw new TxnErrorException("CACH01:缓存文件不存在", "缓存文件不存在");
		}
		try
		{
			return FileUtil.readFile(file, Config.getInstance().getCharsetName());
		}
		catch (Throwable e)
		{
			throw new TxnErrorException("CACH03:读取缓存数据错误", "读取缓存文件错误", e);
		}
	}
	
	public byte[] getByte(TxnContext ctx, String key) throws TxnException
	{
		File path = PathPool.getCachePath(ctx);
		File file = new File(path, key);
		if (!file.exists())
		{
			throw new TxnErrorException("CACH01:缓存文件不存在", "缓存文件不存在");
		}
		try
		{
			return FileUtil.readFile(file);
		}
		catch (Throwable e)
		{
			throw new TxnErrorException("CACH03:读取缓存数据错误", "读取缓存文件错误", e);
		}
	}
	
	public DataBus getDataBus(TxnContext ctx, String key) throws TxnException
	{
		File path = PathPool.getCachePath(ctx);
		File file = new File(path, key);
		if (!file.exists())
		{
			throw new TxnErrorException("CACH01:缓存文件不存在", "缓存文件不存在");
		}
		// Parse failures are not wrapped here; they propagate as whatever XmlParser throws.
		return XmlParser.parserXmlFile(file);
	}
	
	@SuppressWarnings("unchecked")
	public T get(TxnContext ctx, String key) throws TxnException
	{
		File path = PathPool.getCachePath(ctx);
		File file = new File(path, key);
		if (!file.exists())
		{
			throw new TxnErrorException("CACH01:缓存文件不存在", "缓存文件不存在");
		}
		FileInputStream is = null;
		ObjectInputStream ois = null;
		try
		{
			is = new FileInputStream(file);
			ois = new ObjectInputStream(is);
			// Because of erasure the cast only checks against Serializable at runtime, so a stored
			// object of another type surfaces as ClassCastException in the caller.
			return (T) ois.readObject();
		}
		catch (Exception e)
		{
			log.debug("加载对象时错误");
			throw new TxnErrorException("CACH03:读取缓存数据错误", "读取缓存文件错误", e);
		}
		finally
		{
			FileUtil.closeInputStream(ois);
			FileUtil.closeInputStream(is);
		}
	}
}
