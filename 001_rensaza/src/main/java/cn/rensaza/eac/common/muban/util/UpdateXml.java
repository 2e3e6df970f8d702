/*
 * Rewrites XML files in place. One updateXml sets FILETYPE to "PDF" on the chosen GESHILX element;
 * the other takes each ZHENGMINGYT paired with a matching BIAOGEDM, looks its text up as a wjid
 * through the static RwRwwj DAO and replaces its FILETYPE and text from the first row found. That
 * DAO is null unless InjectDAO fills it before the second method runs. Both parse with external
 * entities off, write GBK over the same path and wrap every failure in a TxnErrorException.
 */
package cn.rensaza.eac.common.muban.util;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.rwgl.RwRwwj;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UpdateXml {
	/**
	 * 修改xml文件中节点的文件类型属性（FILETYPE）
	 */
	
	@InjectDAO
	private static RwRwwj daoRwRwwj = null;
	 /**
	 * 
	 * @param path 文件路径   
	 * @param no 第几个GESHILX节点，从1开始
	 */
	public static void updateXml(String path,int no) throws TxnErrorException{
		try {
			File file = new File(path);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Turning off both external-entity features means the parser neither reads nor expands
			// entities declared outside the file.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder build = factory.newDocumentBuilder();
		    Document document =build.parse(file);
		    //获取所有的GESHILX节点
		    NodeList document_list = document.getElementsByTagName("GESHILX");
		    //循环节点
		    for(int i=0;i<document_list.getLength();i++){
		    	//第no个节点的FILETYPE属性改为PDF
		    	// no counts from 1. A value outside 1..count changes nothing, but the file is
		    	// still rewritten.
		    	if(no==i+1){
		    		Element geshilx =(Element)document_list.item(i);
		    		geshilx.setAttribute("FILETYPE", "PDF");
		    	}
		    }
		   //保存xml文档  
		    Transformer transformer = TransformerFactory.newInstance().newTransformer();
		    DOMSource source = new DOMSource(document);
		   
		    // The output is written and declared as GBK whatever the input encoding was, and it
		    // overwrites the file at path.
		    transformer.setOutputProperty("encoding", "GBK");
		    StreamResult streamres = new StreamResult(path);
		    transformer.transform(source, streamres);  
		    
		} catch (Exception e) {
			// A file that cannot be read, parsed or written back fails the call.
			e.printStackTrace();
			throw new TxnErrorException("操作list错误", "修改list文件类型错误");
		}
       
    }
	/**
	 * Pairs the i-th BIAOGEDM with the i-th ZHENGMINGYT by position, so it relies on the two tag
	 * lists lining up one to one.
	 */
	public static void updateXml(String path) throws TxnErrorException{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = factory.newDocumentBuilder().parse(new File(path));
			NodeList list_biaoganjlx = document.getElementsByTagName("BIAOGEDM");
			NodeList list_element = document.getElementsByTagName("ZHENGMINGYT");
			for(int i=0;i<list_biaoganjlx.getLength();i++){
				if("201210".equals(list_biaoganjlx.item(i).getTextContent())){
					Element zhengmingyt =(Element)list_element.item(i);
					DataBus db = new DataBus();
					db.setValue("wjid",zhengmingyt.getTextContent());
					// Looks up file records whose wjid equals the element's text; only the first
					// row is used.
					Recordset rs = daoRwRwwj.selectRwRwwjList(null).getRecordset(db);
					if(rs!=null){
						if(rs.size()>0){
							String fileType = rs.get(0).getValue("business2");
							// Only the FILETYPE assignment is guarded by this check; the element
							// text is replaced with business1 whenever a row was found.
							if(StringUtils.isNotEmpty(fileType))
							zhengmingyt.setAttribute("FILETYPE", fileType);
					    	zhengmingyt.setTextContent(rs.get(0).getValue("business1"));
						}
					}
				}
			}
			// The document is saved even when nothing matched.
			saveXml(document,path);
		} catch (Exception e) {
			// Any parse, query or write failure is printed and rethrown as a TxnErrorException.
			e.printStackTrace();
			throw new TxnErrorException("操作list错误", "操作证明文件list错误");
		}
	}
	/**
	 * Serialises the document with a default Transformer as GBK over path; a TransformerException
	 * reaches the caller.
	 */
	private static void saveXml(Document document,String path) throws TransformerException{
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
	    DOMSource source = new DOMSource(document);
	    transformer.setOutputProperty("encoding", "GBK");
	    StreamResult streamres = new StreamResult(path);
	    transformer.transform(source, streamres); 
	}

/* 空实现的DocumentBuilderFactory，不创建任何DocumentBuilder */
private static final DocumentBuilderFactory emptyFactory = new DocumentBuilderFactory() {
    @Override
    public void setFeature(final String name, final boolean value)
	    throws ParserConfigurationException {
    }
    
    @Override
    public void setAttribute(final String name, final Object value)
	    throws IllegalArgumentException {
    }
    
    @Override
    public DocumentBuilder newDocumentBuilder()
	    throws ParserConfigurationException {
	return null;
    }
    
    @Override
    public boolean getFeature(final String name)
	    throws ParserConfigurationException {
	return false;
    }
    
    @Override
    public Object getAttribute(final String name)
	    throws IllegalArgumentException {
	return null;
    }
};
}
