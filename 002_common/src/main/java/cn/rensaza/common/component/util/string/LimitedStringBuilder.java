/*
 * Collects characters into a buffer that can grow but may never hold more than the maximum
 * capacity given to the constructor. The backing array starts at the smaller of that capacity and
 * 16 and grows on demand, by doubling in expandCapacity or by 16 for single chars, always clamped
 * to the capacity. Every append overload follows the same pattern: null becomes "null", empty
 * input changes nothing, and the new length is checked against the capacity. On overflow the
 * remaining room is filled with a prefix of the input, the buffer is marked full and a
 * TxnRuntimeException is thrown. Otherwise the array grows if needed and the input is copied in.
 * Reads such as charAt, substring, getChars and toString only see the first count characters.
 */
package cn.rensaza.common.component.util.string;

import cn.rensaza.common.component.exception.TxnRuntimeException;

/**
 * 描述：定长度缓存字符串操作类
 */
public final class LimitedStringBuilder implements StringAppender
{
    /**
     * 序列化ID
     */
    static final long serialVersionUID = 2010685877147921099L;
    
    /**
     * 扩展容量时的最小单位
     */
    public static final int UNIT_BYTE_NUMBER = 16;

    /**
     * 字符缓冲区
     */
    char[] value;

    /**
     * 缓存中字符的长度
     */
    int count = 0;

    /**
     * 缓存的最大容量
     */
    int capacity = -1;

    /**
     * 当前缓冲区的长度（缓冲的长度在添加文字时可变化，但不允许超过字符缓存的最大容量）
     */
    int currentCapacity = -1;

    /**
     * 构造方法
     * @param capacity 缓存的最大容量
     */
    public LimitedStringBuilder(int capacity)
    {
        // The capacity is fixed here for the object's life; a negative value makes the array
        // allocation below throw NegativeArraySizeException, and 0 gives a buffer where any
        // non-empty append throws.
        this.capacity = capacity;
        // Small limits get their full array at once, so no later growth is needed; for example,
        // capacity 10 allocates 10 chars, while capacity 100 starts with 16.
        if (capacity > UNIT_BYTE_NUMBER)
        {
            this.value = new char[UNIT_BYTE_NUMBER];
            this.currentCapacity = UNIT_BYTE_NUMBER;
        }
        else
        {
            this.value = new char[capacity];
            this.currentCapacity = capacity;
        }
    }

    /**
     * 将boolean按照缺省方式转换为String加到StringBuilder应用程序中
     * @param b boolean
     */
    @Override
    public LimitedStringBuilder append(boolean b)
    {
        // Goes through append(String), so the capacity check and truncation are the same as for
        // any text.
        if (b)
        {
            return append("true");
        }
        else
        {
            return append("false");
        }
    }

    /**
     * 将String加到StringBuilder中，过程中处理了字符串为空的情况
     * @param str 字符串
     */
    @Override
    public LimitedStringBuilder append(String str)
    {
        // Keeps StringBuilder's convention that null is written as the four characters "null",
        // which also count against the capacity.
        if (str == null)
        {
            str = "null";
        }
        int len = str.length();
        // Returning early keeps an empty string from triggering growth or the overflow check.
        if (len == 0)
        {
            return this;
        }

        int newCount = this.count + len;
        // Example with capacity 100 and count 80: appending 30 chars gives newCount 110, so this
        // branch runs instead of a normal append.
        if (newCount > this.capacity)
        {
        	// The array is first widened to the full capacity, because the partial copy below may
        	// write past the current, smaller array.
        	char[] tmp = new char[this.capacity];
            System.arraycopy(this.value, 0, tmp, 0, this.value.length);
            this.value = tmp;
            // Only the room left is copied, 100 - 80 = 20 chars in the example, so the buffer
            // keeps the prefix that fits.
            len = this.capacity - this.count;
            str.getChars(0, len, this.value, this.count);
            this.count = this.capacity;
            this.currentCapacity = this.capacity;
            // Thrown after the state is updated, so a caller that catches it finds the buffer full
            // with the truncated text, and every later non-empty append throws again.
            throw new TxnRuntimeException("100402:数据项太长", "往固定长度的StringBuilder追加字符串时，长度超限");
        }
        
        // Growth only happens when the text fits within capacity but not in the current array.
        if(newCount > this.currentCapacity)
        {
            expandCapacity(newCount);
        }
        
        // Copying starts at count, right after the existing characters.
        str.getChars(0, len, this.value, this.count);
        this.count = newCount;
        return this;
    }

    private void expandCapacity(int minimumCapacity)
    {
        // Doubling keeps the number of reallocations small when many short strings are appended.
        int newCapacity = this.currentCapacity*2;
        // A negative product means int overflow; either way the size is clamped to the maximum,
        // which is enough because callers only come here when newCount is at most capacity.
        if (newCapacity < 0  || newCapacity > this.capacity)  // overflow
        {
            newCapacity = this.capacity;
        }
        else
        {
            // Doubling may still fall short for a long append; example: currentCapacity 32 with
            // newCount 80 gives 64, so 80 is used instead.
            if (minimumCapacity > newCapacity)
            {
                newCapacity = minimumCapacity;
            }
        }
        // Only the first count characters are copied, since the rest of the old array holds no
        // content.
        char[] newValue = new char[newCapacity];
        System.arraycopy(this.value, 0, newValue, 0, this.count);
        this.value = newValue;
        this.currentCapacity = newCapacity;
    }

    /**
     * 将char按照缺省方式转换为String加到StringBuilder应用程序中
     * @param c 字符
     */
    @Override
    public LimitedStringBuilder append(char c)
    {
        // A full buffer rejects the char outright and stays unchanged, unlike the string
        // overloads, which store a prefix first.
        if (this.count == this.capacity)
        {
            throw new TxnRuntimeException("100402:数据项太长", "往固定长度的StringBuilder追加字符时，长度超限");
        }
        
        // Single chars grow the array by 16 rather than by doubling; example: capacity 20 with 16
        // chars stored gives 32, which is clamped to 20 below.
        if (this.count == this.currentCapacity)
        {
            this.currentCapacity = this.currentCapacity + UNIT_BYTE_NUMBER;
            char[] tmp = null;
            // The clamp keeps the array length equal to the capacity at most, which the count
            // checks above rely on.
            if(this.currentCapacity > this.capacity)
            {
                tmp = new char[this.capacity];
                this.currentCapacity = this.capacity;
            }
            else
            {
                tmp = new char[this.currentCapacity];
            }
            // The whole old array is full at this point, since count equals its length, so copying
            // value.length keeps all content.
            System.arraycopy(this.value, 0, tmp, 0, this.value.length);
            this.value = tmp;
        }
        // Stores the char and then advances count past it.
        this.value[this.count++] = c;
        return this;
    }

    /**
     * 将char数据按照缺省方式转换为String加到StringBuilder应用程序中
     * @param str 字符数组
     */
    @Override
    public LimitedStringBuilder append(char[] str)
    {
        // Appends the whole array; a null array fails on str.length with a NullPointerException.
        return append(str, 0, str.length);
    }

    /**
     * 将char数据按照缺省方式转换为String加到StringBuilder应用程序中
     * @param str 字符数组
     * @param offset 追加字符的起始位置
     * @param len 追加字符的长度
     */
    @Override
    public LimitedStringBuilder append(char[] str, int offset, int len)
    {
        // Range checks run before any state changes, so a bad offset leaves the buffer as it was.
        if (offset < 0)
        {
            throw new StringIndexOutOfBoundsException("offset[" + offset + "]");
        }
        // Rejects a slice that runs past the end of the source array, e.g. offset 3 and len 5 with
        // a 6-char array.
        if (offset + len > str.length)
        {
            throw new StringIndexOutOfBoundsException("offset[" + offset + "]len[" + len + "]str.length[" + str.length + "]");
        }
        int newCount = this.count + len;

        // Same overflow handling as append(String): the prefix that fits is copied from offset,
        // then the exception is thrown.
        if (newCount > this.capacity)
        {
            char[] tmp = new char[this.capacity];
            System.arraycopy(this.value, 0, tmp, 0, this.value.length);
            this.value = tmp;
            len = this.capacity - this.count;
            System.arraycopy(str, offset, this.value, this.count, len);
            this.count = this.capacity;
            this.currentCapacity = this.capacity;
            throw new TxnRuntimeException("100402:数据项太长", "往固定长度的StringBuilder追加字符串时，长度超限");
        }
        
        // Grows only when needed, then copies len chars from offset onto the end of the content.
        if(newCount > this.currentCapacity)
        {
            expandCapacity(newCount);
        }
        System.arraycopy(str, offset, this.value, this.count, len);
        this.count = newCount;
        return this;
    }

    /**
     * 返回字符缓冲的有效长度
     * @return 字符缓冲的有效长度
     */
    @Override
    public int length()
    {
        return this.count;
    }

    /**
     * 从字符缓冲中读取指定位置的字符
     * @param index 字符的位置。
     * @return 指定位置的字符。
     */
    @Override
    public char charAt(int index)
    {
        // Valid indexes are 0 to count - 1; array slots beyond count hold no content and are
        // refused.
        if ((index < 0) || (index >= this.count))
        {
            throw new StringIndexOutOfBoundsException("index[" + index + "]length[" + this.count + "]");
        }
        return this.value[index];
    }

    public String substring(int start)
    {
        // Reads from start to the current length, so substring(0) gives the same text as
        // toString().
        return substring(start,this.count);
    }
    
    /**
     * 从字符串缓冲中获取某个子字符串
     * @param start 起始索引（包括）。
     * @param end 结束索引（不包括）。
     * @return 指定的字符串。 
     */
    public String substring(int start, int end)
    {
        // Bounds are checked against count, not the array length; for example, with count 5,
        // substring(2, 5) returns 3 chars and substring(2, 6) throws.
        if (start < 0 ||  end < 0  || start > end || end > this.count)
        {
            throw new StringIndexOutOfBoundsException("start[" + start + "]end["+end+"]length=" + this.count + "]");
        }
        return new String(this.value, start, end - start);
    }
    
    /**
     * 返回在此序列中指定开始索引（包括）和结束索引（不包括）之间的一个新字符序列。
     * @param start 用于截取子序列的起始位置（包括）。
     * @param end 此子序列的结束位置（不包括）。
     * @return 指定其当前内容子序列的 CharSequence。
     */
    @Override
    public CharSequence subSequence(int start, int end)
    {
        // Returns a new String rather than a view, so later appends do not change the returned
        // sequence.
        return substring(start, end);
    }
    
    /**
     * 将 CharSequence 参数的确定序列添加到此序列中。
     * <br>
     *  append(s, 0, s.length()) 能得到相同的结果（如果 null，那么它将会被输入 "null"）。
     * @param s 追加到此目标序列的序列。
     * @return 在调用此函数的同一个 StringBuilder。
     */
    @Override
    public LimitedStringBuilder append(CharSequence s)
    {
        // The null case is turned into the literal "null", which is then handled by
        // append(String).
        if (s == null)
        {
            s = "null";
        }
        // Known types go to overloads that copy in bulk with getChars; each instanceof check picks
        // a private overload by the cast's static type.
        if(s instanceof String)
        {
        	return append((String)s);
        }
        if(s instanceof StringBuffer)
        {
        	return append((StringBuffer)s);
        }
        if(s instanceof StringBuilder)
        {
        	return append((StringBuilder)s);
        }
        if(s instanceof LimitedStringBuilder)
        {
        	return append((LimitedStringBuilder)s);
        }
        if(s instanceof NormalStringBuilder)
        {
        	return append((NormalStringBuilder)s);
        }
        // Any other CharSequence is copied char by char through the ranged overload.
        return this.append(s, 0, s.length());
    }

    /**
     * 将指定 CharSequence 的子序列追加到此序列中。
     * <br>若 seq 为 null，那么将字符 "null" 追加到此序列。
     * <br>按照 s、start 和 end 所指定的方式定义字符序列的子序列。追加该子序列时，将从序列 seq 中的索引 start 处开始，
     * 并一直到序列 seq 中的索引 end-1 处。当 start 等于 end 时，不进行追加并返回此目标序列。
     * @param s 用于提供字符以追加到此序列的序列。
     * @param start 序列中子序列的起始索引
     * @param end 序列中子序列的结束索引
     * @return 在调用此函数的同一个 StringBuilder。
     */
    @Override
    public LimitedStringBuilder append(CharSequence s, int start, int end)
    {
        if (s == null)
        {
            s = "null";
        }
        // Checks use the source's length, after null has become "null", so a null source accepts
        // only ranges inside 0 to 4.
        if ((start < 0) || (end < 0) || (start > end) || (end > s.length()))
        {
            throw new IndexOutOfBoundsException(
                "start " + start + ", end " + end + ", s.length() "
                    + s.length());
        }
        int len = end - start;
        if (len == 0)
        {
            return this;
        }
        int newCount = this.count + len;
        // On overflow, the chars from start up to the remaining room are copied one at a time
        // before count is set to the capacity and the exception is thrown.
        if (newCount > this.capacity)
        {
        	char[] tmp = new char[this.capacity];
            System.arraycopy(this.value, 0, tmp, 0, this.value.length);
            this.value = tmp;
            len = this.capacity - this.count;
            // The loop copies exactly capacity - count chars, starting at start in the source.
            for(int i = start;i<start+len;i++)
            {
            	this.value[this.count++] = s.charAt(i);
            }
            this.count = this.capacity;
            this.currentCapacity = this.capacity;
            throw new TxnRuntimeException("100402:数据项太长", "往固定长度的StringBuilder追加字符串时，长度超限");
        }
        
        if(newCount > this.currentCapacity)
        {
            expandCapacity(newCount);
        }
        // Each char is read with charAt and count moves forward with each one, ending at newCount.
        for(int i = start;i<end;i++)
        {
        	this.value[this.count++] = s.charAt(i);
        }
        // After the loop count already equals newCount; the assignment keeps the same final state
        // as the other overloads.
        this.count = newCount;
        return this;
    }
    
    /**
     * 将StringBuffer加到StringBuilder应用程序中
     * @param sb StringBuffer
     * @return 处理后的StringBuilder
     */
    private LimitedStringBuilder append(StringBuffer sb)
    {
    	// A null StringBuffer is written as "null", in line with the public overloads.
    	if (sb == null)
        {
            return append("null");
        }
        int len = sb.length();
        if (len == 0)
        {
            return this;
        }

        int newCount = this.count + len;
        if (newCount > this.capacity)
        {
        	char[] tmp = new char[this.capacity];
            System.arraycopy(this.value, 0, tmp, 0, this.value.length);
            this.value = tmp;
            // Copies only the prefix that fits; StringBuffer.getChars copies that range in one
            // call.
            len = this.capacity - this.count;
            sb.getChars(0, len, this.value, this.count);
            this.count = this.capacity;
            this.currentCapacity = this.capacity;
            throw new TxnRuntimeException("100402:数据项太长", "往固定长度的StringBuilder追加字符串时，长度超限");
        }
        
        if(newCount > this.currentCapacity)
        {
            expandCapacity(newCount);
        }
        
        sb.getChars(0, len, this.value, this.count);
        this.count = newCount;
        return this;
    }
    
    /**
     * 将StringBuilder加到StringBuilder应用程序中
     * @param sb StringBuilder
     * @return 处理后的StringBuilder
     */
    private LimitedStringBuilder append(StringBuilder sb)
    {
    	if (sb == null)
        {
            return append("null");
        }
        int len = sb.length();
        if (len == 0)
        {
            return this;
        }

        int newCount = this.count + len;
        if (newCount > this.capacity)
        {
        	char[] tmp = new char[this.capacity];
            System.arraycopy(this.value, 0, tmp, 0, this.value.length);
            this.value = tmp;
            len = this.capacity - this.count;
            sb.getChars(0, len, this.value, this.count);
            this.count = this.capacity;
            this.currentCapacity = this.capacity;
            throw new TxnRuntimeException("100402:数据项太长", "往固定长度的StringBuilder追加字符串时，长度超限");
        }
        
        if(newCount > this.currentCapacity)
        {
            expandCapacity(newCount);
        }
        
        sb.getChars(0, len, this.value, this.count);
        this.count = newCount;
        return this;
    }
    
    /**
     * 将LimitedStringBuilder加到LimitedStringBuilder应用程序中
     * @param sb LimitedStringBuilder
     * @return 处理后的LimitedStringBuilder
     */
    private LimitedStringBuilder append(LimitedStringBuilder sb)
    {
    	if (sb == null)
        {
            return append("null");
        }
        // Reads the other builder's length once; appending a builder to itself uses that length as
        // it was before the copy.
        int len = sb.length();
        if (len == 0)
        {
            return this;
        }
        int newCount = this.count + len;
        if (newCount > this.capacity)
        {
        	char[] tmp = new char[this.capacity];
            System.arraycopy(this.value, 0, tmp, 0, this.value.length);
            this.value = tmp;
            len = this.capacity - this.count;
            // Uses this class's getChars, which checks srcEnd against the source's count, so only
            // real content is copied.
            sb.getChars(0, len, this.value, this.count);
            this.count = this.capacity;
            this.currentCapacity = this.capacity;
            throw new TxnRuntimeException("100402:数据项太长", "往固定长度的StringBuilder追加字符串时，长度超限");
        }
        
        if(newCount > this.currentCapacity)
        {
            expandCapacity(newCount);
        }
        
        sb.getChars(0, len, this.value, this.count);
        this.count = newCount;
        return this;
    }
    
    /**
     * 将NormalStringBuilder加到LimitedStringBuilder应用程序中
     * @param sb NormalStringBuilder
     * @return 处理后的LimitedStringBuilder
     */
    private LimitedStringBuilder append(NormalStringBuilder sb)
    {
    	if (sb == null)
        {
            return append("null");
        }
        // NormalStringBuilder is handled like the other builder types, using its length and
        // getChars.
        int len = sb.length();
        if (len == 0)
        {
            return this;
        }

        int newCount = this.count + len;
        if (newCount > this.capacity)
        {
        	char[] tmp = new char[this.capacity];
            System.arraycopy(this.value, 0, tmp, 0, this.value.length);
            this.value = tmp;
            len = this.capacity - this.count;
            sb.getChars(0, len, this.value, this.count);
            this.count = this.capacity;
            this.currentCapacity = this.capacity;
            throw new TxnRuntimeException("100402:数据项太长", "往固定长度的StringBuilder追加字符串时，长度超限");
        }
        
        if(newCount > this.currentCapacity)
        {
            expandCapacity(newCount);
        }
        
        sb.getChars(0, len, this.value, this.count);
        this.count = newCount;
        return this;
    }
    
    /**
     * 将该字符串值的字符复制到目标字符数组。
     * @param srcBegin 要复制的字符串中第一个字符的索引
     * @param srcEnd 要复制的字符串中最后一个字符后面的索引
     * @param dst 要将数据复制到的数组
     * @param dstBegin 将复制放入到 dst 中的第一项索引
     */
    public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin)
    {
        // Each bound is checked on its own so that the exception shows which argument was wrong.
        if (srcBegin < 0)
        {
            throw new StringIndexOutOfBoundsException(srcBegin);
        }
        if ((srcEnd < 0) || (srcEnd > this.count))
        {
            throw new StringIndexOutOfBoundsException(srcEnd);
        }
        if (srcBegin > srcEnd)
        {
            throw new StringIndexOutOfBoundsException("srcBegin > srcEnd");
        }
        // The destination range is not checked here; System.arraycopy throws
        // IndexOutOfBoundsException if dst is too short from dstBegin.
        System.arraycopy(this.value, srcBegin, dst, dstBegin, srcEnd - srcBegin);
    }
    
    /**
     * 将该序列中的数据转换为字符串输出
     * @return 该序列中的数据内容
     */
    @Override
    public String toString()
    {
        // Builds a new String from the first count chars, leaving the unused tail of the array
        // out.
        return new String(this.value, 0, this.count);
    }
}
