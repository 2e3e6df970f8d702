/*
 * Handles the fee detail (gfmx) rows that hang under a parent fee (gf) record: listing them,
 * stamping receipt data, deleting, inserting and serving attached files for download. Deleting or
 * inserting details also rewrites the parent's jine. The handlers read their input from the
 * context record named by inputNode or "select-key" and write query results to outputNode.
 * Deletion also clears the linked fdmx row and can remove the parent once no details remain.
 */
package cn.rensaza.eac.fy.gf.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.BigDecimalEAC;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.dao.fy.FyFdmx;
import cn.rensaza.eac.dao.fy.FyGf;
import cn.rensaza.eac.dao.fy.FyGfmx;
import cn.rensaza.eac.dao.fy.FyNf;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

public class TxnFyGfmx {
	protected static final LOG log = LogFactory.getLogger(TxnFyGfmx.class
			.getName());
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;
	@InjectDAO
	private FyGfmx daoFyGfmx = null;
	@InjectDAO
	private FyFdmx daoFyFdmx = null;
	@InjectDAO
	private FyGf daoFyGf = null;
	@InjectDAO
	private FyNf daoFyNf = null;

	/**
	 * Queries details matching select-key into outputNode, then reformats each row's shijije with
	 * the pattern ###,###.00 (thousands grouping, two decimals).
	 */
	public void txn030000401(TxnContext context) throws TxnException {
		DataBus d = context.getRecord("select-key");
		String[] columnMc = { "shijije" };

		daoFyGfmx.selectGfmxs(context).loadRows(-1).execute(d, outputNode);

		FormatUtil.doubleFormat("###,###.00",
				context.getRecordset(outputNode), columnMc);

	}

	/**
	 * fy_gfmx_id, fy_gf_id and jiaofeizt arrive as one input record, and the id fields may be
	 * comma-separated lists. The same input bus is reused on every pass, so fy_gfmx_id, kehuqr and
	 * later fy_gf_id are overwritten per id before each DAO call.
	 */
	public void txn030000402(TxnContext context) throws TxnException {
		DataBus input = context.getRecord(inputNode);
		String gfmxIds = input.getValue("fy_gfmx_id");
		String jiaofeizt = input.getValue("jiaofeizt");
		String fygfIds = input.getValue("fy_gf_id");
		String operateDate = DateUtil.currentDate();
		String operateName = UserService.getUserCode(context);
		// 更新收据明细表
		String[] gfmxIdsArry = gfmxIds.split(",");
		for (String gfmxId : gfmxIdsArry) {
			input.setValue("shoujudjr", operateName);
			input.setValue("shoujudjsj", operateDate);
			if (StringUtils.isEmpty(gfmxId))
				continue;
			input.setValue("fy_gfmx_id", gfmxId);
			// Without a wj value, only the receipt fields are updated; with one, the variant that
			// also stores the attachment is used.
			if (StringUtils.isEmpty(input.getValue("wj"))) {// 无收据微件
				daoFyGfmx.updateOneFyGfmxForSj(context).execute(new DataBus[] { input });
			} else {
				daoFyGfmx.updateOneFyGfmxForSjwj(context).execute(new DataBus[] { input });
			}
			// kehuqr becomes "04" when a receipt date was supplied and "02" otherwise, before the
			// nf status update uses it.
			if (StringUtils.isNotEmpty(input.getValue("shoujurq"))) {// 收据日期不为空
				input.setValue("kehuqr", "04");
			} else {
				input.setValue("kehuqr", "02");
			}
			daoFyNf.updateOneNfQrzt(context).execute(new DataBus[] { input });
		}
		// 更新缴费状态
		if (!"03".equals(jiaofeizt)) {// 未缴费
			String[] fygfIdsArry = fygfIds.split(",");
			for (String fygfId : fygfIdsArry) {
				input.setValue("fy_gf_id", fygfId);
				input.setValue("jiaofeizt", "02");// 待确认
				daoFyGf.updateOneFyGfForJfzt(context).execute(new DataBus[] { input });
			}
		}
	}

	public void txn030000403(TxnContext context) throws TxnException {
		DataBus d = context.getRecord("select-key");
		daoFyGfmx.selectFdmx(context).execute(d, outputNode);
	}

	/**
	 * Removes one or more details of a parent. Each removal subtracts the detail's shijije from
	 * the parent's jine, deletes the detail and updates its fdmx row. The parent itself is deleted
	 * when every detail it had is being removed.
	 */
	public void txn030000404(TxnContext context) throws TxnException {
		String gfid = context.getRecord(inputNode).getValue("fy_gf_id");
		DataBus a = new DataBus();
		a.setValue("fy_gf_id", gfid);
		daoFyGfmx.selectFyGfmxListNf(context).execute(a, "temp");
		// leng is the parent's detail count taken before any deletion; it is compared with the
		// number removed afterwards.
		int leng = context.getRecordset("temp").size();

		double shijije;
		String jine;
		// A comma in fy_gfmx_id selects the multi-id path. fy_fdmx_id is split the same way and
		// paired by index, so it needs at least as many entries.
		if (-1 != context.getRecord(inputNode).getValue("fy_gfmx_id")
				.indexOf(",")) {// 多个明细
			String[] gfmxid = context.getRecord(inputNode)
					.getValue("fy_gfmx_id").split(",");
			String[] fdmxid = context.getRecord(inputNode)
					.getValue("fy_fdmx_id").split(",");
			// 算到底要删除几条
			int delleng = gfmxid.length;
			// 逻辑，先算，再删，最后置空是否关联
			for (int i = 0; i < delleng; i++) {
				String gfmxido = gfmxid[i];
				String fdmxido = fdmxid[i];

				DataBus d4 = new DataBus();
				d4.setValue("fy_gfmx_id", gfmxido);
				daoFyGfmx.selectOneFyGfmx(context).execute(d4, "temp1");
				shijije = Double.parseDouble(context.getRecord("temp1")
						.getValue("shijije"));

				// The parent is re-read on every pass, so each subtraction starts from the amount
				// the previous pass stored. With jine 300, removing 100 then 50 gives 200, then
				// 150.
				daoFyGf.selectOneFyGf(context).execute(a, "feiyong");
				// BigDecimal.valueOf goes through the double's decimal string, so 300.3 minus
				// 100.1 gives 200.2 instead of a binary rounding tail.
				jine = BigDecimal.valueOf(Double.parseDouble(context
						.getRecord("feiyong").getValue("jine")))
						.subtract(BigDecimal.valueOf(shijije)).toPlainString();
				// 更新主表金额
				DataBus d2 = new DataBus();
				d2.setValue("fy_gf_id", gfid);
				d2.setValue("jine", jine);
				daoFyGf.updateOneFyGfForJine(context).execute(new DataBus[] { d2 });

				daoFyGfmx.deleteOneFyGfmx(context).execute(new DataBus[] { d4 });
				DataBus fdmx = new DataBus();
				fdmx.setValue("fy_fdmx_id", fdmxido);
				daoFyFdmx.updatefyfdforgf(context).execute(new DataBus[] { fdmx });
			}

			// Example: a parent with 3 details loses all 3, so leng equals delleng and the parent
			// row is deleted. The inner check skips that delete when no fy_gf_id was given.
			if (leng == delleng) {
				if (!StringUtils.isEmpty(a.getValue("fy_gf_id"))) {// 情况放宽一点没有id
					daoFyGf.deleteFygf(context).execute(new DataBus[] { a });

				}
			}
		} else {// 单个的直接删
			String gfmxid = context.getRecord(inputNode)
					.getValue("fy_gfmx_id");
			String fdmxid = context.getRecord(inputNode)
					.getValue("fy_fdmx_id");

			DataBus d3 = new DataBus();
			d3.setValue("fy_gfmx_id", gfmxid);
			daoFyGfmx.selectOneFyGfmx(context).execute(d3, "shijije");
			shijije = Double.parseDouble(context.getRecord("shijije").getValue(
					"shijije"));

			daoFyGf.selectOneFyGf(context).execute(a, "feiyong");
			jine = BigDecimal.valueOf(Double.parseDouble(context.getRecord("feiyong")
					.getValue("jine")))
					.subtract(BigDecimal.valueOf(shijije)).toPlainString();
			// 更新主表金额
			DataBus d2 = new DataBus();
			d2.setValue("fy_gf_id", gfid);
			d2.setValue("jine", jine);
			daoFyGf.updateOneFyGfForJine(context).execute(new DataBus[] { d2 });

			daoFyGfmx.deleteOneFyGfmx(context).execute(new DataBus[] { d3 });
			DataBus fdmx = new DataBus();
			fdmx.setValue("fy_fdmx_id", fdmxid);
			daoFyFdmx.updatefyfdforgf(context).execute(new DataBus[] { fdmx });

			// In the single-id path, the parent is removed only if this was its one and only
			// detail.
			if (leng == 1) {
				if (!StringUtils.isEmpty(a.getValue("fy_gf_id"))) {// 情况放宽一点没有id
					daoFyGf.deleteFygf(context).execute(new DataBus[] { a });

				}
			}

		}
	}

	/**
	 * Sums shijije over every row of the "record" recordset into the parent's jine, then inserts
	 * the inputNode rows. fy_gf_id comes from the last row, so all rows are taken to share one
	 * parent. With no rows, jine is written as "0.0" and fy_gf_id stays null.
	 */
	public void txn030000406(TxnContext context) throws TxnException {
		Double shijije = 0D;
		int gfmxcount = context.getRecordset("record").size();
		String fyGfid = null;

		for (int x = 0; x < gfmxcount; x++) {
			DataBus a = context.getRecordset("record").get(x);
			shijije = BigDecimalEAC.add(shijije, a.getDouble("shijije"));
			fyGfid = a.getValue("fy_gf_id");
		}
		// 更新主表金额
		DataBus d = new DataBus();
		d.setValue("fy_gf_id", fyGfid);
		d.setValue("jine", shijije.toString());
		daoFyGf.updateOneFyGfForJine(context).execute(new DataBus[] { d });
		// 插入多条明细数据
		daoFyGfmx.insertOneFyGfmx(context).execute(inputNode);
	}

	public void txn030000407(TxnContext context) throws TxnException {
		DataBus a = context.getRecord("select-key");
		daoFyGfmx.selectGfmx(context).execute(a, outputNode);

	}

	public void txn030000408(TxnContext context) throws TxnException {
		DataBus a= context.getRecord("select-key");
		daoFyGfmx.selectNfmx(context).execute(a, outputNode);
	}

	public void txn030000409(TxnContext context) throws TxnException {
		DataBus a=new DataBus();
		// The query runs with fy_gf_id set to an empty value instead of taking a key from the
		// request.
		a.setValue("fy_gf_id", "");
		String[] formatFieldsmx = { "shijije" };
		daoFyGfmx.selectOneFyGfmxForGf(context).execute(a, outputNode);
		FormatUtil.doubleFormat("###,###.00",
				context.getRecordset(outputNode), formatFieldsmx);
	}

	/**
	 * Registers a download using the record's wjmc as the name and its raw wj value as the second
	 * argument.
	 */
	public void txn030000410(TxnContext context) throws TxnException {
		// 获取明细附件
		DataBus bus = context.getRecord(inputNode);
		daoFyGfmx.selectOneWjWjxx(context).execute(bus,"gfmx");
		context.getConttrolData().addDownloadFile(
				context.getRecord("gfmx").getValue("wjmc"),
				context.getRecord("gfmx").getValue("wj"));
	}

	/**
	 * 下载收据附件
	 * 
	 * @param context
	 * @throws TxnException
	 */

	public void txn030000451(TxnContext context) throws TxnException {
		// Unlike txn030000410, this resolves wj into a stored path through WjwjUtils before
		// registering the download.
		daoFyGfmx.selectOneWjWjxx(context).execute(inputNode, "wjst");
		String fileId = context.getRecord("wjst").getValue("wj");
		String fileName = context.getRecord("wjst").getValue("wjmc");
		String fileStorePath = WjwjUtils.getWjwjUtilsInstance().getDocPath(
				context, fileId, outputNode);
		context.getConttrolData().addDownloadFile(fileName, fileStorePath);
	}
}
