/*
 * Wraps a DataBus and flattens it in three ways: into a name-to-ItemString map for request
 * objects, into a URL-encoded string, or into an XML fragment. Top-level String values keep their
 * own names. Recordsets are walked record by record, and nested names are joined with ':' in the
 * flat forms. In XML they become nested tags instead. Entries of any other type are skipped by
 * every path.
 */
package cn.rensaza.common.component.httpclient.request;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.VDataBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 提交请求数据
 * 
 *
 */
public class RequestDataBus {

    // 收发记录
    private DataBus requestData = null;

    public RequestDataBus(DataBus data) {
        this.requestData = data;
    }

    /**
     * This copies the "attribute" record of the bus into the given map. A TxnException raised
     * while reading it is ignored, so the map keeps whatever it already held.
     */
    protected void loadAttribute(HashMap<String, String> attribute) {
        try {
            VDataBus attr = new VDataBus(requestData.getRecord("attribute"));
            Set<Map.Entry<String, Object>> attrs = attr.entrySet();
            for (Map.Entry<String, Object> v : attrs) {
                // Each attribute value is cast to String, so a value of another type stops the
                // copy with a ClassCastException.
                attribute.put(v.getKey(), (String)v.getValue());
            }
        } catch (TxnException err) {
        }
    }

    /**
     * 获取提交数据
     */
    protected void loadElement(HashMap<String, ItemString> elements) {
        // Walks the top level only; nested records are handled by the private overload, which
        // carries the path prefix.
        Set<Map.Entry<String, Object>> list = new VDataBus(requestData).entrySet();
        for (Map.Entry<String, Object> e : list) {
            // 元素
            String name = e.getKey();
            Object value = e.getValue();

            if (value instanceof String) {
                addElement(elements, name, (String) value);
            } else if (value instanceof Recordset) {
                // 序列记录
                Recordset records = (Recordset) value;
                for (DataBus record : records) {
                    loadElement(elements, name, record);
                }
            }
        }
    }

    /**
     * 获取提交数据
     */
    private void loadElement(HashMap<String, ItemString> elements, String nodeName, DataBus data) {
        Set<Map.Entry<String, Object>> list = new VDataBus(data).entrySet();
        for (Map.Entry<String, Object> e : list) {
            // Names build up as a path. Recordset "rows" whose records hold "id" yields "rows:id",
            // and one level deeper yields "rows:items:sku". Every record adds another value under
            // the same path name.
            String name = nodeName + ":" + e.getKey();
            Object value = e.getValue();

            if (value instanceof String) {
                addElement(elements, name, (String) value);
            } else if (value instanceof Recordset) {
                // 序列记录
                Recordset records = (Recordset) value;
                for (DataBus record : records) {
                    loadElement(elements, name, record);
                }
            }
        }
    }

    /**
     * 添加请求数据
     * 
     * @param elements
     * @param name
     */
    private void addElement(HashMap<String, ItemString> elements, String name, String... value) {
        // Merging keeps every value: two rows with id "1" and "2" give a single "rows:id" item
        // holding both.
        ItemString i = elements.get(name);
        if (i == null) {
            i = new ItemString(name, value);
            elements.put(name, i);
        } else {
            i.addValue(value);
        }
    }

    /**
     * 生成HTTP提交数据
     * 
     * @return
     */
    protected String prepareHttpData() {
        // 提交数据
        StringBuilder result = new StringBuilder();
        // Uses the same walk as loadElement but writes pairs straight into a string. The trailing
        // '&' from the last pair is left in place.
        Set<Map.Entry<String, Object>> list = new VDataBus(requestData).entrySet();
        for (Map.Entry<String, Object> e : list) {
            String name = e.getKey();
            Object value = e.getValue();

            if (value instanceof String) {
                Util.addUrlValue(result, name, (String) value);
            } else if (value instanceof Recordset) {
                // 数据序列
                Recordset records = (Recordset) value;
                for (DataBus record : records) {
                    addHttpElements(result, name, record);
                }
            }
        }

        return result.toString();
    }

    /**
     * 添加HTTP数据
     * 
     * @param nodeName
     * @param data
     * @return
     */
    private void addHttpElements(StringBuilder result, String nodeName, DataBus data) {
        // 提交数据
        Set<Map.Entry<String, Object>> list = new VDataBus(data).entrySet();
        for (Map.Entry<String, Object> e : list) {
            String name = nodeName + ":" + e.getKey();
            Object value = e.getValue();

            if (value instanceof String) {
                Util.addUrlValue(result, name, (String) value);
            } else if (value instanceof Recordset) {
                // 数据序列
                Recordset records = (Recordset) value;
                for (DataBus record : records) {
                    addHttpElements(result, name, record);
                }
            }
        }

        return;
    }

    /**
     * 生成XML提交数据
     * 
     * @param nodeName XML文档名称
     * @return
     */
    protected String prepareXmlData(String nodeName) {
        // Only the body is produced here; the declaration and root tag come from
        // Util.prepareXmlHead and Util.prepareXmlEnd.
        StringBuilder result = new StringBuilder(512);
        toXmlString(result, requestData);

        return result.toString();
    }

    /**
     * 生成XML提交数据
     * 
     * @param result 提交数据
     * @param data
     * @return
     */
    private void toXmlString(StringBuilder result, DataBus data) {
        // 分解数据
        ArrayList<NodeData> list = new ArrayList<NodeData>();
        // Null values are skipped, and an empty String becomes a self-closing tag through
        // Util.addElement.
        Set<Map.Entry<String, Object>> keys = new VDataBus(data).entrySet();
        for (Map.Entry<String, Object> e : keys) {
            String name = e.getKey();
            Object value = e.getValue();

            if (value != null) {
                if (value instanceof String) {
                    // Scalars are written right away, while Recordsets are saved in list. As a
                    // result, all simple elements of a record come before its nested groups,
                    // whatever order the DataBus holds them in.
                    Util.addElement(result, name, (String) value);
                } else if (value instanceof Recordset) {
                    // 数据序列
                    list.add(new NodeData(name, (Recordset) value));
                }
            }
        }

        // 输出序列数据
        for (NodeData node : list) {
            String name = node.nodeName;
            Recordset subLines = node.list;
            for (DataBus subData : subLines) {
                // Each record is wrapped in a tag named after its Recordset, so a "row" set with
                // two records gives <row>…</row><row>…</row>, each with its fields inside.
                result.append("<");
                result.append(name);
                result.append(">");
                toXmlString(result, subData);
                result.append("</");
                result.append(name);
                result.append(">");
            }
        }
    }

    /**
     * Holds a Recordset and its name until every scalar of the current record has been written.
     */
    protected class NodeData {

        protected String nodeName = null;

        protected Recordset list = null;

        protected NodeData(String nodeName, Recordset list) {
            this.nodeName = nodeName;
            this.list = list;
        }
    }
}
