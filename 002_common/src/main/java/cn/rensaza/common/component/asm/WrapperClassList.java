/*
 * Keeps a map from class name to a JDK version string, persisted as "name#version" lines in a
 * resource file. The file is loaded once by the singleton's constructor when the class
 * initialises. getJDKVersion reads the map and returns -1 for unknown names. putJDKVersion updates
 * the map and rewrites the whole file.
 */
package cn.rensaza.common.component.asm;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 包装节点信息，处理JDK版本信息
 * 
 */
public class WrapperClassList {
	protected static final LOG log = LogFactory.getLogger(WrapperClassList.class.getName());
	
	private static HashMap<String, String> wrapperClasses = new HashMap<String, String>();
	
	/**
	 * This must stay declared after wrapperClasses, because static initialisers run in order and
	 * init() fills that map. Swapped, the map would still be null.
	 */
	private static WrapperClassList instance = new WrapperClassList();
	
	private WrapperClassList(){
		init();
	}
	
	/** 获取实例：单件模式 */
	public static WrapperClassList getInstance(){
		return instance;
	}
	/**
	 * 获取对应节点的JDK版本
	 * 
	 * @param clazzName
	 * @return
	 */
	public int getJDKVersion(String clazzName){
		String	version = wrapperClasses.get(clazzName);
		
		// A stored value that is not numeric makes parseInt throw NumberFormatException.
		return null==version?-1:Integer.parseInt(version);
	}
	
	public synchronized void putJDKVersion(String clazzName,int jdkVersion){
		wrapperClasses.put(clazzName, String.valueOf(jdkVersion));
		
		saveFile();
	}
	
	/** 从文件中读取节点信息 */
	private void init(){
		InputStream is = null;
		// A TxnException from the lookup is ignored, leaving the map empty.
		try{
			is = FileUtil.getResourceAsStream(AsmConstants.WRAPPER_LIST_FILE);
		}catch(TxnException e){
			
		}

		if(null!=is){

			BufferedReader reader = null;
				
			try{
				reader = new BufferedReader(new InputStreamReader(is,"GBK"));

				String	wrapperClazz	= reader.readLine();

				// Reading stops at end of file or at the first blank line, so entries after a
				// blank line are never loaded.
				while(wrapperClazz!=null&&!wrapperClazz.trim().equals("")){
					int ptr = wrapperClazz.indexOf('#');
					// ptr>0 skips lines without '#' and lines starting with '#'. "a.B#50" stores
					// "a.B" mapped to "50", and a repeated name keeps its last value.
					if(ptr>0){
						String clazzName = wrapperClazz.substring(0, ptr);
						String jdkVersion = wrapperClazz.substring(ptr+1);

						wrapperClasses.put(clazzName, jdkVersion);
					}

					wrapperClazz = reader.readLine();
				}

			}catch(Exception e){
				log.warn("根据列表文件[$resource/sync/wrapper.list]初始化信息时出现错误",e);
			}finally{
				FileUtil.closeInputStream(is);
				try{
					reader.close();
				}catch(Throwable e){

				}
			}
		}
	}
	
	/** 保存文件 */
	private synchronized void saveFile(){
		FileOutputStream	fos	= null;
		try{
			// The file is rebuilt from the whole map on each save, in HashMap iteration order.
			// readLine accepts the "\r" separators written below.
			fos = FileUtil.openWriteFile(AsmConstants.WRAPPER_LIST_FILE);
			
			Set<Map.Entry<String,String>>	entries	= wrapperClasses.entrySet();
			
			for(Map.Entry<String,String> entry:entries){
				fos.write(entry.getKey().getBytes());
				fos.write("#".getBytes());
				fos.write(entry.getValue().getBytes());
				fos.write("\r".getBytes());
			}
		}catch(Throwable e){
			// After any write failure the file is deleted rather than left partly written, so the
			// next load starts with an empty map.
			try{
				FileUtil.deleteFile(AsmConstants.WRAPPER_LIST_FILE);
			}catch(Throwable e1){
				log.error("删除文件[$resource/sync/wrapper.list]时错误",e1);
			}
		}finally{
			try{
				fos.close();
				
				fos = null;
			}catch(Throwable e){
				log.error("关闭[$resource/sync/wrapper.list]输出流时错误",e);
			}
		}
		
	}
}
