/*
 * Handles file-template transactions, each delegating to the injected ITemplet DAO. The record
 * named by inputNode is the input, and query results go to outputNode. The import handler and
 * txn060100007 share one read-modify-write pattern. Each loads the stored record by the keys in
 * inputNode, replaces only its tmppath, and puts the record back under inputNode. The update then
 * writes every other column exactly as it was stored.
 */
package cn.rensaza.eac.xtgl.wjgl.zdymb.txn;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.xtgl.wjgl.zdymb.dao.ITemplet;

import java.net.URLDecoder;

public class TxnITemplet {
	protected static final LOG log = LogFactory.getLogger(TxnITemplet.class
			.getName());
	// 输入数据Node
	public String inputNode = null;
	// 返回数据Node
	public String outputNode = null;
	// Action配置参数。全局共享对象。请勿修改！
	public ParamValues param = null;

	@InjectDAO
	private ITemplet daoITemplet = null;

	// 文件模板多条记录查询
	public void txn060100001(TxnContext context) throws TxnException {
		daoITemplet.selectITempletList(context).execute(inputNode, outputNode);
		// Alongside the list, the handler publishes serverPath, built from the root path plus
		// /eac/fileserver.
		context.setValue("serverPath", PathPool.getRootPath() + "/eac/fileserver");
	}

	// 文件模板单条记录修改
	public void txn060100002(TxnContext context) throws TxnException {
		daoITemplet.updateOneITemplet(context).execute(inputNode);

	}

	// 文件模板单条记录插入
	public void txn060100003(TxnContext context) throws TxnException {
		daoITemplet.insertOneITemplet(context).execute(inputNode);
	}

	// 文件模板单条记录查询
	public void txn060100004(TxnContext context) throws TxnException {
		daoITemplet.selectOneITemplet(context).execute(inputNode, outputNode);

	}

	// 文件模板单条记录删除
	public void txn060100005(TxnContext context) throws TxnException {
		daoITemplet.deleteOneITemplet(context).execute(inputNode);
	}

	// 文件模板导入数据
	public void txn060100006(TxnContext context) throws TxnException {
		// The name under m-file-name arrives URL-encoded and is decoded as UTF-8. A missing name
		// makes URLDecoder.decode throw as well, so that case also becomes a TxnDataException.
		String fileName = context.getConttrolData().getValue("m-file-name");
		String newFileName = "";
		try {
			newFileName = URLDecoder.decode(fileName, "UTF-8");
		} catch (Exception e) {
			throw new TxnDataException("导入文件名编码错误", "导入文件名编码错误", e);
		}
		// If the decoded name is empty, the handler returns without touching the stored record.
		if (newFileName == null || newFileName.length() == 0)
			return;
		importData(context, newFileName);
	}

	// 用传入的临时路径更新模板记录
	public void txn060100007(TxnContext context) throws TxnException {
		// The incoming tmppath is read from the inputNode record before setValue replaces that
		// record with the loaded one. Swapping these steps would copy the stored tmppath back onto
		// itself.
		DataBus gridData = daoITemplet.selectOneITemplet(context).getRecord(
				inputNode);
		gridData.setValue("tmppath", context.getRecord(inputNode).getValue(
				"tmppath"));
		context.setValue(inputNode, gridData);
		daoITemplet.updateOneITemplet(context).execute(inputNode);

	}

	public void txn060100008(TxnContext context) throws TxnException {

	}

	// 导入
	private void importData(TxnContext context, String fileName)
			throws TxnException {
		// The user path is built from the decoded file name alone, since both other arguments are
		// null. It becomes the record's new tmppath.
		String fileServerName = PathPool.getUserPath(null, null, fileName);
		DataBus gridData = daoITemplet.selectOneITemplet(context).getRecord(
				inputNode);
		gridData.setValue("tmppath", fileServerName);
		context.setValue(inputNode, gridData);
		daoITemplet.updateOneITemplet(context).execute(inputNode);
	}

}
