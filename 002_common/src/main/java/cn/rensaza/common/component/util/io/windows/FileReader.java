package cn.rensaza.common.component.util.io.windows;

import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.util.io.Util;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 描述：读取字符文件
 */

public class FileReader extends java.io.FileReader
{
    /**
     * 文件唯一标识
     */
    private long fileId = -1;

    /**
     * 在给定从中读取数据的 File 的情况下创建一个新 FileReader。
     * @param file 要从中读取数据的 File 对象
     * @throws FileNotFoundException 如果该文件存在，但它是一个目录而不是常规文件；抑或该文件不存在，
     *                               但无法创建或打开；抑或由于其它某些原因而无法打开。
     */
    public FileReader(java.io.File file) throws FileNotFoundException
    {
        super(file);
        // Registered only after super() succeeds. The unthrown Exception records the path and the
        // opening call stack, and the returned id is released in close().
        this.fileId = ThreadValue.addOpenFile(new Exception(file.getAbsolutePath()));
    }

    /**
     * 在给定从中读取数据的 FileDescriptor 的情况下创建一个新的 FileReader。
     * @param fdObj 从中读取数据的 FileDescriptor
     */
    public FileReader(FileDescriptor fdObj)
    {
        super(fdObj);
        this.fileId = ThreadValue.addOpenFile(new Exception(fdObj.toString()));
    }

    /**
     * 在给定从中读取数据的文件名称的情况下创建一个新 FileReader
     * @param name 要从中读取数据的文件的名称
     * @throws FileNotFoundException
     */
    public FileReader(String name) throws FileNotFoundException
    {
        // Opens the name converted by Util.getWindowFileName; the label keeps the caller's string.
        super(Util.getWindowFileName(name));
        this.fileId = ThreadValue.addOpenFile(new Exception(name));
    }

    /**
     * @see java.io.FileReader#close()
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
            // finally removes the id even when super.close() throws.
            ThreadValue.removeCloseFile(this.fileId);
        }
    }
}
