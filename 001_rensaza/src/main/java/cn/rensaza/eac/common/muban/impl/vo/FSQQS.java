/*
 * Represents a patent reexamination request form as an IMuBan template. init hands this object and
 * a DataBus to Reflection.sampleFieldVlaueLoad, validate checks a few required values, and
 * getStringResult and getXmlResult render the same data as a semicolon-separated summary or as an
 * XML document. init must run first, because both output methods read kehuxx and dljg without null
 * checks and throw NullPointerException if either is still null. Applicants are picked out of
 * kehuxx by role code "01" with sequence "1" or "2", and all other entries are skipped.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WeiShengWbc;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WenJian;
import cn.rensaza.eac.common.muban.impl.vo.basevo.YouXianq;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class FSQQS implements IMuBan {

    public String nbbh = null;

    public String wofangwh = null;

    /** 申请号 */
    public String shenqingh = null;

    /** 专利中文名称 */
    public String zhuanlizwmc = null;

    public String zhuanliywmc = null;

    public String zongweibh = null;

    /** 客户信息 */
    public KeHuxx[] kehuxx = null;

    /** 代理机构 */
    public DaiLijg dljg = null;

    @Override
    public String getStringResult() throws TxnException {
        // 对象结果:申请号、发明名称、申请人1、申请人1身份证号、申请人1电话、申请人1邮箱、申请人1国籍或注册国家、申请人1营业所在地、
        // 申请人1邮编、申请人1地址
        // 申请人2、申请人2身份证号、申请人2邮箱、申请人2电话、申请人2国籍或注册国家、申请人2营业所在地、申请人2邮编、申请人2地址
        // 代理机构名称、代理机构代码;第一代理人姓名、第一代理人工作证号、第一代理人电话、第二代理人姓名、第二代理人工作证号、第二代理人电话。
        StringBuffer buffer = new StringBuffer();
        // Concatenating a null field writes the text "null", so an unset shenqingh produces
        // "申请号:null;" before the final string is passed to PubUtil.parseUnll.
        buffer.append("申请号:" + shenqingh + ";");
        buffer.append("发明名称:" + zhuanlizwmc + ";");
        // Each entry is tested against both applicant slots independently. An array with two
        // entries that both have role "01" and sequence "1" appends the applicant 1 block twice,
        // and an array with no matches adds no applicant text at all.
        for (int i = 0; i < kehuxx.length; i++) {
            // The constant is the receiver of equals, so a null role or sequence simply fails the
            // test; a null element of kehuxx still throws.
            if ("01".equals(kehuxx[i].getRenyuanxglx())
                    && "1".equals(kehuxx[i].getRenyuanxh())) {
                buffer.append("申请人1:" + kehuxx[i].getXingming() + ";");
                buffer.append("申请人1身份证号:" + kehuxx[i].getShenfenzh() + ";");
                buffer.append("申请人1电话:" + kehuxx[i].getDianhua() + ";");
                buffer.append("申请人1邮箱:" + kehuxx[i].getEmail() + ";");
                buffer.append("申请人1国籍或注册国家:" + kehuxx[i].getGuoji() + ";");
                buffer.append("申请人1经营所在地或营业所在地:" + kehuxx[i].getJusuod()
                        + ";");
                buffer.append("申请人1邮政编码:" + kehuxx[i].getYoubian() + ";");
                buffer.append("申请人1地址:" + kehuxx[i].getDizhiz() + ";");

            }
            if ("01".equals(kehuxx[i].getRenyuanxglx())
                    && "2".equals(kehuxx[i].getRenyuanxh())) {
                buffer.append("申请人2:" + kehuxx[i].getXingming() + ";");
                buffer.append("申请人2身份证号:" + kehuxx[i].getShenfenzh() + ";");
                buffer.append("申请人2邮箱:" + kehuxx[i].getEmail() + ";");
                buffer.append("申请人2电话:" + kehuxx[i].getDianhua() + ";");
                buffer.append("申请人2国籍或注册国家:" + kehuxx[i].getGuoji() + ";");
                buffer.append("申请人2经营所在地或营业所在地:" + kehuxx[i].getJusuod()
                        + ";");
                buffer.append("申请人2邮政编码:" + kehuxx[i].getYoubian() + ";");
                buffer.append("申请人2地址:" + kehuxx[i].getDizhiz() + ";");
            }
        }
        // The agency and both agents are always written, even when validate accepted an empty
        // agency name. Any null getter value appears as "null" in the summary.
        buffer.append("专利代理机构名称:" + dljg.getAgencyName() + ";" + "专利代理机构代码:"
                + dljg.getAgencyId() + ";");
        buffer.append("代理人1姓名:" + dljg.getDiyidlrxm() + ";" + "代理人1工作证号:"
                + dljg.getDiyidlrzsh() + ";" + "代理人1电话:" + dljg.getDiyidlrdh() + ";");
        buffer.append("代理人2姓名:" + dljg.getDeyidlrxm() + ";" + "代理人2工作证号:"
                + dljg.getDeyidlrzsh() + ";" + "代理人2电话:" + dljg.getDeyidlrdh() + ";");
        return PubUtil.parseUnll(buffer.toString());
    }

    @Override
    public String getXmlResult() throws TxnException {
        // Each beginNode below is closed by an endNode with the same name in nested order, so
        // adding an element outside its intended parent means moving it between the matching pair.
        XmlGenerator xmlGenerator = new XmlGenerator("UTF-8");
        // 复审请求书
        xmlGenerator.beginNode("复审请求书");
        // The case number element is always emitted with an empty value.
        xmlGenerator.addElement("案件编号", "");
        // 专利申请
        xmlGenerator.beginNode("专利申请");
        xmlGenerator.addElement("申请号", shenqingh);
        xmlGenerator.addElement("发明创造名称", zhuanlizwmc);
        xmlGenerator.endNode("专利申请");
        // 复审请求人
        xmlGenerator.beginNode("复审请求人");
        xmlGenerator.beginNode("申请人");

        // First and other applicants are handled in two separate passes, so every 第一申请人 node comes
        // before every 其他申请人 node whatever the order of kehuxx.
        for (int i = 0; i < kehuxx.length; i++) {
            if ("01".equals(kehuxx[i].getRenyuanxglx())
                    && "1".equals(kehuxx[i].getRenyuanxh())) {
                xmlGenerator.beginNode("第一申请人");
                xmlGenerator.addElement("姓名或名称", kehuxx[i].getXingming());
                xmlGenerator
                        .addElement("申请人类型", kehuxx[i].getShenqinghrlx());
                xmlGenerator.addElement("用户代码", "");
                xmlGenerator.addElement("个人身份证号或组织机构代码", kehuxx[i]
                        .getShenfenzh());
                xmlGenerator.addElement("电子邮箱", kehuxx[i].getEmail());
                xmlGenerator.addElement("国籍或总部所在地", kehuxx[i].getGuoji());
                xmlGenerator.addElement("经常居所地或营业所所在地", kehuxx[i]
                        .getJusuod());
                xmlGenerator.addElement("省自治区直辖市名称", kehuxx[i]
                        .getShengzhixs());
                xmlGenerator.addElement("市县名称", kehuxx[i].getShiqux());
                // The street element is the converted county name from getXian with the street
                // address from getDizhiz appended directly, with no separator between them.
                xmlGenerator.addElement("城区乡街道门牌号", PubUtil
                        .convertCNname(kehuxx[i].getXian())
                        + kehuxx[i].getDizhiz());
                xmlGenerator.addElement("邮政编码", kehuxx[i].getYoubian());
                xmlGenerator.addElement("电话", kehuxx[i].getDianhua());
                xmlGenerator.endNode("第一申请人");
            }
        }
        // Only entries with sequence "2" reach this block, so at most that one sequence becomes an
        // 其他申请人 node.
        for (int i = 0; i < kehuxx.length; i++) {
            if ("01".equals(kehuxx[i].getRenyuanxglx())
                    && "2".equals(kehuxx[i].getRenyuanxh())) {
                xmlGenerator.beginNode("其他申请人");
                // The order attribute is the sequence minus one. The condition above admits only
                // "2", so parseInt never fails here and s is always 1 (2 − 1), making this
                // applicant first among the others.
                int s = Integer.parseInt(kehuxx[i].getRenyuanxh()) - 1;
                // 属性
                xmlGenerator.addProperty("顺序", s + "");
                xmlGenerator.addElement("姓名或名称", kehuxx[i].getXingming());
                xmlGenerator.addElement("用户代码", "");

                xmlGenerator
                        .addElement("申请人类型", kehuxx[i].getShenqinghrlx());
                xmlGenerator.addElement("国籍或总部所在地", kehuxx[i].getGuoji());
                xmlGenerator.addElement("经营所在地或营业所在地", kehuxx[i]
                        .getJusuod());
                xmlGenerator.addElement("省自治区直辖市名称", kehuxx[i]
                        .getShengzhixs());
                xmlGenerator.addElement("市县名称", kehuxx[i].getShiqux());
                xmlGenerator.addElement("城区乡街道门牌号", PubUtil
                        .convertCNname(kehuxx[i].getXian())
                        + kehuxx[i].getDizhiz());
                xmlGenerator.addElement("邮政编码", kehuxx[i].getYoubian());
                xmlGenerator.addElement("电话", kehuxx[i].getDianhua());
                xmlGenerator.endNode("其他申请人");
            }
        }
        xmlGenerator.endNode("申请人");
        xmlGenerator.endNode("复审请求人");

        xmlGenerator.beginNode("专利代理机构");

        xmlGenerator.addElement("名称", dljg.getAgencyName());
        xmlGenerator.addElement("代码", dljg.getAgencyId());
        // 第一代理人
        xmlGenerator.beginNode("代理人");
        xmlGenerator.addProperty("顺序", "1");
        xmlGenerator.addElement("姓名", dljg.getDiyidlrxm());
        xmlGenerator.addElement("工作证号", dljg.getDiyidlrzsh());
        xmlGenerator.addElement("电话", dljg.getDiyidlrdh());
        xmlGenerator.endNode("代理人");

        // 第二代理人
        xmlGenerator.beginNode("代理人");
        xmlGenerator.addProperty("顺序", "2");
        xmlGenerator.addElement("姓名", dljg.getDeyidlrxm());
        xmlGenerator.addElement("工作证号", dljg.getDeyidlrzsh());
        xmlGenerator.addElement("电话", dljg.getDeyidlrdh());
        xmlGenerator.endNode("代理人");

        xmlGenerator.endNode("专利代理机构");
        xmlGenerator.beginNode("复审请求人或专利代理机构签章");
        // The signature block holds the agency name rather than an applicant's name.
        xmlGenerator.addElement("签章", dljg.getAgencyName());

        xmlGenerator.endNode("复审请求人或专利代理机构签章");

        xmlGenerator.endNode("复审请求书");
        return xmlGenerator.getXmlData();
    }

    public WeiShengWbc wswbc = null;

    // 附件顺序单
    public WenJian[] wjqd = null;

    // 优先权信息
    public YouXianq[] yxq = null;

    public String hegansajsxlb = null;

    public String xinyinxsm = null;

    public String tiqiangb = null;

    public String yichuanzy = null;

    public String tongrisq = null;

    public String muansqh = null;

    public String zhenduidfasqh = null;

    public String muansqr = null;

    public boolean fenanflag = false;

    @Override
    public DataBus validate(String type) throws TxnException {
        DataBus dataBus = new DataBus();
        if ("初始化".equals(type)) {
            // With type "初始化" a null dljg throws here. Both agent names are required only when the
            // agency name is non-empty. For example, with an agency name set and an empty first
            // agent name, the result is "【第一代理人】为空".
            String tmp = dljg.getAgencyName();
            if (null != tmp && tmp.length() != 0) {
                // 代理机构信息
                // 第一代理人
                tmp = dljg.getDiyidlrxm();
                if (null == tmp || tmp.length() == 0) {
                    dataBus.setValue("msg", "【第一代理人】为空");
                    return dataBus;
                }
                // 第二代理人
                tmp = dljg.getDeyidlrxm();
                if (null == tmp || tmp.length() == 0) {
                    dataBus.setValue("msg", "【第二代理人】为空");
                    return dataBus;
                }

            }

            // The patent name is required whether or not an agency is present, and it is checked
            // after the agent checks, so an agent error is reported first.
            tmp = zhuanlizwmc;
            if (null == tmp || tmp.length() == 0) {
                dataBus.setValue("msg", "【专利名称】不能为空");
                return dataBus;
            }

        }
        dataBus.setValue("msg", "通过");
        return dataBus;
    }

    @Override
    public void init(DataBus databus) throws MuBanInitException {
        // A null bus, or a failure while loading fields, is reported to the caller.
        if (databus == null) {
            throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
        }
        Reflection reflection = new Reflection();
        // 基础、客户，代理人数据初始化
        try {
            // Exceptions from reflective loading are printed and reported to the caller as
            // MuBanInitException, so init does not return with fields partly filled.
            reflection.sampleFieldVlaueLoad(FSQQS.this,
                    databus);

        } catch (Exception e) {

            e.printStackTrace();
            throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
        }

    }

}
