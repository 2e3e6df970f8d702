/*
 * Describes one directory to put into a ZIP: its path, an optional file filter, whether
 * subdirectories are included, and the base path it takes inside the archive.
 * ZipOutputStream.addPath(item) and addPaths(items) pass these four values straight to
 * addPath(fileName, filter, includeSubDirectory, base).
 */
package cn.rensaza.common.component.util.zip;

/**
 * 用于附件压缩的时候的到要读取文件的文件名
 */
public class ZipOutputItem {

    /** 文件名*/
    private String fileName = null;

    /**文件过滤条件*/
    private String filter = null;

    /**是否包括子目录*/
    private boolean includeSubDirectory = true;

    /**是ZIP中目录的根*/
    private String base = null;

    /**
     * 构造函数
     * @param fileName
     */
    public ZipOutputItem(String fileName) {
        // Filter and base stay null, and includeSubDirectory keeps its default of true.
        this.fileName = fileName;
    }

    /**
     * 构造函数
     * @param fileName
     * @param base
     */
    public ZipOutputItem(String fileName, String base) {
        // Same defaults as the one-argument form, except that the base path inside the ZIP is set.
        this.fileName = fileName;
        this.base = base;
    }

    /**
     * 构造函数
     * @param fileName
     * @param filter
     * @param subDirectory
     * @param base
     */
    public ZipOutputItem(String fileName, String filter, boolean subDirectory, String base) {
        this.fileName = fileName;
        this.filter = filter;
        this.includeSubDirectory = subDirectory;
        this.base = base;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public boolean isIncludeSubDirectory() {
        return includeSubDirectory;
    }

    public void setIncludeSubDirectory(boolean includeSubDirectory) {
        this.includeSubDirectory = includeSubDirectory;
    }
}
