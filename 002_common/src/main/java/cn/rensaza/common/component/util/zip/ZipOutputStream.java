package cn.rensaza.common.component.util.zip;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 压缩文件的输出流
 */
public abstract class ZipOutputStream implements Plugin {

	protected static LOG log = LogFactory.getLogger(ZipOutputStream.class.getName());

	/**
	 * @param name
	 * @param clazz
	 * @see cn.rensaza.common.component.plugin.Plugin
	 */
	public void register(String name, Class<?> clazz) {
		// The name argument is not used; the implementation is always registered under this base
		// class name, which is the key getInstance looks up.
		PluginCollection.getInstance().register(ZipOutputStream.class.getName(), clazz);
	}

	/**
	 * 输入文件名,取得一个Zip的遍历器
	 * @param fileName 文件名
	 * @return Zip的遍历器
	 * @throws TxnException
	 */
	public static ZipOutputStream getInstance(String fileName) throws TxnException {
		// The implementation comes from the plugin registry, and init runs before the instance is
		// returned, so callers can add entries at once.
		ZipOutputStream zos = PluginCollection.getObject(ZipOutputStream.class);
		zos.init(fileName);
		return zos;
	}

	/**
	 * 输入文件,取得一个Zip的遍历器
	 * @param file 文件对象
	 * @return Zip的遍历器
	 * @throws TxnException
	 */
	public static ZipOutputStream getInstance(File file) throws TxnException {
		ZipOutputStream zos = PluginCollection.getObject(ZipOutputStream.class);
		zos.init(file);
		return zos;
	}

	/**
	 * 写入压缩文件流的OutputStream参数应该是未初始化的
	 * @param os 压缩文件流
	 * @return Zip的遍历器
	 * @throws TxnException
	 */
	public static ZipOutputStream getInstance(OutputStream os)
			throws TxnException {
		ZipOutputStream zos = PluginCollection.getObject(ZipOutputStream.class);
		zos.init(os);
		return zos;
	}

	/**
	 * 初始化Zip文件
	 * @param fileName 文件名称
	 * @throws TxnException
	 */
	protected abstract void init(String fileName) throws TxnException;

	/**
	 * 初始化Zip文件
	 * @param file 文件对象
	 * @throws TxnException
	 */
	protected abstract void init(File file) throws TxnException;

	/**
	 * 初始化Zip文件流
	 * @param os 输出流
	 * @throws TxnException
	 */
	protected abstract void init(OutputStream os) throws TxnException;

	/**
	 * 关闭Zip文件
	 * @throws TxnException
	 */
	public abstract void close() throws TxnException;

	/**
	 * Zip文件添加一个文件
	 * @param fileName 文件名
	 * @throws TxnException
	 */
	public void addFile(String fileName) throws TxnException {
		// Delegates with a null base, leaving the archive path to the implementation.
		this.addFile(fileName, null);
	}

	/**
	 * Zip文件添加一个文件加上ZIP文件的base路径
	 * @param fileName 文件名
	 * @param base ZIP文件的base路径
	 * @throws TxnException
	 */
	public abstract void addFile(String fileName, String base) throws TxnException;

	/**
	 * 添加一个文件夹加上ZIP文件的base路径
	 * @param fileName 文件名
	 * @param includeSubDirectory 是否包括子目录的内容
	 * @param filter 过滤的文件类型
	 * @param base ZIP文件的base路径
	 * @throws TxnException
	 */
	public abstract void addPath(String fileName, String filter, boolean includeSubDirectory, String base) throws TxnException;

	/**
	 * 写入文件流
	 * @param input 文件流
	 * @param fileName 文件名
	 * @throws TxnException
	 */
	public abstract void addFile(InputStream input, String fileName) throws TxnException;

	/**
	 * 添加文件夹下的文件以及文件夹
	 * @param item 文件夹的描述
	 * @throws TxnException
	 */
	public void addPath(ZipOutputItem item) throws TxnException {
		// Arguments go in the order name, filter, subdirectory flag, base, which matches the
		// abstract addPath.
		this.addPath(item.getFileName(), item.getFilter(), item.isIncludeSubDirectory(), item.getBase());
	}

	/**
	 * 添加文件夹下的文件以及文件夹
	 * @param items 一批文件夹的描述
	 * @throws TxnException
	 */
	public void addPaths(ZipOutputItem[] items) throws TxnException {
		// A null array adds nothing. Items are added in array order, and an exception from one
		// item stops the rest.
		if (items != null) {

			for (int ii = 0; ii < items.length; ii++) {
				ZipOutputItem item = items[ii];
				this.addPath(item.getFileName(), item.getFilter(), item.isIncludeSubDirectory(), item.getBase());
			}
		}
	}
}
