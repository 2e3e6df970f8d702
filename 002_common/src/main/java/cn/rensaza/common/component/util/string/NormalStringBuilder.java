/*
 * Implements StringAppender by delegating every call to one private StringBuilder, with no cap on
 * length. Each append returns this so calls can be chained, and the CharSequence methods read the
 * same buffer, so length, charAt and subSequence reflect all appends made so far.
 */
package cn.rensaza.common.component.util.string;

/**
 * 描述：不限长度的缓存字符串操作类，与LimitedStringBuilder接口相同，添加的内容不受长度限制
 */
public final class NormalStringBuilder implements StringAppender
{
    /**
     * 字符缓冲区
     */
    private final StringBuilder value;

    public NormalStringBuilder()
    {
        this.value = new StringBuilder();
    }

    @Override
    public NormalStringBuilder append(boolean b)
    {
        this.value.append(b);
        return this;
    }

    @Override
    public NormalStringBuilder append(char c)
    {
        this.value.append(c);
        return this;
    }

    @Override
    public NormalStringBuilder append(char[] str)
    {
        this.value.append(str);
        return this;
    }

    @Override
    public NormalStringBuilder append(char[] str, int offset, int len)
    {
        this.value.append(str, offset, len);
        return this;
    }

    @Override
    public NormalStringBuilder append(String str)
    {
        // A null String is appended as the four characters "null", following StringBuilder.
        this.value.append(str);
        return this;
    }

    @Override
    public NormalStringBuilder append(CharSequence s)
    {
        this.value.append(s);
        return this;
    }

    @Override
    public NormalStringBuilder append(CharSequence s, int start, int end)
    {
        // A null sequence is replaced by "null" before slicing, so start and end index into that
        // text: append(null, 0, 2) adds "nu", and an end above 4 throws IndexOutOfBoundsException.
        this.value.append(s == null ? "null" : s, start, end);
        return this;
    }

    @Override
    public int length()
    {
        return this.value.length();
    }

    @Override
    public char charAt(int index)
    {
        return this.value.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end)
    {
        // Returns a new String copied from the buffer, so later appends do not change a sequence
        // already returned.
        return this.value.substring(start, end);
    }

    /**
     * 将字符复制到目标字符数组
     * @param srcBegin 要复制的第一个字符的索引
     * @param srcEnd 要复制的最后一个字符后面的索引
     * @param dst 目标数组
     * @param dstBegin 目标数组中的起始位置
     */
    public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin)
    {
        // Bounds follow StringBuilder.getChars, so an out-of-range index or a too small dst array
        // throws an exception.
        this.value.getChars(srcBegin, srcEnd, dst, dstBegin);
    }

    @Override
    public String toString()
    {
        return this.value.toString();
    }
}
