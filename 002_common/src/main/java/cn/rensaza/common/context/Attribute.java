/*
 * Static helpers that keep the paging, sorting, filtering, record-key and cache settings of one
 * output node of a TxnContext, each stored as a string attribute through the context's
 * getAttribute and setAttribute. Each setter writes the raw value. The getters parse or normalise
 * it and fall back to a default when the attribute is absent, empty or malformed, so callers never
 * see a parse error.
 */
package cn.rensaza.common.context;


public class Attribute
{
	public static final String KEYVALUE_NODE = "selected-key";

	public static final String PRIMARY_KEY_NODE = "primary-key";

	public static final String STARTROW_NODE = "start-row";

	public static final String PAGEROW_NODE = "page-row";

	public static final String RECORDNUMBER_NODE = "record-number";

	public static final String CACHE_FLAG_NODE = "cache-flag";

	public static final String PRINT_PAGERECORD_NODE = "page-record";

	public static final String SORTCOLUMN_NODE = "sort-column";

	public static final String FILTER_NODE = "filter";

	/**
	 * Defaults to 1. An unparsable value also gives 1 and anything below 1 is clamped, so "0" or
	 * "-5" read as 1 while "7" reads as 7.
	 */
	public static int getStartRow(TxnContext context, String outputNode)
	{
		int startRow = 1;

		String attr = context.getAttribute(outputNode, STARTROW_NODE);

		if (attr != null)
		{
			try
			{
				startRow = Integer.parseInt(attr);
				if (startRow < 1)
				{
					startRow = 1;
				}
			}
			catch (Exception e)
			{
			}
		}

		return startRow;
	}

	public static void setStartRow(TxnContext context, String outputNode,
			int startRow)
	{
		context.setAttribute(outputNode, STARTROW_NODE, String
				.valueOf(startRow));
	}

	/**
	 * A missing, unparsable or zero value is replaced by defaultValue and written back, so the
	 * next read finds it stored: with no attribute and defaultValue 20 this returns 20 and stores
	 * "20". Negative stored values are returned unchanged.
	 */
	public static int getPageRow(TxnContext context, String outputNode,
			int defaultValue)
	{
		int pageRow = 0;

		String attr = context.getAttribute(outputNode, PAGEROW_NODE);

		if (attr != null)
		{
			try
			{
				pageRow = Integer.parseInt(attr);
			}
			catch (Exception e)
			{
			}
		}

		if (pageRow == 0)
		{
			pageRow = defaultValue;
			context.setAttribute(outputNode, PAGEROW_NODE, String
					.valueOf(pageRow));
		}

		return pageRow;
	}

	public static void setPageRow(TxnContext context, String outputNode,
			int pageRow)
	{
		context.setAttribute(outputNode, PAGEROW_NODE, String.valueOf(pageRow));
	}

	/**
	 * Absent, empty or unparsable totals all read as 0.
	 */
	public static int getTotalRow(TxnContext context, String outputNode)
	{
		int totalRow = 0;

		String attrRow = context.getAttribute(outputNode, RECORDNUMBER_NODE);

		if (attrRow != null && attrRow.length() != 0)
		{
			try
			{
				totalRow = Integer.parseInt(attrRow);
			}
			catch (Exception e)
			{
				totalRow = 0;
			}
		}

		return totalRow;
	}

	public static void setTotalRow(TxnContext context, String outputNode,
			int totalRow)
	{
		context.setAttribute(outputNode, RECORDNUMBER_NODE, String
				.valueOf(totalRow));
	}

	public static String getPrimaryKey(TxnContext context, String outputNode)
	{
		return context.getAttribute(outputNode, Attribute.PRIMARY_KEY_NODE);
	}

	public static void setPrimaryKey(TxnContext context, String outputNode,
			String key)
	{
		context.setAttribute(outputNode, Attribute.PRIMARY_KEY_NODE, key);
	}

	/**
	 * An empty column name is reported as null, the same as no attribute, so callers need only one
	 * check; getRowsetFilter does the same for filters.
	 */
	public static String getSortColumn(TxnContext context, String outputNode)
	{
		String column = context.getAttribute(outputNode, SORTCOLUMN_NODE);

		if (column == null || column.length() == 0)
		{
			return null;
		}

		return column;
	}

	public static void setSortColumn(TxnContext context, String outputNode,
			String column)
	{
		context.setAttribute(outputNode, SORTCOLUMN_NODE, column);
	}

	public static boolean getCacheFlag(TxnContext context, String outputNode)
	{
		String attr = context.getAttribute(outputNode, Attribute.CACHE_FLAG_NODE);
		// Caching counts as on only while the attribute reads null; any stored value, not only
		// "0", makes this false.
		return attr == null;
	}

	public static void setCacheFlag(TxnContext context, String outputNode,
			boolean cache)
	{
		// true passes null as the value and false stores "0"; getCacheFlag interprets what this
		// leaves behind.
		context.setAttribute(outputNode, Attribute.CACHE_FLAG_NODE, (cache
				? null
				: "0"));
	}

	public static String getRowsetFilter(TxnContext context, String outputNode)
	{
		String filter = context.getAttribute(outputNode, Attribute.FILTER_NODE);

		if (filter == null || filter.length() == 0)
		{
			return null;
		}
		return filter;
	}

	public static void setRowsetFilter(TxnContext context, String outputNode,
			String filter)
	{
		context.setAttribute(outputNode, Attribute.FILTER_NODE, filter);
	}

}
