/*
 * Runs the transactions for the persons linked to a case: applicants ("01"), inventors ("02") and
 * requesters ("04"), each row keyed by case id and relation type with a sequence number in
 * renyuanxh. Each method reads its request from a context node, calls the injected DAOs and leaves
 * results in named context nodes. The methods that add, delete or reorder persons then keep two
 * values on the case row current. The first is zongweibh, copied from the customer of the person
 * whose sequence number is "1". The second is the comma-joined id and name columns. The node names
 * and DAOs held in the fields must be set before any method runs.
 */
package cn.rensaza.eac.ajgl.txn;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.RecordsetUtils;
import cn.rensaza.eac.common.util.DataBusTools;
import cn.rensaza.eac.dao.ajgl.AjAjxgryb;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.khgl.KhKhxgxxb;
import cn.rensaza.eac.dao.zpt.ZptSjwhGjdqpzb;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * <p>功能名称：相关人员交易</p>
 *
 */
public class TxnAjAjxgryb {
	/**
	 * Used only for debug traces of the joined ids, joined names and request values.
	 */
	protected static final LOG log = LogFactory.getLogger(TxnAjAjxgryb.class.getName());

	/**
	 * Name of the context node that holds the request record; most methods read it, and
	 * txn020000101 and txn020000106 overwrite its renyuanxglx field.
	 */
	public String inputNode = null;
	/**
	 * Node that receives the single row read by txn020000104; no other method uses it.
	 */
	public String outputNode = null;
	public ParamValues param = null;
	
	@InjectDAO
	private AjAjxgryb daoAjAjxgryb = null;
	
	/**
	 * Reads and updates the case row, including its summary columns for persons and its zongweibh.
	 */
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	/**
	 * Used only to read the zongweibh of a customer.
	 */
	@InjectDAO
	private KhKhxgxxb daoKhKhxgxxb = null;
	/**
	 * Looks up a country or region name from its code, for case type "wx".
	 */
	@InjectDAO
	private ZptSjwhGjdqpzb daoZptSjwhGjdqpzb = null;

	
	/**
	 * 相关人员Head页面交易（获取相关录信息）
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000101(TxnContext context) throws TxnException {
		// The input record itself serves as the query filter, so only renyuanxglx changes between
		// the two queries; once the method returns, the input node keeps "02".
		context.getRecord(inputNode).setValue("renyuanxglx", "01");  // 首先 将‘人员相关类型’值 设为 ‘01’（01代表申请人，02代表发明人......）
		daoAjAjxgryb.selectAjAjxgrybList(context).execute(inputNode, "sqrrecord");

		context.getRecord(inputNode).setValue("renyuanxglx", "02");  // 再将 ‘人员相关类型’值 设为 02(代表发明人)
		daoAjAjxgryb.selectAjAjxgrybList(context).execute(inputNode, "fmrrecord");

		// The checks below treat a null or empty result from RecordsetUtils.deal as no persons,
		// and leave the matching value null.
		Recordset sqrRecord = RecordsetUtils.deal(context, "sqrrecord");
		Recordset fmrRecord = RecordsetUtils.deal(context, "fmrrecord");

		/*  查询第一申请人  */
		String diyisqr = null;
		// The first applicant is the row whose renyuanxh equals "1" exactly; compareTo is a string
		// comparison, so "01" or " 1" would not match. The first matching row wins.
		if (sqrRecord != null && sqrRecord.size() > 0) {
			Iterator it = sqrRecord.iterator();
			while (it.hasNext()) {
				DataBus temp = (DataBus)it.next();
				// 查询字段从 temp 中取
				if (temp.getValue("renyuanxh") != null &&
						temp.getValue("renyuanxh").compareTo("1") == 0) {
					diyisqr = temp.getValue("xingming");
					break;
				}
			}
		}

		/*  查询第一发明人  */
		String diyifmr = null;
		// The same rule as for applicants, applied to the inventor rows.
		if (fmrRecord != null && fmrRecord.size() > 0) {
			Iterator it = fmrRecord.iterator();
			while (it.hasNext()) {
				DataBus temp = (DataBus)it.next();
				// 查询字段从 temp 中取
				if (temp.getValue("renyuanxh") != null &&
						temp.getValue("renyuanxh").compareTo("1") == 0) {
					diyifmr = temp.getValue("xingming");
					break;
				}
			}
		}

		/*  查询代表人 */
		String diyidbr = null;
		// The representative is searched for among the applicant rows only, as the first row whose
		// daibiaorbj equals "01".
		if (sqrRecord != null && sqrRecord.size() > 0) {
			Iterator it = sqrRecord.iterator();
			while (it.hasNext()) {
				DataBus temp = (DataBus)it.next();
				// 查询字段从 temp 中取
				if (temp.getValue("daibiaorbj") != null &&
						temp.getValue("daibiaorbj").compareTo("01") == 0) {
					diyidbr = temp.getValue("xingming");
					break;
				}
			}
		}

		// Any of the three values may be null when no row matched. The result always goes to the
		// node "input", whatever inputNode names.
		DataBus dbInput = new DataBus();  // 查询结果的设置 最终
		dbInput.put("diyisqr", diyisqr);  // 第一申请人
		dbInput.put("diyifmr", diyifmr);  // 第一发明人
		dbInput.put("diyidbr", diyidbr);  // 第一代表人
		context.put("input", dbInput);

	}

	/**
	 * 相关人员更新交易
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000102(TxnContext context) throws TxnException {

		// Updates the person row straight from the input node, with no renumbering and no refresh
		// of the case columns.
		daoAjAjxgryb.updateOneAjAjxgryb(context).execute(inputNode); // 更新 相关人员

	}

	/**
	 * 相关人员批量新增交易
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000103(TxnContext context) throws TxnException {

        // The keys for this batch come from the node "select-key", not from inputNode; the persons
        // to add come from the recordset "record".
        DataBus wp = context.getRecord("select-key");
        context.getRecord("record");
        String renyuanxglx = wp.getValue("renyuanxglx");
        String ajxxb_id = wp.getValue("aj_ajxxb_id");
        String ajlx = wp.getValue("ajlx");
        Recordset r1 = context.getRecordset("record");
		// 申请人和发明人分开查询
        if ("01".equals(renyuanxglx)) {
            // For applicants, both ids and names are joined with commas. Example: ids ["a","b"]
            // give "a,b," and then "a,b" once the trailing comma is cut. An empty batch leaves "".
            String[] khxgxxbIdArr = r1.getValue("kh_khxgxxb_id");
            String khxgxxbIds = "";
            for(int i=0; i<khxgxxbIdArr.length;i++){
            	khxgxxbIds += khxgxxbIdArr[i]+",";
            }
            if(khxgxxbIds.length()>0){
                khxgxxbIds = khxgxxbIds.substring(0, khxgxxbIds.length()-1);
                log.debug(khxgxxbIds+"22222222");
            }
            String[] xingmingArr = r1.getValue("xingming");
            String xingmings = "";
            for(int i=0; i<xingmingArr.length;i++){
            	xingmings += xingmingArr[i]+",";
            }
            if(xingmings.length()>0){
            	xingmings = xingmings.substring(0, xingmings.length()-1);
            	log.debug(xingmings+"3333333333333");
            }
            // Reads the case's current summary columns into the node "xingmings". Both values must
            // be non-null here, because length() is called on them below.
            daoAjAjxxb.selectOneAjAjxxb(context).execute(wp, "xingmings");
            DataBus dbXingmings = context.getRecord("xingmings");
            String shenqingrids = dbXingmings.getValue("shenqingrids");
            String shenqingrxingmings = dbXingmings.getValue("shenqingrxingmings");
            dbXingmings.getValue("famingrxingmings");
            
            DataBus dbAjxxb = new DataBus();
            dbAjxxb.setValue("aj_ajxxb_id", ajxxb_id);
            // New values are appended after the existing ones. Example: existing "x" plus new
            // "a,b" gives "x,a,b". When the existing value is empty, only the new list is stored,
            // so there is no leading comma.
            if(shenqingrids.length()>0){
            	dbAjxxb.setValue("shenqingrids",shenqingrids+","+khxgxxbIds);
            }else{
            	dbAjxxb.setValue("shenqingrids",khxgxxbIds);
            }
            
            if(shenqingrxingmings.length()>0){
            	dbAjxxb.setValue("shenqingrxingmings",shenqingrxingmings+","+xingmings);
            }else{
            	dbAjxxb.setValue("shenqingrxingmings",xingmings);
            }
            daoAjAjxxb.updateOnesqr(context).execute(new DataBus[]{dbAjxxb});
        }
        
        // For inventors, only the names are kept on the case; no id list is built.
        if ("02".equals(renyuanxglx)) {
            String[] xingmingArr = r1.getValue("xingming");
            String xingmings = "";
            for(int i=0; i<xingmingArr.length;i++){
            	xingmings += xingmingArr[i]+",";
            }
            if(xingmings.length()>0){
            	xingmings = xingmings.substring(0, xingmings.length()-1);
            	log.debug(xingmings+"3333333333333");
            }
            daoAjAjxxb.selectOneAjAjxxb(context).execute(wp, "xingmings");
            DataBus dbXingmings = context.getRecord("xingmings");
            String famingrxingmings = dbXingmings.getValue("famingrxingmings");
            
            DataBus dbAjxxb = new DataBus();
            dbAjxxb.setValue("aj_ajxxb_id", ajxxb_id);
           if(famingrxingmings.length()>0){
        	   dbAjxxb.setValue("famingrxingmings",famingrxingmings+","+xingmings);
           }else{
        	   dbAjxxb.setValue("famingrxingmings",xingmings);
           }
            daoAjAjxxb.updateOnefmr(context).execute(new DataBus[]{dbAjxxb});
        }

        // dbTemp is reused below: it gets renyuanxh "1" to find the first person of this type.
        DataBus dbTemp = new DataBus(); // 根据 ajxxbid, renyuanxglx 联合查询当前记录
        dbTemp.setValue("aj_ajxxb_id", ajxxb_id);
        dbTemp.setValue("renyuanxglx", renyuanxglx);
        daoAjAjxgryb.selectListByAjxxbidAndRylx(context).execute(dbTemp, "ryrecord");
        // The count of existing persons of this type decides numbering: with none, the batch is
        // numbered from 1; otherwise it continues after the count.
        int num = context.getRecordset("ryrecord").size();  // 返回 已有相关人员的数量

        // A row that matches an existing person ends the loop with TxnDataException. Rows earlier
        // in the batch have already been passed to insert by then.
        if (num == 0) {
            int i = 1;
            for (Iterator it = r1.iterator(); it.hasNext();) {
            	DataBus temp = (DataBus)it.next();
            	temp.setValue("aj_ajxxb_id", ajxxb_id);
            	temp.setValue("renyuanxglx", renyuanxglx);
            	// Checks by case, type and the row's own fields; any non-empty result means this
            	// person is already linked.
            	daoAjAjxgryb.selectAjAjxgrybListForCheck(context).execute(temp, "test");
                DataBus test = context.getRecord("test");
                if (test != null && !test.isEmpty()){
                    throw new TxnDataException("友情提示:", "你不能选择相同的申请人或者发明人！");
                }
                // Removing the check result keeps the next row's check from reading this row's
                // result.
                context.remove("test");

                // Example: a batch of three with no existing rows is numbered 1, 2 and 3.
                temp.setValue("renyuanxh", i + "");  // 排序
			  //根据接收到的申请人居住地对申请人国家地区进行查询
                String jusuod = temp.getValue("jusuod");
                // Only for case type "wx": a non-empty jusuod is treated as a country or region
                // code. It is written into the shared node "xxx", looked up into "dq", and
                // replaced on the row by the name guojiadqmc.
                if ("wx".equals(ajlx) && !StringUtils.isEmpty(jusuod)) {
                    DataBus xxx = context.getRecord("xxx");
                    xxx.setValue("guojiadqdm", jusuod);
                    daoZptSjwhGjdqpzb.selectOneZptSjwhGjdqpzbBYdm(context).execute("xxx", "dq");// 国家地区库
                    temp.setValue("jusuod", context.getRecord("dq").getValue("guojiadqmc"));
                }
                daoAjAjxgryb.insertOneAjAjxgryb(context).execute(new DataBus[]{temp});        		
        		i++;
            }
        }
        else {
            int i = 1;
            for (int p=0; p<r1.size(); p++) {
            	DataBus temp = r1.get(p);
            	temp.setValue("aj_ajxxb_id", ajxxb_id);
            	temp.setValue("renyuanxglx", renyuanxglx);

            	daoAjAjxgryb.selectAjAjxgrybListForCheck(context).execute(temp, "test"); // 根据 ajxxb_id 和 相关人员id 查询记录
                DataBus test = context.getRecord("test");
                if (test != null && !test.isEmpty()) {
                    throw new TxnDataException(null, "你不能选择相同的申请人或者发明人！");
                }
                context.remove("test");

                // Example: with 3 existing persons, a batch of two gets 4 and 5.
                temp.setValue("renyuanxh", num + i + "");  // 序号等于 已存在相关人员数量+i
                
                String jusuod = temp.getValue("jusuod");
                if ("wx".equals(ajlx) && !StringUtils.isEmpty(jusuod)) {
                    DataBus xxx = context.getRecord("xxx");
                    xxx.setValue("guojiadqdm", jusuod);
                    daoZptSjwhGjdqpzb.selectOneZptSjwhGjdqpzbBYdm(context).execute("xxx", "dq");// 国家地区库
                    temp.setValue("jusuod", context.getRecord("dq").getValue("guojiadqmc"));
                }
                daoAjAjxgryb.insertOneAjAjxgryb(context).execute(new DataBus[]{temp});
                i++;
            }
        }

        //根据第一申请人或第一发明人，同时更新案件的总委编号
        dbTemp.setValue("renyuanxh", "1");

        // The result lands in the node "temp", which the next line reads whatever the lookup
        // found.
        daoAjAjxgryb.selectOneAjAjxgrybForKHID(context).execute(dbTemp,"temp");

        String kh_khxgxxb_id = context.getRecord("temp").getValue("kh_khxgxxb_id");

        DataBus dbbb1 = null;
        if(!StringUtils.isEmpty(kh_khxgxxb_id)){
            //说明存在第一申请人或者第一发明人
            dbbb1 = new DataBus();
            dbbb1.setValue("kh_khxgxxb_id",kh_khxgxxb_id);
            daoKhKhxgxxb.selectOneKhKhxgxxbForZWBH(context).execute(dbbb1,"zongweibh");
            String zw = context.getRecord("zongweibh").getValue("zongweibh");

            if(!StringUtils.isEmpty(zw)){
                DataBus dbb2 = new DataBus();
                dbb2.setValue("zongweibh", zw);
                dbb2.setValue("aj_ajxxb_id", ajxxb_id);
                daoAjAjxxb.updateOneAjAjxxbForZWBH(context).execute(new DataBus[]{dbb2});
            }
            else {
                DataBus dbb2 = new DataBus();
                dbb2.setValue("zongweibh", "");
                dbb2.setValue("aj_ajxxb_id", ajxxb_id);
                daoAjAjxxb.updateOneAjAjxxbForZWBH(context).execute(new DataBus[]{dbb2});
            }
        }
        else {
            //说明不存在第一申请人或者第一发明人
            dbbb1 = new DataBus();
            dbbb1.setValue("zongweibh", "");
            dbbb1.setValue("aj_ajxxb_id", ajxxb_id);
            daoAjAjxxb.updateOneAjAjxxbForZWBH(context).execute(new DataBus[]{dbbb1});

        }

    }
	/**
	 * 相关人员追加交易 根据接收到的记录进行插入操作
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000107(TxnContext context) throws TxnException {

        // This append uses inputNode for the keys. Unlike txn020000103, it has no duplicate check,
        // no country lookup, and no update of the case's summary columns or zongweibh.
        DataBus wp = context.getRecord(inputNode);
        String renyuanxglx = wp.getValue("renyuanxglx");
        String ajxxb_id = wp.getValue("aj_ajxxb_id");
        Recordset r1 = context.getRecordset("record");
        
        DataBus dbTemp = new DataBus(); // 根据 ajxxbid, renyuanxglx 联合查询当前记录
        dbTemp.setValue("aj_ajxxb_id", ajxxb_id);
        dbTemp.setValue("renyuanxglx", renyuanxglx);
        daoAjAjxgryb.selectListByAjxxbidAndRylx(context).execute(dbTemp, "ryrecord");
        int num = context.getRecordset("ryrecord").size();  // 返回 已有相关人员的数量
        
        for (Iterator it = r1.iterator(); it.hasNext();) {
        	DataBus temp = (DataBus)it.next();
        	temp.setValue("aj_ajxxb_id", ajxxb_id);
        	temp.setValue("renyuanxglx", renyuanxglx);
        	// Each new row takes the next sequence number after the existing ones. Example: with 2
        	// existing rows, the new rows get 3, 4 and so on.
        	temp.setValue("renyuanxh", ++num + "");
        	daoAjAjxgryb.insertOneAjAjxgryb(context).execute(new DataBus[]{temp});   
        }
  }
	
	
	/**
	 * 相关人员查看交易
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000104 (TxnContext context) throws TxnException {

		// Copies one person row from inputNode into outputNode, with no other processing.
		daoAjAjxgryb.selectOneAjAjxgryb(context).execute(inputNode, outputNode);

	}

	/**
	 * 相关人员删除
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000105(TxnContext context) throws TxnException {
       // 先获取这条记录的renyuanxh值（目的是更新相应的序号）
		daoAjAjxgryb.selectOneAjAjxgryb(context).execute(inputNode, "ryrecord");
        // These values are read before the delete, because they are needed to renumber and refresh
        // the rows that remain.
        String renyuanxh = context.getRecord("ryrecord").getValue("renyuanxh");
        String renyuanxglx = context.getRecord("ryrecord").getValue("renyuanxglx");
        String ajxxb_id = context.getRecord("ryrecord").getValue("aj_ajxxb_id");

		daoAjAjxgryb.deleteOneAjAjxgryb(context).execute(inputNode); // 删除

    	//  删除相关人员之后，由于相关人员发生变动，重新更新相关人员的序号
        // 重新查询信息列表，再更新每条信息的序号
        DataBus dbTemp = new DataBus();
        dbTemp.setValue("aj_ajxxb_id", ajxxb_id);
        dbTemp.setValue("renyuanxglx", renyuanxglx);
        // Lists the persons of the same case and type that remain after the delete.
        daoAjAjxgryb.selectAjAjxgrybList(context).execute(dbTemp, "ajrecord");

        Recordset rr = context.getRecordset("ajrecord");
        // Renumbering and the zongweibh refresh run only when rows remain. The rebuild of the
        // summary columns further down runs in every case.
        if (0 < rr.size() && null != rr) { // 剩余记录大于0 并且 记录集不为空

    		// When the deleted row held "1", all remaining rows are numbered 1..n in the order the
    		// query returns them. Example: remaining 2, 3 become 1, 2.
    		if ("1".equals(renyuanxh)) {    // 如果原排序值为1（即删除掉排序值为 1 的第一申请人或者发明人时）
    	    	// 删除 申请人/发明人 重新 给剩余的申请人、发明人 排序
                for (int i=0; i<rr.size(); i++) {
                    DataBus temp = rr.get(i);
                    temp.setValue("renyuanxh", i+1+"");
                    daoAjAjxgryb.updateOneAjAjxgryb(context).execute(new DataBus[]{temp});
                }
            }
            else {
                // Otherwise the row holding "1" keeps it, and the others are numbered from 2 in
                // list order. Example: deleting 2 from 1, 2, 3, 4 turns 3, 4 into 2, 3.
                int index = 2;
                int count = 0;

                for (int i=0; i<rr.size(); i++) {
            		DataBus temp = rr.get(i);
            		// Each remaining row must have a non-null renyuanxh, since equals is called on
            		// it.
            		if(!temp.getValue("renyuanxh").equals("1")){
            			temp.setValue("renyuanxh", index+count+"");
            			daoAjAjxgryb.updateOneAjAjxgryb(context).execute(new DataBus[]{temp});
            			count++;
            		}
                }
            }
    		//如果删除的记录为申请人，则更新案件id查询字段，以保证该字段为“第一申请人”，为发明人时则不变
            if(renyuanxglx.equals("01")){
            	DataBus dbtemp = new DataBus();
            	dbtemp.setValue("aj_ajxxb_id",ajxxb_id);
                dbtemp.setValue("renyuanxglx", "01");
                dbtemp.setValue("renyuanxh","1");

                daoAjAjxgryb.selectOneAjAjxgrybForKHID(context).execute(dbtemp,"temp");

                String kh_khxgxxb_id = context.getRecord("temp").getValue("kh_khxgxxb_id");

                DataBus dbbb1 = null;
                if(!StringUtils.isEmpty(kh_khxgxxb_id)){
                    //说明存在第一申请人或者第一发明人
                    dbbb1 = new DataBus();
                    dbbb1.setValue("kh_khxgxxb_id",kh_khxgxxb_id);
                    daoKhKhxgxxb.selectOneKhKhxgxxbForZWBH(context).execute(dbbb1,"zongweibh");
                    String zw = context.getRecord("zongweibh").getValue("zongweibh");

                    if(!StringUtils.isEmpty(zw)){
                        DataBus dbb2 = new DataBus();
                        dbb2.setValue("zongweibh", zw);
                        dbb2.setValue("aj_ajxxb_id", ajxxb_id);
                        daoAjAjxxb.updateOneAjAjxxbForZWBH(context).execute(new DataBus[]{dbb2});
                    }
                    else {
                        DataBus dbb2 = new DataBus();
                        dbb2.setValue("zongweibh", "");
                        dbb2.setValue("aj_ajxxb_id", ajxxb_id);
                        daoAjAjxxb.updateOneAjAjxxbForZWBH(context).execute(new DataBus[]{dbb2});
                    }
                }
                else {
                    //说明不存在第一申请人或者第一发明人
                    dbbb1 = new DataBus();
                    dbbb1.setValue("zongweibh", "");
                    dbbb1.setValue("aj_ajxxb_id", ajxxb_id);
                    daoAjAjxxb.updateOneAjAjxxbForZWBH(context).execute(new DataBus[]{dbbb1});

                }

            }
		}

            //根据相关人的名称更新案件相关人信息
			DataBus dbQuery = new DataBus();
			dbQuery.setValue("aj_ajxxb_id", ajxxb_id);
			// biaoji picks applicants ("01") or inventors ("02") for the query that rebuilds the
			// case's summary columns from the remaining rows.
			if("01".equals(renyuanxglx)) dbQuery.setValue("biaoji", "01");
			if("02".equals(renyuanxglx)) dbQuery.setValue("biaoji", "02");
			daoAjAjxxb.selectAjAjxxxmbykhxgxxbid(context).execute(dbQuery, "xingmings");
			String xingmings = "";
			String kh_khxgxxb_ids = "";
			// Joins names and customer ids in query order. Example: rows (A, k1) and (B, k2) give
			// "A,B" and "k1,k2" after the trailing comma is cut; no rows give "".
			if(!DataBusTools.isRecordsetEmpty(context, "xingmings")){
				Iterator it3 = context.getRecordset("xingmings").iterator();
				while(it3.hasNext()){
					DataBus id3 = (DataBus)it3.next();
						String xingminga2 = id3.getValue("xingming");
						String kh_khxgxxb_ida2 = id3.getValue("kh_khxgxxb_id");
						xingmings += xingminga2+",";
						kh_khxgxxb_ids += kh_khxgxxb_ida2+",";
				}
			}
			
			String xingming = "";
			String kh_khxgxxb_id = "";
			if(xingmings.length()>0){
				xingming = xingmings.substring(0,xingmings.length()-1);
			}
			if(kh_khxgxxb_ids.length()>0){
				kh_khxgxxb_id = kh_khxgxxb_ids.substring(0,kh_khxgxxb_ids.length()-1);
			}
			DataBus x = new DataBus();
			// Applicants store both ids and names on the case; inventors store names only. Any
			// other relation type updates nothing here.
			if("01".equals(renyuanxglx)){
				x.setValue("aj_ajxxb_id", ajxxb_id);
				x.setValue("shenqingrids",kh_khxgxxb_id);
				x.setValue("shenqingrxingmings", xingming);
				daoAjAjxxb.updateOneAjAjxxsqr(context).execute(new DataBus[]{x});
			}
			if("02".equals(renyuanxglx)){
				x.setValue("aj_ajxxb_id", ajxxb_id);
				x.setValue("famingrxingmings", xingming);
				daoAjAjxxb.updateOneAjAjxxfmr(context).execute(new DataBus[]{x});
			}
	}

	/**
	 * 相关人员qqr,zlqr页面交易（获取相关录信息）
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000106(TxnContext context) throws TxnException {
		// Both lookups set renyuanxglx on the record at inputNode and pass that node as the
		// filter. The first lists the "04" rows, the second the "01" rows, and the record keeps
		// "01" afterwards.
		DataBus dbTemp = context.getRecord(inputNode);
		dbTemp.setValue("renyuanxglx", "04");
		daoAjAjxgryb.selectAjAjxgrybList(context).execute(inputNode, "qqrrecord");
		
		DataBus dbTemp1 = context.getRecord(inputNode);
		dbTemp1.setValue("renyuanxglx", "01");
		daoAjAjxgryb.selectAjAjxgrybList(context).execute(inputNode, "zlqrrecord");
	}

	/**
	 * 请求人批量新增交易
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000112(TxnContext context) throws TxnException {

        // Batch insert for requesters. It follows the same numbering and duplicate check as
        // txn020000103, but does no country lookup and no update of the summary columns; only
        // zongweibh is refreshed.
        DataBus wp = context.getRecord("select-key");
        String renyuanxglx = wp.getValue("renyuanxglx");
        String ajxxb_id = wp.getValue("aj_ajxxb_id");
        Recordset r1 = context.getRecordset("record");

        DataBus dbTemp = new DataBus(); // 根据 ajxxbid, renyuanxglx 联合查询当前记录
        dbTemp.setValue("aj_ajxxb_id", ajxxb_id);
        dbTemp.setValue("renyuanxglx", renyuanxglx);
        daoAjAjxgryb.selectListByAjxxbidAndRylx(context).execute(dbTemp, "ryrecord");
        int num = context.getRecordset("ryrecord").size();  // 返回 已有相关人员的数量

        // With no existing rows of this type, numbering starts at 1; otherwise it continues after
        // the existing count.
        if (num == 0) {
            int i = 1;
            for (Iterator it = r1.iterator(); it.hasNext();) {
            	DataBus temp = (DataBus)it.next();
            	temp.setValue("aj_ajxxb_id", ajxxb_id);
            	temp.setValue("renyuanxglx", renyuanxglx);
            	daoAjAjxgryb.selectAjAjxgrybListForCheck(context).execute(temp, "test");
                DataBus test = context.getRecord("test");
                // A non-empty check result means the person is already linked; the exception stops
                // the batch at this row.
                if (test != null && !test.isEmpty()){
                    throw new TxnDataException("友情提示:", "你不能选择相同的请求人或者发明人！");
                }
                context.remove("test");

                temp.setValue("renyuanxh", i + "");  // 排序
                daoAjAjxgryb.insertOneAjAjxgryb(context).execute(new DataBus[]{temp});
        		i++;
            }
        }
        else {
            int i = 1;
            for (int p=0; p<r1.size(); p++) {
            	DataBus temp = r1.get(p);
            	temp.setValue("aj_ajxxb_id", ajxxb_id);
            	temp.setValue("renyuanxglx", renyuanxglx);

            	daoAjAjxgryb.selectAjAjxgrybListForCheck(context).execute(temp, "test");
                DataBus test = context.getRecord("test");
                if (test != null && !test.isEmpty()) {
                    throw new TxnDataException(null, "你不能选择相同的请求人或者发明人！");
                }
                context.remove("test");

                // Example: 2 existing rows and a batch of three give 3, 4 and 5.
                temp.setValue("renyuanxh", num + i + "");  // 序号等于 已存在相关人员数量+i
                daoAjAjxgryb.insertOneAjAjxgryb(context).execute(new DataBus[]{temp});
                i++;
            }
        }

        //根据第一相关人员，同时更新案件的总委编号
        dbTemp.setValue("renyuanxh", "1");

        daoAjAjxgryb.selectOneAjAjxgrybForKHID(context).execute(dbTemp,"temp");

        String kh_khxgxxb_id = context.getRecord("temp").getValue("kh_khxgxxb_id");

        DataBus dbbb1 = null;
        if(!StringUtils.isEmpty(kh_khxgxxb_id)){
            dbbb1 = new DataBus();
            dbbb1.setValue("kh_khxgxxb_id",kh_khxgxxb_id);
            daoKhKhxgxxb.selectOneKhKhxgxxbForZWBH(context).execute(dbbb1,"zongweibh");
            String zw = context.getRecord("zongweibh").getValue("zongweibh");

            if(!StringUtils.isEmpty(zw)){
                DataBus dbb2 = new DataBus();
                dbb2.setValue("zongweibh", zw);
                dbb2.setValue("aj_ajxxb_id", ajxxb_id);
                daoAjAjxxb.updateOneAjAjxxbForZWBH(context).execute(new DataBus[]{dbb2});
            }
            else {
                DataBus dbb2 = new DataBus();
                dbb2.setValue("zongweibh", "");
                dbb2.setValue("aj_ajxxb_id", ajxxb_id);
                daoAjAjxxb.updateOneAjAjxxbForZWBH(context).execute(new DataBus[]{dbb2});
            }
        }
        else {
            dbbb1 = new DataBus();
            dbbb1.setValue("zongweibh", "");
            dbbb1.setValue("aj_ajxxb_id", ajxxb_id);
            daoAjAjxxb.updateOneAjAjxxbForZWBH(context).execute(new DataBus[]{dbbb1});

        }

    }
	
	/**
	 * 相关人员修改交易
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000108(TxnContext context) throws TxnException {
		// update-set
		daoAjAjxgryb.updateOneAjAjxgryb(context).execute(inputNode);
	}
	
	
	/**
	 * 相关人员排序调整交易（与目的序号的人员交换序号）
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000109(TxnContext context) throws TxnException {
		// Loads the person being moved into "tmp", then lists every person with the same case and
		// type.
		daoAjAjxgryb.selectOneAjAjxgryb(context).execute(inputNode, "tmp");
		DataBus d = context.getRecord("tmp");
		daoAjAjxgryb.selectListByAjxxbidAndRylx(context).execute(d, "rylist");
		Recordset r1 = RecordsetUtils.deal(context, "rylist");
		if (r1 != null && r1.size() > 0) {
			DataBus mudi = context.getRecord(inputNode);
			String index = mudi.getValue("mudiryxh");// 得到前端传过来的目的序号
			// Only the targets "1" and "2" are handled. The row currently at the target gets the
			// mover's old number from the input, and the mover gets the target. Example: moving 3
			// to 1 makes the old first row 3. Any other target, or no row at the target, changes
			// nothing.
			if("1".equals(index)){
				Iterator it = r1.iterator();
				while (it.hasNext()) {
					DataBus temp = (DataBus) it.next();
					DataBus input = context.getRecord(inputNode);
					DataBus updateTarget = new DataBus();
					DataBus updateInput = new DataBus();
					String aj_ajxgryb_id = input.getValue("aj_ajxgryb_id");// 得到前端传过来的aj_ajxgryb_id
					String renyuanxh = input.getValue("renyuanxh");// 得到前端传过来的renyuanxh
					String aj_ajxgryb_id1 = temp.getValue("aj_ajxgryb_id");// 得到数据库的aj_ajxgryb_id
					if ("1".equals(temp.getValue("renyuanxh"))) {// 如果等于1
						updateTarget.setValue("renyuanxh", renyuanxh);
						updateTarget.setValue("aj_ajxgryb_id", aj_ajxgryb_id1);
						daoAjAjxgryb.updateAjAjxgrybForsqfmxh(context).execute(new DataBus[] { updateTarget });
						updateInput.setValue("renyuanxh", index);
						updateInput.setValue("aj_ajxgryb_id", aj_ajxgryb_id);
						daoAjAjxgryb.updateAjAjxgrybForsqfmxh(context).execute(new DataBus[] { updateInput });
						
						break;
					}
				}
			}else if("2".equals(index)){
				Iterator it = r1.iterator();
				while (it.hasNext()) {
					DataBus temp = (DataBus) it.next();
					DataBus input = context.getRecord(inputNode);
					DataBus updateTarget = new DataBus();
					DataBus updateInput = new DataBus();
					String aj_ajxgryb_id = input.getValue("aj_ajxgryb_id");// 得到前端传过来的aj_ajxgryb_id
					String renyuanxh = input.getValue("renyuanxh");// 得到前端传过来的renyuanxh
					String aj_ajxgryb_id1 = temp.getValue("aj_ajxgryb_id");// 得到数据库的aj_ajxgryb_id
					if ("2".equals(temp.getValue("renyuanxh"))) {// 如果等于2
						updateTarget.setValue("renyuanxh", renyuanxh);
						updateTarget.setValue("aj_ajxgryb_id", aj_ajxgryb_id1);
						daoAjAjxgryb.updateAjAjxgrybForsqfmxh(context).execute(new DataBus[] { updateTarget });
						updateInput.setValue("renyuanxh", index);
						updateInput.setValue("aj_ajxgryb_id", aj_ajxgryb_id);
						daoAjAjxgryb.updateAjAjxgrybForsqfmxh(context).execute(new DataBus[] { updateInput });
						
						break;
					}
				}
			}
			
		}
//		此段代码为保证在修改排序时，同时保证案件id查询字段的正确性，始终以第一申请人为准
		String ajxxb_id   = context.getRecord("tmp").getValue("aj_ajxxb_id");

        DataBus dbb = new DataBus();
        dbb.setValue("aj_ajxxb_id", ajxxb_id);
        dbb.setValue("renyuanxglx","01");
        dbb.setValue("renyuanxh", "1");

		// Any exception from the lookup is caught and ignored. The code then continues with
		// whatever the node "temp" holds.
		try {//当修改相关人员的排序时，如果该案件的修改前没有第一申请人，修改后有时，此方法可能无法获取正确的第一申请人
            daoAjAjxgryb.selectOneAjAjxgrybForKHID(context).execute(dbb,"temp");
            
		} catch (Exception e) {

		}

        String kh_khxgxxb_id = context.getRecord("temp").getValue("kh_khxgxxb_id");

        // The three branches match those in txn020000103: the zongweibh of the first applicant's
        // customer, or an empty string.
        DataBus dbb3 = null;
        if(!StringUtils.isEmpty(kh_khxgxxb_id)){
            //说明存在第一申请人或者第一发明人
            dbb3 = new DataBus();
            dbb3.setValue("kh_khxgxxb_id",kh_khxgxxb_id);
            daoKhKhxgxxb.selectOneKhKhxgxxbForZWBH(context).execute(dbb3,"zongweibh");
            String zw = context.getRecord("zongweibh").getValue("zongweibh");

            if(!StringUtils.isEmpty(zw)){
                DataBus dbb2 = new DataBus();
                dbb2.setValue("zongweibh", zw);
                dbb2.setValue("aj_ajxxb_id", ajxxb_id);
                daoAjAjxxb.updateOneAjAjxxbForZWBH(context).execute(new DataBus[]{dbb2});
            }
            else {
                DataBus dbb2 = new DataBus();
                dbb2.setValue("zongweibh", "");
                dbb2.setValue("aj_ajxxb_id", ajxxb_id);
                daoAjAjxxb.updateOneAjAjxxbForZWBH(context).execute(new DataBus[]{dbb2});
            }
        }
        else {
            //说明不存在第一申请人或者第一发明人
            dbb3 = new DataBus();
            dbb3.setValue("zongweibh", "");
            dbb3.setValue("aj_ajxxb_id", ajxxb_id);
            daoAjAjxxb.updateOneAjAjxxbForZWBH(context).execute(new DataBus[]{dbb3});

        }

		
	}
	
	/**
	 * 相关人员Head页面交易（代表人）
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000110(TxnContext context) throws TxnException {		    
		// Marks the input person as the representative. First it clears daibiaorbj on every row of
		// the same case and type, then sets "01" on the input row. Clearing first leaves the input
		// row as the only one marked among those rows.
		try {
			daoAjAjxgryb.selectOneAjAjxgryb(context).execute(inputNode, "tmp");
			DataBus d = context.getRecord("tmp");
			daoAjAjxgryb.selectListByAjxxbidAndRylx(context).execute(d, "rylist");
			Recordset r1 = RecordsetUtils.deal(context, "rylist");
			if (r1 != null && r1.size() > 0) {
				//修改其他申请人的daibiaorbj为空
				Iterator it = r1.iterator();
					while (it.hasNext()) {
						DataBus temp = (DataBus) it.next();
						temp.setValue("daibiaorbj","");
						daoAjAjxgryb.updateOneAjAjxgryb(context).execute(new DataBus[] { temp });
					}
			}

			DataBus d1 = context.getRecord(inputNode);
			d1.setValue("daibiaorbj","01");
			daoAjAjxgryb.updateAjAjxgrybFordbr(context).execute(new DataBus[] { d1});
		}catch (TxnErrorException e) {
			throw new TxnErrorException("操作失败!", "操作失败!", e);
		}
	}
	
	/**
	 * 相关人员Head修改序号页面
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000111(TxnContext context) throws TxnException {
        // aj_ajxgryb_id and renyuanxh arrive as parallel comma lists, and the i-th id gets the
        // i-th number. renyuanxh must have at least as many entries as the id list.
        DataBus wp = context.getRecord(inputNode);
        String[] aj_ajxgryb_id = wp.getValue("aj_ajxgryb_id").split(",");
        String[] renyuanxh  = wp.getValue("renyuanxh").split(",");
		String index = wp.getValue("index");
        String ajxxb_id   = wp.getValue("aj_ajxxb_id");
        log.debug(ajxxb_id+"00000000000");
        log.debug(index+"11111111111");
        String[] feijianbas = null;
        // feijianba_bj is handled only when index is "sq". String.split drops trailing empty
        // entries, so the list may be shorter than the ids; the length check below covers that.
        if("sq".equals(index)){
        	feijianbas  = wp.getValue("feijianba_bj").split(",");
        }
        for(int i=0; i<aj_ajxgryb_id.length;i++){
        	DataBus updateRow = new DataBus();
        	updateRow.setValue("aj_ajxgryb_id",aj_ajxgryb_id[i]);
        	updateRow.setValue("renyuanxh",renyuanxh[i]);
        	if("sq".equals(index)){
        		// Missing or empty entries default to "02". Example: ids "a,b", numbers "2,1" and
        		// flags "01," give a: 2 with "01", and b: 1 with "02".
        		if(feijianbas.length > i && feijianbas[i] != null && !StringUtils.isEmpty(feijianbas[i])){
        			updateRow.setValue("feijianba_bj",feijianbas[i]);
        		}else{
        			updateRow.setValue("feijianba_bj","02");
        		}
        	}
        	daoAjAjxgryb.updateAjAjxgrybForfmsqxhfj(context).execute(new DataBus[] {updateRow});
        }
        
        // Rebuilds the case's summary columns after the new order: "sq" rebuilds applicants, "fm"
        // inventors. Any other index sets no biaoji and updates no case column.
        DataBus dbQuery = new DataBus();
		dbQuery.setValue("aj_ajxxb_id", ajxxb_id);
		if("sq".equals(index))dbQuery.setValue("biaoji", "01");
		if("fm".equals(index))dbQuery.setValue("biaoji", "02");
		daoAjAjxxb.selectAjAjxxxmbykhxgxxbid(context).execute(dbQuery, "xingmings");
		String xingmings = "";
		String kh_khxgxxb_ids = "";
		// The names and ids are joined in the order the query returns them, so the summary columns
		// follow that order; trailing commas are cut below.
		if(!DataBusTools.isRecordsetEmpty(context, "xingmings")){
			Iterator it3 = context.getRecordset("xingmings").iterator();
			while(it3.hasNext()){
				DataBus id3 = (DataBus)it3.next();
					String xingminga2 = id3.getValue("xingming");
					String kh_khxgxxb_ida2 = id3.getValue("kh_khxgxxb_id");
					xingmings += xingminga2+",";
					kh_khxgxxb_ids += kh_khxgxxb_ida2+",";
			}
		}
		
		String xingming = "";
		String kh_khxgxxb_id = "";
		if(xingmings.length()>0){
			xingming = xingmings.substring(0,xingmings.length()-1);
		}
		if(kh_khxgxxb_ids.length()>0){
			kh_khxgxxb_id = kh_khxgxxb_ids.substring(0,kh_khxgxxb_ids.length()-1);
		}
		DataBus x = new DataBus();
		// Applicants update both the id and name columns; inventors update names only.
		if("sq".equals(index)){
			x.setValue("aj_ajxxb_id", ajxxb_id);
			x.setValue("shenqingrids",kh_khxgxxb_id);
			x.setValue("shenqingrxingmings", xingming);
			daoAjAjxxb.updateOneAjAjxxsqr(context).execute(new DataBus[]{x});
		}
		if("fm".equals(index)){
			x.setValue("aj_ajxxb_id", ajxxb_id);
			x.setValue("famingrxingmings", xingming);
			daoAjAjxxb.updateOneAjAjxxfmr(context).execute(new DataBus[]{x});
		}
	}
	
	
}
