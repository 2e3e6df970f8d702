/*
 * Serves statistics actions over AjAjxxb case records. The list actions run a DAO query from
 * inputNode into outputNode and set the page size. txn090000103 builds a tree whose child ids
 * niandu, jidu and yuefen are the same field names txn090000104 reads to derive a date range.
 * txn090000104 then fills four temporary recordsets, merges one into the other three and appends
 * those to "record". The two dlf actions read the "select-key" record, fill "record" and format an
 * amount column.
 */
package cn.rensaza.eac.cxtj.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.fy.dkqr.txn.TxnFyDkqr;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class TxnCxAjxx {

	protected final static LOG log = LogFactory
			.getLogger(TxnFyDkqr.class.getName());
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;

	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;

	/**
	 * 列表展示
	 */
	public void txn090000101(TxnContext txn) throws TxnException {

		daoAjAjxxb.selectAjAjxxbList(txn).execute(inputNode, outputNode);
		// Sets 10 rows per page for the "record" node.
		Attribute.setPageRow(txn, "record", 10);

	}
	
	/**
	 * 多条件列表展示
	 */
	public void txn090000102(TxnContext txn) throws TxnException {

		daoAjAjxxb.selectMuliFilterAjAjxxbList(txn).execute(inputNode, outputNode);
		// Sets 20 rows per page, twice the plain list.
		Attribute.setPageRow(txn, "record", 20);

	}

	/**
	 * 初始化统计树
	 */
	public void txn090000103(TxnContext txn) throws TxnException {

		orgData(txn);

	}

	/**
	 * 功能描述：统计及其树响应
	 * 
	 * @param txn
	 * @throws TxnException
	 */
	public void txn090000104(TxnContext txn) throws TxnException {
		DataBus iDataBus = txn.getRecord(inputNode);
		String StrNianDu = iDataBus.getValue("niandu");
		String StrJiDu = iDataBus.getValue("jidu");
		String StrYueFen = iDataBus.getValue("yuefen");
		String StrNianFromDate = "";
		String StrNianToDate = "";
		String StrJiFromDate = null;
		String StrJiToDate = null;
		String StrYueFromDate = "";
		String StrYueToDate = "";
		// Year only means the whole year: niandu "Y" gives nianfromDate Y0101 and niantoDate
		// Y1231.
		if (StringUtils.isEmpty(StrJiDu) && StringUtils.isEmpty(StrYueFen)) {
			StrNianFromDate = StrNianDu + "0101";
			StrNianToDate = StrNianDu + "1231";
			iDataBus.setValue("nianfromDate", StrNianFromDate);
			iDataBus.setValue("niantoDate", StrNianToDate);
		} else if (StringUtils.isEmpty(StrYueFen)) {

			// With a quarter and no month, jidu "2" gives Y0401 to Y0630. A jidu other than 1 to 4
			// leaves both bounds null.
			if (StrJiDu.equals("1")) {
				StrJiFromDate = StrNianDu + "0101";
				StrJiToDate = StrNianDu + "0331";
			}
			if (StrJiDu.equals("2")) {
				StrJiFromDate = StrNianDu + "0401";
				StrJiToDate = StrNianDu + "0630";
			}
			if (StrJiDu.equals("3")) {
				StrJiFromDate = StrNianDu + "0701";
				StrJiToDate = StrNianDu + "0930";
			}
			if (StrJiDu.equals("4")) {
				StrJiFromDate = StrNianDu + "1001";
				StrJiToDate = StrNianDu + "1231";
			}
			iDataBus.setValue("jifromDate", StrJiFromDate);
			iDataBus.setValue("jitoDate", StrJiToDate);

		} else if (StringUtils.isEmpty(StrJiDu)) {
			// With a month and no quarter, yuefen is appended as given and the end day is always
			// 31, so "03" gives Y0301 to Y0331. When both jidu and yuefen are set, no branch runs
			// and no bound is written.
			StrYueFromDate = StrNianDu + StrYueFen + "01";
			StrYueToDate = StrNianDu + StrYueFen + "31";
			iDataBus.setValue("yuefromDate", StrYueFromDate);
			iDataBus.setValue("yuetoDate", StrYueToDate);
		}
		// All four queries read the same iDataBus, which now carries whichever bounds were set
		// above.
		daoAjAjxxb.selectAjxxForfmtj(txn).execute(iDataBus, "fmtmp");
		daoAjAjxxb.selectAjxxForxxtj(txn).execute(iDataBus, "xxtmp");
		daoAjAjxxb.selectAjxxForwgtj(txn).execute(iDataBus, "wgtmp");
		daoAjAjxxb.selectAjxxForDlfhj(txn).execute(iDataBus, "dlfhjtmp");
		Recordset rs = txn.getRecordset("fmtmp");
		Recordset rsxx = txn.getRecordset("xxtmp");
		Recordset rswg = txn.getRecordset("wgtmp");
		Recordset rsdlfhj = txn.getRecordset("dlfhjtmp");
		// Each fmtmp row takes dailifzj from the dlfhjtmp row with the same kh_jbxxb_id and
		// zhuanlilx "01", minus its last character, so "abc," becomes "abc". If several rows
		// match, the last one wins.
		for(int i=0; i<rs.size(); i++)
		{
			String kh_jbxxb_id = rs.get(i).getValue("kh_jbxxb_id");
			for(int j=0 ; j<rsdlfhj.size(); j++)
			{
				String dlfhj_jbxxb_id = rsdlfhj.get(j).getValue("kh_jbxxb_id");
				String dailifzj = rsdlfhj.get(j).getValue("dailifzj");
				String dailifzjNew = dailifzj.substring(0, dailifzj.length()-1);
				String ghzhuanlilx = rsdlfhj.get(j).getValue("zhuanlilx");
				
				if(dlfhj_jbxxb_id.equals(kh_jbxxb_id) && ghzhuanlilx.equals("01"))
				{
						
					rs.get(i).setValue("dailifzj", dailifzjNew);
						
				}	
			}
		}
		// Same merge for xxtmp, matching zhuanlilx "02".
		for(int i=0; i<rsxx.size(); i++)
		{
			String kh_jbxxb_id = rsxx.get(i).getValue("kh_jbxxb_id");
			for(int j=0 ; j<rsdlfhj.size(); j++)
			{
				String dlfhj_jbxxb_id = rsdlfhj.get(j).getValue("kh_jbxxb_id");
				String dailifzj = rsdlfhj.get(j).getValue("dailifzj");
				String dailifzjNew = dailifzj.substring(0, dailifzj.length()-1);
				String ghzhuanlilx = rsdlfhj.get(j).getValue("zhuanlilx");
				
				if(dlfhj_jbxxb_id.equals(kh_jbxxb_id) && ghzhuanlilx.equals("02"))
				{
						
					rsxx.get(i).setValue("dailifzj", dailifzjNew);
						
				}	
			}
		}
		// Same merge for wgtmp, matching zhuanlilx "03". dlfhjtmp itself is never added to the
		// output.
		for(int i=0; i<rswg.size(); i++)
		{
			String kh_jbxxb_id = rswg.get(i).getValue("kh_jbxxb_id");
			for(int j=0 ; j<rsdlfhj.size(); j++)
			{
				String dlfhj_jbxxb_id = rsdlfhj.get(j).getValue("kh_jbxxb_id");
				String dailifzj = rsdlfhj.get(j).getValue("dailifzj");
				String dailifzjNew = dailifzj.substring(0, dailifzj.length()-1);
				String ghzhuanlilx = rsdlfhj.get(j).getValue("zhuanlilx");
				
				if(dlfhj_jbxxb_id.equals(kh_jbxxb_id) && ghzhuanlilx.equals("03"))
				{
						
					rswg.get(i).setValue("dailifzj", dailifzjNew);
						
				}	
			}
		}

		
		// The three sets are appended to "record" in the order fm, xx, wg.
		txn.addRecord("record", txn.getRecordset("fmtmp"));
		txn.addRecord("record", txn.getRecordset("xxtmp"));
		txn.addRecord("record", txn.getRecordset("wgtmp"));

	}

	private void orgData(TxnContext txn) throws TxnException {
		// 节点相关定义
		Recordset rs = new Recordset();
		// kehu is the root, with an empty pid; niandu, jidu and yuefen are its children.
		setTreeNode("kehu", "", "客户", rs);
		setTreeNode("niandu", "kehu", "年度", rs);
		setTreeNode("jidu", "kehu", "季度", rs);
		setTreeNode("yuefen", "kehu", "月份", rs);
		txn.setValue("treenode", rs);
	}

	private void setTreeNode(String id, String pid, String name, Recordset rs)
			throws TxnException {
		// 节点相关设置
		DataBus db = rs.addNewItem();
		db.setValue("id", id);
		db.setValue("pid", pid);
		db.setValue("name", name);
	}

	public void txn09chaxuntjdlf01(TxnContext context) throws TxnException {
		DataBus selectkey = context.getRecord("select-key");
		daoAjAjxxb.selectAjxxForDlfhjlist(context).execute(selectkey, "record");
		// 保留两位小数
		String[] info = { "dailifhj" };
		// With the pattern ###,###.00, thousands are grouped, so 1234.5 is shown as 1,234.50.
		FormatUtil.doubleFormat("###,###.00", context.getRecordset("record"),
				info);
	}
	
	public void txn09chaxuntjdlf02(TxnContext context) throws TxnException {
		DataBus selectkey = context.getRecord("select-key");
		// The totals go into "record" and the customer count into "khnum". The per-type counts are
		// returned directly.
		daoAjAjxxb.selectAjxxForZDlfhj(context).execute(selectkey, "record");
		daoAjAjxxb.selectAjxxForKh(context).getRecordset(selectkey, "khnum");
		Recordset rslist = daoAjAjxxb.selectAjxxForZllx(context).getRecordset(selectkey);
		if(rslist != null && rslist.size() > 0 ){
			Iterator it = rslist.iterator();
			while(it.hasNext()){
				DataBus aj = (DataBus) it.next();
				// zhuanlilx "01" goes to aj_fm, "02" to aj_xx and any other code to aj_wg. An
				// empty num is stored as "0", and a later row of the same code overwrites an
				// earlier one.
				if("01".equals(aj.getValue("zhuanlilx"))){
					context.getRecord("record").setValue("aj_fm", StringUtils.isEmpty(aj.getValue("num"))?"0":aj.getValue("num"));
				}else if("02".equals(aj.getValue("zhuanlilx"))){
					context.getRecord("record").setValue("aj_xx", StringUtils.isEmpty(aj.getValue("num"))?"0":aj.getValue("num"));
				}else{
					context.getRecord("record").setValue("aj_wg", StringUtils.isEmpty(aj.getValue("num"))?"0":aj.getValue("num"));
				}
			}
		// kh_num is copied only when type rows exist; otherwise "record" gets no kh_num.
		context.getRecord("record").setValue("kh_num",context.getRecord("khnum").getValue("kh_num"));
		}
		// 保留两位小数
		String[] info = { "zdailifhj" };
		// Applies the same grouped two-decimal pattern to the zdailifhj total.
		FormatUtil.doubleFormat("###,###.00", context.getRecordset("record"),
				info);
	}

}
