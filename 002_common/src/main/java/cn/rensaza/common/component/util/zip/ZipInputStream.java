package cn.rensaza.common.component.util.zip;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;

import java.io.File;

/**
 * 读取压缩文件的流
 */
public abstract class ZipInputStream implements Plugin {

    protected static LOG log = LogFactory.getLogger(ZipInputStream.class.getName());

    /**
     * 注册实现类
     * @param name
     * @param clazz 
     * @see cn.rensaza.common.component.plugin.Plugin
     */
    public void register(String name, Class<?> clazz) {
        // The name argument is not used; the implementation is always registered under this base
        // class name, which is the key getInstance looks up.
        PluginCollection.getInstance().register(ZipInputStream.class.getName(), clazz);
    }

    /**
     * 输入文件名,取得一个Zip的遍历器
     * @param fileName 文件名
     * @return Zip的遍历器
     * @throws TxnException
     */
    public static ZipInputStream getInstance(String fileName) throws TxnException {
        // The implementation comes from the plugin registry, and init runs before the instance is
        // returned, so callers get an opened iterator.
        ZipInputStream zis = PluginCollection.getObject(ZipInputStream.class);
        zis.init(fileName);
        return zis;
    }

    /**
     * 压缩包文件,取得一个Zip的遍历器
     * @param file 文件对象
     * @return Zip的遍历器
     * @throws TxnException
     */
    public static ZipInputStream getInstance(File file) throws TxnException {
        ZipInputStream zis = PluginCollection.getObject(ZipInputStream.class);
        zis.init(file);
        return zis;
    }

    /**
     * 初始化Zip文件
     * @param fileName
     * @throws TxnException
     */
    protected abstract void init(String fileName) throws TxnException;

    /**
     * 初始化Zip文件
     * @param file 文件对象
     * @throws TxnException
     */
    protected abstract void init(File file) throws TxnException;

    /**
     * 解开压缩包
     * @param newFileName
     */
    public abstract void extract(String newFileName) throws TxnException;

    /**
     * 关闭Zip文件
     * @throws TxnException
     */
    public abstract void close() throws TxnException;

    /**
     * 取得下一个文件
     * @return 下一个文件
     * @throws TxnException
     */
    public abstract ZipInputItem getNextFile() throws TxnException;
}
