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
-- in a disk folder (type "01"); state "00" marks the row in use. Login looks up the disk folder row
-- in use (ZptTransportPz.selectOneDataByTType) and takes its folder; the folder is relative, so it
-- resolves under the server's working folder.
INSERT INTO zpt_transport_pz (t_id, t_type, t_value, t_state) VALUES ('1', '00', '', '01');
INSERT INTO zpt_transport_pz (t_id, t_type, t_value, t_state) VALUES ('2', '01', '../runtime/transport', '00');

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
