/*
 * Stateless static helpers over java.io.File for creating, clearing, moving and copying files.
 * Byte copying goes through FileTools.copyFile, and recursive clearing of a folder goes through
 * PubValidate.delAllFile.
 */
package cn.rensaza.eac.common.util;

import cn.rensaza.eac.common.muban.util.PubValidate;

import java.io.File;
import java.io.IOException;

/**
 * 功能：
 *  文件及文件夹的移动、复制、删除
 */
public class FileHelper {

	/**
	 * 创建文件夹（含上级文件夹）
	 */
	public static void mkdirs(String path) {
		new File(path).mkdirs();
	}

	/**
	 * 删除：文件则删除该文件；文件夹则删除其中所有内容，不删除文件夹本身
	 */
	public static void delAllFile(String path) {
		File file = new File(path);
		if (file.isFile()) {
			file.delete();
		} else {
			PubValidate.delAllFile(path);
		}
	}

	/**
	 * 删除文件夹下的文件（不含子文件夹）
	 */
	public static void delFiles(String path) {
		File[] files = new File(path).listFiles();
		// listFiles returns null when the path is not a folder or cannot be read, so that case
		// deletes nothing.
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				files[i].delete();
			}
		}
	}

	/**
	 * 移动文件，目标文件夹不存在时创建，目标文件已存在时覆盖
	 */
	public static void move(File src, File dest) throws IOException {
		if (!src.exists()) {
			throw new IOException("文件不存在：" + src.getPath());
		}
		// A bare file name has no parent, so there is no folder to create.
		if (dest.getParentFile() != null) {
			dest.getParentFile().mkdirs();
		}
		// Removing the target first lets renameTo succeed on platforms that refuse to rename onto
		// an existing file.
		if (dest.exists()) {
			dest.delete();
		}
		// 不能直接改名（如跨磁盘）时先复制再删除
		if (!src.renameTo(dest)) {
			FileTools.copyFile(src.getPath(), dest.getPath());
			src.delete();
		}
	}

	/**
	 * 复制文件到目标文件夹，以fileName命名
	 */
	public static void copyFile(String srcPath, String destDir, String fileName)
			throws IOException {
		FileTools.copyFile(srcPath, new File(destDir, fileName).getPath());
	}

	/**
	 * 文件所在文件夹的路径
	 */
	public static String getFilePath(String filePath) {
		return new File(filePath).getParent();
	}

	/**
	 * 获取文件名，扩展名
	 */
	public static String getFullFileName(String filePath) {
		return FileTools.getFullFileName(filePath);
	}
}
