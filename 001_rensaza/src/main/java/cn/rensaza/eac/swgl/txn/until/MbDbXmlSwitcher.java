/*
 * Converts transaction form data to and from two XML documents, 外观设计简要说明 (130002) and 援引加入声明
 * (100055), and also renders the 130002 data as numbered plain text. The getXml methods read the
 * "record" DataBus and the optional "record2" to "record4" recordsets from the TxnContext and
 * write nodes through XmlGeneratorwrap in a strict begin/end nesting order. The getDbl methods
 * parse such XML and write the same field keys back into "record" and the recordsets, so node
 * names and field keys must stay in step within each pair. getStr130002 reads the same keys as
 * getXml130002 but produces sentences instead of XML. The static DAO field is the one piece of
 * mutable static state, used only by getXml100055.
 */
package cn.rensaza.eac.swgl.txn.until;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.log;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.util.DataBusTools;
import cn.rensaza.eac.dao.wjgl.WjWjdy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class MbDbXmlSwitcher {

	@InjectDAO
	private static WjWjdy daoWjWjdy = null;

	/**
	 * Yields exactly eight digits, year then month then day, which lets getXml100055 cut them at
	 * offsets 0–4, 4–6 and 6–8.
	 */
	public static final String DATAFORMAT = "yyyyMMdd";

	/**
	 * Builds the 130002 XML from "record" and the optional "record2" omitted-view rows and returns
	 * the text. Every beginNode must be closed by an endNode with the same name, in reverse order
	 * of opening.
	 */
	public static String getXml130002(TxnContext context) throws TxnException {

		DataBus dataBus = context.getRecord("record");

		XmlGeneratorwrap xmlWrap = new XmlGeneratorwrap("UTF-8");
		xmlWrap.beginNode("外观设计简要说明");

		xmlWrap.addElement("产品名称", dataBus.getValue("chanpinmc"));
		xmlWrap.addElement("产品用途", dataBus.getValue("chanpinyt"));
		xmlWrap.beginNode("设计要点");
		String shejiyd = dataBus.getValue("shejiyd");
		// The design-point code is written as given and also decides below which of three sibling
		// elements receives shejiyd_value2.
		xmlWrap.addElement("设计要点代码", shejiyd);
		xmlWrap.beginNode("要素结合");
		xmlWrap.beginNode("要素结合形状标记");
		// shejiyd_value1 is a comma list of element codes such as "1,3", as built by getDbl130002.
		// Each flag is "1" when its digit occurs in the list and empty otherwise, so "1,3" marks
		// shape and colour but not pattern. These flags are written whatever shejiyd holds.
		xmlWrap.addElement("附加", dataBus.getValue("shejiyd_value1").indexOf("1") != -1 ? "1" : "");
		xmlWrap.endNode("要素结合形状标记");
		xmlWrap.beginNode("要素结合图案标记");
		xmlWrap.addElement("附加", dataBus.getValue("shejiyd_value1").indexOf("2") != -1 ? "1" : "");
		xmlWrap.endNode("要素结合图案标记");
		xmlWrap.beginNode("要素结合色彩标记");
		xmlWrap.addElement("附加", dataBus.getValue("shejiyd_value1").indexOf("3") != -1 ? "1" : "");
		xmlWrap.endNode("要素结合色彩标记");
		xmlWrap.endNode("要素结合");
		// Only the element matching shejiyd 2, 3 or 4 gets shejiyd_value2; the other two are
		// written empty, so all three tags are always present.
		xmlWrap.addElement("产品部位", "2".equals(shejiyd) ? dataBus.getValue("shejiyd_value2") : "");
		xmlWrap.addElement("视图", "3".equals(shejiyd) ? dataBus.getValue("shejiyd_value2") : "");
		xmlWrap.addElement("其他", "4".equals(shejiyd) ? dataBus.getValue("shejiyd_value2") : "");
		xmlWrap.endNode("设计要点");
		xmlWrap.addElement("最能表明设计要点的图片或照片", dataBus.getValue("bmsjydtpzp"));
		xmlWrap.beginNode("请求保护色彩标记");
		xmlWrap.addElement("附加", dataBus.getValue("shifoubhsc"));
		xmlWrap.endNode("请求保护色彩标记");

		xmlWrap.beginNode("省略视图");
		log.debug("============>record2:shengluest:"+context.getRecord("record2").getValue("shengluest"));
		// Items are written only when record2 has rows and the value of shengluest read through
		// getRecord("record2") is non-empty; otherwise 省略视图 is emitted with no children.
		if (!DataBusTools.isRecordsetEmpty(context, "record2") && StringUtils.isNotEmpty(context.getRecord("record2").getValue("shengluest"))) {
			Recordset recordset = context.getRecordset("record2");
			for (Iterator it = recordset.iterator(); it.hasNext(); ) {
				DataBus data = (DataBus) it.next();
				xmlWrap.beginNode("省略视图项");
				// xuhao is written twice, as the 顺序 attribute and as the 序号 element; getDbl130002
				// reads back only the element.
				xmlWrap.addProperty("顺序",data.getValue("xuhao"));
				xmlWrap.addElement("序号",data.getValue("xuhao"));
				xmlWrap.addElement("省略视图名称", data.getValue("shengluest"));
				String shenglueyy = data.getValue("shenglueyy");
				xmlWrap.addElement("省略原因代码", shenglueyy);
				xmlWrap.beginNode("省略原因");
				// The reason code decides which children go under 省略原因; an unrecognised code
				// leaves that node empty.
				if ("1".equals(shenglueyy)) {
					xmlWrap.addElement("参考图名称", data.getValue("slyy1_value1"));
					String slyy1_value2 = data.getValue("slyy1_value2");
					// Codes 1 and 2 are plain symmetry or sameness, so both rotation elements are
					// written empty and the code itself goes into 对称或相同代码.
					if ("1".equals(slyy1_value2) || "2".equals(slyy1_value2)) {
						xmlWrap.addElement("旋转方向代码", "");
						xmlWrap.addElement("旋转度数","");
						xmlWrap.addElement("对称或相同代码",data.getValue("slyy1_value2"));
					} else if ("3".equals(slyy1_value2) || "4".equals(slyy1_value2)) {
						// Codes 3 and 4 are rotations: 3 becomes direction "1" and 4 becomes "2",
						// and slyy1_value4 supplies the symmetry/sameness code. getDbl130002
						// reverses this mapping. Any other value writes none of the three
						// elements.
						xmlWrap.addElement("旋转方向代码","3".equals(data.getValue("slyy1_value2"))?"1":"2");
						xmlWrap.addElement("旋转度数",data.getValue("slyy1_value3"));
						xmlWrap.addElement("对称或相同代码",data.getValue("slyy1_value4"));
					}
				} else if ("2".equals(shenglueyy)) {
					xmlWrap.addElement("平面或薄型代码", data.getValue("slyy2_value1"));
				} else if ("3".equals(shenglueyy)) {
					xmlWrap.addElement("看不到的部位代码", data.getValue("slyy3_value1"));
					xmlWrap.addElement("看不到的部位其他", data.getValue("slyy3_value2"));
				} else if ("4".equals(shenglueyy)) {
					xmlWrap.addElement("其他", data.getValue("slyy4_value1"));
				}
				xmlWrap.endNode("省略原因");
				xmlWrap.endNode("省略视图项");
			}
		}
		xmlWrap.endNode("省略视图");
		xmlWrap.addElement("指定基本设计", dataBus.getValue("zhidingjbsj"));
		xmlWrap.addElement("无限定边界的平面产品代码", dataBus.getValue("wujiedingcp"));
		xmlWrap.beginNode("细长物品的长度采用省略画法标记");
		// The flag is "1" only when shengluhf is exactly "1" and "0" otherwise; getDbl130002 turns
		// anything but "1" back into an empty string.
		xmlWrap.addElement("附加", "1".equals(dataBus.getValue("shengluhf"))?"1":"0");
		xmlWrap.endNode("细长物品的长度采用省略画法标记");
		xmlWrap.beginNode("特殊材料");
		xmlWrap.addElement("特殊材料代码", dataBus.getValue("shejicl"));
		xmlWrap.addElement("具有特殊视觉效果的新材料", dataBus.getValue("shejicl2"));
		xmlWrap.endNode("特殊材料");
		xmlWrap.beginNode("不属于请求保护");
		xmlWrap.addElement("不属于请求保护的代码", dataBus.getValue("shejinr_value"));
		xmlWrap.addElement("不属于请求保护的内容", dataBus.getValue("shejinr"));
		xmlWrap.endNode("不属于请求保护");

		xmlWrap.beginNode("包含图形用户界面");
		// The GUI state is read from key bianghuazt, while 其他需要说明的情形 reads bianhuazt; these are
		// two separate keys, and getDbl130002 restores each one from its own node.
		xmlWrap.addElement("界面用途", dataBus.getValue("jiemianyt"));
		xmlWrap.addElement("在产品中的区域", dataBus.getValue("changpingqy"));
		xmlWrap.addElement("人机交互方式", dataBus.getValue("jiaohufs"));
		xmlWrap.addElement("变化状态", dataBus.getValue("bianghuazt"));
		xmlWrap.endNode("包含图形用户界面");

		xmlWrap.beginNode("其他需要说明的情形");
		xmlWrap.addElement("套件", dataBus.getValue("taojian"));
		xmlWrap.addElement("组件", dataBus.getValue("zhujian"));
		xmlWrap.addElement("变化状态", dataBus.getValue("bianhuazt"));
		xmlWrap.addElement("参考图说明", dataBus.getValue("cankaotusm"));
		xmlWrap.addElement("其他", dataBus.getValue("qita"));
		xmlWrap.endNode("其他需要说明的情形");

		xmlWrap.endNode("外观设计简要说明");

		return xmlWrap.getXmlData();
	}

	/**
	 * Renders the same form data as numbered sentences, each starting with seq and "、". seq
	 * advances only when a sentence is appended, so skipped optional items leave no gap. For
	 * example, with no colour claim and no omitted views, 指定基本设计 follows the picture line as item
	 * 5.
	 */
	public static String getStr130002(TxnContext txnContext) throws TxnException {
		StringBuilder sb = new StringBuilder();
		int seq = 1;

		DataBus dataBus = txnContext.getRecord("record");

		sb.append((seq++) + "、本外观设计产品的名称：").append(dataBus.getValue("chanpinmc")).append("。\n");
		sb.append((seq++) + "、本外观设计产品的用途：").append(dataBus.getValue("chanpinyt")).append("。\n");
		String shejiyd = dataBus.getValue("shejiyd");
		String gp = "";
		if ("1".equals(shejiyd)) {
			// Any code other than 1 or 2 is read as colour. One, two or three parts are joined as
			// "A", "A与B的结合" and "A、B与C的结合"; a longer list leaves gp empty. For example, "1,3"
			// gives "形状与颜色的结合".
			String[] tuzhs = dataBus.getValue("shejiyd_value1").split(",");
			for (int i = 0; i < tuzhs.length; i++) {
				tuzhs[i] = "1".equals(tuzhs[i]) ? "形状" : "2".equals(tuzhs[i]) ? "图案" : "颜色";
			}
			if (tuzhs.length == 1) {
				gp = tuzhs[0];
			} else if (tuzhs.length == 2) {
				gp = tuzhs[0] + "与" + tuzhs[1] + "的结合";
			} else if (tuzhs.length == 3) {
				gp = tuzhs[0] + "、" + tuzhs[1] + "与" + tuzhs[2] + "的结合";
			}
		} else {
			// Every design point other than 1 uses the free text in shejiyd_value2.
			gp = dataBus.getValue("shejiyd_value2");
		}
		sb.append((seq++) + "、本外观设计产品的设计要点：").append("在于").append(gp).append("。\n");
		sb.append((seq++) + "、最能表明设计要点的图片或照片：").append(dataBus.getValue("bmsjydtpzp")).append("。\n");
		if ("1".equals(dataBus.getValue("shifoubhsc"))) {
			sb.append((seq++) + "、请求保护的外观设计包含色彩").append("。\n");
		}

		// Uses the same record2 gate as getXml130002, so both outputs include or leave out the
		// omitted views together.
		if (!DataBusTools.isRecordsetEmpty(txnContext, "record2") && StringUtils.isNotEmpty(txnContext.getRecord("record2").getValue("shengluest"))) {
			Recordset recordset = txnContext.getRecordset("record2");
			StringBuilder sb2 = new StringBuilder();
			for (Iterator it = recordset.iterator(); it.hasNext(); ) {
				DataBus data = (DataBus) it.next();
				String shengluest = data.getValue("shengluest");
				String shenglueyy = data.getValue("shenglueyy");
				// Each row appends one clause ending in "；"; a row with an unrecognised reason
				// adds nothing.
				if ("1".equals(shenglueyy)) {
					String slyy1_value2 = data.getValue("slyy1_value2");
					if ("1".equals(slyy1_value2) || "2".equals(slyy1_value2)) {
						sb2.append(shengluest).append("与").append(data.getValue("slyy1_value1")).append("1".equals(slyy1_value2) ? "对称" : "相同").append("，省略" + shengluest + "；");
					} else if ("3".equals(slyy1_value2) || "4".equals(slyy1_value2)) {
						sb2.append(shengluest).append("与").append(data.getValue("slyy1_value1")).append("3".equals(slyy1_value2) ? "顺时针" : "逆时针").append("旋转" + data.getValue("slyy1_value3") + "度后").append("1".equals(data.getValue("slyy1_value4")) ? "对称" : "相同").append("，省略" + shengluest + "；");
					}
				} else if ("2".equals(shenglueyy)) {
					sb2.append("本外观设计产品为").append("1".equals(data.getValue("slyy2_value1")) ? "平面产品" : "薄型产品").append("，省略" + shengluest + "；");
				} else if ("3".equals(shenglueyy)) {
					String slyy3_value1 = data.getValue("slyy3_value1");
					sb2.append("本外观设计产品的").append("1".equals(slyy3_value1) ? "底面" : "2".equals(slyy3_value1) ? "背面" : data.getValue("slyy3_value2")).append("为使用时不容易看到或看不到的部位，省略" + shengluest + "；");
				} else if ("4".equals(shenglueyy)) {
					sb2.append(data.getValue("slyy4_value1")).append("，省略" + shengluest + "；");
				}
			}
			// All the omitted-view clauses share one number, and the final "；" is replaced by "。".
			// If no clause was produced, the number is still used, followed by an empty line.
			sb.append((seq++) + "、").append(sb2.length() > 0 ? sb2.substring(0, sb2.length() - 1) + "。" : "").append("\n");
		}
		String zhidingjbsj = dataBus.getValue("zhidingjbsj");
		if (StringUtils.isNotEmpty(zhidingjbsj)) {
			sb.append((seq++) + "、指定").append(zhidingjbsj).append("为基本设计").append("。\n");
		}

		String wujiedingcp = dataBus.getValue("wujiedingcp");
		if (StringUtils.isNotEmpty(wujiedingcp)) {
			// Codes 1 and 2 give up-down or left-right continuity, and any other non-empty value
			// gives four-way continuity.
			sb.append((seq++) + "、本外观设计产品为").append("1".equals(wujiedingcp) ? "上下两方连续" : "2".equals(wujiedingcp) ? "左右两方连续" : "四方连续").append("无界定边界的产品").append("。\n");
		}

		// Any non-empty shengluhf adds this sentence. getDbl130002 stores only "1" or empty, so
		// this agrees with the XML flag.
		if (StringUtils.isNotEmpty(dataBus.getValue("shengluhf"))) {
			sb.append((seq++) + "、本外观设计产品为细长物品，其长度采用省略画法").append("。\n");
		}

		String shejicl = dataBus.getValue("shejicl");
		// Only material codes 1 and 2 add a sentence; code 2 also inserts the material text from
		// shejicl2.
		if ("1".equals(shejicl)) {
			sb.append((seq++) + "、本外观设计产品由透明材料制成").append("。\n");
		} else if ("2".equals(shejicl)) {
			sb.append((seq++) + "、本外观设计产品由具有特殊视觉效果的新材料").append(dataBus.getValue("shejicl2")).append("制成").append("。\n");
		}

		String shejinr = dataBus.getValue("shejinr");
		if (StringUtils.isNotEmpty(shejinr)) {
			// A shejinr_value of "1" is rendered as 内衬物 and any other value as 委托物.
			sb.append((seq++) + "、本外观设计图片中的").append(shejinr).append("为").append("1".equals(dataBus.getValue("shejinr_value")) ? "内衬物" : "委托物").append("，不属于请求保护的外观设计内容").append("。\n");
		}

		StringBuilder sb3 = new StringBuilder();
		String jiemianyt = dataBus.getValue("jiemianyt");
		String changpingqy = dataBus.getValue("changpingqy");
		String jiaohufs = dataBus.getValue("jiaohufs");
		String bianghuazt = dataBus.getValue("bianghuazt");
		if (StringUtils.isNotEmpty(jiemianyt)) {
			// Each field that is present adds a line followed by a newline and four spaces, so
			// later lines are indented under the item text.
			sb3.append("图形用户界面的用途：").append(jiemianyt).append("\n    ");
		}
		if (StringUtils.isNotEmpty(changpingqy)) {
			sb3.append("图形用户界面在产品中的区域：").append(changpingqy).append("\n    ");
		}
		if (StringUtils.isNotEmpty(jiaohufs)) {
			sb3.append("图形用户界面的人机交互方式：").append(jiaohufs).append("\n    ");
		}
		if (StringUtils.isNotEmpty(bianghuazt)) {
			sb3.append("图形用户界面的变化状态说明：").append(bianghuazt).append("\n    ");
		}

		if (sb3.length() > 0) {
			// Dropping the last four characters removes the indent after the final line but keeps
			// its newline; the whole GUI group takes a single number.
			sb.append((seq++) + "、").append(sb3.substring(0, sb3.length() - 4));
		}

		StringBuilder sb4 = new StringBuilder();
		String taojian = dataBus.getValue("taojian");
		String zhujian = dataBus.getValue("zhujian");
		String bianhuazt = dataBus.getValue("bianhuazt");
		String cankaotusm = dataBus.getValue("cankaotusm");
		String qita = dataBus.getValue("qita");
		if (StringUtils.isNotEmpty(taojian)) {
			sb4.append("套件说明：").append(taojian).append("\n    ");
		}
		if (StringUtils.isNotEmpty(zhujian)) {
			sb4.append("组件说明：").append(zhujian).append("\n    ");
		}
		if (StringUtils.isNotEmpty(bianhuazt)) {
			sb4.append("变化状态说明：").append(bianhuazt).append("\n    ");
		}
		if (StringUtils.isNotEmpty(cankaotusm)) {
			sb4.append("参考图说明：").append(cankaotusm).append("\n    ");
		}
		if (StringUtils.isNotEmpty(qita)) {
			sb4.append("其他说明：").append(qita).append("\n    ");
		}

		if (sb4.length() > 0) {
			// Trimmed the same way as the GUI group. This is the last possible item, so when it is
			// present the result ends with one newline.
			sb.append((seq++) + "、").append(sb4.substring(0, sb4.length() - 4));
		}

		return sb.toString();
	}

	/**
	 * Parses 130002 XML and writes each value into "record" under the keys getXml130002 reads,
	 * replacing record2 with rows rebuilt from the omitted-view items. Nodes read with getRecord
	 * and no null check, such as 设计要点, 请求保护色彩标记, 特殊材料 and the last two sections, must be present
	 * in the input.
	 */
	public static void getDbl130002(TxnContext txnContext, String xml) throws TxnException {
		XmlParser xmlParser = new XmlParser();
		DataBus re = xmlParser.parserFile(xml);

		DataBus dataBus = txnContext.getRecord("record");
		dataBus.setValue("chanpinmc", re.getValue("产品名称"));
		dataBus.setValue("chanpinyt", re.getValue("产品用途"));
		DataBus re2 = re.getRecord("设计要点");
		String shejiyd = re2.getValue("设计要点代码");
		dataBus.setValue("shejiyd", shejiyd);
		// Only design point 1 reads the three flags, rebuilding the comma list in the fixed order
		// 1, 2, 3 without a trailing comma. For example, shape and colour set gives "1,3", and no
		// flags gives an empty string. If 要素结合 is absent, shejiyd_value1 is left unchanged.
		if ("1".equals(shejiyd)) {
			DataBus re3 = re2.getRecord("要素结合");
			if (re3 != null) {
				StringBuilder value1 = new StringBuilder();
				if ("1".equals(re3.getRecord("要素结合形状标记").getValue("附加"))) {
					value1.append("1").append(",");
				}
				if ("1".equals(re3.getRecord("要素结合图案标记").getValue("附加"))) {
					value1.append("2").append(",");
				}
				if ("1".equals(re3.getRecord("要素结合色彩标记").getValue("附加"))) {
					value1.append("3").append(",");
				}
				dataBus.setValue("shejiyd_value1", value1.length() > 0 ? value1.substring(0, value1.length() - 1) : "");
			}
		} else if ("2".equals(shejiyd)) {
			// For codes 2 to 4, the value comes from the one element getXml130002 filled for that
			// code.
			dataBus.setValue("shejiyd_value2", re2.getValue("产品部位"));
		} else if ("3".equals(shejiyd)) {
			dataBus.setValue("shejiyd_value2", re2.getValue("视图"));
		} else if ("4".equals(shejiyd)) {
			dataBus.setValue("shejiyd_value2", re2.getValue("其他"));
		}
		dataBus.setValue("bmsjydtpzp", re.getValue("最能表明设计要点的图片或照片"));
		dataBus.setValue("shifoubhsc", re.getRecord("请求保护色彩标记").getValue("附加"));

		// Any exception while reading the omitted views is caught and ignored, so record2 keeps
		// whatever it held before and the fields after this block are still read.
		try {
			Recordset sheng = re.getRecord("省略视图").getRecordset("省略视图项");
			if ( sheng != null && sheng.size() > 0) {
				Recordset rs = new Recordset();
				// Declared outside the loop, but each branch assigns the values it uses before
				// reading them, so one item's data never reaches the next item's row.
				String shenglueyy = "";
				String slyy1_value1 = "";
				String slyy1_value2 = "";
				String slyy1_value3 = "";
				String slyy1_value4 = "";
				String slyy2_value1 = "";
				String slyy3_value1 = "";
				String slyy3_value2 = "";
				String slyy4_value1 = "";
				for (Iterator it = sheng.iterator(); it.hasNext(); ) {
					DataBus dataBus1 = (DataBus) it.next();
					DataBus data = new DataBus();
					data.setValue("xuhao", dataBus1.getValue("序号"));
					data.setValue("shengluest",dataBus1.getValue("省略视图名称"));
					shenglueyy = dataBus1.getValue("省略原因代码");
					data.setValue("shenglueyy",shenglueyy);
					String yuanyinStr = "";
					if ("1".equals(shenglueyy)) {
						slyy1_value1 = dataBus1.getRecord("省略原因").getValue("参考图名称");
						slyy1_value2 = dataBus1.getRecord("省略原因").getValue("旋转方向代码");
						slyy1_value3 = dataBus1.getRecord("省略原因").getValue("旋转度数");
						slyy1_value4 = dataBus1.getRecord("省略原因").getValue("对称或相同代码");
						// 有旋转方向时转为代码3/4，否则改用对称或相同代码
						if ("1".equals(slyy1_value2) || "2".equals(slyy1_value2)) {
							slyy1_value2 = "1".equals(slyy1_value2) ? "3" : "4";
						} else {
							slyy1_value2 = slyy1_value4;
							slyy1_value4 = "";
						}
						// After remapping, 1 or 2 gives a plain sentence; for example, reference
						// view "主视图" with code 2 gives "对称或相同，与主视图相同". Any other code is treated
						// as a rotation, with 3 meaning clockwise.
						if ("1".equals(slyy1_value2) || "2".equals(slyy1_value2)) {
							yuanyinStr = "对称或相同，与"+slyy1_value1+("1".equals(slyy1_value2)?"对称":"相同");
						} else {
							yuanyinStr = "对称或相同，与"+slyy1_value1+("3".equals(slyy1_value2)?"顺时针":"逆时针")+"旋转"+slyy1_value3+"度后"+("1".equals(slyy1_value4)?"对称":"相同");
						}
						data.setValue("slyy1_value1", slyy1_value1);
						data.setValue("slyy1_value2", slyy1_value2);
						data.setValue("slyy1_value3", slyy1_value3);
						data.setValue("slyy1_value4", slyy1_value4);
					} else if ("2".equals(shenglueyy)) {
						slyy2_value1 = dataBus1.getRecord("省略原因").getValue("平面或薄型代码");
						yuanyinStr = "本外观设计专利申请涉及的产品为"+("1".equals(slyy2_value1)?"平面产品":"薄型产品");
						data.setValue("slyy2_value1", slyy2_value1);
					} else if ("3".equals(shenglueyy)) {
						slyy3_value1 = dataBus1.getRecord("省略原因").getValue("看不到的部位代码");
						slyy3_value2 = dataBus1.getRecord("省略原因").getValue("看不到的部位其他");
						// Part code 3 uses the free text in slyy3_value2; any other code is
						// treated as 1 (底面) or, failing that, 背面.
						if ("3".equals(slyy3_value1)) {
							yuanyinStr = "本外观设计专利申请涉及的产品的"+slyy3_value2+"为使用时不容易看到或看不到的部位";
						} else {
							yuanyinStr = "本外观设计专利申请涉及的产品"+("1".equals(slyy3_value1)?"底面":"背面")+"为使用时不容易看到或看不到的部位";
						}
						data.setValue("slyy3_value1", slyy3_value1);
						data.setValue("slyy3_value2", slyy3_value2);
					} else if ("4".equals(shenglueyy)) {
						slyy4_value1 = dataBus1.getRecord("省略原因").getValue("其他");
						yuanyinStr = slyy4_value1;
						data.setValue("slyy4_value1", slyy4_value1);
					}
					// yuanyinStr is a readable reason text stored only on the rebuilt row; neither
					// getXml130002 nor getStr130002 reads it.
					data.setValue("yuanyinStr",yuanyinStr);
					rs.add(data);
				}
				// record2 is replaced only when at least one item was parsed; an empty 省略视图 leaves
				// it as it was.
				txnContext.addRecord("record2", rs);
			}
		} catch (Exception e) {

		}


		dataBus.setValue("zhidingjbsj", re.getValue("指定基本设计"));
		dataBus.setValue("wujiedingcp", re.getValue("无限定边界的平面产品代码"));
		// Normalises the flag to "1" or empty, which is what getStr130002's non-empty test
		// expects.
		dataBus.setValue("shengluhf", "1".equals(re.getRecord("细长物品的长度采用省略画法标记").getValue("附加")) ? "1" : "");
		dataBus.setValue("shejicl", re.getRecord("特殊材料").getValue("特殊材料代码"));
		dataBus.setValue("shejicl2", re.getRecord("特殊材料").getValue("具有特殊视觉效果的新材料"));
		dataBus.setValue("shejinr", re.getRecord("不属于请求保护").getValue("不属于请求保护的内容"));
		dataBus.setValue("shejinr_value", re.getRecord("不属于请求保护").getValue("不属于请求保护的代码"));
		DataBus tuxing = re.getRecord("包含图形用户界面");
		dataBus.setValue("jiemianyt", tuxing.getValue("界面用途"));
		dataBus.setValue("changpingqy", tuxing.getValue("在产品中的区域"));
		dataBus.setValue("jiaohufs", tuxing.getValue("人机交互方式"));
		dataBus.setValue("bianghuazt", tuxing.getValue("变化状态"));
		DataBus tuxing2 = re.getRecord("其他需要说明的情形");
		dataBus.setValue("taojian", tuxing2.getValue("套件"));
		dataBus.setValue("zhujian", tuxing2.getValue("组件"));
		dataBus.setValue("bianhuazt", tuxing2.getValue("变化状态"));
		dataBus.setValue("cankaotusm", tuxing2.getValue("参考图说明"));
		dataBus.setValue("qita", tuxing2.getValue("其他"));
	}

	/**
	 * Builds the 100055 XML from "record" and the optional recordsets record2 (referenced
	 * documents), record3 (application file list) and record4 (attachments). The schema attributes
	 * are added right after the root beginNode, before any child node.
	 */
	public static String getXml100055(TxnContext txnContext) throws TxnException {
		DataBus dataBus = txnContext.getRecord("record");

		XmlGeneratorwrap xmlWrap = new XmlGeneratorwrap("UTF-8");
		xmlWrap.beginNode("援引加入声明");
		xmlWrap.addProperty("xsi:noNamespaceSchemaLocation", "100053.xsd");
		xmlWrap.addProperty("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		xmlWrap.beginNode("专利申请");
		xmlWrap.addElement("申请号或临时申请号", dataBus.getValue("shenqingh"));
		xmlWrap.addElement("发明创造名称", dataBus.getValue("famingczmc"));
		xmlWrap.addElement("申请人", dataBus.getValue("shenqingren"));
		xmlWrap.endNode("专利申请");
		xmlWrap.beginNode("确认内容");
		String querennr1 = dataBus.getValue("querennr1");  //专利申请提交时遗漏了权利要求书或者说明书确认以援引在先申请文件的方式补交权利要求书或者说明书
		String querennr2=dataBus.getValue("querennr2");    //专利申请提交时错误提交了权利要求书或者说明书确认以援引在先申请文件的方式改正错误提交的权利要求书或者说明书
		String querennr3=dataBus.getValue("querennr3");    //专利申请提交时遗漏或错误提交了权利要求书说明书的部分内容确认以援引在先申请文件的方式补交权利要求书说明书的部分内容
		         //如果没有就填0
		String bu1="0";
		String bu2="0";
		String bu3="0";
		// Each confirmation is written as "1" only when its field equals "1" and as "0" otherwise.
		if(querennr1.equals("1")){
			bu1=querennr1;
		}
		if(querennr2.equals("1")){
			bu2=querennr2;
		}
		if(querennr3.equals("1")){
			bu3=querennr3;
		}

		xmlWrap.beginNode("专利申请提交时遗漏了权利要求书或者说明书确认以援引在先申请文件的方式补交权利要求书或者说明书");
		xmlWrap.addElement("附加", bu1);
		xmlWrap.endNode("专利申请提交时遗漏了权利要求书或者说明书确认以援引在先申请文件的方式补交权利要求书或者说明书");
		xmlWrap.beginNode("专利申请提交时错误提交了权利要求书或者说明书确认以援引在先申请文件的方式改正错误提交的权利要求书或者说明书");
		xmlWrap.addElement("附加", bu2);
		xmlWrap.endNode("专利申请提交时错误提交了权利要求书或者说明书确认以援引在先申请文件的方式改正错误提交的权利要求书或者说明书");
		xmlWrap.beginNode("专利申请提交时遗漏或错误提交了权利要求书说明书的部分内容确认以援引在先申请文件的方式补交权利要求书说明书的部分内容");
		xmlWrap.addElement("附加", bu3);
		xmlWrap.endNode("专利申请提交时遗漏或错误提交了权利要求书说明书的部分内容确认以援引在先申请文件的方式补交权利要求书说明书的部分内容");
		xmlWrap.endNode("确认内容");

		// This section and 申请文件清单 are left out entirely when their recordset is empty;
		// getDbl100055 checks whether each is present before reading it.
		if (!DataBusTools.isRecordsetEmpty(txnContext, "record2")) {
			Recordset recordset2 = txnContext.getRecordset("record2");

			if (recordset2 != null) {
				// 设置节点 <援引加入信息>
				xmlWrap.beginNode("援引加入信息");
				for (int i = 0; i < recordset2.size(); i++) {
					String name = "";
					// Codes 1 to 3 map to 权利要求书, 说明书 and 序列表, and any other value to 说明书附图.
					// getDbl100055 maps only the first three names back to codes.
					if (recordset2.get(i).getValue("wenjianmc").equals("1")) {
						name = "权利要求书";
					} else if (recordset2.get(i).getValue("wenjianmc").equals("2")) {
						name = "说明书";
					} else if (recordset2.get(i).getValue("wenjianmc").equals("3")) {
						name = "序列表";
					}else{
						name = "说明书附图";
					}
					xmlWrap.beginNode("加入信息项");
					xmlWrap.addProperty("XZ", "45");
					xmlWrap.addElement("文件名称", name);
					xmlWrap.addElement("在先申请号", recordset2.get(i).getValue("zaixiansqh"));
					xmlWrap.addElement("在先申请文件副本或中文译文中的位置",
							recordset2.get(i).getValue("zaixiansqwjfbwz"));
					xmlWrap.addElement("申请文件中的位置", recordset2.get(i).getValue("shenqingwjzdwz"));
					xmlWrap.endNode("加入信息项");
				}
				// 设置节点结束 </援引加入信息>
				xmlWrap.endNode("援引加入信息");
			}
		}

		if (!DataBusTools.isRecordsetEmpty(txnContext, "record3")) {
			Recordset recordset3 = txnContext.getRecordset("record3");
			if (recordset3 != null) {
				// 设置节点 <申请文件清单>
				xmlWrap.beginNode("申请文件清单");
				xmlWrap.beginNode("申请文件信息");
				String wenjianbm = "";
				for (int i = 0; i < recordset3.size(); i++) {

					// 匹配表格代码
					if (recordset3.get(i).getValue("sqwenjianmc").equals("权利要求书")) {
						wenjianbm = "100001";
					} else if (recordset3.get(i).getValue("sqwenjianmc").equals("说明书")) {
						wenjianbm = "100002";
					}else{
						wenjianbm = "100003";
					}
					xmlWrap.beginNode("申请文件");
					// 顺序 is the 1-based row index, e.g. "1" for the first row.
					xmlWrap.addProperty("顺序", i + 1 + "");
					xmlWrap.addElement("文件名称", recordset3.get(i).getValue("sqwenjianmc"));
					xmlWrap.addElement("表格代码", wenjianbm);
					xmlWrap.endNode("申请文件");
				}

				xmlWrap.endNode("申请文件信息");
				// 项数 sits inside 申请文件清单, so it is written only when record3 has rows; otherwise
				// getDbl100055 reads it back as empty.
				xmlWrap.addElement("项数", dataBus.getValue("xiangshu"));
				// 设置节点结束 </申请文件清单>
				xmlWrap.endNode("申请文件清单");
			}
		}
		// 附件清单 is always written and always ends with a fixed 备案证明文件 block whose fields are empty.
		xmlWrap.beginNode("附件清单");
		if (!DataBusTools.isRecordsetEmpty(txnContext, "record4")) {
			Recordset recordset4 = txnContext.getRecordset("record4");
			if (recordset4 != null) {
				for (int i = 0; i < recordset4.size(); i++) {
						String fujianmc = recordset4.get(i).getValue("fujianmc");
						DataBus daBus = new DataBus();
						if (fujianmc.contains(".")) {
							fujianmc = fujianmc.substring(0, fujianmc.lastIndexOf(".") - 1);
						}
						daBus.put("wenjianbm", fujianmc);
						// The query runs with wenjianbm as its parameter, and its result is read
						// from the context record "wjdy" to supply 附件名称. 附件类型 keeps the unmodified
						// fujianmc.
						daoWjWjdy.selectOneWjWjdyForgw(txnContext).execute(daBus, "wjdy");
						DataBus daBus1 = txnContext.getRecord("wjdy");
						xmlWrap.beginNode("分类附件");
						xmlWrap.addProperty("顺序", i + 1 + "");//顺序号
						xmlWrap.addElement("附件名称", daBus1.getValue("wenjianmc"));
						xmlWrap.addElement("附件类型", recordset4.get(i).getValue("fujianmc"));
						xmlWrap.addElement("属性", " ");
						xmlWrap.endNode("分类附件");
					}
			}
		}
	xmlWrap.beginNode("备案证明文件");
		xmlWrap.addElement("附件", "");
		xmlWrap.addElement("备案证明文件名称","" );
		xmlWrap.addElement("备案证明文件编号","");
		xmlWrap.endNode("备案证明文件");
		xmlWrap.endNode("附件清单");
		xmlWrap.beginNode("专利代理机构签章");
		Date changeDate = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATAFORMAT);
		String schangeDate = simpleDateFormat.format(changeDate);
		// The seal text is the business parameter "01.代理机构名称". The date is the current time
		// formatted with DATAFORMAT and split into year, month and day.
		xmlWrap.addElement("签章", PublicResource.getBizPara().getBizPara("01.代理机构名称").getParaValue());
		xmlWrap.beginNode("签章日期");
		xmlWrap.addElement("年", schangeDate.substring(0, 4));
		xmlWrap.addElement("月", schangeDate.substring(4, 6));
		xmlWrap.addElement("日", schangeDate.substring(6, 8));
		xmlWrap.endNode("签章日期");
		xmlWrap.endNode("专利代理机构签章");
		// The patent-office opinion section is always written with empty content and date fields.
		xmlWrap.beginNode("专利局处理意见");
		xmlWrap.addElement("意见内容","");
		xmlWrap.beginNode("提出日期");
		xmlWrap.addElement("年","");
		xmlWrap.addElement("月","");
		xmlWrap.addElement("日","");
		xmlWrap.endNode("提出日期");
		xmlWrap.endNode("专利局处理意见");
		xmlWrap.endNode("援引加入声明");

		return xmlWrap.getXmlData();
	}

	public static void getDbl100055(TxnContext txnContext, String xml) throws TxnException {
		XmlParser xmlParser = new XmlParser();
		DataBus re = xmlParser.parserFile(xml);
		DataBus Dbl = txnContext.getRecord("record");

		//申请号或临时申请号
		String shenqingh=re.getRecord("专利申请").getValue("申请号或临时申请号");
		Dbl.setValue("shenqingh", shenqingh);
		//发明创造名称
		String famingczmc=re.getRecord("专利申请").getValue("发明创造名称");
		Dbl.setValue("famingczmc", famingczmc);
		//申请人
		String shenqingren=re.getRecord("专利申请").getValue("申请人");
		Dbl.setValue("shenqingren",shenqingren);
		//确认内容
		String querennr1=re.getRecord("确认内容").getRecord("专利申请提交时遗漏了权利要求书或者说明书确认以援引在先申请文件的方式补交权利要求书或者说明书").getValue("附加");
		// The flags are copied as read, normally "0" or "1" as written by getXml100055, with no
		// normalisation.
		Dbl.setValue("querennr1", querennr1);
		String querennr2=re.getRecord("确认内容").getRecord("专利申请提交时错误提交了权利要求书或者说明书确认以援引在先申请文件的方式改正错误提交的权利要求书或者说明书").getValue("附加");
		Dbl.setValue("querennr2", querennr2);
		String querennr3=re.getRecord("确认内容").getRecord("专利申请提交时遗漏或错误提交了权利要求书说明书的部分内容确认以援引在先申请文件的方式补交权利要求书说明书的部分内容").getValue("附加");
		Dbl.setValue("querennr3", querennr3);

		//申请文件清单
		// getRecord throws for a node that getXml100055 left out, so its absence is checked first.
		String xiangshu = re.get("申请文件清单") != null ? re.getRecord("申请文件清单").getValue("项数") : "";
		Dbl.setValue("xiangshu", xiangshu);

		//援引加入信息(表格内容)
		Recordset rs2 = re.get("援引加入信息") != null ? re.getRecord("援引加入信息").getRecordset("加入信息项") : new Recordset();
		Recordset rs = new Recordset();
		for (int i = 0; i < rs2.size(); i++) {
			DataBus re2 = new DataBus();
			// @rowid restarts at 1 for each list and follows the order of the items in the XML.
			re2.setValue("@rowid",(i+1)+"");
			String zaixiansqh=rs2.get(i).getValue("在先申请号");
			re2.setValue("zaixiansqh", zaixiansqh);
			String wenjianmc=rs2.get(i).getValue("文件名称");
			// The names written by getXml100055 map back to the codes 1 to 3.
			if ("权利要求书".equals(wenjianmc)) {
				wenjianmc = "1";
			} else if ("说明书".equals(wenjianmc)) {
				wenjianmc = "2";
			} else if ("序列表".equals(wenjianmc)) {
				wenjianmc = "3";
			}
			// Names other than the three mapped ones, such as 说明书附图, are stored as the name text.
			re2.setValue("wenjianmc", wenjianmc);
			String zaixiansqwjfbwz=rs2.get(i).getValue("在先申请文件副本或中文译文中的位置");
			re2.setValue("zaixiansqwjfbwz", zaixiansqwjfbwz);
			String shenqingwjzdwz=rs2.get(i).getValue("申请文件中的位置");
			re2.setValue("shenqingwjzdwz", shenqingwjzdwz);
			rs.add(re2);
		}
		// setValue replaces record2 even with an empty recordset, whereas getDbl130002 leaves
		// record2 alone when there are no items.
		txnContext.setValue("record2",rs);

		//申请文件信息(表格内容)
		Recordset rs3 = re.get("申请文件清单") != null ? re.getRecord("申请文件清单").getRecord("申请文件信息").getRecordset("申请文件") : new Recordset();
		Recordset rs4 = new Recordset();
		for (int i = 0; i < rs3.size(); i++) {
			DataBus re4 = new DataBus();
			re4.setValue("@rowid",(i+1)+"");
			String sqwenjianmc=rs3.get(i).getValue("文件名称");
			re4.setValue("sqwenjianmc", sqwenjianmc);
			rs4.add(re4);
		}
		txnContext.setValue("record3",rs4);

		//附件清单(表格内容)，跳过附件类型100055
		Recordset rs5 = re.getRecord("附件清单").get("分类附件") != null ? re.getRecord("附件清单").getRecordset("分类附件") : new Recordset();
		Recordset rs6 = new Recordset();
		for (int i = 0; i < rs5.size(); i++) {
			DataBus re5 = new DataBus();
			// Rows whose 附件类型 is 100055 are dropped, but @rowid still uses the original index. For
			// example, dropping the first of three rows leaves rowids 2 and 3.
			if(!rs5.get(i).getValue("附件类型").equals("100055")){
				re5.setValue("@rowid", (i+1)+"");
				String fujianmc = rs5.get(i).getValue("附件类型");
				re5.setValue("fujianmc",fujianmc);
				rs6.add(re5);
			}
		}
		txnContext.setValue("record4",rs6);
	}
}
