/*
 * Runs numbered transactions against file definitions (WjWjdy) and their templates (ITemplet),
 * passing all data through named records in the TxnContext. Most handlers pass the inputNode and
 * outputNode names straight to one DAO statement. The others build DataBus conditions and link a
 * definition to its template through i_templet_id, which holds the template's tmplno. On create,
 * the template row is inserted first so that its key can be copied into the definition. Import
 * unzips an uploaded archive and inserts the records found in all.xml.
 */
package cn.rensaza.eac.xtgl.wjgl.txn;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.wjgl.WjWjdy;
import cn.rensaza.eac.util.ZipHelper;
import cn.rensaza.eac.xtgl.wjgl.zdymb.dao.ITemplet;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.zip.ZipException;

import org.apache.commons.lang.StringUtils;

public class TxnWjWjdy {
	protected static final LOG log = LogFactory.getLogger(TxnWjWjdy.class.getName());
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;
	
	@InjectDAO
    private WjWjdy daoWjWjdy = null;
	@InjectDAO
	private ITemplet daoItemplet = null;
	public void txn060000301(TxnContext ctx) throws TxnException {
		// Issues the same call as txn060000314.
		daoWjWjdy.selectWjdyJsl(ctx).execute(inputNode,outputNode);
	}


	public void txn060000302(TxnContext ctx) throws TxnException {
		daoWjWjdy.updateOneWjWjdy(ctx).execute(inputNode);;
	}

	public void txn060000303(TxnContext ctx) throws TxnException {
		
		daoWjWjdy.insertOneWjWjdy(ctx).execute(inputNode);
	}

	public void txn060000304(TxnContext ctx) throws TxnException {
		daoWjWjdy.selectOneWjWjdy(ctx).execute(inputNode,outputNode);
	}

	public void txn060000305(TxnContext ctx) throws TxnException {
		daoWjWjdy.deleteOneWjWjdy(ctx).execute(inputNode);
	}
	
	public void txn060000306(TxnContext ctx) throws TxnException, ZipException,
			FileNotFoundException, IOException {
		
			// The upload name comes from control data key m-file-name; StringUtils.isEmpty treats
			// both null and "" as empty, so either one ends the transaction quietly.
			String fileName = ctx.getConttrolData().getValue("m-file-name");
			if(StringUtils.isEmpty(fileName)) return;
			fileName  = PathPool.getUserPath(null,null,fileName);
			ZipHelper handler = new ZipHelper();
			// Every import extracts into this one fixed directory under the root path, and only
			// all.xml from it is read, so the archive must contain an entry with that name.
			String destDir = PathPool.getRootPath()+"//eac//fileserver//moban//zlj//";
			handler.unzipSingle(fileName, destDir);
			String xmlPath = destDir+"//"+"all.xml";
			try {
				XmlParser p = new XmlParser();
				Recordset xmlRs = p.parserFile(xmlPath).getRecordset("record");
				// Each element named record in the XML becomes one row in a single insert call.
				daoWjWjdy.insertOneWjWjdy(ctx).execute(xmlRs);
			} catch (Exception e) {
				log.error("解析XML文件时错误",e);
				// Both kinds of failure are logged, but a TxnException from the DAO keeps its
				// type, while parser or other failures are wrapped in an IOException.
				if (e instanceof TxnException) throw (TxnException) e;
				throw new IOException("解析XML文件时错误", e);
			}
	}

	public void txn060000307(TxnContext ctx) throws TxnException {
		daoWjWjdy.selectWjdyFcl(ctx).execute(inputNode,outputNode);
	}
	
	public void txn060000308(TxnContext ctx) throws TxnException {
		DataBus record = ctx.getRecord("record");
		String leixing = record.getValue("leixing");
		String wenjianmc = record.getValue("wenjianmc");
		DataBus condition = new DataBus();
		condition.put("leixing", leixing);
		condition.put("wenjianmc",wenjianmc);
		// The duplicate lookup by leixing and wenjianmc writes into context record flag; a null
		// leixing there means no existing definition matched.
		daoWjWjdy.getDuplicateFromWjdy(ctx).execute(condition,"flag");
		if(ctx.getRecord("flag").getValue("leixing")==null){
			DataBus valuesMap1 = new DataBus();
			// The new template takes its datasource from select-key and status 1.
			valuesMap1.put("datasource", 
			ctx.getRecord("select-key").getValue("datasource"));
			valuesMap1.put("status", "1");//有效标志
			daoItemplet.insertOneITemplet(ctx).execute(new DataBus[]{valuesMap1});	
			
			// tmplno was never put into this map, so the value read here is the key produced by
			// the template insert above.
			String tmplno = valuesMap1.getValue("tmplno");
			// A fresh wenjianbm is drawn from the serial factory, and weihulx is set to 02 before
			// the definition row is written.
			String wenjianbm = PublicResource.getSerialFactory().getNextSerial("YWBH", "WJ");
			record.put("wenjianbm", wenjianbm);
			record.put("i_templet_id", tmplno);
			record.put("weihulx", "02");
			daoWjWjdy.insertOneWjWjdy(ctx).execute(new DataBus[]{record});
		}else{
			DataBus valuesMap1 = new DataBus();
			// A duplicate is reported as a message record rather than an exception, so callers
			// must check for message to know that nothing was inserted.
			valuesMap1.put("message", "已经存在该文件，请不要重复定义");
			ctx.addRecord("message", new DataBus[]{valuesMap1});
		}
	}
	
	public void txn060000309(TxnContext ctx) throws TxnException {
		DataBus valuesMap1 = new DataBus();
		// The template is read into tmplDatasource before the definition select, and its
		// datasource is then copied onto the context record named record.
		valuesMap1.put("tmplno", ctx.getRecord("select-key").getValue("i_templet_id"));
		daoItemplet.selectOneITemplet(ctx).execute(valuesMap1,"tmplDatasource");
		daoWjWjdy.selectOneWjWjdy(ctx).execute(inputNode,outputNode);
		DataBus record = ctx.getRecord("record");
		record.put("datasource", ctx.getRecord("tmplDatasource").getValue("datasource"));
		
	}
	
	public void txn060000310(TxnContext ctx) throws TxnException {
		DataBus valuesMap1 = new DataBus();
		valuesMap1.put("tmplno", ctx.getRecord("select-key").getValue("i_templet_id"));
		// Only loads the template into record templet; the definition itself is not read.
		daoItemplet.selectOneITemplet(ctx).execute(valuesMap1,"templet");
	}
	
	public void txn060000311(TxnContext ctx) throws TxnException {
		// The definition is updated first and then re-read into tmplIdDb, because the template key
		// is taken from the stored row and not from the submitted record.
		daoWjWjdy.updateWjWjdyForZdy(ctx).execute(new DataBus[]{ctx.getRecord("record")});
		String datasource = ctx.getRecord("record").getValue("datasource");
		daoWjWjdy.selectOneWjWjdy(ctx).execute(ctx.getRecord("record"),"tmplIdDb");
		String tmplno = ctx.getRecord("tmplIdDb").getValue("i_templet_id");
		DataBus valuesMap1 = new DataBus();
		valuesMap1.put("tmplno", tmplno);
		valuesMap1.put("datasource", datasource);
		daoItemplet.updateITempletForXh(ctx).execute(new DataBus[]{valuesMap1});
	}
	
	public void txn060000312(TxnContext ctx) throws TxnException {
		// For each select-key row, the template whose tmplno equals that row's i_templet_id is
		// deleted.
		for (Iterator iterator = ctx.getRecordset("select-key").iterator(); iterator.hasNext();) {
			DataBus record1 = (DataBus) iterator.next();
			String tmplno = record1.getValue("i_templet_id");
			DataBus valuesMap1 = new DataBus();
			valuesMap1.put("tmplno", tmplno);

			daoItemplet.deleteOneITemplet(ctx).execute(new DataBus[]{valuesMap1});;
			daoWjWjdy.deleteOneWjWjdy(ctx).execute(inputNode);
		}
	}
	
	public void txn060000313(TxnContext ctx) throws TxnException {

	}
	
	public void txn060000314(TxnContext ctx) throws TxnException {
		daoWjWjdy.selectWjdyJsl(ctx).execute(inputNode,outputNode);
	}

}
