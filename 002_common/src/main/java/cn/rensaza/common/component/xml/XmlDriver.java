/*
 * Holds one XML document, parsed against a DTD into a DataBus tree, and reads or changes records
 * in it by slash-separated paths such as orders/order:id. For each segment, findRecord steps
 * through the DTD elements and the data in parallel. A single child is followed directly, while a
 * repeated child needs a :key whose value is read from the filter data. The DTD must be loaded
 * before the XML, because parsing and path lookups both use it. Every change sets modifyFlag,
 * which saveFile() checks. The TxnContext variants rethrow or swallow TxnException depending on
 * exceptionFlag.
 */
package cn.rensaza.common.component.xml;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.component.xml.dtd.AttList;
import cn.rensaza.common.component.xml.dtd.DtdDocument;
import cn.rensaza.common.component.xml.dtd.Element;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.DataBusUtil;
import cn.rensaza.common.context.HashDataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;

import java.io.File;
import java.io.InputStream;

/**
 * XML库驱动程序<br>
 * <br>
 * 设计目的:<br>
 * 针对XML数据源的驱动程序, 封装XML数据源的操作, 方便应用系统从XML数据库中读取或存取数据.<br>
 */
public class XmlDriver {

  protected static final LOG log = LogFactory.getLogger(XmlDriver.class.getName());

  /**
   * setXmlFile hands this name to XmlParser, so it must be set before the XML is parsed.
   */
  protected String dtdFile = null;

  protected String xmlFile = null;

  /**
   * Root record of the document. It is null when no XML has been set.
   */
  protected DataBus data = null;

  protected DtdDocument docType = null;

  /**
   * Set by every add, update, delete and setRecordset, and cleared when the content is saved to
   * xmlFile.
   */
  protected boolean modifyFlag = false;

  /**
   * When false, the TxnContext-based methods swallow TxnException instead of rethrowing it.
   */
  protected boolean exceptionFlag = true;

  /**
   * DTD element that matches the record reached by the last findRecord, or the root element.
   * getRecord and getRecordset read it right after their lookup to choose which fields to copy.
   */
  protected Element currentNode = null;

  /**
   * Writer used by getXmlContent. It comes from the last parse, or is created on first save.
   */
  private XmlSource driver = null;

  /**
   * Used for parsing when set, and for saving. When null, saveFile() falls back to the Config
   * charset.
   */
  private String encoding = null;

  public String getXmlFile() {
    return xmlFile;
  }

  /**
   * @param xmlFile 要设置的 xmlFile。
   */
  public void setXmlFile(String xmlFile) throws TxnException{
    this.xmlFile = xmlFile;
    if (xmlFile != null) {
      XmlParser xp = new XmlParser(dtdFile);

      if (encoding != null) {
        xp.setEncoding(encoding);
      }
      xp.parser(xmlFile);

      data = xp.getDataBus();
      driver = xp.getXmlSource();
    } else {
      data = null;
      driver = null;
    }
  }

  /**
   * Stores the file's absolute path, so saveFile() writes back to that same file.
   */
  public void setXmlFile(File file) throws TxnException {
    if (file != null) {
      xmlFile = file.getAbsolutePath();
      XmlParser xp = new XmlParser(dtdFile);

      if (encoding != null) {
        xp.setEncoding(encoding);
      }
      xp.parser(file);

      data = xp.getDataBus();
      driver = xp.getXmlSource();
    } else {
      xmlFile = null;
      data = null;
      driver = null;
    }
  }

  /**
   * @return 返回 dtdFile。
   */
  public String getDtdFile() {
    return dtdFile;
  }

  /**
   * @param dtdFile 要设置的 dtdFile。
   */
  public void setDtdFile(String dtdFile) throws TxnException{
    // The loaded DtdDocument drives every path lookup, so the DTD has to be set before any record
    // method is called.
    this.dtdFile = dtdFile;
    if (dtdFile != null) {
      docType = DtdDocument.getInstance(dtdFile);
    } else {
      docType = null;
    }
  }

  /**
   * @return 返回 data。
   */
  public DataBus getData() {
    return data;
  }

  /**
   * @param data 要设置的 data。
   */
  public void setData(DataBus data) {
    this.data = data;
  }

  /**
   * @return 返回 docType。
   */
  public DtdDocument getDocType() {
    return docType;
  }

  /**
   * @param docType 要设置的 docType。
   */
  public void setDocType(DtdDocument docType) {
    this.docType = docType;
  }

  /**
   * @return 返回 encoding。
   */
  public String getEncoding() {
    return encoding;
  }

  /**
   * @param encoding 要设置的 encoding。
   */
  public void setEncoding(String encoding) {
    this.encoding = encoding;
  }

  /**
   * @return 返回 driver。
   */
  public XmlSource getXmlSource() {
    return driver;
  }

  /**
   * @return Returns the exceptionFlag.
   */
  public boolean isExceptionFlag() {
    return exceptionFlag;
  }

  /**
   * @param exceptionFlag The exceptionFlag to set.
   */
  public void setExceptionFlag(boolean exceptionFlag) {
    this.exceptionFlag = exceptionFlag;
  }

  public boolean isModifyFlag() {
    return modifyFlag;
  }

  public void setModifyFlag(boolean modifyFlag) {
    this.modifyFlag = modifyFlag;
  }

  /**
   * 解析XML文件到当前对象
   */
  public void parser(String xmlFileName, String dtdFileName) throws TxnException {
    // The DTD is set first because setXmlFile passes dtdFile to the parser.
    setDtdFile(dtdFileName);
    setXmlFile(xmlFileName);
  }

  /**
   * 解析XML文件到当前对象
   */
  public void parser(File file, String dtdFileName) throws TxnException {
    setDtdFile(dtdFileName);
    setXmlFile(file);
  }

  /**
   * This parse, and the stream and string parses below, leave xmlFile unchanged. saveFile() then
   * writes to the previous xmlFile, or does nothing if it is null.
   */
  public void parser(byte[] doc, String dtdFileName) throws TxnException {
    setDtdFile(dtdFileName);
    XmlParser xp = new XmlParser();
    xp.setDtdFile(dtdFileName);
    xp.parser(doc);
    data = xp.getDataBus();
    driver = xp.getXmlSource();
  }

  public void parser(InputStream is, String dtdFileName) throws TxnException {
    setDtdFile(dtdFileName);
    XmlParser xp = new XmlParser();
    xp.setDtdFile(dtdFileName);
    xp.parser(is);
    data = xp.getDataBus();
    driver = xp.getXmlSource();
  }

  public void parserString(String doc, String dtdFileName) throws TxnException {
    setDtdFile(dtdFileName);
    XmlParser xp = new XmlParser();
    xp.setDtdFile(dtdFileName);
    xp.parser(doc);
    data = xp.getDataBus();
    driver = xp.getXmlSource();
  }

  /**
   * 保存XML文件
   */
  public void saveFile() throws TxnException {
    // Writes only when something changed and a target file is known. Without an encoding, the
    // Config charset is used both for the content and for the file.
    if (modifyFlag && xmlFile != null) {
      if (encoding == null) {
        String content = getXmlContent(Config.getInstance().getCharsetName());
        FileUtil.saveFile(xmlFile, content, Config.getInstance().getCharsetName());
      } else {
        String content = getXmlContent(encoding);
        FileUtil.saveFile(xmlFile, content, encoding);
      }

      modifyFlag = false;
    }
  }

  public void saveFile(String fileName, String encoding) throws TxnException {
    String content = getXmlContent(encoding);
    FileUtil.saveFile(fileName, content, encoding);
    // Writes unconditionally; the flag is cleared only when the target is xmlFile itself.
    if (xmlFile != null && xmlFile.equals(fileName)) {
      modifyFlag = false;
    }
  }

  private String getXmlContent(String charsetName) throws TxnException {
    if (driver == null) {
      // A driver is created on demand, for example when data was set through setData without any
      // parse.
      driver = XmlSource.getInstnace();
    }
    StringBuilder result = new StringBuilder(1024);
    // The charset goes to the declaration; the root node name comes from the DTD.
    driver.setEncoding(charsetName);
    driver.create(result, docType, data, null);
    return result.toString();
  }

  public DataBus getInputData(TxnContext request, String inputNode) throws TxnException {
    DataBus[] inputData = request.getInputData(inputNode);

    // Only the first record returned for the node is used.
    return inputData[0];
  }

  /**
   * Walks the first pathLength segments from the data root and the DTD root. For orders/order:id
   * with id=7 in inputData, orders is single and is taken by getRecord, and order is repeated and
   * is picked by list.get("id", "7"). When crtFlag is true, missing single records are created,
   * but repeated records are never created.
   */
  private DataBus findRecord(String[] path, int pathLength, DataBus inputData, boolean crtFlag)
  throws TxnException {
    DataBus result = data;
    currentNode = docType.getRoot();
    String keyName = null;
    String nodeName = null;
    for (int ii = 0; ii < pathLength; ii++) {
      int ptr = path[ii].indexOf(":");
      // ptr > 0 means a segment that starts with ":" is taken as a plain node name.
      if (ptr > 0) {
        nodeName = path[ii].substring(0, ptr);
        keyName = path[ii].substring(ptr + 1);
      } else {
        nodeName = path[ii];
        keyName = null;
      }
      Element subNode = currentNode.getChildren(nodeName);
      if (subNode == null) {
        throw new TxnDataException("105101:XML文件中节点不存在", "节点[" + currentNode.getName()
            + "]中没有找到子节点：" + path[ii]);
      }
      boolean singleFlag = currentNode.getSingleFlag(nodeName);

      if (singleFlag) {
        try {
          result = result.getRecord(nodeName);
        } catch (TxnException e) {
          if (crtFlag) {
            result = result.addRecord(nodeName);
          } else {
            throw new TxnDataException("100108:没有明细数据", "节点[" + path[ii] + "]没有包含子记录", e);
          }
        }
      } else {
        if (keyName == null) {
          throw new TxnDataException("105102:查找节点记录时，没有指定关键字字段", "没有指定节点[" + path[ii]
              + "]的关键字字段");
        } else {
          String filterValue = inputData.getValue(keyName);
          if (filterValue == null) {
            throw new TxnDataException("100103:数据项不存在", "没有找到节点[" + path[ii] + "]的内容");
          }

          Recordset list = result.getRecordset(nodeName);
          // A key starting with index that is not a child element in the DTD is treated as a
          // position. order:index with index=2 picks list.get(2). A non-numeric value throws
          // NumberFormatException rather than a TxnException.
          if (keyName.startsWith("index")) {
            if (subNode.isSubNode(keyName) == false) {
              int index = Integer.parseInt(filterValue);
              result = list.get(index);
            } else {
              result = list.get(keyName, filterValue);
            }
          } else {
            result = list.get(keyName, filterValue);
          }
        }
      }

      // Moves the DTD cursor in step with the data, so the next segment is resolved among this
      // element's children.
      currentNode = subNode;
    }
    return result;
  }

  /**
   * Declared attributes are always copied, even when the source value is null. Leaf children are
   * copied only when the source has a value, and non-leaf children are never touched. A partial
   * update therefore keeps existing leaf values but can overwrite attributes with null.
   */
  public static void setNodeValue(Element node, DataBus src, DataBus dest) {
    AttList[] atts = node.getAttributeList();
    if (atts != null) {
      for (int ii = 0; ii < atts.length; ii++) {
        String name = atts[ii].getName();
        dest.setValue(name, src.getValue(name));
      }
    }

    Element[] elements = node.getChildren();
    if (elements != null) {
      for (int ii = 0; ii < elements.length; ii++) {
        Element element = elements[ii];
        if (element.isLeafNode()) {
          String name = element.getName();
          String value = src.getValue(name);

          if (value != null) {
            dest.setValue(name, value);
          }
        }
      }
    }
  }

  public static DataBus newNode(Element node, DataBus src) {
    DataBus dest = new HashDataBus();
    setNodeValue(node, src, dest);
    return dest;
  }

  /**
   * 取一条XML记录
   */
  public DataBus getRecord(String path, DataBus filterData) throws TxnException {
    // An empty path returns the whole document root and resets currentNode, so later field copying
    // uses the root element.
    if (path == null || path.length() == 0) {
      currentNode = docType.getRoot();
      return data;
    } else {
      String[] name = StringUtil.split(path, '/');
      return findRecord(name, name.length, filterData, false);
    }
  }

  /**
   * 取一条XML记录
   */
  public void getRecord(String path, TxnContext context, String filterNode, String outputNode)
  throws TxnException {
    try {
      DataBus result = getRecord(path, getInputData(context, filterNode));
      DataBus outputData = context.getRecord(outputNode);
      // Only the fields that the DTD declares for the found record's element are copied into the
      // output.
      setNodeValue(currentNode, result, outputData);
    } catch (TxnException e) {
      if (exceptionFlag) {
        throw e;
      } else {
        log.warn("没有找到记录", e);
      }
    }
  }

  /**
   * 取记录集
   */
  public Recordset getRecordset(String path, DataBus filterData) throws TxnException {
    String[] name = StringUtil.split(path, '/');
    // Walks every segment except the last, which is then used as-is as the recordset name.
    // orders/order looks up orders and returns its order recordset.
    DataBus record = findRecord(name, name.length - 1, filterData, false);
    return record.getRecordset(name[name.length - 1]);
  }

  /**
   * 取记录集
   */
  public void getRecordset(String path, TxnContext context, String filterNode, String outputNode)
  throws TxnException {
    if (outputNode == null) {
      if (exceptionFlag) {
        throw new TxnDataException("105103:没有指定输出数据的节点", "取记录集时，没有指定保存结果的节点");
      } else {
        return;
      }
    }

    try {
      Recordset list = getRecordset(path, getInputData(context, filterNode));
      // Each record is rebuilt through the DTD template, so only declared fields are kept. A null
      // or empty list is stored as it is.
      if (list != null && list.size() > 0) {
        // 把取出来的记录，通过模板中的节点，进行重新组织
        String[] name = StringUtil.split(path, '/');
        // currentNode is the parent reached by findRecord, so its child named by the last segment
        // is the template.
        Element node = currentNode.getChildren(name[name.length - 1]);
        Recordset result = new Recordset();
        for (int ii = 0; ii < list.size(); ii++) {
          DataBus src = list.get(ii);
          DataBus dest = result.addNewItem();
          setNodeValue(node, src, dest);
        }
        list = result;
      }
      // rec:field stores the list as field of record rec, and a plain name stores it directly on
      // the context.
      int ptr = outputNode.indexOf(':');
      if (ptr > 0) {
        String nodeName = outputNode.substring(0, ptr);
        outputNode = outputNode.substring(ptr + 1);
        DataBus record = context.getRecord(nodeName);
        record.setValue(outputNode, list);
      } else {
        context.setValue(outputNode, list);
      }
    } catch (TxnException e) {
      if (exceptionFlag) {
        throw e;
      } else {
        log.warn("没有找到记录", e);
      }
    }
  }

  /**
   * 以路径形式增加记录
   */
  public void addRecord(String path, DataBus filterData, DataBus inputData) throws TxnException {
    // With an empty path, the input fields are copied onto the root record, which is created first
    // if there is none.
    if (path == null || path.length() == 0) {
      if (data == null) {
        data = new HashDataBus();
      }
      currentNode = docType.getRoot();
      setNodeValue(currentNode, inputData, data);
      modifyFlag = true;
      return;
    }
    String[] name = StringUtil.split(path, '/');
    // crtFlag is true, so missing single ancestors are created along the way.
    DataBus parentNode = findRecord(name, name.length - 1, filterData, true);
    if (parentNode == null) {
      throw new TxnDataException("105101:XML文件中节点不存在", "路径中节点[" + path + "]不存在");
    }

    Element pnode;

    // The parent element is looked up by name in the DTD, with any :key stripped, and a
    // one-segment path uses the root. For orders/order:id this gives pnode orders, nodeName order
    // and keyName id.
    if (name.length > 1) {
      String pnodeName = name[name.length - 2];
      int ptr = pnodeName.indexOf(":");
      if (ptr > 0) {
        pnodeName = pnodeName.substring(0, ptr);
      }
      pnode = docType.getElement(pnodeName);
      if (pnode == null) {
        throw new TxnDataException("105101:XML文件中节点不存在", "DTD文档中节点[" + pnodeName + "]不存在");
      }
    } else {
      pnode = docType.getRoot();
    }
    String keyName = null;
    String nodeName = name[name.length - 1];
    int ptr = nodeName.indexOf(":");
    if (ptr > 0) {
      keyName = nodeName.substring(ptr + 1);
      nodeName = nodeName.substring(0, ptr);
    }

    Element node = pnode.getChildren(nodeName);
    if (node == null) {
      throw new TxnDataException("105101:XML文件中节点不存在", "DTD文档中节点[" + pnode.getName() + "]["
          + nodeName + "]不存在");
    }

    // A single child is reused or created and its fields overwritten. A repeated child goes
    // through the keyed add below.
    if (pnode.getSingleFlag(nodeName)) {
      DataBus dest = parentNode.getOrCreateRecord(nodeName);
      setNodeValue(node, inputData, dest);
    } else {
      addRecord(parentNode, inputData, node, keyName);
    }
    modifyFlag = true;
  }

  /**
   * Without a key, a new record is always appended. With a key, a record whose key value matches
   * is overwritten in place. Any TxnException from the lookup is taken as not found and leads to a
   * new record: id=7 overwrites the existing order 7, and an unknown id appends one.
   */
  protected void addRecord(DataBus parentNode, DataBus inputData, Element node, String keyName)
  throws TxnException {
    DataBus dest;
    if (keyName == null) {
      dest = parentNode.addRecord(node.getName());
    } else {
      try {
        String keyValue = inputData.getValue(keyName);
        Recordset list = parentNode.getRecordset(node.getName());
        dest = list.get(keyName, keyValue);
      } catch (TxnException e) {
        log.info("增加记录:" + node.getName());

        dest = parentNode.addRecord(node.getName());
      }
    }

    setNodeValue(node, inputData, dest);
  }

  /**
   * 增加一条XML记录
   */
  public void addRecord(String path, TxnContext context, String filterNode, String inputNode)
  throws TxnException {
    // Unlike getRecord, a swallowed error is not logged here.
    try {
      DataBus filterData = getInputData(context, filterNode);
      DataBus inputData = getInputData(context, inputNode);
      addRecord(path, filterData, inputData);
    } catch (TxnException e) {
      if (exceptionFlag) {
        throw e;
      }
    }
  }

  /**
   * 设置记录集
   */
  public void setRecordset(String path, DataBus filterData, Recordset list) throws TxnException {
    String[] name = StringUtil.split(path, '/');
    // Replaces the whole value under the last segment with the given list, without reshaping it
    // through the DTD.
    DataBus result = findRecord(name, name.length - 1, filterData, true);
    String nodeName = name[name.length - 1];
    result.setValue(nodeName, list);
    modifyFlag = true;
  }

  /**
   * 更新一条XML记录
   */
  public void updateRecord(String path, DataBus filterData, DataBus inputData) throws TxnException {
    DataBus result;
    if (path == null || path.length() == 0) {
      currentNode = docType.getRoot();
      result = data;
    } else {
      String[] name = StringUtil.split(path, '/');
      result = findRecord(name, name.length, filterData, false);
    }
    // Uses the copy rules of setNodeValue, so missing leaf values in the input keep their old
    // content.
    setNodeValue(currentNode, inputData, result);
    modifyFlag = true;
  }

  /**
   * 更新一条XML记录
   */
  public void updateRecord(String path, TxnContext context, String filterNode, String inputNode)
  throws TxnException {
    try {
      DataBus filterData = getInputData(context, filterNode);
      // The input is read with context.getRecord here, while addRecord reads it through
      // getInputData.
      DataBus inputData = context.getRecord(inputNode);
      updateRecord(path, filterData, inputData);
    } catch (TxnException e) {
      if (exceptionFlag) {
        throw e;
      }
    }
  }

  /**
   * 以路径形式删除记录
   */
  public void deleteRecord(String path, DataBus filterData) throws TxnException {
    String[] name = StringUtil.split(path, '/');
    DataBus result = findRecord(name, name.length - 1, filterData, false);
    String keyName = null;
    String nodeName = null;
    // The last segment must carry a :key, otherwise an error is thrown. orders/order:id with id=7
    // removes the matching order. order:index with index=0 removes the first order when index is
    // not a DTD child.
    int ptr = name[name.length - 1].indexOf(":");
    if (ptr > 0) {
      nodeName = name[name.length - 1].substring(0, ptr);
      keyName = name[name.length - 1].substring(ptr + 1);
      String filterValue = filterData.getValue(keyName);
      if (filterValue == null) {
        throw new TxnDataException("100103:数据项不存在", "没有找到节点[" + name[name.length - 1] + "]的内容");
      }

      if (keyName.startsWith("index")) {
        // The element is looked up by name in the whole DTD, not under the parent reached by
        // findRecord.
        Element node = docType.getElement(nodeName);
        if (node.isSubNode(keyName) == false) {
          int index = Integer.parseInt(filterValue);
          DataBusUtil.remove(result, nodeName, index);
        } else {
          DataBusUtil.remove(result, nodeName, keyName, filterValue);
        }
      } else {
        DataBusUtil.remove(result, nodeName, keyName, filterValue);
      }
    } else {
      throw new TxnDataException("105102:查找节点记录时，没有指定关键字字段", "没有指定节点["+
          name[name.length - 1] + "]的关键字字段");
    }
    // The flag is set only after the removal calls have returned without throwing.
    modifyFlag = true;
  }

  /**
   * 删除一条XML记录
   */
  public void deleteRecord(String path, TxnContext context, String filterNode)
  throws TxnException {
    try {
      DataBus filterData = getInputData(context, filterNode);
      deleteRecord(path, filterData);
    } catch (TxnException e) {
      if (exceptionFlag) {
        throw e;
      }
    }
  }
}
