/*
 * Holds a design brief-description template with a case id and a file list. Its text result is
 * empty and its XML is an empty root node. Its real work is in validate, which checks the length
 * of derived text for matching files when the template id is "02". init must fill wjqd before
 * validate runs.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WenJian;
import cn.rensaza.eac.common.muban.util.PubValidate;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

/** 
 * @Description 外观设计简要说明 
 */ 
public class WGSJJYSM implements IMuBan {

	public String aj_ajxxb_id=null;
	public WenJian[] wjqd=null;
	@Override
	public void init(DataBus db) throws MuBanInitException {
			if(db==null){
				throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
			}
	        
	        Reflection ref = new Reflection();
			try {
				ref.sampleFieldVlaueLoad(this,db);
			} catch (Exception e) {
				e.printStackTrace();
				throw new MuBanInitException("初始化模板对象数据项时异常:"+e.getMessage());
			}	
		}
	@Override
	public String getStringResult() {
		return "";
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xmldoc = new XmlGenerator("UTF-8");
		xmldoc.beginNode("外观设计简要说明");
		xmldoc.endNode("外观设计简要说明");
		return xmldoc.getXmlData();
	}

	@Override
	public DataBus validate(String muban_bzxx_id) throws TxnException {
		DataBus db_result = new DataBus();
		// Returns at the first file whose derived text is shorter than two characters, so later
		// files are not checked. With no such file, or with any template id other than "02", it
		// reports "通过".
		for(int i =0;i<wjqd.length;i++){
			String wenjian_id = wjqd[i].getWj_wjxx_id();
			String wjblx = wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(wjblx)) continue;
			// Drops the last three characters of the file code, so a nine-character code starting
			// with 130002 matches. An empty code (the blank entry a case without files gets) is
			// skipped above; other codes need at least three characters.
			if("130002".equals(wjblx.substring(0,wjblx.length()-3))){
				if("02".equals(muban_bzxx_id)){
					// PubValidate.derive gets the file's id and the fixed key shown. A result of
					// "A" has length 1 and fails, while "AB" passes; length counts UTF-16 units.
					String hanzi = PubValidate.derive(wenjian_id,"1300021.0");
					if(hanzi.length()<2){
						db_result.setValue("msg","【外观设计简要说明】字数不得小于2个");
						return db_result;
					}
				}
			}
		}
		
		db_result.setValue("msg","通过");
		return db_result;
	}

}
