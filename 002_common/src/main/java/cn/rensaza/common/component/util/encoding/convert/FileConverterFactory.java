/*
 * Registers the eight converter classes, four from the module package and four with the same
 * simple names from the application package, with a new ModuleRegisterImpl.
 * FileConverter.getInstance calls regist when its type cache is empty and then looks the requested
 * convert type up in that cache.
 */
package cn.rensaza.common.component.util.encoding.convert;

import cn.rensaza.common.component.module.ModuleRegister;
import cn.rensaza.common.component.module.ModuleRegisterImpl;
import cn.rensaza.common.component.util.encoding.convert.module.HtmlConverter;
import cn.rensaza.common.component.util.encoding.convert.module.JSConverter;
import cn.rensaza.common.component.util.encoding.convert.module.JspConverter;
import cn.rensaza.common.component.util.encoding.convert.module.StrutsXmlConverter;

public class FileConverterFactory {
	/**
	 * Not synchronized itself; the caller shown, FileConverter.getInstance, holds the
	 * FileConverter class lock while it runs.
	 */
	public static void regist(){
		ModuleRegister register = new ModuleRegisterImpl();
		register.registerClass(HtmlConverter.class.getName(), HtmlConverter.class);
		register.registerClass(JspConverter.class.getName(), JspConverter.class);
		register.registerClass(StrutsXmlConverter.class.getName(), StrutsXmlConverter.class);
		register.registerClass(JSConverter.class.getName(), JSConverter.class);
		// These classes share simple names with the imported module classes, so they have to be
		// written fully qualified.
		register.registerClass(cn.rensaza.common.component.util.encoding.convert.
				application.HtmlConverter.class.getName(), 
				cn.rensaza.common.component.util.encoding.convert.
				application.HtmlConverter.class);
		
		register.registerClass(cn.rensaza.common.component.util.encoding.convert.
				application.JspConverter.class.getName(), 
				cn.rensaza.common.component.util.encoding.convert.
				application.JspConverter.class);
		register.registerClass(cn.rensaza.common.component.util.encoding.convert.
				application.StrutsXmlConverter.class.getName(), 
				cn.rensaza.common.component.util.encoding.convert.
				application.StrutsXmlConverter.class);
		register.registerClass(cn.rensaza.common.component.util.encoding.convert.
				application.JSConverter.class.getName(), 
				cn.rensaza.common.component.util.encoding.convert.
				application.JSConverter.class);
		
	}

}
