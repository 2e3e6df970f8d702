/*
 * Gives a typed view over a DataBus holding an operator's attributes: session id, user name, area,
 * region and organisation codes, role and resource lists, mail and forum logins, interface
 * settings such as layout, home menu, welcome page and menu file, plus report and query server
 * values. Every getter and setter is a single getValue or setValue call on a fixed string key
 * declared as a constant, so other code using the same keys on the same bus sees the same data.
 * unmodifiableDataObject hands out an UnmodifiableVoUser built over this object.
 */
package cn.rensaza.common.context.vo;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;
import cn.rensaza.common.context.unmodifiable.vo.UnmodifiableVoUser;

/**
 * 描述归属于用户的数据项，将用户的角色，权限等集装箱作为用户重要属性。
 */
public class VoUser extends VoBase {
    private static final long serialVersionUID = 200511110101002001L;

    /**
     * Key for the servlet session id; the string matches the standard session cookie name.
     */
    public static final String JSESSIONID = "JSESSIONID" ;

    /**
     * Keys for the operator's identity and organisation. Each getter below returns exactly what
     * getValue gives for its key, with no empty-string default as in VoCodeItem.
     */
    public static final String OPER_USERNAME = "username";
    public static final String OPER_AREA_CODE = "area-code";
    public static final String OPER_REGION_CODE = "region-code";
    public static final String OPER_ORG_CODE = "org-code";
    public static final String OPER_ORG_NAME = "org-name";
    public static final String OPER_ORG_TYPE = "org-type";

    public static final String OPER_OPER_NAME = "oper-name";
    /**
     * Roles and resources are each kept as a single String, not a list type, and their content is
     * not parsed here.
     */
    public static final String OPER_ROLE_LIST = "role-list";
    /**
     * Mail and forum login names and passwords sit under ordinary keys in the same DataBus as the
     * other user fields.
     */
    public static final String EMAIL_USERNAME = "email-username";
    public static final String EMAIL_PASSWD = "email-passwd";

    public static final String FORUM_USERNAME = "forum-username";
    public static final String FORUM_PASSWD = "forum-passwd";

    /**
     * Keys for interface settings: layout, home menu file, welcome page and the workbench menu
     * description file.
     */
    public static final String LAYOUT_NAME = "layout-name";//用户布局菜单信息

    public static final String HOME_MENU = "home-menu";

    public static final String WELCOME_PAGE = "welcome-page"; //用户自定义欢迎页面
    
    public static final String CMD_MENUFILE = "menu-file"; //日常办公的命令/流程结点菜单用到的描述文件

    public static final String ITEM_USER_RESOURCELIST ="user-resource-list";
    
    /**
     * Keys for the report and query server settings, read and written as plain strings.
     */
    public static final String REPORT_SERVER ="report-server";

    public static final String QUERY_SERVER = "query-server";    

    /**
     * Builds the user view over the given DataBus through the VoBase constructor.
     */
    public VoUser(DataBus value) {
        super(value);
    }


    public VoUser() {
        super();
    }
    
    /**
     * 获得JSESSIONID
     * @return
     */
    public String getSessionId()
    {
    	// Paired with setSessionId; both use the JSESSIONID key, so a second set replaces the
    	// first.
    	return getValue(JSESSIONID);
    }
    
    /**
     * 设置JSESSIONID
     * @param sessionId
     */
    public void setSessionId(String sessionId)
    {
    	setValue(JSESSIONID,sessionId);
    }

    /**
     * getUserName
     *
     * @return : java.lang.String
     */
    public String getUserName() {
        return getValue(OPER_USERNAME);
    }

    /**
     * 设置用户名
     *
     * @param name : java.lang.String
     */
    public void setUserName(String name) {
        setValue(OPER_USERNAME, name);
    }

    /**
     * 获得工商局代码
     *
     * @return : java.lang.String
     */
    public String getAreaCode() {
        // Area and region codes are separate keys, so setting one never changes the other.
        return getValue(OPER_AREA_CODE);
    }

    /**
     * 设置工商局代码
     *
     * @param areacode : java.lang.String
     */
    public void setAreaCode(String areacode) {
        setValue(OPER_AREA_CODE, areacode);
    }

    /**
     * 获得行政区划代码
     *
     * @return : java.lang.String
     */
    public String getRegionCode() {
        return getValue(OPER_REGION_CODE);
    }

    /**
     * 设置行政区划代码
     *
     * @param regioncode : java.lang.String
     */
    public void setRegionCode(String regioncode) {
        setValue(OPER_REGION_CODE, regioncode);
    }

    /**
     * 获得操作员所在组织的内码
     *
     * @return : java.lang.String
     */
    public String getOrgCode() {
        // Organisation code, name and type are three independent keys; nothing here keeps them
        // consistent with each other.
        return getValue(OPER_ORG_CODE);
    }

    /**
     * 设置操作员所在组织的内码
     *
     * @param orgcode : java.lang.String
     */
    public void setOrgCode(String orgcode) {
        setValue(OPER_ORG_CODE, orgcode);
    }

    /**
     * 获得操作员所在组织的名称
     *
     * @return : java.lang.String
     */
    public String getOrgName() {
        return getValue(OPER_ORG_NAME);
    }

    /**
     * 设置操作员所在组织的名称
     *
     * @param orgname : java.lang.String
     */
    public void setOrgName(String orgname) {
        setValue(OPER_ORG_NAME, orgname);
    }

    /**
     * 获得操作员所在组织的类型
     *
     * @return : java.lang.String
     */
    public String getOrgType() {
        return getValue(OPER_ORG_TYPE);
    }

    /**
     * 设置操作员所在组织的类型
     *
     * @param orgtype : java.lang.String
     */
    public void setOrgType(String orgtype) {
        setValue(OPER_ORG_TYPE, orgtype);
    }

    /**
     * 获得操作员姓名
     *
     * @return : java.lang.String
     */
    public String getOperName() {
        return getValue(OPER_OPER_NAME);
    }

    /**
     * 设置操作员姓名
     *
     * @param opername : java.lang.String
     */
    public void setOperName(String opername) {
        setValue(OPER_OPER_NAME, opername);
    }

    /**
     * 获得操作员角色集
     *
     * @return : java.lang.String
     */
    public String getRoleList() {
        // Returns the role string as stored; the class does no parsing or checking of its content.
        return getValue(OPER_ROLE_LIST);
    }

    /**
     * 设置操作员角色集
     *
     * @param rolelist : java.lang.String
     */
    public void setRoleList(String rolelist) {
        setValue(OPER_ROLE_LIST, rolelist);
    }

    /**
     * 获得操作员资源列表
     *
     * @return : java.lang.String
     */
    public String getResourceList() {
        return getValue(ITEM_USER_RESOURCELIST);
    }

    /**
     * 设置操作员资源列表
     *
     * @param resourcelist : java.lang.String
     */
    public void setResourceList(String resourcelist) {
        setValue(ITEM_USER_RESOURCELIST, resourcelist);
    }

    /**
     * 获得E_MAIL系统用户名称
     *
     * @return : java.lang.String
     */
    public String getEmailName() {
        return getValue(EMAIL_USERNAME);
    }

    /**
     * 设置E_MAIL系统用户名称
     *
     * @param name : java.lang.String
     */
    public void setEmailName(String name) {
        setValue(EMAIL_USERNAME, name);
    }

    /**
     * 获得EMAIL用户口令
     *
     * @return : java.lang.String
     */
    public String getEmailPasswd() {
        // Returns the stored mail password unchanged; setEmailPasswd writes it under email-passwd
        // with no transformation.
        return getValue(EMAIL_PASSWD);
    }

    /**
     * 设置EMAIL用户口令
     *
     * @param passwd : java.lang.String
     */
    public void setEmailPasswd(String passwd) {
        setValue(EMAIL_PASSWD, passwd);
    }


    /**
     * 获取登录论坛的用户名
     *
     * @return : java.lang.String
     */
    public String getForumName() {
        return getValue(FORUM_USERNAME);
    }

    /**
     * 设置登录论坛的用户名
     *
     * @param name :
     */
    public void setForumName(String name) {
        setValue(FORUM_USERNAME, name);
    }


    /**
     * 获取登录论坛的用户口令
     *
     * @return : java.lang.String
     */
    public String getForumPasswd() {
        // Same handling as the mail password, under forum-passwd.
        return getValue(FORUM_PASSWD);
    }

    /**
     * 设置登录论坛的用户口令
     *
     * @param passwd :
     */
    public void setForumPasswd(String passwd) {
        setValue(FORUM_PASSWD, passwd);
    }


    /**
     * 获取用户设置的布局方案
     *
     * @return : java.lang.String
     */
    public String getLayoutName() {
        // Layout name is held under layout-name and set by setLayoutName; the class applies no
        // default when it is absent.
        return getValue(LAYOUT_NAME);
    }

    /**
     *　设置用户布局方案
     * @param layoutName
     */
    public void setLayoutName(String layoutName)
    {
    	setValue(LAYOUT_NAME, layoutName);
    }


    /**
     * 获取用户设置的主菜单结构文件名
     *
     * @return : java.lang.String
     */
    public String getHomeMenu() {
        // Home menu, welcome page and menu file are each just a stored string; this class does not
        // open or check the named file.
        return getValue(HOME_MENU);
    }

    /**
     * 设置用户设置的主菜单结构文件名
     *
     * @param homeMenu : java.lang.String
     */
    public void setHomeMenu(String homeMenu) {
        setValue(HOME_MENU, homeMenu);
    }


    /**
     * 获取用户设置的欢迎页面
     *
     * @return : java.lang.String
     */
    public String getWelcomePage() {
        return getValue(WELCOME_PAGE);
    }

    /**
     * 设置用户设置的欢迎页面
     *
     * @param welcomePage : java.lang.String
     */
    public void setWelcomePage(String welcomePage) {
        setValue(WELCOME_PAGE, welcomePage);
    }

    /**
     * 得到日常办公工作台侧菜单结点模板的描述文件
     * @return
     */
    public String getMenuFile()
    {
    	return getValue(CMD_MENUFILE);
    }
    
    /**
     * 设置日常办公工作台侧菜单结点模板的描述文件
     * @param menuFile
     */
    public void setMenuFile(String menuFile)
    {
    	setValue(CMD_MENUFILE,menuFile);
    }

    public String getReportServer()
    {
    	// Report and query server values are stored as given; nothing here checks their form.
    	return getValue(REPORT_SERVER);
    }
    
    public void setReportServer(String reportServer)
    {
    	setValue(REPORT_SERVER,reportServer);
    }
    
    public String getQueryServer(){
        return getValue(QUERY_SERVER);
    }
    
    public void setQueryServer(String queryServer){
        setValue(QUERY_SERVER,queryServer);
    } 
    
    /**
     * 获得数据的防篡改引用
     *
     * @return 防篡改的引用对象
     */
    @Override
    public DataBus unmodifiableDataObject() {
        // Returns a new UnmodifiableVoUser over this object on every call.
        return new UnmodifiableVoUser(this);
    }
}
