package cn.rensaza.common.component.util.io.windows;

import cn.rensaza.common.component.util.io.Util;

import java.net.URI;

/**
 * 描述：文件操作类
 */
public class File extends cn.rensaza.common.component.util.io.File
{
    private static final long serialVersionUID = 200812250101001001L;

    /**
     * 从父抽象路径名和子路径名字符串创建一个新的File实例
     * @param parent 父File。
     * @param child 子路径名字符串。
     */
    public File(java.io.File parent, String child)
    {
        super(parent, child);
    }

    /**
     * 将给定路径名字符串转换为抽象路径名来创建一个新File实例。
     * @param pathname 文件路径名称。
     */
    public File(String pathname)
    {
        super(pathname);
        
        // Runs after super() because Java requires the superclass call first. A name that Util
        // rejects still throws IllegalArgumentException, so no instance is returned.
        if (!Util.isWindowFileName(pathname))
        {
            throw new IllegalArgumentException("文件格式错误：" + pathname);
        }
    }

    /**
     * 从父路径名字符串和子路径名字符串创建一个新File实例。
     * @param parent 父路径名字符串。
     * @param child 子路径名字符串。
     */
    public File(String parent, String child)
    {
        super(parent, child);
        
        // Only parent is checked here; child is passed to the superclass as given.
        if (!Util.isWindowFileName(parent))
        {
            throw new IllegalArgumentException("文件格式错误：" + parent);
        }
    }

    /**
     * 通过将给定的file: URI转换为一个抽象路径名来创建一个新的File实例。
     * @param uri 文件的URI。
     */
    public File(URI uri)
    {
        super(uri);
    }
}
