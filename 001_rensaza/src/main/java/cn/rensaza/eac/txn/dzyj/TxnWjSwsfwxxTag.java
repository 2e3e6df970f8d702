/*
 * Handles mail tags: listing, viewing, saving and deleting tag rows, and assigning a tag to
 * selected mails. The list handler loads the tags into outputNode and then runs one mail query per
 * tag, so each tag name shows its mail count. Deletion clears the tag from mails before removing
 * it, and assignment updates mails one primary key at a time.
 */
package cn.rensaza.eac.txn.dzyj;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.dzyj.WjSwsfwxx;
import cn.rensaza.eac.dao.dzyj.WjSwsfwxxTag;

import java.util.Iterator;

public class TxnWjSwsfwxxTag
{
    /***日志*/
	protected static final LOG log = LogFactory.getLogger(TxnWjSwsfwxxTag.class.getName());
    /***交易输入节点*/
    public String inputNode = null;
    
    /***交易输出节点*/
    public String outputNode = null;
    
    /***业务参数 该参数将在交易代理配置与实例化类时注入该属性*/
    @SuppressWarnings("unused")
	public ParamValues param = null;
     
	/***DAO注入开始*/
   	 @InjectDAO
   	 private WjSwsfwxxTag daoWjSwsfwxxTag = null;
   	 
   	 @InjectDAO
   	 private WjSwsfwxx daoWjSwsfwxx = null;
	/***DAO注入结束*/
    //-----------以上为依赖注入的DAO Start-----------

    //-----------以下是相关或操作的方法-----------
    /***WjSwsfwxxTag
     *取WjSwsfwxxTag全部或相关记录List
     *@param TxnContext
     *@throws TxnException 
     */
    public void txn180000101(TxnContext tc) throws TxnException{
            this.daoWjSwsfwxxTag.selectWjSwsfwxxTagList(tc).loadRows(-1).execute(inputNode,outputNode);
            
            //还要查每个tag下的邮件数量，拼到对应tag名称上。
            for(Iterator<DataBus> dts=tc.getRecordset(outputNode).iterator();dts.hasNext();)
            {
        		DataBus dt=dts.next();
        		String tagId = dt.getValue("wj_swsfwxx_tag_id");
        		String tagName = dt.getValue("tag_name");
        		
        		// A fresh bus holding only the tag id makes the mail query filter by that tag
        		// alone; its rows land in "youjianDetail", which is refilled on each pass.
        		DataBus dts1 = new DataBus();
        		dts1.setValue("wj_swsfwxx_tag_id", tagId);
        		
        		 daoWjSwsfwxx.selectWjSwsfwxxList(tc).execute(dts1,"youjianDetail");
        		 
        		 // The row count of that query is read back from "attribute-node" rather than
        		 // counted here.
        		 String youjianSize= tc.getRecord("attribute-node").getValue("youjianDetail_record-number");
        		
        		 
        		 // Rows are changed in place, so a tag "Work" with 3 mails is returned as
        		 // "Work(3)".
        		 dt.setValue("tag_name", tagName+"("+youjianSize+")");
            }
    }
    
    /***WjSwsfwxxTag(新增/修改的另一种写法)
     *单个WjSwsfwxxTag修改
     *@param TxnContext
     *@throws TxnException 
     */
    public void txn180000103(TxnContext tc) throws TxnException
    {
        String oper = tc.getRecord(inputNode).getValue("oper");
        // Any other oper value, including a missing one, inserts a new tag.
        if("flag_mod".equals(oper)) //修改
        {
        	 this.daoWjSwsfwxxTag.updateOneWjSwsfwxxTag(tc).execute(inputNode);
        }
        else
        {
            this.daoWjSwsfwxxTag.insertOneWjSwsfwxxTag(tc).execute(inputNode);
        }
    }
    
    /***WjSwsfwxxTag
     *单个WjSwsfwxxTag查看
     *@param TxnContext
     *@throws TxnException 
     */
    public void txn180000102(TxnContext tc) throws TxnException{ 
            this.daoWjSwsfwxxTag.selectOneWjSwsfwxxTag(tc).execute(inputNode,outputNode);
    }
    
    /***邮件中打标签--->删除选中标签
     *@param TxnContext
     *@throws TxnException 
     */
    public void txn180000105(TxnContext tc) throws TxnException{
        //邮件中的标签清空
    	// Mails are cleared of this tag id before the tag row is deleted, so no mail keeps
    	// referencing it.
    	this.daoWjSwsfwxx.updateTagIDToNull(tc).execute(inputNode);
    	
    	//删除标签
    	this.daoWjSwsfwxxTag.deleteOneWjSwsfwxxTag(tc).execute(inputNode);
    }
    
    /***邮件中打标签--->选中一个或多个邮件，打上标签
     *@param TxnContext
     *@throws TxnException 
     */
    public void txn180000199(TxnContext tc) throws TxnException{
    	//获取选中的邮件id，和自定义标签
    	String content = tc.getRecord("record").getValue("wj_swsfwxx_pk");//邮件id
    	// Both values come from the record named "record", not from inputNode.
    	String tagid = tc.getRecord("record").getValue("wj_swsfwxx_tag_id");//标签id
    	// A comma-separated key list such as "a1,b2" gives two updates, each setting the same tag
    	// id.
    	for (String pk : content.split(",")) 
    	{
    		DataBus db = new DataBus();
    		db.setValue("wj_swsfwxx_pk", pk);
    		db.setValue("wj_swsfwxx_tag_id", tagid);
    		// Each mail is updated by its own execute call with a one-element batch.
    		this.daoWjSwsfwxx.updateOneWjSwsfwxxForTagID(tc).execute(new DataBus[]{db});
		}
    }
    
}
