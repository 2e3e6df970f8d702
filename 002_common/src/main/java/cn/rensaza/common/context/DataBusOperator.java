/*
 * Reads and writes entries in the string-keyed map held by a DataBus. A name such as "node:item"
 * is treated as item inside a record of the Recordset stored under node. Scalar puts turn ints,
 * longs and booleans into strings, and the typed getters parse them back, raising TxnDataException
 * when an entry is missing or has the wrong form. Writes reach the map through setProperty, which
 * rejects null or empty names and removes the key when given null; reads go through getProperty or
 * the colon-aware getObject. Node helpers create, clear or append Recordsets under a name,
 * replacing any non-Recordset value found there, and cloneOperator rebinds a copy of the operator
 * to another DataBus so nested records can be handled with the same methods.
 */
package cn.rensaza.common.context;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.exception.TxnRuntimeException;
import cn.rensaza.common.component.logger.old.LoggerUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * 数据对象操作器
 */
public class DataBusOperator implements Operator, Cloneable, Serializable
{
    // 数据对象的版本号
    private static final long serialVersionUID = -3595496204060532511L;

    // 用户数据对象
    protected DataBus dataObject = null;

    // 数据嵌套的分隔符
    public static final char NESTED_DELIM = ':';

    /**
     * 数据操作器构造函数
     * 
     * @param dataObject 数据对象的引用
     */

    protected DataBusOperator(final DataBus dataObject)
    {
        // The operator keeps the reference, not a copy, so every change made through it is visible
        // in the given DataBus.
        this.dataObject = dataObject;
    }

    /**
     * 按名称设置int类型的数据项，值以字符串形式保存
     * 
     * @param name 数据的名称
     * @param value 数据的值
     */
    public void put(final String name, final int value)
    {
        // Stored as text, e.g. 42 becomes "42", so getInt can read it back later.
        this.put(name, String.valueOf(value));
    }

    /**
     * 按名称设置long类型的数据项，值以字符串形式保存
     * 
     * @param name 数据的名称
     * @param value 数据的值
     */
    public void put(final String name, final long value)
    {
        this.put(name, String.valueOf(value));
    }

    /**
     * 按名称设置布尔类型的数据项，值以字符串形式保存
     * 
     * @param name 数据的名称
     * @param value 数据的值
     */
    public void put(final String name, final boolean value)
    {
        this.put(name, String.valueOf(value));
    }

    /**
     * 按名称设置字符串数据项，名称中含有分隔符时写入对应节点的记录
     * 
     * @param name 数据的名称
     * @param value 数据的值
     */
    public void put(String name, final String value)
    {
        // Only the first colon splits the name, and only when it is not the first character:
        // "acct:no" writes no into node acct, while ":no" has ptr 0 and is stored as the plain key
        // ":no".
        int ptr = name.indexOf(DataBusOperator.NESTED_DELIM);
        if (ptr > 0)
        {
            // Both parts are trimmed, so "acct : no" addresses the same entry as "acct:no"; the
            // DataBus and Recordset overloads below do not trim.
            String nodeName = name.substring(0, ptr).trim();
            name = name.substring(ptr + 1).trim();
            // Goes through getOrCreateRecord, so a missing node, or one holding a non-Recordset
            // value, is replaced by a new Recordset first.
            this.setValue(nodeName, name, value);
        }
        else
        {
            this.setProperty(name, value);
        }
    }

    /**
     * 将变量值对象设置为给定的值
     * 
     * @param name 数据的名称
     * @param value 数据的值
     * @throws TxnException 如果向主节点写入的值不是单个数据，则抛出异常
     */
    public void put(String name, final String value[]) throws TxnException
    {
        String nodeName = null;
        int ptr = name.indexOf(DataBusOperator.NESTED_DELIM);
        if (ptr > 0)
        {
            nodeName = name.substring(0, ptr).trim();
            name = name.substring(ptr + 1).trim();
            // Nested names hand the whole array to setValue(node, name, String[]), which looks the
            // node up through getObject.
            this.setValue(nodeName, name, value);
        }
        else
        {
            // A top-level entry holds a single string, so an empty array or one with two or more
            // elements is rejected rather than truncated.
            if (value.length != 1)
            {
                throw new TxnDataException("100101:数据项名称为空", "不能往总线的主节点[" + name + "]写明细数据");
            }
            this.setProperty(name, value[0]);
        }

    }

    /**
     * 按名称设置数据节点
     * 
     * @param name 数据的名称
     * @param value 数据节点
     */
    public void put(String name, final DataBus value)
    {
        int ptr = name.indexOf(DataBusOperator.NESTED_DELIM);
        if (ptr > 0)
        {
            String nodeName = name.substring(0, ptr);
            name = name.substring(ptr + 1);
            // The node's current record receives the value; the names here are not trimmed, unlike
            // in the String overload.
            DataBus rec = this.getOrCreateRecord(nodeName);
            rec.setValue(name, value);
        }
        else
        {
            // Goes to setValue(String, DataBus), which wraps the record in a one-element
            // Recordset, so the record is stored inside a Recordset rather than directly.
            this.setValue(name, value);
        }

    }

    /**
     * 按名称设置记录集
     * 
     * @param name 数据的名称
     * @param value 记录集
     */
    public void put(String name, final Recordset value)
    {
        int ptr = name.indexOf(DataBusOperator.NESTED_DELIM);
        if (ptr > 0)
        {
            String nodeName = name.substring(0, ptr);
            name = name.substring(ptr + 1);
            DataBus rec = this.getOrCreateRecord(nodeName);
            rec.setValue(name, value);
        }
        else
        {
            // Stores the Recordset itself under name, replacing whatever was there.
            this.setValue(name, value);
        }

    }

    /**
     * 根据数据名称取得数据
     * 
     * @param name 数据项的名称. 如果为null，则返回所有数据项
     * @return 数据项的值
     */
    Object get(final String name)
    {
        // A null name returns the whole backing map, not a copy, so changes to it alter the
        // DataBus.
        return name == null ? this.dataObject.data : this.dataObject.data.get(name);
    }

    /**
     * 由名称取出数据对象的方法，目的在于分离出数据名称中的节点名称，例如，如果用户程序 <br>
     * 中传入AAA:BBB:CCC:DDD时，名称空间处理器将会把程序转换为如下几个步骤：
     * <ul>
     * <li>取得节点名称，如果存在节点，则进入下一步，否则结束并返回空。
     * <li>取得记录集，如果报文中存在多个记录集，则取第一个，并进入下一步，否则返回 空。
     * <li>从DataBus中取得二级节点的名称，如果二级节点存在，则返回联书集，否则返回空。
     * </ul>
     * 对于程序来说，这些细节是透明的，程序员不需要考虑数据来自于明细区还是后台传递过来的。
     * 
     * @param name 数据项名称
     * @return 数据对象的值
     */
    Object getObject(final String name)
    {
        Object value = null;
        int ptr = name.indexOf(DataBusOperator.NESTED_DELIM);
        // ptr <= 0 covers both a name without a colon and one starting with a colon; both are
        // looked up as plain keys.
        if (ptr <= 0)
        {
            value = this.getProperty(name);
        }
        else
        {
            String nodeName = name.substring(0, ptr);
            Object obj = this.getProperty(nodeName);
            // Only a Recordset node can be descended into; any other value, an absent node or an
            // empty Recordset leaves the result null.
            if (obj != null && (obj instanceof Recordset))
            {
                Recordset list = (Recordset) obj;
                if (list.size() > 0)
                {
                    // Always reads the first record, not the Recordset's current position used by
                    // getRecord.
                    DataBus rec = list.get(0);
                    String subName = name.substring(ptr + 1);

                    // The rest after the first colon is resolved by that record's own getObject,
                    // so "a:b:c" asks record 0 of a for "b:c".
                    value = rec.getObject(subName);
                }
            }
        }
        return value;
    }

    /**
     * 取得整数型数据
     * 
     * @param name 数据对象的名字
     * @return 数据的值
     * @throws TxnException 如果数据不存在或者格式错误，则抛出异常
     */
    public int getInt(final String name) throws TxnException
    {
        String value = this.getString(name);
        try
        {
            // getString has already thrown for a missing or non-string entry, so only parsing can
            // fail here: "12" gives 12, while "1.5" or "" raise TxnDataException.
            return Integer.parseInt(value);
        }
        catch (final NumberFormatException e)
        {
            throw new TxnDataException("100105:数据格式错误", "数据格式错误，不能转换成整数", e);
        }
        catch (final ClassCastException e)
        {
            throw new TxnDataException("100105:数据格式错误", "数据转换错误[" + name + "],类型=[" + value.getClass().getName(), e);
        }
    }

    /**
     * 取得长整数型数据对象
     * 
     * @param name 数据对象的名字
     * @return 数据的值
     * @throws TxnException 如果数据不存在或者格式错误，则抛出异常
     */
    public long getLong(final String name) throws TxnException
    {

        String value = this.getString(name);
        try
        {
            // Same path as getInt but with long range, so "3000000000" parses here while getInt
            // would reject it.
            return Long.parseLong(value);
        }
        catch (final NumberFormatException e)
        {
            throw new TxnDataException("100105:数据格式错误", "数据格式错误，不能转换成整数", e);
        }
        catch (final ClassCastException e)
        {
            throw new TxnDataException("100105:数据格式错误", "数据转换错误[" + name + "],类型=[" + value.getClass().getName(), e);
        }
    }

    /**
     * 取得浮点型对象数据
     * 
     * @param name 数据对象的名字
     * @return 数据的值
     * @throws TxnException 如果数据不存在或者格式错误，则抛出异常
     */
    public double getDouble(final String name) throws TxnException
    {
        String value = this.getString(name);
        try
        {
            // Accepts any text Double.parseDouble takes, e.g. "1e3" gives 1000.0.
            return Double.parseDouble(value);
        }
        catch (final NumberFormatException e)
        {
            throw new TxnDataException("100105:数据格式错误", "数据格式错误，不能转换成浮点数", e);
        }
        catch (final ClassCastException e)
        {
            throw new TxnDataException("100105:数据格式错误", "数据转换错误[" + name + "],类型=[" + value.getClass().getName(), e);
        }
    }

    /**
     * 取得布尔型的数据对象
     * 
     * @param name 数据对象的名字
     * @return 数据的值
     * @throws TxnException 如果数据不存在或者格式错误，则抛出异常
     */
    public boolean getBoolean(final String name) throws TxnException
    {
        String value = this.getString(name);
        // Only the exact spellings listed match, so "True" or "Yes" fall through to the numeric
        // check and then fail.
        if ((value.compareTo("true") == 0) || (value.compareTo("TRUE") == 0) || (value.compareTo("YES") == 0)
                || (value.compareTo("yes") == 0))
        {
            return true;
        }
        else if ((value.compareTo("false") == 0) || (value.compareTo("FALSE") == 0) || (value.compareTo("NO") == 0)
                || (value.compareTo("no") == 0))
        {
            return false;
        }
        else
        {
            try
            {
                // Numeric text counts as a flag: "0" gives false, while "2" or "-1" give true.
                if (Integer.parseInt(value) != 0)
                {
                    return true;
                }
                return false;
            }
            catch (final Throwable e)
            {
                // Any parse failure, e.g. "maybe", is reported as a format error without the
                // original cause attached.
                throw new TxnDataException("100105:数据格式错误", "数据格式错误，不能转换成布尔型");
            }

        }
    }

    /**
     * 根据名称取得字符串类型的数据对象的值
     * 
     * @param name 数据项名称
     * @return 数据项的字符串值
     * @throws TxnException 如果数据不存在，则抛出异常
     */
    public String getString(final String name) throws TxnException
    {
        // Goes through getObject, so "node:item" reads item from the first record of node.
        Object value = this.getObject(name);
        if (value == null)
        {
            throw new TxnDataException("100103:数据项不存在", "没有找到属性 [" + name + "]");
        }
        try
        {
            // A Recordset or any other non-String value ends in the ClassCastException branch and
            // becomes TxnDataException.
            return (String) value;
        }
        catch (final ClassCastException e)
        {
            throw new TxnDataException("100105:数据格式错误", "数据转换错误[" + name + "],类型=[" + value.getClass().getName(), e);
        }
    }

    /**
     * 根据名称取得联书集 <br>
     * 如果数据项是空字符串，则将该数据项初始化为联书集<br>
     * 如果数据项是非空字符串或其他类型，则抛出异常
     * 
     * @param nodeName 数据节点名称
     * @return 该节点对应的联书集
     * @throws TxnException 如果数据项不存在或类型不符则抛出异常
     */
    public Recordset getRecordset(final String nodeName) throws TxnException
    {
        Object value = this.getObject(nodeName);
        if (value == null)
        {
            throw new TxnDataException("100103:数据项不存在", "数据项[" + nodeName + "]不存在");
        }
        try
        {
            // The cast succeeds for a Recordset; every other type falls to the catch, where only
            // an empty string is accepted.
            return (Recordset) value;
        }
        catch (final ClassCastException e)
        {
            if (value instanceof String)
            {
                String s = (String) value;
                // An empty string is taken as a node not yet filled and is turned into a Recordset
                // instead of raising an error.
                if (s.length() == 0)
                {
                    int ptr = nodeName.indexOf(DataBusOperator.NESTED_DELIM);
                    if (ptr > 0)
                    {
                        // For "a:b", getObject read b from record 0 of a; that same record is
                        // wrapped by a cloned operator and asked for its own b, so the new
                        // Recordset lands inside that record.
                        DataBus rec = ((Recordset) this.getProperty(nodeName.substring(0, ptr))).get(0);
                        return this.cloneOperator(rec).getRecordset(nodeName.substring(ptr + 1));
                    }
                    // Replaces the empty string under the top-level key and returns the live
                    // Recordset, so records added to it are stored in this DataBus.
                    Recordset set = new Recordset();
                    this.setProperty(nodeName, set);
                    return set;
                }
                throw new TxnDataException("100105:数据格式错误", "数据转换错误[" + nodeName + "],类型=[" + value.getClass().getName(), e);
            }
            throw new TxnDataException("100105:数据格式错误", "数据转换错误[" + nodeName + "],类型=[" + value.getClass().getName(), e);
        }
    }

    /**
     * 根据名称返回联书集的一个子对象
     * 
     * @param nodeName 数据节点名称
     * @return 该节点对应的联书集中的一条数据
     * @throws TxnException 如果该数据项是字符串类型抛出异常
     */
    public DataBus getRecord(final String nodeName) throws TxnException
    {
        // Throws as getRecordset does when the node is missing or holds a non-empty string.
        Recordset list = this.getRecordset(nodeName);
        if (list.size() <= 0)
        {
            // An empty Recordset gets a first record, so the caller receives a record instead of
            // an error.
            return list.addNewItem();
        }
        // A non-empty Recordset yields the record at its current position, which may differ from
        // record 0 read by getObject.
        return list.get(list.currentPosition());
    }

    /**
     * 由名称取得一个记录，如果不存在则创建 如果nodeName 不是记录集类型则抛弃节点内容，创建一个记录集的同时，增加一条记录
     * 
     * @param nodeName 数据节点名称
     * @return 节点的当前记录
     */
    public DataBus getOrCreateRecord(String nodeName)
    {
        Object val = this.getProperty(nodeName);
        // Unlike getRecord, this discards a missing node or any non-Recordset value, including a
        // non-empty string, and replaces it with a new Recordset holding one new record.
        if ((val != null) && (val instanceof Recordset))
        {
            Recordset list = (Recordset) val;
            if (list.size() <= 0)
            {
                return list.addNewItem();
            }
            return list.get(list.currentPosition());
        }
        Recordset list = new Recordset();
        this.setValue(nodeName, list);
        return list.addNewItem();
    }

    /**
     * 初始化一个数据节点<br>
     * 1、该节点不存在，就刪除并创建一个新节点<br>
     * 2、该节点已存在，就清空其内容<br>
     * 3、如果没有record参数对象，初始化为空数据节点，<br>
     * 4、如果有record对象，则将初始数据节点设置为record对象。<br>
     * 
     * @param nodeName 数据节点名称
     * @param record 参数对象
     * @return 初始化后的数据节点
     */
    public DataBus initNode(String nodeName, DataBus... record)
    {

        // Without records, an existing Recordset is kept and emptied in place, so other references
        // to it also see it cleared; the returned record is a fresh item.
        if (record.length == 0)
        {
            Object obj = this.getProperty(nodeName);
            Recordset subList;
            if ((obj == null) || !(obj instanceof Recordset))
            {
                subList = new Recordset();
                this.setValue(nodeName, subList);
            }
            else
            {
                subList = (Recordset) obj;
                subList.clear();
            }
            return subList.addNewItem();
        }
        // With records, the old value is replaced by a new Recordset holding all of them and the
        // first is returned; a previous Recordset object is left as it was.
        Recordset subList = new Recordset();
        this.setProperty(nodeName, subList);
        subList.add(record);
        return record[0];
    }

    /**
     * 向指定名称的记录集中增加记录，没有record参数时增加一条新记录
     * 
     * @param nodeName 数据节点的名字
     * @param record 要增加到数据节点中的子对象
     * @return 被增加的子对象的引用
     * @throws TxnException 如果数据项不是记录集，则抛出异常
     */
    public DataBus addRecord(String nodeName, DataBus... record) throws TxnException
    {
        // Existing records are kept; only a missing or non-Recordset value is replaced before
        // appending.
        Object obj = this.getProperty(nodeName);

        if (record.length == 0)
        {
            Recordset subList;
            if ((obj == null) || !(obj instanceof Recordset))
            {
                subList = new Recordset();
                this.setProperty(nodeName, subList);
            }
            else
            {
                subList = (Recordset) obj;
            }
            // No argument means one empty record is created and returned for the caller to fill.
            return subList.addNewItem();
        }
        else
        {
            Recordset subList;
            if ((obj == null) || !(obj instanceof Recordset))
            {
                subList = new Recordset();
                this.setProperty(nodeName, subList);
            }
            else
            {
                subList = (Recordset) obj;
            }
            // The given records are appended in order and the first is returned, e.g.
            // addRecord("line", r1, r2) returns r1.
            subList.add(record);
            return record[0];
        }
    }

    /**
     * 增加一个联书集到某个数据节点下 如果数据节点本来就是联书集那么就增加此联书集，如果不是联书集，则会被联书集替代
     * 
     * @param nodeName 数据节点名称
     * @param record 联书集的引用
     * @return 返回联书集的数据条数
     * @throws TxnException 如果数据节点的类型不符，则抛出异常
     */
    public int addRecord(String nodeName, Recordset record) throws TxnException
    {
        Object obj = this.getProperty(nodeName);
        Recordset subLines;
        if ((obj == null) || !(obj instanceof Recordset))
        {
            subLines = new Recordset();
            this.setProperty(nodeName, subLines);
        }
        else
        {
            subLines = (Recordset) obj;
        }

        // Records are appended by reference, so an existing count of 2 plus 3 incoming returns 5;
        // an empty source only creates the node if it was needed.
        if (record.size() > 0)
        {
            subLines.add(record.toArray());
        }

        return subLines.size();
    }

    /**
     * 由名称设置数据的属性值
     * 
     * @param name 属性名称
     * @param value 属性值
     */
    public void setValue(String name, final String value)
    {
        this.setProperty(name, value);
    }

    /**
     * 由名称设置数据的属性值
     * 
     * @param name 属性名称
     * @param value 属性值对象
     */
    public void setValue(String name, final Recordset value)
    {
        this.setProperty(name, value);
    }

    /**
     * 由名称设置数据的属性值
     * 
     * @param name 属性名称
     * @param value 数据节点对象
     */
    public void setValue(String name, final DataBus value)
    {
        // A single record is stored as a one-element Recordset, which keeps getObject's
        // "node:item" lookup working for it.
        Recordset list = new Recordset();
        list.add(value);
        this.setProperty(name, list);
    }

    /**
     * 按名称设置数据节点的值
     * 
     * @param nodeName 数据节点名称
     * @param name 数据项名称
     * @param value 数据项值
     */
    public void setValue(final String nodeName, final String name, final String value)
    {
        // The item lands in the node's current record, or in a new one when the node is absent or
        // empty.
        DataBus rec = this.getOrCreateRecord(nodeName);
        rec.setProperty(name, value);
    }

    /**
     * 按名称设置数据节点的值<br>
     * 
     * @param nodeName 数据节点名称
     * @param name 数据项名称
     * @param value 数据项值
     * @throws TxnException 如果该节点不是记录集则抛出异常
     */
    public void setValue(final String nodeName, final String name, final String value[]) throws TxnException
    {
        // The existing node is looked up through getObject, so a colon in nodeName is followed
        // into the first record; when a new Recordset is needed it is stored under nodeName as
        // given.
        Object val = this.getObject(nodeName);
        Recordset subLines;
        if ((val == null) || !(val instanceof Recordset))
        {
            subLines = new Recordset();
            this.setProperty(nodeName, subLines);
        }
        else
        {
            subLines = (Recordset) val;
        }
        // Filling records from the array is left to the Recordset's own setValue.
        subLines.setValue(name, value);
    }

    /**
     * 按名称返回字符串数据项的值
     * 
     * @param name 数据项的名称
     * @return 数据项的值，不存在或不是字符串时返回null
     */
    public String getValue(String name)
    {
        String value = null;
        try
        {
            // Reads only the top-level key, without the colon handling of getObject.
            Object o = this.getProperty(name);
            // A non-String value makes the cast fail; the empty catch turns that into a null
            // result instead of an error.
            value = null == o ? null : (String) o;
        }
        catch (Throwable e)
        {

        }
        return value;
    }

    /**
     * 为数据对象设置另一个数据对象的内容
     * 
     * @param thisData DataBus对象的引用
     * @param value 新设数据
     */
    protected void setData(final DataBus thisData, final DataBus value)
    {
        // Copies the map reference, so afterwards both DataBus objects share and change the same
        // entries.
        thisData.data = value.data;
    }

    /**
     * 为数据对象设置内嵌的哈希表数据
     * 
     * @param thisData DataBus对象的引用
     * @param value 哈希表数据
     */
    protected void setData(final DataBus thisData, final Map<String, Object> value)
    {
        // The map is used as given, not copied.
        thisData.data = value;
    }

    /**
     * 返回内嵌的Map对象
     * 
     * @return 内嵌的哈西表数据对象
     */
    protected Map<String, Object> getData()
    {
        return this.dataObject.data;
    }

    /**
     * 判断数据集合内是否没有元素
     * 
     * @return 为空则返回真，否则返回假。
     */
    protected boolean isEmpty()
    {
        // A null map is reported as empty instead of failing.
        return (this.dataObject.data == null) || this.dataObject.data.isEmpty();
    }

    /**
     * 按名称删除数据对象，本方法内部不作任何检测
     * 
     * @param name 数据项名称
     * @return 删除的数据对象
     */
    protected Object remove(final String name)
    {
        // Removes only a top-level key; colon names are not split here.
        return this.dataObject.data.remove(name);
    }

    /**
     * 按名称取得一个单一属性的值
     * 
     * @param name 数据项名称
     * @return 数据项的值
     */
    protected Object getProperty(final String name)
    {
        return this.dataObject.data.get(name);
    }

    /**
     * 数据访问接口，值为null时删除数据项
     * 
     * @param name 数据项名称
     * @param value 数据项的值对象
     * @return 数据项的旧值
     */
    protected Object setProperty(String name, Object value)
    {
        // The put, setValue and node methods write through this check, so a null or empty key
        // fails with a runtime exception carrying the current stack.
        if ((name == null) || name.equals(""))
        {
            throw new TxnRuntimeException("100404:数据的键值为空", LoggerUtil.getStack(0));
        }
        // Storing null deletes the key, so a later getString on it reports the item as missing.
        if (value == null)
            return this.dataObject.data.remove(name);
        return this.dataObject.data.put(name, value);
    }

    protected Set<String> keySet()
    {
        return this.dataObject.data.keySet();
    }

    protected Set<Map.Entry<String, Object>> entrySet()
    {
        return this.dataObject.data.entrySet();
    }

    /**
     * 克隆一个操作器
     * 
     * @return 新生成的操作器对象
     */
    public DataBusOperator cloneOperator(final DataBus dataObject)
    {
        try
        {
            // Object.clone makes a shallow copy, which is then rebound to the given DataBus,
            // leaving this operator bound to its own data.
            DataBusOperator operator = (DataBusOperator) super.clone();
            operator.dataObject = dataObject;
            return operator;
        }
        catch (final CloneNotSupportedException e)
        {
            // This class implements Cloneable, so super.clone is not expected to throw; the
            // checked exception is turned into an error.
            throw new InternalError();
        }
    }

    /**
     * 清空
     */
    protected void clear()
    {
        // Empties the backing map in place, which also affects any DataBus sharing it through
        // setData.
        this.dataObject.data.clear();
    }

}
