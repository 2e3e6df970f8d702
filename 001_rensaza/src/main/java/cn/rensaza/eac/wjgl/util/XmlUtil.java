package cn.rensaza.eac.wjgl.util;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;

public class XmlUtil {

    /**
     * 将字符串中的&,<,>,",'替换成相应的字符串
     */
    public static String filter(String str) {
        // Null and empty input come back as given, so a null stays null rather than becoming "".
        String temp = str;

        if (str == null || str.length() == 0) {
            return temp;
        }

        int iOffSet = str.length();
        char[] ch = new char[iOffSet];

        str.getChars(0, iOffSet, ch, 0);

        // Leaves room for 50 extra characters before the builder grows. Each escape adds 3 to 5
        // characters; for example, 20 characters with 10 quotes become 20 + 10 × 5 = 70, which
        // just fits the capacity of 70.
        int builderInitSize = iOffSet + 50;
        StringBuilder sb =
            new StringBuilder(builderInitSize);

        // Each input character is written once, so the '&' of an inserted entity is never escaped
        // again: "a&b" becomes "a&amp;b", not "a&amp;amp;b". Both kinds of quote are escaped so
        // the result fits attribute values quoted with either.
        for (char aCh : ch) {
            switch (aCh) {
                case '&':
                    sb.append("&amp;");
                    break;

                case '<':
                    sb.append("&lt;");
                    break;

                case '>':
                    sb.append("&gt;");
                    break;

                case '"':
                    sb.append("&quot;");
                    break;

                // The apostrophe is written as a numeric character reference rather than a named
                // one.
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(aCh);
            }
        }
        return sb.toString();

    }

    protected static final LOG log =
        LogFactory.getLogger(XmlUtil.class.getName());

    /**
     * 准备xml的头部<?xml version="1.0" encoding="xx"?>
     *
     * @param charsetName 字符集名，如果为null或"",则从配置表中读取
     */
    public static void prepareXmlHead(StringBuffer sb, String charsetName) {
        // A null or empty name falls back to the configured charset. The declaration ends with a
        // newline so the first element starts on its own line.
        if(charsetName == null || charsetName.length() == 0) {
            charsetName = Config.getInstance().getCharsetName();
        }
        sb.append("<?xml version=\"1.0\" encoding=\"");
        sb.append(charsetName);
        sb.append("\"?>\n");
    }


    /**
     * 将dataBus中键为key的属性，增加到xml的属性中。如 key=a,value=b，则增加a="b".
     *
     * @param sb xml字符串
     * @param dataBus 数据总线
     * @param key 键
     */
    public static void addProperty(StringBuffer sb, DataBus dataBus, String key) {
        // dataBus must not be null. Attributes begin with a space and add no newline, so
        // successive calls line up inside one start tag. The key is written unescaped and must
        // already be a valid attribute name.
        String value = dataBus.getValue(key);
        if (value != null && value.length() != 0) {
            sb.append(" ");
            sb.append(key);
            sb.append("=\"");
            filter(sb, value);
            sb.append("\"");
        }
    }

    /**
     * 将dataBus中键为key的属性，增加到xml的属性中。如 key=a,value=b，则增加a="b".
     * 如果value和indefValue相同，则不增加属性。
     *
     * @param sb xml字符串
     * @param dataBus 数据总线
     * @param key 键
     * @param indefValue 缺省值。
     */
    public static void addProperty(StringBuffer sb, DataBus dataBus, String key,
                                   String indefValue) {
        String value = dataBus.getValue(key);
        // indefValue is only read when value has text, and then it must not be null. A value equal
        // to it, compared exactly, writes nothing.
        if (value != null && value.length() != 0 &&
            indefValue.compareTo(value) != 0) {
            sb.append(" ");
            sb.append(key);
            sb.append("=\"");
            filter(sb, value);
            sb.append("\"");
        }
    }

    /**
     * 将键值对增加为xml的属性。如 key=a,value=b，则增加a="b".
     * 如果value为null或空，则不增加。
     *
     * @param sb xml字符串
     * @param key 键
     * @param value 值
     */
    public static void addProperty(StringBuffer sb, String key, String value) {
        // A null or empty value writes no attribute at all, not key="".
        if (value != null && value.length() != 0) {
            sb.append(" ");
            sb.append(key);
            sb.append("=\"");
            filter(sb, value);
            sb.append("\"");
        }
    }

    /**
     * 将dataBus中键为key的属性，增加到一个xml的结点中，如&lt;a&gt;value&lt;/a&gt;<br>
     * 其中a由key指定，value由dataBus中的key对应的键值指定，此结点前的缩进用indent指定(除非indent为null或"")<br>
     * 如indent=" "，a=aaa,value=bbb时，生成
     * <pre>
     * &lt;aaa&gt;bbb&lt;/aaa&gt;
     * </pre>
     * 当value为null时，该结点无论indent是否为空，都不会生成。
     *
     * @param sb xml字符串
     * @param indent 缩进
     * @param dataBus 数据总线
     * @param key 键值，同时也用作结点名
     */
    public static void addElement(StringBuffer sb, String indent,
                                   DataBus dataBus, String key) {
        // dataBus must not be null. Only the value is escaped; key is used unchanged as both start
        // and end tag name, so it must be a valid element name. Each element ends with a newline.
        String value = dataBus.getValue(key);
        if (value != null && value.length() != 0) {
            if (indent != null && indent.length() != 0) {
                sb.append(indent);
            }
            sb.append("<");
            sb.append(key);
            sb.append(">");
            filter(sb, value);
            sb.append("</");
            sb.append(key);
            sb.append(">\n");
        }
    }
    /**
     * 将键值对key和value作为一个xml的结点增加到xml中。<br>
     * 如 key=a,value=b，则增加&lt;a&gt;b&lt;/a&gt;<br>
     * 如果value为null或空，则不增加。
     * 其中a由key指定，b由value指定，此结点前的缩进用indent指定(除非indent为null或"")<br>
     * 如indent=" "，key=aaa,value=bbb时，生成
     * <pre>
     * &lt;aaa&gt;bbb&lt;/aaa&gt;
     * </pre>
     * 当value为null时，该结点无论indent是否为空，都不会生成。
     *
     * @param sb xml字符串
     * @param indent 缩进
     * @param key 键值，同时也用作结点名
     * @param value 值
     */
    public static void addElement(StringBuffer sb, String indent,
                                   String key, String value) {
        // A null or empty value writes nothing, indent included, so no blank indented line is left
        // behind.
        if (value != null && value.length() != 0) {
            if(indent != null && indent.length() != 0) {
               sb.append(indent);
            }
            sb.append("<");
            sb.append(key);
            sb.append(">");
            filter(sb, value);
            sb.append("</");
            sb.append(key);
            sb.append(">\n");
        }
    }

    /**
     * 将键值对key和value作为一个xml的结点增加到xml中。<br>
     * 如 key=a,value=b，则增加&lt;a&gt;b&lt;/a&gt;<br>
     * 如果value为null或空，则不增加。
     *
     * @param sb xml字符串
     * @param key 键值，同时也用作结点名
     * @param value 值
     */
    public static void addElement(StringBuffer sb, String key, String value) {
        if (value != null && value.length() != 0) {
            sb.append("<");
            sb.append(key);
            sb.append(">");
            filter(sb, value);
            sb.append("</");
            sb.append(key);
            sb.append(">\n");
        }
    }

   /**
    * 将dataBus中键为key的属性，增加到一个xml的结点中，如&lt;a&gt;value&lt;/a&gt;<br>
    * 其中a由key指定，value由dataBus中的key对应的键值指定，此外，结点内容作为&lt;![CDATA[内容]]&gt;<br>指定
    * 此结点前的缩进用indent指定(除非indent为null或"")<br>
    * 如indent=" "，a=aaa,value=bbb时，生成
    * <pre>
    * &lt;aaa&gt;&lt;![CDATA[bbb]]&gt;&lt;/aaa&gt;
    * </pre>
    * 当value为null时，该结点无论indent是否为空，都不会生成。
    *
    * @param sb xml字符串
    * @param indent 缩进
    * @param dataBus 数据总线
    * @param key 键值，同时也用作结点名
    */
   public static void addCdataElement(StringBuffer sb, String indent,
                                       DataBus dataBus,
                                       String key) {
       // dataBus must not be null. Null or empty values write nothing, indent included.
       String value = dataBus.getValue(key);
       if (value != null && value.length() != 0) {
           if (indent != null && indent.length() != 0) {
               sb.append(indent);
           }
           sb.append("<");
           sb.append(key);
           // The value goes inside CDATA without escaping, so it stays literal only while it holds
           // no "]]>", which would end the section early.
           sb.append("><![CDATA[");
           sb.append(value);
           sb.append("]]></");
           sb.append(key);
           sb.append(">\n");
       }
   }

   /**
    * 将键值对key和value作为一个xml的结点增加到xml中。<br>
    * 如 key=a,value=b，则增加&lt;a&gt;&lt;![CDATA[b]]&gt;&lt;/a&gt;<br>
    * 如果value为null或空，则不增加。
    * 其中a由key指定，b由value指定，此结点前的缩进用indent指定(除非indent为null或"")<br>
    * 如indent=" "，key=aaa,value=bbb时，生成
    * <pre>
    * &lt;aaa&gt;&lt;![CDATA[bbb]]&gt;&lt;/aaa&gt;
    * </pre>
    * 当value为null时，该结点无论indent是否为空，都不会生成。
    *
    * @param sb xml字符串
    * @param indent 缩进
    * @param key 键值，同时也用作结点名
    * @param value 值
    */
   public static void addCdataElement(StringBuffer sb, String indent,
                                       String key,
                                       String value) {
       if (value != null && value.length() != 0) {
           if(indent != null && indent.length() != 0) {
              sb.append(indent);
           }
           sb.append("<");
           sb.append(key);
           sb.append("><![CDATA[");
           sb.append(value);
           sb.append("]]></");
           sb.append(key);
           sb.append(">\n");
       }
   }

   /**
    * 将键值对key和value作为一个xml的结点增加到xml中。<br>
    * 如 key=a,value=b，则增加&lt;a&gt;&lt;![CDATA[b]]&gt;&lt;/a&gt;<br>
    * 如果value为null或空，则不增加。
    * @param sb xml字符串
    * @param key 键值，同时也用作结点名
    * @param value 值
    */
   public static void addCdataElement(StringBuffer sb,
                                       String key,
                                       String value) {
       // The value is appended raw inside CDATA and must not contain "]]>".
       if (value != null && value.length() != 0) {
           sb.append("<");
           sb.append(key);
           sb.append("><![CDATA[");
           sb.append(value);
           sb.append("]]></");
           sb.append(key);
           sb.append(">\n");
       }
   }




    /**
     * StringBuffer version of filter. It appends nothing for null or empty values, so its callers
     * may pass either.
     */
    private static void filter(StringBuffer sb, String value) {
        if (value != null && value.length() != 0) {
            int iOffSet = value.length();
            char[] ch = new char[iOffSet];
            value.getChars(0, iOffSet, ch, 0);
            for (char aCh : ch) {
                switch (aCh) {
                    case '&':
                        sb.append("&amp;");
                        break;

                    case '<':
                        sb.append("&lt;");
                        break;

                    case '>':
                        sb.append("&gt;");
                        break;

                    case '"':
                        sb.append("&quot;");
                        break;

                    case '\'':
                        sb.append("&#39;");
                        break;

                    default:
                        sb.append(aCh);
                }
            }
        }
    }




    /**
     * 准备xml的头部<?xml version="1.0" encoding="xx"?>
     *
     * @param charsetName 字符集名，如果为null或"",则从配置表中读取
     *
     */
    public static void prepareXmlHead(StringBuilder sb,
                                      String charsetName) {
        // Same fallback as the StringBuffer version: a null or empty name reads the configured
        // charset.
        if(charsetName == null || charsetName.length() == 0) {
            charsetName = Config.getInstance().getCharsetName();
        }
        sb.append("<?xml version=\"1.0\" encoding=\"");
        sb.append(charsetName);
        sb.append("\"?>\n");
    }

    /**
     * 将dataBus中键为key的属性，增加到xml的属性中。如 key=a,value=b，则增加a="b".
     *
     * @param sb    xml字符串
     * @param dataBus 数据总线
     * @param key   键
     */
    public static void addProperty(StringBuilder sb,
                                   DataBus dataBus,
                                   String key) {
        // dataBus must not be null. The leading space separates this attribute from the tag name
        // or the previous attribute.
        String value = dataBus.getValue(key);
        if (value != null && value.length() != 0) {
            sb.append(" ");
            sb.append(key);
            sb.append("=\"");
            filter(sb, value);
            sb.append("\"");
        }
    }

    /**
     * 将dataBus中键为key的属性，增加到xml的属性中。如 key=a,value=b，则增加a="b".
     * 如果value和indefValue相同，则不增加属性。
     *
     * @param sb         xml字符串
     * @param dataBus      数据总线
     * @param key        键
     * @param indefValue 缺省值。
     */
    public static void addProperty(StringBuilder sb,
                                   DataBus dataBus,
                                   String key,
                                   String indefValue) {
        String value = dataBus.getValue(key);
        // The null and empty checks run first, so indefValue is only read when value has text, and
        // from then on it must not be null. The match is exact and case-sensitive, so "Y" is still
        // written when the default is "y".
        if (value != null && value.length() != 0 &&
            indefValue.compareTo(value) != 0) {
            sb.append(" ");
            sb.append(key);
            sb.append("=\"");
            filter(sb, value);
            sb.append("\"");
        }
    }

    /**
     * 将键值对增加为xml的属性。如 key=a,value=b，则增加a="b".
     * 如果value为null或空，则不增加。
     *
     * @param sb    xml字符串
     * @param key   键
     * @param value 值
     */
    public static void addProperty(StringBuilder sb,
                                   String key,
                                   String value) {
        if (value != null && value.length() != 0) {
            sb.append(" ");
            sb.append(key);
            sb.append("=\"");
            filter(sb, value);
            sb.append("\"");
        }
    }

    /**
     * 将dataBus中键为key的属性，增加到一个xml的结点中，如&lt;a&gt;value&lt;/a&gt;<br>
     * 其中a由key指定，value由dataBus中的key对应的键值指定，此结点前的缩进用indent指定(除非indent为null或"")<br>
     * 如indent=" "，a=aaa,value=bbb时，生成
     * <pre>
     * &lt;aaa&gt;bbb&lt;/aaa&gt;
     * </pre>
     * 当value为null时，该结点无论indent是否为空，都不会生成。
     *
     * @param sb      xml字符串
     * @param indent  缩进
     * @param dataBus   数据总线
     * @param key     键值，同时也用作结点名
     */
    public static void addElement(StringBuilder sb,
                                  String indent,
                                  DataBus dataBus,
                                  String key) {
        // Only the value is escaped; key is written unchanged as both tag names.
        String value = dataBus.getValue(key);
        if (value != null && value.length() != 0) {
            if (indent != null && indent.length() != 0) {
                sb.append(indent);
            }
            sb.append("<");
            sb.append(key);
            sb.append(">");
            filter(sb, value);
            sb.append("</");
            sb.append(key);
            sb.append(">\n");
        }
    }

    /**
     * 将键值对key和value作为一个xml的结点增加到xml中。<br>
     * 如 key=a,value=b，则增加&lt;a&gt;b&lt;/a&gt;<br>
     * 如果value为null，则不增加；value为空串时仍生成空结点。
     * 其中a由key指定，b由value指定，此结点前的缩进用indent指定(除非indent为null或"")<br>
     * 如indent=" "，key=aaa,value=bbb时，生成
     * <pre>
     * &lt;aaa&gt;bbb&lt;/aaa&gt;
     * </pre>
     * 当value为null时，该结点无论indent是否为空，都不会生成。
     *
     * @param sb    xml字符串
     * @param indent 缩进
     * @param key   键值，同时也用作结点名
     * @param value 值
     */
    public static void addElement(StringBuilder sb,
                                  String indent,
                                  String key,
                                  String value) {
        // Unlike the other indent overloads, only null is skipped here. An empty value still
        // yields an empty element, e.g. indent " ", key "aaa", value "" gives " <aaa></aaa>\n".
        if (value != null) {
            if(indent != null && indent.length() != 0) {
                sb.append(indent);
            }
            sb.append("<");
            sb.append(key);
            sb.append(">");
            filter(sb, value);
            sb.append("</");
            sb.append(key);
            sb.append(">\n");
        }
    }

    /**
     * 将键值对key和value作为一个xml的结点增加到xml中。<br>
     * 如 key=a,value=b，则增加&lt;a&gt;b&lt;/a&gt;<br>
     * 如果value为null或空，则不增加。
     *
     * @param sb   xml字符串
     * @param key  键值，同时也用作结点名
     * @param value 值
     */
    public static void addElement(StringBuilder sb,
                                  String key,
                                  String value) {
        // No indent is written, so this suits top-level or already-indented output.
        if (value != null && value.length() != 0) {
            sb.append("<");
            sb.append(key);
            sb.append(">");
            filter(sb, value);
            sb.append("</");
            sb.append(key);
            sb.append(">\n");
        }
    }

    /**
     * 将dataBus中键为key的属性，增加到一个xml的结点中，如&lt;a&gt;value&lt;/a&gt;<br>
     * 其中a由key指定，value由dataBus中的key对应的键值指定，此外，结点内容作为&lt;![CDATA[内容]]&gt;<br>指定
     * 此结点前的缩进用indent指定(除非indent为null或"")<br>
     * 如indent=" "，a=aaa,value=bbb时，生成
     * <pre>
     * &lt;aaa&gt;&lt;![CDATA[bbb]]&gt;&lt;/aaa&gt;
     * </pre>
     * 当value为null时，该结点无论indent是否为空，都不会生成。
     *
     * @param sb      xml字符串
     * @param indent  缩进
     * @param dataBus   数据总线
     * @param key     键值，同时也用作结点名
     */
    public static void addCdataElement(StringBuilder sb,
                                       String indent,
                                       DataBus dataBus,
                                       String key) {
        String value = dataBus.getValue(key);
        if (value != null && value.length() != 0) {
            if (indent != null && indent.length() != 0) {
                sb.append(indent);
            }
            // Same rule as the other CDATA writers: the value is not escaped, so it must not
            // contain "]]>".
            sb.append("<").append(key).append("><![CDATA[").append(value).
                    append("]]></").append(key).append(">\n");
        }
    }

    /**
     * 将键值对key和value作为一个xml的结点增加到xml中。<br>
     * 如 key=a,value=b，则增加&lt;a&gt;&lt;![CDATA[b]]&gt;&lt;/a&gt;<br>
     * 如果value为null或空，则不增加。
     * 其中a由key指定，b由value指定，此结点前的缩进用indent指定(除非indent为null或"")<br>
     * 如indent=" "，key=aaa,value=bbb时，生成
     * <pre>
     * &lt;aaa&gt;&lt;![CDATA[bbb]]&gt;&lt;/aaa&gt;
     * </pre>
     * 当value为null时，该结点无论indent是否为空，都不会生成。
     *
     * @param sb    xml字符串
     * @param indent 缩进
     * @param key   键值，同时也用作结点名
     * @param value 值
     */
    public static void addCdataElement(StringBuilder sb,
                                       String indent,
                                       String key,
                                       String value) {
        if (value != null && value.length() != 0) {
            if (indent != null && indent.length() != 0) {
                sb.append(indent);
            }
            // The value is not escaped; it must not contain "]]>".
            sb.append("<").append(key).append("><![CDATA[").append(value).
                    append("]]></").append(key).append(">\n");
        }
    }

    /**
     * 将键值对key和value作为一个xml的结点增加到xml中。<br>
     * 如 key=a,value=b，则增加&lt;a&gt;&lt;![CDATA[b]]&gt;&lt;/a&gt;<br>
     * 如果value为null或空，则不增加。
     *
     * @param sb   xml字符串
     * @param key  键值，同时也用作结点名
     * @param value 值
     */
    public static void addCdataElement(StringBuilder sb,
                                       String key,
                                       String value) {
        // The value is not escaped; it must not contain "]]>".
        if (value != null && value.length() != 0) {
            sb.append("<").append(key).append("><![CDATA[").append(value).
                    append("]]></").append(key).append(">\n");
        }
    }

    /**
     * The tag is written as given. Each beginNode needs a matching endNode with the same tag, and
     * both end with a newline so child elements start on their own lines.
     */
    public static void beginNode(StringBuilder sb, String tag) {
        sb.append("<").append(tag).append(">\n");
    }

    public static void endNode(StringBuilder sb, String tag) {
        sb.append("</").append(tag).append(">\n");
    }

    /**
     * indent is written only when non-empty. Pass the same indent to endNode so the closing tag
     * lines up with the opening one.
     */
    public static void beginNode(StringBuilder sb, String indent, String tag) {
        if (indent != null && indent.length() != 0) {
            sb.append(indent);
        }
        sb.append("<").append(tag).append(">\n");
    }

    /**
     * Must mirror the beginNode call, with the same tag and indent, or the output is not
     * well-formed.
     */
    public static void endNode(StringBuilder sb, String indent, String tag) {
        if (indent != null && indent.length() != 0) {
            sb.append(indent);
        }
        sb.append("</").append(tag).append(">\n");
    }

    /**
     * Unlike the private StringBuffer filter, this one has no null or empty check. value must not
     * be null, since length() is called on it directly; an empty value appends nothing.
     */
    public static void filter(StringBuilder sb, String value) {
        int iOffSet = value.length();
        char[] ch = new char[iOffSet];
        value.getChars(0, iOffSet, ch, 0);
        for (char aCh : ch) {
            switch (aCh) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(aCh);
            }
        }
    }

}
