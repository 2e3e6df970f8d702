/*
 * A form field name with an ordered array of values.
 */
package cn.rensaza.common.component.httpclient.request;

/**
 * 请求数据项：一个名称和它的一组值
 * 
 *
 */
public class ItemString {

    // 名称
    private String name = null;

    // 值列表
    private String[] value = null;

    public ItemString(String name, String... value) {
        this.name = name;
        this.value = value;
    }

    /**
     * 在已有的值后面追加值
     * 
     * @param value
     */
    public void addValue(String... value) {
        // Null or empty additions change nothing. When no values exist yet, the given array is
        // stored directly; otherwise a new array holds the old values followed by the new ones, so
        // [a] plus [b, c] gives [a, b, c].
        if (value == null || value.length == 0) {
            return;
        }
        if (this.value == null) {
            this.value = value;
            return;
        }
        String[] v = new String[this.value.length + value.length];
        System.arraycopy(this.value, 0, v, 0, this.value.length);
        System.arraycopy(value, 0, v, this.value.length, value.length);
        this.value = v;
    }

    public String getName() {
        return name;
    }

    public String[] getValue() {
        return value;
    }
}
