/*
 * Rewrites an existing list.xml under root/apprno so that each BAONEIWJXX child of the first
 * WENJIANBYSXX element carries a GUANLIANYWDM attribute. The two methods differ only in where that
 * code comes from. Listleixing01xmlSp (type "01") takes it from the names of subfolders beside
 * list.xml. Listleixing02xmlSp (type "02") reads the yewulxdm column of a record fetched by id
 * through the injected DAO. Both load with ChuAnXXXZ.load, return quietly on null, and save back
 * to the same path with ChuAnXXXZ.doc2XmlFile; any other type value does nothing.
 */
package cn.rensaza.eac.wjgl.util;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 文档文件生成类
 */
public class List_xmlUtil {

	@InjectDAO
	private WjFwjbxx daoWjFwjbxx = null;

	/**
	 * 根据上传目录下的业务目录为list.xml中的BAONEIWJXX节点设置关联业务代码
	 * 
	 * @param type
	 */
	public void Listleixing01xmlSp(String szrootPath, String apprno,
			String type) {
		if (type.equals("01")) {
			String yewuleixe = "";
			String path = szrootPath + File.separator + apprno + File.separator
					+ "list.xml";
			File file = new File(szrootPath + File.separator + apprno
					+ File.separator);
			// The first listed folder named 110101, 120101, 130101, 150101, 150102, 100901 or
			// 101001 sets the code to "YW" plus that name, e.g. "YW120101". File.list gives no
			// order, so when several are present which one wins may vary. If none is present, the
			// attribute is still written, with no code in it.
			for (String temp : file.list()) {
				if (temp.equals("110101")) {
					yewuleixe = "YW" + temp;
					break;// 有一个匹配了就直接终止
				} else if (temp.equals("120101")) {
					yewuleixe = "YW" + temp;
					break;// 有一个匹配了就直接终止
				} else if (temp.equals("130101")) {
					yewuleixe = "YW" + temp;
					break;// 有一个匹配了就直接终止
				} else if (temp.equals("150101")) {
					yewuleixe = "YW" + temp;
					break;// 有一个匹配了就直接终止
				} else if (temp.equals("150102")) {
					yewuleixe = "YW" + temp;
					break;// 有一个匹配了就直接终止
				} else if (temp.equals("100901")) {
					yewuleixe = "YW" + temp;
					break;// 有一个匹配了就直接终止
				} else if (temp.equals("101001")) {
					yewuleixe = "YW" + temp;
					break;// 有一个匹配了就直接终止
				}
			}

			// 加载list.xml
			Document doc = ChuAnXXXZ.load(path);
			// list.xml不存在（封面无请求书信息）或无法读取时不做适配
			if (doc == null) {
				return;
			}
			// 取得WENJIANBYSXX节点
			Node wenjiansyggxx = doc.getElementsByTagName("WENJIANBYSXX")
					.item(0);
			// A list.xml without WENJIANBYSXX makes item(0) return null, and the call fails here
			// with NullPointerException.
			NodeList baoGui = wenjiansyggxx.getChildNodes();
			for (int l = 0; l < baoGui.getLength(); l++) {
				if (baoGui.item(l).getNodeName().equals("BAONEIWJXX")) {
					String biaogedm = "";
					// A new element is built from deep copies of the old children and swapped in,
					// so the original node's own attributes are not carried over; only
					// GUANLIANYWDM is set.
					Element baoNie = doc.createElement("BAONEIWJXX");
					NodeList biaoBG = baoGui.item(l).getChildNodes();
					for (int n = 0; n < biaoBG.getLength(); n++) {
						baoNie.appendChild(biaoBG.item(n).cloneNode(true));
						if (biaoBG.item(n).getNodeName().equals("BIAOGEDM")) {
							biaogedm = biaoBG.item(n).getTextContent();
						}
					}
					// 给节点赋值
					baoNie.setAttribute("GUANLIANYWDM", yewuleixe);
					wenjiansyggxx.replaceChild(baoNie, baoGui.item(l));
				}
			}

			ChuAnXXXZ.doc2XmlFile(doc, path);
		}
	}

	/**
	 * 根据文件记录的业务类型代码为list.xml中的BAONEIWJXX节点设置关联业务代码
	 * 
	 * @param type
	 */
	public void Listleixing02xmlSp(TxnContext txnContext, String szrootPath,
			String apprno, String type, String wj_fwjbxx_id)
			throws TxnException {
		if (type.equals("02")) {
			String yewuleixe = "";
			DataBus db = new DataBus();
			db.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
			this.daoWjFwjbxx.selectYewulxdmByid(txnContext).execute(db, "record");
			// Keeps the text before the first "--": "A--B" gives "A", and a value without "--" is
			// kept whole.
			yewuleixe = String.valueOf(txnContext.getRecord("record").get("yewulxdm")).split("--")[0];
			String path = szrootPath + File.separator + apprno + File.separator
					+ "list.xml";
			// 加载list.xml
			Document doc = ChuAnXXXZ.load(path);
			// list.xml不存在（封面无请求书信息）或无法读取时不做适配
			if (doc == null) {
				return;
			}
			// 取得WENJIANBYSXX节点
			Node wenjiansyggxx = doc.getElementsByTagName("WENJIANBYSXX")
					.item(0);
			NodeList baoGui = wenjiansyggxx.getChildNodes();
			for (int l = 0; l < baoGui.getLength(); l++) {
				if (baoGui.item(l).getNodeName().equals("BAONEIWJXX")) {
					Element baoNie = doc.createElement("BAONEIWJXX");
					NodeList biaoBG = baoGui.item(l).getChildNodes();
					for (int n = 0; n < biaoBG.getLength(); n++) {
						baoNie.appendChild(biaoBG.item(n).cloneNode(true));
					}
					// 给节点赋值
					baoNie.setAttribute("GUANLIANYWDM", yewuleixe);
					wenjiansyggxx.replaceChild(baoNie, baoGui.item(l));
				}

			}
			ChuAnXXXZ.doc2XmlFile(doc, path);
		}
	}
}
