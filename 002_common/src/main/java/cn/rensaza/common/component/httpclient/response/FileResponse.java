/*
 * Receives a download body through doProcess. The input stream is closed afterwards whichever
 * branch runs.
 */
package cn.rensaza.common.component.httpclient.response;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件格式的响应对象, 在下载文件的调用中使用.
 * 设置了文件名时响应内容保存到该文件，否则读入到内存.
 *     
 * <p>
 */
public class FileResponse extends HttpClientResponse {

    private String fileName = null;
    private byte[] data = null;

    /**
     * 获取存放调用返回文件的文件名
     * @return
     */
    public String getFileName() {
		return fileName;
	}

	/**
	 * 设置存放调用返回文件的文件名
	 * @param fileName
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * 获取读入内存的文件内容(没有设置文件名时)
	 * @return
	 */
	public byte[] getData() {
		return data;
	}

	/**
     * 将输入流保存到文件或读入到内存.
     */
    @Override
	public void doProcess(InputStream is) throws TxnException {
    	try {
    		if(fileName == null) {
    			data = FileUtil.readFile(is);
    		}
    		else {
    			log.debug("下载文件==>" + fileName);
    			OutputStream os = FileUtil.openWriteFile(new File(fileName));
    			// copied separates two cases of a close failure. After a successful copy it is
    			// reported as FILE04; after a failed copy it is dropped, so the original copy
    			// exception propagates.
    			boolean copied = false;
    			try {
    				FileUtil.copy(is, os);
    				copied = true;
    			}
    			finally {
    				try {
    					os.close();
    				}
    				catch(IOException e) {
    					if(copied) {
    						throw new TxnErrorException("FILE04:写文件错误", "关闭文件[" + fileName + "]时错误", e);
    					}
    				}
    			}
    		}
    	}
    	finally {
    		FileUtil.closeInputStream(is);
    	}
    }
    
    @Override
    public String toString() {
    	// Returns the target file name, which is null for downloads held in memory.
    	return fileName;
    }
    
}
