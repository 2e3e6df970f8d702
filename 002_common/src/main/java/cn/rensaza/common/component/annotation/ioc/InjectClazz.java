/*
 * Holds the injection description of one class, keyed by its dotted class name: a parameter list
 * per constructor, the injected methods and the injected fields. An instance is filled either
 * through the add methods, as ClassScanner's visitors do while reading bytecode, or from a DataBus
 * whose section and attribute names are the ones toXmlString writes. Callers can then split the
 * fields into static and instance groups and turn constructor parameter lists into descriptor
 * strings. checkInject also marks fields whose type maps to a table with the "#dao" inject name.
 */
package cn.rensaza.common.component.annotation.ioc;

import cn.rensaza.common.component.annotation.ResourceUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * Title : 类注入
 * </p>
 */
public class InjectClazz implements Serializable {

    private static final long serialVersionUID = 200811030101008001L;

    private String clazzName = null;

    /**
     * Each entry is the parameter list of one constructor, in declaration order.
     */
    private ArrayList<InjectParameter[]> constructor = new ArrayList<InjectParameter[]>();

    private ArrayList<InjectMethod> methods = new ArrayList<InjectMethod>();

    private ArrayList<InjectField> fields = new ArrayList<InjectField>();

    public InjectClazz(String clazzName) {
        super();
        this.clazzName = clazzName;
    }

    /**
     * Reads the class name, then the constructor, method and field sections in turn. Each section
     * has its own catch, so if reading one throws, its list keeps only the entries added before
     * that point and the next section is still read.
     */
    public InjectClazz(DataBus data) {
        super();
        this.clazzName = data.getValue("clazz-name");
        try {
            Recordset cs = data.getRecordset("constructor");
            for (DataBus c : cs) {
                ArrayList<InjectParameter> ip = new ArrayList<InjectParameter>();
                Recordset ps = c.getRecordset("param");
                for (DataBus p : ps) {
                    ip.add(new InjectParameter(p));
                }
                this.constructor.add(ip.toArray(new InjectParameter[0]));
            }
        } catch (Throwable e) {
            // do nothing
        }
        try {
            Recordset ms = data.getRecordset("method");
            for (DataBus m : ms) {
                InjectMethod method = new InjectMethod(m);
                this.methods.add(method);
            }
        } catch (Throwable e) {
            // do nothing
        }
        try {
            Recordset fs = data.getRecordset("field");
            for (DataBus f : fs) {
                InjectField field = new InjectField(f);
                this.fields.add(field);
            }
        } catch (Throwable e) {
            // do nothing
        }
    }

    public void addConstructor(InjectParameter[] param) {
        this.constructor.add(param);
    }

    public void addMethod(InjectMethod method) {
        this.methods.add(method);
    }

    public void addField(InjectField field) {
        this.fields.add(field);
    }

    public String getClazzName() {
        return clazzName;
    }

    /**
     * Returns the internal list itself, so changes made by the caller change this object.
     */
    public ArrayList<InjectParameter[]> getConstructor() {
        return constructor;
    }

    public ArrayList<InjectMethod> getMethods() {
        return methods;
    }

    public ArrayList<InjectField> getFields() {
        return fields;
    }

    /**
     * Returns null, not an empty list, when there are no fields at all or none of them is static;
     * getNoStaticFields follows the same rule for instance fields.
     */
    public ArrayList<InjectField> getStaticFields() {

        ArrayList<InjectField> injectFields = null;

        if (this.fields.size() > 0) {
            injectFields = new ArrayList<InjectField>();
            for (InjectField field : this.fields) {
                if (field.isStaticField()) {
                    injectFields.add(field);
                }
            }
            if (injectFields.size() == 0) {
                injectFields = null;
            }
        }

        return injectFields;
    }

    public ArrayList<InjectField> getNoStaticFields() {

        ArrayList<InjectField> injectFields = null;

        if (this.fields.size() > 0) {
            injectFields = new ArrayList<InjectField>();
            for (InjectField field : this.fields) {
                if (!field.isStaticField()) {
                    injectFields.add(field);
                }
            }
            if (injectFields.size() == 0) {
                injectFields = null;
            }
        }

        return injectFields;
    }

    /**
     * Builds one string per constructor from the types of its non-injected parameters only,
     * wrapped as "(" + types + ")V". For parameters "Ljava/lang/String;" and "I" with the second
     * one injected, the result is "(Ljava/lang/String;)V". Returns null when no constructor is
     * recorded.
     */
    public String[] getNewConstructor() {

        ArrayList<String> list = new ArrayList<String>();

        for (InjectParameter[] ic : this.constructor) {
            StringBuilder desc = new StringBuilder("(");
            for (InjectParameter p : ic) {
                String type = p.getType();
                if (!p.isInject()) {
                    desc.append(type);
                }
            }
            desc.append(")V");
            list.add(desc.toString());
        }

        return list.size() == 0 ? null : list.toArray(new String[0]);
    }

    public boolean isEmpty() {
        return this.constructor.size() == 0 && this.methods.size() == 0 && this.fields.size() == 0 ? true : false;
    }

    /**
     * Marks with "#dao" each field that does not already carry that inject name and whose type
     * maps to a table. The type is a descriptor such as "Lcom/a/User;": dropping its first and
     * last characters and turning '/' into '.' gives "com.a.User", which is passed to
     * ResourceUtil.getTableName.
     */
    public void checkInject() {
        for (InjectField field : this.fields) {
            String name = field.getInjectName();
            if (name == null || name.compareTo("#dao") != 0) {
                String cname = field.getType();
                // 去掉描述符首尾字符, /转.
                cname = cname.substring(1, cname.length() - 1).replace('/', '.');
                String tableName = ResourceUtil.getTableName(cname);
                if (tableName != null) {
                    field.setInjectName("#dao");
                }
            }
        }
    }

    public String toString() {
        StringBuilder rst = new StringBuilder(256);
        this.toXmlString(rst);
        return rst.toString();
    }

    /**
     * Appends an XML clazz element containing one constructor element per recorded constructor,
     * followed by the method and field elements, each written by that object's own toXmlConfig.
     */
    public void toXmlString(StringBuilder rst) {

        rst.append("<clazz clazz-name=\"").append(this.clazzName).append("\">\n");
        for (InjectParameter[] params : this.constructor) {
            rst.append("\t<constructor>\n");
            for (InjectParameter param : params) {
                param.toXmlConfig(rst);
            }
            rst.append("\t</constructor>\n");
        }

        for (InjectMethod method : this.methods) {
            method.toXmlConfig(rst);
        }

        for (InjectField field : this.fields) {
            field.toXmlConfig(rst);
        }
        rst.append("</clazz>\n");
    }

}
