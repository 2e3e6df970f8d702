/*
 * Checks whether a drive has at least 1024 MB free by running a dir command for it and reading the
 * byte count from the last line of its output; if no count can be found, the drive counts as short
 * of space.
 */
package cn.rensaza.app.login;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 取得磁盘可用空间监测是否可继续运行EAC
 */
public class GetDiskSpaceInfo {

	
	boolean getFreeDiskSpace(String drivername) throws Exception{
		boolean result = true;
		//可用空间 单位（M） 1M
		long MBytes = 1024*1024;
		long free = -1L;
		String cmd = "cmd exe /c dir " + drivername + " ";
		 Process proc = Runtime.getRuntime().exec(cmd);
		 if(proc == null){
			 result = true;
			 return result;
		 }
		 proc.getOutputStream().close();
		 proc.getErrorStream().close();
		 BufferedReader buf = new BufferedReader(new InputStreamReader(proc.getInputStream()));  
		 String line = "";
		 String laststr = "";  
		 try{
			 while((line = buf.readLine()) != null){
				 laststr = line;
			 }
		 }finally{
			 buf.close();
			 proc.destroy();
		 }
		 String disstr = laststr.replaceAll(",","");
		 String[] str = disstr.split(" ");
		 // Scans tokens from the end down to index 1 and keeps the first one that parses; e.g. a
		 // last line "... 5368709120 bytes free" gives 5120 MB, so the check passes.
		 for (int n = str.length-1; n >0; n--){  
	        try{  
	        	free = Long.parseLong(str[n]);  
	            break;  
	        }  
	        catch (NumberFormatException nfe){  
	            //do nothing。  
	        }    
		 }
		 // If no token parsed, free stays -1, freeMB becomes 0 and the result is false.
		 long freeMB = free/MBytes;
		 //当C盘或者D盘剩余空间不足1G 则中断交易
		 if(freeMB <1024){
			 result = false;
		 }
		return result;
	}
}
