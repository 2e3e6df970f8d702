/*
 * Renders a DataBus as indented XML-like text and formats the current thread's call stack.
 * contextToString writes the outer node, then calls the toXmlString overloads recursively. String
 * entries become escaped leaf elements, each Recordset entry becomes one child node per record,
 * and a HashMap entry becomes a node of name/value leaves. getStack writes frames into a
 * LimitedStringBuilder and stops quietly when it fills.
 */
package cn.rensaza.common.component.logger.old;

import cn.rensaza.common.component.exception.TxnRuntimeException;
import cn.rensaza.common.component.util.string.LimitedStringBuilder;
import cn.rensaza.common.component.util.string.StringAppender;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.VDataBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 交易日志工具类,提供交易上下文转换为字符串和取调用栈的功能。
 */
public class LoggerUtil {

	/**
	 * 上下文转换为字符串
	 * @param result 输出缓冲
	 * @param data 要转换的上下文
	 * @param nodeName 输出节点名
	 * @param prefix 字符串前面的符号
	 */
	public static void contextToString(StringAppender result,DataBus data,String nodeName,String prefix){
		// An empty bus writes nothing, not even the enclosing tags.
		if(data.isEmpty()){
			return;
		}
		String attrName = null;
		HashMap attr = null;
		ArrayList nodeNames = new ArrayList();
		ArrayList list = new ArrayList();
		
		result.append(prefix).append("<").append(nodeName).append(">\n");
		
		String prefix1 = prefix + "  ";

		Set entrys = data.getData().entrySet();
		Iterator keys = entrys.iterator();
		
		while(keys.hasNext()){
			Map.Entry e = (Map.Entry)keys.next();

			String name = (String)e.getKey();
			Object value = e.getValue();
			// Null values, empty strings and keys starting with '@' are skipped. Keys must be
			// non-empty, or charAt fails.
			if(value == null || name.charAt(0) == '@'){
				continue;
			}
			if(value instanceof String){
				String str = (String)value;
				if(str.length() != 0){
					addElement(result,prefix1,name,str);
				}
			}else if(value instanceof Recordset){
				nodeNames.add(name);
				list.add((Recordset)value);
			}else if(value instanceof HashMap){
				// Only the last HashMap entry met is kept. Earlier ones are not rendered.
				attrName = name;
				attr = (HashMap)value;
			}
		}
		// Output order is fixed: string leaves in iteration order, then the map node, then each
		// recordset's records in the order the recordsets were found.
		if(attr != null){
			toXmlString(result,attr,attrName,prefix1);
		}
		for(int ii=0;ii<list.size();ii++){
			String name = (String)nodeNames.get(ii);
			Recordset subLines = (Recordset)list.get(ii);
			for(int i=0;i<subLines.size();i++){
				toXmlString(result,subLines.get(i),name,prefix1);
			}
		}
		result.append(prefix);
		result.append("</").append(nodeName).append(">\n");
	}

	private static void toXmlString( StringAppender result,DataBus data,String nodeName,String prefix){
		if(data.isEmpty()){
			return;
		}
		String attrName = null;
		HashMap attr = null;
		ArrayList nodeNames = new ArrayList();
		ArrayList list = new ArrayList();
		
		result.append(prefix).append("<").append(nodeName).append(">\n");
		// The length after the opening tag is saved. If nothing is added, the record is marked
		// empty. For example, a record with only blank strings gives "  <row>\n<!-- 空记录
		// --></row>\n".
		int len = result.length();

		String prefix1 = prefix + "  ";

		// Records are iterated through a VDataBus view rather than getData.
		Set keys = new VDataBus(data).entrySet();
		Iterator iterator = keys.iterator();
		while(iterator.hasNext()){
			Map.Entry e = (Map.Entry)iterator.next();
			
			String name = (String)e.getKey();
			Object value = e.getValue();
			if(value == null || name.charAt(0) == '@'){
				continue;
			}
			if(value instanceof String){
				String str = (String)value;
				if(str.length() != 0){
					addElement(result,prefix1,name,str);
				}
			}else if(value instanceof Recordset){
				nodeNames.add(name);
				list.add((Recordset)value);
			}else if(value instanceof HashMap){
				attrName = name;
				attr = (HashMap)value;
			}
		}
		if(attr != null){
			toXmlString(result,attr,attrName,prefix1);
		}
		for(int ii=0;ii<list.size();ii++){
			String name = (String)nodeNames.get(ii);
			Recordset subLines = (Recordset)list.get(ii);
			for(int i=0;i<subLines.size();i++){
				toXmlString(result,subLines.get(i),name,prefix1);
			}
		}
		if(len == result.length()){
			result.append("<!-- 空记录 -->");
		}else{
			result.append(prefix);
		}
		result.append("</").append(nodeName).append(">\n");
	}

	private static void toXmlString( StringAppender result,HashMap data,String nodeName,String prefix){
		result.append(prefix);
		result.append("<").append(nodeName).append(">");
		// An empty map gives "<name><!-- 空记录 --></name>" on a single line.
		if(data.isEmpty()){
			result.append("<!-- 空记录 -->");
		}else{
			result.append("\n");
			String prefix1 = prefix + "  ";
			Set set = data.entrySet();
			Iterator iter = set.iterator();
			while(iter.hasNext()){
				Map.Entry item = (Map.Entry)iter.next();
				
				String name = (String)item.getKey();
				Object value = item.getValue();
				if(value != null){
					if(!(value instanceof String)){
						// Non-String values are shown by class name, so an Integer renders as
						// java.lang.Integer.
						value = value.getClass().getName();
					}
					addElement(result,prefix1,name,(String)value);
				}
			}
			result.append(prefix);
		}
		result.append("</").append(nodeName).append(">\n");
	}

	private static void addElement(StringAppender buffer,String prefix,String name,String value){
		if(value == null || value.length() == 0){
			return;
		}
		if(prefix != null && prefix.length() != 0){
			buffer.append(prefix);
		}
		// Only the value is escaped. The element name is written as given.
		buffer.append("<").append(name).append(">");
		filter(buffer,value);
		buffer.append("</").append(name).append(">\n");
	}
	
	private static void filter(StringAppender result,String value){
		if(value == null || value.length() == 0){
			return;
		}
		
		char[] content = null;
		char c;
		
		int len = value.length();

		content = new char[len];
		value.getChars(0, len, content, 0);

		// The five XML special characters are escaped, so a<b & 'c' becomes a&lt;b &amp;
		// &#39;c&#39;.
		for(int i=0; i<len; i++){
			c = content[i];
			switch(c){
				case '<':
					result.append("&lt;");
					break;
				case '>':
					result.append("&gt;");
					break;
				case '&':
					result.append("&amp;");
					break;
				case '\'':
					result.append("&#39;");
					break;
				case '"':
					result.append("&quot;");
					break;
				default:
					result.append(c);
			}
		}
	}
	
	public static String getStack(int fromLine){
		// A negative toLine means up to the last frame, and a negative size means the 40000
		// default.
		return getStack(fromLine,-1,-1);
	}
	
	public static String getStack(int fromLine,int size){
		return getStack(fromLine,-1,size);
	}

	public static String getStack(int fromLine,int toLine,int size){
		if(fromLine < 0){
			fromLine = 0;
		}
		// size is clamped to the range 0 to 40000. Negative or larger values become 40000.
		if(size > 40000 || size < 0){
			size = 40000;
		}
		LimitedStringBuilder buf = new LimitedStringBuilder(size);
		
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		int length = stack.length;
		if(toLine < 0 || toLine > length){
			toLine = length;
		}
		// If fewer than 30 frames remain from fromLine, the window becomes the last 30 frames and
		// toLine is ignored. With 50 frames and fromLine 25, frames 20 to 49 are printed. With 12
		// frames, all are printed.
		if(fromLine+30 > length){
			fromLine = (length-30<0?0:length-30);
			toLine = length;
		}
		try{
			for(int ii=fromLine;ii<toLine;ii++){
				StackTraceElement st = stack[ii];
				// Each frame becomes a line such as "com.x.Foo[bar] 42".
				buf.append(st.getClassName()).append("[").append(st.getMethodName()).append("] ").append(String.valueOf(st.getLineNumber())).append("\n");
			}
		}catch(TxnRuntimeException e){
			// Hitting the size limit just truncates the output. Any other error is rethrown.
			if("100402:数据项太长".equals(e.getErrCode())){
			}else{
				throw e;
			}
		}
		return buf.toString();
	}
}
