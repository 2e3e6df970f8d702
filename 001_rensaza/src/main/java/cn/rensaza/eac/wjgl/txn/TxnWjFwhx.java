/*
 * Serves transaction entry points over two DAOs injected through @InjectDAO: one list query
 * enriched with a name per row, one single-record lookup, and three updates that set a status
 * field for comma-separated ids. Before a txn method runs, the caller fills the public inputNode
 * and outputNode fields, which name the records read from and written to the shared TxnContext.
 * The update methods split an id list and issue one DAO update per id, reusing one DataBus whose
 * id is overwritten each pass; txn040000504 then inserts one note per id through Xtbeizhuxx.
 */
package cn.rensaza.eac.wjgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.Xtbeizhuxx;
import cn.rensaza.eac.dao.khgl.KhKhxgxxb;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 
 * 电子文件服务回退Txn
 *
 */
public class TxnWjFwhx {

	protected static final LOG log = LogFactory
			.getLogger(TxnWjFwhx.class.getName());
	/**
	 * inputNode参数
	 */
	public String inputNode = null;
	/**
	 * outputNode参数
	 */
	public String outputNode = null;
	/**
	 * param参数
	 */
	public ParamValues param = null;

	@InjectDAO
	private WjFwjbxx daoWjFwjbxx = null;
	
	@InjectDAO
	private KhKhxgxxb daoKhKhxgxxb = null;

	/**
	 * 获得文件服务回退
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000501(TxnContext context) throws TxnException {
		// Loads rows into recordset zd so that each can get a name from the lookup below before
		// the final query.
		daoWjFwjbxx.selectFwzd(context).execute(inputNode, "zd");
		for (Iterator it = context.getRecordset("zd").iterator(); it.hasNext();) {
			DataBus t = (DataBus) it.next();
			//查询接收人姓名
			String shoujianr = t.getValue("shoujianr");
			// Rows with a null or empty shoujianr are left without xingming.
			if(!StringUtils.isEmpty(shoujianr)){
				DataBus d = new DataBus();
				d.setValue("kh_khxgxxb_id", shoujianr);
				// The lookup writes record xingming into the context, which is read back at once
				// and overwritten on the next row.
				daoKhKhxgxxb.selectKhKhxgxxbDZ(context).execute(d, "xingming");
				t.setValue("xingming", context.getRecord("xingming").getValue("xingming"));
				
			}
			
		}
		// Writes this query's result to outputNode; the names added above stay on the rows of
		// recordset zd.
		daoWjFwjbxx.selectFwhx(context).execute(inputNode, outputNode);
	}

	/**
	 * 文件服务回退到流程
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000502(TxnContext context) throws TxnException {
		DataBus t = context.getRecord(inputNode);
		// Reads wj_fwjbxxb_id with a b but writes each piece as wj_fwjbxx_id; example "a,b" makes
		// two updates, each with fawenzt 03 and the same jichughh and shijifwr.
		String wj_fwjbxxb_id = t.getValue("wj_fwjbxxb_id");
		String jichughh = t.getValue("jichughh");
		String shijifwr = t.getValue("shijifwr");
		DataBus d = new DataBus();
		d.setValue("jichughh", jichughh);
		d.setValue("shijifwr", shijifwr);
		d.setValue("fawenzt", "03");
		String[] wj_fwjbxxb_id_arr = wj_fwjbxxb_id.split(",");
		for (String wj_fwjbxxb : wj_fwjbxxb_id_arr) {
			d.setValue("wj_fwjbxx_id", wj_fwjbxxb);
			daoWjFwjbxx.updateWjFwjbxxbForFwhx(context).execute(d);
		}
	}

	/**
	 * 服务回退重发
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000504(TxnContext context) throws TxnException {
		DataBus t = context.getRecord(inputNode);
		String wj_fwjbxx_id = t.getValue("wj_fwjbxx_id");
		String jichughh = t.getValue("jichughh");
		String shijifwr = t.getValue("shijifwr");
		String flag = t.getValue("flag");
		String fawenzt = t.getValue("fawenzt");
		DataBus d = new DataBus();
		// Scans every status; example "01,03" copies jichughh and shijifwr at 01, then returns at
		// 03 with no update or note, while "04" alone copies neither.
		String[] fawenzt_arr = fawenzt.split(",");
		for (String fwzt : fawenzt_arr) {
			if(fwzt.equals("01")||fwzt.equals("02")){
				d.setValue("jichughh", jichughh);
				d.setValue("shijifwr", shijifwr);
			}else if(fwzt.equals("03")){
				return;
			}
		}
		
		String[] wj_fwjbxx_id_arr = wj_fwjbxx_id.split(",");
		for (String wj_fwjbx : wj_fwjbxx_id_arr) {
			d.setValue("wj_fwjbxx_id", wj_fwjbx);
			// Flags 1 and 2 both give status 02; any other value gives 03, and a null flag throws.
			if(flag.equals("1")){
				d.setValue("fawenzt", "02");
			}else if(flag.equals("2")){
				d.setValue("fawenzt", "02");
			}else{
				d.setValue("fawenzt", "03");
			}
			daoWjFwjbxx.updateWjFwjbxxbForFwhx(context).execute(d);
		}
		// 在文件送达备注信息表插入生成文件服务信息
        String[] ajxx = t.getValue("aj_ajxxb_id").split(",");
        log.debug(t.getValue("aj_ajxxb_id"));
        t.getValue("tijiaosj").split(",");
        String[] wenjianlbs = t.getValue("wenjianlb").split(",");
        String[] fwjbxxs = t.getValue("wj_fwjbxx_id").split(",");
        for (int i = 0; i < fwjbxxs.length; i++) {
            // 获取案件信息
            String ajxxid = "";
            String tempFwdh = "";
            if (i >= ajxx.length) {
            } else {
                ajxxid = ajxx[i];
            }
            
            // The note text is Xtbeizhuxx.BZ_XWFW followed by this position's wenjianlb.
            String contents = Xtbeizhuxx.BZ_XWFW + wenjianlbs[i];
            Xtbeizhuxx.insertBz(context, ajxxid, fwjbxxs[i], contents,jichughh, shijifwr, "");
        }
	}
	/**
	 * 获得文件服务重发相对人信息
	 * 
	 * @param context
	 * @throws TxnException
	 */
	@InjectDAO(value = "daoKhKhxgxxb")
	public void txn040000503(TxnContext context) throws TxnException {
		// Rewrites select-key with the same record, then, when shoujianr is non-null (an empty
		// string passes), stores the one looked-up record under outputNode, record2 and record3.
		DataBus t = context.getRecord("select-key");
		String shoujianr = t.getValue("shoujianr");
		context.setValue("select-key", t);
		if(null != shoujianr){
			DataBus d = new DataBus();
			d.setValue("kh_khxgxxb_id", shoujianr);
			daoKhKhxgxxb.selectKhKhxgxxbDZ(context).execute(d, "recordset");
			DataBus d1 = context.getRecord("recordset");
			context.setValue(outputNode, d1);
			context.setValue("record2", d1);
			context.setValue("record3", d1);
		}
	}
	/**
	 * 文件服务取消服务
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn040000505(TxnContext context) throws TxnException {
		DataBus t = context.getRecord(inputNode);
		String fawenzt = t.getValue("fawenzt");
		String wj_fwjbxx_id = t.getValue("wj_fwjbxx_id");
		DataBus d = new DataBus();
		String[] wj_fwjbxx_id_arr = wj_fwjbxx_id.split(",");
		for (String wj_fwjbx : wj_fwjbxx_id_arr) {
			d.setValue("wj_fwjbxx_id", wj_fwjbx);
			// Status 02 is stored as 03; any other status is stored unchanged, through a different
			// update than the other methods use.
			if(fawenzt.equals("02")){
				d.setValue("fawenzt", "03");
			}else{
				d.setValue("fawenzt", fawenzt);
			}
			daoWjFwjbxx.updateWjFwjbxxbForFwhxzt(context).execute(d);
		}
	}


}
