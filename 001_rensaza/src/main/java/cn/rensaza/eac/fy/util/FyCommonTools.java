/*
 * Keeps a customer's prepaid account in step with incoming-payment records when a payment is
 * added, changed, deleted or transferred. The entry points are addKhlk, modifyKhlk, delKhlk and
 * hkOperate. Each one works out a latest payment date. For type "02" payments it replaces the
 * linked case rows with delZkAj then createZkAj. Finally it calls calcYuE, which adds to or
 * subtracts from either the general total/balance fields or the "02" pair. Each helper opens its
 * own TxnContext and reads query results back from it under the name passed to execute.
 */
package cn.rensaza.eac.fy.util;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.log;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.BigDecimalEAC;
import cn.rensaza.eac.dao.fy.FyHklsb;
import cn.rensaza.eac.dao.fy.FyHxlsb;
import cn.rensaza.eac.dao.fy.FyKhlkxxb;
import cn.rensaza.eac.dao.fy.FyKhyfkye;
import cn.rensaza.eac.dao.fy.FyZkaj;

import org.apache.commons.lang.StringUtils;

public class FyCommonTools {
	
	@InjectDAO
	FyZkaj fyZkaj;
	
	@InjectDAO
	FyKhyfkye daoFyKhyfkye;
	
	@InjectDAO
	FyKhlkxxb daoFyKhlkxxb;
	
	@InjectDAO
	FyHklsb  fyHklsb;
	
	@InjectDAO
	FyHxlsb fyhxlsb;

	/**
	 * 新增来款后，更新账户信息
	 * @param vo
	 * @param laikuanbh
	 * @return
	 * @throws TxnException 
	 */
	public boolean addKhlk(DataBus vo , String laikuanbh) throws TxnException{
		
		// Passes null as the payment number, so no existing payment is named to the date query;
		// modifyKhlk and delKhlk pass their own number.
		String zuijinlkrq = getZuijinlkrq(vo.getValue("kh_jbxxb_id"), vo.getValue("laikuanrq"), null);
		String khid = vo.getValue("kh_jbxxb_id");
		
		boolean result = false;
		//转款
		if("02".equals(vo.getValue("laikuanlx"))){
			String ajxxbId = vo.getValue("aj_ajxxb_id");
			if(StringUtils.isNotEmpty(ajxxbId)){
				// Deleting before creating makes a re-save replace the case links instead of
				// adding a second copy of each.
				delZkAj(laikuanbh);
				createZkAj(laikuanbh, ajxxbId);
			}
		}
		
		// The amount comes from zhehermb. Double.parseDouble throws NumberFormatException if it is
		// empty or not numeric.
		calcYuE(khid, vo.getValue("laikuanlx"), zuijinlkrq, "ADD",Double.parseDouble(vo.getValue("zhehermb")), false);
		return result;
	}

	/**
	 * 修改来款后，更新账户信息
	 * @param vo
	 * @param laikuanbh 
	 * @return
	 * @throws TxnException 
	 */
	public boolean modifyKhlk(DataBus vo, String laikuanbh) throws TxnException {
		//最近来款日期
		String zuijinlkrq = getZuijinlkrq(vo.getValue("kh_jbxxb_id"), vo.getValue("laikuanrq"), laikuanbh);
		// Customer and payment type are read from the stored record rather than from vo, so the
		// account touched is the one the payment already belongs to.
		DataBus khlkxx = getKhlkxxBylaikuanbh(laikuanbh);
		String khid = khlkxx.getValue("kh_jbxxb_id");
	
		boolean result = false;
		if("02".equals(vo.getValue("laikuanlx"))){
			String ajxxbId = vo.getValue("aj_ajxxb_id");
			if(StringUtils.isNotEmpty(ajxxbId)){
				
				delZkAj(laikuanbh);
				createZkAj(laikuanbh, ajxxbId);
			}
		}
		
		// Adding 0.0 leaves the amounts unchanged. calcYuE then only writes the latest date, or
		// returns at once if the date is empty.
		calcYuE(khid, khlkxx.getValue("laikuanlx"), zuijinlkrq, "ADD",0.0, false);
		
		return result;
	}

	/**
	 * 删除来款后，更新账户信息
	 * @param laikuanbh
	 * @throws TxnException 
	 */
	public void delKhlk(String laikuanbh) throws TxnException {
		// Throws before any table is changed, so a payment that feeds a transfer or has been used
		// is left intact.
		delValidation( laikuanbh );
		DataBus khlkxx = getKhlkxxBylaikuanbh(laikuanbh);
		String khid = khlkxx.getValue("kh_jbxxb_id");
		String laikuanlx = khlkxx.getValue("laikuanlx");
		//最近来款日期
		String zuijinlkrq = getZuijinlkrq(khlkxx.getValue("kh_jbxxb_id"), "", laikuanbh);
		
		//===============如果该条信息是划款时新生成的,将花款来款信息恢复到原来款信息=========================
		if("02".equals(khlkxx.getValue("shengchengfs"))){
			
			// A shengchengfs of "02" marks a record created by a transfer; the transfer history
			// row supplies the source payment number and the amount moved.
			DataBus hklsxx = getHklsbByhuakuanmbbh(laikuanbh);
			String huakuanybh = hklsxx.getValue("huakuanybh");
			String huakuanje = hklsxx.getValue("huakuanje");
			
			//恢复账户信息
			DataBus huakuanKhlkxx = getKhlkxxBylaikuanbh(huakuanybh);
			
			// Gives the transferred amount back to the source payment, e.g. a remaining 300 plus a
			// transfer of 200 gives 500. For an "02" source, laikuanye is restored as well.
			huakuanKhlkxx.setValue("huakuanhye", ""+BigDecimalEAC.add(Double.parseDouble(huakuanje), Double.parseDouble(huakuanKhlkxx.getValue("huakuanhye"))));
			if("02".equals(huakuanKhlkxx.getValue("laikuanlx"))){
				huakuanKhlkxx.setValue("laikuanye", ""+BigDecimalEAC.add(Double.parseDouble(huakuanje), Double.parseDouble(huakuanKhlkxx.getValue("laikuanye"))));
			}
			//update账户信息
			udpatelkxxYue(huakuanKhlkxx);
			
			//如果划款前来款类型和删除来款后账户应有的来款类型不一样的话,再加一遍钱给主账户余额
			if(!(StringUtils.isEmpty(huakuanKhlkxx.getValue("laikuanlx"))?"01":huakuanKhlkxx.getValue("laikuanlx")).equals(StringUtils.isEmpty(khlkxx.getValue("laikuanlx"))?"01":khlkxx.getValue("laikuanlx"))){
				calcYuE(khid,huakuanKhlkxx.getValue("laikuanlx"), zuijinlkrq, "ADD", Double.parseDouble(huakuanje),false);
			}
		}
		
		//清理专款案件
		if("02".equals(laikuanlx))
			delZkAj(laikuanbh);
		
		//清理账户信息
		calcYuE(khid, laikuanlx, zuijinlkrq, "DEL", Double.parseDouble(khlkxx.getValue("huakuanhye")), false);
		
		//清理历史划款信息
		delHkls(laikuanbh);
	}

	/**
	 * 删除信息时的校验
	 * @param laikuanbh
	 * @return
	 * @throws TxnException
	 */
	public boolean delValidation(String laikuanbh) throws TxnException{
		
		//如果该笔来款信息已经被划款功能生成新的来款信息，则本次不让被删除
		Recordset hklsxxs = getHklsbByhuakuanybh(laikuanbh);
		if(null!= hklsxxs && hklsxxs.size() >0){
			
			// Joins the target numbers with commas and drops the trailing one, e.g. A and B become
			// "A,B" in the error message.
			String[] strs = hklsxxs.getValue("huakuanmbbh");
			String strNums = "";
			for (String str : strs) {
				strNums = strNums + str + ",";
				
				
			}
		
			if(strNums.length() > 0){
				strNums = strNums.substring(0, strNums.length()-1);
			}
			
			throw new TxnDataException("删除失败", "该来款信息已经使用划款功能生成新的来款信息,来款编号："+strNums+",请删除相应的划款生成信息后,再删除记录！");
			
		}
		
		//如果该笔专款已经被使用,不允许删除
		Recordset hxxxs = getHxlsbBylaikuanbh(laikuanbh);
		// Any write-off row that references this payment blocks the delete.
		if(null!= hxxxs && hxxxs.size() >0)
		{
			throw new TxnDataException("删除失败", "该笔专款已经被使用,不能被删除！");
		}
		
		return true;
	}
	
	/**
	 * 划款操作
	 * @param vo
	 * @param laikuanbh  原始来款编号
	 * @param zkLaikuanbh 专款新生成来款编号
	 * @return
	 * @throws TxnException
	 */
	public boolean hkOperate(DataBus vo ,String laikuanbh, String zkLaikuanbh) throws TxnException{
		String zhehermb = vo.getValue("zhehermb");
		String oldLaikuanlx = vo.getValue("laikuanlx");
		
		DataBus khlkxx = getKhlkxxBylaikuanbh( laikuanbh );
		
		// Because laikuanbh is non-empty, both helpers read this payment record's own huakuanhye
		// and laikuanye; the khid and type arguments are not used on that path.
		double khHkye = getkh_hkye(khlkxx.getValue("kh_jbxxb_id"),khlkxx.getValue("laikuanlx"), laikuanbh );
		double khLkye = getkh_lkye(khlkxx.getValue("kh_jbxxb_id"),khlkxx.getValue("laikuanlx"), laikuanbh );
		
		double hkje = Double.parseDouble(zhehermb);//划款金额
		String khid = khlkxx.getValue("kh_jbxxb_id");
		//最近来款日期
		String zuijinlkr = khlkxx.getValue("zuijinlkr");
		
		//转款
		if("02".equals(vo.getValue("laikuanlx"))){
			String ajxxbId = vo.getValue("aj_ajxxb_id");
			if(StringUtils.isNotEmpty(ajxxbId)){
				delZkAj(zkLaikuanbh);
				createZkAj(zkLaikuanbh, ajxxbId);
			}
		}
		
		//校验账户余额是否充足
		if(khHkye < hkje)
			throw new TxnDataException("余额不足", "来款信息余额不足以完成本次划款操作");
		
		//更新余额
		//专款来款
		if("02".equals(khlkxx.getValue("laikuanlx"))){
			// An "02" source keeps a separate balance, reduced by the amount (500 − 200 = 300).
			// Other types have their laikuanye set to 0.
			khlkxx.setValue("laikuanye", String.valueOf( BigDecimalEAC.sub(khLkye, hkje)) );
		}else{//普通来款
			khlkxx.setValue("laikuanye", "0");
		}
		khlkxx.setValue("huakuanhye", String.valueOf( BigDecimalEAC.sub(khHkye, hkje)) );

		
		//如果新生成的来款类型和原来的不一样,得将原来的账户主账户减少该金额,修改生成后的来款类型的账户金额
		if(!oldLaikuanlx.equals(khlkxx.getValue("laikuanlx"))){
			calcYuE(khid, khlkxx.getValue("laikuanlx"), zuijinlkr, "DEL", Double.parseDouble(zhehermb),false);
			calcYuE(khid, vo.getValue("laikuanlx"), zuijinlkr, "ADD", Double.parseDouble(zhehermb),false);
		}
		
		//更新来款信息余额
		udpatelkxxYue( khlkxx );
		
		
		return true;
	}
	
	/**
	 * 计算余额
	 * @param khid  客户id
	 * @param laikuanlx  来款类型
	 * @param zuijinlkr 最近来款日期
	 * @param oper  计算类型
	 * @param laikuanje  来款金额
	 * @param dongjian  为true时不更新总额,只更新余额
	 * @return
	 * @throws TxnException
	 */
	public boolean calcYuE(String khid, String laikuanlx, String zuijinlkr, String oper, double laikuanje, boolean dongjian) throws TxnException{
		
		//金额为0且无最近来款日期则不用操作账户；有日期时只更新最近来款日期
		if(laikuanje == 0 && StringUtils.isEmpty(zuijinlkr))
			return true;;
		
		String zje="zongjine";
		String yue="yue";
		
		// Type "02" uses the zhuankuan fields; every other type, including empty, uses the general
		// zongjine/yue pair.
		if("02".equals(laikuanlx) ){
			zje="zhuankuanze";
			yue="zhuankuanye";
		}
		
		TxnContext ctx = new TxnContext();
		//查询账户金额
		DataBus khyk = getKhyfkxx(khid);
		//如果不存在先存入一条记录
		if(khyk.isEmpty()){
			if(StringUtils.isEmpty(zuijinlkr))
				zuijinlkr = DateUtil.currentDate();
			DataBus v = new DataBus();
			v.setValue("kh_jbxxb_id", khid);
			v.setValue("zuijinlkr", zuijinlkr);
				v.setValue(zje, String.valueOf(laikuanje));
				v.setValue(yue, String.valueOf(laikuanje));
			daoFyKhyfkye.insertOneFyKhyfkye(ctx).execute(v);
		}else{//已经存在更新余额
			
			log.debug("======zuijinlkr=====>"+zuijinlkr);
			log.debug("======zje=====>"+zje);
			log.debug("======yue=====>"+yue);
			log.debug("======oper=====>"+oper);
			
			
			if(StringUtils.isNotEmpty(zuijinlkr))
			khyk.setValue("zuijinlkr", zuijinlkr);
			
			log.debug("======khyk.getValue(zje)=====>"+khyk.getValue(zje));
			log.debug("======khyk.getValue(yue)=====>"+khyk.getValue(yue));
			// Empty stored values count as 0.
			Double zhuankuanze = Double.valueOf(StringUtils.isEmpty(khyk.getValue(zje))?"0":khyk.getValue(zje));
			Double zhuankuanye = Double.valueOf(StringUtils.isEmpty(khyk.getValue(yue))?"0":khyk.getValue(yue));
			Double laikuanjeObj = laikuanje;
			
			log.debug("======laikuanje=====>"+laikuanjeObj);
			
			// An oper other than "ADD" or "DEL" leaves the amounts unchanged, but the date is
			// still written.
			if("ADD".equals(oper )){//add
					zhuankuanze = BigDecimalEAC.add(zhuankuanze, laikuanjeObj);
				
				log.debug("=====zhuankuanze==1====>"+zhuankuanze);
				
					zhuankuanye = BigDecimalEAC.add(zhuankuanye, laikuanjeObj);
				
				log.debug("=====zhuankuanye==1====>"+zhuankuanye);
			}else if("DEL".equals(oper)){//del
				zhuankuanze = BigDecimalEAC.sub(zhuankuanze, laikuanjeObj);
				log.debug("=====zhuankuanze==2====>"+zhuankuanze);
					zhuankuanye = BigDecimalEAC.sub(zhuankuanye, laikuanjeObj);
				
				log.debug("=====zhuankuanye==2====>"+zhuankuanye);
			}
			
			log.debug("=====zhuankuanye======>"+zhuankuanye);
			
			//校验余额是否可以满足
			if(zhuankuanye < 0)
				throw new TxnDataException("余额不足", "用户来款余额不足！");
			
			//存到DataBus中
				if(!dongjian)
					khyk.setValue(zje, String.valueOf(zhuankuanze));
				khyk.setValue(yue, String.valueOf(zhuankuanye));
			daoFyKhyfkye.updateOneFyKhyfkyeForZk(ctx).execute(khyk);;
			
		}
		return true;
	}
	
	/**
	 * 根据客户id获取'最近来款日'
	 * @param khid  客户id
	 * @param laikuanrq  最新的来款日期
	 * @param laikuanbh  来款编号
	 * @return
	 * @throws TxnException
	 */
	public  String getZuijinlkrq(String khid ,String laikuanrq, String laikuanbh) throws TxnException{
		//捞出最近来款日期
		TxnContext context = new TxnContext();
		DataBus vo = new DataBus();
		vo.setValue("kh_jbxxb_id", khid);
		vo.setValue("laikuanbh", laikuanbh);
		daoFyKhlkxxb.queryZJLKR(context).execute(vo, "lkr");;
		String zuijinlkr = context.getRecord("lkr").getValue("zuijinlkr");
		
		// Plain string comparison, which orders dates correctly only when both use the same
		// fixed-width format. The later of the supplied date and the stored one wins.
		if(StringUtils.isNotEmpty(laikuanrq) && laikuanrq.compareTo(zuijinlkr) > 0){
			return laikuanrq ;
		}
		else
			return zuijinlkr;
		
	}
	
	//创建转款案件信息
	public void createZkAj(String laikuanbh, String  ajIds) throws TxnException{
		TxnContext context = new TxnContext();
		//根据案件IDS生成记录
		if(StringUtils.isNotEmpty(ajIds)){
			// IDs are comma-separated and each gets its own link row, so "a,b" inserts two rows.
			String[] arry = ajIds.split(",");
			for (String ajId : arry) {
				DataBus vo = new DataBus();
				vo.setValue("laikuanbh", laikuanbh); 
				vo.setValue("aj_ajxxb_id", ajId); 
				fyZkaj.insertOneFyZkaj(context).execute(vo);
			}
		}
	}
	
	//删除转款案件信息表
	public void delZkAj(String laikuanbh)throws TxnException{
		TxnContext context = new TxnContext();
		DataBus vo = new DataBus();
		vo.setValue("laikuanbh", laikuanbh);
		fyZkaj.deleteOneFyZkajByLaikuanbh(context).execute(vo);
	
	}
	
	
	//删除历史划款信息表 
	public void delHkls(String huakuanmbbh)throws TxnException{
		TxnContext context = new TxnContext();
		DataBus vo = new DataBus();
		vo.setValue("huakuanmbbh", huakuanmbbh);
		fyHklsb.deleteFyHklsbByhuakuanmbbh(context).execute(vo);
	
	}
	
	
	//通过laikuanbh获取来款信息
	public DataBus getKhlkxxBylaikuanbh(String laikuanbh ) throws TxnException{
		
		DataBus vo = new DataBus();
		vo.setValue("laikuanbh", laikuanbh);
		
		TxnContext context = new TxnContext();
		daoFyKhlkxxb.selectOneFyKhlkxxb(context).execute(vo, "lkxx");
		// Callers read fields from this record directly, e.g. kh_jbxxb_id, laikuanlx, huakuanhye.
		return context.getRecord("lkxx");
	}
	
	//客户账户信息中的划款余额
	public double getkh_hkye(String khid,String laikuanlx,String laikuanbh ) throws TxnException{
		
		if(StringUtils.isNotEmpty(laikuanbh )){
			
			DataBus khlkxx = getKhlkxxBylaikuanbh(laikuanbh);
			// An empty stored value counts as 0.
			return Double.parseDouble(StringUtils.isEmpty(khlkxx.getValue("huakuanhye"))?"0":khlkxx.getValue("huakuanhye"));
			
		}else{
			//查询客户账户信息
			DataBus yfk = getKhyfkxx(khid);
			//专账户金额
			if("02".equals(laikuanlx))
				return Double.parseDouble(StringUtils.isEmpty(yfk.getValue("zhuankuanye"))?"0":yfk.getValue("zhuankuanye"));
			else
				return Double.parseDouble(StringUtils.isEmpty(yfk.getValue("yue"))?"0":yfk.getValue("yue"));
		}
		
	}
	
	//客户账户信息中的来款余额
	public double getkh_lkye(String khid,String laikuanlx,String laikuanbh ) throws TxnException{
		
		if(StringUtils.isNotEmpty(laikuanbh )){
			
			DataBus khlkxx = getKhlkxxBylaikuanbh(laikuanbh);
			// Same lookup as getkh_hkye, but it reads laikuanye. The account-level fallback
			// returns the same balance fields as getkh_hkye.
			return Double.parseDouble(StringUtils.isEmpty(khlkxx.getValue("laikuanye"))?"0":khlkxx.getValue("laikuanye"));
			
		}else{
			//查询客户账户信息
			DataBus yfk = getKhyfkxx(khid);
			//专账户金额
			if("02".equals(laikuanlx))
				return Double.parseDouble(StringUtils.isEmpty(yfk.getValue("zhuankuanye"))?"0":yfk.getValue("zhuankuanye"));
			else
				return Double.parseDouble(StringUtils.isEmpty(yfk.getValue("yue"))?"0":yfk.getValue("yue"));
		}
		
	}
	
	//通过客户id从fy_khyfkye表中查询用户账户余额
	public DataBus getKhyfkxx(String khid) throws TxnException{
		
		TxnContext ctx = new TxnContext();
		DataBus vo = new DataBus();
		vo.setValue("kh_jbxxb_id", khid);
		log.debug("======khid======>"+khid);
		daoFyKhyfkye.selectFyKhyfkyeByKhid(ctx).execute(vo, "khyk");;
		// calcYuE tests this record with isEmpty to decide between insert and update, so an
		// account with no row comes back empty rather than causing an error.
		DataBus record = ctx.getRecord("khyk");
		log.debug("=======ccsss=====>"+record);
		return record;
	}
	
	/**
	 * Writes the whole record back, so every value set on vo, such as laikuanye and huakuanhye, is
	 * stored in one update.
	 */
	public void udpatelkxxYue( DataBus vo ) throws TxnException{
		TxnContext ctx = new TxnContext();
		daoFyKhlkxxb.updateOneFyKhlkxxb(ctx).execute(vo);
	}
	
	/**
	 * Looks up the transfer history row by target number, giving delKhlk the source number and
	 * amount.
	 */
	public DataBus getHklsbByhuakuanmbbh(String huakuanmbbh) throws TxnException{
		TxnContext ctx = new TxnContext();
		DataBus vo = new DataBus();
		vo.setValue("huakuanmbbh", huakuanmbbh);
		
		fyHklsb.selectFyHklsbByhuakuanmbbh(ctx).execute(vo, "hkxx");;
		return ctx.getRecord("hkxx");
	}
	
	/**
	 * Returns every history row that used this payment as a source; delValidation refuses deletion
	 * if any exist.
	 */
	public Recordset getHklsbByhuakuanybh(String huakuanybh) throws TxnException{
		TxnContext ctx = new TxnContext();
		DataBus vo = new DataBus();
		vo.setValue("huakuanybh", huakuanybh);
		fyHklsb.selectFyHklsbListByHuakuanybh(ctx).execute(vo, "hkxx");;
		return ctx.getRecordset("hkxx");
	}
	
	/**
	 * Write-off rows that reference this payment; any match blocks deletion in delValidation.
	 */
	public Recordset getHxlsbBylaikuanbh(String laikuanbh ) throws TxnException{
		
		TxnContext ctx = new TxnContext();
		DataBus vo = new DataBus();
		vo.setValue("laikuanbh", laikuanbh);
		fyhxlsb.selectFyHxlsbListBylaikuanbh(ctx).execute(vo, "hxls");;
		return ctx.getRecordset("hxls");
	}

	public Recordset getZhuankuanxxByZdID( String zdId ){
		
		return null;
	}
	
}
