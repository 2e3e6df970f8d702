package cn.rensaza.common.component.util.io.windows;

import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.util.io.Util;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 描述：向文件中写入输出字节
 */

public class FileOutputStream extends java.io.FileOutputStream
{
    /**
     * 文件唯一标识
     */
    private long fileId = -1;

    /**
     * 创建文件输出流以写入由指定的 File 对象表示的文件
     * @param file 要写入数据的文件。
     * @throws FileNotFoundException 如果该文件存在，但是它是一个目录而不是常规文件；
     *                               抑或该文件不存在，但无法创建；抑或在开启和创建一个文件的过程中发生错误
     */
    public FileOutputStream(java.io.File file) throws FileNotFoundException
    {
        super(file);
        // Registered only after super() opens the file, so a failed open registers nothing. The
        // unthrown Exception records the path and the stack of the opening call, and its id is
        // kept for close().
        this.fileId = ThreadValue.addOpenFile(new Exception(file.getAbsolutePath()));
    }

    /**
     * 创建文件输出流以写入由指定的 File 对象表示的文件
     * @param file 要写入数据的文件。
     * @param append 如果为 true，那么将会把字节写入文件末尾而不是开头。
     * @throws FileNotFoundException 如果此文件存在，但因为是一个目录而不是常规文件无法打开以进行写入；
     *                               抑或此文件不存在但无法被创建；抑或在开启和创建文件的过程中发生错误。
     */
    public FileOutputStream(java.io.File file, boolean append) throws FileNotFoundException
    {
        super(file, append);
        this.fileId = ThreadValue.addOpenFile(new Exception(file.getAbsolutePath()));
    }

    /**
     * 创建文件输出流以指定的文件描述符表示并写入由指定的 File 对象表示的文件
     * @param fdObj 所写入的文件描述符
     */
    public FileOutputStream(FileDescriptor fdObj)
    {
        super(fdObj);
        // A descriptor has no path, so its toString() text serves as the label.
        this.fileId = ThreadValue.addOpenFile(new Exception(fdObj.toString()));
    }

    /**
     * 创建输出文件输出流以写入具有指定名称的文件
     * @param name 文件的系统相关名称。
     * @throws FileNotFoundException 如果该文件存在，但是它是一个目录而不是常规文件；
     *                               抑或该文件不存在，但无法创建；抑或在开启和创建一个文件的过程中发生错误
     */
    public FileOutputStream(String name) throws FileNotFoundException
    {
        // Opens the name converted by Util.getWindowFileName but registers the name as passed.
        super(Util.getWindowFileName(name));
        this.fileId = ThreadValue.addOpenFile(new Exception(name));
    }

    /**
     * 根据指定的文件名以及 append 标志创建文件输出流
     * @param name 文件的系统相关名称。
     * @param append 如果为 true，那么将会把字节写入文件末尾而不是开头
     * @throws FileNotFoundException
     */
    public FileOutputStream(String name, boolean append) throws FileNotFoundException
    {
        super(Util.getWindowFileName(name), append);
        this.fileId = ThreadValue.addOpenFile(new Exception(name));
    }

    /**
     * @see java.io.FileOutputStream#close()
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
            // In finally so the id is removed even if super.close() throws.
            ThreadValue.removeCloseFile(this.fileId);
        }
    }
}
