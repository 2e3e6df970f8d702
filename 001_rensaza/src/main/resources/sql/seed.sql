-- Seed data login reads (LoginService.login): one organisation, one user and the role that
-- authorises it. The user logs in as admin / admin; the password is stored as LoginService
-- compares it, the 32-character upper-case MD5 digest (MD5.getMessageDigest) of the password.
INSERT INTO beacon_sec_organization (org_id, org_name, org_desc, org_type, parent_org_id, flag)
VALUES ('0001', '总部', '总部', '1', '', '1');

INSERT INTO beacon_sec_user (user_id, org_id, user_name, user_en_name, user_password, user_type, flag)
VALUES ('admin', '0001', '系统管理员', 'admin', '21232F297A57A5A743894A0E4A801FC3', '01', '1');

INSERT INTO beacon_sec_role (role_id, role_name, role_type, role_funtions, description, flag)
VALUES ('admin', '系统管理员', '1', '', '系统管理员', '1');

INSERT INTO beacon_sec_users_roles (role_id, user_id)
VALUES ('admin', 'admin');

-- File transport settings (TxnZptTransportPz): row 1 keeps files in the database (type "00"), row 2
-- in a disk folder (type "01"); state "00" marks the row in use (ZptTransportPz.selectOneDataByTType).
-- Row 1 is in use: login keeps a disk folder only when it is absolute (else the server's working
-- folder, the web application's source folder, would receive the case files), so files stay where
-- the document transactions write them (wj_wjxx paths under the runtime folders).
INSERT INTO zpt_transport_pz (t_id, t_type, t_value, t_state) VALUES ('1', '00', '', '00');
INSERT INTO zpt_transport_pz (t_id, t_type, t_value, t_state) VALUES ('2', '01', '../runtime/transport', '01');

-- Business parameters (b_app_bizpara) the customer transactions read: the agency's name, address,
-- post code and telephone (AgencyService.getAgencyInfo, the default payer of a new customer) and the
-- agency type 28.机构性质 ("02" limits customer and task lists to the user's own entries).
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('01.代理机构名称', '代理机构名称', '北京示例专利代理事务所', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('04.详细地址', '详细地址', '北京市海淀区中关村大街1号', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('05.邮政编码', '邮政编码', '100080', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('06.联系电话', '联系电话', '010-62000000', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('28.机构性质', '机构性质', '01', '1');
-- The default application mode of a new case (TxnAjAjxxb.txn020000303): "02".
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('案卷申请方式', '案卷申请方式', '02', '1');
-- The case serial number CodeNoService.getRealLsh reads and counts up (no transaction adds it).
INSERT INTO aj_lsh (type, curdata) VALUES ('ajlsh', 1);

-- System parameters (b_app_bizpara) the task and system settings transactions read and update:
-- TxnRwRwdy keeps the automatic-run switches 23..33 in step with the task definitions' start state,
-- TxnXtcspz lists the parameters and takes the switches 30, 31, 34, 35 from the rows after 16, and
-- 18 is the folder for temporary files (relative, under the server's working folder).
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('02.机构代码', '机构代码', '11000', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('16.文件保存路径', '文件保存路径', '../runtime/files', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('18.临时文件存放路径', '临时文件存放路径', '../runtime/temp', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('23.新案文件制备', '新案文件制备', '1', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('24.中间文件制备', '中间文件制备', '1', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('26.新案实体复核', '新案实体复核', '1', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('27.中间文件实体复核', '中间文件实体复核', '1', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('29.CPC官文存储路径', 'CPC官文存储路径', '../runtime/cpc', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('30.自定义编码开关', '自定义编码开关', '0', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('31.自动生成费单', '自动生成费单', '0', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('32.新案质检', '新案质检', '1', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('33.中间文件质检', '中间文件质检', '1', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('34.案卷费用定义规则开关', '案卷费用定义规则开关', '0', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('35.生成交局完成提醒开关', '生成交局完成提醒开关', '0', '1');

-- Folders of the document transactions (relative to the server's working folder; the ones read as
-- PathPool.getRootPath() + value start with a separator): case-out packages (ChuAnXXXZ), electronic
-- receipts, imported official notices (txn04a000815, txn040000106), Word packages (ChuAnXXWORDXZ),
-- the templates of electronic and paper filing (txn040000410, txn040000433).
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('17.出案zip包存放地址', '出案zip包存放地址', '/../runtime/chuan', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('19.电子回执存放地址', '电子回执存放地址', '/../runtime/dzhz', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('20.电子官文存放地址', '电子官文存放地址', '/../runtime/dzgw', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('21.官文模板路径', '官文模板路径', '../runtime/moban', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('22.出案word文件的zip包路径', '出案word文件的zip包路径', '/../runtime/chuanword', '1');
INSERT INTO b_app_bizpara (paraname, paradesc, paravalue, status) VALUES ('25.纸件模板路径', '纸件模板路径', '../runtime/moban/zj', '1');

-- Functions (menus) a role is given (beacon_sec_role.role_funtions, comma separated func_id) and the operations each
-- function opens (LoginService.loadTxn puts "T"+oper_id of the user's roles into the user's resource list). 020104 and
-- 0201041 are the rights the customer view checks (TxnKhjbxxbgl.judgeQx, txn01a000203).
INSERT INTO beacon_sec_function (func_id, func_name, parent_func_id, description) VALUES ('02', '客户管理', '', '客户管理菜单');
INSERT INTO beacon_sec_function (func_id, func_name, parent_func_id, description) VALUES ('020104', '客户查看', '02', '查看客户信息');
INSERT INTO beacon_sec_function (func_id, func_name, parent_func_id, description) VALUES ('0201041', '客户费用', '02', '查看客户费用定义');
INSERT INTO beacon_sec_function (func_id, func_name, parent_func_id, description) VALUES ('08', '机构用户管理', '', '机构用户管理菜单');
INSERT INTO beacon_sec_function (func_id, func_name, parent_func_id, description) VALUES ('080001', '机构管理', '08', '机构列表和维护');
INSERT INTO beacon_sec_function (func_id, func_name, parent_func_id, description) VALUES ('080002', '用户管理', '08', '用户列表和维护');
INSERT INTO beacon_sec_function (func_id, func_name, parent_func_id, description) VALUES ('080003', '角色管理', '08', '角色列表和授权');
INSERT INTO beacon_sec_operation (oper_id, func_id, operation) VALUES ('01a000100', '020104', '客户综合查询');
INSERT INTO beacon_sec_operation (oper_id, func_id, operation) VALUES ('01a000203', '020104', '查看客户信息');
INSERT INTO beacon_sec_operation (oper_id, func_id, operation) VALUES ('01khfydy002', '0201041', '客户费用定义列表');
INSERT INTO beacon_sec_operation (oper_id, func_id, operation) VALUES ('080000101', '080001', '机构列表');
INSERT INTO beacon_sec_operation (oper_id, func_id, operation) VALUES ('080000201', '080002', '用户列表');
INSERT INTO beacon_sec_operation (oper_id, func_id, operation) VALUES ('080000301', '080003', '角色列表');

-- Code table 专利类型[案件管理] (patent types) that the custom-code settings (TxnZdybm.txn98000081) and the
-- query grouping tree (TxnCxWdcx.txn11e000005) read.
INSERT INTO b_app_codedata (codetype, codevalue, codename, status) VALUES ('专利类型[案件管理]', '01', '发明', '1');
INSERT INTO b_app_codedata (codetype, codevalue, codename, status) VALUES ('专利类型[案件管理]', '02', '实用新型', '1');
INSERT INTO b_app_codedata (codetype, codevalue, codename, status) VALUES ('专利类型[案件管理]', '03', '外观设计', '1');

-- The historical-data template record (HistoriExcel.selectOneLishisjmb reads this fixed id): the
-- Excel file uploaded through TxnHistoriExcel.txn9910a1410 is moved under its docpath (relative, under
-- the server's working folder) and its path kept in xmlpath, from where txn9910a1402 imports it.
INSERT INTO wj_wjxx (wj_wjxx_id, wenjianbm, wenjianmc, geshilx, docpath, xmlpath)
VALUES ('0C6S1D17ZHLILSSJMB', 'LSSJMB', '历史数据导入模板', '', '../runtime/history', '');

-- Fee items (fy_fxdy) that the fee code reads by fixed code: the official annual fee of each year, 'fmnf'/'xxnf'/'wgnf' +
-- two-digit year for invention/utility model/design (AnnualFee.conputFee, TxnFyNf.txn030000502; amounts as in
-- AnnualFee.updateNf), and '275', the late fee item (TxnFyFd, TxnFyNf). The fee item add (txn060000203) gives new items
-- a generated key, so these codes can only come from here.
INSERT INTO fy_fxdy (fy_fxdy_id, feixiangmc, feixianglb, zuoyongjd, biaozhunje, bizhong, yunxufjbj, youxiaobj) VALUES
('fmnf01', '发明专利第1年年费', '01', '年费', 900, '01', '01', '1'),
('fmnf02', '发明专利第2年年费', '01', '年费', 900, '01', '01', '1'),
('fmnf03', '发明专利第3年年费', '01', '年费', 900, '01', '01', '1'),
('fmnf04', '发明专利第4年年费', '01', '年费', 1200, '01', '01', '1'),
('fmnf05', '发明专利第5年年费', '01', '年费', 1200, '01', '01', '1'),
('fmnf06', '发明专利第6年年费', '01', '年费', 1200, '01', '01', '1'),
('fmnf07', '发明专利第7年年费', '01', '年费', 2000, '01', '01', '1'),
('fmnf08', '发明专利第8年年费', '01', '年费', 2000, '01', '01', '1'),
('fmnf09', '发明专利第9年年费', '01', '年费', 2000, '01', '01', '1'),
('fmnf10', '发明专利第10年年费', '01', '年费', 4000, '01', '01', '1'),
('fmnf11', '发明专利第11年年费', '01', '年费', 4000, '01', '01', '1'),
('fmnf12', '发明专利第12年年费', '01', '年费', 4000, '01', '01', '1'),
('fmnf13', '发明专利第13年年费', '01', '年费', 6000, '01', '01', '1'),
('fmnf14', '发明专利第14年年费', '01', '年费', 6000, '01', '01', '1'),
('fmnf15', '发明专利第15年年费', '01', '年费', 6000, '01', '01', '1'),
('fmnf16', '发明专利第16年年费', '01', '年费', 8000, '01', '01', '1'),
('fmnf17', '发明专利第17年年费', '01', '年费', 8000, '01', '01', '1'),
('fmnf18', '发明专利第18年年费', '01', '年费', 8000, '01', '01', '1'),
('fmnf19', '发明专利第19年年费', '01', '年费', 8000, '01', '01', '1'),
('fmnf20', '发明专利第20年年费', '01', '年费', 8000, '01', '01', '1'),
('xxnf01', '实用新型专利第1年年费', '01', '年费', 600, '01', '01', '1'),
('xxnf02', '实用新型专利第2年年费', '01', '年费', 600, '01', '01', '1'),
('xxnf03', '实用新型专利第3年年费', '01', '年费', 600, '01', '01', '1'),
('xxnf04', '实用新型专利第4年年费', '01', '年费', 900, '01', '01', '1'),
('xxnf05', '实用新型专利第5年年费', '01', '年费', 900, '01', '01', '1'),
('xxnf06', '实用新型专利第6年年费', '01', '年费', 1200, '01', '01', '1'),
('xxnf07', '实用新型专利第7年年费', '01', '年费', 1200, '01', '01', '1'),
('xxnf08', '实用新型专利第8年年费', '01', '年费', 1200, '01', '01', '1'),
('xxnf09', '实用新型专利第9年年费', '01', '年费', 2000, '01', '01', '1'),
('xxnf10', '实用新型专利第10年年费', '01', '年费', 2000, '01', '01', '1'),
('wgnf01', '外观设计专利第1年年费', '01', '年费', 600, '01', '01', '1'),
('wgnf02', '外观设计专利第2年年费', '01', '年费', 600, '01', '01', '1'),
('wgnf03', '外观设计专利第3年年费', '01', '年费', 600, '01', '01', '1'),
('wgnf04', '外观设计专利第4年年费', '01', '年费', 900, '01', '01', '1'),
('wgnf05', '外观设计专利第5年年费', '01', '年费', 900, '01', '01', '1'),
('wgnf06', '外观设计专利第6年年费', '01', '年费', 1200, '01', '01', '1'),
('wgnf07', '外观设计专利第7年年费', '01', '年费', 1200, '01', '01', '1'),
('wgnf08', '外观设计专利第8年年费', '01', '年费', 1200, '01', '01', '1'),
('wgnf09', '外观设计专利第9年年费', '01', '年费', 2000, '01', '01', '1'),
('wgnf10', '外观设计专利第10年年费', '01', '年费', 2000, '01', '01', '1'),
('275', '年费滞纳金', '01', '年费', 0, '01', '02', '1');

-- Task definitions the receipt distribution starts (TxnWjSwjbxx.txn04a000107, InsertRenWu.insertRw):
-- 17 for a client letter (收文分类 02), 02 for a filing instruction (收文分类 03).
INSERT INTO rw_rwdy (rw_rwdy_id, renwulb, renwumc, chuangjianfs, renwucd, changdudw, renwucd1, changdudw1, jizhunrlx, jisuanfs, neibuqxdw, neibuqxtqts, diyictxdw, diyictxtqts, qidongzt)
VALUES ('17', '01', '客户来函处理', '01', '5', '01', '0', '01', '01', '01', '01', '1', '01', '1', '1');
INSERT INTO rw_rwdy (rw_rwdy_id, renwulb, renwumc, chuangjianfs, renwucd, changdudw, renwucd1, changdudw1, jizhunrlx, jisuanfs, neibuqxdw, neibuqxtqts, diyictxdw, diyictxtqts, chengxutzfx, qidongzt)
VALUES ('02', '01', '立案', '01', '3', '01', '0', '01', '01', '01', '01', '1', '01', '1', 'T02', '1');

-- Task definition 01 "客户审核": submitting a customer for review (TxnKhjbxxbgl.txn01a000205) starts it through
-- InsertRenWu.insertRw(context, "01", ...); approving it (txn01a000206) closes the customer's tasks of direction T01.
-- The code starts these fixed ids, so they are shipped with the program.
INSERT INTO rw_rwdy (rw_rwdy_id, renwulb, renwumc, renwums, youxiaobj, chuangjianfs, renwucd, changdudw, renwucd1, changdudw1, jizhunrlx, jisuanfs, neibuqxdw, neibuqxtqts, diyictxdw, diyictxtqts, chengxutzfx, qidongzt)
VALUES ('01', '01', '客户审核', '审核新登记的客户', '01', '02', 3, '01', 0, '01', '09', '01', '01', 1, '01', 1, 'T01', '1');

-- The system mailbox row (email_id xitong) that the system parameter page shows and updates
-- (TxnXtcspz.txn060000501, txn99b00002): the same mailbox as WEB-INF/mail-config.xml.
INSERT INTO beacon_sec_user_emails (email_id, user_id, server_ip, user_name, user_password, mail_address, show_name, state)
VALUES ('xitong', '', '127.0.0.1', 'eac', 'eacpw', 'eac@localhost', 'EAC', '01');

-- Task definition 05 "办案" (direction T05): its executor is the default handler of a case without one
-- (TxnBeaconSecUser.txn080000215 reads renwuzxr through RwRwdy.selectLcssrByRwid); txn020000311 starts it.
INSERT INTO rw_rwdy (rw_rwdy_id, renwulb, renwumc, renwuzxr, youxiaobj, chuangjianfs, renwucd, changdudw, renwucd1, changdudw1, jizhunrlx, jisuanfs, neibuqxdw, neibuqxtqts, diyictxdw, diyictxtqts, chengxutzfx, qidongzt)
VALUES ('05', '01', '办案', 'admin', '01', '02', 30, '01', 0, '01', '09', '01', '01', 3, '01', 3, 'T05', '1');

-- Task definitions the task breakdown starts by their fixed ids (TxnRwRwfj.txn050000303/307 and the case
-- transactions through InsertRenWu.renwuFenJie: leixing 03 转写 → 052, 02 制图 → 053, 01 翻译 → 054, as Constant names them); their
-- lengths give the new tasks' deadlines (official 10 days, 5 work days, natural 1 month + 10 days). Their directions
-- T052/T053/T054 are the ones the users' workload count reads (BeaconSecUser).
INSERT INTO rw_rwdy (rw_rwdy_id, renwulb, renwumc, chuangjianfs, renwucd, changdudw, renwucd1, changdudw1, jizhunrlx, jisuanfs, neibuqxdw, neibuqxtqts, diyictxdw, diyictxtqts, chengxutzfx, qidongzt) VALUES
('052', '02', '转写', '01', 10, '01', 0, '01', '09', '01', '01', 3, '01', 2, 'T052', '1'),
('053', '02', '制图', '01', 5, '01', 0, '01', '09', '03', '01', 1, '01', 1, 'T053', '1'),
('054', '02', '翻译', '01', 1, '02', 10, '01', '09', '02', '01', 5, '01', 5, 'T054', '1');

-- Task definitions the case workflow starts by their fixed ids through InsertRenWu (TxnAjAjxxb.txn020000308/309/311/
-- 312/313/323/329: 03 立案承办 … 092 文件送达); nothing in the program creates them with these ids.
-- chengxutzfx is the direction by which the step that finishes a task closes it (02 above too): T02 and T03 by
-- txn020000308/309, T04 by 311, T05 by 312, T08 by 329 (062/082), T06 by 313; the code closes 092 by none.
INSERT INTO rw_rwdy (rw_rwdy_id, renwulb, renwumc, chuangjianfs, renwucd, changdudw, renwucd1, changdudw1, jizhunrlx, jisuanfs, neibuqxdw, neibuqxtqts, diyictxdw, diyictxtqts, chengxutzfx, qidongzt) VALUES
('03', '01', '立案承办', '01', 5, '01', 0, '01', '04', '02', '01', 1, '01', 1, 'T03', '1'),
('04', '01', '立案审批', '01', 5, '01', 0, '01', '09', '02', '01', 1, '01', 1, 'T04', '1'),
('051', '01', '新案文件制备', '01', 5, '01', 0, '01', '09', '02', '01', 1, '01', 1, 'T05', '1'),
('06', '01', '新案质检', '01', 5, '01', 0, '01', '09', '02', '01', 1, '01', 1, 'T06', '1'),
('062', '01', '新案实体复核', '01', 5, '01', 0, '01', '09', '02', '01', 1, '01', 1, 'T08', '1'),
('08', '01', '中间文件质检', '01', 5, '01', 0, '01', '09', '02', '01', 1, '01', 1, 'T06', '1'),
('082', '01', '中间文件实体复核', '01', 5, '01', 0, '01', '09', '02', '01', 1, '01', 1, 'T08', '1'),
('09', '01', '中间文件办理', '01', 5, '01', 0, '01', '09', '02', '01', 1, '01', 1, 'T05', '1'),
('091', '01', '中间文件制备', '01', 5, '01', 0, '01', '09', '02', '01', 1, '01', 1, 'T05', '1'),
('092', '01', '文件送达', '01', 5, '01', 0, '01', '09', '02', '01', 1, '01', 1, 'T00', '1');
