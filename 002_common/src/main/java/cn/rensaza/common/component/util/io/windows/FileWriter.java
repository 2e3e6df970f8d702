package cn.rensaza.common.component.util.io.windows;

import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.util.io.Util;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 描述：写入字符文件
 */

public class FileWriter extends java.io.FileWriter
{
    /**
     * 文件唯一标识
     */
    private long fileId = -1;

    /**
     * 根据给定的 File 对象构造一个 FileWriter 对象。
     * @param file 要写入数据的 File 对象。
     * @throws IOException 如果该文件存在，但却是一个目录而不是常规文件；抑或该文件不存在，
     *                     但却无法创建；抑或因为其它某种原因而无法打开。
     */
    public FileWriter(java.io.File file) throws IOException
    {
        super(file);
        // Registered only after super() opens the file, so an IOException registers nothing. The
        // unthrown Exception keeps the path and the opening call stack for the id freed in
        // close().
        this.fileId = ThreadValue.addOpenFile(new Exception(file.getAbsolutePath()));
    }

    /**
     * 根据给定的 File 对象构造一个 FileWriter 对象
     * @param file 要写入数据的 File 对象
     * @param append 如果为 true，则将数据写入文件末尾处，而不是写入文件开始处
     * @throws IOException 如果该文件存在，但却是一个目录而不是常规文件；抑或该文件不存在，
     *                     但却无法创建；抑或因为其它某种原因而无法打开
     */
    public FileWriter(java.io.File file, boolean append) throws IOException
    {
        super(file, append);
        this.fileId = ThreadValue.addOpenFile(new Exception(file.getAbsolutePath()));
    }

    /**
     * 构造与某个文件描述符相关联的 FileWriter 对象
     * @param fd 要写入的 FileDescriptor 对象
     */
    public FileWriter(FileDescriptor fd)
    {
        super(fd);
        // A descriptor carries no path, so its toString() text is used as the label.
        this.fileId = ThreadValue.addOpenFile(new Exception(fd.toString()));
    }

    /**
     * 构造一个与具有给定名称的文件相关的 FileWriter 对象
     * @param name 要写入的文件的系统相关名称
     * @throws IOException
     */
    public FileWriter(String name) throws IOException
    {
        // Opens the converted name but registers the caller's original string.
        super(Util.getWindowFileName(name));
        this.fileId = ThreadValue.addOpenFile(new Exception(name));
    }

    /**
     * 根据给定的文件名以及 append 标志构造 FileWriter 对象。
     * @param name 要写入的文件的系统相关名称
     * @param append 如果为 true，则将数据写入文件末尾处，而不是写入文件开始处
     * @throws IOException
     */
    public FileWriter(String name, boolean append) throws IOException
    {
        super(Util.getWindowFileName(name), append);
        this.fileId = ThreadValue.addOpenFile(new Exception(name));
    }

    /**
     * @see java.io.FileWriter#close()
     */
    @Override
    public void close() throws IOException
    {
        try
        {
            super.close();
        }
        finally
        {
            // finally releases the id even when super.close() throws.
            ThreadValue.removeCloseFile(this.fileId);
        }
    }
}
