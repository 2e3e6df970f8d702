package cn.rensaza.common.component.util.string;

/**
 * 描述：字符串接口，处理数据项太长异常，其它的执行同jdk相关方法
 */
public interface StringAppender extends Appendable, CharSequence
{
    /**
     * 将boolean按照缺省方式转换为String到字符串中
     * @param b boolean
     */
    StringAppender append(boolean b);

    /**
     * 将char按照缺省方式转换为String到字符串中
     * @param c 字符
     */
    StringAppender append(char c);

    /**
     * 将char数据按照缺省方式转换为String到字符串中
     * @param str 字符数组
     */
    StringAppender append(char[] str);

    /**
     * 将char数据按照缺省方式转换为String到字符串中
     * @param str 字符数组
     * @param offset 追加字符的起始位置
     * @param len 追加字符的长度
     */
    StringAppender append(char[] str, int offset, int len);

    /**
     * 追加字符串
     * @param str String
     */
    StringAppender append(String str);

    /**
     * 接加一个字符序列
     * <br>
     * 若 seq 为 null，那么将字符 "null" 追加到此序列。
     * @param s 序列
     */
    StringAppender append(CharSequence s);
}
