/*
 * Constant node names read from updown.xml, and subfolder names for three template types.
 * UP_DOWN_XML fixes that file's location once, when the interface is initialized, by joining the
 * root path from PathPool with WEB-INF and updown.xml using the platform separator.
 */
package cn.rensaza.eac.common.util;

import cn.rensaza.common.component.PathPool;

import java.io.File;

/**
 * 管理updown.xml中的相关标识
 */
public interface UpDownConstant {

    //  根目录节点
    public static final String XML_ROOTDIR_NODE = "rootdir-node";
    //  上传节点
    public static final String XML_UPLOAD_NODE = "upload-node";
    //  临时目录节点
    public static final String XML_TEMPORARY_NODE = "temporary-node";
    //  模板节点
    public static final String XML_TEMPLATE_NODE = "template-node";
    //  配置根节点
    public static final String XML_URL_CONFIG_NODE ="url-config";
    //  path
    public static final String XML_PATH_NODE = "path";
   //  type
    public static final String XML_TYPE_NODE = "type";
    

 // 错误信息的保存位置
    public static final String XML_ERRORTYPE_NODE = "errorType";
    
    //  文件类型目录
    public static final String WENJIANLX_DZ="zlj";
    public static final String WENJIANLX_ZJ="zhijian";
    public static final String WENJIANLX_ZDY="dljg";
    
    //  updown文件
    public static final String UP_DOWN_XML=PathPool.getRootPath()+File.separator + "WEB-INF"+File.separator+"updown.xml";
}
