/*
 * Two fixed test routines each connect to a local FTP server on port 2121, log in, change
 * directory and transfer one file in binary mode. One downloads into a file on drive d:, and the
 * other uploads a zip from d:/ftp. Both close the local stream, then log out and disconnect in
 * finally, ignoring any error raised there.
 */
package cn.rensaza.eac.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;

public class FtpUtil {
	public static void testDownload() {
		FTPClient ftp = new FTPClient();
		FileOutputStream fos = null;
		try {
			// 连接
			ftp.connect("127.0.0.1", 2121);
			// 登录
			 ftp.login("admin", "PASSWORD_PLACEHOLDER");
			File destFile = new File("d:" + File.separator
					+ "soga.txt");

			ftp.changeWorkingDirectory("0620_dow");
			ftp.setBufferSize(1024);
			// Control encoding governs file and directory names on the command channel, not file
			// content; the upload uses ISO-8859-1 instead.
			ftp.setControlEncoding("UTF-8");
			// 设置文件类型（二进制）
			ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
			fos = new FileOutputStream(destFile);
			// 下载单个文件
			Boolean flag=ftp.retrieveFile("fuck_dow.txt", fos);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 关闭文件流
			try {
				// Close, logout and disconnect share one try, so an exception from close skips the
				// logout and disconnect.
				if (fos != null) {
					fos.close();
				}
				// 退出登录
				if(ftp.isConnected()){
					ftp.logout();
					// 关闭连接
					ftp.disconnect();
				}
			} catch (Exception e) {
			}

		}
	}
	
	public static void testUpload() {
		FTPClient ftp = new FTPClient();
		InputStream fis = null;
		try {
			// 连接
			ftp.connect("127.0.0.1", 2121);
			// 登录
			ftp.login("admin", "PASSWORD_PLACEHOLDER");
			File srcFile = new File("d:/ftp" + File.separator
					+ "test.zip");

			byte[] buffers = new byte[1024];
			
			ftp.changeWorkingDirectory("/");
			ftp.setBufferSize(1024);
			ftp.setControlEncoding("ISO-8859-1");
			// 设置文件类型（二进制）
			ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
			fis = new FileInputStream(srcFile);
			// 上传单个文件
			Boolean flag=ftp.storeFile("fuck_up.zip", fis);
		} catch (IOException e) {
		} finally {
			// 关闭文件流
			try {
				if (fis != null) {
					fis.close();
				}
				// 退出登录
				if(ftp.isConnected()){
					ftp.logout();
					// 关闭连接
					ftp.disconnect();
				}
			} catch (Exception e) {
			}

		}
	}
	
	
}
