package cn.rensaza.common.component.xml;

/**
 * <p>
 *<br>
 * 类描述：定义支持的xml文件类型
 *<br>
 */
public interface XmlFileType {

  /**
   * 支持的XML文件类型
   */
  public static final String TYPE_XML = "xml";
  
  /**
   * 支持的HTML文件类型
   */
  public static final String TYPE_HTML = "html";
  
  /**
   * 支持的XML文件类型2
   */
  public static final String TYPE_XML2 = "xml2";
  
  /**
   * XML格式转为html格式
   */
  public static final String TYPE_XML_HTML = "node";

}
