/*
 * Picks the current record of a node's recordset, using the node's selected-key attribute to
 * choose among several records.
 */
package cn.rensaza.common.context;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;

public class ContextUtil
{
	public static DataBus getSelectedRecord(TxnContext context, String nodeName) throws TxnException
	{

		Recordset records = context.getRecordset(nodeName);

		// An empty recordset raises TxnDataException, so the method never returns null.
		if (records.size() == 0)
		{
			throw new TxnDataException("100108:没有明细数据", "数据节点[" + nodeName
					+ "]下没有明细数据");
		}

		DataBus selectedRecord = null;

		// The key is consulted only when there is a choice. Each record's primary-key field is
		// compared to it by exact string equality, and the first match wins.
		if (records.size() > 1)
		{
			String keyValue = context.getAttribute(nodeName,
					Attribute.KEYVALUE_NODE);

			if (keyValue != null && keyValue.length() != 0)
			{
				for (int ii = 0; ii < records.size(); ii++)
				{
					DataBus record = records.get(ii);
					String recordKeyValue = record.getValue(Attribute.PRIMARY_KEY_NODE);
					if (recordKeyValue != null
							&& recordKeyValue.compareTo(keyValue) == 0)
					{
						selectedRecord = record;
						break;
					}
				}
			}
		}

		// With no match, no key or a single record, record 0 is used and its primary key becomes
		// the selected key, so later calls return the same record.
		if (selectedRecord == null)
		{
			selectedRecord = records.get(0);
			String recordKeyValue = selectedRecord.getValue(Attribute.PRIMARY_KEY_NODE);

			if (recordKeyValue != null)
			{
				context.setAttribute(nodeName, Attribute.KEYVALUE_NODE,
						recordKeyValue);
			}
		}

		return selectedRecord;
	}
}
