package cn.rensaza.common.component.util.io.windows;

import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.util.io.Util;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 描述：从文件系统中的某个文件中获得输入字节
 */

public class FileInputStream extends java.io.FileInputStream
{
    /**
     * 文件唯一标识
     */
    private long fileId = -1;

    /**
     * 通过打开一个到达实际文件的连接来创建一个 FileInputStream，
     * 该文件通过文件系统中的 File 对象 file 指定。
     * @param file 要读取的文件
     * @throws FileNotFoundException
     */
    public FileInputStream(java.io.File file) throws FileNotFoundException
    {
        super(file);
        // Registration follows super(), so a FileNotFoundException leaves nothing registered. The
        // Exception is never thrown; it carries the path and captures the stack of the opening
        // call.
        this.fileId = ThreadValue.addOpenFile(new Exception(file.getAbsolutePath()));
    }

    /**
     * 通过使用文件描述符 fdObj 创建一个 FileInputStream，
     * 该文件描述符表示到文件系统中某个实际文件的现有连接。
     * @param fdObj 要读取的文件描述符
     */
    public FileInputStream(FileDescriptor fdObj)
    {
        super(fdObj);
        this.fileId = ThreadValue.addOpenFile(new Exception(fdObj.toString()));
    }

    /**
     * 通过打开一个到达实际文件的连接来创建一个 FileInputStream，
     * 该文件通过文件系统中的路径名 name 所指定。
     * @param name 所要读取文件的系统相关名称
     * @throws FileNotFoundException
     */
    public FileInputStream(String name) throws FileNotFoundException
    {
        // The file is opened under the name Util.getWindowFileName returns, while the registered
        // label keeps name as passed.
        super(Util.getWindowFileName(name));
        this.fileId = ThreadValue.addOpenFile(new Exception(name));
    }

    /**
     * @see java.io.FileInputStream#close()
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
            // In finally so the id is removed even when super.close() throws.
            ThreadValue.removeCloseFile(this.fileId);
        }
    }
}
