/*
 * Holds the configuration of one database table column: its name, value type, size, nullability
 * and description. It can be filled key by key through setValue or all at once from a DataBus
 * through init, and toString writes it back as one XML column element. init routes data-type and
 * length through setValue, so both paths share the same type mapping and default sizes. A new
 * instance starts with type "string", size 0 (no size) and nullable true.
 */
package cn.rensaza.common.component.annotation;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;

import java.io.Serializable;

/**
 * 数据库表字段配置数据
 */
public class ColumnData implements Serializable {
  private static final long serialVersionUID = 200810220101008004L;

  public static final String NESTED_DELIM = ":"; //主配置、子配置分解符

  private String name = null;
  private String type = "string"; //值类型
  private long size = 0; //值长度
  private boolean cannull = true;
  private String description = null;

  /**
   * Applies one configuration key and ignores unknown keys; name must be non-null. "name" sets the
   * name only while none is set, but "javaName" always overwrites it, so a javaName wins in either
   * order. Both set description only while it is still null.
   */
  public void setValue(String name, String value) {
    if (name.compareTo("name") == 0) {
      if (this.name == null) {
        this.name = value;
        if (this.description == null)
          this.description = value;
      }
    } else if (name.compareTo("javaName") == 0) {
      this.name = value;
      if (this.description == null)
        this.description = value;
    } else if (name.compareTo("dataType") == 0) {
      // Maps external type names to internal ones: integer→int, long→long, decimal→double,
      // date→date, binary/blob/file→binary. Anything else, including null, becomes string.
      if ("integer".equals(value))
        this.type = "int";
      else if ("long".equals(value))
        this.type = "long";
      else if ("decimal".equals(value))
        this.type = "double";
      else if ("date".equals(value))
        this.type = "date";
      else if ("binary".equals(value) || "blob".equals(value) ||
        "file".equals(value))
        this.type = "binary";
      else
        this.type = "string";
      // Gives a default size only while no size is set: int and long get 12 and double gets 18,
      // while date, binary and string stay 0. For example, "decimal" before any length gives type
      // double and size 18.
      if (this.size == 0) {
        if ("int".equals(this.type))
          this.size = 12;
        else if ("long".equals(this.type))
          this.size = 12;
        else if ("double".equals(this.type))
          this.size = 18;
      }
    } else if (name.compareTo("length") == 0) {
      // A null or non-numeric length is swallowed, so the previous size stays.
      try {
        this.size = Integer.parseInt(value);
      } catch (Throwable ex) {
      }
    } else if (name.compareTo("notNull") == 0) {
      // Only the exact string "true" makes the column not-null, so "TRUE" leaves it nullable;
      // value must be non-null.
      this.cannull = (value.compareTo("true") != 0);
    } else if (name.compareTo("description") == 0) {
      this.description = value;
      // Drops everything from the first colon on, so "Amount:yuan" becomes "Amount". A leading
      // colon is kept, because ptr must be above 0.
      int ptr = description.indexOf(':');
      if (ptr > 0){
    	  this.description=description.substring(0, ptr);
      }
    }
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public long getSize() {
    return size;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public boolean isCannull() {
    return cannull;
  }

  public void setCannull(boolean cannull) {
    this.cannull = cannull;
  }

public String getDescription() {
    return description;
}

public void setDescription(String description) {
    this.description = description;
}

  /**
   * 输出XML报文
   * @return String
   */
  public String toString() {
    // Size is written only when it is positive and description only when it is non-null, e.g.
    // <column name="amt" type="double" cannull="true" size="18"/>.
    StringBuilder str = new StringBuilder();

    str.append("<column");
    str.append(" name=\"");
    str.append(name);
    str.append("\" type=\"");
    str.append(type);
    str.append("\" cannull=\"");
    str.append(cannull);
    str.append("\"");
    if (size > 0) {
      str.append(" size=\"");
      str.append(size);
      str.append("\"");
    }
    if (description != null) {
      str.append(" description=\"");
      str.append(description);
      str.append("\"");
    }
    str.append("/>");
    return str.toString();
  }

  /**
   * Prefers java-name over name and throws TxnDataException when both are missing or empty.
   * data-type is applied before length, so an explicit length replaces the type's default size.
   */
  public void init(DataBus info) throws TxnException {
    this.name = info.getValue("java-name");
    if (this.name == null || this.name.length() == 0) {
      this.name = info.getValue("name");
      if (this.name == null || this.name.length() == 0) {
        throw new TxnDataException("100051:加载数据表配置文件时错误", "没有配置字段名称");
      }
    }
    setValue("dataType", info.getValue("data-type"));
    setValue("length", info.getValue("length"));
    try {
      // Any exception while reading not-null leaves the column nullable.
      cannull = ! (info.getBoolean("not-null"));
    } catch (Exception ex) {
      cannull = true;
    }
    // A missing description falls back to the column name.
    this.description = info.getValue("description");
    if (this.description == null)
      this.description = this.name;
  }
}
