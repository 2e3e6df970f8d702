/*
 * Builds a tree from a flat Recordset in which each record names its parent through a field.
 * Children are nested in a "nodes" Recordset inside their parent record, and roots are collected
 * in a fresh DataBus whose "nodes" list is returned. Parents absent from the input are stood in
 * for by placeholder records, tracked in TempNode pairs so that siblings share one placeholder.
 */
package cn.rensaza.common.context;

import cn.rensaza.common.component.exception.TxnException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 联书集的工具方法
 */
public class RecordsetUtil
{

    /**
     * 将一个联书集转换为一个树形结构的联书集
     * 
     * @param set 联书集对象的引用，该引用的变量必须包含上下级关系，如果传入的set包含树形的对象，那么会对结果有影响
     * @param keyName 标识属性名称
     * @param parentName 父标识属性名称
     * @return 一颗树形的联书集
     * @throws TxnException 数据访问出错时抛出异常
     */
    public static final Recordset getTree(Recordset set, String keyName, String parentName) throws TxnException
    {
        // A null or empty input is returned as it is.
        if ((set == null) || (set.size() == 0))
        {
            return set;
        }
        DataBus result = new DataBus();
        // The key array is read after sorting by parent, and the loop uses its positions as
        // indexes into set, so the two must stay in step.
        set.sort(parentName);
        String[] ids = set.getValue(keyName);
        ArrayList<TempNode> tempNodes = new ArrayList<TempNode>();
        for (DataBus node : set)
        {
            String id = node.getValue(keyName);
            String parentid = node.getValue(parentName);
            // 处理顶点，没有父节点的数据项，或则父节点是他自身的
            if ((parentid == null) || (parentid.length() == 0) || parentid.equals(id))
            {
                // Roots, whose parent is missing, empty or the record itself, go directly into the
                // result list.
                result.addRecord("nodes", node);
                continue;
            }

            // If ids repeat, only the first record with a matching id becomes the parent.
            int i = Arrays.asList(ids).indexOf(parentid);
            // 如果在集合中有这样的父节点，那么直接将其挂载到父节点上面
            if (i >= 0)
            {
                // Input records are changed in place: each child is added to its parent's "nodes"
                // list.
                set.get(i).addRecord("nodes", node);
                continue;
            }

            // 如果父节点在集合中不存在，则需要查看挂载节点是否存在
            // 如果已经有了他的父节点，那么就只需要建立关系，如果没有父节点，则需要建立父节点
            // 采用节点值定位法从tempNodes里面查找临时父节点
            DataBus pnode = null;
            for (TempNode temp : tempNodes)
            {
                if (!parentid.equals(temp.id))
                    continue;
                pnode = temp.data;
                break;
            }
            // A missing parent gets one placeholder holding only its key; it is added to the top
            // level and reused by later children with the same parent id.
            if (pnode == null)
            {
                pnode = new DataBus();
                pnode.setValue(keyName, parentid);
                result.addRecord("nodes", pnode);
                tempNodes.add(new TempNode(parentid, pnode));
            }
            pnode.addRecord("nodes", node);
        }
        // The tree holds the input records themselves, not copies, under the roots list of a new
        // DataBus.
        return result.getRecordset("nodes");
    }

    /**
     * 临时父节点的关系<br>
     */
    static class TempNode
    {
        // 父节点的ID值
        String id;
        // 临时的记录
        DataBus data;

        // 构造函数
        TempNode(String id, DataBus data)
        {
            this.id = id;
            this.data = data;
        }
    }
}
