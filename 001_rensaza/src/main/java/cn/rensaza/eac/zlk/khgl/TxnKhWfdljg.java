/*
 * Transaction methods for the wfdl result table: list and single-row queries plus insert, update
 * and delete, where each of the three changes also writes an operation-history row. Every method
 * reads its input record from inputNode, and the queries write to outputNode, so both names must
 * be set on the instance before a method runs. Each change log records the row id, the jigoumc
 * name, XML snapshots before and after, the change type, the current user code and the current
 * time.
 */
package cn.rensaza.eac.zlk.khgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.dao.khgl.KhWfdljg;
import cn.rensaza.eac.history.dao.OperateHistory;

/**
 * 违反顶利结果表操作类   <br/>
 * 包括新增、修改、删除、查询，修改类操作记录操作日志。   </br>
 */
public class TxnKhWfdljg{
		
	protected static final LOG log = LogFactory.getLogger(TxnKhWfdljg.class.getName());
	
			 	/**
	 * 数据交换的输入节点
	 */
	public String inputNode = null;

	/**
	 * 事务输出节点
	 */
	public String outputNode = null;

	/**
	 * 参数表
	 */
	public ParamValues param = null;
	
	/**
	 * 依赖注入的DAO对象。
	 */
	@InjectDAO
private KhWfdljg daoKhWfdljg = null;

	@InjectDAO
private OperateHistory daoOperateHistory = null;

	/**
	 * 违反顶利结果查询列表
	 */
	public void txn070000501(TxnContext ctx) throws TxnException  {
		daoKhWfdljg.selectKhWfdljgList(ctx).execute(inputNode,outputNode);
	}
	
	/**
	 * 违反顶利结果修改，并记录操作日志
	 */
	public void txn070000502(TxnContext ctx) throws TxnException  {
		//保存前的旧数据
		DataBus kh_wfdljg = null;
		// The stored row is read into selectNode before the update, so info_content_before holds
		// the values as they were, not the submitted ones.
		daoKhWfdljg.selectOneKhWfdljg(ctx).execute(inputNode,"selectNode");
		// 保存信息
		daoKhWfdljg.updateOneKhWfdljg(ctx).execute(inputNode);
		// 保存日志
		kh_wfdljg = new DataBus();
		kh_wfdljg.setValue("module_name", "wfdl");
		// The id and name come from the submitted record, and its XML is the after snapshot.
		kh_wfdljg.setValue("info_id", ctx.getRecord(inputNode).getValue("kh_wfdljg_id"));
		kh_wfdljg.setValue("kehubh", "");
		kh_wfdljg.setValue("kehuxm", ctx.getRecord(inputNode).getValue("jigoumc"));
		kh_wfdljg.setValue("info_content_before", ctx.getRecord("selectNode").toXmlString());
		kh_wfdljg.setValue("info_content_after", ctx.getRecord(inputNode).toXmlString());
		kh_wfdljg.setValue("info_type", "update");
		kh_wfdljg.setValue("modify_user", UserService.getUserCode(ctx));
		kh_wfdljg.setValue("modify_time", DateUtil.currentDateTime());

		daoOperateHistory.insertOneOperateHistory(ctx).execute(kh_wfdljg);		
	}
	
	/**
	 * 违反顶利结果新增   输入节点：inputNode。出入参为DataBus。 	
	 */
	public void txn070000503(TxnContext ctx) throws TxnException  {
		//保存信息
		daoKhWfdljg.insertOneKhWfdljg(ctx).execute(inputNode);
		//保存日志
		DataBus kh_wfdljg = null;
		
		kh_wfdljg = new DataBus();
		kh_wfdljg.setValue("module_name", "wfdl");
		kh_wfdljg.setValue("info_id", ctx.getRecord(inputNode).getValue("kh_wfdljg_id"));
		kh_wfdljg.setValue("kehubh", "");
		kh_wfdljg.setValue("kehuxm", ctx.getRecord(inputNode).getValue("jigoumc"));
		// An insert has no prior state, so the before snapshot is empty.
		kh_wfdljg.setValue("info_content_before", "");
		kh_wfdljg.setValue("info_content_after", ctx.getRecord(inputNode).toXmlString());
		kh_wfdljg.setValue("info_type", "add");
		kh_wfdljg.setValue("modify_user", UserService.getUserCode(ctx));
		kh_wfdljg.setValue("modify_time", DateUtil.currentDateTime());
		daoOperateHistory.insertOneOperateHistory(ctx).execute(kh_wfdljg);
	}

	/**
	 * 违反顶利结果查询   输入节点：inputNode。出入参为DataBus。 	
	 */
	public void txn070000504(TxnContext ctx) throws TxnException  {
		daoKhWfdljg.selectOneKhWfdljg(ctx).execute(inputNode,outputNode);
	}

	/**
	 * 违反顶利结果删除  输入节点：inputNode。出入参为DataBus。 	
	 */
	public void txn070000505(TxnContext ctx) throws TxnException  {
		//保存删除前的数据
		DataBus kh_wfdljg = null;
		// The row is read before it is deleted because afterwards it can no longer be loaded. The
		// name and before snapshot come from this copy, while the id comes from the input.
		daoKhWfdljg.selectOneKhWfdljg(ctx).execute(inputNode,"selectNode");
		//删除
		daoKhWfdljg.deleteOneKhWfdljg(ctx).execute(inputNode);
		//保存日志
		kh_wfdljg = new DataBus();
		kh_wfdljg.setValue("module_name", "wfdl");
		kh_wfdljg.setValue("info_id", ctx.getRecord(inputNode).getValue("kh_wfdljg_id"));
		kh_wfdljg.setValue("kehubh", "");
		kh_wfdljg.setValue("kehuxm", ctx.getRecord("selectNode").getValue("jigoumc"));
		kh_wfdljg.setValue("info_content_before", ctx.getRecord("selectNode").toXmlString());
		// A delete leaves no after state, so that snapshot is empty.
		kh_wfdljg.setValue("info_content_after", "");
		kh_wfdljg.setValue("info_type", "delete");
		kh_wfdljg.setValue("modify_user", UserService.getUserCode(ctx));
		kh_wfdljg.setValue("modify_time", DateUtil.currentDateTime());
		daoOperateHistory.insertOneOperateHistory(ctx).execute(kh_wfdljg);
	}

	}
