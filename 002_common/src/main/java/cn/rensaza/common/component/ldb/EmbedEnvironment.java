/*
 * Holds the open parameters of one data file and the EmbedDBSpace currently opened for it. When
 * the space is null, getDbSpace and openDatabase call EmbedDBSpace.getEnvironment with the stored
 * parameters, which fills the space of the pooled entry for this file name. close shuts the space
 * and clears it so a later call reopens it.
 */
package cn.rensaza.common.component.ldb;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;

/**
 * 内嵌数据库环境，保存数据文件的打开参数及对应的内嵌数据库空间
 */
public class EmbedEnvironment {
	private String fileName = null;
	private Class<?> dataClazz = null;
	private boolean readOnly = true;
	private boolean deferredWrite = false;
	
	/**
	 * Protected so EmbedDBSpace in the same package can set it directly while opening.
	 */
	protected EmbedDBSpace dbSpace = null;
	
	/**
	 * 构造方法
	 * @param fileName 保存数据的文件名
	 * @param dataClazz 保存的数据对象类
	 * @param readOnly 是否只读方式打开
	 * @param deferredWrite 是否延迟写数据库
	 */
	public EmbedEnvironment(String fileName, Class<?> dataClazz, boolean readOnly, boolean deferredWrite) {
		this.fileName = fileName;
		this.dataClazz = dataClazz;
		this.readOnly = readOnly;
		this.deferredWrite = deferredWrite;
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public boolean isReadOnly() {
		return readOnly;
	}
	
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	
	public EmbedDBSpace getDbSpace() throws TxnException {
		if (dbSpace == null) {
			EmbedDBSpace.getEnvironment(fileName, dataClazz, readOnly, deferredWrite);
		}
		return dbSpace;
	}
	
	public void setDbSpace(EmbedDBSpace dbSpace) {
		this.dbSpace = dbSpace;
	}
	
	public void close() throws TxnException {
		if (dbSpace != null) {
			// If close throws, dbSpace is kept and the exception passes to the caller.
			dbSpace.close();
			dbSpace = null;
		}
	}
	
	public EmbedDB openDatabase(String dbName) throws TxnException {
		if (dbSpace == null) {
			EmbedDBSpace.getEnvironment(fileName, dataClazz, readOnly, deferredWrite);
		}
		try {
			return dbSpace.openDatabase(dbName);
		} catch (Throwable e) {
			 throw new TxnErrorException("103114:打开内嵌数据库时错误", "打开数据库["+fileName+"]["+dbName+"]时错误", e);
		}
	}
}
