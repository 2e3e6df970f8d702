/*
 * Holds the data for one request form and turns it into either a semicolon-separated summary
 * string or a nested XML document, and checks required fields. The public fields are filled from a
 * DataBus by init through Reflection. getStringResult and getXmlResult then read the same fields
 * and pick requesting parties from kehuxx with the same filter. kehuxx and dljg start as null and
 * every method except init dereferences dljg, so both must be filled before rendering. validate
 * does not throw; it reports its outcome as text under the msg key of a new DataBus.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

/**
 * <p/> 强制许可使用费数额裁决请求书模板
 */

public class QZXKSYFSECJQQS implements IMuBan {

    public String zhuanlizwmc = null; // 专利名称
    public String zhuanliywmc = null; //专利名称英文
    public String shenqingh = null; // 申请的专利或专利号
    /**
     * getXmlResult reads this by character position, not by parsing, so a non-empty value must be
     * at least eight characters long.
     */
    public String shenqingr = null; // 申请日

    /**
     * Both render methods scan every entry, but only entries whose getRenyuanxglx is "01" and
     * getRenyuanxh is "1" are written. Each match is written in full, so two matching entries
     * produce two sets of requester fields.
     */
    public KeHuxx[] kehuxx = null; //请求人
    /**
     * Supplies the agency name and code plus the names, certificate numbers and phones of two
     * agents. It must be non-null before getStringResult, getXmlResult or validate runs.
     */
    public DaiLijg dljg = null; // 代理机构

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#getStringResult()
     */
    @Override
    public String getStringResult() throws TxnException {
        // Pairs are appended in a fixed order: matching requesters first, then the agency, agent 1
        // and agent 2, each pair ending in a semicolon.
        StringBuffer ret = new StringBuffer();
        //请求人
        for (int i = 0; i < kehuxx.length; i++) {
            // This filter is repeated unchanged in getXmlResult in two places, so changing which
            // parties count here means changing it there too.
            if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
                ret.append("请求人姓名:" + kehuxx[i].getXingming() + ";");
                ret.append("请求人电话:" + kehuxx[i].getDianhua() + ";");
                ret.append("请求人邮政编码:" + kehuxx[i].getYoubian() + ";");
                ret.append("请求人地址:" + kehuxx[i].getDizhiz() + ";");
            }
        }
        //专利代理机构
        ret.append("专利代理机构名称:" + dljg.getAgencyName() + ";");
        ret.append("专利代理机构代码:" + dljg.getAgencyId() + ";");
        //代理人1
        ret.append("代理人1姓名:" + dljg.getDiyidlrxm() + ";");
        ret.append("代理人1工作证号:" + dljg.getDiyidlrzsh() + ";");
        ret.append("代理人1电话:" + dljg.getDiyidlrdh() + ";");
        //代理人2
        ret.append("代理人2姓名:" + dljg.getDeyidlrxm() + ";");
        ret.append("代理人2工作证号:" + dljg.getDeyidlrzsh() + ";");
        ret.append("代理人2电话:" + dljg.getDeyidlrdh() + ";");

        // String concatenation turns any null getter result into the text null inside its pair
        // before the whole string is passed to PubUtil.parseUnll.
        return PubUtil.parseUnll(ret.toString());
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#getXmlResult()
     */
    @Override
    public String getXmlResult() throws TxnException {
        // Every beginNode is paired with an endNode of the same name, and the form's root node
        // wraps all four sections, so edits must keep that nesting.
        XmlGenerator xg = new XmlGenerator("UTF-8");
        xg.beginNode("强制许可使用费数额裁决请求书");
        //请求人
        xg.beginNode("请求人");
        // The 请求人 node is always written; when no entry matches the filter it stays empty.
        for (int i = 0; i < kehuxx.length; i++) {
            if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
                xg.addElement("姓名或名称", kehuxx[i].getXingming());
                xg.addElement("电话", kehuxx[i].getDianhua());
                xg.addElement("邮政编码", kehuxx[i].getYoubian());
                xg.addElement("省自治区直辖市名称", kehuxx[i].getShengzhixs());
                xg.addElement("市县名称", kehuxx[i].getShiqux());
                // The street element joins PubUtil.convertCNname of getXian directly to getDizhiz,
                // with no separator between them.
                xg.addElement("城区乡街道门牌号", PubUtil.convertCNname(kehuxx[i].getXian()) + kehuxx[i].getDizhiz());
            }
        }
        xg.endNode("请求人");

        //专利代理机构
        xg.beginNode("专利代理机构");
        xg.addElement("名称", dljg.getAgencyName());
        xg.addElement("代码", dljg.getAgencyId());
        // Both agent nodes are always emitted and told apart only by the 顺序 attribute, "1" or "2",
        // even when the second agent's fields are empty.
        xg.beginNode("代理人");
        xg.addProperty("顺序", "1");
        xg.addElement("姓名", dljg.getDiyidlrxm());
        xg.addElement("工作证号", dljg.getDiyidlrzsh());
        xg.addElement("电话", dljg.getDiyidlrdh());
        xg.endNode("代理人");
        xg.beginNode("代理人");
        xg.addProperty("顺序", "2");
        xg.addElement("姓名", dljg.getDeyidlrxm());
        xg.addElement("工作证号", dljg.getDeyidlrzsh());
        xg.addElement("电话", dljg.getDeyidlrdh());
        xg.endNode("代理人");
        xg.endNode("专利代理机构");

        //请求中止的专利申请或专利
        xg.beginNode("请求中止的专利申请或专利");
        xg.addElement("专利号", shenqingh);
        xg.beginNode("申请日");
        // StringUtils.isEmpty treats null and "" alike, so either one leaves 申请日 as an empty node.
        // Otherwise characters 0–3 become 年, 4–5 become 月 and 6–7 become 日, and anything after the
        // eighth character is ignored.
        if (!StringUtils.isEmpty(shenqingr)) {
            String applicationDate_y = shenqingr.substring(0, 4);
            String applicationDate_m = shenqingr.substring(4, 6);
            String applicationDate_d = shenqingr.substring(6, 8);
            xg.addElement("年", applicationDate_y);
            xg.addElement("月", applicationDate_m);
            xg.addElement("日", applicationDate_d);
        }
        xg.endNode("申请日");

        // This is a third scan with the same filter, so each matching party adds one 专利权人 element
        // after the date node.
        for (int i = 0; i < kehuxx.length; i++) {
            if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
                xg.addElement("专利权人", kehuxx[i].getXingming());//申请人名称
            }
        }

        xg.addElement("发明创造名称", zhuanlizwmc);
        xg.endNode("请求中止的专利申请或专利");

        //请求人或代理机构签章
        xg.beginNode("请求人或代理机构签章");
        // The signature element reuses the agency name, not a requester's name.
        xg.addElement("签章", dljg.getAgencyName());
        xg.endNode("请求人或代理机构签章");
        xg.endNode("强制许可使用费数额裁决请求书");
        return xg.getXmlData();
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#validate(java.lang.String)
     */
    @Override
    public DataBus validate(String operateid) throws TxnException {
        DataBus db = new DataBus();
        // Checks run only when operateid is 初始化. Each check returns at its first failure, so at
        // most one message is reported.
        if (("初始化").equals(operateid)) {
            String dailiname = dljg.getAgencyName();
            // The two agent names are required only when an agency name is present. Without one,
            // only 专利名称 is checked: an empty agency name with an empty zhuanlizwmc returns
            // 【专利名称】不能为空.
            if (null != dailiname && dailiname.length() != 0) {
                //判断【第一代理人】
                if (null == dljg.getDiyidlrxm() || dljg.getDiyidlrxm().length() == 0) {
                    db.setValue("msg", "【第一代理人】为空");
                    return db;
                }
                //判断【第二代理人】
                if (null == dljg.getDeyidlrxm() || dljg.getDeyidlrxm().length() == 0) {
                    db.setValue("msg", "【第二代理人】为空");
                    return db;
                }
            }
            // 判断【专利名称】
            if (null == this.zhuanlizwmc || this.zhuanlizwmc.length() == 0) {
                db.setValue("msg", "【专利名称】不能为空");
                return db;
            }
        }
        // Any other operateid skips every check and is reported as 通过.
        db.setValue("msg", "通过");
        return db;
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#init(cn.rensaza.common.context.DataBus)
     */
    @Override
    public void init(DataBus bus) throws MuBanInitException {
        // A null bus is rejected before any reflective loading, so no field is touched.
        if (bus == null) {
            throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
        }
        Reflection r = new Reflection();
        try {
            r.sampleFieldVlaueLoad(this, bus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
