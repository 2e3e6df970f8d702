package cn.rensaza.common.component.util;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;
import cn.rensaza.common.context.DataBus;

import java.io.File;
import java.util.HashMap;

/**
 * <p><font color=red>文件格式转换通道</font></p>
 * 描述：本类为文件格式转化的接口类，本类只定义了文件转换的公共方法主要有文件对象，文件名称
 * ,通过转换类别确定文件的真实的转换实例，实现文件转换自动路由。<br>
 */
public abstract class FileConvert implements Plugin {
	/**
	 * 日志处理器
	 */
	protected static final LOG log = LogFactory.getLogger(FileConvert.class.getName());
	
	/**
	 * 转换类别与实现类的对应表
	 */
	private static HashMap<String, Class<? extends FileConvert>> convertClasses = new HashMap<String, Class<? extends FileConvert>>();
	
	/**
	 * 本方法为注册本动作的接口,以getConvertType()为键登记对应实现类<br>
	 * 
	 * @param className 类名(未使用)
	 * @param clazz 注册到容器的类
	 */
	public void register(String className, Class<?> clazz) {
		// The key is getConvertType() of the object register is called on, not of clazz. That
		// object must therefore report the type clazz implements.
		PluginInfo info;
		info = new PluginInfo(getConvertType(), "注册文件格式转换引擎",clazz.getName());
		// 注意，此时并没有创建类实例。
		PluginCollection.addInfo(info);
		// A later registration with the same convert type replaces the earlier class.
		convertClasses.put(getConvertType(), (Class<? extends FileConvert>) clazz);
	}
	
	/**
	 * 本实例获取一个特定的真实的文件格式转换实例。
	 * 
	 * @param convertType 文件转换的类别
	 * @return 文件转换实例
	 * @throws TxnException 如果没有定义或无法创建转换类
	 */
	public static FileConvert getInstance(String convertType)
			throws TxnException {
		// Lookup uses the exact convert type string. An unknown type is raised as an error rather
		// than returned as null.
		Class<? extends FileConvert> clazz = convertClasses
				.get(convertType);
		//判断是否获取了特定的真实的文件实例化
		if (clazz == null) {
			throw new TxnDataException("FILE66:没有指定生成文件的类",
					"没有定义生成文件[" + convertType + "]的类");
		}
		try {
			// A new object is created on every call through the no-argument constructor, so each
			// implementation needs an accessible one. Any failure, including a missing
			// constructor, is wrapped in TxnDataException.
			return clazz.newInstance();
		} catch (Throwable e) {
			throw new TxnDataException("FILE66:没有指定生成文件的类",
					"创建生成生成文件[" + convertType + "]的类时错误", e);
		}
	}
	
	/**
	 * <p><font color=red>取转换的类型</font></p>
	 * 描述：每个特定的真实的文件转换通道都实现本方法，来获取转换类型。<br>
	 * 
	 * @return 转换类型<br>
	 */
	public abstract String getConvertType();
	
	/**
	 * <p><font color=red>转换文件</font></p>
	 * 描述：本方法是对文件格式的转换
	 * 
	 * @param srcFileName 源文件<br>
	 *            例如："$share/BK009FA7.DOC" 或 "E:/$share/BK009FA7.DOC"
	 *            或"/usr/local/$share/BK009FA7.DOC"
	 * @param destFileName 目标文件<br>
	 *            例如："$share/BK009FA7.DOC" 或 "E:/$share/BK009FA7.DOC"
	 *            或"/usr/local/$share/BK009FA7.DOC"
	 * @throws TxnException 本类中未实现
	 */
	public void convert(String srcFileName, String destFileName) throws TxnException{
		// Every convert overload here throws unless a subclass overrides it. A subclass implements
		// only the forms its convert type supports, and callers must use one of those forms.
		throw new TxnErrorException("103106:类中该方法没有实现",
		getClass().getName() + "方法没有实现");
	}
	
	/**
	 * <p><font color=red>转换文件</font></p>
	 * 描述：本方法是对文件格式的转换
	 * 
	 * @param srcFileName 源文件<br>
	 *            例如："$share/BK009FA7.DOC" 或 "E:/$share/BK009FA7.DOC"
	 *            或"/usr/local/$share/BK009FA7.DOC"
	 * @param destFileName 目标文件<br>
	 *            例如："$share/BK009FA7.DOC" 或 "E:/$share/BK009FA7.DOC"
	 *            或"/usr/local/$share/BK009FA7.DOC"
	 * @param releaseFlag 释放标记<br>
	 * @throws TxnException 本类中未实现
	 */
	public void convert(String srcFileName, String destFileName,boolean releaseFlag) throws TxnException{
		// Behaves like the two-argument form, and releaseFlag is not read here.
		throw new TxnErrorException("103106:类中该方法没有实现",
		getClass().getName() + "方法没有实现");
	}
	
	/**
	 * <p><font color=red>转换文件</font></p>
	 * 描述：本方法是对文件格式的转换
	 * 
	 * @param src 源文件<br>
	 * @param dest 目标文件
	 * @throws TxnException 本类中未实现
	 */
	public void convert(File src, File dest) throws TxnException{
		// Throws unless overridden, like the forms that take path strings.
		throw new TxnErrorException("103106:类中该方法没有实现",
		getClass().getName() + "方法没有实现");
	}
	
	/**
	 * <p><font color=red>转换文件</font></p>
	 * 描述：本方法是对文件格式的转换
	 * 
	 * @param src 源文件<br>
	 * @param dest 目标文件
	 * @param releaseFlag 释放标记<br>
	 * @throws TxnException 本类中未实现
	 */
	public void convert(File src, File dest,boolean releaseFlag) throws TxnException{
		// releaseFlag is not read here. The call throws unless overridden.
		throw new TxnErrorException("103106:类中该方法没有实现",
		getClass().getName() + "方法没有实现");
	}
	
	/**
	 * <p><font color=red>转换文件</font></p>
	 * 描述：本方法是对文件格式的转换
	 * 
	 * @param srcFileName 源文件<br>
	 *            例如："$share/BK009FA7.DOC" 或 "E:/$share/BK009FA7.DOC"
	 *            或"/usr/local/$share/BK009FA7.DOC"
	 * @param destFileName 目标文件<br>
	 *            例如："$share/BK009FA7.DOC" 或 "E:/$share/BK009FA7.DOC"
	 *            或"/usr/local/$share/BK009FA7.DOC"
	 * @param srcArray 源数组
	 * @param destArray 目标数组
	 * @throws TxnException 本类中未实现
	 */
	public void convert(String srcFileName, String destFileName, String[] srcArray, String[] destArray) throws TxnException{
		// Throws unless overridden. The arrays are passed through untouched and only a subclass
		// gives them meaning.
		throw new TxnErrorException("103106:类中该方法没有实现",
		getClass().getName() + "方法没有实现");
	}

	/**
	 * <p><font color=red>转换文件</font></p>
	 * 描述：本方法是对文件格式的转换
	 * 
	 * @param srcFileName 源文件<br>
	 *            例如："$share/BK009FA7.DOC" 或 "E:/$share/BK009FA7.DOC"
	 *            或"/usr/local/$share/BK009FA7.DOC"
	 * @param destFileName 目标文件<br>
	 *            例如："$share/BK009FA7.DOC" 或 "E:/$share/BK009FA7.DOC"
	 *            或"/usr/local/$share/BK009FA7.DOC"
	 * @param srcArray 源数组
	 * @param destArray 目标数组
	 * @throws TxnException 本类中未实现
	 */
	public void convert(String srcFileName, String destFileName, String[][] srcArray, String[][] destArray) throws TxnException{
		// This is the two-dimensional array form. It throws unless a subclass overrides it.
		throw new TxnErrorException("103106:类中该方法没有实现",
		getClass().getName() + "方法没有实现");
	}
	
	/**
	 * <p><font color=red>转换文件</font></p>
	 * 描述：本方法是对文件格式的转换
	 * 
	 * @param srcFileName 源文件<br>
	 *            例如："$share/BK009FA7.DOC" 或 "E:/$share/BK009FA7.DOC"
	 *            或"/usr/local/$share/BK009FA7.DOC"
	 * @param destFileName 目标文件<br>
	 *            例如："$share/BK009FA7.DOC" 或 "E:/$share/BK009FA7.DOC"
	 *            或"/usr/local/$share/BK009FA7.DOC"
	 * @param srcDb 源数据
	 * @param destDb 目标数据
	 * @throws TxnException 本类中未实现
	 */
	public void convert(String srcFileName, String destFileName, DataBus srcDb, DataBus destDb) throws TxnException{
		// The DataBus arguments are not read here, and the call throws unless overridden.
		throw new TxnErrorException("103106:类中该方法没有实现",
		getClass().getName() + "方法没有实现");
	}
	
	/**
	 * <p><font color=red>转换文件</font></p>
	 * 描述：本方法是对文件格式的转换
	 * 
	 * @param xmlFileName 源文件[XML文件]<br>
	 *            例如："$share/BK009FA7.xml" 或 "E:/$share/BK009FA7.xml"
	 *            或"/usr/local/$share/BK009FA7.xml"
	 * @param xslFileName 转换文档<br>
	 *            例如："$share/BK009FA7.xsl" 或 "E:/$share/BK009FA7.xsl"
	 *            或"/usr/local/$share/BK009FA7.xsl"
	 * @param destFileName 转换文件[HTML文件]<br>
	 *            例如："$share/BK009FA7.html" 或 "E:/$share/BK009FA7.html"
	 *            或"/usr/local/$share/BK009FA7.html"
	 * @throws TxnException 本类中未实现
	 */
	public void convert(String xmlFileName, String xslFileName,String destFileName) throws TxnException{
		// This form takes an XML source and an XSL sheet in that order, then the output file. It
		// throws unless overridden.
		throw new TxnErrorException("103106:类中该方法没有实现",
		getClass().getName() + "方法没有实现");
	}
}
