package cn.rensaza.eac.common;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 统计文件夹：所含文件及文件夹的个数、所占磁盘大小
 */
public class GetFileSize {

	/**
	 * 文件或文件夹的大小（字节），文件夹为其中所有文件之和
	 */
	public long getFileSize(File f) {
		if (!f.isDirectory()) {
			return f.length();
		}
		long size = 0;
		File[] list = f.listFiles();
		for (int i = 0; list != null && i < list.length; i++) {
			size += getFileSize(list[i]);
		}
		return size;
	}

	/**
	 * 文件夹下（含子文件夹）文件及文件夹的个数
	 */
	public long getlist(File f) {
		File[] list = f.listFiles();
		if (list == null) {
			return 0;
		}
		long count = list.length;
		for (int i = 0; i < list.length; i++) {
			if (list[i].isDirectory()) {
				count += getlist(list[i]);
			}
		}
		return count;
	}

	/**
	 * 大小转为B、K、M、G表示，保留两位小数
	 */
	public String FormetFileSize(long fileS) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (fileS < 1024) {
			return df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			return df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			return df.format((double) fileS / 1048576) + "M";
		}
		return df.format((double) fileS / 1073741824) + "G";
	}
}
