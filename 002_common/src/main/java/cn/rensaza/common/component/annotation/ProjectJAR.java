/*
 * Keeps one shared registry of annotation data read from the project's JAR files. A JAR is opened
 * from a URL or a File, its entries are walked in order, and each .class entry is read into bytes
 * and parsed with ASM. Parsing uses a ClassScanner that is given this registry. The add* methods
 * write into maps inherited from JarResource, keyed by class name, transaction code, table name or
 * tag class. Whatever is stored last under a key wins. Failures are logged and skipped, whether a
 * stream will not open, a JAR is unreadable or a class is bad.
 */
package cn.rensaza.common.component.annotation;

import cn.rensaza.common.component.annotation.factory.FactoryClazz;
import cn.rensaza.common.component.annotation.ioc.InjectClazz;
import cn.rensaza.common.component.annotation.scan.ClassScanner;
import cn.rensaza.common.component.annotation.scan.ext.ClassAnnotationConfig;
import cn.rensaza.common.component.array.StringArray;
import cn.rensaza.common.component.ioc.ImplData;
import cn.rensaza.common.component.ioc.ImplsConfig;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import org.objectweb.asm.ClassReader;

/**
 * 扫面项目下JAR文件
 */
public class ProjectJAR extends JarResource {
	private static final long serialVersionUID = 200810220101008005L;
	protected final static LOG log = LogFactory.getLogger(ProjectJAR.class.getName());
	
	/**
	 * Created eagerly, and the constructor is private. Every caller of getInstance therefore reads
	 * and fills the same maps.
	 */
	private static ProjectJAR instance = new ProjectJAR();
	
	public static ProjectJAR getInstance(){
		return instance;
	}
	
	private ProjectJAR(){		
	}
	
	@Override
	public void addInject(String clazzName, InjectClazz inject) {
		injects.put(clazzName, inject);
	}
	
	@Override
	public void addFactory(String clazzName, FactoryClazz factory) {
		factories.put(clazzName, factory);
	}
		
	@Override
	public void addImplements(String clazzName, ImplData... impl) {
		// Removing the name from implementsBy first means a class name sits in at most one of the
		// two maps. The later of addImplements and addImplementsBy decides which.
		this.implementsBy.remove(clazzName);
		ImplsConfig config = new ImplsConfig(clazzName,impl);
		this.implement.put(clazzName, config);
	}

	@Override
	public void addImplementsBy(String clazzName, ImplData... impl) {
		// This mirrors addImplements: an earlier implement entry for the same class name is
		// dropped.
		this.implement.remove(clazzName);
		ImplsConfig config = new ImplsConfig(clazzName,impl);
		this.implementsBy.put(clazzName, config);
	}

	@Override
	public void addService(String clazzName, ServiceData ...list) {
		StringArray txnList = new StringArray();
		
		for(ServiceData svc:list){
			// Sets the source to 2 for data read from project JARs; ServiceData starts at 3
			// otherwise.
			svc.setResourceFrom(2);
			
			txnList.add(svc.getTxnCode());
			svc.setClazzName(clazzName);
			
			// Services are keyed only by transaction code. A code declared again by any class
			// replaces the earlier ServiceData, while the old class's txnMap list still names that
			// code.
			services.put(svc.getTxnCode(), svc);
		}
		
		// Each call replaces the class's whole code list. For example, codes "A1" and "A2" give
		// txnMap[clazzName] = ["A1","A2"].
		this.txnMap.put(clazzName, txnList.toArray());
	}

	@Override
	public void addTable(TableData t) {
		t.setResourceFrom(2);
		String tableName = t.getTableName();
		
		this.tables.put(tableName, t);
		// Two maps stay in step: tables is keyed by table name, and tableMap links the DAO class
		// name to that table name, which ResourceUtil.getTableName uses.
		this.tableMap.put(t.getClazzName(), tableName);
	}
		
	@Override
	public void addSerialCode(SerialConfig serial) {
		serialCodes.put(serial.getName(),serial);
	}

	@Override
	public void addResourceType(ResourceType resourceType) {
		resourceTypes.put(resourceType.getName(),resourceType);
	}
	
	@Override
	public void addExtTagConfig(String tagClassName, ClassAnnotationConfig config) {
		// The inner map for a tag class is created on first use. Inside it, configs are keyed by
		// the annotated class name, so a second config for the same class replaces the first.
		HashMap<String, ClassAnnotationConfig> annotationConfig = extTagConfig.get(tagClassName);
		if(annotationConfig==null){
			annotationConfig = new HashMap<String,ClassAnnotationConfig>();
			extTagConfig.put(tagClassName,annotationConfig);
		}
		annotationConfig.put(config.getClazzName(), config);
	}
	
	@Override
	public void addServlet(UserServletConfig servlet) {
		servletMap.put(servlet.getClazzName(),servlet);
	}
	
	/** 
	 * 解析JAR文件中的类，填充注解数据 
	 */
	protected void parserJAR(URL url){
		InputStream is = null;
		try {
			is = url.openStream();
		}
		catch (Throwable e) {
			log.warn("打开文件["+ url.getFile() + "]时错误",e);
			return;
		}
		if(is!=null){
			JarInputStream jis = null;
			try {
				jis = new JarInputStream(is);
			}
			catch (Throwable e) {
				FileUtil.closeInputStream(is);
				log.warn("打开JAR文件[" + url.getFile() + "]时错误",e);
				return;
			}
			try{
				parserJAR(url.getFile(),jis);
			}
			catch(Throwable e){
				log.warn("解析AR文件[" + url.getFile() + "]时错误",e);
			}
			finally{
				// Both streams are closed whether parsing succeeds or throws.
				FileUtil.closeInputStream(jis);
				FileUtil.closeInputStream(is);
			}
		}
	}
	
	/** 
	 * 解析JAR文件中的类，填充注解数据 
	 */
	protected void parserJAR(File jar){
		InputStream is = null;
		try {
			is = new FileInputStream(jar);
		}
		catch (Throwable e) {
			log.warn("打开文件["+ jar.getAbsolutePath() + "]时错误",e);
			return;
		}
		if(is!=null){
			JarInputStream jis = null;
			try {
				jis = new JarInputStream(is);
			}
			catch (Throwable e) {
				FileUtil.closeInputStream(is);
				log.warn("打开JAR文件[" + jar.getAbsolutePath() + "]时错误",e);
				return;
			}
			try{
				parserJAR(jar.getAbsolutePath(),jis);
			}
			catch(Throwable e){
				log.warn("解析AR文件[" + jar.getAbsolutePath() + "]时错误",e);
			}
			finally{
				FileUtil.closeInputStream(jis);
				FileUtil.closeInputStream(is);
			}
		}
	}
	
	private void parserJAR(String fileName,JarInputStream jis){
		log.info("scan jar:" + fileName);
		
		JarEntry entry;
		try {
			// getNextJarEntry positions the stream at the start of each entry's data. That is why
			// parserClazz must read the current entry fully before the loop advances.
			while ((entry = jis.getNextJarEntry()) != null) {
				if(entry.isDirectory()){
					continue;
				}
				String entryName = entry.getName();
				if(entryName!=null && entryName.endsWith(".class")){
					// Passes the shared JarInputStream rather than a copy, so the bytes read are
					// those of this entry only.
					parserClazz(fileName,entryName,jis);
				}
			}
		} 
		catch (Throwable ex) {
			log.warn("解析AR文件[" + fileName + "]时错误",ex);
		}
	}
	
	private void parserClazz(String fileName,String entryName,JarInputStream jis){
		//如果是类文件，则读取类文件，解析注解
		String className = entryName.substring(0, entryName.length() - 6).replace('/', '.');
		
		try{
			byte[] raw = FileUtil.readFile(jis);
			ClassReader classReader = new ClassReader(raw);
			// SKIP_DEBUG leaves debug attributes out of the scan. Catching per class lets the rest
			// of the JAR still be scanned when one class fails.
			classReader.accept(new ClassScanner(this), ClassReader.SKIP_DEBUG);
		}
		catch(Throwable ex){
			log.warn("解析类[" + fileName + ":" + className + "]时错误",ex);
		}
	}
}
