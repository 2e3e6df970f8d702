package cn.rensaza.eac.common.muban.impl.vo.basevo;

/**
 * 基本信息VO对象基类
 */
public class BaseVo {

}
