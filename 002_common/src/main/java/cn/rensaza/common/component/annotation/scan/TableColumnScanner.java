/*
 * Turns one Column annotation into a ColumnData and appends it to the shared TableData at
 * visitEnd. Plain values are stringified and enum names lower-cased. All of them go to
 * ColumnData.setValue, which decides what each name means. Nested annotations and arrays are
 * skipped.
 */
package cn.rensaza.common.component.annotation.scan;

import cn.rensaza.common.component.annotation.ColumnData;
import cn.rensaza.common.component.annotation.TableData;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import org.objectweb.asm.AnnotationVisitor;

/**
 * 
 * 类数据表字段扫描
 * 
 */
public class TableColumnScanner implements AnnotationVisitor {
	protected static final LOG log = LogFactory.getLogger(ImplementsScanner.class);
	private TableData table = null;
    /**
     * Created with the scanner, so each instance yields exactly one column; reusing an instance
     * would add the same object again.
     */
    private ColumnData column = new ColumnData();
    
	protected TableColumnScanner(TableData table) {
		this.table =table;
	}	

	public void visit(String name, Object value) {
		setValue(name, value.toString());
	}

	public AnnotationVisitor visitAnnotation(String name, String desc) {
		return null;
	}

	public AnnotationVisitor visitArray(String name) {
		return null;
	}

	public void visitEnum(String name, String desc, String value) {
		setValue(name, value.toLowerCase());
	}

	public void visitEnd() {
		// Columns are appended in the order ASM reports the Column annotations.
		table.addColumn(column);
	}

	private void setValue(String name, String value) {
		column.setValue(name, value);
	}

}
