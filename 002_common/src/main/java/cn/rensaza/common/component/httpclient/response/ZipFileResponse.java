/*
 * Unpacks a ZIP reply into the directory given by setPathName and records each written entry name
 * in fileList, in stream order. Every entry path is resolved canonically, and anything landing
 * outside that directory is skipped. doProcess always closes both the ZIP stream and the original
 * input. Failures other than TxnException are reported as a single wrapped error.
 */
package cn.rensaza.common.component.httpclient.response;

import cn.rensaza.common.component.array.StringArray;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件格式的响应对象, 如果响应内容是被Http打包和压缩后的文件，则本方式负责对其进行解压，并存储到指定的路径.
 *     
 * <p>
 */
public class ZipFileResponse extends HttpClientResponse {

    private String pathName = null;
    /**
     * Names are stored as they appear in the archive, relative to pathName, and only after their
     * copy succeeds.
     */
    private StringArray fileList = new StringArray();

    /**
     * 获取存放调用返回文件的路径目录
     * @return
     */
    public String getPathName() {
		return pathName;
	}

	/**
	 * 设置存放调用返回文件的路径目录
	 * @param pathName
	 */
	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

	/**
	 * 获取调用返回中得文件名列表,文件名是相对路径名(相对于存放目录)
	 * @return
	 */
	public StringArray getFileList() {
		return fileList;
	}

	/**
     * 将输入流按预定的文件名保存到本地目录.
     */
    @Override
	public void doProcess(InputStream is) throws TxnException {
    	ZipInputStream zin = null;
    	
    	try {
    		// Without a directory nothing is unpacked and fileList stays empty, but the finally
    		// block still closes the input stream.
    		if(pathName != null) {
    			zin = new ZipInputStream(is);
    			ZipEntry entry;
    			while ((entry = zin.getNextEntry()) != null) {
    				unzip(zin, entry);
    			}
    			
    		}

    	}
    	catch(TxnException ex) {
    		// TxnException is rethrown unchanged so file errors keep their own messages. Any other
    		// failure, such as a malformed ZIP, is wrapped with code 101018.
    		throw ex;
    	}
    	catch(Exception e) {
    		throw new TxnErrorException("101018:加载服务模块时错误", "加载服务模块时错误", e);
    	}
    	finally {
    		try {
    			if(zin != null)
    			    zin.close();
    		}
    		catch(Throwable e) {
    		    log.warn("关闭ZIP流时错误", e);	
    		}

    		FileUtil.closeInputStream(is);
    	}
    }

	private void unzip(ZipInputStream zin, ZipEntry entry)  throws TxnException {
    	// Directory entries are skipped; only file entries are written.
    	if (!entry.isDirectory()) {
    		String entryName = entry.getName();
    		if(entryName != null) {
    			log.debug("下载文件==>" + entryName);
    			
    			// No separator is inserted, so pathName must end with one. For example, "/tmp/out"
    			// + "a.txt" gives "/tmp/outa.txt", which lies outside "/tmp/out" and is skipped.
    			String fileName = pathName + entryName;
    			File file = new File(fileName);
    			if(!isInsidePath(file)) {
    				log.warn("忽略存放目录之外的文件==>" + entryName);
    				return;
    			}
    			OutputStream os = FileUtil.openWriteFile(file);
    			// copied decides whether a close failure is reported. After a failed copy the
    			// copy's TxnException propagates and a close IOException is ignored.
    			boolean copied = false;
    			try {
    				
    				try {
    					FileUtil.copy(zin, os);
    					fileList.add(entryName);
    					copied = true;
    				}
    				catch(TxnException e) {
    					e.addMessage("拷贝文件 --> [" + fileName + "]");
    					throw e;
    				}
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
    }

	/**
	 * 防止压缩条目通过相对路径写到存放目录之外
	 */
	private boolean isInsidePath(File file) {
		try {
			String base = new File(pathName).getCanonicalPath();
			// The trailing separator stops a sibling such as /tmp/outx from matching base
			// /tmp/out. An entry like ../x resolves above base and yields false.
			if(!base.endsWith(File.separator))
				base += File.separator;
			return file.getCanonicalPath().startsWith(base);
		}
		catch(IOException e) {
			// A path that cannot be resolved is treated as outside the directory, so its entry is
			// skipped.
			return false;
		}
	}
    
    @Override
    public String toString() {
    	return pathName;
    }
    
}
