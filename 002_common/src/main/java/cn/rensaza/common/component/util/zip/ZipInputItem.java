/*
 * Value object describing one entry of an archive being read: its name, whether it is a directory,
 * and its uncompressed size. All three are set once by the constructor and exposed only through
 * getters.
 */
package cn.rensaza.common.component.util.zip;

/**
 * 读取压缩文件时的当前文件(压缩包中的一项)，由ZipInputStream.getNextFile取得
 */
public class ZipInputItem {

    /** 压缩包中的文件名*/
    private String fileName = null;

    /**是否是目录*/
    private boolean directory = false;

    /**文件长度(未压缩)，未知时为-1*/
    private long size = -1;

    /**
     * 构造函数
     * @param fileName
     * @param directory
     * @param size
     */
    public ZipInputItem(String fileName, boolean directory, long size) {
        this.fileName = fileName;
        this.directory = directory;
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isDirectory() {
        return directory;
    }

    public long getSize() {
        // A value of -1 means the size is unknown, so check for a negative value before using it
        // as a buffer length.
        return size;
    }
}
