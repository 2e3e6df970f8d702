-- 数据库表结构(MariaDB/MySQL)。
-- 第一部分由各DAO类的Table注解生成：表名、字段、类型、长度、非空、缺省值和主键。
-- 类型对应：INTEGER=INT，LONG=BIGINT，DECIMAL=DECIMAL(长度,小数位)，CHAR/VARCHAR按长度(无长度的VARCHAR为255)，
-- TIMESTAMP=DATETIME，BINARY=BLOB/LONGBLOB(按长度)，FILE(文件路径)=TEXT，AUTOINCREMENT=AUTO_INCREMENT。
-- 第二部分是手写SQL和公共资源读写的表。

-- 变更历史数据表 (cn.rensaza.eac.dao.ajgl.AjAjbgls)
CREATE TABLE aj_ajbgls (
  aj_ajbgls_id VARCHAR(32) NOT NULL COMMENT '主键',
  aj_ajxxb_id VARCHAR(32) COMMENT '案件编号',
  ziduanmc VARCHAR(128) COMMENT '字段名称',
  biangengq VARCHAR(512) COMMENT '变更字段历史值',
  biangengh VARCHAR(512) COMMENT '变更字段名称当前值',
  biangenglx VARCHAR(512) COMMENT '变更历史类型',
  caozuor VARCHAR(16) COMMENT '操作人',
  caozuolx VARCHAR(16) COMMENT '操作类型',
  caozuosj VARCHAR(14) COMMENT '操作时间',
  PRIMARY KEY (aj_ajbgls_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='变更历史数据表';

-- 案件变更历史配置表 (cn.rensaza.eac.dao.ajgl.AjAjbglspz)
CREATE TABLE aj_ajbglspz (
  aj_ajbglspz_id VARCHAR(32) NOT NULL COMMENT '主键',
  biaoming VARCHAR(64) COMMENT '表名',
  ziduanmc VARCHAR(128) COMMENT '字段名称',
  ziduanms VARCHAR(128) COMMENT '字段名称',
  daimaji VARCHAR(256) COMMENT '代码集',
  PRIMARY KEY (aj_ajbglspz_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='案件变更历史配置表';

-- 备注信息历史表 (cn.rensaza.eac.dao.ajgl.Ajajbz)
CREATE TABLE aj_ajbz (
  aj_ajbz_id VARCHAR(64) NOT NULL COMMENT '主键',
  aj_ajxxb_id VARCHAR(64) COMMENT '案卷编号',
  id VARCHAR(64) COMMENT '其他ID',
  leixing VARCHAR(64) COMMENT '类型',
  beizhu VARCHAR(2048) COMMENT '备注',
  qitaxx VARCHAR(2048) COMMENT '其他信息',
  beizhusj VARCHAR(20) COMMENT '备注时间',
  xt_beizhur VARCHAR(256) COMMENT '备注人',
  xt_beizhusj VARCHAR(20) COMMENT '系统备注时间',
  PRIMARY KEY (aj_ajbz_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='备注信息历史表';

-- 案卷费用定义表 (cn.rensaza.eac.dao.ajgl.AjAjfydy)
CREATE TABLE aj_ajfydy (
  aj_ajfydy_id VARCHAR(32) NOT NULL COMMENT '案卷费用定义表id',
  kh_khfydy_id VARCHAR(32) COMMENT '客户费用定义id',
  aj_ajxxb_id VARCHAR(32) COMMENT '案卷基本信息表id',
  anjuanlx VARCHAR(4) COMMENT '案卷类型',
  feidanlx VARCHAR(32) COMMENT '费单类型',
  shengchengsj VARCHAR(4) COMMENT '生成十几',
  zhidingtzs VARCHAR(32) COMMENT '制定通知书',
  shifouqz VARCHAR(4) COMMENT '是否签章',
  yingjiaorq VARCHAR(8) COMMENT '应交日期',
  shifouqd VARCHAR(8) COMMENT '是否启动',
  beizhu VARCHAR(512) COMMENT '备注',
  modname VARCHAR(64) COMMENT '修改人',
  modtime BIGINT COMMENT '修改时间',
  regname VARCHAR(64) COMMENT '登记人',
  regtime BIGINT COMMENT '登记时间',
  PRIMARY KEY (aj_ajfydy_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='案卷费用定义表';

-- 案件相关人员表 (cn.rensaza.eac.dao.ajgl.AjAjxgryb)
CREATE TABLE aj_ajxgryb (
  aj_ajxgryb_id VARCHAR(32) NOT NULL COMMENT 'ID',
  renyuanxglx VARCHAR(4) COMMENT '人员相关类型',
  dizhiz VARCHAR(512) COMMENT '地址（中）',
  dizhiw VARCHAR(512) COMMENT '地址（外）',
  youbian VARCHAR(16) COMMENT '邮编',
  dianhua VARCHAR(64) COMMENT '电话',
  chuanzhen VARCHAR(64) COMMENT '传真',
  email VARCHAR(256) COMMENT '电子邮箱',
  lianxirsj VARCHAR(13) COMMENT '联系人手机',
  xingming VARCHAR(256) COMMENT '姓名',
  xingmingw VARCHAR(256) COMMENT '姓名（外）',
  shenfenzh VARCHAR(64) COMMENT '身份证',
  guoji VARCHAR(16) COMMENT '国籍',
  jusuod VARCHAR(64) COMMENT '居所地或营业所所在地方',
  aj_ajxxb_id VARCHAR(16) COMMENT '案件编号',
  gongbuxm VARCHAR(4) COMMENT '公布姓名',
  renyuanxh INT COMMENT '人员序号',
  daibiaorbj VARCHAR(4) COMMENT '代表人',
  shenqinghrlx VARCHAR(4) COMMENT '申请人类型',
  shengzhixs VARCHAR(512) COMMENT '省市',
  shiqux VARCHAR(512) COMMENT '市县',
  xian VARCHAR(16) COMMENT '县',
  kh_khxgxxb_id VARCHAR(32) COMMENT '客户相关信息表主键',
  feijianba_bj VARCHAR(8) COMMENT '费减备案标记',
  guojia VARCHAR(64) COMMENT '国家',
  shiqx VARCHAR(64) COMMENT '市区县',
  dianziyj VARCHAR(128) COMMENT '电子邮件',
  shenqingrlx VARCHAR(4) COMMENT '申请人类型',
  PRIMARY KEY (aj_ajxgryb_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='案件相关人员表';

-- 案件信息表 (cn.rensaza.eac.dao.ajgl.AjAjxxb)
CREATE TABLE aj_ajxxb (
  aj_ajxxb_id VARCHAR(32) NOT NULL COMMENT '案卷编号',
  anjuanlx VARCHAR(4) COMMENT '案卷类型',
  yuanshimawh VARCHAR(32) COMMENT '原始母案卷号',
  zhenduidfawh VARCHAR(32) COMMENT '针对的分案卷号',
  wj_swjbxx_id VARCHAR(16) COMMENT '收文编号',
  kaishijd VARCHAR(4) COMMENT '开始阶段',
  shenqinghfx VARCHAR(4) COMMENT '申请方向',
  wofangwh VARCHAR(64) COMMENT '我方卷号',
  kehuwh VARCHAR(128) COMMENT '客户卷号',
  shenqingrwh VARCHAR(16) COMMENT '申请人卷号',
  waifangwh VARCHAR(16) COMMENT '外方卷号',
  kh_ayrxxb_id VARCHAR(32) COMMENT '案源人编号',
  kh_jbxxb_id VARCHAR(16) COMMENT '客户编号',
  wenjianlxr VARCHAR(1024) COMMENT '文件联系人',
  zhangdanlxr VARCHAR(1024) COMMENT '帐单联系人',
  jishulxr VARCHAR(1024) COMMENT '技术联系人',
  qingqiujrgj VARCHAR(4) COMMENT '请求进入国家',
  yudingtjr VARCHAR(8) COMMENT '预定提交日',
  youxiaobj VARCHAR(4) COMMENT '有效标记',
  shenqingfs VARCHAR(4) COMMENT '申请方式',
  zhuce VARCHAR(8) COMMENT '注册',
  tijiaossfs VARCHAR(4) COMMENT '提交实审方式',
  lianr VARCHAR(64) COMMENT '立案人',
  liansj VARCHAR(14) COMMENT '立案时间',
  shenher VARCHAR(16) COMMENT '审核人',
  shenhesj VARCHAR(14) COMMENT '审核时间',
  shoufeifs VARCHAR(4) COMMENT '收费方式',
  zhekoul DECIMAL(4,2) COMMENT '折扣率',
  feiyongbz VARCHAR(512) COMMENT '费用备注',
  zhangdanzq VARCHAR(8) COMMENT '帐单周期',
  jiesuanbz VARCHAR(4) COMMENT '结算币种',
  guanfeifp VARCHAR(4) COMMENT '官费发票',
  guanfeijffs VARCHAR(4) COMMENT '官费缴费方式',
  nianfeijffs VARCHAR(4) COMMENT '年费缴费方式',
  nianfeidjksnd VARCHAR(8) COMMENT '年费开始年度',
  nianfeisnd VARCHAR(8) COMMENT '年费首年度',
  zhubanr VARCHAR(64) COMMENT '主办人',
  zhuanxier VARCHAR(64) COMMENT '撰写人',
  fanyir VARCHAR(64) COMMENT '翻译人',
  zhitur VARCHAR(64) COMMENT '制图人',
  diyidlr VARCHAR(64) COMMENT '第一代理人',
  dierdlr VARCHAR(64) COMMENT '第二代理人',
  dangqianzt VARCHAR(16) COMMENT '当前状态',
  muansqh VARCHAR(128) COMMENT '母案申请号',
  muansqr VARCHAR(8) COMMENT '母案申请日',
  zhenduidfasqh VARCHAR(16) COMMENT '针对的分案申请号',
  yuanyuz VARCHAR(4) COMMENT '原语种',
  yuanzongzs INT COMMENT '原总字数',
  yuanshuomsys INT COMMENT '原说明书页数',
  yuanquanxs INT COMMENT '原权项数',
  yuanfuts INT COMMENT '原附图数',
  quanxiangs INT COMMENT '权项数',
  zhuanlilx VARCHAR(4) COMMENT '专利类型',
  shenqingh VARCHAR(32) COMMENT '申请号',
  zhuanlih VARCHAR(16) COMMENT '专利号',
  beizhu VARCHAR(512) COMMENT '备注',
  zhuanlizwmc VARCHAR(256) COMMENT '专利中文名称',
  zhuanliywmc VARCHAR(256) COMMENT '专利英文名称',
  zhuanlimcyw VARCHAR(256) COMMENT '专利名称原文',
  feijianbl INT COMMENT '费减比例',
  baomiqqbj VARCHAR(8) COMMENT '保密请求标记',
  hegansxlb VARCHAR(4) COMMENT '核苷酸序列表',
  xuliebtjbj VARCHAR(4) COMMENT '序列表提交标记',
  tiqiangb VARCHAR(4) COMMENT '提前公布',
  xinyinxsm VARCHAR(16) COMMENT '新颖性声明',
  yichuanzy VARCHAR(4) COMMENT '遗传资源',
  xiangwaisq VARCHAR(4) COMMENT '向外申请',
  tongrisq VARCHAR(4) COMMENT '同日申请',
  xiangsisj VARCHAR(4) COMMENT '相似设计',
  chengtaocp VARCHAR(4) COMMENT '成套产品',
  gongbuh VARCHAR(32) COMMENT '公布号',
  gongbujqh VARCHAR(32) COMMENT '公布卷期号',
  gongbuflh VARCHAR(32) COMMENT '公布分类号',
  shouquanggh VARCHAR(32) COMMENT '授权公告号',
  shouquanggr VARCHAR(8) COMMENT '授权公告日',
  zuizaoyxqr VARCHAR(14) COMMENT '最早优先权日',
  shouquanggjqh VARCHAR(32) COMMENT '授权公告卷期号',
  shouquanflh VARCHAR(32) COMMENT '授权分类号',
  shouquanzsh VARCHAR(32) COMMENT '授权证书号',
  zongweibh VARCHAR(16) COMMENT '总委编号',
  wj_wjxx_id VARCHAR(16) COMMENT '总委文件编号',
  shenqingr VARCHAR(14) COMMENT '申请日',
  gongbur VARCHAR(14) COMMENT '发布日',
  weineibh VARCHAR(16) COMMENT '委内编号',
  wuxiaojg VARCHAR(512) COMMENT '无效结果',
  fushenjg VARCHAR(16) COMMENT '复审结果',
  bohuir VARCHAR(16) COMMENT '驳回日',
  fushenjdsj VARCHAR(16) COMMENT '复审决定时间',
  xiugair VARCHAR(16) COMMENT '修改人',
  xiugaisj VARCHAR(14) COMMENT '修改时间',
  dijiaojg VARCHAR(32) COMMENT '外方代理机构',
  jiaofeir VARCHAR(128) COMMENT '缴费人',
  tongyishxydm VARCHAR(128) COMMENT '统一社会信用代码',
  shouquanfwr VARCHAR(8) COMMENT '授权发文日',
  yuananajbh VARCHAR(64) COMMENT '原始案卷编号',
  yuananwfwh VARCHAR(64) COMMENT '原始案卷卷号',
  smsfuzynum VARCHAR(8) COMMENT '说明书附图摘要编号',
  xsq_nbbh VARCHAR(512) COMMENT '新申请内部编号',
  shenqingrids VARCHAR(1024) COMMENT '申请人编号',
  shenqingrxingmings VARCHAR(1024) COMMENT '申请人姓名',
  famingrxingmings VARCHAR(1024) COMMENT '发明人姓名',
  regtime VARCHAR(14) COMMENT '登记时间',
  dangqianjd VARCHAR(4) COMMENT '当前阶段',
  diyisqr VARCHAR(256) COMMENT '第一申请人',
  diyifmr VARCHAR(256) COMMENT '第一发明人',
  dangqianczr VARCHAR(64) COMMENT '当前操作人',
  zhuanyely VARCHAR(64) COMMENT '专业领域',
  jinjicd VARCHAR(4) COMMENT '紧急程度',
  bananbm VARCHAR(64) COMMENT '办案部门',
  PRIMARY KEY (aj_ajxxb_id),
  KEY shenqingh (shenqingh)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='案件信息表';

-- PCT案件信息表 (cn.rensaza.eac.dao.ajgl.AjAjxxbPct)
CREATE TABLE aj_ajxxb_pct (
  aj_ajxxb_id VARCHAR(32) NOT NULL COMMENT '案卷编号',
  guojisqh VARCHAR(32) COMMENT '国际申请号',
  guojisqr VARCHAR(8) COMMENT '国际申请日',
  guojiasqh VARCHAR(32) COMMENT '国家申请号',
  jinrurq VARCHAR(8) COMMENT '进入日期',
  yiwensdr VARCHAR(8) COMMENT '译文收到日',
  guojigbr VARCHAR(8) COMMENT '国际公布日',
  guojigbh VARCHAR(32) COMMENT '国际公布号',
  guojigbyz VARCHAR(32) COMMENT '国际公布语种',
  qingqiukxbj VARCHAR(4) COMMENT '请求宽限标记',
  tiqianjrbj VARCHAR(4) COMMENT '提前进入标记',
  tiqianclbj VARCHAR(4) COMMENT '提前处理标记',
  yuanyinjrzt VARCHAR(4) COMMENT '援引加入状态',
  jiansuobgzt VARCHAR(4) COMMENT '检索报告状态',
  yswjbj VARCHAR(4) COMMENT '原始文件标记',
  jieshoufsdm VARCHAR(4) COMMENT '接收方式代码',
  chuanzhensqbj VARCHAR(4) COMMENT '传真申请标记',
  pxpybj VARCHAR(4) COMMENT 'PX/PY标记',
  shuangcaifjbj VARCHAR(4) COMMENT '双采费用减缓标记',
  shuangcaipctfjbj VARCHAR(4) COMMENT '双采PCT费减标记',
  tichufcqqqk VARCHAR(32) COMMENT '提出复查请求情况',
  guojicsj VARCHAR(16) COMMENT '国际初审局',
  guojijsj VARCHAR(16) COMMENT '国际检索局',
  yaoqiugjcs VARCHAR(4) COMMENT '要求国际初审',
  guojicsr VARCHAR(8) COMMENT '国际初审日',
  guojislj VARCHAR(16) COMMENT '国际受理局',
  modname VARCHAR(64) COMMENT '修改人',
  modtime BIGINT COMMENT '修改时间',
  regname VARCHAR(64) COMMENT '登记人',
  regtime BIGINT COMMENT '登记时间',
  shenqingh VARCHAR(64) COMMENT '申请号',
  PRIMARY KEY (aj_ajxxb_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='PCT案件信息表';

-- 案卷其他信息 (cn.rensaza.eac.dao.ajgl.AjAjxxbQt)
CREATE TABLE aj_ajxxb_qt (
  aj_ajxxb_qt_id VARCHAR(16) NOT NULL COMMENT '主键',
  aj_ajxxb_id VARCHAR(16) NOT NULL COMMENT '案卷编号',
  xianggangzllx VARCHAR(8) COMMENT '香港专利类型',
  shenqingr VARCHAR(8) COMMENT '申请日',
  yaoqiuysm1 VARCHAR(256) COMMENT '要求与说明1',
  yaoqiuysm2 VARCHAR(256) COMMENT '要求与说明2',
  yingsutzsdr VARCHAR(8) COMMENT '应诉通知送达日',
  yuangaolx VARCHAR(8) COMMENT '原告类型',
  yuangao VARCHAR(64) COMMENT '原告',
  beigaolx VARCHAR(8) COMMENT '被告类型',
  beigao VARCHAR(64) COMMENT '被告',
  shangsur VARCHAR(64) COMMENT '上诉人',
  disanr VARCHAR(64) COMMENT '第三人',
  shouanfy VARCHAR(64) COMMENT '受案法院',
  fayuanah VARCHAR(32) COMMENT '法院案号',
  fayuandh VARCHAR(32) COMMENT '法院电话',
  shenpanz VARCHAR(64) COMMENT '审判长',
  faguan1 VARCHAR(64) COMMENT '法官1',
  faguan2 VARCHAR(64) COMMENT '法官2',
  shujiy VARCHAR(64) COMMENT '书记员',
  panjuesdr VARCHAR(64) COMMENT '判决送达日',
  panjuejg VARCHAR(128) COMMENT '判决结果',
  weituof VARCHAR(16) COMMENT '委托方',
  anjuanlx_susong VARCHAR(4) COMMENT '诉讼类型',
  susongjd VARCHAR(4) COMMENT '诉讼阶段',
  dailiflx VARCHAR(8) COMMENT '代理方类型',
  duifangdlmc VARCHAR(64) COMMENT '代理方名称',
  duifangdlrxm VARCHAR(64) COMMENT '代理方姓名',
  duifangdlrdh VARCHAR(32) COMMENT '代理方电话',
  guanxiayy VARCHAR(4) COMMENT '管辖异议',
  zaishenyy VARCHAR(256) COMMENT '再审原因',
  shenqingzxrlx VARCHAR(8) COMMENT '申请执行人类型',
  shenqingzxr VARCHAR(64) COMMENT '申请执行人',
  beizxrlx VARCHAR(8) COMMENT '被执行人类型',
  beizxr VARCHAR(64) COMMENT '被执行人',
  zhixingfg VARCHAR(64) COMMENT '执行法官',
  beizhu VARCHAR(256) COMMENT '备注',
  anyou VARCHAR(256) COMMENT '案由',
  modname VARCHAR(64) COMMENT '修改人',
  modtime BIGINT COMMENT '修改时间',
  regname VARCHAR(64) COMMENT '登记人',
  regtime BIGINT COMMENT '登记时间',
  PRIMARY KEY (aj_ajxxb_qt_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='案卷其他信息';

-- 案卷要求 (cn.rensaza.eac.dao.ajgl.AjAjyq)
CREATE TABLE aj_ajyq (
  aj_ajyq_id VARCHAR(32) NOT NULL COMMENT '主键',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  kh_khyq_id VARCHAR(32) COMMENT '客户要求ID',
  anjuanjd VARCHAR(4) COMMENT '案卷阶段',
  yaoqiulx VARCHAR(4) COMMENT '要求类型',
  kehuyq VARCHAR(256) COMMENT '客户要求',
  xiangxism VARCHAR(256) COMMENT '详细说明',
  zhishisj VARCHAR(14) COMMENT '指示时间',
  zhishilx VARCHAR(4) COMMENT '指示类型',
  zhishir VARCHAR(64) COMMENT '指示人',
  youxiaobj VARCHAR(4) COMMENT '有效标记',
  tongbubj VARCHAR(4) COMMENT '同步标记',
  PRIMARY KEY (aj_ajyq_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='案卷要求';

-- 案卷编号配置 (cn.rensaza.eac.xtgl.zdybm.dao.AjCodeitem)
CREATE TABLE aj_codeitem (
  id INT NOT NULL AUTO_INCREMENT COMMENT '主键',
  codeitem VARCHAR(16) COMMENT '编码',
  codeindex INT COMMENT '编码顺序',
  modname VARCHAR(64) COMMENT '修改人',
  regname VARCHAR(64) COMMENT '登记人',
  codevalue VARCHAR(16) COMMENT '值',
  codelength INT COMMENT '长度',
  codestart INT COMMENT '起始位置',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='案卷编号配置';

-- 关联信息 (cn.rensaza.eac.dao.ajgl.AjGlxx)
CREATE TABLE aj_glxx (
  aj_glxx_id VARCHAR(32) NOT NULL COMMENT '关联信息id',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  guanlianajbh VARCHAR(16) COMMENT '关联案卷编号',
  guanlianyy VARCHAR(4) COMMENT '关联原因',
  guanliansj VARCHAR(14) COMMENT '关联时间',
  guanlianczr VARCHAR(16) COMMENT '关联操作人',
  PRIMARY KEY (aj_glxx_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='关联信息';

-- 结案信息表 (cn.rensaza.eac.dao.ajgl.AjJaxx)
CREATE TABLE aj_jaxx (
  aj_jaxx_id VARCHAR(32) NOT NULL COMMENT '主键',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  jieanyy VARCHAR(512) COMMENT '结案原因',
  jieanqzt VARCHAR(512) COMMENT '结案前案件状态',
  jieanqqr VARCHAR(16) COMMENT '结案请求人',
  jieanshr VARCHAR(16) COMMENT '结案审核人',
  jieanshsj VARCHAR(14) COMMENT '结案审核时间',
  zhuangtai VARCHAR(4) COMMENT '状态',
  huifuyy VARCHAR(512) COMMENT '恢复原因',
  huifuqqr VARCHAR(16) COMMENT '恢复请求人',
  huifushr VARCHAR(16) COMMENT '恢复审核人',
  tijiaohfsj VARCHAR(14) COMMENT '提交恢复时间',
  huifushsj VARCHAR(14) COMMENT '恢复审核时间',
  shenher VARCHAR(16) COMMENT '审核人',
  shenhesj VARCHAR(14) COMMENT '审核时间',
  shenpiyj VARCHAR(512) COMMENT '审批意见',
  qingqiur VARCHAR(16) COMMENT '请求人',
  qingqiusj VARCHAR(14) COMMENT '请求时间',
  qingqiuyy VARCHAR(256) COMMENT '请求原因',
  regtime VARCHAR(14) COMMENT '登记时间',
  PRIMARY KEY (aj_jaxx_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='结案信息表';

-- 案卷流水号 (cn.rensaza.eac.xtgl.zdybm.dao.AjLsh)
CREATE TABLE aj_lsh (
  id INT NOT NULL AUTO_INCREMENT COMMENT '主键',
  type CHAR(10) COMMENT '类型',
  curdata INT NOT NULL COMMENT '当前值',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='案卷流水号';

-- 微生物保藏 (cn.rensaza.eac.dao.ajgl.AjWswbc)
CREATE TABLE aj_wswbc (
  aj_wswbc_id VARCHAR(32) NOT NULL COMMENT '主键',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  shenqingh VARCHAR(32) COMMENT '申请号',
  weishengwbcdwbh VARCHAR(32) COMMENT '微生物保藏单位编号',
  weishengwbcdwmc VARCHAR(256) COMMENT '微生物保藏单位名称',
  weishengwflmm VARCHAR(256) COMMENT '微生物分类命名',
  weishengwbcdz VARCHAR(512) COMMENT '微生物保藏地址',
  weishengwbcrq VARCHAR(8) COMMENT '微生物保藏日期',
  weishengwbcbh VARCHAR(64) COMMENT '微生物保藏编号',
  weishengwbcsmwz VARCHAR(256) COMMENT '微生物保藏说明位置',
  tijiaobczm VARCHAR(4) COMMENT '提交保藏证明标志',
  tijiaochzm VARCHAR(4) COMMENT '提交存活证明标志',
  youxiaobj VARCHAR(4) COMMENT '有效标记',
  PRIMARY KEY (aj_wswbc_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='微生物保藏';

-- 案卷优先权信息 (cn.rensaza.eac.dao.ajgl.AjYxq)
CREATE TABLE aj_yxq (
  aj_yxq_id VARCHAR(32) NOT NULL COMMENT '主键',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  zaixiansqh VARCHAR(64) COMMENT '在先申请号',
  zaixiansqd VARCHAR(8) COMMENT '在先申请日',
  zaixiansqr VARCHAR(10) COMMENT '在先申请人',
  zaixiansqgb VARCHAR(256) COMMENT '在先申请国别',
  zhuanrangzm VARCHAR(256) COMMENT '转让证明',
  PRIMARY KEY (aj_yxq_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='案卷优先权信息';

-- 自定义配置项 (cn.rensaza.eac.xtgl.zdybm.dao.AjZdypzx)
CREATE TABLE aj_zdypzx (
  id INT NOT NULL AUTO_INCREMENT COMMENT '主键',
  codename VARCHAR(64) COMMENT '名称',
  codevalue VARCHAR(32) COMMENT '默认值',
  zdyvalue VARCHAR(64) COMMENT '自定义值',
  codetype VARCHAR(64) COMMENT '配置名称',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='自定义配置项';

-- 案件质检历史表 (cn.rensaza.eac.dao.ajgl.AjZhijianls)
CREATE TABLE aj_zhijianls (
  aj_zjls_id VARCHAR(16) NOT NULL COMMENT '主键',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  zhijianyj VARCHAR(512) COMMENT '质检回退原因',
  zhijianyuan VARCHAR(32) COMMENT '质检员',
  zhijiansj VARCHAR(16) COMMENT '质检时间',
  huituir VARCHAR(32) COMMENT '回退人',
  modname VARCHAR(64) COMMENT '修改人',
  modtime BIGINT COMMENT '修改时间',
  regname VARCHAR(64) COMMENT '登记人',
  regtime BIGINT COMMENT '登记时间',
  PRIMARY KEY (aj_zjls_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='案件质检历史表';

-- 状态历史表 (cn.rensaza.eac.dao.ajgl.AjZtls)
CREATE TABLE aj_ztls (
  aj_ztls_id VARCHAR(32) NOT NULL COMMENT '主键',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  zhuangtaibh VARCHAR(5) COMMENT '状态编号',
  caozuor VARCHAR(30) COMMENT '操作人',
  xiugaifs VARCHAR(8) COMMENT '修改方式',
  shijian VARCHAR(14) COMMENT '时间',
  modname VARCHAR(64) COMMENT '修改人',
  PRIMARY KEY (aj_ztls_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='状态历史表';

-- 业务参数表 (cn.rensaza.app.para.dao.DaoBizpara)
CREATE TABLE b_app_bizpara (
  paraname VARCHAR(24) NOT NULL COMMENT '参数名称',
  paradesc VARCHAR(64) COMMENT '参数描述',
  paravalue VARCHAR(64) COMMENT '参数值',
  valuedesc VARCHAR(64) COMMENT '值描述',
  valueset VARCHAR(32) COMMENT '取值范围',
  status CHAR(1) DEFAULT '1' COMMENT '参数状态',
  regname VARCHAR(24) COMMENT '登记人',
  regdate CHAR(8) COMMENT '登记日期',
  modname VARCHAR(24) COMMENT '修改人',
  moddate CHAR(8) COMMENT '修改日期',
  memo VARCHAR(256) COMMENT '其他说明',
  PRIMARY KEY (paraname)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='业务参数表';

-- 系统操作日志 (cn.rensaza.eac.dao.log.BeaconLogTxnperformance)
CREATE TABLE beacon_log_txnperformance (
  txn_flow_id VARCHAR(32) NOT NULL COMMENT 'id联合主键',
  txn_sn VARCHAR(6) NOT NULL COMMENT '联合主键',
  server_name VARCHAR(30) COMMENT '服务名称',
  oper_user_id VARCHAR(50) COMMENT '操作人Id',
  oper_user_name VARCHAR(30) COMMENT '操作人名称',
  txncode VARCHAR(30) COMMENT '交易代码',
  web_begin_time VARCHAR(16) COMMENT '请求开始时间',
  web_end_time VARCHAR(16) COMMENT '请求相应时间',
  txn_begin_time VARCHAR(16) COMMENT '交易请求开始时间',
  txn_end_time VARCHAR(16) COMMENT '交易请求结束时间',
  dao_info VARCHAR(3072) COMMENT 'dao对表操作记录',
  log_time VARCHAR(24) COMMENT '记录操作时间',
  PRIMARY KEY (txn_flow_id, txn_sn)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='系统操作日志';

-- 业务功能表 (cn.rensaza.eac.dao.jgyhgl.BeaconSecFunction)
CREATE TABLE beacon_sec_function (
  func_id VARCHAR(50) NOT NULL COMMENT '功能编号',
  func_name VARCHAR(30) COMMENT '功能名称',
  parent_func_id VARCHAR(50) COMMENT '上级功能编号',
  description VARCHAR(255) COMMENT '描述',
  flag VARCHAR(1) COMMENT '有效标志',
  PRIMARY KEY (func_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='业务功能表';

-- 操作表 (cn.rensaza.eac.dao.jgyhgl.BeaconSecOperation)
CREATE TABLE beacon_sec_operation (
  oper_id VARCHAR(50) NOT NULL COMMENT '应用操作编号',
  func_id VARCHAR(50) NOT NULL COMMENT '功能编号',
  operation VARCHAR(30) COMMENT '应用操作名称',
  description VARCHAR(255) COMMENT '描述',
  flag VARCHAR(1) COMMENT '有效标志',
  PRIMARY KEY (oper_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='操作表';

-- 机构表 (cn.rensaza.eac.dao.jgyhgl.BeaconSecOrganization)
CREATE TABLE beacon_sec_organization (
  org_id VARCHAR(50) NOT NULL COMMENT '机构代码',
  org_name VARCHAR(80) COMMENT '机构名称',
  org_desc VARCHAR(255) COMMENT '机构描述',
  org_type VARCHAR(1) COMMENT '机构类型',
  org_address VARCHAR(80) COMMENT '机构地址',
  org_post VARCHAR(6) COMMENT '邮政编码',
  contact_tel VARCHAR(64) COMMENT '联系电话',
  principal VARCHAR(30) COMMENT '负责人',
  parent_org_id VARCHAR(50) COMMENT '上级机构代码',
  flag VARCHAR(1) COMMENT '有效标志',
  PRIMARY KEY (org_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='机构表';

-- 角色表 (cn.rensaza.eac.dao.jgyhgl.BeaconSecRole)
CREATE TABLE beacon_sec_role (
  role_id VARCHAR(50) NOT NULL COMMENT '角色代码',
  role_name VARCHAR(30) COMMENT '角色名称',
  role_type VARCHAR(1) COMMENT '角色类型',
  role_funtions VARCHAR(3072) COMMENT '角色功能类表',
  description VARCHAR(255) COMMENT '描述',
  flag VARCHAR(1) COMMENT '有效标志',
  PRIMARY KEY (role_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='角色表';

-- 用户表 (cn.rensaza.eac.dao.jgyhgl.BeaconSecUser)
CREATE TABLE beacon_sec_user (
  user_id VARCHAR(50) NOT NULL COMMENT '用户代码',
  org_id VARCHAR(50) NOT NULL COMMENT '机构代码',
  user_name VARCHAR(30) COMMENT '用户名称(中文)',
  user_en_name VARCHAR(30) COMMENT '用户名称(英文)',
  user_password VARCHAR(256) COMMENT '用户密码',
  user_type VARCHAR(10) COMMENT '用户类型',
  job_date VARCHAR(14) COMMENT '入职日期',
  contact_tel VARCHAR(64) COMMENT '联系电话',
  mobilephone VARCHAR(32) COMMENT '联系电话',
  email VARCHAR(30) COMMENT '电子邮件',
  language VARCHAR(10) COMMENT '语种',
  level VARCHAR(1) COMMENT '业务级别',
  agent_certificate VARCHAR(30) COMMENT '代理证书号',
  zigezh VARCHAR(30) COMMENT '资格证号',
  description VARCHAR(255) COMMENT '描述',
  flag VARCHAR(1) COMMENT '有效标志',
  rwselecttime VARCHAR(32) COMMENT '最后任务查询时间',
  PRIMARY KEY (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户表';

-- 用户授权 (cn.rensaza.eac.dao.jgyhgl.BeaconSecUsersRoles)：一行授予一个用户一个角色，主键为角色和用户
CREATE TABLE beacon_sec_users_roles (
  role_id VARCHAR(50) NOT NULL COMMENT '角色代码',
  user_id VARCHAR(1024) NOT NULL COMMENT '用户代码',
  PRIMARY KEY (role_id, user_id(191))
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户授权';

-- 我的查询 (cn.rensaza.eac.cxtj.dao.CxWdcx)
CREATE TABLE cxtj_wdcx (
  wdcx_pk VARCHAR(32) NOT NULL COMMENT '主键',
  wdcx_name VARCHAR(128) COMMENT '名称',
  wdcx_module VARCHAR(128) COMMENT '模块',
  wdcx_beizhu VARCHAR(256) COMMENT '备注',
  wdcx_userid VARCHAR(256) COMMENT '用户id',
  wdcx_cxlx VARCHAR(2) COMMENT '查询类型',
  wdcx_fenxiang VARCHAR(2) COMMENT '分享',
  wdcx_modtime VARCHAR(16) COMMENT '编辑时间',
  wdcx_select_key LONGBLOB COMMENT '查询条件',
  PRIMARY KEY (wdcx_pk)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='我的查询';

-- 通知书同步 (cn.rensaza.eac.dao.dzsq.DzsqMedTzs)
CREATE TABLE dzsq_med_tzs (
  id INT NOT NULL COMMENT '通知书同步表ID',
  tongzhisbh VARCHAR(50) COMMENT '通知书编号',
  tongzhisdm VARCHAR(20) COMMENT '通知书代码',
  famingmc VARCHAR(255) COMMENT '发明名称',
  fawenxlh VARCHAR(80) COMMENT '发文序列号',
  tongzhismc VARCHAR(255) COMMENT '通知书名称',
  shenqingh VARCHAR(20) COMMENT '申请号',
  shenqingr DATETIME COMMENT '申请日',
  guojisqh VARCHAR(20) COMMENT '国际申请号',
  weineibh VARCHAR(20) COMMENT '委内编号',
  fawenrq DATETIME COMMENT '发文日期',
  dafurq DATETIME COMMENT '答复日期',
  qianmingxx BLOB COMMENT '签名信息',
  zhucedm VARCHAR(20) COMMENT '注册代码',
  xiazairq DATETIME COMMENT '下载日期',
  neibubh VARCHAR(50) COMMENT '内部编号',
  gongbuh VARCHAR(50) COMMENT '公布号',
  gongbur DATETIME COMMENT '公布日',
  jinrussr DATETIME COMMENT '进入实审日',
  shoucinfnd VARCHAR(6) COMMENT '首次年费年度',
  waiguanflh VARCHAR(50) COMMENT '外观分类号',
  shouquanggh VARCHAR(50) COMMENT '授权公告号',
  shouquanggr DATETIME COMMENT '授权公告日',
  cunchulj VARCHAR(255) COMMENT '存储路径',
  shengchengrq DATETIME COMMENT '生成日期',
  laiwenzt VARCHAR(4) COMMENT '来文状态',
  beizhu BLOB COMMENT '备注',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='通知书同步';

-- 费单 (cn.rensaza.eac.dao.fy.FyFd)
CREATE TABLE fy_fd (
  fy_fd_id VARCHAR(32) NOT NULL COMMENT '费单编号',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  feidanlx VARCHAR(8) COMMENT '费单类型',
  zhizuorq VARCHAR(8) COMMENT '制作日期',
  zhizuor VARCHAR(32) COMMENT '制作人',
  shenhebj VARCHAR(4) COMMENT '审核标记',
  beizhu VARCHAR(512) COMMENT '备注',
  shenher VARCHAR(32) COMMENT '审核人',
  shenhesj VARCHAR(14) COMMENT '审核时间',
  guanfeiyjrq VARCHAR(8) COMMENT '官费应缴日期',
  dailifysrq VARCHAR(8) COMMENT '代理费应收日期',
  zongjine DECIMAL(14,3) COMMENT '总金额',
  guanfeihj DECIMAL(14,3) COMMENT '官费合计',
  dailifhj DECIMAL(14,3) COMMENT '代理费合计',
  daokuanbj VARCHAR(4) COMMENT '到款标记',
  jiesuanbz VARCHAR(16) COMMENT '结算币种',
  fy_zd_id VARCHAR(32) COMMENT '账单编号',
  daokuandjr VARCHAR(16) COMMENT '到款登记人',
  daokuandjsj VARCHAR(14) COMMENT '到款登记时间',
  state VARCHAR(8) COMMENT '状态',
  feidanjffs VARCHAR(4) COMMENT '缴费方式',
  fapiaozt VARCHAR(4) COMMENT '发票状态',
  fapiaolx VARCHAR(4) COMMENT '发票类型',
  kaipiaorq VARCHAR(32) COMMENT '开票日期',
  fapiaobz VARCHAR(512) COMMENT '发票备注',
  regtime TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '登记时间(列表排序)',
  PRIMARY KEY (fy_fd_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='费单';

-- 费单明细 (cn.rensaza.eac.dao.fy.FyFdmx)
CREATE TABLE fy_fdmx (
  fy_fdmx_id VARCHAR(32) NOT NULL COMMENT '费单编号',
  fy_fd_id VARCHAR(32) COMMENT '费单编号',
  fy_fxdy_id VARCHAR(32) COMMENT '费项编码',
  fy_gf_id VARCHAR(32) COMMENT '官费编号',
  shijije DECIMAL(14,3) COMMENT '实际金额',
  tiaozhengje DECIMAL(14,3) DEFAULT '0' COMMENT '调整金额',
  xishu DECIMAL(10,2) COMMENT '系数',
  guanfeibj VARCHAR(4) COMMENT '官费标记',
  fy_zd_id VARCHAR(32) COMMENT '账单编号',
  guanfeihdr VARCHAR(32) COMMENT '官费核对人',
  jiesuanhl VARCHAR(16) COMMENT '结算汇率',
  wj_swjbxx_id VARCHAR(64) COMMENT '官文id',
  guanwenffbj VARCHAR(8) COMMENT '官文分发标记',
  aj_ajxxb_id VARCHAR(64) COMMENT '官文id',
  guanfeihdsj VARCHAR(8) COMMENT '官费核对时间',
  PRIMARY KEY (fy_fdmx_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='费单明细';

-- 费额定义 (cn.rensaza.eac.dao.fy.FyFedy)
CREATE TABLE fy_fedy (
  fy_fedy_id VARCHAR(32) NOT NULL COMMENT '费额定义id',
  fy_fxdy_id VARCHAR(32) COMMENT '费项编码',
  anjuanlx VARCHAR(4) COMMENT '案卷类型',
  zhuanlilx VARCHAR(4) COMMENT '专利类型',
  shenqingfx VARCHAR(4) COMMENT '申请方向',
  biaozhunfe DECIMAL(14,3) COMMENT '标准费额',
  huobilx VARCHAR(4) COMMENT '货币类型',
  nianhao VARCHAR(10) COMMENT '年号',
  PRIMARY KEY (fy_fedy_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='费额定义';

-- 费项定义 (cn.rensaza.eac.dao.fy.FyFxdy)
CREATE TABLE fy_fxdy (
  fy_fxdy_id VARCHAR(32) NOT NULL COMMENT '费项编码',
  feixiangmc VARCHAR(128) COMMENT '费项名称',
  feixiangjc VARCHAR(128) COMMENT '费项简称',
  feixiangywmc VARCHAR(128) COMMENT '费项英文名称',
  feixiangmcwsjf VARCHAR(32) COMMENT '费项名称网上缴费',
  feixianglb VARCHAR(32) COMMENT '费项类别',
  zuoyongjd VARCHAR(32) COMMENT '作用阶段',
  biaozhunje DECIMAL(12,3) COMMENT '标准金额',
  bizhong VARCHAR(32) COMMENT '币种',
  danwei VARCHAR(32) COMMENT '单位',
  guanfeihdbj VARCHAR(32) COMMENT '官费核对标记',
  yunxufjbj VARCHAR(32) COMMENT '允许费减标记',
  youxiaobj VARCHAR(32) DEFAULT '1' COMMENT '有效标记',
  PRIMARY KEY (fy_fxdy_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='费项定义';

-- 官费 (cn.rensaza.eac.dao.fy.FyGf)
CREATE TABLE fy_gf (
  fy_gf_id VARCHAR(32) NOT NULL COMMENT '官费编号',
  zhizuorq VARCHAR(8) COMMENT '制作日期',
  zhizuor VARCHAR(32) COMMENT '制作人',
  beizhu VARCHAR(512) COMMENT '备注',
  shenhebj VARCHAR(4) COMMENT '审核标记',
  jine DECIMAL(14,3) COMMENT '总金额',
  jiaofeir VARCHAR(64) COMMENT '缴费人',
  shenher VARCHAR(16) COMMENT '审核人',
  shenhesj VARCHAR(14) COMMENT '审核时间',
  guanfeilx VARCHAR(4) COMMENT '官费类型',
  jiaofeizt VARCHAR(4) COMMENT '缴费状态',
  dayinbj VARCHAR(4) COMMENT '打印标记',
  PRIMARY KEY (fy_gf_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='官费';

-- 官费明细 (cn.rensaza.eac.dao.fy.FyGfmx)
CREATE TABLE fy_gfmx (
  fy_gfmx_id VARCHAR(32) NOT NULL COMMENT '官费明细id',
  fy_gf_id VARCHAR(32) COMMENT '官费编号',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  fy_fdmx_id VARCHAR(32) COMMENT '费单明细ID',
  shijije DECIMAL(14,3) COMMENT '实际金额',
  shoujuh VARCHAR(32) COMMENT '收据号',
  shoujurq VARCHAR(8) COMMENT '收据日期',
  shoujudjr VARCHAR(32) COMMENT '收据登记人',
  shoujudjsj VARCHAR(8) COMMENT '收据登记时间',
  jiaofeir VARCHAR(32) COMMENT '缴费人',
  tongyishxydm VARCHAR(128) COMMENT '统一社会信用代码',
  guanfangjbr VARCHAR(32) COMMENT '官方经办人',
  wjmc VARCHAR(128) COMMENT '文件名称',
  wj TEXT COMMENT '文件',
  regtime TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '登记时间(列表排序)',
  PRIMARY KEY (fy_gfmx_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='官费明细';

-- 划款历史表 (cn.rensaza.eac.dao.fy.FyHklsb)
CREATE TABLE fy_hklsb (
  id INT NOT NULL AUTO_INCREMENT COMMENT '主键',
  huakuanybh VARCHAR(32) COMMENT '划款源编号',
  huakuanmbbh VARCHAR(32) COMMENT '划款目标编号',
  huakuanje BIGINT COMMENT '划款金额',
  huakuanzt VARCHAR(2) COMMENT '划款状态',
  huakuansj VARCHAR(16) COMMENT '划款时间',
  huakuanr VARCHAR(16) COMMENT '划款人',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='划款历史表';

-- 核销历史表 (cn.rensaza.eac.dao.fy.FyHxlsb)
CREATE TABLE fy_hxlsb (
  id INT NOT NULL AUTO_INCREMENT COMMENT '主键',
  fy_zdmx_id VARCHAR(32) COMMENT '账单明细ID',
  fy_zd_id VARCHAR(32) COMMENT '账单ID',
  hexiaoje DECIMAL(14,3) COMMENT '核销金额',
  hexiaolx VARCHAR(2) COMMENT '核销类型',
  laikuanbh VARCHAR(32) COMMENT '来款编号',
  hexiaor VARCHAR(16) COMMENT '核销人',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='核销历史表';

-- 客户来款信息表 (cn.rensaza.eac.dao.fy.FyKhlkxxb)
CREATE TABLE fy_khlkxxb (
  laikuanbh VARCHAR(32) NOT NULL COMMENT '来款编号',
  kh_jbxxb_id VARCHAR(16) COMMENT '客户编号',
  laikuanpzh VARCHAR(32) COMMENT '来款凭证号',
  laikuanrq VARCHAR(8) COMMENT '来款日期',
  laikuanje DECIMAL(14,3) COMMENT '来款金额',
  laikuanfs VARCHAR(2) COMMENT '来款方式',
  shengchengfs VARCHAR(2) COMMENT '生成方式',
  bizhong VARCHAR(4) COMMENT '币种',
  laikuanlx VARCHAR(2) COMMENT '来款类型',
  laikuanye DECIMAL(14,3) COMMENT '划拨后余额',
  huakuanhye DECIMAL(14,3) COMMENT '核销后金额',
  huilv VARCHAR(16) COMMENT '汇率',
  laikuanr VARCHAR(64) COMMENT 'laikuanr',
  dengjir VARCHAR(16) COMMENT '登记人',
  dengjisj VARCHAR(8) COMMENT '登记时间',
  zhehermb DECIMAL(14,3) COMMENT '折合人民币',
  beizhu VARCHAR(512) COMMENT '备注',
  yufukuanbh VARCHAR(32) COMMENT '预付款编号',
  PRIMARY KEY (laikuanbh)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='客户来款信息表';

-- 客户预付款余额 (cn.rensaza.eac.dao.fy.FyKhyfkye)
CREATE TABLE fy_khyfkye (
  fy_khyfkye_id VARCHAR(32) NOT NULL COMMENT '预付款余额ID',
  kh_jbxxb_id VARCHAR(16) COMMENT '客户编号',
  zuijinlkr VARCHAR(8) COMMENT '最近来款日',
  zongjine DECIMAL(14,3) COMMENT '总金额',
  yue DECIMAL(14,3) COMMENT '余额',
  zhuankuanze DECIMAL(14,3) COMMENT '专款总额',
  zhuankuanye DECIMAL(14,3) COMMENT '专款余额',
  PRIMARY KEY (fy_khyfkye_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='客户预付款余额';

-- 年费 (cn.rensaza.eac.dao.fy.FyNf)
CREATE TABLE fy_nf (
  fy_nf_id VARCHAR(32) NOT NULL COMMENT '主键',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  zhuanlind INT COMMENT '专利年度',
  yingjiaorq VARCHAR(8) COMMENT '应缴日期',
  guanfei DECIMAL(14,3) COMMENT '官费',
  zhinajin DECIMAL(14,3) COMMENT '滞纳金',
  fuwuf DECIMAL(14,3) COMMENT '服务费',
  beizhu VARCHAR(512) COMMENT '备注',
  tongzhikh VARCHAR(4) COMMENT '通知客户',
  tongzhisj VARCHAR(14) COMMENT '通知时间',
  tongzhinr VARCHAR(256) COMMENT '通知内容',
  guanfeiqd VARCHAR(4) COMMENT '官费清单',
  kehuqr VARCHAR(4) COMMENT '客户确认',
  fy_gf_id VARCHAR(32) COMMENT '官费编号',
  fy_gfmx_id VARCHAR(32) COMMENT '官费明细编号',
  fy_fd_id VARCHAR(32) COMMENT '费单编号',
  daokuandjr VARCHAR(16) COMMENT '到款登记人',
  daokuandjsj VARCHAR(14) COMMENT '到款登记时间',
  nf_nianfeijffs VARCHAR(4) COMMENT '年费缴费方式',
  wjmc VARCHAR(128) COMMENT '文件名称',
  wj TEXT COMMENT '文件',
  PRIMARY KEY (fy_nf_id),
  KEY yingjiaorq (yingjiaorq)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='年费';

-- 外方账单 (cn.rensaza.eac.dao.fy.FyWfzd)
CREATE TABLE fy_wfzd (
  fy_wfzd_id VARCHAR(32) NOT NULL COMMENT '主键',
  shoudaorq VARCHAR(8) COMMENT '收到日期',
  waifangdljg VARCHAR(32) COMMENT '外方代理机构',
  yingfukrq VARCHAR(8) COMMENT '应付款日期',
  zhangdanbz VARCHAR(4) COMMENT '账单币种',
  dengjir VARCHAR(16) COMMENT '登记人',
  dengjisj VARCHAR(14) COMMENT '登记时间',
  shenhezt VARCHAR(4) COMMENT '审核状态',
  shenher VARCHAR(16) COMMENT '审核人',
  shenhesj VARCHAR(14) COMMENT '审核时间',
  beizhu VARCHAR(512) COMMENT '备注',
  wj_swjbxx_id VARCHAR(16) COMMENT '收文编号',
  fy_zd_id VARCHAR(32) COMMENT '我方账单编号',
  PRIMARY KEY (fy_wfzd_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='外方账单';

-- 外方账单明细 (cn.rensaza.eac.dao.fy.FyWfzdmx)
CREATE TABLE fy_wfzdmx (
  fy_wfzdmx_id VARCHAR(32) NOT NULL COMMENT '主键',
  fy_wfzd_id VARCHAR(32) COMMENT '外方账单编号',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  feiyongmc VARCHAR(256) COMMENT '费用名称',
  guanfei DECIMAL(14,3) COMMENT '官费',
  fuwuf DECIMAL(14,3) COMMENT '服务费',
  zafei DECIMAL(14,3) COMMENT '杂费',
  PRIMARY KEY (fy_wfzdmx_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='外方账单明细';

-- 预付款信息表 (cn.rensaza.eac.dao.fy.FyYfk)
CREATE TABLE fy_yfk (
  yufukuanbh VARCHAR(32) NOT NULL COMMENT '来款编号',
  kh_jbxxb_id VARCHAR(16) COMMENT '客户编号',
  laikuanpzh VARCHAR(64) COMMENT '来款凭证号',
  laikuanrq VARCHAR(8) COMMENT '来款日期',
  laikuanr VARCHAR(64) COMMENT '来款人',
  laikuanje DECIMAL(14,3) COMMENT '来款金额',
  laikuanfs VARCHAR(2) COMMENT '来款方式',
  bizhong VARCHAR(4) COMMENT '币种',
  laikuanlx VARCHAR(2) COMMENT '来款类型',
  huilv VARCHAR(16) COMMENT '汇率',
  dengjir VARCHAR(16) COMMENT '登记人',
  dengjisj VARCHAR(16) COMMENT '登记时间',
  zhehermb DECIMAL(14,3) COMMENT '折合人民币',
  yrenlingje DECIMAL(14,3) COMMENT '已认领金额',
  beizhu VARCHAR(512) COMMENT '备注',
  renlingzt VARCHAR(2) COMMENT '认领状态',
  laikuanbh VARCHAR(512) COMMENT '关联来款编号',
  PRIMARY KEY (yufukuanbh)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='预付款信息表';

-- 帐单 (cn.rensaza.eac.dao.fy.FyZd)
CREATE TABLE fy_zd (
  fy_zd_id VARCHAR(32) NOT NULL COMMENT '账单编号',
  hexiaorq VARCHAR(8) COMMENT '核销日期',
  hexiaor VARCHAR(32) COMMENT '核销人',
  zhizuorq VARCHAR(8) COMMENT '制作日期',
  zhizuor VARCHAR(16) COMMENT '制作人',
  fuherq VARCHAR(8) COMMENT '复核日期',
  fuher VARCHAR(32) COMMENT '复核人',
  zongjine DECIMAL(14,3) COMMENT '总金额',
  shishouzje DECIMAL(14,3) COMMENT '实收总金额',
  shidaoje DECIMAL(14,3) COMMENT '实到金额',
  qiankuan DECIMAL(14,3) COMMENT '欠款',
  hexiaobj VARCHAR(4) COMMENT '核销标记',
  beizhu VARCHAR(512) COMMENT '备注',
  zhangdandz VARCHAR(512) COMMENT '账单地址',
  zhangdansjr VARCHAR(64) COMMENT '账单收件人',
  jiesuanbz VARCHAR(4) COMMENT '结算币种',
  jiesuanhl VARCHAR(16) COMMENT '结算汇率',
  fasongrq VARCHAR(8) COMMENT '发送日期',
  zhuangtai VARCHAR(4) COMMENT '状态',
  wj_fwjbxx_id VARCHAR(32) COMMENT '发文编号',
  youxiaobj VARCHAR(4) COMMENT '有效标记',
  guanfeihj DECIMAL(14,3) COMMENT '官费合计',
  dailifhj DECIMAL(14,3) COMMENT '代理费合计',
  yaoqiufsrq VARCHAR(8) COMMENT '要求发送日期',
  kh_jbxxb_id VARCHAR(16) COMMENT '客户编号',
  xinhanlj VARCHAR(256) COMMENT '信函路径',
  zhangdanmb VARCHAR(4) COMMENT '账单模板',
  PRIMARY KEY (fy_zd_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='帐单';

-- 帐单明细 (cn.rensaza.eac.dao.fy.FyZdmx)
CREATE TABLE fy_zdmx (
  fy_zdmx_id VARCHAR(32) NOT NULL COMMENT '账单明细编号',
  fy_zd_id VARCHAR(32) COMMENT '帐单编号',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  fy_fxdy_id VARCHAR(32) COMMENT '费项编码',
  fy_fdmx_id VARCHAR(32) COMMENT '费单明细ID',
  jiesuanhl VARCHAR(16) COMMENT '结算汇率',
  xishu DECIMAL(10,2) COMMENT '系数',
  feixiangzk DECIMAL(4,2) COMMENT '费项折扣',
  shuidian INT COMMENT '税点',
  tiaozhengje DECIMAL(14,3) COMMENT '调整金额',
  shijijermb DECIMAL(14,3) COMMENT '实际金额人民币',
  shijijejsbz DECIMAL(14,3) COMMENT '实际金额结算币种',
  shishouje DECIMAL(14,3) COMMENT '实收金额',
  hexiaoje DECIMAL(14,3) COMMENT '核销金额',
  daihxje DECIMAL(14,3) COMMENT '待核销金额',
  pingjuhm VARCHAR(32) COMMENT '凭据号码',
  hexiaozt VARCHAR(32) COMMENT '核销状态',
  beizhu VARCHAR(256) COMMENT '备注',
  PRIMARY KEY (fy_zdmx_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='帐单明细';

-- 专款案件 (cn.rensaza.eac.dao.fy.FyZkaj)
CREATE TABLE fy_zkaj (
  id INT NOT NULL AUTO_INCREMENT COMMENT '主键',
  aj_ajxxb_id VARCHAR(64) COMMENT '案卷主键',
  laikuanbh VARCHAR(32) COMMENT '来款编号',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='专款案件';

-- 专款账单 (cn.rensaza.eac.dao.fy.FyZkzd)
CREATE TABLE fy_zkzd (
  id INT NOT NULL AUTO_INCREMENT COMMENT '主键',
  fy_zd_id VARCHAR(16) COMMENT '账单主键',
  laikuanbh VARCHAR(8) COMMENT '来款编号',
  hexiaoje BIGINT COMMENT '核销金额',
  hexiaozt VARCHAR(2) COMMENT '核销状态',
  aj_ajxxb_id VARCHAR(64) COMMENT '案卷主键',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='专款账单';

-- 费用定义费单明细 (cn.rensaza.eac.dao.khgl.FydyFdmx)
CREATE TABLE fydy_fdmx (
  fydy_fdmx_id VARCHAR(32) NOT NULL COMMENT '费用定义费单明细id',
  fydy_id VARCHAR(32) COMMENT '费用定义id',
  fy_fxdy_id VARCHAR(32) COMMENT '费用费项定义id',
  xishu DECIMAL(8,3) COMMENT '系数',
  tiaozhengje DECIMAL(14,2) COMMENT '调整金额',
  modname VARCHAR(64) COMMENT '修改人',
  modtime BIGINT COMMENT '修改时间',
  regname VARCHAR(64) COMMENT '登记人',
  regtime BIGINT COMMENT '登记时间',
  PRIMARY KEY (fydy_fdmx_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='费用定义费单明细';

-- 文件模板表 (cn.rensaza.eac.xtgl.wjgl.zdymb.dao.ITemplet)
CREATE TABLE i_templet (
  tmplno VARCHAR(32) NOT NULL COMMENT '模板编号',
  tmplname VARCHAR(256) COMMENT '模板名称',
  tmpltype VARCHAR(4) COMMENT '模板类型',
  tmppath VARCHAR(256) COMMENT '模板路径',
  description VARCHAR(1024) COMMENT '描述',
  datasource VARCHAR(512) COMMENT '数据项',
  status CHAR(1) COMMENT '有效标志',
  PRIMARY KEY (tmplno)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='文件模板表';

-- 案源人表 (cn.rensaza.eac.dao.khgl.KhAyrxxb)
CREATE TABLE kh_ayrxxb (
  kh_ayrxxb_id VARCHAR(32) NOT NULL COMMENT '主键',
  xingming VARCHAR(32) COMMENT '姓名',
  dizhi VARCHAR(512) COMMENT '地址',
  youbian VARCHAR(16) COMMENT '邮编',
  dianhua VARCHAR(64) COMMENT '电话',
  chuanzhen VARCHAR(16) COMMENT '传真',
  dianziyx VARCHAR(64) COMMENT '电子邮箱',
  anyuanrlx VARCHAR(4) COMMENT '案源人类型',
  youxiaobj VARCHAR(4) COMMENT '有效标记',
  user_id VARCHAR(50) COMMENT '机构用户id',
  modtime TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '修改时间(selectKhAyrxxbList排序)',
  PRIMARY KEY (kh_ayrxxb_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='案源人表';

-- 客户基本信息表 (cn.rensaza.eac.dao.khgl.Khjbxxb)
CREATE TABLE kh_jbxxb (
  kh_jbxxb_id VARCHAR(16) NOT NULL COMMENT '客户编号',
  kehulx VARCHAR(4) COMMENT '客户类型',
  kehuqczw VARCHAR(256) COMMENT '客户全称(中)',
  kehuqcww VARCHAR(256) COMMENT '客户全称(外)',
  dizhiz VARCHAR(512) COMMENT '地址(中)',
  dizhiw VARCHAR(512) COMMENT '地址(外)',
  kehujc VARCHAR(256) COMMENT '客户简称',
  kh_ayrxxb_id VARCHAR(32) COMMENT '案源人编号',
  beizhu VARCHAR(256) COMMENT '备注',
  guojia VARCHAR(16) COMMENT '国家',
  shengzhixs VARCHAR(16) COMMENT '省直辖市',
  shiqx VARCHAR(16) COMMENT '市区县',
  xian VARCHAR(16) COMMENT '县',
  yuzhong VARCHAR(4) COMMENT '语种',
  zhuyewz VARCHAR(64) COMMENT '主页网址',
  xinyongjb VARCHAR(4) COMMENT '信用级别',
  kehuxz VARCHAR(4) COMMENT '客户性质',
  kehuzt VARCHAR(4) COMMENT '客户状态',
  dengjizt VARCHAR(4) COMMENT '登记状态',
  dengjir VARCHAR(16) COMMENT '登记人',
  dengjisj VARCHAR(14) COMMENT '登记时间',
  fuher VARCHAR(16) COMMENT '复核人',
  fuhesj VARCHAR(14) COMMENT '复核时间',
  xiugair VARCHAR(16) COMMENT '修改人',
  xiugaisj VARCHAR(14) COMMENT '修改时间',
  shoufeifs VARCHAR(4) COMMENT '收费方式',
  zhekoul DECIMAL(6,2) DEFAULT '1.0' COMMENT '折扣率',
  guanfeidj VARCHAR(4) COMMENT '官费代缴',
  nianfeidj VARCHAR(4) COMMENT '年费代缴',
  nianfeidlftz DECIMAL(14,0) COMMENT '年费代理费调整金额',
  nianfeidlftz2 DECIMAL(14,0) COMMENT '年费代理费调整金额(新型，外观)',
  jiesuanbz VARCHAR(4) COMMENT '结算币种',
  guanfeifp VARCHAR(4) COMMENT '官费发票',
  feiyongbz VARCHAR(512) COMMENT '费用备注',
  shuiwubh VARCHAR(128) COMMENT '税务编号',
  danweimc VARCHAR(256) COMMENT '单位名称',
  caiwudianhua VARCHAR(64) COMMENT '电话',
  caiwudizi VARCHAR(512) COMMENT '地址',
  kaihuyinhang VARCHAR(128) COMMENT '开户银行',
  kaihuzhanghao VARCHAR(128) COMMENT '开户账号',
  youxiaobj VARCHAR(4) COMMENT '有效标记',
  zhangdanzq VARCHAR(8) COMMENT '账单周期',
  diyidlr VARCHAR(64) COMMENT '第一代理人',
  dierdlr VARCHAR(64) COMMENT '第二代理人',
  jiaofeir VARCHAR(128) COMMENT '缴费人',
  regtime TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '登记时间(列表排序)',
  PRIMARY KEY (kh_jbxxb_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='客户基本信息表';

-- 客户费用定义表 (cn.rensaza.eac.dao.khgl.KhKhfydy)
CREATE TABLE kh_khfydy (
  kh_khfydy_id VARCHAR(32) NOT NULL COMMENT '客户费用定义表id',
  kh_jbxxb_id VARCHAR(32) COMMENT '客户基本信息表id',
  anjuanlx VARCHAR(4) COMMENT '案卷类型',
  feidanlx VARCHAR(32) COMMENT '费单类型',
  shengchengsj VARCHAR(4) COMMENT '生成时机',
  zhidingtzs VARCHAR(32) COMMENT '制定通知书',
  shifouqz VARCHAR(4) COMMENT '是否签章',
  yingjiaorq VARCHAR(8) COMMENT '应交日期',
  shifouqd VARCHAR(8) COMMENT '是否启动',
  beizhu VARCHAR(512) COMMENT '备注',
  modname VARCHAR(64) COMMENT '修改人',
  modtime BIGINT COMMENT '修改时间',
  regname VARCHAR(64) COMMENT '登记人',
  regtime BIGINT COMMENT '登记时间',
  PRIMARY KEY (kh_khfydy_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='客户费用定义表';

-- 客户文件 (cn.rensaza.eac.dao.khgl.KhKhwj)
CREATE TABLE kh_khwj (
  kh_khwj_id VARCHAR(32) NOT NULL COMMENT '主键',
  kh_jbxxb_id VARCHAR(16) COMMENT '客户编号',
  beizhu VARCHAR(256) COMMENT '备注',
  wenjianlj TEXT COMMENT '文件路径',
  wenjianmc VARCHAR(256) COMMENT '文件名称',
  wenjianpath VARCHAR(1000) COMMENT '服务器文件路径',
  geshilx VARCHAR(32) COMMENT '类型格式',
  PRIMARY KEY (kh_khwj_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='客户文件';

-- 客户相关信息表 (cn.rensaza.eac.dao.khgl.KhKhxgxxb)
CREATE TABLE kh_khxgxxb (
  kh_khxgxxb_id VARCHAR(32) NOT NULL COMMENT '主键',
  kh_jbxxb_id VARCHAR(16) COMMENT '客户编号',
  shouxuanlxfs VARCHAR(4) COMMENT '首选联系方式',
  kehuxglx VARCHAR(4) COMMENT '客户相关类型',
  lianxirenlx VARCHAR(8) COMMENT '联系人类型',
  dizhiz VARCHAR(512) COMMENT '地址(中)',
  dizhiw VARCHAR(512) COMMENT '地址(外)',
  youbian VARCHAR(16) COMMENT '邮编',
  dianhua VARCHAR(64) COMMENT '电话',
  chuanzhen VARCHAR(64) COMMENT '传真',
  dianziyx VARCHAR(512) COMMENT '电子邮箱',
  shenfen VARCHAR(64) COMMENT '身份',
  chengwei VARCHAR(64) COMMENT '称谓',
  zhiwei VARCHAR(64) COMMENT '职位',
  jishitongxun VARCHAR(64) COMMENT '即时通讯',
  lianxirsj VARCHAR(16) COMMENT '联系人手机',
  xingming VARCHAR(512) COMMENT '姓名',
  xingmingjc VARCHAR(32) COMMENT '申请人简称',
  xingmingw VARCHAR(512) COMMENT '姓名(外)',
  shenfenzh VARCHAR(64) COMMENT '身份证号',
  guojia VARCHAR(16) COMMENT '国家',
  jusuod VARCHAR(64) COMMENT '居所地或营业所所在地',
  dianzisqzch VARCHAR(64) COMMENT '电子申请注册号',
  shengzhixs VARCHAR(16) COMMENT '省直辖市',
  shiqx VARCHAR(16) COMMENT '市区县',
  xian VARCHAR(16) COMMENT '县',
  shenqingrlx VARCHAR(4) COMMENT '申请人类型',
  zongweibh VARCHAR(16) COMMENT '总委编号',
  wj_wenjianxx_id VARCHAR(32) COMMENT '总委文件编号(wj_wjxx.wj_wjxx_id)',
  youxiaobj VARCHAR(4) COMMENT '有效标记',
  feijianba_bj VARCHAR(8) COMMENT '费减备案标记',
  PRIMARY KEY (kh_khxgxxb_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='客户相关信息表';

-- 客户要求 (cn.rensaza.eac.dao.khgl.KhKhyq)
CREATE TABLE kh_khyq (
  kh_khyq_id VARCHAR(32) NOT NULL COMMENT '主键',
  kh_jbxxb_id VARCHAR(16) COMMENT '客户编号',
  anjuanjd VARCHAR(4) COMMENT '案卷阶段',
  yaoqiulx VARCHAR(4) COMMENT '要求类型',
  kehuyq VARCHAR(256) COMMENT '客户要求',
  biaoji VARCHAR(4) COMMENT '标记',
  xiangxism VARCHAR(512) COMMENT '详细说明',
  youxiaobj VARCHAR(4) COMMENT '有效标记',
  zhishisj VARCHAR(14) COMMENT '指示时间',
  zhishirlx VARCHAR(4) COMMENT '指示人类型',
  PRIMARY KEY (kh_khyq_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='客户要求';

-- 客户要求配置表 (cn.rensaza.eac.dao.khgl.KhKhyqpzb)
CREATE TABLE kh_khyqpzb (
  kh_khyqpzb_id VARCHAR(32) NOT NULL COMMENT '主键',
  anjuanjd VARCHAR(4) COMMENT '案卷阶段',
  yaoqiulx VARCHAR(4) COMMENT '要求类型',
  kehuyq VARCHAR(256) COMMENT '客户要求',
  PRIMARY KEY (kh_khyqpzb_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='客户要求配置表';

-- 外方代理机构 (cn.rensaza.eac.dao.khgl.KhWfdljg)
CREATE TABLE kh_wfdljg (
  kh_wfdljg_id VARCHAR(32) NOT NULL COMMENT '主键',
  jigoumc VARCHAR(128) COMMENT '机构名称',
  lianxirxm VARCHAR(32) COMMENT '联系人姓名',
  lianxirsj VARCHAR(64) COMMENT '联系人手机',
  guojia VARCHAR(16) COMMENT '国家',
  dianziyx VARCHAR(64) COMMENT '电子邮箱',
  chuanzhen VARCHAR(64) COMMENT '传真',
  dianhua VARCHAR(64) COMMENT '电话',
  dizhiz VARCHAR(512) COMMENT '地址',
  youbian VARCHAR(16) COMMENT '邮编',
  shouxuanlxfs VARCHAR(4) COMMENT '首选联系方式',
  beizhu VARCHAR(256) COMMENT '备注',
  xiugaisj VARCHAR(14) COMMENT '修改时间',
  xiugair VARCHAR(16) COMMENT '修改人',
  dengjisj VARCHAR(14) COMMENT '登记时间',
  dengjir VARCHAR(16) COMMENT '登记人',
  PRIMARY KEY (kh_wfdljg_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='外方代理机构';

-- 备注 (cn.rensaza.eac.dao.khgl.KhckBeizhu)
CREATE TABLE khck_beizhu (
  bz_pk VARCHAR(32) NOT NULL COMMENT '主键',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  fy_zd_id VARCHAR(16) COMMENT '账单编号',
  beizhu VARCHAR(256) COMMENT '备注信息',
  bz_userid VARCHAR(256) COMMENT '用户id',
  bz_modtime VARCHAR(16) COMMENT '编辑时间',
  PRIMARY KEY (bz_pk)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='备注';

-- 操作历史表 (cn.rensaza.eac.history.dao.OperateHistory)
CREATE TABLE operate_history (
  operate_history_id VARCHAR(32) NOT NULL COMMENT '主键',
  module_name VARCHAR(64) COMMENT '模块名称',
  info_id VARCHAR(64) COMMENT '信息id',
  kehubh VARCHAR(64) COMMENT '客户编号',
  kehuxm VARCHAR(256) COMMENT '客户姓名',
  info_content_before LONGBLOB COMMENT '信息内容之前的',
  info_content_after LONGBLOB COMMENT '信息内容之后的',
  info_type VARCHAR(64) COMMENT '信息类型',
  modify_user VARCHAR(64) COMMENT '修改人',
  modify_time VARCHAR(64) COMMENT '修改时间',
  PRIMARY KEY (operate_history_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='操作历史表';

-- 任务备注 (cn.rensaza.eac.dao.rwgl.RwRwbz)
CREATE TABLE rw_rwbz (
  rw_rwbz_id VARCHAR(32) NOT NULL COMMENT '任务备注ID',
  rw_rwsl_id VARCHAR(32) COMMENT '任务ID',
  caozuolx VARCHAR(16) COMMENT '操作类型',
  neirong VARCHAR(512) COMMENT '内容',
  PRIMARY KEY (rw_rwbz_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='任务备注';

-- 任务定义 (cn.rensaza.eac.dao.rwgl.RwRwdy)
CREATE TABLE rw_rwdy (
  rw_rwdy_id VARCHAR(32) NOT NULL COMMENT '主键',
  renwulb VARCHAR(4) COMMENT '任务类别',
  renwumc VARCHAR(256) COMMENT '任务名称',
  renwums VARCHAR(512) COMMENT '任务描述',
  renwuzxjs VARCHAR(4) COMMENT '任务执行角色',
  renwuzxr VARCHAR(256) COMMENT '任务执行人',
  youxiaobj VARCHAR(4) COMMENT '有效标记',
  chuangjianfs VARCHAR(4) COMMENT '创建方式',
  renwucd INT COMMENT '任务长度',
  changdudw VARCHAR(4) COMMENT '长度单位',
  renwucd1 INT COMMENT '任务长度',
  changdudw1 VARCHAR(4) COMMENT '长度单位',
  jizhunrlx VARCHAR(4) COMMENT '基准日类型',
  jisuanfs VARCHAR(4) COMMENT '计算方式',
  neibuqxjz VARCHAR(4) COMMENT '内部期限基准',
  neibuqxdw VARCHAR(4) COMMENT '内部期限单位',
  neibuqxtqts INT COMMENT '内部期限提前天数',
  diyictxdw VARCHAR(4) COMMENT '第一次提醒单位',
  diyictxjz VARCHAR(4) COMMENT '第一次提醒基准',
  diyictxtqts INT COMMENT '第一次提醒提前天数',
  chengxutzfx VARCHAR(256) COMMENT '程序跳转方向',
  qidongzt VARCHAR(2) COMMENT '启动状态',
  suoshulc VARCHAR(20) COMMENT '所属流程',
  sort INT COMMENT '排序字段',
  PRIMARY KEY (rw_rwdy_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='任务定义';

-- 任务分解 (cn.rensaza.eac.dao.rwgl.RwRwfj)
CREATE TABLE rw_rwfj (
  rw_rwfj_id VARCHAR(32) NOT NULL COMMENT '主键',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  leixing VARCHAR(4) COMMENT '类型',
  gongzuoyq VARCHAR(64) COMMENT '工作要求',
  jihuawcr VARCHAR(8) COMMENT '计划完成日',
  zhixingr VARCHAR(16) COMMENT '执行人',
  shijiwcr VARCHAR(8) COMMENT '实际完成日',
  gongzuol VARCHAR(64) COMMENT '申报工作量',
  danwei VARCHAR(64) COMMENT '单位',
  waibaofy DECIMAL(8,3) COMMENT '外包费用',
  gongzuozl VARCHAR(4) COMMENT '工作质量',
  querengzl VARCHAR(64) COMMENT '确认工作量',
  beizhu VARCHAR(512) COMMENT '备注',
  zhubanr VARCHAR(64) COMMENT '主办人',
  bananrwid VARCHAR(64) COMMENT '办案任务实例ID',
  fenjierwid VARCHAR(64) COMMENT '分解任务实例ID',
  laowufy VARCHAR(64) COMMENT '劳务费用',
  liuchengid VARCHAR(64) COMMENT '流程id',
  laozibz VARCHAR(64) COMMENT '劳资标准',
  fenpeisj VARCHAR(14) COMMENT '分配时间',
  regtime BIGINT COMMENT '登记时间',
  PRIMARY KEY (rw_rwfj_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='任务分解';

-- 流程业务类型配置表 (cn.rensaza.eac.dao.wjgl.RwRwlcYwlx)
CREATE TABLE rw_rwlc_ywlx (
  liuchengid VARCHAR(255) NOT NULL COMMENT '流程id',
  yewulxdm VARCHAR(255) COMMENT '业务类型代码',
  PRIMARY KEY (liuchengid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='流程业务类型配置表';

-- 任务实例 (cn.rensaza.eac.dao.rwgl.RwRwsl)
CREATE TABLE rw_rwsl (
  rw_rwsl_id VARCHAR(32) NOT NULL COMMENT '主键',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  shenqingh VARCHAR(16) COMMENT '申请号',
  renwulb VARCHAR(4) COMMENT '任务类别',
  renwumc VARCHAR(256) COMMENT '任务名称',
  renwums VARCHAR(256) COMMENT '任务描述',
  rw_rwdy_id VARCHAR(32) COMMENT '任务定义ID',
  chuangjianfs VARCHAR(4) COMMENT '创建方式',
  qishir VARCHAR(8) COMMENT '起始日',
  juexianr VARCHAR(8) COMMENT '绝限日',
  neibujxr VARCHAR(8) COMMENT '内部绝限日',
  diyictxr VARCHAR(8) COMMENT '第一次提醒日',
  dierctxr VARCHAR(8) COMMENT '第二次催提日',
  disanctxr VARCHAR(8) COMMENT '第三次催提日',
  renwuzt VARCHAR(4) COMMENT '任务状态',
  guanlianrwh VARCHAR(32) COMMENT '关联任务号',
  guanlianywdm VARCHAR(32) COMMENT '关联业务代码',
  liuchengid VARCHAR(64) COMMENT '流程id',
  beizhu VARCHAR(512) COMMENT '备注',
  chuangjianr VARCHAR(20) COMMENT '创建人',
  chuangjiansj VARCHAR(14) COMMENT '创建时间',
  zhixingr VARCHAR(20) COMMENT '执行人',
  zhixingsj VARCHAR(14) COMMENT '执行时间',
  hexiaor VARCHAR(20) COMMENT '核销人',
  hexiaosj VARCHAR(8) COMMENT '核销时间',
  chengxutzfx VARCHAR(512) COMMENT '程序跳转方向',
  kh_jbxxb_id VARCHAR(16) COMMENT '客户编号',
  sw_wenjianbm VARCHAR(32) COMMENT '官方发文文件编码',
  qixianmc VARCHAR(256) COMMENT '期限名称',
  qixianrq VARCHAR(32) COMMENT '期限日期',
  wanchengrq VARCHAR(32) COMMENT '完成日期',
  regtime BIGINT COMMENT '登记时间',
  modtime BIGINT COMMENT '修改时间',
  PRIMARY KEY (rw_rwsl_id),
  KEY chuangjiansj (chuangjiansj)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='任务实例';

-- 任务备注 (cn.rensaza.eac.dao.rwgl.RwRwwj)
CREATE TABLE rw_rwwj (
  liuchengid VARCHAR(32) NOT NULL COMMENT '流程ID',
  wjid VARCHAR(64) NOT NULL COMMENT '文件ID',
  business0 VARCHAR(32) COMMENT '业务0',
  business1 VARCHAR(255) COMMENT '名称',
  business2 VARCHAR(255) COMMENT '类型',
  business3 VARCHAR(64) COMMENT '业务3',
  business4 VARCHAR(64) COMMENT '业务4',
  business5 VARCHAR(32) COMMENT '业务5',
  PRIMARY KEY (wjid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='任务备注';

-- 发文基本信息 (cn.rensaza.eac.dao.wjgl.WjFwjbxx)
CREATE TABLE wj_fwjbxx (
  wj_fwjbxx_id VARCHAR(128) NOT NULL COMMENT '发文基本信息id',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  leixing VARCHAR(4) COMMENT '类型',
  zongjians VARCHAR(32) COMMENT '总件数',
  dijiaodx VARCHAR(4) COMMENT '递交对象',
  tijiaosj VARCHAR(14) COMMENT '提交时间',
  juexianr VARCHAR(16) COMMENT '绝限日',
  dijiaofs VARCHAR(4) COMMENT '递交方式',
  beizhu VARCHAR(512) COMMENT '备注',
  jushouwrxm VARCHAR(32) COMMENT '局收文人姓名',
  jushouwr VARCHAR(8) COMMENT '局收文日',
  jichughh VARCHAR(32) COMMENT '寄出挂号号',
  shijifwr VARCHAR(8) COMMENT '实际发文日',
  huizhidjr VARCHAR(32) COMMENT '回执登记人',
  huizhidjsj VARCHAR(8) COMMENT '回执登记时间',
  cuowudjr VARCHAR(32) COMMENT '错误登记人',
  cuowudjsj VARCHAR(8) COMMENT '错误登记时间',
  fawenzt VARCHAR(4) COMMENT '发文状态',
  shijiwfwh VARCHAR(256) COMMENT '涉及我方卷号',
  shoujianr VARCHAR(64) COMMENT '收件人',
  shoujianrdz VARCHAR(512) COMMENT '收件人地址',
  fasongfs VARCHAR(4) COMMENT '收件人地址',
  yaoqiufsr VARCHAR(8) COMMENT '要求发送日',
  hexiaor VARCHAR(16) COMMENT '核销人',
  hexiaosj VARCHAR(14) COMMENT '核销时间',
  jushouwrq VARCHAR(8) COMMENT '局收文日期',
  fasongdx VARCHAR(64) COMMENT '发送对象',
  youxiaobj VARCHAR(4) COMMENT '有效标记',
  wenjianlb VARCHAR(64) COMMENT '文件类别',
  wenjianmc VARCHAR(256) COMMENT '文件名称',
  yewulxdm VARCHAR(255) COMMENT '业务类型代码',
  baohao VARCHAR(64) COMMENT '包号',
  PRIMARY KEY (wj_fwjbxx_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='发文基本信息';

-- 收文信息表 (cn.rensaza.eac.dao.wjgl.WjSwjbxx)
CREATE TABLE wj_swjbxx (
  wj_swjbxx_id VARCHAR(16) NOT NULL COMMENT '收文编号',
  shouwenrq VARCHAR(8) COMMENT '收文日期',
  shouwenlx VARCHAR(4) COMMENT '收文类型',
  shouwenfl VARCHAR(4) COMMENT '收文分类',
  jinjicd VARCHAR(4) COMMENT '紧急程度',
  shouwenzy VARCHAR(256) COMMENT '收文摘要',
  laiwenfcrq VARCHAR(8) COMMENT '来文发出日期',
  laiwenfs VARCHAR(4) COMMENT '来文方式',
  laiwenjz VARCHAR(4) COMMENT '来文介质',
  laiwendz VARCHAR(512) COMMENT '来文地址',
  laiwenyb VARCHAR(16) COMMENT '来文邮编',
  laiwenzxm VARCHAR(64) COMMENT '来文者姓名',
  laiwenpj VARCHAR(16) COMMENT '来文凭据',
  xiangguankhdm VARCHAR(16) COMMENT '相关客户代码',
  laiwenzjs VARCHAR(32) COMMENT '来文总件数',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  dengjir VARCHAR(16) COMMENT '登记人',
  dengjisj VARCHAR(14) COMMENT '登记时间',
  jieshour VARCHAR(16) COMMENT '接收人',
  fenfazt VARCHAR(4) COMMENT '分发状态',
  fawenxlh VARCHAR(16) COMMENT '发文序列号',
  chaosongxgry VARCHAR(64) COMMENT '抄送相关人员',
  waifangdljg VARCHAR(32) COMMENT '外方代理机构',
  jiaofeijzrq VARCHAR(16) COMMENT '缴费截至日期',
  wenjianbm VARCHAR(16) COMMENT '文件编码',
  qianzhangbj VARCHAR(4) COMMENT '签章标记',
  PRIMARY KEY (wj_swjbxx_id),
  KEY dengjisj (dengjisj)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='收文信息表';

-- 电子邮件 (cn.rensaza.eac.dao.dzyj.WjSwsfwxx)
CREATE TABLE wj_swsfwxx (
  wj_swsfwxx_pk VARCHAR(32) NOT NULL COMMENT 'id',
  wofangwh VARCHAR(256) COMMENT '我方卷号',
  anjuanjd VARCHAR(32) COMMENT '案卷阶段',
  zhuti VARCHAR(256) COMMENT '主题（电子）',
  shoujianr VARCHAR(512) COMMENT '收件人（电子）',
  fajianr VARCHAR(512) COMMENT '发件人（电子）',
  chaosongr VARCHAR(512) COMMENT '抄送人（电子）',
  ansongr VARCHAR(512) COMMENT '暗送人（电子）',
  lianxirxm VARCHAR(64) COMMENT '联系人姓名（纸件）',
  dianhua VARCHAR(16) COMMENT '电话（纸件）',
  lianxirdz VARCHAR(64) COMMENT '联系人地址（纸件）',
  lianxiryb VARCHAR(16) COMMENT '联系人邮编（纸件）',
  guahaotm VARCHAR(32) COMMENT '挂号条码（纸件）',
  hexiaor VARCHAR(32) COMMENT '核销人（纸件）',
  hexiaosj VARCHAR(14) COMMENT '核销时间（纸件）',
  dianyoufsr VARCHAR(512) COMMENT '电邮发送人（电子件）',
  dianyoufssj VARCHAR(14) COMMENT '电邮发送时间（电子件）',
  fasongfs VARCHAR(4) COMMENT '发送方式',
  zhuanxier VARCHAR(32) COMMENT '撰写人',
  zhuanxierq VARCHAR(14) COMMENT '撰写日期',
  wenjianid VARCHAR(64) COMMENT 'EML文件（文件ID）',
  fasongqx VARCHAR(16) COMMENT '发送期限',
  dianzijmc VARCHAR(256) COMMENT '电子件名称',
  shiwusdm VARCHAR(32) COMMENT '事务所代码',
  mijiswsfw VARCHAR(4) COMMENT '密级',
  wenjianzt VARCHAR(4) COMMENT '文件状态',
  zhuanxiefs VARCHAR(8) COMMENT '撰写方式',
  xuanzemb VARCHAR(256) COMMENT '选择模版',
  mailserver VARCHAR(32) COMMENT '邮件服务器',
  wj_swsfwxx_tag_id VARCHAR(32) COMMENT '邮件标签id',
  PRIMARY KEY (wj_swsfwxx_pk)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='电子邮件';

-- 邮件标签表 (cn.rensaza.eac.dao.dzyj.WjSwsfwxxTag)
CREATE TABLE wj_swsfwxx_tag (
  wj_swsfwxx_tag_id VARCHAR(32) NOT NULL COMMENT '标签id',
  tag_name VARCHAR(80) COMMENT '标签名称',
  tag_desc VARCHAR(255) COMMENT '标签描述',
  tag_type VARCHAR(16) COMMENT '标签类型',
  parent_tag_id VARCHAR(32) COMMENT '上级机构代码',
  flag VARCHAR(1) COMMENT '有效标志',
  PRIMARY KEY (wj_swsfwxx_tag_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='邮件标签表';

-- 文件采集项 (cn.rensaza.eac.dao.wjgl.WjWjcjx)
CREATE TABLE wj_wjcjx (
  wj_wjcjx_id VARCHAR(32) NOT NULL COMMENT '主键',
  caijixid VARCHAR(32) COMMENT '采集项ID',
  caijixmc VARCHAR(32) COMMENT '采集项名称',
  caijixlx VARCHAR(64) COMMENT '采集类型',
  wj_wjxx_id VARCHAR(32) COMMENT '文件编号',
  caijixz VARCHAR(64) COMMENT '采集项值',
  shengxiaobj VARCHAR(16) COMMENT '生效标记',
  PRIMARY KEY (wj_wjcjx_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='文件采集项';

-- 文件采集项配置 (cn.rensaza.eac.dao.wjgl.WjWjcjxpz)
CREATE TABLE wj_wjcjxpz (
  wj_wjcjxpz_id VARCHAR(32) NOT NULL COMMENT '主键',
  caijixid VARCHAR(32) COMMENT '采集项ID',
  caijixmc VARCHAR(32) COMMENT '采集项名称',
  caijixlx VARCHAR(32) COMMENT '采集类型',
  PRIMARY KEY (wj_wjcjxpz_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='文件采集项配置';

-- 文件定义 (cn.rensaza.eac.dao.wjgl.WjWjdy)
CREATE TABLE wj_wjdy (
  wj_wjdy_id VARCHAR(32) NOT NULL COMMENT '主键',
  leixing VARCHAR(16) COMMENT '类型',
  leibie VARCHAR(32) COMMENT '类别',
  wenjianbm VARCHAR(16) COMMENT '文件编码',
  wenjianmc VARCHAR(256) COMMENT '文件名称',
  yuzhong VARCHAR(4) COMMENT '语种',
  mobanlj VARCHAR(256) COMMENT '模板路径',
  zhijianmblj VARCHAR(256) COMMENT '纸件模板路径',
  houxurw VARCHAR(256) COMMENT '后续任务',
  caijixm VARCHAR(256) COMMENT '采集项目',
  modname VARCHAR(64) COMMENT '修改人',
  modtime BIGINT COMMENT '修改时间',
  regname VARCHAR(64) COMMENT '登记人',
  regtime BIGINT COMMENT '登记时间',
  weihulx VARCHAR(4) COMMENT '维护类型',
  dtd VARCHAR(256) COMMENT 'dtd',
  scheme VARCHAR(256) COMMENT 'scheme',
  banbenh VARCHAR(16) COMMENT '版本号',
  i_templet_id VARCHAR(32) COMMENT '模板id',
  houxuzt VARCHAR(16) COMMENT '后续状态',
  guanwenqx VARCHAR(2048) COMMENT '官文期限',
  shifouscsx VARCHAR(8) COMMENT '是否生成时限',
  PRIMARY KEY (wj_wjdy_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='文件定义';

-- 文件 (cn.rensaza.eac.dao.wjgl.WjWjxx)
CREATE TABLE wj_wjxx (
  wj_wjxx_id VARCHAR(32) NOT NULL COMMENT '文件编号',
  wj_swjbxx_id VARCHAR(16) COMMENT '收文编号',
  wenjianlb VARCHAR(64) COMMENT '文件类别',
  wenjianbm VARCHAR(16) COMMENT '文件编码',
  wenjianmc VARCHAR(256) COMMENT '文件名称',
  wenjianys INT COMMENT '文件页数',
  wenjianfs INT COMMENT '文件份数',
  wenjiansm VARCHAR(256) COMMENT '文件说明',
  yuanshiwjlj VARCHAR(256) COMMENT '原始文件路径',
  saomiaowjlj VARCHAR(256) COMMENT '扫描文件路径',
  wenjianrq VARCHAR(8) COMMENT '文件日期',
  leixing VARCHAR(4) COMMENT '类型',
  wj_fwjbxx_id VARCHAR(128) COMMENT '发文编号',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  wenjiands INT COMMENT '文件段数',
  futugs INT COMMENT '附图个数',
  smsfts INT COMMENT '说明书附图数',
  geshilx VARCHAR(16) COMMENT '格式类型',
  zhizuor VARCHAR(16) COMMENT '制作人',
  zhizuosj VARCHAR(14) COMMENT '制作时间',
  zhijianr VARCHAR(16) COMMENT '质检人',
  lockflag VARCHAR(32) COMMENT '文件锁标记',
  lockuser VARCHAR(64) COMMENT '操作人',
  zhijiansj VARCHAR(14) COMMENT '质检时间',
  wenjianfczt VARCHAR(8) COMMENT '文件发出状态',
  wenjianst TEXT COMMENT '文件实体',
  daimahwj TEXT COMMENT '代码化文件',
  docpath VARCHAR(1000) COMMENT 'DOC文件路径',
  xmlpath VARCHAR(1000) COMMENT 'XML文件路径',
  modname VARCHAR(64) COMMENT '修改人',
  modtime BIGINT COMMENT '修改时间',
  regname VARCHAR(64) COMMENT '登记人',
  regtime BIGINT COMMENT '登记时间',
  zhuanxiefs VARCHAR(16) COMMENT '撰写方式',
  wj_wjdy_id VARCHAR(32) COMMENT '文件定义ID',
  PRIMARY KEY (wj_wjxx_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='文件';

-- 历史数据 (cn.rensaza.eac.dao.wjgl.HistoriExcel)
CREATE TABLE zhuanli_excel (
  zhuanli_excel_id VARCHAR(32) NOT NULL COMMENT '主键编号',
  zhuanli_id VARCHAR(32) NOT NULL COMMENT '数据编号',
  aj_ajxxb_id VARCHAR(16) COMMENT '案卷编号',
  wofangwh VARCHAR(255) COMMENT '我方卷号',
  anjuanlx VARCHAR(255) COMMENT '案卷类型',
  shenqingh VARCHAR(255) COMMENT '申请号',
  shenqingr VARCHAR(255) COMMENT '申请日',
  zhuanlilx VARCHAR(255) COMMENT '专利类型',
  zhuanlimc VARCHAR(256) COMMENT '专利名称',
  zhuanliywmc VARCHAR(256) COMMENT '专利英文名称',
  anjuandqzt VARCHAR(255) COMMENT '案卷当前状态',
  anjuanjd VARCHAR(255) COMMENT '案卷阶段',
  shenqingfs VARCHAR(255) COMMENT '申请方式',
  shenqingfx VARCHAR(255) COMMENT '申请方向',
  zhubanr VARCHAR(64) COMMENT '主办人',
  diyidlr VARCHAR(64) COMMENT '第一代理人',
  dierdlr VARCHAR(64) COMMENT '第二代理人',
  zhuanlih VARCHAR(255) COMMENT '专利号',
  gongbuh VARCHAR(255) COMMENT '公布号',
  gongbur VARCHAR(20) COMMENT '公布日',
  gongbujqh VARCHAR(255) COMMENT '公布卷期号',
  gongbuflh VARCHAR(255) COMMENT '公布分类号',
  shouquanggh VARCHAR(255) COMMENT '授权公告号',
  shouquanggr VARCHAR(20) COMMENT '授权公告日',
  shouquanggjqh VARCHAR(255) COMMENT '授权公告卷期号',
  shouquanflh VARCHAR(255) COMMENT '授权分类号',
  shouquanzsh VARCHAR(255) COMMENT '授权证书号',
  feijianbl VARCHAR(255) DEFAULT '0' COMMENT '费减比例',
  nianfeisn VARCHAR(255) COMMENT '年费首年',
  nianfeiqsn VARCHAR(255) COMMENT '年费起始年',
  guanfeijffs VARCHAR(10) COMMENT '官费缴费方式',
  nianfeijffs VARCHAR(10) COMMENT '年费缴费方式',
  zhekoul VARCHAR(64) DEFAULT '1.0' COMMENT '折扣率',
  diyisqr VARCHAR(64) COMMENT '第一申请人',
  diersqr VARCHAR(64) COMMENT '第二申请人',
  disansqr VARCHAR(64) COMMENT '第三申请人',
  qitasqr VARCHAR(1000) COMMENT '其他申请人',
  diyifmr VARCHAR(64) COMMENT '第一发明人',
  dierfmr VARCHAR(64) COMMENT '第二发明人',
  disanfmr VARCHAR(64) COMMENT '第三发明人',
  qitafmr VARCHAR(1000) COMMENT '其他发明人',
  kehuqc VARCHAR(128) COMMENT '客户全称',
  lianxir VARCHAR(64) COMMENT '联系人',
  state VARCHAR(64) COMMENT '导入数据当前状态',
  isdaoruajxx VARCHAR(64) DEFAULT '0' COMMENT '是否生成案卷',
  isdaorufynf VARCHAR(64) DEFAULT '0' COMMENT '是否生成年费',
  createtime VARCHAR(64) COMMENT '数据创建时间',
  yuliuwu VARCHAR(64) COMMENT '预留字段',
  PRIMARY KEY (zhuanli_excel_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='历史数据';

-- 国家地区配置表 (cn.rensaza.eac.dao.zpt.ZptSjwhGjdqpzb)
CREATE TABLE zpt_sjwh_gjdqpzb (
  guojiadqid VARCHAR(32) NOT NULL COMMENT '序号',
  guojiadqdm VARCHAR(16) COMMENT '国家地区代码',
  guojiadqlx VARCHAR(24) COMMENT '国家地区类型',
  guojiadqmc VARCHAR(256) COMMENT '国家地区名称',
  zhuangtai VARCHAR(16) COMMENT '状态',
  guojiadqywmc VARCHAR(256) COMMENT '国家地区英文名称',
  guojiadqsfblgycyg VARCHAR(4) COMMENT '是否巴黎公约成员国',
  guojiadqblgycygjrsj CHAR(8) COMMENT '巴黎公约成员国加入时间',
  guojiadqsfpctcy VARCHAR(4) COMMENT '是否PCT成员',
  guojiadqpctcyjrsj CHAR(8) COMMENT 'PCT成员加入时间',
  guojiadqsfwtocy VARCHAR(4) COMMENT '是否WTO成员',
  guojiadqwtocyjrsj CHAR(8) COMMENT 'WTO成员加入时间',
  PRIMARY KEY (guojiadqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='国家地区配置表';

-- 中华人民共和国行政区划代码 (cn.rensaza.eac.dao.zpt.ZptSjwhGjxzqh)
CREATE TABLE zpt_sjwh_gjxzqh (
  gjxzqh_id VARCHAR(64) NOT NULL COMMENT '行政区划ID',
  gjxzqhdm VARCHAR(16) COMMENT '行政区划代码',
  gjxzqhmc VARCHAR(256) COMMENT '行政区划名称',
  gjxzqhsj VARCHAR(64) COMMENT '行政区划上级',
  gjxzqhyzbm VARCHAR(64) COMMENT '行政区划邮政编码',
  zhuangtai VARCHAR(4) COMMENT '状态',
  PRIMARY KEY (gjxzqh_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='中华人民共和国行政区划代码';

-- 微生物保藏单位配置表 (cn.rensaza.eac.dao.zpt.ZptSjwhWswbcdwpzb)
CREATE TABLE zpt_sjwh_wswbcdwpzb (
  baocangdwbh INT NOT NULL COMMENT '保藏单位编号',
  baocangdwmc VARCHAR(256) COMMENT '保藏单位名称',
  baocdwywmc VARCHAR(256) COMMENT '保藏单位英文名称',
  baocdwdjdz VARCHAR(256) COMMENT '保藏单位登记地址',
  baocdwdjrq VARCHAR(16) COMMENT '保藏单位登记日期',
  wswbcdwid VARCHAR(32) NOT NULL COMMENT '序号',
  zhuangtai VARCHAR(16) COMMENT '状态',
  PRIMARY KEY (wswbcdwid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='微生物保藏单位配置表';

-- 传输组件参数配置 (cn.rensaza.eac.dao.zpt.ZptTransportPz)
CREATE TABLE zpt_transport_pz (
  t_id VARCHAR(32) NOT NULL COMMENT '传输编号',
  t_type VARCHAR(4) COMMENT '参数类型',
  t_value VARCHAR(32) COMMENT '参数值',
  t_state VARCHAR(4) COMMENT '参数状态',
  PRIMARY KEY (t_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='传输组件参数配置';

-- 业务办理配置表 (cn.rensaza.eac.dao.wjgl.ZxsqYwblpz)
CREATE TABLE zxsq_ywblpz (
  zxsq_ywblpz_id VARCHAR(20) NOT NULL COMMENT '业务办理配置编号',
  yewulxdm VARCHAR(255) COMMENT '业务类型代码',
  wenjiandm VARCHAR(255) COMMENT '文件代码',
  yewublmc VARCHAR(255) COMMENT '业务办理名称',
  PRIMARY KEY (zxsq_ywblpz_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='业务办理配置表';

-- ---------------------------------------------------------------------------------------------
-- 手写SQL和公共资源(PublicResource)读写的表
-- ---------------------------------------------------------------------------------------------

-- 代码表数据(CodeFactory.getCodeData，BeaconSecUser按列序插入)
CREATE TABLE b_app_codedata (
  codetype VARCHAR(64) NOT NULL COMMENT '代码类型',
  codevalue VARCHAR(64) NOT NULL COMMENT '代码值',
  codename VARCHAR(256) COMMENT '代码名称',
  parentvalue VARCHAR(64) COMMENT '上级代码值',
  memo VARCHAR(256) COMMENT '说明',
  status CHAR(1) DEFAULT '1' COMMENT '状态',
  regdate CHAR(8) COMMENT '登记日期',
  regname VARCHAR(24) COMMENT '登记人',
  moddate CHAR(8) COMMENT '修改日期',
  modname VARCHAR(24) COMMENT '修改人',
  PRIMARY KEY (codetype, codevalue)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='代码表数据';

-- 代码表索引(CodeFactory.getOneCodeIndex)：tablename和loadfunc都有时由该表的DAO方法取代码
CREATE TABLE b_app_codeindex (
  codetype VARCHAR(64) NOT NULL COMMENT '代码类型',
  codename VARCHAR(128) COMMENT '代码类型名称',
  tablename VARCHAR(64) COMMENT '取代码的表',
  loadfunc VARCHAR(128) COMMENT '取代码的DAO方法',
  PRIMARY KEY (codetype)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='代码表索引';

-- 业务序列(BizCode.getSequence)
CREATE TABLE b_app_sequence (
  seqname VARCHAR(32) NOT NULL COMMENT '序列名',
  seqcode VARCHAR(32) NOT NULL COMMENT '业务代码',
  curvalue BIGINT NOT NULL COMMENT '当前值',
  PRIMARY KEY (seqname, seqcode)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='业务序列';

-- 节假日(HolidayCache，RwRwdy)：表中的日期为非工作日
CREATE TABLE holiday (
  hday VARCHAR(8) NOT NULL COMMENT '日期YYYYMMDD',
  PRIMARY KEY (hday)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='节假日';

-- 用户邮箱(BeaconSecUser)
CREATE TABLE beacon_sec_user_emails (
  email_id VARCHAR(32) NOT NULL COMMENT '邮箱编号',
  user_id VARCHAR(32) COMMENT '用户',
  server_ip VARCHAR(128) COMMENT '邮件服务器',
  user_name VARCHAR(128) COMMENT '邮箱用户名',
  user_password VARCHAR(128) COMMENT '邮箱密码',
  mail_address VARCHAR(128) COMMENT '邮件地址',
  show_name VARCHAR(256) COMMENT '显示名称',
  state VARCHAR(4) COMMENT '状态',
  PRIMARY KEY (email_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户邮箱';

-- 文件路径(WjWjxx)
CREATE TABLE wj_path (
  wj_wjxx_id VARCHAR(32) NOT NULL COMMENT '文件编号',
  docpath VARCHAR(1000) COMMENT 'DOC文件路径',
  xmlpath VARCHAR(1000) COMMENT 'XML文件路径',
  PRIMARY KEY (wj_wjxx_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='文件路径';

-- 外观分类(WjWjxx.selectWgflhWithMc)
CREATE TABLE pzxx_wgfl (
  chanpinmc VARCHAR(256) NOT NULL COMMENT '产品名称',
  fenleih VARCHAR(64) COMMENT '分类号',
  PRIMARY KEY (chanpinmc)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='外观分类';

-- 文件信息视图(WjWjxx)
CREATE VIEW wj_info_wjxx AS SELECT * FROM wj_wjxx;

-- 导入的费用表格行(eac.tool.TestExcelTool经JDBCTest写入)
CREATE TABLE test (
  test_id VARCHAR(32) NOT NULL COMMENT '表格行号',
  jiaofeir VARCHAR(128) COMMENT '缴费人',
  shenqingh VARCHAR(64) COMMENT '申请号',
  guanfeiqdh VARCHAR(64) COMMENT '官费清单号',
  feixiangmc VARCHAR(128) COMMENT '费项名称',
  jine VARCHAR(32) COMMENT '金额',
  PRIMARY KEY (test_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='导入的费用表格行';

-- Procedures the historical-data import calls (cn.rensaza.eac.dao.wjgl.HistoriExcel).
DELIMITER //

-- zhuanli_pro(zhuanli_id, wofangwh, user): the imported row of zhuanli_excel becomes the case
-- AJ<zhuanli_id>_Excel with its first three applicants (renyuanxglx 01) and inventors (02); the row is
-- marked as turned into a case. Answers issucced '1', or '0' when there is no such row or the case exists.
CREATE PROCEDURE zhuanli_pro(IN p_zhuanli_id VARCHAR(32), IN p_wofangwh VARCHAR(255), IN p_user VARCHAR(64))
BEGIN
	DECLARE v_aj VARCHAR(16) DEFAULT CONCAT('AJ', p_zhuanli_id, '_Excel');
	IF EXISTS (SELECT 1 FROM zhuanli_excel WHERE zhuanli_id = p_zhuanli_id AND wofangwh = p_wofangwh)
			AND NOT EXISTS (SELECT 1 FROM aj_ajxxb WHERE aj_ajxxb_id = v_aj) THEN
		INSERT INTO aj_ajxxb (aj_ajxxb_id, wofangwh, anjuanlx, kh_jbxxb_id, shenqingh, shenqingr, zhuanlilx, zhuanlizwmc,
				zhuanliywmc, shenqingfs, zhubanr, diyidlr, dierdlr, zhuanlih, gongbuh, gongbur, gongbujqh, gongbuflh,
				shouquanggh, shouquanggr, shouquanggjqh, shouquanflh, shouquanzsh, feijianbl, zhekoul, guanfeijffs,
				nianfeijffs, nianfeisnd, youxiaobj, lianr, liansj)
		SELECT v_aj, wofangwh, SUBSTRING_INDEX(anjuanlx, '-', 1), SUBSTRING_INDEX(kehuqc, '-', 1), shenqingh,
				DATE_FORMAT(STR_TO_DATE(shenqingr, '%Y/%m/%d'), '%Y%m%d'), SUBSTRING_INDEX(zhuanlilx, '-', 1), zhuanlimc,
				zhuanliywmc, SUBSTRING_INDEX(shenqingfs, '-', 1), SUBSTRING_INDEX(zhubanr, '-', 1),
				SUBSTRING_INDEX(diyidlr, '-', 1), SUBSTRING_INDEX(dierdlr, '-', 1), zhuanlih, gongbuh,
				DATE_FORMAT(STR_TO_DATE(gongbur, '%Y/%m/%d'), '%Y%m%d'), gongbujqh, gongbuflh, shouquanggh,
				DATE_FORMAT(STR_TO_DATE(shouquanggr, '%Y/%m/%d'), '%Y%m%d'), shouquanggjqh, shouquanflh, shouquanzsh,
				CAST(SUBSTRING_INDEX(feijianbl, '-', 1) AS DECIMAL(8, 2)), CAST(zhekoul AS DECIMAL(4, 2)),
				SUBSTRING_INDEX(guanfeijffs, '-', 1), SUBSTRING_INDEX(nianfeijffs, '-', 1), nianfeisn, '01', p_user,
				DATE_FORMAT(NOW(), '%Y%m%d%H%i%s')
		FROM zhuanli_excel WHERE zhuanli_id = p_zhuanli_id AND wofangwh = p_wofangwh LIMIT 1;
		INSERT INTO aj_ajxgryb (aj_ajxgryb_id, aj_ajxxb_id, renyuanxglx, renyuanxh, xingming, kh_khxgxxb_id)
		SELECT REPLACE(UUID(), '-', ''), v_aj, p.lx, p.xh, SUBSTRING_INDEX(p.ren, '-', -1),
				IF(LOCATE('-', p.ren) > 0, SUBSTRING_INDEX(p.ren, '-', 1), NULL)
		FROM (SELECT '01' lx, 1 xh, diyisqr ren FROM zhuanli_excel WHERE zhuanli_id = p_zhuanli_id AND wofangwh = p_wofangwh
			UNION ALL SELECT '01', 2, diersqr FROM zhuanli_excel WHERE zhuanli_id = p_zhuanli_id AND wofangwh = p_wofangwh
			UNION ALL SELECT '01', 3, disansqr FROM zhuanli_excel WHERE zhuanli_id = p_zhuanli_id AND wofangwh = p_wofangwh
			UNION ALL SELECT '02', 1, diyifmr FROM zhuanli_excel WHERE zhuanli_id = p_zhuanli_id AND wofangwh = p_wofangwh
			UNION ALL SELECT '02', 2, dierfmr FROM zhuanli_excel WHERE zhuanli_id = p_zhuanli_id AND wofangwh = p_wofangwh
			UNION ALL SELECT '02', 3, disanfmr FROM zhuanli_excel WHERE zhuanli_id = p_zhuanli_id AND wofangwh = p_wofangwh) p
		WHERE p.ren IS NOT NULL AND p.ren <> '';
		UPDATE zhuanli_excel SET aj_ajxxb_id = v_aj, isdaoruajxx = '01', state = '01'
		WHERE zhuanli_id = p_zhuanli_id AND wofangwh = p_wofangwh;
		SELECT '1' AS issucced, v_aj AS aj_ajxxb_id;
	ELSE
		SELECT '0' AS issucced, v_aj AS aj_ajxxb_id;
	END IF;
END //

-- zhuanli_pro_shujucz_v(aj_ajxxb_id): takes back a case made from historical data, with its people and
-- annual fees, and sets its zhuanli_excel row back to not imported.
CREATE PROCEDURE zhuanli_pro_shujucz_v(IN p_aj VARCHAR(16))
BEGIN
	DELETE FROM fy_nf WHERE aj_ajxxb_id = p_aj;
	DELETE FROM aj_ajxgryb WHERE aj_ajxxb_id = p_aj;
	DELETE FROM aj_ajxxb WHERE aj_ajxxb_id = p_aj;
	UPDATE zhuanli_excel SET aj_ajxxb_id = '', state = '0', isdaoruajxx = '0', isdaorufynf = '0' WHERE aj_ajxxb_id = p_aj;
END //

DELIMITER ;
