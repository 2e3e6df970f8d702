package cn.rensaza.common.component.ldb.file;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.ldb.EmbedDB;
import cn.rensaza.common.component.ldb.EmbedDBSpace;
import cn.rensaza.common.component.ldb.EmbedEntry;
import cn.rensaza.common.component.ldb.EmbedEnvironment;

public class FileServer {
	private EmbedEnvironment de = null;
	private EmbedDB db = null;
	
	/**
	 * 构造器
	 * @param dbFilename 数据库文件名称
	 * @throws TxnException
	 */
	public FileServer(String dbFilename) throws TxnException{
		de =EmbedDBSpace.getEnvironment(dbFilename, FileContent.class, false, false);
	}
	/**
	 * 打开数据库
	 * @param dbName 数据库名称
	 * @throws TxnException
	 */
	public void open(String dbName) throws TxnException {
		db = de.openDatabase(dbName);
	}
	
	/**
	 * 关闭数据库
	 * @throws TxnException
	 */
	public void close() throws TxnException{
		if(db != null){
			db.close();
			// Clearing the field makes a second close() do nothing and lets open() be called again
			// afterwards.
			db = null;
		}
	}
	
	/** 
	 * 保存文件
	 * @param file 文件
	 * @throws TxnException
	 */
	public void saveFile(FileContent file) throws TxnException{	
		// The record key is the file's own name, so saving a FileContent whose name is already
		// stored replaces that entry. open() must be called first, or db is null here and in every
		// other data method.
		db.update(file.getFileName(), file);
	}
	
	/** 
	 * 保存文件
	 * @param fileName 文件名
	 * @param raw 文件内容
	 * @throws TxnException
	 */
	public void write(String fileName, byte[] raw) throws TxnException{	
		FileContent file = new FileContent(fileName);
		file.setData(raw);
		saveFile(file);
	}
	
	/**
	 * 删除文件
	 * @param fileName 文件名
	 * @throws TxnException
	 */
	public void delete(String fileName) throws TxnException{
		db.remove(fileName);
	}
	
	/**
	 * 根据文件名查找文件
	 * @param fileName 文件名
	 * @return 文件
	 * @throws TxnException
	 */
	public FileContent getFile(String fileName) throws TxnException{
		EmbedEntry r = db.get(fileName);
		// A missing name gives null, not an exception; read() passes that null on.
		return (r == null ? null:((FileContent)r.getValue()));
	}
	
	/**
	 * 根据文件名读取文件内容
	 * @param fileName 文件名
	 * @return 文件内容
	 * @throws TxnException
	 */
	public byte[] read(String fileName) throws TxnException{
		FileContent file = getFile(fileName);
		return file == null ? null : file.getData();
	}
	
	/**
	 * 根据文件名模式查找一个文件名
	 * @param filterName 文件名
	 * @return 文件
	 * @throws TxnException
	 */
	public FileContent getFirst(String filterName) throws TxnException{
		// Returns only the first match. Callers then step through further matches with getNext
		// using the same filter.
		EmbedEntry r = db.search(filterName);
		return (r == null ? null:((FileContent)r.getValue()));
	}

	/**
	 * 根据文件名模式查找下一个文件名
	 * @param filterName 文件名
	 * @return 文件 
	 * @throws TxnException
	 */
	public FileContent getNext(String filterName) throws TxnException{
		EmbedEntry r = db.next(filterName);
		return (r == null ? null:((FileContent)r.getValue()));
	}


}
