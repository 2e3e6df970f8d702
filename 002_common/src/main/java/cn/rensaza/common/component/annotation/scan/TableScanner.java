/*
 * Builds a TableData for one class from its table annotation and registers it with the
 * JarResource. Scalar elements fill table properties through setValue. Each nested Column
 * annotation gets a TableColumnScanner that appends to this same TableData. visitArray returns a
 * scanner that shares the table but has no resource, so only the top-level visitEnd calls
 * addTable.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.JarResource;
import cn.rensaza.common.component.annotation.TableData;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.tag.dao.Column;

import org.objectweb.asm.AnnotationVisitor;

/**
 * 
 * 数据表类扫描工具
 * 
 */
public class TableScanner implements AnnotationVisitor {
	protected static final LOG log = LogFactory.getLogger(TableScanner.class);
	private JarResource resource = null;
	private TableData table = null;

	

	/**
	 * 
	 * 扫描该类数据表注释
	 * 
	 * @param clazzName
	 *            完整类名
	 * @param resource
	 *            jar文件中代码资源对象
	 */
	protected TableScanner(String clazzName,JarResource resource) {
		table = new TableData();
		table.setClazzName(clazzName);
		this.resource = resource;
	}
	
	/**
	 * Child for array values: it shares the table and keeps resource null, so its visitEnd
	 * registers nothing.
	 */
	protected TableScanner(TableData table) {
		this.table = table;
	}	

	public void visit(String name, Object value) {
		setValue(name,value.toString());
	}
	
	public AnnotationVisitor visitAnnotation(String name, String desc) {
		// Turns a descriptor into a class name, e.g. "Lcn/rensaza/common/tag/dao/Column;" becomes
		// "cn.rensaza.common.tag.dao.Column".
		desc = desc.substring(1, desc.length() - 1).replace('/', '.');
		if (desc.compareTo(Column.class.getName()) == 0) {
			return new TableColumnScanner(table);
		} else {
			return null;
		}

	}

	public AnnotationVisitor visitArray(String name) {
		// Array elements are read by a scanner over the same table, so Column entries inside the
		// array still land here.
		return new TableScanner(table);
	}

	public void visitEnum(String name, String desc, String value) {
		setValue(name, value.toLowerCase());
	}

	public void visitEnd() {
		// The array child reaches this too, but skips it because its resource is null.
		if(resource != null)this.resource.addTable(table);
	}
	
	private void setValue(String name,String value){
		// Unrecognised names are ignored; matching is exact and case-sensitive.
		if (name.compareTo("tableName") == 0){
			table.setTableName(value);
		} else if (name.compareTo("database") == 0) {
			table.setDatabase(value);
		} else if (name.compareTo("sortName") == 0) {
			table.setSortName(value);
		} else if (name.compareTo("description") == 0) {
			table.setDescription(value);
		} 
	}
}
