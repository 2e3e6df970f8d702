/*
 * Converts a code to its display name by trying several code tables through PublicResource's code
 * factory. It also filters empty values out of a ";"-separated key:value string. convertCNname
 * calls the three private lookups in a fixed order and stops at the first non-empty result. Each
 * lookup builds a fresh TxnContext and turns a TxnException into null, so a failing table just
 * passes control to the next one.
 */
package cn.rensaza.eac.common.muban.util;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;

/**
 * 公共操作
 */
public class PubUtil {

    /**
     * Code-table names handed to the code factory, in the order convertCNname tries them.
     */
    private static String COUNTRYNAME = "[公共]国家代码";
    private static String PROVINCENAME = "国家行政区划2";
    private static String CITINAME = "国家行政区划2";

    protected final static LOG log = LogFactory.getLogger(PubUtil.class.getName());

    private PubUtil() {}

    public static String convertCNname(String string) {
        String str = convertCNnameBycountry(COUNTRYNAME, string);

        if (str == null || "".equals(str)) {
            str = convertCNnameByProvince(PROVINCENAME, string);
            if (str == null || "".equals(str)) {
                str = convertCNnameByCity(CITINAME, string);
            }
        }
        // A code found in no table gives "" instead of null.
        if (StringUtil.isEmpty(str)) {
            str = "";
        }
        return str;

    }

    /**
     * 按代码表将代码转换为名称
     */
    private static String convertCNnameBycountry(String codename, String code) {
        try {
            return PublicResource.getCodeFactory().getCodePage(codename)
                    .getCodeMap(new TxnContext()).get(code);
        } catch (TxnException e) {
            return null;
        }

    }

    /**
     * 按代码表将代码转换为名称
     */
    private static String convertCNnameByProvince(String codename, String code) {
        try {
            return PublicResource.getCodeFactory().getCodePage(codename)
                    .getCodeMap(new TxnContext()).get(code);
        } catch (TxnException e) {
            return null;
        }

    }

    /**
     * 按代码表将代码转换为名称
     */
    private static String convertCNnameByCity(String codename, String code) {
        try {
            return PublicResource.getCodeFactory().getCodePage(codename)
                    .getCodeMap(new TxnContext()).get(code);
        } catch (TxnException e) {
            return null;
        }
    }


    public static String parseUnll(String strCell) {
        StringBuffer sb = new StringBuffer();
        String[] strs = strCell.split(";");
        for (int i = 0; i < strs.length; i++) {
            // The value is the text after the last ":". A segment with no ":" uses the whole
            // segment, since lastIndexOf returns -1 and the substring then starts at 0.
            String str = strs[i].substring(strs[i].lastIndexOf(":") + 1, strs[i].length());

            if (!"null".equals(str) && !"".equals(str)) {
                // Segments whose value is "null" or empty are dropped, and the kept ones are
                // rejoined with ";". For example, "a:1;b:null;c:3" gives "a:1;c:3", and "a:;b:2"
                // gives "b:2".
                if (sb.length() != 0) {
                    strs[i] = ";" + strs[i];
                }
                sb.append(strs[i]);
            }
        }
        return sb.toString();
    }

}
