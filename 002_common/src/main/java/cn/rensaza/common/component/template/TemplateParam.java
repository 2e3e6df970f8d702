/*
 * Maps template variable names to values; a HashMap with no added behaviour.
 */
package cn.rensaza.common.component.template;

import java.util.HashMap;

/**
 * 模板参数：模板中的变量名及其值
 */
public class TemplateParam extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

}
