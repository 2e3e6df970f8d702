/*
 * Static helpers built on DataBus and Recordset. They find, insert and remove records inside a
 * named node, and compute the largest prefixed key across nested nodes of the same name. They also
 * wrap a DataBus as read-only and render records as XML-like text. Node access goes through
 * data.getRecordset, whose TxnException passes to the caller for a missing or unusable node. The
 * two toDebugString overloads work together: the DataBus one prints string attributes, then a
 * HashMap entry through the other overload, then up to 50 records of each Recordset, recursing
 * into each record.
 */
package cn.rensaza.common.context;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.xml.XmlUtil;
import cn.rensaza.common.context.unmodifiable.UnmodifiableDataBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 业务数据对象的辅助方法 业务辅助类将所有附加在 DataBus数据结构的辅助方法都集中到一块
 */
public class DataBusUtil
{

    protected static final LOG log = LogFactory.getLogger(DataBusUtil.class.getName());

    /**
     * 根据联书集项的值查找联书集对象
     * 
     * @param data 总线对象
     * @param nodeName 联书集的名称
     * @param keyName 联书集项的名称
     * @param keyValue 联书集项的查找值
     * @return 返回标记数据子集对象的值，如果标记为空或者空字串，则返回只包含总线对象的联书集
     * @throws TxnException 如果节点不存在，则抛出异常
     */
    public static Recordset lookupRecord(DataBus data, String nodeName, String keyName, String keyValue) throws TxnException
    {
        // A null or empty key means no lookup: the DataBus itself is returned as the only record,
        // so callers can treat both cases as a Recordset.
        if ((keyValue == null) || (keyValue.length() == 0))
        {
            Recordset list = new Recordset();
            list.add(data);
            return list;
        }
        Recordset list = data.getRecordset(nodeName);
        // Matching is done by Recordset.get(nodeName, keyName, keyValue); only a null result is
        // turned into an error here.
        Recordset result = list.get(nodeName, keyName, keyValue);
        if (result == null)
        {
            throw new TxnDataException("100103:数据项不存在", "节点[" + keyValue + "]不存在");
        }
        return result;
    }

    /**
     * 找出指定前缀的数据项的最大值，包括嵌套的同名节点
     * 
     * @param data 总线数据对象
     * @param nodeName 数据节点名称
     * @param keyName 数据Recordset的子项名称
     * @param prefix 数据项的前缀
     * @return 最大值
     * @throws TxnException 如果节点不存在或没有取到最大值，则抛出异常
     */
    public static String getMaxValue(DataBus data, String nodeName, String keyName, String prefix) throws TxnException
    {
        // A null prefix becomes "", which every string starts with, so all values take part.
        if (prefix == null)
            prefix = "";
        // Starting at "0", a single-character value wins only if it sorts above "0", and a result
        // still equal to "0" is reported below as not found.
        String maxValue = "0";
        Recordset list = data.getRecordset(nodeName);
        DataBus node = null;
        for (int index = 0; index < list.size(); index++)
        {
            node = list.get(index);
            String value = node.getValue(keyName);
            if ((value != null) && value.startsWith(prefix))
            {
                // Longer strings win first and equal lengths compare by characters, which orders
                // digit strings numerically: with prefix "A", "A10" beats "A9" because it is
                // longer.
                if (value.length() > maxValue.length()
                        || (value.length() == maxValue.length() && value.compareTo(maxValue) > 0))
                {
                    maxValue = value;
                }
            }
            try
            {
                // A record may hold a child node of the same name, whose values are searched too,
                // to any depth; a record without one makes getRecordset throw, which is ignored so
                // the scan continues.
                Recordset set = node.getRecordset(nodeName);
                maxValue = getMaxValue(maxValue, set, nodeName, keyName, prefix);
            }
            catch (TxnException e)
            {
            }
        }
        // Only the untouched marker counts as failure, so an empty node or one with no prefixed
        // value ends in TxnDataException.
        if (maxValue.compareTo("0") == 0)
        {
            throw new TxnDataException("100102:数据项内容为空", "没有取到最大值");
        }
        return maxValue;
    }

    /**
     * 在记录集中递归找出指定前缀的数据项的最大值
     * 
     * @param maxValue 当前最大值
     * @param list 当前记录集
     * @param nodeName 数据节点名称
     * @param keyName 关键字段名称
     * @param prefix 前缀
     * @return 最大值
     */
    private static String getMaxValue(String maxValue, Recordset list, String nodeName, String keyName, String prefix)
    {
        // The helper returns the running maximum unchanged for a null or empty list and leaves the
        // not-found check to the public overload.
        if ((list == null) || (list.size() <= 0))
        {
            return maxValue;
        }

        for (int index = 0; index < list.size(); index++)
        {
            DataBus node = list.get(index);
            String value = node.getValue(keyName);
            if ((value != null) && value.startsWith(prefix))
            {
                if ((value.length() > maxValue.length())
                        || ((value.length() == maxValue.length()) && (value.compareTo(maxValue) > 0)))
                {
                    maxValue = value;
                }
            }
            try
            {
                Recordset set = node.getRecordset(nodeName);
                maxValue = getMaxValue(maxValue, set, nodeName, keyName, prefix);
            }
            catch (TxnException e)
            {
            }
        }
        return maxValue;
    }

    /**
     * 在某个节点的数据项前面或后面添加明细纪录 一般这个方法将与lookupRecord方法配合使用
     * 
     * @param data 业务总线对象
     * @param nodeName 数据节点名称
     * @param baseNode 数据节点的参照项
     * @param record 新的记录值
     * @param after 如果在添加的记录在参照节点的后面，则为真；如果在参照节点的前面则为假
     * @return 增加记录后的Recordset的记录数
     * @throws TxnException 如果该节点不存在，则抛出异常
     */
    public static int insertRecord(DataBus data, String nodeName, DataBus baseNode, boolean after, DataBus record) throws TxnException
    {
        Recordset list = data.getRecordset(nodeName);
        // The position comes from Recordset.indexOf, so baseNode has to be one of this node's
        // records.
        int position = list.indexOf(baseNode);
        if (position < 0)
        {
            throw new TxnDataException("100103:数据项不存在", "没有找到参照的数据节点");
        }
        if (after)
        {
            // For baseNode at index 2, after puts the record at 3; otherwise it goes to 2 and
            // baseNode shifts to 3.
            list.add(position + 1, record);
        }
        else
        {
            list.add(position, record);
        }
        return list.size();
    }

    /**
     * 根据标记项删除一个节点中的数据 如果该节点不Recordset对象，则引发异常
     * 
     * @param data 数据对象
     * @param nodeName 数据节点名称
     * @param name 明细记录对应的名称
     * @param key 标记值
     * @throws TxnException 如果数据不存在，则抛出异常
     */
    public static void remove(DataBus data, String nodeName, String name, String key) throws TxnException
    {
        Recordset list = data.getRecordset(nodeName);
        int index = 0;
        // Stops at the first record whose field equals key; later duplicates stay in place.
        for (index = 0; index < list.size(); index++)
        {
            DataBus item = list.get(index);
            String itemValue = item.getValue(name);
            if ((itemValue != null) && (itemValue.compareTo(key) == 0))
            {
                break;
            }
        }
        // Running off the end leaves index equal to size, which is how a missing key is detected.
        if (index >= list.size())
        {
            throw new TxnDataException("100103:数据项不存在", "没有找到明细记录[" + name + "][" + key + "]的内容");
        }
        list.remove(index);
    }

    /**
     * 按照序号删除一个制定明细的记录 如果该节点不是Recordset对象，则引发异常
     * 
     * @param data 数据对象
     * @param nodeName 数据节点项
     * @param index 序号
     * @throws TxnException 如果该节点不存在，则抛出异常
     */
    public static void remove(DataBus data, String nodeName, final int index) throws TxnException
    {
        // Negative indexes are rejected before the node is read, so they fail even when the node
        // is missing.
        if (index < 0)
        {
            throw new TxnDataException("100103:数据项不存在", "明细记录序号[" + String.valueOf(index) + "]错误");
        }
        Recordset list = data.getRecordset(nodeName);
        if (index >= list.size())
        {
            throw new TxnDataException("100103:数据项不存在", "没有找到明细记录[" + nodeName + "][" + String.valueOf(index) + "]的内容");
        }
        list.remove(index);

    }

    /**
     * 按照对象删除一个制定的记录 如果该节点不是Recordset对象，则引发异常
     * 
     * @param data 数据对象
     * @param nodeName 数据节点项
     * @param record 要remove的数据对象
     * @throws TxnException 如果原节点对象不存在，则抛出异常
     */
    public static void remove(DataBus data, String nodeName, final DataBus record) throws TxnException
    {
        Recordset list = data.getRecordset(nodeName);
        // No presence check is made here; what happens when record is not in the list depends on
        // Recordset.remove.
        list.remove(record);
    }

    /**
     * 创建一个只读的总线数据结构 数据对象
     * 
     * @param data DataBus数据总线对象的引用
     * @return 只读的数据结构对象
     */
    public static DataBus unmodifiableDataBus(DataBus data)
    {
        return new UnmodifiableDataBus(data);
    }

    /**
     * 将数据对象中的字符串属性以xml格式输出到StringBuilder中。
     * 
     * @param result 输出，附加数据的StringBuilder
     * @param nodeName 根节点名
     * @param record 源数据
     */
    public static void toXmlRecord(StringBuilder result, String nodeName, DataBus record)
    {
        result.append("<");
        result.append(nodeName);
        result.append(">\n");
        // Only String values are written; Recordsets, maps and other objects are skipped, so the
        // output is flat.
        Set<Map.Entry<String, Object>> set = record.data.entrySet();
        for (Map.Entry<String, Object> item : set)
        {
            String name = item.getKey();
            Object value = item.getValue();
            if ((value == null) || !(value instanceof String))
                continue;
            result.append("<");
            result.append(name);
            result.append(">");
            // Values pass through XmlUtil.filter, while names and nodeName are appended as they
            // are.
            result.append(XmlUtil.filter((String) value));
            result.append("</");
            result.append(name);
            result.append(">\n");
        }
        result.append("</");
        result.append(nodeName);
        result.append(">\n");
    }

    /**
     * 方便调试输用的方法 将数据总线VO，按照xml的格式输出出来
     * 
     * @param result 输出参数
     * @param vo 业务总线数据结构对象
     * @param nodeName 数据项结构的名称
     * @param prefix 数据项输出的前缀
     */
    @SuppressWarnings("unchecked")
    protected static void toDebugString(StringBuilder result, DataBus vo, String nodeName, String prefix)
    {
        String attrName = null;
        HashMap<String, Object> attr = null;
        ArrayList<String> nodeNames = new ArrayList<String>();
        ArrayList<Recordset> list = new ArrayList<Recordset>();

        if (nodeName != null)
        {
            result.append(prefix);
            result.append("<");
            result.append(nodeName);
            result.append(">\n");
        }
        // Output length after the opening tag; if nothing is added past it, an empty-record marker
        // is written.
        int len = result.length();
        boolean isFirstAttr = true;
        String prefix1 = prefix + "  ";
        Set<Map.Entry<String, Object>> keys = vo.data.entrySet();
        for (Map.Entry<String, Object> e : keys)
        {
            String name = e.getKey();
            Object value = e.getValue();
            // Keys starting with '@' and null values are left out of the dump.
            if ((value == null) || (name == null) || (name.charAt(0) == '@'))
            {
                continue;
            }
            if (value instanceof String)
            {
                String str = (String) value;
                int textLength = str.length();
                // Strings of 256 characters or more are left out to keep the dump short.
                if (textLength >= 256)
                {
                    continue;
                }

                // All attributes share one indented line, begun only when the first printable
                // attribute appears.
                if (isFirstAttr)
                {
                    result.append(prefix1);
                    isFirstAttr = false;
                }
                // Empty strings are written directly as name="" without going through
                // XmlUtil.addProperty.
                if (textLength == 0)
                {
                    result.append(" ");
                    result.append(name);
                    result.append("=\"\"");
                    continue;
                }
                XmlUtil.addProperty(result, name, str);
            }
            else if (value instanceof Recordset)
            {
                // Recordsets are collected and printed after all attributes, so the attribute line
                // stays together.
                nodeNames.add(name);
                list.add((Recordset) value);
            }
            else if (value instanceof HashMap)
            {
                // A HashMap value is kept and printed by the HashMap overload once the attributes
                // are done.
                attrName = name;
                attr = (HashMap<String, Object>) value;
            }
        }

        if (!isFirstAttr)
        {
            result.append("\n");
        }

        if (attr != null)
        {
            toDebugString(result, attr, attrName, prefix1);
        }
        for (int index = 0; index < list.size(); index++)
        {
            String name = nodeNames.get(index);
            Recordset subLines = list.get(index);
            result.append(prefix1).append("<").append(name).append(" count=").append(subLines.size()).append(">\n");
            int count = subLines.size();
            // The count attribute shows the true size, but at most 50 records are printed; 120
            // records print the first 50.
            if (count > 50)
            {
                count = 50;
            }
            for (int i = 0; i < count; i++)
            {
                // Records are printed with a null nodeName, so they get no wrapper tag of their
                // own, only deeper indentation.
                toDebugString(result, subLines.get(i), null, prefix1);
            }
            result.append(prefix1);
            result.append("</");
            result.append(name);
            result.append(">\n");
        }

        // Nothing appended after the opening tag means no attribute, map or Recordset was printed.
        if (len == result.length())
        {
            result.append("<!-- 空记录 -->\n");
        }

        if (nodeName != null)
        {
            result.append(prefix);
            result.append("</");
            result.append(nodeName);
            result.append(">\n");
        }
    }

    /**
     * 方便调试输用的方法 将哈希表数据，按照xml的格式输出出来
     * 
     * @param result 输出参数
     * @param vo 业务数据结构对象
     * @param nodeName 数据项结构的名称
     * @param prefix 数据项输出的前缀
     */
    private static void toDebugString(StringBuilder result, HashMap<String, Object> vo, String nodeName, String prefix)
    {
        result.append(prefix);
        result.append("<");
        result.append(nodeName);
        result.append(">");

        // An empty map is printed as an opening and closing tag around a comment on one line.
        if (vo.isEmpty())
        {
            result.append("<!-- 空记录 -->");
        }
        else
        {
            result.append("\n");
            boolean isFirstAttr = true;
            String prefix1 = prefix + "  ";
            Set<Map.Entry<String, Object>> set = vo.entrySet();
            for (Map.Entry<String, Object> item : set)
            {
                String name = item.getKey();
                Object value = item.getValue();

                if (value != null)
                {
                    if (!(value instanceof String))
                    {
                        // Non-string values are shown by class name only, so the map's nested
                        // content is not expanded.
                        value = value.getClass().getName();
                    }
                    if (isFirstAttr)
                    {
                        result.append(prefix1);
                        isFirstAttr = false;
                    }
                    XmlUtil.addProperty(result, name, (String) value);
                }
            }
            if (!isFirstAttr)
            {
                result.append("\n");
            }

            result.append(prefix);
        }

        result.append("</");
        result.append(nodeName);
        result.append(">\n");
    }
}
