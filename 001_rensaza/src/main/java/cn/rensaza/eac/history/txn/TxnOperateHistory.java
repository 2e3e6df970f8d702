/*
 * Serves the operation history screens. One transaction lists all history records into the output
 * node. The other loads a single record and turns its stored before-change or after-change content
 * from XML text into a data bus record. Both use the shared static history DAO and the input and
 * output node names set on the instance.
 */
package cn.rensaza.eac.history.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.history.dao.OperateHistory;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

/**
 * 操作日志管理
 */
 public class TxnOperateHistory extends TxnService {
	
	protected static final LOG log = LogFactory.getLogger(TxnOperateHistory.class.getName());
	
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;
	
	@InjectDAO
	private static OperateHistory daoOperateHistory = null;
	
	/**
	 * @说明: 查询数据库表，返回列表显示页面所需信息列表
	 */
	public void txn02h000001(TxnContext context) throws TxnException {
		daoOperateHistory.selectAllOperateHistoryList(context).loadRows(-1).execute(this.inputNode, this.outputNode);
	}
	
	
	public void txn02h000002(TxnContext context) throws TxnException {
		//从数据库中查询出详细的信息
		daoOperateHistory.selectOneOperateHistory(context).execute(this.inputNode, this.outputNode);
		try {
			Object stringReader = null;
			String info = null;
			// view_type chooses which stored snapshot to show. Any value other than before or
			// after leaves info null, so nothing is parsed.
			if ("before".equals(context.getRecord(this.inputNode).getValue("view_type"))) {
				//查看修改前的信息
				info = context.getRecord(this.outputNode).getValue(
						"info_content_before");
			} else if ("after".equals(context.getRecord(this.inputNode).getValue("view_type"))) {
				//查看修改后的信息
				info = context.getRecord(this.outputNode).getValue(
						"info_content_after");
			}
			// Clearing removes every node, including the history row just loaded, so the snapshot
			// text has to be read out first. Afterwards the context holds only record, and only
			// when content was found.
			context.clear();
			//将数据库中保存的内容转化为数据总线的对象
			if (!StringUtil.isEmpty(info)) {
				context.put("record", XmlParser.parserXmlFile(new ByteArrayInputStream(info.getBytes("UTF-8"))));
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch exists only to handle the
			// checked exception.
			throw new RuntimeException(e);
		}
	}
	
}
