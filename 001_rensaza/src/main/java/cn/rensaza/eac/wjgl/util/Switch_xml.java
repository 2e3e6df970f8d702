/*
 * Rewrites list.xml in each case_cover folder of a batch directory in GBK. Case and cover ids are
 * paired by index. A folder without the file, or whose file fails to load, is skipped. Each file
 * is parsed, its root is copied into a new document and serialized over the same path.
 */
package cn.rensaza.eac.wjgl.util;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * 说明：出案包清单xml适配
 */
public class Switch_xml {

	/**
	 * 将批次目录下各封面目录（案件id_封面id）中的list.xml统一转为GBK编码。
	 * list.xml按GBK生成（OperationFile.toString），List_xmlUtil适配时经ChuAnXXXZ.doc2XmlFile按UTF8保存，
	 * 此处在打包前转回GBK，与UpdateXml保存的编码一致
	 * 
	 * @param szrootPath 批次目录
	 * @param aj_ajxxb_id 案件id，与封面id按下标对应
	 * @param wj_fwjbxx_id 封面id
	 */
	public static void shipei(String szrootPath, String[] aj_ajxxb_id, String[] wj_fwjbxx_id) {
		// Stops at the shorter array, so surplus ids in either one are ignored.
		for (int i = 0; i < wj_fwjbxx_id.length && i < aj_ajxxb_id.length; i++) {
			// 目录名同ChuAnXXXZ.updateWjMl：原名称_封面id；未改名的目录（无实体文件的封面）不处理
			String path = szrootPath + File.separator + aj_ajxxb_id[i] + "_" + wj_fwjbxx_id[i]
					+ File.separator + "list.xml";
			if (!new File(path).isFile()) {
				continue;
			}
			Document doc = ChuAnXXXZ.load(path);
			if (doc == null) {
				continue;
			}
			try {
				// 解析得到的文档会按原声明的编码输出，故将根节点移入新文档后再按GBK保存
				Document gbk = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				// Deep copy of the root element only; nodes outside the root, such as a doctype or
				// top-level comments, are not carried over.
				gbk.appendChild(gbk.importNode(doc.getDocumentElement(), true));
				// Marking the document standalone keeps the JDK serializer from writing
				// standalone="no" into the declaration.
				gbk.setXmlStandalone(true);
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				transformer.setOutputProperty("encoding", "GBK");
				transformer.transform(new DOMSource(gbk), new StreamResult(new File(path)));
			} catch (Exception e) {
				// A failure is printed and the loop goes on with the next folder.
				e.printStackTrace();
			}
		}
	}
}
