/*
 * Checks a patent request form held in a DataBus and returns its findings as two message strings
 * under "error" and "hint". doVaild loads the form with getCodeFileData, then checks the invention
 * name, the inventors and the applicants. The applicant check may go on to check the agency and
 * contact records. Every check appends to the shared errorBf and hintBf buffers, and only errorBf
 * decides the "zhuanxiefs" flag written back onto the caller's bus. The buffers, the map and the
 * two flags are never reset, so a reused instance carries earlier messages into later results.
 */
package cn.rensaza.eac.filevalid.imp;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.eac.filevalid.util.FileSaveVailTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class FMZLQQSImp extends BaseImp {
	/**
	 * Record keys for the agency and contact sections, read again in several methods.
	 */
	private final String PROXYOFFICE = "专利代理机构";
	private final String LINKMAN = "联系人";
	/**
	 * Only messages in errorBf affect the "zhuanxiefs" flag; messages in hintBf are advisory and
	 * never change it.
	 */
	StringBuffer errorBf = new StringBuffer();
	StringBuffer hintBf = new StringBuffer();
	Map<String, String> map = new HashMap<String, String>();
	/**
	 * Set during vaildApplicant and consumed at its end; once true they are never set back to
	 * false.
	 */
	boolean lmflag =false;
	boolean poflag =false;
	
	public FMZLQQSImp(TxnContext ctx) {
		super(ctx);
	}

	@Override
	public Map<String, String> doVaild(DataBus vo) throws TxnException {
		// The checks read the bus from getCodeFileData, while the result flag is written onto the
		// original vo.
		DataBus reqVO = getCodeFileData(vo);
		vaildInventName(reqVO);// 验证发明名称
		vaildInventor(reqVO);// 验证发明人
		vaildApplicant(reqVO);// 申请人
		// Any single error gives "01", for example an empty invention name; hints alone still give
		// "02".
		if(StringUtils.isEmpty(errorBf.toString())){//电子申请标志：根据文件验证后的结果设置
			vo.setValue("zhuanxiefs", "02");
		}else{
			vo.setValue("zhuanxiefs", "01");
		}
		map.put("error", errorBf.toString());
		map.put("hint", hintBf.toString());
		return map;
	}

	/*
	 * 验证发明名称
	 * */
	private String vaildInventName(DataBus vo) {
		// Matches any whitespace, "!", the full-width period or a line break, or three or more
		// dots in a row; the "find" mode flags a match anywhere in the name.
		String patt = "[\\s\\!\\。\\r\\n]|\\.{3,}";
		String value = vo.getValue("发明名称");
		if(FileSaveVailTool.vaildValue(value, patt, "find")){
			hintBf.append("发明名称中不得含有空格、句号、回车符、省略号、惊叹号;");
		} 
		if(StringUtils.isNotEmpty(value)){
			// Length is counted in Java chars, so an 81-character name adds an error.
			if(value.length()>80){
				errorBf.append("发明名称不能超过40个字;");
			}
		}else{
			errorBf.append("发明名称不能为空;");
		}
		// The returned string is always empty and doVaild ignores it.
		return "";
	}

	/*
	 * 验证发明人
	 * */
	private void vaildInventor(DataBus vo) throws TxnException {
		// Both the inventor record and its first-inventor record are dereferenced directly, so
		// they must be present.
		DataBus inventorVO = vo.getRecord("发明人");
		DataBus firstInventorVO = inventorVO.getRecord("第一发明人");
		List<String> inventorCache = new ArrayList<String>();
		String name = firstInventorVO.getValue("姓名");
		// An empty first-inventor name is left out of the cache, so it counts neither for
		// duplicates nor toward the one-inventor minimum.
		if(StringUtils.isNotEmpty(name)){
			inventorCache.add(name);
		}
		Recordset otherInventorList = inventorVO.getRecordset("其他发明人");
		if(null != otherInventorList && otherInventorList.size()>0){
			for (Iterator iterator = otherInventorList.iterator(); iterator.hasNext();) {
				DataBus otherInventor = (DataBus) iterator.next();
				String otherInventorName = otherInventor.getValue("姓名");
				// Each repeat adds its own hint, so the names A, B, A give one hint and A, A, A
				// give two; repeats are not cached again.
				if(inventorCache.contains(otherInventorName)){
					hintBf.append("发明人姓名填写不得重复;");
				}else{
					inventorCache.add(otherInventorName);
				}
			}
		}
		if(inventorCache.size()<1) hintBf.append("请求书中至少有一名发明人;");
		for (String n : inventorCache) {
			// Each cached name is tested against [\w]+ in the tool's "matcher" mode, unlike the
			// "find" mode used for the invention name.
			if(FileSaveVailTool.vaildValue(n, "[\\w]+", "matcher")){
				hintBf.append("发明人姓名不允许是拼音或全英文名；只能是汉字、大写英文字母和圆点;");
			}
		}//校验拼音和全英文名称
		
		String nationality = firstInventorVO.getValue("国籍");
		if(!FileSaveVailTool.notEmpty(nationality)){
			hintBf.append("第一发明人国籍不能为空;");
		}
		// equalsIgnoreCase makes "cn" count as well; a null nationality fails the comparison and
		// skips the ID check.
		if("CN".equalsIgnoreCase(nationality)){
			if(!FileSaveVailTool.notEmpty(firstInventorVO.getValue("身份证号"))){
				errorBf.append("第一申请人国籍为中国身份证号不能为空;");
			}
		}//国籍验证
		
	}
	/*
	 * 申请人
	 * */
	private void vaildApplicant(DataBus vo) throws TxnException {
		DataBus applicantVO = vo.getRecord("申请人");
		// applicantNationalityCache gets one entry per checked applicant, first applicant first,
		// so an index into it identifies an applicant; applicantCache holds only non-empty names.
		List<String> applicantCache = new ArrayList<String>();
		List<String> applicantNationalityCache = new ArrayList<String>();
		DataBus firstApplicantVO = applicantVO.getRecord("第一申请人");
		String manageCountry = firstApplicantVO.getValue("经营所在地或营业所在地");
		String registCountry = firstApplicantVO.getValue("国籍或总部所在地");
		singleAppliantVaild(firstApplicantVO,vo,applicantCache ,applicantNationalityCache);
		// An agency is required only when neither the registration nor the business location
		// passes isChina; if one is given, poflag defers its check to the end.
		if(!FileSaveVailTool.isChina(registCountry) && !FileSaveVailTool.isChina(manageCountry)){//判断是否都是国内地址
			DataBus proxyVO = vo.getRecord(PROXYOFFICE);
			if(null == proxyVO || proxyVO.isEmpty()){//代理机构没填
				// The region codes are compared case-sensitively, and only to choose which hint
				// text is used.
				if("MO".equals(registCountry)||"HK".equals(registCountry) || "TW".equals(registCountry)){
					hintBf.append("第一署名申请人为在中国没有经常居所或者营业所的台湾、香港、澳门人，应当委托专利代理机构;");
				}else{
					hintBf.append("第一署名申请人为在中国没有经常居所或者营业所的外国人、外国企业或者外国其他组织，应当委托专利代理机构，并完整填写代理人信息;");
				}
			}else{
				poflag= true;//需要验证代理机构验证
			}
		}
		Recordset otherApplicantList = applicantVO.getRecordset("其他申请人");//其他申请人
		if(null != otherApplicantList && otherApplicantList.size()>0){
			for (Iterator iterator = otherApplicantList.iterator(); iterator.hasNext();) {
				DataBus otherApplicantVO = (DataBus) iterator.next();
				// Empty entries are skipped, so they add no nationality entry and do not shift
				// representative indices.
				if(otherApplicantVO.isEmpty()){
					continue;
				}
				singleAppliantVaild(otherApplicantVO,vo,applicantCache ,applicantNationalityCache);
			}
		}
		String sender = vo.getValue("代表人");//代表人
		if(StringUtils.isEmpty(sender)){
			String firstApplicantTypeCode = firstApplicantVO.getValue("申请人类型");//申请人类型
			DataBus proxyVO = vo.getRecord(PROXYOFFICE);
			if(proxyVO==null || proxyVO.isEmpty()){//代理机构为空
				if(!FileSaveVailTool.isChina(registCountry)){//中国单位/个人才能被指定为代表人
					hintBf.append("代表人指定的申请人国籍应为中国;");
				}
				// A first applicant of type code "5" needs no contact record; any other type needs
				// a non-empty one, which sets lmflag.
				if(!"5".equals(firstApplicantTypeCode)){
					DataBus lmVO = vo.getRecord(LINKMAN);
					if(null != lmVO && !lmVO.isEmpty()){
						lmflag = true;//需要验证联系人验证
					}else{
						hintBf.append("不符合专利审查指南第一部分第一4.1.4的规定。应当填写联系人的姓名、详细地址、邮政编码等信息。");
					}
				}
			}
		}else{
			// A numeric value is a zero-based index into the checked applicants: with three
			// applicants, "0" means the first and "3" gives the "not an applicant" hint.
			// Non-numeric values are not checked.
			if(StringUtils.isNumeric(sender)){
				int i = Integer.parseInt(sender);
				if(i >= applicantNationalityCache.size()){
					hintBf.append("指定的代表人不是申请人之一;");
				}else if(!FileSaveVailTool.isChina(applicantNationalityCache.get(i))){
					hintBf.append("代表人指定的申请人国籍应为中国;");
				}
			}
		}
		// Run last so that every branch able to set the flags has already run.
		if(poflag){//需要验证代理机构
			vaildProxyOffice(vo);
		}
		if(lmflag){
			vaildLinkMan(vo);
		}
	}
	/*
	 * 联系人验证
	 * */
	private String vaildLinkMan(DataBus vo) throws TxnException {
		// Reached only when the contact record is non-empty; errorMsg is never appended to, so
		// every finding goes to hintBf.
		DataBus lmVO = vo.getRecord(LINKMAN);
		StringBuffer errorMsg = new StringBuffer();
		String name = lmVO.getValue("姓名");
		String mail = lmVO.getValue("电子邮箱");
		String mailNO = lmVO.getValue("邮政编码");
		String addr = lmVO.getValue("城区乡街道门牌号");
		if(!FileSaveVailTool.validateMailNO(mailNO)){
			hintBf.append("联系人邮政编码不符合编码规则;");
		}
		// validName returning true means the name is rejected, the opposite of the address, mail
		// and postal-code validators used here.
		if(FileSaveVailTool.validName(name)){
			hintBf.append("联系人姓名不能使拼音或全英文。只能是汉字、大写英文字母和用于分隔姓和名之间的圆点,圆点不能作为姓名文字的第一个和最后一个字符；");
		}
		if(!FileSaveVailTool.validateEmail(mail)){
			hintBf.append("联系人电子邮箱格式不正确;");
		}
		if(!FileSaveVailTool.validAddress(addr)){
			hintBf.append("国籍或者经常居所地（营业所在地）含“中国”地址中应含有“省”或“自治区”或“市”，和“市”或“县”或“区”，和“路”或“街”或“号”、“村”等字样（城区（乡）、街道、门牌号不能为空;");
		}
		return errorMsg.toString();
	}
	/*
	 * 验证优先权项
	 * */
	private void vaildPriorityItem(DataBus vo) {
	}
	/*
	 * 验证专利代理机构
	 * */
	private void vaildProxyOffice(DataBus vo) throws TxnException {
		DataBus poVO = vo.getRecord(PROXYOFFICE);
		String poName = poVO.getValue("名称");
		if(FileSaveVailTool.notEmpty(poName)){
			// The name is compared only when getLocalIDCard yields a non-empty value.
			if(FileSaveVailTool.notEmpty(getLocalIDCard()) && !poName.equals(getLocalIDCard())){
				hintBf.append("代理机构信息与本地证书不一致;");//代理机构信息与本地证书不一致
			}
		}
		Recordset agentList = poVO.getRecordset("代理人");//获取代理人列表
		if(null!=agentList && !agentList.isEmpty()){
			for (int i = 0; i < agentList.size(); i++) {
				DataBus agent = agentList.get(i);
				String agentCode = agent.getValue("工作证号");
				String agentPhone = agent.getValue("电话");
				if(!FileSaveVailTool.vaildValue(agentCode, "(\\d)+", "matcher")){
					hintBf.append("代理人执业证号填写不正确;");
				}
				// "010-12345678" passes, having 3 digits, a hyphen and 8 digits, while "12345678"
				// fails because the pattern needs at least 11 digits.
				if( !FileSaveVailTool.vaildValue(agentPhone, "[\\d]{3,4}[-]{0,1}[\\d]{8,9}", "matcher")){
					hintBf.append("代理人执业证号填写不正确;");
				}
			}
		}else{
			// A missing or empty agent list gives this hint, and no agent is checked.
			hintBf.append("第一代理人姓名不能为空;");
		}
	}	
	/*
	 * 分案申请
	 * */
	private void vaildPartCase(DataBus vo) throws TxnException {
		DataBus parCaseVO = vo.getRecord("分案申请");
		String applicationNO = parCaseVO.getValue("原申请号");
		if(FileSaveVailTool.notEmpty(applicationNO)){
			// Only 9 or 13 digits pass, for example "2018100012345". A wrong length is a hint, but
			// a digit other than 1 or 8 in the type position is an error.
			if(FileSaveVailTool.vaildValue(applicationNO, "(\\d{9})|(\\d{13})", "matcher")){
				if(9==applicationNO.length()){
					if(!FileSaveVailTool.vaildValue(applicationNO, "\\d{2}[18]\\d{6}", "matcher")){
						errorBf.append("原案申请号不符合申请号规则;");
					}
				}else{
					if(!FileSaveVailTool.vaildValue(applicationNO, "\\d{4}[18]\\d{8}", "matcher")){
						errorBf.append("原案申请号不符合申请号规则;");
					}
				}
			}else{
				hintBf.append("原案申请号不符合申请号规则;");
			}
			DataBus oldAppDate = parCaseVO.getRecord("原申请日");
			String year = oldAppDate.getValue("年");
			String month = oldAppDate.getValue("月");
			String day = oldAppDate.getValue("日");
			// Each of year, month and day must be non-empty; one missing part gives the hint once.
			if(!StringUtils.isNotEmpty(year)|| !StringUtils.isNotEmpty(month) ||!StringUtils.isNotEmpty(day)){
				hintBf.append("原案申请日不能为空且格式为空;");
			}
			// The parts are joined and compared as a string with DateUtil.currentDate(), so they
			// must use the same digit layout as that value.
			if(DateUtil.currentDate().compareTo(year+month+day)==-1){
				hintBf.append("原案申请日应小于系统当前时间;");
			}
			
		}
	}
	/*
	 * 生物保藏单位
	 * */
	private void vaildBiologicalPreservationUnit(DataBus vo) throws TxnException {
		DataBus biologicalVO = vo.getRecord("生物材料样品信息");
		//涉及生物材料
		//未提交保藏和存活证明
		if(null== biologicalVO || biologicalVO.isEmpty()){
			hintBf.append("请求书中涉及生物保藏，未提交了保藏及存活证明;");
			Recordset sampleList = biologicalVO.getRecordset("生物材料样品");
			// Each sample must give unit, address, number and date; each missing field adds its
			// own hint.
			for (Iterator iterator = sampleList.iterator(); iterator.hasNext();) {
				DataBus dataBus = (DataBus) iterator.next();
				String keepDepartment = dataBus.getValue("保藏单位");
				String place = dataBus.getValue("地址");
				DataBus keepingDate = dataBus.getRecord("保藏日期");
				String keepingNumber = dataBus.getValue("保藏编号");
				if(StringUtils.isEmpty(keepDepartment)){
					hintBf.append("保藏单位不能为空;");
				}
				if(StringUtils.isEmpty(place)){
					hintBf.append("保藏地址不能为空;");
				}
				if(StringUtils.isEmpty(keepingNumber)){
					hintBf.append("保藏编号不能为空;");
				}
				if(keepingDate.isEmpty()){
					hintBf.append("保藏日期不能为空");
				}
			}
		}
	}
	/*
	 * 英文区验证
	 * */
	private void vaildEnglishAreaCheck(DataBus vo) {
	}
	/*
	 * 新颖性
	 * */
	private void vaildNovelty(DataBus vo) {
	}
	/*
	 * 文件验证
	 * */
	private void vaildFile(DataBus vo) {
	}
	/*
	 * 单个申请人验证
	 * */
	private void singleAppliantVaild(DataBus applicantVO,DataBus vo,List<String> applicantCache ,List<String> applicantNationalityCache) throws TxnException {
		String region = applicantVO.getValue("国籍或总部所在地");
		String applicantName = applicantVO.getValue("姓名或名称");
		if(FileSaveVailTool.notEmpty(applicantName)){
			// A duplicate is still added, so a third copy of a name produces another hint.
			if(applicantCache.contains(applicantName)) hintBf.append("申请人名称不能重复;");
			applicantCache.add(applicantName);//添加到缓存
			if(FileSaveVailTool.validName(applicantName)){
				hintBf.append("申请人姓名不能使拼音或全英文。只能是汉字、大写英文字母和用于分隔姓和名之间的圆点,圆点不能作为姓名文字的第一个和最后一个字符；");
			}
		}else{
			errorBf.append("申请人名称不能为空！");
		}
		// The region is added even when empty, which keeps this list aligned with applicant order
		// for the representative index.
		applicantNationalityCache.add(region);
		if(FileSaveVailTool.notEmpty(region)){//是否为国内
			if(!FileSaveVailTool.isChina(region)){//国外
				if(!FileSaveVailTool.validateMailNO(applicantVO.getValue("邮政编码"))){
					errorBf.append("申请人邮政编码需符合编排规则;");
				}
				String address = applicantVO.getValue("城区乡街道门牌号");
				if(FileSaveVailTool.notEmpty(address)){
					if(!FileSaveVailTool.validAddress(address)){
						hintBf.append("国籍或者经常居所地（营业所在地）含“中国”地址中应含有“省”或“自治区”或“市”，和“市”或“县”或“区”，和“路”或“街”或“号”、“村”等字样（城区（乡）、街道、门牌号不能为空;");
					}
				}else{
					hintBf.append("申请人地址不能为空;");
				}
				String id = applicantVO.getValue("个人身份证号或组织机构代码");
				// Type code "5" is checked as a personal ID number; every other type is checked as
				// an organisation code.
				if("5".equals(applicantVO.getValue("申请人类型"))){
					if(!FileSaveVailTool.validIDCardNumber(id)){
						hintBf.append("申请人身份证号明显不正确;");
					}
				}else{
					if(!FileSaveVailTool.validCompanyNumber(id)){
						hintBf.append("申请人填写的组织机构代码明显不正确;");
					}
				}
			}else{
				// Inside the branch where isChina accepts the region, only the exact code "TW"
				// gets the name-word check.
				if("TW".equals(region)){
					if(FileSaveVailTool.vaildValue(applicantName, "国立|国家|中华民国|行政院|署","find")){
						hintBf.append("申请人为台湾的，申请人名称中不能有“国立”、“国家”、“中华民国”“行政院”、“署”等文字;");
					}
				}
			}
		}else{
			hintBf.append("申请人应当填写其姓名或者名称,国籍或注册的国家或地区;");
		}
	}
	
	/**
	 * Supplies the value that vaildProxyOffice compares against the agency name.
	 */
	private String getLocalIDCard(){
		return "";
	}
}
