package cn.rensaza.eac.xtgl.sjwh.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.dao.zpt.ZptSjwhWswbcdwpzb;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TxnZptSjwhWswbcdwpzb extends TxnService {

	@InjectDAO
	private ZptSjwhWswbcdwpzb daoZptSjwhWswbcdwpzb;

	/**
	 * 信息管理>数据维护——外商投资企业报送单位代码表——查询
	 * @param context
	 * @throws TxnException
	 */
	public void txn99l0a0601(TxnContext context) throws TxnException {
		daoZptSjwhWswbcdwpzb.selectZpt_sjwh_wswbcdwpzbList(context).execute(this.inputNode, this.outputNode);
		Attribute.setPageRow(context,"record",20);
	}
	/**
	 * 信息管理>数据维护——外商投资企业报送单位代码表——修改
	 * @param context
	 * @throws Exception
	 */
	public void txn99l0a0602(TxnContext context) throws Exception {
		daoZptSjwhWswbcdwpzb.updateOneZpt_sjwh_wswbcdwpzb(context).execute(this.inputNode);
	}
	/**
	 * 信息管理>数据维护——外商投资企业报送单位代码表——新增
	 * @param context
	 * @throws Exception
	 */
	public void txn99l0a0603(TxnContext context) throws Exception {
		daoZptSjwhWswbcdwpzb.insertOneZpt_sjwh_wswbcdwpzb(context).execute(this.inputNode);
	}
	/**
	 * 信息管理>数据维护——外商投资企业报送单位代码表——单条详情
	 * @param context
	 * @throws TxnException
	 */
	public void txn99l0a0604(TxnContext context) throws TxnException{
		daoZptSjwhWswbcdwpzb.selectOneZpt_sjwh_wswbcdwpzb(context).execute(this.inputNode, this.outputNode);
	}
	/**
	 * 信息管理>数据维护——外商投资企业报送单位代码表——删除
	 * @param context
	 * @throws TxnException
	 */
	public void txn99l0a0605(TxnContext context) throws TxnException{
		daoZptSjwhWswbcdwpzb.deleteOneZpt_sjwh_wswbcdwpzb(context).execute(this.inputNode);
	}
	
	//注销
	
	// A new service object serves every call, so the old zhuangtai is kept by wswbcdwid here.
	private static Map<String, String> oldZhuangtai = new ConcurrentHashMap<String, String>();
	/**
	 * Reads the current row into temp and keeps its old zhuangtai in oldZhuangtai. It then writes the row
	 * back with zhuangtai set to zhuxiao. The row must have a zhuangtai value, or toString throws.
	 */
	public void txn99l0a0606(TxnContext context) throws Exception{
		daoZptSjwhWswbcdwpzb.selectOneZpt_sjwh_wswbcdwpzb(context).execute(this.inputNode, "temp");
		DataBus wswbcdwpzb = context.getRecord("temp");
		oldZhuangtai.put(wswbcdwpzb.getValue("wswbcdwid"), wswbcdwpzb.get("zhuangtai").toString());
		wswbcdwpzb.remove("zhuangtai");
		wswbcdwpzb.put("zhuangtai", "zhuxiao");
		daoZptSjwhWswbcdwpzb.updateOneZpt_sjwh_wswbcdwpzb(context).execute(wswbcdwpzb);	
	}
	
	//启用
	
	public void txn99l0a0607(TxnContext context) throws Exception{
		// The current row is read first, so the update writes back all other fields unchanged.
		daoZptSjwhWswbcdwpzb.selectOneZpt_sjwh_wswbcdwpzb(context).execute(this.inputNode, "temp");
		DataBus wswbcdwpzb = context.getRecord("temp");
		wswbcdwpzb.remove("zhuangtai");
		String old = oldZhuangtai.remove(wswbcdwpzb.getValue("wswbcdwid"));
		wswbcdwpzb.put("zhuangtai", old == null ? " " : old);
		daoZptSjwhWswbcdwpzb.updateOneZpt_sjwh_wswbcdwpzb(context).execute(wswbcdwpzb);	
	}
	//根据编码查该条信息
	public void txn99l0a0608(TxnContext context) throws Exception{
		daoZptSjwhWswbcdwpzb.selectZpt_sjwh_wswbcdwpzbBycode(context).execute(this.inputNode,"bhrecord");
		DataBus bhrecord = context.getRecord("bhrecord");
		// bh is filled from baocangdwbh on the same bhrecord result.
		bhrecord.setValue("bh", bhrecord.getValue("baocangdwbh"));
		
	}
}
