/*
 * Abstract base for template engines that become the process-wide engine through register, plus a
 * static helper that joins backslash-continued lines of text. Registration runs init first, and
 * only if it succeeds is plugin info recorded in PluginCollection and this object stored as the
 * shared instance that getInstance returns. Subclasses implement the three merge overloads.
 * formatTextFile shares no state with the engine instance.
 */
package cn.rensaza.common.component.template;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;
import cn.rensaza.common.component.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * 模板引擎抽象类
 */
public abstract class TemplateEngine implements Plugin {

    /**
     * 全局日志
     */
    protected static final LOG log = LogFactory.getLogger(TemplateEngine.class
            .getName());

    /**
     * Null until some register call succeeds; a later successful register replaces it, so the last
     * engine registered wins.
     */
    private static TemplateEngine instance = null;

    public static TemplateEngine getInstance() {
        return instance;
    }

    /**
     * 异常情况默认不注册
     */
    public void register(String className, Class<?> clazz) {
        // Any exception, including a TxnException from init, is logged and swallowed, so a failed
        // engine never becomes the instance and an earlier one, if any, stays in place.
        try {
            init();
            PluginInfo info = new PluginInfo(className, "注册模板引擎", clazz
                    .getName());
            PluginCollection.addInfo(info);
            // Assigned last, so the instance is set only after init and plugin recording have both
            // finished without error.
            instance = this;
        } catch (Exception e) {
            log
                    .error("注册模板引擎[" + className + "] ==> [" + clazz.getName()
                            + "]时错误", e);
        }
    }

    /**
     * 初始化引擎
     *
     * @throws TxnException
     *             初始化异常，返回应用异常
     */
    public abstract void init() throws TxnException;

    /**
     * 处理模板内容和参数
     *
     * @param templateContent
     *            模板内容
     * @param param
     *            模板参数
     * @return 结果文本
     * @throws TxnException
     *             模板引擎处理时发生的异常，返回应用异常类型
     */
    public abstract String merge(String templateContent, TemplateParam param)
            throws TxnException;

    /**
     * 处理模板文件和参数
     *
     * @param templateFile
     *            模板文件
     * @param param
     *            模板参数
     * @return 结果文本
     * @throws TxnException
     *             模板引擎处理时发生的异常，返回应用异常类型
     */
    public abstract String merge(File templateFile, TemplateParam param)
            throws TxnException;

    /**
     * 处理模板文件和参数
     *
     * @param in
     *            模板文件流
     * @param templateParam
     *            模板参数
     * @return 返回处理后的文本
     * @throws TxnException
     *             模板引擎处理时发生的异常，返回应用异常类型
     */
    public abstract String merge(InputStream in, TemplateParam templateParam)
            throws TxnException;

    /**
     * 默认换行符
     */
    protected static final String lineEnd = System.getProperty("line.separator");

    /**
     * 格式化文本文件中带续行标志的代码
     *
     * @param data
     *            文本数据
     * @return 格式化后的内容
     * @throws IOException
     *             错误
     */
    public static String formatTextFile(String data) throws IOException {

        // Reads line by line without terminators and writes every kept line with the platform
        // separator. Each line is right-trimmed, only the first of consecutive blank lines is
        // kept, and a line ending in a backslash is joined with the lines after it. Example:
        // "select a,\", "  b \", "  ,c" become "select a, b,c", where "b" gets a leading space and
        // ",c" does not.
        LineNumberReader reader = new LineNumberReader(new StringReader(data));
        StringWriter writer = new StringWriter();
        String str = null;
        // spaceLine records that the previous output was a blank line; continueFlag records that a
        // joined line is still open and has no line end yet.
        boolean spaceLine = false;
        boolean continueFlag = false;
        while ((str = reader.readLine()) != null) {

            String s = StringUtil.rtrim(str);
            // A blank line also closes an open continuation: its own text and line end finish the
            // joined line, so no empty line appears after it.
            if (s.length() == 0) {
                continueFlag = false;
                if (spaceLine) {
                    continue;
                }

                writer.write(str);
                writer.write(lineEnd);
                spaceLine = true;
                continue;
            }

            if (s.endsWith("\\")) {
                s = s.substring(0, s.length() - 1);
                // Later pieces are trimmed on both sides and joined with one space, except before
                // a leading comma or semicolon.
                if (continueFlag) {
                    s = s.trim();
                    // 续行内容为空时不追加
                    if (s.length() > 0) {
                        char c = s.charAt(0);
                        if (c != ',' && c != ';') {
                            writer.write(" ");
                        }
                        writer.write(s);
                    }
                } else {
                    // The first piece of a joined line keeps its leading indentation; only
                    // trailing spaces before the backslash are dropped.
                    writer.write(StringUtil.rtrim(s));
                    continueFlag = true;
                }
                spaceLine = false;
                continue;
            }

            // A line without a backslash ends an open continuation and is appended the same way
            // before the line end is written.
            if (continueFlag) {
                s = s.trim();
                char c = s.charAt(0);
                if (c != ',' && c != ';') {
                    writer.write(" ");
                }
                writer.write(s);
                continueFlag = false;
            } else {
                writer.write(s);
            }
            writer.write(lineEnd);
            spaceLine = false;
        }
        // If input ends while a continuation is open, the result ends without a line separator.
        return writer.toString();
    }
}
