/*
 * Loads ClearFilepathConfig.properties from the classpath once, at class initialization, into the
 * shared props, then offers two passes over every entry: readProperties empties the directory
 * named by each value, and readPropertiesBySize adds one Recordset row per entry with that
 * directory's measured count and size.
 */
package cn.rensaza.app.moniter;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.eac.common.GetFileSize;
import cn.rensaza.eac.common.util.FileHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

public class ClearFilepathProperties {
	/**
	 * Stays empty if loading hits an IOException, so both passes then loop over nothing.
	 */
	static Properties props = null;

	static {
			props = new Properties();
			// getPath is URL-encoded, so %20 is turned back into a space before opening the file;
			// if the resource is absent, getResource returns null and class initialization fails.
			String path = ClearFilepathProperties.class.getClassLoader().getResource("ClearFilepathConfig.properties").getPath().replace("%20", " ");
			 InputStream in = null;
			try {
				in = new BufferedInputStream(new FileInputStream(path));
				 props.load(in);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					// in is still null when the FileInputStream constructor threw.
					if (in != null) {
						in.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
	}
	
	/**
	 * 读取key值，获取value值
	 * @param key
	 * @return
	 */
	public static String readValue(String key) {
		try {
			return props.getProperty(key);
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("ConfigInfoError" + e.toString());
			return null;
		}
	}
	
	/**
	 * 读取properties的全部信息
	 */
	public static void readProperties() {
		try {
			Enumeration en = props.propertyNames();
			while (en.hasMoreElements()) {
				String key = (String) en.nextElement();
				// The key is ignored; only the directory path in the value is used.
				String Property = props.getProperty(key);
				//删除文件夹的内容不删除文件夹本身
				execClearFileForder(Property);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
			
	}
	
	/**
	 * 读取properties的全部信息
	 */
	public static Recordset readPropertiesBySize() {
		Recordset rs = new Recordset();
		
		try {
			Enumeration en = props.propertyNames();
			while (en.hasMoreElements()) {
				String key = (String) en.nextElement();
				String property = props.getProperty(key);
				// Properties.load decodes bytes as ISO-8859-1, so re-encoding to those bytes and
				// decoding as GBK recovers keys written in GBK, such as Chinese labels.
				key=new String(key.getBytes("ISO8859-1"),"GBK");
				// size[0] is the count from getlist, size[1] the formatted total; both are "0" for
				// a path that is not a directory.
				String[] size=getFileSize(property);
				
				DataBus db=rs.addNewItem();
				db.setValue("wjfilepath", key);
				db.setValue("wjfilesize", size[1]);
				db.setValue("wjfilelength", size[0]);
			}
		} catch (Exception e) {
			// An exception ends the loop, but rows already added stay in rs.
			e.printStackTrace();
		}
		return rs;
	}
	
	/**
	 * 判断目录是否存在，获取目录下文件夹的个数，文件的个数，所占磁盘大小
	 */
	static String[] getFileSize(String property){
		String[] obj=new String[2];
		GetFileSize gfs=new GetFileSize();
		long startTime=System.currentTimeMillis();
		String size="0";
		long length=0;
		// If a gfs call throws, neither slot is set and the returned array holds two nulls.
		try {
			File file = new File(property);
			if(file.isDirectory()){
				length=gfs.getlist(file);
				 
				long sizelong=gfs.getFileSize(file);
				size=gfs.FormetFileSize(sizelong);
			}
			obj[0]=String.valueOf(length);
			obj[1]=size;
		} catch (Exception e) {
			e.printStackTrace();
		}
		long endTime=System.currentTimeMillis();
		return obj;
	}
	
	static void execClearFileForder(String foldername){
		File f =new File(foldername);
		// Missing paths and plain files are skipped.
		if(f.exists()){
			if(f.isDirectory()){
				FileHelper.delAllFile(f.getAbsolutePath());			
			}
		}
	}
	
	public static void main(String[] args) {
		System.out.println("------------");
		readProperties();
	}
}
